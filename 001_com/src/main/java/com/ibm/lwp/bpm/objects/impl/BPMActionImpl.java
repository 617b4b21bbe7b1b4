/*
 * Holds one action's name and description in memory, and the persister's mapping copies these two
 * fields to and from the ACTION_NAME and DESCRIPTION columns of WBPM.ACTN. The action's own ID
 * comes from the base resource class through getActionID.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMAction;

public class BPMActionImpl extends BPMResourceImpl implements BPMAction
{
	private static final int NULLVALUE = (-1);
	private String _action_Name = null;
	private String _description = null;
	public BPMActionImpl(BPMActionPersister persister)
	{
		super(persister);
	}

	public BPMObjectID getActionID()
	{
		return getObjectID();
	}

	public String getAction_Name()
	{
		return _action_Name;
	}

	public void setAction_Name(String actionName)
	{
		_action_Name = actionName;
	}

	public String getDescription()
	{
		return _description;
	}

	public void setDescription(String description)
	{
		_description = description;
	}
}
