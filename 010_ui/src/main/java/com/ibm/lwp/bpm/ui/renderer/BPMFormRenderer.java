/*
 * Writes a WForm straight to a JspWriter. For a real form, it emits a form start tag whose action
 * is the URL of the form's FORM_TRIGGER trigger, followed by CSS, direction and any optional
 * attributes that are set. It then writes three fixed hidden fields and one hidden field per
 * trigger parameter. An embedded form acting as a container gets no form tags, only the span
 * around its children. isWForm is checked once for the opening tag and again for the closing tag,
 * so the two always pair. The method returns true, and a non-WForm argument becomes a
 * RendererException.
 */
package com.ibm.lwp.bpm.ui.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.IFastRender;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.trigger.ITrigger;
import com.ibm.psw.wcl.renderers.form.html.HTMLFormRenderer;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.jsp.JspWriter;

/**
 * Form renderer that writes the form element and its children directly to the JspWriter.
 */
public class BPMFormRenderer extends HTMLFormRenderer implements IFastRender {

	/**
	 * Render form object to JspWriter for speed.
	 */
    public boolean fastRender(RenderingContext rc, JspWriter jspWriterOut, Object obj)
        throws RendererException, IOException
    {
    	// Shared loop index for the child rendering loop further down.
    	int i = 0;
		
    	try  {

    		WForm form = (WForm) obj;

			// This check must agree with the one before the closing tag. Both call isWForm on the
			// same form, so they do.
			if( this.isWForm( form ) )  {
	    		// Start of form element
	    		jspWriterOut.print("<form");

	    		// form action 
	    		ITrigger trigger = form.getTrigger(rc.getTriggerFactory(),"FORM_TRIGGER");
	    		// The same trigger also supplies the parameters that become hidden fields below.
	    		jspWriterOut.print(" action=\"");
	    		jspWriterOut.print(trigger.getURL());
	    		jspWriterOut.print("\"");

				jspWriterOut.print(renderCssStyles(rc,form,"frm1"));

			    jspWriterOut.print(renderDirection(rc,form));

	    		// Form name
				if(form.getName() != null) {
					jspWriterOut.print(" name=\"");
					// The name goes through rc.encodeName, while id and target are printed
					// unchanged.
					jspWriterOut.print(rc.encodeName(form.getName()));
					jspWriterOut.print("\"");
				}

	    		// Form ID
				if(form.getID() != null) {
					jspWriterOut.print(" id=\"");
					jspWriterOut.print(form.getID());
					jspWriterOut.print("\"");
				}

	    		// Form target
				if(form.getTarget() != null) {
					jspWriterOut.print(" target=\"");
					jspWriterOut.print(form.getTarget());
					jspWriterOut.print("\"");
				}

	    		// Form Encoding Type (Method of Encoding for form submission)
				// Description of Encoding Type
				// Enumeration: "application/x-www-form-urlencoded"	// default value
				// Enumeration: "multipart/form-data"				// used to submit <input type="file"> elements
				if(form.getEncType() != null) {
					jspWriterOut.print(" enctype=\"");
					jspWriterOut.print(form.getEncType());
					jspWriterOut.print("\"");
				}

	    		// Method of form submission
				// Description of Form Submission Method
				// Enumeration: "post" // default
				// Enumeration: "get"
				if(form.getMethod() != null) {
					jspWriterOut.print(" method=\"");
					jspWriterOut.print(form.getMethod());
					jspWriterOut.print("\"");
				}

	    		// method of form reset
				if(form.getOnReset() != null) {
					jspWriterOut.print(" onreset=\"");
					jspWriterOut.print(form.getOnReset());
					jspWriterOut.print("\"");
				}

	    		// method of form submission
				if(form.getOnSubmit() != null) {
					jspWriterOut.print(" onsubmit=\"");
					jspWriterOut.print(form.getOnSubmit());
					jspWriterOut.print("\"");
				}

				// A form reaching this point is either a plain WForm or an embedded form that is
				// not a container. The embedded one is styled display:inline so it flows with the
				// surrounding content instead of starting a block.
				if( (Object) form instanceof WEmbeddedForm ) {
					jspWriterOut.print( " style=\"display:inline\"" );
				}

	    		// End of form element
	    		jspWriterOut.print(">");

	    		// Hidden input fields
	    		appendHiddenInputField(rc,jspWriterOut,rc.encodeName("wh"),"wh");
	    		// For these three fixed fields, the field name is encoded by the context while the
	    		// value is the literal unencoded name.
	    		appendHiddenInputField(rc,jspWriterOut,rc.encodeName("wa"),"wa");
	    		appendHiddenInputField(rc,jspWriterOut,rc.encodeName("treeFunc"),"treeFunc");

	    		// encode URL parameters
	    		Properties props = trigger.getParameters();
				// Each trigger parameter becomes a hidden field with its key used as given.
				// Because Properties is a Hashtable, the field order is not defined.
				if(props != null) {
					Enumeration e = props.keys();
					while(e.hasMoreElements()) {
	    				String key = (String) e.nextElement();
	    				String value = (String)props.get(key);
	    				appendHiddenInputField(rc,jspWriterOut,key,value);
					}
				}
			}

			// Render children components
			jspWriterOut.print("<span");
		    // The span and the children are written for both real and container-embedded forms.
		    jspWriterOut.print(renderDirection(rc,form));
			jspWriterOut.print(">");
			// Unlike the container renderer, every child is rendered with no visibility check.
			for(i=0;i<form.getChildComponentCount();i++) {
				WComponent child = form.getChildComponent(i);
				boolean writtenString = false;
				if (child instanceof IFastOutput) {
					writtenString = ((IFastOutput)child).writeOutput(rc,jspWriterOut);
				}
				if (!writtenString) {
					IOutput output = child.getOutput(rc);
					// A null output fails instanceof and is skipped.
					if (output instanceof IHTMLDocumentFragmentOutput) {
						IHTMLDocumentFragmentOutput docOutput = (IHTMLDocumentFragmentOutput)output;
						jspWriterOut.print(docOutput.serializeHeadFragment());
						jspWriterOut.print(docOutput.serializeContentFragment());
					}
				}
			}
			jspWriterOut.print("</span>");

			if( this.isWForm( form ) )  {
				jspWriterOut.print("</form>");
			}

		}catch(ClassCastException cce) {
            // Any ClassCastException inside the try is reported as a wrong render object.
            throw new RendererException("HTMLFormRenderer: render(): Render object is not a WForm.");
		}
	   return true ;
    } // end fastRender


    private boolean isWForm( WForm wForm )  {
    	boolean isWForm = true ;

    	// Returns false only for a WEmbeddedForm whose isContainer is true. Every other form gets
    	// its own form tags.
    	if( (Object) wForm instanceof WEmbeddedForm )  {
    		WEmbeddedForm wEmbForm = (WEmbeddedForm)(Object)wForm ;
    		if( wEmbForm.isContainer() )
    			isWForm = false ;
    	}

		return isWForm ;
    }


	private void appendHiddenInputField(RenderingContext rc, JspWriter jspWriterOut, String key, String value)
		throws RendererException, IOException {
		// The key is used as both id and name. The tag is self-closing.
		jspWriterOut.print("<input");
		jspWriterOut.print(" id=\"");
		jspWriterOut.print(key);
		jspWriterOut.print("\"");
		jspWriterOut.print(" name=\"");
		jspWriterOut.print(key);
		jspWriterOut.print("\"");
		jspWriterOut.print(" type=\"hidden\"");
		jspWriterOut.print(" value=\"");
		jspWriterOut.print(value);
		jspWriterOut.print("\"");
		jspWriterOut.print(" />");
	}
}
