/*
 * Form field for a checkbox input, typed `TYPE_CHECKBOX`, with default label, help and property
 * keys that callers can replace after construction.
 */
package com.ibm.lwp.bpm.services.utils;

import java.util.Locale;

public class CheckBoxParameter extends ParameterImpl
{
    public static final String VAL_CHECKED = "checked";
    public static final String VAL_NOT_CHECKED = "not-checked";

    public CheckBoxParameter(Locale locale)
    {
        super();
        setType(TYPE_CHECKBOX);
        setLocale(locale);
        setLabel("async.subtask.label.checkbox");
        setBubbleHelp("help.subtask.input.checkbox");
        setHintKey("");
        setProperty_key("subtask.key.checkbox");
    }
}
