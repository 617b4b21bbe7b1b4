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
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This object attribute will render a hyperlink image.
 */
public class BPMObjectAttributeHyperlinkImage implements BPMObjectAttribute {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication or" +
        " disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
    private String _imagePath = null, _altText = null, _actionName = null, hrefOverride = null;    
    private List _parameters = null;    
    //text to add after image; may be null
    private String _text = null;
    
    //used to style the spans' content
    private String _paddingLeft = null, _imagePaddingRight = null;

    /**
     * Contstructor for this object attribute.
     * @param imagePath The path to the image to use.  This will be encoded
     * using the wcl default way.
     * @param altText The alternate text to use for the image.
     * @param actionName The action to use for the hyperlink.  This will be
     * turned into a rendered URL by this class.
     */
    public BPMObjectAttributeHyperlinkImage(String imagePath, String altText,
                                            String actionName) {
        _imagePath = imagePath;
        _altText = altText;
        _actionName = actionName;
    }
    
    /**
     * Contstructor for this object attribute.
     * @param imagePath The path to the image to use.  This will be encoded
     * using the wcl default way.
     * @param altText The alternate text to use for the image.
     * @param actionName The action to use for the hyperlink.  This will be
     * turned into a rendered URL by this class.
     * @param parameters The list of BPMParam objects to use on the hyperlink
     * URL.
     */    
    public BPMObjectAttributeHyperlinkImage(String imagePath, 
                                            String altText, 
                                            String actionName, 
                                            List parameters) {
        _imagePath = imagePath;
        _altText = altText;
        _actionName = actionName;
        _parameters = parameters;
    }
    
    /**
     * Contstructor for this object attribute.
     * @param text Text to render after the image.
     * @param imagePath The path to the image to use.  This will be encoded
     * using the wcl default way.
     * @param altText The alternate text to use for the image.
     * @param actionName The action to use for the hyperlink.  This will be
     * turned into a rendered URL by this class.
     * @param parameters The list of BPMParam objects to use on the hyperlink
     * URL.
     */    
    public BPMObjectAttributeHyperlinkImage(String text,
                                            String imagePath, 
                                            String altText, 
                                            String actionName, 
                                            ArrayList parameters) {
        _imagePath = imagePath;
        _altText = altText;
        _actionName = actionName;
        _parameters = parameters;        
        _text = text;
    }
    
    /**
     * Contstructor for this object attribute.
     * @param text Text to render after the image.
     * @param imagePath The path to the image to use.  This will be encoded
     * using the wcl default way.
     * @param imagePaddingRight CSS padding value to place to the right of the
     * image.
     * @param altText The alternate text to use for the image.
     * @param actionName The action to use for the hyperlink.  This will be
     * turned into a rendered URL by this class.
     * @param parameters The list of BPMParam objects to use on the hyperlink
     * URL.
     */    
    public BPMObjectAttributeHyperlinkImage(String text,
                                            String imagePath, 
                                            String imagePaddingRight,
                                            String altText, 
                                            String actionName, 
                                            List parameters) {
        _imagePath = imagePath;
        _altText = altText;
        _actionName = actionName;
        _parameters = parameters;        
        _text = text;
        _imagePaddingRight = imagePaddingRight;
    }    

	public void subRenderCellNoSpan(RenderingContext wclRC,
							  InnerBufferWrapper buffer,
							  AWCell cell,
							  CellInfo info) 
							  throws RendererException, IOException {
		
        buffer.append("<span style=\"color:#000000;font-weight:bold;");
        if(_paddingLeft != null) {
            buffer.append("padding-left:");
            buffer.append(_paddingLeft);
            buffer.append(";");
        }
        buffer.append("\">");
        buffer.append("<span");
        
        if(_imagePaddingRight != null) {
            buffer.append(" style=\"padding-right:");
            buffer.append(_imagePaddingRight);
            buffer.append("\"");        
        }
        buffer.append(">");
        
        WImage img = new WImage(wclRC.encodeURL(_imagePath));
        img.setAltText(_altText);
        img.setBorder("0");
        img.setAlign("absmiddle");
        WHyperlink link = null;        
        if(this.getHrefOverride() != null) {
            link = new WHyperlink();
            link.setAttribute("href", this.getHrefOverride());
        } else {
            String href =
                getURL((PortletRequest)wclRC.getRequest());
            link = new WHyperlink(href, null);
        }
        link.add(img);        
        
        IHTMLDocumentFragmentOutput out = 
            (IHTMLDocumentFragmentOutput)link.getOutput(wclRC);
        buffer.append(out.serializeContentFragment());
        
        //close span
        buffer.append("</span>");
        
        if(_text != null) {
            buffer.append(HTMLEntityResolver.resolve(_text));
        }        
        buffer.append("</span>");
	
        
	}
    
    public void subRenderCell(RenderingContext rc, InnerBufferWrapper ibw,
			AWCell cell, CellInfo info) throws RendererException, IOException {
        ibw.append("<span style=\"width:100%;text-align:center\">");
        this.subRenderCellNoSpan(rc, ibw, cell, info);        
        ibw.append("</span>");
    }
	
    public String getURL(PortletRequest aRequest)
    {
        Object url = BPMUtil.getURL(aRequest, _actionName);
        
        if(_parameters != null && url != null) {
            for(int i = 0; i < _parameters.size(); i++) {
                BPMParam param = (BPMParam)_parameters.get(i);
                BPMUtil.addParameter(url, param.getKey(), param.getValue());
            }
        }
        return (url != null) ? url.toString() : "";
    }
    public String getHrefOverride() {
        return hrefOverride;
    }
    public void setHrefOverride(String hrefOverride) {
        this.hrefOverride = hrefOverride;
    }

    public void setPaddingLeft(String padding_left) {
        _paddingLeft = padding_left;
    }
}
