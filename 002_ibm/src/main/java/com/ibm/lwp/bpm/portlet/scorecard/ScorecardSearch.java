/*
 * Searches a tree of BPMObject nodes by walking each node's getChildren() list recursively,
 * looking only at children that are BPMObjectExpandable and matching on their getPath() strings.
 * findObjectByPath follows one path down by prefix and stops at the first exact match. The
 * findAllObjectsByPathEndWithObjectOID overloads instead visit every expandable descendant and
 * collect each one whose path ends with an object ID string. The BPMObjectID overloads turn the ID
 * into a string with BPMDBUtil.getStringObjectID before matching, and the request-taking one hands
 * that string to the String overload. All methods are static and keep no state between calls.
 */
package com.ibm.lwp.bpm.portlet.scorecard;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectExpandable;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class ScorecardSearch {
	
private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static Logger logger = LogManager.getLogManager().getLogger(ScorecardSearch.class);

    /**
     * Returns the first expandable descendant of root whose path equals path exactly, or null if
     * there is none; root's own path is never compared. A child whose path is a string prefix of
     * path is searched recursively, and if that branch finds nothing the loop moves on to later
     * siblings. Example: for "/a/b/c", a child "/a" is entered, then its child "/a/b", and then
     * "/a/b/c" is returned.
     */
    public static BPMObject findObjectByPath(String path, BPMObject root) {
	
		if (logger.isLogging(111)) logger.entry(111, "findObjectByPath", "path = " + path);

        BPMObject found = null;
        String subpath = "";
        List temp = root.getChildren();
        if (temp != null && temp.size() > 0) {
            Iterator it = temp.iterator();
            while (found == null && it.hasNext()) {
                BPMObject child = (BPMObject) it.next();
                // Non-expandable children have no path to compare, so they are skipped along with
                // everything below them.
                if (child instanceof BPMObjectExpandable) {
                    BPMObjectExpandable child1 = (BPMObjectExpandable) child;
                    String INode_path = child1.getPath();
                    if (path.startsWith(INode_path)) {
						
						if (path.equals (INode_path)) {
							
							if (logger.isLogging(111)) logger.text(111, "findObjectByPath", "Found the target object " + child);
							if (logger.isLogging(111)) logger.text(111, "findObjectByPath", "Target object path " + INode_path);
							found = child;
							// Stops scanning siblings as soon as the exact match is set; the while
							// condition would also end the loop once found is non-null.
							break;																
						}							
						else {
							// Path continues below this node, descend into it
							found = findObjectByPath(path, child);			
						}
					}
                }
            }
        }

		if (logger.isLogging(111)) logger.exit(111, "findObjectByPath", "Found = " + found);
        return found;
    }
	
    /**
     * Collects every expandable descendant of root whose path ends with the string form of
     * objectOID, in depth-first pre-order. It returns an empty list, never null, when nothing
     * matches or root has no children.
     */
    public static ArrayList findAllObjectsByPathEndWithObjectOID (BPMObjectID objectOID, BPMObject root) {
	
		if (logger.isLogging(111)) logger.entry(111, "findAllObjectsByPathEndWithObjectOID(objectOID, root)", "objectOID = " + objectOID);

        ArrayList objects = new ArrayList();
        String subpath = "";
	
		// This conversion runs again at each recursion level, because the recursive call passes
		// the BPMObjectID rather than the string.
		String targetOID = BPMDBUtil.getStringObjectID(objectOID);
		if (logger.isLogging(111)) logger.text(111, "findAllObjectsByPathEndWithObjectOID(objectOID, root)", "Target object OID " + targetOID);
		
        List temp = root.getChildren();
        if (temp != null && temp.size() > 0) {
            Iterator it = temp.iterator();
			
            while (it.hasNext()) {
            	BPMObject child = (BPMObject) it.next();
				
                if (child instanceof BPMObjectExpandable) {
                    BPMObjectExpandable child1 = (BPMObjectExpandable) child;
                    String INode_path = child1.getPath();
					
					if (logger.isLogging(111)) logger.text(111, "findAllObjectsByPathEndWithObjectOID(objectOID, root)", "Current object path " + INode_path);
					
                    // A plain string suffix test on the whole path, not a comparison of the last
                    // path segment.
                    if (INode_path.endsWith(targetOID)) {
                        if (logger.isLogging(111)) logger.text(111, "findAllObjectsByPathEndWithObjectOID(objectOID, root)", "Found matched object " + child);
						if (logger.isLogging(111)) logger.text(111, "findAllObjectsByPathEndWithObjectOID(objectOID, root)", "Matched object path " + INode_path);
						objects.add(child);
						
                    }
					// Descends into every expandable child whether or not it matched, so a match
					// and its matching descendants all land in the list, parent first.
					objects.addAll(findAllObjectsByPathEndWithObjectOID(objectOID, child));	
                }
            }
        }
		
		if (logger.isLogging(111)) logger.exit(111, "findAllObjectsByPathEndWithObjectOID(objectOID, root)", "Total matched objects found: " + objects.size());
        return objects;
    }
	
    /**
     * Converts the ID to its string form once and delegates to the String overload, so the
     * conversion is not repeated during the recursion.
     */
    public static ArrayList findAllObjectsByPathEndWithObjectOID (BPMObjectID objectOID, BPMObject root, PortletRequest request) {
	
		if (logger.isLogging(111)) logger.entry(111, "findAllObjectsByPathEndWithObjectOID(objectOID, root)", "objectOID = " + objectOID);
	
		String targetOID = BPMDBUtil.getStringObjectID(objectOID);
		if (logger.isLogging(111)) logger.text(111, "findAllObjectsByPathEndWithObjectOID(objectOID, root)", "Target object OID " + targetOID);
		
		ArrayList objects = findAllObjectsByPathEndWithObjectOID (targetOID, root, request);
		
		if (logger.isLogging(111)) logger.exit(111, "findAllObjectsByPathEndWithObjectOID(objectOID, root)", "Total matched objects found: " + objects.size());
        return objects;
    }
	
    /**
     * Same depth-first suffix search as the BPMObjectID version, but it matches against a
     * ready-made ID string and passes request through every recursive call.
     */
    public static ArrayList findAllObjectsByPathEndWithObjectOID (String objectOIDString, BPMObject root, PortletRequest request) {
	
		if (logger.isLogging(111)) logger.entry(111, "findAllObjectsByPathEndWithObjectOID(objectOIDString, root)", "objectOIDString = " + objectOIDString);

        ArrayList objects = new ArrayList();
        String subpath = "";	
		
		StateBean state = StateBean.getState(request);
		
        List temp = root.getChildren();
        if (temp != null && temp.size() > 0) {
            Iterator it = temp.iterator();
			
            while (it.hasNext()) {
            	BPMObject child = (BPMObject) it.next();
				
                if (child instanceof BPMObjectExpandable) {
                    BPMObjectExpandable child1 = (BPMObjectExpandable) child;
                    String INode_path = child1.getPath();
					
					if (logger.isLogging(111)) logger.text(111, "findAllObjectsByPathEndWithObjectOID(objectOIDString, root)", "Current object path " + INode_path);
					
                    if (INode_path.endsWith(objectOIDString)) {
                        if (logger.isLogging(111)) logger.text(111, "findAllObjectsByPathEndWithObjectOID(objectOIDString, root)", "Found matched object " + child);
						if (logger.isLogging(111)) logger.text(111, "findAllObjectsByPathEndWithObjectOID(objectOIDString, root)", "Matched object path " + INode_path);
						objects.add(child);
						
                    }
					objects.addAll(findAllObjectsByPathEndWithObjectOID(objectOIDString, child, request));	
                }
            }
        }
		
		if (logger.isLogging(111)) logger.exit(111, "findAllObjectsByPathEndWithObjectOID(objectOIDString, root)", "Total matched objects found: " + objects.size());
        return objects;
    }
	
}
