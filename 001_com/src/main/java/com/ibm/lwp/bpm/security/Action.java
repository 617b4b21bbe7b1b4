package com.ibm.lwp.bpm.security;

/**
 * This class represents the internal RESCA Action component.
 * @ibm-api 
 */
public interface Action {      
    
	/**
     * Get the action name.
     * @return the name of the action.     
     */  
    public String getActionName() throws SecurityException;
	

	/**
	 * Get the ID of this action.
	 * @return the action ID        
	*/	
	public long getActionID() throws SecurityException;	
	
	/** Compare the argument object with this one
     * @param obj The object to compare.
     * @return true if the specified object equals this Action.
     */
    public boolean equals(Object obj);	

}
