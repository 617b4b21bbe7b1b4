/*
 * Updates one stored hierarchy record, identified by an object ID, changing only the fields a
 * caller has set. Callers fill fields through the setters, and isReadyToCallExecute checks that
 * the ID is present and that the set values are within their limits. internalExecute then obtains
 * the hierarchy home, and toExecute finds the record, copies the set fields onto it in fillPara
 * while passing old and new values to the auditor, stores it and calls BPMMemberUtils. String
 * fields and the read-from value each have a b_ flag recording whether their setter ran, while
 * order and primary use the NULLVALUE sentinel instead; reset returns every field to its initial
 * value.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMHierarchyHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * The <code>UpdateBPMHierarchyCommand</code> modifies one Hierarchy in the
 * BPM Hierarchy store.
 */
public class UpdateBPMHierarchyCommand extends AbstractModifyBaseCommand {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Tracing logger for this class; the Class object is loaded once through class$ and cached in
     * hierarchyCommandClass, and level 110 is the level used for every entry and exit trace here.
     */
    private final static Logger trcLog = LogManager.getLogManager().getLogger(UpdateBPMHierarchyCommand.hierarchyCommandClass == null ? (UpdateBPMHierarchyCommand.hierarchyCommandClass = class$("com.ibm.lwp.bpm.cmd.UpdateBPMHierarchyCommand")) : UpdateBPMHierarchyCommand.hierarchyCommandClass);
    
    
    /**
     * Assigned by internalExecute just before toExecute runs; toExecute calls find on it, so the
     * lookup must come first.
     */
    private BPMHierarchyHome _mappingHome = null;
    /**
     * Holds the record found by toExecute, so getHierarchy returns null before execution, after
     * reset, or when find returned nothing.
     */
    private BPMHierarchy _hierarchy = null;
    /**
     * The only required parameter; existMissingParameters tests this field for null instead of
     * using a flag.
     */
    private BPMObjectID _objectID = null;
    private String _hierarchyAttribute = null;
    private String _unitNameAttribute = null;
    private String _imageURL_small = null;
    private String _imageURL_Large = null;
    private String _label_Key = null;
    // -32768 marks an integer value that has not been set
    private int _order = NULLVALUE;
    /**
     * No flag backs this field: leaving it at NULLVALUE makes both validation and fillPara skip
     * it.
     */
    private int _primary = NULLVALUE;
    private String _attributeLeafUnitName = null;
    /**
     * Unlike order and primary, this int is gated by b_readFrom, so once setReadFrom has run even
     * the sentinel value is validated and applied.
     */
    private int _readFrom = NULLVALUE;
    
    /**
     * Each b_ flag becomes true when its setter runs, even with null, and tells
     * existInvalidParameters and fillPara to use that field; a field whose flag stays false is
     * left untouched on the record.
     */
    private boolean b_readFrom = false;
    private boolean b_hierarchyAttribute = false;
    private boolean b_unitNameAttribute = false;
    private boolean b_imageURL_small = false;
    private boolean b_imageURL_Large = false;
    private boolean b_label_Key = false;
    private boolean b_attributeLeafUnitName = false;

    
    /**
     * Lazily filled caches for the class$ lookups; null until the first logger or home lookup.
     */
    static Class hierarchyCommandClass;
    static Class hierarchyHomeClass;

    /**
     * Looks up the hierarchy home and updates the hierarchy.
     */
    protected void internalExecute()
        throws DataBackendException,
               ConcurrentModificationException,
               WBPMCommandException 
    {
        // The entry trace lists the parameters as name and value pairs; String.valueOf turns null
        // references and int fields into text.
        boolean isLoggingEntry = trcLog.isLogging(110);
        if(isLoggingEntry){
            trcLog.entry(110, "internalExecute()", new Object[] {
                    "Attribute_Hierarchy", _hierarchyAttribute, "Attribute_Unit_Name", _unitNameAttribute, "Label_Key", String.valueOf(_label_Key),"IsPrimary", String.valueOf(_primary),  "Ordinal",
                    String.valueOf(_order), "ObjectID", String.valueOf(_objectID), "Attribute_Leaf_Unit_Name", _attributeLeafUnitName, "Read_From", String.valueOf(_readFrom)});
        }
        
        // Obtains the hierarchy home from the resource factory with null as the second argument;
        // toExecute depends on _mappingHome being set here.
        _mappingHome = (BPMHierarchyHome) ResourceHomeFactory.getResourceHome((hierarchyHomeClass == null ? (hierarchyHomeClass = class$("com.ibm.lwp.bpm.objects.BPMHierarchyHome")) : hierarchyHomeClass),null);
        toExecute();
        
        // Status 1 is written only when toExecute returns normally; any exception leaves
        // commandStatus as it was.
        commandStatus = 1;
        
        if(trcLog.isLogging(110)){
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
        // The && short-circuits: when the object ID is missing, the invalid-parameter checks are
        // not run, so that call records only the missing name.
        return !this.existMissingParameters() && !this.existInvalidParameters();
    }
    
    private boolean existMissingParameters(){
    
        boolean existMissingParameter = false;
    
        if (_objectID == null) {
            this.addMissingParameter("ObjectID");
            existMissingParameter = true;
        }
    
        return existMissingParameter;
    
    }
    
    /**
     * Checks each set value against its limit and records every offending parameter name, so one
     * call can report several; for example a 255-character hierarchy attribute together with an
     * ordinal of -1 adds both Attribute_Hierarchy and Ordinal.
     */
    private boolean existInvalidParameters(){
    
        boolean existInvalidParameter = false;
    
        if (_hierarchyAttribute != null && _hierarchyAttribute.length() > 254) {
            this.addInvalidParameter("Attribute_Hierarchy");
            existInvalidParameter = true;
        }
    
        if (_unitNameAttribute != null && _unitNameAttribute.length() > 254) {
            this.addInvalidParameter("Attribute_Unit_Name");
            existInvalidParameter = true;
        }
        
        // Image paths allow up to 256 characters, two more than the attribute fields above.
        if ( _imageURL_small != null && _imageURL_small.length() > 256  ) {
            this.addInvalidParameter("Image_Small");
            existInvalidParameter = true;
        }
        
        if ( _imageURL_Large != null && _imageURL_Large.length() > 256  ) {
            this.addInvalidParameter("Image_Large");
            existInvalidParameter = true;
        }
        
        
        // An unset primary passes; a set one must equal BPMHierarchy.PRIMARY_NO or PRIMARY_YES.
        if (_primary != NULLVALUE && _primary != BPMHierarchy.PRIMARY_NO && _primary != BPMHierarchy.PRIMARY_YES) {
            this.addInvalidParameter("IsPrimary");
            existInvalidParameter = true;
        }
    
        // Zero and positive ordinals pass; -32768 also passes because it counts as unset, so
        // setOrder(-32768) leaves the stored ordinal unchanged.
        if (_order != NULLVALUE && _order < 0) {
            this.addInvalidParameter("Ordinal");
            existInvalidParameter = true;
        }
        
        // Checked only after setReadFrom ran; then any int, the sentinel included, must equal one
        // of the three READ_FROM constants.
        if (b_readFrom && _readFrom != BPMHierarchy.READ_FROM_CHILD && _readFrom != BPMHierarchy.READ_FROM_SELF && _readFrom != BPMHierarchy.READ_FROM_UNDEFINED) {
            this.addInvalidParameter("Read_From");
            existInvalidParameter = true;
        }
    
        return existInvalidParameter;
    
    }
    
    /**
     * Finds the record by object ID, applies the changes and persists them; when no record is
     * found, the exception built by HandleCommandExceptions with the ID as its argument is thrown.
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
    
        _hierarchy = (BPMHierarchy) _mappingHome.find(_objectID);
    
        if (_hierarchy != null) {
    
            fillPara();
    
            // Runs after fillPara has applied every set field, so all changes go out in one store
            // call.
            _hierarchy.store();
    
            // Reached only when store returns normally; passes false to
            // BPMMemberUtils.hierarchyValid.
            BPMMemberUtils.hierarchyValid(false);
    
        } else {
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { _objectID });
        }
    
    }
    
    /**
     * For each field whose setter ran, or whose int is not the sentinel, compares the new value
     * with the stored one, reports the pair to _auditor and then sets it. The auditor call
     * precedes the setter so it still sees the stored value before it is overwritten.
     */
    private void fillPara()  {
    
        if (b_hierarchyAttribute) {
            String attribute_Hierachy = _hierarchy.getAttribute_Hierachy();
    
            // An update happens when the new value is non-null and differs, or whenever the stored
            // value is non-null: stored null and new "x" updates, stored "x" and new "x" also
            // updates, stored null and new null does nothing. The next four string blocks use the
            // same test.
            if ((_hierarchyAttribute != null && !_hierarchyAttribute.equals(attribute_Hierachy)) || attribute_Hierachy != null) {
                _auditor.setForUpdate(_objectID, "Attribute_Hierarchy", attribute_Hierachy, _hierarchyAttribute);
                _hierarchy.setAttribute_Hierachy(_hierarchyAttribute);
            }
    
        }
    
        if (b_unitNameAttribute) {
            String attribute_Unit_Name = _hierarchy.getAttribute_Unit_Name();
            if ((_unitNameAttribute != null && !_unitNameAttribute.equals(attribute_Unit_Name)) || attribute_Unit_Name != null) {
                _auditor.setForUpdate(_objectID, "Attribute_Unit_Name", attribute_Unit_Name, _unitNameAttribute);
                _hierarchy.setAttribute_Unit_Name(_unitNameAttribute);
            }
        }
        
        if(b_label_Key){
            String label_Key = _hierarchy.getLabel_Key();
            if ((_label_Key != null && !_label_Key.equals(label_Key)) || label_Key != null) {
                _auditor.setForUpdate(_objectID, "Label_Key", label_Key, _label_Key);
                _hierarchy.setLabel_Key(_label_Key);
            }
        }
        
        if ( b_imageURL_Large ) {
            String image_Large = _hierarchy.getImage_Large();
            if ( (_imageURL_Large != null && !_imageURL_Large.equals(image_Large) ) || image_Large != null ) {
                _auditor.setForUpdate(_objectID, "Image_Large", image_Large, _imageURL_Large);
                _hierarchy.setImage_Large(_imageURL_Large);
            }
        }
        
        if ( b_imageURL_small ) {
            String image_Small = _hierarchy.getImage_Small();
            if ( (_imageURL_small != null && !_imageURL_small.equals(image_Small)) || image_Small != null ) {
                _auditor.setForUpdate(_objectID, "Image_Small", image_Small, _imageURL_small);
                _hierarchy.setImage_Small(_imageURL_small);
            }
        }
    
        // The int fields compare directly; stored order 3 and new order 3 skip both the audit and
        // the set.
        if (_order != NULLVALUE) {
            int order = _hierarchy.getOrder();
    
            if (_order != order) {
                _auditor.setForUpdate(_objectID, "Ordinal", order, _order);
                _hierarchy.setOrder(_order);
            }
    
        }
    
        if (_primary != NULLVALUE) {
            int primary = _hierarchy.getPrimary();
    
            if (_primary != primary) {
                _auditor.setForUpdate(_objectID, "IsPrimary", primary, _primary);
                _hierarchy.setPrimary(_primary);
            }
        }
    
        
        if ( b_attributeLeafUnitName ) {
            String attribute_Leaf_Unit_Name = _hierarchy.getAttribute_Leaf_Unit_Name();
            
            // This test checks both directions, so the field changes only when the values differ:
            // stored "a" and new "a" is skipped, stored "a" and new null is applied.
            if ( (_attributeLeafUnitName != null && !_attributeLeafUnitName.equals(attribute_Leaf_Unit_Name) ) || ( attribute_Leaf_Unit_Name != null && !attribute_Leaf_Unit_Name.equals(_attributeLeafUnitName) ) ) {
                _auditor.setForUpdate(_objectID, "Attribute_Leaf_Unit_Name", attribute_Leaf_Unit_Name, _attributeLeafUnitName);
                _hierarchy.setAttribute_Leaf_Unit_Name(_attributeLeafUnitName);
            }
        }
        
        if ( b_readFrom ) {
            int read_From = _hierarchy.getRead_From();
            
            // Values come from the record and the command as plain ints, so equal values skip the
            // audit entry.
            if ( _readFrom != read_From ) {
                _auditor.setForUpdate(_objectID, "Read_From", read_From, _readFrom);
                _hierarchy.setRead_From(_readFrom);
            }
        }
    
    }
    
    /*
     * methods for setting data attributes
     */
    /**
     * The ObjectID is required
     * 
     * @param objectID
     *            the ObjectID
     * @see #setObjectID(BPMObjectID)
     */
    public void setObjectID(BPMObjectID objectID) {
        _objectID = objectID;
    }
    
    /**
     * The hierarchy attribute
     * 
     * @param hierarchyAttribute
     *            the hierarchy attribute
     * @see #setHierarchyAttribute(String)
     */
    public void setHierarchyAttribute(String hierarchyAttribute) {
        _hierarchyAttribute = hierarchyAttribute;
        b_hierarchyAttribute = true;
    }
    
    /**
     * The attribute Unit Name
     * 
     * @param unitNameAttribute
     *            the Unit name attribute
     * @see #setUnitNameAttribute(String)
     */
    public void setUnitNameAttribute(String unitNameAttribute) {
        _unitNameAttribute = unitNameAttribute;
        b_unitNameAttribute = true;
    }
    
    
    /**
     * The "Image_URL" is optional
     * 
     * @param imageURL_Large
     *            the image path
     * @see #setImage_Large(String)
     */
    public void setImage_Large(String imageURL_Large) {
        _imageURL_Large = imageURL_Large;
        b_imageURL_Large = true;
    }
    
    /**
     * The "Image_URL" is optional
     * 
     * @param imageURL_Small
     *            the image path
     * @see #setImage_Small(String)
     */
    public void setImage_Small( String imageURL_Small ){
        _imageURL_small = imageURL_Small;
        b_imageURL_small = true;
    }
    
    /**
     * The "label_Key" is optional
     * 
     * @param label_Key
     *            the label key
     * @see #setLabel_Key(String)
     */
    public void setLabel_Key(String label_Key){
        _label_Key = label_Key;
        b_label_Key = true;
    }
    
    /**
     * The primary information
     * 
     * @param primary
     *            the primary indicator 0 for not primary, 1 for primary
     * @see #setPrimary(int)
     */
    public void setPrimary(int primary) {
        // No flag is set here; the value counts as given only when it differs from NULLVALUE.
        _primary = primary;
    }
    
    /**
     * The ordinal
     * 
     * @param ordinal
     *            the ordinal
     * @see #setOrder(int)
     */
    public void setOrder(int ordinal) {
        // No flag is set here either; passing NULLVALUE is the same as never calling this setter.
        _order = ordinal;
    }
    
    
    /**
     * The attribute Leaf Unit Name
     * 
     * @param attribute_Leaf_Unit_Name
     *            the Leaf Unit name attribute
     * @see #setAttributeLeafUnitName(String)
     */
    public void setAttributeLeafUnitName(String attribute_Leaf_Unit_Name) {
        _attributeLeafUnitName = attribute_Leaf_Unit_Name;
        b_attributeLeafUnitName = true;
    }
    
    
    /**
     * The source to read from
     * 
     * @param readFrom
     *            one of 1, 0 or -1
     * @see #setReadFrom(int)
     */
    public void setReadFrom(int readFrom) {
        _readFrom = readFrom;
        // The flag makes the value validated and applied even when it equals the sentinel.
        b_readFrom = true;
    }
    
    /*
     * methods for retrieving data attributes
     */
    /**
     * @return the updated hierarchy
     */
    public BPMHierarchy getHierarchy() {
        return _hierarchy;
    }
    
    
    /**
     * Resets the command to its initial state
     * 
     * @see AbstractModifyBaseCommand#reset()
     */
    public void reset() {
        // Parent state is reset first, then every field and b_ flag of this command goes back to
        // its initial value, so a reused instance carries nothing from an earlier run.
        super.reset();
    
        _hierarchy = null;
        _mappingHome = null;
        _objectID = null;
        _label_Key = null;
        _primary = NULLVALUE;
        _order = NULLVALUE;
        _hierarchyAttribute = null;
        _unitNameAttribute = null;
        _imageURL_small = null;
        _imageURL_Large = null;
        
        
        b_hierarchyAttribute = false;
        b_unitNameAttribute = false;
        b_imageURL_small = false;
        b_imageURL_Large = false;
        b_label_Key = false;
        
        _attributeLeafUnitName = null;
        _readFrom = NULLVALUE;
        b_readFrom = false;
        b_attributeLeafUnitName = false;
    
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
