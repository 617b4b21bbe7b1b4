package com.ibm.lwp.bpm.ui.renderer;

import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.psw.wcl.components.menu.IMenuItem;
import com.ibm.psw.wcl.components.menu.IMenuModel;
import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.renderer.IFastRender;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.trigger.ITrigger;
import com.ibm.psw.wcl.renderers.menu.html.HTMLPopupMenuRenderer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.awt.ComponentOrientation;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspWriter;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This class renders the BPM PopupMenu component: the context menu script
 * and the button that launches it.
 * <p>Important: in order to support fast rendering, this renderer implements
 * the IFastRender interface.
 */


public class BPMPopupMenuRenderer extends HTMLPopupMenuRenderer implements IFastRender
{

	// logger.
	private static Logger logger = LogManager.getLogManager().getLogger(BPMPopupMenuRenderer.class);
   
   /**
    * Implements IFastRender interface.
    */
	public boolean fastRender(RenderingContext rCtx, JspWriter out, Object content) throws RendererException, IOException
	{
		// Writes the menu script and then the launcher straight to the JSP writer, so the script
		// always precedes the button that calls it. Returns true whenever no exception escapes.
		if (logger.isLogging(111))
		{
			logger.entry(111, "fastRender");
		}
		
		// we render the output directly to the JSP writer object, so we don't need to return the 
		// IOutput object.
		boolean rc = true;
		
		try
		{
			// set up a helper wrapper for the writer.
			InnerBufferWrapper bWriter = new InnerWriterWrapper(out);
			
			// cast to the correct object type.
			WPopupMenu component = (WPopupMenu)content;
			
			// get model.
			if (component.getModel() == null)
			{
				throw new RendererException("WPopupMenu has no model.");
			}
			IMenuModel model = component.getModel();
			
			if (logger.isLogging(111))
			{
				logger.text(111, "fastRender", "model = " + model);
			}
			
			// render the menu script.
			bWriter.append(renderPopupMenuModel(rCtx, bWriter, component, model.getMenuRoot(), model.getDefaultMenuItem()));
			
			// render the launcher.
			renderPopupMenuLauncher(rCtx, bWriter, component);
		}
		catch (ClassCastException cce)
		{
			// Any ClassCastException raised inside the try, not only the cast of content, is
			// reported with this message.
			throw new RendererException("Render object is not a WPopupMenu.");
		}

		if (logger.isLogging(111))
		{
			logger.exit(111, "fastRender", rc);
		}
		
		return rc;
	}
	
   /**
    * Render IOutput object.
    */
   public IOutput render(RenderingContext rCtx, Object content) throws RendererException
   {
	   // Unlike fastRender, this puts the menu script in the document head buffer and only the
	   // launcher markup in the content buffer. Content that is not a WPopupMenu is handed to the
	   // superclass.
	   if (logger.isLogging(111))
	   {
		   logger.entry(111, "render");
	   }
	   
	   HTMLDocumentFragmentWrapper docWrapper = rCtx.getDocumentFactory().createHTMLDocumentFragmentWrapper();
	   IOutput output = null;

	   if (content instanceof WPopupMenu)
	   {
		   // cast to the correct object type.
		   WPopupMenu component = (WPopupMenu)content;

		   // create buffers.
		   docWrapper.createBuffers();

		   // set up a helper wrapper for the output API.
		   try 
		   {
			   // Launcher markup written through this wrapper lands in the content buffer.
			   InnerBufferWrapper bWriter = new InnerDocWrapper(docWrapper);
			   
			   // get model.
			   if (component.getModel() == null)
			   {
				   throw new RendererException("WPopupMenu has no model.");
			   }
			   IMenuModel model = component.getModel();

			   if (logger.isLogging(111))
			   {
				   logger.text(111, "render", "model = " + model);
			   }

			   // render the menu script.
			   docWrapper.appendToHeadBuffer(renderPopupMenuModel(rCtx, bWriter, component, model.getMenuRoot(), model.getDefaultMenuItem()));

			   // render the launcher.
			   renderPopupMenuLauncher(rCtx, bWriter, component);

			   // create output from the wrapper.
			   output = docWrapper.createOutput(rCtx);
		   }
		   catch (IOException e) 
		   {

		   }
	   } 
	   else
	   {
		   // let super class render.
		   output = super.render(rCtx, content);
	   }
	   if (logger.isLogging(111))
	   {
		   logger.exit(111, "render");
	   }
	   
	   return output;
   }    
	   
	/**
	 * Returns a script block defining buildMenu_<modelID>(popupID, triggerURL, isLTR, formName)
	 * for one menu level. It returns an empty string when the model is null or a leaf, and the
	 * first call in a request also adds the browser library include.
	 */
	protected String renderPopupMenuModel(RenderingContext rCtx, InnerBufferWrapper bWriter, WPopupMenu component, IMenuItem model, IMenuItem defaultItem) throws RendererException
	{
		   if (logger.isLogging(111))
		   {
			   logger.entry(111, "renderPopupMenuModel", "model = " + model + "; defaultItem = " + defaultItem);
		   }
		   
		((PortletRequest)rCtx.getRequest()).getPortletSession();
		
		StringBuffer output = new StringBuffer();

		// bail if null.
		if (model != null && !model.isLeaf())
		{
			// get modelID.
			String modelID = getMenuItemID(model);
			
			if (logger.isLogging(111))
			{
				logger.text(111, "renderPopupMenuModel", "modelID = " + modelID);
			}
			
			//
			// RENDER THE MENU SCRIPT.
			//
			
			// set up script buffers.
			StringBuffer buff = new StringBuffer();
			StringBuffer imgBuff = new StringBuffer();			
			
			// start menu render function.
			buff.append("function buildMenu_");
			buff.append(modelID);
			buff.append("( popupID, triggerURL, isLTR, formName ) { ");
			
			// The menu ID has to match the ID the launcher passes to showContextMenu. For modelID
			// "root" and popupID "p1" it is "root_p1", or "root_p1_RTL" when right-to-left, so
			// each reading direction gets its own menu.
			buff.append("var menuID = \"");
			buff.append(modelID);
			buff.append("_\" + popupID; ");
			buff.append("if (!isLTR) menuID += \"_RTL\"; ");
			
			// The menu is built only when getContextMenu finds none under this ID, and later calls
			// reuse it. The "} " appended after the loop closes this if block.
			buff.append("var menu = getContextMenu( menuID ); ");
			buff.append("if (menu == null) { ");
				
			buff.append("menu = createContextMenu( menuID, isLTR ); ");
			
			// add a placeholder.
			buff.append("var menuText = null;");
			
			// init vars.
			String modelText = null;
			String modelCmdName = null;
			String modelOnClick = null;
			String modelIcon = null;			
			
			// render the children of the model.
			if (logger.isLogging(111))
			{
				logger.text(111, "renderPopupMenuModel", "model child count = " + model.getChildCount());
			}
			
			for (int i = 0; i < model.getChildCount(); i++)
			{
				// get child if possible.
				IMenuItem child = model.getChild(i);
				
				// extract info.
				modelCmdName = child.getCommandName();
				modelOnClick = child.getOnClick();
				modelText = child.getText();
											
				if (logger.isLogging(111))
				{
					logger.text(111, "renderPopupMenuModel", "processing menu item, text = " + modelText);
				}
				
				
				// set up a new item.
				buff.append("menuText = '");
				buff.append(convertHTMLtoASCII(modelText));
				buff.append("';");
				
				modelIcon = child.getIconURL(rCtx);
				if (modelIcon != null)
				{
					// The encoded icon URL is used both in the item and in the preload list.
					modelIcon = rCtx.encodeURL(modelIcon);
				}

				// A leaf with no text, icon, command name or onclick is drawn as a separator.
				if (child.isLeaf() && modelText == null && modelIcon == null && modelCmdName == null && modelOnClick == null)
				{
					// render the separator.
					buff.append("menu.addSeparator(); ");
				}
				else if (!child.isLeaf())
				{
					// MENU HEAD render a head item (ie menu sub-headers).
					String subModelID = getMenuItemID(child);
					
					// UilMenuItem takes text, enabled, command URL, onclick handler, submenu, icon
					// URL and default flag in that order. A head item passes null for the command
					// and handler, and the result of the submenu's build function.
					buff.append("menu.add( new UilMenuItem(menuText, ");
					
					// isEnabled flag.
					buff.append(child.isEnabled());
					buff.append(", ");
					
					buff.append("null");
					
					// command name.
					buff.append(", ");
					buff.append("null");
						
					// menu
					buff.append(", ");
					
					buff.append("buildMenu_");
					buff.append(subModelID);
					buff.append("( popupID, triggerURL, isLTR, formName )");					
					
					// icon URL.
					buff.append(", ");
					if (modelIcon != null)
					{
						buff.append("\"");
						buff.append(modelIcon);
						buff.append("\"");
						//    separate buffer for img array building
						imgBuff.append("contextMenuPreloadImage(\"");
						imgBuff.append(modelIcon);
						imgBuff.append("\");");
					}
					else
					{
						buff.append("null");
					}
					// isDefault item flag.
					buff.append(", false ) ); ");					
					
					// recurse.
					output.append(renderPopupMenuModel(rCtx, bWriter, component, child, defaultItem));
				}
				else
				{
					// MENU BODY render a regular head item.
									
					buff.append("menu.add( new UilMenuItem(menuText, ");
					
					// isEnabled flag.
					buff.append(child.isEnabled());
					buff.append(", ");
					
					if (modelCmdName != null)
					{
						// The command URL is triggerURL, then "&", the encoded "wclMenuCmd" name,
						// "=" and the UTF-8 URL-encoded command name.
						buff.append("triggerURL+\"&");
						buff.append(rCtx.encodeName("wclMenuCmd"));
						buff.append("=");
						try
						{
							buff.append(AContext.URLEncodeUTF8(modelCmdName));
						}
						catch (UnsupportedEncodingException e2)
						{
							e2.printStackTrace();
						}
						buff.append("\"");
					}
					else
					{
						buff.append("null");
					}
					
					// onclick handler.
					buff.append(", ");
					
					WForm form = null;
					StringBuffer doPopCall = null;
					
					// get form if possible.
					if (component != null)
					{
						form = component.getForm();
					}
					
					// create doPop call if possible.
					doPopCall = new StringBuffer();			

					// with a form, the item submits through a doPop call.
					if (null != form)
					{
						// Without a command name, doPop gets null for both the command parameter
						// name and its value.
						if (modelCmdName == null)
						{
							// "search params" should have the encoded form name as well as the encoded popup menu id.
							StringBuffer search = new StringBuffer();
							// This text ends up inside a double-quoted JavaScript string. Each \"
							// + name + \" closes that string to splice in the formName and popupID
							// arguments of buildMenu when it runs.
							search.append("doPop('\" + formName + \"', '");
							search.append("wclSaveCmd");
							search.append("\" + popupID + \"', '");
							search.append(modelID);
							search.append("', '");
							search.append(rCtx.encodeName("wclSaveCmd"));
							search.append("\" + popupID + \"', ");
							search.append("null");
							search.append(", ");
							search.append("null");
							search.append(", ");
							search.append("'");
							search.append(rCtx.encodeName("wh"));
							search.append("');");
							
							doPopCall.append( search.toString() );
						}
						else
						{
							try
							{

								// "search params" should have the encoded form name as well as the encoded popup menu id.
								StringBuffer search = new StringBuffer();
								search.append("doPop('\" + formName + \"', '");
								search.append("wclSaveCmd");
								search.append("\" + popupID + \"', '");
								search.append(modelID);
								search.append("', '");
								search.append(rCtx.encodeName("wclSaveCmd"));
								search.append("\" + popupID + \"', ");
								search.append("'");
								search.append(rCtx.encodeName("wclMenuCmd"));
								search.append("\" + popupID + \"', ");
								search.append("'");
								search.append(AContext.URLEncodeUTF8(modelCmdName));
								search.append("', ");
								search.append("'");
								search.append(rCtx.encodeName("wh"));
								search.append("');");
								
								doPopCall.append( search.toString() );
							}
							catch (UnsupportedEncodingException e2)
							{
								e2.printStackTrace();
							}							
						}
					}
					
					
					if (modelOnClick != null)
					{
						// render the onclick, encapsulated within quotes.
						buff.append("\"");
						String handler = "";

						// if we have a form *and* a command name *and* listeners to the command, we want to run the doPop.
						// otherwise, the onclick stands alone.
						if (null != form && modelCmdName != null && component.hasListeners())
						{
							// append onClick handler.     
							handler = "if (" + modelOnClick + " != false) {" + doPopCall.toString() + "}";
						} 
						else 
						{
							handler = modelOnClick + ";";
						}         
						
						// append the handler.                  
						buff.append( handler );

						// close off the quotes.
						buff.append("\"");
					}
					else if (null != form)
					{
						// append the handler.                  
						buff.append("\"");
						buff.append( doPopCall.toString() );
						buff.append("\"");
					}
					else
					{
						// nothing.
						buff.append("null");
					}
						
					// close extra handler arg.
					buff.append(", null, ");
									
					if (modelIcon != null)
					{
						buff.append("\"");
						buff.append(modelIcon);
						buff.append("\"");
						//    separate buffer for img array building
						imgBuff.append("contextMenuPreloadImage(\"");
						imgBuff.append(modelIcon);
						imgBuff.append("\");");
					}
					else
					{
						buff.append("null");
					}

					
					// isDefault item flag.
					buff.append(", ");
					// When defaultItem is null no item is marked default, since equals(null) is
					// false.
					buff.append(child.equals(defaultItem));
					buff.append(")");
					buff.append(" ); ");
					
					// a "categoryNew:" entry closes two extra blocks.
					if (modelText != null && modelText.indexOf("categoryNew:") == 0)
					{
						buff.append("}}");
					}
				} // end of inner render else if element not's head
			} // end of inner render for loop
				
			// turn off processing.				
			buff.append("} ");
			buff.append("return menu; ");
				
			// close off the function.
			buff.append("} ");

			// append the buffer to the output.
			output.append("<script language=\"javascript\">");
			output.append(buff.toString());
			output.append(imgBuff.toString());
			output.append("</script>");

			// only import the javascript libs. and browser specific stuff if we
			// haven't before.
			if (rCtx.getRequest().getAttribute("POPUP_MENU_SCRIPT") == null)
			{
				String scriptURL = "";
				 // work browser vendor info.
			    String vendor = rCtx.getDeviceContext().getBrowserVendor();
			    
				// A missing vendor is treated as Internet Explorer. Any vendor other than these
				// two leaves the script src empty.
				if (vendor == null)
				{
					vendor = "Microsoft Internet Explorer";
				}
				
				if (vendor.equals("Microsoft Internet Explorer"))
				{
					scriptURL = rCtx.getResourceURL("com/ibm/psw/wcl/renderers/menu/html/context_ie.js");
				}
				else if (vendor.equals("Netscape Navigator"))
				{
					scriptURL = rCtx.getResourceURL("com/ibm/psw/wcl/renderers/menu/html/context_ns6.js");
				}
				
				// add it to output.
				output.append("<script lang=\"javascript\" src=\"");
				output.append(scriptURL);
				output.append("\"></script>");
				
				// set it.
				rCtx.getRequest().setAttribute("POPUP_MENU_SCRIPT", "1");
			}
		}
		
		if (logger.isLogging(111))
		{
			logger.exit(111, "renderPopupMenuModel");
		}
		
		// return the script.
		return output.toString();
	  }	

	/**
	 * Renders the launcher, a button whose onclick builds and shows the menu, followed by the
	 * popup's input component. Assumes a model is set; both render paths check this before
	 * calling.
	 */
	protected void renderPopupMenuLauncher(RenderingContext rCtx,InnerBufferWrapper bWriter, WPopupMenu  component ) throws RendererException, IOException
	{
		  if (logger.isLogging(111))
		  {
			  logger.entry(111, "renderPopupMenuLauncher");
		  }
		  
		// get component ID.
		String popupID = component.getID();
		  
		// render a button using label + icon 
		IMenuModel model = component.getModel();
		IMenuItem menuRoot = model.getMenuRoot();
		String MenuRootID = getMenuItemID(menuRoot);
		
		((PortletRequest)rCtx.getRequest()).getPortletSession();
		
		// reading direction.
		boolean isLTR = getComponentOrientation(rCtx, component).isLeftToRight();
		
		// work browser vendor info.
      String vendor = rCtx.getDeviceContext().getBrowserVendor();
		if (vendor == null)
		{
			vendor = "Microsoft Internet Explorer";
		}
		
		// init var.
		String onMouseOver = "";
		
		// if IE ...
		if (vendor.equals("Microsoft Internet Explorer"))
		{
			// id.
			String id = MenuRootID + "_" + popupID + ((isLTR) ? "" : "_RTL");
									
			// show context.
			onMouseOver = 
				"return showContextMenu( '" +
				id +
				"' );";
		}
		// if Mozilla ...
		else if (vendor.equals("Netscape Navigator"))
		{
			// id.
			String id = MenuRootID + "_" + popupID + ((isLTR) ? "" : "_RTL");
				
			// show context.
			onMouseOver = 
				"return showContextMenu( '" +
				id +
				"', event.target );";			
		}
			
		// get the form.
		WForm form = (null != component) ? component.getForm() : null;
			
		// Get form's name (request name).
		String formName = null;
		if (null != form)
		{
			formName = rCtx.encodeName(form.getName());  
		}
		
		// get trigger.
		ITrigger trigger = component.getTrigger(rCtx.getTriggerFactory(), "wclMenuCmd");
					
		// pass the popup menu id as a trigger parameter.
		Properties hidden = new Properties();
		// The popup ID travels as the "wclPopupID" parameter of the trigger URL.
		hidden.put("wclPopupID", popupID);	

		StringBuffer buffer = new StringBuffer();
		
		// For root "root" and popup "p1", left-to-right on Internet Explorer, this yields
		// buildMenu_root('p1', '<trigger URL>', true, '<form>');return showContextMenu( 'root_p1'
		// );. With no form the last argument is the text 'null', and for other vendors nothing
		// follows the build call.
		buffer.append("buildMenu_");
		buffer.append(MenuRootID);
		buffer.append("(");
		buffer.append("'"+popupID+"'"); 
		buffer.append(", '");
		buffer.append(rCtx.encodeURL(trigger.getURL(hidden)));
		buffer.append("', ");
		buffer.append(isLTR);
		buffer.append(", ");
		buffer.append("'"+formName+"'");	
		buffer.append(");");
		
		buffer.append(onMouseOver);
	  
		WContainer parent =  component.getParent();

		// condition1: the component is enabled.
		// condition2: the parent is instanceof WHyperLink
		// --- In this case, the javascript generated above becomes the
		//     containing hyperlink's onmouseover handler.
		// --- Otherwise a launcher button is rendered.
		if (component.isEnabled() && null != parent)
		{				
		  // For an enabled menu inside a hyperlink, the script becomes the link's onmouseover and
		  // no button is drawn. Because of the early return, the input component is wrapped in a
		  // div instead of the span used below.
		  if (parent instanceof WHyperlink)
		  {
			  ((WHyperlink)parent).setAttribute("onmouseover", buffer.toString());
			  ((WHyperlink)parent).setAttribute("onmouseout", "setMenuTimer( );");
			  
			  bWriter.append("<div>");			  			  
			  // put the input component.
			  bWriter.append(((IHTMLDocumentFragmentOutput)component.getInputComponent().getOutput(rCtx)).serializeContentFragment());
			  bWriter.append("</div>");
			  return;
		  }
		}

        // The arrow's alt and title text come from the WCL internal resource bundle for the
        // request locale.
        ResourceBundle nls = ResourceBundle.getBundle("com.ibm.psw.wcl.nls.WclInternalResources",  rCtx.getLocale());

        String altPopUpText = nls.getString("ALT_TAG_POPUP_MENU");

		String imgURL = null;
	    String rootText = model.getMenuRoot().getText();
	    if (model.getMenuRoot().getIconURL(rCtx)!=null)
	      imgURL = model.getMenuRoot().getIconURL(rCtx);
	    
	    // init var.
	    if (rootText == null) 
	    {
	    	// An empty string keeps "null" out of the title, value and cell text, and lets trim()
	    	// run.
	    	rootText = "";
	    }
		
		// put the button buffer into the output.
		bWriter.append("<button class=\"lwpDialogIconBackground\" style=\"border:1px solid #405380\"");
		bWriter.append(" type=\"button\"");
		bWriter.append(" onclick=\"");
		bWriter.append(buffer.toString());
		bWriter.append("\"");
		bWriter.append(" title=\"");
		bWriter.append(rootText);
		bWriter.append("\"");
		
		// add id, disabled and title attributes.
		bWriter.append(renderInputComponent(rCtx, component));
		
		bWriter.append(" value=\"");
		bWriter.append(rootText);
		bWriter.append("\">");
		
		bWriter.append("<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" class=\"wpsCursorPointer\">");
		bWriter.append("<tr valign=\"middle\">");
		
		// now render the arrow.
		String arrowImageURL = null;
		
		arrowImageURL = BaseURLUtil.getPortalBase(rCtx.getRequest()) + "/images/icons/ShowActions.gif"; 
				
         // if RTL language
         if(component.getComponentOrientation() == ComponentOrientation.RIGHT_TO_LEFT)
         {
         	
		    // Right-to-left mirrors the cell order to arrow, text, icon, while left-to-right uses
		    // icon, text, arrow.
		    bWriter.append("<td><img");
		    bWriter.append(" src=\"" + arrowImageURL + "\"");
		    // The 13px arrow height and the text cell's padding-top are applied only for Internet
		    // Explorer.
		    if (vendor.equals("Microsoft Internet Explorer"))
		    {
		    	bWriter.append(" height=\"13px\"");
		    }
		    
	        if (altPopUpText != null)
	        {
	        	bWriter.append( " alt=\"" );
	        	bWriter.append( altPopUpText );
	        	bWriter.append( "\"" );
	        	bWriter.append(" title=\"" );
	        	bWriter.append(altPopUpText);
	        	bWriter.append("\"");
	        }
	        
			bWriter.append( "></td>");
						          	
			bWriter.append("<td nowrap=\"nowrap\"");
			if (vendor.equals("Microsoft Internet Explorer"))
			{
				bWriter.append(" style=\"padding-top:1px\"");
			}
			bWriter.append(">");		          	
			
         	bWriter.append("&nbsp;");

         	bWriter.append(rootText.trim());
         	
         	
         	bWriter.append("&nbsp;");
         	bWriter.append("</td>");
         	
            if (imgURL != null)
			{
	           	
				bWriter.append("<td>");
				bWriter.append("<img");
				bWriter.append(" border=\"0\"");
				
				// append the URL.
				bWriter.append(" src=\"" );
				bWriter.append(imgURL);
				bWriter.append("\"" );
				
				// append alt.
				if ( rootText != null)
				{
					bWriter.append( " alt=\"" );
					bWriter.append(rootText);
					bWriter.append("\"" );
					bWriter.append(" title=\"");
					bWriter.append(rootText);
					bWriter.append("\"" );
				}
								
				bWriter.append( ">");
				bWriter.append( "</td>");
			}
			else
			{
				// render a clear pixel.
				String clearPixelURL = BaseURLUtil.getPortalBase(rCtx.getRequest()) + "/images/icons/ClearPixel.gif";
				
				// render the pixel.
				
				bWriter.append("<td>");
				// The 0x0 clear pixel keeps the icon cell present when the root has no icon, so
				// the row always has three cells.
				bWriter.append("<img");
				bWriter.append(" border=\"0\" height=\"0\" width=\"0\" ");
				
				// append the URL.
				bWriter.append("src=\"" );
				bWriter.append(clearPixelURL);
				bWriter.append("\"" );
				
				// alt.
				bWriter.append( " alt=\"\"");
				bWriter.append(" title=\"\"");
 								
				bWriter.append( ">" );
				bWriter.append( "</td>");
			}	           	
         	
         }
         else
         {
				if (imgURL != null)
				{
					
		           	
					bWriter.append("<td>");
					bWriter.append("<img");
					bWriter.append(" border=\"0\"");
					
					// append the URL.
					bWriter.append(" src=\"" );
					bWriter.append(imgURL);
					bWriter.append("\"" );
					
					// append alt.
					if ( rootText != null)
					{
						bWriter.append( " alt=\"" );
						bWriter.append(rootText);
						bWriter.append("\"" );
						bWriter.append(" title=\"");
						bWriter.append(rootText);
						bWriter.append("\"" );
					}
									
					bWriter.append( ">");
					bWriter.append( "</td>");
				}
				else
				{
					// render a clear pixel.
					String clearPixelURL = BaseURLUtil.getPortalBase(rCtx.getRequest()) + "/images/icons/ClearPixel.gif";

					// render the pixel.
					
					bWriter.append("<td>");
					bWriter.append("<img");
					bWriter.append(" border=\"0\" height=\"0\" width=\"0\" ");
					
					// append the URL.
					bWriter.append("src=\"" );
					bWriter.append(clearPixelURL);
					bWriter.append("\"" );
					
					// alt.
					bWriter.append( " alt=\"\"");
					bWriter.append(" title=\"\"");
	 								
					bWriter.append( ">" );
					bWriter.append( "</td>");
				}

				// put the text into the output.
				bWriter.append("<td nowrap=\"nowrap\"");
				if (vendor.equals("Microsoft Internet Explorer"))
				{
					bWriter.append(" style=\"padding-top:1px\"");
				}				
				bWriter.append(">");		

	            bWriter.append("&nbsp;");

		        bWriter.append(rootText.trim());
		        	
		        bWriter.append("&nbsp;");
		        bWriter.append("</td>");
		        		        	
		        bWriter.append("<td><img");
				bWriter.append(" src=\"" + arrowImageURL + "\"");
				if (vendor.equals("Microsoft Internet Explorer"))
				{
					bWriter.append(" height=\"13px\"");
				}
				
		        if (altPopUpText != null)
		        {
		        	bWriter.append( " alt=\"" );
		        	bWriter.append(altPopUpText);
		        	bWriter.append( "\"" );
		        	bWriter.append(" title=\"" );
		        	bWriter.append(altPopUpText);
		        	bWriter.append("\"");
		        }
		        
				bWriter.append( "></td>");
         }

		bWriter.append("</tr>");
		bWriter.append("</table>");    
		
		// close button.
		bWriter.append("</button>");
										
		//  render the input component in a span.
		bWriter.append("<span>");
		// The input component always follows the button, wrapped in a span.
		bWriter.append(((IHTMLDocumentFragmentOutput)component.getInputComponent().getOutput(rCtx)).serializeContentFragment());
		bWriter.append("</span>");			
	
		if (logger.isLogging(111))
		{
			logger.exit(111, "renderPopupMenuLauncher");
		}
	}
	
	
	/**
	 * Render the input component of the popup menu.
	 */
	protected String renderInputComponent(RenderingContext rCtx,  WPopupMenu component) 
	{		
		// Builds attribute text for the button tag, where each part starts with a space. A
		// component ID "p1" yields id="p1Button".
		if (logger.isLogging(111))
		{
			logger.entry(111, "renderInputComponent");
		}
				
		// define the buffer.
		StringBuffer buffer = new StringBuffer();
		
		
		// id
		if (component.getID() != null)
		{
		    buffer.append(" id=\"");
		    buffer.append(component.getID());
		    buffer.append("Button\"");
		}
		// if component is disabled, set the disabled attribute
		if (! component.isEnabled())
		    buffer.append(" disabled");
		
		// if there is a description to append, place it in 
		// the title attribute
		if (component.getDescription()!= null) {
		    buffer.append(" title=\"");
		    buffer.append(component.getDescription());
		    buffer.append("\"");
		}
		
		if (logger.isLogging(111))
		{
			logger.exit(111, "renderInputComponent");
		}
		
		return buffer.toString();
	}

		
}
