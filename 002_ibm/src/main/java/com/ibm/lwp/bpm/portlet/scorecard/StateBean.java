/*
 * Holds the per-session view state of a scorecard portlet in one keyed map, with typed getters and
 * setters that each read or write one ScorecardConstants key or one literal key string. getState
 * looks up the bean under a session attribute, or creates and stores one, so all code using the
 * same session shares one instance. Most boolean flags are stored as key presence: the setter
 * stores YES_STRING for true and removes the key for false, and the getter tests for non-null.
 * Some other flags are stored as Boolean objects instead. reset empties the map but carries a few
 * entries across, while resetForRefresh clears only the approval and alignment entries.
 */
package com.ibm.lwp.bpm.portlet.scorecard;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.wpf.AnnotationDataDOCPortTypeProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * StateBean
 * StateBean keeps track of the state and attributes of the portlet, including
 * business owner, the selected time period, category, etc. to render the page.
 */
public class StateBean implements Serializable {
    private static final String COPYRIGHT = 
            "Licensed Materials - Property of Contoso, 5724-S28, \u00a9 Copyright Contoso Ltd. 2004 - 2007 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Contoso Ltd.";

    private String _objectiveDetailsCaller = null;
    private Object showFilterPanel = null;

    /**
     * Backing store for nearly all state; keys are ScorecardConstants values or literal strings,
     * and values are whatever callers pass. _objectiveDetailsCaller is a separate field rather
     * than an entry here, so reset does not clear it.
     */
    private HashMap _allSessionObjects = new HashMap();

    /**
     * Keyname for scorecard state bean for storing in a session
     */
    public static String SCORECARD_STATE_BEAN = "scorecardState";

    public StateBean() {
        _allSessionObjects = new HashMap();
    }

    /**
     * Helper method to get a StateBean object associated with a session
     * @param request the current portlet request
     * @return a StateBean obj for the current user
     */
    public static StateBean getState(PortletRequest request) {
        // Delegates to the session overload, so both entry points use the same attribute key and
        // the same creation logic.
        return getState(request.getPortletSession());
    }
    
    public static StateBean getState(PortletSession session) {
        Object obj = session.getAttribute(SCORECARD_STATE_BEAN);
        // A value of another type under the same key is replaced rather than cast, so a foreign
        // attribute never causes a ClassCastException here; whatever it held is lost.
        if(obj==null || (!(obj instanceof StateBean))) {
            // state bean does not exists
            obj = new StateBean();
            // Storing the new bean at once means later calls in the same session get this
            // instance, so state written to it lasts across requests.
            session.setAttribute(SCORECARD_STATE_BEAN, obj);
        }
        return (StateBean)obj;
    }

    public Object getObject(Object key) {
        // Recreates the map if it is null so that reads never throw; an absent key yields null,
        // which the typed getters below turn into their defaults.
        if(_allSessionObjects==null)
            _allSessionObjects = new HashMap();
        return _allSessionObjects.get(key);
    }

    public void setObject(Object key, Object value) {
        // The same null guard as getObject, so a write after the map was lost starts a fresh map
        // instead of throwing.
        if(_allSessionObjects==null)
            _allSessionObjects = new HashMap();
        _allSessionObjects.put(key, value);
    }

    public void removeObject(Object key) {
        // Removing an absent key, or removing while the map is null, does nothing.
        if(_allSessionObjects!=null && _allSessionObjects.containsKey(key))
            _allSessionObjects.remove(key);
    }

    public void reset(PortletRequest request) {
        // here we have to clear up all the username data or session data
        int offset = getClientTimezoneOffset();
        // May be null; setEncNamespace then stores null under its key, and getEncNamespace still
        // reads it back as null.
        String encNameSpace = getEncNamespace();
        boolean isBidi = isBidi();
        // The manager and proxy getters create and store an instance when none is held. After a
        // reset the manager is therefore always present, and the proxy too unless its endpoint
        // could not be looked up.
        ScorecardCommentIndicatorCacheManager manager = getScorecardCommentIndicatorCacheManager();
        // Called for its side effect only; the stored entry is then read back raw, so a proxy that
        // failed to store is carried over as null instead of as the unstored instance.
        getAnnotationProxy(request);
        Object proxy = getObject(ScorecardConstants.ANNOTATION_PROXY);

        // The getters above all go through getObject, which recreates a null map, so the map is
        // non-null here. Everything else is dropped: scorecard, filters, expanded IDs, toggle and
        // permission flags.
        _allSessionObjects.clear();
        
        // restore the values that are kept across a reset
        setClientTimezoneOffset(offset);
        setEncNamespace(encNameSpace);
        // An unset bidi flag stays unset, because setBidi(false) removes the key rather than
        // storing a value.
        setBidi(isBidi);
        setScorecardCommentIndicatorCacheManager(manager);
        // With a null proxy this stores null under the key; getAnnotationProxy treats null as
        // absent and builds a new proxy on its next call.
        setAnnotationProxy(proxy);
    }

    /**
     * resetForRefresh
     * Reset data that need to be refreshed.  Most data should stay fixed
     * unless otherwise refreshed.
     */
    public void resetForRefresh() {
        // Scorecard, time period, category and expansion state are left in place. After this,
        // anyToSubmit, anyToApproveReturn and anyToReopen report false and isAllInAlignment
        // reports true until the entries are filled again.
        removeOutOfAlignmentNames();
        removeSubmitApproverNames();
        setAnyToApproveReturn(false);
        setAnyToReopen(false);
    }

    public Object getScorecard() {
        // Uses CURRENT_SCORECARD, a different key from the CURRENT_BPM_SCORECARD read by
        // getCurrentScorecard, so the two hold separate values.
        return getObject(ScorecardConstants.CURRENT_SCORECARD);
    }

    public void setScorecard(Object scorecard) {
        setObject(ScorecardConstants.CURRENT_SCORECARD, scorecard);
    }

    public void removeScorecard() {
        removeObject(ScorecardConstants.CURRENT_SCORECARD);
    }

    public Object getCustomTimePeriodStartDate() {
        return getObject(ScorecardConstants.CUSTOM_TIME_PERIOD_START_DATE);
    }

    public void setCustomTimePeriodStartDate(Object startDate) {
        setObject(ScorecardConstants.CUSTOM_TIME_PERIOD_START_DATE, startDate);
    }

    public Object getTimePeriodStartDate() {
        return getObject(ScorecardConstants.TIME_PERIOD_START_DATE);
    }

    public void setTimePeriodStartDate(Object startDate) {
        setObject(ScorecardConstants.TIME_PERIOD_START_DATE, startDate);
    }

    public void removeTimePeriodStartDate() {
        removeObject(ScorecardConstants.TIME_PERIOD_START_DATE);
    }

    public Object getCustomTimePeriodEndDate() {
        return getObject(ScorecardConstants.CUSTOM_TIME_PERIOD_END_DATE);
    }

    public void setCustomTimePeriodEndDate(Object endDate) {
        setObject(ScorecardConstants.CUSTOM_TIME_PERIOD_END_DATE, endDate);
    }

    public Object getTimePeriodEndDate() {
        return getObject(ScorecardConstants.TIME_PERIOD_END_DATE);
    }

    public void setTimePeriodEndDate(Object endDate) {
        setObject(ScorecardConstants.TIME_PERIOD_END_DATE, endDate);
    }

    public void removeTimePeriodEndDate() {
        removeObject(ScorecardConstants.TIME_PERIOD_END_DATE);
    }

    public int getClientTimezoneOffset() {
        // A missing or non-Integer value defaults to 0, so callers get an offset even before one
        // is set.
        Object obj = getObject(ScorecardConstants.CLIENT_TIME_ZONE_OFFSET);
        if(obj==null || (!(obj instanceof Integer)))
            obj = new Integer(0);
        return ((Integer)obj).intValue();
    }

    public void setClientTimezoneOffset(int offset) {
        setObject(ScorecardConstants.CLIENT_TIME_ZONE_OFFSET, new Integer(offset));
    }

    public void removeClientTimezoneOffset() {
        removeObject(ScorecardConstants.CLIENT_TIME_ZONE_OFFSET);
    }

    public BPMObjectID getCurrentObjective(){
        Object object = this.getObject(ScorecardConstants.CURRENT_OBJECTIVE);
        // Returns null both when nothing is set and when the Object-typed setter stored something
        // other than a BPMObjectID.
        if (object!=null && object instanceof BPMObjectID)
            return (BPMObjectID) object;
        return null;        
    }

    public void setCurrentObjective(Object currentObjective) {
        setObject(ScorecardConstants.CURRENT_OBJECTIVE, currentObjective);
    }

    public void removeCurrentObjective() {
        removeObject(ScorecardConstants.CURRENT_OBJECTIVE);
    }

    public boolean hasScorecard() {
        // Tests only for presence, so any non-null value under SCORECARD_EXIST counts as true, not
        // just YES_STRING.
        if(getObject(ScorecardConstants.SCORECARD_EXIST)!=null)
            return true;
        return false;
    }

    public void setScorecardFlag(boolean set) {
        if(set)
            setObject(ScorecardConstants.SCORECARD_EXIST, ScorecardConstants.YES_STRING);
        else
            removeObject(ScorecardConstants.SCORECARD_EXIST);
    }

    public boolean hasPerspectives() {
        if(getObject(ScorecardConstants.PERSPECTIVE_EXIST)!=null)
            return true;
        return false;
    }

    public void setPerspectiveFlag(boolean set) {
        if(set)
            setObject(ScorecardConstants.PERSPECTIVE_EXIST, ScorecardConstants.YES_STRING);
        else
            removeObject(ScorecardConstants.PERSPECTIVE_EXIST);
    }

    public boolean isOwnScorecard() {
        if(getObject(ScorecardConstants.IS_OWN_SCORECARD)!=null)
            return true;
        return false;
    }

    public void setOwnScorecardFlag(boolean set) {
        if(set)
            setObject(ScorecardConstants.IS_OWN_SCORECARD, ScorecardConstants.YES_STRING);
        else
            removeObject(ScorecardConstants.IS_OWN_SCORECARD);
    }

    public List getAllPerspectives() {
        // No instanceof check is made, unlike the ID getters, so only a List (or null) may be
        // stored under this key or the cast throws.
        return (List)getObject(ScorecardConstants.ALL_PERSPECTIVES);
    }

    public void setAllPerspectives(List perspectives) {
        setObject(ScorecardConstants.ALL_PERSPECTIVES, perspectives);
    }

    public void removeAllPerspectives() {
        removeObject(ScorecardConstants.ALL_PERSPECTIVES);
    }

    //
    // EXPAND COLLAPSE TOGGLE
    //
    public List getAllExpandedObjectiveIDs() {
        return (List)getObject(ScorecardConstants.ALL_EXPANDED_OBJECTIVE_IDS);
    }
        
    public void setAllExpandedObjectiveIDs(List expandedOIDs) {
        setObject(ScorecardConstants.ALL_EXPANDED_OBJECTIVE_IDS, expandedOIDs);
    }

    /**
     * The toggle flag is set whenever no objective is left expanded, here and in
     * collapseObjectiveID. It is cleared in expandObjectiveID once every expandable objective is
     * expanded.
     */
    public void removeAllExpandedObjectiveIDs() {
        removeObject(ScorecardConstants.ALL_EXPANDED_OBJECTIVE_IDS);
        //Flip toggle flag
        setToggledToExpandAll (true);
    }
        
    /**
     * The isExpandedObjectiveID check keeps each ID in the list at most once, so the list size can
     * be compared with the expandable count. Example: with the count set to 3 and two IDs listed,
     * expanding a third makes the size 3 and clears the flag. With no count stored the count reads
     * 0 while the size is at least 1, so the flag is never cleared.
     */
    public void expandObjectiveID(BPMObjectID oid) {
        if (!isExpandedObjectiveID(oid)) {
            List allOIDs = getAllExpandedObjectiveIDs();
            // The stored list is changed in place; getObject returns the stored reference, so no
            // set call is needed on this branch.
            if (allOIDs!=null) allOIDs.add(oid);
            else {
                allOIDs = new ArrayList();
                allOIDs.add(oid);
                setAllExpandedObjectiveIDs(allOIDs);
            }
            
            //Flip toggle flag back if expand the last one (expand all)
            if (allOIDs.size() == getExpandableObjectiveCount())
                setToggledToExpandAll (false);
        }
    }

    /**
     * List.remove(Object) matches by equals, as isExpandedObjectiveID does. Removing the last ID
     * sets the flag, but the now-empty list stays stored, unlike after
     * removeAllExpandedObjectiveIDs.
     */
    public void collapseObjectiveID(BPMObjectID oid) {
        if (isExpandedObjectiveID(oid)) {
            List allOIDs = getAllExpandedObjectiveIDs();
            if (allOIDs!=null) {
                allOIDs.remove(oid);
                //Flip toggle flag (collapse all)
                if (allOIDs.size() == 0)
                    setToggledToExpandAll (true);
            }
        }
    }

    /**
     * A linear scan with equals on each element; every element is cast to BPMObjectID, so the list
     * must hold only that type, and a null element would throw on the equals call.
     */
    public boolean isExpandedObjectiveID(BPMObjectID oid) {
        List allOIDs = getAllExpandedObjectiveIDs();
        if (allOIDs!=null) {
            BPMObjectID currOID = null;
            for (int idx=0; idx<allOIDs.size(); idx++) {
                currOID = (BPMObjectID)allOIDs.get(idx);
                if (currOID.equals(oid))
                    return true;
            }
        }
        return false;
    }

    public int getExpandableObjectiveCount() {
        // A missing or non-Integer value gives 0, which expandObjectiveID compares with the list
        // size.
        Object obj = getObject(ScorecardConstants.EXPANDABLE_OBJECTIVE_COUNT);
        if(obj==null || (!(obj instanceof Integer)))
            obj = new Integer(0);
        return ((Integer)obj).intValue();
    }

    public void setExpandableObjectiveCount(int ct) {
        setObject(ScorecardConstants.EXPANDABLE_OBJECTIVE_COUNT, new Integer(ct));
    }

    public boolean isToggledToExpandAll() {
        // True only when the key is present; setToggledToExpandAll(false) removes it rather than
        // storing a false value.
        if(getObject(ScorecardConstants.TOGGLED_TO_EXPAND_ALL)!=null)
            return true;
        return false;
    }

    public void setToggledToExpandAll(boolean set) {
        if(set)
            setObject(ScorecardConstants.TOGGLED_TO_EXPAND_ALL, ScorecardConstants.YES_STRING);
        else
            removeObject(ScorecardConstants.TOGGLED_TO_EXPAND_ALL);    
    }    
    //
    // EXPAND COLLAPSE TOGGLE (END)
    //

    public List getOutOfAlignmentNames() {
        return (List)getObject(ScorecardConstants.OUT_OF_ALIGNMENT_NAMES);
    }

    public void setOutOfAlignmentNames(List names) {
        setObject(ScorecardConstants.OUT_OF_ALIGNMENT_NAMES, names);
    }

    public void removeOutOfAlignmentNames() {
        removeObject(ScorecardConstants.OUT_OF_ALIGNMENT_NAMES);
    }

    /**
     * Creates and stores the list on first use; later names are appended in place, duplicates
     * included. removeOutOfAlignmentName removes only the first matching entry, so a name added
     * twice needs two removals.
     */
    public void addOutOfAlignmentName(String displayName) {
        List names = getOutOfAlignmentNames();
        if(names!=null) {
            names.add(displayName);
        }
        else {
            names = new ArrayList();
            names.add(displayName);
            setOutOfAlignmentNames(names);
        }
    }

    public void removeOutOfAlignmentName(String displayName) {
        List names = getOutOfAlignmentNames();
        if(names!=null) {
            names.remove(displayName);
        }
    }

    /**
     * True when no list exists or the list is empty. Example: after one name is added and then
     * removed, the empty list is still stored and this returns true.
     */
    public boolean isAllInAlignment() {
        List names = getOutOfAlignmentNames();
        if(names!=null && names.size()>0)
            return false;
        return true;
    }

    public HashMap getSubmitApproverNames() {
        return (HashMap)getObject(ScorecardConstants.SUBMIT_APPROVER_NAMES);
    }

    public void setSubmitApproverNames(HashMap names) {
        setObject(ScorecardConstants.SUBMIT_APPROVER_NAMES, names);
    }

    public void removeSubmitApproverNames() {
        removeObject(ScorecardConstants.SUBMIT_APPROVER_NAMES);
    }

    /**
     * Keyed by login name, so adding the same login again replaces its display name instead of
     * adding a second entry.
     */
    public void addSubmitApproverNames(String loginName, String displayName) {
        HashMap names = getSubmitApproverNames();
        if(names!=null) {
            names.put(loginName, displayName);
        }
        else {
            names = new HashMap();
            names.put(loginName, displayName);
            setSubmitApproverNames(names);
        }
    }

    /**
     * True only when the map exists and has at least one entry; resetForRefresh removes the map,
     * which makes this false.
     */
    public boolean anyToSubmit() {
        HashMap names = getSubmitApproverNames();
        if( names!=null && names.size()>0)
            return true;
        return false;
    }

    public boolean anyToApproveReturn() {
        if(getObject(ScorecardConstants.ANY_TO_APPROVERETURN)!=null)
            return true;
        return false;
    }

    public void setAnyToApproveReturn(boolean set) {
        if(set)
            setObject(ScorecardConstants.ANY_TO_APPROVERETURN, ScorecardConstants.YES_STRING);
        else
            removeObject(ScorecardConstants.ANY_TO_APPROVERETURN);
    }

    public boolean anyToReopen() {
        if(getObject(ScorecardConstants.ANY_TO_REOPEN)!=null)
            return true;
        return false;
    }

    public void setAnyToReopen(boolean set) {
        if(set)
            setObject(ScorecardConstants.ANY_TO_REOPEN, ScorecardConstants.YES_STRING);
        else
            removeObject(ScorecardConstants.ANY_TO_REOPEN);
    }

    public int getCurrentTabIndex() {
        // Defaults to 0, the first tab, when nothing or a non-Integer value is stored.
        Object obj = getObject(ScorecardConstants.CURRENT_TAB_INDEX);
        if(obj==null || (!(obj instanceof Integer)))
            obj = new Integer(0);
        return ((Integer)obj).intValue();
    }

    public void setCurrentTabIndex(int index) {
        setObject(ScorecardConstants.CURRENT_TAB_INDEX, new Integer(index));
    }

    public Object getOwnerDisplayName() {
        return getObject(ScorecardConstants.OWNER_DISPLAY_NAME);
    }

    public void setOwnerDisplayName(Object displayName) {
        setObject(ScorecardConstants.OWNER_DISPLAY_NAME, displayName);
    }

    public void removeOwnerDisplayName() {
        removeObject(ScorecardConstants.OWNER_DISPLAY_NAME);
    }

    public String getEncNamespace() {
        // Cast without a check, so only a String or null may be stored under this key.
        return (String)getObject(ScorecardConstants.ENC_NAMESPACE);
    }

    public void setEncNamespace(String namespace) {
        setObject(ScorecardConstants.ENC_NAMESPACE, namespace);
    }

    public void removeEncNamespace() {
        removeObject(ScorecardConstants.ENC_NAMESPACE);
    }

    public Object getApprovalType() {
        return getObject(ScorecardConstants.APPROVAL_TYPE);
    }

    public void setApprovalType(Object appType) {
        setObject(ScorecardConstants.APPROVAL_TYPE, appType);
    }

    public void removeApprovalType() {
        removeObject(ScorecardConstants.APPROVAL_TYPE);
    }

    public Object getShowFilterPanel() {
        return getObject(ScorecardConstants.SHOW_FILTER_PANEL);
    }

    public void setShowFilterPanel(Object showPanel) {
        setObject(ScorecardConstants.SHOW_FILTER_PANEL, showPanel);
    }

    /**
     * Closing the panel also drops the category and time period recorded while it was open, so
     * both getters for them return null afterwards.
     */
    public void removeShowFilterPanel() {
        removeObject(ScorecardConstants.SHOW_FILTER_PANEL);
        removeCategoryWhileFilterPanelOpen();
        removeTimePeriodWhileFilterPanelOpen();
    }

       /**
        * Kept in a field instead of the map, so neither reset nor any remover clears it; it holds
        * its value until overwritten.
        */
       public void setCaller(String caller){
        _objectiveDetailsCaller = caller; 
    }

    public String getCaller(){
        return _objectiveDetailsCaller;
    }

    public boolean isBidi() {
        // Presence test like the other flags; reset reads this flag and writes it back, so the
        // bidi setting survives a reset.
        if(getObject(ScorecardConstants.IS_BIDI)!=null)
            return true;
        return false;
    }

    public void setBidi(boolean set) {
        if(set)
            setObject(ScorecardConstants.IS_BIDI, ScorecardConstants.YES_STRING);
        else
            removeObject(ScorecardConstants.IS_BIDI);
    }    
    /**
     * Reads the literal key current.owner.oid, the same key and checks as getCurrentOwner, so both
     * return the same value and setCurrentOwnerOID feeds both.
     */
    public BPMObjectID getCurrentOwnerOID() {
        BPMObjectID owner = null;
        Object bpmOwner = this.getObject("current.owner.oid");
        if (bpmOwner!=null && bpmOwner instanceof BPMObjectID)
            return (BPMObjectID) bpmOwner;
        return owner;        
    }

    public void setCurrentOwnerOID(Object currentOID) {
        setObject("current.owner.oid", currentOID);
    }

    public boolean isGroupView() {
        // Unlike the presence-tested flags, this compares the stored value with YES_STRING, so the
        // value must be a String. Since setGroupViewFlag stores only YES_STRING or removes the
        // key, through that setter the result follows the last flag set.
        Object obj = getObject("group_view");
        boolean flag = false;
        if(obj != null)
            if(((String)obj).equals(ScorecardConstants.YES_STRING)) 
                flag = true;
            else
                flag = false;
        return flag;
    }
    
    public void setGroupViewFlag(boolean flag) {
        if(flag)
            setObject("group_view", ScorecardConstants.YES_STRING);
        else
            removeObject("group_view");
    }
    
    public BPMScorecard getCurrentScorecard() {
        BPMScorecard scorecard = null;
        Object bpmScorecard = getObject(ScorecardConstants.CURRENT_BPM_SCORECARD);
        // Returns null when unset or when the Object-typed setter stored something other than a
        // BPMScorecard.
        if (bpmScorecard!=null && bpmScorecard instanceof BPMScorecard)
            scorecard = (BPMScorecard) bpmScorecard;
        return scorecard;        
    }

    public void setCurrentScorecard(Object scorecard) {
        setObject(ScorecardConstants.CURRENT_BPM_SCORECARD, scorecard);
    }
    
    public BPMObjectID getCurrentOwner(){
        BPMObjectID owner = null;
        Object bpmOwner = this.getObject("current.owner.oid");
        if (bpmOwner!=null && bpmOwner instanceof BPMObjectID)
            return (BPMObjectID) bpmOwner;
        return owner;
    }
    
    public String getCurrentScorecardName() {
        String name = null;
        // Any non-null value is cast to String, so setCurrentScorecardName must be given a String
        // or null.
        Object scorecardName = this.getObject("current_scorecard_name");
        if (scorecardName!=null)
            name = (String)scorecardName;
        return name;        
    }

    public void setCurrentScorecardName(Object scorecardName) {
        setObject("current_scorecard_name", scorecardName);
    }
    
    public BPMObject getExpandObject(){
        BPMObject expandObj = null;
        Object obj = this.getObject(ScorecardConstants.EXPAND_OBJECT);
        // Yields null when nothing is stored or the value is not a BPMObject.
        if (obj!=null && obj instanceof BPMObject)
            return (BPMObject) obj;
        return expandObj;        
    }
    
    public void setExpandObject(Object bpmObject){
        setObject(ScorecardConstants.EXPAND_OBJECT, bpmObject);
    }    
    
    /**
     * Scans the string ID list with equals; each element is cast to String, so the list must hold
     * only strings.
     */
    public boolean isExpandedObject(String bpmOid) {
        List allOIDs = getAllExpandedObjects();
        if (allOIDs!=null) {
            String currOID = null;
            for (int idx=0; idx<allOIDs.size(); idx++) {
                currOID = (String)allOIDs.get(idx);
                if (currOID.equals(bpmOid))
                    return true;
            }
        }
        return false;
    }
    
    public List getAllExpandedObjects() {
        return (List)getObject(ScorecardConstants.ALL_EXPANDED_OBJECTS);
    }
    
    /**
     * Kept apart from the objective-ID list: entries are strings, and expanding or collapsing here
     * never changes the toggle flag or reads the expandable count. The isExpandedObject check
     * keeps each ID at most once.
     */
    public void expandObject(String bpmOID) {
        if (!isExpandedObject(bpmOID)) {
            List allOIDs = getAllExpandedObjects();
            if (allOIDs!=null)
                allOIDs.add(bpmOID);
            else {
                allOIDs = new ArrayList();
                allOIDs.add(bpmOID);
                setAllExpandedObjects(allOIDs);
            }
        }
    }
    
    public void collapseObject(String bpmOID) {
        // Once the last ID is removed the empty list stays stored; removeAllExpandedObjects drops
        // the entry itself.
        if (isExpandedObject(bpmOID)) {
            List allOIDs = getAllExpandedObjects();
            if (allOIDs!=null) {
                allOIDs.remove(bpmOID);
            }
        }
    }

    public void setAllExpandedObjects(List objIDs) {
        setObject(ScorecardConstants.ALL_EXPANDED_OBJECTS, objIDs);
    }
    
    public String getSelectedCategoryOidString() {
        String selCategoryOid = null;
        // Falls back to ScorecardConstants.ALL when nothing is selected, so callers never see
        // null; removeSelectedCategoryOidString therefore brings back that default.
        Object obj = getObject(ScorecardConstants.SELECTED_CATEGORY_OID);
        if (obj!=null)
            selCategoryOid = (String)obj;
        else
            selCategoryOid = ScorecardConstants.ALL;
        return selCategoryOid;
    }

    public void setSelectedCategoryOidString(Object oid) {
        setObject(ScorecardConstants.SELECTED_CATEGORY_OID, oid);
    }
    
    public String getCategoryWhileFilterPanelOpen() {
       String selCategoryOid = null;
       // Unlike the selected category, this has no default and returns null when unset;
       // removeShowFilterPanel clears it.
       Object obj = getObject(ScorecardConstants.CATEGORY_WHILE_FILTER_PANEL_OPEN);
       if (obj!=null)
           selCategoryOid = (String)obj;
       return selCategoryOid;
   }

   public void setCategoryWhileFilterPanelOpen(Object oid) {
       setObject(ScorecardConstants.CATEGORY_WHILE_FILTER_PANEL_OPEN, oid);
   }
   
   public void removeCategoryWhileFilterPanelOpen() {
       removeObject(ScorecardConstants.CATEGORY_WHILE_FILTER_PANEL_OPEN);
   }

   public String getTimePeriodWhileFilterPanelOpen() {
       String selTimePeriod = null;
       Object obj = getObject(ScorecardConstants.TIME_PERIOD_WHILE_FILTER_PANEL_OPEN);
       if (obj!=null)
           selTimePeriod = (String)obj;
       return selTimePeriod;
   }

   public void setTimePeriodWhileFilterPanelOpen(Object obj) {
       setObject(ScorecardConstants.TIME_PERIOD_WHILE_FILTER_PANEL_OPEN, obj);
   }
   
   public void removeTimePeriodWhileFilterPanelOpen() {
       removeObject(ScorecardConstants.TIME_PERIOD_WHILE_FILTER_PANEL_OPEN);
   }

   public void removeSelectedCategoryOidString() {
       removeObject(ScorecardConstants.SELECTED_CATEGORY_OID);
   }

    public String getSelectedTimePeriod() {
        String timePeriod = null;
        // Falls back to TIME_PERIOD_THIS_YEAR when nothing is stored, so the view always has a
        // time period.
        Object obj = getObject(ScorecardConstants.SELECTED_TIME_PERIOD);
        if (obj!=null)
            timePeriod = (String)obj;
        else
            timePeriod = ScorecardConstants.TIME_PERIOD_THIS_YEAR;
        return timePeriod;
    }

    public void setSelectedTimePeriod(Object obj) {
        setObject(ScorecardConstants.SELECTED_TIME_PERIOD, obj);
    }
    
    public void setTargetObject(Object target) {
        setObject(ScorecardConstants.TARGET_OBJECT, target);
    }
    
    public String getTargetObject() {
        String target = null;
        // Returns null when unset; any stored value is cast to String.
        Object obj = getObject(ScorecardConstants.TARGET_OBJECT);
        if (obj!=null)
            target = (String)obj;
        return target;
    } 
    
    public void removeAllExpandedObjects(){
         removeObject(ScorecardConstants.ALL_EXPANDED_OBJECTS);        
    }
    
    public boolean hasExpandableObject() {
        // Stored as a Boolean, not by presence, so setHasExpandableObject(false) keeps the key
        // with a false value; a missing or non-Boolean value reads as false.
        Object obj = getObject(ScorecardConstants.HAS_EXPANDABLE_OBJECT);
        if(obj == null || (!(obj instanceof Boolean)))
            obj = new Boolean(false);
        return ((Boolean)obj).booleanValue();
    }
    
    public void setHasExpandableObject(boolean flag){
        setObject(ScorecardConstants.HAS_EXPANDABLE_OBJECT, new Boolean(flag));
    }
    
    public String getHighlightedObject() {
        // Returns an empty string rather than null when nothing is highlighted, so callers can use
        // String methods on the result directly.
        String oid = "";
        Object obj = this.getObject(ScorecardConstants.HIGHLIGHTED_OBJECT);
        if (obj!=null)
            oid = (String)obj;
        return oid;
    }
    
    public void setHighlightedObject(Object oid) {
        setObject(ScorecardConstants.HIGHLIGHTED_OBJECT, oid);
    } 
    
    public boolean isScorecardOwner(){
        boolean flag = false;
        // Compares the stored value with YES_STRING; the setter stores only that value or removes
        // the key, so the result follows the last flag set.
        Object obj = this.getObject(ScorecardConstants.SCORECARD_OWNER_FLAG);
        if(obj != null)
            flag = ((String)obj).equals(ScorecardConstants.YES_STRING) ? true : false;
        return flag;
    }
    
    public void setScorecardOwnerFlag(boolean flag){
        if(flag)
            setObject(ScorecardConstants.SCORECARD_OWNER_FLAG, ScorecardConstants.YES_STRING);
        else
            removeObject(ScorecardConstants.SCORECARD_OWNER_FLAG);
    }  
    
    /**
     * Creates and stores a manager on the first call, so every later call in the session returns
     * the same instance. The stored value is cast without a check, so only a manager may be stored
     * under this key.
     */
    public ScorecardCommentIndicatorCacheManager getScorecardCommentIndicatorCacheManager(){
        ScorecardCommentIndicatorCacheManager manager = null;
        Object obj = this.getObject(ScorecardConstants.SCORECARD_COMMENT_INDICATOR_MANAGER);
        if(obj != null)
            manager = (ScorecardCommentIndicatorCacheManager) obj;
        else {
            manager = new ScorecardCommentIndicatorCacheManager();
            setScorecardCommentIndicatorCacheManager(manager);
        }
        return manager;
    }
    
    public void setScorecardCommentIndicatorCacheManager(Object objOfManager){
        setObject(ScorecardConstants.SCORECARD_COMMENT_INDICATOR_MANAGER, objOfManager);
    }
    
    /**
     * On the first call this builds a proxy and sets its endpoint from
     * BaseURLUtil.getAnnotationWebService, storing it only if that succeeds. If the lookup throws,
     * the stack trace is printed and the unstored proxy, whose endpoint may be unset, is still
     * returned, so the next call tries again.
     */
    public AnnotationDataDOCPortTypeProxy getAnnotationProxy (PortletRequest request){
        AnnotationDataDOCPortTypeProxy proxy = null;
         Object obj = getObject(ScorecardConstants.ANNOTATION_PROXY);
        if(obj != null)
            proxy = (AnnotationDataDOCPortTypeProxy) obj;
        else {
            proxy = new AnnotationDataDOCPortTypeProxy();
            try {
                proxy.setEndpoint(BaseURLUtil.getAnnotationWebService(request));
                setAnnotationProxy(proxy);
            } catch (Exception e){
                e.printStackTrace();            
            }
        }
        return proxy;    
    }
    
    public void setAnnotationProxy(Object objOfProxy){
        setObject(ScorecardConstants.ANNOTATION_PROXY, objOfProxy);
    }
    
    /**
     * Creates and stores an empty map when none is held, so this never returns null and callers
     * can add to the result in place.
     */
    public HashMap getChildrenList(){
        HashMap childrenList = null;
        if(getObject(ScorecardConstants.CHILDREN_LIST)!= null)
            childrenList = (HashMap) getObject(ScorecardConstants.CHILDREN_LIST);
        else {
            childrenList = new HashMap();
            setChildrenList(childrenList);
        }
        return childrenList;
    }
    
    public void setChildrenList(HashMap childrenList){
        setObject(ScorecardConstants.CHILDREN_LIST, childrenList);
    }
    
    public boolean hasAddChildPermission() {
        // Uses a literal key and a Boolean value; a missing or non-Boolean value reads as false.
        Object obj = getObject("hasAddChildPermission");
        if(obj == null || (!(obj instanceof Boolean)))
            obj = new Boolean(false);
        return ((Boolean)obj).booleanValue();
    }
    
    public void setHasAddChildPermission(boolean flag) {
        setObject("hasAddChildPermission", new Boolean(flag));
    }
    
    public boolean scorecardRefreshEnabled() {
        // Defaults to false, so refresh stays off until setScorecardRefreshEnabled(true) is
        // called; reset clears the entry and so turns it off again.
        Object obj = getObject("SCORECARD_REFRESH_ENABLED");
        if(obj == null || (!(obj instanceof Boolean)))
            obj = new Boolean(false);
        return ((Boolean)obj).booleanValue();
    }

    public void setScorecardRefreshEnabled(boolean flag) {
        setObject("SCORECARD_REFRESH_ENABLED", new Boolean(flag));
    }
    
    public boolean executionRefreshEnabled() {
        // Kept apart from the scorecard refresh flag; the same Boolean pattern defaults to false,
        // and reset clears it.
        Object obj = getObject("EXECUTION_REFRESH_ENABLED");
        if(obj == null || (!(obj instanceof Boolean)))
            obj = new Boolean(false);
        return ((Boolean)obj).booleanValue();
    }

    public void setExecutionRefreshEnabled(boolean flag) {
        setObject("EXECUTION_REFRESH_ENABLED", new Boolean(flag));
    }
}
