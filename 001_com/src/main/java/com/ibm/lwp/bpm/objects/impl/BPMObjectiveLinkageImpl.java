/*
 * Holds the fields of one linkage between two objectives, source and target objective IDs, a
 * weight, an integer type and start and completion times, on top of the base resource state. The
 * persister's Mapping fills it after a read and reads it back before a write.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMObjectiveLinkage;

public class BPMObjectiveLinkageImpl extends BPMResourceImpl implements BPMObjectiveLinkage {
  /**
   * Marker for unset values; a linkage whose type and times were never set is stored with -1 in
   * TYPE, START_TIME and COMPLETION_TIME.
   */
  private static final int NULLVALUE = -1;
  private BPMObjectID _from_Objective_OID = null;
  private BPMObjectID _to_Objective_OID = null;
  /**
   * New linkages start with weight 1.0, not zero, so they count in weight ranges that include 1.0.
   */
  private double _weight = 1.0;
  private int _type=NULLVALUE;
  private long _start_Time=NULLVALUE;
  private long _completion_Time=NULLVALUE;
  
  public BPMObjectiveLinkageImpl( BPMObjectiveLinkagePersister persister) {
      super(persister);
  }
  
  @Override
  public BPMObjectID getObjectiveLinkageID() {
      // The linkage ID is the base resource's object ID; there is no separate field for it.
      return this.getObjectID();
    }
 
@Override
public BPMObjectID getFrom_Objective_OID(){
    return _from_Objective_OID;
  }
@Override
public void setFrom_Objective_OID(BPMObjectID objectID){
    _from_Objective_OID = objectID;
  }
@Override
public BPMObjectID getTo_Objective_OID(){
    return _to_Objective_OID;
  }
@Override
public void setTo_Objective_OID(BPMObjectID objectID){
    _to_Objective_OID = objectID;
  }
@Override
public double getWeight(){
    return _weight;
  }
@Override
public void setWeight(double weight){
    _weight = weight;
  }
@Override
public int getType(){
	return _type;
}

@Override
public void setType(int type){
	_type=type;
}

@Override
public long getStart_Time(){
	return _start_Time;
}
@Override
public void setStart_Time(long start_time){
	_start_Time=start_time;
}

@Override
public long getCompletion_Time(){
	return _completion_Time;
}

@Override
public void setCompletion_Time(long completion_time){
	_completion_Time=completion_time;
}
}
