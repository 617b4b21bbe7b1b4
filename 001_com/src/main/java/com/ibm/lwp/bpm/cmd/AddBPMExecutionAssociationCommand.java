/*
 * Creates and persists one execution association that links a from object to a to object with a
 * link type. The setters collect both OIDs and the type. Validation requires all three and accepts
 * only two link type constants. internalExecute looks up the association home, and toExecute
 * creates the object, copies the parameters onto it, passes it through accessControl, and stores
 * it. The result is available from getExecutionAssociation until reset returns every field to its
 * default.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMExecutionAssociationCommand extends AbstractModifyBaseCommand  {

	private BPMExecutionAssociationHome _executionAssociationHome = null ;
	private BPMExecutionAssociation _executionAssociation = null ;
    
    private BPMObjectID _to_OID = null ;
    private BPMObjectID _from_OID = null ;
    private int _association_Type = NULLVALUE;
    /**
     * This flag records whether setType was called. Without it, existMissingParameters reports
     * Link_Type as missing.
     */
    private boolean _associationTypeIsSet = false;
	
    private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMExecutionAssociationCommand.class);
    
	/**
	 * Constructor
	 */
	public AddBPMExecutionAssociationCommand() {
		super();
	}
    
	protected void internalExecute() throws DataBackendException,
		ConcurrentModificationException, WBPMCommandException {

        if (trcLog.isLogging(110))
        {
            // The association type appears in the trace as Link_Type, the same name used in the
            // validation messages.
            trcLog.entry(110, "internalExecute()", 
				new Object[] {
                     "To_OID", _to_OID,
                     "From_OID", _from_OID,
                     "Link_Type", String.valueOf(_association_Type) });
        }
        
    	//Get references to necessary resource home
		_executionAssociationHome = (BPMExecutionAssociationHome) 
			ResourceHomeFactory.getResourceHome(BPMExecutionAssociationHome.class, null);

	    // The home fetched above must be assigned before toExecute calls create on it.
	    // commandStatus is set only after a normal return.
	    toExecute();
	    commandStatus = 1;
	    if (trcLog.isLogging(110)) {
		    trcLog.exit(110, "internalExecute()");
		}
    }
	
    /**
     * Because of the short-circuit, the link type value is checked only when both OIDs and the
     * type have been supplied.
     */
    public boolean isReadyToCallExecute()
    {
    	return !existMissingParameters() &&
    		   !existInvalidParameters();
    }
   
	private boolean existInvalidParameters()
	{
		boolean invalidParameters = false;
		
		// Type
		if ( _associationTypeIsSet && 
				(_association_Type != BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE &&
				 _association_Type != BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD)) {
    		// This is reached only when the type was set. Any value other than the two accepted
    		// constants is reported under Link_Type.
    		addInvalidParameter("Link_Type");
			invalidParameters = true;
		}
			
		return invalidParameters;
	}

	private boolean existMissingParameters()
    {
        // All three checks run, so every absent parameter name is recorded in one pass.
        boolean missingParameters = false;
        
        if (_to_OID == null) 
        {
            addMissingParameter("To_OID");
            missingParameters = true;
        }

        if (_from_OID == null) 
        {
            addMissingParameter("From_OID");
            missingParameters = true;
        }
        
        if (!_associationTypeIsSet) 
        {
            addMissingParameter("Link_Type");
            missingParameters = true;
        }
        
        return missingParameters;
    }

	
	private void toExecute() throws DataBackendException,
		ConcurrentModificationException, WBPMCommandException {
				
		// The order is create, fill, access check, then store. The check therefore sees a fully
		// populated object, and a rejection thrown from it prevents the store.
		_executionAssociation =  _executionAssociationHome.create();
        
        fillPara();
        
        // accessControl
        accessControl(_executionAssociation);
        
        // Use executionAssociation to execute;
        _executionAssociation.store();
	}
	
    private void accessControl(BPMExecutionAssociation executionAssociation) throws WBPMCommandException 
    {
    	// No check is performed here.
	}

	private void fillPara()
	{
		
		// fill values for entity objects
		_executionAssociation.setTo_OID( _to_OID );
		_executionAssociation.setFrom_OID( _from_OID );
		_executionAssociation.setLink_Type( _association_Type );
	}

	/**
	 * @param _to_OID The _to_OID to set.
	 */
	public void setTo_OID(BPMObjectID _to_OID) {
		this._to_OID = _to_OID;
	}

	/**
	 * @param _from_OID The _from_OID to set.
	 */
	public void setFrom_OID(BPMObjectID _from_OID) {
		this._from_OID = _from_OID;
	}

	/**
	 * @param _type The association type to set.
	 */
	public void setType(int _type) 
	{
		// The flag is set for any int value. Whether the value is acceptable is decided later in
		// existInvalidParameters.
		this._association_Type = _type;
		this._associationTypeIsSet = true;
	}
	
	public BPMExecutionAssociation getExecutionAssociation() 
	{
		// Stays null until toExecute creates the association, and reset clears it again.
		return _executionAssociation;
	}
	
	public void reset() 
	{
	    // reset restores the inherited state, then nulls the home, the result and both OIDs and
	    // clears the type flag.
	    super.reset();
	    _executionAssociation = null;
	    _executionAssociationHome = null ;
		_to_OID = null;
		_from_OID = null;
		_association_Type = NULLVALUE;
		_associationTypeIsSet = false;
	}
}
