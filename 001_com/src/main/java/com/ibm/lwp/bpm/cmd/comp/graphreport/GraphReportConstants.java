/*
 * Shared constants: three distinct short codes (0 to 2) for the kinds of dataset, plus an empty
 * string value.
 */
package com.ibm.lwp.bpm.cmd.comp.graphreport;

public interface GraphReportConstants {
   String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   short DATASET_TYPE_ACTUAL_VALUE = 0;
   short DATASET_TYPE_GREEN_TARGET = 1;
   short DATASET_TYPE_YELLOW_TARGET = 2;
   String EMPTY_STRING = "";
}
