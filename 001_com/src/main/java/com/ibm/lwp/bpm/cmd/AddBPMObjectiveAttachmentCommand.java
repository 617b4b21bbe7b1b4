package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachment;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachmentHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * <p>
 * Creates an object for the <code>BPMObjectiveAttachment</code> class.
 * </p>
 * 
 */
public class AddBPMObjectiveAttachmentCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger trcLog = LogManager.getLogManager()
        .getLogger(AddBPMObjectiveAttachmentCommand.class);

    // needed for reset and execute
    private BPMObjectiveAttachmentHome _objectiveAttachmentHome = null;

    private BPMObjectiveAttachment _objectiveAttachment = null;

    // object fill-ins
    private BPMObjectID _objective_OID = null;

    private String _name = null;

    private String _description = null;

    private String _document_OID = null;

    private String _access_URL = null;

    private String _mime_Type = null;

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
        WBPMCommandException
    {
        if (trcLog.isLogging(110))
        {
            trcLog.entry(110, "internalExecute()", new Object[] { "objective_OID", _objective_OID,
                "name", _name, "description", _description, "document_OID", _document_OID, "access_URL", _access_URL,
                "mime_Type", _mime_Type });
        }

        // setting a Home variable for access to the Database
        _objectiveAttachmentHome = (BPMObjectiveAttachmentHome) ResourceHomeFactory.getResourceHome(
            BPMObjectiveAttachmentHome.class, null);
        // add the objective attachment
        toExecute();

        // success
        commandStatus = 1;
        if (trcLog.isLogging(110))
        {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * Check the parameters ready to execute the command
     * 
     * @return true if there are no <em>missing </em> and <em> invalid parameters </em>
     */
    public boolean isReadyToCallExecute()
    {
        return !(existMissingParameters() || existInvalidParameters());
    }

    /**
     * Check for the invalid parameters
     * 
     * @return true - if there is an invalid parameter
     */
    private boolean existInvalidParameters()
    {
        boolean invalid = false;

        if (_name != null && _name.length() > 256)
        {
            addInvalidParameter("name");
            invalid = true;
        }
        if (_description != null && _description.length() > 1024)
        {
            addInvalidParameter("description");
            invalid = true;
        }
        if (_document_OID != null && _document_OID.length() > 254)
        {
            addInvalidParameter("document_OID");
            invalid = true;
        }
        if (_access_URL != null && _access_URL.length() > 256)
        {
            addInvalidParameter("access_URL");
            invalid = true;
        }
        if (_mime_Type != null && _mime_Type.length() > 64)
        {
            addInvalidParameter("mime_Type");
            invalid = true;
        }
        return invalid;
    }

    /**
     * Check for the missing parameters
     * 
     * @return true - if there is a missing parameter
     */
    private boolean existMissingParameters()
    {
        boolean missing = false;
        if (_objective_OID == null)
        {
            addMissingParameter("objective_OID");
            missing = true;
        }
        if (_name == null)
        {
            addMissingParameter("name");
            missing = true;
        }
        return missing;
    }

    /**
     * Starting point to add an objective attachment: creates the value object, fills in the parameters,
     * runs the access check, stores the attachment and records it for the audit trail.
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {

        // create new value-object for a objective attachment
        _objectiveAttachment = _objectiveAttachmentHome.create();
        fillPara();

        // access check hook
        accessControl(_objectiveAttachment);

        // store the new objective attachment
        _objectiveAttachment.store();

        // Audit Trail
        _auditor.setForAdd(getObjectiveAttachment().getObjectID());
    }

    /**
     * <p>
     * Access check for the attachment: the user needs EDIT on the objective it is added to.
     * </p>
     * 
     * @param objAtt
     *            the instance for which the parameters are set
     * @exception WBPMCommandException
     */
    private void accessControl(BPMObjectiveAttachment objAtt) throws WBPMCommandException
    {
        checkObjectiveEdit(objAtt.getObjective_OID(), "add");
    }

    /**
     * the <em>class</em> - member are filled to the accourding <em>setter</em> methods
     */
    private void fillPara()
    {
        _objectiveAttachment.setObjective_OID(_objective_OID);
        _objectiveAttachment.setName(_name);
        _objectiveAttachment.setDescription(_description);
        _objectiveAttachment.setDocument_OID(_document_OID);
        _objectiveAttachment.setAccess_URL(_access_URL);
        _objectiveAttachment.setMime_Type(_mime_Type);
    }

    // setter
    public void setObjective_OID(BPMObjectID value)
    {
        _objective_OID = value;
    }

    public void setName(String value)
    {
        _name = value;
    }

    public void setDescription(String value)
    {
        _description = value;
    }

    public void setDocument_OID(String value)
    {
        _document_OID = value;
    }

    public void setAccess_URL(String value)
    {
        _access_URL = value;
    }

    public void setMime_Type(String value)
    {
        _mime_Type = value;
    }

    // getter
    public BPMObjectiveAttachment getObjectiveAttachment()
    {
        return _objectiveAttachment;
    }

    public void reset()
    {
        super.reset();
        _objectiveAttachment = null;
        _objectiveAttachmentHome = null;
        _objective_OID = null;
        _name = null;
        _description = null;
        _document_OID = null;
        _access_URL = null;
        _mime_Type = null;
    }

}
