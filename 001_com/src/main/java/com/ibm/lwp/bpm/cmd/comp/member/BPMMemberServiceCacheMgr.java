package com.ibm.lwp.bpm.cmd.comp.member;

import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.comp.member.impl.BPMMemberImpl;
import com.ibm.lwp.bpm.cmd.comp.member.impl.BPMMemberServiceCachedImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * BPM member service cache manager - maintains memory cache of members
 * for all of the members identifiers passed to/from the member service.
 * Implemented as a hash map. Expired entries are removed from the cache
 * when new entries are added.
 */
public class BPMMemberServiceCacheMgr {

   /** Service logger. */
   private static final Logger trcLog = LogManager.getLogManager().getLogger( BPMMemberServiceCacheMgr.class );

   /**
    * Make an attempt to remove this number of expired elements
    * at one time, so the cleanup isn't too expensive.
    * */
   private static final int NUM_TO_DELETE_AT_ONE_TIME = 3;

   /** Allow cache to shrink when it is less than this much full. */
   private static final float SPARSE_CACHE = .25f;

   /** Shrink cache by this much. */
   private static final float SHRINK_FACTOR = .33f;

   /**
    * Allow cache to grow by this much between cleanups, up to max cache
    * size.
    */
   private static final float GROWTH_FACTOR = .5f;

   /**
    * Don't drop the oldest entry if its age is less than this much of
    * cache life span; grow the cache instead if possible.
    */
   private static final float STILL_YOUNG = .5f;

   // Cache element's life span in ms
   private static long life_span;

   // Age in ms below which a cache element is still young
   private static long still_young;

   // Max number of elements the cache can have
   private static int max_cache_size;

   // Initial cache size
   private static int initial_cache_size;

   // Cache size not to exceed this limit (which will vary between initial_cache_size and max_cache_size)
   private static int cur_cache_size_limit;

   // List of hierarchy attribute names.  Used to look up children in hierarchies other than the primary one.
   private static List allHierarchies = null;

   // Index of default hierarchy.
   private static int primaryHierarchyIndex = 0;

   // Name of member attribute used as primary hierarchy
   private static String primaryHierarchy = null;

   // The real element cache
   private static HashMap cache = null;

   // Priority queue used to find oldest element first
   private static PriorityQueue queue = null;

   // Cached groups associated with a member such as: imediate ancestor group, nest groups, emmediate childer groups
   private static Groups groups = new Groups();


   /**
    * Constructor - reads the initialization parameters for cache lifetime
    * and cache sizes.
    */
   public BPMMemberServiceCacheMgr() {

      // These fields are static, so every construction replaces the shared cache, queue and limits
      // for all instances.
      life_span = BPMMemberProperties.getCacheLifeSpan();
      still_young = (long) (life_span * STILL_YOUNG);
      initial_cache_size = cur_cache_size_limit = BPMMemberProperties.getCacheSize();
      max_cache_size = BPMMemberProperties.getMaxCacheSize();
      cache = new HashMap( max_cache_size );
      queue = new PriorityQueue( max_cache_size );

      if (trcLog.isLogging( 102 )) {
         trcLog.text(102, "constructor", "parms: life span=" + life_span + " initial size=" +
                         cur_cache_size_limit + " max size=" + max_cache_size);
      }
   }

   /**
    * Get object in cache associated with the key.
    *
    * @param dn Key to the object in the cache (the member identifier)
    * @return The object in the cache referenced by the specified key. If
    *		cache entry for key not found or expired, returns null.
    */
   public Object get(String dn) {

      return getObject(dn);
   }

   /**
    * Get object in cache associated with the key.
    *
    * @param dn Key to the object in the cache (the member identifier)
    * @param service The specific member service object (used to get data from WMM)
    * @return The object in the cache referenced by the specified  key. If
    *		cache entry for key not found, gets the member, caches it and
    *		returns it.
    * @throws DataBackendException Unable to get object for the specified key.
    */
   public Object get(String dn, BPMMemberService service) throws DataBackendException {

      Object obj = getObject(dn);

      if (obj == null) {
         // Members whose id starts with this exact, case-sensitive prefix are built locally and
         // never looked up in WMM.
         if (dn.startsWith("uid=wbseAdmin")) {
            obj = new BPMMemberImpl(dn);
         }
         else {
            obj = ((BPMMemberServiceCachedImpl)service).getMemberFromWMM(dn);
         }
         if (obj == null) {
            throw new DataBackendException(BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0);
         }
         put(dn, obj);
      }
      return obj;
   }

   /**
    * Add a new entry to the cache using the specified key
    * as a reference.<br>
    * The object will expire in 'life_span' time.
    *
    * @param dn Key of the object
    * @param obj Object to store into the cache
    * @return Cache element holding the object
    */
   public Object put(String dn, Object obj) {

      return put(dn, obj, System.currentTimeMillis());
   }

   /**
    * Get list of child entries from cache for the member specified.
    * If child list has never been retrieved for this member, then get it
    * from wmm and cache it, and then return it.
    * If the parent member is not in cache, then cache it before retrieving
    * and attaching the child list.
    *
    *@param dn - DN of member whose child list to return
    *@param service - instance of BPMMemberService
    *@return List of members (BPMMemberImpl instances), or null if there are none
    * @throws DataBackendException Unable to get Members for the specified key.
    */
   public List getChildren(String dn, String hierarchy, BPMMemberService service)
      throws DataBackendException {

      Element parentElem;
      List children = null;
      List returnList;
      // An unknown hierarchy throws here, before any cache access or WMM call.
      int index = findHeirachyInList(hierarchy);
      parentElem = getElement(dn);
      if (parentElem != null) { 
         children = getChildren(parentElem, index);
      }

      if (children == null) {

         // children List has not been retrieved from wmm for this parent yet...
         children = ((BPMMemberServiceCachedImpl)service).getChildrenFromWMM(dn, hierarchy, (List)null);
         // The fetched list must not be null. Each child is cached under its own member id.
         put(children); // cache each child member as well

         // If parent did not exist in cache, then fetch it, and attach
         // this list to it.
         if (parentElem == null) {
            BPMMember parent;
            parent = ((BPMMemberServiceCachedImpl)service).getMemberFromWMM(dn);
            if (parent == null) {
               throw new DataBackendException(BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0);
            }
            // If the parent was cached meanwhile and is still young, put() returns the existing
            // element and the list is attached to it.
            parentElem = put(parent);
         }
         // put() may reset the cache, which clears the hierarchy list, so reload it.
         index = findHeirachyInList(hierarchy);
         setChildren(parentElem, children, index);
      } 
      returnList = children;
      // An empty child list is still cached with the parent, but callers receive null.
      if (returnList == null || returnList.size() == 0) returnList = null;
      return returnList;
   }

   /**
    * Get list of child entries whose key contains the displayValue specified.
    * If child list is not cached for this member, then get it from wmm
    * and return it; an empty result is cached with the parent member if
    * the parent is in cache.
    *
    *@param dn - DN of member whose child list to return
    *@param filter - text that each member entry must contain
    *@param service - instance of BPMMemberService
    *@return List of members (BPMMemberImpl instances) whose dpn
    * contains the displayValue, or null if the list is empty.
    * @throws DataBackendException Unable to get Members for the specified key.
    */
   public List getChildrenForDisplayValue(String dn, String hierarchy, String filter, BPMMemberService service)
      throws DataBackendException {

      Element parentElem;
      List children = null;
      List returnList;

      int index = findHeirachyInList(hierarchy);
      parentElem = getElement(dn);
      if (parentElem != null) { 
         children = getChildren(parentElem, index);
      }

      if (children == null) {

         // children List has not been retrieved from wmm for this parent yet...
         children = ((BPMMemberServiceCachedImpl)service).getChildrenFromWMM(dn, hierarchy, filter);

         // If End-of-list (empty list so far) then cache it with the parent
         if (children.isEmpty() && parentElem != null) {
            // The same slot is read by getChildren(), so afterwards it returns null for this
            // parent and hierarchy until the element is replaced or expires.
            parentElem.setChildren(children, index);
         }
      } 
      if (children != null && children.isEmpty()) {
         returnList = null;
      }
      else {
         returnList = children;
      }
      return returnList;
   }

   /**
    * Get the list of anscestors for a specified member - at most count
    * levels above the member.  The first member in the returned list is the
    * member passed in.
    *
    * @param id - member identifier of the member to get the anscestors of
    * @param hierarchy - hierarchy attribute naming the parent member
    * @param count - maximum number of levels above the passed in one to return
    * @param service - BPMMemberService instance
    * @throws DataBackendException Unable to get Members for the specified key.
    */
   public List getAnscestors(String id, String hierarchy, int count, BPMMemberService service)
      throws DataBackendException {

      List anscestors = new ArrayList(12);
      BPMMember currentMember;
      String nextLevelDn = id;
      String lastDN = BPMMemberProperties.getTopMemberDN(hierarchy);

      // Loop detection: a member already in the chain ends the walk if it is
      // the last one added, otherwise it signals a hierarchy loop.

      while (true) {
         currentMember = (BPMMember) getObject(nextLevelDn);

         if (currentMember == null) {

            currentMember = ((BPMMemberServiceCachedImpl)service).getMemberFromWMM(nextLevelDn);

            if (currentMember == null) {
               throw new DataBackendException(BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0);
            }
            put(currentMember);
         }

         // Filter anscestors and if an end-of-line (repeated member) is already in the list, then return 
         // what is in the list
         // this is a realistic possibility - e.g. top level manager that reports to top level manager!
         int currLoc = anscestors.indexOf(currentMember);

         if (currLoc < 0) {
            anscestors.add(currentMember);	// new level found
            String strParentDN = (String) currentMember.getAttribute(hierarchy);

            // The walk stops when the member has no parent, is its own parent (compared ignoring
            // case), or is the configured top member.
            if (strParentDN == null || strParentDN.equalsIgnoreCase(nextLevelDn) ||  // found top of chain
                nextLevelDn.equalsIgnoreCase(lastDN)) {
               break;
            }

            nextLevelDn = strParentDN;
         }
         else if (currLoc == anscestors.size()-1)   // currLoc == anscestors.size()-1 signals end-of-line (repeated member) 
                                                    // -- return what is in the list
         {
            break;
         }
         else {
            // Loop detected -- looped back to member's immediate parent in list prior to reaching end of list 
            if (trcLog.isLogging(100)) {
               trcLog.text(100, "getAnscestors", "*** Loop detected for id=" + currentMember
                  + " -- id already in the following hierarchy sequence " + anscestors);
            }
            throw new DataBackendException(BasicCommandMessages.NO_ROOT_ORGANIZATION_0);
         }
      }

      // Reduce anscestor list to the member itself plus at most count levels above it
      if (anscestors.size() > count+1) {
         anscestors = new ArrayList(anscestors.subList(0, count+1));
      }
      return anscestors;
   }
   /**
    * Get the groups of a member
    *
    * @param id - Group or member dn
    * @param nestLevel - 1 for nested groups, otherwise immediate groups
    *
    */
   public List getGroup(String id, short nestLevel, BPMMemberService service) throws DataBackendException {

      List nestedGroups = null;
      Element memberElem = getElement(id);

      if (memberElem != null) {
         nestedGroups = getGroup(memberElem, nestLevel);
      }
      if (nestedGroups == null) {
         List nestedGroupsForMember =
            ((BPMMemberServiceCachedImpl)service).getGroupsForMemberFromWMM(id, nestLevel);

         // If member did not exist in cache, then fetch it, and attach
         // groups to it.
         if (memberElem == null) {
            BPMMember member;
            member = ((BPMMemberServiceCachedImpl)service).getMemberFromWMM(id);
            if (member == null) {
               throw new DataBackendException(BasicCommandMessages.MEMBER_NOTFOUND_ERROR_0);
            }
            memberElem = put(member);
         }
         nestedGroups = setGroup(memberElem, nestedGroupsForMember, nestLevel);
      }
      return nestedGroups;
   }

   /**
    * Get object in cache if key exists.
    *
    * @param dn the key
    * @return the object in cache for the key, or null if no
    * object exists in cache for the key or it has expired
    */
   synchronized private Object getObject(String dn) {

      // Keys are lower-cased with a fixed locale so lookups ignore case and do not depend on the
      // platform's default locale. Every read and write of the map must use the same conversion.
      Element elem = (Element) cache.get(dn.toLowerCase(Locale.ENGLISH));

      // If object not in cache, or if expired, return null
      if (elem != null) {
         if (elem.isNotExpired(life_span)) return elem.getObject();
      }
      return null;
   }

   /**
    * Get the element wrapper object from the cache for the key.
    *
    * @param dn the key
    * @return the element in the cache with the key, or null if key not found
    * or if element found has expired.
    */
   synchronized private Element getElement(String dn) {

      Element elem = null;
      elem = (Element) cache.get(dn.toLowerCase(Locale.ENGLISH));
      if (elem != null) {
         if (elem.isNotExpired(life_span)) return elem;
      }
      return null;
   }

   /**
    * Get the element wrapper object from the cache for the key.
    *
    * @param dn the key
    * @param currentTimeMillis the access time
    * @return the element in the cache with the key, or null if key not found
    * or if element found has expired.
    */
   synchronized private Element getElement(String dn, long currentTimeMillis) {

      Element elem = null;
      elem = (Element) cache.get(dn.toLowerCase(Locale.ENGLISH));
      if (elem != null) {
         if (elem.isNotExpired(currentTimeMillis, life_span)) return elem;
      }
      return null;
   }

   /**
    * Get the children list associated with an Element object
    * and hierarchy attribute
    */
   synchronized private List getChildren(Element elem, int index) {

      return elem.getChildren(index);
   }

   /**
    * Set the children list associated with an Element object
    * and hierarchy attribute
    */
   synchronized private void setChildren(Element elem, List children, int index) {

      elem.setChildren(children, index);
   }

   /**
    * Get the groups list associated with an Element object
    * and nesting level
    */
   synchronized private List getGroup(Element elem, short nestLevel) {

      return elem.getGroups(nestLevel);
   }

   /**
    * Set the Group list associated with an Element object
    * and nesting level
    */
   synchronized private List setGroup(Element elem, List groupsList, short nestLevel) {

      // The returned list may be an equal list already held by Groups, so members with the same
      // groups share one instance. An empty input returns the shared empty list.
      groupsList = groups.put(groupsList); // be sure lists point to one copy
      elem.setGroups(groupsList, nestLevel);
      return groupsList;
   }

   /**
    * Add each member of the list to the cache.
    */
   private void put(List children) {

      long currentTimeMillis = System.currentTimeMillis();
      int size = children.size();

      // Set up varying ms delay to ensure we have unique times for each element.
      for (int i = 0; i < size; i++) {
         BPMMember member = (BPMMember) children.get(i);
         // Adding i gives each child a distinct creation time, so their order in the heap is
         // fixed. For example, three children at time t get t, t+1 and t+2.
         put(member.getMemberID(), member, currentTimeMillis + i);
      }
   }

   /**
    * Add the passed in member to the cache
    */
   private Element put(BPMMember member) {

      return put(member.getMemberID(), member, System.currentTimeMillis());
   }

   /**
    * Add a new entry to the cache using the specified key
    * as a reference.
    * @param dn the dn of the object to get the hash code for
    * @param obj the object to store into the cache
    * @return the element into the cache
    */
   synchronized private Element put(String dn, Object obj, long currentTimeMillis) {

      // Expired entries are purged before the lookup. An expired entry for this same key may be
      // removed here and then re-added below as a new element.
      cleanUpCache(currentTimeMillis);
      dn = dn.toLowerCase(Locale.ENGLISH);
      Element elem = (Element)cache.get(dn);
      if (elem != null) { 
         // replace the entry if it is no longer young
         if (currentTimeMillis - elem.getCreationTime() > still_young) {
            // The child and group lists belonged to the replaced object, so they are dropped and
            // will be fetched again on demand.
            elem.clear();
            elem.setObject(obj);
            elem.setCreationTime(currentTimeMillis);
            elem.setAccessTime(currentTimeMillis);
            // The element's creation time is now the newest in the heap, so it can sit in the last
            // slot without breaking heap order. update() moves it there and re-sorts only the
            // element it swapped out.
            queue.update(elem);
         }
      }
      else {       	// object not in cache 
         // This must run before cache.put. It may remove the oldest element from both the map and
         // the queue, keeping their sizes equal.
         makeRoomInCache(currentTimeMillis);
         elem = new Element(dn, currentTimeMillis, obj);
         cache.put(dn, elem);
         queue.add(elem);
      }
      return elem;
   }

   // Remove the oldest entry from cache if it has expired.
   // Rest of non-expired entries do not need to be checked, since the queue
   // is ordered by creation time.
   // Remove up to NUM_TO_DELETE_AT_ONE_TIME expired entries this time to spread out
   // the cost.
   //
   private void cleanUpCache(long currentTimeMillis) {

      // This is called only from the synchronized put(), so it runs under the manager's lock. A
      // RuntimeException from the queue means the map and queue disagree, and the whole cache is
      // reset.
      try {
         Element elem = queue.removeIfExpired(currentTimeMillis);
         if (elem != null) {
            // Successfully removed most expired entry.
            int i;

            // Remove up to total of NUM_TO_DELETE_AT_ONE_TIME
            for (i = 1; i < NUM_TO_DELETE_AT_ONE_TIME && elem != null; i++) {
               elem = queue.removeIfExpired(currentTimeMillis);
            }
            // i reaches NUM_TO_DELETE_AT_ONE_TIME only when every removal except possibly the last
            // one succeeded. Only then is a larger-scale cleanup considered.
            if (NUM_TO_DELETE_AT_ONE_TIME == i) {

               // Maybe whole cache is expired...
               if (queue.wholeCacheExpired(currentTimeMillis)) {
                  reset();
               }
               // Maybe cache can be shrunk a little...
               else if (cur_cache_size_limit > initial_cache_size) {
                  // For example, with a limit of 400 the cache shrinks only when it holds fewer
                  // than 100 elements. The new limit is then 400 * 0.67 = 268, but never below the
                  // current size or initial_cache_size.
                  if ( queue.size() < (int)(SPARSE_CACHE * cur_cache_size_limit)) {
                     int oldLimit = cur_cache_size_limit;
                     queue.shrink(SHRINK_FACTOR);
                     if (trcLog.isLogging(102)) {
                        trcLog.text(102, "cleanUpCache", "BPMCache shrinking - from: " +
                                        oldLimit + " to: " + cur_cache_size_limit);
                     }
                  }
               }
            }
         }
      }
      catch (RuntimeException e) {
         if (trcLog.isLogging(101)) {
            trcLog.text(101, "cleanUpCache", 
                              "BPMMemberService Cache out of sync error detected. Cache reset - details: " + e.getMessage());
         }
         reset();
      }
   }


   // Make room in cache for one new object by dropping the oldest one when the cache is full.
   private void makeRoomInCache(long currentTimeMillis) {

      try {
         int size = cache.size();

         // Is current cache size full?
         if (size >= cur_cache_size_limit) {
            Element elem = queue.remove();

            // Make room by dropping the oldest element.
            // Check to see if element we are dropping is at least 
            // some minimum age (age = current system time minus creation time of oldest element) 
            if ((currentTimeMillis - elem.getCreationTime()) < still_young) {

               // Grow cache so the new element can be stored and we don't lose this fairly 
               // recent one.  If cache can't grow any larger, the element stays dropped.   
               if ( size < max_cache_size) {
                  queue.grow(GROWTH_FACTOR);
                  queue.add(elem);
                  cache.put(elem.getKey(), elem);
                  if (trcLog.isLogging(102)) {
                     trcLog.text(102, "makeRoomInCache", "BPMCache growing - from: " +
                                   size + " to: " + cur_cache_size_limit);
                  }
               }
            }
         }
      }
      catch (RuntimeException e) {
         if (trcLog.isLogging(101)) {
            trcLog.text(101, "makeRoomInCache", 
                              "BPMMemberService Cache out of sync error detected. Cache reset - details: " + e.getMessage());
         }
         reset();
      }
   }
   /**
    * Get index of specified hierarchy (i.e. position in list) 
    */
   public static int findHeirachyInList(String hierarchy) throws DataBackendException {
      // The hierarchy list is loaded lazily and reloaded after reset(), which sets it back to
      // null.
      if (allHierarchies == null) {
         allHierarchies = BPMMemberUtils.getAllHierarchyAttributes();
         primaryHierarchyIndex = BPMMemberUtils.getPrimaryViewIndex();
      }
      int index = allHierarchies.indexOf(hierarchy);
      if (index >= 0) return index;

      // Didn't find hierarchy specified
      throw new DataBackendException(BasicCommandMessages.MEMBER_MISSING_HIERARCHY_0);
   }

   /**
    * Reset cache.
    * Synchronized accesses for safety and debugging.
    */
   synchronized public void reset() {
      System.out.println("BPMMemberServiceCacheMgr - cache reset");
      cache.clear();
      queue.clear();
      groups.clear();
      allHierarchies = null;
      // The limit returns to its initial value. The heap array keeps its max+1 capacity.
      cur_cache_size_limit = initial_cache_size;
   }

   /**
    *	Element is the wrapper of the objects that are actually put into
    *	the hash map. It performs the check whether the element has
    *	expired.
    */
   private class Element
   {
      private long accessTime;
      private long createTime;
      private Object object;
      private String key;
      private int queueIndex;

      //attributes for caching
      private Object[]	children; 
      private List		nestedGroups;
      private List		imediateGroups;


      public Element(Object object) {

         accessTime = createTime = System.currentTimeMillis();
         accessTime = createTime;
         this.object = object;
         children = null;
         nestedGroups = null;
         imediateGroups = null;
      }

      public Element(long accessTime, Object object) {

         this.accessTime = createTime = accessTime;
         this.object = object;
         children = null;
         nestedGroups = null;
         imediateGroups = null;
      }

      public Element(String key, long accessTime, Object object) {

         this.key = key;
         this.accessTime = createTime = accessTime;
         this.object = object;
         children = null;
         nestedGroups = null;
         imediateGroups = null;
      }

      /**
       * This also records the access time as a side effect. For example, with a life span of 60000
       * ms, an element created at 0 is still valid when checked at 60000.
       */
      public boolean isNotExpired(long life_span) {

         accessTime = System.currentTimeMillis();
         return (accessTime - createTime <= life_span);
      }

      public boolean isNotExpired(long currentTimeMillis, long life_span) {

         accessTime = currentTimeMillis;	
         return (accessTime - createTime <= life_span);
      }

      public Object getObject() {

         return object;
      }

      public void setObject(Object object) {

         this.object = object;
      }

      public long getCreationTime() {

         return createTime;
      }

      public long getAccessTime() {

         return accessTime;
      }

      public void setAccessTime(long accessTime) {

         this.accessTime = accessTime;
      }

      public String getKey() {

         return(key);
      }

      public void setKey(String dn) {

         if (!(object instanceof BPMMember))
            key = dn;
      }

      public int getQueueIndex() {

         return(queueIndex);
      }

      public void setQueueIndex(int index) {

         queueIndex = index;
      }

      public String getParent(String hierarchy) {

         return (String) ((BPMMember)object).getAttribute(hierarchy);
      }

      public List getChildren(int index) {

         if (children == null)
            return null;
         else
            return (List)children[index];
      }

      public void setChildren(List childList, int index) {

         if (children == null) {
            // The array is sized to the number of hierarchies when the first child list is stored.
            // Later indexes must stay within that size.
            children = new Object[allHierarchies.size()];
         }
         children[index] = childList;
      }

      public void setCreationTime(long createTime) {

         this.createTime = createTime;
         accessTime = createTime;
      }

      public List getGroups(short nestLevel) {

         // A nestLevel of 1 selects nested groups. Any other value selects immediate groups.
         if (nestLevel == BPMMemberService.GROUP_SCOPE_NESTED)
            return nestedGroups;
         else
            return imediateGroups;
      }

      public void setGroups(List groups, short nestLevel) {

         if (nestLevel == BPMMemberService.GROUP_SCOPE_NESTED)
            this.nestedGroups = groups;
         else
            this.imediateGroups = groups;
      }

      public void clear() {

         children = null;
         nestedGroups = null;
         imediateGroups = null;
      }
   } // End Element class

   /**
    * class Groups is holding cached group lists for all members that
    * were requested from the member service, so that members with
    * identical group lists share one copy. Stored lists are sorted
    * and compared with findDnInList().
    */

   private static class Groups {

      List groups;
      List createTimes;

      final List emptyList;

      Groups() {

         emptyList = new ArrayList(0); 
         groups = new ArrayList(10);
         createTimes = new ArrayList(10);
      }

      synchronized private List put(List newList) {

         // Empty lists are neither stored nor timestamped.
         if (newList.isEmpty())
            return emptyList;

         long currentTimeMillis = System.currentTimeMillis();
         List oldList = null;
         int index = find(newList, currentTimeMillis);

         if (index < 0) {
            // The list is sorted in place before storing, because findDnInList() stops at the
            // first larger entry and needs stored lists in ascending order. The caller's list is
            // changed by this.
            Collections.sort(newList);
            groups.add(newList);
            createTimes.add(new Long(currentTimeMillis));
         }
         else {
            // Reusing a stored list renews its timestamp, so shared lists expire only after
            // life_span without reuse.
            createTimes.set(index, new Long(currentTimeMillis));
            oldList = (List)groups.get(index);
         }
         return (oldList != null) ? oldList : newList;
      }

      synchronized public List get(int i) {

         if (i < groups.size())
            return (List)groups.get(i);
         else
            return null;
      }


      private int find(List newList, long currentTimeMillis) {

         List oldList;
         Long l;
         int size, j, k, index, cleanIndex = 0;

         size = groups.size();
         // Walking backwards keeps the indexes still to be visited valid while entries are
         // removed.
         for (index = size-1; index > -1; index--) {
            l = (Long)createTimes.get(index);
            if (currentTimeMillis - l.longValue() > life_span) {
               createTimes.remove(index);
               groups.remove(index);
               cleanIndex++;
            }
         }

         int newListSize = newList.size();
         size = size - cleanIndex;

         // Only lists of equal length are compared. The new list's order does not matter, since
         // each of its keys is searched in the sorted stored list.
         for (j = 0; j < size; j++) {
            oldList = (List)groups.get(j);

            k = 0;
            if (newListSize == oldList.size()) {
               for (k = 0; k < newListSize; k++) {
                  String key = (String) newList.get(k);
                  int i = Groups.findDnInList(key, oldList, newListSize);
                  if (i < 0) break;
               }
               if (k == newListSize)
                  return j;
            }
         }
         return -1;
      }

      private static int findDnInList(String dn, List list, int size) {

         // This relies on the list being sorted by String.compareTo and stops as soon as an entry
         // is greater than dn.
         for (int i = 0; i < size; i++) {
            int delta = dn.compareTo((String) list.get(i));

            if (delta == 0)
               return i;
            else if (delta < 0)
               break;
         }
         return -1;
      }

      synchronized public void clear() {

         groups.clear();
         createTimes.clear();
      }

      public void print() {

         System.out.println("$$$$cache? Groups  "+groups);
      }
   } // End Groups class

   /**
    * PriorityQueue is a binary heap of elements ordered by creation
    * time, with the oldest element at the top.<br>
    */
   private static class PriorityQueue {

      private Element[] queue;
      private int size = 0;

      public PriorityQueue(int max) {

         // Slot 0 is never used, so max elements need max+1 slots.
         queue = new Element[max+1];
      }

      public void clear() {

         for (int i = 1; i <= size; i++)
         queue[i] = null;
         size = 0;
      }

      public Element peek() {

         if (size == 0)
            return null;
         return queue[1];
      }

      public Element peekLast() {

         if (size == 0)
            return null;
         return queue[size];
      }

      public void add(Element element) {

         if (++size >= queue.length) {
         }
         queue[size] = element;
         // queueIndex is kept current on every move so that update() can find the element's slot
         // directly.
         element.setQueueIndex(size);
         fixUp(size);
      }

      /** Removes top of the queue regardless of age of element (creation time).
       *  Return null if queue is empty.
       *	Return removed element (if found in hash) if hash table and queue are synced.
       *  Throw runtime exception if hash table and queue not in sync.
       */
      public Element remove() throws RuntimeException {

         if (size == 0)
            return null;

         Element result = queue[1];
         queue[1] = queue[size];
         queue[size] = null; // Let gc do its work

         // With one element left there is nothing to re-sort.
         if (--size > 0)
            queue[1].setQueueIndex(1);
         if (size > 1)
            fixDown(1);

         // Removing from the heap also removes the entry from the map. A missing key or unequal
         // sizes afterwards throws, and callers treat that as a signal to reset the cache.
         Object hashSaysTime = cache.remove(result.getKey());
         if ((hashSaysTime == null) || size != cache.size())
            throw new RuntimeException(hashSaysTime == null ?
                                         "Queue had element not in cache" : "map size=" + cache.size() + "queue size=" + size);
         return result;
      }

      /** Move the specified element to the end of the queue and restore
       *  the heap order at its old position.
       */
      private void update(Element elem) {

         Element remove = queue[size];
         // The element must currently be in the heap with a correct queueIndex. If it is already
         // the last element, the swap changes nothing.
         int elemInd = elem.getQueueIndex();
         elem.setQueueIndex(size);
         queue[size] = elem;
         queue[elemInd] = remove;
         remove.setQueueIndex(elemInd);

         if (elemInd <= size) {
            fixDown(elemInd);

            // If fixDown left the swapped-in element in place, it may
            // need to move up instead.
            if (queue[elemInd] == remove) {
               fixUp(elemInd);
            }
         }
      }

      // Walk back up the heap until the element is not older than its parent
      // or until we reach the top of the heap.
      //
      private void fixUp(int i) {

         int parent;
         Element temp;

         while (i > 1) {
            parent = i >> 1;  // i/2
            if (queue[i].getCreationTime() < queue[parent].getCreationTime()) {
               temp = queue[parent];
               queue[parent] = queue[i];
               queue[i] = temp;
               queue[parent].setQueueIndex(parent);
               queue[i].setQueueIndex(i);
               i = parent;
            }
            else {
               break;
            }
         }
      }

      /**
       * Walk down heap to bring oldest element to the top of the heap.
       */
      private void fixDown(int i) {

         int child;
         Element temp;

         // Heap slots start at 1, so the children of i sit at 2i and 2i+1. The check child > 0
         // stops the loop if i << 1 overflows to a negative value for a very large i.
         while ((child = i << 1) <= size && child > 0) { // i*2
            if ((child < size) &&
                  (queue[child].getCreationTime() > queue[child + 1].getCreationTime())) {
               child++; // use right child instead of left
            }

            if (queue[i].getCreationTime() > queue[child].getCreationTime()) {
               temp = queue[child];
               queue[child] = queue[i];
               queue[i] = temp;
               queue[child].setQueueIndex(child);
               queue[i].setQueueIndex(i);
               i = child;
            }
            else {
               break;
            }
         }
      }

      public int size()
      {
         return size;
      }

      /**
       * Increase current cache size limit by growth factor, up to the
       * max cache size.
       * Return true if queue is not full
       */
      public boolean grow(float growthFactor) {

         // For example, a limit of 100 with a growth factor of 0.5 becomes 150, capped at
         // max_cache_size.
         cur_cache_size_limit = Math.min(
            (int)( cur_cache_size_limit * (1.0f + growthFactor)), max_cache_size);
         return size < cur_cache_size_limit;
      }

      /**
       * Decrease current cache size limit by shrink factor, but not below
       * the current queue size or the initial cache size. 
       */
      public void shrink(float shrinkFactor) {

         // The result never falls below the number of elements currently queued, then never below
         // initial_cache_size.
         cur_cache_size_limit = Math.max((int)( cur_cache_size_limit * (1.0f - shrinkFactor)),  size); 
         cur_cache_size_limit = Math.max(cur_cache_size_limit, initial_cache_size); 
      }

      /**
       * Check whether the element at the end of the queue has expired.
       * @param currentTimeMillis the current time
       * @return true if that element has expired.
       */
      public boolean wholeCacheExpired(long currentTimeMillis)
      {
         if ( size > 0 ) {
            // This checks only the element in the last heap slot.
            return (currentTimeMillis - queue[size].getCreationTime()) > life_span;
         }
         else {
            return false;
         }
      }

      /** Removes and returns the element from top of tree if it has expired,
       *  otherwise returns null.
       */
      public Element removeIfExpired(long currentTimeMillis) {

         Element elem = null;
         if ( size > 0 ) {
            // Expiry here is strictly older than life_span, which matches isNotExpired(), where an
            // age equal to life_span is still valid.
            if ( (currentTimeMillis - queue[1].getCreationTime()) > life_span ) {
               elem = remove();
            }
         }
         return elem;
      }

      public void print() {

         int i;

         System.out.println("hash <<<<"+cache.keySet().toString()+">>>>");

         System.out.print("queue <");
         for (i=1; i <= size; i++) {
        	System.out.print( " i="+i+","+queue[i].getQueueIndex()+" dn="+queue[i].getKey()+",");
         }
         System.out.println(" >");
      }

   } // PriorityQueue

} // BPMMemberServiceCacheMgr
