/*
 * Fills a BPMObject, which must be a BPMObjectAccess, with one text attribute that holds that
 * object's user name. The label manager singleton is fetched on the first load and then kept on
 * the instance. If building the attribute list throws, the exception is printed to standard error
 * and is not rethrown, so load still returns normally and the exit trace is still logged.
 */
package com.ibm.lwp.bpm.portlet.navigator.objectloaders;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectAccess;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

public class BPMObjectLoaderAccess extends BPMObjectLoaderImpl

{

  private static final String COPYRIGHT =

    "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderAccess.class);

  private static MessageResources resources =  

  MessageResources.getMessageResources("nls.NavigatorResources");



  /**
   * Stays null until the first load call stores LabelManager.getInstance() here, and later calls
   * reuse it.
   */
  private LabelManager _labelManager;



  public  BPMObjectLoaderAccess()

  {

    _labelManager = null;

  }



  public void load(PortletRequest request, BPMObject bmo, BPMObjectKey key)

            throws BPMException

  {

    if (logger.isLogging(111)) {

        logger.entry(111, "load");

    }

    
 
    ArrayList al       = new ArrayList();

    // The cast sits outside the try block, so a BPMObject of another type makes ClassCastException
    // reach the caller instead of being printed.
    BPMObjectAccess bmoAccess = (BPMObjectAccess)bmo;



    ResourceBundle rb = ResourceBundle.getBundle("nls.NavigatorResources", request.getLocale());







    try

    {

        if(_labelManager == null)

        {

          _labelManager = LabelManager.getInstance();

        }

        

        String userName = bmoAccess.getUserName();

         // The list holds only this one attribute, the user name taken from the access object.
         al.add(new BPMObjectAttributeText(userName

         ));

        

        // If any earlier step in the try block throws, this call is skipped and no attributes are
        // set by this method.
        bmo.setAttributes(al);



    }

    catch (Exception e)

    {

      e.printStackTrace();

    }



    if (logger.isLogging(111)) {

        logger.exit(111, "load");

    }

  }

}
