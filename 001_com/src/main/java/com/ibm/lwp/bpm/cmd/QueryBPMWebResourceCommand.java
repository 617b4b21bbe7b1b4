package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.objects.BPMWebResourceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This command provides information about the WebResources.
 * The mode that determines which method is used for querying
 * the database can be set by using the setMode(int) method.
 * This mode parameter has to be set.
 *
 * @see com.ibm.lwp.bpm.objects.BPMWebResourceHome
 * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#setMode(int)
 *
 */
public class QueryBPMWebResourceCommand extends AbstractBaseCommand {
	private static final String COPYRIGHT="Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMWebResourceCommand.class);

//modes
    /**
     * Specifies that all BPMWebResource objects from the database will
     * be returned.
     */
    public final static int FIND_ALL_MODE = 1;

    /**
     * Specifies that a single BPMWebResource objects from the
     * database will be returned registered with the ObjectID
     * set via setObjectID(BPMObjectID).
     *
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#setObjectID(BPMObjectID)
     */
    public final static int FIND_MODE_OBJECTID = 2;

    /**
     * Specifies that all BPMWebResource objects from the
     * database will be returned registered with the Objective_OID
     * set via setObjective_OID(BPMObjectID).
     *
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#setObjective_OID(BPMObjectID)
     */
    public final static int FIND_MODE_OBJECTIVE_OID = 3;

    /**
     * Specifies that all BPMWebResource objects from the
     * database will be returned registered with the Objective_OID
     * and the Favorite set via setObjective_OID(BPMObjectID)and
     * setFavorite(int).
     *
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#setObjective_OID(BPMObjectID)
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#setFavorite(int)
     */
    public final static int FIND_MODE_OBJECTIVE_OID_AND_FAVORITE = 4;

//other member-variables
    private BPMWebResourceHome _webResourceHome=null;
    private BPMWebResource _webResource=null;
    private List _webResourceList=null;
    //query-flag
    private boolean _resultExist=false;

//command-parameters
    private int _mode=Short.MIN_VALUE;//here -> just to detect if parameter is set
    private BPMObjectID _objectID=null;
    private BPMObjectID _objective_OID=null;
    /**
     * Any int, including Short.MIN_VALUE, can be passed to setFavorite(int), so this initial value
     * cannot tell whether the favorite was given. _favoriteIsSet carries that information.
     */
    private int _favorite=Short.MIN_VALUE;//just to detect if parameter is set
    private boolean _favoriteIsSet=false;

    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
        if(trcLog.isLogging(110)){
            trcLog.entry(110,"internalExecute()");
        }
        // The home is fetched on every execution because reset() sets it to null, and toExecute()
        // uses it in every mode.
        _webResourceHome=(BPMWebResourceHome)ResourceHomeFactory.getResourceHome(BPMWebResourceHome.class,null);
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
        // The invalid checks run only when nothing is missing. A missing favorite is therefore
        // never range-checked, and an unset mode is reported only as missing.
        return !existMissingParameters() && !existInvalidParameters();
    }

    private boolean existMissingParameters() {
        boolean ret=false;

        switch (_mode){
            case Short.MIN_VALUE:{
                addMissingParameter("FIND_MODE");
                ret=true;
            }
            break;

            //FIND_MODE_OBJECTID requires objectID (findMode)
            case FIND_MODE_OBJECTID:{
                if(_objectID==null){
                    addMissingParameter("ObjectID");
                    ret=true;
                }
            }
            break;

            //FIND_MODE_OBJECTIVE_OID requires Objective_OID (findMode)
            case FIND_MODE_OBJECTIVE_OID:{
                if(_objective_OID==null){
                    addMissingParameter("Objective_OID");
                    ret=true;
                }
            }
            break;

            //FIND_MODE_OBJECTIVE_OID_AND_FAVORITE requires Objective_OID and Favorite (findMode)
            case FIND_MODE_OBJECTIVE_OID_AND_FAVORITE:{
                // These two checks are independent, not chained with else. A call lacking both
                // Objective_OID and Favorite reports both in one pass.
                if(_objective_OID==null){
                    addMissingParameter("Objective_OID");
                    ret=true;
                }
                if(_favoriteIsSet==false){
                    addMissingParameter("Favorite");
                    ret=true;
                }
            }
            break;

        }

        return ret;
    }

    private boolean existInvalidParameters() {
        boolean ret=false;

        switch (_mode){
            case FIND_ALL_MODE:
            case FIND_MODE_OBJECTID:
            case FIND_MODE_OBJECTIVE_OID:
            break;

            //FIND_MODE_OBJECTIVE_OID_AND_FAVORITE: Favorite must be 0 or 1
            case FIND_MODE_OBJECTIVE_OID_AND_FAVORITE:{
                // Only a favorite that was actually set is range-checked. For example,
                // setFavorite(2) records "Favorite" as invalid, while 0 and 1 pass.
                if(_favoriteIsSet==true){
                    if(_favorite!=BPMWebResource.FAVORITE_NOT&&_favorite!=BPMWebResource.FAVORITE_YES){
                        addInvalidParameter("Favorite");
                        ret=true;
                    }
                }
            }
            break;

            // This catches every mode outside 1 to 4, including the unset sentinel when this
            // method is called on its own.
            default:{
                addInvalidParameter("Inapplicable Mode");
                ret=true;
            }
            break;
        }

        return ret;
    }

    private void toExecute() throws DataBackendException, WBPMCommandException {
        // Each mode fills exactly one of the two result fields. The other keeps whatever it held
        // before, which is null after reset().
        switch(_mode){
            case FIND_ALL_MODE:{
                if(trcLog.isLogging(110)){
                    trcLog.entry(110,"execute FIND_ALL_MODE");
                }
                _webResourceList=_webResourceHome.findAll();
                if(trcLog.isLogging(110)){
                    trcLog.exit(110,"execute FIND_ALL_MODE");
                }
            }
            break;

            case FIND_MODE_OBJECTID:{
                if(trcLog.isLogging(110)){
                    trcLog.entry(110,"execute FIND_MODE_OBJECTID",new Object[]{"ObjectID",_objectID});
                }
                _webResource=(BPMWebResource)_webResourceHome.find(_objectID);
                if(trcLog.isLogging(110)){
                    trcLog.exit(110,"execute FIND_MODE_OBJECTID");
                }
            }
            break;

            case FIND_MODE_OBJECTIVE_OID:{
                if(trcLog.isLogging(110)){
                    trcLog.entry(110,"execute FIND_MODE_OBJECTIVE_OID",new Object[]{"Objective_OID",_objective_OID});
                }
                _webResourceList=_webResourceHome.findByObjective_OID(_objective_OID);
                if(trcLog.isLogging(110)){
                    trcLog.exit(110,"execute FIND_MODE_OBJECTIVE_OID");
                }
            }
            break;

            case FIND_MODE_OBJECTIVE_OID_AND_FAVORITE:{
                if(trcLog.isLogging(110)){
                    trcLog.entry(110,"execute FIND_MODE_OBJECTIVE_OID_AND_FAVORITE",new Object[]{"Objective_OID",_objective_OID,
                            "Favorite",String.valueOf(_favorite)});
                }
                // When execution follows a successful isReadyToCallExecute(), _favorite is 0 or 1
                // here and _objective_OID is not null.
                _webResourceList=_webResourceHome.findByObject_OIDAndFavorite(_objective_OID, _favorite);
                if(trcLog.isLogging(110)){
                    trcLog.exit(110,"execute FIND_MODE_OBJECTIVE_OID_AND_FAVORITE");
                }
            }
            break;
        }

        // An empty list counts as no result. The flag is never set back to false here; only
        // reset() clears it.
        if((_webResourceList!=null&&_webResourceList.size()>0)||(_webResource!=null)){
            _resultExist=true;
        }

    }

    /**
     * Specifies the mode for this query.
     * For the differences see the static fields in this class.
     * Note, that this parameter requires option-parameters
     * depending on the mode.
     *
     * @param mode specifies the used method for querying the database
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#FIND_ALL_MODE
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#FIND_MODE_OBJECTID
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#FIND_MODE_OBJECTIVE_OID
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#FIND_MODE_OBJECTIVE_OID_AND_FAVORITE
     */
    public void setMode(int mode) {
        _mode = mode;
    }

    /**
     * Specifies the objectID of a single webresource to search for.
     * This option requires the mode FIND_MODE_OBJECTID.
     *
     * @param objectID to search for
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#setMode(int)
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#FIND_MODE_OBJECTID
     */
    public void setObjectID(BPMObjectID objectID) {
        _objectID = objectID;
    }

    /**
     * Specifies the objective_OID of a set of webresource to search for.
     * This option requires the mode
     * FIND_MODE_OBJECTIVE_OID or FIND_MODE_OBJECTIVE_OID_AND_FAVORITE
     *
     * @param objective_OID to search for
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#setMode(int)
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#setFavorite(int)
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#FIND_MODE_OBJECTIVE_OID
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#FIND_MODE_OBJECTIVE_OID_AND_FAVORITE
     */
    public void setObjective_OID(BPMObjectID objective_OID) {
        _objective_OID = objective_OID;
    }

    /**
     * Specifies the favorite-flag used by this query.
     * This option requires the mode FIND_MODE_OBJECTIVE_OID_AND_FAVORITE.
     * Only the values 0 and 1 are accepted.
     *
     * @param favorite favorite-flag, 0 or 1
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#setMode(int)
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#setObjective_OID(BPMObjectID)
     * @see com.ibm.lwp.bpm.cmd.QueryBPMWebResourceCommand#FIND_MODE_OBJECTIVE_OID_AND_FAVORITE
     */
    public void setFavorite(int favorite) {
        // The flag is set even for a value outside 0 and 1. Such a value is then reported as
        // invalid rather than missing.
        _favorite = favorite;
        _favoriteIsSet = true;
    }

    /**
     * Returns if a WebResource was found with the set options or not.
     *
     * @return true if a WebResource has been found, false otherwise
     */
    public boolean resultExist() {
        return _resultExist;
    }

    /**
     * Returns the single WebResource after query with modes FIND_MODE_OBJECTID.
     * This will be null if the mode was different.
     *
     * @return BPMWebResource object
     */
    public BPMWebResource getWebResource() {
        return _webResource;
    }

    /**
     * Returns the list of WebResources.
     * This will be null if the mode was FIND_MODE_OBJECTID.
     *
     * @return a list of BPMWebResource objects
     */
    public List getWebResources() {
        // This returns the stored list itself, as handed back by the finder.
        return _webResourceList;
    }

    /**
     * _favorite and _favoriteIsSet are cleared together. A leftover true flag would let the
     * favorite mode pass its missing check without a new setFavorite(int) call.
     */
    public void reset() {
        super.reset();
        _mode = Short.MIN_VALUE;
        _resultExist=false;
        _webResourceHome = null;
        _webResource = null;
        _webResourceList = null;
        _objectID=null;
        _objective_OID = null;
        _favorite = Short.MIN_VALUE;
        _favoriteIsSet = false;
    }

}
