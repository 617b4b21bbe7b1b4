package com.ibm.lwp.bpm.services.utils;

import java.util.List;
import java.util.Locale;

/**
 * One input field of a form: its resource keys, current and default value, selection state, locale
 * and error message.
 */
public interface Parameter
{
   /**
    * Type codes returned by getType. Of these, ParameterImpl treats only TYPE_SELECT specially, in
    * isSelectBox.
    */
   public static final int TYPE_UNKNOWN 	= 0;
   public static final int TYPE_DATE 		= 1;
   public static final int TYPE_TIME 		= 2;
   public static final int TYPE_SELECT 		= 3;
   public static final int TYPE_FILESPEC 	= 4;
   public static final int TYPE_FILEBROWSE 	= 5;
   public static final int TYPE_CHECKBOX 	= 6;

   /** Error key indicating that a required field is empty. */
   public static final String REQ_FIELD_EMPTY = "err.req.field.empty";
   
   /** Error key indicating that the user entered a field with a bad format. */
   public static final String FORMAT_ERROR = "err.req.field.format";

   /** Error key indicating that a field of an optional pair was empty. */
   public static final String OPTIONALPAIR_FIELD_EMPTY = "err.optionalpair.field.empty";

   public abstract String getLabel();
   public abstract String getBubbleHelp();
   public abstract String getHintKey();
   public abstract boolean validate( String message );
   public abstract boolean isRequired();
   public abstract boolean isSelectBox();
   public abstract boolean isChecked();
   public abstract String getSelectedValue();
   public abstract String getErrorMessage();
   public abstract String getProperty_key();
   public abstract String getValue();
   public abstract List getOrderedSelectImpl();
   public abstract String getDefaultValue();
   public abstract int getType();
   public abstract Locale getLocale();
}
