package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMAsyncTaskLog;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskLogHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * <P>
 * 非同期実行のタスクログ毎回の実行を持つ<br>
 * 特定のリソースを更新するコマンドです。<br>
 * 1.StartDate + AsyncTaskIDをもつリソースを更新する（UPDATE_MODE_ID_STARTDATEモード）。<br>
 * <br>
 * <br>
 * このコマンドを呼び出したい場合、まず <br>
 * 　　コマンドのパラメータを設定する<br>
 * command.setMode(...);<br>
 * <br>
 * 続いて、 <br>
 * 　　command.execute();を呼び出すことができる。<br>
 * </P>
 * 
 * <P>
 * <B>変数の説明：</B> AsyncTaskLog: 非同期実行のタスクログ毎回の実行
 * </P>
 * 
 * @see AbstractBaseCommand
 * @see com.ibm.lwp.bpm.cmd.UpdateBPMAsyncTaskLogCommand
 **/

@SuppressWarnings("unchecked")
public class UpdateBPMAsyncTaskLogCommand extends AbstractBaseCommand {
    /**
     * ＜説明＞ <br>
     * 1、StartDate＋TaskIDの情報を元にAsyncTaskLogリソースを更新する
     */
    public static final int UPDATE_MODE_ID_STARTDATE = 1;
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    static Class commandClass;
    /**
     * The logger is created once, when the class initialises. commandClass is filled on first use
     * through loadClass.
     */
    private final static Logger trcLog= LogManager.getLogManager().getLogger(commandClass == null ? (commandClass = loadClass("com.ibm.lwp.bpm.cmd.UpdateBPMAsyncTaskLogCommand")) : commandClass);
    
    // define the interface's parameter; -32768 marks a parameter that has not been set
    private int _mode = NULLVALUE;
    private BPMAsyncTaskLogHome _asyncTaskLogHome = null;
    private BPMAsyncTaskLog _asyncTaskLog = null;
    /**
     * -32768L marks an unset value. Together, taskID and startDate form the key used to find the
     * log entry.
     */
    private long _taskID = NULLVALUE;
    private long _startDate = NULLVALUE;
    private long _endDate = NULLVALUE;
    private String _message = null;
    /**
     * Records whether setSuccess was called, because a boolean has no spare value to mark "not
     * set".
     */
    private boolean _hasSetSuccess = false;
    private boolean _success = false;
    static Class asyncTaskLogHomeClass;

    /**
     * 
     * <B> execute():</B> Update the resource ;<BR/>
     */

    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        // The argument array for the entry trace is built only when level 110 is enabled.
        if(trcLog.isLogging(110))
        	trcLog.entry(110, "internalExecute()", new Object[]{"taskID", String.valueOf(_taskID),"startDate", String.valueOf(_startDate), "endDate", String.valueOf(_endDate), "message", _message, "success", String.valueOf(_success) });
        // The home is looked up again on every execution, because reset clears it.
        _asyncTaskLogHome = (BPMAsyncTaskLogHome) ResourceHomeFactory
                .getResourceHome((asyncTaskLogHomeClass == null ? (asyncTaskLogHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMAsyncTaskLogHome")) : asyncTaskLogHomeClass), null);
        toExecute();
        // Status 1 is set only after toExecute returns normally, including when no entry matched.
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    /**
     * <p>
     * <b>isReadyToCallExecute()</b> <br>
     * isReadyToCallExecute checks whether the command is ready to call
     * execute().
     * 
     * @return boolean
     */
    public boolean isReadyToCallExecute() {
        // The && short-circuits. The invalid check runs only when nothing is missing.
        return (!this.existMissingParameters() && !this.existInvalidParameters());
    }

    /**
     * 
     * <B>existMissingParameters() </B> <br>
     * existMissingParameters Exist missing parameters.
     * 
     * @return boolean
     */
    private boolean existMissingParameters() {
        boolean hasMissing = false;
        // In this mode both parts of the key are required, and each absent one is reported by
        // name.
        if (_mode == UPDATE_MODE_ID_STARTDATE) {
            if (_taskID == NULLVALUE) {
                this.addMissingParameter("taskID");
                hasMissing = true;
            }
            if (_startDate == NULLVALUE) {
                this.addMissingParameter("startDate");
                hasMissing = true;
            }
        } else if (_mode == NULLVALUE) {
            this.addMissingParameter("Update_Mode");
            hasMissing = true;
        }
        return hasMissing;
    }

    /**
     * <B>existInvalidParameters()</B> <br>
     * existInvalidParameters Exist invalid parameters.
     *
     * @return boolean
     */
    private boolean existInvalidParameters() {
        boolean hasInvalid = false;
        // Only mode 1 is accepted.
        if (_mode != UPDATE_MODE_ID_STARTDATE) {
            this.addInvalidParameter("Update_Mode");
            hasInvalid = true;
        }
        // The message may hold at most 512 characters. Null means "not set".
        if (_message != null && _message.length() > 512) {
            this.addInvalidParameter("message");
            hasInvalid = true;
        }
        return hasInvalid;

    }

    /**
     * 
     * <B>toExecute()</B> <br>
     * 
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws WBPMCommandException
     */
    private void toExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        List rlists = null;
        if (_mode == UPDATE_MODE_ID_STARTDATE) {
            // Only the first matching entry is updated. No match updates nothing and raises no
            // error.
            rlists = _asyncTaskLogHome.findBytaskIDAndStartDate(_taskID,
                    _startDate);
            if (rlists != null && rlists.size() > 0) {
                _asyncTaskLog = (BPMAsyncTaskLog) rlists.get(0);
                fillPara();
                _asyncTaskLog.store();
            }
        } else {
            // Status 2 marks the failure. rlists is still null on this path, so the reported
            // record count is "0" against the expected "1".
            commandStatus = 2;
            String tempString = "0";
            if (rlists != null) {
                tempString = String.valueOf(rlists.size());
            }
            throw HandleCommandExceptions
                    .handleException(this,
                            BasicCommandMessages.RECORD_COUNT_INVALID_2,
                            new Object[] { "1", tempString });
        }

    }// toExecute()

    /**
     * 
     * <B>fillPara()</B> <br>
     * Fill the private paras into update resource.
     */
    private void fillPara() {

        // Only values that differ from their unset marker are copied, so every field the caller
        // did not set keeps its stored value.
        if (_taskID != NULLVALUE) {
            _asyncTaskLog.setTaskID(_taskID);
        }
        if (_startDate != NULLVALUE) {
            _asyncTaskLog.setStartDate(_startDate);
        }
        if (_endDate != NULLVALUE) {
            _asyncTaskLog.setEndDate(_endDate);
        }
        if (_message != null) {
            _asyncTaskLog.setMessage(_message);
        }
        if (_hasSetSuccess) {
            _asyncTaskLog.setSuccess(_success);
        }
    }

    /**
     * <p>
     * <b>setMode(int)</b> <br>
     * Set parameter.
     * 
     * @param mode
     *            The mode
     */
    public void setMode(int mode) {
        _mode = mode;
    }
    
    /**
     * <p>
     * <b>setTaskID(long)</b> <br>
     * Set parameter.
     * 
     * @param taskID
     *            The taskID
     */
    public void setTaskID(long taskID) {
        _taskID = taskID;
    }

    /**
     * <p>
     * <b>setStartDate(long)</b> <br>
     * Set parameter.
     * 
     * @param startDate
     *            The startDate
     */
    public void setStartDate(long startDate) {
        _startDate = startDate;
    }

    /**
     * <p>
     * <b>setEndDate(long)</b> <br>
     * Set parameter.
     * 
     * @param endDate
     *            The endDate
     */
    public void setEndDate(long endDate) {
        _endDate = endDate;
    }

    /**
     * <p>
     * <b>setMessage(String)</b> <br>
     * Set parameter.
     * 
     * @param message
     *            The message
     */
    public void setMessage(String message) {
        _message = message;
    }

    /**
     * <p>
     * <b>setSuccess(boolean)</b> <br>
     * Set parameter.
     * 
     * @param success
     *            The success
     */
    public void setSuccess(boolean success) {
        _hasSetSuccess = true;
        _success = success;
    }

    /**
     * <p>
     * <b>reset()</b> <br>
     * Reset all the parameters.
     * 
     */
    public void reset() {
        // Clears the parameters, the cached home and the found entry, so the next execution looks
        // them up again.
        super.reset();
        _mode = NULLVALUE;
        _asyncTaskLogHome = null;
        _taskID = NULLVALUE;
        _startDate = NULLVALUE;
        _endDate = NULLVALUE;
        _message = null;
        _hasSetSuccess = false;
        _success = false;
        _asyncTaskLog = null;
    }

    /**
     * Wraps ClassNotFoundException in an unchecked NoClassDefFoundError and keeps it as the cause,
     * so it can be used in static field initialisers.
     */
    static Class loadClass(String className) 
    {
      try 
      {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
      }
    }
}
