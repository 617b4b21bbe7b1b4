package com.ibm.lwp.bpm.ui.renderer;

import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import java.io.IOException;

/**
 * Buffer wrapper that appends to the content buffer of an HTML document fragment.
 */
public class InnerDocWrapper implements InnerBufferWrapper 
{
    HTMLDocumentFragmentWrapper doc = null;
    
    /**
     * Package-private, so only classes in this package create these wrappers.
     */
    InnerDocWrapper( HTMLDocumentFragmentWrapper dWrapper )
    {
       doc = dWrapper;
    }
    
    /**
     * Append the buffer.
     * 
     * @param buffer the buffer to append
	 * @exception RendererException
	 * @exception IOException
     */
    public void append(String buffer) throws RendererException, IOException
    {
    	// Always writes to the content buffer, never the head buffer; render() puts the menu
    	// script into the head buffer itself.
    	doc.appendToContentBuffer( buffer );
    }
    
	/**
	 * Gets the wrapped buffer.
	 * 
	 * @returns the docWrapper object. 
	 */
    public Object getWrappedBuffer()
    {
    	return doc;
    }  
}
