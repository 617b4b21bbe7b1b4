/*
 * Holds the message codes that graph report commands use to report failures. Each code is built
 * once in the static block from a message ID, the bundle name, a key that is the same as the
 * field's name, and this class's loader. The resource bundle must therefore contain an entry under
 * each field name. The class is final and cannot be instantiated, so it serves only as a holder
 * for these constants.
 */
package com.ibm.lwp.bpm.cmd.comp.graphreport;

import com.ibm.wps.util.MessageCode;

public final class GraphReportMessages {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   /**
    * Has the same text as the bundle name written out in each MessageCode call. The static block
    * repeats the literal rather than using this constant, so changing one does not change the
    * other.
    */
   private static final String RESOURCE = "com.ibm.lwp.bpm.cmd.comp.graphreport.GraphReportMessages";
   public static final MessageCode GRAPH_REPORT_DEFAULT_EXCEPTION_CODE_0;
   public static final MessageCode GRAPH_REPORT_GET_OBJECTIVE_EXCEPTION_CODE_1;
   public static final MessageCode GRAPH_REPORT_GET_MEASUREMENT_EXCEPTION_CODE_1;
   public static final MessageCode GRAPH_REPORT_GET_OBJECTIVE_TARGET_EXCEPTION_CODE_2;
   public static final MessageCode GRAPH_REPORT_GET_OBJECTIVE_OVERALL_TARGET_EXCEPTION_CODE_1;
   public static final MessageCode GRAPH_REPORT_GET_OBJECTIVE_TARGETS_EXCEPTION_CODE_1;
   public static final MessageCode GRAPH_REPORT_GET_SCORECARD_EXCEPTION_CODE_1;
   public static final MessageCode GRAPH_REPORT_GET_MEMBERSHIP_EXCEPTION_CODE_1;
   public static final MessageCode GRAPH_REPORT_GET_OBJECTIVE_VALUE_EXCEPTION_CODE_2;

   /**
    * Private so that no instance is ever created.
    */
   private GraphReportMessages() {
   }

   static {
      // Runs once when the class loads, so every code exists before any caller reads it.
      GRAPH_REPORT_DEFAULT_EXCEPTION_CODE_0 = new MessageCode("GRA00010E", "com.ibm.lwp.bpm.cmd.comp.graphreport.GraphReportMessages", "GRAPH_REPORT_DEFAULT_EXCEPTION_CODE_0", GraphReportMessages.class.getClassLoader());
      GRAPH_REPORT_GET_OBJECTIVE_EXCEPTION_CODE_1 = new MessageCode("GRA00020E", "com.ibm.lwp.bpm.cmd.comp.graphreport.GraphReportMessages", "GRAPH_REPORT_GET_OBJECTIVE_EXCEPTION_CODE_1", GraphReportMessages.class.getClassLoader());
      GRAPH_REPORT_GET_MEASUREMENT_EXCEPTION_CODE_1 = new MessageCode("GRA000030E", "com.ibm.lwp.bpm.cmd.comp.graphreport.GraphReportMessages", "GRAPH_REPORT_GET_MEASUREMENT_EXCEPTION_CODE_1", GraphReportMessages.class.getClassLoader());
      GRAPH_REPORT_GET_OBJECTIVE_TARGET_EXCEPTION_CODE_2 = new MessageCode("GRA00040E", "com.ibm.lwp.bpm.cmd.comp.graphreport.GraphReportMessages", "GRAPH_REPORT_GET_OBJECTIVE_TARGET_EXCEPTION_CODE_2", GraphReportMessages.class.getClassLoader());
      GRAPH_REPORT_GET_OBJECTIVE_OVERALL_TARGET_EXCEPTION_CODE_1 = new MessageCode("GRA00041E", "com.ibm.lwp.bpm.cmd.comp.graphreport.GraphReportMessages", "GRAPH_REPORT_GET_OBJECTIVE_OVERALL_TARGET_EXCEPTION_CODE_1", GraphReportMessages.class.getClassLoader());
      GRAPH_REPORT_GET_OBJECTIVE_TARGETS_EXCEPTION_CODE_1 = new MessageCode("GRA00050E", "com.ibm.lwp.bpm.cmd.comp.graphreport.GraphReportMessages", "GRAPH_REPORT_GET_OBJECTIVE_TARGETS_EXCEPTION_CODE_1", GraphReportMessages.class.getClassLoader());
      GRAPH_REPORT_GET_SCORECARD_EXCEPTION_CODE_1 = new MessageCode("GRA00060E", "com.ibm.lwp.bpm.cmd.comp.graphreport.GraphReportMessages", "GRAPH_REPORT_GET_SCORECARD_EXCEPTION_CODE_1", GraphReportMessages.class.getClassLoader());
      GRAPH_REPORT_GET_MEMBERSHIP_EXCEPTION_CODE_1 = new MessageCode("GRA00070E", "com.ibm.lwp.bpm.cmd.comp.graphreport.GraphReportMessages", "GRAPH_REPORT_GET_MEMBERSHIP_EXCEPTION_CODE_1", GraphReportMessages.class.getClassLoader());
      GRAPH_REPORT_GET_OBJECTIVE_VALUE_EXCEPTION_CODE_2 = new MessageCode("GRA00080E", "com.ibm.lwp.bpm.cmd.comp.graphreport.GraphReportMessages", "GRAPH_REPORT_GET_OBJECTIVE_VALUE_EXCEPTION_CODE_2", GraphReportMessages.class.getClassLoader());
   }
}
