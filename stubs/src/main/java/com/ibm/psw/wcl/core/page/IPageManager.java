// Stand-in for the widget library's page manager (com.ibm.psw.wcl.core.page.IPageManager): finds the
// pages of a user session by name.
package com.ibm.psw.wcl.core.page;

import com.ibm.psw.wcl.core.TriggerContext;

public interface IPageManager {

    /** The page of this name, created empty on first use. */
    Object getPage(TriggerContext context, String name);
}
