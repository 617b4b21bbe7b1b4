/*
 * Persists resources to relational tables through a BPMDataStoreMapping: it inserts new resources,
 * updates existing ones, deletes by condition or object ID, and finds, counts and tests resources,
 * loading their dependant maps in batches. Each public operation creates its own
 * BPMDataStoreContext, calls init before any statement, passes SQL and runtime failures through
 * handleException, and releases the context in a finally block. Statements are built by the
 * mapping and then filled and run through the context, whose executeUpdate and executeQuery take
 * no statement and so act on the one last prepared; each prepare must be followed by its fill and
 * execute before the next prepare. Stores and finds set the resource's existsInDB flag,
 * lastModified time and clean state, and later stores use that flag to choose between insert and
 * update.
 */
package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.DataStoreMessages;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.services.identification.BPMIdentificationMgr;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base class for resource persisters.
 */
public abstract class BPMResourcePersister extends BPMPersister {
    /**
     * Caches the Class that names this type's logger. It starts as null and is filled by the
     * logger initializer below.
     */
    static Class persisterClass;
    /**
     * This works because of declaration order: persisterClass is still null when this initializer
     * runs, so loadClass resolves the class by name and stores it.
     */
    private static final Logger logger=LogManager.getLogManager().getLogger(persisterClass==null?(persisterClass = loadClass("com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister")):persisterClass);
    private static final String COPYRIGHT="Licensed Materials - Property of Examplesoft, 5724-S28, \u00A9 Copyright Examplesoft 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    /**
     * Builds and fills every statement this persister runs and lists the dependant mappings. It is
     * fixed for each instance.
     */
    protected final BPMDataStoreMapping theMapping; // mapping of database table    

    /**
     * This is null, so resources of tables without object IDs carry a null object ID after
     * storeNew or findInternal.
     */
    protected static final BPMObjectIDImpl DEFAULT_OBJECT_ID = null;

    /**
     * The mapping is kept as given. A null mapping fails with NullPointerException at the first
     * store, delete or find that uses it.
     */
    protected BPMResourcePersister(BPMDataStoreMapping theMapping)
    {
        if (logger.isLogging(111))
            logger.entry(111, "<init>");
        this.theMapping = theMapping;
        if (logger.isLogging(111))
            logger.exit(111, "<init>");
    }

    BPMDataStoreMapping getMapping()
    {
        return theMapping;
    }

    /**
     * Passes ignoreErrors as false, so any failed dependant insert, update or delete aborts the
     * store.
     */
    public void store(BPMResourceImpl theResource)
        throws DataBackendException, ConcurrentModificationException
    {
        store(theResource, false);
    }

    /**
     * Chooses insert or update from the resource's existsInDB flag, so a resource loaded by
     * findInternal or already stored once is updated and a fresh one is inserted. Each listed
     * failure goes to the context's handleException, and whatever that returns is thrown. The
     * context is released in every case.
     */
    public void store(BPMResourceImpl theResource, boolean ignoreErrors)
            throws DataBackendException, ConcurrentModificationException
        {
            // The context is created before the try so the finally block can always release it.
            BPMDataStoreContext theContext = new BPMDataStoreContext(this);
            if(logger.isLogging(111))            
                logger.entry(111, "store", theResource);
            try {
                // init must run before any prepareStatement on this context.
                theContext.init();
                if(!theResource.existsInDB())
                {
                    storeNew(theContext, theResource, ignoreErrors);
                }
                else
                {
                    storeExisting(theContext, theResource, ignoreErrors);
                }            
                if(logger.isLogging(111))
                    logger.exit(111, "store", theResource);                            
            } catch(SQLException ex) {
                throw theContext.handleException(ex);
            } catch(DataBackendException _ex) {
                throw theContext.handleException(_ex);
            } catch(ConcurrentModificationException _ex) {
                throw theContext.handleException(_ex);            
            } catch(RuntimeException ex) {
                throw theContext.handleException(ex);        
            } finally {
                theContext.release();
            }
        }

  
  /**
   * Assigns an object ID if needed, inserts the main row and runs the mapping's second write
   * phase. For tables with object IDs it then records the last-modified time, marks the resource
   * stored, inserts every dependant map and clears the dirty state.
   */
  private void storeNew(BPMDataStoreContext theContext, BPMResourceImpl theResource, boolean ignoreErrors)
            throws SQLException, DataBackendException
        {
            if(theMapping.hasObjectIDs())                {
                // An object ID already set is kept, so a caller can insert with a chosen ID. Only
                // a null ID gets a fresh one from the identification manager for the resource's
                // type.
                if(theResource.getObjectID() == null)                    {
                    BPMResourceType resourceType=theMapping.getResourceType(theResource);
                    theResource.setObjectID((BPMObjectIDImpl)BPMIdentificationMgr.getIdentification().createObjectID(resourceType));                
                }            
            } else {
                // Tables without object IDs always get the null default, which overwrites any ID
                // the caller set.
                theResource.setObjectID(DEFAULT_OBJECT_ID);
            }
            final String sqlStatement = theMapping.getInsertStatement(theResource);
            PreparedStatement theStatement = theContext.prepareStatement(sqlStatement);
            // The mapping returns the last-modified value it wrote into the insert. That value is
            // later copied to the resource so its in-memory time matches the row.
            long lastModified = theMapping.fillInsertStatement(theResource, theStatement);
            // Zero affected rows is reported as DataBackendException. A SQL failure instead
            // reaches store as SQLException.
            if (theContext.executeUpdate() < 1)
                throw new DataBackendException(DataStoreMessages.UNABLE_TO_INSERT_REASON_UNKNOWN_0);
            else
                theMapping.writeSecondPhase(theResource, theContext);
            // For tables without object IDs the method ends here. The resource is not marked as
            // stored, gets no lastModified, has no dependants written and is not cleaned, so a
            // later store inserts it again.
            if(!theMapping.hasObjectIDs())
                return;
            theResource.setLastModifiedAsLong(lastModified);
            theResource.setExistsInDB(true);
            if(logger.isLogging(111))
                logger.text(111, "store", "Creating dependant entries");
            // Each dependant mapping is asked for the resource's map. A null map means there is
            // nothing to insert into that dependant table.
            for(int i = 0; i < theMapping.dependants.length; i++)
            {
                BPMDependantMapping mapping = theMapping.dependants[i];
                BPMDependantMap dependant_map = mapping.getDependantMap(theResource);
                if (dependant_map != null)
                    storeNewDependants(theContext, theResource, dependant_map, mapping, ignoreErrors);
            }
            // clean runs only after every insert has succeeded. On an exception the resource stays
            // dirty, although existsInDB is already true by then.
            theResource.clean();
        }

  /**
   * Inserts one row for each map entry, keyed by the owner's object ID, and then marks the map
   * clean. An entry with a null key is removed from the map through the iterator instead of being
   * written.
   */
  private void storeNewDependants(BPMDataStoreContext theContext, BPMResourceImpl theResource, BPMDependantMap theMap, BPMDependantMapping theDepMapping, boolean ignoreErrors)
        throws SQLException, DataBackendException
    {
        Iterator entryIterator = theMap.entrySet().iterator();
        while(entryIterator.hasNext()) 
        {
          Map.Entry entry = (Map.Entry) entryIterator.next();
          Object key = entry.getKey();
          Object value = entry.getValue();
          if(key == null)
          {
            entryIterator.remove();
            continue;
          }
          String s = theDepMapping.getInsertStatement((BPMObjectIDImpl)theResource.getObjectID(), key, value);
          PreparedStatement ps = theContext.prepareStatement(s);
          theDepMapping.fillInsertStatement((BPMObjectIDImpl)theResource.getObjectID(), key, value, ps);
          // With ignoreErrors true, a failed insert is logged and the loop goes on, and
          // writeSecondPhase still runs for that entry.
          execDependantSQL(theContext, ignoreErrors, "INSERT dependant");
          theDepMapping.writeSecondPhase((BPMObjectIDImpl)theResource.getObjectID(), key, value, theContext);
        }
        // The map is marked clean even when some inserts failed and were ignored.
        theMap.clean();
    }

  /**
   * Updates the row selected by the mapping's identifying condition. If no row matches,
   * ConcurrentModificationException is thrown before anything else is written. Otherwise the
   * method copies the new last-modified time to the resource and syncs each dependant table.
   */
  private void storeExisting(BPMDataStoreContext theContext, BPMResourceImpl theResource, boolean ignoreErrors)
        throws SQLException, DataBackendException, ConcurrentModificationException
    {
      if(logger.isLogging(111))
        logger.text(111, "store", "Updating existing entry in DB. ObjectID = {0}", 
                    new Object[]{
                      theResource.getObjectID()
                    });        
        BPMCondition condition;
        // A mapping that cannot build an identifying condition throws
        // UnsupportedOperationException. It is replaced here by one with a fixed message, which
        // drops the mapping's own message and cause.
        try
        {
            condition = theMapping.getIdentifyingCondition(theResource);
        }
        catch(UnsupportedOperationException ex)
        {
            throw new UnsupportedOperationException("Update method not supported.");
        }
        String updateStatement = theMapping.getUpdateStatement(theResource, condition);
        PreparedStatement theStatement = theContext.prepareStatement(updateStatement);
        // Returns the last-modified value placed in the update. It is copied to the resource only
        // after the row count check passes.
        final long lastModified = theMapping.fillUpdateStatement(theResource, theStatement, condition);
        // Zero matched rows means the identifying condition no longer selects a row. This is
        // reported as a concurrent change, with the object ID.
        if (theContext.executeUpdate() < 1) {
            throw new ConcurrentModificationException(DataStoreMessages.DATABASE_CHANGED_1, new Object[] {
                theResource.getObjectID()
            });
        } 
        else
        {
            theMapping.writeSecondPhase(theResource, theContext);
        }
        theResource.setLastModifiedAsLong(lastModified);
        if(logger.isLogging(111))
            logger.text(111, "store", "Updating dependant entries");
        // Dependant tables are synced only after the main row update has succeeded.
        for(int i = 0; i < theMapping.dependants.length; i++)
        {
            BPMDependantMapping mapping = theMapping.dependants[i];
            BPMDependantMap dependantMap = mapping.getDependantMap(theResource);
            if (dependantMap != null)
                storeExistingDependants(theContext, (BPMObjectIDImpl)theResource.getObjectID(), dependantMap, mapping, ignoreErrors);
        }
        // clean runs only after every dependant map has been processed.
        theResource.clean();
    }

  /**
   * Syncs one dependant table with the in-memory map, using the selectors already stored. A stored
   * selector missing from the map is deleted, and a map key not yet stored is inserted. A stored
   * key is updated only when the mapping has data columns and reports the value as changed. A
   * clean map runs no SQL at all. Example: with stored {a,b} and map {b,c}, a is deleted, c is
   * inserted, and b is updated only if it changed.
   */
  private void storeExistingDependants(BPMDataStoreContext theContext, BPMObjectIDImpl objID, BPMDependantMap depMap, BPMDependantMapping mapping, boolean ignoreErrors)
        throws SQLException, DataBackendException
    {
        if(!depMap.isDirty())
        {
            return;
        }

        // Reads only the selector column of the owner's rows, which gives the keys already in the
        // table.
        PreparedStatement sel_stmt = theContext.prepareStatement (mapping.getSelectForUpdateStatement(BPMDependantMapping.LOAD_SELECTOR_ONLY));
        mapping.fillSelectStatement(objID, sel_stmt);
        // The result set is fully drained into a list before any other statement is prepared on
        // the context.
        ResultSet resultSet = theContext.executeQuery();
        List list = new ArrayList();
        while(resultSet.next()) 
        {
            list.add(mapping.readSelectStatementSelector(resultSet));
        }
        Iterator iterator = list.iterator();
        // Walks the stored selectors. The do-while with its explicit break is a plain loop over
        // the list.
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
        Object obj = iterator.next();
            // A stored selector that the map no longer holds is deleted. Because the map lacks obj
            // here, this loop does not change the entries walked below.
            if(!depMap.containsKey(obj))
            {
                PreparedStatement theStatement = theContext.prepareStatement(mapping.getDeleteStatement());
                mapping.fillDeleteStatement(objID, obj, theStatement);
                execDependantSQL(theContext, ignoreErrors, "DELETE dependant");
                depMap.remove(obj);
            }
        } while(true); 
        Iterator entryIterator = depMap.entrySet().iterator();
        while(entryIterator.hasNext()) 
        {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            Object key = entry.getKey();
            Object value  = entry.getValue();
          // A null key is removed from the map and never written.
          if(key == null)
          {
            entryIterator.remove();
          } else
          { 
            // A key not found among the stored selectors is inserted. list.contains compares with
            // equals against the selectors read back from the table.
            if(!list.contains(key))
            {
                PreparedStatement theStatement = 
                    theContext.prepareStatement(mapping.getInsertStatement(objID, key, value));
                mapping.fillInsertStatement(objID, key, value, theStatement);
            } 
            else //if resource has no data it shouldn't be updated (it should be inserted if not already in db)
            if( mapping.hasData() && mapping.isChanged(value))
                {
                // The update runs only for a stored key whose mapping has data columns and whose
                // value the mapping reports as changed.
                PreparedStatement theStatement = theContext.prepareStatement(mapping.getUpdateStatement(objID, key, value));
                    mapping.fillUpdateStatement(objID, key, value, theStatement);
                } else
                {
                    // Unchanged keys, and stored keys of mappings without data, skip both the
                    // execution and writeSecondPhase.
                    continue;
                }
            // Inserts and updates both reach this call, and both report as UPDATE dependant when
            // an error is logged.
            execDependantSQL(theContext, ignoreErrors, "UPDATE dependant");
            mapping.writeSecondPhase(objID, key, value, theContext);
          }
        }
        // The map is marked clean even when some failures were ignored.
        depMap.clean();
    }


    /**
     * Syncs one dependant map for an owner known only by its object ID. It uses its own context,
     * leaves the owner row and its lastModified untouched, and does not ignore failures.
     */
    public void storeDependants(BPMObjectIDImpl OID, BPMDependantMap map, BPMDependantMapping mapping)
            throws DataBackendException
    {
        BPMDataStoreContext context= new BPMDataStoreContext(this);
        if(logger.isLogging(111))            
            logger.entry(111, "storeDependants");        

        try
        {
            context.init();
            storeExistingDependants(context, OID, map, mapping, false);
            if(logger.isLogging(111))
                logger.exit(111, "storeDependants");        
        }
        catch (SQLException ex)
        {
            throw context.handleException(ex);
        } catch(RuntimeException ex) {
            throw context.handleException(ex);
        } finally   
        {
            context.release();
        }
    }

   /**
    * Runs the statement last prepared on the context and treats zero affected rows as a failure.
    * With ignoreErrors true, that failure and any SQLException are logged and swallowed, so the
    * caller moves on to the next entry. Otherwise they are rethrown unchanged.
    */
   private void execDependantSQL(BPMDataStoreContext theContext, boolean ignoreErrors, String operation)
     throws DataBackendException, SQLException
   {
        try
        {
            if(theContext.executeUpdate() < 1)
            {
                throw new DataBackendException(DataStoreMessages.ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1, new Object[]{
                    operation
                });
            }
        }
        catch(SQLException ex)
        {
            if(!ignoreErrors)
              throw ex;
            if(logger.isLogging(100))
              logger.message(100, "execDependantSQL", DataStoreMessages.ERROR_IGNORED_1, 
                             new Object[] { operation}, ex);                      
        }
        catch(DataBackendException ex)
        {
            if(!ignoreErrors)
              throw ex;
            if(logger.isLogging(100))
              logger.message(100, "execDependantSQL", DataStoreMessages.ERROR_IGNORED_1, 
                             new Object[] { operation}, ex);        
        }
    }

    /**
     * Runs the delete hook in its own context and returns the hook's row count. SQL and runtime
     * failures are converted by handleException.
     */
    protected final int deleteInternal(BPMCondition theCondition)
        throws DataBackendException
    {
        int count;
        BPMDataStoreContext theContext = new BPMDataStoreContext(this);        
        if(logger.isLogging(111))                        
            logger.entry(111, "deleteInternal", theCondition);        
        try
        {
            try
            {
                theContext.init();
                // The condition is prepared against this context before the hook asks it for
                // delete statements.
                theCondition.prepare(theContext);
                count = deleteInternalHook(theContext, theCondition);
                if(logger.isLogging(111))
                    logger.exit(111, "deleteInternal");                        
            }
            catch (SQLException ex)
            {
                throw theContext.handleException(ex);
            } catch(RuntimeException ex) {
                throw theContext.handleException(ex);
            }
        } finally {
            theContext.release();
        }
        return count;
    }

    /**
     * Issues one delete for each condition clause, advancing with nextClause until it returns
     * false. Only the count of the last clause is returned: clauses deleting 3 rows and then 0
     * rows give 0. It is protected, so a subclass can change how deletes are issued while keeping
     * deleteInternal's context handling.
     */
    protected int deleteInternalHook (BPMDataStoreContext theContext, BPMCondition theCondition)
            throws SQLException
    {
        int i;
        do
        {    
            final String sqlStatement = theMapping.getDeleteStatement(theCondition);
            PreparedStatement theStatement = theContext.prepareStatement(sqlStatement);
            theMapping.fillDeleteStatement(theStatement, theCondition);
          i = theContext.executeUpdate();                    
        } while(theCondition.nextClause());
        return(i);
    }

    /**
     * Deletes only a resource that has an object ID and is marked as stored. Anything else returns
     * without running SQL. The delete runs inside the data store's transaction: every failure
     * marks it rollback-only, and commit is called in finally in all cases.
     */
    public void delete(BPMResourceImpl theResource)
            throws DataBackendException, ConcurrentModificationException
    {

        if(theResource.getObjectID() != null && theResource.existsInDB())            
        {
            if(logger.isLogging(111))            
                logger.entry(111, "delete", theResource);    
              final BPMTransaction transaction = BPMDataStore.getTransaction();
              try
              {
                transaction.begin();
                // If the identifying delete condition matches no row,
                // ConcurrentModificationException is thrown and the transaction is marked for
                // rollback.
                if(deleteInternal(theMapping.getIdentifyingDeleteCondition(theResource)) < 1)
                {
                  throw new ConcurrentModificationException(DataStoreMessages.OBJECT_NOT_FOUND_0);
                }
                // The flag is cleared only after a successful delete, so a later store of this
                // object inserts it again.
                theResource.setExistsInDB(false);
                if(logger.isLogging(111))
                    logger.exit(111, "delete", theResource);  
              } catch(DataBackendException ex) {
                transaction.setRollbackOnly();
                throw ex;
              } catch(ConcurrentModificationException ex) {
                transaction.setRollbackOnly();
                throw ex;
              } catch(RuntimeException ex) {
                transaction.setRollbackOnly();
                // Runtime failures are wrapped in DataBackendException, with the original as
                // cause.
                throw new DataBackendException(DataStoreMessages.INTERNAL_ERROR_0, null, ex);
              } finally {
                transaction.commit();
              }
        }
        return;
    }
    
    /**
     * Writes the current time into the owner row's column at index 2, then deletes every row of
     * each dependant table for the owner and empties the in-memory maps. The owner update serves
     * as the existence check: if it matches no row, ConcurrentModificationException is thrown
     * before any dependant row is deleted. Only a mapping whose mode is 4 is accepted; any other
     * mode throws UnsupportedOperationException.
     */
    public void deleteDependants(BPMResourceImpl theResource)
        throws DataBackendException, ConcurrentModificationException
    {
        if(logger.isLogging(111))
            logger.entry(111, "deleteDependants", theResource);           
        if(theMapping.mode != 4)        
        {
            throw new UnsupportedOperationException((new StringBuffer()).append("No identifying condition defined for mapping on ").append(theMapping.table).toString());
        }
        Object oneResource = null;
        BPMDataStoreContext context = new BPMDataStoreContext(this);
        try                
        {
            SQLException sqlException = null;
            RuntimeException runtimeException = null;
            Object object = null;
            context.init();
            BPMCondition condition = theMapping.getIdentifyingCondition(theResource);
            StringBuffer sqlBuffer = new StringBuffer(120);
            sqlBuffer.append("UPDATE ");
            sqlBuffer.append(theMapping.table);
            sqlBuffer.append(" SET ");
            sqlBuffer.append(theMapping.columns[2]);
            sqlBuffer.append(" = ? ");
            // The condition's where clause follows the SET. Its parameters therefore start at
            // index 2, because index 1 holds the new timestamp.
            sqlBuffer.append(condition.getWhereClause());
            PreparedStatement statement = context.prepareStatement(sqlBuffer.toString());
            // The same timestamp goes into the row and, once the update has matched, into the
            // resource.
            long lastModified = System.currentTimeMillis();
            statement.setLong(1, lastModified);
            condition.fillCondition(statement, 2);
            if(context.executeUpdate() < 1)
                throw new ConcurrentModificationException(DataStoreMessages.DATABASE_CHANGED_1, new Object[] {
                    theResource.getObjectID()
                });
            else            
                theResource.setLastModifiedAsLong(lastModified);
            for(int i = 0; i < theMapping.dependants.length; i++)
            {
                sqlBuffer = new StringBuffer(120);
                sqlBuffer.append("DELETE FROM ");
                sqlBuffer.append(theMapping.dependants[i].table);
                sqlBuffer.append(" WHERE ");
                // Deletes by the dependant table's first column, which is bound to the owner's
                // object ID.
                sqlBuffer.append(theMapping.dependants[i].columns[0]);
                sqlBuffer.append(" = ?");
                PreparedStatement statement1 = context.prepareStatement(sqlBuffer.toString());
                BPMMapping.writeObjectID(statement1, 1, (BPMObjectIDImpl)theResource.getObjectID());
                // The row count is not checked, so an owner without dependant rows passes.
                context.executeUpdate();

                BPMDependantMap map = theMapping.dependants[i].getDependantMap(theResource);
                //It must happen before the map cleaning process
                map.clear();
                // Running clean after clear leaves the empty map with no pending changes, so a
                // later store sends no deletes for the removed entries.
                map.clean();
            }
            if(logger.isLogging(111))
                logger.exit(111, "deleteDependants");                    
        }
        catch(SQLException _ex)
        {
            throw context.handleException(_ex);
        }
        catch(RuntimeException _ex)
        {
            throw context.handleException(_ex);
        }
        finally
        {
            context.release();
        }
    }
  
    /**
     * Returns the found resources in row order. The object ID map from the two-argument form is
     * discarded.
     */
    protected List findInternal(BPMCondition theCondition)
            throws DataBackendException
    {
        ArrayList list = new ArrayList();
        findInternal(theCondition, list);
        return(list);            
    }

    /**
     * Runs one select for each condition clause and builds one resource per row, marked stored and
     * clean. For tables with object IDs, resources are also keyed by object ID in the returned
     * map, and their dependants are loaded. For other tables the map is null, a result list is
     * required, and each resource gets the null default ID. A row found by several clauses appears
     * in the list once per hit, but the map keeps only the last resource read for that ID.
     */
    protected Map findInternal(BPMCondition theCondition, List theResultList)
            throws DataBackendException
    {
        if(logger.isLogging(111))            
            logger.entry(111, "findInternal", theCondition);        

        SQLException sqlException = null;
        RuntimeException runtimeException = null;
        Object oneResource = null;
        BPMDataStoreContext context= new BPMDataStoreContext(this);
        Map map = null;
    
        // The map also serves as the object ID index that loadDependants fills.
        if (theMapping.hasObjectIDs()) {
            map = new HashMap();
        } else {
            if (theResultList == null)
                throw new IllegalArgumentException("find method must be called with a result list " +
                                                   "for tables with no OID");
        }

        try 
        {
            context.init();
            // The list is cleared first, so the caller's earlier contents are lost.
            if (theResultList != null)
                theResultList.clear();
            theCondition.prepare(context);
            do 
            {
                final String sqlStatement = theMapping.getSelectStatement(theCondition);
                PreparedStatement theStatement =
                    context.prepareStatement(sqlStatement);                
                theMapping.fillSelectStatement(theStatement, theCondition);
                ResultSet theResultSet = context.executeQuery();
                while(theResultSet.next()) {
                    BPMResourceImpl object = theMapping.getResourceImpl();
                    object.setExistsInDB(true);
                    theMapping.readSelectResult(object, theResultSet);
                    // clean runs after reading, so the freshly loaded state counts as unchanged
                    // for the next store.
                    object.clean();
                    if (theMapping.hasObjectIDs()) {
                        if(logger.isLogging(111))
                            logger.text(111, "find", "Found object with ObjectID = {0}", new Object[]{
                                          object.getObjectID()
                                        });
                        map.put(object.getObjectID(), object);
                    }
                    else 
                    {
                        object.setObjectID(DEFAULT_OBJECT_ID);
                    }
                    if (theResultList != null)
                        theResultList.add(object);
                }
            } 
            while(theCondition.nextClause());
            
            
            // Dependants are loaded only after all clauses have run, in batched queries rather
            // than one query per resource.
            if(theMapping.hasObjectIDs() &&  !map.isEmpty())
            {
                for(int i = 0; i < theMapping.dependants.length; i += 1)
                {
                    loadDependants(context, map, theMapping.dependants[i]);
                }
            }

            
            if(logger.isLogging(111))
                logger.exit(111, "findInternal", 
                            (map != null) ? map.values() : theResultList);
        
        } 
        catch (SQLException ex)
        {
            throw context.handleException(ex);
        } 
        catch(RuntimeException ex)
        {
            throw context.handleException(ex);        
        } 
        finally   
        {
            context.release();
        }
    
        // This is null for tables without object IDs, and callers then rely on the list.
        return(map);
    }    

    /**
     * Runs the mapping's exists statement and reads its first column as an int. Returns 0 when no
     * row comes back.
     */
    public int getCount(BPMCondition theCondition) throws DataBackendException
    {
        SQLException sqlException = null;
        RuntimeException runtimeException = null;
        int rowCnt = 0;

        if(logger.isLogging(111))            
            logger.entry(111, "existsInternal", theCondition);        

        BPMDataStoreContext context= new BPMDataStoreContext(this);

        try 
        {
            context.init();
            theCondition.prepare(context);

            final String sqlStatement = theMapping.getExistsStatement(theCondition);
            PreparedStatement theStatement =
                context.prepareStatement(sqlStatement);                
            theMapping.fillExistsStatement(theStatement, theCondition);

            ResultSet resultSet = context.executeQuery();
            if (resultSet.next()) {
                rowCnt = resultSet.getInt(1);
            }

            if (logger.isLogging(111))
                logger.exit(111, "existsInternal", "" + rowCnt);
        } catch(SQLException ex) {
            throw context.handleException(ex);
        } catch(RuntimeException ex) {
            throw context.handleException(ex);        
        } finally {
          context.release();
        }

        return rowCnt;
    }

    
    /**
     * Runs the same query as getCount, but lets the mapping turn the first row into a boolean. No
     * row means false.
     */
    protected boolean existsInternal(BPMCondition theCondition)
            throws DataBackendException
    {
        SQLException sqlException = null;
        RuntimeException runtimeException = null;
        boolean exists = false;

        if(logger.isLogging(111))            
            logger.entry(111, "existsInternal", theCondition);        

        BPMDataStoreContext context= new BPMDataStoreContext(this);

        try 
        {
            context.init();
            theCondition.prepare(context);

            final String sqlStatement = theMapping.getExistsStatement(theCondition);
            PreparedStatement theStatement =
                context.prepareStatement(sqlStatement);                
            theMapping.fillExistsStatement(theStatement, theCondition);

            ResultSet resultSet = context.executeQuery();
            if (resultSet.next()) {
                exists = theMapping.getExistsResult(resultSet);
            } else {
                exists = false;
            }

            if(logger.isLogging(111))
                logger.exit(111, "existsInternal", "" + exists);
        } catch(SQLException ex) {
            throw context.handleException(ex);
        } catch(RuntimeException ex) {
            throw context.handleException(ex);        
        } finally {
          context.release();
        }

        return exists;
    }


    /**
     * Loads one dependant table for every resource in resultMap and puts each row's selector and
     * values into the owning resource's dependant map. Rows whose object ID is not a key of
     * resultMap are skipped. Example: 600 IDs give batches of 262, 262 and 76, taken as subList
     * ranges 0 to 262, 262 to 524 and 524 to 600.
     */
    private void loadDependants(BPMDataStoreContext theContext, Map resultMap, BPMDependantMapping theDependantMapping)
        throws SQLException, DataBackendException
    {
        int resultSize = resultMap.size();
        // The keys are copied into a list so they can be cut into index ranges.
        List list = Arrays.asList(resultMap.keySet().toArray());
        // read the dependants in batches of at most 262 object IDs
        for(int i = 0; i < resultSize; i += 262)
        {
            int j = 262;
            if(i + j > resultSize)
            {
                j = resultSize - i;
            }
            List sublist = list.subList(i, i + j);

            final String sqlStatement = theDependantMapping.getSelectBatchStatement(sublist, 0);
            PreparedStatement theStatement =
                    theContext.prepareStatement(sqlStatement);                
            theDependantMapping.fillSelectBatchStatement(sublist, theStatement);
            ResultSet theResultSet = theContext.executeQuery();
            while(theResultSet.next())
            {
                // The ID is read with an unspecified resource type. The HashMap lookup below
                // matches keys by equals and hashCode against the IDs put in by findInternal.
                BPMObjectIDImpl objectid = theDependantMapping.readSelectStatementOID(theResultSet, BPMResourceType.UNSPECIFIED);
                Object selector = theDependantMapping.readSelectStatementSelector(theResultSet);
                Object values  = theDependantMapping.readSelectStatementValues(theResultSet);
                BPMResourceImpl resource = (BPMResourceImpl)resultMap.get(objectid);
                if(resource == null) 
                {
                  continue;
                }
                BPMDependantMap map = theDependantMapping.getDependantMap(resource);
                map.putInternal(selector, values);
            }
        }

    }            

    
    /**
     * Loads one dependant table for the given object IDs in its own context, batched as in the
     * private form. Returns a map from each object ID to a new BPMDependantMap holding its rows.
     * IDs without rows get no entry.
     */
    public Map loadDependants(List objectIDs, BPMDependantMapping theDependantMapping) throws DataBackendException
    {
        BPMDataStoreContext theContext = new BPMDataStoreContext(this);
        try 
        {
            theContext.init();
            int resultSize = objectIDs.size();
            Map resultMap = new HashMap(resultSize);
            // read the dependants in batches of at most 262 object IDs
            for(int i = 0; i < resultSize; i += 262)
            {
                int j = 262;
                if(i + j > resultSize)
                {
                    j = resultSize - i;
                }
                List sublist = objectIDs.subList(i, i + j);
    
                final String sqlStatement = theDependantMapping.getSelectBatchStatement(sublist, 0);
                PreparedStatement theStatement =
                        theContext.prepareStatement(sqlStatement);                
                theDependantMapping.fillSelectBatchStatement(sublist, theStatement);
                ResultSet theResultSet = theContext.executeQuery();
                while(theResultSet.next())
                {
                    BPMObjectIDImpl objectid = theDependantMapping.readSelectStatementOID(theResultSet, BPMResourceType.UNSPECIFIED);
    
                    Object selector = theDependantMapping.readSelectStatementSelector(theResultSet);
                    Object values  = theDependantMapping.readSelectStatementValues(theResultSet);
                    BPMDependantMap map = (BPMDependantMap)resultMap.get(objectid);
                    if(map == null) 
                    {
                        map = new BPMDependantMap();
                        resultMap.put(objectid, map);
                    }
                    map.putInternal(selector, values);
                }
            }
            return resultMap;
        } 
        catch(SQLException _ex)
        {
            throw theContext.handleException(_ex);
        }
        catch(RuntimeException _ex)
        {
            throw theContext.handleException(_ex);
        }
        finally
        {
            theContext.release();
        }
    }

    /**
     * Returns null when nothing matches and the resource when exactly one row matches. Two or more
     * rows, counted across all clauses, throw DataBackendException.
     */
    public Object findSingleObject(BPMCondition theCondition)
            throws DataBackendException
    {
        List l = findInternal(theCondition);
        switch(l.size())
        {
        case 0:
            return(null);

        case 1:
            return(l.get(0));
        }
        throw new DataBackendException(DataStoreMessages.MULTIPLE_VALUES_RETURNED_0);
    }

    /**
     * Builds a single-object-ID condition and passes it to existsInternal.
     */
    public boolean exists(BPMObjectIDImpl theResourceID)
            throws DataBackendException
    {
        return(existsInternal(BPMConditions.singleOIDCondition(theMapping, theResourceID)));
    }

    /**
     * Returns null when no row has this object ID.
     */
    public BPMResourceImpl find(BPMObjectIDImpl theResourceID)
            throws DataBackendException
    {
        return (BPMResourceImpl)findInternal(theResourceID);
    }

    /**
     * Unlike the resource form, this runs without an explicit transaction and does not need the
     * object to be loaded. Zero deleted rows throws ConcurrentModificationException.
     */
    public void delete(BPMObjectIDImpl theResourceID)
            throws DataBackendException, ConcurrentModificationException
    {
        if(deleteInternal(BPMConditions.singleOIDCondition(theMapping, theResourceID)) < 1)
          throw new ConcurrentModificationException(DataStoreMessages.OBJECT_NOT_FOUND_0);       
        else 
          return;
    }
    
    public List find(Collection theResourceIDs)
            throws DataBackendException
    {
        return findInternal(theResourceIDs);
    }

    public Object findInternal(BPMObjectIDImpl theResourceID)
            throws DataBackendException
    {
        return(findSingleObject(BPMConditions.singleOIDCondition(theMapping, theResourceID)));
    }

    /**
     * Null or empty input returns the shared immutable empty list without running SQL. Otherwise
     * one condition covering all the IDs is run, and the results come back in the order of the
     * given IDs, skipping IDs with no row. A duplicated ID yields the same resource twice.
     */
    public List findInternal(Collection theResourceIDs)
            throws DataBackendException
    {
        if(theResourceIDs == null || theResourceIDs.size() == 0)
            return Collections.EMPTY_LIST;

        // Passing a null result list builds only the object ID map. This needs a table with object
        // IDs; otherwise findInternal throws IllegalArgumentException.
        Map results = findInternal(BPMConditions.multipleOIDsCondition(theMapping, theResourceIDs), null);
        List resultList = new ArrayList(theResourceIDs.size());
        Iterator iter = theResourceIDs.iterator();
        // The loop counts up to the size and advances the iterator once per step, which follows
        // the collection's own order.
        for(int i = 0; i < theResourceIDs.size(); i++) {
            Object o = results.get(iter.next());
            if(o != null) resultList.add(o);
        }
        return resultList;
    }
    
    /**
     * The always-true condition selects every row of the mapped table.
     */
    public List findAllInternal()
        throws DataBackendException
    {
        return findInternal(BPMConditions.alwaysTrueCondition()); 
    }
   
    public List findAll()
        throws DataBackendException
    {
        return findAllInternal(); 
    }    

    public List findByName(String theName, BPMResourceType rt) 
            throws DataBackendException
    {
        throw new Error("Not yet implemented, will be done before GA.");
    }

    /**
     * Within one transaction, returns the single resource matching the condition, or stores the
     * given one when none matches and returns it. A ConcurrentModificationException from the store
     * marks the transaction rollback-only and returns null, because o is set only after a
     * successful store. A DataBackendException, including one for several matches, is logged,
     * marks the transaction for rollback and is rethrown. commit runs in finally in every case.
     */
    protected Object findOrCreate(BPMCondition theCondition, BPMResourceImpl theResourceImpl)
        throws DataBackendException        
    {
        Object o = null;

        BPMTransaction tx = BPMDataStore.getTransaction();
        try
        {
            tx.begin();
            o = findSingleObject(theCondition);
            if(o == null) {
                try {
                    store(theResourceImpl);
                    o = theResourceImpl;
                } catch(DataBackendException _ex) {
                    throw _ex;
                }
            }
        }
        catch(ConcurrentModificationException ex)
        {
           tx.setRollbackOnly();
           return o;
        }
        catch(DataBackendException ex)
        {
            tx.setRollbackOnly();            
            logger.message(100, "findOrCreate", DataStoreMessages.DATABASE_ACCESS_ERROR_0,
                           ex);
            throw ex;
        } finally        {
          tx.commit();
        }    
        return o;
    }
    
    /**
     * Fetches the lazy columns of one dependant row, selected by the owner's object ID and the
     * key. The mapping merges them into the current map value, and the result is stored back with
     * putInternal and returned. When no row is found, a message is logged and null is returned.
     */
    public Object readLazyDependant(int index, BPMResourceImpl theResourceImpl, Object key)
    {
        BPMDataStoreContext theContext = new BPMDataStoreContext(this);;
        BPMDependantMapping theDependantMapping = theMapping.dependants[index];
        // A mapping with no lazy columns is rejected before the context is initialised.
        if(theDependantMapping.getLazyLoadCoumns() == 0)
            throw new IllegalArgumentException("readLazyDependant called with no lazy columns defined");
        try 
        {
          theContext.init();
          String s = theDependantMapping.getSingleSelectStatement(BPMDependantMapping.LOAD_LAZY);
          PreparedStatement theStatement = theContext.prepareStatement(s);
          theDependantMapping.fillSingleSelectStatement((BPMObjectIDImpl)theResourceImpl.getObjectID(), key, theStatement);
          ResultSet theResultSet = theContext.executeQuery();
          if(theResultSet.next())
          {
            BPMDependantMap map = theDependantMapping.getDependantMap(theResourceImpl);
            Object result = theDependantMapping.readSelectStatementLazyValues(theResultSet, map.get(key));
            map.putInternal(key, result);
            return result;
          }
          logger.message(100, "readLazyDependant", DataStoreMessages.NO_VALUE_FOUND_3, new Object[]{
              theResourceImpl, new Integer(index), key
          });
        }
        catch(SQLException _ex)
        {
            // This method declares no checked exceptions, so whatever handleException returns is
            // thrown through rethrowUnchecked.
            throw rethrowUnchecked(theContext.handleException(_ex));
        }
        catch(RuntimeException _ex)
        {
            throw rethrowUnchecked(theContext.handleException(_ex));
        }
        finally
        {
            theContext.release();
        }
        return null;
      }    

    /**
     * A null table name makes executeSelect use the mapping's own table.
     */
    protected Object findValue(String theColumns, BPMCondition theCondition) 
        throws DataBackendException
    {
        return findValue(theColumns, null, theCondition);
    }

    /**
     * Returns null for no row and the first-column value for one row. More rows throw
     * DataBackendException.
     */
    protected Object findValue(String theColumns, String theTable, BPMCondition theCondition) 
        throws DataBackendException
    {
        List l = findValues(theColumns, theTable, theCondition);
        switch(l.size())
        {
        case 0:
            return(null);

        case 1:
            return(l.get(0));
        }
        throw new DataBackendException(DataStoreMessages.MULTIPLE_VALUES_RETURNED_0);
    }

    protected List findValues(String theColumns, BPMCondition theCondition) 
        throws DataBackendException
    {
        return findValues(theColumns, null, theCondition);
    }

    /**
     * Runs a free-form select of the given column list and collects column 1 of each row in row
     * order; any other selected columns are ignored. The context is initialised with init(false),
     * unlike in the mapping-driven queries.
     */
    protected List findValues(String theColumns, String theTable, BPMCondition theCondition) 
        throws DataBackendException  
    {
        ResultSet rs;
            
        BPMDataStoreContext context= new BPMDataStoreContext(this);
        try {
            context.init(false);
            rs = executeSelect(context, theColumns, theTable, theCondition);
            List values = new ArrayList();
            while (rs.next())
            {
                Object value = rs.getObject(1);
                values.add(value);
            }
            return values;
        } catch(SQLException ex) {
            throw context.handleException(ex);
        } catch(RuntimeException ex) {
            throw context.handleException(ex);        
        } finally {
          context.release();
        }
    }

    /**
     * Reads column 1 of each row as an object ID of the given resource type, in row order, keeping
     * duplicates.
     */
    protected List findObjectIDs(String theColumn, String theTable, BPMCondition theCondition, BPMResourceType brt) 
        throws DataBackendException
    {
        ResultSet rs;
        
        BPMDataStoreContext context= new BPMDataStoreContext(this);
        try {
            context.init(false);
            rs = executeSelect(context, theColumn, theTable, theCondition);
            List oids = new ArrayList();
            while (rs.next()) {
                BPMObjectIDImpl objectID = BPMMapping.readObjectID(rs, 1, brt);
                oids.add(objectID);
            }
            return oids;
        } catch(SQLException ex) {
            throw context.handleException(ex);
        } catch(RuntimeException ex) {
            throw context.handleException(ex);        
        } finally {
          context.release();
        }
    }

    /**
     * execute a select of the form: SELECT <theColumns> FROM <theTable> WHERE <theCondition>
     * theColumns should be a comma delimited pair of object ID columns, the object first and its parent second
     */

    protected Map findObjectIDsWithParentOIDs(String theColumns, String theTable, BPMCondition theCondition, BPMResourceType brt) 
        throws DataBackendException
    {
        // Both columns are read with the same resource type brt. A repeated object ID keeps the
        // parent from its last row.
        ResultSet rs;

        BPMDataStoreContext context= new BPMDataStoreContext(this);
        try {
            context.init(false);
            rs = executeSelect(context, theColumns, theTable, theCondition);
            Map oids = new HashMap();
            while (rs.next()) {
                BPMObjectIDImpl objectID = BPMMapping.readObjectID(rs, 1, brt);
                BPMObjectIDImpl parentObjectID = BPMMapping.readObjectID(rs, 2, brt);
                oids.put(objectID,parentObjectID);
            }
            return oids;
        } catch(SQLException ex) {
            throw context.handleException(ex);
        } catch(RuntimeException ex) {
            throw context.handleException(ex);        
        } finally {
          context.release();
        }

    }

    /**
     * Maps the column 1 ID to the column 2 ID, each read with its own type. A repeated first ID
     * keeps the pair from its last row.
     */
    protected Map find2ObjectIDs(String theColumn, String theTable, BPMCondition theCondition, BPMResourceType col1, BPMResourceType col2) 
        throws DataBackendException
    {
        ResultSet rs;
        
        BPMDataStoreContext context= new BPMDataStoreContext(this);
        try {
            context.init(false);
            rs = executeSelect(context, theColumn, theTable, theCondition);
            Map oids = new HashMap();
            while (rs.next()) {
                BPMObjectIDImpl objectID1 = BPMMapping.readObjectID(rs, 1, col1);
                BPMObjectIDImpl objectID2 = BPMMapping.readObjectID(rs, 2, col2);
                oids.put(objectID1, objectID2);
            }
            return oids;
        } catch(SQLException ex) {
            throw context.handleException(ex);
        } catch(RuntimeException ex) {
            throw context.handleException(ex);        
        } finally {
          context.release();
        }
    }


    /**
     * Maps the column 1 ID to a two-element list holding the column 2 and column 3 IDs, in that
     * order. A repeated first ID keeps its last row.
     */
    protected Map find3ObjectIDs(String theColumn, String theTable, BPMCondition theCondition, BPMResourceType col1, BPMResourceType col2, BPMResourceType col3) 
        throws DataBackendException
    {
        ResultSet rs;
        
        BPMDataStoreContext context= new BPMDataStoreContext(this);
        try {
            context.init(false);
            rs = executeSelect(context, theColumn, theTable, theCondition);
            Map items = new HashMap();
            while (rs.next()) {
                BPMObjectIDImpl objectID1 = BPMMapping.readObjectID(rs, 1, col1);
                BPMObjectIDImpl objectID2 = BPMMapping.readObjectID(rs, 2, col2);
                BPMObjectIDImpl objectID3 = BPMMapping.readObjectID(rs, 3, col3);
                List oids = new ArrayList();
                oids.add(objectID2);
                oids.add(objectID3);
                items.put(objectID1, oids);
            }
            return items;
        } catch(SQLException ex) {
            throw context.handleException(ex);
        } catch(RuntimeException ex) {
            throw context.handleException(ex);        
        } finally {
          context.release();
        }
    }

    /**
     * Builds SELECT, the columns, FROM and the table, then the condition's where clause, and fills
     * the condition's parameters from index 1. Example: columns OID, a null table and a mapping
     * table T give SELECT OID FROM T followed by the where clause. Unlike find and delete, it does
     * not call prepare on the condition.
     */
    private ResultSet executeSelect(BPMDataStoreContext context, String theColumns, String theTable, BPMCondition theCondition) 
        throws SQLException
    {
        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT ").append(theColumns).append(" FROM ");
        if (theTable != null) {
            sql.append(theTable);
        } else {
            sql.append(theMapping.table);
        }
        sql.append(" ").append(theCondition.getWhereClause());

        PreparedStatement psmt = context.prepareStatement(sql.toString());
        theCondition.fillCondition(psmt, 1);
        ResultSet rs = context.executeQuery();

        return rs;
    }

    /**
     * Resolves a class by name. A missing class becomes a NoClassDefFoundError with the original
     * as cause, and any throwable, that one included, leaves unchanged through rethrowUnchecked.
     */
    static Class loadClass(String classname) {
        try {
            try {
                return Class.forName(classname);
            }
            catch(ClassNotFoundException ex) {
                throw new NoClassDefFoundError().initCause(ex);
            }
        }
        catch(Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Throws t as it is, checked or not, without callers declaring it. The cast to T is erased at
     * run time, and T is inferred as an unchecked type at the call sites. The RuntimeException
     * return type only lets callers write throw rethrowUnchecked(t); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t)
        throws T
    {
        throw (T) t;
    }

}
