package com.ibm.lwp.common.graphreport.renderers;

import com.ibm.lwp.bpm.statustrend.ReportObjectAttributeImage;
import com.ibm.lwp.common.graphreport.utils.GraphReportUtils;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 *
 * All the renderers decode value from CellInfo.getValue() and produce UI for it
 *
 */
public class GRStatusRenderer implements ICellRenderer {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(GRStatusRenderer.class);

    String gif = null;
    WImage image = null;

    /**
     * Render page and return output
     *
     * @param ctx provides per rendering contextual information
     * @param cell the component to render; you cannot assume any state in the cell it on re-entry from multiple renders
     * @param ci provides information about the table cell that the component appears in; you cannot assume any state in this parameter on re-entry from multiple renders
     */

	/**
	 * Writes the status image of a ReportObjectAttributeImage inside a padded span, with the
	 * attribute's alt text; other value types yield no markup.
	 */
	public IOutput renderCell(RenderingContext ctx, AWCell cell, CellInfo ci) throws RendererException {
    	if(logger.isLogging(111)){
    		logger.entry(111, "renderCell() ...");
    	}

        // get a document fragment you can append markup to, this will hold your output
        HTMLDocumentFragmentWrapper doc = ctx.getDocumentFactory().createHTMLDocumentFragmentWrapper();

        // we do nothing if the cell info is not available.
        if(ci != null){

            //render the status which comes as ReportObjectAttributeImage.
            Object value = ci.getValue();
            if(value instanceof ReportObjectAttributeImage){
                ReportObjectAttributeImage theAttribute = (ReportObjectAttributeImage)value;
                GraphReportUtils.getStatusImage(theAttribute,(PortletRequest) ctx.getRequest());
                doc.createBuffers();

                // align the status value to the center
                cell.setHorizontalAlignment(1);

                doc.appendToContentBuffer("<span style=\"padding-left:10px\">");

        		// The image path is passed through ctx.encodeURL before it is used as the image
        		// source.
        		WImage theImage = new WImage(ctx.encodeURL(theAttribute.getImagePath()));
        		// Alt text is taken from the attribute, not fixed here.
        		theImage.setAltText(theAttribute.getAltText());
        		theImage.setBorder("0");

                // The image renders to its own fragment, which is serialized into this buffer; the
                // cast assumes HTML fragment output.
                doc.appendToContentBuffer(((IHTMLDocumentFragmentOutput)theImage.getOutput(ctx)).serializeContentFragment());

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
