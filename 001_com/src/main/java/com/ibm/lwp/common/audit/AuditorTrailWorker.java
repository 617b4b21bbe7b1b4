package com.ibm.lwp.common.audit;

import java.util.List;

/**
 * Audit Log worker
 */
public abstract class AuditorTrailWorker
{
  private static final String COPYRIGHT = 
    "Licensed Materials - "    +
    "Property of Acme Software, " +  
    "5724-S28, "               +  
    "©"                        +
    " Copyright Acme Software Inc. " +
    "2004 - 2007 - "           +
    "All Rights reserved. "    +
    "US Government Users "     +
    "Restricted Rights - "     +
    "Use, duplication "        +
    "or disclosure restricted" +
    " by GSA ADP Schedule "    +
    "Contract with "           +
    "Acme Software Inc.";  

  //by default, the audit trail parameter is read
  private static boolean _readAuditTrailParamOrNot = true;

  /**
   * Fixed when the worker is constructed. Later calls to setReadAuditTrailParamOrNot do not change
   * workers that already exist.
   */
  protected boolean _logAuditTrailOrNot = false;

  protected AuditorTrailWorker()
  {
    // The static flag is read once per construction. If it is false, logging stays off for this
    // worker's lifetime.
    if (_readAuditTrailParamOrNot == true)
    {
      // we shall turn on the log setting here
      _logAuditTrailOrNot = true; // turn on
    }    
  }  

  /**
   * @return the auditors
   */
  public abstract List getAuditors();

  /**
   * Performs the audit logging
   * @throws Exception
   */
  public abstract void doAuditLogging() throws Exception;

  /**
   * Sets whether new workers turn on audit trail logging
   * @param readAuditTrailParamOrNot
   */
  public static void setReadAuditTrailParamOrNot(boolean readAuditTrailParamOrNot)
  {
    // Affects only workers constructed after this call.
    _readAuditTrailParamOrNot = readAuditTrailParamOrNot;
  }

  public boolean getLogAuditTrailOrNot() { return _logAuditTrailOrNot; }
}
