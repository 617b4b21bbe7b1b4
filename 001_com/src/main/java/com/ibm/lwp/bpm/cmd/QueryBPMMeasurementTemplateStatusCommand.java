package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatusHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Description:
 * The QueryBPMMeasurementTemplateStatusCommand class provides methods for users to
 * find the status information for a specific ObjectID, for a Measurement Template
 * or all Measurement Template statuses.
 *
 * This query supports 3 different modes as stated in following list.
 *
 * FIND_ALL_MODE        :  no parameter
 * FIND_MODE_OBJECTID   :  ObjectID   The BPMObjectID specified when creating template.
 * FIND_MODE_TEMPLATE_OID : MT_OID     The MEASURE TEMPLATE OID.
 * 
 * You can use the public constants defined for MODE parameter with setMode(int).
 *
 * Mode parameter is REQUIRED.
 * <p>
 * You can also use setObjectID(), setTemplate_OID() methods that
 * correspond to each input parameter above. 
 *
 * After command execution, see 
 * resultExist(), getTemplateStatus() or getTemplateStatuses() methods.
 */
public class QueryBPMMeasurementTemplateStatusCommand extends AbstractBaseCommand 
{
	private static final String COPYRIGHT = "Licensed Materials - " +
	"Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - " +
	"2007 - All Rights reserved. US Government Users " +
	"Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule " +
	"Contract with IBM Corp.";

    static Class ownClass;

    /**
     * ownClass is still null when this initializer runs, so the class is resolved once here and
     * cached.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger(ownClass == null ? (ownClass = classForName("com.ibm.lwp.bpm.cmd.QueryBPMMeasurementTemplateStatusCommand")) : ownClass);

    public final static int FIND_ALL_MODE = 1;
    public final static int FIND_MODE_OBJECTID = 2;
    public final static int FIND_MODE_TEMPLATE_OID = 3;

    private  BPMMeasurementTemplateStatusHome  _templateStatusHome = null;	
    private  BPMMeasurementTemplateStatus _templateStatus = null;
    private  List _templateStatusList = null;

    /**
     * -32768 marks "no mode set". existMissingParameters reports FIND_MODE for it, and reset()
     * restores it.
     */
    private int _mode=NULLVALUE;
    private  BPMObjectID _objectID=null;
    private  BPMObjectID	  _template_OID=null;

    private boolean _resultExist=false;

    /**
     * Tells whether or not this command is ready to have execute called on it.
     *
     * @return boolean true if and only if this command is ready to have execute called on it.
     */
    public boolean isReadyToCallExecute() 
    {
       // existInvalidParameters always returns false, so readiness depends only on the required
       // parameters.
       return (!existMissingParameters() && !existInvalidParameters());
    }

    private boolean existMissingParameters() 
    {
        boolean existNoLackParameter = false;

        // FIND_ALL_MODE and any value not listed below need no parameter, so an unknown mode such
        // as 7 counts as ready.
        switch (_mode) 
        {
        case NULLVALUE:
            addMissingParameter("FIND_MODE");
            existNoLackParameter = true;
            break;
        case  FIND_MODE_OBJECTID :
            if (_objectID == null) 
            {
                addMissingParameter("ObjectID");
                existNoLackParameter = true;
            }
            break;
       case  FIND_MODE_TEMPLATE_OID :
            if (_template_OID == null) 
            {
                addMissingParameter("MT_OID");
                existNoLackParameter = true;
            }

       }

       return existNoLackParameter;
    }


    private boolean existInvalidParameters() 
    {
        // Nothing is rejected. An unknown mode passes and then runs no query.
        return false;
    }


    /**
     * Looks up the template status home and runs the query for the current mode.
     */
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException 
    {
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()");
        }

        // The home is looked up on every execution; only its Class object is cached, in
        // templateStatusHomeClass.
        _templateStatusHome = (BPMMeasurementTemplateStatusHome) 
                                        ResourceHomeFactory.getResourceHome(templateStatusHomeClass == null ? (templateStatusHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatusHome")) : templateStatusHomeClass,null);
        toExecute();
        // Reached only if toExecute returns normally.
        commandStatus = 1; 
        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }


    private void toExecute()throws DataBackendException, WBPMCommandException 
    {
        // With no default, an unrecognized mode runs no query and leaves both results null.
        switch (_mode) 
        {
        	case FIND_ALL_MODE:
				if (trcLog.isLogging(110)) {
					trcLog.entry(110, "execute FIND_ALL_MODE");
				}
            	_templateStatusList = _templateStatusHome.findAll();
				if (trcLog.isLogging(110)) {
					trcLog.exit(110, "execute FIND_ALL_MODE");
				}

         	   break;
       		case FIND_MODE_OBJECTID :
				if (trcLog.isLogging(110)) {
					trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] {"ObjectID", _objectID});
				}
            	// Only this mode fills the single status; the list stays null.
            	_templateStatus = (BPMMeasurementTemplateStatus) _templateStatusHome.find(_objectID);
				if (trcLog.isLogging(110)) {
					trcLog.exit(110, "execute FIND_MODE_OBJECTID");
				}
				break;
        	case FIND_MODE_TEMPLATE_OID :
				if (trcLog.isLogging(110)) {
            		trcLog.entry(110, "execute FIND_MODE_TEMPLATE_OID", new Object[] {"MT_OID", _template_OID});
				}
            	_templateStatusList = _templateStatusHome.findByMT_OID(_template_OID);
				if (trcLog.isLogging(110)) {
	                trcLog.exit(110, "execute FIND_MODE_TEMPLATE_OID");
				}
        }
        // Only ever set to true here. It and any earlier results carry over until reset() is
        // called.
        if((_templateStatusList != null && _templateStatusList.size()>0) ||
           _templateStatus != null)
           _resultExist = true; 
    }


    /**
     * Sets the objectID (SPI-specific) for this command.
     *
     * @param objectID The BPM specific ObjectID for the requested MeasurementTemplateStatus.
     */
    public void setObjectID(BPMObjectID objectID) 
    {
        this._objectID = objectID;
    }

    public void setTemplate_OID(BPMObjectID template_OID)
    {
       this._template_OID = template_OID;
    }

    /**
     * Sets the mode for this command.
     *
     * @param mode The three different modes to query the MeasurementTemplateStatus
     *	FIND_ALL_MODE
     *	FIND_MODE_OBJECTID
     *	FIND_MODE_TEMPLATE_OID
     */
    public void setMode(int mode) 
    {
        this._mode = mode;
    }

    /**
     * Retrieves whether or not the requested Measurement Template Status (or ones) is or are
     * found by the find.
     *
     * @return boolean true if and only if a MeasurementTemplateStatus is found.
     */
    public boolean resultExist() 
    { 
        return _resultExist;
    }

    /**
     * Retrieves the MeasurementTemplateStatus from execution of this command. 
     *
     * @return Measurement Template Status from execution of this command. 
     */
    public BPMMeasurementTemplateStatus getTemplateStatus()
    {
       return _templateStatus;
    }

    /**
     * Filled in FIND_ALL_MODE and FIND_MODE_TEMPLATE_OID; null for FIND_MODE_OBJECTID.
     */
    public java.util.List getTemplateStatuses()
    {
       return _templateStatusList;
    }


    /**
     * Resets this command to a just constructed state.
     */
    public void reset() 
    {
        super.reset();

        _resultExist = false;

        _templateStatusHome = null;	
        _templateStatus = null;
        _templateStatusList = null;

        // Back to the unset-mode marker, so a mode must be set again before the next execution.
        _mode=NULLVALUE;
        _objectID=null;
        _template_OID=null;
    }

    static Class templateStatusHomeClass;

	// resolves a class by name, turning a missing class into NoClassDefFoundError
	static Class classForName(String string) 
	{
      try {
		return Class.forName(string);
	  } catch (ClassNotFoundException e) {
		// The ClassNotFoundException is kept as the cause so the original lookup failure stays
		// visible.
		throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
	  }
    }
}
