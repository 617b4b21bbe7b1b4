/*
 * Maps data-source instances to the WBPM.DATASOURCEINSTANCE table, storing the parent data-source
 * ID and an attributes string. On write the attributes are converted to UTF-8 bytes,
 * Base64-encoded and bound as a binary stream. On read the stream is drained into memory,
 * Base64-decoded and turned back into a UTF-8 string. Lookups by parent data source build a
 * foreign-OID condition and run on the lazily created persister from getPersister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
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

public class BPMDataSourceInstancePersister extends BPMResourcePersister
{
    private static final String COPYRIGHT
        = "Licensed Materials - Property of Northwind Labs, " +
          "5724-E76, 5655-R17, and 5655-M44, " +
          "(C) Copyright Northwind Labs 2001, 2007 - " +
          "All Rights reserved. " +
          "US Government Users Restricted Rights - " +
          "Use, duplication or disclosure restricted " +
          "by GSA ADP Schedule Contract with Northwind Labs";

    private static final class Mapping extends BPMDataStoreMapping
    {
	Mapping()
	{
	    // After OID, CREATED and MODIFIED, putValues and getValues handle DATASOURCE_OID and then
	    // INSTANCE_ATTRIBUTES, in that order.
	    super(MODE_WITH_OID,
		  "WBPM", "DATASOURCEINSTANCE",
		  new String[] {
		      "OID", "CREATED", "MODIFIED",
		      "DATASOURCE_OID", "INSTANCE_ATTRIBUTES" },
		  null);
	}

	public BPMResourceImpl getResourceImpl()
	{
	    return new BPMDataSourceInstanceImpl(
		(BPMDataSourceInstancePersister) persister);
	}

	public BPMResourceType getResourceType()
	{
	    return BPMResourceType.DATASOURCEINSTANCE;
	}

	protected void putValues(BPMResourceImpl abstractRes,
				 PreparedStatement ps, int pos)
	    throws SQLException
	{
	    BPMDataSourceInstanceImpl res = 
		(BPMDataSourceInstanceImpl) abstractRes;
		
	    byte[] bytes = null;
		ByteArrayInputStream valueStream = null;
		InputStream dataStream = null;
		// the attributes are stored as Base64-encoded UTF-8 bytes
    	try {
    		// Expects a non-null attribute string. Encoding happens before any parameter is bound,
    		// so a failure leaves the statement untouched. The checked encoding exception is
    		// rethrown as SQLException, the only type this method declares.
    		bytes = res.getInstance_Attributes().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new SQLException("An UnsupportedEncodingException occurs when converting string!!");
		}
		// Base64 turns every 3 input bytes into 4 output bytes, so a 6-byte UTF-8 value becomes 8
		// bytes of content. That length is the one passed to setBinaryStream.
		byte[] content = Base64Coder.base64Encode(bytes);
		valueStream = new ByteArrayInputStream(content);
		dataStream = valueStream;
			    
	    writeObjectID(ps, pos++,
			  (BPMObjectIDImpl) res.getDataSource_OID());
	    // The length given is exactly the encoded byte count, which matches the stream's contents.
	    ps.setBinaryStream(pos++, dataStream, content.length);
	}

	protected void getValues(BPMResourceImpl abstractRes, ResultSet rs,
				 int pos)
	    throws SQLException
	{
	    BPMDataSourceInstanceImpl res = 
		(BPMDataSourceInstanceImpl) abstractRes;
	    // Reads in the order putValues writes. The parent ID is rebuilt as a DATASOURCE-typed ID.
	    res.setDataSource_OID(
		readObjectID(rs, pos++, BPMResourceType.DATASOURCE));
		
	    InputStream in = rs.getBinaryStream(pos++);
		ByteArrayOutputStream valueStream = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int leng = 0;
		int i;
		try {
			// Copies the stream in chunks of up to 8192 bytes until read returns -1. A 20000-byte
			// value, for example, might arrive as 8192, 8192 and 3616 bytes.
			while ((i = in.read(b, 0, b.length)) != -1) {
				valueStream.write(b, 0, i);
			}
			// The stream is closed after the full read. Any IOException is rethrown as
			// SQLException.
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new SQLException("An IOException occurs when reading stream!!");
		}
		// Reverses putValues: Base64-decodes the collected bytes, then decodes them as UTF-8.
		byte[] bytes = Base64Coder.base64Decode(valueStream.toByteArray());
		String value = null;
		try {
			value = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new SQLException("An UnsupportedEncodingException occurs when converting string!!");
		}
		
	    res.setInstance_Attributes(value);
	}
    }

    private BPMDataSourceInstancePersister()
    {
	super(new Mapping());
	// Registers this persister with its mapping so getResourceImpl can pass it to each new record.
	theMapping.setPersister(this);
    }

    /**
     * Eagerly built instance, separate from the one getPersister creates and returns.
     */
    public static final BPMDataSourceInstancePersister INSTANCE
	= new BPMDataSourceInstancePersister();

	private static BPMDataSourceInstancePersister persister;
	/**
	 * Creates an instance on the first call and returns that same one afterwards; the home class
	 * and the finder use it.
	 */
	public static BPMDataSourceInstancePersister getPersister()
	{
	    if (persister == null)
		{
			persister = new BPMDataSourceInstancePersister();
		}
	    return persister;
	}
	
   public List findByDataSource_OID(BPMObjectID dataSource_OID)
   	throws DataBackendException
   {
	   // Matches DATASOURCE_OID against the given ID, which must be a BPMObjectIDImpl. The query
	   // runs on the persister from getPersister rather than on this receiver.
	   BPMCondition condition = BPMConditionsExt.foreignOIDCondition(
	        "DATASOURCE_OID",
	        (BPMObjectIDImpl) dataSource_OID
	        );
	   
	   return getPersister().findInternal(condition);
   }

}
