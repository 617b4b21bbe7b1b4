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
 * Renders the perspective name as plain text inside a span.
 */
public class BpmPerspectiveCellRender implements ICellRenderer 
{

	/** 
	 *Constructor for the table cell renderer
	 *
	 */
    public BpmPerspectiveCellRender() {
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
        
        // Added as a text node, not as markup.
        span.appendChild(doc.createTextNode(p1.getPerspective()));
		//append the span to the RenderingContext
        doc.appendToContentFragment(span);
        return doc.createOutput(context);
    }

	 

}
