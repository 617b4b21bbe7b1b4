// Stand-in for the widget library's HTML fragment output
// (com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput): markup for the page body and
// for the page head (scripts, styles).
package com.ibm.psw.wcl.core.renderer.output.html;

import org.w3c.dom.Node;

import com.ibm.psw.wcl.core.renderer.output.IOutput;

public interface IHTMLDocumentFragmentOutput extends IOutput {

    String serializeContentFragment();

    String serializeHeadFragment();

    /** Adds the content, as markup, to the given node. */
    void appendContentFragment(Node parent);
}
