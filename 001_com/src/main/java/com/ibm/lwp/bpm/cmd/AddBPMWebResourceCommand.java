/*
 * Adds a web resource to an objective and records the change for auditing. Callers set the
 * objective ID plus an optional URL, name, type, display type and favorite flag.
 * isReadyToCallExecute checks the string lengths and requires each coded int to be unset or one of
 * its two allowed constants. internalExecute creates and stores the resource through its home,
 * then hands the inherited auditor one add entry for the new resource and five update entries on
 * the objective. getWebResource exposes the stored object until reset clears it and every
 * parameter.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.objects.BPMWebResourceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMWebResourceCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-S28, " +
        "\u00a9 Copyright Acme Corp. 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Corp.";

    // cached class objects, loaded lazily by loadClass
    static Class commandClass;
    static Class webResourceHomeClass;

    /**
     * Evaluated at class initialization while commandClass is still null, so loadClass supplies
     * the class first.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(
                                                                            commandClass == null ? (commandClass = loadClass("com.ibm.lwp.bpm.cmd.AddBPMWebResourceCommand"))
                                                                                            : commandClass);

    private BPMWebResourceHome _webResourceHome = null;
    private BPMWebResource _webResource = null;

    private BPMObjectID _objectID = null;
    private String _webResourceURL = null;
    private String _webResourceName = null;
    private BPMObjectID _objectiveOID = null;
    /**
     * Unset int codes keep NULLVALUE; validation lets that through, and fillPara passes it to the
     * resource setters unchanged.
     */
    private int _webResourceType = NULLVALUE;
    private int _displayType = NULLVALUE;
    private int _favorite = NULLVALUE;


    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        // The resource type is the one stored parameter not shown in this trace entry.
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] {
                "Resource_Name", _webResourceName,
                "URL", _webResourceURL,
                "Objective_OID", _objectiveOID,
                "Display_Type", String.valueOf(_displayType),
                "Favorite", String.valueOf(_favorite) });
        // Fetched on each run because reset clears it; the class object is loaded once and kept in
        // the static field.
        _webResourceHome = (BPMWebResourceHome) ResourceHomeFactory.getResourceHome(webResourceHomeClass == null ? (webResourceHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMWebResourceHome"))
                                                                  : webResourceHomeClass, null);

        toExecute();
        // Set only after toExecute finishes, including the audit calls, so an exception from
        // storing or auditing leaves the status unset.
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }


    public boolean isReadyToCallExecute()
    {
        // Without an Objective_OID the && stops early, so on that pass only Objective_OID is
        // reported and the value checks are skipped.
        if (!existMissingParameters() && !existInvalidParameters())
            return true;
        else
            return false;
    }


    private boolean existMissingParameters()
    {
        boolean exist = false;

        // Objective_OID is the only required parameter; a resource with no URL or name still
        // passes.
        if (_objectiveOID == null  )
        {
            exist = true;
            addMissingParameter("Objective_OID");
        }

        return exist;
    }


    private boolean existInvalidParameters()
    {

        boolean exist = false;

        // Worked example: a 1024-character URL passes and a 1025-character one is reported as URL;
        // names are limited to 256 characters.
        if (_webResourceURL != null && _webResourceURL.length() > 1024  )
        {
            exist = true;
            addInvalidParameter("URL");
        }

        if (_webResourceName != null && _webResourceName.length() > 256  )
        {
            exist = true;
            addInvalidParameter("Resource_Name");
        }

        // Each coded field follows the same rule: NULLVALUE or one of its two constants passes,
        // and any other value is reported under the field's name.
        if (_displayType != NULLVALUE && _displayType != BPMWebResource.DISPLAY_TYPE_INLINE && 
            _displayType != BPMWebResource.DISPLAY_TYPE_SEPARATE  )
        {
            exist = true;
            addInvalidParameter("Display_Type");
        }

        if (_favorite != NULLVALUE && _favorite != BPMWebResource.FAVORITE_NOT && 
            _favorite != BPMWebResource.FAVORITE_YES  )
        {
            exist = true;
            addInvalidParameter("Favorite");
        }

        if (_webResourceType != NULLVALUE && _webResourceType != BPMWebResource.TYPE_EXTERNAL && 
            _webResourceType != BPMWebResource.TYPE_INTERNAL  )
        {
            exist = true;
            // TYPE is the same key the audit entries in toExecute use for the resource type.
            addInvalidParameter("TYPE");
        }

        return exist;

    }


    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        // The resource is stored before auditing, so the auditor is fed from the saved object's ID
        // and getters rather than from the command's own fields.
        _webResource = _webResourceHome.create();
        fillPara();
        _webResource.store();

        // The add is recorded against the new resource's own ID, while the entries below go
        // against the parent objective, each with an empty old value because the resource did not
        // exist before.
        _auditor.setForAdd(_webResource.getObjectID());
        BPMObjectID objectiveOID = _webResource.getObjective_OID();
        _auditor.setForUpdate(objectiveOID, "Resource_Name", "", _webResource.getResource_Name());
        // Int codes are turned into text with String.valueOf before being passed as the new value.
        _auditor.setForUpdate(objectiveOID, "TYPE",  "", String.valueOf(_webResource.getType()));
        _auditor.setForUpdate(objectiveOID, "URL", "", _webResource.getURL());
        _auditor.setForUpdate(objectiveOID, "Display_Type","", String.valueOf(_webResource.getDisplay_Type()));
        _auditor.setForUpdate(objectiveOID, "Favorite", "", String.valueOf(_webResource.getFavorite()));
    }


    private void fillPara()
    {
        // All six values are copied whether or not they were set, so unset strings reach the
        // resource as null and unset ints as NULLVALUE.
        _webResource.setURL(_webResourceURL);
        _webResource.setObjective_OID(_objectiveOID);
        _webResource.setResource_Name(_webResourceName);
        _webResource.setType(_webResourceType);
        _webResource.setDisplay_Type(_displayType);
        _webResource.setFavorite(_favorite);
    }


    public void setObjectID(BPMObjectID objectID)
    {
        this._objectID = objectID;
    }


    public void setWebResourceType(int resourceType)
    {
        this._webResourceType = resourceType;
    }


    public void setWebResourceURL(String resourceURL)
    {
        this._webResourceURL = resourceURL;
    }


    public void setWebResourceName(String resourceName)
    {
        this._webResourceName = resourceName;
    }


    public void setDisplayType(int displayType)
    {
        this._displayType = displayType;
    }


    public void setFavorite(int favorite)
    {
        this._favorite = favorite;
    }


    public void setObjective_OID(BPMObjectID objectiveOID)
    {
        this._objectiveOID = objectiveOID;
    }


    public BPMWebResource getWebResource()
    {
        return _webResource;
    }


    public void reset()
    {

        // super.reset runs first; then the stored resource, the home and every parameter,
        // including the object ID, return to their initial values.
        super.reset();
        _webResource = null;
        _webResourceHome = null;

        _objectID = null;
        _objectiveOID = null;
        _webResourceURL = null;
        _webResourceName = null;

        _webResourceType = NULLVALUE;
        _displayType = NULLVALUE;
        _favorite = NULLVALUE;

    }
    
    
    static Class loadClass(String className) {
        try {

            return Class.forName(className);

        } catch (ClassNotFoundException e) {
            // Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError,
            // keeping it as the cause, so the static logger initializer and internalExecute can
            // call this without handling a checked exception.
            NoClassDefFoundError err = new NoClassDefFoundError();
            err.initCause(e);
            throw err;
        }

    }
}
