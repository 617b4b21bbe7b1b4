// Stand-in for the widget library's pop-up menu (com.ibm.psw.wcl.components.menu.WPopupMenu): a button
// that opens a menu; the chosen command is posted in a hidden field of the menu's form.
package com.ibm.psw.wcl.components.menu;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.trigger.ITrigger;
import com.ibm.psw.wcl.core.trigger.TriggerFactory;

public class WPopupMenu extends WComponent {

    private final IMenuModel model;
    private boolean enabled = true;

    public WPopupMenu(String id, IMenuModel model) {
        setID(id);
        this.model = model;
    }

    public IMenuModel getModel() {
        return model;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getDescription() {
        return null;
    }

    /** The form the menu is in, or null. */
    public WForm getForm() {
        for (WContainer c = getParent(); c != null; c = c.getParent()) {
            if (c instanceof WForm) {
                return (WForm) c;
            }
        }
        return null;
    }

    /** Nothing listens to menu commands in this stand-in: chosen commands go to the action URL only. */
    public boolean hasListeners() {
        return false;
    }

    public ITrigger getTrigger(TriggerFactory factory, String name) {
        return factory.createTrigger(null);
    }

    /** The hidden field the chosen command is saved in before the form is posted. */
    public WComponent getInputComponent() {
        final String field = "wclSaveCmd" + getID();
        return new WComponent() {
            public IOutput getOutput(RenderingContext rc) {
                HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
                wrapper.appendToContentBuffer("<input type=\"hidden\" id=\"" + rc.encodeName(field) + "\" name=\""
                        + rc.encodeName(field) + "\" value=\"\" />");
                return wrapper.createOutput(rc);
            }
        };
    }
}
