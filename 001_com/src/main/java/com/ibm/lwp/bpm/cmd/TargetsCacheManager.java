/*
 * Caches measurement targets in memory, keyed first by objective id and then by ordinal, with each
 * ordinal's list kept in ascending action-time order. A single instance is built in the static
 * initializer and obtained through getInstance, which also trims the cache when it has grown past
 * its limit. Each finder copies the needed map and list under their locks, loads the objective
 * from the measurement home on a miss, and then filters the copy without holding locks. setTarget,
 * removeTarget and removeTargetsForAnObjective keep the cache in step with changes made elsewhere.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.cache.BPMCache;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TargetsCacheManager {
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   private static final Logger LOGGER;
   private static boolean _traceMedium;
   private static boolean _traceLow;
   private boolean _logError;
   /**
    * Milliseconds between size checks, and the number of objectives allowed before trimming; both
    * are set by the constructor from the BPMCache settings.
    */
   private static long CHECK_INTERVAL;
   private static long MAX_ENTRY;
   private static long lastCheckTimestamp;
   /**
    * Maps an objective id to a map from Integer ordinal to a list of targets; created lazily by
    * getTargets and locked as a whole when entries are added or removed.
    */
   private static HashMap targets;
   private static TargetsCacheManager _manager;
   static Class targetsCacheManagerClass;
   static Class bpmMeasurementHomeClass;

   /**
    * The trace flags are re-read on every call, so a change in logging level takes effect on the
    * next lookup. The cache size check runs here as a side effect of obtaining the instance.
    */
   public static TargetsCacheManager getInstance() {
      _traceMedium = LOGGER.isLogging(111);
      _traceLow = LOGGER.isLogging(110);
      checkCache();
      return _manager;
   }

   private TargetsCacheManager() {
      this._logError = LOGGER.isLogging(100);
      String checkFrequency = BPMCache.getCheckInterval();
      String maxObjective = BPMCache.getMaxEntries();
      lastCheckTimestamp = System.currentTimeMillis();

      try {
         // The interval setting is read as seconds and scaled to milliseconds, so a value of 300
         // gives 300000. A value that does not parse as a long falls into the catch, and both
         // limits then take the defaults of ten minutes and 400 objectives.
         CHECK_INTERVAL = (long)new Long(checkFrequency) * 1000L;
         MAX_ENTRY = new Long(maxObjective);
      } catch (Exception e) {
         e.printStackTrace();
         if (this._logError) {
            LOGGER.text(100, "TargetsCacheManager()", "Fail to get cache checking parameters");
         }

         CHECK_INTERVAL = 600000L;
         MAX_ENTRY = 400L;
      }

   }

   /**
    * Synchronized on the class so two first callers cannot each create a separate map.
    */
   private static synchronized HashMap getTargets() {
      if (targets == null) {
         targets = new HashMap();
      }

      return targets;
   }

   // returns a copy of the objective's ordinal map, taken under the cache lock
   private static HashMap getMeasurementMap(BPMObjectID obid) {
      HashMap cache = getTargets();
      synchronized(cache) {
         HashMap measurementMap = (HashMap)cache.get(obid);
         // Only the outer map is copied; the lists inside are the cached objects themselves, so
         // callers must lock a list before reading or changing it.
         return measurementMap == null ? null : new HashMap(measurementMap);
      }
   }

   // returns a copy of a cached target list, taken under the list's lock
   private static List copyOf(List measurementList) {
      synchronized(measurementList) {
         return new ArrayList(measurementList);
      }
   }

   /**
    * Returns up to maxRecords targets of one ordinal whose action time is at or after actionTime,
    * in ascending order. Example: times 10, 20, 30, 40 with actionTime 25 and maxRecords 1 give
    * the target at 30. Since the count is only compared for equality, a maxRecords of zero or less
    * returns every match.
    */
   public List findByNextAndObjective_OIDAndOrdinal(long actionTime, int maxRecords, BPMObjectID obid, int ordinal) throws DataBackendException {
      String methodName = "findByNextAndObjective_OIDAndOrdinal";
      if (_traceMedium) {
         Object[] parms = new Object[]{new Long(actionTime), new Integer(maxRecords), obid, new Integer(ordinal)};
         LOGGER.entry(111, methodName, parms);
      }

      List measurements = new ArrayList();
      HashMap measurementMap = getMeasurementMap(obid);
      if (measurementMap == null) {
         // On a miss the objective is loaded from the store and the map is read again. It stays
         // null when the store has no targets, and an empty list is returned.
         this.loadTargetsForObjective(obid);
         measurementMap = getMeasurementMap(obid);
      }

      if (measurementMap != null) {
         List measurementList = (List)measurementMap.get(new Integer(ordinal));
         int numSelected = 0;
         BPMMeasurement measurement = null;
         if (measurementList != null) {
            measurementList = copyOf(measurementList);

            for(int i = 0; i < measurementList.size(); ++i) {
               measurement = (BPMMeasurement)measurementList.get(i);
               if (!(measurement.getActionTime() < actionTime)) {
                  measurements.add(measurement);
                  if (_traceLow) {
                     LOGGER.text(110, methodName, (new StringBuffer()).append("\n actiontime: ").append(measurement.getActionTime()).append("\n targetvalue: ").append(measurement.getTargetValue()).toString());
                  }

                  ++numSelected;
                  if (numSelected == maxRecords) {
                     break;
                  }
               }
            }
         }
      }

      if (_traceMedium) {
         LOGGER.exit(111, methodName);
      }

      return measurements;
   }

   /**
    * Walks the ascending list from its end, so the result holds up to maxRecords targets at or
    * before actionTime, newest first. Example: times 10, 20, 30, 40 with actionTime 25 and
    * maxRecords 2 give 20, then 10.
    */
   public List findByPreviousAndObjective_OIDAndOrdinal(long actionTime, int maxRecords, BPMObjectID obid, int ordinal) throws DataBackendException {
      String methodName = "findByPreviousAndObjective_OIDAndOrdinal";
      if (_traceMedium) {
         Object[] parms = new Object[]{new Long(actionTime), new Integer(maxRecords), obid, new Integer(ordinal)};
         LOGGER.entry(111, methodName, parms);
      }

      List measurements = new ArrayList();
      HashMap measurementMap = getMeasurementMap(obid);
      if (measurementMap == null) {
         this.loadTargetsForObjective(obid);
         measurementMap = getMeasurementMap(obid);
      }

      if (measurementMap != null) {
         List measurementList = (List)measurementMap.get(new Integer(ordinal));
         int numSelected = 0;
         BPMMeasurement measurement = null;
         if (measurementList == null || measurementList.size() <= 0) {
            if (_traceMedium) {
               LOGGER.exit(111, methodName);
            }

            return measurements;
         }

         measurementList = copyOf(measurementList);

         for(int i = measurementList.size() - 1; i >= 0; --i) {
            measurement = (BPMMeasurement)measurementList.get(i);
            if (!(measurement.getActionTime() > actionTime)) {
               measurements.add(measurement);
               if (_traceLow) {
                  LOGGER.text(110, methodName, (new StringBuffer()).append("\n actiontime: ").append(measurement.getActionTime()).append("\n targetvalue: ").append(measurement.getTargetValue()).toString());
               }

               ++numSelected;
               if (numSelected == maxRecords) {
                  break;
               }
            }
         }
      }

      if (_traceMedium) {
         LOGGER.exit(111, methodName);
      }

      return measurements;
   }

   /**
    * Searches every ordinal of the objective for targets at or before actionTime and returns the
    * newest ones first.
    */
   public List findByPreviousAndObjective_OID(long actionTime, int maxRecords, BPMObjectID obid) throws DataBackendException {
      String methodName = "findByPreviousAndObjective_OID";
      if (_traceMedium) {
         Object[] parms = new Object[]{new Long(actionTime), new Integer(maxRecords), obid};
         LOGGER.entry(111, methodName, parms);
      }

      List measurements = new ArrayList();
      HashMap measurementMap = getMeasurementMap(obid);
      if (measurementMap == null) {
         this.loadTargetsForObjective(obid);
         measurementMap = getMeasurementMap(obid);
      }

      if (measurementMap == null) {
         if (_traceMedium) {
            LOGGER.exit(111, methodName);
         }

         return measurements;
      } else {
         Object[] listArray = measurementMap.values().toArray();
         if (listArray != null && listArray.length > 0) {
            int length = listArray.length;
            List measurementList = null;
            BPMMeasurement measurement = null;
            int i;
            BPMMeasurement latest = null;
            if (maxRecords == 1) {
               // pick the most recent target not after actionTime across all ordinals
               for(i = 0; i < length; ++i) {
                  measurementList = (List)listArray[i];
                  if (measurementList != null && measurementList.size() > 0) {
                     measurementList = copyOf(measurementList);

                     // Each list is ascending, so the first match from the end is that ordinal's
                     // newest eligible target and the inner loop stops there. A later ordinal
                     // replaces latest only with a strictly newer time, so ties keep the first one
                     // found.
                     for(int j = measurementList.size() - 1; j >= 0; --j) {
                        measurement = (BPMMeasurement)measurementList.get(j);
                        if (!(measurement.getActionTime() > actionTime)) {
                           if (latest == null) {
                              latest = measurement;
                           } else if (measurement.getActionTime() > latest.getActionTime()) {
                              latest = measurement;
                           }
                           break;
                        }
                     }
                  }
               }

               if (latest != null) {
                  measurements.add(latest);
               }

               if (_traceLow && latest != null) {
                  LOGGER.text(110, methodName, (new StringBuffer()).append("\n actiontime: ").append(latest.getActionTime()).append("\n targetvalue: ").append(latest.getTargetValue()).toString());
               }

               return measurements;
            } else {
               // For other counts, every eligible target of every ordinal is merged into one list
               // ordered newest first by addElement, and only then cut to maxRecords.
               for(i = 0; i < length; ++i) {
                  measurementList = (List)listArray[i];
                  if (measurementList != null && measurementList.size() > 0) {
                     measurementList = copyOf(measurementList);

                     for(int j = measurementList.size() - 1; j >= 0; --j) {
                        measurement = (BPMMeasurement)measurementList.get(j);
                        if (!(measurement.getActionTime() > actionTime)) {
                           this.addElement(measurements, measurement);
                        }
                     }
                  }
               }

               if (measurements.size() > maxRecords) {
                  if (_traceMedium) {
                     LOGGER.exit(111, methodName);
                  }

                  // subList returns a view backed by measurements, not a separate list. Example:
                  // five eligible targets with maxRecords 3 return the three newest.
                  return measurements.subList(0, maxRecords);
               }
            }
         }

         if (_traceMedium) {
            LOGGER.exit(111, methodName);
         }

         return measurements;
      }
   }

   // keeps the list ordered by descending action time
   private void addElement(List list, BPMMeasurement measurement) {
      if (list != null) {
         int size = list.size();
         BPMMeasurement thisMeasurement = null;
         if (size == 0) {
            list.add(measurement);
            return;
         }

         long timeToInsert = measurement.getActionTime();
         boolean inserted = false;

         // Inserts before the first element whose time is not later, so a new target goes ahead of
         // any with the same time. Example: times 40, 20 plus 30 becomes 40, 30, 20; adding 10
         // finds no such element and is appended.
         for(int i = 0; i < size; ++i) {
            thisMeasurement = (BPMMeasurement)list.get(i);
            long thisTime = thisMeasurement.getActionTime();
            if (thisTime <= timeToInsert) {
               list.add(i, measurement);
               inserted = true;
               break;
            }
         }

         if (!inserted) {
            list.add(measurement);
         }
      }

   }

   /**
    * Returns one ordinal's targets with action times from startTime to endTime, both ends
    * included, in ascending order. Example: times 10, 20, 30, 40 over 15 to 30 give 20 and 30.
    */
   public List findByObjective_OIDAndTimePeriodAndOrdinal(BPMObjectID oid, long startTime, long endTime, int ordinal) throws DataBackendException {
      String methodName = "findByObjective_OIDAndTimePeriodAndOrdinal";
      if (_traceMedium) {
         Object[] parms = new Object[]{oid, new Long(startTime), new Long(endTime), new Integer(ordinal)};
         LOGGER.entry(111, methodName, parms);
      }

      List measurements = new ArrayList();
      HashMap measurementMap = getMeasurementMap(oid);
      if (measurementMap == null) {
         this.loadTargetsForObjective(oid);
         measurementMap = getMeasurementMap(oid);
      }

      if (measurementMap != null) {
         List measurementList = (List)measurementMap.get(new Integer(ordinal));
         if (measurementList != null) {
            BPMMeasurement measurement = null;
            measurementList = copyOf(measurementList);

            for(int i = 0; i < measurementList.size(); ++i) {
               measurement = (BPMMeasurement)measurementList.get(i);
               long actionTime = measurement.getActionTime();
               if (actionTime >= startTime) {
                  // The list is sorted, so the first time past endTime ends the scan; an endTime
                  // before startTime returns nothing.
                  if (actionTime > endTime) {
                     break;
                  }

                  measurements.add(measurement);
                  if (_traceLow) {
                     LOGGER.text(110, methodName, (new StringBuffer()).append("\n actiontime: ").append(measurement.getActionTime()).append("\n targetvalue: ").append(measurement.getTargetValue()).toString());
                  }
               }
            }
         }
      }

      if (_traceMedium) {
         LOGGER.exit(111, methodName);
      }

      return measurements;
   }

   /**
    * Returns a copy of every cached target for one ordinal, in ascending action-time order, or an
    * empty list when the objective or ordinal has none.
    */
   public List findByObjective_OIDAndOrdinal(BPMObjectID obid, int ordinal) throws DataBackendException {
      String methodName = "findByObjective_OIDAndOrdinal";
      if (_traceMedium) {
         Object[] parms = new Object[]{obid, new Integer(ordinal)};
         LOGGER.entry(111, methodName, parms);
      }

      List measurements = new ArrayList();
      HashMap measurementMap = getMeasurementMap(obid);
      if (measurementMap == null) {
         this.loadTargetsForObjective(obid);
         measurementMap = getMeasurementMap(obid);
      }

      List measurementList = null;
      if (measurementMap != null) {
         measurementList = (List)measurementMap.get(new Integer(ordinal));
      }

      if (measurementList != null) {
         BPMMeasurement measurement = null;
         measurementList = copyOf(measurementList);

         for(int i = 0; i < measurementList.size(); ++i) {
            measurement = (BPMMeasurement)measurementList.get(i);
            measurements.add(measurement);
            if (_traceLow) {
               LOGGER.text(110, methodName, (new StringBuffer()).append("\n actiontime: ").append(measurement.getActionTime()).append("\n targetvalue: ").append(measurement.getTargetValue()).toString());
            }
         }
      }

      if (_traceMedium) {
         LOGGER.exit(111, methodName);
      }

      return measurements;
   }

   /**
    * Concatenates the lists of all ordinals in the map's iteration order. Each run is ascending,
    * but the result is not sorted across ordinals.
    */
   public List findByObjective_OID(BPMObjectID obid) throws DataBackendException {
      String methodName = "findByObjective_OID";
      if (_traceMedium) {
         Object[] parms = new Object[]{obid};
         LOGGER.entry(111, methodName, parms);
      }

      List measurements = new ArrayList();
      HashMap measurementMap = getMeasurementMap(obid);
      if (measurementMap == null) {
         this.loadTargetsForObjective(obid);
         measurementMap = getMeasurementMap(obid);
      }

      if (measurementMap != null && !measurementMap.isEmpty()) {
         Object[] listArray = measurementMap.values().toArray();
         int length = listArray.length;
         List measurementList = null;
         if (length > 0) {
            for(int i = 0; i < length; ++i) {
               measurementList = (List)listArray[i];
               if (measurementList != null && measurementList.size() > 0) {
                  // The list is shared with the cache, so it is locked while its contents are
                  // copied in.
                  synchronized(measurementList) {
                     measurements.addAll(measurementList);
                  }
               }
            }
         }
      }

      if (_traceMedium) {
         LOGGER.exit(111, methodName);
      }

      return measurements;
   }

   /**
    * Fetches every measurement of the objective from the measurement home and files each one
    * through setTarget. A store that returns no rows leaves no entry behind, so the next lookup
    * for that objective queries the store again.
    */
   private void loadTargetsForObjective(BPMObjectID obid) throws DataBackendException {
      String methodName = "loadTargetsForObjective";
      if (_traceMedium) {
         Object[] parms = new Object[]{obid};
         LOGGER.entry(111, methodName, parms);
      }

      BPMMeasurementHome measurementHome = null;
      // The home is shared through ResourceHomeFactory, which creates it on first request.
      measurementHome = (BPMMeasurementHome)ResourceHomeFactory.getResourceHome(bpmMeasurementHomeClass == null ? (bpmMeasurementHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMMeasurementHome")) : bpmMeasurementHomeClass, null);
      List tempList = measurementHome.findByObjective_OID(obid);
      if (tempList != null) {
         if (_traceLow) {
            LOGGER.text(110, methodName, (new StringBuffer()).append("\n the number of targets: ").append(tempList.size()).toString());
         }

         for(int j = 0; j < tempList.size(); ++j) {
            this.setTarget((BPMMeasurement)tempList.get(j));
         }
      }

      if (_traceMedium) {
         LOGGER.exit(111, methodName);
      }

   }

   // stores the target in its ordinal list, kept in ascending action time order
   public synchronized void setTarget(BPMMeasurement target) {
      String methodName = "setTarget";
      if (_traceMedium) {
         Object[] parms = new Object[]{target};
         LOGGER.entry(111, methodName, parms);
      }

      BPMObjectID obid = target.getObjective_OID();
      HashMap cache = getTargets();
      List measurementList = null;
      // The nested map and list are created under the cache lock, so two threads adding the first
      // target of an objective or ordinal cannot each install their own.
      synchronized(cache) {
         HashMap measurements = (HashMap)cache.get(obid);
         if (measurements == null) {
            measurements = new HashMap();
            cache.put(obid, measurements);
         }

         measurementList = (List)measurements.get(new Integer(target.getOrdinal()));
         if (measurementList == null) {
            measurementList = new ArrayList();
            measurements.put(new Integer(target.getOrdinal()), measurementList);
         }
      }

      long actionTime = target.getActionTime();
      BPMMeasurement m = null;
      long mTime = 0L;
      boolean inserted = false;
      synchronized(measurementList) {
         // A target already present by equals is replaced where it stands, even if its action time
         // has changed, and the method returns.
         int index = measurementList.indexOf(target);
         if (index > -1) {
            measurementList.set(index, target);
            return;
         } else {
            // Otherwise the scan stops at the first target whose time is not earlier. An equal
            // time is replaced, a later one gets the new target inserted before it, and with no
            // such target the new one is appended. Example: times 10, 30 plus 20 give 10, 20, 30;
            // a new target at 30 replaces the old one.
            for(int i = 0; i < measurementList.size(); ++i) {
               m = (BPMMeasurement)measurementList.get(i);
               mTime = m.getActionTime();
               if (actionTime <= mTime) {
                  if (actionTime == mTime) {
                     measurementList.set(i, target);
                     inserted = true;
                  } else if (actionTime < mTime) {
                     measurementList.add(i, target);
                     inserted = true;
                  }
                  break;
               }
            }

            if (!inserted) {
               measurementList.add(target);
            }

            if (_traceMedium) {
               LOGGER.exit(111, methodName);
            }

         }
      }
   }

   /**
    * Runs at most once per CHECK_INTERVAL. When the number of objectives exceeds MAX_ENTRY, it
    * removes the excess keys in the map's iteration order, which reflects hashing rather than age
    * or use. Example: 450 objectives with a limit of 400 lose 50.
    */
   private static synchronized void checkCache() {
      long currentTime = System.currentTimeMillis();
      if (_traceMedium) {
         LOGGER.text(111, "checkCache", "Judge if cache checking needs to be made");
      }

      if (currentTime - lastCheckTimestamp > CHECK_INTERVAL) {
         lastCheckTimestamp = currentTime;
         HashMap cache = getTargets();
         int cacheSize = cache.size();
         if (cacheSize > MAX_ENTRY) {
            if (_traceMedium) {
               LOGGER.text(111, "checkCache", (new StringBuffer()).append("Cache size is ").append(cacheSize).append(", which exceeds limit and will be trimed").toString());
            }

            synchronized(cache) {
               Object[] cacheArray = cache.keySet().toArray();
               long entriesToClear = cacheSize - MAX_ENTRY;

               for(int i = 0; i < entriesToClear; ++i) {
                  cache.remove(cacheArray[i]);
               }
            }
         }
      }

   }

   /**
    * The ordinal map is a copy, but the list in it is the cached one. Removing by equals under the
    * list lock therefore changes the cache, and an emptied list is left in place.
    */
   public synchronized void removeTarget(BPMMeasurement target) {
      String methodName = "removeTarget";
      if (_traceMedium) {
         Object[] parms = new Object[]{target};
         LOGGER.entry(111, methodName, parms);
      }

      BPMObjectID obid = target.getObjective_OID();
      HashMap measurements = getMeasurementMap(obid);
      if (measurements == null) {
         return;
      } else {
         List measurementList = (List)measurements.get(new Integer(target.getOrdinal()));
         if (measurementList == null) {
            return;
         } else {
            synchronized(measurementList) {
               measurementList.remove(target);
            }

            if (_traceMedium) {
               LOGGER.exit(111, methodName);
            }

         }
      }
   }

   /**
    * Drops every ordinal of the objective at once; the next lookup reloads it from the store.
    */
   public synchronized void removeTargetsForAnObjective(BPMObjectID obid) {
      String methodName = "removeTargetsForAnObjective";
      if (_traceMedium) {
         Object[] parms = new Object[]{obid};
         LOGGER.entry(111, methodName, parms);
      }

      HashMap cache = getTargets();
      synchronized(cache) {
         cache.remove(obid);
      }

      if (_traceMedium) {
         LOGGER.exit(111, methodName);
      }

   }

   /**
    * Resolves a class by name, rethrowing a missing class as NoClassDefFoundError with the
    * original exception as its cause.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
      }
   }

   static {
      // The logger is looked up first because the constructor reads it.
      LOGGER = LogManager.getLogManager().getLogger(targetsCacheManagerClass == null ? (targetsCacheManagerClass = loadClass("com.ibm.lwp.bpm.cmd.TargetsCacheManager")) : targetsCacheManagerClass);
      _traceMedium = false;
      _traceLow = false;
      CHECK_INTERVAL = 0L;
      MAX_ENTRY = 0L;
      lastCheckTimestamp = 0L;
      targets = null;
      // _manager is created last because its constructor sets CHECK_INTERVAL, MAX_ENTRY and
      // lastCheckTimestamp. If it were built earlier, those values would be reset to zero by the
      // assignments above it.
      _manager = new TargetsCacheManager();
   }
}
