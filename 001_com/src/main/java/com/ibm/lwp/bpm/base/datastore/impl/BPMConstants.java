package com.ibm.lwp.bpm.base.datastore.impl;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class BPMConstants{
    
    private final static String COPYRIGHT = 
                          "Licensed Materials - Property of IBM, 5724-S28, " + //$NON-NLS-1$
                          "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + //$NON-NLS-1$
                          "US Government Users Restricted Rights - " + //$NON-NLS-1$
                          "Use, duplication or disclosure restricted by GSA " + //$NON-NLS-1$
                          "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$                      
    
    /**
     * A constant that reflects the maximum amount of parameter markers
     */
    public static final int MAX_AMOUNT_OF_PARAM_MARKERS = 262;
    
    /**
     * A String constant that supports indicating the maximum amount of
     * parameter markers that can be executed in a statement. The value
     * in this String is equal to the value of MAX_AMOUNT_OF_PARAM_MARKERS.
     * 
     * This constant can be reused wherever the maximum number of
     * parameter markers is specified. Warning: this String looks pretty
     * nasty in the JavaDocs.
     */
    protected final static String MAX_PARAMETERS_LIST;
    
    /**
     * A constant denoting the byte[] that has to be lazy loaded.
     */
    static final Placeholder LAZY_LOAD_BYTEARRAY;
    
    /**
     * A constant denoting the String that has to be lazy loaded.
     */
    static final Placeholder LAZY_LOAD_STRING;
    
    /**
     * A constant denoting the String[] that has to be lazy loaded.
     */
    static final Placeholder LAZY_LOAD_STRINGARRAY;

    /**
     * Construct the MAX_PARAMETERS_LIST String, and initialize all Placeholder constants.
     */
    static{
        // Each marker takes at most three characters, "?" plus ", ". 262 markers need 262*3-2 =
        // 784 characters, so the buffer never grows.
        StringBuffer w_writer=new StringBuffer(3*MAX_AMOUNT_OF_PARAM_MARKERS);
        
        // Builds "?, ?, ..., ?" with exactly MAX_AMOUNT_OF_PARAM_MARKERS markers and no trailing
        // separator.
        for(int i=0;i<MAX_AMOUNT_OF_PARAM_MARKERS;i++){
            
            if(i>0){
                w_writer.append(", "); //$NON-NLS-1$
            }
            w_writer.append("?"); //$NON-NLS-1$
        }
        MAX_PARAMETERS_LIST=w_writer.toString();
        
        // Each identifier must equal the constant's index in PLACEHOLDERS, because readResolve
        // looks constants up by identifier.
        LAZY_LOAD_BYTEARRAY=new Placeholder(0, "LazyLoad byte[]"); //$NON-NLS-1$
        LAZY_LOAD_STRING=new Placeholder(1, "LazyLoad String"); //$NON-NLS-1$
        // These must be assigned before the PLACEHOLDERS initializer, which comes later in textual
        // order. Otherwise the array would hold nulls.
        LAZY_LOAD_STRINGARRAY=new Placeholder(2, "LazyLoad String[]"); //$NON-NLS-1$
    }
    
    //MUST be aligned with above initialization
    private static final Placeholder[] PLACEHOLDERS={
            LAZY_LOAD_BYTEARRAY, LAZY_LOAD_STRING, LAZY_LOAD_STRINGARRAY
    };
    
    /**
     * A class used as a Placeholder, for example, for a String of byte[] that
     * needs to be lazy loaded.
     * 
     * <br>Please note: Update the list of Placeholders in BPMConstants if you
     * add one! Otherwise, serialization/deserialization will not work!
     */
    private static class Placeholder implements Serializable{

        /**
         * An identifier uniquely identifying an instance.
         */
        private int iIdentifier;
        /**
         * The name of the instance
         */
        private transient String iName; //not serializable, used for debug purposes

        /**
         * Constructs a new instance of a Placeholder.
         * 
         * @param identifier the unique identifier for this new Placeholder
         * @param debug an optional String displaying a name for this new Placeholder
         */
        public Placeholder(int identifier, String debug){
            // The identifier is the only serialized state, since the name is transient.
            iIdentifier=identifier;
            iName=debug;
        }
        
        /**
         * An appropriate display String for this instance
         * 
         * @return an appropriate display String for this instance
         */
        public String toString(){
            return new StringBuffer("<Placeholder: ").append(iName).append("(").append(iIdentifier).append(")>").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        
        /**
         * The Placeholder that is retrieved from the serialized instance.
         * One of the basic constants of this class.
         * @return an instance of Placeholder
         * 
         * @throws ObjectStreamException
         */
        public Object readResolve() throws ObjectStreamException{
            // Deserialization returns the shared constant instead of the copy read, so ==
            // comparisons against the constants keep working. An identifier outside the array
            // becomes InvalidObjectException.
            try{
                //List MUST be aligned with above initialization
                return PLACEHOLDERS[iIdentifier];   
            }catch(ArrayIndexOutOfBoundsException ex){
                throw new InvalidObjectException(
                        new StringBuffer("Unable to read serialized object! Could not locate constant that matches identifier ").append(iIdentifier).append("!").toString());     //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }
}
