// Stand-in for the widget library's embedded form (com.ibm.psw.wcl.core.form.WEmbeddedForm): a form
// inside another page part; as a container it writes its children only, inside the enclosing form.
package com.ibm.psw.wcl.core.form;

public class WEmbeddedForm extends WForm {

    private final boolean container;

    public WEmbeddedForm(String name, boolean container) {
        super(name);
        this.container = container;
    }

    public boolean isContainer() {
        return container;
    }
}
