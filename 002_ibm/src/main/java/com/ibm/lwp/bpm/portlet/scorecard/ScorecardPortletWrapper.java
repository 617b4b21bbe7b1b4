package com.ibm.lwp.bpm.portlet.scorecard;

import com.ibm.wps.pb.wrapper.PortletWrapper;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletTitleListener;

/**
 * Wraps the Scorecard portlet and supplies its dynamic title.
 *
 */
public class ScorecardPortletWrapper extends PortletWrapper implements PortletTitleListener {

	/**
	 * Default Constructor
	 */
	public ScorecardPortletWrapper() {
		super();		
	}	

	/**
	 * PortletTitleListener: writes the portlet title as given by
	 * ScorecardPortlet.getTitle.
	 * @param request Portlet request context
	 * @param response Portlet response context
	 */
	public void doTitle(PortletRequest request, PortletResponse response) throws PortletException, IOException {
						
		// The title from ScorecardPortlet.getTitle is printed unchanged. Nothing here escapes or
		// replaces it, so it must already be fit for the page.
		String title = ScorecardPortlet.getTitle( request );		
		response.getWriter().print(title);
	}

}
