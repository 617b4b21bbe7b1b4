package com.ibm.lwp.wbse.security.user;

import com.ibm.lwp.bpm.base.services.product.BPMProduct;
import com.ibm.portal.puma.PumaException;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

import javax.security.auth.login.CredentialExpiredException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class is used to get a User, as defined by the puma User class.
 * This class is also hiding the fact that we are dealing with DNs, and simply returns the User from the user manager.
 */

public class UserHandler {

    // the logger instance for this class
    private static Logger logger = LogManager.getLogManager().getLogger(UserHandler.class);
    
    // private statics for allowing non-secure access to BPM
    private static String ALLOW_NON_SECURE_ACCESS_KEY = "allow_non_secure_access";
    private static String ALLOW_NON_SECURE_ACCESS_ID = "uid";
    
    // some static fields to minimize loading multiple times
    // must be initialized before ALLOW_ACCESS, which reads it
    private static Boolean WAS_SECURITY_ENABLED = Config.getParameters().getBoolean("was.security.enabled");
    /**
     * Static fields initialise in textual order, and checkAccess reads WAS_SECURITY_ENABLED. If
     * that field were declared below this line it would still be null here, and null counts as
     * security disabled.
     */
    private static boolean ALLOW_ACCESS = checkAccess();
    /**
     * This value is read regardless of ALLOW_ACCESS, but getUser() only uses it when ALLOW_ACCESS
     * is true.
     */
    private static String ALLOW_ACCESS_ID = BPMProduct.getProperty(ALLOW_NON_SECURE_ACCESS_ID);
    /**
     * setUser stores the user id under this key and getUser(HttpServletRequest) reads it back, so
     * both must use the same constant.
     */
    private static String UID_KEY = "4ade52a0-d0f5-11da-94f0-0002a5d5c51b";

    /**
     * Will use WSSubject.getCallerPrincipal to decide who the calling user is, and return an authorized Puma User.
     * If there is no authenticated User then allow_non_secure_access details can be used to allow access
     * @return the User from the same user manager as the one used to authenticate who this subject was.
     */
    public static User getUser() {
    	
    	if(logger.isLogging(111))
    		logger.entry(111, "getUser");

		User user = null;
	    String dn = WSSubject.getCallerPrincipal();
	    
	    //Log that we are trying to fetch the user
	    if(logger.isLogging(111))
	    	logger.text(102, "getUser", "The principal is " + dn);
	    

		// With no caller principal, the configured id is assumed only when non-secure access was
		// allowed at class load. Otherwise dn stays null and the method returns null.
		if(dn == null && ALLOW_ACCESS)
	    {
	    	//We do not have a user and we are in an environment where it is ok to assume the 
	    	// configured user.
	    	dn = ALLOW_ACCESS_ID;
	    }
	    else if(dn != null)
	    {	
		    //look up the unique id of the user
			try {
				// The principal name is replaced by the unique security name of the first
				// WSCredential. If there is no credential, or the lookup throws, the principal
				// name is kept.
				Iterator credentials = WSSubject.getCallerSubject().getPublicCredentials(WSCredential.class).iterator();
				if (credentials != null && credentials.hasNext()) {
					WSCredential cred = (WSCredential) credentials.next();
					dn = cred.getUniqueSecurityName();
				}
			} catch (WSSecurityException e) {
				logger.text(100, "could not get credentials", e.getMessage());
			}
			catch (CredentialExpiredException e) {
				logger.text(100, "Credential has expired", e.getMessage());
			}
	    }
	    
		if(logger.isLogging(110))
			logger.text(102, "The DN of the user is " + dn, "");
		
		//get the user from the puma user manager
    	user = getPumaUserFromUserManager(dn);

		if(logger.isLogging(111))
			logger.exit(111, "getUser", "returning user: " + user);
		
		return user;
    }

    /**
     * Validates the user against the portal authentication service and returns the user.
     * If the user is not valid, then this method will throw an Exception.
     */
    public static User getUser(String userid, String password) throws Exception {

        
        // Create the PumaUser object and return.
        User pumaUser = authenticate(userid, password);
        
        return pumaUser;
    }
    
    /**
     * Validates the user against the portal authentication service and returns the user.
     * The request and response are not used.
     * If the user is not valid, then this method will throw an Exception.
     */
    public static User getUser(String userid, String password, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        // Create the PumaUser object and return.
        User pumaUser = authenticate(userid, password);
                
        return pumaUser;
    }
    
    /**
     * Returns the user whose id was cached for the session of the given request, or null.
     */
    public static User getUser(HttpServletRequest httpServletRequest) {
    	
    	if(logger.isLogging(111))
    		logger.entry(111, "getUser");

		User user = null;
		Object obj = SimpleCache.getObject(httpServletRequest, UID_KEY);
		if(logger.isLogging(111))
			logger.text(102, "getUser(servletRequest)", "the obj is " + obj);
		// Only a String id is accepted. A missing entry or any other type yields null.
		if(obj instanceof String) {
			user = getPumaUserFromUserManager((String) obj);
		}

	    if(logger.isLogging(111)) {
			logger.exit(111, "getUser");
		}
		return user;
  }

  public static User getUser(PortletRequest portletRequest) {
    	
    	if(logger.isLogging(111))
    		logger.entry(111, "getUser");

		User user = null;
	    if (portletRequest != null){
    		// The cast requires the portal's user object to implement the Puma User type.
    		user = (User) portletRequest.getUser();
	    }

	    if(logger.isLogging(111)) {
			logger.exit(111, "getUser");
		}
		return user;
	}
  
  public static void setUser(PortletRequest portletRequest) {
    	// cache the id of the portlet user for the session
    	try {
    		// Only the id is cached, not the User, and getUser(HttpServletRequest) looks the user
    		// up again. Nothing is cached when no portlet session exists, and exceptions are only
    		// printed, so callers cannot tell that caching failed.
    		User user = (User) portletRequest.getUser();
    		if (user != null) {
    			String uid = user.getId();
    			SimpleCache.setObject(portletRequest, UID_KEY, uid);
    		}
    		
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
  
    /**
     * Looks up the user with the given id through the Puma API.
     *
     * @param dn - the DN to be used to look for the user
     * @return - the found user, or null
     */
    public static User getPumaUserFromUserManager(String dn) {
    	
		if(logger.isLogging(111))
			logger.entry(111, "getPumaUserFromUserManager", "DN = " + dn);
		
		User user = null;
		try {
			// A null dn skips the lookup. Lookup exceptions are printed and swallowed, so a null
			// result can mean either not found or an error.
			if(dn != null)
				user = Puma.findUserById(dn);
		} catch (Exception e) {
            e.printStackTrace();
        }
		
		if(logger.isLogging(111))
			logger.exit(111, "getPumaUserFromUserManager", "returning user: " + user);
		
		return user;
	}
    

    /**
     * Determines if it is ok for this instance to assume the user
     * @return - true is ok to assume user id, false otherwise
     */
    private static boolean checkAccess() {
		boolean retVal = false;
		
		if(logger.isLogging(111))
			logger.entry(111, "checkAccess");
		
		// Access is allowed only if this property equals "true" ignoring case and the security
		// flag is either absent or false.
		String allow_access = BPMProduct.getProperty(ALLOW_NON_SECURE_ACCESS_KEY);

		//If it was set to true, and the security is deactivated, we can assume the configured user
		if(allow_access != null && allow_access.equalsIgnoreCase(Boolean.TRUE.toString()) &&
				(WAS_SECURITY_ENABLED == null || WAS_SECURITY_ENABLED.booleanValue() == false))
			retVal = true;
		
		if(logger.isLogging(111))
			logger.exit(111, "checkAccess");
	    return retVal;
    }

    /**
     * Use this method to interact with the Puma API and obtain a list of users based on the attribute/value combination passed in.
     * @param attribute the attribute to search by
     * @param value the value of the attribute
     * @return the found users, or null on error
     */
    public static List findUsers(String attribute, String value) {
        // Returning null on error lets callers tell a failed search from a completed one.
        List users = null;
        try {
            users = Puma.findUserByAttribute(attribute, value);
        } catch (Exception e) {
            logger.text(100, "findUsers", e.getMessage());
        }
        return users;
    }
    
    /**
     * This method takes the user name and password passed in and
     * validates the user against the security repository.
     * 
     * @param userName The user name used to authenticate
     * @param password The password use to authenticate
     * @return A puma user object
     * @throws AuthenticationException If the user could not be authenticated.
     */
    private static User authenticate(String userName, String password)
            throws Exception,
            PumaException, DataBackendException {

    	if(logger.isLogging(111))
    		logger.entry(111, "authenticate");
    	
        User pumaUser = null;

        try {
            //Call the doFullLogin method and keep the returned user
            pumaUser = Authentication.getService().doFullLogin(userName, password, null, null);
      
            if(logger.isLogging(110))
            	logger.text(111, "authenticate","user {0} authenticated successfully", new Object[]{userName});
          
        } catch (Exception e) {

			if (logger.isLogging(100)) {
				
                logger.text(100, "authenticate", "Error during WAS authentication");

            }
            // Every login failure is wrapped with the user name as the message argument and the
            // original exception as the cause.
            throw new AuthenticationException(XmlCommandMessages.AUTH_FAILED_1, new Object[]{userName}, e);
        }

        if(logger.isLogging(111))
        	logger.exit(111, "authenticate");
        
        return pumaUser;

    }
    
}
