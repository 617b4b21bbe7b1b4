package com.ibm.lwp.bpm.integration.ws.services;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * 
 * Removes empty elements from the operation element of a SOAP request body.
 * 
 */
public class SOAPEnvelopeRefactor {
	
	private List emptyElementList;
	
	/**
	 * Find the empty element of the DOM tree
	 * 
	 * An empty "xmlns" attribute is dropped; elements left without attributes are collected
	 */
	@SuppressWarnings("unchecked")
	private void findEmptyElement (Element root) {
		
		if (root.hasChildNodes()) {
			NodeList nodeList = root.getChildNodes();
			
			// go through the child node(s) recursively
			for (int i=0; i<nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				if (node instanceof Text)
					continue;
				if (node instanceof Element) {
					findEmptyElement((Element)node);
				}
			}
		} 
		else {
			
			// If the node is empty, remember it for removal from the tree
			if (root.getNodeValue() != null)
				return;
			if (root.hasAttribute("xmlns") && root.getAttribute("xmlns").equals("")) {
				root.removeAttribute("xmlns");
			}
			if (!root.hasAttributes()) {
				emptyElementList.add(root);
			}			
			return;
		}		
		
	}
	
	
	@SuppressWarnings("unchecked")
	private void removeEmptyElement (List elementList) {
		
		if (elementList == null || elementList.size() <= 0)
			return;
		
		for (int i=0; i<elementList.size(); i++) {
			Element ele = (Element) elementList.get(i);
			Element parent = (Element)ele.getParentNode();
			parent.removeChild(ele);
		}
		
	}
	
	private static void refactorSOAPRequest(Element body) {
		
		SOAPEnvelopeRefactor sefl = new SOAPEnvelopeRefactor();
		sefl.emptyElementList = new ArrayList();
		sefl.findEmptyElement(body);
		sefl.removeEmptyElement(sefl.emptyElementList);
		
	}
	
	
	public static void beforeRefactorSOAP(Element body, String namespace, String operation) {
		
		NodeList nl = null;
		
		Element bodyele = (Element) body.getElementsByTagName("soapenv:Body").item(0);
		
		if (bodyele == null)
			return;
		
		if (bodyele.hasChildNodes()){
			Element root = bodyele;

			// find the operation List, First check if the operation is not in any namespace
			nl = root.getElementsByTagName(operation);
			if (nl == null || nl.getLength() == 0) {
				nl = root.getElementsByTagName("q0:" + operation);
			}
			
			// Then check with namespace
			if (namespace != null) {
				if (nl == null || nl.getLength() == 0) {
					nl = root.getElementsByTagName(namespace);
				}
				if (nl == null || nl.getLength() == 0) {
					nl = root.getElementsByTagName("q0:".concat(namespace));
				}
			}
			
			
			if (nl == null) {
				refactorSOAPRequest(root);
			}
			else if (nl.getLength() > 0) {
				root = (Element)nl.item(0);

				if (!root.hasChildNodes())
					return;
				refactorSOAPRequest(root);
			} else {
				refactorSOAPRequest(root);
			}
		}
	}
	
}
