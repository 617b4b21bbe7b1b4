// Stand-in for the portal server's diagnostics formatter (com.ibm.wps.diagnosis.Formatter), into
// which a service's inspect method writes its state: headers and name/value items, as plain text.
package com.ibm.wps.diagnosis;

import java.io.PrintWriter;

public class Formatter {

    private final PrintWriter out;

    public Formatter(PrintWriter out) {
        this.out = out;
    }

    public void addHeader(int level, String text) {
        out.println();
        out.println(text);
        for (int i = 0; i < text.length(); i++) {
            out.print(level <= 1 ? '=' : '-');
        }
        out.println();
    }

    public void beginItems() {
    }

    public void addItem(String name, String value) {
        out.println("  " + name + ": " + value);
    }

    public void endItems() {
        out.flush();
    }
}
