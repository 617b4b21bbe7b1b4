/*
 * Holds one boolean flag and three strings (two JNDI names and emailFunc), which Struts fills from
 * request parameters through the setters. validate never adds errors, so every submitted value is
 * kept as given.
 */
package com.ibm.lwp.bpm.admin.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

//***********************************************************************
// Form Name: EmailForm
//
// Description: This form class wraps the e-mail settings form data.
//***********************************************************************
public class EmailForm extends ActionForm
{
  private boolean enableEmail = false;
  /**
   * Both JNDI strings start empty and emailFunc starts null, and reset leaves all three untouched,
   * so they keep earlier values when a request omits them.
   */
  private String jndiForeground = "";
  private String jndiBackground = "";
  private String emailFunc = null;

   public boolean getEnableEmail()
  {
    return enableEmail;
  }

  public void setEnableEmail(boolean new_enableEmail)
  {
    enableEmail = new_enableEmail;
  }

   public String getJndiForeground()
  {
    return jndiForeground;
  }

  public void setJndiForeground(String new_jndiForeground)
  {
    jndiForeground = new_jndiForeground;
  }

   public String getJndiBackground()
  {
    return jndiBackground;
  }

  public void setJndiBackground(String new_jndiBackground)
  {
    jndiBackground = new_jndiBackground;
  }

   public String getEmailFunc()
  {
    return emailFunc;
  }

  public void setEmailFunc(String new_emailFunc)
  {
    emailFunc = new_emailFunc;
  }

  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
    // A boolean that the request leaves out would otherwise keep an earlier true, so resetting to
    // false before population makes an absent value read as false.
    this.enableEmail = false;
  }

  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    ActionErrors errors = new ActionErrors();
    return errors;
  }
}
