/*
 * Looks up measurement templates and returns each one as a composite object that bundles the
 * template with its category, its target values and its status zones. Callers configure an
 * instance with setMode plus the parameter that mode needs, and isReadyToCallExecute validates
 * that input. internalExecute then fetches the four resource homes and runs toExecute, which
 * dispatches on the mode. The category-name mode first resolves the name to a single category
 * through a separate QueryBPMMeasurementTemplateCategoryCommand. Results are read through
 * getTemplate, getTemplates and resultExist, and reset clears the inputs, homes and results so the
 * instance can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.cmd.comp.objects.impl.BPMCompMeasurementTemplateImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatusHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValueHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

/**
 * This command is used to query WBPM measurement definitions.
 * The input 'mode' determines how to find WBPM measurement definitions.
 * The input mode is :
 * 
 *  1) 	FIND_ALL_MODE :
 * 		Retrieve all WBPM measurement definition objects.
 * 
 *  2) 	FIND_MODE_TEMPLATE_OID  :
 *  	Retrieve a WBPM measurement definition object by an object ID
 *      user specifies.
 * 
 *	3) 	FIND_MODE_CATEGORY_NAME  :
 *		Retrieve WBPM measurement definition objects by a name
 *      of a WBPM measurement template category.
 */

public class QueryBPMMeasurementTemplateCommand extends AbstractBaseCommand
{
	private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "© Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Vendor.";

	/**
	 * The logger for this class.
	 */
    private static final Logger trcLog = 
        LogManager.getLogManager().getLogger( QueryBPMMeasurementTemplateCommand.commandClass==null ? (QueryBPMMeasurementTemplateCommand.commandClass=classForName("com.ibm.lwp.bpm.cmd.QueryBPMMeasurementTemplateCommand")):QueryBPMMeasurementTemplateCommand.commandClass );

    /**
     * Mode values for setMode. They are separate from the category command's constants even where
     * the numbers coincide.
     */
    public final static int FIND_ALL_MODE             = 1;
    public final static int FIND_MODE_TEMPLATE_OID    = 2;
    public final static int FIND_MODE_CATEGORY_NAME   = 3;

    /**
     * These homes are null until internalExecute assigns them, and every find helper below
     * dereferences them, so the helpers can only run after that lookup.
     */
    private BPMMeasurementTemplateHome         _templateDefinitionHome = null;
    private BPMMeasurementTemplateCategoryHome _templateCategoryHome   = null;
    private BPMMeasurementTemplateValueHome    _templateTargetHome     = null;
    private BPMMeasurementTemplateStatusHome   _templateZoneHome       = null;
    
    /**
     * Only the template-OID mode fills _compTemplate; the all-templates and category-name modes
     * fill _compTemplateList instead.
     */
    private BPMCompMeasurementTemplate _compTemplate     = null;
    private List                       _compTemplateList = null;

    /**
     * _mode starts at NULLVALUE so that a caller who never calls setMode gets a missing FIND_MODE
     * parameter reported.
     */
    private int         _mode           = NULLVALUE;
    private BPMObjectID _template_OID   = null;
    private String      _categoryName   = null;

    /**
     * toExecute only ever sets this to true, and only reset sets it back to false, so an instance
     * reused without reset keeps an earlier true.
     */
    private boolean _resultExist = false;

    public boolean isReadyToCallExecute()
    {
         // Because || short-circuits, the invalid-value check runs only when nothing is missing. A
         // missing mode is therefore reported only as missing, while an unknown mode such as 7
         // passes the missing check and is then caught as invalid.
         return !(existMissingParameters() || existInvalidParameters());
    }

    /**
     * Checks if a mandatory parameter is missing.
     */
    private boolean existMissingParameters()
    {
        boolean missingParams = false;
        // This switch has no default branch, so any mode other than the listed ones returns false
        // here and is left for existInvalidParameters to reject.
        switch( _mode )
        {
             case NULLVALUE:
                  addMissingParameter( "FIND_MODE" );
                  missingParams = true;
                  break;
             case FIND_ALL_MODE:
                  break;
             case FIND_MODE_TEMPLATE_OID:
                  if( _template_OID == null )
                  {
                      addMissingParameter( "ObjectID" );
                      missingParams = true;
                  }    
                  break;
             case FIND_MODE_CATEGORY_NAME:
                  if( _categoryName == null )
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
             case FIND_MODE_TEMPLATE_OID:
                  break;
             case FIND_MODE_CATEGORY_NAME:
                     // This only checks the length of a given name.
                 if( _categoryName != null )
                 {
	                 // Names longer than 512 characters are rejected; for example, a 513-character
	                 // name adds "Name" as invalid. A null name is skipped here because the
	                 // missing-parameter check already reports it.
	                 if( _categoryName.length() > 512 )
	                 {
	                     addInvalidParameter( "Name" );
	                     invalidParams = true;
	                 } 
                 }
                  break;
             default:
                    addInvalidParameter( "Invalid Mode" );
                    invalidParams = true;
                    break;
        }

       return invalidParams;
    } 
   
    /**
     * Looks up the resource homes and runs the query.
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

        
        // Each home is requested by its Class object, which is resolved by name once and cached in
        // a static field. On later runs the cached Class is reused without another classForName
        // call.
        _templateDefinitionHome = (BPMMeasurementTemplateHome)
                                   ResourceHomeFactory.getResourceHome( (templateHomeClass==null? (templateHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome")): templateHomeClass),
                                                                        null );     

        
        _templateCategoryHome   = (BPMMeasurementTemplateCategoryHome)
                                   ResourceHomeFactory.getResourceHome( (templateCategoryHomeClass==null? (templateCategoryHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome")): templateCategoryHomeClass),
                                                                        null );     
        
        _templateTargetHome     = (BPMMeasurementTemplateValueHome)
                                   ResourceHomeFactory.getResourceHome( (templateValueHomeClass==null? (templateValueHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValueHome")): templateValueHomeClass),
                                                                        null );     
        
        _templateZoneHome       = (BPMMeasurementTemplateStatusHome)
                                   ResourceHomeFactory.getResourceHome( (templateStatusHomeClass==null? (templateStatusHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatusHome")):templateStatusHomeClass),
                                                                        null );     
        // toExecute runs only after all four homes are assigned, because findByTemplateOID uses
        // every one of them.
        toExecute();

        // The success status is set only when toExecute returns without throwing.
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

                 _compTemplateList = findAllTemplates();
                 
                 if ( trcLog.isLogging(110)) 
                 {
                      trcLog.exit(110,"execute FIND_ALL_MODE");
                 }
                 
                 break;
            
            case FIND_MODE_TEMPLATE_OID:

                 if ( trcLog.isLogging(110)) 
                 {
                     trcLog.entry(110,"execute FIND_MODE_TEMPLATE_OID",new Object[]{"ObjectID",_template_OID});
                 }  

                 _compTemplate = findByTemplateOID( _template_OID );

                 if ( trcLog.isLogging(110)) 
                 {
                      trcLog.exit(110,"execute FIND_MODE_TEMPLATE_OID");
                 }
                 
                 break;
                 
            case FIND_MODE_CATEGORY_NAME:

                 if ( trcLog.isLogging(110)) 
                 {
                     trcLog.entry(110,"execute FIND_MODE_CATEGORY_NAME",new Object[]{"Name",_categoryName});
                 }  

                 _compTemplateList = findByCategoryName( _categoryName );

                 if ( trcLog.isLogging(110)) 
                 {
                      trcLog.exit(110,"execute FIND_MODE_CATEGORY_NAME");
                 }

                 break;
             
             default:

                  // Unknown modes do nothing here; existInvalidParameters rejects them during
                  // validation.
                  break;

        }

        // An empty list does not count as a result. For example, if the category name matches one
        // category that has no templates, the list has size 0 and _resultExist stays false.
        if ( ( _compTemplate != null ) ||
             ( ( _compTemplateList != null ) && ( _compTemplateList.size() > 0 ) ) )
        {
             _resultExist = true;
        }
    }
    
    /**
     * Find a WBPM measurement definition object by its object ID.
     * This also searches WBPM measurement template target objects and
     * categories. 
     * @param oid 
     * @return BPMCompMeasurementTemplate
     */
    private BPMCompMeasurementTemplate findByTemplateOID( BPMObjectID oid )
            throws DataBackendException,
                   WBPMCommandException
    {
        // Returns null when no template has this OID, and then the other three homes are not
        // queried.
        BPMCompMeasurementTemplate compTemplate = null;

        BPMMeasurementTemplate  template       = (BPMMeasurementTemplate)_templateDefinitionHome.find( oid );

        if( template != null )
        {
            // The category is found through the template's own category OID, while targets and
            // zones are keyed by the template's object ID.
            BPMMeasurementTemplateCategory category = (BPMMeasurementTemplateCategory)_templateCategoryHome.find( template.getCategory_OID() );
            List targets                            = _templateTargetHome.findByMT_OID( template.getObjectID() );
            List zones                              = _templateZoneHome.findByMT_OID( template.getObjectID() );

            // Bundles the template with its category, targets and zones into one composite object.
            compTemplate = new BPMCompMeasurementTemplateImpl( template,
                                                               targets,
                                                               zones,
                                                               category  );
        }

        return compTemplate;
    }

    /**
     * Find all WBPM measurement definition objects.
     * This also searches WBPM measurement template target objects and
     * categories. 
     *  
     * @return List
     */
    private List findAllTemplates()
        throws DataBackendException,
               WBPMCommandException
    {
        List                 compTemplates = null;
        // If findAll returns null, this method returns null rather than an empty list.
        List                 templates = _templateDefinitionHome.findAll();

        if( templates != null ) 
        {
            BPMCompMeasurementTemplate compTemplate = null;
            compTemplates = new ArrayList();

            // Each template is fetched again by its ID through findByTemplateOID, so every entry
            // costs one more template find plus three related lookups. If that second find returns
            // null, a null element is stored at that index.
            for( int i = 0; i < templates.size(); i++ )
            {
                // With index i always equal to the list's current size, add(i, ...) appends, so
                // the result keeps the order returned by findAll.
                compTemplates.add(
                    i,
                    findByTemplateOID( ((BPMMeasurementTemplate)templates.get(i)).getObjectID() ) );
            }
        }
   
        return compTemplates;
    }

    /**
     * Finds WBPM measurement definition objects by a given category name.
     * This also searches WBPM measurement template target objects and
     * categories. 
     * 
     * @return List
     */
    private List findByCategoryName(String categoryName)
            throws DataBackendException,
                   WBPMCommandException
    {
        List                             compTemplates = null;
        QueryBPMMeasurementTemplateCategoryCommand queryCategory = null;

        // A fresh category command is used and reset first, so no input or result from an earlier
        // query leaks into this lookup.
        queryCategory = new QueryBPMMeasurementTemplateCategoryCommand();
        queryCategory.reset();

        queryCategory.setMode( QueryBPMMeasurementTemplateCategoryCommand.FIND_MODE_NAME );
        queryCategory.setName(categoryName);
        
        // The category command's name mode throws when more than one category has the name.
        // Otherwise it reports a result only when it finds exactly one category.
        queryCategory.execute();

        // When resultExist is true in name mode, getTemplateCategory is non-null, because the
        // single match is stored there. When no category matches, this method returns null rather
        // than an empty list.
        if( queryCategory.resultExist() )
        {        
            BPMObjectID oid = queryCategory.getTemplateCategory().getObjectID(); 
            List  templates = _templateDefinitionHome.findByCategory_OID( oid );

            if( templates != null )
            {
                BPMCompMeasurementTemplate compTemplate = null;
                compTemplates = new ArrayList();

                // The same re-fetch loop as in findAllTemplates. Each template of the category
                // becomes a composite at the same index, or a null element if the second find
                // returns none.
                for( int i = 0; i < templates.size(); i++ )
                {
                    compTemplates.add(
                        i,
                        findByTemplateOID( ((BPMMeasurementTemplate)templates.get(i)).getObjectID() ) );
                }
            } 
        }

        return compTemplates;    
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
     * Sets a WBPM measurement definition object ID.
     * @param oid 
     */
    public void setTemplate_OID( BPMObjectID oid )
    {
         this._template_OID = oid;
    }

    /**
     * Sets a category name 
     * @param categoryName 
     */
    public void setCategoryName( String categoryName )
    {
         this._categoryName = categoryName;
    }

    /**
     * Returns if at least one WBPM measurement
     * definition object was found. 
     * @return boolean
     */
    public boolean resultExist()
    {
         return _resultExist;
    }

    /**
     * Returns the found WBPM measurement definition object.
     * @return BPMCompMeasurementTemplate
     */
    public BPMCompMeasurementTemplate getTemplate()
    {
         return _compTemplate;
    }
    
    /**
     * Returns the found WBPM measurement definition objects.
     * @return List
     */
    public List getTemplates()
    {
         return _compTemplateList;
    }   

    public void reset()
    {
        // Besides the inputs and results, the homes are also cleared, so the next internalExecute
        // looks them up again.
        super.reset();

         _resultExist          = false;
         _mode                 = NULLVALUE;
         _template_OID         = null;
         _categoryName         = null;

        _templateDefinitionHome = null;
        _templateCategoryHome   = null;
        _templateTargetHome     = null;
        _templateZoneHome       = null;

        _compTemplate     = null;
        _compTemplateList = null;

    }

    // Class objects, loaded lazily by name on first use.
    static Class commandClass;
    static Class templateHomeClass;
    static Class templateCategoryHomeClass;
    static Class templateValueHomeClass;
    static Class templateStatusHomeClass;
    
    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError that keeps the original exception
     * as its cause. Because it is an Error, callers such as the static logger initializer and
     * internalExecute need no checked-exception handling.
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
