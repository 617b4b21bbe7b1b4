/*
 * Merges an exported resource policy group into the persistent store, creating policies that are
 * absent and updating those that already exist. doImport reads the table, validates its first
 * entry as a header and sends each later entry, by its type, to the resource policy, resource user
 * policy or instance policy importer, each inside its own transaction. Instance entries fan out
 * per action set and then per resource type, where resource instance policies and user instance
 * policies are both handled. Every importer first looks up an existing match and only writes when
 * an entry is new or carries at least one value that is set; -32768 marks a level as not set and
 * -1 an operation. Home classes are loaded on first use and kept in static fields shared by all
 * calls.
 */
package com.ibm.lwp.bpm.exportimport.sysImport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.BPMResource;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.AddBPMSecurityResourceInstancePolicyCommand;
import com.ibm.lwp.bpm.cmd.AddBPMSecurityResourceInstanceUserPolicyCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.UpdateBPMSecurityResourceInstancePolicyCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMSecurityResourceInstanceUserPolicyCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.emf.ei.InstanceActSet;
import com.ibm.lwp.bpm.emf.ei.InstancePolicies;
import com.ibm.lwp.bpm.emf.ei.InstanceTypes;
import com.ibm.lwp.bpm.emf.ei.ResourcePolicies;
import com.ibm.lwp.bpm.emf.ei.ResourceUserPolicies;
import com.ibm.lwp.bpm.emf.ei.ResrcInstPol;
import com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol;
import com.ibm.lwp.bpm.emf.ei.ResrcPol;
import com.ibm.lwp.bpm.emf.ei.ResrcUserPol;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportUtils;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicyHome;
import com.ibm.lwp.bpm.objects.BPMResourcePolicy;
import com.ibm.lwp.bpm.objects.BPMResourcePolicyHome;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMResourceUserPolicyHome;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * BPM Import Class for Resource and User & Instance Policies
 * Create new and/or update existing Resource & User and/or Instance Policy
 * 
 * Encapsulate import of ResourcePolicyGroup structure
 */
public class BPMImportResourcePolicyGroup
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, " //$NON-NLS-1$
            + "5724-S28, \u00A9 Copyright Acme Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted " //$NON-NLS-1$
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Inc."; //$NON-NLS-1$

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMExportUtils.class);
    
    /**
     * Each cached home class stays null until the first call that needs it loads it through
     * loadClass; after that the stored Class is reused by later imports.
     */
    static Class resourcePolicyHomeClass;
    static Class resourceUserPolicyHomeClass;
    static Class resourceInstancePolicyHomeClass;
    static Class resourceInstanceUserPolicyHomeClass;
   
    /**
     * Imports entries from a given file, merging with persistent store
     * 
     * @param inRequest Request
     */
    public static void doImport(BPMExportRequest inRequest) throws CommandException, DataBackendException
    {

        // The first content object is a header checked by validateFile, so a table needs more than
        // one entry before there is anything to import; a null table or a header-only table
        // returns without any work.
        Resource inTable = BPMImportUtils.importTable("ResourcePolicyGroup", inRequest);
        List tempList = null;
        if (inTable != null && (tempList = inTable.getContents()) != null && tempList.size() > 1)
        {
            Iterator iter = tempList.iterator();
            BPMTransaction tx = null;
            // Consumes the header before the loop so that only policy entries reach the dispatch
            // below.
            BPMImportUtils.validateFile(iter.next(), "ResourcePolicyGroup", inRequest);
            while (iter.hasNext())
            {
                try
                {
                    // A fresh transaction is begun for each entry, so entries committed earlier
                    // stay stored when a later one fails; the first failure ends the whole import
                    // because the exception is rethrown.
                    tx = BPMDataStore.getTransaction();
                    tx.begin();
                    Object tempPolicy = iter.next();
                    if (tempPolicy instanceof ResourcePolicies)
                    {
                        putResourcePolicy((ResourcePolicies) tempPolicy, inRequest);
                    } else if (tempPolicy instanceof ResourceUserPolicies)
                    {
                        putResourceUserPolicy((ResourceUserPolicies) tempPolicy, inRequest);
                    } else if (tempPolicy instanceof InstancePolicies)
                    {
                        putInstancePoliciesByActionSet((InstancePolicies) tempPolicy, inRequest);
                    }
                    // Also reached for entries of any other type, which are ignored, so their
                    // transaction commits with nothing written.
                    tx.commit();
                }

                catch (CommandException e)
				{
                	// Rolls back only the current entry's writes before rethrowing, which stops
                	// the loop.
                	tx.rollback();
					throw e;

				}
                catch (DataBackendException dbe)
				{
                	tx.rollback();
					throw dbe;
				}
            }
        }
    }
    
    /**
     * Imports Resource Policies and updates persistent store
     * 
     * @param policies Secured Resources
     * @param inRequest Request
     */
    private static void putResourcePolicy(ResourcePolicies policies, BPMExportRequest inRequest) throws CommandException, DataBackendException
    {
        final String methodName = "putResourcePolicy";
        List plist = policies.getPolicy();
        // The home is fetched once per call; the conditional loads and caches the home class on
        // first use.
        BPMResourcePolicyHome home = (BPMResourcePolicyHome) ResourceHomeFactory.getResourceHome(resourcePolicyHomeClass == null ? resourcePolicyHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMResourcePolicyHome") : resourcePolicyHomeClass, null);

        for (Iterator piter = plist.iterator(); piter.hasNext();)
        {
            ResrcPol rp = (ResrcPol) piter.next();
            // The action set name keys both the lookup of existing policies and, for a new policy,
            // the action set whose ID gets stored.
            final String actionName = rp.getActionSetName();
            BPMResourcePolicy inPol;

            try
            {
                List existingResourcePolicies = null;
                // Existing policies are found by action set name and then narrowed to the entry's
                // resource type, so the pair of action set and resource type identifies a resource
                // policy.
                existingResourcePolicies = BPMImportUtils.getResourcePoliciesByActionSetName(actionName);
                if ((inPol = containsResourcePolicyByType(existingResourcePolicies, rp.getResourceType())) == null)
                {
                    // no existing policy for this action,resource
                    BPMActionSet as = BPMExportUtils.getActionSetByName(actionName);
                    // An action set name the store does not know skips the entry silently, with no
                    // count and no error.
                    if (as != null)
                    {
                        inPol = home.create();
                        inPol.setAction_Set_OID(as.getActionSetID());
                        // On creation the levels are copied as given, without the -32768 check
                        // applied to updates below.
                        inPol.setStart_Level(rp.getStartLevel());
                        inPol.setEnd_Level(rp.getEndLevel());
                        inPol.setResource_Type(BPMResourceType.fromInt(rp.getResourceType()));
                        inPol.store();
                        inRequest.incrementResourceCount();
                    }
                } else
                {
                    // Each present level is written even when it equals the stored one; for
                    // example start -32768 and end 5 keeps the start level, sets end to 5, stores
                    // and adds one to the resource count, while both at -32768 stores nothing.
                    boolean updated = false;
                    // existing policy for the combination:
                    // only update the levels that are present (-32768 means not set)
                    if (rp.getStartLevel() != -32768)
                    {
                        inPol.setStart_Level(rp.getStartLevel());
                        updated = true;
                    }
                    if (rp.getEndLevel() != -32768)
                    {
                        inPol.setEnd_Level(rp.getEndLevel());
                        updated = true;
                    }
                    if (updated)
                    {
                        inPol.store();
                        inRequest.incrementResourceCount();
                    }
                }
            } catch (DataBackendException dbe)
            {
                // Store failures are logged with the action set name and rethrown unchanged so
                // that doImport rolls back the entry.
                if (LOGGER.isLogging(100))
                {
                    LOGGER.text(100, methodName, "Exeception calling: store() action name =" + actionName, dbe);
                }
                throw dbe;
            } catch (ConcurrentModificationException cme)
            {
                if (LOGGER.isLogging(100))
                {
                    LOGGER.text(100, methodName, "Exeception calling: store() action name =" + actionName, cme);
                }
                // A concurrent change is wrapped as a CommandException carrying the database
                // update message, which doImport also rolls back on.
                throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
            }
        }
    }

    /**
     * Imports user policies to persistent store
     * 
     * @param upolicies User policies
     * @param inRequest Request
     */
    private static void putResourceUserPolicy(ResourceUserPolicies upolicies, BPMExportRequest inRequest) throws CommandException, DataBackendException
    {
        final String methodName = "putResourceUserPolicy";
        BPMResourceUserPolicy inPol = null;
        List ulist = upolicies.getUserPolicy();

        BPMResourceUserPolicyHome home = (BPMResourceUserPolicyHome) ResourceHomeFactory.getResourceHome(resourceUserPolicyHomeClass == null ? resourceUserPolicyHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMResourceUserPolicyHome") : resourceUserPolicyHomeClass, null);

        for (Iterator uiter = ulist.iterator(); uiter.hasNext();)
        {
            ResrcUserPol ru = (ResrcUserPol) uiter.next();
            final String actionName = ru.getActionSetName();
            final String userID = ru.getUserID();
            BPMResourceUserPolicy rup = null;
            // Both lookups run before the check, and an entry whose action set or user principal
            // cannot be resolved is skipped with no count.
            BPMActionSet as = BPMExportUtils.getActionSetByName(actionName);
            BPMPrincipal prin = BPMImportUtils.getPrincipalForUser(userID);

            if (as != null && prin != null)
            {
                BPMResourceType resourceType = BPMResourceType.fromInt(ru.getResourceType());
                BPMObjectID userOID = prin.getObjectID();
                // The existing policy is matched on action set ID, user object ID and resource
                // type together.
                rup = BPMImportUtils.getResourceUserPoliciesByTypeUserAndActionSet(as.getActionSetID(), userOID, resourceType);
                try
                {
                    if (rup == null)
                    {
                        // the policy does not exist; resolving the owner name
                        // fails if the user does not exist
                        if (as != null && prin != null)
                        {
                            // The count goes up before the owner check, so an entry later skipped
                            // for an unknown user is still counted.
                            inRequest.incrementZoneCount();
                            try
                            {
                                // The returned name is discarded; the call serves as an existence
                                // test whose WBPMCommandException jumps to the catch below before
                                // anything is created.
                                BPMUtils.getOwnerNameFromPrincipal(prin);
                                inPol = home.create();
                                inPol.setAction_Set_OID(as.getActionSetID());
                                inPol.setOperation(ru.getOperation());
                                inPol.setResource_Type(resourceType);
                                inPol.setUser_ID(userOID);
                                inPol.store();
                            }
                            catch (WBPMCommandException e)
                            {
                                // Only this entry is skipped; the exception is not rethrown, so
                                // the loop carries on with the next user policy.
                                LOGGER.text(102, methodName, "RUP for " + userID + " skipped because user does not exist");
                            }
                        }
                    } else
                    {
                        // An operation of -1 means not set, and an equal operation needs no write;
                        // for example stored 3 with imported 5 stores 5 and counts once, while
                        // imported 3 or -1 changes nothing.
                        if (ru.getOperation() != -1 && ru.getOperation() != rup.getOperation())
                        {
                            rup.setOperation(ru.getOperation());
                            rup.store();
                            inRequest.incrementZoneCount();
                        }
                    }
                } catch (DataBackendException dbe)
                {
                    if (LOGGER.isLogging(100))
                    {
                        LOGGER.text(100, methodName, "Exception calling: store() action name =" + actionName, dbe);
                    }
                    throw dbe;
                } catch (ConcurrentModificationException cme)
                {
                    if (LOGGER.isLogging(100))
                    {
                        LOGGER.text(100, methodName, "Exception calling: store() action name =" + actionName, cme);
                    }
                    throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, cme);
                }
            }			
        }
    }

    /**
     * Imports Instance policies by action set to persistent store
     * 
     * @param ipolicies Resource instance policies
     * @param inRequest Request
     */
    private static void putInstancePoliciesByActionSet(InstancePolicies ipolicies, BPMExportRequest inRequest) throws CommandException, DataBackendException
    {
        final String methodName = "putInstancePolicies";

        // Each action set entry names an action set and lists resource type entries; names that do
        // not resolve are skipped, and the resolved ID is passed down so every policy written
        // below is tied to that action set.
        List alist = ipolicies.getActionSet();
        for (Iterator iter = alist.iterator(); iter.hasNext();)
        {
            InstanceActSet actionEntry = (InstanceActSet) iter.next();
            BPMActionSet as = BPMExportUtils.getActionSetByName(actionEntry.getActionSetName());
            if (as != null)
            {
            	putInstancePoliciesByType(actionEntry.getResourceType(), as.getActionSetID(), inRequest);
            }
        }
    }

    /**
     * Imports Instance policies by resource type to persistent store
     * 
     * @param rlist list of resource types
     * @param actionSet Action set id
     * @param inRequest Request
     */
    private static void putInstancePoliciesByType(List rlist, BPMObjectID actionSet, BPMExportRequest inRequest) throws CommandException, DataBackendException
    {
        final String methodName = "putInstancePoliciesByType";
        for (Iterator iter = rlist.iterator(); iter.hasNext();)
        {
            InstanceTypes typeEntry = (InstanceTypes) iter.next();
            // The integer type from the file is converted once and shared by both the resource and
            // the user instance policies of this type entry.
            BPMResourceType type = BPMResourceType.fromInt(typeEntry.getType());
            List resourcePolicies = typeEntry.getResource();
            if (!resourcePolicies.isEmpty())
            {
                // Fetched only when the type entry has resource instance policies, loading and
                // caching the home class on first use.
                BPMResourceInstancePolicyHome home = (BPMResourceInstancePolicyHome) ResourceHomeFactory.getResourceHome(resourceInstancePolicyHomeClass == null ? resourceInstancePolicyHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome") : resourceInstancePolicyHomeClass, null);

                for (Iterator riter = resourcePolicies.iterator(); riter.hasNext();)
                {
                    ResrcInstPol rlev = (ResrcInstPol) riter.next();
                    // The resource is resolved through the request, and an entry whose resource
                    // cannot be found is skipped without a count.
                    BPMResource res = BPMImportUtils.getBPMResource(rlev.getResourceID(), inRequest);
                    BPMResourceInstancePolicy inPol = null;

                    if (res != null)
                    {
                        List ipolicies = null;
                        ipolicies = BPMImportUtils.getResourceInstancePoliciesByTypeAndResource(type, res.getObjectID());
                        // Among the policies for this type and resource, the first one with the
                        // same action set is treated as the existing policy.
                        inPol = containsResourceInstancePolicyByActionSet(ipolicies, actionSet);

						try
						{
							if (inPol == null)
							{
								// no existing policy for this resource and action set
								AddBPMSecurityResourceInstancePolicyCommand cmd = new AddBPMSecurityResourceInstancePolicyCommand();
								// The command runs with ACL checks bypassed and on behalf of the
								// request's user; it executes and counts only when
								// isReadyToCallExecute returns true.
								cmd.set_Bypass_ACL(true);
								cmd.setAction_Set_OID(actionSet);
								cmd.setResource_Type_OID(type);
								cmd.setStart_Level(rlev.getStartLevel());
								cmd.setEnd_Level(rlev.getEndLevel());
								cmd.setResource_OID(res.getObjectID());
								cmd.setUser(inRequest.getUser());
								if (cmd.isReadyToCallExecute())
								{
									cmd.execute();
									inRequest.incrementTargetCount();
								}
							} 
							else
							{
								int newStart = inPol.getStart_Level();
								int newEnd = inPol.getEnd_Level();
								// existing instance policy for the combination:
								// only update levels if values are present (-32768 means not set) and differ
								if ((rlev.getStartLevel() != -32768 && rlev.getStartLevel() != newStart) || (rlev.getEndLevel() != -32768 && rlev.getEndLevel() != newEnd))
								{
									UpdateBPMSecurityResourceInstancePolicyCommand cmd = new UpdateBPMSecurityResourceInstancePolicyCommand();
									cmd.set_Bypass_ACL(true);
									cmd.setObjectID(inPol.getObjectID());
									cmd.setStart_Level(rlev.getStartLevel() != -32768 ? rlev.getStartLevel() : newStart);
									cmd.setEnd_Level(rlev.getEndLevel() != -32768 ? rlev.getEndLevel() : newEnd);
									cmd.setUser(inRequest.getUser());
									if (cmd.isReadyToCallExecute())
									{
										cmd.execute();
										inRequest.incrementTargetCount();
									}
								}
							}
						}
                        catch (WBPMCommandException e)
        				{
        					// Command failures are logged and rethrown, which ends this type entry
        					// and the rest of the import.
        					if(LOGGER.isLogging(100))
        					{
        						LOGGER.text(100, methodName, "Exception calling: AddBPMSecurityResourceInstancePolicyCommand or UpdateBPMSecurityResourceInstancePolicyCommand action name =", e);
        					}
        					throw e;
        				}
                    }
                }
            }
            // User instance policies are handled after the resource instance policies of the same
            // type, even when the resource list was empty.
            List userPolicies = typeEntry.getUser();
            if (!userPolicies.isEmpty())
            {
                BPMResourceInstanceUserPolicyHome home = (BPMResourceInstanceUserPolicyHome) ResourceHomeFactory.getResourceHome(resourceInstanceUserPolicyHomeClass == null ? resourceInstanceUserPolicyHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicyHome") : resourceInstanceUserPolicyHomeClass, null);

                for (Iterator uiter = userPolicies.iterator(); uiter.hasNext();)
                {
                    ResrcInstUserPol riup = (ResrcInstUserPol) uiter.next();
                    BPMResource res = BPMImportUtils.getBPMResource(riup.getResourceID(), inRequest);
                    BPMObjectID resOID = null;
                    if (res != null)
                    {
                        resOID = res.getObjectID();
                    }
                    // Both the resource and the user principal must resolve; otherwise the entry
                    // is skipped without a count.
                    BPMPrincipal prin = BPMImportUtils.getPrincipalForUser(riup.getUserID());
                    BPMResourceInstanceUserPolicy rup = null;
                    if (res != null && prin != null)
                    {
                        // A match needs the same resource type, resource, user and action set.
                        rup = BPMImportUtils.getResourceInstanceUserPoliciesByTypeOIDUserAndActionSet(type, resOID, prin.getObjectID(), actionSet);
						try
						{
							if (rup == null)
							{
								AddBPMSecurityResourceInstanceUserPolicyCommand cmd = new AddBPMSecurityResourceInstanceUserPolicyCommand();
								cmd.set_Bypass_ACL(true);
								cmd.setAction_Set_OID(actionSet);
								cmd.setOperation(riup.getOperation());
								cmd.setResource_OID(resOID);
								cmd.setResource_Type(type);
								cmd.setUser_OID(prin.getObjectID());
								cmd.setUser(inRequest.getUser());
								if (cmd.isReadyToCallExecute())
								{
									cmd.execute();
									inRequest.incrementValueCount();
								}
							} 
							else
							{
								int ruOperation = riup.getOperation();
								// -1 marks the operation as not set; the update command is sent
								// only for a set operation that differs from the stored one, and
								// it changes the operation alone.
								if (ruOperation != -1 && rup.getOperation() != ruOperation)
								{
									UpdateBPMSecurityResourceInstanceUserPolicyCommand cmd = new UpdateBPMSecurityResourceInstanceUserPolicyCommand();
									cmd.set_Bypass_ACL(true);
									cmd.setOperation(ruOperation);
									cmd.setObjectID(rup.getObjectID());
									cmd.setUser(inRequest.getUser());
									if (cmd.isReadyToCallExecute())
									{
										cmd.execute();
										inRequest.incrementValueCount();
									}
								}
							}
						} 
        				catch (WBPMCommandException e)
        				{
        					if(LOGGER.isLogging(100))
        					{
        						LOGGER.text(100, methodName, "Exception calling: AddBPMSecurityResourceInstanceUserPolicyCommand or UpdateBPMSecurityResourceInstanceUserPolicyCommand action name =", e);
        					}
        					throw e;
        				}
                    }
                }
            }
        }
    }

    /**
     * Utility Method to check for Instance policy existence
     * 
     * @param rlist List of resource instance policies
     * @param actionSet Action Set ID
     * @return null is none found, policy otherwise
     */
    private static BPMResourceInstancePolicy containsResourceInstancePolicyByActionSet(List rlist, BPMObjectID actionSet)
    {

        // A null or empty list yields null, as does a list with no policy for the action set; when
        // several match, the first in list order wins.
        if (rlist != null && !rlist.isEmpty())
        {
            for (Iterator iter = rlist.iterator(); iter.hasNext();)
            {

                BPMResourceInstancePolicy rpol = (BPMResourceInstancePolicy) iter.next();
                // Action set IDs are compared with equals, so the stored OID must not be null for
                // this call.
                if (rpol.getAction_Set_OID().equals(actionSet))
                {
                    return rpol;
                }
            }
        }
        return null;
    }

    /**
     * Utility Method to check for Resource policy existence
     * 
     * @param rlist List of resource policies
     * @param type Default resourcetype for which we are looking on the action
     * @return null is none found, policy otherwise
     */
    private static BPMResourcePolicy containsResourcePolicyByType(List rlist, int type)
    {

        if (rlist != null && !rlist.isEmpty())
        {
            for (Iterator iter = rlist.iterator(); iter.hasNext();)
            {

                BPMResourcePolicy rpol = (BPMResourcePolicy) iter.next();
                // Compares the stored resource type's integer value with the raw integer from the
                // file, so no BPMResourceType conversion is needed for the match.
                if (rpol.getResource_Type().intValue() == type)
                {
                    return rpol;
                }
            }
        }
        return null;
    }

	/**
	 * Backs the lazy home class caching above; a missing class becomes a NoClassDefFoundError that
	 * keeps the ClassNotFoundException as its cause, so callers need not declare the checked
	 * exception.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}

}
