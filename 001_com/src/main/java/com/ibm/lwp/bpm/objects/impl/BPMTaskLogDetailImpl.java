/*
 * Holds one task log detail in memory: the id of its parent task log and a message. Both start as
 * null and stay so until a setter or BPMTaskLogDetailPersister's getValues fills them.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMTaskLogDetail;

public class BPMTaskLogDetailImpl extends BPMResourceImpl implements BPMTaskLogDetail {

   private static final int NULLVALUE = -1;
 /**
 * Bean attributes
 */
   private BPMObjectID _taskLog_OID;
   private String _message;

public BPMTaskLogDetailImpl(BPMTaskLogDetailPersister persister) {
   super(persister);

   _taskLog_OID = null;
   _message = null;
}

/**
 * Delegates to the inherited object id.
 */
public BPMObjectID getTaskLogDetailID() {
   return getObjectID();
}

public BPMObjectID getTaskLog_OID() {
   return _taskLog_OID;
}


public void setTaskLog_OID(BPMObjectID taskLog_OID) {
   _taskLog_OID = taskLog_OID;
}

public String getMessage() {
   return _message;
}

public void setMessage(String message) {
   _message = message;
}

}
