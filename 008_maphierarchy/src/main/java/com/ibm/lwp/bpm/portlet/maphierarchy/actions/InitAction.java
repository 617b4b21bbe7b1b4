/*
 * Builds the map hierarchy table shown by the portlet. execute resets the state bean and queries
 * every hierarchy through retrieveHierarchyAttributes. Each hierarchy is wrapped in a row object
 * whose position is its sorted index, and populateTableModel fills the table model kept in the
 * session under MODEL_ID_MAPHIER. The primary hierarchy and the attribute count go into the state
 * bean, which is stored in the session beside the model. Other actions call refreshTable to rerun
 * the query and rebuild after they change the stored order. Query failures become an error message
 * on the request instead of an exception.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.actions;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.QueryBPMHierarchyCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyConstants;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyUtil;
import com.ibm.lwp.bpm.portlet.maphierarchy.MappingCompare;
import com.ibm.lwp.bpm.portlet.maphierarchy.StateBean;
import com.ibm.lwp.bpm.portlet.maphierarchy.objects.BPMObjectMapHierarchy;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.psw.wcl.components.table.AbstractExtendedTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class InitAction extends StrutsAction {
   
   private static final String COPYRIGHT =  "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007" +
	                                        " - All Rights reserved."
	                                        + " " + "US Government Users Restricted Rights - Use, duplication or disclosure"
	                                        + " " + "restricted by GSA ADP Schedule Contract with Example Vendor."; 
   
   /**
    * Caches the Class handed to the logger; the logger initializer fills it through classForName
    * during class initialization.
    */
   static Class initActionClass;
   // Logger
   private static Logger logger = LogManager.getLogManager().getLogger(initActionClass == null ? (initActionClass = InitAction.classForName("com.ibm.lwp.bpm.portlet.maphierarchy.actions.InitAction")) : initActionClass);

   /**
    * Constructs class
    */
   public InitAction() {
   }

   /**
    * Execute the current action
    *  
    */
   public ActionForward execute(ActionMapping mapping, ActionForm form,
         PortletRequest request) throws Exception {
      String methodName = "execute";
      String NAME_KEY = "success";
      Collection mtms = new ArrayList();

      if (logger.isLogging(111))
         logger.entry(111, methodName, mapping.getPath(),
               mapping.getName());

      StateBean state = StateBean.getState(request);
      //Clear the state bean so it can be initialized again.
      state.reset();

      // Empty when the query fails or returns a status other than 1, so TOTAL_ATTRIBUTES is then
      // 0.
      List attributes = retrieveHierarchyAttributes( request);
      state.setObject(MapHierarchyConstants.TOTAL_ATTRIBUTES, new Integer(
            attributes.size()));
      // The session still holds any earlier model at this point, so populateTableModel clears and
      // refills that same instance and keeps its column headers. A new model is built only when
      // none exists. With an empty list and no earlier model the result is null, and null is what
      // gets stored below.
      BaseTableModel amtm = (BaseTableModel) populateTableModel(request, attributes);
      
      // keep the table model and the state bean in the session
      request.getSession().setAttribute(
            MapHierarchyConstants.MODEL_ID_MAPHIER, amtm);
      request.getSession().setAttribute(MapHierarchyConstants.HIERARCHY_STATE_BEAN, state);
      MapHierarchyUtil.print(logger, methodName,
            "Total Hierarchy Attributes:   [" + attributes.size() + "]");
     
      // Reads both back only to log which one is missing; the outcome does not change the forward.
      BaseTableModel atm = (BaseTableModel) 
	               request.getSession().getAttribute(MapHierarchyConstants.MODEL_ID_MAPHIER);
     
      StateBean stf = StateBean.getState(request);
      if (atm == null)
          MapHierarchyUtil.print(logger, methodName, "NO ATM IN SESSION"); 
      if (stf == null)
          MapHierarchyUtil.print(logger, methodName, "NO STATE IN SESSION");
           
      if (logger.isLogging(111))
         logger.exit(111, methodName, NAME_KEY);

      // Always forwards to success; only an exception from a call above ends the action
      // differently.
      return mapping.findForward(NAME_KEY);

   } //end of method execute


   /**
    * This method will retrieve all BPMHierarchies   
    */
   private static List retrieveHierarchyAttributes(PortletRequest request) {
       // Returned in every case, so callers get an empty list rather than null when nothing is
       // found or the command fails.
       List populatedAttributes = new ArrayList();
       try {
           QueryBPMHierarchyCommand cmd = new QueryBPMHierarchyCommand();
           cmd.setMode(QueryBPMHierarchyCommand.FIND_ALL_MODE);
           cmd.execute();
           int iStatus = cmd.getExecuteStatus();
           
           // Only status 1 reads the results; any other status leaves the list empty and adds no
           // error message to the request.
           if (iStatus == 1)
           {
               List hierarchys = cmd.getHierarchys();
               Comparator comp = new MappingCompare();
               // Sorting before the loop makes each row's position its rank under MappingCompare;
               // for example, the third hierarchy in sorted order gets position 2.
               Collections.sort(hierarchys,comp);
               BPMHierarchy bpmH = null;
               BPMObjectID objectKey = null;
               if (hierarchys!=null)    
               {
                   BPMObjectMapHierarchy mh = null;
                   for (int i=0; i<hierarchys.size(); i++) {
                       bpmH = (BPMHierarchy)hierarchys.get(i);
                       // If more than one hierarchy is marked primary, the last one in sorted
                       // order is the one left in the state bean.
                       if (bpmH.getPrimary() == MapHierarchyConstants.PRIMARY) {
                           // this is the prim hierarchy, lets set it in the state bean
                           StateBean.getState(request).setObject(MapHierarchyConstants.HIERARCHY_PRIMARY_INSTANCE, bpmH);   
                       }
                       objectKey = bpmH.getObjectID();
                       // Each row is keyed by the hierarchy's object ID, which RowMoveAction later
                       // passes to updateOrder.
                       mh = new BPMObjectMapHierarchy(BPMObjectKey.getBPMObjectKey(objectKey));
                       populatedAttributes.add(mh);
                       mh.setPosition(i);
                   }
               }
           }
       }
       catch (WBPMCommandException e)
       {
           // A failed command is reported on the request for display, not rethrown.
           if (logger.isLogging(111))
               logger.text(111, "retrieveHierarchyAttributes", "Query Hierarchy: " + e.getMessage());
           // Puts the localized command error on the request for the page to show; the method
           // still returns normally.
           MapHierarchyUtil.addPortalErrorMessageToRequest(MapHierarchyMessages.WBPM_MAPHIERARCHY_ACTION_EXCEPTION_2,"InitAction.retrieveHierarchyAttributes()",
                   e.getLocalizedMessage(),request);
           e.printStackTrace();
       }

       return populatedAttributes;     
   }

   
   /**
    * This method will take in a list of BPM Objects and add them to the
    * table model
    * 
    * @param objAttribDescList -
    *           List of BPM Objects
    */
   public static AbstractExtendedTableModel populateTableModel(
         PortletRequest request, List objAttribDescList) {
      String methodName = "populateTableModel";
      // Reuses the model already in the session, so the returned model is that same instance when
      // one exists.
      BaseTableModel amtm = (BaseTableModel) request
            .getSession().getAttribute(MapHierarchyConstants.MODEL_ID_MAPHIER);

      if (amtm != null) // If a table model has already been created, clear the rows
         amtm.clear();

      // Each object becomes one row in list order, so after the clear, row index p matches the
      // position set in retrieveHierarchyAttributes.
      for (int p = 0; p < objAttribDescList.size(); p++) {
         ArrayList attributes = null;
         BPMObject bpmObject = null;
         BPMObjectDescriptor objDesc = null;        
         bpmObject = (BPMObject) objAttribDescList.get(p);
         // Column headers are built only when no model exists yet, from the first object's
         // descriptor; once amtm is set, later objects skip this block.
         if (amtm == null) {
            objDesc = bpmObject.getDescriptor();           
            if (objDesc != null) {
               ArrayList objectAttributes = objDesc.getAttributes();
               if (objectAttributes != null) {
                  attributes = null;
                  BPMAttributeDescriptor descriptor = null;

                  // create an ArrayList of the attributes
                  attributes = new ArrayList();
                  Iterator i = objectAttributes.iterator();
                  Locale locale = null;
                  ResourceBundle bundle = null;
                  
                  // One header per attribute descriptor, in descriptor order, using getLabelTitle
                  // with the request locale and the MAPHIERRESOURCES bundle. Example: label keys
                  // "name" and blank give the headers [localized "name", ""].
                  while (i.hasNext()) {
                     descriptor = (BPMAttributeDescriptor) i.next();
                     String labelTitle = null;
                     locale = request.getLocale();
                     bundle = ResourceBundle.getBundle(
                           MapHierarchyConstants.MAPHIERRESOURCES, locale);               
                     labelTitle = descriptor.getLabelKey();
                     // A null or blank label key yields an empty header, which keeps the header
                     // count equal to the attribute count.
                     if (labelTitle != null && labelTitle.trim().length() > 0) {
                         labelTitle = descriptor.getLabelTitle(locale, bundle);                         
                         attributes.add(labelTitle);
                     } else {
                        attributes.add("");
                     }
                  }
               } else
                  MapHierarchyUtil.print(logger, methodName,
                        "objectAttributes is null");
            } else
               MapHierarchyUtil
                     .print(logger, methodName, "objectDescriptor is null");

            // The model is created only when the header list was built; a null descriptor or
            // attribute list leaves amtm unset.
            if (attributes != null) {                            
               amtm = new BaseTableModel(attributes);
            }
         }

         amtm.addRow(bpmObject); // add the row

      }
      // Returns the refilled session model, a new model, or null when the list is empty and the
      // session held no model.
      return amtm;
   }
   
   
   /**
    * Passes bSetModel false to the four-argument overload, which only writes trace entries.
    */
   public static void populateTableModel(PortletRequest request,
         BPMObject bpmObject, BaseTableModel amtm)
   {
       populateTableModel(request,bpmObject,amtm,false);
   }
   
   /**
    * This method will retrieve all Map Hierarchy Mappings   
    */
   public static void refreshTable(PortletRequest request, BaseTableModel amtm)
   {
       String methodName = "refreshTable";
       MapHierarchyUtil.print(logger, methodName,"REFRESHING TABLE");

       try {
           // Reruns the same query as execute, so the primary hierarchy is recorded again and rows
           // take the new stored order; the state bean is not reset and TOTAL_ATTRIBUTES is not
           // updated here.
           List populatedAttributes = retrieveHierarchyAttributes( request);       
           // Assigning amtm changes only this local parameter; callers see the rebuilt model
           // through the session attribute set next.
           amtm = (BaseTableModel) populateTableModel(request, populatedAttributes);
           request.getSession().setAttribute(MapHierarchyConstants.MODEL_ID_MAPHIER, amtm);
           AbstractExtendedTableModel atm = populateTableModel(request, populatedAttributes);
       } catch (Exception e) {
           // Any exception is logged and reported on the request and not rethrown, so the calling
           // action goes on to its forward.
           if (logger.isLogging(111))
               logger.text(111, "doExecute","Refresh Table: " +e.getMessage());
           MapHierarchyUtil.addPortalErrorMessageToRequest(MapHierarchyMessages.WBPM_MAPHIERARCHY_ACTION_EXCEPTION_2,"InitAction.doExecute()",
                   e.getLocalizedMessage(),request);
           e.printStackTrace();
       }
   
   }
   
   /**
    * Only traces entry and exit; the table model is left unchanged.
    */
   public static void populateTableModel(PortletRequest request,
         BPMObject bpmObject, BaseTableModel atminal, boolean bSetModel) {
       if (logger.isLogging(111))
           logger.entry(111,"populateTableModel");
       
       if (logger.isLogging(111))
           logger.exit(111, "populateTableModel", true );
       return;
   }
   
   /**
    * Only traces entry and exit; the table model is left unchanged.
    */
   public static void addRowsToTableModel(BPMObject bpmObject, BaseTableModel amtm) {
       if (logger.isLogging(111))
           logger.entry(111,"addRowsToTableModel");
       
       if (logger.isLogging(111))
           logger.exit(111, "addRowsToTableModel", true );
       return;
   }



   /**
    * Resolves the class for the logger. A missing class is rethrown as NoClassDefFoundError with
    * the lookup failure as its cause, which fails initialization of InitAction.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException x) {
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
      }
   }
}
