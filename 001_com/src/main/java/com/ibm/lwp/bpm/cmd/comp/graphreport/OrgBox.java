/*
 * A box with a name and owner, a target and actual value as doubles, and two untyped lists of
 * linked boxes, split into direct and indirect links.
 */
package com.ibm.lwp.bpm.cmd.comp.graphreport;

import java.util.List;

public interface OrgBox {
   String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   String getName();

   String getOwner();

   double getTarget();

   double getActual();

   List getIndirectLinkedOrgBoxes();

   List getDirectLinkedOrgBoxes();
}
