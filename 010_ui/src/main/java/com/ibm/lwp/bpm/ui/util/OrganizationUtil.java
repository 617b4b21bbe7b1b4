/*
 * Looks up the root organization through QueryBPMOrganizationCommand in root mode, using the
 * reset, setMode, execute and status-check order, and returns null when the lookup fails.
 */
package com.ibm.lwp.bpm.ui.util;

import com.ibm.lwp.bpm.cmd.QueryBPMOrganizationCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMOrganization;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/*
 * Utility class for dealing with Organization information
 *
 */


public class OrganizationUtil {
  
  private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Cached Class, filled by loadClass the first time the logger is created.
   */
  static Class class$com$ibm$lwp$bpm$ui$util$OrganizationUtil;
  private static Logger logger = LogManager.getLogManager().getLogger(
    class$com$ibm$lwp$bpm$ui$util$OrganizationUtil == null ?
          (class$com$ibm$lwp$bpm$ui$util$OrganizationUtil =
             loadClass("com.ibm.lwp.bpm.ui.util.OrganizationUtil")) :
          class$com$ibm$lwp$bpm$ui$util$OrganizationUtil);







  /**
   * Returns the root organization when the command's status after execute is 1, and null otherwise
   * or when WBPMCommandException is thrown. Unlike findByID, a bad status here is logged only when
   * level 111 is enabled.
   */
  public static BPMOrganization findRootOrganization() {
    if (logger.isLogging(111)) {
        logger.entry(111, "findRootOrganization");
    }

    BPMOrganization bpmOrg = null;
    try {
        QueryBPMOrganizationCommand bpmqc = new QueryBPMOrganizationCommand();
        bpmqc.reset();
        bpmqc.setMode(QueryBPMOrganizationCommand.FIND_MODE_ROOT);

        if (logger.isLogging(111)) {
            logger.text(111, "findRootOrganization", "calling QueryBPMOrganizationCommand execute()");
        }
        bpmqc.execute();
        // The organization is read only after a status of 1; for any other status bpmOrg stays
        // null.
        if (bpmqc.getExecuteStatus() == 1) {
              bpmOrg = bpmqc.getOrganization();
        } else {
            if (logger.isLogging(111)) {
                logger.text(111, "findRootOrganization",  "QueryBPMOrganizationCommand execute NOT OK !");
                logger.text(111, "findRootOrganization", "QueryBPMOrganizationCommand execute exception=" + bpmqc.getException());
            }
        }
    } catch (WBPMCommandException e) {
        if (logger.isLogging(111)) {
            logger.text(111, "findRootOrganization", "Exception occurred: " + e.getMessage());
        }
        e.printStackTrace();
    }

    if (logger.isLogging(111)) {
        // String.valueOf lets a null organization be logged as "null" without a
        // NullPointerException.
        logger.exit(111, "findRootOrganization", String.valueOf(bpmOrg));
    }

    return bpmOrg;
  }

  // Loads a class by name for the logger lookup
  static Class loadClass(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          // The cause is kept so that a failed class lookup during logger set-up shows why it
          // failed.
          throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
  }

}
