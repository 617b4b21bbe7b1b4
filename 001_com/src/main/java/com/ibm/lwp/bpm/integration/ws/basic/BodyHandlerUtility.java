package com.ibm.lwp.bpm.integration.ws.basic;

import com.ibm.lwp.bpm.integration.Input;
import com.ibm.lwp.bpm.integration.InputElement;
import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BodyHandlerUtility {

    /**
     * Id of Copyright
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * <p>
     * The <code>Logger</code> to log the messages.
     */
    protected final static Logger LOGGER =
        LogManager.getLogManager().getLogger(BodyHandlerUtility.class);
    /**
     * If the style is not rpc, remove the operation element from SoapRequest
     * 
     * @param operation
     *                The Operation instance for the invocation
     * @param transmitRequest
     *                An instance of Element which is body element of the SoapRequest
     */    
    public static void removeOperationName(Operation operation, Element transmitRequest) {
        // For any style other than rpc, ignoring case, the operation wrapper element is dropped
        // from the body.
        if (!(operation.getStyle()).equalsIgnoreCase("rpc")) {
            BodyHandlerUtility.removeOperationElement(operation, transmitRequest);    // remove the root operation
        }
    }
    
    /**
     * Puts the first non-atomic input element at the root of the body: it is
     * added to an empty body, or replaces a root element named after the
     * operation.
     * 
     * @param operation
     * @param transmitRequest
     */
    public static void refineRootOfBody(Operation operation, Element transmitRequest){
    	Iterator inputIter = operation.getInputs().iterator();
    	InputElement rootErrorOperation = null;
    	// The break below leaves only the inner loop; the outer loop stops once an element is
    	// chosen, so the first Input holding a non-atomic element wins.
    	while(inputIter.hasNext() && rootErrorOperation == null){
    		Input input = (Input) inputIter.next();
    		Iterator inputElementIter = input.getInputElements().iterator();
    		while(inputElementIter.hasNext()){
    			InputElement inputElement = (InputElement)inputElementIter.next();
    			if(!inputElement.isAtomic()){
    				rootErrorOperation = inputElement;
    				break;
    			}
    		}
    	}
    	
    	if(rootErrorOperation != null){
    		// Expects a Body element with exactly the soapenv prefix; item(0) returns null
    		// otherwise and the next call fails.
    		Node bodyRoot = transmitRequest.getElementsByTagName("soapenv:Body").item(0);
    		if(!bodyRoot.hasChildNodes()){
    			BodyHandlerUtility.insertRootElementOfEmptyBody(transmitRequest, rootErrorOperation);
    		}else{
    			Node rootNode = bodyRoot.getFirstChild();
    			// The body root is replaced only when the chosen element is not itself named after
    			// the operation and the first body child carries the operation name, bare or with
    			// the q0 prefix; any other existing body is left as is.
    			if(!rootErrorOperation.getDotNotationName().equals(operation.getName()) && (rootNode.getNodeName().equals(operation.getName()) || rootNode.getNodeName().equals("q0:"+operation.getName())) ){
    				bodyRoot.removeChild(rootNode);
    				BodyHandlerUtility.insertRootElementOfEmptyBody(transmitRequest, rootErrorOperation);
    			}
    		}    	
    	}    	
    }
  private static void insertRootElementOfEmptyBody(Element transmitRequest, InputElement rootErrorOperation){
	  Element newRootElement = 
    		transmitRequest.getOwnerDocument().createElementNS(rootErrorOperation.getNamespace(), rootErrorOperation.getDotNotationName());
    	// Declares the element's namespace as the default namespace for the serialized element.
    	newRootElement.setAttribute("xmlns", rootErrorOperation.getNamespace());
		Node bodyRoot = transmitRequest.getElementsByTagName("soapenv:Body").item(0);
		bodyRoot.appendChild(newRootElement);  	
  }
    
    /**
     * Remove the element named operation.
     * 
     * @param transmitRequest
     *                An instance of Element which is body element of the
     *                SoapRequest
     */
    private static void removeOperationElement(Operation operation, Element transmitRequest) {
        Node bodyRoot = transmitRequest.getElementsByTagName("soapenv:Body").item(0);
        // The first child may be a text node, such as whitespace; its name is #text, so nothing is
        // removed then.
        Node rootNode = bodyRoot.getFirstChild();
        if (rootNode != null) {
            if (rootNode.getNodeName().equals(operation.getName()) || rootNode.getNodeName().equals("q0:"+operation.getName())) {
                bodyRoot.removeChild(rootNode);
            }
        }
    }
    
    public static void setPrefixForOneLevelAnonymousInnerType(String namespace, Element element) {
        NodeList nodeList = element.getElementsByTagName("soapenv:Body").item(0).getChildNodes();
        Node node = null;
        for (int i = 0; i < nodeList.getLength(); i++) {
            node = nodeList.item(i);
            // Only direct children of the Body are re-prefixed; deeper descendants keep their
            // prefix.
            if ((node.getNamespaceURI() != null) && namespace.equals(node.getNamespaceURI()) && node.getNodeName().startsWith("q0:") == false) {
                node.setPrefix("q0");
            }
        }
    }
    
    public static void setPrefixForGlobalElements(String wsdlNamespace, List globalElementList, Element element) {
    	if (globalElementList == null){
    		return;
    	}
        if (globalElementList.size() > 0) {
            Node bodyNode = element.getElementsByTagName("soapenv:Body").item(0);
            Node currentNode = null;
            String globalElement = null;
            for (int i = 0; i < globalElementList.size(); i++) {
                globalElement = BodyHandlerUtility.getFirstPartOfDotName((String) globalElementList.get(i));
                NodeList nodeList = bodyNode.getChildNodes();
                for (int j = 0; j < nodeList.getLength(); j++) {
                    currentNode = nodeList.item(j);
                    // Compares the qualified node name, so a child that already has a different
                    // prefix does not match the bare element name.
                    if (currentNode.getNodeName().equalsIgnoreCase(globalElement)) {
                        if ((currentNode.getNamespaceURI() != null) && wsdlNamespace.equals(currentNode.getNamespaceURI()) && currentNode.getNodeName().startsWith("q0:") == false) {
                            currentNode.setPrefix("q0");
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Returns the text before the first dot, e.g. "order.item.qty" gives "order"; a name without a
     * dot is returned whole.
     */
    private static String getFirstPartOfDotName(String dotName) {
        String globalElement = null;
        if (dotName.lastIndexOf(".") == -1) {
            globalElement = dotName;
        } else {
            globalElement = dotName.substring(0, dotName.indexOf("."));    
        }
        return globalElement;
    }

}
