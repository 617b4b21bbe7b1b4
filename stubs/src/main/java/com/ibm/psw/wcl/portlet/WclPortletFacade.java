// Stand-in for the widget library's portlet facade (com.ibm.psw.wcl.portlet.WclPortletFacade): the facade
// of one portlet session; hands the portlet's action requests to the tables and fields of its pages.
package com.ibm.psw.wcl.portlet;

import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.CommandPath;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.page.PageManager;
import com.ibm.psw.wcl.core.trigger.IResult;
import com.ibm.psw.wcl.core.trigger.RequestNotHandledException;
import com.ibm.psw.wcl.core.trigger.TriggerException;
import com.ibm.psw.wcl.tags.core.WJspPage;

public class WclPortletFacade extends WclFacade {

    public WclPortletFacade(String resourcePath) {
        super(resourcePath);
    }

    public TriggerContext createTriggerContext(HttpServletRequest request, ServletContext context) {
        return new TriggerContext(request, context, null, this, null, null);
    }

    public TriggerContext createTriggerContext(PortletRequest request, PortletContext context) {
        return new TriggerContext(request, request.getSession().getServletContext(), null, this, null, null);
    }

    /** True when the request posts the form of a table on one of this facade's pages. */
    public boolean canHandleRequest(PortletRequest request, String actionString, PortletContext context) {
        for (Iterator p = pages(request).getPages().iterator(); p.hasNext();) {
            for (Iterator i = ((WJspPage) p.next()).getAttributeValues().iterator(); i.hasNext();) {
                Object component = i.next();
                if (component instanceof WTable && ((WTable) component).isPosted(request)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hands the request to the tables of this facade's pages and takes the posted text of its fields;
     * the portlet goes on with its own action.
     */
    public IResult handleRequest(PortletRequest request, PortletContext context)
            throws TriggerException, RequestNotHandledException {
        boolean handled = false;
        for (Iterator p = pages(request).getPages().iterator(); p.hasNext();) {
            for (Iterator i = ((WJspPage) p.next()).getAttributeValues().iterator(); i.hasNext();) {
                Object component = i.next();
                if (component instanceof WTable) {
                    handled |= ((WTable) component).handleRequest(request);
                } else if (component instanceof WTextEntry) {
                    String text = WTable.parameter(request, ((WTextEntry) component).getID());
                    if (text != null) {
                        ((WTextEntry) component).setText(text);
                    }
                } else if (component instanceof WTextArea) {
                    String text = WTable.parameter(request, ((WTextArea) component).getID());
                    if (text != null) {
                        ((WTextArea) component).setText(text);
                    }
                }
            }
        }
        if (!handled) {
            throw new RequestNotHandledException("No table of this portlet takes the request.");
        }
        return new IResult() {
            public boolean isResponseHandled() {
                return false;
            }

            public CommandPath getCommandPath() {
                return null;
            }
        };
    }

    private PageManager pages(PortletRequest request) {
        return (PageManager) getPageManager(createTriggerContext(request, (PortletContext) null));
    }
}
