/*
 * Struts form bean carrying one free-text approval comment between the request and the action. It
 * holds the value exactly as given, with no validation or reset logic, so the comment stays null
 * until the setter is called.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actionforms;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.struts.action.ActionForm;

public class ApprovalCommentsForm extends ActionForm {

private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static Logger logger = LogManager.getLogManager().getLogger(ApprovalCommentsForm.class);

    private String _approvalComment;

    public String getApprovalComment() {
        return _approvalComment;
    }

    public void setApprovalComment(String approvalComment) {
        _approvalComment = approvalComment;
    }
}
