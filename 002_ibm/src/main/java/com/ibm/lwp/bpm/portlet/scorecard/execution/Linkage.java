package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectExecution;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.struts.action.ActionErrors;

/**
 * Mutable holder for the values of one linkage or push-down, read by LinkageCreator. Setters only
 * store values; nothing is validated on set.
 */
public class Linkage 
{
    //////////////////////////////////////////////////////////
    // CLASS VARIABLES
    //////////////////////////////////////////////////////////
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00a9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.portlet.scorecard.execution.Linkage.class);
       
    //////////////////////////////////////////////////////////
    // INSTANCE VARIABLES
    //////////////////////////////////////////////////////////
    private BPMObjectID _linkage_oid = null;
    private BPMObjectID _linkedExecution_oid = null;
    /**
     * The String fields start as empty strings, not null.
     */
    private String _linkageType = "";
    private String _linkageDirection = "";
    private String _linkageAction = "";
    private int _state;
    /**
     * Weight and new weight both start at 100 until set.
     */
    private double _weight = 100;
    private double _lastTargetValue=0;
    private BPMObjectID _owner_oid = null;
    private String _valueType = "";
    private String _linkedExecutionName = "";
    private String _linkedExecutionDescription = "";
    private ExecutionActionForm _actionForm = null;
    private ActionErrors _errors = null;
    private BPMObjectExecution _targetExecution = null;
    private int _linkageRelation;
    /**
     * Read by LinkageCreator only when the push type is PUSH_TYPE_PUSH_INITIATIVE_TO_OBJECTIVE.
     */
    private BPMObjectID _pushToObjective_oid = null; // push to objective initiative
    /**
     * Starts at 0, which equals PUSH_TYPE_UNDEFINED until setPushType is called.
     */
    private int _pushType;
    private double _FirsttargetValue=0;
    private boolean _trackTargets=false;
    private double _newWeight=100;
    private long _firstTargetDate;

    //////////////////////////////////////////////////////////
    // PUSH TYPES
    //////////////////////////////////////////////////////////
    public static int PUSH_TYPE_UNDEFINED = 0;
    /**
     * LinkageCreator sends types 1 and 2 to the current-level scorecards and type 3 to
     * getPushToObjective_oid(). With type 0 it sets no receiver.
     */
    public static int PUSH_TYPE_PUSH_OBJECTIVE_TO_SCORECARD = 1;
    public static int PUSH_TYPE_PUSH_INITIATIVE_TO_SCORECARD = 2;
    public static int PUSH_TYPE_PUSH_INITIATIVE_TO_OBJECTIVE = 3;

    //////////////////////////////////////////////////////////
    // INSTANCE METHODS
    //////////////////////////////////////////////////////////
    /**
     * @return the firstTargetDate
     */
    public long getFirstTargetDate() 
    {
        return _firstTargetDate;
    }

    /**
     * @param firstTargetDate the firstTargetDate to set
     */
    public void setFirstTargetDate(long firstTargetDate) 
    {
        // Passed to the push-down command as the objective start time. The linkage start time is
        // instead taken when the command is built.
        _firstTargetDate = firstTargetDate;
    }

    /**
     * @return the trackTargets
     */
    public boolean isTrackTargets() 
    {
        return _trackTargets;
    }

    /**
     * @param trackTargets the trackTargets to set
     */
    public void setTrackTargets(boolean trackTargets) 
    {
        // Becomes the push-down command's generateTargets flag.
        _trackTargets = trackTargets;
    }

    /**
     * @return the linkage_oid.
     */
    public BPMObjectID getLinkageOID() 
    {
        return _linkage_oid;
    }

    /**
     * @return the linkedExecution_oid.
     */
    public BPMObjectID getLinkedExecutionOID() 
    {
        return _linkedExecution_oid;
    }

    /**
     * @return the state.
     */
    public int getState() 
    {
        return _state;
    }

    /**
     * @param linkage_oid The linkage_oid to set.
     */
    public void setLinkageOID(BPMObjectID linkage_oid) 
    {
        _linkage_oid = linkage_oid;
    }

    /**
     * @param linkedExecution_oid The linkedExecution_oid to set.
     */
    public void setLinkedExecutionOID(BPMObjectID linkedExecution_oid) 
    {
        // Used as the from side when LinkageCreator adds a linkage to an existing execution.
        _linkedExecution_oid = linkedExecution_oid;
    }

    /**
     * @param state The state to set.
     */
    public void setState(int state) 
    {
        _state = state;
    }

    /**
     * @return the linkageType
     */
    public String getLinkageType() 
    {
        return _linkageType;
    }

    /**
     * @param linkageType the linkageType to set
     */
    public void setLinkageType(String linkageType) 
    {
        _linkageType = linkageType;
    }

    /**
     * @return the linkageDirection
     */
    public String getLinkageDirection() 
    {
        return _linkageDirection;
    }

    /**
     * @param linkageDirection the linkageDirection to set
     */
    public void setLinkageDirection(String linkageDirection) 
    {
        _linkageDirection = linkageDirection;
    }

    /**
     * @return the weight
     */
    public double getWeight() 
    {
        return _weight;
    }

    /**
     * @param weight the weight to set
     */
    public void setWeight(double weight) 
    {
        // Passed unchanged to both the push-down and the add-linkage commands; no range is checked
        // here.
        _weight = weight;
    }

    /**
     * @return the owner_oid
     */
    public BPMObjectID getOwnerOID() 
    {
        // During a push-down this value is only logged, not passed to the command.
        return _owner_oid;
    }

    /**
     * @param owner_oid the owner_oid to set.
     */
    public void setOwnerOID(BPMObjectID owner_oid) 
    {
        _owner_oid = owner_oid;
    }

    /**
     * @return the valueType
     */
    public String getValueType() 
    {
        return _valueType;
    }

    /**
     * @param valueType the valueType to set.
     */
    public void setValueType(String valueType) 
    {
        _valueType = valueType;
    }

    /**
     * @return the linkageAction
     */
    public String getLinkageAction() 
    {
        return _linkageAction;
    }

    /**
     * @param linkageAction the linkageAction to set
     */
    public void setLinkageAction(String linkageAction) 
    {
        _linkageAction = linkageAction;
    }

    /**
     * @return the the linked execution name
     */
    public String getLinkedExecutionName() 
    {
        return _linkedExecutionName;
    }

    /**
     * @param linkedExecutionName the name
     */
    public void setLinkedExecutionName(String linkedExecutionName) 
    {
        _linkedExecutionName = linkedExecutionName;
    }

    /**
     * @return the _actionForm
     */
    public ExecutionActionForm getActionForm() 
    {
        return _actionForm;
    }

    /**
     * @param form the _actionForm to set
     */
    public void setActionForm(ExecutionActionForm form) 
    {
        _actionForm = form;
    }

    /**
     * @return the _errors
     */
    public ActionErrors getErrors() 
    {
        return _errors;
    }

    /**
     * @param errors the _errors to set
     */
    public void setErrors(ActionErrors errors) 
    {
        _errors = errors;
    }

    /**
     * @return the targetExecution
     */
    public BPMObjectExecution getTargetExecution() 
    {
        return _targetExecution;
    }

    /**
     * @param targetExecution the targetExecution to set
     */
    public void setTargetExecution(BPMObjectExecution targetExecution) 
    {
        _targetExecution = targetExecution;
    }

    /**
     * @return the linkedExecutionDescription
     */
    public String getLinkedExecutionDescription() 
    {
        return _linkedExecutionDescription;
    }

    /**
     * @param linkedExecutionDescription the linkedExecutionDescription to set
     */
    public void setLinkedExecutionDescription(String linkedExecutionDescription) 
    {
        _linkedExecutionDescription = linkedExecutionDescription;
    }

    /**
     * @return the linkageRelation
     */
    public int getLinkageRelation() 
    {
        return _linkageRelation;
    }

    /**
     * @param linkageRelation the linkageRelation to set
     */
    public void setLinkageRelation(int linkageRelation) 
    {
        // Passed as the type of the added linkage.
        _linkageRelation = linkageRelation;
    }

    /**
     * @return the pushToObjective_oid
     */
    public BPMObjectID getPushToObjective_oid() 
    {
        return _pushToObjective_oid;
    }

    /**
     * @param pushToObjective_oid The pushToObjective_oid to set
     */
    public void setPushToObjective_oid(BPMObjectID pushToObjective_oid) 
    {
        _pushToObjective_oid = pushToObjective_oid;
    }

    public int getPushType() 
    {
        return _pushType;
    }

    /**
     * @param pushType The pushType to set
     */
    public void setPushType(int pushType) 
    {
        _pushType = pushType;
    }

    /**
     * @return the first target value
     */
    public double getFirstTargetValue() 
    {
        // Sent as the push-down start value; getLastTargetValue() is sent as the end value.
        return _FirsttargetValue;
    }

    public double getLastTargetValue() 
    {
        return _lastTargetValue;
    }
    
    /**
    * @param targetValue The first target value to set
    */
   public void setFirstTargetValue(double targetValue) 
   {
       this._FirsttargetValue = targetValue;
   }

   public void setLastTargetValue(double targetValue) 
   {
       this._lastTargetValue = targetValue;
   }
    
    
    public double getNewWeight() 
    {
        return _newWeight;
    }

    public void setNewWeight(double newWeight) 
    {
        _newWeight = newWeight;
    }

}
