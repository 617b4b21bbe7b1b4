/*
 * Defines a fixed set of MessageCode constants, each pairing a message code string and a lookup
 * key with the RESOURCE name and this class's class loader. The constants are built in textual
 * order while the class is statically initialized. The first one looks this class up through
 * loadClass and stores the result in cachedNavigatorMessagesClass, and each later constant reuses
 * that cached Class to reach its loader. Callers only read the public constants, since the class
 * is final and cannot be instantiated.
 */
package com.ibm.lwp.bpm.portlet.navigator;

import com.ibm.wps.util.MessageCode;

public final class NavigatorMessages {
   private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
   /**
    * Passed as the resource name to every MessageCode below; it matches this class's own fully
    * qualified name.
    */
   private static final String RESOURCE = "com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages";

   /**
    * The private constructor means no instances are created, so the class serves only as a holder
    * of static constants.
    */
   private NavigatorMessages(){}


   /**
    * The conditional fills the cache as a side effect. For this first constant the field is still
    * null, so loadClass runs, its result is assigned to cachedNavigatorMessagesClass, and
    * getClassLoader is called on that result. Every constant after it finds the field non-null and
    * takes the cached Class directly.
    */
   public static final MessageCode WBPM_NAVIGATOR_ALERT_NOT_FOUND = new MessageCode("BPMN1000E", RESOURCE,"WBPM_NAVIGATOR_ALERT_NOT_FOUND",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

// Resolves a class by name; a missing class becomes a NoClassDefFoundError
static Class loadClass(String className){
   try { 
      // The one-argument Class.forName resolves the name through the loader that defined this
      // class. The class is already being initialized by the calling thread, so the request
      // returns at once and does not run the static initializers again.
      return Class.forName(className);
   } catch(ClassNotFoundException x){
      // NoClassDefFoundError has no constructor that takes a cause, so initCause attaches the
      // original ClassNotFoundException afterwards. The cast is needed because initCause is
      // declared to return Throwable, and the result is thrown unchecked, so the field
      // initializers need no try block.
      throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(x));
   }
}

     /**
      * The same cache-or-load expression is repeated for each constant. By this point the first
      * constant has already set the cache, so the lookup is not repeated.
      */
     public static final MessageCode WBPM_NAVIGATOR_COMMAND_NOT_OK = new MessageCode("BPMN1001E", RESOURCE,"WBPM_NAVIGATOR_COMMAND_NOT_OK",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_PROGRAMMATIC_ERROR = new MessageCode("BPMN1002E", RESOURCE,"WBPM_NAVIGATOR_PROGRAMMATIC_ERROR",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_ACTION_EXCEPTION = new MessageCode("BPMN1003E", RESOURCE,"WBPM_NAVIGATOR_ACTION_EXCEPTION",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_ERROR_PAGE_MESSAGE = new MessageCode("BPMN1004E", RESOURCE,"WBPM_NAVIGATOR_ERROR_PAGE_MESSAGE",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_ALERT_COMPLETED_MESSAGE = new MessageCode("BPMN1005I", RESOURCE,"WBPM_NAVIGATOR_ALERT_COMPLETED_MESSAGE",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_EDIT_EMPTY_C_ALERT_DAYS_ERROR = new MessageCode("BPMN1006E", RESOURCE,"WBPM_NAVIGATOR_EDIT_EMPTY_C_ALERT_DAYS_ERROR",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_EDIT_INVALID_C_ALERT_DAYS_ERROR = new MessageCode("BPMN1007E", RESOURCE,"WBPM_NAVIGATOR_EDIT_INVALID_C_ALERT_DAYS_ERROR",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_NO_ROOT_ORG_AND_OWNER_FOUND_MSG = new MessageCode("BPMN1008I", RESOURCE,"WBPM_NAVIGATOR_NO_ROOT_ORG_AND_OWNER_FOUND_MSG",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_NO_PERMISSION_0 = new MessageCode("BPMN1009W", RESOURCE,"WBPM_NAVIGATOR_NO_PERMISSION_0",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_GROUP_SCORECARD_CREATED_SUCCESSFULLY_0 = new MessageCode("BPMN1010I", RESOURCE,"WBPM_NAVIGATOR_GROUP_SCORECARD_CREATED_SUCCESSFULLY_0",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_BAD_INPUT_NULL_VALUE_REQUIRED_1 = new MessageCode("BPMN1010W", RESOURCE,"WBPM_NAVIGATOR_BAD_INPUT_NULL_VALUE_REQUIRED_1",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_BAD_INPUT_NAME_0 = new MessageCode("BPMN1011W", RESOURCE,"WBPM_NAVIGATOR_BAD_INPUT_NAME_0",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_BAD_INPUT_SCORECARD_NAME_DUPLICATE_0 = new MessageCode("BPMN1012W", RESOURCE,"WBPM_NAVIGATOR_BAD_INPUT_SCORECARD_NAME_DUPLICATE_0",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     /**
      * Like the others, this key is looked up under the same RESOURCE, even though its name lacks
      * the NAVIGATOR part.
      */
     public static final MessageCode WBPM_ERROR_0 = new MessageCode("BPMN1013W", RESOURCE,"WBPM_ERROR_0",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_BAD_INPUT_DESCRIPTION_0 = new MessageCode("BPMN1014W", RESOURCE,"WBPM_NAVIGATOR_BAD_INPUT_DESCRIPTION_0",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NOT_READY_TO_EXECUTE_2 = new MessageCode("BPMN1015E", RESOURCE,"WBPM_NOT_READY_TO_EXECUTE_2",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_CONFIRM_DELETE_SCORECARD_0 = new MessageCode("BPMN1016W", RESOURCE,"WBPM_CONFIRM_DELETE_SCORECARD_0",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_GROUP_SCORECARD_DELETED_SUCCESSFULLY_0 = new MessageCode("BPMN1017W", RESOURCE,"WBPM_NAVIGATOR_GROUP_SCORECARD_DELETED_SUCCESSFULLY_0",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     public static final MessageCode WBPM_NAVIGATOR_GROUP_SCORECARD_UPDATED_SUCCESSFULLY_0 = new MessageCode("BPMN1018I", RESOURCE,"WBPM_NAVIGATOR_GROUP_SCORECARD_UPDATED_SUCCESSFULLY_0",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     /**
      * Any constant added after this one still runs before the cache field's declaration, so it
      * reuses the cached Class like the rest.
      */
     public static final MessageCode WBPM_CONFIRM_DELETE_LINKS_EXIST_SCORECARD_0 = new MessageCode("BPMN1019W", RESOURCE,"WBPM_CONFIRM_DELETE_LINKS_EXIST_SCORECARD_0",
         (NavigatorMessages.cachedNavigatorMessagesClass==null?cachedNavigatorMessagesClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages"):NavigatorMessages.cachedNavigatorMessagesClass).getClassLoader());

     /**
      * Declared after all the constants and with no initializer. That lets it keep the value
      * assigned while the first constant was built. An explicit initializer here, even null, would
      * run after every constant and overwrite the cached Class.
      */
     static Class cachedNavigatorMessagesClass;
}
