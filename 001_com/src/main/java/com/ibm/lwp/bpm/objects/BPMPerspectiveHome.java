/*
 * Creates and looks up perspectives by name, by parent ID, or all at once, with each finder
 * returning an untyped List and reporting backend failure through DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMPerspectiveHome extends BPMResourceHome {

    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	
    public BPMPerspective create();

    /**
     * A name lookup still returns a List, so callers must handle zero matches or several.
     */
    public List findByName(String pName)
    throws DataBackendException;

    public List findByParent_OID(BPMObjectID pParent)
    throws DataBackendException;

    public List findAll() throws DataBackendException;
}
