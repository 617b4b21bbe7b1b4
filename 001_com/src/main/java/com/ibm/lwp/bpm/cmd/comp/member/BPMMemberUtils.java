package com.ibm.lwp.bpm.cmd.comp.member;

import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMHierarchyCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.impl.BPMMemberImpl;
import com.ibm.lwp.bpm.cmd.comp.member.impl.BPMMemberServiceCachedImpl;
import com.ibm.lwp.bpm.cmd.comp.member.impl.BPMMemberServiceImpl;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.portal.ObjectID;
import com.ibm.portal.um.AttributeDefinition;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Utility class to expose common BPMMember objects and their manipulation. BPMMember objects can be wrapped as needed for clients.
 * BPMMemberUtils manages the collection of {@link BPMMemberService} instances.
 */

public class BPMMemberUtils {

    private static final Logger trcLog = LogManager.getLogManager().getLogger(BPMMemberUtils.class);

    /**
     * This list defines a set of attributes required by other components - Navigator and W3 functions in addition to
     * attributes defined in the BPMUSERATTRIB table and us the HR and Email attibutes defined in the BPMSettings.
     */
    public static final String[] ATTRIBS_REQUIRED_BY_NAVAGATOR = new String[] { "uid", "cn", "givenName", "sn", "ibm-primaryEmail", "preferredLanguage"};

    private static boolean _hierarchyValid = false;
    private static boolean _userAttributesValid = false;

    private static List _allUserAttributes = null;
    private static List _defaultAttributesToGet = null;
    private static List _views = null;
    private static int _primaryViewIndex = -1;
    private static PumaService _pumaService = null;
    private static Map _bpmMemberServices = null;

    // set from bpmmember database
    private static String emailKey = null;
    private static String fullNameKey = null;
    private static String preferredLanguageKey = null;
    private static String photoKey = null;

    private static Class customClass = null;
    private static boolean customClassAvailable = true;

    /**
     * Return a BPMMember service based upon the views (Hierarchy units) from the database for the primary, or
     * first hierarchy level
     *
     * @return a per view BPMMemberService
     * @throws com.ibm.wps.util.DataBackendException
     */

    public static synchronized BPMMemberService getBPMMemberService() throws DataBackendException {
        return getBPMMemberService((BPMView) null);
    }

    /**
     * Return a BPMMember service based upon the views (Hierarchy units) from the database
     *
     * @param hierarchy - Name of the Hierarchy
     * @param unit - Name of the unit
     * @return a per view BPMMemberService
     * @throws com.ibm.wps.util.DataBackendException
     */

    public static synchronized BPMMemberService getBPMMemberService(String hierarchy, String unit) throws DataBackendException {
        // The view key is the hierarchy name followed directly by the unit name, with no
        // separator. For example, "org" and "dept" give "orgdept".
        return getBPMMemberService(getView(hierarchy + unit));
    }

    /**
     * Return the BPMMember service configured from the primary directory view, or first hierarchy level
     *
     * @return BPMMemberService
     * @throws com.ibm.lwp.bpm.cmd.comp.member.BPMMemberException
     * @throws com.ibm.wps.util.DataBackendException
     */

    public static synchronized BPMMemberService getPrimaryBPMMemberService() throws BPMMemberException, DataBackendException {
        BPMMemberService bpmMemberService = getBPMMemberService((BPMView) null);
        // Turns a missing primary service into a BPMMemberException, so callers never get null
        // from this method.
        if (bpmMemberService == null) {
            if (trcLog.isLogging(100))
                trcLog.text(100, "setPrimaryHierarchyFomDatastore", "unable to create primary view");
            throw new BPMMemberException(BasicCommandMessages.DATABACKEND_ERROR_0);
        }
        return bpmMemberService;
    }

    /**
     * Return a BPMMemberService instance based upon the provided view.
     *
     * @param view
     * @return a per view BPMMemberService
     * @throws com.ibm.wps.util.DataBackendException
     */

    public static synchronized BPMMemberService getBPMMemberService(BPMView view) throws DataBackendException {

        final String methodName = "getBPMMemberService";
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, methodName, (view != null) ? view.toString() : "primary");
        }

        BPMMemberService service = null;

        // check to see if cached values must be reset; basically the user attributes defined in navigator or the hierarchy attributes
        // the set to null forces them to be reset.
        resetIfHierarchySettingsChanged();
        setViewsAndUserAttributes();

        // A null view means the primary view, taken from the position recorded while the views
        // were built.
        if (view == null)
            view = (BPMView) _views.get(_primaryViewIndex);

        service = (BPMMemberService) _bpmMemberServices.get(view.getViewID());
        if (service == null) {

            // attempt to load a custom MemberService
            if (customClassAvailable) {

                if (customClass == null) {

                    customClassAvailable = false;
                    // test to see if a custom MemberService readily available
                    String customClassName = BPMMemberProperties.getCustomMemberService();
                    if (customClassName != null) {
                        try {
                            customClass = Class.forName(customClassName);
                            if (trcLog.isLogging(102))
                                trcLog.entry(102, methodName, (service != null) ? "succcesful load of custom class:" + customClassName : "load of custom class did not instanciated to a null - class:" + customClassName);
                        } catch (ClassNotFoundException ex) {
                            if (trcLog.isLogging(100))
                                trcLog.text(100, methodName, "Unable to load the custom member service class \"" + customClassName + "\"", ex);
                            throw new DataBackendException(BasicCommandMessages.MEMBER_HIER_GET_ERROR_0);
                        } catch (Exception ex) {
                            if (trcLog.isLogging(100))
                                trcLog.text(100, methodName, " exception loading custom class \"" + customClassName + "\"", ex);
                            throw new DataBackendException(BasicCommandMessages.MEMBER_HIER_GET_ERROR_0);
                        }
                    }
                }

                if (customClass != null) {
                    try {
                        service = (BPMMemberService) customClass.newInstance();
                        service.init(view);
                    } catch (IllegalAccessException ex1) {
                        if (trcLog.isLogging(100))
                            trcLog.text(100, methodName, "Unable to load the custom member service class \"" + BPMMemberProperties.getCustomMemberService() + "\"", ex1);
                        throw new DataBackendException(BasicCommandMessages.MEMBER_HIER_GET_ERROR_0);
                    } catch (InstantiationException ex2) {
                        if (trcLog.isLogging(100))
                            trcLog.text(100, methodName, "Unable to Instantiate the custom member service class \"" + BPMMemberProperties.getCustomMemberService() + "\"", ex2);
                        throw new DataBackendException(BasicCommandMessages.MEMBER_HIER_GET_ERROR_0);
                    }
                    // toggle customed classed class available so we can attempt to create the class again when commanded later
                    customClassAvailable = true;
                }
            }

            if (service == null) {

                // no custom class provided
                if (BPMMemberProperties.isCacheEnabled()) {
                    service = new BPMMemberServiceCachedImpl(view);
                } else {
                    service = new BPMMemberServiceImpl(view);
                }
            }
            // Services are cached per view ID until resetServices clears the map. Whichever
            // implementation was chosen is reused for that view.
            _bpmMemberServices.put(view.getViewID(), service);
        }

        if (trcLog.isLogging(111)) {
            trcLog.exit(111, methodName, (service != null) ? "id=" + service.getViewID() + " class name=" + service.getClass().getName() : null);
        }

        return service;
    }

    /**
     * Set the package private _views and _allUserAttributes values.
     * Note: These calls are wrapped here to prevent redundant initializations between
     * BPMMemberService
     * and
     * BPMMemberUtils
     *
     * @throws DataBackendException
     */

    private static void setViewsAndUserAttributes() throws DataBackendException {

        // Attributes and views are always reloaded together when either is null. After reset(1),
        // _allUserAttributes is still set, yet it is fetched again here.
        if (_allUserAttributes == null || _views == null) {

            // get defaults from Database
            _allUserAttributes = getDefaultUserAttributes();
            if (trcLog.isLogging(102))
                trcLog.text(102, "setViewsAndUserAttributes", "all user attributes defined are: " + _allUserAttributes);
            if (_allUserAttributes != null)
                userAttributesValid(true);

            // set defaultAttributes for j2ee res Constructor
            _defaultAttributesToGet = new ArrayList(_allUserAttributes.size() + 20);
            _defaultAttributesToGet.addAll(_allUserAttributes);

            // get views from Database
            _views = getAllDefinedViews(_defaultAttributesToGet);
            if (trcLog.isLogging(102)) {
                trcLog.text(102, "setViewsAndUserAttributes", "Default attributes to retrieve from wmm are: " + _defaultAttributesToGet);
                trcLog.text(102, "setViewsAndUserAttributes", "all viewIDs defined  are: " + _views);
            }
            if (_views != null)
                hierarchyValid(true);

        }
    }

    /**
     * @return a list of the defined views ordered by hierarchy order; the position of the primary view is kept in _primaryViewIndex.
     * @throws DataBackendException
     */

    private static List getAllDefinedViews(List attributeNames) throws DataBackendException {

        final String methodName = "getAllDefinedViews";

        QueryBPMHierarchyCommand command = new QueryBPMHierarchyCommand();
        // find all mode
        command.setMode(QueryBPMHierarchyCommand.FIND_ALL_MODE);
        try {
            command.execute();
        } catch (WBPMCommandException e) {
            if (trcLog.isLogging(100))
                trcLog.text(100, "getAllDefinedViews", "Error for QueryBPMHierarchyCommand.FIND_ALL_MODE", e);
            throw new DataBackendException(BasicCommandMessages.MEMBER_HIER_GET_ERROR_0);
        }

        List hierarchys = command.getHierarchys();

        BPMView[] viewArray = null;
        BPMView viewTemp = null;
        List viewsList = null;
        if (hierarchys != null) {

            String hierAttribute;
            String unitAttribute;
            String parentAttribute;
            String labelKey;
            String smallImageURL;
            String largeImageURL;
            int index;
            int size = hierarchys.size();
            _primaryViewIndex = -1;
            // use an array since hierarchys are numbered
            viewArray = new BPMView[size];

            for (int i = 0; i < size; i++) {
                BPMHierarchy hier = (BPMHierarchy) hierarchys.get(i);
                hierAttribute = hier.getAttribute_Hierachy();
                unitAttribute = hier.getAttribute_Unit_Name();
                index = hier.getOrder();
                // A row missing its hierarchy or unit attribute is skipped and leaves an empty
                // slot, which the compaction loop below removes.
                if (hierAttribute != null && unitAttribute != null) {
                    viewTemp = new BPMView(hierAttribute, unitAttribute, index, hier.getPrimary() == BPMHierarchy.PRIMARY_YES);
                    labelKey = hier.getLabel_Key();
                    viewTemp.setLabelKey(labelKey);
                    smallImageURL = hier.getImage_Small();
                    largeImageURL = hier.getImage_Large();
                    viewTemp.setSmallImage(smallImageURL);
                    viewTemp.setLargeImage(largeImageURL);
                    parentAttribute = hier.getAttribute_Leaf_Unit_Name();
                    viewTemp.setLeafDisplay(parentAttribute);
                    viewTemp.setDisplayFrom(hier.getRead_From());
                    // getOrder() is used directly as the array slot, so it must lie between 0 and
                    // the row count minus 1. Two rows with the same order leave only the later
                    // one.
                    viewArray[index] = viewTemp;

                    if (!attributeNames.contains(hierAttribute))
                        attributeNames.add(hierAttribute);
                    if (!attributeNames.contains(unitAttribute))
                        attributeNames.add(unitAttribute);
                    if ((parentAttribute != null) && (!attributeNames.contains(parentAttribute)))
                        attributeNames.add(parentAttribute);
                }
            }

            // now size the viewsList less the non previously used viewArray(s).
            viewsList = new ArrayList(size);
            // Empty slots are dropped, so a view's list position can differ from its order. For
            // example, with three rows and orders 0 and 2 filled, the list is [order 0, order 2].
            // If the order-2 view is primary, _primaryViewIndex becomes 1.
            for (int i = 0; i < size; i++) {
                if (viewArray[i] != null) {
                    viewsList.add(viewArray[i]);
                    // If more than one view is flagged primary, the last one in order wins.
                    if (viewArray[i].isPrimary()) {
                        // set the primary index to be the same index as the position in the viewsList
                        _primaryViewIndex = viewsList.size() - 1;
                    }
                }
            }

            // Having no primary view is an error, because callers index _views with
            // _primaryViewIndex. When the query returns no hierarchy list at all, this check is
            // skipped and null is returned.
            if (_primaryViewIndex < 0) {
                if (trcLog.isLogging(100))
                    trcLog.text(100, "getDefaultHeirarchyAttributes", "primary hierarchy value not found in query hierarchy");
                throw new DataBackendException(BasicCommandMessages.MEMBER_MISSING_HIERARCHY_0);

            }
        }
        return viewsList;
    }

    /**
     * @return a list of user attributes defined in the database that will be retrieved from wmm
     * @throws DataBackendException
     */

    private static List getDefaultUserAttributes() throws DataBackendException {

        QueryBPMUserAttributesCommand command = new QueryBPMUserAttributesCommand();
        // find all mode
        command.setMode(QueryBPMUserAttributesCommand.FIND_ALL_MODE);
        try {
            command.execute();
        } catch (WBPMCommandException e) {
            if (trcLog.isLogging(100))
                trcLog.text(100, "getDefaultUserAttributes", "Error for QueryBPMUserAttributesCommand.FIND_ALL_MODE", e);
            throw new DataBackendException(BasicCommandMessages.MEMBER_HIER_GET_ERROR_0);
        }
        int initialSize = 10;
        List returnList = new ArrayList(initialSize);

        List attributeList = command.getUserAttributes();
        if (attributeList != null) {
            BPMUserAttribute attr = null;
            // The database rows are read from last to first, so the names end up in reverse row
            // order. Null names are skipped.
            for (int i = attributeList.size() - 1; i > -1; i--) {
                attr = (BPMUserAttribute) attributeList.get(i);
                String aname = attr.getAttribute();
                // don't add null attributes
                if (aname != null)
                    //just add attribute name
                    returnList.add(aname);
            }
        }
        // At least one non-null attribute must come from the database, otherwise loading fails.
        if (returnList.size() < 1) {
            if (trcLog.isLogging(100))
                trcLog.text(100, "getDefaultUserAttributes", "Zero user attributes defined in the database.");
            throw new DataBackendException(BasicCommandMessages.DATABACKEND_ERROR_0);
        }

        // add the attributes required by the navigator that are missing from the list but defined in wmm
        List wmmattribs = getAllDefinedAttributesFromWMM();
        // Navigator attributes are appended only if they are missing and WMM defines them. Because
        // the array is walked backwards, "preferredLanguage" is checked first and "uid" last.
        for (int i = ATTRIBS_REQUIRED_BY_NAVAGATOR.length - 1; i > -1; i--) {
            String aname = ATTRIBS_REQUIRED_BY_NAVAGATOR[i];
            if (!returnList.contains(aname) && wmmattribs.contains(aname))
                //  add to end of list
                returnList.add(aname);
        }

        // get and add the preferred language back into the list
        getPreferredLanguageKey();
        if (!returnList.contains(preferredLanguageKey) && wmmattribs.contains(preferredLanguageKey))
            returnList.add(preferredLanguageKey);

        return returnList;

    }

    /**
     * Get FullName Key
     *
     * @return attribute for Full Display name (cn) mapped in WMM as specified in bpmmember database
     * or null if not specified in the BPMMEMBER table
     * @throws WBPMCommandException -
     */

    public static String getFullNameKey() throws WBPMCommandException {

        // A lookup that finds nothing leaves the key null, so the query runs again on every call
        // until a mapping exists. Only the first matching row is used.
        if (fullNameKey == null) {

            QueryBPMUserAttributesCommand command = new QueryBPMUserAttributesCommand();
            command.setMode(QueryBPMUserAttributesCommand.FIND_MODE_LABEL_KEY);
            command.setLabel_Key("wbse.usersettings.map.user.fullname");
            command.execute();
            List attributeList = command.getUserAttributes();
            if (attributeList != null && !attributeList.isEmpty())
                fullNameKey = ((BPMUserAttribute) attributeList.get(0)).getAttribute();
        }
        return fullNameKey;
    }

    /**
     * Get Photo Key
     *
     * @return attribute for the photo mapped in WMM as specified in bpmmember database
     * or null if not specified in the BPMMEMBER table
     * @throws WBPMCommandException -
     */

    public static String getPhotoKey() throws WBPMCommandException {

        // Same caching rule as the full name key: a null result is not cached, and only the first
        // match counts.
        if (photoKey == null) {

            QueryBPMUserAttributesCommand command = new QueryBPMUserAttributesCommand();
            command.setMode(QueryBPMUserAttributesCommand.FIND_MODE_LABEL_KEY);
            command.setLabel_Key("wbse.usersettings.map.user.photo");
            command.execute();
            List attributeList = command.getUserAttributes();
            if (attributeList != null && !attributeList.isEmpty())
                photoKey = ((BPMUserAttribute) attributeList.get(0)).getAttribute();
        }
        return photoKey;
    }

    /**
     * Get preferredEmail Key
     *
     * @return classification key attribute name from WMM as specified in bpmmember database, should be email address,
     * or null if not specified in the BPMMEMBER table
     * @throws WBPMCommandException -
     */

    public static String getEmailKeyNameKey() throws WBPMCommandException {

        // Same caching rule as the other keys: a null result is not cached, and only the first
        // match counts.
        if (emailKey == null) {

            QueryBPMUserAttributesCommand command = new QueryBPMUserAttributesCommand();
            command.setMode(QueryBPMUserAttributesCommand.FIND_MODE_LABEL_KEY);
            command.setLabel_Key("wbse.usersettings.map.user.email");
            command.execute();

            List attributeList = command.getUserAttributes();
            if (attributeList != null && !attributeList.isEmpty())
                emailKey = ((BPMUserAttribute) attributeList.get(0)).getAttribute();

        }
        return emailKey;
    }

    /**
     * @return the preferred language key - the primary attribute from WMM that holds the users's preferred language
     */

    public static String getPreferredLanguageKey() {

        if (preferredLanguageKey == null) {
            // set from bpmmember database
            preferredLanguageKey = BPMMemberProperties.getPreferredLangAttrib();
            // Both null and an empty property fall back to "preferredLanguage". The result is
            // cached until reset clears the attribute keys (levels 2 or 3).
            if (preferredLanguageKey == null || preferredLanguageKey.length() == 0)
                preferredLanguageKey = "preferredLanguage";
        }

        return preferredLanguageKey;
    }

    /**
     * Convenience method to get members who report to requested manager. The primary hierarchy is used.
     *
     * @param manager
     * @return list of {@link BPMMember} objects
     * @throws BPMMemberException
     * @throws DataBackendException
     */

    public static List getDirectReports(String manager) throws BPMMemberException, DataBackendException {
        // use primary service
        BPMMemberService service = BPMMemberUtils.getPrimaryBPMMemberService();
        // get only root elements or supervisory elements
        return service.getChildren(manager);
    }

    /**
     * The corresponding view data backing the {@link BPMMemberService} instances will be reset when hierarchies and/or
     * user attributes are modified.
     *
     * @throws DataBackendException
     */

    private static synchronized void resetIfHierarchySettingsChanged() throws DataBackendException {

        // The level adds up as in reset: 1 when the hierarchy is flagged invalid, 2 when the user
        // attributes are, 3 when both are. For example, flagging only the attributes invalid gives
        // reset(2).
        int how = 0;
        // The first call only creates the service map. Nothing is loaded or reset until a later
        // call finds an invalid flag.
        if (_bpmMemberServices == null) {
            _bpmMemberServices = new HashMap(12);
        } else {
            if (!hierarchyValid())
                how++;
            if (!userAttributesValid())
                how += 2;
            reset(how);
        }
    }

    /**
     * Clear the corresponding view data backing the {@link BPMMemberService} instances. When modifying Hierarchies ,
     * the next call to get(hierarchy,unit) command must be called to get a association to the corresponding view metadata
     *
     * @param how - 1 resets the hierarchies, 2 the user attributes, 3 both
     * @throws DataBackendException
     */

    public static synchronized void reset(int how) throws DataBackendException {

        // Case 3 deliberately falls through into case 2, so it clears the views and then the
        // attribute keys too. Case 1 resets the cached services and stops, leaving the attribute
        // keys alone. A value of 0, or any value outside 1 to 3, changes nothing and logs nothing.
        switch (how) {

        case 1:
        case 3:
            _hierarchyValid = false;
            _views = null;
            _primaryViewIndex = -1;
            if (how == 1) {
                resetServices();
                break;
            }
            // get attributes also
        case 2:
            emailKey = null;
            fullNameKey = null;
            photoKey = null;
            preferredLanguageKey = null;
            _userAttributesValid = false;
            _allUserAttributes = null;
            resetServices();
            break;
        }
        if ((how > 0) && (trcLog.isLogging(102)))
            trcLog.text(102, "reset", "MemberService resetting - level is " + how);
    }

    /**
     * Each service is reset before the map is cleared, so cached services drop their own data as
     * well as being discarded.
     */
    private static void resetServices() throws DataBackendException {

        Collection c = _bpmMemberServices.values();
        Iterator iter = c.iterator();
        BPMMemberService service;
        while (iter.hasNext()) {
            service = (BPMMemberService) iter.next();
            service.reset();
        }
        _bpmMemberServices.clear();
    }

    /**
     * @return Returns the hierarchyValid.
     */

    public static synchronized boolean hierarchyValid() {
        return _hierarchyValid;
    }

    /**
     * @param hierarchyValid The hierarchyValid to set.
     * @return whether the hierarchy was valid and the primary view's service existed before the change
     */

    public static synchronized boolean hierarchyValid(boolean hierarchyValid) {
        // The order of the checks matters. The _views lookup runs only when the hierarchy was
        // already valid. On the first load _hierarchyValid is false, so _primaryViewIndex is never
        // used while it may still be -1.
        boolean resetHier = _hierarchyValid && (_bpmMemberServices != null) && (_bpmMemberServices.get(((BPMView) _views.get(_primaryViewIndex)).getViewID()) != null);
        _hierarchyValid = hierarchyValid;
        return resetHier;
    }

    /**
     * @return Returns the userAttributesValid.
     */

    public static synchronized boolean userAttributesValid() {
        return _userAttributesValid;
    }

    /**
     * @param userAttributesValid The userAttributesValid to set.
     * @return boolean
     */

    public static synchronized boolean userAttributesValid(boolean userAttributesValid) {
        // Returns the previous value, then stores the new one.
        boolean resetAttribs = _userAttributesValid;
        _userAttributesValid = userAttributesValid;
        return resetAttribs;
    }

    /**
     * Return a WMMService to get PrincipalFactory and Puma. Note This should be obtained by Resource reference.
     *
     * @return
     * @throws DataBackendException
     */

    public static PumaService getWMMMemberService() throws DataBackendException {

        // The service is cached after the first non-null lookup. A null lookup is not cached, so
        // the next call asks again.
        if (_pumaService != null)
            return _pumaService;

        _pumaService = (PumaService) ServiceManager.getService(PumaService.class);
        if (_pumaService == null) {
            if (trcLog.isLogging(100))
                trcLog.text(100, "getMemberService", "ServiceManager get PumaService failed - null PumaService object returned.");
            throw new DataBackendException(BasicCommandMessages.MEMBER_CONN_ERROR_0);
        }

        return _pumaService;
    }

    /**
     * Get all the user attributes that are defined in WMM
     *
     * @return List user attribute names
     * @throws DataBackendException
     */

    public static List getAllDefinedAttributesFromWMM() throws DataBackendException {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "getAllDefinedAttributesFromWMM");

        PumaHome pumaHome;

        List returnList = null;
        List attributeDefList = null;
        try {
            pumaHome = (PumaHome) new InitialContext().lookup("portal:service/usermanagement/Puma");
            attributeDefList = pumaHome.getProfile().getDefinedUserAttributeDefinitions();
            AttributeDefinition def;
            int size;
            // No defined attributes at all raises MEMBER_NO_ATTRIBUTES_0. A naming or Puma failure
            // is printed and raises MEMBER_CONN_ERROR_0.
            if ((attributeDefList != null) && ((size = attributeDefList.size()) > 0)) {
                returnList = new ArrayList(size);
                Iterator attrIter = attributeDefList.iterator();
                while (attrIter.hasNext()) {
                    def = (AttributeDefinition) attrIter.next();
                    String name = def.getName();
                    returnList.add(name);
                    if (trcLog.isLogging(111))
                        trcLog.text(111, "getAllDefinedAttributesFromWMM", "Added attribute named: " + name);
                }
            } else {
                throw new DataBackendException(BasicCommandMessages.MEMBER_NO_ATTRIBUTES_0);
            }

        } catch (NamingException ne1) {
            ne1.printStackTrace();
            if (trcLog.isLogging(100))
                trcLog.text(100, "getAllDefinedAttributesFromWMM", "Naming lookup of the user management service failed", ne1);
            throw new DataBackendException(BasicCommandMessages.MEMBER_CONN_ERROR_0);
        } catch (PumaMissingAccessRightsException pme1) {
            pme1.printStackTrace();
            if (trcLog.isLogging(100))
                trcLog.text(100, "getAllDefinedAttributesFromWMM", "Missing access rights reading attribute definitions", pme1);
            throw new DataBackendException(BasicCommandMessages.MEMBER_CONN_ERROR_0);
        } catch (PumaSystemException pse1) {
            pse1.printStackTrace();
            if (trcLog.isLogging(100))
                trcLog.text(100, "getAllDefinedAttributesFromWMM", "User management system error reading attribute definitions", pse1);
            throw new DataBackendException(BasicCommandMessages.MEMBER_CONN_ERROR_0);
        }

        if (trcLog.isLogging(111))
            trcLog.exit(111, "getAllDefinedAttributesFromWMM", returnList);
        return returnList;
    }

    /**
     * Utility method to create a BPMMember object from a WMM readied Principal object
     *
     * @param wmmPrincipal -
     *            used to create BPMMember
     * @return BPMMember - preinitialized to include all default user attributes
     *         specified above.
     */

    public static BPMMember createBPMMember(Principal wmmPrincipal) {
        return new BPMMemberImpl(wmmPrincipal);
    }

    /**
     * Utility method to create a BPMMember object from a database member id
     *
     * @param dbMemberId -
     *            used to create BPMMember
     * @return BPMMember
     */

    public static BPMMember createBPMMember(ObjectID dbMemberId) {
        return new BPMMemberImpl(dbMemberId);
    }

    /**
     * Utility method to create a BPMMember object given only a uniqueID,
     * typically the DN or userid. Note that only the uniqueId is preset.
     * Value-Type option is also assumed (i.e., getContentIDPrefix() always
     * returns BPMMemberService.PREFIX_VALUE_DN (not PREFIX_DN_KEY)).
     *
     * @return BPMMember.
     */

    public static BPMMember createBPMMember(String uniqueId) {
        return new BPMMemberImpl(uniqueId);
    }

    // -------------------------------------------------------
    /// static utilities
    //--------------------------------------------------------

    /**
     * Return the default attributes to retrieve, including those required by the navigator.
     *
     * Used internally - not intended to be a public api.
     *
     * @return attributes
     */

    public static List getDefaultAttributesToGet() {
        // This is null until views and attributes have been loaded. It is the same list that
        // getAllDefinedViews extended, not a copy.
        return _defaultAttributesToGet;
    }

    /**
     * @return the defined views
     */

    public static synchronized List getViews() throws DataBackendException {

        final String methodName = "getViews";
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, methodName);
        }
        // verify that all objects are in good standing
        resetIfHierarchySettingsChanged();
        if (_views == null)
            setViewsAndUserAttributes();

        if (trcLog.isLogging(111)) {
            trcLog.exit(111, methodName, listToString(_views));
        }

        return _views;
    }

    /**
     * @param hierAttribute
     * @param unitAttribute
     * @return
     */

    public static BPMView getView(String hierAttribute, String unitAttribute) throws DataBackendException {
        // Same concatenated key as getBPMMemberService(String, String).
        return getView(hierAttribute + unitAttribute);
    }

    /**
     * @param hierAttribute
     * @return the matching view or null if none matches
     */

    public static synchronized BPMView getView(String hierAttribute) throws DataBackendException {
        // core view attributes are implicitly immutable
        resetIfHierarchySettingsChanged();
        if (_views == null)
            setViewsAndUserAttributes();

        // The lookup relies on BPMView equality against a view built from the key alone. The first
        // match is returned, or null when none matches.
        BPMView tempview = new BPMView(hierAttribute);
        int index = _views.indexOf(tempview);
        return (index < 0) ? null : (BPMView) _views.get(index);
    }

    /**
     * @return the primary view
     */

    public static synchronized BPMView getPrimaryView() throws DataBackendException {
        resetIfHierarchySettingsChanged();
        if (_views == null)
            setViewsAndUserAttributes();
        // Indexed by the compacted list position, not by the hierarchy order.
        return (BPMView) _views.get(_primaryViewIndex);
    }

    /**
     * @return the position of the primary view in the views list
     */

    public static int getPrimaryViewIndex() {
        // Returns -1 until views have been loaded, and again after a hierarchy reset.
        return _primaryViewIndex;
    }

    public static synchronized List getAllHierarchyAttributes() throws DataBackendException {
        resetIfHierarchySettingsChanged();
        if (_views == null)
            setViewsAndUserAttributes();
        // Each hierarchy name is listed once, in the order its first view appears.
        List hierarchyAttribs = new ArrayList(_views.size());
        Iterator iter = _views.iterator();
        BPMView view = null;
        String hierarchy = null;
        while (iter.hasNext()) {
            view = (BPMView) iter.next();
            hierarchy = view.getHierarchy();
            if (!hierarchyAttribs.contains(hierarchy))
                hierarchyAttribs.add(hierarchy);
        }
        return hierarchyAttribs;
    }

    /**
     * helper function to return an List object from a list
     *
     * @param objects
     * @param listObjects
     * @return
     */

    public static List toList(Object[] objects, List listObjects) {
        // A null array returns the given list untouched, or a new empty list if that is null too.
        if (objects == null)
            if (listObjects == null)
                return new ArrayList(0);
            else
                return listObjects;
        if (listObjects == null)
            listObjects = new ArrayList(objects.length);

        // add(i, ...) inserts at the front, so the array elements go before any existing entries,
        // in array order. For example, [x] with {a, b} gives [a, b, x].
        for (int i = 0; i < objects.length; i++) {
            listObjects.add(i, objects[i]);
        }

        return listObjects;
    }

    /**
     * Every element must be a BPMMember. The IDs keep the input order, and an empty input gives an
     * empty list.
     */
    public static List getDNs(List dnResults) {
        if (dnResults == null) {
            return new ArrayList(0);
        }
        // handles emptyList
        ArrayList dns = new ArrayList(dnResults.size());
        for (int i = 0; i < dnResults.size(); i++) {
            dns.add(((BPMMember) dnResults.get(i)).getMemberID());
        }
        return dns;
    }

    // utility to match membership in a result set object - note that dn and other id attributes of Member
    // are not case relevant
    public static int findMemberInList(String dn, List members) {
        for (int i = 0, size = members.size(); i < size; i++) {
            if (dn.equalsIgnoreCase(((BPMMember) members.get(i)).getMemberID()))
                return i;
        }
        return -32768;
    }

    // utility to find an attribute name in a list - the comparison is case sensitive
    public static int findAttributeInList(String dn, List attributes) {

        // The match is case sensitive. -32768 means not found, as in findMemberInList.
        for (int i = 0, size = attributes.size(); i < size; i++) {
            if (dn.equals((String) attributes.get(i)))
                return i;
        }
        return -32768;
    }

    /**
     * The separator follows every entry, including the last. For example, {a=1} with ";" gives "a
     * - 1;".
     */
    protected static String mapToString(Map hashtable, String sep) {
        Iterator iter = hashtable.keySet().iterator();
        Object key = null;
        Object value = null;
        StringBuffer buf = new StringBuffer(200);
        while (iter.hasNext()) {
            key = iter.next();
            value = hashtable.get(key);
            buf.append(key + " - " + value);
            buf.append(sep);
        }
        return buf.toString();
    }

    public static String dumpDNs(List dns) {

        if (dns == null)
            return "";

        int size = dns.size();
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < size; i++) {
            Object o = dns.get(i);
            // Integer entries are level markers mixed in with the members. Every other entry must
            // be a BPMMember.
            if (o instanceof Integer) {
                buf.append("level is " + ((Integer) o).toString());
            } else {
                buf.append(((BPMMember) dns.get(i)).getMemberID());
            }
            buf.append("\n");
        }
        return buf.toString();
    }

    public static String listToString(List list) {

        if (list == null)
            return "";

        int size = list.size();
        StringBuffer buf = new StringBuffer();

        // Every element is followed by a comma, including the last. For example, [a, b] gives
        // "a,b,".
        for (int i = 0; i < size; i++) {
            Object o = list.get(i);
            buf.append(o.toString() + ",");
        }
        return buf.toString();
    }

}
