package com.ibm.lwp.bpm.rollup;

import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.portal.puma.User;

/**
 * This class contains all data needed to process a roll-up request.
 */
public class BPMRollupRequest
{
  /**
   * The codes are distinct powers of two, but the shown code only compares them with ==, never as
   * a bit mask.
   */
  public final static int REAL_NEW = 1;
  public final static int REAL_REROLLUP = 2;
  public final static int REAL_DELETE_OF_FIRST_VALUE = 4;
  public final static int BATCH_NEW = 8;
  public final static int BATCH_REROLLUP = 16;
  public final static int LOOP_CHECK = 64;

  /**
   * The default is BATCH_NEW, so the no-argument and three-argument constructors give a request
   * for which isBatch is true.
   */
  private int      rollupType = BATCH_NEW;  // real-time or batch, new or re-rollup, see codes above
  private int      executionType;
  private long     rollupTime = 0L;
  private long     actionTime = 0L;
  private boolean  recovery = false;

  private int                linkageReadSize = 50;
  private int totalCount     = 0;
  private int processedCount = 0;
  private int failedCount    = 0; // failed rollups
  private SubTaskReporting   reportingUtil = null;
  private BPMRollupWorkCache workCache     = null;

  private BPMObjective dummyObjective = null;
  private int          trendCount = -1;

  private User user = null;
  private BPMObjectID userOID = null;

  public BPMRollupRequest()
  {

  }

  /**
   * Constructor used for a new BATCH roll-up request - only rollupTime, executionType and user are set
   * @param rollupTime
   * @param executionType
   * @param user - to get User Objective ID
   */
  public BPMRollupRequest(long rollupTime, int executionType, User user)
  {
     // The user is assigned directly, so userOID stays null until setUser or setUserOID is called.
     // actionTime stays 0.
     this.rollupTime = rollupTime;
     this.executionType = executionType;
     this.user = user;
  }

  /**
   * Used for a REAL-TIME new or REAL-TIME re-roll-up request or batch rollup request - all values set
   * @param actionTime
   * @param rollupTime - may be zero
   * @param rollupType
   * @param executionType
   * @param user
   */
  public BPMRollupRequest(long actionTime, long rollupTime, int rollupType, int executionType, User user)
  {
     // As with the batch constructor, userOID is not resolved here. doRollup passes -1 for the
     // type, and null for the user.
     this.actionTime = actionTime;
     this.rollupTime = rollupTime;
     this.rollupType = rollupType;
     this.executionType = executionType;
     this.user = user;
  }

  public long getActionTime()
  {
    return actionTime;
  }


  public void setActionTime(long actionTime)
  {
    this.actionTime = actionTime;
  }

  public long getRollupTime()
  {
      return rollupTime;
  }

  public void setRollupTime(long rollupTime)
  {
     this.rollupTime = rollupTime;
  }

  public User getUser()
  {
    return user;
  }

  public void setUser(User user)
  {
    this.user = user;
    // Unlike the constructors, this also resolves userOID from the user.
    setUserOID(user);
  }

  public void setUserOID(User user)
  {
    if ( user != null )
    {
        String uid = user.getID();
        // look up the user objective and store it away for the requests use
        userOID = null;
        try
        {
            // If either exception is thrown, the assignment is skipped and userOID stays null.
            userOID = AccessControlUtil.getPrincipal(uid).getObjectID();
        }
        catch ( WBPMCommandException wce )
        {
            // Allow this exception to be safely ignored.
            // The traces performed in this module may use a null userOID value but processing will continue normally.
        }
        catch ( com.ibm.lwp.bpm.security.SecurityException se )
        {
            // Allow this exception to be safely ignored.
            // The traces performed in this module may use a null userOID value but processing will continue normally.
        }
    }
    else
    {
      // A null user always clears userOID.
      userOID = null;
    }
  }

  public BPMObjectID getUserOID()
  {
    return userOID;
  }

  public void setUserOID(BPMObjectID userOID)
  {
    this.userOID = userOID;
  }

  public int getExecutionType()
  {
      return executionType;
  }

  public void setExecutionType(int executionType)
  {
     this.executionType = executionType;
  }

  public int getLinkageReadSize()
  {
      return linkageReadSize;
  }

  public void setLinkageReadSize(int linkageReadSize)
  {
     this.linkageReadSize = linkageReadSize;
  }

  public int getRollupType()
  {
      return rollupType;
  }

  public void setRollupType(int rollupType)
  {
    this.rollupType = rollupType;
  }

  public boolean isRecovery()
  {
      return recovery;
  }

  public boolean isBatch()
  {
     // Only the two batch codes count. The real-time codes, LOOP_CHECK and the -1 passed by
     // doRollup all give false.
     return rollupType == BPMRollupRequest.BATCH_NEW || rollupType == BPMRollupRequest.BATCH_REROLLUP;
  }

  public void setRecovery(boolean recovery)
  {
     this.recovery = recovery;
  }

  public void incrementProcessedCount()
  {
     this.processedCount++;
  }

  public int getProcessedCount()
  {
    return processedCount;
  }

  public void setProcessedCount(int processedCount)
  {
    this.processedCount = processedCount;
  }

  public double getProgress()
  {
    // Example: 5 processed of 20 gives 0.25. The result is not capped, so a processed count above
    // the total gives more than 1.
    if(totalCount > 0)
      return (double)processedCount/(double)totalCount;

    // With no total set (0 or less), a fixed 0.99 is reported instead of dividing by zero.
    return 0.99;
  }

  public BPMRollupWorkCache getWorkCache()
  {
    return workCache;
  }

  public void setWorkCache(BPMRollupWorkCache workCache)
  {
    this.workCache = workCache;
  }

  public int getFailedCount()
  {
    return failedCount;
  }

  public void setFailedCount(int failedCount)
  {
    this.failedCount = failedCount;
  }

  public void incrementFailedCount()
  {
    this.failedCount++;
  }

  public int getTotalNodeCount()
  {
    return totalCount;
  }

  public void setTotalNodeCount(int totalCount)
  {
    this.totalCount = totalCount;
  }

  public BPMObjective getDummyObjective()
  {
    return dummyObjective;
  }

  public void setDummyObjective(BPMObjective dummyObjective)
  {
    this.dummyObjective = dummyObjective;
  }

  public int getTrendCount()
  {
    return trendCount;
  }

  public void setTrendCount(int value)
  {
    this.trendCount = value;
  }

  public SubTaskReporting getReportingUtil()
  {
    return reportingUtil;
  }

  public void setReportingUtil(SubTaskReporting reportingUtil)
  {
    this.reportingUtil = reportingUtil;
  }
}
