package com.ibm.lwp.bpm.security;

import com.ibm.lwp.bpm.base.BPMResourceType;

import java.util.List;

/**
 * This class represents the internal RESCA Role component.
 * @ibm-api 
 */
public interface Role {

	/** 
	 * Check whether this Role has the specified Action.	 
	 * @param Action to be checked, which is the Action in questioned.	 
	 * @return True if this Role has the Action; false otherwise.
	 * @throw SecurityException	  
	 */
	public boolean hasAction(Action action) throws SecurityException;
	
	/**
	 * Get the List of Actions which are granted for this Role.
	 * @return List of Action. 
	 * @throw SecurityException	
	 */	
	public List getActions() throws SecurityException;
	
	
	/**
	 * Get the subset Actions which are granted for this Role and related to the specified BPMResourceType.
	 * @param  BPMResourceType related to these granted Actions.
	 * @return List of Actions granted by this Role.
	 * @throw SecurityException	 
	 */	
	public List getActions(BPMResourceType owner) throws SecurityException;
	
	/**
	 * Get the unique identifier of this Role's corresponding ActionSet.
	 * @return the identifier of this Role.
	 */
	public long getActionSetId();
	
	/**
	 * Get the name of this Role's corresponding ActionSet.
	 * @return String value of this Role's name.
	 */
	public String getActionSetName();
	
	/** 
	 * Compare the argument object with this one
	 * @param obj To be compared.
	 * @return boolean valuse.
	 */
	public boolean equals(Object obj);		
	
}
