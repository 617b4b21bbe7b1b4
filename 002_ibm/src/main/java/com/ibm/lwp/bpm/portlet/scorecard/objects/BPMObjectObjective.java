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

/**
 * BPMObjectObjective.  Represents as a BPM objective Object in the Scorecard Portlet.
 *
 *
 */
public class BPMObjectObjective extends BPMObjectExpandable {

  private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

  /**
   * Issues logging and tracing commands.
   */
    private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectObjective.class);

    //Store the BPM objective object's display name.
    private String _displayName = ScorecardConstants.EMPTY_STRING;

    //Need define a static BPMObjectDescriptorObjective object which contains the methods customized for this type of object
    private static BPMObjectDescriptor _descriptor = BPMObjectObjective.loadDescriptor( "com.ibm.lwp.bpm.portlet.scorecard.objectdescriptors.BPMObjectDescriptorObjective" );

    /**
     * Runs once at class initialization to fill the descriptor shared by all objectives. The
     * argument is a class name, so renaming that descriptor class breaks the lookup.
     */
    private static BPMObjectDescriptor loadDescriptor( String descriptorName )
    {
        BPMObjectDescriptor descriptor = BPMDescriptorFactory.getObjectDescriptor( descriptorName );
        return descriptor;
    }


    /**
     * Constructor.  Instantiate a new objective object.
     *
     * @param key the BPMObjectKey assoicated with this Objective Object
     */
    public BPMObjectObjective( BPMObjectKey key ) {
        setKey( key );
    }

    /**
     * Load children for this objective
     *
     * @param forceLoad force reload
     *
     * @return <code>true</code> always
     */
    public boolean loadChildren( boolean forceLoad, PortletRequest request ) {
      if (logger.isLogging(111))
         logger.entry(111, "loadChildren");

      // Reload only when children were never loaded or the caller forces a refresh. Otherwise the
      // existing children are kept and nothing is queried.
      if ( ( getChildren() == null ) || ( forceLoad ) ) {
        //Only load the child objects when the children of the object are not initialized or a refresh operation is performed.
        ArrayList children = new ArrayList();
        // A fresh list is installed and hasChildren cleared before loading. A load that adds
        // nothing then leaves an empty child set rather than the previous one.
        setChildren(children);
        setHasChildren(false);
        StateBean stateBean = StateBean.getState(request);

        //load children
        long endTime = ((Date)stateBean.getTimePeriodEndDate()).getTime();
        // Children are loaded as of the end of the selected time period, in milliseconds since the
        // epoch. forceLoad is passed through unchanged.
        ScorecardUtil.loadExecutionChildren(request, this, children, forceLoad, endTime);
      }
      // Always true, whether or not anything was loaded.
      return true;
    }

    /**
     * Load parent for this objective
     *
     * @param forceLoad force reload
     *
     * @return <code>true</code> always
     */
    public boolean loadParent( boolean forceLoad ) {
        // Objectives do not load a parent; this always reports success.
        return true;
    }

    /**
     * Get the descriptor associated with this type of object.
     *
     * @return the shared BPMObjectDescriptor for objectives.
     */
    public BPMObjectDescriptor getDescriptor() {
        return _descriptor;
    }

    /**
     * Get the display name of the Objective object.
     *
     * @return _displayName a string representing the display name of the objective object.
     */
    public String getDisplayName () {
        return _displayName;
    }

    /**
     * Set the display name of the objective object.
     *
     * @param displayName a string represents the display name of the objective object.
     */
    public void setDisplayName (String displayName) {
       _displayName = displayName;
    }
}
