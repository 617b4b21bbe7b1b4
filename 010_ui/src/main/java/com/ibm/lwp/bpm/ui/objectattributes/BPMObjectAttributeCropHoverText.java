package com.ibm.lwp.bpm.ui.objectattributes;

import com.ibm.lwp.bpm.ui.BPMObjectAttribute;
import com.ibm.lwp.bpm.ui.renderer.InnerBufferWrapper;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.psw.wcl.components.table.TableCellInfo;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

import java.io.IOException;

/**
 * This object attribute will render a link to the supplied text.  Mouseovering
 * the link will expose a panel of text that is the hover text.
 */
public class BPMObjectAttributeCropHoverText implements BPMObjectAttribute {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication or" +
        " disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

    private String _text = null, _imagePath = null, _altText = null,
                   _paddingLeft = null;  
    private int _maxChars = DEFAULT_MAX;
    //markup for the hover panel; the text itself is used if null
    private String _hoverInnerHTML = null;

    /**
     * Used to replace the context path of the portlet.  This would be
     * useful if you pass a URL as the actual hover text but use
     * a different "display" text.
     * */
    public static final String ENCODE_MARKER = "@#@";
    
    //encoded to obtain the context path that replaces ENCODE_MARKER
    private static final String EMPTY_STRING = "";
    
    //the maximum numbers of characters to display in the link before it is
    //cropped and has an ellipsis(...) added to the end
    public static final int DEFAULT_MAX = 20;

    /**
     * Constructor that takes the hover link text.
     * @param text The text that will be hyperlinked and mouseover will result
     * in the full version of the text being shown in the hover panel.
     */
    public BPMObjectAttributeCropHoverText(String text) {
        _text = text.trim();
    }
    
    /**
     * Constructor that takes the hover link text, the path to the image
     * to use before the link and the image alt text.
     * Alignment is forced to be absmiddle. Border is forced to be zero.
     * @param text The text that will be hyperlinked and mouseover will result
     * in the full version of the text being shown in the hover panel.
     * @param imagePath Path to the image file, will be encoded using the wcl
     * default way.
     * @param altText The alt text to be used for the image.
     */
    public BPMObjectAttributeCropHoverText(String text, 
                                           String imagePath, 
                                           String altText) {
        this(text);
        _imagePath = imagePath;
        _altText = altText;
    }
    
    /**
     * Constructor that takes the hover link text and the maximum number of
     * characters to display before cropping with an ellipsis(...).
     * @param text The text that will be hyperlinked and mouseover will result
     * in the full version of the text being shown in the hover panel.
     * @param maxChars The maximum number of characters to show before cropping
     * the string.
     */
    public BPMObjectAttributeCropHoverText(String text, int maxChars) {
        this(text);
        _maxChars = maxChars;
    }

    /**
     * Constructor that takes the hover link text, the maximum number of
     * characters to display before cropping with an ellipsis(...) and the
     * text you want to show in the hover panel (the hypertext).
     * @param text The text that will be hyperlinked and mouseover will result
     * in the full version of the text being shown in the hover panel.
     * @param maxChars The maximum number of characters to show before cropping
     * the string.
     * @param hoverInnerHTML The text to show in the hover panel.  May have html
     * in it, but HTML Entities will not be resolved in this text (no loss of 
     * control).  Will use the same text as passed in as text if
     * this variable is null.
     */
    public BPMObjectAttributeCropHoverText(String text,
                                     int maxChars,
                                     String hoverInnerHTML) {
        this(text, maxChars);
        _hoverInnerHTML = hoverInnerHTML;
    }
    
    /**
     * Constructor that takes the hover link text, the maximum number of
     * characters to display before cropping with an ellipsis(...), the
     * text you want to show in the hover panel (the hypertext), the imagePath
     * and the image alt text.
     * @param text The text that will be hyperlinked and mouseover will result
     * in the full version of the text being shown in the hover panel.
     * @param maxChars The maximum number of characters to show before cropping
     * the string.
     * @param hoverInnerHTML The text to show in the hover panel.  May have html
     * in it, but HTML Entities will not be resolved in this text (no loss of 
     * control).  Will use the same text as passed in as text if
     * this variable is null.
     * @param imagePath Path to the image file, will be encoded using the wcl
     * default way.
     * @param altText The alt text to be used for the image.
     */    
    public BPMObjectAttributeCropHoverText(String text,
                                     int maxChars,
                                     String hoverInnerHTML,
                                     String imagePath,
                                     String altText) {
        this(text, maxChars, hoverInnerHTML);
        _imagePath = imagePath;
        _altText = altText;
    }
    /**
     * Constructor that takes the hover link text and the text you want to 
     * show in the hover panel (the hypertext).
     * @param text The text that will be hyperlinked and mouseover will result
     * in the full version of the text being shown in the hover panel.
     * @param hoverInnerHTML The text to show in the hover panel.  May have html
     * in it, but HTML Entities will not be resolved in this text (no loss of 
     * control).  Will use the same text as passed in as text if
     * this variable is null.
     */
    public BPMObjectAttributeCropHoverText(String text, String hoverInnerHTML) {
        this(text);
        _hoverInnerHTML = hoverInnerHTML;
    }
    
    /**
     * Constructor that takes the hover link text, the text you want to show in
     * the hover panel (the hypertext), the imagePath and the image alt text.
     * Alignment is forced to be absmiddle. Border is forced to be zero.
     * @param text The text that will be hyperlinked and mouseover will result
     * in the full version of the text being shown in the hover panel.
     * @param hoverInnerHTML The text to show in the hover panel.  May have html
     * in it, but HTML Entities will not be resolved in this text (no loss of 
     * control).  Will use the same text as passed in as text if
     * this variable is null.
     * @param imagePath Path to the image file, will be encoded using the wcl
     * default way.
     * @param altText The alt text to be used for the image.
     */
    public BPMObjectAttributeCropHoverText(String text,
                                     String hoverInnerHTML,
                                     String imagePath,
                                     String altText) {
        this(text, hoverInnerHTML);
        _imagePath = imagePath;
        _altText = altText;
    }    
    /**
     * Will inject the style and JavaScript only once per request.  Will render
     * the link version of the string.  Will also encode (encodeName) the
     * hover panel div id for determining which panel to expose.  The link
     * text and image are rendered in a SPAN, followed by the hover panel DIV.
     */
    public void subRenderCell(RenderingContext wclRC,
                              InnerBufferWrapper buffer,
                              AWCell cell,
                              CellInfo info) 
                              throws RendererException, IOException {
        //only inject JavaScript once 
        if(wclRC.getRequest().getAttribute("WBSEHP") == null) {        
            buffer.append("<style>");
            buffer.append(".WBSEHPText,.WBSEHPText:link,.WBSEHPText:hover");
            buffer.append(",.WBSEHPText:focus,.WBSEHPText:active,.WBSEHPText:");
            buffer.append("visited {text-decoration:none;color:#444444;}");
            buffer.append(".WBSEHP {background-color:#ffffdd;visibility:");
            buffer.append("hidden;position:absolute;border:solid 1px ");
            buffer.append("#a5b2c2;padding:5px;}");
            buffer.append("</style>");
            buffer.append("<script type=\"text/javascript\" language=\"");
            buffer.append("JavaScript\">");
            buffer.append("var WBSEHP = null;");
            buffer.append("function WBSEHPshowPanel(itemID, positionRelativeToID");
            buffer.append(", offset) {");
            buffer.append(" if (itemID == WBSEHP) {");
            buffer.append("  return;");
            buffer.append(" }");
            buffer.append(" WBSEHPhidePanel();");
            buffer.append(" var item = ");
            buffer.append("document.getElementById(itemID);");
            buffer.append(" var positionRelativeTo = ");
            buffer.append("document.getElementById(positionRelativeToID);");
            buffer.append(" var left = -5;"); 
            buffer.append(" var top = -6;");
            buffer.append(" if (offset) {");
            buffer.append("  left = 70;");
            buffer.append("  top = 15;"); 
            buffer.append(" }");
            buffer.append(" var el = positionRelativeTo;");
            buffer.append(" while (el.offsetParent != null) {");
            buffer.append("  left += el.offsetLeft;");
            buffer.append("  top += el.offsetTop;");
            buffer.append("  el = el.offsetParent;");
            buffer.append(" }");
            buffer.append(" var bottomClip = -1;");
            buffer.append(" var rightClip = -1;");
            buffer.append(" if (window.innerHeight) {");
            buffer.append("  bottomClip = ((top + item.offsetHeight) - ");
            buffer.append("window.pageYOffset) - window.innerHeight;");
            buffer.append("  rightClip = ((left + item.offsetWidth) - ");
            buffer.append("window.pageXOffset) - window.innerWidth;");
            buffer.append(" }");
            buffer.append(" if (document.all) {");
            buffer.append("  var bdy = document.body;");
            buffer.append("  if (document.documentElement ");
            buffer.append("&& document.documentElement.scrollTop)"); 
            buffer.append("   bdy = document.documentElement;");
            buffer.append("  bottomClip = ((top + item.offsetHeight) ");
            buffer.append("- bdy.scrollTop) - bdy.clientHeight;");
            buffer.append("  rightClip = ((left + item.offsetWidth) ");
            buffer.append("- bdy.scrollLeft) - bdy.clientWidth;");
            buffer.append(" }");
            buffer.append(" if (bottomClip > 0)");
            buffer.append("  top -= bottomClip;");
            buffer.append(" if (rightClip > 0)");
            buffer.append("  left -= rightClip;");
            buffer.append(" item.style.left = left;");
            buffer.append(" item.style.top = top;");
            buffer.append(" item.style.visibility = 'visible';");
            buffer.append(" WBSEHP = itemID;");
            buffer.append("}");
            buffer.append("function WBSEHPhideItem(itemID) {");
            buffer.append(" document.getElementById(itemID).style.visibility");
            buffer.append(" = 'hidden';");
            buffer.append("}");
            buffer.append("function WBSEHPhidePanel() {");
            buffer.append(" if (WBSEHP != null) {");
            buffer.append("   WBSEHPhideItem(WBSEHP);");
            buffer.append("   WBSEHP = null;");
            buffer.append(" }");
            buffer.append("}");
            buffer.append("if (window.Event) ");
            buffer.append("document.captureEvents(Event.ONCLICK);");
            buffer.append("document.onclick = WBSEHPhidePanel;");
            buffer.append("</script>");
            wclRC.getRequest().setAttribute("WBSEHP", "1");
        }
        try {            
            //id of the hover panel div, unique per table cell
            String hoverText = "WBSEHP" + 
                ((TableCellInfo)info).getColumn() + "_" +
                ((TableCellInfo)info).getRow();        
            String hoverTextID =
                wclRC.encodeName(hoverText);
            //span, text element id for positioning the panel,
            //uses the generated hover div id for an encoded name and 
            //extends it
            String textID = hoverTextID + "_T";
            
            String linkText = FormatUtil.cropTextWithEllipsis(_text,
                                                              _maxChars);
            
            //the text to put in the panel; if hoverInnerHTML was null, then
            //use the same text as the hover text
            boolean useTextAsHoverText = false;            
            if(_hoverInnerHTML == null) {
                //the panel will show the text itself
                useTextAsHoverText = true;
            }
            
            boolean doNotRenderHoverPanel = false;           
            if(useTextAsHoverText && linkText.equals(_text)) {
                //hover panel not necessary
                doNotRenderHoverPanel= true;
            }             
            
            //open span
            buffer.append("<span");
            if(_paddingLeft != null) {
                buffer.append(" style=\"padding-left:");
                buffer.append(_paddingLeft);
                buffer.append("\"");
            }
            buffer.append(">");
            
            if(_imagePath != null) {
                //render the image before the link
                WImage img = 
                    new WImage(wclRC.encodeURL(_imagePath));
                img.setAltText(_altText);
                img.setBorder("0");
                img.setAlign("absmiddle");
                IHTMLDocumentFragmentOutput out = 
                    (IHTMLDocumentFragmentOutput)img.getOutput(wclRC);
                buffer.append(out.serializeContentFragment()); 
                buffer.append("&nbsp;");
            }
            
            //span envelops the actual text; the hover panel is positioned
            //relative to it
            buffer.append("<span id=\"");
            buffer.append(textID);
            buffer.append("\">");
            
            if(!doNotRenderHoverPanel) {
                buffer.append("<a class=\"WBSEHPText\" href=\"javascript:"); 
                buffer.append("WBSEHPshowPanel(\'");
                buffer.append(hoverTextID);
                buffer.append("\',");
                buffer.append(" '");
                buffer.append(textID);
                buffer.append("', ");
                buffer.append(useTextAsHoverText ? "false" : "true");
                buffer.append(");\"");
                
                buffer.append(" onMouseOver=\"javascript:");
                buffer.append("WBSEHPshowPanel('");
                buffer.append(hoverTextID);
                buffer.append("', '");
                buffer.append(textID);
                buffer.append("', ");
                buffer.append(useTextAsHoverText ? "false" : "true");
                buffer.append(");\"");           
                buffer.append(" onFocus=\"javascript:");
                buffer.append("WBSEHPshowPanel('");
                buffer.append(hoverTextID);
                buffer.append("', '");
                buffer.append(textID);
                buffer.append("', ");
                buffer.append(useTextAsHoverText ? "false" : "true");
                buffer.append(");\"");                
                buffer.append(" onMouseOut=\"javascript:WBSEHPhidePanel();\"");
                buffer.append(" onBlur=\"javascript:WBSEHPhidePanel();\">");

            }
            
            //now add the actual text to display
            if(linkText.length() == 0) {
                buffer.append("&nbsp;");
            } else {               
                buffer.append(
                    HTMLEntityResolver.resolve(linkText));
            }
            
            if(!doNotRenderHoverPanel) {
                //close the link
                buffer.append("</a>");
            }
                           
            //close the span
            buffer.append("</span></span>");
            
            if(!doNotRenderHoverPanel) {
                //now render the hover panel
                buffer.append("<div id=\"");
                buffer.append(hoverTextID);
                buffer.append("\" class=\"WBSEHP\">");
                                         
                String hoverInnerHTML = _hoverInnerHTML;
                if(useTextAsHoverText) {
                    //will really use the text value as the hover text
                    hoverInnerHTML = HTMLEntityResolver.resolve(_text); 
                }
                buffer.append(encodeURLs(wclRC, hoverInnerHTML));                
                buffer.append("</div>"); 
            }
      
        } catch(Exception ex) {
            ex.printStackTrace();    
        }
    }
    /**
     * Set the padding for the left side of the span where the hyperlink loads.
     * Will render a style="padding-left:value" on the span. 
     * @param padding_left Example values could be 3px.  Will be forwarded
     * exactly as it was sent in.
     */
    public void setPaddingLeft(String padding_left) {
        _paddingLeft = padding_left;
    }
    /**
     * Replaces @#@ with encodeURL(EMPTY_STRING) for this wclRC.
     */
    private String encodeURLs(RenderingContext wclRC, String unencodedString) {
        if(unencodedString == null) {
            return null;
        }
        
        //replace all instances of @#@ with the encoded empty string
        return unencodedString.replaceAll(ENCODE_MARKER, 
                                          wclRC.encodeURL(EMPTY_STRING));
    }
    public void setMaxChars(int maxChars) {
        _maxChars = maxChars;
    }
}
