package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMDataSourceInstanceCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryDataSourceHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryDataSourceInstanceHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryPerspectiveHelper;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.LabelValueBean;

/**
 * This class is a collection of aggregated methods to retrieve the BPM
 * 'Query' command related classes. This enables code reuse instead of having
 * to have multiple instances of the same code in several different classes.
 * 
 */
public class BPMObjectUtil {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(
			BPMObjectUtil.class);

	/**
	 * This method gets all of the BPMPerspective objects in the system and
	 * returns them in a list containing LabelValueBean objects. The
	 * LabelValueBean object allows the user to set the name to be displayed
	 * and the value that will be returned to the struts ACTION object. In this
	 * case, the name will be the perspective name (e.g. Customer, Financial)
	 * and the value will be the object id specifying which perspective was
	 * selected. This will allow the ACTION to find the correct perspective that
	 * was selected.
	 * 
	 * @param bpmObject
	 * @return the perspectives sorted by name, as LabelValueBeans
	 */
	public static ArrayList getAllPerspectives(BPMObject bpmObject) {
		// Never returns null. If the query returns null or throws, the caller gets an empty list
		// and can iterate it without a check.
		if (logger.isLogging(111)) {
			logger.entry(111, "getAllPerspectives");
		}
		ArrayList labelValues = new ArrayList();
		try {
			List perspectives;
			perspectives = QueryPerspectiveHelper.findAllPerspectives();
			BPMPerspective perspective = null;
			if (perspectives != null) {
				// Sorting happens before the beans are built, so the choice list shows
				// perspectives in name order.
				List sortedPerspectives = BPMUtils
						.sortBPMPerspectiveByName(perspectives);
				for (int i = 0; i < sortedPerspectives.size(); i++) {
					perspective = (BPMPerspective) sortedPerspectives.get(i);
					// The bean value is the object ID as a string, which the action turns back
					// into an ID to find the selected perspective. The label is the perspective
					// name.
					String objectID = BPMDBUtil.getStringObjectID(perspective
							.getObjectID());
					String name = perspective.getName();
					labelValues.add(new LabelValueBean(name, objectID));
				}
			}
		} catch (WBPMCommandException e) {
			// A query failure is only logged at level 100. The caller sees an empty choice list,
			// not an error.
			logger.text(100, "getAllPerspectives",
					"WBPMCommandException", e);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getAllPerspectives");
		}
		return labelValues;
	}

	/**
	 * Gets list of all BPMDataSources (named external data sources)
	 * 
	 * @param mo
	 * @param request
	 * 
	 * @return the list of BPMDataSources as a list of LabelValueBeans.
	 *         LabelValueBean enables us to include the target name and OID.
	 *         The OID is necessary for reloading the target if selected.
	 */
	public static ArrayList getAllExternalDataSourceNames(BPMObject mo,
			PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111,
					"getAllExternalDataSourceNames");
		}

		// As with perspectives, an empty list is returned when the query yields null or fails.
		ArrayList labelValues = new ArrayList();

		try {

			List dataSources = QueryDataSourceHelper
					.findAllDataSources(request);
			BPMDataSource dataSource = null;
			// Data sources keep the order the query returns. Unlike perspectives, they are not
			// sorted by name.
			if (dataSources != null) {
				for (int i = 0; i < dataSources.size(); i++) {
					dataSource = (BPMDataSource) dataSources.get(i);
					String name = dataSource.getName();
					// The value string is the data source ID, in the form that getBPMDataSource
					// accepts back.
					String objectID = BPMDBUtil.getStringObjectID(dataSource
							.getDataSourceID());
					labelValues.add(new LabelValueBean(name, objectID));
				}
			}

		} catch (WBPMCommandException e) {
			e.printStackTrace();
			logger.text(100, "getAllExternalDataSourceNames",
					"WBPMCommandException", e);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getAllExternalDataSourceNames");
		}
		return labelValues;

	}

	/**
	 * 
	 * Gets the BPMDataSource (named external data source)
	 * 
	 * @param strDataSourceID
	 * @param request
	 * @return the data source, or null if the query failed
	 */
	public static BPMDataSource getBPMDataSource(String strDataSourceID,
			PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getBPMDataSource");
		}
		BPMDataSource dataSource = null;

		// This conversion sits outside the try block, so anything it throws reaches the caller.
		// Only a failed query results in a null return.
		BPMObjectID dataSourceID = BPMDBUtil
				.getObjectIDFromString(strDataSourceID);
		try {

			dataSource = QueryDataSourceHelper.findDataSourceByDataSourceOID(
					dataSourceID, request);

		} catch (WBPMCommandException e) {
			e.printStackTrace();
			logger.text(100, "getBPMDataSource",
					"WBPMCommandException", e);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getBPMDataSource");
		}
		return dataSource;
	}

	/**
	 * 
	 * Gets BPM data source instance
	 * 
	 * @param bpmObjectID
	 * @param request
	 * @param mode 1 to look up by instance OID, 2 to look up by data source OID
	 * @return the data source instance, or null if none was found
	 */
	public static BPMDataSourceInstance getBPMDataSourceInstance(
			BPMObjectID bpmObjectID, PortletRequest request, int mode) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getBPMDataSourceInstance");
		}
		BPMDataSourceInstance dataSourceInstance = null;

		User user = WpsIDUtil.getUser(request);
		QueryBPMDataSourceInstanceCommand c = new QueryBPMDataSourceInstanceCommand();
		c.setMode(mode);
		if (mode == QueryBPMDataSourceInstanceCommand.FIND_MODE_OBJECTID)
			c.setObjectID(bpmObjectID);
		else if (mode == QueryBPMDataSourceInstanceCommand.FIND_MODE_DATASOURCE_OID)
			c.setDataSource_OID(bpmObjectID);
		c.setUser(user);
		try {
			// The lookups below decide the result. Any mode other than 1 or 2 skips both, so null
			// is returned.
			if (mode == QueryBPMDataSourceInstanceCommand.FIND_MODE_OBJECTID)
				dataSourceInstance = QueryDataSourceInstanceHelper
						.findDataSourceInstanceByDataSourceInstanceOID(
								bpmObjectID, request);
			else if (mode == QueryBPMDataSourceInstanceCommand.FIND_MODE_DATASOURCE_OID)
				dataSourceInstance = QueryDataSourceInstanceHelper
						.findDataSourceInstanceByDataSourceOID(bpmObjectID,
								request);

		} catch (WBPMCommandException e) {
			e.printStackTrace();
			logger.text(100, "getBPMDataSourceInstance",
					"WBPMCommandException", e);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "getBPMDataSourceInstance");
		}
		return dataSourceInstance;
	}

	/**
	 * 
	 * Get BPMObjectID
	 * 
	 * @param objectReference
	 * @return the principal's object ID, or the key's own object ID if the
	 *         principal could not be resolved
	 */
	public static BPMObjectID getBPMObjectID(BPMObjectKey objectReference) {

		if (logger.isLogging(111)) {
			logger.entry(111, "getBPMObjectID");
		}

		// The key's own ID is the fallback, returned unchanged when the principal lookup throws.
		BPMObjectID bpmObjectID = objectReference.getObjectID();

		// If WpsIDUtil returns a User of another implementation, this cast throws
		// ClassCastException. Nothing here catches it.
		com.ibm.wps.puma.User wpsUser = (com.ibm.wps.puma.User) WpsIDUtil
				.getUser(objectReference.getWpsObjectID());
		try {
			bpmObjectID = AccessControlUtil.getPrincipal(wpsUser).getObjectID();
		} catch (WBPMCommandException e1) {
			e1.printStackTrace();
		} catch (com.ibm.lwp.bpm.security.SecurityException e) {
			// A SecurityException is logged only, and the fallback ID from the key is kept.
			if (logger.isLogging(100)) {
				logger.text(100, "getBPMObjectID",
						"SecurityException", e);
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getBPMObjectID");
		}
		return bpmObjectID;
	}
}
