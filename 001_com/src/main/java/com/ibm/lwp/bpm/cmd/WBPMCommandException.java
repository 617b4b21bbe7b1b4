/*
 * A command exception that can carry a second message code and argument array besides the ones
 * handed to CommandException. Callers read them back through getOriginalMessageCode and
 * getOriginalMessageArgs. The constructors that take no original code leave both fields null, so
 * callers must handle null from the two getters.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.wps.command.Command;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.MessageCode;

public class WBPMCommandException extends CommandException {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   private MessageCode _originalM;
   private Object[] _originalArgs;

   public WBPMCommandException(MessageCode code, MessageCode originalCode, Object[] args, Object[] originalArgs) {
      super(code, args);
      this._originalM = originalCode;
      this._originalArgs = originalArgs;
   }

   public WBPMCommandException(Command command, MessageCode code, MessageCode originalCode, Object[] args, Object[] originalArgs) {
      super(command, code, args);
      this._originalM = originalCode;
      this._originalArgs = originalArgs;
   }

   /**
    * Leaves the original code and arguments null.
    */
   public WBPMCommandException(Command command, MessageCode code, Object[] args) {
      super(command, code, args);
   }

   public WBPMCommandException(MessageCode code, Object[] args) {
      super(code, args);
   }

   public MessageCode getOriginalMessageCode() {
      return this._originalM;
   }

   public Object[] getOriginalMessageArgs() {
      return this._originalArgs;
   }
}
