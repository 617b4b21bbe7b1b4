// Stand-in for the widget library's request result (com.ibm.psw.wcl.core.trigger.IResult).
package com.ibm.psw.wcl.core.trigger;

import com.ibm.psw.wcl.core.CommandPath;

public interface IResult {

    /** True when the response was written, so nothing else may handle the request. */
    boolean isResponseHandled();

    /** The path to go on with, or null to stay on the current one. */
    CommandPath getCommandPath();
}
