/*
 * Loader whose load returns immediately. It never touches the request, the object or the key, adds
 * no attributes and raises no exception, so the object is left unchanged for the caller.
 */
package com.ibm.lwp.bpm.portlet.navigator.objectloaders;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;

import org.apache.jetspeed.portlet.PortletRequest;

public class BPMObjectLoaderViewerTable extends BPMObjectLoaderImpl

{

  private static final String COPYRIGHT =

    "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";



  public BPMObjectLoaderViewerTable()

  {

  }



  public void load(PortletRequest request, BPMObject bmo, BPMObjectKey key)

            throws BPMException

  {

    
	  return;


  }



}
