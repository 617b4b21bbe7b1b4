/*
 * Copies a source objective or initiative onto one or more receiving scorecards, or under one
 * receiving objective, and creates a new objective at each destination that links back to the
 * source. Before a single datastore transaction opens, toExecute reads the source's status zones,
 * its targets (scaled to the requested end value) and its web resources. push then reuses those
 * same lists for every destination. For each destination it checks push permissions, adds the
 * objective, copies targets, zones, web resources and categories, adds linkages and sends alerts.
 * Instance fields carry the parameters, the computed target line, the reverse-zone flag and the
 * created objectives between these steps.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.AlertUtils;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.base.util.BPMObjectiveUtils;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.WACResource;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

/**
 * A caller sets parameters through the setters, may ask isReadyToCallExecute, and then runs
 * execute. Afterwards the created objectives are read through getStaffObjective and
 * getStaffObjectives. reset returns every parameter and flag to its default so the same instance
 * can be reused for another push.
 */
public class PushDownObjectiveCommand
    extends AbstractModifyBaseCommand
{
  
  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-S28, " + 
      "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
      "ADP Schedule Contract with IBM Corp.";
  
  private static final Logger trcLog = LogManager.getLogManager().getLogger( PushDownObjectiveCommand.class );

  //-------------------------------------------------------------------------------------------------------------------
  // Command Parameters
  /*
    objective_OID           ObjectID        Required        the source objective OID
    receiving_Scorecard_OID ObjectID        Required        the target scorecard OID (or receiving_Objective_OID)
    rollup_Type             Integer         Optional        roll up type
    
    start_Value       double          Optional        start value for the receiving objective
    end_Value         double          Required        end value for the receiving objective
    weight            double          Optional        weight the source objective has on the receiving one
    name            String          Required        name for the pushdown objective
    summary           String          Optional        summary for the pushdown objective
    generateTargets     boolean         Optional        Indicate the pushdown objective to be generated targets or not
  */
  //-------------------------------------------------------------------------------------------------------------------

  // the source objective OID
  private BPMObjectID _objective_OID                      = null;
  // the target scorecard OID list
  private List _receiving_Scorecard_OIDs                = null;
  /**
   * This is the alternative destination to the scorecard list. existInvalidParameters rejects
   * setting both, and when this is set the source objective must be an initiative.
   */
  private BPMObjectID _receiving_Objective_OID            = null; 
  // weight the source objective has on the receiving one
  private double _weight                              = 100d;
  /**
   * toExecute forces this to 0 when setStart_Value was never called. Otherwise it only appears in
   * the entry trace of internalExecute.
   */
  private double _start_Value;
  /**
   * The Short.MIN_VALUE default is only a placeholder, because whether the value is given is
   * judged by _endValueIsSet. generateTargets uses it as the scaling goal, and makeBooleanStatus
   * compares it with 0.
   */
  private double _end_Value                           = Short.MIN_VALUE;
  /**
   * This is the lower bound of the target query window, 0 when unset. When set, it also becomes
   * the new objective's start time and its last alerted milestone.
   */
  private long _objective_start_Time                 = 0;
  /**
   * When set, this time is stamped on every new linkage; otherwise addLinkage uses the current
   * time.
   */
  private long _linkage_start_Time                   = 0;
  // the pushdown objective completion time
  private long _completion_Time                               = Long.MAX_VALUE;
  // roll up type
  private int _rollUp_Type                          = Short.MIN_VALUE;
  // name for the pushdown objective
  private String _name                                            = null;
  private String _summary                                         = null;
  /**
   * When true, targets are scaled and copied and status zones are copied. When false, the new
   * objective is flagged HAS_TARGETS_NO and gets only web resources, links, categories and alerts.
   */
  private boolean _generateTargets                                  = true;

  //The Objective has been pushed down to the staff level objective.
  private BPMObjective _staff_Objective                    = null;
  /**
   * Holds one entry per destination in push order. It is created once in the constructor and
   * emptied by reset, so getStaffObjectives hands out the same list instance across runs.
   */
  private List _staff_Objectives                           = null;
  /**
   * When true, push asks BPMObjectiveUtils for a name unique on the destination scorecard, cut to
   * AddBPMObjectiveCommand.MAX_NAME_LENGTH. When false, the given name is used as is, and a clash
   * makes AddBPMObjectiveCommand throw DUPLICATE_NAME_ON_SCORECARD_2.
   */
  private boolean _allowRename                                      = true;
  /**
   * Index into the per-ordinal target lists whose values set the scaling base. It is either
   * supplied by the caller or overwritten by computeRealTargetLine in toExecute when targets are
   * generated.
   */
  private int _realTargetLine                               = 0;
  /**
   * generateTargets sets this when the scaling ratio is negative, and push reads it to flip zone
   * colours in dupStatus. Only reset clears it, so it stays true on a later run of the same
   * instance without a reset.
   */
  private boolean _reverse_zones                                    = false;

  /**
   * Each IsSet flag records that its setter ran, so an explicit value can be told apart from a
   * default. reset clears all of them.
   */
  private boolean _startValueIsSet = false;
  private boolean _endValueIsSet = false;
  private boolean _objectiveStartTimeIsSet = false;
  private boolean _linkageStartTimeIsSet = false;
  private boolean _completionTimeIsSet = false;
  private boolean _rollupTypeIsSet = false;
  private boolean _realTargetLineIsSet = false;

  // linkage types
  private static int O_O = 1;
  private static int I_I = 2;
  /**
   * I_S links a pushed initiative to its receiving scorecard, and I_O links it to its receiving
   * objective. addLinkage gives both weight 0, while O_O and I_I links get _weight.
   */
  private static int I_S = 4;
  private static int I_O = 3;

  
  /**
   * Default Constructor
   */
  public PushDownObjectiveCommand()
  {
    // The list is allocated only here. reset clears it rather than replacing it, so this
    // allocation must exist before any reset call.
    _staff_Objectives = new ArrayList();
  }
  

  /**
   * @see AbstractBaseCommand#internalExecute()
   */
  protected void internalExecute() throws WBPMCommandException, DataBackendException, ConcurrentModificationException
  {
    // The string of receiving scorecard OIDs is built only when level 110 tracing is on, so the
    // loop costs nothing otherwise.
    if ( trcLog.isLogging(110) )
    {
      String principalListStr = null;
      if (_receiving_Scorecard_OIDs != null)
      {
        for (int ii=0; ii<_receiving_Scorecard_OIDs.size();ii++)
        {
          BPMObjectID tempID = (BPMObjectID)(_receiving_Scorecard_OIDs.get(ii));
          principalListStr = new StringBuffer().append(principalListStr).append(BPMUtils.getBPMObjectIdLong( tempID )).append(", ").toString();
        }
      }
      trcLog.entry(110,
                   "internalExecute()",
                   new Object[] { "objective_OID", _objective_OID,
                                  "startValue", String.valueOf(_start_Value),
                                  "suggestedTarget", String.valueOf(_end_Value),
                                  "objectiveStartTime", String.valueOf(_objective_start_Time),
                                  "linkageStartTime", String.valueOf(_linkage_start_Time),
                                  "completionTime", String.valueOf(_completion_Time),
                                  "_receiving_Scorecard_OIDs",principalListStr,
                                  "receiving_Objective_OID", BPMUtils.getBPMObjectIdLong( _receiving_Objective_OID )});
    }

    toExecute();
    // commandStatus becomes 1 only after toExecute returns normally. Any exception leaves it
    // unchanged and propagates to the caller.
    commandStatus = 1;
    

    if ( trcLog.isLogging(110) )
        trcLog.exit(110, "internalExecute()",
                    new Integer( commandStatus ) );

  }

  /**
   * Tells the caller if this command has enough information to safely call 
   * execute().  If anything is missing and execution cannot take place, it returns false.
   */
  public boolean isReadyToCallExecute()
  {
    // The || short-circuits: when a required parameter is missing, existInvalidParameters does not
    // run, so its messages and its datastore lookup of the source objective are skipped. Both
    // checks record their findings through addMissingParameter and addInvalidParameter.
    return !(existMissingParameters() || existInvalidParameters());    
  }
  
  /**
   * Every check runs instead of stopping at the first, so all missing names are recorded in one
   * pass. A destination counts as given when either the scorecard list or the receiving objective
   * is non-null, even if the list is empty.
   */
  private boolean existMissingParameters()
  {
    boolean bMissing = false;
    //check the required parameters
    if (_objective_OID == null) 
    {
      addMissingParameter( "ObjectID" );
      bMissing = true;
    }
    //Either the receiving scorecards or the receiving objective must be set.
    if (_receiving_Scorecard_OIDs == null && 
        _receiving_Objective_OID == null)
    {
      addMissingParameter( "Receiving Scorecards OIDs or Receiving Objective OID" );
      bMissing = true;
    }
    if (_name == null )
    {
      addMissingParameter( "name" );
      bMissing = true;
    }
    // The end value is judged by its flag, since any double, the Short.MIN_VALUE default included,
    // could be a real caller value.
    if (!_endValueIsSet)
    {
      addMissingParameter("Suggested Target (end value)");
      bMissing = true;
    }
    return bMissing;
  }
  
  /**
   * Checks the roll-up type against the seven BPMObjective roll-up constants and accepts the
   * Short.MIN_VALUE sentinel. It rejects having both destinations at once and an explicit negative
   * target line. When a receiving objective is given, it also loads the source objective from the
   * datastore.
   */
  private boolean existInvalidParameters()
  {
    boolean bInvalid = false;
    if ( (_rollUp_Type != Short.MIN_VALUE ) && 
        (_rollUp_Type !=  BPMObjective.ROLLUP_TYPE_MINIMUM ) &&
            ( _rollUp_Type !=   BPMObjective.ROLLUP_TYPE_AVERAGE) &&
             (_rollUp_Type !=  BPMObjective.ROLLUP_TYPE_ADDITIVE)&&
              (_rollUp_Type !=  BPMObjective.ROLLUP_TYPE_WEIGHTED )&&
            (_rollUp_Type !=  BPMObjective.ROLLUP_TYPE_MANUAL )&&  
            (_rollUp_Type !=  BPMObjective.ROLLUP_TYPE_MAXIMUM )&&  
            (_rollUp_Type !=  BPMObjective.ROLLUP_TYPE_EXTERNAL ))  
    {
      addInvalidParameter( "rollup_type" );
      bInvalid = true;
    }
    if (_receiving_Scorecard_OIDs != null && _receiving_Objective_OID != null )
    {
      addInvalidParameter( "Receiving Scorecards and Receiving Objective are both not null, cannot set both." );
      bInvalid = true;
    }
    if (_realTargetLineIsSet && _realTargetLine < 0)
    {
      addInvalidParameter( "realTargetLine must be greater than zero" );
      bInvalid = true;
    }
    // When pushing to an objective, the objective named by _objective_OID must be an initiative. A
    // lookup that throws WBPMCommandException is recorded as an invalid parameter and not
    // rethrown.
    if (_receiving_Objective_OID != null)
    {
      try
      {
        BPMObjective obj = BPMUtils.findObjectiveByID( getUser(), _objective_OID );
        // only an initiative can be pushed to an objective
        if (obj.getType() != BPMObjective.TYPE_INITIATIVE)
        {
          addInvalidParameter( "Cannot push objective to an objective - only can push initiative to objective." );
          bInvalid = true;
        }
      }
      catch(WBPMCommandException e)
      {
        addInvalidParameter( "Receiving objective/initiative does not exist." );
        bInvalid = true;
      }
    }
    return bInvalid;
  }

  // implement push-down
  private void toExecute() throws WBPMCommandException, DataBackendException, ConcurrentModificationException
  {
    if ( trcLog.isLogging(111) )
      trcLog.entry(111, "toExecute");

    if (!_startValueIsSet)
      _start_Value = 0d;

    // The source objective, its zones, its scaled targets and its web resources are read once
    // here, outside the transaction, and the same lists go to push for every destination.
    // computeRealTargetLine must run before generateTargets, because generateTargets reads
    // _realTargetLine.
    BPMObjective mgrObjective = BPMUtils.findObjectiveByID( getUser(), _objective_OID );
    List allTargets = null;
    List mgrStatusList = null;
    
    if ( _generateTargets )
    {
      mgrStatusList = queryStatus( _objective_OID );
      _realTargetLine = computeRealTargetLine(mgrStatusList);
      allTargets = generateTargets( mgrObjective );
    }
    List mgrWebResourceList = queryWebresourcesByObjectiveOid( getUser(), _objective_OID );
    WBPMCommandException tmpException = null;
    DataBackendException dbEx = null;
    
    // All writes for every destination share this one transaction. A failure on any destination
    // therefore undoes the objectives already added for earlier destinations in the same run.
    BPMTransaction localTx = BPMDataStore.getTransaction();
    localTx.begin();
    
    try
    {
      if (_receiving_Scorecard_OIDs != null)
      {
        if ( trcLog.isLogging(111) )
          trcLog.text(111, "toExecute",new StringBuffer().append("PSCMD: Receiving scorecard oid size: ").append(_receiving_Scorecard_OIDs.size()).toString()); 
        // Each list OID is loaded to get its scorecard ID, which becomes the destination of the
        // new objective and the target of the I_S link. The list OID itself is passed as
        // receiving_Principal_OID, which makes push take the I_S branch. A failed lookup or
        // permission check throws and ends the loop.
        for (int ii = 0; ii<_receiving_Scorecard_OIDs.size();ii++)
        {
          BPMObjectID tmpScorecardOID = (BPMObjectID)(_receiving_Scorecard_OIDs.get(ii));
          if ( trcLog.isLogging(111) )
            trcLog.text(111, "toExecute",new StringBuffer().append("PSCMD: Will push to receiving scorecard oid:").append(BPMUtils.getBPMObjectIdLong(tmpScorecardOID)).toString());
          BPMScorecard tmpScorecard = ScorecardUtils.findScorecardByScorecardOID(getUser(),tmpScorecardOID);
          BPMObjectID tmpPrincipalOID = tmpScorecard.getScorecardID();
          if ( trcLog.isLogging(111) )
              trcLog.text(111, "toExecute",new StringBuffer().append("PSCMD: Will push to receiving scorecard oid:").append(BPMUtils.getBPMObjectIdLong( tmpPrincipalOID) ).toString());
          
          WACResource tmpPrincipalResource = tmpScorecard;
          accessControl(mgrObjective,tmpPrincipalResource);
          if ( trcLog.isLogging(111) )
            trcLog.text(111, "toExecute",new StringBuffer().append("PSCMD: Push to scorecard ")
                        .append(BPMUtils.getBPMObjectIdLong( tmpPrincipalOID)).append(" for principal ")
                        .append(BPMUtils.getBPMObjectIdLong(tmpScorecard.getOwner_OID())).toString());
          push(tmpScorecardOID,null,tmpPrincipalOID,tmpPrincipalResource, mgrObjective, allTargets,
              mgrStatusList,mgrWebResourceList, mgrObjective.getPerspective_OID());
          
          
        }
      }//end if scorecard != null
      else
      {
        // For a receiving objective, the new objective goes onto that objective's scorecard and
        // perspective. receiving_Principal_OID is null here, so push adds an I_O link instead of
        // I_S.
        BPMObjective tmpObjective = BPMUtils.findObjectiveByID( getUser(), _receiving_Objective_OID );
        BPMObjectID tmpPerspectiveOID = tmpObjective.getPerspective_OID();
        BPMObjectID tmpScorecardOID = tmpObjective.getScorecard_OID();
        WACResource tmpObjectiveResource = tmpObjective;
        accessControl(mgrObjective,tmpObjectiveResource);
        push(null,_receiving_Objective_OID,tmpScorecardOID,tmpObjectiveResource, mgrObjective, allTargets,
            mgrStatusList,mgrWebResourceList,tmpPerspectiveOID);
      }
      
    }
    catch (WBPMCommandException e)
    {
      // Cached targets are dropped for the objective whose rows are about to be rolled back. Only
      // _staff_Objective, the most recently created objective, is passed to the cache manager.
      if (_staff_Objective!= null && _staff_Objective.getObjectID() != null)
        TargetsCacheManager.getInstance().removeTargetsForAnObjective(_staff_Objective.getObjectID());
      
      // The rollback is marked before rethrowing; the commit in the finally block then rolls
      // the transaction back.
      localTx.setRollbackOnly();
      throw e;
    }
    catch (DataBackendException e)
    {
      if (_staff_Objective!= null && _staff_Objective.getObjectID() != null)
        TargetsCacheManager.getInstance().removeTargetsForAnObjective(_staff_Objective.getObjectID());
      localTx.setRollbackOnly();
      throw e;
    }
    catch (ConcurrentModificationException e)
    {
      if (_staff_Objective!= null && _staff_Objective.getObjectID() != null)
        TargetsCacheManager.getInstance().removeTargetsForAnObjective(_staff_Objective.getObjectID());
      localTx.setRollbackOnly();
      throw e;
    }
    catch (RuntimeException e)
    {
      // A RuntimeException also marks the transaction for rollback, but it leaves the targets
      // cache as it is.
      localTx.setRollbackOnly();
      throw e;
    }
    finally
    {
      // On the normal path this commit makes every push of the run permanent at once.
      localTx.commit();
    }

    if ( trcLog.isLogging(111) )
      trcLog.exit(111, "toExecute");
  }


  

  //find the ordinal used as the base for computing the subordinate targets
  private int computeRealTargetLine(List current)
    throws WBPMCommandException
  {
    // Without an explicit line, the statuses are scanned in list order for the first colour 2 at a
    // position above 0, and the position just before it is returned. Example: colours [0, 1, 2]
    // return 1, and [2, 0, 2] skip the green at 0 and return 1. When no green follows position 0,
    // the result is 0.
    int retVal = 0;

    //caller is telling us where to place the leaf level target zones
    if ( this._realTargetLineIsSet )
    {
      if ( trcLog.isLogging(111) )
        trcLog.text(111, "computeRealTargetLine",new StringBuffer().append("PSCMD: Caller selected ordial ").append(_realTargetLine).append(" as the base for computing subordinate targets.").toString());
      // An explicit value is returned as given. generateTargets later checks it against the number
      // of ordinal lists.
      retVal = _realTargetLine;
    }
    else //we are computing the line instead of the caller
    {
      // Zones are required only on this computed path. With an explicit target line, an empty
      // status list passes here.
      if ( current == null || current.size() < 1 )
        throw HandleCommandExceptions.handleException(this,BasicCommandMessages.NO_ZONES_DEFINED_1,
                                                      new Object[] {BPMUtils.getBPMObjectIdLong(_objective_OID)});
      
      for (int ii = 0; ii < current.size(); ii++)
      {
        BPMObjectiveStatus status = (BPMObjectiveStatus)current.get(ii);
        int color = status.getStatus_Color();
        // green zone
        if ( color == 2 )
        {
          if ( trcLog.isLogging(111) )
            trcLog.text(111, "computeRealTargetLine",new StringBuffer().append("PSCMD: pick ordinal, found Green zone ").append(ii).toString()); 

          if (ii != 0)
          {
            return ii -1;
          }
        }
      }
    }
    
    return retVal;
    
  }
  
  //implement push-down onto one staff.
  private void push(BPMObjectID receiving_Principal_OID,BPMObjectID receiving_Objective_OID, BPMObjectID scorecardOID, WACResource parentScorecard,
                    BPMObjective mgrObjective, List allTargets, List mgrStatusList,List mgrWebResourceList,BPMObjectID perspectiveOID)
                        throws WBPMCommandException,DataBackendException, ConcurrentModificationException
  {
    if ( trcLog.isLogging(111) )
      trcLog.entry(111, "push");
    // The flag turns true only when the destination scorecard has a non-blank name. It decides
    // whether the scorecard's owners each get an alert.
    boolean isScorecardNameFnd = false;
    //Push down the staff objective.
    AddBPMObjectiveCommand addObjCmd = new AddBPMObjectiveCommand();
    // ACL checks inside the add are bypassed. Permission for this source and destination was
    // already checked by accessControl in toExecute before push was called.
    addObjCmd.set_Bypass_ACL(new Token(), true);
    addObjCmd.setUser( getUser() );
    addObjCmd.setTo_Be_Deleted(mgrObjective.getTo_Be_Deleted());
    addObjCmd.setScorecard_OID(scorecardOID);
    addObjCmd.setPerspective_OID( perspectiveOID);
    addObjCmd.setValue_Type( mgrObjective.getValue_Type());
    // Without an explicit roll-up type, the new objective uses manual roll-up rather than the
    // source's roll-up type.
    if (!_rollupTypeIsSet)
    {
      addObjCmd.setRollUp_Type(BPMObjective.ROLLUP_TYPE_MANUAL);
    }
    else
    {
      addObjCmd.setRollUp_Type(_rollUp_Type);
    }
    // The objective start time also seeds the last alerted milestone. Start and completion times
    // are passed to the add command only when their setters ran.
    if (_objectiveStartTimeIsSet)
    {
      addObjCmd.setStart_Time(_objective_start_Time);
      addObjCmd.setLastAlertedMilestone(_objective_start_Time);
    }
    if (_completionTimeIsSet)
    {
      addObjCmd.setCompletion_Time( _completion_Time );
    }
    addObjCmd.setMilestone( mgrObjective.getMilestone() );
    addObjCmd.setSummary( _summary );

    //push the objective type
    addObjCmd.setType(mgrObjective.getType());
    // HAS_TARGETS_YES or HAS_TARGETS_NO follows _generateTargets, matching whether targets and
    // zones are copied below.
    int _hasTargets = BPMObjective.HAS_TARGETS_NO;
    if (_generateTargets)
        _hasTargets = BPMObjective.HAS_TARGETS_YES;
    addObjCmd.setHasTargets( _hasTargets );

    String pushDownObjName = _name;
    // getUniqueName runs against each destination scorecard separately, so different destinations
    // can end up with different names.
    if ( _allowRename )
      pushDownObjName = BPMObjectiveUtils.getUniqueName( getUser(), scorecardOID, _name, AddBPMObjectiveCommand.MAX_NAME_LENGTH, true );

    addObjCmd.setName( pushDownObjName );
    try
    {
      addObjCmd.execute();
    }
    catch ( WBPMCommandException e )
    {
      // A duplicate name is only traced here. Every WBPMCommandException is rethrown, which makes
      // toExecute roll back the whole transaction.
      if ( e.getMessageCode() == BasicCommandMessages.DUPLICATE_NAME_ON_SCORECARD_2 )
      {
        if ( trcLog.isLogging(111) )
          trcLog.text(111, "push",new StringBuffer().append("PSCMD Error: Execution name (")
                      .append(_name).append(") already exists on ").append(BPMUtils.getBPMObjectIdLong(scorecardOID)).toString());
      }
      throw e;
    }

    // _staff_Objective is overwritten for each destination, so after a multi-scorecard push it
    // holds the last objective while _staff_Objectives holds all of them.
    _staff_Objective = addObjCmd.getObjective();
    _staff_Objectives.add(_staff_Objective); 

    //has Targets
    if ( _generateTargets )
    {
      // allTargets was scaled once in generateTargets and is copied unchanged to every
      // destination.
      if ( allTargets != null && allTargets.size() > 0 )
      {
        addTargets( getUser(), allTargets, _staff_Objective.getObjectiveID());
      }

      // boolean value type
      if (mgrObjective.getValue_Type() == BPMObjective.VALUE_TYPE_BOOLEAN )
      {
        makeBooleanStatus(getUser(), _end_Value, _staff_Objective.getObjectiveID() );
      }
      else
      {
        dupStatus(getUser(), mgrStatusList,_staff_Objective.getObjectiveID() ,_reverse_zones);
      }
    }

    //Push down Webresources
    dupWebresources( getUser(), mgrWebResourceList,_staff_Objective.getObjectiveID() );

    // add linkages
    if (mgrObjective.getType() == BPMObjective.TYPE_OBJECTIVE)
    {
      if ( trcLog.isLogging(111) )
        trcLog.text(111, "push",new StringBuffer().append("PSCMD: Add O_O link from ")
                    .append(BPMUtils.getBPMObjectIdLong(_staff_Objective.getObjectiveID())).append(" to ")
                    .append(BPMUtils.getBPMObjectIdLong(mgrObjective.getObjectiveID())).toString());

      addLinkage( mgrObjective.getObjectiveID(), _staff_Objective.getObjectiveID(), O_O);
    }
    else if (mgrObjective.getType()== BPMObjective.TYPE_INITIATIVE)
    {
      if ( trcLog.isLogging(111) )
        trcLog.text(111, "push",new StringBuffer().append("PSCMD: Add I_I link from ")
                    .append(BPMUtils.getBPMObjectIdLong(_staff_Objective.getObjectiveID())).append(" to ")
                    .append(BPMUtils.getBPMObjectIdLong(mgrObjective.getObjectiveID())).toString());

      addLinkage( mgrObjective.getObjectiveID(), _staff_Objective.getObjectiveID(), I_I);
    }
    // Initiatives get a second, unweighted link to where they landed: the scorecard when pushed by
    // scorecard list, or otherwise the receiving objective.
    if (mgrObjective.getType() == BPMObjective.TYPE_INITIATIVE)
    {
      if (receiving_Principal_OID != null)
      {
          // target
        if ( trcLog.isLogging(111) )
          trcLog.text(111, "push",new StringBuffer().append("PSCMD: Add I_S link from ")
                      .append(BPMUtils.getBPMObjectIdLong(_staff_Objective.getObjectiveID())).append(" to ")
                      .append(BPMUtils.getBPMObjectIdLong(scorecardOID)).toString());

          addLinkage( scorecardOID, _staff_Objective.getObjectiveID(), I_S);
      }
      else if (_receiving_Objective_OID != null)
      {
        if ( trcLog.isLogging(111) )
          trcLog.text(111, "push",new StringBuffer().append("PSCMD: Add I_O link from ")
                      .append(BPMUtils.getBPMObjectIdLong(_staff_Objective.getObjectiveID())).append(" to ")
                      .append(BPMUtils.getBPMObjectIdLong(_receiving_Objective_OID)).toString());

        addLinkage(_receiving_Objective_OID,_staff_Objective.getObjectiveID(),I_O);
      }
    }

    //Add Categories
    BPMObjectID srcOwnerOID = getScorecardOwner( mgrObjective.getScorecard_OID()  );
    BPMObjectID tgtOwnerOID = getScorecardOwner(_staff_Objective.getScorecard_OID());
    addCategories( mgrObjective.getObjectiveID(), _staff_Objective.getObjectiveID(),tgtOwnerOID, getUser() );

    // The alert message parameters are joined with commas, in order: source owner name, new
    // objective name, destination scorecard name.
    String destOwnerStr = BPMUtils.getOwnerNameFromPrincipal(srcOwnerOID);
    String parentScorecardName = getScorecardName (scorecardOID);
    // getScorecardName already falls back to the alert resource key when the scorecard is missing.
    // A blank name is replaced by the same key, and only a real name sets isScorecardNameFnd.
    if (parentScorecardName==null || parentScorecardName.trim().length() == 0)
    {
        parentScorecardName = "wbpm.portlet.alerts.scorecard.primary";
    }   
    else
    {
      isScorecardNameFnd = true;
    }
    // A single alert command is configured once and executed several times; only the owner OID
    // changes between executions.
    AddBPMAlertCommand alertCmd = new AddBPMAlertCommand();
    alertCmd.reset();
    alertCmd.setAlert_Type( BPMAlert.ALERT_TYPE_USER_SPECIFIC );
    alertCmd.setMsg_Key( "A_004_message" );
    alertCmd.setMsg_Parameter_Values(new StringBuffer().append(destOwnerStr).append(",").append(_staff_Objective.getName())
                                     .append(",").append(parentScorecardName).toString() );
    alertCmd.setState( BPMAlert.STATE_NEW );
    alertCmd.setSubject_Key("A_004_subject");
    alertCmd.setSubject_Parameter_Values(_staff_Objective.getName() );
    alertCmd.setUser(getUser());
    alertCmd.setResource_OID(srcOwnerOID);
    alertCmd.setResourceType(mgrObjective.getObjectiveID().getResourceType().intValue());
    alertCmd.setResourceOwner_OID( tgtOwnerOID );
    
    //loop for each owner.
    if (isScorecardNameFnd)
    {
      // Each owner returned by AlertUtils for the destination gets one alert. A null owner list
      // only writes a trace line.
      ArrayList owners = AlertUtils.getOwners(scorecardOID);
    
      if (owners!= null)
      {    
        if ( trcLog.isLogging(111) )
          trcLog.text(111,"push","number of owners="+owners.size());
        int noOwners = owners.size();
        for (int jj=0; jj<noOwners; jj++)
        {
          alertCmd.setOwner_OID((BPMObjectID)(owners.get(jj)));
          if ( trcLog.isLogging(111) )
            trcLog.text(111,"push","owner"+jj);
        alertCmd.execute();
      }
    }
      else
      {
        if ( trcLog.isLogging(111) )
          trcLog.text(111,"push","no authorized owners=");
      }
  }
    
    // The destination scorecard owner always gets one alert, after any per-owner alerts above.
    alertCmd.setOwner_OID( tgtOwnerOID );
    alertCmd.execute();

  }
  
  /**
   * Returns the web resources attached to objOID through QueryBPMWebResourceCommand in
   * objective-OID mode.
   */
  private List queryWebresourcesByObjectiveOid(User user, BPMObjectID objOID)
    throws WBPMCommandException
  {
    QueryBPMWebResourceCommand webResCmd = new QueryBPMWebResourceCommand();
    webResCmd.reset();
    // query by objective OID
    webResCmd.setMode(QueryBPMWebResourceCommand.FIND_MODE_OBJECTIVE_OID);
    webResCmd.setObjective_OID(objOID);
    
    webResCmd.execute();
    
    return webResCmd.getWebResources();
  }
  
  /**
   * The current user's principal needs PUSH_FROM on the source and PUSH_TO on the destination.
   * curObj2 tracks which resource was being checked, so a SecurityException reports that resource.
   * If either check returns false, a PERMISSION_NOT_SUFFICIENT_2 error naming the user and "add"
   * is thrown.
   */
  private void accessControl(WACResource obj1, WACResource obj2) throws WBPMCommandException
  {
    boolean bln1 = false;
    boolean bln2 = false;
    WACResource curObj2 = null;
    try
    {
      curObj2 = obj1;
      bln1 = AccessControl.hasPermission(AccessControlUtil.getPrincipal(getUserDN()), obj1, ActionImpl.PUSH_FROM);
      curObj2 = obj2;
      bln2 = AccessControl.hasPermission(AccessControlUtil.getPrincipal(getUserDN()), obj2, ActionImpl.PUSH_TO);
    }
    catch(com.ibm.lwp.bpm.security.SecurityException e)
    {
      throw HandleCommandExceptions.handleException(this,BasicCommandMessages.SECURITY_ERROR_2,new Object[] {getUser(), curObj2},e );
    }
    if(!(bln1 && bln2))
    {
        throw HandleCommandExceptions.handleException( this, BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, new Object[] { getUser().getName(), "add" } );
    }
  }
  
  /**
   * Adds one link from subordinateOID to targetOID with alert generation off. O_O and I_I links
   * carry _weight (100 by default), and all other types carry 0. The time is the linkage start
   * time if set, else the current time.
   */
  private void addLinkage( BPMObjectID targetOID, BPMObjectID subordinateOID, int linkType )
    throws WBPMCommandException
  {
    
    AddBPMLinkageCommand linkageCmd = new AddBPMLinkageCommand();
    linkageCmd.reset();
    linkageCmd.setUser(getUser());
    linkageCmd.setTo_OID(targetOID);
    linkageCmd.setFrom_OID(subordinateOID);
    linkageCmd.setType(linkType);
    linkageCmd.setGenerateAlert(false);

    //links other than I_I and O_O have no weight
    if( linkType == I_I || linkType == O_O)
    { 
      linkageCmd.setWeight( _weight );
    }
    else
    {
      linkageCmd.setWeight( 0d );
    }

    if (_linkageStartTimeIsSet)
    {
      linkageCmd.setTime( _linkage_start_Time );
    }
    else
    {
      linkageCmd.setTime( BPMUtils.currentTimeMillis() );
    }
    linkageCmd.execute(); // add link from staff_objective to new objective in association cmd.
  }
  

  /**
   * @param source_Objective_OID
   * @param target_Objective_OID
   * @param user_Obj_Evaluation_Caller_OID
   * @param user
   */
  private void addCategories( BPMObjectID source_Objective_OID, BPMObjectID target_Objective_OID,BPMObjectID user_Obj_Evaluation_Caller_OID, User user )
    throws WBPMCommandException, DataBackendException
  {
    if ( trcLog.isLogging( 111 ) )
      trcLog.entry( 111, "addCategories" );
    
    // For each category association of the source, the category is loaded.
    // createMatchingExecutionCategory is then called for the destination owner, and the returned
    // category is associated with the new objective. No associations means nothing is added. Each
    // association yields one call, so the number of associations created equals the number found.
    List associationList = BPMExecutionCategoryUtil.findCategoryAssociationByExecutionOID( user, source_Objective_OID ); 
    
    if ( associationList!=null && associationList.size() > 0 )
    {
      List categoryList = new ArrayList();
      QueryBPMExecutionCategoryCommand cmd = new QueryBPMExecutionCategoryCommand();
      for (int ii=0;ii<associationList.size();ii++)
      {
        BPMExecutionCategoryAssociation tmpAss = (BPMExecutionCategoryAssociation)associationList.get(ii);
        categoryList.add(BPMExecutionCategoryUtil.findCategoryByCategoryOID( user, tmpAss.getCategory_OID() ));
      }
        
      if ( categoryList!=null && categoryList.size() > 0 )
      {
        for (int ii=0;ii<categoryList.size();ii++)
        {
          BPMObjectID tmpEc = BPMExecutionCategoryUtil.createMatchingExecutionCategory(user,
                                                              ((BPMExecutionCategory)categoryList.get(ii)).getObjectID(),user_Obj_Evaluation_Caller_OID,false);
          BPMExecutionCategoryUtil.createExecutionCategoryAssociation(tmpEc,target_Objective_OID,user);
        }
      }
    }
  }

  /**
   * Returns null for a null OID or when the lookup yields null. Lookup failures propagate as
   * WBPMCommandException.
   */
  private BPMObjectID getScorecardOwner(BPMObjectID scorecardOID) throws WBPMCommandException
  {
    BPMObjectID ownerOID = null;
    if (scorecardOID != null)
    {
      BPMScorecard scorecard = ScorecardUtils.findScorecardByScorecardOID(getUser(), scorecardOID);
      if (scorecard!=null)
        ownerOID = scorecard.getOwner_OID();
    }
    return ownerOID;
  }


  /**
   * Falls back to the same alert resource key push uses when the OID or the scorecard is null. The
   * scorecard's own name may still be null or blank, which push checks.
   */
  private String getScorecardName(BPMObjectID scorecardOID) throws WBPMCommandException
  {
    
    String scorecardName = "wbpm.portlet.alerts.scorecard.primary";
    
    if (scorecardOID!= null)
    {
      BPMScorecard scorecard = ScorecardUtils.findScorecardByScorecardOID(getUser(),scorecardOID);
      if (scorecard != null)
          scorecardName = scorecard.getScorecardName();
    }
    return scorecardName;
  }
  
  /**
   * Returns the source targets in the query window as one list per ordinal, with every value
   * multiplied by _end_Value / base. The base is the last target on line _realTargetLine. Example:
   * a base of 200 and an end value of 50 give a ratio of 0.25, so a target of 80 becomes 20. An
   * empty result is returned unchanged.
   */
  private List generateTargets( BPMObjective mgrObjective) throws WBPMCommandException
  {
    if ( trcLog.isLogging(111) )
    {
      if (mgrObjective ==null)    
        trcLog.entry(111, "generateTargets","mgrObjective is null");    
      else      
        trcLog.entry(111, "generateTargets", new Object[] { "MANAGER OBJECTIVE OID", BPMUtils.getBPMObjectIdLong(mgrObjective.getObjectID()) });
    }
    
    List retVal = queryTargetsByObjectiveOidAndTime( getUser(), mgrObjective.getObjectiveID(), _objective_start_Time, _completion_Time);
    
    //If there is no targets. Get out.
    if (retVal== null || retVal.size() < 1)
    {
      if ( trcLog.isLogging(111) )
        trcLog.text(111, "generateTargets",new StringBuffer().append("PSCMD: No targets to process fo objective: ").append(BPMUtils.getBPMObjectIdLong(mgrObjective.getObjectiveID())).toString()); 

      return retVal;
    }
    else
    {
      if ( trcLog.isLogging(111) )
        trcLog.text(111, "generateTargets",new StringBuffer().append("PSCMD: Processing targets for objective ").append(BPMUtils.getBPMObjectIdLong(mgrObjective.getObjectiveID())).append(", ").append(retVal.size()).append(" ordinals.").toString()); 
    }

    double mgrEndValue = 0.0d;
    List targetSetForOrdinal = null;
    int valueCount = 0;
    //ensure ordial is valid
    if ( _realTargetLine < retVal.size()) 
    {
      List lastOrdinalWithTargets = (List)retVal.get(_realTargetLine);
      valueCount = lastOrdinalWithTargets.size();
      mgrEndValue = ((BPMMeasurement)lastOrdinalWithTargets.get(valueCount-1)).getTargetValue();
      // For a zero base, the target with the largest absolute value on that line is used, with its
      // sign kept, and ties keep the earlier one. Example: values 0, -30 and 20 give -30. If all
      // values are zero, the base stays 0.
      if (mgrEndValue ==0.0)
      {
          // search for the extremum of the all targets.
        double tempAbs=0;
        double newAbs=0;
        double tempEndValue=0;
        for (int ii=0;ii<lastOrdinalWithTargets.size();ii++)
        {
          BPMMeasurement meas = (BPMMeasurement)(lastOrdinalWithTargets.get(ii));
          newAbs = Math.abs(meas.getTargetValue());
          if (newAbs > tempAbs)
          {
            tempAbs = newAbs;
            tempEndValue=meas.getTargetValue();
          }
        }
        mgrEndValue = tempEndValue;
        if ( trcLog.isLogging(111) )
          trcLog.text(111,"generateTargets","Max Target: " + mgrEndValue);
      }
    }
    else
    {
      throw HandleCommandExceptions.handleException( this, BasicCommandMessages.ORDINAL_OUT_OF_RANGE_3,
                                                     new Object[] { BPMUtils.getBPMObjectIdLong(_objective_OID),
                                                                    String.valueOf( _realTargetLine),
                                                                    String.valueOf(retVal.size()-1)} );
    }
    
    double ratio = 0;
    // avoid division by zero error
    if ( mgrEndValue != 0 )
      ratio = (_end_Value/mgrEndValue);
    
    if ( trcLog.isLogging(111) )
      trcLog.text(111, "generateTargets",new StringBuffer().append("PSCMD: valueCount: ").append(valueCount).append(" mgrEndValue:").append(mgrEndValue).append(" endValue:").append(_end_Value).append(" ratio:").append(ratio).toString()); 


    //_reverse if ratio is negative.
    if (ratio<0.0)
    {
      _reverse_zones=true;
    }

    
    //Adjust all the values in the targets by ratio.
    if (retVal!=null )
    {
      int listSize = retVal.size();
      int ordinal =0;
      for (int ii=0; ii< listSize; ii++)
      {
        if (retVal.get(ii)!= null)
        {
          List tempList = (List)(retVal.get(ii));  
          // Ordinals are mirrored against the number of lists: with 3 lists, ordinal 0 becomes 2,
          // 1 stays 1, and 2 becomes 0. The new ordinal is taken from the first measurement in
          // each list and applied to all of them, only when zones are reversed.
          ordinal = listSize-1 - ((BPMMeasurement)tempList.get(0)).getOrdinal();  
          
          for (int jj=0; jj<tempList.size();jj++)
          {
            BPMMeasurement tempMeasurement = (BPMMeasurement)(tempList.get(jj));
            // Scaling changes the measurement objects built by createFakeMeasurement during the
            // query, not the ones the query command returned.
            tempMeasurement.setTargetValue(tempMeasurement.getTargetValue()*ratio);
            if (_reverse_zones)
            {
              //Invert ordinal values.           
              tempMeasurement.setOrdinal(ordinal);
            }
          }
        }
      }
    }
    
    if ( trcLog.isLogging(111) )
        trcLog.exit(111, "generateTargets");
    
    return retVal;
  }
  
  
  /**
   * Pages by ordinal, asking for ordinal 0, 1, 2 and so on within the time window, and stops at
   * the first empty result. An ordinal with no targets therefore ends the scan, and higher
   * ordinals are not read. Outer index i holds the targets of ordinal i.
   */
  private List queryTargetsByObjectiveOidAndTime(User user, BPMObjectID objOID, long startTime, long endTime)
    throws WBPMCommandException
  {
    List retVal = new ArrayList();
    QueryBPMObjectiveTargetCommand targetQueryCmd = new QueryBPMObjectiveTargetCommand();
    targetQueryCmd.reset();
    // query targets by objective OID
    targetQueryCmd.setMode( QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD );
    targetQueryCmd.setObjective_OID(objOID);

    targetQueryCmd.setStart_Time(startTime);
    targetQueryCmd.setEnd_Time(endTime);
    boolean morePages = true;
    List targets = null;
    int ordinal = 0;
    while (morePages)
    {
      targetQueryCmd.setOrdinal(ordinal++);
      targetQueryCmd.execute();

      targets = targetQueryCmd.getTargets();
      if (targets == null || targets.size() < 1)
      {
        morePages = false;
      }
      else
      {
        //convert to a list of lists by ordinal      
        List rectangularTargetList = new ArrayList();
        for (int ii=0; ii<targets.size(); ii++)
        {
          BPMMeasurement meas = (BPMMeasurement)(targets.get(ii));
          // Only the objective OID, ordinal, action time and target value are carried into a new
          // measurement. generateTargets later rescales these values.
          BPMMeasurement newMeasurement = createFakeMeasurement(meas.getObjective_OID(),meas.getOrdinal(),meas.getActionTime(),meas.getTargetValue());        
          rectangularTargetList.add(newMeasurement);          
        }
        retVal.add(rectangularTargetList);  
      }
      
    }

    return retVal;
  }
  
  
  /**
   * Writes every target through one command that is reset once, setting time, value and ordinal
   * before each execute. Lists are written in outer list order, and values within each list in
   * their stored order.
   */
  private void addTargets(User user, List targets, BPMObjectID objOID)
    throws WBPMCommandException
  {
    if (targets == null || targets.size() < 1)
    {
      if ( trcLog.isLogging(111) )
        trcLog.text(111, "addTargets", new StringBuffer().append("PSCMD: No targets to push. Objective: ").append(BPMUtils.getBPMObjectIdLong(_objective_OID)).toString());

      return;
    }

    AddBPMObjectiveTargetCommand targetCmd = new AddBPMObjectiveTargetCommand();
    targetCmd.reset();
    targetCmd.setUser(user);
    targetCmd.setObjective_OID(objOID);

    BPMMeasurement tempTarget = null;
    List tempOrdinalList = null;

    //loop through outer list (ordinals)
    for (int ii=0; ii<targets.size(); ii++)
    {
      tempOrdinalList = (List)targets.get(ii);
      //loop through inner list (ordial value)
      for (int jj=0; jj<tempOrdinalList.size(); jj++)
      {
        tempTarget = (BPMMeasurement)tempOrdinalList.get(jj);
        targetCmd.setTime(tempTarget.getActionTime());
        targetCmd.setValue(tempTarget.getTargetValue());
        targetCmd.setOrdinal(tempTarget.getOrdinal());
        targetCmd.execute();

        if ( trcLog.isLogging(111) )
          trcLog.text(111, "addTargets", new StringBuffer().append("PSCMD: Added target for ").append(BPMUtils.getBPMObjectIdLong(_objective_OID)).append(" time: ").append(tempTarget.getActionTime()).append(" value: ").append(tempTarget.getTargetValue()).append(" ordinal:").append(tempTarget.getOrdinal()).toString());
      }
    }
  }

  // colors: 0 = black, 2 = green; zones: 0 = false, 1 = true
  private static void makeBooleanStatus(User user_Obtained, double suggestedEndValue, BPMObjectID targetObjectiveOID) throws WBPMCommandException
  {
    AddBPMObjectiveStatusCommand statusCmd = new AddBPMObjectiveStatusCommand();
    statusCmd.reset();
    statusCmd.setUser(user_Obtained);
    statusCmd.setObjective_OID(targetObjectiveOID);
    // An end value of 0 gives zone 0 colour 0 and zone 1 colour 2. Any other value, negatives
    // included, gives zone 0 colour 2 and zone 1 colour 0. The comparison is exact, so both 0.0
    // and -0.0 take the first branch.
    if (suggestedEndValue == 0)
    {
      statusCmd.setStatus_Color(0);
      statusCmd.setStatus_Zone(0);
      statusCmd.execute();
      statusCmd.setStatus_Color(2);
      statusCmd.setStatus_Zone(1);
      statusCmd.execute();
    }
    else
    {
      statusCmd.setStatus_Color(2);
      statusCmd.setStatus_Zone(0);
      statusCmd.execute();
      statusCmd.setStatus_Color(0);
      statusCmd.setStatus_Zone(1);
      statusCmd.execute();
    }
  }
  
  /**
   * With reverse, statuses are sorted by zone and colours are mirrored end to end, while each zone
   * keeps its number. Zones 0, 1, 2 coloured a, b, c become c, b, a, and the middle zone of an odd
   * count keeps its colour. Without reverse, zone and colour pairs are copied in list order. A
   * null list writes no zones.
   */
  private static void dupStatus(User user_Obtained, List mgrStatusList, BPMObjectID targetObjectiveOID, boolean reverse)
    throws WBPMCommandException 
  {
  
    AddBPMObjectiveStatusCommand statusCmd = new AddBPMObjectiveStatusCommand();
    statusCmd.reset();
    statusCmd.setUser(user_Obtained);
    statusCmd.setObjective_OID(targetObjectiveOID);
    
    if (mgrStatusList != null)
    {
      if (reverse)
      {
          //Invert the color order.
        BPMUtils.sortObjectiveStatusByZone(mgrStatusList);
        BPMObjectiveStatus [] tempStatuses = new BPMObjectiveStatus[mgrStatusList.size()];
        int [] tempColors = new int[mgrStatusList.size()];
        for (int ii=0; ii<mgrStatusList.size();ii++)
        {
          tempStatuses[ii]=(BPMObjectiveStatus)mgrStatusList.get(ii);
          tempColors[ii]=tempStatuses[ii].getStatus_Color();
        }
        for (int kk = 0; kk < tempStatuses.length/2;kk++)
        {
          int tempColor = tempColors[kk];
          int returnPos = tempStatuses.length-1 -kk;
          tempColors[kk] = tempColors[returnPos]; 
          tempColors[returnPos] = tempColor;
        }
        BPMObjectiveStatus tempOS = null;
        for (int ii = 0; ii < tempStatuses.length; ii++)
        {
          tempOS = tempStatuses[ii];
          statusCmd.setStatus_Color(tempColors[ii]);
          statusCmd.setStatus_Zone( tempOS.getStatus_Zone());
          statusCmd.execute();
        }
      }
      else //Don't reverse order of colors
      {
        BPMObjectiveStatus tempOS = null;
        for (int ii = 0; ii < mgrStatusList.size(); ii++)
        {
          tempOS = (BPMObjectiveStatus)mgrStatusList.get(ii);
          statusCmd.setStatus_Color(tempOS.getStatus_Color());
          statusCmd.setStatus_Zone( tempOS.getStatus_Zone());
          statusCmd.execute();

        }
      }
    }
  }
  
  /**
   * Copies the display type, favorite flag, name, type and URL of each source web resource onto
   * the new objective. reset runs before each item so that no field carries over from the previous
   * one.
   */
  private static void dupWebresources(User user_Obtained, List mgrWebResourceList, BPMObjectID targetObjectiveOID)
    throws WBPMCommandException
  {

    if ( trcLog.isLogging(111) )
      trcLog.entry(111, "dupWebresources");

    AddBPMWebResourceCommand webResourceCmd = new AddBPMWebResourceCommand();
    BPMWebResource tmpWebResource = null;
    if (mgrWebResourceList != null && mgrWebResourceList.size() > 0)
    {
      for (int ii = 0; ii < mgrWebResourceList.size(); ii++)
      {
        tmpWebResource = (BPMWebResource)mgrWebResourceList.get(ii);
        webResourceCmd.reset();
        webResourceCmd.setUser(user_Obtained);
        webResourceCmd.setDisplayType( tmpWebResource.getDisplay_Type());
        webResourceCmd.setFavorite( tmpWebResource.getFavorite());
        webResourceCmd.setObjective_OID( targetObjectiveOID);
        webResourceCmd.setWebResourceName( tmpWebResource.getResource_Name());
        webResourceCmd.setWebResourceType( tmpWebResource.getType());
        webResourceCmd.setWebResourceURL( tmpWebResource.getURL());
        webResourceCmd.execute();

        if ( trcLog.isLogging(111) )
        {
          trcLog.text(111,"dupWebresources",
                      new StringBuffer().append("Duplicate webresource for objective ")
                      .append(BPMUtils.getBPMObjectIdLong(targetObjectiveOID)).append(" displayType:")
                      .append(tmpWebResource.getDisplay_Type()).append(" name:").append(tmpWebResource.getResource_Name())
                      .append(" type:").append(tmpWebResource.getType()).append(" URL:").append(tmpWebResource.getURL()).toString());
        }
      }
    }
    
    if ( trcLog.isLogging(111) )
        trcLog.exit(111,"dupWebresources");
  }

  /**
   * Returns the source's zones in the order the query gives them. computeRealTargetLine scans this
   * order, and dupStatus copies from it.
   */
  private static List queryStatus(BPMObjectID parentObjective_OID)
    throws WBPMCommandException
  {

    QueryBPMObjectiveStatusCommand statusCmd = new QueryBPMObjectiveStatusCommand();
    statusCmd.reset();
    // query by objective OID
    statusCmd.setMode( QueryBPMObjectiveStatusCommand.FIND_MODE_OBJECTIVE_OID ); 
    statusCmd.setObjectiveOID(parentObjective_OID);
    statusCmd.execute();

    return statusCmd.getObjectiveStatusList();
  }
  

  /**
   * Builds a new measurement through the BPMMeasurementHome obtained from ResourceHomeFactory and
   * fills in the four given fields.
   */
  private static BPMMeasurement createFakeMeasurement(BPMObjectID targetObjectiveOID, int ordinal,long startTime, double value)
  {
    BPMMeasurement retVal = null;
    BPMMeasurementHome home = (BPMMeasurementHome)ResourceHomeFactory.getResourceHome( BPMMeasurementHome.class, null ); 
    retVal = home.create();
    
    retVal.setActionTime( startTime );
    retVal.setObjective_OID( targetObjectiveOID );
    retVal.setOrdinal(ordinal);
    retVal.setTargetValue(value);
    return retVal;
  }


  /** Sets the objective OID attribute.
  * @param objective_OID The objective OID
  */
  public void setObjective_OID(BPMObjectID objective_OID)
  {
    _objective_OID = objective_OID;
  }

  /** Sets the single receiving scorecard.
  * @param receiving_Scorecard_OID The receiving scorecard OID
  */

  public void setReceiving_Principal(BPMObjectID receiving_Scorecard_OID)
  {
    // Replaces any destinations with this one OID. An existing list is cleared in place, which
    // also empties a list the caller passed to setReceiving_Scorecards.
    if (_receiving_Scorecard_OIDs== null)
    {
      _receiving_Scorecard_OIDs= new ArrayList();
      _receiving_Scorecard_OIDs.add(receiving_Scorecard_OID);
    }
    else
    {
      _receiving_Scorecard_OIDs.clear();
      _receiving_Scorecard_OIDs.add(receiving_Scorecard_OID);
    }
  }

  /** Sets the scorecards attribute.
  * @param receiving_Scorecards_OIDs - The scorecards to set
  */
  public void setReceiving_Scorecards(List receiving_Scorecards_OIDs)
  {
    // The list is stored by reference, so later changes by the caller show up at execute. An empty
    // list passes existMissingParameters and results in no pushes.
    _receiving_Scorecard_OIDs = receiving_Scorecards_OIDs;
  }
  
  /** Sets the receiving objective attribute.
  * @param objectiveOID - The receiving objective to set
  */
  public void setReceiving_Objective(BPMObjectID objectiveOID)
  {
    _receiving_Objective_OID = objectiveOID;
  }


  /** Sets the weight of this command.
  * @param weight
  */
  public void setWeight( double weight )
  {
    // Applied only to O_O and I_I links.
    _weight = weight;
  }
  
  /** Sets the name of this command.
   * @param name
   */
 public void setName( String name )
 {
   // Required. Used as given, or as the base for a unique name when renaming is allowed.
   _name = name;
 }

 /** Sets the summary of this command.
  * @param summary
  */
 public void setSummary( String summary )
 {
   _summary = summary;
 }

 /** Sets the start value of this command.
  * @param startValue
  */
public void setStart_Value( double startValue )
  {
    _start_Value = startValue;
    _startValueIsSet = true;
  }

/** Sets the end value of this command.
  * @param endValue
  */
 public void setEnd_Value( double endValue )
  {
    // The flag set here is what satisfies the required end-value check.
    _end_Value = endValue;
    _endValueIsSet = true;
  }

 /** Sets the completionTime of this command.
  * @param completion_Time
  */
 public void setCompletion_Time( long completion_Time )
 {
   // Also the upper bound of the target query window, which defaults to Long.MAX_VALUE.
   _completion_Time = completion_Time;
   _completionTimeIsSet = true;
 }

 /** Sets the rollUpType of this command.
  * @param rollupType
  */
 public void setRollUpType( int rollupType )
 {
   // Any value is stored. existInvalidParameters rejects values outside the BPMObjective roll-up
   // constants.
   _rollUp_Type = rollupType;
   _rollupTypeIsSet = true;
 }

/** Sets the generateTargets flag of this command.
 * @param generateTargets
 */
public void setGenerateTargets( boolean generateTargets )
{
  // When false, the status query, target-line computation and target scaling are all skipped in
  // toExecute.
  _generateTargets = generateTargets;
}

/** Sets the allowRename flag of this command.
 * @param renameName
 */
public void setAllowRename( boolean renameName )
{
  _allowRename = renameName;
}

/** Sets the real target line of this command.
 * @param realTargetLine
 */
public void setRealTargetLine( int realTargetLine )
{
  // A negative value is rejected by existInvalidParameters. A value past the last ordinal list
  // fails in generateTargets.
  _realTargetLine = realTargetLine;
  _realTargetLineIsSet = true;
}

//Get the list of the pushed down Objectives
public List getStaffObjectives()
{
  // Returns the live list, which reset empties.
  return _staff_Objectives;
}
//get the handle to your one and only staff objective.
public BPMObjective getStaffObjective()
{
  // Null until a push succeeds. After several destinations, it is the last objective created.
  return _staff_Objective;
}
  /* (non-JavaDoc)
   *
   * @see com.ibm.lwp.bpm.base.ICommand#reset()
   */
  public void reset()
  {
    super.reset();
    _objective_OID                      = null;
    _staff_Objective                    = null;
    // The list is cleared in place, which also empties any list a caller obtained earlier from
    // getStaffObjectives.
    _staff_Objectives.clear();
    _rollUp_Type                        = Short.MIN_VALUE;
    _receiving_Scorecard_OIDs           = null;
    _receiving_Objective_OID            = null; 
    _weight                             = 100d;
    _start_Value                        = Short.MIN_VALUE;
    _end_Value                          = Short.MIN_VALUE;
    _name                               = null;
    _summary                            = null;
    _generateTargets                    = true;
    _objective_start_Time               = 0;
    _linkage_start_Time                 = 0;
    _completion_Time                    = Long.MAX_VALUE;
    _allowRename                                      = true;
    _realTargetLine                                   = 0;
    _reverse_zones                                    = false;
    _startValueIsSet                                  = false;
    _endValueIsSet                                    = false;
    _rollupTypeIsSet = false;

    _objectiveStartTimeIsSet = false;
    _linkageStartTimeIsSet = false;
    _completionTimeIsSet = false;
    _realTargetLineIsSet = false;

  }
  

  public long get_linkage_start_Time() {
    return _linkage_start_Time;
  }

  /**
   * Setting the flag makes addLinkage use this time instead of the current time.
   */
  public void set_linkage_start_Time(long _linkageStartTime) {

    _linkage_start_Time = _linkageStartTime;
    _linkageStartTimeIsSet = true;
  }

  public long get_objective_start_Time() {
    return _objective_start_Time;
  }

  /**
   * Becomes the start of the target query window and, through the flag, the new objective's start
   * time and last alerted milestone.
   */
  public void set_objective_start_Time(long _objectiveStartTime) {

    _objective_start_Time = _objectiveStartTime;
    _objectiveStartTimeIsSet = true;

  }
}
