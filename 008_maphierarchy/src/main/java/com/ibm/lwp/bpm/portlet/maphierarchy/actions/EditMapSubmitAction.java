/*
 * Saves the edits for one map hierarchy record, working on the record and label that EditMapAction
 * stored in the session StateBean. execute reads the form and either unmaps the record, clearing
 * its attributes and images, or copies the checked form values onto it. In both cases it saves the
 * record inside a transaction. If the record has just become primary, fixOldPrimary demotes the
 * earlier primary record before the commit. A rejected rule or a thrown exception ends at the
 * "failure" forward with a WpsException under STATUS_MESSAGE. Otherwise the table model in the
 * portlet session is refreshed and "success" is returned.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.actions;

import com.ibm.lwp.bpm.cmd.TransactionControlFactory;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.objects.BPMLabel;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyConstants;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyUtil;
import com.ibm.lwp.bpm.portlet.maphierarchy.StateBean;
import com.ibm.lwp.bpm.portlet.maphierarchy.forms.MapHierarchyForm;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.portal.WpsException;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class EditMapSubmitAction extends StrutsAction {

    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Labs, 5724-S28, \u00A9 Copyright Northwind Labs 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
    private static Logger logger = LogManager.getLogManager().getLogger(EditMapSubmitAction.class); // Logger object

    /**
     * These instance fields are shared by all requests; execute keeps its per-request values in
     * local variables of the same names.
     */
    ActionForward nextForward = null; // ActionForward for success/failure processing
    ActionErrors errors = null; // ActionErrors object to hold an display problems
    TransactionControl trx=null; //Transaction Object;
   
    
    public EditMapSubmitAction() {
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
        
        // These locals shadow the instance fields of the same names, so concurrent requests do not
        // share a forward, an error list or a transaction.
        ActionForward nextForward = null; // ActionForward for success/failure processing
        ActionErrors errors = null; // ActionErrors object to hold an display problems
        TransactionControl trx = null; //Transaction Object;
        try {
	        //Init objects
	        trx = null;
	        nextForward = new ActionForward();
	        // The forward defaults to "success", and each rejection below replaces it with
	        // "failure" and returns at once.
	        nextForward = mapping.findForward("success");
	        errors = new ActionErrors();
	        request.getData();
	
	        //Capture form data
	        MapHierarchyForm mapForm = (MapHierarchyForm) form;
	        // changedPrimary and both required attribute names are compared with equals below, so
	        // a null among them throws and ends in the catch block's generic failure.
	        String changedWMMDescAttr = mapForm.getAttributeDescription();
	        String changedWMMTravAttr = mapForm.getAttributeTraversal();
	        String changedPrimary = mapForm.getPrimary();
	        String changedReadFrom = mapForm.getReadFrom();
	        String changedLeafUnitNameAttr = mapForm.getLeafUnitName();
	        String changedLargeImage = mapForm.getLargeImage();
	        MapHierarchyUtil.print(logger,"execute","####### changedLargeImage ===[["+changedLargeImage+"]]");	        MapHierarchyUtil.print(logger,"execute","####### changedPrimary ===[["+changedPrimary+"]]");
	        MapHierarchyUtil.print(logger,"execute","### changedWMMDescAttribute ===[["+changedWMMDescAttr+"]]");
	        MapHierarchyUtil.print(logger,"execute","### changedWMMTravAttribute ===[["+changedWMMTravAttr+"]]");
	        MapHierarchyUtil.print(logger,"execute","### changedReadFrom ===[["+changedReadFrom+"]]");
	        MapHierarchyUtil.print(logger,"execute","### changedLeafUnitNameAttr ===[["+changedLeafUnitNameAttr+"]]");	        String changedSmallImage=getSmallImageSpec(changedLargeImage);
	         
	          
	        // These defaults matter only on the unmap path, where primaryval is never reassigned,
	        // so PRIMARY_NO is what gets written to the record below.
	        int primaryval=BPMHierarchy.PRIMARY_NO;
	        int readfromval=BPMHierarchy.READ_FROM_UNDEFINED;
	       
	       //Session data
	       StateBean state = StateBean.getState(request);
	       // Both objects come from the StateBean entries written by EditMapAction. If no edit
	       // screen was opened first, the record is null and the next line throws into the catch
	       // block.
	       BPMHierarchy selectedInstance =(BPMHierarchy) state.getObject(MapHierarchyConstants.MAPHIER_EDIT_INSTANCE);
	       BPMLabel labelInstance=(BPMLabel) state.getObject(MapHierarchyConstants.LABEL_EDIT_INSTANCE);
	
		   	//save previous primary flag on this instance in session
	       boolean wasPrimary=(selectedInstance.getPrimary()==MapHierarchyConstants.PRIMARY);
	       	
	       //first, make sure the user isnt trying to unmap when primary is true
	       if (changedPrimary.equals(MapHierarchyConstants.NOT_PRIMARY_STRING) && wasPrimary) {
	            // A record that is primary now cannot have that flag cleared here. Nothing on the
	            // record has been changed yet when this returns.
	            WpsException exceptionObj = new WpsException(MapHierarchyMessages.WBPM_MAPHIERARCHY_CANNOTUNMAP_0);
	        	request.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, exceptionObj);
	        	nextForward = mapping.findForward("failure");
	       		return nextForward;
	       } 
	
	       // Unmap if either required user attribute is unmapped
	       if (changedWMMDescAttr.equals(MapHierarchyConstants.UNMAPPED)
	       		|| changedWMMTravAttr.equals(MapHierarchyConstants.UNMAPPED)) {
	       	
	       	//cannot unmap the primary hierarchy
	       	if (wasPrimary ) {
	                
	             // Choosing UNMAPPED for either required attribute means unmapping, and that is
	             // refused while the record is primary, with the same message as above.
	             WpsException exceptionObj = new WpsException(MapHierarchyMessages.WBPM_MAPHIERARCHY_CANNOTUNMAP_0);
	        	 request.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, exceptionObj);
	        	 nextForward = mapping.findForward("failure");
	       		 return nextForward;
	       	}
	       	else { 
		        //unmap
	       	    selectedInstance.setAttribute_Hierachy(null);
	       	    selectedInstance.setAttribute_Unit_Name(null);
	       	    selectedInstance.setImage_Small(null);
	       	    selectedInstance.setImage_Large(null);
	       	    selectedInstance.setRead_From(BPMHierarchy.READ_FROM_UNDEFINED);
	       	    selectedInstance.setAttribute_Leaf_Unit_Name(null);
	       	    // Unmapping clears the mapped fields and both images and sets read-from to
	       	    // undefined. No image check applies on this path, the NOT_PRIMARY set here is
	       	    // replaced by primaryval below, and the record is still saved in the transaction.
	       	    selectedInstance.setPrimary(MapHierarchyConstants.NOT_PRIMARY);
	                    
                    //no errors here
		        }
		       
	       }
		  else {
		  	 
	       
	       	// Not saving an unmapped state:, so fill in the blanks with the values from the form
	       	if (changedWMMTravAttr != null) {
	       		// Each required attribute is copied only when present.
	       		selectedInstance.setAttribute_Hierachy(changedWMMTravAttr);
	       	}
	       	if (changedWMMDescAttr != null) {
	       		selectedInstance.setAttribute_Unit_Name(changedWMMDescAttr);
	       	}
	       	// The optional leaf attribute is cleared to null when it is missing or UNMAPPED.
	       	if (changedLeafUnitNameAttr != null && !changedLeafUnitNameAttr.equals(MapHierarchyConstants.UNMAPPED)) {
	       		selectedInstance.setAttribute_Leaf_Unit_Name(changedLeafUnitNameAttr);
	       	}
	       	else {
	       		selectedInstance.setAttribute_Leaf_Unit_Name(null);
	       	}
		       	//small image is required
	       	if(changedSmallImage != null &&!changedSmallImage.equals("")) {
	       		// When no small image could be derived, a field error is queued, but it reaches
	       		// the request only if the completeness check below fails.
	       		selectedInstance.setImage_Small(changedSmallImage);
	       	}
	       	else {
	       		errors.add("smallImage", new ActionMessage("map.hierarchy.updateAttribute.smallImageReq"));
	       	}
			
	       	if(changedLargeImage != null) {
	       		// A null large image leaves the record's previous large image in place.
	       		selectedInstance.setImage_Large(changedLargeImage);
	       	}
	
	       	
	       	// Boolean values are checkbox HTML objects, so strings are written to form
	       	primaryval = (changedPrimary.equals(MapHierarchyConstants.PRIMARY_STRING))? MapHierarchyConstants.PRIMARY:MapHierarchyConstants.NOT_PRIMARY; 
	       	MapHierarchyUtil.print(logger,"execute","### CHANGING PRIMARY TO  ==="+"[["+primaryval+"]]");
	
	       	//have to make sure all the neccecary values are filled out for this one
	       	if (selectedInstance.getAttribute_Hierachy() == null 
	       			|| selectedInstance.getAttribute_Unit_Name() == null 
	       			|| selectedInstance.getImage_Large() == null 
	       			|| selectedInstance.getImage_Small() == null 
	       			){
	       		// This branch is reached when a required field is still null after merging. The
	       		// values copied above stay on the record object held in the session.
	       		saveErrors(request, errors); 
	       		WpsException exceptionObj = new WpsException(MapHierarchyMessages.WBPM_MAPHIERARCHY_PARAMETERS_IMAGE_0); 
		        request.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, exceptionObj); 
		        nextForward = mapping.findForward("failure");
		        return nextForward;
	       	}
	       	else {
	       		//set read_from value with selected read from
	       		readfromval = (changedReadFrom.equals(MapHierarchyConstants.CHILD))? MapHierarchyConstants.READ_FROM_CHILD:MapHierarchyConstants.READ_FROM_SELF; 
	       		// Read-from is set only on this path: CHILD gives READ_FROM_CHILD and any other
	       		// value gives READ_FROM_SELF.
	       		selectedInstance.setRead_From(readfromval);
	       		
	       	}
	       	
	       }
	       
	       // set the primary here
	       selectedInstance.setPrimary(primaryval);
	       
	       
	      
	
	      //start transaction
	       trx = TransactionControlFactory.createTransactionControl(null);
	         // The record update and, when needed, the demotion of the old primary run between
	         // startTransaction and commitTransaction. An exception between them reaches the catch
	         // block, which rolls back because trx is then non-null.
	         trx.startTransaction();
	         
	       //comlete updates
	       MapHierarchyUtil.updateHierarchyAttribute(selectedInstance, labelInstance, request);
		      
	       // fixOldPrimary runs only when this record has just become primary. Re-saving a record
	       // that was already primary skips it.
	       if(!wasPrimary && selectedInstance.getPrimary()==MapHierarchyConstants.PRIMARY) { 
	    	   //new master changed
	    	   fixOldPrimary(selectedInstance, request);
	  	   }
	       else { 
	       	MapHierarchyUtil.debug("PRIMARY VALUES wasThisPrimary=["+wasPrimary+"][ "+(selectedInstance.getPrimary()==MapHierarchyConstants.PRIMARY)+"]");
	       }
	
	       trx.commitTransaction();
			
	       //Refresh line
	       BaseTableModel btm = (BaseTableModel) request.getPortletSession().getAttribute(MapHierarchyConstants.MODEL_ID_MAPHIER);
	       // The table model stored under MODEL_ID_MAPHIER in the portlet session is refreshed
	       // after the commit.
	       InitAction.refreshTable(request, btm);
	
	   //End trace
	   if (logger.isLogging(111) ) {
	       logger.exit( 111, "execute", nextForward );
	   }
	   nextForward=mapping.findForward("success");
	
       } catch(Exception e) {
           // Any exception, including one from missing form or session values, ends here. The
           // stack trace is printed, an open transaction is rolled back, and the generic
           // PARAMETERS_EXCEPTION message goes out through the failure forward.
           e.printStackTrace();
           //roll back
           if (trx != null) {
               trx.rollbackTransaction();
           }
           WpsException exceptionObj = new WpsException(MapHierarchyMessages.WBPM_MAPHIERARCHY_PARAMETERS_EXCEPTION_0);
       	   request.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, exceptionObj);
       	   nextForward = mapping.findForward("failure");
           
       }
        return nextForward;
    } // end execute
    
   
    
   /**
    * Once thisPrimary carries the PRIMARY flag, this demotes the hierarchy stored in the StateBean
    * under HIERARCHY_PRIMARY_INSTANCE. It finds that record's label, sets the record to
    * NOT_PRIMARY and saves it with updateHierarchyAttribute. When no such instance is stored it
    * only logs, and the old record keeps its flag. An exception here reaches execute's catch block
    * and its rollback.
    */
   public void  fixOldPrimary(BPMHierarchy thisPrimary, PortletRequest request) { 
        //clear the old primary flag
		if(thisPrimary.getPrimary()==MapHierarchyConstants.PRIMARY) { 
	        //primary changed,
	        //get the old primary item
	        StateBean state = StateBean.getState(request);
	        BPMHierarchy oldPrimary=
	            (BPMHierarchy)state.getObject(MapHierarchyConstants.HIERARCHY_PRIMARY_INSTANCE);
                
	        
	        if (oldPrimary != null) { 

	            //remove the old primary flag
	            BPMLabel labelInstance=MapHierarchyUtil.findLabelByKey(oldPrimary.getLabel_Key(),request);
	            oldPrimary.setPrimary(MapHierarchyConstants.NOT_PRIMARY);
	            MapHierarchyUtil.updateHierarchyAttribute(oldPrimary, labelInstance, request);
	            
	        }
	        
	        else { 
	            MapHierarchyUtil.print(logger, "fixOldPrimary", "!!!! ----- NULL primary attribute");
	        }
		}
                         
   }
   
   // derive LG image from SM image path
   public String getLargeImageSpec(String smallImage) {
        // This is the reverse of getSmallImageSpec: "tree_sm.gif" gives "tree_lg.gif", and null or
        // empty input returns null. A name without "_sm.gif" makes indexOf return -1, so substring
        // throws StringIndexOutOfBoundsException.
        String largeImage = null;

        if ( smallImage != null && !smallImage.equals("")) {
            int pos = smallImage.indexOf("_sm.gif");
            String name = smallImage.substring(0,pos);
            largeImage = name + "_lg.gif";
        }
        return largeImage;
   }
   
 // derive SM image from LG image path
   public String getSmallImageSpec(String largeImage) {
        // The method keeps everything before the first "_lg.gif" and appends "_sm.gif", so
        // "/images/tree_lg.gif" gives "/images/tree_sm.gif". Null or empty input returns null,
        // which execute turns into the small-image field error. A name without "_lg.gif" gives -1
        // from indexOf, so substring throws and execute ends in its catch block.
        String smallImage = null;
        if (largeImage != null && !largeImage.equals("")) { 
	        int pos = largeImage.indexOf("_lg.gif");
	        String name = largeImage.substring(0,pos);
			smallImage = name + "_sm.gif";
        }
       return smallImage;
}	


}
