/*
 * Maps measurement template categories to the MEASUREMENTTEMPLATECATEGORY table in the WBPM
 * schema. The nested Mapping supplies the column list, creates blank category objects, and copies
 * name and description in column order. findByName builds an equality condition and runs it
 * through findInternal on the instance from getPersister.
 */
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
 * A Persister for the BPMMeasurementTemplateCategory object.
 * 
 */
public class BPMMeasurementTemplateCategoryPersister extends BPMResourcePersister {
	static private BPMMeasurementTemplateCategoryPersister persister;

	private final static class Mapping extends BPMDataStoreMapping {

		// MEASUREMENTTEMPLATECATEGORY Table Constants
		Mapping() {
			// Name and description follow the three common columns and must stay in the order in
			// which putValues and getValues index them.
			super(MODE_WITH_OID, "WBPM",
					"MEASUREMENTTEMPLATECATEGORY", new String[] { "OID",
							"CREATED", "MODIFIED", "NAME", "DESCRIPTION" },
					null);
		}

		public BPMResourceImpl getResourceImpl() {
			// Passes the static field, which stays null until getPersister has run.
			return new BPMMeasurementTemplateCategoryImpl(
					(BPMMeasurementTemplateCategoryPersister) persister);
		}

		public BPMResourceType getResourceType() {
			return BPMResourceType.MEASUREMENTTEMPLATECATEGORY;
		}

		protected void putValues(BPMResourceImpl imp, PreparedStatement pstmt,
				int i) throws SQLException {
			BPMMeasurementTemplateCategoryImpl imp_bpm_kpi_cat = (BPMMeasurementTemplateCategoryImpl) imp;

			// i is the first category column; name then description take two consecutive
			// parameters.
			pstmt.setString(i++, imp_bpm_kpi_cat.getName());
			pstmt.setString(i++, imp_bpm_kpi_cat.getDescription());
		}

		protected void getValues(BPMResourceImpl imp, ResultSet rs, int i)
				throws SQLException {
			BPMMeasurementTemplateCategoryImpl imp_bpm_kpi_cat = (BPMMeasurementTemplateCategoryImpl) imp;

			imp_bpm_kpi_cat.setName(rs.getString(i++));
			imp_bpm_kpi_cat.setDescription(rs.getString(i++));
		}
	}

	/**
	 * Static instance of a MeasurementTemplateCategoryPersister.
	 * 
	 */
	static public final BPMMeasurementTemplateCategoryPersister INSTANCE = new BPMMeasurementTemplateCategoryPersister();

	/**
	 * Private constructor.
	 */
	private BPMMeasurementTemplateCategoryPersister() {
		super(new Mapping());
		theMapping.setPersister(this);
	}

	/**
	 * Returns the static instance of the persister.
	 * 
	 * @return BPMMeasurementTemplateCategoryPersister
	 */
	public static BPMMeasurementTemplateCategoryPersister getPersister() {
		// Created lazily on the first call and kept afterwards. INSTANCE is a separate object
		// built at class load.
		if (persister == null) {
			persister = new BPMMeasurementTemplateCategoryPersister();
		}

		return persister;
	}

	/**
	 * Finds a measurement template category by name.
	 * 
	 * @param kpiTemplateCategoryName
	 *            the name of the category to find.
	 * @return List of BPMMeasurementTemplateCategory.
	 * @throws DataBackendException
	 *             if the object could not be loaded.
	 */
	public List findByName(String kpiTemplateCategoryName)
			throws DataBackendException {

		// Matches rows whose name equals the argument exactly, rather than by a pattern.
		BPMCondition cd = BPMConditionsExt.stringValueCondition("Name",
				kpiTemplateCategoryName);

		return getPersister().findInternal(cd);

	}

}
