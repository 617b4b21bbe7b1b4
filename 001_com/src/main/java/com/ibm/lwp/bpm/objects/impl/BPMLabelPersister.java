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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Persister for the basic BPM object - a label.
 */
public class BPMLabelPersister extends BPMResourcePersister {
	/**
	 * Set only by getPersister. Mapping.getResourceImpl binds new label objects to whatever this
	 * field holds at that moment.
	 */
	static private BPMLabelPersister persister;

	private final static class Mapping extends BPMDataStoreMapping {

		// LABEL Table Constants
		Mapping() {
			// Column order must match putValues and getValues. After OID, CREATED and MODIFIED
			// come LABEL_KEY, LOCALE, VALUE and DEFAULTVALUE, which are bound and read from index
			// i onward.
			super(MODE_WITH_OID, "WBPM", "LABEL", new String[] {
					"OID", "CREATED", "MODIFIED", "LABEL_KEY", "LOCALE",
					"VALUE", "DEFAULTVALUE" }, null);
		}

		public BPMResourceImpl getResourceImpl() {
			return new BPMLabelImpl((BPMLabelPersister) persister);
		}

		public BPMResourceType getResourceType() {
			return BPMResourceType.LABEL;
		}

		/**
		 * Binds the four label columns starting at parameter i. Reordering these calls shifts each
		 * value into a neighbouring column.
		 */
		protected void putValues(BPMResourceImpl imp, PreparedStatement pstmt,
				int i) throws SQLException {
			BPMLabelImpl imp_obj_type = (BPMLabelImpl) imp;
			pstmt.setString(i++, imp_obj_type.getLabel_Key());
			pstmt.setString(i++, imp_obj_type.getLocale());
			pstmt.setString(i++, imp_obj_type.getValue());
			pstmt.setString(i++, imp_obj_type.getDefaultValue());
		}

		/**
		 * Reads in the same order putValues writes, from column i.
		 */
		protected void getValues(BPMResourceImpl imp, ResultSet rs, int i)
				throws SQLException {
			BPMLabelImpl imp_obj_type = (BPMLabelImpl) imp;
			imp_obj_type.setLabel_Key(rs.getString(i++));
			imp_obj_type.setLocale(rs.getString(i++));
			imp_obj_type.setValue(rs.getString(i++));
			imp_obj_type.setDefaultValue(rs.getString(i++));
		}
	}

	/**
	 * Static instance of a LabelPersister.
	 */
	static public final BPMLabelPersister INSTANCE = new BPMLabelPersister();

	/**
	 * Private constructor.
	 */
	private BPMLabelPersister() {
		super(new Mapping());
		// The mapping needs a link back to this persister. It can be set only after super has
		// stored theMapping.
		theMapping.setPersister(this);
	}

	/**
	 * Returns the static instance of the persister.
	 * 
	 * @return BPMLabelPersister
	 */
	public static BPMLabelPersister getPersister() {
		// Created on the first call. This object is not the one held in INSTANCE.
		if (persister == null) {
			persister = new BPMLabelPersister();
		}

		return persister;
	}

	/**
	 * Finds a label by it's Label_Key.
	 * 
	 * @param label_Key
	 *            the label to find.
	 * @return List BPMLabels.
	 * @throws DataBackendException
	 *             if the object could not be loaded.
	 */
	public List findByLabel_Key(String label_Key) throws DataBackendException {
		BPMCondition cd = BPMConditionsExt.stringValueCondition("LABEL_KEY",
				label_Key);
		// The query always runs through the instance from getPersister, whichever instance this
		// method is called on.
		return getPersister().findInternal(cd);
	}

	/**
	 * Finds labels whose Label_Key is like the given one.
	 * 
	 * @param label_Key
	 *            the partial label to find.
	 * @return List BPMLabels.
	 * @throws DataBackendException
	 *             if the object could not be loaded.
	 */
	public List findLikeLabel_Key(String label_Key) throws DataBackendException {
		BPMCondition cd = BPMConditionsExt.likeKeyCondition("LABEL_KEY",
				label_Key);
		return getPersister().findInternal(cd);
	}

	/**
	 * Finds labels by it's Label_Key and Locale.
	 * 
	 * @param label_Key
	 *            the label to find.
	 * @param locale
	 *            the locale to find.
	 * @return List BPMLabels.
	 * @throws DataBackendException
	 *             if the object could not be loaded.
	 */
	public List findByLabel_KeyAndLocale(String label_Key, String locale)
			throws DataBackendException {
		// Keys are column names, each mapped to the value that column is matched against.
		Map attacheMap = new HashMap();
		attacheMap.put("LABEL_KEY", label_Key);
		attacheMap.put("LOCALE", locale);
		BPMCondition cd = BPMConditionsExt.multiStringsCondition(attacheMap);
		return getPersister().findInternal(cd);

	}

	/**
	 * @param locale
	 *            the locale to find.
	 * @return List of BPMLabel objects
	 * @throws DataBackendException
	 */
	public List findByLocale(String locale) throws DataBackendException {
		BPMCondition cd = BPMConditionsExt.stringValueCondition("LOCALE",
				locale);
		return getPersister().findInternal(cd);
	}

}
