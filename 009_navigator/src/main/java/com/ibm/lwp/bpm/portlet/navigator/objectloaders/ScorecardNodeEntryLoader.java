/*
 * Fills a ScorecardNodeEntry from a BPMScorecard. The four-argument load copies the scorecard's
 * name and the scorecard itself onto the entry and makes the name its single text attribute. The
 * two-argument load hands off to the inherited three-argument load with a null request and wraps
 * any exception other than BPMException in a new BPMException. isLoaded treats an entry as loaded
 * once its scorecard name is non-null.
 */
package com.ibm.lwp.bpm.portlet.navigator.objectloaders;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.navigator.objects.ScorecardNodeEntry;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;

public class ScorecardNodeEntryLoader extends BPMObjectLoaderImpl

{

  private static final String COPYRIGHT =

    "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";



  private static Logger logger = LogManager.getLogManager().getLogger(ScorecardNodeEntryLoader.class);

  



  public ScorecardNodeEntryLoader()

  {

    
  }



  /**
   * The exit trace is logged only when the delegated load succeeds, because both catch branches
   * leave by throwing.
   */
  public void load(BPMObject bmo, BPMObjectKey key)

            throws BPMException

  {
    if (logger.isLogging(111)) {
        logger.entry(111, "load");
    }
    try
    {
        load((PortletRequest)null, bmo, key);	// call the other load() method, w/null PortletRequest arg.
    }
    catch(BPMException e1)
    {
        if (logger.isLogging(111)) {
            logger.text(111, "load", "Exception caught: " + e1.getMessage());    
        }
        throw e1;
    }
    catch(Exception e)
    {
        if (logger.isLogging(111)) {
            logger.text(111, "load", "Exception caught: " + e.getMessage());    
        }
        e.printStackTrace();
        throw new BPMException(new String[]{e.getMessage()});
    }
    if (logger.isLogging(111)) {
        logger.exit(111, "load");
    }
  }
	

  /**
   * request and key are never read. When bpmo is null the method returns without touching the
   * entry at all.
   */
  public void load(PortletRequest request, BPMObject bmo, BPMObjectKey key, BPMScorecard bpmo) throws BPMException

  {

    if (logger.isLogging(111)) {
        logger.entry(111, "load");
    }

    ArrayList<Object> results = new ArrayList<Object>();



      if (logger.isLogging(111)) {
          logger.entry(111, "load");
      }
      // The cast to ScorecardNodeEntry sits inside this branch, so a null scorecard never reaches
      // it, whatever the type of bmo.
      if (bpmo != null) {
		if (logger.isLogging(111)) {
	        logger.text(111, "load", "group scorecard, scorecard name="+bpmo.getScorecardName());
	     }
      	ScorecardNodeEntry me = (ScorecardNodeEntry) bmo;
  	   me.setScorecardName(bpmo.getScorecardName());
  	   me.setScorecardObject(bpmo);
  	   // the scorecard name fills the one attribute of ScorecardNodeEntryDescriptor
  	   results.add(new BPMObjectAttributeText(bpmo.getScorecardName()));
  	   me.setAttributes(results);
      }
	
  }



  /**
   * The object must be a ScorecardNodeEntry or the cast throws ClassCastException. An empty
   * scorecard name still counts as loaded, since only null is checked.
   */
  public boolean isLoaded(BPMObject bmo)

  {
    if (logger.isLogging(111)) {
        logger.entry(111, "isLoaded");
    }
    boolean loaded = false;
    ScorecardNodeEntry me = (ScorecardNodeEntry) bmo;
    if (logger.isLogging(110)) {
        logger.text(110, "isLoaded", " returning isLoaded=" + me.getScorecardName());
    }
    if( me.getScorecardName() != null)
    {
      loaded = true;
    }
    
    if (logger.isLogging(111)) {
        logger.exit(111, "isLoaded", loaded);
        
    }

    return loaded;

  }



}
