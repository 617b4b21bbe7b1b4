/*
 * Reads a Java properties file to decide whether an LDAP host is set and, if so, which parent DNs
 * and RDN attribute names to use for users and groups. processWKPLCFile must run before the
 * getters return anything from the file. It first stores file-based-realm defaults, then
 * overwrites them from the file only when the host key is non-empty. All results live in static
 * fields, so every instance sees the last file processed, and the trace helpers write only when
 * the logger is logging at level 111.
 */
package com.ibm.lwp.bpm.services.sampleData;

import com.ibm.lwp.bpm.services.clientExport.ObjectiveExportSubtask;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 
 * This class determines by parsing a special properties file whether LDAP is in use or not.
 */
public class LDAPValidator {

	private static final Logger
	trcLog = LogManager.getLogManager().getLogger(ObjectiveExportSubtask.class);

	/*
	 * Constants from wkplc.properties file
	 */
	public static String XML_SUPPORTEDMEMBERTYPE_ACTION = "supportedMemberType";
	public static String XML_LDAPREPOSITORY_TAG  = "ldapRepository";
	public static String XML_DBREPOSITORY_TAG  = "databaseRepository";
	public static String XML_GROUP_TAG =  "Group";
	public static String XML_PERSON_TAG =  "Person";
	public static String XML_ATR_ID =  "id";
	public static String XML_ATR_NAME =  "name";
	public static String XML_ATR_RDNATTRTYPES =  "rdnAttrTypes";
	public static String XML_ATR_DEFPARENTMEMBER =  "defaultParentMember";

	/**
	 * Keys read by processWKPLCFile: the host key alone decides LDAP use, and the other four
	 * supply the values kept in the static fields below.
	 */
	public static String USERDN_KEY = "standalone.ldap.personAccountParent";
	public static String GROUPDN_KEY = "standalone.ldap.groupParent";
	public static String USERPREFIX_KEY = "standalone.ldap.personAccountRdnProperties";
	public static String GROUPPREFIX_KEY = "standalone.ldap.groupRdnProperties";
	public static String LDAPHOST_KEY = "standalone.ldap.host";
	private String filePrefix = "";
	/**
	 * Static, so the outcome of the last processWKPLCFile call is shared by all instances; false
	 * until a file with a non-empty host key has been loaded.
	 */
	private static boolean _LDAPInUse = false;
	private static String _defaultUserDN;
	private static String _defaultGroupDN;
	private static String _defaultUserPrefix;
	private static String _defaultGroupPrefix;

	public void setFilePrefix(String platformType)
	{
		filePrefix = platformType;
	}


	/*
	 * This method searches the WKPLC file and parses it to determine which authentication system is being used.
	 */
	public boolean processWKPLCFile(String strXMLFile)
	{
		traceEntry(trcLog, "processXmlFile", strXMLFile);

		Properties properties = new Properties();
		// Defaults are stored before the file is opened, so a missing or unreadable file still
		// leaves values: user and group parent o=defaultWIMFileBasedRealm, user RDN uid, group RDN
		// cn.
		setDefaultUserDN("o=defaultWIMFileBasedRealm");	//defaults in case we don't get properties from PropFile
		setDefaultUserPrefix("uid");
		setDefaultGroupPrefix("cn");
		setDefaultGroupDN("o=defaultWIMFileBasedRealm");

		// Reset first so that a true result from an earlier call cannot survive a failed load.
		setLDAPConfigured(false);	// set default
		FileInputStream in = null;
		try {
			in = new FileInputStream(strXMLFile);
			properties.load(in);

			// do we have an ldap host?
			String ldapHost = properties.getProperty(LDAPHOST_KEY);
			// An absent key and an empty value both count as no LDAP; e.g. standalone.ldap.host=
			// gives false, so the defaults above are kept.
			setLDAPConfigured(ldapHost != null && ldapHost.length() > 0);	
			
			if (isLDAPConfigured()) {	
				traceText(trcLog, USERDN_KEY, properties.getProperty(USERDN_KEY));
				traceText(trcLog, USERPREFIX_KEY, properties.getProperty(USERPREFIX_KEY));
				traceText(trcLog, GROUPDN_KEY, properties.getProperty(GROUPDN_KEY));
				traceText(trcLog, GROUPPREFIX_KEY, properties.getProperty(GROUPPREFIX_KEY));

				// if LDAP then get the ones from the PropFile
				setDefaultUserDN(properties.getProperty(USERDN_KEY));
				setDefaultUserPrefix(properties.getProperty(USERPREFIX_KEY));
				setDefaultGroupDN(properties.getProperty(GROUPDN_KEY));
				setDefaultGroupPrefix(properties.getProperty(GROUPPREFIX_KEY));
			}
		} catch (FileNotFoundException e) {
			// Read failures are only printed; the method still returns true, with whatever state
			// was set before the failure.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Always true, so callers learn the outcome only from isLDAPConfigured.
		return true;
	}

	public boolean isLDAPConfigured() {
		return _LDAPInUse;
	}

	private void setLDAPConfigured(boolean inUse) {
		_LDAPInUse = inUse;
	}

	public String getDefaultUserPrefix() {
		return _defaultUserPrefix;
	}

	private void setDefaultUserPrefix(String userPrefix) {
		_defaultUserPrefix = userPrefix;
	}

	public String getDefaultUserDN() {
		return _defaultUserDN;
	}

	private void setDefaultUserDN(String userDN) {
		_defaultUserDN = userDN;
	}

	public String getDefaultGroupPrefix() {
		return _defaultGroupPrefix;
	}

	private void setDefaultGroupPrefix(String groupPrefix) {
		_defaultGroupPrefix = groupPrefix;
	}

	public String getDefaultGroupDN() {
		return _defaultGroupDN;
	}

	private void setDefaultGroupDN(String groupDN) {
		_defaultGroupDN = groupDN;
	}

	/**
	 * Entry tracing (Common log).
	 */
	protected void traceEntry(Logger logger, String method)
	{
		if (logger.isLogging(111))        
			logger.entry(111,method);
	}

	/**
	 * Entry tracing (Common log).
	 */
	protected void traceEntry(Logger logger, String method, String parm)
	{
		// The method name and parameter are joined with a comma, e.g. "processXmlFile,
		// /path/file", and the string is built only when level 111 is enabled.
		if (logger.isLogging(111))        
			logger.entry(111,method + ", " + parm);
	}


	/**
	 * Text tracing (Common log).
	 */
	protected void traceText(Logger logger, String identifier, String message)
	{
		if (logger.isLogging(111))        
			logger.text(111, identifier, message);
	}

}
