// Stand-in for the widget library's renderer exception (com.ibm.psw.wcl.core.renderer.RendererException).
package com.ibm.psw.wcl.core.renderer;

public class RendererException extends Exception {

    public RendererException(String message) {
        super(message);
    }

    public RendererException(String message, Throwable cause) {
        super(message, cause);
    }
}
