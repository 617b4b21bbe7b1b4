/*
 * Wraps an AnnotationDataDOCPortType so callers can use the operations without resolving the
 * service themselves. The constructor tries to resolve the port at once, and
 * getAnnotationDataDOCPortType and both operation methods retry while the port is still null, so a
 * failed lookup is attempted again on each call. The endpoint string is kept in the proxy: it is
 * pushed onto each newly resolved port, or read from the port when none was set.
 */
package com.ibm.wpf;

import java.rmi.RemoteException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

/**
 * Resolves the port lazily: first through JNDI, then through AnnotationDataLocator. If both sources
 * fail, annotationDataDOCPortType stays null and remote calls report the locator's exception.
 */
public class AnnotationDataDOCPortTypeProxy implements AnnotationDataDOCPortType {
    private boolean _useJNDI = true;
    private String _endpoint = null;
    private AnnotationDataDOCPortType annotationDataDOCPortType = null;
    /**
     * Set only when the locator path fails, and passed as the cause of the RemoteException the
     * operations throw.
     */
    private ServiceException _lookupError = null;

    public AnnotationDataDOCPortTypeProxy() {
        _initAnnotationDataDOCPortTypeProxy();
    }

    private void _initAnnotationDataDOCPortTypeProxy() {
        // Naming and service errors from the JNDI path are swallowed so that the locator path runs
        // next.
        if (_useJNDI) {
            try {
                InitialContext jmInitialContext = new InitialContext();
                AnnotationData jmAnnotationData = (AnnotationData) jmInitialContext.lookup
                        ("java:comp/env/service/AnnotationData");
                annotationDataDOCPortType =
                        jmAnnotationData.getAnnotationDataSOAPDocument();
            } catch (NamingException e) {
            } catch (ServiceException e) {}
        }
        if (annotationDataDOCPortType == null) {
            try {
                AnnotationDataLocator jmLocator = new AnnotationDataLocator();
                annotationDataDOCPortType =
                        jmLocator.getAnnotationDataSOAPDocument();
            } catch (ServiceException e) {
                _lookupError = e;
            }
        }
        if (annotationDataDOCPortType != null) {
            // The cast assumes the resolved port is a JAX-RPC Stub. An endpoint set earlier
            // overrides the port's own address; otherwise the port's address is remembered.
            if (_endpoint != null)
                ((Stub) annotationDataDOCPortType)
                        ._setProperty
                        (Stub.ENDPOINT_ADDRESS_PROPERTY, _endpoint);
            else
                _endpoint = (String)
                        ((Stub) annotationDataDOCPortType)
                        ._getProperty
                        (Stub.ENDPOINT_ADDRESS_PROPERTY);
        }
    }

    /**
     * Dropping the port makes the next getter or operation call resolve it again under the new
     * setting, and the stored endpoint is applied to it then.
     */
    public void useJNDI( boolean useJNDI ) {
        _useJNDI = useJNDI;
        annotationDataDOCPortType = null;
    }

    public String getEndpoint() {
        return _endpoint;
    }

    /**
     * Before a port is resolved the value is only stored, and resolution applies it later.
     */
    public void setEndpoint(String endpoint) {
        _endpoint = endpoint;
        if (annotationDataDOCPortType != null)
            ((Stub) annotationDataDOCPortType)
                    ._setProperty
                    (Stub.ENDPOINT_ADDRESS_PROPERTY, _endpoint);
    }

    public AnnotationDataDOCPortType getAnnotationDataDOCPortType() {
        if (annotationDataDOCPortType == null)
            _initAnnotationDataDOCPortTypeProxy();
        return annotationDataDOCPortType;
    }

    public AnnotationTransferResult transferAnnotations(AnnotationTransferRequest annotationTransferRequest) throws java.rmi.RemoteException{
        if (annotationDataDOCPortType == null)
            _initAnnotationDataDOCPortTypeProxy();
        if (annotationDataDOCPortType == null)
            throw new RemoteException("AnnotationData port could not be resolved", _lookupError);
        return annotationDataDOCPortType.transferAnnotations(annotationTransferRequest);
    }

    public String[] queryAnnotationStatus(String[] annotationQueryRequest) throws java.rmi.RemoteException{
        if (annotationDataDOCPortType == null)
            _initAnnotationDataDOCPortTypeProxy();
        if (annotationDataDOCPortType == null)
            throw new RemoteException("AnnotationData port could not be resolved", _lookupError);
        return annotationDataDOCPortType.queryAnnotationStatus(annotationQueryRequest);
    }

}
