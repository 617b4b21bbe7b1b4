/*
 * A series of graph points given as an untyped list, tagged with a short type code.
 */
package com.ibm.lwp.bpm.cmd.comp.graphreport;

import java.util.List;

public interface DataSet {
   String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   short getType();

   List getDataList();
}
