package com.ibm.lwp.bpm.services.utils;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers for reading and checking form parameters; holds no state besides the trace
 * logger.
 */
public class SubtaskUtils
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final Logger trcLog  = LogManager.getLogManager().getLogger(SubtaskUtils.class);

   /**
    * Create and throw an exception for a bad parameter.
    * 
    * @param key   Parameter key
    * @param value Parameter value
    * 
    * @throws WBPMCommandException 
    */
   public static void parmError(String key, String value)
            throws WBPMCommandException
   {
      // The trace shows both key and value, but the thrown exception carries only the key as its
      // argument.
      if (trcLog.isLogging(111))
         trcLog.text(111, "parmError",
               "Invalid parameter, key:" + key + " value:" + value);

      // Always throws, so a call to this never returns normally.
      throw HandleCommandExceptions.handleException(
            BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
            new Object[] { key });
   }

   /**
    * Returns false for null, empty or whitespace-only values, and true otherwise.
    */
   public static boolean isNotNullParm(String key, String value) throws WBPMCommandException
   {
      boolean ok = true;
      if (value == null || value.trim().equals(""))
         ok = false;
      return ok;
   }

   /**
    * A NumberFormatException for null or non-numeric input propagates unchanged. For example, "
    * 42" fails because Long.valueOf does not trim.
    */
   public static long toLong(String value) throws Throwable
   {
      long l = 0L;
      try
      {
         l = Long.valueOf(value).longValue();
      }
      catch (Throwable t)
      {
         throw t;
      }
      return l;
   }

   /**
    * Never fails on content: only "true" in any letter case gives true, while null, "yes" or "1"
    * give false.
    */
   public static boolean toBoolean(String value) throws Throwable
   {
      int i = 0;
      try
      {
         return Boolean.valueOf(value).booleanValue();
      }
      catch (Throwable t)
      {
         throw t;
      }
   }   
   
   /**
    * Take a date value from a Parameter object and
    * parse it into a Date.
    * 
    * @param p      Parameter object
    * @param locale The Locale in which the parameter is expected          
    * @param parmKey Param name only for logging
    * 
    * @return Date object
    * 
    */
   public static Date getDate(Parameter p, Locale locale, String parmKey)
   {
      // Returns null when p is null or its value is blank. Whatever TimeUtil.parseDate returns or
      // throws passes through.
      Date date = null;
      if (p != null)
      {
         String value = p.getValue();
         if( trcLog.isLogging(111))
             trcLog.text(111, "getDate", parmKey + ":" + value);
         if (value != null && !value.trim().equals(""))
            date = TimeUtil.parseDate(locale, value);
      }
      else
      {
         if( trcLog.isLogging(111))
             trcLog.text(111, "getDate", "Expected parameter for parmKey:"+parmKey+" but found null");
      }
      
      return date;
   }
   /**
    * Take a time value from a Parameter object and
    * parse it into a Date.
    * 
    * @param p      Parameter object
    * @param locale The Locale in which the parameter is expected          
    * @param parmKey Param name only for logging
    * 
    * @return Date object
    * 
    */
   public static Date getTime(Parameter p, Locale locale, String parmKey)
   {
      // Same null and blank handling as getDate, but parses with TimeUtil.parseTime.
      Date date = null;
      if (p != null)
      {
        String value = p.getValue();
        if( trcLog.isLogging(111))
            trcLog.text(111, "getTime", parmKey + ":" + value);
        if (value != null && !value.trim().equals(""))
        {
            date = TimeUtil.parseTime(locale, value);
        }
      }
      else
      {
         if( trcLog.isLogging(111))
             trcLog.text(111, "getTime", "Expected parameter for parmKey:"+parmKey+" but found null");
      }
      
      return date;
   }   
   
   /**
    * Walk thru the parameter list of the InputParameters provided and
    * return the ParameterImpl corresponding to matched parmKey
    * 
    * @param inputParams InputParameters that contains the List of parameters
    * @param parmKey key of parameter to be searched 
    * 
    * @return ParameterImpl if found
    *         null, if not found
    */
   public static ParameterImpl getParm( InputParameters inputParams, String parmKey)
   {
      
      // Linear scan where the first match wins, so with duplicate keys later entries are never
      // returned. A null inputParams, a non-ParameterImpl entry or a null property key throws.
      ParameterImpl param;
      List paramList = inputParams.getOrderedListOfParameters();
      
      for( int i = 0; i < paramList.size(); i++)
      {
        param = ( ParameterImpl ) paramList.get( i);
        
        if( param.getProperty_key().equals( parmKey) )
           return param;
      
      }
      
      return null;
   }   
   
    /**
    *  Validate a Date/Time Pair for an objective.
    *  
    * @param inputParams InputParameters object containing parameters
    * @param locale The Locale in which the parameters were entered
    * @param sdate Start Date Key name
    * @param stime Start Time Key name
    * @param edate End Date Key name
    * @param etime End Time Key name
    * 
    * @return boolean True if Objective Date/Time Pair is valid -- i.e., 
    *                 start date/time &lt;= end date/time
    *                 Sets the error message on the end date or end time parameter if not valid
    */

   public static boolean isValidDatePair(InputParameters inputParams
                                       , Locale          locale
                                       , String          sdate
                                       , String          stime
                                       , String          edate
                                       , String          etime
                                        )
   {
      try
      {
         ParameterImpl startDateParamImpl = getParm( inputParams, sdate);
         ParameterImpl endDateParamImpl = getParm( inputParams, edate);

         ParameterImpl startTimeParamImpl = getParm( inputParams, stime);
         ParameterImpl endTimeParamImpl = getParm( inputParams, etime);
         
         // A missing parameter or blank value yields null, which skips every check that needs it,
         // so absent fields count as valid.
         Date startDate = getDate(startDateParamImpl, locale, sdate);
         Date endDate = getDate(endDateParamImpl, locale, edate);
         Date startTime = getTime(startTimeParamImpl, locale, stime);
         Date endTime = getTime(endTimeParamImpl, locale, etime);
         
         // Time is compared only when both dates are the same instant. For example, start 10:00
         // and end 09:00 fails on the same day but passes with a later end date.
         if (    startDate != null 
              && endDate != null
              && startTime != null
              && endTime != null )
         {
            if ( startDate.getTime() == endDate.getTime() &&
                 endTime.getTime() < startTime.getTime()) 
               {
                 // The error goes on the end time, not the end date, when only the times are out
                 // of order.
                 endTimeParamImpl.setErrorMessage("WBSE_SYSEI_PARMERR_START_DATE_0");
                 if( trcLog.isLogging(111))
                     trcLog.text(111, "isValidObjectiveDate", "Dates are equal, but end time is prior to start time for parameter.");
                 return false;
               }
         }
         
         if (startDate != null && endDate != null)
         {
            // Reached only if the time check did not already fail. The error goes on the end date
            // parameter.
            if (endDate.getTime() < startDate.getTime())
            {
               endDateParamImpl.setErrorMessage("WBSE_SYSEI_PARMERR_START_DATE_0");
               if( trcLog.isLogging(111))
                   trcLog.text(111, "isValidObjectiveDate", "End date is prior to start date for parameter.");
               return false;
            }
         }
  
      }
      catch (Throwable t)
      {
         // Any exception, such as a parse failure or a missing parameter, makes the pair invalid
         // instead of propagating.
         trcLog.text(100, "isValidObjectiveDate", "Exception: ", t);
         return false;
      }
      return true;
   }

   /**
    * Validate a File Path.
    * 
    * @param inputParams InputParameters object containing parameters
    * @param key         Parameter key
    * 
    * @return boolean  True if File Path exists , false if doesn't 
    */
   public static boolean isValidFilePath(InputParameters inputParams, String key)
   {     
      try
      {
            // An unknown key makes getParm return null. The resulting NullPointerException is
            // caught below, so the method returns false with no error message set on any
            // parameter.
            ParameterImpl startDateParamImpl = getParm( inputParams, key );
            String filepath = startDateParamImpl.getValue();
            File dir = new File(filepath);
            // Only existence is checked, so an existing regular file passes as well as a
            // directory. A relative path resolves against the working directory.
            if (dir.exists() == false)
            {
               startDateParamImpl.setErrorMessage("WBSE_SYSEI_PARMERR_FILEPATH_NOT_FOUND_0");
               if( trcLog.isLogging(111))
                  trcLog.text(111,"isValidFilePath", "Path not found: " + filepath);
               return false;
            }
      }
      catch (Throwable t)
      {
         trcLog.text(100, "isValidFilePath", "Exception: ", t);
         return false;
      }
      return true;
   }
   
}
