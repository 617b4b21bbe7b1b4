/*
 * Defines a task record with an identifier, a name, a class-name string and an integer type. The
 * type constants list the kinds of work a task can stand for, from rollup and cleanup to data
 * import, export, migration, sample data handling and data sources. BPMTaskHome.findByType selects
 * tasks by these codes.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMTask extends BPMResource {
    /**
     * Field Constants
     */
    public final static String FIELD_NAME = "Name";
    public final static String FIELD_CLASS = "Class";
    public final static String FIELD_TYPE = "Type";

    /**task types*/
    public final static int TYPE_ROLLUP = 1;
    public final static int TYPE_NOTIFICATION_RECOVERY = 2;
    public final static int TYPE_ALERTS_CHECK = 3;
    public final static int TYPE_SYSTEM_CLEANUP = 4;
    public final static int TYPE_USER_IMPORT = 5;
    
    public final static int TYPE_SYTEM_DATA_IMPORT = 6;
    public final static int TYPE_SYTEM_DATA_EXPORT = 7;
    public final static int TYPE_SYTEM_DATA_MIGRATION = 8;
    
    public final static int TYPE_SAMPLE_DATA_INSTALL= 9;
    public final static int TYPE_SAMPLE_DATA_REMOVE= 10;
    
    public final static int TYPE_DATASOURCE=11;
    
    /**
     * The type codes run from 1 to 12 with no gaps, and each code is defined once.
     */
    public final static int TYPE_REROLLUP=12;    
    
    public BPMObjectID getTaskID();
    
    public String getName();
    
    public void setName(String name);
	
    /**
     * A plain getClass would collide with the final Object.getClass, so the dollar-prefixed
     * accessor names carry the property whose field name is FIELD_CLASS.
     */
    public String get$Class();        
        
    public void set$Class(String $class); 
    
    public int getType();
    
    public void setType(int type);
    
}
