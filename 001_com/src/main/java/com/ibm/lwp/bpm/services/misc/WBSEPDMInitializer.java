/*
 * Creates, finds and removes a content-repository document library for the PDM portlet, grants
 * portal access-control roles on it and on per-user folders inside it, and writes the new
 * library's path into an XML template. Every repository call goes through static service handles
 * and a static login context. So generalInit, then one of the init overloads, must run before any
 * lookup, create or delete. init() logs in as the caller's distinguished name or the configured
 * user name and password, while init(request) logs in as the portlet request's user. setupPDM runs
 * init, creates the library if its title is absent, sets role inheritance, propagation and
 * mappings, then patches the template; removePDM and createUserFolder follow the same
 * init-then-act order. These three entry points lock the same class monitor, so they run one at a
 * time against the shared statics.
 */
package com.ibm.lwp.bpm.services.misc;

import com.ibm.content.dm.service.DMService;
import com.ibm.content.dm.util.DMUtility;
import com.ibm.content.exception.AccessDeniedException;
import com.ibm.content.exception.ItemNotFoundException;
import com.ibm.content.exception.ServiceException;
import com.ibm.content.model.Category;
import com.ibm.content.model.CategoryReference;
import com.ibm.content.model.DocumentLibrary;
import com.ibm.content.model.Folder;
import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.content.model.graph.DataContainer;
import com.ibm.content.provider.Provider;
import com.ibm.content.provider.ProviderRegistry;
import com.ibm.content.service.ContentService;
import com.ibm.content.service.LibraryService;
import com.ibm.content.service.LoginService;
import com.ibm.content.service.environment.Environment;
import com.ibm.content.service.environment.EnvironmentFactory;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.portal.ObjectID;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.ac.CreateRoleMappingCommand;
import com.ibm.wps.command.ac.ModifySingleRoleBlockCommand;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.ObjectIDConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.portlet.PortletException;
import javax.security.auth.Subject;
import javax.security.auth.login.CredentialExpiredException;

import org.apache.jetspeed.portlet.PortletRequest;

public class WBSEPDMInitializer {
	/**
	 * Trace calls in this class are guarded by isLogging(111); the calls made at 100 are not
	 * guarded and always reach the logger.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.services.misc.WBSEPDMInitializer.class);

	public String xmlFilePath = "";
	
	/**
	 * Service handles shared by every instance and every static method; each stays null until
	 * generalInit first runs, and each later generalInit call replaces them.
	 */
	protected static ContentService cs = null;
	protected static DMService dms = null;
	/**
	 * Built with the default locale by generalInit and passed to every login call.
	 */
	protected static Environment env;
	/**
	 * Session used for every repository call; each init call overwrites it, so after
	 * createUserFolder runs init(request), later calls act as that request's user until another
	 * init runs.
	 */
	protected static LoginContext loginContext;
	protected static com.ibm.content.service.LoginService loginService = null;
	/**
	 * Portal-side login service, used only when the portlet request carries no user principal.
	 */
	protected static com.ibm.content.wps.service.LoginService wps_ls = null;
	protected static LibraryService ls = null;
	
	/**
	 * Title both searched for and given to the created library; findDocumentLibrary looks it up
	 * through a title query, while deleteLibraries compares titles ignoring case.
	 */
	private static final String ACTIVE_INSIGHT_DOCUMENT_LIBRARY_NAME = "ActiveInsight Document Manager";
	private static final String ACTIVE_INSIGHT_DOCUMENT_LIBRARY_DESCRIPTION = "Default Document Library";
	/**
	 * Existing library whose USER role is granted to All-authenticated Users during setup, when a
	 * library with this title is found.
	 */
	private static final String DEFAULT_DOCUMENT_LIBRARY = "Document Manager";
	
	/**
	 * Fallback credentials for init(), used only when no authenticated distinguished name can be
	 * read from the security subject.
	 */
	private String userName = null;
	private String password = null;
	
	/**
	 * Returns true only when user is non-null, no exception escapes and, for a new library, every
	 * inheritance, propagation and permission step succeeds. A null user returns false and does
	 * nothing.
	 */
	public boolean setupPDM(User user) {
		if (logger.isLogging(111)) {
			logger.entry(111, "setupPDM");
		}
		
		// result stays false unless the whole try block completes; applied starts true and is
		// cleared by any access-control step that returns false.
		boolean result = false;
		boolean applied = true;
		ObjectID doclibObjectId = null;
		// Locks the class object, the same monitor held by removePDM and by the static
		// synchronized createUserFolder, so setup, removal and folder creation never interleave
		// their writes to the shared services and login context.
		synchronized (WBSEPDMInitializer.class) {
		try {
			if (user != null) {
				// initialize environment
				if (logger.isLogging(111)) {
					logger.text(111, "setupPDM", "init environment variables for PDM");
				}
				// init must come before the existence check, because findDocumentLibrary reads the
				// static library service and login context that init sets.
				init();
		
				// Makes setup repeatable: when a library with this title is found, nothing is
				// created or changed and the method returns true.
				if (!documentLibraryExist(ACTIVE_INSIGHT_DOCUMENT_LIBRARY_NAME)) {
					// createDocumentLibrary
					if (logger.isLogging(111)) {
						logger.text(111, "setupPDM", "create a document library");
					}
					DocumentLibrary doclib = createDocumentLibrary();
					
					// getObjectID
					String dbID = doclib.getId();
					if (logger.isLogging(111)) {
						logger.text(111, "setupPDM", "create ObjectID");
					}
					// The repository ID is wrapped as an ICM_CONTENT resource in the JCR domain so
					// the portal access-control commands below can address the library.
					doclibObjectId = IdentificationMgr.getIdentification().createObjectID(ACManager.getAccessControl().getResourceTypeFromName("ICM_CONTENT"), DatabaseDomain.DOMAIN_JCR, dbID);
					
					// set inheritance 
					if (logger.isLogging(111)) {
						logger.text(111, "setupPDM", "modify inheritance");
					}
					// The non-short-circuit &= always evaluates its right side, so every step runs
					// even after one fails; for example, if only the EDITOR inheritance call
					// returns false, applied becomes false there and stays false while the
					// remaining nine role-block calls and both grants still execute.
					applied &= modifyInheritance(user, doclibObjectId, ActionSet.DELEGATOR, true);
					applied &= modifyInheritance(user, doclibObjectId, ActionSet.EDITOR, true);
					applied &= modifyInheritance(user, doclibObjectId, ActionSet.MANAGER, true);
					applied &= modifyInheritance(user, doclibObjectId, ActionSet.USER, true);
					applied &= modifyInheritance(user, doclibObjectId, ActionSet.PRIVILEGED_USER, true);
					applied &= modifyInheritance(user, doclibObjectId, ACManager.getAccessControl().getActionSetFromName("Contributor"), true);
					
					// set propagation
					applied &= modifyPropagation(user, doclibObjectId, ActionSet.DELEGATOR, true);
					applied &= modifyPropagation(user, doclibObjectId, ActionSet.MANAGER, true);
					applied &= modifyPropagation(user, doclibObjectId, ActionSet.USER, true);
					applied &= modifyPropagation(user, doclibObjectId, ActionSet.PRIVILEGED_USER, true);
	
					if (logger.isLogging(111)) {
						logger.text(111, "setupPDM", "add permission");
					}
					// editor (EDITOR) to All-authenticated Users	
					applied &= addPermission(user, doclibObjectId, ActionSet.EDITOR, ObjectIDConstants.ALL_AUTHENTICATED_USERS);
					
					// user (USER) to All-authenticated Users	
					ObjectID icmObjectId = null;
					// If no library titled "Document Manager" is found, there is nothing to grant
					// USER on, so that grant is skipped and the template update still runs.
					DocumentLibrary defaultDocLib = findDocumentLibrary(DEFAULT_DOCUMENT_LIBRARY);
					if (defaultDocLib != null) {
						icmObjectId = IdentificationMgr.getIdentification().createObjectID(ACManager.getAccessControl().getResourceTypeFromName("ICM_CONTENT"), DatabaseDomain.DOMAIN_JCR, defaultDocLib.getId());
						// This grant targets the default library's resource, not the one just
						// created.
						applied &= addPermission(user, icmObjectId, ActionSet.USER, ObjectIDConstants.ALL_AUTHENTICATED_USERS);
					}
				
					if (logger.isLogging(111)) {
						logger.text(111, "setupPDM", "update PDM document library path");
					}
					// The template step returns nothing, so an empty template, a missing
					// placeholder or a failed open of the output file leaves applied unchanged.
					updatePDMDocumentLibraryPath(user, doclib.getPath());
				} else {
					if (logger.isLogging(111)) {
						logger.text(111, "setupPDM", "the document library already exists: " + ACTIVE_INSIGHT_DOCUMENT_LIBRARY_NAME);
					}	
				}
				// Reached only after every step completes; an exception anywhere, even after the
				// library was saved, jumps to the catch and leaves result false, and a later call
				// then finds the library and returns true without repeating the grants.
				result = applied;
			} 
		}
		catch (Exception e) {
			e.printStackTrace();
		} 
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "setupPDM");
		}	
		
		return result;
	}
	
	/**
	 * Fills the $$DocLibPath$$ placeholder in the WBSE/pdmDocLib.xml class-path resource with
	 * doclibPath, writes the result to pdmDocLib_temp.xml in the WBSE resource folder, and passes
	 * that file to PDMXmlAccessHandler.revokeXmlCommand as the given administrator. The template
	 * itself is only read, so repeated calls always start from the placeholder.
	 */
	public static void updatePDMDocumentLibraryPath(User serverPortalAdministrator, String doclibPath) {
		if (logger.isLogging(111)) {
			logger.entry(111, "updatePDMDocumentLibraryPath");
		}	
		// Find the pdmDocLib.xml - this is a template that needs to be updated - this method will replace
		// a place holder string in that file with the dynamically generated value that corresponds to 
		// our particular instance of the ActiveInsideDocLib that is associated with the PDM portlet instance
		if (logger.isLogging(111)) {
			logger.text(111, "updatePDMDocumentLibraryPath", "Calling xml access on pdmDocLib.xml to set the Active Inside Doc Lib into our PDM portlet instance");
		}	
		// Both resources are located through the class loader that loaded the portal's ObjectID
		// class, not this class's own loader, so they must be visible to that loader.
		URL pdmDocLibFileURI = ObjectID.class.getClassLoader().getResource("WBSE/pdmDocLib.xml");
		URL mainWBSEFolder = ObjectID.class.getClassLoader().getResource("WBSE");
		// URI.getPath decodes escaped characters such as %20, giving a plain file-system path for
		// FileInputStream and File.
		String pdmDocLibPath = URI.create(pdmDocLibFileURI.toString()).getPath();
		// No separator is inserted, so the temp file lands inside the WBSE folder only when that
		// folder's path ends with a slash.
		String pdmDocLibPathUpdated = URI.create(mainWBSEFolder.toString()).getPath() + "pdmDocLib_temp.xml";
		if (logger.isLogging(111)) {
			logger.text(111, "updatePDMDocumentLibraryPath", "input file: " + pdmDocLibPath);
		}	
		if (logger.isLogging(111)) {
			logger.text(111, "updatePDMDocumentLibraryPath", "output file: " + pdmDocLibPathUpdated);
		}	
		// getFileContent returns an empty string for an empty file or a read failure, and the
		// length check below then skips the whole update, revoke call included.
		String wholeFile = getFileContent(pdmDocLibPath);
		if (logger.isLogging(111)) {
			logger.text(111, "updatePDMDocumentLibraryPath", "wholeFile: " + wholeFile);
		}	
		if (wholeFile.length() > 0) {
			File pdmDocLibFileTest = new File(pdmDocLibPath);
			if (pdmDocLibFileTest.exists()) {
				String searchStringToBeReplaced = "$$DocLibPath$$";
				
				// Only the first occurrence is replaced. Example: for content a$$DocLibPath$$b,
				// indexOf gives 1, part1 is a, part2 starts at 1 + 14 = 15 and is b, so the output
				// is a, then doclibPath, then b. Content with no placeholder writes nothing and
				// skips the revoke call.
				int positionOfSearchStringToBeReplaced = wholeFile.indexOf(searchStringToBeReplaced);
				
				if (positionOfSearchStringToBeReplaced != -1) {
					String part1 = wholeFile.substring(0, positionOfSearchStringToBeReplaced);
					String part2 = wholeFile.substring(positionOfSearchStringToBeReplaced+searchStringToBeReplaced.length());
					String theFinalString = part1 + doclibPath + part2;
					if (logger.isLogging(111)) {
						logger.text(111, "updatePDMDocumentLibraryPath",
								"theFinalString: "+ theFinalString);
					}
					
					try {
						if (logger.isLogging(111)) {
							logger.text(111, "updatePDMDocumentLibraryPath",
									"open output file: " + pdmDocLibPathUpdated);
						}
						// Any existing temp file is overwritten. If the open fails, the exception
						// is printed and the method returns without calling revokeXmlCommand.
						FileOutputStream pdmDocLibUpdatedFile = new FileOutputStream(pdmDocLibPathUpdated);
						PrintWriter writer = new PrintWriter(new OutputStreamWriter(pdmDocLibUpdatedFile));
						if (logger.isLogging(111)) {
							logger.text(111, "updatePDMDocumentLibraryPath",
									"overwrite the file: " + theFinalString);
						}
						// PrintWriter reports write errors through checkError instead of throwing,
						// so a failed write is not seen here; close flushes the text to the file.
						writer.write(theFinalString); 
						
						writer.close();
					}
					catch (FileNotFoundException e) {
						e.printStackTrace();
						return;
					}
					if (logger.isLogging(111)) {
						logger.text(111, "updatePDMDocumentLibraryPath", "revoke xml");
					}
					// Reached only after the temp file was opened and written.
					PDMXmlAccessHandler PDMXmlAccessHandler = new PDMXmlAccessHandler();
					PDMXmlAccessHandler.revokeXmlCommand(serverPortalAdministrator, pdmDocLibPathUpdated);
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "updatePDMDocumentLibraryPath");
		}	
	}

	/**
	 * Reads the file with the platform default charset and joins its lines with the line
	 * terminators dropped, so a multi-line template comes back as one line. Returns an empty
	 * string, never null, for a null path or on any read error.
	 */
	public static String getFileContent(String pdmDocLibPath) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getFileContent");
		}	
		String wholeFile = "";
		if (pdmDocLibPath != null) { 
			FileInputStream in = null;
			try {
				in = new FileInputStream(pdmDocLibPath);
				InputStreamReader ir = new InputStreamReader(in);
				LineNumberReader lr = new LineNumberReader(ir);
				StringBuffer xml = new StringBuffer();
				if (lr != null) {
					String nextLine = lr.readLine();
			
					while (nextLine != null) {
						xml.append(nextLine);
						nextLine = lr.readLine();
					}
					lr.close();
					ir.close();
					in.close();
					wholeFile = xml.toString();
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
			finally {
				// Closes the stream when reading fails part way; on success it was already closed
				// above, and closing a FileInputStream a second time has no effect.
				if (in != null) {
					try {
						in.close();
					}
					catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} 
		if (logger.isLogging(111)) {
			logger.exit(111, "getFileContent", wholeFile);
		}	
		return wholeFile;
	}

	/**
	 * Modify the inheritance of this role on a resource.
	 * 
	 * @return true if the command was executed
	 */
	public static boolean modifyInheritance(User requestor, ObjectID resourceObjectID, ActionSet actionSet, boolean value) {
		if (logger.isLogging(111)) {
			logger.entry(111, "modifyInheritance");
		}	
		
		boolean result = false;
		// A fresh command is built per call; it runs as requestor and sets the given action set's
		// non-inheriting flag on the resource to value. Any exception from execute is printed and
		// turned into false rather than propagated.
		ModifySingleRoleBlockCommand cmd = new ModifySingleRoleBlockCommand();
		cmd.setUser(requestor);
		cmd.setResource(resourceObjectID);
		cmd.setNonInheritingActionSet(actionSet, value);
		try {
			cmd.execute();
			result = true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "modifyInheritance");
		}
		
		return result;
	}
	
	/**
	 * Modify the propagation of this role on a resource.
	 * 
	 * @return true if the command was executed
	 */
	public static boolean modifyPropagation(User requestor, ObjectID resourceObjectID, ActionSet actionSet, boolean value) {
		if (logger.isLogging(111)) {
			logger.entry(111, "modifyPropagation");
		}	
		
		boolean result = false;
		ModifySingleRoleBlockCommand cmd = new ModifySingleRoleBlockCommand();
		cmd.setUser(requestor);
		cmd.setResource(resourceObjectID);
		// Same steps as modifyInheritance except that the non-propagating flag is set; callers
		// detect failure only through the returned boolean.
		cmd.setNonPropagatingActionSet(actionSet, value);
		try {
			cmd.execute();
			result = true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "modifyPropagation");
		}
		
		return result;
	}

	/**
	 * Add permission
	 * 
	 * @return true if the role mapping was created
	 */
	public static boolean addPermission(User requestor, ObjectID resourceObjectID, ActionSet actionSet, ObjectID principalID)  {
		if (logger.isLogging(111)) {
			logger.entry(111, "addPermission");
		}	
		
		boolean result = false;
		try {
			CreateRoleMappingCommand cmd = new CreateRoleMappingCommand();
			// createPrincipal turns the principal's ObjectID, such as ALL_AUTHENTICATED_USERS,
			// into the principal the command maps; an exception here or in execute yields false.
			// reset clears the command before the four settings are applied.
			ACPrincipal prin = 	ACManager.getAccessControl().createPrincipal(principalID);	
			cmd.reset();			
			cmd.setUser(requestor);
			cmd.setActionSet(actionSet);
			cmd.setResource(resourceObjectID);
			cmd.setMappedPrincipal(prin);
			cmd.execute();
			result = true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "addPermission");
		}
		
		return result;
	}

	/**
	 * Logs into the repository for init(). The caller's unique security name is tried first with
	 * no password; the userName and password fields are used only when no name can be read. A null
	 * context is rejected only on the fallback path, and a ServiceException from either login is
	 * wrapped in a PortletException that init passes to its caller.
	 */
	private LoginContext getLoginContext() throws PortletException {
		if (logger.isLogging(111)) {
			logger.entry(111, "getLoginContext()");
		}
		
		LoginContext loginContext = null;
		try {
			if (logger.isLogging(111)) {
				logger.text(111, "getLoginContext()", "get Authenticated User Distinguished Name...");
			}
			String adminUserId = getAuthenticatedUserDistinguishedName();
			if (adminUserId != null) {
				//create loginContext
				if (logger.isLogging(111)) {
					logger.text(111, "getLoginContext()", "Create loginContext...");
				}
				loginContext = loginService.loginLocal(env, adminUserId, null, null, null);
			}
			else {
				if (logger.isLogging(111)) {
					logger.text(111, "getLoginContext()", "Authenticated User Distinguished Name is null.");
				}
				// Reached when no distinguished name is available; the credentials come from
				// setUserName and setPassword and stay null if those were never called.
				loginContext = loginService.loginLocal(env, getUserName(), getPassword(), null, null);
				if (loginContext == null) {
					throw new PortletException("loginContext is null.");	
				}
			}
		}
		catch (ServiceException e) {
			logger.text(100, "getLoginContext()", "get Authenticated User Distinguished Name...");
			throw new PortletException(e);
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "getLoginContext()");
		}
		
		return loginContext;
	}

	/**
	 * Get the login context.
	 * 
	 * @param request
	 * 
	 * @return login context
	 * 
	 * @throws PortletException
	 */
	private static LoginContext getLoginContext(PortletRequest request) throws PortletException {
		if (logger.isLogging(111)) {
			logger.entry(111, "getLoginContext(PortletRequest request)");
		}
		
		LoginContext loginContext = null;
		try {
			// With a principal on the request, the repository logs in by that principal. Otherwise
			// the portal login service derives the identity from the request itself, and only that
			// branch treats a null context as failure.
			if (request.getUserPrincipal() != null) {
				if (logger.isLogging(111)) {
					logger.text(111, "getLoginContext(PortletRequest request)", "User Principal is not null.");
				}
				loginContext = loginService.loginLocal(env, null, null, request.getUserPrincipal(), null);
			}
			else {
				if (logger.isLogging(111)) {
					logger.text(111, "getLoginContext(PortletRequest request)", "User Principal is null.");
		
					logger.text(111, "getLoginContext(PortletRequest request)", "User Principal is null. Use loginPortal to create loginContext.");
				}
				loginContext = wps_ls.loginPortal(env, request, null);
				if (loginContext == null) {
					logger.text(100, "getLoginContext(PortletRequest request)", "failed to create loginContext for user " + WpsIDUtil.getUser(request).getID());
					throw new PortletException("Could not create login context.");
				}
			}
		}
		catch (ServiceException e) {
			logger.text(100, "getLoginContext(PortletRequest request)", "failed to create loginContext for user " + WpsIDUtil.getUser(request).getID());
			throw new PortletException(e);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getLoginContext(PortletRequest request)");
		}
		
		return loginContext;
	}

	/**
	 * This method gets the user's Distinguished Name
	 * of the current authenticated user.
	 * 
	 * @return String of the Distinguished Name of the user.
	 */
	public static String getAuthenticatedUserDistinguishedName() {
		if (logger.isLogging(111)) {
			logger.entry(111, "getAuthenticatedUserDistinguishedName");
		}
		
		String authenticatedUserDistinguishedName = null;
		try {
			// The caller subject is preferred; the run-as subject is used only when the thread has
			// no caller subject.
			Subject callerSubject = WSSubject.getCallerSubject();
			if (callerSubject == null) {
				if (logger.isLogging(111)) {
					logger.text(111, "getAuthenticatedUserDistinguishedName", "CallerSubject is null");
				}
				callerSubject = WSSubject.getRunAsSubject();
			}
			if (callerSubject != null) {
				// Get the credential from the subject
				Set credentialsSet = callerSubject.getPublicCredentials(WSCredential.class);
				Iterator credentialIterator = credentialsSet.iterator();
				if (credentialIterator.hasNext()) {
					WSCredential credential = (WSCredential) credentialIterator.next();
					authenticatedUserDistinguishedName = credential.getUniqueSecurityName();
				}
			}
			else {
				if (logger.isLogging(111)) {
					logger.text(111, "getAuthenticatedUserDistinguishedName", "RunAsSubject is null");
				}
			}
		}
		catch (WSSecurityException e) {
			logger.text(111, "getAuthenticatedUserDistinguishedName", "unable to determine the authenticated user", e);
		}
		catch (CredentialExpiredException e) {
			logger.text(111, "getAuthenticatedUserDistinguishedName", "credentials have expired", e);
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "getAuthenticatedUserDistinguishedName", authenticatedUserDistinguishedName);
		}
		
		return authenticatedUserDistinguishedName;
	}
	
	/**
	 * Initialize all libraries before their function is used.
	 * 
	 * @throws Exception
	 */
	public void init() throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "init()");
		}
		
		// generalInit must run first, because the login step reads the env and loginService it
		// assigns. The resulting context is stored in the static field shared by all instances.
		generalInit();
		// Obtain a LoginContext from the LoginService
		if (logger.isLogging(111)) {
			logger.text(111, "init()", "Obtain a LoginContext from the LoginService");
		}

		loginContext = getLoginContext();
		
		if (logger.isLogging(111)) {
			logger.exit(111, "init()");
		}
	}

	/**
	 * Initialize all libraries before their function is used.
	 * 
	 * @throws Exception
	 */
	public static void init(PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "init(PortletRequest request)");
		}
		
		generalInit();
		// Obtain a LoginContext from the LoginService
		if (logger.isLogging(111)) {
			logger.text(111, "init(PortletRequest request)", "Obtain a LoginContext from the LoginService");
		}

		// Replaces the shared loginContext with one for the request's user, so later static calls
		// in any thread act as that user until another init runs.
		loginContext = getLoginContext(request);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "init(PortletRequest request)");
		}
	}
	
	/**
	 * Initialize all the libraries before their function is used.
	 * 
	 * @throws Exception
	 */
	public static void generalInit() throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "generalInit");
		}
		
		//Obtain a Provider and a Service
		Provider provider = ProviderRegistry.getInstance().getDefaultProvider();
		// Each call rebuilds env and re-locates all five services from the default provider,
		// replacing whatever earlier calls stored.
		env = EnvironmentFactory.getInstance().createEnvironment(Locale.getDefault(), null);
		loginService = (com.ibm.content.service.LoginService) provider.locateService(com.ibm.content.service.LoginService.class.getName()); 
		wps_ls = (com.ibm.content.wps.service.LoginService) provider.locateService(com.ibm.content.wps.service.LoginService.class.getName()); 
		cs = (ContentService) provider.locateService(com.ibm.content.service.ContentService.class.getName()); 
		ls = (LibraryService) provider.locateService(com.ibm.content.service.LibraryService.class.getName()); 
		dms = (DMService) provider.locateService(com.ibm.content.dm.service.DMService.class.getName());
		
		if (logger.isLogging(111)) {
			logger.exit(111, "generalInit");
		}
	}

	/**
	 * Create a new document library Active Insight.
	 * 
	 * @return library object
	 */
	public DocumentLibrary createDocumentLibrary()
	{
		if (logger.isLogging(111)) {
			logger.entry(111, "createDocumentLibrary");
		}
		
		// Declare and initialize objects to be used.
		DocumentLibrary library = null;
		Category documentCategory = null;
		
		// Get the document category.
		if (logger.isLogging(111)) {
			logger.text(111, "createDocumentLibrary", "Get the document category");
		}

		try {
			// A failed category lookup is only logged: documentCategory stays null and creation
			// below is still attempted with that null in the category array.
			documentCategory = ls.getDocumentCategory(loginContext);
		}
		catch (AccessDeniedException ex) {
			logger.text(100, "createDocumentLibrary", "no permission to the document category");
			ex.printStackTrace();
		}
		catch (ItemNotFoundException ex) {
			logger.text(100, "createDocumentLibrary", "the document category not found");
			ex.printStackTrace();
		}
		catch (ServiceException ex) {
			logger.text(100, "createDocumentLibrary", "unable to get the document category");
			ex.printStackTrace();
		}
				
		// Create a library
		if (logger.isLogging(111)) {
			logger.text(111, "createDocumentLibrary", "Create a library");
		}

		try {
			library = dms.createDocumentLibrary(loginContext, ACTIVE_INSIGHT_DOCUMENT_LIBRARY_NAME,
					new CategoryReference[] { 
									documentCategory
								});
		} 
		catch (ServiceException ex) {
			logger.text(100, "createDocumentLibrary", "unable to create a library");
			ex.printStackTrace();
		}

	    // Set the label.
		if (logger.isLogging(111)) {
			logger.text(111, "createDocumentLibrary", "Set some properties");
		}

	    library.setLabel(ACTIVE_INSIGHT_DOCUMENT_LIBRARY_NAME);
	    library.setTitle(ACTIVE_INSIGHT_DOCUMENT_LIBRARY_NAME);
	    library.setDescription(ACTIVE_INSIGHT_DOCUMENT_LIBRARY_DESCRIPTION);

	    List capabilitiesList = library.getCapabilities();
	    capabilitiesList.add("VERSION=OFF");
        capabilitiesList.add("LOCK=ON");
        capabilitiesList.add("WORKFLOW=OFF");
        capabilitiesList.add("LANGUAGE=EN");
        capabilitiesList.add("UNDELETABLE_LIBRARY=OFF");
        capabilitiesList.add("FIXED_FOLDERS=OFF");
		
		// Save the changes to the new library.
		if (logger.isLogging(111)) {
			logger.text(111, "createDocumentLibrary", "Save the changes");
		}

	    try {
			// Saves the library's data graph. On any of the three failures library is set to null,
			// so setupPDM stops at its first use of the result and returns false.
			ls.saveChanges(loginContext, library.getDataGraph());
		}
		catch (AccessDeniedException ex) {
			logger.text(100, "createDocumentLibrary", "no permission to save the change to the library");
			ex.printStackTrace();
			library = null;
		}
		catch (ItemNotFoundException ex) {
			logger.text(100, "createDocumentLibrary", "item not found");
			ex.printStackTrace();
			library = null;
		}
		catch (ServiceException ex) {
			logger.text(100, "createDocumentLibrary", "unable to save the changes");
			ex.printStackTrace();
			library = null;
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "createDocumentLibrary");
		}
		
		return library;
	}
	 
	/**
	 * Find all document libraries
	 * 
	 * @return A data container with all libraries found.
	 */
	public static DataContainer findAllDocumentLibraries() {
		if (logger.isLogging(111)) {
			logger.entry(111, "findAllDocumentLibraries");
		}
		
		DataContainer documentLibraryContainer = null;
		try {
			// Returns the libraries visible to the shared loginContext, or null when the lookup
			// fails for any of the three logged reasons.
			documentLibraryContainer = ls.getAllLibraries(loginContext, null, null);
		}
		catch (AccessDeniedException ex) {
			logger.text(100, "findAllDocumentLibraries", "no permission to load libraries");
			ex.printStackTrace();
		}
		catch (ItemNotFoundException ex) {
			logger.text(100, "findAllDocumentLibraries", "no libraries have been found");
			ex.printStackTrace();
		}
		catch (ServiceException ex) {
			logger.text(100, "findAllDocumentLibraries", "unable to load the item");
			ex.printStackTrace();
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "findAllDocumentLibraries");
		}
		
		return documentLibraryContainer;
	}
	
	/**
	 * True - document library exist.
	 * False -  document library does not exist.
	 * 
	 * @param libraryTitle
	 * 
	 * @return True - document library exist.
	 */
	public boolean documentLibraryExist(String libraryTitle) {
		if (logger.isLogging(111)) {
			logger.entry(111, "documentLibraryExist");
		}
		
		if (logger.isLogging(111)) {
			logger.text(111, "documentLibraryExist", "libraryTitle: " + libraryTitle);
		}

		// Uses findDocumentLibrary's title query, whereas deleteLibraries compares titles with
		// equalsIgnoreCase.
		DocumentLibrary ail = findDocumentLibrary(libraryTitle);
		
		boolean result = ail != null;
		
		if (logger.isLogging(111)) {
			logger.exit(111, "documentLibraryExist");
		}
		
		return result;
	}

	/**
	 * Delete all libraries with the given title.
	 * 
	 * @param libraryTitle
	 */
	public void deleteLibraries(String libraryTitle) {
		if (logger.isLogging(111)) {
			logger.entry(111, "deleteLibraries");
		}

		if (logger.isLogging(111)) {
			logger.text(111, "deleteLibraries", "libraryTitle: " + libraryTitle);
		}
		
		DataContainer linkedDocumentLibraryContainer = findAllDocumentLibraries();
		if (linkedDocumentLibraryContainer != null) {
			// The container's data is cast to a list of libraries without a type check. Null
			// entries and entries without a title are skipped, and every entry whose title matches
			// ignoring case is deleted, so several libraries with the same title are all removed.
			List<DocumentLibrary> linkDocumentLibraries = (List<DocumentLibrary>) linkedDocumentLibraryContainer.getData();
			for (DocumentLibrary currentDocumentLibrary : linkDocumentLibraries) {
				if (currentDocumentLibrary != null && currentDocumentLibrary.getTitle() != null && currentDocumentLibrary.getTitle().equalsIgnoreCase(libraryTitle)) {
					// Each delete reports failure only by logging, so one failed delete does not
					// stop the loop and the caller cannot tell which libraries remain.
					deleteLibrary(currentDocumentLibrary.getId());
				}				
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "deleteLibraries");
		}
	}
	
	/**
	 * Delete document library.
	 *
	 * @param libraryID  Library ID.
	 *
	 */
	public void deleteLibrary(String libraryID)
	{
		if (logger.isLogging(111)) {
			logger.entry(111, "deleteLibrary");
		}

		if (logger.isLogging(111)) {
			logger.text(111, "deleteLibrary", "libraryID: " + libraryID);
		}
		
		// Delete the library object
		if (libraryID != null) {
			try {
				ls.deleteById(loginContext, libraryID, false, true);
			}
			catch (AccessDeniedException ex) {
				logger.text(100, "deleteLibrary", "no permission delete this library");
				ex.printStackTrace();
			}
			catch (ItemNotFoundException ex) {
				logger.text(100, "deleteLibrary", "the library has been deleted or moved by another user");
				ex.printStackTrace();
			}
			catch (ServiceException ex) {
				logger.text(100, "deleteLibrary", "unable to delete the item");
				ex.printStackTrace();
			}
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "deleteLibrary");
		}
	}
		
	/**
	 * Search for document library.
	 *
	 * @param documentLibraryName Document library name.
	 *
	 * @return Document library object.
	 */
	public static DocumentLibrary findDocumentLibrary(String documentLibraryName) {
		if (logger.isLogging(111)) {
			logger.entry(111, "findDocumentLibrary");
		}
		
		if (logger.isLogging(111)) {
			logger.text(111, "findDocumentLibrary", "documentLibraryName: " + documentLibraryName);
		}

		DocumentLibrary al = null;
		DataContainer documentLibraryContainer = findAllDocumentLibraries(); 
		if (documentLibraryContainer != null) {
			// The title is placed between double quotes in a path expression evaluated against the
			// container's data list; callers treat a null result as no library with that title.
			al = (DocumentLibrary) documentLibraryContainer.get("data[title=\"" + documentLibraryName + "\"]");
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "findDocumentLibrary");
		}
		
		return al;
	}

	/**
	 * Remove ActiveInside document library.
	 *
	 * @param user must be in the wpsadmins group.
	 */
	public boolean removePDM(User user) {
		if (logger.isLogging(111)) {
			logger.entry(111, "removePDM", user);
		}				

		boolean result = false;
		synchronized (WBSEPDMInitializer.class) {
		try {
			// The null and group checks run before init, so a null or non-admin user causes no
			// login or service lookup at all.
			if ((user != null) && isInWpsAdminsGroup(user)) {
				init();
				deleteLibraries(ACTIVE_INSIGHT_DOCUMENT_LIBRARY_NAME);
				// Set once deleteLibraries returns, even if individual deletes failed, because
				// those failures are only logged.
				result = true;
			}
			else {
				if (user == null) {
					logger.text(100, "removePDM", "User is null.");
				}
				else {
					logger.text(100, "removePDM", "This user doesn't have permission to remove the ActiveInside document library.");
				}
			}
		}
		catch(Exception e) {
			logger.text(100, "removePDM", "PDM init exception");
			e.printStackTrace();
		}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "removePDM", result);
		}		

		return result;
	}

	/**
	 * Determine if the user is a member of the wpsadmins group.
	 *
	 * @param user The user that will be checked.
	 *
	 * @return True if the user belongs to the wpsadmins group.
	 */
	public boolean isInWpsAdminsGroup(User user) {
		if (logger.isLogging(111)) {
			logger.entry(111, "isInWpsAdminsGroup");
		}	

		boolean isAdmin = false;
		try {
			if (user != null) {
				// Scans the user's groups for a common name equal to wpsadmins, matching case
				// exactly, and stops at the first match. Any exception during the lookup or the
				// scan is caught, so a failure reads as not an admin.
				List list = Puma.findGroupByUser(user);
				for (Iterator it = list.iterator(); it.hasNext();) {
					Group grp = (Group) it.next();
					String commonName = grp.getCommonName();
					if (commonName.equals("wpsadmins")) {
						isAdmin = true;
						break;
					}
				}
			}
		}
		catch (Exception ex) {
			logger.text(100, "isInWpsAdminsGroup", "Exception: find group by user");
			ex.printStackTrace();
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "isInWpsAdminsGroup");
		}	

		return isAdmin;
	}
	
	/**
	 * Create a folder for the user in the ActiveInsight document library.
	 * 
	 * @param request
	 * @param userFolderName
	 * 
	 * @return True if the document library was found.
	 */
	public static synchronized boolean createUserFolder(PortletRequest request, String userFolderName) {
	 
		if (logger.isLogging(111)) {
			logger.entry(111, "createUserFolder");
		}
	
		boolean result = false;
		try {
			// Re-locates the services and logs in as the request's user, replacing the shared
			// loginContext that setupPDM or removePDM may have set.
			init(request);
			
			User user = (User) request.getUser();
			if (logger.isLogging(111)) {
				logger.text(111, "createUserFolder", "user: " + user.getID());
			}
			
			// Search for the ActiveInsight document library.
			if (logger.isLogging(111)) {
				logger.text(111, "createUserFolder", "Search for ActiveInside document library");
			}
			DocumentLibrary ail = findDocumentLibrary(ACTIVE_INSIGHT_DOCUMENT_LIBRARY_NAME);
			// Without the library nothing is created and false is returned. With it the result is
			// true even when the folder already existed, the library folder could not be loaded or
			// the new folder was not found after saving.
			if (ail != null) {
				if (logger.isLogging(111)) {
					logger.text(111, "createUserFolder", "Found ActiveInside document library"); 
				}

				// Check to see if the folder already exists.
				if (logger.isLogging(111)) {
					logger.text(111, "createUserFolder", "Search for user folder: " + userFolderName);
				}

				Folder folder = findFolder(userFolderName, ail.getPath());
				if (folder == null) {
					// The user folder does not appear to exist.  We need to create it.
					if (logger.isLogging(111)) {
						logger.text(111, "createUserFolder", "The user folder does not exist and we need to create it");
					}

					if (logger.isLogging(111)) {
						logger.text(111, "createUserFolder", "Search for ActiveInside document library folder");
					}
					
					// The library's path resolves to its root folder, which becomes the parent of
					// the new folder.
					Folder adlFolder = (Folder) cs.getItem(loginContext, ail.getPath(), 0);
					if (adlFolder != null) {
						if (logger.isLogging(111)) {
							logger.text(111, "createUserFolder", "Found ActiveInside document library folder");
						}

				        // Change logging must start before the folder is created so the creation
				        // is recorded in the change summary that saveChanges submits.
				        adlFolder.getDataGraph().getChangeSummary().beginLogging();
						
						if (logger.isLogging(111)) {
							logger.text(111, "createUserFolder", "Create a folder: " + userFolderName);
						}
						folder = DMUtility.createFolder(loginContext, adlFolder, userFolderName);
						
						if (logger.isLogging(111)) {
							logger.text(111, "createUserFolder", "Set folder properties");
						}
						folder.setLabel(userFolderName);
						folder.setTitle(userFolderName);
						folder.setDescription(userFolderName);
						
						if (logger.isLogging(111)) {
							logger.text(111, "createUserFolder", "Save the changes");
						}
						cs.saveChanges(loginContext, adlFolder.getDataGraph());
						
						if (logger.isLogging(111)) {
							logger.text(111, "createUserFolder", "search for the new folder: " + userFolderName);
						}
						// The access-control steps below use the ID of the folder as read back
						// from the repository after the save.
						folder = findFolder(userFolderName, ail.getPath());
						
						if (folder != null) {
							if (logger.isLogging(111)) {
								logger.text(111, "createUserFolder", "Found the new folder: " + userFolderName);
							}

							if (logger.isLogging(111)) {
								logger.text(111, "createUserFolder", "Create folder objectID");
							}
							ObjectID doclibObjectId = IdentificationMgr.getIdentification().createObjectID(ACManager.getAccessControl().getResourceTypeFromName("ICM_CONTENT"), DatabaseDomain.DOMAIN_JCR, folder.getId());

							// Set inheritance and contributor for the new folder.
							if (logger.isLogging(111)) {
								logger.text(111, "createUserFolder", "Set inheritance for the folder");
							}
							// Unlike setupPDM, the return values are ignored. Inheritance is set
							// for five action sets, without PRIVILEGED_USER, and propagation below
							// for four, including EDITOR; a failure in any of them still leaves
							// the result true.
							modifyInheritance(user, doclibObjectId, ActionSet.DELEGATOR, true);
							modifyInheritance(user, doclibObjectId, ActionSet.EDITOR, true);
							modifyInheritance(user, doclibObjectId, ActionSet.MANAGER, true);
							modifyInheritance(user, doclibObjectId, ActionSet.USER, true);
							modifyInheritance(user, doclibObjectId, ACManager.getAccessControl().getActionSetFromName("Contributor"), true);
							
							// Set propagation for the new folder.
							if (logger.isLogging(111)) {
								logger.text(111, "createUserFolder", "Set propagation for the folder");
							}
							modifyPropagation(user, doclibObjectId, ActionSet.DELEGATOR, true);
							modifyPropagation(user, doclibObjectId, ActionSet.EDITOR, true);
							modifyPropagation(user, doclibObjectId, ActionSet.MANAGER, true);
							modifyPropagation(user, doclibObjectId, ActionSet.USER, true);
							
						}
						else {
							if (logger.isLogging(111)) {
								logger.text(111, "createUserFolder", "could not find the new folder from " + ail.getPath());
							}	
						}
					}
				}
				else {
					if (logger.isLogging(111)) {
						logger.text(111, "createUserFolder", "The folder '" + userFolderName + "' already exists");
					}
				}
				result = true;
			}
			else {
				if (logger.isLogging(111)) {
					logger.text(111, "createUserFolder", "Could not find ActiveInside document library. Folder could not be created.");
				}
			}
		}
		catch (AccessDeniedException ex) {
			logger.text(100, "createUserFolder", "Access denied exception: " + ex.getMessage());
			ex.printStackTrace();
		}
		catch (ItemNotFoundException ex) {
			logger.text(100, "createUserFolder", "Item not found exception: " + ex.getMessage());
			ex.printStackTrace();
		}
		catch (ServiceException ex) {
			logger.text(100, "createUserFolder", "Service exception: " + ex.getMessage());
			ex.printStackTrace();
		} 
		catch (AuthorizationDataException ex) {
			logger.text(100, "createUserFolder", "Authorization data exception: " + ex.getMessage());
			ex.printStackTrace();
		}
		catch (Exception ex) {
			// An exception at any step, even after the folder was saved, returns false; a later
			// call then finds the folder and returns true without repeating the access-control
			// steps.
			logger.text(100, "createUserFolder", "Exception: " + ex.getMessage());
			ex.printStackTrace();
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "createUserFolder");
		}
		
		return result;
	}
	
	/**
	 * Search for a folder by name.
	 * 
	 * @param folderName
	 * @param rootFolderPath
	 * 
	 * @return folder
	 */
	public static Folder findFolder(String folderName, String rootFolderPath) {
		if (logger.isLogging(111)) {
			logger.entry(111, "findFolder");
		}
		
		if (logger.isLogging(111)) {
			logger.text(111, "findFolder", "Folder name: " + folderName);
			logger.text(111, "findFolder", "Document library path: " + rootFolderPath);
		}

		Folder foundFolder = null;
		// The path is the library root path, a slash and the folder name, with no quoting or
		// escaping of the name. Example: root /lib and name alice give /lib/alice.
		String fullFolderPathWithQuotes = rootFolderPath + "/" + folderName;
		if (logger.isLogging(111)) {
			logger.text(111, "findFolder", "Folder path: " + fullFolderPathWithQuotes);
		}

		try {
			foundFolder = (Folder) cs.getItem(loginContext, fullFolderPathWithQuotes, 0);
		}
		catch (AccessDeniedException ex) {
			logger.text(100, "findFolder", "no permission to access this folder");
			ex.printStackTrace();
		}
		catch (ItemNotFoundException ex) {
			// A missing folder is the expected case when createUserFolder checks before creating,
			// so it is logged only at trace level and without a stack trace. All three failures
			// return null, which createUserFolder reads as does not exist.
			if (logger.isLogging(111)) {
				logger.text(111, "findFolder", "folder not found: " + fullFolderPathWithQuotes);
			}
		}
		catch (ServiceException ex) {
			logger.text(100, "findFolder", "unable to access this folder");
			ex.printStackTrace();
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "findFolder");
		}
		
		return foundFolder;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
}
