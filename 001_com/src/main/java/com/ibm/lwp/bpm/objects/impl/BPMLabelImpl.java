package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMLabel;

/**
 * A localized label, identified by its key together with its locale. All string fields start as
 * null until set or loaded.
 */
public class BPMLabelImpl extends BPMResourceImpl 
	    implements BPMLabel {

	private static final int NULLVALUE = -1;

	/**
	 * The key is shared by the labels of every locale. The locale field tells them apart.
	 */
	private String _label_Key = null;
    private String _locale = null;
    private String _value = null;
    /**
     * Held separately from _value, and neither setter touches the other field.
     */
    private String _defaultValue = null;

	/**
	 * Constructor for BPMLabelImpl.
	 * @param thePersister
	 */
	public BPMLabelImpl( BPMLabelPersister thePersister)
	    {
	     super(thePersister);
	    }
	/*----------*/
	/**
	 * This Method returns the LabelID. This ID
	 * is unique and corresponds with the OID in the database.
	 *
	 * @return LabelID
	 */
	public BPMObjectID getLabelID()
	    {
	     // The ID is the object's OID in the database.
	     return getObjectID();
	    }
	/*----------*/
	/**
	 * Returns the Label Key
	 * @return String
	 */
	public String getLabel_Key()
	    {
	     return _label_Key;
	    }
	    /*----------*/
	    /**
	     * Sets the label key
	     * @param theString the key
	     */
	    public void setLabel_Key(String theString)
	     {
	      _label_Key = theString;
	    }
	/*----------*/
	/**
	 * Returns the locale
	 * @return String
	 */
	public String getLocale()
	    {
	     return _locale;
	    }
	    /*----------*/
	    /**
	     * Sets the locale
	     * @param theString the locale
	     */
	    public void setLocale(String theString)
	     {
	      _locale = theString;
	    }
	/*----------*/
	/**
	 * Returns the Value of the Label
	 * @return String
	 */
	public String getValue()
	    {
	     return _value;
	    }
	/*----------*/
	/**
	 * Sets the Value of the Label
	 * @param theString the value
	 */
	public void setValue(String theString)
	    {
	    _value = theString;
	    }
	/*----------*/
	    /**
		 * Returns the default Value of the Label
		 * @return String
		 */
		public String getDefaultValue()
		    {
		     return _defaultValue;
		    }
		/*----------*/
		/**
		 * Sets the default Value of the Label
		 * @param theString the default value
		 */
		public void setDefaultValue(String theString)
		    {
		     _defaultValue = theString;
		    }
		    
	/*----------*/
}
