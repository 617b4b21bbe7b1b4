package com.ibm.lwp.bpm.portlet.navigator.objects.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.SecurityException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * The navigator's member lookups. Unlike the lookups it inherits, which use the primary hierarchy,
 * findByID and findByUserOID read the member through the member service of the given hierarchy
 * view, so that its display value is the one of that view.
 */
public class MembershipUtil extends com.ibm.lwp.bpm.ui.util.MembershipUtil
{
    private static Logger logger = LogManager.getLogManager().getLogger(MembershipUtil.class);

    /**
     * Returns the member with the given ID as seen in the view of the hierarchy and display
     * attributes, or null when it cannot be read.
     */
    public static BPMMember findByID(String memberID, List returnAttributes, String hierarchy, String display)
    {
        BPMMember member = null;
        try
        {
            member = BPMMemberUtils.getBPMMemberService(hierarchy, display).getMember(memberID, returnAttributes);
        }
        catch (DataBackendException e)
        {
            if (logger.isLogging(111))
                logger.text(111, "findByID", "member " + memberID + " not read", e);
        }
        return member;
    }

    /**
     * As findByID, for the portal user with the given ObjectID; null when there is no such user.
     */
    public static BPMMember findByUserOID(ObjectID userOID, List returnAttributes, String hierarchy, String display)
    {
        User user = WpsIDUtil.getUser(userOID);
        if (user == null)
        {
            if (logger.isLogging(111))
                logger.text(111, "findByUserOID", "no user for ObjectID=" + userOID);
            return null;
        }
        return findByID(user.getID(), returnAttributes, hierarchy, display);
    }

    /**
     * Returns the portal user of the principal with the given BPM ObjectID, found by the
     * principal's external user name.
     */
    public static User findUserByUserID(BPMObjectID userID) throws WBPMCommandException, SecurityException
    {
        return WpsIDUtil.getUser(AccessControlUtil.getPrincipal(userID).getExtUser());
    }

    /**
     * Returns the value of the leading uid component of a distinguished name, such as "jdoe" for
     * "uid=jdoe,o=example", with escaped characters unescaped; "" when the string does not start
     * with uid=.
     */
    public static String parseUIDString(String uidString)
    {
        String prefix = NavigatorConstants.NAVIGATOR_UID_PREFIX;
        if (!uidString.regionMatches(true, 0, prefix, 0, prefix.length()))
            return NavigatorConstants.EMPTY_STRING;

        StringBuffer uid = new StringBuffer();
        for (int i = prefix.length(); i < uidString.length(); i++)
        {
            String c = uidString.substring(i, i + 1);
            if (c.equals(NavigatorConstants.NAVIGATOR_UID_COMMA) || c.equals(NavigatorConstants.NAVIGATOR_UID_PLUS))
                break;
            if (c.equals(NavigatorConstants.NAVIGATOR_UID_ESCAPE) && i + 1 < uidString.length())
            {
                i++;
                c = uidString.substring(i, i + 1);
            }
            uid.append(c);
        }
        return uid.toString().trim();
    }
}
