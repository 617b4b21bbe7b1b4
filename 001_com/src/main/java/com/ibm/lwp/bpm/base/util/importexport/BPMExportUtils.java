package com.ibm.lwp.bpm.base.util.importexport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMPrincipalCommand;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Exports scorecards, objectives and measurement templates through export handlers.
 */
public class BPMExportUtils 
{
    /**
     * number of objectives exported.
     */
    private int _numberOfObjectivesExported;    
    
    /**
     * number of targets exported.
     */
    private int _numberOfTargetsExported;
    /**
     * number of zones exported.
     */
    private int _numberOfZonesExported;
    
    /**
     * number of values exported.
     */
    private int _numberOfValuesExported;
    
    /**
     * number of associations exported.
     */
    private int _numberOfAssociationsExported;
    
    /**
     * number of templates exported.
     */
    private int _numberOfTemplateExported;
    
    /**
     * trace
     */
    private static final Logger _trcLog = LogManager.getLogManager().getLogger(
        BPMExportUtils.class);
        
    /**
     * constructor
     */
    public BPMExportUtils()
    {
        _numberOfObjectivesExported = 0;
        _numberOfTargetsExported = 0;
        _numberOfZonesExported = 0;
        _numberOfValuesExported = 0;
        _numberOfAssociationsExported = 0;
        _numberOfTemplateExported = 0;
    }

    /**
     * get number of objectives exported.
     * @return number of objectives exported.
     */
    public int getNumberOfObjectivesExported()
    {
        return _numberOfObjectivesExported;
    }
    
    /**
     * get number of targets exported.
     * @return number of targets exported.
     */
    public int getNumberOfTargetsExported()
    {
        return _numberOfTargetsExported;
    }
    
    /**
     * get number of zones exported.
     * @return number of zones exported.
     */
    public int getNumberOfZonesExported()
    {
        return _numberOfZonesExported;
    }
    
    /**
     * get number of values exported.
     * @return number of values exported.
     */
    public int getNumberOfValuesExported()
    {
        return _numberOfValuesExported;
    }
    
    /**
     * get number of associations exported.
     * @return number of associations exported.
     */
    public int getNumberOfAssociationsExported()
    {
        return _numberOfAssociationsExported;
    }
    
    /**
     * get number of templates exported.
     * @return number of templates exported.
     */
    public int getNumberOfTemplateExported()
    {
        return _numberOfTemplateExported;
    }    
    
    /**
     * Method to export the scorecard objective.
     * @param formatter formatter.
     * @param exportMode export mode.
     * @param exportTimeZone export timezone.
     * @param fromTime sortest time.
     * @param toTime longest time.
     * @param user user.
     * @param objective objective.
     * @throws WBPMCommandException, DataBackendException
     */
    public void exportObjective(final BPMObjective objective, 
        final BPMDataExportFormatter formatter,
        final int exportMode,
        final int exportTimeZone,
        final long fromTime,
        final long toTime,
        final User user) 
        throws WBPMCommandException, DataBackendException
    {
        // Each call to the public overload takes a fresh execution handler from the formatter.
        exportObjective(objective, formatter.getNextExecutionHandler(), 
            exportMode, exportTimeZone, fromTime, toTime, user);
    }
    
    /**
     * Method to export the scorecard objective.
     * @param execHandler execution handler.
     * @param exportMode export mode.
     * @param exportTimeZone export timezone.
     * @param fromTime sortest time.
     * @param toTime longest time.
     * @param user user.
     * @param objective objective.
     * @throws WBPMCommandException, DataBackendException
     */
    private void exportObjective(final BPMObjective objective, 
        final BPMExecutionHandler execHandler,
        final int exportMode,
        final int exportTimeZone, 
        final long fromTime,
        final long toTime,
        final User user) 
        throws WBPMCommandException, DataBackendException
    {
        // The basic row is written first, and the target, zone, value and category handlers are
        // then chained from this same handler. Targets and zones share one mode flag, so they are
        // always exported together.
        exportObjectiveBasic(objective, execHandler, exportTimeZone);
        
        _numberOfObjectivesExported++;
        
        if (Utils.isExportTarget(exportMode))
        {
            exportObjectiveTargets(objective, fromTime, toTime, execHandler, exportTimeZone);
            exportObjectiveZones(objective, execHandler);
        }

        if (Utils.isExportValues(exportMode))
        {
            exportObjectiveActualValues(objective, fromTime, toTime, execHandler, exportTimeZone, user);
        }
        
        exportExecutionCategories(objective, execHandler, user);
    }

    /**
     * Method to export the objective actual values.
     * @param handler execution handler.
     * @param objective objective.
     * @param fromTime sortest time.
     * @param toTime longest time.
     * @param user user.
     * @throws WBPMCommandException
     */            
    private void exportObjectiveActualValues(final BPMObjective objective, 
        final long fromTime,
        final long toTime,
        final BPMExecutionHandler handler,
        final int exportTimeZone,
        final User user) 
        throws WBPMCommandException
    {    
        List values = Utils.queryObjectiveValues(objective, fromTime, toTime, user);
        
        // A null or empty value list writes nothing and leaves the counter unchanged.
        if (values == null || values.size() <= 0) return;

        // sort objective values by time.
        BPMUtils.sortBPMObjectiveValuesByTime(values, true);
        
        BPMExecutionValueHandler valueHandler = null;
        for (Iterator it = values.iterator(); it.hasNext(); ) 
        {
            // The first value handler is chained from the execution handler and each later one
            // from the previous value handler. One row is saved per value.
            if (valueHandler == null)
            {
                valueHandler = (BPMExecutionValueHandler)handler.
                    nextHandler(BPMExecutionValueHandler.class);
            }
            else
            {
                valueHandler = (BPMExecutionValueHandler)valueHandler.
                    nextHandler(BPMExecutionValueHandler.class);
            }
            
            BPMObjectiveValue value = (BPMObjectiveValue)it.next();
            valueHandler.setTime(convertTime(value.getTime(), exportTimeZone));
            valueHandler.setValue((value.getActual()));
            valueHandler.save();
            
            _numberOfValuesExported++;
        }
    }
    
    /**
     * Gets the display path for the Execution Category.
     * @param category Category whose path is to be displayed.
     * @return The category names from the top parent down to the category, separated by ':'.
     * @throws DataBackendException
     */
    private String getExecutionCategoryDisplayName(BPMExecutionCategory category)
        throws DataBackendException
    {
        try
        {
            BPMExecutionCategoryHome executionCategoryHome = (BPMExecutionCategoryHome) ResourceHomeFactory.getResourceHome(BPMExecutionCategoryHome.class, null);
            String displayName = category.getName();
            // Walks up the parent chain with one find per level, placing each parent name in
            // front. Example: root "A", child "B", category "C" give "A:B:C". A category with no
            // parent yields just its own name.
            while (category.getParent_OID() != null)
            {
                category = (BPMExecutionCategory) executionCategoryHome.find(category.getParent_OID());
                displayName = category.getName() + ":" + displayName; //$NON-NLS-1$
            }
            return displayName;
        }
        catch (DataBackendException e)
        {
            // The failure is traced at level 100 and rethrown unchanged, so a category whose
            // parent cannot be found stops the whole objective export.
            if (_trcLog.isLogging(100))
            {
                _trcLog.text(100, "getExecutionCategoryDisplayName", "Exception calling: find", e);
            }
            throw e;
        }
    }
    
    /**
     * Method to export the execution categories of the objective.
     * @param handler execution handler.
     * @param objective objective.
     * @param user user.
     * @throws WBPMCommandException
     * @throws DataBackendException
     */
    private void exportExecutionCategories(final BPMObjective objective,
                                           final BPMExecutionHandler handler, final User user) throws WBPMCommandException, DataBackendException
    {
        // Categories are exported for every objective, whatever the export mode.
        List categories = Utils.queryExecutionCategoriesForObjective(objective.getObjectID(), user);

        if (categories == null || categories.size() <= 0)
        {
            return;
        }

        BPMExecutionCategoryHandler categoryHandler = null;

        for (Iterator it = categories.iterator(); it.hasNext();)
        {
            if (categoryHandler == null)
            {
                categoryHandler = (BPMExecutionCategoryHandler) handler.nextHandler(BPMExecutionCategoryHandler.class);
            }
            else
            {
                categoryHandler = (BPMExecutionCategoryHandler) categoryHandler.nextHandler(BPMExecutionCategoryHandler.class);
            }

            BPMExecutionCategory category = (BPMExecutionCategory) it.next();
            // export the full category path.
            categoryHandler.setPath(getExecutionCategoryDisplayName(category));
            categoryHandler.save();
        }
    }    
    
    /**
     * Method to export the objective zones.
     * @param handler execution handler.
     * @param objective objective.
     * @throws WBPMCommandException
     */
    private void exportObjectiveZones(final BPMObjective objective, 
        final BPMExecutionHandler handler)
        throws WBPMCommandException
    {
        List status = Utils.queryObjectiveStatus(objective);
        
        // An objective without status rows exports no zones.
        if (status == null || status.size() <= 0) return;
        
        // The zones are written in the order returned by the sort, with one saved handler per
        // status row.
        status = BPMUtils.sortObjectiveStatusByZone(status);
        
        BPMExecutionZoneHandler zoneHandler = null;
        for (Iterator it = status.iterator(); it.hasNext(); )
        {
            if (zoneHandler == null)
            {
                zoneHandler = (BPMExecutionZoneHandler)handler.nextHandler(BPMExecutionZoneHandler.class);
            }
            else
            {
                zoneHandler = (BPMExecutionZoneHandler)zoneHandler.nextHandler(BPMExecutionZoneHandler.class);
            }
            
            BPMObjectiveStatus os = (BPMObjectiveStatus)it.next();
            
            zoneHandler.setColor(os.getStatus_Color());
            zoneHandler.setZone(os.getStatus_Zone());
            zoneHandler.save();
            
            _numberOfZonesExported++;
        }
    }
    
    /**
     * Method to export the objective targets.
     * @param handler execution handler.
     * @param objective objective.
     * @param fromTime sortest time.
     * @param toTime longest time.
     * @throws WBPMCommandException
     */
    private void exportObjectiveTargets(final BPMObjective objective, 
        final long fromTime, 
        final long toTime, 
        final BPMExecutionHandler handler,
        final int exportTimeZone)
        throws WBPMCommandException
    {
        List t = Utils.queryObjectiveTargets(objective, fromTime, toTime);
        
        // sort measurement by actionTime and ordinal.
        t = Utils.sortBPMMeasurementByActionTimeAndOrdinal(t);

        // set the target's ordinal size.
        handler.setTargetOridinalSize(calculateTargetOrdinalSize(t));

        long prevActionTime = 0;
        BPMExecutionTargetHandler targetHandler = null;
        for (Iterator it = t.iterator(); it.hasNext(); ) 
        {
            BPMMeasurement m = (BPMMeasurement)it.next();
            
            // examine the action time.
            if (prevActionTime != m.getActionTime())
            {
                if (targetHandler == null)
                {
                    targetHandler = (BPMExecutionTargetHandler)handler.
                        nextHandler(BPMExecutionTargetHandler.class);
                }
                else
                {
                    // action time has changed, save the previous one.
                    targetHandler.save();
                    
                    targetHandler = (BPMExecutionTargetHandler)targetHandler.
                        nextHandler(BPMExecutionTargetHandler.class);
                }

                targetHandler.setTime(convertTime(m.getActionTime(), exportTimeZone));
                prevActionTime = m.getActionTime();
            }
   
            // even the action time is the same, but the ordinal may change.       
            targetHandler.addValue(new Double(m.getTargetValue()));
            
            // Counts measurements, not saved target rows.
            _numberOfTargetsExported++;
        }

        // save the last record.
        if (targetHandler != null)
        {
            targetHandler.save();
        }               
    }
    
    /**
     * Calculate target's ordinal size.
     * @param t target list.
     * @return ordinal size.
     */
    private int calculateTargetOrdinalSize(final List t)
    {
        // Counts only the leading run of measurements that share the first action time, and uses
        // it as the ordinal size for every row. Example: action times [t1, t1, t1, t2, t2] give 3.
        long prevActionTime = 0;
        int maxOrdinal = 0;
        
        for (Iterator it = t.iterator(); it.hasNext(); ) 
        {
            BPMMeasurement m = (BPMMeasurement)it.next();
            
            // A prevActionTime of 0 means no time has been seen yet. A measurement whose action
            // time is 0 therefore cannot end the first group.
            if (prevActionTime != 0 && prevActionTime != m.getActionTime())
            {
                break;
            }
            else
            {
                prevActionTime = m.getActionTime();
                maxOrdinal++;
            }
        }
        
        return maxOrdinal;
    }
    
    /**
     * Method to export the objective basic attributes.     
     * @param handler handler.
     * @param objective objective.
     * @throws WBPMCommandException
     */
    private void exportObjectiveBasic(final BPMObjective objective, 
        final BPMExecutionHandler handler,
        final int exportTimeZone)
        throws WBPMCommandException
    {       
        // The completion time goes through parseCompleteTime so that the Long.MAX_VALUE marker
        // gets its fixed date. The start time is converted directly.
        handler.setCompletion_Time(parseCompleteTime(objective.getCompletion_Time(), exportTimeZone));

        handler.setMilestone(objective.getMilestone());
        handler.setName(objective.getName());
        
        handler.setPerspectiveName(Utils.getPerspective(objective).getName());
        
        handler.setRollUp_Type(objective.getRollUp_Type());
        
        handler.setStart_Time(convertTime(objective.getStart_Time(), exportTimeZone));
        
        handler.setSummary(objective.getSummary());
        handler.setType(objective.getType());
        handler.setValue_Type(objective.getValue_Type());
        
        // save objective.
        handler.save();
    }

    /**
     * Parse the complete time.
     * @param completeTime complete time.
     * @return parsed complete time.
     */
    private Date parseCompleteTime(long completeTime, final int exportTimeZone)
    {
        Date parsedCompleteTime = null;

        // The test is true only for exactly Long.MAX_VALUE. That value marks an objective without
        // a real completion time, and it is exported as a fixed far-future date rather than
        // converted.
        if(completeTime >= Long.MAX_VALUE) 
        {        
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            try 
            {
                // SimpleDateFormat.parse(String) reads only as much of the text as the
                // "MM/dd/yyyy" pattern needs, so the trailing " 00:00" is ignored. The result is
                // midnight in the JVM default time zone, and exportTimeZone is not applied to it.
                parsedCompleteTime = sdf.parse("01/01/9999 00:00");
            }
            catch (ParseException pe) 
            {
                parsedCompleteTime = convertTime(completeTime, exportTimeZone);
            }
        } 
        else 
        {
            parsedCompleteTime = convertTime(completeTime, exportTimeZone);
        }
        
        return parsedCompleteTime;
    }
    
    /**
     * convert a time to the client's time zone.
     */
    private Date convertTime(long time, int exportTimeZone) {
    	Date date = new Date(time);
    	// The stored instant is shifted by TimeUtil into the time zone given by exportTimeZone
    	// before it is handed to a handler.
    	date = TimeUtil.convertToClientTimeZone(date, exportTimeZone);
        return date;
    }
    
    /**
     * Method to export the scorecard executionShare.     
     * @param handler handler.
     * @param executionShare executionShare.
     * @param user bpm user
     * @throws WBPMCommandException, DataBackendException
     */
    private boolean exportExecutionShare( 
    	BPMExecutionShare executionShare, 
    	BPMExecutionShareHandler handler,
    	User user) 
        throws WBPMCommandException, DataBackendException
    {
    	String METHOD_NAME="exportExecutionShare";
    	
    	
    	boolean isAdded=false;
    	BPMObjective objective=null;
    	QueryBPMObjectiveCommand cmd = new  QueryBPMObjectiveCommand();
          
          cmd.reset();
          // The objective behind a share is looked up with the ACL bypass flag set, unlike the
          // association query below.
          cmd.set_Bypass_ACL(true);
          cmd.setUser(user);
          cmd.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
          cmd.setObjectID(executionShare.getExecution_OID());
          cmd.execute();

          // Returns true only when both the objective and its scorecard were found and the handler
          // was saved. Otherwise the share is only traced at level 100 and nothing is written.
          if (cmd.resultExist())
        	  objective=cmd.getObjective();
  		   if(objective!=null)
   		{
   			BPMScorecard scorecard=ScorecardUtils.findScorecardByScorecardOID(user, objective.getScorecard_OID());
   			
   			if(scorecard!=null)
   			{
   				handler.setExecutionShareName(objective.getName());
   				handler.setOwnerName(getScorecardOwnerName(scorecard.getOwner_OID()));
   				handler.setScorecardName(scorecard.getScorecardName());
   				
   				//save
   				handler.save();
   				isAdded=true;
   				
   			}
   			else if (_trcLog.isLogging(100)) 
        {
             _trcLog.text(100, 
            	 METHOD_NAME,
                 "could not find scorecard given by scorecard OID = "+ 
                 BPMUtils.getBPMObjectIdLong(objective.getScorecard_OID()));
        }
   		}
   		else if (_trcLog.isLogging(100)) 
        {
             _trcLog.text(100, 
            	 METHOD_NAME,
                 "could not find objective given by objective OID = "+ 
                 BPMUtils.getBPMObjectIdLong(executionShare.getExecution_OID()));
        }
          
          return isAdded;
    }
    
    /**
     * Method to export the scorecard and all of its objectives with execution content.
     * @param scorecardOID scorecard OID.
     * @param exportFormatter formatter.
     * @param exportMode export mode.
     * @param exportTimeZone export timezone.
     * @param fromTime sortest time.
     * @param toTime longest time.
     * @param objectiveFromTime sortest time.
     * @param objectiveToTime longest time.
     * @param user user.
     * @param perspectiveOID perspectiveOID.
     * @param categoryOID categoryOID.
     * @throws WBPMCommandException, DataBackendException
     */
    
    public void exportScorecard(
        final BPMObjectID scorecardOID,
        final BPMDataExportFormatter exportFormatter,
        final int exportMode,
        final int exportTimeZone,
        final long fromTime,
        final long toTime,
        final long objectiveFromTime,
        final long objectiveToTime,
        final User user,
        final BPMObjectID perspectiveOID,
        final BPMObjectID categoryOID) 
        throws DataBackendException, WBPMCommandException
    {        
    	
    	boolean isAdd=false;
        
        // get all objectives in the scorecard.
        List objectives =
            Utils.queryObjectivesInScorecard(scorecardOID, fromTime, toTime, user);
        
        // get all executionshares in the scorecard.
        List executionShares=
        	Utils.queryExecutionSharesInScorecard(scorecardOID, user);
        
        // filter executionShares by time
        executionShares=Utils.filterExecutionSharesByTime(executionShares,fromTime,toTime, user);

        // filter objectives by category, if required.
        if (categoryOID != null)
        {
            objectives = Utils.filterObjectivesByCategory(objectives, categoryOID, user);
            // filter executionShares by category, if required.
            executionShares = Utils.filterExecutionSharesByCategory(executionShares, categoryOID, user);
        }
         
        if (_trcLog.isLogging(110)) 
        {
            if (objectives != null && objectives.size() >= 1) 
            {
                _trcLog.text(110, 
                    "exportScorecard",
                    "found " + objectives.size() + " objectives for " + scorecardOID);
            } 
            else 
            {
                _trcLog.text(110, 
                    "exportScorecard", 
                    "objective not found for " + scorecardOID);
            }
            
            if (executionShares != null && executionShares.size() >= 1) 
            {
                _trcLog.text(110, 
                    "exportScorecard",
                    "found " + executionShares.size() + " executionShares for " + scorecardOID);
            } 
            else 
            {
                _trcLog.text(110, 
                    "exportScorecard", 
                    "executionShares not found for " + scorecardOID);
            }
        }    
        int lastRow = 0;
        // objectives.
        if (objectives != null && objectives.size() > 0) 
        {
        	BPMExecutionHandler execHandler = null;
        	
        	for (Iterator it = objectives.iterator(); it.hasNext();) 
        	{
	        	// The first execution handler comes from the formatter, and each later one is
	        	// chained from the previous handler, so objectives are written in list order.
	        	if (execHandler == null)
		        {
		        	execHandler = exportFormatter.getNextExecutionHandler();
		        }
		        else
		        {
		            execHandler = (BPMExecutionHandler)execHandler.
		            		nextHandler(BPMExecutionHandler.class);
		        }
	        	
	            BPMObjective objective = (BPMObjective)it.next();
                
                // The scorecard export mode is translated into an objective export mode before it
                // is passed on, so the scorecard value is never used directly for objectives.
                int objectiveMode = Utils.transfromExportScorecardModeToObjectiveMode(exportMode);
              
                this.exportObjective(objective, execHandler, objectiveMode,
        			exportTimeZone, objectiveFromTime, objectiveToTime, user);
                
                // objectives of type 2 also export their associations
				if(objective.getType()== BPMObjective.TYPE_INITIATIVE){
					exportAssociation(objective, execHandler, objectiveMode,
							exportTimeZone, objectiveFromTime, objectiveToTime, user);
				}
                
                // succeed export objective.
                if (_trcLog.isLogging(111)) 
                { 
	                _trcLog.text(111, 
	                    "exportScorecard", 
	                    "succeed export objective " + 
	                    objective.getObjectiveID());
                }
        	}
        	//get the last row so that executionShares exported after objectives
        	lastRow = execHandler.getCurrentRowNum();
        }

        // executionShares
        if (executionShares != null && executionShares.size() > 0)
        {
        	BPMExecutionShareHandler execShareHandler = null;
        	
        	for (Iterator it = executionShares.iterator(); it.hasNext(); ) 
            {
        		// Each share handler is positioned at lastRow before it is fetched. Example:
        		// objectives end at row 10, so the shares go to rows 10, 12, 14. With no
        		// objectives the first share keeps the formatter's own position, and the next one
        		// goes to row 4.
        		if(lastRow>0)
        			exportFormatter.setCurrentRow(lastRow);
        		else 
        			//no objectives were exported, start at row 2
        			lastRow = 2;
        		
	        	
                BPMExecutionShare executionShare = (BPMExecutionShare)it.next();
                
                isAdd=exportExecutionShare(executionShare, exportFormatter.getNextExecutionShareHandler(), user);
                                
                // Only a saved share moves lastRow on. A share whose objective or scorecard is
                // missing leaves lastRow unchanged, so the next share reuses the same row.
                if(isAdd)
                {
                	 //shift two rows for each exported executionShare
                	 lastRow=lastRow+2;
                	 
                	 // succeed export executionShare.
	                 if (_trcLog.isLogging(111)) 
	                { 
	                    _trcLog.text(111, 
	                        "exportScorecard", 
	                        "succeed export executionShare " + 
	                         executionShare.getObjectID());
	                } 
                }
               	
            }
        }          
    }
    
    /**
	 * Method to export the objective and all of its association. 
	 * @param objective objective.
	 * @param execHandler execution handler.
	 * @param exportMode export mode.
	 * @param exportTimeZone export timezone
	 * @param objectiveFromTime sortest time.
	 * @param objectiveToTime longest time.
	 * @param user user.
	 * @throws WBPMCommandException
	 */
	private void exportAssociation(BPMObjective objective, BPMExecutionHandler execHandler,
			int exportMode, int exportTimeZone, long objectiveFromTime,
			long objectiveToTime, User user) throws WBPMCommandException{
		
		List associationList = queryAssociations(objective, user);
		
		if(associationList != null) {
			BPMExecutionAssociationHandler associationHandler = null; 
			
			for (Iterator iter = associationList.iterator(); iter.hasNext();) {
				BPMExecutionAssociation association = (BPMExecutionAssociation) iter.next();
				// link type 1 links to another objective
				if(association.getLink_Type() == BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE){
					BPMObjective linkedObjective = Utils.getObjective(association.getTo_OID(), user);
					associationHandler = loadNextAssociationHandler(execHandler, associationHandler);
					associationHandler.setType(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE);
					associationHandler.setObjectiveName(linkedObjective.getName());
					associationHandler.save();
				}
				else {
					associationHandler = loadNextAssociationHandler(execHandler, associationHandler);
					associationHandler.setType(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD);
					associationHandler.setObjectiveName("");	//other links have no objective name
					associationHandler.save();
				}
				
				_numberOfAssociationsExported++;
			}
		}
	}
	
	/**
	 * Method to query the associations of an objective. 
     * @param objective objective.
     * @param user user.
	 * @throws WBPMCommandException
	 */
	private List queryAssociations(BPMObjective objective, User user) 
               throws WBPMCommandException {
		
		List associationList = null;
		
		QueryBPMExecutionAssociationCommand associationCmd = new QueryBPMExecutionAssociationCommand();
        associationCmd.reset();
        associationCmd.setUser(user);
        associationCmd.setMode(QueryBPMExecutionAssociationCommand.FIND_MODE_FROM_OID);
        associationCmd.setFrom_OID(objective.getObjectiveID());
        associationCmd.execute();
        
		// Returns null when the query finds nothing, and exportAssociation then writes no rows.
		if (associationCmd.resultExist()) {
			associationList = associationCmd.getExecutionAssociations();
		}
		
		return associationList;
	}
	
	/**
	 * This method returns the next instance of BPMExecutionAssociationHandler.
	 *
	 * @param  execHandler Instance of BPMExecutionHandler.
	 * @param  currentHandler Instance of BPMExecutionAssociationHandler.
	 */
	private BPMExecutionAssociationHandler loadNextAssociationHandler(
			final BPMExecutionHandler execHandler,
			final BPMExecutionAssociationHandler currentHandler) {
		
		BPMExecutionAssociationHandler execAssociationHandler = null;
		if (currentHandler == null)
		{
			execAssociationHandler = (BPMExecutionAssociationHandler) execHandler.
			nextHandler(BPMExecutionAssociationHandler.class);
		}
		else
		{
			execAssociationHandler = 
			(BPMExecutionAssociationHandler)currentHandler.
			nextHandler(BPMExecutionAssociationHandler.class);
		}
		return execAssociationHandler;
	}

    /**
     * Method to export the measurement template.
     * @param exportFormatter export formatter.
     * @param template template.
     */
    public void exportMeasurementTemplate(
        final BPMDataExportFormatter exportFormatter, 
        final BPMCompMeasurementTemplate template)
    {
        // Zones and targets are chained from this one template handler, after its basic attributes
        // have been saved.
        BPMMeasurementTemplateHandler templateHandler = 
            exportFormatter.getMeasureTemplateHandler();  

        // export template basic.
        exportMeasurementTemplateBasic(templateHandler, template);
        // export template targets.
        exportTemplateTargets(template, templateHandler);
        // export template zones.
        exportTemplateZones(template, templateHandler);
    }
    
    /**
     * Method to export the basic template attributes.
     * @param handler template handler.
     * @param template measurement template.
     */
    private void exportMeasurementTemplateBasic(
        final BPMMeasurementTemplateHandler handler, 
        final BPMCompMeasurementTemplate template)
    {
        handler.setName(
            template.getDefinition().getName());
            
        handler.setCategory(
            template.getCategory().getName());

        handler.setDescription(
            template.getDefinition().getDescription());

        handler.save();  
        
        _numberOfTemplateExported++; 
    }
    
    /**
     * Method to export the template zones.
     * @param template template.
     * @param handler template handler.
     */
    private void exportTemplateZones(
        final BPMCompMeasurementTemplate template,
        final BPMMeasurementTemplateHandler handler)
    {
        BPMMeasurementTemplateZoneHandler zoneHandler = null;
        
        // The next zone handler is fetched before the loop and after every save, so one more
        // handler is requested than zones are saved.
        zoneHandler = (BPMMeasurementTemplateZoneHandler)handler.
                nextHandler(BPMMeasurementTemplateZoneHandler.class);

        for (Iterator iter = template.getZones().iterator(); iter.hasNext();) 
        {
            BPMMeasurementTemplateStatus status = (BPMMeasurementTemplateStatus)iter.next();

            zoneHandler.setColor(status.getMT_COLOR());
            zoneHandler.setZone(status.getMT_ZONE());
            zoneHandler.save();

            _numberOfZonesExported++;

            zoneHandler = (BPMMeasurementTemplateZoneHandler)zoneHandler.
                nextHandler(BPMMeasurementTemplateZoneHandler.class);
        }
    }
    
    /**
     * Method to export the template targets.
     * @param template measurement template.
     * @param handler measurement template handler.
     */
    private void exportTemplateTargets(
        final BPMCompMeasurementTemplate template,
        final BPMMeasurementTemplateHandler handler)
    {
        List t = template.getTargets();

        // sort targets by time unit and ordinal.
        Utils.sortBPMMeasurementTemplateTargetByTimeUnitAndOridinal(t);

        // The formula count is taken from the first time unit only and applies to every target
        // row.
        handler.setTargetFormularNum(calculateMeasurementTemplateTargetFormularNum(template));

        // Starts at -1 so that a first value with any other unit opens a handler.
        long timeUnit = -1;
        BPMMeasurementTemplateTargetHandler targetHandler = null;
        for (Iterator it = t.iterator(); it.hasNext(); ) 
        {
            BPMMeasurementTemplateValue value = (BPMMeasurementTemplateValue)it.next();
            
            // examine the time unit.
            if (timeUnit != value.getTIMEUNIT())
            {
                if (targetHandler == null)
                {
                    targetHandler = (BPMMeasurementTemplateTargetHandler)handler.
                        nextHandler(BPMMeasurementTemplateTargetHandler.class);
                }
                else
                {
                    // time unit has changed, save the previous one.
                    targetHandler.save();
                    
                    targetHandler = (BPMMeasurementTemplateTargetHandler)targetHandler.
                        nextHandler(BPMMeasurementTemplateTargetHandler.class);
                }

                targetHandler.setTimeUnit(value.getTIMEUNIT());
                timeUnit = value.getTIMEUNIT();
            }
   
            // even the time unit is the same, but the ordinal may change.       
            targetHandler.addFormula(value.getFORMULA());
            
            _numberOfTargetsExported++;
        }

        // save the last record.
        if (targetHandler != null)
        {
            targetHandler.save();
        }               
    }
    
    /**
     * Calculate target's formular number.
     * @param template measurement template.
     * @return formular number.
     */
    private int calculateMeasurementTemplateTargetFormularNum(final BPMCompMeasurementTemplate template)
    {
        // Short.MIN_VALUE marks that no time unit has been seen yet. Counts the leading run of
        // targets sharing the first time unit, in the order getTargets() returns them. Example:
        // units [1, 1, 2] give 2.
        long timeUnit = Short.MIN_VALUE;
        int maxFormular = 0;
        
        for (Iterator it = template.getTargets().iterator(); it.hasNext(); ) 
        {
            BPMMeasurementTemplateValue value = (BPMMeasurementTemplateValue)it.next();
            
            if (timeUnit != Short.MIN_VALUE && timeUnit != value.getTIMEUNIT())
            {
                break;
            }
            else
            {
                timeUnit = value.getTIMEUNIT();
                maxFormular++;
            }
        }
        
        return maxFormular;
    }

    /**
     * Takes in the OID of a BPMPrincipal object, and returns the user name associated with that object by
     * querying for the user object by using the OID of the BPMPrincipal object.
     *
     * @param ownerOID the oid of the bpm principal object.
     * @return the user name associated with that BPMPrincipal object
     * @throws WBPMCommandException if any error occurs.
     */
    private String getScorecardOwnerName(BPMObjectID ownerOID) throws WBPMCommandException
    {
    	String METHOD_NAME="getScorecardOwnerName";
    	String owner="";
    	QueryBPMPrincipalCommand cmd = new QueryBPMPrincipalCommand();

        // reset the command before setting the query parameters
        cmd.reset();
        cmd.setMode(QueryBPMPrincipalCommand.FIND_MODE_OBJECTID);
        cmd.setObjectID(ownerOID);

        cmd.execute();

        // An owner with no matching principal yields an empty owner name rather than an error.
        if (cmd.resultExist())
        {
            owner = cmd.getPrincipal().getExtUser();
        }
        else if (_trcLog.isLogging(100)) 
        {
        	 _trcLog.text(100, 
        		 METHOD_NAME, 
                 "Could not find principal for owner oid = " + BPMUtils.getBPMObjectIdLong(ownerOID));
        }
        return owner;
    }
}
