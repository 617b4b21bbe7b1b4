/*
 * Imports measurement template category groups from exported metamodel files and turns them into
 * measurement template objects. doImport reads each input file of the request, validates the
 * file's first element and passes every following group to createTemplates. createTemplates makes
 * one category per group and builds a composite template for each template set via createTemplate.
 * createTemplate creates the template first, because createValues and createStatuses tie their
 * value and status objects to its object ID. For a system import each composite is registered
 * through BPMImportUtils and counted on the request; otherwise only the first set of a group is
 * built and returned.
 */
package com.ibm.lwp.bpm.exportimport.sysImport;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.cmd.comp.objects.impl.BPMCompMeasurementTemplateImpl;
import com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup;
import com.ibm.lwp.bpm.emf.ei.MTemplateSet;
import com.ibm.lwp.bpm.emf.ei.MTemplateValue;
import com.ibm.lwp.bpm.emf.ei.MTemplateValues;
import com.ibm.lwp.bpm.emf.ei.Zone;
import com.ibm.lwp.bpm.emf.ei.ZoneSet;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportUtils;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategoryHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatusHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValueHome;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * All methods are static and keep no state of their own; everything that belongs to one import
 * travels in the BPMExportRequest passed into each call.
 */
public class BPMImportMeasurementTemplateCatGroup {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " + //$NON-NLS-1$
			"© Copyright IBM Corp. " + //$NON-NLS-1$
			"2004 - " + //$NON-NLS-1$
			"2007" + //$NON-NLS-1$
			" - All Rights reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with IBM Corp."; //$NON-NLS-1$


	// Trace Setting
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMExportUtils.class);

	/**
	 * Create the imported Measurement Template Category Group from the data in the given metamodel file
	 * @param expRequest export import request object
	 */
	public static void doImport(BPMExportRequest expRequest) throws CommandException, DataBackendException {
		
		String METHODNAME = "doImport"; //$NON-NLS-1$
		
		Resource emfMesTemCatGrupRsc = null;
		// The body runs before hasMoreInputFilenames is first checked, so one import attempt is
		// made even when the request reports no further names; each pass calls importTable again
		// with the same request.
		do {
			// The resource can come back null, and that case is handled by the emptiness check
			// below rather than by an exception.
			emfMesTemCatGrupRsc = BPMImportUtils.importTable("MeasurementTemplateGroup", expRequest); //$NON-NLS-1$
			List mesTemGrpList = null;
			MTemplateCatGroup emfMesTemCatGrup = null;
			
			// validate the export files and get the file data class object
			if(emfMesTemCatGrupRsc == null || emfMesTemCatGrupRsc.getContents() == null 
					|| emfMesTemCatGrupRsc.getContents().size() <= 1) {
				// no data in this file... so continue
			}
			else {
				// A size of one or less means the file holds at most its header element, so there
				// is nothing to import; with a size of 3, the header is validated and two groups
				// are imported.
				Iterator mesTemGrpIt = emfMesTemCatGrupRsc.getContents().iterator(); 
				// The header element must be taken off the iterator before the loop, otherwise the
				// loop would try to cast it to MTemplateCatGroup.
				BPMImportUtils.validateFile(mesTemGrpIt.next(), "MeasurementTemplateGroup", expRequest); //$NON-NLS-1$
				while(mesTemGrpIt.hasNext()) {
					emfMesTemCatGrup = (MTemplateCatGroup) mesTemGrpIt.next();
					// The returned template is not used here; for system imports, registration and
					// counting already happen inside createTemplates.
					createTemplates(emfMesTemCatGrup, expRequest);
				}
			}
			
		} while (expRequest.hasMoreInputFilenames());
	}

	/**
	 * creates a list of Measurement Templates for the Measurement Template Catalog Group
	 * @param emfMesTemCatGrup xml metamodel file for the MeasurementTemplateCategory
	 * @param expRequest export import request object
	 * @return the last created Measurement Template
	 */
	public static BPMCompMeasurementTemplate createTemplates(
			MTemplateCatGroup emfMesTemCatGrup, BPMExportRequest expRequest) 
			throws CommandException, DataBackendException {
		
		String METHODNAME = "createTemplates"; //$NON-NLS-1$
		BPMCompMeasurementTemplate newMesTem = null;
		
		// iterate over each of the measurement templates
		List mesTemSetList = emfMesTemCatGrup.getTemplate();
		// A group without template sets returns null before any category is created, so no empty
		// category is made for it.
		if (mesTemSetList.isEmpty()) {
			// no data for this Measurement Template set
			return newMesTem;
		}
		
		// create the new Template Category
		BPMMeasurementTemplateCategory newMesTemCat = ((BPMMeasurementTemplateCategoryHome) ResourceHomeFactory
				.getResourceHome(BPMMeasurementTemplateCategoryHome.class, null)).create(); 
		// The category is only filled in here; it reaches storage through the composite templates
		// that are given it below.
		newMesTemCat.setName(emfMesTemCatGrup.getName());
		newMesTemCat.setDescription(emfMesTemCatGrup.getDescription());
			
		Iterator mesTemSetIt = mesTemSetList.iterator();
		while (mesTemSetIt.hasNext()) {
			MTemplateSet templateSet = (MTemplateSet) mesTemSetIt.next();
			newMesTem = createTemplate(templateSet, newMesTemCat, expRequest);
			// With three template sets in a system import, all three are registered, the count
			// rises by three, and the third one is returned.
			if (expRequest.isSystem()) { // system import... add the Measurement Template
				BPMImportUtils.AddBPMMeasurementTemplate(newMesTem);
				expRequest.incrementTemplateCount();
			}
			else { // not a system import... stop after the 1st one from the file
				// For a non-system import the loop ends after the first set has been built, so
				// that first template is the one returned.
				if (mesTemSetIt.hasNext()) break;
			}
		}
		
		return newMesTem;
	}

	/**
	 * Creates a Measurement Template
	 * @param emfMesTem TemplateSet object
	 * @param newMesTemCat The BPMMeasurementTemplateCategory
	 * @param expRequest export import request object
	 * @return BPMCompMeasurementTemplate
	 * @throws DataBackendException
	 * @throws CommandException
	 */
	public static BPMCompMeasurementTemplate createTemplate(MTemplateSet emfMesTem,
			BPMMeasurementTemplateCategory newMesTemCat, BPMExportRequest expRequest) 
			throws CommandException, DataBackendException {
		
		String METHODNAME = "createTemplate"; //$NON-NLS-1$
		BPMCompMeasurementTemplateImpl newMesTemImpl = null;
		BPMMeasurementTemplate newMesTem = null;
		
		// A null template set yields null and creates no objects.
		if (emfMesTem != null) {
			newMesTem = ((BPMMeasurementTemplateHome) ResourceHomeFactory
					.getResourceHome(BPMMeasurementTemplateHome.class, null)).create(); 
			newMesTem.setName(emfMesTem.getName()); 
			newMesTem.setDescription(emfMesTem.getDescription());
			// The values and zones need the object ID of the template just created, so these calls
			// must come after create(); the created objects are handed to the composite rather
			// than stored here.
			List templateValues = createValues(emfMesTem.getTemplateValue(), newMesTem.getObjectID(), expRequest);
			List zones = createStatuses(emfMesTem.getZoneSet(), newMesTem.getObjectID(), expRequest);
			newMesTemImpl = new BPMCompMeasurementTemplateImpl(newMesTem, templateValues, zones, newMesTemCat);
		}
		return newMesTemImpl;
	}

	/**
	 * Creates List of BPMMeasurementTemplateValue
	 * @param emfTemplateValue List of MTemplateValues
	 * @param newMeasurementTemplateID The Measurement Template ObjectID
	 * @return List of BPMMeasurementTemplateValue
	 * @throws DataBackendException
	 * @throws CommandException
	 */
	public static List createValues(List emfTemplateValue,
			BPMObjectID newMeasurementTemplateID, BPMExportRequest expRequest) 
			throws CommandException, DataBackendException {
		
		String METHODNAME = "createTargets"; //$NON-NLS-1$
		List newTemplateValue = new ArrayList(emfTemplateValue.size());

		if (emfTemplateValue == null || !emfTemplateValue.isEmpty()) {

			BPMMeasurementTemplateValueHome valueHome = (BPMMeasurementTemplateValueHome) ResourceHomeFactory
					.getResourceHome(BPMMeasurementTemplateValueHome.class, null);
			
			// Each MTemplateValues group carries one time interval that is shared by all of its
			// values; a group with interval 2 and three values gives three objects, each with
			// TIMEUNIT 2 and its own ordinal, all flattened into one list in file order.
			for (Iterator valuesIter = emfTemplateValue.iterator(); valuesIter.hasNext();) {
				final MTemplateValues templateValues = (MTemplateValues) valuesIter.next();
				for (Iterator iter = templateValues.getValue().iterator(); iter.hasNext();) {
					final MTemplateValue value = (MTemplateValue) iter.next();

					valueHome.create();
					int timeInterval = templateValues.getTimeInterval();
					
					BPMMeasurementTemplateValue newTemplValue = valueHome.create();
				
					newTemplValue.setMT_OID(newMeasurementTemplateID);
					newTemplValue.setFORMULA(value.getFormula());
					newTemplValue.setTIMEUNIT(timeInterval);
					newTemplValue.setORDINAL(value.getOrdinal());
					newTemplateValue.add(newTemplValue);
				}
			}
		}
			
		return newTemplateValue;
	}

	/**
	 * Creates Zones
	 * @param emfZones ZoneSet object
	 * @param newMeasurementTemplateID The Measurement Template ObjectID
	 * @param expRequest export import request object
	 * @return List of BPMMeasurementTemplateStatus
	 * @throws DataBackendException
	 * @throws CommandException
	 */
	public static List createStatuses(ZoneSet emfZones,
			BPMObjectID newMeasurementTemplateID, BPMExportRequest expRequest) 
			throws CommandException, DataBackendException {
		
		String METHODNAME = "createStatuses"; //$NON-NLS-1$
		List newZones = null;
		
		List zones = emfZones.getZone();
		// A null zone list gives a null result rather than an empty list, while an empty zone list
		// gives an empty ArrayList.
		if (zones == null) {
			return newZones;
		}
		
		newZones = new ArrayList(zones.size());
		BPMMeasurementTemplateStatus newStatus;
		
		BPMMeasurementTemplateStatusHome statusHome = (BPMMeasurementTemplateStatusHome) ResourceHomeFactory
				.getResourceHome(BPMMeasurementTemplateStatusHome.class, null);
		
		for (Iterator statIter = zones.iterator(); statIter.hasNext();) {
			Zone zone = (Zone) statIter.next();

			// Each zone becomes one status object holding its color and zone value and tied to the
			// template ID, and the list keeps the file's order.
			newStatus = statusHome.create();
			
			newStatus.setMT_COLOR(zone.getColor());
			newStatus.setMT_OID(newMeasurementTemplateID);
			newStatus.setMT_ZONE(zone.getZone());
			newZones.add(newStatus);
			
		}
		
		return newZones;
	}

	/**
	 * Stores the template values of one template set, either creating new values or reusing stored
	 * ones for an existing template; isDummy or a null template ID means no stored values are
	 * looked up.
	 */
	public static void createTargets(MTemplateSet emfMesTem,
			BPMObjectID newMeasurementTemplateID, boolean isDummy, BPMExportRequest expRequest)
			throws CommandException, DataBackendException {
		
		String METHODNAME = "createTargets"; //$NON-NLS-1$

		// A null template set leaves storage untouched.
		if (emfMesTem == null) {
			return;
		}

		List templateValues = emfMesTem.getTemplateValue();
		ZoneSet zones = emfMesTem.getZoneSet();

		int maxTimeUnits = 0;

		// A set whose value list is present but empty returns before the value home is even
		// fetched.
		if (templateValues != null && templateValues.isEmpty()) {
			return;
		}

		BPMMeasurementTemplateValueHome valueHome = (BPMMeasurementTemplateValueHome) ResourceHomeFactory
				.getResourceHome(BPMMeasurementTemplateValueHome.class, null);

		for (int index = 0; index < maxTimeUnits-1; index++) {
			List exttemplateValues = null;
			// Stored values are fetched only for a real template with an ID, by template and
			// ordinal, and then sorted by time unit.
			if (!(newMeasurementTemplateID == null || isDummy == true)){
				exttemplateValues = BPMExportUtils.getTemplateValuesForTemplateAndOrdinal( newMeasurementTemplateID, index);
				if (exttemplateValues != null)
					exttemplateValues = BPMUtils.sortBPMMeasurementTemplateValueByTimeUnit(exttemplateValues, true);
			}

			for (Iterator valuesIter = templateValues.iterator(); valuesIter.hasNext();) {
				final MTemplateValues values = (MTemplateValues) valuesIter.next();
				BPMMeasurementTemplateValue newTemplValue = null;

				int tunit = values.getTimeInterval();
				
				List newTemplateValueList = new ArrayList();

				int extcount = 0;
				List templvaluetmp = values.getValue();
				int count = templvaluetmp.size();
				MTemplateValue value = (MTemplateValue) templvaluetmp.get(index);

				// When no stored values were found, a new value is built from the file entry at
				// the current index, with the group's time interval as its time unit.
				if (exttemplateValues == null) {
					newTemplValue = valueHome.create();
					newTemplValue.setMT_OID(newMeasurementTemplateID);
					newTemplValue.setFORMULA(value.getFormula());
					newTemplValue.setTIMEUNIT(tunit);
					newTemplValue.setORDINAL(value.getOrdinal());
					newTemplateValueList.add(newTemplValue);
				} else {
					// update existing values
					if (index < extcount) {
						newTemplValue = (BPMMeasurementTemplateValue) exttemplateValues.get(index);
						if (value.getFormula() != null) {
						}
					} else {
						newTemplValue = valueHome.create();
						newTemplateValueList.add(newTemplValue);
					}
				}

				try {
					for (Iterator it = newTemplateValueList.iterator(); it
							.hasNext();) {
						BPMMeasurementTemplateValue newTemplateValue = newTemplValue;
						newTemplateValue.store();
					}

					if (count < extcount) {
						for (index = count; index < extcount; index++) {
							final BPMMeasurementTemplateValue templateValue = newTemplValue;
							templateValue.delete();
						}
					}

				} catch (DataBackendException e) {
					// Backend failures are logged and then rethrown unchanged, so the caller sees
					// the original DataBackendException.
					logError(METHODNAME, "Exception calling: store()", e);//$NON-NLS-1$
					throw e;
				} catch (ConcurrentModificationException e) {
					// A concurrent modification is logged and wrapped in a CommandException
					// carrying the database update error message, so callers only see the
					// exception types this method declares.
					logError(METHODNAME, "Exception calling: store()", e);//$NON-NLS-1$
					throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
				}

				if (count < extcount) {
					try {
						for (index = count; index < extcount; index++) {
							final BPMMeasurementTemplateValue templateValue = newTemplValue;
							templateValue.delete();
						}
					} catch (DataBackendException e) {
						// Delete failures follow the same pattern as store failures: the backend
						// exception is rethrown as is, and a concurrent modification is wrapped.
						logError(METHODNAME, "Exception calling: delete()", e);//$NON-NLS-1$
						throw e;
					} catch (ConcurrentModificationException e) {
						logError(METHODNAME, "Exception calling: delete()", e);//$NON-NLS-1$
						throw new CommandException(BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
					}
				}
			}
		}

	}

	/**
	 * Writes only when the logger is active at level 100; the exception is attached to the message
	 * when one is given, and the text is written without it when it is null.
	 */
	private static void logError(String methodName, String msg, Exception ex) {
		if (LOGGER.isLogging(100)) {
			if (ex == null) {
				LOGGER.text(100, methodName, msg);
			} else {
				LOGGER.text(100, methodName, msg, ex);
			}
		}
	}

}
