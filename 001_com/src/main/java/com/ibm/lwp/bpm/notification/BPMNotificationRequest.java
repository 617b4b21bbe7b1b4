package com.ibm.lwp.bpm.notification;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.objects.BPMAlert;

/**
 * 
 * A request to send an alert notification mail.
 * 
 */
public class BPMNotificationRequest
{
    /**
     * Rules for updating the alert after a send attempt; the default is UPDATE_IF_FAIL.
     */
    public static final int UPDATE_NONE = 1;
    public static final int UPDATE_ALWAYS = 2;
    public static final int UPDATE_IF_FAIL = 3;
    public static final int UPDATE_IF_SUCCESS = 4;
	
        
	// open up the attribute
    BPMAlert alert = null;
	BPMNotificationEmail mail = null;
    BPMObjectID alertOID = null;
	int updateRule = UPDATE_IF_FAIL;
    BPMMember recipient = null;
    
    /**
     * 0 means no creation time is known; getAge then reports 0.
     */
    long createTime = 0;

	public BPMNotificationRequest(int rule)
	{
		createTime = System.currentTimeMillis();
		updateRule = rule;
	}
	  
	public BPMNotificationRequest()
	{
		createTime = System.currentTimeMillis();
	}

    /**
     * @return Returns the mail.
     */
    public BPMNotificationEmail getMail()
    {
        return mail;
    }
    /**
     * @param mail The mail to set.
     */
    public void setMail(BPMNotificationEmail mail)
    {
        this.mail = mail;
    }
    /**
     * @return Returns the alert to be sent.
     */
    public BPMAlert getAlert()
    {
        return alert;
    }
    /**
     * Set the alert to be sent
     * 
     * @param alert The alert to set.
     */
    public void setAlert(BPMAlert alert)
    {
        this.alert = alert;
    }
    
    /**
     * @return Returns the alertOID.
     */
    public BPMObjectID getAlertOID()
    {
        return alertOID;
    }
    /**
     * Set the alert oid
     * 
     * @param oid The alert OID to set.
     */
    public void setAlertOID(BPMObjectID oid)
    {
        alertOID = oid;
    }
    /**
     * @return Returns the recipient.
     */
    public BPMMember getRecipient()
    {
        return recipient;
    }
    /**
     * @param member The recipient to set.
     */
    public void setRecipient(BPMMember member)
    {
        recipient = member;
    }
    
    /**
     * Clears the payload only; createTime and the update rule are kept.
     */
    public void reset() {
    	alert = null;
    	mail = null;
    	alertOID = null;
    	recipient = null;
    }
    
    public long getCreateTime()
    {
    	return createTime;
    }

    public void setCreateTime(long time)
    {
    	createTime = time;
    }
    
    public int getAge()
    {
    	if (createTime == 0)
    		return 0;
    	// Age in milliseconds cast to int; it wraps negative after 2^31 ms, about 24.8 days.
    	return (int)(System.currentTimeMillis()-createTime);
    }

    public int getAlertUpdateRule()
    {
    	return updateRule;
    }

    public void setAlertUpdateRule(int rule)
    {
    	this.updateRule = rule;
    }
}
