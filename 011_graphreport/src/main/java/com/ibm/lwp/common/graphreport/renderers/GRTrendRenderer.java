package com.ibm.lwp.common.graphreport.renderers;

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

/**
 *
 * All the renderers decode value from CellInfo.getValue() and produce UI for it
 *
 */
public class GRTrendRenderer implements ICellRenderer {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(GRTrendRenderer.class);

    WImage image = null;

    /**
     * Render page and return output
     *
     * @param ctx provides per rendering contextual information
     * @param cell the component to render; you cannot assume any state in the cell it on re-entry from multiple renders
     * @param ci provides information about the table cell that the component appears in; you cannot assume any state in this parameter on re-entry from multiple renders
     */

	/**
	 * Maps a trend code string to an arrow image inside a span; other value types yield no markup.
	 */
	public IOutput renderCell(RenderingContext ctx, AWCell cell, CellInfo ci) throws RendererException {
    	if(logger.isLogging(111)){
    		logger.entry(111, "renderCell() ...");
    	}

        // get a document fragment you can append markup to, this will hold your output
        HTMLDocumentFragmentWrapper doc = ctx.getDocumentFactory().createHTMLDocumentFragmentWrapper();

        // we do nothing if the cell info is not available.
        if(ci != null){

            //render the trend value which comes as string.
            Object value = ci.getValue();
            if(value instanceof String){
                String trendDirection = (String)value;
                String gif;
                // 0 = up, 1 = flat, 2 = down
                switch(parseTrend(trendDirection)){
                	case 0:
                		gif="images/graphreport/trend/up.gif";
                		break;
                	case 1:
                		gif="images/graphreport/trend/flat.gif";
                		break;
                	case 2:
                		gif="images/graphreport/trend/down.gif";
                		break;
                	// Any other integer, such as "3" or "-1", shows unknown.gif.
                	default:
                		gif="images/graphreport/trend/unknown.gif";
                }
                doc.createBuffers();

                // align the trend image to the center
                cell.setHorizontalAlignment(1);

                doc.appendToContentBuffer("<span style=\"width:100%;text-align:center\">");

        		// The image path is relative and passed through ctx.encodeURL before use as the
        		// image source.
        		WImage theImage = new WImage(ctx.encodeURL(gif));
        		// The alt text is always empty for trend images.
        		theImage.setAltText("");
        		theImage.setBorder("0");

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

    private static int parseTrend(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

}
