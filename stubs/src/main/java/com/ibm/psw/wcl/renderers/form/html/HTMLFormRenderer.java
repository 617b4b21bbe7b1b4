// Stand-in for the widget library's form renderer (com.ibm.psw.wcl.renderers.form.html.HTMLFormRenderer):
// a form element posting to the form's trigger, around the form's children.
package com.ibm.psw.wcl.renderers.form.html;

import java.util.Enumeration;
import java.util.Properties;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.trigger.ITrigger;
import com.ibm.psw.wcl.renderers.core.html.HTMLComponentRenderer;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

public class HTMLFormRenderer extends HTMLComponentRenderer {

    public IOutput render(RenderingContext rc, Object component) throws RendererException {
        if (!(component instanceof WForm)) {
            throw new RendererException("Render object is not a WForm.");
        }
        WForm form = (WForm) component;
        boolean element = !(form instanceof WEmbeddedForm && ((WEmbeddedForm) form).isContainer());
        HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
        wrapper.createBuffers();
        if (element) {
            ITrigger trigger = form.getTrigger(rc.getTriggerFactory(), "FORM_TRIGGER");
            wrapper.appendToContentBuffer("<form action=\"" + HTMLEntityResolver.resolve(trigger.getURL()) + "\" method=\""
                    + form.getMethod() + "\"" + renderCssStyles(rc, form, "frm1") + renderDirection(rc, form)
                    + (form.getName() != null ? " name=\"" + rc.encodeName(form.getName()) + "\"" : "")
                    + (form.getID() != null ? " id=\"" + form.getID() + "\"" : "") + ">");
            Properties parameters = trigger.getParameters();
            for (Enumeration e = parameters.propertyNames(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                wrapper.appendToContentBuffer("<input type=\"hidden\" name=\"" + key + "\" value=\""
                        + HTMLEntityResolver.resolve(parameters.getProperty(key)) + "\" />");
            }
        }
        for (int i = 0; i < form.getChildComponentCount(); i++) {
            if (form.getChildComponent(i).isVisible()) {
                appendChild(rc, wrapper, form.getChildComponent(i));
            }
        }
        if (element) {
            wrapper.appendToContentBuffer("</form>");
        }
        return wrapper.createOutput(rc);
    }
}
