package com.ibm.lwp.bpm.notification;

import com.ibm.lwp.bpm.base.util.BPMGlobalSettingUtils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * 
 * Sends notification mails over SMTP sessions looked up through JNDI.
 * 
 */
public class BPMNotificationMailService
{
    // copyright disclaimer
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, ©"
            + " Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users"
            + " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
            + " Contract with IBM Corp.";
	// logger
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMNotificationMailService.class); 

	// Internal service status codes

	// service is disabled by global settings
	public static final int SERVICE_STATUS_DISABLED = -1;

	// service is operational
	public static final int SERVICE_STATUS_OK = 0;

	// current request generated an error
	public static final int SERVICE_STATUS_CURR_REQUEST_ERROR = 1;

	// current request failed, can retry
	public static final int SERVICE_STATUS_RETRY = 2;

	// alert update failed, but mail was sent
	public static final int SERVICE_STATUS_ALERT_UPDATE_ERROR_SENT = 4;

	// alert update failed, and mail was not sent
	public static final int SERVICE_STATUS_ALERT_UPDATE_ERROR_NOTSENT = 5;

	// service is down due to general error, do not retry
	public static final int SERVICE_STATUS_DOWN = 8;

	/**
	 * Status codes for connect timeout and refusal; nothing in this class assigns them.
	 */
	public static final int SERVICE_STATUS_CONNNECTION_TIMEOUT = 3;
	public static final int SERVICE_STATUS_CONNNECTION_REFUSED = 7;

	// indexes into most variable arrays
	private static final int SESSION_FOREGROUND = 0;
	/**
	 * Used as indexes into the per-session arrays below.
	 */
	private static final int SESSION_BACKGROUND = 1;
	/**
	 * Length of those arrays; it must stay one past the highest session index.
	 */
	private static final int SESSION_SIZE = 2;

	// number of retries when sending a mail
	private static final int SEND_RETRIES = 2;

	/**
	 * Provider URL for a local IIOP naming server; the port comes from a ":port" suffix on the
	 * JNDI setting.
	 */
	private static final String IIOP_URL = "iiop://localhost:";
	private static final String FROM_PROPERTY = "mail.smtp.from";
	private static final String FROM_PROPERTY2 = "mail.from";
	private static final String HOST_PROPERTY = "mail.smtp.host";

	/**
	 * Static state shared by all instances, indexed by SESSION_FOREGROUND or SESSION_BACKGROUND. A
	 * session is looked up once per index and kept, so rereading the settings changes names and
	 * ports but not sessions already held.
	 */
	private static String fromAddresses[] = new String[SESSION_SIZE];
	private static javax.mail.Session sessions[] = new javax.mail.Session[SESSION_SIZE];
	private static String jndiNames[] = new String[SESSION_SIZE];
	private static String rmiPorts[] = new String[SESSION_SIZE];

	// if true, config info needs to be reread
	private static boolean changeState = true;

	// current status
	private static int serviceStatus = SERVICE_STATUS_OK;

	// smtp connection for shared use
	private Transport connection;

	// private constructor. This object will hold the SMTP connection.
	private BPMNotificationMailService()
	{
	}

	/**
	 * Get a mail service object
	 * <p>
	 * 
	 * @return BPMNotificationMailService : instance, or null
	 *         if not available
	 */
	public static BPMNotificationMailService getInstance()
	{
        // Returns null while mail alerts are disabled in the global settings; callers must check
        // before use.
        if (getServiceEnabled())
            return new BPMNotificationMailService();
        
		return null;
	}

	/**
	 * Close SMTP connection
	 * 
	 */
	public void close()
	{
		// Close errors are ignored and the field is cleared either way, so the next getConnection
		// opens a new transport.
		if (connection != null)
		{
			try
			{
				connection.close();
			}
			catch (MessagingException me)
			{
			}
			connection = null;
		}
	}

	/**
	 * Send an email notification, and then update the alert with send status.
	 * <p>
	 * 
	 * @param alert -
	 *            the alert object
	 * @param alertUpdateRule -
	 *            the alert update operation
	 * @throws BPMNotificationException
	 */
	public static void sendMail(BPMAlert alert, int alertUpdateRule)
			throws BPMNotificationException
	{
		BPMNotificationRequest request = new BPMNotificationRequest();
		request.setAlert(alert);
		request.setAlertUpdateRule(alertUpdateRule);
		sendMail(request);
	}

	/**
	 * Send an email notification, and then update the alert with send status.
	 * This version will reuse the connection when multipe commands are used.
	 * The first send will create the connection. Close() must be
	 * called to close the connection.
	 * 
	 * @param alert -
	 *            the alert object
	 * @param alertUpdateRule -
	 *            the alert update operation
	 * @throws BPMNotificationException
	 */
	public void sendMailKeepConnection(BPMAlert alert, int alertUpdateRule)
			throws BPMNotificationException
	{
		// Checks, logging and ordering follow sendMail(BPMNotificationRequest), but this path
		// reuses the instance's connection and the background session.
		final String methodName = "sendMailKeepConnection";
		boolean isSent = false;

		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, methodName);
		}

		// A disabled service throws before any alert update, so the alert keeps its prior state.
		if (!isServiceEnabled())
		{
			throw new BPMNotificationException(SERVICE_STATUS_DISABLED);
		}

		BPMNotificationRequest request;
		BPMNotificationException bpmNtx = null;

		request = new BPMNotificationRequest();
		request.setAlert(alert);
		request.setAlertUpdateRule(alertUpdateRule);

		try
		{
			// Opens a new connection when none is held or the settings changed; otherwise the one
			// from the previous call is reused until close().
			connection = getConnection(SESSION_BACKGROUND);

			BPMNotificationEmail mail = new BPMNotificationEmail(request);
			mail.setFrom(fromAddresses[SESSION_BACKGROUND]);
			isSent = sendMailSMTP(request,connection);
		}
		catch (BPMNotificationException bpmntx)
		{
			bpmNtx = bpmntx;
		}

		// The alert is updated even when the send threw; the exception is rethrown only after the
		// update and exit logging.
		BPMNotificationUtils.updateAlertWithSendStatus(
				request, isSent);

		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, methodName);
		}

		if (bpmNtx != null)
			throw bpmNtx;
	}

	/**
	 * Send an email notification, and then update the alert with send status.
	 * 
	 * @param bpmRequest -
	 *            the notification request.
	 * @throws BPMNotificationException -
	 *             notification failed
	 */
	public static void sendMail(BPMNotificationRequest bpmRequest)
			throws BPMNotificationException
	{
		final String methodName = "sendMail";

		boolean isSent = false;
		BPMNotificationException bpmntx = null;

		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, methodName);
		}

		if (!isServiceEnabled())
		{
			throw new BPMNotificationException(SERVICE_STATUS_DISABLED); // cant
			// retry
		}

		try
		{
			// The foreground path opens a fresh transport on every call; it never uses the shared
			// connection field.
			Transport transport = newConnection(SESSION_FOREGROUND);
			BPMNotificationEmail email = new BPMNotificationEmail(bpmRequest);
			email.setFrom(fromAddresses[SESSION_FOREGROUND]);

			isSent = email.send(sessions[SESSION_FOREGROUND], transport, true);
		}
		catch (BPMNotificationException bpmex)
		{
			bpmntx = bpmex;
		}

		// The update comes before the rethrow, so a failed send is still recorded on the alert.
		BPMNotificationUtils.updateAlertWithSendStatus(bpmRequest, isSent);

		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, methodName);
		}

		if (bpmntx != null)
			throw bpmntx;
	}

	/**
	 * Send the request's mail over the given connection. If the send fails
	 * with a retry status, a new connection is opened and the send is retried.
	 * 
	 * @param bpmRequest -
	 *            the notification request.
	 * @throws BPMNotificationException -
	 *             notification failed
	 */
	private static boolean sendMailSMTP(BPMNotificationRequest bpmRequest, Transport connection)
			throws BPMNotificationException
	{
		final String methodName = "sendMailSMTP";

		BPMNotificationEmail email;
		boolean isSent = false;

		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, methodName);
		}

		// before sending, make sure service is not disabled & exists
		int ntry = 0;
		email = bpmRequest.getMail();

		// At most SEND_RETRIES (2) attempts. Nothing is sent and false is returned when the
		// request carries no mail or the service is DOWN. getStatus may reread the enabled setting
		// first.
		while (ntry < SEND_RETRIES && email != null
				&& getStatus() != SERVICE_STATUS_DOWN)
		{
			try
			{
				// The last argument is true only on the final attempt (ntry == 1).
				isSent = email.send(sessions[SESSION_BACKGROUND], connection,
						(ntry == (SEND_RETRIES - 1)));
				break; // done
			}
			catch (BPMNotificationException bpmex)
			{
				// Only a RETRY status on a non-final attempt is retried; anything else propagates
				// at once.
				if (ntry >= (SEND_RETRIES - 1)
						|| bpmex.getStatus() != SERVICE_STATUS_RETRY)
					throw bpmex;
				// try to reopen the connection
				connection = newConnection(SESSION_BACKGROUND);
			}
			// The reopened transport replaces only this parameter; the caller's connection field
			// still refers to the earlier one.
			ntry++;
		}

		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, methodName);
		}

		return isSent;
	}

	/**
	 * Get (or create) a SMTP transport connection.
	 * 
	 * @throws BPMNotificationException - connection failed
	 */
	private synchronized Transport getConnection(int session) throws BPMNotificationException
	{
		final String methodName = "getConnection";

		Transport con = null;

		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, methodName);
		}

		con = connection;
		// changeState is cleared inside newConnection once the settings are reread, so this forces
		// at most one reconnect per settings change.
		if (changeState || con == null)
		{
			close();
			con = newConnection(session);
		}

		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, methodName);
		}
		return con;
	}

	/**
	 * Get a new SMTP transport connection. We need to create a new session and
	 * transport
	 * 
	 * @throws BPMNotificationException - connection failed
	 */
	private synchronized static Transport newConnection(int session)
			throws BPMNotificationException
	{
		final String methodName = "newConnection";

		Transport transport = null;
		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, methodName);
		}

		// Settings are reread before the session lookup so jndiNames and rmiPorts are current;
		// this throws DISABLED if alerts are off.
		if (changeState)
			getGlobalSettings();

		// The JNDI lookup happens only for the first connection on each index.
		if (sessions[session] == null)
		{
			sessions[session] = newSession(session);
		}
		transport = setupNewConnnection(sessions[session]);

		// service is now operational
		serviceStatus = SERVICE_STATUS_OK;

		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, methodName);
		}

		return transport;
	}

	/**
	 * Get a new SMTP transport from the session and connect it.
	 * 
	 * @throws BPMNotificationException - new connnection failed
	 */
	private static Transport setupNewConnnection(Session session)
			throws BPMNotificationException
	{
		final String methodName = "setupNewConnnection(Sesson)";

		String msg = null;
		Transport transport = null;

		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, methodName);
		}

		try
		{
			transport = session.getTransport();
			transport.connect();
		}
		catch (NoSuchProviderException ns)
		{
			if (LOGGER.isLogging(100))
			{
				msg = "Session.getTransport() failed for SMTP server "
						+ session.getProperty(HOST_PROPERTY);
				LOGGER.text(100, methodName, msg, ns);
			}
			// A missing SMTP provider marks the whole service DOWN, which stops the retry loop in
			// sendMailSMTP.
			serviceStatus = SERVICE_STATUS_DOWN;
			throw new BPMNotificationException(
					BasicCommandMessages.ALERT_CONNECTON_FAILED_1,
					new Object[] { ns.getLocalizedMessage() }, serviceStatus);
		}
		catch (MessagingException me)
		{
			if (LOGGER.isLogging(100))
			{
				msg = "Transport.connect() failed for SMTP server "
						+ session.getProperty(HOST_PROPERTY);
				LOGGER.text(100, methodName, msg, me);
			}

			// classify the cause: refused or unknown host marks the service down
			Exception ex = me.getNextException();

			// When there is no nested exception, ex is null and the general-error branch below
			// applies.
			if (ex instanceof ConnectException)
			{
				String tmp = ex.getMessage();
				if (tmp == null)
				{
					// socket error
					serviceStatus = SERVICE_STATUS_DOWN;
				}
				else
				{
					tmp = tmp.toLowerCase();

					if (tmp.indexOf("refused") != -1)
					{
						// socket refused
						serviceStatus = SERVICE_STATUS_DOWN;
					}

					else if (tmp.indexOf("timed out") != -1)
					{
						// socket timed out
						serviceStatus = SERVICE_STATUS_CURR_REQUEST_ERROR;
					}
					else
					{
						// general error... service may still be available
						serviceStatus = SERVICE_STATUS_CURR_REQUEST_ERROR;
					}
				}

			}
			else if (ex instanceof UnknownHostException)
			{
				// socket unknown host
				serviceStatus = SERVICE_STATUS_DOWN;
			}
			else
			{
				// general error... service may still be available
				serviceStatus = SERVICE_STATUS_CURR_REQUEST_ERROR;
			}
			throw new BPMNotificationException(
					BasicCommandMessages.ALERT_CONNECTON_FAILED_1,
					new Object[] { me.getLocalizedMessage() }, serviceStatus);

		}

		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, methodName);
		}

		return transport;
	}

	/**
	 * Get a new SMTP session.
	 * 
	 * @param session -
	 *            index into session array
	 * @throws BPMNotificationException -
	 *             if creating the session failed
	 */
	private static synchronized Session newSession(int session)
			throws BPMNotificationException
	{
		final String methodName = "newSession";
		String jndiName, port;
		Session s = null;
		String host = null;
		String msg = null;

		jndiName = jndiNames[session];
		port = rmiPorts[session];
		try
		{
			InitialContext ctx;

			if (port != null)
			{
				Hashtable env = new Hashtable();
				env.put(Context.PROVIDER_URL, IIOP_URL + port);
				ctx = new InitialContext(env);
			}
			else
			{
				ctx = new InitialContext();
			}

			// get session using JNDI.
			s = (javax.mail.Session) ctx.lookup(jndiName);

			// make sure from address set
			host = s.getProperty(FROM_PROPERTY);
			// The from address comes from mail.smtp.from, else mail.from; with neither set the
			// service is marked DOWN.
			if (host == null)
			{
				host = s.getProperty(FROM_PROPERTY2);
				if (host == null)
				{
					if (LOGGER.isLogging(100))
					{
						msg = "No from address set for WebSphere Mail Session "
								+ jndiName;
						LOGGER.text(100, methodName, msg);
					}
					serviceStatus = SERVICE_STATUS_DOWN;
					throw new BPMNotificationException(
							BasicCommandMessages.ALERT_MISSING_FROM_ADDRESS_0,
							serviceStatus);
				}
			}
			// The from address is stored before the host check, so it stays set even when that
			// check fails and no session is cached.
			fromAddresses[session] = host;

			// make sure host name set
			host = s.getProperty(HOST_PROPERTY);
			if (host == null)
			{
				if (LOGGER.isLogging(100))
				{
					msg = "No Host Name set for WebSphere Mail Session "
							+ jndiName;
					LOGGER.text(100, methodName, msg);
				}
				serviceStatus = SERVICE_STATUS_DOWN;
				throw new BPMNotificationException(
						BasicCommandMessages.ALERT_MISSING_HOST_ADDRESS_0,
						serviceStatus);
			}
		}
		catch (BPMNotificationException bpmex)
		{
			throw bpmex;
		}
		catch (NamingException ne)
		{
			if (LOGGER.isLogging(100))
			{
				msg = "Get WebSphere Mail Session failed for JDNI name "
						+ jndiName;
				LOGGER.text(100, methodName, msg, ne);
			}
			serviceStatus = SERVICE_STATUS_DOWN;
			throw new BPMNotificationException(
					BasicCommandMessages.ALERT_JNDI_CONTEXT_FAILED_1,
					new Object[] { ne.getLocalizedMessage() }, serviceStatus);
		}
		catch (Exception ne)
		{
			if (LOGGER.isLogging(100))
			{
				msg = "Get WebSphere Mail Session failed for JDNI name "
						+ jndiName;
				LOGGER.text(100, methodName, msg, ne);
			}
			serviceStatus = SERVICE_STATUS_DOWN;
			throw new BPMNotificationException(
					BasicCommandMessages.ALERT_JNDI_CONTEXT_FAILED_1,
					new Object[] { ne.getLocalizedMessage() }, serviceStatus);
		}
		return s;
	}

	/**
	 * Creates a simple session (without WebSphere). used for testing.
	 */
	private static Session newSessionTest(String t) throws BPMNotificationException
	{
		final String methodName = "newSessionTest";
		System.out.println(methodName + " in");
		Properties props = new Properties();
		props.put("mail.smtp.host", "mail.example");
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.connectiontimeout", t);
		props.put("mail.smtp.timeout", t);
		props.put("mail.smtp.debug", "true");
		props.put("mail.smtp.from", "sender@mail.example");
		Session sess = Session.getInstance(props);
        settingsChanged(false);
		return sess;
	}

	/**
	 * Read the JNDI names and RMI ports of the mail sessions from the global
	 * settings.
	 * 
	 * @throws BPMNotificationException -
	 *             general error
	 */
	private static void getGlobalSettings() throws BPMNotificationException
	{
		final String methodName = "getGlobalSettings";

		if (LOGGER.isLogging(111))
		{
			LOGGER.entry(111, methodName);
		}

		// Throws DISABLED without changing serviceStatus or changeState.
		if (!BPMGlobalSettingUtils.isSendMailAlertsEnabled())
			throw new BPMNotificationException(SERVICE_STATUS_DISABLED);

		// Cleared first so a port from an earlier read cannot carry over to a name that no longer
		// has one.
		for (int i = 0; i < SESSION_SIZE; i++)
		{
			jndiNames[i] = null;
			rmiPorts[i] = null;
		}

		jndiNames[SESSION_FOREGROUND] = BPMNotificationUtils.getGlobalSetting(
				"EMAIL_JNDI_FOREGROUND");
		if (jndiNames[SESSION_FOREGROUND] == null
				|| (jndiNames[SESSION_FOREGROUND] == null
				|| jndiNames[SESSION_FOREGROUND].length() == 0))
		{
			if (LOGGER.isLogging(100))
			{
				LOGGER.text(100, methodName,
						"GetGlobalSettings failed for key "
								+ "EMAIL_JNDI_FOREGROUND");
			}
			serviceStatus = SERVICE_STATUS_DOWN;
			throw new BPMNotificationException(
					BasicCommandMessages.ALERT_MISSING_JNDI_NAME_0,
					serviceStatus);
		}
		// Only the last colon splits off the port. "java:comp/env/mail/s:2809" gives name
		// "java:comp/env/mail/s" and port "2809". A name with a colon but no port is split too.
		int j = jndiNames[SESSION_FOREGROUND].lastIndexOf(':');
		if (j >= 0)
		{
			rmiPorts[SESSION_FOREGROUND] = jndiNames[SESSION_FOREGROUND]
					.substring(j + 1);
			jndiNames[SESSION_FOREGROUND] = jndiNames[SESSION_FOREGROUND]
					.substring(0, j);
		}

		jndiNames[SESSION_BACKGROUND] = BPMNotificationUtils
				.getGlobalSetting("EMAIL_JNDI_BACKGROUND");
		// if null, use foreground jndi name
		if (jndiNames[SESSION_BACKGROUND] == null)
		{
			jndiNames[SESSION_BACKGROUND] = jndiNames[SESSION_FOREGROUND];
			rmiPorts[SESSION_BACKGROUND] = rmiPorts[SESSION_FOREGROUND];
		}
		else
		{
			j = jndiNames[SESSION_BACKGROUND].lastIndexOf(':');
			if (j >= 0)
			{
				rmiPorts[SESSION_BACKGROUND] = jndiNames[SESSION_BACKGROUND]
						.substring(j + 1);
				jndiNames[SESSION_BACKGROUND] = jndiNames[SESSION_BACKGROUND]
						.substring(0, j);
			}
		}
		// Cleared only after both names are parsed; on any exception above it stays true, so the
		// next connection rereads.
		settingsChanged(false);

		if (LOGGER.isLogging(111))
			LOGGER.text(111, methodName,
					"jndi fg=" + jndiNames[SESSION_FOREGROUND] + " jndi bg="
							+ jndiNames[SESSION_BACKGROUND] + " rmi port fg="
							+ rmiPorts[SESSION_FOREGROUND]);

		if (LOGGER.isLogging(111))
		{
			LOGGER.exit(111, methodName);
		}
	}

	/**
	 * Set the change state of the service. the state is true if a service
	 * config setting changed.
	 * 
	 * @param on
	 *            the new change state
	 * @return old change state
	 */
	public synchronized static boolean settingsChanged(boolean on)
	{
		// Returns the previous value; passing true forces the next connection to reread the
		// settings.
		boolean c = changeState;
		changeState = on;
		return c;
	}

	/**
	 * Set the status of the service. This can be used to mark a service
	 * enabled/disabled (vs. running or errors). The service may still be
	 * available, but current request is denied.
	 * <p>
	 * NOTE: The status of the service my change on any future request.
	 * <p>
	 * 
	 * @param status - the new status of the service
	 */
	public synchronized void setStatus(int status)
	{
		// Sets the shared static status even though this is an instance method. A later call to
		// getServiceEnabled overwrites it with DISABLED when alerts are off, and with OK when
		// alerts are on and it was DISABLED.
		serviceStatus = status;
	}

	/**
	 * Get the current status of the service.
	 * <p>
	 * 
	 * @return int - one of the SERVICE_STATUS_xxxx codes above.
	 */
	public static synchronized int getStatus()
	{
		// check if config settings changed
		if (changeState)
		{
			// getServiceEnabled does not clear changeState, so the enabled flag is reread on every
			// call until a connection rereads the settings.
			getServiceEnabled();
		}
		return serviceStatus;
	}

	/**
	 * Check if the service is enabled and not down.
	 * <p>
	 * 
	 * @return - boolean true if service was available   
	 */
	public static synchronized boolean isServiceAvailable()
	{
		if (changeState)
			getServiceEnabled();

		// service disabled at system level
		if (isServiceDown() || !isServiceEnabled())
			return false;
		return true;
	}

	/**
	 * Check if email service is enabled or disabled at system level.
	 * <p>
	 * 
	 * @return - boolean true if service was enabled   
	 */
	public static synchronized boolean isServiceEnabled()
	{
		if (changeState)
			getServiceEnabled();
		// service disabled at system level
		return (serviceStatus != SERVICE_STATUS_DISABLED);
	}
	
	public static synchronized boolean isServiceDown() {
		return (serviceStatus == SERVICE_STATUS_DOWN);		
	}


	/**
	 * Read the enabled state of the service from the global settings.
	 * <p>
	 * @return boolean - enabled status of service
	 */
	public static synchronized boolean getServiceEnabled()
	{
        boolean on = BPMGlobalSettingUtils.isSendMailAlertsEnabled();
		// Enabling lifts only DISABLED; DOWN and error statuses are kept. Disabling overwrites any
		// status.
		if (on)
		{
			if (serviceStatus == SERVICE_STATUS_DISABLED)
				serviceStatus = SERVICE_STATUS_OK;
			return true;
		}
		else
		{
			serviceStatus = SERVICE_STATUS_DISABLED;
			return false;
		}
	}	
    /**
     * Resolves a class by name and rethrows a missing class as NoClassDefFoundError, keeping the
     * cause.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(ex);
        }
    }
}
