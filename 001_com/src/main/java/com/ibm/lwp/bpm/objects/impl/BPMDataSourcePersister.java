/*
 * Maps data sources to the WBPM.DATASOURCE table and provides lookups by exact name, by name
 * pattern and by configuration value. The nested Mapping binds name, description, WSDL and the
 * three configuration strings as plain strings. The source attributes are stored as Base64 of
 * their UTF-8 bytes in a binary column and decoded the same way on read. Each finder builds one
 * condition and runs it through findInternal on the lazily created persister from getPersister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditions;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.wps.util.DataBackendException;
import com.ibm.ws.security.util.Base64Coder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class BPMDataSourcePersister extends BPMResourcePersister
{
    private static final String COPYRIGHT
        = "Licensed Materials - Property of Northwind Labs, " +
          "5724-E76, 5655-R17, and 5655-M44, " +
          "(C) Copyright Northwind Labs 2001, 2007 - " +
          "All Rights reserved. " +
          "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
          "by GSA ADP Schedule Contract with Northwind Labs";

    private static final class Mapping extends BPMDataStoreMapping
    {
	Mapping()
	{
	    // After OID, CREATED and MODIFIED, putValues and getValues handle the seven remaining
	    // columns in exactly this order. The three configuration columns keep their mixed-case
	    // names, which findByConfiguration repeats.
	    super(MODE_WITH_OID,
		  "WBPM", "DATASOURCE",
		  new String[] {
		      "OID", "CREATED", "MODIFIED",
		      "NAME", "DESCRIPTION", "WSDL",
		      "httpConfig", "requestConfig","responseConfig",
		      "SOURCE_ATTRIBUTES" },
		  null);
	}

	public BPMResourceImpl getResourceImpl()
	{
	    return new BPMDataSourceImpl(
		(BPMDataSourcePersister) persister);
	}

	public BPMResourceType getResourceType()
	{
	    return BPMResourceType.DATASOURCE;
	}

	protected void putValues(BPMResourceImpl abstractRes,
				 PreparedStatement ps, int pos)
	    throws SQLException
	{
	    BPMDataSourceImpl res = 
		(BPMDataSourceImpl) abstractRes;
			
		byte[] bytes = null;
		ByteArrayInputStream valueStream = null;
		InputStream dataStream = null;
		// the attributes are stored as Base64-encoded UTF-8 bytes
    	try {
    		// Needs a non-null source-attributes string. Encoding runs before any parameter is
    		// bound, and the encoding exception becomes the declared SQLException.
    		bytes = res.getSource_Attributes().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new SQLException("An UnsupportedEncodingException occurs when converting string!!");
		}
		// Base64 yields 4 bytes for each 3 input bytes, with padding, so a 4-byte value gives 8
		// bytes. That count is the length given to setBinaryStream.
		byte[] content = Base64Coder.base64Encode(bytes);
		valueStream = new ByteArrayInputStream(content);
		dataStream = valueStream;
		
	    // Binds in column order; if pos arrives as 4, NAME goes to 4 and SOURCE_ATTRIBUTES to 10.
	    ps.setString(pos++, res.getName());
	    ps.setString(pos++, res.getDescription());
	    ps.setString(pos++, res.getWSDL());
		ps.setString(pos++, res.getHttpConfig());
		ps.setString(pos++, res.getRequestConfig());
		ps.setString(pos++, res.getResponseConfig());
		ps.setBinaryStream(pos++, dataStream, content.length);
	}

	protected void getValues(BPMResourceImpl abstractRes, ResultSet rs,
				 int pos)
	    throws SQLException
	{
	    BPMDataSourceImpl res = 
		(BPMDataSourceImpl) abstractRes;
	    // Reads back in the order putValues writes, so the two methods must change together.
	    res.setName(rs.getString(pos++));
	    res.setDescription(rs.getString(pos++));
	    res.setWSDL(rs.getString(pos++));
	    res.setHttpConfig(rs.getString(pos++));
	    res.setRequestConfig(rs.getString(pos++));
	    res.setResponseConfig(rs.getString(pos++));
	    InputStream in = rs.getBinaryStream(pos++);
		ByteArrayOutputStream valueStream = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int leng = 0;
		int i;
		try {
			// Drains the stream in chunks of up to 8192 bytes until read returns -1, appending
			// only the i bytes each read returned.
			while ((i = in.read(b, 0, b.length)) != -1) {
				valueStream.write(b, 0, i);
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new SQLException("An IOException occurs when reading stream!!");
		}
		// Undoes the write path: Base64-decodes the bytes, then builds the string from UTF-8.
		byte[] bytes = Base64Coder.base64Decode(valueStream.toByteArray());
		String value = null;
		try {
			value = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new SQLException("An UnsupportedEncodingException occurs when converting string!!");
		}
		
	    res.setSource_Attributes(value);
	}
    }

    private BPMDataSourcePersister()
    {
	super(new Mapping());
	// Registers this persister with the mapping so new BPMDataSourceImpl records are created with
	// it.
	theMapping.setPersister(this);
    }

    /**
     * Eagerly built instance, distinct from the one getPersister returns.
     */
    public static final BPMDataSourcePersister INSTANCE
	= new BPMDataSourcePersister();


    private static BPMDataSourcePersister persister;
    /**
     * Creates its instance on the first call and reuses it afterwards. The home class and every
     * finder here go through it.
     */
    public static BPMDataSourcePersister getPersister()
    {
       if (persister == null)
       {
	   persister = new BPMDataSourcePersister();
       }
       return persister;
    }
    
   public List findByName(String name)
   	throws DataBackendException
   {
	   // Matches the given string exactly against NAME.
	   BPMCondition condition = BPMConditionsExt.stringValueCondition(
        "NAME", name);
        
      return getPersister().findInternal(condition);
   }
   
   public List findLikeName(String name)
   	throws DataBackendException
   {
	   // Passes the name unchanged to the LIKE-key condition on NAME.
	   BPMCondition condition = BPMConditionsExt.likeKeyCondition(
        "NAME", name);
        
        return getPersister().findInternal(condition);
   }
   
   public List findByConfiguration(String configuration)
   	throws DataBackendException
   {
	   // Gives the three configuration column names and the single value to one condition, so a
	   // single call searches all three columns.
	   BPMCondition condition = BPMConditions.multiStringValueCondition(
	   	"httpConfig", "requestConfig", "responseConfig", configuration);
        
        return getPersister().findInternal(condition);
   }

}
