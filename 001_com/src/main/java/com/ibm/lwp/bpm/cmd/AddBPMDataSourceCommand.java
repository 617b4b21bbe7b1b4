package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This class represents the atomic command of creating a datasource entity.
 * 
 * The following parameters are specified to this command: 
 * 
 * <TABLE border=1> 
 * <TR><TD> <B>Property Name</B> </TD><TD> <B>Type Of Value</B> </TD><TD> <B>Description</B> </TD></TR> 
 * <TR><TD> name </TD><TD> String</TD><TD> mandatory parameter - String which represents the name of this datasource</TD></TR> 
 * <TR><TD> description </TD><TD> String</TD><TD> String which represents the description of this datasource</TD></TR> 
 * <TR><TD> WSDL </TD><TD> String</TD><TD> mandatory parameter - WSDL Url which represents the url of target WSDL</TD></TR> 
 * <TR><TD> source attributes </TD><TD> String</TD><TD> mandatory parameter - String which represents the overridable source attributes</TD></TR> 
 * <TR><TD> http config </TD><TD> String</TD><TD> String which represents the global http configuration</TD></TR> 
 * <TR><TD> request config </TD><TD> String</TD><TD> String which represents the global request configuration</TD></TR> 
 * <TR><TD> response config </TD><TD> String</TD><TD> String which represents the global response configuration</TD></TR> 
 * </TABLE> 
 * 
 * Result: the created datasource, available through getDataSource().
 * 
 */

public class AddBPMDataSourceCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved."; 
    
    /** Logging trace object */
    private static final Logger trcLog = LogManager.getLogManager().getLogger
    		(AddBPMDataSourceCommand.commandClass == null
    		 ? AddBPMDataSourceCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.AddBPMDataSourceCommand")
    		 : AddBPMDataSourceCommand.commandClass );

    private BPMDataSourceHome _dataSourceHome = null;

    private BPMDataSource _dataSource = null;    

    // represents the name of this datasource
    private String  _name = null;
    
    // represents the description of this datasource
    private String  _description = null;
    
    // represents the url of target WSDL
    private String  _wsdl = null;
    
    // represents the overridable source attributes
    private String  _source_Attributes = null;
    
     // represents the global http configuration
    private String  _http_Config;
    
     // represents the global request configuration
    private String  _request_Config;
    
     // represents the global response configuration
    private String  _response_Config;

    
    /**
     * Services a request to execute AddBPMDataSourceCommand
     */
    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException
    {
        if( trcLog.isLogging(110))
        {
            trcLog.entry(110,
                         "internalExecute()",
                         new Object []{"name", _name,
                                       "description",  _description,
                                       "WSDL", _wsdl,
                                       "source_Attributes", _source_Attributes,
                                       "httpConfig", _http_Config,
                                       "requestConfig", _request_Config,
                                       "responseConfig",  _response_Config});
        }

        //initialize home
        _dataSourceHome = (BPMDataSourceHome) ResourceHomeFactory.getResourceHome
        		(dataSourceHomeClass == null
        	     ? dataSourceHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMDataSourceHome")
        		 : dataSourceHomeClass, 
        		 null );

        //create a datasource
        toExecute();

        commandStatus = 1;

        if( trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    public boolean isReadyToCallExecute()
    {
        return !existMissingParameters()  && !existInvalidParameters() ;
    }

    //check if there is invalid Parameters
    private boolean existInvalidParameters()
    {
        boolean existInvalidPara = false;
       
        if( null != _name){
            if(_name.length() > 256 ||  _name.trim().equals("")){
            	addInvalidParameter ("name");
            	existInvalidPara = true;            	
            }
        }
        
        if (null!=_description && _description.length()>1024 ){
        	addInvalidParameter ("description");
        	existInvalidPara = true;        	
        }
        
        if( null != _wsdl){
            if(_wsdl.length() > 1024 ||  _wsdl.trim().equals("")){
            	addInvalidParameter ("WSDL");
            	existInvalidPara = true;            	
            } 
        }
        
        if (null!=_http_Config && _http_Config.length()>256 ){
        	addInvalidParameter ("httpConfig");
        	existInvalidPara = true;        	
        }
        
        if (null!=_request_Config && _request_Config.length()>256 ){
        	addInvalidParameter ("requestConfig");
        	existInvalidPara = true;        	
        }
        
        if (null!=_response_Config && _response_Config.length()>256 ){
        	addInvalidParameter ("responseConfig");
        	existInvalidPara = true;        	
        }
        
        if( null != _source_Attributes){
            if(_source_Attributes.trim().equals("")){
            	addInvalidParameter ("source_Attributes");
            	existInvalidPara = true;            	
            }
        }
        
		return existInvalidPara;
    }

   //check if there is missing Parameters
    private boolean existMissingParameters()
    {
        boolean existMissingPara = false;
        

        if( null == _name){
        	addMissingParameter ("name");
        	existMissingPara = true;
    	}
        
        if( null == _wsdl){
        	addMissingParameter ("WSDL");
        	existMissingPara = true;
    	}
        if( null == _source_Attributes){
        	addMissingParameter ("source_Attributes");
        	existMissingPara = true;
    	}
        
        return existMissingPara;
    }

    
    // Create a new datasource into BPM and then register it with the auditor
    private void toExecute() throws DataBackendException,
            ConcurrentModificationException
    {
        _dataSource = _dataSourceHome.create(); 
        fillPara();
        _dataSource.store();    
        
        _auditor.setForAdd(getDataSource().getObjectID());
    }

    /*
     * Fill parameters out from the private member variables
     */
    private void fillPara()
    {    	
        _dataSource.setName(_name);
        _dataSource.setDescription(_description);
        _dataSource.setWSDL(_wsdl);
        _dataSource.setSource_Attributes(_source_Attributes);
        _dataSource.setHttpConfig(_http_Config);
        _dataSource.setRequestConfig(_request_Config);
        _dataSource.setResponseConfig(_response_Config);
    }
 
   
    /**
     * Set the name of datasource.
     * 
     * @param name (mandatory) The String which represents the name of this datasource
     */ 
    public void setName(String name)
    {
        _name = name;
    }
    
    
    /**
     * Set the description of datasource.
     * 
     * @param description The String which represents the description of this datasource
     */ 
    public void setDescription(String description)
    {
        _description = description;
    }
    
     /**
     * set the Source Attributes of this datasource.
     * 
     * @param sourceAttributes (mandatory) The String which represents the overridable source attributes
     */ 
    public void setSource_Attributes(String sourceAttributes)
    {
        _source_Attributes = sourceAttributes;
    }
    
    /**
     * set the url of target WSDL
     * 
     * @param wsdl (mandatory) The String which represents the wsdl url of this datasource
     */ 
     public void setWSDL(String wsdl)
    {
        _wsdl = wsdl;
    }
    
    /**
     * set the global HTTP configuration.
     * 
     * @param httpConfig  The String which represents the global HTTP configuration
     */ 
    public void setHttpConfig(String httpConfig)
    {
        _http_Config = httpConfig;
    }
    
    /**
     * set the global Response configuration.
     * 
     * @param responseConfig  The String which represents the global response configuration 
     */ 
    public void setResponseConfig(String responseConfig)
    {
        _response_Config = responseConfig;
    }
    
    /**
     * set the global request configuration.
     * 
     * @param requestConfig  The String which represents the global request configuration 
     */ 
    public void setrequestConfig(String requestConfig)
    {
        _request_Config = requestConfig;
    }
    
    /**
     * Get the datasource
     * 
     * @return BPMDataSource the newly created data source object.
     */
    public BPMDataSource getDataSource()
    {
        return _dataSource;
    }

    /**
     * Reset the members of this command object
     * 
     */
    public void reset()
    {
        super.reset();
        _dataSource = null;
        _dataSourceHome = null;
        _name = null;
        _description = null;
        _source_Attributes = null;
        _wsdl = null;
        _http_Config = null;
        _response_Config = null;
        _request_Config = null;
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
	static Class dataSourceHomeClass;
}
