package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMAuditTrail;
import com.ibm.lwp.bpm.objects.BPMAuditTrailHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMAuditTrailCommand extends AbstractBaseCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved."; 
    
    /** Logging trace object */
    private static final Logger trcLog = LogManager.getLogManager().getLogger
    		(AddBPMAuditTrailCommand.commandClass == null
    		 ? AddBPMAuditTrailCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.AddBPMAuditTrailCommand")
    		 : AddBPMAuditTrailCommand.commandClass );

    private BPMAuditTrailHome _auditTrailHome = null;

    private BPMAuditTrail _auditTrail = null;
    // owner of the audit
    private BPMObjectID _owner_OID = null; 

    // specify the action done 
    private String _action = null;
   
    // type of the resource being manipulated, -32768 when not set
    private int _resourceType = NULLVALUE; 
   
    // specify the unique OID of the object resource
    private BPMObjectID _subject_OID = null;
    
    // store the new value
    private String _new_Value = null;
    
    // store the old value for modification
    private String _old_Value = null;
    
    // field of business object that was modified
    private String _field_Name = null;
    
    private BPMObjectID _aux_OID = null;
    
    private String _aux_Info = null;


    /**
     * Method internalExecute.
     */
    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException
    {
        if( trcLog.isLogging(110))
        {
            trcLog.entry(110,
                         "internalExecute()",
                         new Object []{"owner_OID", String.valueOf(_owner_OID),
                                       "Audit_Action",  _action,
                                       "resourceType", String.valueOf(_resourceType),
                                       "subject_OID", _subject_OID,
                                       "new_Value", _new_Value,
                                       "old_Value", _old_Value,
                                       "field_Name", _field_Name,
                                       "Aux_OID", _aux_OID,
                                       "Aux_INFO",  _aux_Info});
        }

        //initialize home
        _auditTrailHome = (BPMAuditTrailHome)ResourceHomeFactory.getResourceHome
        		(auditTrailHomeClass == null
        		? auditTrailHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMAuditTrailHome")
           		: auditTrailHomeClass, 
        		 null );
        //create Audit_Trail
        toExecute();

        commandStatus = 1;

        if( trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    public boolean isReadyToCallExecute()
    {
        return !existMissingParameters()  && !existInvalidParameters() ;
    }

    private boolean existInvalidParameters()
    {
        boolean existInvalid = false;
        
        if (null!=_action && _action.length() >32 ){
        	addInvalidParameter ("Audit_Action");
        	existInvalid = true;        	
        }
        
        if (NULLVALUE!=_resourceType && (_resourceType>32767 || _resourceType<-32768) ){
        	addInvalidParameter ("resourceType");
        	existInvalid = true;        	
        }
        
        if (null!=_new_Value && _new_Value.length()>1024 ){
        	addInvalidParameter ("new_Value");
        	existInvalid = true;        	
        }
        
        if (null!=_old_Value && _old_Value.length()>1024 ){
        	addInvalidParameter ("old_Value");
        	existInvalid = true;        	
        }
        
        if (null!=_field_Name && _field_Name.length()>1024 ){
        	addInvalidParameter ("field_Name");
        	existInvalid = true;        	
        }
        
        if (null!=_aux_Info && _aux_Info.length()>1024 ){
        	addInvalidParameter ("Aux_INFO");
        	existInvalid = true;        	
        }
        
		return existInvalid;
    }

    private boolean existMissingParameters()
    {
        boolean existMissingPara = false;
        
        if (null==_subject_OID){
        	addMissingParameter ("subject_OID");
        	existMissingPara = true;        	
        }
        
        return existMissingPara;
    }

    /**
     * Creates and stores the audit trail entry
     */
    private void toExecute() throws DataBackendException,
            ConcurrentModificationException
    {
        _auditTrail = _auditTrailHome.create(); 
        fillPara();
        _auditTrail.store();
    }

    /*
     * Fill parameters out
     */
    private void fillPara()
    {    	
        _auditTrail.setOwner_OID(_owner_OID);
        _auditTrail.setAction(_action);     
        _auditTrail.setResourceType(_resourceType);
        _auditTrail.setSubject_OID(_subject_OID);
        _auditTrail.setNew_Value(_new_Value);
        _auditTrail.setOld_Value(_old_Value);
        _auditTrail.setField_Name(_field_Name);
        
        if (null!=_aux_OID)
        {
        	_auditTrail.setAux_OID(Long.parseLong(BPMUtils.getBPMObjectIdLong(_aux_OID)));
		}
        if (null!=_aux_Info)
        {
        	_auditTrail.setAux_INFO(_aux_Info);
		}
             
    }
        /**
     * Set the owner of the audit
     * 
     * @param ownerOID The BPMObjectID which specifies the owner of the
     *         object.
     */
    public void setOwner_OID (BPMObjectID ownerOID)
    {
        _owner_OID = ownerOID;
    }

        /**
     * Set the action done 
     * 
     * @param action The String which specifies the action done, at most 32 characters
     */
    public void setAction (String action)
    {
        _action = action;
    }
  
        
     /**
     * Set the type of resource 
     * 
     * @param resourceType The int which specifies the type of resource
     */
    public void setResourceType (int resourceType)
    {
        _resourceType = resourceType;
    }
    
        /**
     * Set the auxiliary info retrieved from the backend
     * 
     * @param auxInfo The String which specifies the auxiliary info retrieved 
     * 		  from the backend.
     */
    public void setAux_Info (String auxInfo)
    {
        _aux_Info = auxInfo;
    }
        
      /**
     * Set the auxiliary object retrieve from the backend
     * 
     * @param auxOID The BPMObjectID which specifies the auxiliary object 
     * 		  retrieve from the backend.
     */
    public void setAux_OID (BPMObjectID auxOID)
    {
        _aux_OID = auxOID;
    }
        
        
     /**
     * Set the unique ID of the object resource
     * 
     * @param subjectOID (mandatory) The BPMObjectID which specifies the unique ID of the object resource.
     */
    public void setSubject_OID (BPMObjectID subjectOID)
    {
        _subject_OID = subjectOID;
    }
    
       /**
     * Set the new value specified for a particular field in an object.
     * 
     * @param newValue The String which specifies the new value specified for a 
     * 		  particular field in an object
     */
    public void setNew_Value (String newValue)
    {
        _new_Value = newValue;
    }
    
          /**
     * Set the old value that existed in a field when an object is modified
     * 
     * @param oldValue The String which specifies the old value that existed 
     * 		  in a field when an object is modified
     */
    public void setOld_Value (String oldValue)
    {
        _old_Value = oldValue;
    }
   
          /**
     * Set the field in a business object 
     * 
     * @param fieldName The String which specifies the field in a business object 
     * 		  that was created/modified/deleted
     */
    public void setField_Name (String fieldName)
    {
        _field_Name = fieldName;
    }
   
    
    public BPMAuditTrail getAuditTrail()
    {
        return _auditTrail;
    }

    public void reset()
    {
        super.reset();
        _auditTrail = null;
        _auditTrailHome = null;
        _owner_OID = null;
        _action = null;     
        _resourceType = NULLVALUE;
        _subject_OID = null;
        _new_Value = null;
        _old_Value = null;
        _field_Name = null;
        
        _aux_OID = null;
        _aux_Info = null;        
    }

	/**
	 * To load class.
	 * 
	 * @param clsName the name of the class
	 * @return the class loaded with <code>Class.forName()</code>
	 */
	static Class loadClass(String clsName)
	{
		Class cls = null;
		
		try
		{
			cls = Class.forName(clsName);
		}
		catch(ClassNotFoundException e)
		{
			NoClassDefFoundError noDefExcp = new NoClassDefFoundError();
			throw (NoClassDefFoundError)noDefExcp.initCause(e);
		}
		
		return cls;
	}
	
	static Class commandClass;
	static Class auditTrailHomeClass;
  
}
