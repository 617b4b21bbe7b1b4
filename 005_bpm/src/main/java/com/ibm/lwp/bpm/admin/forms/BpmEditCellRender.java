package com.ibm.lwp.bpm.admin.forms;

import com.ibm.lwp.bpm.admin.BpmConstants;
import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages;
import com.ibm.lwp.bpm.ui.BPMUtil;
import com.ibm.portal.WpsException;
import com.ibm.psw.wcl.components.table.TableCellInfo;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Renders the actions cell for a perspective row: an edit icon link and a delete icon link with a
 * confirm prompt, using localized labels.
 */
public class BpmEditCellRender implements ICellRenderer 
{


    private static Logger logger = LogManager.getLogManager()
                     .getLogger(class$("com.ibm.lwp.bpm.admin.forms.BpmEditCellRender"));

	/**
	 * Fetched on first render and kept for later renders by this instance.
	 */
	private LabelManager labelManager = null;

	/** 
	 *Constructor for the table cell renderer
	 *
	 */
    public BpmEditCellRender() {
		super();
	}


/**
 * Renders an HTML output for a standard cell
 *
 * @param        context      Rendering context.
 * @param        cell               Cell control being rendered.
 * @param        cellInfo       Cell information.
 * @return       Rendered IOutput.
 * @exception  com.ibm.psw.wcl.core.renderer.RendererException
 *                   Exception occurred during rendering.
 */

    public IOutput renderCell(RenderingContext context, AWCell cell, CellInfo cellInfo) throws RendererException {
		
        HTMLDocumentFragmentWrapper doc = 
                    context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
					
		//get the column value
		Object col_value = cellInfo.getValue();
        // Buffers must exist before the appendToContentBuffer calls below; this renderer writes
        // markup strings rather than DOM nodes.
        doc.createBuffers();
	
		// Variables used for internationalization
		String alttextEdit = null;
		String alttextDelete = null;
		String confirm = null;
		// Get the request object
		ServletRequest request= context.getRequest();
		//get the locale set
		Locale locale = request.getLocale();		
		// Get the admin resource bundle
		ResourceBundle resBundle = ResourceBundle.getBundle("nls.AdminResources",locale);
		
		// Only InitializeException falls back to the English texts below; other exceptions
		// propagate.
		try{
			if (labelManager == null)
			{
				labelManager = LabelManager.getInstance();
			}
			alttextEdit = this.labelManager.getLabelByKey("wbse.admin.alttext.edit", locale, resBundle);
			alttextDelete = this.labelManager.getLabelByKey("wbse.admin.alttext.delete", locale, resBundle);
			WpsException msg = new WpsException(BpmAdminMessages.WBPM_CONFIRM_PERSPECTIVE_DELETE_0);
			confirm=msg.getMessage(locale);
		} catch (InitializeException e) {
			alttextEdit = "edit";
			alttextDelete = "delete";
			confirm = "Are you sure you want to delete this perspective?";
       	}		

		
		
		// Null or any non-bean value gets a span holding only &nbsp;.
		if (col_value instanceof PerspectiveBean){
			try{
			
				PerspectiveBean p1 = (PerspectiveBean)col_value;
				
				TableCellInfo tabInfo = (TableCellInfo)cellInfo;

				// The edit link sends the edit action plus the id; the delete link below sends the
				// id under PERSPECTIVE_ID.
				ArrayList params = new ArrayList();
				params.add(new BPMParam(BpmConstants.PERSPECTIVE_ACTION, BpmConstants.EDIT_PERSPECTIVE));
				params.add(new BPMParam(BpmConstants.PERSPECTIVE_ID, String.valueOf(p1.getId())));
				String url = BPMUtil.getURLString((PortletRequest)context.getRequest(), "/forwardPerspective.do", params);

				// Icon paths are built on the portal base, e.g. a base of "/wps" gives
				// "/wps/images/icons/Edit.gif".
				String portalBase = BaseURLUtil.getPortalBase(request);
				String img = portalBase+"/images/icons/Edit.gif";        
				// Create a Hyperlink to the URL and add the image to that link
				WImage imagen = new WImage(context.encodeURL(img));
				imagen.setAltText(alttextEdit);
				imagen.setBorder("0");
				imagen.setAlign("middle");
				WHyperlink linkedit = new WHyperlink(url.toString(), null);
				linkedit.add(imagen);
				    
				String urlDelete = BPMUtil.getURLString( (PortletRequest)context.getRequest(), "/deletePerspective.do",
				BpmConstants.PERSPECTIVE_ID, String.valueOf(p1.getId()));
				// Create a Hyperlink to the URL and add the image to that link
				String urldel = portalBase+"/images/icons/Delete.gif"; 
				WImage img1delete = new WImage(context.encodeURL(urldel));
				img1delete.setAltText(alttextDelete);
				img1delete.setBorder("0");
				img1delete.setAlign("middle");
				WHyperlink linkDel = new WHyperlink(urlDelete.toString(), null);
				linkDel.add(img1delete);
				// Ask for confirmation before following the delete link
				StringBuffer script = new StringBuffer();
				// A message of Sure? yields return confirm("Sure?"); and cancelling the dialog
				// stops the link. The text goes between double quotes unchanged, so it must not
				// contain a double quote or a backslash.
				script.append("return confirm");
				script.append("(\"");
				script.append(confirm); 
				script.append("\");"); 				

				linkDel.setOnClick(script.toString());

				// setOnClick must run before the delete link is serialized, or the prompt is not
				// part of the markup; the two links are joined by &nbsp; in one centered span.
				doc.appendToContentBuffer("<span style=\"width:100%;text-align:center\">");
				doc.appendToContentBuffer(((IHTMLDocumentFragmentOutput)linkedit.getOutput(context)).serializeContentFragment());
				doc.appendToContentBuffer("&nbsp;");
				doc.appendToContentBuffer(((IHTMLDocumentFragmentOutput)linkDel.getOutput(context)).serializeContentFragment());
				doc.appendToContentBuffer("</span>");
				
				
			}catch (Exception e){
				e.printStackTrace();
	
			}

	
		}else{	
			//if no col value then just put &nbsp;
		   doc.appendToContentBuffer("<span>");
		   doc.appendToContentBuffer("&nbsp;");
		   doc.appendToContentBuffer("</span>");

		}
        return doc.createOutput(context);
    }

	 

 // Loads a class by name, turning a missing class into a NoClassDefFoundError.
 static  Class class$(String className)
 {
 try
 {
 return Class.forName(className);
 }
 catch (ClassNotFoundException e)
 {
 throw (NoClassDefFoundError)new NoClassDefFoundError().initCause( e );
 }
 }
}
