// Stand-in for the widget library's renderer registry (com.ibm.psw.wcl.core.renderer): the renderer class
// for each component class and markup, falling back to the library's plain HTML renderers.
package com.ibm.psw.wcl.core.renderer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.renderers.core.html.HTMLContainerRenderer;
import com.ibm.psw.wcl.renderers.form.html.HTMLFormRenderer;
import com.ibm.psw.wcl.renderers.menu.html.HTMLPopupMenuRenderer;
import com.ibm.psw.wcl.renderers.table.html.HTMLTableRenderer;

public class RendererFactory implements Serializable {

    private static final RendererFactory DEFAULT = new RendererFactory();

    private final Map renderers = new HashMap();

    public RendererFactory() {
        RendererInfo[] infos = {RendererInfo.HTML_ALL, RendererInfo.XHTML_ALL};
        for (int i = 0; i < infos.length; i++) {
            put(WTable.class, HTMLTableRenderer.class, infos[i]);
            put(WForm.class, HTMLFormRenderer.class, infos[i]);
            put(WContainer.class, HTMLContainerRenderer.class, infos[i]);
            put(WPopupMenu.class, HTMLPopupMenuRenderer.class, infos[i]);
        }
    }

    public static RendererFactory getDefault() {
        return DEFAULT;
    }

    public void registerRenderer(Class componentClass, Class rendererClass, RendererInfo info) throws RendererException {
        if (!IRenderer.class.isAssignableFrom(rendererClass)) {
            throw new RendererException(rendererClass.getName() + " is not a renderer");
        }
        put(componentClass, rendererClass, info);
    }

    private synchronized void put(Class componentClass, Class rendererClass, RendererInfo info) {
        renderers.put(componentClass.getName() + "|" + info.getMarkup(), rendererClass);
    }

    /** A new renderer registered for the class or its nearest superclass, or null when there is none. */
    public synchronized IRenderer getRenderer(Class componentClass, RendererInfo info) throws RendererException {
        for (Class c = componentClass; c != null; c = c.getSuperclass()) {
            Class rendererClass = (Class) renderers.get(c.getName() + "|" + info.getMarkup());
            if (rendererClass != null) {
                try {
                    return (IRenderer) rendererClass.newInstance();
                } catch (Exception e) {
                    throw new RendererException("Cannot create renderer " + rendererClass.getName(), e);
                }
            }
        }
        return null;
    }
}
