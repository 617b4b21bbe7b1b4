/*
 * Holds a fixed catalog of MessageCode constants, each pairing a short code string with a key in
 * the one resource named by RESOURCE and with the class loader that defined this class. No method
 * runs here; all the work happens once, during class initialization, when each constant is built
 * in the order it appears in the source. Other code only reads the public static final fields, so
 * every caller shares the same objects. The comment lines split the catalog into groups: commands,
 * utility, member, access control, alert, import and export. Every group passes the same RESOURCE
 * string.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.wps.util.MessageCode;

/**
 * Declared final with a private constructor, so the type can be neither subclassed nor
 * instantiated and serves only as a namespace for its static fields.
 */
public final class BasicCommandMessages
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44, " +
	"(C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users " +
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
	"Schedule Contract with Example Corp.";

	/**
	 * Every constant below passes this string as its second argument, and it spells this class's
	 * own fully qualified name. Being a compile-time constant, it already holds its value before
	 * any MessageCode field is initialized, so the fields can read it regardless of declaration
	 * order.
	 */
	private static final String RESOURCE = "com.ibm.lwp.bpm.cmd.BasicCommandMessages";
	/**
	 * The only constructor, and private; nothing in the class calls it, so no instance ever exists
	 * and all state lives in the static fields.
	 */
	private BasicCommandMessages() {}

	// --------------------------------------------------------------
	// Constants
	// --------------------------------------------------------------
		
	public static final MessageCode DATABASE_UPDATE_ERROR_0 =
		new MessageCode ("CMDO0010E", RESOURCE, "DATABASE_UPDATE_ERROR_0", (BasicCommandMessages.class).getClassLoader());
		/**
		 * Each MessageCode here gets four arguments in the same order: the code string, the
		 * RESOURCE name, a key string and this class's loader. The key repeats the field name
		 * exactly, trailing number included, for every constant in the file. The compiler does not
		 * tie the two together, so renaming a field leaves its key unchanged unless the string is
		 * edited by hand.
		 */
		public static final MessageCode DATABACKEND_ERROR_0 =
		new MessageCode ("CMDO0020E", RESOURCE, "DATABACKEND_ERROR_0", (BasicCommandMessages.class).getClassLoader());
	
	/**
	 * Reading any one of these fields, this one included, initializes the whole class, so every
	 * constant in the file is constructed at that moment, not only the one being read.
	 */
	public static final MessageCode MISSING_INPUT_PARAMETER_1 =
		new MessageCode ("CMDO0030E", RESOURCE, "MISSING_INPUT_PARAMETER_1", (BasicCommandMessages.class).getClassLoader());
	
	/**
	 * If a MessageCode constructor throws while the class initializes, the JVM wraps the failure
	 * in ExceptionInInitializerError. Any later use of any field in this class then fails with
	 * NoClassDefFoundError, so one bad entry disables the entire catalog.
	 */
	public static final MessageCode INVALID_INPUT_PARAMETER_1 =
		new MessageCode ("CMDO0040E", RESOURCE, "INVALID_INPUT_PARAMETER_1", (BasicCommandMessages.class).getClassLoader());
		
	/**
	 * Class initialization runs under the JVM's initialization lock, so even when several threads
	 * touch the catalog at once, each constructor call here happens exactly once per loading of
	 * this class.
	 */
	public static final MessageCode RECORD_COUNT_INVALID_2 =
		new MessageCode ("CMDO0050E", RESOURCE, "RECORD_COUNT_INVALID_2", (BasicCommandMessages.class).getClassLoader());
		
	/**
	 * getClassLoader() is called again for each constant but returns the same loader each time for
	 * this class. Passing it hands MessageCode the loader that defined the catalog, not whichever
	 * loader the calling thread uses. The result could be null only if this class were loaded by
	 * the bootstrap loader.
	 */
	public static final MessageCode RECORD_DOES_NOT_EXIST_ERROR_1 =
		new MessageCode ("CMDO0051E", RESOURCE, "RECORD_DOES_NOT_EXIST_ERROR_1", (BasicCommandMessages.class).getClassLoader());
		
	public static final MessageCode STATUS_ZONES_NOT_CONTIGUOUS_1 =
		new MessageCode ("CMDO0052E", RESOURCE, "STATUS_ZONES_NOT_CONTIGUOUS_1", (BasicCommandMessages.class).getClassLoader());
		
	public static final MessageCode ORDINAL_VALUES_NOT_IN_ASCENDING_ORDER_ERROR_1 =
		new MessageCode ("CMDO0053E", RESOURCE, "ORDINAL_VALUES_NOT_IN_ASCENDING_ORDER_ERROR_1", (BasicCommandMessages.class).getClassLoader());
	
	public static final MessageCode TARGET_VALUES_NOT_DECREASING_ERROR_1 =
		new MessageCode ("CMDO0054E", RESOURCE, "TARGET_VALUES_NOT_DECREASING_ERROR_1", (BasicCommandMessages.class).getClassLoader());
		
	public static final MessageCode ZONE_VALUES_NOT_IN_ASCENDING_ORDER_ERROR_1 =
		new MessageCode ("CMDO0055E", RESOURCE, "ZONE_VALUES_NOT_IN_ASCENDING_ORDER_ERROR_1", (BasicCommandMessages.class).getClassLoader());	
				
	public static final MessageCode OWNER_IS_UNKNOWN_2 =
		new MessageCode ("CMDO0056E", RESOURCE, "OWNER_IS_UNKNOWN_2", (BasicCommandMessages.class).getClassLoader());
	
	public static final MessageCode DELETE_COMMAND_REFERENCE_ERROR_2 =
		new MessageCode("CMD00057E", RESOURCE, "DELETE_COMMAND_REFERENCE_ERROR_2", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode ADJACENT_ZONE_SAME_COLOR_0 =
		new MessageCode("CMD00058E", RESOURCE, "ADJACENT_ZONE_SAME_COLOR_0", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode SCORECARD_NOT_FOUND_FOR_OBJECTIVE_1 =
		new MessageCode("CMDO0059E", RESOURCE, "SCORECARD_NOT_FOUND_FOR_OBJECTIVE_1", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode MULTIPLE_VALUE_RETURED_0 =
			new MessageCode("CMD00060E", RESOURCE, "MULTIPLE_VALUE_RETURED_0", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode USER_DOES_NOT_HAVE_PRIVILEGE_FOR_SCORECARD_2 = 
			new MessageCode("CMDO0061E", RESOURCE, "USER_DOES_NOT_HAVE_PRIVILEGE_FOR_SCORECARD_2", (BasicCommandMessages.class).getClassLoader()); 
				
	public static final MessageCode TARGET_SCORECARD_DOES_NOT_EXIST_1 =
			new MessageCode("CMDO0062E", RESOURCE, "TARGET_SCORECARD_DOES_NOT_EXIST_1", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode USER_OR_GROUP_NOT_FOUND_1 =
			new MessageCode("CMDO0063E", RESOURCE, "USER_OR_GROUP_NOT_FOUND_1", (BasicCommandMessages.class).getClassLoader());
				
	public static final MessageCode DUPLICATE_ACTION_SET_FOUND_1 =
		new MessageCode("CMDO0064E", RESOURCE, "DUPLICATE_ACTION_SET_FOUND_1", (BasicCommandMessages.class).getClassLoader());				

	/**
	 * The code strings do not form a dense run; this one follows the 0064 code just above after a
	 * gap. A new entry's code cannot be taken as the previous one plus one, so compare it against
	 * every code string in the file.
	 */
	public static final MessageCode CAN_NOT_PUSH_DOWN_PRIVATE_OBJECTIVE_1 =
			new MessageCode("CMDO0071E", RESOURCE, "CAN_NOT_PUSH_DOWN_PRIVATE_OBJECTIVE_1", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode NO_ROOT_ORGANIZATION_0 =
			new MessageCode("CMDO0072E", RESOURCE, "NO_ROOT_ORGANIZATION_0", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode MORE_THAN_ONE_ROOT_ORGANIZATION_1 =
			new MessageCode("CMDO0073E", RESOURCE, "MORE_THAN_ONE_ROOT_ORGANIZATION_1", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode ROOT_ORGANIZATION_HAS_BEEN_EXISTED_0 =
			new MessageCode("CMDO0074E", RESOURCE, "ROOT_ORGANIZATION_HAS_BEEN_EXISTED_0", (BasicCommandMessages.class).getClassLoader());	
			
	public static final MessageCode PERMISSION_NOT_SUFFICIENT_2 =
			new MessageCode("CMDO0075E", RESOURCE, "PERMISSION_NOT_SUFFICIENT_2", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode CAN_NOT_PUSH_DOWN_OBJECTIVE_2 =
			new MessageCode("CMDO0076E", RESOURCE, "CAN_NOT_PUSH_DOWN_OBJECTIVE_2", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode SECURITY_ERROR_2 =
			new MessageCode("CMDO0077E", RESOURCE, "SECURITY_ERROR_2", (BasicCommandMessages.class).getClassLoader());
	
	public static final MessageCode WRONG_STATE_FOR_SCORECARD_UPDATE_1 =
			new MessageCode("CMDO0078E", RESOURCE, "WRONG_STATE_FOR_SCORECARD_UPDATE_1", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode WRONG_STATE_FOR_EXECUTION_UPDATE_2 =
			new MessageCode("CMDO0079E", RESOURCE, "WRONG_STATE_FOR_EXECUTION_UPDATE_2", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode CMA_INITIAL_ERROR_0 =
			new MessageCode("CMDO0080E", RESOURCE, "CMA_INITIAL_ERROR_0", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode CAN_NOT_ADD_SCORECARD_1 =
				new MessageCode("CMDO0081E", RESOURCE, "CAN_NOT_ADD_SCORECARD_1", (BasicCommandMessages.class).getClassLoader());
																													   
    public static final MessageCode INVALID_EXECUTION_VALUE_TYPE_1 =
            new MessageCode("CMD00082E", RESOURCE, "INVALID_EXECUTION_VALUE_TYPE_1", (BasicCommandMessages.class).getClassLoader());
            
    public static final MessageCode NO_USERNAME_ATTRIBUTE_MAPPED_0 =
			new MessageCode("CMDO0084E", RESOURCE, "NO_USERNAME_ATTRIBUTE_MAPPED_0", (BasicCommandMessages.class).getClassLoader());    
			
	public static final MessageCode NO_PRINCIPAL_OBJECT_FOUND_1 =
			new MessageCode("CMDO0085E", RESOURCE, "NO_PRINCIPAL_OBJECT_FOUND_1", (BasicCommandMessages.class).getClassLoader());  
	
	/**
	 * Separate from RECORD_DOES_NOT_EXIST_ERROR_1 above and from IMPORT_RECORD_NOT_FOUND_ERROR_1
	 * in the import group. Each has its own key and code, so callers choose among them by field,
	 * not by any shared wording.
	 */
	public static final MessageCode RECORD_NOT_FOUND_1 =
			new MessageCode("CMDO0086E", RESOURCE, "RECORD_NOT_FOUND_1", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1 =
			new MessageCode("CMDO0087E", RESOURCE, "COMPOSITE_MEASUREMENT_TEMPLATE_ERROR_1", (BasicCommandMessages.class).getClassLoader());
	
	public static final MessageCode ASSOCIATION_BETWEEN_ALREADY_EXISTS_3 =
			new MessageCode("CMDO0090E", RESOURCE, "ASSOCIATION_BETWEEN_ALREADY_EXISTS_3", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode LINKAGE_BETWEEN_ALREADY_EXISTS_3 =
			new MessageCode("CMDO0091E", RESOURCE, "LINKAGE_BETWEEN_ALREADY_EXISTS_3", (BasicCommandMessages.class).getClassLoader());	
	public static final MessageCode ROLLUP_TYPE_NOT_SUPPORTED_1 =
			new MessageCode("CMDO0093E", RESOURCE, "ROLLUP_TYPE_NOT_SUPPORTED_1", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode PARSER_ROLLUP_TYPE_NOT_SUPPORTED_1 =
			new MessageCode("CMDO0093E", RESOURCE, "PARSER_ROLLUP_TYPE_NOT_SUPPORTED_1", (BasicCommandMessages.class).getClassLoader());			
	public static final MessageCode MORE_THAN_ONE_LINK_FOUND_4 = 
			new MessageCode("CMDO0094E", RESOURCE, "MORE_THAN_ONE_LINK_FOUND_4", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode ALIGNED_LINK_DOES_NOT_EXIST_4 =
			new MessageCode("CMDO0095E", RESOURCE, "ALIGNED_LINK_DOES_NOT_EXIST_4", (BasicCommandMessages.class).getClassLoader());	
	public static final MessageCode OBJECTIVE_IN_LINK_DOES_NOT_EXIST_1 =
			new MessageCode("CMDO0096E", RESOURCE, "OBJECTIVE_IN_LINK_DOES_NOT_EXIST_1", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode NON_ALIGNED_LINKS_CANNOT_BE_UPDATED_4 =
			new MessageCode("CMDO0097E", RESOURCE, "NON_ALIGNED_LINKS_CANNOT_BE_UPDATED_4", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode ATTEMPT_TO_UPDATE_HISTORICAL_LINK_3 =
			new MessageCode("CMDO0098E", RESOURCE, "ATTEMPT_TO_UPDATE_HISTORICAL_LINK_3", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode ASSOCIATION_DOES_NOT_EXIST_3 =
			new MessageCode("CMDO0099E", RESOURCE, "ASSOCIATION_DOES_NOT_EXIST_3", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode LINK_TIME_ALREADY_EXISTS_5 = 
			new MessageCode("CMDO0100E", RESOURCE, "LINK_TIME_ALREADY_EXISTS_5", (BasicCommandMessages.class).getClassLoader());			
	public static final MessageCode CANNOT_CHANGE_ROLLUP_TYPE_WITH_LINK_1 = 
			new MessageCode("CMDO0101E", RESOURCE, "CANNOT_CHANGE_ROLLUP_TYPE_WITH_LINK_1", (BasicCommandMessages.class).getClassLoader());			
	public static final MessageCode ROLLUP_TYPE_MUST_BE_WEIGHTED_6 =
			new MessageCode("CMDO0102E", RESOURCE, "ROLLUP_TYPE_MUST_BE_WEIGHTED_6", (BasicCommandMessages.class).getClassLoader());	
	public static final MessageCode NO_LINKS_FOUND_FOR_EXECUTION_1 =
			new MessageCode("CMD00103E", RESOURCE, "NO_LINKS_FOUND_FOR_EXECUTION_1", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode NO_ZONES_DEFINED_1 =
			new MessageCode("CMDO0104E", RESOURCE, "NO_ZONES_DEFINED_1", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode ORDINAL_OUT_OF_RANGE_3 =
			new MessageCode("CMD00105E", RESOURCE, "ORDINAL_OUT_OF_RANGE_3", (BasicCommandMessages.class).getClassLoader());	
	public static final MessageCode LINKAGE_INDEX_PROGRAM_ERROR_0 =
			new MessageCode("CMDO0106E", RESOURCE, "LINKAGE_INDEX_PROGRAM_ERROR_0", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode NUMBER_OF_LINKS_EXCEEDED_1 =
			new MessageCode("CMDO0107E", RESOURCE, "NUMBER_OF_LINKS_EXCEEDED_1", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode TARGET_TIMES_NOT_IDENTICAL_1 =
			new MessageCode("CMDO0108E", RESOURCE, "TARGET_TIMES_NOT_IDENTICAL_1", (BasicCommandMessages.class).getClassLoader());
	/**
	 * Distinct from ADJACENT_ZONE_SAME_COLOR_0 earlier in the file: the two differ in key and code
	 * string, so choosing one over the other changes which entry is named, and they are not
	 * interchangeable.
	 */
	public static final MessageCode ADJACENT_ZONE_SAME_COLOR_1 =
			new MessageCode("CMD00109E", RESOURCE, "ADJACENT_ZONE_SAME_COLOR_1", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode DUPLICATE_NAME_ON_SCORECARD_2 =
		new MessageCode("CMDO0200E", RESOURCE, "DUPLICATE_NAME_ON_SCORECARD_2", (BasicCommandMessages.class).getClassLoader());				

	public static final MessageCode STATE_AND_PERMISSION_ERROR_LIST_2 =
			new MessageCode("CMDO0201E", RESOURCE, "STATE_AND_PERMISSION_ERROR_LIST_2", (BasicCommandMessages.class).getClassLoader());	
			
	// BPM Utility Messages
	public static final MessageCode CLOCKSKEW_THRESHOLD_WARN_1 =
			new MessageCode ("BPMU0030W", RESOURCE, "CLOCKSKEW_THRESHOLD_WARN_1", (BasicCommandMessages.class).getClassLoader()); 
	/**
	 * These utility constants use a different code prefix from the command messages above yet pass
	 * the same RESOURCE, so a change to that name affects them too. The preceding CLOCKSKEW
	 * constant is one of four whose code string ends in W rather than E; the other three are in
	 * the export group.
	 */
	public static final MessageCode ERROR_SYNCHRONIZE_CLUSTERTIME_0 =
			new MessageCode ("BPMU0040E", RESOURCE, "ERROR_SYNCHRONIZE_CLUSTERTIME_0", (BasicCommandMessages.class).getClassLoader()); 			
			
	//member command messages
	public static final MessageCode MEMBER_MISSING_HIERARCHY_0 = 
        new MessageCode("BPMM0001E", RESOURCE, "MEMBER_MISSING_HIERARCHY_0", (BasicCommandMessages.class).getClassLoader());			
	/**
	 * The member constants have code strings that step by one in declaration order, from 0001 up
	 * to 0009, with no gaps.
	 */
	public static final MessageCode MEMBER_CONN_ERROR_0 = 
        new MessageCode("BPMM0002E", RESOURCE, "MEMBER_CONN_ERROR_0", (BasicCommandMessages.class).getClassLoader());		
	public static final MessageCode MEMBER_DIFF_ERROR_0 = 
        new MessageCode("BPMM0003E", RESOURCE, "MEMBER_DIFF_ERROR_0", (BasicCommandMessages.class).getClassLoader()); 
	public static final MessageCode MEMBER_HIER_GET_ERROR_0 = 
        new MessageCode("BPMM0004E", RESOURCE, "MEMBER_HIER_GET_ERROR_0", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode MEMBER_WMM_ERROR_0 = 
        new MessageCode("BPMM0005E", RESOURCE, "MEMBER_WMM_ERROR_0", (BasicCommandMessages.class).getClassLoader());
	/**
	 * A separate entry from MEMBER_WMM_ERROR_0 just above: same stem, but a different suffix, key
	 * and code. Code that raises one cannot substitute the other without naming a different entry.
	 */
	public static final MessageCode MEMBER_WMM_ERROR_1 = 
            new MessageCode("BPMM0006E", RESOURCE, "MEMBER_WMM_ERROR_1", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode MEMBER_NOTFOUND_ERROR_0 = 
            new MessageCode("BPMM0007E", RESOURCE, "MEMBER_NOTFOUND_ERROR_0", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode MEMBER_MISMATCH_PARM_0 = 
            new MessageCode("BPMM0008E", RESOURCE, "MEMBER_MISMATCH_PARM_0", (BasicCommandMessages.class).getClassLoader());	
	public static final MessageCode MEMBER_NO_ATTRIBUTES_0 = 
            new MessageCode("BPMM0009E", RESOURCE, "MEMBER_NO_ATTRIBUTES_0", (BasicCommandMessages.class).getClassLoader());
			
	//BSE ACL messages
	public static final MessageCode BSEACL_WMM_ERROR_0 = 
			new MessageCode("BSAC0010E", RESOURCE, "BSEACL_WMM_ERROR_0", (BasicCommandMessages.class).getClassLoader());	
	/**
	 * The access-control codes step by ten from one constant to the next, 0010 through 0080, all
	 * sharing the same RESOURCE as every other group.
	 */
	public static final MessageCode BSEACL_MEMBER_NO_RELATION_2 = 
			new MessageCode("BSAC0020E", RESOURCE, "BSEACL_MEMBER_NO_RELATION_2", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode BSEACL_MEMBER_HIERARCHY_ERROR_0 = 
			new MessageCode("BSAC0030E", RESOURCE, "BSEACL_MEMBER_HIERARCHY_ERROR_0", (BasicCommandMessages.class).getClassLoader());			
	public static final MessageCode BSEACL_ACESS_ERROR_0 = 
			new MessageCode("BSAC0040E", RESOURCE, "BSEACL_ACESS_ERROR_0", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode BSEACL_CMD_ERROR_0 = 
			new MessageCode("BSAC0050E", RESOURCE, "BSEACL_CMD_ERROR_0", (BasicCommandMessages.class).getClassLoader());	
	public static final MessageCode BSEACL_PARAM_ERROR_0 = 
			new MessageCode("BSAC0060E", RESOURCE, "BSEACL_PARAM_ERROR_0", (BasicCommandMessages.class).getClassLoader());
	public static final MessageCode BSEACL_CACHE_INIT_ERROR_0 = 
			new MessageCode("BSAC0070E", RESOURCE, "BSEACL_CACHE_INIT_ERROR_0", (BasicCommandMessages.class).getClassLoader());			
	/**
	 * Last of the access-control group. A new entry placed here keeps the ten-step spacing only if
	 * its code is chosen by hand, because nothing in the class derives codes from position.
	 */
	public static final MessageCode BSEACL_NULL_RESULT_ERROR_0 = 
			new MessageCode("BSAC0080E", RESOURCE, "BSEACL_NULL_RESULT_ERROR_0", (BasicCommandMessages.class).getClassLoader());	
			
	// Utility Messages		
	public static final MessageCode UTIL_PARSE_EXCEPTION_1 =
			new MessageCode("UTIL0010E", RESOURCE, "UTIL_PARSE_EXCEPTION_1", (BasicCommandMessages.class).getClassLoader());

	// ---------------------------------
	// Alert Messages
	// ---------------------------------
	public static final MessageCode ALERT_MAIL_SERVICE_DOWN_0 =
			new MessageCode("CMD000101E", RESOURCE, "ALERT_MAIL_SERVICE_DOWN_0", (BasicCommandMessages.class).getClassLoader());		

	/**
	 * Because keys are plain strings, two fields anywhere in the file must not share a key, or
	 * both would name the same entry under RESOURCE. Each alert key here matches its own field
	 * name.
	 */
	public static final MessageCode ALERT_CONNECTON_FAILED_1 =
			new MessageCode("CMD000102E", RESOURCE, "ALERT_CONNECTON_FAILED_1", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode ALERT_JNDI_CONTEXT_FAILED_1 =
			new MessageCode("CMD000103E", RESOURCE, "ALERT_JNDI_CONTEXT_FAILED_1", (BasicCommandMessages.class).getClassLoader());	

	public static final MessageCode ALERT_INVALID_TO_ADDRESS_1 =
			new MessageCode("CMD000104E", RESOURCE, "ALERT_INVALID_TO_ADDRESS_1", (BasicCommandMessages.class).getClassLoader());		

	public static final MessageCode ALERT_SMTP_SEND_ERROR_1 =
			new MessageCode("CMD000105E", RESOURCE, "ALERT_SMTP_SEND_ERROR_1", (BasicCommandMessages.class).getClassLoader());			

	public static final MessageCode ALERT_INCOMPLETE_EMAIL_0 =
			new MessageCode("CMD000106E", RESOURCE, "ALERT_INCOMPLETE_EMAIL_0", (BasicCommandMessages.class).getClassLoader());	

	public static final MessageCode ALERT_TO_ADDRESS_ERROR_2 =
			new MessageCode("CMD000107E", RESOURCE, "ALERT_TO_ADDRESS_ERROR_2", (BasicCommandMessages.class).getClassLoader());			

	public static final MessageCode ALERT_MISSING_JNDI_NAME_0 =
			new MessageCode("CMD000108E", RESOURCE, "ALERT_MISSING_JNDI_NAME_0", (BasicCommandMessages.class).getClassLoader());	
			
	public static final MessageCode ALERT_MISSING_FROM_ADDRESS_0 =
			new MessageCode("CMD000109E", RESOURCE, "ALERT_MISSING_FROM_ADDRESS_0", (BasicCommandMessages.class).getClassLoader());	

	public static final MessageCode ALERT_MISSING_HOST_ADDRESS_0 =
			new MessageCode("CMD000110E", RESOURCE, "ALERT_MISSING_HOST_ADDRESS_0", (BasicCommandMessages.class).getClassLoader());
	
	// ---------------------------------
	// Import Messages
	// ---------------------------------
	public static final MessageCode IMPORT_FILE_IO_OR_FORMAT_ERROR_1 =
			new MessageCode("CMD00121E", RESOURCE, "IMPORT_FILE_IO_OR_FORMAT_ERROR_1", (BasicCommandMessages.class).getClassLoader());				
	
	/**
	 * The import constants' code strings rise by one in declaration order, from 00121 at the first
	 * import entry through 00132 at the last. The export-file one at 00129 sits in the middle of
	 * the import run.
	 */
	public static final MessageCode IMPORT_WRONG_FORMAT_ERROR_0 =
			new MessageCode("CMD00122E", RESOURCE, "IMPORT_WRONG_FORMAT_ERROR_0", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode IMPORT_MISSING_DATA_ERROR_2 =
			new MessageCode("CMD00123E", RESOURCE, "IMPORT_MISSING_DATA_ERROR_2", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode IMPORT_RECORD_NOT_FOUND_ERROR_1 =
			new MessageCode("CMD00124E", RESOURCE, "IMPORT_RECORD_NOT_FOUND_ERROR_1", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode IMPORT_CELL_FORMAT_ERROR_2 =
			new MessageCode("CMD00125E", RESOURCE, "IMPORT_CELL_FORMAT_ERROR_2", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode IMPORT_INVALID_DATA_ERROR_2 =
			new MessageCode("CMD00126E", RESOURCE, "IMPORT_INVALID_DATA_ERROR_2", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode IMPORT_NUMBER_FORMAT_EXCEPTION_ERROR_2 =
			new MessageCode("CMD00127E", RESOURCE, "IMPORT_NUMBER_FORMAT_EXCEPTION_ERROR_2", (BasicCommandMessages.class).getClassLoader());	
			
	public static final MessageCode IMPORT_ORDINALS_AND_ZONES_MISMATCH_ERROR_3 =
			new MessageCode("CMD00128E", RESOURCE, "IMPORT_ORDINALS_AND_ZONES_MISMATCH_ERROR_3", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode EXPORT_FILE_IO_ERROR_1 =
			new MessageCode("CMD00129E", RESOURCE, "EXPORT_FILE_IO_ERROR_1", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode IMPORT_JAVA_EXCEPTION_ERROR_2 =
			new MessageCode("CMD00130E", RESOURCE, "IMPORT_JAVA_EXCEPTION_ERROR_2", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode IMPORT_FILE_FORMAT_ERROR_2 =
			new MessageCode("CMD00131E", RESOURCE, "IMPORT_FILE_FORMAT_ERROR_2", (BasicCommandMessages.class).getClassLoader());
			
	/**
	 * Has no numeric suffix and is distinct from IMPORT_FILE_IO_OR_FORMAT_ERROR_1 at the top of
	 * this group. Field, key and code string all differ, so swapping one for the other changes
	 * which entry is named.
	 */
	public static final MessageCode IMPORT_FILE_IO_OR_FORMAT_ERROR =
			new MessageCode("CMD00132E", RESOURCE, "IMPORT_FILE_IO_OR_FORMAT_ERROR", (BasicCommandMessages.class).getClassLoader());
						
	// ---------------------------------
	// Export System Messages
	// ---------------------------------
	public static final MessageCode EXPORT_SYS_FILE_WRITE_ERROR_2 =
			new MessageCode("CMD00140E", RESOURCE, "EXPORT_SYS_FILE_WRITE_ERROR_2", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode EXPORT_SYS_FILE_READ_ERROR_2 =
			new MessageCode("CMD00141E", RESOURCE, "EXPORT_SYS_FILE_READ_ERROR_2", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode EXPORT_SYS_FILE_DIR_CREATE_ERROR_2 =
			new MessageCode("CMD00142E", RESOURCE, "EXPORT_SYS_FILE_DIR_CREATE_ERROR_2", (BasicCommandMessages.class).getClassLoader());
			
	/**
	 * Its code string ends in W even though the field name contains ERROR. When that letter
	 * matters, go by the code string, not the name.
	 */
	public static final MessageCode EXPORT_SYS_FILE_EXTRA_FILES_ERROR_2 =
			new MessageCode("CMD00143W", RESOURCE, "EXPORT_SYS_FILE_EXTRA_FILES_ERROR_2", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode EXPORT_SYS_FILE_SEQUENCE_ERROR_3 =
			new MessageCode("CMD00144E", RESOURCE, "EXPORT_SYS_FILE_SEQUENCE_ERROR_3", (BasicCommandMessages.class).getClassLoader());
			
	/**
	 * Also ends in W, matching the WARNING in its field name, unlike its E-ending neighbours in
	 * this group.
	 */
	public static final MessageCode EXPORT_SYS_FILE_NOT_FOUND_WARNING_2 =
			new MessageCode("CMD00145W", RESOURCE, "EXPORT_SYS_FILE_NOT_FOUND_WARNING_2", (BasicCommandMessages.class).getClassLoader());
	
	public static final MessageCode EXPORT_SYS_MISSING_FILEINFO_1 =
			new MessageCode("CMD00146E", RESOURCE, "EXPORT_SYS_MISSING_FILEINFO_1", (BasicCommandMessages.class).getClassLoader());
	
	/**
	 * The last of the four W-ending codes in the file. The export codes around it otherwise end in
	 * E.
	 */
	public static final MessageCode EXPORT_SYS_UNRESOLVED_LINKS_0 =
			new MessageCode("CMD00147W", RESOURCE, "EXPORT_SYS_UNRESOLVED_LINKS_0", (BasicCommandMessages.class).getClassLoader());
			
	/**
	 * Code strings skip a value here, going from 00147 on the previous constant to 00149. The
	 * skipped value is not used by any other field in this file.
	 */
	public static final MessageCode EXPORT_SYS_INVALID_DATE_FORMAT_ERROR_1 =
			new MessageCode("CMD00149E", RESOURCE, "EXPORT_SYS_INVALID_DATE_FORMAT_ERROR_1", (BasicCommandMessages.class).getClassLoader());
		
	public static final MessageCode EXPORT_SYS_UNHANDLED_TYPE_1 =
			new MessageCode("CMD00150E", RESOURCE, "EXPORT_SYS_UNHANDLED_TYPE_1", (BasicCommandMessages.class).getClassLoader());
	
	public static final MessageCode EXPORT_SYS_UNSUPPORTED_RELEASE_2 =
			new MessageCode("CMD00151E", RESOURCE, "EXPORT_SYS_UNSUPPORTED_RELEASE_2", (BasicCommandMessages.class).getClassLoader());
	
	/**
	 * Another skip, from 00151 to 00153, also left unused elsewhere in the file. New export
	 * entries can't assume the sequence is contiguous.
	 */
	public static final MessageCode EXPORT_SYS_ZONE_INVALID_2 =
			new MessageCode("CMD00153E", RESOURCE, "EXPORT_SYS_ZONE_INVALID_2", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode EXPORT_SYS_ZONE_MISSING_1 =
			new MessageCode("CMD00154E", RESOURCE, "EXPORT_SYS_ZONE_MISSING_1", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode EXPORT_SYS_TARGET_INVALID_1 =
			new MessageCode("CMD00155E", RESOURCE, "EXPORT_SYS_TARGET_INVALID_1", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode EXPORT_SYS_BOOLEAN_TARGET_INVALID_1 =
			new MessageCode("CMD00156E", RESOURCE, "EXPORT_SYS_BOOLEAN_TARGET_INVALID_1", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode EXPORT_SYS_INVALID_DATA_2 =
			new MessageCode("CMD00157E", RESOURCE, "EXPORT_SYS_INVALID_DATA_2", (BasicCommandMessages.class).getClassLoader());
	
	public static final MessageCode EXPORT_SYS_OBJECTIVE_NOT_FOUND_1 =
			new MessageCode("CMD00158E", RESOURCE, "EXPORT_SYS_OBJECTIVE_NOT_FOUND_1", (BasicCommandMessages.class).getClassLoader());
	
	/**
	 * Like the rest of the export group, this constant depends only on its own declaration. The
	 * class has no table or method that lists its fields, so adding or removing one here changes
	 * nothing else in the class.
	 */
	public static final MessageCode EXPORT_SYS_TOO_MANY_SCORECARDS_1 =
			new MessageCode("CMD00159E", RESOURCE, "EXPORT_SYS_TOO_MANY_SCORECARDS_1", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode EXPORT_SYS_NO_PERSPECTIVES_0 =
			new MessageCode("CMD00160E", RESOURCE, "EXPORT_SYS_NO_PERSPECTIVES_0", (BasicCommandMessages.class).getClassLoader());
			
	public static final MessageCode EXPORT_SYS_INVALID_VALUE_2 =
			new MessageCode("CMD00161E", RESOURCE, "EXPORT_SYS_INVALID_VALUE_2", (BasicCommandMessages.class).getClassLoader());
	
	public static final MessageCode EXPORT_SYS_TYPE_NOT_CHANGED_1 =
			new MessageCode("CMD00162E", RESOURCE, "EXPORT_SYS_TYPE_NOT_CHANGED_1", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode EXPORT_SYS_INVALID_ORDINAL_1 =
			new MessageCode("CMD00163E", RESOURCE, "EXPORT_SYS_INVALID_ORDINAL_1", (BasicCommandMessages.class).getClassLoader());
	
	public static final MessageCode EXPORT_SYS_INVALID_LABELKEY_1 =
			new MessageCode("CMD00164E", RESOURCE, "EXPORT_SYS_INVALID_LABELKEY_1", (BasicCommandMessages.class).getClassLoader());
	
	public static final MessageCode EXPORT_SYS_DUPLICATE_PRIMARY_1 =
			new MessageCode("CMD00165E", RESOURCE, "EXPORT_SYS_DUPLICATE_PRIMARY_1", (BasicCommandMessages.class).getClassLoader());

	public static final MessageCode EXPORT_SYS_IMCOMPLETE_LABEL_1 =
			new MessageCode("CMD00166E", RESOURCE, "EXPORT_SYS_IMCOMPLETE_LABEL_1", (BasicCommandMessages.class).getClassLoader());
		
	/**
	 * Final constant in the catalog. After class initialization completes with this line, every
	 * field holds its MessageCode and none can be reassigned, since all are static final.
	 */
	public static final MessageCode EXPORT_SYS_UNRESOLVED_PERSPECTIVE_0 =
			new MessageCode("CMD00167E", RESOURCE, "EXPORT_SYS_UNRESOLVED_PERSPECTIVE_0", (BasicCommandMessages.class).getClassLoader());

}
