package com.ibm.lwp.bpm.ui.objectattributes;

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
 * This is a generic image in row rendering utility.  It renders the image given
 * to it and also surrounds it with an html span object to align the image
 * in the given row.
 **/
public class BPMObjectAttributeImage implements BPMObjectAttribute {
    /**
     * Alignment codes accepted by setAlign. Any other value is rendered as center, the same as
     * ALIGN_CENTER.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    private String _imagePath = null;
    private String _altText = null;
    private String _height = null;
    private String _paddingLeft = null;
    /**
     * Images are centered unless setAlign is called.
     */
    private int _align = ALIGN_CENTER;

    /**
     * Constructor
     *
     * @param imagePath   Relative URL path to the image to render.
     * @param altText     Text to use for the image's &lt;alt&gt;.
     **/
    public BPMObjectAttributeImage(String imagePath, String altText) {
        _imagePath = imagePath;
        _altText = altText;
    }

    /**
     * Constructor
     *
     * @param imagePath   Relative URL path to the image to render.
     * @param altText     Text to use for the image's &lt;alt&gt;.
     * @param height      The image height.
     **/
    public BPMObjectAttributeImage(String imagePath, String altText, String height) {
        _imagePath = imagePath;
        _altText = altText;
        _height = height;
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
        // Span used for aligning the image.
        wrapper.append("<span style=\"width:100%;text-align:");
        wrapper.append(getAlignStr());
        wrapper.append(";");
        // Left padding is written only when set. The value goes into the style as given, so it
        // must be a complete CSS length such as "4px".
        if(_paddingLeft != null) {
            wrapper.append("padding-left:"+_paddingLeft+";");
        }
        wrapper.append("\">");
        // Add the image to the cell.
        WImage image = new WImage(context.encodeURL(_imagePath));
        image.setAltText(_altText);
        image.setBorder("0");
        // Without a height the image keeps its natural height.
        if(_height != null) {
            image.setHeight(_height);
        }
        // The image is serialized as a fragment and appended between the opening and closing span,
        // so the span's alignment applies to it.
        wrapper.append(((IHTMLDocumentFragmentOutput)image.getOutput(context)).serializeContentFragment());
        wrapper.append("</span>");
    }

    /**
     * String getAlignStr()
     *        This is a method that calculates the align value
     * @return  String
     **/
    private String getAlignStr() {
        // Unknown codes fall to the default branch and render as "center".
        switch(_align) {
            case ALIGN_LEFT: {
                return "left";
            }
            case ALIGN_RIGHT: {
                return "right";
            }
            default: {
                return "center";
            }
        }
    }
    
    /**
     * Sets the left padding for the image.
     * @param paddingLeft Left padding as a CSS length.
     */
    public void setPaddingLeft(String paddingLeft) {
        _paddingLeft = paddingLeft;
    }

    /**
     * Sets the alignment for the image. The alignment can be set to ALIGN_CENTER,
     * ALIGN_LEFT, or ALIGN_RIGHT.
     *
     * @param align Alignment.
     */
    public void setAlign(int align) {
        _align = align;
    }
}
