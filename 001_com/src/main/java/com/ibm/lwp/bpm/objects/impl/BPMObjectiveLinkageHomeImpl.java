/*
 * Home object for objective linkages: it creates new unsaved linkage resources and answers lookups
 * by source objective, target objective, type, weight range and active time span. Each lookup
 * casts the inherited persister field to BPMObjectiveLinkagePersister and forwards its arguments
 * unchanged, so the query logic and any DataBackendException come from that persister. The
 * constructor has to run before any lookup, because it is where that field is set.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMObjectiveLinkage;
import com.ibm.lwp.bpm.objects.BPMObjectiveLinkageHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMObjectiveLinkageHomeImpl extends BPMResourceHomeImpl implements BPMObjectiveLinkageHome {
  private final static String COPYRIGHT = 
    "Licensed Materials - Property of Acme Ltd, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Acme Ltd. 2001, 2007 - " +
    "All Rights reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with Acme Ltd.";


  public BPMObjectiveLinkageHomeImpl() {
    super();
    // Assigns the inherited field the lazily created shared instance from getPersister, not
    // INSTANCE.
    persister = BPMObjectiveLinkagePersister.getPersister();
  }

  @Override
public BPMObjectiveLinkage create(){
    // Returns an in-memory linkage with default field values; nothing is stored by this call.
    return new BPMObjectiveLinkageImpl((BPMObjectiveLinkagePersister)persister);
  }
  @SuppressWarnings("rawtypes")
public java.util.List findByFrom_Objective_OID(BPMObjectID objid) throws DataBackendException{
    return ((BPMObjectiveLinkagePersister)persister).findByFrom_Objective_OID(objid);
  }
  @SuppressWarnings("rawtypes")
public java.util.List findByTo_Objective_OID(BPMObjectID objid) throws DataBackendException {
    return ((BPMObjectiveLinkagePersister)persister).findByTo_Objective_OID(objid);
  }
  @SuppressWarnings("rawtypes")
public java.util.List findByFrom_Objective_OIDAndTo_Objective_OID(BPMObjectID from,BPMObjectID to) throws DataBackendException {
    return ((BPMObjectiveLinkagePersister)persister).findByFrom_Objective_OIDAndTo_Objective_OID(from,to);
  }
  @SuppressWarnings("rawtypes")
public java.util.List findByTo_Objective_OIDAndActiveTime(BPMObjectID objid,long from,long to) throws DataBackendException {
    // Named for active time but forwards to findByTo_Objective_OIDAndTimePeriod, which tests from
    // and to against START_TIME and COMPLETION_TIME for the given target objective.
    return ((BPMObjectiveLinkagePersister)persister).findByTo_Objective_OIDAndTimePeriod(objid,from,to);
  }
  /**
   * Counts rather than loads; type is compared with TYPE, and from and to go against START_TIME
   * and COMPLETION_TIME.
   */
  public int getCountByTypeAndActiveTime(int type,long from,long to) throws DataBackendException{
  	return ((BPMObjectiveLinkagePersister)persister).getCountByTypeAndActiveTime(type,from,to);
  }
  
  /**
   * Adds a WEIGHT bound from min to max to the same count.
   */
  public int getCountByTypeAndWeightAndActiveTime(int type,double min, double max, long from,long to) throws DataBackendException{
    return ((BPMObjectiveLinkagePersister)persister).getCountByTypeAndWeightAndActiveTime(type,min,max,from,to);
  }
  
  @SuppressWarnings("rawtypes")
public List findByFromObjectiveOIDAndType(BPMObjectID objectiveID, int type)  throws DataBackendException{
    return ((BPMObjectiveLinkagePersister)persister).findByFromObjectiveOIDAndType(objectiveID,type);
  }

  @SuppressWarnings("rawtypes")
public List findByToObjectiveOIDAndType(BPMObjectID objectiveID, int type)  throws DataBackendException{
    return((BPMObjectiveLinkagePersister)persister).findByToObjectiveOIDAndType(objectiveID, type);
  }
  
  /**
   * Same filters as getCountByTypeAndWeightAndActiveTime, narrowed to one target objective; the
   * next method narrows to a source objective instead.
   */
  public int getCountByToObjectiveOIDAndTypeAndWeightAndActiveTime(BPMObjectID objectiveID,int type,double min, double max,long from,long to) throws DataBackendException{
    return ((BPMObjectiveLinkagePersister)persister).getCountByToObjectiveOIDAndTypeAndWeightAndActiveTime(objectiveID, type, min, max, from, to);
  }
  public int getCountByFromObjectiveOIDAndTypeAndWeightAndActiveTime(BPMObjectID objectiveID,int type,double min,double max,long from,long to) throws DataBackendException{
    return ((BPMObjectiveLinkagePersister)persister).getCountByFromObjectiveOIDAndTypeAndWeightAndActiveTime(objectiveID, type, min, max, from, to);
  }
  
  @SuppressWarnings("rawtypes")
public List findByFromObjectiveOIDAndTypeAndActiveTime(BPMObjectID objectiveID, int type,long from,long to) throws DataBackendException{
    return ((BPMObjectiveLinkagePersister)persister).findByFromObjectiveOIDAndTypeAndActiveTime(objectiveID,type,from,to);
  }

  @SuppressWarnings("rawtypes")
public List findByToObjectiveOIDAndTypeAndActiveTime(BPMObjectID objectiveID, int type,long from,long to)  throws DataBackendException{
    return((BPMObjectiveLinkagePersister)persister).findByToObjectiveOIDAndTypeAndActiveTime(objectiveID, type, from, to);
  }

}
