/*
 * Holds one scorecard row in memory: its owner and category references, name, group flag, summary
 * and soft-delete marker, which BPMScorecardPersister's mapping fills and writes. It is also an
 * access-control resource. The owner OID resolves to a security principal, a scorecard reports no
 * parent, and its children are the objectives that point back to its OID. Both tree methods need a
 * non-null token and turn data-layer failures into SecurityException, so callers handle a single
 * exception type.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.SecurityException;
import com.ibm.lwp.bpm.security.StructureNode;
import com.ibm.lwp.bpm.security.Token;
import com.ibm.lwp.bpm.security.WACResource;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMScorecardImpl extends BPMResourceImpl implements BPMScorecard {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, © Copyright Examplesoft "
            + "2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Examplesoft.";

    private final static int NULLVALUE = -1;

    private BPMObjectID _owner_OID = null;

    private String _scorecardName = null;

    private boolean _groupScorecard = false;

    private BPMObjectID _category_OID = null;

    private String _summary = null;

    /**
     * The persister's condition-based finders, apart from findByTo_Be_Deleted, match only rows
     * whose TO_BE_DELETED column is 0. A saved value other than 0 therefore hides the scorecard
     * from them.
     */
    private int _to_Be_Deleted = TO_BE_DELETED_FALSE;

    public BPMScorecardImpl(BPMScorecardPersister persister) {
        super(persister);
    }

    /**
     * Same value as getObjectID(). Objectives reference this OID, and findByScorecard_OID looks
     * them up by it.
     */
    public BPMObjectID getScorecardID() {
        return getObjectID();
    }

    public BPMObjectID getOwner_OID() {
        return _owner_OID;
    }

    public void setOwner_OID(BPMObjectID owner_OID) {
        this._owner_OID = owner_OID;
    }

    public BPMObjectID getCategory_OID() {
        return _category_OID;
    }

    public void setCategory_OID(BPMObjectID categpory_OID) {
        this._category_OID = categpory_OID;
    }

    public boolean isGroupScorecard() {
        return _groupScorecard;
    }

    public void setGroupScorecard(boolean groupScorecard) {
        this._groupScorecard = groupScorecard;
    }

    public String getScorecardName() {
        return _scorecardName;
    }

    public void setScorecardName(String scorecardName) {
        this._scorecardName = scorecardName;
    }

    public String getSummary() {
        return _summary;
    }

    public void setSummary(String summary) {
        this._summary = summary;
    }

    public int getTo_Be_Deleted() {
        return _to_Be_Deleted;
    }

    public void setTo_Be_Deleted(int to_Be_Deleted) {
        this._to_Be_Deleted = to_Be_Deleted;
    }

    /**
     * Maps the owner OID to its principal node through AccessControlUtil. A WBPMCommandException
     * is printed and rethrown as SecurityException, with the cause attached.
     */
    public StructureNode getStrucutureNode() throws SecurityException {
        StructureNode node = null;
        try {
            node = AccessControlUtil.getPrincipal(this.getOwner_OID());
        } catch (WBPMCommandException e) {
            e.printStackTrace();
            throw new SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, e);
        }
        return node;
    }

    /**
     * A scorecard is a root in the access-control tree: any non-null token yields null, and a null
     * token is rejected with the access error.
     */
    public WACResource getParent(Token securityToken) throws SecurityException {
        if (securityToken != null) {
            return null;
        } else {
            throw new SecurityException(BasicCommandMessages.BSEACL_ACESS_ERROR_0);
        }
    }

    /**
     * Loads the objectives whose scorecard OID equals this object's OID, using the objective home
     * from ResourceHomeFactory. A null token throws before any lookup. A DataBackendException is
     * wrapped in SecurityException, so the signature carries no data-layer exception.
     */
    public List getChildren(Token securityToken) throws SecurityException {
        List result = null;
        if (securityToken != null) {
            BPMObjectID id = getObjectID();
            BPMObjectivePersister persister = BPMObjectivePersister.INSTANCE;
            BPMObjectiveHome rh = (BPMObjectiveHome) ResourceHomeFactory
                    .getResourceHome(BPMObjectiveHome.class, null);
            try {
                result = rh.findByScorecard_OID(id);
            } catch (DataBackendException e) {
                e.printStackTrace();
                throw new SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, e);
            }
        } else {
            throw new SecurityException(BasicCommandMessages.BSEACL_ACESS_ERROR_0);
        }
        return result;
    }

    public BPMResourceType getResourceType() {

        return BPMResourceType.SCORECARD;
    }
}
