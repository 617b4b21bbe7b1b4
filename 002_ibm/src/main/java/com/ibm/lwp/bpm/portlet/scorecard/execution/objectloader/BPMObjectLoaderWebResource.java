/*
 * Builds the attribute row for one web resource. The object's index selects an entry in the
 * execution context's web resource list, and five columns are added in order: name, type, link,
 * favorite flag and display mode. In the "execution.view" action the name is plain text. In any
 * other action the name carries a context menu with edit and delete items, built by the two helper
 * methods, which share one parameter list holding the row index. Localized texts come from the
 * nls.ObjectiveResources messages, with menu labels taken from a LabelManager when one could be
 * obtained.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.WebResource;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectWebResource;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMMenuItem;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeContextMenuText;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeNumber;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

/**
 * Load web resources rows attributes.
 *
 */
public class BPMObjectLoaderWebResource extends BPMObjectLoaderImpl {

	/**
     * 	Message Resources
     */
    private static MessageResources objectiveResources = 
                            MessageResources.getMessageResources("nls.ObjectiveResources");					//$NON-NLS-1$


    private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderWebResource.class);
    
    /**
     * Fetched lazily on the first load and kept for this loader instance; it stays null if
     * initialization fails, which switches the menu labels to the message resources fallback.
     */
    private LabelManager _labelManager = null;

    /**
     * Retrieves the web resources information and stores in the attribute array
     *
     * @param request - Portlet reqeust
     * @param object - BPM object
     * @param key - key
     *
     * @throws BPMException 
     */
    public void load(PortletRequest request, BPMObject object, BPMObjectKey key)
    		throws BPMException {

    	if (logger.isLogging(111)) {            
    	    logger.entry(111, "load", object, key);
        }
    	
    	ArrayList attributes = new ArrayList();
        //	Get the label manager
        try{
            // Retried on every load while still null, since a failed attempt leaves the field
            // unset.
            if(_labelManager == null){
                _labelManager = LabelManager.getInstance();
            }
        }catch(InitializeException ie){
            // The failure is only printed; loading carries on without a label manager.
            ie.printStackTrace();
        }
        // Looked up per request for the caller's locale; only the menu label lookup uses it, so in
        // view mode it goes unused.
        ResourceBundle objectiveBundle = ResourceBundle.getBundle("nls.ObjectiveResources", request.getLocale());
        // Throws ClassCastException if the object is not a BPMObjectWebResource.
        BPMObjectWebResource webResourceObject = (BPMObjectWebResource) object;
    	ExecutionContext context = ExecutionContext.getContext(request);
    	ArrayList webResources = context.getWebResources();
        String type;
        String display;
        
        //In view mode the name is plain text, otherwise a link with a context menu
    	boolean isViewMode = (context.getExecutionAction()).equals("execution.view");
    	
        // The row index must lie within the context's list, otherwise get throws.
        WebResource webResource = (WebResource) webResources.get(webResourceObject.getIndex());
    	if(isViewMode){
            attributes.add(new BPMObjectAttributeText(webResource.getName()));
        }else{	
			///////////////////////////////////////////////////////////
			//Set up the menu items
			ArrayList menuParams = new ArrayList();			
			// The row index goes to both menu actions as the string parameter web.resource.index;
			// e.g. index 3 is sent as "3".
			menuParams.add(new BPMParam("web.resource.index", String.valueOf(webResourceObject.getIndex())));
	        ArrayList menuItems = new ArrayList();
	        // Edit comes before delete in the menu because of the order of these two calls.
	        addEditMenuItem(request, menuItems, object, menuParams, objectiveBundle);
	        addDeleteMenuItem(request, menuItems, object, menuParams, objectiveBundle);
	        // Keyed by the resource's object OID and showing the resource name.
	        attributes.add(new BPMObjectAttributeContextMenuText(webResource.getObjectOID(), webResource.getName(), menuItems));	 
    	}
    	
        //Type
		type = "";	        
        // Any type other than these two keys leaves the column as an empty string.
        if (webResource.getType().equals("portal.page")){
			type = objectiveResources.getMessage(request.getLocale(),"wbse.scorecard.text.bookmark.type.portalPage");
		} else if (webResource.getType().equals("external.link")){
            type = objectiveResources.getMessage(request.getLocale(),"wbse.scorecard.text.bookmark.type.external");
        }
        attributes.add(new BPMObjectAttributeText(type));
        
        //Link
        attributes.add(new BPMObjectAttributeNumber(webResource.getLink()));
        
        //Favorite Link
        String favorite;
        // Defaults to the yes text; only the FAVORITE_NOT value switches it to no, so any other
        // value reads as yes.
        favorite = objectiveResources.getMessage(request.getLocale(),"wbse.scorecard.text.bookmark.favorite.yes");
        if(webResource.getFavorite() == BPMWebResource.FAVORITE_NOT){
            favorite = objectiveResources.getMessage(request.getLocale(),"wbse.scorecard.text.bookmark.favorite.no");
        }
        attributes.add(new BPMObjectAttributeText(favorite));
        // Inline window is the default; only the "display.in.full.window" value selects the
        // external window text.
        display = objectiveResources.getMessage(request.getLocale(),"wbse.scorecard.text.bookmark.display.inlineWindow");
	    if (webResource.getDisplay().equals("display.in.full.window")){
	    	display = objectiveResources.getMessage(request.getLocale(),"wbse.scorecard.text.bookmark.display.externalWindow");
	    }
	    attributes.add(new BPMObjectAttributeText(display));

	    // Replaces the object's attributes with the five columns, in the order they were added.
	    object.setAttributes(attributes);
	    
	    if (logger.isLogging(111)) {            
    	    logger.exit(111, "load");
        }
    }
    /**
     * add Edit menu item into given menuItems collection
     * 
     * @param menuItems collection we are building.
     * @param theRow row for which this menu applies.
     */
    private void addEditMenuItem(PortletRequest request, ArrayList menuItems, BPMObject theRow, ArrayList actionParams, ResourceBundle objectiveBundle) {
        if (logger.isLogging(111)) {            
    	    logger.entry(111, "addEditMenuItem");
        }
        
        // Uses the label manager with the per-request bundle when present, otherwise the static
        // message resources, for the same key.
        BPMMenuItem mi = new BPMMenuItem(_labelManager != null ? _labelManager.getLabelByKey(
				"wbse.scorecard.button.notebook.edit", request.getLocale(), objectiveBundle) //$NON-NLS-1$
				: objectiveResources.getMessage(request.getLocale(), "wbse.scorecard.button.notebook.edit")); //$NON-NLS-1$

        mi.setAction("/updateWebResourceInit.do?method=updateWebResourceInit");
        // The delete item is given this same list object, so changing it here would change both
        // items.
        mi.setActionParameters(actionParams);
        menuItems.add(mi);  

        if (logger.isLogging(111)) {            
    	    logger.exit(111, "addEditMenuItem");
        }
    }
    
    /**
     * add Delete menu item into given menuItems collection
     * 
     * @param menuItems collection we are building.
     * @param theRow row for which this menu applies.
     */
    private void addDeleteMenuItem(PortletRequest request, ArrayList menuItems, BPMObject theRow, ArrayList actionParams, ResourceBundle objectiveBundle) {
        if (logger.isLogging(111)) {            
    	    logger.entry(111, "addDeleteMenuItem");
        }
        
        BPMMenuItem mi = new BPMMenuItem(_labelManager != null ? _labelManager.getLabelByKey(
				"wbse.scorecard.button.notebook.delete", request.getLocale(), objectiveBundle) //$NON-NLS-1$
				: objectiveResources.getMessage(request.getLocale(), "wbse.scorecard.button.notebook.delete")); //$NON-NLS-1$

        mi.setAction("/deleteWebResourceSave.do?method=deleteWebResourceSave");
        mi.setActionParameters(actionParams);
        // Only the delete item sets a JavaScript function name; the edit item sets none.
        mi.setJavaScriptFunctionName("confirmDelete");
        menuItems.add(mi);  
		
        if (logger.isLogging(111)) {            
    	    logger.exit(111, "addDeleteMenuItem");
        }
    }

    
}
