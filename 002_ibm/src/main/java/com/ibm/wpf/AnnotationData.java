/*
 * JAX-RPC service with one port, AnnotationDataDOCPortType, obtained either at the default
 * address, which the first method reports, or at a URL the caller gives.
 */
package com.ibm.wpf;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * This interface defines which web services are available
 */
public interface AnnotationData extends Service {
    public String getAnnotationDataSOAPDocumentAddress();

    public AnnotationDataDOCPortType getAnnotationDataSOAPDocument() throws ServiceException;

    public AnnotationDataDOCPortType getAnnotationDataSOAPDocument(URL portAddress) throws ServiceException;
}
