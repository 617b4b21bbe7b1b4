/*
 * Looks up localized label text for one resource bundle and locale. The constructor gets a
 * LabelManager from LabelManager.getInstance() and loads the bundle for the given base name and
 * locale. getLabelByKey then passes each key to that manager together with the stored locale and
 * bundle. Nothing changes after construction, so each instance serves exactly one base name and
 * locale.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <b>Description: </b><br>
 *     Interface to grab labels out of resource bundles.<p>
 */
public class LabelSelector 
{
    //////////////////////////////////////////////////////////
    // CLASS VARIABLES
    //////////////////////////////////////////////////////////
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, \u00a9 Copyright Examplesoft Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.portlet.scorecard.execution.LabelSelector.class);

    //////////////////////////////////////////////////////////
    // INSTANCE VARIABLES
    //////////////////////////////////////////////////////////
    private LabelManager _labelManager = null;
	/**
	 * Kept so that every lookup uses the same locale the bundle was loaded for.
	 */
	private Locale locale = null;
	private ResourceBundle bundle = null;
	private String resourceBundleBaseName = null;

    //////////////////////////////////////////////////////////
    // CONSTRUCTORS
    //////////////////////////////////////////////////////////
	public LabelSelector(String baseName, Locale locale) {
		// If the LabelManager cannot be obtained, construction fails with an unchecked exception
		// wrapping the cause.
		try 
	    {
	        // A new instance always starts with this field null, so this check always passes and
	        // getInstance runs once per construction.
	        if (_labelManager == null)
	            _labelManager = LabelManager.getInstance();
	    } 
	    catch (InitializeException e) 
	    {
	        // The stack trace goes to standard error; the class logger is not used on this path.
	        e.printStackTrace();
	        throw new RuntimeException("LabelManager could not be initialized", e);
	    }
		this.locale = locale;
		// ResourceBundle.getBundle falls back to less specific locales and throws
		// MissingResourceException if none is found, so construction fails that way too.
		this.bundle = ResourceBundle.getBundle(baseName, locale);
	}

    //////////////////////////////////////////////////////////
    // INSTANCE METHODS
    //////////////////////////////////////////////////////////

    public String getLabelByKey(String key) 
    {
        // The lookup result, including what happens for an unknown key, is decided by LabelManager
        // from the key, locale and bundle.
        return _labelManager.getLabelByKey(key, locale, bundle);
    }

}
