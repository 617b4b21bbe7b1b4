/*
 * Parameter of TYPE_SELECT whose choices come from the constructor's value and label lists; its
 * default and current value start empty, and its label, help and key are fixed resource keys.
 */
package com.ibm.lwp.bpm.services.utils;

import java.util.ArrayList;
import java.util.Locale;

public class SelectParameter extends ParameterImpl
{
   public SelectParameter( Locale locale, ArrayList Values, ArrayList Labels )
   {
      super();
      setDefaultValue( "" );
      setType( TYPE_SELECT );
      setLocale( locale );
      setLabel( "async.subtask.label.select" );
      setBubbleHelp( "help.subtask.input.select" );
      setHintKey( "" );      
      setProperty_key( "subtask.key.select" );
      setSelectLabels( Labels );
      setSelectValues( Values );
   }
}
