package com.ibm.lwp.bpm.ui.objectattributes;

import com.ibm.lwp.bpm.ui.BPMObjectAttribute;
import com.ibm.lwp.bpm.ui.renderer.InnerBufferWrapper;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;

import java.io.IOException;

/**
 * Renders a live name with a context menu text below it.
 **/
public class BPMObjectAttributeLiveNameContextMenuText implements BPMObjectAttribute {
    private BPMObjectAttributeLiveName _liveName = null;
    private BPMObjectAttributeContextMenuText _contextMenu = null;

    /**
     * Constructor
     *
     * @param liveName     The live name attribute.
     * @param contextMenu  The context menu text attribute.
     **/
    public BPMObjectAttributeLiveNameContextMenuText(BPMObjectAttributeLiveName liveName, BPMObjectAttributeContextMenuText contextMenu) {
        _liveName = liveName;
        _contextMenu = contextMenu;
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
        // The outer span groups both parts. The "<br>" is always written, so the context menu text
        // starts on its own line even if the live name is null.
        wrapper.append("<span>");

        // Add live name
        if (_liveName != null) {
            // Either part may be null, and a null part is simply skipped.
            _liveName.subRenderCell(context, wrapper, cell, info);
        }

        // Add line break and context menu below live name.
        wrapper.append("<br>");
        if (_contextMenu != null) {
            _contextMenu.subRenderCell(context, wrapper, cell, info);
        }

        wrapper.append("</span>");
    }
}
