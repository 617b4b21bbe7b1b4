package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The querier class can select a number of objects with different
 * and independent primary keys form the database.
 * It will allocate all new objects for each query, so there is no
 * cache.
 * <br>
 * The querier needs a valid implementation of the BPMQueryMapping
 * to select the data and map it to backend objects.
 * @see BPMQueryMapping
 */
public abstract class BPMResourceQuerier extends BPMPersister  {

    private static final String COPYRIGHT = "/illegal/";

    private static final Logger logger = LogManager.getLogManager().getLogger(BPMResourceQuerier.class);

    /** here is the Mapping used, which is set by calling the constructor */
    protected final BPMQueryMapping theMapping;

    /**
     * Only for subclasses... do not instantiate yourself!
     * A query Mapping is the base for this class.
     * @param mapping which is used to select the data from the
     *        database and map the resulting data to an empty
     *        Instance of a backend object.
     */
    protected BPMResourceQuerier(BPMQueryMapping mapping) {
        super();
        if (logger.isLogging(111)) {
            logger.entry( 111, "<init>");
        }
        // mapping is not checked for null here; a null mapping fails only on the first
        // findInternal call.
        this.theMapping = mapping;

        if (logger.isLogging(111)) {
            logger.exit (111, "<init>");
        }
    }

    /**
     * Finds the objects in DB by using the condition
     * and maps the results using the Mapping
     *
     * @param condition the condition for the select
     * @param objects if not null, cleared and filled with the found objects
     * @return a new Map, which is left empty
     * @throws DataBackendException
     */
    protected Map findInternal(BPMRawCondition condition, List objects) throws DataBackendException {
        if (logger.isLogging(111)) {
            logger.entry( 111, "findInternal", condition);
        }

        // The context is created before the try block so that finally can always release it, both
        // on success and on every exception.
        BPMDataStoreContext context = new BPMDataStoreContext(this);
        Map objectIDMap = new HashMap();
        try {
            context.init();
            // The list is cleared only after context.init() succeeds, so an init failure leaves
            // the caller's list untouched.
            if ( objects!=null )objects.clear();

            // The condition is prepared before the statement is built. The SELECT from
            // BPMQueryMapping has no '?' markers of its own, so the condition's parameters start
            // at index 1.
            condition.prepare(context);
            PreparedStatement ps =
                context.prepareStatement(theMapping.computeSelectStatement());
            condition.fillCondition(ps, 1);
            ResultSet rs = context.executeQuery();
            while (rs.next()) {
                // Each row gets a new object from getResourceImpl, so no instance is reused across
                // rows or calls. The object is flagged as stored before its fields are read, and
                // clean() runs after they are all set.
                BPMResourceImpl toSet = theMapping.getResourceImpl();
                toSet.setExistsInDB(true);
                theMapping.readSelectResult(toSet, rs);
                toSet.clean();
                if ( objects != null ) objects.add(toSet);
            }

            if (logger.isLogging(111)) {
                logger.exit(111, "findInternal", objectIDMap != null ? objectIDMap.values() : objects);
            }
            // The returned map is never filled; results are delivered only through objects.
            return objectIDMap;
        } catch (SQLException e) {
            // SQL and runtime exceptions both go through context.handleException, and its result
            // is what gets thrown.
            throw context.handleException(e);
        } catch (RuntimeException e) {
            throw context.handleException(e);
        } finally {
            context.release();
        }
    }

 
}
