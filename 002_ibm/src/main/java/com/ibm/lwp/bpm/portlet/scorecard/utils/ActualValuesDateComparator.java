package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.objects.BPMObjectiveValue;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

/**
 *Class is a comparator to support sorting of the actual values. 
 *
 */


public class ActualValuesDateComparator	implements Comparator, Serializable {

	private final String CLASSNAME = "ActualValuesDateComparator";
	
	public int compare(Object o1, Object o2) {
		
		// Both arguments must be BPMObjectiveValue, or the casts throw ClassCastException; equal
		// times compare as 0.
		BPMObjectiveValue c1 = (BPMObjectiveValue) o1;
		BPMObjectiveValue c2 = (BPMObjectiveValue) o2;
		
		//have to compare the dates in reverse order so that
		//they are sorted from latest to earliest.
		Date date1 = new Date(c2.getTime());
		
		return date1.compareTo(new Date(c1.getTime()));

	}
}
