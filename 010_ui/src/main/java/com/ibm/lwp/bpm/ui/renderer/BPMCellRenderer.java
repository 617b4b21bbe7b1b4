/*
 * Renders a table cell whose value is a BPMObject by handing the work to the attribute at the
 * object's current render index. There are two entry points. fastRenderCell writes straight to a
 * JspWriter through InnerWriterWrapper. renderCell collects markup into an HTML fragment through
 * InnerDocWrapper and returns it as an IOutput. Both call mainCellRender, so they produce the same
 * markup. An attribute that is not yet filled is loaded through the descriptor's object loader and
 * read again. An out-of-range index produces a centered clear-pixel image instead.
 */
package com.ibm.lwp.bpm.ui.renderer;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectAttribute;
import com.ibm.lwp.bpm.ui.BPMObjectLoader;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.IFastCellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Cell renderer for BPMObject values -- rendering is delegated to the BPMObjectAttribute at the
 * object's current render index.
 * 
 * When the current render index is out of range, a blank placeholder image is rendered instead.
 */
public class BPMCellRenderer implements IFastCellRenderer {
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00A9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * One logger is shared by all instances. Each logging call is guarded by isLogging(111), so
     * nothing is built when that level is off.
     */
    private static Logger logger = LogManager.getLogManager().getLogger( BPMCellRenderer.class );


	/* (non-Javadoc)
	 * @see com.ibm.psw.wcl.core.renderer.IFastCellRenderer#fastRenderCell(com.ibm.psw.wcl.core.RenderingContext, javax.servlet.jsp.JspWriter, com.ibm.psw.wcl.core.cell.AWCell, com.ibm.psw.wcl.core.cell.CellInfo)
	 */
	public boolean fastRenderCell( RenderingContext rc, JspWriter jspWriterOut, AWCell cell, CellInfo cellInfo )
		throws RendererException, IOException
	{
		if( logger.isLogging( 111 ) )  {
			logger.entry( 111 , "fastRenderCell" );
		}

		// This stays false when cellInfo is null, meaning nothing was written. It becomes true
		// only after mainCellRender has run.
		boolean isCached = false;

		if( cellInfo != null )  {

			// Wrapping the JspWriter lets the attribute's subRenderCell append markup through the
			// same interface that renderCell uses.
			mainCellRender( rc , cell , cellInfo , new InnerWriterWrapper( jspWriterOut ) );

			isCached = true ;

			if( logger.isLogging( 111 ) )  {
				logger.text( 111 , "fastRenderCell" , "Rendered cell with fast render" );
			}
		}

		if( logger.isLogging( 111 ) )  {
			logger.exit( 111 , "fastRenderCell" );
		}

		return isCached;
	}


	// @see com.ibm.psw.wcl.core.renderer.IFastCellRenderer#prepareCell(com.ibm.psw.wcl.core.RenderingContext, com.ibm.psw.wcl.core.cell.AWCell, com.ibm.psw.wcl.core.cell.CellInfo)
	public boolean prepareCell( RenderingContext rc, AWCell cell, CellInfo cellInfo )  {
		// No per-cell preparation is done; every cell is reported as ready.
		return true ;
	}


	/* (non-Javadoc)
	 * @see com.ibm.psw.wcl.core.renderer.IFastCellRenderer#renderCell(com.ibm.psw.wcl.core.RenderingContext, com.ibm.psw.wcl.core.cell.AWCell, com.ibm.psw.wcl.core.cell.CellInfo)
	 */
	public IOutput renderCell( RenderingContext rc, AWCell cell, CellInfo cellInfo )
		throws RendererException
	{
		if( logger.isLogging( 111 ) )  {
			logger.entry( 111 , "renderCell" );
		}

		// The result stays null if cellInfo is null or if an IOException is thrown while
		// rendering.
		IOutput iOutput = null;

		if( cellInfo != null )  {

			HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
			// The fragment's buffers are created before any markup is appended through
			// InnerDocWrapper.
			wrapper.createBuffers();

			try  {
				mainCellRender( rc , cell , cellInfo , new InnerDocWrapper( wrapper ) );
				// The output is created only after mainCellRender, so it holds everything that was
				// appended.
				iOutput = wrapper.createOutput( rc );

				if( logger.isLogging( 111 ) )  {
					logger.text( 111 , "renderCell" , "Rendered cell with standard render" );
				}
			} catch( IOException ioe )  {
			}
		}

		if( logger.isLogging( 111 ) )  {
			logger.exit( 111 , "renderCell" );
		}

		return iOutput ;
	}


	/**
	 * Render the cell.
	 * 
	 * @param rc
	 * @param cell
	 * @param cellInfo
	 * @param ibw
	 * @throws RendererException
	 * @throws IOException
	 */
	private void mainCellRender( RenderingContext rc, AWCell cell, CellInfo cellInfo, InnerBufferWrapper ibw )
		throws RendererException, IOException
	{
		Object obj = cellInfo.getValue();
		// A null value, or a value that is not a BPMObject, writes nothing, not even the
		// placeholder.
		if ( obj != null && obj instanceof BPMObject ) {
            BPMObject bpmObj = (BPMObject) obj;
            
            int activeRenderIndex = bpmObj.getCurrentRenderIndex();
            
            // Valid indexes run from 0 to one less than the descriptor's attribute count. For
            // example, with 3 attributes an index of 3 or -1 falls through to the placeholder.
            if( bpmObj.getDescriptor().getNumberOfAttributes() > activeRenderIndex && activeRenderIndex >= 0 )  {
	            BPMObjectAttribute objectAttribute = bpmObj.getAttribute( activeRenderIndex );
	            
	            // no attribute; use BPMDescriptorFactory to load the data
	            if( objectAttribute == null )  {
					// The loader is looked up from the descriptor's load class. It is asked to
					// fill the object's attributes for its key, using the portlet request.
					BPMObjectLoader bpmObjectLoader = BPMDescriptorFactory.getObjectLoader( bpmObj.getDescriptor().getLoadClass() );
		
					try  {
						bpmObjectLoader.load( (PortletRequest)rc.getRequest() , bpmObj , bpmObj.getKey() );
					}  catch( BPMException e )  {
						// A load failure is printed and not rethrown. The re-read below may then
						// return null.
						e.printStackTrace();
					}				
					
					objectAttribute = bpmObj.getAttribute( activeRenderIndex );
				}
	            
	            // If the attribute is still null after loading, the cell is left empty rather than
	            // given the placeholder.
	            if( objectAttribute != null )
	            	objectAttribute.subRenderCell( rc , ibw , cell , cellInfo );
	            
            } else  {
            	this.subRenderCell( rc , ibw , cell , cellInfo );
            }
		}
	}
	

	private void subRenderCell( RenderingContext rc, InnerBufferWrapper ibw , AWCell cell, CellInfo cellInfo )
	   throws RendererException, IOException
	{
		try  {
		   ibw.append( "<span style=\"width:100%;text-align:center\">" );
		   
		   // The image URL is built from the request's portal base. The image has empty alt text
		   // and no border.
		   WImage icon = new WImage( BaseURLUtil.getPortalBase(rc.getRequest()) + "/images/icons/ClearPixel.gif" );
		   icon.setAltText("");
		   icon.setBorder("0");
		
		   ibw.append( ((IHTMLDocumentFragmentOutput)icon.getOutput( rc )).serializeContentFragment() );
		   
		   ibw.append( "</span>" );
		} catch( Exception e )  {
	    	// Any failure is printed and not rethrown, so the caller sees a normal return.
	    	e.printStackTrace();
		}
	}
}
