/*
 * Holds one web resource entry: its object ID, name, type, link, favorite value, display mode and
 * state, plus the execution form and Struts errors attached to it. WebResourceCreator reads the
 * link, name, favorite value, type and display. A type of "portal.page" becomes an internal
 * resource and "display.in.full.window" becomes a separate-window display. Any other value falls
 * back to external or inline.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;

import org.apache.struts.action.ActionErrors;

public class WebResource {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private BPMObjectID objectOID = null;

	/**
	 * The String fields start as "" and not null, so WebResourceCreator's equals checks on type
	 * and display work on a fresh instance. This holds until a setter stores null.
	 */
	private String name = "";

	private String type = "";

	private String link = "";

	/**
	 * Stays 0 until set, and is passed unchanged to the add command.
	 */
	private int favorite;

	private String display = "";

	private int state;

	private ExecutionActionForm actionForm = null;

	private ActionErrors errors = null;

	public WebResource() {
		super();
	}

	public int getState() {
		return state;
	}

	public void setState(int i) {
		state = i;
	}

	public ExecutionActionForm getActionForm() {
		return actionForm;
	}

	public void setActionForm(ExecutionActionForm form) {
		actionForm = form;
	}

	public ActionErrors getErrors() {
		return errors;
	}

	public void setErrors(ActionErrors errors) {
		this.errors = errors;
	}

	public String getDisplay() {
		return display;
	}

	public String getLink() {
		return link;
	}

	public String getName() {
		return name;
	}

	public BPMObjectID getObjectOID() {
		return objectOID;
	}

	public String getType() {
		return type;
	}

	public void setDisplay(String string) {
		display = string;
	}

	public void setLink(String string) {
		link = string;
	}

	public void setName(String string) {
		name = string;
	}

	public void setObjectOID(BPMObjectID oid) {
		objectOID = oid;
	}

	public void setType(String string) {
		type = string;
	}

	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int i) {
		favorite = i;
	}

}
