package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMLabel;
import com.ibm.lwp.bpm.objects.BPMLabelHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Query a specific BPMLabel object or a set of BPMLabel objects with the
 * specified criteria. Several kinds of FIND modes are provided.
 * 
 */
 public class QueryBPMLabelCommand extends AbstractBaseCommand {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
	"© Copyright Example Vendor 2004 - 2007 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Trace Log Variable
	 */
	private static final Logger trcLog =
		LogManager.getLogManager().getLogger(
			(QueryBPMLabelCommand.commandClass == null ? QueryBPMLabelCommand.commandClass = loadClass("com.ibm.lwp.bpm.cmd.QueryBPMLabelCommand") : QueryBPMLabelCommand.commandClass));

	// Input parameter
	public static final int FIND_ALL_MODE = 1;
	public static final int FIND_MODE_OBJECTID = 2;
	public static final int FIND_LIKE_MODE_LABEL_KEY = 3;
	public static final int FIND_MODE_LABEL_KEY = 4;
	public static final int FIND_MODE_LABEL_KEY_AND_LOCALE = 5;
	public static final int FIND_MODE_LOCALE = 6;

	private BPMLabelHome _labelHome = null; // BPMLabelHome to retrieve
												// BPMLabel objects

	// output parameter
	private BPMLabel _label = null; // find result
	private List _labelList = null; // find result

	/**
	 * -32768 marks "no mode chosen yet"; existMissingParameters reports FIND_MODE for it and
	 * reset() restores it, so each reuse needs a new setMode call.
	 */
	private int _mode = NULLVALUE;
	private boolean _resultExist = false;
	private BPMObjectID _objectID = null;
	private String _label_Key = null;
	private String _locale = null;
	/**
	 * Handle the real work for this command.
	 * 
	 * @exception DataBackendException
	 * @exception ConcurrentModificationException
	 * @exception WBPMCommandException
	 */
	protected void internalExecute()
		throws
			DataBackendException,
			ConcurrentModificationException,
			WBPMCommandException {

		if (trcLog.isLogging(110))
			trcLog.entry(110, "internalExecute()");

		// Retrieve the BPMLabelHome from ResourceHomeFactory
		_labelHome =
			(BPMLabelHome) ResourceHomeFactory.getResourceHome(
				labelHomeClass == null ? (labelHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMLabelHome")) : labelHomeClass,
				null);

		// Run the query for the selected mode
		toExecute();

		// Set status
		commandStatus = 1;

		if (trcLog.isLogging(110))
			trcLog.exit(110, "internalExecute()");

	}

	/**
	 * Check if all necessary parameters are set. Required parameters and their
	 * constraints are listed for each mode that requires additional parameters.
	 * 
	 * @return true if all necessary parameters are set
	 */
	public boolean isReadyToCallExecute() {
		
		// The && short-circuits, so invalid parameters are only checked and recorded once no
		// parameter is missing.
		return (!existMissingParameters() && !existInvalidParameters());
	}

	/**
	 * Check if parameters set properly
	 * 
	 * @return boolean false if parameters set properly 
	 */
	private boolean existMissingParameters() {
		boolean missingParameter = false;

		// Check initial parameters
		switch (_mode) {
			// Only this exact value is reported as missing. Any other undefined mode falls through
			// and is caught by the default branch of existInvalidParameters.
			case (NULLVALUE) :
				{
					addMissingParameter("FIND_MODE");
					missingParameter = true;
				}
				break;

			// FIND_ALL_MODE needs no parameters, so it has no case here.
			case (FIND_MODE_OBJECTID) :
				{		
					if(_objectID == null){
						addMissingParameter("ObjectID");
						missingParameter = true;
					}
				}
				break;
				
			case (FIND_LIKE_MODE_LABEL_KEY) :
				{
					if(_label_Key == null){
						addMissingParameter("label_Key");
						missingParameter = true;
					}
				}
				break;
				
			case(FIND_MODE_LABEL_KEY):
				{
					if(_label_Key == null){
						addMissingParameter("label_Key");
						missingParameter = true;
					}
				}
				break;
				
			case(FIND_MODE_LABEL_KEY_AND_LOCALE):
				{
					if(_label_Key == null){
						addMissingParameter("label_Key");
						missingParameter = true;
					}
					if(_locale == null){
						addMissingParameter("locale");
						missingParameter = true;
					}
				}
				break;
				
			case (FIND_MODE_LOCALE) :
				{
					if(_locale == null){
						addMissingParameter("locale");
						missingParameter = true;
					}
				}
				break;		
		}
		return missingParameter;
	}
	
	/**
	 * Verifies that the parameters are valid.
	 * 
	 * 
	 * @return true if any parameters are invalid, otherwise - false.
	 */
	private boolean existInvalidParameters() {
		
		//Check invalid parameter
		boolean invalidParameter=false;
		switch (_mode) {
			case (FIND_ALL_MODE) :
				break;

			case (FIND_MODE_OBJECTID) :
				break;
				
			case (FIND_LIKE_MODE_LABEL_KEY) :
				// A null key is skipped here because existMissingParameters already reports it.
				// Keys longer than 128 characters are rejected.
				if(_label_Key != null && _label_Key.length() > 128){
					addInvalidParameter("label_Key");
					invalidParameter=true;
				}
				break;
				
			case(FIND_MODE_LABEL_KEY):
				if(_label_Key != null && _label_Key.length() > 128){
					addInvalidParameter("label_Key");
					invalidParameter=true;
				}	
				break;
				
			case(FIND_MODE_LABEL_KEY_AND_LOCALE):
				if(_label_Key != null && _label_Key.length() > 128){
					addInvalidParameter("label_Key");
					invalidParameter=true;
				}
				// Locale strings are limited to 5 characters; for example, "en_US" (5) passes and
				// "en_US_x" (7) fails.
				if(_locale != null && _locale.length() > 5){
					addInvalidParameter("locale");
					invalidParameter=true;
				}
				break;
			  
			case (FIND_MODE_LOCALE) :
				if(_locale != null && _locale.length() > 5){
					addInvalidParameter("locale");
					invalidParameter=true;
				}
				break;
				

			// Any mode outside 1..6 lands here.
			default:
				// This object contains an inapplicable value.
				addInvalidParameter("Inapplicable Mode");
				invalidParameter=true;
		}
		return invalidParameter;
	}

	/**
	 * Depending upon the mode, this method calls one or more methods on the
	 * BPMLabelHome to query <code>BPMLabel</code>s.
	 * 
	 * 
	 * @throws WBPMCommandException
	 * @throws DataBackendException
	 */
	private void toExecute()
		throws DataBackendException, WBPMCommandException {

		// Call the correct method of the labelHome
		switch (_mode) {
			case (FIND_ALL_MODE) :
				{
					if(trcLog.isLogging(110))
						trcLog.entry(110, "execute FIND_ALL_MODE");
					
					// For the list modes, a missing match shows up as an empty or null list rather
					// than an error.
					_labelList = _labelHome.findAll();
					
					if(trcLog.isLogging(110))
						trcLog.exit(110, "execute FIND_ALL_MODE");
				}
				break;

		    case(FIND_MODE_OBJECTID):
			    {
					if(trcLog.isLogging(110))
						trcLog.entry(110, "execute FIND_MODE_OBJECTID", new Object[]{"ObjectID", _objectID});
			    	
					_label = (BPMLabel)_labelHome.find(_objectID);
			    	
					if(trcLog.isLogging(110))
						trcLog.exit(110, "execute FIND_MODE_OBJECTID");

			    }
			    break;
			    
			case(FIND_LIKE_MODE_LABEL_KEY):
				{
					if(trcLog.isLogging(110))
						trcLog.entry(110, "execute FIND_LIKE_MODE_LABEL_KEY", new Object[]{"label_Key", _label_Key});
					
					_labelList = _labelHome.findLikeLabel_Key(_label_Key);
					
					if(trcLog.isLogging(110))
						trcLog.exit(110, "execute FIND_LIKE_MODE_LABEL_KEY");
				}
				break;
				
			case(FIND_MODE_LABEL_KEY):
				{
					if(trcLog.isLogging(110))
						trcLog.entry(110,"execute FIND_MODE_LABEL_KEY", new Object[]{"label_Key", _label_Key});
					
					_labelList = _labelHome.findByLabel_Key(_label_Key);
					if(trcLog.isLogging(110))
						trcLog.exit(110, "execute FIND_MODE_LABEL_KEY");

				}
				break;
				
			case(FIND_MODE_LABEL_KEY_AND_LOCALE):
				{
					if(trcLog.isLogging(110))
						trcLog.entry(110, "execute FIND_MODE_LABEL_KEY_AND_LOCALE", new Object[]{"label_Key", _label_Key,
								"locale", _locale});
					
					List result = _labelHome.findByLabel_KeyAndLocale(_label_Key, _locale);
				
					// Key plus locale must name at most one label. Two or more rows set status 2
					// and abort the command. Zero rows leave _label null without an error.
					if (result != null && result.size() > 1)
				    {
						//invalid number of records retrieved
						commandStatus = 2;
						String count = String.valueOf(result.size());
				
						throw HandleCommandExceptions.handleException(this,
								BasicCommandMessages.RECORD_COUNT_INVALID_2,
								new Object[] { "1", count });
				    }
					else if (result != null && result.size() == 1)
				    {
						_label = (BPMLabel) result.get(0);
				    }
					else
						_label = null;
					
					if(trcLog.isLogging(110))
						trcLog.exit(110, "execute FIND_MODE_LABEL_KEY_AND_LOCALE");

				}
				break;
				
			case(FIND_MODE_LOCALE):
				{
					if(trcLog.isLogging(110))
						trcLog.entry(110, "execute FIND_MODE_LOCALE");
					
					_labelList = _labelHome.findByLocale(_locale);
					
					if(trcLog.isLogging(110))
						trcLog.exit(110, "execute FIND_MODE_LOCALE");

				}
				break;
		}
		// An empty list counts as no result, so callers should test resultExist() rather than
		// check getLabels() for null.
		if((_labelList != null && _labelList.size() > 0) || _label!=null)
			_resultExist=true;
	}
	
	/**
	 * Set the BPMObjectID(optional)
	 * 
	 * @param objectID
	 */	
	public void setObjectID(BPMObjectID objectID){
		_objectID = objectID;
	}
	
	/**
	 * Set the Label_Key(optional)
	 * 
	 * @param label_Key
	 */	
	public void setLabel_Key(String label_Key){
		_label_Key = label_Key;		
	}
	
	/**
	 * Set the locale(optional)
	 * 
	 * @param locale
	 */	
	public void setLocale(String locale){
		_locale = locale;		
	}
	
	/**
	 * Set the mode
	 * 
	 * @param mode
	 */	
	public void setMode(int mode) {
		_mode = mode;
	}

	/**
	 * Return true if a valid result exists
	 * 
	 * @return boolean 
	 */	
	public boolean resultExist() {
		return _resultExist;
	}
	/**
	 * Return the result BPMLabel
	 * 
	 * @return BPMLabel
	 */
	public BPMLabel getLabel(){
		return _label;
	}
	
	/**
	 * Return the result List of BPMLabel objects
	 * 
	 * @return List
	 */
	public List getLabels() {
		return _labelList;
	}

	/**
	 * Reset all fields on QueryBPMLabelCommand
	 * 
	 */
	public void reset() {
		super.reset();
		
		// Outputs are cleared together with inputs so a reused command cannot return the previous
		// query's result.
		_mode = NULLVALUE;
		_resultExist = false; 
		_labelHome = null;
		_label = null;
		_labelList = null;
		_objectID = null;
		_label_Key = null;
		_locale = null;
	}
	
	static Class commandClass;

	static Class labelHomeClass;

	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked error, keeping the original as
	 * its cause. This lets it run inside static field initializers.
	 */
	static Class loadClass (String className)
	{
		try
		{
			return Class.forName (className);
		}
		catch (final ClassNotFoundException cnfe)
		{
			final NoClassDefFoundError ncdfe = new NoClassDefFoundError();
			ncdfe.initCause(cnfe);
			throw ncdfe;
		}
	}
	
}
