/*
 * Holds one menu entry: its label, an action string whose kind is given by a URL_* code, a display
 * code, optional action parameters, an optional JavaScript function name with extra arguments, and
 * optional child items for a submenu. Constructors fill successively more of these, leaving the
 * rest null and the two codes at URL_STRUTS_ACTION and DISPLAY_SEPARATE. Lists are stored as
 * passed, not copied, so later changes by the caller show through. No value is range-checked; the
 * code that renders the menu decides what each combination means.
 */
package com.ibm.lwp.bpm.ui.objectattributes;

import java.util.ArrayList;

public class BPMMenuItem
{
    private static final String COPYRIGHT_NOTICE_CONTENT_INTERNAL =
            "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9"
                    + " Copyright Example Corp. 2004 - 2007 - All Rights reserved."
                    + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
                    + " GSA ADP Schedule Contract with Example Corp.";

    /**
     * Action kinds 0 to 3 for _actionType. Constructors and setActionType accept any int, so these
     * are only the values that have a named meaning.
     */
    public static final int URL_NONE = 0;
    
    public static final int URL_STRUTS_ACTION = 1;
    
    public static final int URL_UNIQUE_NAME = 2;
    
    public static final int URL_PLAIN = 3;
    
    /**
     * Display codes for _displayType start at 1, so 0 matches neither. Only setDisplayType changes
     * it from DISPLAY_SEPARATE, because no constructor takes a display code.
     */
    public static final int DISPLAY_INLINE = 1;
    
    public static final int DISPLAY_SEPARATE = 2;
    
    private String _text = null;
    
    private String _action = null;
    
    private int _actionType = URL_STRUTS_ACTION;
    
    private int _displayType = DISPLAY_SEPARATE;
    
    /**
     * A raw list; nothing here constrains its element type, and it stays null unless a constructor
     * or setter supplies one.
     */
    private ArrayList _actionParameters = null;
    
    private String _javaScriptFunctionName = null;
    
    private String _javaScriptFunctionExtraArgs = null;
    
    private ArrayList _subMenuItems = null;

    public BPMMenuItem(String text)
    {
        _text = text;
    }

    public BPMMenuItem(String text, String action)
    {
        _text = text;
        _action = action;
    }

    public BPMMenuItem(String text, String action, int actionType)
    {
        _text = text;
        _action = action;
        _actionType = actionType;
    }

    public BPMMenuItem(String text, String action, int actionType, ArrayList actionParameters)
    {
        _text = text;
        _action = action;
        _actionType = actionType;
        _actionParameters = actionParameters;
    }

    public BPMMenuItem(String text, String action, int actionType, ArrayList actionParameters,
            String javaScriptFunctionName)
    {
        _text = text;
        _action = action;
        _actionType = actionType;
        _actionParameters = actionParameters;
        _javaScriptFunctionName = javaScriptFunctionName;
    }

    public BPMMenuItem(String text, String action, int actionType, ArrayList actionParameters,
            String javaScriptFunctionName, String javaScriptFunctionExtraArgs)
    {
        _text = text;
        _action = action;
        _actionType = actionType;
        _actionParameters = actionParameters;
        _javaScriptFunctionName = javaScriptFunctionName;
        _javaScriptFunctionExtraArgs = javaScriptFunctionExtraArgs;
    }

    /**
     * A submenu item keeps _action null while _actionType is still URL_STRUTS_ACTION, so the
     * action type alone does not show whether an action is set.
     */
    public BPMMenuItem(String text, ArrayList subMenuItems)
    {
        _text = text;
        _subMenuItems = subMenuItems;
    }

    public String getAction()
    {
        return _action;
    }

    public void setAction(String action)
    {
        _action = action;
    }

    public ArrayList getActionParameters()
    {
        return _actionParameters;
    }

    public void setActionParameters(ArrayList actionParameters)
    {
        _actionParameters = actionParameters;
    }

    public int getActionType()
    {
        return _actionType;
    }

    public void setActionType(int actionType)
    {
        _actionType = actionType;
    }

    public int getDisplayType()
    {
        return _displayType;
    }

    public void setDisplayType(int displayType)
    {
        _displayType = displayType;
    }

    public String getJavaScriptFunctionName()
    {
        return _javaScriptFunctionName;
    }

    public void setJavaScriptFunctionName(String javaScriptFunctionName)
    {
        _javaScriptFunctionName = javaScriptFunctionName;
    }

    public String getJavaScriptFunctionExtraArgs()
    {
        return _javaScriptFunctionExtraArgs;
    }

    public void setJavaScriptFunctionExtraArgs(String javaScriptFunctionargs)
    {
        _javaScriptFunctionExtraArgs = javaScriptFunctionargs;
    }

    public ArrayList getSubMenuItems()
    {
        return _subMenuItems;
    }

    public void setSubMenuItems(ArrayList subMenuItems)
    {
        _subMenuItems = subMenuItems;
    }

    public String getText()
    {
        return _text;
    }

    public void setText(String text)
    {
        _text = text;
    }

}
