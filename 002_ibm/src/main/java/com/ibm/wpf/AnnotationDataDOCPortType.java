/*
 * Remote interface of the two annotation operations, implemented by both the SOAP binding stub and
 * the resolving proxy.
 */
package com.ibm.wpf;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface AnnotationDataDOCPortType extends Remote {
    public AnnotationTransferResult transferAnnotations(AnnotationTransferRequest annotationTransferRequest) throws RemoteException;
    public String[] queryAnnotationStatus(String[] annotationQueryRequest) throws RemoteException;
}
