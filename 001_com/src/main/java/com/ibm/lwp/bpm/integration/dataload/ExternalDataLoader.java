package com.ibm.lwp.bpm.integration.dataload;

import com.ibm.lwp.bpm.cmd.QueryBPMDataSourceCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.IntegrationMessages;
import com.ibm.lwp.bpm.integration.exception.DeserializationException;
import com.ibm.lwp.bpm.integration.exception.LoadDataException;
import com.ibm.lwp.bpm.integration.util.IntegrationUtils;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Defines the class ExternalDataLoader.  It is an abstract class that serves as the basis on which
 * data is loaded (sourced) from outside of portal and persisted.  Several different
 * types of data loaders would be able to plug into this framework that derive from this parent class.
 * 
 * Since the entire class relies on abstract semantics, this class cannot be instantiated itself.
 */
public abstract class ExternalDataLoader 
{
    /**
     * Defines the copyright.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, " + "\u00a9 Copyright Examplesoft 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    
    // Cache the data source attribute object associated with each data source instance to reduce overhead of loading from database each time a load occurs.
    /**
     * Cache, reduce, and eliminate overhead of returning data source that is associated with data source instance objects.
     */
    private Map dsAttrCache = new HashMap(); // <Key: DSI_OID, Value: DataSourceAttr>
    
    /**
     * Query the data source from the persistence and store it in memory.
     */
    private QueryBPMDataSourceCommand dsQueryCmd = new QueryBPMDataSourceCommand();
    
    /**
     * Subclasses may declare their own LOGGER; this one logs loadData failures.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ExternalDataLoader.class);
    
    public ExternalDataLoader()
    {
    }
    
    /**
     * @param dsInstance data source instance from which the object ID will be used to target the proper data source instance
     * to load the data into.
     * @param user The WebSphere Portal user.
     * @param dataLoadProp any additional special data load properties.
     * @throws LoadDataException
     */
    public void loadData(BPMDataSourceInstance dsInstance, User user, Properties dataLoadProp) throws LoadDataException
    {
        final String methodName = "loadData";
        // The cache is keyed by the instance's object ID and never evicted. Later changes to a
        // data source are not seen by this loader object once its attributes are cached.
        try {
            // Get the DataSourceAttr object associated with the given data source instance.
            DataSourceAttr dataSource = (DataSourceAttr)dsAttrCache.get(dsInstance.getObjectID());
            
            if (dataSource == null) {
                // Query the linked data source from persistence
                BPMDataSource linkedDS = null;
                // dsQueryCmd is reused across calls; reset clears settings left from the previous
                // query.
                dsQueryCmd.reset();
                dsQueryCmd.setUser(user);
                dsQueryCmd.setMode(QueryBPMDataSourceCommand.FIND_MODE_OBJECTID); // BY OID
                dsQueryCmd.setObjectID(dsInstance.getDataSource_OID());
                dsQueryCmd.execute();
                // A result counts only when the status is 1 and resultExist is true.
                if ((dsQueryCmd.getExecuteStatus() == 1) && dsQueryCmd.resultExist())
                    linkedDS = dsQueryCmd.getDataSource();
        
                if (linkedDS == null) {
                    if (LOGGER.isLogging(100))
                        LOGGER.message(100, methodName, IntegrationMessages.LOAD_DATA_EXCEPTION_NO_LINKED_DS_0, new Object[] { }, null);
                    throw new LoadDataException(IntegrationMessages.LOAD_DATA_EXCEPTION_NO_LINKED_DS_0, new Object[] { });
                }
                
                // Malformed XML raises DeserializationException, which is wrapped below.
                dataSource = IntegrationUtils.xmlStrToDataSourceAttr(linkedDS.getSource_Attributes());
                if (dataSource == null) {
                    if (LOGGER.isLogging(100))
                        LOGGER.message(100, methodName, IntegrationMessages.LOAD_DATA_EXCEPTION_DS_NO_ATTR_0, new Object[] { }, null);
                    throw new LoadDataException(IntegrationMessages.LOAD_DATA_EXCEPTION_DS_NO_ATTR_0, new Object[] { });
                }
                
                //Sets the TLS/HTTP and security configuration names to the data source attributes
                dataSource.setTlsConfigName(linkedDS.getHttpConfig());
                // The TLS and security config names come from the data source row, not the parsed
                // XML. They are set before caching, so cached entries keep them.
                dataSource.setRequestSecurityConfigName(linkedDS.getRequestConfig());
                dataSource.setResponseSecurityConfigName(linkedDS.getResponseConfig());
                
                //Updates the temp cache here to reduce database operations
                dsAttrCache.put(dsInstance.getObjectID(), dataSource);
            }
            
            // Reached only with a non-null dataSource. A failed lookup caches nothing, so the next
            // call queries again.
            doLoad(dataSource, dsInstance, user, dataLoadProp);
        } catch (WBPMCommandException e) {
            // A LoadDataException from doLoad passes through unwrapped; only command and
            // deserialization errors are wrapped here.
            if (LOGGER.isLogging(100))
                LOGGER.message(100, methodName, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] { }, e);
            throw new LoadDataException(e);
        } catch (DeserializationException e) {
            if (LOGGER.isLogging(100))
                LOGGER.message(100, methodName, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] { }, e);
            throw new LoadDataException(e);
        }
    }
    
    /**Specific methods to override.  This forces the next level of derivatives to implement them.
     * @param dataSource the attribute object of the data source associated with the data source instance.
     * @param dsInstance the data source instance object defining where the data is being sent to.
     * @param user The user that is actively logged into WebSphere Portal
     * @param dataLoadProp any other properties that need to be specified.
     * @throws LoadDataException
     */
    protected  abstract void doLoad(DataSourceAttr dataSource, BPMDataSourceInstance dsInstance, User user, Properties dataLoadProp) throws LoadDataException;
}
