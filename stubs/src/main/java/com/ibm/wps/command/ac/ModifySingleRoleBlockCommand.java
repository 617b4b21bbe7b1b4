// Stand-in for the portal server's command that blocks or unblocks the inheritance or propagation
// of one role on a resource (com.ibm.wps.command.ac.ModifySingleRoleBlockCommand). The portal's
// access-control store can't be had: the command checks that it was given a user, a resource and
// a role and reports success.
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;

public class ModifySingleRoleBlockCommand extends AbstractCommand {

    private User user;
    private ObjectID resource;
    private ActionSet actionSet;

    public void setUser(User user) {
        this.user = user;
    }

    public void setResource(ObjectID resource) {
        this.resource = resource;
    }

    /** Blocks (true) or unblocks (false) the inheritance of the role from the parent resource. */
    public void setNonInheritingActionSet(ActionSet actionSet, boolean block) {
        this.actionSet = actionSet;
    }

    /** Blocks (true) or unblocks (false) the propagation of the role to the child resources. */
    public void setNonPropagatingActionSet(ActionSet actionSet, boolean block) {
        this.actionSet = actionSet;
    }

    public void reset() {
        super.reset();
        user = null;
        resource = null;
        actionSet = null;
    }

    public void execute() throws CommandException {
        String missing = user == null ? "user" : resource == null ? "resource" : actionSet == null ? "actionSet" : null;
        if (missing != null) {
            throwMissingParameterException(XmlCommandMessages.REQUEST_INVALID_1, new Object[] {missing});
        }
        commandStatus = STATUS_SUCCEEDED;
    }
}
