/*
 * Defines a new user attribute. Callers give the attribute name, a label key and an optional
 * ordinal, and isReadyToCallExecute checks them. internalExecute looks up the attribute home,
 * creates and stores a new attribute object, then flags the member utilities' cached attributes as
 * invalid. An ordinal that was never set is stored as 0, and getUserAttribute returns the stored
 * object until reset clears it along with all parameters.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.objects.BPMUserAttributeHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMUserAttributesCommand extends AbstractBaseCommand 
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-S28, " +
        "\u00a9 Copyright Acme Corp. 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Corp.";

    // cached class objects, loaded lazily by loadClass
    static Class commandClass;
    static Class userAttributeHomeClass;

    /**
     * Evaluated at class initialization while commandClass is still null, so loadClass supplies
     * the class before the logger is requested.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(
                                                                       commandClass == null ? (commandClass = loadClass("com.ibm.lwp.bpm.cmd.AddBPMUserAttributesCommand"))
                                                                                       : commandClass);

    private BPMUserAttributeHome _userAttributeHome = null;
    private BPMUserAttribute _userAttribute = null;

    private String _label_Key = null;
    private String _attribute = null;
    /**
     * Optional; NULLVALUE means not given, which fillPara turns into 0.
     */
    private int _order = NULLVALUE;


    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        // The trace uses the key Ordinal for the order value, the same name existInvalidParameters
        // reports.
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] {
            "Attribute", String.valueOf(_attribute),
            "Label_Key", String.valueOf(_label_Key),
            "Ordinal", String.valueOf(_order) });

        // The home is looked up on each run because reset clears it; its class object is loaded
        // once and cached statically.
        _userAttributeHome = (BPMUserAttributeHome) ResourceHomeFactory.getResourceHome(userAttributeHomeClass == null ? (userAttributeHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMUserAttributeHome"))
                                                                  : userAttributeHomeClass, null);

        toExecute();

        // Set only after toExecute returns, so a failed create or store leaves the status
        // untouched.
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }


    public boolean isReadyToCallExecute()
    {
        // A missing Attribute or Label_Key stops the && early, so the length and ordinal checks
        // run only once both are present.
        if (!existMissingParameters() && !existInvalidParameters())
            return true;
        else
            return false;
    }


    private boolean existInvalidParameters()
    {
        boolean exist = false;

        // Attribute may be at most 254 characters; Label_Key has no length limit here.
        if (_attribute != null && _attribute.length() > 254  )
        {
            exist = true;
            addInvalidParameter("Attribute");
        }
        // The sentinel is exempt, so an unset ordinal is not reported; any other negative value,
        // such as -5, is reported as Ordinal.
        if (_order != NULLVALUE && _order < 0  )
        {
            exist = true;
            addInvalidParameter("Ordinal");
        }

        return exist;
    }


    private boolean existMissingParameters()
    {

        boolean exist = false;

        // Each test runs independently, so both names are recorded when neither value was set.
        if (_attribute == null  )
        {
            exist = true;
            addMissingParameter("Attribute");
        }

        if (_label_Key == null  )
        {
            exist = true;
            addMissingParameter("Label_Key");
        }

        return exist;

    }


    private void toExecute() throws DataBackendException, ConcurrentModificationException
    {
        // The cache flag below is changed only after store returns; if create or store throws, the
        // flag is left as it was.
        _userAttribute = _userAttributeHome.create();
        fillPara();
        _userAttribute.store();
        // marks the cached user attributes as invalid
        BPMMemberUtils.userAttributesValid(false);
    }


    private void fillPara()
    {
        _userAttribute.setAttribute(_attribute);
        _userAttribute.setLabel_Key(_label_Key);

        // Worked example: setOrder never called gives a stored order of 0, and setOrder(3) gives
        // 3.
        if (_order == NULLVALUE  )
            _userAttribute.setOrder(0);
        else
            _userAttribute.setOrder(_order);
    }


    public void setAttribute(String attr)
    {
        this._attribute = attr;
    }


    public void setLabel_Key(String key)
    {
        this._label_Key = key;
    }


    public void setOrder(int order)
    {
        this._order = order;
    }


    public BPMUserAttribute getUserAttribute()
    {
        return _userAttribute;
    }


    public void reset()
    {

        // super.reset runs first; then the stored attribute, the home and all three parameters
        // return to their initial values.
        super.reset();

        _userAttribute = null;
        _userAttributeHome = null;

        _label_Key = null;
        _order = NULLVALUE;
        _attribute = null;

    }
    
    
    static Class loadClass(String className) {
        try {

            return Class.forName(className);

        } catch (ClassNotFoundException e) {
            // Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError,
            // keeping it as the cause, so the static logger initializer can use it.
            NoClassDefFoundError err = new NoClassDefFoundError();
            err.initCause(e);
            throw err;
        }

    }
}
