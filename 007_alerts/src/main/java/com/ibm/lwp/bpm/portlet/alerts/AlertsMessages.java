/*
 * Declares the alerts portlet's message codes, each pairing an id, this class's bundle name, a key
 * identical to the field name, and this class's class loader. While the static fields are set up
 * in order, the first code loads the class through loadClass and stores it in alertsMessagesClass.
 * Each later code reuses that stored reference instead of loading the class again.
 */
package com.ibm.lwp.bpm.portlet.alerts;

import com.ibm.wps.util.MessageCode;

public final class AlertsMessages {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Bundle base name equals this class's own fully qualified name, shared by every code below.
     */
    private static final String RESOURCE = "com.ibm.lwp.bpm.portlet.alerts.AlertsMessages";

    /**
     * Private and empty, so only the static codes are ever used.
     */
    private AlertsMessages() { /* Forbid instantiation */
    }

    /**
     * First code built, so here alertsMessagesClass is still null and loadClass runs; ids then run
     * in sequence from BPMN1000E to BPMN1008I.
     */
    public final static MessageCode WBPM_ALERTS_ALERT_NOT_FOUND =
    new MessageCode("BPMN1000E", RESOURCE, "WBPM_ALERTS_ALERT_NOT_FOUND", (AlertsMessages.alertsMessagesClass == null ? (AlertsMessages.alertsMessagesClass = loadClass("com.ibm.lwp.bpm.portlet.alerts.AlertsMessages")) : AlertsMessages.alertsMessagesClass).getClassLoader() );

    public final static MessageCode WBPM_ALERTS_COMMAND_NOT_OK =
    new MessageCode("BPMN1001E", RESOURCE, "WBPM_ALERTS_COMMAND_NOT_OK", (AlertsMessages.alertsMessagesClass == null ? (AlertsMessages.alertsMessagesClass = loadClass("com.ibm.lwp.bpm.portlet.alerts.AlertsMessages")) : AlertsMessages.alertsMessagesClass).getClassLoader() );

    public final static MessageCode WBPM_ALERTS_PROGRAMMATIC_ERROR =
    new MessageCode("BPMN1002E", RESOURCE, "WBPM_ALERTS_PROGRAMMATIC_ERROR", (AlertsMessages.alertsMessagesClass == null ? (AlertsMessages.alertsMessagesClass = loadClass("com.ibm.lwp.bpm.portlet.alerts.AlertsMessages")) : AlertsMessages.alertsMessagesClass).getClassLoader() );

    public final static MessageCode WBPM_ALERTS_ACTION_EXCEPTION =
    new MessageCode("BPMN1003E", RESOURCE, "WBPM_ALERTS_ACTION_EXCEPTION", (AlertsMessages.alertsMessagesClass == null ? (AlertsMessages.alertsMessagesClass = loadClass("com.ibm.lwp.bpm.portlet.alerts.AlertsMessages")) : AlertsMessages.alertsMessagesClass).getClassLoader() );

    public final static MessageCode WBPM_ALERTS_ERROR_PAGE_MESSAGE =
    new MessageCode("BPMN1004E", RESOURCE, "WBPM_ALERTS_ERROR_PAGE_MESSAGE", (AlertsMessages.alertsMessagesClass == null ? (AlertsMessages.alertsMessagesClass = loadClass("com.ibm.lwp.bpm.portlet.alerts.AlertsMessages")) : AlertsMessages.alertsMessagesClass).getClassLoader() );

    public final static MessageCode WBPM_ALERTS_ALERT_COMPLETED_MESSAGE =
    new MessageCode("BPMN1005I", RESOURCE, "WBPM_ALERTS_ALERT_COMPLETED_MESSAGE", (AlertsMessages.alertsMessagesClass == null ? (AlertsMessages.alertsMessagesClass = loadClass("com.ibm.lwp.bpm.portlet.alerts.AlertsMessages")) : AlertsMessages.alertsMessagesClass).getClassLoader() );

    public final static MessageCode WBPM_ALERTS_EDIT_EMPTY_C_ALERT_DAYS_ERROR =
    new MessageCode("BPMN1006E", RESOURCE, "WBPM_ALERTS_EDIT_EMPTY_C_ALERT_DAYS_ERROR", (AlertsMessages.alertsMessagesClass == null ? (AlertsMessages.alertsMessagesClass = loadClass("com.ibm.lwp.bpm.portlet.alerts.AlertsMessages")) : AlertsMessages.alertsMessagesClass).getClassLoader() );

    public final static MessageCode WBPM_ALERTS_EDIT_INVALID_C_ALERT_DAYS_ERROR =
    new MessageCode("BPMN1007E", RESOURCE, "WBPM_ALERTS_EDIT_INVALID_C_ALERT_DAYS_ERROR", (AlertsMessages.alertsMessagesClass == null ? (AlertsMessages.alertsMessagesClass = loadClass("com.ibm.lwp.bpm.portlet.alerts.AlertsMessages")) : AlertsMessages.alertsMessagesClass).getClassLoader() );

    /**
     * Last code; like the others, its key string must match the field name exactly to find its
     * text.
     */
    public final static MessageCode WBPM_ALERTS_NO_ROOT_ORG_AND_OWNER_FOUND_MSG =
    new MessageCode("BPMN1008I", RESOURCE, "WBPM_ALERTS_NO_ROOT_ORG_AND_OWNER_FOUND_MSG", (AlertsMessages.alertsMessagesClass == null ? (AlertsMessages.alertsMessagesClass = loadClass("com.ibm.lwp.bpm.portlet.alerts.AlertsMessages")) : AlertsMessages.alertsMessagesClass).getClassLoader() );

    /**
     * Has no initializer, so the value stored while the codes above are built is not reset
     * afterwards.
     */
    static Class alertsMessagesClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError with the original as cause; being
     * unchecked, it can be thrown from the static field initializers above, which cannot throw
     * checked exceptions.
     */
    static Class loadClass(String pClassName) { try { return Class.forName(pClassName); } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); } }

}
