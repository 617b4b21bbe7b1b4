/*
 * Provides a section-header row in the scorecard tree that groups one kind of related execution
 * under a parent row. Its children are loaded on demand: only when the row's path is marked
 * expanded in the session StateBean. Even then it loads only if the header's type is one of three
 * section kinds, each served by its own ScorecardUtil loader. The loaders are given the end of the
 * selected time period so that they can limit results to that moment. A display name and a
 * descriptor shared by all instances support rendering.
 */
package com.ibm.lwp.bpm.portlet.scorecard.objects;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Date;

import org.apache.jetspeed.portlet.PortletRequest;

public class BPMObjectSectionHeader extends BPMObjectExpandable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Cached Class object used only to name the logger, filled on first use by class$.
     */
    static Class sectionHeaderClass;

    private static Logger logger = LogManager.getLogManager().getLogger(sectionHeaderClass == null ? (sectionHeaderClass = class$("com.ibm.lwp.bpm.portlet.scorecard.objects.BPMObjectSectionHeader")) : sectionHeaderClass); //$NON-NLS-1$

    /**
     * Defaults to ScorecardConstants.EMPTY_STRING until setDisplayName is called.
     */
    private String _displayName = ScorecardConstants.EMPTY_STRING;

    /**
     * Shared by every instance, loaded once when the class is initialised and returned by
     * getDescriptor.
     */
    private static BPMObjectDescriptor _descriptor;

    private static BPMObjectDescriptor loadDescriptor(String aDescriptorName) {
        return BPMDescriptorFactory.getObjectDescriptor(aDescriptorName);
    }
    static {
        _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.objectdescriptors.BPMObjectDescriptorSectionHeader"); //$NON-NLS-1$
    }

    public BPMObjectSectionHeader(BPMObjectKey aKey) {
        super();
        setKey(aKey);
    }

    /**
     * Rebuilds the children only when none exist or forceLoad is set, and always returns true.
     */
    public boolean loadChildren(boolean forceLoad, PortletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "loadChildren"); //$NON-NLS-1$
        }
        ArrayList theChildren = getChildren();
        if (logger.isLogging(111)) {
            logger.text(111, "loadChildren", "children " + theChildren); //$NON-NLS-1$
        }
        if (logger.isLogging(111)) {
            logger.text(111, "loadChildren", "forceLoad " + forceLoad); //$NON-NLS-1$
        }
        if (logger.isLogging(111)) {
            logger.text(111, "loadChildren", "path " + this.getPath()); //$NON-NLS-1$
        }
        if (theChildren == null || forceLoad) {
            // A fresh empty list is installed before the expansion check, so a collapsed header
            // ends up with no children rather than keeping stale ones.
            theChildren = new ArrayList();
            setChildren(theChildren);
            if (logger.isLogging(111)) {
                logger.text(111, "loadChildren", "Relation " + this.getRelation());
            }
            // The end of the selected time period in milliseconds, passed to every loader as the
            // reference instant.
            long currentTimePeriodEndTimeStamp = (((Date) StateBean.getState(request).getTimePeriodEndDate())).getTime();

            ArrayList childObjectives  = new ArrayList();

            if (logger.isLogging(111)) {
                logger.text(111, "loadChildren", "Type " + getType()); //$NON-NLS-1$
            }

            // A collapsed section loads nothing, so queries run only for sections the user has
            // expanded.
            if (StateBean.getState(request).isExpandedObject(this.getPath())) {
                // The type selects one of three loaders; any other type leaves the list empty.
                if (this.getType() == BPMObjectExpandable.SECTION_SUBOBJECTIVE) {
                    if (logger.isLogging(111)) {
                        logger.text(111, "loadChildren", "Find subobjectives...");
                    }
                    ScorecardUtil.loadSubexecutions(request, this, theChildren, forceLoad, currentTimePeriodEndTimeStamp);
                } else if (this.getType() == BPMObjectExpandable.SECTION_ALIGNMENT) {
                    if (logger.isLogging(111)) {
                        logger.text(111, "loadChildren", "Find aligements...");
                    }
                    ScorecardUtil.loadAlignments(request, this, theChildren, forceLoad, currentTimePeriodEndTimeStamp);
                } else if (this.getType() == BPMObjectExpandable.SECTION_INITIATIVE) {
                    if (logger.isLogging(111)) {
                        logger.text(111, "loadChildren", "Find initiatives...");
                    }
                    // Only the initiative loader takes an extra flag, passed here as true.
                    ScorecardUtil.loadInitiatives(request, this, theChildren, forceLoad, currentTimePeriodEndTimeStamp, true);
                }
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "loadChildren"); //$NON-NLS-1$
        }

        return true;
    }

    /**
     * Always succeeds without loading anything.
     */
    public boolean loadParent(boolean forceLoad) {
        return true;
    }

    public BPMObjectDescriptor getDescriptor() {
        return _descriptor;
    }

    /**
     * @return Returns the _displayName.
     */
    public String getDisplayName() {
        return this._displayName;
    }

    /**
     * @param name
     *            The _displayName to set.
     */
    public void setDisplayName(String name) {
        _displayName = name;
    }

    /**
     * Loads a class by name, rethrowing a ClassNotFoundException as NoClassDefFoundError with the
     * original as its cause.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
