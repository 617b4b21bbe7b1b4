package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMLabel;
import com.ibm.lwp.bpm.objects.BPMLabelHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

/**
 * Deletes one or more Label. Supports the deletion of a Label by the system-generated unique Object ID.
 * Also supports the deletion of all Labels that have a particular Label_Key.
 *
 */
@SuppressWarnings("unused") // suppress unused symbol _labelList
public class DeleteBPMLabelCommand extends AbstractBaseCommand {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. " +
											"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
											"GSA ADP Schedule Contract with Example Corp.";

    private static final Logger trcLog = LogManager.getLogManager().getLogger(DeleteBPMLabelCommand.class);

	/**
	 * delete by the unique Label ObjectID.
	 */
	public static final int DELETE_MODE_OBJECTID = 1;
	
	/**
	 * delete by Label Key.
	 */
	public static final int DELETE_MODE_LABEL_KEY = 2;	
	
	private BPMLabelHome _labelHome = null;
	private BPMLabel _label = null;
	private List _labelList = null;
	private BPMObjectID _objectID = null;
	private String _label_Key = null;
	// Short.MIN_VALUE marks the mode as not set
	private int _mode = Short.MIN_VALUE;
	
	
	

	/**
	 * {@inheritDoc}
	 */   
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {

		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");	   		

		// The home is looked up on every execute because reset clears it.
		_labelHome = (BPMLabelHome)ResourceHomeFactory.getResourceHome(BPMLabelHome.class, null);
		
		toExecute();
		
		// Set only when toExecute returns without throwing.
		commandStatus = 1;

		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");

    }

    /**
	 * {@inheritDoc}
	 */   
	public boolean isReadyToCallExecute() {

        return !(existMissingParameters() || existInvalidParameters());

    }

    /**
	 * Check if all the required parameters are present.
	 * @return true if missing, false otherwise.
	 */                                    
    private boolean existMissingParameters() {
		boolean retValue = false;

		switch (_mode) {
		// The mode was never set after construction or reset. It is reported under the name
		// UPDATE_MODE.
		case Short.MIN_VALUE:
			addMissingParameter("UPDATE_MODE");
			retValue = true;
			break;
		case DELETE_MODE_OBJECTID:
			if (_objectID == null) {
				addMissingParameter("ObjectID");
				retValue = true;
			}
			break;
		case DELETE_MODE_LABEL_KEY:
			if (_label_Key == null) {
				addMissingParameter("label_Key");
				retValue = true;
			}
			break;

		}

		return retValue;
	}
    
    /**
	 * Check if all parameters are valid.
	 * @return true if invalid, false otherwise.
	 */        
	private boolean existInvalidParameters() {
		boolean retValue = false;

		// The key length limit of 128 applies in every mode. A null key passes here and is
		// reported by existMissingParameters only in key mode.
		if ( _label_Key != null && _label_Key.length() > 128) {
			addInvalidParameter("label_Key");
			retValue = true;
		}
		
		return retValue;
	}
	
    /**
     * Actually delete the label(s).
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws WBPMCommandException
     */
	private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
		switch (_mode) {
		case DELETE_MODE_OBJECTID:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute DELETE_MODE_OBJECTID",
						new Object[] {"ObjectID", _objectID});
			}
			// In object ID mode a label that is not found is an error, reported as
			// RECORD_DOES_NOT_EXIST_ERROR_1.
			_label = (BPMLabel)_labelHome.find(_objectID);
			if (_label != null) 
			{
				_label.delete();
			
				if (trcLog.isLogging(110))
					trcLog.exit(110, "execute DELETE_MODE_OBJECTID");			
				
			}
			else
			{
				throw HandleCommandExceptions.handleException(this,
						BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] {_objectID});
				
			}
	
			
			break;
	
		case DELETE_MODE_LABEL_KEY:
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute DELETE_MODE_LABEL_KEY",
						new Object[] {"label_Key", _label_Key});
			}
			// In key mode a null or empty result is not an error, so the command succeeds having
			// deleted nothing.
			List list = _labelHome.findByLabel_Key(_label_Key);
			if(list != null && list.size() > 0){	
				
			    Iterator iterator = list.iterator();
	    		while( iterator.hasNext()) {
	    			// Labels are deleted one at a time. If one delete throws, the labels already
	    			// deleted stay deleted and _label holds the one that failed.
	    			_label = (BPMLabel)iterator.next();
	    			_label.delete();
	    		}
			}
    		if (trcLog.isLogging(110))
				trcLog.exit(110, "execute DELETE_MODE_LABEL_KEY");			
	    		
			break;		
	
		}
	}

	/**
	 * Sets the mode for this command.
	 * @param mode can be DELETE_MODE_OBJECTID or DELETE_MODE_LABEL_KEY
	 */
	public void setMode(int mode) {
		_mode = mode;
	}

	/**
	 * Set the Label Object ID to specify the Label to be deleted
	 * @param objectID internal object identifier
	 */
	public void setObjectID(BPMObjectID objectID) {
		_objectID = objectID;	
	}

	/**
	 * Set the Label Key to specify the Labels to be deleted
	 * @param label_Key key of the Label
	 */
	public void setLabel_Key(String label_Key) {
		_label_Key = label_Key;	
	}
  
	/**
	 * Resets all parameters and results.
	 */
    public void reset() {
		super.reset();			
		// The mode goes back to the unset marker, so setMode must be called again before the next
		// execute.
		_mode = Short.MIN_VALUE;
		_labelHome = null;
		_label = null;
		_labelList = null;
		_objectID = null;
		_label_Key = null;
    }
}
