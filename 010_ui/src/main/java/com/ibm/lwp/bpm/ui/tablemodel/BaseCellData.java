/*
 * Holds an identifier and a dirty flag for one table cell. A new instance starts dirty, setDirty
 * lets callers mark it changed or unchanged, and setCellData clears the flag.
 */
package com.ibm.lwp.bpm.ui.tablemodel;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

import org.apache.jetspeed.portlet.PortletRequest;

public abstract class BaseCellData implements Serializable
{
    private static final String COPYRIGHT = 
    "Licensed Materials - Property of Example, 5724-S28, "+					   
	"\u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. "+
	"US Government Users Restricted Rights -"+
	" Use, duplication or disclosure restricted by GSA ADP Schedule"+
	" Contract with Example Corp.";

    private static transient Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.ui.tablemodel.BaseCellData.class);

    protected String id=null;
    /**
     * Starts true so that a freshly built cell reports dirty until setCellData runs.
     */
    protected boolean dirty=true;

    public BaseCellData(String id){
		this.id=id;
		dirty=true;
    }

    public String getId(){
		return id;
    }

    public boolean isDirty(){
		return dirty;
    }
    public void setDirty(boolean dirty){
		this.dirty=dirty;
    }

    /**
     * The request argument is not read in this class; the only effect here is that the cell is
     * marked clean.
     */
    public void setCellData(PortletRequest request){
		dirty=false;
    }
}
