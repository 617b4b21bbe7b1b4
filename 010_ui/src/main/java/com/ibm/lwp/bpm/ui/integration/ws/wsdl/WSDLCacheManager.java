/*
 * Builds a WSDLDocument by reading the same docRef twice: once through WSDLParser for the WSDL
 * Definition, and once through SchemaParser for the schemas it holds, keyed by target namespace.
 * Nothing is kept between calls, so every call reparses. A WSDLException from the WSDL read
 * propagates, while schema loading failures only leave the schema map empty.
 */
package com.ibm.lwp.bpm.ui.integration.ws.wsdl;

import com.ibm.lwp.bpm.ui.integration.ws.schema.parser.SchemaParser;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

public class WSDLCacheManager
{
    private static final String COPYRIGHT_NOTICE_CONTENT_INTERNAL =
            "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9"
                    + " Copyright Example Corp. 2004 - 2007 - All Rights reserved."
                    + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
                    + " GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.ui.integration.ws.wsdl.WSDLCacheManager.class);

    public static WSDLDocument generateWSDLDocument(String docRef) throws WSDLException
    {
        if(logger.isLogging(111))
            logger.entry(111, "generateWSDLDocument");
        WSDLDocument wsdlDoc = null;
        
        Map schemas = new HashMap();
        // wsdlDoc is always null here, so this branch runs on every call. Because schemas is never
        // null below, a document is always built unless the parser throws.
        if (wsdlDoc == null)
        {
            WSDLParser wsdlParser = new WSDLParser(docRef);
            if (wsdlParser != null)
            {
                Definition wsdl = wsdlParser.getDefinition();
                schemas.putAll(new SchemaParser().getSchemas(docRef));
                if(schemas != null)
                    wsdlDoc = new WSDLDocument(wsdl, schemas);
            }
        }
        if(logger.isLogging(111))
            logger.exit(111, "generateWSDLDocument", "WSDLDocument: \n" + wsdlDoc.toString());
        return wsdlDoc;
    }
}
