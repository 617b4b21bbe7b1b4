package com.ibm.lwp.bpm.rollup;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMStatusAndTrendUtils;
import com.ibm.lwp.bpm.base.util.LinkageUtils;
import com.ibm.lwp.bpm.cmd.MilestoneUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.wbse.parser.RollupParser;
import com.ibm.wbse.parser.evaluater.ParseException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This object is an internal representation of an objective within the enterprise or 
 * a child objective of an owner object.  This object is a lightweight representation 
 * because it is used as part of the lightweight rollup algorithm.
 * 
 */
public class BPMObjectiveNodeImpl implements BPMObjectiveNode {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems, 5724-S28, "
		+ "© Copyright Northwind Systems 2004 - 2007 - All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	/**
	 * Reference to the Log object for this class
	 */	
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMObjectiveNodeImpl.objectiveNodeImplClass == null ? (BPMObjectiveNodeImpl.objectiveNodeImplClass = loadClass("com.ibm.lwp.bpm.rollup.BPMObjectiveNodeImpl")) : BPMObjectiveNodeImpl.objectiveNodeImplClass);

	private BPMObjectID id;
	private BPMObjectID valueTableID = null; 
	private BPMObjectID linkTableID = null; 
	private String name;
	private int valueType;
	private int rollupType;
	private int type;
	private double newValue;
	private double value;
	private long objectiveActionTime;
	private long valueActionTime = 0L;

	private int mark = 0; 
	private int originalMark = 0;  //The value of mark in the database object
	private int calculationState = 0;  //unchanged

	private BPMObjectiveNode parent = null;
	private List children = null;
	private String relationShipExpression = null;
	private String parserVariable = null;
	private RollupParser parser = null;
	private Iterator parserIterator = null;
	private StringBuffer logText = null;

	/**
	 * Default constructor - The id is not set
	 */
	public BPMObjectiveNodeImpl(){}

	/**
	 * Does not throw exception but marks the node invalid for rollup if initialization fails
	 *
	 * @param obj The object from persistent storage
	 * @param request object that contains global state information
	 */
	public BPMObjectiveNodeImpl(BPMObjective obj, BPMRollupRequest request) {

		try {
			initialize(obj, null, null, request);
		} catch (CommandException ce) {
			// Failure here does not reach the caller. The node is marked with state 2, which
			// isValidForRollup rejects.
			setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
			ce.printStackTrace();
		}
	} 

	/**
	 * This constructor uses the provided objects to intialize itself
	 *
	 * @param obj The BPMObjective instance from persistent storage
	 * @param linkTable The associated link instance from persistent storage
	 * @param valueTable The optional associated value instance from persistent storage
	 * @param request object that contains global state information
	 * @throws BPMRollupException declared by initialize
	 */
	public BPMObjectiveNodeImpl(BPMObjective obj, BPMExecutionLinkage linkTable, BPMObjectiveValue valueTable, BPMRollupRequest request) throws BPMRollupException{

		initialize(obj, linkTable, valueTable, request);
	} // end BPMObjectiveNodeImpl()

	public void setValueTableInfo(BPMObjectiveValue valueTable) throws BPMRollupException {

		initialize(null, null, valueTable, null);
	}

	public void setLinkTableInfo(BPMExecutionLinkage linkTable, BPMRollupRequest request) throws BPMRollupException {

		initialize(null, linkTable, null, request);
	}

	/**
	 * Creates the Objective Node object.  If null is passed in for any parameter
	 * no data will be set but no error handling will occur.
	 *
	 * @param obj The BPMObjective instance from persistent storage
	 * @param linkTable The associated linkage instance from persistent storage
	 * @param valueTable The associated value instance from persistent storage
	 * @param request object that contains global state information
	 */
	public void initialize(
		BPMObjective obj, 
		BPMExecutionLinkage linkTable, 
		BPMObjectiveValue valueTable,
		BPMRollupRequest request) 
		throws BPMRollupException{

		if (obj != null) {
			id = obj.getObjectID();
			objectiveActionTime = obj.getActionTime();
			type = obj.getType();
			value = obj.getActual();
			valueType = obj.getValue_Type();
			rollupType = obj.getRollUp_Type();

			// originalMark is read only in batch mode. Outside batch it stays 0, so
			// hasMarkValueChanged compares against 0.
			if (request != null && request.isBatch()) {

				originalMark = obj.getMark();
			}
			name = obj.getName();
		}

		if (valueTable != null) {

			value = valueTable.getActual();
			newValue = value;
			valueTableID = valueTable.getObjectID();
			valueActionTime = valueTable.getTime();
		} 

		if (linkTable != null) {
			String linkFormula = linkTable.getRelationship();

			if (linkFormula != null) {
				relationShipExpression = linkFormula;
				parser = new RollupParser();
				try {
					parser.parse(linkFormula);
					parserIterator = parser.getVariables();
				} catch (ParseException pe) {
					// A formula that will not parse leaves parserIterator null, so the node
					// reports all children loaded and is excluded by state 2.
					setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
					handleError("initialize", "Caculation expression Parser exception.", pe);
				}
			}

			linkTableID = linkTable.getObjectID();
			calculationState = STATE_UNCALCULATED;

			// In batch mode, a linkage already stamped with this run's rollup time means the node
			// was processed earlier in the run. Its stored mark is restored and state 3 keeps it
			// from being recalculated.
			if (request != null && request.isBatch()) {

				if (request.getRollupTime() == linkTable.getRollup_time()) {

					mark = originalMark;
					calculationState = STATE_CALCULATION_NOT_NEEDED;
				} else {

					// Otherwise, the mark left over from an older run is discarded so the node
					// starts as valid for rollup.
					mark = STATE_ROLLUP_OK;
				}
			}
		}
	}

	/**
	 * This method clones the current BPMObjectiveNode object and copies all data
	 * members into a new instance, except for children and parent attributes.
	 * The copied nodes do not have parents or children and are unaware of nodes
	 * with which they have a relationship.  The exceptions are the valueType and
	 * value which are copied from the obj  parameter.
	 *
	 * @param obj An objective in persistence storage to copy
	 * @param linkage An optional linkage in persistence storage to copy
	 * @param valueTable An optional value object in persistence storage to copy
	 * @param request object that contains global state information
	 *
	 * @return New instance of BPMObjectiveNodeImpl object
	 */
	public BPMObjectiveNode clone(
		BPMObjective obj,
		BPMExecutionLinkage linkage,
		BPMObjectiveValue valueTable,
		BPMRollupRequest request) 
		throws BPMRollupException {

		BPMObjectiveNodeImpl clonedNode = new BPMObjectiveNodeImpl();

		// The new copy will get value and type and rollup type from obj
		// instead of the template object
		if (obj != null) {
			clonedNode.id = obj.getObjectID(); 
			clonedNode.objectiveActionTime = obj.getActionTime();
			clonedNode.type = obj.getType();
			clonedNode.value = obj.getActual();
			clonedNode.valueType = obj.getValue_Type();
			clonedNode.rollupType = obj.getRollUp_Type();

			if (request != null && request.isBatch()) {
				clonedNode.originalMark = obj.getMark();
			}
			clonedNode.name = obj.getName();
		} else {

			// With no objective given, identity and the stored mark are copied from this node.
			clonedNode.id = id; 
			clonedNode.objectiveActionTime = objectiveActionTime;
			clonedNode.type = type;
			clonedNode.value = value; 
			clonedNode.valueType = valueType;
			clonedNode.rollupType = rollupType;
			clonedNode.mark = mark;
			clonedNode.originalMark = originalMark;
			clonedNode.name = name;
		} 

		if (valueTable != null) {

			clonedNode.value = valueTable.getActual();
			clonedNode.newValue = clonedNode.value;
			clonedNode.valueTableID = valueTable.getObjectID();
			clonedNode.valueActionTime = valueTable.getTime();
		} else {

			if (obj == null) {
				clonedNode.value = value;
			}
			clonedNode.newValue = newValue;
			clonedNode.valueTableID = valueTableID;
			clonedNode.valueActionTime = valueActionTime;
		}

		if (linkage != null) {
			String linkFormula = linkage.getRelationship();
			if (linkFormula != null) {
				clonedNode.relationShipExpression = linkFormula;
				clonedNode.parser = new RollupParser();

				try {
					clonedNode.parser.parse(linkFormula);
					clonedNode.parserIterator = clonedNode.parser.getVariables();
				} catch (ParseException pe) {
					clonedNode.setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
					handleError("clone", "Caculation expression Parser exception.", pe);
				}
			}
			if (obj == null) {
				clonedNode.originalMark = originalMark;
			}

			clonedNode.linkTableID = linkage.getObjectID();
			clonedNode.calculationState = STATE_UNCALCULATED;

			if (request != null && request.isBatch()) {

				if (request.getRollupTime() == linkage.getRollup_time()) {

					clonedNode.mark = clonedNode.originalMark;
					clonedNode.calculationState = STATE_CALCULATION_NOT_NEEDED;
				} else {

					clonedNode.mark = STATE_ROLLUP_OK;
				}
			}

		} else {

			clonedNode.relationShipExpression = relationShipExpression;

			if (relationShipExpression != null) {
				clonedNode.parser = new RollupParser();

				try {
					clonedNode.parser.parse(clonedNode.relationShipExpression);
					clonedNode.parserIterator = clonedNode.parser.getVariables();
				} catch (ParseException pe) {
					clonedNode.setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
					handleError("clone", "Caculation expression Parser exception.", pe);
				}
			}

			clonedNode.linkTableID = linkTableID;
			clonedNode.calculationState = calculationState;
			clonedNode.mark = mark;
			clonedNode.originalMark = originalMark;
		}

		return clonedNode;
	} 

	/**
	 * This method is intended to reset the objective node to new state 
	 *
	 */
	public void reset(){
		// id, name, values and the parser are kept. Only the linkage, marks and tree links are
		// cleared, so the node becomes a leaf with no parent.
		linkTableID = null; 
		valueTableID = null; 
		calculationState = STATE_UNCALCULATED; 
		mark = STATE_ROLLUP_OK; 
		parent = null; 
		children = null; 
	}

	/**
	 * Returns the value of the id attribute
	 *
	 * @return The id
	 */
	public BPMObjectID getID() {
		return id;
	} // end getID()

	/**
	 * Allows the <code>id</code> of the object to be set
	 *
	 * @param id The Objective ID of this object
	 */
	public void setID(BPMObjectID id) {
		this.id = id;
	}
	/**
	 * Returns the id of this ObjectiveNode as a long
	 *
	 * @return long representation of id
	 */
	public long getLongID(){
		// A node without an id reports 0, so toString and logging still work on an unset node.
		if (id != null) {
			return BPMDBUtil.oidToLong(id);
		} else {

			return 0L;
		}
	}

	/**
	 * Returns the key for this ObjectiveNode
	 *
	 * @return Object representation of id
	 */
	public Object getKey() {
		// Unlike getLongID, a missing id is an error here, because a key of 0 could collide with
		// other unset nodes.
		if (id != null) {

			return new Long(BPMDBUtil.oidToLong(id));
		} else {

			throw new IllegalStateException("Internal error - missing node id");
		}
	}

	/**
	 * Returns the actual value of this object
	 *
	 * @return the persistent value
	 */
	public double getValue() {
		return value;
	}

	/**
	 * Allows the value of this object to be set
	 *
	 * @param value The value of the persistent object
	 */
	public void setValue(double value) {
		this.value = value;
	} // end setValue()

	/**
	 * Returns the value type of this object
	 *
	 * @return The value type of this object
	 */
	public int getValueType() {
		return valueType;
	}

	/**
	 * Allows the value type of this object to be set
	 *
	 * @param valueType The value type of the object
	 */
	public void setValueType(int valueType) {
		this.valueType = valueType;
	} // end setValueType()

	/**
	 * Returns the rollup type of this object
	 *
	 * @return The rollup type of this object
	 */
	public int getRollupType() {
		return rollupType;
	}

	/**
	 * Allows the rollup type of this object to be set
	 *
	 * @param rollupType The rollup type of the object
	 */
	public void setRollupType(int rollupType) {
		this.rollupType = rollupType;
	} // end setRollupType()


	/**
	 * Returns the calculated value of this object
	 *
	 * @return the calculated value
	 */
	public double getNewValue() {
		return newValue;
	}

	/**
	 * Allows the calculated value of this object to be set
	 *
	 * @param newValue The value calculated by the rollup process
	 */
	public void setNewValue(double newValue) {
		if (valueType == BPMObjective.VALUE_TYPE_BOOLEAN) {
			if (newValue < 0) {
				this.newValue = Math.floor(Math.min(0, 1));
			}
			else {
				// The value is clamped to 0..1 and floored, so only 0 or 1 is stored. Adding one
				// to the bit pattern moves a non-negative double up by one ulp, so a value one ulp
				// below 1 still floors to 1. Examples: 0.7 gives 0, 1.5 gives 1, and -3 gives 0
				// from the branch above.
				this.newValue = Math.floor(Math.min(Double.longBitsToDouble(Double.doubleToLongBits(newValue)+1), 1));
			}
		}
		else if (valueType == BPMObjective.VALUE_TYPE_STATUS) {
			if (newValue < 0) {
				this.newValue = Math.floor(Math.min(0, 2));
			}
			else {
				// Same as the type 4 case, but clamped to 0..2. Examples: 1.9 gives 1, 2.0 gives
				// 2, and 7 gives 2.
				this.newValue = Math.floor(Math.min(Double.longBitsToDouble(Double.doubleToLongBits(newValue)+1), 2));
			}
		}
		else
			this.newValue = newValue;
		// State 2 means the value was recalculated but equals the stored value, and state 1 means
		// it changed. hasValueChanged tests only for 1, so an unchanged result is not written as a
		// change.
		calculationState = (this.newValue == value ? STATE_CALULATED_VALUE_UNCHANGED : STATE_CALCULATED_VALUE_CHANGED);
	} 

	/**
	 * Returns rollup state of this object
	 *
	 * @return rollup state of persistent object
	 * @see setRollupState(int)
	 */
	public int getRollupState() {
		return mark;
	} // end getRollupState()

	/**
	 * Set the rollup state of this object
	 *
	 * @param rollupState The rollup state of the object
	 * @see getRollupState()
	 */
	public void setRollupState(int rollupState){
		mark = rollupState;
	} // end setRollupState()

	/**
	 * Returns the object type of this object
	 *
	 * @return The object type of this object
	 */
	public int getType() {
		return type;
	} // end getType()

	/**
	 * Allows the obect type of this object to be set
	 *
	 * @param type The object type of the object
	 */
	public void setType(int type) {
		this.type = type;
	} // end setType()

	/**
	 * Returns linkTableID attribute
	 *
	 * @return The linkTableID Reference to BPMExecutionLinkageTable object that is associated with this object
	 */
	public BPMObjectID getLinkTableID(){
		return linkTableID;
	}

	public BPMObjectID getValueTableID() {
		return valueTableID;
	}

	/**
	 * Returns the action time for the objectiveValue object if it available
	 * or zero if not available.  
	 *
	 * @return action time long value
	 */
	public long getActionTime(){
		// This is the value table time, not the objective time, and it is 0 when no value table
		// was applied.
		return valueActionTime;
	}

	/**
	 * Sets the action time for the objective object.
	 *
	 * @param time time value.
	 */
	public void setObjectiveActionTime(long time) {

		objectiveActionTime = time;
	}

	/**
	 * Returns the action time for the objective object
	 * The objective object must be set in order to get the correct value.
	 *
	 * @return action time long value
	 */
	public long getObjectiveActionTime() {
		return objectiveActionTime;
	}

	/**
	 * Returns the action time for the valueTable object if it available
	 * or zero if not available.  
	 *
	 * @return action time long value
	 */
	public long getValueTableActionTime(){
		return valueActionTime;
	}

	/**
	 * This method indicates if the given objective action time is same or older 
	 * than the undelting reprsented objective 
	 *
	 * @param objAT given objective action time
	 * @return true if objAT same or older than objective
	 */
	public boolean isObjectiveActionTimeSameOrOlder(long objAT) {
		// True when the stored objective action time is not later than objAT.
		return objectiveActionTime <= objAT;
	}

	public void setValidForRollup(boolean validForRollup){

		// true maps to mark 0 and false to mark 2, the same values isValidForRollup tests.
		mark = (validForRollup ? STATE_ROLLUP_OK : STATE_ROLLUP_VALUE_NOT_AVAILABLE);
	}

	public int getChangeState() {

		return calculationState;

	}

	public boolean hasValueChanged() {

		return calculationState == STATE_CALCULATED_VALUE_CHANGED;

	}

	public boolean hasMarkValueChanged() {

		// Only meaningful in batch mode, where originalMark holds the stored mark.
		return mark != originalMark;

	}

 
	/**
	 * This method searches the currently loaded set of children for the parameter ID
	 * It does not check parser expression to see if ID belongs to current expression
	 *
	 * @return the loaded child with the given ID or null if none was found
	 */
	private BPMObjectiveNode containsChild(BPMObjectID id){
		// Linear scan by long id. Returns null when no children list exists yet.
		BPMObjectiveNode node = null;

		if (children == null) {
			return node;
		}

		Iterator nodeIt = children.iterator();
		long targetID = BPMDBUtil.oidToLong(id);
		boolean found = false;

		while (!found && nodeIt.hasNext()) {

			node = (BPMObjectiveNode)nodeIt.next();
			found = node.getLongID() == targetID;

		}

		if (!found) {
			return null;
		} else {
			return node;
		}
	}

	/**
	 * Indication of a node that is ready for rollup
	 *
	 * @return true if children are present, all are loaded, the calculation state is still 0
	 * and the node is valid for rollup
	 */
	public boolean isReadyForRollup(){
		if (children == null) {
			return false;
		} else {
			// The children list must exist, the node must not already be calculated (state 0), and
			// every formula variable must have been handed out.
			return calculationState == STATE_UNCALCULATED && isAllChildrenLoaded() && isValidForRollup();
		}
	}

	/**
	 * Return true if calculation is still possible, otherwise false
	 * @return boolean value
	 */
	public boolean isValidForRollup() {

		// Only marks 0 (fresh) and 1 (computed after a retry) count as valid. 2 and -9 exclude the
		// node.
		return (isLeafNode() && mark == STATE_ROLLUP_OK) || mark == STATE_ROLLUP_OK || mark == STATE_ROLLUP_PARTIAL;
	}

	/**
	 * Return true if all required children have been loaded
	 *
	 * @return false if objective objective linkage is present and child is still unloaded 
	 * otherwise true
	 */
	public boolean isAllChildrenLoaded(){
		// True when there is no formula at all, so a node with no linkage counts as fully loaded.
		return parserIterator == null || !parserIterator.hasNext() ;

	}

	public boolean hasMoreChildren() {

		return (parserIterator != null && parserIterator.hasNext());
	}


	/**
	 * Get the parent of this node
	 *
	 * @return BPMObjectiveNode value
	 */
	public BPMObjectiveNode getParent() {
		return parent;
	}

	/**
	 * Set the parent of this node
	 *
	 * @param parent BPMObjectiveNode
	 */
	public void setParent(BPMObjectiveNode parent) {
		this.parent = parent;
	}

	/**
	 * Get the children of this node
	 *
	 * @return List of the children of this node
	 */
	public List getChildren(){
		return children;
	}

	/**
	 * Always returns true
	 * 
	 * @param childOID The persistent objective ID (oid) of the child
	 *
	 * @return true
	 */
	public boolean isChildLoaded(BPMObjectID childOID) {

		return true;
	}


	/**
	 * A node without a link table is a leaf node
	 *
	 * @return true if no link table is set for this node
	 */
	public boolean isLeafNode() {

		return linkTableID == null;
	}

	/**
	 * Compare the value table action time to the action time of the request
	 * If there is a match return true
	 *
	 * @param request object that contains global state information
	 *
	 * @return true if there is an existing execution value object in calculation queue
	 */
	public boolean hasExistingValueTableActionTime(BPMRollupRequest request) {

		// request must be non-null. The match is exact on the action time.
		return valueTableID != null && this.getValueTableActionTime() == request.getActionTime();
	}

	/**
	 * Returns true if this is a node that is associated with a value object and not
	 * a node that is querying rollup results. 
	 *
	 * @return boolean True if this is an execution node at the bottom of an update process
	 */
	public boolean isAtBottom() {

		return isLeafNode();
	}

	public void setLogText(String value){
		setLogText(value, false);
	}

	public void setLogText(String value, boolean log){

		// Text is buffered only when level 112 logging is on, so the string building costs nothing
		// otherwise.
		if (LOGGER.isLogging(112)) {

			if (logText == null)
				logText = new StringBuffer(1000);
			if (log) {

				// log=true starts a new message by clearing any text left from an earlier
				// calculation.
				logText.setLength(0);
				logText.append(value);

			} else {

				logText.append(value);
			}
		}
	}

	private void logCalculation(String method) {

		// The buffer is cleared after each write, so each message is logged once.
		if (LOGGER.isLogging(100) &&
			logText != null && logText.length() > 0){

			LOGGER.text(112, method, logText.toString());
			logText.setLength(0);
		}
	}

	public void calculateNewValue(BPMRollupRequest request) {

		String method = "calculateNewValue";

		if (LOGGER.isLogging(111)) {

			LOGGER.entry(111, method, toString());
		}

		setLogText("Rollup of " + (type == BPMObjective.TYPE_OBJECTIVE ? "Objective=" : "Initiative=") + 
			toString() +
			", rollup type=" + Integer.toString(rollupType) +
			" with exp \"" + relationShipExpression + "\"", true);

		try {

			request.incrementProcessedCount();

			setParserVariableValues(request);

		} catch (Exception pe){
			setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
		} finally {

			// Set value if all values were added successfully
			try {
				// parser.isReady decides whether a value is produced. A node with no parser, or
				// one whose retry did not complete, falls through to state 2 here or in the catch
				// below. State 1 from a successful retry is left as it is.
				if (parser.isReady()) {

					setNewValue(parser.getValue());
					setLogText(" *** NEW value=" + getNewValue());
				} else if(getRollupState() == STATE_ROLLUP_OK) {

					setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
				}
			} catch (Exception exp) {

				setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
				handleError(method, "Caculation expression Parser exception.", exp);
			}

			if (request.isBatch()) {

				request.getWorkCache().doMaintenance(this);
			}

			logCalculation(method);

			// Failure is counted after maintenance and logging, so the count reflects the final
			// state, including states set by the retry.
			if (!isValidForRollup()) {

				request.incrementFailedCount();
			}
			if (LOGGER.isLogging(111)) {

				LOGGER.exit(111, method, isValidForRollup());
			}
		}
	} // end calculateNewValue

	private void setParserVariableValues(BPMRollupRequest request) throws BPMRollupException {

		String method = "setParserVariableValues";

		if (LOGGER.isLogging(111)) {

			LOGGER.entry(111, method);
		}

		if (children != null) {
			Iterator childIt = children.iterator();

			try {
				BPMObjectiveNode child;
				double doubleValue;
				while (childIt.hasNext()) {

					child = (BPMObjectiveNode)childIt.next();
					try {

						if (!child.isValidForRollup()) {

							setLogText(" -- child=" + 
								child.toString() + 
								" - actual value was not calculated for current rollup and is ignored.");
							continue;
						}

						// child.getNewValue converts the child value to the value type of this node
						// or throws an exception if the child cannot be used for this rollup
						doubleValue = child.getNewValue(this, request);
						parser.setVariableValue(child.getParserVariable(), doubleValue);

					} catch (IllegalStateException iae) {

						setLogText(iae.getMessage());
						child.setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
					} catch (UnsupportedOperationException uoe) {

						setLogText(uoe.getMessage());
						child.setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
					} catch (Exception pe) {

						handleError(method, 
							"Calculation parser error for: " + logNode(null), 
							pe);
						setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
						throw new BPMRollupException(RollUpMessages.ERROR_PARSER_0, pe);
					}
				} // end while has children
			} finally {

				// A retry is attempted only while this node is still usable. Retry failures are
				// swallowed here because resetParserRetrySet has already set state 2 on failure.
				if (!(getRollupState() == STATE_ROLLUP_VALUE_NOT_AVAILABLE)) {
					try {

						// Retry without the invalid children if the parser did not get all its values
						if (!parser.isReady()) {
							resetParserRetrySet(request);
						}
					} catch (Exception ignore) {	
					}
				}
			}
		}

		if (LOGGER.isLogging(111)) {

			LOGGER.exit(111, method);
		}
	}

	private void resetParserRetrySet(BPMRollupRequest request) throws Exception {

		String method = "resetParserRetrySet";

		if (LOGGER.isLogging(111)) {

			Object[] args = new Object[0];
			LOGGER.entry(111, method, args);
		}

		if (children != null) {
			Iterator childIt = children.iterator();
			String resetFormula = relationShipExpression;
			BPMObjectiveNode child;

			logCalculation(method);

			setLogText("Re-attempt ignoring unavailable data - " + 
				"Rollup of " + (type == BPMObjective.TYPE_OBJECTIVE ? "Objective=" : "Initiative=") + 
				toString() +
				", rollup type=" + Integer.toString(rollupType), true);

			try {
				// Remove all children flagged as invalid for rollup from the variable string
				while (childIt.hasNext()) {

					child = (BPMObjectiveNode) childIt.next();
					// Only children that are not valid for rollup (state not 0 or 1) are removed.
					// The formula is narrowed one variable at a time.
					if (!child.isValidForRollup() &&
						resetFormula != null && resetFormula.length() > 0){

						resetFormula = LinkageUtils.removeOidFromFormula(resetFormula, 
							child.getParserVariable());
					}
				}

				if (resetFormula != null && resetFormula.length() > 0) {

					setLogText(" with reset exp \"" + resetFormula + "\"");
					parser = new RollupParser();
					parser.parse(resetFormula);
					parserIterator = parser.getVariables();

					for (childIt = children.iterator(); childIt.hasNext();) {

						child = (BPMObjectiveNode) childIt.next();
						if (child.isValidForRollup()) {

							parser.setVariableValue(child.getParserVariable(), child.getNewValue(this, request));
						}
					}

					// State 1 marks a result computed without some children. It still passes
					// isValidForRollup.
					setRollupState(STATE_ROLLUP_PARTIAL);
				} else {

					setLogText(" - No child with valid data was left available for rollup - no calculation was done.");
					// -9 is neither 0 nor 1, so the node fails isValidForRollup and the caller
					// counts it as failed.
					setRollupState(STATE_ROLLUP_NO_VALID_CHILD_AVAILABLE);
				}
			} catch (Exception pe) {

				if (LOGGER.isLogging(100)) {

					LOGGER.text(100, method, 
						"Attempt to reset calculation parser failed.  This object will not be used for the current rollup.", 
						pe);
					LOGGER.text(100, method, 
						"Failed rollup execution object." + logNode(null));

				}
				setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
				throw pe;
			}
			// The expression is replaced only after the narrowed formula parsed and was filled, so
			// later logging and clones see the reduced formula.
			relationShipExpression = resetFormula;
		}

		if (LOGGER.isLogging(111)) {

			LOGGER.exit(111, method);
		}
	}

	public double getNewValue(BPMObjectiveNode parent, BPMRollupRequest request) throws BPMRollupException {
		boolean trace = LOGGER.isLogging(111);
		String method = "getNewValue";

		if (LOGGER.isLogging(111)) {

			Object[] args = {
				"child=" + this.toString(), "parent" + '=' + parent.toString()
			} ;

			LOGGER.entry(111, method, args);
		}
		parent.setLogText(" -- child=" + this.toString());

		double doubleValue = 0;

		// Leaf nodes may or may not have data change between rollups
		if (this.getActionTime() == 0 && this.isLeafNode()) {

			throw new IllegalStateException(
				" - leaf node has no actual value set and is ignored for current rollup.");
		}

		int parentValueType = parent.getValueType();
		int childValueType = this.getValueType();

		// If no data type change exists just return the underlying value
		doubleValue = getNewValue();  // The child value used in the calculation

		/** 
		 * Only status and percent values are converted for the rollup 
		 */
		if (childValueType != parentValueType) {

			// There is a data type conversion 
			if (parentValueType == BPMObjective.VALUE_TYPE_STATUS) {

				// Convert the child value to a status value using an objective
				// object that carries the child id
				BPMObjective statObj = request.getDummyObjective();
				// The dummy objective and the trend count are stored on the request, so the home
				// lookup and the settings query run once per request. The same object is then
				// reused for every child, and its id is overwritten each time.
				if (statObj == null) {

					// This is only used once per rollup.
					BPMObjectiveHome statObjHome = (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(objectiveHomeClass == null ? (objectiveHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveHome")) : objectiveHomeClass, null);
					statObj = statObjHome.create();

					// Initialize trend count if first time through
					String trendSetting = getTrendCount();
					int trendCount = trendSetting == null ? BPMGlobalSetting.DEFAULT_NUMBER_TREND_CALC_VALUES : Integer.parseInt(trendSetting);

					request.setDummyObjective(statObj);
					request.setTrendCount(trendCount);
				}

				// Set the object ID of the report to the child ID to be used for 
				// status calculation used in later calculateStatusAndTrend call
				statObj.setObjectID(this.getID());

				try {
					parent.setLogText(", value type=" + 
						Integer.toString(childValueType) + 
						", converting to status value type, original value=" + 
						doubleValue);

					BPMStatusAndTrendUtils.calculateStatusAndTrend(statObj, 
						request.getActionTime(), request.getTrendCount(), 2);

					doubleValue = statObj.getStatus();

					// A status of -1 is unknown. Throwing UnsupportedOperationException makes the
					// caller mark only this child invalid and go on with its siblings.
					if (doubleValue == BPMObjective.STATUS_UNKNOWN) {
						String message = " - UNKNOWN status returned";
						handleError(method, 
							"BPMStatusAndTrendUtils.calculateStatusAndTrend " + 
							message, 
							null);
						throw new UnsupportedOperationException(message);
					}
				} catch (WBPMCommandException ce) {
					String message = 
						" - Exception in BPMStatusAndTrendUtils.calculateStatusAndTrend for child=" + 
						this.toString();

					handleError(method, message, ce);
					throw new UnsupportedOperationException(message);
				}
				// The parent wants the child value as a percent value
			} else if (parentValueType == BPMObjective.VALUE_TYPE_PERCENTAGE) {
				if (childValueType == BPMObjective.VALUE_TYPE_STATUS) {

					parent.setLogText(", status value type converted to percent value type, original value=" +
						doubleValue);

					// Status maps to percent as 2 to 100, 1 to 50, and any other status to 0.
					if (doubleValue == BPMObjective.STATUS_GREEN) {
						doubleValue = 100;  // the percent value 
					} else if (doubleValue == BPMObjective.STATUS_YELLOW) {
						doubleValue = 50;  // the percent value 
					} else {
						doubleValue = 0;  // the percent value 
					}

					// Convert the child value to a percent of its nearest target value
				} else {
					MilestoneUtil.TargetThreshold targetAndThreshold = null;

					try {

						targetAndThreshold =
							MilestoneUtil.findNearestBestTargetAndThreshold(this.getID(), 
							request.getActionTime(), doubleValue);
					} catch (WBPMCommandException ce) {
						String message = 
							" - Exception in MilestoneUtil.findNearestBestTargetAndThreshold for child=" +
							this.toString();

						handleError(method, message, ce);
						throw new UnsupportedOperationException(message);
					}
					if (targetAndThreshold == null) {
						String message = " - findNearestBestTargetAndThreshold returned a null object (target value) for child" + 
							" and is ignored for this rollup.";
						handleError(method, message, null);
						throw new UnsupportedOperationException(message);
					}
					double targetValue = targetAndThreshold.getTargetValue();
					boolean flip = targetAndThreshold.isPositiveThreshold();
					if (trace) {

						LOGGER.text(110, method, "flip: " + flip);
					}

					// Logic for converting milestone value to a percent value
					if (childValueType == BPMObjective.VALUE_TYPE_BOOLEAN) {
						// YESNO milestone
						doubleValue = doubleValue == targetValue ? 100 : 0;

					} else if (childValueType == BPMObjective.VALUE_TYPE_NUMBER || childValueType == BPMObjective.VALUE_TYPE_CURRENCY) {
						if (trace) {

							LOGGER.text(110, method, "targetValue: " + targetValue);
						}
						if (trace) {

							LOGGER.text(110, method, "childValue: " + doubleValue);
						}

						if (targetValue != 0) {
							if (flip) {

								if (trace) {

									LOGGER.text(110, method, 
										"childValue = (((" + targetValue + 
										" * 2) - " + doubleValue + ") / " + targetValue + ") * 100");
								}
								// Positive threshold: going past the target lowers the percent.
								// Example: target 80 and value 60 give (160 - 60) / 80 * 100 =
								// 125.
								doubleValue = (targetValue * 2 - doubleValue) / targetValue * 100;
							} else {

								if (trace) {

									LOGGER.text(110, method, 
										"childValue = (" + doubleValue + " / " + targetValue + ") * 100");
								}
								// Example: target 80 and value 60 give 60 / 80 * 100 = 75.
								doubleValue = (doubleValue / targetValue) * 100;
							}
						} else if (doubleValue == 0) {

							// A best target of zero met exactly counts as 100 percent.
							doubleValue = 100;
						} else {

							// The best target value is zero, so the nearest worst target is used instead
							MilestoneUtil.TargetThreshold worstTargetAndThreshold;
							try {

								worstTargetAndThreshold =
									MilestoneUtil.findNearestWorstTargetAndThreshold(this.getID(), 
									request.getActionTime(), doubleValue);
								targetValue = worstTargetAndThreshold.getTargetValue();
							} catch (WBPMCommandException ce) {
								String message = 
									" - Exception in MilestoneUtil.findNearestWorstTargetAndThreshold for child=" +
									this.toString();
								handleError(method, message, ce);
								throw new UnsupportedOperationException(message);
							}
							if (targetValue == 0){
								String message = " - findNearestWorstTargetAndThreshold returned a zero (target value) for child" + 
									" and is ignored for this rollup.";

								if (trace) {
									LOGGER.text(110, method, message);
								}
								handleError(method, message, null);
								throw new UnsupportedOperationException(message);
							}
							if (trace) {
								LOGGER.text(110, method, 
									"childValue = ((" + targetValue + " - " + doubleValue + ") / " + targetValue + ") * 100");
							}
							// Example: worst target 10 and value 4 give (10 - 4) / 10 * 100 = 60.
							// A zero worst target was rejected above, so this never divides by
							// zero.
							doubleValue = ((targetValue - doubleValue) / targetValue) * 100;

						}
					}

					parent.setLogText(", value type=" + 
						Integer.toString(childValueType) + 
						", threshold=" + (flip ? "Positive" : "Negative") + 
						", target value=" + Double.toString(targetValue));
				}
			} else {
				String message = " - Unsupported multi-type data conversion.  Child is value type " +
					childValueType + " and parent " + parent.toString() + " is value type " +
					parentValueType + " and is ignored for this rollup.";
				handleError(method, message, null);
				throw new UnsupportedOperationException(message);
			}
		}
		parent.setLogText(", value=" + 
			Double.toString(doubleValue) + 
			" for time=" + Long.toString(this.getActionTime()));

		if (trace) {

			LOGGER.text(110, method, "childValue: " + doubleValue);
		}

		if (LOGGER.isLogging(111)) {

			LOGGER.exit(111, method);
		}

		return doubleValue;
	} // end getNewValue

	/**
	 * Retrieve the next child to be placed under the current node
	 *
	 * @param request object that contains global state information
	 *
	 * @return BPMObjectiveNode the next child of the current node or null if no more children exist
	 * that require processing during this rollup run
	 */

	public BPMObjectiveNode getNextChild(BPMRollupRequest request) throws BPMRollupException {

		String method = "getNextChild";
		
		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111, method);
		}

		BPMObjectiveNode child = null;

		// The parser iterator is single-pass and shared with loadAllChildren and
		// isAllChildrenLoaded. Each variable yields a child once, and null is returned once all
		// are consumed.
		if (parserIterator != null && parserIterator.hasNext()) {
			String variable = (String)parserIterator.next();
			BPMObjectID childID = LinkageUtils.formulaOidStringToOid(
				type == BPMObjective.TYPE_OBJECTIVE ? BPMResourceType.OBJECTIVE : 
					BPMResourceType.OBJECTIVEINITIATIVE, variable);

			BPMRollupWorkCache workCache = request.getWorkCache();

			// Root nodes are checked first, then the cache, and only then the database, so a node
			// already in memory is never loaded twice.
			child = workCache.removeFromRootNodes(childID);
			if (child == null) {

				// Attempts to get the node from the cache
				child = workCache.get(childID);
			}

			if (child == null) {
				// Load the child from the database
				try {

					child = BPMRollupUtils.getNode(childID, request);

					if (child == null) {

						// Add a placeholder node for the missing child, marked invalid for rollup
						child = BPMObjectiveNodeFactory.buildBPMNode();
						child.setID(childID);
						child.setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);


						handleError(method, 
							"Requested child get from the database for parent " + this.getLongID() +
							" was not found - child=" +
							BPMDBUtil.oidToLong(childID) + 
							". The child may have been deleted during rollup.",
							null);
					}
					workCache.add(child, false);
				} catch (BPMRollupException re) {

					handleError(method, "Request child get from the database failed. " + "child=" + BPMDBUtil.oidToLong(childID),
						null);
					setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
					throw re;
				}
			}
			if (child != null) {

				// The parser variable is what links the child's value back into this node's
				// formula in setParserVariableValues.
				child.setParserVariable(variable);
				this.addChild(child);
			}
		}

		if (LOGGER.isLogging(111)) {

			LOGGER.exit(111, method);
		}
		return child;
	}

	/**
	 * Get the next sibling (parent's next child) of this node
	 *
	 *@param request object that contains global state information
	 *
	 *@return child BPMObjectiveNode object of this parent or null if all children have been loaded
	 */
	public BPMObjectiveNode getNextSibling(BPMRollupRequest request) throws BPMRollupException {

		BPMObjectiveNode sibling = null;

		if (parent != null) {

			sibling = parent.getNextChild(request);
		} 

		return sibling;
	}

	/**
	 * Add a child BPMObjectiveNode object to the children list
	 *
	 * @param child BPMObjectiveNode
	 */
	public void addChild(BPMObjectiveNode child) {

		// The list is created on first use
		if(children == null) children = new ArrayList(); 

		// The parent link is set before the child is added, so getNextSibling works as soon as the
		// child is listed.
		child.setParent(this);
		this.children.add(child);
	}

	public void loadAllChildren(BPMRollupRequest request) throws BPMRollupException {

		String method = "loadAllChildren";

		if (LOGGER.isLogging(111)) {

			Object[] args = new Object[0];

			LOGGER.entry(111, method, args);
		}

		List childOIDs = null;
		List variables = null;

		// Load the linkage if the parser was not set during construction
		if (parser == null) {

			// Nodes built without a linkage load it on demand here, which creates the parser and
			// its variable iterator.
			setLinkTableInfo(BPMRollupUtils.getExecutionLinkChildType(this, request), request);
		}

		if (parser != null) {
			try {

				String variable;
				BPMObjectiveNode childObjective;
				BPMObjectID childOID;
				boolean childEntryExists = false; 

				// Check for cached children
				while (parserIterator != null && parserIterator.hasNext()) {

					variable = (String)parserIterator.next();
					childOID = LinkageUtils.formulaOidStringToOid(
						type == BPMObjective.TYPE_OBJECTIVE ? BPMResourceType.OBJECTIVE : 
						BPMResourceType.OBJECTIVEINITIATIVE, variable);

					// Variables that do not map to an object id are skipped and get no child node.
					if (childOID == null) {
						continue;
					}

					// Until one is found, check whether the child is already in the children list
					if (!childEntryExists) {
						childObjective = containsChild(childOID);
						if (childObjective != null) {

							childObjective.setParserVariable(variable);
							childEntryExists = true;

							continue;
						}
					}

					// childOIDs and variables are appended together, so the same index in both
					// refers to the same child. The loop below relies on this.
					if (childOIDs == null) {
						childOIDs = new ArrayList();
						variables = new ArrayList();
					}
					childOIDs.add(childOID); 
					variables.add(variable); 
				}

				if (childOIDs != null && !childOIDs.isEmpty()) {
					int index = 0;
					List childNodes = BPMRollupUtils.getCollectionOfChildNodes(this, childOIDs, request);

					if (childNodes != null) {
						if (children == null) children = new ArrayList();
						children.addAll(childNodes);

						for (Iterator idIt = childOIDs.iterator(); idIt.hasNext();) {
							childOID = (BPMObjectID) idIt.next();
							childObjective = containsChild(childOID);
							if (childObjective == null) {

								// The child was not found in the database; add a node marked invalid for rollup
								childObjective = BPMObjectiveNodeFactory.buildBPMNode();
								childObjective.setID((BPMObjectID)childOIDs.get(index));
								childObjective.setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
								this.addChild(childObjective);
							}
							// index advances once per requested id, keeping it aligned with
							// childOIDs, including for placeholders.
							childObjective.setParserVariable((String)variables.get(index++));
						}
					}
				}
			} catch (BPMRollupException re) {
				setRollupState(STATE_ROLLUP_VALUE_NOT_AVAILABLE);
				handleError(method, "Database exception during get children.", re);
				throw re;
			}
		}

		if (LOGGER.isLogging(111)) {

			LOGGER.exit(111, method);
		}

	}// end loadAllChildren

	public String getParserVariable(){

		return parserVariable;
	}

	public void setParserVariable(String variable) {
		parserVariable = variable;
	}

	public boolean equals(Object node) {

		// Equality uses the long id alone, so two nodes without an id (both 0) are equal.
		return this.getLongID() == ((BPMObjectiveNode) node).getLongID();

	}

	public String toString() {

		return "\"" + (name != null ? name : "*NO NAME*") +
			"\"(Oid=" + Long.toString(this.getLongID()) + ')';
	}

	/**
	 * Handles any error - logs the error if logging is enabled.
	 */
	private static void handleError(String method, String textMessage, Exception exp) {

		if (LOGGER.isLogging(100)) {

			if (exp == null) {
				LOGGER.text(100, method, textMessage);
			} else {
				LOGGER.text(100, method, textMessage, exp);
			}
		}
	}

	/**
	 * Utility method used to provide a detail dump of an object
	 */
	public void dumpFamily(){

		dumpNode("Family dump - Current ");
		if (children != null) {
			Iterator childIt = children.iterator();

			while (childIt.hasNext()) {

				((BPMObjectiveNodeImpl)childIt.next()).dumpNode("-- child of " + getID() + " -");
			}
		}
		if (parent != null) {

			System.out.println("-- parent is " + parent.toString());
		}
	}

	public void dumpNode(String prefix) {

		System.out.println((prefix == null ? "[node = " : prefix + " [node = ") +
			toString() +
			" validForRollup " + mark +
			" (chd= " + (children == null ? 0 : children.size()) +
			", par= " + (parent == null ? "null" : parent.toString()) +
			", mark " + mark +
			", new val " + newValue +
			", val " + value +
			", valueT " + valueType +
			", rollT " + rollupType +
			", actTime " + this.getActionTime() + " )]");

	}

	public String logNode(StringBuffer buf) {

		if (buf == null) {

			buf = new StringBuffer(200);
		}

		buf.append("[" +
			(this.getType() == BPMObjective.TYPE_OBJECTIVE ? "Objective - " : "Initiative - ") +
			toString() + 
			", parent= " + (parent == null ? "null" : parent.toString()) +
			", value=" + value +
			", valueType=" + valueType + 
			", rollupType=" + rollupType + 
			", actionTime " + this.getActionTime() + 
			", rollupState=" + mark +

			", num of chd= " + (children == null ? 0 : children.size()) + 
			", calcState=" + calculationState + 
			", expression=" + relationShipExpression +
			(valueTableID != null ? ", exec value table=" + 
				Long.toString(BPMDBUtil.oidToLong(valueTableID)) : "") +
			" ]");
		return buf.toString();
	}

	/**
	 * Returns null when the setting is absent or the query fails.
	 */
	private static String getTrendCount() {

		QueryBPMGlobalSettingCommand cmd = new QueryBPMGlobalSettingCommand();
		cmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
		cmd.setKey("NUMBER_TREND_CALC_VALUES");
		try{

			cmd.execute();
			BPMGlobalSetting setting = cmd.getGlobalSetting();
			if (setting == null) {

				return null;
			} else {
				return setting.getValue();
			}

		} catch (WBPMCommandException ce) {

			return null;
		}
	}

	static Class loadClass(String name) {
		try {
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException cne) {
				// ClassNotFoundException is wrapped in NoClassDefFoundError so callers in static
				// initializers do not have to declare a checked exception.
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cne);
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	private static <T extends Throwable>RuntimeException rethrow(Throwable throwable) throws T {
		// Explicit cast when calling this method 
		// (like this: throw rethrow(throwable);) 
		// so the compiler knows the control flow ends.
		throw (T) throwable;
	}
	static Class objectiveNodeImplClass;
	static Class objectiveHomeClass;
}
