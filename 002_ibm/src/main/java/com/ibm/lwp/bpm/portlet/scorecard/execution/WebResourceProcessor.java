package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.validator.WebResourceValidator;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionActionFormUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.WebResourceUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;

/**
 * The WebResourceProcessor processes the web resource actions of the execution notebook. Changes
 * go into the work list of the execution context, with state 1 for a new, 2 for a changed and 3
 * for a deleted resource; WebResourceUtil.process writes them when the execution is saved.
 */
public class WebResourceProcessor {

	private static Logger logger = LogManager.getLogManager().getLogger(WebResourceProcessor.class);

	/**
	 * Initializes the form for a new web resource.
	 * @param form
	 * @param request
	 * @throws Exception
	 */
	public static void createWebResourceInit(ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "createWebResourceInit", form);
		}
		ExecutionActionForm eaf = (ExecutionActionForm) form;
		ExecutionActionFormUtil.resetWebResource(eaf);
		eaf.setWebResource("external_resource");
		eaf.setExternalLink("http://www");
		eaf.setMarkThisAsFavorite(false);
		eaf.setWebResourceDisplay("display.in.inline.panel");
		ExecutionActionFormUtil.loadPortalPages(eaf, request);
		ExecutionContext.getContext(request).setNewWebResource(true);
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
		if (logger.isLogging(111)) {
			logger.exit(111, "createWebResourceInit");
		}
	}

	/**
	 * Adds the web resource of the form to the work list when it passes the validation.
	 * @param form
	 * @param request
	 * @return the validator, holding the errors found
	 * @throws Exception
	 */
	public static WebResourceValidator createWebResourceSave(ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "createWebResourceSave", form);
		}
		ExecutionActionForm eaf = (ExecutionActionForm) form;
		WebResourceUtil.resetMarkThisAsFavoriteCheckBox(eaf);
		WebResourceValidator validator = new WebResourceValidator(eaf, request);
		validator.setMode(WebResourceValidator.CREATE_WEB_RESOURCE);
		validator.validate();
		if (validator.getErrors().isEmpty()) {
			WebResource webResource = new WebResource();
			setWebResource(webResource, eaf);
			webResource.setState(1);
			ArrayList webResources = ExecutionContext.getContext(request).getWebResources();
			webResources.add(webResource);
			WebResourceUtil.sortWebResourceByName(webResources);
			WebResourceUtil.reloadTableModel(request);
		}
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
		if (logger.isLogging(111)) {
			logger.exit(111, "createWebResourceSave");
		}
		return validator;
	}

	/**
	 * Goes back to the notebook without adding a web resource.
	 * @param request
	 * @throws Exception
	 */
	public static void createWebResourceCancel(PortletRequest request) throws Exception {
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
	}

	/**
	 * Fills the form with the web resource at the index of the request parameter
	 * "web.resource.index" in the work list.
	 * @param form
	 * @param request
	 * @throws Exception
	 */
	public static void updateWebResourceInit(ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "updateWebResourceInit", form);
		}
		ExecutionActionForm eaf = (ExecutionActionForm) form;
		ExecutionContext context = ExecutionContext.getContext(request);
		int index = Integer.parseInt(request.getParameter(ExecutionConstant.WEB_RESOURCE_INDEX));
		context.setCurrentWebResourceIndex(index);
		context.setNewWebResource(false);
		ExecutionActionFormUtil.loadPortalPages(eaf, request);
		ExecutionActionFormUtil.setWebResource(eaf, (WebResource) context.getWebResources().get(index), context);
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
		if (logger.isLogging(111)) {
			logger.exit(111, "updateWebResourceInit");
		}
	}

	/**
	 * Changes the current web resource of the work list to the one of the form when it passes the
	 * validation and differs.
	 * @param form
	 * @param request
	 * @return the errors found
	 * @throws Exception
	 */
	public static ActionErrors updateWebResourceSave(ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "updateWebResourceSave", form);
		}
		ExecutionActionForm eaf = (ExecutionActionForm) form;
		WebResourceUtil.resetMarkThisAsFavoriteCheckBox(eaf);
		WebResourceValidator validator = new WebResourceValidator(eaf, request);
		validator.setMode(WebResourceValidator.UPDATE_WEB_RESOURCE);
		validator.validate();
		if (validator.getErrors().isEmpty()) {
			ArrayList webResources = ExecutionContext.getContext(request).getWebResources();
			WebResource webResource = (WebResource) webResources.get(ExecutionContext.getContext(request).getCurrentWebResourceIndex());
			if (WebResourceUtil.isWebResourceChanged(eaf, webResource)) {
				setWebResource(webResource, eaf);
				// A resource added since the last save stays new.
				if (webResource.getState() != 1) {
					webResource.setState(2);
				}
				WebResourceUtil.sortWebResourceByName(webResources);
				WebResourceUtil.reloadTableModel(request);
			}
		}
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
		if (logger.isLogging(111)) {
			logger.exit(111, "updateWebResourceSave");
		}
		return validator.getErrors();
	}

	/**
	 * Goes back to the notebook without changing the web resource.
	 * @param form
	 * @param request
	 * @throws Exception
	 */
	public static void updateWebResourceCancel(ActionForm form, PortletRequest request) throws Exception {
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
	}

	/**
	 * Removes the web resource at the index of the request parameter "web.resource.index" from
	 * the work list. One that is stored already is kept, marked deleted, until the execution is
	 * saved.
	 * @param form
	 * @param request
	 * @throws Exception
	 */
	public static void deleteWebResourceSave(ActionForm form, PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "deleteWebResourceSave", form);
		}
		int index = Integer.parseInt(request.getParameter(ExecutionConstant.WEB_RESOURCE_INDEX));
		ArrayList webResources = ExecutionContext.getContext(request).getWebResources();
		WebResource webResource = (WebResource) webResources.get(index);
		if (webResource.getState() == 1) {
			webResources.remove(index);
		} else {
			webResource.setState(3);
		}
		WebResourceUtil.reloadTableModel(request);
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
		if (logger.isLogging(111)) {
			logger.exit(111, "deleteWebResourceSave");
		}
	}

	/**
	 * Copies the fields of the form into the web resource; the reverse of
	 * ExecutionActionFormUtil.setWebResource.
	 */
	private static void setWebResource(WebResource webResource, ExecutionActionForm eaf) {
		webResource.setName(eaf.getResourceName());
		if (eaf.getWebResource().equals("portal_resource")) {
			webResource.setType("portal.page");
			webResource.setLink(eaf.getPortalPage());
		} else {
			webResource.setType("external.link");
			webResource.setLink(eaf.getExternalLink());
		}
		webResource.setFavorite(eaf.getMarkThisAsFavorite() ? BPMWebResource.FAVORITE_YES : BPMWebResource.FAVORITE_NOT);
		webResource.setDisplay(eaf.getWebResourceDisplay());
	}
}
