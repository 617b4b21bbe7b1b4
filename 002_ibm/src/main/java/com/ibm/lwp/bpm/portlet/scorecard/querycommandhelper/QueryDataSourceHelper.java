/*
 * Looks up data source records on behalf of the user in a portlet request. Each method builds its
 * own QueryBPMDataSourceCommand and sets a mode, the user and any id on it. It calls execute only
 * when isReadyToCallExecute accepts those settings. Otherwise it returns null and, if level 112 is
 * enabled, logs the missing and invalid parameters. Failures inside execute reach the caller as
 * WBPMCommandException, and the shared logger is set once by the static block, which resolves this
 * class by name through loadClass and caches it in cachedClass.
 */
package com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMDataSourceCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class QueryDataSourceHelper {

	private final static String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-S28, \u00a9 Copyright Northwind Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";
	/**
	 * Set only by the static block; the methods use it without a null check.
	 */
	private static Logger logger;
	
	public static List findAllDataSources(PortletRequest request) throws WBPMCommandException{
	    
		if(logger.isLogging(111))
			logger.entry(111, "findAllDataSources");
		List dataSourceList = null;
		QueryBPMDataSourceCommand queryDataSourceCmd = new QueryBPMDataSourceCommand();
		queryDataSourceCmd.setMode(QueryBPMDataSourceCommand.FIND_ALL_MODE);
		queryDataSourceCmd.setUser(request.getUser());
		
		// If the command is not ready, execute is skipped and the list stays null, so callers must
		// handle null as well as an empty list.
		if (queryDataSourceCmd.isReadyToCallExecute()) {
			queryDataSourceCmd.execute();
			dataSourceList = queryDataSourceCmd.getDataSources();
		} else {
			if (logger.isLogging(112)) {
				logger.text(112, "queryDataSource", "NOT READY TO EXECUTE");
				logger.text(112, "queryDataSource", "Missing Parameters: "  + queryDataSourceCmd.getMissingParameters());
				logger.text(112, "queryDataSource", "Invalid Parameters: "  + queryDataSourceCmd.getInvalidParameters());
			}
		}
		
		if(logger.isLogging(111)){		
			logger.exit(111, "findAllDataSources");
		}
		return dataSourceList;
	}
	
	public static BPMDataSource findDataSourceByDataSourceOID(BPMObjectID dataSourceOID, PortletRequest request) throws WBPMCommandException{
	    
		if(logger.isLogging(111))
			logger.entry(111, "findDataSourceByDataSourceOID");
		BPMDataSource vo =null;
		QueryBPMDataSourceCommand queryDataSourceCmd = new QueryBPMDataSourceCommand();
		queryDataSourceCmd.setMode(QueryBPMDataSourceCommand.FIND_MODE_OBJECTID);
		queryDataSourceCmd.setUser(request.getUser());
		// The object id is the only setting added beyond the find-all query, and it is passed on
		// as given, including null.
		queryDataSourceCmd.setObjectID(dataSourceOID);
		
		if (queryDataSourceCmd.isReadyToCallExecute()) {
			queryDataSourceCmd.execute();
			vo = queryDataSourceCmd.getDataSource();
		} else {
			if (logger.isLogging(112)) {
				logger.text(112, "queryDataSource", "NOT READY TO EXECUTE");
				logger.text(112, "queryDataSource", "Missing Parameters: "  + queryDataSourceCmd.getMissingParameters());
				logger.text(112, "queryDataSource", "Invalid Parameters: "  + queryDataSourceCmd.getInvalidParameters());
			}
		}
		
		if(logger.isLogging(111)){		
			logger.exit(111, "findDataSourceByDataSourceOID");
		}
		return vo;
	}
	
	 static {
		 logger = LogManager.getLogManager().
			getLogger((QueryDataSourceHelper.cachedClass == null ? (QueryDataSourceHelper.cachedClass = QueryDataSourceHelper.loadClass("com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryDataSourceHelper")) : QueryDataSourceHelper.cachedClass));
	}
	
	/**
	 * Declared without an initializer, so the class object stored into it by the static block
	 * above is not reset when class initialisation reaches this declaration.
	 */
	static Class cachedClass;

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the original as
	 * its cause, because the static block cannot throw checked exceptions.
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
