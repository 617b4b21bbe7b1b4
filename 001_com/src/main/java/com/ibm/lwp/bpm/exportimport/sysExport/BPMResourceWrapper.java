package com.ibm.lwp.bpm.exportimport.sysExport;

import com.ibm.lwp.bpm.base.datastore.BPMResource;
import com.ibm.lwp.bpm.objects.BPMObjective;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * This helper class wraps resources in order to promote ordered processing.
 * 
 * The BPMResourceWrapper keeps track of whether links are ready to be saved.
 */

public class BPMResourceWrapper
	
{	
	public String deleteme = null;
	private BPMResource resource;
	protected ObjectiveWrapper owningResource;
	protected boolean linkCompleted = false;
	private String key = null;
	
	public BPMResourceWrapper()
	{
		
	}
	
	public BPMResourceWrapper(ObjectiveWrapper owningResource)
	{		
		this.owningResource = owningResource;
	}
	
	public BPMResourceWrapper(ObjectiveWrapper owningResource, String key)
	{		
		this.owningResource = owningResource;
		this.key = key;
	}
	
	public BPMResourceWrapper(BPMResource resource, ObjectiveWrapper owningResource)
	{
		this.owningResource = owningResource;
		this.resource = resource;
	}

	public String getName(){
		// Requires an owner whose resource is a BPMObjective; a missing owner throws
		// NullPointerException and any other resource type throws ClassCastException. For an
		// objective named "Goal" with this link still pending, this returns "Goal-false".
		return((((BPMObjective)owningResource.getResource())).getName()+"-"+String.valueOf(this.isLinkCompleted()));
	}

	
	public String toString() {
	  // Falls back to "unknown" so that a wrapper with no owner can still be printed.
	  return (owningResource != null ? owningResource.getKey() : "unknown");
	}

	
	public BPMResourceWrapper(ObjectiveWrapper owningResource, boolean linkCompleted)
	{		
		this.owningResource = owningResource;		
		this.linkCompleted = linkCompleted;
	}
	
	public BPMResourceWrapper(ObjectiveWrapper owningResource, boolean linkCompleted, String key)
	{		
		this.owningResource = owningResource;		
		this.linkCompleted = linkCompleted;
		this.key = key;
	}
	
	public boolean isLinkCompleted() {
		return linkCompleted;
	}

	/**
	 * Marks this link completed and counts it on the owning resource.
	 */
	public void setLinkToCompleted() {
		// Each call adds one to the owner's count, even when this link is already completed. Call
		// it once per link, or the owner's count runs past its pending list.
		if (owningResource != null)
			owningResource.incrementLinksCompleted();
		this.linkCompleted = true;
	}

	public String getKey()
	{
		return key;
	}
	
	public void setKey(String key)
	{
		this.key = key;
	}
	
	public ObjectiveWrapper getOwningResource() {
		return owningResource;
	}

	public void setOwningResource(ObjectiveWrapper owningResource) {
		this.owningResource = owningResource;
	}

	public BPMResource getResource() {
		return resource;
	}

	public void setResource(BPMResource resource) {
		this.resource = resource;
	}

	/**
	 * Marks this link completed and counts it on the owning resource.
	 */
	public void setToCompleted() {
		if (owningResource != null)
			owningResource.incrementLinksCompleted();
		this.linkCompleted = true;
	}

	/**
	 *	The wrapper for instances of resources that need their links
	 *  verified before saving. This is used for objects that have
	 *  link references to other objects via keys.
	 * 
	 */
	public static class ObjectiveWrapper 
	{
		private BPMResource resource;
		/**
		 * Only incrementLinksCompleted changes this. It is never matched against particular
		 * wrappers in the pending list.
		 */
		private int linksCompletedCount = 0;
		/**
		 * Stays null until the first add. Readers must treat null the same as empty.
		 */
		private List linksPending = null; // list is BPMResourceWrapper
		private boolean newResource = false;
		private String key = null;
		
		public ObjectiveWrapper(BPMResource resource)
		{
			this.resource = resource;
		}
		
		public ObjectiveWrapper(BPMResource resource, boolean newResource)
		{
			this.resource = resource;
			this.newResource = newResource;
		}
		
		public ObjectiveWrapper(BPMResource resource, String key)
		{
			this.resource = resource;
			this.key = key;
		}
        

		
		public ObjectiveWrapper(BPMResource resource, boolean newResource, String key)
		{
			this.resource = resource;
			this.newResource = newResource;
			this.key = key;
		}

		/**
		 * Check to see if all the BPMReferences for this resource have been resolved
		 * meaning that all resource links are ready.
		 */
		public boolean isReadyToStore() {
			// No pending links means nothing blocks storing.
			if (linksPending  == null || linksPending.isEmpty())
				return true;
			
			// Requires an exact match. With 3 pending links, 2 completions give false and so do 4.
			return (linksCompletedCount == linksPending.size());
		}
		
		/**
		 * This is a list of BPMResourceWrapper objects that must be verified
		 * and cleared before the container (parent resource) is persisted
		 * 
		 * @return List of BPMResourceWrapper elements
		 */
		public List getLinkPendingList() {
			return linksPending;
		}

		public void setLinkPendingList(List linkPending) {
			this.linksPending = linkPending;
		}
		
		public void addToLinkPendingList(BPMResourceWrapper linkKey){
			
			// Created on first use, so an owner with no links keeps a null list.
			if (this.linksPending == null)
				this.linksPending = new ArrayList();
			this.linksPending.add(linkKey);
		}

		public BPMResource getResource() {
			return resource;
		}

		public void setResource(BPMResource resource) {
			this.resource = resource;
		}

		public boolean isNewResource() {
			return newResource;
		}

		public void setNewResource(boolean newResource) {
			this.newResource = newResource;
		}
		
		public String getKey()
		{
			return key;
		}
		
		public void setKey(String key)
		{
			this.key = key;
		}

		public void incrementLinksCompleted() {
			this.linksCompletedCount++;
		}
		
		
	}
}
