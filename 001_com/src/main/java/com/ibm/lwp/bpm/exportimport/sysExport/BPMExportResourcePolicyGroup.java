package com.ibm.lwp.bpm.exportimport.sysExport;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.emf.ei.EiFactory;
import com.ibm.lwp.bpm.emf.ei.InstanceActSet;
import com.ibm.lwp.bpm.emf.ei.InstancePolicies;
import com.ibm.lwp.bpm.emf.ei.InstanceTypes;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.emf.ei.ResourcePolicies;
import com.ibm.lwp.bpm.emf.ei.ResourceUserPolicies;
import com.ibm.lwp.bpm.emf.ei.ResrcInstPol;
import com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol;
import com.ibm.lwp.bpm.emf.ei.ResrcPol;
import com.ibm.lwp.bpm.emf.ei.ResrcUserPol;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMResourcePolicy;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicy;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class will generate the ResourcePolicy Group elements
 * to be exported.  All Resource Policies (resrcPol, resrcUserPol,
 * resrcInstPol, resrcInstUserPol, and resrcID ) will be generated
 * under this class.
 */
public class BPMExportResourcePolicyGroup
{
    /** Copyright statement. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-S28, \u00a9 Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
    // Cached class reference used for the logger lookup.
    static Class bpmExportUtilsClass;
    // Logging support
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(bpmExportUtilsClass == null ? (bpmExportUtilsClass = classForName("com.ibm.lwp.bpm.exportimport.sysExport.BPMExportUtils")) : bpmExportUtilsClass);
    /**
     * Method to create all the resource policies elements.  This
     * method will query for list of resrcPols, resrcUserPols,
     * resrcInstPols, and resrcInstUserPols, build the policy
     * elements and export them in ResourcePolicyGroup files
     * whenever the element count limit is reached.
     * 
     * @param request
     *            The export request.
     * @exception CommandException
     *                Exception thrown during creating of elements
     * @exception DataBackendException
     *                If there was an error accessing the data.
     */
    public static void export(BPMExportRequest request) throws CommandException, DataBackendException
    {
        // Elements waiting for the next ResourcePolicyGroup file. Sections are appended in a fixed
        // order: resource policies, then resource user policies, then instance policies. A flush
        // writes whatever the list holds at that point.
        List exportList = new ArrayList();
        // create and add ResrcPol objects to ResourcePolicyGroup object
        ResourcePolicies resourcePolicies = createResourcePolicies(request);
        if (resourcePolicies != null)
        {
            exportList.add(resourcePolicies);
        }
        // The limit is checked only between whole sections, so a section is never split across
        // files. A file can therefore exceed the limit by up to one section's elements. Below the
        // limit, the section stays in the list and shares a file with the next one.
        if (request.hasElementCountLimitReached())
        {
            BPMExportUtils.export(exportList, "ResourcePolicyGroup", request, false);
            exportList.clear();
            // The count must be reset after every write so the next file starts from zero;
            // otherwise every later check would fire at once.
            request.setElementCount(0);
        }
        // create and add ResrcUserPol objects to ResourcePolicyGroup object
        ResourceUserPolicies userPolicies = createResourceUserPolicies(request);
        if (userPolicies != null)
        {
            exportList.add(userPolicies);
        }
        if (request.hasElementCountLimitReached())
        {
            BPMExportUtils.export(exportList, "ResourcePolicyGroup", request, false);
            exportList.clear();
            request.setElementCount(0);
        }
        // create and add ResrcInst objects to ResourcePolicyGroup object
        InstancePolicies instancePolicies = createInstancePolicies(exportList, request);
        // By this point createActionSetGroup may already have written this list itself, when the
        // limit was reached while adding action sets.
        if (null != instancePolicies)
        {
            exportList.add(instancePolicies);
        }
        // This final flush tests for any counted element rather than the limit, so a small
        // remainder is still written. With a count of zero nothing is written.
        if (request.getElementCount() > 0)
        {
            BPMExportUtils.export(exportList, "ResourcePolicyGroup", request, false);
            exportList.clear();
            request.setElementCount(0);
        }
    }
    /**
     * Method to create a ResourcePolicies element and add all
     * Resource Policies to the ResourcePolicies Group
     * 
     * @param request
     *            The export request.
     * @return the ResourcePolicies element, or <code>null</code> if there are no policies.
     * @exception CommandException
     *                If there was an error running the command to get the
     *                resource policies.
     * @exception DataBackendException
     *                If there was an error accessing the policies.
     */
    public static ResourcePolicies createResourcePolicies(BPMExportRequest request) throws CommandException, DataBackendException
    {
        //List of resrcPols created to be added to ResourcePolicyGroup object
        List policyList = null;
        //Reference to ResourcePolicyGroup object
        ResourcePolicies resourcePolicies = null;
        // GetAllResourcePoliciesCmd
        List resourcePoliciesCollection = BPMExportUtils.getAllResourcePolicies();
        // A null or empty result returns null, adds no element and leaves the request counters
        // untouched.
        if (resourcePoliciesCollection != null && !resourcePoliciesCollection.isEmpty())
        {
            policyList = new ArrayList(resourcePoliciesCollection.size());
            resourcePolicies = EiFactory.eINSTANCE.createResourcePolicies();
            for (Iterator policyIterator = resourcePoliciesCollection.iterator(); policyIterator.hasNext();)
            {
                ResrcPol resrcPol = EiFactory.eINSTANCE.createResrcPol();
                BPMResourcePolicy bpmPolicy = (BPMResourcePolicy) policyIterator.next();
                // set startLevel, endLevel and resourceType attributes
                resrcPol.setStartLevel(bpmPolicy.getStart_Level());
                resrcPol.setEndLevel(bpmPolicy.getEnd_Level());
                resrcPol.setResourceType(bpmPolicy.getResource_Type().intValue());
                //find matching action set OID in created action set and 
                //set actionSetName attribute
                String actionSetName = (BPMExportUtils.getActionSetName(bpmPolicy.getAction_Set_OID()));
                // The name is set with whatever the lookup returns, without a check. The user ID
                // in the user-policy loop is set only when non-null.
                resrcPol.setActionSetName(actionSetName);
                // Add resrcPol object to policyList
                policyList.add(resrcPol);
            }
            // The element count grows by the whole section at once, e.g. 40 policies add 40. This
            // is why the caller's limit check can overshoot.
            request.incrementElementCount(policyList.size());
            // The resource count is replaced, not added to, so it ends up as the number of
            // resource policies.
            request.setResourceCount(policyList.size());
            // Add list of resrcPol objects to ResourcePolicyGroup object
            resourcePolicies.getPolicy().addAll(policyList);
        }
        return resourcePolicies;
    }
    /**
     * Method to create a ResourceUserPolicies element and add all
     * Resource User Policies to it
     * 
     * @param request
     *            The export request.
     * @return the ResourceUserPolicies element, or <code>null</code> if there are no policies.
     * @exception CommandException
     *                If there was an error running the command to get the
     *                resource user policies.
     * @exception DataBackendException
     *                If there was an error accessing the policies.
     */
    public static ResourceUserPolicies createResourceUserPolicies(BPMExportRequest request) throws CommandException, DataBackendException
    {
        //List of resrcUserPols created to be added to ResourcePolicyGroup object
        List userPolicyList = null;
        //Reference to ResourcePolicyGroup object
        ResourceUserPolicies userPolicies = null;
        // GetAllResourceUserPoliciesCmd
        List resourceUserPoliciesCollection = BPMExportUtils.getAllResourceUserPolicies();
        // A null or empty result returns null, adds no element and leaves the request counters
        // untouched.
        if (resourceUserPoliciesCollection != null && !resourceUserPoliciesCollection.isEmpty())
        {
            userPolicyList = new ArrayList(resourceUserPoliciesCollection.size());
            userPolicies = EiFactory.eINSTANCE.createResourceUserPolicies();
            for (Iterator userPolicyIterator = resourceUserPoliciesCollection.iterator(); userPolicyIterator.hasNext();)
            {
                ResrcUserPol resrcUserPol = EiFactory.eINSTANCE.createResrcUserPol();
                BPMResourceUserPolicy bpmUserPolicy = (BPMResourceUserPolicy) userPolicyIterator.next();
                // set operation and resourceType attributes
                resrcUserPol.setOperation(bpmUserPolicy.getOperation());
                resrcUserPol.setResourceType(bpmUserPolicy.getResource_Type().intValue());
                // Find the user id
                String userID = BPMExportUtils.getExtUserFromPrincipal(bpmUserPolicy.getUser_ID());
                // A principal that does not resolve leaves userID unset rather than writing null.
                // The policy is still exported.
                if (null != userID)
                {
                    resrcUserPol.setUserID(userID);
                }
                //find matching action set OID in created action set and 
                //set actionSetName attribute
                String actionSetName = BPMExportUtils.getActionSetName(bpmUserPolicy.getAction_Set_OID());
                resrcUserPol.setActionSetName(actionSetName);
                // Add resrcUserPol object to userPolicyList
                userPolicyList.add(resrcUserPol);
            }
            request.incrementElementCount(userPolicyList.size());
            // The request's zone count, which BPMExportScorecardGroup.createGroup also reads, is
            // overwritten with the number of resource user policies.
            request.setZoneCount(userPolicyList.size());
            // Add list of resrcUserPol objects to ResourcePolicyGroup object
            userPolicies.getUserPolicy().addAll(userPolicyList);
        }
        return userPolicies;
    }
    /**
     * Creates the instancePolicies element and fills it with the
     * instance policies of all action sets.
     * 
     * @param exportList
     *            The list of elements pending export.
     * @param request
     *            The export request.
     * @return the instance policies element.
     * @exception CommandException
     *                If policies could not be found.
     * @exception DataBackendException
     *                If policies could not be loaded.
     */
    public static InstancePolicies createInstancePolicies(List exportList, BPMExportRequest request) throws CommandException, DataBackendException
    {
        //Reference to ResourcePolicyGroup object
        InstancePolicies instancePolicies = null;
        // The element is created before the lookup, so this method never returns null. With no
        // action sets it returns an empty element.
        instancePolicies = EiFactory.eINSTANCE.createInstancePolicies();
        // GetAllActionSetsCmd
        List actionSetCollection = BPMExportUtils.getAllActionSets();
        if (null != actionSetCollection && !actionSetCollection.isEmpty())
        {
            // exportList is passed down because a flush inside createActionSetGroup writes the
            // pending sections together with the instance policies gathered so far.
            createActionSetGroup(instancePolicies, actionSetCollection, exportList, request);
        }
        return instancePolicies;
    }
    /**
     * Method to create all the ActionSetGroup elements to add
     * to the InstanceGroup object.
     * 
     * @param instancePolicies
     *            The InstanceGroup
     * @param actionSetCollection
     *            The action sets to export
     * @param exportList
     *            The list of elements pending export
     * @param request
     *            The export request
     * @exception CommandException
     *                Exception thrown during creating of elements
     * @exception DataBackendException
     *                If there was an error accessing the data.
     */
    public static void createActionSetGroup(InstancePolicies instancePolicies, List actionSetCollection, List exportList, BPMExportRequest request) throws CommandException, DataBackendException
    {
        //Reference to actionSet attribute of InstancePolicies
        List actionSetList = instancePolicies.getActionSet();
        // The limit is checked after each whole action set, so one action set's resource types
        // never split across files.
        for (Iterator actionSetIterator = actionSetCollection.iterator(); actionSetIterator.hasNext();)
        {
            InstanceActSet instanceActSet = EiFactory.eINSTANCE.createInstanceActSet();
            BPMActionSet bpmActionSet = (BPMActionSet) actionSetIterator.next(); //BPMActionSet
            instanceActSet.setActionSetName(bpmActionSet.getAction_Set_Name());
            //create resource types for the instancePolicy
            createInstanceTypes(instanceActSet, bpmActionSet, request);
            // only add the actionSet if it has resource types
            if (!instanceActSet.getResourceType().isEmpty())
            {
                // An action set with no policies, or whose resources all failed to resolve, adds
                // no element.
                actionSetList.add(instanceActSet);
            }
            //checks to see if the element count limit is reached; if so exports the resource instance policies to a new
            //file and retrieves a new instance policies list
            if (request.hasElementCountLimitReached())
            {
                //moves the instance policies gathered so far to a new element and adds it to the exportList
                InstancePolicies flushedPolicies = EiFactory.eINSTANCE.createInstancePolicies();
                flushedPolicies.getActionSet().addAll(actionSetList);
                actionSetList.clear();
                exportList.add(flushedPolicies);
                //exports the instance policies to a new file
                BPMExportUtils.export(exportList, "ResourcePolicyGroup", request, false);
                //clears the export list
                exportList.clear();
                // the caller's instance policies element, now emptied, keeps collecting the
                // action sets that follow
                // resets the current element count
                request.setElementCount(0);
            }
        }
    }
    /**
     * Method to create all the ResourceTypes elements to add
     * to the ActionSetGroup object
     * 
     * @param actionSet
     *            The ActionSetGroup
     * @param bpmActionSet
     *            The actionSet
     * @param request
     *            The export request
     * @exception CommandException
     *                Exception thrown during creating of elements
     * @exception DataBackendException
     *                If there was an error accessing the data.
     */
    public static void createInstanceTypes(InstanceActSet actionSet, BPMActionSet bpmActionSet, BPMExportRequest request) throws CommandException, DataBackendException
    {
        //Reference to actionSet attribute of ActionSetGroup object
        List resourceTypes = actionSet.getResourceType(); // Collection of resourceType elements
        // Get list of resource instance policies for an action set
        List resolverPolicies = BPMExportUtils.getResourceInstancePoliciesByActionSet(bpmActionSet.getActionSetID());
        // A null list is treated as empty by leaving its size at zero.
        int policyListSize = 0;
        // Sort Resource Instance Policy List by resource type
        if (null != resolverPolicies)
        {
            // The merge below compares the current type of each list and takes the smaller, so
            // both lists must be in ascending resource-type order.
            resolverPolicies = BPMUtils.sortResourceInstanceByResourceType(resolverPolicies);
            policyListSize = resolverPolicies.size();
        }
        // Get list of resource instance user policies for an action set
        List userPolicies = BPMExportUtils.getResourceInstanceUserPoliciesByActionSet(bpmActionSet.getActionSetID());
        int resourceUserListSize = 0;
        // Sort Resource Instance User Policy List by resource type
        if (null != userPolicies)
        {
            userPolicies = BPMUtils.sortResourceInstanceUserByResourceType(userPolicies);
            resourceUserListSize = userPolicies.size();
        }
        // used to keep the attribute Resource_Type
        int policyResourceType = Integer.MAX_VALUE;
        // Integer.MAX_VALUE marks an empty or exhausted list, so the other list always wins the <=
        // comparisons. Example: with no user policies, userResourceType stays MAX_VALUE and only
        // the policy branch runs.
        int userResourceType = Integer.MAX_VALUE;
        // Set Original resourceType no value.
        int originalResourceType = -1;
        // originalResourceType is the type of the open group. Starting at -1 makes the first
        // policy read open a group, provided no resource type is -1.
        int userIndex = 0;
        int policyIndex = 0;
        // The open group, which is appended to resourceTypes only when a new group starts or after
        // the loop.
        InstanceTypes resourceType = null;
        // get the first occurance of the attribute Resource_Type
        if (policyIndex < policyListSize)
        {
            // Prime each side with its first type so the first comparison picks the list holding
            // the smaller type.
            BPMResourceInstancePolicy bpmResPol = (BPMResourceInstancePolicy) resolverPolicies.get(policyIndex);
            policyResourceType = bpmResPol.getResource_Type().intValue();
        }
        // get the first occurance of the attribute Resource_Type
        if (userIndex < resourceUserListSize)
        {
            BPMResourceInstanceUserPolicy bpmUserPol = (BPMResourceInstanceUserPolicy) userPolicies.get(userIndex);
            userResourceType = bpmUserPol.getResource_Type().intValue();
        }
        // merge the two sorted lists, grouping policies by resource type
        while ((userIndex < resourceUserListSize) || (policyIndex < policyListSize))
        {
            // Resource Instance Policies
            if (policyResourceType <= userResourceType)
            {
                // If current index not exceded list size, increment index
                if (policyIndex < policyListSize)
                {
                    // Get the Resource Instance Policy object
                    BPMResourceInstancePolicy bpmPolicy = (BPMResourceInstancePolicy) resolverPolicies.get(policyIndex);
                    // Each pass of this branch takes one policy and then the run of following
                    // policies with the same type. Afterwards policyResourceType holds that run's
                    // type, not the next element's.
                    policyIndex++;
                    // Get the attribute value Resource_Type
                    policyResourceType = bpmPolicy.getResource_Type().intValue();
                    // If the integer values are not same that means we are in different xml tag
                    if (originalResourceType != policyResourceType)
                    {
                        // If resourceType is not empty, add the ResoureType object to the actionSet
                        if ((resourceType != null) && ((!resourceType.getResource().isEmpty()) || (!resourceType.getUser().isEmpty())))
                        {
                            // A group is added only if it holds at least one policy. It can be
                            // empty when every resource lookup for its policies returned null.
                            resourceTypes.add(resourceType);
                        }
                        // Keep the original resource type, for comparison with next policy in list
                        originalResourceType = policyResourceType;
                        // User policies of the same type join this group as long as no other type
                        // opens a group in between.
                        resourceType = EiFactory.eINSTANCE.createInstanceTypes();
                        // Set the type attribute
                        resourceType.setType(originalResourceType);
                    }
                    // Add resource policy object to list of resource policies
                    createResourceInstance(resourceType, bpmPolicy, request);
                    // Iterate through the following resrcInstPol objects of the same resource type
                    for (; policyIndex < policyListSize; policyIndex++)
                    {
                        BPMResourceInstancePolicy bpmPolicy1 = (BPMResourceInstancePolicy) resolverPolicies.get(policyIndex);
                        // If the resource type differs, leave the inner loop
                        if (bpmPolicy1.getResource_Type().intValue() != policyResourceType)
                        {
                            // This leaves policyIndex on the first policy of the next type, which
                            // the next pass reads.
                            break;
                        }
                        // Add resource policy object to list of resource policies
                        createResourceInstance(resourceType, bpmPolicy1, request);
                    }
                }
                else
                {
                    // Policy list exhausted
                    policyResourceType = Integer.MAX_VALUE;
                }
            }
            // Resource Instance User Policies
            if (userResourceType <= policyResourceType)
            {
                // If current index not exceded list size, increment index
                if (userIndex < resourceUserListSize)
                {
                    // Get the Resource Instance User Policy object
                    BPMResourceInstanceUserPolicy bpmUserPolicy = (BPMResourceInstanceUserPolicy) userPolicies.get(userIndex);
                    userIndex++;
                    // Same scheme as the policy branch: one user policy, then the run of the same
                    // type.
                    userResourceType = bpmUserPolicy.getResource_Type().intValue();
                    // If the integer values are not same thats mean we are in different xml tag
                    if (originalResourceType != userResourceType)
                    {
                        // If resourceType is not empty, add the ResoureType object to the actionSet
                        if ((resourceType != null) && ((!resourceType.getResource().isEmpty()) || (!resourceType.getUser().isEmpty())))
                        {
                            resourceTypes.add(resourceType);
                        }
                        // Keep the original resource type, for comparison with next policy in list
                        originalResourceType = userResourceType;
                        resourceType = EiFactory.eINSTANCE.createInstanceTypes();
                        // Set the type attribute
                        resourceType.setType(originalResourceType);
                    }
                    // Add resource user policy object to list of resource user policies
                    createResourceUserInstance(resourceType, bpmUserPolicy, request);
                    // Iterate through the following resrcInstUserPol objects of the same resource type
                    for (; userIndex < resourceUserListSize; userIndex++)
                    {
                        BPMResourceInstanceUserPolicy bpmUserPolicy1 = (BPMResourceInstanceUserPolicy) userPolicies.get(userIndex);
                        // If the resource type differs, leave the inner loop
                        if (bpmUserPolicy1.getResource_Type().intValue() != userResourceType)
                        {
                            // This leaves userIndex on the first user policy of the next type.
                            break;
                        }
                        // Add resource user policy object to list of resource user policies
                        createResourceUserInstance(resourceType, bpmUserPolicy1, request);
                    }
                }
                else
                {
                    // User list exhausted
                    userResourceType = Integer.MAX_VALUE;
                }
            }
        }
        // Both lists are exhausted
        // If resourceType instance does not have any resource Instance policy or user policy, do not add to actionSet
        if ((resourceType != null) && ((!resourceType.getResource().isEmpty()) || (!resourceType.getUser().isEmpty())))
        {
            // The group still open when both lists run out is added only here.
            resourceTypes.add(resourceType);
        }
    }
    /**
     * Method to create all the ResourceInstance elements to add
     * to the ResourceTypes object
     * 
     * @param resourceType
     *            The resourceTypes
     * @param bpmPolicy
     *            The resource policy
     * @param request
     *            The export request
     * @exception CommandException
     *                Exception thrown during creating of elements
     * @exception DataBackendException
     *                If there was an error accessing the data.
     */
    public static void createResourceInstance(InstanceTypes resourceType, BPMResourceInstancePolicy bpmPolicy, BPMExportRequest request) throws CommandException, DataBackendException
    {
        // Each instance policy becomes a ResrcInstPol, kept only if its resource resolves to a
        // ResourceID.
        ResrcInstPol resolverPolicy = EiFactory.eINSTANCE.createResrcInstPol();
        resolverPolicy.setStartLevel(bpmPolicy.getStart_Level());
        resolverPolicy.setEndLevel(bpmPolicy.getEnd_Level());
        BPMResourceType bpmResourceType = bpmPolicy.getResource_Type();
        //Create Resource ID object
        ResourceID exportResourceID = BPMExportUtils.getResourceID(bpmPolicy.getResource_OID(), bpmResourceType, request);
        if (exportResourceID != null)
        {
            resolverPolicy.setResourceID(exportResourceID);
            // Add Resource policy object to list of Resource Policies object
            resourceType.getResource().add(resolverPolicy);
            // Counters move only for policies actually added: one target and one element each.
            request.incrementTargetCount();
            request.incrementElementCount();
        }
        else
        {
            // An unresolved resource is skipped with a log entry and does not stop the export. The
            // guard avoids building the message when that level is off.
            if (LOGGER.isLogging(100))
            {
                LOGGER.text(100, "createResourceInstance", "Resource instance object not found for oid=" + BPMDBUtil.oidToLong(bpmPolicy.getResource_OID()));
            }
        }
    }
    /**
     * Method to create all the createResourceUserInstance elements to
     * add to the ResourceTypes object
     * 
     * @param resourceTypes
     *            The resource type
     * @param bpmUserPolicy
     *            The user policy
     * @param request
     *            The export request
     * @exception CommandException
     *                Exception thrown during creating of elements
     * @exception DataBackendException
     *                If there was an error accessing the data.
     */
    public static void createResourceUserInstance(InstanceTypes resourceTypes, BPMResourceInstanceUserPolicy bpmUserPolicy, BPMExportRequest request) throws CommandException, DataBackendException
    {
        ResrcInstUserPol resourceUserPol = EiFactory.eINSTANCE.createResrcInstUserPol();
        resourceUserPol.setOperation(bpmUserPolicy.getOperation());
        BPMResourceType bpmResourceType = bpmUserPolicy.getResource_Type();
        //Create Resource ID object
        ResourceID exportResourceID = BPMExportUtils.getResourceID(bpmUserPolicy.getResource_OID(), bpmResourceType, request);
        // The user lookup happens only after the resource resolves; an unresolved resource drops
        // the whole user policy.
        if (exportResourceID != null)
        {
            resourceUserPol.setResourceID(exportResourceID);
            // Set userID attribute value
            String userID = BPMExportUtils.getExtUserFromPrincipal(bpmUserPolicy.getUser_ID());
            // A principal that does not resolve leaves userID unset. The policy is still added.
            if (null != userID)
            {
                resourceUserPol.setUserID(userID);
            }
            // Add Resource user policy object to list of Resource user Policies object
            resourceTypes.getUser().add(resourceUserPol);
            // Each added user policy counts as one element and one value.
            request.incrementElementCount();
            request.incrementValueCount();
        }
        else
        {
            if (LOGGER.isLogging(100))
            {
                LOGGER.text(100, "createResourceUserInstance", "Resource instance object not found for oid=" + BPMDBUtil.oidToLong(bpmUserPolicy.getResource_OID()));
            }
        }
    }
    // Creates the class reference for the spec required lookup syntax, wrapping up with a NoClassDefFoundError should the
    // className not be available.
    static Class classForName(String className)
    {
        // This runs while the static LOGGER field initializes, so a missing class makes this class
        // fail to load. The logger is looked up by BPMExportUtils, so messages appear under that
        // class.
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // The checked exception is rethrown as an Error so it can leave the static
            // initializer. initCause keeps the ClassNotFoundException for diagnosis.
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }
}
