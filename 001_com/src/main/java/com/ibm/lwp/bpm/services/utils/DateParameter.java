/*
 * Form field for a date input, typed `TYPE_DATE`, with default label, help, hint and property
 * keys.
 */
package com.ibm.lwp.bpm.services.utils;

import com.ibm.lwp.bpm.base.util.TimeUtil;

import java.util.Locale;

public class DateParameter extends ParameterImpl
{
    public DateParameter(Locale locale, int clientTimeZoneOffset)
    {
        super();
        // initialize to the current date
        java.util.Date currentDate = new java.util.Date();
        // Defaults to today's date, formatted for the locale and client time-zone offset; callers
        // may overwrite it.
        setDefaultValue(TimeUtil.formatDate(locale, currentDate, clientTimeZoneOffset));

        setType(TYPE_DATE);
        setLocale(locale);
        setLabel("async.subtask.label.date");
        setBubbleHelp("help.subtask.input.date");
        setHintKey("async.admin.hint.mmddyy");
        setProperty_key("subtask.key.date");
    }
}
