/*
 * Builds a DOM tree from the dotted names of an operation's input parameters, to be merged later
 * into a SOAP skeleton. The constructor stores the parameter collection, the document that nodes
 * are made in, the target namespace and the operation name. creatSOAPTree walks each dotted name,
 * creating or reusing one element per inner segment, then either sets an attribute or records the
 * element it reached as a leaf. getLeaves is meaningful only after creatSOAPTree, which replaces
 * the list on every call.
 */
package com.ibm.lwp.bpm.integration.ws.basic;

import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.InputElement;
import com.ibm.lwp.bpm.integration.InputElementValue;
import com.ibm.lwp.bpm.integration.ws.services.DataSourceInstanceUtil;
import com.ibm.lwp.bpm.integration.ws.services.DotNameUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.webservices.engine.utils.XMLUtils;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;

public class SOAPTreeCreator {
	/**
	 * Element reached for each non-attribute dotted name, in dot-name order; reused paths can put
	 * the same element in more than once.
	 */
	private java.util.List leaves;

	public java.util.List getLeaves() {
		return leaves;
	}

	public void setLeaves(java.util.List leaves) {
		this.leaves = leaves;
	}

	public SOAPTreeCreator() {
	}

	public SOAPTreeCreator(InitConstructor paraCollection, Document doc, String targetNameSpace, String operationName) {
		this.paraCollection = paraCollection;
		this.targetNameSpace = targetNameSpace;
		this.doc = doc;
		this.operationName = operationName;
	}

	private InitConstructor paraCollection;
	private String targetNameSpace;
	private org.w3c.dom.Document doc;
	private String operationName;

	protected final static Logger LOGGER = LogManager.getLogManager().getLogger(SOAPTreeCreator.class);

	/**
	 * The father lists, the namespace list and the attribute list from paraCollection are consumed
	 * or overwritten here, so a second call on the same collection sees changed lists.
	 */
	public org.w3c.dom.Element creatSOAPTree(DataSourceInstanceAttr attr) {
		String methodName = "creatSOAPTree()";
		if (LOGGER.isLogging(111))
			LOGGER.entry(111, methodName, "entry");
		List dotNameList = paraCollection.getDotNames();
		List fatherList = paraCollection.getFathersOfAtomicElementList();
		List isAttributeList = paraCollection.getIsAttributeIdentifiers();
		List nameStringList = paraCollection.getNamespaceList();

		long rootNumber = System.currentTimeMillis();
		String root = "root" + rootNumber;
		org.w3c.dom.Element root1 = doc.createElementNS(targetNameSpace, XMLConstructor.targetNSPrefix + ":" + root);
		leaves = new java.util.ArrayList();
		int numOfDotName = dotNameList.size();
		for (int i = 0; i < numOfDotName; i++) {
			org.w3c.dom.Node current = root1;
			String dotNameOfParameter = (String) dotNameList.get(i);
			String[] elements = DotNameUtil.splitByDot(dotNameOfParameter);
			int firstLevel;
			// A name starting with the operation name skips that segment, e.g. "op.order.qty" with
			// operation "op" walks only "order". The last segment never becomes an element here.
			if (elements[0].equals(operationName))
				firstLevel = 1;
			else
				firstLevel = 0;
			for (int j = firstLevel; j < elements.length - 1; j++) {
				boolean found = true;
				String elementName = elements[j];
				List father = (LinkedList) fatherList.get(i);
				if (father == null || father.isEmpty() || father.size() == 1 && father.get(0) == null)
					found = false;
				else {
					String fatherName = (String) father.get(0);
					// A leading father entry equal to the operation name is dropped and index 0 is
					// read again, so at least one more entry must follow it.
					if (fatherName != null && fatherName.equals(operationName) && elements[0].equals(operationName)) {
						father.remove(0);
						fatherName = (String) father.get(0);
					}
					// The prefix through segment j, including any operation segment, is compared
					// with the head father name. For "op.order.qty" at j=1 it is "op.order.",
					// which matches father "op.order", so that entry is consumed and a new "order"
					// element is made.
					StringBuffer sb = new StringBuffer();
					for (int k = 0; k <= j; k++) {
						sb.append(elements[k]);
						sb.append(".");
					}
					if (sb.toString().equals(fatherName + "."))
						father.remove(0);
					else
						found = false;
				}
				if (found == false) {
					org.w3c.dom.NodeList children = current.getChildNodes();
					// Reuses the last child with the same local name, searching backwards; if none
					// matches, current stays where it is.
					for (int k = children.getLength() - 1; k >= 0; k--) {
						org.w3c.dom.Node child = children.item(k);
						if (DotNameUtil.getLastPartOfQName(child.getNodeName()).equals(elementName)) {
							current = child;
							break;
						}
					}
				} else {
					org.w3c.dom.Element childElement = null;
					String namespace = "";
					// Each new element takes the head of the shared namespace list, which is then
					// removed, so namespaces pair with creations in order.
					if (nameStringList.size() > 0)
						namespace = (String) nameStringList.get(0);
					if (targetNameSpace.equals(namespace))
						childElement = doc.createElement(XMLConstructor.targetNSPrefix + ":" + elementName);
					else {
						childElement = doc.createElementNS(namespace, elementName);
						childElement.removeAttribute("xmlns");
						childElement.setAttribute("xmlns", namespace);
						if (childElement.getAttribute("xmlns").equals(""))
							childElement.removeAttribute("xmlns");
					}
					if (nameStringList.size() > 0)
						nameStringList.remove(0);
					current.appendChild(childElement);
					current = childElement;
				}
			}
			if (isAttributeList.get(i) != null && isAttributeList.get(i) instanceof InputElement) {
				InputElement inputElement = (InputElement) isAttributeList.get(i);
				String dotNameNode = inputElement.getDotNotationName();
				String nodeName = DotNameUtil.getLastPartOfDotNotationName(dotNameNode);
				String attributevalue = null;
				if (inputElement.getDefaultValue() != null && !inputElement.getDefaultValue().toString().trim().equals("")) {
					attributevalue = (String) inputElement.getDefaultValue();
				} else {
					InputElementValue element = DataSourceInstanceUtil.getCorrespondingValue(inputElement, i, attr);

					if (element != null)
						attributevalue = (String) element.getValue();
				}
				// A leading "q0:" (three characters) is stripped so the node name can be matched
				// against the end of the dotted name. The attribute is set only when the walk
				// ended on its owner element.
				String currentBackup = current.getNodeName();
				if (currentBackup.startsWith("q0"))
					currentBackup = currentBackup.substring(3, currentBackup.length());
				if (dotNameNode.endsWith(currentBackup + "." + nodeName)) {
					((org.w3c.dom.Element) current).setAttribute(inputElement.getDisplayName(), attributevalue);
					isAttributeList.set(i, Boolean.TRUE);
				}
			} else {
				leaves.add(current);
			}
		}
		if (LOGGER.isLogging(111))
			LOGGER.text(111, methodName, "soap tree is :     " + XMLUtils.ElementToString(root1));
		if (LOGGER.isLogging(111))
			LOGGER.exit(111, methodName, "soap tree construction complete");
		return root1;
	}
}
