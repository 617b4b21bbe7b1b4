/*
 * Prepares the edit screen for one map hierarchy record, chosen by the object ID in the request
 * URL. execute looks up the record and its label and stores both in the session StateBean, where
 * EditMapSubmitAction reads them back. It then copies the record's fields into MapHierarchyForm,
 * showing null attributes as the UNMAPPED entry. It also stores the sorted user attribute names as
 * two drop-down lists and the list of selectable image files, then returns the "success" forward.
 * setObject replaces the value under each key, so only the record opened most recently is the one
 * a later submit saves.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.actions;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMLabel;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyConstants;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyUtil;
import com.ibm.lwp.bpm.portlet.maphierarchy.StateBean;
import com.ibm.lwp.bpm.portlet.maphierarchy.forms.MapHierarchyForm;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditMapAction extends StrutsAction {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, 5724-S28, \u00A9 Copyright Northwind Labs 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

    private static Logger logger = LogManager.getLogManager().getLogger(EditMapAction.class); // Logger object

    public EditMapAction() {
        super();
    }

    public ActionForward execute(
            ActionMapping mapping,
            ActionForm form,
            PortletRequest request)
            throws Exception {

        //Start trace
        if (logger.isLogging(111)) {
            logger.entry(111, "execute", mapping.getPath(), mapping.getName());
        }
        //Find selected record
        BPMObjectID selectedOID = BPMDBUtil.getObjectIDFromString(request.getParameter(MapHierarchyConstants.URL_OBJECT_ID));
        StateBean state = StateBean.getState(request);
        BPMHierarchy selectedInstance = MapHierarchyUtil.findByOID(selectedOID, request); 
        MapHierarchyUtil.printInfo(selectedInstance, request); 
       
        //store in session
        state.setObject(MapHierarchyConstants.MAPHIER_EDIT_INSTANCE, selectedInstance);
        // The label is found by the record's label key and stored under LABEL_EDIT_INSTANCE even
        // when the lookup gives null. Together with the record stored just above, these are the
        // two entries the submit step reads back.
        BPMLabel selectedLabel=MapHierarchyUtil.findLabelByKey(selectedInstance.getLabel_Key(),request);
        state.setObject(MapHierarchyConstants.LABEL_EDIT_INSTANCE,selectedLabel);

		//populate form fields with selected record
        MapHierarchyForm mapForm = (MapHierarchyForm) form;
        mapForm.setKey(selectedInstance.getLabel_Key());
        // When no BPMLabel was found, the text comes from getaLabel, looked up with the label key
        // itself.
        mapForm.setLabel(selectedLabel == null ? MapHierarchyUtil.getaLabel(request, selectedInstance.getLabel_Key()) : selectedLabel.getValue());
        // A null attribute is shown as UNMAPPED, which is the value EditMapSubmitAction treats as
        // a request to unmap the record.
        String traversalAttribute=(selectedInstance.getAttribute_Hierachy()==null ? MapHierarchyConstants.UNMAPPED : selectedInstance.getAttribute_Hierachy());
		mapForm.setAttributeTraversal(traversalAttribute);
		String descriptionAttribute=(selectedInstance.getAttribute_Unit_Name()==null ? MapHierarchyConstants.UNMAPPED : selectedInstance.getAttribute_Unit_Name());
        mapForm.setAttributeDescription(descriptionAttribute);
        mapForm.setSmallImage(selectedInstance.getImage_Small());
        mapForm.setLargeImage(selectedInstance.getImage_Large());
        // The int primary flag becomes one of two strings for the checkbox, and any value other
        // than PRIMARY shows as not primary.
        String primaryMap=MapHierarchyConstants.NOT_PRIMARY_STRING;
        if (selectedInstance.getPrimary()==MapHierarchyConstants.PRIMARY) {
        	primaryMap=MapHierarchyConstants.PRIMARY_STRING;
        }
        mapForm.setPrimary(primaryMap);
       	// Only READ_FROM_CHILD shows as CHILD. Every other value, including an undefined one,
       	// shows as SELF, so saving a mapped record unchanged sets its read-from to self.
       	String readFromString=(selectedInstance.getRead_From()==BPMHierarchy.READ_FROM_CHILD) ? MapHierarchyConstants.CHILD : MapHierarchyConstants.SELF;

       	mapForm.setReadFrom(readFromString);
        
       
        String leafAttribute=(selectedInstance.getAttribute_Leaf_Unit_Name() == null ? MapHierarchyConstants.UNMAPPED : selectedInstance.getAttribute_Leaf_Unit_Name());
        mapForm.setLeafUnitName(leafAttribute);
        

        //Load valid values
        List attributeList=MapHierarchyUtil.findWMMAttributes(request);
        // Collections.sort orders the names in place by their natural ordering and throws
        // ClassCastException if the entries are not mutually comparable.
        Collections.sort(attributeList);
        MapHierarchyUtil.findWMMAttributes(request);

        // Put user attributes into lists for the drop-down 
        //   selectable lists for attribute traversal and attributes to display.
        // First item in each list is the 'nothing selected' entry
        
        ArrayList specialAttributeList = new ArrayList();
             // The options list starts with the UNMAPPED constant, so the first entry submits the
             // value that unmaps the record. For example, attributes a and b give [UNMAPPED, a,
             // b].
             specialAttributeList.add(0,MapHierarchyConstants.UNMAPPED);
             specialAttributeList.addAll(attributeList);

        ArrayList traversalAttributeList = new ArrayList();
             // The traversal list starts instead with the localized "nothing selected" text from
             // the resource key, followed by the same sorted names.
             traversalAttributeList.add(0,MapHierarchyUtil.getaLabel(request, "map.hierarchy.dropdown.nothingselected"));
             traversalAttributeList.addAll(attributeList);


        // Both lists are kept in the StateBean under their own keys rather than on the form, and
        // each call replaces the lists stored by the previous one.
        state.setObject(MapHierarchyConstants.WMM_ATTRIBUTES, traversalAttributeList);
        state.setObject(MapHierarchyConstants.WMM_ATTRIBUTE_OPTIONS, specialAttributeList);
 
        // Get the context root for the images
 		String imagesContextRoot = BPMUtils.getContextRoot(BPMUtils.WBSE_IMAGES_CONTEXT_ROOT); 
 		
        // The picker directory is built from the images context root. For example, a root of
        // "imgs" gives "/imgs/ImagePicker", with "/images" passed as the subdirectory.
        String imageDirectory = "/"+imagesContextRoot+"/ImagePicker";
        String imageSubDirectory = "/images";
        
        List imageList = BaseURLUtil.getFileList(request, imageDirectory, imageSubDirectory);
        MapHierarchyUtil.print(logger,"execute", "LIST OF IMAGES= ");
        // The loop logs at most the first four file names, and fewer when the list is shorter.
        for (int i=0;i<4 && i<imageList.size();i++) {
             MapHierarchyUtil.print(logger,"execute","IMAGE= ["+imageList.get(i)+"]");
         }

        // Add imageList to the session state
        state.setObject(MapHierarchyConstants.IMAGE_LIST, imageList );
        
      
        
        //Clean form
		form = null;
        
        //Set forward
        ActionForward forward = mapping.findForward("success");

        //End trace
        if (logger.isLogging(111) ) {
            logger.exit( 111, "execute", forward );
        }
  
        return forward;
    }
    
  

  

}
