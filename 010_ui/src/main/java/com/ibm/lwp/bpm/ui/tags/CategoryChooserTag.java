/*
 * Renders a category chooser through a JSP tag whose whole output is written in doEndTag: an
 * inline script block followed by a fieldset that lists categories as nested divs, each with a
 * radio button or checkbox. The script sends add, update and delete requests through
 * XMLHttpRequest to a base AJAX URL and patches the page from the task, OID, name, parentOID and
 * error elements of the XML reply. doEndTag resolves the user and owner, fetches and sorts the
 * categories, then calls printCategory once per index, sharing a parents list that records which
 * divs are still open. The tag attributes multiselect, initSelection, resourceType and
 * currentObject are fixed into both the script and the markup when the tag is rendered. A hidden
 * "selection" input carries the chosen category IDs, separated by commas.
 */
package com.ibm.lwp.bpm.ui.tags;

import com.ibm.lwp.bpm.ajax.CategoryTask;
import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.lwp.bpm.objects.BPMCategory;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.struts.util.MessageResources;

/**
 * Extends TagSupport, so the container supplies pageContext and sets the attribute setters below
 * before doStartTag and doEndTag run.
 */
public class CategoryChooserTag extends TagSupport
{
  /**
   * The copyright statement.
   */
  private static final String COPYRIGHT = 
    "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007"
    + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or"
    + " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Static logging variable.
   */
  private static Logger logger =
    LogManager.getLogManager().getLogger(CategoryChooserTag.class);

  /**
   * Message resources.
   */
  private static final MessageResources messageResources =
    MessageResources.getMessageResources("nls.BaseuiResources");

  /**
   * Resource types.
   */
  public static int RESOURCE_TYPE_SCORECARD_CATEGORY = CategoryTask.RESOURCE_TYPE_SCORECARD_CATEGORY;
  /**
   * Both take their values from CategoryTask, so a value passed to setResourceType uses the same
   * codes that are sent as the resourceType parameter of every AJAX URL.
   */
  public static int RESOURCE_TYPE_EXECUTION_CATEGORY = CategoryTask.RESOURCE_TYPE_EXECUTION_CATEGORY;

  /**
   * Empty string.
   */
  private static String EMPTY_STRING = "";

  /**
   * Tasks.
   */
  private static String ADD_TASK = "com.ibm.lwp.bpm.ajax.AddCategoryTask";
  /**
   * These class names are sent as the task parameter and are compared with the task element of
   * each reply, so the script only dispatches when the reply echoes the exact same string.
   */
  private static String UPDATE_TASK = "com.ibm.lwp.bpm.ajax.UpdateCategoryTask";
  private static String DELETE_TASK = "com.ibm.lwp.bpm.ajax.DeleteCategoryTask";

  /**
   * Attributes.
   */
  private boolean multiselect = false;
  /**
   * Comma-separated category IDs to pre-check. The empty default makes the single-select "none"
   * radio start checked.
   */
  private String  initSelection = EMPTY_STRING;
  /**
   * Passed to BPMResourceType.fromInt when fetching categories, and written into every request
   * URL.
   */
  private int     resourceType;
  /**
   * Sent as currentObjectOID in update and delete URLs only; add requests carry ownerOID instead.
   */
  private long    currentObject;

  /**
   * The JSP tag to start the category chooser.
   *
   * @exception JspTagException If a JSP tag error occurs
   *
   */
  public int doStartTag() throws JspTagException
  {
    // Returning SKIP_BODY drops any tag body; all markup is produced in doEndTag.
    return TagSupport.SKIP_BODY;
  }

  /**
   * The JSP tag to end the category chooser.
   *
   * @exception JspTagException If a JSP tag error occurs
   *
   */
  public int doEndTag() throws JspTagException
  {
    if ( logger.isLogging( 111 ) )
    {
      logger.entry( 111, "doEndTag" ); //NLS-doEndTag
    }
    
    // One writer receives the script, the markup and everything printCategory emits.
    JspWriter out = pageContext.getOut();
    
    try
    {
      // Both objects must already be page attributes under these names. If portletRequest is
      // missing, getLocale below throws a NullPointerException, which the IOException handler does
      // not catch.
      PortletRequest portletRequest = (PortletRequest) pageContext.getAttribute(
          "portletRequest");
      PortletResponse portletResponse = (PortletResponse) pageContext.getAttribute(
          "portletResponse");
      
      // Every message lookup below uses this locale, so the labels and alert texts in the
      // generated script are localized once, at render time.
      Locale locale = portletRequest.getLocale();

      // Written into the script as the global baseAJAXURL; every request URL the script builds
      // starts from it.
      String baseAJAXURL = BaseURLUtil.getBaseAJAXURL(portletRequest);

      if (logger.isLogging(111))
      {
          logger.text(111, "doEndTag", "initSelection: " + initSelection); //NLS-initSelection
      }
      
      // The same user serves the principal fallback below and the findCategories lookup.
      User user = UserHandler.getUser(portletRequest);
      
      BPMObjectID ownerOID = (BPMObjectID) portletRequest.getAttribute("scorecardOwnerOID");
        
      // This is taken from the request attribute as given. A fallback owner found below replaces
      // it, so findCategories and the ownerOID in the add URL use the same owner.
      String stringObjectID = BPMDBUtil.getStringObjectID(ownerOID);
        
      // If no owner attribute was set, the user's principal becomes the owner. If that lookup
      // throws, ownerOID stays null, the error is logged and rendering goes on with the null
      // owner.
      if (ownerOID == null)
      {
        try
	{
          ownerOID = AccessControlUtil.getPrincipal(user).getObjectID();
          stringObjectID = BPMDBUtil.getStringObjectID(ownerOID);
	}
	catch (Exception ex)
	{
          if (logger.isLogging(100) )
          {
            logger.message(100, "doEndTag", AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, ex);
          }
          ex.printStackTrace();
	}
      }
      
      // Everything up to the closing script tag is client-side code, with server values such as
      // task names, resourceType and currentObject inlined as literals.
      out.println("<script language=\"JavaScript\">");
      out.println("var req;");
      out.println("var baseAJAXURL = \"" + baseAJAXURL + "\";");
      out.println();
      // Every request is stored in the one global req, and processReqChange reads its reply from
      // that same variable. The ActiveX branch covers browsers without a native XMLHttpRequest.
      out.println("function loadXMLDoc(url)");
      out.println("{");
      out.println("  // branch for native XMLHttpRequest object");
      out.println("  if (window.XMLHttpRequest) {");
      out.println("      req = new XMLHttpRequest();");
      out.println("      req.onreadystatechange = processReqChange;");
      out.println("      req.open(\"GET\", url, true);");
      out.println("      req.send(null);");
      out.println("  // branch for IE/Windows ActiveX version");
      out.println("  } else if (window.ActiveXObject) {");
      out.println("      req = new ActiveXObject(\"Microsoft.XMLHTTP\");");
      out.println("      if (req) {");
      out.println("          req.onreadystatechange = processReqChange;");
      out.println("          req.open(\"GET\", url, true);");
      out.println("          req.send();");
      out.println("      }");
      out.println("  }");
      out.println("}");
      out.println();
      // Returns the text of the first element with the given name, or '' when the element or its
      // text is absent. An empty error value therefore means success.
      out.println("function getXMLTagValue(tagName)");
      out.println("{");
      out.println("  var firstTag;");
      out.println("  var firstChild;");
      out.println("  var value = '';");
      out.println("  firstTag = req.responseXML.getElementsByTagName(tagName)[0];");
      out.println("  if (firstTag) {");
      out.println("    firstChild = firstTag.firstChild;");
      out.println("    if (firstChild)");
      out.println("      value = firstChild.nodeValue;");
      out.println("  }");
      out.println("  return value;");
      out.println("}");
      out.println();
      // Acts only on a finished request with HTTP 200; other statuses do nothing. error is checked
      // before task, so a failed add never reaches addSaveFinal.
      out.println("function processReqChange()");
      out.println("{");
      out.println("    // only if req shows complete");
      out.println("    if (req.readyState == 4) {");
      out.println("        // only if \"OK\"");
      out.println("        if (req.status == 200) {");
      out.println("          var task = getXMLTagValue('task');");
      out.println("          var resourceType = getXMLTagValue('resourceType');");
      out.println("          var parentOID = getXMLTagValue('parentOID');");
      // An empty parentOID means a top-level category, whose container is the div with id 'cats'.
      out.println("          var parentElementId = ((parentOID == '') ? 'cats' : parentOID);");
      out.println("          var OID = getXMLTagValue('OID');");
      out.println("          var name = getXMLTagValue('name');");
      out.println("          var error = getXMLTagValue('error');");
      out.println("          if (error != '') {");
      out.println("            alertError(error, task, resourceType, OID, name);");
      out.println("          } else if (task == '" + ADD_TASK + "') {");
      out.println("            addSaveFinal(parentElementId, OID, name);");
      out.println("          } else if (task == '" + UPDATE_TASK + "') {");
      out.println("            editSaveFinal(OID, name);");
      out.println("          } else if (task == '" + DELETE_TASK + "') {");
      out.println("            deleteFinal(OID);");
      out.println("          }");
      out.println("        }");
      out.println("    }");
      out.println("}");
      out.println();
      // Turns a reply's error code into an alert. Codes 3 and 5 instead ask for confirmation and
      // resend the request. addSave and editSave call it with only '0', so the other arguments are
      // undefined in that case.
      out.println("function alertError(error, task, resourceType, OID, name)");
      out.println("{");
      // General error
      out.println("  if (error == '1') {");
      out.println("    alert(\"" + messageResources.getMessage(locale, "categoryChooser.error.general") + "\");");
      // Blank value
      out.println("  } else if (error == '0') {");
      out.println("    alert(\"" + messageResources.getMessage(locale, "categoryChooser.error.blank") + "\");");
      // Duplicate category name
      out.println("  } else if (error == '2') {");
      out.println("    alert(\"" + messageResources.getMessage(locale, "categoryChooser.error.alreadyExists") + "\");");
      // In use by others
      out.println("  } else if (error == '4') {");
      out.println("    alert(\"" + messageResources.getMessage(locale, "categoryChooser.error.inUse.byOthers") + "\");");
      // Name too long
      out.println("  } else if (error == '6') {");
      out.println("    alert(\"" + messageResources.getMessage(locale, "categoryChooser.error.length") + "\");");
      // In use
      out.println("  } else if (error == '3') {");
      // The resent URLs omit validate=true, unlike editSave and delete0, and take OID and name
      // from the reply rather than from the page.
      out.println("    if (task == '" + UPDATE_TASK + "') {");
      out.println("      if (confirm(\"" + messageResources.getMessage(locale, "categoryChooser.error.inUse.edit") + "\")) {");
      out.println("        loadXMLDoc(baseAJAXURL + '?task=" + UPDATE_TASK + "&resourceType=" + resourceType + "&currentObjectOID=" + currentObject + "&OID=' + OID + '&name=' + escape(name));");
      out.println("      }");
      out.println("    } else if (task == '" + DELETE_TASK + "') {");
      out.println("      if (confirm(\"" + messageResources.getMessage(locale, "categoryChooser.error.inUse.delete") + "\")) {");
      out.println("        loadXMLDoc(baseAJAXURL + '?task=" + DELETE_TASK + "&resourceType=" + resourceType + "&currentObjectOID=" + currentObject + "&OID=' + OID);");
      out.println("      }");
      out.println("    }");
      // Confirm delete
      out.println("  } else if (error == '5') {");
      out.println("      if (confirm(\"" + messageResources.getMessage(locale, "categoryChooser.error.confirm.delete") + "\")) {");
      out.println("        loadXMLDoc(baseAJAXURL + '?task=" + DELETE_TASK + "&resourceType=" + resourceType + "&currentObjectOID=" + currentObject + "&OID=' + OID);");
      out.println("      }");
      out.println("  }");
      // Set focus back
      out.println("  var cattext = document.getElementById('cattext');");
      out.println("  if (cattext) {");
      out.println("    cattext.focus();");
      out.println("    cattext.select();");
      out.println("  }");
      out.println("}");
      out.println();
      out.println("function trim(str)");
      out.println("{");
      // Strips leading and trailing whitespace, so a name of only spaces counts as blank in
      // addSave and editSave.
      out.println("  return str.replace(/^\\s*/, \"\").replace(/\\s*$/, \"\");");
      out.println("}");
      out.println();
      out.println("function escapeHTML(str)");
      out.println("{");
      // Replaces the same five characters as the server-side escapeHtml, so names the script
      // inserts through innerHTML are encoded the same way as names printed by printCategory.
      out.println("  return String(str).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/\"/g, '&quot;').replace(/'/g, '&#39;');");
      out.println("}");
      out.println();
      out.println("function escapeJS(str)");
      out.println("{");
      // Doubles backslashes first, then prefixes single quotes with a backslash. Reversing the
      // order would double the backslashes that the quote step adds.
      out.println("  return String(str).replace(/\\\\/g, '\\\\\\\\').replace(/'/g, '\\\\\\'');");
      out.println("}");
      out.println();
      // Enter (key code 13) saves the open editor and returns false to cancel the key's default
      // action; other keys return true and type normally. window.event covers browsers that do not
      // pass the event object.
      out.println("function processKeyDown(e, task, elementID) {");
      out.println(" var key;");
      out.println(" if (window.event)");
      out.println("  key = window.event.keyCode;");
      out.println(" else");
      out.println("  key = e.which;");
      out.println(" if (key == 13) {");
      out.println("   if (task == 'add') {");
      out.println("     if (elementID) {");
      out.println("       addSave(elementID);");
      out.println("       return false;");
      out.println("     }");
      out.println("   }");
      out.println("   if (task == 'edit') {");
      out.println("     if (elementID) {");
      out.println("       editSave(elementID);");
      out.println("       return false;");
      out.println("     }");
      out.println("   }");
      out.println(" }");
      out.println(" return true;");
      out.println("}");
      out.println();
      // Opens the single inline editor, a div with id 'catadd' holding the text input 'cattext',
      // under the given category. Top-level adds have no indent. hideLinks then hides every action
      // link, so no second editor can be opened alongside it.
      out.println("function add(elementId)");
      out.println("{");
      out.println("  var style = \"padding-left:25px\";");
      out.println("  if (elementId == \"cats\")");
      out.println("    style = \"\";");
      out.println("  var newdiv = document.createElement('div');");
      out.println("  newdiv.setAttribute('id', 'catadd');");
      out.println("  newdiv.style.cssText = style;");
      out.println("  newdiv.innerHTML = '<input type=\"text\" id=\"cattext\" onkeydown=\"javascript:return processKeyDown(event, \\'add\\', \\'' + elementId + '\\');\">&nbsp;&nbsp;<a href=\"#\" onclick=\"addSave(\\'' + elementId + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.ok") + "</a>&nbsp;<a href=\"#\" onclick=\"addCancel(\\'' + elementId + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.cancel") + "</a>';");
      out.println("  document.getElementById(elementId).appendChild(newdiv);");
      out.println("  document.getElementById('cattext').focus();");
      out.println("  hideLinks();");
      out.println("}");
      out.println();
      // Removes the editor from its parent and shows the action links again.
      out.println("function addCancel(parentElementId)");
      out.println("{");
      out.println("  var parent = document.getElementById(parentElementId);");
      out.println("  parent.removeChild(document.getElementById('catadd'));");
      out.println("  showLinks();");
      out.println("}");
      out.println();
      // Rejects blank names on the client with code '0'. Otherwise it maps the 'cats' container to
      // an empty parentOID and sends the owner ID that was fixed into the script at render time,
      // with escape() encoding the name.
      out.println("function addSave(parentElementId)");
      out.println("{");
      out.println("  var value = trim(document.getElementById('cattext').value);");
      out.println("  if (value.length == 0) {");
      out.println("    alertError('0');");
      out.println("    return;");
      out.println("  }");
      out.println("  var parentOID = '';");
      out.println("  if (parentElementId != 'cats')");
      out.println("    parentOID = parentElementId;");
      out.println("  loadXMLDoc(baseAJAXURL + '?task=" + ADD_TASK + "&ownerOID=" +  stringObjectID + "&resourceType=" + resourceType + "&validate=true&parentOID=' + parentOID + '&name=' + escape(value));");
      out.println("}");
      out.println();
      // Replaces the editor with a new category div whose id is the OID from the reply, following
      // the markup of printCategory. It is appended as the last child of its parent, not placed in
      // name order.
      out.println("function addSaveFinal(parentElementId, elementId, name)");
      out.println("{");
      out.println("  var parent = document.getElementById(parentElementId);");
      out.println("  parent.removeChild(document.getElementById('catadd'));");
      out.println("  var style = \"padding-left:25px\";");
      out.println("  if (parentElementId == \"cats\")");
      out.println("    style = \"\";");
      out.println("  var newdiv = document.createElement('div');");
      out.println("  newdiv.setAttribute('id', elementId);");
      out.println("  newdiv.style.cssText = style;");
      out.println("  newdiv.innerHTML = '<input type=\"" + (multiselect ? "checkbox" : "radio") + "\" id=\"' + elementId + 'Label\" name=\"categories\" value=\"' + elementId + '\" onchange=\"changeSelection()\">&nbsp;<span id=\"' + elementId + 'row\"><label id=\"' + elementId + 'value\" for=\"' + elementId + 'Label\" class=\"wpsLabelText\">' + escapeHTML(name) + '</label><span id=\"' + elementId + 'links\">&nbsp;&nbsp;<a href=\"#\" onclick=\"add(\\'' + elementId + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.add") + "</a>&nbsp;<a href=\"#\" onclick=\"edit(\\'' + elementId + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.edit") + "</a>&nbsp;<a href=\"#\" onclick=\"delete0(\\'' + elementId + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.delete") + "</a></span></span>';");
      out.println("  document.getElementById(parentElementId).appendChild(newdiv);");
      out.println("  showLinks();");
      out.println("}");
      out.println();
      // Reads the label text through textContent, or innerText where that is undefined, and swaps
      // the row for an editor. For the cancel link, the old name goes through escapeJS and then
      // escapeHTML, because the browser decodes the onclick attribute before running it as script.
      out.println("function edit(elementId)");
      out.println("{");
      out.println("  var label = document.getElementById(elementId + 'value');");
      out.println("  var value = (label.textContent != undefined) ? label.textContent : label.innerText;");
      out.println("  document.getElementById(elementId + 'row').innerHTML = '<input type=\"text\" id=\"cattext\" value=\"' + escapeHTML(value) + '\" onkeydown=\"javascript:return processKeyDown(event, \\'edit\\', \\'' + elementId + '\\');\">&nbsp;&nbsp;<a href=\"#\" onclick=\"editSave(\\'' + elementId + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.ok") + "</a>&nbsp;<a href=\"#\" onclick=\"editCancel(\\'' + elementId + '\\', \\'' + escapeHTML(escapeJS(value)) + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.cancel") + "</a>';");
      out.println("  document.getElementById('cattext').focus();");
      out.println("  document.getElementById('cattext').select();");
      out.println("  hideLinks();");
      out.println("}");
      out.println();
      // Rebuilds the row from the remembered value, writing the text and action links back and
      // showing the links again.
      out.println("function editCancel(elementId, value)");
      out.println("{");
      out.println("  document.getElementById(elementId + 'row').innerHTML = '<span id=\"' + elementId + 'value\">' + escapeHTML(value) + '</span><span id=\"' + elementId + 'links\">&nbsp;&nbsp;<a href=\"#\" onclick=\"add(\\'' + elementId + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.add") + "</a>&nbsp;<a href=\"#\" onclick=\"edit(\\'' + elementId + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.edit") + "</a>&nbsp;<a href=\"#\" onclick=\"delete0(\\'' + elementId + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.delete") + "</a></span>';");
      out.println("  showLinks();");
      out.println("}");
      out.println();
      // Validates the name the same way as addSave, then sends an update for the element's OID
      // with validate=true and currentObjectOID.
      out.println("function editSave(elementId)");
      out.println("{");
      out.println("  var value = trim(document.getElementById('cattext').value);");
      out.println("  if (value.length == 0) {");
      out.println("    alertError('0');");
      out.println("    return;");
      out.println("  }");
      out.println("  loadXMLDoc(baseAJAXURL + '?task=" + UPDATE_TASK + "&resourceType=" + resourceType + "&currentObjectOID=" + currentObject + "&validate=true&OID=' + elementId + '&name=' + escape(value));");
      out.println("}");
      out.println();
      // After a successful update, the reply's name is HTML-escaped and written back into the row
      // together with fresh action links.
      out.println("function editSaveFinal(elementId, name)");
      out.println("{");
      out.println("  document.getElementById(elementId + 'row').innerHTML = '<span id=\"' + elementId + 'value\">' + escapeHTML(name) + '</span><span id=\"' + elementId + 'links\">&nbsp;&nbsp;<a href=\"#\" onclick=\"add(\\'' + elementId + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.add") + "</a>&nbsp;<a href=\"#\" onclick=\"edit(\\'' + elementId + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.edit") + "</a>&nbsp;<a href=\"#\" onclick=\"delete0(\\'' + elementId + '\\');\">" + messageResources.getMessage(locale, "categoryChooser.delete") + "</a></span>';");
      out.println("  showLinks();");
      out.println("}");
      out.println();
      // Sends a validated delete; the reply may come back with code 5 or 3, and alertError then
      // asks before resending it.
      out.println("function delete0(elementId)");
      out.println("{");
      out.println("  loadXMLDoc(baseAJAXURL + '?task=" + DELETE_TASK + "&resourceType=" + resourceType + "&currentObjectOID=" + currentObject + "&validate=true&OID=' + elementId);");
      out.println("}");
      out.println();
      // Removing the category's div also removes every nested child category div inside it.
      out.println("function deleteFinal(elementId)");
      out.println("{");
      out.println("  var element = document.getElementById(elementId);");
      out.println("  element.parentNode.removeChild(element);");
      out.println("}");
      out.println();
      out.println("function hideLinks()");
      out.println("{");
      out.println("  toggleLinks('hidden');");
      out.println("}");
      out.println();
      out.println("function showLinks()");
      out.println("{");
      out.println("  toggleLinks('visible');");
      out.println("}");
      out.println();
      // Matches every span on the page whose id contains 'links'. That includes the 'catlinks'
      // span around the top-level Add link and any such span outside the chooser.
      out.println("function toggleLinks(visibility)");
      out.println("{");
      out.println("  var elements = document.getElementsByTagName('span');");
      out.println("  var element;");
      out.println("  for (var i = 0; i < elements.length; i++)");
      out.println("  {");
      out.println("    element = elements[i];");
      out.println("    if (element.id.indexOf('links') != -1)");
      out.println("      element.style.visibility = visibility;");
      out.println("  }");
      out.println("}");
      out.println();
      // Joins the values of the checked inputs named 'categories' with commas and drops the
      // trailing comma. Checking 12 and 40 gives "12,40"; the "none" radio has an empty value and
      // gives "".
      out.println("function changeSelection()");
      out.println("{");
      out.println("  var elements = document.getElementsByTagName('input');");
      out.println("  var element;");
      out.println("  var sel = '';");
      out.println("  for (var i = 0; i < elements.length; i++)");
      out.println("  {");
      out.println("    element = elements[i];");
      out.println("    if ((element.name == 'categories') && (element.checked))");
      out.println("      sel += element.value + ',';");
      out.println("  }");
      out.println("  if (sel.length > 0)");
      out.println("    sel = sel.substring(0, sel.length - 1);");
      out.println("  document.getElementById('selection').value = sel;");
      out.println("}");
      out.println("</script>");
      out.println();
      // The hidden field starts with initSelection, so a form submitted without any change sends
      // back the initial selection.
      out.println("<input type=\"hidden\" id=\"selection\" name=\"selection\" value=\"" + escapeHtml(initSelection) + "\">");
      out.println("<fieldset>");
      out.println("<legend>");
      out.println("<label for=\"categoriesLabel\" class=\"wpsLabelText\">");
      // The legend uses the plural message key in multiselect mode and the singular key otherwise,
      // wrapped by the label.colon message.
      out.println(messageResources.getMessage(locale,"label.colon", messageResources.getMessage(locale, "categoryChooser." + (multiselect ? "categories" : "category"))));
      out.println("</label>");
      out.println("</legend>");
      out.println("<div id=\"cats\">");
      // Only single-select mode gets the "none" radio. It starts checked when initSelection is
      // empty, so exactly one option is selected from the start.
      if (!multiselect)
      {
        String checked = EMPTY_STRING;
        if (initSelection.length() == 0)
          checked = " checked=\"checked\"";
        out.println("<div id=\"catnone\">");
        out.println("<input type=\"radio\" id=\"catnoneLabel\" name=\"categories\" value=\"\"" + checked + " onchange=\"changeSelection()\">");
        out.println("<label for=\"catnoneLabel\" class=\"wpsLabelText\">");
        out.println(messageResources.getMessage(locale, "categoryChooser.none"));
        out.println("</label>");
        out.println("</div>");
      }
      List categoryList = null;
      try
      {
          // findCategories scopes the list by user, resource type and owner; the list is then
          // sorted by name before rendering.
          categoryList = BPMExecutionCategoryUtil.findCategories(user, BPMResourceType.fromInt(resourceType), ownerOID);

          categoryList = BPMUtils.sortBPMCategoryByName(categoryList);

          // Shared stack of the OIDs whose divs are still open; printCategory pushes and pops it
          // as it moves through the list.
          List parents = new ArrayList();          
          
          // printCategory nests a category only when it directly follows its parent in this list
          // order.
          for (int i = 0; i < categoryList.size(); ++i)
            printCategory(out, locale, categoryList, i, parents);
      }
      catch (Exception ex)
      {
        if (logger.isLogging(100) )
        {
          logger.message(100, "doEndTag", AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, ex);
        }
        ex.printStackTrace();
      }   
      // Closes the 'cats' container that add('cats') and addSaveFinal append top-level categories
      // into.
      out.println("</div>");
      out.println("<div id=\"cattail\">");
      // The id contains 'links', so hideLinks also hides this top-level Add link while an editor
      // is open.
      out.println("<span id=\"catlinks\">");
      out.println("<a href=\"#\" onclick=\"add('cats');\">" + messageResources.getMessage(locale, "categoryChooser.add") + "</a>");
      out.println("</span>");
      out.println("</div>");
      out.println("</fieldset>");
    }
    catch (IOException ex)
    {
      if (logger.isLogging(100) )
      {
        logger.message(100, "doEndTag", AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, ex);
      }
    }
    
    if (logger.isLogging(111))
    {
      logger.exit(111, "doEndTag"); //NLS-doEndTag
    }

    // EVAL_PAGE lets the container go on with the rest of the page.
    return EVAL_PAGE;
  }

  /**
   * Prints category i and then closes as many divs as the next entry needs, using parents as a
   * stack. For A, B (parent A), C (parent B), D (parent A): A and B are pushed and left open;
   * after C, its div closes, B is popped and closed, and A matches D's parent, so D nests in A;
   * after D, the last entry, D and A close.
   */
  public void printCategory(JspWriter out, Locale locale, List categoryList, int i, List parents) 
    throws JspTagException, IOException
  {
    if (logger.isLogging(111))
    {
        logger.entry(111, "printCategory"); //NLS-printCategory
    }

    BPMCategory category = (BPMCategory) categoryList.get(i);
    if (logger.isLogging(111))
    {
        logger.text(111, "printCategory", "category: " + category.getName()); //NLS-category
    }

    // This numeric ID becomes the div id, the input value and the prefix of the row, value and
    // links ids that the script looks up.
    long categoryID = BPMDBUtil.oidToLong(category.getObjectID()); 
    if (logger.isLogging(111))
    {
        logger.text(111, "printCategory", "categoryID: " + categoryID);
    }

    String style = EMPTY_STRING;
    // Categories are indented only while some parent is open, which is exactly when they print
    // inside another category's div.
    if (parents.size() > 0)
      style = " style=\"padding-left:25px\"";  String checked = EMPTY_STRING;
    // Each token is compared as a string with the decimal ID, so initSelection "12,40" checks
    // categories 12 and 40, while a token " 12" with a space does not match.
    StringTokenizer tokens = new StringTokenizer(initSelection, ",");  
    String token = "";
    while (tokens.hasMoreTokens())
    {
      token = tokens.nextToken();
      if (logger.isLogging(111))
      {
          logger.text(111, "printCategory", "token: " + token);
      }
      if (token.equals(String.valueOf(categoryID)))
      {
        checked = " checked=\"checked\"";
        break;
      }
    }

    // The div id is the bare numeric ID, which is what add, edit, delete0 and deleteFinal look up.
    out.println("<div id=\"" + categoryID + "\"" + style + ">");
    out.println("<input type=\"" + (multiselect ? "checkbox" : "radio") + "\" id=\"" + categoryID + "Label\" name=\"categories\" value=\"" + categoryID + "\"" + checked + " onchange=\"changeSelection()\">");
    out.println("<span id=\"" + categoryID + "row\">");
    out.print("<label id=\"" + categoryID + "value\" for=\"" + categoryID + "Label\" class=\"wpsLabelText\">");
    // The stored name is HTML-escaped before it is written inside the label.
    out.print(escapeHtml(category.getName()));
    out.println("</label>");
    out.println("<span id=\"" + categoryID + "links\">");
    out.println("&nbsp;");
    out.println("<a href=\"#\" onclick=\"add('" + categoryID + "');\">" + messageResources.getMessage(locale, "categoryChooser.add") + "</a>");
    out.println("<a href=\"#\" onclick=\"edit('" + categoryID + "');\">" + messageResources.getMessage(locale, "categoryChooser.edit") + "</a>");
    out.println("<a href=\"#\" onclick=\"delete0('" + categoryID + "');\">" + messageResources.getMessage(locale, "categoryChooser.delete") + "</a>");
    out.println("</span>");
    out.println("</span>");
    // Looking at the next entry decides whether this div stays open as a parent or closes here.
    if ((i+1) < categoryList.size())
    {
      BPMCategory nextCategory = (BPMCategory) categoryList.get(i+1);
      // A next entry with no parent OID never counts as a child and goes to the closing branch.
      if (nextCategory.getParent_OID()!=null && nextCategory.getParent_OID().equals(category.getObjectID()))
      {
        // Remember this category is a parent, so its div stays open
        // until the following categories are no longer its children.
        parents.add(category.getObjectID());
      }
      else
      {
        // Next category is not a child: end this category first,
        // then close open parents until the next category's parent is reached.
        out.println("</div>");
        // Pops and closes parents until the top one is the next entry's parent, which stays open
        // so the next entry nests inside it; with no match, every parent is closed.
        while (parents.size() > 0)
        {
          if (((BPMObjectID)parents.get(parents.size()-1)).equals(nextCategory.getParent_OID()))
            break;
          parents.remove(parents.size()-1);
          out.println("</div>");
        }
      }
    }
    else
    {
      // No next category: end this category and close all open parents.
      out.println("</div>");
      // At the end of the list every parent still open is closed, so the nested divs are balanced
      // before 'cats' closes.
      while (parents.size() > 0)
      {
        parents.remove(parents.size()-1);
        out.println("</div>");
      }
    }

    if (logger.isLogging(111))
    {
        logger.exit(111, "printCategory"); //NLS-printCategory
    }
  }

  /**
   * A null value is returned as null. The characters &, <, >, double quote and single quote become
   * entities, so "a<b" becomes "a&lt;b".
   */
  private static String escapeHtml(String value)
  {
    if (value == null)
      return value;
    // The buffer starts at the input length and grows when entities make the result longer.
    StringBuffer result = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); ++i)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '&':  result.append("&amp;");  break;
        case '<':  result.append("&lt;");   break;
        case '>':  result.append("&gt;");   break;
        case '"':  result.append("&quot;"); break;
        case '\'': result.append("&#39;");  break;
        default:   result.append(c);
      }
    }
    return result.toString();
  }

  public boolean getMultiselect()
  {
    return multiselect;
  }

  public void setMultiselect(boolean value)
  {
    multiselect = value;
  }

  public String initSelection()
  {
    return initSelection;
  }

  /**
   * Stored as given and read by doEndTag and by every printCategory call during rendering.
   */
  public void setInitSelection(String value)
  {
    initSelection = value;
  }

  public int getResourceType()
  {
    return resourceType;
  }

  public void setResourceType(int value)
  {
    // Used in both the category lookup and every generated URL, so it must hold one of the codes
    // the CategoryTask constants define.
    resourceType = value;
  }

  public long getCurrentObject()
  {
    return currentObject;
  }

  public void setCurrentObject(long value)
  {
    // Written into update and delete URLs as currentObjectOID.
    currentObject = value;
  }

}
