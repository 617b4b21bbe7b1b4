package com.ibm.lwp.bpm.cmd.comp.member;

import com.ibm.lwp.bpm.cmd.AbstractBaseCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Set a mode and its parameters, check isReadyToCallExecute, then execute. Depending on the mode,
 * results land in getMember, getMembers or getAllMemberAttributes.
 */
public class QueryBPMMemberCommand extends AbstractBaseCommand {
	private static final Logger trcLog = LogManager.getLogManager().getLogger(QueryBPMMemberCommand.class);
	private static final int MAX_LEVEL = 9999;
	private static final String MEMBERSERVICE_EJB_NAME = "ejb/MemberServiceHome";
	
	/** Find the BPMMember given the ID (qualified or just unique ID + hierarchy) */
	public static final int FIND_MODE_MEMBERID = 1;

	/** Find the BPMMembers above the given one in the hierarchy */
	public static final int FIND_MODE_HIERARCHY_ASCENDENTS = 2;

	/** Find the BPMMembers which are children of the given component entityId */
	public static final int FIND_MODE_HIERARCHY_DESCENDENTS = 3;

	/** Find the topmost root group for a given component entityId */
	public static final int FIND_MODE_HIERARCHY_ROOT = 4;
	
	/** Find all the attributes defined */
	public static final int FIND_MODE_ALL_ATTRIBUTES = 5;

	// Short.MIN_VALUE marks mode and level as not set
	private PumaService _pumaService = null;
	private int _mode = Short.MIN_VALUE;
	private String _memberID = null;
	private String _groupID = null;
	private String _hierarchyAttribute = null;
	private String _displayAttribute = null;
	private List _attributesToRetrieve = null;
	private int _level = Short.MIN_VALUE;
	private BPMMember _member = null;
	private List _memberList = null;
	private List _memberAttributeList = null;

	private boolean _useMemberOfStyle = false;
	private boolean _resultExist = false;

	/**
	 * The first call fetches the PumaService and caches it; later calls, including after reset,
	 * return the same instance.
	 */
	protected PumaService createMemberService() throws DataBackendException {
		// if service exist use it
		if (_pumaService != null)
			return (_pumaService);

		_pumaService = BPMMemberUtils.getWMMMemberService();

		return (_pumaService);
	}

	public boolean isReadyToCallExecute() {
		// Because of short-circuit evaluation, invalid parameters are only checked and recorded
		// when nothing is missing.
		return (!existMissingParameters() && !existInvalidParameters());
	}

	private boolean existMissingParameters() {
		boolean missing = false;

		// FIND_MODE_ALL_ATTRIBUTES needs no parameters, and unknown modes are not reported here;
		// existInvalidParameters handles both.
		switch (_mode) {
		case FIND_MODE_HIERARCHY_DESCENDENTS:
			if (_memberID == null) {
				missing = true;
				addMissingParameter("MemberID");
			}
			if (_hierarchyAttribute == null) {
				missing = true;// hierarchy property id
				addMissingParameter("Hierarchy Attribute");
			}
			break;

		case FIND_MODE_HIERARCHY_ROOT:
			if (_memberID == null) {
				missing = true;
				addMissingParameter("MemberID");
			}
			if (_hierarchyAttribute == null) {
				missing = true;// hierarchy property id
				addMissingParameter("Hierarchy Attribute");
			}
			break;

		case FIND_MODE_HIERARCHY_ASCENDENTS:
			if (_memberID == null) {
				missing = true;
				addMissingParameter("MemberID");
			}
			if (_hierarchyAttribute == null) {
				missing = true;// hierarchy property id
				addMissingParameter("Hierarchy Attribute");
			}
			// The level must be set explicitly for this mode; existInvalidParameters then also
			// rejects values below 1.
			if (_level == Short.MIN_VALUE) {
				missing = true;// level
				addMissingParameter("level value");
			}
			break;

		case FIND_MODE_MEMBERID:
			if (_memberID == null) {
				missing = true;
				addMissingParameter("MemberID");
			}
			break;

		// An unset mode counts as missing, so the "Inapplicable Mode" check is never reached for
		// it through isReadyToCallExecute.
		case Short.MIN_VALUE:
			missing = true;
			addMissingParameter("FIND_MODE");
			break;
		}
		return (missing);
	}

	/**
	 * Check parameters for consistency, validity and combinations not allowed
	 */
	private boolean existInvalidParameters() {
		boolean invalid = false;

		switch (_mode) {
		case FIND_MODE_HIERARCHY_ASCENDENTS:
			// The lower bound is the only level check made here; for example, 0 or a negative
			// level is rejected.
			if (_level < 1) {
				invalid = true;
				addInvalidParameter("invalid hierarchy level");
			}
			break;
		case FIND_MODE_MEMBERID:
		case FIND_MODE_HIERARCHY_DESCENDENTS:
		case FIND_MODE_HIERARCHY_ROOT:
		case FIND_MODE_ALL_ATTRIBUTES:
			break;
		// Any value other than the five FIND_MODE constants, including an unset mode, ends up
		// here.
		default:
			invalid = true;
			addInvalidParameter("Inapplicable Mode");
			break;
		}

		return (invalid);
	}

	/**
	 * Runs the query selected by the mode
	 */
	protected void internalExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110)) {
			trcLog.entry(110, "internalExecute()");
		}
		
		// There is no default case, so an unrecognised mode runs no query and leaves earlier
		// results untouched.
		switch (_mode) {

		// mode to get member by ID
		case FIND_MODE_MEMBERID: {
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_MEMBERID",
						new Object[] { _memberID });
			}

			getWmmMember();

			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_MEMBERID");
			}
			break;
		}

		/*
		 * mode to get the ascendents of a given member, walking up _level
		 * levels
		 */
		case FIND_MODE_HIERARCHY_ASCENDENTS: {
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute MODE_MEMBER_HIERARCHY_ASCENDENTS",
						new Object[] { _memberID });
			}

			getWmmAscendents();

			if (trcLog.isLogging(110)) {
				trcLog.exit(110,
						"execute MODE_MEMBER_HIERARCHY_ASCENDENTS");
			}
			break;
		}

		/*
		 * mode to get members of the given group property
		 */
		case FIND_MODE_HIERARCHY_DESCENDENTS: {
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute FIND_MODE_MODE_HIERARCHY_DESCENDENTS",
						new Object[] { _memberID });
			}

			getWmmDescendents();

			if (trcLog.isLogging(110)) {
				trcLog.exit(110,
						"execute FIND_MODE_MODE_HIERARCHY_DESCENDENTS");
			}
			break;
		}

		/*
		 * mode to get topmost root group of a given member
		 */
		case FIND_MODE_HIERARCHY_ROOT: {
			if (trcLog.isLogging(110)) {
				trcLog.entry(110,
						"execute FIND_MODE_HIERARCHY_ROOT",
						new Object[] { _memberID });
			}

			getWmmRootMember();

			if (trcLog.isLogging(110)) {
				trcLog.exit(110,
						"execute FIND_MODE_HIERARCHY_ROOT");
			}
			break;
		}

		// fetch all the defined attributes
		case FIND_MODE_ALL_ATTRIBUTES: {
			if (trcLog.isLogging(110)) {
				trcLog.entry(110, "execute FIND_MODE_ALL_ATTRIBUTES",
						new Object[] { _memberID });
			}

			getAllDefinedWmmMemberAttributes();

			if (trcLog.isLogging(110)) {
				trcLog.exit(110, "execute FIND_MODE_ALL_ATTRIBUTES");
			}
			break;
		}
		}

		// A member list only counts when it is non-empty, but an attribute list counts even when
		// empty. The flag is only ever set here, never cleared, so call reset between runs or a
		// stale true remains.
		if (((_memberList != null) && (_memberList.size() > 0))
				|| (_member != null) || _memberAttributeList != null) {
			_resultExist = true;
		}

		// set flag indicating command executed
		this.commandStatus = 1;

		if (trcLog.isLogging(110)) {
			trcLog.exit(110, "internalExecute()");
		}
	}
	
	private void getAllDefinedWmmMemberAttributes() throws DataBackendException
	{
		if (trcLog.isLogging(110)) 
			trcLog.entry(110, "getAllDefinedWmmMemberAttributes",new Object[] {_memberID});
		
		// Each query obtains the BPMMemberService afresh rather than using the cached PumaService.
		BPMMemberService bpmMemberService = BPMMemberUtils.getBPMMemberService();
		_memberAttributeList = bpmMemberService.getAllDefinedAttributes();
		
		if (trcLog.isLogging(110))
			trcLog.exit(110, "getAllDefinedWmmMemberAttributes");
		 
	}

	private void getWmmMember() throws DataBackendException
	{
		if (trcLog.isLogging(110))
			trcLog.entry(110, "getWmmMember",new Object[] {_memberID});
		
		BPMMemberService bpmMemberService = BPMMemberUtils.getBPMMemberService();
		_member = bpmMemberService.getMember(_memberID);
		
		if (trcLog.isLogging(110))
			trcLog.exit(110, "getWmmMember");
	}

	private void getWmmDescendents() throws DataBackendException {
		if (trcLog.isLogging(110))
			trcLog.entry(110, "getWmmDescendents", new Object[] {
					_memberID });

		BPMMemberService bpmMemberService = BPMMemberUtils.getBPMMemberService();
		_memberList = bpmMemberService.getChildren(_memberID);

		if (trcLog.isLogging(110))
			trcLog.exit(110, "getWmmDescendents");
	}

	private void getWmmAscendents() throws DataBackendException
	{
		if (trcLog.isLogging(110))
			trcLog.entry(110, "getWmmAscendents",new Object[] {_memberID});
		
		BPMMemberService bpmMemberService = BPMMemberUtils.getBPMMemberService();
		_memberList = bpmMemberService.getAscendents(_memberID, _level);
		
		if (trcLog.isLogging(110))
			trcLog.exit(110, "getWmmAscendents");
	}

	private void getWmmRootMember() throws DataBackendException
	{
		if (trcLog.isLogging(110))
			trcLog.entry(110, "getWmmRootMember",new Object[] {_memberID});
		
		BPMMemberService bpmMemberService = BPMMemberUtils.getBPMMemberService();
		_member = bpmMemberService.getRootMember(_memberID);
		
		if (trcLog.isLogging(110))
			trcLog.exit(110, "getWmmRootMember");
	}

	/**
	 * Select the attributes to include in the result
	 * 
	 * @param attrs
	 *            List of the Java names of the attributes to retrieve
	 */
	public void setReturnAttributes(List attrs) {
		_attributesToRetrieve = attrs;
	}

	/**
	 * Select the property to use in 'hierarchy' mode to determine membership.
	 * Required for the hierarchy modes.
	 * 
	 * @param h
	 *            hierarchy attribute
	 */
	public void setHierarchy(String h) {
		_hierarchyAttribute = h;
	}

	/**
	 * Select the attribute to use for display purposes. Optional.
	 * 
	 * @param display
	 *            display attribute
	 */
	public void setDisplayAttribute(String display) {
		_displayAttribute = display;
		// Member-of style is on exactly when a display attribute is given; passing null turns it
		// off.
		_useMemberOfStyle = (_displayAttribute != null);
	}

	/**
	 * Set the member to query. Can be either just MemberId (must be unique), a
	 * qualified ID, or its DN string. Required for all modes except
	 * FIND_MODE_ALL_ATTRIBUTES.
	 */
	public void setMemberID(String memberID) {
		_memberID = memberID;
	}

	/**
	 * Set the number of levels up the tree to walk when in
	 * FIND_MODE_HIERARCHY_ASCENDENTS mode.
	 */
	public void setLevel(int level) {
		_level = level;
	}

	/** Set the mode to use */
	public void setMode(int mode) {
		_mode = mode;
	}

	/**
	 * @return true if result exist and false otherwise
	 */
	public boolean resultExist() {
		return (_resultExist);
	}

	/**
	 * @return BPMMember
	 */
	public BPMMember getMember() {
		return (_member);
	}

	/**
	 * @return List
	 */
	public List getMembers() {
		return (_memberList);
	}

	/**
	 * @return List
	 */
	public List getAllMemberAttributes() {
		return (_memberAttributeList);
	}
	
	/**
	 * Reset all parameters to defaults, unconditionally
	 */
	public void reset() {
		// Clears parameters and results alike, so resultExist is false until the next execute; the
		// cached PumaService is kept.
		super.reset();

		_mode = Short.MIN_VALUE;
		_resultExist = false;

		_memberID = null;
		_groupID = null;
		_member = null;
		_memberList = null;
		_attributesToRetrieve = null;
		_hierarchyAttribute = null;
		_level = Short.MIN_VALUE;
		_displayAttribute = null;
		_useMemberOfStyle = false;
		_memberAttributeList = null;
	}

}
