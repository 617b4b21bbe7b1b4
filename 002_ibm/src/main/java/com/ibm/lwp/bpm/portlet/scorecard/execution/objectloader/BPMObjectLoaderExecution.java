/*
 * Fills one execution table row with three text attributes. A push-initiative-to-scorecard row is
 * synthetic: it gets a localized "other initiatives" label and two blank cells. Any other row is
 * looked up by its OID, together with its perspective, and shows the execution name, the
 * perspective name and the display label of its value type. Lookup failures are logged rather than
 * thrown. If the execution or perspective can't be found, an empty attribute list is still set.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Linkage;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectExecution;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryPerspectiveHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.AccessControlUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.LabelValueBean;

/**
 * Object Loader class for execution table.
 */
public class BPMObjectLoaderExecution extends BPMObjectLoaderImpl {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-S28, © "
			+ "Copyright Example Vendor 2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract with "
			+ "Example Vendor.";
	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderExecution.class);

	private LabelManager _labelManager = null;

	/**
	 * Loads the BPM object attributes.
	 *
	 * @param request PortletRequest
	 * @param obj BPMObject need to load
	 * @param key BPMObjectKey
	 */
	public void load(PortletRequest request, BPMObject obj, BPMObjectKey key) throws BPMException {

		ArrayList objectAttributeList = new ArrayList();
		BPMPerspective bpmPerspective = null;
		BPMObjective bpmExecution = null;

		// The cast requires the object to be a BPMObjectExecution; any other type throws
		// ClassCastException, which nothing here catches.
		BPMObjectExecution executionTable = (BPMObjectExecution) obj;

		if (logger.isLogging(111))
			logger.entry(111, "load");

		// On InitializeException the field stays null, so the push branch uses its hard-coded
		// fallback and the next call tries again.
		try {
			if (_labelManager == null) {
				_labelManager = LabelManager.getInstance();
			}
		} catch (InitializeException e) {
			logger.text(100, "load", "WBSELabelManager", e);
		}

		ResourceBundle bundle = ResourceBundle.getBundle("nls.ScorecardResources", request.getLocale());

		// Push rows have no backing execution record, so no query is made for them.
		if (executionTable.getPushType() == Linkage.PUSH_TYPE_PUSH_INITIATIVE_TO_SCORECARD) {
			if (logger.isLogging(111)) {
				logger.text(
					111,
					"load",
					"Push initiative to scorecard. Display the last row with Other Initiative.");
			}

			if (_labelManager == null) {
				logger.text(100, "load", "WBSELabelManager initialization failed.");
				// Used only when the LabelManager could not be created, so the row still gets a
				// first cell.
				objectAttributeList.add(new BPMObjectAttributeText("Other Initiatives"));
			} else {
				objectAttributeList.add(
					new BPMObjectAttributeText(
						_labelManager.getLabelByKey(
							"wbse.scorecard.text.otherInitiatives",
							request.getLocale(),
							bundle)));
			}
			// Two empty cells keep the synthetic row three attributes wide, like a normal row.
			objectAttributeList.add(new BPMObjectAttributeText(ScorecardConstants.EMPTY_STRING));
			objectAttributeList.add(new BPMObjectAttributeText(ScorecardConstants.EMPTY_STRING));

		} else {

			// If the query throws, bpmExecution stays null and the row gets no attributes.
			try {
				bpmExecution =
					QueryExecutionHelper.findExecutionByExecutionOID(request, obj.getObjectID());

			} catch (WBPMCommandException e) {
				if (logger.isLogging(111)) {
					logger.text(
						111,
						"load",
						new StringBuffer().append("Message code: ").append(e.getMessageCode()).toString());
				}

				// The exception's message code decides the log level: a code that
				// hasViewPermission rejects is logged at 102, any other code at 100.
				if (!AccessControlUtil.hasViewPermission(e.getMessageCode().toString())) {
					// Not exception
					logger.text(102, "load", "No view permission to this object.", e);
				} else {
					logger.text(100, "load", "WBPMCommandException", e);
				}
			}

			if (bpmExecution != null) {
				try {
					bpmPerspective =
						QueryPerspectiveHelper.findPerspectiveByPerspectiveOID(
							bpmExecution.getPerspective_OID());
				} catch (WBPMCommandException e) {
					logger.text(100, "load", "WBPMCommandException", e);
				}

				// Attributes are added only when both the execution and its perspective were
				// found, so a row is either fully filled or empty.
				if (bpmPerspective != null) {

					objectAttributeList.add(new BPMObjectAttributeText(bpmExecution.getName()));

					objectAttributeList.add(new BPMObjectAttributeText(bpmPerspective.getName()));

					// The numeric value type is turned into a string because the lookup compares
					// it against LabelValueBean values.
					objectAttributeList.add(
						new BPMObjectAttributeText(
							getValueDisplayString_fieldValueType(
								request,
								String.valueOf(bpmExecution.getValue_Type()))));
				}
			}
		}

		// Always reached, so a failed lookup replaces the object's attributes with an empty list.
		obj.setAttributes(objectAttributeList);

		if (logger.isLogging(111))
			logger.exit(111, "load");

	} // load

	/**
	 * Returns value type name as string object for display.
	 *
	 * @param request PortletRequest
	 * @param valueType as in the table
	 * @return display name of value type defined
	 */
	private static String getValueDisplayString_fieldValueType(PortletRequest request, String valueType) {

		if (logger.isLogging(111))
			logger.entry(111, "getValueDisplayString_fieldValueType");

		// Returned unchanged when no value type matches, so an unknown code shows as an empty
		// cell.
		String strValueTypeDisplayName = ScorecardConstants.EMPTY_STRING;
		LabelValueBean labelValueBeanObjTemp;

		ArrayList valueTypes = ExecutionActionForm.getAllValueTypes(request);
		int nValueTypeLen = valueTypes.size();

		// Linear scan where the first match wins; for example, valueType "2" returns the label of
		// the first bean whose value is "2".
		for (int nIndex = 0; nIndex < nValueTypeLen; nIndex++) {
			labelValueBeanObjTemp = (LabelValueBean) valueTypes.get(nIndex);
			if (labelValueBeanObjTemp.getValue().equals(valueType)) {
				strValueTypeDisplayName = labelValueBeanObjTemp.getLabel();
				break;
			}
		}

		if (logger.isLogging(111))
			logger.exit(111, "getValueDisplayString_fieldValueType");

		return strValueTypeDisplayName;
	}
}
