// Stand-in for the widget library's trigger (com.ibm.psw.wcl.core.trigger.ITrigger): the URL and
// parameters that send a request back to a component.
package com.ibm.psw.wcl.core.trigger;

import java.util.Properties;

public interface ITrigger {

    String getURL();

    /** The URL carrying the given parameters as well. */
    String getURL(Properties parameters);

    Properties getParameters();
}
