/*
 * Reads exported files into EMF resources, checks their header, and finds or creates the stored
 * BPM objects that imported records refer to. importTable picks a path from request.isSystem().
 * System imports locate files in the request's directory by table-name prefix through
 * searchAndSetFilenames and concatFileName. User imports read the single stream held by the
 * request. validateFile then checks the FileInfo header against the request's release and file
 * index. Most lookup methods fetch a resource home through ResourceHomeFactory, run one finder,
 * log and rethrow DataBackendException, and return the first match or null. The BPMExportRequest
 * is the shared state across calls: it holds the file list and its position, the current file
 * name, the user for commands, and the counters that the add helpers increment.
 */
package com.ibm.lwp.bpm.exportimport.sysImport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResource;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.LinkageUtils;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionCategoryAssociationCommand;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionShareCommand;
import com.ibm.lwp.bpm.cmd.AddBPMMeasurementTemplateCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.DeleteBPMMeasurementTemplateCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMMeasurementTemplateCommand;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.FileInfo;
import com.ibm.lwp.bpm.emf.ei.Link;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.emf.ei.TVal;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportUtils;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMAlertHome;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceHome;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMExecutionShareHome;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMGlobalSettingHome;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMHierarchyHome;
import com.ibm.lwp.bpm.objects.BPMLabelHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMObjectiveValueHome;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMPerspectiveHome;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMPrincipalHome;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicyHome;
import com.ibm.lwp.bpm.objects.BPMResourcePolicyHome;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicyHome;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardCategory;
import com.ibm.lwp.bpm.objects.BPMScorecardCategoryHome;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.lwp.bpm.objects.BPMSecurityConfHome;
import com.ibm.lwp.bpm.objects.BPMTask;
import com.ibm.lwp.bpm.objects.BPMTaskHome;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.objects.BPMUserAttributeHome;
import com.ibm.lwp.bpm.objects.BPMWebResourceHome;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * All members are static, so the class keeps no per-instance state. Its only shared fields are the
 * lazily loaded Class references used to look up resource homes, plus the logger.
 */
public class BPMImportUtils {
   private static final String   COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. Restricted Rights - Use, duplication or disclosure restricted by contract with Example Corp.";

   /**
    * The logger is keyed by this class and uses the same lazy Class cache as the home lookups
    * below. importUtilsClass has no initializer, so it is still null when this line runs, and
    * loadClass fills it.
    */
   private static final Logger   LOGGER  = LogManager.getLogManager().getLogger( BPMImportUtils.importUtilsClass == null ? (BPMImportUtils.importUtilsClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.exportimport.sysImport.BPMImportUtils")) : BPMImportUtils.importUtilsClass);

   /************************************************************************
    * importTable
    *
    * Creates an instance of Resource and loads it with the import file data.
    ***********************************************************************/
   public static Resource importTable(String tableName, BPMExportRequest request)
   throws CommandException {

      // System requests read a numbered series of files from a directory. Every other request
      // reads one stream supplied on the request.
      if (request.isSystem()) {
         return importSystemTable(tableName, request);
      } else {
         return importUserTable(tableName, request);
      }

   }

   /**
    * Returns null rather than throwing when no file with the table-name prefix exists, so callers
    * must treat null as nothing to import. Each call takes the next name from the request's file
    * list, so repeated calls step through a multi-file table in sorted-name order. It also returns
    * null once that list is used up.
    */
   public static Resource importSystemTable(String tableName, BPMExportRequest request)
   throws CommandException {

      // A new ResourceSet is built on every call, so resources loaded for one table never sit in
      // the same set as those of the next.
      ResourceSet resourceSet = new ResourceSetImpl();
      // Register XML Factory implementation using DEFAULT_EXTENSION
      resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
     // If the import filenames are not set do it.
      if (!request.hasInputFilenamesSet()) {
         // The directory is searched only while the request has no file list yet. Later calls for
         // the same table reuse the list and just advance through it.
         searchAndSetFilenames(tableName, request);
         // Checked again because searchAndSetFilenames leaves the list unset when the path is not
         // a directory or no name starts with the table name.
         if (!request.hasInputFilenamesSet()) {
            // No files found with that prefix; this is not treated as an error.
            if (LOGGER.isLogging(102)) {
               LOGGER.text(102,"importTable","No files found starting with table name=" + tableName +  " path=" + request.getDirectoryPath());
            }
            return null;
         }
     }
      // Register the package
      resourceSet.getPackageRegistry().put("http:///com/ibm/lwp/bpm/emf/ei.ecore", EiPackage.eINSTANCE);

      Resource resource = null;

      // Advances the request's position and prefixes the directory path. For example, directory
      // path /exp and next name T_1.xmi give /exp/T_1.xmi.
      String fileName = concatFileName(request);
      // Recorded before the null check so validateFile can name the file in its errors. It becomes
      // null once all names have been consumed.
      request.setCurrentFilename(fileName);
      if (fileName != null) {
      System.out.println("importing filename is <"+ fileName +">");

         // The '*' key registered above makes the XMI factory handle this file whatever its
         // extension is.
         resource = resourceSet.createResource(URI.createFileURI(fileName));
         if (resource != null) {
           try {
              // Null options load with EMF defaults. The parsed objects, including the FileInfo
              // header, then sit in the resource's contents for the caller.
              resource.load(null);
            } catch (IOException e) {
               logError(
                  "importTable",
                  "I/O exception for table " + tableName,
                  e);
               // An unreadable or malformed file reaches the caller as a CommandException that
               // wraps the IOException, after it is logged.
               throw new CommandException(BasicCommandMessages.IMPORT_FILE_IO_OR_FORMAT_ERROR, new Object[0], e);
            }
         }
      }
      return resource;
   }

   /**
    * Unlike the system path, a missing input stream here is an error, not a null return. The table
    * name is passed in as the message argument.
    */
   public static Resource importUserTable(String tableName, BPMExportRequest request)
   throws CommandException {
      final String methodName = "importUserTable";
      logEntry(methodName, new Object[]{});
      ResourceSet resourceSet = new ResourceSetImpl();
      resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
      // The request supplies the data directly, so no directory search is done for user imports.
      InputStream is = request.getInputStream();
      if (is == null) {
         logError( "importTable", "No files found starting with table name=" + tableName +  " path=" + request.getDirectoryPath(), null);
         throw new CommandException(BasicCommandMessages.EXPORT_SYS_FILE_NOT_FOUND_WARNING_2, new Object [] {tableName});
      }
      // Register the package
      resourceSet.getPackageRegistry().put("http:///com/ibm/lwp/bpm/emf/ei.ecore", EiPackage.eINSTANCE);

      Resource resource = null;

      // Advances the request to its next input file
      concatFileName(request);
      // The URI only names the resource inside EMF. The content comes from the request's stream,
      // so no file with this name has to exist.
      resource = resourceSet.createResource(URI.createFileURI("dummy.xmi"));
      if (resource != null) {
        try {
           // Reads from the request's stream rather than from the URI. The stream is not closed in
           // this method.
           resource.load(is, null);
         } catch (IOException e) {
            logError(
               "importUserTable",
               "I/O exception for table " + tableName,
               e);
            throw new CommandException(BasicCommandMessages.IMPORT_FILE_IO_OR_FORMAT_ERROR, new Object[0], e);
         }
      }

      // Exit is logged only on success; both error paths throw before reaching it.
      logExit(methodName, null);
      return resource;
   }

   /**
    * Call this after importTable with the header object taken from the loaded resource. It reads
    * the request's current file name and input index that the import call left behind.
    */
   public static void validateFile( Object header,
                                    String tableName,
                                    BPMExportRequest request) throws CommandException {
      // instanceof is also false for null, so an absent header and a header of the wrong type
      // raise the same error.
      if (!(header instanceof FileInfo)) {
         logError("validateFile","The FileInfo header element is missing in \"" + request.getCurrentFilename() + "\"",null);
         throw new CommandException(BasicCommandMessages.EXPORT_SYS_MISSING_FILEINFO_1, new Object [] {request.getCurrentFilename()});
      }
      FileInfo fileInfo = (FileInfo) header;

      // Release acceptance is decided by the request, so the set of supported versions is defined
      // there and not here.
      if (!request.isValidRelease(fileInfo.getVersion())) {
         logError("validateFile","Unsupported release \"" + fileInfo.getVersion() + "\"",null);
         throw new CommandException(BasicCommandMessages.EXPORT_SYS_UNSUPPORTED_RELEASE_2, new Object [] {fileInfo.getVersion(), request.getCurrentFilename() });
      }
      // The last-file and sequence checks run only for system imports, because only they read
      // several numbered files per table.
      if (request.isSystem()) {
         // A header marked as last while unread matching names remain means more files share the
         // table prefix than the export wrote.
         if (fileInfo.isLastFile() && request.hasMoreInputFilenames()) {
            logError("validateFile","Last file reached but more files to go ",null);
            throw new CommandException(BasicCommandMessages.EXPORT_SYS_FILE_EXTRA_FILES_ERROR_2, new Object [] {request.getCurrentFilename(), tableName });
         }
         // The header's index must equal the request's input index minus one. For example, if the
         // request reports index 3 after the read, the file must declare index 2; anything else
         // raises the sequence error with both numbers.
         if (fileInfo.getFileIndex() != (request.getInputFileIndex() - 1)) {
            logError("validateFile","File sequence number error for file \"" + request.getCurrentFilename() + "\" expected " + (request.getInputFileIndex() - 1) + " but got " + fileInfo.getFileIndex(),null);
            throw new CommandException(BasicCommandMessages.EXPORT_SYS_FILE_SEQUENCE_ERROR_3, new Object [] {request.getCurrentFilename(), String.valueOf(fileInfo.getFileIndex()), String.valueOf(request.getInputFileIndex() - 1) });
         }
      }
   }
   /**
    * Returns the first category whose name equals the given name exactly (case-sensitive), or null
    * if none does. owner_oid is used only when parent_oid is null; with a parent, only that
    * parent's children are searched.
    */
   public static BPMExecutionCategory getExecutionCategoryByNameAndParent(
      String name,
      BPMObjectID parent_oid,
      BPMObjectID owner_oid)
      throws DataBackendException {
        try {
           BPMExecutionCategoryHome ecHome =
               (BPMExecutionCategoryHome) ResourceHomeFactory.getResourceHome(
                  executionCategoryHomeClass == null ? (executionCategoryHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMExecutionCategoryHome")) : executionCategoryHomeClass,
                  null);

            List ecList = null;
            if (parent_oid == null) {
               ecList = ecHome.findByOwner_OID(owner_oid);
            } else {
               ecList = ecHome.findByParent_OID(parent_oid);
            }

            BPMExecutionCategory ec = null;
            // The scan stops at the first equal name, so any later category with the same name in
            // the list is never returned.
            for (int i = 0; i < ecList.size(); i++) {
               ec = (BPMExecutionCategory)ecList.get(i);
               if (ec.getName().equals(name)) {
                  return (BPMExecutionCategory)ecList.get(i);
               }
            }
            return null;
        } catch (DataBackendException e) {
            logError(
               "getExecutionCategoryByNameAndParent",
               "Exception calling: findByOwner_OID or findByParent_OID",
               e);
            // The lookup failure is logged here and then rethrown unchanged to the caller.
            throw e;
         }
   }

   /**
   * getScorecardCategoryByNameAndParent
   * @param name
   * @param parent_oid
   * @throws DataBackendException
   */
  public static BPMScorecardCategory getScorecardCategoryByNameAndParent(
     String name,
     BPMObjectID parent_oid)
     throws DataBackendException {
       BPMScorecardCategoryHome ecHome =
           (BPMScorecardCategoryHome) ResourceHomeFactory.getResourceHome(
              scorecardCategoryHomeClass == null ? (scorecardCategoryHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMScorecardCategoryHome")) : scorecardCategoryHomeClass,
              null);
       try{

         List ecList = null;
         // Without a parent, collect the top-level categories
         if (parent_oid == null) {
           // With no parent, the top level is built by loading every scorecard category and
           // keeping those whose parent OID is null. The cost therefore grows with the total
           // number of categories.
           ecList = new ArrayList();
           List allExCat = ecHome.findAll();
           BPMScorecardCategory ec = null;
           for (int i = 0; i < allExCat.size(); i++) {
             ec = (BPMScorecardCategory) allExCat.get(i);
             if (ec.getParent_OID() == null) {
               ecList.add(ec);
             }
           }
         }
         else {
           // With a parent, only that parent's direct children come back from the finder.
           ecList = ecHome.findByParent_OID(parent_oid);
         }
         BPMScorecardCategory ec = null;
         // A null or empty candidate list skips the scan and falls through to the final null
         // return.
         if (ecList != null && !ecList.isEmpty()) {
             for (int i = 0; i < ecList.size(); i++) {
                ec = (BPMScorecardCategory)ecList.get(i);
                if (ec.getName().equals(name)) {
                   return (BPMScorecardCategory)ecList.get(i);
                }
             }
         }
       }catch (DataBackendException e) {
         logError(
            "getScorecardCategoryByNameAndParent",
            "Exception calling: findByParent_OID",
            e);
            throw e;
       }
  // Reached when no candidate has the requested name.
  return null;
  }

  /* addExecutionCategoryByPath will add (or replace) an execution category
    It is assumed that the first part of the path will be the category that
    appears under a "root" execution category (i.e. children of the
    department root).  For example, if the path were: "A:B:C:D" then A would
    be a child category of the department and the Category object returned
    would be "D".  The delimiter used is ':' and all components must be present.
  */
   public static BPMExecutionCategory addExecutionCategoryByPath(
      String aPath,
      BPMObjectID owner_oid,
      BPMExportRequest request)
      throws WBPMCommandException, DataBackendException {

      StringTokenizer st = new StringTokenizer(aPath, ":",false);
      BPMExecutionCategory cat = null;
      String catName = null;
      BPMObjectID parent_oid = null;
      while (st.hasMoreTokens()) {
         catName = st.nextToken();
         // parent_oid starts as null, so the first segment is looked up by owner. Each later
         // segment is searched among the children of the previous one.
         cat = getExecutionCategoryByNameAndParent(catName, parent_oid, owner_oid);
      if (cat == null) {
        // Creation happens only when no category with this name exists at this level. Repeating
        // the same path therefore adds nothing new.
        cat = addExecutionCategory(catName, parent_oid, owner_oid, request);
        // Only system imports add created categories to the request's resource count. Categories
        // that were found rather than created are never counted.
        if (request.isSystem())
           request.incrementResourceCount();
      }
         // The found or created category becomes the parent for the next segment.
         parent_oid = cat.getObjectID();
      }

      return cat;
   }

   /**
    * Runs the add command as the request's user and returns the category the command reports.
    * Command failures are logged and rethrown unchanged.
    */
   public static BPMExecutionCategory addExecutionCategory(
      String name,
      BPMObjectID parent_oid,
      BPMObjectID owner_oid,
      BPMExportRequest request)
      throws WBPMCommandException {
         try {
           AddBPMExecutionCategoryCommand cmd = new AddBPMExecutionCategoryCommand();
           cmd.setName(name);
           cmd.setOwner_OID(owner_oid);
           cmd.setParent_OID(parent_oid);
           cmd.setUser(request.getUser());
           cmd.execute();

           return cmd.getExecutionCategory();
         } catch (WBPMCommandException e) {
           logError(
              "addExecutionCategory",
              "Exception adding/replacing an execution category.",
              e);
            throw e;

         }
   }

  /**
   * Among the objectives with this name on this scorecard, returns the first whose completion time
   * equals compTime exactly, or null. Long.MAX_VALUE is the value getBPMResource substitutes for
   * the '01/01/9999 12:00:00 AM' string.
   */
  public static BPMObjective getObjectivesforName_Scorecard(
    String name,
    BPMObjectID scorecard_oid, long compTime)
    throws DataBackendException {
      try {
        BPMObjectiveHome oHome = (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(objectiveHomeClass == null ? (objectiveHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveHome")) : objectiveHomeClass, null);
        List oList = oHome.findByNameAndScorecardID(name, scorecard_oid);
        if (oList != null && !oList.isEmpty()){
         BPMObjective obj = null;
         int nSize = oList.size();
         for (int i = 0; i < nSize; i++ ) {
           obj = (BPMObjective)oList.get(i);
           // An exact millisecond comparison, so two times that differ by a single millisecond do
           // not match.
           if (compTime == obj.getCompletion_Time()) {
             return obj;
           }
         }
        }
        return null;
      } catch (DataBackendException e) {
         logError(
            "getObjectivesforName_ScorecardAndType",
            "Exception calling: findLikeNameAndScorecardID name=" + name + " scOID=" + BPMDBUtil.oidToLong(scorecard_oid),
            e);
         throw e;
      }
  }
  /**
  * getObjectivesforName_ScorecardAndType
  * @param name
  * @param scorecard_oid
  * @throws DataBackendException
  */
 public static BPMObjective getObjectivesforName_ScorecardAndType(
   String name,
   BPMObjectID scorecard_oid,
   int type,
   long compTime)
   throws DataBackendException {
     try {
       BPMObjectiveHome oHome = (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(objectiveHomeClass == null ? (objectiveHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveHome")) : objectiveHomeClass, null);
       List oList = oHome.findByNameAndScorecardIDAndType(name, scorecard_oid, type);
       if (oList != null && !oList.isEmpty()){
         BPMObjective obj = null;
        int nSize = oList.size();
        for (int i = 0; i < nSize; i++ ) {
         obj = (BPMObjective)oList.get(i);
          // The first objective whose completion time equals compTime is returned; if none
          // matches, the method returns null.
          if (compTime == obj.getCompletion_Time())
            return obj;
        }
       }
     } catch (DataBackendException e) {
        logError(
           "getObjectivesforName_ScorecardAndType",
           "Exception calling: findByNameAndScorecardIDAndType name=" + name + " scOID=" + BPMDBUtil.oidToLong(scorecard_oid) + " type=" + type,
           e);
        throw e;
     }
     return null;
 }

  /**
   * Returns the finder's list unchanged, which may be null or empty. Any pattern matching on the
   * name is done by the finder, not here.
   */
  public static List getObjectivesforNameAndType(
    String name, int type)
    throws DataBackendException {
      try {
        BPMObjectiveHome oHome = (BPMObjectiveHome) ResourceHomeFactory.getResourceHome(objectiveHomeClass == null ? (objectiveHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveHome")) : objectiveHomeClass, null);
        return oHome.findLikeNameAndType(name, type);
        } catch (DataBackendException e) {
          logError(
             "getObjectivesforNameAndType",
             "Exception calling: findLikeNameAndType name=" + name + " type=" + type,
             e);
          throw e;
       }
    }
  /**
    * getLinkagesForExecution_RelationType_LinkTypeAndTimeRange
    */
   public static List getLinkagesForExecution_RelationType_LinkTypeAndTimeRange(
       BPMObjectID execution_OID,
       int relationship_Type,
       int type,
       long timeStart,
       long timeEnd)
       throws DataBackendException {

     try {
       BPMExecutionLinkageHome elHome =
               (BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(
                  executionLinkageHomeClass == null ? (executionLinkageHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome")) : executionLinkageHomeClass,
                  null);

       List linkages = elHome.findByExecution_OIDAndTimePeriodAndRelationship_TypeAndType(execution_OID, timeStart, timeEnd, relationship_Type, type);
       return linkages;
     }
     catch(DataBackendException e) {
       logError("getLinkagesForExecution_RelationType_LinkTypeAndTimeRange","Exception calling: findByExecution_OIDAndTimePeriodAndRelationship_TypeAndType",e);
       throw e;
     }
   }
  /**
   * getPrincipalForUser
   * @param dn
   * @throws DataBackendException
   */
  public static BPMPrincipal getPrincipalForUser(String dn)
              throws DataBackendException{
      try {
        // A null DN returns null without reaching the data store.
        if (dn == null) {
          return null;
        }
        BPMPrincipalHome bpm = (BPMPrincipalHome) ResourceHomeFactory.getResourceHome(principalHomeClass == null ? (principalHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMPrincipalHome")) : principalHomeClass, null);
        // The finder always receives the lower-cased DN, whatever case the export file used.
        List outList = bpm.findByExtUser(dn.toLowerCase());
        if ((outList != null) && !outList.isEmpty()){
          // More than one match is only logged; the first entry is still returned.
          if (outList.size() > 1){
            logError("getPrincipalForUser", "findByExtUser() returned multiple results for dn=" + dn, null);
          }
          return (BPMPrincipal)outList.get(0);
        }
      } catch (DataBackendException e) {
        logError(
           "getPrincipalForUser",
           "Exeception calling: findByExtUser() dn=" + dn,
           e);
           throw e;
      }
      return null;
  }

  /**
   * getAlertsForOwner
   * @throws DataBackendException
   */
  public static List getAlertsForOwner(BPMObjectID owner_oid) throws DataBackendException{
    try {
        BPMAlertHome oHome = (BPMAlertHome) ResourceHomeFactory.getResourceHome(alertHomeClass == null ? (alertHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMAlertHome")) : alertHomeClass, null);
        return oHome.findByOwner_OID(owner_oid);
    } catch (DataBackendException e) {
      logError(
         "getAlertsForOwner",
         "Exception calling: findByOwner_OID() oid=" + BPMDBUtil.oidToLong(owner_oid),
         e);
         throw e;
    }
  }

  /**
   * getScorecardByOwner
   * @param dn_User
   * @throws DataBackendException
   */
  public static BPMScorecard getScorecardByOwner(String dn_User) throws DataBackendException{
      BPMPrincipal principal = getPrincipalForUser(dn_User);
      if (principal != null){
        try {
           BPMScorecardHome bpm = (BPMScorecardHome) ResourceHomeFactory.getResourceHome(scorecardHomeClass == null ? (scorecardHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMScorecardHome")) : scorecardHomeClass, null);
           List sList = bpm.findByOwner_OID(principal.getPrincipalID());
           if ((sList != null) && !sList.isEmpty()){
              if (sList.size() > 1){
                 logError("getScorecardByOwner", "findByOwner_OID() returned multiple results for owner=" + dn_User, null);
              }
              return (BPMScorecard)sList.get(0);
           }
        } catch (DataBackendException e) {
           logError(
              "getScorecardByOwner",
              "Exeception calling: find",
              e);
              throw e;
        }
      }
      return null;
   }
  /**
   * getScorecardByOwnerAndName
   * @param dn_User
     * @param scorecardName - The scorecard name from the export file (including null).
   * @return scorecard - The scorecard with the same name as the one in the export file, or null.
   * @throws DataBackendException
   */
  public static BPMScorecard getScorecardByOwnerAndName(String dn_User, String scorecardName) throws DataBackendException{
      final String methodName = "getScorecardByOwnerAndName";
        logEntry(methodName, null);
      BPMPrincipal principal = getPrincipalForUser(dn_User);
      if (principal != null){
        try {
           BPMScorecardHome bpm = (BPMScorecardHome) ResourceHomeFactory.getResourceHome(scorecardHomeClass == null ? (scorecardHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMScorecardHome")) : scorecardHomeClass, null);
           List sList = bpm.findByOwner_OID(principal.getPrincipalID());
           if ( (sList != null) && !sList.isEmpty()) {
             for (Iterator ci = sList.iterator(); ci.hasNext(); ) {
               BPMScorecard scorecard = (BPMScorecard) ci.next();
               // A stored scorecard with a blank name can match only a blank requested name. It is
               // skipped for any non-blank name.
               if ( (scorecard.getScorecardName() == null) ||
                    (scorecard.getScorecardName().trim().equals("")) ) {
                  if ((scorecardName == null) || (scorecardName.trim().equals(""))) {
                      logExit(methodName, null);
                      return scorecard;
               }
            } else
            if (scorecard.getScorecardName().equals(scorecardName)) {
               logExit(methodName, null);
               return scorecard;
            }
             }
          }
          logExit(methodName, null);
          return null;
        } catch (DataBackendException e) {
           logError(
              "getScorecardByOwner",
              "Exeception calling: find",
              e);
              throw e;
        }
      }
      // Reached only when the DN resolves to no principal; no exit trace is written on this path.
      return null;
   }
  /**
   * getDataSourceInstanceByDataSourceName
   * @param dsName
   * @throws DataBackendException
   */
  public static List getDataSourceInstanceByDataSourceName(String dsName) throws DataBackendException{

      try {
        BPMDataSource bpmDS = getDataSourceByName(dsName);
        if (bpmDS == null){
          return null;
        }
         BPMDataSourceInstanceHome bpm = (BPMDataSourceInstanceHome) ResourceHomeFactory.getResourceHome(dataSourceInstanceHomeClass == null ? (dataSourceInstanceHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMDataSourceInstanceHome")) : dataSourceInstanceHomeClass, null);
         List dsiList = bpm.findByDataSource_OID(bpmDS.getDataSourceID());
         return dsiList;
      } catch (DataBackendException e) {
         logError("getDataSourceInstance","Exception calling: find()",e);
               throw e;
      }
   }

   /**
    * Returns the first data source with this name, or null. Duplicate names are logged but not
    * rejected.
    */
   public static BPMDataSource getDataSourceByName(String name)
   throws DataBackendException{
      try {
         BPMDataSourceHome bpm = (BPMDataSourceHome) ResourceHomeFactory.getResourceHome(dataSourceHomeClass == null ? (dataSourceHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMDataSourceHome")) : dataSourceHomeClass, null);
         List dsList = bpm.findByName(name);
         if ((dsList != null) && !dsList.isEmpty()){
            if (dsList.size() > 1){
               logError("getDataSourceForName", "findByName() returned multiple results for name=" + name, null);
            }
            return (BPMDataSource)dsList.get(0);
         }
      } catch (DataBackendException e) {
         logError(
            "getDataSourceForName",
            "Exception calling: findByName() name=" + name,
            e);
         throw e;
      }
      return null;
   }


  /**
   * getTaskByName
   * @param name
   * @throws DataBackendException
   */
  public static BPMTask getTaskByName(String name)
              throws DataBackendException{
                 try {
                    BPMTaskHome bpm = (BPMTaskHome) ResourceHomeFactory.getResourceHome(taskHomeClass == null ? (taskHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMTaskHome")) : taskHomeClass, null);
                    List taskList = bpm.findByName(name);
                    if ((taskList != null) && !taskList.isEmpty()){
                       if (taskList.size() > 1){
                          logError("getTaskByName", "findByName() returned multiple results for name=" + name, null);
                       }
                       return (BPMTask)taskList.get(0);
                    }
                 } catch (DataBackendException e) {
                    logError(
                       "getTaskByName",
                       "Exception calling: findByName name=" + name,
                       e);
                    throw e;
                 }
                 return null;
  }

  /**
   * getGlobalSettingByKey
   * @param key
   */
  public static BPMGlobalSetting getGlobalSettingByKey(String key)
  throws DataBackendException{
     try {
        BPMGlobalSettingHome bpm = (BPMGlobalSettingHome) ResourceHomeFactory.getResourceHome(globalSettingHomeClass == null ? (globalSettingHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMGlobalSettingHome")) : globalSettingHomeClass, null);
        List gsList = bpm.findByKey(key);
        if ((gsList != null) && !gsList.isEmpty()){
           if (gsList.size() > 1){
              logError("getGlobalSettingForKey", "findByKey() returned multiple results for key=" + key, null);
           }
           return (BPMGlobalSetting)gsList.get(0);
        }
     } catch (DataBackendException e) {
        logError(
           "getGlobalSettingForKey",
           "Exception calling: findByKey() key=" + key,
           e);
        throw e;
     }
     return null;
  }

   /**
   * getHierarchyByLabelKey
   * @param key
   */
  public static BPMHierarchy getHierarchyByLabelKey(String key)
  throws DataBackendException{
     try {
        BPMHierarchyHome bpm = (BPMHierarchyHome) ResourceHomeFactory.getResourceHome(hierarchyHomeClass == null ? (hierarchyHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMHierarchyHome")) : hierarchyHomeClass, null);
        List list = bpm.findByLabel_Key(key);
        if ((list != null) && !list.isEmpty()){
           if (list.size() > 1){
              logError("getHierarchyForLabelKey", "findByLabel_Key() returned multiple results for key=" + key, null);
           }
           return (BPMHierarchy)list.get(0);
        }
     } catch (DataBackendException e) {
        logError(
           "getHierarchyForLabelKey",
           "Exception calling: findByLabel_Key() key=" + key,
           e);
        throw e;
     }
     return null;
  }

  /**
   * getLabelByKey
   * @param key
   */
  public static List getLabelByKey(String key)
  throws DataBackendException{
     try {
        BPMLabelHome bpm = (BPMLabelHome) ResourceHomeFactory.getResourceHome(labelHomeClass == null ? (labelHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMLabelHome")) : labelHomeClass, null);
        List list = bpm.findByLabel_Key(key);
        return list;
     } catch (DataBackendException e) {
        logError(
           "getLabelForKey",
           "Exception calling: findByLabel_Key() key=" + key,
           e);
        throw e;
     }
  }

   /**
    * getPerspectiveByName
    * @param name
    */
   public static BPMPerspective getPerspectiveByName(String name)
   throws DataBackendException{
      try {
         BPMPerspectiveHome bpm = (BPMPerspectiveHome) ResourceHomeFactory.getResourceHome(perspectiveHomeClass == null ? (perspectiveHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMPerspectiveHome")) : perspectiveHomeClass, null);
         List list = bpm.findByName(name);
         if ((list != null) && !list.isEmpty()){
            if (list.size() > 1){
               logError("getPerspectiveForName", "findByName() returned multiple results for name=" + name, null);
            }
            return (BPMPerspective)list.get(0);
         }
      } catch (DataBackendException e) {
         logError(
            "getPerspectiveForName",
            "Exception calling: findByName() name=" + name,
            e);
         throw e;
      }
      return null;
   }

   /**
    * getScheduleActionTimeByTime
    * @param time
    */
   public static BPMScheduleActionTime getScheduleActionTimeByTime(long time)
   throws DataBackendException{
      try {
         BPMScheduleActionTimeHome bpm = (BPMScheduleActionTimeHome) ResourceHomeFactory.getResourceHome(scheduleActionTimeHomeClass == null ? (scheduleActionTimeHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome")) : scheduleActionTimeHomeClass, null);
         List list = bpm.findByTime(time);
         if ((list != null) && !list.isEmpty()){
            if (list.size() > 1){
               logError("getScheduleActionTimeForTime", "findByTime() returned multiple results for time="+time, null);
            }
            return (BPMScheduleActionTime)list.get(0);
         }
      } catch (DataBackendException e) {
         logError(
            "getScheduleActionTimeForTime",
            "Exception calling: findByTime() time=" + time,
            e);
         throw e;
      }
      return null;
   }

   /**
    * getSecurityConfsByName
    * @param name
    */
   public static BPMSecurityConf getSecurityConfsByName(String name)
   throws DataBackendException{
      try {
         BPMSecurityConfHome bpm = (BPMSecurityConfHome) ResourceHomeFactory.getResourceHome(securityConfHomeClass == null ? (securityConfHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMSecurityConfHome")) : securityConfHomeClass, null);
         List list = bpm.findByName(name);
         if ((list != null) && !list.isEmpty()){
            if (list.size() > 1){
               logError("getSecurityConfsForName", "findByName() returned multiple results for name=" + name, null);
            }
            return (BPMSecurityConf)list.get(0);
         }
      } catch (DataBackendException e) {
         logError(
            "getSecurityConfsForName",
            "Exception calling: findByName() name=" + name,
            e);
         throw e;
      }
      return null;
   }

   /**
    * getUserAttributeByLabelKey
    * @param labelKey
    */
   public static BPMUserAttribute getUserAttributeByLabelKey(String labelKey)
   throws DataBackendException{
      try {
         BPMUserAttributeHome bpm = (BPMUserAttributeHome) ResourceHomeFactory.getResourceHome(userAttributeHomeClass == null ? (userAttributeHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMUserAttributeHome")) : userAttributeHomeClass, null);
         List list = bpm.findByLabel_Key(labelKey);
         if ((list != null) && !list.isEmpty()){
            if (list.size() > 1){
               logError("getUserAttributeByLabelKey", "findByLabel_Key() returned multiple results for label key="+labelKey, null);
            }
            return (BPMUserAttribute)list.get(0);
         }
      } catch (DataBackendException e) {
         logError(
            "getUserAttributeByLabelKey",
            "Exception calling: findByLabel_Key() label key=" + labelKey,
            e);
         throw e;
      }
      return null;
   }

   /**
    * getWebResourceForObjective
    * @param objOID
    */
   public static List getWebResourceForObjective(BPMObjectID objOID)
   throws DataBackendException{
      try {
         BPMWebResourceHome bpm = (BPMWebResourceHome) ResourceHomeFactory.getResourceHome(webResourceHomeClass == null ? (webResourceHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMWebResourceHome")) : webResourceHomeClass, null);
         List list = bpm.findByObjective_OID(objOID);
         return list;
      } catch (DataBackendException e) {
         logError(
            "getWebResourceForObjective",
            "Exception calling: findByObjective_OID() objective OID=" + BPMDBUtil.oidToLong(objOID),
            e);
         throw e;
      }
   }

   /**
    * getValuesByObjectiveAndTime
    * @param objOID
    * @param at
    */
   public static BPMObjectiveValue getValuesByObjectiveAndTime(BPMObjectID objOID, long at)
   throws DataBackendException{
      try {
         BPMObjectiveValueHome bpm = (BPMObjectiveValueHome) ResourceHomeFactory.getResourceHome(objectiveValueHomeClass == null ? (objectiveValueHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveValueHome")) : objectiveValueHomeClass, null);
         List list = bpm.findByObjective_OIDAndTime(objOID, at);
         if ((list != null) && !list.isEmpty()){
            if (list.size() > 1){
               logError(
                  "getValuesByObjectiveAndTime",
                  "findByObjective_OIDAndTime() returned multiple results for id=" + BPMDBUtil.oidToLong(objOID) + " at=" + at,
                  null);
            }
            return (BPMObjectiveValue)list.get(0);
         }
      } catch (DataBackendException e) {
         logError(
            "getValuesByObjectiveAndTime",
            "Exception calling: findByObjective_OIDAndTime for id=" + BPMDBUtil.oidToLong(objOID) + " at="+at,
            e);
         throw e;
      }
      return null;
   }

   /**
    * getNewestValueForObjective
    * @param objOID
    */
   public static BPMObjectiveValue getNewestValueForObjective(BPMObjectID objOID)
   throws DataBackendException{
      try {
         BPMObjectiveValueHome bpm = (BPMObjectiveValueHome) ResourceHomeFactory.getResourceHome(objectiveValueHomeClass == null ? (objectiveValueHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMObjectiveValueHome")) : objectiveValueHomeClass, null);
         // Passes the largest possible time and a count of 1; the first entry of the result is
         // taken as the newest value.
         List list = bpm.findByObjective_OIDAndTimeAndPrevious(objOID, Long.MAX_VALUE, 1);
         if ((list != null) && !list.isEmpty()){
            if (list.size() > 1){
               logError(
                  "getNewestValueForObjective",
                  "findByObjective_OIDAndTimeAndPrevious() even though only one was requested id=" + BPMDBUtil.oidToLong(objOID) + " at=" + Long.MAX_VALUE,
                  null);
            }
            return (BPMObjectiveValue)list.get(0);
         }
      } catch (DataBackendException e) {
         logError(
            "getNewestValueForObjective",
            "Exception calling: findByObjective_OIDAndTimeAndPrevious for id=" + BPMDBUtil.oidToLong(objOID) + " at="+Long.MAX_VALUE,
            e);
         throw e;
      }
      return null;
   }

   /**
    * getResourceInstanceUserPoliciesByTypeOIDUserAndActionSet
    * @param type
    * @param resOID
    * @param userOID
    * @param actsetOID
    */
   public static BPMResourceInstanceUserPolicy getResourceInstanceUserPoliciesByTypeOIDUserAndActionSet(
         BPMResourceType type,
         BPMObjectID resOID,
         BPMObjectID  userOID,
         BPMObjectID actsetOID
      )
      throws DataBackendException {
      try {
         BPMResourceInstanceUserPolicyHome bpm = (BPMResourceInstanceUserPolicyHome) ResourceHomeFactory.getResourceHome(resourceInstanceUserPolicyHomeClass == null ? (resourceInstanceUserPolicyHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicyHome")) : resourceInstanceUserPolicyHomeClass, null);
         List list = bpm.findByResourceTypeAndOIDAndUserIDAndActionSet(type, resOID, userOID,actsetOID);
         if ((list != null) && !list.isEmpty()){
            if (list.size() > 1){
               logError(
                  "getResourceInstanceUserPoliciesByTypeOIDUserAndActionSet",
                  "findByResourceTypeAndOIDAndUserIDAndActionSet() returned multiple results for resOID="
                     + BPMDBUtil.oidToLong(resOID) + " actsetOID=" + BPMDBUtil.oidToLong(actsetOID) + " userOID=" + BPMDBUtil.oidToLong(userOID) + " type=" + type.intValue(),
                  null);
            }
            return (BPMResourceInstanceUserPolicy)list.get(0);
         }
      } catch (DataBackendException e) {
         logError(
            "getResourceInstanceUserPoliciesByTypeOIDUserAndActionSet",
            "Exception calling: findByResourceTypeAndOIDAndUserIDAndActionSet() resOID=" + BPMDBUtil.oidToLong(resOID) + " actsetOID=" + BPMDBUtil.oidToLong(actsetOID) + " userOID=" + BPMDBUtil.oidToLong(userOID)+ " type=" + type.intValue(),
            e);
         throw e;
      }
     return null;
   }

   /**
    * getResourceInstancePoliciesByTypeAndResource
    * @param type
    * @param resOID
    */
   public static List getResourceInstancePoliciesByTypeAndResource(
         BPMResourceType type,
         BPMObjectID resOID
      )
      throws DataBackendException {
      try {
         BPMResourceInstancePolicyHome bpm = (BPMResourceInstancePolicyHome) ResourceHomeFactory.getResourceHome(resourceInstancePolicyHomeClass == null ? (resourceInstancePolicyHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome")) : resourceInstancePolicyHomeClass, null);
         List list = bpm.findByResourceTypeAndResourceOID(type, resOID);
         return list;
      } catch (DataBackendException e) {
         logError(
            "getResourceInstancePoliciesByTypeAndResource",
            "Exception calling: findByResourceTypeAndResourceOID() " + BPMDBUtil.oidToLong(resOID),
            e);
         throw e;
      }
   }

   /**
    * getResourcePoliciesByActionSetName
    * @param actionSet
    */
   public static List getResourcePoliciesByActionSetName(String actionSet)
      throws DataBackendException {
      // Uses the export side's lookup of action sets by name. An unknown name returns null rather
      // than an empty list.
      try {
         BPMActionSet bpmActSet = BPMExportUtils.getActionSetByName(actionSet);
         if (bpmActSet == null){
            return null;
         }
         BPMResourcePolicyHome bpm = (BPMResourcePolicyHome) ResourceHomeFactory.getResourceHome(resourcePolicyHomeClass == null ? (resourcePolicyHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMResourcePolicyHome")) : resourcePolicyHomeClass, null);
         List list = bpm.findByAction_Set_OID(bpmActSet.getActionSetID());
         return list;
      } catch (DataBackendException e) {
         logError(
            "getResourcePoliciesByActionSetName",
            "Exception calling: findByAction_Set_OID() " + actionSet,
            e);
         throw e;
      }
   }

   /**
    * getResourceUserPoliciesByTypeUserAndActionSet
    * @param actsetOID
    * @param userOID
    * @param type
    */
   public static BPMResourceUserPolicy getResourceUserPoliciesByTypeUserAndActionSet(BPMObjectID actsetOID, BPMObjectID userOID, BPMResourceType type)
      throws DataBackendException {
      try {
         BPMResourceUserPolicyHome bpm = (BPMResourceUserPolicyHome) ResourceHomeFactory.getResourceHome(resourceUserPolicyHomeClass == null ? (resourceUserPolicyHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMResourceUserPolicyHome")) : resourceUserPolicyHomeClass, null);
         List list = bpm.findByResourceTypeAndUser_OIDAndActionSet(type, userOID, actsetOID);
         if ((list != null) && !list.isEmpty()){
            if (list.size() > 1){
               logError(
                  "getResourceUserPoliciesByTypeUserAndActionSetName",
                  "findByResourceTypeAndUser_OIDAndActionSet() returned multiple results for actionset OID"+ BPMDBUtil.oidToLong(actsetOID) + " userOID="+ BPMDBUtil.oidToLong(userOID)+ " type="+type.intValue(),null);
            }
            return (BPMResourceUserPolicy)list.get(0);
         }
      } catch (DataBackendException e) {
         logError(
            "getResourceUserPoliciesByTypeUserAndActionSet",
            "Exception calling: findByResourceTypeAndUser_OIDAndActionSet() actsetOID=" + BPMDBUtil.oidToLong(actsetOID) + " userOID="+ BPMDBUtil.oidToLong(userOID)+ " type="+type.intValue(),
            e);
         throw e;
      }
      return null;
   }

   /**
    * getResourceUserPoliciesByActionSet
    * @param actsetOID
    */
   public static List getResourceUserPoliciesByActionSet(BPMObjectID actsetOID)
      throws DataBackendException {
      try {
         BPMResourceUserPolicyHome bpm = (BPMResourceUserPolicyHome) ResourceHomeFactory.getResourceHome(resourceUserPolicyHomeClass == null ? (resourceUserPolicyHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMResourceUserPolicyHome")) : resourceUserPolicyHomeClass, null);
         List list = bpm.findByAction_Set_OID(actsetOID);
         return list;
      } catch (DataBackendException e) {
         logError(
            "getResourceUserPoliciesByActionSet",
            "Exception calling: findByAction_Set_OID() " + BPMDBUtil.oidToLong(actsetOID),
            e);
         throw e;
      }
   }

  /**
   * Resolves an exported resource reference to an objective on a scorecard the caller already
   * knows. Only type codes 10 and 12 are handled: 10 searches with TYPE_INITIATIVE and 12 with
   * TYPE_OBJECTIVE. Any other type, a null resId or a null scorecard_oid gives null.
   */
  public static BPMResource getBPMResource(
       ResourceID resId, BPMObjectID scorecard_oid, BPMExportRequest request)
       throws CommandException, DataBackendException {

     if (resId != null){
       int type = resId.getType();
       // -1 marks that the switch chose no objective type. Case 12 leaves it there so the default
       // below applies.
       int objType = -1;
       // Only objective resource types are resolved here
       switch (type) {
          case 10:
             objType = BPMObjective.TYPE_INITIATIVE;
             break;
          case 12:
             break;
          default:
             return null;
       }
       // Default objective type when the resource type set none
       if (objType < 0)
          objType = BPMObjective.TYPE_OBJECTIVE;

       //The orignalOID is the scorecard it is on
       if (scorecard_oid != null) {
          String name = resId.getName();
          // Long.MAX_VALUE remains the completion time when the request is not a system import or
          // the reference carries no time string.
          long compTime = Long.MAX_VALUE;
          if (request.isSystem()) {
             String timeStr = resId.getCompletionTime();
             if ((timeStr != null)){
                // This literal is mapped straight to Long.MAX_VALUE, compared case-insensitively,
                // rather than being parsed as a date.
                if (timeStr.equalsIgnoreCase("01/01/9999 12:00:00 AM")) {
                  compTime = Long.MAX_VALUE;
                }
                else {
                  // Any other time string is parsed with Locale.US and the request's time zone
                  // into epoch milliseconds, for an exact comparison with stored completion times.
                  compTime = BPMExportUtils.parseDateTime(Locale.US, timeStr,request.getTimeZone(),request.isSystem()).getTime();
                }
             }
          }
          //Check if there is one for this resource
          //with an matching completion time

          return getObjectivesforName_ScorecardAndType(name, scorecard_oid, objType, compTime);
       }
     }
     return null;
  }
  /**
   * Resolves a reference when no scorecard is known. Type 17 returns the scorecard found by owner
   * DN and scorecard name, and type 34 returns the principal for the owner DN. Types 10 and 12
   * first find the owner's scorecard by name and then the objective on it. Unlike the other
   * overload, the completion time here is read from the reference for user imports as well.
   */
  public static BPMResource getBPMResource(
    ResourceID resId, BPMExportRequest request)
    throws CommandException, DataBackendException {

  if (resId != null){
    int type = resId.getType();
    int objType = -1;
    switch (type) {
       case 10:
          objType = BPMObjective.TYPE_INITIATIVE;
          break;
       case 12:
          break;
       // A scorecard reference needs an owner DN; the scorecard name may be null and then matches
       // a blank-named scorecard.
       case 17: {
         String dn = resId.getOwner();
         String name = resId.getScorecardName();
         if (dn != null){
           return getScorecardByOwnerAndName(dn,name);
         }else {
            return null;
         }
       }
       // A principal reference is resolved from the owner DN alone; the other fields of the
       // reference are not used.
       case 34:{
         String dn = resId.getOwner();
         if (dn != null){
            return getPrincipalForUser(dn);
         }else {
            return null;
         }
       }
       default:
          return null;
    }
    // Default objective type when the resource type set none
    if (objType < 0)
       objType = BPMObjective.TYPE_OBJECTIVE;

    //The Owner is the owner of the scorecard it is on
    String scorecardOwner = resId.getOwner();
    String name = resId.getName();
    String scorecardName = resId.getScorecardName();
    // Both owner and objective name are required. A missing one returns null without querying the
    // data store.
    if ((scorecardOwner != null) && (name != null)) {
       BPMScorecard scorecard = getScorecardByOwnerAndName(scorecardOwner,scorecardName);
       // If no scorecard of that owner has the given name, the objective cannot be placed and null
       // is returned.
       if (scorecard != null){
          //Check if there is one for this resource
          //with an matching completion time
          String timeStr = resId.getCompletionTime();
          long compTime = Long.MAX_VALUE;
          if ((timeStr != null)){
             if (timeStr.equalsIgnoreCase("01/01/9999 12:00:00 AM")) {
               compTime = Long.MAX_VALUE;
             }
             else {
               // Parsed with Locale.US and the request's time zone, the same way as in the other
               // overload.
               compTime = BPMExportUtils.parseDateTime(Locale.US, timeStr,request.getTimeZone(),request.isSystem()).getTime();
             }
          }
          return getObjectivesforName_ScorecardAndType(name, scorecard.getObjectID(), objType, compTime);
       }
    }
  }
  return null;
}


  /**
   * Replaces any template of the same definition name in the same category: an existing one is
   * deleted, then the new one is added. Names are matched ignoring case.
   */
  public static void AddBPMMeasurementTemplate(BPMCompMeasurementTemplate bt)
     throws WBPMCommandException {
     boolean success = false;
     BPMTransaction tx = null;

           try {

                        QueryBPMMeasurementTemplateCommand queryCommand = new QueryBPMMeasurementTemplateCommand();
                        queryCommand.setMode(QueryBPMMeasurementTemplateCommand.FIND_MODE_CATEGORY_NAME);
                        queryCommand.setCategoryName(bt.getCategory().getName());
                        queryCommand.execute();
                        // Only templates in the new template's category are considered, so a
                        // same-named template in another category is left alone.
                        List temList = queryCommand.getTemplates();
                        if(temList !=null){
                           BPMObjectID templateOID = null;
                           String name = bt.getDefinition().getName();
                           Iterator tempEntries = temList.iterator();
                           while (tempEntries.hasNext()) {
                              BPMCompMeasurementTemplate template =  (BPMCompMeasurementTemplate) tempEntries.next();
                              // If several templates match, the loop keeps overwriting
                              // templateOID, so only the last match's ID is deleted.
                              if(name.equalsIgnoreCase(template.getDefinition().getName())){
                                 templateOID = template.getDefinition().getObjectID();
                              }
                           }

                           // The transaction is opened only when a delete is needed, and the add
                           // that follows then runs inside it, so both commit or roll back
                           // together. With no existing template, no transaction is begun in this
                           // method.
                           if(templateOID !=null){
                              //If templateOID != null, delete it from database.
                              tx = BPMDataStore.getTransaction();
                              tx.begin();
                              DeleteBPMMeasurementTemplateCommand deleteCmd = new DeleteBPMMeasurementTemplateCommand();
                              deleteCmd.setTemplate_OID(templateOID);
                              deleteCmd.execute();
                           }

                        }

              // Add the new measurement template
              AddBPMMeasurementTemplateCommand cmd = new AddBPMMeasurementTemplateCommand();
              cmd.setTemplate(bt);
              cmd.execute();

              // Set only after the add succeeds, so the finally block commits only when both
              // delete and add completed.
              success = true;
           } catch (WBPMCommandException e) {
              logError(
                 "AddBPMMeasurementTemplate",
                 "Exception adding/replacing a composite template.",
                 e);
              throw e;

           }
           finally{
              // On an exception success stays false, so a transaction that was begun is rolled
              // back before the exception propagates.
              if (tx != null) {
                 if (success) {
                    tx.commit();
                 }
                 else {
                    tx.rollback();
                 }
             }
           }
  }

  /**
   * addExecutionCategoryAssociation
   * @param linkOID
   * @param ecatOID
   * @param request
   */
  public static void addExecutionCategoryAssociation(
     BPMObjectID linkOID,
     BPMObjectID ecatOID,
     BPMExportRequest request)
     throws WBPMCommandException, DataBackendException {
        try {
           BPMExecutionCategoryAssociationHome eActionScheduleHome =
                 (BPMExecutionCategoryAssociationHome) ResourceHomeFactory.getResourceHome(executionCategoryAssociationHomeClass == null ? (executionCategoryAssociationHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociationHome")) : executionCategoryAssociationHomeClass, null);
           List eActionScheduleList =  eActionScheduleHome.findByExecution_OID(linkOID);
           boolean add = true;
           if ((eActionScheduleList != null) && (eActionScheduleList.size() > 0)){
              for (int i=0; i< eActionScheduleList.size(); i++){
                 BPMExecutionCategoryAssociation eAs = (BPMExecutionCategoryAssociation)eActionScheduleList.get(i);
                 // Compared through BPMUtils.getBPMObjectIdLong values with equals, not by
                 // BPMObjectID reference.
                 if (BPMUtils.getBPMObjectIdLong(eAs.getCategory_OID()).equals(BPMUtils.getBPMObjectIdLong(ecatOID))){
                        add = false;
                        break;
                 }
             }
           }
           // The command runs as the request's user and only when no matching association was
           // found.
           if(add){
              AddBPMExecutionCategoryAssociationCommand cmd = new AddBPMExecutionCategoryAssociationCommand();
              cmd.setCategory_OID(ecatOID);
              cmd.setExecution_OID(linkOID);
              cmd.setUser(request.getUser());
              cmd.execute();
           }
        } catch (DataBackendException e) {
           logError("addExecutionCategoryAssociation","Exception calling: findByExecution_OID() " + linkOID, e);
           throw e;
        } catch (WBPMCommandException e){
           logError(
              "addExecutionCategoryAssociation",
              "Exception adding/replacing an execution category association.",
              e);
               throw e;

        }
     }
     /**
      * addExecutionShare
      * @param execOID
      * @param scOID
      * @param request
      * @throws WBPMCommandException
      * @throws DataBackendException
      */
     public static void addExecutionShare(
        BPMObjectID execOID,
        BPMObjectID scOID,
        BPMExportRequest request)
        throws WBPMCommandException, DataBackendException {
        final String methodName = "addExecutionShare";
        logEntry(methodName, null);
        try {
           BPMExecutionShareHome esHome =
                 (BPMExecutionShareHome) ResourceHomeFactory.getResourceHome(executionShareHomeClass == null ? (executionShareHomeClass = BPMImportUtils.loadClass("com.ibm.lwp.bpm.objects.BPMExecutionShareHome")) : executionShareHomeClass, null);
           // A single-object finder: null here means no share exists yet for this scorecard and
           // execution pair.
           BPMExecutionShare es = esHome.findByScorecard_OIDAndExecution_OID(scOID, execOID);
           if (es == null){
              AddBPMExecutionShareCommand cmd = new AddBPMExecutionShareCommand();
              cmd.set_Bypass_ACL(true);
              cmd.setExecution_OID(execOID);
              cmd.setScorecard_OID(scOID);
              cmd.setUser(request.getUser());
              cmd.execute();
              request.incrementObjectiveCount();
              logExit(methodName, null);
           }else {
              request.incrementObjectiveUpdatedCount();
           }
        } catch (DataBackendException e) {
           logError(methodName, "Exception:", e);
           throw e;
        } catch (WBPMCommandException e){
           logError(methodName, "Exception:", e);
           throw e;
        }
     }

   /**
    * Lists the request's directory for names that start with tableName and sorts them as strings.
    * Order follows character order, so T_10 sorts before T_2.
    */
   public static void searchAndSetFilenames(final String tableName, BPMExportRequest request){
      java.io.File dir = new java.io.File(request.getDirectoryPath());
      // If the path is missing or is a plain file, the request's list is left unset, which
      // importSystemTable treats as no files.
      if (dir.isDirectory()) {
         String [] filenames = dir.list(
           new java.io.FilenameFilter() {
              public boolean accept(java.io.File dir, String name) {
                 // A case-sensitive prefix test. Longer names sharing the prefix also match; table
                 // 'T' would also pick up 'TX_0.xmi'.
                 return (name.startsWith(tableName));
              }
           });

         if (filenames != null &&
             filenames.length > 0) {
            if (filenames.length > 1){
              // Sorting gives a fixed read order for multi-file tables, which the sequence check
              // in validateFile depends on.
              java.util.Arrays.sort(filenames);
            }
            request.setInputFilenames(filenames);
         }
      }
   }

   /**
    * Advances the request to its next input name and returns that name joined to the directory
    * path, or null when no names remain.
    */
   public static String concatFileName(BPMExportRequest request){
      String fileName = request.getNextInputFilename();

      if (fileName != null) {
         String dirPath = request.getDirectoryPath();
         StringBuffer sb = new StringBuffer(dirPath.length() + 40);
         sb.append(dirPath);
         // Append a separator of the kind already used in the path when it does not end with one
         String altSeparator = System.getProperty("file.separator");
         // Nothing is appended if the path already ends with the platform separator or '/'.
         // Otherwise the separator already used in the path is chosen: with '\' as the platform
         // separator, 'C:/exp' gets '/', and a path containing neither gets the platform
         // separator.
         if (dirPath.endsWith(altSeparator) == false &&
             dirPath.endsWith("/") == false){
            if (dirPath.indexOf(altSeparator) > -1){
              sb.append(altSeparator);
            }else if (dirPath.indexOf("/") > -1){
              sb.append("/");
            }else {
              sb.append(altSeparator);
            }
          }
         sb.append(fileName);
         return sb.toString();
      }
      return null;
   }

   /**
    * Stores one perspective. A concurrent-modification failure becomes a CommandException carrying
    * the database-update message, while backend errors pass through unchanged.
    */
   public static void storePerspective(BPMPerspective perspective)
   throws CommandException, DataBackendException {
      try {
         perspective.store();
      } catch (DataBackendException e) {
         logError(
            "storePerspective",
            "Exception calling: store() name=" + perspective.getName(),
            e);
         throw e;
      }
      catch (ConcurrentModificationException cme){
         logError(
                 "storePerspective",
                 "Exception calling: store() name=" + perspective.getName(),
                 cme);
         throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
      }
   }

   /**
    * isOidInRelationshipFormula
    */
   public static boolean isOidInRelationshipFormula(BPMExecutionLinkage linkage, BPMObjectID oid)
             throws CommandException {
                List list = LinkageUtils.getRelationshipOidsFromLinkage(linkage);
                // A null list from LinkageUtils counts as not found rather than as an error.
                if(null != list) return list.contains(oid);
                else return false;
          }
   /*
    * Sort the list of target objects by ordinal.
    */
   public static List sortTargetsByOrdinal(List targets){
      Object [] tmpList = targets.toArray();
      java.util.Arrays.sort(tmpList, new Comparator() {
           public int compare(Object o1, Object o2) {
              TVal t1 = (TVal)o1;
              TVal t2 = (TVal)o2;
              // The ordinal difference is the comparison: for ordinals 3 and 1 the result is 2, so
              // the element with ordinal 1 sorts first.
              return (t1.getOrdinal() - t2.getOrdinal());
           }
      } );
      // The list must support clear and indexed add; an unmodifiable list throws here, after the
      // array has already been sorted.
      targets.clear();
      for(int i=0;i<tmpList.length;i++)
         targets.add(i,tmpList[i]);
      return targets;
   }

   /**
    * Orders links by ascending start time, parsing both start-time strings with Locale.US on every
    * comparison. The caller's list is reordered in place and returned.
    */
   public static List sortLinksByStartTime(List links){
      Object [] tmpList = links.toArray();
      java.util.Arrays.sort(tmpList, new Comparator() {
           public int compare(Object o1, Object o2) {
              Link l1 = (Link)o1;
              Link l2 = (Link)o2;
              long time1 = TimeUtil.parseDateTime(Locale.US, l1.getStartTime()).getTime();
              long time2 = TimeUtil.parseDateTime(Locale.US, l2.getStartTime()).getTime();
              // The long difference is reduced to -1, 0 or 1 before the cast, so gaps wider than
              // the int range still keep their sign.
              long ret = time1 - time2;
              if (ret < 0) ret = -1;
              else if (ret > 0) ret = 1;
              return (int) ret;
           }
      } );
      links.clear();
      for(int i=0;i<tmpList.length;i++)
         links.add(i,tmpList[i]);
      return links;
   }

   /**
    * Stores a perspective, then stores each child after pointing the child's parent OID at it,
    * recursing into children that have their own entry in childMap. childMap maps a perspective
    * name to its list of children.
    */
   public static void storeAllDescendents(BPMPerspective persp, List children, HashMap childMap, BPMExportRequest request)
           throws CommandException, DataBackendException {
      // The perspective is stored before its children are touched; each child then takes its
      // parent OID from this stored perspective.
      storePerspective(persp);
      for (Iterator i = children.iterator(); i.hasNext(); ) {
         BPMPerspective child = (BPMPerspective)i.next();
         BPMObjectID parentID = persp.getPerspectiveID();
         child.setParent_OID(parentID);
         // Entries are removed as they are used, so each child list is processed once; whatever
         // remains in the map afterwards was not reached from this root.
         List grandChildren = (List)childMap.remove(child.getName());
         if (grandChildren != null) {
           // A child with its own children is stored by the recursive call but not counted here;
           // only leaf perspectives increment the resource count, and the top perspective passed
           // in is not counted at all.
           storeAllDescendents(child, grandChildren, childMap, request);
         }
         else {
            storePerspective(child);
            request.incrementResourceCount();
         }
      }
   }

   /**
    * Guards the trace call so no entry tracing is done when that logger level is off.
    */
   private static void logEntry(String methodName, Object[] args) {
      if (LOGGER.isLogging(111))
         LOGGER.entry(111, methodName, args);
   }
    /**
     * Mirrors logEntry for method exit, with the same level check.
     */
    private static void logExit(String methodName, Object[] returnValue) {
      if (LOGGER.isLogging(111))
         LOGGER.exit(111, methodName, returnValue);
   }
   /**
    * Every error report in this class goes through here. A null exception logs the message alone,
    * otherwise the exception is attached.
    */
   private static void logError(String methodName, String msg, Exception ex) {
      if (LOGGER.isLogging(100) ) {
         if (ex == null) {
            // Log an error with no exception.
            LOGGER.text(100, methodName, msg);
         } else {
            // Log an error with an exception.
            LOGGER.text(100, methodName, msg, ex);
        }
      }
   }
   /**
    * Each of these Class fields starts null and is filled by loadClass the first time its lookup
    * runs. The check and the assignment are not synchronized, so two threads may both load the
    * class, and both get back the Class object for the same name.
    */
   static Class importUtilsClass;
   static Class executionCategoryHomeClass;
   static Class scorecardCategoryHomeClass;
   static Class objectiveHomeClass;
   static Class executionLinkageHomeClass;
   static Class principalHomeClass;
   static Class alertHomeClass;
   static Class scorecardHomeClass;
   static Class dataSourceInstanceHomeClass;
   static Class dataSourceHomeClass;
   static Class taskHomeClass;
   static Class globalSettingHomeClass;
   static Class hierarchyHomeClass;
   static Class labelHomeClass;
   static Class perspectiveHomeClass;
   static Class scheduleActionTimeHomeClass;
   static Class securityConfHomeClass;
   static Class userAttributeHomeClass;
   static Class webResourceHomeClass;
   static Class objectiveValueHomeClass;
   static Class resourceInstanceUserPolicyHomeClass;
   static Class resourceInstancePolicyHomeClass;
   static Class resourcePolicyHomeClass;
   static Class resourceUserPolicyHomeClass;
   static Class executionCategoryAssociationHomeClass;
   static Class executionShareHomeClass;
   /**
    * Loads the class by name with Class.forName and turns a missing class into a
    * NoClassDefFoundError whose cause is the original exception, so callers need not handle a
    * checked exception.
    */
   static Class loadClass(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException localClassNotFoundException) {
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
      }
  }
}
