package com.ibm.lwp.bpm.cmd.comp.member;

import java.util.List;

/**
 * Defines an object that represents a user in the member services environment.
 */
public interface BPMMember
{
	/**
	 * Gets the ID attribute for this BPMMember instance.
	 * @return the string containing the ID of this BPMMember instance
	 */
	public String getMemberID();

	/**
	 * Does this member have the attribute name
	 * @param  attributeName the name of attribute.
	 * @return true if the attribute exists otherwise return false.
	 */
	public boolean hasAttributeName( String attributeName );

	/**
	 * Does this member have the attribute names listed in the list.
	 * @param  attributeNames the names of the attributes
	 * @return true if the attributes exist otherwise false.
	 */
	public boolean hasAttributeNames( List attributeNames );

	/**
	 * Gets the value of an attribute to be displyed.
	 * The attribute is specified in the "DisplayAttribute" preference.
	 * @param  defaultValue the default value to use if the current member does not have the display attribute
	 * @return the display value
	 */
	public String getDisplayValue( Object defaultValue );

	/**
	 * Gets the value of an attribute to be displyed.
	 * The attribute is specified in the "DisplayAttribute" preference.
	 * @param  defaultValue the default value to use if the current member does not have the display attribute
	 * @param  fHandleSpecialAttributeType the value indictes if we need to look for special attributes, such
	 *            as "DisplayValueAttribute", which allows users to provide a distinct attribute to be used as
	 *            a display value.
	 * @return the display value
	 */
	public String getDisplayValue( Object defaultValue , boolean fHandleSpecialAttributeType );

	/**
	 * Set this member's display attribute to a certain value.  This is similar to other "setAttributes"
	 * calls but this method will see if this member has a "DisplayValueAttribute" (which would tell us to set
	 * another attribute for this value) or if the display value is the attribute that we saw.
	 * @param defaultValue the default value
	 * @param objValue this will be what we set for this member's display value
	 */
	public void setDisplayValue( Object defaultValue , Object objValue );

	/**
	 * Gets a list of attributes associated with this BPMMember instance as a list of names of the attributes. The order of the returned attributes is not peresrved.
	 * @return a list of the names not the values (use getAttribute to get values)
	 */
	public List getAttributeNames();

	/**
	 * Gets the value of an attribute of this member which has the
	 * supplied attribute <code>name</code>.
	 * @param  name the attribute name
	 * @return the first object which has the specified name otherwise null.
	 */
	public Object getAttribute( String name );

	/**
	 * Sets the value of the attribute with the supplied <code>name</code>.
	 * @param  name the attribute name
	 * @param  value to set for this attribute
	 */
	public void setAttribute( String name , Object value );

    /**
     * Returns the full name of the member.
     * @return the full name of the member
     */
    public String getFullName();
    
    /**
     * Returns the email address of the member
     * @return the email address of the member
     */
    public String getEmailAddress();
    
    /**
     * Returns the photo for this <code>BPMmember</code>.  The data may be a directory
     * photo or a user provided photo.  The type of service used for retrieving
     * the photo was specified using the photo service property.
     * @return an object that represents the photo of the BPMMember or null if the BPMMember has no photo
     */
    public Object getPhoto();

	/**
	 * get the preferred language for the user
	 * @return a string represent the user's preferred language, ie. "en"
	 */
	public String getPreferredLanguage();
    /**
     * This method compares this BPMMember object against the specified object. The result is true if and only if the argument is not null and is an BPMMember object that is the same that of this BPMMember instance.
     * @param other the object to be compared
     * @return true if they are equal otherwise false.
     */
    public boolean equals( Object other );

	/**
	 * returns a string representation of this member.
	 * @return a String information about this object
	 */
	public String toString();

}
