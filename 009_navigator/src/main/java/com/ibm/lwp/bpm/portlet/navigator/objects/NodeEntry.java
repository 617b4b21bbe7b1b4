package com.ibm.lwp.bpm.portlet.navigator.objects;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.member.BPMView;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.objectdescriptors.NodeEntryDescriptor;
import com.ibm.lwp.bpm.portlet.navigator.objectloaders.NodeEntryLoader;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * A member of a directory hierarchy shown by the navigator, keyed by the member's portal user
 * ObjectID. NodeEntryLoader fills it from a BPMMember; loadChildren and loadParents build the
 * entries below and above it in a hierarchy view, each loaded through the same loader.
 */
public class NodeEntry extends BPMObjectImpl
{
    private static Logger logger = LogManager.getLogManager().getLogger(NodeEntry.class);

    // declared after the logger, which loadDescriptor uses
    private static BPMObjectDescriptor _descriptor = loadDescriptor(NodeEntryDescriptor.class);

    private String memberID = null;
    private BPMMember bpmMember = null;
    private BPMView bpmView = null;
    private String portalUserName = null;
    private ObjectID portalUserOID = null;
    private BPMObjectID userOID = null;
    private String firstName = null;
    private String lastName = null;
    private String fullName = null;
    private String emailAddress = null;
    private String ownedOrgName = null;
    private String memberDN = null;

    public NodeEntry(BPMObjectKey key)
    {
        setKey(key);
    }

    /**
     * Returns a new, not yet loaded entry for the key.
     */
    public static NodeEntry getNodeEntry(BPMObjectKey key)
    {
        return new NodeEntry(key);
    }

    /**
     * Loads the members directly below this one in the view as the children, unless children are
     * loaded already and reload is false. On a failure the children stay empty, the error text is
     * put into the request under NAVIGATOR_LOAD_ERRORS_KEY and false is returned.
     */
    public boolean loadChildren(boolean reload, PortletRequest request, BPMView view)
    {
        if (logger.isLogging(111))
            logger.entry(111, "loadChildren", getMemberID());

        if (getChildren() != null && !reload)
            return true;
        setChildren(new ArrayList());
        try
        {
            loadChildren(request, BPMMemberUtils.getBPMMemberService(view).getChildren(getMemberID()), view);
        }
        catch (Exception e)
        {
            return loadFailed(request, "loadChildren", e);
        }

        if (logger.isLogging(111))
            logger.exit(111, "loadChildren", getChildren().size());
        return true;
    }

    /**
     * Makes the given members the children of this entry, in their order, each loaded through the
     * entry's loader. Members that are not portal users are left out.
     */
    void loadChildren(PortletRequest request, List members, BPMView view) throws BPMException
    {
        ArrayList children = new ArrayList();
        for (int i = 0; i < members.size(); i++)
        {
            NodeEntry child = load(request, (BPMMember) members.get(i), view);
            if (child != null)
            {
                child.setParent(this);
                children.add(child);
            }
        }
        setChildren(children);
    }

    /**
     * Loads up to levels members above this one in the view, links each as the parent of the one
     * below it and inserts it at the front of chain, so that chain runs from the topmost member
     * down. With reload false, parents loaded before are put into the chain as they are. Errors
     * are reported as by loadChildren.
     */
    public boolean loadParents(boolean reload, PortletRequest request, int levels, ArrayList chain, BPMView view)
    {
        if (logger.isLogging(111))
            logger.entry(111, "loadParents", getMemberID());

        if (!reload && getParent() != null)
        {
            for (NodeEntry parent = (NodeEntry) getParent(); parent != null && levels-- > 0; parent = (NodeEntry) parent.getParent())
                chain.add(0, parent);
            return true;
        }
        try
        {
            // element 0 is this member, each following one a level higher
            List ascendents = BPMMemberUtils.getBPMMemberService(view).getAscendents(getMemberID(), levels);
            NodeEntry child = this;
            for (int i = 1; i < ascendents.size(); i++)
            {
                NodeEntry parent = load(request, (BPMMember) ascendents.get(i), view);
                if (parent == null)
                    break;
                child.setParent(parent);
                chain.add(0, parent);
                child = parent;
            }
        }
        catch (Exception e)
        {
            return loadFailed(request, "loadParents", e);
        }

        if (logger.isLogging(111))
            logger.exit(111, "loadParents", chain.size());
        return true;
    }

    /**
     * Returns a new entry for the member, loaded through the loader, or null when the member is not
     * a portal user.
     */
    private NodeEntry load(PortletRequest request, BPMMember member, BPMView view) throws BPMException
    {
        User user = WpsIDUtil.getUser(member.getMemberID());
        if (user == null)
        {
            if (logger.isLogging(111))
                logger.text(111, "load", "no portal user for member " + member.getMemberID());
            return null;
        }
        BPMObjectKey key = BPMObjectKey.getBPMObjectKey(user.getObjectID());
        NodeEntry entry = getNodeEntry(key);
        ((NodeEntryLoader) BPMDescriptorFactory.getObjectLoader(_descriptor.getLoadClass())).load(request, entry, key, member, view);
        return entry;
    }

    private static boolean loadFailed(PortletRequest request, String methodName, Exception e)
    {
        if (logger.isLogging(111))
            logger.exit(111, methodName, e.toString());
        request.setAttribute(NavigatorConstants.NAVIGATOR_LOAD_ERRORS_KEY, e.toString());
        return false;
    }

    private static BPMObjectDescriptor loadDescriptor(Class descriptorClass)
    {
        BPMObjectDescriptor descriptor = BPMDescriptorFactory.getObjectDescriptor(descriptorClass);
        if (logger.isLogging(111))
            logger.text(111, "loadDescriptor", "descriptor=" + descriptor);
        return descriptor;
    }

    public BPMObjectDescriptor getDescriptor()
    {
        return _descriptor;
    }

    public String getMemberID()
    {
        return memberID;
    }

    public void setMemberID(String memberID)
    {
        this.memberID = memberID;
    }

    public void setBpmMember(BPMMember bpmMember)
    {
        this.bpmMember = bpmMember;
    }

    public BPMView getBpmView()
    {
        return bpmView;
    }

    public void setBpmView(BPMView bpmView)
    {
        this.bpmView = bpmView;
    }

    public void setPortalUserName(String portalUserName)
    {
        this.portalUserName = portalUserName;
    }

    public void setPortalUserOID(ObjectID portalUserOID)
    {
        this.portalUserOID = portalUserOID;
    }

    public BPMObjectID getUserOID()
    {
        return userOID;
    }

    public void setUserOID(BPMObjectID userOID)
    {
        this.userOID = userOID;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getFullName()
    {
        return fullName;
    }

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    public void setOwnedOrgName(String ownedOrgName)
    {
        this.ownedOrgName = ownedOrgName;
    }

    public void setMemberDN(String memberDN)
    {
        this.memberDN = memberDN;
    }
}
