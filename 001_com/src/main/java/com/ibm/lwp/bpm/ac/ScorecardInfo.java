/*
 * Carries a scorecard's object ID together with an integer state as a plain mutable pair, with no
 * validation or checks on either value.
 */
package com.ibm.lwp.bpm.ac;

import com.ibm.lwp.bpm.base.BPMObjectID;

public class ScorecardInfo
{
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private BPMObjectID _scorecardID;
   private int _scorecardState;
   
   /**
    * Leaves the ID null and the state zero until the setters are called.
    */
   public ScorecardInfo()
   {
   }
   
   public ScorecardInfo(BPMObjectID scId,  int scState)
   {
      this._scorecardID = scId;
      this._scorecardState = scState;
   }
   
   public BPMObjectID getScorecardID()
   {
      return _scorecardID;
   }
   
   public int getScorecardState()
   {
      return _scorecardState;
   }
   
   public void setScorecardID(BPMObjectID scId)
   {
      _scorecardID = scId;
   }
   /**
    * Accepts any int; nothing here restricts it to a known range of states.
    */
   public void setScorecardState(int  scState)
   {
      _scorecardState = scState;
   }
   
}
