package com.ibm.lwp.bpm.admin.forms;

import org.apache.struts.action.ActionForm;

/**
 * Row data for the perspective table; the cell renderers read it as their cell value.
 * It is also the form of the add and edit perspective actions.
 */
public class PerspectiveBean extends ActionForm
	{

	private String perspective;
	private String description;
	private long id; 


	/**
	 * Leaves perspective and description null and id 0.
	 */
	public PerspectiveBean() {

		super();		
	}
	
	public PerspectiveBean(long id,String perspective, String description) {
		super();
		this.id = id;
		this.description = description;		
		this.perspective =perspective;

	}
	/**
	 * Method getDescription.
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	
	/**
	 * Method getPerspective.
	 * @return String
	 */
	public String getPerspective() {
		return perspective;
	}


	/**
	 * Method setDescription.
	 * @param desc
	 */
	public void setDescription(String desc) {
		this.description = desc;
	}

	
	/**
	 * Method setPerspective.
	 * @param per
	 */
	public void setPerspective(String per) {
		this.perspective = per;
	}


	/**
	 * @return long
	 */
	public long getId() {
		return id;
	}

	/**
	 * Sets the id.
	 * @param id The id to set
	 */
	public void setId(long id) {
		this.id = id;
	}

	public Object getValue(int columnIndex)
	{
		// Column map: 0 is the id as a string (id 7 gives "7"), 1 the name, 2 and 3 the
		// description; any other index gives null.
		switch(columnIndex) 
		{
		   case 0: 
			return String.valueOf(this.id);
		   case 1:
			return this.perspective;
		   case 2:
			return this.description;
		   case 3:
			return this.description;
		  }
		  return null;
	}
	
	public void reset()
	{
		// -1 marks no id; empty strings rather than null let BpmDescCellRender trim without
		// throwing.
		this.id=-1;
		this.description = "";		
		this.perspective = "";
	}	
}
