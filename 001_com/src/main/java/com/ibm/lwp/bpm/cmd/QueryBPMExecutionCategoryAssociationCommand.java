package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/** 
 *  This is an abstraction for the API useraction to query by the 
 *  ObjectID, execution_OID and category_OID. Depending on the setMode
 *  the execute method would be performed.
 *  
 */

public class QueryBPMExecutionCategoryAssociationCommand extends AbstractModifyBaseCommand {

  private static final String COPYRIGHT="Licensed Materials - Property of Acme Works, 5724-S28, \u00a9 Copyright Acme Works 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";  
    
  private static final Logger trcLog =
      LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.cmd.QueryBPMExecutionCategoryAssociationCommand.class);

  public static final int FIND_ALL_MODE = 1;
  public static final int FIND_MODE_OBJECTID = 2;
  public static final int FIND_MODE_EXECUTION_OID =3;
  public static final int FIND_MODE_CATEGORY_OID = 4; 

  
  private BPMExecutionCategoryAssociationHome _executionCategoryAssociationHome = null;
   private BPMExecutionCategoryHome _executionCategoryHome = null;
  private BPMExecutionCategoryAssociation _executionCategoryAssociation = null;
  private List _executionCategoryAssociationList = null;
  private BPMObjectID _objectID = null;
  private BPMObjectID _execution_OID = null;
  private BPMObjectID _category_OID = null;
  private int _mode = NULLVALUE;
  private int _count = -1;
  private boolean _resultExist = false;
  
  /**
   * Performs the execute logic of the command.
   */
  protected void  internalExecute()
          throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
      if (trcLog.isLogging(110)) {
	 trcLog.entry(110,"internalExecute()");
      }

      _executionCategoryAssociationHome = (BPMExecutionCategoryAssociationHome)ResourceHomeFactory.getResourceHome(BPMExecutionCategoryAssociationHome.class, null);
	if (_mode == FIND_MODE_EXECUTION_OID){
		_executionCategoryHome = (BPMExecutionCategoryHome)ResourceHomeFactory.getResourceHome(BPMExecutionCategoryHome.class, null);
	}
	  toExecute();
      commandStatus = 1;

      if (trcLog.isLogging(110)) {
	 trcLog.exit(110,"internalExecute()");
      }
   }


   /**
    * Checks to see if the command is ready to have the execute() method invoked by determining if
    * there are any missing or invalid parameters.
    * This method should be invoked before calling the execute() method to ensure successful execution.
    * If there are parameters which are missing or invalid, <code>false</code> will be returned.
    *
    * @return boolean indicating if the command is ready to be executed
    */
   public boolean isReadyToCallExecute() {
      return !existMissingParameters() && !existInvalidParameters();
   }

	/**
	 * Determines if any of the required parameters are missing.
	 *
	 * @return boolean indicating if there are any missing parameters
	 */
	private boolean existMissingParameters() {
		boolean blnMissingParametersFound = false;

		// mode must be set
		switch(_mode) {
		  case(NULLVALUE):  
			    addMissingParameter("FIND_MODE");
				blnMissingParametersFound = true;
			    break;
		  case FIND_MODE_OBJECTID:
				if (_objectID == null){
					addMissingParameter("ObjectID");
					blnMissingParametersFound = true;
				}
			  break;
		  case FIND_MODE_EXECUTION_OID:
			  if (_execution_OID == null){
					addMissingParameter("execution_OID");
					blnMissingParametersFound = true;
				}
			  break;
		  case FIND_MODE_CATEGORY_OID:
			  if (_category_OID == null){
					addMissingParameter("category_OID");
					blnMissingParametersFound = true;
				}
			  break;
		}
		return blnMissingParametersFound;
	}

	/**
	 * Determines if any of the parameters are invalid.
	 *
	 * @return boolean indicating if there are any invalid parameters
	 */
	private boolean existInvalidParameters() {
		boolean blnInvalidParametersFound = false;

		switch(_mode) {
		  case FIND_ALL_MODE:
                break;
		  case FIND_MODE_OBJECTID:
                break;
		  case FIND_MODE_EXECUTION_OID:
                break;
		  case FIND_MODE_CATEGORY_OID:
                break;
		  default:
				blnInvalidParametersFound = true;
				addInvalidParameter("Unknown Mode");
		}
		return blnInvalidParametersFound;
	}
  

   /**
    * Performs the actual execution of the command.
    */
   private void  toExecute()
         throws DataBackendException, WBPMCommandException {

	  switch(_mode) {
		case FIND_ALL_MODE: // Get All
		   if (trcLog.isLogging(110)) {
			  trcLog.entry(110,"execute FIND_ALL_MODE");
		   }
		   _executionCategoryAssociationList = _executionCategoryAssociationHome.findAll();
		   if (trcLog.isLogging(110)) {
			  trcLog.exit(110,"execute FIND_ALL_MODE");
		   }
		   break;
		case FIND_MODE_OBJECTID: // Get by ObjectID
		   if (trcLog.isLogging(110)) {
			  trcLog.entry(110,"execute FIND_MODE_OBJECTID", new Object[] {"ObjectID",_objectID});
		   }
		   _executionCategoryAssociation = (BPMExecutionCategoryAssociation)_executionCategoryAssociationHome.find(_objectID);
		   if (trcLog.isLogging(110)) {
			  trcLog.exit(110,"execute FIND_MODE_OBJECTID");
		   }
		   break;
		case FIND_MODE_EXECUTION_OID: // Get by execution_OID
		   if (trcLog.isLogging(110)) {
			  trcLog.entry(110,"execute FIND_MODE_EXECUTION_OID", new Object[] {"execution_OID",_execution_OID});
		   }
		   _executionCategoryAssociationList = _executionCategoryAssociationHome.findByExecution_OID(_execution_OID);
		   if (trcLog.isLogging(110)) {
			  trcLog.exit(110,"execute FIND_MODE_EXECUTION_OID");
		   }
		   break;
		case FIND_MODE_CATEGORY_OID: // Get by category_OID
		   if (trcLog.isLogging(110)) {
			  trcLog.entry(110,"execute FIND_MODE_CATEGORY_OID", new Object[] {"category_OID",_category_OID});
		   }
		   _executionCategoryAssociationList = _executionCategoryAssociationHome.findByCategory_OID(_category_OID);
		   if (trcLog.isLogging(110)) {
			  trcLog.exit(110,"execute FIND_MODE_CATEGORY_OID");
		   }
		   break;

	  }
		if (_mode != FIND_ALL_MODE ||
            _mode != FIND_MODE_EXECUTION_OID ||
            _mode != FIND_MODE_CATEGORY_OID)
		   {
			   // Access control is checked against the objective
		   		accessControl();
		   }
      if ((((_executionCategoryAssociationList != null) &&
               (_executionCategoryAssociationList.size() > 0))) ||
              (_executionCategoryAssociation != null)) {
         _resultExist = true;
         // Results found, but this Command does not return them.  They can be obtained using a
         // List.
      } else {
         _resultExist = false;
      }

           
   }

   /**
    * Determines whether the caller may access the objective
    * of the found association by running an objective query for it,
    * unless the access control check is bypassed.
    */
	private void accessControl()
			throws WBPMCommandException {
		if (get_Bypass_ACL()){
			return;
		}
		if (_executionCategoryAssociation != null)
		{
          QueryBPMObjectiveCommand ivQuery = new QueryBPMObjectiveCommand();
      	       	ivQuery.reset();
            	ivQuery.setUser(getUser());
		   		ivQuery.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
		   		ivQuery.setObjectID(_executionCategoryAssociation.getExecution_OID());
          		ivQuery.execute();
		}
	}

  /**
    * Sets the ObjectID.
    */
    public void setObjectID(BPMObjectID objectID) {
   _objectID = objectID;
    }
    
  /**
    * Sets the execution_OID.
    */
    public void setExecution_OID(BPMObjectID p_execution_OID) {
   _execution_OID = p_execution_OID;
    }

  /**
    * Sets the category_OID.
    */
    public void setCategory_OID(BPMObjectID p_category_OID) {
   _category_OID = p_category_OID;
    }
  
  /**
    * Sets mode.
    */
    public void setMode(int p_mode) {
   _mode = p_mode;
    }

  /**
    * Sets count.
    */
    public void setCount(int count) {
   _count = count;
    }

    /**
    * Indicates whether the command returned results
    *
    */
    public boolean resultExist() {
       return _resultExist;
    }
  
  
  /**
    * Get the execution category association
    */
    public BPMExecutionCategoryAssociation getExecutionCategoryAssociation() {
        return _executionCategoryAssociation;
    }
  
  /**
    * Get the execution category associations
    */
    public List getExecutionCategoryAssociations() {
        return _executionCategoryAssociationList;
    }
  
  /**
   * This method is used to reuse the instance
   */
  public void reset() {
     super.reset();
     _mode                      = NULLVALUE;   
     _resultExist               = false;
     _executionCategoryAssociationHome= null;
     _executionCategoryHome     = null;
     _executionCategoryAssociation     = null;
     _executionCategoryAssociationList = null;
     _objectID                 = null;
	 _execution_OID 			= null;
	 _category_OID 			= null;
     _count                     = -1;
   
  }






}
