package com.ibm.lwp.bpm.ui.objectattributes;

import com.ibm.lwp.bpm.ui.BPMObjectAttribute;
import com.ibm.lwp.bpm.ui.renderer.InnerBufferWrapper;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;

import java.io.IOException;

/**
 * Renders a name with a text below it.
 **/
public class BPMObjectAttributeNameText implements BPMObjectAttribute {
    private BPMObjectAttributeName _name = null;
    private BPMObjectAttributeText _text = null;

    /**
     * Constructor
     *
     * @param name  The name attribute.
     * @param text  The text attribute.
     **/
    public BPMObjectAttributeNameText(BPMObjectAttributeName name, BPMObjectAttributeText text) {
        _name = name;
        _text = text;
    }

    /**
     * void subRenderCell(RenderingContext, InnerBufferWrapper, AWCell, CellInfo)
     *
     * @param context  The generated rendering context.
     * @param wrapper  The html element buffer.
     * @param cell  The cell instance.
     * @param info  The info object for the cell.
     **/
    public void subRenderCell(RenderingContext context, InnerBufferWrapper wrapper, AWCell cell, CellInfo info) throws RendererException, IOException {
        // The "<br>" is always written, so the text starts on its own line even if the name is
        // null. A null part is skipped.
        wrapper.append("<span>");

        // Add name
        if (_name != null) {
            _name.subRenderCell(context, wrapper, cell, info);
        }

        // Add line break and text below name.
        wrapper.append("<br>");
        if (_text != null) {
            _text.subRenderCell(context, wrapper, cell, info);
        }

        wrapper.append("</span>");
    }
}
