/*
 * Builds the row for one linkage entry in an association table. When the object has a key, load
 * looks up the execution objective by the object's ID, taking shared executions into account. The
 * name is shown plain if it belongs to the scorecard in the session state; otherwise it is
 * prefixed with the owner's user name and scorecard name. The perspective name is appended when
 * one is found. An object without a key becomes a placeholder row of two localized texts, "other
 * initiatives" and "not applicable". The row is set on the object on every path, even if it is
 * empty after a failed lookup.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryPerspectiveHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryScorecardHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionShareUtil;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeName;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeNameText;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;

public class BPMObjectLoaderAssociation extends BPMObjectLoaderImpl {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderAssociation.class);
	private LabelManager _labelManager = null;
	
	/** 
	 * Interface method itself -> load
	 *
	 * @param request portlet request
	 * @param object BPM object the function is applied
	 * @param key BPM object key
	 * @exception BPMException
	 */
	public void load(PortletRequest request, BPMObject object, BPMObjectKey key) throws BPMException {

    BPMObjective currentObjective = null;
    
		ArrayList row = new ArrayList();
		// A null key marks the placeholder row instead of a real linked objective.
		if (object.getKey() != null) {
			// The shared flag changes how the execution lookup below resolves the object ID.
			boolean isShared = ExecutionShareUtil.isSharedExecution(request, object.getObjectID());
            try {
            	currentObjective = QueryExecutionHelper.findExecutionByExecutionOID(request,	object.getObjectID(), isShared);
                if (currentObjective != null) {
                	
                	// Defaults to false, so if the owner lookup fails or returns null, the name
                	// gets the prefixed form.
                	boolean isCurrentScorecard = false;
                    try {
                        BPMObjectID ownerOID = QueryScorecardHelper.findOwnerOIDByExecutionOID(request, currentObjective.getObjectiveID());
                        if (ownerOID != null) {
                            // Owner OIDs are compared as longs; for example, owner 42 and current
                            // scorecard owner 42 give true, and the plain name is shown.
                            long currentScorecardOID = BPMDBUtil.oidToLong(StateBean.getState(request).getCurrentScorecard().getOwner_OID());
                            long ownerOIDLong = BPMDBUtil.oidToLong(ownerOID);
                            
                            if (currentScorecardOID == ownerOIDLong) {
                            	isCurrentScorecard = true;
                            }
                        }
                    } catch (WBPMCommandException e) {
                        // A failure here only decides the name format, so loading goes on.
                        logger.text(100, "load", "WBPMCommandException", e);
                    }
                    
                    if (isCurrentScorecard) {
                    	BPMObjectAttributeText attrText = new BPMObjectAttributeText(currentObjective.getName());
                    	row.add(attrText);
                    } else {
                        // A fixed status icon path is passed as the name attribute's image.
                        String color = "images/StatusActive.gif";
                        String prefix = "";
                        BPMObjectAttributeText nameAttr = null;
                        BPMObjectAttributeName prefixAttr = null;
                        
                        String userName = QueryUserHelper.findUserNameByScorecardOID(request, currentObjective.getScorecard_OID());
                        // The prefix reads "<user> -- <scorecard>"; if no scorecard is found it
                        // stays "<user> -- ".
                        String prefixValue = userName + " -- " ;
                        
                        BPMScorecard scorecard = ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(request), currentObjective.getScorecard_OID());
                        if (scorecard != null) {
                        	// The stored scorecard name is localized for the request before being
                        	// added to the prefix.
                        	String  scorecardName = ScorecardUtil.getScorecardName(request.getLocale(), scorecard.getScorecardName() );
                        	prefixValue += scorecardName;
                        }
                        
                        // The prefix attribute is built with the icon, a 2px padding and an empty
                        // prefix string.
                        prefixAttr = new BPMObjectAttributeName(prefixValue, color, "2px",  prefix, null, null);
                        nameAttr = new BPMObjectAttributeText(currentObjective.getName());

                        row.add(new BPMObjectAttributeNameText(prefixAttr, nameAttr));
                    }
                    
                    String perspectiveText = null;
                    // The perspective cell is added only when found, so a row can have one or two
                    // cells.
                    BPMPerspective perspective = QueryPerspectiveHelper.findPerspectiveByPerspectiveOID(currentObjective.getPerspective_OID());
                    if (perspective != null) {
                    	perspectiveText = perspective.getName();
                    	row.add(new BPMObjectAttributeText(perspectiveText));
                    }
                }
            } catch (WBPMCommandException wbpmce) {
                // Cells added before the error stay in the row and are still set below.
                if (logger.isLogging(100)) logger.text(100, "load", "WBPMCommandException", wbpmce);
            }
        } else {
            try {
                Locale theLocale = request.getLocale();
                // Two bundles are used: ScorecardResources for the "other initiatives" text and
                // ObjectiveResources for the "not applicable" text.
                ResourceBundle resourceObj = ResourceBundle.getBundle("nls.ObjectiveResources", theLocale);
                ResourceBundle nlsRB = ResourceBundle.getBundle("nls.ScorecardResources", theLocale);

                // Fetched once per instance and reused by later loads.
                if (_labelManager == null) {
                    _labelManager = LabelManager.getInstance();
                }
                BPMObjectAttributeText attrText = new BPMObjectAttributeText(_labelManager.getLabelByKey("wbse.scorecard.text.otherInitiatives", theLocale, nlsRB));
                row.add(attrText);
                attrText = new BPMObjectAttributeText(_labelManager.getLabelByKey("wbse.scorecard.text.linkage.notApplicable", theLocale, resourceObj));
                row.add(attrText);
            } catch (InitializeException e) {
                if (logger.isLogging(100)) logger.text(100, "load", "WBSELabelManager", e);
            }
        }
        
        // Runs on every path, so a failed lookup leaves an empty or partial row rather than stale
        // attributes.
        object.setAttributes(row);
	}
}
