package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Maps hierarchies to WBPM.HIERARCHY. Its own nine columns run from ATTRIBUTE_HIERACHY to
 * ATTRIBUTE_LEAF_UNIT_NAME.
 */
public class BPMHierarchyPersister extends BPMResourcePersister 
{
	private static BPMHierarchyPersister persister;
	private static final class Mapping extends BPMDataStoreMapping 
	    {/*MappingBegin*/
	    	Mapping()
	    		{
	    		// The column order must match the order of the writes in putValues and the reads
	    		// in getValues.
	    		super( MODE_WITH_OID,"WBPM","HIERARCHY",
					new String[]{"OID","CREATED","MODIFIED","ATTRIBUTE_HIERACHY",
					"ATTRIBUTE_UNIT_NAME","IMAGE_SMALL","IMAGE_LARGE","LABEL_KEY",
					"ISPRIMARY","ORDINAL","READ_FROM","ATTRIBUTE_LEAF_UNIT_NAME"
					},
					null);
	    		}
			/*----------*/
			/**
			 * Returns the resource implementation for this mapping.
			 * @return BPMResourceImpl
			 */
			public BPMResourceImpl getResourceImpl()
			    {
			     return new BPMHierarchyImpl((BPMHierarchyPersister)persister);
			    }
			 /*----------*/
			 /**
			  * Returns the resource type for this mapping.
			  * @return BPMResourceType
			  */
			 public BPMResourceType getResourceType()
			     {
	 			  return BPMResourceType.HIERARCHY;
			     }
			/**
			 * This Method sets the values in the prepared statement
			 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#putValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.PreparedStatement, int)
			 */
			protected void putValues(BPMResourceImpl theResource, PreparedStatement stmt, int idx) throws SQLException {
				BPMHierarchyImpl hierarchy = (BPMHierarchyImpl) theResource;
				// The five strings, three ints and last string must be written in the column array
				// order. Moving one line shifts every later column.
				stmt.setString(idx++, hierarchy.getAttribute_Hierachy());
				stmt.setString(idx++, hierarchy.getAttribute_Unit_Name());
				stmt.setString(idx++, hierarchy.getImage_Small());
				stmt.setString(idx++, hierarchy.getImage_Large());
				stmt.setString(idx++, hierarchy.getLabel_Key());
				// Written as is, so an unset field stores -1.
				stmt.setInt(idx++, hierarchy.getPrimary());
				stmt.setInt(idx++, hierarchy.getOrder());
				stmt.setInt(idx++, hierarchy.getRead_From());
				stmt.setString(idx++, hierarchy.getAttribute_Leaf_Unit_Name());
			}
			/**
			 * this Method gets the values from the result set
			 * @see com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping#getValues(com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl, java.sql.ResultSet, int)
			 */
			protected void getValues(BPMResourceImpl theResource, ResultSet resSet, int idx) throws SQLException {
				BPMHierarchyImpl hierarchy = (BPMHierarchyImpl) theResource;
				hierarchy.setAttribute_Hierachy(resSet.getString(idx++));
				hierarchy.setAttribute_Unit_Name(resSet.getString(idx++));
				hierarchy.setImage_Small(resSet.getString(idx++));
				hierarchy.setImage_Large(resSet.getString(idx++));
				hierarchy.setLabel_Key(resSet.getString(idx++));
				// ResultSet.getInt returns 0 for SQL NULL. A NULL in ISPRIMARY, ORDINAL or
				// READ_FROM therefore loads as 0, not -1.
				hierarchy.setPrimary(resSet.getInt(idx++));
				hierarchy.setOrder(resSet.getInt(idx++));	
				hierarchy.setRead_From(resSet.getInt(idx++));
				hierarchy.setAttribute_Leaf_Unit_Name(resSet.getString(idx++));
			}
			/*----------*/
		}/*MappingEnd*/
		/*----------*/
		public static final BPMHierarchyPersister INSTANCE = 
										   new BPMHierarchyPersister();
										  
		/*----------*/
		
		/**
		 * Constructor for BPMHierarchyPersister.
		 */
		private BPMHierarchyPersister()
		    {
		     super(new Mapping());
		     // Set after super returns, because the mapping cannot receive this during
		     // construction.
		     theMapping.setPersister(this);
		    }
		/*----------*/
		/**
		 * Returns the shared instance of this persister.
		 * @return BPMHierarchyPersister
		 */
		public static BPMHierarchyPersister getPersister()
		    {
		   	 if ( persister == null )
		            persister = INSTANCE;
		   	 return persister;
		    }
		/**
		 * Returns the hierarchy that is assigned to that Label Key.
		 * @return List
		 * @param finder the Label Key that is to be found
		 */
		public List findByLabel_Key(String finder) 
		         throws DataBackendException 
		    {
		     // Exact string match on the label key column. The result may be an empty list.
		     BPMCondition condition = BPMConditionsExt.stringValueCondition("LABEL_Key",finder );
		     return getPersister().findInternal(condition);
		    }
		
		/**
		 * Returns the hierarchy that is primary.
		 * @return List
		 * @param finder the isPrimary value
		 */
		public List findByPrimary(int finder) 
		         throws DataBackendException 
		    {
		     // Integer equality on ISPRIMARY; findByPrimary(1), for example, returns only the rows
		     // holding 1.
		     BPMCondition condition = BPMConditionsExt.intValueCondition("ISPRIMARY",finder );
		     return getPersister().findInternal(condition);
		    }
	

}
