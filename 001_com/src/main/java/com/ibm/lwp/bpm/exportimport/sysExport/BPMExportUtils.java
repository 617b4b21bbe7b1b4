package com.ibm.lwp.bpm.exportimport.sysExport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResource;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.emf.ei.EiFactory;
import com.ibm.lwp.bpm.emf.ei.FileInfo;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.objects.BPMAction;
import com.ibm.lwp.bpm.objects.BPMActionHome;
import com.ibm.lwp.bpm.objects.BPMActionResourceTypeHome;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMActionSetActionHome;
import com.ibm.lwp.bpm.objects.BPMActionSetHome;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMAlertHome;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceHome;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociationHome;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome;
import com.ibm.lwp.bpm.objects.BPMExecutionShareHome;
import com.ibm.lwp.bpm.objects.BPMGlobalSettingHome;
import com.ibm.lwp.bpm.objects.BPMHierarchyHome;
import com.ibm.lwp.bpm.objects.BPMLabelHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatusHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValueHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatusHome;
import com.ibm.lwp.bpm.objects.BPMObjectiveValueHome;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMPerspectiveHome;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMPrincipalHome;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicyHome;
import com.ibm.lwp.bpm.objects.BPMResourcePolicyHome;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicyHome;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardCategory;
import com.ibm.lwp.bpm.objects.BPMScorecardCategoryHome;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.lwp.bpm.objects.BPMSecurityConfHome;
import com.ibm.lwp.bpm.objects.BPMUserAttributeHome;
import com.ibm.lwp.bpm.objects.BPMWebResourceHome;
import com.ibm.wbse.parser.RollupParser;
import com.ibm.wbse.parser.evaluater.ParseException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Static helpers for exporting BPM data to XMI: writing the files or the stream, loading the
 * records to export and formatting times. The lookup methods log a DataBackendException and
 * rethrow it unchanged, so callers see the original failure. Two static fields are filled lazily
 * and shared by all callers.
 */
public class BPMExportUtils {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMExportUtils.class);
    
    /**
     * Save options for the XMI resources.
     */
    private static Map resourceMap = null;
    
    /**
     * Created lazily by formatTimeFullFormat and reused by every later call.
     */
    private static DateFormat dateFormat = null;
    
    
    /**
     * This method creates an ResourceSet for a specific file path to export system data.
     * It will save resources specified in the lists. Each list will be one resource(or file) created.
     * 
     * @param eObjectList this is the list that should be exported.
     * @param tableName The name of the table that is being exported.  
     * (Base file name) Each file generated will append extension to this.
     * @param exportRequest The export request.
     * @param isLastFile true if this is the last file of the export.
     * @throws CommandException
     */
    public static void export(List eObjectList,
                              String tableName,
                              BPMExportRequest exportRequest, 
                              boolean isLastFile) throws CommandException
    {
        // System export writes separate resource files, user export writes
        // to the output stream of the request.
        if (exportRequest.isSystem()) {
            // isLastFile only matters for system export. A user export always marks its single
            // output as the last file.
            exportSystem(eObjectList, tableName, exportRequest, isLastFile);
        }
        else {
            exportUser(eObjectList, tableName, exportRequest);
        }
    }
    
    /**
     * Writes one XMI file per call: a FileInfo header followed by the objects. The file name and
     * the header's index both come from the request's current file set count. That count is
     * advanced only after a successful save, so names and indices stay in step across calls.
     */
    public static void exportSystem(List eObjectList,
                               String tableName,
                               BPMExportRequest exportRequest, 
                               boolean isLastFile) throws CommandException
    {
        // Create a resource set
        ResourceSet resourceSet = new ResourceSetImpl();
 
        // Register the XMI resource factory for all extensions
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
          "*", new XMIResourceFactoryImpl());

        // Get the URI of the model file.
        String fileName = createFileName(tableName, exportRequest);
        // Remember the current file name in the request.
        exportRequest.setCurrentFilename(fileName);
        // The file name is recorded in the request before the resource is created, so it is set
        // even when the save below fails.
        Resource resource = resourceSet.createResource
          (URI.createFileURI(fileName + ".xmi"));
        // If no resource is created, nothing is written, no exception is thrown and the file set
        // count is not advanced.
        if (resource != null)  {
            // The save options are built once and shared by every later call in both export modes.
            // They only set the output encoding to UTF-8.
            if (resourceMap == null) {
                resourceMap = new HashMap(10);
                resourceMap.put("ENCODING", "UTF-8");
            }
            
            FileInfo fileInfo = EiFactory.eINSTANCE.createFileInfo();
            // The index is read before the increment below, so the header matches the sequence
            // number used in the file name.
            fileInfo.setFileIndex(exportRequest.getCurrentFileSetCount());
            fileInfo.setTableName(tableName);
            fileInfo.setVersion("6.1");
            fileInfo.setLastFile(isLastFile);
            // format the date and time of the file being created
            fileInfo.setDate(formatDateAndTime(exportRequest.getCurrentTime()));
            
            // Only these three tables carry the state time range in their header, and the targets
            // range is further limited to ScorecardGroup. Other tables get no range even when the
            // request has one.
            if (tableName.equals("ScorecardGroup") || 
                tableName.equals("Linkage") ||
                tableName.equals("WebResource")) {
                
                if (exportRequest.hasTimeRange()) {

                    // object state data
                    fileInfo.setStartTime(formatDateAndTime(exportRequest.getStartTime()));
                    // The range bounds are formatted in the JVM default time zone, with no client
                    // offset applied.
                    fileInfo.setCompletionTime(formatDateAndTime(exportRequest.getEndTime()));
                }
                if (exportRequest.hasTargetsTimeRange()) {
                    if (tableName.equals("ScorecardGroup")) {
                        // targets time range
                        fileInfo.setTargetStartTime(formatDateAndTime(exportRequest.getTargetsStartTime()));
                        fileInfo.setTargetCompletionTime(formatDateAndTime(exportRequest.getTargetsEndTime()));
                    }
                }
            }
 
            // The count is advanced only after save returns. An I/O failure is rethrown as a
            // CommandException carrying the file name, and the count is left unchanged.
            try {
                // get the contents of the resource and add the list of eObjects.
                List contentList = resource.getContents();
                // The header is added first so that it precedes all objects in the file. Adding an
                // EObject to these contents takes it out of any resource or container it belonged
                // to before.
                contentList.add(fileInfo);
   
                // might be just the file info in the file
                if (eObjectList != null)  {
                    // A null list writes a file that holds only the header. That file still takes
                    // a number in the sequence.
                    contentList.addAll(eObjectList);
                }
                
                // save the file
                resource.save(resourceMap);
                // increment the fileSet count.
                exportRequest.incrementcurrentFileSetCount();
            }
            catch (IOException ioe)  {
                logError("export", "I/O exception for file " + fileName, ioe);
                throw new CommandException(BasicCommandMessages.EXPORT_SYS_FILE_WRITE_ERROR_2, 
                                           new Object [] {fileName, ioe.getLocalizedMessage()},
                                           ioe);
            }
        }
    }
    
    /**
     * Writes everything to the request's output stream as one XMI document. The stream is not
     * closed here, so the caller keeps ownership of it.
     */
    public static void exportUser(List eObjectList,
                              String tableName,
                              BPMExportRequest exportRequest) throws CommandException
    {
        // Create a resource set
        ResourceSet resourceSet = new ResourceSetImpl();
 
        // Register the XMI resource factory for all extensions
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
          "*", new XMIResourceFactoryImpl());

        OutputStream os = null;
        // Get the OutputStream to write the files.
        // Without an output stream the export fails.
        os = exportRequest.getOutputStream();
        // A missing stream is reported with the table name, and the export fails before any header
        // is built.
        if (os == null) {
            logError("export", "No output stream provided for table user export " + tableName, null);
            throw new CommandException(BasicCommandMessages.EXPORT_FILE_IO_ERROR_1, 
                                       new Object [] {tableName});
        }
        else {
            // The resource is written to the output stream, so the file URI is only a placeholder.
            Resource resource = resourceSet.createResource
              (URI.createFileURI("dummy.xmi"));
            if (resource != null)  {
                if (resourceMap == null) {
                    resourceMap = new HashMap(10);
                    resourceMap.put("ENCODING", "UTF-8");
                }
                
                FileInfo fileInfo = EiFactory.eINSTANCE.createFileInfo();
                // A user export is a single document, so its index is always 0 and it is always
                // the last file.
                fileInfo.setFileIndex(0);
                fileInfo.setTableName(tableName);
                fileInfo.setVersion("6.1");
                fileInfo.setLastFile(true);
                // format the date and time of the file being created
                fileInfo.setDate(formatDateAndTime(exportRequest.getCurrentTime(), exportRequest.getTimeZone(), exportRequest.isSystem()));
                
                // Unlike system export, both ranges are written for any table when the request has
                // them. The header date above uses the client time zone, while these bounds use
                // the JVM default zone.
                if (exportRequest.hasTimeRange()) {

                        // object state data
                        fileInfo.setStartTime(formatDateAndTime(exportRequest.getStartTime()));
                        fileInfo.setCompletionTime(formatDateAndTime(exportRequest.getEndTime()));
                }
                if (exportRequest.hasTargetsTimeRange()) {
                    // targets time range
                    fileInfo.setTargetStartTime(formatDateAndTime(exportRequest.getTargetsStartTime()));
                    fileInfo.setTargetCompletionTime(formatDateAndTime(exportRequest.getTargetsEndTime()));
                }
     
                // I/O failures are logged and rethrown as a CommandException with the localized
                // message. No file name exists in this mode.
                try {
                    // get the contents of the resource and add the list of eObjects.
                    List contentList = resource.getContents();
                    contentList.add(fileInfo);
       
                    // might be just the file info in the file
                    if (eObjectList != null)  {
                        // A null list writes a document that holds only the header.
                        contentList.addAll(eObjectList);
                    }
                    
                    // save the file (writes to outputStream)
                    resource.save(os, resourceMap);
                }
                catch (IOException ioe)  {
                    logError("export", "I/O exception for user export outputStream " , ioe);
                    throw new CommandException(BasicCommandMessages.EXPORT_FILE_IO_ERROR_1, 
                                               new Object [] {ioe.getLocalizedMessage()},
                                               ioe);
                }
            }
        }
    }
    
    
	/**
	 * Return the list of ExecutionShares for this scorecard.
	 * @param scorecardOID The scorecard the execution shares will be queried from.
	 * @return 	The BPM execution shares for the scorecard. List of BPMExecutionShare
	 * @throws DataBackendException has errors
	 */
	public static List getExecutionSharesForScorecard(BPMObjectID scorecardOID)
		throws DataBackendException {
        List shares = null;
        try {
            // The finder's list is returned without filtering, so null or empty results pass
            // straight to the caller.
            BPMExecutionShareHome shareHome =
                (BPMExecutionShareHome) ResourceHomeFactory.getResourceHome(BPMExecutionShareHome.class, null);
            // For the scorecard oid find any execution shares for the scorecard.
            shares = shareHome.findByScorecard_OID(scorecardOID);
        }
        catch (DataBackendException ex) {
            logError("getExecutionSharesForScorecard", "Exception calling: findByScorecard_OID", ex);
            throw ex;
        }
        return shares;
	}
    
    /**
     * Get all execution categories for the system.
     * 
     * @return - List of type BPMExecutionCategory objects.
     * @throws DataBackendException has errors
     */
    public static List getAllExecutionCategories()
        throws DataBackendException {
        List categories = null;
        try {
            BPMExecutionCategoryHome categoryHome =
                (BPMExecutionCategoryHome) ResourceHomeFactory.getResourceHome(BPMExecutionCategoryHome.class, null);
            // For this request get all the execution categories in the system.
            categories = categoryHome.findAll();
        }
        catch (DataBackendException ex) {
            logError("getAllExecutionCategories", "Exception calling: findAll", ex);
            throw ex;
        }
        return categories;
    }

    
    /**
     * Get all scorecard categories for the system.
     * 
     * @return - List of type BPMScorecardCategory.
     * @throws DataBackendException has errors
     */
    public static List getAllScorecardCategories()
        throws DataBackendException {
        List categories = null;
        try {
            BPMScorecardCategoryHome categoryHome =
                (BPMScorecardCategoryHome) ResourceHomeFactory.getResourceHome(BPMScorecardCategoryHome.class, null);
            // For this request get all the scorecard categories in the system.
            categories = categoryHome.findAll();
        }
        catch (DataBackendException ex) {
            logError("getAllScorecardCategories", "Exception calling: findAll", ex);
            throw ex;
        }
        return categories;
    }
    
    
    /**
     * Returns a String which contains the complete path of the Scorecard Category.
     * 
     * @param category - starting scorecard category
     * @return name - complete path of Scorecard Category
     * @throws DataBackendException has errors
     */
    public static String getScorecardCategoryDisplayName(BPMScorecardCategory category)
        throws DataBackendException
    {
        String name = null;
        try
        {
            BPMScorecardCategoryHome scorecardCategoryHome =
                (BPMScorecardCategoryHome) ResourceHomeFactory.getResourceHome(BPMScorecardCategoryHome.class, null);

            name = category.getName();
            // Walks up the parent chain, putting each ancestor's name in front with a colon.
            // Example: a category "Q1" under "Sales", whose parent OID is null, gives "Sales:Q1".
            // A category without a parent returns just its own name.
            while (category.getParent_OID() != null)
            {
                category = (BPMScorecardCategory) scorecardCategoryHome.find(category.getParent_OID());
                name = category.getName() + ":" + name;
            }
            
        } catch (DataBackendException ex) {
            logError("getScorecardCategoryDisplayName", "Exception calling: find", ex);
            throw ex;
        }
        
        return name;
    }
    
    /**
     * Returns a String which contains the complete path of the Execution Category.
     * 
     * @param category - starting execution category
     * @return name - complete path of Execution Category
     * @throws DataBackendException has errors
     */
    public static String getExecutionCategoryDisplayName(BPMExecutionCategory category)
        throws DataBackendException
    {
        String name = null;
        try
        {
            BPMExecutionCategoryHome executionCategoryHome =
                (BPMExecutionCategoryHome) ResourceHomeFactory.getResourceHome(BPMExecutionCategoryHome.class, null);

            name = category.getName();
            // Uses the same walk as for scorecard categories. The result runs from the root down
            // to the starting category, joined by colons.
            while (category.getParent_OID() != null)
            {
                category = (BPMExecutionCategory) executionCategoryHome.find(category.getParent_OID());
                name = category.getName() + ":" + name;
            }
            
        } catch (DataBackendException ex) {
            logError("getExecutionCategoryDisplayName", "Exception calling: find", ex);
            throw ex;
        }
        
        return name;
    }
    
    
    /**
     * Get all scorecards for a scorecard category. A null category selects the scorecards without category.
     * 
     * @param categoryOID - OID of the category
     * @return List of BPM scorecards.
     * @throws DataBackendException has errors
     */
    public static List getScorecardsForCategory(BPMObjectID categoryOID)
        throws DataBackendException {
        List scorecards = null;
        try {
            // All scorecards are loaded and filtered here, so the cost grows with the total number
            // of scorecards, not with the size of the category.
            BPMScorecardHome scorecardHome =
                (BPMScorecardHome) ResourceHomeFactory.getResourceHome(BPMScorecardHome.class, null);

            // For this request get all the scorecards in the system.
            List allScorecards = scorecardHome.findAll();
            // Isolate for the category being asked for
            scorecards = new ArrayList();
            // Get all the scorecards in the system and build.
            for (Iterator it = allScorecards.iterator(); it.hasNext();)
            {
                BPMScorecard scorecard = (BPMScorecard) it.next();
                // Scorecards without a category match only a null categoryOID. Category OIDs are
                // compared by their long values rather than as ID objects.
                if (scorecard.getCategory_OID() == null)
                {
                    if (categoryOID == null) {
                        scorecards.add(scorecard);
                    }
                }
                else if (BPMUtils.getBPMObjectIdLong(scorecard.getCategory_OID()).equals
                          (BPMUtils.getBPMObjectIdLong(categoryOID))) 
                {
                    scorecards.add(scorecard);
                }
            }
        }
        catch (DataBackendException ex) {
            logError("getScorecardsForCategory", "Exception calling: findAll", ex);
            throw ex;
        }
        return scorecards;
    }
    
    /**
     * Get all execution categories for a BPMObjective. 
     * 
     * @param oid - OID of the objective.
     * @param exportRequest - User that is performing the request
     * @return List of the display paths of the categories, or null if there are no associations.
     * @throws DataBackendException has errors
     * @throws WBPMCommandException if can not query for category.
     */
    public static List getExecutionCategoriesForObjective(BPMObjectID oid,
                                                          BPMExportRequest exportRequest)
        throws DataBackendException, WBPMCommandException
    {
                       
        String methodName = "getExecutionCategoriesForObjective";

        if (LOGGER.isLogging(111))
            LOGGER.entry(111, methodName);

        // Stays null when the objective has no category associations. An empty list is returned
        // instead when associations exist but no category query returns a result.
        List executionCategories = null;
        
        try {
            BPMExecutionCategoryAssociationHome associationHome = (BPMExecutionCategoryAssociationHome) 
                ResourceHomeFactory.getResourceHome(BPMExecutionCategoryAssociationHome.class, null);

            BPMExecutionCategoryHome executionCategoryHome = (BPMExecutionCategoryHome) 
                ResourceHomeFactory.getResourceHome(BPMExecutionCategoryHome.class, null);

            
            List assocCategoryList = associationHome.findByExecution_OID(oid);
            // Are executions returned
            if ((assocCategoryList != null) && (assocCategoryList.size() > 0)) {
                executionCategories = new ArrayList();
                // Query the categories to get there names, this will provide a complete path to the categories
                // for the objective.
                QueryBPMExecutionCategoryCommand qebc = new QueryBPMExecutionCategoryCommand();
                // One command object is reused for every association, and reset() is called before
                // each query is set up.
                for (int i = 0; i < assocCategoryList.size(); i++) {
                    BPMExecutionCategoryAssociation association = (BPMExecutionCategoryAssociation) assocCategoryList.get(i);
                    // Setup the query for find
                    qebc.reset();
                    qebc.setMode(QueryBPMExecutionCategoryCommand.FIND_MODE_OBJECTID);
                    qebc.setObjectID(association.getCategory_OID());
                    qebc.setUser(exportRequest.getUser());
                    qebc.execute();
                    // An association whose category is not returned is skipped without error, so
                    // the list can be shorter than the association list.
                    if (qebc.resultExist()) {
                        BPMExecutionCategory category = qebc.getExecutionCategory();
                        // Each entry is the full colon-joined path, not the category name alone.
                        executionCategories.add(getExecutionCategoryDisplayName(category));
                    }
                    // else, not found then no exception but no categories.
                }
            }
        }
        catch (DataBackendException ex) {
            logError(methodName, "Exception calling: findByExecution_OID", ex);
            throw ex;
        }
        catch (WBPMCommandException wex) {
            logError(methodName, "Exception querying execution category", wex);
            throw wex;
        }
        
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, methodName);

        return executionCategories;
    }
    
	/**
	 * Return the list of objective statuses for this objective.
	 * @param objectiveID The objective the status will be queried from.
	 * @return 	The objective status. List of BPMObjectiveStatus
	 * @throws DataBackendException has errors
	 */
	public static List getStatusForObjective(BPMObjectID objectiveID)
		throws DataBackendException {
        List objectiveStatuses = null;
        try {
            BPMObjectiveStatusHome objectiveStatusHome =
                (BPMObjectiveStatusHome) ResourceHomeFactory.getResourceHome(BPMObjectiveStatusHome.class, null);
            // For the objective oid find the statuses of the objective.
            objectiveStatuses = objectiveStatusHome.findByObjective_OID(objectiveID);
        }
        catch (DataBackendException ex) {
            logError("getStatusForObjective", "Exception calling: findByObjective_OID", ex);
            throw ex;
        }
        return objectiveStatuses;
	}
    
    /**
     * Return the list of BPMExecutionAssociations with link type 1 for this objective.
     * Only the from column will have the objective set, the other side might represent another table.
     * 
     * @param objectiveID The objective of the from relationships.
     * @return  The execution associations. List of BPMExecutionAssociation
     * @throws DataBackendException has errors
     */
    public static List getIOAssociationsForObjective(BPMObjectID objectiveID)
        throws DataBackendException {
        List iOAssociations = null;
        try {
            BPMExecutionAssociationHome executionAssociationHome =
                (BPMExecutionAssociationHome) ResourceHomeFactory.getResourceHome(BPMExecutionAssociationHome.class, null);
            // For the objective oid find the associations with link type 1.
            iOAssociations = executionAssociationHome.findByFrom_OIDAndLink_Type(objectiveID, BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE);
        }
        catch (DataBackendException ex) {
            logError("getIOAssociationsForObjective", "Exception calling: findByFrom_OIDAndLink_Type", ex);
            throw ex;
        }
        return iOAssociations;
    }
    
    /**
     * Returns the BPMExecutionAssociation with link type 1 between the two objectives if it exists.
     * 
     * @param fromObjectiveID - from execution OID (left) of relationship
     * @param toObjectiveID - to execution OID (right) of relationship
     * @return one instance of BPMExecutionAssociation or null if the association does not exist. 
     * @throws DataBackendException has errors
     */
    public static BPMExecutionAssociation getIOAssociationForObjective(
             BPMObjectID fromObjectiveID,
             BPMObjectID toObjectiveID)
        throws DataBackendException 
    {
        try {
            BPMExecutionAssociationHome associationHome = (BPMExecutionAssociationHome)
                ResourceHomeFactory.getResourceHome(BPMExecutionAssociationHome.class, null);
            
            List associations = associationHome.findByFrom_Objective_OIDAndTo_Objective_OID(fromObjectiveID, toObjectiveID);
            if (associations == null || associations.isEmpty()) {
                return null;
            }
            // Loop through the list and find the association with link type 1
            for (int i = 0; i < associations.size(); i++) {
                // The finder returns associations of every link type between the two objectives.
                // The first one with link type 1 wins and later ones are ignored; null is returned
                // when none has that type.
                if (((BPMExecutionAssociation) associations.get(i)).getLink_Type() == BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE) {
                    return (BPMExecutionAssociation) associations.get(i);
                }
            }
        }
        catch (DataBackendException ex) {
            logError("getIOAssociationForObjective", "Exception calling: findByFrom_Objective_OIDAndTo_Objective_OID", ex);
            throw ex;
        }
        return null;
    }
    
    /**
     * Returns the BPMExecutionAssociation with link type 2 between the two objectives if it exists.
     * 
     * @param fromObjectiveID - from objective oid
     * @param toObjectiveID - to initiative oid
     * @return one instance of BPMExecutionAssociation or null if the association does not exist. 
     * @throws DataBackendException has errors
     */
    public static BPMExecutionAssociation getISAssociationForObjective(BPMObjectID fromObjectiveID,
                                                                       BPMObjectID toObjectiveID)
        throws DataBackendException {
        try {
            BPMExecutionAssociationHome associationHome = (BPMExecutionAssociationHome)
                ResourceHomeFactory.getResourceHome(BPMExecutionAssociationHome.class, null);
        
            List associations = associationHome.findByFrom_Objective_OIDAndTo_Objective_OID(fromObjectiveID, toObjectiveID);
            if (associations == null || associations.isEmpty()) {
                return null;
            }
            // Loop through the list and find the association with link type 2
            for (int i = 0; i < associations.size(); i++) {
                // The first association with link type 2 wins. null is returned when none has that
                // type.
                if (((BPMExecutionAssociation) associations.get(i)).getLink_Type() == BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD) {
                    return (BPMExecutionAssociation) associations.get(i);
                }
            }
        }
        catch (DataBackendException ex)
        {
            logError("getISAssociationForObjective", "Exception calling: findByFrom_Objective_OIDAndTo_Objective_OID", ex);
            throw ex;
        }
        return null;
    }
    
    
    /**
     * Return the list of ObjectiveValues for this objective.
     * 
     * @param objectiveID The objective the values will be queried from.
     * @return The objective values. List of BPMObjectiveValue
     * @throws DataBackendException has errors
     */
    public static List getValuesForObjective(BPMObjectID objectiveID)
        throws DataBackendException {
        List objectiveValues = null;
        try {
            BPMObjectiveValueHome objectiveValueHome =
                (BPMObjectiveValueHome) ResourceHomeFactory.getResourceHome(BPMObjectiveValueHome.class, null);
            // For the objective oid find the values of the objective.
            objectiveValues = objectiveValueHome.findByObjective_OID(objectiveID);
        }
        catch (DataBackendException ex) {
            logError("getValuesForObjective", "Exception calling: findByObjective_OID", ex);
            throw ex;
        }
        return objectiveValues;
    }
    
    /**
     * Return the list of ObjectiveValues for this objective for a time range.
     * 
     * @param objectiveID The objective the values will be queried from.
     * @param startTime
     * @param endTime
     * @return The objective values. List of BPMObjectiveValue
     * @throws DataBackendException has errors
     */
    public static List getValuesForObjectiveAndTimeRange(BPMObjectID objectiveID, long startTime, long endTime)
        throws DataBackendException
    {
        List objectiveValues = null;
        try {
            BPMObjectiveValueHome objectiveValueHome =
                (BPMObjectiveValueHome) ResourceHomeFactory.getResourceHome(BPMObjectiveValueHome.class, null);
            // For the objective oid and time range find the objective values for the objective.
            objectiveValues = objectiveValueHome.findByObjective_OIDAndTimePeriod(objectiveID, startTime, endTime);
        }
        catch (DataBackendException ex) {
            logError("getValuesForObjectiveAndTimeRange", "Exception calling: findByObjective_OIDAndTimePeriod", ex);
            throw ex;
        }
        return objectiveValues;
    }
    
    /**
     * Return the list of BPMMeasurements for this objective.
     * 
     * @param objectiveID The objective the targets will be queried from.
     * @return 	The BPM targets. List of BPMMeasurement
     * @throws DataBackendException has errors
     */
    public static List getTargetsForObjective(BPMObjectID objectiveID)
        throws DataBackendException {
        List objectiveTargets = null;
        try {
            BPMMeasurementHome targetHome =
                (BPMMeasurementHome) ResourceHomeFactory.getResourceHome(BPMMeasurementHome.class, null);
            // For the objective oid find the targets of the objective.
            objectiveTargets = targetHome.findByObjective_OID(objectiveID);
        }
        catch (DataBackendException ex) {
            logError("getTargetsForObjective", "Exception calling: findByObjective_OID", ex);
            throw ex;
        }
        return objectiveTargets;
    }
    
    /**
     * Get all the BPMMeasurements for an objective and ordinal.
     * 
     * @param objectiveID - objective OID
     * @param ordinal - ordinal of the measurements
     * @return - list of BPMMeasurements.
     * @throws DataBackendException
     */
    public static List getTargetsByObjectiveAndOrdinal(
            BPMObjectID objectiveID,
            int ordinal)
      throws DataBackendException
      {
        List measurements = null;
        try {
            BPMMeasurementHome resourceHome =
                (BPMMeasurementHome) ResourceHomeFactory.getResourceHome(BPMMeasurementHome.class, null);

            measurements = resourceHome.findByObjective_OIDAndOrdinal(objectiveID, ordinal);
        }
        catch (DataBackendException ex) {
            logError("getTargetsByObjectiveAndOrdinal", "Exception calling: findByObjective_OIDAndOrdinal", ex);
            throw ex;
        }
        return measurements;
      }
    
    /**
     * Get all the BPMMeasurements for an objective and time range.
     * 
     * @param objectiveID - objective OID
     * @param startTime - start time of the range specified
     * @param endTime - end time of the range specified
     * @return - list of BPMMeasurements.
     * @throws DataBackendException
     */
    public static List getTargetsByObjectiveAndTimeRange(
                BPMObjectID objectiveID,
                long startTime,
                long endTime)
      throws DataBackendException
      {
          List measurements = null;
          try {
            BPMMeasurementHome resourceHome =
                (BPMMeasurementHome) ResourceHomeFactory.getResourceHome(BPMMeasurementHome.class, null);

            measurements = resourceHome.findByObjective_OIDAndTimePeriod(objectiveID, startTime, endTime);
          }
          catch (DataBackendException ex) {
              logError("getTargetsByObjectiveAndTimeRange", "Exception calling: findByObjective_OIDAndTimePeriod", ex);
              throw ex;
          }
          return measurements;
      }
    
    
    /**
     * Return the list of BPMMeasurements for this objective and time range.
     * 
     * @param objectiveID The objective the targets will be queried from.
     * @param startTime
     * @param endTime
     * @return The objective targets. List of BPMMeasurement
     * @throws DataBackendException has errors
     */
    public static List getTargetsForObjectiveAndTimeRange(BPMObjectID objectiveID, long startTime, long endTime)
        throws DataBackendException {
        List objectiveTargets = null;
        try {
            BPMMeasurementHome targetHome =
                (BPMMeasurementHome) ResourceHomeFactory.getResourceHome(BPMMeasurementHome.class, null);
            // For the objective oid and time range find the targets of the objective.
            objectiveTargets = targetHome.findByObjective_OIDAndTimePeriod(objectiveID, startTime, endTime);
        }
        catch (DataBackendException ex) {
            logError("getTargetsForObjectiveAndTimeRange", "Exception calling: findByObjective_OIDAndTimePeriod", ex);
            throw ex;
        }
        return objectiveTargets;
    }
    
    /**
     * Return the list of BPMMeasurements for this objective at the ordinal and time range.
     * 
     * @param objectiveID The objective the targets will be queried from.
     * @param ordinal
     * @param startTime
     * @param endTime
     * @return The objective targets. List of BPMMeasurement
     * @throws DataBackendException has errors
     */
    public static List getTargetsByObjective_Ordinal_TimeRange(
            BPMObjectID objectiveID,
            int ordinal,
            long startTime,
            long endTime)
        throws DataBackendException
    {
        List objectiveTargets = null;
        try {
            BPMMeasurementHome targetHome =
                (BPMMeasurementHome) ResourceHomeFactory.getResourceHome(BPMMeasurementHome.class, null);
            // For the objective oid find any measurements for this time range and ordinal.
            objectiveTargets = targetHome.findByObjective_OIDAndTimePeriodAndOrdinal(objectiveID, startTime, endTime, ordinal);
        }
        catch (DataBackendException ex) {
            logError("getTargetsByObjective_Ordinal_TimeRange", "Exception calling: findByObjective_OIDAndTimePeriodAndOrdinal", ex);
            throw ex;
        }
        return objectiveTargets;
    }
    
    /**
     * Returns the BPMPrincipal for the passed in oid.
     * 
     * @param principalOID
     * @return BPMPrincipal object if it exists.
     * @throws DataBackendException has errors
     */
    public static BPMPrincipal getPrincipal(BPMObjectID principalOID)
        throws DataBackendException
    {
        try
        {
            BPMPrincipalHome principalHome = (BPMPrincipalHome) ResourceHomeFactory.getResourceHome(
                                                BPMPrincipalHome.class, null);
            BPMPrincipal principal = (BPMPrincipal) principalHome.find(principalOID);
            
            return principal;
        }
        catch (DataBackendException dbe)
        {
            logError("getPrincipal", "Exeception calling: find()", dbe);
            throw dbe;
        }
    }
    
    /**
     * Returns an instance of BPMPerspective for an specified oid.
     * 
     * @param perspectiveOID - oid of the perspective instance to return.
     * @return instance of BPMPerspective or null
     * @throws DataBackendException has errors
     */
    public static BPMPerspective getPerspective(BPMObjectID perspectiveOID)
        throws DataBackendException
    {
        try
        {
            BPMPerspectiveHome perspectiveHome = (BPMPerspectiveHome) ResourceHomeFactory.getResourceHome(
                                                                BPMPerspectiveHome.class, null);
            BPMPerspective perspective = (BPMPerspective) perspectiveHome.find(perspectiveOID);
            
            return perspective;
        }
        catch (DataBackendException dbe)
        {
            logError("getPerspective", "Exception calling: find()", dbe);
            throw dbe;
        }
    }
    
    public static BPMScorecard getScorecard(BPMObjectID scorecardOID)
        throws DataBackendException 
    {
        BPMScorecard scorecard = null;
        try {
            BPMScorecardHome scorecardHome = (BPMScorecardHome) 
                ResourceHomeFactory.getResourceHome(BPMScorecardHome.class, null);

            scorecard = (BPMScorecard) scorecardHome.find(scorecardOID);
        }
        catch (DataBackendException ex) {
            logError("getScorecard", "Exeception calling: find", ex);
            throw ex;
        }
        return scorecard;
    }
    
    public static BPMAction getAction(BPMObjectID actionOID)
        throws DataBackendException 
    {
        BPMAction action = null;
        try {
            BPMActionHome actionHome = (BPMActionHome) 
                ResourceHomeFactory.getResourceHome(BPMActionHome.class, null);

            action = (BPMAction) actionHome.find(actionOID);
        }
        catch (DataBackendException ex) {
            logError("getAction", "Exception calling: find", ex);
            throw ex;
        }
        
        return action;
    }
    
    public static BPMActionSet getActionSet(BPMObjectID actionSetOID)
        throws DataBackendException 
    {
        BPMActionSet actionSet = null;
        try {
            BPMActionSetHome actionSetHome = (BPMActionSetHome) 
                ResourceHomeFactory.getResourceHome(BPMActionSetHome.class, null);

            actionSet = (BPMActionSet) actionSetHome.find(actionSetOID);
        }
        catch (DataBackendException ex) {
            logError("getActionSet", "Exception calling: find", ex);
            throw ex;
        }
        
        return actionSet;
    }
    
    public static BPMDataSource getDataSource(BPMObjectID dataSourceOID)
        throws DataBackendException 
    {
        BPMDataSource dataSource = null;
        try {
            BPMDataSourceHome dataSourceHome = (BPMDataSourceHome) 
                ResourceHomeFactory.getResourceHome(BPMDataSourceHome.class, null);

            dataSource = (BPMDataSource) dataSourceHome.find(dataSourceOID);
        }
        catch (DataBackendException ex) {
            logError("getDataSource", "Exception calling: find()", ex);
            throw ex;
        }
        
        return dataSource;
    }
    
    public static BPMDataSourceInstance getDataSourceInstance(BPMObjectID dataSourceInstanceOID)
        throws DataBackendException 
    {
        BPMDataSourceInstance dataSourceInstance = null;
        try {
            BPMDataSourceInstanceHome dataSourceInstanceHome = (BPMDataSourceInstanceHome) 
                ResourceHomeFactory.getResourceHome(BPMDataSourceInstanceHome.class, null);

            dataSourceInstance = (BPMDataSourceInstance) dataSourceInstanceHome.find(dataSourceInstanceOID);
        }
        catch (DataBackendException ex) {
            logError("getDataSourceInstance", "Exception calling: find()", ex);
            throw ex;
        }
        
        return dataSourceInstance;
    }
    
    public static BPMObjective getObjective(BPMObjectID objectiveID)
        throws DataBackendException 
    {
        BPMObjective objective = null;
        try {
            BPMObjectiveHome objectiveHome = (BPMObjectiveHome) 
                ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);

            objective = (BPMObjective) objectiveHome.find(objectiveID);
        }
        catch (DataBackendException ex) {
            logError("getObjective", "Exception calling: objectiveHome.find", ex);
            throw ex;
        }
        return objective;
    }

    /**
     * Returns null when the scorecard has no objectives. Otherwise the result holds all
     * objectives, with those of type 1 first and the rest after, each group keeping the finder's
     * order.
     */
    public static List getObjectivesforScorecard(BPMObjectID scorecardOID)
        throws DataBackendException 
    {
        List scorecardObjectives = null;
        List objectives = null;
        List initiatives = null;
        try 
        {
            BPMObjectiveHome objectiveHome = (BPMObjectiveHome) 
                ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);

            scorecardObjectives = objectiveHome.findByScorecard_OID(scorecardOID);
            if (scorecardObjectives != null && !scorecardObjectives.isEmpty())
            {
                // Sort the objectives so that those of type 1 come first.
                int count = scorecardObjectives.size();
                objectives = new ArrayList(count);
                initiatives = new ArrayList(count);
                for (int i = 0; i < count; i++)
                {
                    BPMObjective objective = (BPMObjective) scorecardObjectives.get(i);
                    if (objective.getType() == BPMObjective.TYPE_OBJECTIVE)
                    {
                        objectives.add(objective);
                    }
                    else
                    {
                        initiatives.add(objective);
                    }
                }
                // Now add the other objectives to the end of the list.
                objectives.addAll(initiatives);
                scorecardObjectives = objectives;
            }
            else
            {
                scorecardObjectives = null;
            }
        }
        catch (DataBackendException ex) {
            logError("getObjectivesforScorecard", "Exception calling: findByScorecard_OID", ex);
            throw ex;
        }
        return scorecardObjectives;
    }
    
    
    /**
     * Uses the same ordering as getObjectivesforScorecard. The time filter is applied in Java
     * after all objectives of the scorecard have been loaded.
     */
    public static List getObjectivesforScorecardAndTimeRange(BPMObjectID scorecardOID,
                                                             long startTime,
                                                             long endTime,
                                                             boolean useOverlap)
        throws DataBackendException 
    {
        List scorecardObjectives = null;
        List objectives = null;
        List initiatives = null;
        try 
        {
            BPMObjectiveHome objectiveHome = (BPMObjectiveHome) 
                ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null);
            
            // Get all objectives of the scorecard, the time range is checked below.
            scorecardObjectives = objectiveHome.findByScorecard_OID(scorecardOID);
            // A null or empty finder result gives null. A non-empty result in which nothing passes
            // the time test gives an empty list instead.
            if (scorecardObjectives != null && !scorecardObjectives.isEmpty())
            {
                // Keep the objectives that intersect with (or contain) the time range
                // and sort them so that those of type 1 come first.
                int count = scorecardObjectives.size();
                objectives = new ArrayList(count);
                initiatives = new ArrayList(count);
                for (int i = 0; i < count; i++)
                {
                    BPMObjective objective = (BPMObjective) scorecardObjectives.get(i);
                    // With useOverlap, any intersection keeps the objective. Without it, the
                    // objective must cover the whole request range. Example: an objective from 0
                    // to 100 with a request from 10 to 20 passes either way, while one from 15 to
                    // 100 passes only with overlap.
                    if ((useOverlap && BPMExportUtils.intersectsTime(objective.getStart_Time(),
                                                                     objective.getCompletion_Time(),
                                                                     startTime, endTime)) ||
                        (!useOverlap && (objective.getStart_Time() <= startTime &&
                                        objective.getCompletion_Time() >= endTime)))
                    {
                        if (objective.getType() == BPMObjective.TYPE_OBJECTIVE)
                        {
                            objectives.add(objective);
                        }
                        else
                        {
                            initiatives.add(objective);
                        }
                    }
                }
                // Now add the other objectives to the end of the list.
                objectives.addAll(initiatives);
                scorecardObjectives = objectives;
            }
            else
            {
                scorecardObjectives = null;
            }
            
        }
        catch (DataBackendException ex) {
            logError("getObjectivesforScorecardAndTimeRange", "Exception calling: findByScorecard_OID", ex);
            throw ex;
        }
        return scorecardObjectives;
    }
    
    /**
     * This is an inclusive overlap test. An object whose start is after its end never matches.
     * Example: an object spanning 5 to 10 and a request spanning 10 to 20 intersect because their
     * ends touch, while an object from 11 to 9 never matches any request. The order of the request
     * bounds is not checked.
     */
    public static boolean intersectsTime(long objStart, long objEnd, 
                                         long requestStart,long requestEnd)
    {
        boolean intersects = false;
        
        if ((objStart <= objEnd) && (objEnd >= requestStart) &&
            (objStart <= requestEnd))
        {
            intersects = true;
        }
        
        return intersects;
    }
    
    /**
     * Return the list of BPMLinkeage for this execution object that has a relationship type of 1 or 2.
     * 
     * @param oid - BPMObjective or BPMBusinessItem to lookup linkages to other types.
     * @return - List of BPMLinkages.
     * @throws DataBackendException has errors
     */
    public static List getLinkagesForExecutionAndRelationType(
                 BPMObjectID oid)
        throws DataBackendException 
    {
        List linkages = null;
        List linkageFilteredList = null;
        try 
        {
            BPMExecutionLinkageHome linkageHome = (BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(
                     BPMExecutionLinkageHome.class, null);

            linkages = linkageHome.findByExecution_OID(oid);

            // Returns null when the finder returns nothing. A non-empty finder result can still
            // yield an empty list when no linkage has relationship type 1 or 2.
            if ((linkages != null) && (!linkages.isEmpty()))
            {
                linkageFilteredList = null;
                int count = linkages.size();
                linkageFilteredList = new ArrayList(count);
                for (int i = 0; i < count; i++) {
                    BPMExecutionLinkage linkage = (BPMExecutionLinkage) linkages.get(i);
                    // Should be relationship type equals 1 or 2
                    //   then add otherwise skip
                    int relationshipType = linkage.getRelationship_Type();
                    if (relationshipType == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT ||
                        relationshipType == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY)
                    {
                        linkageFilteredList.add(linkage);
                    }
                }
            }
        }
        catch (DataBackendException ex) {
            logError("getLinkagesForExecutionAndRelationType", "Exception calling: findByExecution_OID", ex);
            throw ex;
        }
        
        return linkageFilteredList;
    }    

    /**
     * Return the list of BPMLinkeage for this execution object that has a relationship type of 1 or 2.
     * 
     * Add the linkage to the List if:
     *    1. the type(relationship_type) is 1 or 2
     *    2. and linkage time is within the selected time range (intersects).
     * @param oid - BPMObjective or BPMBusinessItem to lookup linkages to other types.
     * @return - List of BPMLinkages.
     * @throws DataBackendException has errors
     */
    public static List getLinkagesForExecution_RelationTypeAndTimeRange(
            BPMObjectID oid,
            BPMExportRequest exportRequest)
        throws DataBackendException 
    {
        List linkages = null;
        List linkageFilteredList = null;
        try 
        {
            BPMExecutionLinkageHome linkageHome = (BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(
            BPMExecutionLinkageHome.class, null);

            linkages = linkageHome.findByExecution_OID(oid);

            if ((linkages != null) && (!linkages.isEmpty()))
            {
                // Set the time range for searching for similar time ranges for
                // executions
                linkageFilteredList = null;
                // The request's start and end times are used as they are. This method does not
                // check hasTimeRange().
                long startTime = exportRequest.getStartTime();
                long endTime = exportRequest.getEndTime();
                
                // Check if the start time and end time of the 
                // operation intersects with each linkage.
                int count = linkages.size();
                linkageFilteredList = new ArrayList(count);
                long linkStartTime;
                long linkEndTime;
                for (int i = 0; i < count; i++) {
                    BPMExecutionLinkage linkage = (BPMExecutionLinkage) linkages.get(i);
                    // Should be relationship type equals 1 or 2
                    //   then add otherwise skip
                    int relationshipType = linkage.getRelationship_Type();
                    if (relationshipType == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT ||
                        relationshipType == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY)
                    {
                        linkStartTime = linkage.getStart_Time();
                        linkEndTime = linkage.getCompletion_Time();
                        // Add the linkage if the start and end times intersect
                        if (BPMExportUtils.intersectsTime(linkStartTime,
                                                          linkEndTime,
                                                          startTime, endTime)) 
                        {
                            // Kept only when intersectsTime holds, so a linkage with its start
                            // after its end is never added.
                            linkageFilteredList.add(linkage);
                        }
                    }
                }
            }
        }
        catch (DataBackendException ex) {
            logError("getLinkagesForExecution_RelationTypeAndTimeRange", "Exception calling: findByExecution_OID", ex);
            throw ex;
        }
        
        return linkageFilteredList;
    }
	
	
	/**
	 * The finder's list is returned without filtering; backend failures are logged and rethrown.
	 */
	public static List getAllTemplatesForCat(BPMObjectID categoryOID)
		throws DataBackendException {
        List allTemplates = null;
        try {
            BPMMeasurementTemplateHome templateHome =
                (BPMMeasurementTemplateHome) ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateHome.class, null);
            allTemplates = templateHome.findByCategory_OID(categoryOID);
        }
        catch (DataBackendException ex) {
            logError("getAllTemplatesForCat", "Exeception calling: findByCategory_OID()", ex);
            throw ex;
        }
        return allTemplates;
	}
    
	public static List getAllTemplateStatusForTemplate(BPMObjectID templateOID)
		throws DataBackendException {
        List allTemplateStatus = null;
        try {
            BPMMeasurementTemplateStatusHome templateStatusHome =
                (BPMMeasurementTemplateStatusHome) ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateStatusHome.class,
                                                                                       null);
            allTemplateStatus = templateStatusHome.findByMT_OID(templateOID);
        }
        catch (DataBackendException ex) {
            logError("getAllTemplateStatusForTemplate", "Exeception calling: findByMT_OID()", ex);
            throw ex;
        }
        return allTemplateStatus;
	}
    
	public static List getTemplateValuesForTemplate(BPMObjectID templateOID)
		throws DataBackendException {
        List allTemplateValues = null;
        try {
            BPMMeasurementTemplateValueHome templateValueHome =
                (BPMMeasurementTemplateValueHome) ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateValueHome.class,
                                                                                      null);
            allTemplateValues = templateValueHome.findByMT_OID(templateOID);
        }
        catch (DataBackendException ex) {
            logError("getTemplateValuesForTemplate", "Exeception calling: findByMT_OID()", ex);
            throw ex;
        }
        return allTemplateValues;
	}
    
	public static List getTemplateValuesForTemplateAndOrdinal(BPMObjectID templateOID,
                                                              int ordinal)
		throws DataBackendException {
        List allTemplateValues = null;
        try {
            BPMMeasurementTemplateValueHome templateValueHome =
                (BPMMeasurementTemplateValueHome) ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateValueHome.class,
                                                                                      null);
            allTemplateValues = templateValueHome.findByMT_OIDAndOrdinal(templateOID, ordinal);
        }
        catch (DataBackendException ex) {
            logError("getAllTemplateValueForTemplateAndOrdinal", "Exeception calling: findByMT_OIDAndOrdinal()", ex);
            throw ex;
        }
        return allTemplateValues;
	}
    
	public static List getAllTemplateCategories()
		throws DataBackendException {
        List templateCategories = null;
        try {
            BPMMeasurementTemplateCategoryHome templateCategoryHome =
                (BPMMeasurementTemplateCategoryHome) ResourceHomeFactory.getResourceHome(
                    BPMMeasurementTemplateCategoryHome.class,
                    null);
            templateCategories = templateCategoryHome.findAll();
        }
        catch (DataBackendException ex) {
            logError("getAllTemplateCategories", "Exeception calling: findAll()", ex);
            throw ex;
        }
        return templateCategories;
	}
    
    public static List getAllResourcePolicies()
        throws DataBackendException {
            
        List allResourcePolicies = null;
        try 
        {
            BPMResourcePolicyHome resourcePolicyHome = (BPMResourcePolicyHome) ResourceHomeFactory.getResourceHome(
                                                        BPMResourcePolicyHome.class, null);

            allResourcePolicies = resourcePolicyHome.findAll();
        }
        catch (DataBackendException ex) {
            logError("getAllResourcePolicies", "Exeception calling: findAll()", ex);
            throw ex;
        }
        
        return allResourcePolicies;
    }
    
    public static List getAllResourceUserPolicies()
        throws DataBackendException {
            
        List allResourceUserPolicies = null;
        try 
        {
            BPMResourceUserPolicyHome resourceUserPolicyHome = (BPMResourceUserPolicyHome) ResourceHomeFactory.getResourceHome(
                                                        BPMResourceUserPolicyHome.class, null);

            allResourceUserPolicies = resourceUserPolicyHome.findAll();
        }
        catch (DataBackendException ex) {
            logError("getAllResourceUserPolicies", "Exeception calling: findAll()", ex);
            throw ex;
        }
        
        return allResourceUserPolicies;
    }
    
    public static List getResourceInstanceUserPoliciesByActionSet(BPMObjectID actionSetOID)
        throws DataBackendException {
            
        List allResourceInstanceUserPolicies = null;
        try 
        {
            BPMResourceInstanceUserPolicyHome resourceUserPolicyHome = 
                (BPMResourceInstanceUserPolicyHome) ResourceHomeFactory.
                getResourceHome(BPMResourceInstanceUserPolicyHome.class, null);

            allResourceInstanceUserPolicies = resourceUserPolicyHome.findByAction_Set_OID(actionSetOID);
        }
        catch (DataBackendException ex) {
            logError("getAllResourceInstanceUserPoliciesByActionSet", 
                     "Exeception calling: findByAction_Set_OID() " + BPMDBUtil.oidToLong(actionSetOID), ex);
            throw ex;
        }   
        return allResourceInstanceUserPolicies;
    }

    public static List getResourceInstancePoliciesByActionSet(BPMObjectID actionSetOID)
        throws DataBackendException {
            
        List allResourceInstancePolicies = null;
        try 
        {
            BPMResourceInstancePolicyHome resourcePolicyHome = 
                (BPMResourceInstancePolicyHome) ResourceHomeFactory.
                             getResourceHome(BPMResourceInstancePolicyHome.class, null);

            allResourceInstancePolicies = resourcePolicyHome.findByAction_Set_OID(actionSetOID);
        }
        catch (DataBackendException ex) {
            logError("getAllResourceInstancePoliciesByActionSet", 
                     "Exeception calling: findByAction_Set_OID() " + BPMDBUtil.oidToLong(actionSetOID), ex);
            throw ex;
        }   
        return allResourceInstancePolicies;
    }

    
    public static List getAllScorecards()
        throws DataBackendException {
            
        List allScorecards = null;
        try 
        {
            BPMScorecardHome scorecardHome = (BPMScorecardHome) ResourceHomeFactory.getResourceHome(
                                                        BPMScorecardHome.class, null);

            allScorecards = scorecardHome.findAll();
        }
        catch (DataBackendException ex) {
            logError("getAllScorecards", "Exeception calling: findAll()", ex);
            throw ex;
        }
        
        return allScorecards;
    }
    
    public static List getAllPrincipals()
        throws DataBackendException {
            
        List allPrincipals = null;
        try 
        {
            BPMPrincipalHome principalHome = (BPMPrincipalHome) ResourceHomeFactory.getResourceHome(
                                                        BPMPrincipalHome.class, null);

            allPrincipals = principalHome.findAll();
        }
        catch (DataBackendException ex) {
            logError("getAllPrincipals", "Exeception calling: findAll()", ex);
            throw ex;
        }
        
        return allPrincipals;
    }

    public static List getAllAlerts()
        throws DataBackendException
    {
            List allAlerts = null;
            try
            {
                BPMAlertHome home = (BPMAlertHome) ResourceHomeFactory.getResourceHome(BPMAlertHome.class, null);
                allAlerts = home.findAll();
            }
            catch (DataBackendException ex) {
                logError("getAllAlerts", "Exception calling: findAll()", ex);
                throw ex;
            }
            return allAlerts;
    }

    public static List getAllDataSources()
        throws DataBackendException {
            
        List allDataSources = null;
        try 
        {
            BPMDataSourceHome dataSourceHome = (BPMDataSourceHome) ResourceHomeFactory.getResourceHome(
                                                        BPMDataSourceHome.class, null);

            allDataSources = dataSourceHome.findAll();
        }
        catch (DataBackendException ex) {
            logError("getAllDataSources", "Exception calling: findAll()", ex);
            throw ex;
        }
        
        return allDataSources;
    }
    
    public static List getAllGlobalSetttings()
        throws DataBackendException
    {
            List allGlobalSettings = null;
            try
            {
                BPMGlobalSettingHome home = (BPMGlobalSettingHome) ResourceHomeFactory.getResourceHome(BPMGlobalSettingHome.class, null);
                allGlobalSettings = home.findAll();
            }
            catch (DataBackendException ex) {
                logError("getAllGlobalSetttings", "Exception calling: findAll()", ex);
                throw ex;
            }
            return allGlobalSettings;
    }
    
    public static List getAllHierarchies()
        throws DataBackendException
    {
            List allHierarchies = null;
            try
            {
                BPMHierarchyHome home = (BPMHierarchyHome) ResourceHomeFactory.getResourceHome(BPMHierarchyHome.class, null);
                allHierarchies = home.findAll();
            }
            catch (DataBackendException ex) {
                logError("getAllHierarchys", "Exception calling: findAll()", ex);
                throw ex;
            }
            return allHierarchies;
    }
    
    public static List getAllLabels()
        throws DataBackendException
    {
            List allLabels = null;
            try
            {
                BPMLabelHome home = (BPMLabelHome) ResourceHomeFactory.getResourceHome(BPMLabelHome.class, null);
                allLabels = home.findAll();
            }
            catch (DataBackendException ex) {
                logError("getAllLabels", "Exception calling: findAll()", ex);
                throw ex;
            }
            return allLabels;
    }
    
    public static List getAllPerspectives()
        throws DataBackendException
    {
            List allPerspectives = null;
            try
            {
                BPMPerspectiveHome home = (BPMPerspectiveHome) ResourceHomeFactory.getResourceHome(BPMPerspectiveHome.class, null);
                allPerspectives = home.findAll();
            }
            catch (DataBackendException ex) {
                logError("getAllPerspectives", "Exception calling: findAll()", ex);
                throw ex;
            }
            return allPerspectives;
    }
    
    public static List getAllScheduleActionTimes()
        throws DataBackendException
    {
            List allScheduleActionTimes = null; 
            try
            {
                BPMScheduleActionTimeHome home = (BPMScheduleActionTimeHome) ResourceHomeFactory.getResourceHome(
                                                    BPMScheduleActionTimeHome.class, null);
                allScheduleActionTimes = home.findAll();
            }
            catch (DataBackendException ex) {
                logError("getAllScheduleActionTimes", "Exception calling: findAll()", ex);
                throw ex;
            }
            return allScheduleActionTimes;
    }
    
    public static List getAllSecurityConfs()
        throws DataBackendException
    {
            List allSecurityConfs = null; 
            try
            {
                BPMSecurityConfHome home = (BPMSecurityConfHome) ResourceHomeFactory.getResourceHome(
                                            BPMSecurityConfHome.class, null);
                allSecurityConfs = home.findAll();
            }
            catch (DataBackendException ex) {
                logError("getAllSecurityConfs", "Exception calling: findAll()", ex);
                throw ex;
            }
            return allSecurityConfs;
    }
    
    public static List getAllUserAttributes()
        throws DataBackendException
    {
            List allUserAttributes = null; 
            try
            {
                BPMUserAttributeHome home = (BPMUserAttributeHome) ResourceHomeFactory.getResourceHome(
                                            BPMUserAttributeHome.class, null);
                allUserAttributes = home.findAll();
            }
            catch (DataBackendException ex) {
                logError("getAllUserAttributes", "Exception calling: findAll()", ex);
                throw ex;
            }
            return allUserAttributes;
    }
    
    public static List getAllWebResources()
        throws DataBackendException
    {
            List allWebResources = null; 
            try
            {
                BPMWebResourceHome home = (BPMWebResourceHome) ResourceHomeFactory.getResourceHome(
                                            BPMWebResourceHome.class, null);
                allWebResources = home.findAll();
            }
            catch (DataBackendException ex) {
                logError("getAllWebResources", "Exception calling: findAll()", ex);
                throw ex;
            }
            return allWebResources;
    }
    
    
    public static List getAllActionSets()
        throws DataBackendException 
    {
        List allActionSets = null;
        try
        {
            BPMActionSetHome actionSetHome = (BPMActionSetHome) ResourceHomeFactory.getResourceHome(BPMActionSetHome.class, null);
            allActionSets = actionSetHome.findAll();
        }
        catch (DataBackendException ex) {
            logError("getAllActionSets", "Exception calling: findAll", ex);
            throw ex;
        }
        return allActionSets;
    }
    
    public static List getAllActions()
        throws DataBackendException 
    {
        List allActions = null;
        try
        {
            BPMActionHome actionHome = (BPMActionHome) ResourceHomeFactory.getResourceHome(BPMActionHome.class, null);
            allActions = actionHome.findAll();
        }
        catch (DataBackendException ex) {
            logError("getAllActions", "Exception calling: findAll", ex);
            throw ex;
        }
        return allActions;
    }
    
    public static BPMAction getActionByName(String name)
        throws DataBackendException
    {
        try {
            BPMActionHome actionHome =
                (BPMActionHome) ResourceHomeFactory.getResourceHome(BPMActionHome.class, null);
            List actions = actionHome.findByName(name);
            
            // No match gives null, not an exception.
            if (actions == null || actions.isEmpty()) {
                return null;
            }
            
            // Duplicate names are only logged. The first element the finder returns is used.
            if (actions.size() > 1) {
                logError("getActionByName", "findByName() returned multiple results for " 
                                        + "name=" + name, null);
            }
            
            return (BPMAction)actions.get(0);
        }
        catch (DataBackendException ex) {
            logError("getActionByName", "Exception calling: findByName " 
                                 + "name=" + name, ex);
            throw ex;
        }
    }
    
    public static BPMActionSet getActionSetByName(String name)
        throws DataBackendException
    {
        try {
            BPMActionSetHome actionSetHome =
                (BPMActionSetHome) ResourceHomeFactory.getResourceHome(BPMActionSetHome.class, null);
            List actionSets = actionSetHome.findByName(name);
            
            if (actionSets == null || actionSets.isEmpty()) {
                return null;
            }
            
            // Duplicate names are only logged. The first element the finder returns is used.
            if (actionSets.size() > 1) {
                logError("getActionSetByName", "findByName() returned multiple results for " 
                                        + "name=" + name, null);
            }
            
            return (BPMActionSet)actionSets.get(0);
        }
        catch (DataBackendException ex) {
            logError("getActionSetByName", "Exception calling: findByName " 
                                 + "name=" + name, ex);
            throw ex;
        }
    }
    
    public static List getActionSetActionByActionSet(BPMObjectID actionSetOID)
        throws DataBackendException
    {
        List actionSetActions = null;
        
        try
        {
            BPMActionSetActionHome actionSetActionHome = 
                (BPMActionSetActionHome) ResourceHomeFactory.getResourceHome(BPMActionSetActionHome.class, null);
            actionSetActions = actionSetActionHome.findByAction_Set_OID(actionSetOID);
        }
        catch (DataBackendException ex)
        {
          logError("getActionSetActionByActionSet", 
                   "Exception calling: findByAction_Set_OID oid=" + actionSetOID, ex);
          throw ex;
        }
        
        return actionSetActions;
    }
    
    public static List getActionResourceTypesForAction(BPMObjectID actionID)
        throws DataBackendException {
        List actionResourceTypes = null;
        try {
            BPMActionResourceTypeHome actionResourceTypeHome =
                (BPMActionResourceTypeHome) ResourceHomeFactory.getResourceHome(
                    BPMActionResourceTypeHome.class,
                    null);
            actionResourceTypes = actionResourceTypeHome.findByAction_OID(actionID);
        }
        catch (DataBackendException ex) {
            logError("getActionResourceTypesForAction", "Exception calling: findByAction_OID", ex);
            throw ex;
        }
        return actionResourceTypes;
    }

    /**
     * Returns the name of the perspective with the specified OID or null
     * if the perspective does not exist.
     * 
     * @param oid - OID of the perspective
     * @return name
     */
    public static String getPerspectiveName(BPMObjectID oid)
        throws CommandException, DataBackendException
    {
        String methodName = "getPerspectiveName";
        
        String name = null;
        
        BPMPerspective perspective = getPerspective(oid);
        // A missing perspective is logged and gives null, unlike getActionName and
        // getActionSetName, which throw.
        if(perspective != null) {
            name = perspective.getName();
        }
        else {
            logError(methodName, "Perspective object not found for perspective OID=" + 
                     BPMUtils.getBPMObjectIdLong(oid), null);
        }
        
        return name;
    }
    
    public static String getActionName(BPMObjectID actionID)
        throws CommandException, DataBackendException 
    {
        String name = null;
        BPMAction action = getAction(actionID);
        if (action != null) {
            name = action.getAction_Name();
        }
        else {
            logError("getActionName", "Action object not found for OID=" + 
                     BPMUtils.getBPMObjectIdLong(actionID), null);
            // A missing action is an error here. It is logged and thrown as RECORD_NOT_FOUND with
            // the OID.
            throw new CommandException(BasicCommandMessages.RECORD_NOT_FOUND_1, new Object[] {"oid="+actionID});
        }      
        
        return name;
    }
    
    public static String getActionSetName(BPMObjectID actionSetOID)
        throws CommandException, DataBackendException 
    {
        String name = null;
        BPMActionSet action = getActionSet(actionSetOID);
        if (action != null) {
            name = action.getAction_Set_Name();
        }
        else {
            logError("getActionSetName", "ActionSet object not found for OID=" + 
                     BPMUtils.getBPMObjectIdLong(actionSetOID), null);
            // A missing action set is logged and thrown as RECORD_NOT_FOUND with the OID.
            throw new CommandException(BasicCommandMessages.RECORD_NOT_FOUND_1, new Object[] {"oid="+actionSetOID});
        }      
        
        return name;
    } 
    
    /**
     * Returns an instance of a ResourceID for the BPMResource which is associated with a BPMAlert.
     * null is returned if the resource was deleted.
     * 
     * @param alert
     * @param request
     * @return
     * @throws CommandException
     * @throws DataBackendException
     */
    public static ResourceID getResourceID(BPMAlert alert, BPMExportRequest request)
        throws CommandException, DataBackendException
    {
        // The type is read from the alert's resource OID and no object is passed, so the owner and
        // names are loaded.
        return getResourceID(alert.getResource_OID(), null, null, request);
    }
    
    public static ResourceID getResourceID(BPMResource resource, BPMExportRequest request) 
        throws CommandException, DataBackendException
    {
        // Process the resource default type 
        // for the resource to be returned.
        if (resource instanceof BPMObjective)
        {
            // The objective itself is passed on, so the general method uses it directly instead of
            // reloading it by OID.
            BPMObjective objective = (BPMObjective)resource;
            // Objectives of type 1 are OBJECTIVE, all others OBJECTIVEINITIATIVE.
            BPMResourceType rt =
                objective.getType() == BPMObjective.TYPE_OBJECTIVE 
                    ? BPMResourceType.OBJECTIVE
                    : BPMResourceType.OBJECTIVEINITIATIVE;

            return getResourceID(resource.getObjectID(), resource, rt, request);
        }
        // All other objects are standard types
        else
            return getResourceID(resource.getObjectID(), null, null, request);
    }

    
    /**
     * Delegates with no resource, so the owner and names are always looked up.
     */
    public static ResourceID getResourceID(BPMObjectID oid,
                                           BPMResourceType resourceType,
                                           BPMExportRequest request)
        throws CommandException, DataBackendException 
    {
        return getResourceID(oid, null, resourceType, request);
    }
    
    /**
     * Returns an instance of a ResourceID filled if the object exist.
     * Currently supports scorecard, objectives and principals.
     * 
     * 
     * @param oid
     * @param resource - the objective for objective types, otherwise the owner name; will only be used if not null.
     * @return an instance of a resource ID
     * @throws CommandException
     * @throws DataBackendException
     */
    public static ResourceID getResourceID(BPMObjectID oid, 
                                           Object resource, 
                                           BPMResourceType resourceType,
                                           BPMExportRequest request) 
        throws CommandException, DataBackendException {
        // The id is created up front. Every failure path below replaces it with null, so a caller
        // gets either a filled id or null.
        ResourceID rid = EiFactory.eINSTANCE.createResourceID();
        
        // Method level variables
        // Scorecard related items
        String ownerName;
        BPMScorecard scorecard;
        BPMObjective objective;
        BPMObjectID scorecardOID;
        long objectiveCompletionTime;
        
        // If no resource type then get from oid
        // will be only type provided requesting in this order of type
        if (resourceType == null)
        {
            // The type is taken from the OID only when none is given. A type passed by the caller,
            // such as the one from the objective overload, wins over what the OID reports.
            resourceType = oid.getResourceType();
        }
      
        int type = resourceType.intValue();
        switch (type)
        {
            // scorecard
            case 17 :
                rid.setType(type);
                // When resource is given for this type, it must be the owner name as a String. No
                // lookup is done in that case and the scorecard name stays unset.
                if (resource == null)
                {
                    ownerName = getScorecardOwnerName(oid);
                    scorecard = getScorecard(oid);
                    // Both the owner and the scorecard must be found. If either one is missing,
                    // the whole id is dropped.
                    if ((ownerName != null) && (scorecard != null)) {
                        rid.setOwner(ownerName);
                        rid.setScorecardName(scorecard.getScorecardName());
                    }
                    else {
                        logError("getResourceID",
                                 "ResourceID could not be created because owner" + 
                                 " for scorecard oid=" + BPMDBUtil.oidToLong(oid) + 
                                 " not found", null);
                        rid = null;
                    }
                }
                else
                    rid.setOwner((String)resource);
                break;
                
            // objective and objective initiative
            case 10 :
            case 12 :
                
                objective = null;
                scorecardOID = null;
                // For these types, resource must be a BPMObjective or null. A passed objective is
                // used as it is, which avoids a second lookup by OID.
                objective = (BPMObjective)resource;
                if (objective == null)
                {
                    objective = getObjective(oid);
                    if (objective == null) {
                        logError("getResourceID",
                                 "ResourceID could not be created because execution table " + 
                                 "object not found for oid=" + BPMDBUtil.oidToLong(oid), null);
                            rid = null;
                    }
                    else
                    {
                        // Set name and type from the object
                        rid.setName(objective.getName());
                        // Here the type is taken from the loaded objective, not from the type that
                        // was asked for. A type derived from the OID is thereby replaced by the
                        // record's own type.
                        rid.setType(objective.getResourceType().intValue());
                        // Set the scorecard oid for getting the owner of the scorecard
                        scorecardOID = objective.getScorecard_OID();
                        // Set the completion time if it exists
                        objectiveCompletionTime = objective.getCompletion_Time();
                        // Long.MAX_VALUE counts as having no completion time. In that case the
                        // field is left unset rather than formatted.
                        if (objectiveCompletionTime != Long.MAX_VALUE)
                        {
                            // The time is formatted in the request's client time zone, using the
                            // system or the user conversion as chosen by request.isSystem().
                            rid.setCompletionTime(formatDateAndTime(objectiveCompletionTime, request.getTimeZone(),request.isSystem()));
                        }
                    }
                }
                else
                {
                    // With a passed objective, the requested type is used unchanged. The
                    // getResourceID(BPMResource, ...) overload derives that type from getType()
                    // before calling this method.
                    rid.setType(type);
                    rid.setName(objective.getName());   
                    // Set the completion time if it exists
                    objectiveCompletionTime = objective.getCompletion_Time();
                    if (objectiveCompletionTime != Long.MAX_VALUE)
                    {
                        rid.setCompletionTime(formatDateAndTime(objectiveCompletionTime, request.getTimeZone(),request.isSystem()));
                    }
                    
                    // Set the scorecard oid for getting the owner of the scorecard
                    scorecardOID = objective.getScorecard_OID();
                }
                
                // Find the owner of the scorecard
                if (scorecardOID != null)
                {
                    // An objective without a scorecard OID keeps its name and type but gets no
                    // owner. An objective whose scorecard owner cannot be found is dropped. The
                    // scorecard name is only set together with an owner.
                    ownerName = getScorecardOwnerName(scorecardOID);
                    scorecard = getScorecard(scorecardOID);
                    String scorecardName = scorecard != null ? scorecard.getScorecardName() : null;
                    if (ownerName != null)
                    {
                        rid.setOwner(ownerName);
                        if (scorecardName != null) {
                            rid.setScorecardName(scorecardName);
                        }
                    }
                    else {
                        logError("getResourceID",
                                 "ResourceID could not be created because owner " + 
                                 "for scorecard " + "oid=" +
                                 BPMDBUtil.oidToLong(scorecardOID) + " not found", null);
                        rid = null;
                    }
                }
  
                break;  
                
            // principal
            case 34 :
                rid.setType(type);
                if (resource == null) 
                {
                    // A principal is identified by its external user. A missing principal yields
                    // null and drops the id.
                    ownerName = getExtUserFromPrincipal(oid);
                    if (ownerName != null) {
                        rid.setOwner(ownerName);
                    }
                    else {
                        logError("getResourceID",
                                 "ResourceID could not be created because owner " + 
                                 "for scorecard " + "oid=" +
                                 BPMDBUtil.oidToLong(oid) + " not found", null);
                        rid = null;
                    }
                }
                else {
                    rid.setOwner((String)resource);
                }
                break;
                
            // default case - other types are not supported
            default : 
                // Any other type yields null rather than an exception, so callers must check the
                // result.
                rid = null;
        }

        return rid;
    }
    
    /**
     * Returns the external user name for the passed in BPMObjectID which represents
     * an BPMPrincipal.
     * Returns null if no user exists.
     * 
     * @param principalOID
     * @return
     * @throws DataBackendException
     */
    public static String getExtUserFromPrincipal(BPMObjectID principalOID)
        throws DataBackendException
    {
        String methodName = "getExtUserFromPrincipal";
        
        // A missing principal gives null. It is only noted in the trace at level 100, not thrown.
        BPMPrincipal principal = getPrincipal(principalOID);
        if (principal != null) {
            return principal.getExtUser();
        }
        else if (LOGGER.isLogging(100)) {
            LOGGER.text(100,
                        methodName,
                        "External User DN not found for principal OID=" + BPMUtils.getBPMObjectIdLong(principalOID));
        }
        
        return null;
    }
    
	/**
	 * Returns the owner name for the provided objective. 
	 * @param objective - the BPMObjectiveObject
	 * @return - name of the objective owner
	 * @throws DataBackendException has errors
	 */
	public static String getObjectiveOwnerName(BPMObjective objective) 
	   throws DataBackendException {

	   BPMScorecard scorecard;
	   String ownerName = null;
	   scorecard = BPMExportUtils.getScorecard(objective.getScorecard_OID());
	   // Returns null when the objective's scorecard is gone or its owner principal is missing.
	   if (scorecard != null) {
		  ownerName = getExtUserFromPrincipal(scorecard.getOwner_OID());
	   }

	   return ownerName;
	}


	/**
	 * Returns the owner name for the provided scorecard OID. 
	 * @param scorecardOID
	 * @return
	 * @throws DataBackendException has errors
	 */
	public static String getScorecardOwnerName(BPMObjectID scorecardOID) 
		throws DataBackendException {

		BPMScorecard scorecard;

		scorecard = BPMExportUtils.getScorecard(scorecardOID);
		// Returns null when the scorecard or its owner principal is missing.
		if (scorecard != null) {
            return getExtUserFromPrincipal(scorecard.getOwner_OID());
		}
        else {
	        return null;
        }
	}
    
    public static String getOwnerNameFromResource(BPMObjectID resourceOID, BPMResourceType resourceType)
        throws CommandException, DataBackendException 
    {
        String ownerName = null;
        String methodName = "getOwnerNameResource";
        
        // Types are compared by identity against the constants. Only objectives, initiatives and
        // scorecards are handled, and any other type throws EXPORT_SYS_UNHANDLED_TYPE_1. A missing
        // owner is not an error: it is traced and null is returned.
        if (resourceType == BPMResourceType.OBJECTIVE ||
            resourceType == BPMResourceType.OBJECTIVEINITIATIVE)
        {
            BPMObjective objective;

            // A missing objective also ends in null.
            objective = BPMExportUtils.getObjective(resourceOID);
            if (objective != null) {
                ownerName = BPMExportUtils.getObjectiveOwnerName(objective);
            }
        }
        else if (resourceType == BPMResourceType.SCORECARD)
        {
            ownerName = BPMExportUtils.getScorecardOwnerName(resourceOID);
        }
        else
        {
            logError(methodName, "Do not know how to handle resource type=" + resourceType.toString() +
                                " with OID=" + BPMUtils.getBPMObjectIdLong(resourceOID), null);
            throw new CommandException(BasicCommandMessages.EXPORT_SYS_UNHANDLED_TYPE_1, new Object [] {resourceType});
        }
        
        if (ownerName == null) {
            if (LOGGER.isLogging(101)) 
                LOGGER.text(101, methodName,
                            "Did not find an owner for resource type=" + resourceType.toString() +
                            " with OID=" + BPMUtils.getBPMObjectIdLong(resourceOID)); 
        }
        
        return ownerName;
    }
    
    
    public static String getDataSourceName(BPMObjectID oid)
        throws DataBackendException 
    {
        String name = null;
        
        BPMDataSource dataSource = getDataSource(oid);
        // Returns null when the data source does not exist.
        if (dataSource != null) {
            name = dataSource.getName();
        }
        
        return name;
    }


    /**
     * Return a list of the variables determined from walking the formula suppled.
     * 
     * @param formula to be parsed using the RollUpParser
     * @return a List of the parser variables, or null for a null or empty formula.
     * @throws CommandException if any parsing fails.
     */
    public static List getParserNodesFromFormula(String formula)
        throws CommandException
    {
        // Nothing to parse for a null or empty formula
        if (formula == null || formula.length() == 0) {
            return null;
        }

        // Parse the formula using the RollUp parser to get the variables.
        RollupParser parser = new RollupParser();

        try
        {
            parser.parse(formula);

            // A formula without variables gives an empty list, not null. null is returned only for
            // a null or empty formula.
            List parserNodes = new ArrayList();

            // Collect all variables found by the parser.
            for (Iterator it = parser.getVariables(); it.hasNext();) {
                parserNodes.add(it.next());
            }
            return parserNodes;
        }
        catch (ParseException e) {
            // error parsing formula
            logError("getParserNodesFromFormula", 
                     "Caculation expression Parser exception trying" +
                     " to get children OIDs.",e);
            // Parse failures are rethrown as a CommandException with the parser's message.
            throw new CommandException(BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, 
                                       new Object [] {e.getLocalizedMessage()},
                                       e);
        }
    }
    
    /**
     * Builds the file name in the export directory from the table name,
     * the request time (unless a new directory is used) and the file sequence number.
     * 
     * @param tableName
     * @param exportRequest
     * @return String filename.
     */
    public static String createFileName(String tableName, BPMExportRequest exportRequest) {
        String directoryPath = exportRequest.getDirectoryPath();
        StringBuffer errbuf = new StringBuffer(directoryPath.length() + 50);

        // A separator is added only when the path lacks a trailing one, and the style already used
        // in the path wins. So "out/exp" gets "/", and a path with neither style gets
        // File.separator.
        errbuf.append(directoryPath);
        // Make sure the directory path ends with a separator
        if ((!directoryPath.endsWith(File.separator)) && 
            (!directoryPath.endsWith("/"))) {
            // No ending path so ad one
            if (directoryPath.indexOf(File.separator) > -1) {
                errbuf.append(File.separator);
            }
            else if (directoryPath.indexOf("/") > -1) {
                errbuf.append("/");
            }
            else {
                errbuf.append(File.separator);
            }
        } 

        String requestTime = exportRequest.getCurrentTimeForFileName();
        // With appendNewDirectory, the request time is left out of the name; otherwise it sits
        // between the table name and the sequence. Example with sequence 3: "Scorecard_0003"
        // versus "Scorecard_<time>_0003".
        if (exportRequest.appendNewDirectory()) {
            errbuf.append(tableName).append("_").append(fileSequenceToString(exportRequest));
        }
        else {
            errbuf.append(tableName).append('_').append(requestTime).append("_").append(fileSequenceToString(exportRequest));
        }
        return (errbuf.toString());
    }
    
    /**
     * This method converts the file sequence number used in building the file name
     * into a string and appends any needed leading zeros.
     * 
     * @param exportRequest
     * @return
     */
    private static String fileSequenceToString(BPMExportRequest exportRequest) {
        // Counts below 10000 are padded to four digits, larger counts get a "9999" prefix.
        int count = exportRequest.getCurrentFileSetCount();
        // Example: 7 gives "0007", 42 gives "0042", 9999 stays "9999", and 12345 gives
        // "999912345".
        if (count < 10000) {
            if (count < 10) {
                return "000" + count;
            }
            else if (count < 100) {
                return "00" + count;
            }
            else if (count < 1000) {
                return "0" + count;
            }
            else {
                return String.valueOf(count);
            }
        }
        else {
            return "9999" + count;
        }
    }
    
    /**
     * Formatted date and time in the US locale with a short date and full time
     * format, which includes the time zone.
     * 
     * @param dateTime - time to be formatted
     * @return formatted time
     */
    public static synchronized String formatTimeFullFormat(long dateTime)
    {
        // The formatter is created on first use and reused by every later call. It formats in the
        // JVM default time zone.
        if (dateFormat == null) {
            dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, 
                                                        DateFormat.FULL, Locale.US);
        }
        return dateFormat.format( new Date(dateTime));
    } 
    
    
    /**
     * Formats the the specified UTC time as a String in the local time zone.
     * 
     * @param timeUTC - time to be formated
     * @param includeMilliseconds - include milliseconds if true
     * @return formatted time
     */
    public static String formatTimeForFilename(long timeUTC, boolean includeMilliseconds)
    {        
        // Format the value of the timestamp as yyyyMMdd_HHmmss[SSS].
        java.util.Date startDate = new java.util.Date(timeUTC);
        
        // The calendar uses the JVM default time zone, so the same instant can give different
        // names on servers set to different zones.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(startDate);
        int day = cal.get(Calendar.DATE);
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int mins = cal.get(Calendar.MINUTE);
        int secs = cal.get(Calendar.SECOND);

        StringBuffer timeString = new StringBuffer();
        // The year is not padded, while month, day, hours, minutes and seconds are padded to two
        // digits. Example: 9:05:03 gives "090503" after the underscore.
        timeString.append(year)
          .append(month < 10 ? "0" + month : String.valueOf(month))
          .append(day < 10 ? "0" + day : String.valueOf(day));

        timeString.append("_");

        timeString.append(hours < 10 ? "0" + hours : String.valueOf(hours))
          .append(mins < 10 ? "0" + mins : String.valueOf(mins))
          .append(secs < 10 ? "0" + secs : String.valueOf(secs));
        // Milliseconds are padded to three digits: 7 gives "007" and 45 gives "045", so
        // 9:05:03.007 ends in "090503007".
        if (includeMilliseconds) {
            int millis = cal.get(Calendar.MILLISECOND);
            // Handle three digit millis
            timeString.append(millis < 10 ? "00" + millis : (millis < 100) ? "0" + millis : String.valueOf(millis));
        }

        return timeString.toString();
    }
        
    /**
     * This method formats a date and time that a user will see.  The method parameter time
     * will be converted to the client time zone and formatted as M/d/yyyy followed by
     * the medium US time format.
     * 
     * @param time - time to be formated
     * @param clientTimeZoneOffset - The user time zone offset of the request
     * @param isSystem - true for a system request
     * @return formatted time
     */
    public static String formatDateAndTime(long time, int clientTimeZoneOffset, boolean isSystem)
    {        
        java.util.Date userDate = new java.util.Date(time);

        java.util.Date clientDate = null;

        // System requests use this class's conversion and user requests use TimeUtil's. Both take
        // the same offset argument.
        if (isSystem) {
            clientDate =
                BPMExportUtils.convertToClientTimeZone(
                    new java.util.Date(time),
                    clientTimeZoneOffset);
        }
        else {
            clientDate =
                TimeUtil.convertToClientTimeZone(
                    new java.util.Date(time),
                    clientTimeZoneOffset);
        }

        // Need for formatting
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(clientDate);
        // Calendar.MONTH is zero-based, hence the + 1 below. The fields are read in the JVM
        // default zone from the already shifted date, which gives the client's date.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        int year = cal.get(Calendar.YEAR);
        // Get user formatted time
        String dateTimeFormatted = TimeUtil.formatTimeWithFormat(Locale.US, clientDate, DateFormat.MEDIUM);
        // create the string buffer with formatting.
        StringBuffer timeToReturn = new StringBuffer(30);
        // Example: March 5 becomes "3/5/" followed by the year, with no padding, then a space and
        // the medium US time.
        timeToReturn.append(month + 1).append('/').append(day).append('/').append(year);
        timeToReturn.append(' ');
        timeToReturn.append(dateTimeFormatted);
        
        return timeToReturn.toString();
    }
    
    /**
     * Formats the the specified UTC time as a String in the local time zone.
     * The time string is formatted as M/d/yyyy followed by the medium US time format.
     *
     * @param timeUTC - time to be formated
     * @return formatted time
     */
    public static String formatDateAndTime(long timeUTC)
    {        
        java.util.Date userDate = new java.util.Date(timeUTC);

        // Need for formatting
        GregorianCalendar cal = new GregorianCalendar();
        // No client offset is applied, so the date and time are those of the JVM default zone.
        // System export uses this variant for the header date and the range bounds.
        cal.setTime(userDate);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        int year = cal.get(Calendar.YEAR);
        // Get user formatted time
        String dateTimeFormatted = TimeUtil.formatTimeWithFormat(Locale.US, userDate, DateFormat.MEDIUM);
        // create the string buffer with formatting.
        StringBuffer timeToReturn = new StringBuffer(30);
        timeToReturn.append(month + 1).append('/').append(day).append('/').append(year);
        timeToReturn.append(' ');
        timeToReturn.append(dateTimeFormatted);
        
        return timeToReturn.toString();
    }    
    
    /**
     * Converts the specified UTC time to a time in the specified time zone
     * by adding or subtracting the local timezone offset.
     * 
     * @param datetime Time to convert.
     * @param timezoneOffset Client timezone offset in hours, or in minutes with inverted sign.
     * @return converted UTC time.
     */
    public static Date convertToClientTimeZone(Date datetime, int timezoneOffset)
    {
        // return null for a null input
        if (datetime == null)
        {
            return null;
        }

        /*
         * Offsets up to 59 are taken as hours, larger ones as ECMAScript
         * minutes, whose sign is inverted.
         */
        long milliseconds = timezoneOffset * (1000L * 60 * 60);
        // Worked example: an offset of -5 is taken as hours, giving -18,000,000 ms and a target of
        // -5 hours. An offset of 300 is taken as minutes: 300 * 3,600,000 = 1,080,000,000, and
        // dividing by -60 gives -18,000,000 ms, the same -5 hours. Values from -59 to 59 are
        // always read as hours, and 60 is read as 60 minutes, which is -1 hour.
        if (Math.abs(timezoneOffset) > 59)
        {
            milliseconds /= -60;
        }

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(datetime);

        int currentOffset = 0;
        int actualOffset = 0;

        // The date is shifted away from the JVM's own offset for this instant, standard time plus
        // daylight saving. The result therefore depends on the default time zone of the server.
        currentOffset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);

        // convert the milliseconds to hours to add
        int hours = (int) (milliseconds / (1000 * 60 * 60));

        // convert the millisconds to hours to subtract
        int currentOffsetHours = (currentOffset / (1000 * 60 * 60));
        // Only whole hours are applied, because both offsets are truncated toward zero before the
        // subtraction. With a client offset of -5 and a JVM offset of +1 hour, the date moves by
        // -6 hours. An offset of 330 gives -19,800,000 ms, which is truncated to -5 hours.
        actualOffset = hours - (currentOffsetHours);

        // The result is a shifted instant, not a value tagged with a zone. Its fields read in the
        // JVM default zone give the client's clock time, as formatDateAndTime relies on.
        calendar.add(Calendar.HOUR, actualOffset);

        return calendar.getTime();
    }
    
    /**
     * Converts the specified datetime in the specified locale to UTC timezone
     * by adding or subtracting the client timezone offset.
     * 
     * @param datetime Time to convert.
     * @param timezoneOffset Client timezone offset in hours, or in minutes with inverted sign.
     * @return converted UTC time.
     */
    public static Date convertFromClientTimeZone(Date datetime, int timezoneOffset)
    {
        // return null for a null input
        if (datetime == null)
        {
            return null;
        }

        /*
         * Offsets up to 59 are taken as hours, larger ones as ECMAScript
         * minutes, whose sign is inverted.
         */
        long milliseconds = timezoneOffset * (1000L * 60 * 60);
        // This uses the same hours-or-minutes rule as convertToClientTimeZone: 300 means 300
        // minutes and ends up as -5 hours, while 5 means +5 hours.
        if (Math.abs(timezoneOffset) > 59)
        {
            milliseconds /= -60;
        }

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(datetime);

        int currentOffset = 0;
        int newOffset = 0;
        currentOffset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);

        // convert the milliseconds to hours
        int hours = (int) (milliseconds / (1000 * 60 * 60));

        // convert the millisconds to hours to subtract
        int currentOffsetHours = (currentOffset / (1000 * 60 * 60));
        // This is the inverse of convertToClientTimeZone, so the sign is flipped. A client offset
        // of -5 with a JVM offset of +1 moves the date by +6 hours. Truncation to whole hours
        // applies here as well.
        newOffset = currentOffsetHours - hours;

        calendar.add(Calendar.HOUR, newOffset);

        return calendar.getTime();
    }

    /**
     * Parse date and time string to convert into a date.
     * 
     * @param locale
     * @param strDate
     * @param clientTimeZoneOffset
     * @param isSystem
     * @return Date
     * @throws CommandException if the date and time can not be parsed.
     */
    public static Date parseDateTime(Locale locale, String strDate, int clientTimeZoneOffset, boolean isSystem)
        throws CommandException 
    {
        Date parsedDate = TimeUtil.parseDateTime(locale, strDate);
        // the locale's own date-time formats may differ from the one formatDateAndTime writes (M/d/yyyy and the
        // medium time, as Java's former locale data gave)
        if (parsedDate == null) {
            parsedDate = new SimpleDateFormat("M/d/yyyy " + ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.MEDIUM,
                locale)).toPattern(), locale).parse(strDate, new ParsePosition(0));
        }

        // An unparseable string is an error that carries the original text, not a null result.
        if (parsedDate == null) {
            throw new CommandException(BasicCommandMessages.EXPORT_SYS_INVALID_DATE_FORMAT_ERROR_1, 
                                       new Object [] {strDate});
        }

        Date resultDate = null;
        // The parsed value is read as client time and moved back to UTC. This is the inverse of
        // the conversion formatDateAndTime applies for the same isSystem flag.
        if (isSystem) {
            resultDate =
                BPMExportUtils.convertFromClientTimeZone(
                    parsedDate,
                    clientTimeZoneOffset);
        }
        else {
            resultDate =
                TimeUtil.convertFromClientTimeZone(
                    parsedDate,
                    clientTimeZoneOffset);
        }

        return resultDate;
    }

    private static void logError(String methodName, String message, Exception e) {
        // Errors are written only when level 100 is enabled. A null exception writes the message
        // without a stack trace.
        if (LOGGER.isLogging(100)) 
            if (e == null) {
                LOGGER.text(100, methodName, message);
            } else { 
                LOGGER.text(100, methodName, message, e);
            }
    }
}
