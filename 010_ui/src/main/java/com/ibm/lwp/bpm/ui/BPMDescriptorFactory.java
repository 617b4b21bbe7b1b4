/*
 * Creates descriptor and loader instances and caches them in three static maps, one each for
 * attribute descriptors, object descriptors and object loaders, with one entry per class name. On
 * a cache miss, each Class overload instantiates the class through its no-argument constructor,
 * casts it to the expected interface and stores it. Each String overload checks the same map
 * first, then resolves the name with Class.forName and delegates to the Class overload. All six
 * methods are static synchronized on this class, so a String overload re-enters the same lock when
 * it delegates, and every caller receives the same instance for a given name.
 */
package com.ibm.lwp.bpm.ui;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A business process management factory which returns different type of BPM 
 * objects' Descriptor and Loader class instances.
 */
public class BPMDescriptorFactory implements Serializable {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, " +
		"5724-S28, \u00A9 Copyright Acme Systems 2004 - 2007 " +
		"- All Rights reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
		"Acme Systems.";
	
	/*
	 * cache data to improve performance.
	 */
	private static HashMap _objectDescriptors = new HashMap();
	/**
	 * Keys are fully qualified class names, which match both Class.getName and the String
	 * overloads, so either overload finds an entry stored by the other.
	 */
	private static HashMap _attributeDescriptors = new HashMap();
	
	private static HashMap _objectloaders = new HashMap();
	
	public static synchronized BPMAttributeDescriptor getAttributeDescriptor(Class clazz){

		BPMAttributeDescriptor descriptor = null;
		
		// A null class returns null without touching the cache.
		if(clazz!=null){
			
			descriptor = (BPMAttributeDescriptor)_attributeDescriptors.get(clazz.getName());
			
			if(descriptor == null){
				try {
					// newInstance needs an accessible no-argument constructor; an abstract class
					// or an interface raises InstantiationException here.
					descriptor = (BPMAttributeDescriptor)clazz.newInstance();
					// This line runs only after the cast succeeds, so a failed creation leaves no
					// entry and the next call tries again.
					_attributeDescriptors.put(clazz.getName(), descriptor);
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassCastException e) {
					e.printStackTrace();
				}
			}			
		}
		return descriptor;
	}
	
	public static synchronized BPMAttributeDescriptor getAttributeDescriptor(String className){
		BPMAttributeDescriptor descriptor = null;
		if(className!=null)	{
			descriptor = (BPMAttributeDescriptor)_attributeDescriptors.get(className);

			if(descriptor == null){
				try {
					descriptor = getAttributeDescriptor(Class.forName(className));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return descriptor;
	}
	
	/**
	 * Returns an instance of business process management
	 * objects' Descriptor class.
	 * 
	 * @param clazz java.lang.Class
	 * @return BPMObjectDescriptor
	 */
	public static synchronized BPMObjectDescriptor getObjectDescriptor(Class clazz){
		
		BPMObjectDescriptor descriptor = null;
		
		if(clazz!=null){
			
			// The lookup works like getAttributeDescriptor but uses a separate map, so a class
			// cached in two maps is held as two different instances.
			descriptor = (BPMObjectDescriptor)_objectDescriptors.get(clazz.getName());
			if(descriptor == null){
				try {
					descriptor = (BPMObjectDescriptor)clazz.newInstance();
					_objectDescriptors.put(clazz.getName(), descriptor);
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassCastException e) {
					e.printStackTrace();
				}
			}
		} 
		return descriptor;
	}
	
	public static synchronized BPMObjectDescriptor getObjectDescriptor(String className){
		BPMObjectDescriptor descriptor = null;
		if(className!=null)	{
			descriptor = (BPMObjectDescriptor)_objectDescriptors.get(className);

			if(descriptor == null){
				try {
					descriptor = getObjectDescriptor(Class.forName(className));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return descriptor;
	}
	
	public static synchronized BPMObjectLoader getObjectLoader(Class clazz){

		BPMObjectLoader loader = null;
		
		if(clazz!=null){
			
			loader = (BPMObjectLoader)_objectloaders.get(clazz.getName());;
			if(loader == null){
				try {
					loader = (BPMObjectLoader) clazz.newInstance();
					_objectloaders.put(clazz.getName(), loader);
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassCastException e) {
					e.printStackTrace();
				}
			}
		}
		return loader;
	}
	
	public static synchronized BPMObjectLoader getObjectLoader(String className){
		BPMObjectLoader loader = null;
		if(className!=null)	{
			loader = (BPMObjectLoader)_objectloaders.get(className);

			if(loader == null){
				try {
					loader = getObjectLoader(Class.forName(className));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return loader;
	}

}
