/*
 * Runs one lookup of alert records against the alert home obtained from ResourceHomeFactory, with
 * a numeric mode choosing which finder is called. Callers set the mode and the criteria that mode
 * needs through the setters. isReadyToCallExecute then checks them in two passes: first that every
 * required value is present, then that the values are acceptable. internalExecute fetches the home
 * and dispatches through toExecute, which stores a single alert in object-ID mode or a list in the
 * other modes, and records whether anything was found. Inputs, results and the home stay in fields
 * until reset puts each of them back to its starting value, so one instance can be reused for
 * another query.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMAlertHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This class offers, to query for Alert instances. Which attribute to query is
 * governed by the designated mode.
 * 
 * 
 */

public class QueryBPMAlertCommand extends AbstractBaseCommand{

  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-S28, \u00a9 "
       + "Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
       + "US Government Users Restricted Rights - Use, duplication or disclosure"
        + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The logger is keyed by this class's Class object, which classForName looks up by name and
   * keeps in the static queryBPMAlertCommandClass field.
   */
  private final static Logger trcLog =
  LogManager.getLogManager().getLogger(QueryBPMAlertCommand.queryBPMAlertCommandClass == null ?
      (QueryBPMAlertCommand.queryBPMAlertCommandClass = classForName("com.ibm.lwp.bpm.cmd.QueryBPMAlertCommand")) : QueryBPMAlertCommand.queryBPMAlertCommandClass);

  /**
   * Assigned on each internalExecute call and cleared by reset; toExecute dereferences it, so it
   * must be fetched before toExecute runs.
   */
  private BPMAlertHome _alertHome = null;
  /**
   * Only FIND_MODE_OBJECTID writes this field; the other modes leave it as it was.
   */
  private BPMAlert _alert = null;
  /**
   * Every mode except FIND_MODE_OBJECTID writes this field, with whatever the home's finder
   * returns.
   */
  private List _alertList = null;
  /**
   * NULLVALUE means no mode has been chosen, and existMissingParameters reports it as missing
   * FIND_MODE. NULLVALUE is a case label in the same switch as the FIND_ constants, so it cannot
   * equal any of them.
   */
  private int _mode = NULLVALUE;
  /**
   * toExecute sets this to true on a hit, and only reset sets it back to false.
   */
  private boolean _resultExist = false;

  /** @see setMode */
  public final static int FIND_ALL_MODE = 1;

  /** @see setMode */
  public final static int FIND_MODE_OBJECTID = 2;

  /** @see setMode */
  public final static int FIND_MODE_OWNER_OID = 3;
  
  /** @see setMode */
  public final static int FIND_MODE_MSG_KEY = 4;
  
  /** @see setMode */
  public final static int FIND_MODE_OWNER_OID_AND_TIME = 5;
  
  /** @see setMode */
  public final static int FIND_MODE_OWNER_OID_AND_STATE = 6;
  
  /** @see setMode */
  public final static int FIND_MODE_ALERT_TYPE = 7;

  /** @see setMode */
  public final static int FIND_MODE_OWNER_OID_AND_ALERT_TYPE = 8;

  /** @see setMode */
  public final static int FIND_MODE_OWNER_OID_AND_STATE_AND_TIME = 9;
  
  /** @see setMode */
  public final static int FIND_MODE_PENDING_EMAIL = 10;
  
  /** @see setMode */
  public final static int FIND_MODE_STATE_AND_PENDING_EMAIL = 11;
     			

  /** input parameter */
  private BPMObjectID _objectID = null;

  /** input parameter */
  private BPMObjectID _owner_OID = null;

  /** input parameter */
  private long _time = NULLVALUE;

  /** input parameter */
  private int _state = NULLVALUE;
  
  /** input parameter */
  private String _msg_Key = null;

  /** input parameter */
  private int _alert_Type = NULLVALUE;

  /** input parameter */
  private long _pending_Email = NULLVALUE;


  /**
   * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#internalExecute()
   */
  protected void internalExecute()
      throws
        DataBackendException,
        ConcurrentModificationException,
        WBPMCommandException {

    // Tracing at level 110 is tested first, so the entry and exit calls do nothing when that level
    // is off.
    if (trcLog.isLogging(110)) {
      trcLog.entry(110, "internalExecute()");
    }

    // get ref to AlertHome
    _alertHome =
        (BPMAlertHome) ResourceHomeFactory
            .getResourceHome(
                bpmAlertHomeClass == null ?
                    (bpmAlertHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMAlertHome")) : bpmAlertHomeClass, null);

    // depending on the query mode, we make a specific alert search execution
    toExecute();

    // this command has successfully executed, change its status accordingly
    commandStatus = 1;
    // commandStatus above is reached only when toExecute returns normally. A DataBackendException
    // or WBPMCommandException from a finder skips both the status change and this exit trace.
    if (trcLog.isLogging(110)) {
      trcLog.exit(110, "internalExecute()");
    }
  }

  /**
   * Method isReadyToCallExecute.
   * @return boolean
   */
  public boolean isReadyToCallExecute() {
    // The && short-circuits: when a required value is missing, existInvalidParameters is never
    // called, so only missing-parameter entries are recorded. For example,
    // FIND_MODE_OWNER_OID_AND_STATE with no owner and an unknown state reports only owner_OID;
    // State is judged only once the owner is supplied.
    return !existMissingParameters() && !existInvalidParameters();

  }

  /**
   * checks for missing parameters depending on the mode
   * @return boolean  true if there is missing parameters, else false 
   */
  private boolean existMissingParameters() {

    // Every check in a case runs even after an earlier one fails, so all absent values for that
    // mode are added, not just the first.
    boolean missing = false;

    // FIND_ALL_MODE has no case because it takes no criteria. Unknown modes also match no case, so
    // they pass here with nothing missing and are caught by existInvalidParameters.
    switch (_mode) {
      case NULLVALUE :
        addMissingParameter("FIND_MODE");
        missing = true;
        break;

      case FIND_MODE_OBJECTID :
        if (_objectID == null) {
          missing = true;
          addMissingParameter("ObjectID");
        }
        break;

      case FIND_MODE_OWNER_OID :
        if (_owner_OID == null) {
          missing = true;
          addMissingParameter("owner_OID");
        }
        break;

      case FIND_MODE_MSG_KEY :
        // Only null counts as missing; an empty key passes here and is later judged only by its
        // length.
        if (_msg_Key == null) {
          missing = true;
          addMissingParameter("Msg_Key");
        }
        break;
        
      case FIND_MODE_OWNER_OID_AND_TIME :
        if (_owner_OID == null) {
          missing = true;
          addMissingParameter("owner_OID");
        }
        // Numeric inputs cannot be null, so they start at NULLVALUE and count as missing while
        // they still equal it. A caller who sets that same number on purpose is reported as
        // missing too.
        if (_time == NULLVALUE) {
          missing = true;
          addMissingParameter("time");
        }
        break;        

      case FIND_MODE_OWNER_OID_AND_STATE :
        if (_owner_OID == null) {
          missing = true;
          addMissingParameter("owner_OID");
        }
        if (_state == NULLVALUE) {
          missing = true;
          addMissingParameter("State");
        }
        break;        

      case FIND_MODE_ALERT_TYPE :
        if (_alert_Type == NULLVALUE) {
          missing = true;
          addMissingParameter("Alert_Type");
        }
        break;               
        
      case FIND_MODE_OWNER_OID_AND_ALERT_TYPE :
        if (_owner_OID == null) {
          missing = true;
          addMissingParameter("owner_OID");
        }
        if (_alert_Type == NULLVALUE) {
          missing = true;
          addMissingParameter("Alert_Type");
        }
        break;        

      case FIND_MODE_OWNER_OID_AND_STATE_AND_TIME :
        if (_owner_OID == null) {
          missing = true;
          addMissingParameter("owner_OID");
        }
        if (_state == NULLVALUE) {
          missing = true;
          addMissingParameter("State");
        }
        if (_time == NULLVALUE) {
          missing = true;
          addMissingParameter("time");
        }
        break;     

      case FIND_MODE_PENDING_EMAIL :
        if (_pending_Email == NULLVALUE) {
          missing = true;
          addMissingParameter("Pending_Email");
        }
        break;

      case FIND_MODE_STATE_AND_PENDING_EMAIL :
        if (_pending_Email == NULLVALUE) {
          missing = true;
          addMissingParameter("Pending_Email");
          }
        if (_state == NULLVALUE) {
          missing = true;
          addMissingParameter("State");
        }
        break;       
        
    }

    return missing;
  }

  /**
   * checks the parameter values and the mode
   * @return boolean  true if there is an invalid parameter, else false
   */
  private boolean existInvalidParameters() {
    // Within isReadyToCallExecute this runs only after existMissingParameters found nothing, so
    // each criterion tested here is already set. Only the enumerated values and the key length are
    // checked.
    boolean returnV = false;
    switch (_mode) {
      // These modes take no criteria, or only object IDs and a time, and none of those is
      // range-checked.
      case FIND_MODE_OBJECTID :
      case FIND_ALL_MODE :
      case FIND_MODE_OWNER_OID :
      case FIND_MODE_OWNER_OID_AND_TIME : 
        break;
        
      case FIND_MODE_MSG_KEY :
          // A key of 64 characters passes, while 65 or more is invalid. The null test keeps
          // length() from being called on null if this method runs without the missing check
          // before it.
          if ((_msg_Key != null) && (_msg_Key.length() > 64)) {
              addInvalidParameter("Msg_Key");
              returnV = true;
            }
          break;   
         
      case FIND_MODE_OWNER_OID_AND_STATE :
      		// State must be exactly STATE_COMPLETED or STATE_NEW; any other value is rejected.
      		if (_state != BPMAlert.STATE_COMPLETED && _state != BPMAlert.STATE_NEW) {
      			addInvalidParameter("State");
      			returnV = true;
      		}
      		break;
      
      case FIND_MODE_ALERT_TYPE :
      		// Only ALERT_TYPE_USER_SPECIFIC and ALERT_TYPE_GLOBAL are accepted; the same test is
      		// repeated for the owner-and-type mode below.
      		if (_alert_Type != BPMAlert.ALERT_TYPE_USER_SPECIFIC && _alert_Type != BPMAlert.ALERT_TYPE_GLOBAL) {
      			addInvalidParameter("Alert_Type");
      			returnV = true;
      		}
      		break;      
      		
      case FIND_MODE_OWNER_OID_AND_ALERT_TYPE :
	      	if (_alert_Type != BPMAlert.ALERT_TYPE_USER_SPECIFIC && _alert_Type != BPMAlert.ALERT_TYPE_GLOBAL) {
	  			addInvalidParameter("Alert_Type");
	  			returnV = true;
	  		}
	  		break;      		

      // Only State is range-checked in this mode; once present, time is accepted as given.
      case FIND_MODE_OWNER_OID_AND_STATE_AND_TIME :
	      	if (_state != BPMAlert.STATE_COMPLETED && _state != BPMAlert.STATE_NEW) {
	  			addInvalidParameter("State");
	  			returnV = true;
	  		}
	  		break;       		

      case FIND_MODE_PENDING_EMAIL :
      	  // Three flag values pass: EMAIL_PENDING, EMAIL_NOT_PENDING and EMAIL_PENDING_TWICE.
      	  // Anything else is rejected.
      	  if ((_pending_Email != BPMAlert.EMAIL_PENDING && _pending_Email != BPMAlert.EMAIL_NOT_PENDING) && (_pending_Email != BPMAlert.EMAIL_PENDING_TWICE)) {
    			addInvalidParameter("Pending_Email");
    			returnV = true;
    		}
    		break; 
    		
      case FIND_MODE_STATE_AND_PENDING_EMAIL :
      	  if ((_pending_Email != BPMAlert.EMAIL_PENDING && _pending_Email != BPMAlert.EMAIL_NOT_PENDING) && (_pending_Email != BPMAlert.EMAIL_PENDING_TWICE)) {
    			addInvalidParameter("Pending_Email");
    			returnV = true;
    			// This break leaves the switch at once. When both values are bad, only
    			// Pending_Email is reported, and State is examined only on a later call with a
    			// valid flag.
    			break;
    		}
      	  if (_state != BPMAlert.STATE_COMPLETED && _state != BPMAlert.STATE_NEW) {
    			addInvalidParameter("State");
    			returnV = true;
    		}
    		break;     		
						
	  // Any mode number other than 1 to 11 ends up here. A NULLVALUE mode never arrives here
	  // through isReadyToCallExecute, because the missing check stops first.
	  default :
	    addInvalidParameter("Inapplicable Mode");
	    returnV = true;
	    break;
    }
    return returnV;
  }

  /**
   * executes the search selected by the mode with the given parameters
   * 
   * @exception DataBackendException
   */
  private void toExecute()
      throws
      DataBackendException, 
      WBPMCommandException {
    // There is no default branch. An unrecognised mode queries nothing and leaves the result
    // fields as they were.
    switch (_mode) {
      case FIND_ALL_MODE :
        // Each branch wraps its finder call in entry and exit traces. The isLogging guards avoid
        // building the Object argument arrays when tracing is off.
        if (trcLog.isLogging(110)) {
          trcLog.entry(110, "execute FIND_ALL_MODE");
        }
        _alertList = _alertHome.findAll();
        if (trcLog.isLogging(110)) {
          trcLog.exit(110, "execute FIND_ALL_MODE");
        }
        break;

      case FIND_MODE_OBJECTID :
          if (trcLog.isLogging(110)) {
            trcLog.entry(110,
				            "execute FIND_MODE_OBJECTID",
				            new Object[] { "ObjectID",
				                			  _objectID
				                			});
          }
          // This is the only mode that yields a single object. find's result is cast to BPMAlert.
          _alert = (BPMAlert) _alertHome.find(_objectID);
          if (trcLog.isLogging(110)) {
            trcLog.exit(110, "execute FIND_MODE_OBJECTID");
          }
          break;

      case FIND_MODE_OWNER_OID : 
        if (trcLog.isLogging(110)) {
          trcLog.entry(110,
            "execute FIND_MODE_OWNER_OID",
            new Object[] {
                "owner_OID", _owner_OID});
        }
        _alertList =_alertHome.findByOwner_OID(_owner_OID);
        if (trcLog.isLogging(110)) {
          trcLog.exit(110, "execute FIND_MODE_OWNER_OID");
        }
        break;

      case FIND_MODE_MSG_KEY :
        if (trcLog.isLogging(110)) {
          trcLog.entry(110,
            "execute FIND_MODE_MSG_KEY",
            new Object[] {
                "Msg_Key", _msg_Key});
        }
        _alertList =_alertHome.findByMsg_Key(_msg_Key);
        if (trcLog.isLogging(110)) {
          trcLog.exit(110, "execute FIND_MODE_MSG_KEY");
       }
        break;

      case FIND_MODE_OWNER_OID_AND_TIME :
          if (trcLog.isLogging(110)) {
            trcLog.entry(110,
              "execute FIND_MODE_OWNER_OID_AND_TIME");
          }
          // The time is passed on exactly as it was given to setTime, with no conversion.
          _alertList =_alertHome.findByOwner_OIDAndTime(_owner_OID, _time);
          if (trcLog.isLogging(110)) {
            trcLog.exit(110,
                "execute FIND_MODE_OWNER_OID_AND_TIME",
                new Object[] { "owner_OID",
                   	    	   _owner_OID,
                  	   		    "time",
                  	   		    String.valueOf(_time)
                  	   		});
          }
          break;
          
      case FIND_MODE_OWNER_OID_AND_STATE :
          if (trcLog.isLogging(110)) {
            trcLog.entry(110,
              "execute FIND_MODE_OWNER_OID_AND_STATE",
			        new Object[] { "owner_OID",
			                   	    	   _owner_OID,
			                  	   		    "State",
			                  	   		    String.valueOf(_state)
			                  	   		});
          }
          _alertList =_alertHome.findByOwner_OIDAndState(_owner_OID, _state);
          if (trcLog.isLogging(110)) {
            trcLog.exit(110,
                "execute FIND_MODE_OWNER_OID_AND_STATE");
          }
          break;
          
      case FIND_MODE_ALERT_TYPE :
	        if (trcLog.isLogging(110)) {
	          trcLog.entry(110,
	            "execute FIND_MODE_ALERT_TYPE",
				        new Object[] { "Alert_Type",
				                  	   		    String.valueOf(_alert_Type)
				                  	   		});
	          }
	          _alertList =_alertHome.findByAlert_Type(_alert_Type);
	          if (trcLog.isLogging(110)) {
	            trcLog.exit(110,
	                "execute FIND_MODE_ALERT_TYPE");
	          }
	          break;          
          
      case FIND_MODE_OWNER_OID_AND_ALERT_TYPE :
	        if (trcLog.isLogging(110)) {
	          trcLog.entry(110,
	            "execute FIND_MODE_OWNER_OID_AND_ALERT_TYPE",
				        new Object[] { "owner_OID",
				                   	    	   _owner_OID,
				                  	   		    "Alert_Type",
				                  	   		    String.valueOf(_alert_Type)
				                  	   		});
	          }
	          _alertList =_alertHome.findByOwner_OIDAndAlert_Type(_owner_OID, _alert_Type);
	          if (trcLog.isLogging(110)) {
	            trcLog.exit(110,
	                "execute FIND_MODE_OWNER_OID_AND_ALERT_TYPE");
	          }
	          break;      

      case FIND_MODE_OWNER_OID_AND_STATE_AND_TIME :
	        if (trcLog.isLogging(110)) {
	          trcLog.entry(110,
	            "execute FIND_MODE_OWNER_OID_AND_STATE_AND_TIME",
				        new Object[] { "owner_OID",
				                   	    	   _owner_OID,
				                  	   		    "State",
				                  	   		    String.valueOf(_state),
				                  	   		    "time",
				                  	   		    String.valueOf(_time)
				                  	   		});
	          }
	          _alertList =_alertHome.findByOwner_OIDAndStateAndTime(_owner_OID, _state, _time);
	          if (trcLog.isLogging(110)) {
	            trcLog.exit(110,
	                "execute FIND_MODE_OWNER_OID_AND_STATE_AND_TIME");
	          }
	          break;     
	          
      case FIND_MODE_PENDING_EMAIL :
	        if (trcLog.isLogging(110)) {
	          trcLog.entry(110,
	            "execute FIND_MODE_PENDING_EMAIL",
				        new Object[] { "Pending_Email",
				                  	   		    String.valueOf(_pending_Email)
				                  	   		});
	          }
	          _alertList =_alertHome.findByPending_Email(_pending_Email);
	          if (trcLog.isLogging(110)) {
	            trcLog.exit(110,
	                "execute FIND_MODE_PENDING_EMAIL");
	          }
	          break;          
	          
      case FIND_MODE_STATE_AND_PENDING_EMAIL :
	        if (trcLog.isLogging(110)) {
	          trcLog.entry(110,
	            "execute FIND_MODE_STATE_AND_PENDING_EMAIL",
				        new Object[] { "Pending_Email",
				                   	    	  String.valueOf(_pending_Email)
				                  	   		});
	          }
	          // Both state and pending flag go to the finder, although only the flag appears in
	          // the entry trace.
	          _alertList =_alertHome.findByStateAndPendingEmail(_state,_pending_Email);
	          if (trcLog.isLogging(110)) {
	            trcLog.exit(110,
	                "execute FIND_MODE_STATE_AND_PENDING_EMAIL");
	          }
	          break;   
	          
    }

    // A list counts as a hit only when it holds at least one alert. An empty or null list with no
    // single alert leaves _resultExist unchanged rather than setting it to false.
    if ((_alertList != null && _alertList.size() > 0) || _alert != null) {
      _resultExist = true;
    } 
  }

/**
 * Method setObjectID.
 * @param id
 */
  public void setObjectID(BPMObjectID id) {
    _objectID = id;
  }

/**
 * Method setOwner_OID.
 * @param id
 */
  public void setOwner_OID(BPMObjectID id) {
    _owner_OID = id;
  }
  
  /**
   * Method setMsg_Key.
   * @param msgKey
   */

    public void setMsg_Key(String msgKey) {
      _msg_Key = msgKey;
    }    
  
  /**
   * Method setTime.
   * @param time
   */
    public void setTime(long time) {
      // While time stays at NULLVALUE, the two time-based modes report it as missing.
      _time = time;
    }

  /**
   * Method setState.
   * @param state
   */
    public void setState(int  state) {
      _state = state;
    } 
    
  /**
   * Method setPendingEmail.
   * @param pendingEmail
   */
    public void setPendingEmail(long pendingEmail) {
        _pending_Email = pendingEmail;
    }    

  /**
   * Method setAlert_Type.
   * @param alertType
   */
    public void setAlert_Type(int alertType) {
        _alert_Type = alertType;
    }


/**
 * Method setMode.
 * @param mode
 */
  public void setMode(int mode) {
    // The value is only stored here; it is checked against the known modes later, in
    // existInvalidParameters.
    _mode = mode;
  }

  /**
   * Method resultExist.
   * @return boolean
   */
  public boolean resultExist(){
    // True only if some execution since the last reset found at least one alert.
    return _resultExist;
  }

/**
 * Method getAlert.
 * @return BPMAlert
 */
  public BPMAlert getAlert() {
    // Non-null only after FIND_MODE_OBJECTID ran and find returned an alert.
    return _alert;
  }
  
  /**
   * Method getAlerts.
   * @return List<BPMAlert>
   */
    public List getAlerts() {
      // Null before execution and after FIND_MODE_OBJECTID alone; otherwise it holds the finder's
      // list, which may be empty.
      return _alertList;
    }  
  

  /**
   * nulls attributes of this command
   * 
   * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#reset()
   */
  public void reset() {
    // The base class is reset first. Then every field here goes back to its declared starting
    // value, including the home, so the next execution fetches it again.
    super.reset();
    _mode = NULLVALUE;
    _resultExist = false;
    _alertHome = null;
    _alert = null;
    _alertList = null;
    _objectID = null;
    _owner_OID = null;
    _msg_Key = null;
    _state = NULLVALUE;
    _time = NULLVALUE;
    _pending_Email = NULLVALUE;
    _alert_Type = NULLVALUE;
  }

  /**
   * These fields cache the Class objects resolved through classForName, and each is filled on
   * first use by the expressions that read it.
   */
  static Class queryBPMAlertCommandClass; static Class bpmAlertHomeClass;

  static Class classForName(String name) {
	  try {
		  return Class.forName(name);
	  }
	  catch (ClassNotFoundException ex) {
		  // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError that
		  // carries it as its cause. Static initialisers and internalExecute can therefore call
		  // this method without declaring the checked exception.
		  throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
	  }
  }
}
