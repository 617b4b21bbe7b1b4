package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTime;
import com.ibm.lwp.bpm.objects.BPMScheduleActionTimeHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * BPMScheduleActionTimeHomeImpl
 *
 * BPMScheduleActionTime home implementation class.
 *
 * Allows creation/finding of BPMScheduleActionTime objects.
 *
 */
public class BPMScheduleActionTimeHomeImpl
	extends BPMResourceHomeImpl
	implements BPMScheduleActionTimeHome {
	private final static String COPYRIGHT = 
		     "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

		/**
		 * Constructor for this ScheduleActionTime
		 */
		public BPMScheduleActionTimeHomeImpl() {
		 super();
		 // persister is assigned after super(). Every method here casts it to
		 // BPMScheduleActionTimePersister, so it must keep that type.
		 persister = BPMScheduleActionTimePersister.getPersister();
		}

		/**
		 * create()
		 *
		 * creates new BPMScheduleActionTime
		 *
		 * @return BPMScheduleActionTime
		 */
		public BPMScheduleActionTime create() {
			// Only builds the object in memory with the shared persister. This method runs no
			// query itself.
			BPMScheduleActionTimeImpl resource = 
				new BPMScheduleActionTimeImpl((BPMScheduleActionTimePersister)persister);

			return resource;
		}
		/**
		 * findByProperty
		 *
		 * Finds all BPMScheduleActionTime with give action time
		 *
		 * @param <code>action_Time</code> of the object to find
		 *
		 * @return List of BPMScheduleActionTime objects whose action time equals
		 *         to the given parameter, which may be empty but never null.
		 */
		public List findByTime(long action_time)
			throws DataBackendException {
			// Matches only rows whose ACTION_TIME equals action_time exactly.
			return ((BPMScheduleActionTimePersister)persister).findByTime(action_time);
		}

		/**
		 * findByProperty
		 *
		 * Finds all BPMScheduleActionTime with action time greater than the given time
		 *
		 * @param <code>action_Time</code> of the object to find
		 *
		 * @return List of BPMScheduleActionTime objects whose action time greater
		 *         the given parameter, which may be empty but never null.
		 */
		public List findByGreaterTime(long time)
			throws DataBackendException {
			// Forwards time unchanged. The persister builds the greater-than condition on
			// ACTION_TIME.
			return ((BPMScheduleActionTimePersister)persister).findByGreaterTime(time);
		}

}
