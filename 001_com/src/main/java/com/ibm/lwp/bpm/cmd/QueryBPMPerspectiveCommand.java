/*
 * Looks up perspective objects in one of four modes chosen with setMode: every perspective, one by
 * object id, one by name, or the children of a parent id. A caller sets the mode and the parameter
 * it needs, then asks isReadyToCallExecute to check them. On a run, internalExecute fetches the
 * perspective home, dispatches through toExecute and marks success. The outcome is read through
 * resultExist, getPerspective or getPerspectives until reset clears every field so the instance
 * can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMPerspectiveHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class QueryBPMPerspectiveCommand extends AbstractBaseCommand {
	
	private BPMPerspectiveHome _perspectiveHome = null;
	private BPMPerspective _perspective = null;
	private List _perspectiveList = null;
	/**
	 * Starts at NULLVALUE, so a command whose mode was never set is reported as missing FIND_MODE.
	 */
	private int _mode = NULLVALUE;
	/**
	 * Set true only inside toExecute and cleared only by reset.
	 */
	private boolean _resultExist = false;

	private BPMObjectID _objectID = null;
	private String _name = null;
	private BPMObjectID _parent_OID = null;	

	public static final int FIND_ALL_MODE = 1;
	public static final int FIND_MODE_OBJECTID = 2;
	public static final int FIND_MODE_NAME = 3;
	public static final int FIND_MODE_PARENT_OID = 4;
	
    // trace logging
    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMPerspectiveCommand.class);

    private static final String COPYRIGHT = "@COPYRIGHT@";

    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException,
            WBPMCommandException
    {
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()");

        // The home is fetched again on every run, because reset sets it to null.
        _perspectiveHome = (BPMPerspectiveHome)ResourceHomeFactory.getResourceHome(BPMPerspectiveHome.class, null);

        toExecute();
        
        // Reached only when toExecute returns normally; the ambiguous-name case sets status 2 and
        // throws before this line.
        commandStatus = 1;

        
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    public boolean isReadyToCallExecute()
    {
        // The && short-circuits: when a parameter is missing, the invalid check never runs, so
        // only the missing parameters are recorded on that call.
        if ( ( !existMissingParameters() ) && ( !existInvalidParameters() ) )
            return true;

        return false;
    }

    private boolean existMissingParameters()
    {
    	boolean missingParamExist = false;
    	

        // There is no default branch, so an unknown mode adds nothing here and is reported by
        // existInvalidParameters instead.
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
	    	case FIND_MODE_NAME:
	    	    if (_name == null)
	    	    {
	    		addMissingParameter("name");
	    		missingParamExist = true;
	    	    }
	    	break;
	    	case FIND_MODE_PARENT_OID:
	    	    if (_parent_OID == null)
	    	    {
	    		addMissingParameter("parent_oid");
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
        	case FIND_ALL_MODE:
        	case FIND_MODE_OBJECTID:
        	case FIND_MODE_PARENT_OID:
        		break;
        	case FIND_MODE_NAME:
				// Names longer than 256 characters are rejected, while exactly 256 passes; a null
				// name is left to the missing-parameter check.
				if (_name != null && _name.length()>256 )
				{
	            	addInvalidParameter("name");
	            	invalidParamExist = true;
				}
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
	     	case FIND_ALL_MODE:
	     	    // Each trace call sits behind isLogging, so the argument arrays are built only
	     	    // when tracing is on.
	     	    if (trcLog.isLogging(110))
	     		 trcLog.entry(110, "execute FIND_ALL_MODE");
	     		// to get all perspective list from database
	     	    _perspectiveList = _perspectiveHome.findAll();
	     	    
	     	    if (trcLog.isLogging(110))
	     		trcLog.exit(110, "execute FIND_ALL_MODE");
	     	break;
	     	case FIND_MODE_OBJECTID:
	     	    if (trcLog.isLogging(110))
	     		 trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] {"ObjectID", _objectID});
	     		// to get object using 'find' method. 
	     	    _perspective = (BPMPerspective)_perspectiveHome.find(_objectID);
	     	    if (trcLog.isLogging(110))
	     		trcLog.exit(110, "execute FIND_MODE_OBJECTID");
	     	break;
	     	case FIND_MODE_NAME:
		    	if (trcLog.isLogging(110))
		    	    trcLog.entry(110, "execute FIND_MODE_NAME", new Object[] {"name", _name});
				// find by name
		     	_perspectiveList = _perspectiveHome.findByName(_name);
		     	// A name lookup must be unique: with 3 matches, status becomes 2 and the error is
		     	// raised with expected "1" and found "3", and _perspectiveList keeps all three;
		     	// one match fills both the list and _perspective; none leaves _perspective null.
		     	if (_perspectiveList != null && _perspectiveList.size() > 1)
		     	{
	             	commandStatus = 2;
	             	String tempStr = String.valueOf(_perspectiveList.size());
	             	throw HandleCommandExceptions.handleException(this,
	                         BasicCommandMessages.RECORD_COUNT_INVALID_2, new Object[]{ "1", tempStr});
		     	}
		     	else if (_perspectiveList != null && _perspectiveList.size() == 1)
             		_perspective = (BPMPerspective)_perspectiveList.get(0);
		     	else
		     		_perspective = null;

		     	if (trcLog.isLogging(110))
		    	   trcLog.exit(110, "execute FIND_MODE_NAME");
		     	break;
	     	case FIND_MODE_PARENT_OID:
		     	if (trcLog.isLogging(110))
		     		trcLog.entry(110, "execute FIND_MODE_PARENT_OID", new Object[] {"parent_oid", _parent_OID});
	     		// find children perspectives by parent's object id		
		     	_perspectiveList = _perspectiveHome.findByParent_OID(_parent_OID);
		     	if (trcLog.isLogging(110))
		     		trcLog.exit(110, "execute FIND_MODE_PARENT_OID");
		     	break;
	     	default:
	     	    break;
        }
        // A non-empty list or a found single object counts as a result, so a FIND_ALL that returns
        // an empty list leaves the flag false.
        if ((_perspectiveList != null && _perspectiveList.size() > 0) || _perspective != null)
        	_resultExist = true;
    }
    

    public void setObjectID(BPMObjectID objectID)
    {
    	this._objectID = objectID;
    }
    
    public void setName(String name)
    {
    	this._name = name;
    }
    
    public void setParent_OID(BPMObjectID parent_oid)
    {
    	this._parent_OID = parent_oid;
    }
    public void setMode(int mode)
    {
    	this._mode = mode;
    }

    public boolean resultExist()
    {
		return _resultExist;
    }
    
    public BPMPerspective getPerspective()
    {
		return _perspective;    	
    }
    
    public List getPerspectives()
    {
		return _perspectiveList;    	
    }

    public void reset()
    {   
        // Clears every field, the home included, so the next run starts from NULLVALUE and needs
        // fresh parameters.
        super.reset();        
        _mode = NULLVALUE;
        _resultExist = false;
    	_perspectiveHome = null;
    	_perspective = null;
    	_perspectiveList = null;
    	_objectID = null;
    	_name = null;
    	_parent_OID = null;
    }    

}
