package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.importexport.Utils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMScorecardHome;
import com.ibm.lwp.bpm.objects.BPMObjectiveHome;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.SecurityException;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.User;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.DataBackendException;

import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Static helpers shared by all parts: the long form of object IDs, the current time, objective and
 * owner lookups, context roots, the stored-password decoding, and list sorts. Every sort orders the
 * given list in place (stable) and returns the same list; a null list stays null.
 */
public class BPMUtils
{
    /** Keys of the context roots in the portal configuration; see getContextRoot. */
    public static final String WBSE_IMAGES_CONTEXT_ROOT = "wbse.images.contextroot";
    public static final String WBSE_SERVLETS_CONTEXT_ROOT = "wbse.servlets.contextroot";
    public static final String ANNOTATION_WEB_SERVICE_CONTEXT_ROOT = "annotation.webservice.contextroot";

    private BPMUtils()
    {
    }

    /**
     * The ID's stored long value as a decimal string, e.g. "42"; a null ID gives "0".
     */
    public static String getBPMObjectIdLong(BPMObjectID oid)
    {
        return String.valueOf(BPMDBUtil.oidToLong(oid));
    }

    public static long currentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    /**
     * The objective with the given ID as the user sees it, or null when there is none.
     */
    public static BPMObjective findObjectiveByID(User user, BPMObjectID objectiveID) throws WBPMCommandException
    {
        if (user == null) { // callers without a user (alerts) read the objective from the store
            try {
                return (BPMObjective) ((BPMObjectiveHome) ResourceHomeFactory.getResourceHome(BPMObjectiveHome.class, null))
                        .find(objectiveID);
            } catch (DataBackendException e) {
                throw HandleCommandExceptions.handleException(BasicCommandMessages.DATABACKEND_ERROR_0, null, e);
            }
        }
        return Utils.getObjective(objectiveID, user);
    }

    /**
     * Display name of the user behind a principal ID.
     */
    public static String getOwnerNameFromPrincipal(BPMObjectID principalID) throws WBPMCommandException
    {
        try
        {
            return getOwnerNameFromPrincipal(AccessControlUtil.getPrincipal(principalID));
        }
        catch (SecurityException se)
        {
            throw HandleCommandExceptions.handleException(BasicCommandMessages.NO_PRINCIPAL_OBJECT_FOUND_1,
                    new Object[] { getBPMObjectIdLong(principalID) });
        }
    }

    /**
     * Display name of the user (full name) or group (common name) behind a principal. A member
     * that the user registry does not hold raises a WBPMCommandException.
     */
    public static String getOwnerNameFromPrincipal(BPMPrincipal principal) throws WBPMCommandException
    {
        User user = WpsIDUtil.getUser(principal.getExtUser());
        if (user == null)
        {
            // a group's principal holds its DN; the registry finds groups by the common name
            String dn = principal.getExtUser();
            Group group = WpsIDUtil.getGroup(dn.substring(dn.indexOf('=') + 1, (dn + ",").indexOf(',')));
            if (group != null)
                return group.getName();
            throw HandleCommandExceptions.handleException(BasicCommandMessages.USER_OR_GROUP_NOT_FOUND_1,
                    new Object[] { principal.getExtUser() });
        }
        return user.getFullName();
    }

    /**
     * Display name of the owner of the scorecard with the given ID, or null when there is no such
     * scorecard.
     */
    public static String getObjectiveOwnerName(BPMObjectID scorecardOID) throws WBPMCommandException, DataBackendException
    {
        // Read from the store as the objective's access-control parent is: the query command needs a user.
        BPMScorecard scorecard = (BPMScorecard) ((BPMScorecardHome) ResourceHomeFactory
                .getResourceHome(BPMScorecardHome.class, null)).find(scorecardOID);
        return scorecard == null ? null : getOwnerNameFromPrincipal(scorecard.getOwner_OID());
    }

    /**
     * The context root configured under the given key (one of the *_CONTEXT_ROOT constants), without
     * a leading slash.
     */
    public static String getContextRoot(String key)
    {
        return Config.getParameters().getString(key);
    }

    /**
     * Decodes a password stored by the installer's EncryptString (Base64 of the text's bytes).
     */
    public static String decryptString(String encrypted)
    {
        return new String(Base64.getMimeDecoder().decode(encrypted));
    }

    //
    // sorts
    //

    private static int sign(long diff)
    {
        return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
    }

    private static int compareNames(String n1, String n2)
    {
        if (n1 == null || n2 == null)
            return n1 == null ? (n2 == null ? 0 : -1) : 1;
        return n1.compareTo(n2);
    }

    private static List sort(List list, Comparator comparator, boolean ascending)
    {
        if (list != null)
            Collections.sort(list, ascending ? comparator : Collections.reverseOrder(comparator));
        return list;
    }

    public static List sortObjectiveStatusByZone(List statusList)
    {
        return sort(statusList, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return sign(((BPMObjectiveStatus) o1).getStatus_Zone() - ((BPMObjectiveStatus) o2).getStatus_Zone());
            }
        }, true);
    }

    public static List sortTemplateStatusByZone(List statusList)
    {
        return sort(statusList, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return sign(((BPMMeasurementTemplateStatus) o1).getMT_ZONE() - ((BPMMeasurementTemplateStatus) o2).getMT_ZONE());
            }
        }, true);
    }

    public static List sortBPMMeasurementByOrdinal(List measurements)
    {
        return sort(measurements, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return sign(((BPMMeasurement) o1).getOrdinal() - ((BPMMeasurement) o2).getOrdinal());
            }
        }, true);
    }

    /** Stable, so measurements of one time keep the order they had, e.g. by ordinal. */
    public static List sortBPMMeasurementByTime(List measurements, boolean ascending)
    {
        return sort(measurements, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return sign(((BPMMeasurement) o1).getActionTime() - ((BPMMeasurement) o2).getActionTime());
            }
        }, ascending);
    }

    /** Targets are held as BPMMeasurement rows. */
    public static List sortBPMTargetByTime(List targets, boolean ascending)
    {
        return sortBPMMeasurementByTime(targets, ascending);
    }

    public static List sortBPMObjectiveValuesByTime(List values, boolean ascending)
    {
        return sort(values, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return sign(((BPMObjectiveValue) o1).getTime() - ((BPMObjectiveValue) o2).getTime());
            }
        }, ascending);
    }

    public static List sortBPMMeasurementTemplateValueByTimeUnit(List values, boolean ascending)
    {
        return sort(values, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return sign(((BPMMeasurementTemplateValue) o1).getTIMEUNIT() - ((BPMMeasurementTemplateValue) o2).getTIMEUNIT());
            }
        }, ascending);
    }

    public static List sortBPMPerspectiveByName(List perspectives)
    {
        return sort(perspectives, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return compareNames(((BPMPerspective) o1).getName(), ((BPMPerspective) o2).getName());
            }
        }, true);
    }

    public static List sortBPMScorecardByName(List scorecards)
    {
        return sort(scorecards, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return compareNames(((BPMScorecard) o1).getScorecardName(), ((BPMScorecard) o2).getScorecardName());
            }
        }, true);
    }

    public static List sortBPMObjectiveByName(List objectives)
    {
        return sort(objectives, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return compareNames(((BPMObjective) o1).getName(), ((BPMObjective) o2).getName());
            }
        }, true);
    }

    public static List sortBPMCategoryByName(List categories)
    {
        return sort(categories, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return compareNames(((BPMCategory) o1).getName(), ((BPMCategory) o2).getName());
            }
        }, true);
    }

    public static List sortBPMExecutionCategoryByName(List categories)
    {
        return sortBPMCategoryByName(categories);
    }

    public static List sortBPMWebResourceByName(List webResources)
    {
        return sort(webResources, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return compareNames(((BPMWebResource) o1).getResource_Name(), ((BPMWebResource) o2).getResource_Name());
            }
        }, true);
    }

    public static List sortResourceInstanceByResourceType(List policies)
    {
        return sort(policies, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return sign(((BPMResourceInstancePolicy) o1).getResource_Type().intValue()
                        - ((BPMResourceInstancePolicy) o2).getResource_Type().intValue());
            }
        }, true);
    }

    public static List sortResourceInstanceUserByResourceType(List policies)
    {
        return sort(policies, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                return sign(((BPMResourceInstanceUserPolicy) o1).getResource_Type().intValue()
                        - ((BPMResourceInstanceUserPolicy) o2).getResource_Type().intValue());
            }
        }, true);
    }
}
