// Stand-in for the portal server's portlet container: one portlet application as its WEB-INF/portlet.xml
// describes it (legacy layout: portlet-app with its portlets' class, init-params and supported modes;
// concrete-portlet-app with each portlet's title and config-params, the PortletSettings). Each portlet is
// created once and initialized with a PortletConfig whose PortletContext includes the application's
// resources through the servlet container.
package com.ibm.wps.portal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.eclipse.jetty.webapp.WebAppContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an application's WEB-INF/portlet.xml once, in the constructor, into one Entry per portlet
 * element of the first portlet-app. Each Entry is paired with the concrete-portlet whose href,
 * minus its first character, equals the portlet's id. An Entry takes its title from the concrete
 * portlet, else from portlet-name, its settings from config-params, its init-params from the
 * definition, and its modes from the element names under markup, with view always added. init must
 * come after construction: it loads each class, calls init with the entry's Config, and on any
 * Throwable leaves the portlet null and logs it. Config is both the PortletConfig and the
 * PortletContext, and include wraps a ServletException in a PortletException carrying its root
 * cause.
 */
public class PortletApplication {

    private final String contextPath;
    private final File folder;
    private final WebAppContext webapp;
    private final String uid;
    private final List entries = new ArrayList();

    PortletApplication(String contextPath, File folder, WebAppContext webapp) throws Exception {
        this.contextPath = contextPath;
        this.folder = folder;
        this.webapp = webapp;
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(folder, "WEB-INF/portlet.xml"));
        Element app = child(doc.getDocumentElement(), "portlet-app");
        uid = app.getAttribute("uid");
        Map concrete = new HashMap();
        for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeName().equals("concrete-portlet-app")) {
                NodeList list = ((Element) n).getElementsByTagName("concrete-portlet");
                for (int i = 0; i < list.getLength(); i++) {
                    Element c = (Element) list.item(i);
                    concrete.put(c.getAttribute("href").substring(1), c);
                }
            }
        }
        NodeList portlets = app.getElementsByTagName("portlet");
        for (int i = 0; i < portlets.getLength(); i++) {
            entries.add(new Entry((Element) portlets.item(i), (Element) concrete.get(((Element) portlets.item(i)).getAttribute("id"))));
        }
    }

    /** Creates and initializes every portlet (the servlet context must be running). */
    void init() {
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = (Entry) entries.get(i);
            try {
                entry.portlet = (Portlet) Class.forName(entry.className).newInstance();
                entry.portlet.init(entry.config);
            } catch (Throwable e) {
                entry.portlet = null;
                System.err.println("Portal: portlet " + entry.id + " of " + contextPath + " is unavailable: " + e);
                e.printStackTrace();
            }
        }
    }

    public String getContextPath() {
        return contextPath;
    }

    public File getFolder() {
        return folder;
    }

    public String getUid() {
        return uid;
    }

    public ServletContext getServletContext() {
        return webapp.getServletContext();
    }

    /** The portlets, in portlet.xml order. */
    public List getEntries() {
        return entries;
    }

    public Entry getEntry(String id) {
        for (int i = 0; i < entries.size(); i++) {
            if (((Entry) entries.get(i)).id.equals(id)) {
                return (Entry) entries.get(i);
            }
        }
        return null;
    }

    private static Element child(Element parent, String name) {
        NodeList list = parent.getElementsByTagName(name);
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    private static String text(Element parent, String name) {
        Element e = parent == null ? null : child(parent, name);
        return e == null ? null : e.getTextContent().trim();
    }

    private static Map params(Element parent, String name) {
        Map map = new HashMap();
        NodeList list = parent == null ? null : parent.getElementsByTagName(name);
        for (int i = 0; list != null && i < list.getLength(); i++) {
            map.put(text((Element) list.item(i), "param-name"), text((Element) list.item(i), "param-value"));
        }
        return map;
    }

    /** One portlet of the application. */
    public class Entry implements PortletSettings {

        final String id;
        final String className;
        final String title;
        final Map initParameters;
        final Map settings;
        final Set modes = new HashSet();
        final Config config = new Config();
        Portlet portlet;

        Entry(Element def, Element concrete) {
            id = def.getAttribute("id");
            className = text(def, "portlet-class");
            String t = text(concrete, "title");
            title = t != null ? t : text(def, "portlet-name");
            initParameters = params(def, "init-param");
            settings = params(concrete, "config-param");
            Element markup = child(def, "markup");
            for (Node n = markup == null ? null : markup.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    modes.add(n.getNodeName());
                }
            }
            modes.add("view");
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public Portlet getPortlet() {
            return portlet;
        }

        public PortletApplication getApplication() {
            return PortletApplication.this;
        }

        /** The config-param of the concrete portlet, or null. */
        public String getAttribute(String name) {
            return (String) settings.get(name);
        }

        public boolean supports(String mode) {
            return modes.contains(mode);
        }

        /** The portlet's configuration: its init-params and the application's context. */
        public class Config implements PortletConfig, PortletContext {

            public PortletContext getContext() {
                return this;
            }

            public String getInitParameter(String name) {
                return (String) initParameters.get(name);
            }

            public ServletContext getServletContext() {
                return PortletApplication.this.getServletContext();
            }

            public void include(String path, PortletRequest request, PortletResponse response)
                    throws PortletException, IOException {
                try {
                    getServletContext().getRequestDispatcher(path).include(request, response);
                } catch (ServletException e) {
                    throw new PortletException("Including " + path + " of " + contextPath + " failed", 
                            e.getRootCause() != null ? e.getRootCause() : e);
                }
            }
        }
    }
}
