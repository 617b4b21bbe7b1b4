/*
 * Builds the two tables of a graph report for one objective: a detail table with one row per
 * reported data point (date, actual, target, variance, status) and a summary table of six label
 * and percentage rows for status colours and trends. Construction reads the locale and user from
 * the request, queries the objective's value type and target setting, then runs the report query
 * once to fill both models. populate reruns that query to refill models supplied by the caller,
 * with detail rows sorted newest first. valueType and hasTargets are set before any row is
 * formatted, and they decide whether the actual, target and variance cells are rendered or left
 * blank.
 */
package com.ibm.lwp.common.graphreport.models.table;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.graphreport.QueryObjectiveReportCommand;
import com.ibm.lwp.bpm.cmd.comp.graphreport.Row;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.statustrend.ReportObjectAttributeImage;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;

public class ReportObjective implements Serializable {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software Ltd., 5724-S28, \u00a9 Copyright Acme Software Ltd. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd."; //$NON-NLS-1$

	private static Logger logger = LogManager.getLogManager().getLogger(ReportObjective.class);

    private BPMObjectID	objectId;
    private User		userId;
    private Locale 	locale;		
    /**
     * Detail model built in the constructor; its rows keep the order in which the report query
     * returned them.
     */
    private ReportObjectiveTableModel tableModel = null;
    /**
     * Summary model; it is created only when the constructor's report query returns status 1, and
     * otherwise it stays null.
     */
    private ReportObjectiveTableModel summaryModel = null;
    /**
     * Objective value type code from BPMObjective, passed to FormatUtil for actual and target
     * cells and compared with the status and boolean kinds to blank target or variance. It stays 0
     * if the objective query does not succeed.
     */
    private int valueType;
    /**
     * Target setting of the objective; when it equals BPMObjective.HAS_TARGETS_NO, target and
     * variance cells become a single space.
     */
    private int hasTargets;
    private String date;
    private String actual;
    private String target;
    private String variance;
    private String status;
    private String trend;
    /**
     * Obtained lazily from LabelManager.getInstance by whichever method needs it first, then
     * reused.
     */
    private LabelManager labelManager = null;	
    
    // request object, this is used to determine the scorecard bundle
    // for extracting NLS properties
    private PortletRequest request;
    
    /**
     * Bundle nls.GraphReportResources for the request locale; it supplies the summary labels and
     * the summary column headers.
     */
    private ResourceBundle resourceBundle;

	/**
	 * Constructor.
	 * 
	 */
	public ReportObjective(BPMObjectID id, PortletRequest request) {
		
		if (logger.isLogging(111)) {
			logger.entry(111, "ReportObjective() ...");//$NON-NLS-1$
		}
		// Id and request must be stored first: the locale and the user below are read back through
		// getRequest, and the queries use objectId.
		this.setObjectId(id);
		this.setRequest(request);
		this.setLocale(this.getRequest().getLocale());
		this.setUserId(WpsIDUtil.getUser(this.getRequest()));
		// Loaded only after the locale is set, because getBundle picks the locale variant from it.
		this.setResourceBundle(ResourceBundle.getBundle("nls.GraphReportResources", this.locale)); //$NON-NLS-1$	
		// Runs before the table is built so that valueType and hasTargets are known when cells are
		// formatted; it queries with the user taken from WpsIDUtil.
		this.getObjectiveProperties();
		try {			
			// Replaces that user with the one from the portal model context for the report query;
			// if this throws, the WpsIDUtil user stays and the stack trace is printed.
			this.userId = ModelUtil.from(request).getModelContext().getUser();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs the report query here, so a new instance already holds filled detail and summary
		// models.
		buildObjectiveTableModel();
	
		if (logger.isLogging(111)) {
			logger.exit(111, "ReportObjective() ...");//$NON-NLS-1$
		}
	}

    /**
     * Creates a fresh detail model with the five localized headers and runs
     * QueryObjectiveReportCommand for this objective and user. On status 1 it fills the summary
     * model and appends one row per returned Row in the command's order, unsorted. On any other
     * status, or on a CommandException, the detail model stays empty.
     */
    private void buildObjectiveTableModel() {
    	
		if ( logger.isLogging( 111 )) {
			logger.entry( 111, "buildObjectiveTableModel() ..." ); //$NON-NLS-1$
		}
		
		this.tableModel = new ReportObjectiveTableModel( getObjectiveColumns() );
				 
		try {
			QueryObjectiveReportCommand qCmd = new QueryObjectiveReportCommand();
			qCmd.setUser(this.userId);			
			qCmd.setObjectiveID(this.objectId);
			qCmd.execute();
			int cmdStatus = qCmd.getExecuteStatus();
			if (cmdStatus == 1){
				// Step 1. build the summary box table model
				this.buildSummaryTableModel(qCmd);
				List rows = qCmd.getRows();
				if (rows != null){
					if ( logger.isLogging(111 )) {
						logger.text( 111, "buildObjectiveTableModel", "rows:  size = " + rows.size() ); //$NON-NLS-1$
					} 
					 Iterator iter = rows.iterator();
					 Row row;
                     while (iter.hasNext() ){
	                     row = (Row) iter.next();
	                     // Cell order must match the headers from getObjectiveColumns: date,
	                     // actual, target, variance, status.
	                     Object[] data = { 	getDate(row),
	                    		 			getActual(row),
									 		getTarget(row),
									 		getVariance(row),
									 		getStatus(row) };
											 		
	                     if ( logger.isLogging(111)) {
		                    logger.text( 111, "buildObjectiveTableModel", "data = [" + data + "]" ); //$NON-NLS-1$
	                     }
						  this.tableModel.addRow( data );
                     }
				}
			} else {
				if ( logger.isLogging(111)) {
				   logger.text(111, "buildObjectiveTableModel", "Failed to execute command QueryObjectiveReportCommand");
				}
			}
		}  catch (CommandException e) {
			e.printStackTrace();
		}
			
		if (logger.isLogging(111)) {
			logger.exit(111, "buildObjectiveTableModel() ...");
		}
    }
    /**
     * Refills models handed in by the caller rather than this instance's own. It reruns the report
     * query, fills asm only when it is non-null, then appends detail rows sorted newest first to
     * atm, which must be non-null whenever rows come back. It only appends, so callers clear the
     * models first, as ReportTableModel.populate does.
     */
    public void populate(ReportObjectiveTableModel atm, ReportObjectiveTableModel asm)
    {
		if ( logger.isLogging( 111 )) {
			logger.entry( 111, "buildObjectiveTableModel() ..." ); //$NON-NLS-1$
		}		
		try {
			QueryObjectiveReportCommand qCmd = new QueryObjectiveReportCommand();
			qCmd.setUser(this.userId);			
			qCmd.setObjectiveID(this.objectId);
			qCmd.execute();
			int cmdStatus = qCmd.getExecuteStatus();
			if (cmdStatus == 1){
				if (asm!=null)this.populateSummaryTableModel(qCmd, asm);
				List rows = qCmd.getRows();
				if (rows != null){
					if ( logger.isLogging(111 )) {
						logger.text( 111, "buildObjectiveTableModel", "rows:  size = " + rows.size() ); //$NON-NLS-1$
					} 
					 // need a sorted list by date for the objective table
					 List sortedRows = sortRowsByDate(rows);
					 Iterator iter = sortedRows.iterator();
					 Row row;
                     while (iter.hasNext() ){
	                     row = (Row) iter.next();
	                     Object[] data = { 	getDate(row),
	                    		 			getActual(row),
									 		getTarget(row),
									 		getVariance(row),
									 		getStatus(row) };
	                     atm.addRow( data );
                     }
				}
			} else {
				if ( logger.isLogging(111)) {
				   logger.text(111, "populate", "Failed to execute command QueryObjectiveReportCommand");
				}
			}
		}  catch (CommandException e) {
			e.printStackTrace();
		}
			
		if (logger.isLogging(111)) {
			logger.exit(111, "buildObjectiveTableModel() ...");
		}
    }

	/**
	 * Returns five localized headers, in the same order as the cell arrays, looked up through
	 * LabelManager with the nls.GraphReportResources bundle for this locale.
	 */
	public List getObjectiveColumns() {

		List retval = new ArrayList();
		ResourceBundle rb = ResourceBundle.getBundle("nls.GraphReportResources", this.locale);				 //$NON-NLS-1$		
		try {
			if (null == labelManager) 
				labelManager = LabelManager.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		retval.add(labelManager.getLabelByKey("wbse.scorecard.columnHeader.graphreport.date", this.locale, rb)); //$NON-NLS-1$		
		retval.add(labelManager.getLabelByKey("wbse.scorecard.columnHeader.graphreport.actual", this.locale, rb)); //$NON-NLS-1$
		retval.add(labelManager.getLabelByKey("wbse.scorecard.columnHeader.graphreport.target", this.locale, rb)); //$NON-NLS-1$
		retval.add(labelManager.getLabelByKey("wbse.scorecard.columnHeader.graphreport.variance", this.locale, rb)); //$NON-NLS-1$
		retval.add(labelManager.getLabelByKey("wbse.scorecard.columnHeader.graphreport.status", this.locale, rb)); //$NON-NLS-1$

		return retval;
	}

    /**
	 * Returns the objective table model.
	 * @return ReportObjectiveTableModel
	 */ 
	public ReportObjectiveTableModel getTableModel() {

		return this.tableModel;
	}
	public ReportObjectiveTableModel getSummaryModel() {

		return this.summaryModel;
	}

/**
 * Returns the actual as a String.
 * @return String
 */
	public String getActual(Row row) {

		// the row contains the actual as a double value
		String retval = FormatUtil.getMetricDisplayValue( locale, this.valueType, row.getActual() );
		return retval;
	}

	/**
	 * Returns the date of the row.
	 * @return Date
	 */
	public Date getDate(Row row) {
		
		// The row time is treated as milliseconds since the epoch, which is what the Date
		// constructor takes.
		Long longvalue = new Long(row.getTime());
	
		Date retval = null;
		if (null != longvalue)				
			retval = new Date(longvalue.longValue());			
		else {
			if (logger.isLogging(111)) 
				logger.text(111, "getXValue", "The X coordinate is null"); //$NON-NLS-1$
		}		
		return retval;
	}

	/**
	 * Returns the status.
	 * @return ReportObjectAttributeImage
	 */
	public ReportObjectAttributeImage getStatus(Row row) {

		return row.getStatus();
	}

	/**
	 * Returns the target as a String.
	 * @return String
	 */
	public String getTarget(Row row) {

		// A single space is returned for status-type objectives and for objectives without
		// targets, since they have no target to show.
		String retval = " "; //$NON-NLS-1$
		if ( (this.getValueType() != BPMObjective.VALUE_TYPE_STATUS) &&
			 (this.getHasTargets() != BPMObjective.HAS_TARGETS_NO) ) {
			 
			// Formatted with the objective's own value type, the same way the actual is.
			retval = FormatUtil.getMetricDisplayValue( this.locale, this.valueType, row.getTarget() );		
		} 
		return retval;
	}

	/**
	 * Returns the variance between the actual and target value as a String.
	 * @return String
	 */
	public String getVariance(Row row) {

		// Stays a single space for boolean and status objectives and for objectives without
		// targets.
		String retval = " "; //$NON-NLS-1$
		if ( (this.getValueType() != BPMObjective.VALUE_TYPE_BOOLEAN) &&
			 (this.getValueType() != BPMObjective.VALUE_TYPE_STATUS) &&
			 (this.getHasTargets() != BPMObjective.HAS_TARGETS_NO) ) {

			double actual = row.getActual();
			double target = row.getTarget();
			// The difference from FormatUtil is rendered with the percentage value type, whatever
			// the objective's own type is.
			double percentage_difference = FormatUtil.getRealPercentageDifference(actual, target);			 			
			retval = FormatUtil.getMetricDisplayValue(this.locale ,BPMObjective.VALUE_TYPE_PERCENTAGE, percentage_difference);
		} 
		return retval;
	}
	
	/**
	 * Looks the objective up by id. valueType and hasTargets are set only on status 1 with a
	 * non-null objective; otherwise they keep their previous values, which are 0 on a new
	 * instance. A WBPMCommandException is printed and swallowed.
	 */
	private void getObjectiveProperties(){
		try {
			QueryBPMObjectiveCommand cmd = new QueryBPMObjectiveCommand();
			cmd.setUser(this.getUserId());
			cmd.setMode( QueryBPMObjectiveCommand.FIND_MODE_OBJECTID );
			cmd.setObjectID(this.objectId);										
			cmd.execute();

			if (cmd.getExecuteStatus() == 1) {
				
				BPMObjective obj = cmd.getObjective();			
				if (null != obj) {
					this.valueType = obj.getValue_Type();
					this.hasTargets = obj.getHas_Target();
				}
			}
		} catch (WBPMCommandException e) {
			e.printStackTrace();
		}
	}
    /**
	 * Returns the resourceBundle.
	 * @return ResourceBundle
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Sets the resourceBundle.
	 * @param resourceBundle The resourceBundle to set
	 */
	public void setResourceBundle(ResourceBundle resourceBundle) {
		this.resourceBundle = resourceBundle;
	}
	
	public PortletRequest getRequest() {
		return request;
	}

	public User getUserId() {
		return userId;
	}

	/**
	 * Sets the request.
	 * @param request The request to set
	 */
	public void setRequest(PortletRequest request) {
		this.request = request;
	}

	public void setUserId(User userId) {
		this.userId = userId;
	}

	public BPMObjectID getObjectId() {
		return objectId;
	}

	/**
	 * Sets the objectId.
	 * @param objectId The objectId to set
	 */
	public void setObjectId(BPMObjectID objectId) {
		this.objectId = objectId;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * Builds the two-column summary from the six percentages of the query. Each row pairs a label
	 * from resourceBundle with a value from formatPercentage. getString throws
	 * MissingResourceException if a key is absent from the bundle.
	 */
	private void buildSummaryTableModel(QueryObjectiveReportCommand command) {

		try {
			if (null == labelManager) {
				labelManager = LabelManager.getInstance();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		this.summaryModel = new ReportObjectiveTableModel(getSummaryColumns());
		
		String percentage_of_green_status = formatPercentage(this.getLocale(),
                command.getPercentageOfStatusGreen());
		String percentage_of_yellow_status = formatPercentage(this.getLocale(),
                command.getPercentageOfStatusYellow());
		String percentage_of_red_status = formatPercentage(this.getLocale(),
                command.getPercentageOfStatusRed());

		String percentage_of_up_trend = formatPercentage(this.getLocale(),
                command.getPercentageOfTrendUp());
		String percentage_of_flat_trend = formatPercentage(this.getLocale(),
                command.getPercentageOfTrendFlat());
		String percentage_of_down_trend = formatPercentage(this.getLocale(),
                command.getPercentageOfTrendDown());

		String[] percentages = new String[2];
		percentages[0] = getResourceBundle().getString("wbse.scorecard.graphreport.summary.improving_trend");		
		percentages[1] = percentage_of_up_trend;

		String[] percentages2 = new String[2];
		percentages2[0] = getResourceBundle().getString("wbse.scorecard.graphreport.summary.level_trend");				
		percentages2[1] = percentage_of_flat_trend;

		String[] percentages3 = new String[2];
		percentages3[0] = getResourceBundle().getString("wbse.scorecard.graphreport.summary.worsening_trend");
		percentages3[1] = percentage_of_down_trend;

		String[] percentages4 = new String[2];
		percentages4[0] = getResourceBundle().getString("wbse.scorecard.graphreport.summary.pct_time_green");				
		percentages4[1] = percentage_of_green_status;

		String[] percentages5 = new String[2];
		percentages5[0] = getResourceBundle().getString("wbse.scorecard.graphreport.summary.pct_time_yellow");				
		percentages5[1] = percentage_of_yellow_status;

		String[] percentages6 = new String[2];
		percentages6[0] = getResourceBundle().getString("wbse.scorecard.graphreport.summary.pct_time_red");				
		percentages6[1] = percentage_of_red_status;

		// Insertion order sets display order: green, yellow and red time come first, then
		// improving, level and worsening trend, though the trend arrays are built first.
		summaryModel.addRow(percentages4);
		summaryModel.addRow(percentages5);
		summaryModel.addRow(percentages6);
		summaryModel.addRow(percentages);
		summaryModel.addRow(percentages2);
		summaryModel.addRow(percentages3);
		
	}

	/**
	 * Two headers, description then value, matching the two-element row arrays.
	 */
	private List getSummaryColumns() {
		List retval = new ArrayList();
		retval.add(getResourceBundle().getString("wbse.scorecard.columnHeader.graphreport.description"));							
		retval.add(getResourceBundle().getString("wbse.scorecard.columnHeader.graphreport.value"));						
		return retval;
	}
	
	/**
	 * Takes a value already on a 0 to 100 scale and divides it by 100, because a percent
	 * NumberFormat multiplies by 100. With 0 to 2 fraction digits, 37.5 becomes 37.5% and 12.3456
	 * becomes 12.35% in an English locale; the locale also chooses separators and sign placement.
	 */
	public String formatPercentage( Locale locale, double percentage ) {
		String value = null;
		StringBuffer buffer = new StringBuffer();
		String str = String.valueOf( percentage );
		NumberFormat format = NumberFormat.getPercentInstance(locale);
		format.setMinimumFractionDigits(0);
		format.setMaximumFractionDigits(2);
		buffer.append( format.format( percentage / 100 ));
		value = buffer.toString();
		return value;
	}

	/**
	 * Adds the same six rows as buildSummaryTableModel, in the same order, but to the given model
	 * instead of a new one. A change to one method's rows or order belongs in the other as well,
	 * so that refreshed summaries match the first build.
	 */
	private void populateSummaryTableModel( QueryObjectiveReportCommand command,ReportObjectiveTableModel asm){
		

		try {
			if (null == labelManager) {
				labelManager = LabelManager.getInstance();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String percentage_of_green_status = formatPercentage(this.getLocale(),
                command.getPercentageOfStatusGreen());
		String percentage_of_yellow_status = formatPercentage(this.getLocale(),
                command.getPercentageOfStatusYellow());
		String percentage_of_red_status = formatPercentage(this.getLocale(),
                command.getPercentageOfStatusRed());

		String percentage_of_up_trend = formatPercentage(this.getLocale(),
                command.getPercentageOfTrendUp());
		
		String percentage_of_flat_trend = formatPercentage(this.getLocale(),
                command.getPercentageOfTrendFlat());
		String percentage_of_down_trend = formatPercentage(this.getLocale(),
                command.getPercentageOfTrendDown());

		String[] percentages = new String[2];
		percentages[0] = getResourceBundle().getString("wbse.scorecard.graphreport.summary.improving_trend");		
		percentages[1] = percentage_of_up_trend;

		String[] percentages2 = new String[2];
		percentages2[0] = getResourceBundle().getString("wbse.scorecard.graphreport.summary.level_trend");				
		percentages2[1] = percentage_of_flat_trend;

		String[] percentages3 = new String[2];
		percentages3[0] = getResourceBundle().getString("wbse.scorecard.graphreport.summary.worsening_trend");
		percentages3[1] = percentage_of_down_trend;

		String[] percentages4 = new String[2];
		percentages4[0] = getResourceBundle().getString("wbse.scorecard.graphreport.summary.pct_time_green");				
		percentages4[1] = percentage_of_green_status;

		String[] percentages5 = new String[2];
		percentages5[0] = getResourceBundle().getString("wbse.scorecard.graphreport.summary.pct_time_yellow");				
		percentages5[1] = percentage_of_yellow_status;

		String[] percentages6 = new String[2];
		percentages6[0] = getResourceBundle().getString("wbse.scorecard.graphreport.summary.pct_time_red");				
		percentages6[1] = percentage_of_red_status;

		asm.addRow(percentages4);
		asm.addRow(percentages5);
		asm.addRow(percentages6);
		asm.addRow(percentages);
		asm.addRow(percentages2);
		asm.addRow(percentages3);		
	}
	
	/**
	 * Method sortRowsByDate
	 * 
	 * This method sorts the row list in place into time descending order.
	 * 
	 * @param list	A list of row objects to be sorted.
	 *  
	 * @return <code>List</code>
	 *         The sorted list
	 */
    public static List sortRowsByDate(List list) {

		if (logger.isLogging(111)) {
			logger.entry(111, "sortRowsByDate");
		}

		// Sorts the passed list itself and returns that same list. Collections.sort is stable, so
		// rows with equal times keep their relative order; times 1000, 3000, 2000 come out as
		// 3000, 2000, 1000.
		Collections.sort( list, new Comparator() {
			public int compare(Object object1, Object object2)
			{
				Row row1 = (Row) object1; 
				Row row2 = (Row) object2;
				Date date1 = new Date(row1.getTime());
				Date date2 = new Date(row2.getTime());
    		
				// compares in reverse chronological order
				// so that latest rows come first
				return date2.compareTo(date1);
			}
		} );

		if (logger.isLogging(111)) {
			logger.exit(111, "sortAlertsByDate");
		}

		return list;

	}

	public int getValueType() {
		return valueType;
	}

	public void setValueType(int valueType) {
		this.valueType = valueType;
	}

	public int getHasTargets() {
		return hasTargets;
	}

	public void setHasTargets(int hasTargets) {
		this.hasTargets = hasTargets;
	}


}
