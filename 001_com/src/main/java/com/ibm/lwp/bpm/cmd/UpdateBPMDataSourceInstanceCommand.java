package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Updates the data source reference and the attributes of a data source
 * instance.
 */
public class UpdateBPMDataSourceInstanceCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * The logger is keyed by this class. The Class object is loaded by name once and cached in
     * updateBPMDataSourceInstanceCommandClass.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(UpdateBPMDataSourceInstanceCommand.updateBPMDataSourceInstanceCommandClass == null ? (UpdateBPMDataSourceInstanceCommand.updateBPMDataSourceInstanceCommandClass = loadClass("com.ibm.lwp.bpm.cmd.UpdateBPMDataSourceInstanceCommand")) : UpdateBPMDataSourceInstanceCommand.updateBPMDataSourceInstanceCommandClass);

    private BPMDataSourceInstanceHome _dataSourceInstanceHome = null;

    private BPMDataSourceInstance _dataSourceInstance = null;

    // parameter fields
    private BPMObjectID _objectID = null;//key

    private BPMObjectID _dataSource_OID = null;

    private String _instance_Attributes = null;

    static Class updateBPMDataSourceInstanceCommandClass;
    static Class bpmDataSourceInstanceHomeClass;

    /**
     * Default constructor
     */
    public UpdateBPMDataSourceInstanceCommand()
    {
        super();
    }

    /**
     * Looks up the data source instance home and updates the data source
     * instance.
     * 
     * @exception DataBackendException
     *                if the database access fails.
     * @exception ConcurrentModificationException
     *                if the data source instance was modified concurrently.
     */
    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException
    {
        if (trcLog.isLogging(110))
        {
            // Only the optional update values are traced here. The key _objectID is not part of
            // the entry record.
            trcLog.entry(110, "internalExecute()", new Object[] {
                    "datasource_OID", _dataSource_OID,
                    "instance_Attributes", _instance_Attributes });
        }

        // initialize database
        _dataSourceInstanceHome = (BPMDataSourceInstanceHome) ResourceHomeFactory.getResourceHome(bpmDataSourceInstanceHomeClass == null ? (bpmDataSourceInstanceHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome")) : bpmDataSourceInstanceHomeClass, null);

        // Jump to execute the update logism
        toExecute();

        //set status
        commandStatus = 1;

        if (trcLog.isLogging(110))
        {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * Method has to be called by all commands to determine whether all
     * necessary parameters are availabe and those parameters have the right
     * value to the correct operation of the command.
     * 
     * @return True if the command can be executed, otherwise false.
     */
    public boolean isReadyToCallExecute()
    {
        // If the object ID is missing, || skips the invalid-parameter check. Only the missing key
        // is reported in that case.
        return !(existMissingParameters() || existInvalidParameters());
    }

    /**
     * Method checks the missing parameters.
     * 
     * @return boolean
     */
    private boolean existMissingParameters()
    {
        boolean result = false;
        if (_objectID == null)
        {
            addMissingParameter("ObjectID");
            result = true;
        }
        return result;
    }

    /**
     * Check the invalid parameters.
     * 
     * @return boolean
     */
    private boolean existInvalidParameters()
    {
        boolean result = false;
        if (_instance_Attributes != null)
        {
            // Instance attributes have no length limit. If given, they must not be blank after
            // trimming. Null means "leave unchanged".
            if (_instance_Attributes.trim().equals(""))
            {
                addInvalidParameter("instance_Attributes");
                result = true;
            }
        }
        return result;
    }

    /**
     * This method finds BPM Data Source Instance bean first
     * then Sets them fields, auditlog
     * finally store dataSourceInstance.
     */
    private void toExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException
    {

        //get DataSourceInstance information from db
        _dataSourceInstance = (BPMDataSourceInstance) _dataSourceInstanceHome.find(_objectID);

        // If no record has this ID, RECORD_DOES_NOT_EXIST_ERROR_1 is raised with the ID as its
        // argument, and nothing is stored.
        if (_dataSourceInstance != null)
        {
            // store() below runs even when fillPara changed no field.
            fillPara();

            // store bean
            _dataSourceInstance.store();

        }
        else
        {
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
        }
    }

    /**
     * This method updates the changed fields of the BPMDataSourceInstance
     * object and audits the changes.
     */
    private void fillPara()
    {
        //Depends on input value decision which field will be changed
        if (_dataSource_OID != null)
        {
            // Comparison uses BPMObjectID.equals. A null input means "keep", so this command
            // cannot clear the data source reference.
            if (_dataSource_OID.equals(_dataSourceInstance.getDataSource_OID()) == false)
            {
                // The audit entry reads the old reference before the setter overwrites it, so
                // auditing must come first.
                _auditor.setForUpdate(_dataSourceInstance.getObjectID(), "datasource_OID", _dataSourceInstance.getDataSource_OID(), _dataSource_OID);
                _dataSourceInstance.setDataSource_OID(_dataSource_OID);
            }
        }

        if (_instance_Attributes != null)
        {
            if (_instance_Attributes.equals(_dataSourceInstance.getInstance_Attributes()) == false)
            {
                // As with the reference, the old attributes are captured for the audit before they
                // are replaced. An unchanged value produces no audit entry.
                _auditor.setForUpdate(_dataSourceInstance.getObjectID(), "instance_Attributes", _dataSourceInstance.getInstance_Attributes(), _instance_Attributes);
                _dataSourceInstance.setInstance_Attributes(_instance_Attributes);
            }
        }
    }

    /**
     * setter method of objectID field.
     * 
     * @param objectID
     *            the object id
     */
    public void setObjectID(BPMObjectID objectID)
    {
        _objectID = objectID;
    }

    /**
     * setter method of datasource_OID field.
     * 
     * @param dataSource_OID
     *            the data source object id
     */
    public void setDataSource_OID(BPMObjectID dataSource_OID)
    {
        _dataSource_OID = dataSource_OID;
    }

    /**
     * setter method of instance_Attributes field.
     * 
     * @param instance_Attributes
     *            the instance attributes
     */
    public void setInstance_Attributes(String instance_Attributes)
    {
        _instance_Attributes = instance_Attributes;
    }

    /**
     * Reset all fields
     */
    public void reset()
    {
        super.reset();
        _dataSourceInstanceHome = null;
        _dataSourceInstance = null;
        // _objectID is cleared by this reset. The other parameters return to null, meaning "leave
        // unchanged".
        _objectID = null;
        _dataSource_OID = null;
        _instance_Attributes = null;
    }
    
    /**
     * Loads a class by name. A ClassNotFoundException is rethrown as a NoClassDefFoundError with
     * the original as its cause, so static initializers need not handle a checked exception.
     */
    static Class loadClass(String paramString)
    {
        try
        {
            return Class.forName(paramString);
        } 
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    } 
}
