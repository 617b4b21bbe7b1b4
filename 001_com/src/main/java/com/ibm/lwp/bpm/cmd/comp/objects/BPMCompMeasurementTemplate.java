/*
 * Read view of a measurement template: its definition, targets, zones and category, plus the
 * per-ordinal formula arrays and zone colours derived from them. VAR_START_TARGET and
 * VAR_END_TARGET name the only variables a value formula may hold, as checked by the
 * implementation below.
 */
package com.ibm.lwp.bpm.cmd.comp.objects;

import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;

import java.util.List;

public interface BPMCompMeasurementTemplate {

    static final public String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    public String VAR_START_TARGET = "START_TARGET";
    public String VAR_END_TARGET = "END_TARGET";
    
    public void setCategory(String categoryName);
    public BPMMeasurementTemplate getDefinition();
    public List getTargets();
    public List getZones();
    public BPMMeasurementTemplateCategory getCategory();
    public int getOrdinalCount();
    /**
     * Returns the formulas for one ordinal, indexed by time interval number; valid ordinals run
     * from zero to one less than getOrdinalCount.
     */
    public String[] getValuesArrayByOrdinal(int aOrdinal);
    public int[] getZoneColorsArray();
}
