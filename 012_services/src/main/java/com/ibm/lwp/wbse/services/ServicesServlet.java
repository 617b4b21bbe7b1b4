package com.ibm.lwp.wbse.services;

import com.ibm.lwp.bpm.async.SubTask;
import com.ibm.lwp.bpm.base.util.BPMSerializationUtils;
import com.ibm.lwp.bpm.services.misc.PDMSubtask;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.portal.puma.PumaException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet receiving get and post requests for service calls.
 * The request carries a serialized Properties object in the "SERVICEParams" argument.
 *
 * In this servlet, the user attributes can be retrieved
 * from the following keys:
 *
 *       KEY                 EXAMPLE VALUE
 * =========================================
 * key.services.username   appserver/bpmadmin
 * key.services.password   bpmadmin
 *
 */
public class ServicesServlet extends HttpServlet
{

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor Ltd. 2004 " +
		"- 2007 - All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	/**
	 * Logger to be used by this class's methods
	 */
	private final static Logger logger = LogManager.getLogManager().getLogger(ServicesServlet.class);

	/**
	 * Servlet doGet method.
	 *
	 * This servlet does not distinguish between get and post requests.
	 * It merely calls doPost.
	 *
	 * @see ServicesServlet#doPost(HttpServletRequest, HttpServletResponse)
	 *
	 * @param request HttpServletRequest request
	 * @param response HttpServletResponse response
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	/**
	 * Servlet doPost method.
	 *
	 * This servlet handles any get or post request for defined services.
	 *
	 * In addition to processing of extra arguments (form arguments are identified by keys
	 * starting with form_input_indicator_), this servlet retrieves the user attributes from
	 * the following keys:
	 *
	 *       KEY                 EXAMPLE VALUE
	 * =========================================
	 * key.services.username   appserver/bpmadmin
	 * key.services.password   bpmadmin
	 *
	 * If neither is given, the user is looked up from the request.
	 *
	 * It then calls upon the classfile indicated by the key, "key.services.classname" to process the request
	 * by doing the following:
	 *
	 * 1. Create an instance of the classfile named by "key.services.classname"
	 *    and pass the parameters to this classfile in a Properties object.
	 * 2. If the key "key.services.filename" is present, then attempt to download a file
	 *    to the client by invoking the handleFileDownload() method.
	 *    Otherwise, handle requests that do not involve file downloads.
	 *
	 * @see ServicesServlet#handleFileDownload(HttpServletResponse, Properties, SubTask, String)
	 * @see ServicesServlet#handleRequest(HttpServletResponse, Properties, SubTask)
	 *
	 * @param request HttpServletRequest request
	 * @param response HttpServletResponse response
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		// declare and initialize local variables
		final String methodName = "doPost";
		Object[] inserts = new Object[0];

		if(logger.isLogging(111))
			logger.entry(111, methodName, inserts);

		String params = null, userName = null, password = null;
		Properties properties = null;
		SubTask classfile = null;
		String cn = null;

		logMsg("Character Encoding=" + request.getCharacterEncoding());
		request.setCharacterEncoding("UTF-8");
		logMsg("Character Encoding=" + request.getCharacterEncoding());

		params = request.getParameter("SERVICEParams");
		// the serialized parameters carry the password, so only their presence is traced
		logMsg("Parameters = " + (params == null ? null : "<hidden>"));
		if(params != null && params.length() > 0) {
			try {
				logMsg("LENGTH = " + params.length());
				properties = (Properties) BPMSerializationUtils.deSerialize(params);
				if(properties == null) {
					logMsg("Deserialization failed");
					response.getWriter().println("SERVICE_FAILURE");
				}
				else {
					logMsg("Deserialization OK");

					appendFormInputs(properties, request);

					// Replace this with the attribute in the session - if policies allow it.
					userName = properties.getProperty("key.services.username");
					password = properties.getProperty("key.services.password");

					logMsg("userid = " + userName);

					User who = null;
					if(userName != null && password != null) {
						logMsg("Using getUser(userName, password) method of finding User");
						who = authenticate(userName, password);
						if(who != null) {
							if(logger.isLogging(111))
								logger.text(111, methodName, "ServicesServlet.authenticate(userName, password).getFullName() = [" + who.getFullName() + "]");
						} else {
							if(logger.isLogging(111))
								logger.text(111, methodName, "ServicesServlet.authenticate(userName, password) = [NULL]");
						}
					} else if(userName == null && password == null) {
						logMsg("Using getUser(request) method of finding User");
						who = UserHandler.getUser(request);

						if(who != null) {
							if(logger.isLogging(111))
								logger.text(111, methodName, "UserHandler.getUser(request).getFullName() = [" + who.getFullName() + "]");
						} else {
							if(logger.isLogging(111))
								logger.text(111, methodName, "UserHandler.getUser(request) = [NULL]");
						}
					}

					if(who == null)
						throw new Exception("User [" + userName + "] cannot be retrieved");

					// Initialize the process class
					cn = properties.getProperty("key.services.classname");
					logMsg("classname = " + cn);
					classfile = ServicesUtil.getClass(cn);

					// Pass down the user object, if there is one
					if(who != null) {
						classfile.setUser(who);
						if(classfile instanceof PDMSubtask) {
							// Processes accessing PDM need the user name and password
							// that they were authenticated with
							((PDMSubtask) classfile).setUserName(userName);
							((PDMSubtask) classfile).setPassword(password);
						}
					}

					// Initialize the reporting class, used if errors, warnings, and informational messages need to be
					// written to the workflow history.
					cn = properties.getProperty("key.services.reportutil.classname");
					logMsg("LogUtility classname = " + cn);
					classfile.setReportingUtil(ServicesUtil.getReportClass(cn));

					String filename = properties.getProperty("key.services.filename");
					logMsg("File Name = " + filename);

					if(filename != null) {
						// If getting a file, this is all done in the next method
						handleFileDownload(response, properties, classfile, filename);
					} else {
						handleRequest(response, properties, classfile);
					}
				}
			} catch(NullPointerException npe) {
				// send failure message to client
				sendFailure(response);
				// log exception
				inserts = new Object[] { cn, cn };
				logErr("Null Pointer Exception in Services Servlet");
				npe.printStackTrace();
			} catch(Exception e) {
				// send failure message to client
				sendFailure(response);
				// log exception
				inserts = new Object[] { cn, cn };
				logErr("Exception in Services Servlet");
				e.printStackTrace();
			}
		} else {
			response.getWriter().println("SERVICE_FAILURE");
		}

		// trace method exit
		if(logger.isLogging(111))
			logger.exit(111, methodName);

	} // end doPost(...)

	/**
	 * Traces a message for the doPost method.
	 *
	 * @param s the message
	 */
	protected void logMsg(final String s)
	{
		if(logger.isLogging(111))
			logger.text(111, "doPost", s);
	}


	/**
	 * Traces an error message for the doPost method.
	 *
	 * @param s the message
	 */
	protected void logErr(final String s)
	{
		if(logger.isLogging(100))
			logger.text(100, "doPost", s);
	}

	/**
	 * Sends the failure message to the client, using the output stream
	 * if it has already been obtained.
	 *
	 * @param response HttpServletResponse object
	 * @throws IOException
	 */
	private static void sendFailure(HttpServletResponse response) throws IOException {
		try {
			response.getWriter().println("SERVICE_FAILURE");
		} catch(IllegalStateException ise) {
			response.getOutputStream().println("SERVICE_FAILURE");
		}
	}


	/**
	 * This method invokes the process method on the given subtask.  It then returns one of
	 * two messages back to the client:
	 *
	 * 1. "SERVICE_SUCCESS"
	 * 2. "SERVICE_FAILURE"
	 *
	 * @param response HttpServletResponse object
	 * @param properties Properties objects
	 * @param classfile the subtask processing the request
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void handleRequest(HttpServletResponse response, Properties properties, SubTask classfile) throws ServletException, IOException {
		// declare and initialize local variables
		final String methodName = "handleRequest";
		Object[] inserts = new Object[] { properties };

		// trace method entry
		if(logger.isLogging(111))
			logger.entry(111, methodName, inserts);

		logMsg("calling process()");
		if(classfile.process(properties)) {
			response.getWriter().println("SERVICE_SUCCESS");
		} else {
			response.getWriter().println("SERVICE_FAILURE");
		}

		// trace method exit
		if(logger.isLogging(111))
			logger.exit(111, methodName);
	}

	/**
	 * This method attempts to download a file to the client using the specified Properties parameter.
	 * If it cannot be downloaded, it sends the client an error message:
	 *
	 * 1. "SERVICE_FAILURE".
	 *
	 * @param response HttpServletResponse object
	 * @param properties Properties properties
	 * @param classfile The class
	 * @param filename the name of the file, in this case
	 * @throws ServletException
	 * @throws IOException
	 */
	protected void handleFileDownload(HttpServletResponse response, Properties properties, SubTask classfile, String filename) throws ServletException, IOException {
		// declare and initialize local variables
		final String methodName = "handleFileDownload";
		Object[] inserts = new Object[] { properties };

		// trace method entry
		if(logger.isLogging(111))
			logger.entry(111, methodName, inserts);

		String mimeType = properties.getProperty("key.services.filetype");

		setMimeType(response, mimeType);

		response.setHeader("Content-Disposition", "attachment; filename=\"" + filename + "\"");

		classfile.setOutputStream(response.getOutputStream());

		logMsg("calling process()to download file [" + filename + "]");

		boolean success = classfile.process(properties);

		if(! success) {
			inserts = new Object[] { properties, filename };
			logErr("File Download of [" + filename + "] failed.");
			response.getOutputStream().println("SERVICE_FAILURE");
		}

		// trace method exit
		if(logger.isLogging(111))
			logger.exit(111, methodName);
	}

	/**
	 * This method takes the input mimeType and resolves that into a specific response content type for the client.
	 *
	 * @param response HttpServletResponse object
	 * @param mimeType String
	 */
	public void setMimeType(HttpServletResponse response, String mimeType) {
		// declare and initialize local variables
		final String methodName = "setMimeType";
		Object[] inserts = new Object[] { mimeType };

		if(logger.isLogging(111))
			logger.entry(111, methodName, inserts);

		if(mimeType == null) {
			response.setContentType("APPLICATION/OCTET-STREAM");
		} else if(mimeType.equals("file_download_xsl")) {
			response.setContentType("application/vnd.ms-excel");
		} else if(mimeType.equals("file_download_xml")) {
			response.setContentType("application/xml");
		} else if(mimeType.equals("file_download_ods")) {
			response.setContentType("application/vnd.oasis.opendocument.spreadsheet");
		} else {
			response.setContentType("APPLICATION/OCTET-STREAM");
		}

		// trace method exit
		if(logger.isLogging(111))
			logger.exit(111, methodName);
	}


	/**
	 * This method appends key-value pairs passed in by form inputs.
	 * Form values are passed along in key-value pairs with keys of the format "form_input_indicator_n".
	 * The corresponding value is stored in the properties keyed by n itself instead of form_input_indicator_n.
	 *
	 * @param properties Properties object
	 * @param request HttpServletRequest object
	 */
	protected void appendFormInputs(Properties properties, HttpServletRequest request ) {
		// declare and initialize local variables
		final String methodName = "appendFormInputs";

		// trace method entry
		if(logger.isLogging(111))
			logger.entry(111, methodName);

		Enumeration params = request.getParameterNames();
		String param, value;

		String prefix = "form_input_indicator_";
		while(params.hasMoreElements()) {
			param = (String) params.nextElement();
			if(param.startsWith(prefix)) {

				// Get form input value
				value = request.getParameter(param);

				// Set the property under the parameter name stripped of its prefix
				properties.setProperty(param.substring(prefix.length()), value);

				// Log both parameter and value
				logMsg("(Form)Parameter=" + param);
				logMsg("(Form)Value=" + value);


			}
		}

		// trace method exit
		if(logger.isLogging(111))
			logger.exit(111, methodName);
	}


	/**
	 * Authenticate a user using the WebSphere Authentication Interface
	 *
	 * @param username
	 * @param password
	 * @return the authenticated user
	 * @throws Exception
	 * @throws PumaException
	 * @throws DataBackendException
	 */
	private static User authenticate(final String username, final String password)
		throws Exception, PumaException, DataBackendException {
		final String methodName = "authenticate";
		// trace method entry
		if(logger.isLogging(111))
			logger.entry(111, methodName);

		User u = null;
		try {
			u = Authentication.getService().doFullLogin(username, password, null, null);
			if(logger.isLogging(110))
				logger.text(111,
							methodName,
							"user {0} authenticated successfully",
							new Object[] { username });
		} catch (Exception e) {
			if(logger.isLogging(100))
				logger.text(100, methodName, "Error during WAS authentication");
			throw new AuthenticationException(XmlCommandMessages.AUTH_FAILED_1, new Object[] { username }, e);
		}
		// trace method exit
		if(logger.isLogging(111))
			logger.exit(111, methodName);
		return u;
	}

}// end class
