/*
 * Holds one outgoing notification mail, its sender, recipient address and display name, subject
 * and body, and sends it over a javax.mail Session and Transport supplied by the caller. The
 * constructor links itself to the given BPMNotificationRequest, calls
 * BPMNotificationUtils.formatMailText on that request, and then throws unless subject, body and
 * recipient address are all set. send turns the recipient into an InternetAddress, builds a UTF-8
 * MimeMessage and passes it to the transport. Each failure comes back as a
 * BPMNotificationException whose status is either SERVICE_STATUS_CURR_REQUEST_ERROR or, for a
 * failed transmission with throwOnError false, SERVICE_STATUS_RETRY. decodeStr turns four HTML
 * entities back into characters.
 */
package com.ibm.lwp.bpm.notification;

import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.UnsupportedEncodingException;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Email object.
 * This class contains information that was sent to constructor and holds
 * built text.  This is the Email class.
 * 
 *
 */
public class BPMNotificationEmail {
    
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724-S28, " +
		"\u00A9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. " + 
		"US Government Users Restricted Rights - Use, duplication or " + 
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
	
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMNotificationEmail.class);    
    
    /**
     * Platform line separator, used only to lay out toString.
     */
    protected static final String CR = System.getProperty("line.separator");
    /**
     * Charset for the recipient display name, the subject and the body text.
     */
    protected static final String ENCODING = "UTF-8";
    /**
     * setFrom and getFrom synchronize on this object, but getInternetFrom and toString read the
     * field directly.
     */
    private String from = null;
    protected String toAddress = null;
    /**
     * May stay null; send then builds the recipient address without a display name.
     */
    protected String toName = null;
    protected String subject = null;
    protected String body = null;
    
    
    
    
    public BPMNotificationEmail(BPMNotificationRequest name) throws BPMNotificationException {
        name.setMail(this);
        BPMNotificationUtils.formatMailText(name); // format input for email
        // isComplete does not look at from, so a mail without a sender passes, even though the log
        // text below would list it as missing.
        if (!isComplete()) {
            if (LOGGER.isLogging(100)) {
                StringBuffer out = new StringBuffer();
                out.append(toAddress == null ? "missing To:" : "");
                out.append(from == null ? "missing From:" : "");
                out.append(subject == null ? "missing Subject:" : "");
                out.append(body == null ? "missing body text" : "");
                LOGGER.text(100, "BPMNotificationEmail()", "Incomplete email - " + out);
            }
            // Throwing from the constructor means callers never receive an incomplete instance.
            throw new BPMNotificationException(BasicCommandMessages.ALERT_INCOMPLETE_EMAIL_0,
                                               BPMNotificationMailService.SERVICE_STATUS_CURR_REQUEST_ERROR);
        }
    }
    
    /**
     * Checks to see if this is a valid email.
     */
    public boolean isComplete() {
        // A missing sender is allowed; send then leaves the From header unset.
        return (subject != null && body != null && toAddress != null);
    }

    /**
     * Retrieves the destination email address.
     *
     */
    public String getTo() {
        // Returns the same field as getToAddress; the display name in toName has no getter.
        return toAddress;
    }
    
    /**
     * Retrieves the destination email address.
     *
     */
    public String getToAddress() {
        return toAddress;
    }
    
    /**
     * Get the email body.
     *
     */
    public String getBody() {
        return body;
    }
    
    /**
     *  Get the mail subject.
     **/
    public String getSubject() {
        return subject;
    }
    
    /**
     * Sets the destination email address.
     *
     */
    public void setTo(String address, String name) {
        toAddress = address;
        toName = name;
    }

    /**
     * Sets the subject of the email.
     *
     */
    public void setSubject(String name) {
        subject = name;
    }

    /**
     * Sets the body of the email.
     *
     */
    public void setBody(String name) {
        body = name;
    }

    /**
     * Sets the email origin address.
     *
     */
    public synchronized void setFrom(String name) {
        from = name;
    }

    /**
     * Retrieves the email origin address.
     *
     */
    public synchronized String getFrom() {
        return from;
    }

    /**
     * Retrieves the email origin address.
     *
     */
    public InternetAddress getInternetFrom() throws BPMNotificationException {
        try {
            // Get from.
            return (from == null) ? null : new InternetAddress(from);
        }
        catch (AddressException ae) {
            if (LOGGER.isLogging(100)) {
                LOGGER.text(100,
                            "from()",
                            "Error trying to convert \"from name\" to internet mail safe format." +
                            from,
                            ae);
            }
            // The no-argument exception keeps status at its default 0 and carries no message code.
            throw new BPMNotificationException();
        }
    }
    
    /**
     * Sends the email to the mail server.
     * @return boolean true when the mail was sent; on failure an exception is thrown,
     *         with status 2 if throwOnError == false.
     *         
     */     
    public boolean send(Session mailSession,
                        Transport transport,
                        boolean throwOnError) throws BPMNotificationException {
        
        String name = "send";
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, name);
        }
        int attach = 0;
        boolean sent = false;
        InternetAddress address = null;
        try {
        	
        	// Without a display name the one-argument constructor parses the address string; with
        	// one, the three-argument form encodes the name in UTF-8, which is where
        	// UnsupportedEncodingException can arise.
        	if(toName==null){
        		address = new InternetAddress(toAddress);
        	}else{
            address = new InternetAddress(toAddress, toName, ENCODING);
        	}
        }
        catch (AddressException ae) {
            if (LOGGER.isLogging(100)) {
                LOGGER.text(100,
                            name,
                            "send mail failed. A invalid \"To\" address. " + toAddress,
                            ae);
            }
            // An unusable recipient address always yields SERVICE_STATUS_CURR_REQUEST_ERROR,
            // whatever throwOnError says.
            throw  new BPMNotificationException(BasicCommandMessages.ALERT_TO_ADDRESS_ERROR_2,
                                                new Object[] {toAddress, ae.getLocalizedMessage()},
                                                BPMNotificationMailService.SERVICE_STATUS_CURR_REQUEST_ERROR);
        }
        catch (UnsupportedEncodingException uee) {
            if (LOGGER.isLogging(100)) {
                LOGGER.text(100,
                            name,
                            " send mail failed. When converting \"To\" address to safe format." + toAddress,
                            uee);
            }
            throw  new BPMNotificationException(BasicCommandMessages.ALERT_TO_ADDRESS_ERROR_2,
                                                new Object[] {toAddress, uee.getLocalizedMessage()},
                                                BPMNotificationMailService.SERVICE_STATUS_CURR_REQUEST_ERROR);
        }
        
        try {
            // send it!
            MimeMessage mime = new MimeMessage(mailSession);
            // A BPMNotificationException from the sender conversion is not caught by the handlers
            // below and leaves send as is.
            InternetAddress realFrom = getInternetFrom();
            if (realFrom!=null) {
                mime.setFrom(realFrom);
            }
            mime.setRecipient(Message.RecipientType.TO, address);
            mime.setSubject(subject, ENCODING);
            // set the text and commit changes
            mime.setText(body, ENCODING);
            // Brings the message headers up to date before the transport sends it.
            mime.saveChanges();
            // Recipients are taken back from the message, so the single To address set above is
            // the only one.
            transport.sendMessage(mime, mime.getAllRecipients());	//Throws MessagingException on issue
            sent = true;
        }
        catch (MessagingException mex) {
            // if a MessagingException is thrown, check
            // to see if a nested MessagingException
            // exists and log it.
            Exception next = mex.getNextException();
            // Walks the nested chain to its first entry that is not a MessagingException; for
            // MessagingException to MessagingException to IOException it stops at the IOException,
            // and for a chain of MessagingExceptions only it ends at null and prints nothing.
            while (next != null && next instanceof MessagingException) {
                next = ((MessagingException)next).getNextException();
            }
            if (next != null) {
                // Printed to standard output whatever throwOnError and the logger level are.
                System.out.println("wbse mail notification send nested exception -> " + next);
            }
            // With throwOnError true the caller gets a request error that carries the mail error
            // text; with false it gets a message-less exception whose status is
            // SERVICE_STATUS_RETRY.
            if (throwOnError) {
                if (LOGGER.isLogging(100)) {
                    LOGGER.text(100,
                                name,
                                "send mail failed.",
                                mex);
                    LOGGER.text(100,
                                name,
                                "Email Contents: " + this.toString());
                }
                throw  new BPMNotificationException(BasicCommandMessages.ALERT_SMTP_SEND_ERROR_1,
                                                    new Object[] {mex.getLocalizedMessage()},
                                                    BPMNotificationMailService.SERVICE_STATUS_CURR_REQUEST_ERROR);
            }
            else {
                throw  new BPMNotificationException(BPMNotificationMailService.SERVICE_STATUS_RETRY);
               
            }
        }
        catch (IllegalStateException ise) {
            // problem adding content.
             if (throwOnError) {
                  // Handled like a MessagingException: the same two outcomes depending on
                  // throwOnError.
                  if (LOGGER.isLogging(100)) {
                      LOGGER.text(100,
                                   name,
                                  "send mail failed.",
                                   ise);
                      LOGGER.text(100,
                                  name,
                                  "BCDM1060E - Email Contents: " +this.toString());
                  }
                throw  new BPMNotificationException(BasicCommandMessages.ALERT_SMTP_SEND_ERROR_1,
                                                    new Object[] {ise.getLocalizedMessage()},
                                                    BPMNotificationMailService.SERVICE_STATUS_CURR_REQUEST_ERROR);
              }
             else {
                 throw new BPMNotificationException(BPMNotificationMailService.SERVICE_STATUS_RETRY);
             }
             
        }
       
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111,
                        name,
                        sent);
        }
        // Every failure path above throws, so any value returned here is true.
        return sent;
    }
    
    /**
     * Returns a textified version of the email.
     * This method will access a few components without synchronizing on
     * object which increases thread concurrency, but could lead to data consistency error.
     * Since this is only for debug, live with it.
    
     */
    public String toString() {
        // Null sender and recipient print as ???, while a null subject or body prints as the text
        // null.
        return "From: " +
        (from == null?"???":from) +
        CR +
        "To: " +
        (toAddress==null?"???":toAddress) +
        CR +
        "Subject: " +
        subject +
        CR +
        CR +
        body;
    }
    
    
    /**
     * Utility function to decode old encoded string
     */
    protected String decodeStr(String in) {
        // Null input gives an empty string instead of an exception.
        if (in == null) {
            return "";
        }
        // Currently only put back encoded special characters
        String out = BPMNotificationUtils.replaceStr(in, "&#39;", "'");
        // Each replacement works on the output of the previous one; for example it&#39;s &lt;b&gt;
        // becomes it's <b>, and &amp; is not converted at all.
        out = BPMNotificationUtils.replaceStr(out, "&quot;", "\"");
        out = BPMNotificationUtils.replaceStr(out, "&lt;", "<");
        out = BPMNotificationUtils.replaceStr(out, "&gt;", ">");
        return out;
        
    }
}
