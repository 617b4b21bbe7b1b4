/*
 * Implements the tree node as a mutable element that holds its parent, a child list created on the
 * first add or insert, a copied SAX attribute set and a text body. serialize and toString write
 * the subtree back as XML with escaped attribute values. getBody derives a cell's text from its
 * paragraphs and spans and caches it. getWeight and setWeight map the repeat-count attribute to an
 * int, and cloneNode deep-copies the children but keeps the original parent.
 */
package com.ibm.wbse.driver.elements;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class ODSDocElementImpl implements ODSDocElement {

    private ODSDocElement parent;
    /**
     * Null until the first addChild or insertChild, or until setChildren stores the caller's own
     * list. Every reader checks for null first.
     */
    private List children;
    /**
     * Either null or an AttributesImpl, because setAttributes copies into one and setAttribute
     * creates one; setAttribute relies on this when it casts.
     */
    private Attributes attributes;
    private String qName;
    private String body = null; //It is for text in this node : example <text:p>some test</text:p>, "some test" is body
    
    public ODSDocElementImpl(){
    	parent = null;
    	children = null;
    	qName = null;
    	body = null;
    	attributes = null;
    }
    
    public ODSDocElement getParent() {
        return parent;
    }

    public void setParent(ODSDocElement parent) {
        this.parent = parent;
    }

    public List getChildren() {
        return children;
    }

    /**
     * Linear scan that returns the first child whose qualified name equals qname. Returns null
     * when nothing matches, there are no children or qname is null.
     */
    public ODSDocElement getChild(String qname){
    	if(qname == null){
    		return null;
    	}
    	
    	ODSDocElement ret = null;
    	
        if(children != null){
        	
        	for(int i=0; i<children.size(); i++){
        		ODSDocElement tmp = (ODSDocElement)children.get(i);
        		if(qname.equals(tmp.getQName())){
					ret = tmp;
					break;
				}        		
        	}
        }
        
        return ret;
    }
        
    /**
     * Unlike getChild, this builds a new list even when nothing matches, so callers get an empty
     * list rather than null unless qname itself is null.
     */
    public List getChildren(String qname){
    	if(qname == null){
    		return null;
    	}
    	
    	List ret = new ArrayList();
    	
        if(children != null){
        	
        	for(int i=0; i<children.size(); i++){
        		ODSDocElement tmp = (ODSDocElement)children.get(i);
        		if(qname.equals(tmp.getQName())){
					ret.add(tmp);					
				}        		
        	}
        }
        
        return ret;
    }
    
    public void setChildren(List children) {
        this.children = children;
    }
    
    public void addChild(ODSDocElement child){
    	if(child == null){
    		return;
    	}
    	
    	if(children == null){
    		children = new ArrayList();
    	}
    	
    	children.add(child);
    }
    
    /**
     * index follows List.add, so it must lie between 0 and the current size; on a fresh list only
     * 0 is accepted. Neither this method nor addChild sets the child's parent, so callers must do
     * that.
     */
    public void insertChild(int index, ODSDocElement element){
        if (element != null) {
            if (children == null) {
                children = new ArrayList();
            }
                children.add(index, element);
        }
    }

    /**
     * An index at or beyond the size is ignored, but a negative index reaches List.remove and
     * throws.
     */
    public void removeChild(int index){
    	if(children == null){
    		return;
    	}
    	
    	if(children.size() > index){
    		children.remove(index);
    	}
    }
    
    
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Copying into an AttributesImpl detaches the node from the parser's Attributes object, which
     * SAX may reuse after the callback, and gives setAttribute a mutable set.
     */
    public void setAttributes(Attributes attributes) {
    	//make a copy of the input
    	if(attributes != null){
    		this.attributes = new AttributesImpl(attributes);
    	}else{
    		this.attributes = attributes;
    	}
    }

    public String getQName() {
        return qName;
    }

	public void setQName(String qName) {
        this.qName = qName;
    }

    /**
     * Writes the start tag, then self-closes if there is no body and no children. Otherwise it
     * writes the children in order and then the body, but prints the body only for text:p, so a
     * cell whose body was filled in by getBody still prints only its children.
     */
    public void serialize(PrintWriter out) throws IOException {
        out.print("<" + qName);

        if (attributes != null) {
            int len = attributes.getLength();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    String qN = attributes.getQName(i);
                    String val = attributes.getValue(i);
                    out.print(" " + qN + "=\"" + escapeAttributeValue(val) + "\"");
                }
            }
        }

        if ((this.body == null) && ((children == null) || (children.size() <= 0))) {
            out.print(" />");
        } else {
            out.print(">");
            //first check children
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    ODSDocElement child = (ODSDocElement) children.get(i);
                    child.serialize(out);
                }
            }
            
            if ((body != null) && this.qName.equals(Constants.TEXT_P)) {
                out.print(body);
            }
            out.print("</" + qName + ">");
        }
    }

    /**
     * Unlike serialize, this prints the body for any element name, but only when the child list is
     * null. For example, a text:p with a body and one span child prints only the span, and one
     * with a body and an empty child list prints nothing between its tags.
     */
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append("<" + qName);

        if (attributes != null) {
            int len = attributes.getLength();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    String qN = attributes.getQName(i);
                    String val = attributes.getValue(i);
                    out.append(" " + qN + "=\"" + escapeAttributeValue(val) + "\"");
                }
            }
        }

        //If the element has body, we cannot treat it as empty node.
        if ((this.body == null) && ((children == null) || (children.size() <= 0))) {
            out.append(" />");
        } else {
            out.append(">");
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    ODSDocElement child = (ODSDocElement) children.get(i);
                    out.append(child.toString());
                }
            } else if (body != null) {
                out.append(body);
            }
            out.append("</" + qName + ">");
        }

        return out.toString();
    }

    /**
     * Sets the body without any preprocessing.
     * E.g. if this node is text:p, then "some text" is body for the following case:<text:p table:style-name="Table1_A1">some text</text:p>
     * If node is table:cell and no body is set, getBody composes it from all its text:p children.
     * @param body
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * For a table:table-cell without a body, builds the text from its text:p children: each
     * paragraph's own body, then the bodies of its direct text:span children. Paragraphs that
     * yield nothing are skipped and the rest are joined by single spaces. For example, paragraphs
     * "a", "" and "b" with span "c" under "b" give "a bc".
     */
    public String getBody() {
        //this happens when this element is table:cell
        if(this.body == null){
            if (Constants.TABLE_CELL.equals(qName)) {
                if (this.children != null) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < this.children.size(); i++) {
                        ODSDocElement child = (ODSDocElement) this.children.get(i);
                        if (Constants.TEXT_P.equals(child.getQName())) {
                            StringBuffer strBd = new StringBuffer();
                            appendWithoutNull(strBd, child.getBody());
                            //try to get possible <text:span>
                            List spans = child.getChildren(Constants.TEXT_SPAN);
                            if((spans != null) && (spans.size()>0)){
                            	Iterator ite = spans.iterator();
                            	while((ite != null)&&(ite.hasNext())){
                            		ODSDocElement spanE = (ODSDocElement)ite.next();
                            		appendWithoutNull(strBd, spanE.getBody());
                                }                            	
                            }    
                            
                            //skip empty paragraphs
                            if (strBd.length() > 0) {
	                            if (sb.length() > 0) {
	                                sb.append(" ");
	                            }
	                            sb.append(strBd);
                            }
                        }
                    }
                    // Cached even when empty, so later child changes are not reflected. A cell
                    // with a child list but no text then returns "", and from then on serialize
                    // writes an open and close tag instead of self-closing.
                    this.body = sb.toString();
                }
            }            
        }
        return this.body;
    }

    /**
     * Escapes &, < and the double quote so a value stays inside its double-quoted attribute. Every
     * other character, including >, passes through unchanged, and null comes back as null.
     */
    private static String escapeAttributeValue(String val) {
        if (val == null) {
            return val;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < val.length(); i++) {
            char c = val.charAt(i);
            if (c == '&') {
                sb.append("&amp;");
            } else if (c == '<') {
                sb.append("&lt;");
            } else if (c == '"') {
                sb.append("&quot;");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void appendWithoutNull(StringBuffer sb, String body){
		if (body == null) {
			return;
		} else {
			sb.append(body);
		}
    }

    /**
     * Deep copy: the attributes are copied, and each child is cloned recursively and re-parented
     * to the clone. The clone keeps the same parent reference but is not added to that parent's
     * children, and an empty child list leaves the clone's list null.
     */
    public ODSDocElement cloneNode() {
        ODSDocElement clone = new ODSDocElementImpl();
        clone.setBody(this.body);
        clone.setQName(this.qName);
        clone.setParent(this.parent);
        if (this.attributes != null) {
            clone.setAttributes(new AttributesImpl(this.attributes));
        }
        if ((this.children != null) && (this.children.size() > 0)) {
            List ls = new ArrayList();
            for (int i = 0; i < this.children.size(); i++) {
                ODSDocElement e = (ODSDocElement) this.children.get(i);
                ODSDocElement childClone = e.cloneNode();
                childClone.setParent(clone);
                ls.add(childClone);
            }
            clone.setChildren(ls);
        }

        return clone;
    }

    /**
     * Looks the value up by qualified name and gives null when there are no attributes or no
     * match.
     */
    public String getAttribute(String qname) {
        if (attributes != null) {
            return attributes.getValue(qname);
        }        
            
        return null;
    }

    /**
     * A non-null value adds or replaces the attribute under qname with the given type, and a null
     * value removes it. The namespace URI and local name are stored as null, so lookups in this
     * class go by qualified name.
     */
    public void setAttribute(String qname, String value, String type) {
        if (qname != null) {
            if (this.attributes == null) {
                this.attributes = new AttributesImpl();
            }
            AttributesImpl atts = (AttributesImpl) this.attributes;

            if (value != null) {                
                int index = atts.getIndex(qname);
                if(index == -1){
                	atts.addAttribute(null, null, qname, type, value);
                }else{
                	atts.setAttribute(index, null, null, qname, type, value);
                }                
            } else {
                //remove
               int index = atts.getIndex(qname);
               if(index != -1){
            	   atts.removeAttribute(index);
               }                
            }
        }

    }

    /**
     * Repeat count the node stands for, taken from table:number-rows-repeated for a row and from
     * table:number-columns-repeated for a cell or column. Other names, a missing attribute or an
     * unparsable value give 1; for example "3" gives 3, while "x" prints a message and gives 1.
     */
    public int getWeight() {
        int retVal = 1;

        String val = null;
        if (Constants.TABLE_ROW.equals(qName)) {
            if (attributes != null) {
                val = attributes.getValue(Constants.TABLE_NUMBER_ROWS_REPEATED);
            }
        } else if (Constants.TABLE_CELL.equals(qName) || Constants.TABLE_COLUMN.equals(qName)) {
            if (attributes != null) {
                val = attributes.getValue(Constants.TABLE_NUMBER_COLUMNS_REPEATED);
            }

        }

        if (val != null) {
            try {
                retVal = Integer.parseInt(val);
            } catch (Exception e) {
                System.out.println("the spreadsheet has problems");
            }

        }
        return retVal;
    }

    /**
     * Writes the weight as a decimal string into the same attribute that getWeight reads, so a row
     * given 4 later reports 4. Other element names are left unchanged.
     */
    public void setWeight(int weight) {
        if (Constants.TABLE_ROW.equals(qName)) {
            setAttribute(Constants.TABLE_NUMBER_ROWS_REPEATED, "" + weight, Constants.TYPE_STRING);
        } else if (Constants.TABLE_CELL.equals(qName) || Constants.TABLE_COLUMN.equals(qName)) {
            setAttribute(Constants.TABLE_NUMBER_COLUMNS_REPEATED, "" + weight, Constants.TYPE_STRING);
        }
    }

    /**
     * Compares by identity, so an equal-looking sibling is not matched. Returns -1 when there is
     * no parent or the node is missing from its parent's list, as a clone made by cloneNode is.
     */
    public int findIndex() {
        int retVal = -1;
        
        if(parent != null){
        	List children = parent.getChildren();
	        int childrenNum = children.size();
	        for(int i=0; i<childrenNum; i++){
	        	ODSDocElement tmp = (ODSDocElement)children.get(i);
	        	if(tmp == this){
	        		retVal = i;
	        		break;
	        	}
	        }	
        }
        
        return retVal;
    }

}
