/*
 * Fills a NodeEntry from a directory member record. When no member is passed in, the member is
 * found by the portal object ID in the key. Its ID, user name, first, last and full name, email
 * and display value are then copied onto the entry, and the full name becomes the entry's single
 * attribute. The request-taking four-argument load funnels into the five-argument one, which reads
 * hierarchy names from request attributes and so needs a non-null request. isLoaded reports true
 * once the entry's user OID is set.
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
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionMessages;

public class NodeEntryLoader extends BPMObjectLoaderImpl

{

  private static final String COPYRIGHT =

    "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static Logger logger = LogManager.getLogManager().getLogger(NodeEntryLoader.class);

  public NodeEntryLoader()

  {
  }



  /**
   * Ignores view and delegates to the inherited three-argument load with a null request. A
   * BPMException passes through unchanged, while any other exception is printed and wrapped in a
   * new BPMException that carries only its message.
   */
  public void load(BPMObject bmo, BPMObjectKey key, BPMView view) throws BPMException {
    if (logger.isLogging(111)) {
        logger.entry(111, "load");
    }
    
    try
    {
        load((PortletRequest)null, bmo, key);	// call the other load() method, w/null PortletRequest arg.
    }
    catch(BPMException e1)
    {
        if (logger.isLogging(111)) {
            logger.text(111, "load", "Exception caught: " + e1.getMessage());    
        }
        throw e1;
    }
    catch(Exception e)
    {
        if (logger.isLogging(111)) {
            logger.text(111, "load", "Exception caught: " + e.getMessage());    
        }
        e.printStackTrace();
        throw new BPMException(new String[]{e.getMessage()});
    }
    if (logger.isLogging(111)) {
        logger.exit(111, "load");
    }
  }
  /**
   * Passes a null member so that the five-argument load looks the member up itself from the key.
   */
  public void load(PortletRequest request,BPMObject bmo,BPMObjectKey key,BPMView bpmview) throws BPMException {
    if (logger.isLogging(111)) {
        logger.entry(111, "load");
    }
    load(request, bmo, key, (BPMMember)null, bpmview);
    if (logger.isLogging(111)) {
        logger.exit(111, "load");
    }
  }
  /**
   * mbo may be null, in which case it is looked up. view must not be null, because its leaf
   * display is read without a check.
   */
  public void load(PortletRequest request, BPMObject bmo, BPMObjectKey key, BPMMember mbo, BPMView view)
            throws BPMException
  {
    if (logger.isLogging(111)) {
        logger.entry(111, "load");
    }
    
    ArrayList<Object> results = new ArrayList<Object>();
    try
    {
    	if (logger.isLogging(111)) {
            logger.text(111, "load", "going to call MembershipUtil.findByUserOID()");
        }
    	 ActionMessages messages = new ActionMessages();
		 // These two names select the member service that is used both for the lookup and for
		 // fetching children.
		 String hierarchyMainAttrib = (String)request.getAttribute(NavigatorConstants.WMM_HIERARCHY_ATTRIBUTE_KEY);
		 String hierarchyNameAttrib = (String)request.getAttribute(NavigatorConstants.WMM_HIERARCHY_NAMES_KEY);
		 if (logger.isLogging(111)) {
	        logger.text(111, "load", "hierarchyMainAttrib="+hierarchyMainAttrib+", hierarchyNameAttrib="+hierarchyNameAttrib);
		 		}
        if (mbo == null) {
		// The hierarchy name attribute is appended only if it is absent, so the lookup returns it
		// with the member without a duplicate entry.
		ArrayList attribList  = (ArrayList) NavigatorUtil.getListOfUserAttributes(request,messages);
		 if(!attribList.contains(hierarchyNameAttrib))
			attribList.add(hierarchyNameAttrib);
		
		mbo = MembershipUtil.findByUserOID(key.getWpsObjectID(), attribList,hierarchyMainAttrib,hierarchyNameAttrib);
        }
    	// This is also reached when findByUserOID returns null. The error message carries the
    	// object ID in string form.
    	if (mbo == null) {
    		if (logger.isLogging(111)) {
		      logger.text(111, "load", "BPMMembership object is null");
		    }
    		throw new BPMException(new String[]{"BPMMembership object not found for user ObjectID=" + WpsIDUtil.getStringObjectID(key.getWpsObjectID())});
    	}
		if (logger.isLogging(111)) {
			logger.text(111, "load", "member object found, mbo.getMemberID()="+mbo.getMemberID());
		}
  	   // bmo must be a NodeEntry, and the cast runs only after the member has been found.
  	   NodeEntry me = (NodeEntry) bmo;
  	   me.setMemberID(mbo.getMemberID());
  	   me.setBpmMember(mbo);
  	   me.setBpmView(view);
	    
	   String userName=null;

	   // For example, if this attribute holds the String "user1", that becomes the portal user
	   // name. If it is missing or is not a String, the member ID is used instead.
	   Object portalUserNameObject = mbo.getAttribute(NavigatorConstants.WMM_ATTRIB_FOR_UID);
	   if (portalUserNameObject instanceof String)
		   userName = (String) portalUserNameObject;
	   if (userName == null)
		   userName = mbo.getMemberID();
	   if (logger.isLogging(111)) {
		   logger.text(111, "load", "portalUserName="+userName);
	   }
	   me.setPortalUserName(userName);
	   // The portal user OID comes from the key, not from the member record.
	   me.setPortalUserOID(key.getWpsObjectID());
	   		

		// First and last names fall back to empty strings when the attribute is absent, null or
		// not a String, so the concatenation below never meets null.
		String firstName = "";
  		if (mbo.hasAttributeName(NavigatorConstants.WMM_ATTRIB_FOR_FIRST_NAME))
  		{			
  			Object firstNameObj = mbo.getAttribute(NavigatorConstants.WMM_ATTRIB_FOR_FIRST_NAME);
  			if (firstNameObj != null && (firstNameObj instanceof String)) 
  				firstName = (String) firstNameObj;
  		}
  		me.setFirstName(firstName);
  			
		String lastName = "";
  		if (mbo.hasAttributeName(NavigatorConstants.WMM_ATTRIB_FOR_LAST_NAME))
  		{			
  			Object lastNameObj = mbo.getAttribute(NavigatorConstants.WMM_ATTRIB_FOR_LAST_NAME);
  			if (lastNameObj != null && (lastNameObj instanceof String)) 
  				lastName = (String) lastNameObj;
  		}
		me.setLastName(lastName);
		
		// fullname	
		String fullnameAttribute = NavigatorUtil.getUserNameWmmAttribute(request, messages);
		String fullname = "";
		if (mbo.hasAttributeName(fullnameAttribute))
	    {			
	        Object fullnameObj = mbo.getAttribute(fullnameAttribute);
	        if (fullnameObj != null && (fullnameObj instanceof String)) 
	        	fullname = (String) fullnameObj;
		}
		// The full name falls back in order: the configured full-name attribute, then first and
		// last name joined by a space, then the user name. The joined form always contains that
		// space, so it is trimmed before it is compared with EMPTY_STRING.
		if (fullname.trim().equals(NavigatorConstants.EMPTY_STRING))
		{
			fullname = firstName.concat(" ".concat(lastName));
			if (fullname.trim().equals(NavigatorConstants.EMPTY_STRING))
				fullname = userName;
		}
		me.setFullName(fullname);
	   
	   // email
		String email = "";
		// The email falls back to an empty string when the attribute named by NavigatorUtil is
		// absent or is not a String.
		if (mbo.hasAttributeName(NavigatorUtil.getUserEmailWmmAttribute(request, messages)))
		{			
			Object emailObj = mbo.getAttribute(NavigatorUtil.getUserEmailWmmAttribute(request, messages));
			if (emailObj != null && (emailObj instanceof String)) 
				email = (String) emailObj;
		}
		if (logger.isLogging(111)) {
			logger.text(111, "load", "emailAddress="+email);
		}
		me.setEmailAddress(email);
			
	    // Leaf status is worked out only when the view's leaf display is non-null, does not trim
	    // to EMPTY_STRING and differs from its normal display. In that case the member is a leaf
	    // when the member service returns no children or the lookup fails. Otherwise leafNode
	    // stays false.
	    boolean leafNode = false;
	    String leafUnitName = view.getLeafDisplay();
		if ((leafUnitName != null) && !(leafUnitName.trim().equals(NavigatorConstants.EMPTY_STRING)))
		{
			if (logger.isLogging(111)) {
				logger.text(111, "load", "leafUnitName="+leafUnitName);
				logger.text(111, "load", "displayName="+view.getDisplay());
			}
			if (leafUnitName.equals(view.getDisplay()))
				leafNode = false;
			else // the member is a leaf if it has no children
			{
			    if (logger.isLogging(111)) {
		               logger.text(111, "load", "getChildren");
		            }
				List children=null;
				try {
			    	children = BPMMemberUtils.getBPMMemberService(hierarchyMainAttrib,hierarchyNameAttrib).getChildren(mbo.getMemberID());
				} catch (Exception e1) {
					e1.printStackTrace();
					if (logger.isLogging(111)) {
						logger.text(111, "loadChildren", "Exception occurred while using command ms.getChildren(getMemberID(),attribList): " + e1.getMessage());
						logger.exit(111, "loadChildren", false);
					}					
				}
				if (children == null || children.size()== 0) 
					leafNode = true;				
			}
		}			
	    if (logger.isLogging(111)) {
            logger.text(111, "load", "leafNode="+leafNode);
        }

  		String ownedOrgName = NavigatorConstants.EMPTY_STRING;
		// The display value depends on both the view and leafNode. A null or non-String result
		// leaves EMPTY_STRING as the owned organization name.
		Object ownedOrgNameObj = mbo.getDisplayValue(view, leafNode);
		if (ownedOrgNameObj != null && (ownedOrgNameObj instanceof String)) 
			ownedOrgName = (String) ownedOrgNameObj;
		if (logger.isLogging(111)) {
			logger.text(111, "load", "ownedOrgName="+ownedOrgName);
		}
		me.setOwnedOrgName(ownedOrgName);
		// The member DN and the member ID are set to the same value here.
		me.setMemberDN(mbo.getMemberID());
		// the full name is the one attribute of NodeEntryDescriptor, shown in the member table
		results.add(new BPMObjectAttributeText(fullname));
		me.setAttributes(results);
	     if (logger.isLogging(111)) {
	            logger.text(111, "load", "member DN="+mbo.getMemberID());
	     }
    }
    catch(BPMException e) {
        if (logger.isLogging(111)) {
           logger.text(111, "load", "Exception occurred: " + e.getMessage());
        }
    	// Only BPMException is caught, logged and rethrown here. Runtime exceptions such as a
    	// failed cast propagate without this log line.
    	throw e;
    }
  }
  /**
   * Returns true only when the entry's user OID is non-null. The object must be a NodeEntry or the
   * cast throws ClassCastException.
   */
  public boolean isLoaded(BPMObject bmo)
  {
    if (logger.isLogging(111)) {
        logger.entry(111, "isLoaded");
    }
    
    boolean retval = false;
    NodeEntry me = (NodeEntry) bmo;
    if (logger.isLogging(110)) {
        logger.text(110, "isLoaded", " returning isLoaded=" + (me.getUserOID() != null));
    }



    if( me.getUserOID() != null)

    {

      retval = true;

    }
    
    if (logger.isLogging(111)) {
        logger.exit(111, "isLoaded", retval);
    }


    return retval;



  }



}
