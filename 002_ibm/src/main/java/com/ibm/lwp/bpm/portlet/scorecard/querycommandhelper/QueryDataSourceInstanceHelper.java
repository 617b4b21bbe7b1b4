/*
 * Fetches a single data source instance for the requesting user, selected either by its parent
 * data source id or by its own object id. Both methods configure a fresh
 * QueryBPMDataSourceInstanceCommand with a mode, the user from the request and one id. They run it
 * only if isReadyToCallExecute passes and read the single result with getDataSourceInstance. When
 * the command is not ready the result is null and, if level 112 is enabled, the missing and
 * invalid parameters are logged. Logger setup uses the same static-block and cachedClass pattern
 * as the other query helpers.
 */
package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMDataSourceInstanceCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * QueryDataSourceInstanceHelper class contains static methods to help with query
 * DataSourceInstance objects from the database using the QueryBPMDataSourceInstanceCommand
 * class.
 * 
 */
public class QueryDataSourceInstanceHelper {

	private final static String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-S28, \u00a9 Copyright Northwind Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";
	/**
	 * Initialised in the static block at the end of the class, which runs before any of the
	 * methods can be called.
	 */
	private static Logger logger;
	

	/**
	 * findDataSourceInstanceByDataSourceOID retrieves a specific DataSourceInstance object from the 
	 * the database based on BPMDataSourceOID
	 * 
	 * @param dsOID
	 * @param request
	 * @return BPMDataSourceInstance object
	 * @throws WBPMCommandException
	 */
	public static BPMDataSourceInstance findDataSourceInstanceByDataSourceOID(BPMObjectID dsOID, PortletRequest request) throws WBPMCommandException{
		if(logger.isLogging(111))
			logger.entry(111, "findDataSourceInstanceByDataSourceOID");
	    
		BPMDataSourceInstance dsiVo = null;
	    
	    QueryBPMDataSourceInstanceCommand queryDsiCmd = new QueryBPMDataSourceInstanceCommand();
	    // Mode and id setter go together: this mode is paired with setDataSource_OID, while the
	    // object-id mode in the next method is paired with setObjectID.
	    queryDsiCmd.setMode(QueryBPMDataSourceInstanceCommand.FIND_MODE_DATASOURCE_OID);
	    queryDsiCmd.setUser(request.getUser());
	    queryDsiCmd.setDataSource_OID(dsOID);
	    
	    if (queryDsiCmd.isReadyToCallExecute()) {		
			queryDsiCmd.execute();
			dsiVo = queryDsiCmd.getDataSourceInstance();
		} else {
			if (logger.isLogging(112)) {
				logger.text(112, "queryDataSource", "NOT READY TO EXECUTE");
				logger.text(112, "queryDataSource", "Missing Parameters: "  + queryDsiCmd.getMissingParameters());
				logger.text(112, "queryDataSource", "Invalid Parameters: "  + queryDsiCmd.getInvalidParameters());
			}					
		}
	    
	    if(logger.isLogging(111))
			logger.exit(111, "findDataSourceInstanceByDataSourceOID");
	    
	    // Null either when the command was not ready or when getDataSourceInstance itself gave
	    // null; callers cannot tell these apart from the return value, only from the level 112
	    // log.
	    return dsiVo;		
	}
	
	/**
	 * findDataSourceInstanceByDataSourceInstanceOID retrieves DataSourceInstance.
	 * 
	 * @param bo
	 * @param request
	 * @return BPMDataSourceInstance object
	 * @throws WBPMCommandException
	 */
	public static BPMDataSourceInstance findDataSourceInstanceByDataSourceInstanceOID(BPMObjectID bo, PortletRequest request) throws WBPMCommandException{
		if(logger.isLogging(111))
			logger.entry(111, "findDataSourceInstanceByDataSourceInstanceOID");
	    
		BPMDataSourceInstance dsiVo = null;    
	    QueryBPMDataSourceInstanceCommand queryDsiCmd = new QueryBPMDataSourceInstanceCommand();
	    queryDsiCmd.setMode(QueryBPMDataSourceInstanceCommand.FIND_MODE_OBJECTID);
	    queryDsiCmd.setUser(request.getUser());
	    // Here the argument is the instance's own object id, not the parent data source id used by
	    // the previous method.
	    queryDsiCmd.setObjectID(bo);
	    
	    if (queryDsiCmd.isReadyToCallExecute()) {		
			queryDsiCmd.execute();
			dsiVo = queryDsiCmd.getDataSourceInstance();
		} else {
			if (logger.isLogging(112)) {
				logger.text(112, "queryDataSource", "NOT READY TO EXECUTE");
				logger.text(112, "queryDataSource", "Missing Parameters: "  + queryDsiCmd.getMissingParameters());
				logger.text(112, "queryDataSource", "Invalid Parameters: "  + queryDsiCmd.getInvalidParameters());
			}		
		}
	    
	    if(logger.isLogging(111))
			logger.exit(111, "findDataSourceInstanceByDataSourceInstanceOID");
	    
	    return dsiVo;
	}
	
	 static {
		 logger = LogManager.getLogManager().
				getLogger((QueryDataSourceInstanceHelper.cachedClass == null ? 
						(QueryDataSourceInstanceHelper.cachedClass = QueryDataSourceInstanceHelper.loadClass("com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryDataSourceInstanceHelper")) : QueryDataSourceInstanceHelper.cachedClass));
	}
	
	/**
	 * Declared without an initializer, so the class object stored into it by the static block
	 * above is not reset when initialisation reaches this declaration.
	 */
	static Class cachedClass;

	/**
	 * Wraps the checked ClassNotFoundException in a NoClassDefFoundError, keeping it as the cause,
	 * so the static block can call this.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ncdf) {
			NoClassDefFoundError ncdf2 = new NoClassDefFoundError();
			ncdf2.initCause(ncdf);
			throw ncdf2;
		}
	}
}
