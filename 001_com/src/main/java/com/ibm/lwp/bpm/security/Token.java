package com.ibm.lwp.bpm.security;

/**
 * Token passed to the authorization calls on WACResource.
 * @ibm-api 
 */
public class Token 
{
	
	/**
	* Protected constructor; tokens are created by subclasses.
	*/
	protected Token()
	{
	}
}
