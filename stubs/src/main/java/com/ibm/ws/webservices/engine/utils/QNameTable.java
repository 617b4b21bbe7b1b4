// Stand-in for the application server's web-service engine QName table: one shared QName instance
// per namespace and local name, so that generated code may compare names with ==.
package com.ibm.ws.webservices.engine.utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.xml.namespace.QName;

public class QNameTable {

    private static final ConcurrentMap TABLE = new ConcurrentHashMap();

    public static QName createQName(String namespaceURI, String localPart) {
        QName name = new QName(namespaceURI, localPart);
        QName shared = (QName) TABLE.putIfAbsent(name, name);
        return shared != null ? shared : name;
    }
}
