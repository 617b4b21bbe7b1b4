/*
 * Defines the scorecard portlet's catalogue of message codes, one public static final MessageCode
 * per message. Each constant is built from a short id string, the shared bundle name in RESOURCE,
 * a key string that spells out the constant's own field name, and the class loader of this class.
 * The class is final and has a private constructor, so the constants are used only statically.
 * They are all created once, in declaration order, when the class is first initialized. Nothing
 * here looks up or formats text; that happens inside MessageCode and in the code that receives
 * these constants.
 */
package com.ibm.lwp.bpm.portlet.scorecard;

/**
  * A collection of message code constants for the scorecard portlet, resolved from the
  * ScorecardMessages resource bundle.
  */
public final class ScorecardMessages {

	/**
	 * The empty private constructor blocks instantiation, and final blocks subclassing, so code
	 * can only reach the static constants.
	 */
	private ScorecardMessages() {
	}
	
	private static final String	COPYRIGHT	= "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Bundle base name passed to every MessageCode below. It is a literal that matches this
	 * class's fully qualified name, so moving or renaming the class leaves the string unchanged.
	 * As a static final String set from a literal, it is a compile-time constant and already holds
	 * its value before any MessageCode is built.
	 */
	private static final String	RESOURCE	= "com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages";

    /**
     * Arguments are always passed in the same order: id, bundle name, key, loader. The key is a
     * separate literal, not taken from the field, so renaming a field does not change the bundle
     * key it resolves. getClassLoader() runs again for each constant, but it returns the same
     * loader every time because a class's defining loader is fixed.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_NO_PERSPECTIVES_0 = new com.ibm.wps.util.MessageCode("SCOR1000I", RESOURCE, "WBPM_SCORECARD_NO_PERSPECTIVES_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * Every constant below keeps this shape and changes only the id and key strings. Each key is
     * identical to its own field name, and Java field names are unique within a class, so no two
     * constants in this class share a key.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_OBJECTIVE_CREATED_SUCCESSFULLY_0 = new com.ibm.wps.util.MessageCode("SCOR1001I", RESOURCE, "WBPM_OBJECTIVE_CREATED_SUCCESSFULLY_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * Sits beside SCOR1001I but ends in E instead of I. The trailing letter is part of the id
     * string, so the two ids differ in both number and letter.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_OBJECTIVE_CREATED_UNSUCCESSFULLY_0 = new com.ibm.wps.util.MessageCode("SCOR1002E", RESOURCE, "WBPM_OBJECTIVE_CREATED_UNSUCCESSFULLY_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_OBJECTIVE_HAS_NO_DIRECT_LINKAGES_0 = new com.ibm.wps.util.MessageCode("SCOR1003I", RESOURCE, "WBPM_OBJECTIVE_HAS_NO_DIRECT_LINKAGES_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_ACTUAL_VALUE_DATE_0 = new com.ibm.wps.util.MessageCode("SCOR1004W", RESOURCE, "WBPM_BAD_INPUT_ACTUAL_VALUE_DATE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_ACTUAL_VALUE_TIME_0 = new com.ibm.wps.util.MessageCode("SCOR1005W", RESOURCE, "WBPM_BAD_INPUT_ACTUAL_VALUE_TIME_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_ACTUAL_VALUE_VALUE_0 = new com.ibm.wps.util.MessageCode("SCOR1006W", RESOURCE, "WBPM_BAD_INPUT_ACTUAL_VALUE_VALUE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_FAIL_ACTUAL_VALUE_0 = new com.ibm.wps.util.MessageCode("SCOR1007E", RESOURCE, "WBPM_CMD_FAIL_ACTUAL_VALUE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_ACTUAL_VALUE_ADD_0 = new com.ibm.wps.util.MessageCode("SCOR1008I", RESOURCE, "WBPM_CMD_SUCCESSFUL_ACTUAL_VALUE_ADD_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_ACTUAL_VALUE_UPDATE_0 = new com.ibm.wps.util.MessageCode("SCOR1009I", RESOURCE, "WBPM_CMD_SUCCESSFUL_ACTUAL_VALUE_UPDATE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_ACTUAL_VALUE_FUTURE_0 = new com.ibm.wps.util.MessageCode("SCOR1010W", RESOURCE, "WBPM_BAD_INPUT_ACTUAL_VALUE_FUTURE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_NO_OBJECTIVES_0 = new com.ibm.wps.util.MessageCode("SCOR1011I", RESOURCE, "WBPM_SCORECARD_NO_OBJECTIVES_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SUBMIT_SCORECARD_SUCCESSFUL_1 = new com.ibm.wps.util.MessageCode("SCOR1012I", RESOURCE, "WBPM_SUBMIT_SCORECARD_SUCCESSFUL_1",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_ACTUAL_VALUE_PAST_0 = new com.ibm.wps.util.MessageCode("SCOR1013W", RESOURCE, "WBPM_BAD_INPUT_ACTUAL_VALUE_PAST_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_CUSTOM_TO_DATE_BEFORE_FROM_0 = new com.ibm.wps.util.MessageCode("SCOR1014W", RESOURCE, "WBPM_BAD_INPUT_CUSTOM_TO_DATE_BEFORE_FROM_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * This constant and WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_0 further down (SCOR1018W) share a stem
     * and differ in the trailing digit of the key. They are fully separate constants with their
     * own ids and keys, so a caller gets one or the other only by choosing the field.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1 = new com.ibm.wps.util.MessageCode("SCOR1015W", RESOURCE, "WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_1",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_INVALID_NUMBER_NEGATIVE_0 = new com.ibm.wps.util.MessageCode("SCOR1016W", RESOURCE, "WBPM_BAD_INPUT_INVALID_NUMBER_NEGATIVE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_ACTUAL_VALUE_DELETED_0 = new com.ibm.wps.util.MessageCode("SCOR1017I", RESOURCE, "WBPM_CMD_SUCCESSFUL_ACTUAL_VALUE_DELETED_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * This is the _0 partner of SCOR1015W above. Its id is not adjacent to that one because ids
     * here follow declaration order, not name similarity.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_0 = new com.ibm.wps.util.MessageCode("SCOR1018W", RESOURCE, "WBPM_BAD_INPUT_NULL_VALUE_REQUIRED_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_INVALID_VALUE_1 = new com.ibm.wps.util.MessageCode("SCOR1019W", RESOURCE, "WBPM_BAD_INPUT_INVALID_VALUE_1",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_INVALID_EXTERNAL_LINK_0 = new com.ibm.wps.util.MessageCode("SCOR1020W", RESOURCE, "WBPM_BAD_INPUT_INVALID_EXTERNAL_LINK_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INVALID_GENERATE_LINKAGE_LOOP_0 = new com.ibm.wps.util.MessageCode("SCOR1021W", RESOURCE, "WBPM_BAD_INVALID_GENERATE_LINKAGE_LOOP_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INVALID_LINKAGE_DUPLICATE_OBJECTIVE_0 = new com.ibm.wps.util.MessageCode("SCOR1022W", RESOURCE, "WBPM_BAD_INVALID_LINKAGE_DUPLICATE_OBJECTIVE_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * This is a separate code from WBPM_BAD_INPUT_INVALID_NUMBER_NEGATIVE_0 (SCOR1016W), not a
     * variant of it. The two keys and ids share nothing that links them in code.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_INVALID_NUMBER_0 = new com.ibm.wps.util.MessageCode("SCOR1023W", RESOURCE, "WBPM_BAD_INPUT_INVALID_NUMBER_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_INVALID_DIRECT_LINKAGE_WEIGHT_0 = new com.ibm.wps.util.MessageCode("SCOR1024W", RESOURCE, "WBPM_BAD_INPUT_INVALID_DIRECT_LINKAGE_WEIGHT_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CONFIRM_REMOVE_EXECUTION_0 = new com.ibm.wps.util.MessageCode("SCOR1025W", RESOURCE, "WBPM_CONFIRM_REMOVE_EXECUTION_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SUCCESSFUL_REMOVE_EXECUTION_0 = new com.ibm.wps.util.MessageCode("SCOR1026I", RESOURCE, "WBPM_SUCCESSFUL_REMOVE_EXECUTION_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_OUT_OF_ALIGNMENT_1 = new com.ibm.wps.util.MessageCode("SCOR1027W", RESOURCE, "WBPM_SCORECARD_OUT_OF_ALIGNMENT_1",
    ScorecardMessages.class.getClassLoader());
    /**
     * The confirmation ids around it (SCOR1025W, SCOR1029W, SCOR1030W) end in W, but this one ends
     * in I. The letter is fixed literally for each constant, not derived from the key.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_CONFIRM_SUBMIT_FOR_APPROVAL_1 = new com.ibm.wps.util.MessageCode("SCOR1028I", RESOURCE, "WBPM_CONFIRM_SUBMIT_FOR_APPROVAL_1",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CONFIRM_COMPLETE_LINKAGE_0 = new com.ibm.wps.util.MessageCode("SCOR1029W", RESOURCE, "WBPM_CONFIRM_COMPLETE_LINKAGE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CONFIRM_DELETE_LINKAGE_0 = new com.ibm.wps.util.MessageCode("SCOR1030W", RESOURCE, "WBPM_CONFIRM_DELETE_LINKAGE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_NO_VIEW_PERMISSION_0 = new com.ibm.wps.util.MessageCode("SCOR1031I", RESOURCE, "WBPM_SCORECARD_NO_VIEW_PERMISSION_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * This key ends in _2 and its id ends in I. The objective-import counterpart further down,
     * WBPM_SCORECARD_OBJECTIVE_IMPORT_COMPLETE_4, uses SCOR1086W, so the import-complete codes
     * differ in both suffix digit and letter.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_SCORECARD_IMPORT_COMPLETE_2 = new com.ibm.wps.util.MessageCode("SCOR1032I", RESOURCE, "WBPM_SCORECARD_SCORECARD_IMPORT_COMPLETE_2",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_ASSOCIATIONS_0 = new com.ibm.wps.util.MessageCode("SCOR1033W", RESOURCE, "WBPM_BAD_INPUT_ASSOCIATIONS_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_COULD_NOT_PUSH_TO_CLOSED_SCORECARD_1 = new com.ibm.wps.util.MessageCode("SCOR1034I", RESOURCE, "WBPM_COULD_NOT_PUSH_TO_CLOSED_SCORECARD_1",
    ScorecardMessages.class.getClassLoader());
    /**
     * SCOR1035I is also the id of WBPM_COULD_NOT_PUSH_NO_OBJECTIVE_PERMISSION_0 further down. Only
     * the key separates the two, so anything that matches messages by id alone will treat them as
     * one.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_COULD_NOT_PUSH_NO_PERMISSION_2 = new com.ibm.wps.util.MessageCode("SCOR1035I", RESOURCE, "WBPM_COULD_NOT_PUSH_NO_PERMISSION_2",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_NOT_EXIST_1 = new com.ibm.wps.util.MessageCode("SCOR1036I", RESOURCE, "WBPM_SCORECARD_NOT_EXIST_1",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_DESCRIPTION_0 = new com.ibm.wps.util.MessageCode("SCOR1037W", RESOURCE, "WBPM_BAD_INPUT_DESCRIPTION_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_USER_NOT_SELECTED_0 = new com.ibm.wps.util.MessageCode("SCOR1038W", RESOURCE, "WBPM_BAD_INPUT_USER_NOT_SELECTED_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_OBJECTIVE_NOT_SELECTED_0 = new com.ibm.wps.util.MessageCode("SCOR1039W", RESOURCE, "WBPM_BAD_INPUT_OBJECTIVE_NOT_SELECTED_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_INITIATIVE_NOT_SELECTED_0 = new com.ibm.wps.util.MessageCode("SCOR1040W", RESOURCE, "WBPM_BAD_INPUT_INITIATIVE_NOT_SELECTED_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_IMPORT_WRONG_FORMAT_0 = new com.ibm.wps.util.MessageCode("SCOR1041W", RESOURCE, "WBPM_SCORECARD_IMPORT_WRONG_FORMAT_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_IMPORT_ABORTED_1 = new com.ibm.wps.util.MessageCode("SCOR1042W", RESOURCE, "WBPM_SCORECARD_IMPORT_ABORTED_1",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INVALID_LINKAGE_DUPLICATE_INITIATIVE_0 = new com.ibm.wps.util.MessageCode("SCOR1043W", RESOURCE, "WBPM_BAD_INVALID_LINKAGE_DUPLICATE_INITIATIVE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_UPDATE_OBJECTIVE_FAIL_0 = new com.ibm.wps.util.MessageCode("SCOR1044W", RESOURCE, "WBPM_SCORECARD_UPDATE_OBJECTIVE_FAIL_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_APPROVE_SCORECARD_SUCCESSFUL_0 = new com.ibm.wps.util.MessageCode("SCOR1045I", RESOURCE, "WBPM_APPROVE_SCORECARD_SUCCESSFUL_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_RETURN_SCORECARD_SUCCESSFUL_0 = new com.ibm.wps.util.MessageCode("SCOR1046I", RESOURCE, "WBPM_RETURN_SCORECARD_SUCCESSFUL_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_REOPEN_SCORECARD_SUCCESSFUL_0 = new com.ibm.wps.util.MessageCode("SCOR1047I", RESOURCE, "WBPM_REOPEN_SCORECARD_SUCCESSFUL_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * SCOR1048W here and SCOR1048I on the next constant share the number 1048 and differ only in
     * the final letter. Only the full id string, never the number on its own, tells them apart.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_LAST_TARGET_DATE_BEFORE_FIRST_TARGET_DATE_0 = new com.ibm.wps.util.MessageCode("SCOR1048W", RESOURCE, "WBPM_BAD_INPUT_LAST_TARGET_DATE_BEFORE_FIRST_TARGET_DATE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_PUSH_0 = new com.ibm.wps.util.MessageCode("SCOR1048I", RESOURCE, "WBPM_CMD_SUCCESSFUL_PUSH_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_LINK_TO_EXISTING_0 = new com.ibm.wps.util.MessageCode("SCOR1049I", RESOURCE, "WBPM_CMD_SUCCESSFUL_LINK_TO_EXISTING_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_LINKAGE_UPDATE_0 = new com.ibm.wps.util.MessageCode("SCOR1050I", RESOURCE, "WBPM_CMD_SUCCESSFUL_LINKAGE_UPDATE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_LINKAGE_COMPLETE_0 = new com.ibm.wps.util.MessageCode("SCOR1051I", RESOURCE, "WBPM_CMD_SUCCESSFUL_LINKAGE_COMPLETE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_LINKAGE_DELETE_0 = new com.ibm.wps.util.MessageCode("SCOR1052I", RESOURCE, "WBPM_CMD_SUCCESSFUL_LINKAGE_DELETE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CONFIRM_PUSH_EXECUTION_0 = new com.ibm.wps.util.MessageCode("SCOR1053W", RESOURCE, "WBPM_CONFIRM_PUSH_EXECUTION_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * This general transfer code, SCOR1054W, is separate from the later transfer codes SCOR1067W
     * (invalid access) and SCOR1087W (transfer to self). Each has its own key, and none is derived
     * from another.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_TRANSFER_EXCEPTION_0 = new com.ibm.wps.util.MessageCode("SCOR1054W", RESOURCE, "WBPM_SCORECARD_TRANSFER_EXCEPTION_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_TRANSFER_COMPLETE_0 = new com.ibm.wps.util.MessageCode("SCOR1055I", RESOURCE, "WBPM_SCORECARD_TRANSFER_COMPLETE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_RECIPIENT_NOT_SELECTED_0 = new com.ibm.wps.util.MessageCode("SCOR1056W", RESOURCE, "WBPM_BAD_INPUT_RECIPIENT_NOT_SELECTED_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CONFIRM_REMOVE_ITEM_0 = new com.ibm.wps.util.MessageCode("SCOR1057W", RESOURCE, "WBPM_CONFIRM_REMOVE_ITEM_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_IMPORT_OBJECTIVE_FAILED_0 = new com.ibm.wps.util.MessageCode("SCOR1058W", RESOURCE, "WBPM_CMD_IMPORT_OBJECTIVE_FAILED_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_IMPORT_SCORECARD_FAILED_0 = new com.ibm.wps.util.MessageCode("SCOR1059W", RESOURCE, "WBPM_CMD_IMPORT_SCORECARD_FAILED_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_TO_DATE_0 = new com.ibm.wps.util.MessageCode("SCOR1060W", RESOURCE, "WBPM_BAD_INPUT_TO_DATE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_FROM_DATE_0 = new com.ibm.wps.util.MessageCode("SCOR1061W", RESOURCE, "WBPM_BAD_INPUT_FROM_DATE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_FROM_DATE_BEFORE_TO_DATE_0 = new com.ibm.wps.util.MessageCode("SCOR1062W", RESOURCE, "WBPM_BAD_INPUT_FROM_DATE_BEFORE_TO_DATE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_IMPORT_FILE_NAME_NOT_VALID_0 = new com.ibm.wps.util.MessageCode("SCOR1063W", RESOURCE, "WBPM_BAD_INPUT_IMPORT_FILE_NAME_NOT_VALID_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_IMPORT_FILE_EXTENSION_NOT_VALID_0 = new com.ibm.wps.util.MessageCode("SCOR1064W", RESOURCE, "WBPM_BAD_INPUT_IMPORT_FILE_EXTENSION_NOT_VALID_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_EXPORT_COMMAND_FAILED_0 = new com.ibm.wps.util.MessageCode("SCOR1065W", RESOURCE, "WBPM_SCORECARD_EXPORT_COMMAND_FAILED_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_TARGET_TEMPLATE_NOT_SELECTED_0 = new com.ibm.wps.util.MessageCode("SCOR1066W", RESOURCE, "WBPM_BAD_INPUT_TARGET_TEMPLATE_NOT_SELECTED_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * This is a separate id and key from WBPM_SCORECARD_TRANSFER_EXCEPTION_0 (SCOR1054W). A caller
     * picks this narrower code by field, and nothing in this class maps one to the other.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_TRANSFER_EXCEPTION_INVALID_ACCESS_0 = new com.ibm.wps.util.MessageCode("SCOR1067W", RESOURCE, "WBPM_SCORECARD_TRANSFER_EXCEPTION_INVALID_ACCESS_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * SCOR1068I through SCOR1071I form a parallel item-level set alongside the scorecard-level
     * codes SCOR1012I and SCOR1045I to SCOR1047I. Each key in the item set has its own id and
     * bundle entry.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_SUBMIT_ITEM_SUCCESSFUL_1 = new com.ibm.wps.util.MessageCode("SCOR1068I", RESOURCE, "WBPM_SUBMIT_ITEM_SUCCESSFUL_1",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_APPROVE_ITEM_SUCCESSFUL_0 = new com.ibm.wps.util.MessageCode("SCOR1069I", RESOURCE, "WBPM_APPROVE_ITEM_SUCCESSFUL_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_RETURN_ITEM_SUCCESSFUL_0 = new com.ibm.wps.util.MessageCode("SCOR1070I", RESOURCE, "WBPM_RETURN_ITEM_SUCCESSFUL_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_REOPEN_ITEM_SUCCESSFUL_0 = new com.ibm.wps.util.MessageCode("SCOR1071I", RESOURCE, "WBPM_REOPEN_ITEM_SUCCESSFUL_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_ERROR_0 = new com.ibm.wps.util.MessageCode("SCOR1072E", RESOURCE, "WBPM_ERROR_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_ITEM_OUT_OF_ALIGNMENT_0 = new com.ibm.wps.util.MessageCode("SCOR1073W", RESOURCE, "WBPM_ITEM_OUT_OF_ALIGNMENT_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CONFIRM_ITEM_SUBMIT_FOR_APPROVAL_1 = new com.ibm.wps.util.MessageCode("SCOR1074I", RESOURCE, "WBPM_CONFIRM_ITEM_SUBMIT_FOR_APPROVAL_1",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_NO_PERMISSION_0 = new com.ibm.wps.util.MessageCode("SCOR1075W", RESOURCE, "WBPM_NO_PERMISSION_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_EXECUTION_NAME_DUPLICATE_0 = new com.ibm.wps.util.MessageCode("SCOR1076W", RESOURCE, "WBPM_BAD_INPUT_EXECUTION_NAME_DUPLICATE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_BOOKMARK_NAME_DUPLICATE_0 = new com.ibm.wps.util.MessageCode("SCOR1077W", RESOURCE, "WBPM_BAD_INPUT_BOOKMARK_NAME_DUPLICATE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_IMPORT_FORMAT_INVALID_1 = new com.ibm.wps.util.MessageCode("SCOR1078W", RESOURCE, "WBPM_SCORECARD_IMPORT_FORMAT_INVALID_1",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_IMPORT_0 = new com.ibm.wps.util.MessageCode("SCOR1079I", RESOURCE, "WBPM_CMD_SUCCESSFUL_IMPORT_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_EXPORT_0 = new com.ibm.wps.util.MessageCode("SCOR1080I", RESOURCE, "WBPM_CMD_SUCCESSFUL_EXPORT_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_COMMENTS_0 = new com.ibm.wps.util.MessageCode("SCOR1081W", RESOURCE, "WBPM_BAD_INPUT_COMMENTS_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_ACTION_ALREADY_TAKEN_0 = new com.ibm.wps.util.MessageCode("SCOR1082W", RESOURCE, "WBPM_ACTION_ALREADY_TAKEN_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_INVALID_DATASOURCE_0 = new com.ibm.wps.util.MessageCode("SCOR1083W", RESOURCE, "WBPM_SCORECARD_INVALID_DATASOURCE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_NO_ACTION_NO_ACCESS_1 = new com.ibm.wps.util.MessageCode("SCOR1084I", RESOURCE, "WBPM_NO_ACTION_NO_ACCESS_1",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_ACTUAL_VALUE_BEYOND_COMPLETION_1 = new com.ibm.wps.util.MessageCode("SCOR1085W", RESOURCE, "WBPM_BAD_INPUT_ACTUAL_VALUE_BEYOND_COMPLETION_1",
    ScorecardMessages.class.getClassLoader());
    /**
     * This is the only key in the class ending in _4. Its id ends in W, while the other
     * import-complete and successful-import ids (SCOR1032I, SCOR1079I) end in I.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_OBJECTIVE_IMPORT_COMPLETE_4 = new com.ibm.wps.util.MessageCode("SCOR1086W", RESOURCE, "WBPM_SCORECARD_OBJECTIVE_IMPORT_COMPLETE_4",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_TRANSFER_TO_SELF_0 = new com.ibm.wps.util.MessageCode("SCOR1087W", RESOURCE, "WBPM_SCORECARD_TRANSFER_TO_SELF_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_UPDATE_TARGET_FAIL_0 = new com.ibm.wps.util.MessageCode("SCOR1088W", RESOURCE, "WBPM_SCORECARD_UPDATE_TARGET_FAIL_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * This reuses SCOR1035I, which was already given to WBPM_COULD_NOT_PUSH_NO_PERMISSION_2. It
     * also breaks the rising sequence that reached SCOR1088W just above. Only this key separates
     * it from that constant.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_COULD_NOT_PUSH_NO_OBJECTIVE_PERMISSION_0 = new com.ibm.wps.util.MessageCode("SCOR1035I", RESOURCE, "WBPM_COULD_NOT_PUSH_NO_OBJECTIVE_PERMISSION_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * This reuses SCOR1036I, which is also the id of WBPM_SCORECARD_NOT_EXIST_1. The two constants
     * differ only in key string.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_OBJECTIVE_NOT_EXIST_0 = new com.ibm.wps.util.MessageCode("SCOR1036I", RESOURCE, "WBPM_OBJECTIVE_NOT_EXIST_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * Numbering returns to the rising sequence here, continuing from SCOR1088W two constants above
     * with SCOR1089W.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_NAME_0 = new com.ibm.wps.util.MessageCode("SCOR1089W", RESOURCE, "WBPM_BAD_INPUT_NAME_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_BAD_INPUT_LINK_0 = new com.ibm.wps.util.MessageCode("SCOR1090W", RESOURCE, "WBPM_BAD_INPUT_LINK_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_COULD_NOT_SHARE_NO_PERMISSION_1 = new com.ibm.wps.util.MessageCode("SCOR1091W", RESOURCE, "WBPM_COULD_NOT_SHARE_NO_PERMISSION_1",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CONFIRM_UNSHARE_EXECUTION_0 = new com.ibm.wps.util.MessageCode("SCOR1092W", RESOURCE, "WBPM_CONFIRM_UNSHARE_EXECUTION_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * This push-related id ends in W, while the other could-not-push ids (SCOR1034I and both uses
     * of SCOR1035I) end in I. Each letter is set literally on its own constant.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_COULD_NOT_PUSH_NO_NONEXISTING_SCORECARD_1 = new com.ibm.wps.util.MessageCode("SCOR1093W", RESOURCE, "WBPM_COULD_NOT_PUSH_NO_NONEXISTING_SCORECARD_1",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_EXECUTION_SHARE_0 = new com.ibm.wps.util.MessageCode("SCOR1094I", RESOURCE, "WBPM_CMD_SUCCESSFUL_EXECUTION_SHARE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_EXECUTION_UNSHARE_0 = new com.ibm.wps.util.MessageCode("SCOR1095I", RESOURCE, "WBPM_CMD_SUCCESSFUL_EXECUTION_UNSHARE_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * SCOR1094I, SCOR1095I and SCOR1096I are three consecutive ids, each with its own key. This
     * one's key joins the stems of the two before it, but it is still an independent constant.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_CMD_SUCCESSFUL_EXECUTION_SHARE_UNSHARE_0 = new com.ibm.wps.util.MessageCode("SCOR1096I", RESOURCE, "WBPM_CMD_SUCCESSFUL_EXECUTION_SHARE_UNSHARE_0",
    ScorecardMessages.class.getClassLoader());
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_MAKE_COMMENT_FAILED_0 = new com.ibm.wps.util.MessageCode("SCOR1097W", RESOURCE, "WBPM_SCORECARD_MAKE_COMMENT_FAILED_0",
    ScorecardMessages.class.getClassLoader());
    /**
     * This is the last constant and carries SCOR1098I, the highest number used in the class. The
     * comment-related failure and success codes sit next to each other as SCOR1097W and SCOR1098I.
     */
    public static final com.ibm.wps.util.MessageCode WBPM_SCORECARD_MAKE_COMMENT_SUCCESSFUL_0 = new com.ibm.wps.util.MessageCode("SCOR1098I", RESOURCE, "WBPM_SCORECARD_MAKE_COMMENT_SUCCESSFUL_0",
    ScorecardMessages.class.getClassLoader());
}
