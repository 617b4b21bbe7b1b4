// Stand-in for the widget library's facade (com.ibm.psw.wcl.core.WclFacade): per user session, it keeps
// the pages and their components and the renderers registered for component classes.
package com.ibm.psw.wcl.core;

import java.io.Serializable;

import com.ibm.psw.wcl.core.page.IPageManager;
import com.ibm.psw.wcl.core.page.PageManager;
import com.ibm.psw.wcl.core.renderer.RendererFactory;

public class WclFacade implements Serializable {

    private final String resourcePath;
    private final PageManager pageManager = new PageManager();
    private final RendererFactory rendererFactory = new RendererFactory();

    /** @param resourcePath the URL below which the library's scripts and images are served */
    public WclFacade(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public IPageManager getPageManager(TriggerContext context) {
        return pageManager;
    }

    public RendererFactory getRendererFactory(TriggerContext context) {
        return rendererFactory;
    }
}
