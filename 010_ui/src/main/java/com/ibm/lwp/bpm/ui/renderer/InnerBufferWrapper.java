package com.ibm.lwp.bpm.ui.renderer;

import com.ibm.psw.wcl.core.renderer.RendererException;

import java.io.IOException;

/**
 * Wraps an output buffer that rendered markup is appended to.
 */
public interface InnerBufferWrapper 
{
   /**
    * Returns the wrapped buffer.
    * 
    * @return Object the wrapped buffer
    */
	public Object getWrappedBuffer();
   /**
    * Append the buffer.
    * 
    * @param buffer the buffer to append
    * @exception RendererException
    * @exception IOException
    */
	public void append(String buffer) throws RendererException, IOException;
}
