package com.ibm.lwp.bpm.ui.objectattributes;

import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.ui.BPMObjectAttribute;
import com.ibm.lwp.bpm.ui.BPMUtil;
import com.ibm.lwp.bpm.ui.renderer.InnerBufferWrapper;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This BPMObjectAttribute renders a name in a table cell,
 * optionally preceded by an image.
 **/
public class BPMObjectAttributeName implements BPMObjectAttribute {
    /**
     * _name is never null after construction because both constructors replace null with "".
     */
    private String _name = null;
    /**
     * Only setPaddingLeft sets this, and the value must be a complete CSS length.
     */
    private String _paddingLeft = null;

    private String _imagePath = null;
    private String _imageAlt = null;
    private String _imageAction = null;
    private ArrayList _imageParameters = null;
    private String _imagePaddingRight = null;

    /**
     * Constructor
     *
     * @param name  Name to display.
     **/
    public BPMObjectAttributeName(String name) {
        _name = name;
        if (_name == null) {
            _name = "";
        }
    }

    /**
     * Constructor
     *
     * @param name               Name to display.
     * @param imagePath          Relative URL path to the image to render.
     * @param imagePaddingRight  Right padding of the image.
     * @param imageAlt           Text to use for the image's &lt;alt&gt;.
     * @param imageAction        Action the image links to.
     * @param imageParameters    Parameters added to the image link.
     **/
    public BPMObjectAttributeName(String name, String imagePath, String imagePaddingRight, String imageAlt, String imageAction, ArrayList imageParameters) {
        _name = name;
        if (_name == null) {
            _name = "";
        }

        _imagePath = imagePath;
        _imagePaddingRight = imagePaddingRight;
        _imageAlt = imageAlt;
        _imageAction = imageAction;
        _imageParameters = imageParameters;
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
            if (_paddingLeft != null) {
                wrapper.append("<span style=\"padding-left:" + _paddingLeft + "\">");
            }
    
            // The image part is rendered only for a non-empty path. Otherwise only the escaped
            // name is written.
            if (_imagePath != null && _imagePath.length() > 0) {
                wrapper.append("<span");
                if (_imagePaddingRight != null) {
                    wrapper.append(" style=\"padding-right:" + _imagePaddingRight + "\"");
                }
                wrapper.append(">");
                WImage image = new WImage(context.encodeURL(_imagePath));
                image.setAltText(_imageAlt);
                image.setBorder("0");
                // The image is aligned left so the name text flows beside it.
                image.setAlign("left");
    
                // A non-empty action wraps the image in a hyperlink. The cast requires the request
                // to be a PortletRequest.
                if (_imageAction != null && _imageAction.length() > 0) {
                    String imageURL = getImageURL((PortletRequest) context.getRequest());
    
                    WHyperlink hl = new WHyperlink(imageURL, null);
                    hl.add(image);
                    wrapper.append(((IHTMLDocumentFragmentOutput) hl.getOutput(context)).serializeContentFragment());
                } else {
                    wrapper.append(((IHTMLDocumentFragmentOutput) image.getOutput(context)).serializeContentFragment());
                }
    
                wrapper.append("</span>");
            }
    
            // The name is HTML-escaped so characters such as '<' or '&' display as text.
            wrapper.append(HTMLEntityResolver.resolve(_name));
            if (_paddingLeft != null) {
                wrapper.append("</span>");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the left padding.
     * @param paddingLeft Left padding as a CSS length.
     */
    public void setPaddingLeft(String paddingLeft) {
        _paddingLeft = paddingLeft;
    }

    /**
     * Builds the URL for the image action with the image parameters added.
     * @param request The portlet request.
     * @return The URL, or an empty string if none could be created.
     */
    public String getImageURL(PortletRequest request) {
        // If getURL returns null, the parameters are skipped and "" is returned. Every parameter
        // entry must be a BPMParam.
        Object baseURL = BPMUtil.getURL(request, _imageAction);

        if (_imageParameters != null && baseURL != null) {
            for (int i = 0; i < _imageParameters.size(); i++) {
                BPMParam param = (BPMParam) _imageParameters.get(i);
                BPMUtil.addParameter(baseURL, param.getKey(), param.getValue());
            }
        }

        return baseURL != null ? baseURL.toString() : "";
    }
}
