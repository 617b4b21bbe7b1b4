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
 * This object attribute merely renders text and an optional icon with an alt tag to the output.
 * Subclasses may add additional functionality.
 */
public class BPMObjectAttributeText implements BPMObjectAttribute {

   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00A9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   private String _text = null;
   private String _imagePath = null;
   private String _altText = null;
   private String _paddingLeft = null;
   
   
   /**
    * Constructor with just text.
    * 
    * @param text  text to output
    */
   public BPMObjectAttributeText( String text )  {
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
   public BPMObjectAttributeText( String text , String imagePath , String altText ) {
      this( text );

      this._imagePath = imagePath;
      this._altText = altText;
   }


   /**
    * render the cell
    */
   public void subRenderCell( RenderingContext rc, InnerBufferWrapper ibw , AWCell cell, CellInfo cellInfo )
      throws RendererException, IOException
   {
      // Any exception raised while writing is printed and not rethrown, so callers never see it
      // from this method. Markup appended before the failure stays in the buffer.
      try  {
         ibw.append( "<span" );      
         
         // add optional left padding
         if( _paddingLeft != null )
            ibw.append( " style=\"padding-left:" + _paddingLeft + "\"" );
         
         ibw.append( ">" );
         
         // add optional image
         if( _imagePath != null )  {
            // The image path goes through the rendering context's URL encoding before it becomes
            // the image source.
            WImage icon = new WImage( rc.encodeURL( _imagePath ) );
   
            icon.setAltText( _altText );
            icon.setBorder( "0" );
            icon.setAlign( "absmiddle" );
   
            ibw.append( ((IHTMLDocumentFragmentOutput)icon.getOutput( rc )).serializeContentFragment() );
            // A non-breaking space separates the icon from the text that follows.
            ibw.append("&nbsp;");
         }
   
         // A null text is replaced by "" on the first render and stays replaced for later renders.
         if( _text == null )
            _text = "";
         
         // Empty or whitespace-only text renders as a non-breaking space, so the span is never
         // empty.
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
    * Set the left padding.
    * 
    * @param paddingLeft
    */
   public void setPaddingLeft( String paddingLeft )  {
      // The value is copied as written into the padding-left declaration, so it must carry its own
      // unit, e.g. "10px".
      _paddingLeft = paddingLeft;
   }


}
