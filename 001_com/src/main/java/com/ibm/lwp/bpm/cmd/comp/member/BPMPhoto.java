package com.ibm.lwp.bpm.cmd.comp.member;

import com.ibm.wps.util.DataBackendException;

/**
 * Class represents the portal BPMPhoto interface. 
 */
public interface BPMPhoto {

   /**
    * Get object referenced by the key
    *
    * @param key Key to the object (the member identifier)
    * @param model The specific member object
    * @return The object referenced by the specified key.
    * @throws DataBackendException Unable to get object for the 
    *		specified key.
    */ 
   public Object get(String key, BPMMember model) throws DataBackendException;

} // BPMPhoto
