/*
 * Defines a node of a parsed spreadsheet XML tree: a qualified name, SAX attributes, an optional
 * text body, an ordered child list and a parent link. StyleUtil searches children through it by
 * qualified name and attribute values. Weight is the repeat count that a row, cell or column
 * stands for, and findIndex locates the node among its parent's children.
 */
package com.ibm.wbse.driver.elements;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import org.xml.sax.Attributes;

public interface ODSDocElement {
    public ODSDocElement getParent();

    public void setParent(ODSDocElement parent);

    public ODSDocElement getChild(String qname);

    public List getChildren();
    
    public List getChildren(String qname);
    
    public void setChildren(List children);

    
    public void addChild(ODSDocElement child);
    
    public void insertChild(int index, ODSDocElement element);
    
    public void removeChild(int index);
    
    
    public Attributes getAttributes();
    
    public void setAttributes(Attributes attributes);
    
    
    public String getQName();

    public void setQName(String qName);

    public void serialize(PrintWriter out) throws IOException;

    public void setBody(String body);

    public String getBody();
    
    public void setWeight(int weight);

    public int getWeight();

    //same parent and qname
    public ODSDocElement cloneNode();
    
    public String getAttribute(String qname);
    
    public void setAttribute(String qname, String value, String type);

    public int findIndex(); //this method will return this element's position among the parent's children.
}
