/*
 * Holds the shared state for a form validator: the Struts form, the portlet request, an
 * ActionErrors collector and a failure flag that subclasses set while checking fields. The
 * two-argument constructor also captures the request locale and loads both label bundles for that
 * locale. The no-argument constructor only prepares an empty error collection and a cleared flag,
 * leaving form, request, locale and bundles null until they are set. validate does nothing here;
 * subclasses override it, and callers read the outcome back through getErrors and
 * isValidationFail.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.validator;

import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;

public class BaseValidator {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private ActionForm _actionForm = null;

	private PortletRequest _request = null;

	private ActionErrors _errors = null;

	/**
	 * Set to true by a subclass when a check fails; subclasses read it through isValidationFail to
	 * skip later checks.
	 */
	private boolean _validationFail = false;

	/**
	 * Filled lazily by getLabelManager rather than in a constructor.
	 */
	private LabelManager _labelManager = null;

	private Locale _requestLocale = null;

	private ResourceBundle nonconfiglabels = null;

	private ResourceBundle configlabels = null;
	
	public BaseValidator() {
		this.setErrors(new ActionErrors());
		this.setValidationFail(false);
	}

	/**
	 * The request must be non-null because its locale is read at once. setRequest is an
	 * overridable call, so a subclass that overrides it receives the request in its own storage
	 * during this constructor.
	 */
	public BaseValidator(ActionForm actionForm, PortletRequest request) {
		this.setActionForm(actionForm);
		this.setRequest(request);
		this.setErrors(new ActionErrors());
		this.setValidationFail(false);
		this.setRequestLocale(request.getLocale());
		// Both bundles are loaded from the same base name for the request locale.
		this.setNonconfiglabels(ResourceBundle.getBundle("nls.ObjectiveResources", getRequestLocale()));
		this.setConfiglabels(ResourceBundle.getBundle("nls.ObjectiveResources", getRequestLocale()));
	}

	/**
	 * Base behaviour is a no-op that leaves the errors empty and the flag false; subclasses
	 * override it with their own checks.
	 */
	public void validate() throws Exception {
		// does nothing
		return;
	}

	/**
	 * @return Returns the actionForm.
	 */
	public ActionForm getActionForm() {
		return _actionForm;
	}

	/**
	 * @return the errors
	 */
	public ActionErrors getErrors() {
		return _errors;
	}

	/**
	 * @return the request
	 */
	public PortletRequest getRequest() {
		return _request;
	}

	/**
	 * @param actionForm
	 *            The actionForm to set.
	 */
	public void setActionForm(ActionForm actionForm) {
		this._actionForm = actionForm;
	}

	/**
	 * @param errors
	 *            the errors to set
	 */
	public void setErrors(ActionErrors errors) {
		_errors = errors;

	}

	/**
	 * @param request
	 *            the request to set
	 */
	public void setRequest(PortletRequest request) {
		_request = request;

	}

	/**
	 * @return the _labelManager
	 */
	public LabelManager getLabelManager() {
		// Fetches the shared instance on the first call only; if getInstance throws
		// InitializeException the trace is printed, the field stays null, null is returned, and
		// the next call tries again.
		try {
			if (_labelManager == null)
				_labelManager = LabelManager.getInstance();
		} catch (InitializeException e) {
			e.printStackTrace();
		}
		return _labelManager;
	}

	/**
	 * @return the _requestLocale
	 */
	public Locale getRequestLocale() {
		return _requestLocale;
	}

	/**
	 * @param locale
	 *            the _requestLocale to set
	 */
	public void setRequestLocale(Locale locale) {
		_requestLocale = locale;
	}

	/**
	 * @return the nonconfiglabels
	 */
	public ResourceBundle getNonconfiglabels() {
		return nonconfiglabels;
	}

	/**
	 * @param nonconfiglabels
	 *            the nonconfiglabels to set
	 */
	public void setNonconfiglabels(ResourceBundle nonconfiglabels) {
		this.nonconfiglabels = nonconfiglabels;
	}

	/**
	 * @return the configlabels
	 */
	public ResourceBundle getConfiglabels() {
		return configlabels;
	}

	/**
	 * @param configlabels
	 *            the configlabels to set
	 */
	public void setConfiglabels(ResourceBundle configlabels) {
		this.configlabels = configlabels;
	}

	public boolean isValidationFail() {
		return _validationFail;
	}

	public void setValidationFail(boolean validationFail) {
		this._validationFail = validationFail;
	}
}
