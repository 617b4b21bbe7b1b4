/*
 * Holds one objective or initiative as a persistent resource whose fields are loaded and saved by
 * BPMObjectivePersister. Most members are simple accessors for column values, and most numeric
 * fields start at the -1 sentinel. The type field decides two things: whether getResourceType
 * reports an objective or an objective initiative, and whether store re-keys the object ID after
 * saving. For access control, getParent and getStrucutureNode both look up the owning scorecard
 * through the scorecard home, so both need _scorecard_OID to be set first.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.SecurityException;
import com.ibm.lwp.bpm.security.StructureNode;
import com.ibm.lwp.bpm.security.Token;
import com.ibm.lwp.bpm.security.WACResource;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMObjectiveImpl extends BPMResourceImpl implements BPMObjective
{
    /**
     * Marks an int or long field that has not been set; it is the starting value for most numeric
     * fields.
     */
    private static final int NULLVALUE = -1;

    /**
     * Deletion flag; findByTO_BE_DELETED in the home selects objectives by this value.
     */
    private int _to_Be_Deleted = NULLVALUE;

    /**
     * Links this objective to its scorecard; both security lookups below find the scorecard
     * through this ID.
     */
    private BPMObjectID _scorecard_OID = null;

    private BPMObjectID _perspective_OID = null;

    private BPMObjectID _dataSource_Instance_OID = null;

    private int _value_Type = NULLVALUE;

    private int _rollUp_Type = NULLVALUE;

    private String _name = null;

    private String _summary = null;

    /**
     * Starts at 0 rather than the -1 sentinel, so an unset mark cannot be told apart from a stored
     * 0.
     */
    private int _mark = 0;

    /**
     * Starts at -1.0 as a double; an unset actual cannot be told apart from a real reading of -1.
     */
    private double _actual = -1;

    private long _actionTime = NULLVALUE;

    // last alerted trend
    private int _last_Alerted_Trend = NULLVALUE;

    // last alerted status
    private int _last_Alerted_Status = NULLVALUE;

    private int _milestone = NULLVALUE;

    /**
     * This is a long even though _milestone is an int, and it starts at -1.
     */
    private long _last_Alerted_MileStone = NULLVALUE;

    private long _start_Time = NULLVALUE;

    private long _completion_Time = NULLVALUE;

    /**
     * When it equals INIT_TYPE this objective behaves as an initiative; the -1 start value makes
     * it a plain objective.
     */
    private int _type = NULLVALUE;

    /**
     * Type code for an initiative; getResourceType and store both check for it.
     */
    private static final int INIT_TYPE = 2;

    private int _status = NULLVALUE;

    private int _trend = NULLVALUE;

    /**
     * Not assigned in this class except through its setter, so it stays null until a caller sets
     * it.
     */
    private BPMMeasurement _nearestBestMilestone = null;

    /**
     * The setter keeps the list reference it is given and the getter returns that same reference,
     * so callers share one list.
     */
    private List _recentObjectiveValueList = null;

    private int _has_Target = NULLVALUE;

    private int _state = NULLVALUE;

    public BPMObjectiveImpl(BPMObjectivePersister persister)
    {
        super(persister);
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getObjectiveID()
     */
    public BPMObjectID getObjectiveID()
    {
        return getObjectID();
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getTo_Be_Deleted()
     */
    public int getTo_Be_Deleted()
    {
        return _to_Be_Deleted;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setTo_Be_Deleted(int)
     */
    public void setTo_Be_Deleted(int to_Be_Deleted)
    {
        _to_Be_Deleted = to_Be_Deleted;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getScorecard_OID()
     */
    public BPMObjectID getScorecard_OID()
    {
        return _scorecard_OID;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setScorecard_OID(com.ibm.lwp.bpm.base.BPMObjectID)
     */
    public void setScorecard_OID(BPMObjectID scorecard_OID)
    {
        _scorecard_OID = scorecard_OID;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getPerspective_OID()
     */
    public BPMObjectID getPerspective_OID()
    {
        return _perspective_OID;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setPerspective_OID(com.ibm.lwp.bpm.base.BPMObjectID)
     */
    public void setPerspective_OID(BPMObjectID perspective_OID)
    {
        _perspective_OID = perspective_OID;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getDataSource_Instance_OID()
     */
    public BPMObjectID getDataSource_Instance_OID()
    {
        return _dataSource_Instance_OID;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setDataSource_Instance_OID(com.ibm.lwp.bpm.base.BPMObjectID)
     */
    public void setDataSource_Instance_OID(BPMObjectID dataSource_Instance_OID)
    {
        _dataSource_Instance_OID = dataSource_Instance_OID;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getValue_Type()
     */
    public int getValue_Type()
    {
        return _value_Type;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setValue_Type(int)
     */
    public void setValue_Type(int value_Type)
    {
        _value_Type = value_Type;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getRollUp_Type()
     */
    public int getRollUp_Type()
    {
        return _rollUp_Type;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setRollUp_Type(int)
     */
    public void setRollUp_Type(int rollUp_Type)
    {
        _rollUp_Type = rollUp_Type;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getName()
     */
    public String getName()
    {
        return _name;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setName(java.lang.String)
     */
    public void setName(String name)
    {
        _name = name;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getSummary()
     */
    public String getSummary()
    {
        return _summary;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setSummary(java.lang.String)
     */
    public void setSummary(String description)
    {
        _summary = description;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getMark()
     */
    public int getMark()
    {
        return _mark;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setMark(int)
     */
    public void setMark(int mark)
    {
        _mark = mark;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getActual()
     */
    public double getActual()
    {
        return _actual;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setActual(double)
     */
    public void setActual(double actual)
    {
        _actual = actual;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getActionTime()
     */
    public long getActionTime()
    {
        return _actionTime;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setActionTime(long)
     */
    public void setActionTime(long actionTime)
    {
        _actionTime = actionTime;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getLast_Alerted_Trend()
     */
    public int getLast_Alerted_Trend()
    {
        return _last_Alerted_Trend;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setLast_Alerted_Trend(int)
     */
    public void setLast_Alerted_Trend(int last_Alerted_Tirend)
    {
        // The parameter name is spelled as written; it sets the last alerted trend.
        _last_Alerted_Trend = last_Alerted_Tirend;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getLast_Alerted_Status()
     */
    public int getLast_Alerted_Status()
    {
        return _last_Alerted_Status;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setLast_Alerted_Status(int)
     */
    public void setLast_Alerted_Status(int last_Alerted_Status)
    {
        _last_Alerted_Status = last_Alerted_Status;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getMilestone()
     */
    public int getMilestone()
    {
        return _milestone;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setMilestone(int)
     */
    public void setMilestone(int milestone)
    {
        _milestone = milestone;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getLast_Alerted_MileStone()
     */
    public long getLast_Alerted_MileStone()
    {
        return _last_Alerted_MileStone;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setLast_Alerted_MileStone(long)
     */
    public void setLast_Alerted_MileStone(long last_Alerted_MileStone)
    {
        _last_Alerted_MileStone = last_Alerted_MileStone;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getStart_Time()
     */
    public long getStart_Time()
    {
        return _start_Time;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setStart_Time(long)
     */
    public void setStart_Time(long start_Time)
    {
        _start_Time = start_Time;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getCompletion_Time()
     */
    public long getCompletion_Time()
    {
        return _completion_Time;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setCompletion_Time(long)
     */
    public void setCompletion_Time(long completion_Time)
    {
        _completion_Time = completion_Time;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getType()
     */
    public int getType()
    {
        return _type;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setType(int)
     */
    public void setType(int type)
    {
        _type = type;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getStatus()
     */
    public int getStatus()
    {
        return _status;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setStatus(int)
     */
    public void setStatus(int status)
    {
        this._status = status;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getTrend()
     */
    public int getTrend()
    {
        return _trend;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setTrend(int)
     */
    public void setTrend(int trend)
    {
        this._trend = trend;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getNearestAndBestMilestone()
     */
    public BPMMeasurement getNearestAndBestMilestone()
    {
        return _nearestBestMilestone;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setNearestAndBestMilestone(com.ibm.lwp.bpm.objects.BPMMeasurement)
     */
    public void setNearestAndBestMilestone(BPMMeasurement measurement)
    {
        _nearestBestMilestone = measurement;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#getRecentObjectiveValues()
     */
    public List getRecentObjectiveValues()
    {
        return _recentObjectiveValueList;
    }

    /* (non-Javadoc)
     * @see com.ibm.lwp.bpm.objects.BPMObjective#setRecentObjectiveValues(java.util.List)
     */
    public void setRecentObjectiveValues(List list)
    {
        _recentObjectiveValueList = list;
    }

    /**
     * Finds the owning scorecard and returns the access-control principal for that scorecard's
     * owner. Both kinds of lookup failure are printed and then rethrown as a SecurityException
     * carrying the cause of the caught exception.
     */
    public StructureNode getStrucutureNode() throws SecurityException {
        BPMScorecard scorecard = null;
        StructureNode structureNode = null;
        BPMObjectID scorecardObjectID = getScorecard_OID();
        BPMScorecardPersister scorecardPersister = BPMScorecardPersister.INSTANCE;
        // The home comes from the factory with a null second argument, on each call.
        BPMScorecardHome scorecardHome = (BPMScorecardHome) ResourceHomeFactory
                .getResourceHome(BPMScorecardHome.class, null);
        try {
            scorecard = (BPMScorecard) scorecardHome.find(scorecardObjectID);
            // A null result from find would make the getOwner_OID call throw NullPointerException,
            // which neither catch block handles.
            structureNode = AccessControlUtil.getPrincipal(scorecard.getOwner_OID());
            return structureNode;
        } catch (DataBackendException dbe) {
            dbe.printStackTrace();
            throw new SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0,
                    dbe.getCause());
        } catch (WBPMCommandException dbe) {
            dbe.printStackTrace();
            throw new SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0,
                    dbe.getCause());
        }
    }

    /**
     * Rejects a null token and then returns the owning scorecard as this resource's parent in the
     * access-control tree.
     */
    public WACResource getParent(Token token) throws SecurityException {
        if (token == null) {
            throw new SecurityException(BasicCommandMessages.BSEACL_ACESS_ERROR_0);
        }

        // Target: return objective scorecard
        BPMScorecard scorecard = null;
        BPMObjectID scorecardObjectID = getScorecard_OID();
        BPMScorecardPersister scorecardPersister = BPMScorecardPersister.INSTANCE;
        BPMScorecardHome scorecardHome = (BPMScorecardHome) ResourceHomeFactory
                .getResourceHome(BPMScorecardHome.class, null);
        // Only DataBackendException is caught here, and it is not printed; its cause is wrapped in
        // a SecurityException.
        try {
            scorecard = (BPMScorecard) scorecardHome.find(scorecardObjectID);
            return scorecard;
        } catch (DataBackendException dbe) {
            throw new SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0,
                    dbe.getCause());
        }
    }

    /**
     * After the token check this always returns null, so callers walking the tree must treat null
     * as meaning there are no children.
     */
    public List getChildren(Token token) throws SecurityException {
        if (token == null) {
            throw new SecurityException(BasicCommandMessages.BSEACL_ACESS_ERROR_0);
        }
        return null;
    }

    /**
     * With _type equal to 2 this returns OBJECTIVEINITIATIVE; for any other value, including the
     * unset -1, it returns OBJECTIVE.
     */
    public BPMResourceType getResourceType()
    {
        if (_type == INIT_TYPE)
        {
            return BPMResourceType.OBJECTIVEINITIATIVE;
        }
        return BPMResourceType.OBJECTIVE;
    }

    public int getHas_Target()
    {
        return this._has_Target;
    }

    public void setHas_Target(int has_Target)
    {
        this._has_Target = has_Target;
    }

    public int getState()
    {
        return this._state;
    }

    public void setState(int state)
    {
        this._state = state;
    }

    public void store() throws DataBackendException, ConcurrentModificationException
    {
        super.store();
        // an initiative gets its object ID re-keyed with the objective initiative resource type
        if (this.getType() == BPMObjectiveImpl.INIT_TYPE)
        {
            // The numeric part of the current ID is kept and wrapped again under the initiative
            // type; for example, a stored number of 42 becomes an OBJECTIVEINITIATIVE ID with
            // number 42. This runs after super.store, so the saving step itself uses the unchanged
            // ID.
            long aLong = BPMDBUtil.oidToLong(getObjectID());
            setObjectID(BPMDBUtil.longToOid(BPMResourceType.OBJECTIVEINITIATIVE, aLong));
        }
    }
}
