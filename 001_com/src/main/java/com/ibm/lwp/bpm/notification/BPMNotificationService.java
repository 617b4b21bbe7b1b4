package com.ibm.lwp.bpm.notification;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMAlert;

/**
 * 
 * Base class for sending an email fron a BPM.
 * 
 */
public abstract class BPMNotificationService
{
	
	/**
	 * sendNow the current request based on profile settings and the current request
	 * <p>
	 * @param alert - the alert to be sent
	 * @param updateRule - profile data based alert update rule
	 * @returns boolean - true if send succeeded.
	 * @throws BPMNotificationException  on any errors
	 */
	public abstract boolean sendNow(BPMAlert alert, int updateRule) throws BPMNotificationException;

	/**
	 * Free mail service internal resources
	 */	
	public abstract void sendNowCleanup();
		
	/**
	 * Queue the notification to be sent later by the daemon.
	 * <p>
	 *
	 * @throws BPMNotificationException  on any errors
	 */
	public abstract void queueSendRequest(BPMObjectID alertOID)	throws BPMNotificationException;

	/**
	 * Queue the notification to be sent later by the daemon.
	 * <p>
	 *
	 * @throws BPMNotificationException  on any errors
	 */
	public abstract void queueSendRequest(BPMObjectID alertOID, int updateRule) throws BPMNotificationException;
	
	/**
	 * Queue the notification to be sent later by the daemon.
	 * <p>
	 *
	 * @throws BPMNotificationException  on any errors
	 */
	public abstract void queueSendRequest(BPMNotificationRequest bpmRequest)	throws BPMNotificationException;
	
	/**
	 * Queue the notification to be sent later by the daemon.
	 * <p>
	 *
	 * @throws BPMNotificationException  on any errors
	 */
	public abstract void queueSendRequest(BPMAlert alert, int updateRule)	throws BPMNotificationException;

	/**
	 * get the current status of the notification service
	 * <p>
	 * @return int
	 */
	public abstract int getStatus();

	/**
	 * get the current status of the notification service true if enabled
	 * <p>
	 * @return boolean
	 */
	public abstract boolean isServiceEnabled();

	/**
	 * get the current status of the notification service true if available
	 * <p>
	 * @return boolean
	 */
	public abstract boolean isServiceAvailable();
}
