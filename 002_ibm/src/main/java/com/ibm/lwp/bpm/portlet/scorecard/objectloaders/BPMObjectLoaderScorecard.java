/*
 * Loader for the scorecard object itself: load replaces whatever attributes the object had with a
 * new empty list, without reading the request or the key, so it never throws the declared
 * BPMException.
 */
package com.ibm.lwp.bpm.portlet.scorecard.objectloaders;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

public class BPMObjectLoaderScorecard extends BPMObjectLoaderImpl {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderScorecard.class);
   
   private static MessageResources resources = MessageResources.getMessageResources("nls.ScorecardResources");
   
   public void load (PortletRequest portletRequest, BPMObject bpmObject , BPMObjectKey objectLoaderKey) throws BPMException {
      bpmObject.setAttributes(new ArrayList());
   }   
}
