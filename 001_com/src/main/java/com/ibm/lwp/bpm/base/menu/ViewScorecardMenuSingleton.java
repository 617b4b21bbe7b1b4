/*
 * A process-wide string store hands values from one component to another; ViewScorecardItem reads
 * a key, copies it into the session and removes it.
 */
package com.ibm.lwp.bpm.base.menu;

import java.util.HashMap;

public class ViewScorecardMenuSingleton {

	private ViewScorecardMenuSingleton() {
	}
	
	static final public String IS_NAVIGATOR_IN_PAGE_KEY="isWBSENavigatorPortlet";
	static final public String VIEW_SCORECARD_JAVASCRIPT_KEY = "navigator_wbseViewScorecard";

	private static ViewScorecardMenuSingleton instance = new ViewScorecardMenuSingleton();

	/**
	 * The map is static and shared; the synchronized methods lock the single eagerly created
	 * instance.
	 */
	private static HashMap attributes = new HashMap();
	
	public static ViewScorecardMenuSingleton getInstance(){
		if (instance == null){
			instance = new ViewScorecardMenuSingleton();
		}
		return instance;
		
	}
	
	public synchronized void shareAttribute(String key, String value){
		// Removing before put gives the same result as put alone: the newer value replaces the
		// older one.
		if (attributes.containsKey(key)){
			attributes.remove(key);
		}
		attributes.put(key, value);
	}
	
	public synchronized String getAttribute(String key){
		return (String)attributes.get(key);
	}
	
	public synchronized void removeAttribute(String key){
		if (attributes.containsKey(key)){
			attributes.remove(key);
		}
	}
	
	public synchronized void removeAll(){
		attributes.clear();
	}
	
	
}
