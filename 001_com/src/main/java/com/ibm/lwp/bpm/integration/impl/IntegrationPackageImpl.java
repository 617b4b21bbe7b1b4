/*
 * Builds and exposes the Ecore metadata for an integration model: sixteen EClasses covering basic
 * authentication, TLS/SSL and web service security settings, data sources, operations and
 * input/output elements and their values, plus two data types bound to Java classes. init()
 * obtains the package object, either the one already in the global EPackage registry or a new one,
 * then runs createPackageContents() and initializePackageContents() in that order. The first step
 * allocates every classifier and feature by numeric ID. The second names them and sets their
 * types, bounds and flags. The feature getters look features up by position in each class's
 * attribute or reference list, so they work only after the first step and depend on its creation
 * order. A static flag makes init() build only once per class load, and two instance flags make
 * each build step run at most once per instance.
 */
package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.IntegrationFactory;
import com.ibm.lwp.bpm.integration.IntegrationPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Extends EPackageImpl, so the createEClass, createEAttribute, initEClass and initEReference
 * helpers and the IS_* flag constants used below come from the EMF base class; the accessor
 * methods fill in the IntegrationPackage interface.
 */
public class IntegrationPackageImpl extends EPackageImpl implements IntegrationPackage {

    /**
     * Public constant holding notice text; nothing in the metadata build reads it.
     */
    public static final String		 COPYRIGHT          = "Licensed Materials - Property of Contoso, 5724-S28, "+
    "\u00A9 Copyright Contoso Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - "+
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Corp."; //$NON-NLS-1$

    /**
     * Each EClass field starts null and is assigned once in createPackageContents(), which its
     * isCreated guard allows to run only once; until then the class getters return null and the
     * feature getters throw NullPointerException when they dereference these fields.
     */
    private EClass		 basicAuthEClass			 = null;
    private EClass		 concreteTLSConfigEClass	 = null;
    private EClass		 concreteWSSConfigEClass	 = null;
    private EClass		 dataSourceAttrEClass		 = null;
    private EClass		 dataSourceInstanceAttrEClass = null;
    private EClass		inputEClass					 = null;
    private EClass		inputElementEClass			 = null;
    private EClass		inputElementValueEClass		 = null;
    private EClass		 operationEClass			 = null;
    private EClass		outputElementEClass			 = null;
    private EClass		outputElementValueEClass	 = null;
    private EClass		sslConfigEClass				 = null;

    private EClass    transportLayerSecurityConfigEClass = null;
    private EClass		 webServiceSecurityConfigEClass			 = null;
    private EClass		 xmlDigitalSignatureConfigEClass	= null;
    private EClass		 xmlEncryptionConfigEClass	= null;

    /**
     * The two data types are created last in createPackageContents(), with classifier IDs 16 and
     * 17, and bound to Java classes in initializePackageContents(); InputElement,
     * InputElementValue and OutputElementValue use them as attribute types.
     */
    private EDataType simpleTypeDefinitionEDataType	 = null;
    private EDataType		 javaObjectEDataType		 = null;

    /**
     * Used in every initEReference call: passed as true for the four owning references
     * (inputElementValues, inputElements, inputs, outputElements) and negated for all other
     * references.
     */
    private static final boolean IS_CONTAINMENT = IS_COMPOSITE; // EMF names the containment flag IS_COMPOSITE

    /**
     * Private, so instances come only from init(); hands the namespace URI and the factory
     * singleton to EPackageImpl, which is where getIntegrationFactory() later finds its factory.
     */
    private IntegrationPackageImpl() {
        super("http:///com/ibm/lwp/bpm/integration.ecore", IntegrationFactory.eINSTANCE);
    }

    /**
     * Static, so it is shared by every call to init(); once true, init() builds nothing more and
     * only looks the package up in the registry.
     */
    private static boolean isInited = false;

    /**
     * Returns the package singleton. On the first call a registry entry for the namespace URI is
     * reused when it is an EPackage; the cast then requires it to be an instance of this class, or
     * a ClassCastException is thrown. Otherwise a new instance is constructed. Later calls return
     * whatever the registry maps the URI to, and nothing in this method adds that mapping.
     */
    public static IntegrationPackage init() {

        // The WBSEEMFRegistry system property works as a JVM-wide marker. While it is unset, the
        // current eINSTANCE's toString() is stored in it if eINSTANCE is non-null, and a banner
        // goes to standard output. If eINSTANCE is null the property stays unset, so the banner
        // prints again on the next call.
        String wbsePackageRef =  System.getProperty("WBSEEMFRegistry");
        if (wbsePackageRef == null) {
           if (IntegrationPackage.eINSTANCE != null) {
              System.setProperty("WBSEEMFRegistry", IntegrationPackage.eINSTANCE.toString());
           } // end-if
           System.out.println("============ init package registry" + IntegrationPackage.eINSTANCE);

        } // end-if

        // Fast path for every call after the first; the cast assumes the registry entry for the
        // URI implements IntegrationPackage.
        if (isInited)
            return (IntegrationPackage) EPackage.Registry.INSTANCE.get("http:///com/ibm/lwp/bpm/integration.ecore");

        // Reuse the registered package or create a new one
        IntegrationPackageImpl theIntegrationPackage = (IntegrationPackageImpl) (EPackage.Registry.INSTANCE.get("http:///com/ibm/lwp/bpm/integration.ecore") instanceof EPackage
                ? (EPackage) EPackage.Registry.INSTANCE.get("http:///com/ibm/lwp/bpm/integration.ecore")
                : new IntegrationPackageImpl());

        // Set before either build step runs, so a nested init() made while the metadata is being
        // built takes the early return above instead of starting a second build on another
        // instance.
        isInited = true;

        // Create package meta-data objects
        theIntegrationPackage.createPackageContents();

        // Initialize created meta-data
        theIntegrationPackage.initializePackageContents();

        // The returned object has been through both build steps, and initializePackageContents()
        // has also created the resource for the namespace URI.
        return theIntegrationPackage;
    }

    /**
     * Class getters return the fields assigned in createPackageContents(). Feature getters index
     * into getEAttributes() or getEReferences(), which hold a class's attributes and references in
     * separate lists, each in creation order.
     */
    public EClass getBasicAuth() {
        return basicAuthEClass;
    }

    /**
     * Index 0 matches the first createEAttribute(basicAuthEClass, 0) call; BasicAuth has five
     * attributes at indices 0 to 4 and no references.
     */
    public EAttribute getBasicAuth_Username() {
        return (EAttribute) basicAuthEClass.getEAttributes().get(0);
    }

    public EAttribute getBasicAuth_UsernameLabel() {
        return (EAttribute) basicAuthEClass.getEAttributes().get(1);
    }

    public EAttribute getBasicAuth_Password() {
        return (EAttribute) basicAuthEClass.getEAttributes().get(2);
    }

    public EAttribute getBasicAuth_PasswordLabel() {
        return (EAttribute) basicAuthEClass.getEAttributes().get(3);
    }

    /**
     * This is the last of the five BasicAuth attributes and the only EBoolean one;
     * initializePackageContents() types the other four as EString.
     */
    public EAttribute getBasicAuth_IsPasswordDigest() {
        return (EAttribute) basicAuthEClass.getEAttributes().get(4);
    }

    public EClass getConcreteTLSConfig() {
        return concreteTLSConfigEClass;
    }

    /**
     * ConcreteTLSConfig has one attribute (feature ID 0) and one reference (feature ID 1). Each is
     * the first entry of its own list, so the reference getter below also uses get(0).
     */
    public EAttribute getConcreteTLSConfig_TlsConfigName() {
        return (EAttribute) concreteTLSConfigEClass.getEAttributes().get(0);
    }

    public EReference getConcreteTLSConfig_BasicAuth() {
        return (EReference) concreteTLSConfigEClass.getEReferences().get(0);
    }

    public EClass getConcreteWSSConfig() {
        return concreteWSSConfigEClass;
    }

    public EAttribute getConcreteWSSConfig_WssConfigName() {
        return (EAttribute) concreteWSSConfigEClass.getEAttributes().get(0);
    }

    /**
     * Same layout as ConcreteTLSConfig: feature ID 1 is the class's only reference, so it is read
     * with get(0).
     */
    public EReference getConcreteWSSConfig_BasicAuth() {
        return (EReference) concreteWSSConfigEClass.getEReferences().get(0);
    }

    public EClass getDataSourceAttr() {
        return dataSourceAttrEClass;
    }

    /**
     * DataSourceAttr holds ten string attributes with feature IDs 0 to 9, which map one to one
     * onto attribute list indices 0 to 9.
     */
    public EAttribute getDataSourceAttr_TargetNamespace() {
        return (EAttribute) dataSourceAttrEClass.getEAttributes().get(0);
    }

    public EAttribute getDataSourceAttr_EncodingStyleURI() {
        return (EAttribute) dataSourceAttrEClass.getEAttributes().get(1);
    }

    public EAttribute getDataSourceAttr_Endpoint() {
        return (EAttribute) dataSourceAttrEClass.getEAttributes().get(2);
    }

    public EAttribute getDataSourceAttr_WsdlLocation() {
        return (EAttribute) dataSourceAttrEClass.getEAttributes().get(3);
    }

    public EAttribute getDataSourceAttr_ServiceName() {
        return (EAttribute) dataSourceAttrEClass.getEAttributes().get(4);
    }

    public EAttribute getDataSourceAttr_ServiceNamespace() {
        return (EAttribute) dataSourceAttrEClass.getEAttributes().get(5);
    }

    public EAttribute getDataSourceAttr_PortName() {
        return (EAttribute) dataSourceAttrEClass.getEAttributes().get(6);
    }

    public EAttribute getDataSourceAttr_RequestSecurityConfigName() {
        return (EAttribute) dataSourceAttrEClass.getEAttributes().get(7);
    }

    public EAttribute getDataSourceAttr_ResponseSecurityConfigName() {
        return (EAttribute) dataSourceAttrEClass.getEAttributes().get(8);
    }

    public EAttribute getDataSourceAttr_TlsConfigName() {
        return (EAttribute) dataSourceAttrEClass.getEAttributes().get(9);
    }

    /**
     * The operation reference was created with feature ID 10, after the ten attributes. It is
     * still the first entry in getEReferences(), so it is read with get(0) rather than get(10).
     */
    public EReference getDataSourceAttr_Operation() {
        return (EReference) dataSourceAttrEClass.getEReferences().get(0);
    }

    public EClass getDataSourceInstanceAttr() {
        return dataSourceInstanceAttrEClass;
    }

    /**
     * DataSourceInstanceAttr has references only, with feature IDs 0 to 3, so each reference list
     * index equals its feature ID; index 0 is the owning, many-valued list of InputElementValue
     * objects.
     */
    public EReference getDataSourceInstanceAttr_InputElementValues() {
        return (EReference) dataSourceInstanceAttrEClass.getEReferences().get(0);
    }

    /**
     * The request and response configs both point to ConcreteWSSConfig. Only their positions (1
     * and 2) and their names tell them apart, so swapping creation order would silently swap their
     * meaning.
     */
    public EReference getDataSourceInstanceAttr_ConcreteRequestSecurityConfig() {
        return (EReference) dataSourceInstanceAttrEClass.getEReferences().get(1);
    }

    public EReference getDataSourceInstanceAttr_ConcreteResponseSecurityConfig() {
        return (EReference) dataSourceInstanceAttrEClass.getEReferences().get(2);
    }

    /**
     * Index 3 is the class's single TLS reference, typed ConcreteTLSConfig.
     */
    public EReference getDataSourceInstanceAttr_ConcreteTLSConfig() {
        return (EReference) dataSourceInstanceAttrEClass.getEReferences().get(3);
    }

    public EClass getInput() {
        return inputEClass;
    }

    /**
     * Input has two string attributes (IDs 0 and 1) and one owning reference (ID 2), which becomes
     * index 0 of getEReferences().
     */
    public EAttribute getInput_TargetNamespace() {
        return (EAttribute) inputEClass.getEAttributes().get(0);
    }

    public EAttribute getInput_Use() {
        return (EAttribute) inputEClass.getEAttributes().get(1);
    }

    public EReference getInput_InputElements() {
        return (EReference) inputEClass.getEReferences().get(0);
    }

    public EClass getInputElement() {
        return inputElementEClass;
    }

    /**
     * InputElement is the largest class, with 22 attributes at feature IDs 0 to 21 and no
     * references, so each index below equals its feature ID. Inserting a feature in
     * createPackageContents() shifts every later index here.
     */
    public EAttribute getInputElement_DotNotationName() {
        return (EAttribute) inputElementEClass.getEAttributes().get(0);
    }

    public EAttribute getInputElement_DisplayName() {
        return (EAttribute) inputElementEClass.getEAttributes().get(1);
    }

    /**
     * Typed with the package's JavaObject data type, so the value is any java.lang.Object rather
     * than a string.
     */
    public EAttribute getInputElement_DefaultValue() {
        return (EAttribute) inputElementEClass.getEAttributes().get(2);
    }

    public EAttribute getInputElement_Namespace() {
        return (EAttribute) inputElementEClass.getEAttributes().get(3);
    }

    public EAttribute getInputElement_LocalPart() {
        return (EAttribute) inputElementEClass.getEAttributes().get(4);
    }

    public EAttribute getInputElement_SpecificType() {
        return (EAttribute) inputElementEClass.getEAttributes().get(5);
    }

    public EAttribute getInputElement_InputFieldLabel() {
        return (EAttribute) inputElementEClass.getEAttributes().get(6);
    }

    /**
     * Typed EJavaClass in initializePackageContents(), so the value is a java.lang.Class.
     */
    public EAttribute getInputElement_JavaType() {
        return (EAttribute) inputElementEClass.getEAttributes().get(7);
    }

    /**
     * Indices 8 to 10 (levelDepth, maxOccurs, minOccurs) are the three EInt attributes of
     * InputElement.
     */
    public EAttribute getInputElement_LevelDepth() {
        return (EAttribute) inputElementEClass.getEAttributes().get(8);
    }

    public EAttribute getInputElement_MaxOccurs() {
        return (EAttribute) inputElementEClass.getEAttributes().get(9);
    }

    public EAttribute getInputElement_MinOccurs() {
        return (EAttribute) inputElementEClass.getEAttributes().get(10);
    }

    public EAttribute getInputElement_WsdlType() {
        return (EAttribute) inputElementEClass.getEAttributes().get(11);
    }

    public EAttribute getInputElement_XmlType() {
        return (EAttribute) inputElementEClass.getEAttributes().get(12);
    }

    public EAttribute getInputElement_HasChildren() {
        return (EAttribute) inputElementEClass.getEAttributes().get(13);
    }

    public EAttribute getInputElement_HasEnumeration() {
        return (EAttribute) inputElementEClass.getEAttributes().get(14);
    }

    public EAttribute getInputElement_IsAtomic() {
        return (EAttribute) inputElementEClass.getEAttributes().get(15);
    }

    public EAttribute getInputElement_IsRequired() {
        return (EAttribute) inputElementEClass.getEAttributes().get(16);
    }

    public EAttribute getInputElement_ShowMenu() {
        return (EAttribute) inputElementEClass.getEAttributes().get(17);
    }

    /**
     * Index 18 is typed with the SimpleTypeDefinition data type, which initializePackageContents()
     * binds to org.eclipse.xsd.XSDSimpleTypeDefinition.
     */
    public EAttribute getInputElement_SimpleTypeDefinition() {
        return (EAttribute) inputElementEClass.getEAttributes().get(18);
    }

    /**
     * Index 19 is the only many-valued attribute in the package, with upper bound -1, and it holds
     * JavaObject values.
     */
    public EAttribute getInputElement_Enumerations() {
        return (EAttribute) inputElementEClass.getEAttributes().get(19);
    }

    public EAttribute getInputElement_IsGlobal() {
        return (EAttribute) inputElementEClass.getEAttributes().get(20);
    }

    public EAttribute getInputElement_SchemaNamespace() {
        return (EAttribute) inputElementEClass.getEAttributes().get(21);
    }

    public EClass getInputElementValue() {
        return inputElementValueEClass;
    }

    /**
     * InputElementValue pairs one JavaObject attribute (ID 0) with one non-owning reference to its
     * InputElement (ID 1, reference index 0).
     */
    public EAttribute getInputElementValue_Value() {
        return (EAttribute) inputElementValueEClass.getEAttributes().get(0);
    }

    public EReference getInputElementValue_InputElement() {
        return (EReference) inputElementValueEClass.getEReferences().get(0);
    }

    public EClass getOperation() {
        return operationEClass;
    }

    /**
     * Operation has four string attributes (IDs 0 to 3), followed by two owning references (IDs 4
     * and 5) that are read back as reference indices 0 and 1.
     */
    public EAttribute getOperation_SoapActionURI() {
        return (EAttribute) operationEClass.getEAttributes().get(0);
    }

    public EAttribute getOperation_Style() {
        return (EAttribute) operationEClass.getEAttributes().get(1);
    }

    public EAttribute getOperation_Name() {
        return (EAttribute) operationEClass.getEAttributes().get(2);
    }

    public EAttribute getOperation_Namespace() {
        return (EAttribute) operationEClass.getEAttributes().get(3);
    }

    public EReference getOperation_Inputs() {
        return (EReference) operationEClass.getEReferences().get(0);
    }

    /**
     * Feature ID 5 is the second reference of Operation, hence get(1).
     */
    public EReference getOperation_OutputElements() {
        return (EReference) operationEClass.getEReferences().get(1);
    }

    public EClass getOutputElement() {
        return outputElementEClass;
    }

    /**
     * OutputElement has eight attributes with IDs 0 to 7 and no references. Index 2 (javaType) is
     * EJavaClass; the other seven are strings.
     */
    public EAttribute getOutputElement_DotNotationName() {
        return (EAttribute) outputElementEClass.getEAttributes().get(0);
    }

    public EAttribute getOutputElement_Mapping() {
        return (EAttribute) outputElementEClass.getEAttributes().get(1);
    }

    public EAttribute getOutputElement_JavaType() {
        return (EAttribute) outputElementEClass.getEAttributes().get(2);
    }

    public EAttribute getOutputElement_WsdlType() {
        return (EAttribute) outputElementEClass.getEAttributes().get(3);
    }

    public EAttribute getOutputElement_Namespace() {
        return (EAttribute) outputElementEClass.getEAttributes().get(4);
    }

    public EAttribute getOutputElement_LocalPart() {
        return (EAttribute) outputElementEClass.getEAttributes().get(5);
    }

    public EAttribute getOutputElement_DisplayName() {
        return (EAttribute) outputElementEClass.getEAttributes().get(6);
    }

    public EAttribute getOutputElement_XmlType() {
        return (EAttribute) outputElementEClass.getEAttributes().get(7);
    }

    public EClass getOutputElementValue() {
        return outputElementValueEClass;
    }

    /**
     * Mirrors InputElementValue: a JavaObject value at attribute index 0 and a non-owning
     * reference to its OutputElement at reference index 0.
     */
    public EAttribute getOutputElementValue_Value() {
        return (EAttribute) outputElementValueEClass.getEAttributes().get(0);
    }

    public EReference getOutputElementValue_OutputElement() {
        return (EReference) outputElementValueEClass.getEReferences().get(0);
    }

    public EClass getSSLConfig() {
        return sslConfigEClass;
    }

    /**
     * SSLConfig has five attributes with IDs 0 to 4. The last one, securityLevel, is EInt; the
     * other four are strings.
     */
    public EAttribute getSSLConfig_KeyAlias() {
        return (EAttribute) sslConfigEClass.getEAttributes().get(0);
    }

    public EAttribute getSSLConfig_KeyPassword() {
        return (EAttribute) sslConfigEClass.getEAttributes().get(1);
    }

    public EAttribute getSSLConfig_CertificateAlias() {
        return (EAttribute) sslConfigEClass.getEAttributes().get(2);
    }

    public EAttribute getSSLConfig_CertificatePassword() {
        return (EAttribute) sslConfigEClass.getEAttributes().get(3);
    }

    public EAttribute getSSLConfig_SecurityLevel() {
    	return (EAttribute) sslConfigEClass.getEAttributes().get(4);
    }
    
    public EClass getTransportLayerSecurityConfig() {
      return transportLayerSecurityConfigEClass;
    }

    /**
     * Feature ID 0 is the boolean attribute. IDs 1 and 2 are the references to BasicAuth and
     * SSLConfig, which become reference indices 0 and 1.
     */
    public EAttribute getTransportLayerSecurityConfig_RequiredBasicAuth() {
      return (EAttribute) transportLayerSecurityConfigEClass.getEAttributes().get(0);
    }
    public EReference getTransportLayerSecurityConfig_BasicAuth() {
      return (EReference) transportLayerSecurityConfigEClass.getEReferences().get(0);
    }
    public EReference getTransportLayerSecurityConfig_SslConfig() {
      return (EReference) transportLayerSecurityConfigEClass.getEReferences().get(1);
    }
    
    
    public EClass getWebServiceSecurityConfig() {
      return webServiceSecurityConfigEClass;
    }

    /**
     * Attributes and references are interleaved in this class: IDs 0 and 4 are attributes, and IDs
     * 1 to 3 are references.
     */
    public EAttribute getWebServiceSecurityConfig_RequiredBasicAuth() {
      return (EAttribute) webServiceSecurityConfigEClass.getEAttributes().get(0);
    }
    public EReference getWebServiceSecurityConfig_BasicAuth() {
      return (EReference) webServiceSecurityConfigEClass.getEReferences().get(0);
    }
    public EReference getWebServiceSecurityConfig_XmlEncryptionConfig() {
      return (EReference) webServiceSecurityConfigEClass.getEReferences().get(1);
    }
    public EReference getWebServiceSecurityConfig_XmlDigitalSignatureConfig() {
      return (EReference) webServiceSecurityConfigEClass.getEReferences().get(2);
    }
    /**
     * specLevel was created with feature ID 4, but it is the second attribute of the class. For
     * example, requiredBasicAuth (ID 0) is attribute index 0, and specLevel (ID 4) is attribute
     * index 1.
     */
    public EAttribute getWebServiceSecurityConfig_SpecLevel() {
      return (EAttribute) webServiceSecurityConfigEClass.getEAttributes().get(1);
    }
   
    
    
    public EClass getXMLDigitalSignatureConfig() {
      return xmlDigitalSignatureConfigEClass;
    }
    
    
    /**
     * XMLDigitalSignatureConfig has six string attributes with IDs 0 to 5 and no references.
     */
    public EAttribute getXMLDigitalSignatureConfig_KeyAlias() {
      return (EAttribute) xmlDigitalSignatureConfigEClass.getEAttributes().get(0);
    }
    public EAttribute getXMLDigitalSignatureConfig_KeyPassword() {
      return (EAttribute) xmlDigitalSignatureConfigEClass.getEAttributes().get(1);
    }
    public EAttribute getXMLDigitalSignatureConfig_CanonicalizationMethod() {
      return (EAttribute) xmlDigitalSignatureConfigEClass.getEAttributes().get(2);
    }
    public EAttribute getXMLDigitalSignatureConfig_MessageDigestMethod() {
      return (EAttribute) xmlDigitalSignatureConfigEClass.getEAttributes().get(3);
    }
    public EAttribute getXMLDigitalSignatureConfig_TransformAlgorithm() {
      return (EAttribute) xmlDigitalSignatureConfigEClass.getEAttributes().get(4);
    }
    public EAttribute getXMLDigitalSignatureConfig_EncryptionAlgorithm() {
      return (EAttribute) xmlDigitalSignatureConfigEClass.getEAttributes().get(5);
    }
    
    public EClass getXMLEncryptionConfig() {
      return xmlEncryptionConfigEClass;
    }
    
    
    /**
     * XMLEncryptionConfig has five attributes with IDs 0 to 4. Index 4 (encryptTarget) is EInt;
     * the rest are strings.
     */
    public EAttribute getXMLEncryptionConfig_Alias() {
      return (EAttribute) xmlEncryptionConfigEClass.getEAttributes().get(0);
    }
    public EAttribute getXMLEncryptionConfig_Password() {
      return (EAttribute) xmlEncryptionConfigEClass.getEAttributes().get(1);
    }
    public EAttribute getXMLEncryptionConfig_DataEncryptionAlgorithm() {
      return (EAttribute) xmlEncryptionConfigEClass.getEAttributes().get(2);
    }
    public EAttribute getXMLEncryptionConfig_KeyEncryptionAlgorithm() {
      return (EAttribute) xmlEncryptionConfigEClass.getEAttributes().get(3);
    }
    public EAttribute getXMLEncryptionConfig_EncryptTarget() {
      return (EAttribute) xmlEncryptionConfigEClass.getEAttributes().get(4);
    }
    
    /**
     * The data type getters return the fields created with classifier IDs 16 and 17; both are null
     * until createPackageContents() runs.
     */
    public EDataType getSimpleTypeDefinition() {
        return simpleTypeDefinitionEDataType;
    }

    public EDataType getJavaObject() {
        return javaObjectEDataType;
    }

    /**
     * Returns the base class's factory instance, which the constructor set to
     * IntegrationFactory.eINSTANCE; the cast holds as long as that factory stays in place.
     */
    public IntegrationFactory getIntegrationFactory() {
        return (IntegrationFactory) getEFactoryInstance();
    }

    /**
     * Instance flag that turns createPackageContents() into a no-op after its first run, so a
     * second call cannot create duplicate classifiers or features.
     */
    private boolean isCreated = false;

    /**
     * Allocates classifiers and features without names or types. The int passed to createEClass or
     * createEDataType is the classifier ID (0 to 17, in order), and the int passed to
     * createEAttribute or createEReference is the feature ID within that class. The base class
     * appends each feature to its class, which is why the getters above can use positional
     * indices. This must run before initializePackageContents(), which reaches every feature
     * through those getters.
     */
    public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;

        // Create classes and their features
        basicAuthEClass = createEClass(0);
        // BasicAuth gets five attributes, IDs 0 to 4; this order fixes the indices used by
        // getBasicAuth_Username() through getBasicAuth_IsPasswordDigest().
        createEAttribute(basicAuthEClass, 0);
        createEAttribute(basicAuthEClass, 1);
        createEAttribute(basicAuthEClass, 2);
        createEAttribute(basicAuthEClass, 3);
        createEAttribute(basicAuthEClass, 4);

        concreteTLSConfigEClass = createEClass(1);
        createEAttribute(concreteTLSConfigEClass, 0);
        // The feature ID continues after the attribute (1), yet this is the class's first
        // reference.
        createEReference(concreteTLSConfigEClass, 1);

        concreteWSSConfigEClass = createEClass(2);
        createEAttribute(concreteWSSConfigEClass, 0);
        createEReference(concreteWSSConfigEClass, 1);

        dataSourceAttrEClass = createEClass(3);
        createEAttribute(dataSourceAttrEClass, 0);
        createEAttribute(dataSourceAttrEClass, 1);
        createEAttribute(dataSourceAttrEClass, 2);
        createEAttribute(dataSourceAttrEClass, 3);
        createEAttribute(dataSourceAttrEClass, 4);
        createEAttribute(dataSourceAttrEClass, 5);
        createEAttribute(dataSourceAttrEClass, 6);
        createEAttribute(dataSourceAttrEClass, 7);
        createEAttribute(dataSourceAttrEClass, 8);
        createEAttribute(dataSourceAttrEClass, 9);
        // ID 10 follows the ten attributes, and getDataSourceAttr_Operation() reads it back as
        // reference index 0.
        createEReference(dataSourceAttrEClass, 10);

        dataSourceInstanceAttrEClass = createEClass(4);
        // DataSourceInstanceAttr has no attributes, so reference IDs 0 to 3 equal reference list
        // indices 0 to 3.
        createEReference(dataSourceInstanceAttrEClass, 0);
        createEReference(dataSourceInstanceAttrEClass, 1);
        createEReference(dataSourceInstanceAttrEClass, 2);
        createEReference(dataSourceInstanceAttrEClass, 3);

        inputEClass = createEClass(5);
        createEAttribute(inputEClass, 0);
        createEAttribute(inputEClass, 1);
        // The one reference of Input takes feature ID 2 after its two attributes and is read as
        // reference index 0.
        createEReference(inputEClass, 2);

        inputElementEClass = createEClass(6);
        // The 22 InputElement attributes are created in the exact order of the getters at indices
        // 0 to 21.
        createEAttribute(inputElementEClass, 0);
        createEAttribute(inputElementEClass, 1);
        createEAttribute(inputElementEClass, 2);
        createEAttribute(inputElementEClass, 3);
        createEAttribute(inputElementEClass, 4);
        createEAttribute(inputElementEClass, 5);
        createEAttribute(inputElementEClass, 6);
        createEAttribute(inputElementEClass, 7);
        createEAttribute(inputElementEClass, 8);
        createEAttribute(inputElementEClass, 9);
        createEAttribute(inputElementEClass, 10);
        createEAttribute(inputElementEClass, 11);
        createEAttribute(inputElementEClass, 12);
        createEAttribute(inputElementEClass, 13);
        createEAttribute(inputElementEClass, 14);
        createEAttribute(inputElementEClass, 15);
        createEAttribute(inputElementEClass, 16);
        createEAttribute(inputElementEClass, 17);
        createEAttribute(inputElementEClass, 18);
        createEAttribute(inputElementEClass, 19);
        createEAttribute(inputElementEClass, 20);
        createEAttribute(inputElementEClass, 21);

        inputElementValueEClass = createEClass(7);
        createEAttribute(inputElementValueEClass, 0);
        // The reference takes ID 1 after the value attribute and becomes reference index 0.
        createEReference(inputElementValueEClass, 1);

        operationEClass = createEClass(8);
        createEAttribute(operationEClass, 0);
        createEAttribute(operationEClass, 1);
        createEAttribute(operationEClass, 2);
        createEAttribute(operationEClass, 3);
        // The two references follow the four attributes; their relative order decides which one
        // getOperation_Inputs() and getOperation_OutputElements() return.
        createEReference(operationEClass, 4);
        createEReference(operationEClass, 5);

        outputElementEClass = createEClass(9);
        createEAttribute(outputElementEClass, 0);
        createEAttribute(outputElementEClass, 1);
        createEAttribute(outputElementEClass, 2);
        createEAttribute(outputElementEClass, 3);
        createEAttribute(outputElementEClass, 4);
        createEAttribute(outputElementEClass, 5);
        createEAttribute(outputElementEClass, 6);
        createEAttribute(outputElementEClass, 7);

        outputElementValueEClass = createEClass(10);
        createEAttribute(outputElementValueEClass, 0);
        createEReference(outputElementValueEClass, 1);

        // SSLConfig takes classifier ID 11, the last of the non-security-config classes.
        sslConfigEClass = createEClass(11);
        createEAttribute(sslConfigEClass, 0);
        createEAttribute(sslConfigEClass, 1);
        createEAttribute(sslConfigEClass, 2);
        createEAttribute(sslConfigEClass, 3);
        createEAttribute(sslConfigEClass, 4);

        
        // Classifier IDs continue with 12 to 15 for the four security config classes, in the order
        // of their fields.
        transportLayerSecurityConfigEClass = createEClass(12);
        createEAttribute(transportLayerSecurityConfigEClass, 0);
        createEReference(transportLayerSecurityConfigEClass, 1);
        createEReference(transportLayerSecurityConfigEClass, 2);
                
        webServiceSecurityConfigEClass = createEClass(13);
         // The order is attribute, three references, attribute. Adding another attribute before ID
         // 4 would shift getWebServiceSecurityConfig_SpecLevel() away from attribute index 1.
         createEAttribute(webServiceSecurityConfigEClass, 0);
         createEReference(webServiceSecurityConfigEClass, 1);
         createEReference(webServiceSecurityConfigEClass, 2);
         createEReference(webServiceSecurityConfigEClass, 3);
         createEAttribute(webServiceSecurityConfigEClass, 4);
         
         xmlDigitalSignatureConfigEClass = createEClass(14);
         createEAttribute(xmlDigitalSignatureConfigEClass, 0);
         createEAttribute(xmlDigitalSignatureConfigEClass, 1);
         createEAttribute(xmlDigitalSignatureConfigEClass, 2);
         createEAttribute(xmlDigitalSignatureConfigEClass, 3);
         createEAttribute(xmlDigitalSignatureConfigEClass, 4);
         createEAttribute(xmlDigitalSignatureConfigEClass, 5);
         
         xmlEncryptionConfigEClass = createEClass(15);
         createEAttribute(xmlEncryptionConfigEClass, 0);
         createEAttribute(xmlEncryptionConfigEClass, 1);
         createEAttribute(xmlEncryptionConfigEClass, 2);
         createEAttribute(xmlEncryptionConfigEClass, 3);
         createEAttribute(xmlEncryptionConfigEClass, 4);
         // Create data types
        simpleTypeDefinitionEDataType = createEDataType(16);
        javaObjectEDataType = createEDataType(17);
    }

    /**
     * Instance flag that makes initializePackageContents() run once, so names, types and the
     * resource are not set up a second time.
     */
    private boolean isInitialized = false;

    /**
     * Fills in what createPackageContents() left blank: the package name, prefix and URI, then
     * each class's Java interface, name and abstract/interface flags, then each feature's type,
     * name, null default literal, bounds and behaviour flags. It reaches features through the
     * getters, so createPackageContents() must already have run; otherwise those getters
     * dereference null fields.
     */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        // Initialize package
        setName("com.ibm.lwp.bpm.integration");
        setNsPrefix("com.ibm.lwp.bpm.integration");
        // The same URI as the constructor and the registry key used by init(); these must stay
        // identical for init() to find this package again.
        setNsURI("http:///com/ibm/lwp/bpm/integration.ecore");

        // Initialize classes and features
        initEClass(basicAuthEClass, (basicAuthClass == null) ? basicAuthClass = classForName("com.ibm.lwp.bpm.integration.BasicAuth") : basicAuthClass, "BasicAuth", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        // The initEAttribute arguments are the feature, type, name, default literal, lower bound,
        // upper bound, then the transient, volatile, changeable, unsettable, ID and unique flags.
        // Every attribute here is stored, changeable, not an ID and not unsettable, with bounds 0
        // to 1 except the enumerations list.
        initEAttribute(getBasicAuth_Username(), ecorePackage.getEString(), "username", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getBasicAuth_UsernameLabel(), ecorePackage.getEString(), "usernameLabel", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getBasicAuth_Password(), ecorePackage.getEString(), "password", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getBasicAuth_PasswordLabel(), ecorePackage.getEString(), "passwordLabel", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getBasicAuth_IsPasswordDigest(), ecorePackage.getEBoolean(), "isPasswordDigest", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$

        // Each initEClass resolves its Java interface once through classForName and caches it in a
        // static field, so later runs on any instance reuse the loaded Class. A class that cannot
        // be found raises NoClassDefFoundError.
        initEClass(concreteTLSConfigEClass, (concreteTLSConfigClass == null) ? concreteTLSConfigClass = classForName("com.ibm.lwp.bpm.integration.ConcreteTLSConfig") : concreteTLSConfigClass, "ConcreteTLSConfig", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getConcreteTLSConfig_TlsConfigName(), ecorePackage.getEString(), "tlsConfigName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        // The initEReference arguments are the feature, target class, opposite (null, so no
        // bidirectional link), name, default, bounds, then the transient, volatile, changeable,
        // containment, resolve-proxies, unsettable and unique flags. This one is a plain single
        // cross-reference to a BasicAuth object owned elsewhere.
        initEReference(getConcreteTLSConfig_BasicAuth(), this.getBasicAuth(), null, "basicAuth", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$

        initEClass(concreteWSSConfigEClass, (concreteWSSConfigClass == null) ? concreteWSSConfigClass = classForName("com.ibm.lwp.bpm.integration.ConcreteWSSConfig") : concreteWSSConfigClass, "ConcreteWSSConfig", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getConcreteWSSConfig_WssConfigName(), ecorePackage.getEString(), "wssConfigName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEReference(getConcreteWSSConfig_BasicAuth(), this.getBasicAuth(), null, "basicAuth", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$

        initEClass(dataSourceAttrEClass, (dataSourceAttrClass == null) ? dataSourceAttrClass = classForName("com.ibm.lwp.bpm.integration.DataSourceAttr") : dataSourceAttrClass, "DataSourceAttr", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getDataSourceAttr_TargetNamespace(), ecorePackage.getEString(), "targetNamespace", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getDataSourceAttr_EncodingStyleURI(), ecorePackage.getEString(), "encodingStyleURI", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getDataSourceAttr_Endpoint(), ecorePackage.getEString(), "endpoint", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getDataSourceAttr_WsdlLocation(), ecorePackage.getEString(), "wsdlLocation", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getDataSourceAttr_ServiceName(), ecorePackage.getEString(), "serviceName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getDataSourceAttr_ServiceNamespace(), ecorePackage.getEString(), "serviceNamespace", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getDataSourceAttr_PortName(), ecorePackage.getEString(), "portName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getDataSourceAttr_RequestSecurityConfigName(), ecorePackage.getEString(), "requestSecurityConfigName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getDataSourceAttr_ResponseSecurityConfigName(), ecorePackage.getEString(), "responseSecurityConfigName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getDataSourceAttr_TlsConfigName(), ecorePackage.getEString(), "tlsConfigName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        // The operation is referenced, not owned, so the same Operation object can be shared by
        // several DataSourceAttr objects.
        initEReference(getDataSourceAttr_Operation(), this.getOperation(), null, "operation", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$

        initEClass(dataSourceInstanceAttrEClass, (dataSourceInstanceAttrClass == null) ? dataSourceInstanceAttrClass = classForName("com.ibm.lwp.bpm.integration.DataSourceInstanceAttr") : dataSourceInstanceAttrClass, "DataSourceInstanceAttr", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        // An owning, unbounded reference: a DataSourceInstanceAttr contains any number of
        // InputElementValue children, and under EMF containment, adding a child here removes it
        // from any previous container.
        initEReference(getDataSourceInstanceAttr_InputElementValues(), this.getInputElementValue(), null, "inputElementValues", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$
        // The request and response references share the target type ConcreteWSSConfig and are both
        // non-owning, so one config object may be used for both directions.
        initEReference(getDataSourceInstanceAttr_ConcreteRequestSecurityConfig(), this.getConcreteWSSConfig(), null, "concreteRequestSecurityConfig", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$
        initEReference(getDataSourceInstanceAttr_ConcreteResponseSecurityConfig(), this.getConcreteWSSConfig(), null, "concreteResponseSecurityConfig", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$
        initEReference(getDataSourceInstanceAttr_ConcreteTLSConfig(), this.getConcreteTLSConfig(), null, "concreteTLSConfig", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$

        initEClass(inputEClass, (inputClass == null) ? inputClass = classForName("com.ibm.lwp.bpm.integration.Input") : inputClass, "Input", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getInput_TargetNamespace(), ecorePackage.getEString(), "targetNamespace", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInput_Use(), ecorePackage.getEString(), "use", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        // Input owns its InputElement list; an InputElementValue refers back to these elements
        // without owning them.
        initEReference(getInput_InputElements(), this.getInputElement(), null, "inputElements", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$

        initEClass(inputElementEClass, (inputElementClass == null) ? inputElementClass = classForName("com.ibm.lwp.bpm.integration.InputElement") : inputElementClass, "InputElement", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getInputElement_DotNotationName(), ecorePackage.getEString(), "dotNotationName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_DisplayName(), ecorePackage.getEString(), "displayName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        // defaultValue uses the package's own JavaObject data type instead of an Ecore string
        // type.
        initEAttribute(getInputElement_DefaultValue(), this.getJavaObject(), "defaultValue", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_Namespace(), ecorePackage.getEString(), "namespace", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_LocalPart(), ecorePackage.getEString(), "localPart", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_SpecificType(), ecorePackage.getEString(), "specificType", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_InputFieldLabel(), ecorePackage.getEString(), "inputFieldLabel", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        // EJavaClass makes javaType hold a java.lang.Class object.
        initEAttribute(getInputElement_JavaType(), ecorePackage.getEJavaClass(), "javaType", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_LevelDepth(), ecorePackage.getEInt(), "levelDepth", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_MaxOccurs(), ecorePackage.getEInt(), "maxOccurs", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_MinOccurs(), ecorePackage.getEInt(), "minOccurs", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_WsdlType(), ecorePackage.getEString(), "wsdlType", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_XmlType(), ecorePackage.getEString(), "xmlType", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_HasChildren(), ecorePackage.getEBoolean(), "hasChildren", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_HasEnumeration(), ecorePackage.getEBoolean(), "hasEnumeration", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_IsAtomic(), ecorePackage.getEBoolean(), "isAtomic", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_IsRequired(), ecorePackage.getEBoolean(), "isRequired", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_ShowMenu(), ecorePackage.getEBoolean(), "showMenu", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        // This uses the XSD-backed data type created with classifier ID 16.
        initEAttribute(getInputElement_SimpleTypeDefinition(), this.getSimpleTypeDefinition(), "simpleTypeDefinition", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        // Upper bound -1 makes enumerations many-valued, and IS_UNIQUE declares that its values
        // are not meant to repeat.
        initEAttribute(getInputElement_Enumerations(), this.getJavaObject(), "enumerations", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_IsGlobal(), ecorePackage.getEBoolean(), "isGlobal", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getInputElement_SchemaNamespace(), ecorePackage.getEString(), "schemaNamespace", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$

        initEClass(inputElementValueEClass, (inputElementValueClass == null) ? inputElementValueClass = classForName("com.ibm.lwp.bpm.integration.InputElementValue") : inputElementValueClass, "InputElementValue", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getInputElementValue_Value(), this.getJavaObject(), "value", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        // The element link is non-owning: the value points at an InputElement that an Input
        // contains.
        initEReference(getInputElementValue_InputElement(), this.getInputElement(), null, "inputElement", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$

        initEClass(operationEClass, (operationClass == null) ? operationClass = classForName("com.ibm.lwp.bpm.integration.Operation") : operationClass, "Operation", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getOperation_SoapActionURI(), ecorePackage.getEString(), "soapActionURI", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getOperation_Style(), ecorePackage.getEString(), "style", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getOperation_Name(), ecorePackage.getEString(), "name", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getOperation_Namespace(), ecorePackage.getEString(), "namespace", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        // Operation owns both its inputs and its output elements, each as an unbounded list.
        initEReference(getOperation_Inputs(), this.getInput(), null, "inputs", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$
        initEReference(getOperation_OutputElements(), this.getOutputElement(), null, "outputElements", null, 0, -1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$

        initEClass(outputElementEClass, (outputElementClass == null) ? outputElementClass = classForName("com.ibm.lwp.bpm.integration.OutputElement") : outputElementClass, "OutputElement", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getOutputElement_DotNotationName(), ecorePackage.getEString(), "dotNotationName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getOutputElement_Mapping(), ecorePackage.getEString(), "mapping", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getOutputElement_JavaType(), ecorePackage.getEJavaClass(), "javaType", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getOutputElement_WsdlType(), ecorePackage.getEString(), "wsdlType", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getOutputElement_Namespace(), ecorePackage.getEString(), "namespace", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getOutputElement_LocalPart(), ecorePackage.getEString(), "localPart", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getOutputElement_DisplayName(), ecorePackage.getEString(), "displayName", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getOutputElement_XmlType(), ecorePackage.getEString(), "xmlType", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$

        initEClass(outputElementValueEClass, (outputElementValueClass == null) ? outputElementValueClass = classForName("com.ibm.lwp.bpm.integration.OutputElementValue") : outputElementValueClass, "OutputElementValue", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getOutputElementValue_Value(), this.getJavaObject(), "value", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        // This is the OutputElement counterpart of the InputElementValue link above: referenced,
        // not owned.
        initEReference(getOutputElementValue_OutputElement(), this.getOutputElement(), null, "outputElement", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$

        initEClass(sslConfigEClass, (sslConfigClass == null) ? sslConfigClass = classForName("com.ibm.lwp.bpm.integration.SSLConfig") : sslConfigClass, "SSLConfig", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getSSLConfig_KeyAlias(), ecorePackage.getEString(), "keyAlias", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getSSLConfig_KeyPassword(), ecorePackage.getEString(), "keyPassword", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getSSLConfig_CertificateAlias(), ecorePackage.getEString(), "certificateAlias", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getSSLConfig_CertificatePassword(), ecorePackage.getEString(), "certificatePassword", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        // securityLevel is the only EInt attribute of SSLConfig.
        initEAttribute(getSSLConfig_SecurityLevel(), ecorePackage.getEInt(), "securityLevel", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$

        
        initEClass(transportLayerSecurityConfigEClass, (transportLayerSecurityConfigClass == null) ? transportLayerSecurityConfigClass = classForName("com.ibm.lwp.bpm.integration.TransportLayerSecurityConfig") : transportLayerSecurityConfigClass, "TransportLayerSecurityConfig", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        // requiredBasicAuth is typed EBoolean, as is the matching attribute of
        // WebServiceSecurityConfig.
        initEAttribute(getTransportLayerSecurityConfig_RequiredBasicAuth(), ecorePackage.getEBoolean(), "requiredBasicAuth", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE);
        initEReference(getTransportLayerSecurityConfig_BasicAuth(), this.getBasicAuth(), null, "basicAuth", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$
        // The SSL settings are referenced, not owned, so several transport configs can share one
        // SSLConfig.
        initEReference(getTransportLayerSecurityConfig_SslConfig(), this.getSSLConfig(), null, "sslConfig", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$

        initEClass(webServiceSecurityConfigEClass, (webServiceSecurityConfigClass == null) ? webServiceSecurityConfigClass = classForName("com.ibm.lwp.bpm.integration.WebServiceSecurityConfig") : webServiceSecurityConfigClass, "WebServiceSecurityConfig", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getWebServiceSecurityConfig_RequiredBasicAuth(), ecorePackage.getEBoolean(), "requiredBasicAuth", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE);
        initEReference(getWebServiceSecurityConfig_BasicAuth(), this.getBasicAuth(), null, "basicAuth", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$
        // The encryption and signature settings are both non-owning single references, so they can
        // be shared across configs.
        initEReference(getWebServiceSecurityConfig_XmlEncryptionConfig(), this.getXMLEncryptionConfig(), null, "xmlEncryptionConfig", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$
        initEReference(getWebServiceSecurityConfig_XmlDigitalSignatureConfig(), this.getXMLDigitalSignatureConfig(), null, "xmlDigitalSignatureConfig", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_CONTAINMENT, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE); //$NON-NLS-1$
        // specLevel is initialized through its getter, which maps feature ID 4 to attribute index
        // 1.
        initEAttribute(getWebServiceSecurityConfig_SpecLevel(), ecorePackage.getEString(), "specLevel", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$

        
        initEClass(xmlDigitalSignatureConfigEClass, (xmlDigitalSignatureConfigClass == null) ? xmlDigitalSignatureConfigClass = classForName("com.ibm.lwp.bpm.integration.XMLDigitalSignatureConfig") : xmlDigitalSignatureConfigClass, "XMLDigitalSignatureConfig", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getXMLDigitalSignatureConfig_KeyAlias(), ecorePackage.getEString(), "keyAlias", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getXMLDigitalSignatureConfig_KeyPassword(), ecorePackage.getEString(), "keyPassword", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getXMLDigitalSignatureConfig_CanonicalizationMethod(), ecorePackage.getEString(), "canonicalizationMethod", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getXMLDigitalSignatureConfig_MessageDigestMethod(), ecorePackage.getEString(), "messageDigestMethod", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getXMLDigitalSignatureConfig_TransformAlgorithm(), ecorePackage.getEString(), "transformAlgorithm", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getXMLDigitalSignatureConfig_EncryptionAlgorithm(), ecorePackage.getEString(), "encryptionAlgorithm", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$

        
        initEClass(xmlEncryptionConfigEClass, (xmlEncryptionConfigClass == null) ? xmlEncryptionConfigClass = classForName("com.ibm.lwp.bpm.integration.XMLEncryptionConfig") : xmlEncryptionConfigClass, "XMLEncryptionConfig", !IS_ABSTRACT, !IS_INTERFACE); //$NON-NLS-1$
        initEAttribute(getXMLEncryptionConfig_Alias(), ecorePackage.getEString(), "alias", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getXMLEncryptionConfig_Password(), ecorePackage.getEString(), "password", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getXMLEncryptionConfig_DataEncryptionAlgorithm(), ecorePackage.getEString(), "dataEncryptionAlgorithm", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        initEAttribute(getXMLEncryptionConfig_KeyEncryptionAlgorithm(), ecorePackage.getEString(), "keyEncryptionAlgorithm", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
        // encryptTarget is the only EInt attribute of XMLEncryptionConfig.
        initEAttribute(getXMLEncryptionConfig_EncryptTarget(), ecorePackage.getEInt(), "encryptTarget", null, 0, 1, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE); //$NON-NLS-1$
    // Initialize data types
        initEDataType(simpleTypeDefinitionEDataType, (xsdSimpleTypeDefinitionClass == null) ? xsdSimpleTypeDefinitionClass = classForName("org.eclipse.xsd.XSDSimpleTypeDefinition") : xsdSimpleTypeDefinitionClass, "SimpleTypeDefinition", IS_SERIALIZABLE); //$NON-NLS-1$
        // Both data types are marked IS_SERIALIZABLE. JavaObject is bound to java.lang.Object, and
        // SimpleTypeDefinition (set just above) needs org.eclipse.xsd on the classpath.
        initEDataType(javaObjectEDataType, (objectClass == null) ? objectClass = classForName("java.lang.Object") : objectClass, "JavaObject", IS_SERIALIZABLE); //$NON-NLS-1$

        // Create resource
        createResource("http:///com/ibm/lwp/bpm/integration.ecore");
    }

    /**
     * Lazily filled caches of the Java interfaces behind each EClass. They are static, so they are
     * shared by all package instances and written only inside initializePackageContents().
     */
    static Class	 basicAuthClass;
    static Class concreteTLSConfigClass;
    static Class concreteWSSConfigClass;
    static Class dataSourceAttrClass;
    static Class dataSourceInstanceAttrClass;
    static Class		inputClass;
    static Class		inputElementClass;
    static Class		inputElementValueClass;
    static Class		operationClass;
    static Class		outputElementClass;
    static Class		outputElementValueClass;
    static Class		sslConfigClass;
    
    static Class    transportLayerSecurityConfigClass;
     static Class		webServiceSecurityConfigClass;
     static Class		 xmlDigitalSignatureConfigClass;
     static Class		 xmlEncryptionConfigClass;
    
    
    
    /**
     * Caches for the two data types' instance classes, filled on first use in
     * initializePackageContents().
     */
    static Class xsdSimpleTypeDefinitionClass;
    static Class objectClass;

    /**
     * Loads a class by its fully qualified name with Class.forName, which also initializes it. A
     * ClassNotFoundException becomes a NoClassDefFoundError carrying the original as its cause, so
     * callers need no checked-exception handling and a class that cannot be found stops
     * initialization with an Error.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            // initCause returns Throwable, hence the cast back to NoClassDefFoundError before
            // throwing.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
        }
    }
}
