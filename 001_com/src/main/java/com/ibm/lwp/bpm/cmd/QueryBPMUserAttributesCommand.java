package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.objects.BPMUserAttributeHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This command provides information about the userAttributes.
 * The mode that determines which method is used for querying
 * the database can be set by using the setMode(int) method.
 * This mode parameter has to be set.
 *
 * @see com.ibm.lwp.bpm.objects.BPMUserAttributeHome
 * @see com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand#setMode(int)
 */
public class QueryBPMUserAttributesCommand extends AbstractBaseCommand {

	private static final String COPYRIGHT="Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMUserAttributesCommand.class);

//modes
    /**
     * Specifies that all BPMUserAttribute objects from the database will
     * be returned.
     */
    public final static int FIND_ALL_MODE = 1;

    /**
     * Specifies that a single BPMUserAttribute object from the
     * database will be returned registered with the ObjectID
     * set via setObjectID(BPMObjectID).
     *
     * @see com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand#setObjectID(BPMObjectID)
     */
    public final static int FIND_MODE_OBJECTID = 2;

    /**
     * Specifies that all BPMUserAttribute objects from the
     * database will be returned registered with the Label_Key
     * set via setLabel_Key(String).
     *
     * @see com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand#setLabel_Key(String)
     */
    public final static int FIND_MODE_LABEL_KEY = 3;

    /**
     * Specifies that all BPMUserAttribute objects from the
     * database will be returned registered with the Attribute
     * set via setAttribute(String).
     *
     * @see com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand#setAttribute(String)
     */
    public final static int FIND_MODE_ATTRIBUTE = 4;

//other member-variables
    private BPMUserAttributeHome _userAttributeHome=null;
    private BPMUserAttribute _userAttribute=null;
    private List _userAttributeList=null;
    //query-flag
    private boolean _resultExist=false;

//command-parameters
    private int _mode=Short.MIN_VALUE;//here -> just to detect if parameter is set
    private BPMObjectID _objectID=null;
    private String _label_Key=null;
    private String _attribute=null;

    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        if(trcLog.isLogging(110)){
            trcLog.entry(110,"internalExecute()");
        }
        // The home is fetched on each execution because reset() sets it to null, and toExecute()
        // uses it in every mode.
        _userAttributeHome=(BPMUserAttributeHome)ResourceHomeFactory.getResourceHome(BPMUserAttributeHome.class,null);
        toExecute();
        // This is set only when toExecute() returns normally. A DataBackendException from a finder
        // leaves it unchanged.
        commandStatus= 1;
        if(trcLog.isLogging(110)){
            trcLog.exit(110,"internalExecute()");
        }
    }

    /**
     * Check if there is any missing or invalid parameter before executing the command.
     *
     * @return true if there is neither a missing nor an invalid parameter, false otherwise
     */
    public boolean isReadyToCallExecute() {
        // Because of the short-circuit, the invalid-parameter checks run only when nothing is
        // missing. A null attribute never reaches the length check, and an unset mode is reported
        // as missing, not as inapplicable.
        return !existMissingParameters() && !existInvalidParameters();
    }

    private boolean existMissingParameters() {
        boolean ret=false;

        // FIND_ALL_MODE needs no parameter and unknown modes add nothing here. Unknown modes are
        // rejected by existInvalidParameters().
        switch (_mode){
            case Short.MIN_VALUE:{
                addMissingParameter("FIND_MODE");
                ret=true;
            }
            break;

            //FIND_MODE_OBJECTID requires ObjectID (findMode)
            case FIND_MODE_OBJECTID:{
                if(_objectID==null){
                    addMissingParameter("ObjectID");
                    ret=true;
                }
            }
            break;

            //FIND_MODE_LABEL_KEY requires Label_Key (findMode)
            case FIND_MODE_LABEL_KEY:{
                if(_label_Key==null){
                    addMissingParameter("Label_Key");
                    ret=true;
                }
            }
            break;

            //FIND_MODE_ATTRIBUTE requires Attribute (findMode)
            case FIND_MODE_ATTRIBUTE:{
                if(_attribute==null){
                    addMissingParameter("Attribute");
                    ret=true;
                }
            }
            break;
        }//switch

        return ret;
    }

    private boolean existInvalidParameters() {
        boolean ret=false;

        switch (_mode){
            case FIND_ALL_MODE:
            case FIND_MODE_OBJECTID:
            case FIND_MODE_LABEL_KEY:
            break;

            //FIND_MODE_ATTRIBUTE: max-length(attribute,256)
            case FIND_MODE_ATTRIBUTE:{
                // The limit is inclusive: a 256-character attribute passes and a 257-character one
                // is rejected. The null test keeps length() from being called on null.
                if(_attribute!=null && _attribute.length()>256){
                    addInvalidParameter("Attribute");
                    ret=true;
                }
            }
            break;

            // This catches every value outside 1 to 4. The unset sentinel only gets here if this
            // method is called on its own, because isReadyToCallExecute stops at the missing
            // check.
            default:{
                addInvalidParameter("Inapplicable Mode");
                ret=true;
            }
            break;
        }

        return ret;
    }

    private void toExecute()
        throws DataBackendException, WBPMCommandException {
        // Each mode fills exactly one of the two result fields. The other keeps whatever it held
        // before, which is null after reset().
        switch(_mode){
            case FIND_ALL_MODE:{
                if(trcLog.isLogging(110)){
                    trcLog.entry(110,"execute FIND_ALL_MODE");
                }
                _userAttributeList=_userAttributeHome.findAll();
                if(trcLog.isLogging(110)){
                    trcLog.exit(110,"execute FIND_ALL_MODE");
                }
            }
            break;

            case FIND_MODE_OBJECTID:{
                if(trcLog.isLogging(110)){
                    trcLog.entry(110,"execute FIND_MODE_OBJECTID",new Object[]{"ObjectID",_objectID});
                }
                _userAttribute=(BPMUserAttribute)_userAttributeHome.find(_objectID);
                if(trcLog.isLogging(110)){
                    trcLog.exit(110,"execute FIND_MODE_OBJECTID");
                }
            }
            break;

            case FIND_MODE_LABEL_KEY:{
                if(trcLog.isLogging(110)){
                    trcLog.entry(110,"execute FIND_MODE_LABEL_KEY",new Object[]{"Label_Key",_label_Key});
                }
                _userAttributeList=_userAttributeHome.findByLabel_Key(_label_Key);
                if(trcLog.isLogging(110)){
                    trcLog.exit(110,"execute FIND_MODE_LABEL_KEY");
                }
            }
            break;

            case FIND_MODE_ATTRIBUTE:{
                if(trcLog.isLogging(110)){
                    trcLog.entry(110,"execute FIND_MODE_MSG_KEY",new Object[]{"Attribute",_attribute});
                }
                _userAttributeList=_userAttributeHome.findByAttribute(_attribute);
                if(trcLog.isLogging(110)){
                    trcLog.exit(110,"execute FIND_MODE_MSG_KEY");
                }
            }
            break;
        }

        // An empty list counts as no result. Nothing here sets the flag back to false; only
        // reset() does.
        if((_userAttributeList!=null&&_userAttributeList.size()>0)||(_userAttribute!=null)){
            _resultExist=true;
        }
    }

    /**
     * Specifies the objectID used with mode FIND_MODE_OBJECTID.
     *
     * @param objectID used with mode FIND_MODE_OBJECTID
     * @see com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand#setMode(int)
     */
    public void setObjectID(BPMObjectID objectID) {
        _objectID = objectID;
    }

    /**
     * Specifies the label_Key used with mode FIND_MODE_LABEL_KEY.
     *
     * @param label_Key used with mode FIND_MODE_LABEL_KEY
     * @see com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand#setMode(int)
     */
    public void setLabel_Key(String label_Key) {
        _label_Key = label_Key;
    }

    /**
     * Specifies the attribute used with mode FIND_MODE_ATTRIBUTE.
     *
     * @param attribute used with mode FIND_MODE_ATTRIBUTE
     * @see com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand#setMode(int)
     */
    public void setAttribute(String attribute) {
        _attribute = attribute;
    }

    /**
     * Specifies the mode for this query.
     * For the differences see the static fields in this class.
     * Note, that this parameter requires option-parameters
     * depending on the mode.
     *
     * @param mode specifies the used method for querying the database
     * @see com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand#FIND_MODE_ATTRIBUTE
     * @see com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand#FIND_MODE_LABEL_KEY
     * @see com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand#FIND_MODE_OBJECTID
     * @see com.ibm.lwp.bpm.cmd.QueryBPMUserAttributesCommand#FIND_ALL_MODE
     */
    public void setMode(int mode) {
        _mode = mode;
    }

    /**
     * Returns if a objects was found with the set options or not. True = objects have been found.
     *
     * @return true if an object has been found, false otherwise
     */
    public boolean resultExist() {
        return _resultExist;
    }

    /**
     * Returns the single userAttribute object.
     * This will be null if the mode was not FIND_MODE_OBJECTID.
     *
     * @return BPMUserAttribute object
     */
    public BPMUserAttribute getUserAttribute() {
        return _userAttribute;
    }

    /**
     * Returns the list of userAttribute objects.
     * This will be null if the mode was FIND_MODE_OBJECTID.
     *
     * @return a list of BPMUserAttribute objects
     */
    public List getUserAttributes() {
        // This returns the stored list itself, as handed back by the finder.
        return _userAttributeList;
    }

    /**
     * After this the mode is unset again, so a new setMode(int) call is needed before the command
     * is ready to run.
     */
    public void reset() {
        super.reset();
        _resultExist=false;
        _userAttributeHome = null;
        _userAttribute = null;
        _userAttributeList = null;

        _mode = Short.MIN_VALUE;
        _objectID = null;
        _label_Key = null;
        _attribute = null;
    }

}
