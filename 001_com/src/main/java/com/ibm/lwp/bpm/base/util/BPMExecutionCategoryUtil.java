package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionCategoryAssociationCommand;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMCategoryCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionCategoryAssociationCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMScorecardCategoryCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMExecutionCategoryAssociationCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategory;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Static helpers that query, name, create and check the usage of execution and scorecard
 * categories through the BPM command objects. Each query takes its result only when the command
 * reports status 1.
 */
public class BPMExecutionCategoryUtil {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger trcLog = LogManager.getLogManager().getLogger(BPMExecutionCategoryUtil.class);
    /**
     * CATEGORY_SEPARATOR joins names within one path, and CATEGORY_PATH_SEPARATOR joins whole
     * paths. Two categories a:b and c give "a:b, c".
     */
    public static final String CATEGORY_SEPARATOR = ":";
    public static final String CATEGORY_PATH_SEPARATOR = ", ";
    
    /**
     * The in-use checks compute these as NOT_IN_USE + 1 and NOT_IN_USE + 2, so the three values
     * must stay consecutive from NOT_IN_USE.
     */
    public static final int NOT_IN_USE = 0;
    public static final int IN_USE = 1;
    public static final int IN_USE_BY_OTHERS = 2;
    
    /****
    * Returns BPMCategory object with given category oid
    * @param User The user object representing the current user
    * @param BPMObjectID The category oid to look for
    * @return BPMCategory The category object related to the category oid
    ****/
    public static BPMCategory findCategoryByCategoryOID(User user, BPMObjectID category_oid) throws WBPMCommandException, DataBackendException{
        // Trace calls are guarded so the argument arrays are built only when level 111 is on.
        if (trcLog.isLogging(111)) trcLog.entry(111, "findCategoryByCategoryOID", new Object[] {"Category OID", BPMUtils.getBPMObjectIdLong(category_oid)});
        BPMCategory category = null;

       if(category_oid != null)
        {
            QueryBPMCategoryCommand queryBPMCategoryCommand = null;
            // The resource type picks the command class here, and the same test picks the mode and
            // the cast below. All three must stay in step, or the cast fails.
            if(category_oid.getResourceType().equals(BPMResourceType.EXECUTIONCATEGORY))
            {
                queryBPMCategoryCommand = new QueryBPMExecutionCategoryCommand();
            }
            else if(category_oid.getResourceType().equals(BPMResourceType.SCORECARDCATEGORY))
            {
                queryBPMCategoryCommand = new QueryBPMScorecardCategoryCommand();
            }
            queryBPMCategoryCommand.setUser(user);
            if(category_oid.getResourceType().equals(BPMResourceType.EXECUTIONCATEGORY))
            {
                queryBPMCategoryCommand.setMode(QueryBPMExecutionCategoryCommand.FIND_MODE_OBJECTID);
            }
            else if(category_oid.getResourceType().equals(BPMResourceType.SCORECARDCATEGORY))
            {
                queryBPMCategoryCommand.setMode(QueryBPMScorecardCategoryCommand.FIND_MODE_OBJECTID);
            }
            queryBPMCategoryCommand.setObjectID(category_oid);
            if(queryBPMCategoryCommand.isReadyToCallExecute())
            {
                queryBPMCategoryCommand.execute();
                // The category is read only when the status is 1. Any other status, or a command
                // not ready to run, returns null just as a missing category does.
                if(queryBPMCategoryCommand.getExecuteStatus() == 1)
                {
                    if(category_oid.getResourceType().equals(BPMResourceType.EXECUTIONCATEGORY))
                    {
                        category = ((QueryBPMExecutionCategoryCommand)queryBPMCategoryCommand).getExecutionCategory();
                    }
                    else if(category_oid.getResourceType().equals(BPMResourceType.SCORECARDCATEGORY))
                    {
                        category = ((QueryBPMScorecardCategoryCommand)queryBPMCategoryCommand).getScorecardCategory();
                    }
                }
            }
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "findCategoryByCategoryOID", category);
        return category;
    }

    /****
    * Returns list of BPMExecutionCategoryAssociation object with given execution oid
    * @param User The user object representing the current user
    * @param BPMObjectID The execution oid to look for
    * @return List The list of BPMExecutionCategoryAssociation objects related to the execution oid
    ****/
    public static List findCategoryAssociationByExecutionOID(User user, BPMObjectID execution_OID) throws WBPMCommandException, DataBackendException {
        if (trcLog.isLogging(111)) trcLog.entry(111, "findCategoryAssociationByExecutionOID", new Object[] {"Execution OID", BPMUtils.getBPMObjectIdLong(execution_OID)});
        List executioncategoryassociations = new ArrayList();

        if(execution_OID != null)
        {
            QueryBPMExecutionCategoryAssociationCommand command = new QueryBPMExecutionCategoryAssociationCommand();
            command.setUser(user);
            command.setMode(QueryBPMExecutionCategoryAssociationCommand.FIND_MODE_EXECUTION_OID);
            command.setExecution_OID(execution_OID);
            if(command.isReadyToCallExecute())
            {
                command.execute();
                // Only a status of 1 replaces the empty list, so a failed or skipped query looks
                // the same as finding no associations.
                if(command.getExecuteStatus() == 1)
                {
                    executioncategoryassociations = command.getExecutionCategoryAssociations();
                }
            }

        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "findCategoryAssociationByExecutionOID", executioncategoryassociations);
        return executioncategoryassociations;
    }

    /****
    * Returns list of BPMExecutionCategoryAssociation object with given category oid
    * @param User The user object representing the current user
    * @param BPMObjectID The category oid to look for
    * @return List The list of BPMExecutionCategoryAssociation objects related to the category oid
    ****/
    public static List findCategoryAssociationByCategoryOID(User user, BPMObjectID category_oid) throws WBPMCommandException, DataBackendException {
        if (trcLog.isLogging(111)) trcLog.entry(111, "findCategoryAssociationByCategoryOID", new Object[] {"Category OID", BPMUtils.getBPMObjectIdLong(category_oid)});
        List executioncategoryassociations = new ArrayList();

        if(category_oid != null)
        {
            QueryBPMExecutionCategoryAssociationCommand command = new QueryBPMExecutionCategoryAssociationCommand();
            command.setUser(user);
            command.setMode(QueryBPMExecutionCategoryAssociationCommand.FIND_MODE_CATEGORY_OID);
            command.setCategory_OID(category_oid);
            if(command.isReadyToCallExecute())
            {
                command.execute();
                if(command.getExecuteStatus() == 1)
                {
                    executioncategoryassociations = command.getExecutionCategoryAssociations();
                }
            }
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "findCategoryAssociationByCategoryOID", executioncategoryassociations);
        return executioncategoryassociations;
    }

    /****
    * Returns list of BPMScorecards objects which linked to the catogery
    * @param User The user object representing the current user
    * @param BPMObjectID The category_oid as BPMObjectID
    * @return List The list of BPMSecorecard belong to the category_oid
    ****/
    public static List findScorecardsByCategoryOID(User user, BPMObjectID category_oid) throws WBPMCommandException, DataBackendException {
        if (trcLog.isLogging(111)) trcLog.entry(111, "findScorecardsByCategoryOID", new Object[] {"Category OID", BPMUtils.getBPMObjectIdLong(category_oid)});
        List scorecards = new ArrayList();

        QueryBPMScorecardCommand command = new QueryBPMScorecardCommand();
        command.setUser(user);
        command.setMode(QueryBPMScorecardCommand.FIND_MODE_CATEGORY_OID);
        command.setCategory_OID(category_oid);
        if(command.isReadyToCallExecute())
        {
            command.execute();
            if(command.getExecuteStatus() == 1)
            {
                scorecards = command.getScorecards();
            }
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "findScorecardsByCategoryOID", scorecards);
        return scorecards;
    }

    /****
    * Returns the category that the scorecard belong to
    * @param User The user object representing the current user
    * @param BPMObjectID The scorecard oid to look for
    * @return BPMCategory The category related to the scorecard oid
    ****/
    public static BPMCategory findCategoryByScorecardOID(User user, BPMObjectID scorecard_oid) throws WBPMCommandException, DataBackendException {
        if (trcLog.isLogging(111)) trcLog.entry(111, "findCategoryByScorecardOID", new Object[] {"Scorecard OID", BPMUtils.getBPMObjectIdLong(scorecard_oid)});
        BPMCategory category = null;
        BPMScorecard scorecard = null;

        if(scorecard_oid != null)
        {
            scorecard = ScorecardUtils.findScorecardByScorecardOID(user, scorecard_oid);
        }
        // A null OID or an unknown scorecard gives null without a category query.
        if(scorecard != null) {
            category = findCategoryByCategoryOID(user, scorecard.getCategory_OID());
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "findCategoryByScorecardOID", category);
        return category;
    }

    /****
    * Returns list of BPMExecutionCategory objects. The list will only have top level categories owned by the given owner oid
    * @param User The user object representing the current user
    * @param BPMObjectID The owner oid to use to find the categories
    * @return List The list of top level categories related to the owner oid
    ****/
    public static List findExecutionCategoriesByOwnerOID(User user, BPMObjectID owner_oid) throws WBPMCommandException, DataBackendException{
        if (trcLog.isLogging(111)) trcLog.entry(111, "findCategoriesByOwnerOID", new Object[] {"Owner OID", BPMUtils.getBPMObjectIdLong(owner_oid)});
        List categories = new ArrayList();

        // A null owner returns an empty list without querying.
        if(owner_oid != null)
        {
            QueryBPMExecutionCategoryCommand command = new QueryBPMExecutionCategoryCommand();
            command.setUser(user);
            command.setMode(QueryBPMExecutionCategoryCommand.FIND_MODE_OWNER_OID);
            command.setOwner_OID(owner_oid);
            if(command.isReadyToCallExecute())
            {
                command.execute();
                if(command.getExecuteStatus() == 1)
                {
                    categories = command.getExecutionCategories();
                }
            }
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "findCategoriesByOwnerOID", categories);
        return categories;
    }

    /****
    * Returns list of BPMScorecardCategory objects which all categories
    * @param User The user object representing the current user
    * @return List The list of all category objects.
    ****/
    public static List findScorecardCategories(User user) throws WBPMCommandException, DataBackendException{
        if (trcLog.isLogging(111)) trcLog.entry(111, "findScorecardCategories");
        List categories = new ArrayList();

        QueryBPMScorecardCategoryCommand command = new QueryBPMScorecardCategoryCommand();
        command.setUser(user);
        command.setMode(QueryBPMScorecardCategoryCommand.FIND_ALL_MODE);
        if(command.isReadyToCallExecute())
        {
            command.execute();
            if(command.getExecuteStatus() == 1)
            {
                categories = command.getScorecardCategories();
            }
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "findScorecardCategories", categories);
        return categories;
    }

    /****
    * Returns list of BPMCategory objects. The list will only have top level categories
    * @param User The user object representing the current user
    * @param BPMResourceType - scorecard or execution category
    * @param BPMObjectID - owner oid used for execution categories
    * @return List The list of top level categories
    ****/
    public static List findCategories(User user, BPMResourceType resourceType, BPMObjectID owner_oid) throws WBPMCommandException, DataBackendException{
        if (trcLog.isLogging(111)) trcLog.entry(111, "findCategories");
        List categories = new ArrayList();

        // Any resource type other than the two category types yields an empty list. owner_oid is
        // used only for execution categories.
        if(resourceType.equals(BPMResourceType.EXECUTIONCATEGORY))
        {
            categories = findExecutionCategoriesByOwnerOID(user, owner_oid);
        }
        else if(resourceType.equals(BPMResourceType.SCORECARDCATEGORY))
        {
            categories = findScorecardCategories(user);
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "findCategories", categories);
        return categories;
    }

    /****
    * Returns list of BPMCategory objects which have the given category oid as parent
    * @param User The user object representing the current user
    * @param BPMObjectID - parent OID
    * @return List The list of level categories related to parent category oid
    ****/
    public static List findCategoriesByParentOID(User user, BPMObjectID parent_oid) throws WBPMCommandException, DataBackendException{
        if (trcLog.isLogging(111)) trcLog.entry(111, "findCategoriesByParentOID", new Object[] {"Parent OID", BPMUtils.getBPMObjectIdLong(parent_oid)});
        List categories = new ArrayList();

        if(parent_oid != null)
        {
            QueryBPMCategoryCommand queryBPMCategoryCommand = null;
            if(parent_oid.getResourceType().equals(BPMResourceType.EXECUTIONCATEGORY))
            {
                queryBPMCategoryCommand = new QueryBPMExecutionCategoryCommand();
            }
            else if(parent_oid.getResourceType().equals(BPMResourceType.SCORECARDCATEGORY))
            {
                queryBPMCategoryCommand = new QueryBPMScorecardCategoryCommand();
            }
            queryBPMCategoryCommand.setUser(user);
            if(parent_oid.getResourceType().equals(BPMResourceType.EXECUTIONCATEGORY))
            {
                // The mode number differs per command class. Each value belongs to the class
                // created above and is not interchangeable.
                queryBPMCategoryCommand.setMode(QueryBPMExecutionCategoryCommand.FIND_MODE_PARENT_OID);
            }
            else if(parent_oid.getResourceType().equals(BPMResourceType.SCORECARDCATEGORY))
            {
                queryBPMCategoryCommand.setMode(QueryBPMScorecardCategoryCommand.FIND_MODE_PARENT_OID);
            }
            queryBPMCategoryCommand.setParent_OID(parent_oid);
            if(queryBPMCategoryCommand.isReadyToCallExecute())
            {
                queryBPMCategoryCommand.execute();
                if(queryBPMCategoryCommand.getExecuteStatus() == 1)
                {
                    if(parent_oid.getResourceType().equals(BPMResourceType.EXECUTIONCATEGORY))
                    {
                        categories = ((QueryBPMExecutionCategoryCommand)queryBPMCategoryCommand).getExecutionCategories();
                    }
                    else if(parent_oid.getResourceType().equals(BPMResourceType.SCORECARDCATEGORY))
                    {
                        categories = ((QueryBPMScorecardCategoryCommand)queryBPMCategoryCommand).getScorecardCategories();
                    }
                }
            }
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "findCategoriesByParentOID", categories);
        return categories;
    }

    /****
    * Returns execution category. This return will be null if no category is found
    * @param User The user object representing the current user
    * @param BPMObjectID The owner oid to use to find the category
    * @param BPMObjectID The parent oid to use to find the category
    * @param String The name of the category
    * @return BPMExecutionCategory The execution category or null as a return if nothing is found
    ****/
    public static BPMExecutionCategory findExecutionCategoryByOwnerParentAndName(User user, BPMObjectID owner_oid, BPMObjectID parent_oid, String name) throws WBPMCommandException, DataBackendException{
        if (trcLog.isLogging(111)) trcLog.entry(111, "findCategoryByOwnerParentAndName", new Object[] {"Owner OID", BPMUtils.getBPMObjectIdLong(owner_oid), "Parent OID", BPMUtils.getBPMObjectIdLong(parent_oid), "Name", name});
        List categories = null;
        BPMExecutionCategory category = null;

        // With no parent, the owner's categories are searched. With a parent, only that parent's
        // children are searched and owner_oid is not used.
        if(parent_oid == null)
        {
            categories = findExecutionCategoriesByOwnerOID(user, owner_oid);
        }
        else
        {
            categories = findCategoriesByParentOID(user, parent_oid);
        }
        if(categories != null)
        {
            for (int i=0; i < categories.size(); i++)
            {
                // Names must match exactly and case-sensitively, and the first match in list order
                // is returned. Every entry is cast to BPMExecutionCategory, so parent_oid must be
                // an execution category OID.
                if (((BPMExecutionCategory)categories.get(i)).getName().equals(name))
                {
                    category = (BPMExecutionCategory)categories.get(i);
                    break;
                }
            }
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "findCategoryByOwnerParentAndName", category);
        return category;
    }

    /****
    * Returns all categories under the given category. This list will contain all sub-category sof the given category
    * regardless all levels deep
    * @param User The user object representing the current user
    * @param BPMCategory The category to find all children
    * @return List The list of all children categories of the given category
    ****/
    public static List findAllCategoryChildren(User user, BPMCategory parentCategory) throws WBPMCommandException, DataBackendException{
        if (trcLog.isLogging(111)) trcLog.entry(111, "findAllCategoryChildren", new Object[] {"category", parentCategory});
        List categories = new ArrayList();

        List childCategories = findCategoriesByParentOID(user, parentCategory.getObjectID());
        if(childCategories != null)
        {
            // The order is depth-first pre-order: each child is added before its own descendants,
            // with one query per category. Parent links must form a tree, because a cycle would
            // recurse without end.
            for(int i=0; i < childCategories.size(); i++)
            {
                BPMCategory aCategory = (BPMCategory)childCategories.get(i);
                categories.add(aCategory);
                List grandChildren = findAllCategoryChildren(user, aCategory);
                categories.addAll(grandChildren);
            }
        }
        if (trcLog.isLogging(111)) trcLog.exit(111, "findAllCategoryChildren", categories);
        return categories;
    }

    /****
    * Returns a list of categories where the first item in the list is the given category. This provides an easy way
    * to get the current category plus all category children.
    * @param User The user object representing the current user
    * @param BPMObjectID The oid of the category to use to get the list
    * @return List The list of categories where the first item is the given category and the rest are children
    ****/
    public static List findCategoryAndAllCategoryChildren(User user, BPMObjectID category_oid) throws WBPMCommandException, DataBackendException{
        if (trcLog.isLogging(111)) trcLog.entry(111, "findCategoryAndAllCategoryChildren", new Object[] {"category_oid", BPMUtils.getBPMObjectIdLong(category_oid)});
        List categories = new ArrayList();

        BPMCategory category = findCategoryByCategoryOID(user, category_oid);
        if(category != null)
        {
            // The given category comes first, followed by its descendants in depth-first
            // pre-order. For A with children B (which has child C) and D, the list is [A, B, C,
            // D]. An OID that resolves to no category gives an empty list.
            categories.add(category);
            List allCategoryChildren = findAllCategoryChildren(user, category);
            categories.addAll(allCategoryChildren);
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "findCategoryAndAllCategoryChildren", categories);
        return categories;
    }

    /****
    * Returns the full display name for the given category like parent category : sub - category : category
    * @param User The user object representing the current user
    * @param BPMCategory The category to use to get the full display name
    * @param String The separator to use between each of the category full name
    * @return String The full category display name
    ****/
    public static String getDisplayName(User user, BPMCategory category, String separator)
    {
        if (trcLog.isLogging(111)) trcLog.entry(111, "getDisplayName", new Object[] {user, category, separator});
        String displayName = "";

        List listCategories = new ArrayList();
        BPMCategory aCategory = category;
	    listCategories.add(0, aCategory);

        try
        {
            // This walks up the parent chain, inserting each ancestor at index 0 so the list ends
            // up root first. For tune001 under engine under maintenance folder, the list becomes
            // [maintenance folder, engine, tune001].
            while(aCategory.getParent_OID() != null)
            {
                aCategory = findCategoryByCategoryOID(user, aCategory.getParent_OID());
                if(aCategory == null)
                {
                    break;
                }
                listCategories.add(0, aCategory);
            }
        }
        catch (Exception e)
        {
            // Any exception during the walk is logged, and the name is built from the categories
            // gathered so far. So a lookup that throws shortens the path rather than failing the
            // call.
            trcLog.text(100, "getDisplayName", "Has Exception");
            e.printStackTrace();
        }
        for(int i=0; i < listCategories.size(); i++)
        {
            aCategory = (BPMCategory)listCategories.get(i);
     	    displayName = displayName + aCategory.getName();
	    	// The separator goes only between names, never after the last one. With ':' the
	    	// example above yields "maintenance folder:engine:tune001".
	    	if( i < listCategories.size() - 1) {
	    	    displayName = displayName + separator;
	    	}
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "getDisplayName", displayName);
        return displayName;
    }

    /****
    * Returns a string of full display names for each of the categories in the list with option to have a separator
    * between each full display name in the category
    * @param User The user object representing the current user
    * @param List The list of categories to use to get the full display names
    * @param String The separator to use between each of the category full name
    * @param String The separator to use between the full category names themselves
    * @return String The full category names for all the given category with both options of separators
    ****/
    public static String getDisplayName(User user, List categories, String aCategorySeparator, String aCategoryPathSeparator)
    {
        if (trcLog.isLogging(111)) trcLog.entry(111, "getDisplayName", new Object[] {user, categories, aCategorySeparator, aCategoryPathSeparator});
        String displayName = "";
        List displayCategories = new ArrayList();
        for(int i = 0; i < categories.size(); i++)
        {
            displayCategories.add(getDisplayName(user, (BPMCategory)(categories.get(i)), aCategorySeparator));
        }
        // Paths are sorted in String natural order, which is case-sensitive with uppercase before
        // lowercase, so the output order does not follow the input list. For ["b:x", "a:y"] and ",
        // " the result is "a:y, b:x". An empty list gives "".
        Collections.sort(displayCategories);
        for(int i = 0; i < displayCategories.size(); i++){
                displayName = displayName + (String)displayCategories.get(i);
                if( i < displayCategories.size() - 1){
                    displayName = displayName + aCategoryPathSeparator;
                }
        }
        if (trcLog.isLogging(111)) trcLog.exit(111, "getDisplayName", displayName);
        return displayName;
    }

    /****
    * Returns full category display names for the given object oid. This can be either execution or scorecard. If more
    * then one category for the object, the full names will be separated by a separator
    * @param User The user object representing the current user
    * @param BPMObjectID The object oid that is either an execution or scorecard
    * @param String The separator to use between each of the category full name
    * @param String The separator to use between the full category names
    * @return String The full category names for all the given category with both options of separators
    ****/
    public static String getDisplayName(User user, BPMObjectID oid, String aCategorySeparator, String aCategoryPathSeparator) throws WBPMCommandException
    {
        if (trcLog.isLogging(111)) trcLog.entry(111, "getDisplayName", new Object[] {user, oid, aCategorySeparator, aCategoryPathSeparator});
        String displayName = "";
        // Objectives are resolved through their execution category associations, and scorecards
        // through their category. Any other resource type returns "".
        if(oid.getResourceType().equals(BPMResourceType.OBJECTIVE))
        {
            try
            {
		    	List categoryAssociations = findCategoryAssociationByExecutionOID(user, oid);
                if(categoryAssociations != null && categoryAssociations.size() > 0)
	    		{
	    		    ArrayList finalCategories = new ArrayList();
	    	    	QueryBPMExecutionCategoryCommand command = new QueryBPMExecutionCategoryCommand();
	    		    for(int i = 0; i < categoryAssociations.size(); i++)
	    		    {
	    		        // Associations whose category cannot be found are skipped rather than
	    		        // shown.
	    		        BPMCategory category = findCategoryByCategoryOID(user, (((BPMExecutionCategoryAssociation)categoryAssociations.get(i)).getCategory_OID()));
	    	    		if(category != null)
	    	    		{
							finalCategories.add(category);
	    	    		}
	    		    }
	    		    if(finalCategories != null && finalCategories.size() > 0)
	    		    {
		    			displayName = getDisplayName(user, finalCategories, CATEGORY_SEPARATOR, CATEGORY_PATH_SEPARATOR);
	    		    }
	    		}
            }
            catch (DataBackendException e)
            {
                // A DataBackendException is logged and swallowed, so the caller gets whatever
                // displayName held at that point.
                trcLog.text(100, "getDisplayName", "Has DataBackendException");
                e.printStackTrace();
            }
        }
        else if(oid.getResourceType().equals(BPMResourceType.SCORECARD))
        {
            try
            {
				BPMCategory scorecardCategory = findCategoryByScorecardOID(user, oid);
				if(scorecardCategory != null)
				{
					displayName = getDisplayName(user, scorecardCategory, CATEGORY_SEPARATOR);
				}
            }
            catch (DataBackendException e)
            {
                trcLog.text(100, "getDisplayName", "Has DataBackendException");
                e.printStackTrace();
            }
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "getDisplayName", displayName);
        return displayName;
    }

    /****
    * Returns the full category names of a comma delimited list of category oid as one of the inputs
    * @param PortletRequest The portlet request to get the user
    * @param BPMResourceType The resource type of either execution or scorecard
    * @param String The comma delimited list of category oid
    * @param String The separator to use between each of the category full name
    * @param String The separator to use between each of the full category names
    * @return String The full category names with both options of separators
    ****/
    public static String getDisplayName(PortletRequest request, BPMResourceType resourceType, String categoryOIDs, String aCategorySeparator, String aCategoryPathSeparator) throws WBPMCommandException
    {
        if (trcLog.isLogging(111)) trcLog.entry(111, "getDisplayName", new Object[] {categoryOIDs, aCategorySeparator, aCategoryPathSeparator});
        User user = WpsIDUtil.getUser(request);
        String displayName = "";

        try
        {
            // A null or empty OID list yields "" without any lookup.
            if(categoryOIDs != null && categoryOIDs.length() > 0){
                ArrayList finalCategories = new ArrayList();
                QueryBPMCategoryCommand command = null;
                if(resourceType.equals(BPMResourceType.EXECUTIONCATEGORY))
                {
                    command = new QueryBPMExecutionCategoryCommand();
                }
                else if(resourceType.equals(BPMResourceType.SCORECARDCATEGORY))
                {
                    command = new QueryBPMScorecardCategoryCommand();
                }
                // The split is on ',' only, and each token goes straight to Long.valueOf. Tokens
                // must be plain decimal numbers with no surrounding spaces, or a
                // NumberFormatException propagates uncaught. For "12,34" two categories are looked
                // up, and OIDs that resolve to nothing are skipped.
                StringTokenizer st = new StringTokenizer(categoryOIDs, ",");
                String aCategoryOID = null;
                while (st.hasMoreTokens()) {
                    BPMCategory aCategory = findCategoryByCategoryOID(user, BPMDBUtil.longToOid(resourceType, Long.valueOf(st.nextToken()).longValue()));
	    		    if(aCategory != null)
	    		    {
	    		        finalCategories.add(aCategory);
	    		    }
                }
                if(finalCategories != null && finalCategories.size() > 0)
                {
                    displayName = getDisplayName(user, finalCategories, CATEGORY_SEPARATOR, CATEGORY_PATH_SEPARATOR);
                }
            }
        }
        catch (DataBackendException e)
        {
            trcLog.text(100, "getDisplayName", "Has DataBackendException");
            e.printStackTrace();
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "getDisplayName", displayName);
        return displayName;
    }
    
    /****
     * Checks to see if the category or any of its sub categories has scorecards/executions in it.
     * @param user The user object representing the current user
     * @param category_oid The category object id of the physical category that is being checked. 
     * @param currentObjectOIDToExclude The current category or scorecard to exclude from the category check.  This will allow 
     * a category object to be checked even if it is referenced by itself.  
     * @return int representing the usage state of the category.  Possible values
     *         	NOT_IN_USE - Object is not in use
     * 			IN_USE - Object is in use by the category or scorecard, and the category and scorecard have the same owner.
     * 				 		This means that the category and scorecard being checked and the category and scorecard the is using the category 
     * 				 		have the same owner keeping the results consistent.
     * 			IN_USE_BY_OTHERS - Object is in use by a category or scorecard that does not have the same owner as the category 
     * 							   or scorecard being checked.
     * @throws DataBackendException
     */
    public static int isCategoryInUse(User user, BPMObjectID category_oid, long currentObjectOIDToExclude) throws WBPMCommandException, DataBackendException{
        if (trcLog.isLogging(111)) trcLog.entry(111, "isCategoryInUse", new Object[]{"category_oid", BPMUtils.getBPMObjectIdLong(category_oid)
                , "currentObjectOIDToExclude", Long.toString(currentObjectOIDToExclude)});
        int returnValue = NOT_IN_USE;
        
        // Resource types other than the two category types report NOT_IN_USE.
        if(category_oid.getResourceType().equals(BPMResourceType.EXECUTIONCATEGORY))
        {
           returnValue = isExecutionCategoryInUse(user, category_oid, currentObjectOIDToExclude);
        }
        else if(category_oid.getResourceType().equals(BPMResourceType.SCORECARDCATEGORY))
        {
           returnValue = isScorecardCategoryInUse(user, category_oid, currentObjectOIDToExclude);
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "isCategoryInUse", returnValue);
        return returnValue;
    }
    
    /**
     * Checks to see if the scorecard category or any of its sub-categories has scorecards in it.
     * @param user The user object representing the current user
     * @param categoryOID The category OID of the physical category that is being checked. 
     * @param currentObjectOIDToExclude The current category or scorecard to exclude from the category check.  This will allow 
     * 	a category object to be checked even if it is referenced by itself.  
     * @return int representing the usage state of the category.  Possible values
     *         	NOT_IN_USE - Object is not in use
     * 			IN_USE - Object is in use by the category or scorecard
     * 			IN_USE_BY_OTHERS - Object is in use by a category or scorecard that does not have the same owner as the category 
     * 							   or scorecard being checked.
     * @throws DataBackendException
     */
    public static int isScorecardCategoryInUse(User user, BPMObjectID categoryOID, long currentObjectOIDToExclude) throws WBPMCommandException, DataBackendException{
        if (trcLog.isLogging(111)) trcLog.entry(111, "isScorecardCategoryInUse", new Object[]{"category_oid", BPMUtils.getBPMObjectIdLong(categoryOID)
                , "currentObjectOIDToExclude", Long.toString(currentObjectOIDToExclude)});
        int returnValue = NOT_IN_USE;
        BPMScorecard foundScorecard = null;
        
        // Zero means nothing to exclude, so no scorecard lookup is made and the current user's
        // principal becomes the comparison owner. A nonzero value that names an existing scorecard
        // makes that scorecard's owner the comparison owner instead.
        if( currentObjectOIDToExclude != 0 ) {
            foundScorecard = ScorecardUtils.findScorecardByScorecardOID(user, BPMDBUtil.longToOid(BPMResourceType.SCORECARD, currentObjectOIDToExclude));
        }
        
        BPMObjectID excludeOwnerOID = null;
        
        // If the principal cannot be resolved, the SecurityException is swallowed and the
        // comparison owner stays null.
        if( foundScorecard == null ) {
            try {
                excludeOwnerOID = AccessControlUtil.getPrincipal((com.ibm.wps.puma.User)user).getObjectID();
            }catch(com.ibm.lwp.bpm.security.SecurityException e){} 
            
        } else {
            excludeOwnerOID = foundScorecard.getOwner_OID();
        }
        
        List categories = findCategoryAndAllCategoryChildren(user, categoryOID);
        if(categories != null){
            // Every live scorecard in the subtree is visited. The first one with a different owner
            // returns IN_USE_BY_OTHERS at once, and IN_USE is returned only when all live
            // scorecards share the comparison owner.
            for(int i=0; i < categories.size(); i++){
                BPMCategory category = (BPMCategory)categories.get(i);
                List scorecards = findScorecardsByCategoryOID(user, category.getObjectID());
                if (scorecards != null) {
                    for (int j = 0; j < scorecards.size(); j++) {
                        BPMScorecard anScorecard = (BPMScorecard) scorecards.get(j);
                        // Scorecards flagged To_Be_Deleted == 1 do not count as usage. The
                        // exclusion is matched on the numeric OID value.
                        if(currentObjectOIDToExclude != BPMDBUtil.oidToLong(anScorecard.getObjectID()) && anScorecard.getTo_Be_Deleted() != BPMScorecard.TO_BE_DELETED_TRUE) {
                            returnValue = NOT_IN_USE + 1;
                            BPMObjectID anownerOID = anScorecard.getOwner_OID();
                            if (!anownerOID.equals(excludeOwnerOID)) {
                                returnValue = NOT_IN_USE + 2;
                                if (trcLog.isLogging(111)) trcLog.exit(111, "isScorecardCategoryInUse", returnValue);
                                return returnValue;
                            }
                        }
                    }
                }
            }
        }

        if (trcLog.isLogging(111)) trcLog.exit(111, "isScorecardCategoryInUse", returnValue);
        return returnValue;
    }
    
    /**
     * Checks to see if the execution category or any of its sub-categories has scorecards/executions in it.
     * @param user The user object representing the current user
     * @param categoryOID The category OID of the physical category that is being checked. 
     * @param currentObjectOIDToExclude The current category or scorecard to exclude from the category check.  This will allow 
     * 	a category object to be checked even if it is referenced by itself.  
     * @return int representing the usage state of the category.  Possible values
     *         	NOT_IN_USE - Object is not in use
     * 			IN_USE - Object is in use by the category or scorecard, and the category and scorecard have the same owner.
     * 				 		This means that the category and scorecard being checked and the category and scorecard the is using the category 
     * 				 		have the same owner keeping the results consistent.
     * 			IN_USE_BY_OTHERS - Object is in use by a category or scorecard that does not have the same owner as the category 
     * 							   or scorecard being checked.
     * @throws DataBackendException
     */
    public static int isExecutionCategoryInUse(User user, BPMObjectID categoryOID, long currentObjectOIDToExclude) throws WBPMCommandException, DataBackendException{
        if (trcLog.isLogging(111)) trcLog.entry(111, "isExecutionCategoryInUse", new Object[]{"category_oid", BPMUtils.getBPMObjectIdLong(categoryOID)
                , "currentObjectOIDToExclude", Long.toString(currentObjectOIDToExclude)});
        if( trcLog.isLogging(111) ) { trcLog.text( 111, "isExecutionCategoryInUse", "user: " + user.getFullName()); }
        int returnValue = NOT_IN_USE;
                
        List categories = findCategoryAndAllCategoryChildren(user, categoryOID);
        
        BPMObjectID excludeOwnerOID = null;
        
        // Here the comparison owner is always the current user's principal, whatever
        // currentObjectOIDToExclude holds. A SecurityException leaves it null.
        try {
            excludeOwnerOID = AccessControlUtil.getPrincipal((com.ibm.wps.puma.User)user).getObjectID();
            if( excludeOwnerOID != null && trcLog.isLogging(111) ) { trcLog.text( 111, "isExecutionCategoryInUse", "excludeOwnerOID: " + BPMDBUtil.oidToLong(excludeOwnerOID)); }
        }catch(com.ibm.lwp.bpm.security.SecurityException e){}
        
        if(categories != null){
            // The scan returns IN_USE_BY_OTHERS at the first live association whose scorecard has
            // a different owner. IN_USE is returned only when all live associations share the
            // comparison owner, as in the scorecard check.
            for(int i=0; i < categories.size(); i++){
                BPMCategory category = (BPMCategory)categories.get(i);
                List executions = findCategoryAssociationByCategoryOID(user, category.getObjectID());
                if (executions != null) {
                    for (int j = 0; j < executions.size(); j++) {
                        BPMExecutionCategoryAssociation anExecutionCategoryAssociation = (BPMExecutionCategoryAssociation) executions.get(j);
                        BPMObjectID anExecutionOID = anExecutionCategoryAssociation.getExecution_OID();
                        if( trcLog.isLogging(111) ) { trcLog.text( 111, "isExecutionCategoryInUse", "anExecutionOID: " + BPMDBUtil.oidToLong(anExecutionOID)); }
                        // currentObjectOIDToExclude is compared with the execution OID's numeric
                        // value here, not with a category or scorecard OID.
                        if( currentObjectOIDToExclude != BPMDBUtil.oidToLong(anExecutionOID) ) {
                            BPMScorecard scorecard = ScorecardUtils.findScorecardByExecutionOID(user, anExecutionOID, true, true);
                            // Associations whose execution has no scorecard, or whose scorecard is
                            // flagged To_Be_Deleted == 1, do not count as usage.
                            if( scorecard != null && scorecard.getTo_Be_Deleted() != BPMScorecard.TO_BE_DELETED_TRUE) {
                                BPMObjectID anownerOID = scorecard.getOwner_OID();
                                if( trcLog.isLogging(111) ) {
                                    trcLog.text( 111, "isExecutionCategoryInUse", "anOwnerOID: " + BPMDBUtil.oidToLong(anownerOID)); 
                                }
                                int inUseValue = NOT_IN_USE + 1;
                                // If owner of execution is not the owner of the category the execution is using
                                if(!anownerOID.equals(excludeOwnerOID)) {
                                    inUseValue = NOT_IN_USE + 2;
                                    if (trcLog.isLogging(111)) trcLog.exit(111, "isExecutionCategoryInUse", inUseValue);
                                    return inUseValue;
                                }
                                returnValue = inUseValue;
                            }
                        }
                    }
                }
            }
        }
        
        if (trcLog.isLogging(111)) trcLog.exit(111, "isExecutionCategoryInUse", returnValue);
        return returnValue;
    }
    
    /**
     * The method will determine if a matching category exists based on the category path and owner. If the category exists, 
     * then it return the category objectID.  If the category does not exist, it will return null.
     * @param user Portal user
     * @param categoryResourceType BPMCategoryResourceType that defines either an execution or scorecard category.
     * @param sourceCategoryOwnerOID Owner used to look up the top level execution categories.
     * @param categoryByPath String delimited by the ':' character that reprsents a category path.
     *        		Example.. maintenance folder:engine:tune001, the ':' is represented by the static field CATEGORY_SEPARATOR.
     * @return BPMObjectID The object id of the matching category or null if none matches
     * @throws WBPMCommandException
     * @throws DataBackendException
     */
    public static BPMObjectID findMatchingCategoryByPath(User user, BPMResourceType categoryResourceType
    		, BPMObjectID sourceCategoryOwnerOID, String categoryByPath)throws WBPMCommandException
    		, DataBackendException {
        if (trcLog.isLogging(111)) trcLog.entry(111, "findMatchingCategoryByPath", new Object[]{"resourceType"
                , categoryResourceType, "ownerID", BPMUtils.getBPMObjectIdLong(sourceCategoryOwnerOID), "displayName", categoryByPath });
        
        BPMObjectID match = null;
	    List categories = BPMExecutionCategoryUtil.findCategories(user, categoryResourceType, sourceCategoryOwnerOID);
	    
	    // Only the categories that findCategories returns are compared, each by its full ':' path
	    // built by walking its parents, one query per level. The match is an exact, case-sensitive
	    // String comparison, and the first hit wins.
	    if(categories != null && categories.size() > 0 ) {
	        for (int i=0; i < categories.size(); i++) {
	            BPMCategory aCategory = (BPMCategory)categories.get(i);
		        String displayName_0 = BPMExecutionCategoryUtil.getDisplayName(user, aCategory, CATEGORY_SEPARATOR);
		        if( displayName_0.equals(categoryByPath) ) {
		            match = aCategory.getObjectID();
		            break;
		        }
	        }
	    }
	    
	    if (trcLog.isLogging(111)) trcLog.exit(111, "findMatchingCategoryByPath", BPMUtils.getBPMObjectIdLong(match));
		return match;
    }
    
    
    /**
     * This method is called to determine if the category exists for the target owner. If the category does not exist
     * then create the missing category.
     * @param User user execution retractor
     * @param BPMObjectID sourceCategoryOID is the source category to find a matching category by path
     * @param BPMObjectID receivingOwnerID is the owner of the execution getting the category
     * @param boolean skipMatching if set to true, null is returned when a matching category already exists.
     */
    public static BPMObjectID createMatchingExecutionCategory(User user, BPMObjectID sourceCategoryOID, BPMObjectID receivingOwnerID, boolean skipMatching)
				throws WBPMCommandException, DataBackendException {
        if (trcLog.isLogging(111)) trcLog.entry(111, "createMatchingExecutionCategory", new Object[]{"sourceCategoryOID"
                , BPMUtils.getBPMObjectIdLong(sourceCategoryOID), "receivingOwnerID", BPMUtils.getBPMObjectIdLong(receivingOwnerID)});
        
		// The source category's full ':' path is the key used to find a counterpart under the
		// receiving owner.
		BPMCategory category = findCategoryByCategoryOID(user, sourceCategoryOID);
		String displayName = getDisplayName(user, category, CATEGORY_SEPARATOR);
		
		//Determine if the category exists for the receiving owner
		BPMObjectID matchingCategoryID = findMatchingCategoryByPath(user, BPMResourceType.EXECUTIONCATEGORY, receivingOwnerID, displayName);
		
		if (trcLog.isLogging(111)) trcLog.text(111, "createMatchingExecutionCategory", "Source Category: " + displayName);
		
		if (trcLog.isLogging(111)) trcLog.text(111, "createMatchingExecutionCategory", "Source Category ID: " + BPMDBUtil.oidToLong(sourceCategoryOID));
		
		if (trcLog.isLogging(111)) trcLog.text(111, "createMatchingExecutionCategory", "Matching Category ID: " + BPMDBUtil.oidToLong(matchingCategoryID));
		
		// When no match is found, createExecutionCategoryByPath still reuses any path segments
		// that already exist for the owner. So a null match does not mean every level gets
		// created.
		if(matchingCategoryID == null)
		{
			//Create the category since it does not exist
			BPMExecutionCategory executionCategory = createExecutionCategoryByPath( displayName, receivingOwnerID, user);
			matchingCategoryID = executionCategory.getObjectID();
		}
		else if( skipMatching ) {
		    // With skipMatching, an existing match returns null, so the caller can tell an already
		    // present category from a newly created one. The OID of a newly created category is
		    // always returned.
		    matchingCategoryID = null;
		   
		}
		
		if (trcLog.isLogging(111)) trcLog.exit(111, "createMatchingExecutionCategory", BPMUtils.getBPMObjectIdLong(matchingCategoryID));
		return matchingCategoryID;
		
    }
    
    /**
     * Creates a category association given the execution id and the category id.
     * @param categoryID Source category for the execution
     * @param executionID Execution ID that needs to be assigned to the category
     * @param user The user performing the execution retract
     * @throws WBPMCommandException
     */
    public static void createExecutionCategoryAssociation(BPMObjectID categoryID, BPMObjectID executionID, User user) throws WBPMCommandException{
        if (trcLog.isLogging(111)) trcLog.entry(111, "createCategoryAssociation", new Object[]{"Category OID"
                , BPMUtils.getBPMObjectIdLong(categoryID), "Execution OID", BPMUtils.getBPMObjectIdLong(executionID)});
        // If either OID is null nothing is created, and nothing is reported when the command is
        // not ready.
        if (categoryID != null && executionID != null) {
	        AddBPMExecutionCategoryAssociationCommand command = new AddBPMExecutionCategoryAssociationCommand();
	        command.setCategory_OID(categoryID);
	        command.setExecution_OID(executionID);
	        command.setUser(user);
	        command.set_Bypass_ACL(true);
	        if (command.isReadyToCallExecute())
	            command.execute();
        }
    }
    
    /**
     * This method will create a category based on the category path passed in and the owner object id.  Each category in the
     * path needs to be a child of its parent.
     * @param path String that represents category path with each category separated by the ':' character
     * @param ownerOID The owner of the category
     * @param user The user object representing the current user
     * @return  BPMExecutionCategory The execution category representing the deepest category in the path is returned.
     * @throws WBPMCommandException
     * @throws DataBackendException
     */
    public static BPMExecutionCategory createExecutionCategoryByPath(String path, BPMObjectID ownerOID, User user) throws WBPMCommandException, DataBackendException {
        if (trcLog.isLogging(111)) trcLog.entry(111, "createExecutionCategoryByPath", new Object[]{"path", path, "ownerOID", BPMUtils.getBPMObjectIdLong(ownerOID)});
        
	    BPMObjectID parentCategoryID= null;
	    // The split is on a literal ':' that must stay equal to CATEGORY_SEPARATOR, because paths
	    // built by getDisplayName are fed back here. StringTokenizer drops empty tokens, so "a::b"
	    // and "a:b" build the same chain, and spaces around a ':' stay part of the names. A
	    // category name that itself contains ':' cannot round-trip; it is split into extra levels.
	    // A path with no tokens creates nothing.
	    StringTokenizer tokenizer = new StringTokenizer(path, ":",
					    false);
	    String aToken = null;
	    BPMExecutionCategory category = null;
        // Each segment is looked up under the previous one and created only if missing, and its
        // OID becomes the parent for the next segment. For "maintenance folder:engine:tune001"
        // with only "maintenance folder" existing, engine is created under it and tune001 under
        // engine. The tune001 category is returned.
        while (tokenizer.hasMoreTokens()) {
	        aToken = tokenizer.nextToken();
            // Look for an existing category with this name under the parent
	        category = findExecutionCategoryByOwnerParentAndName(user, ownerOID, parentCategoryID, aToken);
	        
	        if (category == null) {
	            // Create the category if category does not exist
			    AddBPMExecutionCategoryCommand command = new AddBPMExecutionCategoryCommand();
			    command.setName(aToken);
			    command.setOwner_OID(ownerOID);
			    command.setParent_OID(parentCategoryID);
			    command.setUser(user);
				command.execute(); 
				category = command.getExecutionCategory();
	        }
	        parentCategoryID = category.getObjectID();
        }
        
        if (trcLog.isLogging(111)) trcLog.exit(111, "createExecutionCategoryByPath",  BPMUtils.getBPMObjectIdLong(category.getObjectID()));
        return category;
    }
    
    /**
     * This method performs the BPM command for updating the category on execution category association
     * @param user User
     * @param executionCategoryAssociationID The execution category association ID
     * @param newCategoryID The new category ID that the execution will be moved to
     * @param executionID The execution ID of what is being modified
     * @throws WBPMCommandException
     * @throws DataBackendException
     */
    public static void updateExecutionCategoryAssociation(User user, BPMObjectID executionCategoryAssociationID, BPMObjectID newCategoryID, BPMObjectID executionID) throws WBPMCommandException, DataBackendException{
        if (trcLog.isLogging(111)) trcLog.entry(111, "updateExecutionCategoryAssociation", new Object[]{"executionCategoryAssociationID"
                , BPMUtils.getBPMObjectIdLong(executionCategoryAssociationID), "newCategoryID", BPMUtils.getBPMObjectIdLong(newCategoryID)
                , "executionID", BPMUtils.getBPMObjectIdLong(executionID)});
		//Perform the update for the category association
		UpdateBPMExecutionCategoryAssociationCommand command = new UpdateBPMExecutionCategoryAssociationCommand();
		command.setObjectID(executionCategoryAssociationID);
		command.setCategory_OID(newCategoryID);
		command.setExecution_OID(executionID);
		command.setUser(user);
		// A command that is not ready to run is skipped without an exception.
		if (command.isReadyToCallExecute())
		    command.execute();
		
        if (trcLog.isLogging(111)) trcLog.exit(111, "updateExecutionCategoryAssociation");
    }
}
