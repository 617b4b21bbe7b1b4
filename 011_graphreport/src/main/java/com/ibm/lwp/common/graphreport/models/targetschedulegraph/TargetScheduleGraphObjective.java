/*
 * Supplies the graph data for one objective. getItems calls DataLoader to load the milestone
 * lines, zones and actual value lines for the id set with setObjectId. It passes along the chart
 * type, locale, client time zone offset and user set beforehand, and caches the result.
 * getXLabelValue turns a data item's x value, a millisecond timestamp string, into a short date
 * for the current locale.
 */
package com.ibm.lwp.common.graphreport.models.targetschedulegraph;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.graphreport.Data;
import com.ibm.lwp.common.graphreport.utils.DataLoader;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TargetScheduleGraphObjective extends TargetScheduleGraphModelImpl
		implements Serializable {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, © Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static Logger logger = LogManager.getLogManager().getLogger(
			TargetScheduleGraphObjective.class);

	private BPMObjectID _objectId = null;

	private List _items = null;

	private String _chartType;

	private int _clientTimeZoneOffset;

	private User user = null;

	public List getItems() throws CommandException {

		if (logger.isLogging(111)) {
			logger.entry(111, "getItems");
		}

		// Data is loaded only once per instance. Setters called after the first successful load do
		// not change the cached list.
		if (_items == null) {

			// Without an object id the cache stays null. generateXML then writes no data, and the
			// next call tries again.
			if (getObjectId() != null) {

				_items = new ArrayList();

				// The add order must match the slots read by generateUserData: milestone lines,
				// then zones, then actual value lines.
				_items.add(DataLoader.loadMilestoneLines(getChartType(),
						getLocale(), getObjectId(), getClientTimeZoneOffset(),
						getUser()));
				_items.add(DataLoader.loadZones(getObjectId()));
				_items.add(DataLoader.loadActualValueLines(getChartType(),
						getLocale(), getObjectId(), getClientTimeZoneOffset(),
						getUser()));
				
			} else {
				if (logger.isLogging(111)) {
					logger.text(111, "getItems",
							"No object id or User to graph");
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "getItems");
		}

		return _items;
	}

	public String getXValue(Object item) {
		return null;
	}

	public String getXLabelValue(Object item) {

		String labelValue = null;
		String xValue = null;
		Long test = null;

		if (logger.isLogging(111)) {
			logger.entry(111, "getXLabelValue");
		}

		xValue = ((Data) item).getXValue();

		if (xValue != null) {

			DateFormat dateFormat = null;
			dateFormat = DateFormat.getDateInstance(DateFormat.SHORT,
					getLocale());
			// The x value is read as milliseconds since the epoch; for example, "0" is formatted
			// as the epoch date in the JVM's default time zone. A non-numeric value throws
			// NumberFormatException.
			test = new Long(xValue);
			labelValue = dateFormat.format(new Date(test.longValue()));

		} else {
			if (logger.isLogging(111)) {
				logger.text(111, "getXLabelValue",
						"The X coordinate is null");

			}

		}
		return labelValue;
	}

	String getYValue(Object item) {
		return null;
	}

	public String getChartType() {
		return _chartType;
	}

	public BPMObjectID getObjectId() {
		return _objectId;
	}

	public void setChartType(String chartType) {
		_chartType = chartType;
	}

	public void setObjectId(BPMObjectID id) {
		this._objectId = id;
	}

	public int getClientTimeZoneOffset() {
		return _clientTimeZoneOffset;
	}

	public void setClientTimeZoneOffset(int clientTimeZoneOffset) {
		_clientTimeZoneOffset = clientTimeZoneOffset;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
