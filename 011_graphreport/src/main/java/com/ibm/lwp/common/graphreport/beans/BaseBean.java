package com.ibm.lwp.common.graphreport.beans;

/**
 * Interface for all beans used in the formation of 'mode' XML.
 * Its sole purpose is to create a common way of generating the 'mode' element
 * from the beans in a single call since their formats are so specific to their
 * purpose.
 */
public interface BaseBean
{
    /**
     * Interface fields are implicitly public, static and final, so every implementing bean
     * inherits this constant under the same name.
     */
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Outputs 'mode' XML.
     * @return mode XML String
     */
    public String generateModeXML();
}
