package com.ibm.lwp.bpm.rollup;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * This class drives the real-time execution node roll-up from BPM user interface code.
 */
public class BPMRollupRealtime
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMRollupRealtime.class);

    /**
     * This method does a lot of the work needed to do a real-time roll-up.
     *
     * @param oid This is the OID of the BPMExecution object we are doing the roll-up for (BPMManualExecution or subclass of BPMObjecitve)
     * @param newValue This is the new Actual value for the BPMObjectiveValue object affected
     * @param actionTime This is the action date and time (getTimeInMillis of the calendar field of the actual BPMObjectiveValue)
     * @param isNewObjectiveValue true if this is a brand new BPMObjectiveValue roll-up
     * @return boolean true if a roll-up was done, false if the value did not change
     *
     * @throws CommandException on errors
     */
    public static boolean doRollup(BPMObjectID oid, double newValue, long actionTime, boolean isNewObjectiveValue)
                       throws CommandException
    {
        final String METHOD_NAME = "doRollup";

        if( LOGGER.isLogging(111) )
        {
          Object[] data = new Object[4];
          data[0] = oid;
          data[1] = Double.toString(newValue);
          data[2] = Long.toString(actionTime);
          data[3] = new Boolean(isNewObjectiveValue);
          LOGGER.entry(111, METHOD_NAME, data);
        }

        // The null check runs before the try block, so this CommandException reaches the caller as
        // is and nothing is logged at entry level 100 beyond the text.
        if(null == oid)
        {
            if( LOGGER.isLogging(100) )
            {
                LOGGER.text(100, METHOD_NAME, "Initial Objective object id parameter is null.");
            }

            CommandException cmEx = new CommandException(RollUpMessages.ERROR_INVALID_PARAMS_0);

            throw cmEx;
        }

        /**
         * Algorithm:
         *
         * Get execution and initialize tree
         *
         *   For each parent in this tree, re-calculate at new time
         *
         */

        try
        {
            // While true, an unchanged value ends the call early with false. It is set false only
            // when stored data is older than actionTime, which forces a roll-up even for an equal
            // value.
            boolean bTreeWalk = true;
            int     rollupType = BPMRollupRequest.REAL_REROLLUP;
            List    rollupNodes = null;

            // The roll-up type and execution type start as -1 and are filled in only after the
            // value checks below. Roll-up time is 0.
            BPMRollupRequest request = new BPMRollupRequest(actionTime, 0L, -1, -1, null);
            BPMObjectiveNode theExecution = BPMRollupUtils.getNode(oid, request);

            if(null == theExecution)
            {
                if( LOGGER.isLogging(100) )
                {
                    LOGGER.text(100, METHOD_NAME, "Get of the very first Execution object failed for id "+BPMDBUtil.oidToLong(oid));
                }
                CommandException cmEx = new CommandException(RollUpMessages.ERROR_REALTIME_ROLLUP_FAILED_0);
                throw cmEx;
            }


            // The old value is read here because setValue below overwrites it. The early return
            // compares newValue against this copy.
            double oldValue = theExecution.getValue();

            if(isNewObjectiveValue)
            {
                if(theExecution.getValueTableID() != null) // We have real data here -- must account for past rollups
                {
                    //
                    // since we have real data, we need to check for values first. If the stored value is older
                    // than this action time, roll up even when the value is unchanged.
                    //
                    if(theExecution.getValueTableActionTime() < actionTime)
                    {
                        bTreeWalk = false;
                    }
                    else if(theExecution.getValueTableActionTime() == actionTime)  // same action time - re-read the value
                    {
                        // With the same action time, the stored actual replaces the passed
                        // newValue. If no stored value is found, the passed value is kept.
                        BPMObjectiveValue objVal = BPMRollupUtils.getPastObjectiveValue(oid, actionTime);
                        if(objVal != null)
                            newValue = objVal.getActual();
                    }
                }

                rollupType = BPMRollupRequest.REAL_NEW;
            } // New Objective
            else
            {
                // Only a non-new call with no value table left becomes a deletion. Any other
                // non-new call keeps REAL_REROLLUP.
                if(theExecution.getValueTableID() == null) // No value data left - cascade the deletion
                {
                    rollupType = BPMRollupRequest.REAL_DELETE_OF_FIRST_VALUE;
                    theExecution.setRollupState(BPMObjectiveNode.STATE_ROLLUP_VALUE_NOT_AVAILABLE);  // tell roll-up to cascade the deleted data
                }
            }

            //
            // check against old value to see if anything needs to happen.
            //
            if(bTreeWalk && newValue == oldValue)
                return false;


            if( LOGGER.isLogging(110))
            {
                String typeString = "New rollup";
                if(rollupType == BPMRollupRequest.REAL_NEW)
                    typeString = "New rollup";
                else if(rollupType == BPMRollupRequest.REAL_REROLLUP)
                    typeString = "Re - rollup";
                else
                    typeString = "New rollup for past time";

                String infoMessage = "Starting realtime rollup -- "+typeString+" for action time of "+actionTime;

                LOGGER.text(110, METHOD_NAME, infoMessage);
            }

            // Both values are set only after the early return, so a call that returns false leaves
            // the node untouched.
            theExecution.setNewValue(oldValue);  // set old value to drive cascade
            theExecution.setValue(newValue);

            // The type must be final before BPMRollupAffectedParents is built, because that object
            // receives this request.
            request.setRollupType(rollupType);
            request.setExecutionType(theExecution.getType());
            BPMRollupAffectedParents affectedParents = new BPMRollupAffectedParents(theExecution, actionTime, request);

            if( affectedParents.hasNext() )
            {
               // For a new value, one cascade from the execution's own parents runs first. The
               // per-item passes below then run as re-rollups.
               if(rollupType == BPMRollupRequest.REAL_NEW)
                   traverseTree(theExecution, null, request); // start cascade tree

                while( affectedParents.hasNext() )
                {
                    // After the first item the type is forced to REAL_REROLLUP. A deletion keeps
                    // its type, so every pass still takes the reset path in traverseTree.
                    if(request.getRollupType() != BPMRollupRequest.REAL_DELETE_OF_FIRST_VALUE)
                        request.setRollupType(BPMRollupRequest.REAL_REROLLUP); // always do a re-rollup, except if deleting the value
                    BPMRollupAffectedParents.BPMRollupItem item = (BPMRollupAffectedParents.BPMRollupItem)affectedParents.next();
                    rollupNodes = item.getRollupNodes();
                    // Each item carries its own action time, which replaces the time the request
                    // was built with.
                    request.setActionTime(item.getActionTime());
                    traverseTree(theExecution, rollupNodes, request);  // call with a valid list
                    theExecution.reset();
                }
            }
            else
            {
                // NO one interested
                if(rollupType == BPMRollupRequest.REAL_REROLLUP)
                {
                    // A re-rollup with no affected parents only logs. The method still returns
                    // true.
                    if( LOGGER.isLogging(101))
                    {
                        String infoMessage = "No parents affected by this change were found for real time rollup for execution oid "+theExecution.getID()+" and action time "+actionTime;
                        LOGGER.text(101, METHOD_NAME, infoMessage);
                    }
                }
                else
                    traverseTree(theExecution, null, request); // new or deletion roll-up - cascade from the execution itself
            }
        }
        catch(BPMRollupException ex)
        {
           // The CommandException from a failed first lookup is caught by the general handler and
           // wrapped again with the same message.
           CommandException cmEx = new CommandException(RollUpMessages.ERROR_REALTIME_ROLLUP_FAILED_0, ex);
           throw cmEx;
        }
        catch(Exception ex)
        {
            if( LOGGER.isLogging(100) )
            {
               LOGGER.text(100, METHOD_NAME, "Final catcher - Exception during realtime rollup.", ex);
            }

            CommandException cmEx = new CommandException(RollUpMessages.ERROR_REALTIME_ROLLUP_FAILED_0, ex);
            throw cmEx;
        }

        if( LOGGER.isLogging(111) )
        {
          LOGGER.exit(111, METHOD_NAME);
        }

        return true;
    }

    /**
     * Cascades the roll-up from the start node up through all its parents.
     * If passedParents is null, the parents of the start node are read.
     */
    private static void traverseTree( final BPMObjectiveNode start, List passedParents, BPMRollupRequest request) throws BPMRollupException
    {
        final String OBJC_METHOD_NAME = "traverseTree";

        if( LOGGER.isLogging(111) )
        {
          Object[] data  = { start, passedParents};
          LOGGER.entry(111, OBJC_METHOD_NAME, data);
        }

        List nodeParents;
        try
        {
            LinkedList workQueue = new LinkedList();
            // A null list means the parents are read from the database. The per-item passes supply
            // their own list.
            if(passedParents == null)
            {
                nodeParents = BPMRollupUtils.getParentNodes(start, request);
            }
            else
            {
                nodeParents = passedParents;
            }

            //
            // Get all the parents
            //
            if(nodeParents != null)
            {
                int numParents = nodeParents.size();
                BPMObjectiveNode tmpNode;
                for(int ix = 0; ix < numParents; ix++)
                {
                     tmpNode = (BPMObjectiveNode)nodeParents.get(ix);
                     // The start node is linked to each parent before it is queued, so the
                     // parent's calculation can see it.
                     tmpNode.addChild(start);  // add the start node as child
                     workQueue.add(tmpNode);
                }
            }

            boolean  bAllDeletes = false;
            if(request.getRollupType() == BPMRollupRequest.REAL_DELETE_OF_FIRST_VALUE)
               bAllDeletes = true;

             // Processing is first in, first out. No check is made for nodes already queued, so a
             // parent reached through several children is queued and recalculated once per path.
             while( workQueue.size() > 0)
             {
                 BPMObjectiveNode node = (BPMObjectiveNode)workQueue.removeFirst();

                 // All children are loaded so the value is computed over the whole set, not only
                 // the child that changed.
                 node.loadAllChildren(request);  // get ALL children not just changed

                 if(node.isReadyForRollup())
                 {
                     node.calculateNewValue(request);
                     // Only a deletion pass with state -9 resets the tables. Every other ready
                     // node is updated.
                     if(bAllDeletes && node.getRollupState() == BPMObjectiveNode.STATE_ROLLUP_NO_VALID_CHILD_AVAILABLE) // rollup state -9 during a deletion - reset the values
                     {
                         BPMRollupUtils.resetDatabaseTablesForRealtime(node, request);
                     }
                     else
                     {
                         BPMRollupUtils.updateDatabaseTablesForRealtime(node, request);
                     }
                 }
                 else
                 {
                    // A node that is not ready is still walked past: its parents are queued below.
                    node.setRollupState(BPMObjectiveNode.STATE_ROLLUP_VALUE_NOT_AVAILABLE);
                 }

                 //
                 // Get all the parents
                 //
                 nodeParents = BPMRollupUtils.getParentNodes(node, request);
                 // Unlike the first parent list, this list is not null-checked. A null here ends
                 // in the catch below as a BPMRollupException.
                 int ubx = nodeParents.size();
                 for(int ix = 0; ix < ubx; ix++)
                 {
                     BPMObjectiveNode pNode = (BPMObjectiveNode)nodeParents.get(ix);
                     pNode.addChild(node);  // link the node to its parent
                     workQueue.add(pNode);
                 }
            }

            if( LOGGER.isLogging(111) )
            {
                LOGGER.exit(111, OBJC_METHOD_NAME);
            }
        }
        catch(Exception ex)
        {
            if( LOGGER.isLogging(100) )
            {
                LOGGER.text(100, OBJC_METHOD_NAME, "Exception during tree traversal for real rollup", ex);
            }

            // Something has gone wrong with the rollup.
            throw new BPMRollupException(RollUpMessages.ERROR_REALTIME_ROLLUP_FAILED_0, ex);
        }
    }
}
