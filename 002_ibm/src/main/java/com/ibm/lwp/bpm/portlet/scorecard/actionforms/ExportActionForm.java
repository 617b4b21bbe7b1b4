/*
 * Holds the options of a scorecard export form as a Struts form bean: whether to export targets
 * and actual values, an optional date range, the selected file format and the object id from the
 * URL. initExportOptions fills the file format list used for the dropdown and restores the default
 * selections; until it or setAllFileFormats runs, getAllFileFormats returns null. Struts calls
 * reset before copying request parameters, so the two property flags end up true only when their
 * checkboxes were submitted. getMode folds those two flags into one number, and getFormat turns
 * the chosen format text into an int.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actionforms;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

public class ExportActionForm extends ActionForm {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00a9 Copyright Acme Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    static Class exportActionFormClass;

    /**
     * Resolved once during class initialization: exportActionFormClass is still null then, so
     * loadClass looks the class up by name and caches it in that field. A lookup failure surfaces
     * as NoClassDefFoundError when the class is first used.
     */
    private static Logger logger =
        LogManager
            .getLogManager()
            .getLogger(
                exportActionFormClass == null
                    ? (exportActionFormClass =
                        loadClass("com.ibm.lwp.bpm.portlet.scorecard.actionforms.ExportActionForm"))
                    : exportActionFormClass);

    // Message resources
    private static MessageResources resources = MessageResources.getMessageResources("nls.ObjectiveResources");
    /**
     * Supplies the localized labels of the file format dropdown built in initFileFormatTypes.
     */
    private static MessageResources scorecardResources = MessageResources.getMessageResources("nls.ScorecardResources");
    private String _url_object_id = null;
    
    /**
     * Selected dropdown value, stored as text. getFormat parses it, so it must hold one of the
     * numeric values offered by initFileFormatTypes before getFormat is called.
     */
    private String _fileFormat = ScorecardConstants.EMPTY_STRING;
    private boolean specifiedDateEnabled = false;
    private boolean dateFieldsEnabled = false;
    /**
     * Both property flags start true, are cleared by reset and set true again by
     * initExportOptions; getMode reads them.
     */
    private boolean exportPropertyTargets = true;
    private boolean exportPropertyActualValues = true;
    private boolean exportSpecifyDate = false;
    private String exportFromDate = ScorecardConstants.EMPTY_STRING;
    private String exportToDate = ScorecardConstants.EMPTY_STRING;
    private boolean exportTargets = true;
    /**
     * Set back to true by initExportOptions; nothing else in this class reads it besides its
     * getter.
     */
    private boolean exportTargetsPermission = true;
    private boolean _scorecard = false;
    private boolean _objective = false;
    
    // hidden field values
    private String selectTargetsHidden = null;
    private String selectActualValuesHidden = null;
    private String selectDateValuesHidden = null;
    
    /**
     * Null until initExportOptions or setAllFileFormats stores a list.
     */
    private List _allFileFormats = null;

	/**
	 * Becomes true in initExportOptions, so isInitialized tells whether the defaults have been
	 * applied.
	 */
	private boolean initialized = false;

    /**
     * @return Returns the exportFromDate.
     */
    public String getExportFromDate() {
        return exportFromDate;
    }
    /**
     * @param exportFromDate The exportFromDate to set.
     */
    public void setExportFromDate(String exportFromDate) {
        this.exportFromDate = exportFromDate;
    }
    /**
     * @return Returns the exportPropertyActualValues.
     */
    public boolean isExportPropertyActualValues() {
        return exportPropertyActualValues;
    }
    /**
     * @param exportPropertyActualValues The exportPropertyActualValues to set.
     */
    public void setExportPropertyActualValues(boolean exportPropertyActualValues) {
        this.exportPropertyActualValues = exportPropertyActualValues;
    }
    /**
     * @return Returns the exportPropertyTargets.
     */
    public boolean isExportPropertyTargets() {
        return exportPropertyTargets;
    }
    /**
     * @param exportPropertyTargets The exportPropertyTargets to set.
     */
    public void setExportPropertyTargets(boolean exportPropertyTargets) {
        this.exportPropertyTargets = exportPropertyTargets;
    }
    /**
     * @return Returns the exportSpecifyDate.
     */
    public boolean isExportSpecifyDate() {
        return exportSpecifyDate;
    }
    /**
     * @param exportSpecifyDate The exportSpecifyDate to set.
     */
    public void setExportSpecifyDate(boolean exportSpecifyDate) {
        this.exportSpecifyDate = exportSpecifyDate;
    }
    /**
     * @return Returns the exportToDate.
     */
    public String getExportToDate() {
        return exportToDate;
    }
    /**
     * @param exportToDate The exportToDate to set.
     */
    public void setExportToDate(String exportToDate) {
        this.exportToDate = exportToDate;
    }

    public String getUrl_object_id() {
        return _url_object_id;
    }
    /**
     * @param _url_object_id The url_object_id to set.
     */
    public void setUrl_object_id(String _url_object_id) {
        this._url_object_id = _url_object_id;
    }

	public void initExportOptions(PortletRequest portletRequest) {
		portletRequest.getLocale();

		// The isLogging check at level 111 keeps the entry message string from being built when
		// tracing is off.
		if( logger.isLogging( 111 ) )
		logger.entry( 111, "initExportOptions", "initialized:" + initialized);
		
	    // initialize list of file formats in the combo box
		setAllFileFormats(initFileFormatTypes(portletRequest));
		
		// Restores the default selections. dateFieldsEnabled, exportTargets, the file format and
		// the object id keep their current values.
		setExportPropertyTargets(true);
		setExportPropertyActualValues(true);
		setExportSpecifyDate(false);
		setExportFromDate(ScorecardConstants.EMPTY_STRING);
		setExportToDate(ScorecardConstants.EMPTY_STRING);
		setSpecifiedDateEnabled(false);
		setExportTargetsPermission(true);
		setInitialized(true);
        
        if( logger.isLogging( 111 ) )
        logger.exit( 111, "initExportOptions");
	}

    /**
     * Builds a new list on each call, with three entries in fixed order: Excel, ODS and XML. Each
     * label comes from the scorecard resources in the request locale. Each value is the matching
     * format constant as a string, which is what getFormat later parses.
     */
    public static ArrayList initFileFormatTypes(PortletRequest portletRequest) {
    	if( logger.isLogging( 111 ) )
        logger.entry( 111, "initFileFormatTypes", "");

        Locale locale = portletRequest.getLocale();
        
        // values: 0 = excel, 1 = ods, 2 = xml
        ArrayList availableFileFormats = new ArrayList(3);
        availableFileFormats.add(new LabelValueBean(
        		scorecardResources.getMessage(locale, "wbse.scorecard.dropdown.importexport.fileFormat.excel"),
        		String.valueOf(ScorecardConstants.FILE_FORMAT_EXCEL)
        	));
        availableFileFormats.add(new LabelValueBean(
        		scorecardResources.getMessage(locale, "wbse.scorecard.dropdown.importexport.fileFormat.ods"),
        		String.valueOf(ScorecardConstants.FILE_FORMAT_ODS)
        	));
        availableFileFormats.add(new LabelValueBean(
        		scorecardResources.getMessage(locale, "wbse.scorecard.dropdown.importexport.fileFormat.xml"),
        		String.valueOf(ScorecardConstants.FILE_FORMAT_XML)
        	));
        
        if( logger.isLogging( 111 ) )
        logger.exit( 111, "initFileFormatTypes");
        
		return availableFileFormats;
    }
    
    /**
     * Returns the stored list itself, not a copy, so changes made by the caller affect this form.
     */
    public List getAllFileFormats() {
    	if( logger.isLogging( 111 ) )
        logger.entry( 111, "getAllFileFormats", "");
        return this._allFileFormats;
    }

    public void setAllFileFormats(List allFileFormats) {
        this._allFileFormats = allFileFormats;
    }
    
    /**
     * @return Returns the _fileFormat.
     */
    public String getFileFormat() {
        return _fileFormat;
    }
    /**
     * @param _fileFormat The _fileFormat to set.
     */
    public void setFileFormat(String _fileFormat) {
        this._fileFormat = _fileFormat;
    }
	/**
	 * @return Returns the exportTargets.
	 */
	public boolean isExportTargets() {
		return exportTargets;
	}
	/**
	 * @param exportTargets The exportTargets to set.
	 */
	public void setExportTargets(boolean exportTargets) {
		this.exportTargets = exportTargets;
	}
	
	/**
	 * Struts calls reset before populating the form, and a browser omits unchecked checkboxes from
	 * the request. Clearing both flags here lets an unticked box end as false instead of keeping
	 * its old true value.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		if( logger.isLogging( 111 ) )
		logger.entry( 111, "reset", "targets, av" + this.isExportPropertyTargets() + "," + this.isExportPropertyActualValues());
		
		setExportPropertyTargets(false);
		setExportPropertyActualValues(false);
		
		if( logger.isLogging( 111 ) )
		logger.exit( 111, "reset","");			
	}
    /**
     * @return Returns the initialized.
     */
    public boolean isInitialized() {
        return initialized;
    }
    /**
     * @param initialized The initialized to set.
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
	/**
	 * @return Returns the dateFieldsEnabled.
	 */
	public boolean isDateFieldsEnabled() {
		return dateFieldsEnabled;
	}
	/**
	 * @param dateFieldsEnabled The dateFieldsEnabled to set.
	 */
	public void setDateFieldsEnabled(boolean dateFieldsEnabled) {
		this.dateFieldsEnabled = dateFieldsEnabled;
	}
	/**
	 * @return Returns the specifiedDateEnabled.
	 */
	public boolean isSpecifiedDateEnabled() {
		return specifiedDateEnabled;
	}
	/**
	 * @param specifiedDateEnabled The specifiedDateEnabled to set.
	 */
	public void setSpecifiedDateEnabled(boolean specifiedDateEnabled) {
		this.specifiedDateEnabled = specifiedDateEnabled;
	}
	/**
	 * @return Returns the _objective.
	 */
	public boolean isObjective() {
		return _objective;
	}
	/**
	 * @param objective The _objective to set.
	 */
	public void setObjective(boolean objective) {
		_objective = objective;
	}
	/**
	 * @return Returns the _scorecard.
	 */
	public boolean isScorecard() {
		return _scorecard;
	}
	/**
	 * @param scorecard The _scorecard to set.
	 */
	public void setScorecard(boolean scorecard) {
		_scorecard = scorecard;
	}
	/**
	 * @return Returns the file mode: 3 = targets and actual values,
	 * 2 = actual values only, 1 = targets only, 0 = none.
	 */
	public int getMode() {
		if( logger.isLogging( 111 ) )
		logger.entry( 111, "getMode", "");
		// Starts at 0, so having neither flag set yields 0. Example: targets true and actual
		// values false fails the first two tests and gives 1; both true gives 3.
		int _fileMode = 0;
		if (isExportPropertyActualValues() && isExportPropertyTargets())
		    _fileMode = 3;
		else if (isExportPropertyActualValues())
		    _fileMode = 2;
		else if (isExportPropertyTargets())
		    _fileMode = 1;
		if( logger.isLogging( 111 ) )
		logger.exit( 111, "getMode");
		return _fileMode;
	}

	/**
	 * Parses the stored format text with new Integer. For the dropdown value
	 * String.valueOf(FILE_FORMAT_XML) it returns that constant, and a blank or non-numeric value
	 * throws NumberFormatException.
	 */
	public int getFormat() {
		return new Integer(this.getFileFormat()).intValue();
	}
    /**
     * @return Returns the exportTargetsPermission.
     */
    public boolean isExportTargetsPermission() {
        return exportTargetsPermission;
    }
    /**
     * @param exportTargetsPermission The exportTargetsPermission to set.
     */
    public void setExportTargetsPermission(boolean exportTargetsPermission) {
        this.exportTargetsPermission = exportTargetsPermission;
    }
	/**
	 * @return Returns the selectActualValuesHidden.
	 */
	public String getSelectActualValuesHidden() {
		return selectActualValuesHidden;
	}
	/**
	 * @param selectActualValuesHidden The selectActualValuesHidden to set.
	 */
	public void setSelectActualValuesHidden(String selectActualValuesHidden) {
		this.selectActualValuesHidden = selectActualValuesHidden;
	}
	/**
	 * @return Returns the selectDateValuesHidden.
	 */
	public String getSelectDateValuesHidden() {
		return selectDateValuesHidden;
	}
	/**
	 * @param selectDateValuesHidden The selectDateValuesHidden to set.
	 */
	public void setSelectDateValuesHidden(String selectDateValuesHidden) {
		this.selectDateValuesHidden = selectDateValuesHidden;
	}
	/**
	 * @return Returns the selectTargetsHidden.
	 */
	public String getSelectTargetsHidden() {
		return selectTargetsHidden;
	}
	/**
	 * @param selectTargetsHidden The selectTargetsHidden to set.
	 */
	public void setSelectTargetsHidden(String selectTargetsHidden) {
		this.selectTargetsHidden = selectTargetsHidden;
	}
	
	/**
	 * Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError, keeping it
	 * as the cause, so it can be thrown from the static logger initializer.
	 */
	private static Class loadClass(String className) {	
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
		}
	}	
}
