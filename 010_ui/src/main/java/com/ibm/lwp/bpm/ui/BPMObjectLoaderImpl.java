/*
 * Gives subclasses a default for each of the four load variants, so a subclass overrides only the
 * variants it supports. Each default throws a BPMException carrying a one-element message array.
 * When BPMObjectImpl.getAttributes reaches a default, it prints the exception and returns the
 * attribute list unchanged.
 */
package com.ibm.lwp.bpm.ui;

import com.ibm.lwp.bpm.base.BPMException;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Base class for BPM object loaders; every load variant throws a
 * BPMException unless a subclass overrides it.
 */
public abstract class BPMObjectLoaderImpl implements BPMObjectLoader {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
		"5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 " +
		"- All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
		"Acme Systems.";
	
	
	public void load(BPMObject bpmObject, BPMObjectKey objectKey) throws BPMException {
		
		throw new BPMException(new String[] {"do not use this"});
	}
	
	public void load(PortletRequest portletRequest, BPMObject bpmObject, BPMObjectKey objectKey) throws BPMException {
		
		// BPMObjectImpl.getAttributes calls this variant, so a loader named by a descriptor's load
		// class must override at least this one for attributes to load.
		throw new BPMException(new String[] {"do not use this"});
	}
	
	public void load(PortletRequest portletRequest, PortletResponse portletResponse, BPMObject bpmObject, BPMObjectKey objectKey) throws BPMException {
		
		throw new BPMException(new String[] {"do not use this"});
	}
	
	public void load(PortletContext portletContext, BPMObject bpmObject, BPMObjectKey objectKey) throws BPMException {
		
		throw new BPMException(new String[] {"do not use this"});
	}
}
