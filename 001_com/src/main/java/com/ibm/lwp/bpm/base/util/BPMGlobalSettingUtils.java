package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * BPMGlobalSettingUtils manages a list of BPMGlobalSetting objects
 * and reads selected global settings.
 */
public class BPMGlobalSettingUtils {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Logger to use within this class and all sub classes.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ((BPMGlobalSettingUtils.ownClass != null) ? BPMGlobalSettingUtils.ownClass : (BPMGlobalSettingUtils.ownClass = classForName("com.ibm.lwp.bpm.base.util.BPMGlobalSettingUtils"))));

    /**
     * Shared by all callers and created lazily; it is null until first use. All public methods
     * that touch it are synchronized on the class, so they share one lock.
     */
    private static List _globalSettingList = null;
    
    /***************************************************************************
     * STATIC and LOCAL PRIVATE Methods
     **************************************************************************/
    
    private static List getGlobalSettingList() {
        // Even a lookup on an empty store allocates the list, so after this call the field is
        // non-null.
        if (_globalSettingList == null) {
            _globalSettingList = new ArrayList();
        }
        return _globalSettingList;
    }
    
    private static void resetGlobalSettingList() {
        // The next access starts over with an empty list. The delete-by-object method reads the
        // field directly, so it checks for null itself.
        _globalSettingList = null;
    }
    
    /***************************************************************************
     * PUBLIC Methods
     **************************************************************************/
    
    /**
     * Searches for the instance of the <code>BPMGlobalSetting</code> with 
     * the given <code>BPMObjectID</code> and returns it if found.
     * 
     * @param    id the <code>BPMObjectID</code> of the <code>BPMGlobalSetting</code>.
     * @return the <code>BPMGlobalSetting</code> if found, else <code>null</code>
     */
    public static synchronized BPMGlobalSetting findGlobalSettingParameter (BPMObjectID id) {
        // Linear scan where the first match wins. Add does not reject duplicates, so a later entry
        // with the same id is never returned. A null id throws NullPointerException, but only when
        // the list is non-empty.
        BPMGlobalSetting gs = null;
        List gsl = getGlobalSettingList();
        BPMGlobalSetting globalSetting;
        int size = gsl.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                globalSetting = (BPMGlobalSetting)gsl.get(i);
                if (id.equals(globalSetting.getObjectID())) {
                    return globalSetting;
                }
            }
        }
        else {
            gs = null;
        }
        return gs;
    }
    
    /**
     * Searches for the instance of the <code>BPMGlobalSetting</code> with 
     * the given <code>key</code> and returns it if found.
     * 
     * @param    key the <code>key</code> of the <code>BPMGlobalSetting</code>.
     * @return the <code>BPMGlobalSetting</code> if found, else <code>null</code>
     */
    public static synchronized BPMGlobalSetting findGlobalSettingParameter (String key) {
        // Same scan by key, first match wins. A null key throws NullPointerException only if the
        // list has entries.
        BPMGlobalSetting gs = null;
        List gsl = getGlobalSettingList();
        BPMGlobalSetting globalSetting;
        int size = gsl.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                globalSetting = (BPMGlobalSetting)gsl.get(i);
                if (key.equals(globalSetting.getKey())) {
                    return globalSetting;
                }
            }
        }
        else {
            gs = null;
        }
        return gs;
    }
    
    /**
     * Adds a <code>BPMGlobalSetting</code> to the list of global settings.
     * 
     * @param    globalSetting <code>BPMGlobalSetting</code> to add.
     */
    public static synchronized void addGlobalSettingParameter (BPMGlobalSetting globalSetting) {
        // A null setting is ignored. Duplicate objects and repeated keys are accepted as they are.
        if (globalSetting != null) {
            getGlobalSettingList().add(globalSetting);
        }
    }
    
    
    /**
     * Finds a <code>BPMGlobalSetting</code> with the given <code>BPMObjectID</code> and updates it with the new value.
     * 
     * @param    id the <code>BPMObjectID</code> of the <code>BPMGlobalSetting</code> to update.
     * @param    newValue the new value.
     */
    public static synchronized void updateGlobalSettingParameter (BPMObjectID id, String newValue) {
        // The nested synchronized call re-enters the lock this thread already holds. Only the
        // first matching entry is updated.
        BPMGlobalSetting bgs = findGlobalSettingParameter(id);
        if (bgs != null) {
            bgs.setValue(newValue);
        }
    }

    /**
     * Finds a <code>BPMGlobalSetting</code> with the given <code>key</code> and updates it with the new value.
     * 
     * @param    key the <code>key</code> of the <code>BPMGlobalSetting</code> to update.
     * @param    newValue the new value.
     */
    public static synchronized void updateGlobalSettingParameter (String key, String newValue) {
        BPMGlobalSetting gs = findGlobalSettingParameter(key);
        if (gs != null) {
            gs.setValue(newValue);
        }
    }
    
    /**
     * Deletes a <code>BPMGlobalSetting</code> with the given <code>BPMObjectID</code> from the list of global settings.
     * 
     * @param    id the <code>BPMObjectID</code> of the <code>BPMGlobalSetting</code> to delete.
     */
    public static synchronized void deleteGlobalSettingParameter (BPMObjectID id) {
        BPMGlobalSetting gs = findGlobalSettingParameter(id);
        // The field is non-null here because the find call created it. remove(Object) drops only
        // the first element equal to gs.
        if (gs != null && _globalSettingList.contains(gs)) {
            _globalSettingList.remove(gs);
        }
    }

    /**
     * Deletes a <code>BPMGlobalSetting</code> with the given <code>key</code> from the list of global settings.
     * 
     * @param    key the <code>key</code> of the <code>BPMGlobalSetting</code> to delete.
     */
    public static synchronized void deleteGlobalSettingParameter (String key) {
        BPMGlobalSetting gs = findGlobalSettingParameter(key);
        if (gs != null && _globalSettingList.contains(gs)) {
            _globalSettingList.remove(gs);
        }
    }
    
    /**
     * Deletes a <code>BPMGlobalSetting</code> from the list of global settings.
     * 
     * @param    globalSetting <code>BPMGlobalSetting</code> to delete.
     */
    public static synchronized void deleteGlobalSettingParameter (BPMGlobalSetting globalSetting) {
        // This reads the field directly rather than through getGlobalSettingList, so a null list
        // means there is nothing to remove.
        if (_globalSettingList != null && _globalSettingList.contains(globalSetting)) {
            _globalSettingList.remove(globalSetting);
        }
    }
    
    /**Utility method to get the number of trend calculation values from the Global Settings.
     * Returns 4 if it fails to retrieve a stored value.
     *
     */
    public static int getNumberOfTrendCalculationValues(){
		// This reads from the command on every call and does not use the in-memory list. It falls
		// back to 4 when the command fails, when there is no result, when the setting is null, or
		// when the value is not an integer.
		String methodName = "getNumberOfTrendCalculationValues()";
		
		if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, methodName);
        }
		
		String numOfValues = null;
		try{
			QueryBPMGlobalSettingCommand qbgsCmd = 
				new QueryBPMGlobalSettingCommand();
			qbgsCmd.reset();
			qbgsCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			qbgsCmd.setKey("NUMBER_TREND_CALC_VALUES");
			qbgsCmd.execute();
			BPMGlobalSetting numberOfValuesGS = null;
			if (qbgsCmd.resultExist()) {
				numberOfValuesGS = qbgsCmd.getGlobalSetting();
				if (numberOfValuesGS != null) {
					numOfValues = numberOfValuesGS.getValue();
				}
			}
			numberOfValuesGS = null;
		}catch(WBPMCommandException e){
			// The failure is only printed. numOfValues stays null and the parse below turns it
			// into the default.
			e.printStackTrace();
		}
		int numberOfValues;
		try{
			// Integer.parseInt(null) throws NumberFormatException, so a missing value also lands
			// in the catch. Surrounding spaces, as in " 5", fail too. Zero or negative values pass
			// through unchecked.
			numberOfValues = Integer.parseInt(numOfValues);
		}catch(NumberFormatException nfe){
			if (LOGGER.isLogging(100)) {
				LOGGER.text(100, methodName,
						"Bad value for NUMBER_TREND_CALC_VALUES" +
						" global setting parameter.  Value = " + 
						numOfValues);
			}
			numberOfValues = BPMGlobalSetting.DEFAULT_NUMBER_TREND_CALC_VALUES;
		}
		
		if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName, "NUMBER_TREND_CALC_VALUES" + "="+numberOfValues);
        }
		return numberOfValues;
	}
    
    
    /**Utility method to get the variance value from the Global Settings. Returns 10 if it fails to
     * retrieve a stored value.
     *
     */
    public static int getTrendCalculationVariance(){
		// Same pattern as getNumberOfTrendCalculationValues, with 10 as the fallback.
		String methodName = "getTrendCalculationVariance()";
		
		if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, methodName);
        }
		
		String variance = null;
		try{
			QueryBPMGlobalSettingCommand qbgsCmd = 
				new QueryBPMGlobalSettingCommand();
			qbgsCmd.reset();
			qbgsCmd.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
			qbgsCmd.setKey("TREND_CALC_VARIANCE");
			qbgsCmd.execute();
			BPMGlobalSetting varianceGS = null;
			if (qbgsCmd.resultExist()) {
				varianceGS = qbgsCmd.getGlobalSetting();
				if (varianceGS != null) {
					variance = varianceGS.getValue();
				}
			}
			varianceGS = null;
		}catch(WBPMCommandException e){
			e.printStackTrace();
		}
		int varianceInt;
		try{
			// A null or non-numeric value, as in "10%", throws NumberFormatException and leads to
			// the default of 10.
			varianceInt = Integer.parseInt(variance);
		}catch(NumberFormatException nfe){
			if (LOGGER.isLogging(100)) {
				LOGGER.text(100, methodName,
						"Bad value for TREND_CALC_VARIANCE" +
						" global setting parameter.  Value = " + 
						variance);
			}
			varianceInt = BPMGlobalSetting.DEFAULT_TREND_CALC_VARIANCE;
		}
		
		if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, methodName, "TREND_CALC_VARIANCE" + "="+varianceInt);
        }
		return varianceInt;
	}
    
    /**Queries for the Global Setting entry "ENABLE_EMAIL_FLAG" which stores whether
     * the send email alert notification option is enabled. Returns true only if
     * the stored value is "1".
     *
     */
    public static boolean isSendMailAlertsEnabled(){
    	// Only the exact string "1" enables alerts. "true", " 1", a null setting or a command
    	// failure all give false.
    	QueryBPMGlobalSettingCommand cmdEnable = new QueryBPMGlobalSettingCommand();
		cmdEnable.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);
		cmdEnable.setKey("ENABLE_EMAIL_FLAG");
		try {
			cmdEnable.execute();
			BPMGlobalSetting bgs = cmdEnable.getGlobalSetting();
			if (bgs != null) {
				if ("1".equals(bgs.getValue())) {
					return true;
				}
			}else{
				return false;
			}
		} catch (WBPMCommandException e) {
			return false;
		}
		// Reached when a setting exists but its value is not "1".
		return false;
    }

    /**
     * Rethrown as an Error with the lookup failure as its cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError)
                    new NoClassDefFoundError().initCause(ex);
        }
    }

    /**
     * Has no initializer because it is assigned while LOGGER initializes. An initializer here
     * would run after LOGGER's and overwrite the cached value.
     */
    static Class ownClass;
}
