/*
 * Builds an objective's target sets (milestone lines) by filling in a target command and executing
 * it. The first create copies the points of a graph line into one set whose ordinal is the line
 * id. The second create picks a path by the form's metric type: the boolean path stores one set
 * (ordinal 0) with the same value at every milestone, and the other path stores two equally spaced
 * sets (ordinals 0 and 1). Every path counts only an execute status of 1 as success; a command
 * that is not ready, or any other status, ends in a thrown exception.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveTargetSetCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveTargetsEquallySpacedCommand;
import com.ibm.lwp.bpm.cmd.MilestoneUtil;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ValidationUtil;
import com.ibm.lwp.common.graphreport.beans.Line;
import com.ibm.lwp.common.graphreport.beans.Point;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class TargetCreator 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(TargetCreator.class);

	public static void create(BPMObjectID objectiveOID, Line metricContextTimeLine, com.ibm.portal.puma.User user) throws Exception
	{	
		if (logger.isLogging(111)) logger.entry(111, "create new milestone line", metricContextTimeLine);
		String messageKey = null;
		boolean success=false;
		
		
		ArrayList values = new ArrayList();
		ArrayList times = new ArrayList();
		ArrayList points = metricContextTimeLine.getPoints();
		// Each point's Y value becomes a Double value and its X value a Long time, added in the
		// same order, so index k of values and times describes the same point.
		for ( int k=0; k < points.size(); k++ ) {
			Point point = (Point)points.get(k);
			values.add( new Double(point.getYValue()) );
			times.add(  new Long(point.getXValue()) );
		}

		AddBPMObjectiveTargetSetCommand cmd = null;
		try 
		{			
			// The line id must parse as an integer; otherwise Integer throws
			// NumberFormatException, which the catch below prints and rethrows.
			int ordinal = (new Integer(metricContextTimeLine.getId())).intValue();
			
			cmd = new AddBPMObjectiveTargetSetCommand();
			cmd.setObjective_OID(objectiveOID);
			cmd.setOrdinal(ordinal);
			cmd.setTimes(times);
			cmd.setValues(values);
			cmd.setUser(user);
			
			// call execute if ready
			if (cmd.isReadyToCallExecute()) {
				cmd.execute();

				int status = cmd.getExecuteStatus(); // this will return status of the cmd.
				success = (status == 1) ? true : false;
				
			} else {
				logger.text(100, "create new milestone line", "Command is not ready to call execute");
			}
			
		} catch (Exception e) {
			// The original exception is rethrown unchanged here, while both default-target paths
			// replace it with an Exception that has no message.
			e.printStackTrace();
			throw e;
		}

		if (!success) {
			// When the command was never ready it holds no exception, so a new one with the
			// not-ready text is thrown instead.
			throw cmd.getException() != null ? cmd.getException() : new Exception("Command is not ready to call execute");
		}
		
		if(logger.isLogging(111))
		{
			logger.exit(111, "create new milestone line");
		}
	}
	/**
	 * create Default milestone lines
	 * 
	 * @param userOID
	 * @param objectiveOID
	 * @param form
	 * @param request
	 * @throws Exception
	 */
	public static void create
	(
		long userOID, 
		BPMObjectID objectiveOID, 
		ExecutionActionForm form,
		PortletRequest request
	) 
		throws Exception
	{
		if (logger.isLogging(111)) logger.entry(111, "create default milestone lines", form);

		// A null metric type throws NullPointerException here, before either path runs.
		String metricType = form.getMetricType();
		// metric type code 4 is the boolean type
		if (metricType.equals(String.valueOf(BPMObjective.VALUE_TYPE_BOOLEAN))) {
			createDefaultTargetForBooleanType(userOID, objectiveOID, form, request);
		} else {
			createDefaultTargetForNonBooleanType(userOID, objectiveOID, form, request);
		}
		
		if(logger.isLogging(111)) logger.exit(111, "create default milestone lines");

	}
		
	private static void createDefaultTargetForBooleanType
	(
		long userOID,
		BPMObjectID objectiveOID, 
		ExecutionActionForm form, 
		PortletRequest request
	)
		throws Exception 
	{
		if (logger.isLogging(111)) logger.entry(111, "createDefaultTargetForBooleanType", form);

		boolean success = false;
		
		//get value
		double lastTargetValue = (new Double(form.getLastTargetValue())).doubleValue();	

		//fiscalYearStartMonth
		int fiscalYearStartMonth = TimeUtil.getFirstMonthGlobalSetting();
        //milestone
		int milestone = (new Integer(form.getMilestone())).intValue();

		// Both dates are parsed with the request locale, so the form text must follow that
		// locale's date format.
		Date firstTargetDate = TimeUtil.parseDate(request.getLocale(), form.getFirstTargetDate());
        Date lastTargetDate = TimeUtil.parseDate(request.getLocale(), form.getLastTargetDate());
        
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(lastTargetDate);
        // Moving the last date to the end of its day makes the range include that whole day, not
        // just its start.
        c = TimeUtil.setToEndOfDay(c);
        lastTargetDate = c.getTime();        

        //generate the milestones
		MilestoneUtil milestoneUtil = new MilestoneUtil(firstTargetDate,lastTargetDate,lastTargetValue,lastTargetValue,fiscalYearStartMonth,milestone,request.getLocale());

		List milestones = milestoneUtil.getTimes();
		List values = milestoneUtil.getValues();
		
		//adjust the value
		for (int j=0; j< values.size(); j++) {
			// MilestoneUtil was already given lastTargetValue as both start and end value, and
			// this loop sets every entry to that value again, so all milestones share one flat
			// value.
			values.set(j, new Double(lastTargetValue));
		}
		
		//add a target set
		AddBPMObjectiveTargetSetCommand cmd = null;
		try 
		{			
			cmd = new AddBPMObjectiveTargetSetCommand();
			cmd.setObjective_OID(objectiveOID);
			// The boolean path creates only ordinal 0; no second set is added.
			cmd.setOrdinal(0);
			cmd.setTimes(milestones);
			cmd.setValues(values);
			cmd.setUser(WpsIDUtil.getUser(request));
			
			// call execute if ready
			if (cmd.isReadyToCallExecute()) {
				cmd.execute();

				int status = cmd.getExecuteStatus(); // this will return status of the cmd.
				success = (status == 1) ? true : false;
				
			} else {
				logger.text(100, "createDefaultTargetForBooleanType", "Command is not ready to call execute");
			}
			
		} catch (Exception e) {
			e.printStackTrace();			
			// The cause is reduced to a printed stack trace, and callers get an Exception with no
			// message.
			throw new Exception();
		}

		if (!success) {
			// If the command was never ready, getException can be null, so a fixed message is
			// used.
			throw new Exception(cmd.getException() != null ? cmd.getException().getMessage()
					: "Command execute status is not ok.");
		}
		
	}
	
	private static void createDefaultTargetForNonBooleanType
	(
		long userOID, 
		BPMObjectID objectiveOID, 
		ExecutionActionForm form,
		PortletRequest request
	)
		throws Exception 
	{
		if (logger.isLogging(111)) logger.entry(111, "createDefaultTargetForNonBooleanType", form);

		boolean success = false;
		// These stay 0 until the value rules below assign them from the parsed form values.
		double secondSetOfEqualSpacedStartValue = 0;
		double secondSetOfEqualSpacedEndValue = 0;

		//add a target set
		AddBPMObjectiveTargetsEquallySpacedCommand cmd = null;
		try 
		{			
			Date firstTargetDate = TimeUtil.parseDate(request.getLocale(), form.getFirstTargetDate());
	        Date lastTargetDate = TimeUtil.parseDate(request.getLocale(), form.getLastTargetDate());
	        
	        GregorianCalendar c = new GregorianCalendar();
	        c.setTime(lastTargetDate);
	        lastTargetDate = TimeUtil.setToEndOfDay(c).getTime();
	       
	        if (logger.isLogging(111)) logger.text(111, "createDefaultTargetForNonBooleanType", "firstTargetDate: "+firstTargetDate);
	        if (logger.isLogging(111)) logger.text(111, "createDefaultTargetForNonBooleanType", "lastTargetDate: "+lastTargetDate);
			
			// Numbers are parsed with the request locale, so a form value such as "1,5" is read by
			// that locale's rules.
			double firstEqualSpacedStartValue = ValidationUtil.parseNumber(form.getFirstTargetValue(), request.getLocale()).doubleValue();	
			double firstEqualSpacedEndValue = ValidationUtil.parseNumber(form.getLastTargetValue(), request.getLocale()).doubleValue();
			
			//update second metric target set
			if ((firstEqualSpacedStartValue < 0) || (firstEqualSpacedEndValue < 0)) {
				secondSetOfEqualSpacedStartValue = firstEqualSpacedStartValue - (Math.abs(firstEqualSpacedStartValue)*0.1);
				secondSetOfEqualSpacedEndValue = firstEqualSpacedEndValue - (Math.abs(firstEqualSpacedEndValue)*0.1);
			} else {
				if ( firstEqualSpacedStartValue <= firstEqualSpacedEndValue) {
					secondSetOfEqualSpacedStartValue = firstEqualSpacedStartValue*0.9;
					secondSetOfEqualSpacedEndValue = firstEqualSpacedEndValue*0.9;
				} else {
					secondSetOfEqualSpacedStartValue = firstEqualSpacedStartValue;
					secondSetOfEqualSpacedEndValue = firstEqualSpacedEndValue;
					firstEqualSpacedStartValue = firstEqualSpacedStartValue*1.1;
					firstEqualSpacedEndValue = firstEqualSpacedEndValue*1.1;
				}
			}
			
			cmd = new AddBPMObjectiveTargetsEquallySpacedCommand();
			// The command is reset before its fields are set, and the same instance is then reused
			// for the second set.
			cmd.reset();
			cmd.setObjective_OID(objectiveOID);
			cmd.setStart_Time(firstTargetDate.getTime());
			cmd.setEnd_Time(lastTargetDate.getTime());
			TimeUtil.setToEndOfYear(new GregorianCalendar()); 
			// The milestone text must parse as an integer, or a NumberFormatException is thrown
			// and replaced by the catch below.
			cmd.setMilestone(new Integer(form.getMilestone()));
			cmd.setUser(WpsIDUtil.getUser(request));
			cmd.setStart_Value(firstEqualSpacedStartValue);
			cmd.setEnd_Value(firstEqualSpacedEndValue);
			// Ordinal 0 holds the first set; the second execution changes only the values and the
			// ordinal, so both sets share the same times, milestone and user.
			cmd.setOrdinal(0);

			// call execute if ready
			if (cmd.isReadyToCallExecute()) {
				cmd.execute();

				int status = cmd.getExecuteStatus(); // this will return status of the cmd.
				success = (status == 1) ? true : false;
				
			} else {
				logger.text(100, "createDefaultTargetForNonBooleanType", "Command is not ready to call execute");
			}
			
			// The second set gets ordinal 1. It runs only when the first set succeeded, so the
			// check after the try covers both executions.
			cmd.setStart_Value(secondSetOfEqualSpacedStartValue);
			cmd.setEnd_Value(secondSetOfEqualSpacedEndValue);
			cmd.setOrdinal(1);
			
			// call execute if ready
			if (success && cmd.isReadyToCallExecute()) {
				cmd.execute();

				int status = cmd.getExecuteStatus(); // this will return status of the cmd.
				success = (status == 1) ? true : false;
			} else {
				logger.text(100, "createDefaultTargetForNonBooleanType", "Command is not ready to call execute");
			}
				
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}

		// If the first set failed, success is still false from that run; otherwise it reflects the
		// second run. The command is never null here, because any failure before it is created
		// goes through the catch.
		if (!success) {		
			logger.text(100, "createDefaultTargetForNonBooleanType", "Command execute status is not ok.");
			throw new Exception(cmd.getException() != null ? cmd.getException().getMessage()
					: "Command execute status is not ok.");
		}
		
		if(logger.isLogging(111)){
			logger.exit(111, "createDefaultTargetForNonBooleanType");
		}
	}
}
