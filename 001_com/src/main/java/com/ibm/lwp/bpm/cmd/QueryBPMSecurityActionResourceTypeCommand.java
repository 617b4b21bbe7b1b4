/*
 * Looks up action-resource-type records in four ways: all records, by object ID, by resource type,
 * or by action OID. The caller sets a mode with setMode and the matching parameter.
 * isReadyToCallExecute checks that the mode is known and its parameter is set, and internalExecute
 * fetches the home and lets toExecute call one finder. The object-ID mode fills
 * _actionResourceType, the others fill _actionResourceTypeList, and reset clears every field
 * declared here.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMActionResourceType;
import com.ibm.lwp.bpm.objects.BPMActionResourceTypeHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Queries BPMActionResourceType data objects.
 */

public class QueryBPMSecurityActionResourceTypeCommand extends AbstractBaseCommand
{

   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with IBM Corp.";

   /**
    * Entry and exit tracing in this class all uses level 111, and each trace call is guarded by
    * isLogging so its arguments are built only when tracing is on.
    */
   private final static Logger trcLog =  LogManager.getLogManager().getLogger(QueryBPMSecurityActionResourceTypeCommand.class);

   /**
    * Obtained anew in each internalExecute, before toExecute calls a finder on it; reset sets it
    * back to null.
    */
   private BPMActionResourceTypeHome _actionResourceTypeHome = null;
   private BPMActionResourceType _actionResourceType = null;
   private List _actionResourceTypeList = null;
   /**
    * Starts as NULLVALUE, which the missing-parameter check reports as "FIND_MODE" until setMode
    * is called.
    */
   private int _mode = NULLVALUE;
   private boolean _resultExist = false;

   /**
    * constants defining the execution modes
    */
   public static final int FIND_ALL_MODE = 1;
   /**
    * Mode values 1 to 4 are the only ones existInvalidParameters accepts; any other value makes
    * the command not ready.
    */
   public static final int FIND_MODE_OBJECTID = 2;
   public static final int FIND_MODE_RESOURCE_TYPE = 3;
   public static final int FIND_MODE_ACTION_OID = 4;

   // these attributes are available as search parameters
   private BPMObjectID _objectID = null;
   private BPMResourceType _resource_Type = null;
   private BPMObjectID _action_OID = null;

   /**
    * Executes the command
    */
   protected void internalExecute()
      throws DataBackendException, ConcurrentModificationException, WBPMCommandException
   {
      if (trcLog.isLogging(111))
      {
         trcLog.entry(111, "execute");
      }

      // Get the Action Resource Type Home object
      _actionResourceTypeHome =
         (BPMActionResourceTypeHome) ResourceHomeFactory.getResourceHome(BPMActionResourceTypeHome.class, null);

      // then the query is run
      toExecute();
      // indicate successful command execution
      commandStatus = 1;

      if (trcLog.isLogging(111))
      {
         trcLog.exit(111, "execute");
      }
   }

   /**
    * Indicates whether or not all necessary parameters are available to call
    * execute()
    */
   public boolean isReadyToCallExecute()
   {
      // The || short-circuits, so when a parameter is missing, the invalid-mode check does not run
      // and adds no message.
      return !((existMissingParameters() || existInvalidParameters()));
   }

   /**
    * Checks for missing parameters
    */
   private boolean existMissingParameters()
   {
      boolean error = false;

      // FIND_ALL_MODE needs no parameter and falls to default along with unknown modes, which the
      // invalid-mode check reports.
      switch (_mode)
      {
         case NULLVALUE :
            {
               addMissingParameter("FIND_MODE");
               error = true;
               break;
            }
         case FIND_MODE_OBJECTID :
            {
               if (_objectID == null)
               {
                  addMissingParameter("ObjectID");
                  error = true;
               }
               break;
            }
         case FIND_MODE_RESOURCE_TYPE :
            {
               if (_resource_Type == null)
               {
                  addMissingParameter("Resource_Type");
                  error = true;
               }
               break;
            }
         case FIND_MODE_ACTION_OID :
            {
               if (_action_OID == null)
               {
                  addMissingParameter("Action_OID");
                  error = true;
               }
               break;
            }
         default : break;
      }
      return error;
   }

   /**
    * Checks for invalid mode setting
    */
   private boolean existInvalidParameters()
   {
      boolean error = false;
      // For example, setMode(5) passes the missing-parameter check through default but fails here
      // with "Inapplicable Mode".
      switch (_mode)
      {
         case FIND_ALL_MODE :
         case FIND_MODE_OBJECTID :
         case FIND_MODE_RESOURCE_TYPE :
         case FIND_MODE_ACTION_OID :
             break;            
         default:
            {
               addInvalidParameter("Inapplicable Mode");
               error = true;
            }
      }
      return error;
   }

   /**
    * Executes the query via the appropriate Security Action Resource Home finder 
    */
   private void toExecute() throws DataBackendException, WBPMCommandException
   {
      // Only the object-ID branch sets the single record; the other three replace the list, and an
      // unknown mode runs no finder.
      switch (_mode)
      {
	      case FIND_ALL_MODE :
	       {
	          if (trcLog.isLogging(111))
	          {
	             trcLog.entry(111, "execute FIND_ALL_MODE");
	          }
	
	          _actionResourceTypeList = _actionResourceTypeHome.findAll();
	
	          if (trcLog.isLogging(111))
	          {
	             trcLog.exit(111, "execute FIND_ALL_MODE");
	          }
	          break;
	       }
	
	      case FIND_MODE_OBJECTID :
	       {
	          if (trcLog.isLogging(111))
	          {
	             // The ID is traced both as the object and in its long form from
	             // BPMUtils.getBPMObjectIdLong; that conversion runs only when tracing is enabled.
	             trcLog.entry(111, "execute FIND_MODE_OBJECTID", new Object[] { "ObjectID" , _objectID , BPMUtils.getBPMObjectIdLong(_objectID)});
	          }
	
	          _actionResourceType = (BPMActionResourceType)_actionResourceTypeHome.find(_objectID);
	
	          if (trcLog.isLogging(111))
	          {
	             trcLog.exit(111, "execute FIND_MODE_OBJECTID");
	          }
	          break;
	       }
	
	      case FIND_MODE_RESOURCE_TYPE :
	       {
	          if (trcLog.isLogging(111))
	          {
	             trcLog.entry(111, "execute FIND_MODE_RESOURCE_TYPE");
	          }
	
	          _actionResourceTypeList = _actionResourceTypeHome.findByResource_Type(
	             _resource_Type);
	
	          if (trcLog.isLogging(111))
	          {
	             trcLog.exit(111, "execute FIND_MODE_RESOURCE_TYPE");
	          }
	          break;
	       }
	       
	      case FIND_MODE_ACTION_OID :
	       {
	          if (trcLog.isLogging(111))
	          {
	             trcLog.entry(111, "execute FIND_MODE_ACTION_OID", new Object[] { "Action_OID" , _action_OID , BPMUtils.getBPMObjectIdLong(_action_OID) });
	          }
	
	          _actionResourceTypeList = _actionResourceTypeHome.findByAction_OID(_action_OID);
	
	          if (trcLog.isLogging(111))
	          {
	             trcLog.exit(111, "execute FIND_MODE_ACTION_OID");
	          }
	          break;
	       } 	         
	      default : break;
      }
               
      // _resultExist is only ever set to true here, never back to false, so after one successful
      // run it stays true until reset is called.
      if ((_actionResourceTypeList != null && _actionResourceTypeList.size() > 0) || _actionResourceType != null)
      {
         _resultExist = true;
      }
   }

   // the class setters, getters, reset

   public void setObjectID(BPMObjectID actionResourceTypeObjectID)
   {
      _objectID = actionResourceTypeObjectID;
   }

   public void setResource_Type(BPMResourceType resource_Type)
   {
      _resource_Type = resource_Type;
   }
   
   public void setAction_OID(BPMObjectID action_OID)
   {
      _action_OID = action_OID;
   }   

   /**
    * Stores the mode unchecked; validation happens only in isReadyToCallExecute.
    */
   public void setMode(int mode)
   {
      _mode = mode;
   }

   public boolean resultExist()
   {
      return _resultExist;
   }

   public BPMActionResourceType getActionResourceType()
   {
     return _actionResourceType;
   }
   
   public List getActionResourceTypes()
   {
     return _actionResourceTypeList;
   }

   /**
    * Calls the parent reset first, then clears the mode, the result flag, the home, both result
    * fields and all three search parameters.
    */
   public void reset()
   {
      super.reset();
      _mode = NULLVALUE;
      _resultExist = false;
      _actionResourceTypeHome = null;
      _actionResourceType = null;
      _actionResourceTypeList = null;
      _objectID = null;
      _resource_Type = null;
      _action_OID = null;
   }
}
