package com.ibm.lwp.bpm.portlet.scorecard;

/**
 * Flag telling whether a scorecard has a comment.
 */
public class CommentIndicator {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - " +
                    "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                    "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Defaults to false, so an indicator built with the no-argument constructor reports no comment
     * until setHasComment is called.
     */
    private boolean _hasComment = false;

    
    /**
     * Leaves the flag at its false default.
     */
    public CommentIndicator(){ 
        
    }
    /**
     * @param hasComment whether a comment exists
     */
    public CommentIndicator(boolean hasComment) {
        super();
        _hasComment = hasComment;
    }
    /**
     * @return the _hasComment
     */
    public boolean hasComment() {
        return _hasComment;
    }
    /**
     * @param _hasComment the _hasComment to set
     */
    public void setHasComment(boolean _hasComment) {
        this._hasComment = _hasComment;
    }
}
