package com.ibm.lwp.bpm.integration.ws.client;

import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.IntegrationMessages;
import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.lwp.bpm.integration.exception.WebServicesInvocationException;
import com.ibm.lwp.bpm.integration.util.IntegrationUtils;
import com.ibm.lwp.bpm.integration.ws.basic.SOAPConstructor;
import com.ibm.lwp.bpm.integration.ws.security.HttpSecurityHandler;
import com.ibm.lwp.bpm.integration.ws.security.WSSecurityHandler;
import com.ibm.lwp.bpm.integration.ws.test.TestResults;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPException;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Builds, secures and sends the SOAP request for one data source instance, then records request,
 * response and extracted values in a single TestResults object.
 */
public class WebServiceHandler {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 0000-X00, \u00a9 Copyright Example Vendor Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(WebServiceHandler.class);
		
	private DataSourceAttr dsAttr;
	private DataSourceInstanceAttr dsiAttr;
	private HttpSecurityHandler hsHandler;
	/**
	 * The same object is reused across invocations. resetTestResults clears it between runs but
	 * leaves the content type as it was.
	 */
	private TestResults testResults = new TestResults();
	
	public WebServiceHandler(DataSourceAttr dsAttr, DataSourceInstanceAttr dsiAttr){
		this.dsAttr = dsAttr;
		this.dsiAttr = dsiAttr;
	}
	
	public void resetTestResults() {
		testResults.setActionTime(null);
		testResults.setActualValue(null);
		testResults.setException(null);
		testResults.setSoapRequestXml(null);
		testResults.setSoapResponseXml(null);
	}
	
	public TestResults getTestResults() {
		return testResults;
	}
	
	public void setHttpSecurityHandler(HttpSecurityHandler h) {
		this.hsHandler = h;
	}
	public HttpSecurityHandler getHttpSecurityHandler() {
		// Created lazily. An instance set through setHttpSecurityHandler takes precedence.
		if (hsHandler == null) {
			hsHandler = new HttpSecurityHandler(dsAttr, dsiAttr);
		}
		return hsHandler;
	}
	
	public TestResults invokeWS() throws WebServicesInvocationException {
		final String method = "invokeWS";
		try {
			// Construct request elment
			Element requestElement = getBasicSoapMessage();

			// process ws security tokens and add to the request
			WSSecurityHandler wsecurityHandler = new WSSecurityHandler(requestElement, dsAttr, dsiAttr);
			// WS-Security is applied to the request element before it is serialized and sent.
			wsecurityHandler.process();
			
			// send request
			Element responseElement = sendRequest(dsAttr.getEndpoint(), requestElement);
			
			// process ws security of response element
			wsecurityHandler.setNode(responseElement);
			// The response is de-processed before parsing, so the parser sees the processed
			// element.
			wsecurityHandler.deprocess();
			
			// get output elements
			EList outputElements = dsAttr.getOperation().getOutputElements();
			
			// Set results in the test results object
			WSResponseParser wsResponseParser = new WSResponseParser();
			wsResponseParser.setOutputElementList(outputElements);

			testResults = wsResponseParser.getTestResultsFromResponse (responseElement,testResults);				
		} catch (Exception e) {
			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, method, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[0], e);
			}
			e.printStackTrace();
			// Every failure, including a SOAP fault found by verifyResponse, is wrapped here.
			// Request and response XML recorded before the failure stay in testResults.
			throw new WebServicesInvocationException(e);			
		}
		return testResults;
	}
	
	
	public Element getBasicSoapMessage() throws Exception {
		SOAPConstructor soapConstructor = new SOAPConstructor(this.dsAttr, this.dsiAttr);
		return soapConstructor.constructSOAPEnvelope();
	}
	
	public Element sendRequest(String endpoint, Element soapMessage) 
		throws WebServicesInvocationException, MalformedURLException, ProtocolException, IOException, FactoryConfigurationError, ParserConfigurationException, SAXException, SOAPException {
		// add to test results
		testResults.setSoapRequestXml(IntegrationUtils.serializeElement(soapMessage));
		// create HttpURLConnection
		URL url = new URL(endpoint);
		// The cast requires an http or https endpoint; any other URL scheme causes a
		// ClassCastException.
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("POST"); //$NON-NLS-1$
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8"); //$NON-NLS-1$ //$NON-NLS-2$

		// apply the HTTP security settings to the connection
		hsHandler = this.getHttpSecurityHandler();
		hsHandler.setConnection(connection);
		// The security handler sets its headers here, before the output stream is opened.
		// HttpURLConnection rejects header changes once the request has been sent.
		hsHandler.process();
		
		// add SOAPAction header. If value doesn't exist, at least add " ". Some servers require this header.
		String soapActionURI = " "; //$NON-NLS-1$
		// getSoapActionURI never returns null. It returns " " when there is no operation or URI,
		// otherwise the URI in quotes, for example urn:act becomes "urn:act".
		soapActionURI = getSoapActionURI();
		
		// set SOAPAction header
		connection.setRequestProperty("SOAPACTION", soapActionURI); //$NON-NLS-1$
		
		// Must be set before getOutputStream, which otherwise throws.
		connection.setDoOutput(true);
		
		// print the SOAP request
		PrintWriter out = new PrintWriter(new OutputStreamWriter(connection.getOutputStream(), "utf-8")); //$NON-NLS-1$
		String serializedSoapMessage = IntegrationUtils.serializeElement(soapMessage);
		out.println(serializedSoapMessage);
		// Closing the writer completes the request body, so this must happen before the response
		// is read.
		out.close();
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities from the remote response
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
		DocumentBuilder dBuilder = factory.newDocumentBuilder();  
		Document doc = null;
		
		// Get the HTTP header ContentType from the response and set it in the test results.
		testResults.setContentType(connection.getContentType());
		
		InputStream is = null;
		try {
			is = connection.getInputStream();
			
			// Parse the input stream and create a DOM structure of the input stream instead of a String.
			doc = dBuilder.parse(is);
			is.close();
	    	connection.disconnect();
	    	// using the APIs in IntegrationUtils to serialize different element types.
	    	Element responseElement = doc.getDocumentElement();
	    	String serializedResponse = IntegrationUtils.serializeElement(responseElement);
	    	testResults.setSoapResponseXml(serializedResponse);
	    	// The response XML is stored before the fault check, so a fault body stays visible in
	    	// testResults when the exception is thrown.
	    	verifyResponse(serializedResponse);
	    	
	    	return responseElement;
	    } catch (SAXException se) {
			if (is != null) {
				is.close();
			}
			connection.disconnect();
			throw se;
	    } catch (IOException ioe) {
			// Get the error message...
			is = connection.getErrorStream();
			if (is != null) {
				BufferedReader in = new BufferedReader( new InputStreamReader(is, "utf-8")); //$NON-NLS-1$
		    	
				String errorBody = "";
				String line;
				while( (line = in.readLine()) != null )
				{	
					errorBody = errorBody + line;
				}
		    	
				is.close();
				in.close();
			}
			connection.disconnect();

			// Create an error response.
			String errorMessage = "";
			// The stored response becomes this generated document holding the exception text, not
			// the server's body.
			errorMessage = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <message>" +
				"<message-body>" + "Web Service Exception occured. See log file for exception details." + 
				"</message-body> <exception>" + ioe.toString() + 
				"</exception></message>";
	    	testResults.setSoapResponseXml(errorMessage);

			throw new WebServicesInvocationException(
					IntegrationMessages.WEB_SERVICES_INVOCATION_SOAP_FAULT_1,
					new Object[]{ioe,errorMessage});
	    }
	}
	
	private String getSoapActionURI() {
		Operation op = dsAttr.getOperation();
		if (op == null) 
			return " "; //$NON-NLS-1$
		String actionURI = op.getSoapActionURI();
		if (actionURI == null)
			return " "; //$NON-NLS-1$
		return "\"" + actionURI + "\""; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/** 
	 * Review the response and see if it is a fault message and throw WebServicesInvocationException.
	 * 
	 * @param responseMessage
	 * @throws WebServicesInvocationException
	 */
	private void verifyResponse(String responseMessage) throws WebServicesInvocationException {
		final String method = "verifyResponse"; //$NON-NLS-1$
		// A case-insensitive substring test anywhere in the text, including element content. A
		// match only counts after position 0.
		if (responseMessage.toLowerCase().indexOf("faultcode") > 0) { //$NON-NLS-1$
			if (LOGGER.isLogging(102)) {
				LOGGER.text(102, method,"Error: Fault soap response returned.");
			}
			String message = replaceSpecialChar (responseMessage);
			if (LOGGER.isLogging(100)) {
				LOGGER.message(100, method, IntegrationMessages.WEB_SERVICES_INVOCATION_SOAP_FAULT_1, new Object[]{message});
			}
			throw new WebServicesInvocationException(
				IntegrationMessages.WEB_SERVICES_INVOCATION_SOAP_FAULT_1, new Object[]{message});
		}
	}
	
	/**
	 * Escapes only '<' and '>'; '&' and quotes pass through unchanged. For example, "<a>" becomes
	 * "&lt;a&gt;". Null is returned as null.
	 */
	public static String replaceSpecialChar (String text) {
	      if (text == null)
	        return text;
	      StringBuffer buf = new StringBuffer();
	      for (int i =0; i<text.length(); i++) {
	        if (text.charAt(i) == '<')
	          buf.append("&lt;");
	        else if (text.charAt(i) == '>')
	          buf.append("&gt;");
	        else
	          buf.append(text.charAt(i));
	      }
	      return buf.toString();
	}
}
