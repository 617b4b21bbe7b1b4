/*
 * Creates a transaction control for a portal user by constructing the portal's
 * TransactionControlImpl directly, which callers see only as TransactionControl.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.TransactionException;
import com.ibm.wps.command.transaction.TransactionControlImpl;

public class TransactionControlFactory {
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
    * A new instance is made on every call; nothing is cached or shared between callers.
    */
   public static TransactionControl createTransactionControl(User user) throws TransactionException {
      return new TransactionControlImpl(user);
   }
}
