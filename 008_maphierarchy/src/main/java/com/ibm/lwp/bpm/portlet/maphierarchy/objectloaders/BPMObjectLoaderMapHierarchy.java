package com.ibm.lwp.bpm.portlet.maphierarchy.objectloaders;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMLabel;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyConstants;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyUtil;
import com.ibm.lwp.bpm.portlet.maphierarchy.StateBean;
import com.ibm.lwp.bpm.portlet.maphierarchy.attributes.BPMObjectAttributeWBSEImage;
import com.ibm.lwp.bpm.portlet.maphierarchy.objects.BPMObjectMapHierarchy;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeHyperlinkImage;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeMultiHyperlinkImages;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeNumber;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributePlaceHolder;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

/**
 * Handle the population of map hierarchy objects with data
 */
public class BPMObjectLoaderMapHierarchy extends BPMObjectLoaderImpl {  
    // copyright notice    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-S28, " +
        "\u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Corp.";  
    
    /**
     * Held statically and shared by all requests.
     */
    private static MessageResources resources = MessageResources
    	.getMessageResources(MapHierarchyConstants.MAPHIERRESOURCES);
    
    //Nonconfigurably resolved labels
    private static ResourceBundle nonconfigLabels = null;
    
    /** the logging class */
    private static Logger logger =
        LogManager.getLogManager().getLogger(
            com.ibm.lwp.bpm.portlet.maphierarchy.objectloaders.
                BPMObjectLoaderMapHierarchy.class);  
    
    /**
     * Load our map hierarchy object with data.
     * 
     * @param req the request object
     * @param obj the object to be populated
     * @param key a locator key that may be used to locate data
     */
    public void load(PortletRequest req, BPMObject obj, BPMObjectKey key)
        throws BPMException {
        // attributes
        ArrayList attrs = new ArrayList();

        //Label manager
        LabelManager lblMan = null;
        
        //initialize non configurable resource bundles
    	nonconfigLabels = ResourceBundle.getBundle(MapHierarchyConstants.MAPHIERRESOURCES,
    			req.getLocale());
        
        // Any exception in this block is caught below, so a missing hierarchy ends the load without
        // setting attributes. The label key is the hierarchy's own, so a missing label does not.
        try {
        	if (lblMan == null) {
                lblMan = LabelManager.getInstance();
            }
        	
            BPMHierarchy hierarchy = MapHierarchyUtil.findByOID(
            		obj.getObjectID(), req);
            BPMLabel lbl = MapHierarchyUtil.findLabelByKey(hierarchy
            		.getLabel_Key(), req);
            
            if (hierarchy != null) {
                
                // create our attributes
            	String a_label = hierarchy.getLabel_Key();
            		
                // Each add fills one column, in the order set by BPMObjectDescriptorMapHierarchy.
                // Reordering here needs the same change there, and the action links must stay last
                // for fixupActionIcons.
                attrs.add(new BPMObjectAttributeNumber(MapHierarchyUtil
                		.getaLabel(req, a_label), a_label));
                
                // A null value becomes empty text so the column still renders.
                attrs.add(new BPMObjectAttributeText(
                		(hierarchy.getAttribute_Hierachy() == null) ? "" : 
                			hierarchy.getAttribute_Hierachy()));
                
                attrs.add(new BPMObjectAttributeText(
                		(hierarchy.getAttribute_Unit_Name() == null) ? "" : 
                			hierarchy.getAttribute_Unit_Name()));

                // read_from: 0 = self, 1 = children, -1 = not set
                int readFrom = hierarchy.getRead_From();
                String readFromKey = null;
                if (readFrom == BPMHierarchy.READ_FROM_CHILD) {
                	readFromKey = "map.hierarchy.updateAttribute.child";
                } else if (readFrom == BPMHierarchy.READ_FROM_SELF){
                	readFromKey = "map.hierarchy.updateAttribute.self";
                }
                
                // -1 is tested before any lookup, so the not-set case never passes the null
                // readFromKey to getaLabel.
                attrs.add(new BPMObjectAttributeText(
                		(hierarchy.getRead_From() == BPMHierarchy.READ_FROM_UNDEFINED) ? "" : 
                			MapHierarchyUtil.getaLabel(req, readFromKey)));
                
                attrs.add(new BPMObjectAttributeText(
                		(hierarchy.getAttribute_Leaf_Unit_Name() == null) ? "" : 
                			hierarchy.getAttribute_Leaf_Unit_Name()));
                
                // primary rows show the "yes" label, the others stay empty
                Locale l = req.getLocale();
    			// Falls back to MapHierarchyConstants.PRIMARY_STRING when the label manager finds
    			// nothing or the key is missing from the bundle.
    			String yes = getLabel(lblMan, 
    					ResourceBundle.getBundle(
    					MapHierarchyConstants.MAPHIERRESOURCES, l),
    					req.getLocale(), 
    					"map.hierarchy.updateAttribute.yes");
    			
                // Any nonzero primary value shows the yes label, not just 1.
                attrs.add(new BPMObjectAttributeText(
                		(hierarchy.getPrimary() == BPMHierarchy.PRIMARY_NO) ? "" : yes));
                
                //SMALL Image
                String base = BaseURLUtil.getPortalBase(req);
                String aSmallImage = hierarchy.getImage_Small();
                
                // without an image only a placeholder is shown
               if (aSmallImage == null) {
                   // provide no image
                   attrs.add(new BPMObjectAttributePlaceHolder());
               } else {
                   // build the image path under the WBSE images context root
                   String imgUrl = new StringBuffer().append("/").append(
                	BPMUtils.getContextRoot(BPMUtils.WBSE_IMAGES_CONTEXT_ROOT)).append(
                		aSmallImage).toString();
                   		
                   attrs.add(new BPMObjectAttributeWBSEImage(imgUrl, imgUrl));
               }
               
              	//ROW MOVEMENT
               ArrayList rowmoves = getRowMovementLinks(((BaseTableModel) req.getSession().getAttribute(
            	MapHierarchyConstants.MODEL_ID_MAPHIER)).getRowCount(),
            	((BPMObjectMapHierarchy)obj).getPosition(), req);
               
               //Edit link
               rowmoves.add(getEditLink(((BPMObjectMapHierarchy)obj), req));
               
               // The action links must remain the last attribute because fixupActionIcons removes
               // the last entry and rebuilds it.
               attrs.add(new BPMObjectAttributeMultiHyperlinkImages(rowmoves));
            }
            
            // set the attributes
            obj.setAttributes(attrs);
        } catch (Exception ex) {
        	ex.printStackTrace();
            WpsException exc =
                new WpsException(MapHierarchyMessages.TEMPORARY);
            req.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, exc);
        }
    }

    /**
     * Returns the appropriate label for the given string (key)
     * @param lblManager Label Manager
     * @param rb The default resource bundle
     * @param locale the locale of the label
     * @param key The key for which the label string is required
     */
    public static String getLabel(LabelManager lblManager, ResourceBundle rb, 
    		Locale locale, String key) {
    	// Returned unchanged when the lookup gives null, empty text or a MissingResourceException.
    	// Other exceptions reach the caller.
    	String label = MapHierarchyConstants.PRIMARY_STRING;
        try {
			String tmpLabel = lblManager.getLabelByKey(key, locale, rb);
			if (tmpLabel != null && tmpLabel.length() > 0) 
				label = tmpLabel;
		} catch (MissingResourceException mre) {
			mre.printStackTrace();
		}
		
		return label;
    }
    
    /**
     * Builds the up and down row movement links for the row at the given
     * index of a list with the given length.
     * 
     * @param len the number of rows
     * @param radioIdx the index of the row
     * @param req the request object
     * @return the list of row movement links
     */
    public static ArrayList getRowMovementLinks(int len, int radioIdx,
    		PortletRequest req) {
        final String method_name = "getRowMovementLinks"; //$NON-NLS-1$
        if (logger.isLogging(111)) {
            logger.entry(111, method_name);
        }
        ArrayList rowmoves = new ArrayList();
        ResourceBundle nonconfigLabels = ResourceBundle.getBundle(
        		MapHierarchyConstants.MAPHIERRESOURCES, req.getLocale());
        String up = "/images/Up.gif";
        String upDisabled = "/images/Up_Disabled.gif";
        String down = "/images/Down.gif";
        String downDisabled = "/images/Down_Disabled.gif";
        
        // Separate lists keep the index shared while each live link carries its own direction.
        ArrayList params = new ArrayList();
        ArrayList params1 = new ArrayList();
        
        //add the index to params and params1
        params.add(new BPMParam("row_movement_index", new Integer(
        		radioIdx).toString()));
        params1.add(new BPMParam("row_movement_index", new Integer(
        		radioIdx).toString()));
        
        //add up direction to params and down direction to params1
        params.add(new BPMParam("row_movement_direction", 
        		MapHierarchyConstants.UP));
        params1.add(new BPMParam("row_movement_direction", 
        		MapHierarchyConstants.DOWN));
        
        // create our attributes
        BPMObjectAttributeHyperlinkImage upLink = new 
        	BPMObjectAttributeHyperlinkImage(up, MapHierarchyUtil.getLabel(
        			req.getLocale(), nonconfigLabels, 
        			"map.hierarchy.altText.moverow.up"), "/rowmove.do",
        			params);
        BPMObjectAttributeHyperlinkImage downLink = new 
        	BPMObjectAttributeHyperlinkImage(down, MapHierarchyUtil.getLabel(
        			req.getLocale(), nonconfigLabels, 
        			"map.hierarchy.altText.moverow.down"), "/rowmove.do",
        			params1);
        
        // Disabled links carry no parameters and point at /rowmovedisable.do.
        BPMObjectAttributeHyperlinkImage upDisLink = 
        	new BPMObjectAttributeHyperlinkImage(
            		upDisabled, MapHierarchyUtil.getLabel(req.getLocale(),
            				nonconfigLabels, 
                			"map.hierarchy.altText.moverow.up"),
                			"/rowmovedisable.do");
        BPMObjectAttributeHyperlinkImage downDisLink = 
        	new BPMObjectAttributeHyperlinkImage(
        			downDisabled, MapHierarchyUtil.getLabel(req.getLocale(),
        					nonconfigLabels, 
                			"map.hierarchy.altText.moverow.down"),
                			"/rowmovedisable.do");
            
        // A length of 1 returns an empty list. With length 5, index 0 gives [disabled up, down],
        // index 4 gives [up, disabled down] and index 2 gives [up, down]. Any index past len-1
        // also gets both live links.
        if (len != 1) { //a single row gets no movement links
        	if (len == 2 && radioIdx == 0) { 
        		//two rows and this is the first row
        		rowmoves.add(upDisLink);
        		rowmoves.add(downLink);
        	}
        	else if (len == 2 && radioIdx == 1) { 
        		//two rows and this is the last row
        		rowmoves.add(upLink);
        		rowmoves.add(downDisLink);
        	}
        	else if (radioIdx == 0) {
        		rowmoves.add(upDisLink);
        		rowmoves.add(downLink);}
        	else if (radioIdx == (len-1)){
        		rowmoves.add(upLink);
        		rowmoves.add(downDisLink);
        		}
        	else {
        		rowmoves.add(upLink);
        		rowmoves.add(downLink);
        		}
        }
        
        if (logger.isLogging(111)) {
            logger.exit(111, method_name);
        }
        
        return rowmoves;
    }
    
    /**
     * Rebuilds the action column of every row after the list order changes. Each row must already
     * hold at least one attribute, or the removal below fails.
     */
    public static void fixupActionIcons(final List hierarchyList, 
    		PortletRequest req) {
        final String method_name = "fixupActionIcons"; 
        if (logger.isLogging(111)) {
            logger.entry(111, method_name);
        } 
        StateBean.getState(req);
        BPMObjectMapHierarchy currHierarchy = null;
        ArrayList rowmoves = null;        
        for (int i = 0; i < hierarchyList.size(); i++) {
        	currHierarchy = (BPMObjectMapHierarchy) hierarchyList.get(i);
        	//set i as the position
        	currHierarchy.setPosition(i);
        	
        	// replace the last attribute (the action links) with fresh links
        	ArrayList attrib = currHierarchy.getAttributes(req);
            // No setAttributes call follows, so the removal and the add below work directly on the
            // list getAttributes returns.
            attrib.remove(attrib.size() - 1);
            
            //add edit link
            BPMObjectAttributeHyperlinkImage edLink = getEditLink(
            		currHierarchy, req);
            
            //add move row links
            rowmoves = getRowMovementLinks(hierarchyList.size(), i, req);
            rowmoves.add(edLink);
            
            attrib.add(new BPMObjectAttributeMultiHyperlinkImages(rowmoves));
        }
        if (logger.isLogging(111)) {
			logger.exit(111, method_name);
		}
    }
    
    /**
     * Builds the link that opens the edit page of the given hierarchy.
     * 
     * @param hierarchy the hierarchy to edit
     * @param req the request object
     * @return the edit link
     */
    public static BPMObjectAttributeHyperlinkImage getEditLink(BPMObjectMapHierarchy hierarchy,
    		PortletRequest req) {
        final String method_name = "getEditLink"; 
        if (logger.isLogging(111)) {
            logger.entry(111, method_name);
        } 
    	BPMObjectAttributeHyperlinkImage edLink = null;
    	ArrayList params = new ArrayList();
		
		// The object ID goes into the link in its database string form under URL_OBJECT_ID.
		String output = BPMDBUtil.getStringObjectID(hierarchy.getObjectID()); // as DB
		params.add(new BPMParam(MapHierarchyConstants.URL_OBJECT_ID, output));
		
		String portalbase = BaseURLUtil.getPortalBase(req);
		
		// The edit icon path is the portal base followed by WSE_IMAGE_EDIT, with no separator
		// added.
		String edit1 = new StringBuffer().append(portalbase).append(
				MapHierarchyConstants.WSE_IMAGE_EDIT).toString();
        
		edLink = new BPMObjectAttributeHyperlinkImage(
	    		edit1,
	    		MapHierarchyUtil.getaLabel(req, 
	    				"map.hierarchy.altText.editorganization"),
		    "/editHierarchyAttributeInit.do", params);
    	if (logger.isLogging(111)) {
			logger.exit(111, method_name);
		}
		return edLink;
    }
}
