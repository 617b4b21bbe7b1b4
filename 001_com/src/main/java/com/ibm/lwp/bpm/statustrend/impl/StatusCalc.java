/*
 * Computes an objective value's status by comparing its actual value with a target read from the
 * measurement's time-sorted targets, then stores the status through the shared facade. The static
 * calc handles one objective's latest value directly. As a Calculator, buildContext loads the
 * measurement and targets once for a batch, and calcAndSave is then called for each value with
 * that map. When the measurement or targets are missing, the stored status and trend are reset
 * instead of computed.
 */
package com.ibm.lwp.bpm.statustrend.impl;

import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.statustrend.Measurement;
import com.ibm.lwp.bpm.statustrend.ObjectiveValue;
import com.ibm.lwp.bpm.statustrend.StatusTrendMessages;
import com.ibm.lwp.bpm.statustrend.Target;
import com.ibm.lwp.bpm.statustrend.enumtype.Status;
import com.ibm.lwp.bpm.statustrend.exception.CalcException;
import com.ibm.lwp.bpm.statustrend.exception.FailToPrepareDataException;
import com.ibm.lwp.bpm.statustrend.impl.jdbc.CommandFacadeJdbcImpl;
import com.ibm.lwp.bpm.util.jdbc.DataAccessException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusCalc extends AbstractCalc
{
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	/**
	 * Keys the logger by this class, which classForName loads by name and statusCalcClass caches.
	 * That field has no initialiser, so it is still null here and the first branch runs.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(StatusCalc.statusCalcClass == null ? (StatusCalc.statusCalcClass = classForName("com.ibm.lwp.bpm.statustrend.impl.StatusCalc")) : StatusCalc.statusCalcClass);
	static Class statusCalcClass;

	/**
	 * Returns UNKNOWN when no measurement exists and null when targets are missing. It also
	 * returns null after any exception, which is printed to standard error. Otherwise it returns
	 * the computed status, which has already been saved against the latest value.
	 */
	public static Status calc(BPMObjective bpmObject) {
		String methodName="calc";
		Object[] args = new Object[]{bpmObject};
		if(LOGGER.isLogging(111))
			LOGGER.entry(111,methodName,args);
		try {		
			long objectiveOid=CommandFacadeJdbcImpl.oidToLong(bpmObject.getObjectID());
			Measurement measurement=_commandFacade.getMeasurement(objectiveOid);
			ObjectiveValue objectiveValue=_commandFacade.getLatestObjectiveValue(objectiveOid);
			// The latest value's oid is taken before either missing-data check, because both
			// checks use it to reset the stored status and trend.
			long objectiveValueOid=objectiveValue.getOid();
			Target[] targets=null;
			if(measurement==null){
				LOGGER.text(101,methodName,"Measurement is null");
				_commandFacade.resetStatusTrend(objectiveValueOid);
				return Status.UNKNOWN_LITERAL;
			}
			long actionTime = bpmObject.getActionTime();
			// The action time is passed for both time bounds, so targets are selected around this
			// single instant.
			targets=_commandFacade.getSortedTargets(measurement,actionTime,actionTime);
		    if(targets==null){
		    	LOGGER.text(101,methodName,"targets is null");
				_commandFacade.resetStatusTrend(objectiveValueOid);
		    	return null; 
		    }
		    LOGGER.text(111,methodName,"targets size:" + targets.length);
		    
			double target = getActualTarget(targets,actionTime);
				
			Status status = measurement.calcStatus(bpmObject.getActual(), target);
			_commandFacade.updateStatus(objectiveValueOid,status.getValue());
			return status;
			
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		return null;
	}

	/**
	 * Requires a non-empty array sorted by ascending time. Before the first target it returns the
	 * first value, and after the last target it returns the last value. On an exact time match it
	 * returns that target's value. Otherwise it interpolates linearly between the neighbouring
	 * targets.
	 */
	private static double getActualTarget(Target[] targets, long actionTime) {
		String methodName = "getActualTarget";
		Object[] args = new Object[]{targets,new Long(actionTime)};
		if(LOGGER.isLogging(111))
			LOGGER.entry(111,methodName,args);
		
		if(actionTime<targets[0].getTime())
			return targets[0].getValue();
		
		if(actionTime>targets[targets.length-1].getTime())
			return targets[targets.length-1].getValue();
		
		Target target1=null,target2=null;
		int i=0;
		//find targets pair where targets[i].time <= actionTime < targets[i+1].time
		for(; i < targets.length; i++){
			if(targets[i].getTime()==actionTime)
				return targets[i].getValue();
			if(targets[i].getTime()>actionTime)
				break;
		}
		//targets[i-1].time < actionTime < targets[i].time 
		target1=targets[i-1];
		target2=targets[i];
		
		if(LOGGER.isLogging(112)){
			LOGGER.text(112,methodName,"target1: " + target1.getValue() + " at " + target1.getTime());
			LOGGER.text(112,methodName,"target2: " + target2.getValue() + " at " + target2.getTime());
		}
		// When the two values differ by less than 0.01, the target is treated as a flat band and
		// the earlier value is used without interpolating.
		if(Math.abs(target1.getValue()-target2.getValue())<0.01)
			return target1.getValue();//band
		// Example: targets (time 100, value 10) and (time 200, value 30) with actionTime 150 give
		// 10 + 50*20/100 = 20.
		double target=target1.getValue()+(actionTime-target1.getTime())*(target2.getValue()-target1.getValue())/(target2.getTime()-target1.getTime());
		if(LOGGER.isLogging(111))
			LOGGER.exit(111,methodName,new Double(target));
		return target;
	}


	/*
	 *  
	 * @see com.ibm.lwp.bpm.statustrend.Calculator#buildContext(long, java.util.List) 
	 */
	public Map buildContext(long objectiveOid, List unorderedObjectiveValues)//for status
			throws FailToPrepareDataException {
		// Builds the map that calcAndSave reads, keyed "measurement" and "targets". Both keys are
		// null when no measurement is configured. The time span comes from the list's first and
		// last elements, so the list is expected to be in ascending time order. An empty list
		// throws, and like every other failure it is wrapped as FailToPrepareDataException.
		String methodName = "buildContext";
		Object[] args = new Object[]{new Long(objectiveOid),unorderedObjectiveValues};
		if(LOGGER.isLogging(111))
			LOGGER.entry(111,methodName,args);
		try {		
			Measurement measurement=_commandFacade.getMeasurement(objectiveOid);
			if(measurement==null){
				LOGGER.text(101,methodName,"Lack of information,skip status calc");
				Map context=new HashMap();
				context.put("measurement",null);
				context.put("targets",null);
				return context;
			}
			long minTime=((ObjectiveValue)unorderedObjectiveValues.get(0)).getTime();
			long maxTime=((ObjectiveValue)unorderedObjectiveValues.get(unorderedObjectiveValues.size()-1)).getTime();
			// The arguments follow the facade's order: latest time first, then earliest.
			Target[] targets=_commandFacade.getSortedTargets(measurement,maxTime,minTime);	
			Map context=new HashMap();
			context.put("measurement",measurement);
			context.put("targets",targets);
			
			if(LOGGER.isLogging(111))
				LOGGER.exit(111,methodName);
			return context;
		} catch (Exception e) {
			throw new FailToPrepareDataException(StatusTrendMessages.ERROR_FAILT_PREPARE_DATA_FOR_CALC_1,new Object[]{new Long(objectiveOid)},e);
		}
	}




	public void calcAndSave(Map context, ObjectiveValue objectiveValue)
		throws CalcException, DataAccessException {

		// If either context entry is null, the stored status and trend for this value are reset
		// and nothing is computed. Otherwise the status is also set on the in-memory object, so
		// code that later reads objectiveValue.getStatus(), such as the trend-by-status
		// calculator, sees it without reloading.
		String methodName="calcAndSave";
		Object[] args = new Object[]{context,objectiveValue};
		if(LOGGER.isLogging(111))
			LOGGER.entry(111,methodName,args);
		
		Measurement measurement=(Measurement)context.get("measurement");
		Target[] targets=(Target[])context.get("targets");
		if(measurement==null||targets==null){
			LOGGER.text(101,methodName,"Lack of information(measurement or target),skip status calc. objectiveValue oid="+objectiveValue.getOid());
			_commandFacade.resetStatusTrend(objectiveValue.getOid());
			return;	
		}
			
		double target = getActualTarget(targets,objectiveValue.getTime());
		
		Status status = measurement.calcStatus(objectiveValue.getActual(), target);
		objectiveValue.setStatus(status);
		_commandFacade.updateStatus(objectiveValue.getOid(),status.getValue());
		if(LOGGER.isLogging(111))
			LOGGER.exit(111,methodName);
	}

	/**
	 * Wraps a missing class as NoClassDefFoundError with the original cause. This lets a static
	 * initialiser call it without handling a checked exception.
	 */
	static Class classForName(String s)
	{
		try {
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
		}
	}
}
