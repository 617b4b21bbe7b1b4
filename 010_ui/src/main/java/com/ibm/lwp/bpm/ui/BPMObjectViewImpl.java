package com.ibm.lwp.bpm.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract implementation of the interface.
 */
public abstract class BPMObjectViewImpl implements BPMObjectView {
    /**
     * Copyright.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor " + "2004 - 2007 - All Rights reserved. US Government Users " + "Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /** The view attributes defined for the view. */
    private ArrayList _viewAttributes = null;

    /** The view level for the view. */
    private int _viewLevel = 1;

    /**
     * Get the view level for the view.
     * @return The view level.
     */
    public int getViewLevel() {
        // The level starts at 1 until a caller sets another value.
        return (_viewLevel);
    }

    /**
     * Set the view level for  the view.
     * @param viewLevel The view level.
     */
    public void setViewLevel(int viewLevel) {
        // Any int is accepted; no range is enforced here.
        _viewLevel = viewLevel;
    }

    /**
     * Get the view attribute array list for the view.
     * The list may be null.
     */
    public ArrayList getViewAttributes() {
        // This is the stored list itself, so changes a caller makes to it change this view's
        // attributes.
        return (_viewAttributes);
    }

    /**
     * Set the view attribute array list for the view. The
     * input array list may be null.
     */
    public void setViewAttributes(List viewAttributes) {
        // An ArrayList reference is kept as given, with null allowed; any other list is copied.
        _viewAttributes = (viewAttributes == null || viewAttributes instanceof ArrayList)
                ? (ArrayList) viewAttributes : new ArrayList(viewAttributes);
    }
}
