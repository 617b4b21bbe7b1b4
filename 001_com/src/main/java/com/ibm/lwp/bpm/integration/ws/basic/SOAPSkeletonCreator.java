/*
 * Builds a SOAP request envelope as a DOM element, with one body entry named after the operation
 * and one child per argument. There are two setups. The MessageContext constructor serves
 * creatSOAPSkeletonWAS50, which takes the operation descriptor and SOAP constants from the
 * context. The InitConstructor/Operation constructor serves creatSOAPSkeletonWAS51, which takes
 * its descriptors from the InitConstructor; each build method reads only the fields its own
 * constructor sets. Both methods wrap arguments in ParamValue objects paired by position with
 * ParameterDesc entries, and return null when the argument count disagrees. Otherwise they store
 * the envelope's owner Document in theDoc and strip the prefixes from the operation's child
 * elements.
 */
package com.ibm.lwp.bpm.integration.ws.basic;

import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.webservices.engine.Message;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enumtype.MessageType;
import com.ibm.ws.webservices.engine.utils.XMLUtils;
import com.ibm.ws.webservices.engine.xmlsoap.SOAPBody;
import com.ibm.ws.webservices.engine.xmlsoap.SOAPEnvelope;
import com.ibm.ws.webservices.engine.xmlsoap.SOAPFactory;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import com.ibm.ws.webservices.engine.xmlsoap.ext.RequestResponse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;

import org.apache.soap.rpc.Call;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SOAPSkeletonCreator
{

    private MessageContext messageContext;
    /**
     * Set by either build method to the owner document of the returned envelope, so callers can
     * create nodes for insertion into it. It stays null until a build has run, unless it is set
     * directly.
     */
    private Document theDoc; //The soap skeleton object model
    private InitConstructor paraCollection;
    private Operation operation;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(SOAPSkeletonCreator.class);

    public MessageContext getMessageContext()
    {
        return messageContext;
    }

    public void setMessageContext(MessageContext messageContext)
    {
        this.messageContext = messageContext;
    }

    public Document getTheDoc()
    {
        return theDoc;
    }

    public void setTheDoc(Document theDoc)
    {
        this.theDoc = theDoc;
    }

    /**
     * @param messageContext - generated message context
     */
    public SOAPSkeletonCreator(MessageContext messageContext)
    {
        this.messageContext = messageContext;
    }

    public SOAPSkeletonCreator(InitConstructor paraCollection, Operation op)
    {
        {
            this.paraCollection = paraCollection;
            this.operation = op;
        }
    }

    public Element creatSOAPSkeletonWAS50(List parameters, String wsImpl) throws SOAPException, DOMException, WebServicesFault, Exception
    {
        final String FUNCTION_NAME = "creatSOAPSkeletonWAS50()";

        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, FUNCTION_NAME, "enter the construction of soap skeleton for WAS5.0");
        }

        org.w3c.dom.Element root = null;

        // Requires the MessageContext constructor. The descriptor supplies both the expected
        // parameter count and the ParameterDesc for each argument.
        OperationDesc operationDesc = this.messageContext.getOperation();

        // The operation's element QName gives the namespace and local name of the body entry
        // created by RequestResponse below.
        QName tempQN = this.messageContext.getOperation().getElementQName();

        // create the new Enveolpe, SOAPBody, and RequetResponse object
        SOAPEnvelope envelope = new SOAPFactory(this.messageContext.getSOAPConstants()).createSOAPEnvelope(true);

        SOAPBody body = envelope.getBody();

        // Passing body ties the operation element to this envelope's body; parameters are added to
        // it afterwards through addParams.
        RequestResponse reqResp = new RequestResponse(tempQN.getNamespaceURI(), tempQN.getLocalPart(), body, false);

        Object[] realParams = parameters.toArray();
        int argsNumber = realParams.length;

        // analyze the parameters
        // to decide whether to decorate the
        // original parameter
        // operation paramCount match input paramCount
        if (argsNumber == 0)
        {
            // With no arguments an empty array is added, so the body entry gets no parameter
            // children even if the descriptor declares parameters.
            reqResp.addParams(realParams);
        }
        else if (operationDesc.getNumParams() != realParams.length)
        {

            // A count mismatch yields null instead of a skeleton, e.g. a descriptor with 2
            // parameters and a list of 3 arguments; callers must check for null.
            return null;

        }
        else
        {
            List paramList = new ArrayList();

            ArrayList list = operationDesc.getParameters();
            int k = 0;

            // Pairs descriptor j with argument j, since k advances with j. For example,
            // descriptors (a, b) and arguments ("x", pv) give a new ParamValue named a holding
            // "x", plus pv unchanged apart from its descriptor.
            for (int j = 0; j < list.size(); j++)
            {
                ParameterDesc parameterDesc = (ParameterDesc) list.get(j);

                QName paramQName = parameterDesc.getQName();

                ParamValue pmVal = null;

                Object temp = realParams[k++];

                if (temp instanceof ParamValue)
                {
                    // An argument that is already a ParamValue keeps its own name and value; only
                    // its ParameterDesc is replaced below.
                    pmVal = (ParamValue) temp;
                }
                else
                {
                    pmVal = new ParamValue(paramQName.getNamespaceURI(), paramQName.getLocalPart(), temp);
                }

                pmVal.setParamDesc(parameterDesc);
                paramList.add(pmVal);
            }
            Object[] params = paramList.toArray();

            reqResp.addParams(params);
        }

        //creates new message from the envelope and then adds the envelope to the message
        Message msg = new Message(envelope);

        // The encoding style and the SOAP constants used for the envelope both come from the same
        // MessageContext, so the skeleton follows the context's settings.
        body.setEncodingStyle(this.messageContext.getEncodingStyle());

        // Marks the envelope's factory as building a request message.
        envelope.getSOAPFactory().setMessageType(MessageType.REQUEST);

        Call call = new Call();

        call.getSOAPMappingRegistry();
        call.getSOAPContext();
        // The DOM is taken from the envelope as held by the Message rather than from envelope
        // directly.
        SOAPEnvelope msgEnv = msg.getSOAPEnvelope();
        org.w3c.dom.Element env = msgEnv.getAsDOM();
        this.theDoc = env.getOwnerDocument();
        // Declares prefix q0 for the wsImpl namespace on the envelope root. The xmlns namespace
        // URI is the one DOM requires for namespace declaration attributes.
        env.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:q0", wsImpl);

        if (LOGGER.isLogging(111))
            LOGGER.text(111, FUNCTION_NAME, "soap skeleton is:  " + XMLUtils.ElementToString(env));

        // Runs after theDoc is set and edits env in place.
        removePrefixOfAtomicElement(env);

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, FUNCTION_NAME, "soap skeleton construction complete");
        }

        return env;
    }

    public Element creatSOAPSkeletonWAS51(List parameters, String wsImpl, int argsNumber, String encodingStyle) throws SOAPException, DOMException, WebServicesFault, Exception
    {
        final String FUNCTION_NAME = "creatSOAPSkeletonWAS51()";

        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, FUNCTION_NAME, "enter the construction of soap skeleton for WAS5.1");
        }

        org.w3c.dom.Element root = null;

        List parameterDescList = this.paraCollection.getParameterDescList();

        // The body entry's name depends on the style. Rpc style (in any case) uses the operation's
        // namespace, or no namespace when it is null. Other styles use wsImpl as the namespace,
        // e.g. style DOCUMENT, operation getQuote and wsImpl N give QName(N, getQuote).
        QName tempQN = null;

        //in case of rpc style use
        if (this.operation.getStyle().equalsIgnoreCase("rpc"))
            if (this.operation.getNamespace() != null)
                tempQN = new QName(this.operation.getNamespace(), this.operation.getName());
            else
                tempQN = new QName(this.operation.getName());
        else
            // if the constructor is doc/lit style
            tempQN = new QName(wsImpl, this.operation.getName());

        // create the new Enveolpe, SOAPBody, and RequetResponse object
        SOAPEnvelope envelope = new SOAPFactory().createSOAPEnvelope(true);

        SOAPBody body = envelope.getBody();

        RequestResponse reqResp = new RequestResponse(tempQN.getNamespaceURI(), tempQN.getLocalPart(), body, false);

        // Unlike the WAS50 path, the expected count is argsNumber from the caller, and the
        // descriptors come from InitConstructor rather than a MessageContext.
        Object[] realParams = parameters.toArray();

        // analyze the parameters
        // to decide whether to decorate the
        // original parameter
        // operation paramCount match input paramCount
        if ((realParams.length) == 0)
        {
            reqResp.addParams(realParams);
        }
        else if (argsNumber != realParams.length)
        {

            // Null when argsNumber differs from the list size, e.g. argsNumber 1 with two
            // arguments.
            return null;

        }
        else
        {
            List paramList = new ArrayList();

            int k = 0;

            // Arguments are matched to parameterDescList entries by position, in the same way as
            // the WAS50 loop.
            for (int j = 0; j < parameterDescList.size(); j++)
            {
                ParameterDesc parameterDesc = (ParameterDesc) parameterDescList.get(j);

                QName paramQName = parameterDesc.getQName();

                ParamValue pmVal = null;

                Object temp = realParams[k++];

                if (temp instanceof ParamValue)
                {
                    pmVal = (ParamValue) temp;
                }
                else
                {
                    pmVal = new ParamValue(paramQName.getNamespaceURI(), paramQName.getLocalPart(), temp);
                }

                pmVal.setParamDesc(parameterDesc);
                paramList.add(pmVal);
            }
            Object[] params = paramList.toArray();

            reqResp.addParams(params);
        }
        // The encoding style is the caller's, while the envelope above uses the SOAPFactory's
        // default constants.
        body.setEncodingStyle(encodingStyle);
        envelope.getSOAPFactory().setMessageType(MessageType.REQUEST);

        // No Message wrapper is used here: the DOM comes straight from the envelope.
        org.w3c.dom.Element env = envelope.getAsDOM();
        env.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:q0", wsImpl);
        this.theDoc = env.getOwnerDocument();

        if (LOGGER.isLogging(111))
            LOGGER.text(111, FUNCTION_NAME, "soap skeleton is:  " + XMLUtils.ElementToString(env));

        removePrefixOfAtomicElement(env);

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, FUNCTION_NAME, "soap skeleton construction complete");
        }

        return env;
    }

    /**
     * Refines the SOAP skeleton by removing the prefix of the atomic elements of the operation node.
     */
    public void removePrefixOfAtomicElement(org.w3c.dom.Element op)
    {
        final String FUNCTION_NAME = "removePrefixOfAtomicElement";

        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, FUNCTION_NAME, "refine the skeletion, remove the prefix of atomic element");
        }

        // getElementsByTagName matches the qualified tag name, so only a body written with the
        // soapenv prefix is found; the first match is used.
        NodeList list = op.getElementsByTagName("soapenv:Body");

        Element envelopeBody = (Element) list.item(0);

        // The body's first child is taken as the operation element; an empty body leaves the
        // skeleton untouched.
        Element wrappedOp = (Element) envelopeBody.getFirstChild();
        if (wrappedOp != null)
        {

            NodeList elemList = wrappedOp.getChildNodes();
            if (elemList != null)
            {
                // Only direct children of the operation element are visited, and the length is
                // read once. Clearing a prefix adds or removes no nodes, so the indexes stay
                // valid.
                int nLength = elemList.getLength();
                for (int k = 0; k < nLength; k++)
                {
                    Element child = (Element) elemList.item(k);
                    if (child.getPrefix() != null)
                    {
                        // Clearing the prefix leaves the element's namespace URI unchanged, so
                        // q0:symbol becomes symbol while keeping its namespace.
                        child.setPrefix(null);
                    }
                }
            }
        }

        if (LOGGER.isLogging(111))
        {
            LOGGER.text(111, FUNCTION_NAME, "refined soap skeleton is:  " + XMLUtils.ElementToString(op));
        }
        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, FUNCTION_NAME, "exit refine");
        }
    }

}
