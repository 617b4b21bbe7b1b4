package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

/**
 * This is the interface for the BPM DataSource object.  It represents
 * a data source.
 * 
 */
public interface BPMDataSource extends BPMResource
{
    public static final String COPYRIGHT="Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Field names are lower camel case except "WSDL", which keeps the spelling of getWSDL. The
     * config constants map to "httpConfig", "requestConfig" and "responseConfig".
     */
    public static final String FIELD_NAME="name";
    public static final String FIELD_DESCRIPTION="description";
    public static final String FIELD_SOURCE_ATTRIBUTES="source_Attributes";
    public static final String FIELD_WSDL="WSDL";
    public static final String FIELD_HTTPCONFIG="httpConfig";
    public static final String FIELD_REQUESTCONFIG="requestConfig";
    public static final String FIELD_RESPONSECONFIG="responseConfig";

    /**
     * This is the primary key of the BPM DataSource resource.
     * @return the BPM DataSource identifier
     */
    public BPMObjectID getDataSourceID();

    /**
     * Get the BPM DataSource  name.
     * @return name
     */
    public String getName();

    /**
     * Set  the BPM DataSource  name.
     * @param name
     */
    public void setName(String name);

    /**
     * Get the description of the DataSource
     * @return description
     */
    public String getDescription();

    /**
     * Set the description of the DataSource
     * @param description
     */
    public void setDescription(String description);

    /**
     * Get the wsdl as an xml string
     * @return wsdl.
     */
    public String getWSDL();

    /**
     * Set the wsdl of this BPM DataSource
     * @param wsdl
     */
    public void setWSDL(String wsdl);

    /**
     * Source attributes are held as one String, like the WSDL above and the three config fields
     * below.
     */
    public String getSource_Attributes();

    public void setSource_Attributes(String sourceAttributes);

    /**
     * Each config is a separate String with its own field name, so setting one leaves the other
     * two unchanged.
     */
    public void setHttpConfig(String method);

    public String getHttpConfig();

    public void setRequestConfig(String configuration);

    public String getRequestConfig();

    public void setResponseConfig(String configuration);

    public String getResponseConfig();


}
