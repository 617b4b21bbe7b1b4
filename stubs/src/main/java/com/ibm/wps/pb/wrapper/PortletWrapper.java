// Stand-in for the portal server's property-broker wrapper (com.ibm.wps.pb.wrapper.PortletWrapper): the
// portlet class a portlet.xml names for a portlet that exchanges properties with others on the page. The
// property exchange between portlets is not rebuilt; the wrapper is a plain portlet.
package com.ibm.wps.pb.wrapper;

import org.apache.jetspeed.portlet.PortletAdapter;

public class PortletWrapper extends PortletAdapter {
}
