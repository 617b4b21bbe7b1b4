/*
 * Base class for graph report commands. Subclasses implement execute and the two existence checks,
 * calling addMissingParameter or addInvalidParameter for each problem they find.
 * isReadyToCallExecute combines the checks, and the throw methods raise an exception only when
 * their buffer holds entries. reset empties both buffers and drops the user so the command can be
 * reused.
 */
package com.ibm.lwp.bpm.cmd.comp.graphreport;

import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

public abstract class AbstractGraphReportCommand extends AbstractCommand {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   private StringBuffer iInvalidParams = new StringBuffer();
   private StringBuffer iMissingParams = new StringBuffer();
   private User _user;

   /**
    * Entries accumulate in order: two calls with "A" then "B" give "Parameter: [A]; Parameter:
    * [B]; ".
    */
   protected void addInvalidParameter(String s) {
      this.iInvalidParams.append("Parameter: [");
      this.iInvalidParams.append(s);
      this.iInvalidParams.append("]; ");
   }

   protected void addMissingParameter(String s) {
      this.iMissingParams.append("Parameter: [");
      this.iMissingParams.append(s);
      this.iMissingParams.append("]; ");
   }

   public abstract void execute() throws CommandException;

   protected abstract boolean existInvalidParameters();

   protected abstract boolean existMissingParameters();

   public String getInvalidParameters() {
      return this.iInvalidParams.toString();
   }

   public String getMissingParameters() {
      return this.iMissingParams.toString();
   }

   /**
    * Short-circuits, so the invalid check is skipped once parameters are missing.
    */
   public boolean isReadyToCallExecute() {
      return !this.existMissingParameters() && !this.existInvalidParameters();
   }

   public void reset() {
      super.reset();
      this.iMissingParams = new StringBuffer();
      this.iInvalidParams = new StringBuffer();
      this._user = null;
   }

   /**
    * Does nothing when no invalid parameter was added; otherwise the buffer itself is passed as
    * the message argument.
    */
   protected void throwInvalidParameterException() throws CommandException {
      if (this.iInvalidParams != null && this.iInvalidParams.length() > 0) {
         this.throwParameterException(BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[]{this.iInvalidParams});
      }

   }

   protected void throwMissingParameterException() throws CommandException {
      if (this.iMissingParams != null && this.iMissingParams.length() > 0) {
         super.throwMissingParameterException(BasicCommandMessages.MISSING_INPUT_PARAMETER_1, new Object[]{this.iMissingParams});
      }

   }

   public void setUser(User user) {
      this._user = user;
   }

   /**
    * Needs setUser first; with no user set, calling getObjectID on null throws
    * NullPointerException.
    */
   public ObjectID getUserObjectID() {
      return this.getUser().getObjectID();
   }

   public User getUser() {
      return this._user;
   }
}
