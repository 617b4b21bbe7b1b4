package com.ibm.lwp.bpm.integration.ws.basic;

import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.InputElement;
import com.ibm.lwp.bpm.integration.InputElementValue;
import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.lwp.bpm.integration.ws.services.DataSourceInstanceUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.webservices.engine.utils.XMLUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * SOAPCombination is a class to combine a wrapped or unwrapped SOAP skeleton with a parameter tree.
 */
public class SOAPCombination
{
    /**
     * Instances are not shared between threads: combineLeafWithTree consumes the attribute list
     * taken from paramCollection, so each combination is meant to run once.
     */
    private Operation operation;
    private List leaves;
    private InitConstructor paramCollection;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(SOAPCombination.class);

    /**
     * leaveList is read at the same index as each parameter, so it must hold at least as many
     * entries as there are parameters.
     */
    public SOAPCombination(Operation op, List leaveList, InitConstructor initConstructor)
    {
        this.operation = op;
        this.leaves = leaveList;
        this.paramCollection = initConstructor;
    }

    /**
     * Combine the leaf with tree. The children of 'cur' are moved under 'envelopeCur', then each parameter
     * element gets its attribute values and is inserted next to its leaf.
     */
    private void combineLeafWithTree(Node envelopeCur, Node opCur, Element cur, Object elementSrcList, List isAttributeList, DataSourceInstanceAttr dsiAttr)
    {
        // Every child of cur and every parameter node must be an Element, or the casts throw.
        // isAttributeList is consumed from the front and is shorter when this returns. Each leaf
        // used for placement must lie below opCur, or the upward walk reaches a null parent and
        // throws.
        final String FUNCTION_NAME = "combineLeafWithTree()";
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, FUNCTION_NAME, "entry");
        }

        Node newCur;
        int cnt = 0; // parameter count

        NodeList nodeList = null;
        List list = null;
        int size;

        // decide the processing is array type or not
        boolean arrayType = true;
        if (elementSrcList instanceof NodeList)
        {
            nodeList = (NodeList) elementSrcList;
            size = nodeList.getLength();
            arrayType = false;
        }
        else
        {
            list = (ArrayList) elementSrcList;
            size = list.size();
        }

        // if has children, append their children to the node
        NodeList childNodes = cur.getChildNodes();
        // The length is read once because appending a child elsewhere removes it from this live
        // list, so item(0) is always the next unmoved child.
        int length = childNodes.getLength();
        for (int i = 0; i < length; i++)
        {
            Node e = childNodes.item(0);

            // The child node element keeps its namespace URI; without one it takes the parent's namespace.
            if (e.getNamespaceURI() != null && !e.getNamespaceURI().equals(""))
            {
                ((Element) e).setAttribute("xmlns", e.getNamespaceURI());
            }
            else
            {
                ((Element) e).setAttribute("xmlns", e.getParentNode().getNamespaceURI());
            }

            ((Element) e).removeAttribute("xsi:type");
            envelopeCur.appendChild(e);
        }

        // process leaf
        for (int i = 0; i < size; i++)
        { // for each parameter,

            String elemValue = null;
            InputElementValue inputElementValue = null;

            if (arrayType == false)
            {
                // nodeList is live: once newCur is inserted elsewhere it leaves the list, and
                // item(0) becomes the next parameter.
                newCur = nodeList.item(0);
            }
            else
            {
                newCur = (Node) list.get(i);
            }
            ((Element) newCur).removeAttribute("xsi:type");

            // An empty xmlns value is dropped rather than kept as an empty default namespace
            // declaration.
            if (((Element) newCur).hasAttribute("xmlns"))
            {
                String empty = ((Element) newCur).getAttribute("xmlns");
                if (empty.equals(""))
                    ((Element) newCur).removeAttribute("xmlns");
            }

            // get next parameter and set value to default value, simple
            while (isAttributeList.size() > 0)
            {
                Object o = isAttributeList.get(0);
                if (o instanceof Boolean)
                {
                    if (o.equals(Boolean.FALSE))
                    {
                        isAttributeList.remove(0);
                        cnt++;
                        break;
                    }
                    isAttributeList.remove(0);
                    cnt++;
                }
                else
                    break;
            }

            // This loop applies the parameter's InputElements as attributes up to the next FALSE,
            // which stays in the list for the next parameter. Example: [FALSE, a, b, FALSE, c]
            // looks up a at cnt 1 and b at cnt 2, then c at cnt 4.
            while (isAttributeList.size() > 0)
            {
                Object o = isAttributeList.get(0);
                if (o instanceof Boolean)
                {
                    if (o.equals(Boolean.FALSE))
                        break;
                    isAttributeList.remove(0);
                    cnt++;
                    continue;
                }
                else
                {
                    InputElement inputElement = (InputElement) o;
                    elemValue = (String) inputElement.getDefaultValue();
                    // The default value wins. The data source value at position cnt is used only
                    // when the default is null or empty.
                    if (elemValue == null || elemValue.equals(""))
                    {
                        inputElementValue = DataSourceInstanceUtil.getCorrespondingValue(inputElement, cnt, dsiAttr);
                        if (inputElementValue != null)
                            elemValue = (String) inputElementValue.getValue();
                    }
                    ((Element) newCur).setAttribute(inputElement.getDisplayName(), elemValue);

                    isAttributeList.remove(0);
                    cnt++;

                }
            }

            // if this leaf(cur) is newcur, combine the element with cur's parent
            Node cur2 = (Node) leaves.get(i);
            // A leaf equal to cur goes straight under opCur, before the top-level subtree of the
            // next leaf that is not cur. When none follows, next stays null and insertBefore
            // appends at the end.
            if (cur2.equals(cur))
            {
                // here we need to find the node before which we will insert newCur
                int j;
                Node next = null;
                for (j = i + 1; j < size; j++)
                {
                    if (leaves.get(j).equals(cur))
                        continue;
                    // now we find out the next node which is not newCur
                    next = (Node) leaves.get(j);
                    // get the node which is the child of cur's parant.
                    while (next.getParentNode().equals(opCur) == false)
                    {
                        next = next.getParentNode();
                    }
                    break;
                }
                opCur.insertBefore(newCur, next);
            }
            else
            {
                // here we need to find the node before which we will insert newCur
                int j;
                Node next = null;
                // This finds the next leaf that is neither cur nor cur2. Reaching a leaf equal to
                // cur ends the search with next still null.
                for (j = i + 1; j < size; j++)
                {
                    if (leaves.get(j).equals(cur))
                        break;

                    if (leaves.get(j).equals(cur2))
                        continue;
                    else
                    {
                        // now we find out the next node which is not newCur
                        next = (Node) leaves.get(j);
                        // get the node which is the child of cur's parant.
                        while (next.getParentNode().equals(cur2) == false && next.getParentNode().equals(opCur) == false)
                        {
                            next = next.getParentNode();
                        }
                        break;
                    }
                }
                // A reference node under opCur rather than cur2 cannot be used inside cur2, so
                // newCur is appended. A null next appends as well.
                if (next != null && next.getParentNode().equals(cur2) == false)
                {
                    cur2.appendChild(newCur);
                }
                else
                {
                    cur2.insertBefore(newCur, next);
                }
            }
        }
        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, FUNCTION_NAME, "exit");
        }
    }

    /**
     * Handle different types of SOAPs.
     */
    private void handleWrapped(Element op, Element opCur, String namespace, DataSourceInstanceAttr dsiAttr)
    {
        final String FUNCTION_NAME = "handleWrapped()";
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, FUNCTION_NAME, "entry");
        }

        List isAttributeList = paramCollection.getIsAttributeIdentifiers();
        List leavesList = null;
        boolean isBare = !paramCollection.isWrapped();
        if (!isBare)
        {
            //if soap is wrapped
            // The children are detached into a plain list first. item(0) is used because each
            // removal shifts the live list.
            NodeList elementSrcList = op.getChildNodes();
            int size = elementSrcList.getLength();
            leavesList = new ArrayList();
            for (int i = 0; i < size; i++)
            {
                leavesList.add(elementSrcList.item(0));
                op.removeChild(elementSrcList.item(0));
            }
            if (LOGGER.isLogging(111))
                LOGGER.text(111, FUNCTION_NAME, "wrapped is true");
            combineLeafWithTree(op, op, opCur, leavesList, isAttributeList, dsiAttr);
        }
        else
        { //bare
            NodeList elementSrcList = op.getChildNodes();
            int size = elementSrcList.getLength();
            Node newOp = op.getParentNode();
            // In rpc style the operation element stays and receives the parameters. Otherwise it
            // is removed from its parent, and its children are placed under that parent.
            if (operation.getStyle().equalsIgnoreCase("rpc"))
            {
                newOp = (Node) op;
            }
            else
            {
                newOp.removeChild(op);
            }
            if (LOGGER.isLogging(111))
                LOGGER.text(111, FUNCTION_NAME, "wrapped is false");
            combineLeafWithTree(newOp, newOp, opCur, elementSrcList, isAttributeList, dsiAttr);
        }
        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, FUNCTION_NAME, "exit");
        }
    }

    /**
     * Combine a SOAP skeleton with a portion of the tree.
     */
    public void combine(Element envelope, Element opCur, String namespace, DataSourceInstanceAttr dsiAttr)
    {
        final String FUNCTION_NAME = "combine()";
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, FUNCTION_NAME, "entry");

        // getElementsByTagName matches the qualified name, so the body must use the soapenv
        // prefix. With another prefix item(0) is null and the next line throws.
        NodeList list = envelope.getElementsByTagName("soapenv:Body");
        Element e = (Element) list.item(0);

        // the body may have no operation node
        Element op = (Element) e.getFirstChild();
        if (op != null)
        {
            handleWrapped(op, opCur, namespace, dsiAttr);
        }

        // without input the operation name is removed from the body, otherwise the body root is refined
        if (paramCollection.isHasInput() == false)
        {
            BodyHandlerUtility.removeOperationName(operation, envelope);
        }
        else
        {
            if (paramCollection.isHasInputElement() == false)
            {
                BodyHandlerUtility.refineRootOfBody(operation, envelope);
            }
        }

        if (LOGGER.isLogging(111))
        {
            LOGGER.text(111, FUNCTION_NAME, "combined soap is:  " + XMLUtils.ElementToString(envelope));
        }

        if (LOGGER.isLogging(111))
            LOGGER.exit(111, FUNCTION_NAME, "exit");
    }
}
