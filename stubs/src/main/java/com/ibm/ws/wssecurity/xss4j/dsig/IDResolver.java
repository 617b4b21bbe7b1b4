// Stand-in for the application server's XML security library: finds the element a same-document
// reference ("#id") of a signature points to.
package com.ibm.ws.wssecurity.xss4j.dsig;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface IDResolver {

    public Element resolveID(Document document, String id);
}
