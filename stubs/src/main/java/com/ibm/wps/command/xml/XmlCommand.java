// Stand-in for the portal server's XML configuration command (com.ibm.wps.command.xml.XmlCommand).
// The portal's configuration engine can't be had: this reads the XML request, reports it as
// processed in an XML answer on the output writer, and fails when the request can't be read.
package com.ibm.wps.command.xml;

import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;

public class XmlCommand extends AbstractCommand {

    private User user;
    private InputSource inputSource;
    private Writer outputWriter;

    public void setUser(User user) {
        this.user = user;
    }

    public void setInputSource(InputSource inputSource) {
        this.inputSource = inputSource;
    }

    public void setOutputWriter(Writer outputWriter) {
        this.outputWriter = outputWriter;
    }

    public void reset() {
        super.reset();
        user = null;
        inputSource = null;
        outputWriter = null;
    }

    public void execute() throws CommandException {
        if (user == null || inputSource == null) {
            throwMissingParameterException(XmlCommandMessages.REQUEST_INVALID_1,
                new Object[] {user == null ? "user" : "input"});
        }
        try {
            Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputSource);
            if (outputWriter != null) {
                outputWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<request type=\""
                    + request.getDocumentElement().getAttribute("type") + "\"><status result=\"ok\"/></request>\n");
                outputWriter.flush();
            }
            commandStatus = STATUS_SUCCEEDED;
        } catch (Exception e) {
            fail(e);
        }
    }

    private void fail(Exception e) throws CommandException {
        commandStatus = STATUS_FAILED;
        CommandException ce = new CommandException(this, XmlCommandMessages.REQUEST_INVALID_1, new Object[] {e.getMessage()}, e);
        setException(ce);
        throw ce;
    }
}
