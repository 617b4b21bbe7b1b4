/*
 * Shows the actual values of a scorecard objective. The action marks itself as the caller in the
 * StateBean and picks the objective from a request parameter, falling back to the objective
 * already current. When an objective is found, it makes that objective current, reloads the actual
 * value table model and sets the form action. The scorecard refresh runs on every request, whether
 * or not an objective was found.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ActualValue;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewActualValues extends StrutsAction {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Looks up the class by name only while the cached viewActualValuesClass is null, then keeps
     * it in that field. The field is declared later without an initializer, so the stored value is
     * not overwritten.
     */
    private static Logger logger = LogManager.getLogManager().getLogger((ViewActualValues.viewActualValuesClass==null ?
                    (ViewActualValues.viewActualValuesClass= classForName("com.ibm.lwp.bpm.portlet.scorecard.execution.action.ViewActualValues")) : ViewActualValues.viewActualValuesClass)); 
   
    public ViewActualValues() {
        super();
    }
      
    /**
     * The request parameter takes priority over the current objective. For example, an id in the
     * URL first replaces the objective held in the StateBean and then drives the table reload.
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 PortletRequest request) {

        if (logger.isLogging(111)) {
            logger.entry(111, "execute", mapping.getPath(), mapping.getName());
        }

        BPMObjectID objectiveObjectID = null;
        BPMObjectID associationObjectID = null;
        String urlID = null;

        StateBean stateBean = StateBean.getState(request);
        stateBean.removeShowFilterPanel();
        // Records this action as the caller, so state set up for other views is not mistaken for
        // this one.
        stateBean.setCaller(ScorecardConstants.ACTUAL_VALUES_SHOW_ACTION);

        if (logger.isLogging(111)) {
            logger.text(111, "execute", "actual values caller: ACTUAL_VALUES_SHOW");
        }

        // check for an objective id parameter, otherwise use the current objective
        urlID = request.getParameter(ScorecardConstants.URL_OBJECT_ID);

        // Without the URL_OBJECT_ID parameter, the objective already stored in the StateBean is
        // used. With the parameter, its string is parsed into an object id.
        if (urlID == null) {
            objectiveObjectID = stateBean.getCurrentObjective();
        } else {
            objectiveObjectID = BPMDBUtil.getObjectIDFromString(urlID);
        }

        if (logger.isLogging(111)) {
            logger.text(111, "execute", "actual values objectiveObjectID:" + objectiveObjectID);
        }
       
        // A null objective, meaning no parameter and no current objective, skips the table reload
        // and the form action. The request still refreshes the scorecard and forwards to
        // "success".
        if (objectiveObjectID != null) {
          
            stateBean.setCurrentObjective(objectiveObjectID);
            
            ActualValue.reloadTableModel(request);

          ExecutionContext.getContext(request).setFormAction("actual.value.view");
        }

        // force refresh of the scorecard
        ScorecardTable._refreshScorecard(request, true);

        // Always forwards to "success", even when no objective could be determined.
        ActionForward forward = mapping.findForward("success");

        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }

        return forward;
    }
    /**
     * Resolves a class by name. A missing class is rethrown as NoClassDefFoundError with the
     * original exception as cause, so the static logger initializer needs no checked exception
     * handling.
     */
    static Class classForName(String s) {
        Class class1;
        try {
            class1 = Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
        return class1;
    }
    /**
     * Holds the Class object filled in by the logger initializer. It must keep having no
     * initializer, or it would be reset after the logger line runs.
     */
    static Class viewActualValuesClass;    
}
