/*
 * Struts form holding one boolean and four strings (curtype, two trend-calculation values and a
 * keystore password), read and written through bean accessors during request population; validate
 * adds no errors, so any values are accepted.
 */
package com.ibm.lwp.bpm.admin.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class GeneralForm extends ActionForm
{

private String curtype = "";

public String getCurtype() { return curtype; }

public void setCurtype(String curtype) {
	this.curtype=curtype;
}

  private boolean liveAggregation = false;

   public boolean getLiveAggregation()
  {
    return liveAggregation;
  }

  public void setLiveAggregation(boolean new_liveAggregation)
  {
    liveAggregation = new_liveAggregation;
  }

  /**
   * Held as text, not parsed into a number here; any string, including an empty one, is kept as
   * given.
   */
  private String numberTrendCalcValues = "";

   public String getNumberTrendCalcValues()
  {
    return numberTrendCalcValues;
  }

  public void setNumberTrendCalcValues(String new_numberTrendCalcValues)
  {
    numberTrendCalcValues = new_numberTrendCalcValues;
  }

    private String trendCalcVariance = "";

   public String getTrendCalcVariance()
  {
    return trendCalcVariance;
  }

  public void setTrendCalcVariance(String new_trendCalcVariance)
  {
    trendCalcVariance = new_trendCalcVariance;
  }

   private String keystorePassword = "";

   public String getKeystorePassword()
  {
    return keystorePassword;
  }

  public void setKeystorePassword(String new_keystorePassword)
  {
    keystorePassword = new_keystorePassword;
  } 

  public GeneralForm()
  {
	super();
    curtype="";
  }

  /**
   * Strings go to null and the boolean to false, so fields the request does not supply read as
   * null or false afterwards rather than as their empty-string defaults.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
	this.curtype=null;
	this.liveAggregation = false;
    this.numberTrendCalcValues = null;
    this.keystorePassword = null;
    this.trendCalcVariance = null;
  }

  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    ActionErrors errors = new ActionErrors();
    return errors;
  }
}
