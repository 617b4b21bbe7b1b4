package com.ibm.lwp.bpm.ui.objectattributes;

import com.ibm.lwp.bpm.ui.BPMObjectAttribute;
import com.ibm.lwp.bpm.ui.renderer.InnerBufferWrapper;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

import java.io.IOException;

/**
 * Renders a number as unwrapped text, with an optional alternate text
 * shown as title and on a spacer image.
 **/
public class BPMObjectAttributeNumber implements BPMObjectAttribute {
    private String _text = null;
    private String _altText = null;

    /**
     * Constructor
     *
     * @param text   Text string based attribute.
     **/
    public BPMObjectAttributeNumber(String text) {
        _text = text;
    }

    /**
     * Constructor
     *
     * @param text   Text string based attribute.
     * @param altText Alternate text string based attribute.
     **/
    public BPMObjectAttributeNumber(String text, String altText) {
        _text = text;
        _altText = altText;
    }

    /**
     * void subRenderCell(RenderingContext, InnerBufferWrapper, AWCell, CellInfo)
     *
     * @param context  The generated rendering context.
     * @param wrapper  The html element buffer.
     * @param cell  The cell instance.
     * @param info  The info object for the cell.
     **/
    public void subRenderCell(RenderingContext context, InnerBufferWrapper wrapper, AWCell cell, CellInfo info) throws RendererException, IOException {
        try {
            wrapper.append("<span");
            // The title attribute is written only when alt text is given. It is escaped because it
            // sits inside an attribute value.
            if (_altText != null) {
                wrapper.append(" title=\"");
                wrapper.append(HTMLEntityResolver.resolve(_altText));
                wrapper.append("\"");
            }
            // nobr keeps the number on one line.
            wrapper.append("><nobr>");
            // Null or empty text renders as a non-breaking space so the span is never empty.
            if (_text != null && _text.length() != 0) {
                wrapper.append(HTMLEntityResolver.resolve(_text));
            } else {
                wrapper.append("&nbsp;"); // add one blank space
            }

            // The spacer image carries the alt text as both alt and title, so the alternate text
            // is also attached to the image.
            if (_altText != null) {

                // Add the image to the cell.
                WImage image = new WImage(context.encodeURL("images/spacer.gif"));
                image.setAltText(_altText);
                image.setTitle(_altText);
                image.setBorder("0");
                image.setAlign("absmiddle");
                wrapper.append(((IHTMLDocumentFragmentOutput) image.getOutput(context)).serializeContentFragment());
            }

            wrapper.append("</nobr></span>");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
