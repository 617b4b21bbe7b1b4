/*
 * Holds a named security configuration with a description, an integer type and a free-form
 * attribute string. The type tells transport-layer settings (1) from web-service settings (2).
 * BPMSecurityConfHome can query by that type.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMSecurityConf extends 
	BPMResource
{

	public final static int SECURITYCONF_TYPE_TRANSPORT_LAYER = 1;
	public final static int SECURITYCONF_TYPE_WEB_SERVICE = 2;;
	
	public final static String FIELD_NAME = "Name";
	public final static String FIELD_DESCRIPTION = "Description";
	/**
	 * The attribute is read and written through getSecurityConf_Attr and setSecurityConf_Attr,
	 * while its field-name string is "Conf_Attr".
	 */
	public final static String FIELD_CONF_ATTR = "Conf_Attr";	
	public final static String FIELD_SECURITYCONF_TYPE = "SecurityConf_Type";	
	
	public BPMObjectID getSecurityConfID();    

    public String getName();

    public void setName(String name);

    public String getDescription();

    public void setDescription(String desc);

    public int getSecurityConf_Type();

    public void setSecurityConf_Type(int type);    
    
    public String getSecurityConf_Attr();

    public void setSecurityConf_Attr(String attr);        	
}
