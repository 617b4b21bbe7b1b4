/*
 * Supplies the export page with its two file format choices and maps a chosen format value to a
 * default file name and a download file type. The value codes "FORMAT_EXCEL" and "FORMAT_ODS" tie
 * the methods together: the code a user picks from the list built by getFileFormatTypes is the
 * string that getDefaultFileName and getFileType compare against. Apart from the logger, the only
 * shared state is the message resource bundle, loaded once when the class is initialised.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

/**
 * Utility class for Scorecard Export functionality
 */
public class ExportUtil
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " + "© Copyright IBM Corp. 2004 - 2007" + " - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Caches the Class object; the logger initializer fills it through classForName the first time
     * the class is initialised.
     */
    static Class exportUtilClass;

    /**
     * Logger for this class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(exportUtilClass == null? (exportUtilClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.utils.ExportUtil")) : exportUtilClass);

    /**
     * MessageResources for the string resources associated with the same
     */
    private static MessageResources resources = MessageResources.getMessageResources("nls.ObjectiveResources");
    
    /**
     * Returns the selectable file formats with their localized labels.
     */
    public static ArrayList getFileFormatTypes(PortletRequest req)
    {
    	if (logger.isLogging(111))
    		logger.entry(111, "getFileFormatTypes");
        
    	// The labels follow the request locale, while the values stay fixed codes, so a posted
    	// value can be matched whatever language the page used.
    	Locale locale = req.getLocale();
        ArrayList fileFormatList = new ArrayList(2);
        // Each bean's label is the localized display text and its value is the code later passed
        // to getDefaultFileName and getFileType.
        fileFormatList.add(new LabelValueBean(resources.getMessage(locale, "wbse.scorecard.text.targetTemplate.importexport.fileFormat.excel"), "FORMAT_EXCEL"));
        fileFormatList.add(new LabelValueBean(resources.getMessage(locale, "wbse.scorecard.text.targetTemplate.importexport.fileFormat.ods"), "FORMAT_ODS"));
       
        if (logger.isLogging(111))
        	logger.exit(111, "getFileFormatTypes");
        
        return fileFormatList;
    }

    /**
     * Returns the default file name for the format; unknown formats get the XML file name.
     */
    public static String getDefaultFileName(String formatValues)
    {
    	if (logger.isLogging(111))
    		logger.entry(111, "getDefaultFileName", "formatValue: " + formatValues);
    	
        String defaultFileName = ScorecardConstants.EMPTY_STRING;
        
        // formatValues must not be null, or equals throws NullPointerException. Any other code,
        // for example "FORMAT_CSV", falls through to the XML file name.
        if (formatValues.equals("FORMAT_EXCEL"))
        {
            defaultFileName = ScorecardConstants.DEFAULT_FILENAME_EXCEL;
        }
        else if (formatValues.equals("FORMAT_ODS"))
        {
        	defaultFileName = ScorecardConstants.DEFAULT_FILENAME_ODS;
        }
        else
        {
            defaultFileName = ScorecardConstants.DEFAULT_FILENAME_XML;            
        }
        if (logger.isLogging(111))
        	logger.exit(111, "getDefaultFileName");
        return defaultFileName;
    }
    
	/**
	 * Returns the download file type for the format, or an empty string for unknown formats.
	 */
	public static String getFileType(String formatValue)
	{
		if (logger.isLogging(111))
			logger.entry(111, "getFileType", "formatValue: " + formatValue);
		String fileType = ScorecardConstants.EMPTY_STRING;
		
		// Unlike getDefaultFileName there is no fallback branch, so any other code, for example
		// "FORMAT_XML", returns ScorecardConstants.EMPTY_STRING.
		if (formatValue.equals("FORMAT_EXCEL"))
		{
			fileType = "file_download_xsl";
		}
		else if (formatValue.equals("FORMAT_ODS"))
		{
			fileType = "file_download_ods";
		}
        if (logger.isLogging(111))
        	logger.exit(111, "getFileType");
		return fileType;
	}
	
	
    /**
     * A missing class is rethrown as NoClassDefFoundError with the original exception as its
     * cause.
     */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }    
    /**
     * The generic cast lets any Throwable, checked or not, leave classForName without being
     * declared; the RuntimeException return type exists only so callers can write "throw
     * rethrow(error)".
     */
    private static <T extends Throwable> RuntimeException rethrow(
            Throwable t) throws T {
        throw (T) t;
    }	    
	

}
