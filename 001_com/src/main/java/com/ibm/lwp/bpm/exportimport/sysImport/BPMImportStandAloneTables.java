package com.ibm.lwp.bpm.exportimport.sysImport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.LinkageUtils;
import com.ibm.lwp.bpm.cmd.AddBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.cmd.AddBPMHierarchyCommand;
import com.ibm.lwp.bpm.cmd.AddBPMScorecardCategoryCommand;
import com.ibm.lwp.bpm.cmd.AddBPMWebResourceCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.UpdateBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMHierarchyCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMWebResourceCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.ModifyBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.emf.ei.Alert;
import com.ibm.lwp.bpm.emf.ei.DataSource;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategory;
import com.ibm.lwp.bpm.emf.ei.GlobalSetting;
import com.ibm.lwp.bpm.emf.ei.Hierarchy;
import com.ibm.lwp.bpm.emf.ei.Label;
import com.ibm.lwp.bpm.emf.ei.Labels;
import com.ibm.lwp.bpm.emf.ei.Link;
import com.ibm.lwp.bpm.emf.ei.Linkage;
import com.ibm.lwp.bpm.emf.ei.LinksScorecard;
import com.ibm.lwp.bpm.emf.ei.Perspective;
import com.ibm.lwp.bpm.emf.ei.Principal;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.emf.ei.ScheduleActionTime;
import com.ibm.lwp.bpm.emf.ei.Scorecard;
import com.ibm.lwp.bpm.emf.ei.ScorecardCategory;
import com.ibm.lwp.bpm.emf.ei.SecurityConf;
import com.ibm.lwp.bpm.emf.ei.UserAttribute;
import com.ibm.lwp.bpm.emf.ei.WebResource;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportUtils;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMAlertHome;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceHome;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMHierarchyHome;
import com.ibm.lwp.bpm.objects.BPMLabel;
import com.ibm.lwp.bpm.objects.BPMLabelHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMPerspectiveHome;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMPrincipalHome;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardCategory;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.lwp.bpm.objects.BPMSecurityConfHome;
import com.ibm.lwp.bpm.objects.BPMTask;
import com.ibm.lwp.bpm.objects.BPMTaskHome;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.objects.BPMUserAttributeHome;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.resource.Resource;

/*
 * These methods import the stand-alone tables used by a BPM application
 */

public class BPMImportStandAloneTables {
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMImportStandAloneTables.class);

    /**
     * This is an inclusive upper bound on a hierarchy ordinal, so valid ordinals are 0 through 4.
     */
    private static final int MAX_HIERARCHIES = 4;
    /**
     * This is an inclusive upper bound on a user attribute ordinal, so valid ordinals are 0
     * through 9.
     */
    private static final int MAX_USER_ATTRIBUTES = 9;

    /**
     * Import the Principal objects
     * 
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    public static void importPrincipalTable(BPMExportRequest request) throws CommandException, DataBackendException {

        final String tableName = "Principal";
        // This is the only importer that loops over input files. It reads the Principal table
        // again for as long as the request reports more input filenames.
        do {
            // get the Resource object for the export file
            Resource resource = BPMImportUtils.importTable(tableName, request);
            Principal tmp_emfPrincipal = null;

            if (resource != null) {
                // get the emf contents in the file
                List results = resource.getContents();
                // ensure there are principals in the file
                if (results != null && results.size() > 1) {
                    Iterator iter = results.iterator();
                    // skip past the format version
                    BPMImportUtils.validateFile(iter.next(), tableName, request);
                    // process each principal
                    while (iter.hasNext()) {
                        tmp_emfPrincipal = (Principal) iter.next();
                        // put the BPMPrincipal
                        putPrincipalForUser(tmp_emfPrincipal, request);
                    }
                }
            }
        } while (request.hasMoreInputFilenames());
    }

    /**
     * Helper to add a principal for a user
     * 
     * @param emfPrincipal
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putPrincipalForUser(Principal emfPrincipal, BPMExportRequest request) throws CommandException,
            DataBackendException {
        // A principal with no user name is skipped. Entries whose lookup finds an existing
        // principal are neither changed nor counted.
        String dn = emfPrincipal.getExtUser();
        if (dn == null) {
            return;
        }
        BPMPrincipal ppPrincipal = BPMImportUtils.getPrincipalForUser(dn);
        if (ppPrincipal == null) {
            try {
                // create a new principal
                BPMPrincipalHome ppPrincipalHome = (BPMPrincipalHome) ResourceHomeFactory.getResourceHome(
                        com.ibm.lwp.bpm.objects.BPMPrincipalHome.class, null);
                ppPrincipal = ppPrincipalHome.create();

                // The name is stored in lower case, whatever its case in the file.
                ppPrincipal.setExtUser(dn.toLowerCase());
                // save the data store object
                ppPrincipal.store();
                request.incrementResourceCount();
            } catch (DataBackendException e) {
                logError("putPrincipalForUser", "Exception calling: store() " + "dn=" + dn, e);
                throw e;
            } catch (ConcurrentModificationException e) {
                logError("putPrincipalForUser", "Exception calling: store() " + "dn=" + dn, e);
                throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
            }
        }
    }

    /**
     * Import the DataSource objects
     * 
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    public static void importDataSourceTable(BPMExportRequest request) throws CommandException, DataBackendException {

        final String tableName = "DataSource";

        // get the Resource object for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        DataSource tmp_emfDataSource = null;
        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are datasource in the file
            if (results != null && results.size() > 1) {
                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);
                // process each datasource
                while (iter.hasNext()) {
                    tmp_emfDataSource = (DataSource) iter.next();
                    // put the BPMDataSource
                    putDataSource(tmp_emfDataSource, request);
                }
            }
        }
    }

    /**
     * Helper to add a data source
     * 
     * @param emfDataSource
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putDataSource(DataSource emfDataSource, BPMExportRequest request) throws CommandException,
            DataBackendException {
        String name = emfDataSource.getName();
        if (name == null) {
            return;
        }
        // A data source and its task share one name; both are found or created by that name.
        BPMDataSource dataSource = BPMImportUtils.getDataSourceByName(name);
        BPMDataSourceHome dataSourceHome = (BPMDataSourceHome) ResourceHomeFactory.getResourceHome(
                BPMDataSourceHome.class, null);
        if (dataSource == null) {
            // create a new datasource
            dataSource = dataSourceHome.create();
            dataSource.setName(name);
        }

        dataSource.setDescription(emfDataSource.getDescription());
        dataSource.setHttpConfig(emfDataSource.getHttpConfig());
        dataSource.setRequestConfig(emfDataSource.getRequestConfig());
        dataSource.setResponseConfig(emfDataSource.getResponseConfig());
        dataSource.setSource_Attributes(emfDataSource.getSourceAttributes());
        dataSource.setWSDL(emfDataSource.getWSDL());

        BPMTaskHome taskHome = (BPMTaskHome) ResourceHomeFactory.getResourceHome(BPMTaskHome.class, null);

        // Confirm the task doesn't exist
        BPMTask task = BPMImportUtils.getTaskByName(name);
        // A new task is given type 11, the data source task type. The log message below calls this
        // TYPE_DATASOURCE.
        if (task == null) {
            task = taskHome.create();
            task.setName(name);
            // data source task type
            task.setType(BPMTask.TYPE_DATASOURCE);
        } else {
            // If the name is already taken by a task of another type, neither record is stored.
            // The data source fields set above are then discarded.
            if (task.getType() != BPMTask.TYPE_DATASOURCE) {
                logError("putDataSource",
                        "Data source not imported - Found associated Task record with name \"" + name
                                + "\" but it does not have a type of TYPE_DATASOURCE", null);
                return;
            }
        }
        task.set$Class(emfDataSource.getClassName());
        BPMTransaction transaction = BPMDataStore.getTransaction();
        boolean commit = false;

        // Transactional section start
        transaction.begin();

        try {
            // save the data store object
            dataSource.store();
            task.store();
            request.incrementResourceCount();
            commit = true;
        } catch (DataBackendException e) {
            logError("putDataSource", "Exception calling: store() " + "name=" + name, e);
            throw e;
        } catch (ConcurrentModificationException e) {
            logError("putDataSource", "Exception calling: store() " + "name=" + name, e);
            throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
        } finally {
            if (transaction != null) {
                if (commit)
                    transaction.commit();
                else
                    transaction.rollback();
            }
        }
    }

    /**
     * Import the GlobalSetting objects
     * 
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    public static void importGlobalSettingTable(BPMExportRequest request) throws CommandException, DataBackendException {

        final String tableName = "GlobalSetting";

        // get the Resource object for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        GlobalSetting tmp_emfGlobalSetting = null;
        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are GlobalSettings in the file
            if (results != null && results.size() > 1) {
                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);
                // process each GlobalSetting
                while (iter.hasNext()) {
                    tmp_emfGlobalSetting = (GlobalSetting) iter.next();

                    // put the GlobalSetting
                    putGlobalSetting(tmp_emfGlobalSetting, request);
                }
            }
        }
    }

    /**
     * Helper to add a global setting
     * 
     * @param emfGlobalSetting
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putGlobalSetting(GlobalSetting emfGlobalSetting, BPMExportRequest request)
            throws CommandException, DataBackendException {
        String key = emfGlobalSetting.getKey();
        if (key == null) {
            return;
        }
        // Check for the presence of this global settings
        BPMGlobalSetting globalSetting = BPMImportUtils.getGlobalSettingByKey(key);
        if (globalSetting == null) {
            AddBPMGlobalSettingCommand cmd = new AddBPMGlobalSettingCommand();
            cmd.reset();
            cmd.setKey(key);
            cmd.setValue(emfGlobalSetting.getValue());
            cmd.execute();
            request.incrementResourceCount();
        } else {
            // update only if not already the same value
            UpdateBPMGlobalSettingCommand cmd = new UpdateBPMGlobalSettingCommand();
            cmd.reset();
            cmd.setObjectID(globalSetting.getGlobalSettingID());
            cmd.setMode(UpdateBPMGlobalSettingCommand.UPDATE_MODE_OBJECTID);
            // An existing setting is updated and counted only when its value differs. Identical
            // values are left alone.
            if (!globalSetting.getValue().equals(emfGlobalSetting.getValue())) {
                cmd.setValue(emfGlobalSetting.getValue());
                cmd.execute();
                request.incrementResourceCount();
            }
        }
    }

    /**
     * Import the Hierarchy objects
     * 
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    public static void importHierarchyTable(BPMExportRequest request) throws CommandException, DataBackendException {

        final String methodName = "importHierarchyTable";
        final String tableName = "Hierarchy";

        // list of hierarchy objects
        List allHierarchies = null;

        // get the Resource object for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        Hierarchy tmp_emfHierarchy = null;

        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are hierarchies in the file
            if (results != null && results.size() > 1) {

                // read in all existing hierarchies first
                allHierarchies = BPMExportUtils.getAllHierarchies();
                if (allHierarchies == null)
                    allHierarchies = new ArrayList();

                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);
                // process each hierarchy
                while (iter.hasNext()) {
                    tmp_emfHierarchy = (Hierarchy) iter.next();
                    // put the BPMHierarchy
                    putHierarchy(tmp_emfHierarchy, allHierarchies, request);
                }
            }
        }

        // If the EMF file has all non-primary then none will be flagged primary;
        // log an error and then set one

        BPMHierarchy primary = findHierarchyByPrimary(allHierarchies);
        if (primary == null) {
            logError(methodName, "No primary Hierarchy exists after import. one has been set for you.", null);
            // now try to set a best fit
            BPMHierarchy h = findHierarchyByOrdinal(allHierarchies, 1);
            if (h == null) {
                if (allHierarchies != null && !allHierarchies.isEmpty())
                    h = (BPMHierarchy) allHierarchies.get(0);
            }
            if (h != null) {
                // set primary and save
                try {
                    // Only this hierarchy's flag is changed. No other row is touched, because none
                    // was primary.
                    h.setPrimary(BPMHierarchy.PRIMARY_YES);
                    h.store();
                    // Report what we did in the log
                    logError(methodName, "Primary Hierarchy set is for label key=" + h.getLabel_Key(), null);
                    // Report what we did in the Summary details import header
                    request.getReportingUtil().reportTaskDetail(
                            "export.detail.no.primary", new Object[] { h.getLabel_Key() });
                } catch (DataBackendException e) {
                    logError(methodName, "Exception calling: store() " + "key=" + h.getLabel_Key(), e);
                    throw e;
                } catch (ConcurrentModificationException e) {
                    logError(methodName, "Exception calling: store() " + "key=" + h.getLabel_Key(), e);
                    throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
                }
            }
        }
    }

    /**
     * Helper to add a hierarchy
     * 
     * @param emfHierarchy
     * @param hierarchies
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putHierarchy(Hierarchy emfHierarchy, List hierarchies, BPMExportRequest request)
            throws CommandException, DataBackendException {

        String key = emfHierarchy.getLabelKey();
        if (key == null) {
            return;
        }

        BPMHierarchy target = null;

        // make sure the label key find the hierarchy
        List labels = BPMImportUtils.getLabelByKey(key);

        if (labels == null || labels.isEmpty()) {
            // label not found
            logError("putHierarchy", "Hierarchy label key not found.  key=" + key, null);
            throw new CommandException(BasicCommandMessages.EXPORT_SYS_INVALID_LABELKEY_1, new Object[] { key });
        } else {
            // valid labelkey so find existing hierarchy from the list
            target = findHierarchyByLabelKey(hierarchies, key);
        }

        String attr = emfHierarchy.getHierachyAttribute();
        String attrVal = emfHierarchy.getUnitNameAttribute();

        // Check if it exists
        if (target == null) {

            // Without both the hierarchy and unit name attributes, a row is written directly. Only
            // the label key and ordinal are set, and it is never primary.
            if (attr == null || attrVal == null) {
                // required attributes missing, so create the record directly without the command

                BPMHierarchyHome hier_home = (BPMHierarchyHome) ResourceHomeFactory.getResourceHome(
                        BPMHierarchyHome.class, null);

                BPMHierarchy hierarchy = hier_home.create();
                hierarchy.setLabel_Key(key);

                // ensure valid order ranges and unique
                int tmp_order = emfHierarchy.getOrdinal();
                // Ordinals run from 0 to MAX_HIERARCHIES inclusive, which allows five slots, and
                // each must be unused. Example: 4 is accepted when free; 5, -1, or a value already
                // taken is rejected.
                if (tmp_order < 0 || tmp_order > MAX_HIERARCHIES || findHierarchyByOrdinal(hierarchies, tmp_order) != null) {
                    logError("putHierarchy", "Hierarchy ordinals are invalid -- Sequence bad or duplicate. "
                            + "current ordinal=" + tmp_order, null);
                    throw new CommandException(BasicCommandMessages.EXPORT_SYS_INVALID_ORDINAL_1, new Object[] { String
                            .valueOf(tmp_order), });
                }
                hierarchy.setOrder(tmp_order);
                hierarchy.setPrimary(BPMHierarchy.PRIMARY_NO);

                try {
                    // save the data store object
                    hierarchy.store();
                    // The new row is added to the shared list so that later entries in the same
                    // file see its ordinal and label key.
                    hierarchies.add(hierarchy);
                    request.incrementResourceCount();
                } catch (DataBackendException e) {
                    logError("putHierarchy", "Exception calling: store() " + "key=" + key, e);
                    throw e;
                } catch (ConcurrentModificationException e) {
                    logError("putHierarchy", "Exception calling: store() " + "key=" + key, e);
                    throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
                }
            } else {
                // create a new hierarchy record using command

                AddBPMHierarchyCommand cmd = new AddBPMHierarchyCommand();
                cmd.setLabel_Key(key);

                // these 2 guys are required
                cmd.setAttribute_Hierachy(attr);
                cmd.setAttribute_Unit_Name(attrVal);

                // optional
                cmd.setAttributeLeafUnitName(emfHierarchy.getLeafUnitNameAttribute());
                cmd.setImage_Large(emfHierarchy.getImageLarge());
                cmd.setImage_Small(emfHierarchy.getImageSmall());

                // ensure valid order ranges and unique
                int tmp_order = emfHierarchy.getOrdinal();
                if (tmp_order < 0 || tmp_order > MAX_HIERARCHIES || findHierarchyByOrdinal(hierarchies, tmp_order) != null) {
                    logError("putHierarchy", "Hierarchy ordinals are invalid -- Sequence bad or duplicate. "
                            + "current ordinal=" + tmp_order, null);
                    throw new CommandException(BasicCommandMessages.EXPORT_SYS_INVALID_ORDINAL_1, new Object[] { String
                            .valueOf(tmp_order), });
                }

                cmd.setOrder(tmp_order);

                // primary
                int tmp_primary = emfHierarchy.getIsPrimary();

                // ensure there is only one primary
                if (tmp_primary == BPMHierarchy.PRIMARY_YES && findHierarchyByPrimary(hierarchies) != null) {
                    logError("putHierarchy", "Duplicate primary hierarchy.  key=" + key, null);
                    throw new CommandException(BasicCommandMessages.EXPORT_SYS_DUPLICATE_PRIMARY_1,
                            new Object[] { key });

                }

                cmd.setPrimary(tmp_primary);

                int tmp_readFrom = emfHierarchy.getReadFrom();
                // A readFrom of -1 marks the value as absent in the file; a new hierarchy gets 0
                // instead.
                if (tmp_readFrom == BPMHierarchy.READ_FROM_UNDEFINED) {
                    tmp_readFrom = BPMHierarchy.READ_FROM_SELF;
                }

                cmd.setReadFrom(tmp_readFrom);

                // Set the user who executes the command command
                cmd.setUser(request.getUser());

                try {
                    cmd.execute();
                    hierarchies.add(cmd.getHierarchy());
                    request.incrementResourceCount();
                } catch (WBPMCommandException e) {
                    logError("putHierarchy", "Exception adding hierarchy, key=" + key, e);
                    throw e;
                }
            }
        } else {
            // update existing hierarchy using command
            // but some fields are required so check for them

            if (attr == null || attrVal == null) {
                // An existing hierarchy is left untouched when either required attribute is
                // missing in the file.
                return; // invalid
            }

            // update at least one field, if a change is found
            boolean update = false;

            UpdateBPMHierarchyCommand upCmd = new UpdateBPMHierarchyCommand();

            // check more fields only if a change is found
            if (!attr.equals(target.getAttribute_Hierachy())) {
                upCmd.setHierarchyAttribute(attr);
                update = true;
            }

            if (!attrVal.equals(target.getAttribute_Unit_Name())) {
                upCmd.setUnitNameAttribute(attrVal);
                update = true;
            }

            String tmp_str = null;
            tmp_str = emfHierarchy.getLeafUnitNameAttribute();
            if (tmp_str != null && !tmp_str.equals(target.getAttribute_Leaf_Unit_Name())) {
                update = true;
                upCmd.setAttributeLeafUnitName(tmp_str);
            }

            tmp_str = emfHierarchy.getImageLarge();
            if (tmp_str != null && !tmp_str.equals(target.getImage_Large())) {
                update = true;
                upCmd.setImage_Large(tmp_str);
            }

            tmp_str = emfHierarchy.getImageSmall();
            if (tmp_str != null && !tmp_str.equals(target.getImage_Small())) {
                update = true;
                upCmd.setImage_Small(tmp_str);
            }

            // read from
            int tmp_int = emfHierarchy.getReadFrom();
            if (tmp_int > -1 && tmp_int != target.getRead_From()) {
                upCmd.setReadFrom(tmp_int);
                update = true;
            }

            // invoke execute
            if (update) {
                // Set the user who executes the command command
                upCmd.setUser(request.getUser());
                // The command runs only when at least one field differs, so an identical row is
                // not counted.
                upCmd.setObjectID(target.getObjectID());
                try {
                    upCmd.execute();
                    request.incrementResourceCount();
                } catch (WBPMCommandException e) {
                    logError("putHierarchy", "Exception updating hierarchy, key=" + key, e);
                    throw e;
                }
            }
        }
    }

    /**
     * Import the UserAttribute objects
     * 
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    public static void importUserAttributeTable(BPMExportRequest request) throws CommandException, DataBackendException {

        final String tableName = "UserAttribute";

        // get the Resource object for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        UserAttribute tmp_emfUserAttribute = null;
        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are user attributes in the file
            if (results != null && results.size() > 1) {
                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);

                // Existing attributes are loaded once so that ordinal checks cover both database
                // rows and earlier entries in the same file.
                List attrList = BPMExportUtils.getAllUserAttributes();
                if (attrList == null) {
                    attrList = new ArrayList();
                }
                // process each attribute
                while (iter.hasNext()) {
                    tmp_emfUserAttribute = (UserAttribute) iter.next();
                    // put the BPMUserAttribute
                    putUserAttribute(tmp_emfUserAttribute, attrList, request);
                }
            }
        }
    }

    /**
     * Helper to add a user attribute
     * 
     * @param emfUserAttribute
     * @param attrList
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putUserAttribute(UserAttribute emfUserAttribute, List attrList, BPMExportRequest request)
            throws CommandException, DataBackendException {
        String key = emfUserAttribute.getLabelKey();
        if (key == null) {
            return;
        }

        // ensure valid labelkey
        List labels = BPMImportUtils.getLabelByKey(key);
        if (labels == null || labels.isEmpty()) {
            logError("putUserAttribute", "User Attribute label key not found.  key=" + key, null);
            throw new CommandException(BasicCommandMessages.EXPORT_SYS_INVALID_LABELKEY_1, new Object[] { key });
        }

        boolean update = true;
        BPMUserAttribute userAttribute = BPMImportUtils.getUserAttributeByLabelKey(key);
        BPMUserAttributeHome userAttributeHome = (BPMUserAttributeHome) ResourceHomeFactory.getResourceHome(
                BPMUserAttributeHome.class, null);

        // A new userAttribute is added with all its fields;
        // an existing one only has its attribute updated.

        if (userAttribute == null) {
            userAttribute = userAttributeHome.create();
            userAttribute.setLabel_Key(key);
            userAttribute.setAttribute(emfUserAttribute.getAttribute());

            // Ensure valid order ranges and unique.
            // This is needed only when a new userAttribute is added.
            // If the target is null it means it is new and needs to be checked for validity.
            // If it is present already it has been checked in the past and hence need not be checked again
            int tmp_order = emfUserAttribute.getOrdinal();
            // Ordinals run from 0 to MAX_USER_ATTRIBUTES inclusive, giving ten slots: 9 is
            // accepted when free, while 10 or a negative value is rejected.
            if (tmp_order < 0 || tmp_order > MAX_USER_ATTRIBUTES
                    || findUserAttributeByOrdinal(attrList, tmp_order) != null) {
                logError("putUserAttribute", "User Attribute ordinals are invalid -- Sequence bad or duplicate. "
                        + "current ordinal=" + tmp_order, null);
                throw new CommandException(BasicCommandMessages.EXPORT_SYS_INVALID_ORDINAL_1, new Object[] { String
                        .valueOf(tmp_order), });
            }

            userAttribute.setOrder(emfUserAttribute.getOrdinal());
        } else {
            // update existing attribute
            String tmp_str = emfUserAttribute.getAttribute();
            // Only the attribute text of an existing row is updated, and only when the file value
            // is non-null and different. Label key and order are kept.
            if (tmp_str != null && !tmp_str.equals(userAttribute.getAttribute())) {
                userAttribute.setAttribute(tmp_str);
            } else {
                update = false;
            }
        }
        if (update) {
            try {
                // save the data store object
                userAttribute.store();
                // Every stored row, whether new or updated, is appended so that later ordinal
                // checks see it.
                attrList.add(userAttribute);
                request.incrementResourceCount();
            } catch (DataBackendException e) {
                logError("putUserAttribute", "Exception calling: store() " + "label key=" + key, e);
                throw e;
            } catch (ConcurrentModificationException e) {
                logError("putUserAttribute", "Exception calling: store() " + "label key=" + key, e);
                throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
            }
        }
    }

    /**
     * Find a hierachy in the list based on the label key passed
     * 
     * @param tmp_hierarchiesList
     * @param labelkey
     * @return the matching hierarchy object, or null
     */
    private static BPMHierarchy findHierarchyByLabelKey(List tmp_hierarchiesList, String labelkey) {
        if (tmp_hierarchiesList == null) {
            return null; // nothing to look for
        }
        BPMHierarchy tmp_o;
        String tmp_label;

        // for each existing hierarchy, test for a name match
        for (Iterator<BPMHierarchy> iter = tmp_hierarchiesList.iterator(); iter.hasNext();) {
            tmp_o = iter.next();
            tmp_label = tmp_o.getLabel_Key();
            if (labelkey.equalsIgnoreCase(tmp_label)) {
                return tmp_o;
            }
        }
        return null; // not found
    }

    /**
     * Find a hierachy in the list based on the order passed
     * 
     * @param tmp_hierarchiesList
     * @param ord
     * @return the matching hierarchy object, or null
     */
    private static BPMHierarchy findHierarchyByOrdinal(List tmp_hierarchiesList, int ord) {
        if (tmp_hierarchiesList == null) {
            return null; // nothing to look for
        }
        BPMHierarchy tmp_o;

        // for each existing hierarchy, test for an ordinal match
        for (Iterator<BPMHierarchy> iter = tmp_hierarchiesList.iterator(); iter.hasNext();) {
            tmp_o = iter.next();
            if (ord == tmp_o.getOrder()) {
                return tmp_o;
            }
        }
        return null; // not found
    }

    /**
     * Find a hierachy in the list which is primary
     * 
     * @param tmp_hierarchiesList
     * @return the primary hierarchy object, or null
     */
    private static BPMHierarchy findHierarchyByPrimary(List tmp_hierarchiesList) {
        if (tmp_hierarchiesList == null) {
            return null; // nothing to look for
        }
        BPMHierarchy tmp_o;
        int tmp_primary;

        // for each existing, test for primary
        for (Iterator<BPMHierarchy> iter = tmp_hierarchiesList.iterator(); iter.hasNext();) {
            tmp_o = iter.next();
            tmp_primary = tmp_o.getPrimary();
            if (BPMHierarchy.PRIMARY_YES == tmp_primary) {
                return tmp_o;
            }
        }
        return null; // not found
    }

    /**
     * Find a user attribute in the list based on the label key passed
     * 
     * @param tmp_attributesList
     * @param labelkey
     * @return the matching attribute object, or null
     */
    private static BPMUserAttribute findUserAttributeByLabelKey(List tmp_attributesList, String labelkey) {

        if (tmp_attributesList == null) {
            return null; // nothing to look for
        }
        BPMUserAttribute tmp_o;
        String tmp_label;

        // for each existing, test for a name match
        for (Iterator<BPMUserAttribute> iter = tmp_attributesList.iterator(); iter.hasNext();) {
            tmp_o = iter.next();
            tmp_label = tmp_o.getLabel_Key();
            if (labelkey.equalsIgnoreCase(tmp_label)) {
                return tmp_o;
            }
        }
        return null; // not found
    }

    /**
     * Find a user Attribute in the list based on the order passed
     * 
     * @param tmp_attributesList
     * @param ord
     * @return the matching attribute object, or null
     */
    private static BPMUserAttribute findUserAttributeByOrdinal(List tmp_attributesList, int ord) {
        if (tmp_attributesList == null) {
            return null; // nothing to look for
        }
        BPMUserAttribute tmp_o;

        // for each existing, test for an ordinal match
        for (Iterator<BPMUserAttribute> iter = tmp_attributesList.iterator(); iter.hasNext();) {
            tmp_o = iter.next();
            if (ord == tmp_o.getOrder()) {
                return tmp_o;
            }
        }
        return null; // not found
    }

    /**
     * Import the Label objects
     * 
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    public static void importLabelTable(BPMExportRequest request) throws CommandException, DataBackendException {

        final String tableName = "Label";

        // get the Resource object for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        Labels tmp_emfLablelSet = null;
        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are labels in the file
            if (results != null && results.size() > 1) {
                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);
                // process each label set
                while (iter.hasNext()) {
                    tmp_emfLablelSet = (Labels) iter.next();
                    // put the BPMLabel instances for the current key

                    putLabel(tmp_emfLablelSet, request);
                }
            }
        }
    }

    /**
     * Helper to add a label
     * 
     * @param emfLabels
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putLabel(Labels emfLabels, BPMExportRequest request) throws CommandException,
            DataBackendException {

        String key = emfLabels.getLabelKey();
        // ensure valid labelkey
        List bpmlabels = BPMImportUtils.getLabelByKey(key);

        // create target to compare the import BPMLabel set with
        BPMLabelHome labelHome = (BPMLabelHome) ResourceHomeFactory.getResourceHome(BPMLabelHome.class, null);

        boolean add = false, update = false;

        // * Nothing is imported if no labels exist for the key.
        // * Using the intersection of locales between the emf label object and db returned labels find the match and
        // update else add

        if (bpmlabels != null && !bpmlabels.isEmpty()) {
            // a set of labels is possible for the key
            BPMLabel target;
            Iterator iter_labels;
            iter_labels = emfLabels.getLabel().iterator();
            while (iter_labels.hasNext()) {
                Label tmp_label = (Label) iter_labels.next();
                String targetLocale = tmp_label.getLocale();
                target = null;

                // search the list for the matching locale
                for (Iterator iter = bpmlabels.iterator(); iter.hasNext();) {
                    BPMLabel bpmlabel = (BPMLabel) iter.next();
                    // The locale is matched with a case-sensitive equals against the rows for this
                    // key. A miss means a new row for that locale.
                    if (targetLocale.equals(bpmlabel.getLocale())) {
                        target = bpmlabel;
                        break;
                    } else {
                        target = null;
                    }
                }

                // the BPMLabel has sufficient map for only value
                add = update = false;

                // Double check if it is an addition or update
                if (target == null) {
                    // no label for this locale, create one
                    target = labelHome.create();
                    target.setLabel_Key(key); // SET the key

                    // A few fields must be present in the imported set for this key to be added
                    // If you find less than 4 fields then they are missing; invoke an
                    // error convey it to the calling thread.
                    int count = 0;
                    String tmp_str = tmp_label.getValue();
                    if (tmp_str != null) {
                        count++;
                        target.setValue(tmp_str);
                    }

                    tmp_str = tmp_label.getLocale();
                    if (tmp_str != null) {
                        count++;
                        target.setLocale(tmp_str);
                    }

                    tmp_str = tmp_label.getDefaultValue();
                    if (tmp_str != null) {
                        count++;
                        target.setDefaultValue(tmp_str);
                    }

                    // The default value is checked a second time here. The count therefore reaches
                    // 4 only when value, locale and default value are all non-null; if any one is
                    // missing, a new label is rejected.
                    tmp_str = tmp_label.getDefaultValue();
                    if (tmp_str != null) {
                        count++;
                        target.setDefaultValue(tmp_str);
                    }

                    if (count < 4) {
                        logError("putLabel", "Missing field error importing label for key=" + key
                                + " imported emf ojbect=" + tmp_label, null);
                        throw new CommandException(BasicCommandMessages.EXPORT_SYS_IMCOMPLETE_LABEL_1,
                                new Object[] { key });
                    }
                    add = true;
                } else {
                    // update only if the value is different
                    String tmp_str = tmp_label.getValue();
                    // An existing label only has its value updated, and only when the file value
                    // is non-null and different. Its default value is left as it is.
                    if (tmp_str != null && !tmp_str.equals(target.getValue())) {
                        update = true;
                        target.setValue(tmp_str);
                    }
                }

                // do something only if needed
                if (add || update) {
                    try {
                        // save the data store object
                        target.store();
                        request.incrementResourceCount();
                    } catch (DataBackendException e) {
                        logError("putLabel", "Exception calling: store() " + "key=" + key, e);
                        throw e;
                    } catch (ConcurrentModificationException e) {
                        logError("putLabel", "Exception calling: store() " + "key=" + key, e);
                        throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
                    }
                }
            }
        }
    }

    /**
     * Import the Perspective objects
     * 
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    public static void importPerspectiveTable(BPMExportRequest request) throws CommandException, DataBackendException {

        final String tableName = "Perspective";
        HashMap unresolvedPerspectiveMap = null;

        // get the Resource object for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        Perspective tmp_emfPerspective = null;

        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are perspectives in the file
            if (results != null && results.size() > 1) {
                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);

                // Create a HashMap of ArrayLists of unresolved parent references.
                // The keys of the HashMap are the missing parents.
                // Each ArrayList entry is an unresolved child BPMPerspective.
                unresolvedPerspectiveMap = new HashMap();
                // process each perspective
                while (iter.hasNext()) {
                    tmp_emfPerspective = (Perspective) iter.next();
                    // put the BPMPerspective
                    putPerspective(tmp_emfPerspective, unresolvedPerspectiveMap, request);
                }
                // done, anything left in the map is unresolved
                if (unresolvedPerspectiveMap != null && !unresolvedPerspectiveMap.isEmpty()) {
                    logError("importPerspectiveTable",
                            "Some parent perspective references were not resolved. Unresolved map dump:"
                                    + unresolvedPerspectiveMap, null);
                    throw new CommandException(BasicCommandMessages.EXPORT_SYS_UNRESOLVED_PERSPECTIVE_0,
                            (Object[]) null);
                }
            }
        }
    }

    /**
     * Helper to add a perspective
     * 
     * @param emfPerspective
     * @param unresolvedPerspectiveMap
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putPerspective(Perspective emfPerspective, HashMap unresolvedPerspectiveMap,
            BPMExportRequest request) throws CommandException, DataBackendException {

        // list of perspectives waiting for this one as parent
        List tmp_resolvedPerspectiveList = null;
        boolean update = false;
        String name = emfPerspective.getName();

        if (name == null) {
            return;
        }

        String parentName = emfPerspective.getParentName();
        String description = emfPerspective.getDescription();

        // search for an existing perspective of this name
        BPMPerspective bpmPerspective = BPMImportUtils.getPerspectiveByName(name);

        BPMPerspectiveHome perspectiveHome = (BPMPerspectiveHome) ResourceHomeFactory.getResourceHome(
                BPMPerspectiveHome.class, null);

        if (bpmPerspective == null) {
            // create a new one
            bpmPerspective = perspectiveHome.create();
            bpmPerspective.setName(name);
            bpmPerspective.setDescription(description);
            update = true;
        } else {
            // set fields onTarget, we can update for null parts
            if (description != null && !description.equals(bpmPerspective.getDescription())) {
                bpmPerspective.setDescription(description);
                update = true;
            }

            // Verify if parent references differ if they are at all present
            // There are only few combinations to check
            BPMObjectID bpmObjectID = bpmPerspective.getParent_OID();
            // Only existing perspectives reach this check. A change counts when the file names a
            // parent and none is stored, or when no parent is named but one is stored. When both
            // are set, the stored parent's name is compared. If the stored parent OID resolves to
            // nothing, no change is flagged.
            if ((parentName != null) || (bpmObjectID != null)) {
                // One of name or OID is non null
                if (parentName != null) {
                    if (bpmObjectID != null) {
                        // both are non null
                        BPMPerspective tmpPerspective = BPMExportUtils.getPerspective(bpmObjectID);
                        if (tmpPerspective != null && !parentName.equals(tmpPerspective.getName())) {
                            update = true;
                        }
                    } else {
                        // BPMObjectID is null and name is not
                        update = true;
                    }
                } else {
                    // Perspective name is null and OID is non null
                    update = true;
                }
            }
        }

        // check for parent
        if (parentName != null) {
            // The parent must already be stored. A parent that is itself waiting in the map is not
            // found here, so this child waits under the parent's name too.
            BPMPerspective parent = BPMImportUtils.getPerspectiveByName(parentName);
            if (parent != null) {
                // SET the parent
                bpmPerspective.setParent_OID(parent.getPerspectiveID());
            } else {
                // register child with missing parent
                List children = (List) unresolvedPerspectiveMap.get(parentName);
                if (children == null) {
                    // first child waiting for this parent
                    children = new ArrayList();
                    unresolvedPerspectiveMap.put(parentName, children);
                }
                // A waiting child is neither stored nor counted here. Only storeAllDescendents
                // handles it, and only after its parent is resolved.
                children.add(bpmPerspective);
                // stop here, wait for your parent
                return;
            }
        } else {
            // clear the parent
            bpmPerspective.setParent_OID(null);
        }

        // can save if we were made a parent else wait for this to happen
        tmp_resolvedPerspectiveList = (List) unresolvedPerspectiveMap.remove(name);
        if (tmp_resolvedPerspectiveList != null) {
            BPMImportUtils.storeAllDescendents(bpmPerspective, tmp_resolvedPerspectiveList, unresolvedPerspectiveMap,
                    request);
        } else {
            // With no waiting children, an unchanged perspective is not stored or counted.
            if (update) {
                // we have something to store
                BPMImportUtils.storePerspective(bpmPerspective);
                request.incrementResourceCount();
            }
        }
    }

    /**
     * Import the ScorecardCategory objects
     * 
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    public static void importScorecardCategoryTable(BPMExportRequest request) throws CommandException,
            DataBackendException {

        final String tableName = "ScorecardCategory";

        // get the Resource object for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        ScorecardCategory tmp_emfScorecardcategory = null;

        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are categories in the file
            if (results != null && results.size() > 1) {
                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);

                // process each category
                while (iter.hasNext()) {
                    tmp_emfScorecardcategory = (ScorecardCategory) iter.next();
                    // put the BPMScorecardCategory
                    putScorecardCategory(tmp_emfScorecardcategory, request);
                }
            }
        }
    }

    /**
     * Helper to add a scorecard category
     * 
     * @param emfScorecardCategory
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putScorecardCategory(ScorecardCategory emfScorecardCategory, BPMExportRequest request)
            throws CommandException, DataBackendException {

        String path = emfScorecardCategory.getPath();

        if (path == null) {
            return;
        }

        // ensure the categories exist and fetch the deep most category
        BPMScorecardCategory category = putScorecardCategoryByPath(path, request);

        List scorecards = emfScorecardCategory.getScorecards();
        BPMScorecard tmp_ppScorecardObject = null;
        Scorecard tmp_emfScoecard = null;
        UpdateBPMScorecardCommand updateCmd = new UpdateBPMScorecardCommand();

        // move all listed scorecards into this category
        // from their current category.
        for (int i = 0; i < scorecards.size(); i++) {
            tmp_emfScoecard = (Scorecard) scorecards.get(i);
            tmp_ppScorecardObject = BPMImportUtils.getScorecardByOwnerAndName(tmp_emfScoecard.getOwnerID(),
                    tmp_emfScoecard.getName());

            // update only if found at load time
            if (tmp_ppScorecardObject != null) {
                // set it
                updateCmd.reset();
                updateCmd.setObjectID(tmp_ppScorecardObject.getScorecardID());
                updateCmd.setScorecardCategory_OID(category.getObjectID());
                // Set the user who executes the command command
                updateCmd.setUser(request.getUser());
                // Executes the command
                updateCmd.execute();
            }
        }
    }

    /**
     * Helper to add a scorecard category by path
     * 
     * @param path
     * @param request
     *            export request
     * @return the category of the last path element
     * @throws DataBackendException
     * @throws WBPMCommandException
     */
    private static BPMScorecardCategory putScorecardCategoryByPath(String path, BPMExportRequest request)
            throws DataBackendException, WBPMCommandException {

        // The path is split on ':'. StringTokenizer drops empty tokens, so "A::B" is the same as
        // "A:B", and a path with no tokens returns null.
        StringTokenizer stringTokenizer = new StringTokenizer(path, ":", false);
        BPMScorecardCategory leaf = null, lead = null;
        // if parent OID =  null then it is root
        BPMObjectID parent_OID = null;

        AddBPMScorecardCategoryCommand addCmd = new AddBPMScorecardCategoryCommand();

        while (stringTokenizer.hasMoreTokens()) {
            // the lead category at any point
            String tok = stringTokenizer.nextToken();
            // try to fetch it if it exists
            lead = BPMImportUtils.getScorecardCategoryByNameAndParent(tok, parent_OID);
            // Check if exists
            if (lead == null) {
                addCmd.reset();
                addCmd.setParent_OID(parent_OID);
                addCmd.setName(tok);
                // set the user who executes the command
                addCmd.setUser(request.getUser());
                // execute the command
                addCmd.execute();
                lead = addCmd.getScorecardCategory();
                request.incrementResourceCount();
            }
            // the leaf is the category of the last token
            leaf = lead;
            parent_OID = leaf.getObjectID();
        }

        return leaf;
    }

    /**
     * Import the ExecutionCategory objects
     * 
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    public static void importExecutionCategoryTable(BPMExportRequest request) throws CommandException,
            DataBackendException {

        final String tableName = "ExecutionCategory";

        // get the Resource object for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        ExecutionCategory tmp_emfCategory = null;

        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are categories in the file
            if (results != null && results.size() > 1) {
                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);
                // process each category
                while (iter.hasNext()) {
                    tmp_emfCategory = (ExecutionCategory) iter.next();
                    // put the execution category
                    putExecutionCategory(tmp_emfCategory, request);
                }
            }
        }
    }

    /**
     * Helper to add an execution category
     * 
     * @param emfExecutionCategory
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putExecutionCategory(ExecutionCategory emfExecutionCategory, BPMExportRequest request)
            throws CommandException, DataBackendException {

        if (emfExecutionCategory.getPath() == null) {
            return;
        }

        // The owner here is looked up as a principal, so the Principal table must be imported
        // before this one.
        String emaildn = emfExecutionCategory.getOwnerID();
        // Find the PrincipalID from the export file
        BPMPrincipal user = BPMImportUtils.getPrincipalForUser(emaildn);
        if (user == null) {
            logError("putExecutionCategory", "Owner principal not found. dn=" + emaildn, null);
            return;
        }

        // add this execution category user
        BPMImportUtils.addExecutionCategoryByPath(emfExecutionCategory.getPath(), user.getObjectID(), request);
    }

    /**
     * Import the ScheduleActionTime objects
     * 
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    public static void importScheduleActionTable(BPMExportRequest request) throws CommandException,
            DataBackendException {

        final String tableName = "ScheduleAction";

        // get the Resource for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        ScheduleActionTime tmp_emfScheduleActionTime = null;

        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are schedule actions in the file
            if (results != null && results.size() > 1) {
                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);
                // process each schedule action
                while (iter.hasNext()) {
                    tmp_emfScheduleActionTime = (ScheduleActionTime) iter.next();
                    putScheduleActionTime(tmp_emfScheduleActionTime, request);
                }
            }
        }
    }

    /**
     * Helper to add a schedule
     * 
     * @param emfSchedule
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putScheduleActionTime(ScheduleActionTime emfSchedule, BPMExportRequest request)
            throws CommandException, DataBackendException {

        String tmp_str = emfSchedule.getActionTime();

        // The action time is parsed with Locale.US and the request's time zone. That same
        // millisecond value is the key for finding an existing schedule.
        long actionTime = BPMExportUtils.parseDateTime(Locale.US, tmp_str, request.getTimeZone(), request.isSystem())
                .getTime();

        // get existing schedule of the same time
        BPMScheduleActionTime bpmSchedule = BPMImportUtils.getScheduleActionTimeByTime(actionTime);
        // home to create a new one
        BPMScheduleActionTimeHome bpmScheduleHome = (BPMScheduleActionTimeHome) ResourceHomeFactory.getResourceHome(
                BPMScheduleActionTimeHome.class, null);

        // An existing schedule at the same time is left unchanged, even when the count, rollup
        // time or status differ.
        if (bpmSchedule == null) {
            bpmSchedule = bpmScheduleHome.create();

            // set all fields onTarget
            bpmSchedule.setAction_Time(actionTime);
            bpmSchedule.setCountNum(emfSchedule.getCountNUM());
            bpmSchedule.setRollUp_Time(emfSchedule.getRollUpTime());
            bpmSchedule.setStatus(emfSchedule.getStatus());

            try {
                // store the action
                bpmSchedule.store();
                request.incrementResourceCount();
            } catch (DataBackendException e) {
                logError("putScheduleActionTime", "Exception calling: store() " + "time=" + tmp_str, e);
                throw e;
            } catch (ConcurrentModificationException e) {
                logError("putScheduleActionTime", "Exception calling: store() " + "time=" + tmp_str, e);
                throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
            }
        }
    }

    /**
     * Import the SecurityConf objects
     * 
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    public static void importSecurityConfTable(BPMExportRequest request) throws CommandException, DataBackendException {

        final String tableName = "SecurityConf";

        // get the Resource object for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        SecurityConf tmp_emfSecurityConf = null;

        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are security confs in the file
            if (results != null && results.size() > 1) {
                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);

                // process each SecurityConf
                while (iter.hasNext()) {
                    tmp_emfSecurityConf = (SecurityConf) iter.next();
                    // put the BPMSecurityConf
                    putSecurityConf(tmp_emfSecurityConf, request);
                }
            }
        }
    }

    /**
     * Helper to add a Security Conf
     * 
     * @param emfSecurityConf
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putSecurityConf(SecurityConf emfSecurityConf, BPMExportRequest request)
            throws CommandException, DataBackendException {

        String tmp_name = emfSecurityConf.getName();
        BPMSecurityConf bpmSecurityConf = BPMImportUtils.getSecurityConfsByName(tmp_name);
        BPMSecurityConfHome bpmSecurityConfHome = (BPMSecurityConfHome) ResourceHomeFactory.getResourceHome(
                BPMSecurityConfHome.class, null);
        // Security confs are matched by name. Their fields are always overwritten and stored, and
        // each entry is counted even when nothing changed.
        if (bpmSecurityConf == null) {
            // create a new one
            bpmSecurityConf = bpmSecurityConfHome.create();
            bpmSecurityConf.setName(tmp_name);
        }

        // set all fields objonTarget
        bpmSecurityConf.setDescription(emfSecurityConf.getDescription());
        bpmSecurityConf.setSecurityConf_Attr(emfSecurityConf.getConfAttr());
        bpmSecurityConf.setSecurityConf_Type(emfSecurityConf.getConfType());

        try {
            // save the data store object
            bpmSecurityConf.store();
            request.incrementResourceCount();
        } catch (DataBackendException e) {
            logError("putSecurityConf", "Exception calling: store() key=" + tmp_name, e);
            throw e;
        } catch (ConcurrentModificationException e) {
            logError("putSecurityConf", "Exception calling: store() key=" + tmp_name, e);
            throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
        }
    }

    /**
     * Import the WebResource objects
     * 
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    public static void importWebResourceTable(BPMExportRequest request) throws CommandException, DataBackendException {

        final String tableName = "WebResource";

        // get the Resource object for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        WebResource tmp_emfWebResource = null;

        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are web resources in the file
            if (results != null && results.size() > 1) {
                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);

                // process each WebResource
                while (iter.hasNext()) {
                    tmp_emfWebResource = (WebResource) iter.next();
                    // put the BPMWebResource
                    putWebResource(tmp_emfWebResource, request);
                }
            }
        }
    }

    /**
     * Helper to add a web resource
     * 
     * @param emfWebResource
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putWebResource(WebResource emfWebResource, BPMExportRequest request) throws CommandException,
            DataBackendException {

        ResourceID resourceID = emfWebResource.getResourceID();

        if (resourceID != null) {
            // query for the web resources of this objective
            BPMResource bpmResource = BPMImportUtils.getBPMResource(resourceID, request);
            if (bpmResource != null) {
                List tmp_bpmWebResourcesList = BPMImportUtils.getWebResourceForObjective(bpmResource.getObjectID());
                String resourceName = emfWebResource.getResourceName();
                BPMWebResource tmp_bpmWebResource = null;
                int tmp_displayType = emfWebResource.getDisplayType();
                int tmp_favorite = emfWebResource.getFavorite();
                // see what is in there, in case of changes
                if (tmp_bpmWebResourcesList != null && !tmp_bpmWebResourcesList.isEmpty()) {
                    // An existing web resource is matched by resource name among those of the same
                    // resource.
                    tmp_bpmWebResource = findWebResourceName(tmp_bpmWebResourcesList, resourceName);
                }
                if (tmp_bpmWebResource != null) {
                    boolean update = false;
                    UpdateBPMWebResourceCommand updateCmd = new UpdateBPMWebResourceCommand();
                    // see what has changed

                    // Dont refer to the defaults unless is otherwise not set in the doc
                    if (tmp_displayType > -1 && tmp_displayType != tmp_bpmWebResource.getDisplay_Type()) {
                        updateCmd.setDisplayType(tmp_displayType);
                        update = true;
                    }

                    if (tmp_favorite > -1 && tmp_favorite != tmp_bpmWebResource.getFavorite()) {
                        updateCmd.setFavorite(tmp_favorite);
                        update = true;
                    }

                    int tmp_type = emfWebResource.getType();
                    if (tmp_type > -1 && tmp_type != tmp_bpmWebResource.getType()) {
                        updateCmd.setWebResourceType(tmp_type);
                        update = true;
                    }

                    String tmp_str = emfWebResource.getResourceName();
                    if (tmp_str != null && !tmp_str.equals(tmp_bpmWebResource.getResource_Name())) {
                        updateCmd.setWebResourceName(tmp_str);
                        update = true;
                    }

                    tmp_str = emfWebResource.getURL();

                    if (tmp_str != null && !tmp_str.equals(tmp_bpmWebResource.getURL())) {
                        updateCmd.setWebResourceURL(tmp_str);
                        update = true;
                    }

                    if (update) {
                        updateCmd.setUser(request.getUser());
                        updateCmd.setObjectID(tmp_bpmWebResource.getObjectID());
                        try {
                            // execute the command
                            updateCmd.execute();
                            request.incrementResourceCount();
                        } catch (WBPMCommandException e) {
                            logError("putWebResource", "Exception calling: store() " + "with resouce name="
                                    + resourceName, e);
                            throw e;
                        }
                    }
                } else {
                    // not found so add a web resource
                    if (tmp_displayType == -1) {
                        tmp_displayType = BPMWebResource.DISPLAY_TYPE_SEPARATE;
                    }
                    if (tmp_favorite == -1) {
                        tmp_favorite = BPMWebResource.FAVORITE_NOT;
                    }

                    AddBPMWebResourceCommand addCmd = new AddBPMWebResourceCommand();
                    addCmd.setDisplayType(tmp_displayType);
                    addCmd.setFavorite(tmp_favorite);
                    addCmd.setObjective_OID(bpmResource.getObjectID());
                    addCmd.setWebResourceName(emfWebResource.getResourceName());
                    addCmd.setWebResourceType(emfWebResource.getType());
                    addCmd.setWebResourceURL(emfWebResource.getURL());
                    addCmd.setUser(request.getUser());
                    try {
                        // execute the command
                        addCmd.execute();
                        request.incrementResourceCount();
                    } catch (WBPMCommandException e) {
                        logError("putWebResource", "Exception calling: " + "add web resource for ="
                                + resourceName, e);
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Helper to find a web resource name
     * 
     * @param tmp_bpmWebResourcesList
     * @param resourceName
     * @return the web resource
     */
    private static BPMWebResource findWebResourceName(List tmp_bpmWebResourcesList, String resourceName) {
        if (tmp_bpmWebResourcesList == null || tmp_bpmWebResourcesList.isEmpty()) {
            return null;
        }
        // The list is scanned from the end, so when names repeat, the last matching entry wins.
        for (int i = tmp_bpmWebResourcesList.size() - 1; i >= 0; i--) {
            if (resourceName.equals(((BPMWebResource) tmp_bpmWebResourcesList.get(i)).getResource_Name())) {
                return (BPMWebResource) tmp_bpmWebResourcesList.get(i);
            }
        }
        return null;
    }

    public static void importExecutionLinkageTable(BPMExportRequest request) throws CommandException,
            DataBackendException {

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "importLinkageTable");
        }
        final String tableName = "Linkage";

        // get the Resource object for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        LinksScorecard tmp_emfLinksScorecard = null;

        // reusable lists for the target and source links of an objective
        ArrayList linkList = new ArrayList(20);
        ArrayList delList = new ArrayList(20);
        // These two lists are shared by every linkage in the file to avoid reallocating them.
        // Index 0 collects targets (relation type 1) and index 1 collects sources (relation type
        // 2).
        List[] copyLinkLists = new List[] { linkList, delList };

        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are linkages in the file
            if (results != null && results.size() > 1) {
                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);

                // process each scorecard child
                while (iter.hasNext()) {
                    tmp_emfLinksScorecard = (LinksScorecard) iter.next();

                    // find the scorecard for the links in this scorecard
                    String owner = tmp_emfLinksScorecard.getOwner();
                    String scName = tmp_emfLinksScorecard.getName();

                    BPMScorecard sc = null;
                    // A links entry with no owner cannot be matched to a scorecard, so all of its
                    // linkages are skipped.
                    if (owner != null) {
                        sc = BPMImportUtils.getScorecardByOwnerAndName(owner, scName);
                    }
                    if (sc != null) {
                        // now get the Linkage objects (objs and their links)
                        List linkages = tmp_emfLinksScorecard.getExecutionLinks();
                        if (linkages != null && !linkages.isEmpty()) {
                            // create a linkage for each objective and
                            // all the links for that objective
                            Iterator iterator = linkages.iterator();
                            while (iterator.hasNext()) {
                                Linkage linkage = (Linkage) iterator.next();
                                // Each linkage gets its own transaction. A CommandException rolls
                                // back only that objective's links and the import continues with
                                // the next linkage. A DataBackendException ends the whole import.
                                BPMTransaction transaction = BPMDataStore.getTransaction();
                                boolean done = false;
                                transaction.begin();
                                try {
                                    putLinkage(linkage, sc.getScorecardID(), copyLinkLists, request);
                                    transaction.commit();
                                    done = true;
                                } catch (CommandException e) {
                                    // rolled back below
                                } catch (DataBackendException e) {
                                    throw e;
                                } finally {
                                    if (!done) {
                                        transaction.rollback();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "importLinkageTable");
        }
    }

    /**
     * Helper to add linkages to an objective
     * 
     * @param emfLinkage
     * @param sc_oid
     * @param copyLinkLists
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void putLinkage(Linkage emfLinkage, BPMObjectID sc_oid, List[] copyLinkLists,
            BPMExportRequest request) throws CommandException, DataBackendException {

        String objName = emfLinkage.getName();

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "putLinkage", "objName=" + objName);
        }
        // find the objective using all its keys

        BPMObjective bpmObjective = null;
        int type = emfLinkage.getType();
        String stime = emfLinkage.getCompletionTime();

        // Long.MAX_VALUE stands for an open end. The literal "01/01/9999 12:00:00 AM" in the file
        // maps to it, and so does a missing completion time.
        long completionTime = Long.MAX_VALUE;
        // the open end date is treated as null and the completionTime field remains at Long.MAX
        if (stime != null && !stime.equalsIgnoreCase("01/01/9999 12:00:00 AM")) {
            completionTime = BPMExportUtils
                    .parseDateTime(Locale.US, stime, request.getTimeZone(), request.isSystem())
                    .getTime();
        }

        if (objName != null) {
            // The objective is matched on name, scorecard, type and completion time together. If
            // no objective matches, the links under this name are dropped without an error.
            bpmObjective = BPMImportUtils.getObjectivesforName_ScorecardAndType(objName, sc_oid, type, completionTime);
        }

        if (bpmObjective != null) {
            // add the links to this objective based on this scorecard
            String oid = bpmObjective.getObjectID().toString();
            List links = emfLinkage.getLink();
            if (links != null && !links.isEmpty()) {
                // We will distinguish the target(parents) and source(children) links
                // available in this link set and keep it in the 2 list below

                copyLinkLists[0].clear();
                copyLinkLists[1].clear();

                // Sort the link list as per timestamp
                int size = links.size();
                if (size > 1) {
                    // Links are applied oldest first so that each set is compared against the set
                    // that came before it. The sort reorders the EMF list in place.
                    BPMImportUtils.sortLinksByStartTime(links);
                }

                // Go through the link list and add to the requested objective
                for (int i = 0; i < size; i++) {
                    // get the resource from the child link
                    Link tmp_emfLink = (Link) links.get(i);
                    // process the target (1) and source (2)
                    int link_type = tmp_emfLink.getRelationType();
                    // Relation types other than 1 and 2 are ignored.
                    if (link_type == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT || link_type == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY) {
                        processEachLink(tmp_emfLink, bpmObjective, link_type,
                                link_type == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT ? copyLinkLists[0] : copyLinkLists[1], request);
                    }
                }
            }
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "putLinkage");
        }
    }

    /**
     * Helper to add each link to an objective
     * 
     * @param tmp_emfLink
     * @param objective
     * @param link_type
     * @param list
     * @param request
     *            export request
     * @throws CommandException
     * @throws DataBackendException
     */
    private static void processEachLink(Link tmp_emfLink, BPMObjective objective, int link_type, List list,
            BPMExportRequest request) throws CommandException, DataBackendException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "processEachLinkage", "link=" + tmp_emfLink);
        }

        int type = tmp_emfLink.getType();

        // the parent objective's id
        BPMObjectID sourceOID = objective.getObjectID();

        // Get the resource IDs of all the children
        List children = tmp_emfLink.getResourceID();
        if (children == null || children.isEmpty()) {
            if (LOGGER.isLogging(111)) {
                LOGGER.exit(111, "processEachLinkage");
            }
            return;
        }

        long startTime = 0;
        // The start time is required; parsing uses Locale.US and the request's time zone. It is
        // parsed before any lookups, so a bad value fails the link set before anything is deleted
        // or added.
        startTime = BPMExportUtils.parseDateTime(Locale.US, tmp_emfLink.getStartTime(), request.getTimeZone(),
                        request.isSystem())
                .getTime();

        String stime = tmp_emfLink.getCompletionTime();

        long endtime = Long.MAX_VALUE;

        if (stime != null && !stime.equalsIgnoreCase("01/01/9999 12:00:00 AM")) {
            // endtime does not matter here
            endtime = BPMExportUtils.parseDateTime(Locale.US, stime, request.getTimeZone(), request.isSystem()).getTime();
        }

        // set rolluptype var. If not set then use the objectives current rolluptype
        int curRollUp_Type = tmp_emfLink.getRollupType();

        // Set it to the default if not set in the export file
        if (curRollUp_Type == 0) {
            // A rollup type of 0 in the file means not set, so the objective's current rollup type
            // is carried forward.
            curRollUp_Type = objective.getRollUp_Type();
        }

        // CASE : Objective is already added once and is under process. Second scorecard or similar effect
        // TEST if deletes are involved and process it
        if (!list.isEmpty()) {
            // Lists are cleared at the start of each linkage and links are sorted by start time,
            // so a non-empty list holds the children of the previous link of the same relation
            // type in this linkage. Its first entry's rollup type stands for the whole set,
            // because every entry in a set is given the same curRollUp_Type.
            int existingRollupType = ((LinkComposite) list.get(0)).rollupType;

            // LIST non empty
            // find deleted items and remove them

            List deleteList = findDeletedLinks(list, children);

            int deletedLinks = -1;
            if (deleteList != null && (deletedLinks = deleteList.size()) > 0) {
                // delete deleted items
                for (int i = 0; i < deletedLinks; i++) {
                    LinkComposite deletedResource = (LinkComposite) deleteList.get(i);
                    // query the existing linkages for the deleted link

                    BPMCompLinkage tmpLink = null;
                    try {
                        // Deletions are looked up and applied at the new link's start time, so a
                        // child dropped from one link set to the next stops at the moment the next
                        // set begins. The same start time is passed as both bounds of the query.
                        List existingLinks = LinkageUtils.queryBPMExecutionLinkageToFromTypeTime(request.getUser(),
                                sourceOID, deletedResource.resourceOID, deletedResource.type, startTime, startTime);

                        if (existingLinks != null && !existingLinks.isEmpty()) {
                            int linkCount = existingLinks.size();
                            // find the linkage matching the relation type

                            for (int j = 0; j < linkCount; j++) {
                                BPMCompLinkage tmpCompLink = (BPMCompLinkage) existingLinks.get(j);
                                // sources have zero weight, targets non-zero weight
                                if ((deletedResource.relationType == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY && tmpCompLink.getWeight() == 0)
                                        || (deletedResource.relationType == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT && tmpCompLink.getWeight() != 0)) {
                                    tmpLink = tmpCompLink;
                                    break;
                                }
                            }

                            if (tmpLink != null) {
                                LinkageUtils.deleteBPMExecutionLinkage(request.getUser(), sourceOID,
                                        deletedResource.resourceOID, deletedResource.type, deletedResource.weight,
                                        startTime);
                            }
                        }
                    } catch (WBPMCommandException e) {
                        logError("processEachLinkage", "Exception while deleting a link", e);
                        logError("processEachLinkage", "Link being deleted=\"" + deletedResource.resourceID
                                + "\" parent link=" + tmp_emfLink + "\" parent obj name=\"" + objective.getName() + "\"",
                                null);
                        throw e;
                    }
                }
            }
            // The rollup type change is recorded at this link's start time. It applies only when
            // an earlier set exists to compare against; the first link set of a linkage never
            // triggers it.
            if (existingRollupType != curRollUp_Type) {
                // rollup type changed, update the objective

                ModifyBPMObjectiveCommand modObjCmd = new ModifyBPMObjectiveCommand();
                modObjCmd.setObjectID(sourceOID);
                modObjCmd.setUser(request.getUser());
                modObjCmd.setRollUp_Type(curRollUp_Type);
                modObjCmd.setRolluptypeChange_Time(startTime);
                modObjCmd.execute();
            }
        }

        // Successful so far, increment the resource count.
        request.incrementResourceCount();

        // Size and verify the current children and then invoke add to data store
        list.clear();

        int tmpCount = children.size();

        // Go through each child of link one by one.
        for (int i = 0; i < tmpCount; i++) {

            // get the resource from the child link
            ResourceID tmp_emfResourceID = (ResourceID) children.get(i);

            // Get the linked resource as a BPMObjective
            BPMObjective linkedResource = (BPMObjective) BPMImportUtils.getBPMResource(tmp_emfResourceID, request);

            if (linkedResource != null) {
                double linkWeightage = tmp_emfResourceID.getWeight();

                if (link_type == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY) {
                    // whatever mt be present set it to zero
                    linkWeightage = 0;
                } else {

                    // if not STRICT (5) or if no weight set to 100
                    if (curRollUp_Type != BPMObjective.ROLLUP_TYPE_WEIGHTED || linkWeightage == -1) {
                        linkWeightage = 100;
                    }
                }

                // Add this link the datastore

                // CASE : Same link added to two scorecards or deleted and added again
                // TEST for if the link is already present in the exec table by querying
                BPMCompLinkage existingLink = null;

                try {
                    BPMObjectID targetOID = linkedResource.getObjectID();

                    // A linkage may already exist when the same link appears under two scorecards
                    // or is removed and added again. In that case it is reused and only its weight
                    // may change.
                    List existingLinks = LinkageUtils.queryBPMExecutionLinkageToFromTypeTime(request.getUser(),
                            sourceOID, targetOID, type, startTime, startTime);

                    if (existingLinks != null && !existingLinks.isEmpty()) {
                        int linkCount = existingLinks.size();
                        // find the linkage matching the relation type

                        for (int j = 0; j < linkCount; j++) {
                            BPMCompLinkage tmpCompLink = (BPMCompLinkage) existingLinks.get(j);

                            // Handle exact match of linkage
                            if ((link_type == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_DEPENDENCY && tmpCompLink.getWeight() == 0)
                                    || (link_type == BPMExecutionLinkage.RELATIONSHIP_TYPE_CHILDREN_ALIGNMENT && tmpCompLink.getWeight() != 0)) {
                                existingLink = tmpCompLink;
                                break;
                            }
                        }

                        if (existingLink != null) {
                            // if the weight is different set it; only strict levels count
                            if (existingLink.getWeight() != linkWeightage && curRollUp_Type == BPMObjective.ROLLUP_TYPE_WEIGHTED) {
                                LinkageUtils.updateBPMExecutionLinkageToFromTypeTimeWeight(request.getUser(),
                                        sourceOID, linkedResource.getObjectID(), type, startTime, existingLink
                                                .getWeight(), linkWeightage);
                            }
                        } else {
                            logError("processEachLinkage", "Error - queryBPMExecutionLinkageToFromTypeTime says "
                                    + "linkage found but returned data did not contain it -- " + existingLinks.size(), null);
                            logError("processEachLinkage", "This link is skipped.  Child Link=\"" + tmp_emfResourceID
                                    + "\" parent link=" + tmp_emfLink + "\" parent objective name=\""
                                    + objective.getName() + "\"", null);
                            existingLink = null;
                        }
                    }

                    // Add the exec link if it is not found at the bgin
                    if (existingLink == null) {
                        // add a new execution link
                        LinkageUtils.addBPMExecutionLinkage(request.getUser(), sourceOID, linkedResource.getObjectID(),
                                type, linkWeightage, startTime, true, curRollUp_Type);
                    }

                    // This records what was linked for this set. The next link of the same
                    // relation type in this linkage uses it to find removed children and a changed
                    // rollup type.
                    LinkComposite lkComposit = new LinkComposite();
                    lkComposit.resourceID = tmp_emfResourceID;
                    lkComposit.resourceOID = targetOID;
                    lkComposit.weight = linkWeightage;
                    lkComposit.startTime = startTime;
                    lkComposit.relationType = link_type;
                    lkComposit.rollupType = curRollUp_Type;
                    lkComposit.type = type;
                    list.add(lkComposit);

                } catch (WBPMCommandException e) {
                    logError("processEachLinkage", "Exception calling LinkageUtils.addBPMExecutionLinkage()", e);
                    logError("processEachLinkage", "Child Link=\"" + tmp_emfResourceID + "\" parent link=" + tmp_emfLink
                            + "\" parent obj name=\"" + objective.getName() + "\"", null);
                    // A command failure here propagates to importExecutionLinkageTable, which
                    // rolls back the whole linkage and carries on with the next one.
                    throw e;
                }
            } else {
                // If child link could not be resolved, dont throw any exceptions but report it back to the user
                logError("processEachLinkage", "Child link could not be resolved. Child Link=\"" + tmp_emfResourceID
                        + "\" parent link=" + tmp_emfLink + "\" parent obj name=\"" + objective.getName() + "\"", null);
            }

        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "processEachLinkage");
        }
    }

    /**
     * Helper to find deleted links; removes from the first list every link still present in the second
     * 
     * @param existingE2ECopyList
     * @param toCheckList
     * @return the first list, now holding only the deleted links
     */
    private static List findDeletedLinks(List existingE2ECopyList, List toCheckList) {
        // The list is walked from the end so that remove(i) does not shift entries that are still
        // to be visited.
        int size = existingE2ECopyList.size();
        int tmpSize = 0;
        for (int i = size - 1; i >= 0; i--) {
            ResourceID existingR = ((LinkComposite) existingE2ECopyList.get(i)).resourceID;

            for (tmpSize = toCheckList.size() - 1; tmpSize >= 0; tmpSize--) {
                ResourceID toCheckR = (ResourceID) toCheckList.get(tmpSize);

                // compare only name, owner, scorecard name and completion time;
                // weight and link time may have changed

                if (toCheckR.getName().equals(existingR.getName())
                        && toCheckR.getOwner().equalsIgnoreCase(existingR.getOwner())
                        && ((toCheckR.getScorecardName() == null && existingR.getScorecardName() == null) || (toCheckR
                                .getScorecardName() != null && toCheckR.getScorecardName().equals(
                                existingR.getScorecardName())))) {

                    String completionTime1 = toCheckR.getCompletionTime();
                    String completionTime2 = existingR.getCompletionTime();

                    if ((completionTime1 == null && completionTime2 == null)
                            || (completionTime1 != null && completionTime1.equals(completionTime2))) {
                        break;
                    }
                }
            }
            // still present, so not deleted

            if (tmpSize >= 0) {
                // remove it.
                existingE2ECopyList.remove(i);
            }
        }
        // This is the same list object that was passed in, not a copy; the caller's list is
        // modified.
        return existingE2ECopyList;
    }

    public static void importAlertTable(BPMExportRequest request) throws CommandException, DataBackendException {

        final String tableName = "Alert";

        // get the Resource object for the export file
        Resource resource = BPMImportUtils.importTable(tableName, request);
        Alert tmp_emfAlert = null;

        if (resource != null) {
            // get the emf contents in the file
            List results = resource.getContents();
            // ensure there are alerts in the file
            if (results != null && results.size() > 1) {
                Iterator iter = results.iterator();
                // skip past the format version
                BPMImportUtils.validateFile(iter.next(), tableName, request);
                // process each alert
                while (iter.hasNext()) {
                    tmp_emfAlert = (Alert) iter.next();
                    // put the BPMAlert
                    putAlert(tmp_emfAlert, request);
                }
            }
        }
    }

    /**
     * Helper to add an alert
     * 
     * @param emfAlert
     * @param request
     *            export request
     * @return the alert's object id
     * @throws CommandException
     * @throws DataBackendException
     */
    private static BPMObjectID putAlert(Alert emfAlert, BPMExportRequest request) throws CommandException,
            DataBackendException {

        ResourceID resourceID = emfAlert.getResourceID();
        BPMResource target = null;

        if (resourceID != null) {
            target = BPMImportUtils.getBPMResource(resourceID, request);
        }

        if (target != null) {

            // find the principal
            String emaildn = emfAlert.getOwnerID();
            BPMPrincipal user = BPMImportUtils.getPrincipalForUser(emaildn);
            if (user == null) {
                logError("putAlert", "Alert owner principal not found. dn=" + emaildn, null);
                return null;
            }

            // fetch this users alerts
            List alerts = BPMImportUtils.getAlertsForOwner(user.getPrincipalID());

            // search for a match on the subjectkey
            if (alerts != null) {
                BPMAlert bpmAlert;
                for (Iterator iter = alerts.iterator(); iter.hasNext();) {
                    bpmAlert = (BPMAlert) iter.next();
                    if (bpmAlert.getSubject_Key().equals(emfAlert.getSubjectKey())) {
                        // found match by key, match resources as well
                        BPMObjectID ooid = target.getObjectID();
                        // matched resource and alert ?
                        if (ooid.equals(bpmAlert.getResource_OID())) {
                            return ooid;
                        }
                    }
                }
            }

            try {
                // find the resource owner
                BPMPrincipal owner = BPMImportUtils.getPrincipalForUser(resourceID.getOwner());
                if (owner == null) {
                    return null;
                }

                BPMAlertHome bpmAlertHome = (BPMAlertHome) ResourceHomeFactory.getResourceHome(BPMAlertHome.class,
                        null);
                BPMAlert bpmAlert = bpmAlertHome.create();
                bpmAlert.setAlert_Type(emfAlert.getAlertType());
                bpmAlert.setMsg_Key(emfAlert.getMsgKey());
                bpmAlert.setMsg_Parameter_Values(emfAlert.getMsgParameters());
                bpmAlert.setOwner_OID(user.getPrincipalID());
                bpmAlert.setPending_Email(emfAlert.getPendingEmail());
                bpmAlert.setResource_OID(target.getObjectID());
                bpmAlert.setResourceOwner_OID(owner.getPrincipalID());
                bpmAlert.setResourceType(resourceID.getType());
                bpmAlert.setState(emfAlert.getState());
                bpmAlert.setSubject_Key(emfAlert.getSubjectKey());
                bpmAlert.setSubject_Parameter_Values(emfAlert.getSubjectParameters());
                bpmAlert.store();
                // New alerts are not added to the request's resource count.
                return bpmAlert.getAlertID();
            } catch (DataBackendException e) {
                logError("putAlert", "Exception calling: store() " + "dn=" + emaildn, e);
                throw e;
            } catch (ConcurrentModificationException e) {
                logError("putAlert", "Exception calling: store() " + "dn=" + emaildn, e);
                throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
            }
        }

        return null;
    }

    /**
     * Helper to find whether a resource is present in a list
     * 
     * @param resourceToCheck
     * @param alreadyProcessList
     * @return true if resource is found in the array,false if otherwise
     */

    private static boolean contains(ResourceID resourceToCheck, List alreadyProcessList) {
        for (int i = alreadyProcessList.size() - 1; i >= 0; i--) {
            ResourceID existingR = ((LinkComposite) alreadyProcessList.get(i)).resourceID;
            if (resourceToCheck.getName().equals(existingR.getName())
                    && resourceToCheck.getOwner().equalsIgnoreCase(existingR.getOwner())) {

                String completionTime1 = resourceToCheck.getCompletionTime();
                String completionTime2 = existingR.getCompletionTime();

                if ((completionTime1 == null && completionTime2 == null)
                        || (completionTime1 != null && completionTime1.equals(completionTime2))) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * Helper to simply print an error to the error log
     * 
     * @param methodName
     * 
     * @param errorStr
     * 
     * @param ae
     */

    private static void logError(String methodName, String errorStr, Exception ae) {
        // Messages are written only when the logger is enabled at level 100. The exception is
        // passed along only when one is given.
        if (LOGGER.isLogging(100)) {
            if (ae == null) {
                LOGGER.text(100, methodName, errorStr);
            } else {
                LOGGER.text(100, methodName, errorStr, ae);
            }
        }
    }

    /**
     * This is a snapshot of one child link as it was added to the execution linkage. It holds what
     * findDeletedLinks and the rollup comparison need for the next link of the same relation type.
     */
    static class LinkComposite {
        public ResourceID resourceID;
        public BPMObjectID resourceOID;
        public double weight;
        public int relationType;
        public int rollupType;
        public int type;
        public long startTime;

    }

}
