/*
 * Keeps the web resources of the current objective in step between the database, a list held in
 * the request's ExecutionContext and a table model held in the portlet session.
 * setUpWebResourceTable fills that list through reload when the context's reload flag is set, then
 * rebuilds the session table model through reloadTableModel. process later walks the same list and
 * sends each entry to the creator, updator or deletor by its state code. Other helpers build
 * portal page choices for a form, compare form input with an entry and sort entries by name.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.WebResource;
import com.ibm.lwp.bpm.portlet.scorecard.execution.WebResourceCreator;
import com.ibm.lwp.bpm.portlet.scorecard.execution.WebResourceDeletor;
import com.ibm.lwp.bpm.portlet.scorecard.execution.WebResourceUpdator;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorWebResource;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectWebResourceTable;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryWebResourceHelper;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.portlets.admin.search.SearchableUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.LabelValueBean;

public class WebResourceUtil {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. " +
			"2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static Logger logger = LogManager.getLogManager().getLogger(
			com.ibm.lwp.bpm.portlet.scorecard.utils.WebResourceUtil.class);

	/**
	 * Process the work list and updates the database
	 * 
	 * @param request
	 */
	public static void process(ExecutionActionForm eaf, PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "process");
		}
		Object o = null;
		
		// Works on the list that setUpWebResourceTable stored in the context with setWebResources.
		ArrayList workList = ExecutionContext.getContext(request).getWebResources();

		if (workList != null) {
			Object[] objs = null;
			try {
				// Entries are handled in list order: state 1 is created, 3 deleted and 2 updated,
				// while state 0, which reload gives to every loaded entry, and any other code are
				// left alone.
				for (int i = 0; i < workList.size(); i++) {
					WebResource webresource = (WebResource) workList.get(i);
					int state = webresource.getState();
					if (state == 1) {
						// use delegation to creater object in database
						WebResourceCreator.create(webresource, request);
					} else if (state == 3) {
						// Deletion needs only the stored object ID, not the other fields of the
						// entry.
						WebResourceDeletor.delete(webresource.getObjectOID(), request);
					} else if (state == 2) {
						WebResourceUpdator.update(webresource, request);							
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The first failing entry stops the loop, so entries before it have already been
				// written; the caller gets a new Exception with no message or cause.
				throw new Exception();
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "process", o);
		}		
	}

	/**
	 * Get all portal page uniquename
	 * @param request
	 * @return
	 */
	public static ArrayList getAllPortalPages(PortletRequest request) {
    	
    	ArrayList workList = new ArrayList();
		if (logger.isLogging(111)) {
			logger.entry(111, "getAllPortalPages");
		}
		Object[] o = null;
		
    	// Null when the authorization or model lookup failed, in which case an empty list is
    	// returned.
    	List portalPages = getAllPagesWithUniqueNames(request);
    	if (portalPages != null)
    	{
    		String uniquename = "";
    		for (int i=0; i<portalPages.size();i++)
    		{
    			String tmp;
    			ObjectID oid = (ObjectID) portalPages.get(i);
    			uniquename = oid.getUniqueName();
    			tmp = uniquename;
				// Pages without a unique name are skipped; each kept page uses its unique name as
				// both label and value.
				if (!GenericValidator.isBlankOrNull(uniquename))
				{
					workList.add(new LabelValueBean(tmp, uniquename));
				}
    		}
    	}
    	
		if (logger.isLogging(111)) {
			logger.exit(111, "getAllPortalPages");
		}
    	return workList;
    }
    
	
	/**
	* Find all portal pages with unique namesBean
	* @param PortletRequest
	*/
	private static List getAllPagesWithUniqueNames(PortletRequest request) {
		List list = null;
		boolean isLogging = logger.isLogging(111);
		if (isLogging) {
			logger.entry(111, "getAllPagesWithUniqueNames");
		}
		try {
			// Builds an access control principal for the current portal user, then asks for every
			// content node that principal can reach under the "User" action set.
			User user = ModelUtil.from(request).getModelContext().getUser();
			ACPrincipal ap = null;

			ap = ACManager.getAccessControl().createPrincipal(user.getObjectID());
			
			ActionSet as = ACManager.getAccessControl().getActionFactory().getActionSetFromName("User");
			list = SearchableUtil.getAllByResourceType(ap, ResourceType.CONTENT_NODE, as);
			
		} catch (AuthorizationDataException ade) {
			// Both lookup failures are only logged, so the method returns null instead of
			// throwing.
			if (isLogging) {
				logger.text(111, "getAllPagesWithUniqueNames", "A AuthorizationDataException is caught", ade);
			}				
		}catch (ModelException me) {
			if (isLogging) {
				logger.text(111, "getAllPagesWithUniqueNames", "A ModelException is caught", me);
			}			
		}
		
		return list;
	}
	
	
	/**
	 * Populates the WebResource from the database to the table model.
	 * 
	 * @param request
	 */
	public static void reloadTableModel(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "reloadTableModel");
		}
		
		StateBean stateBean = StateBean.getState(request);		
		// The table object is keyed by the state bean's current objective, so the table shows that
		// objective's resources.
		BPMObjectID weid = stateBean.getCurrentObjective();

		BPMObjectWebResourceTable tableobject = null;

		tableobject = new BPMObjectWebResourceTable(BPMObjectKey
				.getBPMObjectKey(weid));

		BPMObjectDescriptorWebResource descriptor = new BPMObjectDescriptorWebResource();
		String model_id = "model.id.web.resource";
		// The model is read before clear is called, so populate receives the instance that was
		// stored under this key; getPortletSession(false) reuses the existing session without
		// creating one.
		BaseTableModel model = 
			(BaseTableModel) request.getPortletSession(false).getAttribute(model_id);
		TableModel.clear(request.getPortletSession(false), model_id);		
		TableModel.populate(request, tableobject, model, 
				model_id, descriptor, true);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "reloadTableModel");
		}		
	}
	
	/**
	 * Set up web resource
	 * @param eaf
	 * @param request
	 */
	public static void setUpWebResourceTable(ExecutionActionForm eaf, PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "setUpWebResourceTable");
		}
		
		// The database is queried only while the reload flag is set. Clearing it, unless the query
		// fails, makes later calls reuse the cached list, while the table model below is rebuilt on every call.
		if (ExecutionContext.getContext(request).isWebResourceReload())
		{
			ExecutionContext.getContext(request).setWebResourceReload(false);
			ArrayList arrWebResource = WebResourceUtil.reload(request, StateBean.getState(request).getCurrentObjective(), ExecutionContext.getContext(request));
			ExecutionContext.getContext(request).setWebResources(arrWebResource);
			// This flag is true only while reloadTableModel runs after a fresh query; it is reset
			// to false on every call right after the rebuild.
			ExecutionContext.getContext(request).setWebResourceTableModelReload(true);			
		}
		WebResourceUtil.reloadTableModel(request);
		ExecutionContext.getContext(request).setWebResourceTableModelReload(false);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "setUpWebResourceTable");
		}		
	}
	
	/**
	 * Reload web resources from dereived
	 * 
	 * @param request
	 */
	public static ArrayList reload(PortletRequest request, BPMObjectID oid, ExecutionContext ec) {
		// Always returns a list, never null: it is empty when oid is null or when the query fails.
		ArrayList arr = new ArrayList();
		
		if (logger.isLogging(111)) {
			logger.entry(111, "reload", oid);
		}
		
		if (oid != null)
		{
			List result = null;
			try {
				result = QueryWebResourceHelper.findWebResourcesByExecutionOID(oid);
			} catch (WBPMCommandException e) {
				// Setting the reload flag back to true makes the next setUpWebResourceTable call
				// query again; result stays null here, so an empty list is returned.
				logger.text(100, "reload", "WBPMCommandException", e);
				if (ec != null)
					ec.setWebResourceReload(true);
			}
			if (result != null) {
				// sort the array
				result = BPMUtils.sortBPMWebResourceByName(result);

				System.out.println("# of web resource: " + result.size());
				BPMWebResource br = null;
				WebResource webR = null;
				for (int k = 0; k < result.size(); k++) {
					br = (BPMWebResource) result.get(k);
					webR = new WebResource();
					webR.setObjectOID(br.getObjectID());
					// State 0 marks an entry as loaded from the database, so process does nothing
					// with it until its state is changed.
					webR.setState(0);
					webR.setName(br.getResource_Name());
					webR.setLink(br.getURL());
					// Numeric codes become message keys: TYPE_INTERNAL maps to portal.page and any
					// other type to external.link; DISPLAY_TYPE_SEPARATE maps to
					// display.in.full.window and any other display type to the inline panel.
					if (br.getType() == BPMWebResource.TYPE_INTERNAL)
						webR.setType("portal.page");
					else
						webR.setType("external.link");
					webR
							.setFavorite(br.getFavorite());
					if (br.getDisplay_Type() == BPMWebResource.DISPLAY_TYPE_SEPARATE)
						webR.setDisplay("display.in.full.window");
					else
						webR.setDisplay("display.in.inline.panel"); //Display => Label
					// Add to array
					arr.add(webR);
				}
			}
		}

		if (logger.isLogging(111)) {	
			logger.exit(111, "reload", arr);
		}
		return arr;
	}
	
	
	/**
	* Set markThisAsFavorite checkbox
	* 
	* @param eaf
	*/
	public static void resetMarkThisAsFavoriteCheckBox(ExecutionActionForm eaf) {
			if (logger.isLogging(111)) {
				logger.entry(111, "resetMarkThisAsFavoriteCheckBox", eaf.getTrackTargetsHidden());
			}	
			// Only the hidden value "unchecked" clears the flag; any other hidden value leaves the
			// current checkbox value as it is.
			if (eaf.getMarkThisAsFavoriteHidden().equals("unchecked"))
				eaf.setMarkThisAsFavorite(false);
			if (logger.isLogging(111)) {
				logger.exit(111, "resetMarkThisAsFavoriteCheckBox", eaf.getTrackTargets());
			}	
	}
	
	/**
	 * Check if web resource has changed
	 * 
	 * @param eaf
	 */
	public static boolean isWebResourceChanged(ExecutionActionForm eaf, WebResource wr)
	{
		if (logger.isLogging(111)) {	
			logger.entry(111, "isWebResourceChanged", eaf.getTrackTargetsHidden());
		}	
		boolean status = false;
		
		// The checks stop at the first difference and compare name, a switch between
		// portal_resource and external_resource against the entry's type key, the link against the
		// form field that matches the chosen kind, favorite and display key. For example, with
		// equal names, form kind portal_resource, entry type portal.page, entry link "a" and form
		// page "b", the fourth check returns true. A form kind other than those two values skips
		// the type and link checks, and favorite codes other than FAVORITE_YES or FAVORITE_NOT
		// never count as a change.
		if (!eaf.getResourceName().equals(wr.getName()))
			status = true;
		else if (eaf.getWebResource().equals("portal_resource") && wr.getType().equals("external.link"))
			status = true;
		else if (eaf.getWebResource().equals("external_resource") && wr.getType().equals("portal.page"))
			status = true;
		else if (eaf.getWebResource().equals("portal_resource") && !wr.getLink().equals(eaf.getPortalPage()))
			status = true;
		else if (eaf.getWebResource().equals("external_resource") && !wr.getLink().equals(eaf.getExternalLink()))
			status = true;
		else if (eaf.getMarkThisAsFavorite() && wr.getFavorite() == BPMWebResource.FAVORITE_NOT)
			status = true;
		else if (!eaf.getMarkThisAsFavorite() && wr.getFavorite() == BPMWebResource.FAVORITE_YES)
			status = true;
		else if (!eaf.getWebResourceDisplay().equals(wr.getDisplay()))
			status = true;
		
		if (logger.isLogging(111)) {	
			logger.exit(111, "isWebResourceChanged", eaf.getTrackTargets());
		}	
		return status;
	}
	
	/**
	 * Sort array by name
	 * 
	 * @param values
	 */
	public static List sortWebResourceByName(List values) {


		// Names are ordered with String.compareTo, which is case sensitive, so "Zeta" sorts before
		// "alpha"; an entry with a null name throws NullPointerException.
		Comparator comparator = new Comparator() {
			//Compares the two web resources by their names
			public int compare(Object x, Object y) {
				WebResource wr1 = (WebResource) x;
				WebResource wr2 = (WebResource) y;
				return wr1.getName().compareTo(wr2.getName());
			}
		};

		// Sorts the given list in place and returns that same list, not a copy.
		Collections.sort(values, comparator);
		return values;
	}
	


}
