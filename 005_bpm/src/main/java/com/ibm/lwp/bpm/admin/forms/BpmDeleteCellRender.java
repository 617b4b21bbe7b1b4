package com.ibm.lwp.bpm.admin.forms;

import com.ibm.lwp.bpm.ui.BPMUtil;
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

import org.apache.jetspeed.portlet.PortletRequest;
import org.w3c.dom.html.HTMLElement;

/**
 * Table cell renderer that draws a delete icon linking to the perspective delete action when the
 * cell value is a PerspectiveBean, and a span holding only a non-breaking space for any other
 * value.
 */
public class BpmDeleteCellRender implements ICellRenderer 
{

    /**
     * class$ runs during static initialization, so a failure there fails loading of this class.
     */
    private static Logger logger = LogManager.getLogManager()
                         .getLogger(class$("com.ibm.lwp.bpm.admin.forms.BpmDeleteCellRender"));


	/** 
	 *Constructor for the table cell renderer
	 *
	 */
    public BpmDeleteCellRender() {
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
		System.out.println("Entering Edit Cell Render >>");
        HTMLDocumentFragmentWrapper doc = 
                    context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
					
		//get the column value
    
        Object col_value = cellInfo.getValue();
		System.out.println("info.getValue >>"+ cellInfo.getValue());
		
		
		// instanceof is false for null, so a null cell value also takes the blank branch below.
		if (col_value instanceof PerspectiveBean){
				System.out.println("Entering if CatalogBean >>");
				try{
				
					PerspectiveBean p1 = (PerspectiveBean)col_value;
					
					// The cast assumes table cell info; a ClassCastException here is caught below,
					// and the cell then renders with no content.
					TableCellInfo tabInfo = (TableCellInfo)cellInfo;
					//get the row of the table
					int row = tabInfo.getRow();

					// The bean id goes in the "perspectiveID" parameter, e.g. id 42 gives
					// perspectiveID=42 on /deletePerspective.do.
					String url = BPMUtil.getURLString((PortletRequest)context.getRequest(), "/deletePerspective.do",
							"perspectiveID", String.valueOf(p1.getId()));

					//create a SPAN HTML rendering container, retrying a few times if none is returned
					HTMLElement span  = doc.createSPANElement();
					int count = 0;
					while ((span==null) && (count<10)){
						span  = doc.createSPANElement();
						count++;
						System.out.println("span >>"+count);
					
					}
					// If span is still null after the retries, this call throws, the catch below
					// takes it, and nothing is appended for the cell.
					System.out.println("span"+span.toString());
        
					String rowString = Integer.toString(row); 
					WImage img = new WImage(context.encodeURL("images/delete.gif")); 
					img.setAltText("Delete");

					img.setBorder("0");
					img.setAlign("middle");        
					System.out.println("image"+img.toString());        
					// Create a Hyperlink to the URL and add the image to that link
					WHyperlink link = new WHyperlink(url.toString(), null);
					link.add(img);
					System.out.println("link"+link.toString()); 
					//append the link to the SPAN HTML rendering container    

					System.out.println("span"+span.getNodeValue());        
					((IHTMLDocumentFragmentOutput)link.getOutput(context)).appendContentFragment(span);

					System.out.println("span"+span.toString());        
					
					//append the span to the RenderingContext

					doc.appendToContentFragment(span);
					System.out.println("doc"+doc.toString()); 
				}catch (Exception e){
					e.printStackTrace();
		
				}
		
		}else{	
			//if no col value then just put &nbsp;
			HTMLElement span    = doc.createSPANElement();
		
			//create new node for the nbsp
			span.appendChild(doc.createMarkupTextNode("&nbsp;"));

			//append the span to the RenderingContext
			doc.appendToContentFragment(span);
		}
		System.out.println("exit edit cell render....>>");
        // Reached in every case, including after a caught exception.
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
