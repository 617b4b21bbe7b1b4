// Stand-in for the widget library's output factory (com.ibm.psw.wcl.core.renderer.output): hands out
// the buffers renderers write markup into.
package com.ibm.psw.wcl.core.renderer.output;

import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

public class DocumentFactory {

    public HTMLDocumentFragmentWrapper createHTMLDocumentFragmentWrapper() {
        return new HTMLDocumentFragmentWrapper();
    }
}
