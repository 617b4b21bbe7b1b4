/*
 * Changes stored label records in one of five modes chosen with setMode. It can update a label
 * found by object ID, update the single label matching a key and locale, or copy default values
 * back for all labels, for one locale, or for one object ID. Callers set the mode and its
 * parameters, and isReadyToCallExecute checks that mode's required fields and the length limits;
 * internalExecute then obtains the label home and toExecute dispatches on the mode. The two update
 * modes copy non-null fields onto the label through fillPara, and the two bulk restore modes run
 * their stores inside one datastore transaction.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.objects.BPMLabel;
import com.ibm.lwp.bpm.objects.BPMLabelHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * The <code>UpdateBPMLabelCommand</code> modifies Labels in the BPM Label
 * store.
 */
public class UpdateBPMLabelCommand extends AbstractBaseCommand {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Update Label based on BPMObjectID
     */
    public static final int UPDATE_MODE_OBJECTID  = 1;
    
    /**
     * Update Label based on label_Key and locale
     */
    public static final int UPDATE_MODE_LABEL_KEY_AND_LOCALE = 2;
    
    /**
     * Restore all Labels to default values 
     */
    public static final int UPDATE_MODE_RESTORE_ALL = 3;
    
    /**
     * Restore all labels for a given locale to default values
     */
    public static final int UPDATE_MODE_RESTORE_LOCALE = 4;
    
    /**
     * Restore a given label to its default value
     */
    public static final int UPDATE_MODE_RESTORE_OBJECTID = 5;
    
    /**
     * Tracing logger for this class; the Class object is loaded once through class$ and cached in
     * labelCommandClass.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(UpdateBPMLabelCommand.labelCommandClass == null ? (UpdateBPMLabelCommand.labelCommandClass = class$("com.ibm.lwp.bpm.cmd.UpdateBPMLabelCommand")) : UpdateBPMLabelCommand.labelCommandClass);
    
    /**
     * Assigned by internalExecute before toExecute runs; every mode calls a finder on it.
     */
    private BPMLabelHome _labelHome = null;
    /**
     * Label changed by the single-record modes; the bulk modes leave it untouched and use
     * _labelList instead.
     */
    private BPMLabel _label = null;
    /**
     * Labels returned by findAll or findByLocale in the two bulk restore modes.
     */
    private List _labelList = null;
    private BPMObjectID _objectID = null;
    private String _label_Key = null;
    private String _locale = null;
    private String _value = null;
    // -32768 marks a mode that has not been set
    private int _mode = NULLVALUE;
    
    static Class labelCommandClass;
    static Class labelHomeClass;
    
    /**
     * Looks up the label home and runs the update for the selected mode.
     */
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        
        boolean isLoggingEntry = trcLog.isLogging(110);
        if (isLoggingEntry){
            // The entry trace lists only key, locale and value, as name and value pairs.
            trcLog.entry(110, "internalExecute()", new Object[] { "label_Key", _label_Key, "locale", _locale, "value", _value});
        }
    
        // Obtains the label home with null as the second argument; toExecute depends on _labelHome
        // being set here.
        _labelHome = (BPMLabelHome) ResourceHomeFactory.getResourceHome((labelHomeClass == null ? (labelHomeClass = class$("com.ibm.lwp.bpm.objects.BPMLabelHome")) : labelHomeClass), null);
        toExecute();
                     
        // Set whenever toExecute returns normally, including for a mode outside 1 to 5, for which
        // toExecute does nothing.
        commandStatus = 1;
    
        if (trcLog.isLogging(110)){
            trcLog.exit(110, "internalExecute()");
        }
    
    }
    
    /**
     * Indicates whether all of the <i>preRequist</i> setter methods have been
     * called.
     * 
     * @return true if all of the <i>preRequist</i> setter methods have been
     *         called
     */
    public boolean isReadyToCallExecute() {
        // The && short-circuits, so length limits are checked only once no required parameter is
        // missing.
        return !this.existMissingParameters() && !this.existInvalidParameters();
    }
    
    /**
     * Each mode demands different fields. UPDATE_MODE_RESTORE_ALL needs none and, like any
     * unrecognised value, reaches default. For example, mode 2 with neither key nor locale records
     * both names and returns true.
     */
    private boolean existMissingParameters(){
    
        boolean existMissingParameter = false;
    
        switch (_mode) {
            
            // Matches when setMode was never called after construction or reset.
            case NULLVALUE: {
                this.addMissingParameter("UPDATE_MODE");
                existMissingParameter = true;
                break;
            }
            
            case UPDATE_MODE_OBJECTID: {
                if (_objectID == null) {
                    this.addMissingParameter("ObjectID");
                    existMissingParameter = true;
                }
                break;
            }
            
            case UPDATE_MODE_LABEL_KEY_AND_LOCALE: {
                
                if ( _label_Key == null ) {
                    this.addMissingParameter("label_Key");
                    existMissingParameter = true;
                }
                
                if ( _locale == null ) {
                    this.addMissingParameter("locale");
                    existMissingParameter = true;
                }
                
                break; 
            }       
            
            case UPDATE_MODE_RESTORE_LOCALE: {
                
                if ( _locale == null ) {
                    this.addMissingParameter("locale");
                    existMissingParameter = true;
                }
                
                break;
            }
            
            case UPDATE_MODE_RESTORE_OBJECTID: {
                if (_objectID == null) {
                    this.addMissingParameter("ObjectID");
                    existMissingParameter = true;
                }
                break;
            }
            
            default: {
                break;
            }
            
        }
    
    
        return existMissingParameter;
    
    }
    
    /**
     * The limits apply in every mode, whether or not the mode reads the field; a six-character
     * locale is rejected even in UPDATE_MODE_RESTORE_ALL.
     */
    private boolean existInvalidParameters(){
    
        boolean existInvalidParameter = false;
        
        if ( _label_Key != null && _label_Key.length() > 128 ) {
            this.addInvalidParameter("label_Key");
            existInvalidParameter = true;
        }
        
        // Five characters fit a tag such as "en_US"; "zh_Hant" with seven is rejected.
        if ( _locale != null && _locale.length() > 5 ) {
            this.addInvalidParameter("locale");
            existInvalidParameter = true;
        }
        
        if ( _value != null && _value.length() > 1024 ) {
            this.addInvalidParameter("value");
            existInvalidParameter = true;
        }
        
        
        return existInvalidParameter;
    
    }
    
    /**
     * In each single-record case the break sits in the success branch and the else branch throws,
     * so no case falls through to the next one.
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        
        // Assigned only in the two bulk restore modes.
        BPMTransaction trans = null;
        
        switch (_mode) {
            
            case UPDATE_MODE_OBJECTID: {
                
                if (trcLog.isLogging(110)){
                    trcLog.entry(110, "execute UPDATE_MODE_OBJECTID");
                }
                
                _label = (BPMLabel) _labelHome.find(_objectID);
                
                if (_label != null) {
                    // Fields are copied before store so the record is written once with all
                    // changes.
                    fillPara();
                    _label.store();
                    
                    if (trcLog.isLogging(110)){
                        trcLog.exit(110, "execute UPDATE_MODE_OBJECTID");
                    }
                    break;
                    
                } else {
                    throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });   
                }
                
            }
            
            case UPDATE_MODE_LABEL_KEY_AND_LOCALE: {
                
                if (trcLog.isLogging(110)){
                    trcLog.entry(110, "execute UPDATE_MODE_LABEL_KEY_AND_LOCALE" ); 
                }
                
                // The update goes ahead only when exactly one label matches the key and locale.
                List list = _labelHome.findByLabel_KeyAndLocale(_label_Key, _locale);
                
                if ( list != null && list.size() == 1) {
                    
                    _label = (BPMLabel) list.get(0);
                    
                    // Because this mode requires both key and locale, fillPara writes back the key
                    // and locale it searched with, so only a non-null value actually changes the
                    // label.
                    fillPara();
                    
                    _label.store();
                    
                    if (trcLog.isLogging(110)){
                        trcLog.exit(110, "execute UPDATE_MODE_LABEL_KEY_AND_LOCALE");
                    }
                    
                    break;
                    
                } else {
                    // Status 2 is set before throwing, and the message receives the expected count
                    // 1 and the actual count: two matches pass {"1", "2"}, a null list passes
                    // {"1", "0"}.
                    commandStatus = 2;
                    String count = "0";
                    if (list != null){
                        count = String.valueOf(list.size());
                    }
                    throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_COUNT_INVALID_2, new Object[]{"1", count});
                }
                
            }
            
            case UPDATE_MODE_RESTORE_ALL : {
                
                if (trcLog.isLogging(110)){
                    trcLog.entry(110, "execute UPDATE_MODE_RESTORE_ALL");
                }
                
                _labelList = _labelHome.findAll();
                
                
                // A null list skips the transaction; an empty list still begins and commits one
                // with no stores.
                if (_labelList != null) {
                    
                    // Every store in the loop shares this transaction, so a failure on any label
                    // undoes the labels stored before it.
                    trans = BPMDataStore.getTransaction();
                    trans.begin();
                    
                    try {
                        // Each label's value is replaced by its own default and stored one by one.
                        for (int i = 0; i < _labelList.size(); i++) {
                            BPMLabel label = (BPMLabel) _labelList.get(i);
                            label.setValue(label.getDefaultValue());    
                            label.store();
                        }
                    } catch (DataBackendException ex) {
                        // The transaction is marked for rollback and the exception is rethrown; the
                        // commit in the finally block then rolls it back.
                        trans.setRollbackOnly();
                        throw ex;
                    } catch (ConcurrentModificationException ex) {
                        trans.setRollbackOnly();
                        throw ex;
                    } catch (RuntimeException ex) {
                        trans.setRollbackOnly();
                        throw ex;
                    } finally {
                        trans.commit();
                    }
                    
                }
                if (trcLog.isLogging(110)){
                    trcLog.exit(110, "execute UPDATE_MODE_RESTORE_ALL");
                }
                
                break;
            }
            
            case UPDATE_MODE_RESTORE_LOCALE : {
                
                if (trcLog.isLogging(110)){
                    trcLog.entry(110, "execute UPDATE_MODE_RESTORE_LOCALE");
                }
                
                // Same transaction handling as the restore-all case, limited to labels of the
                // given locale.
                _labelList = _labelHome.findByLocale(_locale);
                
                
                if (_labelList != null) {
                    
                    trans = BPMDataStore.getTransaction();
                    trans.begin();
                    
                    try {
                        for (int i = 0; i < _labelList.size(); i++) {
                            BPMLabel label = (BPMLabel) _labelList.get(i);
                            label.setValue(label.getDefaultValue());    
                            label.store();
                            
                        }
                    } catch (DataBackendException ex) {
                        trans.setRollbackOnly();
                        throw ex;
                    } catch (ConcurrentModificationException ex) {
                        trans.setRollbackOnly();
                        throw ex;
                    } catch (RuntimeException ex) {
                        trans.setRollbackOnly();
                        throw ex;
                    } finally {
                        trans.commit();
                    }
                    
                }
                if (trcLog.isLogging(110)){
                    trcLog.exit(110, "execute UPDATE_MODE_RESTORE_LOCALE");
                }
                
                break;
            }
            
            case UPDATE_MODE_RESTORE_OBJECTID : {
                
                if (trcLog.isLogging(110)){
                    trcLog.entry(110, "execute UPDATE_MODE_RESTORE_OBJECTID");
                }
                
                // Unlike UPDATE_MODE_OBJECTID, fillPara is not called here: any key, locale or
                // value set on the command is ignored, and only the default value is copied.
                _label = (BPMLabel) _labelHome.find(_objectID);
                
                if (_label != null) {
             
                    _label.setValue(_label.getDefaultValue());
                    
                    _label.store();
                    
                    if (trcLog.isLogging(110)){
                        trcLog.exit(110, "execute UPDATE_MODE_RESTORE_OBJECTID");
                    }
                    break;
                    
                } else {
                    throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });   
                }
            }
    
            // A mode value outside 1 to 5 changes nothing.
            default: {
                break;
            }
            
        }
        
    }
    
    /**
     * Copies only non-null fields, so a null parameter leaves the label's current value in place;
     * this command cannot set a label field to null.
     */
    private void fillPara() {
    
        if ( _label_Key != null ) {
            _label.setLabel_Key( _label_Key );
        }
        
        if ( _locale != null ) {
            _label.setLocale(_locale);
        }
        
        if ( _value != null ) {
            _label.setValue(_value);
        }
        
    }
    
    /*
     * methods for setting data attributes
     */
    
    /**
     * Mode of the Command
     * 
     * @param mode
     *            an Integer to define the mode
     * @see #setMode(int)
     */
    public void setMode(int mode) {
        // The value is not checked here; an unknown mode passes existMissingParameters and then
        // does nothing in toExecute.
        _mode = mode;
    }
    
    /**
     * The ObjectID 
     * 
     * @param objectID
     *            The object which has to be updated
     * @see #setObjectID(BPMObjectID)
     */
    public void setObjectID(BPMObjectID objectID) {
        _objectID = objectID;
    }
    
    /**
     * Label_Key 
     * 
     * @param label_Key
     *            The Label_Key
     * @see #setLabel_Key(String)
     */
    public void setLabel_Key(String label_Key){
        _label_Key = label_Key;
    }
    
    /**
     * Locale
     * 
     * @param locale
     *            The locale
     * @see #setLocale(String)
     */
    public void setLocale(String locale){
        _locale = locale;
    }
    
    /**
     * Value
     * 
     * @param value
     *            The label value
     * @see #setValue(String)
     */
    public void setValue(String value){
        _value = value;
    }
    
    /**
     * Resets the command to its initial state
     * 
     * @see AbstractBaseCommand#reset()
     */
    public void reset() {
        // Parent state is reset first, then the mode goes back to NULLVALUE and every other field
        // to null, so isReadyToCallExecute reports a missing mode until setMode is called again.
        super.reset();
    
        _mode = NULLVALUE;
        _labelHome = null;
        _label = null;
        _labelList = null;
        _objectID = null;
        _label_Key = null;
        _locale = null;
        _value = null;
        
    }
    
    /**
     * Loads a class by name for the cached Class fields; a missing class becomes a
     * NoClassDefFoundError whose cause is the ClassNotFoundException.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }
}
