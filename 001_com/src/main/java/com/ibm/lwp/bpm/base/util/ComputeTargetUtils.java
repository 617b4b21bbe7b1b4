package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValueHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.wbse.parser.RollupParser;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ComputeTargetUtils
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00A9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  private static final int MIN_SAMPLES = 20;

  private static final int MIN_SAMPLES_PER_TARGET = 4;

  /**
   * generateFormula substitutes this name, so it must stay equal to CURR or the formulas below are
   * never filled in.
   */
  public static final String VAR_CURR_TARGET = "CURR_TARGET";

  private static final String END = "END_TARGET";

  private static final String START = "START_TARGET";

  private static final String CURR = "CURR_TARGET";

  /**
   * "CURR_TARGET*END_TARGET": with CURR_TARGET 0.5 and END_TARGET 40, the target is 20.
   */
  public static final String TEMPLATE_FORM_STD_PERCENT = CURR + '*' + END;

  public static final String TEMPLATE_FORM_NEW = "min(" + START + "," + END + ")+"
      + CURR + "*(" + END + "-" + START + ")";

  public static final String TEMPLATE_FORM_NEW2 = "(" + CURR + "/100) +" + END;

  public static final String TEMPLATE_FORM_SCALE = END + '-' + CURR;

  public static final String TEMPLATE_FORM_START_END_SCALE = "(" + END + '-' + START
      + ") *" + CURR + '+' + "(min(" + START + "," + END + "))";

  public static final String TEMPLATE_FORM_START_END_SCALE2 = "(" + END + '-' + START
      + ") *" + CURR + '+' + START;

  /**
   * Resolves to "(END_TARGET-START_TARGET) *CURR_TARGET+START_TARGET". With START_TARGET 10,
   * END_TARGET 30 and CURR_TARGET 0.5, this gives 20.
   */
  public static final String TEMPLATE_FORM_DEFAULT = TEMPLATE_FORM_START_END_SCALE2;

  private static final int SCALE_TYPE_DEFAULT = 0;

  private static final int SCALE_TYPE_START_END = 1;

  private static final int SCALE_TYPE_CONST_NONZERO = 2;

  private static final int SCALE_TYPE_CONST_ZERO = 3;

  private static final int SCALE_TYPE_PEAK = 4;

  private static final int SCALE_TYPE_VALLEY = 5;
  
  private static final Logger trcLog = LogManager.getLogManager()
      .getLogger(ComputeTargetUtils.class);

  /**
   * 
   * This utilty command is used to compute the lowest level targets for a
   * supplied date range. Only the values are computed into vList, the times
   * list is cleared.
   * 
   * 
   * @param startDate
   * @param endDate
   * @param startValue
   * @param endValue
   * @param ordinal
   * @param milestoneType
   * @param locale
   * @param tList
   * @param vList
   * 
   */
  public static void computeTargets(Date startDate, Date endDate,
      double startValue, double endValue, int ordinal, int milestoneType,
      Locale locale, List tList, List vList)
  {
    // validate inputs
    if ((tList == null) || (vList == null))
    {
      // Null lists are only logged; neither list is touched and nothing is thrown.
      trcLog.text(100, "computeTargets",
          "tList and vList must not be null");
      return;
    }

    // clear incoming lists
    tList.clear();
    vList.clear();

    // put times into a list
    List times = calculateTimes(true, startDate, endDate, milestoneType, locale);
    computeValues(startValue, endValue, times, vList);
  }

  /**
   * Computes the concrete target lines of the template at the milestone times
   * between the start and end date.
   */
  public static List computeTargets(BPMCompMeasurementTemplate template,
      Date startDate, Date endDate, double startValue, double endValue,
      int milestoneType, Locale locale) throws WBPMCommandException
  {
    if (trcLog.isLogging(111))
    {
      trcLog.entry(111,
          "computeTargets(BPMCompMeasurementTemplate ... )", new Object[] {
              startDate.toString(), String.valueOf(startDate.getTime()),
              endDate.toString(), String.valueOf(endDate.getTime()),
              "startValue", String.valueOf(startValue), "endValue",
              String.valueOf(endValue) });
    }
    // isValidTemplate either returns true or throws, so the list returned is never null.
    List bpmMeasurementList = null;

    // ensure inputs are valid/present
    if (isValidTemplate(template))
    {
      // ************** for each target in the template **************
      BPMMeasurementHome bpmMeasurementHome = (BPMMeasurementHome) ResourceHomeFactory
          .getResourceHome(BPMMeasurementHome.class, null);

      // create bpmMeasurementList for top concrete target line.
      bpmMeasurementList = new ArrayList();

      // get the sample times
      List times = calculateTimes(true, startDate, endDate, milestoneType,
          locale);

      /*-------------------------------------------------
       * Convert sample times from a List to an array
       *-------------------------------------------------*/
      long[] timesArray = new long[times.size()];
      for (int i = 0; i < timesArray.length; i++)
      {
        timesArray[i] = ((Long) times.get(i)).longValue();
      }

      /*-------------------------------------------------
       * Loop through the targets in the template
       *-------------------------------------------------*/
      for (int targetLine = 0; targetLine < template.getOrdinalCount(); targetLine++)
      {
        // ----- compute the concrete target values for this target line -----

        // parse the values of the template to find dependencies
        String[] templateValueArray = template
            .getValuesArrayByOrdinal(targetLine);
        for (int k = 0; k < templateValueArray.length; k++)
        {
          // Template values may use a comma as decimal separator, as generateFormula can produce
          // under some locales. The parser reads dots, so "0,5*END_TARGET" becomes
          // "0.5*END_TARGET".
          templateValueArray[k] = templateValueArray[k].replaceAll("(\\d),(\\d)", "$1.$2");
        }

        // parse the template values for any variable references and use
        // this to map known template values (start, end)
        // to those variables
        double[] values = computeConcreteTemplateValues(templateValueArray,
            startValue, endValue);

        // interpolate to compute sample values
        values = computeValues(values, timesArray);

        // ----- create a list of measurements that will store the time and
        // value of this target
        List templateValues = new ArrayList();

        /*-------------------------------------------------
         * Loop through the times of the newly created BPMMeasurement List and
         * add the samples from the "values" array
         *-------------------------------------------------*/
        for (int j = 0; j < timesArray.length; j++)
        {
          // add target value to that target line's measurement list
          BPMMeasurement m = bpmMeasurementHome.create();
          m.setActionTime(timesArray[j]);
          m.setTargetValue(values[j]);
          m.setOrdinal(targetLine);
          templateValues.add(m);
        }
        bpmMeasurementList.add(templateValues);
      }

      /*-------------------------------------------------
       * Verify that the target lines do not intersect.
       *-------------------------------------------------*/
      if (haveIntersectingLines(bpmMeasurementList))
      {
        throw HandleCommandExceptions.handleException(
            BasicCommandMessages.TARGET_VALUES_NOT_DECREASING_ERROR_1,
            new Object[] { "BPMCompMeasurementTemplate" });
      }
    }
    if (trcLog.isLogging(111))
    {
      trcLog.exit(111,
          "computeTargets(BPMCompMeasurementTemplate ... )");
    }
    return bpmMeasurementList;
  }
  
  public static List computeTemplateValues(List bpmMeasurementList, int milestoneType,
			Locale locale, String templateString) throws WBPMCommandException {
	if (trcLog.isLogging(111))
	{
	  trcLog.entry(111,
	      "computeTargets(targetLists, type, locale, formulaTemplate)");
	}
	
	//to compute the template value of the template linking with the top ordinal
	// find the top ordinal.
	int topOrdinal = 0;
	    
	// When list 0 starts higher than it ends, the last list is taken as the top ordinal; otherwise
	// it is list 0. A null or empty list, or an empty first line, leaves 0.
	if(bpmMeasurementList != null && bpmMeasurementList.size() > 0){
		List tmp0 = (List) bpmMeasurementList.get(0);
	   if(tmp0 != null && tmp0.size() > 0){
		BPMMeasurement b0 = (BPMMeasurement) tmp0.get(0);
		BPMMeasurement bn = (BPMMeasurement) tmp0.get(tmp0.size()-1);
		if(b0.getTargetValue() > bn.getTargetValue()){
		   topOrdinal = bpmMeasurementList.size()-1;
		}
	   }
	}
	List templateValues = computeTemplateValues(bpmMeasurementList, topOrdinal, milestoneType, templateString);
	if (trcLog.isLogging(111))
	  {
	    trcLog.exit(111,
	        "computeTargets(targetLists, type, locale, formulaTemplate)");
	  }
	return templateValues;
  }

  /**
   * this method computes the template values for every target list; the
   * scaling is derived from the first target list
   * 
   * @param bpmMeasurementList
   * @param ordinal
   * @param milestoneType
   * @param templateString
   * @return
   * @throws WBPMCommandException
   */
  public static List computeTemplateValues(List bpmMeasurementList, int ordinal,
      int milestoneType, String templateString) throws WBPMCommandException
  {
    if (trcLog.isLogging(111))
    {
      trcLog.entry(111,
          "computeTargets(BPMCompMeasurementTemplate ... )");
    }

    // The baseline is always list 0. Its start and end decide the scaling for every target set.
    int targetSetIdx = 0;
    List thisTargetSetList = null;
    List initialTemplateValues = null;
    // ----- ensure that inputs are valid/present -----
    if (isValidComputeTemplateParms(bpmMeasurementList, targetSetIdx))
    {
      // given a valid list of targets, select the baseline
      // that is used to compute the scaling of the template values
      thisTargetSetList = (List) bpmMeasurementList.get(targetSetIdx);

      double maxTargetValue = Double.NEGATIVE_INFINITY;
      double minTargetValue = Double.POSITIVE_INFINITY;

      // find start & end target values of the baseline
      final double START_TARGET;
      final double END_TARGET;
      // START_TARGET and END_TARGET are the baseline's first and last samples, not its minimum and
      // maximum.
      BPMMeasurement bpmTem = (BPMMeasurement) thisTargetSetList.get(0);
      BPMMeasurement bpmTemLast = (BPMMeasurement) thisTargetSetList.get(thisTargetSetList
            .size()-1);
      START_TARGET = bpmTem.getTargetValue();
      END_TARGET = bpmTemLast.getTargetValue();
      // find the most extreme target values for this target set
      for (int i = 0; i < thisTargetSetList.size(); i++)
      {
        double tmp = ((BPMMeasurement) thisTargetSetList.get(i)).getTargetValue();
         if(tmp < minTargetValue)
          minTargetValue = tmp;
        if (tmp > maxTargetValue)
          maxTargetValue = tmp;
      }

      double range = maxTargetValue - minTargetValue;

      // sample times shared by all target sets
      long[] timesArray = computeSampleTimes(bpmMeasurementList);

      // formula used for the template values
      String firstLastTemplate = null;

      initialTemplateValues = new ArrayList();

      // ----- for each target set -----
      for (int targetSet = 0; targetSet < bpmMeasurementList.size(); targetSet++)
      {
        List targetList = (List) bpmMeasurementList.get(targetSet);

        int x = 0;
        BPMMeasurement bpmMeasurementLeft = (BPMMeasurement) targetList
            .get(x++);
        BPMMeasurement bpmMeasurementRight = (BPMMeasurement) targetList
            .get(x++);
        double left = bpmMeasurementLeft.getTargetValue();
        double right = bpmMeasurementRight.getTargetValue();
        long lpoint = bpmMeasurementLeft.getActionTime();
        long rpoint = bpmMeasurementRight.getActionTime();
        double dpoint = (rpoint - lpoint); // distance
        double dval = right - left;
        double lastSample = 0;

        // The scale type depends only on the baseline, so every target set is scaled the same way
        // and gets the same formula.
        int scaleType = determineScaleType(thisTargetSetList, START_TARGET,
            END_TARGET);

        for (int i = 0; i < timesArray.length; i++)
        {
          long time = timesArray[i];

          /*------------------------------------------
           * Advance left and right values if necessary
           *-------------------------------------------*/
          while (time > rpoint)
          {
            left = right;
            lpoint = rpoint;
            bpmMeasurementRight = (BPMMeasurement) targetList.get(x++);
            right = bpmMeasurementRight.getTargetValue();
            rpoint = bpmMeasurementRight.getActionTime();
            dpoint = (rpoint - lpoint); // distance
            dval = right - left;
          }

          // determine value along this interval with linear interpolation
          double sampleValue = left + (time - lpoint) / dpoint * dval;

          // set the template formula and scale the value accordingly
          if (templateString == null)
          {
            if (scaleType == SCALE_TYPE_START_END)
            {
              // Normalises against the distance between the baseline's ends. For a baseline
              // running from 10 to 30, a sample of 20 gives (20 - 10) / 20 = 0.5, which is written
              // into "(END_TARGET-START_TARGET) *CURR_TARGET+START_TARGET".
              sampleValue = (sampleValue - Math.min(START_TARGET, END_TARGET))
                  / (Math.abs(END_TARGET - START_TARGET));
              firstLastTemplate = TEMPLATE_FORM_DEFAULT;
            }
            else if (scaleType == SCALE_TYPE_CONST_NONZERO)
            {
              // For a constant baseline of 50, a sample of 25 becomes 0.5, which is written into
              // "CURR_TARGET*END_TARGET".
              sampleValue = sampleValue / END_TARGET;
              firstLastTemplate = TEMPLATE_FORM_STD_PERCENT;
            }
            else if (scaleType == SCALE_TYPE_CONST_ZERO)
            {
              sampleValue = 0;
              firstLastTemplate = TEMPLATE_FORM_STD_PERCENT;
            }
            else if (scaleType == SCALE_TYPE_PEAK)
            {
              // Peak and valley baselines have equal ends, so each sample is kept as its offset
              // from the end value, times 100, and written into "(CURR_TARGET/100) +END_TARGET".
              sampleValue = (sampleValue - END_TARGET) * 100;
              firstLastTemplate = TEMPLATE_FORM_NEW2;
            }
            else if (scaleType == SCALE_TYPE_VALLEY)
            {
              sampleValue = (sampleValue - END_TARGET) * 100;
              firstLastTemplate = TEMPLATE_FORM_NEW2;
            }
            else
            {
              sampleValue = (sampleValue - END_TARGET) * 100;
              firstLastTemplate = TEMPLATE_FORM_NEW2;
            }
          }
          else
          {
            firstLastTemplate = templateString;
            // the formula needs to match one of the expected forms to
            // scale the value
            if (firstLastTemplate.trim().equals(TEMPLATE_FORM_STD_PERCENT))
            {
              sampleValue = sampleValue / 100;
            }
            else if (firstLastTemplate.trim().equals(TEMPLATE_FORM_SCALE))
            {
              sampleValue = (1 - sampleValue / 100) * (END_TARGET - START_TARGET);
            }
            else if (firstLastTemplate.trim().equals(TEMPLATE_FORM_NEW))
            {
              sampleValue = (sampleValue / 100) * (END_TARGET - START_TARGET)
                  / Math.abs(END_TARGET - START_TARGET);
            }
            else if (firstLastTemplate.trim().equals(TEMPLATE_FORM_NEW2))
            {
              sampleValue = (sampleValue / 100);
            }
          }
          // add these computed template values to the complete list
          initialTemplateValues.add(createBPMMeasurementTemplateValue(
              targetSet, i, generateFormula(firstLastTemplate, sampleValue)));

          if (trcLog.isLogging(111))
          {
            if (i != 0)
            {
              trcLog
                  .text(
                      111,
                      "computeTargets(BPMCompMeasurementTemplate ... )",
                      new StringBuffer().append("sampleValue:").append(
                          sampleValue).append(" (").append(
                          sampleValue - lastSample).append(")").toString());
            }
            else
            {
              trcLog.text(111,
                  "computeTargets(BPMCompMeasurementTemplate ... )",
                  new StringBuffer().append("sampleValue:").append(
                      sampleValue).toString());
            }
            lastSample = sampleValue;
          }
        } // end for each sample time
      } // end for each target set
    }
    if (trcLog.isLogging(111))
    {
      trcLog.exit(111,
          "computeTargets(BPMCompMeasurementTemplate ... )");
    }
    return initialTemplateValues;
  }

  /**
   * Classifies the shape of the target line.
   */
  private static int determineScaleType(List list, double sv, double ev)
  {
    // The order of the checks matters. Unequal ends always mean START_END. A constant line would
    // also pass both the peak and the valley test, since no middle value lies above or below its
    // ends, so the constant checks must come first. A line that matches none of the tests keeps
    // SCALE_TYPE_DEFAULT.
    int scaleType = SCALE_TYPE_DEFAULT;
    if (ev != sv)
    {
      scaleType = SCALE_TYPE_START_END;
    }
    else if (isConstantNonzeroTargets(list))
    {
      scaleType = SCALE_TYPE_CONST_NONZERO;
    }
    else if (isConstantZeroTargets(list))
    {
      scaleType = SCALE_TYPE_CONST_ZERO;
    }
    else if (isPeakWithSameStartEnd(list))
    {
      scaleType = SCALE_TYPE_PEAK;
    }
    else if (isValleyWithSameStartEnd(list))
    {
      scaleType = SCALE_TYPE_VALLEY;

    }
    return scaleType;
  }

  private static String setTemplateIfNotNull(String template,
      String newTemplate)
  {
    if (template != null) template = newTemplate;
    return template;
  }

  private static boolean isValleyWithSameStartEnd(List list)
  {
    boolean valley = false;
    BPMMeasurement BPMMeas = null;
    double sv = ((BPMMeasurement) list.get(0)).getTargetValue();
    double ev = ((BPMMeasurement) list.get(list.size() - 1))
        .getTargetValue();
    if (sv == ev)
    {
      valley = true;
    }
    else
    {
      return valley;
    }
    for (int i = 1; i < list.size() - 1; i++)
    {
      // The endpoints must be equal and no middle value may rise above them; values equal to the
      // ends still count as a valley.
      if (((BPMMeasurement) list.get(i)).getTargetValue() > sv) return false;
    }
    return valley;
  }

  private static boolean isPeakWithSameStartEnd(List list)
  {
    boolean peak = false;
    BPMMeasurement BPMMeas = null;
    double sv = ((BPMMeasurement) list.get(0)).getTargetValue();
    double ev = ((BPMMeasurement) list.get(list.size() - 1))
        .getTargetValue();
    if (sv == ev)
    {
      peak = true;
    }
    else
    {
      return peak;
    }
    for (int i = 1; i < list.size() - 1; i++)
    {
      // The endpoints must be equal and no middle value may drop below them; values equal to the
      // ends still count as a peak.
      if (((BPMMeasurement) list.get(i)).getTargetValue() < sv) return false;
    }
    return peak;
  }

  private static boolean isConstantNonzeroTargets(List list)
  {
    boolean equalTargets = false;
    BPMMeasurement BPMMeas = null;
    double sv = ((BPMMeasurement) list.get(0)).getTargetValue();
    // A first value of zero is left to isConstantZeroTargets.
    if (sv == 0) return equalTargets;
    for (int i = 1; i < list.size(); i++)
    {
      if (((BPMMeasurement) list.get(i)).getTargetValue() != sv) return false;
    }
    return true;
  }

  private static boolean isConstantZeroTargets(List list)
  {
    boolean equalTargets = false;
    BPMMeasurement BPMMeas = null;
    double sv = ((BPMMeasurement) list.get(0)).getTargetValue();
    if (sv != 0) return equalTargets;
    for (int i = 1; i < list.size(); i++)
    {
      if (((BPMMeasurement) list.get(i)).getTargetValue() != sv) return false;
    }
    return true;
  }

  private static double[] computeSampleValues_scale(List bpmMeasurementList,
      long[] times)
  {
    // the size of the times array is equal to the number of measurements we
    // want to obtain
    double[] sampleValues = new double[times.length];

    long time1 = 0;
    int x = 0;
    BPMMeasurement bpmMeasurementLeft = (BPMMeasurement) bpmMeasurementList
        .get(x++);
    BPMMeasurement bpmMeasurementRight = (BPMMeasurement) bpmMeasurementList
        .get(x++);
    double left = bpmMeasurementLeft.getTargetValue();
    double right = bpmMeasurementRight.getTargetValue();
    long lpoint = bpmMeasurementLeft.getActionTime();
    long rpoint = bpmMeasurementRight.getActionTime();
    double dpoint = (rpoint - lpoint); // distance
    double dval = right - left;
    double lastSample = 0;
    for (int i = 0; i < times.length; i++)
    {
      // set the current time for this sample
      time1 = times[i];

      /*------------------------------------------
       * Advance left and right values if necessary
       *-------------------------------------------*/
      while (time1 > rpoint)
      {
        lpoint = rpoint;
        left = bpmMeasurementRight.getTargetValue();
        bpmMeasurementRight = (BPMMeasurement) bpmMeasurementList.get(x++);
        right = bpmMeasurementRight.getTargetValue();
        rpoint = bpmMeasurementRight.getActionTime();
        dpoint = (rpoint - lpoint); // distance
        dval = right - left;
      }

      // determine value along this interval with linear interpolation
      sampleValues[i] = (left + ((time1 - lpoint) / dpoint) * dval);
      sampleValues[i] = (sampleValues[i]);

      if (trcLog.isLogging(111))
      {
        if (i != 0)
        {
          trcLog.text(
              111,
              "computeSampleValues_stdPercent",
              new StringBuffer().append("sampleValue:").append(
                  sampleValues[i]).append(" (").append(
                  sampleValues[i] - lastSample).append(")").toString());
        }
        else
        {
          trcLog.text(111, "computeSampleValues_stdPercent",
              new StringBuffer().append("sampleValue:").append(
                  sampleValues[i]).toString());
        }
        lastSample = sampleValues[i];
      }
    }

    return sampleValues;
  }

  /**
   * Compute a list of equally spaced sample times between the first and the
   * last target of the first target list. The number of samples is
   * MIN_SAMPLES_PER_TARGET per target, but at least MIN_SAMPLES.
   * 
   * @param targetLists
   * @return
   */
  private static long[] computeSampleTimes(List targetLists)
  {
    // just take the first list in the set
    List targets = (List) targetLists.get(0);

    if (trcLog.isLogging(111))
    {
      long time = 0;
      for (int x = 0; x < targets.size(); x++)
      {
        time = ((BPMMeasurement) targets.get(x)).getActionTime();
        trcLog.text(
            111,
            "computeSampleTimes",
            new StringBuffer().append("target date ").append(
                new Date(time).toString()).append(" (").append(time)
                .append(")").toString());
      }
    }

    // ensure the total number of samples will be at least
    // (MIN_SAMPLES_PER_TARGET * number of milestones) and at least MIN_SAMPLES
    int numsamples = MIN_SAMPLES_PER_TARGET * targets.size();
    if (numsamples < MIN_SAMPLES) numsamples = MIN_SAMPLES;

    int step = numsamples - 1;
    long firstTime = ((BPMMeasurement) targets.get(0)).getActionTime();
    long lastTime = ((BPMMeasurement) targets.get(targets.size() - 1))
        .getActionTime();
    // Integer division truncates the step. For a span of 1000 ms and 20 samples, delta is 1000 /
    // 19 = 52, so the regular samples stop at 18 * 52 = 936.
    long delta = (lastTime - firstTime) / step;
    if (trcLog.isLogging(111))
    {
      trcLog.text(
          111,
          "computeSampleTimes",
          new StringBuffer().append("firstTime:").append(
              new Date(firstTime).toString()).append(" (").append(
              firstTime).append(") lastTime:").append(
              new Date(lastTime).toString()).append(" (").append(
              lastTime).append(")").toString());
    }

    // compute the times to sample
    long[] sampleTimes = new long[numsamples];
    long currentTime = firstTime;
    for (int i = 0; i < numsamples - 1; i++)
    {
      sampleTimes[i] = currentTime;
      currentTime += delta;
    }
    // The last sample is pinned to lastTime rather than firstTime + 19 * delta, so the truncation
    // above never leaves the series short of the end. In the example the final gap is 64 ms
    // instead of 52.
    sampleTimes[numsamples - 1] = lastTime;
    if (trcLog.isLogging(111))
    {
      for (int i = 0; i < sampleTimes.length; i++)
      {
        if (i != 0)
        {
          trcLog.text(
              111,
              "computeSampleTimes",
              new StringBuffer().append(
                  new Date(sampleTimes[i]).toString()).append(" ")
                  .append(sampleTimes[i]).append(" (").append(
                      sampleTimes[i] - sampleTimes[i - 1]).append(")")
                  .toString());
        }
        else
        {
          trcLog.text(111, "computeSampleTimes",
              new StringBuffer().append(
                  new Date(sampleTimes[i]).toString()).append(" ")
                  .append(sampleTimes[i]).toString());
        }
      }
    }
    return sampleTimes;
  }

  /**
   * 
   * try to make sure there will be at least 'MIN_SAMPLES' number of samples
   * among all weeks (targets)
   * 
   * @param times
   * @return
   * @throws WBPMCommandException
   */
  private static int computeExtraSamples(long[] times)
      throws WBPMCommandException
  {
    int extraSamples;

    final int numberOfTargets = times.length;
    final int numberOfIntervals = numberOfTargets - 1;

    // make sure there are at least two milestones
    if (numberOfIntervals < 1)
    {
      // we cannot proceed with only 1 point!!!
      throw HandleCommandExceptions.handleException(
          BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
          new Object[] { "targets do not include at least 2 milestones" });
    }

    extraSamples = 0;
    if (numberOfTargets < MIN_SAMPLES)
    {
      extraSamples = (MIN_SAMPLES - numberOfTargets) / numberOfIntervals;
      if ((extraSamples * numberOfIntervals) < MIN_SAMPLES) extraSamples++;
    }

    return extraSamples;
  }

  /**
   * given a String in the form of a 'Formula', substitute the variable
   * reference for the correct calculated value
   * 
   * Formula - i.e. (aaaaaa)[CURR_TARGET]...(bbbbb)[END_TARGET] for example on
   * the CURR_TARGET variable: replace the string "CURR_TARGET" with a String
   * representing the goal template value reference as a double - i.e. .50, 5.5,
   * etc.
   * 
   * @param formula
   * @param value
   * @return
   */
  private static String generateFormula(String formula, double value)
  {
    // Built without explicit symbols, the format uses the default locale, so the decimal separator
    // can be a comma. computeTargets turns commas back into dots before a formula is parsed.
    DecimalFormat df = new DecimalFormat();
    // Up to ten fraction digits with trailing zeros dropped: 2.0 becomes "2" and 1/3 becomes
    // "0.3333333333".
    df.applyPattern("#.##########");
    // replaceAll takes a regular expression; "CURR_TARGET" has no special characters, so every
    // occurrence is replaced literally.
    return formula.replaceAll(VAR_CURR_TARGET, df.format(value));
  }

  /**
   * generate the list of the milestone times between the first and the last
   * measurement of the list
   * 
   * @param bpmMeasurementList
   * @return
   */
  private static long[] calculateMilestoneTimes(List bpmMeasurementList,
      int milestoneType, Locale locale)
  {
    // the input list is assumed to be sorted
    BPMMeasurement bpmMeasurementLeft = (BPMMeasurement) bpmMeasurementList
        .get(0);
    BPMMeasurement bpmMeasurementRight = (BPMMeasurement) bpmMeasurementList
        .get(bpmMeasurementList.size() - 1);

    GregorianCalendar startSampleDate = new GregorianCalendar();

    startSampleDate.setTimeInMillis(bpmMeasurementLeft.getActionTime());
    // let's also take the end date
    GregorianCalendar endSampleDate = new GregorianCalendar();
    endSampleDate.setTimeInMillis(bpmMeasurementRight.getActionTime());

    List times = calculateTimes(false, startSampleDate.getTime(),
        endSampleDate.getTime(), milestoneType, locale);

    // convert the List of times to an array of times
    long[] longTimes = new long[times.size()];
    for (int i = 0; i < longTimes.length; i++)
    {
      Long l = (Long) times.get(i);
      longTimes[i] = l.longValue();

    }
    return longTimes;
  }

  /**
   * 
   * Ensure the inputs are valid/present
   * 
   * @param template
   * @return
   * @throws WBPMCommandException
   */
  private static boolean isValidTemplate(BPMCompMeasurementTemplate template)
      throws WBPMCommandException
  {
    boolean valid = true;
    // A null template, or a null definition, target list or zone list, is rejected with an
    // exception rather than a false result.
    if ((template != null) && (template.getDefinition() != null)
        && (template.getTargets() != null) && (template.getZones() != null))
    {
    }
    else
    {
      trcLog.text(100, "isValidTemplate",
          "one or more of the constructor parameters is null");
      throw HandleCommandExceptions.handleException(
          BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "template (null pointer or null content" });
    }

    return (valid);
  }

  /**
   * Check that the input arguments to the computeTemplateValues() are valid.
   * 
   * @param targetLists
   * @param targetLineIdx
   * @return
   * @throws WBPMCommandException
   */
  private static boolean isValidComputeTemplateParms(List targetLists,
      int targetLineIdx) throws WBPMCommandException
  {
	boolean valid = true;
    // List of lists of baselines must be present.
    if (targetLists == null)
    {
      trcLog.text(100, "isValidTargetLists", "Null targetLists.");
      throw HandleCommandExceptions.handleException(
          BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "targetLists (null list)" });
    }
    // Verify that all targetLists are non-null
    for (int i = 0; i < targetLists.size(); i++)
    {
      if (targetLists.get(i) == null)
      {
        trcLog
            .text(100, "isValidTargetLists", new StringBuffer()
                .append("Set ").append(i).append(" is null.").toString());
        throw HandleCommandExceptions.handleException(
            BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "targetLists (null set)" });
      }
    }
    // Verify that each target set has the same size,
    // and that each set has at least 2 targets, to perform
    // the computation.
    int first = ((List) targetLists.get(0)).size();
    if (first < 2)
    {
      throw HandleCommandExceptions.handleException(
          BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "targetLists (min 2 targets per set)" });
    }
    for (int j = 1; j < targetLists.size(); j++)
    {
      if (((List) targetLists.get(j)).size() != first)
      {
    	trcLog.text(100, "isValidTargetLists",
            "All target lists must have the same size.");
        throw HandleCommandExceptions.handleException(
            BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "targetLists (different sizes)" });
      }
    }

    // Verify each list has the same ordinal from start to finish.
    //-----------------------------------------------------------
    for (int i = 0; i < targetLists.size(); i++)
    {
      List list = (List) targetLists.get(i);
      long time = ((BPMMeasurement) list.get(0)).getActionTime();
      int ord = ((BPMMeasurement) list.get(0)).getOrdinal();
      for (int j = 1; j < list.size(); j++)
      {
        if (((BPMMeasurement) list.get(j)).getOrdinal() != ord)
        {
          trcLog.text(100, "isValidTargetLists",
              "Ordinal must be the same within each set.");
          throw HandleCommandExceptions.handleException(
              BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "targetLists (ordinal error)" });
        }
      }
    }

    // Verify targetOrdinal is within expected range.
    // ----------------------------------------------------------
    if ((targetLineIdx <= targetLists.size() - 1) && (targetLineIdx >= 0))
    {
      valid = true;
    }
    else
    {
      trcLog
          .text(100, "isValidTargetLists", new StringBuffer()
              .append("targetOrdinal must be between 0 and target list size - 1, is")
              .append(targetLineIdx).toString());
      throw HandleCommandExceptions.handleException(
          BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "targetOrdinal (range)" });
    }

    return (valid);
  }

  /**
   * Verify that the set of lines do not intersect.
   * 
   * Each line is expected to be higher than or equal to the line that follows
   * it in the list.
   * 
   * @param targetLists
   * @return
   */
  private static boolean haveIntersectingLines(List targetLists)
  {
    int i = 0;
    int j = 0;
    List lineA;
    List lineB;
    BPMMeasurement BPMA;
    BPMMeasurement BPMB;
    int ordinalCount = targetLists.size();

    // Process each line, assuming they are all of the same length
    for (i = 0; i < ordinalCount - 1; i++)
    {
      // A is higer, B is lower
      lineA = (List) targetLists.get(i);
      lineB = (List) targetLists.get(i + 1);
      for (j = 0; j < lineA.size(); j++)
      {
        BPMA = (BPMMeasurement) lineA.get(j);
        // BPMB is a later ordinate, and hopefully lower than BPMA
        BPMB = (BPMMeasurement) lineB.get(j);
        // Only a strictly higher value on the later line counts; lines that touch are accepted.
        // The later line must have at least as many points as the earlier one.
        if (BPMB.getTargetValue() > BPMA.getTargetValue())
        {
          if (trcLog.isLogging(111))
          {
            trcLog.text(111, "haveIntersectingLines",
                new StringBuffer().append(
                    " Target value B greater than target value A: TargetValue A=").append(
                    BPMA.getTargetValue()).append(", TargetValue B=")
                    .append(BPMB.getTargetValue()).append(", ordinalCount=").append(
                        ordinalCount).append(", j=").append(j).append(
                        " and list size=").append(lineA.size()).toString());
          }
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Given the template formulas and the start/end values, evaluate each
   * formula to a concrete value.
   * 
   * @param formulas
   * @param startValue
   * @param endValue
   * @return
   * @throws WBPMCommandException
   */
  private static double[] computeConcreteTemplateValues(String[] formulas,
      double startValue, double endValue) throws WBPMCommandException
  {
    // expressions composed of different template params need to be resolved to
    // numerical values before performing the interpolation
    double[] values = new double[formulas.length];

    RollupParser aParser = new RollupParser();

    // the smaller value is always used as start value
    if (endValue < startValue)
    {
      double temp = endValue;
      endValue = startValue;
      startValue = temp;
    }
    // for each interval, evaluate the formula
    for (int i = 0; i < formulas.length; i++)
    {
      if (trcLog.isLogging(111))
      {
        trcLog.text(111,
            "computeTargets(BPMCompMeasurementTemplate ... )",
            new StringBuffer().append("interval:").append(i).append(
                " formula:").append(formulas[i]).toString());
      }
      try
      {
        // One parser serves every formula; each formula is parsed before its variables are bound
        // and evaluated.
        aParser.parse(formulas[i]);
      }
      catch (Throwable t)
      {
        // Any failure from the parser, including errors, is reported as a parse exception.
        throw HandleCommandExceptions.handleException(
            BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, new Object[] { new StringBuffer()
                .append("aParser.parse()").append(t.getLocalizedMessage())
                .toString() });
      }

      // get a list of all variables set/referenced in the formula
      for (Iterator j = aParser.getVariables(); j.hasNext();)
      {
        // for each formula parameter/variable, get the value of the template
        // variable to assign it to the formula
        String aVar = (String) j.next();
        // Stays 0.0 for MIN, so MIN is bound to zero.
        double replaceVar = 0.0;

        if (START.equals(aVar))
        {
          replaceVar = startValue;
        }
        else if (END.equals(aVar))
        {
          replaceVar = endValue;
        }
        else
          if ("MIN".equals(aVar))
          {
            // 'MIN' is not a variable reference, it keeps the value 0
          }
          else
          {
            // Any variable other than START_TARGET, END_TARGET and MIN rejects the whole template.
            throw HandleCommandExceptions.handleException(
                BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "template.values.variable" + aVar });
          }
        // replace the variable name with the numerical value we just set
        try
        {
          aParser.setVariableValue(aVar, replaceVar);
        }
        catch (Throwable t)
        {
          throw HandleCommandExceptions.handleException(
              BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, new Object[] { new StringBuffer().append(
                  "aParser.setVariableValue()").append(
                  t.getLocalizedMessage()).toString() });
        }
      }
      // now that we have replaced each variable reference in this value with
      // the evaluated canonical value, we can actually determine the value
      // of this formula
      try
      {
        values[i] = aParser.getValue();
        if (trcLog.isLogging(111))
        {
          trcLog
              .text(
                  111,
                  "computeTargets(BPMCompMeasurementTemplate ... )",
                  new StringBuffer().append("Concrete value: ").append(
                      values[i]).toString());
        }
      }
      catch (Exception e)
      {
        throw HandleCommandExceptions.handleException(
            BasicCommandMessages.UTIL_PARSE_EXCEPTION_1, new Object[] { new StringBuffer().append(
                "aParser.getValue()").append(e.getLocalizedMessage())
                .toString() });
      }
    }
    return values;
  }

  private static GregorianCalendar setToEndOfMilestone(int milestoneType,
          GregorianCalendar date)
  {
      List quarterSettings = TimeUtil.getQuarterSettingStrings();
      List halfyearSettings = TimeUtil.getHalfyearSettingStrings();
      String yearSetting = TimeUtil.getYearSettingString();

      // Types 7 to 9 depend on the configured quarter, half-year and year settings; any other type
      // returns the date unchanged.
      switch (milestoneType)
      {
          case BPMObjective.MILESTONE_HOURLY: // hourly
              date = TimeUtil.setToEndOfHour(date);
              break;
          case BPMObjective.MILESTONE_DAILY: // daily
              date = TimeUtil.setToEndOfDay(date);
              break;
          case BPMObjective.MILESTONE_WEEKLY: // weekly
              date = TimeUtil.setToEndOfWeek(date);
              break;
          case BPMObjective.MILESTONE_BI_WEEKLY: // half-monthly
              date = TimeUtil.setToEndOfEvenWeek(date);
              break;
          case BPMObjective.MILESTONE_MONTHLY: // monthly
              date = TimeUtil.setToEndOfMonth(date);
              break;
          case BPMObjective.MILESTONE_BI_MONTHLY: // bimonthly
              date = TimeUtil.setToEndOfEvenMonth(date);
              break;
          case BPMObjective.MILESTONE_QUARTELY: // quarterly
              date = TimeUtil.setToEndOfQuarter(date, quarterSettings);
              break;
          case BPMObjective.MILESTONE_SEMIYEARLY: // half-yearly
              date = TimeUtil.setToEndOfHalfYear(date, halfyearSettings);
              break;
          case BPMObjective.MILESTONE_YEARLY: // yearly
              date = TimeUtil.setToEndOfYear(date, yearSetting);
              break;
          default:
              break;
      }
      return date;
  }

  /**
   * Computes the time sequence for sampling the target line given the
   * milestone type and start and end dates.
   * 
   * @param checkForStartDate
   * @param startDate
   * @param endDate
   * @param milestoneType
   * @param locale
   * @return
   */
  private static List calculateTimes(boolean checkForStartDate, Date startDate,
          Date endDate, int milestoneType, Locale locale)
  {
      List milestones = new ArrayList();

      GregorianCalendar startSampleDate = new GregorianCalendar(locale);
      startSampleDate.setTime(startDate);

      GregorianCalendar startDateW = new GregorianCalendar(locale);
      startDateW.setTime(startDate);

      // take the end date
      GregorianCalendar endSampleDate = new GregorianCalendar(locale);
      endSampleDate.setTime(endDate);

      if (checkForStartDate)
      {
          // add the start time
          milestones.add(new Long(startSampleDate.getTime().getTime()));
          // The start is already listed; the one-second step moves the calendar past it before the
          // first end of milestone is taken.
          startSampleDate.add(Calendar.SECOND, 1);
      }

      int fieldType = 0;
      int fieldAdd = 0;

      // Only milestone types 1 to 9 set a step; the same codes select the end-of-period rule in
      // setToEndOfMilestone.
      switch (milestoneType)
      {
          case BPMObjective.MILESTONE_HOURLY: // hourly
              fieldType = Calendar.HOUR_OF_DAY;
              fieldAdd = 1;
              break;
          case BPMObjective.MILESTONE_DAILY: // daily
              fieldType = Calendar.DAY_OF_MONTH;
              fieldAdd = 1;
              break;
          case BPMObjective.MILESTONE_WEEKLY: // weekly
              fieldType = Calendar.WEEK_OF_YEAR;
              fieldAdd = 1;
              break;
          case BPMObjective.MILESTONE_BI_WEEKLY: // half-monthly
              fieldType = Calendar.WEEK_OF_YEAR;
              fieldAdd = 2;
              break;
          case BPMObjective.MILESTONE_MONTHLY: // monthly
              fieldType = Calendar.MONTH;
              fieldAdd = 1;
              break;
          case BPMObjective.MILESTONE_BI_MONTHLY: // bimonthly
              fieldType = Calendar.MONTH;
              fieldAdd = 2;
              break;
          case BPMObjective.MILESTONE_QUARTELY: // quarterly
          case BPMObjective.MILESTONE_SEMIYEARLY: // half-yearly
              // These types advance by one day only. The end-of-period call at the top of the
              // loop, not this step, decides where the next milestone lies.
              fieldType = Calendar.DAY_OF_YEAR;
              fieldAdd = 1;
              break;
          case BPMObjective.MILESTONE_YEARLY: // yearly
              fieldType = Calendar.DAY_OF_YEAR;
              fieldAdd = 1;
              break;
          default:
              break;
      }
      while (true)
      {
       startSampleDate = setToEndOfMilestone(milestoneType, startSampleDate);
         // Only milestone ends strictly before the end date are listed here; the end date itself
         // is handled below.
         if (startSampleDate.before(endSampleDate))
          {
            // add the end of this milestone
            milestones.add(new Long(startSampleDate.getTime().getTime()));
            startSampleDate.add(fieldType, fieldAdd);
          }
          else
          {
            break;
          }
      }
      // The end date is listed when the last milestone end falls exactly on it. Otherwise it is
      // listed only when the start was also listed, so with checkForStartDate the times run from
      // start to end inclusive.
      if (startSampleDate.equals(endSampleDate))
      {
          // the last milestone ends exactly at the end date
          milestones.add(new Long(endSampleDate.getTime().getTime()));
      }
      else
      {
      if (checkForStartDate)
      {
        // add the final time
        milestones.add(new Long(endSampleDate.getTime().getTime()));
      }
      }
      // dump out the times
      if (trcLog.isLogging(111) && (milestones != null))
      {
          long time;
          for (int i = 0; i < milestones.size(); i++)
          {
              time = ((Long) milestones.get(i)).longValue();
              trcLog.text(111, "calculateTimes", new Date(time).toString());
          }
      }
      return milestones;
  }

    /**
     * Linearly interpolates the values between startValue and endValue at the
     * given times.
     *
     * @param startValue
     * @param endValue
     * @param times
     * @param values
     */
    private static void computeValues(double startValue, double endValue,
            List times, List values)
    {
        if (times == null)
        {
      	return;
      }
		int numberOfTargets = times.size();
		// A single time gets the end value only.
		if (numberOfTargets == 1)
		{
		   values.add(new Double(endValue));
		   return;
        }
		// The first value is exactly startValue, whatever the times are.
		values.add(new Double(startValue));
		double diff = endValue - startValue;
		long diffTime = ((Long)times.get(numberOfTargets - 1)).longValue() -
		    ((Long)times.get(0)).longValue();
		long currentTime = ((Long)times.get(0)).longValue();
		double currentValue = startValue;
		for (int i = 1; i < numberOfTargets - 1; i++)
		{
		    long timeValue = ((Long)times.get(i)).longValue();
		    // Each step adds the share of the total change for its time gap. For values 0 to 10
		    // over times 0, 25 and 100, the middle time gets 0 + 25 * 10 / 100 = 2.5.
		    currentValue += (timeValue - currentTime) * diff / diffTime;
		    values.add(new Double(currentValue));
		    currentTime = timeValue;
		}
		// The last value is set to endValue exactly instead of the accumulated sum, so rounding in
		// the loop cannot move it.
		values.add(new Double(endValue));
        return;
    }


  /**
   * Dividing a given configuration of template values over given period.
   * 
   * @param values
   * @param times
   * @return
   * @throws WBPMCommandException
   */
  private static double[] computeValues(double[] values, long[] times)
      throws WBPMCommandException
  {
    double[] newValues = new double[times.length];

    // the number of value intervals
    double valueIntervals = (double) values.length - (double) 1;
    // the number of time intervals desired
    double timeIntervals = (double) newValues.length - (double) 1;

    // ensure there is at least one template interval and one time point
    if (valueIntervals < 1)
    {
      trcLog.text(100, "computeValues(double[], int)",
          "number of template intervals must be 1 or greater");
      throw HandleCommandExceptions.handleException(
          BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "template.values" });
    }
    if (newValues.length < 1)
    {
      trcLog.text(100, "computeValues(double[], int)",
          "must apply template to at least one measurement point ("
              + newValues.length + ")");
      throw HandleCommandExceptions.handleException(
          BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "startDate - endDate" });
    }
    // set the starting and ending values
    newValues[0] = values[0];
    newValues[newValues.length - 1] = values[values.length - 1];

    double duration = times[times.length - 1] - times[0];
    double tm;

    // start in the TIME array, looking to set VALUES from BEFORE
    for (int i = 1; i < newValues.length - 1; i++)
    {
      // compute the equivalent index of the value array for the time array
      // position
      tm = ((times[i] - times[0]) / duration) * (values.length - 1);

      // interpolate linearly between the two neighbouring template values
      newValues[i] = values[(int) tm + 1] - values[(int) tm];

      // get the remainder of the difference
      newValues[i] = (tm % 1) * newValues[i];
      newValues[i] = newValues[i] + values[(int) tm];
    }

    return newValues;
  }

  /**
   * Separates the list of target points into separate lists based on ordinal.
   * 
   * @param targets
   * @param targetCount
   * @return
   * @throws WBPMCommandException
   */
  private static List[] separateTargetsByOrdinal(List targets, int ordinalCount)
      throws WBPMCommandException
  {
    // initialize ArrayLists for target lists
    ArrayList[] separated = new ArrayList[ordinalCount];
    for (int i = 0; i < ordinalCount; i++)
    {
      separated[i] = new ArrayList();
    }

    // scan through measurements in target list
    for (int i = 0; i < targets.size(); i++)
    {
      BPMMeasurement m = (BPMMeasurement) targets.get(i);
      int o = m.getOrdinal();
      if ((o < 0) || (o >= ordinalCount))
      {
        throw HandleCommandExceptions.handleException(
            BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { "measurement ordinal out of range ("
                + o + ")" });
      }
      separated[o].add(m);
    }
    return separated;
  }

  /**
   * Determines which target line should be the real target line.
   * 
   * The real target line is the one before the first green zone; if the
   * green zone is the first zone, line 0 is used.
   */
  public static int computeRealTargetLine(int zones[])
      throws WBPMCommandException
  {
    int result = 0;
    // A null array throws; an empty array gives line 0.
    if (zones == null)
    {
      throw HandleCommandExceptions.handleException(
          BasicCommandMessages.NO_ZONES_DEFINED_1, new Object[] { "unknown" });
    }
    for (int i = 0; i < zones.length; i++)
    {
      // 2 denotes the green zone
      if (zones[i] == 2)
      {
        if (trcLog.isLogging(111))
        {
          trcLog
              .text(
                  111,
                  "computeRealTargetLine",
                  new StringBuffer()
                      .append(
                          "PSCMD: pick ordinal, found Green zone ")
                      .append(i).toString());
        }
        // this is our new target
        if (i != 0)
        {
          result = i - 1;
        }
        break;
      }
    }
    return result;
  }

  /**
   * 
   * utility method to create a BPMMeasurementTemplateValue
   * 
   * @return BPMMeasurementTemplateValue
   */
  public static BPMMeasurementTemplateValue createBPMMeasurementTemplateValue(
      int ordinal, int time, String formula)
  {

    BPMMeasurementTemplateValueHome bpmMeasurementTemplateValueHome = (BPMMeasurementTemplateValueHome) ResourceHomeFactory
        .getResourceHome(BPMMeasurementTemplateValueHome.class, null);
    BPMMeasurementTemplateValue bpmMeasurementTemplateValue = bpmMeasurementTemplateValueHome
        .create();
    // computeTemplateValues passes the sample index as time here, not a timestamp.
    bpmMeasurementTemplateValue.setORDINAL(ordinal);
    bpmMeasurementTemplateValue.setTIMEUNIT(time);
    bpmMeasurementTemplateValue.setFORMULA(formula);
    return bpmMeasurementTemplateValue;
  }

  /**
   * 
   * @param ordinal
   * @param time
   * @param value
   * @return
   */
  public static BPMMeasurement createBPMMeasurement(int ordinal, long time,
      double value)
  {
    BPMMeasurementHome bpmMeasurementHome = (BPMMeasurementHome) ResourceHomeFactory
        .getResourceHome(BPMMeasurementHome.class, null);
    BPMMeasurement bpmMeasurement = bpmMeasurementHome.create();
    bpmMeasurement.setActionTime(time);
    bpmMeasurement.setTargetValue(value);
    bpmMeasurement.setOrdinal(ordinal);

    return bpmMeasurement;
  }
}
