/*
 * Holds one web resource in memory: the id of an objective, a URL, a resource name, and int codes
 * for type, display type and favorite. Its own id comes from the inherited resource.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMWebResource;

public class BPMWebResourceImpl extends BPMResourceImpl implements BPMWebResource {

   /**
    * This is the starting value of the three int codes, so they read -1 until a setter replaces
    * them.
    */
   private static final int NULLVALUE = -1;

   private BPMObjectID _objective_OID;
   private String _uRL;
   private String _resource_Name;
   private int _type;
   private int _display_Type;
   private int _favorite;

   public BPMWebResourceImpl(BPMWebResourcePersister persister) {
      super(persister);

      _objective_OID = null;
      _uRL = null;
      _resource_Name = null;
      _type = NULLVALUE;
      _display_Type = NULLVALUE;
      _favorite = NULLVALUE;
   }
/**
 * Delegates to the inherited object id.
 */
public BPMObjectID getWebResourceID() {
   return getObjectID();
}
public BPMObjectID getObjective_OID() {
   return _objective_OID;
}
public void setObjective_OID(BPMObjectID objective_OID) {
   _objective_OID = objective_OID;
}
public String getResource_Name() {
   return _resource_Name;
}
public void setResource_Name(String resource_Name) {
   _resource_Name = resource_Name;
}
public String getURL() {
   return _uRL;
}
public void setURL(String URL) {
   _uRL = URL;
}
public int getType() {
   return _type;
}
public void setType(int type) {
   _type = type;
}
public int getDisplay_Type() {
   return _display_Type;
}
public void setDisplay_Type(int display_Type) {
   _display_Type = display_Type;
}
/**
 * Favorite is kept as an int. The home class passes an int favorite, together with an object id,
 * to the persister's findByObject_OIDAndFavorite.
 */
public int getFavorite() {
   return _favorite;
}
public void setFavorite(int favorite) {
   _favorite = favorite;
}

}
