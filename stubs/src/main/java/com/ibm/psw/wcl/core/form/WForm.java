// Stand-in for the widget library's form (com.ibm.psw.wcl.core.form.WForm): a container written as an
// HTML form that posts to the page's action URL.
package com.ibm.psw.wcl.core.form;

import java.util.Properties;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.trigger.ITrigger;
import com.ibm.psw.wcl.core.trigger.TriggerFactory;

public class WForm extends WContainer {

    private final String name;

    public WForm(String name) {
        this.name = name;
        setID(name);
    }

    public String getName() {
        return name;
    }

    public String getMethod() {
        return "post";
    }

    /** The default encoding (null) or multipart when the form holds file fields; this form has none. */
    public String getEncType() {
        return null;
    }

    /** The window the form posts into; null for the portal page itself. */
    public String getTarget() {
        return null;
    }

    public String getOnSubmit() {
        return null;
    }

    public String getOnReset() {
        return null;
    }

    /** The trigger the form posts to. */
    public ITrigger getTrigger(TriggerFactory factory, String name) {
        return factory.createTrigger(null);
    }

    /** The action URL carrying the given parameters, for links that stand in for a submit. */
    public String getFormActionURL(RenderingContext rc, TriggerFactory factory, Properties parameters) {
        return getTrigger(factory, "FORM_TRIGGER").getURL(parameters);
    }
}
