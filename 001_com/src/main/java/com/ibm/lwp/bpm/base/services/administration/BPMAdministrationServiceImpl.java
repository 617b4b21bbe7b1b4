/*
 * A portal service that, at startup, logs in as a configured user and runs a configurable list of
 * action items as that user. init reads the user ID and password from the service properties and
 * authenticates through authenticate. It then instantiates each class named under service.item and
 * calls setUser, init and execute on it in that order. Failures are printed and never propagate
 * out of init, so a bad credential or item does not stop the service from loading.
 */
package com.ibm.lwp.bpm.base.services.administration;

import com.ibm.portal.puma.PumaException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;

import java.util.List;

public class BPMAdministrationServiceImpl extends BPMAdministrationService {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, "
			+ "\u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Example Vendor Inc.";
	private static final Logger logger = LogManager.getLogManager().getLogger(
			(BPMAdministrationServiceImpl.bpmAdministrationServiceImplClass == null) ? (BPMAdministrationServiceImpl.bpmAdministrationServiceImplClass = loadClass("com.ibm.lwp.bpm.base.services.administration.BPMAdministrationServiceImpl"))
					: BPMAdministrationServiceImpl.bpmAdministrationServiceImplClass);
	private String iUserID;

	private String iPassword;

	static Class bpmAdministrationServiceImplClass;

	public BPMAdministrationServiceImpl() {
		super();
	}

	public void init(Properties props) throws Exception {
		iUserID = props.getString("service.userid", "");
		iPassword = props.getString("service.password", "");
		// Both values must be non-empty; if either is missing, no login happens and no item runs.
		if (iUserID.length() != 0 && iPassword.length() != 0) {
			try {
				User user = authenticate();
				// start the default list of service items
				if (user != null) {
					String[] classes = props.getStrings("service.item");
					if (classes != null && classes.length > 0) {
						Object obj = null;
						// Each item runs in its own try, so a failing class skips only that item.
						// The item's init result is ignored; only execute decides between the
						// started and failed messages.
						for (int i = 0; i < classes.length; i++) {
							try {
								String className = classes[i];
								Class cls = Class.forName(className);
								obj = cls.newInstance();
								// The class needs an accessible no-argument constructor and must
								// implement BPMAdministrationServiceItem; otherwise instantiation
								// or the cast throws and the error is printed.
								BPMAdministrationServiceItem serviceItem = (BPMAdministrationServiceItem) obj;
								serviceItem.setUser(user);
								serviceItem.init();
								if (serviceItem.execute())
									System.out.println(className + " started successfully");
								else
									System.out.println(className + " failed to start");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.services.Service#destroy()
	 */
	public void destroy() {
	}

	public String getUserID() {
		return iUserID;
	}

	public String getPassword() {
		return iPassword;
	}

	/**
	 * Looks up the configured user and checks its credentials.
	 */
	private User authenticate() throws Exception, PumaException, DataBackendException {
		if (logger.isLogging(111)) {
			logger.entry(111, "authenticate");
		}
		User user = null;
		List users;
		// When WebSphere security is enabled, doBasicWASLogin checks the credentials; otherwise
		// the user's verifyPassword does. In both branches the uid lookup must return exactly one
		// user, or an exception carrying a message key is thrown.
		Boolean usingSSO = Config.getParameters().getBoolean("was.security.enabled");
		if (usingSSO != null && usingSSO.booleanValue()) {
			try {
				Authentication.getService().doBasicWASLogin(iUserID, iPassword);
				users = Puma.findUserByAttribute("uid", iUserID);
				if (users.size() == 0) {
					throw new Exception("XmlCommandMessages.USERID_NOT_FOUND_1");
				}
				if (users.size() > 1) {
					throw new Exception("XmlCommandMessages.USERID_NOT_UNIQUE_1");
				}
				user = (User) users.get(0);
			} catch (Exception ex) {
				throw ex;
			}
		} else {
			users = Puma.findUserByAttribute("uid", iUserID);
			if (users.size() == 0) {
				throw new Exception("XmlCommandMessages.USERID_NOT_FOUND_1");
			}
			if (users.size() > 1) {
				throw new Exception("XmlCommandMessages.USERID_NOT_UNIQUE_1");
			}
			user = (User) users.get(0);
			if (!user.verifyPassword(iPassword)) {
				throw new Exception("XmlCommandMessages.INVALID_PASSWORD_1");
			}
		}
		return user;
	}

	static Class loadClass(final String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException x) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
		}
	}

}
