/*
 * Takes the serialized person and group selection posted with the transfer form and parses it into
 * a PeopleEntry. The first parsed person becomes the form's current recipient and fills the
 * recipient text field. Whether or not anything was selected, the window is then switched to SOLO
 * state and the request forwards to success. A private helper asks the member service for a
 * group's members using the immediate group scope.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actions;

import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberService;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.TransferActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.PeopleEntry;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Person;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TransferFindPersonAction extends StrutsAction {

    static Class class$com$ibm$lwp$bpm$portlet$scorecard$actions$TransferFindPersonAction;
    /**
     * The logger is resolved the same way as in the other actions. The static Class field is
     * filled on first use through class$.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(class$com$ibm$lwp$bpm$portlet$scorecard$actions$TransferFindPersonAction == null ? (class$com$ibm$lwp$bpm$portlet$scorecard$actions$TransferFindPersonAction = class$("com.ibm.lwp.bpm.portlet.scorecard.actions.TransferFindPersonAction")) : class$com$ibm$lwp$bpm$portlet$scorecard$actions$TransferFindPersonAction);
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - " + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Constructs the object
     */
    public TransferFindPersonAction() {
        super();
    }

    /**
     * Sets the selected person in the action form from the serialized selection.
     * 
     * @param mapping
     * @param form
     * @param request
     * @return ActionForward
     * @throws Exception
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", mapping, form);
        }
        // The cast requires the mapped form to be a TransferActionForm; any other form type fails
        // here with a ClassCastException.
        TransferActionForm trAF = (TransferActionForm) form;
        String sers = trAF.getSelectedPersonsAndGroup();

        String target = "success";
        if (logger.isLogging(111)) {
            logger.text(111, "execute", "serialized selected users: " + sers);
        }
        // A null or empty selection skips all parsing. The form's recipient then keeps whatever
        // value it already had, but the window state change and the forward below still happen.
        if ((sers != null) && (sers.length() > 0)) {
            // build the PeopleEntry object from string
            PeopleEntry peopleEntry = new PeopleEntry(sers);
            ArrayList list = peopleEntry.getPeople();
            if (list.size() > 0) {
                // Only the first entry is taken. For example, if the string parses to three
                // people, list.get(0) becomes the recipient and the other two are not written to
                // the form.
                Person person = (Person) list.get(0);
                trAF.setCurrentRecipient(person);
                // The text field gets getName, while the trace below logs getDisplayName, so the
                // logged value may differ from what the field shows.
                trAF.setRecipientField(person.getName());
                if (logger.isLogging(111)) {
                    logger.text(111, "execute", "person name:" + person.getDisplayName());
                }
            }
            for (int i = 0; i < list.size(); i++) {
                Person person = (Person) list.get(i);
            }
            if (logger.isLogging(111)) {
                // The count logged comes from the form's users list, which this method does not
                // change.
                logger.text(111,
                        "execute",
                        "Total selected users: " + trAF.getUsers().size());
            }
        }
        String fwdview = "";
        target = "success";
        // SOLO is the opposite of the NORMAL state that RefreshAction restores.
        request.getWindow().setWindowState(org.apache.jetspeed.portlet.PortletWindow.State.SOLO);
        if (logger.isLogging(111)) {
            logger.exit(111, "execute", target);
        }
        return mapping.findForward(target);
    }

    private List getMembersOfGroup(String groupID) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", "groupID: " + groupID);
        }
        List groupUserMembers = null;
        // Members are fetched with the immediate group scope. Any exception from the member
        // service propagates to the caller, and no result is logged.
        groupUserMembers = BPMMemberUtils.getBPMMemberService().getGroupMembers(groupID, BPMMemberService.GROUP_SCOPE_IMMEDIATE);
        if (logger.isLogging(111)) {
            logger.exit(111, "execute");
        }
        return groupUserMembers;
    }

    // Resolves a class by name for the logger lookup
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Converts the checked lookup failure into NoClassDefFoundError with the original
            // exception kept as the cause.
            throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(ex));
        }
    }
}
