package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.CommentIndicator;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.TransferActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.AnnotationUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TransferUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;

/**
 * TransferProcessor.java<br>
 * 
 * This class is the front-line processor for the transfer execution. It is
 * called according to different actions passed by the form.
 */

public class TransferProcessor {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static Logger logger = LogManager.getLogManager().getLogger(TransferProcessor.class);

	/**
	 * This method initializes the transfer screen.
	 * 
	 * @param form
	 *            action form
	 * @param request
	 *            Client request
	 * @throws Exception
	 */
	public static void init(ActionForm form, PortletRequest request) throws Exception {
		// Called when the transfer screen opens. At most one of the scorecard and objective flags
		// ends up true. Both stay false when there is no current objective or it is of another
		// resource type.
		if (logger.isLogging(111)) {
			logger.entry(111, "init", form); //$NON-NLS-1$
		}
		// Both flags are cleared before the current objective is checked, so a choice left from an
		// earlier transfer does not carry over.
		TransferActionForm transferActionForm = (TransferActionForm) form;
		transferActionForm.setScorecard(false);
		transferActionForm.setObjective(false);

		// Use the current execution ID
		ExecutionUtil.setCurrentExecutionObjectID(request);

		StateBean stateBean = StateBean.getState(request);
		stateBean.setCaller(ScorecardConstants.TRANSFER_INIT_ACTION);

		if (stateBean != null) {
			BPMObjectID objective = stateBean.getCurrentObjective();

			if (objective != null) {
				if (objective.getResourceType().equals(BPMResourceType.SCORECARD))
					transferActionForm.setScorecard(true);
				else
					if (objective.getResourceType().equals(BPMResourceType.OBJECTIVE))
						transferActionForm.setObjective(true);
			}
		}

		TransferUtil.setUpTransferTable(request);

		// set the execution context
		ExecutionContext.getContext(request).setTransferAction("init");

		// The transfer screen runs in SOLO state. Cancel and a successful save set the window back
		// to NORMAL.
		request.getWindow().setWindowState(PortletWindow.State.SOLO);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "init"); //$NON-NLS-1$
		}
	}

	/**
	 * This method process the save action in the transfer screen.
	 * 
	 * Transfer owner of the selected objective to new scorecard, or transfer
	 * owner of the objectives under the scorecard.
	 * 
	 * @param form
	 *            action form
	 * @param req
	 *            client request
	 * @return map holding the forward string
	 * @throws Exception
	 */
	public static HashMap save(ActionForm form, PortletRequest req) throws Exception {
		// The whole save runs in one transaction, begun before validation. It is committed only
		// when the owner change succeeds, and also the comment move when that runs. Every other
		// path below that reaches an outcome marks it rollback-only.
		if (logger.isLogging(111)) {
			logger.entry(111, "save", form); //$NON-NLS-1$
		}
		TransferActionForm transferActionForm = (TransferActionForm) form;
		HashMap map = new HashMap();
		BPMObjectID currentObjective = StateBean.getState(req).getCurrentObjective();

		WpsException err = null;

		BPMTransaction newTran = BPMDataStore.getTransaction();
		newTran.begin();

		// Any entry returned by recipient validation skips the transfer. The save then forwards to
		// failure with no status message, because err stays null.
		if (TransferUtil.validateRecipient(req).size() == 0) {
			if (logger.isLogging(111)) {
				logger.text(111, "save", "No errors found in recipient validation"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			try {
				com.ibm.portal.puma.User user;
				BPMScorecard oldScorecard;
				BPMScorecard newScorecard = null;

				Scorecard scorecard = TransferUtil.getSelectedScorecard(req);
				// A selected entry without a scorecard OID gets a new scorecard, created for its
				// owner. If creation returns null, the save fails with the no-view-permission
				// message.
				if (scorecard.getScorecardOID() == null) {
					if (logger.isLogging(111)) {
						logger.text(111, "save", "new scorecard is null - add"); //$NON-NLS-1$ //$NON-NLS-2$
					}

					user = QueryUserHelper.findUserByUserID(scorecard.getUser().getOwnerOID());
					newScorecard = new ScorecardCreator().create(scorecard.getUser().getOwnerOID(), user);

					if (newScorecard == null) {
						err = new WpsException(ScorecardMessages.WBPM_SCORECARD_NO_VIEW_PERMISSION_0);
						map.put("forward.string", "failure"); //$NON-NLS-1$ //$NON-NLS-2$
						newTran.setRollbackOnly();
					}
				} else {
					newScorecard =
						ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(req), scorecard.getScorecardOID());
				}

				if (newScorecard != null) {
					// user is reassigned here, so the owner change runs as the requesting user,
					// not as the recipient looked up above.
					user = WpsIDUtil.getUser(req);
					oldScorecard = StateBean.getState(req).getCurrentScorecard();

					if (logger.isLogging(111)) {
						logger.text(111, "save", "oldScorecard"); //$NON-NLS-1$ //$NON-NLS-2$
					}

					boolean success = false;

					// The scorecard flag set by init chooses between the two moves. When it is
					// true, every objective moves from the old scorecard. Otherwise only the
					// current objective moves.
					if (transferActionForm.isScorecard()) {
						if (logger.isLogging(111)) {
							logger.text(111, "save", "transfer scorecard"); //$NON-NLS-1$ //$NON-NLS-2$
						}

						// transfer the objectives of the OLD scorecard to NEW
						// scorecard
						if (oldScorecard != null) {
							// When there is no old scorecard, success stays false and the save
							// reports the action-already-taken failure.
							success =
								ScorecardUtils.changeAllObjectiveOwner(
									user,
									oldScorecard.getObjectID(),
									newScorecard.getObjectID(),
									true);

							if (success) {
								// Comments move only after the objectives have moved. A nonzero
								// result from AnnotationUtil.transfer counts as failure. That
								// marks the shared transaction rollback-only, which covers the
								// objective moves as well.
								if (AnnotationUtil.hasComment(oldScorecard.getObjectID(), req)) {
									if (logger.isLogging(111)) {
										logger.text(111, "save", "This scorecard has comment and the comment has to be transferred to the new scorecard as well."); //$NON-NLS-1$ //$NON-NLS-2$
									}

									// call annotation to update comment owner
									success =
										AnnotationUtil.transfer(
											oldScorecard.getObjectID(),
											newScorecard.getObjectID(),
											req)
											== 0;

									// The indicator cache is updated so the old scorecard shows no
									// comment and the new one does. This happens before the commit
									// below.
									if (success) {
										StateBean
											.getState(req)
											.getScorecardCommentIndicatorCacheManager()
											.setScorecardCommentIndicator(
												oldScorecard.getObjectID(),
												new CommentIndicator(false));
										StateBean
											.getState(req)
											.getScorecardCommentIndicatorCacheManager()
											.setScorecardCommentIndicator(
												newScorecard.getObjectID(),
												new CommentIndicator(true));
									}
								}
							}
						}
					} else {
						if (logger.isLogging(111)) {
							logger.text(111, "save", "transfer objective"); //$NON-NLS-1$ //$NON-NLS-2$
						}

						// transfer the current objective to the new scorecard
						if (oldScorecard != null) {
							success =
								ScorecardUtils.changeOneObjectiveOwner(
									user,
									currentObjective,
									oldScorecard.getObjectID(),
									newScorecard.getObjectID(),
									true);
						}
					}

					if (!success) {
						err = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
						map.put("forward.string", "failure"); //$NON-NLS-1$ //$NON-NLS-2$
						newTran.setRollbackOnly();
					} else {
						err = new WpsException(ScorecardMessages.WBPM_SCORECARD_TRANSFER_COMPLETE_0);
						map.put("forward.string", "success"); //$NON-NLS-1$ //$NON-NLS-2$
						newTran.commit();
					}
				}
			} catch (WBPMCommandException e) {
				if (logger.isLogging(111)) {
					logger.text(111, "save", "WBPMCommandException"); //$NON-NLS-1$ //$NON-NLS-2$
				}

				// Every command failure marks the transaction rollback-only, even in the branch
				// that forwards to success.
				newTran.setRollbackOnly();

				Object[] args = null;
				// For this code the message arguments must hold a String at index 1. A non-empty
				// one is shown in the no-access message. An empty one, or null arguments, shows
				// the completion message instead.
				if (e.getMessageCode() == BasicCommandMessages.STATE_AND_PERMISSION_ERROR_LIST_2) {
					if (logger.isLogging(111)) {
						logger.text(111, "save", "STATE_AND_PERMISSION_ERROR_LIST_2"); //$NON-NLS-1$ //$NON-NLS-2$
					}

					args = e.getMessageArguments();
					if (args != null && ((String) args[1]).length() > 0) {
						err =
							new WpsException(
								ScorecardMessages.WBPM_NO_ACTION_NO_ACCESS_1,
								new Object[] { args[1] });
					} else {
						err = new WpsException(ScorecardMessages.WBPM_SCORECARD_TRANSFER_COMPLETE_0);
					}

					map.put("forward.string", "success"); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					if (e.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2) {
						if (logger.isLogging(111)) {
							logger.text(111, "save", "PERMISSION_NOT_SUFFICIENT_2"); //$NON-NLS-1$ //$NON-NLS-2$
						}
						err =
							new WpsException(
								ScorecardMessages.WBPM_SCORECARD_TRANSFER_EXCEPTION_INVALID_ACCESS_0);
					} else {
						if (e.getMessageCode()
							== BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2) {
							if (logger.isLogging(111)) {
								logger.text(
									111,
									"save",
									"WRONG_STATE_FOR_EXECUTION_UPDATE_2"); //$NON-NLS-1$ //$NON-NLS-2$
							}
							err = new WpsException(ScorecardMessages.WBPM_ACTION_ALREADY_TAKEN_0);
						} else {
							// Unrecognised codes are always logged at level 100, without an
							// isLogging check. The cause is kept on the status exception.
							logger.text(100, "save", "WBPMCommandException", e); //$NON-NLS-1$ //$NON-NLS-2$
							err = new WpsException(ScorecardMessages.WBPM_ERROR_0);
							err.initCause(e);
						}
					}
					map.put("forward.string", "failure"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} catch (DataBackendException be) {
				logger.text(100, "save", "DataBackendException", be); //$NON-NLS-1$ //$NON-NLS-2$
				newTran.setRollbackOnly();

				err = new WpsException(ScorecardMessages.WBPM_ERROR_0);
				err.initCause(be);
				map.put("forward.string", "failure"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else {
			if (logger.isLogging(111)) {
				logger.text(111, "save", "Errors found in recipient validation"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			map.put("forward.string", "failure"); //$NON-NLS-1$ //$NON-NLS-2$
			newTran.setRollbackOnly();
		}

		// On failure the window stays in SOLO so the user can retry. On success it returns to
		// NORMAL.
		if (((String) map.get("forward.string")).equalsIgnoreCase("failure")) {
			req.getWindow().setWindowState(PortletWindow.State.SOLO);
		} else {
			req.getWindow().setWindowState(PortletWindow.State.NORMAL);
		}

		// err is null after a recipient validation failure, so no status attribute is set.
		if (err != null) {
			req.setAttribute(ScorecardConstants.STATUS_MESSAGE, err);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "save"); //$NON-NLS-1$ 
		}

		return map;
	}

	/**
	 * This method process the cancel action in the transfer screen.
	 * 
	 * @param form
	 *            action form
	 * @param request
	 *            Client request
	 * @throws Exception
	 */
	public static void cancel(ActionForm form, PortletRequest request)
		throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "cancel"); //$NON-NLS-1$
		}
		// Removing the current objective means the next init starts with both flags false.
		StateBean stateBean = StateBean.getState(request);

		// clear current Objective ID
		stateBean.removeCurrentObjective();

		//reset form
		TransferActionForm transferActionForm = (TransferActionForm) form;

		transferActionForm.resetTransferOptions();

		// return to the normal mode
		request.getWindow().setWindowState(PortletWindow.State.NORMAL);

		if (logger.isLogging(111)) {
			logger.exit(111, "cancel"); //$NON-NLS-1$
		}

	}

	/**
	 * This method finds the direct reports.
	 * 
	 * @param form
	 *            action form
	 * @param request
	 *            Client request
	 * @throws Exception
	 */
	public static void findDirectReports(ActionForm form, PortletRequest request, boolean isReverseSort) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "findDirectReports"); //$NON-NLS-1$
		}
		// The selection is refreshed before the search replaces the table rows, and the table
		// model is reloaded afterwards. findPerson and findMyself follow the same order.
		TransferUtil.refreshTransferSelection(request);
		ScorecardSelector.findDirectReports(request, isReverseSort, false);
		TransferUtil.reloadTableModel(request);
		// set the execution context
		ExecutionContext.getContext(request).setTransferAction("directReports");

		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		if (logger.isLogging(111)) {
			logger.exit(111, "findDirectReports"); //$NON-NLS-1$
		}
	}

	/**
	 * This method finds the other person with the specified name.
	 * 
	 * @param form
	 *            action form
	 * @param request
	 *            Client request
	 * @throws Exception
	 */
	public static void findPerson(ActionForm form, PortletRequest request, boolean isReverseSort) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "findPerson"); //$NON-NLS-1$
		}
		TransferUtil.refreshTransferSelection(request);
		TransferActionForm transferActionForm = (TransferActionForm) form;
		ScorecardSelector.findPerson(transferActionForm.getSelectedPersonsAndGroup(), request, isReverseSort, false);
		TransferUtil.reloadTableModel(request);
		// set the execution context
		ExecutionContext.getContext(request).setTransferAction("findPerson");

		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		if (logger.isLogging(111)) {
			logger.exit(111, "findPerson"); //$NON-NLS-1$
		}
	}

	/**
	 * This method finds the current users scorecard.
	 * 
	 * @param form
	 *            action form
	 * @param request
	 *            Client request
	 * @throws Exception
	 */
	public static void findMyself(ActionForm form, PortletRequest request, boolean isReverseSort) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "findMyself"); //$NON-NLS-1$
		}
		TransferUtil.refreshTransferSelection(request);
		ScorecardSelector.findMyself(request, isReverseSort, false);
		TransferUtil.reloadTableModel(request);
		// set the execution context
		ExecutionContext.getContext(request).setTransferAction("myself"); //$NON-NLS-1$

		request.getWindow().setWindowState(PortletWindow.State.SOLO);

		if (logger.isLogging(111)) {
			logger.exit(111, "findMyself"); //$NON-NLS-1$
		}
	}
}
