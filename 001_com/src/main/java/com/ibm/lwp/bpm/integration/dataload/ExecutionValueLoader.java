package com.ibm.lwp.bpm.integration.dataload;

import com.ibm.lwp.bpm.cmd.AddBPMActualValueCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveValueCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMActualValueCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.IntegrationMessages;
import com.ibm.lwp.bpm.integration.OutputElement;
import com.ibm.lwp.bpm.integration.exception.DeserializationException;
import com.ibm.lwp.bpm.integration.exception.LoadDataException;
import com.ibm.lwp.bpm.integration.exception.ParseSOAPResponseException;
import com.ibm.lwp.bpm.integration.exception.WebServicesInvocationException;
import com.ibm.lwp.bpm.integration.util.IntegrationUtils;
import com.ibm.lwp.bpm.integration.ws.client.WSResponseParser;
import com.ibm.lwp.bpm.integration.ws.client.WebServiceHandler;
import com.ibm.lwp.bpm.integration.ws.test.TestResults;
import com.ibm.lwp.bpm.objects.BPMDataSourceInstance;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Loads one actual value per call from a web service into the objective linked to a data source
 * instance. A value already stored at the same action time is updated; otherwise a new one is
 * added.
 */
public class ExecutionValueLoader extends ExternalDataLoader{

    /**
     * Defines the copyright.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, " + "\u00a9 Copyright Examplesoft 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Hides ExternalDataLoader.LOGGER, so this class's messages are logged under its own class.
     */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ExecutionValueLoader.class);
    
	/**
	 * Key into dataLoadProp; doLoad reads its value as a Long of epoch milliseconds.
	 */
	public static final String KEY_DEFAULT_ACTION_TIME = "default.action.time";
	
	/**
	 * The data load method implemented in ExecutionValueLoader.
	 * @param dataSource the DataSourceAttr
	 * @param dsInstance the BPMDataSourceInstance
	 * @param user the user
	 * @param dataLoadProp the Properties.
	 * dataLoadProp must carry a Long under KEY_DEFAULT_ACTION_TIME; it is used as the action time
	 * when the external web service returns none, and as the latest allowed action time otherwise.
	 * @throws LoadDataException
	 */
	protected void doLoad(DataSourceAttr dataSource, 
		BPMDataSourceInstance dsInstance, 
		User user, Properties dataLoadProp) 
	throws LoadDataException {
		 final String methodName = "doLoad";
		
        if (LOGGER.isLogging(102))
            LOGGER.entry(102, methodName, dataLoadProp);
		
		// A null user is replaced by UserHandler.getUser(); every command below runs as this user.
		if (user == null)
			user = UserHandler.getUser();

		// validate the parameter of ExecutionValueLoader: default action time 
		Long defaultActionTime = (Long)dataLoadProp.get(KEY_DEFAULT_ACTION_TIME);
		
		if (LOGGER.isLogging(102)) {
			LOGGER.text(102, methodName, "Get default action time: " + defaultActionTime);
		}
		
		// A missing key fails here. A value of another type has already failed in the cast above
		// with ClassCastException, which is raised before the try and so is not wrapped in
		// LoadDataException.
		if (defaultActionTime == null) {
			if (LOGGER.isLogging(100)) {
	              LOGGER.message(100, methodName, IntegrationMessages.LOAD_DATA_EXCEPTION_NO_DEFAULT_ACTION_TIME_0, new Object[] { }, null);
	            }
			throw new LoadDataException(IntegrationMessages.LOAD_DATA_EXCEPTION_NO_DEFAULT_ACTION_TIME_0, new Object[] { });
		}
		
		try {
			// invoke the web service to get the execution value of the data source instance
			DataSourceInstanceAttr dsInstanceAttr = IntegrationUtils.xmlStrToDataSourceInstanceAttr(dsInstance.getInstance_Attributes());
			// Without instance attributes the web service cannot be called, so the load stops
			// before any invocation.
			if (dsInstanceAttr == null) {
				if (LOGGER.isLogging(100)) {
	              LOGGER.message(100, methodName, IntegrationMessages.LOAD_DATA_EXCEPTION_DSI_NO_ATTR_0, new Object[] { }, null);
	            }
				throw new LoadDataException(IntegrationMessages.LOAD_DATA_EXCEPTION_DSI_NO_ATTR_0, new Object[] { });
			}
			TestResults testResults = getActualValue(dataSource, dsInstanceAttr);

			// getActualValue does not throw on an invocation failure; it stores the exception in
			// the result, so it must be checked here. The exception thrown here is wrapped into
			// LoadDataException by the catch below.
			if (testResults.getException() != null) {
					if (LOGGER.isLogging(102))
					  LOGGER.text(102, methodName, "Exception happened when invoke web service, abort current DataAcquisition.");
					
		            throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_INVOCATION_NULL_RESPONSE_0, new Object[] { });
			}
			
			// parse the response SOAP message and get the execution value
			ExecutionValue execVal = getExecutionValueFromTestResult(testResults, dataSource.getOperation().getOutputElements());
		
			// if null returned, the attained execution value data will be ignored
			if (execVal == null) {
				if (LOGGER.isLogging(102))
					LOGGER.text(102, methodName, "The returned ActualValue and ActionTime are all null");
				// Without an actual value nothing is stored and no error is raised, even if an
				// action time came back.
				return;
			}
			
			if (LOGGER.isLogging(102)) {
				LOGGER.text(102, methodName, "Returned value from web service   ActualValue: " + execVal.getActualValue() + "     ActionTime: " + execVal.getActionTime());
			}
			
			// the actionTime property should have either the default value from the load properties or a returned value of given action time.
			if (execVal.getActionTime() == Long.MIN_VALUE) // Long.MIN_VALUE means no action time was returned
				execVal.setActionTime(defaultActionTime);
			else { 
				
				/*
				 * The returned action time is taken as GMT and shifted by the
				 * raw offset of the server's default time zone.
				 */
				Date gmtTime = new Date(execVal.getActionTime());
				
				// Convert the Date value to the server timezone value
				long serverDateValue = execVal.getActionTime() + TimeZone.getDefault().getRawOffset();
				Date serverTime = new Date(serverDateValue);
				// Stores the shifted time. With a default zone of UTC+8, a returned 0 becomes
				// 28,800,000. getRawOffset leaves out daylight saving.
				execVal.setActionTime(serverDateValue);
				
				if (LOGGER.isLogging(102))
					LOGGER.text(102, methodName, "SOAP response GMT time: " + gmtTime +
										" .    Converted to Server TimeZone time: " + serverTime);
				
				// This runs on the shifted time, so the default action time is the latest allowed
				// server time; equal or earlier times pass. A defaulted time never reaches this
				// check.
				if (execVal.getActionTime() > defaultActionTime) { // invalid date value returned
					Date invalidActionTime = new Date(execVal.getActionTime());
					
					if (LOGGER.isLogging(100)) {
			              LOGGER.message(100, methodName, IntegrationMessages.LOAD_DATA_EXCEPTION_INVALID_ACTION_TIME_1, new Object[] {invalidActionTime}, null);
			        }
					
					throw new LoadDataException(IntegrationMessages.LOAD_DATA_EXCEPTION_INVALID_ACTION_TIME_1, new Object[] {invalidActionTime});
				}
			}
			
			BPMObjective linkedExecution = null;
			QueryBPMObjectiveCommand qbo = new QueryBPMObjectiveCommand();
			qbo.setUser(user);
			qbo.setMode(QueryBPMObjectiveCommand.FIND_MODE_DATASOURCEINSTANCE_OID); // BY DSI_OID 
			qbo.setDataSource_Instance_OID(dsInstance.getDataSourceInstanceID());
			qbo.execute();
			// Only the first objective is used when the query returns several.
			if (qbo.resultExist()) { 
				List objectives = qbo.getObjectives(); 
				//There should be one objective found corresponding to the data source instance.
				linkedExecution = (BPMObjective)objectives.get(0);
			}
			else {
				if (LOGGER.isLogging(102))
					LOGGER.text(102, methodName, "No Execution record found using QueryBPMObjectiveCommand " +
						"according to the DataSource Instance OID: " + dsInstance.getObjectID());
			}
			
			// A missing objective aborts the load before any value is written.
			if (linkedExecution == null) {
				if (LOGGER.isLogging(100))
	              LOGGER.message(100, methodName, IntegrationMessages.LOAD_DATA_EXCEPTION_NO_LINKED_EXECUTION_1, new Object[] {dsInstance.getObjectID()}, null);
				throw new LoadDataException(IntegrationMessages.LOAD_DATA_EXCEPTION_NO_LINKED_EXECUTION_1, new Object[] {dsInstance.getObjectID()});
			}
			else { // make sure dataLoad action is performed during execution span 
				
				// An action time before the objective's start is only logged at level 101; the
				// value is still stored.
				if (linkedExecution.getStart_Time() > execVal.getActionTime()) {
					// it is lenient to still execute the dataLoad action
					if (LOGGER.isLogging(101)) {
			              LOGGER.text(101, methodName, "For the DataSource Instance(oid=" + dsInstance.getObjectID() + "), the returned action time is not in the valid timespan of objective: " + linkedExecution.getName());
			              LOGGER.text(101, methodName, "The start time of this objective is " + new Date(linkedExecution.getStart_Time()) + ", while the returned action time is " + new Date(execVal.getActionTime()));
					}
				}
			}
			
			BPMObjectiveValue objectiveVal = null; 
			QueryBPMObjectiveValueCommand qpov = new QueryBPMObjectiveValueCommand();
			qpov.setUser(user);
			qpov.setMode(QueryBPMObjectiveValueCommand.FIND_MODE_OBJECTIVE_OID_AND_TIME); // BY action time
			qpov.setObjective_OID(linkedExecution.getObjectiveID());
			qpov.setActionTime(execVal.getActionTime());
			qpov.execute();
			// Status 1 and a result are both required; otherwise the value is treated as new and
			// added.
			if (qpov.getExecuteStatus() == 1 && qpov.resultExist()) { 
				objectiveVal = qpov.getObjectiveValue();
			}
			
			// create execution value or update the execution value
			if (objectiveVal == null) {
				AddBPMActualValueCommand abavc = new AddBPMActualValueCommand();
				abavc.setUser(user);
				abavc.setActionTime(execVal.getActionTime());
				abavc.setActual(execVal.getActualValue());
				abavc.setObjective_OID(linkedExecution.getObjectID());
				abavc.execute();
				if (LOGGER.isLogging(102)) {
					LOGGER.text(102, methodName, "Execution value added to the objective");
				}
			}
			else {
				// Overwrites the value found at this action time instead of adding a second one.
				UpdateBPMActualValueCommand ubavc = new UpdateBPMActualValueCommand();
				ubavc.setUser(user);
				ubavc.setObjectID(objectiveVal.getObjectID());
				ubavc.setActual(execVal.getActualValue());
				ubavc.setActionTime(execVal.getActionTime());
				ubavc.execute();
				if (LOGGER.isLogging(102)) {
					LOGGER.text(102, methodName, "Execution value updated to the objective");
				}
			}
		
		}
		catch (WBPMCommandException e) {
			if (LOGGER.isLogging(100))
	            LOGGER.message(100, methodName, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] { }, e);
			
			throw new LoadDataException(e);
		}
		catch (DeserializationException e) {
			if (LOGGER.isLogging(100))
	            LOGGER.message(100, methodName, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] { }, e);
			
			throw new LoadDataException(e);
		}
		catch (ParseSOAPResponseException e) {
			if (LOGGER.isLogging(100))
	            LOGGER.message(100, methodName, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] { }, e);
			
			throw new LoadDataException(e);
		}
		catch (WebServicesInvocationException e) {
			if (LOGGER.isLogging(100))
	            LOGGER.message(100, methodName, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] { }, e);
			
			throw new LoadDataException(e);
		}
		catch (Exception e) {
			// Any other exception, including a LoadDataException thrown above, is logged and
			// wrapped in a new LoadDataException.
			if (LOGGER.isLogging(100))
	            LOGGER.message(100, methodName, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] { }, e);
			
			throw new LoadDataException(e);
		}
		
	}
	
	/**
	 * Calls the web service once. It never throws WebServicesInvocationException. On failure it
	 * returns the handler's initial results with the exception set, so callers must check
	 * getException().
	 */
	public static TestResults getActualValue(DataSourceAttr dataSource, DataSourceInstanceAttr dsInstance) {
		final String methodName = "getActualValue";
	
		WebServiceHandler wsHandler =  new WebServiceHandler(dataSource, dsInstance);
		TestResults testResults = wsHandler.getTestResults();
		
		//Invokes the web service
		try {
			testResults = wsHandler.invokeWS();
		} catch (WebServicesInvocationException wsix) {
			testResults.setException(wsix);
			
			if (LOGGER.isLogging(100)){
	            LOGGER.message(100, methodName, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] { }, wsix);
			}
		}
		
		return testResults;
	}

	/**
	 * Try to translate the output elements of the output message into ExecutionValue type.
	 * NOTE: the returned actionTime is in Universal Coordinated Time, the value taken should be
	 * translated into server time zone.
	 * @param results the TestResults of the String typed SOAP message.
	 * @param outputElements the List of OutputElement field required.
	 * @return the ExecutionValue having type Dobule and Long, or null if ActualValue is not returned by WS.
	 * @throws ParseSOAPResponseException
	 */
	private static ExecutionValue getExecutionValueFromTestResult(TestResults results, List outputElements) 
	throws ParseSOAPResponseException {
	    final String methodName = "getExecutionValueFromSOAP";
		Long actionTime = null;
		Double actualValue = null;
		Object valueObj = null;
		
		// Elements are matched by mapping name. A later element with the same mapping overwrites
		// the earlier value, and a null mapping fails with NullPointerException.
		Iterator oIter = outputElements.iterator();
		while (oIter.hasNext()) {
			OutputElement oe = (OutputElement)oIter.next();
			
			if ( oe.getMapping().equals("actiontime")) {
				//Creates an object of the element's WSDL type from the string value
				valueObj = WSResponseParser.creatObjectFromStringValue(oe.getWsdlType(), results.getActionTime(), WSResponseParser.TAG_FROM_DBLOAD, WSResponseParser.TYPE_ACTIONTIME);
				
				if ( valueObj != null) { // 'actiontime' return value present in the SOAP message
					if(valueObj instanceof Calendar) {
						// A Calendar becomes UTC epoch milliseconds; doLoad applies the server
						// zone shift.
						actionTime = new Long(((Calendar)valueObj).getTime().getTime());
					}
					else if(valueObj instanceof Long) {
						actionTime = (Long) valueObj;
					}
					else { //Try to get a Long value from the returned string value.
						
						try {
							// Any other type must print as a whole number, or parsing fails with
							// ParseSOAPResponseException.
							actionTime = Long.valueOf(valueObj.toString());
						}
						catch (NumberFormatException nfe) {
							if (LOGGER.isLogging(100)){
				                LOGGER.message(100, methodName, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] { }, nfe);
							}
							
							throw new ParseSOAPResponseException(nfe);
						}
					}
				}
			}
			
			
			// The mapping is matched exactly as spelled, "acutalvalue".
			if ( oe.getMapping().equals("acutalvalue")) {
				valueObj = WSResponseParser.creatObjectFromStringValue(oe.getWsdlType(), results.getActualValue(), WSResponseParser.TAG_FROM_DBLOAD, WSResponseParser.TYPE_ACTUALVALUE);
				
				if ( valueObj != null) { // 'acutalvalue' return value present in the SOAP message
					if (valueObj instanceof Double) {
						actualValue = (Double)valueObj;
					}
					else if(valueObj instanceof Calendar)
					{
						Date date = ((Calendar)valueObj).getTime();
						// A Calendar actual value is stored as its epoch milliseconds.
						actualValue = new Double(date.getTime());
					}
					else { //Try to get a Double value from the returned string value.
						try {
							actualValue = Double.valueOf(valueObj.toString());
						}
						catch (NumberFormatException nfe) {
							if (LOGGER.isLogging(100)){
				                LOGGER.message(100, methodName, IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] { }, nfe);
							}
							
							throw new ParseSOAPResponseException(nfe); 
						}
					}
					
				}
			}
				
		}
		
		// A missing actual value discards any action time that was returned.
		if (actualValue == null)
			return null;
		else {
			ExecutionValue retVal = new ExecutionValue();
			retVal.setActualValue(actualValue);
			// Long.MIN_VALUE marks an absent action time, and doLoad replaces it with the default.
			// A service returning exactly that value is therefore read as absent.
			if (actionTime != null)
				retVal.setActionTime(actionTime.longValue());
			else
				retVal.setActionTime(Long.MIN_VALUE); // Long.MIN_VALUE means no action time was returned.
			return retVal;
		}
	}
	
}
