package com.ibm.lwp.bpm.portlet.navigator.actionforms;

import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Struts form for creating a group scorecard. Text fields start as EMPTY_STRING, so the getters
 * return non-null until a setter receives null.
 */
public class GroupScorecardActionForm extends ActionForm {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Logger for this class
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(GroupScorecardActionForm.class);
	
	private String _name = NavigatorConstants.EMPTY_STRING;
	private String _description = NavigatorConstants.EMPTY_STRING;
	private String _categorySelection = NavigatorConstants.EMPTY_STRING;
	/**
	 * The default selects the collaborators list, one of the four member types kept in StateBean.
	 */
	private String _memberType = "collaborators";	
	private String _selectedPersonsAndGroup = NavigatorConstants.EMPTY_STRING;
		
	/**
	 * Creates an empty group scorecard form
	 */
	public GroupScorecardActionForm() {
		
		super();
		
	}
	
	/**
	 * @return the _name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * @param name the _name to set
	 */
	public void setName(String name) {
		this._name = name;
	}

	/**
	 * @return the _description
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * @param description the _description to set
	 */
	public void setDescription(String description) {
		this._description = description;
	}

	/**
	 * @return the _categorySelection
	 */
	public String getSelection() {
		return _categorySelection;
	}

	/**
	 * @param categorySelection the _categorySelection to set
	 */
	public void setSelection(String categorySelection) {
		this._categorySelection = categorySelection;
	}

	/**
	 * @return Returns the _memberType.
	 */
	public String getMemberType() {
		return _memberType;
	}
	/**
	 * @param type The _memberType to set.
	 */
	public void setMemberType(String type) {
		_memberType = type;
	}
	/**
	 * @return Returns the _selectedPersonsAndGroup.
	 */
	public String getSelectedPersonsAndGroup() {
		return _selectedPersonsAndGroup;
	}
	/**
	 * @param persons The _selectedPersonsAndGroup to set.
	 */
	public void setSelectedPersonsAndGroup(String persons) {
		_selectedPersonsAndGroup = persons;
	}
	
	
    /**
    * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
    */
    public void reset(ActionMapping map, HttpServletRequest req) {
    	// The level check avoids building log calls when trace level 111 is off.
    	if (logger.isLogging(111))
	  		logger.entry(111, "reset");
    	
        // Only the superclass reset runs, so field values are not restored to their defaults here.
        super.reset(map, req);
        if (logger.isLogging(111)) 
			logger.exit(111, "reset");
    }
    
}
