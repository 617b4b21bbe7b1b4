/*
 * Declares a principal as a StructureNode rather than a BPMResource, carrying its own BPMObjectID
 * and an external user string that the home can search by.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.security.StructureNode;

public interface BPMPrincipal extends StructureNode {

	public final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	public final String FIELD_EXTUSER = "ExtUser";

	public BPMObjectID getPrincipalID();

	public String getExtUser();
	public void setExtUser(String pExtUser);
}
