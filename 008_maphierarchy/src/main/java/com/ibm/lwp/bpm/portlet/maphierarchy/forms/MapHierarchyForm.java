package com.ibm.lwp.bpm.portlet.maphierarchy.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Struts form bean for one map hierarchy entry. Every property is a String that starts null and is
 * stored exactly as given, including null or empty values.
 */
public class MapHierarchyForm extends ActionForm{
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Struts fills these through the matching setters by property name, so renaming a field means
	 * renaming its getter and setter too.
	 */
	private String key = null;
	private String attributeDescription = null;
	private String attributeTraversal = null;
	private String label = null;
    private String smallImage = null;
    private String largeImage = null;
    private String slocale = null;
    private String primary = null;
    private String order = null;
    private String view = null;
    private String readFrom = null;
    private String leafUnitName = null;
    
    
    /**
     * Clears every field except primary, order and view. Those three keep whatever value this
     * instance held before when a request does not supply them.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request){
    	key = null;
    	attributeDescription = null;
    	attributeTraversal = null;
        smallImage = null;
        largeImage = null;
        label = null;
        slocale = null;
        readFrom = null;
        leafUnitName = null;
    }

    /**
     * Adds no checks of its own. The Struts base implementation returns null, so no errors are
     * reported for any input.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request){
        return super.validate(mapping, request);
    }
    
    /**
     * @return Returns the slocale.
     */
    public String getSlocale() {
        return slocale;
    }
    /**
     * @param slocale The slocale to set.
     */
    public void setSlocale(String slocale) {
        this.slocale = slocale;
    }
    /**
     * @return Returns the attributeDescription.
     */
    public String getAttributeDescription() {
        return attributeDescription;
    }
    /**
     * @return Returns the attributeTraversal.
     */
    public String getAttributeTraversal() {
        return attributeTraversal;
    }
    /**
     * @return Returns the key.
     */
    public String getKey() {
        return key;
    }
    /**
     * @return Returns the label.
     */
    public String getLabel() {
        return label;
    }
    /**
     * @return Returns the largeImage.
     */
    public String getLargeImage() {
        return largeImage;
    }
    /**
     * @return Returns the smallImage.
     */
    public String getSmallImage() {
        return smallImage;
    }
    /**
     * @param attributeDescription The attributeDescription to set.
     */
    public void setAttributeDescription(String attributeDescription) {
        this.attributeDescription = attributeDescription;
    }
    /**
     * @param attributeTraversal The attributeTraversal to set.
     */
    public void setAttributeTraversal(String attributeTraversal) {
        this.attributeTraversal = attributeTraversal;
    }
    /**
     * @param key The key to set.
     */
    public void setKey(String key) {
        this.key = key;
    }
    /**
     * @param label The label to set.
     */
    public void setLabel(String label) {
        this.label = label;
    }
    /**
     * @param largeImage The largeImage to set.
     */
    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }
    /**
     * @param smallImage The smallImage to set.
     */
    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }
	/**
	 * @return Returns the primary.
	 */
	public String getPrimary() {
		return primary;
	}
	/**
	 * @return Returns the view.
	 */
	public String getView() {
		return view;
	}
	/**
	 * @param primary The primary to set.
	 */
	public void setPrimary(String primary) {
		this.primary = primary;
	}
	/**
	 * @param view The view to set.
	 */
	public void setView(String view) {
		this.view = view;
	}
    /**
     * @return Returns the order.
     */
    public String getOrder() {
        return order;
    }
    /**
     * @param order The order to set.
     */
    public void setOrder(String order) {
        this.order = order;
    }
	/**
	 * @return Returns the leafUnitName.
	 */
	public String getLeafUnitName() {
		return leafUnitName;
	}
	/**
	 * @param leafUnitName The leafUnitName to set.
	 */
	public void setLeafUnitName(String leafUnitName) {
		this.leafUnitName = leafUnitName;
	}
    /**
     * @return Returns the readFrom.
     */
    public String getReadFrom() {
        return readFrom;
    }
    /**
     * @param readFrom The readFrom to set.
     */
    public void setReadFrom(String readFrom) {
        this.readFrom = readFrom;
    }

}
