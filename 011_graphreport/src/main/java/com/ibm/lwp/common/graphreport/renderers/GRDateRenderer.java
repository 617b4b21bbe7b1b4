package com.ibm.lwp.common.graphreport.renderers;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.common.graphreport.models.table.ReportObjectiveTableModel;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 *
 * All the renderers decode value from CellInfo.getValue() and produce UI for it
 *
 */
public class GRDateRenderer implements ICellRenderer {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(GRDateRenderer.class);


    /**
     * Render page and return output
     *
     * @param ctx provides per rendering contextual information
     * @param cell the component to render; you cannot assume any state in the cell it on re-entry from multiple renders
     * @param ci provides information about the table cell that the component appears in; you cannot assume any state in this parameter on re-entry from multiple renders
     */

	/**
	 * Writes the cell's Date as locale-formatted text inside a span; a value of any other type
	 * leaves the new fragment without markup.
	 */
	public IOutput renderCell(RenderingContext ctx, AWCell cell, CellInfo ci) throws RendererException {
    	if(logger.isLogging(111)){
    		logger.entry(111, "renderCell() ...");
    	}

        // get a document fragment you can append markup to, this will hold your output
        HTMLDocumentFragmentWrapper doc = ctx.getDocumentFactory().createHTMLDocumentFragmentWrapper();

        // we do nothing if the cell info is not available.
        if(ci != null){

            //render the date
            Object value = ci.getValue();
            if(value instanceof Date){
                // Precondition: the portlet session holds a ReportObjectiveTableModel under
                // "model_id_graphreport"; the cast fails on any other type.
                ReportObjectiveTableModel table = (ReportObjectiveTableModel)(((PortletRequest)ctx.getRequest()).getPortletSession().getAttribute("model_id_graphreport"));
	            Date theDate = (Date)value;
	        	if(logger.isLogging(111)){
	        		logger.text(111, "renderCell", "GrDateRenderer Date:" + theDate.toString());
	        	}
	        	// The timezone offset comes from the session model, not from ctx.
	        	String isoDateTime = TimeUtil.formatDateWithFormat(ctx.getLocale(),theDate,table.getClientTimezoneOffset(),2);
	        	if(logger.isLogging(111)){
	        		logger.text(111, "renderCell", "GrDateRenderer Text:" + isoDateTime);
	        	}
                // Buffers are created only on this branch, and every append below needs them
                // first.
                doc.createBuffers();
                doc.appendToContentBuffer("<span>");// we append the markup to contentBuffer by default
    			// A null result becomes empty text, so an empty span is still emitted.
    			if(isoDateTime == null) isoDateTime = "";
                // Only this text goes through HTMLEntityResolver; the span tags are fixed markup.
                doc.appendToContentBuffer(HTMLEntityResolver.resolve(isoDateTime));
                doc.appendToContentBuffer("</span>");
            }
        }

    	if(logger.isLogging(111)){
    		logger.exit(111, "renderCell() ...");
    	}
        // create the output
        return doc.createOutput(ctx);
    }

}
