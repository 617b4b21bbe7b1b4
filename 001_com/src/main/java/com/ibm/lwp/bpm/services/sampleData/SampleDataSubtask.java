/*
 * Loads sample data into the BPM system: setup finds the profile directory from wps.properties
 * under the portal home and passes its wkplc.properties to the shared static LDAPValidator, which
 * later governs XML processing. processXMLFile reads that validator's LDAP settings, so setup has
 * to run first. When LDAP is configured, processXMLFile rewrites the XML through UserFileUtil and
 * then hands the resulting path to VMMClient as a file URL. readCSVFile loads tab-separated rows
 * into _table, and findHierarchyRoot looks up a principal by OID or external user name and records
 * its external user as the root DN. Most failures are printed as stack traces rather than thrown,
 * so callers see partial or default state instead of an exception.
 */
package com.ibm.lwp.bpm.services.sampleData;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMPrincipalCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.services.misc.VMMClient;
import com.ibm.lwp.bpm.services.utils.InputParameters;
import com.ibm.lwp.bpm.util.jdbc.JdbcUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.deployment.DeploymentServiceImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class SampleDataSubtask extends DefaultSubTaskImpl {

	// //////////////////////////////////////////////////////////////
	// Static variables
	// //////////////////////////////////////////////////////////////
	private static final Logger trcLog = LogManager.getLogManager().getLogger((SampleDataSubtask.objectiveExportSubtaskClass == null ? (SampleDataSubtask.objectiveExportSubtaskClass = classForName("com.ibm.lwp.bpm.services.clientExport.ObjectiveExportSubtask")) : SampleDataSubtask.objectiveExportSubtaskClass));
	private SubTaskReporting tasklog = null;
	/**
	 * Property constants.
	 */
	public final static String PROP_SAMPLEDATA_XML_FILE = "key.services.sampledata.xmlfile";
	public final static String PROP_SAMPLEDATA_FILE = "key.services.sampledata.datafile";
	public final static String PROP_SAMPLEDATA_START_TIME = "key.services.sampledata.starttime";
	public final static String PROP_SAMPLEDATA_ROOT_OID = "key.services.sampledata.rootoid";

	// Task parameters
	public final static String SAMPLEDATA_XML_FILE = "SampleDataXMLFile";
	public final static String SAMPLEDATA_FILE = "SampleDataFile";
	public final static String SAMPLEDATA_START_TIME = "SampleDataStartTime"; 

	protected final static String DEFAULT_XML_FILE = "SampleData.xml";
	protected final static String DEFAULT_LDAPXML_FILE = "SampleDataLDAP.xml";

	public final static String DEFAULT_DATA_FILE = "sampledata.csv";

	/**
	 * With a '/' separator this yields "/shared/app/WBSE/sampledata/", with a separator at both
	 * ends so a file name can be appended directly.
	 */
	protected final static String DEFAULT_FILE_LOCATION = ((new StringBuffer()).append(File.separatorChar).append("shared").append(File.separatorChar).append("app").append(File.separatorChar).append("WBSE").append(File.separatorChar).append("sampledata").append(File.separatorChar)).toString();

	/**
	 * One ArrayList of String fields per kept input line; readCSVFile replaces the whole list on
	 * every call.
	 */
	ArrayList _table = null;

	/**
	 * Uses the same lazy class caching as trcLog, here through bpmIdFactoryClass.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(
			((SampleDataSubtask.bpmIdFactoryClass == null) ? (SampleDataSubtask.bpmIdFactoryClass = classForName("com.ibm.lwp.bpm.base.datastore.id.BPMIDFactory"))
					: SampleDataSubtask.bpmIdFactoryClass));

	protected final static long SAMPLEDATAROOTPRINCIPALOID = 101;

	protected final static String SAMPLEDATAROOTDN = "uid=jordan_reyes,o=defaultwimfilebasedrealm";

	/**
	 * Null until setRootDN is called, which findHierarchyRoot does only when its lookup finds a
	 * principal.
	 */
	protected String _toplevelDN = null;
	/**
	 * Static and shared by every instance; it is assigned only in setup, and processXMLFile
	 * dereferences it, so setup must run before any XML processing.
	 */
	protected static LDAPValidator _lv = null;
	/**
	 * Set at the end of setup even when reading the properties failed.
	 */
	protected static boolean _setupDone = false;
	protected static final String SAMPLEDATALDAPWRITABLELABEL = "async.subtask.sampledata.label.ldap.writable";

	/**
	 * Handle JDBC connection.
	 */
	public static ThreadLocal _jdbcUtilsVar = new ThreadLocal() {
		// Runs once per thread on its first get(), giving each thread its own JdbcUtils over a
		// fresh datastore connection; an SQLException is logged and rethrown as a
		// RuntimeException, so that get() call fails.
		protected synchronized Object initialValue() {
			if (trcLog.isLogging(111))
				trcLog.text(111, "initalValue", "Establishing a JDBC connection.");
			try {
				return new JdbcUtils(BPMDataStore.getConnection());
			} catch (SQLException e) {
				if (trcLog.isLogging(100))
					trcLog.text(100, "SampleDataInstallSubask initalValue", "Init failed", e);
				throw new RuntimeException("init");
			}
		}
	};

	// Cached class literals
	static Class objectiveExportSubtaskClass;
	static Class bpmIdFactoryClass;
	static Class vmmClientClass;
	static Class bpmObjectIdClass;

	/**
	 * Reads <portal home>/wps.properties, takes ProfileDirectory, and processes
	 * <ProfileDirectory>/ConfigEngine/properties/wkplc.properties; any exception is printed and
	 * the validator keeps whatever state it had reached.
	 */
	public void setup() {

		final String methodName = "setup";
		traceEntry(trcLog, methodName);

		_lv = new LDAPValidator();

		try {
			Properties p = new Properties();
			FileInputStream in = new FileInputStream(((new StringBuffer()).append(getPortalHome()).append("/wps.properties")).toString());
			try {
				p.load(in);
			} finally {
				in.close();
			}
			p.getProperty("ProfileDirectory");

			// If ProfileDirectory is absent, getProperty returns null and StringBuffer appends the
			// text "null", giving "null/ConfigEngine/properties/wkplc.properties".
			String wkplc = ((new StringBuffer()).append(p.getProperty("ProfileDirectory")).append("/ConfigEngine/properties/wkplc.properties")).toString();
			_lv.processWKPLCFile(wkplc);
			traceText(trcLog, methodName, ((new StringBuffer()).append("LDAP configured: ").append(_lv.isLDAPConfigured())).toString());
			if(trcLog.isLogging(111))
				trcLog.text(111, methodName, ((new StringBuffer()).append("LDAP configured: ").append(_lv.isLDAPConfigured())).toString());
		} 
		catch (Exception e) {
			e.printStackTrace();
		}

		traceExit(trcLog,methodName);
		_setupDone = true;
	}

	protected void processXMLFile(String fileName) {
		final String methodName = "processXMLFile";
		traceEntry(trcLog, methodName, ((new StringBuffer()).append("fileName: ").append(fileName)).toString());

		String s1 = "";
		VMMClient vmmclient = new VMMClient();
		UserFileUtil uf = new UserFileUtil();

		uf.setDefaultUserPrefix(_lv.getDefaultUserPrefix());
		uf.setDefaultUserDN(_lv.getDefaultUserDN());

		String file = fileName;

		try {
			// With LDAP configured, the rewritten, timestamp-suffixed copy from UserFileUtil is
			// loaded instead of the original file.
			if(_lv.isLDAPConfigured())
				file = uf.processXmlFile(fileName);
			vmmclient.processXmlFile(new StringBuffer().append("file:///").append(file).toString());
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		traceExit(trcLog,methodName);
	}

	/**
	 * Writes only the values to the trace; the cast assumes every key is a String, and a
	 * non-String key throws ClassCastException.
	 */
	protected void dumpParams(java.util.Properties props) {
		String methodName = "dumpParams";
		traceEntry(trcLog,methodName,props.toString());

		Enumeration enum_ = props.keys();

		while (enum_.hasMoreElements()) {
			String key = (String) enum_.nextElement();
			traceText(trcLog, " : ", props.getProperty(key));
		}
		traceExit(trcLog, methodName);
	}

	protected String getPortalHome() {
		final String methodName = "getPortalHome";
		traceEntry(trcLog, methodName);
		DeploymentServiceImpl dpsb = new DeploymentServiceImpl();
		String wpsHome = dpsb.getPortalHomePath();
		traceExit(trcLog, (new StringBuffer()).append(methodName).append("WPS_HOME: ").append(wpsHome).toString());
		return (wpsHome);
	}

	/**
	 * Looks the name up as a classpath resource through VMMClient's class loader; returns the
	 * URL's path, which is not percent-decoded, or an empty string when the resource is not found.
	 */
	protected String getRealPath(String filename){
		String realPath = "";

		URL url = ((vmmClientClass == null) ? (vmmClientClass = SampleDataSubtask.classForName("com.ibm.lwp.bpm.services.misc.VMMClient"))
				: vmmClientClass).getClassLoader().getResource(filename);

		if(null != url) {
			realPath = url.getPath();
		}
		return(realPath);
	}
	
	
	protected String getDBSchema() { return(BPMDataStore.getSchema());}

	/**
	 * When isRel is true the name is resolved on the classpath first; an unresolved name becomes
	 * "" and is still passed on to processXMLFile.
	 */
	protected void processXMLFile(String fileName, boolean isRel) {
		final String methodName = "processXMLFile";
		traceEntry(trcLog, methodName, ((new StringBuffer()).append("fileName: ").append(fileName).append(", relativePath: ").append(isRel)).toString());

		String s1 = fileName;
		try {
			if(isRel){
				s1 = getRealPath(fileName);
			}
			processXMLFile(s1);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		traceExit(trcLog,methodName);
	}


	/**
	 * Converts the numeric id to a principal OID and queries by it; returns true only if the
	 * command was ready and produced a result. A failed execute is printed and resultExist is
	 * still checked afterwards.
	 */
	protected boolean findHierarchyRoot(long id) {
		String methodName = "findHierarchyRoot";
		traceEntry(trcLog,methodName,(new StringBuffer()).append(": ").append(id).toString());

		boolean theOneAndOnly = false;
		QueryBPMPrincipalCommand cmd = new QueryBPMPrincipalCommand();
		cmd.setMode(QueryBPMPrincipalCommand.FIND_MODE_OBJECTID);
		cmd.setObjectID(BPMDBUtil.longToOid(BPMResourceType.PRINCIPAL, id));
		if (cmd.isReadyToCallExecute()) {
			try {
				cmd.execute();
			} catch (WBPMCommandException e) {
				e.printStackTrace();
			}
			if (cmd.resultExist()) {
				theOneAndOnly = true;
				setRootDN(cmd.getPrincipal().getExtUser());
			}
		}
		traceExit(trcLog,(new StringBuffer()).append(methodName).append(theOneAndOnly).toString());
		return(theOneAndOnly);
	}

	/**
	 * Same flow as the OID variant, but the principal is matched by its external user name.
	 */
	protected boolean findHierarchyRoot(String dn){

		String methodName = "findHierarchyRoot";
		boolean theOneAndOnly = false;
		traceEntry(trcLog,methodName,dn);

		QueryBPMPrincipalCommand cmd = new QueryBPMPrincipalCommand();
		cmd.setMode(QueryBPMPrincipalCommand.FIND_MODE_EXTUSER);
		cmd.setExtUser(dn);

		if (cmd.isReadyToCallExecute()) {
			try {
				cmd.execute();
			} catch (WBPMCommandException e) {
				e.printStackTrace();
			}
			if (cmd.resultExist()) {
				theOneAndOnly = true;
				setRootDN(cmd.getPrincipal().getExtUser());
			}
		}
		traceExit(trcLog,(new StringBuffer()).append(methodName).append(theOneAndOnly).toString());
		return(theOneAndOnly);
	}

	/**
	 * Parses with Long.valueOf without trimming, so "42" gives 42 while " 42" or null throw
	 * NumberFormatException, which is rethrown unchanged.
	 */
	private long toLong(String in) throws Throwable {
		long retLong = 0;
		try{
			retLong = Long.valueOf(in).longValue();
		}
		catch(Throwable t){
			throw t;
		}
		return(retLong);
	}

	/**
	 * Returns false for null, empty or whitespace-only values, e.g. "  " gives false and " a "
	 * gives true.
	 */
	protected boolean isNotNullParm(String tag, String parm) throws WBPMCommandException {
		boolean ret = true;

		if(parm == null || parm.trim().equals(""))
			ret = false;
		return (ret);
	}

	/**
	 * Splits each line on tabs, not commas. StringTokenizer drops empty fields, so "a\t\tb"
	 * becomes [a, b] and rows can differ in length. _table is reset before opening the file, so a
	 * missing file leaves it empty.
	 */
	protected void readCSVFile(String csvFile) {
		final String methodName = "readCSVFile";
		traceEntry(trcLog,methodName,(new StringBuffer()).append("fileName: ").append(csvFile).toString());

		File sfile = new File(csvFile);
		_table = new ArrayList();

		try {
			BufferedReader s = new BufferedReader(new FileReader(sfile));
			String line = null;

			try {
			while ((line = s.readLine()) != null) {
				ArrayList row = new ArrayList();
				// Skip blank lines and '#' comment lines
				if(line.length() > 0 && line.charAt(0) != '#'){
					StringTokenizer st = new StringTokenizer(line, "\t");
					while(st.hasMoreTokens()) {
						row.add(st.nextToken());
					}
					_table.add(row);
				}
			}
			} finally {
				s.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		traceExit(trcLog,methodName);
	}

	public boolean isValid(com.ibm.lwp.bpm.services.utils.InputParameters parameters, java.util.Locale locale) {
		return super.isValid(parameters,locale);
	}

	/**
	 * getResource returns null for a missing resource, so the getPath call that follows throws
	 * NullPointerException. The URI step decodes escapes such as "%20" into a space, and a syntax
	 * error keeps the undecoded path.
	 */
	protected void readCSVFile(String csvFile, boolean isRel) {
		final String methodName = "readCSVFile";
		traceEntry(trcLog,methodName,(new StringBuffer()).append("fileName: ").append(csvFile).append(", relativePath: ").append(isRel).toString());

		// Resolve a relative name through the class loader
		String s = "";
		if (isRel) {
			ClassLoader loader = ((bpmObjectIdClass == null) ? (bpmObjectIdClass = classForName("com.ibm.lwp.bpm.base.BPMObjectID")) : bpmObjectIdClass).getClassLoader();
			s = loader.getResource(csvFile).getPath();
			try {
				s = new URI(s).getPath();
			} catch (URISyntaxException e) {
				// keep the path as returned by the URL
			}
		} else {
			s = csvFile;
		}

		readCSVFile(s);

		traceExit(trcLog,methodName);
	}

	// ///////////////////////////////////////
	//
	// trace logging entry exit methods.
	//
	// ///////////////////////////////////////
	protected void traceEntry(Logger trcLog, String methodName) {
		// Each trace helper checks level 111 first, so message strings are only built when that
		// level is enabled.
		if (trcLog.isLogging(111)) {
			trcLog.entry(111, (methodName));
		}
	}

	protected void traceEntry(Logger trcLog, String methodName, String details) {
		if (trcLog.isLogging(111)) {
			trcLog.entry(111, ((new StringBuffer()).append(methodName).append(", ").append(details)).toString());
		}
	}

	/**
	 * Writes two entry records: the method name, then the record count and table index.
	 */
	protected void traceEntry(Logger trcLog, String methodName, int lineNo, int fieldNo) {
		if (trcLog.isLogging(111)) {
			trcLog.entry(111, (methodName));
			trcLog.entry(111, (new StringBuffer()).append("::: records: ").append(lineNo).append(" tableIndex: ").append(fieldNo).toString());
		}
	}

	protected void traceEntry(Logger trcLog, String methodName, long activityOID, java.util.ArrayList record) {
		if (trcLog.isLogging(111)) {
			trcLog.entry(111, (methodName));
			trcLog.entry(111, (new StringBuffer()).append("**OID: ").append(activityOID).append(" rec: ").append(record).toString());
		}
	}

	protected void traceText(Logger trcLog, String clsName, String traceStmt) {
		if (trcLog.isLogging(111)) {
			trcLog.text(111, clsName, traceStmt);
		}
	}


	protected void traceExit(Logger trcLog, String methodName) {
		if (trcLog.isLogging(111)) {
			trcLog.exit(111, (methodName));
		}
	}

	// /////////////////////////////////////////////////////
	//
	// Singleton set Task report info
	//
	// /////////////////////////////////////////////////////
	protected void reportSingletonDetailInfo (java.lang.String key, java.lang.Object[] parms) {
		// The local reporting object from the base class shadows the tasklog field; nothing is
		// reported when it is null.
		SubTaskReporting tasklog = getReportingUtil();
		if (tasklog != null) {
			tasklog.reportTaskDetail((key), (parms));
		}

	}

	/**
	 * Forwards the milestone ahead of the key and parameters, which is the order reportStatus
	 * takes them.
	 */
	protected void reportSingletonStatusInfo (java.lang.String key, double milestone, java.lang.Object[] parms) {
		SubTaskReporting tasklog = getReportingUtil();
		if (tasklog != null) {
			tasklog.reportStatus(milestone, key, parms);
		}

	}

	protected void setRootDN(String dn) {
		traceEntry(trcLog,"setRootDN", dn);
		_toplevelDN = dn;
	}
	
	protected String getRootDN() {
		return(_toplevelDN);
	}

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError with the original as its cause, so a
	 * failed lookup inside a static initializer fails class initialization.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
