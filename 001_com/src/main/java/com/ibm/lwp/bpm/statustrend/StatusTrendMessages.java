/*
 * Declares the message codes used by the status-and-trend logging. Each constant pairs a message
 * id with a key in the resource bundle named by RESOURCE. Each is loaded through this class's
 * class loader, so the bundle must be visible to that loader. The last letter of each id matches
 * the constant's INFO, WARN or ERROR prefix.
 */
package com.ibm.lwp.bpm.statustrend;

import com.ibm.wps.util.MessageCode;

public final class StatusTrendMessages {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software Ltd. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

	/**
	 * The bundle base name equals this class's fully qualified name.
	 */
	private static final String RESOURCE = "com.ibm.lwp.bpm.statustrend.StatusTrendMessages";

	/**
	 * Private so the class serves only as a holder for constants.
	 */
	private StatusTrendMessages() {
	}

	/**
	 * Each constant passes its own name as the third argument. In process the trailing digit
	 * matches the inserts given: this one gets the objective count, the warnings get the objective
	 * id, and the _0 error gets only the exception.
	 */
	public static final MessageCode INFO_OBJECTIVES_FOUND_1 = new MessageCode("BPST3350I", RESOURCE, "INFO_OBJECTIVES_FOUND_1", StatusTrendMessages.class.getClassLoader());
	public static final MessageCode INFO_INIT_CONNECTION_0 = new MessageCode("BPST3351I", RESOURCE, "INFO_INIT_CONNECTION_0", StatusTrendMessages.class.getClassLoader());
	/**
	 * Logged when loading an objective's pending values fails; that objective is then skipped.
	 */
	public static final MessageCode WARN_FAIL_TO_GET_OBJECTIVE_VALUS_1 = new MessageCode("BPST3400W", RESOURCE, "WARN_FAIL_TO_GET_OBJECTIVE_VALUS_1", StatusTrendMessages.class.getClassLoader());
	/**
	 * Logged when a calculator cannot build its context; the rest of that objective is skipped.
	 */
	public static final MessageCode WARN_FAIL_TO_BUILD_CONTEXT_1 = new MessageCode("BPST3401W", RESOURCE, "WARN_FAIL_TO_BUILD_CONTEXT_1", StatusTrendMessages.class.getClassLoader());
	/**
	 * Logged per value when calcAndSave fails; the other values still run.
	 */
	public static final MessageCode WARN_FAIL_TO_CALC_AND_UPDATE_1 = new MessageCode("BPST3402W", RESOURCE, "WARN_FAIL_TO_CALC_AND_UPDATE_1", StatusTrendMessages.class.getClassLoader());
	public static final MessageCode WARN_FAIL_TO_GET_OBJ_OWNER_1 = new MessageCode("BPST3403W", RESOURCE, "WARN_FAIL_TO_GET_OBJ_OWNER_1", StatusTrendMessages.class.getClassLoader());
	public static final MessageCode WARN_FAIL_TO_STORE_ALERT_2 = new MessageCode("BPST3404W", RESOURCE, "WARN_FAIL_TO_STORE_ALERT_2", StatusTrendMessages.class.getClassLoader());
	public static final MessageCode WARN_FAIL_TO_GET_MOST_RECENT_MILESTONE_1 = new MessageCode("BPST3405W", RESOURCE, "WARN_FAIL_TO_GET_MOST_RECENT_MILESTONE_1", StatusTrendMessages.class.getClassLoader());
	public static final MessageCode WARN_FAIL_TO_UPDATE_1 = new MessageCode("BPST3406W", RESOURCE, "WARN_FAIL_TO_UPDATE_1", StatusTrendMessages.class.getClassLoader());
	/**
	 * Logged when the list of suitable objectives cannot be read, which ends the whole run.
	 */
	public static final MessageCode ERROR_FAIL_TO_FIND_SUITABLE_OBJECTIVES_0 = new MessageCode("BPST3430E", RESOURCE, "ERROR_FAIL_TO_FIND_SUITABLE_OBJECTIVES_0", StatusTrendMessages.class.getClassLoader());
	public static final MessageCode ERROR_FAILT_PREPARE_DATA_FOR_CALC_1 = new MessageCode("BPST3431E", RESOURCE, "ERROR_FAILT_PREPARE_DATA_FOR_CALC_1", StatusTrendMessages.class.getClassLoader());
	public static final MessageCode ERROR_LACK_OF_CONTEXT_0 = new MessageCode("BPST3432E", RESOURCE, "ERROR_LACK_OF_CONTEXT_0", StatusTrendMessages.class.getClassLoader());
}
