package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This class represents the atomic command of creating a datasource instance.
 * 
 * The following parameters are specified to this command: 
 * 
 * <TABLE border=1> 
 * <TR><TD> <B>Property Name</B> </TD><TD> <B>Type Of Value</B> </TD><TD> <B>Description</B> </TD></TR> 
 * <TR><TD> datasource OID </TD><TD> BPMObjectID</TD><TD> mandatory parameter - BPMObjectID for the data source which specifies the unique ID of the data source</TD></TR> 
 * <TR><TD> instance attributes </TD><TD> String</TD><TD> mandatory parameter - String which represents the instance attributes</TD></TR> 
 * 
 * </TABLE> 
 * 
 * Result: the created datasource instance, available through getDataSourceInstance().
 * 
 */

public class AddBPMDataSourceInstanceCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved."; 
    
    /** Logging trace object */
    private static final Logger trcLog = LogManager.getLogManager().getLogger
    		(AddBPMDataSourceInstanceCommand.commandClass == null
    		 ? AddBPMDataSourceInstanceCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.AddBPMDataSourceInstanceCommand")
    		 : AddBPMDataSourceInstanceCommand.commandClass);

    private BPMDataSourceInstanceHome _dataSourceInstanceHome = null;

    private BPMDataSourceInstance _dataSourceInstance = null; 
    
    //represents the unique ID of the data source
    private BPMObjectID _dataSource_OID = null;
    
    // represents the instance attributes 
    private String _instance_Attributes = null;

    /**
     * Method internalExecute.
     */
    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException
    {
        if( trcLog.isLogging(110))
        {
            trcLog.entry(110,
                         "internalExecute()",
                         new Object []{"datasource_OID", _dataSource_OID,
                                       "instance_Attributes", _instance_Attributes});
        }

        //initialize home
        _dataSourceInstanceHome = (BPMDataSourceInstanceHome)ResourceHomeFactory.getResourceHome
        		(dataSourceInstanceHomeClass == null
        		? dataSourceInstanceHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome")
           		: dataSourceInstanceHomeClass, 
        		 null );

        //create a datasource instance
        toExecute();

        commandStatus = 1;

        if( trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    public boolean isReadyToCallExecute()
    {
        return !existMissingParameters()  && !existInvalidParameters() ;
    }

    private boolean existInvalidParameters()
    {
        boolean existInvalidPara = false;
        
        if( null != _instance_Attributes){
            if(_instance_Attributes.trim().equals("")){
            	addInvalidParameter ("instance_Attributes");
            	existInvalidPara = true;            	
            }
        }       
        return existInvalidPara;
    }

    private boolean existMissingParameters()
    {
        boolean existMissingPara = false;

        
        if( null == _dataSource_OID){
        	addMissingParameter ("datasource_OID");
        	existMissingPara = true;        	 
    	}
        if( null == _instance_Attributes){
        	addMissingParameter ("instance_Attributes");
        	existMissingPara = true; 
    	}
        
        return existMissingPara;
    }

    /*
     * create a datasource instance into BPM and register it with the auditor
     */
    private void toExecute() throws DataBackendException,
            ConcurrentModificationException
    {
        _dataSourceInstance = _dataSourceInstanceHome.create(); 
        fillPara();
        _dataSourceInstance.store();
        
        _auditor.setForAdd(getDataSourceInstance().getObjectID());
    }

    /*
     * Fill parameters out from the private member variables
     */
    private void fillPara()
    {    	
        _dataSourceInstance.setDataSource_OID(_dataSource_OID);
        _dataSourceInstance.setInstance_Attributes(_instance_Attributes); 
    }

    
        /**
     * Set the unique ID of the corresponding BPM Data Source OID
     * 
     * @param dataSourceOID (mandatory) The BPMObjectID which specifies
     *         the unique ID of the data source
     */
    public void setDataSource_OID (BPMObjectID dataSourceOID)
    {
        _dataSource_OID = dataSourceOID;
    }
    
          /**
     * Set the instance attributes
     * 
     * @param instanceAttributes (mandatory) The String which represents the instance attributes
     */
    public void setInstance_Attributes (String instanceAttributes)
    {
        _instance_Attributes = instanceAttributes;
    }
  
    /**
     * Get the created datasource instance
     * 
     * @return BPMDataSourceInstance the newly created data source instance
     */
    public BPMDataSourceInstance getDataSourceInstance()
    {
        return _dataSourceInstance;
    }

    public void reset()
    {
        super.reset();
         _dataSourceInstance = null;
        _dataSourceInstanceHome = null;
        _dataSource_OID = null;
        _instance_Attributes = null;
    }
    
	/**
	 * To load class.
	 * 
	 * @param clsName the name of the class
	 * @return the class loaded with <code>Class.forName()</code>
	 */
	static Class loadClass(String clsName)
	{
		Class cls = null;
		
		try
		{
			cls = Class.forName(clsName);
		}
		catch(ClassNotFoundException e)
		{
			NoClassDefFoundError noDefExcp = new NoClassDefFoundError();
			throw (NoClassDefFoundError)noDefExcp.initCause(e);
		}
		
		return cls;
	}
	
	static Class commandClass;
	static Class dataSourceInstanceHomeClass;
}
