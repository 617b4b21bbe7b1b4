/*
 * Looks up security configuration records through a resource home, choosing the lookup by a find
 * mode. A caller sets the mode and the keys that mode needs, then isReadyToCallExecute() checks
 * them. internalExecute() obtains the home and runs toExecute(), which stores a single object in
 * object-ID mode and a list in every other mode. resultExist() and the two getters expose what was
 * found, and reset() clears the mode, keys, results and home so the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.lwp.bpm.objects.BPMSecurityConfHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 *
 * This query command will find the BPMSecurityConf according to the given criteria.
 * The result can be a list of BPMSecurityConfs or null (i.e.empty result)
 */
public class QueryBPMSecurityConfigurationCommand extends AbstractBaseCommand
{
    /** Class Constants */
    private static final String   COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Informational logging */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMSecurityConfigurationCommand.class);

    /** Constants values for the find mode */
    public static final int FIND_MODE_ALL            = 0x0000;
    public static final int FIND_MODE_OBJECTID       = 0x0001;
    public static final int FIND_MODE_NAME           = 0x0002;
    public static final int FIND_MODE_TYPE           = 0x0003;
    public static final int FIND_MODE_NAME_AND_TYPE  = 0x0004;

    /** Resource home used for the lookup */
    private BPMSecurityConfHome _home      = null;

    /** Output parameters */
    private BPMSecurityConf _object = null;
    /**
     * Filled by every mode except FIND_MODE_OBJECTID, which fills _object instead.
     */
    private List          _objectList  = null;

    /**
     * NULLVALUE marks an unset mode. It sits beside modes 0 to 4 as a case label in
     * existMissingParameters, so it cannot equal any of them, and an unset mode is never taken for
     * FIND_MODE_ALL.
     */
    private int                _mode       = NULLVALUE;

    /** Keys */
    private BPMObjectID        _objectID   = null;
    private String             _name       = null;
    private int              _type       = NULLVALUE;
	/**
	 * Needed because _type starts as NULLVALUE and setType accepts any int; only this flag tells
	 * the missing-parameter check whether a type was supplied.
	 */
	private boolean          _typeIsSet   = false;
    
    /**
     * Only ever raised in toExecute(); reset() is what lowers it again.
     */
    private boolean            _resultExist   = false;

    public QueryBPMSecurityConfigurationCommand()
    {
    }

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
    	// The trace calls are guarded so their arguments are only built when tracing is enabled.
    	if (trcLog.isLogging(110))
    	    trcLog.entry(110,"internalExecute()");
 
    	// The home must be fetched before toExecute(), which calls its finders. reset() clears it,
    	// so each execution after a reset fetches it again.
    	_home = (BPMSecurityConfHome) ResourceHomeFactory.getResourceHome(BPMSecurityConfHome.class, null);
        // If a finder throws, the line below is skipped and commandStatus is not set to 1.
        toExecute();
        
        // Indicates command execution success    
        commandStatus = 1;
    
    	if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");

    }
	/**
	* @see com.ibm.lwp.bpm.cmd.Command#isReadyToCallExecute()
	*/
	public boolean isReadyToCallExecute()
	{
		// The || short-circuits: when a parameter is missing, existInvalidParameters() is not run,
		// so invalid parameters are reported only once nothing is missing.
		return !(existMissingParameters() || existInvalidParameters());
	}

    private boolean existMissingParameters()
    {
        boolean paramMiss = false;

		// Records every missing key for the chosen mode rather than stopping at the first. For
		// example, FIND_MODE_NAME_AND_TYPE with neither name nor type reports both
		// "SecurityConf_Type" and "Name". A mode value outside these cases reports nothing here
		// and is caught as invalid instead.
		switch(_mode)
		{
			// find mode not set
			case NULLVALUE:
                addMissingParameter("FIND_MODE");
                paramMiss = true;
                break;
			case FIND_MODE_ALL:
                break;
            case FIND_MODE_OBJECTID:
                if (_objectID == null)
				{
					addMissingParameter("ObjectID");
                    paramMiss = true;
                }
				break;
            case FIND_MODE_NAME:
                if (_name == null)
                {
                    addMissingParameter("Name");
                    paramMiss = true;
                }
                break;
            case FIND_MODE_TYPE:
                if (_typeIsSet == false)
                {
                    addMissingParameter("SecurityConf_Type");
                    paramMiss = true;
                }
                break;
             case FIND_MODE_NAME_AND_TYPE:
                if (_typeIsSet == false)
                {
                    addMissingParameter("SecurityConf_Type");
                    paramMiss = true;
                }
                if (_name == null)
                {
                    addMissingParameter("Name");
                    paramMiss = true;
                }
                break;
                
        }

        return paramMiss;
    }
    
    private boolean existInvalidParameters()
    {
        boolean paramInvalid = false;

		// NULLVALUE has no case here and would fall to default, but this method only runs when
		// existMissingParameters() found nothing missing, which an unset mode never allows.
		switch(_mode)
		{
			case FIND_MODE_ALL:
            case FIND_MODE_OBJECTID:
				break;
            case FIND_MODE_NAME:
                // A null name is left to the missing check; a name of exactly 256 characters
                // passes, while 257 is rejected.
                if (_name != null && _name.length() > 256)
                {
                    addInvalidParameter("Name");
                    paramInvalid = true;
                }
                break;
            case FIND_MODE_TYPE:
                  // Only the transport-layer and web-service type constants are accepted. An unset
                  // type would still hold NULLVALUE, but it is already reported as missing and
                  // this check is then skipped.
                  if (_type != BPMSecurityConf.SECURITYCONF_TYPE_TRANSPORT_LAYER && _type != BPMSecurityConf.SECURITYCONF_TYPE_WEB_SERVICE )
                {
                    addInvalidParameter("SecurityConf_Type");
                    paramInvalid = true;
                } 
                break;
           case FIND_MODE_NAME_AND_TYPE:
                 // This mode checks only the type value here; the name's length is not limited in
                 // this mode.
                 if (_type != BPMSecurityConf.SECURITYCONF_TYPE_TRANSPORT_LAYER && _type != BPMSecurityConf.SECURITYCONF_TYPE_WEB_SERVICE )
                {
                    addInvalidParameter("SecurityConf_Type");
                    paramInvalid = true;
                }
                break;
            default:
                addInvalidParameter("Find Mode");
				paramInvalid = true;
                break;

        }

        return paramInvalid;
    }
    
    private void toExecute() throws DataBackendException,WBPMCommandException
    {
		// Each mode calls a different home finder; only FIND_MODE_OBJECTID yields a single object,
		// cast to BPMSecurityConf.
		switch(_mode)
		{
			case FIND_MODE_ALL:
			    if (trcLog.isLogging(110))
        	        trcLog.entry(110, "execute FIND_MODE_ALL");
			    
				_objectList = _home.findAll();

			    if (trcLog.isLogging(110))
				   trcLog.exit(110, "execute FIND_MODE_ALL");
				break;

            case FIND_MODE_OBJECTID:
			    if (trcLog.isLogging(110))
        	        trcLog.entry(110, "execute FIND_MODE_OBJECTID",
            	         new Object[]{"ObjectID", _objectID});

				_object = (BPMSecurityConf) _home.find(_objectID);
        	
            	if (trcLog.isLogging(110))
					trcLog.exit(110, "execute FIND_MODE_OBJECTID");
                break;

            case FIND_MODE_NAME:
			    if (trcLog.isLogging(110))
        	        trcLog.entry(110, "execute FIND_MODE_NAME",
            	         new Object[]{"Name", _name});

				_objectList = _home.findByName(_name);
        	
            	if (trcLog.isLogging(110))
					trcLog.exit(110, "execute FIND_MODE_NAME");
                break;
             case FIND_MODE_TYPE:
			    if (trcLog.isLogging(110))
        	        trcLog.entry(110, "execute FIND_MODE_TYPE",
            	         new Object[]{"SecurityConf_Type", String.valueOf(_type)});

				_objectList = _home.findByConfType(_type);
        	
            	if (trcLog.isLogging(110))
					trcLog.exit(110, "execute FIND_MODE_TYPE");
                break;
              case FIND_MODE_NAME_AND_TYPE:
			    if (trcLog.isLogging(110))
        	        trcLog.entry(110, "execute FIND_MODE_NAME_AND_TYPE",
            	         new Object[]{"SecurityConf_Type", String.valueOf(_type)});

				_objectList = _home.findByNameAndSecurityConf_Type(_name,_type);
        	
            	if (trcLog.isLogging(110))
					trcLog.exit(110, "execute FIND_MODE_NAME_AND_TYPE");
                break;
                
            // Any mode other than the five above leaves both results as they are, so a fresh or
            // reset command reports no result.
            default :
                break;

        }
        
	    // An empty list counts as no result. For example, findByName returning a list of size 0
	    // leaves _resultExist false, the same as a null single object.
	    if ((_objectList != null && _objectList.size() > 0) || (_object != null))
        	_resultExist = true;

    }
    /**
     * Set the objectID of the security configuration to be searched for.
     * 
     * This method should be called if using mode FIND_MODE_OBJECTID.
     * 
     * @param pOID (ObjectID)
     */
    public void setObjectID(BPMObjectID pOID)
    {
        _objectID = pOID;
    }
 
    /**
     * Set the mode to calculate the result.
     * 
     * @param pMode
     */
	public void setMode(int pMode)
	{
		_mode = pMode;
	}

	/**
     * Set the name of the securityConfig to be searched for.
     * 
     * This method should be called if using mode FIND_MODE_NAME.
     * 
     * @param pName (String)
     */
    public void setName(String pName)
    {
       _name = pName;
    }

	/**
     * Set the security Config Type to be searched for.
     * 
     * This method should be called if using mode FIND_MODE_TYPE Or FIND_MODE_NAME_AND_TYPE.
     * 
     * @param pType (int)
     */
    public void setType(int pType)
    {
       _type = pType;
	   // Marks the type as supplied even when pType equals NULLVALUE, so the missing check passes
	   // and the invalid check then judges the value itself.
	   _typeIsSet = true;
    }



    /** 
     * @return true if at least one result else false for empty result
     */
    public boolean resultExist ()
    {
        return _resultExist;
    }

    /**
     * @return the security configuration found in mode FIND_MODE_OBJECTID, or null
     */
    public BPMSecurityConf getSecurityConfiguration()
    {
        return _object;
    }

    /**
     * @return List of security configurations
     */
    public List getSecurityConfigurations()
    {
        return _objectList;
    }

    /**
     * @see com.ibm.lwp.bpm.cmd.Command#reset()
     */
    public void reset ()
    {
        // Clears the base command's state first, then every field this class sets, so the next use
        // must call setMode and the key setters again.
        super.reset();
 
        _mode = NULLVALUE;

        _resultExist = false;

        _object = null;
        _objectList = null;

        _home    = null;
        _objectID = null;

        _type = NULLVALUE;
        _name = null;
		_typeIsSet = false;
    }
    
}
