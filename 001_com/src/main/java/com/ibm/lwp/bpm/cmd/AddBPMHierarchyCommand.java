package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMHierarchyHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Command set up organization unit hierarchy attribute to BPM data model.
 * Will create a hierarchy entry based on the given parameters 
 * and add it to BPM data model.
 */
public class AddBPMHierarchyCommand extends AbstractModifyBaseCommand
{
	private static final String COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

	/**
	 * The logger's class is resolved through classForName and cached in bpmHierarchyCommandClass.
	 * That field is declared further down with no initializer, so it is still null here and is not
	 * overwritten afterwards.
	 */
	private static final Logger trcLog = LogManager.getLogManager().getLogger((AddBPMHierarchyCommand.bpmHierarchyCommandClass == null ? (AddBPMHierarchyCommand.bpmHierarchyCommandClass = classForName("com.ibm.lwp.bpm.cmd.AddBPMHierarchyCommand")) : AddBPMHierarchyCommand.bpmHierarchyCommandClass));
	
	/** 
	 * interface to the persistence layer of hierarchy businessObjects in BPM
	 * @see #internalExecute()
	 */
	private BPMHierarchyHome _hierarchyHome = null;
	/** 
	 * Hierarchy businessObject which will be created
	 */
	private BPMHierarchy _hierarchy = null;
	
	private BPMObjectID _objectID = null;

	/**
	 * The name of the attribute for organization.
	 *  - mandatory - max length 254 chars
	 */
	private String _hierarchyAttribute = null;
	
	private String _unitNameAttribute = null;
	
	/**
	 * small and big image url for this organization unit 
	 *  - optional - max length 256 chars
	 */
	private String _imageURL_small = null;	
	private String _imageURL_big = null;	

	private String _label_Key = null;	
	/**
	 * Short.MIN_VALUE means "not set" for order and primary. An explicit -32768 from a caller is
	 * therefore treated as unset and stored as 0.
	 */
	private int _order = Short.MIN_VALUE;
	private int _primary = Short.MIN_VALUE;
	private String _attributeLeafUnitName = null;
	/**
	 * Read_From is mandatory and -1 is a legal value, so a separate flag records whether it was
	 * set instead of a sentinel value.
	 */
	private int _readFrom = Short.MIN_VALUE;
	private boolean _readFromIsSet = false;
	static Class bpmHierarchyCommandClass;
	static Class bpmHierarchyHomeClass;

	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException 
	{
		if(AddBPMHierarchyCommand.trcLog.isLogging(110))
		{
			AddBPMHierarchyCommand.trcLog.entry(110, "internalExecute()", new Object[]{
					"Attribute_Hierarchy" , _hierarchyAttribute, 
					"Attribute_Unit_Name" , _unitNameAttribute,
					"Label_Key" , String.valueOf(_label_Key), 
					"IsPrimary" , String.valueOf(_primary), 
					"Image_Large" , _imageURL_big, 
					"Image_Small" , _imageURL_small, 
					"Ordinal" , String.valueOf(_order), 
					"ObjectID" , String.valueOf(_objectID), 
					"Attribute_Leaf_Unit_Name" , _attributeLeafUnitName,
					"Read_From" , String.valueOf(_readFrom)
			});				
		}
		// Get factory handle
		_hierarchyHome = (BPMHierarchyHome)ResourceHomeFactory.getResourceHome((AddBPMHierarchyCommand.bpmHierarchyHomeClass == null ? (AddBPMHierarchyCommand.bpmHierarchyHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMHierarchyHome")) : AddBPMHierarchyCommand.bpmHierarchyHomeClass), 
				null);

		// _hierarchyHome must be assigned before this call, because toExecute creates the new
		// hierarchy through it.
		toExecute();

		// Reached only when toExecute returns normally. Any exception from create, store or
		// auditing leaves the status unchanged.
		commandStatus = 1;

		if(AddBPMHierarchyCommand.trcLog.isLogging(110))
		{
			AddBPMHierarchyCommand.trcLog.exit(110, "internalExecute()");
		}
		
	}

	/**
	 * The && short-circuits. If any mandatory parameter is missing, no invalid parameters are
	 * recorded on this call.
	 */
	public boolean isReadyToCallExecute()
	{
		// invalid parameters are only checked when no required parameter is missing
		return !existMissingParameters() && !existInvalidParameters();
	}
	
	private boolean existInvalidParameters ()
	{
		boolean isInvalid = false;
				
		boolean invalidName			= false;		
		// A null value is not flagged here because existMissingParameters already reports it.
		if ( (_hierarchyAttribute != null) && ( _hierarchyAttribute.length() > 254) )
		{
			invalidName = true;
			addInvalidParameter("Attribute_Hierarchy");
		}

		if ( (_unitNameAttribute != null) && ( _unitNameAttribute.length() > 254) )
		{
			invalidName = true;
			addInvalidParameter("Attribute_Unit_Name");
		}
		
		// Image_Large --> _imageURL_big
		boolean invlidImage_Large = false;
		if ( (_imageURL_big != null) && ( _imageURL_big.length() > 256) )
		{
			invlidImage_Large = true;
			addInvalidParameter("Image_Large");
		} 

		// Image_Small --> _imageURL_small
		boolean invlidImage_Small = false;
		if ( (_imageURL_small != null) && ( _imageURL_small.length() > 256) )
		{
			invlidImage_Small = true;
			addInvalidParameter("Image_Small");
		}
		
		// primary
		boolean isPrimary = false;
		if (_primary != Short.MIN_VALUE)
		{
			// Only 0 and 1 are accepted once primary has been set.
			if ( (_primary != BPMHierarchy.PRIMARY_NO) && (_primary != BPMHierarchy.PRIMARY_YES) )
			{	
				isPrimary = true;
				addInvalidParameter("IsPrimary");
			}		
		}
		
		// order
		boolean isOrder = false;
		if (_order != Short.MIN_VALUE)
		{
			// Zero is a valid order. Only negative values are rejected, and the unset sentinel is
			// excluded by the check above.
			if ( _order < 0 )
			{	
				isOrder = true;
				addInvalidParameter("Ordinal");
			}		
		}	
		
		
		boolean invalidReadFrom = false;
		// Validity is decided by the set flag, not by the sentinel value, so only -1, 0 and 1 pass
		// once setReadFrom was called.
		if (_readFromIsSet)
		{
			if( (_readFrom != BPMHierarchy.READ_FROM_CHILD) 
					&& (_readFrom != BPMHierarchy.READ_FROM_SELF) && (_readFrom != BPMHierarchy.READ_FROM_UNDEFINED) )
			{
				invalidReadFrom = true;
				addInvalidParameter("Read_From");
			}
		}

		isInvalid = (invalidName || invlidImage_Large || invlidImage_Small || isPrimary || isOrder || invalidReadFrom );			
				
		// return the flag to caller
		return isInvalid;
		
	}
	
	
	private boolean existMissingParameters ()
	{
		boolean isMissing = false;
		
		if (_unitNameAttribute == null)
		{
			addMissingParameter("Attribute_Unit_Name");
			isMissing = true;
		}
		if (_hierarchyAttribute == null)
		{
			addMissingParameter("Attribute_Hierarchy");
			isMissing = true;
		}		
		if (_label_Key == null)
		{
			addMissingParameter("Label_Key");
			isMissing = true;
		}
		if (!_readFromIsSet)
		{
			addMissingParameter("Read_From");
			isMissing = true;
		}

		// return the flag to caller
		return isMissing;
		
	}
	
	/**
	 * Creates and stores the hierarchy, invalidates the cached hierarchy data and audits the addition.
	 * @throws DataBackendException
	 * @throws ConcurrentModificationException
	 */
	private void toExecute() throws DataBackendException, ConcurrentModificationException 
	{
		//create a instance of BPMHierarchy
		_hierarchy = _hierarchyHome.create();
		// All attributes must be filled before store so the stored record carries them.
		fillPara();
		_hierarchy.store();
		// The cached hierarchy data is invalidated only after store succeeded. If store throws,
		// neither the cache nor the audit is touched.
		BPMMemberUtils.hierarchyValid(false);
		_auditor.setForAdd(_hierarchy.getObjectID());
	}
	
	/**
	 * assign all data to corresponding member-attributes of _hierarchy
	 */
	private void fillPara()  {
		_hierarchy.setAttribute_Hierachy(_hierarchyAttribute);
		_hierarchy.setAttribute_Unit_Name(_unitNameAttribute);
		_hierarchy.setLabel_Key(_label_Key);		
		_hierarchy.setImage_Large(_imageURL_big);
		_hierarchy.setImage_Small(_imageURL_small);
		_hierarchy.setAttribute_Leaf_Unit_Name(_attributeLeafUnitName);
		_hierarchy.setRead_From(_readFrom);
		// An unset order is stored as 0. Likewise, an unset primary is stored as 0 (not primary).
		if(_order == Short.MIN_VALUE){
			_hierarchy.setOrder(0);			
		}else{
			_hierarchy.setOrder(_order);
		}
		if(_primary == Short.MIN_VALUE){
			_hierarchy.setPrimary(BPMHierarchy.PRIMARY_NO);			
		}else{
			_hierarchy.setPrimary(_primary);
		}

	}
	
	public void setAttribute_Hierachy(String hierarchyAttribute)
	{
		_hierarchyAttribute = hierarchyAttribute;
	}
	
	public void setAttribute_Unit_Name(String unitNameAttribute)
	{
		_unitNameAttribute = unitNameAttribute;
	}	
	public void setImage_Large(String imageURL)
	{
		_imageURL_big = imageURL;
	}	
	public void setImage_Small(String imageURL)
	{
		_imageURL_small = imageURL;
	}
	/**
	 * @param key the label key.
	 */
	public void setLabel_Key(String key)
	{
		_label_Key = key;
	}
	/**
	 * @param primary whether the hierarchy is primary (1) or not (0)
	 */
	public void setPrimary(int primary)
	{
		_primary = primary;
	}
	/**
	 * @param order the display order
	 */
	public void setOrder(int order)
	{
		_order = order;
	}
	/**
	 * @param attributeLeafUnitName the unit name that defines a leaf-organization unit for this hierarchy attribute.
	 */
	public void setAttributeLeafUnitName(String attributeLeafUnitName)
	{
		_attributeLeafUnitName = attributeLeafUnitName;
	}
	public void setReadFrom(int readFrom)
	{
		_readFrom = readFrom;
		_readFromIsSet = true;
	}
	/**
	 * the function will return the newly created BPMHierarchy
	 * 
	 * @return	the BPMHierarchy which was created from this command
	 */
	public BPMHierarchy getHierarchy()
	{
		return _hierarchy;
	}
	
	
	public void reset()
	{
		// reset all command specific data members
		super.reset();
		
		// reset local data members
		_hierarchy = null;
		_hierarchyHome = null;
		_objectID = null;
		_label_Key = null;
		_primary = Short.MIN_VALUE;
		_order = Short.MIN_VALUE;
		_hierarchyAttribute = null;
		_unitNameAttribute = null;
		_imageURL_small = null;
		_imageURL_big = null;
		_attributeLeafUnitName = null;
		_readFrom = Short.MIN_VALUE;
		_readFromIsSet = false;
		
	}
	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps the cause,
	 * so static field initializers can call this method.
	 */
	static Class classForName(String s)
	{
		try 
		{
			return Class.forName(s);
		} 
		catch (ClassNotFoundException e) 
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}		
	}
}
