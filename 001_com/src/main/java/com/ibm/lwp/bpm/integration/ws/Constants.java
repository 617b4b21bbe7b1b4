package com.ibm.lwp.bpm.integration.ws;

public interface Constants {
	/**
     * Definition of the constants
     */
	 final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights " +
     "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
   
}
