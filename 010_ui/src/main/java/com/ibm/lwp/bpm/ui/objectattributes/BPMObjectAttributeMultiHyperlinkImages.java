package com.ibm.lwp.bpm.ui.objectattributes;

import com.ibm.lwp.bpm.ui.BPMObjectAttribute;
import com.ibm.lwp.bpm.ui.renderer.InnerBufferWrapper;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * This is a generic renderer to display an arraylist of images as hyperlinks
 **/
public class BPMObjectAttributeMultiHyperlinkImages implements BPMObjectAttribute {
    private ArrayList _links = null;
    /**
     * Defaults to false, which leaves wrapping to the browser.
     */
    private boolean noWrap = false;
    /**
     * Constructor
     *
     * @param links  The hyperlink images to render.
     **/
    public BPMObjectAttributeMultiHyperlinkImages(ArrayList links) {
        _links = links;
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


        if(isNoWrap()) {
            // The extra div is added only after setNoWrap(true), and it is closed after the span.
            wrapper.append("<div nowrap>");
        }

        // Span used for centering the image.
        wrapper.append("<span style=\"width:100%;text-align:center\">");

        // _links must not be null, since size() is called on it. Entries must be
        // BPMObjectAttributeHyperlinkImage, and null entries are skipped.
        for (int i = 0; i < _links.size(); i++) {
            BPMObjectAttributeHyperlinkImage hl = (BPMObjectAttributeHyperlinkImage) _links.get(i);
            if (hl != null) {
                // The no-span variant is used so every image shares the single centering span
                // above.
                hl.subRenderCellNoSpan(context, wrapper, cell, info);
                // A space follows each rendered entry except the one at the last index of the
                // list.
                if (i != _links.size() - 1) {
                    wrapper.append("&nbsp;"); // add one blank space
                }
            }
        }

        wrapper.append("</span>");

        if(isNoWrap()) {
            wrapper.append("</div>");
        }
    }

    public boolean isNoWrap() {
        return noWrap;
    }

    public void setNoWrap(boolean noWrap) {
        this.noWrap = noWrap;
    }
}
