package com.ibm.lwp.bpm.ui;

import com.ibm.lwp.bpm.ui.renderer.InnerBufferWrapper;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;

import java.io.IOException;
import java.io.Serializable;

/**
 * This interface defines a business process management object's attribute.
 */
public interface BPMObjectAttribute extends Serializable {

	/**
	 * Implementations are the elements of a BPMObject's attribute list, and BPMObjectImpl casts
	 * them to this type. Each one writes its own content into the cell it is given.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
		"5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 " +
		"- All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
		"Acme Systems.";

	/**
	 * Renders this attribute into the given cell.
	 *
	 * @param rc RenderingContext
	 * @param innerBuff InnerBufferWrapper
	 * @param cell AWCell
	 * @param cellInfo CellInfo
	 * @exception RendererException
	 * @exception IOException
	 */
	public void subRenderCell(RenderingContext rc,
		InnerBufferWrapper innerBuff,
		AWCell cell,
		CellInfo cellInfo)
		throws RendererException, IOException;
}
