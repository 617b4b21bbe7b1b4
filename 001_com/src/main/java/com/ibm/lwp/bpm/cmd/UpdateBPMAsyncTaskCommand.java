package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMAsyncTask;
import com.ibm.lwp.bpm.objects.BPMAsyncTaskHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * <P>
 * <B>リソース更新コマンド：</B>UpdateBPMAsyncTaskCommand
 * <p>
 * 非同期実行のタスク情報を持つ <br>
 * （個別のリソース）を更新するコマンドです。<br>
 * 1.あるAsyncTaskIDをもつリソースを更新する。 (UPDATE_MODE_TASKID）<br>
 * <br>
 * このコマンドを呼び出したい場合、まず <br>
 * コマンドのパラメータを設定する：<br>
 * command.setX(...)<br>
 * 続いて、 <br>
 * command.execute();を呼び出すことができる。<br>
 * <br>
 * </P>
 * 
 * <P>
 * <B>変数の説明：</B><br>
 * AsyncTask: 非同期実行のタスク情報
 * <p>
 * <BR>
 * 
 * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand
 * @see com.ibm.lwp.bpm.cmd.UpdateBPMAsyncTaskCommand
 * <BR>
 */

@SuppressWarnings("unchecked")
public class UpdateBPMAsyncTaskCommand extends AbstractBaseCommand {

    /**
     * ＜説明＞ <br>
     * 1.AsyncTaskIDを使用したリソースを更新するモード
     */
    public static final int UPDATE_MODE_TASKID = 1;

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    static Class commandClass;
    /**
     * The logger is created once, when the class initialises. commandClass is filled on first use
     * through loadClass, so a missing class surfaces as NoClassDefFoundError rather than a checked
     * exception.
     */
    private final static Logger trcLog = LogManager.getLogManager().getLogger(commandClass == null ? (commandClass = loadClass("com.ibm.lwp.bpm.cmd.UpdateBPMAsyncTaskCommand")) :commandClass);
    
    private BPMObjectID _objectID = null;
    // define the interface's parameter
    private BPMAsyncTaskHome _asyncTaskHome = null;
    private BPMAsyncTask _asyncTask = null;
    // -32768 marks a parameter that has not been set
    /**
     * 更新モード
     */
    private int _mode = NULLVALUE;
    /**
     * Numeric parameters start at -32768 so fillPara can tell "not set" from a real value. A
     * caller can therefore never write -32768 itself into these columns; it is treated as absent.
     */
    private long _taskID = NULLVALUE;
    private String _name = null;
    private String _$Class = null;
    private String _param = null;
    private int _status = NULLVALUE;
    private int _freq = NULLVALUE;
    private long _lastStartDate = NULLVALUE;
    private long _lastEndDate = NULLVALUE;
    private int _stop = NULLVALUE;
    private long _updated = NULLVALUE;
    private String _message = null;
    private double _progress = NULLVALUE;
    /**
     * A boolean has no spare value to mark "not set", so this flag records whether setSuccess was
     * called. Only then does fillPara copy _success, which lets false be written on purpose.
     */
    private boolean _hasSetSuccess = false;
    private boolean _success = false;
    static Class asyncTaskHomeClass;

    /**
     * 
     * <B> execute():</B> <br>
     */
    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        // The argument array for the entry trace is built only when level 110 is enabled.
        if(trcLog.isLogging(110))
        	trcLog.entry(110, "internalExecute()", new Object[]{"taskID", String.valueOf(_taskID),"name", _name, "$class", _$Class, "param", _param, "status", String.valueOf(_status), "freq", String.valueOf(_freq), "lastStartDate", String.valueOf(_lastStartDate), "lastEndDate", String.valueOf(_lastEndDate), "stop", String.valueOf(_stop), "updated", String.valueOf(_updated), "message", _message, "progress", String.valueOf(_progress), "success", String.valueOf(_success)});
        // The home is looked up again on every execution, because reset clears it. toExecute
        // relies on it being non-null.
        _asyncTaskHome = (BPMAsyncTaskHome) ResourceHomeFactory
                .getResourceHome((asyncTaskHomeClass == null ? (asyncTaskHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMAsyncTaskHome")) : asyncTaskHomeClass), null);
        toExecute();  
        // Status 1 is set only when toExecute returns without throwing. A taskID with no matching
        // record also ends here with status 1.
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");

    }// execute

    /**
     * <p>
     * <p>
     * <B>isReadyToCallExecute()<B><br>
     * <p>
     * isReadyToCallExecute checks whether the command is ready to call
     * execute().<br>
     * 
     * @return boolean
     * <BR>
     * 
     */
    public boolean isReadyToCallExecute() {
        // The && short-circuits. Invalid parameters are only checked and reported when no
        // parameter is missing.
        return (!checkMissingParameters() && !checkInvalidParameters());
    }// end isReadyToCallExecute

    /**
     * 
     * <b>checkMissingParameters()</b><br>
     * checkMissingParameters Check out missing parameters.
     * 
     * @return boolean
     */
    private boolean checkMissingParameters() {

        // Nothing is missing only when the mode is UPDATE_MODE_TASKID and a taskID was given.
        if (_mode == UPDATE_MODE_TASKID
                && _taskID != NULLVALUE) {
            return false;
        } else {
            // Each absent key is reported by name, so a caller that set neither sees both.
            if (_mode == NULLVALUE) {
                addMissingParameter("Update_Mode");
            }
            if (_taskID == NULLVALUE) {
                addMissingParameter("taskID");
            }
            return true;
        }

    }// checkMissingParameters

    /**
     * 
     * <b>checkInvalidParameters()</b> <br>
     * checkInvalidParameters Check if the parameters are valid or not.
     * 
     * @return boolean
     */
    private boolean checkInvalidParameters() {

        boolean hasInvalid = false;
        if (_mode != UPDATE_MODE_TASKID) {
            addInvalidParameter("Update_Mode");
        }
        // Length limits are in characters: 128 for name and $class, 1024 for param, 512 for
        // message. For example, a 129-character name is rejected. Null means "not set" and is
        // never checked.
        if (_name != null && _name.length() > 128) {
            addInvalidParameter("name");
            hasInvalid = true;
        }
        if (_$Class != null && _$Class.length() > 128) {
            addInvalidParameter("$class");
            hasInvalid = true;
        }
        if (_param != null && _param.length() > 1024) {
            addInvalidParameter("param");
            hasInvalid = true;
        }
        // status and stop are ints but must fit a short. Because -32768 is the unset marker, the
        // values that can actually be stored run from -32767 to 32767.
        if (_status != NULLVALUE
                && (_status < Short.MIN_VALUE || _status > Short.MAX_VALUE)) {
            addInvalidParameter("status");
            hasInvalid = true;
        }
        if (_stop != NULLVALUE
                && (_stop < Short.MIN_VALUE || _stop > Short.MAX_VALUE)) {
            addInvalidParameter("stop");
            hasInvalid = true;
        }
        if (_message != null && _message.length() > 512) {
            addInvalidParameter("message");
            hasInvalid = true;
        }
        // progress is a fraction from 0.0 to 1.0 inclusive, for example 0.5 for half done. The
        // unset marker -32768.0 skips the check.
        if (_progress != NULLVALUE && (_progress > 1.0d || _progress < 0.0d)) {
            addInvalidParameter("progress");
            hasInvalid = true;
        }
        return hasInvalid;

    }// checkInvalidParameters

    /**
     * 
     * <B>toExecute():</B><br>
     * 
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    private void toExecute() throws DataBackendException,
            ConcurrentModificationException {
        List rlists = null;
        if (_mode == UPDATE_MODE_TASKID) {
            // Only the first record in the result is updated. A null or empty result updates
            // nothing and raises no error.
            rlists = _asyncTaskHome.findByTaskID(_taskID);
            // rlists may return null when no record is found
            if (rlists != null && rlists.size() > 0) {
                _asyncTask = (BPMAsyncTask) rlists.get(0);
                // Fields must be filled before store so that the changed values are written.
                fillPara();
                _asyncTask.store();
            }
        }

    }

    /**
     * 
     * <B>fillPara()</B> <br>
     * Fill the parameters into resource object.
     */
    private void fillPara() {
        // Only values that differ from their unset marker are copied, so the record keeps its
        // stored value for every parameter the caller did not set. The taskID is written back even
        // though it is also the search key.
        if (_taskID != NULLVALUE) {
            _asyncTask.setTaskID(_taskID);
        }
        if (_name != null) {
            _asyncTask.setName(_name);
        }
        if (_$Class != null) {
            _asyncTask.set$Class(_$Class);
        }
        if (_param != null) {
            _asyncTask.setParam(_param);
        }
        if (_status != NULLVALUE) {
            _asyncTask.setStatus(_status);
        }
        if (_freq != NULLVALUE) {
            _asyncTask.setFreq(_freq);
        }
        if (_lastStartDate != NULLVALUE) {
            _asyncTask.setLastStartDate(_lastStartDate);
        }
        if (_lastEndDate != NULLVALUE) {
            _asyncTask.setLastEndDate(_lastEndDate);
        }
        if (_stop != NULLVALUE) {
            _asyncTask.setStop(_stop);
        }
        if (_updated != NULLVALUE) {
            _asyncTask.setUpdated(_updated);
        }
        if (_message != null) {
            _asyncTask.setMessage(_message);
        }
        if (_progress != NULLVALUE) {
            _asyncTask.setProgress(_progress);
        }
        if (_hasSetSuccess) {
            _asyncTask.setSuccess(_success);
        }
    }

    /**
     * <p>
     * <b>setMode(int mode)</b><br>
     * set the parameter mode.
     * 
     * @param mode
     *            The Update Mode
     * <BR>
     * 
     */
    public void setMode(int mode) {
        _mode = mode;
    }

    /**
     * <p>
     * <b>setTaskID(long)</b> <br>
     * Set the parameter.
     * 
     * @param taskID
     *            The taskID
     * <BR>
     * 
     */
    public void setTaskID(long taskID) {
        _taskID = taskID;
    }

    /**
     * <p>
     * <b>setName(String)</b> <br>
     * Set the parameter.
     * 
     * @param name
     *            The name
     * <BR>
     * 
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * <p>
     * <b>set$Class(String)</b> <br>
     * Set the parameter.
     *
     * @param $class
     *            The $class
     * <BR>
     * 
     */
    public void set$Class(String $class) {
        _$Class = $class;
    }

    /**
     * <p>
     * <b>setParam(String)</b> <br>
     * Set the parameter.
     * 
     * @param param
     *            The param
     * <BR>
     * 
     */
    public void setParam(String param) {
        _param = param;
    }

    /**
     * <p>
     * <b>setStatus(int)</b> <br>
     * Set the parameter.
     * 
     * @param status
     *            The status
     * <BR>
     * 
     */
    public void setStatus(int status) {
        _status = status;
    }

    /**
     * <p>
     * <b>setFreq(int)</b> <br>
     * Set the parameter.
     * 
     * @param freq
     *            The freq
     * <BR>
     * 
     */
    public void setFreq(int freq) {
        _freq = freq;
    }

    /**
     * <p>
     * <b>setLastStartDate(long)</b> <br>
     * Set the parameter.
     * 
     * @param lastStartDate
     *            The lastStartDate
     * <BR>
     * 
     */
    public void setLastStartDate(long lastStartDate) {
        _lastStartDate = lastStartDate;
    }

    /**
     * <p>
     * <b>setLastEndDate(long)</b> <br>
     * Set the parameter.
     * 
     * @param lastEndDate
     *            The lastEndDate
     * <BR>
     * 
     */
    public void setLastEndDate(long lastEndDate) {
        _lastEndDate = lastEndDate;
    }

    /**
     * <p>
     * <b>setStop(int)</b> <br>
     * Set the parameter.
     * 
     * @param stop
     *            The stop
     * <BR>
     * 
     */
    public void setStop(int stop) {
        _stop = stop;
    }

    /**
     * <p>
     * <b>setUpdated(long)</b> <br>
     * Set the parameter.
     * 
     * @param updated
     *            The updated
     * <BR>
     * 
     */
    public void setUpdated(long updated) {
        _updated = updated;
    }

    /**
     * <p>
     * <b>setMessage(String)</b> <br>
     * Set the parameter.
     * 
     * @param message
     *            The message
     * <BR>
     * 
     */
    public void setMessage(String message) {
        _message = message;
    }

    /**
     * <p>
     * <b>setProgress(double)</b> <br>
     * Set the parameter.
     * 
     * @param progress
     *            The progress
     * <BR>
     * 
     */
    public void setProgress(double progress) {
        _progress = progress;
    }

    /**
     * <p>
     * <b>setSuccess(boolean)</b> <br>
     * Set the parameter.
     * 
     * @param success
     *            The success
     * <BR>
     * 
     */
    public void setSuccess(boolean success) {

        _hasSetSuccess = true;
        _success = success;
    }

    /**
     * <p>
     * <b>reset()</b><br>
     * Reset all the parameters.
     */
    public void reset() {
        // Clears the parameters, the cached home and the found record, so the next execution looks
        // them up again.
        super.reset();
        _objectID = null;
        _asyncTaskHome = null;
        _mode = NULLVALUE;
        _taskID = NULLVALUE;
        _name = null;
        _$Class = null;
        _param = null;
        _status = NULLVALUE;
        _freq = NULLVALUE;
        _lastStartDate = NULLVALUE;
        _lastEndDate = NULLVALUE;
        _stop = NULLVALUE;
        _updated = NULLVALUE;
        _message = null;
        _progress = NULLVALUE;
        _hasSetSuccess = false;
        _success = false;
        _asyncTask = null;
    }// reset
    
    /**
     * Wraps ClassNotFoundException in an unchecked NoClassDefFoundError and keeps it as the cause.
     * This lets the method be used in static field initialisers.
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
}//end class UpdateBPMAsyncTaskCommand
