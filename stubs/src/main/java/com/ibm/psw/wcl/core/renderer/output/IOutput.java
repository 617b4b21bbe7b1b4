// Stand-in for the widget library's render result (com.ibm.psw.wcl.core.renderer.output.IOutput).
package com.ibm.psw.wcl.core.renderer.output;

public interface IOutput {
}
