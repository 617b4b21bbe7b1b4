/*
 * Defines the message code constants of the label package. Each constant passes an identifier, the
 * shared resource name, its own key and the class loader of this class to the MessageCode
 * constructor. Static initializers run in textual order, so the first constant loads this class by
 * name through loadClass and caches it in messagesClass. Every later constant reuses that cached
 * class, so the lookup by name happens once. The class holds only constants and cannot be
 * instantiated.
 */
package com.ibm.lwp.bpm.label;

import com.ibm.wps.util.MessageCode;

/**
 * Message codes of the label manager.
 */
public final class LabelManagerMessages {
  /**
   * Resource name passed as the second argument to every constant below.
   */
  private static final String RESOURCE = "com.ibm.lwp.bpm.label.LabelManagerMessages";

  /**
   * Cache for this class's Class object, read only to obtain its class loader; it stays null until
   * the first constant initializer fills it.
   */
  static Class messagesClass;

  /**
   * Private and empty, so no instance is ever created and only the static constants are used.
   */
  private LabelManagerMessages() {
  }

  /**
   * As the first initializer it finds messagesClass still null, so it is the one that calls
   * loadClass and stores the result.
   */
  public static final MessageCode LABEL_DEFAULT_EXCEPTION_CODE_0 = new MessageCode("BCLA1700W", RESOURCE, "LABEL_DEFAULT_EXCEPTION_CODE_0", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());

  /**
   * Wraps the checked ClassNotFoundException in a NoClassDefFoundError that keeps it as the cause,
   * because a static field initializer cannot throw a checked exception.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
    }
}
  
  
  /**
   * From here on messagesClass is already set, so the conditional simply reuses it.
   */
  public static final MessageCode LABEL_COMMON_ERROR_1 = new MessageCode("BCLA1701W", RESOURCE, "LABEL_COMMON_ERROR_1", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  
  public static final MessageCode LABEL_INIT_INFO_0 = new MessageCode("BCLA1750I", RESOURCE, "LABEL_INIT_INFO_0", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  public static final MessageCode LABEL_INIT_ERROR_0 = new MessageCode("BCLA1751W", RESOURCE, "LABEL_INIT_ERROR_0", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  
  public static final MessageCode LABEL_LOAD_INFO_0 = new MessageCode("BCLA1780I", RESOURCE, "LABEL_LOAD_INFO_0", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  public static final MessageCode LABEL_LOAD_NO_FILE_ERROR_0 = new MessageCode("BCLA1781W", RESOURCE, "LABEL_LOAD_NO_FILE_ERROR_0", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  public static final MessageCode LABEL_LOAD_IO_ERROR_0 = new MessageCode("BCLA1782W", RESOURCE, "LABEL_LOAD_IO_ERROR_0", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  public static final MessageCode LABEL_LOAD_FILENAME_ERROR_0 = new MessageCode("BCLA1783W", RESOURCE, "LABEL_LOAD_FILENAME_ERROR_0", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());

  public static final MessageCode LABEL_ADD_INFO_3 = new MessageCode("BCLA1800I", RESOURCE, "LABEL_ADD_INFO_3", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  public static final MessageCode LABEL_UPDATE_INFO_3 = new MessageCode("BCLA1801I", RESOURCE, "LABEL_UPDATE_INFO_3", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  public static final MessageCode LABEL_DELETE_INFO_1 = new MessageCode("BCLA1802I", RESOURCE, "LABEL_DELETE_INFO_1", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  
  public static final MessageCode LABEL_ADD_ERROR_2 = new MessageCode("BCLA1803W", RESOURCE, "LABEL_ADD_ERROR_2", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  public static final MessageCode LABEL_UPDATE_ERROR_2 = new MessageCode("BCLA1804W", RESOURCE, "LABEL_UPDATE_ERROR_2", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());

  public static final MessageCode LABEL_COMMAND_API_ERROR_0 = new MessageCode("BCLA1805W", RESOURCE, "LABEL_COMMAND_API_ERROR_0", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  
  public static final MessageCode LABEL_RESTORE_DEFAULTS_ALL_INFO_0 = new MessageCode("BCLA1806I", RESOURCE, "LABEL_RESTORE_DEFAULTS_ALL_INFO_0", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  public static final MessageCode LABEL_RESTORE_DEFAULTS_FOR_LOCALE_INFO_1 = new MessageCode("BCLA1807I", RESOURCE, "LABEL_RESTORE_DEFAULTS_FOR_LOCALE_INFO_1", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  
  public static final MessageCode LABEL_GETKEYCLASSCASTEXCEPTION_INFO_0 = new MessageCode("BCLA1850I", RESOURCE, "LABEL_GETKEYCLASSCASTEXCEPTION_INFO_0", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());
  public static final MessageCode LABEL_GETKEYUNSUPPORTEDSORTEXCEPTION_INFO_0 = new MessageCode("BCLA1851I", RESOURCE, "LABEL_GETKEYUNSUPPORTEDSORTEXCEPTION_INFO_0", (messagesClass == null ? (messagesClass = loadClass("com.ibm.lwp.bpm.label.LabelManagerMessages")) : messagesClass).getClassLoader());

}
