// Stand-in for the application server's member repository service (com.ibm.websphere.wim.Service).
// Requests and answers are data graphs: a root object whose "entities" list holds the members.
package com.ibm.websphere.wim;

import com.ibm.websphere.wim.exception.WIMException;

import commonj.sdo.DataObject;

public interface Service {

    DataObject createRootDataObject() throws WIMException;

    DataObject create(DataObject root) throws WIMException;

    DataObject update(DataObject root) throws WIMException;

    DataObject delete(DataObject root) throws WIMException;
}
