/*
 * One graph point whose x and y values are both held as strings, each with a getter and setter.
 */
package com.ibm.lwp.bpm.cmd.comp.graphreport;

public interface Data {
   String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   String getXValue();

   String getYValue();

   void setXValue(String value);

   void setYValue(String value);
}
