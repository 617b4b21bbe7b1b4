package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStoreService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Database mapping for data store data objects.
 */
public abstract class BPMDataStoreMapping extends BPMMapping {
/**
 * Not used by any code in this class.
 */
private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Dependant objects for mapping */
	public final BPMDependantMapping[] dependants;

	/** Column index for OID column (Only valid with an OID). */
	public static final int OID_COLUMN = 0;
	/** Column index for "createed" timestamp column */
	public static final int CREATED_COLUMN = 1;
	/** Column index for "last modified" timestamp column */
	public static final int MODIFIED_COLUMN = 2;
	
	/** Simple mapping mode: No OID, no timestamps */
	public static final int MODE_SIMPLE = 1;
	/** Simple mapping mode with created and last modified time stamps, but no OID */
	public static final int MODE_WITH_TIMESTAMPS = 2;
	/** Object ID mode: Object ID, created and last modified time stamps */
	public static final int MODE_WITH_OID = 4;
	
	/** Mapping mode for this mapping object (one of the MODE_XXX constants) */
	public final int mode;

	/** Prepared insert statement for resources mapped by this mapper */
	private final String insertStatement;
	/** Partial update statement that needs to be completed by WHERE clause */
	private final String updateStatement;
	/** Partial delete statement that needs to be completed by WHERE clause */
	private final String partialDeleteStatement;
	/** Partial select statement that needs to be completed by WHERE clause */
	private final String partialSelectStatement;
	/** Partial exists statement that needs to be completed by WHERE clause */
	private final String partialExistsStatement;

	/** The resource persister that uses this mapping. */
	protected BPMResourcePersister persister;

/**
 * BPMDataStoreMapping constructor.
 *
 * @param mode			Mapping mode, one of the MODE_XXX constants.
 * @param dataSource	Name of data source to use
 * @param aTable		Table for resource.
 * @param someColumns	Columns in table.
 * @param aDependantMap	Dependant mappings. May be null.
 */
public BPMDataStoreMapping(int mode, String dataSource, String aTable, String[] someColumns, BPMDependantMapping[] aDependantMap) {
	// The mode must be exactly one of the three MODE_ values. Anything else is rejected here,
	// which is why the switches on mode further down have no default branch.
	if ((mode != MODE_SIMPLE) && (mode != MODE_WITH_TIMESTAMPS) && (mode != MODE_WITH_OID))
		throw new IllegalArgumentException("Illegal mode value");

	// Dependants are tied to the primary resource's OID, so a non-null array, even an empty one,
	// is refused outside MODE_WITH_OID.
	if ((aDependantMap != null) && (mode != MODE_WITH_OID))
		throw new IllegalArgumentException("Dependants are only allowed with an OID");

	// With no data source, or an empty schema, the table name stays unqualified. Otherwise it
	// becomes schema + "." + table, and every statement built below uses that name.
	if (dataSource != null) {
		String schema = BPMDataStore.getSchema(dataSource);
		if ((schema != null) && (schema.length() > 0))
			aTable = schema + "." + aTable;
	}	

	// From here on dependants is never null, so callers can loop over it without a null check.
	if (aDependantMap == null)
		aDependantMap = new BPMDependantMapping[0];

	// These fields must be set before the compute calls, which read table, columns and mode. The
	// compute methods can be overridden and run before any subclass constructor body, so overrides
	// must not rely on subclass fields.
	table = aTable;
	columns = someColumns;
	dependants = aDependantMap;
	this.mode = mode;
	insertStatement = computeInsertStatement();
	partialDeleteStatement = computePartialDeleteStatement();
	partialSelectStatement = computePartialSelectStatement();
	partialExistsStatement = computePartialExistsStatement();
	
	// computeUpdateStatement branches on mode, so it must stay after the mode assignment.
	updateStatement = computeUpdateStatement();
}

/**
 * BPMDataStoreMapping constructor. Calls {@link #BPMDataStoreMapping(int, String, String, String[], BPMDependantMapping[])} with
 * the MODE_WITH_OID mode parameter.
 *
 * @param aTable			Table for resource.
 * @param someColumns		Columns in table.
 * @param aDependantMap	Dependant mappings. May be null.
 */
public BPMDataStoreMapping(String aTable, String[] someColumns, BPMDependantMapping[] aDependantMap) {
	this (MODE_WITH_OID, null, aTable, someColumns, aDependantMap);
}

/**
 * BPMDataStoreMapping constructor. Calls {@link #BPMDataStoreMapping(int, String, String, String[], BPMDependantMapping[])} with
 * the MODE_WITH_OID mode parameter.
 *
 * @param aTable	Table for resource.
 * @param someColumns	Columns in table.
 */
public BPMDataStoreMapping(String aTable, String[] someColumns) {
	this (MODE_WITH_OID, null, aTable, someColumns, null);
}

/**
 * Get a new resource implementation object. This must create a new instance of the
 * resource implementation class.
 *
 * @return Empty resource implementation object.
 */
public abstract BPMResourceImpl getResourceImpl();

/**
 * Get the resource type for resources mapped by this mapping.
 * 
 * @return Resource type.
 */
public abstract BPMResourceType getResourceType();

/**
 * Set the resource persister for this mapping.
 * 
 * @param aPersister The resource persister.
 */
public void setPersister(final BPMResourcePersister aPersister) {
	persister = aPersister;
}

/**
 * Get a resource type for a specified resource object.
 * 
 * Subclasses may return different resource types per object; the default
 * implementation returns {@link #getResourceType()}.
 * 
 * @param object Object to get the resource type for.
 * 
 * @return Resource type for object.
 */
public BPMResourceType getResourceType(final BPMResourceImpl object) {
	return getResourceType();
}

/**
 * Write values into prepared statement. Must fill all columns for table <i>table</i>.
 * The first column index that can be used is passed in as the <i>startColumn</i>
 * parameter.
 *
 * @param object			Resource object to write
 * @param aStatement		Statement to write values to
 * @param startColumn		Index of the first column
 * @exception java.sql.SQLException Error occurred
 */
protected abstract void putValues(BPMResourceImpl object, PreparedStatement aStatement, int startColumn) throws SQLException;

/**
 * Read values into resource object from result set. Must retrieve all columns
 * from table <i>table</i>.
 * The first column index that can be used is passed in as the <i>startColumn</i>
 * parameter.
 *
 * @param object		Resource object to read data into.
 * @param aCursor		Result set to read values from
 * @param startColumn	Index of the first column to read
 * @exception java.sql.SQLException Error occurred
 */
protected abstract void getValues(BPMResourceImpl object, ResultSet aCursor, int startColumn) throws SQLException;

/**
 * Get OID column name.
 * 
 * @return OID column name (the first column).
 */
public String getOIDColumn() {
	// This holds an OID only in MODE_WITH_OID. In the other modes columns[0] is just the first
	// mapped column.
	return columns[OID_COLUMN];
}

/**
 * Get LAST_MODIFIED column name.
 * 
 * @return LAST_MODIFIED column name.
 */
public String getModifiedColumn() {
	// This needs at least three columns. In MODE_SIMPLE, columns[2] is an ordinary data column.
	return columns[MODIFIED_COLUMN];
}

/**
 * Get insert statement. Must insert a value for each column of table <i>table</i>.
 *
 * @param aResource Resource object
 * @return Prepared statement to use
 */
public String getInsertStatement(BPMResourceImpl aResource) {
	// Every resource gets the same precomputed string. aResource is not used here; it only lets
	// overrides vary the statement per resource.
	return insertStatement;
}

/**
 * Fill insert statement. Must set a value for each column of table <i>table</i>.
 * <br>
 * In the modes with time stamps, the created/last modified time stamps are set to the current time in this method.
 * 
 * @param aResource		Resource object to use
 * @param aStatement	Statement to set values into
 * @return the created/last modified timestamp set. 
 * @exception java.sql.SQLException Error occurred
 */
public long fillInsertStatement(BPMResourceImpl aResource, PreparedStatement aStatement) throws SQLException {
	// One clock read serves created, last modified and the return value, so a new row has created
	// equal to last modified.
	long currentTime = System.currentTimeMillis();
	switch (mode) {
		case MODE_SIMPLE:
			putValues(aResource, aStatement, 1);
			break;
	
		case MODE_WITH_TIMESTAMPS:
			aResource.setCreatedAsLong(currentTime);
			aStatement.setLong(CREATED_COLUMN + 1, currentTime);
			aStatement.setLong(MODIFIED_COLUMN + 1, currentTime);
			putValues(aResource, aStatement, MODIFIED_COLUMN + 2);
			break;
			
		case MODE_WITH_OID:
			// Parameter order is OID 1, created 2, last modified 3, then subclass values from 4.
			// It must match the column order of the insert statement.
			aResource.setCreatedAsLong(currentTime);
			writeObjectID(aStatement, OID_COLUMN + 1, (BPMObjectIDImpl) aResource.getObjectID());
			aStatement.setLong(CREATED_COLUMN + 1, currentTime);
			aStatement.setLong(MODIFIED_COLUMN + 1, currentTime);
			putValues(aResource, aStatement, MODIFIED_COLUMN + 2);
			break;
	}
	return currentTime;
}

/**
 * Get update statement. Within the statement, columns are set for each column of table <i>table</i>.
 * <br>
 * The created time stamp is not updated.
 * 
 * @param aResource		Resource object to use
 * @param aCondition	Where clause to append to statement
 * @return Prepared statement to use
 */
public String getUpdateStatement(BPMResourceImpl aResource, BPMCondition aCondition) {
	StringBuffer sb = new StringBuffer(200);
	// The condition supplies the whole WHERE text. A null condition throws NullPointerException.
	sb.append(updateStatement).append(" ").append(aCondition.getWhereClause());
	return sb.toString();
}

/**
 * Fill update statement. Must set a values for each column of table <i>table</i>.
 * <br>
 * With an OID, the last modified time stamp is set to the current time in this method.
 * 
 * @param aResource		Resource object to use
 * @param aStatement	Statement to set values into
 * @param aCondition	Where clause of statement
 * @return the last modified timestamp set. 
 * @exception java.sql.SQLException Error occurred
 */
public long fillUpdateStatement(BPMResourceImpl aResource, PreparedStatement aStatement, BPMCondition aCondition) throws SQLException {
	long currentTime = System.currentTimeMillis();
	int firstContextParameter;
	// Parameter 1 is the new last-modified time and subclass values follow from 2. The created
	// time is not rewritten on update.
	if (mode == MODE_WITH_OID)  {
		// With OIDs, the last modified time must be set
		aStatement.setLong(1, currentTime);
		putValues(aResource, aStatement, 2);
		// Example: with 6 columns the SET part uses parameters 1 to 4, and the condition's
		// parameters start at 5.
		firstContextParameter = columns.length - 1;	// -2 + 1 for 1-based parameter index
	}
	else {
		putValues(aResource, aStatement, 1);
		// Without an OID every column is set, so with 6 columns the condition starts at parameter
		// 7.
		firstContextParameter = columns.length + 1;
	}
	// Condition parameters come after all SET parameters because the WHERE clause follows SET in
	// the statement text.
	aCondition.fillCondition(aStatement, firstContextParameter);
	return currentTime;
}

/**
 * Get delete statement that matches specified identifying condition.
 * 
 * @param aCondition Identifying condition
 * @return Delete statement.
 */
public String getDeleteStatement(BPMCondition aCondition) {
	StringBuffer sb = new StringBuffer(200);
	sb.append(partialDeleteStatement).append(" ").append(aCondition.getWhereClause());
	return sb.toString();
}

/**
 * Fill delete statement with values from condition.
 * 
 * @param aStatement	Statement to fill
 * @param aCondition	Identifying condition.
 * 
 * @exception java.sql.SQLException Error occurred
 */
public void fillDeleteStatement(PreparedStatement aStatement, BPMCondition aCondition) throws SQLException {
	// The delete statement has no parameters before its WHERE clause, so the condition starts at
	// 1.
	aCondition.fillCondition(aStatement, 1);
}

/**
 * Append select statement to string buffer.
 * 
 * @param sb				String buffer to append statement to.
 * @param aCondition	Where clause of statement
 */
private void appendSelectStatement(StringBuffer sb, BPMCondition aCondition) {
	sb.append(partialSelectStatement).append(" ").append(aCondition.getWhereClause());
}

/**
 * Get select statement that matches specified condition.
 * 
 * @param aCondition Condition
 * @return Select statement.
 */
public String getSelectStatement(BPMCondition aCondition) {
	StringBuffer sb = new StringBuffer(200);
	appendSelectStatement(sb, aCondition);
	return sb.toString();
}

/**
 * Append exists statement to string buffer.
 * 
 * @param sb				String buffer to append statement to.
 * @param aCondition	Where clause of statement
 */
private void appendExistsStatement(StringBuffer sb, BPMCondition aCondition) {
	sb.append(partialExistsStatement).append(" ").append(aCondition.getWhereClause());
}

/**
 * Get exists statement that matches specified condition.
 * 
 * @param aCondition Condition
 * @return Exists statement.
 */
public String getExistsStatement(BPMCondition aCondition) {
	StringBuffer sb = new StringBuffer(200);
	appendExistsStatement(sb, aCondition);
	return sb.toString();
}

/**
 * Get select for update statement that matches specified condition.
 * For MS-SQL server the "WITH (UPDLOCK)" is inserted between "<TT>FROM</TT> table name and the WHERE clause,
 * for all other databases the "FOR UPDATE" is appended.
 * 
 * @param aCondition Condition
 * @return Select statement.
 */

public String getSelectForUpdateStatement(BPMCondition aCondition) {
	StringBuffer sb = new StringBuffer(200);
	sb.append(partialSelectStatement);
	// When getDBMS() returns 1007 the lock hint goes between the table name and the WHERE clause;
	// otherwise FOR UPDATE is appended at the end. The two tests are exact opposites, so exactly
	// one lock form is emitted.
	if (BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_SQLSERVER)
		sb.append(" WITH (UPDLOCK)");
	sb.append(" ").append(aCondition.getWhereClause());
	if (BPMDataStore.getDBMS() != BPMDataStoreService.DBMS_SQLSERVER)
		sb.append(" FOR UPDATE");
	return sb.toString();
}

/**
 * Fill select statement with values from condition.
 * 
 * @param aStatement	Statement to fill
 * @param aCondition	Identifying condition.
 * 
 * @exception java.sql.SQLException Error occurred
 */
public void fillSelectStatement(PreparedStatement aStatement, BPMCondition aCondition) throws SQLException {
	aCondition.fillCondition(aStatement, 1);
}

/**
 * Fill exists statement with values from condition.
 * 
 * @param aStatement	Statement to fill
 * @param aCondition	Identifying condition.
 * 
 * @exception java.sql.SQLException Error occurred
 */
public void fillExistsStatement(PreparedStatement aStatement, BPMCondition aCondition) throws SQLException {
	aCondition.fillCondition(aStatement, 1);
}

/**
 * Read result from select statement.
 * 
 * @param aResource Resource implementation to fill.
 * @param aResultSet Result set to read values from.
 * @exception java.sql.SQLException Error occurred
 */
public void readSelectResult(BPMResourceImpl aResource, ResultSet aResultSet) throws SQLException {
	// Result positions follow partialSelectStatement, which lists every column in declared order.
	switch (mode) {
		case MODE_SIMPLE:
			getValues(aResource, aResultSet, 1);
			break;

		case MODE_WITH_TIMESTAMPS:
			aResource.setCreatedAsLong(aResultSet.getLong(CREATED_COLUMN + 1));
			aResource.setLastModifiedAsLong(aResultSet.getLong(MODIFIED_COLUMN + 1));
			getValues(aResource, aResultSet, MODIFIED_COLUMN + 2);
			break;
			
		case MODE_WITH_OID:
			// Reads OID from result column 1, created from 2 and last modified from 3, then
			// subclass values from 4, mirroring fillInsertStatement.
			aResource.setObjectID(readObjectID(aResultSet, OID_COLUMN + 1, getResourceType()));
			aResource.setCreatedAsLong(aResultSet.getLong(CREATED_COLUMN + 1));
			aResource.setLastModifiedAsLong(aResultSet.getLong(MODIFIED_COLUMN + 1));
			getValues(aResource, aResultSet, MODIFIED_COLUMN + 2);
			break;
	}
}

/**
 * Read result from exists statement. Will return TRUE if at least one row matched.
 * 
 * @param aResultSet Result set to read values from.
 * @return TRUE if the count read is not zero.
 * @exception java.sql.SQLException Error occurred
 */
public boolean getExistsResult(ResultSet aResultSet) throws SQLException {
	// Retrieve the (single) result value and return it to the caller as true or false
	// value.
	if (aResultSet.getInt(1) == 0)
		return false;
	// Any count above zero means true, including when several rows match. The cursor must already
	// be on the count row.
	return true;
}

/**
 * Get condition that identifies a resource uniquely. Must return a condition that is true for
 * the resource itself.
 * <br>
 * The condition is used both to identify the resource for
 * updates and deletes, so each update/delete will run with an implicit concurrency check. This
 * method is the default implementation to create the identifying condition (see also
 * {@link #getIdentifyingDeleteCondition(BPMResourceImpl)}).
 * <br>
 * Overriding this method means changing what is checked for concurrency during updates and deletes.
 *
 * @param aResource Resource to get identifying condition for.
 * @return Identifying condition.
 */
public BPMCondition getIdentifyingCondition(BPMResourceImpl aResource) {
	// Only MODE_WITH_OID has an identifying condition. It carries the OID together with the
	// last-modified time held by the resource, which is what gives updates and deletes their
	// concurrency check. The other modes throw, so their subclasses must override this before
	// updating or deleting by identity.
	if (mode == MODE_WITH_OID)
		return BPMConditions.singleOIDNotModifiedCondition(
			this, 
			(BPMObjectIDImpl) aResource.getObjectID(), 
			aResource.getLastModifiedAsLong());
	else
		throw new UnsupportedOperationException("No identifying condition defined for mapping on " + table);
}

/**
 * Get condition that identifies a resource uniquely when deleting the resource.
 * Must return a condition that is true for the resource itself.
 * <br>
 * This identifying condition is used in deletes only.
 * <br>
 * The default implementation returns the condition from
 * {@link #getIdentifyingCondition(BPMResourceImpl)}.
 *
 * @param aResource Resource to get identifying condition for.
 * @return Identifying condition.
 */
public BPMCondition getIdentifyingDeleteCondition(BPMResourceImpl aResource) {
	return getIdentifyingCondition(aResource);
}

/**
 * Compute update statement. Called once in constructor. Must
 * create a partial update statement for table <i>table</i> with the WHERE clause missing.
 *
 * @return Compute update statement
 */
protected String computeUpdateStatement() {
	// Starting at MODIFIED_COLUMN keeps OID and created out of the SET list. Starting at 0 sets
	// every column.
	if (mode == MODE_WITH_OID)
		return computePartialUpdateStatement(MODIFIED_COLUMN);
	else
		return computePartialUpdateStatement(0);
}

/**
 * Compute partial delete statement. Called once for constructor.
 * Must create a partial delete statement with the WHERE clause missng.
 * 
 * Default implementation builds something such as
 * <pre>
 * DELETE FROM table
 * </pre>
 * 
 * @return Deletes statement.
 */
protected String computePartialDeleteStatement() {
	// Without an appended condition this statement would delete every row of the table.
	return "DELETE FROM " + table;
}

/**
 * Compute partial select statement from given table with all columns.
 * 
 * Called once for constructor.
 * 
 * @return Select statement for all columns (without WHERE clause)
 */
protected String computePartialSelectStatement() {
	StringBuffer sb = new StringBuffer();
	sb.append("SELECT ");
	// Columns are selected in declared order, so result column i + 1 holds columns[i].
	// readSelectResult depends on this.
	for (int i = 0; i < columns.length; i++) {
		sb.append(columns[i]);
		if (i < columns.length - 1)
			sb.append(", ");
	}
	sb.append(" FROM ").append(table);
	return sb.toString();
}

/**
 * Compute partial exists statement from given table.
 * 
 * Called to construct partial exists statement.
 * 
 * @return Count statement for all columns (without WHERE clause)
 */
protected String computePartialExistsStatement() {
	StringBuffer sb = new StringBuffer();
	// count(1) always returns exactly one row, even when nothing matches, which getExistsResult
	// relies on.
	sb.append("SELECT count(1)");
	sb.append(" FROM ").append(table);
	return sb.toString();
}

/**
 * Write second phase for resource <i>aResource</i>.
 * <br>
 * The default implementation does nothing.
 *
 * @param aResource Resource object to process.
 * @param aContext	BPMContext to use
 * @exception java.sql.SQLException Error occurred
 */
protected void writeSecondPhase(BPMResourceImpl aResource, BPMDataStoreContext aContext) throws SQLException {
	// Per default, do nothing
}

/**
 * Check if this mapping has object IDs for the resources it
 * maps.
 * 
 * @return TRUE, if this mapping handles resources with object IDs, FALSE otherwise.
 */
boolean hasObjectIDs() {
	return mode == MODE_WITH_OID;
}
}
