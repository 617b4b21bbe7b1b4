package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValueHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * <p>
 * Wrate properties of the a Measument Template Value into db
 * </p>
 * 
 */
public class AddBPMMeasurementTemplateValueCommand extends AbstractBaseCommand
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger trcLog = LogManager.getLogManager()
        .getLogger(AddBPMMeasurementTemplateValueCommand.class);

    // needed for reset and execute
    private BPMMeasurementTemplateValueHome _templateValueHome = null;

    private BPMMeasurementTemplateValue _templateValue = null;

    // object fill-ins
    private BPMObjectID _template_OID = null;

    private int _timeInterval = NULLVALUE;

    private String _formula = null;

    private int _ordinal = NULLVALUE;

    // additional information of Paramter
    private boolean _timeIntervalIsSet = false;

    private boolean _ordinalIsSet = false;

    protected void internalExecute() throws DataBackendException, ConcurrentModificationException,
        WBPMCommandException
    {
        if (trcLog.isLogging(110))
        {
            trcLog.entry(110, "internalExecute()", new Object[] { "MT_OID", _template_OID, "TIMEUNIT",
                String.valueOf(_timeInterval), "FORMULA", _formula, "ORDINAL", String.valueOf(_ordinal) });
        }

        // setting a Home variable for access to the Database
        _templateValueHome = (BPMMeasurementTemplateValueHome) ResourceHomeFactory
            .getResourceHome(BPMMeasurementTemplateValueHome.class, null);
        // add the template measurement value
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

        if (_formula != null && _formula.length() > 512)
        {
            addInvalidParameter("FORMULA");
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
        if (_template_OID == null)
        {
            addMissingParameter("MT_OID");
            missing = true;
        }
        if (!_timeIntervalIsSet || _timeInterval == -1)
        {
            addMissingParameter("TIMEUNIT");
            missing = true;
        }
        if (_formula == null)
        {
            addMissingParameter("FORMULA");
            missing = true;
        }
        if (!_ordinalIsSet || _ordinal == -1)
        {
            addMissingParameter("ORDINAL");
            missing = true;
        }

        return missing;
    }

    /**
     * Starting point to create the measurement template value: creates the value object, fills in the
     * parameters and stores it.
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {

        // create new value-object for template measurement
        _templateValue = _templateValueHome.create();
        fillPara();

        // store the new Template Measurement Value
        _templateValue.store();
    }

    /**
     * the <em>class</em> - member are filled to the accourding <em>setter</em> methods
     */
    private void fillPara()
    {

        _templateValue.setMT_OID(_template_OID);
        _templateValue.setTIMEUNIT(_timeInterval);
        _templateValue.setFORMULA(_formula);
        _templateValue.setORDINAL(_ordinal);
    }

    // setter
    public void setTemplate_OID(BPMObjectID value)
    {
        _template_OID = value;
    }

    public void setTimeInterval(int value)
    {
        _timeInterval = value;
        _timeIntervalIsSet = true;
    }

    public void setFormula(String value)
    {
        _formula = value;
    }

    public void setOrdinal(int value)
    {
        _ordinal = value;
        _ordinalIsSet = true;
    }

    // getter
    public BPMMeasurementTemplateValue getTemplateValue()
    {
        return _templateValue;
    }

    public void reset()
    {
        super.reset();
        _timeIntervalIsSet = false;
        _ordinalIsSet = false;

        _templateValue = null;
        _templateValueHome = null;
        _template_OID = null;
        _timeInterval = NULLVALUE;
        _formula = null;
        _ordinal = NULLVALUE;
    }

}
