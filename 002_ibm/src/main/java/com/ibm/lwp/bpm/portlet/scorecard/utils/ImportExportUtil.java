package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.portlet.scorecard.actionforms.ExportActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.ImportActionForm;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.apache.jetspeed.portlet.PortletRequest;

/*
 * Utility class for Import and Export Scorecard functionality
 */
public class ImportExportUtil
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " + "© Copyright IBM Corp. 2004 - 2007" + " - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    static Class importExportUtilClass;

    private static Logger logger = LogManager.getLogManager().getLogger(
            importExportUtilClass == null? (importExportUtilClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.utils.ImportExportUtil")) : importExportUtilClass);

    /**
     * Gets the date time.
     * 
     * @param req
     *            the req
     * @param date
     *            the date
     * @param offset
     *            the offset
     * 
     * @return the date time
     */
    public static Date getDateTime(PortletRequest req, String date, int offset)
    {
        if (logger.isLogging(111))
            logger.entry(111, "getDateTime", "date:" + date + " offset:" + offset);

        Date parsedDate = null;
        long timeDate = 0;

        // The date string is parsed with the request locale.
        parsedDate = com.ibm.lwp.bpm.base.util.TimeUtil.parseDate(req.getLocale(), date);

        if (logger.isLogging(111))
            logger.text(111, "getDateTime", "timeDate:" + parsedDate);

        // Setting and reading back the calendar keeps the same instant. The only shift applied
        // comes from convertFromClientTimeZone with the given offset.
        GregorianCalendar gcal = new GregorianCalendar(TimeZone.getDefault(), req.getLocale());
        gcal.setTime(parsedDate);

        parsedDate = com.ibm.lwp.bpm.base.util.TimeUtil.convertFromClientTimeZone(gcal.getTime(), offset);

        if (logger.isLogging(111))
            logger.exit(111, "getDateTime");

        return parsedDate;
    }

    /*
     * Reset the value for Export Target Structure Template Form to false when the checkbox is unchecked
     */
    /**
     * Reset export property targets check box.
     * 
     * @param actionForm
     *            the action form
     */
	public static void resetExportPropertyTargetsCheckBox(ExportActionForm actionForm)
    {
        // Only the exact hidden value "unchecked" clears the flag, and any other value leaves it
        // unchanged. A null hidden value throws NullPointerException. The other reset methods
        // follow the same rule.
        if (logger.isLogging(111))
            logger.entry(111, "resetExportPropertyTargetsCheckBox", actionForm.getSelectTargetsHidden());
        // reset the export property targets value for the form
        if (actionForm.getSelectTargetsHidden().equals("unchecked"))
        {
            actionForm.setExportPropertyTargets(false);
        }
        if (logger.isLogging(111))
            logger.exit(111, "resetExportPropertyTargetsCheckBox", actionForm.getSelectTargetsHidden());
    }

    /**
     * Reset export property actual values check box.
     * 
     * @param actionForm
     *            the action form
     */
	public static void resetExportPropertyActualValuesCheckBox(ExportActionForm actionForm)
    {
        // This is the same rule as the targets checkbox, applied to the actual-values flag.
        if (logger.isLogging(111))
            logger.entry(111, "resetExportPropertyActualValuesCheckBox", actionForm.getSelectActualValuesHidden());
        // reset the export property actual values for the form
        if (actionForm.getSelectActualValuesHidden().equals("unchecked"))
        {
            actionForm.setExportPropertyActualValues(false);
        }
        if (logger.isLogging(111))
            logger.exit(111, "resetExportPropertyActualValuesCheckBox", actionForm.getSelectActualValuesHidden());
    }

    /**
     * Reset select date check box.
     * 
     * @param actionForm
     *            the action form
     */
	public static void resetSelectDateCheckBox(ExportActionForm actionForm)
    {
        // This is the same rule, applied to the specify-date flag.
        if (logger.isLogging(111))
            logger.entry(111, "resetSelectDateCheckBox", actionForm.getSelectDateValuesHidden());
        // reset the export specify date value for the form
        if (actionForm.getSelectDateValuesHidden().equals("unchecked"))
        {
            actionForm.setExportSpecifyDate(false);
        }
        if (logger.isLogging(111))
            logger.exit(111, "resetSelectDateCheckBox", actionForm.getSelectDateValuesHidden());
    }

    /*
     * Reset the value for Import Target Structure Template Form to false when the checkbox is unchecked
     */
    /**
     * Reset import property targets check box.
     * 
     * @param actionForm
     *            the action form
     */
    public static void resetImportPropertyTargetsCheckBox(ImportActionForm actionForm)
    {
        // This is the import counterpart of the export targets reset.
        if (logger.isLogging(111))
            logger.entry(111, "resetImportPropertyTargetsCheckBox", actionForm.getSelectTargetsHidden());
        // reset the Import property targets value for the form
        if (actionForm.getSelectTargetsHidden().equals("unchecked"))
        {
            actionForm.setImportPropertyTargets(false);
        }
        if (logger.isLogging(111))
            logger.exit(111, "resetImportPropertyTargetsCheckBox", actionForm.getSelectTargetsHidden());
    }

    /**
     * Reset import property actual values check box.
     * 
     * @param actionForm
     *            the action form
     */
    public static void resetImportPropertyActualValuesCheckBox(ImportActionForm actionForm)
    {
        // This is the import counterpart of the export actual-values reset.
        if (logger.isLogging(111))
            logger.entry(111, "resetImportPropertyActualValuesCheckBox", actionForm.getSelectActualValuesHidden());
        // reset the import property actual values for the form
        if (actionForm.getSelectActualValuesHidden().equals("unchecked"))
        {
            actionForm.setImportPropertyActualValues(false);
        }
        if (logger.isLogging(111))
            logger.exit(111, "resetImportPropertyActualValuesCheckBox", actionForm.getSelectActualValuesHidden());
    }

    /**
     * Reset select date check box.
     * 
     * @param actionForm
     *            the action form
     */
	public static void resetImportSelectDateCheckBox(ImportActionForm actionForm)
    {
        // This is the import counterpart of the export specify-date reset.
        if (logger.isLogging(111))
            logger.entry(111, "resetSelectDateCheckBox", actionForm.getSelectDateValuesHidden());
        // reset the Import specify date value for the form
        if (actionForm.getSelectDateValuesHidden().equals("unchecked"))
        {
            actionForm.setImportSpecifyDate(false);
        }
        if (logger.isLogging(111))
            logger.exit(111, "resetSelectDateCheckBox", actionForm.getSelectDateValuesHidden());
    }

    /**
     * A missing class becomes NoClassDefFoundError, rethrown without a throws clause.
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
    private static <T extends Throwable> RuntimeException rethrow(
            Throwable t) throws T {
        throw (T) t;
    }	
}
