package com.ibm.lwp.bpm.installer.custombean;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Logger
 */

public class Logger {

    /**
     * Copyright for this class.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, "
        + "(C) Copyright IBM Corp. 2004 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with IBM Corp.";

    private PrintWriter reportWriter = null;

    /**
     * Single shared instance, created by the first getInstance call, which also fixes the file
     * path.
     */
    private static Logger logger = null;

    public String logFile = null;

    public String initResult = "";

    /**
     * gets the log file that was opened in the constructor.
     * 
     * @return String logFile
     */
    public String getLogFile() {
        return this.logFile;
    }

    /**
     * gets the result of the log file creation.
     * 
     * @return String initResult
     */
    public String getInitResult() {
        return initResult;
    }

    /**
     * Instantiates any resources needed by this object (such as opening the report file, setting up the PrintWriter,
     * etc).
     * 
     * @param reportFile -
     *            file to record error
     */
    private Logger(String reportFile) {

        try {
            File f = new File(reportFile);
            if (!f.exists()) {
                f.createNewFile();
            }
            // Append mode keeps earlier runs; autoflush writes each println out at once.
            reportWriter = new PrintWriter(new FileWriter(reportFile, true), true);
            initResult = "true";
            this.logFile = reportFile;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            System.err.println("Can't open the report file: " + reportFile);
            // On failure, messages go to standard error, logFile stays null and initResult is
            // "false".
            reportWriter = new PrintWriter(System.err, true);
            initResult = "false";
        }
    }

    /**
     * 
     * get an instance of Logger.
     */
    public static Logger getInstance() {
        if (logger == null) {
            String println = System.getProperty("lwp.log.file");
            if (println == null || println.equals("")) {
                String tmpDir = System.getProperty("java.io.tmpdir");
                // The file goes inside the temp directory, so "/tmp" and "/tmp/" both give
                // "/tmp/logFile.txt".
                println = new File(tmpDir, "logFile.txt").getPath();
            }
            logger = new Logger(println);
        }
        return logger;
    }

    /**
     * logs the message to the report file, prepended by the current time/date.
     * 
     * @param msg
     */

    public void log(String msg) {
        reportWriter.println(new Date() + ": " + msg);
    }

    /**
     * logs the exception stack trace to the report file, prepended by the current time/date.
     * 
     * @param e
     */
    public void logException(Exception e) {
        // A null message is logged as an empty string rather than "null".
        String msg = e.getMessage() == null ? "" : e.getMessage();
        reportWriter.println(new Date() + ": " + msg);
        e.printStackTrace(reportWriter);
    }

    /**
     * returns the PrintWriter used for writing to the report file.
     * 
     * @return PrintWriter
     */
    public PrintWriter getWriter() {
        return reportWriter;
    }

    public static void main(String[] args) {
        Logger debug = Logger.getInstance();

        debug.log("hi! see me ?");

        debug.logException(new NullPointerException());
    }
}
