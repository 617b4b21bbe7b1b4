package com.ibm.lwp.common.graphreport.models.graph;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.graphreport.DataSet;
import com.ibm.lwp.bpm.cmd.comp.graphreport.impl.DataImpl;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.common.graphreport.beans.GraphDataSetBean;
import com.ibm.lwp.common.graphreport.models.base.IGraphReportModel;
import com.ibm.lwp.common.graphreport.utils.GraphReportUtils;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/////////////////////////////////////////////////////////////////////////////////////////////
//
//  GraphModelImpl Class
//
//  This class is the model implementation for graphing data
//
/////////////////////////////////////////////////////////////////////////////////////////////
public abstract class GraphModelImpl implements IGraphReportModel{
	
    private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, " + 
    "© Copyright Acme Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
    "by GSA ADP Schedule Contract with Acme Corp.";
    
    
    
    /**
     * Shared by all instances. Every trace call is guarded by isLogging, so message strings are
     * built only when tracing is on.
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(GraphModelImpl.class);
	/**
	 * generateXML and graphTheData append to this buffer and do not clear it. A second generateXML
	 * call on the same instance adds another document after the first, and write sends both.
	 */
	StringBuffer xmlString = new StringBuffer();	
	private String title;
	private String axisLabelX;
	private String axisLabelY;
	private String showLegend;
    public BPMObjectID objectId;
    private String httpSessionID;
	/**
	 * Holds GraphDataSetBean entries. Each bean yields zero or more dataSet elements, in list
	 * order.
	 */
	private ArrayList childTags = new ArrayList();
	/**
	 * Set from getItems. getDataSetType removes each set it hands out, so this list shrinks while
	 * the XML is built.
	 */
	private List dataSetList = null;
    protected User userId;

	
	/***************************************************************************************************
	                                        Abstact Methods
	 **************************************************************************************************/
    abstract String getXValue(Object o);
    abstract List getItems() throws CommandException;
    abstract String getYValue(Object o);
	
	
	/***************************************************************
	//                     generateXML
	 * 
	 * This method will generate an XML graph document
	 * 
	 * @throws Exception
	 **************************************************************/
	public void generateXML() throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "generateXML() ...");
		}
		Iterator iterator = null;
		List dataList = null;
		int objectiveValueType = 0;
		boolean done = true; //while loop terminating condition
		
		// Values are XML-escaped and joined as strings, so a null title or label is written as the
		// text "null".
		xmlString.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>");
		xmlString.append("<graph" + " title=\"" + GraphReportUtils.escapeXml(this.getTitle()) + "\"");
		xmlString.append(" xAxisLabel=\"" + GraphReportUtils.escapeXml(this.getAxisLabelX()) + "\"");
		xmlString.append(" yAxisLabel=\"" + GraphReportUtils.escapeXml(this.getAxisLabelY()) + "\"");
		xmlString.append(" showLegend=\"" + this.getShowLegend() + "\"" + ">");

		try {
			// A null result skips all data sets, but the graph element is still closed, which
			// gives an empty graph.
			dataSetList = getItems();
					
			if(dataSetList != null){
                if (logger.isLogging(111)) {
            		logger.text(111, "generateXML", "dataSetList:  size = " + dataSetList.size());
                }
                objectiveValueType = GraphReportUtils.getObjectiveValueType(this.userId, this.objectId);
                if (logger.isLogging(111)) {
            		logger.text(111, "generateXML", "Objective Value Type = " + objectiveValueType);
                }
				iterator = getChildTags().iterator();
								
				while (iterator.hasNext()){
					// Reset for each bean. The inner loop runs until no data set with this bean's
					// index is left.
					done = true;
					GraphDataSetBean singleGraph = (GraphDataSetBean) iterator.next();
					
					//gets the appropriate list from the Data Sets list
					while (done == true){//keep looping until the destination list is found
						if (objectiveValueType == BPMObjective.VALUE_TYPE_BOOLEAN){//if it is a milestone objective value type
							if (singleGraph.getIndex() != 2){//index is not 2 (yellow milestones)
								dataList = getDataSetType(dataSetList, singleGraph.getIndex());
							}
						}else{//not milestone objective
							dataList = getDataSetType(dataSetList, singleGraph.getIndex());
						}
						
						// getDataSetType removes what it returns, so each pass takes the next set
						// with the same index, and null means none remain. For example, three sets
						// of index 1 give three dataSet elements for one bean.
						if(dataList != null){//does the data List have data			
                            if (logger.isLogging(111)) {
                        		logger.text(111, "generateXML", "(0-Actual) (1-Green) (2-Yellow) dataList:  index = " + singleGraph.getIndex() + " size = " + dataList.size());
                            }
							xmlString.append("<dataSet label=\"" + GraphReportUtils.escapeXml(singleGraph.getLabel())  + "\"");
							xmlString.append(" color=\""  + singleGraph.getColor() + "\"");
							xmlString.append(" type=\"" + singleGraph.getType() + "\"");
							xmlString.append(" showValueLabels=\"" + singleGraph.getShowValueLabels() + "\"" + ">");
							graphTheData(dataList, singleGraph.getOnclick());
							xmlString.append("</dataSet>");
						}else{
							done = false;
						}
					}
				}			
			}else{
	            if (logger.isLogging(111)) {
	        		logger.text(111, "generateXML", "The list containing the data set(s) is null");
	            }
			}
		}catch(CommandException ce){
			ce.printStackTrace();
			throw ce;
		}
		
		xmlString.append("</graph>");
        if (logger.isLogging(111)) {
    		logger.text(111, "generateXML", "xml string: [" + xmlString.toString() + "]");
        }
        if (logger.isLogging(111)) {
			logger.exit(111,"generateXML() ...");
		}
	}
	/**
	 * True only when a session id was recorded and equals the given session's id. A null session
	 * or an unrecorded id gives false.
	 */
	public boolean hasPermissions(HttpSession session) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasPermissions() ...");
		}
        if (session == null || httpSessionID == null) {
            return false;
        } else if (!(httpSessionID.equals(session.getId()))) {
            return false;
        }
        return true;
	}
	/**
	 * Subclasses must call this during setup, or hasPermissions always returns false.
	 */
	protected void setHttpSessionID(String id) {
		this.httpSessionID = id;
	}
	
    
    
	/***************************************************************
	                     getDataSetType
	 * 
	 * This method returns the list of the correct type to
	 * grap the data
	 * 
	 * @param dataSetList The list of data sets
	 * @param type The data type
	 * 
	 * @return List The resulting list
	 **************************************************************/
	private List getDataSetType(List dataSetList, short type){
		// The list must be non-null and hold DataSet objects. This method changes the list passed
		// in: the first set whose type matches is removed and its data list returned, or null when
		// none matches.
		Iterator iterator = null;
		List theData = dataSetList;
	
		if (logger.isLogging(111)) {
			logger.entry(111, "getDataSetType() ...");
		}
			
		iterator = theData.iterator();
		
		while(iterator.hasNext()){
			DataSet thisSet = (DataSet) iterator.next();
			if (thisSet.getType() == type){
				iterator.remove();
				return thisSet.getDataList();
			}
		}
		
		return null;
	}
		
	
	/**************************************************************
	                  		 graphTheData
	 * This method loops through datalist data and appends
	 * information from it to the graph string
	 * 
	 * @param dataList The list containing data
	 * @param onclick The name of the onclick drill down action
	 *            
	 *************************************************************/
	private void graphTheData(List dataList, String onclick){
		// Only DataImpl items become value elements; anything else is logged and skipped. Every
		// point gets the same onclick action.
		Iterator iterator;
		
		iterator = dataList.iterator();			
					
		while(iterator.hasNext()){
			Object obj = iterator.next();
			if (obj instanceof DataImpl) {
				if (logger.isLogging(111)) {
					logger.text(111, "graphTheData", "X = " + getXValue(obj) + " Y = " + getYValue(obj));
		        }
				xmlString.append("<value " + "x=\"" + GraphReportUtils.escapeXml(getXValue(obj)) + "\"") ;
				xmlString.append(" y=\"" + GraphReportUtils.escapeXml(getYValue(obj)) + "\"") ;
				xmlString.append(" onclick=\"" + onclick + "\"") ;
				xmlString.append(" />");
			} else {
				if (logger.isLogging(111)) {
					logger.text(111, "graphTheData", "The Data Object is of a wrong instance.");
		        }
			}

		}
	}


	/////////////////////////////////
	//
	// create
	//
	//////////////////////////////////
	/**
	 * @throws Exception
	 * 
	 * create is used to create all the data for graphing the objective
	 * 
	 * @see com.ibm.lwp.common.graphreport.models.base.IGraphReportModel#create()
	 */
	public void create() throws Exception {
		// This only builds the XML in memory; write must be called afterwards to send it.
		generateXML();
	}
	

	////////////////////////////////////////
	//
	// getContentType
	//
	//////////////////////////////////////////
	/**
	 * @return
	 * 	
	 * getContentType is used to return the output type of the ServletOuputStream
	 * 
	 * @see com.ibm.lwp.common.graphreport.models.base.IGraphReportModel#getContentType()
	 */
	public String getContentType(){
		// Reported as a generic binary type even though write sends UTF-8 XML.
		return "application/octet-stream";
	}
	
	
	///////////////////////////////////////////
	//
	// write
	//
	/////////////////////////////////////////
	/**
	 * @param response
	 * @throws Exception
	 * 
	 * write is used to write the retrieved data to a ServletOutputStream
	 * 
	 * @see com.ibm.lwp.common.graphreport.models.base.IGraphReportModel#write(javax.servlet.http.HttpServletResponse)
	 */
    public void write(HttpServletResponse response) throws Exception {

        OutputStream out = response.getOutputStream();
        // Encodes as UTF-8 to match the encoding declared in the XML prolog.
        Writer writer = new OutputStreamWriter(out,"UTF-8");
        writer.write(xmlString.toString());
        // The writer buffers, so it must be flushed before the underlying stream is closed, or the
        // buffered text is lost.
        writer.flush();
        out.close();
    }

    ////////////////////////////////////////////////////////////////////
    //  
    //	getShowLegend
    // 
    ///////////////////////////////////////////////////////////////////
    /**
     * @return
     * 
     * getShowLegend is used to return the showLegend property to the retriever
     *
     */
	public String getShowLegend() {
		return showLegend;
	}
	
	
	////////////////////////////////////////////////////////////////////
	//  
	//	getTitle
	// 
	///////////////////////////////////////////////////////////////////
	/**
	 * @return
	 * 
	 * getTitle is used to return the title property of the model
	 *
	 */
	public String getTitle() {
		return title;
	}
	
	
	////////////////////////////////////////////////////////////////////
	//  
	//	setShowLegend
	// 
	///////////////////////////////////////////////////////////////////
	/**
	 * @param string
	 * 
	 * setShowLegend is used to set the showLegend property of the model
	 *
	 */
	public void setShowLegend(String string) {
		showLegend = string;
	}

	
	////////////////////////////////////////////////////////////////////
	//  
	//	setTitle
	// 
	///////////////////////////////////////////////////////////////////
	/**
	 * @param string
	 * 
	 * setTitle is used to set the title property of the model
	 *
	 */
	public void setTitle(String string) {
		title = string;
	}


	/**
	 * @return
	 * 
	 * getAxisLabelX is used to return the axix label name of the x axis
	 *
	 */
	public String getAxisLabelX() {
		return axisLabelX;
	}
	
	
	////////////////////////////////////////////////////////////////////
	//  
	//	getAxisLabelY
	// 
	///////////////////////////////////////////////////////////////////
	/**
	 * @return
	 * 
	 * getAxisLabelY is used to return the axis label name of the y axis
	 *
	 */
	public String getAxisLabelY() {
		return axisLabelY;
	}


	////////////////////////////////////////////////////////////////////
	//  
	//	setAxisLabelX
	// 
	///////////////////////////////////////////////////////////////////
	/**
	 * @param string
	 * 
	 * setAxisLabelX is used to set the axis label name of the x axis
	 *
	 */
	public void setAxisLabelX(String string) {
		axisLabelX = string;
	}

	
	////////////////////////////////////////////////////////////////////
	//  
	//	setAxisLabelY
	// 
	///////////////////////////////////////////////////////////////////
	/**
	 * @param string
	 * 
	 * setAxisLabelY is used to set the axis label name of the y axis
	 *
	 */
	public void setAxisLabelY(String string) {
		axisLabelY = string;
	}
	
	
	///////////////////////////////////////////////////////////////////
	//
	// getChildTags
	//
	///////////////////////////////////////////////////////////////////
	/**
	 * @return
	 * 
	 * getChildTags returns the list of graph data set tags that will be created
	 *
	 */
	public ArrayList getChildTags() {
		// Returns the live list, so callers can add beans to it directly before create.
		return childTags;
	}
	
	
	///////////////////////////////////////////////////////////////////
	//
	// setChildTags
	//
	///////////////////////////////////////////////////////////////////
	/**
	 * @param arrayList
	 * 
	 * setChildTags is used to create the list of graph data set tag names that
	 * will be used in the graph data xml
	 *
	 */
	public void setChildTags(ArrayList arrayList) {
		// Elements must be GraphDataSetBean, or generateXML throws ClassCastException. A null list
		// makes generateXML throw NullPointerException once getItems returns a list.
		childTags = arrayList;
	}

}
