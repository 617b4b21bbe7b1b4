/*
 * Holds the state of one execution form: names, descriptions, dates, metric, milestone and rollup
 * settings, data source and web-service settings, links, attachments and template details. Struts
 * fills the fields through the setters and the page reads them through the getters. initAllOptions
 * and the static builders create localized dropdown lists using the request locale. reset clears
 * the track-targets checkbox before each bind. validateCreateSave resets that checkbox through
 * ExecutionActionFormUtil, runs BasicSettingValidator and switches the portlet window to SOLO when
 * errors are found, while validateUpdateSave reports no errors.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.actionform;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.execution.validator.BasicSettingValidator;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionActionFormUtil;
import com.ibm.lwp.bpm.ui.integration.ws.wsdl.WSDLDocument;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

/**
 * Struts binds request parameters by bean property name, so each field a page posts needs a
 * get/set pair whose names match the form field names exactly. A renamed accessor silently stops
 * binding.
 */
public class ExecutionActionForm extends DispatchActionForm {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(
			ExecutionActionForm.class);
	/**
	 * Static and shared by every form instance. It supplies the labels for the value-type,
	 * milestone and rollup-type lists, and each lookup passes the request locale, so one instance
	 * serves every language.
	 */
	private static MessageResources resources = MessageResources
			.getMessageResources("nls.ObjectiveResources");
	/**
	 * Used only for the yes/no labels built in initAllOptions.
	 */
	private static MessageResources scorecardResources = MessageResources
			.getMessageResources("nls.ScorecardResources");
	/**
	 * Plain text properties start as ScorecardConstants.EMPTY_STRING. The option lists start null
	 * and stay null until initAllOptions or a caller sets them, so a page reading a list before
	 * that gets null.
	 */
	private String _perspective = ScorecardConstants.EMPTY_STRING;
	private String _executionKey;
	private List _allPerspectives = null;
	private String _executionName = ScorecardConstants.EMPTY_STRING;
	private String _executionDescription = ScorecardConstants.EMPTY_STRING;
	private String _pushExecutionName = ScorecardConstants.EMPTY_STRING;
	private String _pushExecutionDescription = ScorecardConstants.EMPTY_STRING;
	/**
	 * Read through both isPrivate and getPrivate; unlike trackTargets it is not cleared in reset.
	 */
	private boolean _private = false;
	private String _defineStartDate = ScorecardConstants.EMPTY_STRING;
	private String _firstTargetDate = ScorecardConstants.EMPTY_STRING;
	private String _defineEndDate = ScorecardConstants.EMPTY_STRING;
	private String _lastTargetDate = ScorecardConstants.EMPTY_STRING;
	private List _allPredefinedStartDate = null;
	private String _predefinedStartDateType = ScorecardConstants.EMPTY_STRING;
	private List _allPredefinedEndDate = null;
	private String _predefinedEndDateType = ScorecardConstants.EMPTY_STRING;
	/**
	 * Starts null, unlike _externalDataSourceName, and is stored apart from it, so the form
	 * carries both the original and the current data source name.
	 */
	private String _originalExternalDataSourceName = null;
	private String _externalDataSourceName = ScorecardConstants.EMPTY_STRING;
	private List _allExternalDataSourceNames = null;
	/**
	 * Starts as an empty list, so the getter returns a non-null list until setListOfInstanceInputs
	 * replaces it, possibly with null.
	 */
	private List _listOfInstanceInputs = new ArrayList();
	private WSDLDocument wsdlDocument = null;
	/**
	 * Both configuration strings start as new empty String objects, not null.
	 */
	private String httpConfiguration = new String();
	private String requestConfiguration = new String();
	/**
	 * Separate credentials for the HTTP and the web-service settings; both stay null until set.
	 */
	private BasicAuth httpBasicAuth = null;
	private BasicAuth wsBasicAuth = null;
	private String _selectedPersonsAndGroup = ScorecardConstants.EMPTY_STRING;
	private String _category = ScorecardConstants.EMPTY_STRING;
	private String _categorySelection = ScorecardConstants.EMPTY_STRING;
	private String _ownerDN = ScorecardConstants.EMPTY_STRING;
	private String _ownerScorecardName = ScorecardConstants.EMPTY_STRING;
	private String _predefinedStartYear = ScorecardConstants.EMPTY_STRING;
	private String _predefinedEndYear = ScorecardConstants.EMPTY_STRING;
	/**
	 * initAllOptions fills this with two entries, the localized yes label with value "1" and the
	 * no label with value "0".
	 */
	private List _allBooleanOptions = null;
	private List _allMetricTypes = null;
	private String _metricType = ScorecardConstants.EMPTY_STRING;
	private List _allMilestones = null;
	private String _milestone = ScorecardConstants.EMPTY_STRING;
	private String _dataSource = ScorecardConstants.EMPTY_STRING;
	private String _webResource = ScorecardConstants.EMPTY_STRING;
	private String _externalLink = ScorecardConstants.EMPTY_STRING;
	private String _portalPage = ScorecardConstants.EMPTY_STRING;
	private List _portalPages = null;
	private String _resourceName = ScorecardConstants.EMPTY_STRING;
	private String _webResourceDisplay = ScorecardConstants.EMPTY_STRING;
	private List _allRollupTypes = null;
	private String _rollupType = ScorecardConstants.EMPTY_STRING;
	/**
	 * The array reference given to the setter is stored as is, so a caller that later changes its
	 * array also changes what the form returns.
	 */
	private String[] _selectedLinks = null;
	private List _allLinks = null;
	private List _currentLinks = null;
	private List _allAttachments = null;
	private String _attachmentFileName = ScorecardConstants.EMPTY_STRING;
	private String _attachmentDescription = ScorecardConstants.EMPTY_STRING;
	/**
	 * Null until Struts binds a multipart upload to the formFile property.
	 */
	private FormFile _formFile = null;
	private String _absoluteFileName = ScorecardConstants.EMPTY_STRING;
	private List _allExecutions = null;
	private String _linkToName = ScorecardConstants.EMPTY_STRING;
	private String _linkageType = ScorecardConstants.EMPTY_STRING;
	private String _linkageDirection = ScorecardConstants.EMPTY_STRING;
	private String _linkageAction = ScorecardConstants.EMPTY_STRING;
	private String _suggestedTarget = ScorecardConstants.EMPTY_STRING;
	private String _weight = ScorecardConstants.EMPTY_STRING;
	private String _percentWeight = ScorecardConstants.EMPTY_STRING;
	private String _linkToExecution = ScorecardConstants.EMPTY_STRING;
	private String[] _linkToExecutions = null;
	private String _target = null;
	/**
	 * Kept beside the boolean _private as a separate string property; nothing in this form keeps
	 * the two in step.
	 */
	private String _privateHidden = null;
	private String _firstTargetValue = ScorecardConstants.EMPTY_STRING;
	private String _lastTargetValue = ScorecardConstants.EMPTY_STRING;
	/**
	 * reset sets this back to false before every bind, so the checkbox reads true only when the
	 * current submit carries it.
	 */
	private boolean trackTargets = false; // Default value
	private String trackTargetsHidden = null;
	private List allTemplateCategories = null;
	private String templateCategory = ScorecardConstants.EMPTY_STRING;
	/**
	 * Unlike trackTargets, this checkbox value is not cleared in reset, so a value set earlier
	 * stays until a setter changes it.
	 */
	private boolean markThisAsFavorite = false; // Default value
	private String markThisAsFavoriteHidden = null;
	/**
	 * The three template strings start null rather than empty.
	 */
	private String templateName = null, templateDescription = null,
			templateCategoryName = null;
	private String fileFormat = null;
	private List allFileFormats = null;
	/**
	 * Starts as the string "no" and stays so until setHasConfirmNotTrackTargets stores another
	 * value.
	 */
	private String hasConfirmNotTrackTargets = "no";

	public String getPerspective() {
		return this._perspective;

	}

	public void setPerspective(String perspective) {
		this._perspective = perspective;
	}

	public String getExecutionKey() {
		return this._executionKey;
	}

	public void setExecutionKey(String executionKey) {
		this._executionKey = executionKey;
	}

	public List getAllPerspectives() {
		return this._allPerspectives;
	}

	public void setAllPerspectives(List allPerspectives) {
		this._allPerspectives = allPerspectives;
	}

	public String getExecutionName() {
		return this._executionName;
	}

	public void setExecutionName(String executionName) {
		this._executionName = executionName;
	}

	public String getExecutionDescription() {
		return this._executionDescription;
	}

	public void setExecutionDescription(String executionDescription) {
		this._executionDescription = executionDescription;
	}

	/**
	 * Returns the same field as getPrivate, so both accessor styles read one value.
	 */
	public boolean isPrivate() {
		return this._private;
	}

	public boolean getPrivate() {
		return this._private;
	}

	/**
	 * Stores the flag with no check; the parameter keeps the capitalized name Private.
	 */
	public void setPrivate(boolean Private) {
		this._private = Private;
	}

	public String getDefineStartDate() {
		return this._defineStartDate;
	}

	public void setDefineStartDate(String defineStartDate) {
		this._defineStartDate = defineStartDate;
	}

	public String getFirstTargetDate() {
		return this._firstTargetDate;
	}

	public void setFirstTargetDate(String firstTargetDate) {
		this._firstTargetDate = firstTargetDate;
	}

	public String getDefineEndDate() {
		return this._defineEndDate;
	}

	public void setDefineEndDate(String defineEndDate) {
		this._defineEndDate = defineEndDate;
	}

	public String getLastTargetDate() {
		return this._lastTargetDate;
	}

	public void setLastTargetDate(String lastTargetDate) {
		this._lastTargetDate = lastTargetDate;
	}

	public String getPredefinedStartDateType() {
		return this._predefinedStartDateType;
	}

	public void setPredefinedStartDateType(String predefinedStartDateType) {
		this._predefinedStartDateType = predefinedStartDateType;
	}

	public String getPredefinedEndDateType() {
		return this._predefinedEndDateType;
	}

	public void setPredefinedEndDateType(String predefinedEndDateType) {
		this._predefinedEndDateType = predefinedEndDateType;
	}

	public String getPredefinedStartYear() {
		return this._predefinedStartYear;
	}

	public void setPredefinedStartYear(String predefinedStartYear) {
		this._predefinedStartYear = predefinedStartYear;
	}

	public String getPredefinedEndYear() {
		return this._predefinedEndYear;
	}

	public void setPredefinedEndYear(String predefinedEndYear) {
		this._predefinedEndYear = predefinedEndYear;
	}

	public List getAllBooleanOptions() {
		return this._allBooleanOptions;
	}

	public void setAllBooleanOptions(List allBooleanOptions) {
		this._allBooleanOptions = allBooleanOptions;
	}

	public List getAllMetricTypes() {
		return this._allMetricTypes;
	}

	public void setAllMetricTypes(List allMetricTypes) {
		this._allMetricTypes = allMetricTypes;
	}

	public String getMetricType() {
		return this._metricType;
	}

	public void setMetricType(String metricType) {
		this._metricType = metricType;
	}

	public List getAllMilestones() {
		return this._allMilestones;
	}

	public void setAllMilestones(List allMilestones) {
		this._allMilestones = allMilestones;
	}

	public String getMilestone() {
		return this._milestone;
	}

	public void setMilestone(String milestone) {
		this._milestone = milestone;
	}

	public String getDataSource() {
		return this._dataSource;
	}

	public void setDataSource(String dataSource) {
		this._dataSource = dataSource;
	}

	public String getWebResource() {
		return this._webResource;
	}

	public void setWebResource(String webResource) {
		this._webResource = webResource;
	}

	public String getExternalLink() {
		return this._externalLink;
	}

	public void setExternalLink(String externalLink) {
		this._externalLink = externalLink;
	}

	public String getPortalPage() {
		return this._portalPage;
	}

	public void setPortalPage(String portalPage) {
		this._portalPage = portalPage;
	}

	public List getPortalPages() {
		return this._portalPages;
	}

	public void setPortalPages(List portalPages) {
		this._portalPages = portalPages;
	}

	public String getResourceName() {
		return this._resourceName;
	}

	public void setResourceName(String resourceName) {
		this._resourceName = resourceName;
	}

	public String getWebResourceDisplay() {
		return this._webResourceDisplay;
	}

	public void setWebResourceDisplay(String webResourceDisplay) {
		this._webResourceDisplay = webResourceDisplay;
	}

	public List getAllRollupTypes() {
		return this._allRollupTypes;
	}

	public void setAllRollupTypes(List allRollupTypes) {
		this._allRollupTypes = allRollupTypes;
	}

	public String getRollupType() {
		return this._rollupType;
	}

	public void setRollupType(String rollupType) {
		this._rollupType = rollupType;
	}

	public String[] getSelectedLinks() {
		return this._selectedLinks;
	}

	/**
	 * Stores the array reference without copying it.
	 */
	public void setSelectedLinks(String[] links) {
		this._selectedLinks = links;
	}

	public List getAllLinks() {
		return this._allLinks;
	}

	public void setAllLinks(List allLinks) {
		this._allLinks = allLinks;
	}

	public List getCurrentLinks() {
		return this._currentLinks;
	}

	public void setCurrentLinks(List currentLinks) {
		this._currentLinks = currentLinks;
	}

	public List getAllAttachments() {
		return this._allAttachments;
	}

	public void setAllAttachments(List allAttachments) {
		this._allAttachments = allAttachments;
	}

	public String getAttachmentDescription() {
		return this._attachmentDescription;
	}

	public String getAttachmentFileName() {
		return this._attachmentFileName;
	}

	/**
	 * Returns the uploaded file bound by Struts, or null when no file part was posted.
	 */
	public FormFile getFormFile() {
		return this._formFile;
	}

	public void setAttachmentDescription(String attachmentDescription) {
		this._attachmentDescription = attachmentDescription;
	}

	public void setAttachmentFileName(String attachmentFileName) {
		this._attachmentFileName = attachmentFileName;
	}

	public void setFormFile(FormFile formFile) {
		this._formFile = formFile;
	}

	public List getAllExecutions() {
		return this._allExecutions;
	}

	public void setAllExecutions(List allExecutions) {
		this._allExecutions = allExecutions;
	}

	public String getLinkToName() {
		return this._linkToName;
	}

	public void setLinkToName(String linkToName) {
		this._linkToName = linkToName;
	}

	public String getLinkageType() {
		return this._linkageType;
	}

	public void setLinkageType(String linkageType) {
		this._linkageType = linkageType;
	}

	public String getLinkageDirection() {
		return this._linkageDirection;
	}

	public void setLinkageDirection(String linkageDirection) {
		this._linkageDirection = linkageDirection;
	}

	public String getLinkageAction() {
		return this._linkageAction;
	}

	public void setLinkageAction(String linkageAction) {
		this._linkageAction = linkageAction;
	}

	public String getSuggestedTarget() {
		return this._suggestedTarget;
	}

	public void setSuggestedTarget(String suggestedTarget) {
		this._suggestedTarget = suggestedTarget;
	}

	public String getWeight() {
		return this._weight;
	}

	public void setWeight(String weight) {
		this._weight = weight;
	}

	public String getPercentWeight() {
		return this._percentWeight;
	}

	public void setPercentWeight(String percentWeight) {
		this._percentWeight = percentWeight;
	}

	public String getLinkToExecution() {
		return this._linkToExecution;
	}

	public void setLinkToExecution(String linkToExecution) {
		this._linkToExecution = linkToExecution;
	}

	public String[] getLinkToExecutions() {
		return this._linkToExecutions;
	}

	/**
	 * Like setSelectedLinks, keeps the caller's array reference rather than a copy.
	 */
	public void setLinkToExecutions(String[] linkToExecutions) {
		this._linkToExecutions = linkToExecutions;
	}

	public String getTarget() {
		return this._target;
	}

	public void setTarget(String target) {
		this._target = target;
	}

	public String getPrivateHidden() {
		return this._privateHidden;
	}

	public void setPrivateHidden(String privateHidden) {
		this._privateHidden = privateHidden;
	}

	public String getFirstTargetValue() {
		return this._firstTargetValue;
	}

	public void setFirstTargetValue(String firstTargetValue) {
		this._firstTargetValue = firstTargetValue;
	}

	public String getLastTargetValue() {
		return this._lastTargetValue;
	}

	public void setLastTargetValue(String lastTargetValue) {
		this._lastTargetValue = lastTargetValue;
	}

	public String getAbsoluteFileName() {
		return this._absoluteFileName;
	}

	public void setAbsoluteFileName(String absoluteFileName) {

		this._absoluteFileName = absoluteFileName;
	}

	/**
	 * super.reset runs first, then trackTargets is forced back to false. A browser sends nothing
	 * for an unchecked checkbox, so without this step a true value from an earlier submit would
	 * survive into the next one.
	 */
	public void reset(ActionMapping mapping, ServletRequest request) {
		super.reset(mapping, request);
		// Default value.
		this.trackTargets = false;
	}

	/**
	 * Passes straight to the base form, which returns its ActionErrors unchanged.
	 */
	public ActionErrors validate(ActionMapping mapping, ServletRequest request) {
		return super.validate(mapping, request);
	}

	/**
	 * Runs the create-save checks. The track-targets checkbox is reset first, the basic settings
	 * are then validated, and any errors are returned to the caller.
	 */
	public ActionErrors validateCreateSave(ActionMapping mapping,
			HttpServletRequest request) {
		// Runs before the validator is built, so the validator sees the checkbox state as left by
		// ExecutionActionFormUtil.
		ExecutionActionFormUtil.resetTrackTargetsCheckBox(this);

		// The cast requires the request to also be a PortletRequest; any other request type makes
		// this line throw ClassCastException before validation starts.
		BasicSettingValidator basicSettingValidator = new BasicSettingValidator(
				this, (PortletRequest) request);
		basicSettingValidator.validate();

		// The window state changes only when at least one error was collected. With zero errors
		// the window stays as it is.
		if (basicSettingValidator.getErrors().size() > 0) {
			try {
				((PortletRequest) request).getWindow().setWindowState(
						PortletWindow.State.SOLO);
			} catch (AccessDeniedException adEx) {
				// A refused window-state change is printed and swallowed, so the method still
				// returns the collected errors.
				adEx.printStackTrace();
			}

		}

		// Returns the validator's own error collection; an empty collection lets the create save
		// continue.
		return basicSettingValidator.getErrors();
	}

	/**
	 * Always returns a new, empty ActionErrors, so this form never blocks an update save.
	 */
	public ActionErrors validateUpdateSave(ActionMapping mapping,
			HttpServletRequest request) {
		return new ActionErrors();
	}

	public List getAllExternalDataSourceNames() {
		return this._allExternalDataSourceNames;
	}

	public void setAllExternalDataSourceNames(List allExternalDataSourceNames) {
		this._allExternalDataSourceNames = allExternalDataSourceNames;
	}

	public String getExternalDataSourceName() {
		return this._externalDataSourceName;
	}

	public void setExternalDataSourceName(String externalDataSourceName) {
		this._externalDataSourceName = externalDataSourceName;
	}

	public String getOriginalExternalDataSourceName() {
		return this._originalExternalDataSourceName;
	}

	/**
	 * Stores the value as given, including null.
	 */
	public void setOriginalExternalDataSourceName(
			String originalExternalDataSourceName) {
		this._originalExternalDataSourceName = originalExternalDataSourceName;
	}

	public String getPushExecutionDescription() {
		return this._pushExecutionDescription;
	}

	public String getPushExecutionName() {
		return this._pushExecutionName;
	}

	public void setPushExecutionDescription(String pushExecutionDescription) {
		this._pushExecutionDescription = pushExecutionDescription;
	}

	public void setPushExecutionName(String pushExecutionName) {
		this._pushExecutionName = pushExecutionName;
	}

	public String getSelectedPersonsAndGroup() {
		return _selectedPersonsAndGroup;
	}

	public void setSelectedPersonsAndGroup(String selectedPersonsAndGroup) {
		_selectedPersonsAndGroup = selectedPersonsAndGroup;
	}

	/**
	 * Builds the yes/no, metric-type, milestone and rollup-type lists from the request locale and
	 * stores them on this form. It must run before a page renders those dropdowns, or their
	 * getters return null. Each call builds fresh lists, replacing any stored earlier.
	 */
	public void initAllOptions(PortletRequest request) {
		Locale locale = request.getLocale();

		// Capacity 2 matches the two yes/no entries added below.
		ArrayList list = new ArrayList(2);
		list.add(new LabelValueBean(scorecardResources.getMessage(locale,
				"wbse.scorecard.dropdown.actualvalue.yes"), "1"));
		list.add(new LabelValueBean(scorecardResources.getMessage(locale,
				"wbse.scorecard.dropdown.actualvalue.no"), "0"));

		setAllBooleanOptions(list);
		// The static builders create new lists on each call, so every form holds its own copies.
		setAllMetricTypes(getAllValueTypes(request));
		setAllMilestones(getAllMilestoneTypes(request));

		// Only five rollup types are offered here: additive, average, minimum, maximum and
		// weighted. getRollupMap also maps manual and external, so a stored rollup code may have a
		// label there without being selectable in this list.
		ArrayList localized_list = new ArrayList(5);
		// Each option value is the String form of a BPMObjective constant, so the value posted
		// back is that constant's decimal text.
		localized_list.add(new LabelValueBean(resources.getMessage(locale,
				"wbse.scorecard.dropdown.dataSource.rollupType.additive"),
				String.valueOf(BPMObjective.ROLLUP_TYPE_ADDITIVE)));
		localized_list.add(new LabelValueBean(resources.getMessage(locale,
				"wbse.scorecard.dropdown.dataSource.rollupType.average"),
				String.valueOf(BPMObjective.ROLLUP_TYPE_AVERAGE)));
		localized_list.add(new LabelValueBean(resources.getMessage(locale,
				"wbse.scorecard.dropdown.dataSource.rollupType.minimum"),
				String.valueOf(BPMObjective.ROLLUP_TYPE_MINIMUM)));
		localized_list.add(new LabelValueBean(resources.getMessage(locale,
				"wbse.scorecard.dropdown.dataSource.rollupType.maximum"),
				String.valueOf(BPMObjective.ROLLUP_TYPE_MAXIMUM)));
		localized_list.add(new LabelValueBean(resources.getMessage(locale,
				"wbse.scorecard.dropdown.dataSource.rollupType.weighted"),
				String.valueOf(BPMObjective.ROLLUP_TYPE_WEIGHTED)));
		setAllRollupTypes(localized_list);
	}

	/**
	 * Returns five label/value pairs in this fixed order: boolean, currency, number, percentage
	 * and status. Each label comes from the objective bundle for the request locale, and each
	 * value is String.valueOf of the matching BPMObjective constant. It is static, so callers
	 * without a form instance can use it.
	 */
	public static ArrayList getAllValueTypes(PortletRequest request) {
		Locale locale = request.getLocale();
		// Capacity 5 matches the five value types added.
		ArrayList list = new ArrayList(5);
		list.add(new LabelValueBean(resources.getMessage(locale,
				"wbse.scorecard.dropdown.dataSource.valueType.boolean"),
				String.valueOf(BPMObjective.VALUE_TYPE_BOOLEAN)));
		list.add(new LabelValueBean(resources.getMessage(locale,
				"wbse.scorecard.dropdown.dataSource.valueType.currency"),
				String.valueOf(BPMObjective.VALUE_TYPE_CURRENCY)));
		list.add(new LabelValueBean(resources.getMessage(locale,
				"wbse.scorecard.dropdown.dataSource.valueType.number"),
				String.valueOf(BPMObjective.VALUE_TYPE_NUMBER)));
		list.add(new LabelValueBean(resources.getMessage(locale,
				"wbse.scorecard.dropdown.dataSource.valueType.percentage"),
				String.valueOf(BPMObjective.VALUE_TYPE_PERCENTAGE)));
		list.add(new LabelValueBean(resources.getMessage(locale,
				"wbse.scorecard.dropdown.dataSource.valueType.status"),
				String.valueOf(BPMObjective.VALUE_TYPE_STATUS)));

		return list;
	}

	/**
	 * Returns eight milestone options in fixed order from daily through weekly, biweekly, monthly,
	 * bimonthly, quarterly and semiyearly to yearly. Labels are localized and values are the
	 * String form of the BPMObjective milestone constants.
	 */
	public static ArrayList getAllMilestoneTypes(PortletRequest request) {
		Locale locale = request.getLocale();
		// Capacity 8 matches the eight milestones added.
		ArrayList list = new ArrayList(8);

		list
				.add(new LabelValueBean(
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.basicSettings.milestoneDaily"),
						String
								.valueOf(BPMObjective.MILESTONE_DAILY)));
		list
				.add(new LabelValueBean(
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.basicSettings.milestoneWeekly"),
						String
								.valueOf(BPMObjective.MILESTONE_WEEKLY)));
		list
				.add(new LabelValueBean(
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.basicSettings.milestoneBiweekly"),
						String
								.valueOf(BPMObjective.MILESTONE_BI_WEEKLY)));
		list
				.add(new LabelValueBean(
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.basicSettings.milestoneMonthly"),
						String
								.valueOf(BPMObjective.MILESTONE_MONTHLY)));
		list
				.add(new LabelValueBean(
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.basicSettings.milestoneBimonthly"),
						String
								.valueOf(BPMObjective.MILESTONE_BI_MONTHLY)));
		list
				.add(new LabelValueBean(
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.basicSettings.milestoneQuarterly"),
						String
								.valueOf(BPMObjective.MILESTONE_QUARTELY)));
		list
				.add(new LabelValueBean(
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.basicSettings.milestoneSemiyearly"),
						String
								.valueOf(BPMObjective.MILESTONE_SEMIYEARLY)));
		list
				.add(new LabelValueBean(
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.basicSettings.milestoneYearly"),
						String
								.valueOf(BPMObjective.MILESTONE_YEARLY)));
		return list;
	}

	/**
	 * Maps each rollup code, as the String of its BPMObjective constant, to its localized label.
	 * That covers seven codes, the five dropdown types plus manual and external. HashMap order is
	 * unspecified, so use it only to look up a label, not to order options. If two constants
	 * shared a value, the later put would replace the earlier label.
	 */
	public static HashMap getRollupMap(PortletRequest request) {
		Locale locale = request.getLocale();
		// Named list but holds a map from code string to label.
		HashMap list = new HashMap();
		list
				.put(
						String.valueOf(BPMObjective.ROLLUP_TYPE_ADDITIVE),
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.dataSource.rollupType.additive"));
		list
				.put(
						String.valueOf(BPMObjective.ROLLUP_TYPE_AVERAGE),
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.dataSource.rollupType.average"));
		list
				.put(
						String.valueOf(BPMObjective.ROLLUP_TYPE_MINIMUM),
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.dataSource.rollupType.minimum"));
		list
				.put(
						String.valueOf(BPMObjective.ROLLUP_TYPE_MAXIMUM),
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.dataSource.rollupType.maximum"));
		list
				.put(
						String.valueOf(BPMObjective.ROLLUP_TYPE_WEIGHTED),
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.dataSource.rollupType.weighted"));
		list
				.put(
						String.valueOf(BPMObjective.ROLLUP_TYPE_MANUAL),
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.dataSource.rollupType.manual"));
		list
				.put(
						String.valueOf(BPMObjective.ROLLUP_TYPE_EXTERNAL),
						resources
								.getMessage(
										locale,
										"wbse.scorecard.dropdown.dataSource.rollupType.external"));
		return list;
	}

	public List getListOfInstanceInputs() {
		return _listOfInstanceInputs;
	}

	/**
	 * Replaces the starting empty list with whatever is passed, including null.
	 */
	public void setListOfInstanceInputs(List instanceInputs) {
		_listOfInstanceInputs = instanceInputs;
	}

	public WSDLDocument getWsdlDocument() {
		return wsdlDocument;
	}

	public void setWsdlDocument(WSDLDocument wsdlDocument) {
		this.wsdlDocument = wsdlDocument;
	}

	public String getHttpConfiguration() {
		return httpConfiguration;
	}

	public void setHttpConfiguration(String httpConfiguration) {
		this.httpConfiguration = httpConfiguration;
	}

	public String getRequestConfiguration() {
		return requestConfiguration;
	}

	public void setRequestConfiguration(String requestConfiguration) {
		this.requestConfiguration = requestConfiguration;
	}

	public BasicAuth getHttpBasicAuth() {
		return httpBasicAuth;
	}

	public void setHttpBasicAuth(BasicAuth httpBasicAuth) {
		this.httpBasicAuth = httpBasicAuth;
	}

	public BasicAuth getWsBasicAuth() {
		return wsBasicAuth;
	}

	public void setWsBasicAuth(BasicAuth wsBasicAuth) {
		this.wsBasicAuth = wsBasicAuth;
	}

	public boolean getTrackTargets() {
		return trackTargets;
	}

	/**
	 * Any value set here is cleared again by the next reset call before binding.
	 */
	public void setTrackTargets(boolean trackTargets) {
		this.trackTargets = trackTargets;
	}

	public String getTrackTargetsHidden() {
		return trackTargetsHidden;
	}

	/**
	 * String companion of the boolean trackTargets; reset leaves it untouched.
	 */
	public void setTrackTargetsHidden(String trackTargetsHidden) {
		this.trackTargetsHidden = trackTargetsHidden;
	}

	public List getAllTemplateCategories() {
		return allTemplateCategories;
	}

	public String getTemplateCategory() {
		return templateCategory;
	}

	public void setAllTemplateCategories(List allTemplateCategories) {
		this.allTemplateCategories = allTemplateCategories;
	}

	public void setTemplateCategory(String templateCategory) {
		this.templateCategory = templateCategory;
	}

	public boolean getMarkThisAsFavorite() {
		return markThisAsFavorite;
	}

	public void setMarkThisAsFavorite(boolean markThisAsFavorite) {
		this.markThisAsFavorite = markThisAsFavorite;
	}

	public String getMarkThisAsFavoriteHidden() {
		return markThisAsFavoriteHidden;
	}

	public void setMarkThisAsFavoriteHidden(String markThisAsFavoriteHidden) {
		this.markThisAsFavoriteHidden = markThisAsFavoriteHidden;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getTemplateDescription() {
		return templateDescription;
	}

	public void setTemplateDescription(String templateDescription) {
		this.templateDescription = templateDescription;
	}

	public String getTemplateCategoryName() {
		return templateCategoryName;
	}

	public void setTemplateCategoryName(String templateCategoryName) {
		this.templateCategoryName = templateCategoryName;
	}

	public String getFileFormat() {
		return fileFormat;
	}

	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	public List getAllFileFormats() {
		return allFileFormats;
	}

	public void setAllFileFormats(List allFileFormats) {
		this.allFileFormats = allFileFormats;
	}

	public String getHasConfirmNotTrackTargets() {
		return hasConfirmNotTrackTargets;
	}

	/**
	 * Overwrites the starting "no" with any string, including null.
	 */
	public void setHasConfirmNotTrackTargets(String hasConfirmNotTrackTargets) {
		this.hasConfirmNotTrackTargets = hasConfirmNotTrackTargets;
	}

	public String getCategory() {
		return this._category;
	}

	/**
	 * Stores the given string in _category, although the parameter is called name.
	 */
	public void setCategory(String name) {
		this._category = name;
	}

	/**
	 * The bean property is selection, not categorySelection, so the page must post a field named
	 * selection to reach _categorySelection.
	 */
	public String getSelection() {
		return this._categorySelection;
	}

	/**
	 * The parameter named category is stored in _categorySelection, not in _category.
	 */
	public void setSelection(String category) {
		this._categorySelection = category;
	}

	public String getOwnerDN() {
		return _ownerDN;
	}

	public void setOwnerDN(String ownerDN) {
		this._ownerDN = ownerDN;
	}

	public String getOwnerScorecardName() {
		return _ownerScorecardName;
	}

	/**
	 * The parameter is named ownerDN, but its value goes into _ownerScorecardName; _ownerDN is not
	 * touched here.
	 */
	public void setOwnerScorecardName(String ownerDN) {
		this._ownerScorecardName = ownerDN;
	}

}
