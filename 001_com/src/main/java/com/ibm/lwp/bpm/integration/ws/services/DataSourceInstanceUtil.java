package com.ibm.lwp.bpm.integration.ws.services;

import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.InputElement;
import com.ibm.lwp.bpm.integration.InputElementValue;

import java.util.Iterator;
import java.util.List;

// WAS:BPM BPMWeb Integration Module webService
public class DataSourceInstanceUtil {
   
   public static InputElementValue getCorrespondingValue(InputElement ie, int index, DataSourceInstanceAttr dsInstAttr) {
      
      // Sample repeating input element list
      // ie0, ie1, ie2, ie2, ie0, ie1, ie2, ie2
      // v1,  v2,  v3,  v4,  v5  v6,  v7,  v8
      // v1,  v2,  v3,  v4,  v1,  v2   v3,  v4
      
      Iterator it = ((List)dsInstAttr.getInputElementValues()).iterator();
      
      int tempIndex = -1;
      while (it.hasNext()) {
   
         InputElementValue iev = (InputElementValue) it.next();

         // Values that are null or empty are never returned, but atomic ones
         // still count towards the position index
         if (iev.getValue() == null || iev.getValue().equals("")) {
            if (iev.getInputElement().isAtomic()) {
               tempIndex++;
            }
            continue;
         }

         
         if (iev.getInputElement().isAtomic()) {
            tempIndex ++;
            if ((tempIndex == index)
                  &&(iev.getInputElement().equals(ie))) {
               return iev;
            }
         }
         
      }
      return null;
      
   }
   
   public static InputElementValue getCorrespondingValue_New(InputElement ie, int index, DataSourceInstanceAttr dsInstAttr) {


      Iterator it = ((List)dsInstAttr.getInputElementValues()).iterator();
      
      int tempIndex = -1;
      while (it.hasNext()) {
   
         InputElementValue iev = (InputElementValue) it.next();

         // Unlike getCorrespondingValue, values that are null or empty can be
         // returned as well
         if (iev.getValue() == null || iev.getValue().equals("")) {
            if (iev.getInputElement().isAtomic()) {
               tempIndex++;
               
               if ((tempIndex == index)
                     &&(iev.getInputElement().equals(ie))) {
                  return iev;
               }
            }
            continue;
         }

         
         if (iev.getInputElement().isAtomic()) {
            tempIndex ++;
            if ((tempIndex == index)
                  &&(iev.getInputElement().equals(ie))) {
               return iev;
            }
         }
         
      }
      return null;
      
   }
}
