/*
 * Runs one batch pass that mails the alerts returned by BPMNotificationUtils.getMailPendingAlerts
 * through a single BPMNotificationMailService instance, then reports sent and failed counts
 * through the SubTaskReporting object from getReportingUtil. process first checks that the mail
 * service is enabled, then walks the alerts, skipping completed ones and sorting each send failure
 * by the BPMNotificationException status: a disabled or down service ends the loop, while other
 * statuses move on to the next alert. The result is false for a disabled service, a loop-ending
 * failure or an unexpected exception, and true otherwise. formatElapsedTime renders the run time
 * for the final trace line.
 */
package com.ibm.lwp.bpm.notification;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;
import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * A Sub Task command call that processes all pending alerts marked for delivery via mail.
 *
 */
public class BPMNotificationBatch extends DefaultSubTaskImpl {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMNotificationBatch.class);    
    private SubTaskReporting reportingUtil = null;
    
    
    /* 
     * Default constructor
     */
    public BPMNotificationBatch() {
        
        super();
    }
    
    /**
     * Sends the mail for all pending alerts and reports a summary.
     */
    public boolean process(Properties properties) {
        String methodName = "process";
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, methodName, new Object[0]);        	            
        // Fetched before the try so the catch block at the end can report through it; an exception
        // thrown here leaves process without being reported.
        reportingUtil = getReportingUtil();
        boolean ret = true;
        int sentCount = 0;
        int failedCount = 0;

        // Start time used only for the duration shown in the closing trace message.
        long t0 = System.currentTimeMillis();
        try {
            if (LOGGER.isLogging(102))LOGGER.text(102, methodName, "Starting Batch Alerts notification email");
            boolean emailenabled = BPMNotificationMailService.getServiceEnabled();
            if (!emailenabled) {
                if (LOGGER.isLogging(102))LOGGER.text(102, methodName, "Alerts Mail Service is disabled. No mail was sent.");
                reportingUtil.reportTaskDetail("notification.batch.fail.service", new Object[0]);
                // A disabled service returns before any alert is read, so no summary detail is
                // reported, only notification.batch.fail.service.
                return false;
            }

            
            List activeAlerts = BPMNotificationUtils.getMailPendingAlerts();
            // A null list skips sending and closing entirely, yet still reaches the summary, which
            // then reports 0 sent and 0 failed, and process returns true.
            if (activeAlerts != null) {
                BPMNotificationMailService mailSvc = BPMNotificationMailService.getInstance();
                // With no service instance the alerts are neither sent nor counted, so the summary
                // again shows 0 and 0.
                if (mailSvc != null) {
                    Iterator iter = activeAlerts.iterator();
                    while (iter.hasNext()) {
                        BPMAlert alert = (BPMAlert) iter.next();
                        if (alert.getState() != BPMAlert.STATE_COMPLETED) { // alerts in state 2 are skipped
                            try {
                                // Only a normal return from this call leads to sentCount++ below;
                                // any BPMNotificationException is sorted by the handler that
                                // follows.
                                mailSvc.sendMailKeepConnection(alert, 2);
                            }
                            catch (BPMNotificationException ne) {
                                if (ne.isServiceDisabled()) {
                                    if (LOGGER.isLogging(100))LOGGER.text(102, methodName, "During batch mail sent, the Alerts Mail Service has been disabled be the administrator. Some mail was not sent.");
                                    reportingUtil.reportTaskDetail("notification.batch.fail.disabled", new Object[0]);
                                    ret = false;
                                    failedCount++;
                                    // Ending the loop here counts only the current alert as
                                    // failed; the alerts not yet visited appear in neither count.
                                    break;
                                }
                                else if (ne.isServiceDown()) {
                                    if (LOGGER.isLogging(100))LOGGER.text(100, methodName, "Alerts Mail Service is unavailable because of a severe error. No mail sent at this time.");                                        
                                    reportingUtil.reportTaskDetail("notification.batch.fail.service", new Object[0]);
                                    failedCount++;
                                    ret = false;
                                    // Same shape as the disabled case: the current alert is
                                    // counted as failed, the loop stops, and the summary is still
                                    // reported afterwards.
                                    break;
                                }
                                else if (ne.getStatus() == BPMNotificationMailService.SERVICE_STATUS_ALERT_UPDATE_ERROR_SENT) {
                                    //Nothing to do here
                                    if (LOGGER.isLogging(100))LOGGER.text(100, methodName, "An Alert Mail was sent for: " + alert.getAlertID() +" but alerts table update failed. reason:"+ ne.getLocalizedMessage());        							
                                    
                                }
                                else if (ne.getStatus() == BPMNotificationMailService.SERVICE_STATUS_ALERT_UPDATE_ERROR_NOTSENT) {
                                    //put some errors in the log and keep going
                                    if (LOGGER.isLogging(100))LOGGER.text(100, methodName, "An Alert Mail not sent for: " + alert.getAlertID() +" reason:"+ ne.getLocalizedMessage());        							
                                    failedCount++;	// no e-mail was sent
                                    // Skips the sentCount++ below, so an alert with this status
                                    // counts as failed only.
                                    continue;
                                }
                                // Reached for the sent-but-update-failed status and for any status
                                // not tested above; those alerts skip sentCount++ and are counted
                                // in neither tally.
                                continue;
                            }
                            // Counts an alert as sent whenever sendMailKeepConnection returns
                            // without throwing.
                            sentCount++;
                        }
                    }
                    // Runs after the loop ends normally or through either break, so the service is
                    // closed in the stop cases too.
                    mailSvc.close();
                }
            }
            // Counts are passed as strings, e.g. 5 sent and 1 failed become the arguments {"5",
            // "1"}.
            reportingUtil.reportTaskDetail("notification.batch.summary", new Object[] {String.valueOf(sentCount),String.valueOf(failedCount)}); 
            if (LOGGER.isLogging(102))LOGGER.text(102, methodName, "Finished Batch Alerts notification email: " + " Number Sent -- " + sentCount + " number failed: " + failedCount + " duration is " + formatElapsedTime(System.currentTimeMillis()-t0));
            
        }
        catch (Exception ex) {
            
            // Catches any exception not handled per alert, including those from the enabled check,
            // the alert lookup or getInstance; only notification.batch.fail.1 with the exception's
            // message is reported, never the summary.
            if (LOGGER.isLogging(100))LOGGER.text(100, methodName, "Unexpected Exception during batch alerts mail send.", ex);
            reportingUtil.reportTaskDetail("notification.batch.fail.1", new Object[] {ex.getLocalizedMessage()});
            ret = false;
        }
        return ret;
    }
    //the following helper function allows for elapsed time of a command to be printed
    // to a trace log in a more human readable format.

    private String formatElapsedTime(long timemillis) {
        StringBuffer out = new StringBuffer();
        // Splits milliseconds into hours, minutes, seconds and a remainder; for example 3723456 ms
        // gives hr 1, minmillis 123456, min 2, secmillis 3456, sec 3 and remainder 456, printed as
        // 01:02:03.456.
        int hr = (int)(timemillis/(60 * 60 * 1000));
        long minmillis = timemillis - hr * (60 * 60 *1000);
        int min = (int)(minmillis/(60*1000));
        long secmillis = minmillis - (min * 60 *1000);
        int sec = (int)(secmillis/1000);
        // Hours, minutes and seconds below 10 get a leading zero; an hour count of 100 or more
        // simply prints all its digits.
        out.append(hr < 10 ? "0"+Integer.toString(hr) : Integer.toString(hr) );
        out.append(":");
        out.append(min < 10 ? "0"+Integer.toString(min) : Integer.toString(min) );
        out.append(":");
        out.append(sec < 10 ? "0"+Integer.toString(sec) : Integer.toString(sec) );
        out.append(".");
        // The millisecond remainder is appended with no padding, so 7 ms shows as .7 and 45 ms as
        // .45.
        out.append(secmillis - (sec * 1000));
        return out.toString();
    }
}
