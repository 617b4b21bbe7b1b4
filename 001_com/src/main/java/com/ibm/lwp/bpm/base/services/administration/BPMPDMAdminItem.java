/*
 * A minimal administration item that stores the user and parameter it is given. Both init and
 * execute return true with no further work, so the service reports it as started successfully.
 */
package com.ibm.lwp.bpm.base.services.administration;

import com.ibm.wps.puma.User;

import java.util.HashMap;

public class BPMPDMAdminItem implements BPMAdministrationServiceItem {
	private User iUser;
	private String iParameter;
	private HashMap iParameters = new HashMap();
	private final static String seperator = ";";

	/**
	 * 
	 * @see com.ibm.lwp.bpm.base.services.administration.BPMAdministrationServiceItem#setParameter(java.lang.String)
	 */
	public void setParameter(String iParameter) {
		this.iParameter = iParameter;
	}

	/**
	 * 
	 * @see com.ibm.lwp.bpm.base.services.administration.BPMAdministrationServiceItem#init()
	 */
	public boolean init() throws Exception {
		return true;
	}

	/**
	 * 
	 * @see com.ibm.lwp.bpm.base.services.administration.BPMAdministrationServiceItem#setUser(com.ibm.wps.puma.User)
	 */
	public void setUser(User iUser) {
		this.iUser = iUser;
	}

	/**
	 * 
	 * @see com.ibm.lwp.bpm.base.services.administration.BPMAdministrationServiceItem#execute()
	 */
	public boolean execute() throws Exception {
		// Returning true makes BPMAdministrationServiceImpl print the started message for this
		// class.
		return true;
	}

}
