/*
 * Holds one task: a name, a _$Class string and an int type, with its OID from the base class and
 * the persister passed in at construction.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMTask;

public class BPMTaskImpl extends BPMResourceImpl implements BPMTask {

    private final static int NULLVALUE = -1;

    private String _name = null;

    private String _$Class = null;

    /**
     * -1 marks a type that was never set.
     */
    private int _type = NULLVALUE;

    public BPMTaskImpl(BPMTaskPersister persister) {
        super(persister);
    }

    public BPMObjectID getTaskID() {
        return getObjectID();
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    public String get$Class() {
        return _$Class;
    }

    public void set$Class(String _$class) {
        this._$Class = _$class;
    }

    public int getType() {
        return _type;
    }

    public void setType(int type) {
        this._type = type;
    }

}
