/*
 * Handles scorecard tree clicks as Struts dispatch methods: expanding one node, collapsing one,
 * expanding two levels at once, collapsing everything, and switching to accessible menus. Each
 * handler first clears the filter-panel flag and the highlighted object, then changes the tree
 * through ScorecardTable and forwards to "success". The expand handlers load child records for the
 * end date of the selected time period. They store those records in the StateBean children map,
 * keyed by node path, while the table is updated, and clear the map afterwards. Before that,
 * AnnotationUtil is given the loaded children in one call so their comment indicators can be
 * cached. getChildren picks the lookup to run from a section header's type.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actions;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardSearch;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectExpandable;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectObjective;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectSectionHeader;
import com.ibm.lwp.bpm.portlet.scorecard.utils.AnnotationUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMUtil;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action handles the actions for:
 * 		- expanding a BPMObjectExpandable, 
 * 		- collapsing all expanded BPMObjectExpandable
 * 		- collapsing an expanded BPMObjectExpandable
 * 		- toggling to show accessible menus
 */
public class ExpandCollapseAction extends WpsDispatchAction
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, " +
    		"\u00a9 Copyright Examplesoft Ltd. 2004 - 2007 - " +
    		"All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    		"disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";		
    
    static Class actionClass;
    /**
     * actionClass is null when the class initialises, so loadClass runs once and the result is
     * cached in the field. If the name cannot be resolved, class initialisation fails with
     * NoClassDefFoundError.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(actionClass == null ? (actionClass = loadClass( "com.ibm.lwp.bpm.portlet.scorecard.actions.ExpandCollapseAction")) : actionClass);
    
    /**
     * Expands the single node named by the request. If the object id parameter is absent, nothing
     * in the tree changes, but the transient state is still reset and the handler still forwards
     * to "success".
     */
    public ActionForward expand( ActionMapping mapping, ActionForm form,
		   PortletRequest portletRequest)
    throws Exception 
    {	
        if (logger.isLogging(111)) {
        	logger.entry(111, "expand", mapping, form);
        }
        // The filter panel and highlight are dropped before the tree changes, so neither survives
        // an expand.
        StateBean stateBean = StateBean.getState(portletRequest);
        stateBean.removeShowFilterPanel();
        ScorecardUtil.removeHighlightedObject(portletRequest, false);
        // The id string supplies the resource type and the key for the database lookups, while the
        // path locates the node inside the scorecard tree.
        String objectIDStr = portletRequest.getParameter(ScorecardConstants.URL_OBJECT_ID);
        String path = portletRequest.getParameter(ScorecardConstants.TARGET_OBJECT);
        if (logger.isLogging(111)) {
        	logger.text(111, "expand", "objectIDStr = " + objectIDStr);
        }
        if (logger.isLogging(111)) {
        	logger.text(111, "expand", "Expanding = " + path);
        }
        
        if (objectIDStr != null)
        {
            BPMObjectID objectID = BPMDBUtil.getObjectIDFromString(objectIDStr);
            // The node is found by its path in the session scorecard, not by its id.
            BPMObject selectedObject = ScorecardSearch.findObjectByPath(path, (BPMObject) StateBean.getState(portletRequest).getScorecard());

            // The node at the path must be expandable, or this cast throws ClassCastException. A
            // path that matches nothing gives null, which then fails on getLevel.
            BPMObjectExpandable expandableObject = (BPMObjectExpandable) selectedObject;
            int level = expandableObject.getLevel();
            List children = new ArrayList();
            // The end of the selected period, in milliseconds, is the active time passed to every
            // lookup in this method and in getChildren.
            long activeTime = ((Date)StateBean.getState(portletRequest).getTimePeriodEndDate()).getTime();

            if (selectedObject instanceof BPMObjectObjective)
            {
            	if (logger.isLogging(111)) {
                	logger.text(111, "expand", "Target object is BPMObjectObjective.");
                }
                // top or subobjective
                if (objectID.getResourceType() == BPMResourceType.OBJECTIVE)
                {
                	if (logger.isLogging(111)) {
                    	logger.text(111, "expand", "It is an objective node.");
                    }
                    // A level 1 objective adds no children here. The list stays empty, so no map
                    // entry and no annotation call are made, but _expandCollapse still runs.
                    if (level != 1) // not top objective
                    {
                    	// collect both the alignments and the associated initiatives
                        List alignments = ExecutionUtil.findLinkagesByExecutionOIDAndActiveTimeAndRelation(portletRequest, objectID, activeTime, 1);
                        List initiatives = ExecutionUtil.findInitiativesByObjectiveOIDAndActiveTime(portletRequest, objectID, activeTime);
                        if (alignments != null && alignments.size() > 0) 
                        {
                        	if (logger.isLogging(111)) {
                            	logger.text(111, "expand", "Number of alignments found: " + alignments.size());
                            }
                        	children.addAll(alignments);
                        }
                        if (initiatives != null && initiatives.size() > 0) 
                        {
                        	if (logger.isLogging(111)) {
                            	logger.text(111, "expand", "Number of associations found: " + initiatives.size());
                            }
                        	children.addAll(initiatives);
                        }
                    }
                }               
                // initiative subtree
                if (objectID.getResourceType() == BPMResourceType.OBJECTIVEINITIATIVE)
                {
                	if (logger.isLogging(111)) {
                    	logger.text(111, "expand", "It is an initiative node.");
                    }
                	children = ExecutionUtil.findLinkagesByExecutionOIDAndActiveTimeAndRelation(portletRequest, objectID, activeTime, 2);
                	if (children != null && logger.isLogging(111)) {
                    	logger.text(111, "expand", "Number of alignments found: " + children.size());
                    }
                }

            }
            else if (selectedObject instanceof BPMObjectSectionHeader)
            {
            	if (logger.isLogging(111)) {
                	logger.text(111, "expand", "Target object is BPMObjectSectionHeader.");
                }
            	children = getChildren(selectedObject, portletRequest);
            }
            
            // Only a non-empty result is stored in the map.
            if (children != null && children.size() > 0)
            {
            	String key = ((BPMObjectExpandable) selectedObject).getPath();
            	if (logger.isLogging(111)) {
                	logger.text(111, "expand", "key: "+key);
                }
            	// An entry is created only when the key is absent, and the children are then
            	// appended. Because the whole map is cleared at the end of every expand, the entry
            	// normally holds just this call's children.
            	if ((ArrayList) stateBean.getChildrenList().get(key) == null)
            	{
            		stateBean.getChildrenList().put(key, new ArrayList());
            	}
            	if (logger.isLogging(111)) {
            		logger.text(111, "expand", "Store children in the session for key: "+key);
            	}
            	((ArrayList) stateBean.getChildrenList().get(key)).addAll(children);
            }

            // The annotation cache is filled only when there is something to look up, so no call
            // is made for an empty or null result.
            if (children != null && children.size() > 0)
            {
            	if (logger.isLogging(111)) {
                	logger.text(111, "expand", "Call web service to check comments for all children executions: "+children.size());
                }
            	AnnotationUtil.setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(children, portletRequest);
            }
            
            // The children are already in the map when the expand is performed. They are cleared
            // only after it returns.
            ScorecardTable._expandCollapse(portletRequest, path, objectID, "Expand");
            
            if (logger.isLogging(111)) {
            	logger.text(111,  "expand", "Clear children list in the session");
            }
            // The whole map is cleared, not just this key, so loaded children never carry over to
            // a later request.
            stateBean.getChildrenList().clear();
        }
        
        if (logger.isLogging(111)) {
        	logger.exit(111, "expand");
        }
        return mapping.findForward( "success");
    }
    
    /**
     * Collapses one node. Nothing is loaded, so only the object id and path parameters matter. A
     * missing id skips the collapse but still forwards to "success".
     */
    public ActionForward collapse( ActionMapping mapping, ActionForm form,
    		   PortletRequest portletRequest)
    throws Exception
    {
        if (logger.isLogging(111)) {
        	logger.entry(111, "collapse", mapping, form);
        }
        StateBean stateBean = StateBean.getState(portletRequest);
        stateBean.removeShowFilterPanel();
        ScorecardUtil.removeHighlightedObject(portletRequest, false);
        String objectIDStr = portletRequest.getParameter(ScorecardConstants.URL_OBJECT_ID);
        String path = portletRequest.getParameter(ScorecardConstants.TARGET_OBJECT);
        if (logger.isLogging(111)) {
        	logger.text(111, "collapse", "objectIDStr = " + objectIDStr);
        }
        if (logger.isLogging(111)) {
        	logger.text(111, "collapse", "Collapsing = " + path);
        }        
        
        if (objectIDStr != null)
        {
            BPMObjectID objectID = BPMDBUtil.getObjectIDFromString(objectIDStr);
            ScorecardTable._expandCollapse(portletRequest, path, objectID, "Collapse");
        }
        
        if (logger.isLogging(111)) {
        	logger.exit(111, "collapse");
        }
        return mapping.findForward( "success");
    }
    
    /**
     * Expands the scorecard two levels deep: sections, then level-1 objects, then their level-2
     * objects. It runs in two passes. The first pass expands level-1 nodes and loads every level-2
     * node's children into the map and into allChildren. The second pass expands both levels using
     * those stored children. The table model is rebuilt once at the end.
     */
    public ActionForward expandAll( ActionMapping mapping, ActionForm form,
    		   PortletRequest portletRequest)
    throws Exception
    {
        if (logger.isLogging(111)) {
        	logger.entry(111, "expandAll", mapping, form);
        }
        StateBean stateBean = StateBean.getState(portletRequest);
        stateBean.removeShowFilterPanel();
        ScorecardUtil.removeHighlightedObject(portletRequest, false);
        ArrayList sections = ((BPMObject) stateBean.getScorecard()).getChildren();
        BPMObjectExpandable object = null;
        BPMObjectID objectID = null;
        BPMObject subObject = null;
        List children = null;
        ArrayList allChildren = new ArrayList();

        // first, expand level 1
        for (int i=0; i<sections.size(); i++)
        {
        	ArrayList level1Objects = ((BPMObject) sections.get(i)).getChildren();            
            for (int j=0; j<level1Objects.size(); j++)
            {
            	object = (BPMObjectExpandable)level1Objects.get(j);
            	// Only level-1 objects with the DEFAULT relation and with children are expanded.
            	// Every level-1 object must be castable to both BPMObjectExpandable and
            	// BPMObjectImpl.
            	if (((BPMObjectImpl) object).getRelation() == BPMObjectImpl.DEFAULT && object.hasChildren())
            	{
            		// The level-2 list is read after this _expand on its parent.
            		ScorecardTable._expand(portletRequest, object.getPath(), ((BPMObject) object).getObjectID(), false);
            		
            		// now, check if there are any level 2 objects
                	ArrayList level2Objects = ((BPMObject)object).getChildren();
                    for (int k=0; k<level2Objects.size(); k++)
                    {
                    	subObject = (BPMObject)level2Objects.get(k);
                    	
                    	// load the children of the section header (subobjectives, alignments or initiatives)
                    	children = getChildren(subObject, portletRequest);
                        if (children != null && children.size() > 0)
                        {
                        	String key = ((BPMObjectExpandable) subObject).getPath();
                        	if (logger.isLogging(111)) {
                            	logger.text(111, "expandAll", "key: "+key);
                            }
                        	// All loaded children are gathered so the annotation lookup runs once.
                        	// For example, headers with 3 and 2 children lead to a single call
                        	// with 5 records.
                        	allChildren.addAll(children);
                        	if ((ArrayList) stateBean.getChildrenList().get(key) == null)
                        	{
                        		stateBean.getChildrenList().put(key, new ArrayList());
                        	}
                        	if (logger.isLogging(111)) {
                            	logger.text(111, "expandAll", "Store children in the session for key: "+key);
                            }
                        	((ArrayList) stateBean.getChildrenList().get(key)).addAll(children);
                        }
                    }
            	}
            }
        }
        
        
        // allChildren is never null, so only the size check decides whether the lookup runs.
        if (allChildren != null && allChildren.size() > 0)
        {
        	if (logger.isLogging(111)) {
            	logger.text(111, "expandAll", "Call web service to check comments for all children executions: "+allChildren.size());
            }
        	AnnotationUtil.setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(allChildren, portletRequest);
        }
        
        // now, expand everything
        for (int i=0; i<sections.size(); i++)
        {
        	ArrayList level1Objects = ((BPMObject) sections.get(i)).getChildren();            
            for (int j=0; j<level1Objects.size(); j++)
            {
            	object = (BPMObjectExpandable)level1Objects.get(j);
            	if (((BPMObjectImpl) object).getRelation() == BPMObjectImpl.DEFAULT && object.hasChildren())
            	{
            		ScorecardTable._expand(portletRequest, object.getPath(), ((BPMObject) object).getObjectID(), false);
            		
            		// now, check if there are any level 2 objects
                	ArrayList level2Objects = ((BPMObject)object).getChildren();
                    for (int k=0; k<level2Objects.size(); k++)
                    {
                    	subObject = (BPMObject)level2Objects.get(k);
                    	// Every level-2 object under a qualifying parent is expanded, whether or
                    	// not any children were loaded for it.
                    	ScorecardTable._expand(portletRequest, ((BPMObjectExpandable) subObject).getPath(), subObject.getObjectID(), false);
                    }
            	}
            }
        }

        
        // The existing session is used without creating a new one, and its scorecard model is
        // filled in place.
        BaseTableModel scorecardModel = (BaseTableModel) portletRequest.getPortletSession(false).getAttribute( ScorecardConstants.MODEL_ID_SCORECARD);

        
        // The model is populated once, after all the expansions, instead of once per node.
        ScorecardTable._populateTableModel(portletRequest, (BPMObject) StateBean.getState(portletRequest).getScorecard(),
                scorecardModel, true);
        
        if (logger.isLogging(111)) {
        	logger.text(111, "expandAll", "Clear children list in the session");
        }
        // The map is cleared only after the model has been populated, because the expansions above
        // read the stored children.
        stateBean.getChildrenList().clear();

        if (logger.isLogging(111)) {
        	logger.exit(111, "expandAll");
        }
        return mapping.findForward( "success");
    }

    /**
     * This method loads the children for the section header (Subobjectives, Alignments, Initiatives)
     * 
     * @param selectedObject the section header whose children are loaded
     * @param portletRequest the current portlet request
     * @return the children found, or null if the section type is not handled
     */
    private List getChildren(BPMObject selectedObject, PortletRequest portletRequest)
    {
    	if (logger.isLogging(111)) {
        	logger.entry(111, "getChildren");
        }
        List resultList = null;
        long activeTime = ((Date)StateBean.getState(portletRequest).getTimePeriodEndDate()).getTime();
        
        // The type is compared with ==, and the three section types are checked in turn. Any other
        // type leaves resultList null.
        if (selectedObject.getType() == BPMObjectExpandable.SECTION_SUBOBJECTIVE)
        {
        	if (logger.isLogging(111))
            {
        		logger.text(111, "getChildren", "Load subobjectives...");
            }
        	// Subobjectives and alignments are looked up with relation 1. The initiative lookup
        	// below takes no relation argument.
        	resultList = ExecutionUtil.findSubexecutionsByExecutionOIDAndActiveTimeAndRelation(portletRequest, selectedObject.getObjectID(), activeTime, 1);
        	if (resultList != null && logger.isLogging(111))
            {
                logger.text(111, "getChildren", "Total subobjectives found: "+resultList.size());
            }
        }
        else if (selectedObject.getType() == BPMObjectExpandable.SECTION_ALIGNMENT)
        {
        	if (logger.isLogging(111))
            {
                logger.text(111, "getChildren", "Load aligements...");
            }
        	resultList = ExecutionUtil.findAlignmentsByExecutionOIDAndActiveTimeAndRelation(portletRequest, selectedObject.getObjectID(), activeTime, 1);
        	if (resultList != null && logger.isLogging(111))
            {
                logger.text(111, "getChildren", "Total alignments found: "+resultList.size());
            }
        }
        else if (selectedObject.getType() == BPMObjectExpandable.SECTION_INITIATIVE)
        {
        	if (logger.isLogging(111))
            {
                logger.text(111, "getChildren", "Load initiatives...");
            }
        	resultList = ExecutionUtil.findInitiativesByObjectiveOIDAndActiveTime(portletRequest, selectedObject.getObjectID(), activeTime);
        	if (resultList != null && logger.isLogging(111))
            {
                logger.text(111, "getChildren", "Total initiatives found: "+resultList.size());
            }
        }
        
        if (logger.isLogging(111)) {
        	logger.exit(111, "getChildren");
        }
        return resultList;
    }

    /**
     * Collapses every node at once. It always forwards to "success", whether or not anything was
     * expanded.
     */
    public ActionForward collapseAll( ActionMapping mapping, ActionForm form,
    								  PortletRequest portletRequest)
    throws Exception
    {
    	if (logger.isLogging(111)) {
    		logger.entry(111, "collapseAll", mapping, form);
    	}
        StateBean stateBean = StateBean.getState(portletRequest);
        stateBean.removeShowFilterPanel();
        ScorecardUtil.removeHighlightedObject(portletRequest, false);
        
        // The scorecard is rebuilt only when something is expanded. With nothing expanded this
        // action only closes the filter panel and clears the highlight.
        if (stateBean.getAllExpandedObjects() != null && stateBean.getAllExpandedObjects().size() > 0)
        {
        	// drop all expanded objects, then rebuild the scorecard
        	stateBean.removeAllExpandedObjects();
        	ScorecardTable._refreshScorecard(portletRequest, true);
        }
        
        if (logger.isLogging(111)) {
        	logger.exit(111, "collapseAll");
        }
        return mapping.findForward( "success");
    }
        
    /**
     * Switches between normal and accessible menus, then rebuilds the scorecard so the table
     * reflects the new mode.
     */
    public ActionForward toggleAccessibleMenus( ActionMapping mapping, ActionForm form,
			  PortletRequest portletRequest)
	throws Exception
	{
    	if (logger.isLogging(111)) {
    		logger.entry(111, "toggleAccessibleMenus", mapping, form);
    	}
    	StateBean.getState(portletRequest).removeShowFilterPanel();
    	ScorecardUtil.removeHighlightedObject(portletRequest, false);
    	// The current flag is read and its negation written back, so each call flips the setting.
    	// Two calls in a row restore the original mode.
    	BPMUtil.setToggledToAccessibleMenus(portletRequest, !BPMUtil.isToggledToAccessibleMenus(portletRequest));
    	ScorecardTable._refreshScorecard(portletRequest, true);

    	if (logger.isLogging(111)) {
    		logger.exit(111, "toggleAccessibleMenus");
    	}
    	return mapping.findForward( "success");
	}
    
    /**
     * Loads a class given the class name.
     *
     * @param className This will be a fully-qualified class name, such as java.lang.String.
     *
     * @return The Class object for that class.
     *
     * @throws NoClassDefFoundError If the class cannot be found.
     */
    static Class loadClass( String className )
    {
        try
        {
            return Class.forName( className );
        }
        catch (ClassNotFoundException e)
        {
            // ClassNotFoundException is wrapped in an unchecked Error, so it can be thrown from
            // the static logger initialiser without a throws clause. The original exception is
            // kept as the cause. initCause returns Throwable, which is why the cast is needed.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
}
