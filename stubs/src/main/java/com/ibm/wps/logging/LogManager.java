// Stand-in for the portal server's log manager (com.ibm.wps.logging.LogManager): hands out one
// Logger per class, each writing through java.util.logging.
package com.ibm.wps.logging;

import java.util.HashMap;
import java.util.Map;

public class LogManager {

    private static final LogManager INSTANCE = new LogManager();

    private final Map loggers = new HashMap();

    protected LogManager() {
    }

    public static LogManager getLogManager() {
        return INSTANCE;
    }

    public synchronized Logger getLogger(Class cls) {
        Logger logger = (Logger) loggers.get(cls.getName());
        if (logger == null) {
            logger = new Logger(cls.getName());
            loggers.put(cls.getName(), logger);
        }
        return logger;
    }
}
