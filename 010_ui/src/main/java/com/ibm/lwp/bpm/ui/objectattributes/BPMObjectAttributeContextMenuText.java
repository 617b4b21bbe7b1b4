package com.ibm.lwp.bpm.ui.objectattributes;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.lwp.bpm.ui.BPMObjectAttribute;
import com.ibm.lwp.bpm.ui.BPMUtil;
import com.ibm.lwp.bpm.ui.renderer.InnerBufferWrapper;
import com.ibm.lwp.bpm.ui.util.URLUtil;
import com.ibm.psw.wcl.components.table.TableCellInfo;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.awt.ComponentOrientation;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

/**
 * Represents an ObjectAttribute which displays text, optionally preceded by up to two images.
 * Clicking the text opens a context menu.
 * The menu appears as a text list, and each item in the list can be used to take 
 * some sort of action.<br><br>
 * When a menu item is selected, it may result in a new page being loaded (using whatever
 * action that URL does), an inline iframe, or using the "WBSESecondaryWindow".  The inline
 * iframe offers options to hide it, and to load its URL in the browser location bar or in
 * the "WBSESecondaryWindow".
 */
public class BPMObjectAttributeContextMenuText implements BPMObjectAttribute {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final MessageResources messageResources = MessageResources.getMessageResources("nls.BaseuiResources");
	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectAttributeContextMenuText.class);	

    private BPMObjectID _objectID = null;
	private String _text = null;
	private String _altText = null;
	private ArrayList _menuItems = null;
	private String _paddingLeft = null;
	private String _imagePath1 = null;
	private String _imageAlt1 = null;
	private String _imageAction1 = null;
	private ArrayList _imageParameters1 = null;
	private String _imagePaddingRight1 = null;
	private String _imagePath2 = null;
	private String _imageAlt2 = null;
	private String _imageAction2 = null;
	private ArrayList _imageParameters2 = null;
	private String _imagePaddingRight2 = null;
	private String _maxWidth = null;
	
	/**
	 * Create an ObjectAttribute that displays text which is a link for a list of actions.
	 * Each item in the list is specified by the menuItems array, and may be a BPMMenuItem
	 * object (indicating a link), or null (indicating a horizontal bar).
	 */
	public BPMObjectAttributeContextMenuText(BPMObjectID objectID, String text, ArrayList menuItems) {
		_objectID = objectID;
		_text = text;
		_menuItems = menuItems;
	}

	/**
	 * Create an ObjectAttribute that displays text which is a link for a list of actions.
	 * Each item in the list is specified by the menuItems array, and may be a BPMMenuItem
	 * object (indicating a link), or null (indicating a horizontal bar).
	 * The altText is the text to display as a "tool tip".
	 */
	public BPMObjectAttributeContextMenuText(BPMObjectID objectID, String text, String altText, ArrayList menuItems) {
		_objectID = objectID;
		_text = text;
		_altText = altText;
		_menuItems = menuItems;
	}

	/**
	 * Create an ObjectAttribute that displays text which is a link for a list of actions,
	 * preceded by image 1, which links to image1Action if one is given.
	 * Each item in the list is specified by the menuItems array, and may be a BPMMenuItem
	 * object (indicating a link), or null (indicating a horizontal bar).
	 * The altText is the text to display as a "tool tip".
	 */
	public BPMObjectAttributeContextMenuText(BPMObjectID objectID, String text, String altText, ArrayList menuItems, String image1, String image1PaddingRight, String image1Alt, String image1Action, ArrayList image1Parameters) {
		_objectID = objectID;
		_text = text;
		_altText = altText;
		_menuItems = menuItems;
		_imagePath1 = image1;
		_imagePaddingRight1 = image1PaddingRight;
		_imageAlt1 = image1Alt;
		_imageAction1 = image1Action;
		_imageParameters1 = image1Parameters;
	}

	/**
	 * Create an ObjectAttribute that displays text which is a link for a list of actions,
	 * preceded by image 1 and image 2, each linking to its action if one is given.
	 * Each item in the list is specified by the menuItems array, and may be a BPMMenuItem
	 * object (indicating a link), or null (indicating a horizontal bar).
	 * The altText is the text to display as a "tool tip".
	 */
	public BPMObjectAttributeContextMenuText(BPMObjectID objectID, String text, String altText, ArrayList menuItems, String image1, String image1PaddingRight, String image1Alt, String image1Action, ArrayList image1Parameters, String image2, String image2PaddingRight, String image2Alt, String image2Action, ArrayList image2Parameters) {
		_objectID = objectID;
		_text = text;
		_altText = altText;
		_menuItems = menuItems;
		_imagePath1 = image1;
		_imagePaddingRight1 = image1PaddingRight;
		_imageAlt1 = image1Alt;
		_imageAction1 = image1Action;
		_imageParameters1 = image1Parameters;
		_imagePath2 = image2;
		_imagePaddingRight2 = image2PaddingRight;
		_imageAlt2 = image2Alt;
		_imageAction2 = image2Action;
		_imageParameters2 = image2Parameters;
	}

	/**
	 * Render a single cell for this attribute.
	 */
	public void subRenderCell(RenderingContext renderingContext, InnerBufferWrapper innerBufferWrapper, AWCell cell, CellInfo cellInfo) throws RendererException, IOException {
		boolean dirLTR = renderingContext.getComponentOrientation().equals(ComponentOrientation.LEFT_TO_RIGHT);
		boolean accessibleMenus = BPMUtil.isToggledToAccessibleMenus( renderingContext.getSession() );

		// Render the CSS and JavaScript style and code, which will be used for the rendering of the context
		// menus for every context menu on the page.
		if (renderingContext.getRequest().getAttribute("WBSECM") == null) {
			// CSS for the context menu text, menu items and menu tables... 
			innerBufferWrapper.append("<style>");

			// WBSEC menu text ...
			innerBufferWrapper.append(".WBSECMText:link, .WBSECMText:visited {color:#0000FF;text-decoration:none}");
			innerBufferWrapper.append(".WBSECMText:hover, .WBSECMText:focus, .WBSECMText:active {color:#0000FF;text-decoration:none;}");

			// WBSEC menu item text ...
			innerBufferWrapper.append(".WBSECMIText:link, .WBSECMIText:visited {color:#000000;background-color:#FFFFFF;width:100%;text-decoration:none}");
			innerBufferWrapper.append(".WBSECMIText:hover, .WBSECMIText:focus, .WBSECMIText:active {color:#FFFFFF;background-color:#294888;width:100%;text-decoration:none}");
			innerBufferWrapper.append(".WBSECMITextHover,.WBSECMITextHover:link,.WBSECMITextHover:hover, .WBSECMITextHover:focus, .WBSECMITextHover:active, .WBSECMITextHover:visited {color:#FFFFFF;background-color:#294888;width:100%;text-decoration:none}");
			innerBufferWrapper.append(".WBSECMITextDisabled:link, .WBSECMITextDisabled:visited {color:#AAAAAA;background-color:#FFFFFF;width:100%;text-decoration:none}");
			innerBufferWrapper.append(".WBSECMITextDisabled:hover, .WBSECMITextDisabled:focus, .WBSECMITextDisabled:active {color:#AAAAAA;background-color:#294888;width:100%;text-decoration:none}");
			innerBufferWrapper.append(".WBSECMITextDisabledHover,.WBSECMITextDisabledHover:link,.WBSECMITextDisabledHover:hover, .WBSECMITextDisabledHover:focus, .WBSECMITextDisabledHover:active, .WBSECMITextDisabledHover:visited {color:#AAAAAA;background-color:#294888;width:100%;text-decoration:none}");

			// WBSEC menu table ...
			innerBufferWrapper.append(".WBSECMTable,.WBSECMenuTable:link,.WBSECMenuTable:hover,.WBSECMenuTable:focus,.WBSECMenuTable:active,.WBSECMenuTable:visited {background-color:#FFFFFF;color:#000000;border:1px;border-style:solid;border-color:#a5b2c2;text-decoration:none }");

			// WBSEC menu item table ...
			innerBufferWrapper.append(".WBSECMITD,.WBSECMenuITD:link,.WBSECMenuITD:hover,.WBSECMenuITD:focus,.WBSECMenuITD:active,.WBSECMenuITD:visited {color:#000000;background-color:#FFFFFF; padding-top:4px;padding-right:8px;padding-bottom:4px;padding-left:8px;text-decoration:none }");
			innerBufferWrapper.append(".WBSECMITDHover,.WBSECMenuITDHover:link,.WBSECMenuITDHover:hover,.WBSECMenuITDHover:focus,.WBSECMenuITDHover:active,.WBSECMenuITDHover:visited {color:#FFFFFF;background-color:#294888; padding-top:4px;padding-right:8px;padding-bottom:4px;padding-left:8px;text-decoration:none }");
			
			innerBufferWrapper.append("</style>");
			innerBufferWrapper.append("<div id=\"WBSESecondaryIFrameDiv\" style=\"position:absolute;visibility:hidden;border:solid 1px #a5b2c2;background-color:#EEEEEE\">");
			innerBufferWrapper.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" style=\"width:100%;height:100%\">");
			String tdClass = " style=\"padding-top:5px;padding-bottom:5px\"";
			innerBufferWrapper.append("<tr><td align=\"" + (dirLTR?"right":"left") + "\"" + tdClass + ">");
			String hideMessage = messageResources.getMessage(renderingContext.getRequest().getLocale(), "hide");
			String popoutMessage = messageResources.getMessage(renderingContext.getRequest().getLocale(), "popout");
			String expandMessage = messageResources.getMessage(renderingContext.getRequest().getLocale(), "expand");
			innerBufferWrapper.append("<a href=\"javascript:WBSECMcloseIFrame();\" alt=\"" + hideMessage + "\">" + hideMessage + "</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
			innerBufferWrapper.append("<a id=\"WBSESecondaryIFramePopoutAnchor\" href=\"javascript:WBSECMpopoutIFrame(true);\" alt=\"" + popoutMessage + "\">" + popoutMessage + "</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
			innerBufferWrapper.append("</td></tr>");
			innerBufferWrapper.append("<tr style=\"height:100%\"><td style=\"padding-left:3px;padding-right:3px;height:100%\">");
			innerBufferWrapper.append("<iframe id=\"WBSESecondaryIFrame\"" + URLUtil.getDummyURL(renderingContext.getRequest()) + " name=\"WBSESecondaryIFrame\" frameborder=\"0\" style=\"width:100%;height:100%\" title=\"Display Bookmark\"></iframe>");
			innerBufferWrapper.append("</td></tr>");
			innerBufferWrapper.append("</table>");
			innerBufferWrapper.append("</div>");
			innerBufferWrapper.append("<script type=\"text/javascript\" src=\"" + renderingContext.encodeURL("images/which.js") + "\"></script>");
			
			// JavaScript for rendering context menu items and popup menu...
			innerBufferWrapper.append("<script type=\"text/javascript\" language=\"JavaScript\">");
			innerBufferWrapper.append("var WBSECM = null;");
			innerBufferWrapper.append("var WBSECM_relTo = null;");
			innerBufferWrapper.append("var WBSECM_overrideHide = false;");
			innerBufferWrapper.append("var WBSECM_accessibleMenus = " + accessibleMenus + ";");
			innerBufferWrapper.append("var WBSECMDirLTR = " + (dirLTR?"true":"false") + ";");
			innerBufferWrapper.append("var WBSECMIFrameDoAnimation = !is.ie || is.ie7up;");
			innerBufferWrapper.append("var WBSECMIFrameDiv = null;");
			innerBufferWrapper.append("var WBSECMIFrameDivLastHeight = 0;");
			innerBufferWrapper.append("var WBSECMIFrameDivLastTop = 0;");
			innerBufferWrapper.append("var WBSECMIFrameDivTargetHeight = 0;");
			innerBufferWrapper.append("var WBSECMIFrameDivTimer = null;");

			String baseAJAXURL = BaseURLUtil.getBaseAJAXURL( renderingContext.getRequest() );
			innerBufferWrapper.append("var WBSECM_baseAJAXURL = \"" + baseAJAXURL + "\";");

			// load the JavaScript to read the XML content
			innerBufferWrapper.append("function WBSECMloadXMLDoc(url)");
			innerBufferWrapper.append("{");
			innerBufferWrapper.append("  if (window.XMLHttpRequest) {");
			innerBufferWrapper.append("      req = new XMLHttpRequest();");
			innerBufferWrapper.append("      req.onreadystatechange = WBSECMprocessReqChange;");
			innerBufferWrapper.append("      req.open(\"GET\", url, true);");
			innerBufferWrapper.append("      req.send(null);");			
			innerBufferWrapper.append("  } else if (window.ActiveXObject) {");
			innerBufferWrapper.append("      req = new ActiveXObject(\"Microsoft.XMLHTTP\");");
			innerBufferWrapper.append("      if (req) {");
			innerBufferWrapper.append("          req.onreadystatechange = WBSECMprocessReqChange;");
			innerBufferWrapper.append("          req.open(\"GET\", url, true);");
			innerBufferWrapper.append("          req.send();");
			innerBufferWrapper.append("      }");
			innerBufferWrapper.append("  }");
			innerBufferWrapper.append("}");
			innerBufferWrapper.append("function WBSECMgetXMLTagValue(tagName)");
			innerBufferWrapper.append("{");
			innerBufferWrapper.append("  var firstTag;");
			innerBufferWrapper.append("  var firstChild;");
			innerBufferWrapper.append("  var value = '';");
			innerBufferWrapper.append("  firstTag = req.responseXML.getElementsByTagName(tagName)[0];");
			innerBufferWrapper.append("  if (firstTag) {");
			innerBufferWrapper.append("    firstChild = firstTag.firstChild;");
			innerBufferWrapper.append("    if (firstChild)");
			innerBufferWrapper.append("      value = firstChild.nodeValue;");
			innerBufferWrapper.append("  }");
			innerBufferWrapper.append("  return value;");
			innerBufferWrapper.append("}");			
			innerBufferWrapper.append("function WBSECMprocessReqChange()");
			innerBufferWrapper.append("{");
			innerBufferWrapper.append("    if (req.readyState == 4) {");
			innerBufferWrapper.append("        if (req.status == 200) {");
			innerBufferWrapper.append("        }");
			innerBufferWrapper.append("    }");
			innerBufferWrapper.append("}");

			// show the menu image
			innerBufferWrapper.append("function WBSECMshowImage(imageID) {");
			String imagePath = renderingContext.encodeURL("images/contextMenu.gif");
			innerBufferWrapper.append(" document.getElementById(imageID).src = '" + imagePath + "';");
			innerBufferWrapper.append("}");
			
			// hide the menu image
			innerBufferWrapper.append("function WBSECMhideImage(imageID) {");
			imagePath = renderingContext.encodeURL("images/contextMenuPlaceholder.gif");
			innerBufferWrapper.append(" document.getElementById(imageID).src = '" + imagePath + "';");
			innerBufferWrapper.append("}");

			// show menu item ...
			innerBufferWrapper.append("function WBSECMshowMenu(itemID, positionRelativeToID) {");
			innerBufferWrapper.append(" var item = document.getElementById(itemID);");
			innerBufferWrapper.append(" var positionRelativeTo = document.getElementById(positionRelativeToID);");
			innerBufferWrapper.append(" var i_left = positionRelativeTo.offsetWidth - 1;");
			innerBufferWrapper.append(" if (!WBSECMDirLTR)"); // need to adjust for right aligned text
			innerBufferWrapper.append("  i_left = 1 - item.offsetWidth;");
			innerBufferWrapper.append(" var i_top = -1;");
			innerBufferWrapper.append(" var el = positionRelativeTo;");
			innerBufferWrapper.append(" while (el.offsetParent != null) {");
			innerBufferWrapper.append("  i_left += el.offsetLeft;");
			innerBufferWrapper.append("  i_top += el.offsetTop;");
			innerBufferWrapper.append("  el = el.offsetParent;");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append(" var bottomClip = -1;");
			innerBufferWrapper.append(" var rightClip = -1;");
			innerBufferWrapper.append(" if (window.innerHeight) {");
			innerBufferWrapper.append("  bottomClip = ((i_top + item.offsetHeight) - window.pageYOffset) - window.innerHeight;");
			innerBufferWrapper.append("  rightClip = ((i_left + item.offsetWidth) - window.pageXOffset) - window.innerWidth;");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append(" if (document.all) {");
			innerBufferWrapper.append("  var bdy = document.body;");
			innerBufferWrapper.append("  if (document.documentElement && document.documentElement.scrollTop)");
			innerBufferWrapper.append("   bdy = document.documentElement;");
			innerBufferWrapper.append("  bottomClip = ((i_top + item.offsetHeight) - bdy.scrollTop) - bdy.clientHeight;");
			innerBufferWrapper.append("  rightClip = ((i_left + item.offsetWidth) - bdy.scrollLeft) - bdy.clientWidth;");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append(" if (bottomClip > 0)"); // menu hidden off bottom of page
			innerBufferWrapper.append("  i_top -= bottomClip;");
			innerBufferWrapper.append(" if ((WBSECMDirLTR) && (rightClip > 0))"); // menu hidden off right side of page 
			innerBufferWrapper.append("  i_left -= (positionRelativeTo.offsetWidth + item.offsetWidth - 2);");
			innerBufferWrapper.append(" if ((!WBSECMDirLTR) && (i_left < 0))"); // menu hidden off left side of page
			innerBufferWrapper.append("  i_left += (positionRelativeTo.offsetWidth + item.offsetWidth - 2);");
			innerBufferWrapper.append(" item.style.left = i_left + 'px';");
			innerBufferWrapper.append(" item.style.top = i_top + 'px';");
			innerBufferWrapper.append(" item.style.visibility = 'visible';");
			innerBufferWrapper.append("}");

			// hide specific menu item ...
			innerBufferWrapper.append("function WBSECMhideItem(itemID) {");
			innerBufferWrapper.append(" document.getElementById(itemID).style.visibility = 'hidden';");
			innerBufferWrapper.append("}");

			// hide all opened menus
			innerBufferWrapper.append("function WBSECMhideMenu() {");
			innerBufferWrapper.append(" if (!WBSECM_overrideHide) {");
			innerBufferWrapper.append("  if (WBSECM != null)");
			innerBufferWrapper.append("   while (WBSECM.length > 0)");
			innerBufferWrapper.append("    WBSECMhideItem(WBSECM.pop());");
			innerBufferWrapper.append("  WBSECM_relTo = null;");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append(" WBSECM_overrideHide = false;");
			innerBufferWrapper.append("}");

			// Set focus on to first submenu link
			innerBufferWrapper.append("function WBSECMfocusSubMenu(level, current_menuTDIDAnchor) {");
			innerBufferWrapper.append(" var item_first = document.getElementById(WBSECM[level] + '_TD0_A');");
			innerBufferWrapper.append(" item_first.focus();");
			innerBufferWrapper.append(" var item_current = document.getElementById(current_menuTDIDAnchor);");
			innerBufferWrapper.append(" item_current.className=\"WBSECMIText\";");			
			innerBufferWrapper.append(" WBSECM_overrideHide = true;");
			innerBufferWrapper.append(" return false;");
			innerBufferWrapper.append("}");
			// index of element in an array
			innerBufferWrapper.append("function WBSECMindexOf(array, object) {");
			innerBufferWrapper.append("  var aindex = 0;");
			innerBufferWrapper.append("  while (aindex < array.length) {");
			innerBufferWrapper.append("    if (array[aindex] == object) {");
			innerBufferWrapper.append("      return aindex;");
			innerBufferWrapper.append("    }");
			innerBufferWrapper.append("    aindex++;");
			innerBufferWrapper.append("  }");
			innerBufferWrapper.append("  return -1;");
			innerBufferWrapper.append("}");
			// Set focus on to next or previous menu item when up/down keys are pressed
			innerBufferWrapper.append("function WBSECMfocusMenu(e, cascade, enabled, level) {");
			innerBufferWrapper.append(" var key;");
			innerBufferWrapper.append(" if (window.event)");
			innerBufferWrapper.append("  key = window.event.keyCode;");
			innerBufferWrapper.append(" else");
			innerBufferWrapper.append("  key = e.which;");
			innerBufferWrapper.append(" if ((key == 27) || (key == 69) || (key == 101)) {"); // 'esc' or 'e'
			innerBufferWrapper.append("  if (level == 1) {");
			innerBufferWrapper.append("   WBSECMhideMenu();");
			innerBufferWrapper.append("  } else {");
			innerBufferWrapper.append("   if ((WBSECM_relTo != null) && (level >= 2)) {");
			innerBufferWrapper.append("    var item_relTo = document.getElementById(WBSECM_relTo[level - 2]);");
			innerBufferWrapper.append("    item_relTo.focus();");
			innerBufferWrapper.append("   }");
			innerBufferWrapper.append("  }");
			innerBufferWrapper.append("  return false;");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append(" if (key == 40) {"); // down-arrow
			innerBufferWrapper.append("   var aindex;");
			innerBufferWrapper.append("   if (window.event) {");
			innerBufferWrapper.append("     aindex = WBSECMindexOf(document.anchors, window.event.srcElement);");
			innerBufferWrapper.append("   } else {");
			innerBufferWrapper.append("     aindex = WBSECMindexOf(document.anchors, e.target);");
			innerBufferWrapper.append("   }");		
			innerBufferWrapper.append("   if (aindex != -1) {");
			innerBufferWrapper.append("     aindex++;");
			innerBufferWrapper.append("     if (aindex < document.anchors.length) {");
			innerBufferWrapper.append("       var nexta = document.anchors[aindex];");
			innerBufferWrapper.append("       if ((nexta) && (nexta.focus) && (nexta.id.indexOf('WBSECM') != -1)) {");
			innerBufferWrapper.append("         nexta.focus();");
			innerBufferWrapper.append("       }");
			innerBufferWrapper.append("     }");
			innerBufferWrapper.append("   }");
			innerBufferWrapper.append("   return false;");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append(" if (key == 38) {"); // up-arrow
			innerBufferWrapper.append("   var aindex;");
			innerBufferWrapper.append("   if (window.event) {");
			innerBufferWrapper.append("     aindex = WBSECMindexOf(document.anchors, window.event.srcElement);");
			innerBufferWrapper.append("   } else {");
			innerBufferWrapper.append("     aindex = WBSECMindexOf(document.anchors, e.target);");
			innerBufferWrapper.append("   }");					
			innerBufferWrapper.append("   if (aindex != -1) {");
			innerBufferWrapper.append("     aindex--;");
			innerBufferWrapper.append("     if (aindex != -1) {");
			innerBufferWrapper.append("       var preva = document.anchors[aindex];");
			innerBufferWrapper.append("       if ((preva) && (preva.focus) && (preva.id.indexOf('WBSECM') != -1)) {");
			innerBufferWrapper.append("         preva.focus();");
			innerBufferWrapper.append("       }");
			innerBufferWrapper.append("     }");
			innerBufferWrapper.append("   }");
			innerBufferWrapper.append("   return false;");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append(" return true;");
			innerBufferWrapper.append("}");
					
			// show top level menu ...
			innerBufferWrapper.append("function WBSECMshowRootMenu(objectID, menuID, positionRelativeToID) {");
			innerBufferWrapper.append(" if (document.getElementById(menuID).style.visibility != 'visible') {");
			innerBufferWrapper.append("  WBSECMhideMenu();");
			innerBufferWrapper.append("  WBSECMshowMenu(menuID, positionRelativeToID);");
			innerBufferWrapper.append("  WBSECM = new Array(menuID);");
			innerBufferWrapper.append("  WBSECM_relTo = new Array();");
			innerBufferWrapper.append("  if (WBSECM != null) {");
			innerBufferWrapper.append("     var item_a = document.getElementById(WBSECM[0] + '_TD0_A');"); // get the link for the menu item ....
			innerBufferWrapper.append("     item_a.focus();");
			innerBufferWrapper.append("  }");
			innerBufferWrapper.append("  WBSECMloadXMLDoc(WBSECM_baseAJAXURL + '?task=com.ibm.lwp.bpm.ajax.ContextMenuTask&objectID=' + objectID);");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append("}");
			
			// hide iframe
			innerBufferWrapper.append("function WBSECMhideIFrame() {");
		    innerBufferWrapper.append(" WBSECMIFrameDiv.style.visibility = 'hidden';");
		    innerBufferWrapper.append(" WBSECMIFrameDiv.style.left = '0px';");
		    innerBufferWrapper.append(" WBSECMIFrameDiv.style.top = '0px';");
		    innerBufferWrapper.append(" WBSECMIFrameDiv.style.width = '0px';");
		    innerBufferWrapper.append(" WBSECMIFrameDiv.style.height = '0px';");
		    innerBufferWrapper.append(" WBSECMIFrameDiv = null;");
		    innerBufferWrapper.append(" var iframe = document.getElementById('WBSESecondaryIFrame');");
		    innerBufferWrapper.append(" iframe.src = 'about:blank';");
			innerBufferWrapper.append("}");
			// slide iframe
			innerBufferWrapper.append("function WBSECMslideIFrame(inward) {");
			innerBufferWrapper.append(" if (inward && (WBSECMIFrameDivLastHeight < WBSECMIFrameDivTargetHeight)) {");
			innerBufferWrapper.append("  var increment = Math.min(10, WBSECMIFrameDivTargetHeight - WBSECMIFrameDivLastHeight);");
			innerBufferWrapper.append("  WBSECMIFrameDivLastHeight += increment;");
			innerBufferWrapper.append("  WBSECMIFrameDiv.style.height = WBSECMIFrameDivLastHeight + 'px';");
			innerBufferWrapper.append("  WBSECMIFrameDivLastTop -= increment;");
			innerBufferWrapper.append("  WBSECMIFrameDiv.style.top = WBSECMIFrameDivLastTop + 'px';");
			innerBufferWrapper.append(" } else if (!inward && (WBSECMIFrameDivLastHeight > 0)) {");
			innerBufferWrapper.append("  var increment = Math.min(10, WBSECMIFrameDivLastHeight);");
			innerBufferWrapper.append("  WBSECMIFrameDivLastHeight -= increment;");
			innerBufferWrapper.append("  WBSECMIFrameDiv.style.height = WBSECMIFrameDivLastHeight + 'px';");
			innerBufferWrapper.append("  WBSECMIFrameDivLastTop += increment;");
			innerBufferWrapper.append("  WBSECMIFrameDiv.style.top = WBSECMIFrameDivLastTop + 'px';");
			innerBufferWrapper.append(" } else {");
			innerBufferWrapper.append("  window.clearInterval(WBSECMIFrameDivTimer);");
			innerBufferWrapper.append("  if (!inward) {");
			innerBufferWrapper.append("   WBSECMhideIFrame();");
			innerBufferWrapper.append("  }");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append("}");
			// show iframe
			innerBufferWrapper.append("function WBSECMshowIFrame(url, external) {");
			innerBufferWrapper.append(" var iframe = document.getElementById('WBSESecondaryIFrame');");
			innerBufferWrapper.append(" iframe.src = url;");
			innerBufferWrapper.append(" var a = document.getElementById('WBSESecondaryIFramePopoutAnchor');");
			innerBufferWrapper.append(" if (external) {");
			innerBufferWrapper.append("  a.innerHTML = '" + escapeJavaScriptString(popoutMessage) + "';");
			innerBufferWrapper.append("  a.alt = '" + escapeJavaScriptString(popoutMessage) + "';");
		    innerBufferWrapper.append("  a.href = 'javascript:WBSECMpopoutIFrame(true)';");
			innerBufferWrapper.append(" } else {");
			innerBufferWrapper.append("  a.innerHTML = '" + escapeJavaScriptString(expandMessage) + "';");
			innerBufferWrapper.append("  a.alt = '" + escapeJavaScriptString(expandMessage) + "';");
		    innerBufferWrapper.append("  a.href = 'javascript:WBSECMpopoutIFrame(false)';");
			innerBufferWrapper.append(" }");
		    innerBufferWrapper.append(" WBSECMIFrameDiv = document.getElementById('WBSESecondaryIFrameDiv');");
			innerBufferWrapper.append(" WBSECMpositionIFrame();");
			innerBufferWrapper.append(" if (WBSECMIFrameDoAnimation) {");
			innerBufferWrapper.append("  WBSECMIFrameDivLastTop += WBSECMIFrameDivLastHeight;");
			innerBufferWrapper.append("  WBSECMIFrameDivLastHeight = 0;");
			innerBufferWrapper.append("  WBSECMIFrameDiv.style.top = WBSECMIFrameDivLastTop + 'px';");
			innerBufferWrapper.append("  WBSECMIFrameDiv.style.height = WBSECMIFrameDivLastHeight + 'px';");
			innerBufferWrapper.append("  window.clearInterval(WBSECMIFrameDivTimer);");
			innerBufferWrapper.append("  WBSECMIFrameDivTimer = window.setInterval(\"WBSECMslideIFrame(true)\", 1);");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append(" WBSECMIFrameDiv.style.visibility = 'visible';");
			innerBufferWrapper.append("}");
			// position iframe
			innerBufferWrapper.append("function WBSECMpositionIFrame() {");
			innerBufferWrapper.append(" if (WBSECMIFrameDiv != null) {");
			innerBufferWrapper.append("  var x = 0;");
			innerBufferWrapper.append("  var y = 0;");
			innerBufferWrapper.append("  var width = 0;");
			innerBufferWrapper.append("  var height = 0;");
			innerBufferWrapper.append("  if (window.innerHeight) {");
			innerBufferWrapper.append("   height = Math.round(window.innerHeight / 2);");
			innerBufferWrapper.append("   y = window.innerHeight - height + window.pageYOffset;");
			innerBufferWrapper.append("   if (WBSECMDirLTR)");
			innerBufferWrapper.append("    width = window.innerWidth - Math.max(0, 258 - window.pageXOffset) - 18 - 18;");
			innerBufferWrapper.append("   else");
			innerBufferWrapper.append("    width = window.innerWidth - Math.max(0, 258 + window.pageXOffset) - 18 - 18;");
			innerBufferWrapper.append("   if (WBSECMDirLTR)");
			innerBufferWrapper.append("    x = window.pageXOffset + Math.max(0, 258 - window.pageXOffset) + 18;");
			innerBufferWrapper.append("   else");
			innerBufferWrapper.append("    x = 18;");
			innerBufferWrapper.append("  }");
			innerBufferWrapper.append("  if (document.all) {");
			innerBufferWrapper.append("   var bdy = document.body;");
			innerBufferWrapper.append("   if (document.documentElement && document.documentElement.scrollTop)");
			innerBufferWrapper.append("    bdy = document.documentElement;");
			innerBufferWrapper.append("   height = Math.round(bdy.clientHeight / 2);");
			innerBufferWrapper.append("   y = bdy.clientHeight - height + bdy.scrollTop;");
			innerBufferWrapper.append("   if (WBSECMDirLTR)");
			innerBufferWrapper.append("    width = bdy.clientWidth - Math.max(0, 258 - bdy.scrollLeft) - 18 - 18;");
			innerBufferWrapper.append("   else");
			innerBufferWrapper.append("    width = bdy.clientWidth - Math.max(0, 258 + bdy.scrollLeft) - 18 - 18;");
			innerBufferWrapper.append("   if (WBSECMDirLTR)");
			innerBufferWrapper.append("    x = bdy.scrollLeft + Math.max(0, 258 - bdy.scrollLeft) + 18;");
			innerBufferWrapper.append("   else");
			innerBufferWrapper.append("    x = 18;");
			innerBufferWrapper.append("  }");
			innerBufferWrapper.append("  WBSECMIFrameDiv.style.left = x + 'px';");
			innerBufferWrapper.append("  WBSECMIFrameDiv.style.top = y + 'px';");
			innerBufferWrapper.append("  WBSECMIFrameDiv.style.width = width + 'px';");
			innerBufferWrapper.append("  WBSECMIFrameDiv.style.height = height + 'px';");
		    innerBufferWrapper.append("  WBSECMIFrameDivTargetHeight = height;");
		    innerBufferWrapper.append("  WBSECMIFrameDivLastHeight = height;");
			innerBufferWrapper.append("  WBSECMIFrameDivLastTop = y;");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append("}");
			// close iframe
			innerBufferWrapper.append("function WBSECMcloseIFrame() {");
			innerBufferWrapper.append(" if (WBSECMIFrameDiv != null) {");
			innerBufferWrapper.append("  if (WBSECMIFrameDoAnimation) {");
			innerBufferWrapper.append("   window.clearInterval(WBSECMIFrameDivTimer);");
			innerBufferWrapper.append("   WBSECMIFrameDivTimer = window.setInterval(\"WBSECMslideIFrame(false)\", 1);");
			innerBufferWrapper.append("  } else {");
			innerBufferWrapper.append("   WBSECMhideIFrame();");
			innerBufferWrapper.append("  }");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append("}");
			// popout iframe
			innerBufferWrapper.append("function WBSECMpopoutIFrame(external) {");
			innerBufferWrapper.append(" var iframe = document.getElementById('WBSESecondaryIFrame');");
			innerBufferWrapper.append(" if (external) {");
			innerBufferWrapper.append("  var w = screen.availWidth - 50;");
		    innerBufferWrapper.append("  var h = (screen.availHeight / 4) * 3;");
			innerBufferWrapper.append("  window.open(iframe.src,'WBSESecondaryWindow','resizable=yes,scrollbars=yes,menubar=yes,toolbar=yes,status=yes,width=' + w + ',height=' + h + ',screenX=20,screenY=20,top=20,left=20').focus();");
			innerBufferWrapper.append(" } else {");
			innerBufferWrapper.append("  location.href = iframe.src;");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append(" WBSECMcloseIFrame();");
			innerBufferWrapper.append("}");

			// do nothing ...
			innerBufferWrapper.append("function WBSECMdoNothing() {");
			innerBufferWrapper.append(" WBSECM_overrideHide = true;");
			innerBufferWrapper.append(" return false;");
			innerBufferWrapper.append("}");
			
			// do action
			innerBufferWrapper.append("function WBSECMdoAction(url, external, inline) {");
			innerBufferWrapper.append(" if (inline) {");
			innerBufferWrapper.append("  WBSECMshowIFrame(url, external);");
			innerBufferWrapper.append(" } else {");
			innerBufferWrapper.append("  if (external) {");
			innerBufferWrapper.append("   var w = screen.availWidth - 50;");
		    innerBufferWrapper.append("   var h = (screen.availHeight / 4) * 3;");
			innerBufferWrapper.append("   window.open(url,'WBSESecondaryWindow','resizable=yes,scrollbars=yes,menubar=yes,toolbar=yes,status=yes,width=' + w + ',height=' + h + ',screenX=20,screenY=20,top=20,left=20').focus();");
			innerBufferWrapper.append("  } else {");
			innerBufferWrapper.append("   location.href = url;");
			innerBufferWrapper.append("  }");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append(" return false;");
			innerBufferWrapper.append("}");
			
			// handle menu item TD tag onmouseover/onmouseout
			innerBufferWrapper.append("function WBSECMhandleMenuItemTD(mitemID, enabled, highlightFlag, cascadeID, level) {");
			innerBufferWrapper.append(" WBSECM_overrideHide = false;");
			innerBufferWrapper.append(" var menuitemTD = document.getElementById(mitemID);");
			innerBufferWrapper.append(" var menuitemTD_A = document.getElementById(mitemID + '_A');");
			innerBufferWrapper.append(" if (highlightFlag) {");
			innerBufferWrapper.append("  menuitemTD.className=\"WBSECMITDHover\";");
			innerBufferWrapper.append("  if (enabled)");
			innerBufferWrapper.append("   menuitemTD_A.className=\"WBSECMITextHover\";");
			innerBufferWrapper.append("  else");
			innerBufferWrapper.append("   menuitemTD_A.className=\"WBSECMITextDisabledHover\";");
			innerBufferWrapper.append("  while (WBSECM.length > level) {"); // close any submenus under this item ...
			innerBufferWrapper.append("   WBSECMhideItem(WBSECM.pop());");
			innerBufferWrapper.append("   WBSECM_relTo.pop();");
			innerBufferWrapper.append("  }");
			innerBufferWrapper.append("  if (cascadeID.length > 0) {");
			innerBufferWrapper.append("   WBSECM.push(cascadeID);");
			innerBufferWrapper.append("   WBSECM_relTo.push(mitemID + '_A');");
			innerBufferWrapper.append("   WBSECMshowMenu(cascadeID, mitemID);");
			innerBufferWrapper.append("  }");
			innerBufferWrapper.append(" } else {");
			innerBufferWrapper.append("  menuitemTD.className=\"WBSECMITD\";");
			innerBufferWrapper.append("  if (enabled)");
			innerBufferWrapper.append("   menuitemTD_A.className=\"WBSECMIText\";");
			innerBufferWrapper.append("  else");
			innerBufferWrapper.append("   menuitemTD_A.className=\"WBSECMITextDisabled\";");
			innerBufferWrapper.append(" }");
			innerBufferWrapper.append("}");
			
			// set up generic capturing of click, scroll and resize events ...
			innerBufferWrapper.append("if (window.Event) document.captureEvents(Event.ONCLICK);");
			innerBufferWrapper.append("if (document.addEventListener)");
			innerBufferWrapper.append("  document.addEventListener('click', WBSECMhideMenu, false);");
			innerBufferWrapper.append("else if (document.attachEvent)");
			innerBufferWrapper.append("  document.attachEvent('onclick', WBSECMhideMenu);");
			innerBufferWrapper.append("else");
			innerBufferWrapper.append("  document.onclick = WBSECMhideMenu;");			
			innerBufferWrapper.append("if (window.Event) window.captureEvents(Event.ONSCROLL);");
			innerBufferWrapper.append("window.onscroll = WBSECMpositionIFrame;");
			innerBufferWrapper.append("if (window.Event) window.captureEvents(Event.ONRESIZE);");
			innerBufferWrapper.append("window.onresize = WBSECMpositionIFrame;");
			innerBufferWrapper.append("</script>");
			
			renderingContext.getRequest().setAttribute("WBSECM", "1");
		}
		
		// add the "span" tag to wrap the text (and image alternates) ...
		innerBufferWrapper.append("<span");
		if ((_paddingLeft != null) || (_maxWidth != null)) {
			innerBufferWrapper.append(" style=\"");
			if (_paddingLeft != null)
				innerBufferWrapper.append("padding-left:" + _paddingLeft + ";");
			if (_maxWidth != null)
				innerBufferWrapper.append("width:" + _maxWidth + ";max-width:" + _maxWidth + ";");	
			innerBufferWrapper.append("\"");
		}
		innerBufferWrapper.append(">");		
		
		// Add image (and link, if necessary)
		boolean addedLeftImage = false;
		if ((_imagePath1 != null) && (_imagePath1.length() > 0)) {
			addedLeftImage = true;
			
			innerBufferWrapper.append("<span");
			if (_imagePaddingRight1 != null)
				innerBufferWrapper.append(" style=\"padding-right:" + _imagePaddingRight1 + "\"");
			innerBufferWrapper.append(">");
				WImage image = new WImage(renderingContext.encodeURL(_imagePath1));
				image.setAltText(_imageAlt1);
				image.setBorder("0");
				image.setAlign("absmiddle");
				if ((_imageAction1 != null) && (_imageAction1.length() > 0)) {
					String imageURL = getImageURL((PortletRequest) renderingContext.getRequest(), _imageAction1, _imageParameters1);
					WHyperlink hyperlink = new WHyperlink(imageURL, null);
					hyperlink.add(image);
					IHTMLDocumentFragmentOutput output = (IHTMLDocumentFragmentOutput) hyperlink.getOutput(renderingContext);
					innerBufferWrapper.append(output.serializeContentFragment());
				} else {
					IHTMLDocumentFragmentOutput output = (IHTMLDocumentFragmentOutput) image.getOutput(renderingContext);
					innerBufferWrapper.append(output.serializeContentFragment());					
				}
			innerBufferWrapper.append("</span>");
		}
		if ((_imagePath2 != null) && (_imagePath2.length() > 0)) {
			innerBufferWrapper.append("<span");
			if (_imagePaddingRight2 != null) {
				if (addedLeftImage)
					innerBufferWrapper.append(" style=\"padding-left:4px;padding-right:" + _imagePaddingRight2 + "\"");
				else
					innerBufferWrapper.append(" style=\"padding-right:" + _imagePaddingRight2 + "\"");
			}
			innerBufferWrapper.append(">");
				WImage image = new WImage(renderingContext.encodeURL(_imagePath2));
				image.setAltText(_imageAlt2);
				image.setBorder("0");
				image.setAlign("absmiddle");
				if ((_imageAction2 != null) && (_imageAction2.length() > 0)) {
					String imageURL = getImageURL((PortletRequest) renderingContext.getRequest(), _imageAction2, _imageParameters2);
					WHyperlink hyperlink = new WHyperlink(imageURL, null);
					hyperlink.add(image);
					IHTMLDocumentFragmentOutput output = (IHTMLDocumentFragmentOutput) hyperlink.getOutput(renderingContext);
					innerBufferWrapper.append(output.serializeContentFragment());		
				} else {
					IHTMLDocumentFragmentOutput output = (IHTMLDocumentFragmentOutput) image.getOutput(renderingContext);
					innerBufferWrapper.append(output.serializeContentFragment());					
				}
			innerBufferWrapper.append("</span>");
		}
				
		String encodedImageId = renderingContext.encodeName("WBSECMI" + ((TableCellInfo) cellInfo).getColumn() + "_" + ((TableCellInfo) cellInfo).getRow());
		String encodedMenuId = renderingContext.encodeName("WBSECM" + ((TableCellInfo) cellInfo).getColumn() + "_" + ((TableCellInfo) cellInfo).getRow());
		String stringObjectID = BPMDBUtil.getStringObjectID(_objectID);
		if (_text == null)
			_text = "";
		
		innerBufferWrapper.append("<a id=\"");
		innerBufferWrapper.append(encodedMenuId + "_A");
		innerBufferWrapper.append("\" href=\"javascript:WBSECMshowRootMenu('" + stringObjectID + "', '" + encodedMenuId + "', '" + encodedImageId + "');\" class=\"WBSECMText\" onMouseOver=\"javascript:WBSECMshowImage('" + encodedImageId + "');\" onFocus=\"javascript:WBSECMshowImage('" + encodedImageId + "');\" onMouseOut=\"javascript:WBSECMhideImage('" + encodedImageId + "');\" onBlur=\"javascript:WBSECMhideImage('" + encodedImageId + "');\">");			

			// span to specify _altText "tool tip" attribute
			innerBufferWrapper.append("<span");
			if (_altText != null) {
				innerBufferWrapper.append(" title=\"");
				innerBufferWrapper.append(HTMLEntityResolver.resolve(_altText));
				innerBufferWrapper.append("\"");
			}
			innerBufferWrapper.append(">");

				// text
				innerBufferWrapper.append(HTMLEntityResolver.resolve(_text));

			innerBufferWrapper.append("</span>");

			// image
			String altText = messageResources.getMessage(renderingContext.getRequest().getLocale(), "clickForOptions");
			innerBufferWrapper.append("<img id=\"");
			innerBufferWrapper.append(encodedImageId);
			innerBufferWrapper.append("\" align=\"absmiddle\" src=\"");
			String placeholderImagePath = renderingContext.encodeURL("images/contextMenuPlaceholder.gif");
			innerBufferWrapper.append(placeholderImagePath);
			innerBufferWrapper.append("\" border=0 alt=\"" + altText + "\" title=\"" + altText + "\" />");

			// render the menu items
			renderMenuItems(renderingContext, innerBufferWrapper, cell, cellInfo, encodedMenuId, _menuItems, 1, dirLTR, accessibleMenus, null);

		innerBufferWrapper.append("</a>");
		
		// add close of "span" tag used around text and image(s) ...
		innerBufferWrapper.append("</span>");		
	}
	
	/**
	 * Render a context menu and (recursively) any submenus that are children.
	 */
	private void renderMenuItems(
			RenderingContext renderingContext, InnerBufferWrapper innerBufferWrapper,
			AWCell cell, CellInfo cellInfo, String encodedMenuId, ArrayList menuItems, int level, boolean dirLTR, boolean accessibleMenus, String parentItemText) throws RendererException, IOException 
	{
		if ((!accessibleMenus) || (level <= 1)) {
			innerBufferWrapper.append("<div id=\"");
			innerBufferWrapper.append(encodedMenuId);
			innerBufferWrapper.append("\" style=\"visibility:hidden;position:absolute;\">");
			innerBufferWrapper.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" class=\"WBSECMTable\">");
		}

		String altText = messageResources.getMessage(renderingContext.getRequest().getLocale(), "clickForOptions");
		int displayLevel = level;
		if (accessibleMenus)
			displayLevel = 1;
				
		for (int i=0;i<menuItems.size();i++) {
			
			BPMMenuItem menuItem = (BPMMenuItem) menuItems.get(i);
			if (menuItem == null) {
				innerBufferWrapper.append("<tr height=\"3px\"><td>");
					// empty row to create a little space...
				innerBufferWrapper.append("</td></tr>");
				innerBufferWrapper.append("<tr><td width=\"100%\" class=\"portlet-separator\" style=\"background-color:#a5b2c2\">");
					// BPMMenuItem is null, this indicates that the renderer should display a horizontal bar
				innerBufferWrapper.append("</td></tr>");
				innerBufferWrapper.append("<tr height=\"3px\"><td>");
					// empty row to create a little space...
				innerBufferWrapper.append("</td></tr>");

			} else {
				String itemTDID = encodedMenuId + "_TD" + i;
				String itemSubMenuId = encodedMenuId + "_CSM" + i;
				boolean enabled = (menuItem.getSubMenuItems() != null) || (menuItem.getAction() != null);
				
				innerBufferWrapper.append("<tr>");
				innerBufferWrapper.append("<td id=\"");
					innerBufferWrapper.append(itemTDID);
					innerBufferWrapper.append("\" width=\"100%\" nowrap class=\"WBSECMITD\"");
					if ((!accessibleMenus) || (menuItem.getSubMenuItems() == null)) {	// if we're in accessible menus, don't use the mouse over stuff for menus ... 
						innerBufferWrapper.append(" onMouseOver=\"javascript:WBSECMhandleMenuItemTD('" + itemTDID + "',");
							innerBufferWrapper.append(enabled ? "true" : "false");
							innerBufferWrapper.append(",true,'");
								if (menuItem.getSubMenuItems() != null)
									innerBufferWrapper.append(itemSubMenuId);								
							innerBufferWrapper.append("'," + displayLevel + ");\"");
						innerBufferWrapper.append(" onMouseOut=\"javascript:WBSECMhandleMenuItemTD('" + itemTDID + "',");
							innerBufferWrapper.append(enabled ? "true" : "false");				
							innerBufferWrapper.append(",false,'");
								if (menuItem.getSubMenuItems() != null)
									innerBufferWrapper.append(itemSubMenuId);
							innerBufferWrapper.append("'," + displayLevel + ");\"");
						innerBufferWrapper.append(" onClick=\"javascript:");
							if (menuItem.getSubMenuItems() != null) {
								// it's a submenu, so focus on the first item in that submenu ...
								innerBufferWrapper.append("return WBSECMfocusSubMenu(" + level + ", '" + itemTDID + "_A');");
							} else if (menuItem.getAction() == null) {
								// it's an invalid action, just make sure the menu is not hidden ...
								innerBufferWrapper.append("return WBSECMdoNothing();");
							} else {
								if (menuItem.getJavaScriptFunctionName() == null) {	// JavaScript function not specified ...
									// it's an action, so open the action URL, possibly in an iframe ....
									innerBufferWrapper.append("return WBSECMdoAction('" + escapeJavaScriptString(getURL((PortletRequest) renderingContext.getRequest(), menuItem)) + "', ");
										if (menuItem.getActionType() == BPMMenuItem.URL_PLAIN) {	// plain URL opens externally
											innerBufferWrapper.append("true, ");	
										} else {
											innerBufferWrapper.append("false, ");
										}
										if (menuItem.getDisplayType() == BPMMenuItem.DISPLAY_INLINE) {	// display inline
											innerBufferWrapper.append("true");	
										} else {
											innerBufferWrapper.append("false");
										}					
									innerBufferWrapper.append(");");					
									
								} else {	// use the specified JavaScript function ...
									String functionName = menuItem.getJavaScriptFunctionName();
									innerBufferWrapper.append(functionName + "(");
									innerBufferWrapper.append("'" + escapeJavaScriptString(getURL((PortletRequest) renderingContext.getRequest(), menuItem)) + "'");
									
									if (menuItem.getJavaScriptFunctionExtraArgs() != null) {
										String extraArgs = menuItem.getJavaScriptFunctionExtraArgs();
										// remove "[" and "]" ...
										extraArgs = extraArgs.substring(1, extraArgs.length()-1);
										// quote special characters ...
										extraArgs = escapeJavaScriptString(extraArgs);
										// and put quotes around it ...
										extraArgs = "'" + extraArgs + "'";										
										extraArgs = "," + extraArgs;	// need comma to separate from URL
										
										// this will end up looking something like this: funcName('url','extra args');
										innerBufferWrapper.append(extraArgs);
									} 
									
									innerBufferWrapper.append("); return false;");
								}
							}
					}
					innerBufferWrapper.append("\">");
					
					if ((!accessibleMenus) || (menuItem.getSubMenuItems() == null)) {
						innerBufferWrapper.append("<a id=\"");
							innerBufferWrapper.append(itemTDID + "_A");
						innerBufferWrapper.append("\" name=\"");
							innerBufferWrapper.append(itemTDID + "_A");
						innerBufferWrapper.append("\" href=\"#\" class=\"");
							innerBufferWrapper.append(enabled ? "WBSECMIText" : "WBSECMITextDisabled");
							innerBufferWrapper.append("\" onFocus=\"javascript:WBSECMhandleMenuItemTD('" + itemTDID + "',");
							innerBufferWrapper.append(enabled ? "true" : "false");
							innerBufferWrapper.append(",true,'");
								if (menuItem.getSubMenuItems() != null)
									innerBufferWrapper.append(itemSubMenuId);
							innerBufferWrapper.append("'," + displayLevel + ");\"");
							innerBufferWrapper.append(" onBlur=\"javascript:WBSECMhandleMenuItemTD('" + itemTDID + "',");
							innerBufferWrapper.append(enabled ? "true" : "false");
							innerBufferWrapper.append(",false,'");
								if (menuItem.getSubMenuItems() != null)
									innerBufferWrapper.append(itemSubMenuId);
							innerBufferWrapper.append("'," + displayLevel + ");\"");
							innerBufferWrapper.append(" onKeyDown=\"javascript:return WBSECMfocusMenu(event, ");
							innerBufferWrapper.append("" + (menuItem.getSubMenuItems() != null));
							innerBufferWrapper.append(", ");
							innerBufferWrapper.append(enabled ? "true" : "false");
							innerBufferWrapper.append(", " + displayLevel + ");\"");
						innerBufferWrapper.append(">");
					}

						// generate text (so we always see text as link, and sub-menu shows in accessible mode)
						String menuText = "";
						if (parentItemText != null) {
							menuText += parentItemText + ", ";
						}
						menuText += HTMLEntityResolver.resolve(menuItem.getText());
						if ((accessibleMenus) && (menuItem.getSubMenuItems() != null)) {
							renderMenuItems(renderingContext, innerBufferWrapper, cell, cellInfo, encodedMenuId + "_CSM" + i, menuItem.getSubMenuItems(), level + 1, dirLTR, accessibleMenus, menuText);
						} else {
							innerBufferWrapper.append(menuText);
						
							if (menuItem.getSubMenuItems() != null) {
								innerBufferWrapper.append("<img align=\"absmiddle\" src=\"");
									String cascadeIconPath = renderingContext.encodeURL("images/cascade" + (dirLTR ? "" : "_rtl") + ".gif");
									innerBufferWrapper.append(cascadeIconPath);
								innerBufferWrapper.append("\" border=0 alt=\"" + altText + "\" title=\"" + altText + "\"  />");
							}
						}

					if ((!accessibleMenus) || (menuItem.getSubMenuItems() == null)) {
						innerBufferWrapper.append("</a>");
					}
						
				innerBufferWrapper.append("</td></tr>");
			}
		}
		if ((!accessibleMenus) || (level <= 1)) {
			innerBufferWrapper.append("</table>");
			innerBufferWrapper.append("</div>");
		}

		if (!accessibleMenus) {
			// render submenus...
			for (int i=0;i<menuItems.size();i++) {
				BPMMenuItem menuItem = (BPMMenuItem) menuItems.get(i);
				if ((menuItem != null) && (menuItem.getSubMenuItems() != null))
					renderMenuItems(renderingContext, innerBufferWrapper, cell, cellInfo, encodedMenuId + "_CSM" + i, menuItem.getSubMenuItems(), level + 1, dirLTR, accessibleMenus, null);
			}
		}
				
	}

	/**
	 * Quote a value for use inside a single-quoted JavaScript string within a double-quoted HTML attribute.
	 */
	private static String escapeJavaScriptString(String value) {
		if (value == null)
			return "";
		StringBuffer sb = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\u0022"); break;
				case '&': sb.append("\\u0026"); break;
				case '<': sb.append("\\u003C"); break;
				case '>': sb.append("\\u003E"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Retrieve the final URL to use for a menu item (based on the item).
	 */
	public String getURL(PortletRequest portletRequest, BPMMenuItem menuItem) {
		if (logger.isLogging(111))
			logger.entry(111, "getURL(request, menuItem)");	
		
		String url = "";
		int actionType = menuItem.getActionType();
		if( actionType == BPMMenuItem.URL_STRUTS_ACTION ){
			if (logger.isLogging(111))
				logger.text(111, "getURL(request, menuItem)","It is URL_STRUTS_ACTION");		
			Object urlObj = BPMUtil.getURL(portletRequest, menuItem.getAction());
			ArrayList parameters = menuItem.getActionParameters();
			if(parameters!=null && urlObj!=null){
				for( int i=0;i<parameters.size();i++){
					BPMParam param = (BPMParam)parameters.get(i);
					BPMUtil.addParameter(urlObj, param.getKey(), param.getValue());
				}
			}
			
			url = (urlObj != null)?urlObj.toString():"";
			
		} else if( actionType == BPMMenuItem.URL_UNIQUE_NAME ){
			if (logger.isLogging(111))
				logger.text(111, "getURL(request, menuItem)","It is URL_UNIQUE_NAME");				
			String uniqueName = menuItem.getAction();
			ArrayList parameters = menuItem.getActionParameters();
			if(parameters!=null){
				url = BaseURLUtil.getUniqueNameURL(portletRequest, uniqueName, parameters);
			}else{
				url = BaseURLUtil.getUniqueNameURL(portletRequest, uniqueName);
			}
		} else if( actionType == BPMMenuItem.URL_PLAIN ){
			if (logger.isLogging(111))
				logger.text(111, "getURL(request, menuItem)","It is URL_PLAIN");	
			url = menuItem.getAction();
		}
		
		if (logger.isLogging(111))
			logger.exit(111, "getURL(request, menuItem)", "url == " + url);
		
		return url;
	}

	/**
	 * Retrieve the final URL to use for an image link (based on the action and parameters).
	 */
	public String getImageURL(PortletRequest portletRequest, String urlActionSpecifier, ArrayList parameters) {
		String url = "";
		Object urlObj = BPMUtil.getURL(portletRequest, urlActionSpecifier);
		if(parameters != null && urlObj!=null){
			for( int i=0;i<parameters.size();i++){
				BPMParam param = (BPMParam)parameters.get(i);
				BPMUtil.addParameter(urlObj, param.getKey(), param.getValue());
			}
		}
		url = (urlObj != null)?urlObj.toString():"";
		return url;
	}

	/**
	 * @return Returns the text.
	 */
	public String getText() {
		return _text;
	}

	public void setPaddingLeft(String paddingLeft) {
		_paddingLeft = paddingLeft;
	}

	public void setMaxWidth(String maxWidth) {
		_maxWidth = maxWidth;
	}

}
