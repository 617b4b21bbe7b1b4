package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Description:
 * The QueryBPMMeasurementTemplateDefinitionCommand class provides methods for users to
 * find the descriptive information for a specific Measurement Template definition or all
 * Measurement Template definitions.
 *
 * This query supports 4 different modes as stated in following list.
 *
 * FIND_ALL_MODE        :  no parameter
 * FIND_MODE_OBJECTID   :  ObjectID   The BPMObjectID specified when creating template.
 * FIND_MODE_NAME       :  Name       The name of a Measurement Template
 * FIND_MODE_CATEGORY_OID :  Category_OID  The ObjectID of a Category.
 * 
 * You can use the public constants defined for MODE parameter with setMode(int).
 *
 * Mode parameter is REQUIRED.
 * <p>
 * You can also use setObjectID(), setName(), setCategory_OID()
 * methods that correspond to each input parameter above. 
 *
 * After command execution, see resultExist(), 
 * getTemplateDefinition() or getTemplateDefinitions() methods.
 */
public class QueryBPMMeasurementTemplateDefinitionCommand extends AbstractBaseCommand 
{
    private static final String COPYRIGHT = "Licensed Materials - " +
    "Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - " +
    "2007 - All Rights reserved. US Government Users " +
    "Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

    /**
     * Filled lazily by the trcLog initializer below and reused afterwards. It has no initializer
     * of its own, so it is still null when that initializer first reads it.
     */
    static Class ownClass;

    private static final Logger trcLog = LogManager.getLogManager().getLogger(ownClass == null ? (ownClass = classForName("com.ibm.lwp.bpm.cmd.QueryBPMMeasurementTemplateDefinitionCommand")) : ownClass);

    public final static int FIND_ALL_MODE = 1;
    public final static int FIND_MODE_OBJECTID = 2;
    public final static int FIND_MODE_NAME = 3;
    public final static int FIND_MODE_CATEGORY_OID = 4;

    private BPMMeasurementTemplateHome _templateHome=null;
    private BPMMeasurementTemplate _template=null; 
    private List _templateList = null;

    /**
     * -32768 marks "no mode set". existMissingParameters reports FIND_MODE for it, and reset()
     * puts it back.
     */
    private int _mode=NULLVALUE;
    private BPMObjectID _objectID=null;
    private String _name=null;	
    private BPMObjectID _category_OID=null;	

    private boolean _resultExist=false;

    /**
     * Tells whether or not this command is ready to have execute called on it.
     *
     * @return boolean true if and only if this command is ready to have execute called on it.
     */
    public boolean isReadyToCallExecute() 
    {
        // The && short-circuits, so invalid parameters are checked and recorded only when nothing
        // is missing. An unset mode therefore reports FIND_MODE as missing, never "Invalid Mode".
        return !existMissingParameters() && !existInvalidParameters();
    }

    private boolean existMissingParameters() 
    {
        // True means a required parameter is absent and has been recorded; this is the value
        // returned.
        boolean existNoLackParameter = false;

        // FIND_ALL_MODE needs no parameter. Unknown modes pass here and are rejected by
        // existInvalidParameters.
        switch (_mode) 
        {
        	case NULLVALUE:
            	addMissingParameter("FIND_MODE");
            	existNoLackParameter = true;
            	break;
        	case FIND_MODE_CATEGORY_OID:
            	if (_category_OID == null) 
            	{
                	addMissingParameter("Category_OID");
                	existNoLackParameter = true;
            	}
            	break;
        	case FIND_MODE_OBJECTID:
            	if (_objectID == null) 
            	{
                	addMissingParameter("ObjectID");
                	existNoLackParameter = true;
            	}
            	break;
        	case FIND_MODE_NAME:
            	if (_name == null) 
            	{
                	addMissingParameter("Name");
                	existNoLackParameter = true;
            	}
        }

        return existNoLackParameter;
    }


    private boolean existInvalidParameters() 
    {
        boolean existInvalidParameter = false;

        switch (_mode) 
        {
        	case FIND_ALL_MODE:
            	break;
        	case FIND_MODE_OBJECTID:
            	break;
        	case FIND_MODE_NAME:
            	// A null name is left to the missing check. Up to 256 characters is accepted; 257
            	// is rejected.
            	if ((_name != null) && (_name.length() > 256 )) 
            	{
                	addInvalidParameter("Name");
                	existInvalidParameter = true;
            	}
            	break;
        	case FIND_MODE_CATEGORY_OID:
            	break;
        	// Any mode outside 1 to 4 is rejected here.
        	default:
            	addInvalidParameter("Invalid Mode");
            	existInvalidParameter = true;
        }

        return existInvalidParameter;
    }


    /**
     * Looks up the template home and runs the query for the current mode.
     */
    protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException 
    {
       if (trcLog.isLogging(110)) {
            trcLog.entry(110, "internalExecute()");
        }

       // The home is looked up on every execution; only its Class object is cached, in
       // templateHomeClass.
       _templateHome = (BPMMeasurementTemplateHome) 
                                    ResourceHomeFactory.getResourceHome(templateHomeClass == null ? (templateHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome")) : templateHomeClass, null);
       toExecute();
       // Reached only if toExecute returns normally. A name query with several matches leaves
       // status 2 instead.
       commandStatus = 1; 
       if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
    }


    private void toExecute() 
    throws DataBackendException, WBPMCommandException 
    {
        // With no default, an unrecognized mode runs no query and leaves both results null.
        switch (_mode) 
        {
        	case FIND_ALL_MODE:
				if (trcLog.isLogging(110)) {
	                trcLog.entry(110, "execute FIND_ALL_MODE");
				}            	
            	_templateList = _templateHome.findAll();
				if (trcLog.isLogging(110)) {
	                trcLog.exit(110, "execute FIND_ALL_MODE");
				}            	
            	break;
        	case FIND_MODE_OBJECTID :
				if (trcLog.isLogging(110)) {
	                trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[] {"ObjectID", _objectID});
				}            	
            	_template = (BPMMeasurementTemplate) _templateHome.find(_objectID);
				if (trcLog.isLogging(110)) {
	                trcLog.exit(110, "execute FIND_MODE_OBJECTID");
				}            	
            	break;
        	case FIND_MODE_NAME:
				if (trcLog.isLogging(110)) {
	                trcLog.entry(110, "execute FIND_MODE_NAME", new Object[]{"Name", _name});
				}            	
            	// The list is kept even when it is narrowed to one template below, so
            	// getTemplateDefinitions also returns it in this mode.
            	_templateList = _templateHome.findByName(_name);
            	// a name must match at most one template
            	if( (_templateList != null && _templateList.size() <= 1) || _templateList == null)
            	{
                	// A null or empty list gives a null template, and resultExist then stays
                	// false.
                	if( _templateList != null && _templateList.size() == 1 )
                    	_template = (BPMMeasurementTemplate) _templateList.get(0);
                	else
                    	_template = null;
                	if (trcLog.isLogging(110)) {
                    	trcLog.exit(110, "execute FIND_MODE_NAME");
                	}            	
            	}
            	else
            	{
                	// More than one match is an error. For example, three templates with this name
                	// report expected "1" and found "3".
                	commandStatus = 2;
                	String recordFound = String.valueOf(_templateList.size());
                	throw HandleCommandExceptions.handleException(this,BasicCommandMessages.RECORD_COUNT_INVALID_2, new Object[]{"1", recordFound});
            	}

            	break;
        	case FIND_MODE_CATEGORY_OID :
				if (trcLog.isLogging(110)) {
	                trcLog.entry(110, "execute FIND_MODE_CATEGORY_OID", new Object[]{"Category_OID", _category_OID});
				}            	
            	_templateList = _templateHome.findByCategory_OID(_category_OID);
				if (trcLog.isLogging(110)) {
	                trcLog.exit(110, "execute FIND_MODE_CATEGORY_OID");
				}            	
            	break;
       }
       // Only ever set to true here. It and any earlier results carry over until reset() is
       // called.
       if((_templateList != null && _templateList.size()>0) ||
           _template != null)
           _resultExist = true; 
    }


    /**
     * Sets the objectID (SPI-specific) for this command.
     *
     * @param ObjectID The BPM specific ObjectID for the requested MeasurementTemplate.
     */
    public void setObjectID(BPMObjectID ObjectID) 
    {
        this._objectID = ObjectID;
    }

    /**
     * Sets the Name for this command.
     *
     * @param Name The name of the requested MeasurementTemplate.
     */
    public void setName(String Name) 
    {
        this._name = Name;
    }

    public void setCategory_OID(BPMObjectID Category_OID)
    {
       this._category_OID = Category_OID;
    }

    /**
     * Sets the mode for this command.
     *
     * @param mode The four different modes to query the MeasurementTemplate
     *	FIND_ALL_MODE
     *	FIND_MODE_OBJECTID
     *	FIND_MODE_NAME
     *	FIND_MODE_CATEGORY_OID
     */
    public void setMode(int mode) 
    {
        // No check here; the value is validated by isReadyToCallExecute.
        this._mode = mode;
    }

    /**
     * Retrieves whether or not the requested Measurement Template (or ones) is or are
     * found by the find.
     *
     * @return boolean true if and only if a MeasurementTemplate is found.
     */
    public boolean resultExist() 
    { 
        return _resultExist;
    }

    /**
     * Retrieves the MeasurementTemplate from execution of this command. 
     *
     * @return MeasurementTemplate from execution of this command.
     */
    public BPMMeasurementTemplate getTemplateDefinition()
    {
       return _template;
    }

    /**
     * Filled in FIND_ALL_MODE, FIND_MODE_NAME and FIND_MODE_CATEGORY_OID; stays null for
     * FIND_MODE_OBJECTID.
     */
    public java.util.List getTemplateDefinitions()
    {
       return _templateList;
    }


    /**
     * Resets this command to a just constructed state.
     */
    public void reset() 
    {
        super.reset();

        _resultExist = false;

        _templateHome=null;
        _template=null;
        _templateList=null;

        // Back to the unset-mode marker, so a mode must be set again before the next execution.
        _mode=NULLVALUE;
        _objectID=null;
        _name=null;
        _category_OID=null;
    }

    /**
     * Resolved on the first execution and reused afterwards.
     */
    static Class templateHomeClass;

	// resolves a class by name, turning a missing class into NoClassDefFoundError
	static Class classForName(String string) 
	{
      try {
		return Class.forName(string);
	  } catch (ClassNotFoundException e) {
		// The ClassNotFoundException is kept as the cause so the original lookup failure stays
		// visible in the stack trace.
		throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
	  }
    }

}
