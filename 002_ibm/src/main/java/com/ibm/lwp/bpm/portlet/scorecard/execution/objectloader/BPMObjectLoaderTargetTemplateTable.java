/*
 * Supplies a loader whose load call does nothing: the table object passed in keeps its attributes
 * unchanged, and the call never throws.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Loader for the target template table; it loads no attributes.
 *
 */
public class BPMObjectLoaderTargetTemplateTable extends BPMObjectLoaderImpl {

    public void load(PortletRequest request, BPMObject object, BPMObjectKey key)
    		throws BPMException {
    		
    	}
   
}
