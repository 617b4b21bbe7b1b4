package com.ibm.lwp.bpm.rollup;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class is used to hold a working set of the BPMObjectiveNode and be used by the roll-up code
 */
public class BPMRollupWorkCache
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final Logger LOGGER = LogManager.getLogManager().getLogger(BPMRollupWorkCache.class);

  /**
   * A node can be in the cache without being in this queue. A node added through add is always in
   * the cache.
   */
  private LinkedList rootNodesQueue = null; // This LL holds onto the root nodes of the cache
  private HashMap cache = null;  // used to know which entries are already there, saves search of root nodes queue

  private List finishedNodes = null;

   // helper - not in cache
   private BPMObjectiveNode workNode = BPMObjectiveNodeFactory.buildBPMNode();

  /**
   * The private constructor makes this the only way to get an instance. The map is presized to
   * size+10, and finishedNodes is left null.
   */
  public static BPMRollupWorkCache getInstance(int size)
  {
      BPMRollupWorkCache cache = new BPMRollupWorkCache();

      cache.cache = new HashMap(size+10);

      cache.rootNodesQueue = new LinkedList();

      return cache;
  }

  public void clear()
  {
      // Only the map and queue are emptied; finishedNodes is not touched.
      cache.clear();
      rootNodesQueue.clear();
  }

  private BPMRollupWorkCache()
  {
  }

  /**
   * Algorithm is to return the cache entry and to add it to the queue if it wasn't already there,
   * Added it 'as is' into the cache if cache miss
   */
  public BPMObjectiveNode add(BPMObjectiveNode node, boolean bIsQueueRoot)
  {
    // get builds its key as a Long from the OID, so it finds only entries whose getKey returns an
    // equal Long.
    Object key = node.getKey();

    BPMObjectiveNode cacheEntry = (BPMObjectiveNode)cache.get(key);
    if(cacheEntry == null) // Cache miss - add it to the cache (and the queue if root) and return it
    {
      if(bIsQueueRoot)
        rootNodesQueue.add(node); // Add to queue

      cache.put(key, node);

      return node;
    }
    else  // Here we knew it was in the cache, now make sure it's in the queue if not already
    {
        // On a hit, the cached entry is queued even when bIsQueueRoot is false, and the cached
        // instance is returned, not the argument. contains is a linear scan of the queue.
        if(!rootNodesQueue.contains(cacheEntry))
           rootNodesQueue.add(cacheEntry);
    }

    return cacheEntry;
  }


  /**
   * This gets it out of the cache, does not remove it from the queue
   */
  public BPMObjectiveNode get(BPMObjectID oid)
  {
     BPMObjectiveNode cacheEntry = (BPMObjectiveNode)cache.get(new Long(BPMDBUtil.oidToLong(oid)));
     return cacheEntry;
  }

  /**
   * Returns true if the work queue size is zero
   */
  public boolean isEmpty()
  {
     return rootNodesQueue.isEmpty();
  }


  /**
   * Looks in the cache first, then looks for the node in the root nodes queue.
   * @param node
   * @return the node if it was in the root nodes queue, otherwise null
   */
  public BPMObjectiveNode containsInRootNodes(BPMObjectiveNode node)
  {
    Object key = node.getKey();

    BPMObjectiveNode cachedNode = (BPMObjectiveNode)cache.get(key);
    if(cachedNode != null)
    {
       // The search uses the passed node, not cachedNode, and returns the instance held in the
       // queue.
       int ix = rootNodesQueue.indexOf(node); // lookup FULL node Object in active processing queue
       if(ix >= 0)
          return (BPMObjectiveNode)rootNodesQueue.get(ix);
    }

    return null;
  }

  
  public BPMObjectiveNode removeFromRootNodes(BPMObjectID oid)
  {
     // The shared probe node is overwritten on each call, so concurrent calls on one cache
     // interfere.
     workNode.setID(oid);
     int ix = rootNodesQueue.indexOf(workNode);
     if(ix >= 0)
     {
       return (BPMObjectiveNode)rootNodesQueue.remove(ix);
     }

     return null;
  }

  /**
   * A node as a root can be removed from the queue but must STAY in the cache
   * i.e. clean up the root nodes
   */
  public boolean removeFromQueue(BPMObjectiveNode node)
  {
     // Only the queue entry goes; the node stays in the map, so later adds return it as a cache
     // hit.
     return rootNodesQueue.remove(node);
  }

  /**
   * Gets the current size of this work queue. This will grow and contract as nodes are added and deleted to the queue.
   */
  public int size()
  {
     return rootNodesQueue == null ? 0 : rootNodesQueue.size();
  }

  public int finishedSize()
  {
      return this.finishedNodes == null ? 0 : finishedNodes.size();
  }

  /**
   * Adds the node to the cache the same way as add
   * @param node
   */
  public void addLast(BPMObjectiveNode node, boolean bIsQueueRoot) throws IndexOutOfBoundsException
  {
       add(node, bIsQueueRoot);
  }

  public void addBulk(List list, boolean bIsQueueRoot)
  {
     BPMObjectiveNode cacheNode;
     int ubx = list.size();
     for(int x = 0; x < ubx; x++)
     {
         BPMObjectiveNode node = (BPMObjectiveNode)list.get(x);
         Object key = node.getKey();
         cacheNode = (BPMObjectiveNode)cache.get(key);
         // Unlike add, a cache hit here is never queued, even when bIsQueueRoot is true.
         if(cacheNode == null)
         {
           if(bIsQueueRoot)
              rootNodesQueue.add(node);

           cache.put(key, node);
         } // already there - ignore
     }
  }

  /**
   * Removes head of linked list
   */
  public BPMObjectiveNode removeFirstFromRootNodes()
  {
    // An empty queue gives null rather than an exception.
    if(rootNodesQueue.size() > 0)
       return (BPMObjectiveNode)rootNodesQueue.removeFirst();

    return null;
  }

  /**
   * Removes all children of this node from the cache
   *  - also removes the link to the parent - and this must happen!
   */
  public void doMaintenance(BPMObjectiveNode node)
  {
     List children = node.getChildren();
     if(children != null)
     {
        BPMObjectiveNode child = null;
        int size = children.size();
        for(int i = 0; i < size; i++)
        {
            child = (BPMObjectiveNode)children.get(i);
            // Children are removed from the map only. A child that is also in the root queue stays
            // there.
            child.setParent(null);  // pointer to parent must go

            cache.remove(child.getKey());
        }
     }
  }

  /**
   * Gets an iterator to process the root nodes queue.
   */
  public Iterator getIterator()
  {
    return rootNodesQueue.iterator();
  }

  public void dumpWorkFamily()
  {
    // Every cached value is cast to BPMObjectiveNodeImpl, so any other node type throws
    // ClassCastException here.
    System.out.println("Family Dump of working queue - hashMap size is "+cache.size()+" work queue size is "+rootNodesQueue.size());
    Iterator iter = cache.values().iterator();
    BPMObjectiveNodeImpl node;
    while(iter.hasNext())
    {
      node = (BPMObjectiveNodeImpl)iter.next();
      node.dumpFamily();
    }
  }

  /**
   * This dumps out the cache, or the queue of root nodes as indicated by char value
   */
  public void dumpWork(char option)
  {
    BPMObjectiveNodeImpl node;
    if(option == 'c')
    {
      System.out.println("Dump batch cache  - cache map size is "+cache.size()+" root nodes queue size is "+rootNodesQueue.size());
      Iterator iter = cache.values().iterator();
      while(iter.hasNext())
      {
        node = (BPMObjectiveNodeImpl)iter.next();
        node.dumpNode("-- cache element");
      }
    }
    else
    {
      System.out.println("Dump batch root nodes queue  - queue size is "+rootNodesQueue.size()+"  cache size is "+cache.size());
      Iterator iter = rootNodesQueue.iterator();
      while(iter.hasNext())
      {
        node = (BPMObjectiveNodeImpl)iter.next();
        node.dumpNode("-- cache element");
      }
    }
  }

  public String logWorkQueue(int maxNum)
  {
    // The buffer is sized at 100 characters per queued node plus 1. For example, 3 nodes give 301,
    // and it grows if a node logs more.
    int totalSize = 100 * rootNodesQueue.size() + 1;
    StringBuffer xxBuffer = new StringBuffer(totalSize);
    xxBuffer.append("Dump just the queue - hashMap size is "+cache.size()+" work queue size is "+rootNodesQueue.size());
    xxBuffer.append(" - ");
    // A negative maxNum logs the whole queue; zero logs no nodes.
    if(maxNum < 0)
      maxNum = size();

    Iterator iter = getIterator();
    BPMObjectiveNodeImpl xxnode = null;
    while(iter.hasNext() && maxNum > 0)
    {
      xxnode = (BPMObjectiveNodeImpl)iter.next();
      maxNum--;
      xxnode.logNode(xxBuffer);
      xxBuffer.append(" - ");
    }

    return xxBuffer.toString();
  }

}
