/*
 * Builds URLs and file listings for the portal pages from the current servlet request.
 * getUniqueNameURL parses a serialized portal object ID, runs CreateUrlCommand on it and returns
 * the URL text. The variant without parameters caches that text per ID string in a static map
 * shared by all threads. The service, AJAX and annotation methods assemble scheme, host and port
 * with context roots looked up through BPMUtils. The URL and file-list methods catch every
 * exception and return an empty string or the lines collected so far.
 */
package com.ibm.lwp.bpm.base.util;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.CreateUrlCommand;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class BaseURLUtil
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 " +
                                          "Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted " +
                                          "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger logger = LogManager.getLogManager()
	.getLogger(BaseURLUtil.class);

	/**
	 * Maps the ID string to the URL string. It is read and written only inside
	 * synchronized(urlCache), and nothing in this class removes entries.
	 */
	private static final HashMap urlCache= new HashMap(1);

	public static String getPortalBase(ServletRequest pReq)
	{
		// Empty string when the request carries no RunData.
		String base="";
		RunData runData=RunData.from(pReq);
		if(runData!=null)
		{
			base=runData.getServerData().getContextPath();
		}
		return base;
	}

	public static String getUniqueNameURL(ServletRequest servletRequest, String execOid)
        {
                String url = "";
                try
                {
            String cached;
            // The lookup and the store are separate synchronized blocks, so two threads missing
            // the same ID may both build a URL; the later put wins.
            synchronized (urlCache)
            {
              cached = (String) urlCache.get(execOid);
            }
            if (cached != null)
            {
              url = cached;
            }
            else
            {
                        RunData runData = RunData.from(servletRequest);
                        CreateUrlCommand command = new CreateUrlCommand();
                        command.setRunData(runData);
                        command.setPacCheck( "NoCheck" );
                        // execOid must be the string form of a portal ObjectID. A parse failure
                        // lands in the catch below and yields "".
                        ObjectID objectID = ((ObjectID.Deserializer) SerializationMgr.getSerialization().getStringDeserializerFactory(execOid, 0).getDeserializer(ObjectID.Deserializer.class)).readObjectID();

                        if (objectID != null)
                        {
                                command.setContentNode(objectID);
                                command.execute();
                                url = command.getURL().toString();
                            if (url != null)
                            {
                              synchronized (urlCache)
                              {
                                urlCache.put(execOid, url);
                              }
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                        // Any failure, such as a bad ID or a missing RunData, is logged and leaves
                        // url as "".
                        logger.text(Logger.ERROR, "getUniqueNameURL", "Unable to create URL for " + execOid, e);
                }
                return url;
        }

  /**
   * Not cached, since the cache key holds only the ID and not the parameters. Each list element
   * must be a BPMParam, or the cast fails and "" is returned.
   */
  public static String getUniqueNameURL(ServletRequest servletRequest, String execOid, List params)
  {
    String url = "";
    try
    {
      RunData runData = RunData.from(servletRequest);
      CreateUrlCommand command = new CreateUrlCommand();
      command.setRunData(runData);
      command.setPacCheck( "NoCheck" );
      ObjectID objectID = ((ObjectID.Deserializer) SerializationMgr.getSerialization().getStringDeserializerFactory(execOid, 0).getDeserializer(ObjectID.Deserializer.class)).readObjectID();

      if (objectID != null) {
        command.setContentNode(objectID);
        if (params !=null) {
          for (int i = 0; i < params.size(); i++) {
            BPMParam param = (BPMParam) params.get(i);
            command.addQueryData(param.getKey(), param.getValue());
          }
        }

        command.execute();
        url = command.getURL().toString();
      }
    } catch (Exception e){
      logger.text(Logger.ERROR, "getUniqueNameURL", "Unable to create URL for " + execOid, e);
    }

    return url;
  }

	public static Set getWebResources(ServletContext servletContext, String path)
	{
		return servletContext.getResourcePaths(path);
	}

	public static Set getWebResources(PageContext pageContext, String path)
	{
		// Same lookup as above, reaching the ServletContext through the page's servlet config.
		return pageContext.getServletConfig().getServletContext().getResourcePaths(path);
	}

	public static List getFileList(ServletRequest request, String serviceURL, String encodedAdditionalFiles)
	{
		List res = new ArrayList();
		try
		{
			StringBuffer baseURLSB = new StringBuffer(request.getScheme());
			baseURLSB.append("://");
			baseURLSB.append(request.getServerName());
			baseURLSB.append(":");
			baseURLSB.append(request.getServerPort());
			String baseURL = baseURLSB.toString();
			// encodedAdditionalFiles is appended unchanged, so the caller must already have
			// URL-encoded it.
			URL url = new URL(baseURL+serviceURL+"?rootPath="+encodedAdditionalFiles);
			InputStream is = url.openConnection().getInputStream();
			try
			{
			InputStreamReader isr = new InputStreamReader(is);
			LineNumberReader lnr = new LineNumberReader(isr);
			// The first response line is dropped; an empty response gives an empty list.
			String firstLine = lnr.readLine();
			// the first line of the output is skipped
			if(firstLine != null)
			{
				String line = lnr.readLine();
				while(line != null)
				{
					res.add(line);
					line = lnr.readLine();
				}
			}
			lnr.close();
			isr.close();
			}
			finally
			{
				is.close();
			}
		}
		catch (Exception x)
		{
		}
		// If reading fails partway, the lines read so far are still returned.
		return res;
	}

	/**
	 * Returns the URL of the services servlet with the given parameters serialized into the query string.
	 */
	public static String getServiceURL(ServletRequest request, Properties params) throws IOException, MalformedURLException
	{
		String servletURL = null;
		String baseURL=new StringBuffer(request.getScheme()).append("://").append(request.getServerName()).append(":").
				append(request.getServerPort()).toString();

		String servletName="/"+BPMUtils.getContextRoot(BPMUtils.WBSE_SERVLETS_CONTEXT_ROOT)+"/ServicesServlet";
		String serializedParams=BPMSerializationUtils.serialize(params);
		// The Properties are first serialized to an ISO-8859-1 string, then percent-encoded as
		// UTF-8. Chars above 127 become two-byte sequences, so a reader must undo both steps in
		// reverse order.
		String serialized=URLEncoder.encode(serializedParams, "UTF-8");
		String requestString=new StringBuffer().append(baseURL).append(servletName).append("?").

						append("SERVICEParams").append("=").append(serialized).toString();
		servletURL = requestString;
		return servletURL;
	}

	/**
	 * Returns the path for invoking the AJAX services in the servlet.
	 */
	public static String getBaseAJAXURL(ServletRequest request) throws IOException, MalformedURLException
	{
		String servletURL = null;

		String baseURL=new StringBuffer(request.getScheme()).append("://").append(request.getServerName()).toString();

		// The cast requires an HttpServletRequest.
		boolean withPort = hasPort(((HttpServletRequest)request).getRequestURL().toString());
		if (withPort)
		{
			baseURL = baseURL + ":" + request.getServerPort();
		}

		String servletName="/"+BPMUtils.getContextRoot(BPMUtils.WBSE_SERVLETS_CONTEXT_ROOT) + "/AJAXServlet";
		// The result is a server-relative path starting with '/'. The scheme, host and port built
		// above are not part of it.
		servletURL = servletName;

		return servletURL;
	}

	public static String getAnnotationWebService(ServletRequest request) throws IOException, MalformedURLException
	{
		String webservURL = null;

		String baseURL=new StringBuffer(request.getScheme()).append("://").append(request.getServerName()).append(":").
						append(request.getServerPort()).append("/").toString();

		String webservName=BPMUtils.getContextRoot(BPMUtils.ANNOTATION_WEB_SERVICE_CONTEXT_ROOT)+"/servlet/AxisServlet";

		String requestString=new StringBuffer().append(baseURL).append(webservName).toString();
		webservURL = requestString;
		return webservURL;
	}

	private static boolean hasPort(String url)
	{
		int urlStart=url.indexOf("//")+2;
		int hostNameEnd=url.indexOf("/", urlStart);
		return url.substring(urlStart, hostNameEnd).indexOf(":")!=-1;
	}
}
