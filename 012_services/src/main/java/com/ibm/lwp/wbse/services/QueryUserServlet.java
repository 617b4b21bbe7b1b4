package com.ibm.lwp.wbse.services;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.portal.puma.PumaException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;
import com.ibm.wps.util.DataBackendException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet receiving get and post requests for user queries.
 * The request carries a serialized Properties object in the "SERVICEParams" argument.
 *
 * In this servlet, the user attributes are retrieved
 * from the following keys:
 *
 *       KEY                 EXAMPLE VALUE
 * =========================================
 * key.services.username   appserver/bpmadmin
 * key.services.password   bpmadmin
 *
 */
public class QueryUserServlet extends HttpServlet {

	/**
	 * Logger to be used by this class's methods
	 */
	private final static Logger logger = LogManager.getLogManager().getLogger(QueryUserServlet.class);

	/**
	 * Servlet doGet method.
	 *
	 * This servlet does not distinguish between get and post requests.
	 * It merely calls doPost.
	 *
	 * @see QueryUserServlet#doPost(HttpServletRequest, HttpServletResponse)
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
	 * This servlet handles any get or post request for a user query.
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
	 * It then authenticates the user and does the following:
	 *
	 * 1. If the user could be authenticated, it writes the user id back to the client between
	 *    "USERDN_START" and "USERDN_END", followed by the flag "SERVICE_SUCCESS".
	 * 2. Otherwise it writes the flag "SERVICE_FAILURE" back to the client.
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

		logMsg("Character Encoding=" + request.getCharacterEncoding());
		request.setCharacterEncoding("UTF-8");
		logMsg("Character Encoding=" + request.getCharacterEncoding());

		params = request.getParameter("SERVICEParams");
		// the serialized parameters carry the password, so only their presence is traced
		logMsg("Parameters = " + (params == null ? null : "<hidden>"));
		if(params != null && params.length() > 0) {
			try {
				logMsg("LENGTH = " + params.length());
				Properties properties = (Properties) deSerialize(params);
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
						who = authenticate(userName, password);
						if(who != null) {
							if(logger.isLogging(111))
								logger.text(111, methodName, "QueryUserServlet.authenticate(userName, password).getFullName() = [" + who.getFullName() + "]");

							String puid = who.getId();
							response.getWriter().println("USERDN_START" + puid + "USERDN_END");
							response.getWriter().println("SERVICE_SUCCESS");
						} else {
							if(logger.isLogging(111))
								logger.text(111, methodName, "QueryUserServlet.authenticate(userName, password) = [NULL]");
							response.getWriter().println("SERVICE_FAILURE");
						}
					} else {
						response.getWriter().println("SERVICE_FAILURE");
					}
				}
			} catch(NullPointerException npe) {
				// send failure message to client
				response.getWriter().println("SERVICE_FAILURE");
				// log exception
				inserts = new Object[] { null, null };
				ServicesUtil.logError(logger, methodName, AsyncManagerMessages.ERROR_TASK_IMPLEMENT_INVALID_2,
						inserts, npe);
				npe.printStackTrace();
			} catch(Exception e) {
				// send failure message to client
				response.getWriter().println("SERVICE_FAILURE");
				// log exception
				inserts = new Object[] { null, null };
				ServicesUtil.logError(logger, methodName, AsyncManagerMessages.ERROR_TASK_IMPLEMENT_INVALID_2,
						inserts, e);
				e.printStackTrace();
			}
		} else {
			response.getWriter().println("SERVICE_FAILURE");
		}

		// trace method exit
		if(logger.isLogging(111))
			logger.exit(111, methodName);

	} // end doPost


	/**
	 * Traces a message for the doPost method.
	 *
	 * @param s the message
	 */
	protected void logMsg(final String s) {
		if(logger.isLogging(111))
			logger.text(111, "doPost", s);
	}


	/**
	 * Charset used to turn the serialized string into bytes.
	 */
	public static String defaultCharset = "ISO-8859-1";

	/**
	 * Deserialize a string input stream into an object.
	 *
	 * @param asciiString
	 * @return an Object
	 */
	public static Object deSerialize(String asciiString)
	{
		Object obj = null;
		final String methodName = "deserialize";

		if(asciiString != null) {

			ObjectInputStream obIn = null;
			ByteArrayInputStream bIn = null;

			try {
				// Get data as byte array.
				byte data[] = asciiString.getBytes(defaultCharset);
				// Create an input stream.
				bIn = new ByteArrayInputStream(data);
				// Create an object input stream from the byte stream,
				// limited to the classes that make up a Properties object.
				obIn = new ObjectInputStream(bIn) {
					protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if(!Properties.class.getName().equals(name)
								&& !Hashtable.class.getName().equals(name)
								&& !String.class.getName().equals(name)) {
							throw new InvalidClassException(name, "Unexpected class in serialized parameters");
						}
						return super.resolveClass(desc);
					}

					protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
						throw new InvalidClassException("Unexpected proxy class in serialized parameters");
					}
				};
				// Read the original object from the stream.
				obj = obIn.readObject();
			} catch (IOException e) {
				e.printStackTrace();
			}catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if(obIn != null)
					{
						obIn.close();
					}
					if(bIn != null)
					{
						bIn.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return obj;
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
