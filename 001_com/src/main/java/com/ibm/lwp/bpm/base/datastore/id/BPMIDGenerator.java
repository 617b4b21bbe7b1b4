package com.ibm.lwp.bpm.base.datastore.id;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.DataStoreMessages;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Generates IDs for objects. Each object is assigned with an ID from a
 * finite range. The ranges for the individual BPMIDGenerators do not overlap.
 * <p>
 * Internally, the IDGenerator stores the following information for each
 * type of object:<br>
 * <ul>
 * <li>The type of object</li>
 * <li>The last ID assigned</li>
 * <li>The number of IDs that are reserved for each prefetch operation</li>
 * </ul>
 * Additionally, the IDGenerator pre-fetches a number of IDs so that not every
 * ID generation results in a database access.
 */
public class BPMIDGenerator
{
  private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, 5724-S28, " +
  "\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + 
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  // Type of object for which this generator provides IDs
  private BPMResourceType    type;
  // Number of IDs allocated with each prefetch operation
  private long               prefetch;
  // ID last used
  private long lastID = 0;
  // ID that is the maximum that can be used without another prefetch operation
  private long maxID  = 0;

  /**
   * Replaced on every prefetch. It is only read by the thread that started it, after join.
   */
  private PrefetchThread            prefetchThread  = null;
  // message log
  private static final Logger logger =
    LogManager.getLogManager().getLogger(
  BPMIDGenerator.bpmIdGeneratorClass == null ?  (BPMIDGenerator.bpmIdGeneratorClass = loadClass("com.ibm.lwp.bpm.base.datastore.id.BPMIDGenerator")) : BPMIDGenerator.bpmIdGeneratorClass
    );

  /**
   * Schema name.
   */
  private String schema = null;
  /**
   * Table name.
   */
  private String table = null;


  /**
   * Constructor. To be called from within the ID factory. For each resource type
   * the factory creates an ID generator during its own initialization.
   *
   * @param type The type of object this generator is used for.
   * @param prefetch The number of IDs that should be pre-fetched each time one or more IDs are
   * requested, but no IDs are available anymore.
   */
  BPMIDGenerator(BPMResourceType   type, int prefetch)
  {
    // An empty schema means the table name is used unqualified.
    this(type, prefetch, "");
  }

  /**
   * Constructor. To be called from within the ID factory. For each resource type
   * the factory creates an ID generator during its own initialization.
   *
   * @param type The type of object this generator is used for.
   * @param prefetch The number of IDs that should be pre-fetched each time one or more IDs are
   * requested, but no IDs are available anymore.
   * @param schema schema name for the optional explicit table qualifier.
   */
  BPMIDGenerator(BPMResourceType   type, int prefetch, String schema)
  {
      // check for "NULL" in the type
    if ( type == null ) {
        // Report improper BPMResourceType
      throw new NullPointerException("Resource type must not be 'null'!");
    }
    // A prefetch below 1 would reserve no IDs, so getID could never find one available.
    if (prefetch < 1) {
      throw new IllegalArgumentException("Prefetch must be 1 or larger!");
    }

    this.type     = type;
    this.prefetch = prefetch;
    this.schema = schema;
    this.table = "WBPM_ID_TABLE";
    if(this.schema!=null && this.schema.length() > 0)
      this.table = this.schema + "." + this.table;
  }

    /**
     * Initializes the generator with the counter read
     * through the given connection.
     *
     * @param con The connection to use.
     * @throws DataBackendException DataBackend operation failed.
     */
  public void init( Connection con ) throws DataBackendException {
    // lastID equal to maxID means nothing is reserved yet, so the first getID reserves a range.
    // Example: LAST_OID 500 gives lastID = maxID = 500.
    lastID = maxID = readCounter( con );
  }


  /**
   * Returns the next available ID for the specific resource type.
   *
   * @return The next available ID for the resource type this generator can generate IDs for.
   * @throws DataBackendException The exception is thrown if an exception occurs during prefetch.
   */
  public synchronized long getID() throws DataBackendException
  {
    /*
     * If no more IDs are available before performing the next getID()
     * (actually bigger IDs indicate that we're allowed to use more IDs, the last is stored there.
     * We actually have to use lastId+1) a prefetching is necessary.
     */
    if ( !available() ) {
      // getID is synchronized, so only one thread reserves at a time and this generator never
      // hands out the same ID twice.
      prefetchIDs();
    }
    // always return the value after last used!
    return ++ lastID;
  }


    /**
     * Check if the generator has still IDs available.
     */
  private boolean available() {
    // The test is strictly greater; at lastID == maxID the range is exhausted.
    return (maxID > lastID);
  }


    /**
     * Check if another ID generator could have issued the given
     * ID as well!
     *
     * @param number the number to check.
     * @return true if the generator could have issued this number.
     */

  public boolean canConflict( long number ) throws DataBackendException {
    // Currently the number cannot be issued by the wps idgen
    return  false;
  }


    /**
     * Reads the last reserved ID of this generator's resource type.
     */
  private long readCounter( Connection con ) throws DataBackendException {

    PreparedStatement       ps = null;
    ResultSet               rs = null;
    try {
      // Expects one row per resource type. A missing row throws COULD_NOT_READ_ID_TABLE_0, which
      // is not an SQLException and so passes the catch below unchanged.
      String insertStmt = "SELECT LAST_OID FROM "+ this.table+ " WHERE (RES_TYPE = ?)";
      ps= con.prepareStatement( insertStmt );
      if ( this.type == null ) {
        throw new IllegalArgumentException("IDGenerator for resource type '"+ this.type +"' is not available.");
      }
      ps.setInt( 1, this.type.intValue() );

      if (logger.isLogging(112))
        logger.text(112, "store", "Submitting JDBC statement ["+insertStmt+"]: "+ps);

      rs = ps.executeQuery();
      if(rs.next()) {
        return rs.getLong("LAST_OID");
      } else {
        DataBackendException dbE = new DataBackendException ( DataStoreMessages.COULD_NOT_READ_ID_TABLE_0 );
        throw dbE;
      }

    } catch (SQLException e) {
      if (logger.isLogging(100))
        logger.message(100, "store", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
      throw  new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e   );

    } finally {

      try {
        if(rs!=null)
          rs.close();
      } catch(SQLException e)  {
        if (logger.isLogging(100))
          logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, e);
      }
      try {
        if(ps!=null)
          ps.close();
      } catch(SQLException e)  {
        if (logger.isLogging(100))
          logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, e);
      }
    }

  }


    /**
     * Prefetches new IDs.
     */
  private void prefetchIDs() throws DataBackendException
  {
    // The reservation runs on a separate thread while this thread waits for it to end. An
    // interrupt during the wait is swallowed and the join repeated, so getID never returns before
    // the reservation finishes.
    prefetchThread = new PrefetchThread();
    boolean notDone = true;
    prefetchThread.start();
    while ( notDone ) {
      try {
        prefetchThread.join();
        notDone =false;
      } catch ( InterruptedException ie ) {
        //ignore
      }
    }

    // join makes the thread's writes to okay, lastException, lastID and maxID visible here. A
    // DataBackendException from reserveIDs, including a wrapped RuntimeException, is rethrown in
    // the caller's thread.
    if ( !prefetchThread.isOkay() ) {
      throw prefetchThread.getLastException();
    }

    // ensure that still space available!
    if ( lastID >= maxID ) {
      throw new DataBackendException( DataStoreMessages.OID_ALLOCATION_FAILED_0);
    }
  }

  /**
   * Reserves <code>prefetch</code> number of IDs for usage by this generator.
   * This method is called only if all IDs currently allocated are used up.
   *
   * @exception DataBackendException DataBackend operation failed.
   */
  private void reserveIDs() throws DataBackendException
  {
    // The reservation runs in its own transaction.
    BPMTransaction    tran = BPMDataStore.getTransaction();


    try {
      if (logger.isLogging(112))
        logger.text(112, "reserveIDs", "Reserving new range. LastID="+ lastID + ", MaxID="+ maxID + ".");

      // The update and the read-back form one transaction, and any failure rolls it back so
      // LAST_OID is not advanced.
      tran.begin();
      reserveIDs( tran );
      // commit does not throw when it fails, so its result is checked.
      if (!tran.commit())
        throw new DataBackendException( DataStoreMessages.OID_ALLOCATION_FAILED_0 );

      if (logger.isLogging(112))
        logger.text(112, "reserveIDs", "New range reserved. LastID="+ lastID + ", MaxID="+ maxID + ".");
    }
    catch (DataBackendException e)
    {
        // Roll back, discard any range read back, and rethrow.
        lastID = maxID;
        tran.rollback();
        throw e;
    }
    catch (RuntimeException runE) {
        // Runtime failures are wrapped so that PrefetchThread, which only catches
        // DataBackendException, still reports them.
        lastID = maxID;
        tran.rollback();
        // Wrap and throw the runtime exception
        throw new DataBackendException( DataStoreMessages.RUNTIME_EXCEPTION_OCCURRED_0, null, runE );
    }
  }


    /**
     * Increments the counter in the ID table by <code>prefetch</code> and
     * reads back the new upper bound of the reserved range.
     *
     * @exception DataBackendException DataBackend operation failed.
     */
  private void reserveIDs( BPMTransaction tran ) throws DataBackendException
  {
    Connection              con = null;
    PreparedStatement       ps = null;
    ResultSet               rs = null;
    try {
      con = BPMDataStore.getConnection();

      // The increment happens in the database, so each reservation made this way gets its own
      // disjoint range, even across processes. The updated row is then read back within the same
      // transaction.
      String insertStmt = "UPDATE "+ this.table+ " SET LAST_OID = LAST_OID + ?  WHERE RES_TYPE = ?";
      // Update the ID, that will reserve prefetch new values
      ps = con.prepareStatement( insertStmt );
      ps.setLong(1, prefetch );
      ps.setInt( 2, type.intValue() );

      if (logger.isLogging(112))
        logger.text(112, "store", "Submitting JDBC statement ["+insertStmt+"]: "+ps);

      // Exactly one row must match; zero means the table has no row for this type.
      if (ps.executeUpdate() != 1) {
        //If executeUpdate returns 1 all is well, something went wrong otherwise
        // Mark the transaction as roll-back only.
        tran.setRollbackOnly();
        DataBackendException dbE = new DataBackendException ( DataStoreMessages.COULD_NOT_UPDATE_ID_TABLE_0 );
        throw dbE;
      }
      // Closed before ps is reused, because finally only closes the last statement.
      ps.close();

      insertStmt = "SELECT LAST_OID FROM "+ this.table+ " WHERE (RES_TYPE = ?)";
      ps= con.prepareStatement( insertStmt );
      ps.setInt( 1, type.intValue() );

      if (logger.isLogging(112))
        logger.text(112, "store", "Submitting JDBC statement ["+insertStmt+"]: "+ps);

      rs = ps.executeQuery();
      if(rs.next()) {
        long lastOid = rs.getLong("LAST_OID");
        // Example: LAST_OID 500 with prefetch 100 reads back as 600, so lastID becomes 500 and
        // maxID 600, making IDs 501 to 600 available.
        lastID = lastOid - prefetch;
        maxID = lastOid;
      } else {
        // Mark the transaction as roll-back only.
        tran.setRollbackOnly();
        DataBackendException dbE = new DataBackendException ( DataStoreMessages.COULD_NOT_READ_ID_TABLE_0 );
        throw dbE;
      }

    } catch (SQLException e) {
      // Marks the transaction so it cannot commit; the caller rolls it back when the exception
      // reaches it.
      tran.setRollbackOnly();
      if (logger.isLogging(100))
        logger.message(100, "store", DataStoreMessages.DATABASE_ACCESS_ERROR_0, e);
      throw  new DataBackendException(DataStoreMessages.DATABASE_ACCESS_ERROR_0, null, e   );

    } catch (RuntimeException runE ) {
      tran.setRollbackOnly();
      if (logger.isLogging(100))
        logger.message(100, "store", DataStoreMessages.INTERNAL_ERROR_0, runE);
      // Rethrown unchanged; the calling reserveIDs wraps it as DataBackendException.
      throw runE;
    } finally {

      try {
        if(rs!=null)
          rs.close();
      } catch(SQLException e)  {
        if (logger.isLogging(100))
          logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, e);
      }
      try {
        if(ps!=null)
          ps.close();
      } catch(SQLException e)  {
        if (logger.isLogging(100))
          logger.message(100, "find", DataStoreMessages.CLEANUP_ERROR_0, e);
      }
      try {
        if(con!=null)
          con.close();
      } catch(SQLException sqle) {
        if (logger.isLogging(100))
          logger.message(100, "store", DataStoreMessages.CLEANUP_ERROR_0, sqle);
      }
    }
  }



  /**
   * A non-static inner class, so run calls reserveIDs on the enclosing generator and updates that
   * generator's lastID and maxID.
   */
  class PrefetchThread extends Thread {

    private DataBackendException lastException = null;
    private boolean okay = true;

    public void run () {
      try {
        reserveIDs();
      } catch (DataBackendException dbE ) {
        okay = false;
        lastException = dbE;
      }
    }

    public boolean isOkay() { return okay; }

    public DataBackendException getLastException(){ return lastException; }
  }


  static Class bpmIdGeneratorClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError and keeps it as the cause. The result
   * is cached in bpmIdGeneratorClass for the logger.
   */
  static Class loadClass(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
    }
  }
}
