package com.ibm.lwp.bpm.rollup;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This class is used to find affected parent. 
 * order matter, first is the oldest time, then latter
 * Client should iterate this to get rollup time & the rollup nodes.
 */
public class BPMRollupAffectedParents implements Iterator {

	private static final Logger LOGGER = LogManager.getLogManager().getLogger( BPMRollupAffectedParents.class);
	/**
	 * Distinct action times in ascending order. Every entry is also a key of actionTimesMap, whose
	 * value lists the parent nodes to roll up at that time.
	 */
	List actionTimes = new ArrayList(20);
	HashMap actionTimesMap = new HashMap(20);

	int index = 0;
	
	/**
	 * First finds the objective values of affected parent nodes 
	 * then aggregates them by time based into rollupHistory
	 * the underlying objectiveNode of the rollupHistory is a shallow copy
	 * should only be used by the id and objective value
	 * @param affectedNode
	 * @throws CommandException
	 */
	public BPMRollupAffectedParents(BPMObjectiveNode affectedNode, long rollupTime, BPMRollupRequest rollupRequest) throws CommandException 
	{
		index = 0;
		List objValues = null;
		BPMObjectiveNode currentNode = null;
		List nextParentNodes = null;
		// Values are gathered only up to one millisecond before the affected node's next action
		// time. For example, a next action at 5000 gives an upper limit of 4999. With no next
		// action the range is open.
		BPMObjectiveValue ovNextActionTime = BPMRollupUtils.getObjectiveValueNextActionTime(affectedNode.getID(),rollupTime);
		long bucketUpperLimitTime = Long.MAX_VALUE;
		if(ovNextActionTime!=null)
		{
			bucketUpperLimitTime = ovNextActionTime.getTime()-1;
		}
		try
		{
			nextParentNodes = BPMRollupUtils.getParentNodesForTimeRange(affectedNode,rollupTime,bucketUpperLimitTime,rollupRequest);
		}
		catch(CommandException e) 
		{
			if( LOGGER.isLogging(101) )
			{
				LOGGER.text(101, "BPMRollupHistory", "getParentNodes caused exception for oid " +affectedNode.getID(), e);
			}
			// A null list makes hasNext false and makes getRollupTimes return null, so a failed
			// parent lookup yields no rollup items.
			actionTimes =  null;
			return;
		}
		//No parent nodes found for this node.
		if(nextParentNodes==null)
		{
			return;
		}
		boolean isFirst = true;
		long startTime = rollupTime;
		if(rollupRequest.getRollupType()==BPMRollupRequest.REAL_NEW){
			//For rollup type 1, do not consider node updated at the rollup time itself.
			startTime+=1L;
		}
		//Collect the objective values of each parent node
		int edge_count = nextParentNodes.size();
		for(int e=0;e<edge_count;e++)
		{
			currentNode = (BPMObjectiveNode) nextParentNodes.get(e); 
			objValues = BPMRollupUtils.getObjectiveValuesForTimeRange(currentNode.getID(),startTime,bucketUpperLimitTime);
			//objValues can be null if no values exist in the time range.
			if(objValues!=null && !objValues.isEmpty())
			{
				// The first value found for a parent reuses the parent node itself. Each later
				// time gets a clone bound to that value, so every list entry carries its own
				// objective value.
				isFirst = true;
				Iterator  it = objValues.iterator();
				while(it.hasNext())
				{
					BPMObjectiveValue ovRollupTime = (BPMObjectiveValue)it.next();
					Long key = new Long(ovRollupTime.getTime());
					List currentRollupNodes = (List)actionTimesMap.get(key);
					if(currentRollupNodes==null)
					{
						currentRollupNodes = new ArrayList(objValues.size()); 
						actionTimesMap.put(key, currentRollupNodes);
						// This is called only for a time not yet in the map, so actionTimes never
						// holds duplicates and iteration runs oldest first.
						addSorted(actionTimes, key);
					}
					if(!containsNode(currentRollupNodes,currentNode))
					{
						if(isFirst)
						{
							currentRollupNodes.add(currentNode);
							currentNode.setValueTableInfo(ovRollupTime);
							isFirst = false;
						}
						else{
							try {
								// If cloning fails, the trace is printed and this time gets no
								// entry for the parent; the time itself stays listed.
								currentRollupNodes.add(currentNode.clone(null, null, ovRollupTime, rollupRequest));
							} catch (CommandException e1) {
								e1.printStackTrace();
							}
						}
					}
				}
			}
		}
	}
	private void addSorted(List actionTimes, Long key)
	{
		int tot = actionTimes.size();
		boolean found = false;
		for(int n=0;n<tot;n++)
		{
			if(key.compareTo( (Long)actionTimes.get(n))<0)
			{
				actionTimes.add(n, key);
				found = true;
				break;
			}
		}
		if(!found)
		{
			actionTimes.add(key);
		}
	}
	private boolean containsNode(List iList, BPMObjectiveNode node)
	{
		int tot = iList.size();
		BPMObjectID id = node.getID();
		for(int n=0;n<tot;n++)
		{
			// IDs are compared with ==, so only the same BPMObjectID instance counts as a match.
			if( ((BPMObjectiveNode)iList.get(n)).getID()==id)
			{
				return true;
			}
		}
		return false;
	}
	
	public List getRollupTimes()
	{
		return actionTimes;
	}
	public boolean hasNext()
	{
		return (actionTimes!=null  && index < actionTimes.size());
	}
	/**
	 * Call only after hasNext returned true. The returned item holds the map's own node list, not
	 * a copy.
	 */
	public Object next()
	{
		int tmp =index;
		index++;
		return new BPMRollupItem( ((Long)actionTimes.get(tmp)).longValue(),(List)actionTimesMap.get(actionTimes.get(tmp)));
	}
	public void remove()
	{
		// Removes the time from actionTimes only; its entry in actionTimesMap is kept.
		actionTimes.remove(--index);
	}
	public Iterator iterator()
	{
		// Returns this object, so the position is shared with any other iteration and is not
		// reset.
		return this;
	}
	public void dump()
	{
		if(actionTimesMap==null || actionTimesMap.isEmpty())
		{
			System.out.println("Rollup history map is empty." );
			return;
		}
		StringBuffer sb = new StringBuffer();
		BPMObjectiveNode node;
		List nodes;
		sb.append("Rollup history map \n");
		// HashMap key order is unspecified, so the dump is not sorted by time.
		Iterator it = actionTimesMap.keySet().iterator();
		while(it.hasNext())
		{
			Long actionTime = (Long)it.next();
			nodes = (List)actionTimesMap.get(actionTime);
			sb.append("action time " + actionTime +" nodes{" );
			for(int i=0;i<nodes.size();i++)
			{
				node = (BPMObjectiveNode)nodes.get(i);
				sb.append("," + node.toString());
			}
			sb.append("}\n");
		}
		System.out.println(sb.toString() );
	}	
	
	public class BPMRollupItem 
	{
		long actionTime = 0;
		List rollupNodes = null;
		
		public BPMRollupItem(long actionTime, List rollupNodes)
		{
			this.actionTime = actionTime; 
			this.rollupNodes = rollupNodes;
		}
		public List getRollupNodes()
		{
			return rollupNodes;
		}
		public long getActionTime()
		{
			return actionTime;
		}
	}
	
}
