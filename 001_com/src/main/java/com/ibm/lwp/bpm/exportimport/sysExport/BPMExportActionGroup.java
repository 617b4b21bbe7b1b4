/*
 * Builds the export model for actions and action sets from the database and writes it through
 * BPMExportUtils.export under the group name "ActionGroup". export first collects all actions,
 * each with its resource types, via createActions, and writes them on their own if the request's
 * element limit is already reached. It then collects all action sets via createActionSets, which
 * fills each set's member action names through createActionSetActions. The element count is reset
 * to zero after each write. Each builder bumps a different request counter: resources for actions,
 * targets for action sets and values for set members.
 */
package com.ibm.lwp.bpm.exportimport.sysExport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.emf.ei.ActResType;
import com.ibm.lwp.bpm.emf.ei.ActSetAct;
import com.ibm.lwp.bpm.emf.ei.Action;
import com.ibm.lwp.bpm.emf.ei.ActionSet;
import com.ibm.lwp.bpm.emf.ei.ActionSets;
import com.ibm.lwp.bpm.emf.ei.Actions;
import com.ibm.lwp.bpm.emf.ei.EiFactory;
import com.ibm.lwp.bpm.objects.BPMAction;
import com.ibm.lwp.bpm.objects.BPMActionResourceType;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMActionSetAction;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BPMExportActionGroup
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007" //$NON-NLS-1$
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" //$NON-NLS-1$
            + " Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private static final Logger LOGGER =
            LogManager.getLogManager()
                    .getLogger(BPMExportUtils.class);

    /**
     * The element count is set, not incremented, from the number of actions, so any count left by
     * earlier export steps is replaced. If that alone reaches the limit, the actions are written
     * by themselves and the list is cleared. Otherwise they stay in bpmList and go out in one
     * write together with the action sets. Both writes pass false as the final flag.
     */
    public static void export( final BPMExportRequest request )
            throws CommandException, DataBackendException
    {
        final Actions actions = EiFactory.eINSTANCE.createActions();
        final List bpmList = new ArrayList();
        final List actions_ = createActions( request );
        if ( actions_ != null && !actions_.isEmpty() )
        {
            actions.getAction().addAll( actions_ );
            bpmList.add( actions );
            request.setElementCount( actions_.size() );
        }
        if ( request.hasElementCountLimitReached() )
        {
            BPMExportUtils.export( bpmList, "ActionGroup", request, false ); //$NON-NLS-1$
            bpmList.clear();
            // reset the counter to zero
            request.setElementCount( 0 );
        }
        final ActionSets actionSets = EiFactory.eINSTANCE.createActionSets();
        final List actionSets_ = createActionSets( request );
        if ( actionSets_ != null && !actionSets_.isEmpty() )
        {
            actionSets.getActionSet().addAll( actionSets_ );
            bpmList.add( actionSets );
            request.incrementElementCount( actionSets_.size() );
        }
        if ( !bpmList.isEmpty() )
        {
            BPMExportUtils.export( bpmList, "ActionGroup", request, false ); //$NON-NLS-1$
            // reset the counter and clear out the list
            // clear the actions list here if it was combined with actionsets
            actions.getAction().clear();
            bpmList.clear();
            request.setElementCount( 0 );
        }
    }

    /**
     * Creates the Action elements and all contained ActionResourceTypes
     * @param request
     */
    public static List createActions( final BPMExportRequest request )
            throws CommandException, DataBackendException
    {
        // create the collection of list of actions, one per entry in the DB
        List actions = null;
        // Returns null when there are no actions. Every action is counted once in the resource
        // count, whether or not it has resource types. Each resource type is unboxed with
        // intValue, so a null Resource_Type would throw NullPointerException.
        final List bpmActions = BPMExportUtils.getAllActions();
        if ( bpmActions != null && !bpmActions.isEmpty() )
        {
            actions = new ArrayList( bpmActions.size() );
            // create an action for each one in the DB
            for ( final Iterator i = bpmActions.iterator(); i.hasNext(); )
            {
                final Action currAction = EiFactory.eINSTANCE.createAction();
                final BPMAction bpmAction = (BPMAction)i.next();
                currAction.setDescription( bpmAction.getDescription() );
                currAction.setName( bpmAction.getAction_Name() );
                // get all the Resource Types for the Action
                final List actResTypes = BPMExportUtils.getActionResourceTypesForAction( bpmAction
                        .getActionID() );
                if ( actResTypes != null && !actResTypes.isEmpty() )
                {
                    final List eiActResTypes = currAction.getResourceType();
                    for ( final Iterator j = actResTypes.iterator(); j.hasNext(); )
                    {
                        final ActResType eiActResType = EiFactory.eINSTANCE.createActResType();
                        final BPMActionResourceType actionResType = (BPMActionResourceType)j.next();
                        eiActResType.setType( actionResType.getResource_Type().intValue() );
                        eiActResTypes.add( eiActResType );
                    }
                }
                request.incrementResourceCount();
                actions.add( currAction );
            }
        }
        return actions;
    }

    /**
     * Creates the action sets and all contained ActionSetActions
     * @param request
     */
    public static java.util.List createActionSets( final BPMExportRequest request )
            throws CommandException, DataBackendException
    {
        // Each set is added to the result and counted as a target before its members are filled
        // in. createActionSetActions appends straight into the set's own ActSetAct list, so
        // nothing needs to be copied back. Returns null when no action sets exist.
        final List actionSets = BPMExportUtils.getAllActionSets();
        java.util.List actions = null;
        if ( actionSets != null && !actionSets.isEmpty() )
        {
            // create the array of action sets
            actions = new ArrayList( actionSets.size() );
            for ( final Iterator i = actionSets.iterator(); i.hasNext(); )
            {
                final ActionSet currActionSet = EiFactory.eINSTANCE.createActionSet();
                final BPMActionSet bpmActionSet = (BPMActionSet)i.next();
                currActionSet.setDescription( bpmActionSet.getDescription() );
                currActionSet.setName( bpmActionSet.getAction_Set_Name() );
                actions.add( currActionSet );
                request.incrementTargetCount();
                // get all the Actions for the Action Set
                final List actionActs = currActionSet.getActSetAct();
                createActionSetActions( actionActs, bpmActionSet.getObjectID(), request );
            }
        }
        return actions;
    }

    public static void createActionSetActions( final java.util.List actionActs,
                                               final BPMObjectID actionSetID,
                                               final BPMExportRequest request )
            throws CommandException, DataBackendException
    {
        // Mutates the caller's list: appends one ActSetAct per stored member, naming the action by
        // looking it up from the member's action OID, and counts each member as a value. With no
        // members the list is left unchanged.
        final List actionSetActions = BPMExportUtils.getActionSetActionByActionSet( actionSetID );
        if ( actionSetActions != null && !actionSetActions.isEmpty() )
        {
            for ( final Iterator j = actionSetActions.iterator(); j.hasNext(); )
            {
                final ActSetAct currActSetAct = EiFactory.eINSTANCE.createActSetAct();
                final BPMActionSetAction bpmActionSetAct = (BPMActionSetAction)j.next();
                currActSetAct.setActionName( BPMExportUtils.getActionName( bpmActionSetAct
                        .getAction_OID() ) );
                actionActs.add( currActSetAct );
                request.incrementValueCount();
            }
        }
    }
}
