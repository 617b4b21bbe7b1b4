// Stand-in for the widget library's pop-up menu renderer
// (com.ibm.psw.wcl.renderers.menu.html.HTMLPopupMenuRenderer): writes the menu as nested lists of links
// to the menu's trigger, and the helpers scripted menus use.
package com.ibm.psw.wcl.renderers.menu.html;

import java.util.Properties;

import com.ibm.psw.wcl.components.menu.IMenuItem;
import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.trigger.ITrigger;
import com.ibm.psw.wcl.renderers.core.html.HTMLComponentRenderer;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

public class HTMLPopupMenuRenderer extends HTMLComponentRenderer {

    public IOutput render(RenderingContext rc, Object component) throws RendererException {
        if (!(component instanceof WPopupMenu)) {
            throw new RendererException("Render object is not a WPopupMenu.");
        }
        WPopupMenu menu = (WPopupMenu) component;
        if (menu.getModel() == null) {
            throw new RendererException("WPopupMenu has no model.");
        }
        HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        wrapper.createBuffers();
        ITrigger trigger = menu.getTrigger(rc.getTriggerFactory(), "wclMenuCmd");
        StringBuffer buffer = new StringBuffer();
        IMenuItem root = menu.getModel().getMenuRoot();
        buffer.append("<div id=\"").append(menu.getID()).append('"').append(renderDirection(rc, menu)).append('>');
        buffer.append(HTMLEntityResolver.resolve(root.getText()));
        appendItems(rc, buffer, root, trigger, menu.getID());
        buffer.append("</div>");
        wrapper.appendToContentBuffer(buffer.toString());
        return wrapper.createOutput(rc);
    }

    private void appendItems(RenderingContext rc, StringBuffer buffer, IMenuItem item, ITrigger trigger, String popupID)
            throws RendererException {
        buffer.append("<ul>");
        for (int i = 0; i < item.getChildCount(); i++) {
            IMenuItem child = item.getChild(i);
            buffer.append("<li>");
            String text = HTMLEntityResolver.resolve(child.getText());
            if (child.isLeaf() && child.getCommandName() != null && child.isEnabled()) {
                Properties parameters = new Properties();
                parameters.put("wclPopupID", popupID);
                parameters.put(rc.encodeName("wclMenuCmd"), child.getCommandName());
                buffer.append("<a href=\"").append(HTMLEntityResolver.resolve(rc.encodeURL(trigger.getURL(parameters))))
                      .append('"');
                if (child.getOnClick() != null) {
                    buffer.append(" onclick=\"").append(HTMLEntityResolver.resolve(child.getOnClick())).append('"');
                }
                buffer.append('>').append(text).append("</a>");
            } else {
                buffer.append(text);
            }
            if (!child.isLeaf()) {
                appendItems(rc, buffer, child, trigger, popupID);
            }
            buffer.append("</li>");
        }
        buffer.append("</ul>");
    }

    /** The text made fit for a single-quoted script string: quotes and backslashes escaped, other than ASCII as \\uXXXX. */
    protected String convertHTMLtoASCII(String text) {
        if (text == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\'' || c == '"' || c == '\\') {
                buffer.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                String hex = Integer.toHexString(c);
                buffer.append("\\u").append("0000".substring(hex.length())).append(hex);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /** An ID that stays the same for the item as long as the item lives. */
    protected String getMenuItemID(IMenuItem item) {
        return "m" + Integer.toHexString(System.identityHashCode(item));
    }

}
