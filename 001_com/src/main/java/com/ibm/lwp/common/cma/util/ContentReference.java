package com.ibm.lwp.common.cma.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.identification.BPMIdentification;
import com.ibm.lwp.bpm.base.services.identification.BPMIdentificationMgr;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.common.cma.exception.CMAMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.io.InputStream;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;

/**
 * Class that contains document content references.  Reference
 * to content is generated based on the http session id and
 * the BPM generated unique identification.
 *
 */
public class ContentReference {

	private static final Logger trcLog = LogManager.getLogManager().getLogger(ContentReference.class);

	/**
	 * Holds either a repository document id or a raw input stream, together with MIME type and
	 * file name. It is stored in the servlet context under its safe reference.
	 */
	private String _httpSessionId = null;
	private String _documentId    = null;
	private String _mimeType      = null;
	private String _fileName      = null;
	private String _safeReference = null;

	private InputStream _inputStream = null;


	/**
	 * Constructor
	 * @param request
	 */
	public ContentReference(HttpServletRequest request) {
		// getSession() creates a session if none exists, so every reference carries a session id.
		_httpSessionId = request.getSession().getId();		
	}
	
	/**
	 * Constructor
	 * @param request
	 * @param documentId
	 * @param mimeType
	 * @param fileName
	 */
	public ContentReference(HttpServletRequest request, String documentId, String mimeType, String fileName) {
		this._httpSessionId = request.getSession().getId();
		this._documentId    = documentId;
		this._mimeType      = mimeType;
		this._fileName      = fileName;
	}

	/**
	 * Constructor
	 * @param request
	 * @param inputStream
	 * @param mimeType
	 * @param fileName
	 */
	public ContentReference(HttpServletRequest request, InputStream inputStream, String mimeType, String fileName) {
		this._httpSessionId = request.getSession().getId();
		this._inputStream   = inputStream;
		this._mimeType      = mimeType;
		this._fileName      = fileName;
	}

	/**
	 * Generate unique reference to the document through the BPM
	 * generated unique identification.
	 * @return String the safe reference
	 */
	public String getSafeReference() {
		
		// The reference is generated once and cached, so put() and later lookups use the same key.
		if (null == _safeReference) {
			try {
				BPMIdentification identification = BPMIdentificationMgr.getIdentification();
				BPMObjectID objectID = identification.createObjectID(BPMResourceType.CONTENTID);
				// The format is "<sessionId>$<objectId>". For example, session "ABC" and object id
				// "123" give "ABC$123".
				_safeReference = _httpSessionId + "$" + BPMDBUtil.getStringObjectID(objectID);
			} catch (DataBackendException dbe) {
				// On failure this returns null, and the next call tries again.
				trcLog.message(100, "ContentAdapterICM", CMAMessages.CANNOT_GENERATE_CONTENTID_ERROR_0, null, dbe);
			}
		}
		return _safeReference;
	}

	/**
	 * Store the content reference onto the servlet context.
	 * @param servlet
	 */	
	public void put(Servlet servlet) {
		// The servlet context is application-wide, so the entry is visible beyond this session and
		// stays until remove() is called with the same reference.
		servlet.getServletConfig().getServletContext().setAttribute(this.getSafeReference(),this);
	}
	
	/**
	 * Get the content reference from the servlet context.
	 * @param safeReference
	 * @param servlet
	 */	
	public static ContentReference get(String safeReference, Servlet servlet) {
		// Returns null when nothing is stored under this reference.
		return (ContentReference) servlet.getServletConfig().getServletContext().getAttribute(safeReference);
	}

	/**
	 * Remove the content reference from the servlet context.
	 * @param safeReference
	 * @param servlet
	 */	
	public static void remove(String safeReference, Servlet servlet) {
		servlet.getServletConfig().getServletContext().removeAttribute(safeReference);
	}

	/**
	 * @return String Returns the _documentId.
	 */
	public String getDocumentId() {
		return _documentId;
	}
	/**
	 * @return String Returns the _httpSessionId.
	 */
	public String getHttpSessionId() {
		return _httpSessionId;
	}

	/**
	 * @param documentId The _documentId to set.
	 */
	public void setDocumentId(String documentId) {
		_documentId = documentId;
	}
	/**
	 * @param httpSessionId The _httpSessionId to set.
	 */
	public void setHttpSessionId(String httpSessionId) {
		// Changing the session id does not change a safe reference that was already generated.
		_httpSessionId = httpSessionId;
	}

	/**
	 * @return String Returns the _mimeType.
	 */
	public String getMimeType() {
		return _mimeType;
	}
	/**
	 * @param mimeType The _mimeType to set.
	 */
	public void setMimeType(String mimeType) {
		_mimeType = mimeType;
	}

	/**
	 * @return String Returns the _fileName.
	 */
	public String getFileName() {
		return _fileName;
	}
	/**
	 * @param fileName The _fileName to set.
	 */
	public void setFileName(String fileName) {
		_fileName = fileName;
	}
	
	/**
	 * @return InputStream Returns the _inputStream.
	 */
	public InputStream getInputStream() {
		return _inputStream;
	}
	/**
	 * @param inputStream The _inputStream to set.
	 */
	public void setInputStream(InputStream inputStream) {
		_inputStream = inputStream;
	}
}
