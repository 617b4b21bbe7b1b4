/*
 * Mutable implementation of Parameter whose fields start as placeholder values and are replaced
 * through setters, as SelectParameter and TimeParameter do in their constructors. setDefaultValue
 * also overwrites the current value, so whichever of setDefaultValue and setValue runs last
 * decides getValue. Select choices are held in two separate lists, values and labels, apart from
 * orderedSelectImpl. The static trace helper writes at level 111 only when the given logger has
 * that level on.
 */
package com.ibm.lwp.bpm.services.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ParameterImpl implements Parameter
{ 
   String label = "label";
   String bubbleHelp = "bubbleHelp";
   String hintKey = "bubbleHelp";
   /**
    * Null means no error has been set; toString then prints "errorMessage=[null]".
    */
   String errorMessage = null;
   int type = TYPE_UNKNOWN;
   String value = "value";
   boolean checked = false;
   /**
    * A new instance counts as required until setRequired(false) is called.
    */
   boolean required = true;
   String property_key = "key.key.key";
   String defaultValue = "defaultValue";
   String selectedValue = "selectedValue";
   /**
    * Used until setLocale replaces it; the subclasses shown set the caller's locale.
    */
   Locale locale = new Locale("en", "US");
   List orderedSelectImpl = new ArrayList();

   private static Logger logger = LogManager.getLogManager().getLogger(ParameterImpl.class);
   /**
    * The setters store the given list references without copying, so later changes made by the
    * caller through those lists show up here.
    */
   ArrayList selectValues = new ArrayList();
   ArrayList selectLabels = new ArrayList();


   // Constructors
   public ParameterImpl()
   {
   }
     
   /**
    * Fields not passed in, such as required, locale, property_key and hintKey, keep their
    * placeholders. Unlike setDefaultValue, this constructor sets value and defaultValue
    * independently, so they may differ.
    */
   public ParameterImpl( String label,
                         String bubbleHelp,
                         String errorMessage,
                         int type,
                         String value,
                         String defaultValue )
   {
      this.label = label;
      this.bubbleHelp = bubbleHelp;
      this.errorMessage = errorMessage;
      this.type = type;
      this.value = value;
      this.defaultValue = defaultValue;
   }
   
   public Locale getLocale()
   {
      return locale;
   }
   
   public boolean isRequired()
   {
      return required;
   }
   
   public void setRequired( boolean required )
   {
      this.required = required;
   }   
   
   public boolean isChecked()
   {
      return checked;
   }
   
   public void setChecked( boolean checked )
   {
      this.checked = checked;
   }  
   
   public String getSelectedValue()
   {
      return selectedValue;
   }
   
   public void setSelectedValue( String selectedValue )
   {
      this.selectedValue = selectedValue;
   } 
   
   public List getOrderedSelectImpl()
   {
      return orderedSelectImpl;
   }

   public void setOrderedSelectImpl( List orderedSelectImpl )
   {
      this.orderedSelectImpl = orderedSelectImpl;
   }
   
   public ArrayList getSelectLabels()
   {
      return selectLabels;
   }

   public void setSelectLabels( ArrayList selectLabels )
   {
      this.selectLabels = selectLabels;
   } 

   public ArrayList getSelectValues()
   {
      return selectValues;
   }

   public void setSelectValues( ArrayList selectValues )
   {
      this.selectValues = selectValues;
   } 
   
   public String getLabel()
   {
      return label;
   }

   public String getBubbleHelp()
   {
      return bubbleHelp;
   }

   public boolean validate( String message )
   {
      return false;
   }
   
   /**
    * True only when type equals TYPE_SELECT (3); for example, SelectParameter sets that type,
    * while TimeParameter's TYPE_TIME (2) gives false.
    */
   public boolean isSelectBox()
   {
      boolean selectBox = false;
      if( type == TYPE_SELECT )
         selectBox = true;
      return selectBox;
   }
   
   public String getErrorMessage()
   {
      return errorMessage;
   }

   public String getValue()
   {
      return value;
   }

   public String getDefaultValue()
   {
      return defaultValue;
   }

   public int getType()
   {
      return type;
   }

   /**
    * Lists only six fields, each as name=[value] followed by a space, so the result ends with a
    * trailing space; select lists, locale, key and flags are left out.
    */
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append( "label=[" + label + "] " );
      sb.append( "bubbleHelp=[" + bubbleHelp + "] " );
      sb.append( "errorMessage=[" + errorMessage + "] " );
      sb.append( "type=[" + type + "] " );
      sb.append( "value=[" + value + "] " );
      sb.append( "defaultValue=[" + defaultValue + "] " );
      return sb.toString();
   }

   public String getProperty_key()
   {
      return property_key;
   }
   
   public void setProperty_key( String property_key)
   {
      this.property_key = property_key;
   }
   
   public void setBubbleHelp( String bubbleHelp )
   {
      this.bubbleHelp = bubbleHelp;
   }   

   public void setDefaultValue( String defaultValue )
   {
      // the default value also becomes the current value
      this.defaultValue = defaultValue;
      // Calling setValue afterwards would override this; calling setDefaultValue after setValue
      // discards the earlier value.
      setValue( defaultValue );
   }   
   
   public void setErrorMessage( String errorMessage )
   {
      this.errorMessage = errorMessage;
   }

   public void setLabel( String label )
   {
      this.label = label;
   }
   
   public void setLocale( Locale locale )
   {
      this.locale = locale;
   }  

   public void setType( int type )
   {
      this.type = type;
   }  

   public void setValue( String value )
   {
      this.value = value;
   }
   public void setHintKey( String hintKey)
   {
      this.hintKey = hintKey;
   }
   public String getHintKey()
   {
      return hintKey;
   }
   
   /**
    * The logger is passed in rather than taken from this class's own field, and isLogging(111) is
    * checked first, so nothing is written when that level is off.
    */
   public static void trace( Logger logger, String methodName, String s )
   {
      if( logger.isLogging( 111 ) )
         logger.text( 111, methodName, s );
   }
}
