package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This is the home interface for the {@link BPMAlert BPMAlert}.
 *
 */
public interface BPMAlertHome extends BPMResourceHome {

    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Every finder returns a raw List whose elements are BPMAlert, so callers cast each element.
     * State is passed as long to the owner-and-state finders but as int to
     * findByStateAndPendingEmail; the int STATE_* constants suit both.
     */
    public BPMAlert create();



    //return a list that has object of class BPMAlert
    public List findByOwner_OID(BPMObjectID owner_OID) throws  DataBackendException;

    //return a list that has object of class BPMAlert
    public List findByOwner_OIDAndTime(BPMObjectID owner_OID, long timeUntil) throws  DataBackendException;

    //return a list that has object of class BPMAlert
    public List findByOwner_OIDAndState(BPMObjectID owner_OID, long state) throws  DataBackendException;

    //return a list that has object of class BPMAlert
    public List findByOwner_OIDAndStateAndTime(BPMObjectID owner_OID, long state, long timeUntil) throws  DataBackendException;



    //return a list that has object of class BPMAlert
    public List findAll() throws  DataBackendException;


    //return a list that has object of class BPMAlert
    public List findByMsg_Key(String msg_Key) throws  DataBackendException;

    //return a list that has object of class BPMAlert
    public List findByAlert_Type(int alert_Type) throws  DataBackendException;

    //return a list that has object of class BPMAlert
    public List findByOwner_OIDAndAlert_Type(BPMObjectID owner_OID, int alert_Type) throws  DataBackendException;

   //return a list that has object of class BPMAlert
   public List findByMsgKeyAndStatusNotEqualAndResourceOID(String msgKey, int status, BPMObjectID resource_OID) throws  DataBackendException;


    /**
     * Finders by Email state.
     */
  //return a list that has object of class BPMAlert
  public List findByPending_Email(long pending_Email) throws  DataBackendException;

    //return a list that has object of class BPMAlert
    public List findByStateAndPendingEmail(int state, long pending_Email) throws  DataBackendException;
}
