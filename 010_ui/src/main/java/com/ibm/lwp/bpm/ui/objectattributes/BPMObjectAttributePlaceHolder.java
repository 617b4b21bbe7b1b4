package com.ibm.lwp.bpm.ui.objectattributes;

import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.lwp.bpm.ui.BPMObjectAttribute;
import com.ibm.lwp.bpm.ui.renderer.InnerBufferWrapper;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;

import java.io.IOException;

/**
 * This BPMObjectAttribute just ensures the cell has some size.
 **/
public class BPMObjectAttributePlaceHolder implements BPMObjectAttribute {


    /**
     * Constructor
     **/
    public BPMObjectAttributePlaceHolder() {
    }

    /**
     * A null image that will ensure the row has the correct height.
     * @param context  The generated rendering context.
     * @param wrapper  The html element buffer.
     * @param cell  The cell instance.
     * @param info  The info object for the cell.
     * @exception RendererException Throws an exception if there is an error.
     * @exception IOException
     */
    public void subRenderCell(RenderingContext context, InnerBufferWrapper wrapper, AWCell cell, CellInfo info) throws RendererException, IOException {
        try {
            // Span used for centering the image.
            wrapper.append("<span style=\"width:100%;text-align:center\">");

            // Add the image to the cell.
            WImage image = new WImage(BaseURLUtil.getPortalBase(context.getRequest())+"/images/icons/ClearPixel.gif");
            // Empty alt text, because the image carries no information.
            image.setAltText("");
            image.setBorder("0");
            wrapper.append(((IHTMLDocumentFragmentOutput) image.getOutput(context)).serializeContentFragment());

            wrapper.append("</span>");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
