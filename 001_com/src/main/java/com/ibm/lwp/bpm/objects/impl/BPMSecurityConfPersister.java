/*
 * Stores security configurations in the SECURITYCONF table and runs the name and type queries used
 * by BPMSecurityConfHomeImpl. The nested Mapping converts fields to columns. The attribute string
 * is kept in a binary column as the Base64 text of its UTF-8 bytes, encoded on write and decoded
 * on read. Each finder builds a condition and runs it through findInternal on the persister
 * returned by getPersister().
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditions;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.ws.security.util.Base64Coder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class BPMSecurityConfPersister extends BPMResourcePersister {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * putValues and getValues cover NAME, DESCRIPTION, SECURITYCONF_TYPE and CONF_ATTR, in that
     * order, after the three leading columns. Changing this list means changing both methods.
     */
    private final static class Mapping extends BPMDataStoreMapping {
        Mapping() {
            super(MODE_WITH_OID, "WBPM",
                    "SECURITYCONF",
                    new String[] { "OID", "CREATED", "MODIFIED",
                            "NAME",
                            "DESCRIPTION",
                            "SECURITYCONF_TYPE",
                            "CONF_ATTR"
                    }, null);
        }

        public BPMResourceImpl getResourceImpl() {
            return new BPMSecurityConfImpl((BPMSecurityConfPersister) persister);
        }

        public BPMResourceType getResourceType() {
            return BPMResourceType.SECURITYCONF;
        }

        protected void putValues(BPMResourceImpl resource, PreparedStatement stmt,
                                 int startIdx) throws SQLException {

            BPMSecurityConfImpl obiresource = (BPMSecurityConfImpl) resource;
            int index = startIdx;
            stmt.setString(index++, obiresource.getName());
            stmt.setString(index++, obiresource.getDescription());

            stmt.setInt(index++, obiresource.getSecurityConf_Type());

            // the attribute is stored as Base64-encoded UTF-8 bytes
            String attr = obiresource.getSecurityConf_Attr();
            // For example, "ab" becomes two UTF-8 bytes and then four Base64 bytes, and the stream
            // is bound with length 4.
            if (attr != null) {
                UnsupportedEncodingException ue = null;
                byte[] bytes;
                try {
                    bytes = attr.getBytes("UTF8");
                } catch (UnsupportedEncodingException ex) {
                    bytes = null;
                    ue = ex;
                }
                // An encoding failure is held in ue and then rethrown as SQLException, the only
                // checked exception putValues may throw.
                if (ue != null) {
                    ue.printStackTrace();
                    throw new java.sql.SQLException(
                            "An UnsupportedEncodingException occurs when converting string!!");
                }
                byte[] bs = Base64Coder.base64Encode(bytes);
                ByteArrayInputStream stmBytes = new ByteArrayInputStream(bs);

                stmt.setBinaryStream(index++, stmBytes, bs.length);
            } else {
                // A null attribute is stored as a null stream of length 0. getValues maps a null
                // stream back to a null attribute.
                stmt.setBinaryStream(index++, null, 0);
            }

        }

        protected void getValues(BPMResourceImpl resource, ResultSet rs, int startIdx)
                throws SQLException {

            BPMSecurityConfImpl obirsource = (BPMSecurityConfImpl) resource;
            int index = startIdx;
            obirsource.setName(rs.getString(index++));
            obirsource.setDescription(rs.getString(index++));
            obirsource.setSecurityConf_Type(rs.getInt(index++));

            // The binary column is copied into memory in 8192-byte chunks before decoding, because
            // the Base64 decoder works on a whole byte array. For example, a 20000-byte value
            // takes three reads (8192, 8192 and 3616 bytes) before read returns -1.
            InputStream is = rs.getBinaryStream(index++);
            if (is != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte buffer[] = new byte[8192];
                int bytes_read = 0;

                try {
                    while ((bytes_read = is.read(buffer, 0, 8192)) != -1) {
                        out.write(buffer, 0, bytes_read);
                    }

                    is.close();
                } catch (java.io.IOException ioe) {
                    ioe.printStackTrace();
                    throw new java.sql.SQLException(
                            "An IOException occurs when reading stream!!");
                }

                // Reverses putValues: the Base64 bytes become UTF-8 bytes and then the string, so
                // a value written by putValues reads back unchanged.
                byte[] data = out.toByteArray();
                UnsupportedEncodingException ue = null;
                byte[] bs = Base64Coder.base64Decode(data);

                String attr = null;
                try {
                    attr = new String(bs, "UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    ue = ex;
                }
                if (ue != null) {
                    ue.printStackTrace();
                    throw new java.sql.SQLException(
                            "An UnsupportedEncodingException occurs when converting string!!");
                }

                obirsource.setSecurityConf_Attr(attr);
            } else {
                obirsource.setSecurityConf_Attr(null);
            }

        }
    }

    /**
     * The mapping is built first and then pointed back at this persister. getResourceImpl passes
     * that persister to each new BPMSecurityConfImpl.
     */
    private BPMSecurityConfPersister() {
        super(new Mapping());
        theMapping.setPersister(this);
    }

    public static final BPMSecurityConfPersister INSTANCE = new BPMSecurityConfPersister();

    /**
     * Filled by getPersister(), separately from INSTANCE. Because the accessor is synchronized,
     * concurrent first calls cannot each create an instance.
     */
    private static BPMSecurityConfPersister persister;

    public static synchronized BPMSecurityConfPersister getPersister() {
        if (persister == null) {
            persister = new BPMSecurityConfPersister();
        }
        return persister;
    }

    /**
     * Matches the NAME column exactly, whatever the type.
     */
    public List findByName(String name) throws com.ibm.wps.util.DataBackendException {
        BPMCondition condition = BPMConditionsExt.stringValueCondition(
                "Name", name);

        return getPersister().findInternal(condition);

    }

    public List findByNameAndSecurityConf_Type(String name, int securityConf_Type)
            throws com.ibm.wps.util.DataBackendException {

        BPMCondition condition = BPMConditions.stringValueAndIntValueCondition(
                "Name", name,
                "SecurityConf_Type", securityConf_Type);
        return getPersister().findInternal(condition);

    }

    /**
     * Returns all configurations of one type, meaning every row whose SECURITYCONF_TYPE equals the
     * value passed.
     */
    public List findByConfType(int Conf_Type)
            throws com.ibm.wps.util.DataBackendException {
        BPMCondition condition = BPMConditionsExt.intValueCondition(
                "SecurityConf_Type", Conf_Type);

        return getPersister().findInternal(condition);
    }

}
