// Stand-in for the widget library's direct-writing cell renderer
// (com.ibm.psw.wcl.core.renderer.IFastCellRenderer).
package com.ibm.psw.wcl.core.renderer;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;

public interface IFastCellRenderer extends ICellRenderer {

    /** @return true when the cell was written, false when the caller must use renderCell() */
    boolean fastRenderCell(RenderingContext rc, JspWriter out, AWCell cell, CellInfo cellInfo)
            throws RendererException, IOException;

    boolean prepareCell(RenderingContext rc, AWCell cell, CellInfo cellInfo);
}
