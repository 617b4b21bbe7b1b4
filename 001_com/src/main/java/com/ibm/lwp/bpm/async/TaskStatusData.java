/*
 * Holds the state of one asynchronous task: ID, message key and parameters, progress, current-task
 * counter and related object IDs. It turns the message part into a string and back. Setters return
 * this so calls can chain. setMessageKey and setMessageParameters clear the string cached by
 * toString, so the next toString call reflects the latest message. parseFrom reverses toString but
 * restores only the key and the parameters.
 */
package com.ibm.lwp.bpm.async;

import com.ibm.lwp.bpm.async.impl.AsyncMgrHelper;
import com.ibm.lwp.bpm.base.BPMObjectID;

import java.util.Properties;

public class TaskStatusData {

	private long _taskId;

	private String _messageKey;

	private Object[] _messageParameters;

	private double _progress;
	
	/**
	 * Not part of toString, which is why setCurrentTask leaves the cache alone.
	 */
	private int _currentTask = 0;
	
	private int numberOfTasks = 0;

    private BPMObjectID eventTaskOID = null;

    private BPMObjectID TaskLogOID = null;

	/**
	 * Result cached by toString; null means it must be rebuilt.
	 */
	private String _combinedMsg;

	public TaskStatusData(long taskId) {
		// Starts with an empty key, no parameters and progress 0.
		this(taskId, "", new Object[0], 0);
	}

	public TaskStatusData(long taskId, String key, Object[] parameters, double progress) {
		setTaskId(taskId).setMessageKey(key).setMessageParameters(parameters).oldsetProgress(progress);
	}

    /**
     * @return Returns the eventTaskID.
     */
    public BPMObjectID getEventTaskOID() {
        return eventTaskOID;
    }
    
    /**
     * @param eventTaskOID The eventTaskID to set.
     */
    public void setEventTaskOID(BPMObjectID eventTaskOID) {
        this.eventTaskOID = eventTaskOID;
    }

    /**
     * @return Returns the TaskLogOID.
     */
    public BPMObjectID getTaskLogOID() {
        return TaskLogOID;
    }
    
    /**
     * @param taskLogOID The taskLogOID to set.
     */
    public void setTaskLogOID(BPMObjectID taskLogOID) {
        TaskLogOID = taskLogOID;
    }
	
	public TaskStatusData(String taskId) {
		// Long.parseLong throws NumberFormatException for a non-numeric ID.
		this(Long.parseLong(taskId));
	}

	/**
	 * @return the currentTask
	 */
	public int get_currentTask() {
		return _currentTask;
	}

	/**
	 * @param numberOfTasks the numberOfTasks to set
	 */
	public void setNumberOfTasks(int numberOfTasks) {
		this.numberOfTasks = numberOfTasks;
	}
	
	/**
	 * @return the numberOfTasks
	 */
	public int getNumberOfTasks() {
		return numberOfTasks;
	}


	
	public String getMessageKey() {
		return _messageKey;
	}

	public Object[] getMessageParameters() {
		return _messageParameters;
	}

	public double getProgress() {
		return _progress;
	}

	public long getTaskId() {
		return _taskId;
	}

	public TaskStatusData setMessageKey(String messageKey) {
		this._messageKey = messageKey;
		this._combinedMsg = null;
		return this;
	}

	/**
	 * Null becomes an empty array, so toString can always read the length. The copy is new and
	 * holds String.valueOf of each element, so a null element is stored as "null".
	 */
	public TaskStatusData setMessageParameters(Object[] messageParameters) {
		if (messageParameters == null) {
			this._messageParameters = new Object[0];
		} else {
			Object[] newParam = new Object[messageParameters.length];
			for (int i = 0; i < messageParameters.length; i++) {
				newParam[i] = String.valueOf(messageParameters[i]);
			}
			this._messageParameters = newParam;
		}
		this._combinedMsg = null;
		return this;
	}

	public TaskStatusData setCurrentTask(int currentTask) {
		this._currentTask = currentTask;
		return this;
	}
	
	/**
	 * Clamps progress into [0, 1]: -1 becomes 0 and 1.5 becomes 1.
	 */
	public TaskStatusData oldsetProgress(double progress) {

		if (progress < 0.0d) {
			this._progress = 0.0d;
		} else if (progress > 1.0d) {
			this._progress = 1.0d;
		} else {
			this._progress = progress;
		}
		return this;
	}

	private TaskStatusData setTaskId(long taskId) {
		this._taskId = taskId;
		return this;
	}

	public String toString() {
		if (_combinedMsg == null) {
			Properties props = new Properties();
			// The message key must be non-null, since Properties.setProperty throws
			// NullPointerException for a null value. Example: key "X" with parameters ["a","b"]
			// gives k=X, s=2, 0=a, 1=b before AsyncMgrHelper.propertiesToString.
			props.setProperty("k", _messageKey);
			props.setProperty("s", Integer.toString(_messageParameters.length));
			for (int i = 0; i < _messageParameters.length; i++) {
				props.setProperty(Integer.toString(i), String.valueOf(_messageParameters[i]));
			}
			_combinedMsg = AsyncMgrHelper.propertiesToString(props);
		}
		return _combinedMsg;
	}

	public static final TaskStatusData parseFrom(String s) {

		Properties props = AsyncMgrHelper.stringToProperties(s);

		String messageKey = props.getProperty("k", "");

		// A missing count gives 0, and a count that fails to parse is ignored and stays 0. Indexed
		// entries that are missing become "".
		String sParamValue = props.getProperty("s", "0");
		int sParam = 0;
		try {
			sParam = Integer.parseInt(sParamValue);
		} catch (Exception e) {
		}
		Object[] parameters = new Object[sParam];

		for (int i = 0; i < parameters.length; i++) {
			parameters[i] = props.getProperty(Integer.toString(i), "");
		}

		// Task ID -1 marks a parsed instance; progress -1 is clamped to 0. Object IDs and task
		// counters are not restored.
		return new TaskStatusData(-1, messageKey, parameters, -1);

	}

}
