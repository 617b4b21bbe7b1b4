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
import org.apache.struts.upload.FormFile;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

/**
 * Struts form bean for the import dialog. It holds the uploaded file, the selected format, the
 * targets and actual-values checkboxes with their permission flags, and the optional date range.
 * It also derives the numeric mode and format from them.
 */
public class ImportActionForm extends ActionForm {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00a9 Copyright Acme Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    /**
     * Caches the class object used to name the logger. It is still null when the logger below is
     * initialized, so the class is looked up by name once.
     */
    static Class importActionFormClass;

    /**
     * This lookup goes through loadClass, so a missing class fails class initialization with
     * NoClassDefFoundError.
     */
    private static Logger logger =
        LogManager
            .getLogManager()
            .getLogger(
                importActionFormClass == null
                    ? (importActionFormClass =
                        loadClass("com.ibm.lwp.bpm.portlet.scorecard.actionforms.ImportActionForm"))
                    : importActionFormClass);

    private static MessageResources scorecardResources = MessageResources.getMessageResources("nls.ScorecardResources");
    
	private boolean importPropertyTargets = true;
	private boolean importTargetsPermission = true;
	private boolean importPropertyActualValues = true;
	private boolean importActualValuesPermission = true;
	private boolean importSpecifyDate = false;
	private String importFromDate = ScorecardConstants.EMPTY_STRING;
	private String importToDate = ScorecardConstants.EMPTY_STRING;
	/**
	 * Holds the upload bound by Struts multipart handling. It stays null until a file part is
	 * bound to it.
	 */
	private FormFile importFileName = null;
	private String _url_object_id = null;
	private boolean specifiedDateEnabled = false;
	private boolean dateFieldsEnabled = false;
	private List _allFileFormats = null;
	private boolean _objective = false;
	private boolean _scorecard = false;

	/**
	 * Holds the selected dropdown value as a string. getFormat() parses it, so it must hold a
	 * decimal integer before that method is called.
	 */
	private String _fileFormat = ScorecardConstants.EMPTY_STRING;
	
	private boolean initialized = false;
	
	// hidden field values
	private String selectTargetsHidden = null;
    private String selectActualValuesHidden = null;
    private String selectDateValuesHidden = null;
    
	/**
	 * @return Returns the selectActualValues.
	 */
	public String getSelectActualValuesHidden() {
		return selectActualValuesHidden;
	}
	/**
	 * @param selectActualValues The selectActualValues to set.
	 */
	public void setSelectActualValuesHidden(String selectActualValues) {
		this.selectActualValuesHidden = selectActualValues;
	}
	/**
	 * @return Returns the selectDateValues.
	 */
	public String getSelectDateValuesHidden() {
		return selectDateValuesHidden;
	}
	/**
	 * @param selectDateValues The selectDateValues to set.
	 */
	public void setSelectDateValuesHidden(String selectDateValues) {
		this.selectDateValuesHidden = selectDateValues;
	}
	/**
	 * @return Returns the selectTargets.
	 */
	public String getSelectTargetsHidden() {
		return selectTargetsHidden;
	}
	/**
	 * @param selectTargets The selectTargets to set.
	 */
	public void setSelectTargetsHidden(String selectTargets) {
		this.selectTargetsHidden = selectTargets;
	}
	/**
	 * @return Returns the importSpecifyDate.
	 */
	public boolean getImportSpecifyDate() {
		return importSpecifyDate;
	}
	/**
	 * @param importSpecifyDate The importSpecifyDate to set.
	 */
	public void setImportSpecifyDate(boolean importSpecifyDate) {
		this.importSpecifyDate = importSpecifyDate;
	}
	/**
	 * @return Returns the importFromDate.
	 */
	public String getImportFromDate() {
		return importFromDate;
	}
	/**
	 * @param importFromDate The importFromDate to set.
	 */
	public void setImportFromDate(String importFromDate) {
		this.importFromDate = importFromDate;
	}
	/**
	 * @return Returns the importPropertyActualValues.
	 */
	public boolean getImportPropertyActualValues() {
		return importPropertyActualValues;
	}
	/**
	 * @param importPropertyActualValues The importPropertyActualValues to set.
	 */
	public void setImportPropertyActualValues(boolean importPropertyActualValues) {
		this.importPropertyActualValues = importPropertyActualValues;
	}
	/**
	 * @return Returns the importPropertyTargets.
	 */
	public boolean getImportPropertyTargets() {
		return importPropertyTargets;
	}
	/**
	 * @param importPropertyTargets The importPropertyTargets to set.
	 */
	public void setImportPropertyTargets(boolean importPropertyTargets) {
		this.importPropertyTargets = importPropertyTargets;
	}
	/**
	 * @return Returns the importToDate.
	 */
	public String getImportToDate() {
		return importToDate;
	}
	/**
	 * @param importToDate The importToDate to set.
	 */
	public void setImportToDate(String importToDate) {
		this.importToDate = importToDate;
	}
	/**
	 * @return Returns the importFileName.
	 */
	public FormFile getImportFileName() {
		return importFileName;
	}
	/**
	 * @param importFileName The importFileName to set.
	 */
	public void setImportFileName(FormFile importFileName) {
		this.importFileName = importFileName;
	}
	/**
     * @return Returns the _url_object_id.
     */
	public String getUrl_object_id() {
		return _url_object_id;
	}
	/**
	 * @param object_id The _url_object_id to set.
	 */
	public void setUrl_object_id(String object_id) {
		_url_object_id = object_id;
	}
	
    /**
     * Restores the dialog defaults: both checkboxes and both permissions on, no date range and a
     * format list rebuilt for the request locale. The selected file format and the uploaded file
     * are left as they are. The form reports itself initialized afterwards.
     */
    public void initImportOptions(PortletRequest portletRequest) {
    	if( logger.isLogging( 111 ) )
    	logger.entry(111, "initImportOptions", "");
    	
    	portletRequest.getLocale();
    	
        // initialize list of file formats in the combo box
        setAllFileFormats(initFileFormatTypes(portletRequest));
        
        // This log line runs before the permission is reset below. It therefore records the value
        // left from earlier use of the form, not the default.
        if( logger.isLogging( 111 ) )
        logger.text(111, "initImportOptions", "targetsPermission:" + this.isImportTargetsPermission());
		
		setImportPropertyActualValues(true);
		setImportPropertyTargets(true);
		setImportSpecifyDate(false);
		setImportFromDate(ScorecardConstants.EMPTY_STRING);
		setImportToDate(ScorecardConstants.EMPTY_STRING);
		setSpecifiedDateEnabled(false);
		setImportTargetsPermission(true);
		setImportActualValuesPermission(true);
		setInitialized(true);
    	
    	if( logger.isLogging( 111 ) )
    	logger.exit(111, "initImportOptions");
    }
	
	/**
	 * Struts calls reset before it populates the form from a request. An unchecked checkbox sends
	 * no parameter, so both flags are cleared here. Without this, an unchecked box would keep its
	 * earlier true value. The permission flags and other fields are not touched.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		if( logger.isLogging( 111 ) )
		logger.entry( 111, "reset","");
		
		setImportPropertyTargets(false);
		setImportPropertyActualValues(false);
		
		if( logger.isLogging( 111 ) )
		logger.exit( 111, "reset");			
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
     * @param importFromDateEnabled The specifiedDateEnabled to set.
     */
    public void setSpecifiedDateEnabled(boolean importFromDateEnabled) {
        this.specifiedDateEnabled = importFromDateEnabled;
    }
    /**
     * @return ArrayList of possible import file format list values to be displayed in
     * the dropdown (0 = excel, 1 = ods, 2 = xml).
     */
    public static ArrayList initFileFormatTypes(PortletRequest portletRequest) {
    	if( logger.isLogging( 111 ) )
        logger.entry( 111, "initFileFormatTypes", "");
        
    	Locale locale = portletRequest.getLocale();
        // The entries appear in this order in the dropdown. Each value is the format code as a
        // string, which getFormat() parses back, so each label must stay paired with its code.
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
     * Returns null until initImportOptions() or setAllFileFormats() has run.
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
		logger.entry( 111, "getMode","");

		// Targets count as 1 and actual values as 2, and the mode is their sum. Both checked gives
		// 1 + 2 = 3; only actual values gives 2; neither gives 0.
		int _fileMode = 0;
		if( logger.isLogging( 111 ) ) {
		logger.text( 111, "getMode","importPropertyActualValues" + this.getImportPropertyActualValues());
		logger.text( 111, "getMode","importPropertyTargets" + this.getImportPropertyTargets());}
		
		if (getImportPropertyActualValues() && getImportPropertyTargets())
		    _fileMode = 3;
		else if (getImportPropertyActualValues())
		    _fileMode = 2;
		else if (getImportPropertyTargets())
		    _fileMode = 1;
		
		if( logger.isLogging( 111 ) )
		logger.exit( 111, "getMode");
		return _fileMode;
	}

	/**
	 * Parses the selected format code, so "1" yields 1. A null, empty or non-numeric value throws
	 * NumberFormatException.
	 */
	public int getFormat() {
		return new Integer(this.getFileFormat()).intValue();
	}
    /**
     * @return Returns the importTargetsPermission.
     */
    public boolean isImportTargetsPermission() {
        return importTargetsPermission;
    }
    /**
     * @param importTargetsPermission The importTargetsPermission to set.
     */
    public void setImportTargetsPermission(boolean importTargetsPermission) {
        this.importTargetsPermission = importTargetsPermission;
    }
    /**
     * @return Returns the importActualValuesPermission.
     */
    public boolean isImportActualValuesPermission() {
        return importActualValuesPermission;
    }
    /**
     * @param importActualValuesPermission The importActualValuesPermission to set.
     */
    public void setImportActualValuesPermission(boolean importActualValuesPermission) {
        this.importActualValuesPermission = importActualValuesPermission;
    }
    
    /**
     * Resolves a class by name. A ClassNotFoundException is rethrown as an unchecked
     * NoClassDefFoundError with the original as its cause, which a static field initializer can
     * propagate.
     */
    private static Class loadClass(String className) {	
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
		}
	}	
}
