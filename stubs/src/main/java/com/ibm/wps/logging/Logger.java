// Stand-in for the portal server's trace and message logger (com.ibm.wps.logging.Logger).
// Levels are the portal's numbers (100 error ... 112 finest trace); every call writes through
// java.util.logging under the logger named after the calling class.
package com.ibm.wps.logging;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

import com.ibm.wps.util.MessageCode;

public class Logger {

    public static final int ERROR = 100;
    public static final int WARN = 101;
    public static final int INFO = 102;
    public static final int TRACE_LOW = 110;
    public static final int TRACE_MEDIUM = 111;
    public static final int TRACE_HIGH = 112;

    private final java.util.logging.Logger delegate;

    Logger(String name) {
        delegate = java.util.logging.Logger.getLogger(name);
    }

    /** Maps a portal level to a java.util.logging level. */
    static Level toLevel(int level) {
        switch (level) {
            case ERROR: return Level.SEVERE;
            case WARN: return Level.WARNING;
            case INFO: return Level.INFO;
            case TRACE_LOW: return Level.FINE;
            case TRACE_MEDIUM: return Level.FINER;
            case TRACE_HIGH: return Level.FINEST;
            default: return level < TRACE_LOW ? Level.INFO : Level.FINEST;
        }
    }

    public boolean isLogging(int level) {
        return delegate.isLoggable(toLevel(level));
    }

    private void log(int level, String method, String text, Throwable t) {
        Level l = toLevel(level);
        if (delegate.isLoggable(l)) {
            delegate.logp(l, delegate.getName(), method, text, t);
        }
    }

    private static String describe(Object o) {
        return o instanceof Object[] ? Arrays.deepToString((Object[]) o) : String.valueOf(o);
    }

    private static String format(String text, Object[] args) {
        if (args == null || args.length == 0 || text == null) {
            return text;
        }
        try {
            String formatted = MessageFormat.format(text, args);
            return formatted.equals(text) ? text + " " + Arrays.deepToString(args) : formatted;
        } catch (IllegalArgumentException e) {
            return text + " " + Arrays.deepToString(args);
        }
    }

    public void entry(int level, String method) {
        log(level, method, "ENTRY", null);
    }

    public void entry(int level, String method, Object arg) {
        log(level, method, "ENTRY " + describe(arg), null);
    }

    public void entry(int level, String method, Object[] args) {
        log(level, method, "ENTRY " + describe(args), null);
    }

    /** Entry with two values; a Throwable second value is logged with its stack. */
    public void entry(int level, String method, Object arg1, Object arg2) {
        log(level, method, "ENTRY " + describe(arg1) + " " + describe(arg2), arg2 instanceof Throwable ? (Throwable) arg2 : null);
    }

    public void exit(int level, String method) {
        log(level, method, "RETURN", null);
    }

    public void exit(int level, String method, Object result) {
        log(level, method, "RETURN " + describe(result), null);
    }

    public void text(int level, String method, String text) {
        log(level, method, text, null);
    }

    public void text(int level, String method, String text, Object arg) {
        log(level, method, format(text, new Object[] {arg}), null);
    }

    public void text(int level, String method, String text, Object[] args) {
        log(level, method, format(text, args), null);
    }

    public void text(int level, String method, String text, Throwable t) {
        log(level, method, text, t);
    }

    public void text(int level, String method, String text, Object[] args, Throwable t) {
        log(level, method, format(text, args), t);
    }

    public void message(int level, String method, MessageCode code) {
        message(level, method, code, null, null);
    }

    public void message(int level, String method, MessageCode code, Object[] args) {
        message(level, method, code, args, null);
    }

    public void message(int level, String method, MessageCode code, Throwable t) {
        message(level, method, code, null, t);
    }

    public void message(int level, String method, MessageCode code, Object[] args, Throwable t) {
        if (isLogging(level)) {
            String text = code == null ? "" : code.getId() + ": " + code.formatMessage(null, args);
            log(level, method, text, t);
        }
    }

    public void stackTrace(int level, String method, String text) {
        log(level, method, text, new Throwable("Stack trace"));
    }
}
