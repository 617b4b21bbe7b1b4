// Stand-in for the portal server's portlet data: the values one user keeps for one portlet, read from and
// stored to a file of their own in the portal's data folder (-Dlwp.portal.data, else portlet-data in
// -Dlwp.derby.home), so that they outlast a restart once stored.
package com.ibm.wps.portal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import org.apache.jetspeed.portlet.PortletData;

public class PortletDataImpl implements PortletData {

    private final File file;
    private HashMap values = new HashMap();

    PortletDataImpl(String application, String portlet, String user) {
        String folder = System.getProperty("lwp.portal.data");
        if (folder == null) {
            folder = new File(System.getProperty("lwp.derby.home", "."), "portlet-data").getPath();
        }
        file = new File(folder, (application + "." + portlet + "." + user).replaceAll("[^A-Za-z0-9._-]", "_") + ".ser");
        if (file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                values = (HashMap) in.readObject();
            } catch (Exception e) {
                System.err.println("Portal: cannot read portlet data " + file + ": " + e);
            }
        }
    }

    public Object getAttribute(String name) {
        return values.get(name);
    }

    public void setAttribute(String name, Object value) {
        values.put(name, value);
    }

    public void store() throws IOException {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        }
    }
}
