package com.ibm.lwp.bpm.ui.renderer;

import com.ibm.psw.wcl.core.cell.AWCell;

/**
 * Table renderer that lets cell contents wrap.  The superclass is BPMAdminTableRenderer.
 */
public class BPMAdminTableRendererWrap extends BPMAdminTableRenderer {

   /**
    * Clears no-wrap on each cell passed to this hook, so that cell's contents can wrap.
    */
   protected void setCellWrapping( AWCell cell )  {
      cell.setNoWrap( false );
   }

}
