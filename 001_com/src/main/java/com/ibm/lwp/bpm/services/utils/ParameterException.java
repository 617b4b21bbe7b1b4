/*
 * Checked exception that keeps the argument array passed to its constructor in a final field, with
 * no message or cause set.
 */
package com.ibm.lwp.bpm.services.utils;

public class ParameterException extends Exception
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private final Object[] arguments;
    
   public ParameterException (Object[] arguments)
   {
      this.arguments = arguments;
   }
}
