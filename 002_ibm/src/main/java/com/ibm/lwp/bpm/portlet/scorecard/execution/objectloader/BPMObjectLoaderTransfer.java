/*
 * Builds the attribute row for one transfer entry. The object's index selects a scorecard from the
 * list kept in the request's execution context. That scorecard's user name, user email address and
 * scorecard name are then added as text columns, in that order.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Scorecard;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectTransfer;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Load transfer row attributes.
 *
 */
public class BPMObjectLoaderTransfer extends BPMObjectLoaderImpl {

    private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderTransfer.class);

    /**
     * Retrieves the transfer information and stores in the attribute array
     *
     * @param request - Portlet request
     * @param object - BPM object
     * @param key - key
     *
     * @throws BPMException 
     */
    public void load(PortletRequest request, BPMObject object, BPMObjectKey key)
    		throws BPMException {

    	if (logger.isLogging(111)) {            
    	    logger.entry(111, "load", object, key);
        }
    	
    	ArrayList attributes = new ArrayList();
    	
    	// The object must be a BPMObjectTransfer, or this cast throws ClassCastException.
    	BPMObjectTransfer transfer = (BPMObjectTransfer) object;
    	// The index must fall inside the context's scorecard list; e.g. index 2 needs at least
    	// three entries, else get throws.
    	Scorecard scorecard = (Scorecard)ExecutionContext.getContext(request).getScorecardList().
    										get(transfer.getIndex());

    	//User Name
    	attributes.add(new BPMObjectAttributeText(scorecard.getUser().getUserName()));
    	
    	//User Email Address
    	attributes.add(new BPMObjectAttributeText(scorecard.getUser().getUserEmailAddress()));
    	
    	//User Scorecard
    	attributes.add(new BPMObjectAttributeText(scorecard.getScorecardName()));
	
        // Replaces the object's attributes with the three columns just built.
        object.setAttributes(attributes);
        
        if (logger.isLogging(111)) {            
    	    logger.exit(111, "load");
        }
    }
   
}
