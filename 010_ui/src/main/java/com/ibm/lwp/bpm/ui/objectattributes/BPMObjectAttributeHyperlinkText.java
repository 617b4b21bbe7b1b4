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

import javax.servlet.jsp.JspWriter;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This object attribute will render a piece of hyperlinked text.
 */
public class BPMObjectAttributeHyperlinkText implements BPMObjectAttribute {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication or" +
        " disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

    private String _actionName = null, _text = null;
    private ArrayList _parameters = null;
    private String _style = null;
    private String _imagePath = null;
    private String _altText = null;
    private String _paddingLeft = null;    
    private String _className = null;
    
    private String hrefOverride = null;
        
    /**
     * Contstructor for this object attribute.
     * @param actionName The action to use for the hyperlink.  This will be
     * turned into a rendered URL by this class.
     * @param text The text to display for the hyperlink.
     */
    public BPMObjectAttributeHyperlinkText(String actionName, String text) {
        _actionName = actionName;
        _text = text;
    }
    
    /**
     * Contstructor for this object attribute.
     * @param actionName The action to use for the hyperlink.  This will be
     * turned into a rendered URL by this class.
     * @param text The text to display for the hyperlink.
     * @param imagePath The path to the image to place before the hyperlink
     * text.  This will be encoded using the wcl default way.
     * @param altText The alternate text to use for the image.
     */    
    public BPMObjectAttributeHyperlinkText(String actionName,
                                     String text,
                                     String imagePath,
                                     String altText) {
        this(actionName, text);
        _imagePath = imagePath;
        _altText = altText;
    }
    
    /**
     * Contstructor for this object attribute.
     * @param actionName The action to use for the hyperlink.  This will be
     * turned into a rendered URL by this class.
     * @param text The text to display for the hyperlink.
     * @param parameters The list of BPMParam objects to use on the hyperlink
     * URL.
     */
    public BPMObjectAttributeHyperlinkText(String actionName, String text,
                                           ArrayList parameters) {
        this(actionName, text);
        _parameters = parameters;
    }

    /**
     * Contstructor for this object attribute.
     * @param actionName The action to use for the hyperlink.  This will be
     * turned into a rendered URL by this class.
     * @param text The text to display for the hyperlink.
     * @param parameters The list of BPMParam objects to use on the hyperlink
     * URL.
     * @param imagePath The path to the image to place before the hyperlink
     * text.  This will be encoded using the wcl default way.
     * @param altText The alternate text to use for the image.
     */    
    public BPMObjectAttributeHyperlinkText(String actionName,
                                     String text,
                                     ArrayList parameters,
                                     String imagePath,
                                     String altText) {
        this(actionName, text, parameters);
        _imagePath = imagePath;
        _altText = altText;        
    }
    
    /**
     * Contstructor for this object attribute.
     * @param actionName The action to use for the hyperlink.  This will be
     * turned into a rendered URL by this class.
     * @param text The text to display for the hyperlink.
     * @param parameters The list of BPMParam objects to use on the hyperlink
     * URL.
     * @param style The style to place in the style attribute for the 
     * hyperlink.
     */
    public BPMObjectAttributeHyperlinkText(String actionName, 
                                           String text,
                                           ArrayList parameters, 
                                           String style) {
        this(actionName, text, parameters);
        _style = style;
    }

    /**
     * Contstructor for this object attribute.
     * @param actionName The action to use for the hyperlink.  This will be
     * turned into a rendered URL by this class.
     * @param text The text to display for the hyperlink.
     * @param parameters The list of BPMParam objects to use on the hyperlink
     * URL.
     * @param style The style to place in the style attribute for the 
     * hyperlink.
     * @param imagePath The path to the image to place before the hyperlink
     * text.  This will be encoded using the wcl default way.
     * @param altText The alternate text to use for the image.
     */    
    public BPMObjectAttributeHyperlinkText(String actionName, 
                                           String text,
                                           ArrayList parameters, 
                                           String style,
                                           String imagePath,
                                           String altText) {
        this(actionName, text, parameters, style);
        _imagePath = imagePath;
        _altText = altText;
    }
    
    
	public void subRenderCell(RenderingContext wclRC,
							  InnerBufferWrapper buffer,
							  AWCell cell,
							  CellInfo info) 
							  throws RendererException, IOException {
		
        buffer.append("<span");
        if(_paddingLeft != null) {
            buffer.append(" style=\"padding-left:");
            buffer.append(_paddingLeft);
            buffer.append("\"");
        }
        buffer.append(">");
        if(_imagePath != null) {
            //render the image before the link
            WImage img = new WImage(wclRC.encodeURL(_imagePath));
            img.setAltText(_altText);
            img.setBorder("0");
            img.setAlign("absmiddle");
            IHTMLDocumentFragmentOutput out = 
                (IHTMLDocumentFragmentOutput)img.getOutput(wclRC);
            buffer.append(out.serializeContentFragment()); 
            buffer.append("&nbsp;");
        }
        WHyperlink link = null;
        if(this.getHrefOverride() != null) {
            link = new WHyperlink(this.getHrefOverride(), _text);
        } else {
            String href =
                getURL((PortletRequest)wclRC.getRequest());
            link = new WHyperlink(href, _text);            
        }
        
        if(_style != null) {
            link.setAttribute("style", _style);
        }
        
        IHTMLDocumentFragmentOutput out = 
            (IHTMLDocumentFragmentOutput)link.getOutput(wclRC);
        buffer.append(out.serializeContentFragment());
        
        buffer.append("</span>");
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
    
    public String getURL(PortletRequest aRequest, String actionName)
    {
        Object url = BPMUtil.getURL(aRequest, actionName);
        
        if(_parameters != null && url != null) {
            for(int i = 0; i < _parameters.size(); i++) {
                BPMParam param = (BPMParam)_parameters.get(i);
                BPMUtil.addParameter(url, param.getKey(), param.getValue());
            }
        }
        return (url != null) ? url.toString() : "";
    }
    
    public void render(PortletRequest currRequest,
            JspWriter out, String action) 
    {
        try
        {
            String classString = "";
            if ( _className != null )
            {
                classString = " class=\'" + _className + "\' ";
            }
       
            out.print("<a href=\"");
            if(this.getHrefOverride() != null) {
                out.print(this.getHrefOverride());
            } else { 
                out.print(getURL(currRequest,action));
            }
            out.print("\" " + classString + ">");
            if(_text != null) {
                out.print(HTMLEntityResolver.resolve(_text));
            } else {
                out.print("");
            }
            out.print("</a>");
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }
    
    public String getText()
    {
        return _text;
    }

    public void setPaddingLeft(String padding_left) {
        _paddingLeft = padding_left;
    }
    
    /**
     * Set the path to the image, will be encoded using the wcl default way.
     * @param imagePath The path to the image.
     */
    public void setImagePath(String imagePath) {
        _imagePath = imagePath;
    }
    /**
     * Set the alt text for the image.
     * @param altText The image alt text.
     */    
    public void setAltText(String altText) {
        _altText = altText;
    }
    
    public String getClassName() {
        return _className;
    }
    public void setClassName(String theClassName) {
        _className = theClassName;
    }
    public String getHrefOverride() {
        return hrefOverride;
    }
    public void setHrefOverride(String hrefOverride) {
        this.hrefOverride = hrefOverride;
    }
}
