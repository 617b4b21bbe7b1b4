package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMAsyncEvent;
import com.ibm.lwp.bpm.objects.BPMAsyncEventHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This class is responsible to query for BPMAsyncEvent objects.
 *
 */
public class QueryBPMAsyncEventCommand extends AbstractBaseCommand {

  /**
   * Values 50 to 54 are used here, not the 1 to 11 of the alert query. A new mode needs a constant
   * accepted by existInvalidParameters and a case in toExecute. If the mode has inputs, it also
   * needs a check in existMissingParameters.
   */
  public static final int FIND_MODE_TASKID = 53;
  public static final int FIND_MODE_NAME = 51;
  public static final int FIND_MODE_CLASSNAME = 52;
  public static final int FIND_ALL_MODE = 50;
  public static final int FIND_MODE_OBJECTID = 54;

  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-S28, "
          + "\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved."
          + " US Government Users Restricted Rights - Use, duplication or disclosure"
          + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The qualified name is required for the same forward reference reason: the cache field is
   * declared at the end of the class.
   */
  private static final Logger trcLog =
  LogManager.getLogManager().getLogger(QueryBPMAsyncEventCommand.queryBPMAsyncEventCommandClass == null ?
	(QueryBPMAsyncEventCommand.queryBPMAsyncEventCommandClass = classForName("com.ibm.lwp.bpm.cmd.QueryBPMAsyncEventCommand")) : QueryBPMAsyncEventCommand.queryBPMAsyncEventCommandClass);

  // query state and results
  private BPMAsyncEventHome _AsyncEventHome = null;
  private BPMAsyncEvent _AsyncEvent = null;
  private int _mode = NULLVALUE;
  private boolean _resultExist = false;
  private List _AsyncEventList = null;

// search criteria list
  private String _className = null;
  private String _name = null;
  /**
   * -32768 marks an unset task ID, so a real ID of -32768 is reported as missing.
   */
  private long _taskID = NULLVALUE;
  private BPMObjectID _objectID = null;

  /**
 * compute the query, as mentioned by the mode
 * 
 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#internalExecute()
 */
  protected void internalExecute()
  throws
    DataBackendException,
    ConcurrentModificationException,
    WBPMCommandException {

  if (trcLog.isLogging(110)) {
	trcLog.entry(110, "internalExecute()");
  }

  //retrieve AsyncEvent home
  _AsyncEventHome = (BPMAsyncEventHome)ResourceHomeFactory.getResourceHome
  (
	bpmAsyncEventHomeClass==null? (bpmAsyncEventHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMAsyncEventHome")): bpmAsyncEventHomeClass,
	null
  ); 

  toExecute();

  commandStatus = 1;
  if (trcLog.isLogging(110)) {
	trcLog.exit(110, "internalExecute()");
  }
  }

  /** (non-Javadoc)
 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#isReadyToCallExecute()
 */
  public boolean isReadyToCallExecute() {

	// true if all parameters are set and are correct
	return !existMissingParameters() && !existInvalidParameters();
  }

  /**
   * checks that all parameters necessary for a special query mode are set.
   *
   * @return boolean true if a parameter is missing
   */
  private boolean existMissingParameters() {

	boolean returnV = false;

	// FIND_ALL_MODE needs no input and so has no branch in this chain.
	if (_mode == FIND_MODE_TASKID) {
	  if (_taskID == NULLVALUE) {
		addMissingParameter("WASTaskID");
		returnV = true;
	  }

	} else if (_mode == FIND_MODE_NAME) {
	  if (_name == null) {
		addMissingParameter("Name");
		returnV = true;
	  }

	} else if (_mode == FIND_MODE_CLASSNAME) {
	  if (_className == null) {
		addMissingParameter("Class");
		returnV = true;
	  }

	} else if (_mode == FIND_MODE_OBJECTID) {
	  if (_objectID == null) {
		addMissingParameter("ObjectID");
		returnV = true;
	  }
	}
	//further checks on missing parameters
	if (_mode == NULLVALUE) {
	  addMissingParameter("Query-Mode");
	  returnV = true;
	}
	return returnV;
  }

  /**
   * checks that the mode is one of the known query modes
   *
   * @return boolean true if the mode is not applicable
   */
  private boolean existInvalidParameters() {

	boolean returnV = false;

	// Together these conditions accept exactly the five modes 50 to 54. Anything else is rejected,
	// including the unset -32768 if it were to reach here.
	if ((_mode != FIND_MODE_TASKID)  &&
		(_mode != FIND_MODE_OBJECTID))   {

	  if (
		  (_mode != FIND_MODE_NAME)   &&
		  (_mode != FIND_MODE_CLASSNAME)  &&
		  (_mode != FIND_ALL_MODE)
		 ) {
		addInvalidParameter("Inapplicable Mode");
		returnV = true;
	  }
	}

	return returnV;
  }

  private void toExecute()
	throws DataBackendException {
	// There is no default case, so an unknown mode leaves both results null.
	switch (_mode) {

	  case FIND_ALL_MODE :
		if (trcLog.isLogging(110)) {
		  trcLog.entry(110, "execute FIND_ALL_MODE");
		}
		_AsyncEventList = _AsyncEventHome.findAll();
		if (trcLog.isLogging(110)) {
		  trcLog.exit(110, "execute FIND_ALL_MODE");
		}
		break;

	  case FIND_MODE_NAME :
		if (trcLog.isLogging(110)) {
		  trcLog.entry(110, "execute FIND_MODE_NAME", new Object[]{"Name", _name});
		}
		_AsyncEventList = _AsyncEventHome.findByName(_name);
		if (trcLog.isLogging(110)) {
		  trcLog.exit(110, "execute FIND_MODE_NAME");
		}
		break;

	  case FIND_MODE_CLASSNAME :
		if (trcLog.isLogging(110)) {
		  trcLog.entry(110, "execute FIND_MODE_CLASSNAME", new Object[]{"Class", _className});
		}
		_AsyncEventList = _AsyncEventHome.findByClassName(_className);
		if (trcLog.isLogging(110)) {
		  trcLog.exit(110, "execute FIND_MODE_CLASSNAME");
		}
		break;

	  case FIND_MODE_TASKID :
		if (trcLog.isLogging(110)) {
		  trcLog.entry(110, "execute FIND_MODE_TASKID", new Object[]{"WASTaskID", String.valueOf(_taskID)});
		}
		// Only the first match is kept as the single result, and further matches are dropped. A
		// null or empty list gives a null getAsyncEvent.
		List list = _AsyncEventHome.findByWASTaskID(_taskID);
		
		if(list == null || list.size() == 0){
			_AsyncEvent = null;
		}else{
			_AsyncEvent = (BPMAsyncEvent)list.get(0);
		}		
		
		if (trcLog.isLogging(110)) {
		  trcLog.exit(110, "execute FIND_MODE_TASKID");
		}
		break;

	  case FIND_MODE_OBJECTID :
	    if (trcLog.isLogging(110)) {
		  trcLog.entry(110, "execute FIND_MODE_OBJECTID",	new Object[]{"ObjectID",_objectID});
	    }
	    
        _AsyncEvent = (BPMAsyncEvent)_AsyncEventHome.find(_objectID);
        
        // getName() is called only when find returned an object.
        if(_AsyncEvent != null ){
          	  trcLog.text(110, "execute FIND_MODE_OBJECTID", _AsyncEvent.getName());
		  }
	    
	    if (trcLog.isLogging(110)) {
		  trcLog.exit(110, "execute FIND_MODE_OBJECTID");
	    }
	    break;

	}

	// Single-object modes count as a result when the object is non-null. List modes need at least
	// one element.
	if ((_AsyncEventList != null && _AsyncEventList.size() > 0) || _AsyncEvent != null) {
	  _resultExist = true;
	}
  }


/**
 * Method setMode.
 * @param mode
 */
  public void setMode(int mode) {
	_mode = mode;
  }

/**
 * Returns true, if a query resulted in non empty list of some object,
 * false else.
 * 
 */
  public boolean resultExist(){
	return _resultExist;
  }


/**
 * Method setClassName.
 * @param className
 */
  public void setClassName(String className) {
	_className = className;
  }

/**
 * Method setName.
 * @param name
 */
  public void setName(String name) {
	_name = name;
  }

/**
 * Method setTaskID.
 * @param taskID
 */
  public void setTaskID(long taskID) {
	_taskID = taskID;
  }

/**
 * Method setObjectID.
 * @param id
 */
  public void setObjectID(BPMObjectID id) {
	_objectID = id;
  }


/**
 * Method getAsyncEvent.
 * @return BPMAsyncEvent
 */
  public BPMAsyncEvent getAsyncEvent() {
	return _AsyncEvent;
  }
/**
 * Method getAsyncEvents.
 * @return List<BPMAsyncEvent>
 */
  public List getAsyncEvents() {
	return _AsyncEventList;
  }
  
  /**
   * nulls all input and output parameters
   * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset()
   */
  public void reset() {

	_mode = NULLVALUE;
	_resultExist = false;
// search criteria list
	_taskID = NULLVALUE;
	_name = null;
	_className = null;
	_objectID = null;
// query result list
	_AsyncEventHome = null;
	_AsyncEvent = null;
	_AsyncEventList = null;
	// Here super.reset() runs last, after this class's fields are cleared.
	super.reset();
  }

static Class queryBPMAsyncEventCommandClass; static Class bpmAsyncEventHomeClass;

static Class classForName(String name) {
	try {
		return Class.forName(name);
	}
	catch (ClassNotFoundException ex) {
		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
	}
}
}
