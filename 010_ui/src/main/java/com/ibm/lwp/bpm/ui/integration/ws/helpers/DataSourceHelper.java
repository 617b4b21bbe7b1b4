/*
 * Turns the operation held in a DataSourceAttr into form inputs and builds an instance from the
 * values the user enters. getInstanceInputsForDisplay wraps each atomic element that has no
 * default in an InstanceInput and records the element's position in the full element list.
 * validateInstanceInputs checks the entered values against WSDL simple types.
 * createDataSourceInstanceAttr then matches values back to elements by that recorded position.
 * addAuthenticationToInstance attaches basic authentication to the resulting instance according to
 * the security configuration type.
 */
package com.ibm.lwp.bpm.ui.integration.ws.helpers;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.ConcreteTLSConfig;
import com.ibm.lwp.bpm.integration.ConcreteWSSConfig;
import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.Input;
import com.ibm.lwp.bpm.integration.InputElement;
import com.ibm.lwp.bpm.integration.InputElementValue;
import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.lwp.bpm.integration.impl.IntegrationFactoryImpl;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.lwp.bpm.ui.integration.ws.wsdl.WSDLDocument;
import com.ibm.lwp.bpm.ui.util.FormValidationUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.util.LabelValueBean;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This is a helper class with operations needed to support WebService instance creation.
 */
public class DataSourceHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(DataSourceHelper.class);

    /**
     * Package-visible and null unless the one-argument constructor or same-package code sets it.
     * getInstanceInputsForDisplay and createDataSourceInstanceAttr call getOperation on it without
     * a null check, so it must be set before either is called.
     */
    DataSourceAttr dsAttr = null;

    /**
     * Leaves dsAttr null, so only validateInstanceInputs and addAuthenticationToInstance are
     * usable on an instance built this way.
     */
    public DataSourceHelper() {
        super();
    }

    public DataSourceHelper(DataSourceAttr attr) {
        super();
        this.dsAttr = attr;
    }

    /**
     * Returns a List of elements for which the user must input values before creating an instance of a WebService class..
     * Only atomic input elements with no default values are returned for display.
     * 
     * @return List of InstanceInput objects 
     * @see InstanceInput 
     */
    public List getInstanceInputsForDisplay() {
        final String METHOD_NAME = "getInstanceInputsForDisplay()";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME);
        }

        // The returned list is never null; it stays empty when there is no operation, no input
        // list or no input elements.
        List instanceInputs = new ArrayList();
        Operation operation = dsAttr.getOperation();
        List inputs = null;

        if (operation != null) {
            inputs = operation.getInputs();

            if (inputs != null) {
                // 
                // Currently limited to support DataSourceAttr object with 1 single operation with 1 single Input object
                // 
                Input input = (Input) inputs.get(0);

                if (input != null) {
                    List las = input.getInputElements();
                    if (las != null) {

                        // The loop counter is the element's position in the complete element list,
                        // not in the filtered result. For elements [a (default "x"), b, c], b gets
                        // index 1 and c gets index 2.
                        for (int i = 0; i < las.size(); i++) {
                            InputElement inputEl = (InputElement) las.get(i);
                            if (inputEl != null) {
                                if (inputEl.isAtomic()) {
                                    // A default that is null or whitespace-only counts as absent,
                                    // so the element is shown for user input.
                                    if (inputEl.getDefaultValue() == null || inputEl.getDefaultValue().toString().trim().length() == 0) {
                                        InstanceInput instIn = new InstanceInput();
                                        instIn.setInputElement(inputEl);
                                        // createDropdown returns null for a null or empty
                                        // enumeration list, so the enumeration flag stays false
                                        // for free-text fields.
                                        List enums = createDropdown(inputEl.getEnumerations());

                                        if (enums != null && !enums.isEmpty()) {
                                            instIn.setEnumeration(true);
                                            instIn.setEnumerations(enums);
                                        }
                                        // createDataSourceInstanceAttr uses this index to pair the
                                        // user's value with the element at the same position.
                                        instIn.setIndex(i);
                                        instanceInputs.add(instIn);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, METHOD_NAME);
        }
        return instanceInputs;
    }

    /**
     * Validate the values entered by the user for the supplied List of InstanceInput objects 
     * using the associated WSDL simple type definition.
     * 
     * @param instanceInputs a List of InstanceInput objects 
     * @param wsdl the WSDL document holding the simple type definitions
     * 
     * @return ValidationResult object
     * @see InstanceInput
     * @see ValidationResult
     */
    public ValidationResult validateInstanceInputs(List instanceInputs, WSDLDocument wsdl) {
        final String METHOD_NAME = "validateInstanceInputs()";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME);
        }

        ValidationResult result = new ValidationResult();
        InstanceInput instIn = null;
        InputElement inputEl = null;
        XSDSimpleTypeDefinition stp = null;

        // Requires a non-null list whose entries each carry a non-null input element.
        for (int i = 0; i < instanceInputs.size(); i++) {
            instIn = (InstanceInput) instanceInputs.get(i);
            inputEl = instIn.getInputElement();
            // If the required property is false and no value is set, do not validate
            if (inputEl.isRequired() || !FormValidationUtil.isFieldEmpty(instIn.getInstanceValue())) {
                // The type is looked up by the element's namespace and local part. When no simple
                // type is found, the value is accepted without a check.
                stp = wsdl.getSimpleTypeDefinition(inputEl.getNamespace(), inputEl.getLocalPart());

                if (stp != null) {
                    // The value is trimmed before validation. Checking stops at the first failure,
                    // and the reported index is the position in instanceInputs, not the element
                    // index.
                    if (!validateXSDType(stp, instIn.getInstanceValue().trim(), inputEl.isRequired())) {
                        result.setValid(false);
                        result.setIndexOfError(i);
                        return result;
                    }
                }
            }
        }
        // Reached only when no value failed, so an empty input list also yields a valid result.
        result.setValid(true);

        if (logger.isLogging(111)) {
            logger.exit(111, METHOD_NAME);
        }
        return result;
    }

    /**
     * Create a list of options for a dropdown box using the enumerations string list.
     * 
     * @param enums a list of enumerations
     * @return List of LabelValueBean options, or null if there are no enumerations
     */
    private List createDropdown(List enums) {
        final String METHOD_NAME = "createDropdown()";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME);
        }

        List dropdown = null;

        // Each enumeration string is used as both label and value, so ["A","B"] gives two options,
        // A/A and B/B.
        if (enums != null && !enums.isEmpty()) {
            dropdown = new ArrayList();
            for (int i = 0; i < enums.size(); i++) {
                String displayValue = (String) enums.get(i);
                dropdown.add(new LabelValueBean(displayValue, displayValue));
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, METHOD_NAME);
        }
        return dropdown;
    }

    /**
     * Creates a DataSourceInstanceAttr object to be passed to the command to create a new Instance for the underlying WebService type..
     * 
     * @param instanceInputs List of InstanceInput objects 
     * 
     * @return DataSourceInstanceAttr object
     */
    public DataSourceInstanceAttr createDataSourceInstanceAttr(List instanceInputs) {
        final String METHOD_NAME = "createDataSourceInstanceAttr()";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME);
        }

        DataSourceInstanceAttr dsIAttr = null;
        List list = null;
        InputElementValue iev = null;

        // A new instance attribute is always returned. When there are no inputs or no operation,
        // it holds no input element values.
        dsIAttr = IntegrationFactoryImpl.eINSTANCE.createDataSourceInstanceAttr();

        Operation operation = dsAttr.getOperation();

        if (instanceInputs != null && !instanceInputs.isEmpty() && operation != null) {
            List inputs = operation.getInputs();

            if (inputs != null) {
                Input input = (Input) inputs.get(0);
                if (input != null) {
                    list = input.getInputElements();
                    if (list != null) {

                        // Every non-null element gets a value, including non-atomic ones and those
                        // never shown to the user. The value is taken from the InstanceInput with
                        // the matching index, or otherwise from the element's default.
                        for (int i = 0; i < list.size(); i++) {
                            InputElement aa = (InputElement) list.get(i);
                            if (aa != null) {
                                iev = IntegrationFactoryImpl.eINSTANCE.createInputElementValue();
                                // A field-by-field copy is stored rather than the element from
                                // dsAttr itself.
                                iev.setInputElement(createInputElement((InputElement) list.get(i)));
                                String val = getInstanceValue(instanceInputs, i);
                                if (val != null) {
                                    iev.setValue(val);
                                } else {
                                    iev.setValue(aa.getDefaultValue());
                                }
                                dsIAttr.getInputElementValues().add(iev);
                            }
                        }
                    }
                }
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, METHOD_NAME);
        }
        return dsIAttr;
    }

    /**
     * Wraps the given credentials in a new concrete TLS or web service security config, depending
     * on configType. Any other type leaves attr unchanged.
     */
    public void addAuthenticationToInstance(DataSourceInstanceAttr attr, BasicAuth ba, int configType) {
        final String METHOD_NAME = "addAuthenticationToInstance()";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME);
        }

        if (configType == BPMSecurityConf.SECURITYCONF_TYPE_TRANSPORT_LAYER) {
            ConcreteTLSConfig tlsConfig = IntegrationFactoryImpl.eINSTANCE.createConcreteTLSConfig();
            tlsConfig.setBasicAuth(ba);
            attr.setConcreteTLSConfig(tlsConfig);
        } else if (configType == BPMSecurityConf.SECURITYCONF_TYPE_WEB_SERVICE) {
            ConcreteWSSConfig wsConfig = IntegrationFactoryImpl.eINSTANCE.createConcreteWSSConfig();
            wsConfig.setBasicAuth(ba);
            attr.setConcreteRequestSecurityConfig(wsConfig);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, METHOD_NAME);
        }
    }

    /**
     * Scans linearly for the first InstanceInput whose index equals the element position and whose
     * value is non-null. It returns null when none matches, so the caller falls back to the
     * default. An InstanceInput starts with an empty string, not null, so an unedited shown input
     * yields "" rather than the default.
     */
    private String getInstanceValue(List instanceInputs, int index) {
        final String METHOD_NAME = "getInstanceValue()";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME);
        }

        InstanceInput in = null;
        for (int i = 0; i < instanceInputs.size(); i++) {
            in = (InstanceInput) instanceInputs.get(i);
            if (in != null && in.getIndex() == index) {
                if (in.getInstanceValue() != null) {
                    if (logger.isLogging(111)) {
                        logger.exit(111, METHOD_NAME + " returning: " + in.getInstanceValue());
                    }
                    return in.getInstanceValue();
                }
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, METHOD_NAME + " returning null");
        }
        return null;
    }

    /**
     * Creates a copy of InputElement
     * 
     * @param inputEl
     * @return InputElement
     */
    private InputElement createInputElement(InputElement inputEl) {
        final String METHOD_NAME = "createInputElement()";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME);
        }

        // Each attribute is copied one by one, and the enumeration list is rebuilt.
        // getEnumerations must return a non-null list here.
        InputElement comparator = IntegrationFactoryImpl.eINSTANCE.createInputElement();
        comparator.setDisplayName(inputEl.getDisplayName());
        comparator.setDotNotationName(inputEl.getDotNotationName());
        comparator.setInputFieldLabel(inputEl.getInputFieldLabel());
        comparator.setWsdlType(inputEl.getWsdlType());
        comparator.setXmlType(inputEl.getXmlType());
        comparator.setLevelDepth(inputEl.getLevelDepth());
        comparator.setMaxOccurs(inputEl.getMaxOccurs());
        comparator.setMinOccurs(inputEl.getMinOccurs());
        comparator.setJavaType(inputEl.getJavaType());
        comparator.setIsAtomic(inputEl.isAtomic());
        comparator.setIsGlobal(inputEl.isGlobal());
        comparator.setSchemaNamespace(inputEl.getSchemaNamespace());
        comparator.setHasChildren(inputEl.hasChildren());
        comparator.setHasEnumeration(inputEl.hasEnumeration());
        String enumVal = null;
        // Null enumeration entries are dropped from the copy.
        for (int i = 0; i < inputEl.getEnumerations().size(); i++) {
            enumVal = (String) inputEl.getEnumerations().get(i);
            if (enumVal != null) {
                comparator.getEnumerations().add(enumVal);
            }
        }
        comparator.setIsRequired(inputEl.isRequired());
        comparator.setLocalPart(inputEl.getLocalPart());
        comparator.setNamespace(inputEl.getNamespace());
        comparator.setShowMenu(inputEl.showMenu());

        if (logger.isLogging(111)) {
            logger.exit(111, METHOD_NAME + " returning: " + comparator);
        }
        return comparator;
    }

    /**
     * Validates an XSD simple type agains a String value
     * 
     * @param stp XSDSimpleTypeDefinition
     * @param valueStr the String value to validate
     * @param required indicates if value is required
     * 
     * @return boolean indicating if the given value is valid for the given definition
     */
    public static boolean validateXSDType(XSDTypeDefinition stp, String valueStr, boolean required) {
        final String METHOD_NAME = "validateXSDType()";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME);
        }

        boolean retVal = false;
        // A required but empty value fails immediately, before the type is consulted.
        if (required && FormValidationUtil.isFieldEmpty(valueStr)) {
            return retVal;
        }

        // Any definition that is not a simple type leaves retVal false. An empty value for an
        // optional field is judged by isValidLiteral, which may reject it.
        if (stp instanceof XSDSimpleTypeDefinition) {
            retVal = ((XSDSimpleTypeDefinition) stp).isValidLiteral(valueStr);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, METHOD_NAME + " returning: " + retVal);
        }
        return retVal;
    }
}
