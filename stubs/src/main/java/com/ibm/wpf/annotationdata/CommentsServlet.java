// Stand-in for the portal's comments page (the annotation portlet the scorecard opens by the unique name
// wps.wbse.scorecard.comments): lists the comments on the annotation ID of the request and, for comment_action
// "make", takes a new one (an empty comment is refused). The comments go to AnnotationStore, which the annotation
// web service answers from; "back" returns to the page that opened this one.
package com.ibm.wpf.annotationdata;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CommentsServlet extends HttpServlet {

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        page(request, response, null, null);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        request.setCharacterEncoding("UTF-8");
        String text = request.getParameter("comment");
        if (text == null || text.trim().length() == 0) {
            page(request, response, null, "Enter the text of the comment.");
        } else {
            AnnotationStore.add(request.getParameter("annotation_id"), text.trim());
            page(request, response, "The comment was added.", null);
        }
    }

    private void page(HttpServletRequest request, HttpServletResponse response, String status, String error) throws IOException {
        String id = request.getParameter("annotation_id");
        String name = request.getParameter("scorecard_name");
        String back = request.getParameter("back") != null ? request.getParameter("back") : request.getHeader("Referer");
        response.setContentType("text/html; charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.println("<html><head><title>Comments</title></head><body>");
        out.println("<h2>Comments" + (name != null ? " - " + escape(name) : "") + "</h2>");
        if (status != null) {
            out.println("<p id=\"status\">" + status + "</p>");
        }
        if (error != null) {
            out.println("<p id=\"error\">" + error + "</p>");
        }
        List comments = AnnotationStore.get(id);
        out.println("<ul id=\"comments\">");
        for (int i = 0; i < comments.size(); i++) {
            AnnotationStore.Comment c = (AnnotationStore.Comment) comments.get(i);
            out.println("<li>" + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, request.getLocale()).format(c.getTime())
                    + ": " + escape(c.getText()) + "</li>");
        }
        out.println("</ul>");
        if (comments.isEmpty()) {
            out.println("<p id=\"none\">There are no comments.</p>");
        }
        if ("make".equals(request.getParameter("comment_action"))) {
            out.println("<form method=\"post\" action=\"" + escape(request.getRequestURI()) + "\">");
            for (java.util.Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
                String p = (String) names.nextElement();
                if (!p.equals("comment") && !p.equals("back")) {
                    out.println("<input type=\"hidden\" name=\"" + escape(p) + "\" value=\"" + escape(request.getParameter(p)) + "\"/>");
                }
            }
            if (back != null) {
                out.println("<input type=\"hidden\" name=\"back\" value=\"" + escape(back) + "\"/>");
            }
            out.println("<p><textarea name=\"comment\" rows=\"4\" cols=\"60\"></textarea></p>");
            out.println("<p><input type=\"submit\" id=\"add\" value=\"Add comment\"/></p></form>");
        }
        if (back != null) {
            out.println("<p><a id=\"back\" href=\"" + escape(back) + "\">Back</a></p>");
        }
        out.println("</body></html>");
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
