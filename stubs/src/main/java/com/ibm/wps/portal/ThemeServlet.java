// Part of the stand-in portal: serves the widget library's theme files below /wps/themes/html/psw and below
// /wps/themes/html/<resource root>/psw (the path URLUtil.getWclResourcePath builds for the configured theme):
// a file of the portal folder's themes/html/psw, else the widget-library stand-in's file of the same path on
// the class path (e.g. com/ibm/psw/wcl/renderers/menu/html/context_ie.js, the pop-up menu script).
package com.ibm.wps.portal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class ThemeServlet extends HttpServlet {

    private final File folder;

    /** folder: the portal folder's themes/html/psw */
    ThemeServlet(File folder) {
        this.folder = folder;
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = request.getPathInfo() == null || request.getPathInfo().contains("..") ? "/" : request.getPathInfo();
        File file = new File(folder, path);
        InputStream in = file.isFile() ? new FileInputStream(file)
                : path.startsWith("/com/ibm/psw/") ? ThemeServlet.class.getResourceAsStream(path) : null;
        if (in == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        response.setContentType(getServletContext().getMimeType(path));
        try (InputStream from = in; OutputStream to = response.getOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = from.read(buffer)) > 0;) {
                to.write(buffer, 0, n);
            }
        }
    }
}
