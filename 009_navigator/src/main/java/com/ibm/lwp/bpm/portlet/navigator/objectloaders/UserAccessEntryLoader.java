/*
 * Fills a NodeEntry with one portal user's identity and display data, taken from a BPMMember that
 * is either passed in or looked up by the user's object ID. The two shorter load overloads lead
 * into the five-argument one. That method reads the hierarchy attribute names from the request and
 * resolves the member. It then copies ID, names, email and DN onto the entry, decides whether the
 * member counts as a leaf for the view, and stores the view's display value as the owned
 * organization name. isLoaded treats an entry as loaded once it carries a user OID.
 */
package com.ibm.lwp.bpm.portlet.navigator.objectloaders;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.member.BPMView;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.objects.NodeEntry;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.MembershipUtil;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.NavigatorUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionMessages;

public class UserAccessEntryLoader extends BPMObjectLoaderImpl
{
    private static Logger logger = LogManager.getLogManager().getLogger(UserAccessEntryLoader.class);

    public UserAccessEntryLoader()
    {
    }//ctor

    /**
     * Entry point without a request or view-aware handling: it hands off to the request-taking
     * load with a null request and leaves the view argument unused.
     */
    public void load(BPMObject obj, BPMObjectKey objKey, BPMView view)
    throws BPMException
    {
        if (logger.isLogging(111))
            logger.entry(111, "load");
        try
        {
        	load((PortletRequest)null, obj, objKey);
        }
        catch(BPMException bpe)
        {
            if (logger.isLogging(111))
                logger.text(111, "load", 
                		"Exception caught: " + bpe.getMessage());
            // A BPMException is passed up unchanged, so callers see the original message.
            throw bpe;
        }
        
        catch(Exception ex)
        {
            if (logger.isLogging(111))
                logger.text(111, "load", 
                		"Exception caught: " + ex.getMessage());
            ex.printStackTrace();
            // Any other exception is wrapped into a BPMException carrying only the original
            // message, so this overload only ever throws BPMException.
            throw new BPMException(new String[]{ex.getMessage()});
        }        
        
        if (logger.isLogging(111))
            logger.exit(111, "load");
    }
    
    public void load(PortletRequest req, BPMObject obj, BPMObjectKey objectKey, BPMView view)
    throws BPMException
    {
        if (logger.isLogging(111))
            logger.entry(111, "load");
        // A null member forces the five-argument load to look the member up itself.
        load(req, obj, objectKey, null, view);
        if (logger.isLogging(111))
            logger.exit(111, "load");
    }
    
    /**
     * Populates the NodeEntry in obj from a member, either bpmMember or one found by objectKey's
     * WPS object ID. req must carry the two hierarchy attribute names because both the lookup and
     * the leaf test use them.
     */
    public void load(PortletRequest req, BPMObject obj, BPMObjectKey objectKey, BPMMember bpmMember, BPMView view)
    throws BPMException
    {
        if (logger.isLogging(111))
            logger.entry(111, "load");
        
        BPMMember mbo = null;
        
        try {
	        
	        ArrayList attribList = new ArrayList();
	
	            if (logger.isLogging(111))
	                logger.text(111, "load", "going to call MembershipUtil.findByUserOID()");
	            
	            ActionMessages accumulatedErrors = new ActionMessages();
	                        
	            // Both names are passed to MembershipUtil.findByUserOID and to
	            // BPMMemberUtils.getBPMMemberService, so the lookup and the child query run
	            // against the same hierarchy.
	            String hierarchyMainAttrib = (String)req.getAttribute(NavigatorConstants.WMM_HIERARCHY_ATTRIBUTE_KEY);
	            String hierarchyNameAttrib = (String)req.getAttribute(NavigatorConstants.WMM_HIERARCHY_NAMES_KEY);
	            if (logger.isLogging(111))
	                logger.text(111, "load", "hierarchyMainAttrib=" + hierarchyMainAttrib + ", hierarchyNameAttrib=" + hierarchyNameAttrib);
	            
	            mbo = bpmMember;
	            // A caller-supplied member skips the lookup entirely, including the attribute list
	            // built below.
	            if (mbo == null)
	            {   
		            // look up the member with the user attributes plus the hierarchy name attribute
		        	attribList = (ArrayList)NavigatorUtil.getListOfUserAttributes(req, accumulatedErrors);                  
		            // The hierarchy name attribute is appended only when absent, so the fetched
		            // member carries it without a duplicate entry.
		            if (!attribList.contains(hierarchyNameAttrib)) attribList.add(hierarchyNameAttrib);
		            mbo = MembershipUtil.findByUserOID(objectKey.getWpsObjectID(), attribList, hierarchyMainAttrib, hierarchyNameAttrib);
	            }
	            // Reached with null only when the lookup found nothing, since a supplied member is
	            // never null here.
	            if (mbo == null)
	            {
	                if (logger.isLogging(111))
	                    logger.text(111, "load", "BPMMembership object is null");
	                throw new BPMException(new String[]{"BPMMembership object not found for user ObjectID=" + WpsIDUtil.getStringObjectID(objectKey.getWpsObjectID())});
	            }
	        if (logger.isLogging(111))
	            logger.text(111, "load", 
	            		"member object found, mbo.getMemberID()=" + mbo.getMemberID());
	        
	        // obj must be a NodeEntry; any other BPMObject fails this cast with a
	        // ClassCastException, which the BPMException catch below does not handle.
	        NodeEntry nodeEntry = (NodeEntry)obj;
	        nodeEntry.setMemberID(mbo.getMemberID());
	        nodeEntry.setBpmMember(mbo);
	        nodeEntry.setBpmView(view);
	        
	        //Get the portal user name from member
	        String portalUserName = null;
	        // Only a String value is taken; any other type falls back to the member ID.
	        Object attribValue = mbo.getAttribute(NavigatorConstants.WMM_ATTRIB_FOR_UID);
	        if ( attribValue instanceof String )
	        {
	            portalUserName = (String)attribValue;
	        }
	        // The member ID stands in when the UID attribute is missing or not a String, so
	        // portalUserName is never null after this step.
	        if (portalUserName == null)
	            portalUserName = mbo.getMemberID();
	        if (logger.isLogging(111))
	            logger.text(111, "load", 
	            		"portalUserName=" + portalUserName);
	        nodeEntry.setPortalUserName(portalUserName);
	        nodeEntry.setPortalUserOID(objectKey.getWpsObjectID());
	        
	        //Get the first name from member
	        String firstName = "";
	        // First and last name default to an empty string when the attribute is absent or not a
	        // String, so later concatenation never meets null.
	        if (mbo.hasAttributeName(NavigatorConstants.WMM_ATTRIB_FOR_FIRST_NAME))
	        {
	            attribValue = mbo.getAttribute(NavigatorConstants.WMM_ATTRIB_FOR_FIRST_NAME);
	            if (attribValue != null && attribValue instanceof String )
	                firstName = (String)attribValue;
	        }
	        nodeEntry.setFirstName(firstName);
	        
	        //Get the last name from member
	        String lastName = "";
	        if (mbo.hasAttributeName(NavigatorConstants.WMM_ATTRIB_FOR_LAST_NAME))
	        {
	            attribValue = mbo.getAttribute(NavigatorConstants.WMM_ATTRIB_FOR_LAST_NAME);
	            if (attribValue != null && attribValue instanceof String )
	                lastName = (String)attribValue;
	        }
	        nodeEntry.setLastName(lastName);
	        
	        //Get the full name from member
	        String fullName = "";
	        
	        // the configured user name attribute, falling back to first and last name, then the portal user name
	        String nameWmmAttributType = NavigatorUtil.getUserNameWmmAttribute(req, accumulatedErrors);
	        if (mbo.hasAttributeName(nameWmmAttributType))
	        {
	            attribValue = mbo.getAttribute(nameWmmAttributType);
	            if (attribValue != null && attribValue instanceof String )
	                fullName = (String)attribValue;
	        }  
	        // Fallback order: the configured name attribute, then first and last name joined with
	        // one space (Ann and Lee give "Ann Lee"), then portalUserName only if that joined
	        // value, trimmed, still equals EMPTY_STRING.
	        if (fullName.trim().equals(NavigatorConstants.EMPTY_STRING))
	        {
	            fullName = firstName.concat(" ".concat(lastName));
	            if (fullName.trim().equals(NavigatorConstants.EMPTY_STRING))
	            {
	                fullName = portalUserName;
	            }
	        }        
	        nodeEntry.setFullName(fullName);
	        
	        //Get the email name from member
	        String emailAddress = "";
	        // The email attribute name is fetched again for the read below, and the value stays
	        // empty when the attribute is missing or not a String.
	        if (mbo.hasAttributeName(NavigatorUtil.getUserEmailWmmAttribute(req, accumulatedErrors)))
	        {
	            attribValue = mbo.getAttribute(NavigatorUtil.getUserEmailWmmAttribute(req, accumulatedErrors));
	            if (attribValue != null && attribValue instanceof String )
	                emailAddress = (String)attribValue;
	        }
	        if (logger.isLogging(111))
	            logger.text(111, "load", 
	            		"emailAddress=" + emailAddress);
	        nodeEntry.setEmailAddress(emailAddress);
	        // Without a non-blank leaf display setting on the view, the member is never a leaf.
	        boolean isLeaf = false;
	        String leafUnitName = view.getLeafDisplay();
	        if (leafUnitName != null && !leafUnitName.trim().equals(NavigatorConstants.EMPTY_STRING))
	        {
	            if (logger.isLogging(111))
	            {
	                logger.text(111, "load", 
	                		"leafUnitName=" + leafUnitName);
	                logger.text(111, "load", 
	                		"displayName=" + view.getDisplay());
	            }
	            // When the view's display equals the leaf unit name the member is kept non-leaf
	            // without querying children.
	            if (leafUnitName.equals(view.getDisplay()))
	            {
	                //A view whose display is the leaf unit is not treated as a leaf
	                isLeaf = false;
	            }
	            else
	            {    
	                //A member without children is a leaf
	                if (logger.isLogging(111))
	                        logger.text(111, "load", "getChildren");
	                List children = null;
	                try 
	                {
	                        // If getChildren throws, the exception is only printed and logged,
	                        // children stays null, and the member is then treated as a leaf.
	                        children = BPMMemberUtils.getBPMMemberService(hierarchyMainAttrib, hierarchyNameAttrib).getChildren(mbo.getMemberID());
	                } 
	                catch (Exception e) 
	                {
	                    e.printStackTrace();
	                    if (logger.isLogging(111))
	                    {
	                        logger.text(111, "loadChildren", 
	                        		"Exception occurred while using command " + 
	                                                    "ms.getChildren(getMemberID(),attribList): " + e.getMessage());
	                        logger.exit(111, "loadChildren", new Boolean(false));
	                    }
	                }  
	                // Null or empty children both mark the member as a leaf.
	                if (children == null || children.size() == 0)                  
	                    isLeaf = true;
	            }
	        }
	        if (logger.isLogging(111))
	            logger.text(111, "load", 
	            		"leafNode=" + isLeaf);
	        
	        String ownedOrgName = NavigatorConstants.EMPTY_STRING;
	        // The view's display value for this member depends on the leaf flag. A non-String or
	        // null result leaves ownedOrgName at EMPTY_STRING.
	        Object obj1 = mbo.getDisplayValue(view, isLeaf);
	        if ( obj1 != null && obj1 instanceof String )
	        {
	            ownedOrgName = (String)obj1;
	        }
	        if (logger.isLogging(111))
	            logger.text(111, "load", 
	            		"ownedOrgName=" + ownedOrgName);
	        nodeEntry.setOwnedOrgName(ownedOrgName);
	        
	        //Set the member DN
	        nodeEntry.setMemberDN(mbo.getMemberID());
	        if (logger.isLogging(111))
	            logger.text(111, "load", 
	            		"member DN=" + mbo.getMemberID());
        
        }
    	catch(BPMException bpe)
    	{
            // Only BPMException is caught here; runtime exceptions such as the cast failure above
            // pass out of this method unchanged.
            if (logger.isLogging(111))
                logger.text(111, "load", 
                		"Exception occurred: " + bpe.getMessage());
            throw bpe;
    	}
    }//load

    /**
     * Looks only at the entry's user OID; obj must be a NodeEntry or the cast fails.
     */
    public boolean isLoaded(BPMObject obj)
    {
        if (logger.isLogging(111))
            logger.entry(111, "isLoaded");

        NodeEntry entry = (NodeEntry)obj;
        if (logger.isLogging(110))
                logger.text(110, "isLoaded", " returning isLoaded=" + (entry.getUserOID() != null));
        boolean isLoaded = (entry.getUserOID() != null);
                
        if (logger.isLogging(111))
            logger.exit(111, "isLoaded", new Boolean(isLoaded));
        return isLoaded;
    }//isLoaded 
}//UserAccessEntryLoader
