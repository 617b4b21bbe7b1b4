// Stand-in for the widget library's table part (com.ibm.psw.wcl.components.table.WTableComponent): the
// fields a table posts with its form (the action field, the page field and buttons), or its tool bar
// and list, which the table's renderer writes.
package com.ibm.psw.wcl.components.table;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspWriter;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.IRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

public class WTableComponent extends WComponent {

    /** Types: written by the table renderer (tool bar, list) or by this component (the others). */
    public static final int TOOLBAR = 1;
    public static final int LIST = 2;
    public static final int ACTION = 3;
    public static final int PAGE_ENTRY = 4;
    public static final int BUTTON = 5;

    private static final String SCRIPT = "WCL_TABLE_SCRIPT";

    private final WTable table;
    private final String name;
    private final int type;

    public WTableComponent(WTable table, String name, int type) {
        this.table = table;
        this.name = name;
        this.type = type;
    }

    public WTable getTable() {
        return table;
    }

    public int getType() {
        return type;
    }

    /** The request parameter name of this part, unique per table. */
    public String getName() {
        return table.getID() + "_" + name;
    }

    public IOutput getOutput(RenderingContext rc) throws RendererException {
        if (type == TOOLBAR || type == LIST) {
            IRenderer renderer = rc.getRendererFactory().getRenderer(table.getClass(), rc.getRendererInfo());
            if (renderer == null) {
                throw new RendererException("No renderer registered for " + table.getClass().getName());
            }
            return renderer.render(rc, this);
        }
        String field = rc.encodeName(getName());
        String markup;
        if (type == ACTION) {
            markup = "<input type=\"hidden\" id=\"" + field + "\" name=\"" + field + "\" value=\"\" />";
            // The first table of a page also brings the script its links and check boxes call.
            if (rc.getRequest().getAttribute(SCRIPT) == null) {
                rc.getRequest().setAttribute(SCRIPT, "1");
                markup += "<script type=\"text/javascript\" src=\""
                        + rc.getResourceURL("com/ibm/psw/wcl/renderers/table/html/table.js") + "\"></script>";
            }
        } else if (type == PAGE_ENTRY) {
            markup = "<input type=\"text\" size=\"3\" name=\"" + field + "\" value=\"" + (table.getCurrentPage() + 1) + "\" />";
        } else {
            ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.psw.wcl.nls.WclInternalResources", rc.getLocale());
            markup = "<input type=\"submit\" name=\"" + field + "\" value=\""
                    + HTMLEntityResolver.resolve(bundle.getString("TEXT_BUTTON_GO")) + "\" />";
        }
        HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        wrapper.appendToContentBuffer(markup);
        return wrapper.createOutput(rc);
    }

    public boolean writeOutput(RenderingContext rc, JspWriter out) throws IOException {
        return false;
    }
}
