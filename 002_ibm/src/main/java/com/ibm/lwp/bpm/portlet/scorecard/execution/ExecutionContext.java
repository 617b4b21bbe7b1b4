/*
 * Keeps one portlet session's editing state for a scorecard execution in a single HashMap keyed by
 * fixed strings, plus a second map of named dates. getContext returns the instance stored in the
 * session under "executionContext", creating and storing one when it is missing or of another
 * type, so all requests in that session share the same state. Each typed getter reads its key
 * through getObject and substitutes a default when the value is missing or of the wrong type. Most
 * defaults are not written back, but some collection getters store theirs, so changes to the
 * returned collection persist. reset and clear empty only the keyed map and leave the dates.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.objects.BPMWebResource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Serializable lets the context travel with a serialized portlet session; both maps are written
 * along with it, so every value stored in them must be serializable too.
 */
public class ExecutionContext implements Serializable {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Backing store for nearly all state. Keys are the string literals hard-coded in each accessor
     * pair, so getter and setter must spell a key identically, and two accessors sharing a literal
     * would read and overwrite each other's value. Values are of mixed types, which is why each
     * getter checks the type before casting.
     */
    private HashMap _allSessionObjects = new HashMap();

    /**
     * Name-to-calendar map used only by getDate and setDate; reset and clear never touch it, so
     * dates survive a reset of the keyed state.
     */
    private HashMap _dateList = new HashMap();

    /**
     * A new context has no keys set, so every getter returns its default until a setter runs.
     */
    public ExecutionContext() {
        _allSessionObjects = new HashMap();
    }

    /**
     * Resolves the request's portlet session and delegates, so request-based and session-based
     * callers get the same instance.
     */
    static public ExecutionContext getContext(PortletRequest request) {
        return getContext(request.getPortletSession());
    }

    static public ExecutionContext getContext(PortletSession session) {
        // The whole context is one session attribute; the accessors then work on this object
        // rather than on separate session attributes.
        Object object = session.getAttribute("executionContext");
        // A missing attribute, or one holding another class, leads to a fresh empty context being
        // stored under the name, replacing whatever value was there.
        if (object == null || !(object instanceof ExecutionContext)) {
            object = new ExecutionContext();
            session.setAttribute("executionContext", object);
        }
        // The cast cannot fail: the branch above ensures object is an ExecutionContext at this
        // point.
        return (ExecutionContext) object;
    }

    /**
     * Recreates the map if the field is null so a lookup does not throw; keys never set, or set to
     * null, return null, which the typed getters turn into their defaults.
     */
    public Object getObject(Object pObject) {
        if (_allSessionObjects == null) {
            _allSessionObjects = new HashMap();
        }
        return _allSessionObjects.get(pObject);
    }

    /**
     * pOldObject is used as the key and pNewObject as the value; putting an existing key again
     * replaces the earlier value. Storing null keeps the key, and typed getters then fall back to
     * their defaults.
     */
    public void setObject(Object pOldObject, Object pNewObject) {
        if (_allSessionObjects == null) {
            _allSessionObjects = new HashMap();
        }
        _allSessionObjects.put(pOldObject, pNewObject);
    }

    /**
     * After removal the key's getter returns its default again; a null map or an absent key leaves
     * the state unchanged.
     */
    public void removeObject(Object pObject) {
        if (_allSessionObjects != null) {
            if (_allSessionObjects.containsKey(pObject))
                _allSessionObjects.remove(pObject);
        }
    }

    /**
     * Swaps in a new empty map, dropping every keyed value at once; _dateList is kept.
     */
    public void reset() {
    	_allSessionObjects = new HashMap();
    }
    /**
     * Empties the same map in place rather than replacing it; this relies on the field being
     * non-null, and like reset it leaves _dateList alone.
     */
    public void clear() {
        _allSessionObjects.clear();
    }

    /**
     * Falls back to the basic-settings tab constant when no tab was recorded or the stored value
     * is not an Integer, so a fresh context reports that tab.
     */
    public int getCurrentTabKey() {
        Object object = getObject("current.tab.key");
        if (object == null || !(object instanceof Integer))
            object = new Integer(ExecutionConstant.NOTEBOOK_BASIC_SETTINGS_TAB_KEY);
        return ((Integer) object).intValue();
    }

    /**
     * Boxes the int so the Integer check in getCurrentTabKey accepts it.
     */
    public void setCurrentTabKey(int pTabKey) {
        setObject("current.tab.key", new Integer(pTabKey));
    }

    /**
     * Uses the same fallback as the current tab, so before either setter runs both tab keys read
     * the same value.
     */
    public int getPreviousTabKey() {
        Object object = getObject("previous.tab.key");
        if (object == null || !(object instanceof Integer))
            object = new Integer(ExecutionConstant.NOTEBOOK_BASIC_SETTINGS_TAB_KEY);
        return ((Integer) object).intValue();
    }

    /**
     * Stored under its own key; setting the previous tab leaves the current tab untouched, so
     * callers update both when switching tabs.
     */
    public void setPreviousTabKey(int pTabKey) {
        setObject("previous.tab.key", new Integer(pTabKey));
    }

    /**
     * Boolean flags read false until set; a value of another type under the key, such as the
     * String "true" put through setObject, also reads false.
     */
    public boolean isReadMode() {
        Object object = getObject("read.mode");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    /**
     * Boxes the flag so isReadMode's Boolean check passes.
     */
    public void setReadMode(boolean pMode) {
        setObject("read.mode", new Boolean(pMode));
    }

    /**
     * Returns an empty string instead of null when unset, so callers can compare or concatenate it
     * without a null check.
     */
    public String getCancelURLAction() {
        Object object = getObject("cancel.url.action");
        if (object == null || !(object instanceof String))
            object = new String("");
        return (String) object;
    }

    /**
     * A null argument is stored as is, and the getter then reports the empty-string default.
     */
    public void setCancelURLAction(String pCancelURLAction) {
        setObject("cancel.url.action", pCancelURLAction);
    }

    /**
     * Same empty-string fallback as the cancel action; the two are kept under separate keys.
     */
    public String getFormAction() {
        Object object = getObject("form.action");
        if (object == null || !(object instanceof String))
            object = new String("");
        return (String) object;
    }

    public void setFormAction(String pFormAction) {
        setObject("form.action", pFormAction);
    }

    /**
     * new String() gives the same empty default that "" gives in the other string getters.
     */
    public String getExecutionAction() {
        Object object = getObject("execution.action");
        if (object == null || !(object instanceof String))
            object = new String();
        return (String) object;
    }

    public void setExecutionAction(String pObject) {
        setObject("execution.action", pObject);
    }

    /**
     * Untyped slot with no default: returns null when unset, so callers must null-check and cast
     * the result themselves.
     */
    public Object getCurrentExecution() {
        return getObject("current.execution");
    }

    public void setCurrentExecution(Object pObject) {
        setObject("current.execution", pObject);
    }

    /**
     * Kept under its own key, independent of the current execution; setting one never changes the
     * other.
     */
    public Object getPreviousExecution() {
        return getObject("previous.execution");
    }

    public void setPreviousExecution(Object pObject) {
        setObject("previous.execution", pObject);
    }

    /**
     * Reads the separate date map; an unknown name gives null, and a value stored under the name
     * is returned as the same calendar object.
     */
    public GregorianCalendar getDate(String pDateName) {
        return (GregorianCalendar) _dateList.get(pDateName);
    }

    /**
     * Reusing a name replaces the earlier calendar; the map holds the caller's object, so later
     * changes made to it show up through getDate.
     */
    public void setDate(String pDateName, GregorianCalendar pDate) {
        _dateList.put(pDateName, pDate);
    }

    /**
     * Reads false until setValidationMode(true) has stored a Boolean under validation.mode.
     */
    public boolean isValidationMode() {
        Object object = getObject("validation.mode");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setValidationMode(boolean pMode) {
        setObject("validation.mode", new Boolean(pMode));
    }

    /**
     * The modified flag has no link to other setters: calling any setter here does not set it, so
     * callers must raise it themselves.
     */
    public boolean isModified() {
        Object object = getObject("modified");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setModified(boolean pModified) {
        setObject("modified", new Boolean(pModified));
    }

    /**
     * Reads false until setDeleted(true) runs; removeObject("deleted") or reset returns it to
     * false.
     */
    public boolean isDeleted() {
        Object object = getObject("deleted");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setDeleted(boolean pDeleted) {
        setObject("deleted", new Boolean(pDeleted));
    }

    /**
     * Reads false until setValidUserFalg(true) has stored a Boolean under is_valid_user.
     */
    public boolean getValidUserFalg() {
        Object object = getObject("is_valid_user");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setValidUserFalg(boolean pIsValidUser) {
        setObject("is_valid_user", new Boolean(pIsValidUser));
    }

    /**
     * The three linkage strings below share the empty-string default and are stored under separate
     * keys.
     */
    public String getLinkageType() {
        Object object = getObject("linkage.type");
        if (object == null || !(object instanceof String))
            object = new String("");
        return (String) object;
    }

    public void setLinkageType(String pLinkageType) {
        setObject("linkage.type", pLinkageType);
    }

    public String getLinkageDirection() {
        Object object = getObject("linkage.direction");
        if (object == null || !(object instanceof String))
            object = new String("");
        return (String) object;
    }

    public void setLinkageDirection(String pLinkageDirection) {
        setObject("linkage.direction", pLinkageDirection);
    }

    public String getLinkageAction() {
        Object object = getObject("linkage.action");
        if (object == null || !(object instanceof String))
            object = new String("");
        return (String) object;
    }

    public void setLinkageAction(String pLinkageAction) {
        setObject("linkage.action", pLinkageAction);
    }

    /**
     * Unlike the other string getters, the fallback is "hide_search" rather than empty, so a fresh
     * context reports that value until setSearchAction runs.
     */
    public String getSearchAction() {
        Object object = getObject("search_action");
        if (object == null || !(object instanceof String))
            object = new String("hide_search");
        return (String) object;
    }

    public void setSearchAction(String pSearchAction) {
        setObject("search_action", pSearchAction);
    }

    /**
     * Separate from isLinkageReload and isNewLinkage; each flag has its own key and all read false
     * when unset.
     */
    public boolean getLinkageFlag() {
        Object object = getObject("linkage.flag");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setLinkageFlag(boolean pFlag) {
        setObject("linkage.flag", new Boolean(pFlag));
    }

    /**
     * The key uses underscores (history_flag) while the history reload flag uses dots
     * (reload.history); they are distinct entries.
     */
    public boolean getHistoryFlag() {
        Object object = getObject("history_flag");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setHistoryFlag(boolean pFlag) {
        setObject("history_flag", new Boolean(pFlag));
    }

    /**
     * Key is created_actual_value; it is independent of actual_value_flag and has.actual.value,
     * each read by its own getter.
     */
    public boolean getCreateActualValue() {
        Object object = getObject("created_actual_value");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setCreateActualValue(boolean pFlag) {
        setObject("created_actual_value", new Boolean(pFlag));
    }

    /**
     * Reads false until setActualValueFlag stores a Boolean under actual_value_flag.
     */
    public boolean getActualValueFlag() {
        Object object = getObject("actual_value_flag");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setActualValueFlag(boolean pFlag) {
        setObject("actual_value_flag", new Boolean(pFlag));
    }

    /**
     * The fallback list is created fresh and not stored: items added to it are lost, since the
     * next call builds another empty list unless setActualValues was called with it.
     */
    public ArrayList getActualValues() {
        Object object = getObject("actual_values");
        if (object == null || !(object instanceof ArrayList))
            object = new ArrayList();
        return (ArrayList) object;
    }

    public void setActualValues(ArrayList pValues) {
        setObject("actual_values", pValues);
    }

    /**
     * Reload flags read false when unset, so no reload is reported until a setter raises the flag;
     * callers reset it by calling the setter with false.
     */
    public boolean isLinkageReload() {
        Object object = getObject("reload.linkage");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setLinkageReload(boolean pReload) {
        setObject("reload.linkage", new Boolean(pReload));
    }

    public boolean isLinkageTableModelReload() {
        Object object = getObject("reload.linkage.tablemodel");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setLinkageTableModelReload(boolean pReload) {
        setObject("reload.linkage.tablemodel", new Boolean(pReload));
    }

    public boolean isHistoryReload() {
        Object object = getObject("reload.history");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setHistoryReload(boolean pReload) {
        setObject("reload.history", new Boolean(pReload));
    }

    /**
     * Empty-string fallback, not stored, for an unset or non-String linkage state.
     */
    public String getLinkageState() {
        Object object = getObject("linkage.state");
        if (object == null || !(object instanceof String))
            object = new String("");
        return (String) object;
    }

    public void setLinkageState(String pLinkageState) {
        setObject("linkage.state", pLinkageState);
    }

    /**
     * Unlike getActualValues, a missing list is created and stored, so adding to the returned list
     * changes the context and the next call returns that same list.
     */
    public ArrayList getLinkages() {
        Object object = getObject("links");
        if (object == null || !(object instanceof ArrayList)) {
            object = new ArrayList();
            setObject("links", object);
        }
        return (ArrayList) object;
    }

    public void setLinkages(ArrayList pLinks) {
        setObject("links", pLinks);
    }

    /**
     * Defaults to 0 with no range check against getLinkages, so with an empty list the default is
     * not a valid position; callers check the size before indexing.
     */
    public int getCurrentLinkageIndex() {
        Object object = getObject("current.linkage.index");
        if (object == null || !(object instanceof Integer))
            object = new Integer(0);
        return ((Integer) object).intValue();
    }

    /**
     * Any int is accepted, including negative values, and stored as an Integer.
     */
    public void setCurrentLinkageIndex(int pIndex) {
        setObject("current.linkage.index", new Integer(pIndex));
    }

    /**
     * Reads false until setNewLinkage(true) runs.
     */
    public boolean isNewLinkage() {
        Object object = getObject("new.linkage");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setNewLinkage(boolean pFlag) {
        setObject("new.linkage", new Boolean(pFlag));
    }

    /**
     * Reads false until setTargetLoaded(true) stores a Boolean under target.loaded.
     */
    public boolean isTargetLoaded() {
        Object object = getObject("target.loaded");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return (((Boolean) object).booleanValue());
    }

    public void setTargetLoaded(boolean pFlag) {
        setObject("target.loaded", new Boolean(pFlag));
    }

    public String getUserData() {
        Object object = getObject("user.data");
        if (object == null || !(object instanceof String))
            object = new String("");
        return ((String) object);
    }

    public void setUserData(String pUserData) {
        setObject("user.data", pUserData);
    }

    /**
     * Empty-string default when no rollup type is stored or the value is not a String.
     */
    public String getRollupType() {
        Object object = getObject("rollup_type");
        if (object == null || !(object instanceof String))
            object = new String("");
        return ((String) object);
    }

    public void setRollupType(String pRollupType) {
        setObject("rollup_type", pRollupType);
    }

    /**
     * Reads false until setReloadExecution(true); it shares no key with the linkage or history
     * reload flags.
     */
    public boolean isReloadExecution() {
        Object object = getObject("reload.execution");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setReloadExecution(boolean pReload) {
        setObject("reload.execution", new Boolean(pReload));
    }

    /**
     * The value is stored under scorecard.id; an unset id reads as an empty string, not null.
     */
    public String getScorecardOID() {
        Object object = getObject("scorecard.id");
        if (object == null || !(object instanceof String))
            object = new String("");
        return (String) object;
    }

    public void setScorecardOID(String pId) {
        setObject("scorecard.id", pId);
    }

    /**
     * Empty-string default when no metric type is stored.
     */
    public String getMetricType() {
        Object object = getObject("metric.type");
        if (object == null || !(object instanceof String))
            object = new String("");
        return (String) object;
    }

    public void setMetricType(String pMetricType) {
        setObject("metric.type", pMetricType);
    }

    /**
     * An unset or mistyped value yields a new BaseExecution that is not stored; changes made to it
     * are lost unless it is passed to setExecution.
     */
    public BaseExecution getExecution() {
        Object object = getObject("base");
        if (object == null || !(object instanceof BaseExecution))
            object = new BaseExecution();
        return (BaseExecution) object;
    }

    public void setExecution(BaseExecution pBase) {
        setObject("base", pBase);
    }

    /**
     * Reads 0 when no execution type was set or the value is not an Integer.
     */
    public int getExecutionType() {
        Object object = getObject("type");
        if (object == null || !(object instanceof Integer))
            object = new Integer(0);
        return ((Integer) object).intValue();
    }

    public void setExecutionType(int pType) {
        setObject("type", new Integer(pType));
    }

    /**
     * Reads false until setCategoryChooserInvoked(true) runs.
     */
    public boolean getCategoryChooserInvoked() {
        Object object = getObject("categoryChooserInvoked");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    public void setCategoryChooserInvoked(boolean pFlag) {
        setObject("categoryChooserInvoked", new Boolean(pFlag));
    }

    /**
     * The selection is kept as one String; an unset value reads as empty.
     */
    public String getSelectedCategories() {
        Object object = getObject("selectedCategories");
        if (object == null || !(object instanceof String))
            object = new String("");
        return (String) object;
    }

    public void setSelectedCategories(String pCategories) {
        setObject("selectedCategories", pCategories);
    }

    /**
     * Reads 0 when unset, so a fresh context reports no input parameters.
     */
    public int getNumberOfExternalDataSourceInputParameters() {
        Object object = getObject("number.of.external.data.source.input.parameters");
        if (object == null || !(object instanceof Integer))
            object = new Integer(0);
        return ((Integer) object).intValue();
    }

    public void setNumberOfExternalDataSourceInputParameters(int pNum) {
        setObject("number.of.external.data.source.input.parameters", new Integer(pNum));
    }

    /**
     * This and the other disable and hide flags below each read false until their setter stores a
     * Boolean under their own key.
     */
    public boolean isManualTypeDisable() {
        Object object = getObject("disable.manual.type");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);

        return ((Boolean) object).booleanValue();
    }

    public void setManualTypeDisable(boolean pDisable) {
        setObject("disable.manual.type", new Boolean(pDisable));
    }

    public boolean isAggregationTypeDisable() {
        Object object = getObject("disable.aggregation.type");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);

        return ((Boolean) object).booleanValue();
    }

    public void setAggregationTypeDisable(boolean pDisable) {
        setObject("disable.aggregation.type", new Boolean(pDisable));
    }

    public boolean isRollupListDisable() {
        Object object = getObject("disable.rollup.list");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);

        return ((Boolean) object).booleanValue();
    }

    public void setRollupListDisable(boolean pDisable) {
        setObject("disable.rollup.list", new Boolean(pDisable));
    }

    public boolean isExternalTypeDisable() {
        Object object = getObject("disable.external.type");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);

        return ((Boolean) object).booleanValue();
    }

    public void setExternalTypeDisable(boolean pDisable) {
        setObject("disable.external.type", new Boolean(pDisable));
    }

    public boolean isDataSourceListDisable() {
        Object object = getObject("disable.data.source.list");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);

        return ((Boolean) object).booleanValue();
    }

    public void setDataSourceListDisable(boolean pDisable) {
        setObject("disable.data.source.list", new Boolean(pDisable));
    }

    /**
     * The hide flag is stored apart from the disable flag for the same list, so each can be set
     * independently.
     */
    public boolean isDataSourceListInvisible() {
        Object object = getObject("hide.data.source.list");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);

        return ((Boolean) object).booleanValue();
    }

    public void setDataSourceListInvisible(boolean pInvisible) {
        setObject("hide.data.source.list", new Boolean(pInvisible));
    }

    public boolean isInputParameterDisable() {
        Object object = getObject("disable.input.parameter");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);

        return ((Boolean) object).booleanValue();
    }

    public void setInputParameterDisable(boolean pDisable) {
        setObject("disable.input.parameter", new Boolean(pDisable));
    }

    public boolean isInputParameterInvisible() {
        Object object = getObject("hide.input.parameter");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);

        return ((Boolean) object).booleanValue();
    }

    public void setInputParameterInvisible(boolean pInvisible) {
        setObject("hide.input.parameter", new Boolean(pInvisible));
    }

    /**
     * Accepts any List implementation, unlike the ArrayList-typed getters; the fallback ArrayList
     * is not stored.
     */
    public List getInstanceInputs() {
        Object object = getObject("instance.inputs");
        if (object == null || !(object instanceof List))
            object = new ArrayList();
        return (List) object;
    }

    public void setInstanceInputs(List pInstanceInputs) {
        setObject("instance.inputs", pInstanceInputs);
    }

    /**
     * Returns null rather than a default object when no credentials are stored or the value is not
     * a BasicAuth, so callers must handle absence.
     */
    public BasicAuth getHttpBasicAuth() {
        Object object = getObject("http.basic.auth");
        if (object != null && object instanceof BasicAuth) {
            return (BasicAuth) object;
        }
        return null;
    }

    public void setHttpBasicAuth(BasicAuth pAuth) {
        setObject("http.basic.auth", pAuth);
    }

    /**
     * Kept under a separate key from the HTTP credentials, so each can be set or cleared alone.
     */
    public BasicAuth getWsBasicAuth() {
        Object object = getObject("ws.basic.auth");
        if (object != null && object instanceof BasicAuth)
            return (BasicAuth) object;
        return null;
    }

    public void setWsBasicAuth(BasicAuth pAuth) {
        setObject("ws.basic.auth", pAuth);
    }

    /**
     * Reads 0.0 when unset; a stored Integer or Float also reads 0.0 because only Double passes
     * the check, so the value must be written through the double setter.
     */
    public double getAvailableTargetForAllocation() {
        Object object = getObject("available.target.for.allocation");
        if (object == null || !(object instanceof Double))
            object = new Double(0.00);
        return ((Double) object).doubleValue();
    }

    public void setAvailableTargetForAllocation(double pAvailableTarget) {
        setObject("available.target.for.allocation", new Double(pAvailableTarget));
    }

    /**
     * Same Double-only check and 0.0 fallback as the available target.
     */
    public double getLastTargetValue() {
        Object object = getObject("last.target.value");
        if (object == null || !(object instanceof Double))
            object = new Double(0.00);
        return ((Double) object).doubleValue();
    }

    public void setLastTargetValue(double pLastTargetValue) {
        setObject("last.target.value", new Double(pLastTargetValue));
    }

    /**
     * Reads 0 when no value type is stored; separate from getExecutionType under the key type.
     */
    public int getExecutionValueType() {
        Object object = getObject("execution.value.type");
        if (object == null || !(object instanceof Integer))
            object = new Integer(0);
        return ((Integer) object).intValue();
    }

    public void setExecutionValueType(int pType) {
        setObject("execution.value.type", new Integer(pType));
    }

    /**
     * The mechanism for maintaining the BPM web resource associated with this Execution.
     */
    public BPMWebResource getWebResource() {
        // The setter accepts any Object, but only a BPMWebResource is returned here; storing
        // anything else makes this read null.
        Object object = getObject("web.resource");
        if (object != null && object instanceof BPMWebResource)
            return (BPMWebResource) object;
        return null;
    }

    public void setWebResource(Object pBPMWebResource) {
        setObject("web.resource", pBPMWebResource);
    }

    /**
     * The fallback list is not stored, so appending to it does not change the context; pass it
     * back through setAlignmentExecutionNames to keep it.
     */
    public ArrayList getAlignmentExecutionNames() {
        Object object = getObject("alignment.execution.name");
        if (object != null && object instanceof ArrayList)
            return (ArrayList) object;
        return new ArrayList();
    }

    public void setAlignmentExecutionNames(ArrayList pAlignmentNames) {
        setObject("alignment.execution.name", pAlignmentNames);
    }

    /**
     * Fresh, unstored ArrayList when no users are set.
     */
    public ArrayList getUsers() {
        Object object = getObject("users");
        if (object == null || !(object instanceof ArrayList))
            object = new ArrayList();
        return (ArrayList) object;
    }

    public void setUsers(ArrayList pUsers) {
        setObject("users", pUsers);
    }

    /**
     * Returns a new, unstored HashSet when nothing is set; to keep selections, pass the set back
     * through setSelectedUsers.
     */
    public HashSet getSelectedUsers() {
        Object object = getObject("selected.users");
        if (object == null || !(object instanceof HashSet))
            object = new HashSet();
        return (HashSet) object;
    }

    public void setSelectedUsers(HashSet pSelectedUsers) {
        setObject("selected.users", pSelectedUsers);
    }

    /**
     * There is no type check here: any non-null value under the key is cast directly, so only
     * setTargetScheduleObject should write this key.
     */
    public TargetScheduleObject getTargetScheduleObject() {
        Object object = getObject("target.schedule.object");
        if (object != null)
            return (TargetScheduleObject) object;
        return null;
    }

    public void setTargetScheduleObject(TargetScheduleObject pTargetScheduleObject) {
        setObject("target.schedule.object", pTargetScheduleObject);
    }

    /**
     * Fresh, unstored list when no owner names are set; the key is alignment.owner.name, separate
     * from the execution names.
     */
    public ArrayList getAlignmentOwnerNames() {
        Object object = getObject("alignment.owner.name");
        if (object == null || !(object instanceof ArrayList))
            object = new ArrayList();
        return (ArrayList) object;
    }

    public void setAlignmentOwnerNames(ArrayList pUsers) {
        setObject("alignment.owner.name", pUsers);
    }

    /**
     * Reads false until setPushExecutionInit(true) runs.
     */
    public boolean isPushExecutionInit() {
        Object object = getObject("push.execution.init.flag");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return (((Boolean) object).booleanValue());
    }

    public void setPushExecutionInit(boolean pFlag) {
        setObject("push.execution.init.flag", new Boolean(pFlag));
    }

    /**
     * Key uses an underscore (execution_name), unlike the dotted execution.description.
     */
    public String getExecutionName() {
        Object object = getObject("execution_name");
        if (object == null || !(object instanceof String))
            object = new String("");
        return ((String) object);
    }

    public void setExecutionName(String pExecutionName) {
        setObject("execution_name", pExecutionName);
    }

    public String getExecutionDescription() {
        Object object = getObject("execution.description");
        if (object == null || !(object instanceof String))
            object = new String("");
        return ((String) object);
    }

    public void setExecutionDescription(String pExecutionDescription) {
        setObject("execution.description", pExecutionDescription);
    }

    /**
     * Empty-string fallback for an unset data source.
     */
    public String getDataSource() {
        Object object = getObject("data_source");
        if (object == null || !(object instanceof String))
            object = new String("");
        return ((String) object);
    }

    public void setDataSource(String pDataSource) {
        setObject("data_source", pDataSource);
    }

    /**
     * Empty-string fallback when no caller has been recorded.
     */
    public String getCaller() {
        Object object = getObject("caller");
        if (object == null || !(object instanceof String))
            object = new String("");
        return ((String) object);
    }

    public void setCaller(String pCaller) {
        setObject("caller", pCaller);
    }

    /**
     * As with the schedule object, any non-null value is cast without a type check, so only
     * setTargetScheduleProcessor should write this key.
     */
    public TargetScheduleProcessor getTargetScheduleProcessor() {
        Object object = getObject("target.schedule.processor");
        if (object != null)
            return (TargetScheduleProcessor) object;
        return null;
    }

    public void setTargetScheduleProcessor(TargetScheduleProcessor pTargetScheduleProcessor) {
        setObject("target.schedule.processor", pTargetScheduleProcessor);
    }

    /**
     * Creates and stores an empty list when missing, so additions to the returned list persist and
     * repeated calls return the same list.
     */
    public ArrayList getWebResources() {
        Object object = getObject("web.resources");
        if (object == null || !(object instanceof ArrayList)) {
            object = new ArrayList();
            setObject("web.resources", object);
        }
        return (ArrayList) object;
    }

    public void setWebResources(ArrayList pHooks) {
        setObject("web.resources", pHooks);
    }

    /**
     * Writes reload.web.resource, the key that isWebResourceReload further down reads.
     */
    public void setWebResourceReload(boolean pReload) {
        setObject("reload.web.resource", new Boolean(pReload));
    }

    /**
     * Separate from the plain web resource reload flag; each has its own key.
     */
    public boolean isWebResourceTableModelReload() {
        Object object = getObject("reload.web.resource.tablemodel");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return (((Boolean) object).booleanValue());
    }

    public void setWebResourceTableModelReload(boolean pReload) {
        setObject("reload.web.resource.tablemodel", new Boolean(pReload));
    }

    /**
     * Empty-string fallback for an unset web resource state.
     */
    public String getWebResourceState() {
        Object object = getObject("web.resource.state");
        if (object == null || !(object instanceof String))
            object = new String("");
        return (String) object;
    }

    public void setWebResourceState(String pState) {
        setObject("web.resource.state", pState);
    }

    /**
     * Defaults to 0 with no range check against getWebResources; callers check the size before
     * indexing.
     */
    public int getCurrentWebResourceIndex() {
        Object object = getObject("current.web.resource.index");
        if (object == null || !(object instanceof Integer))
            object = new Integer(0);
        return ((Integer) object).intValue();
    }

    public void setCurrentWebResourceIndex(int pIndex) {
        setObject("current.web.resource.index", new Integer(pIndex));
    }

    /**
     * Reads false until setNewWebResource(true) runs.
     */
    public boolean isNewWebResource() {
        Object object = getObject("new.web.resource");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return (((Boolean) object).booleanValue());
    }

    public void setNewWebResource(boolean pFlag) {
        setObject("new.web.resource", new Boolean(pFlag));
    }


    /**
     * Reads false until setWebResourceReload(true) has stored a Boolean under reload.web.resource.
     */
    public boolean isWebResourceReload() {
        Object object = getObject("reload.web.resource");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return (((Boolean) object).booleanValue());
    }

    public void setTrackTargets(boolean pTrack) {
        setObject("track.targets", new Boolean(pTrack));
    }

    /**
     * Reads false until setTrackTargets(true) runs; both methods use the key track.targets.
     */
    public boolean getTrackTargets() {
        Object object = getObject("track.targets");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return ((Boolean) object).booleanValue();
    }

    /**
     * Untyped slot returning null when unset; it is independent of getCurrentLinkageIndex.
     */
    public Object getCurrentLinkage() {
        return getObject("current.linkage");
    }

    public void setCurrentLinkage(Object pCurrentLinkage) {
        setObject("current.linkage", pCurrentLinkage);
    }

    /**
     * Reads 0.0 unless a Double is stored; setTotalAllocatedTarget always stores a Double.
     */
    public double getTotalAllocatedTarget() {
        Object object = getObject("total.allocated.target");
        if (object == null || !(object instanceof Double))
            object = new Double(0.00);
        return ((Double) object).doubleValue();
    }

    public void setTotalAllocatedTarget(double pTotalAllocatedTarget) {
        setObject("total.allocated.target", new Double(pTotalAllocatedTarget));
    }

    /**
     * Creates and stores an empty list when missing, so later additions are kept in the context.
     */
    public ArrayList getTargetTemplateCategories() {
        Object object = getObject("target.template.categories");
        if (object == null || !(object instanceof ArrayList)) {
            object = new ArrayList();
            setObject("target.template.categories", object);
        }
        return (ArrayList) object;
    }

    public void setTargetTemplateCategories(ArrayList pCategories) {
        setObject("target.template.categories", pCategories);
    }

    /**
     * The empty-string fallback is stored as well, so later reads find a String under the key.
     */
    public String getCurrentTargetTemplateCategory() {
        Object object = getObject("current.target.template.category");
        if (object == null || !(object instanceof String)) {
            object = new String();
            setObject("current.target.template.category", object);
        }
        return (String) object;
    }

    public void setCurrentTargetTemplateCategory(String pCategory) {
        setObject("current.target.template.category", pCategory);
    }

    /**
     * Reads false until setTargetTemplateCategoryReload(true) runs.
     */
    public boolean isTargetTemplateCategoryReload() {
        Object object = getObject("reload.target.template.category");
        if (object == null || !(object instanceof Boolean)) {
            object = new Boolean(false);
        }
        return ((Boolean) object).booleanValue();
    }

    public void setTargetTemplateCategoryReload(boolean pReload) {
        setObject("reload.target.template.category", new Boolean(pReload));
    }

    /**
     * Reads false until setHasAlignmentLinkage(true) stores a Boolean under linkage.alignment.
     */
    public boolean hasAlignmentLinkage() {
        Object object = getObject("linkage.alignment");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return (((Boolean) object).booleanValue());
    }

    public void setHasAlignmentLinkage(boolean pHasAlignmentLinkage) {
        setObject("linkage.alignment", new Boolean(pHasAlignmentLinkage));
    }

    /**
     * Reads false until setHasActualValue(true) runs.
     */
    public boolean hasActualValue() {
        Object object = getObject("has.actual.value");
        if (object == null || !(object instanceof Boolean))
            object = new Boolean(false);
        return (((Boolean) object).booleanValue());
    }

    public void setHasActualValue(boolean pHasActualValue) {
        setObject("has.actual.value", new Boolean(pHasActualValue));
    }

    /**
     * Fresh, unstored HashSet when no scorecards are selected; pass it back through the setter to
     * keep it.
     */
    public HashSet getSelectedScorecards() {
        Object object = getObject("selected.scorecards");
        if (object == null || !(object instanceof HashSet))
            object = new HashSet();
        return (HashSet) object;
    }

    public void setSelectedScorecards(HashSet pSelectedScorecards) {
        setObject("selected.scorecards", pSelectedScorecards);
    }

    /**
     * Empty-string fallback, separate from getExecutionAction under its own key.
     */
    public String getExecutionShareAction() {
        Object object = getObject("execution.share.action");
        if (object == null || !(object instanceof String))
            object = new String();
        return (String) object;
    }

    public void setExecutionShareAction(String pExecutionAction) {
        setObject("execution.share.action", pExecutionAction);
    }

    /**
     * Creates and stores an empty list when missing, so additions made through the returned list
     * persist.
     */
    public ArrayList getScorecardList() {
        Object object = getObject("scorecard.list");
        if (object == null || !(object instanceof ArrayList)) {
            object = new ArrayList();
            setObject("scorecard.list", object);
        }
        return (ArrayList) object;
    }

    public void setScorecardList(ArrayList pScorecardList) {
        setObject("scorecard.list", pScorecardList);
    }

    /**
     * The path-like literal is used only as a map key; getter and setter must use the same literal
     * to see each other's value.
     */
    public String getTransferAction() {
        Object object = getObject("/transferInit.do?method=init");
        if (object == null || !(object instanceof String))
            object = new String();
        return (String) object;
    }

    public void setTransferAction(String pTransferAction) {
        setObject("/transferInit.do?method=init", pTransferAction);
    }
    
    /**
     * Fresh, unstored HashSet when no email list is set.
     */
    public HashSet getSelectedUserEmailList() {
        Object object = getObject("selected.user.email.list");
        if (object == null || !(object instanceof HashSet))
            object = new HashSet();
        return (HashSet) object;
    }

    public void setSelectedUserEmailList(HashSet pSelectedUsers) {
        setObject("selected.user.email.list", pSelectedUsers);
    }
    
    /**
     * Creates and stores an empty list when missing, so the returned list stays linked to the
     * context.
     */
    public ArrayList getUserList() {
        Object object = getObject("user.list");
        if (object == null || !(object instanceof ArrayList)) {
            object = new ArrayList();
            setObject("user.list", object);
        }
        return (ArrayList) object;
    }

    public void setUserList(ArrayList pUserList) {
        setObject("user.list", pUserList);
    }
    
    /**
     * Stores a new map when none exists, so entries put into the returned map persist. There is no
     * type check: a non-HashMap value under the key causes a ClassCastException at the cast.
     */
    public HashMap getHasSubmitExecutionPermissionList() {
    	
    	HashMap returnMap = null;
    	if (this.getObject("hasSubmitExecutionPermissionList") != null) {
    		returnMap = (HashMap)this.getObject("hasSubmitExecutionPermissionList");
    	} else {
    		returnMap = new HashMap();
    		setHasSubmitExecutionPermissionList(returnMap);
    	}
    	
        return returnMap;
    }

    public void setHasSubmitExecutionPermissionList(HashMap pList) {
        setObject("hasSubmitExecutionPermissionList", pList);
    }
}
