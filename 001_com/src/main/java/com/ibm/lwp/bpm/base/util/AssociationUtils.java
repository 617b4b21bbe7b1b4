/*
 * Wraps the execution-association commands so callers can add, update, delete and query
 * associations between two BPM object IDs with one static call. Each command is used the same way:
 * construct it, reset it, set the user and the fields that apply, then execute, with
 * WBPMCommandException passed on to the caller. The three private query helpers differ only in
 * find mode and in which IDs they set. The public query methods turn each returned association
 * into a BPMCompLinkageImpl, converting its link type through assocTypeToLinkageUtilType, and
 * deleteExecutionAssociation queries by to, from and type before deleting each match by its own
 * ID.
 */
package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.DeleteBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.impl.BPMCompLinkageImpl;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.portal.puma.User;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides tools for working with execution associations.
 * 
 * 
 */
public class AssociationUtils {

    /**
     * Update a ExecutionAssocaition object.
     */
    public static void updateBPMExecutionAssociation(User user, BPMObjectID objectID,
            BPMObjectID To_OID, BPMObjectID From_OID, int type) throws WBPMCommandException {
        // objectID selects the existing association to change, and the from, to and type values
        // are handed to the command as given.
        UpdateBPMExecutionAssociationCommand command = new UpdateBPMExecutionAssociationCommand();
        // As in every method here, reset is called on a newly built command before any setter, so
        // no command object is shared between calls.
        command.reset();
        command.setObjectID(objectID);
        command.setUser(user);
        command.setFrom_OID(From_OID);
        command.setTo_OID(To_OID);
        command.setType(type);
        command.execute();
    }

    /**
     * Add an ExecutionAssocaition object.
     */
    public static void addBPMExecutionAssociation(User user, BPMObjectID To_OID,
            BPMObjectID From_OID, int type) throws WBPMCommandException {
        //Create new object
        AddBPMExecutionAssociationCommand command = new AddBPMExecutionAssociationCommand();
        // No object ID is set; the add command gets only the user, the two endpoints and the type.
        command.reset();
        command.setUser(user);
        command.setFrom_OID(From_OID);
        command.setTo_OID(To_OID);
        command.setType(type);
        command.execute();
    }

    /**
     * Delete an ExecutionAssocaition object.
     */
    public static void deleteExecutionAssociation(User user, BPMObjectID To_OID,
            BPMObjectID From_OID, int type) throws WBPMCommandException {
        // Deletion is query-then-delete, so only associations matching this exact to, from and
        // type are removed.
        List executionAssociations = queryBPMExecutionAssociation_ByToAndFromAndType(user, To_OID,
                From_OID, type);

        // A null result means there is nothing to delete, so the method returns without error.
        if (executionAssociations == null) {
            return;
        }
        for (int i = 0; i < executionAssociations.size(); i++) {
            BPMExecutionAssociation executionAssociation = (BPMExecutionAssociation) executionAssociations
                    .get(i);
            if (executionAssociation == null) {
                // A null entry aborts the loop with ASSOCIATION_DOES_NOT_EXIST_3, showing each ID
                // as its long value followed by its own form in brackets, and the type as text.
                // Entries deleted earlier in the loop are not restored by this method.
                throw HandleCommandExceptions
                        .handleException(BasicCommandMessages.ASSOCIATION_DOES_NOT_EXIST_3,
                                new Object[] {
                                        BPMUtils.getBPMObjectIdLong(To_OID) + " (" + To_OID + ")",
                                        BPMUtils.getBPMObjectIdLong(From_OID) + " (" + From_OID
                                                + ")", String.valueOf(type) });
            }
            DeleteBPMExecutionAssociationCommand deleteCommand = new DeleteBPMExecutionAssociationCommand();
            deleteCommand.reset();
            deleteCommand.setUser(user);
            // Each match is deleted through its own association ID, so three matching associations
            // mean three separate delete commands.
            deleteCommand.setObjectID(executionAssociation.getExecutionAssociationID());
            deleteCommand.execute();
        }
    }

    /**
     * Query an ExecutionLinkage for a given from,to and type via
     * ExecutionAssociations
     */
    public static List queryBPMExecutionAssociationToFromType(User user, BPMObjectID To_OID,
            BPMObjectID From_OID, int type) throws WBPMCommandException {
        BPMCompLinkageImpl old_linkage = null;
        List old_linkages = null;

        // The result is null, not an empty list, when the query returns null or only null entries,
        // so callers must check for null.
        List ass = queryBPMExecutionAssociation_ByToAndFromAndType(user, To_OID, From_OID, type);
        if (ass != null) {
            for (int i = 0; i < ass.size(); i++) {
                BPMExecutionAssociation eassociation = (BPMExecutionAssociation) ass.get(i);
                if (eassociation != null) {
                    int link_type = assocTypeToLinkageUtilType(eassociation.getLink_Type());
                    // The link type is converted before the linkage is built. Every linkage built
                    // in this class gets the same fixed trailing arguments 0.0, 0L and
                    // Long.MAX_VALUE.
                    old_linkage = new BPMCompLinkageImpl(eassociation.getObjectID(), eassociation
                            .getTo_OID(), eassociation.getFrom_OID(), link_type, 0.0, 0L,
                            Long.MAX_VALUE);
                    if (old_linkage != null) {
                        if (old_linkages == null) {
                            old_linkages = new ArrayList();
                        }
                        old_linkages.add(old_linkage);
                    }
                }
            }
        }
        return old_linkages;
    }

    /**
     * Same conversion as queryBPMExecutionAssociationToFromType, but the match uses only the to ID
     * and the type, so it returns every source linked to To_OID with that type.
     */
    public static List queryBPMExecutionLinkageToType(User user, BPMObjectID To_OID, int type)
            throws WBPMCommandException {
        BPMCompLinkageImpl old_linkage = null;
        List old_linkages = null;

        List ass = queryBPMExecutionAssociation_ByToAndType(user, To_OID, type);
        if (ass != null) {
            for (int i = 0; i < ass.size(); i++) {
                BPMExecutionAssociation eassociation = (BPMExecutionAssociation) ass.get(i);
                if (eassociation != null) {
                    int link_type = assocTypeToLinkageUtilType(eassociation.getLink_Type());
                    old_linkage = new BPMCompLinkageImpl(eassociation.getObjectID(), eassociation
                            .getTo_OID(), eassociation.getFrom_OID(), link_type, 0.0, 0L,
                            Long.MAX_VALUE);
                    if (old_linkage != null) {
                        if (old_linkages == null) {
                            old_linkages = new ArrayList();
                        }
                        old_linkages.add(old_linkage);
                    }
                }
            }
        }
        return old_linkages;
    }

    /**
     * Mirror of queryBPMExecutionLinkageToType, keyed on the from ID, so it returns every target
     * linked from From_OID with that type.
     */
    public static List queryBPMExecutionLinkageFromType(User user, BPMObjectID From_OID, int type)
            throws WBPMCommandException {
        BPMCompLinkageImpl old_linkage = null;
        List old_linkages = null;

        List ass = queryBPMExecutionAssociation_ByFromAndType(user, From_OID, type);
        if (ass != null) {
            for (int i = 0; i < ass.size(); i++) {
                BPMExecutionAssociation eassociation = (BPMExecutionAssociation) ass.get(i);
                if (eassociation != null) {
                    int link_type = assocTypeToLinkageUtilType(eassociation.getLink_Type());
                    old_linkage = new BPMCompLinkageImpl(eassociation.getObjectID(), eassociation
                            .getTo_OID(), eassociation.getFrom_OID(), link_type, 0.0, 0L,
                            Long.MAX_VALUE);
                    if (old_linkage != null) {
                        if (old_linkages == null) {
                            old_linkages = new ArrayList();
                        }
                        old_linkages.add(old_linkage);
                    }
                }
            }
        }
        return old_linkages;
    }

    private static List queryBPMExecutionAssociation_ByFromAndType(User user, BPMObjectID From_OID,
            int type) throws WBPMCommandException {
        QueryBPMExecutionAssociationCommand queryCommand = new QueryBPMExecutionAssociationCommand();
        queryCommand.reset();
        queryCommand.setUser(user);
        // The find mode chooses which set values the query uses; here only From_OID and type are
        // set.
        queryCommand.setMode(QueryBPMExecutionAssociationCommand.FIND_MODE_FROM_OID_AND_TYPE);
        queryCommand.setFrom_OID(From_OID);
        queryCommand.setType(type);
        queryCommand.execute();
        queryCommand.getExecutionAssociation();
        // The list is returned exactly as the command gives it, null included, and the public
        // callers check for null.
        List l = queryCommand.getExecutionAssociations();
        return l;
    }

    private static List queryBPMExecutionAssociation_ByToAndType(User user, BPMObjectID To_OID,
            int type) throws WBPMCommandException {
        QueryBPMExecutionAssociationCommand queryCommand = new QueryBPMExecutionAssociationCommand();
        queryCommand.reset();
        queryCommand.setUser(user);
        queryCommand.setMode(QueryBPMExecutionAssociationCommand.FIND_MODE_TO_OID_AND_TYPE);
        queryCommand.setTo_OID(To_OID);
        queryCommand.setType(type);
        queryCommand.execute();
        queryCommand.getExecutionAssociation();
        List l = queryCommand.getExecutionAssociations();
        return l;
    }

    private static List queryBPMExecutionAssociation_ByToAndFromAndType(User user,
            BPMObjectID To_OID, BPMObjectID From_OID, int type) throws WBPMCommandException {
        QueryBPMExecutionAssociationCommand queryCommand = new QueryBPMExecutionAssociationCommand();
        queryCommand.reset();
        queryCommand.setUser(user);
        // With both IDs set, this mode narrows the match to associations between exactly this pair
        // of objects of the given type.
        queryCommand.setMode(QueryBPMExecutionAssociationCommand.FIND_MODE_BETWEEN_AND_TYPE);
        queryCommand.setTo_OID(To_OID);
        queryCommand.setFrom_OID(From_OID);
        queryCommand.setType(type);
        queryCommand.execute();
        List l = queryCommand.getExecutionAssociations();
        return l;
    }

    /**
     * Any value without a matching case comes back unchanged, so an association type not listed
     * here reaches the linkage as it is.
     */
    private static int assocTypeToLinkageUtilType(int atype) {
        // maps association types 1 and 2 to linkage types 3 and 4; other values pass through
        switch (atype) {
        case BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE:
            atype = LinkageUtils.TYPE_INITIATIVE_OBJECTIVE;
            break;
        case BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD:
            atype = LinkageUtils.TYPE_INITIATIVE_SCORECARD;
            break;
        }
        return atype;
    }

}
