// Stand-in for the portal server's command that builds the URL of a portal page
// (com.ibm.wps.util.CreateUrlCommand): the portal's servlet path on this request, with the page
// (content node) and the query data as request parameters; a configured page, at its URL.
package com.ibm.wps.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.config.Config;

public class CreateUrlCommand extends AbstractCommand {

    /** The request parameter that names the page. */
    public static final String CONTENT_NODE = "contentNode";

    private RunData runData;
    private String pacCheck;
    private ObjectID contentNode;
    private final List queryData = new ArrayList();
    private String url;

    public void setRunData(RunData runData) {
        this.runData = runData;
    }

    /** How the portal checks access to the page ("NoCheck": not at all); there is no check here. */
    public void setPacCheck(String pacCheck) {
        this.pacCheck = pacCheck;
    }

    public void setContentNode(ObjectID contentNode) {
        this.contentNode = contentNode;
    }

    public void addQueryData(String key, String value) {
        queryData.add(new String[] {key, value});
    }

    public void reset() {
        super.reset();
        runData = null;
        pacCheck = null;
        contentNode = null;
        queryData.clear();
        url = null;
    }

    public void execute() throws CommandException {
        if (runData == null || contentNode == null) {
            throwMissingParameterException(XmlCommandMessages.REQUEST_INVALID_1,
                new Object[] {runData == null ? "runData" : "contentNode"});
        }
        HttpServletRequest request = runData.getRequest();
        String node = contentNode.getUniqueName() != null ? contentNode.getUniqueName() : contentNode.toString();
        // a page configured as page.<unique name> (ConfigService.properties) is at its URL
        String page = Config.getParameters().getString("page." + node);
        StringBuffer sb = new StringBuffer(page != null ? page : request.getContextPath() + request.getServletPath());
        try {
            sb.append('?').append(CONTENT_NODE).append('=').append(java.net.URLEncoder.encode(node, "UTF-8"));
            for (int i = 0; i < queryData.size(); i++) {
                String[] kv = (String[]) queryData.get(i);
                sb.append('&').append(java.net.URLEncoder.encode(kv[0], "UTF-8"))
                  .append('=').append(java.net.URLEncoder.encode(kv[1] == null ? "" : kv[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.getMessage());
        }
        url = sb.toString();
        commandStatus = STATUS_SUCCEEDED;
    }

    /** The URL built by execute(), or null before it ran. */
    public String getURL() {
        return url;
    }
}
