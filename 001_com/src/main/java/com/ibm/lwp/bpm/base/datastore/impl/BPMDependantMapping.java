package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStoreService;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Database mapping for dependant objects.
 * <br>
 * Dependant objects must be separated into <i>selectors</i> and <i>objects</i>, where
 * the selectors identify the dependant and the objects contain all other dependant
 * data.
 * <br>
 * The values of all dependant objects are stored in a mapping of selectors to objects
 * in the dependant map. In this map, the selector is used as the key for specific dependants.
 * <br>	
 * In table <i>table</i>, the FK for the primary resource is stored
 * in column <i>column[0]</i>, then <i>selectorColumns</i> follow, ending with
 * <i>column[selectorColumns]</i>, so the real object columns start with
 * <i>column[selectorColumns + 1]</i>.<br/>
 * If no real object columns follow, you do not have any objects for the dependant:
 * Resources are identified just by their selectors.<br/>
 * By implementing {@link #isChanged(Object)} you can control if a dependant object
 * is considered modified.
 * <p>
 * Additionally, this class can support lazy loading: A number of columns can be
 * specified in {@code lazyLoadColumns} (the last columns of the table) or {@code 0} if all columns
 * should be loaded by the default method. If the mapping includes lazy loading
 * columns, {@link #readLazyValues(ResultSet, Object, int)} must be implemented to read
 * all lazy values on demand. The load type index passed to the select statement methods
 * controls which columns are selected.
 */
public abstract class BPMDependantMapping extends BPMMapping {
private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Used when loading the dependant object. All data except the lazy-load
	 * values is loaded.
	 * 
	 * @see #getSelectStatement(int)
	 */
	public static final int LOAD_DEFAULT = 0;
	/**
	 * Used when loading the dependant object. Only the selectors are loaded.
	 * 
	 * @see #getSelectStatement(int)
	 */
	public static final int LOAD_SELECTOR_ONLY = 1;
	/**
	 * Used when loading the dependant object. Only the selectors and the
	 * lazy-load values are loaded.
	 * 
	 * @see #getSelectStatement(int)
	 */
	public static final int LOAD_LAZY = 2;
	
	/** OID column index in mapping */
	public static final int OID_COLUMN = 0;

	/** Number of columns that form unique selector for object */
	public final int selectorColumns;

	/** Number of columns loaded lazily. */
	public int lazyLoadColumns = 0;

	/** Insert statement for dependant. */
	private String insertStatement;
	
	/** Update statement for dependant. */
	private String updateStatement;
	
	/** Delete statement for dependant. */
	private String deleteStatement;

	/** Partial select statements (without WHERE clause) for different load types. */
	private String[] partialSelectStatement = new String[3];

/**
 * BPMDependantMapping no-data-source constructor. Calls the {@link #BPMDependantMapping(String, String, String[], int)}
 * constructor with no data source and no lazy-loaded columns.
 * 
 * @param aTable			Table for dependant.
 * @param someColumns		Columns in table.
 */
public BPMDependantMapping(String aTable, String[] someColumns) {
	this(null, aTable, someColumns, 0);
}

/**
 * BPMDependantMapping no-data-source constructor. Calls the {@link #BPMDependantMapping(String, String, String[], int)}
 * constructor with no data source.
 * 
 * @param aTable			Table for dependant.
 * @param someColumns		Columns in table.
 * @param aLazyLoadColumns	Number of lazy-loaded columns - <tt>0</tt> for eager loading.
 */
public BPMDependantMapping(String aTable, String[] someColumns, int aLazyLoadColumns) {
	this(null, aTable, someColumns, aLazyLoadColumns);
}

/**
 * BPMDependantMapping<br>
 * Calls the {@link #BPMDependantMapping(String, String, String[], int, int)}
 * constructor with selectorValue=1 and loadLazyColumns=0.
 *
 * @param dataSource	Name of data source to use
 * @param aTable		Table for dependant.
 * @param someColumns	Columns in table.
 */
public BPMDependantMapping(String dataSource, String aTable, String[] someColumns) {
	// Defaults to one selector column and no lazy columns.
	this (dataSource, aTable, someColumns, 1, 0);
}

/**
 * BPMDependantMapping<br>
 * Calls the {@link #BPMDependantMapping(String, String, String[], int, int)}
 * constructor with selectorValue=1.
 *
 * @param dataSource	Name of data source to use
 * @param aTable		Table for dependant.
 * @param someColumns	Columns in table.
 * @param aLazyLoadColumns	Number of lazy-loaded columns - <tt>0</tt> for eager loading.
 */
public BPMDependantMapping(String dataSource, String aTable, String[] someColumns, int aLazyLoadColumns) {
	this (dataSource, aTable, someColumns, 1, aLazyLoadColumns);
}

/**
 * BPMDependantMapping
 *
 * @param dataSource		Name of data source to use
 * @param aTable			Table for dependant.
 * @param someColumns		Columns in table.
 * @param aSelectorValue	Number of columns that form unique selector for object.
 * @param aLazyLoadColumns	Number of lazy-loaded columns - <tt>0</tt> for eager loading.
 */
public BPMDependantMapping(String dataSource, String aTable, String[] someColumns, int aSelectorValue, int aLazyLoadColumns) {
	// With no data source, or an empty schema, the table stays unqualified. Otherwise it becomes
	// schema + "." + table for every statement.
	if (dataSource != null) {
		String schema = BPMDataStore.getSchema(dataSource);
		if ((schema != null) && (schema.length() > 0))
			aTable = schema + "." + aTable;
	}	

	// Fields are set before the compute calls, which read them. Those overridable methods run
	// before any subclass constructor body, so overrides must not rely on subclass fields.
	table = aTable;
	columns = someColumns;
	selectorColumns = aSelectorValue;
	lazyLoadColumns = aLazyLoadColumns;
	// Column layout: columns[0] is the primary OID, columns[1..selectorColumns] are the selectors,
	// then the data columns, the last lazyLoadColumns of which are lazy. Example: 6 columns, 1
	// selector and 2 lazy give LOAD_DEFAULT columns 0 to 3, LOAD_LAZY columns 0, 1, 4 and 5, and
	// LOAD_SELECTOR_ONLY columns 0 and 1. With 0 lazy columns, LOAD_LAZY selects only the OID and
	// the selectors.
	insertStatement = computeInsertStatement();
	updateStatement = computeUpdateStatement();
	deleteStatement = computeDeleteStatement();

	// OID, selectors and all non-lazy data columns
	partialSelectStatement[LOAD_DEFAULT] = computePartialSelectStatement(selectorColumns + 1, columns.length - lazyLoadColumns);
	// Get the mapping without lazy loads but also without any real dependant values.
	partialSelectStatement[LOAD_SELECTOR_ONLY] = computePartialSelectStatement(0, selectorColumns - 1);
	// OID, selectors and the lazy columns only
	partialSelectStatement[LOAD_LAZY] = computePartialSelectStatement(columns.length - lazyLoadColumns, columns.length);
}

/**
 * Check if this dependant object has any data. Returns FALSE if and only if there are
 * no more columns than the OID and selector columns in table.
 * 
 * @return TRUE, if this dependant object has any data, FALSE otherwise.
 */
public boolean hasData() {
	// Example with one selector: 2 columns means no data, 3 columns means one data column.
	return columns.length > selectorColumns + 1;
}

/**
 * Get number of lazy loaded columns for this dependant object. 
 * 
 * @return the lazyLoadColumns
 */
public int getLazyLoadCoumns() {
	return lazyLoadColumns;
}

/**
 * Get dependants for specified primary object. Always returns a dependant map for any
 * primary resource you specify, but may return an empty map if you have no dependant
 * objects.
 *
 * @param aPrimaryObject Primary resource object for which you want to get all (loaded)
 * 				dependants.
 * @return Map of selectors to objects. Must always return a map instance.
 */
public abstract BPMDependantMap getDependantMap(BPMResourceImpl aPrimaryObject);

/**
 * Write dependant object values (non-selectors only).
 * <br>
 * This method must write the non-OID, non-selector values
 * into the specified statement starting at <i>startColumn</i>.
 * The object passed in can be all values you passed out from {@link #readValues(ResultSet, int)}.
 * 
 * @param object		Object to get data from.
 * @param aStatement	Statement to write values to.
 * @param startColumn	Index of first column to write.
 * @exception DataBackendException Error occurred.
 * @exception SQLException Error occurred.
 */
protected abstract void putValues(Object object, PreparedStatement aStatement, int startColumn) throws DataBackendException, SQLException;

/**
 * Read object data from current entry of result set.
 * <br>
 * This method must read the non-OID, non-selector, non-lazy values
 * from the cursor starting at <i>startColumn</i>. You should read nothing but
 * the specified columns.<br/>
 * Returned from this method will be the values for all real columns (no selectors, no lazy-loaded
 * columns) for a specific dependant: There is no predefined structure for what you return
 * here.
 * 
 * @param aCursor		Result set to read data from.
 * @param startColumn	Index of first column to read.

 * @return Values of one dependant object.
 * @exception DataBackendException Error occurred.
 * @exception SQLException Error occurred.
 */
protected abstract Object readValues(ResultSet aCursor, int startColumn) throws DataBackendException, SQLException;

/**
 * Read lazy object data from current entry of result set.
 * <br>
 * This method must read <tt>lazyLoadColumns</tt>
 * values from the cursor starting at <i>startColumn</i>. This method is only called
 * for lazy loaded values. You should read nothing but the specified columns.<br/>
 * The default implementation throws an IllegalStateException.
 * 
 * @param aCursor		Result set to read data from.
 * @param existingObject	Current object with all other values except the lazy loaded ones.
 * @param startColumn	Index of first column to read.

 * @return Values of one dependant object.
 * @exception SQLException Error occurred.
 */
protected Object readLazyValues(ResultSet aCursor, Object existingObject, int startColumn) throws SQLException {
	// This is reached only when lazy values are read and the subclass does not override this
	// method.
	throw new IllegalStateException("Must override 'readLazyValues' for dependant object " + table);
}

/**
 * Read object selector from current entry of result set.
 * <br>
 * The default implementation reads a single string value from the cursor at <i>startColumn</i>,
 * trimmed on some DBMS.
 * The object you return here is the selector later used to identify your dependant objects
 * for the primary resource. 
 *
 * @param aCursor		Cursor to read data from.
 * @param startColumn	Index of first column to read.
 *
 * @return Selector for dependant object.
 * @exception SQLException Error occurred.
 */
public Object readSelector(ResultSet aCursor, int startColumn) throws SQLException {
	String value = aCursor.getString(startColumn);
	// The value is trimmed only when getDBMS() returns 1005. A null value comes back as null.
	if ((value != null) && (BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_DB2_ZOS))
		return value.trim();
	return value;
}

/**
 * Write object selector to the specified statement.
 * <br>
 * The default implementation writes the selector as a single string value at <i>startColumn</i>.
 * The object you get here is the selector later used to identify your dependant objects
 * for the primary resource. 
 *
 * @param selectorValue	Selector value to write directly from the selector map.
 * @param aStatement	Statement to write to.
 * @param startColumn	Index of first column to write to.
 *
 * @exception SQLException Error occurred.
 */
public void putSelector(Object selectorValue, PreparedStatement aStatement, int startColumn) throws SQLException {
	// Writes a single parameter only. A null selector throws NullPointerException from toString().
	aStatement.setString(startColumn, selectorValue.toString());
}

/**
 * Check if the specified object was modified.
 * <br>
 * Implementations should return TRUE for all objects that were modified since
 * the last save. The default implementation will always return TRUE, a
 * safe but not very efficient way of handling changes.
 * 
 * @param aSelector Selector for object to get information for.
 * 
 * @return TRUE, if the specified object is to be considered modified;
 * 			FALSE otherwise.
 */
public boolean isChanged(Object aSelector) {
	// Always returning true means every dependant is written on each save.
	return true;
}

/**
 * Get insert statement to insert an object. Must insert a value for each column of table <i>table</i>.
 * <br>
 * The default implementation will return a prepared statement and {@link #fillInsertStatement(BPMObjectIDImpl, Object, Object, PreparedStatement)}
 * will fill the values in the order:
 * <pre>
 *	   	<i>OID</i>
 * 		<i>selector value</i>
 * 		<i>dependant values</i>
 * </pre>
 * 
 * Any overloaded method should still accept the parameters in this order.
 *
 * @param anOID		OID of primary resource for dependant.
 * @param aSelector	{@link #readSelector(ResultSet, int)} run for newly read values.
 * @param anObject	Data objects for all values other than the selector.
 * 
 * @return Prepared statement to use for inserting this resource.
 */
public String getInsertStatement(BPMObjectIDImpl anOID, Object aSelector, Object anObject) {
	// The same precomputed string is returned whatever the arguments are. They exist only for
	// overrides.
	return insertStatement;
}

/**
 * Fill statement returned from {@link #getInsertStatement(BPMObjectIDImpl, Object, Object)}.
 * 
 * Default implementation will do this in order:
 * <pre>
 * 		<i>OID</i>
 * 		<i>selector value</i>
 * 		<i>dependant values</i>
 * </pre>
 *
 * @param anOID			OID of primary resource for dependant.
 * @param aSelector		{@link #readSelector(ResultSet, int)} run for newly read values.
 * @param anObject		Data objects for all values other than the selector.
 * @param aStatement	Statement to write to.

 * @exception DataBackendException Error occurred.
 * @exception SQLException Error occurred.
 */
public void fillInsertStatement(BPMObjectIDImpl anOID, Object aSelector, Object anObject, PreparedStatement aStatement) throws DataBackendException, SQLException {
	// OID goes in parameter 1 and the selector in 2. Values start at 2 + selectorColumns, which is
	// 3 with one selector.
	writeObjectID(aStatement, OID_COLUMN + 1, anOID);
	putSelector(aSelector, aStatement, OID_COLUMN + 2);
	putValues(anObject, aStatement, OID_COLUMN + 2 + selectorColumns);
}

/**
 * Get update statement to update an object. Must update values for object columns.
 * <br>
 * Both the OID and the selector value must be included in the update as the
 * WHERE clause.
 * <br>
 * The default implementation will return a prepared statement and {@link #fillUpdateStatement(BPMObjectIDImpl, Object, Object, PreparedStatement)}
 * will fill the values in the order:
 * <pre>
 *		<i> dependant values</i>
 * 	   	<i>OID</i>
 * 		<i>selector value</i>
 * </pre>
 * 
 * Any overloaded method should still accept the parameters in this order.
 *
 * @param anOID		OID of primary resource for dependant.
 * @param aSelector	{@link #readSelector(ResultSet, int)} run for newly read values.
 * @param anObject	Data objects for all values other than the selector.
 * 
 * @return Prepared statement to use for updating this resource.
 */
public String getUpdateStatement(BPMObjectIDImpl anOID, Object aSelector, Object anObject) {
	// The same precomputed string is returned whatever the arguments are.
	return updateStatement;
}

/**
 * Fill statement returned from {@link #getUpdateStatement(BPMObjectIDImpl, Object, Object)}.
 * 
 * Default implementation will do this in order:
 * <pre>
 *      <i> dependant object values</i>
 * 	   	<i>OID</i>
 * 		<i>selector value</i>
 * </pre>
 *
 * @param anOID			OID of primary resource for dependant.
 * @param aSelector		{@link #readSelector(ResultSet, int)} run for newly read values.
 * @param anObject		Data objects for all values other than the selector.
 * @param aStatement	Statement to write to.

 * @exception DataBackendException Error occurred.
 * @exception SQLException Error occurred.
 */
public void fillUpdateStatement(BPMObjectIDImpl anOID, Object aSelector, Object anObject, PreparedStatement aStatement) throws DataBackendException, SQLException {
	// Values take parameters 1 to columns.length - selectorColumns - 1, so the WHERE parameters
	// start right after them. Example: 5 columns and one selector give values 1 to 3, OID 4 and
	// selector 5. This must match the order in computeUpdateStatement.
	putValues(anObject, aStatement, OID_COLUMN + 1);
	int index = columns.length - selectorColumns;
	writeObjectID(aStatement, index++, anOID);
	putSelector(aSelector, aStatement, index);
}

/**
 * Get delete statement to delete an object.
 * 
 * <br>
 * The default implementation will return a prepared statement and {@link #fillDeleteStatement(BPMObjectIDImpl, Object, PreparedStatement)}
 * will fill the values in the order:
 * <pre>
 * 	   	<i>OID</i>
 * 		<i>selector value</i>
 * </pre>
 * 
 * Any overloaded method should still accept the parameters in the order
 * shown above.
 *
 * @return Prepared statement to use for deleting resources for this object.
 */
public String getDeleteStatement() {
	return deleteStatement;
}

/**
 * Fill statement returned from {@link #getDeleteStatement()}.
 * 
 * Default implementation will do this in order:
 * <pre>
 *		<i>OID</i>
 * 		<i>selector value</i>
 * </pre>
 *
 * @param anOID			OID of primary resource for dependant to delete.
 * @param aSelectorValue	Selector of dependant object to delete.
 * @param aStatement		Statement to write OID to.
 * 
 * @exception SQLException Error occurred
 */
public void fillDeleteStatement(BPMObjectIDImpl anOID, Object aSelectorValue, PreparedStatement aStatement) throws SQLException {
	// OID goes in parameter 1 and the selector in 2, matching the WHERE order of
	// computeDeleteStatement.
	writeObjectID(aStatement, OID_COLUMN + 1, anOID);
	putSelector(aSelectorValue, aStatement, OID_COLUMN + 2);
}

/**
 * Get select statement to select all objects for a single primary resource.
 * 
 * <br>
 * The default implementation will return a prepared statement and {@link #fillSelectStatement(BPMObjectIDImpl, PreparedStatement)}
 * will fill the values in the order:
 * <pre>
 * 	   	<i>OID</i>
 * </pre>
 * 
 * Any overloaded method should still accept the parameters in this order.
 * 
 * @param statementIndex	Index of statement to return, can be one of the
 * 						constants {@link #LOAD_DEFAULT}, {@link #LOAD_LAZY}
 * 						and {@link #LOAD_SELECTOR_ONLY}
 * 
 * @return Prepared statement to use for selecting all resources for the same primary resource.
 */
public String getSelectStatement(int statementIndex) {
	StringBuffer sb = new StringBuffer(100);
	// statementIndex must be LOAD_DEFAULT, LOAD_SELECTOR_ONLY or LOAD_LAZY; any other value throws
	// ArrayIndexOutOfBoundsException. The only parameter is the primary OID.
	sb.append(partialSelectStatement[statementIndex]);
	sb.append(" WHERE (");
	sb.append(columns[OID_COLUMN]);
	sb.append(" = ?)");

	return sb.toString();
}

/**
 * Get select for update statement to select all objects for a single primary resource.
 * <br>
 * For MS-SQL server, a "WITH (UPDLOCK)" is placed between the FROM and WHERE clause,
 * for all other databases "FOR UPDATE" is appended.
 * 
 * @param statementIndex	Index of statement to return
 * 
 * @return Prepared statement to use for selecting all resources for the same primary resource.
 */
public String getSelectForUpdateStatement(int statementIndex) {
	StringBuffer sb = new StringBuffer(100);

	sb.append(partialSelectStatement[statementIndex]);
	// When getDBMS() returns 1007 the lock hint goes before the WHERE clause; otherwise FOR UPDATE
	// is appended. The tests are exact opposites, so exactly one form is emitted.
	if (BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_SQLSERVER)
			sb.append(" WITH (UPDLOCK)");
			
	sb.append(" WHERE (");
	sb.append(columns[OID_COLUMN]);
	sb.append(" = ?)");
	
	if (BPMDataStore.getDBMS() != BPMDataStoreService.DBMS_SQLSERVER)
		sb.append(" FOR UPDATE");

	return sb.toString();
}

/**
 * Fill statement returned from {@link #getSelectStatement(int)}.
 *
 * @param anOID			OID of primary resource for dependant to load.
 * @param aStatement	Statement to write OID to.
 * 
 * @exception SQLException Error occurred
 */
public void fillSelectStatement(BPMObjectIDImpl anOID, PreparedStatement aStatement) throws SQLException {
	writeObjectID(aStatement, OID_COLUMN + 1, anOID);
}

/**
 * Get select statement to select a single object.
 * <br>
 * The default implementation will return a prepared statement and {@link #fillSingleSelectStatement(BPMObjectIDImpl, Object, PreparedStatement)}
 * will fill the values in the order:
 * <pre>
         <i>OID</i>
 *      <i>selector value</i>
 * </pre>
 * 
 * Any overloaded method should still accept the parameters in this order.
 * @param statementIndex	Index of statement to return
 * 
 * @return Prepared statement to use for selecting a single dependant object.
 */
public String getSingleSelectStatement(int statementIndex) {
	StringBuffer sb = new StringBuffer(200);
	sb.append(partialSelectStatement[statementIndex]);
	// Example with one selector: "WHERE ( (columns[0] = ?) AND (columns[1] = ?) )". That is 1 +
	// selectorColumns parameters.
	sb.append(" WHERE ( (").append(columns[OID_COLUMN]);
	for (int i = 0; i < selectorColumns; i++)
		sb.append(" = ?) AND (").append(columns[OID_COLUMN + 1 + i]);
	sb.append(" = ?) )");
	
	return sb.toString();
}

/**
 * Fill statement returned from {@link #getSingleSelectStatement(int)}.
 * 
 * Default implementation will do this in order:
 * <pre>
 *		<i>OID</i>
 *      <i>selector value</i>
 * </pre>
 *
 * @param anOID			OID of primary resource for dependant to load.
 * @param aSelectorValue	Selector of dependant object to load.
 * @param aStatement		Statement to write OID to.
 * 
 * @exception SQLException Error occurred
 */
public void fillSingleSelectStatement(BPMObjectIDImpl anOID, Object aSelectorValue, PreparedStatement aStatement) throws SQLException {
	writeObjectID(aStatement, OID_COLUMN + 1, anOID);
	
	putSelector(aSelectorValue, aStatement, OID_COLUMN + 2);
}

/**
 * Get select statement to select the objects of several primary resources.
 * <br>
 * The default implementation will return a prepared statement and {@link #fillSelectBatchStatement(Collection, PreparedStatement)}
 * will fill the values in the order:
 * <pre>
       <i>OID</i> (first one)
 *     <i>OID</i> (second one)
 * </pre>
 * 
 * The statement has one query parameter per element of the <tt>Collection</tt>.
 * Any overloaded method should still accept the parameters in this order.
 * @param aCollection	Collection of BPMObjectIDImpl instances.
 * @param statementIndex	Index of statement to return
 * 
 * @return Prepared statement to use for selecting all resources for the given primary resources.
 */
public String getSelectBatchStatement(Collection aCollection, int statementIndex) {
	StringBuffer sb = new StringBuffer();
	sb.append(partialSelectStatement[statementIndex]);
	sb.append(" WHERE (").append(columns[OID_COLUMN]).append(" IN (");
	// One placeholder per element. The fill method must walk the same collection so count and
	// order match. An empty collection yields "IN ()".
	int size = aCollection.size();
	for (int i = 0; i < size; i++) {
		sb.append("?");
		if (i < size - 1)
			sb.append(", ");
	}
	sb.append("))");

	return sb.toString();
}

/**
 * Fill statement returned from {@link #getSelectBatchStatement(Collection, int)}.
 * 
 * Default implementation will do this in order:
 * <pre>
        <i>OID</i> (first one)
 *      <i>OID</i> (second one)
 *      ...
 *      <i>OID</i> (n-th one)
 * </pre>
 *
 * @param aCollection				Collection of BPMObjectIDImpl instances.
 * @param aStatement				Statement to write OID to.
 * 
 * @exception SQLException Error occurred
 */
public void fillSelectBatchStatement(Collection aCollection, PreparedStatement aStatement) throws SQLException {
	int index = 1;
	// Every element must be a BPMObjectIDImpl; anything else throws ClassCastException.
	for (Iterator i = aCollection.iterator(); i.hasNext(); )
		writeObjectID(aStatement, index++, (BPMObjectIDImpl) i.next());
}

/**
 * Read OID/primary resource object from select statement.
 * 
 * Defaults to:
 * <pre>
 * 	return {@link #readObjectID(ResultSet, int, BPMResourceType)} for column OID_COLUMN + 1</pre>
 * 
 * @param aCursor				Result set to get value from.
 * @param aResourceType		Resource type of the OID to read.
 * @return The OID read from the current record and OID_COLUMN + 1.
 */
public BPMObjectIDImpl readSelectStatementOID(ResultSet aCursor, BPMResourceType aResourceType) throws SQLException {
	return readObjectID(aCursor, OID_COLUMN + 1, aResourceType);
}

/**
 * Read selector value from select statement.
 * 
 * Defaults to:
 * <pre>
 * 	return {@link #readSelector(ResultSet, int)} for column OID_COLUMN + 2</pre>
 * @param aCursor				Result set to get value from.
 * @return Selector value read from current record and for column OID_COLUMN + 2.
 * @exception SQLException Error occurred.
 */
public Object readSelectStatementSelector(ResultSet aCursor) throws SQLException {
	return readSelector(aCursor, OID_COLUMN + 2);
}

/**
 * Read dependant values from select statement.
 * Defaults to:
 * <pre>
 * 	return {@link #readValues(ResultSet, int)} for column OID_COLUMN + 2 + selectorColumns</pre>
 * @param aCursor				Result set to get value from.
 * @return Dependant values read from current record and column OID_COLUMN + 2 + selectorColumns.
 * @exception SQLException Error occurred.
 */
public Object readSelectStatementValues(ResultSet aCursor) throws DataBackendException, SQLException {
	// OID and selectors always lead the select list, so data starts at column 2 + selectorColumns,
	// which is 3 with one selector.
	return readValues(aCursor, OID_COLUMN + 2 + selectorColumns);
}

/**
 * Read lazy dependant values from select statement.
 * Defaults to:
 * <pre>
 * 	return {@link #readLazyValues(ResultSet, Object, int)} for column OID_COLUMN + 2 + selectorColumns</pre>
 * @param aCursor				Result set to get value from.
 * @param anObject				Current partial object.
 * @return Lazy values read from current record and column OID_COLUMN + 2 + selectorColumns.
 * @exception SQLException Error occurred.
 */
public Object readSelectStatementLazyValues(ResultSet aCursor, Object anObject) throws SQLException {
	// LOAD_LAZY selects only OID, selectors and lazy columns, so the lazy values start at the same
	// position where regular data starts under LOAD_DEFAULT.
	return readLazyValues(aCursor, anObject, OID_COLUMN + 2 + selectorColumns);
}

/**
 * Compute update statement. Called once in constructor. Must
 * create an update statement for table <i>table</i>.
 * 
 * Creates a {@link #computePartialUpdateStatement(int)} statement starting at
 * column <tt>selectorColumns + 1</tt>.
 * After this, a WHERE clause is constructed with the OID column and the selector columns.
 *
 * @return Complete update statement
 */
protected String computeUpdateStatement() {
	// SET covers every column after the selectors, lazy ones included. The WHERE part lists OID
	// then each selector, giving the parameter order values, OID, selectors that
	// fillUpdateStatement uses.
	StringBuffer sb = new StringBuffer(200);

	// Set all dependant values
	sb.append(computePartialUpdateStatement(selectorColumns + 1));
	
	// WHERE OID=? selectorColumns for the foreign key
	sb.append(" WHERE ( (").append(columns[0]);
	for (int i = 0; i < selectorColumns; i++)
		sb.append(" = ?) AND (").append(columns[1 + i]);
	sb.append(" = ?) )");
	
	return sb.toString();
}

/**
 * Compute delete statement. Called once in constructor. Builds a full
 * DELETE statement for a single item of this dependant.
 * 
 * @return Complete delete statement
 */
protected String computeDeleteStatement() {
	StringBuffer sb = new StringBuffer(100);
	// Removes a single dependant: the OID and every selector column must match.
	sb.append("DELETE FROM ").append(table);
	sb.append(" WHERE ( (").append(columns[OID_COLUMN]);
	for (int i = 0; i < selectorColumns; i++)
		sb.append(" = ?) AND (").append(columns[OID_COLUMN + 1 + i]);
	sb.append(" = ?) )");
	
	return sb.toString();
}

/**
 * Compute partial select statement from given table.
 * 
 * Called once for constructor. Constructs this partial select statement:
 * 
 * <pre>
 * 	 SELECT column[0], ..., column[selectorColumns], column[fromColumn], ..., column[toColumn - 1] FROM table
 * </pre>
 *
 * The OID and selector columns are always included as the first
 * columns of the partial select statement.
 * @param fromColumn index of first column to select.
 * @param toColumn index of last column to select (<i>not inclusive</i>).
 * 
 * @return Select statement (without WHERe clause) for all columns between <tt>fromColumn</tt> and <tt>toColumn</tt>.
 */
protected String computePartialSelectStatement(int fromColumn, int toColumn) {
	StringBuffer sb = new StringBuffer();
	// OID and selector columns always come first whatever range is requested, so readers can take
	// them from fixed positions.
	sb.append("SELECT ").append(columns[OID_COLUMN]);
	for (int i = 0; i < selectorColumns; i++)
		sb.append(", ").append(columns[OID_COLUMN + 1 + i]);
	// toColumn is exclusive, and an empty range adds no columns.
	for (int i = fromColumn; i < toColumn; i++)
		sb.append(", ").append(columns[i]);
	sb.append(" FROM ").append(table);
	
	return sb.toString();
}

/**
 * Write second phase for dependant object <i>anObject</i>.
 * <P>
 * The default implementation does nothing.
 *
 * @param anOID			OID of primary resource for dependant.
 * @param aSelector	{@link #readSelector(ResultSet, int)} run for newly read values.
 * @param anObject		Data objects for all values other than the selector.
 * @param aContext		BPMContext to use
 * @exception SQLException Error occurred
 */
protected void writeSecondPhase(BPMObjectIDImpl anOID, Object aSelector, Object anObject, BPMDataStoreContext aContext) throws SQLException {
	// Per default, do nothing
}
}
