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
 * command set up a new linkage or association between two objects.
 * Will create it with the given parameters and add it to BPM data model.
 */
public class AddBPMLinkageCommand extends AbstractModifyBaseCommand
{

	private static final String COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

	/**
	 * Same lazy class lookup as the other commands. bpmLinkageCommandClass is still null when this
	 * initializer runs.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger((AddBPMLinkageCommand.bpmLinkageCommandClass == null ? (AddBPMLinkageCommand.bpmLinkageCommandClass = classForName("com.ibm.lwp.bpm.cmd.AddBPMLinkageCommand")) : AddBPMLinkageCommand.bpmLinkageCommandClass));
	
	
	/**
	 * to_Objective_OID
	 *  - mandatory
	 */
	private BPMObjectID _to_OID = null;
	
	/**
	 * from_Objective_OID
	 *  - mandatory
	 */
	private BPMObjectID _from_OID = null;
	
	/**
	 * weight
	 *  - optional
	 */
	private double _weight = 0.0;
	
	/**
	 * linkage_Type
	 *  - mandatory
	 */
	private int _type = Short.MIN_VALUE;
	
	/**
	 * time of the linkage
	 */
	private long _time = 0L;
	
	/**
	 * indicates whether alerts should be generated or not. This value is true by default
	 */
	private boolean _generateAlert = true;

	/**
	 * Set flags distinguish "never set" from a set value, since 0.0 weight and 0 time are
	 * legitimate inputs.
	 */
	private boolean _linkageTypeIsSet = false;
	
	private boolean _weightIsSet = false;
	
	private boolean _timeIsSet = false;
	static Class bpmLinkageCommandClass;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException 
	{
		if(AddBPMLinkageCommand.trcLog.isLogging(110))
		{
			AddBPMLinkageCommand.trcLog.entry(110, "internalExecute()", new Object[]{
					"to_Objective_OID" , _to_OID, 
					"from_objective_OID", _from_OID,
					"type", String.valueOf(_type), 
					"weight" , String.valueOf(_weight), 
					"time" , String.valueOf(_time)
			});				
		}
		toExecute();
	
		commandStatus = 1;

		if(AddBPMLinkageCommand.trcLog.isLogging(110))
		{
			AddBPMLinkageCommand.trcLog.exit(110, "internalExecute()");
		}
		
	}

	public boolean isReadyToCallExecute()
	{
		// invalid parameters are only checked when no required parameter is missing
		return !existMissingParameters() && !existInvalidParameters();
	}
	
	private boolean existInvalidParameters ()
	{
		boolean isInvalid = false;
				
		boolean isLinkageType = false;
		
		// 1 and 2 are linkages, 3 and 4 are associations
		if(_linkageTypeIsSet){
			
			// Only types 1 to 4 are accepted once the type has been set.
			if ( (_type != LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE) 
				&& (_type != LinkageUtils.TYPE_INITIATIVE_INITIATIVE) 
				&& (_type != LinkageUtils.TYPE_INITIATIVE_OBJECTIVE) 
				&& (_type != LinkageUtils.TYPE_INITIATIVE_SCORECARD) )
			{
				isLinkageType = true;
				addInvalidParameter("type");
			}		
		}
		
		boolean invalidWeight = false;
		
		//only linkages may carry a weight
		if(_weightIsSet && _linkageTypeIsSet){
			// A nonzero weight is rejected for association types 3 and 4. A zero weight passes for
			// every type, and the check is skipped unless both weight and type were set.
			if ((_weight != 0.0) && ( (_type != LinkageUtils.TYPE_INITIATIVE_INITIATIVE) && (_type != LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE)) )
			{
				invalidWeight = true;
				addInvalidParameter("weight and linkage type are inconsistent");
			}		
		}
				
		isInvalid = isLinkageType || invalidWeight;
		// return the flag to caller
		return isInvalid;
		
	}
	
	private boolean existMissingParameters ()
	{
		boolean isMissing = false;
		
		if ( _to_OID == null)
		{
			addMissingParameter("to OID");
			isMissing = true;
		}
		if ( _from_OID == null)
		{
			addMissingParameter("from OID");
			isMissing = true;
		}
		if (!_linkageTypeIsSet){
			addMissingParameter("type");
			isMissing = true;
		}
		
		// return the flag to caller
		return isMissing;
		
	}
	
	/**
	 * Creates the linkage or association according to its type.
	 * @throws WBPMCommandException
	 */
	private void toExecute() throws WBPMCommandException
	{
		// try creating linkage or association according to its type
		String linkageAlignmentTag = "alignment";
		// a zero weight marks a dependency, otherwise it is an alignment
		if (_weight == 0.0){
			linkageAlignmentTag = "dependency";
		}
		// Types 1 and 2 are passed unchanged as the linkage kind and audited. Types 3 and 4 become
		// association kinds 1 and 2 and are not audited. Any other value falls through without
		// creating anything.
		if ( ( _type == LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE))
		{
			// _time is passed even if setTime was never called, in which case it is 0L.
			LinkageUtils.addBPMExecutionLinkage(getUser(), _to_OID, _from_OID, LinkageUtils.TYPE_OBJECTIVE_OBJECTIVE, _weight, _time, _generateAlert);	
	    	_auditor.setForAddLink(_to_OID, _from_OID, linkageAlignmentTag);
		}
		else if ( _type == LinkageUtils.TYPE_INITIATIVE_INITIATIVE)
		{
			LinkageUtils.addBPMExecutionLinkage(getUser(), _to_OID, _from_OID, LinkageUtils.TYPE_INITIATIVE_INITIATIVE, _weight, _time, _generateAlert);
	    	_auditor.setForAddLink(_to_OID, _from_OID, linkageAlignmentTag);
		}
		else if ( _type == LinkageUtils.TYPE_INITIATIVE_OBJECTIVE)
		{
			AssociationUtils.addBPMExecutionAssociation(getUser(), _to_OID, _from_OID,  BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE);
		}
		else if ( _type == LinkageUtils.TYPE_INITIATIVE_SCORECARD)
		{
			AssociationUtils.addBPMExecutionAssociation(getUser(), _to_OID, _from_OID,  BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD);
		}
	}
	
	public void setTo_OID(BPMObjectID to_OID)
	{
		_to_OID = to_OID;
	}
	public void setFrom_OID(BPMObjectID from_OID)
	{
		_from_OID = from_OID;
	}
	public void setWeight(double weight)
	{
		_weight = weight;
		_weightIsSet = true;
	}
	public void setType(int type)
	{
		_type = type;
		_linkageTypeIsSet = true;
	}
	
	public void setTime(long time)
	{
		_time = time;
		_timeIsSet = true;
	}
	
	
	
	/**
	 * @param generateAlert whether alerts should be generated for the new linkage
	 */
	public void setGenerateAlert(boolean generateAlert) 
	{
		_generateAlert = generateAlert;
	}

	public void reset()
	{
		// reset all command specific data members
		super.reset();
		
		// reset local data members
		_to_OID = null;
		_from_OID = null;
		_weight = 0.0;
		_type = Short.MIN_VALUE;
		_time = 0;
		_generateAlert = true;
		
		
		_linkageTypeIsSet = false;
		_weightIsSet = false;
		
	}
	
	
	static Class classForName(String s)
	{
		try 
		{
			return Class.forName(s);
		} 
		catch (ClassNotFoundException e) 
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}		
	}
}
