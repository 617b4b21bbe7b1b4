/*
 * Holds an action set's name and description in memory. The persister copies them to and from the
 * ACTION_SET_NAME and DESCRIPTION columns of WBPM.ACTIONSET, and the set's ID comes from the base
 * resource class through getActionSetID.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMActionSet;

public class BPMActionSetImpl extends BPMResourceImpl implements BPMActionSet
{
	private static final int NULLVALUE = (-1);
	private String _action_Set_Name = null;
	private String _description = null;
	public BPMActionSetImpl(BPMActionSetPersister persister)
	{
		super(persister);
	}

	public BPMObjectID getActionSetID()
	{
		return getObjectID();
	}

	public String getAction_Set_Name()
	{
		return _action_Set_Name;
	}

	public void setAction_Set_Name(String actionSetName)
	{
		_action_Set_Name = actionSetName;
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
