package com.ibm.lwp.bpm.rollup;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility to check for possible recursive Objective loops
 *
 */
public class BPMCheckLinkageLoop {

	private static final Logger LOGGER = 
	    LogManager.getLogManager().getLogger(BPMCheckLinkageLoop.class);


	/**
	 * Check for Objective Linkage loop
	 * @param source
	 * @param target
	 * @return  true is a loop exists, false otherwise
	 * @throws CommandException if there is an error
	 */
	public static boolean checkLoop(BPMObjectID source, BPMObjectID target) 
	throws CommandException
	{
		final String METHOD_NAME = "checkLoop"; 
	
		if (LOGGER.isLogging(111)) {
			Object[] parms = {source, target };
			LOGGER.entry(111, METHOD_NAME, parms);
		}
		
		// check for valid input parms
		if ((null == source) || (null == target)) {
			if (LOGGER.isLogging(100)) {
				LOGGER.text(100, METHOD_NAME, "Null input parms - source " +
						source + " target " + target);
			}
			throw new CommandException(RollUpMessages.ERROR_INVALID_PARAMS_0);
		}

		// a link from an objective to itself is a loop
		if (BPMDBUtil.oidToLong(source) == BPMDBUtil.oidToLong(target)) {
			return true;
		}

		boolean loop = false;

		Date now = new Date();
		// One timestamp serves as both times of the request, so every node built here sees the
		// same moment.
		long actionTime = now.getTime();
		try {
			// get the source objective
			BPMObjective objSource = BPMRollupUtils.getObjective(source);
			if (null == objSource) {
				if (LOGGER.isLogging(100)) {
					LOGGER.text(100, METHOD_NAME, 
							"Find target objective returned a null for " + source.toString());
				}
				throw new CommandException(RollUpMessages.ERROR_LOOP_DETECTION_FAILED_0);
			}

			// generate rollup request so we can reuse existing code
			BPMRollupRequest request = new BPMRollupRequest(actionTime, actionTime, BPMRollupRequest.LOOP_CHECK,
					objSource.getType(),null);

			// get the parents of the tree
			BPMExecutionLinkage link = BPMRollupUtils.getExecutionLinkChildType(
					BPMObjectiveNodeFactory.buildBPMNode(objSource,request), request);

			// If the source has no linkage with a relationship, the search is skipped and false is
			// returned.
			if ((link != null) && (link.getRelationship() != null)) {

				// get target objective
				BPMObjective objTarget = BPMRollupUtils.getObjective(target);
				if (null == objTarget) {
					if (LOGGER.isLogging(100)) {
						LOGGER.text(100, METHOD_NAME, 
								"Find target objective returned a null for " + target.toString());
					}
					throw new CommandException(RollUpMessages.ERROR_LOOP_DETECTION_FAILED_0);
				}

				// Walks upward from the target. Finding the source among its ancestors means a
				// source-to-target link would close a cycle.
				loop = isInSubGraph(source, objTarget, request);
			} // is in a tree
			if (LOGGER.isLogging(111)) {
				LOGGER.exit(111, METHOD_NAME);
			}
			return loop;
		} catch (Exception e) {
			if (LOGGER.isLogging(100)) {
				LOGGER.text(100, METHOD_NAME, "Exception during loop check", e);
			}
			throw new CommandException(RollUpMessages.ERROR_LOOP_DETECTION_FAILED_1, 
					new Object[] { e.getLocalizedMessage() }, e);
		}
	}

	/**
	 * Routine to check if a node is in a sub tree graph
	 * @param id
	 * @param obtTarget
	 * @param request
	 * @return  true, if link detected, false otherwise
	 * @throws CommandException if cannot traverse tree
	 */
	private static boolean isInSubGraph(BPMObjectID id, BPMObjective obtTarget, BPMRollupRequest request)
	throws CommandException {

		final String METHOD_NAME = "isInSubGraph";

		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111, METHOD_NAME);
		}

		// create link list to use for parent tree traversal
		LinkedList linkList = new LinkedList();

		// convert target to long for performance
		long target = BPMDBUtil.oidToLong(id);

		// load the initial tree search queue
		linkList.addFirst(BPMObjectiveNodeFactory.buildBPMNode(obtTarget, request));

		// loop until we run out of branches
		List parents = null;
		try {
			// addFirst plus removeLast makes this a FIFO queue, so ancestors are visited
			// breadth-first.
			while (linkList.size() > 0)  {
				// get node from stack
				BPMObjectiveNode node = (BPMObjectiveNode) linkList.removeLast();

				// get the parents of the node
				parents = BPMRollupUtils.getParentNodes(node, request);

				if (parents != null) {
					// walk through the parents
					Iterator iter = parents.iterator();
					while (iter.hasNext()) {
						BPMObjectiveNode parent = (BPMObjectiveNode) iter.next();
						// check the current ID to target
						if (parent.getLongID() == target) {
							return true;
						}

						// add new parent to queue
						linkList.addFirst(parent);
					} // done iterating through parents
				} // there are some parents
			}
		} catch (CommandException ce) {
			if (LOGGER.isLogging(100)) {
				LOGGER.text(100, "checkLoop", "Exception during loop check", ce);
			}
			throw ce;
		}
		if (LOGGER.isLogging(111)) {
			LOGGER.exit(111, METHOD_NAME);
		}
		// Every ancestor was checked and none matched the source.
		return false;
	}
}
