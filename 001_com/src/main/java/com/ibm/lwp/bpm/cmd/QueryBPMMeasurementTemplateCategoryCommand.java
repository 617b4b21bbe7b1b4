package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * This command is used to query WBPM measurement template categories.
 * The input 'mode' determines how to find WBPM measurement template categories.
 * The input mode is :
 * 
 *  1) 	FIND_ALL_MODE :
 * 		Retrieve all WBPM measurement template category objects.
 * 
 *  2) 	FIND_MODE_OBJECTID :
 *  	Retrieve a WBPM measurement template category object by an object ID
 *      user specifies.
 * 
 *	3) 	FIND_MODE_NAME :
 *		Retrieve a WBPM measurement template category object by a name
 *      user specifies. 
 */
public class QueryBPMMeasurementTemplateCategoryCommand extends AbstractBaseCommand
{
	private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "© Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Vendor.";

	/**
	 * The logger for this class.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger((QueryBPMMeasurementTemplateCategoryCommand.commandClass == null? (QueryBPMMeasurementTemplateCategoryCommand.commandClass = classForName("com.ibm.lwp.bpm.cmd.QueryBPMMeasurementTemplateCategoryCommand")): QueryBPMMeasurementTemplateCategoryCommand.commandClass));

    public final static int FIND_ALL_MODE       = 1;
    public final static int FIND_MODE_OBJECTID  = 2;
    public final static int FIND_MODE_NAME      = 3;

    private BPMMeasurementTemplateCategoryHome _templateCategoryHome = null;
    
    private BPMMeasurementTemplateCategory _templateCategory = null;
    private List                           _templateCategoryList = null;

    /**
     * -32768 marks "no mode set". existMissingParameters reports it as a missing FIND_MODE, and
     * reset restores it.
     */
    private int         _mode            = NULLVALUE;
    private BPMObjectID _objectID        = null;
    private String      _name            = null;

    private boolean _resultExist = false;

    /**
     * Because || short-circuits, existInvalidParameters runs only when nothing is missing. An
     * unset mode is therefore reported only as a missing FIND_MODE, never also as "Invalid Mode".
     */
    public boolean isReadyToCallExecute()
    {
         return !(existMissingParameters() || existInvalidParameters());
    }

    /**
     * Checks if a mandatory parameter is missing.
     */
    private boolean existMissingParameters()
    {
        boolean missingParams = false;
        
        switch( _mode )
        {
             case NULLVALUE:
                  addMissingParameter( "FIND_MODE" );
                  missingParams = true;
                  break;

             case FIND_ALL_MODE:
                  break;

             case FIND_MODE_OBJECTID:
                  if( _objectID == null )
                  {
                      addMissingParameter( "ObjectID" );
                      missingParams = true;
                  }    
                  break;

             case FIND_MODE_NAME:
                  if( _name == null )
                  {
                      addMissingParameter( "Name" );
                      missingParams = true;
                  }    
                  break;
       }

       return missingParams;
    }
    
    /**
     * Checks if any parameter value is invalid.
     */
    private boolean existInvalidParameters()
    {
        boolean invalidParams = false;
        
        switch( _mode )
        {
             case FIND_ALL_MODE:
                  break;

             case FIND_MODE_OBJECTID:
                  break;

             case FIND_MODE_NAME:
                  // This only checks the length of a given name.
                 if( _name != null )                  
                 {
	                 // Names of up to 512 characters pass. A null name is not checked here,
	                 // because the missing-parameter check has already reported it.
	                 if( _name.length() > 512 )
	                 {
	                     addInvalidParameter( "Name" );
	                     invalidParams = true;
	                 } 
                 }
                  break;

             // Any mode other than 1, 2 or 3 lands here. The unset -32768 mode never does, because
             // isReadyToCallExecute stops after the missing-parameter check.
             default:
                    addInvalidParameter( "Invalid Mode" );
                    invalidParams = true;
                    break;
        }

       return invalidParams;
    } 
   
    /**
     * Looks up the category home and runs the query.
     */
    protected void internalExecute()
           throws DataBackendException,
                  ConcurrentModificationException,
                  WBPMCommandException
    {
        if ( trcLog.isLogging(110)) 
        {
            trcLog.entry(110,"internalExecute()");
        }

        // The home is fetched on every execution and cleared by reset, so it never outlives one
        // run.
        _templateCategoryHome = (BPMMeasurementTemplateCategoryHome)
                                ResourceHomeFactory.getResourceHome( (categoryHomeClass==null? (categoryHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome")): categoryHomeClass),
                                                                     null );     
        
        toExecute();

        // Status 1 is reached only when toExecute returns without throwing. The multiple-match
        // path sets status 2 and throws first.
        commandStatus = 1;

        if ( trcLog.isLogging(110)) 
        {
            trcLog.exit(110,"internalExecute()");
        }

    }

    /**
     * Executes the command by using the WBPM objects given in the input.
     */
    private void toExecute()
            throws DataBackendException,
                   WBPMCommandException
    {

        switch( _mode )
        {
            case FIND_ALL_MODE:

                 if ( trcLog.isLogging(110)) 
                 {
                     trcLog.entry(110,"execute FIND_ALL_MODE");
                 }

                 _templateCategoryList = _templateCategoryHome.findAll();
                 
                 if ( trcLog.isLogging(110)) 
                 {
                      trcLog.exit(110,"execute FIND_ALL_MODE");
                 }

                 break;

            case FIND_MODE_OBJECTID:

                 if ( trcLog.isLogging(110)) 
                 {
                     trcLog.entry(110,"execute FIND_MODE_OBJECTID",new Object[]{"ObjectID",_objectID});
                 }  

                 _templateCategory = (BPMMeasurementTemplateCategory)_templateCategoryHome.find( _objectID );

                 if ( trcLog.isLogging(110)) 
                 {
                      trcLog.exit(110,"execute FIND_MODE_OBJECTID");
                 }

                 break;

            case FIND_MODE_NAME:

                 if ( trcLog.isLogging(110)) 
                 {
                     trcLog.entry(110,"execute FIND_MODE_NAME",new Object[]{"Name",_name});
                 }  

                 _templateCategoryList = _templateCategoryHome.findByName( _name );

                 /**
                  * It is supposed to return only one WBPM measurement template category
                  */
                 if ( ( _templateCategoryList == null ) || ( _templateCategoryList.size() <= 1 ) )
                 {
                      // A null list or an empty list leaves _templateCategory null. An empty list
                      // is still kept in _templateCategoryList.
                      if ( ( _templateCategoryList != null ) && ( _templateCategoryList.size() == 1 ) )
                      {
                           _templateCategory = (BPMMeasurementTemplateCategory)_templateCategoryList.get(0);
                      }
                      else
                      {
                           _templateCategory = null;
                      }
                      
                      if ( trcLog.isLogging(110)) 
                      {
                           trcLog.exit(110,"execute FIND_MODE_NAME");
                      }
                  }
                  else
                  {
                       // Example: three categories share the name, so the message arguments are
                       // {"1", "3"} (expected count, actual count). _templateCategoryList keeps
                       // the three-element list.
                       String count = String.valueOf(_templateCategoryList.size());

                       // The status is set before the throw, so it is already 2 when the exception
                       // leaves this command.
                       this.commandStatus = 2;

                       throw HandleCommandExceptions.handleException(this,
                                                                     BasicCommandMessages.RECORD_COUNT_INVALID_2,
                                                                     (new Object[]{"1",count}));  
                  }

                 break;
             
             default:

                  break;

        }

        // In FIND_MODE_NAME a single match sets both the list and _templateCategory. Nothing in
        // this method sets _resultExist back to false; only reset does.
        if ( ( _templateCategoryList != null && _templateCategoryList.size()> 0 ) ||
             (_templateCategory != null) )
        {
             _resultExist = true;
        }
    }
    
    /**
     * Set a WBPM measurement template category object ID
     * @param objectID 
     */
    public void setObjectID( BPMObjectID objectID )
    {
         this._objectID = objectID;
    }
    
    /**
     * Set a name for WBPM measurement template category
     * @param name 
     */
    public void setName( String name )
    {
         this._name = name;
    }

    /**
     * Sets a search mode
     * @param mode 
     */
    public void setMode( int mode )
    {
         this._mode = mode;
    }

    /**
     * Returns if at least one WBPM measurement template category object was found.
     * @return boolean true if there exist at least one found WBPM measurement
     *                 template category object.
     */
    public boolean resultExist()
    {
         return _resultExist; 
    }

    /**
     * Returns the found WBPM measurement template category object.
     * @return BPMMeasurementTemplateCategory
     */
    public BPMMeasurementTemplateCategory getTemplateCategory()
    {
         return _templateCategory;
    }
    
    /**
     * Returns the found WBPM measurement template category objects.
     * @return List
     */
    public List getTemplateCategories()
    {
         return _templateCategoryList;
    }   

    /**
     * Returns every field to its initial value, including the unset mode, so the instance can be
     * reused for another query.
     */
    public void reset()
    {
        super.reset();

         _resultExist         = false;
        _templateCategoryHome = null;
        _templateCategory     = null;
        _templateCategoryList = null;
        _mode                 = NULLVALUE;
        _objectID             = null;
        _name                 = null;
    }

    // Class objects, loaded lazily by name on first use.
    static Class commandClass;
    static Class categoryHomeClass;
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
     * the original as its cause. This lets the method be used inside static field initializers.
     */
    static Class classForName(String className)
    {
    	try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
