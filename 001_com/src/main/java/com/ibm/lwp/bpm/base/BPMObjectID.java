package com.ibm.lwp.bpm.base;

import com.ibm.portal.serialize.SerializationException;

/**
 * Identifier of a BPM object, typed by its resource type.
 * 
 */
public interface BPMObjectID { 
    /** Copyright notice */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * 
     * @return the resource type of the identified object
     */
    public BPMResourceType getResourceType();
    
    /**
     * Deserializer for restoring BPM Object IDs.
     * 
     * @see com.ibm.portal.serialize.Deserializer
     * @see BPMObjectID
     */
    public interface Deserializer extends com.ibm.portal.serialize.Deserializer {
    	    
        /**
         * Read an object instance with the current state of this deserializer.
         * The object is expected to be written at the current position of the stream. 
         * 
         * @return the object instance in its current state.
         * @throws SerializationException if an error occurred during the deserialization.
         * @see com.ibm.portal.serialize.Deserializer#readObject()
         */
        public BPMObjectID readObjectID() throws SerializationException;    	
    }
	    
    /**
     * Serializer for keeping the contents of BPM Object IDs.
     * 
     * @see com.ibm.portal.serialize.Serializer
     * @see BPMObjectID
     */
    public interface Serializer extends com.ibm.portal.serialize.Serializer {
        /**
         * Writes an object to the stream connected with this serializer.
         * 
         * @param objectID the object to write to the buffer.
         * @throws SerializationException if an error occurred during the serialization.
         * @see com.ibm.portal.serialize.Serializer#writeObject(Object)
         */
        public void writeObjectID(BPMObjectID objectID) throws SerializationException;
    }
}
