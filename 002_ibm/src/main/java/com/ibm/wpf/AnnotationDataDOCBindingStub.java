/*
 * Client-side SOAP stub for two document/literal operations, transferAnnotations and
 * queryAnnotationStatus, built on the webservices engine client classes. The constructor binds a
 * service, engine and connection to one endpoint URL and registers XML mappings for the request
 * and result types, while static blocks build one shared operation descriptor per operation. On
 * each public call, the stub takes that operation's template message context from messageContexts
 * (built and primed on first use, then cloned), wraps it with the arguments in an Invoke, runs it,
 * and turns the first returned ParamValue into the Java return type. Class objects used throughout
 * are looked up by name once and cached in static fields.
 */
package com.ibm.wpf;

import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.configurable.Configurable;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMapping;

public class AnnotationDataDOCBindingStub extends Stub implements AnnotationDataDOCPortType {
    /**
     * Lazily filled Class caches shared by the static blocks, initTypeMapping and the call
     * methods; each is set on first need through classForName, and a concurrent first access only
     * repeats a lookup that yields the same class.
     */
    static Class stringArrayClass;
    static Class arraySerializerFactoryClass;
    static Class arrayDeserializerFactoryClass;
    static Class annotationTransferRequestClass;
    static Class beanSerializerFactoryClass;
    static Class beanDeserializerFactoryClass;
    static Class annotationTransferResultClass;

    /**
     * A null jmService gets a fresh engine Service; any other service must be an engine client
     * Service or the casts below throw ClassCastException. A null jmUrl is accepted here but makes
     * every later call throw NoEndPointException.
     */
    public AnnotationDataDOCBindingStub(URL jmUrl, Service jmService) throws WebServicesFault {
        if (jmService == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = jmService;
        }
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // Registers the mappings once per stub instance on the type mapping for the empty encoding
        // style, the same empty style the operations' message contexts are given later.
        initTypeMapping();
        super.cachedEndpoint = jmUrl;
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(jmUrl);
        // Two slots, one per operation, addressed by _transferAnnotationsIndex0 (0) and
        // _queryAnnotationStatusIndex1 (1); they start null and are filled on each operation's
        // first call.
        super.messageContexts = new MessageContext[2];
    }

    /**
     * Registers four mappings: two String[] array types for the query request and result elements,
     * and bean mappings for AnnotationTransferRequest and AnnotationTransferResult. Each mapping
     * is registered when at least one of its two factories is non-null.
     */
    private void initTypeMapping() {
        TypeMapping jmTM = super.getTypeMapping("");
        Class jm_clazz = null;
        QName jm_qn = null;
        QName jm_qn2 = null;
        QName jm_qn3 = null;
        SerializerFactory jm_sf = null;
        DeserializerFactory jm_df = null;
        jm_clazz = (stringArrayClass == null) ?
                (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass;
        // jm_qn2 first holds the schema type and is copied into jm_qn, then reused for the item
        // type xsd:string. The query result type lives in the AnnotationData1 namespace, unlike
        // all the other types, and its items are named 'results'.
        jm_qn2 = QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData1",
                ">AnnotationQueryResult");
        jm_qn = jm_qn2;
        jm_qn3 = QNameTable.createQName("", "results");
        jm_qn2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        jm_sf = BaseSerializerFactory.createFactory(
                (arraySerializerFactoryClass == null) ?
                (arraySerializerFactoryClass = classForName(
                        "com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) :
                        arraySerializerFactoryClass, jm_clazz, jm_qn, jm_qn3, jm_qn2);
        jm_df = BaseDeserializerFactory.createFactory(
                (arrayDeserializerFactoryClass == null) ?
                (arrayDeserializerFactoryClass = classForName(
                        "com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) :
                        arrayDeserializerFactoryClass, jm_clazz, jm_qn, jm_qn3, jm_qn2);
        if (jm_sf != null || jm_df != null) {
            jmTM.register(jm_clazz, jm_qn, jm_sf, jm_df);
        }

        // The same Java class String[] again, now mapped to the request type whose items are named
        // 'annotationIds', so String[] ends up registered under two different XML types, one per
        // direction of queryAnnotationStatus.
        jm_clazz = (stringArrayClass == null) ?
                (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass;
        jm_qn2 = QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData",
                ">AnnotationQueryRequest");
        jm_qn = jm_qn2;
        jm_qn3 = QNameTable.createQName("", "annotationIds");
        jm_qn2 = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        jm_sf = BaseSerializerFactory.createFactory(
                (arraySerializerFactoryClass == null) ?
                (arraySerializerFactoryClass = classForName(
                        "com.ibm.ws.webservices.engine.encoding.ser.ArraySerializerFactory")) :
                        arraySerializerFactoryClass, jm_clazz, jm_qn, jm_qn3, jm_qn2);
        jm_df = BaseDeserializerFactory.createFactory(
                (arrayDeserializerFactoryClass == null) ?
                (arrayDeserializerFactoryClass = classForName(
                        "com.ibm.ws.webservices.engine.encoding.ser.ArrayDeserializerFactory")) :
                        arrayDeserializerFactoryClass, jm_clazz, jm_qn, jm_qn3, jm_qn2);
        if (jm_sf != null || jm_df != null) {
            jmTM.register(jm_clazz, jm_qn, jm_sf, jm_df);
        }

        // Bean factories take only the Java class and schema type, without the item name and item
        // type the array factories get; the transfer request and result share the cached bean
        // factory classes.
        jm_clazz = (annotationTransferRequestClass == null) ?
                (annotationTransferRequestClass =
                        classForName("com.ibm.wpf.AnnotationTransferRequest")) :
                annotationTransferRequestClass;
        jm_qn = QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData",
                ">AnnotationTransferRequest");
        jm_sf = BaseSerializerFactory.createFactory(
                (beanSerializerFactoryClass == null) ?
                (beanSerializerFactoryClass =
                        classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) :
                        beanSerializerFactoryClass, jm_clazz, jm_qn);
        jm_df = BaseDeserializerFactory.createFactory(
                (beanDeserializerFactoryClass == null) ?
                (beanDeserializerFactoryClass =
                        classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) :
                        beanDeserializerFactoryClass, jm_clazz, jm_qn);
        if (jm_sf != null || jm_df != null) {
            jmTM.register(jm_clazz, jm_qn, jm_sf, jm_df);
        }

        jm_clazz = (annotationTransferResultClass == null) ?
                (annotationTransferResultClass =
                        classForName("com.ibm.wpf.AnnotationTransferResult")) :
                annotationTransferResultClass;
        jm_qn = QNameTable.createQName("http://wpf.ibm.com/2002/03/models/AnnotationData",
                ">AnnotationTransferResult");
        jm_sf = BaseSerializerFactory.createFactory(
                (beanSerializerFactoryClass == null) ?
                (beanSerializerFactoryClass =
                        classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory")) :
                        beanSerializerFactoryClass, jm_clazz, jm_qn);
        jm_df = BaseDeserializerFactory.createFactory(
                (beanDeserializerFactoryClass == null) ?
                (beanDeserializerFactoryClass =
                        classForName("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory")) :
                        beanDeserializerFactoryClass, jm_clazz, jm_qn);
        if (jm_sf != null || jm_df != null) {
            jmTM.register(jm_clazz, jm_qn, jm_sf, jm_df);
        }

    }

    /**
     * Returns a ready-to-run call for transferAnnotations. The template context for slot 0 is
     * built and primed once, then each call gets its own clone, so per-call changes never reach
     * the cached template; synchronized keeps two threads from building or reading the slot at the
     * same time.
     */
    private synchronized Invoke _gettransferAnnotationsInvoke0(Object[] arguments)
            throws WebServicesFault {
        MessageContext jm_mc = super.messageContexts[_transferAnnotationsIndex0];
        if (jm_mc == null) {
            jm_mc = new MessageContext(super.engine);
            jm_mc.setOperation(_transferAnnotationsOperation0);
            jm_mc.setUseSOAPAction(true);
            // The SOAPAction header is used but empty, and the encoding style is empty to match
            // the literal use set on the descriptor; the send_type_attr and sendMultiRefs
            // properties are turned off for outgoing messages.
            jm_mc.setSOAPActionURI("");
            jm_mc.setEncodingStyle("");
            jm_mc.setProperty("send_type_attr", Boolean.FALSE);
            jm_mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Priming happens before the context is stored, so the slot only ever holds a fully
            // configured template.
            super.primeMessageContext(jm_mc);
            super.messageContexts[_transferAnnotationsIndex0] = jm_mc;
        }
        MessageContext jmMC2;
        try {
            jmMC2 = (MessageContext) jm_mc.clone();
        } catch (CloneNotSupportedException e) {
            // A clone failure is rethrown as a WebServicesFault, which transferAnnotations
            // rethrows unchanged to its caller.
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, jmMC2, arguments);
    }

    /**
     * One descriptor shared by every stub instance, built in the static block below.
     */
    private final static OperationDesc _transferAnnotationsOperation0;
    /**
     * Slot in messageContexts; it must stay below the array length of 2 set in the constructor.
     */
    private int _transferAnnotationsIndex0 = 0;
    static {
        // Describe operation: transferAnnotations
        ParameterDesc[] _transferAnnotationsParameters0 = {
            new ParameterDesc(QNameTable.createQName
                    ("http://wpf.ibm.com/2002/03/models/AnnotationData",
                    "AnnotationTransferRequest"),
                    (byte) 1,
                    QNameTable.createQName
                    ("http://wpf.ibm.com/2002/03/models/AnnotationData",
                            ">AnnotationTransferRequest"),
                    (annotationTransferRequestClass == null) ?
                            (annotationTransferRequestClass =
                                    classForName("com.ibm.wpf.AnnotationTransferRequest")) :
                    annotationTransferRequestClass,
                    false, false, false, false, true, false),
        };
        // The return value is described as the AnnotationTransferResult element, with the cached
        // bean class as its Java type.
        ParameterDesc _transferAnnotationsReturn0 = new ParameterDesc
                (QNameTable.createQName
                ("http://wpf.ibm.com/2002/03/models/AnnotationData",
                "AnnotationTransferResult"),
                (byte) 2,
                QNameTable.createQName
                ("http://wpf.ibm.com/2002/03/models/AnnotationData",
                ">AnnotationTransferResult"),
                (annotationTransferResultClass == null) ?
                        (annotationTransferResultClass =
                                classForName("com.ibm.wpf.AnnotationTransferResult")) :
                annotationTransferResultClass
                , true, false, false, false, true, false);
        FaultDesc[] _transferAnnotationsFaults0 = new FaultDesc[] {};
        // The operation QName uses an empty namespace; the WSDL namespace and message names are
        // attached as options below.
        _transferAnnotationsOperation0 = new OperationDesc
                ("transferAnnotations",
                QNameTable.createQName("", "transferAnnotations"),
                _transferAnnotationsParameters0,
                _transferAnnotationsReturn0,
                _transferAnnotationsFaults0,
                "");
        // Options are set only if the descriptor implements Configurable; otherwise the target
        // namespace, port type and message names are not recorded on it.
        if (_transferAnnotationsOperation0 instanceof Configurable) {
            ((Configurable) _transferAnnotationsOperation0)
                    .setOption("targetNamespace",
                "http://wpf.ibm.com/2002/03/models/AnnotationData");
            ((Configurable) _transferAnnotationsOperation0)
                    .setOption("portTypeQName", QNameTable.createQName
                    ("http://wpf.ibm.com/2002/03/models/AnnotationData",
                    "AnnotationDataDOCPortType"));
            ((Configurable) _transferAnnotationsOperation0)
                    .setOption("outputMessageQName", QNameTable.createQName
                    ("http://wpf.ibm.com/2002/03/models/AnnotationData",
                    "transferAnnotationsResponse"));
            ((Configurable) _transferAnnotationsOperation0)
                    .setOption("inputMessageQName", QNameTable.createQName
                    ("http://wpf.ibm.com/2002/03/models/AnnotationData",
                    "transferAnnotationsRequest"));
            ((Configurable) _transferAnnotationsOperation0)
            .setOption("outputName", "transferAnnotationsResponse");
            ((Configurable) _transferAnnotationsOperation0)
            .setOption("inputName", "transferAnnotationsRequest");
            ((Configurable) _transferAnnotationsOperation0)
            .setOption("buildNum", "o0444.10");
        }
        // Document style with literal use, so the body carries the parameter element described
        // above rather than an encoded call.
        _transferAnnotationsOperation0.setUse(Use.LITERAL);
        _transferAnnotationsOperation0.setStyle(Style.DOCUMENT);
    }

    /**
     * A stub built with a null URL fails here, before any message context is created.
     */
    public AnnotationTransferResult transferAnnotations(AnnotationTransferRequest arg1) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Invoke jm_mcc = null;
        Vector jm_pl = null;
        try {
            // The single-element argument array lines up with the single ParameterDesc of the
            // descriptor.
            jm_pl = _gettransferAnnotationsInvoke0(new Object[] {arg1}).invoke();
        } catch (WebServicesFault jm_re) {
            jm_re.getUserException();
            throw jm_re;
        }
        try {
           // invoke returns a Vector of ParamValue whose first entry is the return value; if that
           // value already is an AnnotationTransferResult, the cast succeeds directly.
           return (AnnotationTransferResult) 
             ((ParamValue) jm_pl.get(0)).getValue();
        } catch (Exception e) {
           // Any exception on the direct path, such as a ClassCastException, leads to a second
           // read of entry 0, which super.convert turns into the result class; with an empty
           // vector this read throws too, and that exception leaves the method.
           return (AnnotationTransferResult)
             super.convert(((ParamValue) jm_pl.get(0)).getValue(),
                           (annotationTransferResultClass == null) ? 
                              (annotationTransferResultClass =
                                 classForName("com.ibm.wpf.AnnotationTransferResult")) : 
                              annotationTransferResultClass);
        }
    }

    /**
     * Same pattern as the transferAnnotations builder, using slot 1 and the queryAnnotationStatus
     * descriptor.
     */
    private synchronized Invoke _getqueryAnnotationStatusInvoke1(Object[] arguments)
            throws WebServicesFault {
        MessageContext jm_mc = super.messageContexts[_queryAnnotationStatusIndex1];
        if (jm_mc == null) {
            jm_mc = new MessageContext(super.engine);
            jm_mc.setOperation(_queryAnnotationStatusOperation1);
            jm_mc.setUseSOAPAction(true);
            jm_mc.setSOAPActionURI("");
            jm_mc.setEncodingStyle("");
            jm_mc.setProperty("send_type_attr", Boolean.FALSE);
            jm_mc.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(jm_mc);
            super.messageContexts[_queryAnnotationStatusIndex1] = jm_mc;
        }
        MessageContext jmMC2;
        try {
            jmMC2 = (MessageContext) jm_mc.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, jmMC2, arguments);
    }

    private final static OperationDesc _queryAnnotationStatusOperation1;
    /**
     * Slot 1 of the two-element messageContexts array.
     */
    private int _queryAnnotationStatusIndex1 = 1;
    static {
        // Describe operation: queryAnnotationStatus
        ParameterDesc[] _queryAnnotationStatusParameters1 = {
            new ParameterDesc(QNameTable.createQName
                    ("http://wpf.ibm.com/2002/03/models/AnnotationData",
                    "AnnotationQueryRequest"),
                    (byte) 1,
                    QNameTable.createQName
                    ("http://wpf.ibm.com/2002/03/models/AnnotationData",
                            ">AnnotationQueryRequest"),
                    (stringArrayClass == null) ?
                            (stringArrayClass = classForName("[Ljava.lang.String;")) :
                    stringArrayClass,
                    false, false, false, false, true, false),
        };
        // The result element is in the AnnotationData1 namespace, while the operation's target
        // namespace stays AnnotationData.
        ParameterDesc _queryAnnotationStatusReturn1 = new ParameterDesc
                (QNameTable.createQName
                ("http://wpf.ibm.com/2002/03/models/AnnotationData1",
                "AnnotationQueryResult"),
                (byte) 2,
                QNameTable.createQName
                ("http://wpf.ibm.com/2002/03/models/AnnotationData1",
                ">AnnotationQueryResult"),
                (stringArrayClass == null) ?
                        (stringArrayClass = classForName("[Ljava.lang.String;")) :
                stringArrayClass
                , true, false, false, false, true, false);
        FaultDesc[] _queryAnnotationStatusFaults1 = new FaultDesc[] {};
        _queryAnnotationStatusOperation1 = new OperationDesc
                ("queryAnnotationStatus",
                QNameTable.createQName("", "queryAnnotationStatus"),
                _queryAnnotationStatusParameters1,
                _queryAnnotationStatusReturn1,
                _queryAnnotationStatusFaults1,
                "");
        if (_queryAnnotationStatusOperation1 instanceof Configurable) {
            ((Configurable) _queryAnnotationStatusOperation1)
                    .setOption("targetNamespace",
                "http://wpf.ibm.com/2002/03/models/AnnotationData");
            ((Configurable) _queryAnnotationStatusOperation1)
                    .setOption("portTypeQName", QNameTable.createQName
                    ("http://wpf.ibm.com/2002/03/models/AnnotationData",
                    "AnnotationDataDOCPortType"));
            ((Configurable) _queryAnnotationStatusOperation1)
                    .setOption("outputMessageQName", QNameTable.createQName
                    ("http://wpf.ibm.com/2002/03/models/AnnotationData",
                    "queryAnnotationStatusResponse"));
            ((Configurable) _queryAnnotationStatusOperation1)
                    .setOption("inputMessageQName", QNameTable.createQName
                    ("http://wpf.ibm.com/2002/03/models/AnnotationData",
                    "queryAnnotationStatusRequest"));
            ((Configurable) _queryAnnotationStatusOperation1)
            .setOption("outputName", "queryAnnotationStatusResponse");
            ((Configurable) _queryAnnotationStatusOperation1)
            .setOption("inputName", "queryAnnotationStatusRequest");
            ((Configurable) _queryAnnotationStatusOperation1)
            .setOption("buildNum", "o0444.10");
        }
        _queryAnnotationStatusOperation1.setUse(Use.LITERAL);
        _queryAnnotationStatusOperation1.setStyle(Style.DOCUMENT);
    }

    /**
     * Follows the same steps as transferAnnotations: endpoint check, cloned context from slot 1,
     * invoke, then unpack entry 0.
     */
    public String[] queryAnnotationStatus(String[] arg1) throws RemoteException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Invoke jm_mcc = null;
        Vector jm_pl = null;
        try {
            jm_pl = _getqueryAnnotationStatusInvoke1(new Object[] {arg1}).invoke();
        } catch (WebServicesFault jm_re) {
            jm_re.getUserException();
            throw jm_re;
        }
        try {
           // A returned value of another type, or any failure while reading it, falls back to
           // super.convert into String[].
           return (String[]) 
             ((ParamValue) jm_pl.get(0)).getValue();
        } catch (Exception e) {
           return (String[])
             super.convert(((ParamValue) jm_pl.get(0)).getValue(),
                           (stringArrayClass == null) ? 
                              (stringArrayClass =
                                 classForName("[Ljava.lang.String;")) : 
                              stringArrayClass);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries it as the
     * cause, so static blocks and initializers can call this without catching; a missing class
     * then stops the stub from initializing.
     */
    static Class classForName(String name) {
        try {
            return (Class.forName(name));
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
