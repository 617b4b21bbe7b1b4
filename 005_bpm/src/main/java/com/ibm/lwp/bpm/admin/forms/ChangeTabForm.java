/*
 * Struts form that carries one string, the tab index, from a request to its action, and validate
 * always returns an empty ActionErrors, so any value passes.
 */
package com.ibm.lwp.bpm.admin.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ChangeTabForm extends ActionForm
{
  private String tab_index = "0";

  public ChangeTabForm()
  {
    super();
  }

  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
    // The field starts as "0", but after reset it stays null until the request supplies a
    // tab_index value.
    this.tab_index = null;
  }

  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    ActionErrors errors = new ActionErrors();
    return errors;
  }
	
  public String getTab_index()
  {
    return tab_index;
  }

  public void setTab_index(String new_tab_index)
  {
    tab_index = new_tab_index;
  }
  
}
