package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.portlet.scorecard.execution.TargetScheduleObject;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * The bean for displaying the selected scorecard template.
 * 
 *
 */
public class DisplayTemplateBean{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The constructor overwrites these defaults. Because the setters accept null, the getters may
     * still return null.
     */
    private String templateName     = "";
    private String templateDescription = "";
    private String templateCategory   = "";
    private TargetScheduleObject targetScheduleObject= new TargetScheduleObject();

    /**
     * Constructor for the bean. Initializes the fields from the given
     * template.
     */
    public DisplayTemplateBean(BPMCompMeasurementTemplate bpmCompMeasurementTemplate,
    			               PortletRequest request) {
    	
    	// The template must have a non-null definition and category, or construction throws
    	// NullPointerException.
    	this.setTemplateName(bpmCompMeasurementTemplate.getDefinition().getName());
    	this.setTemplateDescription(bpmCompMeasurementTemplate.getDefinition().getDescription());
        this.setTemplateCategory(bpmCompMeasurementTemplate.getCategory().getName());
        // The schedule object is built from both the template and the request, so it reflects the
        // current request.
        this.setTargetScheduleObject(TargetTemplateUtil.getTargetScheduleObject(bpmCompMeasurementTemplate, request));
     }    
    
    /**
     * Sets the templatename.
     * @param templateName The templatename to set
     */
    public void setTemplateName(String templateName){
    	this.templateName = templateName;
    }

    /**
     * Returns the templatename.
     * @return String The templatename
     */
    public String getTemplateName(){
    	return templateName;
    }
    
    /**
     * Sets the template description.
     * @param templateDescription The template description to set
     */
    public void setTemplateDescription(String templateDescription){
    	this.templateDescription = templateDescription;
    }

    /**
     * Returns the template description.
     * @return String The template description
     */
    public String getTemplateDescription(){
    	return templateDescription;
    }  
    
    /**
     * Sets the template category.
     * @param templateCategory The template category to set
     */
    public void setTemplateCategory(String templateCategory){
    	this.templateCategory = templateCategory;
    }

    /**
     * Returns the template category.
     * @return String The template category
     */
    public String getTemplateCategory(){
    	return templateCategory;
    }     
    
    /**
     * @return Returns the targetScheduleObject.
     */
    public TargetScheduleObject getTargetScheduleObject() {
        return this.targetScheduleObject;
    }
    /**
     * @param targetScheduleObject The targetScheduleObject to set.
     */
    public void setTargetScheduleObject(TargetScheduleObject targetScheduleObject) {
        // The given reference is stored as is, so later changes to that object show through the
        // getter.
        this.targetScheduleObject = targetScheduleObject;
    }
}
