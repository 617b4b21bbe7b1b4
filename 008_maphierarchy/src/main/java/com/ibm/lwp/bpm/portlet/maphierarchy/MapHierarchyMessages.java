/*
 * Holds the portlet's message codes as static constants for other code to pass to WpsException and
 * similar calls. Each constant is built once, in the static block, from a message id, the bundle
 * name RESOURCE, a key that matches the field's own name, and this class's class loader. That
 * loader comes from a cached Class object, which the class$ helper fills in on first use. The
 * class cannot be instantiated and has no state beyond these constants.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy;

import com.ibm.wps.util.MessageCode;

public final class MapHierarchyMessages {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Bundle base name given as the second argument to every MessageCode below, so all keys are
     * looked up in this one bundle.
     */
    private static final String RESOURCE = "com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages";

    /**
     * Private so no instances can be made; callers only read the static constants.
     */
    private MapHierarchyMessages()
    {
    }

    /**
     * These are blank static finals, so each must be assigned exactly once in the static block
     * below. A new constant needs both a declaration here and an assignment there, or the class
     * will not compile.
     */
    public static final MessageCode TEMPORARY;
    public static final MessageCode WEB_MODULE_INSTALL_CANT_MATCH_FILENAMES_2;
    public static final MessageCode WEB_MODULE_INSTALL_SUCCESS_NEW_INSTALL_BUT_WAR_NOT_ACTIVATED_1;
    public static final MessageCode WBPM_MAPHIERARCHY_ACTION_EXCEPTION_2;
	public static final MessageCode WBPM_MAPHIERARCHY_PARAMETERS_EXCEPTION_0;
	public static final MessageCode WBPM_MAPHIERARCHY_PARAMETERS_IMAGE_0;
	public static final MessageCode WBPM_MAPHIERARCHY_CANNOTUNMAP_0; 

	public static final MessageCode WBPM_MAPHIERARCHY_REQUIRED_0;


    /**
     * Cached Class object for this class. It starts null, is set by the first assignment in the
     * static block, and the other seven assignments then reuse it instead of loading the class
     * again.
     */
    static Class class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages;  /*  static initializer */  
    
    	  
    
    static {
     	// Each line has the same form: id, RESOURCE, a key equal to the field name (here
     	// "TEMPORARY"), then the class loader. If the cache is still null, the conditional
     	// expression stores the result of class$ and uses it in the same step.
     	TEMPORARY = new MessageCode("APPM1003I", RESOURCE, "TEMPORARY",(MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages == null ? (MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages = MapHierarchyMessages.class$("com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages")) :  MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages).getClassLoader());
        WEB_MODULE_INSTALL_CANT_MATCH_FILENAMES_2 = new MessageCode("APPM1320E", RESOURCE, "WEB_MODULE_INSTALL_CANT_MATCH_FILENAMES_2",( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages == null ? ( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages =  MapHierarchyMessages.class$("com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages")) :  MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages).getClassLoader());
        WEB_MODULE_INSTALL_SUCCESS_NEW_INSTALL_BUT_WAR_NOT_ACTIVATED_1 = new MessageCode("APPM1330W", RESOURCE, "WEB_MODULE_INSTALL_SUCCESS_NEW_INSTALL_BUT_WAR_NOT_ACTIVATED_1",( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages == null ? ( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages =  MapHierarchyMessages.class$("com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages")) :  MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages).getClassLoader());
        WBPM_MAPHIERARCHY_ACTION_EXCEPTION_2 = new MessageCode("APPM1331E", RESOURCE, "WBPM_MAPHIERARCHY_ACTION_EXCEPTION_2",( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages == null ? ( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages =  MapHierarchyMessages.class$("com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages")) :  MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages).getClassLoader());    	
        WBPM_MAPHIERARCHY_PARAMETERS_EXCEPTION_0 = new MessageCode("APPM1332W", RESOURCE, "WBPM_MAPHIERARCHY_PARAMETERS_EXCEPTION_0",( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages == null ? ( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages =  MapHierarchyMessages.class$("com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages")) :  MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages).getClassLoader());    	
        WBPM_MAPHIERARCHY_PARAMETERS_IMAGE_0 = new MessageCode("APPM1335W", RESOURCE, "WBPM_MAPHIERARCHY_PARAMETERS_IMAGE_0",( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages == null ? ( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages =  MapHierarchyMessages.class$("com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages")) :  MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages).getClassLoader());    	
        WBPM_MAPHIERARCHY_CANNOTUNMAP_0 = new MessageCode("APPM1333I", RESOURCE, "WBPM_MAPHIERARCHY_CANNOTUNMAP_0",( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages == null ? ( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages =  MapHierarchyMessages.class$("com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages")) :  MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages).getClassLoader());
        WBPM_MAPHIERARCHY_REQUIRED_0 = new MessageCode("APPM1334E", RESOURCE, "WBPM_MAPHIERARCHY_REQUIRED_0",( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages == null ? ( MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages =  MapHierarchyMessages.class$("com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages")) :  MapHierarchyMessages.class$com$ibm$lwp$bpm$portlet$maphierarchy$MapHierarchyMessages).getClassLoader());    	
    	}
    	

    
    /**
     * Loads a class by name through Class.forName and returns it, so the static block can obtain
     * this class's loader.
     */
    static Class class$(String className)
    {
        Class class1;
        try
        {
            class1 = Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError,
            // with the original exception kept as its cause. Thrown from the static block, it
            // makes class initialization fail. The cast is needed because initCause returns
            // Throwable.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
        return class1;
    }
}
