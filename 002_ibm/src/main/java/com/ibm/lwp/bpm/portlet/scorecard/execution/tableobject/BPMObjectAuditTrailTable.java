/*
 * Builds the audit-trail table of an objective. loadChildren fetches the trail entries for this
 * object's ID through History, drops internal-field updates via filterOutRow, and adds a
 * BPMObjectAuditTrail row for each remaining entry. Each row is keyed by the entry's own ID and
 * parented to this table. The child list is cached and rebuilt only when it is null or when
 * protect is true.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMAuditTrail;
import com.ibm.lwp.bpm.portlet.scorecard.execution.History;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * A BPMObjectAuditTrailTable is a table of BPMObjectAuditTrails. A BPMObjectAuditTrailTable is associated with an 
 * Objective. For each audit trail entry there is a row in the table.  
 *
 */
public class BPMObjectAuditTrailTable extends BPMObjectImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static BPMObjectDescriptor _descriptor =
		loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorAuditTrailTable");

	/**
	 * BPMObjectDescriptor Factory
	 * 
	 * @param auditTrailTable
	 */
	private static BPMObjectDescriptor loadDescriptor(String auditTrailTable) {
		return BPMDescriptorFactory.getObjectDescriptor(auditTrailTable);
	}

	/**
	 * Constructor
	 * 
	 */
	public BPMObjectAuditTrailTable(BPMObjectKey key) {

		super();
		setKey(key);

	}

	/**
	 * BPMObjectAuditTrailTable's children are the relevent BPMObjectAuditTrails
	 */
	public boolean loadChildren(boolean protect, PortletRequest request){

		// load children of Objective
		if (this.getChildren() == null || protect) {
			// The list is installed before the lookup, so after a failure the table keeps whatever
			// rows were already added and is not reloaded unless protect is set.
			List children = new ArrayList();
			this.setChildren(children);

			BPMObjectID oid = this.getObjectID();
			if (oid != null) {
				try {
					List auditTrailList = History.findByObjectiveId(oid);
					if (auditTrailList != null) {
						BPMAuditTrail auditTrail = null;
						for (int i=0; i<auditTrailList.size(); i++) {
							auditTrail = (BPMAuditTrail) auditTrailList.get(i);
							
							if (!filterOutRow(auditTrail))
							{
								BPMObjectAuditTrail childTrail = new BPMObjectAuditTrail(BPMObjectKey.getBPMObjectKey(auditTrail.getObjectID()));
								
								childTrail.setParent(this);
								children.add(childTrail);
							}
						}
					}
				} catch (Exception e) {
					// Any exception, including a runtime one thrown while handling a row, ends the
					// loop. It is only printed, and the method still returns true.
					e.printStackTrace();
				}
			}
		}
		return true;
	}
	
	/**
	 * Hides updates of internal fields from the audit trail.
	 */
	private static boolean filterOutRow(BPMAuditTrail auditTrail)
	{
		boolean filterOutRow = false;
		
		// The action must equal "update" after trimming, compared case-sensitively, while the
		// field name is compared ignoring case. Action " update " with field "TYPE" is hidden, but
		// action "insert" with field "type" is kept. A null field name is never hidden.
		if (auditTrail.getAction().trim().equals("update") && 
			auditTrail.getField_Name() != null &&
			( auditTrail.getField_Name().equalsIgnoreCase("degree") || 
			  auditTrail.getField_Name().equalsIgnoreCase("datasource_instance_oid") ||
			  auditTrail.getField_Name().equalsIgnoreCase("type") ||
			  auditTrail.getField_Name().equalsIgnoreCase("to_be_deleted") ||
			  auditTrail.getField_Name().equalsIgnoreCase(("objective_oid")) ) )
		{
			filterOutRow = true;
		}
		
		return filterOutRow;
	}
}
