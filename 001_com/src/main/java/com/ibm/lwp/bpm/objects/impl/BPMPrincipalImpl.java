package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.util.WMMUtils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberException;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.NoRelationshipException;
import com.ibm.lwp.bpm.security.StructureNode;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A principal row holds only the external user name. Hierarchy queries go to WMMUtils keyed by
 * that name, and the names it returns are mapped back through AccessControlUtil.getPrincipal.
 */
public class BPMPrincipalImpl extends BPMResourceImpl implements BPMPrincipal {
	private static final int NULLVALUE = -1;
	
	//
	// Simple Attributes
	//
	private String 			_extUser 	   = null;

	public BPMPrincipalImpl(BPMPrincipalPersister thePersister) {
		super(thePersister);
	}

	public BPMObjectID getPrincipalID() {
		return getObjectID ();
	}

	/**
	 * Returns the external user of this BPMPrincipal.
	 */
	public String getExtUser() {
		return _extUser;
	}

	/**
	 * Sets the external user of this BPMPrincipal.
	 */
	public void setExtUser(String extUser) {
		_extUser = extUser;
	}

	/**
	 * Returns the principals this principal is a member of.
	 * @return List of BPMPrincipal
	 */
   public List getMemberOfPrincipals() throws com.ibm.lwp.bpm.security.SecurityException {
		// Each name WMM returns is resolved to a principal. Any failure aborts the whole list
		// rather than skipping that entry.
		List tmpList = new ArrayList();
		BPMMemberException exception = null;
		try {
			//get the member of principals
			List principals = WMMUtils.getMemberOfPrincipals(this.getExtUser());
			for (Iterator it = principals.iterator();it.hasNext();)
				//get the BPMPrincipal for this external user
			tmpList.add(AccessControlUtil.getPrincipal((String)(it.next())));
		} catch (BPMMemberException ex) {
			// Member and backend errors carry only their cause, under the WMM code; command errors
			// carry the command exception itself, under the CMD code.
			throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, ex.getCause());
		} catch (DataBackendException dbex) {
			throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, dbex.getCause());
		} catch (WBPMCommandException ex) {
			throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0, ex);
		}
		return tmpList;
	}

	/**
	 * A null argument is never equal. For another BPMPrincipal, equality is by object ID alone.
	 */
	public boolean equals(Object object) {
		if (object instanceof BPMPrincipal) {
			return getObjectID ().equals (((BPMPrincipal) object).getObjectID ());
		} else {
			return false;
		}
	}

	public StructureNode getParent() throws com.ibm.lwp.bpm.security.SecurityException {
		StructureNode tmpNode = null;
			BPMMemberException exception = null;
			try {
				//get the parent object of this principal
				tmpNode = AccessControlUtil.getPrincipal(WMMUtils.getParent(this.getExtUser()));
			} catch (BPMMemberException ex) {
				throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, ex.getCause());
			} catch (DataBackendException dbex) {
				throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, dbex.getCause());
			} catch (WBPMCommandException ex) {
				throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0, ex);
			}
		return tmpNode;
	}

	/**
	 *
	 * @return List of BPMPrincipal
	 */
	public List getChildren() throws com.ibm.lwp.bpm.security.SecurityException {
		List tmpList = new ArrayList();
		BPMMemberException exception = null;
		try {
			//get the children of this principal
			List principals = WMMUtils.getChildren(this.getExtUser());
			for (Iterator it = principals.iterator();it.hasNext();)
				//get the BPMPrincipal for this external user
			tmpList.add(AccessControlUtil.getPrincipal((String)(it.next())));
		} catch (BPMMemberException ex) {
			throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, ex.getCause());
		} catch (DataBackendException dbex) {
			throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, dbex.getCause());
		} catch (WBPMCommandException ex) {
			throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_CMD_ERROR_0, ex);
		}
		return tmpList;
	}

	/**
	 *
	 * @return int
	 */
	public int getDistanceToRoot() throws com.ibm.lwp.bpm.security.SecurityException { 
		// Never returned: either WMMUtils assigns the result or an exception is thrown.
		int tmpInt = -999;
			BPMMemberException exception = null;
			try {
				//get the nodedistance up the orgstructur tree for this external user
				tmpInt = WMMUtils.getDistanceToRoot(_extUser);
			} catch (BPMMemberException ex) {
				// Only this path passes the external user as a message argument.
				throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, new Object[]{this._extUser}, ex.getCause());
			} catch (DataBackendException dbex) {
				throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, dbex.getCause());
			}			
		return tmpInt;
	}

	/**
	 *
	 * @return int
	 */
	public int getDistanceToNode ( StructureNode node ) throws com.ibm.lwp.bpm.security.SecurityException {
		// Never returned: either the call assigns the result or an exception is thrown.
		int tmpInt = -32768;
			BPMMemberException exception = null;
			try {
				// node must be a BPMPrincipal, because the cast is unchecked.
				tmpInt = WMMUtils.getDistanceBetweenNodes(this._extUser, ((BPMPrincipal)node).getExtUser());				
			} catch (BPMMemberException ex) {
				// A MEMBER_DIFF_ERROR_0 member error becomes a NoRelationshipException naming both
				// users. Any other member error becomes a general WMM SecurityException.
				if (ex.getMessageCode().equals( BasicCommandMessages.MEMBER_DIFF_ERROR_0 ))
					throw new NoRelationshipException(BasicCommandMessages.BSEACL_MEMBER_NO_RELATION_2, new Object[]{_extUser, ((BPMPrincipal)node).getExtUser()}, ex.getCause());
				throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, ex.getCause());
			} catch (DataBackendException dbex) {
				throw new com.ibm.lwp.bpm.security.SecurityException(BasicCommandMessages.BSEACL_WMM_ERROR_0, dbex.getCause());
			}
		return tmpInt;
	}

}
