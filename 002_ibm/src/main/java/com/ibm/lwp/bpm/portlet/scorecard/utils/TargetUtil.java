/*
 * Builds and maintains the target schedule (milestone target lines plus zones) that a scorecard
 * chart shows for the current objective, kept in the request's ExecutionContext.
 * initTargetScheduleObject seeds a TargetScheduleObject from the objective and request state.
 * setUp loads its data once and keeps a serialized working copy as the context's user data.
 * process and updateTargets turn the serialized schedule posted by the client into a new schedule
 * and hand old and new to TargetScheduleProcessor; resetMilestone rebuilds milestone points
 * through MilestoneUtil when the milestone type changes. Points carry epoch-millisecond x values
 * and numeric y values, both as strings.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.ComputeTargetUsingNearestMilestonesCommand;
import com.ibm.lwp.bpm.cmd.MilestoneUtil;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.TargetScheduleObject;
import com.ibm.lwp.bpm.portlet.scorecard.execution.TargetScheduleProcessor;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionValueHelper;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.lwp.common.graphreport.beans.Line;
import com.ibm.lwp.common.graphreport.beans.Point;
import com.ibm.lwp.common.graphreport.beans.Zone;
import com.ibm.lwp.common.graphreport.utils.BPMStringTokenizer;
import com.ibm.lwp.common.graphreport.utils.DataLoader;
import com.ibm.lwp.common.graphreport.utils.TimeFormatter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.validator.GenericValidator;
import org.apache.jetspeed.portlet.PortletRequest;

public class TargetUtil {

	/**
	 * Every log call below is guarded by isLogging(111), so message strings are only built when
	 * that level is enabled.
	 */
	private static Logger logger =
		LogManager.getLogManager().getLogger(TargetUtil.class);

	/**
	 * Label pattern for points built from measurements in getPoint and
	 * dumpComputedTemplateTargets; resetMilestoneLine declares a local with the same pattern.
	 */
	private static String formatString = "MM/dd/yy";

	// 为目标调度创建并初始化变量对象。
	public static void initTargetScheduleObject(
		String chartType,
		BPMObjective objective,
		PortletRequest request)
		throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "initTargetScheduleObject");
		}

		// 初始化数据
		TargetScheduleObject targetSchedule = new TargetScheduleObject();
		targetSchedule.setDataLoaded(false);
		targetSchedule.setValueType(TargetUtil.getValueTypeString(objective.getValue_Type()));

		// The currency format stored is the request locale's display of the sample value 0.0.
		targetSchedule.setCurrencyFormat(
			FormatUtil.getMetricDisplayValue(
				request.getLocale(),
				2,
				0.0));
		// Current and new milestone types start equal; process and setUp later overwrite only the
		// new type, and setUp copies it back into the current type after rescaling.
		targetSchedule.setCurrentMilestoneType(
			TargetUtil.getMilestoneTypeString(objective.getMilestone()));
		targetSchedule.setNewMilestoneType(
			TargetUtil.getMilestoneTypeString(objective.getMilestone()));

		// 获取当前日期并将其设置为一天的开始
		GregorianCalendar currentDate =
			TimeUtil.setToBeginningOfDay(
				new GregorianCalendar(TimeZone.getDefault(), request.getLocale()));
		targetSchedule.setCurrentDateLabel(
			TimeFormatter.getFormatedTime(
				String.valueOf(currentDate.getTime().getTime()),
				request.getLocale()));
		targetSchedule.setCurrentDate(String.valueOf(currentDate.getTime().getTime()));
		// The selected time period's bounds come from StateBean as Dates and are stored as
		// millisecond strings.
		targetSchedule.setStartDate(
			String.valueOf(((Date) StateBean.getState(request).getTimePeriodStartDate()).getTime()));
		targetSchedule.setEndDate(
			String.valueOf(((Date) StateBean.getState(request).getTimePeriodEndDate()).getTime()));
		targetSchedule.setChartType(chartType);
		
		boolean canEdit = ExecutionUtil.canEditExecution(request);
		
		// 如果图表类型为目标调度，则设置已启动标志
		targetSchedule.setReadOnly(String.valueOf(!canEdit));
		// Only the "targetSchedule" chart gets the started flag, which is the "true"/"false"
		// string from hasActualValue.
		if (chartType.equals("targetSchedule")) {
			targetSchedule.setIsStarted(hasActualValue(request));
		}
		targetSchedule.setFiscalYear(getQuarterSettingStrings());
		targetSchedule.setClientTimeZoneOffset(StateBean.getState(request).getClientTimezoneOffset());
		targetSchedule.setHideLabel("false");

		// High contrast is on whenever the session attribute exists, whatever its value.
		boolean isContrast =
			request.getSession().getAttribute("targetScheduleAndGraphUseHighContrast") != null ? true : false;
		if ("lineChart".equals(chartType)) {
			isContrast =
				request.getSession().getAttribute("targetScheduleAndGraphUseHighContrast") != null ? true : false;
			;
		}
		if (isContrast) {
			targetSchedule.setColorblind("true");
		} else {
			targetSchedule.setColorblind("false");
		}

		// Stored in the context so setUp, process and updateTargets later work on this same
		// object.
		ExecutionContext.getContext(request).setTargetScheduleObject(targetSchedule);

		if (logger.isLogging(111)) {
			logger.exit(111, "initTargetScheduleObject");
		}
	}

	
	// 处理执行
	public static void process(ExecutionActionForm actionForm, PortletRequest request)
		throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "process");
		}

		//执行对象
		BPMObjective execution = (BPMObjective) ExecutionContext.getContext(request).getCurrentExecution();
		if (logger.isLogging(111)) {
			logger.text(
					111,
				"process",
				"execution = [" + execution.getName() + "]");
		}
		if (logger.isLogging(111)) {
			logger.text(
				111,
				"process",
				"outputData = [" + actionForm.getTarget() + "]");
		}


		//目标调度对象
		TargetScheduleObject currentTargetSchedule =
			ExecutionContext.getContext(request).getTargetScheduleObject();
		// With no schedule in the context, process does nothing and nothing is saved.
		if (currentTargetSchedule != null) {
			currentTargetSchedule.setNewMilestoneType(
				getMilestoneTypeString(new Integer(actionForm.getMilestone())));
				
			if (logger.isLogging(111)) {
				logger.text(
					111,
					"process",
					"Is milestone type changed: " + currentTargetSchedule.isMilestoneTypeChanged());
			}
			if (logger.isLogging(111)) {
				logger.text(
					111,
					"process",
					"Is data loaded: " + currentTargetSchedule.isDataLoaded());
			}

			//如果里程碑类型已更改，则重新计算目标
			if (currentTargetSchedule.isMilestoneTypeChanged()) {
				
				TargetScheduleObject targetSchedule = new TargetScheduleObject();
				if (currentTargetSchedule.isDataLoaded()) {
					// Marks the deserialized string as coming from the client chart rather than
					// from the server.
					targetSchedule.setFromFlashMovie(true);
					targetSchedule.deserialize(actionForm.getTarget());
				} else {					
					// Data was never loaded, so the current schedule is filled from the store
					// first and its serialized form becomes the basis of the new schedule.
					currentTargetSchedule.loadData(request);
					if (logger.isLogging(111)) {
						logger.text(
							111,
							"process",
							"Existing line: " + currentTargetSchedule.serialize());
					}
					targetSchedule.setFromFlashMovie(false);
					// The new schedule is built from the serialized form rather than sharing the
					// current object, so resetMilestone edits its own lines.
					targetSchedule.deserialize(currentTargetSchedule.serialize());
				}
				targetSchedule.setNewMilestoneType(
					getMilestoneTypeString(new Integer(actionForm.getMilestone())));
				// The client offset is needed before resetMilestone, which uses it to format the
				// labels of the points it creates.
				targetSchedule.setClientTimeZoneOffset(
					StateBean.getState(request).getClientTimezoneOffset());

				// 设置里程碑切换曲线
				resetMilestone(targetSchedule, request);
				// 保存里程碑目标
				TargetScheduleProcessor processor = new TargetScheduleProcessor();

				// The processor receives both schedules plus the objective id; process() is called
				// only after all four setters.
				processor.setCurrentTargetSchedule(currentTargetSchedule);
				processor.setNewTargetSchedule(targetSchedule);
				processor.setRequest(request);
				processor.setExecutionOID(StateBean.getState(request).getCurrentObjective());

				//添加新的目标
				processor.process();
			} else if (currentTargetSchedule.isDataLoaded()) {
				
				TargetScheduleObject targetSchedule = new TargetScheduleObject();
				targetSchedule.setFromFlashMovie(true);
				targetSchedule.setClientTimeZoneOffset(
					StateBean.getState(request).getClientTimezoneOffset());
				targetSchedule.deserialize(actionForm.getTarget());
				TargetScheduleProcessor processor = new TargetScheduleProcessor();
				processor.setCurrentTargetSchedule(currentTargetSchedule);
				processor.setNewTargetSchedule(targetSchedule);
				processor.setRequest(request);
				processor.setExecutionOID(StateBean.getState(request).getCurrentObjective());

				//添加新目标
				processor.process();
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "process");
		}
	}

	//取得值类型字符串
	public static String getValueTypeString(int value) {
		String valueString = "";
		switch (value) {
			case BPMObjective.VALUE_TYPE_NUMBER :
				valueString = "number";
				break;
			case BPMObjective.VALUE_TYPE_CURRENCY :
				valueString = "currency";
				break;
			case BPMObjective.VALUE_TYPE_PERCENTAGE :
				valueString = "percent";
				break;
			case BPMObjective.VALUE_TYPE_BOOLEAN :
				valueString = "boolean";
				break;
			case BPMObjective.VALUE_TYPE_STATUS :
				valueString = "status";
				break;
			default :
				valueString = "unknown";
		}

		return valueString;
	}

	/**
	 * Names produced here are the ones getMilestoneType parses back, so both must change together;
	 * an unmatched constant gives "unknown", which getMilestoneType turns into 0.
	 */
	public static String getMilestoneTypeString(int value) {
		String valueString = "";

		switch (value) {
			case BPMObjective.MILESTONE_DAILY :
				valueString = "daily";
				break;
			case BPMObjective.MILESTONE_WEEKLY :
				valueString = "weekly";
				break;
			case BPMObjective.MILESTONE_BI_WEEKLY :
				valueString = "bi-weekly";
				break;
			case BPMObjective.MILESTONE_MONTHLY :
				valueString = "monthly";
				break;
			case BPMObjective.MILESTONE_BI_MONTHLY :
				valueString = "bi-monthly";
				break;
			case BPMObjective.MILESTONE_QUARTELY :
				valueString = "quarterly";
				break;
			case BPMObjective.MILESTONE_SEMIYEARLY :
				valueString = "semi-yearly";
				break;
			case BPMObjective.MILESTONE_YEARLY :
				valueString = "yearly";
				break;
			default :
				valueString = "unknown";
		}

		return valueString;
	}

	/**
	 * Expects a non-null name; any string not in the list, including "unknown", returns 0.
	 */
	public static int getMilestoneType(String milestoneType) {
		int value = 0;
		if (milestoneType.equals("daily")) {
			value = BPMObjective.MILESTONE_DAILY;
		} else if (milestoneType.equals("weekly")) {
			value = BPMObjective.MILESTONE_WEEKLY;
		} else if (milestoneType.equals("bi-weekly")) {
			value = BPMObjective.MILESTONE_BI_WEEKLY;
		} else if (milestoneType.equals("monthly")) {
			value = BPMObjective.MILESTONE_MONTHLY;
		} else if (milestoneType.equals("bi-monthly")) {
			value = BPMObjective.MILESTONE_BI_MONTHLY;
		} else if (milestoneType.equals("quarterly")) {
			value = BPMObjective.MILESTONE_QUARTELY;
		} else if (milestoneType.equals("semi-yearly")) {
			value = BPMObjective.MILESTONE_SEMIYEARLY;
		} else if (milestoneType.equals("yearly")) {
			value = BPMObjective.MILESTONE_YEARLY;
		}

		return value;
	}

	//重置里程碑
	public static void resetMilestone(
		TargetScheduleObject targetSchedule,
		PortletRequest request)
		throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "resetMilestone");
		}

		//检查参数
		if (targetSchedule != null) {
			if (logger.isLogging(111)) {
				logger.text(
					111,
					"resetMilestone",
					"targetSchedule is not null. Get milestone lines.");
			}
			//如果有里程碑线，则逐条重置
			HashMap milestoneLines = targetSchedule.getMilestoneLines();
			if (milestoneLines != null) {
				if (milestoneLines.size() > 0) {
					if (logger.isLogging(111)) {
						logger.text(
							111,
							"resetMilestone",
							"milestoneLines is not null and number of lines > 0.");
					}
					//获取执行值
					boolean hasActual = hasActualValue(request).equals("true") ? true : false;
					if (logger.isLogging(111)) {
						logger.text(
							111,
							"resetMilestone",
							"hasActualValue: " + hasActual);
					}
					if (logger.isLogging(111)) {
						logger.text(
							111,
							"resetMilestone",
							"number of lines: " + milestoneLines.size());
					}
					// Lines are keyed by the strings "0" to "n-1"; a key missing from that range
					// yields null and that line is skipped.
					for (int i = 0; i < milestoneLines.size(); i++) {
						if (logger.isLogging(111)) {
							logger.text(
								111,
								"resetMilestone",
								"Get line: " + i);
						}
						Line line = (Line) milestoneLines.get(String.valueOf(i));
						if (line != null) {
							if (logger.isLogging(111)) {
								logger.text(
									111,
									"resetMilestone",
									"reset this line: " + line.serialize());
							}
							resetMilestoneLine(hasActual, line, targetSchedule, request.getLocale());
						}
					}
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "resetMilestone");
		}
	}
	
	//重置每天的里程碑
	private static void resetMilestoneLine(boolean hasActual, Line milestoneLine, TargetScheduleObject targetSchedule, Locale locale) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "resetMilestoneLine");
		}
		
		//获取当前日期并将其设置为一天的开始
		GregorianCalendar currentDate = TimeUtil.setToBeginningOfDay(new GregorianCalendar(TimeZone.getDefault(), locale));
		// Today's start time is captured before currentDate is moved to the end of the day further
		// down.
		long currentTime  = currentDate.getTime().getTime();
		
		//获取最后一个点的时间
		Point lastPoint = TargetUtil.getLastMilestone(milestoneLine);
		// The line's last point fixes the end time and end value of the rebuilt series.
		long endTime  = new Long(lastPoint.getXValue()).longValue();	

		//如果已开始，则从第一个未过去的点开始。否则从第一个点开始
		ArrayList points = milestoneLine.getPoints();
		if (points!=null) {
			int firstOpenPointLocation = 0;
			if (hasActual) {
				// Only a started objective keeps past points; otherwise index 0 is used and every
				// point is replaced.
				firstOpenPointLocation = TargetUtil.getFirstOpenPointLocation(currentTime, points);
			}
			if (logger.isLogging(111)) {
				logger.text(111, "resetMilestoneLine", "first open point location: " + firstOpenPointLocation);
			}
			// -1 means every point is before today, so the line is left as it is.
			if (firstOpenPointLocation == -1) {
				return ;
			}

			// 获取开始点
			Point startPoint = (Point) points.get(firstOpenPointLocation);
			if (startPoint!=null) {
				if (logger.isLogging(111)) {
					logger.text(111, "resetMilestoneLine", "first open point: " + startPoint.toString());
				}
				
				//get start time and end time and dates
				long startTime  = 0;
				
				double newStartValue = 0;
				long newStartTime = 0;
				Date newStartDate = null;
				
				Date endDate = null;
				double endValue = 0;
		
				// 在开始点获取目标值
				double value = new Double(startPoint.getYValue()).doubleValue();			
				startTime = new Long(startPoint.getXValue()).longValue();

				//如果第一个打开点等于当前时间，则不需要重新计算
				// 但是结束日期和值始终是最后一个点的日期/值
				// 排除第一个点之前的日期/值
				if (currentTime != startTime) {			
					// 如果已启动，则从当前日期和最近的目标获取目标				
					if (hasActual) {	
						//获取当前日期的结束时间并将其设置为开始日期/值
						TimeUtil.setToEndOfDay(currentDate);					
						newStartTime = currentDate.getTime().getTime();
						// Interpolated target at the new start time, taken from the points on
						// either side of it.
						newStartValue = TargetUtil.getNearestMilestoneTarget(newStartTime, points);
				
						newStartDate = new Date(newStartTime);
					} else {
						//否则，从最近的打开的目标中获取开始日期/值值
						// 根据目标开始日找到最近的里程碑目标起始日
						newStartValue = TargetUtil.getNearestMilestoneTarget(firstOpenPointLocation, startTime, points);
					
						// 设置开始日期和值日期
						newStartTime = startTime;
						newStartDate = new Date(startTime);
					}
					if (logger.isLogging(111)) {
						logger.text(111, "resetMilestoneLine", "nearest milestone target: " + newStartValue);
					}
				
					// 获取结束时间
					endDate = new Date(endTime);

					// 获取结束值
					endValue = new Double(lastPoint.getYValue()).doubleValue();

					// 日历第一个月
					int calendarFirstMonth = TimeUtil.getFirstMonthGlobalSetting();

					// 在目标中重新计算里程碑				
					int milestoneType = TargetUtil.getMilestoneType(targetSchedule.getNewMilestoneType());
				
					if (logger.isLogging(111)) {
						logger.text(111, "resetMilestoneLine", "startDate: " + newStartDate);
					}
					if (logger.isLogging(111)) {
						logger.text(111, "resetMilestoneLine", "endDate: " + endDate);
					}
					if (logger.isLogging(111)) {
						logger.text(111, "resetMilestoneLine", "startValue: " + newStartValue);
					}
					if (logger.isLogging(111)) {
						logger.text(111, "resetMilestoneLine", "endValue: " + endValue);
					}
					if (logger.isLogging(111)) {
						logger.text(111, "resetMilestoneLine", "firstMonthOfYear: " + calendarFirstMonth);
					}
					if (logger.isLogging(111)) {
						logger.text(111, "resetMilestoneLine", "milestoneType: " + milestoneType);
					}
				
					//计算时间和值
					MilestoneUtil milestoneUtil = new MilestoneUtil(newStartDate, endDate, newStartValue, endValue, calendarFirstMonth, milestoneType, locale);
					List milestoneTimes = milestoneUtil.getTimes();
					List milestoneTargets = milestoneUtil.getValues();				
					if (milestoneTimes!=null && milestoneTargets!=null) {
						// Old points are removed only when both lists have entries, so an empty
						// result leaves the line unchanged.
						if (milestoneTimes.size()>0 && milestoneTargets.size()>0) {
							//删除剩余的点
							TargetUtil.removePoints(firstOpenPointLocation, points);
		
							//将新计算的点添加到列表中
							String formatString ="MM/dd/yy";
							for (int i = 0; i < milestoneTimes.size(); i++) {
								Point point = new Point();
								point.setXValue(((Long) milestoneTimes.get(i)).toString());
								// The label uses the schedule's client time zone offset with the
								// fixed MM/dd/yy pattern.
								point.setXLabel(TimeUtil.formatDateWithFormat(locale, new Date(((Long) milestoneTimes.get(i)).longValue()), targetSchedule.getClientTimeZoneOffset(), formatString));
								point.setYValue(((Double) milestoneTargets.get(i)).toString());
								if (logger.isLogging(111)) {
									logger.text(111, "resetMilestoneLine", "new point: " + point.toString());
								}
								points.add(point);
							}
						}
					}
				}
			}
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "resetMilestoneLine");
		}
	}
	
	//移除从指定位置开始的所有点
	private static void removePoints(int firstOpenPointLocation, ArrayList points) {
		for (int i = points.size()-1; i >= firstOpenPointLocation; i--) {
			points.remove(i);
		}
	}
	
	//从前一个和下一个目标里程碑获得目标
	private static double getNearestMilestoneTarget(int pointLocation, long currentDateTime, ArrayList points) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "getNearestMilestoneTarget(int location, long actionTime, ArrayList points)");
		}
		double nearestMilestoneTarget = 0;
		if (pointLocation==0 || pointLocation==points.size()-1) {
			Point point = (Point) points.get(pointLocation);
			nearestMilestoneTarget = new Double(point.getYValue()).doubleValue();
		} else {
			//获取上一个和下一个目标时间/值
			Point prevPoint = (Point) points.get(pointLocation-1);
			Point nextPoint = (Point) points.get(pointLocation+1);
			nearestMilestoneTarget = ComputeTargetUsingNearestMilestonesCommand.computeMeasurement(
					new Double(prevPoint.getYValue()).doubleValue(), 
					new Double(nextPoint.getYValue()).doubleValue(),
					new Long(prevPoint.getXValue()).longValue(),
					new Long(nextPoint.getXValue()).longValue(),
					currentDateTime,
					0).getTargetValue();				
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getNearestMilestoneTarget(int location, long actionTime, ArrayList points)");
		}
		return nearestMilestoneTarget;
	}
	
	//通过当前日期和点获取最近的里程碑目标
	private static double getNearestMilestoneTarget(long currentDateTime, ArrayList points) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "getNearestMilestoneTarget(long actionTime, ArrayList points)");
		}
		double nearestMilestoneTarget = 0;
		Point firstPoint = (Point) points.get(0);
		Point lastPoint = (Point) points.get(points.size()-1);
		long firstPointDateTime = new Long(firstPoint.getXValue()).longValue();
		long lastPointDateTime = new Long(lastPoint.getXValue()).longValue();
		if (currentDateTime<=firstPointDateTime) {
			nearestMilestoneTarget = new Double(firstPoint.getYValue()).doubleValue();
		} else if (currentDateTime<lastPointDateTime) {						
			// The loop stops at the first point not before the time; because the time lies
			// strictly between first and last here, prevInt is at least 0 when no exact match is
			// found.
			boolean found = false;
			int prevInt = 0;
			int nextInt = points.size()-1;
			long pointTime = 0;
			for (int i=0; i<points.size(); i++) {
				Point point = (Point) points.get(i);
				pointTime = new Long(point.getXValue()).longValue();
				if (currentDateTime<pointTime) {
					prevInt = i - 1;
					nextInt = i;
					break;
				} else if (currentDateTime==pointTime) {
					found = true;
					prevInt = i;
					nextInt = i;
					break;
				}
			}
			if (found==true) {
				Point point = (Point) points.get(prevInt);
				nearestMilestoneTarget = new Double(point.getYValue()).doubleValue();
			} else {
				Point prevPoint = (Point) points.get(prevInt);
				Point nextPoint = (Point) points.get(nextInt);
				nearestMilestoneTarget = ComputeTargetUsingNearestMilestonesCommand.computeMeasurement(
								new Double(prevPoint.getYValue()).doubleValue(),
								new Double(nextPoint.getYValue()).doubleValue(),
								new Long(prevPoint.getXValue()).longValue(),
								new Long(nextPoint.getXValue()).longValue(),
								currentDateTime,
								0).getTargetValue();
			}						
		} else {
			nearestMilestoneTarget = new Double(lastPoint.getYValue()).doubleValue();
		}
	
		if (logger.isLogging(111)) {
			logger.exit(111, "getNearestMilestoneTarget(long actionTime, ArrayList points)");
		}
		
		return nearestMilestoneTarget;
	}
	
	//从points获得第一个打开点的索引
	public static int getFirstOpenPointLocation(long currentDateTime, ArrayList points) {
		Point point = null;
		long pointDateTime = 0;
		int index = -1;
		for (int i = 0; i < points.size(); i++) {
			point = (Point) points.get(i);
			pointDateTime = new Long(point.getXValue()).longValue();
			if (pointDateTime >= currentDateTime) {
				index = i;
				break;
			}
		}

		return index;
	}

	//从里程碑线中获得第一个里程碑Point。
	public static Point getFirstMilestone(Line milestoneLine) {
		Point point = null;
		if (milestoneLine != null) {
			ArrayList milestones = milestoneLine.getPoints();
			if (milestones != null) {
				if (milestones.size() > 0) {
					point = (Point) milestones.get(0);
				}
			}
		}

		return point;
	}

	//从里程碑线中获得最后一个里程碑point。
	public static Point getLastMilestone(Line milestoneLine) {
		Point point = null;
		if (milestoneLine != null) {
			ArrayList milestones = milestoneLine.getPoints();
			if (milestones != null) {
				point = (Point) milestones.get(milestones.size() - 1);
			}
		}

		return point;
	}

	//获取日期
	public static Date getDate(String value) {
		Date date = null;
		if (value != null) {
			Long longValue = new Long(value);
			date = new Date(longValue.longValue());
		}

		return date;
	}

	//获得季度设置字符串
	public static String getQuarterSettingStrings() {
		StringBuffer quarterStrings = new StringBuffer();
		List quarters = TimeUtil.getQuarterSettings();
		if (quarters != null) {
			for (int i = 0; i < quarters.size(); i++) {
				String date = ((BPMGlobalSetting) quarters.get(i)).getValue();
				if (i > 0) {
					quarterStrings.append("|");
				}
				quarterStrings.append(formatDateString(date));
			}
		}
		return quarterStrings.toString();
	}

	//获得季度设置的日期
	private static String formatDateString(String quarterDate) {
		StringBuffer str = new StringBuffer();

		BPMStringTokenizer tokenizer = null;
		String quarterValue = null;
		int j = 0;

		if (quarterDate.length() < 5) {
			tokenizer = new BPMStringTokenizer(quarterDate, "/");
			j = 0;
			while (tokenizer.hasMoreTokens()) {
				quarterValue = tokenizer.nextToken();
				if (j > 0) {
					str.append("/");
				}
				if (quarterValue.length() < 2) {
					str.append("0");
				}
				str.append(quarterValue);
				j++;
			}
		} else {
			str.append(quarterDate);
		}

		return str.toString();
	}

	//找到目标是否有任何实际值
	public static String hasActualValue(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasActualValue");
		}

		String hasActual = "false";
		try {
			List executionValues =
				QueryExecutionValueHelper.findExecutionValuesByExecutionOID(
					request,
					StateBean.getState(request).getCurrentObjective());
			//如果实际值的大小大于0，hasActual的值为真，否则为假。
			if (executionValues != null) {
				if (executionValues.size() > 0) {
					hasActual = "true";
				} else {
					hasActual = "false";
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "hasActualValue");
		}

		return hasActual;
	}

	//安装TargetSchedule
	public static void setUp(ExecutionActionForm actionForm, PortletRequest request)
		throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "setUp");
		}

		TargetScheduleObject targetSchedule =
			ExecutionContext.getContext(request).getTargetScheduleObject();
		// The form's milestone becomes the new type before any check, so isMilestoneTypeChanged
		// below compares against it.
		targetSchedule.setNewMilestoneType(
			getMilestoneTypeString(new Integer(actionForm.getMilestone())));
		if (logger.isLogging(111)) {
			logger.text(
				111,
				"setUp",
				"Is target schedule loaded: " + targetSchedule.isDataLoaded());
		}

		//如果执行没有加载，加载它的数据并保存它。
		if (!targetSchedule.isDataLoaded()) {
			GregorianCalendar currentDate =
				TimeUtil.setToBeginningOfDay(
					new GregorianCalendar(TimeZone.getDefault(), request.getLocale()));
			targetSchedule.setCurrentDateLabel(
				TimeFormatter.getFormatedTime(
					String.valueOf(currentDate.getTime().getTime()),
					request.getLocale()));
			targetSchedule.setCurrentDate(String.valueOf(currentDate.getTime().getTime()));

			// 加载目标表
			targetSchedule.loadData(request);
			ExecutionContext.getContext(request).setTargetScheduleObject(targetSchedule);

			//保存序列化结果
			targetSchedule.setDataLoaded(true);
			// The freshly loaded schedule becomes the baseline user data.
			ExecutionContext.getContext(request).setUserData(targetSchedule.serialize());
		}

		//如果需要，请更改里程碑
		if (logger.isLogging(111)) {
			logger.text(
				111,
				"setUp",
				"Is milestone changed: " + targetSchedule.isMilestoneTypeChanged());
		}
		if (targetSchedule.isMilestoneTypeChanged()) {
			//重新计算里程碑到新类型的里程碑
			TargetScheduleObject userTargetSchedule = new TargetScheduleObject();
			userTargetSchedule.deserialize(ExecutionContext.getContext(request).getUserData());
			userTargetSchedule.setNewMilestoneType(targetSchedule.getNewMilestoneType());
			userTargetSchedule.setClientTimeZoneOffset(
				StateBean.getState(request).getClientTimezoneOffset());
			resetMilestone(userTargetSchedule, request);
			ExecutionContext.getContext(request).setUserData(userTargetSchedule.serialize());
			// Records the new type as current once the user data has been rescaled.
			targetSchedule.setCurrentMilestoneType(targetSchedule.getNewMilestoneType());
		} else {
			//如果目标从未设置，则将其设置为当前值
			if (GenericValidator.isBlankOrNull(ExecutionContext.getContext(request).getUserData())) {
				ExecutionContext.getContext(request).setUserData(targetSchedule.serialize());
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "setUp");
		}
	}

	// 重置目标以定义新目标
	public static void resetNewTarget(String target, ExecutionContext executionContext) {
		if (logger.isLogging(111)) {
			logger.exit(111, "resetNewTarget", target);
		}

		//如果目标不为空，则从Flash设置目标
		if (!GenericValidator.isBlankOrNull(target)) {
			if (logger.isLogging(111)) {
				logger.text(111, "resetNewTarget", "outputData = [" + target + "]");
			}
			executionContext.setUserData(target);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "resetNewTarget");
		}
	}

	// 获取指定的线从targetschedule
	public static Line getLine(TargetScheduleObject targetSchedule, int lineIndex) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getLine");
		}

		Line line = null;

		if (targetSchedule != null) {
			HashMap milestoneLines = targetSchedule.getMilestoneLines();

			if (milestoneLines != null) {
				if (milestoneLines.size() > 0) {
					if (lineIndex >= 0 && lineIndex <= milestoneLines.size()) {
						line = (Line) milestoneLines.get(String.valueOf(lineIndex));
					}
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "getLine");
		}

		return line;
	}

	// 获取不早于指定时间的第一个点
	public static Point getFirstMoviablePoint(long currentDateTime, ArrayList points) {
		Point movablePoint = null;

		if (points != null) {
			Point point = null;
			long pointDateTime = 0;
			for (int i = 0; i < points.size(); i++) {
				point = (Point) points.get(i);
				pointDateTime = new Long(point.getXValue()).longValue();
				if (pointDateTime >= currentDateTime) {
					movablePoint = point;
					break;
				}
			}
		}

		return movablePoint;
	}

	//获取最后一点ArrayList
	public static Point getLastPoint(ArrayList points) {
		Point point = null;
		if (points != null) {
			if (points.size() > 0) {
				point = (Point) points.get(points.size() - 1);
			}
		}

		return point;
	}

	// 获取最后一个点的索引
	public static int getLastPointLocation(ArrayList points) {
		int endLocation = -1;
		if (points != null) {
			if (points.size() > 0) {
				endLocation = points.size() - 1;
			}
		}

		return endLocation;
	}
	
	// 获取指定时间的点的索引
	public static int getPointLocation(String date, ArrayList points) {
		int location = -1;
		if (points != null) {
			for (int i = 0; i < points.size(); i++) {
				Point oneOfTheFollowingPoints = (Point) points.get(i);
				if (date.equals(oneOfTheFollowingPoints.getXValue())) {
					location =  i;
					break;
				}
			}
		}

		return location;
	}	

	// 获取应用目标的开始日期
	public static int getBeginLocationToApplyTemplate(
		TargetScheduleObject targetSchedule,
		PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getBeginLocationToApplyTemplate");
		}

		int beginLocation = -1;
		Line selectedLine = TargetUtil.getLine(targetSchedule, 0);
		if (selectedLine != null) {
			if (targetSchedule.getSelectionStartDate().equals("undefined")
				|| targetSchedule.getSelectionStartDate().equals(
					targetSchedule.getSelectionEndDate())) {
				if (targetSchedule.getIsStarted().equalsIgnoreCase("false")) {
					beginLocation = 0;
				} else {
					GregorianCalendar currentDate =
						TimeUtil.setToBeginningOfDay(
							new GregorianCalendar(TimeZone.getDefault(), request.getLocale()));
					long currentDateTime = currentDate.getTime().getTime();
					beginLocation =
						getFirstOpenPointLocation(currentDateTime, selectedLine.getPoints());
				}
			} else {
				beginLocation =
					getPointLocation(targetSchedule.getSelectionStartDate(), selectedLine.getPoints());
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(
				111,
				"getBeginLocationToApplyTemplate",
				"location: " + beginLocation);
		}

		return beginLocation;
	}

	// 获取应用目标的结束日期
	public static int getEndLocationToApplyTemplate(TargetScheduleObject targetSchedule) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getEndLocationToApplyTemplate");
		}

		int endLocation = -1;
		Line selectedLine = TargetUtil.getLine(targetSchedule, 0);
		if (selectedLine != null) {
			if (targetSchedule.getSelectionStartDate().equals("undefined")
				|| targetSchedule.getSelectionStartDate().equals(
					targetSchedule.getSelectionEndDate())) {
				endLocation = getLastPointLocation(selectedLine.getPoints());;
			} else {
				endLocation =
					getPointLocation(targetSchedule.getSelectionEndDate(), selectedLine.getPoints());;
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "getEndLocationToApplyTemplate", "location: " + endLocation);
		}

		return endLocation;
	}
	
	//获得点
	public static Point getPoint(int location, ArrayList points) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getEndLocationToApplyTemplate");
		}

		Point point = null;
		if (points != null) {
			if (points.size() > 0 && location >= 0 && location < points.size()) {
				point = (Point) points.get(location);
				if (logger.isLogging(111)) {
					logger.text(111, "getEndLocationToApplyTemplate", "Point: " + point.toString());
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "getEndLocationToApplyTemplate");
		}

		return point;
	}

	/* 用使用模板创建的新的TargetSchedule替换选定的行。 */
	public static TargetScheduleObject changeLines(
		List templateLines,
		TargetScheduleObject targetSchedule,
		PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "changeLines");
		}

		int numberOfTemplateLines = templateLines.size();
		int numberOfTargetLines = targetSchedule.getMilestoneLines().size();

		if (logger.isLogging(111)) {
			logger.text(111, "changeLines", "numberOfTemplateLines: " + numberOfTemplateLines);
		}
		if (logger.isLogging(111)) {
			logger.text(111, "changeLines", "numberOfTargetLines: " + numberOfTargetLines);
		}
		HashMap lines = new HashMap();
		if (numberOfTemplateLines == numberOfTargetLines) {
			if (logger.isLogging(111)) {
				logger.text(111, "changeLines", "Has the same number of lines");
			}
			for (int i = 0; i < templateLines.size(); i++) {
				Line line = changeLine((List) templateLines.get(i), getLine(targetSchedule, i), request);
				lines.put(String.valueOf(i), line);
			}
		} else {
			if (logger.isLogging(111)) {
				logger.text(111, "changeLines", "Has different number of lines");
			}
			Line line = null;
			
			if (logger.isLogging(111)) {
				logger.text(111, "changeLines", "loop through each template line");
			}
			for (int i = 0; i < templateLines.size(); i++) {
				if (logger.isLogging(111)) {
					logger.text(111, "changeLines", "line: " + i);
				}
				List measurements = (List) templateLines.get(i);
				ArrayList points = new ArrayList();				
				if (logger.isLogging(111)) {
					logger.text(111, "changeLines", "loop through each template point for the selected line");
				}					
				for (int j = 0; j < measurements.size(); j++) { 
					if (logger.isLogging(111)) {
						logger.text(111, "changeLines", "point: " + j);
					}
					points.add(
						getPoint(
							(BPMMeasurement) measurements.get(j),
							request));				
				}
				line = new Line();
				line.setPoints(points);
				if (i < numberOfTargetLines) {
					line.setId(String.valueOf(i));
				} else {
					line.setId("undefined");
				}
				lines.put(String.valueOf(i), line);
			}
		}
		// The new map replaces the old one, so keys are always "0" to "n-1" for n template lines.
		targetSchedule.setMilestoneLines(lines);

		if (logger.isLogging(111)) {
			logger.exit(111, "changeLines");
		}

		return targetSchedule;
	}

	/* 用使用模板创建的新的TargetSchedule替换选定的行。 */
	public static Line changeLine(List templateMeasurements, Line originalLine, PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "changeLine");
		}

		ArrayList points = new ArrayList();
		Line line = originalLine;
		Point point = null;

		if (templateMeasurements != null) {
			if (templateMeasurements.size() > 0) {
				if (originalLine != null) {
					long fromDateTime =
						((BPMMeasurement) templateMeasurements.get(0)).getActionTime();
					long toDateTime =
						((BPMMeasurement) templateMeasurements.get(templateMeasurements.size() - 1))
							.getActionTime();
					ArrayList originalPoints = originalLine.getPoints();
					
					if (logger.isLogging(111)) {
						logger.text(111, "changeLine", "Preserve unchange targets before the selected beginning target.");
					}					
					// Copies original points until the first one at or after the template start
					// time.
					for (int i=0; i<originalPoints.size(); i++) {					
						point = (Point) originalPoints.get(i);
						if (new Long(point.getXValue()).longValue()>=fromDateTime) {
							break;
						}
						points.add(point);
					}					
	
					if (logger.isLogging(111)) {
						logger.text(111, "changeLine", "add new template points.");
					}
					for (int i = 0; i < templateMeasurements.size(); i++) {
						if (logger.isLogging(111)) {
							logger.text(111, "changeLine", "point " + i);
						}
						points.add(
							getPoint((BPMMeasurement) templateMeasurements.get(i), request));
					}					
					
					if (logger.isLogging(111)) {
						logger.text(111, "changeLine", "find the first unchange targets after the selected end target.");
					}				
					// Defaults to the list size, so when no original point lies after the template
					// end nothing more is appended.
					int endLocation = originalPoints.size();
					for (int i=0; i<originalPoints.size(); i++) {
						point = (Point) originalPoints.get(i);
						if (new Long(point.getXValue()).longValue()>toDateTime) {
							endLocation = i;
							break;
						}
					}
					
					if (logger.isLogging(111)) {
						logger.text(111, "changeLine", "preserve unchange points after the selected end target.");
					}		
					for (int i=endLocation; i<originalPoints.size(); i++) {
						point = (Point) originalPoints.get(i);						
						points.add(point);
					}
				}
			}
		}

		//设置新的点
		line.setPoints(points);
		line.setId(originalLine.getId());

		//向客户端返回一行
		if (logger.isLogging(111)) {
			logger.exit(111, "changeLine");
		}

		return line;
	}

	//点
	public static Point getPoint(BPMMeasurement measurement, PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getPoint");
		}

		Locale locale = request.getLocale();
		int offset = StateBean.getState(request).getClientTimezoneOffset();
		Date actionDate = new Date(measurement.getActionTime());
		if (logger.isLogging(111)) {
			logger.text(
				111,
				"getPoint",
				"action time "
					+ TimeUtil.formatDateWithFormat(locale, actionDate, offset, formatString));
		}
		if (logger.isLogging(111)) {
			logger.text(
				111,
				"getPoint",
				"value " + DataLoader.formatNumber(measurement.getTargetValue()));
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "getPoint");
		}

		return new Point(
			String.valueOf(measurement.getActionTime()),
			TimeUtil.formatDateWithFormat(locale, actionDate, offset, formatString),
			DataLoader.formatNumber(measurement.getTargetValue()));
	}

	/* 创建新的区域 */
	public static TargetScheduleObject changeZones(
		BPMCompMeasurementTemplate measurementTemplate,
		TargetScheduleObject targetSchedule) {
		if (logger.isLogging(111)) {
			logger.entry(111, "changeZones");
		}

		HashMap zones = new HashMap();

		if (targetSchedule.getActualValueLines().size() == 0) {
			int[] zoneColors = measurementTemplate.getZoneColorsArray();
			for (int i = 0; i < zoneColors.length; i++) {
				String color = TargetTemplateUtil.getColorString(zoneColors[i]);
				if (logger.isLogging(111)) {
					logger.text(111, "changeZones", "zone: " + i);
				}

				if (logger.isLogging(111)) {
					logger.text(111, "changeZones", "color: " + color);
				}
				Zone zone = new Zone();
				zone.setColor(color);

				zones.put(String.valueOf(i), zone);
			}
			targetSchedule.setZones(zones);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "changeZones");
		}

		return targetSchedule;
	}

	//获取有色盲
	public static boolean getColorBlindness(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getColorBlindness");
		}
		
        Boolean isColorBlindnessSet = (Boolean)request.getData().getAttribute(ScorecardConstants.COLOR_BLINDNESS);	
        if(isColorBlindnessSet != null)
	      return isColorBlindnessSet.booleanValue();
        
		if (logger.isLogging(111)) {
			logger.exit(111, "getColorBlindness");
		}

		return false;
	}

	//转储计算的模板目标
	public static void dumpComputedTemplateTargets(List templateLines, PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "dumpComputedTemplateTargets");
		}

		List measurements = null;
		
		Locale locale = request.getLocale();
		int offset = StateBean.getState(request).getClientTimezoneOffset();
		Date actionDate = null;

		String actionDateString = "";
		String valueString = "";

		StringBuffer str = null;

		for (int i = 0; i < templateLines.size(); i++) {
			str = new StringBuffer("Line" + i + " = ");
			measurements = (List) templateLines.get(i);
			for (int j = 0; j < measurements.size(); j++) {
				BPMMeasurement measurement = (BPMMeasurement) measurements.get(j);
				
				actionDate = new Date(measurement.getActionTime());
				actionDateString = TimeUtil.formatDateWithFormat(locale, actionDate, offset, formatString);
				valueString = DataLoader.formatNumber(measurement.getTargetValue());

				str.append(actionDateString + ":" + valueString + "|");
			}
			if (logger.isLogging(111)) {
				logger.text(111, "dumpComputedTemplateTargets", str.toString());
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "dumpComputedTemplateTargets");
		}
	}

	//比较以查看序列化的TargetScheduleObject是否发生了更改
	public static boolean isTargetScheduleChanged(
		TargetScheduleObject serializedTargetSchedule1,
		TargetScheduleObject serializedTargetSchedule2) {
		String target1 = serializedTargetSchedule1.serialize();
		String target2 = serializedTargetSchedule2.serialize();
		if (logger.isLogging(111)) {
			logger.text(111, "isTargetScheduleChanged", "target1 = " + target1);
		}
		if (logger.isLogging(111)) {
			logger.text(111, "isTargetScheduleChanged", "target2 = " + target2);
		}

		//返回
		return target1.equals(target2) ? false : true;
	}	
	
	/**
	 * Saves the client's targets only when the stored targets have not moved since this schedule
	 * was loaded. A copy of the in-context schedule is reloaded from the store and compared with
	 * it; false means nothing was saved.
	 */
	public static boolean updateTargets(ExecutionActionForm actionForm, PortletRequest request) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "updateTargets");
		}
		
		boolean updated = false;
		
		TargetScheduleObject latestTargetSchedule  = new TargetScheduleObject();
		TargetScheduleObject targetSchedule = ExecutionContext.getContext(request).getTargetScheduleObject();
		
		//加载最新的TargetSchedule
		latestTargetSchedule.setFromFlashMovie(false);
		// The comparison copy is built from the serialized current schedule so reloading does not
		// alter the in-context object.
		latestTargetSchedule.deserialize(targetSchedule.serialize());
		latestTargetSchedule.setClientTimeZoneOffset(targetSchedule.getClientTimeZoneOffset());
		latestTargetSchedule.loadData(request, false);

		//仅在目标保持不变的情况下保存目标
		if (targetsUnchanged(latestTargetSchedule, targetSchedule)) {
			process(actionForm, request);
			updated = true;
		} 

		if (logger.isLogging(111)) {
			logger.exit(111, "updateTargets");
		}
		
		return updated;
	}	
	
	/**
	 * Returns true when both schedules have the same number of milestone lines and zones and each
	 * entry keyed "0" to "n-1" serializes identically; lines are checked first and zones only when
	 * every line matches. A size difference or a null map on either side means changed, while a
	 * null argument skips all checks and returns true.
	 */
	private static boolean targetsUnchanged(TargetScheduleObject latestTarget, TargetScheduleObject currentTarget) {
		if (logger.isLogging(111)) {
			logger.entry(111, "targetsUnchanged");
		}
		
		boolean targetsUnchanged = true;
		if (latestTarget!=null && currentTarget!=null) {
			if (logger.isLogging(111)) {
				logger.text(111, "targetsUnchanged", "Check milestone lines...");
			}
			HashMap lines = latestTarget.getMilestoneLines();
			HashMap latestLines = currentTarget.getMilestoneLines();
			if (lines!=null && latestLines!=null && lines.size()==latestLines.size()) {
				Line line = null;
				Line latestLine = null;
				for (int i = 0; i < lines.size(); i++) {
					line = (Line) lines.get(String.valueOf(i));
					latestLine = (Line) latestLines.get(String.valueOf(i));	
					if (!line.serialize().equals(latestLine.serialize())) {				
						if (logger.isLogging(111)) {
							logger.text(111, "targetsUnchanged", "Milestone line has been changed.");
						}
						if (logger.isLogging(111)) {
							logger.text(111, "targetsUnchanged", "latestLine " + i + ": " + line.serialize());
						}
						if (logger.isLogging(111)) {
							logger.text(111, "targetsUnchanged", "oldLine " + i + ": " + latestLine.serialize());
						}					
						targetsUnchanged = false;
						break;
					}
				}
			} else {
				targetsUnchanged = false;
			}
			if (targetsUnchanged) {
				if (logger.isLogging(111)) {
					logger.text(111, "targetsUnchanged", "Milestone lines are unchanged.");
				}			
				//如果里程碑线未更改，则检查区域
				HashMap zones =  latestTarget.getZones();
				HashMap latestZones =  currentTarget.getZones();
				if (zones!=null && latestZones!=null && zones.size()==latestZones.size()) {
					Zone zone = null;
					Zone latestZone = null;
					for (int i = 0; i < zones.size(); i++) {
						zone = (Zone) zones.get(String.valueOf(i));
						latestZone = (Zone) latestZones.get(String.valueOf(i));				
						if (!zone.serialize().equals(latestZone.serialize())) {
							if (logger.isLogging(111)) {
								logger.text(111, "targetsUnchanged", "Milestone zone has been changed.");
							}					
							if (logger.isLogging(111)) {
								logger.text(111, "targetsUnchanged", "latestZone" + i + ": " + zone.serialize());
							}
							if (logger.isLogging(111)) {
								logger.text(111, "targetsUnchanged", "oldZone" + i + ": " + latestZone.serialize());
							}									
							targetsUnchanged = false;
							break;
						}
					}				
				} else {
					targetsUnchanged = false;
				}
			}
		}
		if (logger.isLogging(111)) {
			logger.text(111, "targetsUnchanged", "targetsUnchanged: " + targetsUnchanged);
		}		
		if (logger.isLogging(111)) {
			logger.exit(111, "targetsUnchanged");
		}
		
		return targetsUnchanged;
	}
}
