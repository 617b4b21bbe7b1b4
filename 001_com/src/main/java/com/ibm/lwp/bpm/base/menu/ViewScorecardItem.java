/*
 * Supplies the optional "View scorecard" entry for a person menu, returning either one MenuData or
 * null. The entry is built only when the page carries the people finder marker and a navigator
 * flag is found. The flag and the JavaScript function name are looked up first in the JSP scopes
 * and then in the shared ViewScorecardMenuSingleton. A value taken from the singleton is copied
 * into session scope and removed from the singleton, so later requests in the session read the
 * session copy. The action is a javascript: URL that calls that function with the user's object
 * ID, and the label comes from the label manager with an English default.
 */
package com.ibm.lwp.bpm.base.menu;

import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.LocaleHandler;
import com.ibm.portal.um.User;
import com.ibm.workplace.people.portal.data.value.MenuData;
import com.ibm.workplace.people.portal.workspace.PersonMenuItem;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.jsp.PageContext;

public class ViewScorecardItem  implements PersonMenuItem {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, "
			+ "\u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Example Vendor Inc.";

	private static Logger logger = LogManager.getLogManager().getLogger(
			(ViewScorecardItem.viewScorecardItemClass == null) ? (ViewScorecardItem.viewScorecardItemClass = loadClass("com.ibm.lwp.bpm.base.menu.ViewScorecardItem"))
					: ViewScorecardItem.viewScorecardItemClass);

	/**
	 * Only the presence of this attribute, in any scope, matters; its value is never read.
	 */
	static private final String PAGE_CONTEXT_IS_PEOPLEFINDER_PRESENT = "isPeopleFinderPersonMenu";

	static Class viewScorecardItemClass;

	/**
	 * Returns null when the marker or the navigator flag is missing, or when any step throws; the
	 * caller never sees an exception.
	 */
	public MenuData getMenuData(PageContext pageContext, User user) {

		if (logger.isLogging(111)) {
			logger.entry(111, "getMenuData", new Object[] { pageContext,
					user });
		}

		MenuData retMenuItem = null;
		try {
			if (logger.isLogging(111)) {
				logger.text(111, "getMenuData",
						"checking if this is the people finder portlet");
			}

			// check if the attribute is present
			Object myPeopleFinderChecker = pageContext
					.findAttribute(PAGE_CONTEXT_IS_PEOPLEFINDER_PRESENT);
			if (logger.isLogging(111)) {
				logger.text(111, "getMenuData",
						"myPeopleFinderChecker=" + myPeopleFinderChecker);
			}

			// findAttribute searches page, request, session and application scope in that order,
			// so a marker set in any of them counts.
			if (myPeopleFinderChecker != null) {

				// check if this page contains the WBSE Navigator Portlet
				// first check if the pageContext contains the attribute
				String containsNavigator = (String) pageContext
						.findAttribute(ViewScorecardMenuSingleton.IS_NAVIGATOR_IN_PAGE_KEY);
				if (logger.isLogging(111)) {
					logger.text(111, "getMenuData",
							"pageContext " + ViewScorecardMenuSingleton.IS_NAVIGATOR_IN_PAGE_KEY
									+ "=" + containsNavigator);
				}

				// if it is not present check singleton
				if (containsNavigator == null) {
					// The singleton is consulted only when no JSP scope holds the flag, and after
					// this lookup the key is removed from the singleton whether or not it held a
					// value.
					containsNavigator = ViewScorecardMenuSingleton
							.getInstance().getAttribute(
									ViewScorecardMenuSingleton.IS_NAVIGATOR_IN_PAGE_KEY);
					if (logger.isLogging(111)) {
						logger.text(111, "getMenuData",
								"Singleton " + ViewScorecardMenuSingleton.IS_NAVIGATOR_IN_PAGE_KEY
										+ "=" + containsNavigator);
					}
					// if it is set, save it to the page context
					if (containsNavigator != null) {
						// Session scope keeps the flag for later requests in the same session,
						// which matters because the singleton copy is removed just below.
						pageContext.setAttribute(
								ViewScorecardMenuSingleton.IS_NAVIGATOR_IN_PAGE_KEY,
								containsNavigator, PageContext.SESSION_SCOPE);
						if (logger.isLogging(111)) {
							logger.text(111, "getMenuData",
									"saved " + ViewScorecardMenuSingleton.IS_NAVIGATOR_IN_PAGE_KEY
											+ " in pageContext=" + containsNavigator);
						}
					}
					// delete it from the singleton
					ViewScorecardMenuSingleton.getInstance().removeAttribute(
							ViewScorecardMenuSingleton.IS_NAVIGATOR_IN_PAGE_KEY);
				}

				// if it is present
				if (containsNavigator != null) {

					String viewScorecardJs = (String) pageContext
							.findAttribute(ViewScorecardMenuSingleton.VIEW_SCORECARD_JAVASCRIPT_KEY);
					if (logger.isLogging(111)) {
						logger.text(111, "getMenuData",
								"pageContext " + ViewScorecardMenuSingleton.VIEW_SCORECARD_JAVASCRIPT_KEY + "="
										+ viewScorecardJs);
					}

					// if it is not present check singleton
					if (viewScorecardJs == null) {
						// Unlike the navigator flag, this key is removed from the singleton only
						// when a value was found there.
						viewScorecardJs = ViewScorecardMenuSingleton
								.getInstance()
								.getAttribute(
										ViewScorecardMenuSingleton.VIEW_SCORECARD_JAVASCRIPT_KEY);
						if (logger.isLogging(111)) {
							logger.text(111, "getMenuData",
									"Singleton " + ViewScorecardMenuSingleton.VIEW_SCORECARD_JAVASCRIPT_KEY + "="
											+ viewScorecardJs);
						}
						// if it is set, save it to the page context
						if (viewScorecardJs != null) {
							pageContext.setAttribute(
									ViewScorecardMenuSingleton.VIEW_SCORECARD_JAVASCRIPT_KEY,
									viewScorecardJs, PageContext.SESSION_SCOPE);
							if (logger.isLogging(111)) {
								logger.text(111, "getMenuData",
										"saved " + ViewScorecardMenuSingleton.VIEW_SCORECARD_JAVASCRIPT_KEY
												+ " in pageContext=" + viewScorecardJs);
							}
							// delete it from the singleton
							ViewScorecardMenuSingleton.getInstance().removeAttribute(
									ViewScorecardMenuSingleton.VIEW_SCORECARD_JAVASCRIPT_KEY);
						}
					}

					// build the Action Menu Item

					String userObjectID = null;
					// WpsIDUtil converts the object ID to its string form; with no user the ID
					// stays null.
					if (user != null) {
						userObjectID = WpsIDUtil.getStringObjectID(user.getObjectID());
					}

					if (logger.isLogging(111)) {
						logger.text(111, "getMenuData", "userObjectID="
								+ userObjectID);
					}

					// This default is kept if the bundle or label lookup throws, since the catch
					// below only prints.
					String displayText = "View scorecard"; // default is english
					try {
						// The bundle uses the request locale directly, while the label manager
						// gets a locale that LocaleHandler derives from that locale's string form,
						// such as en_US.
						ResourceBundle bundle = ResourceBundle.getBundle(
								"com.ibm.lwp.bpm.base.menu.ViewScorecardMenuItem", pageContext
										.getRequest().getLocale());

						Locale bpmLocale = LocaleHandler.getLocale(pageContext.getRequest()
								.getLocale().toString());
						displayText = LabelManager.getInstance().getLabelByKey(
								"wbse.navigator.text.viewscorecard", bpmLocale, bundle);
					} catch (Exception ex) {
						System.out
								.println("@@@@@@@ exception while accessing label manager ="
										+ ex.getMessage());
						ex.printStackTrace();
					}
					final String ACTION_FUNCTION = "javascript:";
					final String ACTION_CLOSE = "');";
					// Example: function name showCard and user ID abc123 give
					// javascript:showCard('abc123');
					String action = ACTION_FUNCTION + viewScorecardJs + "('"
							+ userObjectID + ACTION_CLOSE;
					if (logger.isLogging(111)) {
						logger.text(111, "getMenuData", "menuAction="
								+ action);
					}
					retMenuItem = new MenuData(action, displayText);
				}
			}
		} catch (Exception ex) {
			// retMenuItem is assigned only as the final step, so any failure caught here leaves it
			// null.
			if (logger.isLogging(111)) {
				logger.text(111, "getMenuData",
						"getMenuData has failed, exception=" + ex.getMessage());
			}
			ex.printStackTrace();
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "getMenuData", "retMenuItem="
					+ retMenuItem);
		}
		return retMenuItem;
	}

	static Class loadClass(final String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException x) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
		}
	}

}
