package com.ibm.lwp.bpm.ui.renderer;

import com.ibm.psw.wcl.core.renderer.RendererException;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

/**
 * Buffer wrapper that prints to a JSP writer.
 */
public class InnerWriterWrapper implements InnerBufferWrapper 
{
    JspWriter out = null;
	
    /**
     * Create a wrapper for the writer.
     */
	InnerWriterWrapper(JspWriter o)
	{
    	// Package-private, so only classes in this package create these wrappers.
    	out = o;
	}
    
	/**
	 * Appends the buffer.
	 * 
	 * @param buffer the buffer to append
	 * @exception RendererException
	 * @exception IOException
	 */
    public void append(String buffer) throws RendererException, IOException
    {
    	// Prints straight to the JSP writer, so text appears in call order; fastRender relies on
    	// this to emit the script before the launcher.
    	out.print( buffer );
    }
    
    /**
     * Gets the wrapped buffer.
     * 
     * @returns the JSP Writer. 
     */
    public Object getWrappedBuffer()
    {
    	return out;
    }  
}
