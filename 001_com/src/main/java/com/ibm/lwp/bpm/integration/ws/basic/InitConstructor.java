/*
 * Turns an Operation's tree of Input and InputElement objects into the parallel lists used to
 * build a SOAP request. The constructor stores the operation and resets every list and flag
 * through init. setWrapped then looks at the first input element to decide between wrapped and
 * document style and records the root name. prepareParameter walks every element of every Input
 * once, in order, and fills the lists with dot names, father chains, attribute markers, values,
 * namespaces and parameter descriptors. Callers read the results through the getters; the lists
 * are reset only by init, so a second prepareParameter call appends to the first call's entries.
 */
package com.ibm.lwp.bpm.integration.ws.basic;

import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.Input;
import com.ibm.lwp.bpm.integration.InputElement;
import com.ibm.lwp.bpm.integration.InputElementValue;
import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.lwp.bpm.integration.ws.services.DataSourceInstanceUtil;
import com.ibm.lwp.bpm.integration.ws.services.DotNameUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.encoding.DefaultTypeMappingImpl;
import com.ibm.ws.webservices.engine.enumtype.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class InitConstructor {
	/**
	 * A namespace equal to this schema URI is never used as a parameter namespace;
	 * prepareParameter replaces it with "" or with the data source's target namespace.
	 */
	public static final String XMLSCHEMA = "http://www.w3.org/2001/XMLSchema";
	/**
	 * prepareParameter compares serverType only with this value; any other string, including
	 * SERVER_WAS51, takes the Integer-returning path.
	 */
	public static final String SERVER_WAS50 = "was50";
	public static final String SERVER_WAS51 = "was51";
    private Operation operation;

    private List inputs;

    private List dotNames;

    /**
     * Entries are references to the current fathers LinkedList, so consecutive atomic elements of
     * one chain share one list object, and later changes to that list show in every such entry.
     */
    private List fathersOfAtomicElementList;

    /**
     * Gets one entry per atomic element: Boolean.FALSE for an "element" parameter, or the
     * InputElement itself for an attribute.
     */
    private List isAttributeIdentifiers;

    /**
     * Holds values only for "element" leaves, and only when a value is found, so it can be shorter
     * than the list of descriptors.
     */
    private List params;

    /**
     * Filled only when the server type is not SERVER_WAS50; for SERVER_WAS50 the descriptors go
     * into the MessageContext instead.
     */
    private List parameterDescList;

    private List globalElementList;

    /**
     * Gets at most one entry per non-atomic element; a global element with neither a schema
     * namespace nor the XML Schema namespace adds nothing.
     */
    private List namespaceList;

    /**
     * Set when an array item's parent has a dot name with no ".", which means the array sits
     * directly under the root.
     */
    private boolean hasOneLevelAnonymousInnerType;

    private boolean hasInputElement;

    private boolean hasInput;

    private boolean wrapped;

    /**
     * Root name found by setWrapped; it stays null when the first element's dot name is null.
     */
    private String fakeOperationName;

    /**
     * <p>
     * The <code>Logger</code> to log the messages.
     */
    protected final static Logger LOGGER =
        LogManager.getLogManager().getLogger(InitConstructor.class);
    
    public List getDotNames() {
        return dotNames;
    }

    public void setDotNames(List dotNames) {
        this.dotNames = dotNames;
    }

    public String getFakeOperationName() {
        return fakeOperationName;
    }

    public void setFakeOperationName(String fakeOperationName) {
        this.fakeOperationName = fakeOperationName;
    }

    public List getFathersOfAtomicElementList() {
        return fathersOfAtomicElementList;
    }

    public void setFathersOfAtomicElementList(List fathersOfAtomicElementList) {
        this.fathersOfAtomicElementList = fathersOfAtomicElementList;
    }

    public List getGlobalElementList() {
        return globalElementList;
    }

    public void setGlobalElementList(List globalElementList) {
        this.globalElementList = globalElementList;
    }

    public boolean isHasInputElement() {
        return hasInputElement;
    }

    public void setHasInputElement(boolean hasInputElement) {
        this.hasInputElement = hasInputElement;
    }

    public boolean isHasInput() {
        return hasInput;
    }

    public void setHasInput(boolean hasInput) {
        this.hasInput = hasInput;
    }

    public boolean isHasOneLevelAnonymousInnerType() {
        return hasOneLevelAnonymousInnerType;
    }

    public void setHasOneLevelAnonymousInnerType(boolean hasOneLevelAnonymousInnerType) {
        this.hasOneLevelAnonymousInnerType = hasOneLevelAnonymousInnerType;
    }

    public List getInputs() {
        return inputs;
    }

    public void setInputs(List inputs) {
        this.inputs = inputs;
    }

    public List getIsAttributeIdentifiers() {
        return isAttributeIdentifiers;
    }

    public void setIsAttributeIdentifiers(List isAttributeIdentifiers) {
        this.isAttributeIdentifiers = isAttributeIdentifiers;
    }

    public Operation getOperation() {
        return operation;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public List getParameterDescList() {
        return parameterDescList;
    }

    public void setParameterDescList(List parameterDescList) {
        this.parameterDescList = parameterDescList;
    }

    public List getParams() {
        return params;
    }

    public void setParams(List params) {
        this.params = params;
    }

    public boolean isWrapped() {
        return wrapped;
    }

    public void setWrapped(boolean wrapped) {
        this.wrapped = wrapped;
    }

    public List getNamespaceList() {
        return namespaceList;
    }

    public void setNamespaceList(List namespaceList) {
        this.namespaceList = namespaceList;
    }
    
    /**
     * @param operation
     *                the operation with all information of each input for
     *                invocation
     */
    public InitConstructor(Operation operation) {
        // The operation must be stored before init runs, because init reads its inputs.
        this.operation = operation;
        this.init();
    }
    
    private void init() {
        // The operation's own list is kept, not copied, so changes to it show here.
        inputs = operation.getInputs();
        // dotNames includes dotNotation of all atomic parameters (element and
        // attribute)
        dotNames = new ArrayList();
        // fathers of each attribute element and parameter
        fathersOfAtomicElementList = new ArrayList();
        // Boolean.FALSE for a parameter, the InputElement for an attribute
        isAttributeIdentifiers = new ArrayList();
        // values of all atomic element parameters
        params = new ArrayList();
        parameterDescList = new ArrayList();
        globalElementList = new ArrayList();
        namespaceList = new ArrayList();
        hasOneLevelAnonymousInnerType = false;
        hasInputElement = false;
        hasInput = false;
        // Wrapped is the default; only setWrapped can clear it.
        wrapped = true;
    }


    
    /**
     * Sets the soap style to document when the root name of the first input
     * element is neither the operation name nor "parameters".
     * 
     * @param messageContext
     * 
     * @return boolean
     */
    public boolean setWrapped(MessageContext messageContext) {
        // Requires a first Input that has a first InputElement, or the get(0) calls throw.
        InputElement inputEle = (InputElement)((Input) inputs.get(0)).getInputElements().get(0);
        String rootName = null;

        if (inputEle != null) {
            // A null dot name leaves rootName null and the style unchanged.
            if (inputEle.getDotNotationName() == null) {
            } else {
                // Only the text before the first dot counts: "getQuote.symbol" gives "getQuote",
                // which stays wrapped when the operation is named getQuote, while "order.item"
                // under operation "submit" switches to document style.
                int point = inputEle.getDotNotationName().indexOf(".");
                if (point == -1) {
                    rootName = inputEle.getDotNotationName();
                } else {
                    rootName = inputEle.getDotNotationName().substring(0, point);
                }
                if (rootName.equals(operation.getName()) || rootName.equals("parameters") ) {
                    // do nothing
                } else {
                    wrapped = false;
                    // A null context is allowed; then only the wrapped flag changes.
                    if(messageContext != null){
                        messageContext.setOperationStyle(Style.DOCUMENT);
                    }
                }
            }

        }
        // Overwritten on every call, even with null.
        fakeOperationName = rootName;
        return wrapped;
    }

	/**
	 * parameterObj holds a Boolean if specify server type was 5.0 else it holds
	 * an Integer value.
	 * 
	 * @param messageContext
	 * @return parameterObj.
	 */
	public Object prepareParameter(MessageContext messageContext , 
   		DataSourceAttr dataSource, DataSourceInstanceAttr dInstance,String serverType) {
		final String methodName = "prepareParameter()";
		if( this.LOGGER.isLogging(111) ){
			this.LOGGER.entry( 111, methodName, 
										"perparing the parameter for constructing soap request" ); 
		}
	
        Iterator inputIte = inputs.iterator();
        // Counts only "element" leaves, so for 3 element leaves and 1 attribute the method returns
        // Integer(3).
        int paraIndex = 0; // Used for the real parameter of the invocation,
                            // not contain the attribute.
        InputElement inEle = null;
        // last non-atomic element with children
        InputElement parent = null;
        InputElementValue inEleValue = null;
        Object parameterObj = null;
        
        // Iterate the whole tree and figure out all qn and create paramDesc and other parameters
        while (inputIte.hasNext()) {
            // Starts at -1 so the first atomic element of each Input gets index 0; this per-Input
            // position is passed to getCorrespondingValue_New to find the element's value.
            int i = -1; // just for fetch the corresponding inputElementValue
            boolean isSecondArray = false;
            Input input = (Input) inputIte.next();
            
            // Reset for each Input, so father chains never span Inputs.
            List fathers = null;
            Iterator inputElementIte = input.getInputElements().iterator();
            while (inputElementIte.hasNext()) {
                hasInput = true;
                inEle = (InputElement) inputElementIte.next();

                if (inEle.isGlobal()) {
                    globalElementList.add(inEle.getDotNotationName());
                }
                if (!inEle.isAtomic()) {
                    if (inEle.hasChildren()) {
                        // A new chain starts when there is none or the last one was closed by a
                        // null; for A (with children), leaf A.b, then C (with children), the first
                        // list becomes [A, null] and C starts a new [C].
                        if ((fathers == null) || ((fathers != null) && (fathers.get(fathers.size() - 1) == null))) {
                            fathers = new LinkedList();
                        }
                        fathers.add(inEle.getDotNotationName());
                        parent = inEle;
                    }
                    // A global element uses its schema namespace, or the target namespace when its
                    // own namespace is the XML Schema URI; a local element uses its namespace,
                    // with "" for the XML Schema URI or a null namespace.
                    if (inEle.getNamespace() != null) {
                        if (inEle.isGlobal()) {
                            if (inEle.getSchemaNamespace() != null) {
                                namespaceList.add(inEle.getSchemaNamespace());
                            } else {
                                // for ns='http://www.w3.org/2001/XMLSchema'
                                if (inEle.getNamespace().equals(XMLSCHEMA)) {
                                    namespaceList.add(dataSource.getTargetNamespace());
                                }
                            }
                        } else {
                            if (inEle.getNamespace().equals(XMLSCHEMA)) {
                                namespaceList.add("");
                            } else {
                                namespaceList.add(inEle.getNamespace());
                            }
                        }
                    } else {
                        namespaceList.add("");
                    }

                }
                if (inEle.isAtomic()) {
                    hasInputElement = true;  
                    // Counted for every atomic element, attributes and unmatched "--" items
                    // included, so i stays in step with the Input's values.
                    i++;
                    isSecondArray = false;
                    // a null entry closes the current chain of fathers
                    if ((fathers != null) && (fathers.size() > 0) && (fathers.get(fathers.size() - 1) != null)) {
                        fathers.add(null);
                    }                   

                    // A dot name ending in "--" marks an array item; one that does not equal the
                    // current parent's name plus ".--" gets no dotNames or fathers entry.
                    if (inEle.getDotNotationName().endsWith("--")) {
                        if (parent != null) {
                            if (parent.getDotNotationName().indexOf(".") == -1) {
                                hasOneLevelAnonymousInnerType = true;
                            }
                            // For parent "items" the item name must be "items.--"; the entry then
                            // uses "items", and remove(size - 2) drops the entry just before the
                            // closing null, so [items, null] becomes [null].
                            String parentNotation = parent.getDotNotationName() + ".--";
                            if (inEle.getDotNotationName().equals(parentNotation)) {
                                isSecondArray = true;
                                dotNames.add(parent.getDotNotationName());
                                fathers.remove(fathers.size() - 2);
                                fathersOfAtomicElementList.add(fathers);
                            }
                        }
                    } else {
                        dotNames.add(inEle.getDotNotationName());
                        fathersOfAtomicElementList.add(fathers);
                    }

                    Class javaType = null;
                    javaType = inEle.getJavaType();
                    // A missing Java type falls back to String, so the type lookup always gets a
                    // class.
                    if (javaType == null)
                        javaType = String.class;

                    // Only "element" leaves become invocation parameters; every other xmlType is
                    // handled as an attribute.
                    if ("element".equals(inEle.getXmlType())) {
                        // A non-blank default value wins over the instance value; when both are
                        // missing nothing is added to params, but a descriptor is still built.
                        if ((inEle.getDefaultValue() != null) && !inEle.getDefaultValue().toString().trim().equals("")) {
                            params.add(inEle.getDefaultValue());
                        } else {
                            inEleValue = DataSourceInstanceUtil.getCorrespondingValue_New(inEle, i, dInstance);
                            if (inEleValue != null) {
                                params.add(inEleValue.getValue());
                            }
                        }
                        
                        String paramNameSpace = null;
                        // an array item uses the namespace of its parent
                        if (isSecondArray) {
                            // An array item takes its parent's namespace because the parent
                            // element is what appears in the request.
                            paramNameSpace = parent.getNamespace();
                        } else {
                            paramNameSpace = inEle.getNamespace();
                        }
                        
                        if (paramNameSpace == null) {
                            paramNameSpace = "";
                        }
                        
                        if (inEle.isGlobal()) {
                            // a global element takes the schema namespace or the target namespace
                            if (inEle.getSchemaNamespace() != null) {
                                paramNameSpace = inEle.getSchemaNamespace();
                            } else {
                                if (XMLSCHEMA.equals(inEle.getNamespace())) {
                                    paramNameSpace = dataSource.getTargetNamespace();
                                }
                            }
                        } else {
                            // for ns='http://www.w3.org/2001/XMLSchema'
                            if (XMLSCHEMA.equals(paramNameSpace)) {
                                paramNameSpace = "";
                            }
                        }
                        
                        // Uses the display name first, then the last part of the dot name, each
                        // taken from the parent for an array item.
                        String paramName = isSecondArray ? parent.getDisplayName() : inEle.getDisplayName();
                        if (paramName == null) {
                            paramName = DotNameUtil.getLastPartOfDotNotationName(isSecondArray ? parent.getDotNotationName() : inEle.getDotNotationName());
                            if (paramName == null) {
                                if( this.LOGGER.isLogging(111) ){
           							this.LOGGER.text( 111, methodName,
           								"return because of the InputElement name is null" ); 
           					     }
                                // serverType must not be null, since equals is called on it; the
                                // lists keep what was added before this early return.
                                if (serverType.equals(SERVER_WAS50)) {
                                    return Boolean.FALSE;
                                } else {
                                    return new Integer(-1);
                                }
                            }
                        }
                        
                        if (serverType.equals(SERVER_WAS50)) {
                            // Replaces the descriptor already in slot paraIndex, or appends one
                            // when the operation has fewer parameters; this path needs a non-null
                            // MessageContext with an operation.
                            if (paraIndex < messageContext.getOperation().getNumParams()) {
                                messageContext.getOperation()
                                        .getParameters()
                                        .set(
                                                paraIndex,
                                                new ParameterDesc(QNameTable.createQName(paramNameSpace, paramName), ParameterDesc.IN,
                                                        DefaultTypeMappingImpl.getSingleton().getTypeQName(javaType),  javaType, false, false));
                            } else {
                                messageContext
                                        .getOperation()
                                        .addParameter(
                                                new ParameterDesc(QNameTable.createQName(paramNameSpace, paramName), ParameterDesc.IN,
                                                        DefaultTypeMappingImpl.getSingleton().getTypeQName(javaType),  javaType, false, false));
                            }
                        } else {
                            parameterDescList.add(new ParameterDesc(QNameTable.createQName(paramNameSpace, paramName), ParameterDesc.IN,
                                    DefaultTypeMappingImpl.getSingleton().getTypeQName(javaType), javaType, false, false));

                        }
                        // Advanced only after a descriptor is placed, so the slots stay in element
                        // order.
                        paraIndex++;
                        isAttributeIdentifiers.add(Boolean.FALSE);
                    } else {
                        // attributes
                        isAttributeIdentifiers.add(inEle);
                    }
                }
            }
        }

        // Returns Boolean.TRUE for SERVER_WAS50 and otherwise the number of element parameters;
        // the failure values FALSE and -1 come only from the early return.
        if (serverType.equals(SERVER_WAS50)) {
            parameterObj = Boolean.TRUE;
        } else {
            parameterObj = new Integer(paraIndex);
        }

		if(this.LOGGER.isLogging(111)){
			this.LOGGER.exit( 111, methodName, "return Object" );
		}
		return parameterObj;
	}
	
}
