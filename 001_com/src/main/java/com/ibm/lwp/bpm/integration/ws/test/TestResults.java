/*
 * Holds the outcome of one web-service test: the value and action time read back, the SOAP request
 * and response XML, the content type, and any WpsException raised. A new instance has every field
 * null. reset() turns the five strings into empty strings and clears the exception, so one
 * instance can be reused between runs. Each getter and setter reads or replaces one field without
 * checks, so null can be stored again after a reset.
 */
package com.ibm.lwp.bpm.integration.ws.test;

import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

public class TestResults implements Serializable {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems"; //$NON-NLS-1$

	private static Logger logger = LogManager.getLogManager().getLogger(TestResults.class);

	/** The actual value.
	 */
	private String actualValue = null;

	/** The action time.
	 */
	private String actionTime = null;
	
	/** The SOAP request XML content.
	 */
	private String soapRequestXml = null;
	
	/** The SOAP response XML content.
	 */
	private String soapResponseXml = null;
	
	/** The content type.
	 */
	private String contentType = null;
	
	/** The exception object, if an error occurred.
	 */
	private WpsException exception = null;

	public TestResults() {
	}

	/**
	 * Reuse point between runs: afterwards the string getters return "" rather than null, unlike a
	 * freshly constructed instance.
	 */
	public void reset() {
		this.actualValue = ""; //$NON-NLS-1$
		this.actionTime = ""; //$NON-NLS-1$
		this.soapRequestXml = ""; //$NON-NLS-1$
		this.soapResponseXml = ""; //$NON-NLS-1$
		this.contentType = ""; //$NON-NLS-1$
		this.exception = null;
	}

	public String getActionTime() {
		return actionTime;
	}

	public void setActionTime(String actionTime) {
		this.actionTime = actionTime;
	}

	public String getActualValue() {
		return actualValue;
	}

	public void setActualValue(String actualValue) {
		this.actualValue = actualValue;
	}

	public WpsException getException() {
		return exception;
	}

	public void setException(WpsException exception) {
		this.exception = exception;
	}

	public String getSoapRequestXml() {
		return soapRequestXml;
	}

	public void setSoapRequestXml(String soapRequestXml) {
		this.soapRequestXml = soapRequestXml;
	}

	public String getSoapResponseXml() {
		return soapResponseXml;
	}

	public void setSoapResponseXml(String soapResponseXml) {
		this.soapResponseXml = soapResponseXml;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
