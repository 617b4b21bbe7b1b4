/*
 * Converts integration configuration model objects to and from XMI text through EMF resources, and
 * converts strings into typed Java objects. Each ...ToXmlStr method adds the root object and then
 * its non-null referenced child objects as top-level contents of a new resource. It saves them
 * with UTF-8 encoding and decodes the bytes back into a string. Each xmlStrTo... method first
 * saves a throwaway sample whose references are filled in, using the matching ...ToXmlStr method,
 * then loads the given text into a new resource and returns its first top-level object. The
 * createObjectFromString pair builds Calendar values from epoch milliseconds or from XMLUtil
 * date/time parsers chosen by string length, and builds other types through a public String
 * constructor; serializeElement writes a DOM element to text.
 */
package com.ibm.lwp.bpm.integration.util;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.ConcreteTLSConfig;
import com.ibm.lwp.bpm.integration.ConcreteWSSConfig;
import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.InputElement;
import com.ibm.lwp.bpm.integration.InputElementValue;
import com.ibm.lwp.bpm.integration.IntegrationFactory;
import com.ibm.lwp.bpm.integration.IntegrationMessages;
import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.lwp.bpm.integration.SSLConfig;
import com.ibm.lwp.bpm.integration.TransportLayerSecurityConfig;
import com.ibm.lwp.bpm.integration.WebServiceSecurityConfig;
import com.ibm.lwp.bpm.integration.XMLDigitalSignatureConfig;
import com.ibm.lwp.bpm.integration.XMLEncryptionConfig;
import com.ibm.lwp.bpm.integration.exception.DeserializationException;
import com.ibm.lwp.bpm.integration.exception.SerializationException;
import com.ibm.lwp.bpm.integration.exception.WebServicesInvocationException;
import com.ibm.lwp.bpm.integration.ws.util.XMLUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.w3c.dom.Element;

/**
 * IntegrationUtils is to get the XML string representation of some of integration configurations.
 *
 */
public class IntegrationUtils {
    
	/**
	 * Public license notice text; no method in this class reads it.
	 */
	public static final String COPYRIGHT =
    	"Licensed Materials - Property of Sample Corp, 5724-S28, " +
    	"© Copyright Sample Corp. 2004 - 2007 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure " +
    	"restricted by GSA ADP Schedule Contract with Sample Corp.";
    
    /**
     * Serves both as the XML encoding option for save and load and as the charset for turning
     * bytes into strings and back, so writer and reader stay in step.
     */
    private final static String EMF_ENCODING = "utf-8";
    
    /**
     * The attribute is added first and its operation second, as separate top-level objects;
     * xmlStrToDataSourceAttr depends on the attribute being element 0.
     */
    public static String dataSourceAttrToXmlStr (DataSourceAttr dataSourceAttrInst) throws SerializationException{
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ResourceSet resourceSet = new ResourceSetImpl();
        // Mapping the XMI factory to "*" makes createResource build an XMI resource even though
        // the URI has no file extension; save and load below use in-memory streams, not the URI's
        // location.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Resource resource = resourceSet.createResource(URI.createURI("resource:com/ibm/lwp/bpm/integration/datasource_attr"));
		// Order matters: the matching loader casts getContents().get(0) to the root type.
		resource.getContents().add(dataSourceAttrInst);
        
		//add the operation into the resource also
		resource.getContents().add(dataSourceAttrInst.getOperation());
		
		// The same option map shape is used by the loader, so saved text declares and is read in
		// the same encoding.
		Map options = new HashMap();
		options.put(XMLResource.OPTION_ENCODING, EMF_ENCODING);
		
		try {
			resource.save(baos, options);
		} catch (IOException e1) {
			throw new SerializationException(IntegrationMessages.EMF_SERIALIAZTION_EXCEPTION_CODE_1, new Object[]{dataSourceAttrInst.getClass()}, e1);
		}
		
		try {
			// Decodes with the same charset the XML declares; UnsupportedEncodingException is an
			// IOException and is wrapped like a save failure.
			return baos.toString(EMF_ENCODING);
		} catch (IOException e) {
			throw new SerializationException(IntegrationMessages.EMF_SERIALIAZTION_EXCEPTION_CODE_1, new Object[]{dataSourceAttrInst.getClass()}, e);
		}
    }
    
    /**
     * A null string returns null instead of throwing; any other input must be text in the layout
     * dataSourceAttrToXmlStr writes.
     */
    public static DataSourceAttr xmlStrToDataSourceAttr (String xmlStr) throws DeserializationException{
    	if(xmlStr == null){
    		return null;
    	}
    	
    	ByteArrayInputStream bais = null;
		try {
			// String.getBytes with a charset name can throw UnsupportedEncodingException, which is
			// reported as a deserialization failure.
			bais = new ByteArrayInputStream(xmlStr.getBytes(EMF_ENCODING));
		} catch (UnsupportedEncodingException e1) {
			throw new DeserializationException(IntegrationMessages.EMF_DESERIALIAZTION_EXCEPTION_CODE_1, new Object[]{DataSourceAttr.class}, e1);
		}
		
    	ResourceSet resourceSet = new ResourceSetImpl();
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Resource resource = resourceSet.createResource(URI.createURI("resource:com/ibm/lwp/bpm/integration/datasource_attr"));
        try {
        	Map options = new HashMap();
			options.put(XMLResource.OPTION_ENCODING, EMF_ENCODING);
			
			//serialize a sample instance before loading
			DataSourceAttr tempDataSourceAttr = IntegrationFactory.eINSTANCE.createDataSourceAttr();
			
			//give the sample an operation
			Operation o = IntegrationFactory.eINSTANCE.createOperation();
			tempDataSourceAttr.setOperation(o);
			
			// The returned string is discarded; only the side effects of creating and saving a
			// populated sample happen before the load, and a failure there is rethrown as a
			// DeserializationException.
			dataSourceAttrToXmlStr(tempDataSourceAttr);
			
			// Parses the bytes into the resource's contents in document order.
			resource.load(bais, options);
		} catch (IOException e) {
			throw new DeserializationException(IntegrationMessages.EMF_DESERIALIAZTION_EXCEPTION_CODE_1, new Object[]{DataSourceAttr.class}, e);
		} catch (SerializationException e) {
			throw new DeserializationException(IntegrationMessages.EMF_DESERIALIAZTION_EXCEPTION_CODE_1, new Object[]{DataSourceAttr.class}, e);
		}
		// If the document has no top-level objects, get(0) throws IndexOutOfBoundsException; if
		// the first object is another type, the cast throws ClassCastException.
		return (DataSourceAttr)resource.getContents().get(0);
    }
    
    /**
     * Top-level order is the attribute, then the input element of each input element value, then
     * the TLS config and its basic auth, then the request and response WSS configs, each followed
     * by its basic auth. Null configs and null basic auths are skipped. Example: two input values
     * and a TLS config with basic auth, but no WSS configs, give 1 + 2 + 1 + 1 = 5 top-level
     * objects.
     */
    public static String dataSourceInstanceAttrToXmlStr (DataSourceInstanceAttr dataSourceInstanceAttrInst) throws SerializationException{
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ResourceSet resourceSet = new ResourceSetImpl();
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Resource resource = resourceSet.createResource(URI.createURI("resource:com/ibm/lwp/bpm/integration/datasourceinstance_attr"));
		resource.getContents().add(dataSourceInstanceAttrInst);
		
		//put in the input objects
		for(Iterator iter = dataSourceInstanceAttrInst.getInputElementValues().iterator(); iter.hasNext(); ){
			// The list is raw, so each item is cast; an item of another type throws
			// ClassCastException.
			InputElementValue inputElementValue = (InputElementValue)iter.next();
			// Only the referenced input element is added as a top-level object; the value object
			// itself is not added here.
			InputElement inputObj = inputElementValue.getInputElement();
			resource.getContents().add(inputObj);
		}
		
		ConcreteTLSConfig concreteTLSConfig = dataSourceInstanceAttrInst.getConcreteTLSConfig();
		if(concreteTLSConfig != null){
			resource.getContents().add(concreteTLSConfig);
			
			BasicAuth basicAuth = concreteTLSConfig.getBasicAuth();
			if(basicAuth != null){
				resource.getContents().add(basicAuth);
			}
		}
		
		// Request and response configs are handled by identical branches; each basic auth is added
		// right after its owning config.
		ConcreteWSSConfig requestWssConfig = dataSourceInstanceAttrInst.getConcreteRequestSecurityConfig();
		if (requestWssConfig != null) {
			resource.getContents().add(requestWssConfig);
			
			BasicAuth basicAuth = requestWssConfig.getBasicAuth();
			if (basicAuth != null) {
				resource.getContents().add(basicAuth);
			}
		}
		
		ConcreteWSSConfig responseWssConfig = dataSourceInstanceAttrInst.getConcreteResponseSecurityConfig();
		if (responseWssConfig != null) {
			resource.getContents().add(responseWssConfig);
			
			BasicAuth basicAuth = responseWssConfig.getBasicAuth();
			if (basicAuth != null) {
				resource.getContents().add(basicAuth);
			}
		}

		Map options = new HashMap();
		options.put(XMLResource.OPTION_ENCODING, EMF_ENCODING);
		
		try {
			resource.save(baos, options);
		} catch (IOException e1) {
			throw new SerializationException(IntegrationMessages.EMF_SERIALIAZTION_EXCEPTION_CODE_1, new Object[]{dataSourceInstanceAttrInst.getClass()}, e1);
		}
		
		try {
			return baos.toString(EMF_ENCODING);
		} catch (IOException e) {
			throw new SerializationException(IntegrationMessages.EMF_SERIALIAZTION_EXCEPTION_CODE_1, new Object[]{dataSourceInstanceAttrInst.getClass()}, e);
		}
    }
    
    /**
     * A null string returns null; the first loaded object must be the DataSourceInstanceAttr,
     * which dataSourceInstanceAttrToXmlStr places first.
     */
    public static DataSourceInstanceAttr xmlStrToDataSourceInstanceAttr (String xmlStr) throws DeserializationException{
    	if(xmlStr == null){
    		return null;
    	}
    	
    	ByteArrayInputStream bais = null;
		try {
			bais = new ByteArrayInputStream(xmlStr.getBytes(EMF_ENCODING));
		} catch (UnsupportedEncodingException e1) {
			throw new DeserializationException(IntegrationMessages.EMF_DESERIALIAZTION_EXCEPTION_CODE_1, new Object[]{DataSourceInstanceAttr.class}, e1);
		}
		
    	ResourceSet resourceSet = new ResourceSetImpl();
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Resource resource = resourceSet.createResource(URI.createURI("resource:com/ibm/lwp/bpm/integration/datasourceinstance_attr"));
        try {
        	Map options = new HashMap();
			options.put(XMLResource.OPTION_ENCODING, EMF_ENCODING);
			
			//serialize a sample instance before loading
			DataSourceInstanceAttr tempDataSourceInstanceAttr = IntegrationFactory.eINSTANCE.createDataSourceInstanceAttr();
			
			//give the sample an input element value
			InputElementValue ie = IntegrationFactory.eINSTANCE.createInputElementValue();
			ie.setInputElement(IntegrationFactory.eINSTANCE.createInputElement());
			tempDataSourceInstanceAttr.getInputElementValues().add(ie);
			
			// The sample fills the input list and all three security configs but none of their
			// basic auths, so the basic-auth branches of the save do not run for it.
			tempDataSourceInstanceAttr.setConcreteTLSConfig(IntegrationFactory.eINSTANCE.createConcreteTLSConfig());
			tempDataSourceInstanceAttr.setConcreteRequestSecurityConfig(IntegrationFactory.eINSTANCE.createConcreteWSSConfig());
			tempDataSourceInstanceAttr.setConcreteResponseSecurityConfig(IntegrationFactory.eINSTANCE.createConcreteWSSConfig());
			
			// Output discarded; a SerializationException here is rethrown as a
			// DeserializationException by the catch below.
			dataSourceInstanceAttrToXmlStr(tempDataSourceInstanceAttr);
			
			resource.load(bais, options);
		} catch (IOException e) {
			throw new DeserializationException(IntegrationMessages.EMF_DESERIALIAZTION_EXCEPTION_CODE_1, new Object[]{DataSourceInstanceAttr.class}, e);
		} catch (SerializationException e) {
			throw new DeserializationException(IntegrationMessages.EMF_DESERIALIAZTION_EXCEPTION_CODE_1, new Object[]{DataSourceInstanceAttr.class}, e);
		}
		return (DataSourceInstanceAttr)resource.getContents().get(0);
    }
    
    /**
     * Top-level order is the config, then its basic auth, digital signature config and encryption
     * config, skipping whichever of the three is null.
     */
    public static String webServiceSecurityConfigToXmlStr (WebServiceSecurityConfig webServiceSecurityConfig) throws SerializationException {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ResourceSet resourceSet = new ResourceSetImpl();
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Resource resource = resourceSet.createResource(URI.createURI("resource:com/ibm/lwp/bpm/integration/WebServiceSecurityConfig"));
		resource.getContents().add(webServiceSecurityConfig);
		
		BasicAuth basicAuth = webServiceSecurityConfig.getBasicAuth();
		if(basicAuth != null){
			resource.getContents().add(basicAuth);
		}
		
		XMLDigitalSignatureConfig xmlSigConfig = webServiceSecurityConfig.getXmlDigitalSignatureConfig();
		if(xmlSigConfig != null){
			resource.getContents().add(xmlSigConfig);
		}
		
		XMLEncryptionConfig xmlEncConfig = webServiceSecurityConfig.getXmlEncryptionConfig();
		if(xmlEncConfig != null){
			resource.getContents().add(xmlEncConfig);
		}

		Map options = new HashMap();
		options.put(XMLResource.OPTION_ENCODING, EMF_ENCODING);
		
		try {
			resource.save(baos, options);
		} catch (IOException e1) {
			throw new SerializationException(IntegrationMessages.EMF_SERIALIAZTION_EXCEPTION_CODE_1, new Object[]{webServiceSecurityConfig.getClass()}, e1);
		}
		
		try {
			return baos.toString(EMF_ENCODING);
		} catch (IOException e) {
			throw new SerializationException(IntegrationMessages.EMF_SERIALIAZTION_EXCEPTION_CODE_1, new Object[]{webServiceSecurityConfig.getClass()}, e);
		}
    }
    
    /**
     * A null string returns null; element 0 of the loaded contents is returned as the config,
     * matching the order webServiceSecurityConfigToXmlStr writes.
     */
    public static WebServiceSecurityConfig xmlStrToWebServiceSecurityConfig (String xmlStr) throws DeserializationException{
    	if(xmlStr == null){
    		return null;
    	}
    	
    	ByteArrayInputStream bais = null;
		try {
			bais = new ByteArrayInputStream(xmlStr.getBytes(EMF_ENCODING));
		} catch (UnsupportedEncodingException e1) {
			throw new DeserializationException(IntegrationMessages.EMF_DESERIALIAZTION_EXCEPTION_CODE_1, new Object[]{WebServiceSecurityConfig.class}, e1);
		}
		
    	ResourceSet resourceSet = new ResourceSetImpl();
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Resource resource = resourceSet.createResource(URI.createURI("resource:com/ibm/lwp/bpm/integration/WebServiceSecurityConfig"));
        try {
        	Map options = new HashMap();
			options.put(XMLResource.OPTION_ENCODING, EMF_ENCODING);
			
			//serialize a sample instance before loading
			WebServiceSecurityConfig webSvcSecCfg = IntegrationFactory.eINSTANCE.createWebServiceSecurityConfig();
			BasicAuth basicAuth = IntegrationFactory.eINSTANCE.createBasicAuth();
			XMLEncryptionConfig xmlEncCfg = IntegrationFactory.eINSTANCE.createXMLEncryptionConfig();
			XMLDigitalSignatureConfig xmlDigSigCfg = IntegrationFactory.eINSTANCE.createXMLDigitalSignatureConfig();

			// The sample sets all three children so every branch of
			// webServiceSecurityConfigToXmlStr runs during the discarded save.
			webSvcSecCfg.setBasicAuth(basicAuth);
			webSvcSecCfg.setXmlDigitalSignatureConfig(xmlDigSigCfg);
			webSvcSecCfg.setXmlEncryptionConfig(xmlEncCfg);
			
			webServiceSecurityConfigToXmlStr(webSvcSecCfg);
			
			resource.load(bais, options);
		} catch (IOException e) {
			throw new DeserializationException(IntegrationMessages.EMF_DESERIALIAZTION_EXCEPTION_CODE_1, new Object[]{WebServiceSecurityConfig.class}, e);
		} catch (SerializationException e) {
			throw new DeserializationException(IntegrationMessages.EMF_DESERIALIAZTION_EXCEPTION_CODE_1, new Object[]{WebServiceSecurityConfig.class}, e);
		}
		return (WebServiceSecurityConfig)resource.getContents().get(0);
    }
    
    /**
     * Top-level order is the config, then its basic auth, then its SSL config; a null child is
     * skipped.
     */
    public static String transportLayerSecurityConfigToXmlStr (TransportLayerSecurityConfig transportLayerSecurityConfig) throws SerializationException {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ResourceSet resourceSet = new ResourceSetImpl();
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Resource resource = resourceSet.createResource(URI.createURI("resource:com/ibm/lwp/bpm/integration/TransportLayerSecurityConfig"));
		resource.getContents().add(transportLayerSecurityConfig);
		
		BasicAuth basicAuth = transportLayerSecurityConfig.getBasicAuth();
		if(basicAuth != null){
			resource.getContents().add(basicAuth);
		}
		
		SSLConfig sslConfig = transportLayerSecurityConfig.getSslConfig();
		if(sslConfig != null){
			resource.getContents().add(sslConfig);
		}

		Map options = new HashMap();
		options.put(XMLResource.OPTION_ENCODING, EMF_ENCODING);
		
		try {
			resource.save(baos, options);
		} catch (IOException e1) {
			throw new SerializationException(IntegrationMessages.EMF_SERIALIAZTION_EXCEPTION_CODE_1, new Object[]{transportLayerSecurityConfig.getClass()}, e1);
		}
		
		try {
			return baos.toString(EMF_ENCODING);
		} catch (IOException e) {
			throw new SerializationException(IntegrationMessages.EMF_SERIALIAZTION_EXCEPTION_CODE_1, new Object[]{transportLayerSecurityConfig.getClass()}, e);
		}
    }
    
    /**
     * A null string returns null; the result is element 0 of the loaded contents, cast to
     * TransportLayerSecurityConfig.
     */
    public static TransportLayerSecurityConfig xmlStrToTransportLayerSecurityConfig (String xmlStr) throws DeserializationException{
    	if(xmlStr == null){
    		return null;
    	}
    	
    	ByteArrayInputStream bais = null;
		try {
			bais = new ByteArrayInputStream(xmlStr.getBytes(EMF_ENCODING));
		} catch (UnsupportedEncodingException e1) {
			throw new DeserializationException(IntegrationMessages.EMF_DESERIALIAZTION_EXCEPTION_CODE_1, new Object[]{DataSourceInstanceAttr.class}, e1);
		}
		
    	ResourceSet resourceSet = new ResourceSetImpl();
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Resource resource = resourceSet.createResource(URI.createURI("resource:com/ibm/lwp/bpm/integration/TransportLayerSecurityConfig"));
        try {
        	Map options = new HashMap();
			options.put(XMLResource.OPTION_ENCODING, EMF_ENCODING);
			
			//serialize a sample instance before loading
			TransportLayerSecurityConfig trnsLyrSecCfg = IntegrationFactory.eINSTANCE.createTransportLayerSecurityConfig();
			BasicAuth basicAuth = IntegrationFactory.eINSTANCE.createBasicAuth();
			SSLConfig sslCfg = IntegrationFactory.eINSTANCE.createSSLConfig();

			trnsLyrSecCfg.setBasicAuth(basicAuth);
			// Affects only the sample, whose serialized text is discarded.
			trnsLyrSecCfg.setRequiredBasicAuth(true);
			trnsLyrSecCfg.setSslConfig(sslCfg);
			
			transportLayerSecurityConfigToXmlStr(trnsLyrSecCfg);
			
			// Any IOException from parsing is wrapped with TransportLayerSecurityConfig as the
			// message argument.
			resource.load(bais, options);
		} catch (IOException e) {
			throw new DeserializationException(IntegrationMessages.EMF_DESERIALIAZTION_EXCEPTION_CODE_1, new Object[]{TransportLayerSecurityConfig.class}, e);
		} catch (SerializationException e) {
			throw new DeserializationException(IntegrationMessages.EMF_DESERIALIAZTION_EXCEPTION_CODE_1, new Object[]{TransportLayerSecurityConfig.class}, e);
		}
		return (TransportLayerSecurityConfig)resource.getContents().get(0);
    }
    
    /**
     * Walks the superclass chain starting at c's parent and returns true only if a proper ancestor
     * is Calendar. Example: GregorianCalendar reaches Calendar in one step, giving true; Calendar
     * itself (parent Object), interfaces (no superclass) and null give false.
     */
    public static boolean subclassOfCalendar (Class c) {
		if (c != null) {
			Class superClass = c;
			while(superClass.getSuperclass() != null) {
		    	superClass = superClass.getSuperclass();
		    	if (superClass.equals(Calendar.class))
		    		return true;
			}
		}
		
	    return false;
	}
	
    /**
     * It takes two inputs: a java.lang.Class instance and a string value. The
     * Class instance specifices what kind of java object the string value will
     * be converted to.
     */
    public static Object createObjectFromString (Class cls, String value) {
		// A null class, null value or value that is blank after trimming gives null. The untrimmed
		// value is what gets parsed, so surrounding spaces make the numeric parse fail and count
		// toward the length checks.
		if ((cls != null) && (value != null) && !value.trim().equals("")) {
		    // Matches Calendar and any subclass; the returned object comes from
		    // Calendar.getInstance or an XMLUtil parser, not from cls itself.
		    if (cls.equals(java.util.Calendar.class) || subclassOfCalendar(cls)) {
		    	Calendar cal = Calendar.getInstance();
		
		    	try {
		        	// A numeric string is read as milliseconds since the epoch: "0" is
		        	// 1970-01-01T00:00:00 UTC and "-1000" is one second earlier.
		        	cal.setTime(new Date(Long.valueOf(value).longValue()));
		    	} catch (NumberFormatException nfe) {
		        	// Non-numeric strings are routed by length against XMLUtil's minimums: shorter
		        	// than the time minimum gives null, below the date minimum tries time only,
		        	// below the date-time minimum tries date then time, otherwise date-time, then
		        	// date, then time.
		        	if (value.length() < XMLUtil.TIME_STRING_MINIMUM_LEN) {
		        		//return null, it can't be a valid date time string.
		        		return null;
		        	}
		        
		        	if (value.length() < XMLUtil.DATE_STRING_MINIMUM_LEN) {
		        		//only time
		        		cal = XMLUtil.parseTimeStrNoException(value);
		        	} else if (value.length() < XMLUtil.DATETIME_STRING_MINIMUM_LEN) {
		        		//date or time
		        		cal = XMLUtil.parseDateStrNoException(value);
		        		// The NoException parsers signal failure by returning null, which triggers
		        		// the next, less specific parser; after all tries cal may still be null
		        		// and is returned as null.
		        		if (cal == null) {
		        			cal = XMLUtil.parseTimeStrNoException(value);
		        		}
		        	} else {
		        		//date time or date or time
		        		cal = XMLUtil.parseDateTimeStrNoException(value);
		        		if (cal == null) {
		        			cal = XMLUtil.parseDateStrNoException(value);
		        			if (cal == null) {
		        				cal = XMLUtil.parseTimeStrNoException(value);
		        			}
		        		}
		        	}
		    	}
		    	
		    	return cal;
		    } else {	//all other Java types other than Calendar and subclasses of Calendar	
		    	// Other types need a public constructor taking one String. Example: Integer.class
		    	// with "42" gives 42, while "abc" makes the constructor throw. That failure, like
		    	// a missing constructor, is printed to stderr and gives null.
		    	Object obj = null;
			
		    	try {
		    		Class [] paramTypes = new Class[1];
		    		// Resolves to String.class; getConstructor finds public constructors only, so
		    		// primitive classes such as int.class give null.
		    		paramTypes[0]= Class.forName("java.lang.String");
		    		Constructor constructor = cls.getConstructor(paramTypes);
		    		
		    		Object [] params = new Object[1];
		    		params[0] = value;
		    		obj = constructor.newInstance(params);
				} catch (Exception e) {
					e.printStackTrace(System.err);
				}
				
				return obj;
		    }
		} else {
		    return null;
		}
    }
    
    /**
     * It takes two inputs: a java.lang.Class instance and a string value. The
     * Class instance specifices what kind of java object the string value will
     * be converted to.
     */
    public static Object createObjectFromStringThrowException (Class cls, String value) 
    	throws NumberFormatException {
	
		// Same rules as createObjectFromString, except a Calendar request that no parse path can
		// satisfy throws NumberFormatException instead of returning null. For other types,
		// reflective failures still print and return null; an exception thrown inside the
		// constructor arrives wrapped in InvocationTargetException, so Integer.class with "abc"
		// returns null rather than throwing.
		if ((cls != null) && (value != null) && !value.trim().equals("")) {
		    if (cls.equals(java.util.Calendar.class) || subclassOfCalendar(cls)) {
		    	Calendar cal = Calendar.getInstance();
		
		    	// Built before parsing so the message carries the exact input that failed.
		    	String emsg = "The string is not able to convert to a java.util.Calendar: " + value;
		    	try {
		        	cal.setTime(new Date(Long.valueOf(value).longValue()));
		    	} catch (NumberFormatException nfe) {
		        	// Reset so that a too-short string, which skips every parser, reaches the null
		        	// check below and throws.
		        	cal = null;
		        	if (value.length() >= XMLUtil.TIME_STRING_MINIMUM_LEN) {
		        		if (value.length() < XMLUtil.DATE_STRING_MINIMUM_LEN) {
		        			//only time
		        			cal = XMLUtil.parseTimeStrNoException(value);
		        		} else if (value.length() < XMLUtil.DATETIME_STRING_MINIMUM_LEN) {
		        			//date or time
		        			cal = XMLUtil.parseDateStrNoException(value);
		        			if (cal == null) {
		        				cal = XMLUtil.parseTimeStrNoException(value);
		        			}
		        		} else {
		        			//date time or date or time
		        			cal = XMLUtil.parseDateTimeStrNoException(value);
		        			if (cal == null) {
		        				cal = XMLUtil.parseDateStrNoException(value);
		        				if (cal == null) {
		        					cal = XMLUtil.parseTimeStrNoException(value);
		        				}
		        			}
		        		}
		        	}
		    	}
		    	
		    	// Covers both a string shorter than the time minimum and one that every parser
		    	// rejected.
		    	if (cal == null) {
		    		throw new NumberFormatException(emsg);
		    	}
		    	
		    	return cal;
		    } else {	//all other Java types other than Calendar and subclasses of Calendar	
		    	Object obj = null;
		    	
		    	try {
		    		Class [] paramTypes = new Class[1];
		    		// The lookup finds public constructors only, as in createObjectFromString.
		    		paramTypes[0]= String.class;
		    		Constructor constructor = cls.getConstructor(paramTypes);
		    		
		    		Object [] params = new Object[1];
		    		params[0] = value;
		    		obj = constructor.newInstance(params);
		        } catch (SecurityException e) {
		        	e.printStackTrace(System.err);
		        } catch (IllegalArgumentException e) {
		        	e.printStackTrace(System.err);
				} catch (NoSuchMethodException e) {
					e.printStackTrace(System.err);
				} catch (InstantiationException e) {
					e.printStackTrace(System.err);
				} catch (IllegalAccessException e) {
					e.printStackTrace(System.err);
				} catch (InvocationTargetException e) {
					e.printStackTrace(System.err);
				}
				
				return obj;
		    }
		} else {
		    return null;
		}
    }
    
    /**
     * Writes the element and its subtree through a Xerces XMLSerializer with a default
     * OutputFormat into an in-memory writer. An IOException is wrapped in a
     * WebServicesInvocationException with no message arguments.
     */
    public static String serializeElement (Element element) throws WebServicesInvocationException {
    	String text = null;
			
		StringWriter sw = new StringWriter();
		XMLSerializer ser = new XMLSerializer();
		OutputFormat of = new OutputFormat();
			
		// Output character stream and format must be set before serialize is called, or the
		// serializer has nowhere to write.
		ser.setOutputCharStream(sw);
		ser.setOutputFormat(of);
			
		try {
			ser.serialize(element);
			text = sw.toString();
			// The text is already captured; closing a StringWriter has no effect on it.
			sw.close();
		} 
		catch (IOException e) {
			throw new WebServicesInvocationException(IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[0], e);
		}
		
		return text;
    }

}
