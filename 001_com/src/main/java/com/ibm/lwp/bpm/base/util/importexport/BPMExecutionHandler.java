/*
 * Gives access to one execution's scalar fields and to its indexed child handlers for targets,
 * zones, values, associations and categories. Callers read each child list by pairing a size
 * getter with the matching index getter.
 */
package com.ibm.lwp.bpm.base.util.importexport;

import java.util.Date;

public interface BPMExecutionHandler extends BPMHanlderBase {
    public String getName();
    
    public String getPerspectiveName();
    
    public int getValue_Type();

    public int getRollUp_Type();

    public String getSummary();

    public int getMilestone();

    public Date getStart_Time();

    public Date getCompletion_Time();

    public int getType();

    public void sortTargets(boolean desc);
    
    public int getTargetsSize();
    
    /**
     * Valid indexes run from 0 to getTargetsSize() minus one. The same size and index pairing
     * holds for zones, values, associations and categories.
     */
    public BPMExecutionTargetHandler getTargetHandler(int index);
    
    /**
     * Read separately from getTargetsSize. Its value is supplied through setTargetOridinalSize.
     */
    public int getTargetOridinalSize();
    
    public int getZonesSize();
    
    public BPMExecutionZoneHandler getZoneHandler(int index);
    
    public int getValuesSize();
    
    public BPMExecutionValueHandler getValueHandler(int index);
    
    public int getAssociationsSize();
    
    public BPMExecutionAssociationHandler getAssociationHandler(int index);
    
    public int getCategoriesSize();
    
    public BPMExecutionCategoryHandler getCategoryHandler(int index);
    
    public void setName(String name);
    
    public void setPerspectiveName(String perspectiveName);
    
    public void setValue_Type(int value_Type);

    public void setRollUp_Type(int rollUp_Type);

    public void setSummary(String summary);

    public void setMilestone(int milestone);

    public void setStart_Time(Date start_Time);

    public void setCompletion_Time(Date completion_Time);

    public void setType(int type);

    public void setTargetOridinalSize(int size);
    
    public int getCurrentRowNum();
}
