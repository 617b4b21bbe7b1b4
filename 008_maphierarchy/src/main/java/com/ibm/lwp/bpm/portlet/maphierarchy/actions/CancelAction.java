/*
 * Ends a cancelled step. execute ignores the form and the request, changes no session state and
 * returns the mapping's "success" forward, so the Struts configuration decides which page the user
 * sees next.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.actions;

import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CancelAction extends StrutsAction {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, 5724-S28, \u00A9 Copyright Northwind Labs 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
     
    public CancelAction() {
        super();
  
    }

    public ActionForward execute(
            ActionMapping mapping,
            ActionForm form,
            PortletRequest request)
            throws Exception {

        ActionErrors errors = new ActionErrors();
        ActionForward forward = new ActionForward();
        // Nothing stored in the session StateBean is cleared here, so entries written by an edit
        // step stay until they are overwritten or the bean is reset.
        return mapping.findForward("success");
        
    
    }

   
   
}
