/*
 * Parameter of TYPE_TIME whose default, and so also its current value, is the time of construction
 * formatted by TimeUtil for the given locale and format type; its label, help, hint and key are
 * fixed.
 */
package com.ibm.lwp.bpm.services.utils;

import com.ibm.lwp.bpm.base.util.TimeUtil;

import java.util.Date;
import java.util.Locale;

public class TimeParameter extends ParameterImpl
{
   public TimeParameter( Locale locale, int formatType )
   {
      super();
      setDefaultValue( TimeUtil.formatTime( locale, new Date(), formatType ) );
      setType( TYPE_TIME );
      setLocale( locale );
      setLabel( "async.subtask.label.time");
      setBubbleHelp( "help.subtask.input.time");
      setHintKey( "async.admin.hint.hhmmss");
      setProperty_key( "subtask.key.time" );
   }
}
