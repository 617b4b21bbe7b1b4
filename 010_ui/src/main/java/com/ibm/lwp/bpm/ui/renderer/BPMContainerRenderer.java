/*
 * Fast-path renderer that writes a WContainer straight to a JspWriter. If the container is
 * layering, its scripts are first rendered into a temporary fragment and only the head part is
 * printed. Next comes a span carrying the container's CSS styles and id. Each visible child
 * follows, written through IFastOutput when the child supports it, otherwise as its serialized
 * head and content fragments. The method always reports true; an argument that is not a WContainer
 * becomes a RendererException.
 */
package com.ibm.lwp.bpm.ui.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.IFastRender;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.renderers.core.html.HTMLContainerRenderer;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * Container renderer that writes a span and its visible children directly to the JspWriter.
 */
public class BPMContainerRenderer extends HTMLContainerRenderer implements IFastRender {

	public boolean fastRender( RenderingContext rc, JspWriter jspWriterOut, Object obj )
		throws RendererException, IOException
	{
		// Never changed, so a successful call always returns true.
		boolean isCached = true ;

		try  {

			WContainer container = (WContainer)obj;
			int columnCount = 0 ;

			if( container.isLayering() )  {
				HTMLDocumentFragmentWrapper wrapper = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
				wrapper.createBuffers();
				// Only the head fragment of this temporary buffer is printed, and it comes before
				// the span opens.
				renderLayeringScripts(rc, wrapper);
				IOutput iOutput = wrapper.createOutput(rc);
				if( iOutput instanceof IHTMLDocumentFragmentOutput )  {
					IHTMLDocumentFragmentOutput output = (IHTMLDocumentFragmentOutput)iOutput;
					jspWriterOut.print( output.serializeHeadFragment() );
				}
			}

			jspWriterOut.print( "<span" );

			jspWriterOut.print( renderCssStyles( rc, container, "cont1" ) );  // applies our CSS class

			String theID = container.getID();
			// The id attribute is written only when the container has one.
			if( theID != null )  {
				jspWriterOut.print(" id=\""); jspWriterOut.print(theID);jspWriterOut.print("\"");
			}

			jspWriterOut.print( ">" );

			//
			// Render children components
			//
			int numChildren = container.getChildComponentCount();
			for( int i = 0; i < numChildren; i++ )  {
				WComponent child = container.getChildComponent(i);

		        // Invisible children produce no markup at all.
		        if( child.isVisible() )  {
					boolean writtenString = false;
					if (child instanceof IFastOutput) {
						// writeOutput returning false means the child wrote nothing, so the code
						// below renders it the standard way.
						writtenString = ((IFastOutput)child).writeOutput(rc,jspWriterOut);
					}
					if (!writtenString) {
						IOutput output = child.getOutput( rc );
						// Outputs that are not HTML fragments are not printed.
						if( output != null && output instanceof IHTMLDocumentFragmentOutput )  {
							IHTMLDocumentFragmentOutput docOutput1 = (IHTMLDocumentFragmentOutput)output;
							jspWriterOut.print( docOutput1.serializeHeadFragment() );
							jspWriterOut.print( docOutput1.serializeContentFragment() );
						}
					}
		        } // if child is visible
			} // for all children

			jspWriterOut.print( "</span>" );

		}
		catch(ClassCastException cce)  {
            throw new RendererException("Render object is not a WContainer.");
		}

		return isCached ;
	} // end fastRender
}
