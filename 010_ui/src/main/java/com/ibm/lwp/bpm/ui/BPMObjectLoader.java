/*
 * Declares four ways to load a BPM object, differing only in the portal context passed in: none, a
 * request, a request with its response, or a portlet context. A loader fills the given bpmObject
 * for the given key. BPMObjectImpl.getAttributes calls the request variant on an instance cached
 * by BPMDescriptorFactory, so one instance serves every caller and the class needs an accessible
 * no-argument constructor.
 */
package com.ibm.lwp.bpm.ui;

import com.ibm.lwp.bpm.base.BPMException;

import java.io.Serializable;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Defines an interface for loading BPM objects from
 * the perisistence layer.
 */
public interface BPMObjectLoader extends Serializable {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
		"5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 " +
		"- All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
		"Acme Systems.";

	
	public void load(BPMObject bpmObject, BPMObjectKey objectKey) throws BPMException ;		
	
	public void load(PortletRequest portletRequest, BPMObject bpmObject, BPMObjectKey objectKey) throws BPMException ;	
	
	public void load(PortletRequest portletRequest, PortletResponse portletResponse, BPMObject bpmObject, BPMObjectKey objectKey) throws BPMException;	
	
	public void load(PortletContext portletContext, BPMObject bpmObject, BPMObjectKey objectKey) throws BPMException;	
	
}
