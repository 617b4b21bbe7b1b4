package com.ibm.lwp.bpm.cmd.comp.member;

import com.ibm.lwp.bpm.objects.BPMHierarchy;

/**
 * A view of members, identified by its ViewID; equals compares only that ID, so views with
 * different labels or images can still be equal.
 */
public class BPMView
{
	private BPMMemberService _service = null;
	private String _hierarchy = null;
	private String _leafDisplay = null;
	private String _display = null;
	private String _viewID = null;
	private String _label = null; // path to resource
	private String _smallImage = null; // path to image
	private String _largeImage = null; // path to image
	/**
	 * Stays -1 unless the four-argument constructor or setOrdinal supplies a value.
	 */
	private int _ordinal = -1;
	/**
	 * Read and written through getDisplayFrom and setDisplayFrom, and printed as readFrom by
	 * toString; -1 until set.
	 */
	private int _readFrom = BPMHierarchy.READ_FROM_UNDEFINED;
	private boolean _primary = false;
	private boolean _groupView = false;

	/**
	 * Default Constructor
	 */
	public BPMView()
	{
		super();
	}

	/**
	 * Constructor - sets ViewID
	 */
	public BPMView (String viewID)
	{
		this._viewID = viewID;
	}

	/**
	 * Contstructor - sets hierarchy and display, generates ViewID
	 */
	public BPMView (String hierarchy, String display)
	{
		// The ViewID is plain concatenation, so "ab" + "c" and "a" + "bc" both give "abc", and a
		// null part becomes the text "null".
		this._hierarchy = hierarchy;
		this._display = display;
		// Generate ViewID
		this._viewID = hierarchy + display;
	}

	/**
	 * Contstructor - sets hierarchy and display, ordinal and primary values,
	 * generates ViewID
	 */
	public BPMView (String hierarchy, String display, int ordinal, boolean primary)
	{
		this._hierarchy = hierarchy;
		this._display = display;
		// Generate ViewID
		this._viewID = hierarchy + display;
		this._ordinal = ordinal;
		this._primary = primary;
	}

	/**
	 * Returns display attribute.
	 */
	public String getDisplay()
	{
		return _display;
	}

	/**
	 * Returns the leaf node display if requested and set, else the display
	 * attribute.
	 */
	public String getDisplay(boolean newHierarchy)
	{
		// The leaf display wins only when asked for and non-null; otherwise this falls back to
		// _display, which may itself be null.
		if(newHierarchy && (_leafDisplay != null))
			return _leafDisplay;
		else
			return _display;
	}

	/**
	 * Indicator to identify if special leaf display set
	 */
	public boolean isLeafDisplaySet()
	{
		return (_leafDisplay != null);
	}

	/**
	 * Set display attribute
	 */
	public void setDisplay(String _display)
	{
		// The ViewID is not regenerated here or in setHierarchy; call setViewID to keep it
		// matching hierarchy + display.
		this._display = _display;
	}

	/**
	 * Get hierarchy
	 */
	public String getHierarchy()
	{
		return _hierarchy;
	}

	/**
	 * Set hierarchy
	 */
	public void setHierarchy(String hierarchy)
	{
		this._hierarchy = hierarchy;
	}

	/**
	 * Returns viewID - ViewID is hierarchy + display attribute
	 */
	public String getViewID()
	{
		return _viewID;
	}

	/**
	 * Set ViewID
	 * 
	 */
	public void setViewID(String viewID)
	{
		this._viewID = viewID;
	}

	/**
	 * Indicator to identify if primary view
	 * 
	 * @return boolean - true if primary view
	 */
	public boolean isPrimary()
	{
		return _primary;
	}

	/**
	 * Set as primary view
	 */
	public void setPrimary(boolean primary)
	{
		this._primary = primary;
	}

	/**
	 * get BPMMemberSerive assoicated with view
	 */
	public BPMMemberService getService()
	{
		return this._service;
	}

	/**
	 * Set Service
	 */
	public void setService(BPMMemberService service)
	{
		this._service = service;
	}

	/**
	 * Get ordinal
	 */
	public int getOrdinal()
	{
		return _ordinal;
	}

	/**
	 * Set ordinal
	 */
	public void setOrdinal(int ordinal)
	{
		this._ordinal = ordinal;
	}

	public String getLabelKey()
	{
		return _label;
	}

	public void setLabelKey(String label)
	{
		this._label = label;
	}

	public String getLargeImage()
	{
		return _largeImage;
	}

	public void setLargeImage(String largeImage)
	{
		this._largeImage = largeImage;
	}

	public String getSmallImage()
	{
		return _smallImage;
	}

	public void setSmallImage(String smallImage)
	{
		this._smallImage = smallImage;
	}

	public String toString()
	{
		return _viewID + " readFrom=" + _readFrom + " leaf=" + _leafDisplay + " prim=" + _primary;
	}

	public String getLeafDisplay()
	{
		return _leafDisplay;
	}

	public void setLeafDisplay(String display)
	{
		_leafDisplay = display;
	}

	/**
	 * get level to read this view from on most specific (not view display)
	 * member specified at the alternative view level
	 */
	public int getDisplayFrom()
	{
		return _readFrom;
	}

	public void setDisplayFrom(int level)
	{
		_readFrom = level;
	}

	/**
	 * Overide Object.equals to compare views by ViewID
	 */
	public boolean equals(Object obj)
	{
		if(obj instanceof BPMView)
		{
			// Only ViewIDs are compared; the argument's ViewID must be non-null, because equals is
			// called on it.
			return ((BPMView)obj).getViewID().equals(_viewID);
		}
		else
			return false;
	}

	/**
	 * Overide Object.hashCode to match equals, using the ViewID
	 */
	public int hashCode()
	{
		return (_viewID == null) ? 0 : _viewID.hashCode();
	}

	/**
	 * @return boolean group view indicator
	 */
	public boolean isGroupView()
	{
		return _groupView;
	}

	/**
	 * @param group group view indicator
	 */
	public void setGroupView(boolean group)
	{
		_groupView = group;
	}
}
