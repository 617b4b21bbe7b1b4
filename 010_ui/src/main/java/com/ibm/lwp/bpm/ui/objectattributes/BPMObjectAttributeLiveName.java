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
import com.ibm.wkplc.people.portal.taglib.PersonTag;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This BPMObjectAttribute renders a person's live name in a table cell,
 * optionally preceded by an image.
 **/
public class BPMObjectAttributeLiveName implements BPMObjectAttribute {
    /**
     * After construction _dn and _displayName are never null, because both constructors replace
     * null with "". Later length() calls rely on this.
     */
    private String _dn = null;
    private String _displayName = null;
    private boolean _bold = false; // unused for now.
    private String _paddingLeft = null;

    private String _imagePath = null;
    private String _imageAlt = null;
    private String _imageAction = null;
    private ArrayList _imageParameters = null;
    private String _imagePaddingRight = null;

    /**
     * Constructor
     *
     * @param dn           Distinguished name of the person.
     * @param displayName  Name to display.
     * @param bold         Bold flag.
     **/
    public BPMObjectAttributeLiveName(String dn, String displayName, boolean bold) {
        _dn = dn;
        if (_dn == null) {
            _dn = "";
        }
        _displayName = displayName;
        if (_displayName == null) {
            _displayName = "";
        }
        _bold = bold;
    }

    /**
     * Constructor
     *
     * @param dn                 Distinguished name of the person.
     * @param displayName        Name to display.
     * @param bold               Bold flag.
     * @param imagePath          Relative URL path to the image to render.
     * @param imagePaddingRight  Right padding of the image.
     * @param imageAlt           Text to use for the image's &lt;alt&gt;.
     * @param imageAction        Action the image links to.
     * @param imageParameters    Parameters added to the image link.
     **/
    public BPMObjectAttributeLiveName(String dn, String displayName, boolean bold, String imagePath, String imagePaddingRight, String imageAlt, String imageAction, ArrayList imageParameters) {
        _dn = dn;
        if (_dn == null) {
            _dn = "";
        }
        _displayName = displayName;
        if (_displayName == null) {
            _displayName = "";
        }
        _bold = bold;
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
    
            // The image part is rendered only for a non-empty path. A null or empty path shows the
            // name alone.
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
    
                // A non-empty action wraps the image in a hyperlink, otherwise the image is
                // unlinked. The cast requires the request to be a PortletRequest.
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
    
            // The HTML-escaped display name is the fallback output. It is used when the DN is
            // empty or when the person tag throws before its content is captured.
            String name = HTMLEntityResolver.resolve(_displayName);
            if (_dn.length() > 0) {
                // Render the live name through the person tag.
                PersonTag pt = new PersonTag();
                PageContext pageContext = null;
                BodyContent bc = null;
                try {
                    // The page context must have been stored in the request under
                    // "WBPM_LIVE_NAME_PAGE_CONTEXT" beforehand. If it is missing, pushBody throws,
                    // the exception is caught, and the escaped name is written instead.
                    pageContext = (javax.servlet.jsp.PageContext) context.getRequest().getAttribute("WBPM_LIVE_NAME_PAGE_CONTEXT");
                    pt.setPageContext(pageContext);
                    pt.setValue(_dn);
                    pt.setDisplayName(_displayName);
                    pt.setLeftAlign("true");
                    // pushBody redirects the tag's output into bc so it can be read back as a
                    // string. popBody must follow to restore the previous JspWriter.
                    bc = pageContext.pushBody();
                    pt.doStartTag();
                    pt.doEndTag();
                    name = bc.getString();
                    pageContext.popBody(); // restore previous JspWriter
                    bc = null;
                } catch (Exception e) {
                    if (bc != null) {
                        pageContext.popBody(); // restore previous JspWriter
                    }
                    e.printStackTrace();
                } finally {
                    // release runs in finally so the tag is reset whether or not rendering
                    // succeeded.
                    pt.release();
                }
            }
            wrapper.append(name);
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
        // If getURL returns null, the parameters are skipped and "" is returned. Parameters are
        // added in list order, and every element must be a BPMParam or the cast fails.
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
