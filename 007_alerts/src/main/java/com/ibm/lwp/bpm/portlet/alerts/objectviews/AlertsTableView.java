/*
 * Builds the object view that lays alerts out as a table. The constructor asks
 * BPMDescriptorFactory for the message, completed and actions attribute descriptors in that order,
 * keeps each one that is not null, and passes the list to setViewAttributes. getView reports the
 * table view type, and level 111 logging traces entry, each descriptor found and exit.
 */
package com.ibm.lwp.bpm.portlet.alerts.objectviews;

import com.ibm.lwp.bpm.portlet.alerts.attributes.AttributeDescriptorActions;
import com.ibm.lwp.bpm.portlet.alerts.attributes.AttributeDescriptorCompleted;
import com.ibm.lwp.bpm.portlet.alerts.attributes.AttributeDescriptorMessage;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectView;
import com.ibm.lwp.bpm.ui.BPMObjectViewImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Table view of alerts showing the message, completed and actions attributes.
 */
public class AlertsTableView extends BPMObjectViewImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * One logger is shared by all instances; each call is guarded by isLogging(111), so the
	 * message strings are only built when that level is enabled.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(
			AlertsTableView.class);

	public AlertsTableView() {
            if (logger.isLogging(111))
                logger.entry(111, "AlertsTableView");
			// The capacity of 2 is just a starting size; the ArrayList grows when a third
			// descriptor is added.
			List attributeDescriptors = new ArrayList(2);
			BPMAttributeDescriptor attributeDescriptor = null;
			// Load message attribute
            attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor(AttributeDescriptorMessage.class);
            if (logger.isLogging(111))
                logger.text(111,
                            "AlertsTableView",
                            "setting message descriptor=> " + attributeDescriptor);

            // A null descriptor is skipped rather than stored, so the view may end up with fewer
            // than three columns, or none, while the rest keep their order.
            if (attributeDescriptor != null) {
                attributeDescriptors.add(attributeDescriptor);
            }

            attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor(AttributeDescriptorCompleted.class);
            if (logger.isLogging(111))
                logger.text(111,
                            "AlertsTableView",
                            "setting completed descriptor=> " + attributeDescriptor);
            
            if (attributeDescriptor != null) {
                attributeDescriptors.add(attributeDescriptor);
            }

            attributeDescriptor = BPMDescriptorFactory.getAttributeDescriptor(AttributeDescriptorActions.class);
            if (logger.isLogging(111))
                logger.text(111,
                            "AlertsTableView",
                            "setting actions descriptor=> " + attributeDescriptor);
            
            if (attributeDescriptor != null) {
                attributeDescriptors.add(attributeDescriptor);
            }

			// This runs only after all three lookups, so the view gets the finished list in
			// message, completed, actions order.
			setViewAttributes(attributeDescriptors);
            if (logger.isLogging(111))
                logger.exit(111, "AlertsTableView");
	}

	/**
	 * Returns the fixed BPMObjectView.TABLE_VIEW constant, whatever attributes were loaded.
	 */
	public int getView() {
		return BPMObjectView.TABLE_VIEW;
	}
}
