/*
 * Form field for a directory or file path, typed `TYPE_FILESPEC`, with a default path and default
 * label, help and property keys; the key equals `PARM_FILE_PATH`.
 */
package com.ibm.lwp.bpm.services.utils;

import java.util.Locale;

public class FileSpecParameter extends ParameterImpl
{
    public FileSpecParameter(Locale locale)
    {
        super();
        // the current date is not used
        java.util.Date currentDate = new java.util.Date();

        setDefaultValue("\\temp\\dir");

        setType(TYPE_FILESPEC);
        setLocale(locale);
        setLabel("async.subtask.label.filespec");
        setBubbleHelp("help.subtask.input.filespec");
        setHintKey("");
        setProperty_key("subtask.key.filespec");
    }
}
