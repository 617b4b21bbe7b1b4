// Stand-in for the widget library's table cell renderer (com.ibm.psw.wcl.core.renderer.ICellRenderer).
package com.ibm.psw.wcl.core.renderer;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

public interface ICellRenderer {

    IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo) throws RendererException;
}
