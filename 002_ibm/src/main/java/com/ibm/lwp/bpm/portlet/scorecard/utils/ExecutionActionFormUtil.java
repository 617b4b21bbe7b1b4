/*
 * Fills and resets the scorecard execution form. The reset methods put default values on each page
 * of the form, and the set and load methods copy a stored BPMObjective, its web resource, its
 * category associations and its external data source into the form fields. The external data
 * source path runs in order: loadExternalDataSourceName picks the combo selection and records it
 * as the original. Then loadExternalDataSourceInputParameters reads that data source's definition,
 * security settings and WSDL, and prefills input values from the objective's existing instance
 * only while the selection still equals the original. Several steps also write to the
 * ExecutionContext obtained from the request (credentials, instance inputs, selected categories,
 * web resource, template categories) so later steps can read them back.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMDataSourceInstanceCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.ConcreteTLSConfig;
import com.ibm.lwp.bpm.integration.ConcreteWSSConfig;
import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.InputElementValue;
import com.ibm.lwp.bpm.integration.exception.DeserializationException;
import com.ibm.lwp.bpm.integration.util.IntegrationUtils;
import com.ibm.lwp.bpm.objects.BPMDataSource;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.LabelSelector;
import com.ibm.lwp.bpm.portlet.scorecard.execution.WebResource;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryWebResourceHelper;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.integration.ws.helpers.ConfigurationHelper;
import com.ibm.lwp.bpm.ui.integration.ws.helpers.DataSourceHelper;
import com.ibm.lwp.bpm.ui.integration.ws.helpers.InstanceInput;
import com.ibm.lwp.bpm.ui.integration.ws.helpers.IntegrationHelperConstants;
import com.ibm.lwp.bpm.ui.integration.ws.wsdl.WSDLCacheManager;
import com.ibm.lwp.bpm.ui.util.FormValidationUtil;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.wsdl.WSDLException;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.LabelValueBean;

/**
 * <ul>
 * 
 * <li>The WebResource field of this form holds the value of the active radio button on the view.
 * The value can be one of the following:
 * <ul> <li>no_resource</li> <li>external_resource</li> <li>portal_resource</li></ul></li>
 * <li>The DataSource field of this form can hold one of the following values:
 * <ul> <li>record_data_manually</li> <li>acquire_from_external_source</li> <li>aggregate_from_direct_linkages</li></ul></li>
 * <li>The TrackTargets field of this form is boolean.</li> </ul>
 * 
 *<p>Here is a list of the fields and which page sets them:
 *
 *<u>Basic Settings Page</u>
 * resetBasicSettings() :
 *   executionForm.getExecutionName()
 *   executionForm.getExecutionDescription()
 *   executionForm.getMetricType()
 *   executionForm.getMilestone()
 *   executionForm.getFirstTargetValue()
 *   executionForm.getLastTargetValue()
 *   executionForm.getFirstTargetDate()
 *   executionForm.getLastTargetDate()
 *   executionForm.getTrackTargets()
 *   executionForm.getCategory()
 *   executionForm.getOwnerDN()
 *   executionForm.getOwnerScorecardName()
 *   
 *<u>Data Source Page</u>
 * resetDataSource() :
 *   executionForm.getDataSource()
 *   executionForm.getRollupType()
 * resetTarget() :
 *   executionForm.getTarget()
 *   
 *<u>Web Resource Page</u>
 * resetWebResource() :
 *   executionForm.getWebResource()
 *   executionForm.getExternalLink()
 *   executionForm.getResourceName()
 */
public class ExecutionActionFormUtil {
	
	/**
	 * Shared by all methods; entry and exit traces are wrapped in isLogging checks so their
	 * arguments are only built when that level is enabled.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(ExecutionActionFormUtil.class);
	
	/**
	 * Resets all pages of the form to their default values.
	 */
	public static void reset(ExecutionActionForm executionForm,
			                 PortletRequest request){
		
		if (logger.isLogging(111)){
			logger.entry(111,
		                "reset");
		}			
		// Basic settings come first and are the only page that needs the request, for the
		// locale-formatted year dates and the localized category label; the other three pages
		// reset from constants alone.
		resetBasicSettings(executionForm,request);
		resetDataSource(executionForm);
		resetTarget(executionForm);
		resetWebResource(executionForm);	
		if (logger.isLogging(111)){
			logger.exit(111,
		                "reset",
		                executionForm);
		}		
	}
	
	public static void loadDataSource(ExecutionActionForm executionForm,
			                          StateBean stateBean, PortletRequest request,
			                          Object objectiveOrExecution){
		
		if (logger.isLogging(111)){
			logger.entry(111,
		                "loadDataSource");
		}
		// Starts from manual entry and only upgrades it: a linked data source instance wins over
		// any rollup type, and a non-manual rollup type without an instance means aggregation. For
		// example, an objective with no instance OID and an additive rollup type ends as
		// aggregate_from_direct_linkages. Unlike setDataSource, the rollup type itself is not
		// copied into the form.
		executionForm.setDataSource("record_data_manually");
		// The caller must pass a BPMObjective, or this cast throws ClassCastException.
		BPMObjective objective = (BPMObjective)objectiveOrExecution;
		if (objective.getDataSource_Instance_OID() != null){
			executionForm.setDataSource("acquire_from_external_source");
		} else if (objective.getRollUp_Type() != BPMObjective.ROLLUP_TYPE_MANUAL){
			//
			// it is not a manual data source, so it might be direct linkage roll up, with no rollup 
			// selected
			executionForm.setDataSource("aggregate_from_direct_linkages");				
		}
		if (logger.isLogging(111)){
			logger.exit(111,
		                "loadDataSource",
		                executionForm);
		}
	}
	
	public static void loadPerspective(ExecutionActionForm executionForm,
			                           StateBean stateBean){
		
		if (logger.isLogging(111)){
			logger.entry(111,
		                "loadPerspective");
		}
		executionForm.setAllPerspectives(BPMObjectUtil.getAllPerspectives((BPMObject)stateBean.getScorecard()));
		// The first entry of the scorecard's perspective list becomes the preselected perspective,
		// so the list must hold at least one entry or get(0) throws.
		executionForm.setPerspective(((LabelValueBean)executionForm.getAllPerspectives().get(0)).getValue());
		if (logger.isLogging(111)){
			logger.exit(111,
		                "loadPerspective",
		                executionForm);
		}
	}		
	
	/**
	 * This method puts the names of the external data sources that
	 * are used to create the dropdown combo box to select a datasource.
	 * If the objective already has a data source instance, the combobox
	 * is pre-selected with the name of its external datasource.
	 */
	public static void loadExternalDataSourceName(ExecutionActionForm executionForm,
			                                      StateBean stateBean, PortletRequest request,
			                                      Object objectiveObject){
		
		if (logger.isLogging(111)){
			logger.entry(111,
		                "loadExternalDataSourceName");
		}
		
		//
		// get all the external datasource names
		executionForm.setAllExternalDataSourceNames(BPMObjectUtil.getAllExternalDataSourceNames((BPMObject)stateBean.getScorecard(),
				                                    request));
		// With an empty list nothing is selected, and the data source radio keeps whatever value
		// it already had.
		if (executionForm.getAllExternalDataSourceNames().size() > 0){
			//
			// if there are data sources available to pick from, then pre-select the 
			// combo box with the data source that is the source for the objective
			BPMObjectID dataSourceInstance_OID = ((BPMObjective)objectiveObject).getDataSource_Instance_OID();
			if (dataSourceInstance_OID != null){
				BPMDataSourceInstance dataSourceInstance = BPMObjectUtil.getBPMDataSourceInstance(dataSourceInstance_OID,
						                                                          request,
						                                                          QueryBPMDataSourceInstanceCommand.FIND_MODE_OBJECTID);				
				if (dataSourceInstance != null){
					//
					// we do have an instance for this execution
					String dataSourceName = BPMDBUtil.getStringObjectID(dataSourceInstance.getDataSource_OID());
					// Combo values are the string form of data source object IDs, which is why the
					// instance's DataSource_OID goes through getStringObjectID before being
					// selected. If the instance lookup returns null, no selection is made at all.
					executionForm.setExternalDataSourceName(dataSourceName);
					//
					// record it now in case the user changes the selection in the select combo box,
					// later if we need to pre-fill the values we have to fill them based on the original
					// value, not what the user selected from the combo box.
					executionForm.setOriginalExternalDataSourceName(dataSourceName);
				}
			} else {
				//
				// there is no data source instance yet, so select the first
				// external datasource available in this scorecard.
				//
				LabelValueBean labelValueBean = (LabelValueBean)executionForm.getAllExternalDataSourceNames().get(0);
				// Choosing the first entry also switches the data source radio to external. The
				// original name is recorded as well, so loadExternalDataSourceInputParameters sees
				// the selection as unchanged.
				executionForm.setExternalDataSourceName(labelValueBean.getValue());
				executionForm.setOriginalExternalDataSourceName(labelValueBean.getValue());
				executionForm.setDataSource("acquire_from_external_source");
			} 
		}
		
		if (logger.isLogging(111)){
			logger.exit(111,
		                "loadExternalDataSourceName",
		                executionForm);
		}
	}

	public static BPMObjectID getDataSourceInstanceObjectIDFromObjective(PortletRequest request){
		if (logger.isLogging(111)){
			logger.entry(111,
		                "getDataSourceInstanceObjectIDFromObjective");
		}		
		// Returns null when the StateBean has no current objective, when the query fails, or when
		// the objective has no data source instance; the caller treats null as nothing to prefill.
		BPMObjectID dataSourceInstance_OID = null;
    	StateBean stateBean = StateBean.getState(request);
    	BPMObjectID objectiveOID = stateBean.getCurrentObjective();
		BPMObjective objective = null;		
		if (objectiveOID != null){
			//
	    	try {
				objective = QueryExecutionHelper.findExecutionByExecutionOID(request,
						                                                     objectiveOID);
			} catch (WBPMCommandException e) {
				// A failed query is only logged, telling a missing view permission apart from
				// other command failures; objective stays null, so the method falls through to
				// return null.
				if (!AccessControlUtil.hasViewPermission(e.getMessageCode().toString())){
					logger.text(102, 
			                    "getDataSourceInstanceObjectIDFromObjective",
			                    "No view permission to this object.",
			                    e);
				} else {
					logger.text(100, 
			                    "getDataSourceInstanceObjectIDFromObjective",
			                    "WBPMCommandException",
			                    e);
				}				
			}
			if (objective != null){
				dataSourceInstance_OID = objective.getDataSource_Instance_OID();
			}
		}		
		if (logger.isLogging(111)){
			logger.exit(111,
		                "getDataSourceInstanceObjectIDFromObjective");
		}			
		return dataSourceInstance_OID;		
	}
	
	public static void loadExternalDataSourceInputParameters(ExecutionActionForm executionForm,
			                                                 PortletRequest request){
		
		if (logger.isLogging(111)){
			logger.entry(111,
		                "loadExternalDataSourceInputParameters");
		}
		// Cleared first so that when the data source cannot be read, or the security or WSDL step
		// throws, the form shows no inputs rather than those of a previously selected data source.
		executionForm.getListOfInstanceInputs().clear();

		// get the datasource attribute stored in the datasource object in 
		// the database
		DataSourceAttr dataSourceAttr = getDataSourceAttr(executionForm, request);		
		if (dataSourceAttr != null){
			try {
				//
				//get the security settings
				getSecuritySettingsFromDataSource(executionForm,request);
				
				//
				// make sure the execution context has the security settings
				// for later validation time.
				ExecutionContext.getContext(request).setHttpBasicAuth(executionForm.getHttpBasicAuth());
				// Both credentials reach the context before the WSDL is loaded, so the context
				// holds the data source's template credentials even if the WSDL step throws.
				ExecutionContext.getContext(request).setWsBasicAuth(executionForm.getWsBasicAuth());
				//
				executionForm.setWsdlDocument(WSDLCacheManager.generateWSDLDocument(dataSourceAttr.getWsdlLocation()));
				DataSourceHelper dataSourceHelper = new DataSourceHelper(dataSourceAttr);
				// Each InstanceInput produced here carries an index into the stored input values,
				// and prefillInstanceInputs relies on that index to match values to inputs.
				List instanceInputs = dataSourceHelper.getInstanceInputsForDisplay();
		        //
		        if(instanceInputs != null && !instanceInputs.isEmpty()){			        	
		        	executionForm.setListOfInstanceInputs(instanceInputs);
		        	ExecutionContext.getContext(request).setInstanceInputs(instanceInputs);
		        	//
		        	// if the originally selected datasource (from the combo box load)
		        	// is changed by the user, then the prefilling of the input params
		        	// makes no sense -- since we are looking at a new data source then
		        	if (executionForm.getOriginalExternalDataSourceName().equals(executionForm.getExternalDataSourceName())){
						//
		        		// at this point we have the inputs to fill in, now there is
		        	    // need to get the ones that are already filled in.
		        		//
		        		// get the external datasource instance object id
		        		// from the current objective
		        	    BPMObjectID externalDataSourceInstanceOID = 
				            getDataSourceInstanceObjectIDFromObjective(request);
		        	    // Reached only when the selection still equals the original name recorded
		        	    // by loadExternalDataSourceName; that comparison throws if the original is
		        	    // null. When the user picked another data source, the inputs stay blank. A
		        	    // null OID means the objective has no instance yet.
		        	    if (externalDataSourceInstanceOID != null){
		        	    	//
		        	    	// get the datasource instance obj associated with the
		        	    	// exec obj
				            BPMDataSourceInstance dataSourceInstance = BPMObjectUtil.getBPMDataSourceInstance(externalDataSourceInstanceOID,
        		                                                                            request,
        		                                                                            QueryBPMDataSourceInstanceCommand.FIND_MODE_OBJECTID);
				            //
				            if (dataSourceInstance != null){
				            	//
				            	// for the same data source, pre-fill in the instance values and security settings			            	
				            	if (BPMDBUtil.getStringObjectID(dataSourceInstance.getDataSource_OID()).equals(
				            			executionForm.getOriginalExternalDataSourceName())){
					                // A second guard on the stored instance: even with an
					                // unchanged selection, values are copied only when the
					                // instance points to the same data source, so index-based
					                // prefill never mixes two definitions.
					                prefillInstanceInputs(executionForm,request,dataSourceInstance);
				            	}
				            }		 
		        	    }
		        	} 
				}
			} catch (WSDLException e) {
				e.printStackTrace();
			} catch (WpsException e) {
				e.printStackTrace();
			}
		}
		
		if (logger.isLogging(111)){
			logger.exit(111,
		                "loadExternalDataSourceInputParameters");
		}		
	}

	
	public static void getSecuritySettingsFromDataSource(ExecutionActionForm executionForm,
			                                             PortletRequest request) throws WpsException{
		if (logger.isLogging(111)){
			logger.entry(111,
		                "getSecuritySettingsFromDataSource");
		}			
	    //
	    // get the bpm datasource
		BPMDataSource bpmDataSource  = BPMObjectUtil.getBPMDataSource(executionForm.getExternalDataSourceName(), request);
		// Looks up the data source by the form's current selection, a string object ID. When none
		// is found, the form's security fields are left exactly as they were.
		if (bpmDataSource != null){
			//
			// get the http TLS template name
			if (bpmDataSource.getHttpConfig() != null){
				executionForm.setHttpConfiguration(bpmDataSource.getHttpConfig());
			} else {
				// Null template names are replaced with the EMPTY_STRING constant, so the
				// configuration fields on the form are never null.
				executionForm.setHttpConfiguration(ScorecardConstants.EMPTY_STRING);
			}
			
			// get the WS-Secure template name			
			if (bpmDataSource.getRequestConfig() != null){
				executionForm.setRequestConfiguration(bpmDataSource.getRequestConfig());
			} else {
				executionForm.setRequestConfiguration(ScorecardConstants.EMPTY_STRING);
			}
			// Both credentials are cleared before being recomputed, so none from a previously
			// selected data source survive a switch.
			executionForm.setHttpBasicAuth(null);
			executionForm.setWsBasicAuth(null);
			ConfigurationHelper configurationHelper = new ConfigurationHelper();
			
			// The stored template is XML; ConfigurationHelper converts it to a BasicAuth, for the
			// transport layer here and for the web service layer in the block below.
			if (!FormValidationUtil.isFieldEmpty(executionForm.getHttpConfiguration())){
				// use the config helper to convert the xml config to a basic auth class
				BasicAuth httpBasicAuth = configurationHelper.getBasicAuth(executionForm.getHttpConfiguration(),
						                                                   BPMSecurityConf.SECURITYCONF_TYPE_TRANSPORT_LAYER);
				if (httpBasicAuth != null){
					if (configurationHelper.validateBasicAuth(httpBasicAuth) != IntegrationHelperConstants.BASICAUTH_OK){
						executionForm.setHttpBasicAuth(httpBasicAuth);
					}
				}
			}
			
			if (!FormValidationUtil.isFieldEmpty(executionForm.getRequestConfiguration())){
				// use the config helper to convert the xml config to a basic auth class
				BasicAuth wsBasicAuth = configurationHelper.getBasicAuth(executionForm.getRequestConfiguration(),
						                                                 BPMSecurityConf.SECURITYCONF_TYPE_WEB_SERVICE);
				if (wsBasicAuth != null){
					if (configurationHelper.validateBasicAuth(wsBasicAuth) != IntegrationHelperConstants.BASICAUTH_OK){
						executionForm.setWsBasicAuth(wsBasicAuth);
					}
				}
			}
		}
		if (logger.isLogging(111)){
			logger.exit(111,
		                "getSecuritySettingsFromDataSource");
		}		
	}
	
	public static void prefillInstanceInputs(ExecutionActionForm executionForm,
			                                 PortletRequest request,
			                                 BPMDataSourceInstance dataSourceInstance){
		
		if (logger.isLogging(111)){
			logger.entry(111,
		                "prefillInstanceInputs");
		}	
		//
		if (dataSourceInstance != null){
			//
			String xmlString = dataSourceInstance.getInstance_Attributes();
			DataSourceInstanceAttr dataSourceAttr = null;
			
			try {
				// The instance attributes are XML. On a deserialization failure the method returns
				// early, leaving inputs and credentials as the data source template set them.
				dataSourceAttr = IntegrationUtils.xmlStrToDataSourceInstanceAttr(xmlString);
			} catch (DeserializationException e) {
				if (logger.isLogging(112)){
		            logger.text(112,
			                    "IntegrationUtils.xmlStrToDataSourceAttr",
			                    "DeserializationException");
		        }
				e.printStackTrace();
				return;
			}
			//
			// get the mutual authentication TLS template name			
			ConcreteTLSConfig concreteTLSConfig = dataSourceAttr.getConcreteTLSConfig();
			if (concreteTLSConfig != null){
				// This runs after getSecuritySettingsFromDataSource, so the instance's own
				// credentials replace the template ones on the form; a missing TLS or WSS config
				// keeps the template values.
				executionForm.setHttpBasicAuth(concreteTLSConfig.getBasicAuth());
			}
			
			// get the WS security template
			ConcreteWSSConfig concreteRequestConfig = dataSourceAttr.getConcreteRequestSecurityConfig();			
			if (concreteRequestConfig != null){
				executionForm.setWsBasicAuth(concreteRequestConfig.getBasicAuth());
			}
			
			
			List listOfInstanceInputs = executionForm.getListOfInstanceInputs();
			List inputElementValues = dataSourceAttr.getInputElementValues();
			InputElementValue inputElementValue = null;
			
			InstanceInput instanceInput = null;
			// Each display input finds its stored value through getIndex, so the stored list needs
			// a position for every index or get throws. For example, an input with index 2 takes
			// the third stored value. Null stored values leave the input untouched, and non-null
			// values must be Strings for the cast.
			for (int i=0; i<listOfInstanceInputs.size(); i++){
				//
				instanceInput = (InstanceInput)listOfInstanceInputs.get(i);
				inputElementValue = (InputElementValue)inputElementValues.get(instanceInput.getIndex());
				if (inputElementValue.getValue() != null){
					instanceInput.setInstanceValue((String)inputElementValue.getValue());
				}				
			}			
		}
		
		if (logger.isLogging(111)){
			logger.exit(111,
		                "prefillInstanceInputs");
		}
	}
	
	public static DataSourceAttr getDataSourceAttr(ExecutionActionForm executionForm,
			                                       PortletRequest request){
		// get the bpm datasource
		BPMDataSource bpmDataSource  = BPMObjectUtil.getBPMDataSource(executionForm.getExternalDataSourceName(), request);
		// Returns null both when no data source matches the current selection and when its source
		// attributes cannot be deserialized, so callers cannot tell the two cases apart.
		if (bpmDataSource == null){
			return null;
		}
		String xmlString = bpmDataSource.getSource_Attributes();
		DataSourceAttr dataSourceAttr = null;
		
		try {
			dataSourceAttr = IntegrationUtils.xmlStrToDataSourceAttr(xmlString);
		} catch (DeserializationException e) {
			if (logger.isLogging(112)){
	            logger.text(112,
		                    "IntegrationUtils.xmlStrToDataSourceAttr",
		                    "DeserializationException");
	        }
			e.printStackTrace();
			return null;
		}
		
		return dataSourceAttr;
	}
	
	public static void loadPortalPages(ExecutionActionForm executionForm,
			                           PortletRequest request){
		
		if (logger.isLogging(111)){
			logger.entry(111,
		                "loadPortalPages");
		}		
		executionForm.setPortalPages(WebResourceUtil.getAllPortalPages(request));
		// As with perspectives, the first portal page is preselected, so the page list must not be
		// empty or get(0) throws.
		executionForm.setPortalPage(((LabelValueBean)executionForm.getPortalPages().get(0)).getValue());
		if (logger.isLogging(111)){
			logger.exit(111,
		                "loadPortalPages");
		}		
	}
	
	public static void resetBasicSettings(ExecutionActionForm executionForm,
			                              PortletRequest request){
		//
		if (logger.isLogging(111)){
			logger.entry(111,
		                "resetBasicSettings");
		}
		executionForm.setExecutionName(ScorecardConstants.EMPTY_STRING);
		executionForm.setExecutionDescription(ScorecardConstants.EMPTY_STRING);
		executionForm.setFirstTargetValue(ScorecardConstants.EMPTY_STRING);
		executionForm.setLastTargetValue(ScorecardConstants.EMPTY_STRING);
		executionForm.setMetricType((new Integer(BPMObjective.VALUE_TYPE_CURRENCY)).toString());
		executionForm.setMilestone(String.valueOf(BPMObjective.MILESTONE_MONTHLY));
		// These later assignments decide the final targets: the range defaults to 0 through
		// 500000, with monthly milestones and a currency metric type.
		executionForm.setFirstTargetValue("0");
		executionForm.setLastTargetValue("500000");	
		//
		executionForm.setFirstTargetDate(getBeginningOfYear(request));
		// Target dates default to the bounds of the current year, formatted for the request
		// locale, and target tracking is switched on.
		executionForm.setLastTargetDate(getEndOfYear(request));
		executionForm.setTrackTargets(true);
		//
		executionForm.setCategory(ScorecardConstants.EMPTY_STRING);
		executionForm.setOwnerDN(ScorecardConstants.EMPTY_STRING);
		// The category is then set again to the localized wbse.scorecard.text.none label from the
		// nls.ObjectiveResources bundle for the request locale, replacing the value set just
		// above.
		executionForm.setOwnerScorecardName(ScorecardConstants.EMPTY_STRING);
		//TODO: Use category object manager to get the label instead of hardcoding it
		executionForm.setCategory(
			new LabelSelector("nls.ObjectiveResources", request.getLocale())
				.getLabelByKey("wbse.scorecard.text.none"));
				
		if (logger.isLogging(111)){
			logger.exit(111,
		                "resetBasicSettings");
		}		
	}	
	
	public static void resetDataSource(ExecutionActionForm executionForm){
		// 
		if (logger.isLogging(111)){
			logger.entry(111,
		                "resetDataSource");
		}	
		// Rollup type is preset to additive even though entry is manual; setDataSource overwrites
		// it only for objectives with a non-manual rollup.
		executionForm.setDataSource("record_data_manually");
		executionForm.setRollupType(String.valueOf(BPMObjective.ROLLUP_TYPE_ADDITIVE));
		if (logger.isLogging(111)){
			logger.exit(111,
		                "resetDataSource");
		}
	}
	
	public static void resetWebResource(ExecutionActionForm executionForm){
		// 
		if (logger.isLogging(111)){
			logger.entry(111,
		                "resetWebResource");
		}		
		// No resource is the default radio. The portal page field is not touched here.
		executionForm.setWebResource("no_resource");
		executionForm.setExternalLink(ScorecardConstants.EMPTY_STRING);
		executionForm.setResourceName(ScorecardConstants.EMPTY_STRING);
		if (logger.isLogging(111)){
			logger.exit(111,
		                "resetWebResource");
		}		
	}
	
	public static void resetTarget(ExecutionActionForm executionForm){
		// 
		if (logger.isLogging(111)){
			logger.entry(111,
		                "resetTarget");
		}
		// Only the target field is reset; template name, description and categories are set by
		// initExportTargetTemplate.
		executionForm.setTarget(ScorecardConstants.EMPTY_STRING);
		if (logger.isLogging(111)){
			logger.exit(111,
		                "resetTarget");
		}		
	}	
	
	// One set of methods to set each of the various
	// pages of the form.
	public static void setBasicSettings(ExecutionActionForm executionForm, 
			                            Object objectiveOrExecution,
			                            PortletRequest request){
		
		if (logger.isLogging(111)){
			logger.entry(111,
		                "setBasicSettings",
		                executionForm,
		                objectiveOrExecution);
		}		
		
		BPMObjective objective = (BPMObjective)objectiveOrExecution;
		// The perspective is stored as the string form of the objective's perspective OID.
		executionForm.setPerspective(BPMDBUtil.getStringObjectID(objective.getPerspective_OID()));		
		executionForm.setExecutionName(objective.getName());
		executionForm.setExecutionDescription(objective.getSummary());
		executionForm.setMetricType(String.valueOf(objective.getValue_Type()));
		executionForm.setMilestone(String.valueOf(objective.getMilestone()));
		// Tracking is on for any Has_Target value other than HAS_TARGETS_NO.
		executionForm.setTrackTargets(objective.getHas_Target() != BPMObjective.HAS_TARGETS_NO);
		// categoryList stays empty if the lookups below fail before the display name is built, so
		// the form's category is then cleared rather than keeping an earlier value.
		String categoryList = "";
		try {
			//
			// We get the owner scorecard from the scorecard oid associated
			// with this objective
			if(logger.isLogging(110)){
				logger.text(111,
		                "setBasicSettings",
		                new StringBuffer().append("obj scorecard oid = ").append(objective.getScorecard_OID()).toString());
			}
			// Owner DN and scorecard name come from the scorecard that owns this objective, looked
			// up by its OID for the current user. Any failure, including a null scorecard, is
			// caught and logged, and fields not yet set keep their old values.
			BPMScorecard scorecard = ScorecardUtils.findScorecardByScorecardOID(UserHandler.getUser(), 
			  		                                                            objective.getScorecard_OID());
			if(logger.isLogging(110)){
				logger.text(111,
		                "setBasicSettings",
		                new StringBuffer().append("obj scorecard = ").append(scorecard).toString());
			}
			
			executionForm.setOwnerDN(com.ibm.lwp.bpm.security.AccessControlUtil.getPrincipal(scorecard.getOwner_OID()).getExtUser());
			executionForm.setOwnerScorecardName(scorecard.getScorecardName());
			// The display text joins the objective's categories, using the ':' and ', ' separators
			// passed here.
			categoryList = BPMExecutionCategoryUtil.getDisplayName(WpsIDUtil.getUser(request), objective.getObjectiveID(),":", ", ");
		} catch (WBPMCommandException e) {
			logger.text(100,
	                   "setBasicSettings",
	                   "WBPMCommandException",
	                   e);
		} catch(Exception e){
			logger.text(100,
	                   "setBasicSettings",
	                   "Exception",
	                   e);
		}
	    executionForm.setCategory(categoryList);
	    List associations = null;
	    try {
	    	// Associations become a comma-separated ID list stored in the ExecutionContext. With
	    	// no associations, or on failure, the context is left unchanged.
	    	associations = BPMExecutionCategoryUtil.findCategoryAssociationByExecutionOID(WpsIDUtil.getUser(request), objective.getObjectiveID());
	    	if (associations != null && associations.size()>0){
	    		categoryList = "";
	    		String selectedIdList = getSelectedIds(associations);
	    		ExecutionContext.getContext(request).setSelectedCategories(selectedIdList);
	    	}
	    } catch (WBPMCommandException e) {
	    	logger.text(100,
	                   "setBasicSettings",
	                   "WBPMCommandException",
	                   e);
		} catch(Exception e){
			logger.text(100,
	                   "setBasicSettings",
	                   "Exception",
	                   e);
		}			
		if (logger.isLogging(111)){
			logger.exit(111,
		                "setBasicSettings",
		                executionForm);
		}			
	}
	
	public static void setDataSource(ExecutionActionForm executionForm,
			                         Object objectiveOrExecution){
		
		if (logger.isLogging(111)){
			logger.entry(111,
		                "setDataSource",
		                executionForm,
		                objectiveOrExecution);
		}		
		BPMObjective objective = (BPMObjective)objectiveOrExecution;
		// Same precedence as loadDataSource: an instance OID means external, and otherwise the
		// rollup type decides. Only a non-manual rollup is copied into the form; for example, an
		// additive rollup gives aggregate_from_direct_linkages with that value as rollupType.
		if (objective.getDataSource_Instance_OID() != null){
			executionForm.setDataSource("acquire_from_external_source");
		} else {
			//
			// could be direct linkage
			int rollUp = objective.getRollUp_Type();
			if(rollUp == BPMObjective.ROLLUP_TYPE_MANUAL){
				executionForm.setDataSource("record_data_manually");
			} else {
				executionForm.setDataSource("aggregate_from_direct_linkages");
				executionForm.setRollupType(String.valueOf(rollUp));
			}
		}
		if (logger.isLogging(111)){
			logger.exit(111,
		                "setDataSource",
		                executionForm);
		}
	}

	public static void setWebResource(ExecutionActionForm executionForm,
			                          Object objectiveOrExecution, ExecutionContext context){
		
		if (logger.isLogging(111)){
			logger.entry(111,
		                "setWebResource",
		                executionForm,
		                objectiveOrExecution);
		}
  
		BPMObjective objective = (BPMObjective)objectiveOrExecution;
		BPMWebResource webResource = null;
		
		try {
			// The stored web resource is looked up by the objective's object ID; a query failure
			// is logged and treated as no resource.
			webResource = QueryWebResourceHelper.findWebResourceByExecutionOID(objective.getObjectID());
		} catch (WBPMCommandException e) {
			logger.text(100,
	                   "setWebResource",
	                   "WBPMCommandException",
	                   e);
		}
		// The context receives the lookup result even when it is null, so later steps see the same
		// resource the form was filled from.
		context.setWebResource(webResource);
		if (null == webResource){
			//
			// user did not set the web resource
			executionForm.setWebResource("no_resource");
		} else {
			//
			// user did set the web resource, so
			// pre-fill the fields
			executionForm.setResourceName(webResource.getResource_Name());
			// The stored URL field holds either the external link or the portal page, depending on
			// the resource type.
			if(webResource.getType() == BPMWebResource.TYPE_EXTERNAL){
				executionForm.setWebResource("external_resource");
				executionForm.setExternalLink(webResource.getURL());
			} else {
				// Portal resource						
				executionForm.setWebResource("portal_resource");
				executionForm.setPortalPage(webResource.getURL());
			}
		}
		//
		// prefill with the default if it is blank
		if (GenericValidator.isBlankOrNull(executionForm.getExternalLink())){
			// This runs after every branch, so a blank external link field gets a default URL
			// prefix even when a portal resource or no resource is chosen.
			executionForm.setExternalLink("http://www");
		}		
		if (logger.isLogging(111)){
			logger.exit(111,
		                "setWebResource",
		                executionForm);
		}
	}	
	
	public static void setWebResource(ExecutionActionForm executionForm,
			                          WebResource webResource, ExecutionContext context){
		
		if (logger.isLogging(111)){
			logger.entry(111,
		                "setWebResource",
		                executionForm,
		                webResource);
		}
  
		
		//
		// update the form
		executionForm.setResourceName(webResource.getName());
		//
		if (webResource.getType().equals("external.link")){
			// This overload reads a WebResource bean instead of the stored object. Its type is
			// compared with the string external.link, and any other type is taken as a portal
			// page. A null type throws on equals.
			executionForm.setWebResource("external_resource");
			executionForm.setExternalLink(webResource.getLink());
		} else {
			// Portal resource						
			executionForm.setWebResource("portal_resource");
			executionForm.setPortalPage(webResource.getLink());
			// For portal resources the external link is always reset to the default prefix, unlike
			// the other overload, which fills it only when blank.
			executionForm.setExternalLink("http://www");			
		}

		// Favorite is true only for FAVORITE_YES; the display setting is copied as is.
		executionForm.setMarkThisAsFavorite(webResource.getFavorite()==BPMWebResource.FAVORITE_YES);
		executionForm.setWebResourceDisplay(webResource.getDisplay());
		if (logger.isLogging(111)){
			logger.exit(111,
		                "setWebResource",
		                executionForm);
		}
	}		
	
	
	public static String getBeginningOfYear(PortletRequest request){
		if (logger.isLogging(111)){
			logger.entry(111,
		                "getBeginningOfYear");
		}		
		// Builds a calendar for the request locale, moves it with TimeUtil.setToBeginningOfYear,
		// and formats it with that same locale.
		GregorianCalendar cal = TimeUtil.setToBeginningOfYear(
		        new GregorianCalendar(request.getLocale()));
		if (logger.isLogging(111)){
			logger.exit(111,
		                "getBeginningOfYear");
		}		
		return TimeUtil.formatDate(request.getLocale(), cal.getTime());
	}
	
	public static String getEndOfYear(PortletRequest request){
		if (logger.isLogging(111)){
			logger.entry(111,
		                "getEndOfYear");
		}	
		// Mirrors getBeginningOfYear using TimeUtil.setToEndOfYear; resetBasicSettings uses the
		// two as the default target date range.
		GregorianCalendar calendar = TimeUtil.setToEndOfYear(
				new GregorianCalendar(request.getLocale()));
		if (logger.isLogging(111)){
			logger.exit(111,
		                "getEndOfYear");
		}			
		return TimeUtil.formatDate(request.getLocale(), calendar.getTime());
	}

	public static void resetTrackTargetsCheckBox(ExecutionActionForm executionForm){
		// 
		if (logger.isLogging(111)){
			logger.entry(111,
		                "resetTrackTargetsCheckBox",
		                executionForm.getTrackTargetsHidden());
		}
		// This only turns tracking off. A hidden value other than unchecked leaves trackTargets as
		// it was, and a null hidden value throws.
		if (executionForm.getTrackTargetsHidden().equals("unchecked")){
			executionForm.setTrackTargets(false);
		}
		if (logger.isLogging(111)){
			logger.exit(111,
		                "resetTrackTargetsCheckBox",
		                executionForm.getTrackTargets());
		}		
	}
	
	public static void initSelectTargetTemplate(ExecutionActionForm executionForm,
			                                    PortletRequest request){
		//
		if (logger.isLogging(111)){
			logger.entry(111,
		                "initSelectTargetTemplate",
		                executionForm);
		}
		// Reads back the categories stored through setTargetTemplateCategories, as
		// initExportTargetTemplate does, together with the current category.
		executionForm.setTemplateCategory(ExecutionContext.getContext(request).getCurrentTargetTemplateCategory());
		executionForm.setAllTemplateCategories(ExecutionContext.getContext(request).getTargetTemplateCategories());
		if (logger.isLogging(111)){
			logger.exit(111,
		                "initSelectTargetTemplate",
		                executionForm);
		}			
	}
	
	public static void initExportTargetTemplate(ExecutionActionForm executionForm,
			                                    PortletRequest request){
		if (logger.isLogging(111)){
			logger.entry(111,
		                "initExportTargetTemplate",
		                executionForm);
		}		
		//
		executionForm.setTemplateName(ScorecardConstants.EMPTY_STRING);
		executionForm.setTemplateDescription(ScorecardConstants.EMPTY_STRING);
		executionForm.setTemplateCategoryName(ScorecardConstants.EMPTY_STRING);
		// File formats and template categories are fetched for this request. The categories list
		// may be null, in which case no category is preselected.
		executionForm.setAllFileFormats(ExportUtil.getFileFormatTypes(request));		
		ArrayList categories = TargetTemplateUtil.getTemplateCategories(request);
		executionForm.setAllTemplateCategories(categories);
		if (categories != null){
			if (categories.size() > 0){
				// select.category becomes the chosen value whenever at least one category exists.
				executionForm.setTemplateCategory("select.category");				
			}
		}
		// Stored even when null, so the context reflects the latest fetch and
		// initSelectTargetTemplate reads this same list.
		ExecutionContext.getContext(request).setTargetTemplateCategories(categories);
		
		if (logger.isLogging(111)){
			logger.exit(111,
		                "initExportTargetTemplate",
		                executionForm);
		}
	}	
	 
	public static String getSelectedIds(List categoryAssociations){
		if (logger.isLogging(111)){
			logger.entry(111,
		                "getSelectedIds");
		}
		// Builds the IDs in list order with no trailing comma. For example, associations whose
		// category OIDs convert to 3, 7 and 12 give 3,7,12, and an empty list gives an empty
		// string.
		String selectIdList = "";
		BPMExecutionCategoryAssociation association = null;
		long categoryId = 0;
		for(int i = 0; i < categoryAssociations.size(); i++){
			association = (BPMExecutionCategoryAssociation) categoryAssociations.get(i);
        	categoryId = BPMDBUtil.oidToLong(association.getCategory_OID());
        	String id = new Long(categoryId).toString();
        	if(i == 0){
        		selectIdList = id;
        	} else {
        		selectIdList = selectIdList + ","+id;
        	}
        }
		return selectIdList;
	}
}
