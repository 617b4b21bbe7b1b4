/*
 * Builds the heatmap data model for one HTTP session and streams it to the client as XML. The
 * constructor records the session id, root path and end date. generateURLs fills a shared list of
 * popup menu entries; each label comes from LabelManager, and each target string still holds
 * XXX__...__XXX placeholder tokens. write looks up the requested objective, passes that list and
 * the stored state to a MapObject, which populates data and renders XML into a buffer, and then
 * sends the buffer as UTF-8. The user stays null until setUser is called, and the menu list stays
 * empty until generateURLs runs, yet write uses both as they are.
 */
package com.ibm.lwp.common.graphreport.models.heatmap;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMParam;
import com.ibm.lwp.bpm.base.util.BaseURLUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.ui.BPMUtil;
import com.ibm.lwp.common.graphreport.models.base.DataModel;
import com.ibm.lwp.common.graphreport.utils.SystemOutUtil;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;

public class DataModelImpl
  implements DataModel
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  static Class dataModelImplClass;
  /**
   * The class object is looked up by name through loadClass and cached in dataModelImplClass, so a
   * failed lookup surfaces as NoClassDefFoundError while the class is being initialised.
   */
  private static Logger logger = LogManager.getLogManager().getLogger(dataModelImplClass == null ? (dataModelImplClass = loadClass("com.ibm.lwp.common.graphreport.models.heatmap.DataModelImpl")) : dataModelImplClass);

  /**
   * Static, so every instance shares it; each generateURLs call overwrites it with
   * LabelManager.getInstance().
   */
  static LabelManager _labelManager = null;
  /**
   * Non-null after construction; hasPermissions compares incoming sessions against it.
   */
  private String httpSessionID;
  private User user;
  private String rootPath;
  private long endDate;
  /**
   * Only grows: calling generateURLs twice appends a second full set of entries rather than
   * replacing the first.
   */
  private List menuItems;

  /**
   * Throws only for a null session id; rootPath and endDate are kept unchanged and handed to
   * MapObject in write.
   */
  public DataModelImpl(String httpSessionID, BPMObjectID id, String rootPath, long endDate)
    throws Exception
  {
    if (httpSessionID == null) {
      throw new Exception("DataModel can not be generated!");
    }
    this.httpSessionID = httpSessionID;
    this.rootPath = rootPath;
    this.endDate = endDate;
    this.menuItems = new ArrayList();
  }

  /**
   * Appends nine entries in a fixed order: scorecard, chat, email, properties, targets, report,
   * graph, actual values, attachments. If any step throws, the trace goes to System.err and the
   * entries added so far remain, so the list can be partial.
   */
  public void generateURLs(PortletRequest req, ResourceBundle bundle)
  {
    String methodName = "generateURLs";
    logger.entry(111, methodName);

    Locale locale = req.getLocale();
    try {
      this._labelManager = LabelManager.getInstance();

      String key = "scorecardUrl";
      String lable = this._labelManager.getLabelByKey("wbse.scorecard.text.title.scorecard", locale, bundle);
      StringBuffer buf = new StringBuffer();
      // Yields javascript:wbseViewScorecard('XXX__WMMID__XXX', 'XXX__SCORECARD_NAME__XXX'); the
      // placeholders are left in the text unchanged here.
      buf.append("javascript:").append("wbseViewScorecard").append("('").append("XXX__WMMID__XXX").append("', '").append("XXX__SCORECARD_NAME__XXX").append("');");
      String value = buf.toString();

      this.menuItems.add(new MenuItem(key, lable, value));

      key = "chatUrl";
      lable = this._labelManager.getLabelByKey("wbse.scorecard.heatmap.menuitem.chat", locale, bundle);
      value = "javascript:StatusMapChatWith('XXX__EMAIL__XXX','')";

      MenuItem menuItem = new MenuItem(key, lable, value);
      this.menuItems.add(menuItem);

      key = "emailUrl";
      lable = this._labelManager.getLabelByKey("wbse.scorecard.heatmap.menuitem.email", locale, bundle);
      // Only the email label has double quotes escaped as &quot;; every other label goes in
      // exactly as LabelManager returns it.
      lable = lable.replaceAll("\"", "&quot;");
      value = "mailto:XXX__EMAIL__XXX";

      menuItem = new MenuItem(key, lable, value);
      this.menuItems.add(menuItem);

      key = "propertiesUrl";
      lable = this._labelManager.getLabelByKey("wbse.scorecard.text.action.properties", locale, bundle);

      // This one list, holding only url_object_id, serves the properties, targets, report, graph
      // and actual-values URLs.
      List params = new ArrayList();
      params.add(new BPMParam("url_object_id", "XXX__OBJECTID__XXX"));

      String url = getURL(req, "/showExecutionDetail.do?method=showDetailInit&type=XXX__TYPE__XXX", params);

      menuItem = new MenuItem(key, lable, url);
      this.menuItems.add(menuItem);

      menuItem = new MenuItem("targetsUrl", this._labelManager.getLabelByKey("wbse.scorecard.text.notebookTab.targets", locale, bundle), getURL(req, "/showTargetScheduleInit.do?method=init", params));

      this.menuItems.add(menuItem);

      menuItem = new MenuItem("reportUrl", this._labelManager.getLabelByKey("wbse.scorecard.text.action.report", locale, bundle), getURL(req, "/showExecutionReport.do?method=showReportInit", params));

      this.menuItems.add(menuItem);

      menuItem = new MenuItem("graphUrl", this._labelManager.getLabelByKey("wbse.scorecard.text.action.graph", locale, bundle), getURL(req, "/showExecutionGraph.do?method=showGraphInit", params));

      this.menuItems.add(menuItem);

      menuItem = new MenuItem("actualValueUrl", this._labelManager.getLabelByKey("wbse.scorecard.text.action.actualValues", locale, bundle), getURL(req, "/actualValuesShow.do", params));

      this.menuItems.add(menuItem);

      // Refilled so the attachment URL carries bpmUserID followed by url_object_id; the earlier
      // getURL calls already returned strings, so clearing the list does not alter them.
      params.clear();
      params.add(new BPMParam("bpmUserID", "XXX__OWNERID__XXX"));
      params.add(new BPMParam("url_object_id", "XXX__OBJECTID__XXX"));

      menuItem = new MenuItem("attachmentUrl", this._labelManager.getLabelByKey("wbse.scorecard.text.action.attachments", locale, bundle), BaseURLUtil.getUniqueNameURL(req, "wbse10.attachment", params));

      this.menuItems.add(menuItem);
    }
    catch (Exception ex) {
      ex.printStackTrace(System.err);
    }

    // Exit is logged only when the level is enabled, while entry above is logged unconditionally.
    if (logger.isLogging(111))
      logger.exit(111, methodName);
  }

  /**
   * Returns true only when the session is non-null and its id equals the one given at
   * construction; a null or different session yields false.
   */
  public boolean hasPermissions(HttpSession session)
    throws Exception
  {
    if (logger.isLogging(111)) {
      logger.entry(111, "hasPermissions");
    }
    if ((session != null) && (this.httpSessionID != null) && (this.httpSessionID.equals(session.getId())))
      return true;
    return false;
  }

  public void createDataModel(HttpServletRequest request) throws Exception
  {
  }

  public String getContentType()
  {
    return "application/octet-stream";
  }

  /**
   * The whole XML document is built in a StringWriter first, so it can be logged in full before
   * any byte reaches the response. It is then written through a UTF-8 writer, and the response
   * stream is closed.
   */
  public void write(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    String methodName = "write";
    logger.entry(111, methodName);

    OutputStream output = response.getOutputStream();
    Writer writer = new StringWriter();
    Writer outWriter = new OutputStreamWriter(output, "UTF-8");

    String charEncoding = "UTF-8";

    // Stays true unless the query succeeds and finds an initiative; a failed query or any other
    // status leaves details on.
    boolean showDetails = true;

    writer.write("<?xml version='1.0' encoding='" + charEncoding + "'?>");

    String modelCmd = request.getParameter("modelCmd");

    String dataType = request.getParameter("dataType");
    String oid = request.getParameter("oid");
    logger.text(111, methodName, new StringBuffer().append("oid=").append(oid).toString());

    BPMObjectID targetID = BPMDBUtil.getObjectIDFromString(oid);
    try {
      QueryBPMObjectiveCommand queryRequest = new QueryBPMObjectiveCommand();
      queryRequest.setUser(this.user);
      queryRequest.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
      queryRequest.setObjectID(targetID);
      queryRequest.execute();
      // Only an execute status of 1 is acted on; otherwise the objective is ignored and its name
      // is not logged.
      if (1 == queryRequest.getExecuteStatus()) {
        BPMObjective targetObjective = queryRequest.getObjective();
        if ((targetObjective != null) && (targetObjective.getType() == BPMObjective.TYPE_INITIATIVE)) {
          showDetails = false;
        }
        if (targetObjective != null) {
          SystemOutUtil.text(new StringBuffer().append("Execution: ").append(targetObjective.getName()).toString());
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace(System.err);
    }

    SystemOutUtil.text(new StringBuffer().append("Data type: ").append(dataType).toString());

    MapObject mapObject = new MapObject(targetID, this.user, this.rootPath, this.menuItems, this.endDate, showDetails, dataType);

    // The flag is true only when modelCmd is exactly "INIT"; a missing parameter gives false.
    mapObject.populateData(request, 2, "INIT".equals(modelCmd));
    mapObject.createXML(writer, 2);
    writer.flush();
    String xmlData = writer.toString();
    logger.text(111, methodName, new StringBuffer().append("xmlData=\n").append(xmlData).toString());
    SystemOutUtil.text(new StringBuffer().append("xmlData=\n").append(xmlData).toString());
    outWriter.write(xmlData);
    // The flush is required before closing the stream, otherwise characters buffered in the
    // encoder would be lost.
    outWriter.flush();

    output.close();
    logger.exit(111, methodName);
  }

  /**
   * Asks BPMUtil for a URL object for the action path and adds each BPMParam's key and value in
   * list order. It returns the URL's string form; a null URL object skips the parameters and
   * yields an empty string.
   */
  private static String getURL(PortletRequest request, String actionPath, List parameters)
  {
    Object[] parmsGetURL = { request, actionPath, parameters };
    String methodName = "getURL";
    if (logger.isLogging(111)) {
      logger.entry(111, methodName, parmsGetURL);
    }
    Object url = BPMUtil.getURL(request, actionPath, "return");

    if ((parameters != null) && (url != null)) {
      Iterator it = parameters.iterator();
      while (it.hasNext()) {
        BPMParam param = (BPMParam)it.next();
        BPMUtil.addParameter(url, param.getKey(), param.getValue());
      }
    }
    return url != null ? url.toString() : "";
  }

  public User getUser()
  {
    return this.user;
  }

  public void setUser(User user)
  {
    this.user = user;
  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, keeping the original as the cause.
   */
  static Class loadClass(String className) { try { return Class.forName(className); } catch (ClassNotFoundException ex)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }

  /**
   * Holds a menu entry's key, label and target value; the fields are package-private, so classes
   * in this package read them directly.
   */
  public static class MenuItem
  {
    String key;
    String label;
    String value;

    MenuItem(String key, String label, String value)
    {
      this.key = key;
      this.label = label;
      this.value = value;
    }
  }
}
