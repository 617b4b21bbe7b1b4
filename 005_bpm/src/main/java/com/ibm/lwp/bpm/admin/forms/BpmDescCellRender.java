package com.ibm.lwp.bpm.admin.forms;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

import org.w3c.dom.html.HTMLElement;

/**
 * Renders a perspective description as text, or a non-breaking space when the description is
 * blank.
 */
public class BpmDescCellRender implements ICellRenderer 
{

	/** 
	 *Constructor for the table cell renderer
	 *
	 */
    public BpmDescCellRender() {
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
    	PerspectiveBean p1 = (PerspectiveBean)cellInfo.getValue(); 
        
		//create a SPAN HTML rendering container
        HTMLElement span  = doc.createSPANElement();
        
		// Whitespace-only counts as blank, e.g. "  " renders as &nbsp; rather than as an empty
		// cell.
		if (p1.getDescription().trim().length()==0){
			
			//create new node for the nbsp
			span.appendChild(doc.createMarkupTextNode("&nbsp;"));
       	}else{	
			// The untrimmed description is added as a plain text node, while the entity above goes
			// through the markup text node call.
			span.appendChild(doc.createTextNode(p1.getDescription()));
		}
        
		//append the span to the RenderingContext
        doc.appendToContentFragment(span);
        return doc.createOutput(context);
    }

 

}
