// Stand-in for the content manager SDK's com.ibm.mm.sdk.common.DKItemTypeDefICM: an item type's definition, kept
// as itemtypes/<name>.properties in the library server folder (see DKDatastoreICM).
package com.ibm.mm.sdk.common;

import com.ibm.mm.sdk.server.DKDatastoreICM;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps an item type's settings as text properties and writes them to itemtypes/<name>.properties
 * in the connected server folder, unlike the content manager SDK, which defines item types in its
 * library server; add() fails with error 4012 when that file exists, and unset default codes read
 * back as 0.
 */
public class DKItemTypeDefICM {

    private final DKDatastoreICM datastore;
    private final Properties definition = new Properties();

    public DKItemTypeDefICM(DKDatastoreICM datastore) {
        this.datastore = datastore;
    }

    private static File file(DKDatastoreICM datastore, String name) throws DKException {
        return new File(new File(datastore.folder(), "itemtypes"), name + ".properties");
    }

    /** The item type of that name, or null when there is none. */
    static DKItemTypeDefICM read(DKDatastoreICM datastore, String name) throws DKException {
        File file = file(datastore, name);
        if (!file.isFile()) {
            return null;
        }
        DKItemTypeDefICM type = new DKItemTypeDefICM(datastore);
        try (InputStream in = new FileInputStream(file)) {
            type.definition.load(in);
        } catch (IOException e) {
            throw new DKException("cannot read item type " + name + ": " + e, 0);
        }
        return type;
    }

    public void setName(String name) {
        definition.setProperty("name", name);
    }

    public void setDescription(String description) {
        definition.setProperty("description", description);
    }

    public void setClassification(short classification) {
        definition.setProperty("classification", String.valueOf(classification));
    }

    public void setXDOClassName(String className) {
        definition.setProperty("xdoClassName", className);
    }

    public void setXDOClassID(int classId) {
        definition.setProperty("xdoClassID", String.valueOf(classId));
    }

    public void setDefaultRMCode(short rmCode) {
        definition.setProperty("defaultRMCode", String.valueOf(rmCode));
    }

    public short getDefaultRMCode() {
        return Short.parseShort(definition.getProperty("defaultRMCode", "0"));
    }

    public void setDefaultCollCode(short collCode) {
        definition.setProperty("defaultCollCode", String.valueOf(collCode));
    }

    public short getDefaultCollCode() {
        return Short.parseShort(definition.getProperty("defaultCollCode", "0"));
    }

    /** Stores the new item type; error 4012 when one of that name exists already. */
    public void add() throws DKException {
        String name = definition.getProperty("name");
        File file = file(datastore, name);
        if (file.exists()) {
            throw new DKException("item type " + name + " already exists", 4012);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            definition.store(out, "item type " + name);
        } catch (IOException e) {
            throw new DKException("cannot store item type " + name + ": " + e, 0);
        }
    }
}
