package com.ibm.lwp.bpm.services.utils;

import com.ibm.lwp.bpm.objects.BPMEventTask;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Comparator;

/*
 * Task ordinal number comparator.
 */
public class TaskOrdinalCompare implements Comparator
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
   private static Logger logger = LogManager.getLogManager().getLogger(TaskOrdinalCompare.class);

   /**
    * Returns 1 when task1's ordinal is greater, -1 when it is smaller, and 0 for equal
    * ordinals. Arguments that are not BPMEventTask throw ClassCastException.
    */
   public int compare (Object o1, Object o2)
   {
      BPMEventTask task1 = (BPMEventTask) o1;
      BPMEventTask task2 = (BPMEventTask) o2;
      int number = 0;
      if (task1.getOrdinal() > task2.getOrdinal())
         number = 1;
      else if (task1.getOrdinal() < task2.getOrdinal())
         number = -1;

      return number;
   }
}
