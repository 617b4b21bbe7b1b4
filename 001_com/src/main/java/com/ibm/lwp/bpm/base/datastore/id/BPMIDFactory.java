package com.ibm.lwp.bpm.base.datastore.id;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.DataStoreMessages;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStoreService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Singleton factory that provides the ID generators for the resource types.
 */
public class BPMIDFactory
{
  private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, 5724-S28, " +
  "\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + 
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Maps each known type to the type whose generator it uses. Every entry here maps a type to
   * itself; mapping a type to another key would make both share one generator and one ID range.
   */
  private static HashMap RESOURCE_TYPE_MAPPING = new HashMap();
  static
  {
    RESOURCE_TYPE_MAPPING.put( BPMResourceType.UNSPECIFIED, BPMResourceType.UNSPECIFIED );

    RESOURCE_TYPE_MAPPING.put( BPMResourceType.SCORECARD,   BPMResourceType.SCORECARD );

    RESOURCE_TYPE_MAPPING.put( BPMResourceType.PERSPECTIVE,   BPMResourceType.PERSPECTIVE );
    RESOURCE_TYPE_MAPPING.put( BPMResourceType.OBJECTIVE,     BPMResourceType.OBJECTIVE );

  }

  /**
   * This class implements the singleton pattern. The instance is stored here.
   */
  private static BPMIDFactory           INSTANCE        = null;

  /*
   * this map holds the generators for each resource type.
   */
  private HashMap generators        = new HashMap();

  /*
   * A boolean indicating whether the generator factory has already been initialized or not.
   */
  private static boolean initialized = false;

  /**
   * Descriptor to generate portalIds.
   */
  private BPMPortalIdDescriptor portalIdDescriptor = null;

  /**
   * Schema of the WBPM system
   */
  private String schema        = null;

  /**
   * Table used by the ID factory to store the IDs
   */
  private String table         = null;

    // message log
  private static final Logger logger =
    LogManager.getLogManager().getLogger(
    BPMIDFactory.bpmIdFactoryClass == null ?  (BPMIDFactory.bpmIdFactoryClass = loadClass("com.ibm.lwp.bpm.base.datastore.id.BPMIDFactory")) : BPMIDFactory.bpmIdFactoryClass
    );

  /**
   * Initialize the generators hold by the factory.
   *
   * @param service datastore service, which provides the schema and
   * the connection used to read the ID table.
   * @exception DataBackendException  forwards the exception in case of database access errors.
   */
  public void init( BPMDataStoreService service) throws DataBackendException
  {
    // Until some init has completed, each instance that runs init becomes the singleton. Later
    // init calls still fill their own generators but do not replace it.
    if(INSTANCE == null || !initialized)
      INSTANCE = this;

    // Set up the variables
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    schema = service.getSchema();
    // The table name stays unqualified when the schema is null or empty; otherwise it becomes
    // schema.WBPM_ID_TABLE.
    table = "WBPM_ID_TABLE";
    if(schema!=null && schema.length() > 0)
      table = schema + "." + table;

    if (logger.isLogging(111))
        logger.entry(111, "<init>");
    try
    {
        // Create the generators for the various resource types
        // Scan the table for registered resources
      con = service.getConnection();
      // One generator per row of the ID table. Rows whose RES_TYPE maps to no BPMResourceType
      // (fromInt gives null) are skipped.
      ps = con.prepareStatement( "SELECT RES_TYPE, LAST_OID FROM " + table );
      rs = ps.executeQuery();
      while( rs.next() ) {
        BPMResourceType type = BPMResourceType.fromInt( rs.getInt(1) );
        if ( type != null) {
          // Each generator reserves 100 IDs per database round trip.
          BPMIDGenerator gen = new BPMIDGenerator(type, 100, schema);
          this.generators.put( type, gen );
        }
      }
        // close the result and statement
      rs.close();
      // Closed early so that only the connection stays open for the bootstrap. Closing them again
      // in finally is a no-op for closed JDBC objects.
      ps.close();

        // bootstrap the new created generators using the
        // connection
      Iterator iter = this.generators.values().iterator();
      // Each generator reads its own LAST_OID through this same connection before finally closes
      // it.
      while (iter.hasNext()) {
        BPMIDGenerator gen = (BPMIDGenerator) iter.next();
        if (gen != null)
          gen.init(con);
      }

      // Map all known WBPM resource types
      // to the generators
      Iterator resTypes = RESOURCE_TYPE_MAPPING.keySet().iterator();
      // A type with no row in the table gets a null generator stored here, and getIDGenerator then
      // falls back to UNSPECIFIED.
      while ( resTypes.hasNext() ) {
        BPMResourceType type = (BPMResourceType) resTypes.next();
        BPMIDGenerator genFor = (BPMIDGenerator)
        this.generators.get( RESOURCE_TYPE_MAPPING.get(type) );
        // remap the generator
        this.generators.put( type, genFor );
      }

      // ensure that all system resources have an id generator
      checkGenerators( BPMResourceType.getBPMPortalResourceTypes() );
    }
    catch (SQLException e)
    {
        DataBackendException dbE = new DataBackendException(
            DataStoreMessages.SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0, null, e);
        logger.message(100, "<init>", DataStoreMessages.SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0, dbE);
        throw dbE;
    }
    finally
    {
      try {
        if(rs!=null)
          rs.close();
      } catch(SQLException sqle) {
        if (logger.isLogging(100))
          logger.message( 100, "find",DataStoreMessages.CLEANUP_ERROR_0, sqle );
      }
      try {
        if(ps!=null)
          ps.close();
      } catch(SQLException sqle) {
        if (logger.isLogging(100))
          logger.message( 100, "find",DataStoreMessages.CLEANUP_ERROR_0, sqle );
      }
      try {
        if(con!=null)
          con.close();
      } catch(SQLException sqle) {
        if (logger.isLogging(100))
          logger.message( 100, "store",DataStoreMessages.CLEANUP_ERROR_0, sqle );
      }
    }
    // Reached only when no exception escaped, so getInstance keeps failing after a failed init.
    initialized = true;
    if (logger.isLogging(111))
      logger.exit(111, "<init>");
  }



    /**
     * Check if all given resource types have an ID generator available.
     * If not, an IllegalStateException is thrown.
     * @param types the resource types to test.
     */
  private void checkGenerators( BPMResourceType types[] ) {
    for ( int i=0; i<types.length; i++ ) {
      if ( generators.get( types[i] ) == null ) {
        // generate an illegal state exception
        throw new IllegalStateException( "No ID generator available for " + types[i] );
      }
    }
  }


  /**
   * Returns the generator for the given resource type.
   *
   * @param resourcetype The resource type to get a generator for.
   * @return Generator for the given type, if any. If no generator is
   * available for the given type, a default generator will be returned.
   * @throws IllegalArgumentException
   */
  public BPMIDGenerator getIDGenerator(BPMResourceType  resourcetype)
  {
    if (resourcetype== null)
      throw new IllegalArgumentException("Resource type must not be 'null'.");

    BPMIDGenerator     gen = ( BPMIDGenerator )
      generators.get( resourcetype );


    // A null here also covers types whose mapped generator was missing.
    if ( gen == null ) {
        // try to find a default one
      if (logger.isLogging(111))
        logger.exit(111, "using default IDGenerator for resource type " + resourcetype );
      gen     = ( BPMIDGenerator )
      generators.get( BPMResourceType.UNSPECIFIED );
    }

      // check that only valid generators are returned!
    if ( gen == null ) {
      // Thrown when neither the type nor UNSPECIFIED has a generator, that is, when the ID table
      // holds a row for neither.
      throw new IllegalArgumentException("IDGenerator for resource type '"+ resourcetype +"' is not available.");
    }

    return gen;
  }


  /**
   * Provides access to the portal ID descriptor required
   * to generate portal ids for resources.
   *
   * @return a reference to the PortalIdDescriptor
   */
  public BPMPortalIdDescriptor getPortalIdDescriptor() {
      // create one instance
    if ( this.portalIdDescriptor == null ) {
      // Created on the first call and reused afterwards.
      this.portalIdDescriptor = new BPMPortalIdDescriptor();
    }
    return this.portalIdDescriptor;
  }

  /**
   * Getter for the singleton instance of BPMIDFactory.
   * @return the instance of BPMIDFactory being used
   */
  public static BPMIDFactory getInstance()
  {
    // Fails until some instance has completed init.
    if(!initialized)
    {
      logger.message( 100, "getInstance()", DataStoreMessages.INTERNAL_ERROR_0);
      throw new RuntimeException("IDGeneratorFactory was not initialized during service initialization.");
    }
    return INSTANCE;
  }


  static Class bpmIdFactoryClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError and keeps it as the cause. The result
   * is cached in bpmIdFactoryClass for the logger.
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
