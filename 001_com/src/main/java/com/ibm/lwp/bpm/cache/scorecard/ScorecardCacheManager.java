/*
 * Keeps one process-wide HashMap of BPMScorecard objects keyed by BPMObjectID, reached through the
 * singleton that getInstance returns. Every getInstance call refreshes the trace flags and runs
 * checkCache. Once more than CHECK_INTERVAL milliseconds have passed since the last check, and the
 * map holds more than MAX_ENTRY entries, checkCache removes a run of entries starting at a random
 * key position. The interval and limit are read once from BPMCache when the singleton is built.
 * The instance methods lock the singleton and checkCache locks the class, and both then lock the
 * map itself around every access to its contents.
 */
package com.ibm.lwp.bpm.cache.scorecard;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.cache.BPMCache;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Singleton cache of BPMScorecard objects keyed by their object ID. When the
 * cache grows beyond the configured maximum, a block of entries starting at a
 * random position is removed on the next check.
 */
public class ScorecardCacheManager
{
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ScorecardCacheManager.class);

    private static boolean _traceMedium = false;

    private static boolean _traceLow = false;

    /**
     * Read once when the singleton is built; it only decides whether a failure to read the cache
     * configuration is logged.
     */
    private boolean _logError = LOGGER.isLogging(100);

	/**
	 * Milliseconds; the constructor sets it from the configured value, which is in seconds.
	 */
	private static long CHECK_INTERVAL = 0; // in millisecond

	private static long MAX_ENTRY = 0;

	/**
	 * Start of the current check window; checkCache resets it each time the interval is exceeded,
	 * whether or not a trim follows.
	 */
	private static long lastCheckTimestamp = 0;

	/**
	 * Share of MAX_ENTRY removed on top of the overflow, so a trim leaves about 90% of the limit
	 * instead of exactly the limit.
	 */
	private static double TRIM_PERCENTAGE = 0.10d;

	/**
	 * Created lazily by getScorecards; reads and writes of its contents synchronize on the map
	 * object.
	 */
	private static HashMap cachedScorecards;

	/**
	 * Declared after the static fields the constructor assigns: static initializers run in textual
	 * order, so the zero initializers above run first and do not overwrite the constructor's
	 * values.
	 */
	private static ScorecardCacheManager _manager = new ScorecardCacheManager();

	private ScorecardCacheManager()
	{
		String methodName = "ScorecardCacheManager";
        if (_traceMedium) {
            LOGGER.text(111, methodName, "enter the private constructor");
        }
        
		String checkIntervalStr = BPMCache.getCheckInterval();
		
		String maxEntryStr = BPMCache.getMaxEntries();

		lastCheckTimestamp = System.currentTimeMillis();

		try
		{
			// The configured value is in seconds, e.g. "60" gives 60000 ms; a null or non-numeric
			// string throws and falls to the defaults below.
			CHECK_INTERVAL = (new Long(checkIntervalStr)).longValue() * 1000;

			MAX_ENTRY = ((new Long(maxEntryStr)).longValue());

            if (_traceMedium) {
                LOGGER.text(111, methodName, "CHECK_INTERVAL is " + CHECK_INTERVAL + "  MAX_ENTRY is " + MAX_ENTRY);
            }
		}
		catch (Exception e)
		{
			e.printStackTrace();

			if (_logError) {
                LOGGER.text(100, methodName, "Fail to get cache checking parameters");    
            }
					
			// Fallback used when either value fails to parse: 6,000,000 ms (100 minutes) and 400
			// entries. Both are reset even if only the second parse failed.
			CHECK_INTERVAL = 1000 * 6000;

			MAX_ENTRY = 400;
		}
	}

	/**
	 * Trims the cache when the check interval has passed and the cache holds
	 * more than MAX_ENTRY elements.
	 */
	private static synchronized void checkCache()
	{
		String methodName = "checkCache";

		long currentTimestamp = System.currentTimeMillis();
        if (_traceMedium) {
            LOGGER.text(111, methodName, "Judge if cache checking needs to be made");
		}

		// The size is read before the map lock is taken, so it is compared with the key snapshot
		// below.
		HashMap scorecards = getScorecards();
		int scorecardsSize = scorecards.size();
        if (_traceMedium) {
            LOGGER.text(111, methodName, "current scorecard hashmap size: " + scorecardsSize);
            synchronized (scorecards) {
                LOGGER.text(111, methodName, "content in scorecard hashmap: " + getStringFromHashMap(scorecards));
            }
            LOGGER.text(111, methodName, "current time: " + currentTimestamp + "  lastCheckTimestamp: " + lastCheckTimestamp);
            LOGGER.text(111, methodName, "interval: " + (currentTimestamp - lastCheckTimestamp));
            LOGGER.text(111, methodName, "CHECK_INTERVAL is " + CHECK_INTERVAL + "  MAX_ENTRY is " + MAX_ENTRY);
		}

		if (currentTimestamp - lastCheckTimestamp > CHECK_INTERVAL)
		{
            if (_traceMedium) {
                LOGGER.text(111, methodName, "exceed the interval, should do the check");    
            }
						
			// The window restarts before the size test, so a check that finds the cache small
			// still waits a full interval before the next one.
			lastCheckTimestamp = currentTimestamp;

			if (scorecardsSize > MAX_ENTRY)
			{
				if (_traceMedium) {
                    LOGGER.text(111, "checkCache", "Cache size is " + scorecardsSize + ", which exceeds limit and will be trimed");    
                }
								
				// get how many entries to be removed
				int trimCount = getTrimCount(scorecardsSize);

				// generate a random start position

				int startIndex = generateOneRandom(scorecardsSize);

				// remove elements from startIndex to startIndex+trimCount
				synchronized (scorecards)
				{
					// Keys are copied so that removing entries in the loop does not disturb
					// iteration; the indexes refer to this array, not to the shrinking map.
					Object[] keys = scorecards.keySet().toArray();

					// If the map changed since its size was read, the trim is skipped, and because
					// lastCheckTimestamp has already moved, the next attempt waits a full
					// interval.
					if (keys.length != scorecardsSize)
					{
                        if (LOGGER.isLogging(100)) {
                            LOGGER.text(100, methodName, "internal error. <<hashmap size not equal with hashmap keyset size>>");
                        }
					    return;
					}

					for (int i = 0; i < trimCount; i++)
					{
						int number = startIndex + i;
						number = number % scorecardsSize;
						Object scorecardOID = keys[number];
						scorecards.remove(scorecardOID);

					}
					if (_traceMedium) {
	                    LOGGER.text(111, methodName, "after trim: " + getStringFromHashMap(scorecards));
	                }
				}
							  	
			}
			else
			{

                if (_traceMedium) {
                    LOGGER.text(111, methodName, "leave the checkCache, not exceed max entry");
                }					

				return;
			}
		}
		else
		{

            if (_traceMedium) {
                LOGGER.text(111, methodName, "leave the checkCache, time not exceed");
                }
						
			return;
		}
	}

	private static int getTrimCount(int size)
	{

		// Overflow plus TRIM_PERCENTAGE of the limit, truncated by intValue: 45 over a limit of
		// 405 gives 45 + 40.5 = 85.5, so 85.
		double trimCount = size - MAX_ENTRY + MAX_ENTRY * TRIM_PERCENTAGE;

		BigDecimal a = new BigDecimal(trimCount);

		int b = a.intValue();

		return b;
	}

	private static int generateOneRandom(int size)
	{

		// Math.random returns a value in [0,1), so the truncated product falls in 0..size-1.
		double result = Math.random();

		result = result * size;

		BigDecimal a = new BigDecimal(result);

		int b = a.intValue();

		return b;
	}

	private static HashMap getScorecards()
	{

		if (cachedScorecards == null)
		{

			cachedScorecards = new HashMap();
		}

		return cachedScorecards;
	}

	/**
	 * Re-reads the trace levels on each call so tracing follows the logger's current settings, and
	 * may trim the cache before the singleton is returned.
	 */
	public static ScorecardCacheManager getInstance()
	{

		_traceMedium = LOGGER.isLogging(111);
	    _traceLow = LOGGER.isLogging(110);
		
	    checkCache();

		return _manager;
	}

	/**
	 * Lists the map's keys as text for trace output; a null map yields only the begin and end
	 * markers. Keys must be BPMObjectID or the cast throws ClassCastException.
	 */
	public static String getStringFromHashMap(HashMap map)
	{
		String methodName = "getStringFromHashMap";

		StringBuffer sb = new StringBuffer();

		sb.append("begin    ");

		if (map != null)
		{

			Object[] keys = map.keySet().toArray();

			int length = keys.length;

			if (_traceMedium) {
			    LOGGER.text(111, methodName, "keys length is " + length);
			}
	
			for (int i = 0; i < length; i++)
			{

				sb.append("<<");

				BPMObjectID key = (BPMObjectID) keys[i];

				sb.append("key: " + BPMDBUtil.getStringObjectID(key));

				sb.append(">>");

				sb.append("     ");
			}
		}

		sb.append("   end");

		return sb.toString();
	}

	/**
	 * Add the Scorecard to Scorecard cache. Adds the BPMScorecard object to
	 * Scorecard cache related to the object.
	 * 
	 * @param scorecard
	 *            the BPMScorecard that is managed.
	 */
	public synchronized void setScorecard(BPMScorecard scorecard)
	{
		String methodName = "setScorecard";
        if (_traceMedium) {
            Object objs[] = {scorecard};
            LOGGER.entry(111, methodName, objs);
        }

		// A scorecard whose object ID is already cached replaces the old entry; trimming happens
		// only through getInstance, not here.
		BPMObjectID key = scorecard.getObjectID();
        if (_traceMedium) {
            LOGGER.text(111, methodName, " Scorecard oid: " + BPMDBUtil.getStringObjectID(key));
        }

		HashMap scorecards = getScorecards();

		synchronized (scorecards)
		{
			scorecards.put(key, scorecard);
		}

        if (_traceMedium) {
            LOGGER.text(111, methodName, "Scorecard added into the cached hashmap");
        }
	}

	/**
	 * Remove the Scorecard from the Scorecard cache. Removes the BPMScorecard
	 * object from Scorecard cache related to the object ID.
	 * 
	 * @param oid
	 *            the object ID used to identify the Scorecard.
	 */
	public synchronized void removeScorecard(BPMObjectID oid)
	{
		String methodName = "removeScorecard";
        if (_traceMedium) {
            Object objects[] = {oid};
            LOGGER.entry(111, methodName, objects);
            
            LOGGER.text(111, methodName, "Scorecard OID: " + BPMDBUtil.getStringObjectID(oid));
        }

		HashMap scorecards = getScorecards();

		synchronized (scorecards)
		{
			// Removing an ID that is not cached leaves the map unchanged.
			scorecards.remove(oid);
		}

		if (_traceMedium) {
		    LOGGER.text(111, methodName, "Scorecard removed");
		}
					
		
		if (_traceMedium) {
			LOGGER.exit(111, methodName);    
		}
					
		
	}

	public synchronized BPMScorecard getScorecard(BPMObjectID oid)
	{
		String methodName = "getScorecard";

		BPMScorecard scorecard = null;

		HashMap scorecards = getScorecards();

		if (_traceMedium) {
		    LOGGER.text(111, methodName, "parameter oid is: " + BPMDBUtil.getStringObjectID(oid));
		    }
					

		synchronized (scorecards)
		{
		// A miss returns null; containsKey and get run under the same map lock, so the entry
		// cannot disappear between them.
		if (scorecards.containsKey(oid))
		{
			if (_traceMedium) {
			    LOGGER.text(111, methodName, "cached Scorecards contain the oid,will get the BPMScorecard");
			}
				
			scorecard = (BPMScorecard) scorecards.get(oid);
		}
		else
		{
			if (_traceMedium) {
			    LOGGER.text(111, methodName, "cached Scorecards don't contain the oid,will return null");
			}
		}
		}

		return scorecard;
	}
}
