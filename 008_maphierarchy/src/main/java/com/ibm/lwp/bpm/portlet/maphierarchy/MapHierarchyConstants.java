/*
 * Holds shared keys, flags, action paths and image paths used by the map hierarchy portlet, plus a
 * helper that measures a string's UTF-8 byte length. MapHierarchy uses WCL_FACADE_KEY to store and
 * find its facade in the session. The logger here serves only getUTF8Length when encoding fails.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.UnsupportedEncodingException;

public class MapHierarchyConstants {
	
	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static String EMPTY_STRING = "";

	public static String YES_STRING = "Yes";
	public static String NO_STRING = "No";
	
	/**
	 * Same text as YES_STRING and NO_STRING, so primary status is shown with the same Yes and No
	 * labels.
	 */
	public static String PRIMARY_STRING = "Yes";
	public static String NOT_PRIMARY_STRING = "No";
		
	public static int PRIMARY = 1;
	public static int NOT_PRIMARY = 0;
	
	/**
	 * Integer pair matching the CHILD and SELF strings below, with 1 meaning read from child.
	 */
	public static int READ_FROM_CHILD = 1;
	public static int READ_FROM_SELF = 0;
	
	public static String CHILD = "child";
	public static String SELF = "self";
	
	public static String UP = "up";
	public static String DOWN = "down";
	
	public static String UNMAPPED = "-not selected-";

	public static int YES_VALUE = 1;
	public static int NO_VALUE = 0;
	
	/**
	 * String constants used for Common Messaging 
	 */
	public static String STATUS_MESSAGE = "STATUS_MESSAGE";
	public static String TEMPORARY = "TEMPORARY";
	
	/**
	 * String constants used in resource strings.
	 */
	public static String MAPHIERRESOURCES = "nls.MapHierarchyResources";
		
	/**
	 * String constants used in url Objects.
	 */
	public static String PAGE_ID_MAPHIER = "page_id_maphier";
	public static String TABLE_ID_MAPHIER = "table_id_maphier";
	public static String MODEL_ID_MAPHIER = "model_id_maphier";
	
	public static String WSE_IMAGE_EDIT = "/images/icons/Edit.gif";
	public static String WSE_IMAGE_BLANK = "/images/icons/Edit.gif";
	
	public static String IMAGE_LIST = "image_list";
	
	public static String HIERARCHY_PRIMARY_INSTANCE = "hierarchy_primary_instance";
	public static String LABEL_EDIT_INSTANCE = "label_edit_instance";
	public static String MAPHIER_EDIT_INSTANCE = "map_edit_instance";
	public static String WMM_ATTRIBUTES = "wmm_attributes";
	public static String WMM_ATTRIBUTE_OPTIONS = "wmm_options";
	
	public static String URL_OBJECT_LOCALE = "url_object_locale";
	public static String MAPHIER_STATE_BEAN = "mapuser_state_bean";
	public static String URL_OBJECT_ID = "url_object_id";
	/**
	 * Shares the value "mapuser_state_bean" with MAPHIER_STATE_BEAN, so both names address the
	 * same stored entry.
	 */
	public static String HIERARCHY_STATE_BEAN = "mapuser_state_bean";
	public static String TOTAL_ATTRIBUTES = "hierarchy_totalAttrs";
	public static String CHAIN_STACK_KEY = "chain_stack_key";
	public static String WCL_FACADE_KEY = "wcl_facade_key";
	public static String PORTLET_CONFIG = "portlet_config";
	public static String PAGE_NAME = "page_name";
	public static String HIERARCHY_STATUS_MESSAGE = "HIERARCHY_STATUS_MESSAGE";
	
    public static final String ROW_MOVEMENT_INDEX = "row_movement_index";
    public static final String DIRECTION = "row_movement_direction";
    /**
     * Up and down moves use one action path; the direction travels separately under the DIRECTION
     * key and the row under ROW_MOVEMENT_INDEX.
     */
    public static final String ROW_UP = "/rowmove.do";
    public static final String ROW_DOWN = "/rowmove.do";
	public static final String ROWUP_ENABLED = "/images/Up.gif";
	public static final String ROWUP_DISABLED = "/images/Up_Disabled.gif";
	public static final String ROWDOWN_ENABLED = "/images/Down.gif";
	public static final String ROWDOWN_DISABLED = "/images/Down_Disabled.gif";
	
	/**
	 * This field is initialized before mapHierarchyConstantsClass is assigned, so at that point
	 * the cache is still null and classForName loads the class.
	 */
	private static Logger LOGGER = LogManager.getLogManager()
			.getLogger(
					(MapHierarchyConstants.mapHierarchyConstantsClass == null ? MapHierarchyConstants.mapHierarchyConstantsClass = classForName("com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyConstants")
							: MapHierarchyConstants.mapHierarchyConstantsClass));

	/**
	 * Counts bytes, not characters. For example, "é" gives 2, and "ab" gives 2.
	 */
	public static int getUTF8Length(String str) {
		byte[] utf8;

		int len = 0;

		// Null and whitespace-only input both give 0. Otherwise the untrimmed string is measured,
		// so " a " gives 3.
		if ((str == null) || (str.trim().length() == 0))
			return 0;
		try {
			utf8 = str.getBytes("UTF-8");
			len = utf8.length;
		} catch (UnsupportedEncodingException uee) {
			// UTF-8 is a charset every Java platform must support, so this branch logs and falls
			// back to three bytes per char. For example, length 4 gives 12.
			if (LOGGER.isLogging(100))
				LOGGER.text(100, "LabelConstants.getUTF8Length", uee
						.getMessage(), uee);

			// worst-case estimate of three bytes per character
			len = 3 * str.length();
		}
		return len;
	}

	/**
	 * Lazily filled cache used only by the LOGGER initializer.
	 */
	static Class mapHierarchyConstantsClass;

	/**
	 * Same conversion as in MapHierarchy: a missing class becomes a NoClassDefFoundError carrying
	 * the original exception as its cause.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}

}
