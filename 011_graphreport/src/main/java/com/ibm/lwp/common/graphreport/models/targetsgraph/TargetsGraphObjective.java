package com.ibm.lwp.common.graphreport.models.targetsgraph;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.graphreport.Data;
import com.ibm.lwp.bpm.cmd.comp.graphreport.QueryObjectiveTargetsGraphCommand;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Class which is responsible to provide the data
 * for the Targets Graph of the Objective.
 * */
public class TargetsGraphObjective extends TargetsGraphModelImpl  implements Serializable {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager
    .getLogManager().getLogger(TargetsGraphObjective.class);
    
    private BPMObjectID objectId = null;
    private User userId;
    private Locale locale;
    private List items = null;
    
    /**
     * Constructor of the class which takes the objective to graph
     * and the user, locale and session from the request.
     * */
    public TargetsGraphObjective(BPMObjectID objectId, PortletRequest request){
		if(logger.isLogging(111))
			logger.entry(111, "TargetsGraphObjective() ...");

		//object id which should be graph
		this.objectId = objectId;
		//save the locale of the request
		this.locale = request.getLocale();
		// If the user or session lookup fails, userId stays null and no session ID is stored.
		// getItems then returns an empty list, and the session check denies access.
		try {
			//get the user from the model context
			userId = ModelUtil.from(request).getModelContext().getUser();
			//save the session ID for security check
        	setHttpSessionID(request.getPortletSession().getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(logger.isLogging(111))
			logger.exit(111, "TargetsGraphObjective() ...");
    }
    
    /**
     * @see com.ibm.lwp.common.graphreport.models.targetsgraph.TargetsGraphModelImpl#getItems()
     */
	public List getItems() throws CommandException {
		if(logger.isLogging(111))
			logger.entry(111, "getItems() ...");
		// The query runs once per instance. Later calls return the cached list, and they do not
		// set the threshold again.
		if(items == null){
			// Create list which will hold all items
			items = new ArrayList();
	        // A missing objective or user yields an empty list, not null. The graph then still
	        // gets template data and an empty curve.
	        if ((objectId != null) && (userId != null)) {
            	QueryObjectiveTargetsGraphCommand commandQuery = new QueryObjectiveTargetsGraphCommand();
	            commandQuery.setObjectiveID(objectId);
	            commandQuery.setUser(userId);
	            commandQuery.execute();
	            // Any other status keeps the empty list and leaves the threshold fields at their
	            // defaults of 0.
	            if(commandQuery.getExecuteStatus() == 1){
	            	//set threshold info
	            	setThreshold(commandQuery.getThreshold());
	            	setThresholdIsPercent(commandQuery.getThresholdIsPercent());
	            	setThresholdSign(commandQuery.getThresholdSign());
					//set data list and return
					items = commandQuery.getDataList();
				}
	        }else{
		       	if(logger.isLogging(111))
		       		logger.text(111, "getItems", "No object id or User to graph");
			}
		}
		if(logger.isLogging(111))
			logger.exit(111, "getItems() ...");	
		return items;
	}
	
	public String getXValue(Object o) {
		if( logger.isLogging(111))
			logger.entry(111, "getXValue() ...");
		DateFormat df = null;
		Data data = (Data)o;
		String xValueString = data.getXValue();
		String xValueFormatted = null;
		if(xValueString != null){
       		// The short date style follows the request locale.
       		df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
       		// The x value must be epoch milliseconds as a decimal string. Anything else throws
       		// NumberFormatException.
       		Long xValueLong = new Long(xValueString);
       		xValueFormatted = df.format(new Date(xValueLong.longValue()));
		} else if (logger.isLogging(111)) {
			logger.text(111, "getXValue", "The X coordinate is null");
		}
		// A null x value returns null, which the base class writes as x="null".
		return xValueFormatted;
	}

}
