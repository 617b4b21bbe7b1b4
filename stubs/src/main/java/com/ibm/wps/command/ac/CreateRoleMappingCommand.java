// Stand-in for the portal server's command that grants a principal a role on a resource
// (com.ibm.wps.command.ac.CreateRoleMappingCommand). The portal's access-control store can't be
// had: the command checks that it was given everything a role mapping needs and reports success.
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;

public class CreateRoleMappingCommand extends AbstractCommand {

    private User user;
    private ActionSet actionSet;
    private ObjectID resource;
    private ACPrincipal mappedPrincipal;

    public void setUser(User user) {
        this.user = user;
    }

    public void setActionSet(ActionSet actionSet) {
        this.actionSet = actionSet;
    }

    public void setResource(ObjectID resource) {
        this.resource = resource;
    }

    public void setMappedPrincipal(ACPrincipal mappedPrincipal) {
        this.mappedPrincipal = mappedPrincipal;
    }

    public void reset() {
        super.reset();
        user = null;
        actionSet = null;
        resource = null;
        mappedPrincipal = null;
    }

    public void execute() throws CommandException {
        String missing = user == null ? "user" : actionSet == null ? "actionSet"
            : resource == null ? "resource" : mappedPrincipal == null ? "mappedPrincipal" : null;
        if (missing != null) {
            throwMissingParameterException(XmlCommandMessages.REQUEST_INVALID_1, new Object[] {missing});
        }
        commandStatus = STATUS_SUCCEEDED;
    }
}
