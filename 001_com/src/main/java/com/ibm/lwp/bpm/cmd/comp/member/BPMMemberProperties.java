package com.ibm.lwp.bpm.cmd.comp.member;

import com.ibm.lwp.bpm.base.services.cache.BPMCache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The BPMMemberProperties has helper utilities which are used when getting member
 * properties. 
 */
public class BPMMemberProperties
{
	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, " +
													  "© Copyright Example Corp. 2004 - 2007 - " + 
													  "All Rights reserved. US Government Users Restricted Rights - " +
													  "Use, duplication or disclosure restricted by GSA ADP Schedule " + 
													  "Contract with Example Corp.";

    /**
     * Static initializers run in source order, and the static block below logs through trcLog.
     * Declaring the logger after that block would leave it null there.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger( BPMMemberProperties.class );
    
    /**
	 * Display value is found in the child attribute
	 */
	public static final int    CHILD_HAS_DISPLAY_VALUE    = 0;

	/**
	 * Display value is found in the the member attribute
	 */
	public static final int    MEMBER_HAS_DISPLAY_VALUE   = 1;

	/**
	 *  1 minute = 6x10^4 milliseconds.
	 */
	public static final int    MINUTE      = 60000;

	/**
	 * 1 hour =  3.6x10^6 milliseconds.
	 */
	public static final int    HOUR        = 60 * MINUTE;

	/**
	 * Default life span 12 hours.
	 */
	public static final long   DEFAULT_CACHE_LIFESPAN = 12 * HOUR;

	/**
	 * Default cache initial size.
	 */
	public static final int    DEFAULT_CACHE_SIZE = 1000;

	/** 
	 * Default cache max size.
	 */
	public static final int    DEFAULT_MAX_CACHE_SIZE = 5000;

	/** 
	 * The property of the LifeSpan of the memory cache, given in hours or as hours:minutes.
	 */ 
	private static final String LIFE_SPAN = "WMMCacheLifeSpan";

	/**
	 * The property of the caching is enabled.
	 */
	private static final String CACHE_ENABLED = "WMMCacheEnabled";

	/**
	 * The property of the initial size of memory cache.
	 */
	private static final String CACHE_SIZE = "WMMCacheInitialSize";

	/**
	 * The property that gives the maximum cache size.
	 */
	private static final String CACHE_MAX_SIZE = "WMMCacheMaxSize";

	/**
	 * The property of the location of the display value within the member service
	 */
	private static final String DISPLAY_LOCATION = "WMMDisplayLocation";

	/**
	 * The preference to determine nested group search
	 */
	private static final String NESTED_GROUP_SEARCH = "WMMNestedGroupSearch";

	/** 
	 * The property key of the class name of the custom member service.
	 */
	private static final String CUSTOM_MEMBER_SERVICE = "CustomMemberService";

    /** 
	 * The property key of the class name of the custom photo service in Member Services.
	 */
	private static final String CUSTOM_PHOTO_SERVICE = "CustomMemberPhotoGetter";

	
	/** 
	 * The property key of the attribute name used as the attribute representing the user's
	 * preferred language.  If the attribute isn't specified, we default to "preferredLanguage"
	 */
	private static final String PREFERRED_LANG_ATTRIB = "WMMPreferredLanguageAttribute";
	
	/**
	 * The property key of the top of the hierarchy for the various hierarchies in the directory server.
	 * Multiple hierarchies are given by appending a number to the key, starting at 1, for example
	 * WMMTopMember1=hierarchy=DN and WMMTopMember2=hierarchy=DN.
	 * The format is a string, then an equal sign, and finally the DN, for example
	 * groupUsers=cn=groupusers,dc=example.
	 * 
	 * If this property is not set, then the currently active directory server service decides what the top DN is. 
	 */
	private static final String TOP_MEMBER = "WMMTopMember";

	private static boolean cacheEnabled;
    private static boolean nestedGroupEnabled;
	private static long cacheLifeSpan;
	private static int cacheSize;
	private static int maxCacheSize;
	private static int displayLocation;
	private static List topMemberHierachies;
	private static List topMemberDNs;
	/**
	 * These explicit null initializers run before the static block only because they appear above
	 * it. Moved below the block, they would wipe out the values the block reads.
	 */
	private static String customMemberService = null;
	private static String customPhotoService = null;
	private static String preferredLangAttrib = null;

    /**
     *  Read member-related custom properties
     */
    static
    {
        String str;
        // Only "yes", in any letter case, enables caching. A missing property yields false because
        // equalsIgnoreCase(null) returns false.
        cacheEnabled = "yes".equalsIgnoreCase(BPMCache.getProperty( CACHE_ENABLED ));
        
        setCacheEnabled(cacheEnabled);

        str = BPMCache.getProperty( NESTED_GROUP_SEARCH );
        // Follows the same rule as caching: only "yes" in any case turns nested group search on.
        nestedGroupEnabled = "yes".equalsIgnoreCase( str );
        setNestedGroupSearch( nestedGroupEnabled );

		// get the cache life span property which should be an integer (hour) and store it
		// as a long (milliseconds). Check for any errors as well. Also, allow hour:min (e.g., 2:30)
        int hours = 0;
        int minutes = 0;
		try
		{
			str = BPMCache.getProperty( LIFE_SPAN );
			if (str!=null && str.length() > 0)
			{
                // Accepted forms: "12" gives 12 hours, ":30" gives 30 minutes, and "2:30" gives
                // 2*3,600,000 + 30*60,000 = 9,000,000 ms.
                int seperator = str.indexOf( ':' );
                // if the seperator is not there or at the end just get the hours
                if ( seperator < 0 || seperator == (str.length()-1) )
                    hours = Integer.parseInt( seperator < 0 ? str : str.substring( 0, seperator ) );
                else if ( seperator == 0 )
                    minutes = Integer.parseInt( str.substring( 1 ) );
                else
                {
                    hours = Integer.parseInt( str.substring( 0, seperator ) );
                    minutes = Integer.parseInt( str.substring( seperator+1 ) );
                }
                // The products are computed in long, so large hour counts do not wrap.
                cacheLifeSpan = ((long)hours*HOUR) + ((long)minutes * MINUTE);
			}
		}
		catch (NumberFormatException nfx)
		{
            // Nothing is assigned on a parse failure, so cacheLifeSpan keeps 0 from class load.
            // The check below then applies the default. This holds even if hours parsed and only
            // minutes failed.
            if ( trcLog.isLogging( 100 ) )
                trcLog.entry( 100, "static", new StringBuffer( LIFE_SPAN ).append( " property in BPMCacheService property file has a bad value \"" ).append( str ).append( "\"" ).toString(), "It is set to the default value of " + java.lang.Float.toString( (float)(DEFAULT_CACHE_LIFESPAN / HOUR)));
		}
		// Any span under one hour falls back to 12 hours, which is 43,200,000 ms. That includes
		// unset, empty, unparseable, negative and minutes-only values such as ":30".
		if (cacheLifeSpan < HOUR)
		{
			cacheLifeSpan = DEFAULT_CACHE_LIFESPAN;
            if ( trcLog.isLogging( 100 ) )
                trcLog.entry( 100, "static", new StringBuffer( LIFE_SPAN ).append( " property in BPMCacheService property file has a value of \"" ).append( str ).append( "\"" ).toString(), "Minimum value is one hour. It is set to the default value of " + java.lang.Float.toString( (float)(cacheLifeSpan / HOUR )));
        }

		try
		{
			str = BPMCache.getProperty( CACHE_SIZE );
			if (str!=null && str.length() > 0)
			{
				// No range check here; zero and negative sizes are stored as given.
				setCacheSize( Integer.parseInt( str ) );
			}
			else
			{
				setCacheSize( DEFAULT_CACHE_SIZE );
			}
		}
		catch (NumberFormatException nfx)
		{
			setCacheSize( DEFAULT_CACHE_SIZE );
            if (trcLog.isLogging( 100 ) )
                trcLog.entry( 100, "static", new StringBuffer( CACHE_SIZE ).append( " property in BPMCacheService property file has a bad value \"" ).append( str ).append( "\"" ).toString(), "It is set to the default value of " + DEFAULT_CACHE_SIZE );
		}

		try
		{
			str = BPMCache.getProperty( CACHE_MAX_SIZE );
		
			if (str!=null && str.length() > 0)
			{
				final int maxSize = Integer.parseInt( str );
				// This must run after the initial size is set, because it compares against
				// cacheSize. For example, initial 1000 with max 500 gives 3000. When the property
				// is empty, 5000 is used even if the initial size is larger.
				setMaxCacheSize( maxSize<cacheSize ? cacheSize*3 : maxSize );
			}
			else
			{
				setMaxCacheSize( DEFAULT_MAX_CACHE_SIZE );
			}
		}
		catch (NumberFormatException nfx)
		{
			setMaxCacheSize( DEFAULT_MAX_CACHE_SIZE );
            if (trcLog.isLogging( 100 ) )
                trcLog.entry( 100, "static", new StringBuffer( CACHE_MAX_SIZE ).append( " property in BPMCacheService property file has a bad value \"" ).append( str ).append( "\"" ).toString(), "It is set to the default value of " + DEFAULT_MAX_CACHE_SIZE );
		}

		final String preferredLangPropertyStr = BPMCache.getProperty(PREFERRED_LANG_ATTRIB);
		if (preferredLangPropertyStr != null && preferredLangPropertyStr.length() > 0)
		{
			preferredLangAttrib = preferredLangPropertyStr;
		}
		else
		{
			// Used whenever the property is missing or empty.
			preferredLangAttrib = "preferredLanguage";
		}
		
		String className = BPMCache.getProperty( CUSTOM_MEMBER_SERVICE );

		// Stays null when the property is missing or empty, which callers can read as "no custom
		// class".
		if ((className != null) && (className.length() > 0))
		{		  
			customMemberService = className;
		}

		className = BPMCache.getProperty( CUSTOM_PHOTO_SERVICE );

		if ((className != null) && (className.length() > 0))
		{		  
		 customPhotoService = className;
		}

		// Keys are read as WMMTopMember1, WMMTopMember2, and so on. The scan stops at the first
		// missing or empty key, so with keys 1 and 3 only key 1 is read.
		int numberProperties = 1;
		while (true)
		{
			final String valueStr = BPMCache.getProperty( TOP_MEMBER + numberProperties );
			if (valueStr != null && valueStr.length()>0)
			{
				final int index = valueStr.indexOf( '=' );
				// The entry splits at the first '='. It needs a name before it and at least two
				// characters after it, so "a=b" is rejected. For example,
				// "groupUsers=cn=groupusers,dc=example" gives hierarchy "groupUsers" and DN
				// "cn=groupusers,dc=example". Malformed entries are logged, and the scan still
				// goes on to the next number.
				if (index>0 && index<valueStr.length()-2)
				{
					// Both lists are created together on the first valid entry. Both null means no
					// top members were configured.
					if (topMemberHierachies==null)
					{
						topMemberHierachies = new ArrayList( 5 );
						topMemberDNs = new ArrayList( 5 );
					}
					topMemberHierachies.add( valueStr.substring( 0, index ) );
					topMemberDNs.add( valueStr.substring( index+1 ) );
				} else
				{
                    if (trcLog.isLogging( 100 ) )
                        trcLog.entry( 100, "static", new StringBuffer( TOP_MEMBER ).append( " property in BPMCacheService property file has a unknown format \"" ).append( valueStr ).append( "\"" ).toString(), "Top member will default to the directory server top member" );
				}
			} else
				break;
			numberProperties++;
		}
		// just a little checking to make sure we have the same amount of each
		final int sizeHierachy = topMemberHierachies==null ? -1 : topMemberHierachies.size();
		final int sizeDNs = topMemberDNs==null ? -1 : topMemberDNs.size();
		// Entries are always added to both lists in pairs, so index i in one matches index i in
		// the other. If the sizes ever differ, both lists are dropped.
		if (sizeHierachy != sizeDNs)
		{
			topMemberHierachies = null;
			topMemberDNs = null;
            if (trcLog.isLogging( 100 ) )
                trcLog.entry( 100, "static", new StringBuffer( "Top Member property problem. After parsing - unequal size in hierarchy(" ).append( sizeHierachy ).append( ") and DN(" ).append( sizeDNs ).append( ")." ).toString() );
		}

        // Nothing in this block sets displayLocation, so the logged value here is always 0.
        if (trcLog.isLogging( 102 ) )
		{
            
            trcLog.text( 102, "Static", new StringBuffer( "Cached Enabled " ).append( cacheEnabled ? "yes" : "no" )
                .append(", life span " ).append( java.lang.Float.toString( (float)(cacheLifeSpan / HOUR))).append( ", initial size " ).append( cacheSize )
                .append(", max size " ).append( maxCacheSize ).append( ", display location " ).append( displayLocation ).append( ", group nested search " )
                .append( nestedGroupEnabled ? "yes" : "no" ).toString());
            if ( customMemberService != null || customPhotoService != null )
                trcLog.text( 102, "Static", new StringBuffer( customMemberService == null ? "" : new StringBuffer( "Custom member service class=" ).append( customMemberService ).toString() )
                    .append( customPhotoService == null ? "" : new StringBuffer( " Custom photo getter class=" ).append( customPhotoService ).toString() ).toString() );
			
			if (topMemberHierachies != null)
			{
				for (int i=0;i<topMemberHierachies.size();i++)
					trcLog.text( 102, "Static", new StringBuffer( "Heirarchy " ).append( topMemberHierachies.get( i ) ).append( " has top DN of " ).append( topMemberDNs.get( i ) ).toString() );
			}
		}
    }
    
    /**
     * gets the cache life span 
     * @return cacheLifeSpan
     */
    public static long getCacheLifeSpan() 
    {
        // The value is in milliseconds, not hours.
        return cacheLifeSpan;
    }

    /**
     * gets the cache initial size
     * @return cacheInitialSize
     */
    public static int getCacheSize() 
	{
        return cacheSize;
    }

    
    public static int getDisplayLocation() 
	{
        return displayLocation;
    }

    
    /**
     * displayLocation stays 0 until setDisplayLocation is called, so this returns true by default.
     */
    public static boolean childContainsDisplayValue()
	{
        return displayLocation == CHILD_HAS_DISPLAY_VALUE;
    }

	/**
	 * Sets the cachelifeSpan
	 * @param l
	 */
	public static void setCacheLifeSpan(long l) 
	{
		// Unlike loading from properties, this setter applies no one-hour minimum.
		cacheLifeSpan = l;
	}

    /**
     * <p>Method: public static void setCacheSize(int i)</p>
     *   Sets the cacheSize. 
     */
	public static void setCacheSize(int i) 
	{
		cacheSize = i;
	}
	
	/**
	 * Sets the displayLocation.
	 * <br/>
	 */
	public static void setDisplayLocation(int i) 
	{
		displayLocation = i;
	}

    /**
     * <p>Method: public static boolean isCacheEnabled()</p>
     *   gets whether cache is enabled
     * @return cacheEnabled
     */
	public static boolean isCacheEnabled() 
	{
        return cacheEnabled;
    }

    /**
     * Sets whether or not the cache is enabled
     * @param cacheEnabled The cacheEnabled to set
     */
    public static void setCacheEnabled(boolean cacheEnabled) 
	{
        BPMMemberProperties.cacheEnabled = cacheEnabled;
    }

    /**
     * Gets the max cache size
     * @return Returns the maxCacheSize.
     */
    public static int getMaxCacheSize() 
	{
        return maxCacheSize;
    }

	/**
	 * set the max cache size
	 * @param maxCacheSize
	 */
	public static void setMaxCacheSize(int maxCacheSize) 
	{
		// The rule that the maximum is at least the initial size is applied only at load; this
		// setter stores the value as given.
		BPMMemberProperties.maxCacheSize = maxCacheSize;
	}

	/**
	 * return wether nested group search is enabled
	 * @return the value of nested group search
	 */
	public static boolean isNestedGroupSearchEnabled()
	{
	    return nestedGroupEnabled;
	}

	/**
	 * sets the nested group search eanbled
	 * @param nested a boolean value indicates enabled or disabled
	 */
	public static void setNestedGroupSearch( boolean nested )
	{
	    nestedGroupEnabled = nested;
	}

	/**
	 * return true if top members are defined
	 * @return true or false
	 */
	public static boolean doTopMembersExist()
	{
		// True only after at least one well-formed WMMTopMember entry was parsed.
		return (topMemberHierachies!=null && topMemberHierachies.size()>0);
	}

	/**
	 * return the top member DN based on the hierarchy name
	 * @param hierachyName the hierachy name
	 * @return the top member DN
	 */
	public static String getTopMemberDN(String hierachyName)
	{
		// A null hierachyName throws once top members exist. Index 0 is checked first, then the
		// search runs from the last index down to 1. With duplicate names, index 0 wins; otherwise
		// the highest matching index wins.
		if (topMemberHierachies==null)
			return null;
		if (hierachyName.equals(topMemberHierachies.get(0)))
			return (String)topMemberDNs.get(0);
		int i=topMemberHierachies.size()-1;
		while (i>0)
		{
			if (hierachyName.equals(topMemberHierachies.get(i)))
				return (String)topMemberDNs.get(i);
			i--;
		}
		return null;
	}

    /**
     * Gets the custom member service class
     * @return the custom member service class name.
     */
    public static String getCustomMemberService() 
	{
        return customMemberService;
    }

    /**
     * Gets the custom member service photo class
     * @return the custom member service photo class name.
     */
    public static String getCustomPhotoService() 
	{
        return customPhotoService;
    }	

	/**
	 * returns the name of the attribute to use when wanting to know the
	 * user's preferred language
	 * @return an attribute name (e.g. preferredLanguage)
	 */
	public static String getPreferredLangAttrib()
	{
		return preferredLangAttrib;
	}
}
