// Stand-in for the image module's picker servlet (/<wbse.images.contextroot>/ImagePicker?rootPath=/images), which
// BaseURLUtil.getFileList reads: a first line naming the folder, then one line per image file below it, as the
// path the code stores ("/images/image01_lg.gif").
package com.ibm.wps.portal;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ImagePickerServlet extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String root = request.getParameter("rootPath");
        root = root == null ? "/" : root.endsWith("/") ? root : root + "/";
        response.setContentType("text/plain; charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.println(root);
        Set paths = getServletContext().getResourcePaths(root);
        for (Iterator it = paths == null ? null : new TreeSet(paths).iterator(); it != null && it.hasNext();) {
            String path = (String) it.next();
            if (!path.endsWith("/")) {
                out.println(path);
            }
        }
    }
}
