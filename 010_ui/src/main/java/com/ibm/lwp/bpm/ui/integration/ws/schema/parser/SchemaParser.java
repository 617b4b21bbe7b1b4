/*
 * Loads a document from a URI as an EMF XSD resource and returns the XSDSchema objects among its
 * top-level contents, keyed by target namespace. The constructor prepares shared load options and
 * initializes the XSD package. Each getSchemas call then opens the stream, builds its own
 * ResourceSet, registers the XSD factory, loads the resource and collects the schemas. Failures
 * are printed rather than thrown, so callers get an empty or partial map, and the stream is closed
 * in every case.
 */
package com.ibm.lwp.bpm.ui.integration.ws.schema.parser;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wsdl.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDPackageImpl;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

public class SchemaParser
{
    private static final String COPYRIGHT_NOTICE_CONTENT_INTERNAL =
            "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9"
                    + " Copyright Example Corp. 2004 - 2007 - All Rights reserved."
                    + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
                    + " GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.ui.integration.ws.schema.parser.SchemaParser.class);

    /**
     * Load options shared by every getSchemas call on this instance; filled once in the
     * constructor and not changed afterwards.
     */
    private Map loadOptions = new HashMap();

    public SchemaParser()
    {
        super();
        // Location tracking is requested so that loaded schema components keep their position in
        // the source document.
        loadOptions.put(XSDResourceImpl.XSD_TRACK_LOCATION, Boolean.TRUE);
        // Runs once per parser, so the XSD model package is registered before getSchemas loads
        // anything.
        XSDPackageImpl.init();
    }

    public Map getSchemas(String resourceURI)
    {
        if (logger.isLogging(111))
            logger.entry(111, "getSchemas", "URL: [" + resourceURI + "]");
        XSDSchema schema = null;
        Map schemas = new HashMap();
        InputStream isrc = null;
        try
        {
            URL urlObj = StringUtils.getURL(null, resourceURI);

            isrc = StringUtils.getContentAsInputStream(urlObj);

            // A fresh ResourceSet per call keeps resources from earlier loads from being shared or
            // resolved against each other.
            ResourceSet resourceSet = new ResourceSetImpl();

            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());

            // The ".xsd" extension selects the XSD resource factory registered above
            Resource resource = resourceSet.createResource(URI.createURI("wbse.xsd"));

            resource.load(isrc, loadOptions);
            
            EList elemList = resource.getContents();
            if (elemList != null)
            {
                if(logger.isLogging(112))
                    logger.text(112, "getSchemas", "Schema size from resource.getContents [" + elemList.size() + "]");
                for(int idx=0;idx<elemList.size();idx++)
                {
                    Object elem = elemList.get(idx);
                    if (elem instanceof XSDSchema)
                    {
                        schema = (XSDSchema)elem;
                        // A later schema with the same target namespace replaces an earlier one. A
                        // schema without a target namespace is stored under the null key, which
                        // HashMap allows.
                        schemas.put(schema.getTargetNamespace(), schema);
                    }
                }
            }
            else
            {
                if(logger.isLogging(112))
                    logger.text(112, "getSchemas", "Schema is null from resource.getContents");
            }
        }
        catch (Exception e)
        {
            // Errors from URL resolution, reading or loading stop here, and the method still
            // returns the schemas collected so far.
            e.printStackTrace();
        }
        finally
        {
            if (isrc != null)
            {
                try
                {
                    isrc.close();
                }
                catch (IOException ioe)
                {
                    ioe.printStackTrace();
                }
            }
        }
        if(logger.isLogging(111))
            logger.exit(111, "getSchemas", "Map of schemas: "+ schemas);
        return schemas;
    }
}
