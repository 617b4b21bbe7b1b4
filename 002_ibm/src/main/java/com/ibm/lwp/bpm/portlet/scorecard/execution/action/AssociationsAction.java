/*
 * Lets a user link the current objective to other objectives and to the scorecard itself, through
 * a selectable table kept in the portlet session. init builds the table: one row per objective the
 * user may edit, sorted by name, plus a final row with no key that stands for the scorecard.
 * initSelection selects the rows that are already linked and stores those row indices in the
 * session as a baseline. save compares the current selection with that baseline and deletes or
 * creates linkages for the difference, so init, initSelection and save must run in that order on
 * the same model.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ExecutionUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionShareDeletor;
import com.ibm.lwp.bpm.portlet.scorecard.execution.LinkageCreator;
import com.ibm.lwp.bpm.portlet.scorecard.execution.LinkageDeletor;
import com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorAssociation;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectAssociation;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionShareHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ApprovalUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.portal.WpsException;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AssociationsAction extends WpsDispatchAction
{

	private static final String COPYRIGHT = "Licensed Materials - " + "Property of IBM, 5724-S28, " + "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights -" + " Use, duplication or disclosure restricted by GSA ADP"
			+ " Schedule Contract with IBM Corp.";

	/**
	 * Caches this class's Class object for the logger initializer; it is null until class$ fills
	 * it.
	 */
	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$action$AssociationsAction;

	private static Logger logger = LogManager.getLogManager().getLogger(class$com$ibm$lwp$bpm$portlet$scorecard$execution$action$AssociationsAction == null ?(class$com$ibm$lwp$bpm$portlet$scorecard$execution$action$AssociationsAction =class$("com.ibm.lwp.bpm.portlet.scorecard.execution.action.AssociationsAction"))
			: class$com$ibm$lwp$bpm$portlet$scorecard$execution$action$AssociationsAction);

	/**
	 * Session attribute holding the row indices that were selected when initSelection ran. save
	 * compares the current selection against them to decide which links to delete and which to
	 * create. No value means no baseline has been captured yet.
	 */
	private static final String SEL_ROWS_BEFORE_ATTR = "AssociationsAction.selRowsBefore";

	/**
	 * Rebuilds the rows of the session table model: perspective by perspective, it collects
	 * objectives for the scorecard and the end of the state's time period, then drops the ones the
	 * user cannot edit.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "init", mapping, form);
		}

		PortletSession session = request.getPortletSession();
		StateBean state = StateBean.getState(session);
		state.removeShowFilterPanel();
		ExecutionUtil.setCurrentExecutionObjectID(request);
		state.setCaller(ScorecardConstants.ASSOCIATIONS_INIT_ACTION);

		BaseTableModel model = (BaseTableModel) session.getAttribute(ScorecardConstants.MODEL_ID_ASSOCIATIONS);
		// Dropping the old baseline makes isInitialized return false until initSelection runs
		// again, so save cannot diff against indices from an earlier row list.
		session.removeAttribute(SEL_ROWS_BEFORE_ATTR);

		if (model == null)
		{
			ArrayList columnTitles = null;
			BPMObjectDescriptor descriptor = new BPMObjectDescriptorAssociation();
			if (descriptor != null)
			{
				ArrayList attrs = descriptor.getAttributes();
				if (attrs != null)
				{
					columnTitles = new ArrayList();

					BPMAttributeDescriptor attr = null;
					for (Iterator i = attrs.iterator(); i.hasNext();)
					{
						attr = (BPMAttributeDescriptor) i.next();
						// The bundle is loaded once per attribute with the request locale and
						// passed in, so column titles follow the user's language.
						ResourceBundle bundle = ResourceBundle.getBundle("nls.ObjectiveResources", request.getLocale());
						columnTitles.add(attr.getLabelTitle(request.getLocale(), bundle));
					}
				}
			}

			if (columnTitles != null)
			{
				// The model is created only on the first visit; later calls reuse the session copy
				// and just clear its rows.
				model = new BaseTableModel(columnTitles);
				session.setAttribute(ScorecardConstants.MODEL_ID_ASSOCIATIONS, model);
			}
		}
		model.clear();

		try
		{
			List scorecards = null;
			QueryBPMPerspectiveCommand qcmd = new QueryBPMPerspectiveCommand();
			qcmd.setMode(QueryBPMPerspectiveCommand.FIND_ALL_MODE);
			if (qcmd.isReadyToCallExecute())
			{
				qcmd.execute();
				if (qcmd.getExecuteStatus() == 1)
				{

					List perspectives = qcmd.getPerspectives();

					scorecards = new ArrayList();
					BPMPerspective perspective = null;

					if (perspectives != null)
					{
						for (int i = 0; i < perspectives.size(); i++)
						{
							perspective = (BPMPerspective) perspectives.get(i);

							// The time period's end date in milliseconds is the active time passed
							// to the objective query.
							long activeTimePeriod = ((Date) state.getTimePeriodEndDate()).getTime();

							List tmpScorecards = ExecutionUtils.findByScorecardOIDAndPerspectiveOIDAndActiveTimeAndType(WpsIDUtil.getUser(request), ((BPMObjectScorecard) state.getScorecard()).getObjectID(), perspective.getObjectID(), activeTimePeriod, BPMObjective.TYPE_OBJECTIVE, true,StateBean.getState(request).isScorecardOwner());
							if (tmpScorecards != null && tmpScorecards.size() > 0)
							{
								// Removing through the iterator drops objectives the user may not
								// edit while the list is being walked, without a concurrent
								// modification error.
								for (Iterator k = tmpScorecards.iterator(); k.hasNext();)
								{
									BPMObjective currScorecard = (BPMObjective) k.next();
									if (ApprovalUtil.hasEditObjectivePermissions(request, currScorecard))
									{
										continue;
									} else
									{
										k.remove();
									}
								}
								if (tmpScorecards.size() > 0)
								{
									scorecards.addAll(tmpScorecards);
								}
							}
						}

						// Sorting after all perspectives are merged gives one list ordered by
						// name, so row indices do not follow perspective order.
						scorecards = BPMUtils.sortBPMObjectiveByName(scorecards);
						BPMObjectAssociation row = null;
						for (int i = 0; i < scorecards.size(); i++)
						{
							BPMObjective objective = (BPMObjective) scorecards.get(i);

							// Each row holds only the objective's key; the trailing keyless row
							// added after this loop is the one save and initSelection treat as the
							// scorecard entry.
							row = new BPMObjectAssociation(BPMObjectKey.getBPMObjectKey(objective.getObjectID()));
							model.addRow(row);
						}
					}
				}
			}

			// Add empty object
			model.addRow(new BPMObjectAssociation(null));
		}

		catch (WBPMCommandException wbpmex)
		{
			// Exceptions carrying the insufficient-permission code pass silently; any other code
			// is logged at level 100 when that level is on, and in neither case is the error
			// rethrown.
			if (wbpmex.getMessageCode() != BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2 && logger.isLogging(100))
			{
				logger.text(100, "init", "WBPMCommandException", wbpmex);
			}
		}
		// The chooser page is shown in solo state; save and cancel set it back to normal.
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
		if (logger.isLogging(111))
		{
			logger.exit(111, "init");
		}
		return mapping.findForward("success");
	}

	/**
	 * Selects the rows already linked to the current objective, then records that selection as the
	 * baseline save diffs against.
	 */
	public static void initSelection(PortletRequest request, WTable aTable)
	{

		StateBean state = StateBean.getState(request.getPortletSession());
		BaseTableModel model = (BaseTableModel) aTable.getModel();
		model.clearSelection(null);

		try
		{
			// Find scorecards and select their checkboxes
			List rels = QueryLinkageHelper.findLinkagesByFromExecutionOID(request, 3, state.getCurrentObjective());
			if (rels != null && rels.size() > 0)
			{
				// Find corresponding scorecard object rows and add
				// selections
				BPMCompLinkage rel = null;
				BPMObjectAssociation row = null;
				BPMObjectID objID = null;
				for (int i = 0; i < rels.size(); i++)
				{
					rel = (BPMCompLinkage) rels.get(i);
					objID = rel.getTo_OID();
					// The bound stops before the last row, which is the keyless scorecard row and
					// never matches an objective ID; the inner loop breaks at the first match.
					for (int j = 0; j < model.getRowCount() - 1; j++)
					{
						row = (BPMObjectAssociation) model.getRowData(j);
						if (objID.equals(row.getObjectID()))
						{
							model.addSelectionInterval(j, j, null);
							break;
						}
					}
				}
			}

			// Find enterprise

			rels = QueryLinkageHelper.findLinkagesByFromExecutionOID(request, 4, state.getCurrentObjective());
			// When there is no type 4 linkage, an execution share of type initiative on the
			// current scorecard also counts as a scorecard link.
			if (rels == null || rels.size() == 0)
			{
				rels = QueryExecutionShareHelper.findByScorecardOIDAndExecutionType(request, state.getCurrentScorecard().getScorecardID(), BPMObjective.TYPE_INITIATIVE);
			}
			// Select the 'enterprise' (empty) row if enterprise
			if (rels != null && rels.size() > 0)
			{
				// Example: in a 5-row model with objectives at rows 0 and 2 linked plus a
				// scorecard link, the selection becomes {0, 2, 4}.
				model.addSelectionInterval(model.getRowCount() - 1, model.getRowCount() - 1, null);
			}
		} catch (WBPMCommandException wbpmex)
		{
			if (wbpmex.getMessageCode() != BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2 && logger.isLogging(100))
			{
				logger.text(100, "init", "WBPMCommandException", wbpmex);
			}
		}
		// The baseline is stored even when a command exception was caught, so a partial selection
		// still counts as initialized.
		request.getPortletSession().setAttribute(SEL_ROWS_BEFORE_ATTR, model.getSelectedRows());
	}

	/**
	 * True once initSelection has stored a baseline and no later init has removed it.
	 */
	public static boolean isInitialized(PortletRequest request)
	{
		return request.getPortletSession().getAttribute(SEL_ROWS_BEFORE_ATTR) != null;
	}

	/**
	 * Turns the change in selection into linkage deletes and creates, then clears the current
	 * objective and refreshes the scorecard.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "save", mapping, form);
		}

		PortletSession session = request.getPortletSession();
		StateBean state = StateBean.getState(session);
		state.removeShowFilterPanel();

		BaseTableModel model = (BaseTableModel) session.getAttribute(ScorecardConstants.MODEL_ID_ASSOCIATIONS);
		int selRowsAfter[] = model.getSelectedRows();
		int selRowsBefore[] = (int[]) session.getAttribute(SEL_ROWS_BEFORE_ATTR);

		if (logger.isLogging(100))
		{
			String selected = ScorecardConstants.EMPTY_STRING;
			for (int i = 0; i < selRowsBefore.length; i++)
				selected = (new StringBuffer()).append(selected).append(selRowsBefore[i]).append(" ").toString();

			logger.text(100, "init", (new StringBuffer()).append("Selected rows before: ").append(selected).toString());
			selected = ScorecardConstants.EMPTY_STRING;
			for (int i = 0; i < selRowsAfter.length; i++)
				selected = (new StringBuffer()).append(selected).append(selRowsAfter[i]).append(" ").toString();

			logger.text(100, "init", (new StringBuffer()).append("Selected rows after: ").append(selected).toString());
		}

		// An empty selection is rejected with a bad-input status message and the "failure"
		// forward; no linkage is touched and the current objective is kept.
		if (selRowsAfter.length == 0)
		{
			WpsException wex = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_ASSOCIATIONS_0);
			request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wex);
			request.getWindow().setWindowState(PortletWindow.State.SOLO);
			if (logger.isLogging(111))
			{
				logger.exit(111, "save");
			}
			return mapping.findForward("failure");
		}

		try
		{

			BPMObjectAssociation row = null;
			int linkageType = 3;
			BPMExecutionShare share = null;

			// Remove the old linkages
			BPMObjectID objID = null;
			// Rows selected before but not now lose their link. Example: before {0, 4}, after {0,
			// 2}: row 4 is removed, row 2 is added and row 0 is left as it is.
			for (int i = 0; i < selRowsBefore.length; i++)
			{
				int rem = 0;
				for (int j = 0; j < selRowsAfter.length; j++)
					if (selRowsBefore[i] == selRowsAfter[j])
					{
						rem = 1;
						break;
					}

				if (rem == 0)
				{
					row = (BPMObjectAssociation) model.getRowData(selRowsBefore[i]);
					boolean foundShare = false;
					// For the keyless row, an execution share between the scorecard and objective
					// is looked for first; only if none is found is a type 4 linkage to the
					// scorecard deleted.
					if (row.getKey() == null)
					{
						// Enterprise
						// See if a BPMExecutionShare object already
						// exists
						share = QueryExecutionShareHelper.findByScorecardOIDAndExecutionOID(request, state.getCurrentScorecard().getScorecardID(), state.getCurrentObjective());
						if (share != null)
							foundShare = true;
					}
					if (foundShare)
					{
						ExecutionShareDeletor.delete(share.getExecutionShareID(), request);
					} else
					{
						BPMObjectID toObjID = null;
						int toObjType = 3;
						// Objective rows delete a type 3 linkage to the row's object; the keyless
						// row targets the scorecard's own object ID with type 4.
						if (row.getKey() != null)
						{
							toObjID = row.getKey().getObjectID();
							toObjType = 3;
						} else
						{
							toObjID = ((BPMObjectScorecard) state.getScorecard()).getKey().getObjectID();
							toObjType = 4;
						}
						LinkageDeletor.delete(state.getCurrentObjective(), toObjID, WpsIDUtil.getUser(request), toObjType, 0.0);
					}
				}
			}

			// Add the new linkages
			for (int i = 0; i < selRowsAfter.length; i++)
			{
				// A row is added only if its index does not appear in the baseline; both loops
				// compare plain indices, so this relies on the model rows being unchanged since
				// initSelection.
				boolean add = true;
				for (int j = 0; j < selRowsBefore.length; j++)
					if (selRowsAfter[i] != selRowsBefore[j])
					{
						continue;
					} else
					{
						add = false;
						break;
					}

				if (add)
				{
					row = (BPMObjectAssociation) model.getRowData(selRowsAfter[i]);
					// New links follow the same rule as deletion: type 3 to the row's object for
					// keyed rows, type 4 to the scorecard for the keyless row, but always as a
					// linkage, never as an execution share.
					if (row.getKey() != null)
						linkageType = 3;
					else
						linkageType = 4;
					if (row.getKey() != null)
						objID = row.getKey().getObjectID();
					else
						objID = ((BPMObjectScorecard) state.getScorecard()).getKey().getObjectID();
					LinkageCreator.create(state.getCurrentObjective(), objID, linkageType, WpsIDUtil.getUser(request));
				}
			}

		} catch (WBPMCommandException wbpmex)
		{
			if (wbpmex.getMessageCode() != BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2 && logger.isLogging(100))
			{
				logger.text(100, "init", "WBPMCommandException", wbpmex);
			}
		}

		// The current objective is cleared only after all deletes and creates, since each of them
		// read it.
		state.removeCurrentObjective();

		// The scorecard table is refreshed so the new links show once the window returns to normal
		// state.
		ScorecardTable._refreshScorecard(request, true);

		request.getWindow().setWindowState(PortletWindow.State.NORMAL);

		if (logger.isLogging(111))
		{
			logger.exit(111, "save");
		}
		return mapping.findForward("success");
	}

	/**
	 * Leaves every linkage untouched; it only clears the current objective and filter-panel flag
	 * and restores the normal window.
	 */
	public ActionForward cancel(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "cancel", mapping, form);
		}
		PortletSession session = request.getPortletSession();
		StateBean state = StateBean.getState(session);
		state.removeCurrentObjective();
		state.removeShowFilterPanel();
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);

		if (logger.isLogging(111))
		{
			logger.exit(111, "cancel");
		}
		return mapping.findForward("success");
	}

	/**
	 * Loads the named class; a missing class becomes a NoClassDefFoundError with the original as
	 * its cause, thrown through rethrow.
	 */
	static Class class$(String className)
	{
		try
		{
			try
			{
				return Class.forName(className);
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError().initCause(e);
			}
		}
		catch (Throwable throwable)
		{
			throw rethrow(throwable);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T)t;
	}
}
