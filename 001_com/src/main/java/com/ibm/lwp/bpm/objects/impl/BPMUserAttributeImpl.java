/*
 * Holds one user attribute in memory: an attribute string, a label key and an order number.
 * BPMUserAttributePersister stores the order number in the ORDINAL column.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;

public class BPMUserAttributeImpl extends BPMResourceImpl implements BPMUserAttribute {

    private static final int NULLVALUE = -1;
    private String _attribute;
    private String _label_key;
    private int _order;

    public BPMUserAttributeImpl(BPMUserAttributePersister persister) {
      super(persister);

      _attribute = null;
      _label_key = null;
      // The order starts at NULLVALUE (-1) and the strings at null until a setter or a database
      // load replaces them.
      _order = NULLVALUE;
    }
/**
 * Delegates to the inherited object id.
 */
public BPMObjectID getUserAttributeID() {
   return getObjectID();
}
public String getAttribute() {
   return _attribute;
}
public void setAttribute(String attribute) {
   _attribute = attribute;
}
public String getLabel_Key() {
   return _label_key;
}
public void setLabel_Key(String label_key) {
   _label_key = label_key;
}
public int getOrder() {
   return _order;
}
public void setOrder(int order) {
   _order = order;
}

}
