// Stand-in for the widget library's page manager (see IPageManager): the pages of one facade, by name.
package com.ibm.psw.wcl.core.page;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.tags.core.WJspPage;

public class PageManager implements IPageManager, Serializable {

    private final Map pages = new HashMap();

    public synchronized Object getPage(TriggerContext context, String name) {
        WJspPage page = (WJspPage) pages.get(name);
        if (page == null) {
            page = new WJspPage(name);
            pages.put(name, page);
        }
        return page;
    }

    public synchronized Collection getPages() {
        return new ArrayList(pages.values());
    }
}
