/*
 * Holds one data source's values in memory between the persister's getValues and putValues: name,
 * description, WSDL, three configuration strings and a source-attributes string. Its ID comes from
 * the inherited object ID, and each getter returns whatever its setter last stored.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMDataSource;

public class BPMDataSourceImpl extends BPMResourceImpl
    implements BPMDataSource
{
    private static final int NULLVALUE = -1;
    private String _name = null;
    private String _description = null;
    private String _wSDL = null;
    /**
     * Must be non-null before the persister writes this object, because putValues turns it into
     * UTF-8 bytes; it is stored Base64-encoded in SOURCE_ATTRIBUTES.
     */
    private String _source_Attributes = null;
    /**
     * The three configuration strings map to the httpConfig, requestConfig and responseConfig
     * columns, which findByConfiguration searches with a single value.
     */
    private String _httpConfig =null;
	private String _requestConfig = null;
	private String _responseConfig = null;
	
    public BPMDataSourceImpl(BPMDataSourcePersister persister) 
    {
	  super(persister);
    }

    public BPMObjectID getDataSourceID()
    {
	    // Returns the same value as getObjectID, under a data-source name.
	    return getObjectID();
    }

    public String getName()
    {
	    return _name;
    }

    public void setName(String name)
    {
	    _name = name;
    }

    public String getDescription()
    {
	    return _description;
    }

    public void setDescription(String description)
    {
	    _description = description;
    }

    public String getWSDL()
    {
	    return _wSDL;
    }

    public void setWSDL(String wSDL)
    {
	    _wSDL = wSDL;
    }

    public String getSource_Attributes()
    {
	    return _source_Attributes;
    }

    public void setSource_Attributes(String source_Attributes)
    {
	    _source_Attributes = source_Attributes;
    }
    
    public void setHttpConfig(String httpConfig)
	{
		_httpConfig = httpConfig;
	}
	
	public String getHttpConfig()
	{
		return _httpConfig;
	}
	
	public void setRequestConfig(String requestConfig)
	{
		_requestConfig = requestConfig;
	}
	
	public String getRequestConfig()
	{
		return _requestConfig;
	}
	
	public void setResponseConfig(String responseConfig)
	{
		_responseConfig = responseConfig;
	}
	
	public String getResponseConfig()
	{
		return _responseConfig;
	}
}
