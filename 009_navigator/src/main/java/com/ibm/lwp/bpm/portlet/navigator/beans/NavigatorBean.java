/*
 * Struts form bean carrying the navigator state: the selected node id, the current aspect, the
 * employee and group view flags, the current group scorecard and a nested AspectControlBean. The
 * constructor creates the nested bean and sets its aspect to DEFAULT_ASPECT. reset clears only the
 * selected node and the employee-view flag, so the aspect, group view, scorecard and nested bean
 * keep their values across resets. The bean's own currentAspect and the nested bean's aspect are
 * separate values, and changing one does not change the other.
 */
package com.ibm.lwp.bpm.portlet.navigator.beans;

import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class NavigatorBean extends ActionForm {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static Logger logger = LogManager.getLogManager().getLogger(NavigatorBean.navigatorBeanClass==null ? NavigatorBean.navigatorBeanClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.beans.NavigatorBean"): NavigatorBean.navigatorBeanClass);
	
	/**
	 * Null means no node is selected. reset returns it to null.
	 */
	private String selectedNodeId = null;
	private AspectControlBean aspect = null;
	/**
	 * Kept apart from aspect.getCurrentAspect(). Both start at DEFAULT_ASPECT but can drift apart.
	 */
	private int currentAspect = NavigatorConstants.DEFAULT_ASPECT;
	private boolean isEmployeeView = false;
	/**
	 * reset does not touch this flag, unlike the employee-view flag.
	 */
	private boolean groupView = false;
	/**
	 * Null until a caller sets it, and reset does not clear it.
	 */
	private BPMScorecard currentGroupScorecard = null;

	static Class navigatorBeanClass;

	public NavigatorBean() {
		if (logger.isLogging(111)) {
			logger.entry(111, "create aspect bean");
		}
		// Created eagerly, so getAspectControlBean returns a bean unless setAspectControlBean is
		// later given null.
		this.aspect = new AspectControlBean();
		this.aspect.setCurrentAspect(NavigatorConstants.DEFAULT_ASPECT);
	}

	/**
	 * property selectedNodeId
	 */
	public String getSelectedNodeId() {
		return selectedNodeId;
	}

	/**
	 * property selectedNodeId
	 */
	public void setSelectedNodeId(String selectedNodeId) {
		this.selectedNodeId = selectedNodeId;
	}

	/**
	 * Only the selection and the employee view are cleared. The aspect, group view and scorecard
	 * stay as they were.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "reset");
		}
		this.selectedNodeId = null;
		this.setEmployeeView(false);
		if (logger.isLogging(111)) {
			logger.exit(111, "reset");
		}
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "validate");
		}
		// Nothing is added, so the collection is always empty and validation always passes.
		ActionErrors errors = new ActionErrors();
		if (logger.isLogging(111)) {
			logger.exit(111, "validate");
		}
		return errors;
	}

	public AspectControlBean getAspectControlBean() {
		return this.aspect;
	}

	/**
	 * Replaces the nested bean outright. This bean's own currentAspect is not copied into it.
	 */
	public void setAspectControlBean(AspectControlBean aspect) {
		this.aspect = aspect;
	}

	/**
	 * property currentAspect
	 */
	public int getCurrentAspect() {
		return currentAspect;
	}

	/**
	 * property currentAspect
	 */
	public void setCurrentAspect(int currentAspect) {
		this.currentAspect = currentAspect;
	}

	/**
	 * Returns the isEmployeeView.
	 * 
	 * @return boolean
	 */
	public boolean isEmployeeView() {
		return isEmployeeView;
	}

	/**
	 * Sets the isEmployeeView.
	 * 
	 * @param isEmployeeView
	 *            The isEmployeeView to set
	 */
	public void setEmployeeView(boolean isEmployeeView) {
		this.isEmployeeView = isEmployeeView;
	}

	/**
	 * Returns the groupView.
	 * 
	 * @return boolean
	 */
	public boolean isGroupView() {
		return groupView;
	}

	/**
	 * Sets the groupView.
	 * 
	 * @param groupView
	 *            The groupView to set
	 */
	public void setGroupView(boolean groupView) {
		this.groupView = groupView;
	}

	/**
	 * Returns the currentGroupScorecard.
	 * 
	 * @return BPMScorecard
	 */
	public BPMScorecard getCurrentGroupScorecard() {
		return currentGroupScorecard;
	}

	/**
	 * Sets the currentGroupScorecard.
	 * 
	 * @param currentGroupScorecard
	 *            The currentGroupScorecard to set
	 */
	public void setCurrentGroupScorecard(BPMScorecard currentGroupScorecard) {
		this.currentGroupScorecard = currentGroupScorecard;
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError with the cause attached, for use in
	 * the static logger initializer.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
