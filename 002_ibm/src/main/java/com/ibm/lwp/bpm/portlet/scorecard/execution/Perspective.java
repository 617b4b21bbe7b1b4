/*
 * Looks up a stored perspective from its numeric ID, passed in as a string. The string is parsed
 * to a long and placed into the cache key of a perspective-typed object ID. That ID is then given
 * to QueryPerspectiveHelper. Any exception is printed and the method returns null, so callers must
 * handle a null result.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryPerspectiveHelper;

public class Perspective {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-S28, \u00a9 Copyright Acme Systems 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	
	public static BPMPerspective findByObjectID(String inputID) {
		BPMPerspective persistentPerspective = null;
		try {
			// A null or non-numeric input makes parseLong throw NumberFormatException. The general
			// catch below handles it, so the method returns null rather than throwing.
			long perspectiveID = Long.parseLong(inputID);
			BPMObjectIDImpl perspectiveOID = new BPMObjectIDImpl(BPMResourceType.PERSPECTIVE);
			perspectiveOID.getCacheKey().setData(BPMResourceType.PERSPECTIVE, perspectiveID);
			persistentPerspective = QueryPerspectiveHelper.findPerspectiveByPerspectiveOID(perspectiveOID);
		} catch (WBPMCommandException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		//if there are any problems, return null and handle custom logic up the stack trace
		return persistentPerspective;
	} // static method findByObjectID()
}
