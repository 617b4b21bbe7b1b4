// Stand-in for the application server's XML security library: the source of the XML signature and
// encryption algorithms, handed on to Apache Santuario (initialised once here).
package com.ibm.ws.wssecurity.xss4j;

import org.apache.xml.security.Init;

public class AlgorithmFactory {

    private static final AlgorithmFactory INSTANCE = new AlgorithmFactory();

    private AlgorithmFactory() {
        Init.init();
    }

    public static AlgorithmFactory getInstance() {
        return INSTANCE;
    }
}
