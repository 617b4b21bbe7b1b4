/*
 * Derives an objective value's trend from how its status changed since the preceding value, and
 * stores the trend through the facade. The static calc handles one objective's latest value. As a
 * Calculator, buildContext resets trends from the earliest new time and reloads every value from
 * then on, prefixed by one earlier history value. calcAndSave then compares each value with its
 * predecessor in that array. Statuses must already be stored or set on the values, so status
 * calculation has to run first.
 */
package com.ibm.lwp.bpm.statustrend.impl;

import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.statustrend.ObjectiveValue;
import com.ibm.lwp.bpm.statustrend.StatusTrendMessages;
import com.ibm.lwp.bpm.statustrend.enumtype.Status;
import com.ibm.lwp.bpm.statustrend.enumtype.Trend;
import com.ibm.lwp.bpm.statustrend.exception.CalcException;
import com.ibm.lwp.bpm.statustrend.exception.FailToPrepareDataException;
import com.ibm.lwp.bpm.statustrend.impl.jdbc.CommandFacadeJdbcImpl;
import com.ibm.lwp.bpm.util.jdbc.DataAccessException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrendCalcByStatus extends AbstractTrendCalc
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(TrendCalcByStatus.trendCalcByStatusClass == null ? (TrendCalcByStatus.trendCalcByStatusClass = classForName("com.ibm.lwp.bpm.statustrend.impl.TrendCalcByStatus")) : TrendCalcByStatus.trendCalcByStatusClass);
	static Class trendCalcByStatusClass;

	/**
	 * The predecessor is the stored value before the latest value's time. When none exists, the
	 * previous status counts as UNKNOWN, which yields KEEP unless the latest status is also
	 * UNKNOWN. Any exception is printed and null is returned.
	 */
	public static Trend calc(BPMObjective object) {
		String methodName="calc";
		Object[] args = new Object[]{object};
		if(LOGGER.isLogging(111))
			LOGGER.entry(111,methodName,args);
		
		try {
			long objectiveOid=CommandFacadeJdbcImpl.oidToLong(object.getObjectID());
			ObjectiveValue latestObjectiveValue=_commandFacade.getLatestObjectiveValue(objectiveOid);
			long objectiveValueOid=latestObjectiveValue.getOid();
			ObjectiveValue previousObjectiveValue=_commandFacade.getObjectiveValueBeforeTime(objectiveOid,latestObjectiveValue.getOid(),latestObjectiveValue.getTime());
			
			Status previousStatus=null,latestStatus=latestObjectiveValue.getStatus();
			
			if (previousObjectiveValue==null )
				previousStatus = Status.UNKNOWN_LITERAL;
			else{
				// Either branch leaves previousStatus equal to the previous value's own status.
				if (previousObjectiveValue.getStatus()==Status.UNKNOWN_LITERAL){
					previousStatus = Status.UNKNOWN_LITERAL;
				}else{
					previousStatus = previousObjectiveValue.getStatus();
				}
			}			
			Trend trend=calcInternal(previousStatus,latestStatus);
			_commandFacade.updateTrend(objectiveValueOid,trend.getValue());
			
			return trend;
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		return null;
	}

	/**
	 * Rules in order: an UNKNOWN latest status gives UNKNOWN; an UNKNOWN or unchanged previous
	 * status gives KEEP; leaving RED gives GOOD and leaving GREEN gives BAD. From any other
	 * previous status, the result is GOOD only when the latest status is GREEN, otherwise BAD.
	 * Example: RED to GREEN gives GOOD, GREEN to RED gives BAD.
	 */
	private static Trend calcInternal(Status previousStatus, Status latestStatus) {
		
		if(latestStatus==Status.UNKNOWN_LITERAL)
			return Trend.UNKNOWN_LITERAL;
		
		if(previousStatus==Status.UNKNOWN_LITERAL)
			return Trend.KEEP_LITERAL;
		
		if(previousStatus==latestStatus)
			return Trend.KEEP_LITERAL;
		
		Trend trend;
		
		switch(previousStatus.getValue()){
				case Status.RED:
					trend=Trend.GOOD_LITERAL;
					break;
				case Status.GREEN:
					trend=Trend.BAD_LITERAL;
					break;
				default:
					if (latestStatus==Status.GREEN_LITERAL){
						trend=Trend.GOOD_LITERAL;
					}else{
						trend=Trend.BAD_LITERAL;
						}
					break;
		}	
		
		return trend;
	}

	/*
	 *  
	 * @see com.ibm.lwp.bpm.statustrend.Calculator#buildContext(long, java.util.List)
	 */
	public Map buildContext(long objectiveOid, List unorderedObjectiveValues)//for trend bystatus
		throws FailToPrepareDataException {
		
		String methodName="buildContext";
		Object[] args = new Object[]{new Long(objectiveOid),unorderedObjectiveValues};
		if(LOGGER.isLogging(111))
			LOGGER.entry(111,methodName,args);
		
		// Resets stored trends from the earliest new time, then replaces the caller's list
		// contents with every stored value from that time, so the caller goes on to iterate the
		// reloaded values. The context array holds one history value before the first reloaded
		// value at index 0, followed by the reloaded values. Three reloaded values give length 4.
		// Only DataAccessException is wrapped; other exceptions propagate.
		try {
			
			long earlistInsertedTime=((ObjectiveValue)unorderedObjectiveValues.get(0)).getTime(); //list already sorted
			_commandFacade.resetTrend(objectiveOid,earlistInsertedTime);
			List objectiveValues=_commandFacade.getObjectiveValueAfterTime(objectiveOid,earlistInsertedTime);
			
			unorderedObjectiveValues.clear();
			unorderedObjectiveValues.addAll(objectiveValues);
			
			ObjectiveValue[] objectiveValuesHistoryAndNewInserted=new ObjectiveValue[unorderedObjectiveValues.size()+1];
			// History is fetched relative to the first reloaded value with a count of 1, so that
			// value has a predecessor to compare against.
			ObjectiveValue[] objectiveValuesHistory=_commandFacade.getObjectiveValueHistory(objectiveOid,(ObjectiveValue)unorderedObjectiveValues.get(0),1);

			objectiveValuesHistoryAndNewInserted[0]=objectiveValuesHistory[0];
			for (int i = 1; i <objectiveValuesHistoryAndNewInserted.length; i++) 
				objectiveValuesHistoryAndNewInserted[i]=(ObjectiveValue)unorderedObjectiveValues.get(i - 1);
			
			if(LOGGER.isLogging(112))
			{	
				StringBuffer sb=new StringBuffer();
				for (int i = 0; i <objectiveValuesHistoryAndNewInserted.length; i++) {
					ObjectiveValue ov=objectiveValuesHistoryAndNewInserted[i];
					sb.append("[" +i+ "] oid=" + ov.getOid() + " time=" + ov.getTime() + " actual=" + ov.getActual() + "\n");
				}
				
				LOGGER.text(112,methodName,"objectiveOid:" + objectiveOid + " extendedValues:\n"+sb.toString());
			}
			
			Map context=new HashMap();
			context.put("objectiveValues",objectiveValuesHistoryAndNewInserted);
			
			return context;
		} catch (DataAccessException e) {
			throw new FailToPrepareDataException(StatusTrendMessages.ERROR_FAILT_PREPARE_DATA_FOR_CALC_1,new Object[]{new Long(objectiveOid)},e);
		}
	}
	
	/**
	 * Linear search by oid that returns the first matching index, or -1 when none matches.
	 */
	private int findObjectiveValue(ObjectiveValue[] objectiveValues,long objectiveValueOid){
		for (int i = 0; i < objectiveValues.length; i++) {
			if(objectiveValues[i].getOid() == objectiveValueOid)
				return i;
		}
		return -1;
	}

	public void calcAndSave(Map context, ObjectiveValue objectiveValue)
			throws CalcException, DataAccessException {
		String methodName="calcAndSave";
		Object[] args = new Object[]{objectiveValue.getOid()+""};
		if(LOGGER.isLogging(111))
			LOGGER.entry(111,methodName,args);
		
		// A value missing from the array is logged and left without a trend update. The previous
		// status comes from the array, while the latest status comes from the argument.
		ObjectiveValue[] objectiveValues=(ObjectiveValue[])context.get("objectiveValues");
		int pos = findObjectiveValue(objectiveValues,objectiveValue.getOid());
		if(pos<0){
			LOGGER.text(100,methodName,"cannot find objective value in the extended value array. pos="+pos);
			return;
		}
		// Position 0 is the history element. Bumping it to 1 compares that element with itself,
		// which gives KEEP, or UNKNOWN if its status is UNKNOWN.
		if(pos==0)
			pos=1;//the first element has no predecessor
		Status previousStatus = objectiveValues[pos - 1].getStatus();
		Status latestStatus = objectiveValue.getStatus();

		Trend trend=TrendCalcByStatus.calcInternal(previousStatus,latestStatus);
		_commandFacade.updateTrend(objectiveValue.getOid(),trend.getValue());	
		if(LOGGER.isLogging(111))
			LOGGER.exit(111,methodName);
		
	}
	
	/**
	 * Same loader as in StatusCalc, duplicated so that this class's static logger initialiser can
	 * call it.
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
