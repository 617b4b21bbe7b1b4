package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.CommentIndicator;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardSearch;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.objectloaders.BPMObjectLoaderObjective;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectExpandable;
import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.wpf.AnnotationTransferRequest;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 *  This utility class will assign an annotation ID to BPMUI objectID and retrieve
 *  the annotation from the representation bean
 */
public class AnnotationUtil {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, "
			+ "5724-S28, "
			+ "© Copyright Acme Software 2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Acme Software.";

	private static Logger logger = LogManager.getLogManager().getLogger(AnnotationUtil.class); 
	
	/**
	 * Find the commentable resources IDs which have a comment
	 * 
	 * @throws Exception
	 * @param annotationIDs annotation IDs
	 * @param request 
	 * @return String[], an array of annotation IDs that are commented
	 */
	public static String[] findAnnotationIDsWithComments(String[] annotationIDs, PortletRequest request) throws RemoteException, Exception {
		if (logger.isLogging(111)){
			logger.entry(111, "findAnnotationIDsWithComment(String[])");
		}
		// Stays null when the input is null or empty, and then no web service call is made.
		String[] commentAnnotationIds = null;
		
		try {
			if (annotationIDs != null && annotationIDs.length > 0) {
				if (logger.isLogging(110)){
					logger.text(110, "findAnnotationIDsWithComment(String[])", "Sending the following request");
					logger.text(110, "findAnnotationIDsWithComment(String[])", "-----------------------------");
					logger.text(110, "findAnnotationIDsWithComment(String[])", "annotationIDs = " + serializeAnnotationIDs(annotationIDs));
				}
				if (logger.isLogging(110)){
					logger.text(110, "findAnnotationIDsWithComment(String[])","query annotation status...");
				}
				// Timing is measured only so the duration can be logged.
				long beginTime = System.currentTimeMillis();
				commentAnnotationIds = StateBean.getState(request).getAnnotationProxy(request).queryAnnotationStatus(annotationIDs);
				long endTime = System.currentTimeMillis();
				long totalTime = endTime - beginTime;
				if (logger.isLogging(110)){
					logger.text(110, "findAnnotationIDsWithComment(String[])", "Recieved the following response");
					logger.text(110, "findAnnotationIDsWithComment(String[])", "-----------------------------");
					logger.text(110, "findAnnotationIDsWithComment(String[])", "annotationIDs with comments = "+serializeAnnotationIDs(commentAnnotationIds));
				}
			
				if (logger.isLogging(110)){
					logger.text(110, "findAnnotationIDsWithComment(String[])", "Time to take to run web service: " + totalTime);
				}
			}
		} catch (RemoteException re) {
			// Both handlers rethrow after printing, so callers still see every failure.
			re.printStackTrace();
			throw re;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		
		if (logger.isLogging(111)){
			logger.exit(111, "findAnnotationIDsWithComment(String[])");
		}
		return commentAnnotationIds;
	}
	
    /** Set the scorecard comment indicator(SCI) cache manager 
	    * with the scoreCard comment indicators by using the objective list.
	    * This is implemeted in this way to reduce the access (expensive access) to Annotation WebService API,
	    * otherwise, will have to check one by one.
	    *
	    * @param objectiveList - list of objective IDs
	    * @param request - portlet request        
	    */
	   public static void setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(List objectiveList, PortletRequest request){
		if (logger.isLogging(111)) {
			logger.entry(111, "setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(objectiveList, request)");
		}
		String mapAnnotationIDsWithComments = null;
		String[] annotationIDs = null;
		// Keys are annotation IDs and values are object IDs. A repeated objective maps to one key,
		// so each ID is queried only once.
		HashMap annotationIDSet = new HashMap(); 
		if (objectiveList != null && objectiveList.size() > 0){
			if (logger.isLogging(110)) {
				logger.text(110, "setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(objectiveList, request)", "Number of objectives to check comment indicator: " + objectiveList.size());
			}
			for (int i = 0; i < objectiveList.size(); i++){
				// Every element must be a BPMObjective, or the cast throws ClassCastException.
				BPMObjective toc = ((BPMObjective)objectiveList.get(i));
				// Only objectives with no cached indicator are sent, so a cached value is never
				// refreshed here.
				if (StateBean.getState(request).getScorecardCommentIndicatorCacheManager().getScorecardCommentIndicator(toc.getObjectiveID()) == null){
					//did not find the indicator from cache, must query the annotation
					annotationIDSet.put(getAnnotationID(toc.getObjectiveID()), toc.getObjectiveID());
				}
			}
			if (annotationIDSet.size() > 0){
				if (logger.isLogging(110)) {
					logger.text(110, "setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(objectiveList, request)", "Number of objectives calling web service to check comment indicator: " + annotationIDSet.size());
				}
				annotationIDs = getAnnotationIDs(annotationIDSet);
				try{
					    String []annotationIdsWithComments =  findAnnotationIDsWithComments(annotationIDs, request);
					    // An empty string still marks a successful call, so every queried ID below
					    // is cached as not commented.
					    mapAnnotationIDsWithComments = "";
					    if (annotationIdsWithComments != null && annotationIdsWithComments.length > 0){
					   	    mapAnnotationIDsWithComments = serializeAnnotationIDs(annotationIdsWithComments);
					    }
					    if (logger.isLogging(110)) {
						    logger.text(110, "setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(objectiveList, request)", "Annotation IDs having comments: " + mapAnnotationIDsWithComments);
					    }
					    //set the scorecard comment indicator cache manager
					    setScorecardCommentIndicatorCacheManager(annotationIDSet, mapAnnotationIDsWithComments, request);	
					}
					catch (RemoteException ex) {
					}
					catch (Exception ex){
					}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(objectiveList, request)");
		}
	}
	/**
	    * Set the scorecard comment indicator(SCI) cache manager 
	    * with the scoreCard comment indicators by using the objective list and the scorecard.
	    * This is implemeted in this way to reduce the access (expensive access) to Annotation WebService API,
	    * otherwise, will have to check one by one.
	    *
	    * @param objectiveList - list of objective IDs
	    * @param scorecardID - scorecard ID
	    * @param request - portlet request        
	    */
	   public static void setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(List objectiveList, BPMObjectID scorecardID, PortletRequest request){
		if (logger.isLogging(111)) {
			logger.entry(111, "setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(objectiveList, scorecardOID, request)");
		}
		String mapAnnotationIDsWithComments = null;
		String[] annotationIDs = null;
		HashMap annotationIDSet = new HashMap(); 
		if (objectiveList != null && objectiveList.size() > 0){
			// The scorecard is checked only when the objective list is non-empty; an empty list
			// skips it entirely.
			String mapAnnotationID = getAnnotationID(scorecardID);
			
			if (logger.isLogging(110)) {
				logger.text(110, "setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(objectiveList, scorecardOID, request)", "Number of objectives to check comment indicator: " + objectiveList.size());
			}
			for (int i = 0; i < objectiveList.size(); i++){
				BPMObjective toc = ((BPMObjective)objectiveList.get(i));
				if (StateBean.getState(request).getScorecardCommentIndicatorCacheManager().getScorecardCommentIndicator(toc.getObjectiveID()) == null){
					//did not find the indicator from cache, must query the annotation
					annotationIDSet.put(getAnnotationID(toc.getObjectiveID()), toc.getObjectiveID());
				}
			}
			// The scorecard goes into the same batch as the objectives, so one web service call
			// covers both.
			if (StateBean.getState(request).getScorecardCommentIndicatorCacheManager().getScorecardCommentIndicator(scorecardID) == null){
				annotationIDSet.put(mapAnnotationID, scorecardID);	
			}
			
			if (annotationIDSet.size() > 0){
				if (logger.isLogging(110)) {
					logger.text(110, "setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(objectiveList, scorecardOID, request)", "Number of objectives calling web service to check comment indicator: " + annotationIDSet.size());
				}
				annotationIDs = getAnnotationIDs(annotationIDSet);
				try{
				    	String []annotationIdsWithComments =  findAnnotationIDsWithComments(annotationIDs, request);
				    	mapAnnotationIDsWithComments = "";
				    	if (annotationIdsWithComments != null && annotationIdsWithComments.length > 0){
				   		    mapAnnotationIDsWithComments = serializeAnnotationIDs(annotationIdsWithComments);
				    	}
				    	if (logger.isLogging(110)) {
					   		logger.text(110, "setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(objectiveList, scorecardOID, request)", "Annotation IDs having comments: " + mapAnnotationIDsWithComments);
				    	}
				    	//set the scorecard comment indicator
				    	setScorecardCommentIndicatorCacheManager(annotationIDSet, mapAnnotationIDsWithComments, request);	
					}
					catch (RemoteException ex) {
					}
					catch (Exception ex){
					}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "setScorecardCommentIndicatorCacheManagerForAnnotationIDsWithCommentsInScorecard(objectiveList, scorecardOID, request)");
		}
	}

	/**
	 * To determine if the current scorecard has any comment embedded 
	 * 
	 * - it check if any annotationID listed contains the comment for the current scorecard
	 * 
	 * @param annotationID annotation ID to check
	 * @param request 
	 * @return String, the comma separated annotation IDs that are commented
	 */
	public static String findAnnotationIDsWithCommentsInScorecard(String annotationID, PortletRequest request){
		if (logger.isLogging(111)) {
			logger.entry(111, "findAnnotationIDsWithCommentsInScorecard(String)");
		}
		// Null means "unknown". It stays null for a null or empty ID and after a failed call, and
		// hasComment then caches nothing.
		String annotationIdWithComment = null;
		
		if (annotationID != null && annotationID.length() > 0){
			String[] annotationIDs = new String[1];
			annotationIDs[0] = annotationID;
			
			try{
				String []annotationIDsWithComments =  findAnnotationIDsWithComments(annotationIDs, request);
				annotationIdWithComment = serializeAnnotationIDs(annotationIDsWithComments);
				if (annotationIdWithComment == null)
					annotationIdWithComment = "";
			}
			catch (RemoteException ex) {
			}
			catch (Exception ex){
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "findAnnotationIDsWithCommentsInScorecard(String)");
		}
		return annotationIdWithComment;
	}
	
	/** 
	 * To determine if the current object (scorecard or objective) has any comments
	 * 
	 * @param objectID 
	 * @param request 
	 * @return boolean - true if has comment otherwise, false
	 */	
	public static boolean hasComment(BPMObjectID objectID, PortletRequest request){
		if (logger.isLogging(111)) {
			logger.entry(111, "hasComment", "objID = " + BPMDBUtil.oidToLong(objectID));
		}
		boolean hasComment = false;
		
		//find if there is cached of scorecard comment indicator
		CommentIndicator scoreCardCommentIndicator = StateBean.getState(request).getScorecardCommentIndicatorCacheManager().getScorecardCommentIndicator(objectID);
		if (scoreCardCommentIndicator == null){
			//did not find the indicator from cache, must query the annotation
			if (logger.isLogging(111)) {
				logger.text(111, "hasComment", "Can not find the comment indicator from cache");
			}
			// With a null objectID this is just "LAI".
			String annoID = getAnnotationID(objectID);
			String annIDsWithComments = findAnnotationIDsWithCommentsInScorecard(annoID, request);
			// Caching is skipped on a failed or skipped lookup, so the next call tries the web
			// service again.
			if (annIDsWithComments != null) {
				//check whether the annotation ID is among the commented ones
				hasComment = (annIDsWithComments.indexOf(annoID) >= 0);	
				//set the comment indicator
				CommentIndicator commentIndicator = new CommentIndicator(hasComment);
				// Both true and false results are cached, so later calls for this object skip the
				// web service until the entry is removed.
				StateBean.getState(request).getScorecardCommentIndicatorCacheManager().setScorecardCommentIndicator(objectID, commentIndicator);	
			}
		}
		else {
			if (logger.isLogging(111)) {
				logger.text(111, "hasComment", "Find the comment indicator from cache");
			}
			hasComment = scoreCardCommentIndicator.hasComment();	
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasComment", "hasComment = " + hasComment);
		}
		return hasComment;	
	}
	
	/**
	 * Retrieve the annotation ID from resource ID.
	 * 
	 * @param objectID
	 * @return String, the formatted annotaion ID
	 */
	public static String getAnnotationID(BPMObjectID objectID){
		if (logger.isLogging(111)) {
			logger.entry(111, "getAnnotationID");
		}
		// Format is LAI_<resource type>_<oid>; for example, type 3 and oid 1042 give "LAI_3_1042".
		// A null objectID yields only "LAI".
		StringBuffer annotationID = new StringBuffer("LAI");
		
		if (objectID != null){
			annotationID.append("_");
			// A null resource type throws NullPointerException at intValue().
			BPMResourceType typeID = objectID.getResourceType();
			annotationID.append(String.valueOf(typeID.intValue()));
			annotationID.append("_");
			long oid = BPMDBUtil.oidToLong(objectID);
			annotationID.append(oid);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getAnnotationID", annotationID.toString());
		}
		return annotationID.toString();	
	}
	
	/** Get the set of annotation IDs from a HashMap
    * @param annotationIDSet
    * @return String[], set of annotatin IDs from the annotationIDSet
    */
	public static String[] getAnnotationIDs(HashMap annotationIDSet){
		if (logger.isLogging(111)) {
			logger.entry(111, "getAnnotationIDs");
		}
		String annotationIDs[] = null;
		
		if (annotationIDSet != null && annotationIDSet.size() > 0){
			if (logger.isLogging(110)) {
				logger.text(110, "getAnnotationIDs", "Number of items in the list: " + annotationIDSet.size());
			}
			// Order follows HashMap key iteration, not the order in which entries were added.
			annotationIDs = new String[annotationIDSet.size()];
			Iterator iterator = annotationIDSet.keySet().iterator();
			int i = 0;
			//collect the annotation IDs from the keys of the map
			while (iterator.hasNext()) {
				annotationIDs[i] = (String)iterator.next(); 
				i++;
			}
		}	
		if (logger.isLogging(111)) {
			logger.exit(111, "getAnnotationIDs");
		}
		return annotationIDs;
		
	}
	
	/** Serialize an array of annotationIDs (String)
	* @param arrayAnnotationIDs - annotation IDs in array format
	* @return Returns a string that holds annotatin IDs with the separator "," 
	*/
	public static String serializeAnnotationIDs(String[] arrayAnnotationIDs) {
		// Every ID, the last one included, is followed by a comma: {"A","B"} gives "A,B,". A null
		// array gives "", so the result is never null.
		StringBuffer sb = new StringBuffer("");
		
		if (arrayAnnotationIDs != null){
	   		for (int i = 0; i < arrayAnnotationIDs.length; i++) {
		    		sb.append(arrayAnnotationIDs[i]+",");
	    		}
		}
		return sb.toString();
	}

	/**
	*    Set a comment indicator for a set of annoation IDs
	* 
	*    @param annotationIDSet - set of anotation IDs
	*    @param annotationIDsWithComments - the commented annotation IDs, each followed by ","
	*    @param request - portlet request
	*/
	   public static void setScorecardCommentIndicatorCacheManager(HashMap annotationIDSet, String annotationIDsWithComments, PortletRequest request){
		if (logger.isLogging(111)) {
			logger.entry(111, "setScorecardCommentIndicatorCacheManager");
		}

		CommentIndicator commentIndicator = null;
		String annotationID = null;
		boolean isCommented = false;
		
		// annotationIDSet must not be null, and its values must be BPMObjectID for the cast below.
		Iterator iterator = annotationIDSet.keySet().iterator();
		
		if (logger.isLogging(110)) {
			logger.text(110, "setScorecardCommentIndicatorCacheManager", "store the comment indicator in cache");
		}
		//set the comment indicator for every annotation ID in the set
		while (iterator.hasNext()) {
			annotationID = (String)iterator.next(); 
			//if annotationID exist as a whole entry, then it has comment
			isCommented = (("," + annotationIDsWithComments).indexOf("," + annotationID + ",") >= 0);
			if(logger.isLogging(110)){
				logger.text(110,"setScorecardCommentIndicatorCacheManager", "annotationID: " + annotationID + "; has comment: " + isCommented);
				}
			//set the comment indicator
			commentIndicator = new CommentIndicator(isCommented);
			// Every queried ID gets an indicator, commented or not, so absent IDs are cached as
			// false.
			StateBean.getState(request).getScorecardCommentIndicatorCacheManager().setScorecardCommentIndicator((BPMObjectID)annotationIDSet.get(annotationID), commentIndicator);	
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "setScorecardCommentIndicatorCacheManager");
		}
	}
	   
	   /**
	    * Post-processes a completed annotation action: for a new comment the
	    * cached comment indicators of the commented object are refreshed, then
	    * the highlighted object is removed.
	    * 
	    * @param request
	    */
	   public static void annotationPostProcess(PortletRequest request) {
		   if (logger.isLogging(111))
				logger.entry(111, "annotationPostProcess");
		   
		   // Both attributes are stored per HTTP session ID, not per portlet session.
		   String annotationAction =
			   (String) AppContext.getAttribute(
					   request.getSession().getId(),
					   AppContext.LAI_WDF_CURRENT_ANNOTATION_ACTION);
		   
		   String annotationState =
		   	  (String) AppContext.getAttribute(
					   request.getSession().getId(),
					   AppContext.LAI_WDF_CURRENT_ANNOTATION_STATE);
		   
		   if (logger.isLogging(111))
				logger.text(111,"annotationPostProcess", "annotationAction: " + annotationAction);
		   if (logger.isLogging(111))
				logger.text(111, "annotationPostProcess", "annotationState: " + annotationState);
		   
		   // only handle an annotation action that has no annotation state left
		   if ((null != annotationAction) && (null == annotationState)) {
			   // always remove the annotation action
	   			AppContext.removeAttribute(request.getSession().getId(), AppContext.LAI_WDF_CURRENT_ANNOTATION_ACTION);
			   
			   // The action attribute is already removed at this point, so this processing runs
			   // once per action. Any other action goes straight to unhighlighting.
			   if (annotationAction.equals(AppContext.LAI_WDF_MAKE_COMMENT_ACTION)) {
				   //Do the comment post processing related jobs
				   if (logger.isLogging(111))
						logger.text(111, "annotationPostProcess", "Make Comment post processing...");
				   // An empty path means nothing is highlighted: no reload happens, but the object
				   // is still unhighlighted.
				   String oidSelectedPath = StateBean.getState(request).getHighlightedObject();
				   if (!oidSelectedPath.equals("")) {
					   // For the scorecard itself, dropping the cache entry makes the next
					   // hasComment call query the web service again.
					   if (oidSelectedPath.equals(ScorecardConstants.SCORECARD_STRING)) {
						   // drop the cached scorecard comment indicator so that it is queried again
						   BPMObjectID oidSelectedScorecard =  StateBean.getState(request).getCurrentScorecard().getScorecardID();
						   StateBean.getState(request).getScorecardCommentIndicatorCacheManager().removeScorecardCommentIndicator(oidSelectedScorecard);		   
					   } else {
						   // reload the commented objective rows
						   
						   BaseTableModel  tableModel = (BaseTableModel)request.getPortletSession(false).getAttribute(ScorecardConstants.MODEL_ID_SCORECARD);						   
						   
						   // the scorecard object being commented on
						   BPMObject commentedObject =  ScorecardSearch.findObjectByPath(oidSelectedPath, (BPMObject)StateBean.getState(request).getScorecard());
						   
						   // If the path is not found in the tree, nothing is reloaded, but
						   // unhighlighting still runs.
						   if (null != commentedObject) {
							   // reload the commented object with the current execution
							   BPMObjective executionObject = (BPMObjective) ExecutionContext.getContext(request).getCurrentExecution();
							   if (logger.isLogging(111))
									logger.text(111, "annotationPostProcess", "Reload an execution...");
							   BPMObjectLoaderObjective.load(request, commentedObject, commentedObject.getKey(), executionObject);
							   
							 //Update the comment indicator in all rows having the same resource ID
							BPMObject scorecard =  (BPMObject)StateBean.getState(request).getScorecard();
							// The same objective can appear in several rows of the tree; each one
							// is reloaded so its indicator matches.
							ArrayList objList = ScorecardSearch.findAllObjectsByPathEndWithObjectOID(executionObject.getObjectiveID(), scorecard);
							if (logger.isLogging(111)) {
								logger.text(111, "annotationPostProcess", "Number of object found in the scorecard tree: " + objList.size());
							}
							BPMObjectExpandable toc = null;
							for (int i = 0; i < objList.size(); i++){
								toc = (BPMObjectExpandable)objList.get(i);
								// The commented row was already reloaded above, so it is skipped
								// to avoid a second load.
								if (!toc.getPath().equals(oidSelectedPath)){
									BPMObjectLoaderObjective.load(request, toc, toc.getKey(), executionObject);
								}
							}   
						   }
					   }
				   }
			   }
			    
			    // Unhighlighting runs for every handled action, not only for a new comment.
			    if (logger.isLogging(111))
					logger.text(111, "annotationPostProcess", "Un-highlight object...");
			    // remove the highlighting of the object
			    ScorecardUtil.removeHighlightedObject(request, true);
		   }
		   
		   if (logger.isLogging(111))
				logger.exit(111, "annotationPostProcess");
	   }
	   
	   /**
	    * Moves annotations from the source object's annotation ID to the target's. Exceptions are
	    * printed, not thrown, so callers must check the returned status.
	    */
	   public static int transfer(BPMObjectID source, BPMObjectID target, PortletRequest request) {
		   if (logger.isLogging(111)) {
			   logger.entry(111, "transfer");
		   }
		   // status returned when the web service call fails
		   int status = 23;
		   
		   try {
			AnnotationTransferRequest tRequest = new AnnotationTransferRequest();
			tRequest.setSource(getAnnotationID(source));
			tRequest.setTarget(getAnnotationID(target));
			//call web service API
			status = StateBean.getState(request).getAnnotationProxy(request).transferAnnotations(tRequest).getStatus();
		} catch (Exception wse) {
			wse.printStackTrace();
		}
		   
		   if (logger.isLogging(111)) {
			   logger.exit(111, "transfer", "status = " + status);
		   }
		   	   
		   return status;
	   }



}
