/*
 * Looks up a principal either by object id or by external user name, with the same set-mode,
 * validate, run and read sequence as the other query commands here. internalExecute obtains the
 * principal home and calls toExecute. That method stores a single principal, or keeps the whole
 * list before raising an error when a user name matches more than one. resultExist, getPrincipal
 * and getPrincipals expose the outcome until reset clears it.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMPrincipalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class QueryBPMPrincipalCommand extends AbstractBaseCommand {
	
	private BPMPrincipalHome _principalHome = null;
	private BPMPrincipal _principal = null;
	private List _principalList = null;
	private int _mode = NULLVALUE;
	private boolean _resultExist = false;

	private BPMObjectID _objectID = null;
	private String _ext_User = null;

	/**
	 * Only these two modes pass existInvalidParameters; any other value, NULLVALUE included, is
	 * flagged as an inapplicable mode.
	 */
	public static final int FIND_MODE_OBJECTID = 1;
	public static final int FIND_MODE_EXTUSER = 2;
	
    // trace logging
    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMPrincipalCommand.class);

    private static final String COPYRIGHT = "@COPYRIGHT@";

    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException,
            WBPMCommandException
    {
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()");

        _principalHome = (BPMPrincipalHome)ResourceHomeFactory.getResourceHome(BPMPrincipalHome.class, null);

        toExecute();
        
        commandStatus = 1;

        
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }


    public boolean isReadyToCallExecute()
    {
        // Missing parameters are checked first, and if any are found the && skips the invalid
        // check.
        if ( ( !existMissingParameters() ) && ( !existInvalidParameters() ) )
            return true;

        return false;
    }

    private boolean existMissingParameters()
    {
    	boolean missingParamExist = false;
    	

        switch (_mode)
        {
	    	case NULLVALUE:
	    	    addMissingParameter("FIND_MODE");
	    	    missingParamExist = true;
	    	break;
	    	case FIND_MODE_OBJECTID:
	    	    if (_objectID == null)
	    	    {
	    		addMissingParameter("ObjectID");
	    		missingParamExist = true;
	    	    }
	    	break;
	    	case FIND_MODE_EXTUSER:
	    	    // Only null counts as missing; an empty string passes and goes on to the lookup.
	    	    if (_ext_User == null)
	    	    {
	    		addMissingParameter("EXT USER");
	    		missingParamExist = true;
	    	    }
	    	break;
        }
        return missingParamExist;
    }

    private boolean existInvalidParameters()
    {
		boolean invalidParamExist = false;

        switch (_mode)
        {
        	case FIND_MODE_OBJECTID:
        	case FIND_MODE_EXTUSER:
        		break;
        	default:
				addInvalidParameter("Inapplicable Mode");
				invalidParamExist = true;
				break;
        }
        return invalidParamExist;
    }

    private void toExecute() throws DataBackendException,
            WBPMCommandException
    {
        switch (_mode)
        {
	    	case FIND_MODE_OBJECTID:
	     	    if (trcLog.isLogging(110))
	     	    trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] {"ObjectID", _objectID});
	     		// to get object using 'find' method. 
	     	    _principal = (BPMPrincipal)_principalHome.find(_objectID);
	     	    if (trcLog.isLogging(110))
	     	    trcLog.exit(110, "execute FIND_MODE_OBJECTID");
	     	break;
	     	case FIND_MODE_EXTUSER:
		    	// The external user is lower-cased before the lookup, so "AbC" is searched as
		    	// "abc"; toLowerCase relies on the null check in existMissingParameters.
		    	if (trcLog.isLogging(110))
		    	    trcLog.entry(110, "execute FIND_MODE_EXTUSER", new Object[] {"EXT USER", _ext_User});
				// find by external user, in lower case
		     	List list = _principalHome.findByExtUser(_ext_User.toLowerCase());
		     	// With more than one match, the list is kept in _principalList so getPrincipals
		     	// still returns it after the exception, and status 2 is set before throwing. One
		     	// match fills only _principal and leaves the list untouched. No match sets the
		     	// list to null.
		     	if (list != null && list.size() > 1)
		     	{
	             	commandStatus = 2;
	             	if ( list!= null ) _principalList = list;
	             	String tempStr = String.valueOf(list.size());
	             	throw HandleCommandExceptions.handleException(this,
	                         BasicCommandMessages.RECORD_COUNT_INVALID_2, new Object[]{ "1", tempStr});
		     	}
		     	else if (list != null && list.size() == 1)
             		_principal = (BPMPrincipal)list.get(0);
		     	else
		     		_principalList = null;

		     	if (trcLog.isLogging(110))
		    	   trcLog.exit(110, "execute FIND_MODE_EXTUSER");
		     	break;
	     	default:
	     	    break;
        }
        // The multiple-match case throws before this check, so the flag is not set true there even
        // though the list is filled.
        if ((_principalList != null && _principalList.size() > 0) || _principal != null)
        	_resultExist = true;
    }
    

    public void setObjectID(BPMObjectID objectID)
    {
    	this._objectID = objectID;
    }
    
    public void setMode(int mode)
    {
    	this._mode = mode;
    }
    
    public void setExtUser(String ext_user)
    {
    	this._ext_User = ext_user;
    }

    public boolean resultExist()
    {
		return _resultExist;
    }
    
    public BPMPrincipal getPrincipal()
    {
		return _principal;    	
    }
    
    public List getPrincipals()
    {
		return _principalList;    	
    }

    public void reset()
    {   
        // Returns the mode to NULLVALUE and drops the home, the found principal, the list and both
        // lookup parameters.
        super.reset();        
        _mode = NULLVALUE;
        _resultExist = false;
    	_principalHome = null;
    	_principal = null;
    	_principalList = null;
    	_objectID = null;
    	_ext_User = null;
    }    

}
