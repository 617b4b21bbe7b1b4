/*
 * Stores, fetches and deletes document content in a Content Manager repository through the DK API,
 * handing out string document ids. All instances share one static connection pool and
 * configuration, built once under a class lock by the first call to init(). Each instance then
 * borrows its own datastore connection from that pool and reuses it. init() runs in the
 * constructor and again at the start of put, get and remove, so a connection given back by
 * release() is borrowed again on next use.
 */
package com.ibm.lwp.common.cma.impl;

import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.common.cma.CMAConfig;
import com.ibm.lwp.common.cma.Content;
import com.ibm.lwp.common.cma.ContentAdapter;
import com.ibm.lwp.common.cma.exception.CMAMessages;
import com.ibm.lwp.common.cma.exception.ContentRepositoryAccessException;
import com.ibm.lwp.common.cma.exception.ContentRepositoryConfigException;
import com.ibm.mm.sdk.common.DKDatastorePool;
import com.ibm.mm.sdk.common.DKException;
import com.ibm.mm.sdk.common.DKLobICM;
import com.ibm.mm.sdk.server.DKDatastoreICM;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Class that implements ContentAdapter and the access to IBM
 * Content Manager document content repository.  The document
 * retrieval API is based on the IBM Content Manager DKAPI.
 *
 */
public class ContentAdapterICM implements ContentAdapter {

	private final static String	COPYRIGHT         = "Licensed Materials - Property of Sample Vendor, 5724-S28, © Copyright Sample Vendor Ltd. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	private static final Logger trcLog            = LogManager.getLogManager().getLogger(ContentAdapterICM.class);
	/**
	 * Class name of the datastore implementation, given to the pool so it creates connections of
	 * that type.
	 */
	private static final String	DATASTORE         = "com.ibm.mm.sdk.server.DKDatastoreICM";

	/**
	 * Pool limits applied to the shared pool at initialization: 50 connections at most, 10 at
	 * least.
	 */
	private static final int         MAXSIZE        = 50;
	private static final int         MINSIZE        = 10;
	private static final int         TIMEOUT        = 2; 
	/**
	 * Shared by every instance and written only inside the class-level lock in init().
	 */
	private static DKDatastorePool   _dsPool        = null;
	/**
	 * Set only after the pool is fully configured, so a failed initialization leaves it false and
	 * the next init() retries from the start.
	 */
	private static boolean           initialized    = false;

	private static Hashtable _config			 		= null;
	/**
	 * Per-instance connection borrowed from the shared pool; null until init() succeeds and again
	 * after release().
	 */
	private        DKDatastoreICM   _dsICM               = null;
    private static String           _itemType            = null;

    // Default MIME type
    private static final String DEFAULT_MIMETYPE   = "application/octet-stream";

	/**
	 * Constructor
	 * @throws ContentRepositoryAccessException
	 * @throws ContentRepositoryConfigException
	 */
	public ContentAdapterICM()
		throws ContentRepositoryAccessException, ContentRepositoryConfigException {
			init();
	}
	
	/**
	 * Initialize the content manager interface with the 
	 * configured parameters
	 * @throws ContentRepositoryAccessException
	 * @throws ContentRepositoryConfigException
	 */
	private void init()
		throws ContentRepositoryAccessException, ContentRepositoryConfigException {
		// The lock covers only the one-time setup of the static pool and config; borrowing the
		// per-instance connection below happens outside it.
		synchronized (ContentAdapterICM.class) {
		if (!initialized) {
			try {
				_dsPool = new DKDatastorePool(DATASTORE);

				CMAConfig config = new CMAConfigICM();
				config.loadConfig();
				_config = config.readConfig();

			
				// Builds the connect string from the optional entries. For example, SCHEMA " s1 "
				// and STRPARA "A=1" give "SCHEMA=s1;A=1", STRPARA alone gives "A=1", and neither
				// gives null.
				String schema = (String) _config.get("SCHEMA");
				String strPara = (String) _config.get("STRPARA");
				String connect = null;
				if (null != schema)
					connect = "SCHEMA=" + schema.trim();
				if (null != strPara)			
					connect = (null == connect ? "" : connect + ";") + strPara.trim();

				_itemType = (String) _config.get("ITEMTYPE");
				_dsPool.setDatastoreName((String) _config.get("LSDBNAME"));
				_dsPool.setConnectString(connect); 
				_dsPool.setMaxPoolSize(MAXSIZE);
				_dsPool.setMinPoolSize(MINSIZE);
				_dsPool.setTimeOut(TIMEOUT);							
				initialized = true;
			} catch (DKException dke) {
				trcLog.message(100, "ContentAdapterICM", CMAMessages.CONTENT_MANAGER_ACCESS_ERROR_0, dke);
				throw new ContentRepositoryAccessException(CMAMessages.CONTENT_MANAGER_ACCESS_ERROR_0, null, dke);
			} catch (ContentRepositoryConfigException crce) {
				// A config failure is logged with its own message code and arguments and rethrown
				// unchanged, not wrapped like other errors.
				trcLog.message(100, "ContentAdapterICM", crce.getMsgCode(), crce.getArgs(), null);
				throw crce;
			} catch (Exception ex) {
				trcLog.message(100, "ContentAdapterICM", CMAMessages.INTERNAL_ERROR_0, ex);
				throw new ContentRepositoryAccessException(CMAMessages.INTERNAL_ERROR_0, null, ex);
			}
		}
		}
		
		try {
			// An instance that already holds a connection keeps it, so repeated init() calls from
			// put/get/remove do not borrow more.
			if (null == _dsICM) {
				String usr = (String) _config.get("USERID");
				String pwd = (String) _config.get("PASSWORD");
				// PASSWORD is stored encrypted and decrypted here. A missing entry makes trim()
				// throw, which is reported as INTERNAL_ERROR_0.
				String password = BPMUtils.decryptString(pwd.trim());							
				_dsICM = _dsPool.getConnection(usr, password);
			}
		} catch (DKException dke) {
			trcLog.message(100, "ContentAdapterICM", CMAMessages.CONTENT_MANAGER_ACCESS_ERROR_0, dke);
			throw new ContentRepositoryAccessException(CMAMessages.CONTENT_MANAGER_ACCESS_ERROR_0, null, dke);
		} catch (Exception ex) {
			trcLog.message(100, "ContentAdapterICM", CMAMessages.INTERNAL_ERROR_0, ex);
			throw new ContentRepositoryAccessException(CMAMessages.INTERNAL_ERROR_0, null, ex);
		}
	}

	/** (non-Javadoc)
	 * @see com.ibm.lwp.common.cma.ContentAdapter#put(com.ibm.lwp.common.cma.Content)
	 */
	public String put(Content content) 
		throws ContentRepositoryAccessException {

        String  docId = null;
        DKLobICM dkLob = null;

		try {
			init();

			// New item of the configured item type; it is not stored until add() is called.
			dkLob = _dsICM.createDDO(_itemType, 1);

			ByteArrayOutputStream byteArrayOutputStream =
				new ByteArrayOutputStream();
			InputStream is = content.getInputStream();
			// The whole input is copied into memory before upload, so content size is limited by
			// the heap.
			int c;
			while (-1 != (c = is.read()))
				byteArrayOutputStream.write(c);

			// Every stored item gets the generic binary MIME type; the caller's content type is
			// not passed on.
			dkLob.setMimeType(DEFAULT_MIMETYPE);
			dkLob.setContent(byteArrayOutputStream.toByteArray());

			dkLob.add();

            // The persistent id string read back after add() is what get() and remove() later
            // accept as documentId.
            docId = dkLob.getPidObject().pidString();

		} catch (DKException dke) {
			trcLog.message(100, "ContentAdapterICM", CMAMessages.CONTENT_MANAGER_ACCESS_ERROR_0, dke);
			throw new ContentRepositoryAccessException(CMAMessages.CONTENT_MANAGER_ACCESS_ERROR_0, null, dke);
		} catch (Exception ex) {
			trcLog.message(100, "ContentAdapterICM", CMAMessages.INTERNAL_ERROR_0, ex);
			throw new ContentRepositoryAccessException(CMAMessages.INTERNAL_ERROR_0, null, ex);
		}

        return docId;

	}


	/** (non-Javadoc)
	 * @see com.ibm.lwp.common.cma.ContentAdapter#get(java.lang.String)
	 */
	public InputStream get(String documentId) 
		throws ContentRepositoryAccessException {

        InputStream is = null;
        DKLobICM dkLob = null;

		try {
			init();

			// Rebuilds the item handle from the id string returned by put().
			dkLob = _dsICM.createDDO(documentId);
			dkLob.retrieve(512);
			// stream over the whole retrieved content
			is = dkLob.getInputStream(
				-1,
				-1,
				-1);

		} catch (DKException dke) {
			trcLog.message(100, "ContentAdapterICM", CMAMessages.CONTENT_MANAGER_ACCESS_ERROR_0, dke);
			throw new ContentRepositoryAccessException(CMAMessages.CONTENT_MANAGER_ACCESS_ERROR_0, null, dke);
		} catch (Exception ex) {
			trcLog.message(100, "ContentAdapterICM", CMAMessages.INTERNAL_ERROR_0, ex);
			throw new ContentRepositoryAccessException(CMAMessages.INTERNAL_ERROR_0, null, ex);
		}

        return is;

	}


	/** (non-Javadoc)
	 * @see com.ibm.lwp.common.cma.ContentAdapter#remove(java.lang.String)
	 */
	public void remove(String documentId) 
		throws ContentRepositoryAccessException { 
		
			try {
				init();

				DKLobICM dkLob =
					_dsICM.createDDO(documentId);
				// Deletes the stored item identified by documentId from the repository.
				dkLob.del();
			} catch (DKException dke) {
				trcLog.message(100, "ContentAdapterICM", CMAMessages.CONTENT_MANAGER_ACCESS_ERROR_0, dke);
				throw new ContentRepositoryAccessException(CMAMessages.CONTENT_MANAGER_ACCESS_ERROR_0, null, dke);
			} catch (Exception ex) {
				trcLog.message(100, "ContentAdapterICM", CMAMessages.INTERNAL_ERROR_0, ex);
				throw new ContentRepositoryAccessException(CMAMessages.INTERNAL_ERROR_0, null, ex);
			}
	}

	/**
	 * Close the current content manager session.
	 * @throws DKException
	 * @throws Exception
	 */
	private void close() 
	throws DKException, Exception {
		// Disconnects the session outright rather than handing it back to the pool as release()
		// does.
		_dsICM.disconnect();
		_dsICM = null;
	}
	
	/** (non-Javadoc)
	 * Release the connection to content manager.
	 */
	public void release() throws ContentRepositoryAccessException {
		try {
			if (null != _dsICM) {
				// Hands the connection back to the pool for reuse by other instances. The finally
				// block clears the field even if this fails, so the next init() borrows a fresh
				// connection.
				_dsPool.returnConnection(_dsICM);
				_dsICM = null;
			}
		} catch (DKException dke) {
			trcLog.message(100, "ContentAdapterICM", CMAMessages.CONTENT_MANAGER_ACCESS_ERROR_0, dke);
			throw new ContentRepositoryAccessException(CMAMessages.CONTENT_MANAGER_ACCESS_ERROR_0, null, dke);
		} catch (Exception ex) {
			trcLog.message(100, "ContentAdapterICM", CMAMessages.INTERNAL_ERROR_0, ex);
			throw new ContentRepositoryAccessException(CMAMessages.INTERNAL_ERROR_0, null, ex);
		} finally {
		    _dsICM = null;
        }
	}
}
