/*
 * Holds the fixed set of message codes for this UI module's error cases. Each constant links a
 * message ID to a key in the resource bundle named by RESOURCE and is built once when the class
 * loads.
 */
package com.ibm.lwp.bpm.ui;

import com.ibm.wps.util.MessageCode;

/**
 * Scorecard BaseUI Messages.
 */
public final class BaseuiMessages {

  private final static String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor"
      + ", 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2007 - All Rights reserved."
      + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Sample Vendor.";

  /**
   * The bundle base name is this class's own fully qualified name, and every code below looks up
   * its text there.
   */
  private final static String RESOURCE = "com.ibm.lwp.bpm.ui.BaseuiMessages";

  /**
   * The private constructor means the class only ever serves its static constants.
   */
  private BaseuiMessages() {
  }

  /**
   * Each code pairs a message ID with a bundle key that matches the field name, and passes this
   * class's class loader so the bundle is found next to this class.
   */
  public final static MessageCode DATABASE_UPDATE_ERROR_0 = new MessageCode("CMDO0010E", RESOURCE, "DATABASE_UPDATE_ERROR_0", BaseuiMessages.class.getClassLoader());
  public final static MessageCode DATABACKEND_ERROR_0 = new MessageCode("CMDO0020E", RESOURCE, "DATABACKEND_ERROR_0", BaseuiMessages.class.getClassLoader());
  public final static MessageCode MISSING_INPUT_PARAMETER_1 = new MessageCode("CMDO0030E", RESOURCE, "MISSING_INPUT_PARAMETER_1", BaseuiMessages.class.getClassLoader());
  public final static MessageCode INVALID_INPUT_PARAMETER_1 = new MessageCode("CMDO0040E", RESOURCE, "INVALID_INPUT_PARAMETER_1", BaseuiMessages.class.getClassLoader());
  public final static MessageCode RECORD_COUNT_INVALID_2 = new MessageCode("CMDO0050E", RESOURCE, "RECORD_COUNT_INVALID_2", BaseuiMessages.class.getClassLoader());
  public final static MessageCode RECORD_DOES_NOT_EXIST_ERROR_1 = new MessageCode("CMDO0051E", RESOURCE, "RECORD_DOES_NOT_EXIST_ERROR_1", BaseuiMessages.class.getClassLoader());
  public final static MessageCode MULTIPLE_VALUE_RETURED_0 = new MessageCode("CMDO0060E", RESOURCE, "MULTIPLE_VALUE_RETURED_0", BaseuiMessages.class.getClassLoader());
  public final static MessageCode USER_DOES_NOT_HAVE_PRIVILEGE_FOR_SCORECARD_2 = new MessageCode("CMDO0061E", RESOURCE, "USER_DOES_NOT_HAVE_PRIVILEGE_FOR_SCORECARD_2", BaseuiMessages.class.getClassLoader());
  public final static MessageCode CAN_NOT_PUSH_DOWN_OBJECTIVE_0 = new MessageCode("CMDO0071E", RESOURCE, "CAN_NOT_PUSH_DOWN_OBJECTIVE_0", BaseuiMessages.class.getClassLoader());
}
