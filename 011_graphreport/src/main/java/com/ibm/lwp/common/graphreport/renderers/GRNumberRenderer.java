package com.ibm.lwp.common.graphreport.renderers;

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

/**
 *
 * All the renderers decode value from CellInfo.getValue() and produce UI for it
 *
 */
public class GRNumberRenderer implements ICellRenderer {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(GRNumberRenderer.class);

    /**
     * Render page and return output
     *
     * @param ctx provides per rendering contextual information
     * @param cell the component to render; you cannot assume any state in the cell it on re-entry from multiple renders
     * @param ci provides information about the table cell that the component appears in; you cannot assume any state in this parameter on re-entry from multiple renders
     */

	/**
	 * Writes a String cell value unchanged inside a span. Numbers must arrive already formatted as
	 * a String, since any other type, such as Integer, yields no markup.
	 */
	public IOutput renderCell(RenderingContext ctx, AWCell cell, CellInfo ci) throws RendererException {
    	if(logger.isLogging(111)){
    		logger.entry(111, "renderCell() ...");
    	}

        // get a document fragment you can append markup to, this will hold your output
        HTMLDocumentFragmentWrapper doc = ctx.getDocumentFactory().createHTMLDocumentFragmentWrapper();

        // we do nothing if the cell info is not available.
        if(ci != null){

            //render the value as String
            Object value = ci.getValue();
            if(value instanceof String){
                String numberString = (String)value;
                // Buffers are created only for String values, before the first append.
                doc.createBuffers();
                doc.appendToContentBuffer("<span>");// we append the markup to contentBuffer by default
    			if(numberString == null) numberString = "";
                // The text goes through HTMLEntityResolver; only the span tags are fixed markup.
                doc.appendToContentBuffer(HTMLEntityResolver.resolve(numberString));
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
