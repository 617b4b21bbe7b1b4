package com.ibm.lwp.bpm.integration.ws.client;

import com.ibm.lwp.bpm.integration.IntegrationMessages;
import com.ibm.lwp.bpm.integration.OutputElement;
import com.ibm.lwp.bpm.integration.exception.ParseSOAPResponseException;
import com.ibm.lwp.bpm.integration.exception.WebServicesInvocationException;
import com.ibm.lwp.bpm.integration.util.IntegrationUtils;
import com.ibm.lwp.bpm.integration.ws.test.TestResults;
import com.ibm.lwp.bpm.integration.ws.util.XMLDataTypeUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.webservices.engine.xmlsoap.SOAPFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.Node;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.Text;

import org.w3c.dom.Element;

/**
 * Reads output values out of a SOAP response by following each output element's dot-notated path.
 * Test calls get the raw strings; load calls get values converted through XMLDataTypeUtil.
 */
public class WSResponseParser {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 0000-X00, \u00a9 Copyright Example Vendor Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(WSResponseParser.class);
	
	public static final int TAG_FROM_TEST             = 0;
	public static final int TAG_FROM_DBLOAD           = 1;
	public static final int TYPE_ACTUALVALUE          = 0;
	public static final int TYPE_ACTIONTIME           = 1;
	
	/**
	 * Must be set before getTestResultsFromResponse is called, because that method iterates it
	 * without a null check.
	 */
	private java.util.List outputElementList = null; // holds array of OutputElement
	
	public WSResponseParser() {		
	}
	
	/**
	 * @param list
	 */
	public void setOutputElementList(java.util.List list) {
		outputElementList = list;
	}

	/**
	 * @return
	 */
	public java.util.List getOutputElementList() {
		return outputElementList;
	}	
	
	/**
	 * Extracts the values of the output parameters defined for this dsi from response soap message.
	 * 
	 * @param responseElement Element
	 * @param results - TestResults object that is set with the action time
	 * @return TestResults object with elements set from output elements
	 * @throws ParseSOAPResponseException
	 */  
	public com.ibm.lwp.bpm.integration.ws.test.TestResults getTestResultsFromResponse (Element responseElement, com.ibm.lwp.bpm.integration.ws.test.TestResults results) throws ParseSOAPResponseException {
		// The DOM element is serialized and parsed again so the SAAJ API can walk it as a
		// SOAPMessage.
		SOAPMessage responseSOAPMessage = getSoapFromResponseElement (responseElement);

	    Object atObj = null, avObj = null;
		java.util.Iterator it = getOutputElementList().iterator();
		while (it.hasNext()) {
		   OutputElement oe = (OutputElement) it.next();
		   // Mappings are compared exactly and case-sensitively. Only "actiontime" and
		   // "acutalvalue" are read; any other mapping is ignored.
		   if (oe.getMapping().equals("actiontime")) { //$NON-NLS-1$
		   	 atObj = getValueFromSoapMessage(responseSOAPMessage, oe, TAG_FROM_TEST, TYPE_ACTIONTIME);
		   	 // An action time is only overwritten when one was found, so a value already in
		   	 // results survives a miss.
		   	 if ( atObj != null )
		   	 	results.setActionTime((String) atObj);	
		   } else if (oe.getMapping().equals("acutalvalue")) { //$NON-NLS-1$
			 // A missing actual value is stored as null and clears any earlier value.
			 results.setActualValue((String) getValueFromSoapMessage(responseSOAPMessage, oe, TAG_FROM_TEST, TYPE_ACTUALVALUE));
		   }	
		}
		return results;
	}
	
	/** 
	 * Returns a SOAPMessage created using the node passed that represents a soap envelope.
	 * 
	 * @param parent
	 * @return
	 * @throws ParseSOAPResponseException
	 */
	private SOAPMessage getSoapFromResponseElement (Element parent) throws ParseSOAPResponseException {
		final String method = "getSoapFromResponseElement";
		SOAPMessage responseSOAPMessage = null;
		try {
			String serializedResponse = IntegrationUtils.serializeElement(parent);
			// The text is encoded as UTF-8 bytes. No MIME headers are passed, so the factory works
			// from the bytes alone.
			ByteArrayInputStream bais = new ByteArrayInputStream (serializedResponse.getBytes("utf-8")); //$NON-NLS-1$
			responseSOAPMessage = MessageFactory.newInstance().createMessage(null, bais);
	    } catch (IOException ioe) {
			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, method, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[0], ioe);
			}
	    	throw new ParseSOAPResponseException (ioe);
	    } catch (SOAPException soape) {
			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, method, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[0], soape);
			}
	    	throw new ParseSOAPResponseException (soape);
	    } catch (WebServicesInvocationException wsie) {
			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, method, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[0], wsie);
			}
	    	throw new ParseSOAPResponseException (wsie);
	    }
	    return responseSOAPMessage;
	}
	
	/** 
	 * Retrieves the value from the SOAP Message for the given output element.
	 * @param responseSoapMsg - SOAPMessage from which value must be extracted
	 * @param outputElement - Output element for which we need to get the value from the SOAPMessage
	 * @param tag - determines if this method is called by the test function or by DB Load.
	 * Uses tag to determine how to create the object 
	 * @param type - Flag to indicate if the object created is an Action Time or an Actual Value
	 * @return - Object containing the value from the SOAPMessage
	 * @throws ParseSOAPResponseException
	 */
	public static Object getValueFromSoapMessage (SOAPMessage responseSoapMsg, OutputElement outputElement, int tag, int type) throws ParseSOAPResponseException {
		final String method = "getValueFromSoapMessage";
		try {
			// A trailing "--" drops the whole last segment. For example, "a.b.c--" becomes "a.b".
			// StringTokenizer also skips empty segments, so "a..b" yields [a, b].
			String dotNotatedStr = outputElement.getDotNotationName();
			// if dotNotatedStr ends with '--', strip it off before parsing
			if (dotNotatedStr.endsWith("--")) //$NON-NLS-1$
				dotNotatedStr = dotNotatedStr.substring(0, dotNotatedStr.lastIndexOf(".")); //$NON-NLS-1$
			// parse dot notation and split up the xml tags into a list 
			StringTokenizer tokens = new StringTokenizer(dotNotatedStr, "."); //$NON-NLS-1$
			java.util.List elements = new ArrayList ();
			SOAPEnvelope envelope = responseSoapMsg.getSOAPPart().getEnvelope();
			while (tokens.hasMoreTokens()) {
				 elements.add(tokens.nextToken());
			}
			// if not element, return the one from attribute
			if (outputElement.getXmlType().equals("element")) { //$NON-NLS-1$
				// try to get value from the last element (leaf node in the tree)
				String leafValue= getLeafElementValue(elements, envelope);
				// The fast path matches the full path with case-insensitive names and allows
				// skipped levels. Only when it finds no text does the stricter walk below run.
				if (leafValue != null) 			
					return creatObjectFromStringValue(outputElement.getWsdlType(),leafValue, tag, type);
				
				// get the root soap element
				SOAPElement soapElement = getRootElement((String) elements.remove(0), envelope);
				if (soapElement != null) {
					Iterator iterator = soapElement.getChildElements();
					// parse the element DOM structure looking for the value
					while (iterator.hasNext()) {
						String val = getTextFromNode((Node) iterator.next(), elements, 0);
						if (val != null) 
							return creatObjectFromStringValue(outputElement.getWsdlType(), val, tag, type);
					}
				}
			} else {
				// this is attribute, so attribute value will be in the parent node
				String parentName = (String) elements.get(elements.size()-2);
				// get parent's soap element
				SOAPElement soapElement = getRootElement(parentName, envelope);
				if (soapElement == null)
					return null;
				// The attribute name comes from the display name, not the last path segment, and
				// the parent is the second-to-last segment. This needs at least two segments. The
				// attribute string is returned without the tag/type conversion.
				return soapElement.getAttributeValue(SOAPFactory.newInstance().createName(outputElement.getDisplayName()));
			}
	        // Reached when no path from the root element leads to a text node.
	        return null; 
		} catch (SOAPException soape) {
			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, method, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[0], soape);
			}
	    	throw new ParseSOAPResponseException (soape);
	    } catch (NumberFormatException nfe) {
			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, method, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[0], nfe);
			}
	    	throw new ParseSOAPResponseException (nfe);
	    }
	}
	
	/**
	 * Convert string object to object type
	 * 
	 * @param wsdlType
	 * @param val
	 * @param tag
	 * @param type
	 * @return
	 * @throws ParseSOAPResponseException
	 */
	public static Object creatObjectFromStringValue(String wsdlType, String val, int tag, int type) throws ParseSOAPResponseException {	
		// Any tag other than TAG_FROM_TEST is treated as a load. For tests, the string is returned
		// unchanged and wsdlType and type are ignored.
		if (tag == TAG_FROM_TEST)
			return val;
		else if (type == TYPE_ACTUALVALUE)
			return new Double (XMLDataTypeUtil.getActualValueForLoading(wsdlType, val));
		else
			return XMLDataTypeUtil.getActionTimeForLoading(wsdlType, val);
	}
	
	/**
	 * Function to return the value of the last Element. Value of the node is the first TEXT node.
	 * 
	 * @param elements - List of element names that are the path to get to the current node
	 * @param envelope - Soap Envelope that contains the full XML tree
	 * @return Value or null if no TEXT node is found.
	 * @throws ParseSOAPResponseException
	 * @throws SOAPException
	 */
	private static String getLeafElementValue (List elements, SOAPEnvelope envelope ) throws ParseSOAPResponseException, SOAPException {
		// get node name
		String nodeName = (String) elements.get(elements.size()-1);
		// get the text from this node
		SOAPElement root = getRootElement (elements, envelope, 1);
		//	if tree is present
		if (root != null) {
			// Only direct children of the matched element are checked, and the first Text child
			// wins even if it holds only whitespace.
			Iterator it = root.getChildElements();
			while (it.hasNext()) {
				Node nd = (Node) it.next();
				// if node, is text return text
				if (nd instanceof Text) {
					return ((Text) nd).getValue();
				}
			}
		}
		return null;
	}
	
	/** 
	 * Get SOAPElement from soap message that is called nodeName.
	 * 
	 * @param nodeName
	 * @param envelope
	 * @return SOAPElement or null if nodeName is not found
	 * @throws ParseSOAPResponseException
	 */
	private static SOAPElement getRootElement (String nodeName, SOAPElement envelope ) throws ParseSOAPResponseException {
		// Searches depth-first in document order and returns the first element whose local name
		// matches. Namespaces are ignored and the comparison is case-sensitive.
		Iterator it = envelope.getChildElements();
		while (it.hasNext()) {
			Node nd = (Node) it.next();
			if (nd instanceof SOAPElement) {
				String soapElementName = ((SOAPElement) nd).getElementName().getLocalName();
				if (soapElementName.equals(nodeName))
					return (SOAPElement) nd;
				else {
					SOAPElement el = getRootElement(nodeName, (SOAPElement) nd);
					if (el != null)
						return el;
				}
			}
		}
		return null;
	}
	
	/**
	 * @param elements
	 * @param nd
	 * @param elementIndex 
	 * @return
	 * @throws ParseSOAPResponseException
	 */
	private static SOAPElement getRootElement (List elements, SOAPElement nd, int elementIndex) throws ParseSOAPResponseException {
			// elementIndex is 1-based: segment elementIndex-1 is compared, case-insensitively.
			// Non-matching elements are searched with the same index, so path segments need not be
			// direct children. An element is returned only when the last segment matches.
			Iterator it = nd.getChildElements();
			while (it.hasNext()) {
				Object obj = it.next();
				if (obj instanceof SOAPElement) {
					String soapName = ((SOAPElement) obj).getElementName().getLocalName();
					if (soapName.equalsIgnoreCase((String) elements.get(elementIndex-1))){
						if ( elementIndex == elements.size())
							return (SOAPElement) obj;
						SOAPElement el = getRootElement(elements, (SOAPElement) obj, elementIndex + 1);
						if (el != null)
							return el;
					} else {
						SOAPElement el = getRootElement(elements, (SOAPElement) obj, elementIndex);
						if (el != null)
							return el;
					}
				}
			}
			return null;
	}
	
	/**
	 * Find value of the node passed in from the DOM tree.
	 * @param nd
	 * @param elements
	 * @param elementIndex
	 * @return
	 * @throws ParseSOAPResponseException
	 */
	private static String getTextFromNode (Node nd, List elements, int elementIndex) throws ParseSOAPResponseException {
		String value = null;
		// Once the path is used up, only a Text node yields a value; an element there yields null.
		if (elements.size() <= 0) {
			if (nd instanceof Text){
				return ((Text) nd).getValue();
			} else {
				return null;
			}
		} else if (elementIndex >= elements.size()) {
			if (nd instanceof Text){
				return ((Text) nd).getValue();
			} else {
				return null;
			}
		}
		String strValueToMatch = (String) elements.get(elementIndex);
		if (nd instanceof Text) {
			return null; // not found 
		}
		else {
			if (nd instanceof SOAPElement) {
				// Unlike the leaf search, each segment must match a direct child, with a
				// case-sensitive name.
				if (((SOAPElement) nd).getElementName().getLocalName().equals(strValueToMatch)) {
					Iterator it = ((SOAPElement) nd).getChildElements();
					while (it.hasNext()) {
						value = getTextFromNode((Node) it.next(), elements, elementIndex+1);
						if (value != null)
							return value;
					}
				}
			}
			
		}
		return value; // not found
	}
}
