package com.ibm.lwp.bpm.portlet.scorecard;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.cache.BPMCache;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * This class is responsible to manage the scorecard Comment Indicators cache for all scorecards
 */
public class ScorecardCommentIndicatorCacheManager {

	private final static String copyright = "Licensed Materials - Property of Example," 
		+ " 5724-S28, " 
		+ "\u00a9 Copyright Example Corp. 2004 - 2007 - "
		+ "All Rights reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager()
	.getLogger(ScorecardCommentIndicatorCacheManager.class);

	private static boolean _traceMedium = false;
	private static boolean _traceLow = false;

	private boolean _logError = LOGGER.isLogging(100);			

	private static long CHECK_INTERVAL;
	private static long MAX_ENTRY;
	
	/** Last time if time check was made*/
	private long lastCheckTimestamp;


	private static double TRIM_PERCENTAGE = 0.1;

	// Cached hash map from object oid to CommentIndicator
	private HashMap cachedScorecardCommentIndicators;

	public ScorecardCommentIndicatorCacheManager() {
		final String methodName = "ScorecardCommentCacheManager";

		if (_traceMedium)
			LOGGER.text (111, methodName, "enter the private constructor");

		// Both values arrive as strings; a value that does not parse as a long goes to the catch
		// block below.
		String inteval = BPMCache.getCheckInterval();
		String max = BPMCache.getMaxEntries();

		// The limits are static and shared by all instances; each manager starts its own check
		// clock.
		lastCheckTimestamp = (System.currentTimeMillis());

		try {
			// the check interval is configured in seconds
			CHECK_INTERVAL = (new Long(inteval)).longValue() * 1000;
			MAX_ENTRY= (new Long(max)).longValue();

			if (_traceMedium) {
				LOGGER.text (111, methodName,
						"CHECK_INTERVAL is " + CHECK_INTERVAL + "  MAX_ENTRY is " + MAX_ENTRY); 
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (_logError) {
				LOGGER.text(100, methodName, "Fail to get cache checking parameters"); 
			}

			// Fallback after a parse failure: 100 * 60 * 1000 = 6,000,000 ms, that is 100 minutes,
			// with at most 400 entries.
			CHECK_INTERVAL = 100 * 60 * 1000;
			MAX_ENTRY = 400;

		}									  

	}

	/**
	 * Check if cached needs to be checked or trimed. It the method will
	 * do following job:
	 *  1, judge if it is the time that cache needs to be checked. If
	 * not, it will simply return
	 *  2. judge if it is neccessary to trim cache. If not, it will simple
	 * return.
	 *  3. remove a run of entries starting at a random position
	 */		 
	private void checkCache() {
		final String methodName = "checkCache";

		long currentTime =  System.currentTimeMillis();
		if (_traceMedium)
			LOGGER.text(111, methodName, "Judge if cache checking needs to be made");

		HashMap scorecardCommentIndicators = getScorecardCommentIndicators();
		int size = scorecardCommentIndicators.size();

		if (_traceMedium) {
			LOGGER.text(111, methodName, "current scorecard comment indicator hashmap size: " + size);
			LOGGER.text(111, methodName, "content in scorecard comment indicator hashmap: " 
					+ getStringFromHashMap(scorecardCommentIndicators)); 
			LOGGER.text(111, methodName, "current time: " + currentTime + "  lastCheckTimestamp: " + lastCheckTimestamp);
			LOGGER.text(111, methodName, "interval: " + (currentTime - lastCheckTimestamp));
			LOGGER.text(111, methodName, "CHECK_INTERVAL is " + CHECK_INTERVAL + "  MAX_ENTRY is " + MAX_ENTRY); 
		}
		// The timestamp below advances whether or not a trim follows, so an oversized map waits a
		// full interval before its next trim.
		if ((currentTime - lastCheckTimestamp)  > CHECK_INTERVAL) {
			if (_traceMedium)
				LOGGER.text(111, methodName, "exceed the interval, should do the check") ;

			// check interval elapsed, it is check time
			lastCheckTimestamp = currentTime;

			// if cache exceed max entry, do trim. Otherwise do nothing. 
			if (size > MAX_ENTRY) {
				if (_traceMedium)
					LOGGER.text(111, "checkCache", "Cache size is " + size + ", which exceeds limit and will be trimed");
				int trimCount = getTrimCount(size);
				int trimStartIndex = generateOneRandom(size);

				synchronized(scorecardCommentIndicators) {
					Object[] oidArray = scorecardCommentIndicators.keySet().toArray();
					// If the key count differs from the size read earlier, the trim is skipped
					// until the next interval.
					if (oidArray.length != size) {
						// log the internal error and skip trimming
						if (LOGGER.isLogging(100)) 
							LOGGER.text (100, methodName, 
									"internal error. <<hashmap size not equal with hashmap keyset size>>");
						return;
					}

					for (int i=0; i<trimCount; i++) {
						// The modulo wraps past the end of the key array, so the run of trimCount
						// keys can start at any index and still stay in range.
						int deleteIndex = (trimStartIndex + i) % size;
						scorecardCommentIndicators.remove(oidArray[deleteIndex]);
					}
				}

				if (_traceMedium) {
					LOGGER.text(111, methodName, "after trim: " + getStringFromHashMap(scorecardCommentIndicators));
				}

			} else {
				// the size doesn't exceed the max size. Exit
				if (_traceMedium)
					LOGGER.text(111, methodName, "leave the checkCache, not exceed max entry");
			}

		} else {
			// it is not the check time
			if (_traceMedium)
				LOGGER.text(111, methodName, "leave the checkCache, time not exceed");
		}					 
	}

	/**
	 * Removes the excess plus a tenth of the limit, leaving about 90% of MAX_ENTRY. Example: size
	 * 450, MAX_ENTRY 400 gives 450 - 400 + 40 = 90 removals, leaving 360.
	 */
	private static int getTrimCount(int size) {
		double countDouble = (size - MAX_ENTRY + MAX_ENTRY * TRIM_PERCENTAGE);
		// intValue drops the fraction, so 89.9 becomes 89.
		int tmpCount = (new BigDecimal(countDouble)).intValue();
		return tmpCount;
	}

	/**
	 * generate one random int value that fall into 0 and argument "max"
	 * parameter:
	 *  max: the upper limit of the random int value.
	 */
	private static int generateOneRandom(int max) {
		// Math.random is in [0, 1), so the result lies from 0 to max - 1 for a positive max.
		double gen = Math.random() * max;
		int genInt = (new BigDecimal(gen)).intValue();
		return genInt;
	}

	/**
	 * Get HashMap which contains ScorecardCommentIndicators, lazy initialized.
	 * @return the current cache instance.
	 */
	private HashMap getScorecardCommentIndicators() {
		// Created on first use; the public methods that reach this are synchronized on the
		// manager, so only one map is created per instance.
		if (cachedScorecardCommentIndicators == null) {
			cachedScorecardCommentIndicators = new HashMap();
		}
		return cachedScorecardCommentIndicators;
	}

	public static String getStringFromHashMap(HashMap hashmap) {
		final String methodName = "getStringFromHashMap";


		StringBuffer buffer = new StringBuffer();

		buffer.append("begin    ");

		if (hashmap != null) {
			Object[] objectIDArray = hashmap.keySet().toArray();
			int size = objectIDArray.length;
			if (_traceMedium) 
				LOGGER.text(111, methodName, "keys length is " + size);
			for (int i=0; i<size; i++) {
				buffer.append("<<");

				// Keys are cast to BPMObjectID, so a key of any other type throws
				// ClassCastException here.
				BPMObjectID oid = (BPMObjectID)objectIDArray[i];
				buffer.append("key: " + BPMDBUtil.getStringObjectID(oid));

				buffer.append(">>");
				buffer.append("     ");
			} 
		}

		buffer.append("   end");

		return buffer.toString();
	}

	/**
	 * Store the comment indicator for scorecard
	 * 
	 *  @param scorecardOid the oid of the scorecard that is associated with the comment indicator
	 *  @param indicator comment indicator
	 */
	public synchronized void setScorecardCommentIndicator(BPMObjectID scorecardOid,
			CommentIndicator indicator) {
		final String methodName = "setScorecardCommentIndicator";
		if (_traceMedium) {
			LOGGER.entry (111, methodName, new Object[] { indicator });
		}

		if (_traceMedium) {
			LOGGER.text(111, methodName, " BPMObject oid: " + BPMDBUtil.getStringObjectID(scorecardOid));
		}

		// The trim runs before the put, so the new entry is never removed by the trim it triggers,
		// and the map can stay above MAX_ENTRY until the next interval.
		checkCache();

		HashMap scorecardCommentIndicators = getScorecardCommentIndicators();

		synchronized(scorecardCommentIndicators) {
			scorecardCommentIndicators.put(scorecardOid, indicator);
		}

		if (_traceMedium)
			LOGGER.text(111, methodName, "Scorecard comment indicator added into the cached hashmap");
	}

	/**
	 * remove the comment indicator from cache by scorecard oid
	 */
	public synchronized void removeScorecardCommentIndicator(BPMObjectID oid) {
		final String methodName = "removeScorecardCommentIndicator";
		if (_traceMedium) {
			LOGGER.entry (111, methodName, new Object[] { oid });

			LOGGER.text (111, methodName, "BPMObject OID: " + BPMDBUtil.getStringObjectID(oid));
		}

		HashMap scorecardCommentIndicators = getScorecardCommentIndicators();

		synchronized(scorecardCommentIndicators) {
			scorecardCommentIndicators.remove(oid);
		}

		if (_traceMedium)
			LOGGER.text(111, methodName, "Scorecard comment indicator removed");

		if (_traceMedium) {
			LOGGER.exit (111, methodName);
		}
	}

	/**
	 * get the comment indicator from cache for certain scorecard.
	 * returns CommentIndicator if exists, null otherwise
	 */
	public synchronized CommentIndicator getScorecardCommentIndicator(BPMObjectID oid) {
		final String methodName = "getScorecardCommentIndicator";
		CommentIndicator indicator = null;
		HashMap scorecardCommentIndicators = getScorecardCommentIndicators();

		if (_traceMedium) {
			LOGGER.text(111, methodName, "parameter oid is: " + BPMDBUtil.getStringObjectID(oid));
		}

		// Returns null both for an unknown oid and for an oid stored with a null indicator.
		if (scorecardCommentIndicators.containsKey(oid)) {
			if (_traceMedium) {
				LOGGER.text(111, methodName, "cached ScorecardCommentIndicators contain the oid, will get the CommentIndicator");
			}

			indicator = (CommentIndicator)scorecardCommentIndicators.get(oid);
		} else {
			if (_traceMedium) {
				LOGGER.text(111, methodName, "cached ScorecardCommentIndicators doesn't contain the oid, will return null");
			}
		}

		return indicator;
	}
}
