/*
 * Updates one stored BPMUserAttribute record, found by object ID, setting its attribute text,
 * label key and order from the caller's inputs. The setters record the inputs, and
 * isReadyToCallExecute checks them. internalExecute obtains the BPMUserAttributeHome, then
 * toExecute finds the record, has fillPara apply the values, stores it, and calls
 * BPMMemberUtils.userAttributesValid(false). The found record stays readable through
 * getUserAttribute until reset clears every field.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.objects.BPMUserAttributeHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class UpdateBPMUserAttributesCommand extends AbstractBaseCommand {

    /** copyright notice */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright "
        + "Sample Vendor Corp. 2004 - 2007 - All Rights reserved." +
          " US Government Users Restricted Rights - Use, duplication or disclosure "+
          "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

    /**
     * Cached Class objects, null until class$ fills them on first use; later uses reuse the cached
     * value.
     */
    static Class class$com$ibm$lwp$bpm$cmd$UpdateBPMUserAttributesCommand;
    static Class class$com$ibm$lwp$bpm$objects$BPMUserAttributeHome;

    static private final Logger trcLog = LogManager.getLogManager().getLogger(
                                                                          (class$com$ibm$lwp$bpm$cmd$UpdateBPMUserAttributesCommand == null) ?
                                                                            class$com$ibm$lwp$bpm$cmd$UpdateBPMUserAttributesCommand =
                                                                              class$("com.ibm.lwp.bpm.cmd.UpdateBPMUserAttributesCommand") :
                                                                            class$com$ibm$lwp$bpm$cmd$UpdateBPMUserAttributesCommand);
    
    /**
     * Filled during execution: the home comes from ResourceHomeFactory, and the record from find.
     */
    private BPMUserAttributeHome _userAttributeHome = null;
    private BPMUserAttribute _userAttribute = null;

    private BPMObjectID _objectID = null;
    /**
     * The attribute and label key may be set to null on purpose. b_attribute and b_label_Key
     * record that their setters were called, which a null value alone cannot show.
     */
    private String _label_Key = null;
    private String _attribute = null;
    /**
     * The order uses NULLVALUE as "not supplied" and has no separate flag.
     */
    private int _order = NULLVALUE;
    
    private boolean b_label_Key = false;
    private boolean b_attribute = false;
    
    /* 
     * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#internalExecute()
     */
    protected void internalExecute() 
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        
        // The entry trace and its argument array are built only when tracing at this level is on.
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()", 
                    new Object[] {"Attribute", this._attribute, "Label_Key", this._label_Key,
                        "Ordinal", String.valueOf(this._order)});
        }
        
        //get the home object for the target BPMUserAttribute object
        this._userAttributeHome = (BPMUserAttributeHome)ResourceHomeFactory.getResourceHome(
                                (class$com$ibm$lwp$bpm$objects$BPMUserAttributeHome == null) ?
                                      (class$com$ibm$lwp$bpm$objects$BPMUserAttributeHome =
                                       class$("com.ibm.lwp.bpm.objects.BPMUserAttributeHome")) :
                                      class$com$ibm$lwp$bpm$objects$BPMUserAttributeHome,
                                null);
        
        //pre-condition checking and update the target BPMUserAttribute object
        this.toExecute();
        
        //change the command status to executed
        this.commandStatus = 1;
        
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }
    
    /* 
     * @see com.ibm.lwp.bpm.cmd.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // && short-circuits: with ObjectID missing, the attribute length and order checks do not
        // run in that call.
        return !this.existMissingParameters() && !this.existInvalidParameters();
    }

    private boolean existInvalidParameters() {
        boolean isInvalidParameterExisted = false;
        
        if (this._attribute != null) {
            // An attribute longer than 254 characters is recorded as invalid, so 254 passes and
            // 255 fails. A null attribute skips the check, and the label key has no length check
            // here.
            if (this._attribute.length() > 254) { 
                    // maximum attribute length
                    this.addInvalidParameter("Attribute");
                    isInvalidParameterExisted = true;
            }
        }
        
        if (this._order != NULLVALUE) {
            // A negative order is flagged, while zero and above are accepted. An unset order
            // (NULLVALUE) is not checked at all.
            if (this._order < 0) {
                this.addInvalidParameter("Ordinal");
                isInvalidParameterExisted = true;
            }
        }
        
        return isInvalidParameterExisted;
    }

    private boolean existMissingParameters() {
        boolean isMissingParameterExisted = false;
        // Only ObjectID is required, because fillPara leaves any untouched input as it is on the
        // stored record.
        if (this._objectID == null)
        {
            this.addMissingParameter("ObjectID");
            isMissingParameterExisted = true;
        }
        return isMissingParameterExisted;
    }

    /**
     * Check the pre-Condition and update the BPMUserAttribute object.
     * 
     * @throws WBPMCommandException
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        //find the target BPMUserAttribute object in the backend
        this._userAttribute = (BPMUserAttribute)this._userAttributeHome.find(this._objectID);
        
        //checking if the target BPMUserAttribute object is exist
        if (this._userAttribute != null) {
            
            //change the BPMUserAttribute object per input parameters
            this.fillPara();
            
            //store this BPMUserAttribute object
            this._userAttribute.store();
            
            // Runs with false only after find returned a record and store completed. If find
            // returns null or store throws, this call is skipped.
            BPMMemberUtils.userAttributesValid(false);
        } else {
            //use new Object[]{what && who} format to get the correct message output. 
            throw HandleCommandExceptions.handleException(this,
                 BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                 new Object[]{this._objectID});
        }
    }

    /**
     * update the target BPMUserAttribute object with the new input values
     */
    private void fillPara() {
        // The flag lets an explicit setAttribute(null) clear the stored attribute, while an
        // uncalled setter leaves it alone. For example, setAttribute(null) makes b_attribute true,
        // so the record's setAttribute receives null.
        if (this._attribute != null || this.b_attribute) {
            this._userAttribute.setAttribute(this._attribute);
        }
        if (this._label_Key != null || this.b_label_Key) {
            this._userAttribute.setLabel_Key(this._label_Key);
        }
        // Order is written whenever it differs from NULLVALUE, including zero.
        if (this._order != NULLVALUE) {
            this._userAttribute.setOrder(this._order);
        }
    }
    
    public void setObjectID(BPMObjectID oid) {
        this._objectID = oid;
    }
    
    /**
     * Marks the attribute as supplied even when the value is null, which fillPara tests.
     */
    public void setAttribute(String attribute) {
        this._attribute = attribute;
        this.b_attribute = true;
    }
    
    public void setLabel_Key(String label_key) {
        this._label_Key = label_key;
        this.b_label_Key = true;
    }
    
    /**
     * With no flag here, setOrder(NULLVALUE) has the same effect as never calling setOrder.
     */
    public void setOrder(int order) {
        this._order = order;
    }
    
    /**
     * @return the updated BPMUserAttribute object.
     */
    public BPMUserAttribute getUserAttribute() {
        // Returns null before execution, after reset, or when find returned null. The record is
        // assigned before store runs, so it is returned even if store later threw.
        return this._userAttribute;
    }
    
    /**
     * This method reset all attributes.<br>
     * The possible using point is command pool management.
     */
    public void reset() {
        // super.reset runs first, then every field, including both b_ flags, goes back to its
        // declared start value, so a reused instance cannot clear a value it was not asked to.
        super.reset();
        this._userAttribute = null;
        this._userAttributeHome = null;
        this._objectID = null;
        this._label_Key = null;
        this._order = NULLVALUE;
        this._attribute = null;
        this.b_label_Key = false;
        this.b_attribute = false;
    }
    
    /**
     * Resolves a class by name with Class.forName, rethrowing a ClassNotFoundException as a
     * NoClassDefFoundError with that exception as its cause.
     */
    static  Class class$( String   t0) {
        try { return Class.forName( t0 ); } catch ( ClassNotFoundException t1) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( t1 ); }
    }

}
