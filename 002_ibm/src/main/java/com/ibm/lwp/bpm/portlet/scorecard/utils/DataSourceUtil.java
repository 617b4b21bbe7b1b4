package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMDataSourceInstanceCommand;
import com.ibm.lwp.bpm.cmd.DeleteBPMDataSourceInstanceCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.exception.SerializationException;
import com.ibm.lwp.bpm.integration.util.IntegrationUtils;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.ui.integration.ws.helpers.DataSourceHelper;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This utility class provides methods that support the handling of external
 * data sources and external data source instances.
 * 
 * 
 */
public class DataSourceUtil {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(DataSourceUtil.class);

    /**
     * Sets flags that indicate which subform to display on the JSP page.
     * 
     * @param dataForm
     * @param request
     */
    public static void setFieldVisableFlag(ExecutionActionForm dataForm,
            PortletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "setFieldVisableFlag");
        }
        boolean isViewForm, hasAlignmentLinkage, isAggregateFromDirect, hasExternalDS, isExternalTyping;
                
        // The execution action and the form's data source value must be non-null, because equals
        // is called on them.
        ExecutionContext context = ExecutionContext.getContext(request);
        
        isViewForm = context.getExecutionAction().equals("execution.view");
        hasAlignmentLinkage = ExecutionContext.getContext(request).hasAlignmentLinkage();
        isAggregateFromDirect = dataForm.getDataSource().equals("aggregate_from_direct_linkages");
        // The external source list must be non-null. At least one entry is needed before external
        // typing can be enabled.
        hasExternalDS = dataForm.getAllExternalDataSourceNames().size() > 0;
        isExternalTyping = dataForm.getDataSource().equals("acquire_from_external_source");
        
        // View mode locks every input. Manual and external typing are also locked when an
        // alignment linkage exists. The rollup list opens only for
        // "aggregate_from_direct_linkages". The data source list and input parameters open only
        // for "acquire_from_external_source", and the list is hidden when there are no external
        // sources.
        context.setManualTypeDisable(isViewForm || hasAlignmentLinkage);
        context.setAggregationTypeDisable(isViewForm);
        context.setRollupListDisable(isViewForm || !isAggregateFromDirect);
        context.setExternalTypeDisable(isViewForm || hasAlignmentLinkage || !hasExternalDS);
        context.setDataSourceListDisable(isViewForm || !isExternalTyping);
        context.setDataSourceListInvisible(!hasExternalDS);
        context.setInputParameterDisable(isViewForm);
        context.setInputParameterInvisible(!isExternalTyping);
        
        if (logger.isLogging(111)) {
            logger.exit(111, "setFieldVisableFlag");
        }
    }

    /**
     * Builds the data source instance XML from the form, including any
     * authentication settings, and saves it as a new data source instance.
     * 
     * @param dataForm
     * @param request
     * @throws Exception
     */
    public static void process(ExecutionActionForm dataForm,
            PortletRequest request) throws Exception {

        if (logger.isLogging(111)) {
            logger
                    .entry(111,
                            "DataSourceUtil.process - createDataSourceInstanceAttr");
        }
        // This flag is set only by a serialization failure. In that case nothing is saved and
        // the exception is rethrown to the caller.
        boolean errorOccurs = false;
        DataSourceAttr dataSourceAttr = ExecutionActionFormUtil.getDataSourceAttr(dataForm, request);
        DataSourceHelper helper = new DataSourceHelper(dataSourceAttr);
        DataSourceInstanceAttr dataSourceInstanceAttr = helper
                .createDataSourceInstanceAttr(dataForm.getListOfInstanceInputs());

        // add auth.
        if (dataForm.getHttpBasicAuth() != null)
            helper.addAuthenticationToInstance(dataSourceInstanceAttr,
                    dataForm.getHttpBasicAuth(), 1);
        if (dataForm.getWsBasicAuth() != null)
            helper.addAuthenticationToInstance(dataSourceInstanceAttr,
                    dataForm.getWsBasicAuth(), 2);

        String xmlString = null;
        try {
            xmlString = IntegrationUtils
                    .dataSourceInstanceAttrToXmlStr(dataSourceInstanceAttr);
        } catch (SerializationException e) {
            if (logger.isLogging(112)) {
                logger
                        .text(112,
                                "IntegrationUtils.dataSourceInstanceAttrToXmlStr",
                                "SerializationException");
            }
            e.printStackTrace();
            errorOccurs = true;
            throw e;
        }
        if (!errorOccurs) {

            if (logger.isLogging(112)) {
                // The XML may carry authentication credentials, so only its size is logged.
                logger.text(112, "process",
                        "Instance XML to save, length: " + (xmlString == null ? 0 : xmlString.length()));
            }
            // Add the data source instance to the BPM engine.
            addDataSourceInstance(dataForm, request, xmlString);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "process");
        }
    }

    /**
     * This method saves the data source instance provided as a valid XML string
     * to the BPM engine. It executes the 'add' command available in the BPM
     * API.
     * 
     * @param dataForm the ExecutionActionForm that holds the selected
     *        external data source
     * @param request the portlet request
     * @param xmlString the XML representation of the data source
     *        instance that will be saved to the BPM engine.
     */
    public static void addDataSourceInstance(ExecutionActionForm dataForm,
            PortletRequest request, String xmlString) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "addDataSourceInstance");
        }
        // The external data source field is parsed as an object ID string. It carries the ID
        // value, not a display name.
        BPMObjectID datasourceID = BPMDBUtil
                .getObjectIDFromString(dataForm
                        .getExternalDataSourceName());
        User user = WpsIDUtil.getUser(request);
        try {
            AddBPMDataSourceInstanceCommand abdsic = new AddBPMDataSourceInstanceCommand();
            abdsic.setDataSource_OID(datasourceID);
            abdsic.setUser(user);
            abdsic.setInstance_Attributes(xmlString);

            // When the command is not ready, nothing is saved and no exception is thrown. The
            // missing and invalid parameters are logged at level 112.
            if (abdsic.isReadyToCallExecute()) {
                abdsic.execute();
                // The new instance ID is set only after a successful execute. Later steps reading
                // this attribute must allow for it being absent.
                request.setAttribute("datasourceInstanceObjectID", abdsic
                        .getDataSourceInstance().getObjectID());
            } else {
                if (logger.isLogging(112)) {
                    logger.text(112, "saveDataSourceInstance", "NOT READY TO EXECUTE");
                    logger.text(112, "saveDataSourceInstance", "Missing Parameters: " + abdsic.getMissingParameters());
                    logger.text(112, "saveDataSourceInstance", "Invalid Parameters: " + abdsic.getInvalidParameters());
                }
            }
        } catch (WBPMCommandException e) {
            // A command failure is rethrown to the caller with the request
            // attribute unset.
            e.printStackTrace();
            throw e;
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "addDataSourceInstance");
        }
    }
    
    /**
     * This method will execute the delete command on an existing data source instance.
     * @param dataForm
     * @param request
     * @param datasourceInstanceID BPMObjectID
     * @throws Exception
     */
    public static void deleteDataSourceInstance(ExecutionActionForm dataForm, PortletRequest request, BPMObjectID datasourceInstanceID) throws Exception {
        if( logger.isLogging( 111 ) ) {
            logger.entry( 111, "deleteDataSourceInstance" );
        }
        User user = WpsIDUtil.getUser(request);
        try {
            DeleteBPMDataSourceInstanceCommand dbdsic = new DeleteBPMDataSourceInstanceCommand();
            dbdsic.setUser(user);
            dbdsic.setObjectID(datasourceInstanceID);
            // When the command is not ready, nothing is deleted and the caller gets no error, only
            // level-112 log entries.
            if (dbdsic.isReadyToCallExecute()) {
                dbdsic.execute();
            } else {
                if (logger.isLogging(112)) {
                    logger.text(112, "deleteDataSourceInstance", "NOT READY TO EXECUTE");
                    logger.text(112, "deleteDataSourceInstance", "Missing Parameters: " + dbdsic.getMissingParameters());
                    logger.text(112, "deleteDataSourceInstance", "Invalid Parameters: " + dbdsic.getInvalidParameters());
                }
            }
        } catch (WBPMCommandException e) {
            e.printStackTrace();
            throw e;
        }
        if( logger.isLogging( 111 ) ) {
            logger.exit( 111, "deleteDataSourceInstance");
        }
    }
    
    /**
     * Returns true for null or for a String that is blank after trim, such as "  ". Any non-String
     * object returns false, even an empty one.
     */
    public static boolean isDefaultValueNullOrEmpty(Object obj) {
        if( logger.isLogging( 111 ) ) {
            logger.entry( 111, "isDefaultValueNullOrEmpty" );
        }
        
        boolean result = false;
        if( obj != null )
        {
            if( obj instanceof String )
            {
                String strObj = (String)obj;
                if( strObj.trim().length() == 0 )
                    result = true;
            } 
        } 
        else
            result = true;
        
        if( logger.isLogging( 111 ) ) {
            logger.exit( 111, "isDefaultValueNullOrEmpty" );
        }
        return result;
    }
}
