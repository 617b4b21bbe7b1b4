/*
 * Represents one directory member by a string id plus a lazily created map of attribute values,
 * and answers display, name, e-mail, language and photo queries from that map. The Principal
 * constructor fills the map from the attribute names listed by BPMMemberUtils, converting each
 * value through toAttributeString and dropping empty results. Display values are stored under "d_"
 * keys by setDisplayValue and read back by getDisplayValue when a view takes its display from the
 * child. getPhoto checks the map first and then falls back to one custom BPMPhoto instance shared
 * by all members, created by reflection and caching what it finds. Equality and hashing ignore the
 * case of the id.
 */
package com.ibm.lwp.bpm.cmd.comp.member.impl;

import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMember;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberProperties;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberService;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.member.BPMPhoto;
import com.ibm.lwp.bpm.cmd.comp.member.BPMView;
import com.ibm.lwp.bpm.objects.BPMHierarchy;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BPMMemberImpl implements BPMMember
{
	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The single identifier, returned as both member ID and DN and used by equals, hashCode and
	 * toString.
	 */
	private String _id = null;
	/**
	 * Stays null until the Principal constructor, setAttribute, setDisplayValue or
	 * set_attributesMap supplies one; every reader treats null as an empty map.
	 */
	private Map _attributesMap = null;

	private static final Logger trcLog = LogManager.getLogManager().getLogger(BPMMemberImpl.class);

    /**
     * Keeps stored display values apart from real attribute names: a display attribute "cn" is
     * written by setDisplayValue and read by getDisplayValue under "d_cn".
     */
    private static final String DISPLAY_ATTRIBUTE_KEY_PREFIX = "d_";

    /**
     * Volatile so the unlocked checks in getPhoto see a false written under the class lock; once
     * false, no member tries the custom photo getter again.
     */
    private static volatile boolean photoGetterAvailable = true; 
    /**
     * One shared getter for all instances, created at most once under the class lock in getPhoto.
     */
    private static volatile BPMPhoto photoGetter = null;

    /**
     * Creates the attribute map from the user's attributes.
     */
    public BPMMemberImpl( Principal user )
    {
		// The user must be non-null here, because getId runs before createAttributeMap checks for
		// null.
		_id = user.getId();

		createAttributeMap(user);
    }

    public BPMMemberImpl( ObjectID id )
    {
        // Built from an ObjectID or a plain id string, a member starts with no attribute map.
        _id = id.getUniqueName();
    }

    public BPMMemberImpl( String id )
    {
        _id = id;
    }

    /**
     * @see com.ibm.lwp.bpm.cmd.comp.member.BPMMember#getMemberID()
     */
    public String getMemberID()
    {
        return _id;
    }

    /**
     * @see com.ibm.lwp.bpm.cmd.comp.member.BPMMember#getDN()
     */
    public String getDN()
    {
        return _id;
    }

    /**
     * False before any map exists; a key stored with a null value through setAttribute still
     * counts as present.
     */
    public boolean hasAttributeName(String attributeName)
    {
        if (_attributesMap == null)
            return false;
        return _attributesMap.containsKey(attributeName);
    }


    /**
     * Every listed name must be a key; an empty list gives true only once a map exists.
     */
    public boolean hasAttributeNames(java.util.List attrNames)
    {
        if (_attributesMap == null)
            return false;

        for (int i = 0, len = attrNames.size(); i < len; i++)
        {
            if (!_attributesMap.containsKey(attrNames.get(i)))
                return false;
        }

        return true;
    }


    /**
     * The attribute name comes from a view, from a service's view, or from the argument itself
     * cast to String, so any other type throws ClassCastException. When the view reads from the
     * child, the "d_" entry is read instead: display "cn" reads "d_cn". A stored non-String value
     * also fails the cast.
     */
    public synchronized String getDisplayValue(Object bpmMemberService)
    {
	    String attributeName;
	    String displayValue;
	    if (bpmMemberService instanceof BPMView) {
		    attributeName = ((BPMView) bpmMemberService).getDisplay();
		    if (((BPMView) bpmMemberService).getDisplayFrom() == BPMHierarchy.READ_FROM_CHILD) {
			    attributeName = DISPLAY_ATTRIBUTE_KEY_PREFIX + attributeName;
		    }
	    } else if (bpmMemberService instanceof BPMMemberService) {
		    BPMView bpmView = ((BPMMemberService) bpmMemberService).getView();
		    attributeName = bpmView.getDisplay();
		    if (bpmView.getDisplayFrom() == BPMHierarchy.READ_FROM_CHILD) {
			    attributeName = DISPLAY_ATTRIBUTE_KEY_PREFIX + attributeName;
		    }
	    } else {
		    attributeName = (String) bpmMemberService;
	    }
	    displayValue = (String) getAttribute(attributeName);
        return displayValue;
    }

    /**
     * Uses the view's name for the requested alignment; a service whose view is null yields null.
     */
    public synchronized String getDisplayValue(Object bpmMemberService, boolean rightAligned)
    {
    	String displayValue = null;
        BPMView bpmView = null;
        if (bpmMemberService instanceof BPMMemberService) {
            bpmView = ((BPMMemberService) bpmMemberService).getView();
        }
        else if (bpmMemberService instanceof BPMView) {
            bpmView = (BPMView) bpmMemberService;
        }
        else {
            return (String) getAttribute((String) bpmMemberService);
        }
    	if (bpmView != null) {
            boolean isSingleValue  = false;
            String leafDisplay = bpmView.getLeafDisplay();
    		if (bpmView.getDisplayFrom() == BPMHierarchy.READ_FROM_CHILD) {
    			isSingleValue = true;
            }
    		String attributeName = bpmView.getDisplay(rightAligned);
            // The prefix applies only when display comes from the child and either no leaf display
            // exists or rightAligned is false, so with a leaf display set and rightAligned true
            // the unprefixed attribute is read.
            if (isSingleValue && (leafDisplay == null || (leafDisplay!=null && !rightAligned))) {
                attributeName = DISPLAY_ATTRIBUTE_KEY_PREFIX + attributeName;
            }
    		displayValue = (String) getAttribute(attributeName);
    	}
    	return displayValue;
    }

    /**
     * Always writes under the "d_" prefix, whatever the view's display-from setting; a service
     * supplies its display attribute, a view its display name, and any other object its toString.
     */
    public synchronized void setDisplayValue(Object displayValue, Object bpmMemberService) {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "setDisplayValue", new Object[]{displayValue, bpmMemberService});
        if (_attributesMap == null)
            _attributesMap = new HashMap(10);
        String virtualDisplayValue = null;
        String bpmMemberServiceDisplayAttribute;
	    if (bpmMemberService instanceof BPMMemberService) {
		    bpmMemberServiceDisplayAttribute = ((BPMMemberService) bpmMemberService).getDisplayAttribute();
	    } else if (bpmMemberService instanceof BPMView) {
		    bpmMemberServiceDisplayAttribute = ((BPMView) bpmMemberService).getDisplay();
	    } else {
		    bpmMemberServiceDisplayAttribute = bpmMemberService.toString();
	    }
        virtualDisplayValue = DISPLAY_ATTRIBUTE_KEY_PREFIX + bpmMemberServiceDisplayAttribute;
        _attributesMap.put(virtualDisplayValue, displayValue);
        if (trcLog.isLogging(111)) {
            trcLog.text(111, "setDisplayValue", "Put in attributesMap key: " + virtualDisplayValue + ", displayValue: " + displayValue);
            trcLog.exit(111, "setDisplayValue");
        }
    }

    /**
     * Only User principals are handled; others leave the map unchanged. attrName is both the User
     * attribute read and the display key, so the value lands under "d_" plus attrName via the
     * String branch of the other overload.
     */
    public synchronized void setDisplayValue(Principal user, String attrName)
    {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "setDisplayValue", new Object[]{user, attrName});
        if (user != null && user instanceof User) {
            setDisplayValue(toAttributeString(user, attrName), attrName);
        }
        if (trcLog.isLogging(111))
            trcLog.exit(111, "setDisplayValue");
    }

	/**
	 * Returns null for a null or non-User principal, an empty string when the attribute is absent,
	 * and otherwise the toString of the single-value conversion.
	 */
	public static String toAttributeString(Principal user, String attrName) {
		if (trcLog.isLogging(111)) {
			trcLog.entry(111, "toAttributeString",
					new Object[] { user, attrName });
		}
		String result = null;

		// Trace-only block that logs the principal's runtime class.
		if (trcLog.isLogging(111)) {
			Principal myUser = null;
			if (user != null)
				myUser = user;

			trcLog.text(111, "toAttributeString",
					"In toAttributeString");

			if (myUser != null) {
				trcLog.text(111, "getAscendents",
						"Member is instance of " + myUser.getClass().getName());
			}
		}

		if (user != null && user instanceof User) {
			Object value;
			if (trcLog.isLogging(111)) {
				trcLog
						.text(111, "toAttributeString",
								"member is not null and member is instance of User");
			}
			value = ((User) user).getAttribute(attrName);
			if (value != null) {
				result = toAttributeString(value).toString();
			} else {
				result = "";
			}
		}
		if (trcLog.isLogging(111)) {
			trcLog.exit(111, "toAttributeString", result);
		}
		return result;
	}

    /**
     * Returns null rather than an empty list when there is no map or it has no keys; otherwise a
     * new list of the keys, "d_" display keys included, in HashMap iteration order.
     */
    public synchronized List getAttributeNames()
    {
        if (_attributesMap == null)
            return null;
        Set keySet = _attributesMap.keySet();
        int size = keySet.size();
        if (size == 0)
            return null;
        Object[] keys = keySet.toArray();

        ArrayList attrNames = new ArrayList(size);
        for (int i = 0; i < size; i++)
        {
            attrNames.add(keys[i]);
        }
        return attrNames;
    }

    public synchronized Object getAttribute(String attributeName)
    {
	    // Null means either no map or no such key; the two cases are not told apart.
	    return _attributesMap != null ? _attributesMap.get(attributeName) : null;
    }

    /**
     * Creates the map on first use and overwrites any earlier value for the same name.
     */
    public synchronized void setAttribute( String attemptedName, Object attributeValue )
    {
        if (_attributesMap == null)
            _attributesMap = new HashMap(10);

        _attributesMap.put(attemptedName, attributeValue);
    }
    
    /**
     * Converts an attribute value to a single String.<br>
     * <br>
     * A null value or an empty list gives an empty String.<br>
     * A list of values is joined with ", ".<br>
     * <br>
     * Photos (byte arrays) cannot be returned as Strings, so they are returned as a whole;
     * callers to this method know this.<br>
     */
    public static Object toAttributeString( Object value )
    {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "toAttributeString", new Object[]{value});

        Object result = null;

        if (value == null)
        {
            result = "";
            if (trcLog.isLogging(111))
                trcLog.exit(111, "toAttributeString", "");
            return result;
        }

        if (value instanceof byte[])
        {
            if (trcLog.isLogging(111))
                trcLog.exit(111, "toAttributeString", value);
            return value;
        }

        if (value instanceof List)
        {
            int count = ((List) value).size();
            if (count == 0)
            {
                result = "";
                if (trcLog.isLogging(111))
                    trcLog.exit(111, "toAttributeString", "");
                return result;
            }
            // The capacity guesses about 40 characters per element and only sizes the buffer.
            StringBuffer strBuf = new StringBuffer(count * 40);

            for (int i = 0; i < count; i++)
            {
                if (i > 0)
                    strBuf.append(", ");

                Object subValue = ((List) value).get(i);

                // A null element adds no text but keeps its separator, so [a, null, b] becomes "a,
                // , b".
                if (subValue == null)
                {
                    strBuf.append("");
                }
                else
                {
                    if (trcLog.isLogging(111))
                        trcLog.text(111, "toAttributeString", "Sub value is of type " + subValue.getClass().getName());

                    if (subValue instanceof byte[])
                    {
                        // A byte array alone in a one-element list is returned as the array
                        // itself; among several elements each array is replaced by "???", so [x,
                        // bytes] gives "x, ???".
                        if (count == 1)
                        {
                            if (trcLog.isLogging(111))
                                trcLog.exit(111, "toAttributeString", subValue);
                            return subValue;
                        }
                        else
                        {
                            strBuf.append("???");
                        }
                    }
                    else
                    {
                        strBuf.append(subValue.toString());
                    }
                }
            }
            result = strBuf.toString();
            if (trcLog.isLogging(111))
                trcLog.exit(111, "toAttributeString", result);
            return result;
        }
        // Any other type goes through toString, for example an Integer 5 gives "5".
        result = value.toString();
        if (trcLog.isLogging(111))
            trcLog.exit(111, "toAttributeString", result);
        return result;
    }

    /**
     * Replaces any existing map with a fresh one filled from the attribute names listed by
     * BPMMemberUtils. A DataBackendException ends the loop and keeps only the entries put before
     * it. A principal that is not a User leaves the map as it was.
     */
    private synchronized void createAttributeMap(Principal user) {
        if (trcLog.isLogging(111))
            trcLog.entry(111, "createAttributeMap", new Object[]{user});

        if (user != null && user instanceof User) {
            _attributesMap = new HashMap(10);
            try {
                Object value;
                String attrName;
                List wmmAttrs = BPMMemberUtils.getAllDefinedAttributesFromWMM();
                Iterator attrIter = wmmAttrs.iterator();
                while (attrIter.hasNext()) {
                    attrName = (String) (attrIter.next());
                    value = ((User) user).getAttribute(attrName);
                    if (value != null) {
                        if (trcLog.isLogging(111))
                            trcLog.text(111, "createAttributeMap", "Attriute " + attrName + " value is of type " + value.getClass().getName());

                        value = toAttributeString(value);
                        // An empty string comes from an empty list or a value whose toString is
                        // empty; skipping it makes hasAttributeName report such attributes as
                        // absent.
                        if (value instanceof String && ((String) value).length() == 0)
                            continue;
                        _attributesMap.put(attrName, value);

                        if (trcLog.isLogging(111))
                            trcLog.text(111, "createAttributeMap", "Put in _attributesMap key: " + attrName + ", value: " + value.toString());
                    }
                }
            }
            catch (DataBackendException e) {
                e.printStackTrace();
            }
        }

        if (trcLog.isLogging(111))
        	trcLog.exit(111, "createAttributeMap");
    }

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object arg0)
    {
        // Compares against any BPMMember through its getMemberID, ignoring case.
        if (arg0 instanceof BPMMember)
        {
            return _id.equalsIgnoreCase(((BPMMember) arg0).getMemberID());
        }
        return false;
    }

    /**
     * Each character is upper-cased then lower-cased, the same folding equalsIgnoreCase applies,
     * so ids equal ignoring case hash alike: "Ab" and "aB" both give 31*97+98 = 3105. A null id
     * hashes to 0.
     */
    public int hashCode()
    {
        int h = 0;
        if (_id != null) {
            for (int i = 0; i < _id.length(); i++)
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(_id.charAt(i)));
        }
        return h;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return _id;
    }

    /**
     * Returns the live map itself; changes made through it affect this member directly and do not
     * take the instance lock.
     */
    public Map get_attributesMap()
    {
        return _attributesMap;
    }

    public void set_attributesMap(Map attributesMap)
    {
        // Adopts the caller's map as this member's map; later changes on either side are seen by
        // both.
        this._attributesMap = attributesMap;
    }

    /**
     * Null when no full-name key is configured, when looking the key up throws
     * WBPMCommandException, or when the member lacks that attribute.
     */
    public String getFullName() {
        try {
            String attrName = BPMMemberUtils.getFullNameKey();
            if (attrName==null) {
                return null;
            }
            return (String) getAttribute(attrName);
        } catch (WBPMCommandException e) {
            return null;
        }
    }

    /**
     * A photo already cached under the photo key is returned first. Otherwise the shared custom
     * getter is created on first need and asked for the photo; a non-null result is stored under
     * the photo key so later calls are served from the map. A WBPMCommandException from the key
     * lookup is swallowed and gives null.
     */
    public Object getPhoto()
    {
        Object photo = null;
        try {
	        String photoKey = BPMMemberUtils.getPhotoKey();
	        if (photoKey != null) {
	        		photo = getAttribute(photoKey);
	        		if (photo != null)
	        			return photo;
	        }

	        if (photoGetterAvailable) {
                    String methodName = "getPhoto";
                //	The class that implement a custom photo getter get instantiated on the fly and the instance it is stored
                //	in a static member; that way only one instance of the custom class is shared among all
                //		the member instances.
	        		if (photoGetter == null) {
	        		// The outer check skips the lock once the getter exists; the second check
	        		// inside the lock stops two threads from each creating one.
	        		synchronized (BPMMemberImpl.class) {
	        		if (photoGetter == null && photoGetterAvailable) {
	        			// Availability is cleared only after a missing class name or a failed load,
	        			// under a lock so that one thread loads the getter. Such a failure leaves
	        			// custom photo lookup disabled for every member, and no later call retries it.
	        			String customActionClassName = BPMMemberProperties.getCustomPhotoService();
		        		if (customActionClassName != null) {
		        			try {
			        			// The configured class needs an accessible no-argument
			        			// constructor; a class that does not implement BPMPhoto fails the
			        			// cast with ClassCastException, which none of these catch blocks
			        			// handles.
			        			Class customClass = Class.forName(customActionClassName);
			        			photoGetter = (BPMPhoto) customClass.newInstance();
		                    photoGetterAvailable = true;
		        			}
		        			catch (InstantiationException e) {
		                    if (trcLog.isLogging(100)) {
		                        trcLog.text(100,
                                        methodName,
                                        "Unable to Instantiate the custom photo getter class \"" + customActionClassName + "\"",
                                        e);
		                    }
		                }
		                catch (IllegalAccessException e) {
		                    if (trcLog.isLogging(100)) {
		                        trcLog.text(100,
                                        methodName,
                                        "Unable to load the custom photo getter class \"" + customActionClassName + "\"",
                                        e);
		                    }
		                }
		                catch (ClassNotFoundException e) {
		                    if (trcLog.isLogging(100)) {
		                        trcLog.text(100,
                                        methodName,
                                        "Unable to load the custom photo getter class \"" + customActionClassName + "\"",
                                        e);
		                    }
		                }
		        			if (photoGetter == null) {
		        				photoGetterAvailable = false;
		        				return null;
		        			}
		        		}
		        		else
		        			photoGetterAvailable = false;
	        		}
	        		}
	        		}
	        		
	        		// Reached with a null getter only when another thread has just disabled custom
	        		// lookup, and then falls through to return the photo value found so far.
	        		if (photoGetter != null) {
	                try {
	                		// The photo key may be null here when none is configured; the getter
	                		// receives it as it is along with this member.
	                		photo = photoGetter.get(photoKey, this);
	                    if (photo != null) {
	                    		setAttribute(photoKey,  photo);
	                    }
	                    return photo;
	                }
	                catch (DataBackendException e) {
	                    if (trcLog.isLogging(100))
	                        trcLog.text(100, methodName, "Custom photo getter class exception.", e);
	                    // The getter threw before assigning, so this returns the earlier null.
	                    return photo;
	                }
	        		}
	        }
        } catch (WBPMCommandException e) {}
        return photo;
    }

    /**
     * Same pattern as getFullName: null for an unconfigured key, a failed key lookup or a missing
     * attribute.
     */
    public String getEmailAddress() {
        try {
            String attrName = BPMMemberUtils.getEmailKeyNameKey();
            if (attrName==null) {
                return null;
            }
            return (String) getAttribute(attrName);
        } catch (WBPMCommandException e) {
            return null;
        }
    }
    
    /**
     * Catches no exception from the key lookup; with no key configured it returns null, otherwise
     * the stored value cast to String.
     */
    public String getPreferredLanguage() {
            String preferredLocaleKey = BPMMemberUtils.getPreferredLanguageKey();
            if (preferredLocaleKey != null) {
        		return (String)getAttribute(preferredLocaleKey);         	        		
            }
        return null; 
    }
}
