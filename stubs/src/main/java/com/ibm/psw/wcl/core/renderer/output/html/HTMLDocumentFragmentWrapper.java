// Stand-in for the widget library's HTML fragment buffer
// (com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper): collects body and head
// markup, given as text or as HTML DOM nodes, and turns them into an output.
package com.ibm.psw.wcl.core.renderer.output.html;

import org.apache.html.dom.HTMLDocumentImpl;
import org.w3c.dom.Node;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Text;
import org.w3c.dom.html.HTMLDocument;
import org.w3c.dom.html.HTMLElement;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

public class HTMLDocumentFragmentWrapper {

    /** Marks text nodes that hold markup, written as they are. */
    private static final String MARKUP = "wcl.markup";

    private StringBuffer content = new StringBuffer();
    private StringBuffer head = new StringBuffer();
    private HTMLDocument document;

    /** Starts empty buffers. */
    public void createBuffers() {
        content = new StringBuffer();
        head = new StringBuffer();
    }

    public void appendToContentBuffer(String markup) {
        content.append(markup);
    }

    public void appendToHeadBuffer(String markup) {
        head.append(markup);
    }

    public HTMLElement createSPANElement() {
        return (HTMLElement) document().createElement("SPAN");
    }

    public Text createTextNode(String text) {
        return document().createTextNode(text);
    }

    /** A text node whose text is markup, such as "&amp;nbsp;". */
    public Text createMarkupTextNode(String markup) {
        return markupNode(document(), markup);
    }

    /** Adds the node and its children, written as HTML, to the content. */
    public void appendToContentFragment(Node node) {
        serialize(node, content);
    }

    public IOutput createOutput(RenderingContext rc) {
        final String contentMarkup = content.toString();
        final String headMarkup = head.toString();
        return new IHTMLDocumentFragmentOutput() {
            public String serializeContentFragment() {
                return contentMarkup;
            }

            public String serializeHeadFragment() {
                return headMarkup;
            }

            public void appendContentFragment(Node parent) {
                parent.appendChild(markupNode(parent.getOwnerDocument(), contentMarkup));
            }
        };
    }

    private HTMLDocument document() {
        if (document == null) {
            document = new HTMLDocumentImpl();
        }
        return document;
    }

    private static Text markupNode(org.w3c.dom.Document owner, String markup) {
        Text node = owner.createTextNode(markup);
        node.setUserData(MARKUP, Boolean.TRUE, null);
        return node;
    }

    private static void serialize(Node node, StringBuffer out) {
        if (node.getNodeType() == Node.TEXT_NODE) {
            out.append(node.getUserData(MARKUP) != null ? node.getNodeValue() : HTMLEntityResolver.resolve(node.getNodeValue()));
        } else if (node.getNodeType() == Node.ELEMENT_NODE) {
            String name = node.getNodeName().toLowerCase();
            out.append('<').append(name);
            NamedNodeMap attributes = node.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node a = attributes.item(i);
                out.append(' ').append(a.getNodeName().toLowerCase()).append("=\"")
                   .append(HTMLEntityResolver.resolve(a.getNodeValue())).append('"');
            }
            out.append('>');
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                serialize(child, out);
            }
            out.append("</").append(name).append('>');
        }
    }
}
