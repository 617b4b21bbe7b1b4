package com.ibm.lwp.bpm.async;

import com.ibm.wps.util.MessageCode;

/**
 * Holder of the MessageCode constants for the async package. Each constant pairs a BPAS message ID
 * with the bundle name RESOURCE and a key equal to its own field name. Keep the key and the field
 * name in step when adding or renaming entries. The constants are built in textual order during
 * class initialization.
 */
public final class AsyncManagerMessages
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Bundle base name passed to every constant below; it is the fully qualified name of this
     * class.
     */
    private static final String RESOURCE = "com.ibm.lwp.bpm.async.AsyncManagerMessages"; //$NON-NLS-1$

    /**
     * Private so the class is never instantiated; it only carries static constants.
     */
    private AsyncManagerMessages(){
    }

    // Lazily resolved class of this holder, used to obtain its class loader
    static Class cachedClass;

    /**
     * The first initializer to run finds cachedClass null, looks this class up by name, stores it,
     * and uses its class loader. Every later initializer reuses the stored value. This relies on
     * cachedClass being declared above this line with no initializer. Declared below, the reads
     * here would be illegal forward references. An explicit "= null" placed after this line would
     * wipe the stored value before the later constants run. Calling classForName, which appears
     * further down, is allowed because method calls have no textual-order restriction.
     */
    public static final MessageCode ASYNC_DEFAULT_EXCEPTION_CODE_0 = new MessageCode("BPAS2000E", RESOURCE, "ASYNC_DEFAULT_EXCEPTION_CODE_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class classForName(String className){
        // Called only from the static initializers of this class, so it always runs while this
        // class is being initialized.
        try{
            // The name looked up here is this same class, whose initialization is already in
            // progress on the current thread. The lookup therefore returns the Class object at
            // once rather than blocking or initializing it a second time. It resolves through the
            // class loader of this class.
            return Class.forName(className);
        }
        catch(ClassNotFoundException exception){
            // NoClassDefFoundError has no constructor taking a cause, so the cause is attached
            // with initCause. That call returns Throwable, hence the cast back to Error before
            // throwing. Because it is an Error, it leaves the static initializer as is rather than
            // wrapped in ExceptionInInitializerError. The class is then left unusable, and later
            // references to it fail with NoClassDefFoundError.
            throw (Error)(new NoClassDefFoundError()).initCause(exception);
        }
    }

     /**
      * From here on cachedClass is already set, so each initializer only reads it and passes its
      * class loader.
      */
     public static final MessageCode ASYNC_FAIL_TO_ACCESS_JNDI_0 = new MessageCode("BPAS2001E", RESOURCE, "ASYNC_FAIL_TO_ACCESS_JNDI_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_INIT_ERROR_0 = new MessageCode("BPAS2002E", RESOURCE, "ASYNC_INIT_ERROR_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_FAIL_TO_HANDLE_TRANSACTION_ERROR_0 = new MessageCode("BPAS2003E", RESOURCE, "ASYNC_FAIL_TO_HANDLE_TRANSACTION_ERROR_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
    public static final MessageCode ASYNC_TASK_PARAM_TOO_MANY_CHARACTER_ERROR_3 = new MessageCode("BPAS2004E", RESOURCE, "ASYNC_TASK_PARAM_TOO_MANY_CHARACTER_ERROR_3", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     /**
      * The same ID number is shared by an info and an error constant from 2050 through 2055; only
      * the trailing letter tells the pair apart, so both IDs must keep their letter.
      */
     public static final MessageCode ASYNC_INIT_INFO_0_1 = new MessageCode("BPAS2050I", RESOURCE, "ASYNC_INIT_INFO_0_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_INIT_ERROR_0_1 = new MessageCode("BPAS2050E", RESOURCE, "ASYNC_INIT_ERROR_0_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_INIT_INFO_1_1 = new MessageCode("BPAS2051I", RESOURCE, "ASYNC_INIT_INFO_1_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_INIT_ERROR_1_1 = new MessageCode("BPAS2051E", RESOURCE, "ASYNC_INIT_ERROR_1_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_INIT_INFO_2_1 = new MessageCode("BPAS2052I", RESOURCE, "ASYNC_INIT_INFO_2_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_INIT_ERROR_2_1 = new MessageCode("BPAS2052E", RESOURCE, "ASYNC_INIT_ERROR_2_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_INIT_INFO_3_1 = new MessageCode("BPAS2053I", RESOURCE, "ASYNC_INIT_INFO_3_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_INIT_ERROR_3_1 = new MessageCode("BPAS2053E", RESOURCE, "ASYNC_INIT_ERROR_3_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_INIT_INFO_4_0 = new MessageCode("BPAS2054I", RESOURCE, "ASYNC_INIT_INFO_4_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_INIT_ERROR_4_0 = new MessageCode("BPAS2054E", RESOURCE, "ASYNC_INIT_ERROR_4_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_INIT_INFO_5_1 = new MessageCode("BPAS2055I", RESOURCE, "ASYNC_INIT_INFO_5_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ASYNC_INIT_ERROR_5_1 = new MessageCode("BPAS2055E", RESOURCE, "ASYNC_INIT_ERROR_5_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode SCHEDULE_TASK_ERROR_0_4 = new MessageCode("BPAS2070E", RESOURCE, "SCHEDULE_TASK_ERROR_0_4", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode SCHEDULE_TASK_ERROR_1_0 = new MessageCode("BPAS2071E", RESOURCE, "SCHEDULE_TASK_ERROR_1_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode SCHEDULE_TASK_ERROR_2_0 = new MessageCode("BPAS2072E", RESOURCE, "SCHEDULE_TASK_ERROR_2_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode SCHEDULE_TASK_ERROR_3_0 = new MessageCode("BPAS2073E", RESOURCE, "SCHEDULE_TASK_ERROR_3_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode SCHEDULE_TASK_ERROR_4_0 = new MessageCode("BPAS2074E", RESOURCE, "SCHEDULE_TASK_ERROR_4_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode SCHEDULE_TASK_ERROR_5_0 = new MessageCode("BPAS2075E", RESOURCE, "SCHEDULE_TASK_ERROR_5_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode SCHEDULE_TASK_ERROR_6_0 = new MessageCode("BPAS2076E", RESOURCE, "SCHEDULE_TASK_ERROR_6_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode CRUD_TASK_ERROR_0_1 = new MessageCode("BPAS2100E", RESOURCE, "CRUD_TASK_ERROR_0_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode CRUD_TASK_ERROR_1_1 = new MessageCode("BPAS2101E", RESOURCE, "CRUD_TASK_ERROR_1_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode CRUD_TASK_ERROR_2_0 = new MessageCode("BPAS2102E", RESOURCE, "CRUD_TASK_ERROR_2_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode CRUD_TASK_ERROR_3_1 = new MessageCode("BPAS2103E", RESOURCE, "CRUD_TASK_ERROR_3_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode CRUD_TASK_ERROR_4_1 = new MessageCode("BPAS2104E", RESOURCE, "CRUD_TASK_ERROR_4_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode CRUD_TASK_ERROR_5_1 = new MessageCode("BPAS2105E", RESOURCE, "CRUD_TASK_ERROR_5_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode CRUD_TASK_ERROR_6_1 = new MessageCode("BPAS2106E", RESOURCE, "CRUD_TASK_ERROR_6_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode CRUD_TASK_ERROR_7_0 = new MessageCode("BPAS2107E", RESOURCE, "CRUD_TASK_ERROR_7_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode MANAGE_TASK_ERROR_0_1 = new MessageCode("BPAS2130E", RESOURCE, "MANAGE_TASK_ERROR_0_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode MANAGE_TASK_ERROR_1_1 = new MessageCode("BPAS2131E", RESOURCE, "MANAGE_TASK_ERROR_1_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode MANAGE_TASK_ERROR_2_1 = new MessageCode("BPAS2132E", RESOURCE, "MANAGE_TASK_ERROR_2_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode MANAGE_TASK_ERROR_3_1 = new MessageCode("BPAS2133E", RESOURCE, "MANAGE_TASK_ERROR_3_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode MANAGE_TASK_ERROR_4_1 = new MessageCode("BPAS2134E", RESOURCE, "MANAGE_TASK_ERROR_4_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode MANAGE_TASK_ERROR_5_1 = new MessageCode("BPAS2135E", RESOURCE, "MANAGE_TASK_ERROR_5_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode MANAGE_TASK_ERROR_6_1 = new MessageCode("BPAS2136E", RESOURCE, "MANAGE_TASK_ERROR_6_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode WARN_TASK_NOT_EXIST_OR_NOT_RUNNING_1 = new MessageCode("BPAS2200W", RESOURCE, "WARN_TASK_NOT_EXIST_OR_NOT_RUNNING_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode INFO_TASK_CLASS_FOUND_2 = new MessageCode("BPAS2201I", RESOURCE, "INFO_TASK_CLASS_FOUND_2", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ERROR_TASK_RECORD_NOT_FOUND_IN_GENERICTASK_EJB_1 = new MessageCode("BPAS2202E", RESOURCE, "ERROR_TASK_RECORD_NOT_FOUND_IN_GENERICTASK_EJB_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ERROR_TASK_IMPLEMENT_INVALID_2 = new MessageCode("BPAS2203E", RESOURCE, "ERROR_TASK_IMPLEMENT_INVALID_2", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ERROR_FAIL_TO_EXECUTE_TASK_0 = new MessageCode("BPAS2204E", RESOURCE, "ERROR_FAIL_TO_EXECUTE_TASK_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ERROR_FAILT_UPDATE_DB_WHEN_TASK_FAIL_0 = new MessageCode("BPAS2205E", RESOURCE, "ERROR_FAILT_UPDATE_DB_WHEN_TASK_FAIL_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode INFO_NEXT_FIRE_TIME_1 = new MessageCode("BPAS2206I", RESOURCE, "INFO_NEXT_FIRE_TIME_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode ERROR_FAIL_TO_UPDATE_TASK_STATUS_1 = new MessageCode("BPAS2207E", RESOURCE, "ERROR_FAIL_TO_UPDATE_TASK_STATUS_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode VERSION_TASK_WARN_0_0 = new MessageCode("BPAS2250W", RESOURCE, "VERSION_TASK_WARN_0_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode VERSION_TASK_WARN_1_0 = new MessageCode("BPAS2251W", RESOURCE, "VERSION_TASK_WARN_1_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode HYBRID_TASK_NO_PARAMETER_1 = new MessageCode("BPAS2270E", RESOURCE, "HYBRID_TASK_NO_PARAMETER_1", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode HYBRID_TASK_EXCEPTION_OCCURS_0 = new MessageCode("BPAS2271E", RESOURCE, "HYBRID_TASK_EXCEPTION_OCCURS_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode HYBRID_TASK_ABORTED_CONCURRENT_RUNNING_0 = new MessageCode("BPAS2272E", RESOURCE, "HYBRID_TASK_ABORTED_CONCURRENT_RUNNING_0", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
     public static final MessageCode HYBRID_TASK_SUBTASK_FAILED_2 = new MessageCode("BPAS2273E", RESOURCE, "HYBRID_TASK_SUBTASK_FAILED_2", (cachedClass == null ? (cachedClass = classForName("com.ibm.lwp.bpm.async.AsyncManagerMessages")) : cachedClass).getClassLoader()); //$NON-NLS-1$
}
