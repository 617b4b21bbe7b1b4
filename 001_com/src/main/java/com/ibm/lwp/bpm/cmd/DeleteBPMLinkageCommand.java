/*
 * Deletes one link between the objects given by the to and from object IDs. A caller sets the
 * parameters through the setters, checks isReadyToCallExecute, then executes; internalExecute
 * hands control to toExecute, which picks the delete routine from the type. Objective-objective
 * and initiative-initiative linkages are deleted through LinkageUtils with weight and time and
 * recorded in the auditor. Initiative-objective and initiative-scorecard associations are deleted
 * through AssociationUtils. reset returns every field to its starting value.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.AssociationUtils;
import com.ibm.lwp.bpm.base.util.LinkageUtils;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Delete a linkage between the selected Resource and another observationObj.
 * Types 1 and 2 are alignment linkages, types 3 and 4 are associations.
 *
 */
public class DeleteBPMLinkageCommand extends AbstractModifyBaseCommand {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
											"GSA ADP Schedule Contract with Example Corp.";

    private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMLinkageCommand.class);

	/**
	 * Both object IDs are required, and toExecute always passes them in to, from order to both
	 * utility classes.
	 */
	private BPMObjectID _to_OID = null;
	private BPMObjectID _from_OID = null;
	/**
	 * Stays 0 when setWeight is never called, which makes toExecute label the deleted link a
	 * dependency in the audit record.
	 */
	private double _weight = 0;
	/**
	 * Short.MIN_VALUE marks no type; the readiness checks use _linkageTypeIsSet rather than this
	 * value, so setType with any int counts as set.
	 */
	private int _type = Short.MIN_VALUE;
	private long _time = 0;
	
	private boolean _linkageTypeIsSet = false; 
	private boolean _weightIsSet = false;
	private boolean _timeIsSet = false;
	
	
	


	/**
	 * {@inheritDoc}
	 */   
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()",
					new Object[] {"to_Objective_OID", _to_OID, "from_objective_OID", _from_OID, "type",
								String.valueOf(_type), "weight", String.valueOf(_weight), "time", String.valueOf(_time)});
		}
	
		toExecute();

		// Reached only when toExecute returns normally; an exception from it leaves commandStatus
		// unchanged.
		commandStatus = 1;

		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");

    }

    /**
	 * {@inheritDoc}
	 */   
	public boolean isReadyToCallExecute() {

        // When existMissingParameters finds a gap, the || skips existInvalidParameters, so only
        // the missing parameters are reported in that call.
        return !(existMissingParameters() || existInvalidParameters());

    }

    private boolean existInvalidParameters() {
    	boolean retValue = false;

    	// A set type must equal one of the four LinkageUtils constants that toExecute handles; an
    	// unset type is left to existMissingParameters.
    	if (_linkageTypeIsSet && (
    			(_type != LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE) && (_type != LinkageUtils.TYPE_INITIATIVE_INITIATIVE)
    			&& 
    			(_type != LinkageUtils.TYPE_INITIATIVE_OBJECTIVE) && (_type != LinkageUtils.TYPE_INITIATIVE_SCORECARD))){
    		addInvalidParameter("type");
    		retValue=true;
    	}

   
 
    	return retValue;
    }

    private boolean existMissingParameters() {
    	boolean retValue = false;

        if (_to_OID == null) {
            addMissingParameter("to_Objective_OID");
            retValue = true;
        }

        if (_from_OID == null) {
            addMissingParameter("from_objective_OID");
            retValue = true;
        }

        if (!_linkageTypeIsSet) {
            addMissingParameter("type");
            retValue = true;
        }

        // Time is required for every type, although only the two linkage types pass it on; weight
        // is never required.
        if (!_timeIsSet) {
            addMissingParameter("time");
            retValue = true;
        }

        return retValue;
    }

	private void toExecute() throws WBPMCommandException {

		// Weight only changes the audit label: for example, weight 0.0 gives dependency and 0.5
		// gives alignment.
		String linkType = "alignment";		
		if (_weight == 0)
			linkType = "dependency";
		
        if (_type == LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE) {
        	LinkageUtils.deleteBPMExecutionLinkage(getUser(),
               		_to_OID,
               		_from_OID,
               		LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE,
               		_weight,
					_time);
        	_auditor.setForDeleteLink(_to_OID, _from_OID, linkType);
		}
		else if (_type == LinkageUtils.TYPE_INITIATIVE_INITIATIVE) {
			LinkageUtils.deleteBPMExecutionLinkage(getUser(),
               		_to_OID,
               		_from_OID,
               		LinkageUtils.TYPE_INITIATIVE_INITIATIVE,
               		_weight,
					_time);
        	_auditor.setForDeleteLink(_to_OID, _from_OID, linkType);
		}
		else if (_type == LinkageUtils.TYPE_INITIATIVE_OBJECTIVE) {
			// Association deletions use neither weight nor time and add no audit entry.
			AssociationUtils.deleteExecutionAssociation(getUser(),
	               		_to_OID,
	               		_from_OID,
	               		BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE);			
		}
		else if (_type == LinkageUtils.TYPE_INITIATIVE_SCORECARD) {
			
			AssociationUtils.deleteExecutionAssociation(getUser(),
		               		_to_OID, 
		               		_from_OID,
		               		BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD);			
		}
		
		
		
		
	}

	/**
	 * Sets the to_Objective_OID.
	 * @param to_OID to value
	 */
	public void setTo_OID(BPMObjectID to_OID) {
		_to_OID = to_OID;
	}

	/**
	 * Sets the from_objective_OID.
	 * @param from_OID from value
	 */
	public void setFrom_OID(BPMObjectID from_OID) {
		_from_OID = from_OID;
	}

	/**
	 * Sets the linkage type.
	 * @param type linkage type 
	 */
	public void setType(int type) {
		_type = type;
		_linkageTypeIsSet = true;
	}

	/**
	 * Set the linkage weight. A weight of 0 marks a dependency, any other an alignment.
	 * @param weight weight
	 */
	public void setWeight(double weight) {
		_weight = weight;
		_weightIsSet = true;
	}

	
	
	/**
	 * Sets the linkage time.
	 * @param time the number of milliseconds since January 1, 1970, 00:00:00 GMT
	 */
	public void setTime(long time) {
		_time = time;
		_timeIsSet = true;
	}

	/**
	 * Resets all parameters and results.
	 */
	public void reset() {
		// Restores every field to its initial value, so a reused command must be given to, from,
		// type and time again before it is ready.
		super.reset();
		_to_OID = null;
		_from_OID = null;
		_type = Short.MIN_VALUE;
		_time = 0;
		_weight = 0.0;
		_linkageTypeIsSet = false;
		_weightIsSet = false;
		_timeIsSet = false;
	}
}
