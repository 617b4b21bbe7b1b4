package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMHierarchy;

/**
 * Hierarchy record. The string fields start as null. The int fields start as NULLVALUE until they
 * are set or loaded.
 */
public class BPMHierarchyImpl extends BPMResourceImpl 
	    implements BPMHierarchy 
{

	/**
	 * Marks an int field that was never set. setInt cannot take null, so a hierarchy saved without
	 * setOrder stores -1 in ORDINAL.
	 */
	private static final int NULLVALUE = -1;
	
	private String _attribute_Hierachy = null;
	private String _attribute_Unit_Name = null;
	private String _image_Small = null;
	private String _image_Large = null;
	private String _label_key = null;
	/**
	 * Stored in the ISPRIMARY column and searched by findByPrimary.
	 */
	private int _primary = NULLVALUE;
	/**
	 * Stored in the ORDINAL column.
	 */
	private int _order = NULLVALUE;
	/**
	 * Stored in the READ_FROM column.
	 */
	private int _read_From = NULLVALUE;
	private String _attribute_Leaf_Unit_Name = null;
	

	/**
	 * Constructor for BPMHierarchyImpl.
	 * @param thePersister
	 */
	public BPMHierarchyImpl( BPMHierarchyPersister thePersister)
	    {
	     super(thePersister);
	    }
	/*----------*/
	/**
	 * Returns ID of this Hierarchy
	 * @return BPMObjectID
	 */
	public BPMObjectID getHierarchyID()
	    {
	     return getObjectID();
	    }
	/*----------*/
	/**
	 * Returns the attribute Hierachy
	 * @return String
	 */
	public String getAttribute_Hierachy()
	    {
	     return _attribute_Hierachy;
	    }
	/*----------*/
	/**
	 * @param theString sets attribute Hierarchy
	 */
	public void setAttribute_Hierachy(String theString)
	    {
	     _attribute_Hierachy = theString;
	    }
	/*----------*/
	/** 
	 * Returns the single Value of the attribute Unit Name
	 * @return  String
	 */
	public String getAttribute_Unit_Name()
	    {
	     return _attribute_Unit_Name;
	    }
	/*----------*/
	/**
	 * Sets the attribute UnitName
	 * @param theString
	 */
	public void setAttribute_Unit_Name(String theString)
	    {
	     _attribute_Unit_Name = theString;
	    }
	/*----------*/
	/**
	 * Returns the path of the small image
	 * @return String
	 */
	public String getImage_Small()
	    {
	     return _image_Small;
	    }
	/*----------*/
	/**
	 * Sets the path of the small image
	 * @param theString
	 */
	public void setImage_Small(String theString)
	    {
	     _image_Small = theString;
	} 
	 /*----------*/
	/**
	 * Returns the path of the large image
	 * @return String
	 */
	public String getImage_Large()
	    {
	     return _image_Large;
	    }
	/*----------*/
	/**
	 * Sets the path of the large image
	 * @param theString
	 */
	public void setImage_Large(String theString)
	    {
	     _image_Large = theString;
	} 
	/*----------*/
	/**
	 * Returns the label key
	 * @return String
	 */
	public String getLabel_Key()
	    {
	     return _label_key;
	    }
	    /*----------*/
	    /**
	     * Sets the label key
	     * @param theString the key
	     */
	    public void setLabel_Key(String theString)
	     {
	      _label_key = theString;
	    }
	/*----------*/

	/**
	 * returns the int, if the hierarchy is the primary one
	 * @return int
	 */
	public int getPrimary(){
	     // Returns -1 if the field was neither set nor loaded. A loaded SQL NULL comes back as 0.
	     return _primary;
	}
	/*----------*/
	/**
	 * sets whether the hierarchy is the primary one
	 * @param theInt
	 */
	public void setPrimary(int theInt)
	    {
	    	_primary = theInt;
	    }
	/*----------*/
	
	/**
	 * returns the int, the order that this Hierarchy appears
	 * @return int
	 */
	public int getOrder()
	    {
	     return _order;
	    }
	/*----------*/
	/**
	 * sets the order that this Hierarchy appears
	 * @param theInt
	 */
	public void setOrder(int theInt)
	    {
	    	_order = theInt;
	    }
	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.objects.BPMHierarchy#setRead_From(int)
	 */
	public void setRead_From(int readFrom) {
		_read_From = readFrom;
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.objects.BPMHierarchy#getRead_From()
	 */
	public int getRead_From() {
		return _read_From;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.objects.BPMHierarchy#setAttribute_Leaf_Unit_Name(java.lang.String)
	 */
	public void setAttribute_Leaf_Unit_Name(String attributeLeafUnitName) {
		_attribute_Leaf_Unit_Name = attributeLeafUnitName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.bpm.objects.BPMHierarchy#getAttribute_Leaf_Unit_Name()
	 */
	public String getAttribute_Leaf_Unit_Name() {
		return _attribute_Leaf_Unit_Name;
	}

}
