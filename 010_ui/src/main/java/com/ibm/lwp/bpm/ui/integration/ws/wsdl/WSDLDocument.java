/*
 * Pairs a parsed WSDL Definition with a map of XSD schemas keyed by target namespace and answers
 * lookups against that pair. getSchema fetches a schema by its namespace key.
 * getSimpleTypeDefinition resolves a type name in a stored schema or, for a namespace not in the
 * map, in the schema-for-schema the XSD library provides for it. toString gives a multi-line
 * summary of service names and schema namespaces for logging. Both parts can be replaced through
 * setters, so lookups use whatever is currently set.
 */
package com.ibm.lwp.bpm.ui.integration.ws.wsdl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDUtil;

public class WSDLDocument
{
    private static final String COPYRIGHT_NOTICE_CONTENT_INTERNAL =
            "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9"
                    + " Copyright Example Corp. 2004 - 2007 - All Rights reserved."
                    + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
                    + " GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.ui.integration.ws.wsdl.WSDLDocument.class);

    private Definition definition;

    /**
     * toString treats the keys as namespace Strings and the lookups treat the values as XSDSchema;
     * setSchemas checks neither.
     */
    private Map schemas;

    public WSDLDocument(Definition definition, Map schemas)
    {
        this.definition = definition;
        this.schemas = schemas;
    }

    public Definition getDefinition()
    {
        return definition;
    }

    public void setDefinition(Definition definition)
    {
        this.definition = definition;
    }

    public Map getSchemas()
    {
        return schemas;
    }

    public void setSchemas(Map schemaMap)
    {
        this.schemas = schemaMap;
    }

    /**
     * Requires a non-null schemas map; returns null when the namespace is not a key.
     */
    public XSDSchema getSchema(String schemaName)
    {
        if (logger.isLogging(111))
            logger.entry(111, "getSchema()");
        XSDSchema s = null;
        if (schemas.containsKey(schemaName))
        {
            return (XSDSchema) schemas.get(schemaName);
        }
        return null;
    }

    /**
     * For example, with schemaName set to the XML Schema namespace and typeName "string", if that
     * namespace is not a key, the lookup falls to the built-in schema-for-schema. A null result
     * there leaves the type null, as does a null map.
     */
    public XSDSimpleTypeDefinition getSimpleTypeDefinition(String schemaName, String typeName)
    {
        if (logger.isLogging(111))
            logger.entry(111, "getSimpleTypeDefinition()");
        XSDSimpleTypeDefinition typeDef = null;
        XSDSchema theSchema = null;
        Map schemaMap = getSchemas();
        if (schemaMap != null)
        {
            if (schemaMap.containsKey(schemaName))
            {
                theSchema = (XSDSchema) schemaMap.get(schemaName);
                typeDef = theSchema.resolveSimpleTypeDefinition(typeName);
            }
            else
            {
                theSchema = XSDUtil.getSchemaForSchema(schemaName);
                if (theSchema != null)
                    typeDef = theSchema.resolveSimpleTypeDefinition(typeName);
            }
        }
        return typeDef;
    }

    public String toString()
    {
        StringBuffer wsdlDocStr = new StringBuffer();
        Map services = null;

        if (definition != null)
        {
            wsdlDocStr.append("\n******************************");
            wsdlDocStr.append("\n        WSDL Definition       ");
            wsdlDocStr.append("\n******************************");

            services = definition.getServices();
            if (services != null)
            {
                wsdlDocStr.append("\nNumber of Services: " + services.size());
                Iterator it = services.values().iterator();
                while (it.hasNext())
                {
                    Object service = it.next();
                    // getServices returns a raw Map, so each value is type-checked; non-Service
                    // entries are skipped, as are services with no QName.
                    if (service instanceof Service)
                    {
                        QName qName = ((Service) service).getQName();
                        if (qName != null)
                            wsdlDocStr.append("\n   Service: " + qName.getLocalPart());
                    }
                }
            }
        }

        if (schemas != null)
        {
            wsdlDocStr.append("\n******************************");
            wsdlDocStr.append("\n      Schema information      ");
            wsdlDocStr.append("\n******************************");
            wsdlDocStr.append("\nNumber of Schemas: " + schemas.size());
            Set keys = schemas.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext())
            {
                // Each key must be a String and each value non-null, otherwise the cast or the
                // getClass call throws while the summary is being built.
                String key = (String) it.next();
                wsdlDocStr.append("\nSchema targetNamespace: " + key);
                wsdlDocStr.append(" Object: " + schemas.get(key).getClass().getName());
            }
        }

        return wsdlDocStr.toString();
    }
}
