package com.ibm.lwp.bpm.ui.renderer;

import com.ibm.psw.wcl.core.cell.AWCell;

/**
 * Table renderer that lets the cell content wrap.
 */
public class BPMTableRendererWrap extends BPMTableRenderer
{
  protected void setCellWrapping(AWCell cell) 
  {
    // Clears no-wrap on each cell passed in, so long content can wrap.
    cell.setNoWrap(false);
  }
}
