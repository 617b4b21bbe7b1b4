package com.ibm.lwp.bpm.portlet.scorecard.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;

/**
 * Type codes 10 to 16 name the kinds of expandable scorecard rows. setType stores any int without
 * checking, so callers must pass one of these constants or UNDEFINE.
 */
public class BPMObjectExpandable extends BPMObjectImpl
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    public static int SCORECARD               = 10; // Scorecard
    public static int PERSPECTIVE             = 11; // Perspective
    public static int OBJECTIVE               = 12; // Regular objective - an objective that has its own objectives
    public static int INITIATIVE              = 13; // Regular initiative - a bottom level objective
    public static int SECTION_SUBOBJECTIVE    = 14; // Objective aligned within a section - an objective that has its own objectives
    public static int SECTION_ALIGNMENT       = 15; // Objective aligned within a section - a bottom level objective
    public static int SECTION_INITIATIVE      = 16; // Initiative aligned within a section

    /**
     * This is the default type until setType is called, and it lies outside the 10 to 16 range.
     */
    public static int UNDEFINE  = -1;

    /**
     * Path and category start non-null, but their setters accept null.
     */
    private String  _path       = "";
    private boolean _hasChildren = false;
    /**
     * Stays null until setPerspectiveOID is called.
     */
    private BPMObjectID _perspectiveOID = null;
    private String _category = "";
    private int _type = BPMObjectExpandable.UNDEFINE; // should be one of constants: BPMObjectExpandable.XXXX
    /**
     * Starts at 0, and setLevel applies no bounds.
     */
    private int _level = 0;

    /**
    * gets Path
    * @return string
    */
    public String getPath()
    {
        return _path;
    }

    /**
    * sets Path
    * @param path path
    */
    public void setPath(String path)
    {
        this._path = path;
    }

    /**
     * checks if child exists
     * @return boolean
     */
    public boolean hasChildren()
    {
        // Reflects only the last setHasChildren call. It is not derived from the children list;
        // the loaders set it.
        return _hasChildren;
    }

    /**
     * sets whether children exist
     * @param hasChildren true if children exist
     */
    public void setHasChildren( boolean hasChildren )
    {
        _hasChildren = hasChildren;
    }

    /**
     * gets the associated perspective BPMObjectID
     * @return BPMObjectID
     */
    public BPMObjectID getPerspectiveOID()
    {
        return _perspectiveOID;
    }

    /**
     * sets the associated perspective BPMObjectID
     * @param objectID perspective BPMObjectID
     */
    public void setPerspectiveOID(BPMObjectID objectID)
    {
        this._perspectiveOID = objectID;
    }

    /**
    * gets associated category parent path
    * @return string
    */
    public String getCategory()
    {
        return _category;
    }

    /**
    * sets category parent path
    * @param category category parent dir
    */
    public void setCategory(String category)
    {
        this._category = category;
    }

    /**
    * gets level
    * @return int
    */
    public int getLevel()
    {
        return _level;
    }

    /**
    * sets level
    * @param level level
    */
    public void setLevel(int level)
    {
        this._level = level;
    }

    /**
     * gets the type
     * @return int
     */
    public int getType()
    {
        return _type;
    }

    /**
    * sets the type
    * @param type one of the BPMObjectExpandable type constants
    */
    public void setType( int type )
    {
        this._type = type;
    }


}
