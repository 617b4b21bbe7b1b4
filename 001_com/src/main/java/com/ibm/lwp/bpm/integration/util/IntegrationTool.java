/*
 * Writes a DOM node and its subtree to standard output as indented markup by recursing through
 * printNode. Elements print their attributes inline and their children two spaces deeper than
 * themselves. Text, CDATA and entity references print raw, with no indent. Attribute, comment,
 * fragment, entity and notation nodes print nothing.
 */
package com.ibm.lwp.bpm.integration.util;

import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IntegrationTool {

	/**
	 * The indent string applies only to element tags and grows by two spaces per level, e.g. ""
	 * for the root element, "  " for its children and "    " for its grandchildren.
	 */
	public void printNode(Node node, String indent) {
	       switch (node.getNodeType()) {
               case Node.ATTRIBUTE_NODE:
                      break;
               case Node.CDATA_SECTION_NODE:
                      System.out.print(node.getNodeValue());
                      break;
               case Node.COMMENT_NODE:
                      break;
               case Node.DOCUMENT_FRAGMENT_NODE:
                      break;
               // Prints a header line and a blank line, then each top-level child, such as the
               // doctype and root element, starting from an empty indent.
               case Node.DOCUMENT_NODE:
                      System.out.println("<xml version=\"1.0\">\n");
                      NodeList docChildren = node.getChildNodes();
                      if (docChildren != null) {
                          for (int i=0; i<docChildren.getLength(); i++) {
                                 printNode(docChildren.item(i), "");
                          }
                      }
                      break;
               case Node.DOCUMENT_TYPE_NODE:
                      DocumentType doctype = (DocumentType)node;
                      System.out.print("<!DOCTYPE " + (doctype).getName());
                      // A public ID gives PUBLIC followed by both IDs; otherwise the output is
                      // SYSTEM and the system ID alone.
                      if (doctype.getPublicId() != null)  {
                          System.out.print(" PUBLIC \"" + doctype.getPublicId()+"\" ");
                      }
                      else {
                          System.out.print(" SYSTEM ");
                      }
                      System.out.println("\"" + doctype.getSystemId() + "\">");
                      break;
               case Node.ELEMENT_NODE:
                      String name = node.getNodeName();
                      System.out.print(indent + "<" + name);
                      // Each attribute is printed as name="value" after the tag name, with its
                      // value as stored.
                      NamedNodeMap attributes = node.getAttributes();
                      for (int i=0; i<attributes.getLength(); i++) {
                             Node current = attributes.item(i);
                             System.out.print(" " + current.getNodeName() + "=\"" + current.getNodeValue() + "\"");
                      }
                      // The start tag always ends its own line and the end tag is always printed,
                      // so an empty element still takes two lines.
                      System.out.println(">");
                      NodeList children = node.getChildNodes();
                      if (children != null) {
                          for (int i=0; i<children.getLength(); i++) {
                                 printNode(children.item(i), indent + "  ");
                          }
                      }
                      System.out.println(indent + "</" + name + ">");
                      break;
               case Node.ENTITY_NODE:
                      break;
               case Node.ENTITY_REFERENCE_NODE:
                      System.out.print("&" + node.getNodeName() + ";");
                      break;
               case Node.NOTATION_NODE:
                      break;
               case Node.PROCESSING_INSTRUCTION_NODE:
                      System.out.println("<?" + node.getNodeName() + " " + node.getNodeValue() + "?>");
                      break;
               // Whitespace-only text between elements is printed too, so line breaks from the
               // parsed source show up among the printed tags.
               case Node.TEXT_NODE:
                      System.out.print(node.getNodeValue());
                      break;
	       }
	}
}
