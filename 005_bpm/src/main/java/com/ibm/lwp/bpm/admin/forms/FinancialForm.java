/*
 * Struts form that keeps four quarter dates, each held as a month string and a day string. Each
 * combined setter splits a "month/day" value at its first slash into the two parts. Each combined
 * getter joins the current parts back with a slash, so the parts, not the stored combined string,
 * decide what the getters return. reset nulls all twelve fields, and validate never adds errors.
 */
package com.ibm.lwp.bpm.admin.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class FinancialForm extends ActionForm
{
  /**
   * Raw value last given to setQuarterOne; no getter reads it back.
   */
  private String _QuarterOne = "";

   /**
    * Rebuilt from the parts on each call: month "3" and day "31" give "3/31", and an input with no
    * slash, such as "3", comes back as "3/".
    */
   public String getQuarterOne()
  {
    StringBuffer quarterOne = new StringBuffer();
    quarterOne.append(getQuarterOneMonth());
    quarterOne.append("/");
    quarterOne.append(getQuarterOneDay());
    return quarterOne.toString();
  }

  /**
   * Splits at the first slash: "3/31" gives "3" and "31", "1/2/3" gives "1" and "2/3". Without a
   * slash, the whole string becomes the month and the day is empty; null throws
   * NullPointerException.
   */
  public void setQuarterOne(String q1)
  { 
    _QuarterOne = q1;
    // indexOf returns -1 when there is no slash, which selects the whole-string month and the
    // empty day below.
    int index = _QuarterOne.indexOf("/");
    String monthOne = index < 0 ? _QuarterOne : _QuarterOne.substring(0,index);
    setQuarterOneMonth(monthOne);
    String dayOne = index < 0 ? "" : _QuarterOne.substring(index+1);
    setQuarterOneDay(dayOne);
  }

 /**
  * Month part of the first quarter; setQuarterOne overwrites it, and a later setQuarterOneMonth
  * call replaces what the split produced.
  */
 private String _QuarterOneMonth = "";

  public String getQuarterOneMonth()
  {
    return _QuarterOneMonth;
  }

  public void setQuarterOneMonth( String quarterOneMonth)
  { 
    _QuarterOneMonth = quarterOneMonth;
  }

 private String _QuarterOneDay = "";

  public String getQuarterOneDay()
  {
    return _QuarterOneDay;
  }

  public void setQuarterOneDay( String quarterOneDay)
  { 
    _QuarterOneDay = quarterOneDay;
  }

 private String _QuarterTwo = "";

  public String getQuarterTwo()
  {
    StringBuffer quarterTwo = new StringBuffer();
    quarterTwo.append(getQuarterTwoMonth());
    quarterTwo.append("/");
    quarterTwo.append(getQuarterTwoDay());
    return quarterTwo.toString();
    
  }

  /**
   * Same split as setQuarterOne: "6/30" gives month "6" and day "30"; null throws
   * NullPointerException at indexOf.
   */
  public void setQuarterTwo( String q2)
  { 
    _QuarterTwo = q2;
    int index = _QuarterTwo.indexOf("/");
    String monthTwo = index < 0 ? _QuarterTwo : _QuarterTwo.substring(0,index);
    setQuarterTwoMonth(monthTwo);
    String dayTwo = index < 0 ? "" : _QuarterTwo.substring(index+1);
    setQuarterTwoDay(dayTwo);
  }

 private String _QuarterTwoMonth = "";

  public String getQuarterTwoMonth()
  {
    return _QuarterTwoMonth;
  }

  public void setQuarterTwoMonth( String quarterTwoMonth)
  { 
    _QuarterTwoMonth = quarterTwoMonth;
  }

 private String _QuarterTwoDay = "";

  public String getQuarterTwoDay()
  {
    return _QuarterTwoDay;
  }

  public void setQuarterTwoDay( String quarterTwoDay)
  { 
    _QuarterTwoDay = quarterTwoDay;
  }

 private String _QuarterThree = "";

  public String getQuarterThree()
  {
    StringBuffer quarterThree = new StringBuffer();
    quarterThree.append(getQuarterThreeMonth());
    quarterThree.append("/");
    quarterThree.append(getQuarterThreeDay());
    return quarterThree.toString();
  }

  /**
   * Same split rule; "9" with no slash gives month "9" and day "", so getQuarterThree then returns
   * "9/".
   */
  public void setQuarterThree( String q3)
  { 
    _QuarterThree = q3;
    int index = _QuarterThree.indexOf("/");
    String monthThree = index < 0 ? _QuarterThree : _QuarterThree.substring(0,index);
    setQuarterThreeMonth(monthThree);
    String dayThree = index < 0 ? "" : _QuarterThree.substring(index+1);
    setQuarterThreeDay(dayThree);
  }

 private String _QuarterThreeMonth = "";

  public String getQuarterThreeMonth()
  {
    return _QuarterThreeMonth;
  }

  public void setQuarterThreeMonth( String quarterThreeMonth)
  { 
    _QuarterThreeMonth = quarterThreeMonth;
  }

  private String _QuarterThreeDay = "";

  public String getQuarterThreeDay()
  {
    return _QuarterThreeDay;
  }

  public void setQuarterThreeDay( String quarterThreeDay)
  { 
    _QuarterThreeDay = quarterThreeDay;
  }

 private String _QuarterFour = "";

  public String getQuarterFour()
  {
    StringBuffer quarterFour = new StringBuffer();
    quarterFour.append(getQuarterFourMonth());
    quarterFour.append("/");
    quarterFour.append(getQuarterFourDay());
    return quarterFour.toString();
  }

  /**
   * Same split rule; "12/31/x" splits at the first slash into "12" and "31/x".
   */
  public void setQuarterFour( String q4)
  { 
    _QuarterFour = q4;
    int index = _QuarterFour.indexOf("/");
    String monthFour = index < 0 ? _QuarterFour : _QuarterFour.substring(0,index);
    setQuarterFourMonth(monthFour);
    String dayFour = index < 0 ? "" : _QuarterFour.substring(index+1);
    setQuarterFourDay(dayFour);
  }

 private String _QuarterFourMonth = "";

  public String getQuarterFourMonth()
  {
    return _QuarterFourMonth;
  }

  public void setQuarterFourMonth( String quarterFourMonth)
  { 
    _QuarterFourMonth = quarterFourMonth;
  }

 private String _QuarterFourDay = "";

  public String getQuarterFourDay()
  {
    return _QuarterFourDay;
  }

  public void setQuarterFourDay( String quarterFourDay)
  { 
    _QuarterFourDay = quarterFourDay;
  }

  public FinancialForm()
  {
    super();
  }

  /**
   * Sets every field to null, combined and part alike; StringBuffer.append writes a null String as
   * the text "null", so a combined getter called before new values arrive returns "null/null".
   */
  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
    this._QuarterOne = null;
    this._QuarterTwo = null;
    this._QuarterThree = null;
    this._QuarterFour = null;
    this._QuarterOneMonth = null;
    this._QuarterTwoMonth = null;
    this._QuarterThreeMonth = null;
    this._QuarterFourMonth = null;
    this._QuarterOneDay = null;
    this._QuarterTwoDay = null;
    this._QuarterThreeDay = null;
    this._QuarterFourDay = null;
  }

  /**
   * No checks run, so parts that are not numbers or valid dates pass through unchanged.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    ActionErrors errors = new ActionErrors();
    return errors;
  }
	
 }
