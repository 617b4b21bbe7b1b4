/*
 * Holds settings for status computations and a check that a list of objective statuses numbers its
 * zones without gaps from zero.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StatusUtil {
   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   private static final String EMPTY_STRING = "";
   private List _tList;
   private List _vList;
   private int _type;
   private Date _startDate;
   private Date _endDate;
   private double _startValue;
   private double _endValue;
   private Locale _locale;
   private int _timeField;
   private int _amountOfTime;
   private boolean _isHourly;
   private boolean _isDaily;
   private boolean _isWeekly;
   private boolean _isBiWeekly;
   private boolean _isMonthly;
   private boolean _isBiMonthly;
   private boolean _isQuarterly;
   private boolean _isSemiYearly;
   private boolean _isYearly;
   private int _year_start_month;

   public StatusUtil(Date startDate, Date endDate, double startValue, double endValue, int type, int whichAggregation, Locale locale) {
      this._locale = Locale.getDefault();
      this._timeField = 5;
      this._amountOfTime = 1;
      this._year_start_month = 0;
   }

   /**
    * Returns true only if every zone from 0 to size-1 appears on some status. It scans the whole
    * list for each candidate zone, so the cost grows with the square of the size. Example: zones
    * 0, 2, 1 give true; zones 0, 2, 2 give false because 1 is missing. An empty list returns true,
    * and a null list throws NullPointerException.
    */
   public static boolean contiguousStatusOrdinals(List statuses) {
      for(int j = 0; j < statuses.size(); ++j) {
         boolean hasOrdinal = false;

         for(int i = 0; i < statuses.size(); ++i) {
            if (((BPMObjectiveStatus)statuses.get(i)).getStatus_Zone() == j) {
               hasOrdinal = true;
               break;
            }
         }

         if (!hasOrdinal) {
            return false;
         }
      }

      return true;
   }
}
