package com.ibm.lwp.bpm.ui.objectattributes;

import com.ibm.lwp.bpm.ui.BPMObjectAttribute;
import com.ibm.lwp.bpm.ui.renderer.InnerBufferWrapper;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;

import java.io.IOException;

/**
 * This attribute renders text in a bold title style with an optional icon.
 */
public class BPMObjectAttributeTitleText implements BPMObjectAttribute {

   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00A9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   
   private String _text = null;
   private String _imagePath = null;
   private String _altText = null;
   private String _paddingLeft = null;
   private String _maxWidth = null;
   

   /**
    * Constructor with just text.
    * 
    * @param text  text to output
    */
   public BPMObjectAttributeTitleText( String text )  {
      super();
      
      this._text = text;
   }
   
   
   /**
    * Constructor
    * 
    * @param text        text to output
    * @param imagePath   image path to output to the left of the text (optional)
    * @param altText     alt text for the image (optional)
    */
   public BPMObjectAttributeTitleText( String text , String imagePath , String altText ) {
      this( text );

      this._imagePath = imagePath;
      this._altText = altText;
   }


   public void subRenderCell( RenderingContext rc, InnerBufferWrapper ibw , AWCell cell, CellInfo cellInfo )
      throws RendererException, IOException
   {
      try  {
         // The style attribute is left open so optional declarations can be added. Each one ends
         // with ";", so they can be appended in any order.
         ibw.append( "<span style=\"color:#000000;font-weight:bold;" );      

         if( _paddingLeft != null )
            ibw.append( "padding-left:" + _paddingLeft + ";" );

         // Both width and max-width get the same value. For example, setMaxWidth("200px") writes
         // "width:200px;max-width:200px;".
         if( _maxWidth != null )
            ibw.append( "width:" + _maxWidth + ";max-width:" + _maxWidth + ";" );

         // This closes both the style attribute and the span start tag opened above.
         ibw.append( "\">" );

         // add optional image
         if( _imagePath != null )  {
            WImage icon = new WImage( rc.encodeURL( _imagePath ) );
   
            icon.setAltText( _altText );
            icon.setBorder( "0" );
            icon.setAlign( "absmiddle" );
   
            ibw.append( ((IHTMLDocumentFragmentOutput)icon.getOutput( rc )).serializeContentFragment() );
            ibw.append("&nbsp;");
         }
   
         // A null text is replaced by "" on the first render and stays replaced afterwards.
         if( _text == null )
            _text = "";
         
         // Blank text renders as a non-breaking space, so the title span is never empty.
         if( _text.trim().length() == 0 )
            ibw.append( "&nbsp;" );
         else 
            ibw.append( HTMLEntityResolver.resolve( _text ) );
   
         ibw.append( "</span>" );
         
      } catch( Exception e )  {
         e.printStackTrace();
      }
   }  
   
   
   /**
    * Get the text associated with this object
    * 
    * @return  text
    */
   public String getText() {
      // With null text this returns null until the first render and "" after it.
      return _text;
   }

   
   /**
    * Set the left padding.
    * 
    * @param paddingLeft
    */
   public void setPaddingLeft( String paddingLeft )  {
      _paddingLeft = paddingLeft;
   }
   


   /**
    * Set the width and max width.
    * 
    * @param maxWidth
    */
   public void setMaxWidth( String maxWidth )  {
      // The value is written as given into both width and max-width, so it needs its unit.
      _maxWidth = maxWidth;
   }

}
