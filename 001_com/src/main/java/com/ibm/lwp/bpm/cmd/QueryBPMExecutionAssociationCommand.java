package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

/** 
 *  This is an abstraction for the API useraction to query by the 
 *  ObjectID, to_OID, and from_OID. Depending on the mode, execute
 *  would be performed. The mode, of type int, is set through setMode
 *  and indicates the finder mode of this command. 
 *  
 */

public class QueryBPMExecutionAssociationCommand extends AbstractModifyBaseCommand {

  private static final String COPYRIGHT="Licensed Materials - Property of Acme Works, 5724-S28, \u00a9 Copyright Acme Works 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";  
    
  private static final Logger trcLog =
      LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.cmd.QueryBPMExecutionAssociationCommand.class);


  

  public final static int FIND_MODE_ALL			= 1;
  public final static int FIND_MODE_OBJECTID	  = 2;
  public final static int FIND_MODE_FROM_OID	  = 3;
  public final static int FIND_MODE_FROM_OID_AND_TYPE= 4;
  public final static int FIND_MODE_TO_OID_AND_TYPE= 5;
  public final static int FIND_MODE_BETWEEN= 6;
  public final static int FIND_MODE_BETWEEN_AND_TYPE= 7;  
  
  private BPMExecutionAssociationHome _executionAssociationHome = null;
  private BPMExecutionAssociation 	 _executionAssociation = null;
  private List 					 _executionAssociationList = null;
  private int       _executionAssociationCount = NULLVALUE;
  private int                        _mode = NULLVALUE;
  private boolean                    _resultExist = false;
   
  private BPMObjectID                _objectID = null;
  private BPMObjectID                _to_OID = null;
  private BPMObjectID                _from_OID = null;
  private int                        _association_Type= NULLVALUE;
  private boolean                    _associationTypeIsSet= false;
  
  /**
   * Performs the execute logic of the command.
   */
  protected void  internalExecute()
          throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
      if (trcLog.isLogging(110)) {
	 trcLog.entry(110,"internalExecute()");
      }

      _executionAssociationHome = (BPMExecutionAssociationHome)ResourceHomeFactory.getResourceHome(BPMExecutionAssociationHome.class, null);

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
		  case FIND_MODE_FROM_OID:
			  if (_from_OID == null){
					addMissingParameter("From_OID");
					blnMissingParametersFound = true;
				}
			  break;
		  case FIND_MODE_FROM_OID_AND_TYPE:
			  if (_from_OID == null){
					addMissingParameter("From_OID");
					blnMissingParametersFound = true;
				}
			  if (_associationTypeIsSet == false){
					addMissingParameter("Link_Type");
					blnMissingParametersFound = true;
				}
			  break;
		  case FIND_MODE_TO_OID_AND_TYPE:
			  if (_to_OID == null){
					addMissingParameter("To_OID");
					blnMissingParametersFound = true;
				}
			  if (_associationTypeIsSet == false){
					addMissingParameter("Link_Type");
					blnMissingParametersFound = true;
				}
			  break;
		  case FIND_MODE_BETWEEN:
			  if (_from_OID == null){
					addMissingParameter("From_OID");
					blnMissingParametersFound = true;
				}
			  if (_to_OID == null){
					addMissingParameter("To_OID");
					blnMissingParametersFound = true;
				}
			  break;
		  case FIND_MODE_BETWEEN_AND_TYPE:
			  if (_from_OID == null){
					addMissingParameter("From_OID");
					blnMissingParametersFound = true;
				}
			  if (_to_OID == null){
					addMissingParameter("To_OID");
					blnMissingParametersFound = true;
				}
			  if (_associationTypeIsSet == false){
					addMissingParameter("Link_Type");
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
		  case FIND_MODE_ALL:
                break;
		  case FIND_MODE_OBJECTID:
                break;
		  case FIND_MODE_FROM_OID:
                break;
		  case FIND_MODE_TO_OID_AND_TYPE:
			    if (_associationTypeIsSet){
                if ((_association_Type != BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE)&&
                    (_association_Type != BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD))
                {
					addInvalidParameter("Link_Type");
					blnInvalidParametersFound = true;
				   }
			   }
                break;
		  case FIND_MODE_BETWEEN:
                break;
		  case FIND_MODE_BETWEEN_AND_TYPE:
			    if (_associationTypeIsSet){
                if ((_association_Type != BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE)&&
                    (_association_Type != BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD))
                {
					addInvalidParameter("Link_Type");
					blnInvalidParametersFound = true;
				   }
			   }
                break;
		  case FIND_MODE_FROM_OID_AND_TYPE:
			    if (_associationTypeIsSet){
                if ((_association_Type != BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE)&&
                    (_association_Type != BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD))
                {
					addInvalidParameter("Link_Type");
					blnInvalidParametersFound = true;
				   }
			   }

                break;
		  default:
				blnInvalidParametersFound = true;
				addInvalidParameter("Inapplicable Mode");
		}
		return blnInvalidParametersFound;
	}
  

   /**
    * Performs the actual execution of the command.
    */
   private void  toExecute()
         throws DataBackendException, WBPMCommandException {

	  switch(_mode) {
		case FIND_MODE_ALL: // Get All
		   if (trcLog.isLogging(110)) {
			  trcLog.entry(110,"execute FIND_MODE_ALL", new Object[] {"ObjectID",_objectID});
		   }
		   _executionAssociationList = _executionAssociationHome.findAll();
		   if (trcLog.isLogging(110)) {
			  trcLog.exit(110,"execute FIND_MODE_ALL");
		   }
		   break;
		case FIND_MODE_OBJECTID: // Get by ObjectID
		   if (trcLog.isLogging(110)) {
			  trcLog.entry(110,"execute FIND_MODE_OBJECTID", new Object[] {"ObjectID",_objectID});
		   }
		   _executionAssociation = (BPMExecutionAssociation)_executionAssociationHome.find(_objectID);
		   if (trcLog.isLogging(110)) {
			  trcLog.exit(110,"execute FIND_MODE_OBJECTID");
		   }
		   break;
		case FIND_MODE_FROM_OID: //Get by From_OID
		   if (trcLog.isLogging(110)) {
			  trcLog.entry(110,"execute FIND_MODE_FROM_OID", new Object[] {"From_OID",_from_OID});
		   }
		   _executionAssociationList   = _executionAssociationHome.findByFrom_OID(_from_OID);
		  if (trcLog.isLogging(110)) {
			  trcLog.exit(110,"execute FIND_MODE_FROM_OID");
		   }
		  break;
		case FIND_MODE_FROM_OID_AND_TYPE: //Get by From_OID and Type
		   if (trcLog.isLogging(110)) {
			  trcLog.entry(110,"execute FIND_MODE_FROM_OID_AND_TYPE", new Object[] {"From_OID",_from_OID, "Link_Type",String.valueOf(_association_Type)});
		   }
		   _executionAssociationList   = _executionAssociationHome.findByFrom_OIDAndLink_Type(_from_OID,
                                                                                              _association_Type);
		   if (trcLog.isLogging(110)) {
			  trcLog.exit(110,"execute FIND_MODE_FROM_OID_AND_TYPE");
		   }
		   break;
		   case FIND_MODE_TO_OID_AND_TYPE: //Get by To_OID and Type
		   if (trcLog.isLogging(110)) {
			  trcLog.entry(110,"execute FIND_MODE_TO_OID_AND_TYPE", new Object[] {"To_OID",_to_OID, "Link_Type",String.valueOf(_association_Type)});
		   }
		   _executionAssociationList   = _executionAssociationHome.findByTo_OIDAndLink_Type(_to_OID,
                                                                                              _association_Type);
		   if (trcLog.isLogging(110)) {
			  trcLog.exit(110,"execute FIND_MODE_TO_OID_AND_TYPE");
		   }
		   break;
		   case FIND_MODE_BETWEEN: //Get by From_OID and To_OID
		   if (trcLog.isLogging(110)) {
			  trcLog.entry(110,"execute FIND_MODE_BETWEEN", new Object[] {"From_OID",_from_OID,"To_OID",_to_OID});
		   }
		   _executionAssociationList   = _executionAssociationHome.findByFrom_Objective_OIDAndTo_Objective_OID(_from_OID,_to_OID);
		   if (trcLog.isLogging(110)) {
			  trcLog.exit(110,"execute FIND_MODE_BETWEEN");
		   }
		   break;
		    case FIND_MODE_BETWEEN_AND_TYPE: //Get by From_OID and To_OID and Type
		   if (trcLog.isLogging(110)) {
			  trcLog.entry(110,"execute FIND_MODE_BETWEEN_AND_TYPE", new Object[] {"From_OID",_from_OID,"To_OID",_to_OID, "Link_Type",String.valueOf(_association_Type)});
		   }
		   _executionAssociationList   = _executionAssociationHome.findByFrom_Objective_OIDAndTo_Objective_OID(_from_OID,_to_OID);
           // keep only the associations of the requested type
           for(Iterator iterator = _executionAssociationList.iterator(); iterator.hasNext();)
                {
            if (((BPMExecutionAssociation)iterator.next()).getLink_Type()!=_association_Type) {
                    iterator.remove();
                 }
            }
		   if (trcLog.isLogging(110)) {
			  trcLog.exit(110,"execute FIND_MODE_BETWEEN_AND_TYPE");
		   }
		   break;

          }
      if ((((_executionAssociationList != null) &&
               (_executionAssociationList.size() > 0))) ||
              (_executionAssociation != null)) {
         _resultExist = true;
         // Results found, but this Command does not return them.  They can be obtained using a
         // List.
      } else {
         _resultExist = false;
      }

   }

	/**
	 * Sets the FindExecutionAssociation mode.
	 *
	 * @param newMode - The finder mode of this command.
	 */
	public void setMode(int newMode) {
	  _mode = newMode;
	}

  /**
    * Sets the ObjectID.
    */
    public void setObjectID(BPMObjectID objectID) {
   _objectID = objectID;
    }
    
  /**
    * Sets the To_OID.
    */
    public void setTo_OID(BPMObjectID p_to_OID) {
   _to_OID = p_to_OID;
    }

  /**
    * Sets the From_OID.
    */
    public void setFrom_OID(BPMObjectID p_from_OID) {
   _from_OID = p_from_OID;
    }
    
  /**
    * Sets the Association Type.
    */
    public void setType(int p_type) {
   _association_Type = p_type;
   _associationTypeIsSet = true;
    }

    /**
     * Indicates whether the command returned results
     *
     * @return boolean indicating whether results exist
     */
    public boolean resultExist() {
       return _resultExist;
    }
  
  
  /**
    * Get the execution Association
    */
    public BPMExecutionAssociation getExecutionAssociation() {
        return _executionAssociation;
    }
  
  /**
    * Get the execution Associations
    */
    public List getExecutionAssociations() {
        return _executionAssociationList;
    }
  

  /**
    * Get the count of executionAssociation
    */
    public int getCount() {
        return _executionAssociationCount;
    }
  
  /**
    * This method is used to reuse the instance
    */
  public void reset() {
     super.reset();
     _mode                      = NULLVALUE;   
     _resultExist               = false;
     _executionAssociationHome        = null;
     _executionAssociation            = null;
     _executionAssociationList        = null;
     _objectID                        = null;
     _to_OID                          = null;
     _from_OID                        = null;
     _association_Type                = NULLVALUE;
	 _associationTypeIsSet            = false;
  }


}
