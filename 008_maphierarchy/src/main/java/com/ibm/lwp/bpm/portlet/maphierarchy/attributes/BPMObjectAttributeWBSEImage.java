package com.ibm.lwp.bpm.portlet.maphierarchy.attributes;

import com.ibm.lwp.bpm.base.util.BPMUtils;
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
 * Allows you to place images on your cell. This basic class can be used to set
 * a image in a cell without the user being able to change it.
 * 
 */
public class BPMObjectAttributeWBSEImage implements BPMObjectAttribute {


    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    
    /**
     * The image path.
     */
    private String _imagePath = null; 
    
    /**
     * The image's title.
     */
    private String _altText = null; 

    /**
     * Contructor with parameters.
     * @param imagePath  The Image Path
     * @param altText    The Alt Text
     */
    public BPMObjectAttributeWBSEImage(String imagePath, String altText) {
        // Both values are stored as given. imagePath must be non-null because subRenderCell calls
        // indexOf on it. A null altText is written as the word "null".
        this._imagePath = imagePath;
        this._altText = altText;
    }
    
    /**
     * Renders the contribution of the object attribute to the cell.
     * @param renderingContext The RenderingContext for the markup. Do not modify.
     * @param cellBuffer       The buffer used for the cell content rendering. 
     * @param cell             The cell to render.
     * @param cellInfo         The info of the cell to render. 
     */
    public void subRenderCell(RenderingContext renderingContext, 
            InnerBufferWrapper cellBuffer, AWCell cell, CellInfo cellInfo)
            throws RendererException, IOException {
        
        // The span is opened before the path check and closed after it, so the cell gets the
        // wrapper even when no image is written.
        cellBuffer.append("<span style=\"width:100%;text-align:center\">");
        
        WImage image = new WImage(this._imagePath);
        image.setURL(this._imagePath);
        image.setAltText(this._altText);
        image.setBorder("0");
        
        // The image markup is written by hand rather than by rendering
        // the WImage output.
        IHTMLDocumentFragmentOutput ho = (IHTMLDocumentFragmentOutput)
                                            image.getOutput(renderingContext);
        StringBuffer strBuffer = new StringBuffer();
        // Path, alt text and title are each escaped so that quotes or angle brackets in them
        // cannot end the attribute early. The title repeats the path.
        strBuffer.append("<img src=\"");
        strBuffer.append(escapeAttribute(this._imagePath));
        strBuffer.append("\" alt=\"");
        strBuffer.append(escapeAttribute(this._altText));
        strBuffer.append("\" id=\"W96f19d9\" border=\"0\" title=\"");
        strBuffer.append(escapeAttribute(this._imagePath));
        strBuffer.append("\" />");
        // The image is only written when its path contains the images context root.
        String contextRoot = BPMUtils.getContextRoot(BPMUtils.WBSE_IMAGES_CONTEXT_ROOT);
        // indexOf matches the context root anywhere in the path, not only at its start.
        if (this._imagePath.indexOf(contextRoot) == -1) {
            cellBuffer.append(""); // Doesn't display 'ghost' images.
        } else {
            cellBuffer.append(strBuffer.toString());
        }
        
        // The span is closed in both branches, so the markup stays balanced.
        cellBuffer.append("</span>");
    }

    /**
     * Encodes a value for use inside a double-quoted HTML attribute.
     * @param value The value to encode
     * @return The encoded value
     */
    private static String escapeAttribute(String value) {
        // String.valueOf turns null into the four characters "null" instead of throwing.
        String text = String.valueOf(value);
        // The buffer is sized to the input length. Entities make the result longer, so the buffer
        // may grow.
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                // Each character is replaced independently. An existing entity is escaped again:
                // "&amp;" becomes "&amp;amp;", and a"b becomes a&quot;b.
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                // The single quote is encoded too, so the result also holds inside single-quoted
                // attributes.
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

}
