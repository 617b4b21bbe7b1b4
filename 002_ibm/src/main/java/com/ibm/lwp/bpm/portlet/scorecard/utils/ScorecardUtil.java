/*
 * Builds and maintains the node tree behind the scorecard portlet's table: perspectives at level
 * 0, objectives and initiatives below them, and section headers that group a level-1 objective's
 * subobjectives, alignments and initiatives. Each node's path is its parent's path joined with
 * "|", and that path is the key into the StateBean taken from the request, which records expanded
 * nodes and cached child lists. Adding an execution node resolves the user's submit permission
 * once per execution through the ExecutionContext cache. For level-1 nodes it also records
 * out-of-alignment names and approval flags in the StateBean. Further helpers repeat perspective
 * rows at page breaks, pick the start page for a new objective, build annotation parameter sets
 * and prune the comment-indicator cache.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.CommentIndicator;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.LabelSelector;
import com.ibm.lwp.bpm.portlet.scorecard.objectloaders.BPMObjectLoaderObjective;
import com.ibm.lwp.bpm.portlet.scorecard.objectloaders.BPMObjectLoaderPerspective;
import com.ibm.lwp.bpm.portlet.scorecard.objectloaders.BPMObjectLoaderSectionHeader;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectExpandable;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectObjective;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectPerspective;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectSectionHeader;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryScorecardHelper;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Utility function class for Scorecard
 * 
 */
public class ScorecardUtil
{
	
	/**
	 * Shared class-wide logger. Every method guards its entry, exit and text calls with isLogging,
	 * so the message StringBuffers are only built when that level is enabled.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil.class);
	
	private static final String COPYRIGHT 
	= "Licensed Materials - Property of Example Corp, 5724-S28, " +
        "\u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights -" +
        " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Get the name of a scorecard
     * @param locale the locale
     * @param tmpName the scorecard name
     * @return the scorecard name formatted
     */
    public static String getScorecardName(Locale locale, String tmpName)
    {
        if(logger.isLogging(111))
        { logger.entry(111, "getScorecardName"); }

        // A null or empty name falls back to the localized label for key
        // "wbse.scorecard.text.primary" from the "nls.ObjectiveResources" bundle for the given
        // locale. Any other name is returned unchanged: "Sales" stays "Sales", while "" becomes
        // that label.
        String scorecardName = tmpName;
        if (scorecardName == null || scorecardName.length() == 0) 
        {
            LabelSelector ls = new LabelSelector("nls.ObjectiveResources", locale);
            String nameString = ls.getLabelByKey("wbse.scorecard.text.primary");
            scorecardName = nameString;
        }
        if(logger.isLogging(111))
        { logger.exit(111, "getScorecardName"); }
        return scorecardName;
    }
    
    /**
     * check if the given execution is out of alignment (Not linked to any objective)
     * @param request the PortletRequest object
     * @param state the StateBean object
     * @param bpmobj the BPMObject for the execution
     * @param hasPermission whether the user has permission to submit this execution
     */
    public static void checkAlignment(PortletRequest request, StateBean state, BPMObjective bpmobj, boolean hasPermission)
    {
        if(logger.isLogging(111))
        { logger.entry(111, "checkAlignment", bpmobj); }

        // Alignment is only examined for executions in the working or rejected state. For every
        // other state the method does nothing beyond logging.
        if((bpmobj.getState() == BPMObjective.STATE_WORKING) || (bpmobj.getState() == BPMObjective.STATE_REJECTED))
        { // it should check out-of-alignment only when user has the permission to submit or it is not shared 
            // execution
        	boolean bIsSharedExecution = ExecutionShareUtil.isSharedExecution(request,bpmobj.getObjectID());
        	// A shared execution is checked only when the caller has submit permission. An
        	// execution that is not shared is always checked, whatever hasPermission says.
        	boolean bCheckAlignment = false;
        	if(bIsSharedExecution)
        	{
        		if(hasPermission)
        		{ bCheckAlignment = true; }
        		else
        		{ bCheckAlignment = false; }
        	}
        	else
        	{ bCheckAlignment = true; }
        	
        	if(bCheckAlignment)
        	{
                try
                {
                    // Fetches the linkages whose source is this execution. A null result is
                    // treated like an empty list, so the execution then counts as out of
                    // alignment.
                    List linkages = QueryLinkageHelper.findLinkagesByFromExecutionOID(request, 1, bpmobj.getObjectID());
                    boolean bHasNoAlignment = true;
                
                    if(linkages != null)
                    {
                        BPMCompLinkage link = null;
                        for(int i=0;i<linkages.size();++i)
                        {
                            link = (BPMCompLinkage)linkages.get(i);
                            if(logger.isLogging(111))
                            {
                            	StringBuffer strBfr = new StringBuffer();
                            	strBfr.append("linkage from ");
                            	strBfr.append(link.getFrom_OID());
                            	strBfr.append(" to ");
                            	strBfr.append(link.getTo_OID());
                            	strBfr.append(" weight = ");
                            	strBfr.append(link.getWeight());
                            	logger.text(111, "checkAlignment",strBfr.toString());
                            }
                        	
                        	// One linkage with a nonzero weight is enough to count as aligned, and
                        	// the scan stops there. Linkages of weight 0 are ignored, so an
                        	// execution whose links all weigh 0 is still reported: weights [0, 0]
                        	// add the name, while [0, 3] do not.
                        	if(link.getWeight() != 0)
                        	{
                        		bHasNoAlignment=false;
                        		break;
                        	}
                        }
                    }
                 
                    // The name is appended to the StateBean's out-of-alignment list. This method
                    // never removes names, so repeated calls against the same state keep adding to
                    // it.
                    if(bHasNoAlignment == true)
                    { 
                       	state.addOutOfAlignmentName(bpmobj.getName());
                       	if(logger.isLogging(111))
                       	{
                			StringBuffer strBfr = new StringBuffer();
                			strBfr.append("added out of alignment name: ");
                			strBfr.append(bpmobj.getName());
                			strBfr.append("; state = ");
                			strBfr.append(bpmobj.getState());
                        	logger.text(111, "checkAlignment", strBfr.toString());
                       	}
                    }
                } 
                catch (WBPMCommandException e) 
                {
                	// Insufficient-permission failures are swallowed silently and other command
                	// failures are only logged. Either way the execution is not reported as out of
                	// alignment, because the exception skips the step that adds the name.
                	if(e.getMessageCode() != BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
                	{
                		if(logger.isLogging(100))
                		{ logger.text(100, "checkAlignment", "WBPMCommandException", e); }
                	}
                }
        	}            
        }
        if(logger.isLogging(111))
        { logger.exit(111, "checkAlignment"); }
    }
    
    /**
     * check if the given execution has any approval state 
     * @param request the PortletRequest object
     * @param state the StateBean object
     * @param bpmobj the BPMObject for the execution
     * @param hasPermission whether the user has permission to submit this execution
     */
    public static void setApprovalState(PortletRequest request, StateBean state, BPMObjective bpmobj, boolean hasPermission)
    {
        if(logger.isLogging(111))
        { logger.entry(111, "setApprovalState", bpmobj); }
        // Working or rejected executions contribute their approver names for submission. Submitted
        // ones set the "any to approve/return" flag, approved ones set the "any to reopen" flag,
        // and other states leave the StateBean untouched. The flags are only ever set to true
        // here, never cleared.
        if((bpmobj.getState() == BPMObjective.STATE_WORKING) || (bpmobj.getState() == BPMObjective.STATE_REJECTED))
        {
        	// As with the alignment check, a shared execution contributes approver names only when
        	// the caller may submit it, while an unshared one always does.
        	if(ExecutionShareUtil.isSharedExecution(request, bpmobj.getObjectID()))
        	{
        		if(hasPermission)
        		{
        		    state.addSubmitApproverNames(bpmobj.getName(), ApprovalUtil.getApproverNamesExecution(request, bpmobj));
        	    	if(logger.isLogging(111))
        	    	{
        	     		StringBuffer strBfr = new StringBuffer();
        	    		strBfr.append("added submit approver name; state = ");
        	    		strBfr.append(bpmobj.getState());
        	        	logger.text(111, "setApprovalState", strBfr.toString());
        	    	}        		
        		}
        	}
        	else
        	{
                state.addSubmitApproverNames(bpmobj.getName(), ApprovalUtil.getApproverNamesExecution(request, bpmobj));
        	    if(logger.isLogging(111))
        	    {
        			StringBuffer strBfr = new StringBuffer();
        			strBfr.append("added submit approver name; state = ");
        			strBfr.append(bpmobj.getState());
        	        logger.text(111, "setApprovalState", strBfr.toString());
        	    }
        	}
        }
        else
        {
            if(bpmobj.getState() == BPMObjective.STATE_SUBMITTED)
            {
            	state.setAnyToApproveReturn(true);
        		if(logger.isLogging(111))
        		{
        			StringBuffer strBfr = new StringBuffer();
        			strBfr.append("set any to approve to true; state = ");
        			strBfr.append(bpmobj.getState());
        			logger.text(111, "setApprovalState", strBfr.toString());
        		}
            }
            else
            {
                if(bpmobj.getState() == BPMObjective.STATE_APPROVED)
                {
                	state.setAnyToReopen(true);
            		if(logger.isLogging(111))
            		{
            			StringBuffer strBfr = new StringBuffer();
            			strBfr.append("set any to reopen to true; state = ");
            			strBfr.append(bpmobj.getState());
            	        logger.text(111, "setApprovalState", strBfr.toString());
            		}
                }
            }
        }
        if(logger.isLogging(111))
        { logger.exit(111, "setApprovalState"); }
    }
    
    public static void loadExecutionChildren(PortletRequest request, BPMObjectExpandable currParent, ArrayList children, boolean loadChildren, long timePeriodOID)
    {
    	if(logger.isLogging(111))
    	{ logger.entry(111, "loadExecutionChildren"); }
    	
        boolean hasObject = false;
        // Only an objective parent gets section headers at level 1 or has initiatives mixed into
        // its deeper child list. Any other parent is queried with a different linkage relation
        // further down.
        boolean isParentObjective = (currParent.getObjectID().getResourceType() == BPMResourceType.OBJECTIVE);
        
        StateBean state = StateBean.getState(request);
    	
        // An expanded parent has its child nodes built into the given list. A collapsed one only
        // learns whether it has any children, so its row can show an expand control without
        // loading the subtree.
        if(state.isExpandedObject(currParent.getPath()))
        {
            if(logger.isLogging(111))
            {
            	StringBuffer strBfr = new StringBuffer();
            	strBfr.append("This is an expanded object: ");
            	strBfr.append(currParent.getPath());
            	logger.text(111, "loadExecutionChildren", strBfr.toString());
            }
            
            // A level-1 objective is split into up to three section headers, appended in the fixed
            // order subobjectives, alignments, initiatives. Each is added only when the matching
            // ExecutionUtil check reports entries for the time period.
            if((currParent.getLevel() == 1) && isParentObjective)
            { // for parent that is an objective and on "level 1", load subobjective, alignments and initiatives
                if(logger.isLogging(111))
                { logger.text(111, "loadExecutionChildren", "It is an objective in level 1."); }
                
                LabelSelector ls = new LabelSelector("nls.ScorecardResources", request.getLocale());
                
                String nameString = "";
                
                BPMObjectSectionHeader sub = null;
                
                if(ExecutionUtil.hasSubExecutionChildren(request, currParent.getObjectID(), timePeriodOID))
                { // has sub objectives
                    if(logger.isLogging(111))
                    { logger.text(111, "loadExecutionChildren", "Has sub-execution."); }
                	
                    hasObject = true;
                	
                    nameString = ls.getLabelByKey("wbse.scorecard.text.subobjectives.uppercaseFirstLetter");
                    sub = createSectionHeader(currParent,nameString, BPMObjectExpandable.SECTION_SUBOBJECTIVE);
                    // Each header is appended before its own children are loaded and before the
                    // section-header loader runs. The headers' order in the list therefore follows
                    // the order of these three checks, not their labels.
                    children.add(children.size(), sub);
                    sub.loadChildren(loadChildren, request);
                    BPMObjectLoaderSectionHeader.load(request, sub, sub.getKey(), currParent.getObjectID());
                }
        		
                if(ExecutionUtil.hasAlignmentChildren(request, currParent.getObjectID(), timePeriodOID))
                { // has alignments
                    if(logger.isLogging(111))
                    { logger.text(111, "loadExecutionChildren", "Has alignment."); }
                	
                    hasObject = true;
                                		
                    nameString = ls.getLabelByKey("wbse.scorecard.text.alignments.uppercaseFirstLetter");
                    sub = createSectionHeader(currParent, nameString, BPMObjectExpandable.SECTION_ALIGNMENT);
                    children.add(children.size(), sub);
                    sub.loadChildren(loadChildren, request);
        			BPMObjectLoaderSectionHeader.load(request, sub, sub.getKey(), currParent.getObjectID());
                }
        		
                if(ExecutionUtil.hasAssociation(request, currParent.getObjectID(), timePeriodOID))
                {	// has initiative
                    if(logger.isLogging(111))
                    { logger.text(111, "loadExecutionChildren", "Has association."); }
                    	
                    hasObject = true;
                             		
                    nameString = ls.getLabelByKey("wbse.scorecard.text.initiatives.uppercaseFirstLetter");
                    sub = createSectionHeader(currParent, nameString, BPMObjectExpandable.SECTION_INITIATIVE);
                    children.add(children.size(), sub);
                    sub.loadChildren(loadChildren, request);
                    BPMObjectLoaderSectionHeader.load(request, sub, sub.getKey(), currParent.getObjectID());
                }
            }
            else
            {
                if(logger.isLogging(111))
                { logger.text(111, "loadExecutionChildren", "It is an objective NOT in level 1 or an initiative in any level."); }
                
        		// Deeper nodes, and initiatives at any level, reuse a child list cached in the
        		// StateBean under the parent's path when one exists. The cast requires the cached
        		// value to be an ArrayList.
        		List linkageList = (ArrayList)state.getChildrenList().get(currParent.getPath());
        		
        		if(linkageList == null)
        		{
        			if(logger.isLogging(111))
        			{

        				StringBuffer strBfr = new StringBuffer();
        				strBfr.append("the linkage Objective list is not in session for key: ");
        				strBfr.append(currParent.getPath());
        				logger.text(111, "loadExecutionChildren", strBfr.toString());
        			}
        			
                    if(logger.isLogging(111))
                    { logger.text(111, "loadExecutionChildren", "Load linkages (subexecutions + alignments)."); }
        			
                    // The relation argument is 1 for an objective parent and 2 otherwise. Only an
                    // objective parent also has its initiatives for the time period appended after
                    // its linkages.
                    int linkType = 1;
                    if(!isParentObjective)
                    { linkType = 2; }
        			List objectList = ExecutionUtil.findLinkagesByExecutionOIDAndActiveTimeAndRelation(request,currParent.getObjectID(), timePeriodOID,linkType);
        			
        			List initiativeList = null;
        			
        			if(isParentObjective)
        			{ initiativeList = ExecutionUtil.findInitiativesByObjectiveOIDAndActiveTime(request,currParent.getObjectID(), timePeriodOID); }
        			
        			// The freshly queried list is built locally and not written into the
        			// StateBean's child list here, so the next call for the same path without a
        			// cached entry queries again.
        			linkageList = new ArrayList();
        			if((objectList != null) && (objectList.size() > 0))
        			{ linkageList.addAll(objectList); }
        			if((initiativeList != null) && (initiativeList.size() > 0))
        			{ linkageList.addAll(initiativeList);}
        		}
        		else
        		{
        			if(logger.isLogging(111))
        			{

        				StringBuffer strBfr = new StringBuffer();
        				strBfr.append("Found the linkage objective list in session for key: ");
        				strBfr.append(currParent.getPath());
        				logger.text(111, "loadExecutionChildren", strBfr.toString());
        			}
        		}
        		
        	    // A parent whose level has reached Integer.MAX_VALUE gets no children. Below that,
        	    // any non-empty list becomes child nodes appended after the entries already in
        	    // children.
        	    if((linkageList.size() > 0) && !(currParent.getLevel() >= Integer.MAX_VALUE))
        	    {
                    if(logger.isLogging(111))
                    { logger.text(111, "loadExecutionChildren", "Add children."); }
        	    	
                    hasObject = true;
        	    	
        	    	addChildExecution(request, currParent, children, loadChildren, linkageList);
        	    }
            }
    		// hasChildren reflects only what this call added. It stays false when no section or
    		// child was found, even if the list passed in already held entries.
    		currParent.setHasChildren(hasObject);
        }
        else
        {
            if(logger.isLogging(111))
            {
            	StringBuffer strBfr = new StringBuffer();
            	strBfr.append("This is NOT an expanded object: ");
            	strBfr.append(currParent.getPath());
            	logger.text(111, "loadExecutionChildren", strBfr.toString());
            }
            
            // The collapsed case delegates entirely to ExecutionUtil.hasChildren for the same time
            // period and leaves the children list untouched.
            boolean hasChildren = false;
        	hasChildren = ExecutionUtil.hasChildren(request, currParent.getObjectID(), timePeriodOID);
        	currParent.setHasChildren(hasChildren);
        }
    	
        if(logger.isLogging(111))
        { logger.exit(111, "loadExecutionChildren"); }
    }

    public static void loadSubexecutions(PortletRequest request, BPMObjectExpandable currParent, ArrayList children, boolean loadChildren, long timePeriodOID)
    {
        if(logger.isLogging(111))
        { logger.entry(111, "loadSubexecutions"); }
        
    	// The parent's path is the cache key. loadAlignments and loadInitiatives read the same key
    	// from the same map, so whichever of the three loaders runs gets one list cached under a
    	// path.
    	String key = currParent.getPath();
    	if(logger.isLogging(111))
    	{

    		StringBuffer strBfr = new StringBuffer();
    		strBfr.append("key: ");
    		strBfr.append(key);
    		logger.text(111, "loadSubexecutions", strBfr.toString());
    	}
    	
		StateBean state = StateBean.getState(request);
		// The cast means a cached value must be an ArrayList; any other List type throws
		// ClassCastException here.
		List list = (ArrayList)state.getChildrenList().get(key);
    	
    	if(list == null)
    	{
			if(logger.isLogging(111))
			{

				StringBuffer strBfr = new StringBuffer();
				strBfr.append("subexecution list is not in session for key: ");
				strBfr.append(key);
				logger.text(111, "loadSubexecutions", strBfr.toString());
			}
			// Without a cached list, subexecutions active in the time period are queried with
			// relation 1. The result is used directly and not cached here.
			list = ExecutionUtil.findSubexecutionsByExecutionOIDAndActiveTimeAndRelation(request,currParent.getObjectID(), timePeriodOID, 1);
    	}
		else
		{
			if(logger.isLogging(111))
			{

				StringBuffer strBfr = new StringBuffer();
				strBfr.append("Found subexecution list in session for key: ");
				strBfr.append(key);
				logger.text(111, "loadSubexecutions", strBfr.toString());
			}
		}

		// A null query result adds nothing and leaves the parent's hasChildren flag as it was. A
		// non-null list, even an empty one, goes through loadChildren and its depth limit.
		if(list != null)
		{
    		if(logger.isLogging(111))
    		{

    			StringBuffer strBfr = new StringBuffer();
    			strBfr.append("Total number of subexecution: ");
    			strBfr.append(list.size());
    			logger.text(111, "loadSubexecutions", strBfr.toString());
    		}
			
			loadChildren(request, currParent,children,loadChildren,list);
		}	
        
        if(logger.isLogging(111))
        { logger.exit(111, "loadSubexecutions"); }
    }
    
    public static void loadAlignments(PortletRequest request, BPMObjectExpandable currParent, ArrayList children, boolean loadChildren, long timePeriodOID)
    {
        if(logger.isLogging(111))
        { logger.entry(111, "loadAlignments"); }
        
    	String key = currParent.getPath();
    	if(logger.isLogging(111))
    	{
    		StringBuffer strBfr = new StringBuffer();
    		strBfr.append("key: ");
    		strBfr.append(key);
    		logger.text(111, "loadAlignments", strBfr.toString());
    	}
		StateBean state = StateBean.getState(request);
		List list = (ArrayList)state.getChildrenList().get(key);
    	
    	if(list == null)
    	{
    		if(logger.isLogging(111))
    		{
    			StringBuffer strBfr = new StringBuffer();
    			strBfr.append("alignment list is not in session for key: ");
    			strBfr.append(key);
    			logger.text(111, "loadAlignments", strBfr.toString());
    		}
			
			// Same lookup as loadSubexecutions, but this one queries alignments, again with
			// relation 1 and without caching the result.
			list = ExecutionUtil.findAlignmentsByExecutionOIDAndActiveTimeAndRelation(request,currParent.getObjectID(), timePeriodOID, 1);
    	}
		else
		{
    		if(logger.isLogging(111))
    		{
    			StringBuffer strBfr = new StringBuffer();
    			strBfr.append("Found alignment list in session for key: ");
    			strBfr.append(key);
    			logger.text(111, "loadAlignments", strBfr.toString());
    		}
		}

		if(list != null)
		{
    		if(logger.isLogging(111))
    		{
    			StringBuffer strBfr = new StringBuffer();
    			strBfr.append("Total number of alignment: ");
    			strBfr.append(list.size());
    			logger.text(111, "loadAlignments", strBfr.toString());
    		}
			loadChildren(request, currParent,children,loadChildren, list);
		}
        
        if(logger.isLogging(111))
        { logger.exit(111, "loadAlignments"); }
    }
    
  public static void loadInitiatives(PortletRequest request, BPMObjectExpandable currParent, ArrayList children, boolean loadChildren, long timePeriodOID, boolean addSubExecutionInit)
    {
        if(logger.isLogging(111))
        { logger.entry(111, "loadInitiatives"); }
        
    	String key = currParent.getPath();
    	if(logger.isLogging(111))
    	{

    		StringBuffer strBfr = new StringBuffer();
    		strBfr.append("key: ");
    		strBfr.append(key);
    		logger.text(111, "loadInitiatives", strBfr.toString());
    	}
    	
		StateBean state = StateBean.getState(request);
		List list = (ArrayList)state.getChildrenList().get(key);
    	
    	if(list == null)
    	{
			if(logger.isLogging(111))
			{

				StringBuffer strBfr = new StringBuffer();
				strBfr.append("initiative list is not in session for key: ");
				strBfr.append(key);
				logger.text(111, "loadInitiatives", strBfr.toString());
			}
			
			// Initiatives linked to the objective in the time period are queried only when nothing
			// is cached. The sub-initiative filter below applies only to this freshly queried
			// list, so a cached list is used as-is whatever addSubExecutionInit says.
			list = ExecutionUtil.findInitiativesByObjectiveOIDAndActiveTime(request,currParent.getObjectID(), timePeriodOID);

			// With addSubExecutionInit false, initiatives that are themselves subexecutions are
			// dropped before nodes are built. With true, the whole query result is kept.
			if(!addSubExecutionInit)
			{
				if((list != null) && (list.size() > 0))
				{
		    		if(logger.isLogging(111))
		    		{ logger.text(111, "loadInitiatives", "Remove sub-initiatives"); }
				
					BPMObjective objective = null;
					Iterator itr = list.iterator();
                    
					try
					{
						// Removes, through the iterator, every initiative that ExecutionUtil
						// reports as a subexecution, modifying the query's list in place. For
						// example, initiatives [A, B, C] where only B is a subexecution leave [A,
						// C].
						while(itr.hasNext())
						{
							objective = (BPMObjective)itr.next();
							if(ExecutionUtil.isSubexecution(request, objective.getObjectiveID()))
							{
								if(logger.isLogging(111))
								{

									StringBuffer strBfr = new StringBuffer();
									strBfr.append("Remove sub-initiative: ");
									strBfr.append(objective.getName());
									logger.text(111, "loadInitiatives", strBfr.toString());
								}
								
								itr.remove();
							}
						} // end of while(...)
					}
					catch (WBPMCommandException e)
					{
                    	// If a check throws, the loop stops at that entry. Initiatives already
                    	// removed stay removed and the rest are kept unfiltered. The failure is
                    	// swallowed for insufficient permission and logged otherwise.
                    	if(e.getMessageCode() != BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
                    	{
                    		if(logger.isLogging(100))
                    		{ logger.text(100, "loadChildren", "WBPMCommandException", e); }
                    	}
					}
				} // end of if((list != null) && (list.size() > 0))
			} // end of if(!addSubExecutionInit)
    	}
		else
		{
    		if(logger.isLogging(111))
    		{

    			StringBuffer strBfr = new StringBuffer();
    			strBfr.append("Found initiative list in session for key: ");
    			strBfr.append(key);
    			logger.text(111, "loadInitiatives", strBfr.toString());
    		}
		}
    	
		if(list != null)
		{
    		if(logger.isLogging(111))
    		{
    			StringBuffer strBfr = new StringBuffer();
    			strBfr.append("Total number of initiative: ");
    			strBfr.append(list.size());
    			logger.text(111, "loadInitiatives", strBfr.toString());
    		}
			loadChildren(request, currParent,children,loadChildren, list);
		}
        
        if(logger.isLogging(111))
        { logger.exit(111, "loadInitiatives"); }
    }	

    /**
     * Load the children of the given parent object which is an objective
     * @param request the request object
     * @param currParent the parent object which is objective type
     * @param children the array list for the children
     * @param loadChildren whether we have need to load children of the children
     * @param objectList the object list IMPORTANT!!! this should be objective list!
     */
    public static void loadChildren(PortletRequest request, BPMObjectExpandable currParent, ArrayList children, boolean loadChildren, List objectList)
    {
    	if(logger.isLogging(111))
    	{ logger.entry(111, "loadChildren"); }

        // Integer.MAX_VALUE acts as the depth limit: a parent at that level is marked as having no
        // children and the list is ignored. Any lower level appends one node per objective via
        // addChildExecution.
        if(currParent.getLevel() >= Integer.MAX_VALUE)
        { currParent.setHasChildren(false); }
        else
        { addChildExecution(request, currParent,children,loadChildren,objectList); }
        
        
    	if(logger.isLogging(111))
    	{ logger.exit(111, "loadChildren"); }
        
    }
    
    /**
     * Create and add a BPMObjectObjective object as child for each objective in the list
     * @param request the request object
     * @param currParent the parent object
     * @param children the array list for the children
     * @param loadChildren whether we would need to load children of the children
     * @param objectList the objective list
     */
    public static void addChildExecution(PortletRequest request, BPMObjectExpandable currParent, ArrayList children, boolean loadChildren, List objectList)
    {
    	if(logger.isLogging(111))
    	{ logger.entry(111, "addChildExecution"); }

        // A null or empty list adds nothing. Each element must be a BPMObjective or the cast
        // fails, and every node is appended at the current end of children, so the list's order is
        // kept.
        if((objectList != null) && (objectList.size() > 0))
        {
            BPMObjective objective = null;
            for(int i=0;i<objectList.size();++i)
            {
                objective = (BPMObjective)objectList.get(i);
                // Each node is handed the StateBean from the request, so level-1 alignment and
                // approval results accumulate in that state.
                addChildExecution(request, StateBean.getState(request), objective, currParent, children, loadChildren);
            }
        }

    	if(logger.isLogging(111))
    	{ logger.exit(111, "addChildExecution"); }
    }
    
    /**
     * Create a section header
     * @param parent the parent object
     * @param sectionName the section name
     * @param type the section type
     * @return the section header
     */
    private static BPMObjectSectionHeader createSectionHeader(BPMObjectExpandable parent, String sectionName, int type)
    {
    	if(logger.isLogging(111))
    	{ logger.entry(111, "BPMObjectSectionHeader"); }
    	
        // The header reuses the parent's object key. It takes its perspective OID from the
        // parent's own parent, which must therefore be a BPMObjectExpandable.
        BPMObjectSectionHeader sub = new BPMObjectSectionHeader(BPMObjectKey.getBPMObjectKey(parent.getObjectID()));
        sub.setRelation(BPMObjectImpl.CHILD);
        sub.setHasChildren(true);
        sub.setDisplayName(sectionName);
        sub.setParent(parent);
        sub.setType(type);
        sub.setPerspectiveOID(((BPMObjectExpandable)parent.getParent()).getPerspectiveOID());
        String path = parent.getPath();
        // The path extends the parent's path with the section label: parent path "12|34" and label
        // "Alignments" give "12|34|Alignments". Because loadExecutionChildren passes localized
        // labels, the same header's path depends on the request locale.
        StringBuffer strBfr = new StringBuffer();
		strBfr.append(path);
		strBfr.append("|");
		strBfr.append(sectionName);
        sub.setPath(strBfr.toString());
        // Level is one below the parent. Unlike addChildSectionHeader, there is no depth-limit
        // check and no loader call here; loadExecutionChildren runs the loader itself after adding
        // the header.
        sub.setLevel(parent.getLevel() + 1);
        
        // set section type within the level 1
        if(type == BPMObjectExpandable.SECTION_SUBOBJECTIVE)
        { sub.setSection(BPMObjectExpandable.SUBOBJECTIVES); }
        else if(type == BPMObjectExpandable.SECTION_ALIGNMENT)
        { sub.setSection(BPMObjectExpandable.ALIGNMENTS); }
        else if(type == BPMObjectExpandable.SECTION_INITIATIVE)
        { sub.setSection(BPMObjectExpandable.INITIATIVES); }

    	if(logger.isLogging(111))
    	{ logger.exit(111, "BPMObjectSectionHeader"); }
        
        return sub;
    }
    
    
    /**
     * Create and add a BPMObjectObjective object as child
     * @param request the PortletRequest object
     * @param scorecardState the StateBean object
     * @param child the objective
     * @param parent the parent object
     * @param children the array list for the children
     * @param loadChildren whether we would need to load children of the children
     */
    public static void addChildExecution(PortletRequest request, StateBean scorecardState, BPMObjective child, BPMObject parent, ArrayList children, boolean loadChildren )
    {
    	// Appends at the end of children by passing the current size as the insert position.
    	addChildExecution(request, scorecardState, child, parent, children, loadChildren, children.size());
    }
	
	/**
	 *  Create and add a BPMObjectObjective object as child
	 * @param request the PortletRequest object
	 * @param scorecardState the StateBean object
	 * @param child the objective
	 * @param parent the parent object
	 * @param children the array list for the children
	 * @param loadChildren whether we would need to load children of the children
	 * @param pos the position value
	 */
    public static void addChildExecution(PortletRequest request, StateBean scorecardState, BPMObjective child, BPMObject parent, ArrayList children, boolean loadChildren, int pos )
    {
		if(logger.isLogging(111))
		{ logger.entry(111, "addChildExecution"); }

        // The node key and the path segment come from getObjectID, while the permission cache
        // below is keyed by getObjectiveID. Parent path "12|34" and child OID string "56" give the
        // path "12|34|56".
        BPMObjectObjective obj = new BPMObjectObjective(BPMObjectKey.getBPMObjectKey(child.getObjectID()));
        obj.setDisplayName(child.getName());
        obj.setParent(parent);
        obj.setPerspectiveOID(((BPMObjectExpandable)parent).getPerspectiveOID());
        StringBuffer strBfr = new StringBuffer();
		strBfr.append(((BPMObjectExpandable)parent).getPath());
		strBfr.append("|");
		strBfr.append(BPMDBUtil.getStringObjectID(child.getObjectID()));
        obj.setPath(strBfr.toString());
        // Any type other than TYPE_OBJECTIVE becomes an initiative node.
        if(child.getType() == BPMObjective.TYPE_OBJECTIVE)
        { obj.setType(BPMObjectExpandable.OBJECTIVE); }
        else
        { obj.setType(BPMObjectExpandable.INITIATIVE); }
        obj.setLevel(((BPMObjectExpandable)parent).getLevel() + 1);
        
        // Only a level-1 node that is not an initiative gets the DEFAULT relation. Initiatives at
        // level 1 and all deeper nodes are CHILD.
        if((obj.getLevel() == 1) && (child.getType() != BPMObjective.TYPE_INITIATIVE))
        { obj.setRelation(BPMObjectImpl.DEFAULT); }
        else
        { obj.setRelation(BPMObjectImpl.CHILD); }
        
        // Level-1 initiatives go into the INITIATIVES section and other level-1 nodes into
        // UNDEFINE. Deeper nodes inherit the parent's section, so everything under a section
        // header carries that header's section.
        if(obj.getLevel() == 1)
        {
        	if(child.getType() == BPMObjective.TYPE_INITIATIVE)
        	{ obj.setSection(BPMObjectExpandable.INITIATIVES); }
        	else
        	{  obj.setSection(BPMObjectExpandable.UNDEFINE); }
        }
        else
        { obj.setSection(((BPMObjectExpandable)parent).getSection()); }
        
        // At the depth limit the node is marked childless and its children are not loaded.
        if(obj.getLevel() >= Integer.MAX_VALUE)
        { obj.setHasChildren(false); }
        
        // The node is inserted at pos before its children and display data are loaded. pos must
        // lie between 0 and the list size, otherwise ArrayList.add throws
        // IndexOutOfBoundsException.
        children.add(pos, obj);
        
        if(obj.getLevel() < Integer.MAX_VALUE && loadChildren)
        { obj.loadChildren(loadChildren, request); }
        
        // Populates the node's display data from the objective. This runs for every node,
        // including those at the depth limit.
        BPMObjectLoaderObjective.load(request, obj, obj.getKey(), child);
		
		String strExecutionOID = BPMDBUtil.getStringObjectID(child.getObjectiveID());
		boolean hasPermission = false;
    	if(logger.isLogging(111))
    	{

    		strBfr = new StringBuffer();
    		strBfr.append("Check has_submit_permission for objective: ");
    		strBfr.append(strExecutionOID);
    		logger.text(111, "addChildExecution", strBfr.toString());
    	}
		// Submit permission is computed once per execution OID and stored as a Boolean in the
		// ExecutionContext map. Later nodes for the same execution in that context read the cached
		// value instead of calling ApprovalUtil again.
		if(ExecutionContext.getContext(request).getHasSubmitExecutionPermissionList().get(strExecutionOID) == null) 
		{
	    	if(logger.isLogging(111))
	    	{ logger.text(111, "addChildExecution", "has_submit_permission is not in cache"); }
			
			hasPermission = ApprovalUtil.hasSubmitExecutionPermissions(request, child);
			ExecutionContext.getContext(request).getHasSubmitExecutionPermissionList().put(strExecutionOID, new Boolean(hasPermission));
		}
		else
		{
	    	if(logger.isLogging(111))
	    	{ logger.text(111, "addChildExecution", "has_submit_permission is in cache"); }
	    	
			hasPermission = ((Boolean)ExecutionContext.getContext(request).getHasSubmitExecutionPermissionList().get(strExecutionOID)).booleanValue();
		}
		
    	if(logger.isLogging(111))
    	{

    		strBfr = new StringBuffer();
    		strBfr.append("has_submit_permission: ");
    		strBfr.append(hasPermission);
    		logger.text(111, "addChildExecution", strBfr.toString());
    	}
    	
        // Only level-1 nodes feed the StateBean's alignment and approval summaries: objectives get
        // both checks, initiatives only the approval check.
        if(obj.getLevel() == 1)
        { // for level 1 part, we add alignment checking and approval state checking
            if(child.getType() == BPMObjective.TYPE_OBJECTIVE)
            { // only for objective, we need to check the alignment
            	checkAlignment(request, scorecardState, child, hasPermission);
            }
            
            setApprovalState(request, scorecardState, child, hasPermission);
        	    
        }

        if(logger.isLogging(111))
        { logger.exit(111, "addChildExecution"); }
    }
    
    /**
     * Add a child (objective or initiative) to the expandable by using its section name
     * @param request PortletRequest
     * @param parent the BPMObjectExpandable
     * @param objective  the BPMObjective
     * @param sectionName  the section name
     * @return the result flag
     */
    public static boolean addChildExecution(PortletRequest request, BPMObjectExpandable parent, BPMObjective objective, String sectionName)
    {
        if(logger.isLogging(111))
        { logger.entry(111, "addChildExecution"); }
        
        // Inserts a single new objective or initiative into an already built tree at its
        // alphabetical position and marks the nodes on the way as expanded. Returns false only
        // when the parent is at level 1 or deeper and its execution cannot be found; otherwise it
        // returns true.
        boolean ret = true;
    	
        StateBean scorecardState = StateBean.getState(request);
        
        BPMObjectExpandable curChild = null;
        BPMObjectExpandable sectionHeader = null;
        boolean addedFlag = false;
        int index = 0;
        
        BPMObjective searchObj = null;
        if(parent.getLevel() >= 1)
        { // Parent is Objective or Intitative
            if(logger.isLogging(111))
            { logger.text(111, "addChildExecution", "Parent is objective or intitative"); }

            // The query time is derived from the StateBean's time-period end date, which must be
            // set and be a Date. The parent is fetched with status and trend data so its row can
            // be reloaded after the insert.
            long timePeriod = (((Date) scorecardState.getTimePeriodEndDate()).getTime());
            
    		// check if this parent objective is a shared execution
    		boolean isSharedExecution = ExecutionShareUtil.isSharedExecution(request,parent.getObjectID());
    		
            try
            {//we need to load this objective else the children will be displayed and also where children in turn are not listed as children
                searchObj = QueryExecutionHelper.findExecutionByExecutionOIDAndReportTypeAndQueryTime(request, parent.getObjectID(), QueryBPMObjectiveCommand.STATUS_AND_TREND, TimeUtil.getQueryTime(timePeriod),isSharedExecution);
                if(searchObj == null)
                {
                    if(logger.isLogging(111))
                    { logger.exit(111, "addChildExecution", "Can not find the parent object from database."); }
                    ret = false;
                    return ret;
                }
            }
            catch (WBPMCommandException e)
            { 
            	// On a command failure searchObj stays null and the method carries on with the
            	// insert. Insufficient-permission failures are not even logged.
            	if(e.getMessageCode() != BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
            	{
            		if(logger.isLogging(100))
            		{ logger.text(100, "addChildExecution", "WBPMCommandException", e); }
            	}
            }
        }

        // For a perspective parent, the new node goes before the first child whose display name
        // compares greater than or equal to the objective's name. Children "Alpha" and "Gamma"
        // with new "Beta" give position 1; with no such child the node is appended. The comparison
        // is String.compareTo, so it is case-sensitive.
        if(parent.getLevel() == 0)
        { // parent is perspective
            if(logger.isLogging(111))
            { logger.text(111, "addChildExecution", "Parent is perspective"); }

        	ArrayList children = parent.getChildren();
        	
        	// we have to add the initiative to the right position
        	int pos = children.size();
        	// Every existing child of the perspective must be a BPMObjectObjective for the
        	// display-name cast to succeed.
        	for(int i=0;i<children.size();++i)
        	{
        		BPMObjectExpandable t= (BPMObjectExpandable)children.get(i);

        		String sTemp1 = ((BPMObjectObjective) t).getDisplayName();
        		String sRef = objective.getName();

        		if(sTemp1.compareTo(sRef) >= 0)
        		{
        			pos = i;
        			break;
        		}
        	}

     		// False is passed for loadChildren, so the inserted node's own children are not
     		// loaded.
     		addChildExecution(request, scorecardState, objective, (BPMObject)parent, parent.getChildren(), false, pos);
        }
        else
        {
        	if(parent.getLevel() == 1)
        	{ // parent is objective in level 1, we can find the correspondent section type from objective
                if(logger.isLogging(111))
                {
                	StringBuffer strBfr = new StringBuffer();
                	strBfr.append("Add the parent ");
                	strBfr.append(parent.getPath());
                	strBfr.append(" to the expanded object list.");
                	logger.text(111, "addChildExecution", strBfr.toString());
                }
        		
                // set this parent to be expanded
                scorecardState.expandObject(parent.getPath());
                
        		// sectionName is matched against the fixed labels "Subobjectives", "Alignments"
        		// and "Initiatives". Any other text leaves typeRef at UNDEFINE, so only a child
        		// whose section is UNDEFINE could match below.
        		int typeRef = BPMObjectExpandable.UNDEFINE;
        		
        		if(sectionName.equals("Subobjectives")) // LABEL
        		{ typeRef = BPMObjectExpandable.SECTION_SUBOBJECTIVE; }
        		else if(sectionName.equals("Alignments")) // LABEL
        		{ typeRef = BPMObjectExpandable.SECTION_ALIGNMENT; }
        		else if(sectionName.equals("Initiatives")) // LABEL
        		{ typeRef = BPMObjectExpandable.SECTION_INITIATIVE; }

				ArrayList children = parent.getChildren();
				// Looks for the first child of the level-1 parent whose section equals typeRef. It
				// inserts the objective into that section's children by the same alphabetical
				// rule, appends it when every name sorts before it, and marks the section header
				// as expanded.
				for(int i=0;i<children.size();++i)
				{
					BPMObjectExpandable t= (BPMObjectExpandable)children.get(i);
					if(t.getSection() != typeRef)
					{ continue; }
					else
					{
						// we have found the correspondent section, and then we have to add this initiative to the right
						// position
						ArrayList section = t.getChildren();
						
						sectionHeader = t;
						
	                    if(logger.isLogging(111))
	                    {
	                    	StringBuffer strBfr = new StringBuffer();
                        	strBfr.append("Add the Section Header ");
                        	strBfr.append(sectionHeader.getPath());
                        	strBfr.append(" to the expanded object list.");
	                    	logger.text(111, "addChildExecution", strBfr.toString());
	                    }
	            		
	                    // set this parent to be expanded
	                    scorecardState.expandObject(sectionHeader.getPath());
	                    
						for(int j=0;j<section.size();++j)
						{
							BPMObjectExpandable object = (BPMObjectExpandable)section.get(j);
							String sTemp1 = ((BPMObjectObjective) object).getDisplayName();

							String sRef = objective.getName();
							if(sTemp1.compareTo(sRef) >= 0)
							{
								// add to the right position
								addChildExecution(request, scorecardState, objective, (BPMObject)children.get(i), section, false, j);
								addedFlag = true;
								break;
							}
						}

						if(!addedFlag)
						{ // to the tail
							addChildExecution(request, scorecardState, objective, (BPMObject)children.get(i), section, false);
							addedFlag = true;
						}
						break;
					}
				}
				
				// section has NOT been created, create it
				if(!addedFlag)
				{
					// When no matching section exists, a new header is placed before the first
					// child whose display name compares greater than or equal to sectionName.
					// Every child here must be a BPMObjectSectionHeader. Headers "Alignments" and
					// "Subobjectives" with section "Initiatives" give position 1.
					int pos = children.size();
					for(index = 0; index < children.size(); index++)
					{
						BPMObjectExpandable t = (BPMObjectExpandable)children.get(index);

						String sTemp1 = ((BPMObjectSectionHeader)t).getDisplayName();
						if(sTemp1.compareTo(sectionName) >= 0)
						{
							pos = index;
							break;
						}
					}

					// index stays below the size only when the loop broke early. In that case pos
					// equals index, so the header just inserted is read back from that same index
					// and marked expanded.
					if(index < children.size())
					{
						// add section header to the right position
						addChildSectionHeader(request, parent, parent.getChildren(), false, sectionName, typeRef, pos);
						
            			sectionHeader = (BPMObjectExpandable)parent.getChildren().get(index);
                    if(logger.isLogging(111))
                    {
                    	StringBuffer strBfr = new StringBuffer();
                    	strBfr.append("Add the Section Header ");
                    	strBfr.append(sectionHeader.getPath());
                    	strBfr.append(" to the expanded object list.");
                    	logger.text(111, "addChildExecution", strBfr.toString());
                    }
						
			            // set this parent to be expanded
			            scorecardState.expandObject(sectionHeader.getPath());
			            addedFlag = true;
					}
				}
				
				// When no header sorts after sectionName, the new header is appended and read back
				// as the last child.
				if(!addedFlag)
				{ // to the tail
                    addChildSectionHeader(request, parent, parent.getChildren(), false, sectionName, typeRef);
                    
					sectionHeader = (BPMObjectExpandable)parent.getChildren().get(parent.getChildren().size() - 1);
	                    if(logger.isLogging(111))
	                    {
	                    	StringBuffer strBfr = new StringBuffer();
	                    	strBfr.append("Add the Section Header ");
	                    	strBfr.append(sectionHeader.getPath());
	                    	strBfr.append(" to the expanded object list.");
	                    	logger.text(111, "addChildExecution", strBfr.toString());
	                    }     
					// set this parent to be expanded
					scorecardState.expandObject(sectionHeader.getPath());
					addedFlag = true;
				}

				// always load initiative in section header 
				
				BPMObjectLoaderSectionHeader.load(request, sectionHeader, sectionHeader.getKey(), parent.getObjectID());
				
            	// Both rows are refreshed after the insert: the section header is reloaded with
            	// the parent's object ID, and the parent is reloaded from the queried searchObj.
            	BPMObjectLoaderObjective.load(request, parent, parent.getKey(), searchObj);
        	}
        	else
        	{ // parent is section header or objective or intitative
                if(logger.isLogging(111))
                { logger.text(111, "addChildExecution", "Parent is section header or objective or intitative"); }
                
                // A deeper parent (a section header or a node below level 1) gets the objective in
                // alphabetical position among its own children. A parent at the depth limit is
                // only marked childless.
                if(parent.getLevel() >= Integer.MAX_VALUE)
                { parent.setHasChildren(false); }
                else 
                {
                    // set this parent to be expanded
                    if(logger.isLogging(111))
                    {
                    	StringBuffer strBfr = new StringBuffer();
                    	strBfr.append("Add the parent ");
                    	strBfr.append(parent.getPath());
                    	strBfr.append(" to the expanded object list.");
                    	logger.text(111, "addChildExecution", strBfr.toString());
                    }
                    
            		// The parent's path is recorded as expanded before the insert, so it stays
            		// open with the new child.
            		scorecardState.expandObject(parent.getPath());
                	
                	BPMObjectExpandable curParent = null;
            	
                	ArrayList children = parent.getChildren();
                	// Each existing child must be a BPMObjectObjective. Insertion uses the same
                	// compareTo rule, so "Beta" goes before an existing "Delta".
                	for(int i=0;i<children.size();++i)
                	{
                		curParent= (BPMObjectExpandable)children.get(i);

                    	String sTemp1 = ((BPMObjectObjective) curParent).getDisplayName();

                    	String sRef = objective.getName();

                    	if(sTemp1.compareTo(sRef) >= 0)
                    	{ // add to the right position
                    	        
                    		addChildExecution(request, scorecardState, objective, (BPMObject)children.get(i), children, false, i);
                    		addedFlag = true;
                    	    break;
                    	}
                	}

                	if(!addedFlag)
                	{ // to the tail
                		addChildExecution(request, scorecardState, objective, curParent, children, false);
                		addedFlag = true;
                	}
                }
        	}
        }

        if(logger.isLogging(111))
        { logger.exit(111, "addChildExecution"); }
        
    	return ret;
    }
    
    /**
     * Create and add a BPMObject object as child .
     * @param request the PortletRequest object
     * @param scorecardState the StateBean object
     * @param child the perspective
     * @param parent the parent object
     * @param children the array list for the children
     * @param loadChildren whether we would need to load children of the children
     */
    public static void addChildPerspective(PortletRequest request, StateBean scorecardState, BPMPerspective child, BPMObject parent, ArrayList children, boolean loadChildren, int pos )
    {
		if(logger.isLogging(111))
		{ logger.entry(111, "addChildPerspective_BPMObjectScorecard"); }
		
    	
        // The perspective is a level-0 root: its path is just its own OID string and its
        // perspective OID is its own object ID, so every descendant's path starts with that
        // string.
        BPMObjectPerspective obj = new BPMObjectPerspective(BPMObjectKey.getBPMObjectKey(child.getObjectID()));

        obj.setRelation(BPMObjectImpl.PARENT);
        obj.setDisplayName(child.getName());
        obj.setParent(parent);
        obj.setPath(BPMDBUtil.getStringObjectID(child.getObjectID()));
        obj.setPerspectiveOID(child.getObjectID());
        obj.setLevel(0);
        obj.setType(BPMObjectExpandable.PERSPECTIVE);
        
        // Children are loaded before insertion because the decision below depends on them. A
        // perspective with no children is never added to the list, and its loader is never run.
        obj.loadChildren(loadChildren, request);
    	
        if(obj.hasChildren())
        { // only display the perspective which has children
        	children.add(pos, obj);
        	BPMObjectLoaderPerspective.load(request, obj, obj.getKey(), child);
        }
        
		if(logger.isLogging(111))
		{ logger.exit(111, "addChildPerspective_BPMObjectScorecard"); }
    }
    
    /**
     * Add a section header as child 
     * @param request the PortletRequest object
     * @param parent the object which is going to be the parent
     * @param children the children list
     * @param loadChildren whether we need to load children of children
     * @param the section header name
     * @param the section tyep
     */
    public static void addChildSectionHeader(PortletRequest request, BPMObject parent, ArrayList children, boolean loadChildren, String sectionName, int type)
    {
		// Appends by using the current list size as the position.
		addChildSectionHeader(request, parent, children, loadChildren, sectionName, type, children.size());
    }
    
    /**
     * Add a section header as child 
     * @param request the PortletRequest object
     * @param parent the object which is going to be the parent
     * @param children the children list
     * @param loadChildren whether we need to load children of children
     * @param the section header name
     * @param the section tyep
     * @param pos the position
     */
   public static void addChildSectionHeader(PortletRequest request, BPMObject parent, ArrayList children, boolean loadChildren, String sectionName, int type, int pos)
    {
		if(logger.isLogging(111))
		{ logger.entry(111, "addChildSectionHeader"); }
		
        // Unlike createSectionHeader, this variant takes any BPMObject parent and casts it to
        // BPMObjectExpandable for path and level. The header still borrows the parent's object key
        // and reads the perspective OID from the grandparent.
        BPMObjectSectionHeader sub = new BPMObjectSectionHeader(BPMObjectKey.getBPMObjectKey(parent.getObjectID()));
        sub.setRelation(BPMObjectImpl.CHILD);
        sub.setHasChildren(true);
        sub.setDisplayName(sectionName);
        sub.setParent(parent);
        sub.setType(type);
        sub.setPerspectiveOID(((BPMObjectExpandable)parent.getParent()).getPerspectiveOID());
        String path = ((BPMObjectExpandable)parent).getPath();
        StringBuffer strBfr = new StringBuffer();
		strBfr.append(path);
		strBfr.append("|");
		strBfr.append(sectionName);
        sub.setPath(strBfr.toString());
        sub.setLevel(((BPMObjectExpandable)parent).getLevel() + 1);
        
        // set section type within the level 1
        if(type == BPMObjectExpandable.SECTION_SUBOBJECTIVE)
        { sub.setSection(BPMObjectExpandable.SUBOBJECTIVES); }
        else if(type == BPMObjectExpandable.SECTION_ALIGNMENT)
        { sub.setSection(BPMObjectExpandable.ALIGNMENTS); }
        else if(type == BPMObjectExpandable.SECTION_INITIATIVE)
        { sub.setSection(BPMObjectExpandable.INITIATIVES); }

        // At the depth limit the header is marked childless and its children are skipped, but it
        // is still inserted and loaded.
        if(sub.getLevel() >= Integer.MAX_VALUE)
        { sub.setHasChildren(false); }
                
        children.add(pos, sub);
        
        if(sub.getLevel() < Integer.MAX_VALUE)
        { sub.loadChildren(loadChildren, request); }
        
    	// The loader receives the parent's object ID, the same call loadExecutionChildren makes
    	// after adding its headers.
    	BPMObjectLoaderSectionHeader.load(request, sub, sub.getKey(), parent.getObjectID());

    	if(logger.isLogging(111))
    	{ logger.exit(111, "addChildSectionHeader"); }
    }
   
   /**
    * Check to see if it is necessary to add a perspective in last row when go back to last page
    * @param request the PortletRequest object
    * @param parent the parent object
    * @param model the base table model
    */
   public static void handlePerspectiveInLastRow(PortletRequest request, BPMObject parent, BaseTableModel model)
   {			
	   if(logger.isLogging(111))
	   { logger.entry(111, "handlePerspectiveInLastRow"); }
	   
	   // SCORECARD_ROWS_PER_PAGE is a string constant parsed here; a non-numeric value throws
	   // NumberFormatException.
	   int rowsPerPage = Integer.valueOf(ScorecardConstants.SCORECARD_ROWS_PER_PAGE).intValue();
	   // IEEEremainder returns 0 exactly when the row count is a multiple of the page size: with
	   // 10 rows per page, 20 rows give 0 and 25 rows give 5. A nonzero result means the page is
	   // not full, so a perspective earlier flagged as a page tail loses the flag and is reloaded
	   // in the regular style.
	   if(Math.IEEEremainder(model.getRowCount(), rowsPerPage) != 0)
	   {
		   if(parent instanceof BPMObjectPerspective)
		   {
    		   if(((BPMObjectPerspective)parent).isTail())
    		   { // remove the tail indicator
        		   ((BPMObjectPerspective)parent).setTail(false);

        		   // reload the given perspective in the regular style
            	   BPMObjectLoaderPerspective.load(request, parent, parent.getKey(), ((BPMObjectPerspective)parent).getDisplayName());		   
    		   }
		   }
	   }
	   
	   // repeat the perspective in the row at the page break
	   int rowNum = model.getRowCount() - 1;
	   // rowNum is the index of the last row, and a page break falls on it when it is a multiple
	   // of the page size. With 11 rows and 10 per page, rowNum is 10 and the page is full. Only
	   // an objective row arriving at that point triggers repeating its perspective.
	   boolean isPageFull = (Math.IEEEremainder(rowNum, rowsPerPage) == 0);
	   if(isPageFull && (parent instanceof BPMObjectObjective))
	   {
		   
		   if(rowNum >= 0)
		   {
	    	   BPMObject previous = (BPMObject)model.getRowData(rowNum - 1);
	    	   BPMObjectPerspective addedPerspective = null;
	    	   BPMObject parentPerspective = null;
	    	   // If the row before is itself a perspective, that row is flagged as the page tail
	    	   // and a fresh perspective with the same key is prepared to open the next page.
	    	   // Otherwise the nearest perspective ancestor of parent supplies a continuation
	    	   // copy.
	    	   if(previous instanceof BPMObjectPerspective)
	    	   {
				   parentPerspective = previous;
				   ((BPMObjectPerspective)previous).setTail(true);
				   BPMObjectLoaderPerspective.load(request, previous, previous.getKey(), ((BPMObjectPerspective)previous).getDisplayName());
				   // The new perspective copies only the key of the row before; its relation,
				   // parent, path, level and type are filled in below.
				   addedPerspective = new BPMObjectPerspective(previous.getKey());	   
	    	   }
	    	   else
	    	   {
	    		   // retrieve the parent for this parent.
	    		   parentPerspective = parent.getParent();
	    		   // Walks up through getParent until a BPMObjectPerspective or null is reached.
	    		   while((parentPerspective != null) && !(parentPerspective instanceof BPMObjectPerspective))
	    		   {
	    			   parentPerspective = parentPerspective.getParent();
	    		   }
    		   
	    		   // When no ancestor is a perspective, nothing is inserted.
	    		   if(parentPerspective != null)
	    		   {
	    			   addedPerspective = new BPMObjectPerspective(parentPerspective.getKey());
	    			   // Only the ancestor's copy is flagged as a continuation; a copy of the
	    			   // preceding row is not.
	    			   addedPerspective.setContinuation(true);
	    		   }
	    	   }

	    	   if(addedPerspective != null)
	    	   { // we have to display this perspective
	    		   addedPerspective.setRelation(BPMObjectImpl.PARENT);
	    		   addedPerspective.setParent(parentPerspective.getParent());
				   // A perspective with no key gets the OTHER_INITIATIVES path and a null
				   // perspective OID. A keyed one uses its OID string as the path and its object
				   // ID as the perspective OID, matching addChildPerspective.
				   if(parentPerspective.getKey() == null)
				   {  // set the path to a reasonable value.
					   addedPerspective.setPath(ScorecardConstants.OTHER_INITIATIVES);
					   addedPerspective.setPerspectiveOID(null);
				   }
				   else
				   {
					   addedPerspective.setPath(BPMDBUtil.getStringObjectID(parentPerspective.getObjectID()));
					   addedPerspective.setPerspectiveOID(parentPerspective.getObjectID());
				   }

	    		   addedPerspective.setLevel(0);
	    		   addedPerspective.setType(BPMObjectExpandable.PERSPECTIVE);
	    		   
				   BPMObjectLoaderPerspective.load(request, addedPerspective, addedPerspective.getKey(), ((BPMObjectPerspective)parentPerspective).getDisplayName());
				   
				   // The copy is inserted into the model at rowNum, the index of the last row.
				   model.insertRowData(rowNum, addedPerspective);
	    	   }
		   }
	   }
	   
	   if(logger.isLogging(111))
	   { logger.exit(111, "handlePerspectiveInLastRow"); }
   }
    
    public static void setStartPageForNewlyCreatedObjective(PortletRequest request, BPMObject obj, BaseTableModel model)
    {					
	   if(logger.isLogging(111))
	   { logger.entry(111, "setStartPageForNewlyCreatedObjective"); }
	   
		int rowsPerPage = Integer.valueOf(ScorecardConstants.SCORECARD_ROWS_PER_PAGE).intValue();
		// The newly created objective's ID is read from a request attribute; without it the method
		// does nothing.
		BPMObjectID objectID = (BPMObjectID)request.getAttribute(ScorecardConstants.SCORECARD_NEWLY_CREATED_OBJECTIVE);
		if(objectID != null)
		{
			// newly created objective should be an objective
			if((obj instanceof BPMObjectObjective) && (obj.getObjectID().getResourceType() == BPMResourceType.OBJECTIVE))
			{
				// Only a BPMObjectObjective whose OID has the OBJECTIVE resource type and equals
				// the attribute triggers the page selection.
				if(obj.getObjectID().equals(objectID))
				{ // we found the newly created objective
					// The start page is the integer quotient of the current row count by the page
					// size: 25 rows at 10 per page give page 2. It is stored as a string request
					// attribute.
					int page = model.getRowCount()/rowsPerPage;
					if(page >= 0)
					{ request.setAttribute(ScorecardConstants.SCORECARD_START_PAGE, String.valueOf(page)); }
				}
			}
		}
		
	   if(logger.isLogging(111))
	   { logger.exit(111, "setStartPageForNewlyCreatedObjective"); }
    }
    
    public static void setHighlightedObject(PortletRequest request)
    {
    }
    
    public static void setAnnotationParameters(String strCommentAction, PortletRequest bpmrequest)
    throws Exception
    {
    	if (logger.isLogging(111)) 
    	{
    		StringBuffer strBfr = new StringBuffer();
    		strBfr.append("action: ");
    		strBfr.append(strCommentAction);
    		logger.entry(111, "setAnnotationParameters", strBfr.toString());
    	}
    	
      // The parameters go into a Hashtable, which rejects null keys and values, so every value put
      // here must be non-null.
      Hashtable parameters = new Hashtable();

      String scorecardName = "";
      String executionName = "";

      boolean isPrimaryScorecard = true;

      BPMScorecard scorecard = null;
      BPMObjective execution = null;

      // get the object ID
      String targetObjectID = bpmrequest.getParameter(ScorecardConstants.URL_OBJECT_ID);

      // get type
      String objectType = bpmrequest.getParameter("type");

    	if (logger.isLogging(111)) 
    	{
    		StringBuffer strBfr = new StringBuffer();
    		strBfr.append("objectType: ");
    		strBfr.append(objectType);
    		logger.text(111, "setAnnotationParameters", strBfr.toString());
    	}
	  BPMObjectID owner = null;
        
      String name = "";
      BPMObjectID targetScorecardOID = null;

      // Without an object ID parameter no object-specific entries are added and owner stays null.
      // When the ID is present, the "type" parameter must be present too, because equals is called
      // on it.
      if (targetObjectID != null)
      {
        String typeStr = null;
        if (objectType.equals(ScorecardConstants.SCORECARD_STRING))
        {
          scorecard = QueryScorecardHelper.findScorecardByScorecardOIDString(targetObjectID, bpmrequest);
          if (scorecard != null)
          {
            targetScorecardOID = scorecard.getScorecardID();
              owner = scorecard.getOwner_OID();
            name = getScorecardName(bpmrequest.getLocale(), scorecard.getScorecardName());

            isPrimaryScorecard = (!scorecard.isGroupScorecard());

            // The annotation ID has the form "LAI_" + resource type + "_" + OID as a long:
            // resource type 3 and OID 42 give "LAI_3_42".
            typeStr = String.valueOf(scorecard.getScorecardID().getResourceType().intValue());
            parameters.put("object_type", typeStr);
            parameters.put(
            		"annotation_id",
            		"LAI_" + typeStr + "_" + BPMDBUtil.oidToLong(scorecard.getScorecardID()));
            parameters.put("scorecard_name", name);
            
          }
        }
        else if ((objectType.equals(ScorecardConstants.OBJECTIVE_STRING)) || (objectType.equals(ScorecardConstants.INITIATIVE_STRING)))
        {
          // execution
          scorecard = QueryScorecardHelper.findScorecardByExecutionOIDString(bpmrequest, targetObjectID, true);
          if (scorecard != null)
          {
              owner = scorecard.getOwner_OID();
            name = getScorecardName(bpmrequest.getLocale(), scorecard.getScorecardName());

            isPrimaryScorecard = (!scorecard.isGroupScorecard());

            // For an objective or initiative, the scorecard is found from the execution ID and
            // then the execution itself is fetched. targetScorecardOID ends up holding the
            // execution's objective ID, so the comment-indicator cleanup below works on the
            // execution rather than the scorecard.
            execution = QueryExecutionHelper.findExecutionByExecutionOIDString(targetObjectID, bpmrequest, true);

            if (execution != null)
            {
              targetScorecardOID = execution.getObjectiveID();
              executionName = execution.getName();

              typeStr = String.valueOf(execution.getObjectiveID().getResourceType().intValue());
              parameters.put("object_type", typeStr);
              parameters.put(
            		  "annotation_id",
            		  "LAI_" + typeStr + "_" + BPMDBUtil.oidToLong(execution.getObjectiveID()));
              parameters.put("scorecard_name", name);
            }
          }
          // execution_name is always added in this branch, as an empty string when no scorecard or
          // execution was found.
          parameters.put("execution_name", executionName);
        }
      }

      parameters.put("comment_action", strCommentAction);
      parameters.put("isPrimaryScorecard", new Boolean(isPrimaryScorecard));

	// The owner's user ID is resolved from the principal of the scorecard's owner OID, then
	// compared with the current user's ID.
	String ownerID = WpsIDUtil.getUser(
		com.ibm.lwp.bpm.security.AccessControlUtil.getPrincipal(owner).getExtUser()).getID();
	String currentID = WpsIDUtil.getUser(bpmrequest).getID();

      // user_dn is added for a group scorecard, or when the current user is not the owner.
      if (!isPrimaryScorecard || (! ownerID.equals(currentID)) ) //if not primary scorecard or its been shared
      {
        parameters.put("user_dn", ownerID);
      }

      // store comment parameters in request level
      bpmrequest.removeAttribute("bpmAnnotationInfo");
      // The Hashtable replaces any earlier annotation info stored on the request under
      // "bpmAnnotationInfo".
      bpmrequest.setAttribute("bpmAnnotationInfo", parameters);

      //cleanup only if user clicks make comment link
      if(strCommentAction.equals("make") && targetScorecardOID != null){
    	  // Only the "make" action with a resolved target touches the comment-indicator cache, and
    	  // it removes the cached indicator only when that indicator reports no comments. An
    	  // indicator with comments, or none cached, is left as it is.
    	  CommentIndicator ci = StateBean.getState(bpmrequest).getScorecardCommentIndicatorCacheManager().getScorecardCommentIndicator(targetScorecardOID);
    	  if( ci != null )	
    	  {
    		  final boolean b = ci.hasComment();
    		  if (logger.isLogging(111)) 
    		  {
    			  StringBuffer strBfr = new StringBuffer();
    			  strBfr.append("has comment: ");
    			  strBfr.append(b);
    			  logger.text(111, "setAnnotationParameters", strBfr.toString());
    		  }
    		  if( !b ){
    			  //if this object doesn't have any comments, Remove the comment Indicator entry
    	    		  if (logger.isLogging(111)) 
    	    		  {
    	    			  StringBuffer strBfr = new StringBuffer();
    	    			  strBfr.append("remove comment indicator for objectID: ");
    	    			  strBfr.append(BPMDBUtil.oidToLong(targetScorecardOID));
    	    			  logger.text(111, "setAnnotationParameters", strBfr.toString());
    	    		  }
    			  StateBean.getState(bpmrequest).getScorecardCommentIndicatorCacheManager().removeScorecardCommentIndicator(targetScorecardOID);
    		  }
    	  }

      }
      
      if( logger.isLogging(111)){
    	  dumpParameters(parameters);
      }
		
      if (logger.isLogging(111)) 
      {
    	  logger.exit(111, "setAnnotationParameters");
      }
    }

    public static void setAnnotationParameters(String strCommentAction, BPMObjective execution, BPMScorecard execution_scorecard, String strType, 
            PortletRequest bpmrequest, ArrayList params)
    throws Exception
    {
    	if (logger.isLogging(111)) 
    	{
    		StringBuffer strBfr = new StringBuffer();
    		strBfr.append("action: ");
    		strBfr.append(strCommentAction);
    		logger.entry(111, "setAnnotationParameters", strBfr.toString());
    	}

      // Same annotation rules as the request-driven variant, but the caller supplies the objects
      // and the type. The results are appended as BPMParam pairs to params in insertion order
      // rather than stored on the request.
      String executionName = "";
      String executionScorecardName = "";
      boolean isPrimaryScorecard = true; 

      // A null scorecard leaves isPrimaryScorecard true.
      if (execution_scorecard != null)
      {
        isPrimaryScorecard = !execution_scorecard.isGroupScorecard();

        // we only name if primary as in the case of shared, we have to query user registry anyway to get name
        if (isPrimaryScorecard)
        {
          executionScorecardName = getScorecardName(bpmrequest.getLocale(), execution_scorecard.getScorecardName());
        }
      }

      if (logger.isLogging(111)) 
      {
    	  StringBuffer strBfr = new StringBuffer();
    	  strBfr.append("objectType: ");
    	  strBfr.append(strType);
    	  logger.text(111, "setAnnotationParameters", strBfr.toString());
      }
	  BPMObjectID owner = null;
        
      if (strType.equals(ScorecardConstants.SCORECARD_STRING))
      {
        if (execution_scorecard != null)
        {
            BPMObjectID target_scorecardOID = execution_scorecard.getScorecardID();
            owner = execution_scorecard.getOwner_OID();
          String typeStr = String.valueOf(execution_scorecard.getScorecardID().getResourceType().intValue());
           params.add(new BPMParam("object_type", typeStr));
          String annotation_id = "LAI_"+ typeStr + "_" + BPMDBUtil.oidToLong(target_scorecardOID);
          params.add(new BPMParam("annotation_id", annotation_id));
          
          // A primary scorecard is identified to the annotation by its display name, a group
          // scorecard by its OID string.
          if( isPrimaryScorecard)  
            params.add(new BPMParam("scorecard_name", getScorecardName(bpmrequest.getLocale(), execution_scorecard.getScorecardName()) ));
          else
              params.add(new BPMParam("scorecard_oid", BPMDBUtil.getStringObjectID(execution_scorecard.getScorecardID())));
          
          params.add(new BPMParam("bpm_object_id", BPMDBUtil.getStringObjectID(target_scorecardOID)));
        }
      }
      else if ((strType.equals(ScorecardConstants.OBJECTIVE_STRING)) || (strType.equals(ScorecardConstants.INITIATIVE_STRING)))
      {
        // execution_oid is added whenever an execution is given. The type, annotation ID,
        // scorecard and bpm_object_id entries are added only when its scorecard is given too.
        if (execution != null)
        {
          BPMObjectID targetExecution = execution.getObjectiveID();
          if( execution_scorecard != null ){
              owner = execution_scorecard.getOwner_OID();
            if( execution != null){
              String typeStr = String.valueOf(execution.getObjectiveID().getResourceType().intValue());
              params.add(new BPMParam("object_type", typeStr));
              String annotation_id = "LAI_"+ typeStr + "_" + BPMDBUtil.oidToLong(execution.getObjectiveID());
              params.add(new BPMParam("annotation_id", annotation_id));
              if( isPrimaryScorecard)	
                  params.add(new BPMParam("scorecard_name", getScorecardName(bpmrequest.getLocale(), execution_scorecard.getScorecardName()) ));
              else
                  params.add(new BPMParam("scorecard_oid", BPMDBUtil.getStringObjectID(execution_scorecard.getScorecardID())));

              params.add(new BPMParam("bpm_object_id", BPMDBUtil.getStringObjectID(targetExecution)));
            }
          }
          params.add(new BPMParam("execution_oid", BPMDBUtil.getStringObjectID(execution.getObjectiveID())));
        }
      }

      // comment_action and isPrimaryScorecard, as "true" or "false", are appended on every call.
      params.add(new BPMParam("comment_action", strCommentAction));
      params.add(new BPMParam("isPrimaryScorecard", new Boolean(isPrimaryScorecard).toString()));
 
      String ownerUser =WpsIDUtil.getUser(com.ibm.lwp.bpm.security.AccessControlUtil.getPrincipal(owner).getExtUser()).getID();
      final String currentUser = WpsIDUtil.getUser(bpmrequest).getID();

      // Same owner rule as the Hashtable variant: a group scorecard, or an owner other than the
      // current user, adds user_dn.
      if (!isPrimaryScorecard || ! ownerUser.equals(currentUser) )
      {
        params.add(new BPMParam("user_dn", ownerUser));
      }

      if( logger.isLogging(111))
      {
    	  dumpParameters(params);
      }
      
      if (logger.isLogging(111)) 
      {
        logger.exit(111, "setAnnotationParameters");
      }
    }
    
    /**
     * Clear the cache for the comment indicator for the current scorecard.
     * @param id the object ID string of the execution
     * @param pr the portlet request
     */
    public static void clearCacheForCommentIndicator(String id, PortletRequest pr)
    {
        if(logger.isLogging(111)){
        	StringBuffer strBfr = new StringBuffer();
        	strBfr.append("objectIDString: ");
        	strBfr.append(id);
        	logger.entry(111, "clearCacheForCommentIndicator", strBfr.toString());
        }

        // A null ID, or one that BPMDBUtil cannot turn into an object ID, does nothing. Otherwise
        // the cached indicator for that object is removed only when it reports no comments, the
        // same rule setAnnotationParameters applies for the "make" action.
        if( id != null )
        {
            BPMObjectID executionID = BPMDBUtil.getObjectIDFromString(id);
            if( executionID != null )
            {
            	CommentIndicator ci = StateBean.getState(pr).getScorecardCommentIndicatorCacheManager().getScorecardCommentIndicator(executionID);
            	if( ci != null)	
            	{
            		final boolean b = ci.hasComment();
            		if(logger.isLogging(111)){
            		StringBuffer strBfr = new StringBuffer();
            		strBfr.append("has comment: ");
            		strBfr.append(b);
            		logger.text(111, "clearCacheForCommentIndicator", strBfr.toString());
            		}
            		if( !b )
            		{
            			//if this object doesn't have any comments, Remove the comment Indicator entry
            			if(logger.isLogging(111)){
            			StringBuffer strBfr = new StringBuffer();
            			strBfr.append("remove comment indicator for objectID: ");
            			strBfr.append(BPMDBUtil.oidToLong(executionID));
            			logger.text(111, "clearCacheForCommentIndicator", strBfr.toString());
            			}
            			StateBean.getState(pr).getScorecardCommentIndicatorCacheManager().removeScorecardCommentIndicator(executionID);
            		}
            	}
            }
            
        }
        
        if(logger.isLogging(111)){
        	logger.exit(111, "clearCacheForCommentIndicator");
        }
    }
    
    /**
     * The Hashtable's keys come back in no defined order, and each key is cast to String. This
     * dump is only called when logging is enabled.
     */
    private static void dumpParameters(Hashtable parameters)
    {
      if (logger.isLogging(111)) {
      logger.entry(111, "dumpParameters");
      }
      // for debugging, we print out the parameters
	  Enumeration e = parameters.keys();
	  String key = null;
	  Object value = null;
	  if( e != null)
	  {
		  while(e.hasMoreElements())
		  {
			  key = (String)e.nextElement();
			  value = parameters.get( key );
			  StringBuffer strBfr = new StringBuffer();
			  strBfr.append("parameter: ");
			  strBfr.append(key);
			  strBfr.append("==");
			  strBfr.append(value);
			  logger.text(111, "dumpParameters", strBfr.toString());
		  }
	  }
      if (logger.isLogging(111)) {
          logger.exit(111, "dumpParameters");
          }
    }
    
    /**
     * Logs each BPMParam's key and value in list order; a null list logs nothing.
     */
    private static void dumpParameters(ArrayList params)
    {
      if (logger.isLogging(111)) {
      logger.entry(111, "dumpParameters");
      }
      // for debugging, we print out the parameters
	  if( params != null ){
		  BPMParam param = null;
		  for(int i=0; i< params.size(); ++i){
			  param = (BPMParam)params.get(i);
	    		StringBuffer strBfr = new StringBuffer();
	    		strBfr.append("parameter: ");
	    		strBfr.append(param.getKey());
	    		strBfr.append("==");
	    		strBfr.append(param.getValue());
	    		logger.text(111, "dumpParameters", strBfr.toString());	
		  }
	  }
      if (logger.isLogging(111)) {
          logger.exit(111, "dumpParameters");
          }
    }
    
    public static void removeHighlightedObject(PortletRequest request, boolean loadChildren)
    {
	}
	
    /**
     *  Get the scorecard key from the group key, the scorecard OID and the resource type
     * @param groupKey the group key
     * @param strScorecardOID the scorecard OID
     * @param resourceType the resource type
     * @return the key
     */
     public static String getKey(String groupKey, String strScorecardOID, String resourceType)
     {
         // Joins the three parts with "_": group key "g1", scorecard OID "42" and resource type
         // "3" give "g1_42_3". A null group key makes the StringBuffer constructor throw
         // NullPointerException, while a null in either of the other two is appended as "null".
         String keyDivision = "_";
     	StringBuffer strBfr = new StringBuffer(groupKey);
     	strBfr.append(keyDivision);
         strBfr.append(strScorecardOID);
         strBfr.append(keyDivision);
         strBfr.append(resourceType);
         return strBfr.toString();
     }
}
