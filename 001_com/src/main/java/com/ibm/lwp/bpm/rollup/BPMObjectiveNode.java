package com.ibm.lwp.bpm.rollup;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;

import java.util.List;

/**
 * Objective Node interface in rollup tree
 * <p>
 */
public interface BPMObjectiveNode {

	/**
	 * Calculation states, 0 to 3. reset() returns a node to the uncalculated state. Fields in an
	 * interface are implicitly public, static and final, so implementations use them unqualified.
	 */
	static final int STATE_UNCALCULATED 				= 0;
	/**
	 * Calculated, and the new value differs from the stored one. See getChangeState() and
	 * hasValueChanged().
	 */
	static final int STATE_CALCULATED_VALUE_CHANGED		= 1;
	/**
	 * Calculated, and the new value equals the stored one.
	 */
	static final int STATE_CALULATED_VALUE_UNCHANGED 	= 2; 
	/**
	 * The node does not need a calculation in this pass.
	 */
	static final int STATE_CALCULATION_NOT_NEEDED		= 3; 

	/**
	 * Rollup state values of the node.
	 */
	static final int STATE_ROLLUP_VALUE_NOT_AVAILABLE = 0x02;

	/**
	 * Rollup states for getRollupState()/setRollupState(). They are a separate set from the
	 * calculation states above. The values 0 and 1 appear in both sets, so a state must never be
	 * checked against the wrong set.
	 */
	static final int STATE_ROLLUP_OK				= 0x00;
	/**
	 * Only some children contributed to the value.
	 */
	static final int STATE_ROLLUP_PARTIAL			= 0x01; 
	/**
	 * Negative, so it cannot collide with the 0x00 to 0x02 rollup states.
	 */
	static final int STATE_ROLLUP_NO_VALID_CHILD_AVAILABLE = -9;

	/**
	 * Returns the ID for this object node.
	 * @return  Objective OID associated with the node
	 */
	public BPMObjectID getID();
	
	/**
	 * Returns the long version of the node ID
	 * @return  Objective long OID associated with the node
	 */
	public long getLongID();
	
	/**
	 * get long equivalent ID key
	 * @return
	 */
	public Object getKey();
	
	/**
	 * Set the ID for this object node.
	 * @param ID  BPM Objective ID
	 */
	public void setID(BPMObjectID ID);
	
	
	/**
	 * Initializes the object with all the information to build the node.
	 * This handles the Child node initialization.
	 * @param obt 
	 * @param link
	 * @param val
	 * @param request
	 * @throws BPMRollupException 
	 */
	void initialize(
			BPMObjective obt,
			BPMExecutionLinkage link, 
			BPMObjectiveValue val,
			BPMRollupRequest request) throws BPMRollupException;
	
	/**
	 * Clone snapshot 
	 * @param obt
	 * @param link
	 * @param val
	 * @param request
	 * @return 
	 * @throws BPMRollupException
	 */
	BPMObjectiveNode clone(
			BPMObjective obt,
			BPMExecutionLinkage link, 
			BPMObjectiveValue val,
			BPMRollupRequest request) throws BPMRollupException;
	
	/**
	 * set the value table info for the node.
	 * @param val
	 * @throws BPMRollupException
	 */
	void setValueTableInfo(BPMObjectiveValue val) throws BPMRollupException;
	
	
	/**
	 * set the link table link information
	 * @param link
	 * @param request
	 * @throws BPMRollupException
	 */
	void setLinkTableInfo(BPMExecutionLinkage link, BPMRollupRequest request) throws BPMRollupException;
	
	/**
	 * Set object node back to uncalculated state
	 */
	void reset();

	/**
	 * Get the value of the current node 
	 * @return
	 */
	double getValue();
	
	/**
	 * Set the value of the current node
	 * @param value
	 */
	void setValue(double value);
	
	/**
	 * returns the new calculated value for the current node
	 * @param node
	 * @param request
	 * @return
	 * @throws BPMRollupException
	 */
	double getNewValue(BPMObjectiveNode node, BPMRollupRequest request) throws BPMRollupException;
	
	/**
	 * get the current new value of the object.
	 * similar to getValue()
	 * @return
	 */
	double getNewValue();
	
	/**
	 * set the new rollup (or status) value of the object 
	 * @param newValue
	 */
	void setNewValue(double newValue);

	/**
	 * get the current rollup state value of the object
	 * @return current rollup state value
	 */
	public int getRollupState();
	
	/**
	 * set the current rollup state value of the object
	 * @param rollupState
	 */
	public void setRollupState(int rollupState);
	
	/**
	 * get the rollup type of the object
	 * @return
	 */
	public int getRollupType();
	
	/**
	 * set the rollup type of the object
	 * @param rollupType
	 */
	public void setRollupType(int rollupType);
	
	/**
	 * get the type of the object
	 * @return
	 */
	public int getType();
	
	/**
	 * set the type of the object
	 * @param type
	 */
	public void setType(int type);
	
	/**
	 * get the value type of the object
	 * @return
	 */
	public int getValueType();
	
	/**
	 * set the value type of the object
	 * @param valueType
	 */
	public void setValueType(int valueType);

	/**
	 * get value table link key
	 * @return
	 */
	public BPMObjectID getValueTableID();
	
	/**
	 * get link table link key
	 * @return
	 */
	public BPMObjectID getLinkTableID();

	/**
	 * Get objective start time for rollup.  
	 * @return
	 */
	long getActionTime();
	
	/**
	 * Get objective action time
	 * @return
	 */
	long getObjectiveActionTime();

	/**
	 * Set objective action time
	 */
	void setObjectiveActionTime(long actionTime);
	
	/**
	 * Get objective value action time
	 * @return
	 */
	long getValueTableActionTime();

	/**
	 * indicate if an existing value table action time is available
	 * @return true if it exists, false otherwise
	 */
	boolean hasExistingValueTableActionTime(BPMRollupRequest request);

	/**
	 * get parent of the objective.
	 * @return
	 */
	BPMObjectiveNode getParent();
	
	/**
	 * setparent of the node
	 * @param parent
	 */
	void setParent(BPMObjectiveNode parent);
	
	/**
	 * get next child node
	 * @return BPMobjectiveNode, null if no more available
	 * @throws BPMRollupException 
	 */
	BPMObjectiveNode getNextChild(BPMRollupRequest request) 
		throws BPMRollupException;
	
	/**
	 * get next sibling of the current node 
	 * @return the next sibling node, null if none exists
	 */
	BPMObjectiveNode getNextSibling(BPMRollupRequest request) 
		throws BPMRollupException;
	
	/**
	 * add child 
	 * add a new child node for this parent
	 * @param child
	 */
	void addChild(BPMObjectiveNode child);
	
	/**
	 * loads all of the children and sibling information
	 * @throws BPMRollupException
	 */
	void loadAllChildren(BPMRollupRequest request) throws BPMRollupException;
	/**
	 * get all the children of the current node
	 * @return
	 */
	List getChildren();
	
	/**
	 * get the name of the parser variable.
	 * @return
	 */
	String getParserVariable();
	
	/**
	 * set the parser variable name.
	 * @param parserVariable
	 */
	void setParserVariable(String parserVariable);
	
	/**
	 * returns the change state of the value. that is, if it's different from the stored one or
	 * not.
	 * @return
	 */
	int getChangeState();
	
	/**
	 * indicate if the status value has changed from when the objective was loaded.
	 * @return
	 */
	boolean hasValueChanged();
	
	/**
	 * is Objective ActionTime tied with or older than passed in value
	 * @param passedInActionTime
	 * @return
	 */
	boolean isObjectiveActionTimeSameOrOlder(long passedInActionTime);

	/**
	 * Use for markObjective.
	 * @return
	 */
	boolean hasMarkValueChanged();
	
	/**
	 * Calculate new rollup value of the objective
	 * @param request
	 */
	void calculateNewValue(BPMRollupRequest request);
	
	/**
	 * is the node ready for rollup?  
	 * @return true: ready
	 *         false: not ready
	 * @throws BPMRollupException
	 */
	boolean isReadyForRollup() throws BPMRollupException;
	
	/**
	 * indicate is the node is valid for rollup.
	 * @return true or false
	 */
	boolean isValidForRollup();
	
	/**
	 * set this node as valid or invalid for rollup
	 * @param validRollup
	 */
	void setValidForRollup(boolean validRollup);
	
	/**
	 * Log text message to the rollup node
	 * @param info
	 * @param log
	 */
	void setLogText(String info, boolean log);
	
	/**
	 * Log text message to the rollup node
	 * @param info
	 */
	void setLogText(String info);
	
	/**
	 * indicate if all of the children are loaded
	 * @return
	 */
	boolean isAllChildrenLoaded();
	
	/**
	 * indicate if more children nodes are available or not.
	 * @return
	 */
	boolean hasMoreChildren();
	
	/**
	 * check if object is valid leaf node or not.  
	 * @return
	 */
	boolean isLeafNode();
	
	/**
	 * Overwrite toString() so we get a more useful description of the node
	 * @return String description of key fields
	 */
	public String toString();
	
	/**
	 * Declaring equals here adds nothing the compiler enforces, because Object already provides
	 * it. An implementation that overrides equals must override hashCode to agree with it, or
	 * hash-based lookups of nodes will miss.
	 */
	public boolean equals(Object obj);
}
