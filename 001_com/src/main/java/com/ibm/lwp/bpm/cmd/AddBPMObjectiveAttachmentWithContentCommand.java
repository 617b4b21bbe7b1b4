package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachment;
import com.ibm.lwp.common.cma.Content;
import com.ibm.lwp.common.cma.ContentAdapter;
import com.ibm.lwp.common.cma.ContentAdapterFactory;
import com.ibm.lwp.common.cma.exception.CMAException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.InputStream;

/**
 * <p>
 * A command for adding a new objective attachment. The given content is first stored through the
 * content adapter, then an objective attachment pointing to the stored document is created.
 * </p>
 * 
 */
public class AddBPMObjectiveAttachmentWithContentCommand extends AbstractModifyBaseCommand
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger trcLog = LogManager.getLogManager().getLogger(
        AddBPMObjectiveAttachmentWithContentCommand.class);

    // internal member

    private BPMObjectiveAttachment _objectiveAttachment = null;

    // in paramaters
    private BPMObjectID _objective_OID = null;

    private String _name = null;

    private String _description = null;

    private String _document_OID = null;

    private String _access_URL = null;

    private String _mime_Type = null;

    private InputStream _content = null;

    private long _contentSize = NULLVALUE;

    /** {@inheritDoc} */
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
        WBPMCommandException
    {
        if (trcLog.isLogging(110))
        {
            trcLog.entry(110, "internalExecute()", new Object[] { "objective_OID", _objective_OID,
                "name", _name, "description", _description, "document_OID", _document_OID, "access_URL", _access_URL,
                "mime_Type", _mime_Type });
        }
        addContent();
        executeCommand();

        if (trcLog.isLogging(110))
        {
            trcLog.exit(110, "internalExecute()");
        }
    }

    /**
     * Stores the content and keeps the content document id as the document id, around which the new
     * objective attachment will be created.
     * 
     * @throws WBPMCommandException
     */
    private void addContent() throws WBPMCommandException
    {
        ContentAdapter ca = null;
        try
        {
            ca = ContentAdapterFactory.getContentAdapter();
            Content content = new Content();
            content.setInputStream(_content);
            content.setSize(_contentSize);
            content.setName(_name);
            content.setMIMEType(_mime_Type);
            _document_OID = ca.put(content);
        }
        catch (CMAException cmae)
        {
            commandStatus = 2;
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DATABACKEND_ERROR_0,
                new Object[] {});
        }
        finally
        {
            try
            {
                if (ca != null)
                {
                    ca.release();
                }
            }
            catch (CMAException e)
            {
                // ignore it
            }
        }
    }

    /**
     * Executes the AddBPMObjectiveAttachmentCommand.
     * 
     * @throws WBPMCommandException
     */
    private void executeCommand() throws WBPMCommandException
    {
        AddBPMObjectiveAttachmentCommand addCommand = new AddBPMObjectiveAttachmentCommand();
        addCommand.reset();
        addCommand.setUser(getUser());
        // now let's set the command parameters
        addCommand.setObjective_OID(_objective_OID);
        addCommand.setName(_name);
        addCommand.setDescription(_description);
        addCommand.setDocument_OID(_document_OID);
        addCommand.setAccess_URL(_access_URL);
        addCommand.setMime_Type(_mime_Type);
        addCommand.execute();
        _objectiveAttachment = addCommand.getObjectiveAttachment();
    }

    /** {@inheritDoc} */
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
        if (_contentSize < 0)
        {
            addInvalidParameter("ContentSize");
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
        if (_content == null)
        {
            addMissingParameter("Content");
            missing = true;
        }
        if (_contentSize == NULLVALUE)
        {
            addMissingParameter("ContentSize");
            missing = true;
        }
        return missing;
    }

    /**
     * Sets the <code>objective_OID</code> parameter.
     * 
     * @param value
     *            the object id of the objective
     */
    public void setObjective_OID(BPMObjectID value)
    {
        _objective_OID = value;
    }

    /**
     * Sets the <code>name</code> parameter.
     * 
     * @param value
     *            the name of objective attachment
     */
    public void setName(String value)
    {
        _name = value;
    }

    /**
     * Sets the <code>description</code> parameter.
     * 
     * @param value
     *            the description of the objective attachment
     */
    public void setDescription(String value)
    {
        _description = value;
    }

    /**
     * Sets the <code>access_URL</code> parameter.
     * 
     * @param value
     *            the access URL of the objective attachment
     */
    public void setAccess_URL(String value)
    {
        _access_URL = value;
    }

    /**
     * Sets the <code>mime_Type</code> parameter.
     * 
     * @param value
     *            the MIME type of the objective attachment
     */
    public void setMime_Type(String value)
    {
        _mime_Type = value;
    }

    /**
     * Sets the <code>content</code> parameter.
     * 
     * @param stream
     *            the stream holding the objective attachment data
     */
    public void setContent(InputStream stream)
    {
        _content = stream;
    }

    /**
     * Sets the <code>contentSize</code> parameter.
     * 
     * @param size
     *            the size of the objective attachment data in bytes
     */
    public void setContentSize(long size)
    {
        _contentSize = size;
    }

    // getter
    public BPMObjectiveAttachment getObjectiveAttachment()
    {
        return _objectiveAttachment;
    }

    /** {@inheritDoc} */
    public void reset()
    {
        super.reset();

        // In-parameters:
        _objective_OID = null;
        _name = null;
        _description = null;
        _document_OID = null;
        _access_URL = null;
        _mime_Type = null;
        _content = null;
        _contentSize = NULLVALUE;
    }
}
