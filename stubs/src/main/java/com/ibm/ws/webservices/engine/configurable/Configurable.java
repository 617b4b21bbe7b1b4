// Stand-in for the application server's web-service engine: a description that takes named options.
package com.ibm.ws.webservices.engine.configurable;

public interface Configurable {

    public void setOption(String name, Object value);
}
