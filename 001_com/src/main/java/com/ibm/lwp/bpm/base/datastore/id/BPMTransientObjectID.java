/*
 * Builds non-persistent object IDs from a resource type and a 12-byte value: 4 host address bytes,
 * a 2-byte process hash, a 4-byte timestamp and a 2-byte counter, all big-endian. The static
 * initializer fixes the address and process hash once per class load, and any failure there makes
 * the class unusable. Every constructor either uses these values or checks incoming ones against
 * them, so an ID can be rebuilt from bytes or text only in the process that created it. writeLocal
 * and read convert to and from text, and getBytes and the byte-array constructor share the binary
 * layout.
 */
package com.ibm.lwp.bpm.base.datastore.id;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.time.Time;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.StringTokenizer;

public class BPMTransientObjectID implements BPMObjectID, Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(BPMTransientObjectID.class);

    /**
     * 4 address bytes + 2 process bytes + 4 timestamp bytes + 2 counter bytes.
     */
    public static final int BYTE_REPRESENTATION_LENGTH = 12;

    static final byte ipAddress[];
    static final short processID;

    /**
     * Shared across all instances and incremented under the class lock. Being a short, it wraps
     * from 32767 to -32768, so uniqueness also depends on the timestamp.
     */
    static short counter = 0;

    short myCounter;
    int myTimestamp;
    BPMResourceType myResourceType;

    private String toString;

    static {
        // Any failure below is rethrown as RuntimeException, which fails class initialization.
        try {
            byte[] address = InetAddress.getLocalHost().getAddress();
            // The ID has room for 4 address bytes, so an IPv6 address keeps only its last 4.
            ipAddress = Arrays.copyOfRange(address, address.length - 4, address.length);
            Class rasHelperClass = Class.forName("com.ibm.ejs.ras.RasHelper");
            Method rasHelperGetProcessID = rasHelperClass.getMethod("getProcessId", null);
            // The helper class is looked up by reflection. Its process-ID string is hashed and the
            // low 16 bits are kept; a hash of 0x12345678 yields 0x5678.
            processID = (short) (((String) rasHelperGetProcessID.invoke(null, null)).hashCode() & 0xFFFF);
            if (logger.isLogging(110)) {
                logger.text(110, "<static initializer>", "processID = " + processID);
            }
        } catch (UnknownHostException e) {
            if (logger.isLogging(110)) {
                logger.text(110, "<static initializer>", "Own host is unknown.", e);
            }
            throw new RuntimeException(e.getMessage());

        } catch (ClassNotFoundException e) {
            if (logger.isLogging(110)) {
                logger.text(110, "<static initializer>", "One of the classes of WebSphere Application Server not found.",
                        e);
            }
            throw new RuntimeException(e.getMessage());

        } catch (NoSuchMethodException e) {
            if (logger.isLogging(110)) {
                logger.text(110, "<static initializer>", "No such method.", e);
            }
            throw new RuntimeException(e.getMessage());

        } catch (IllegalAccessException e) {
            if (logger.isLogging(110)) {
                logger.text(110, "<static initializer>", "Access to method denied.", e);
            }
            throw new RuntimeException(e.getMessage());

        } catch (InvocationTargetException e) {
            if (logger.isLogging(110)) {
                logger.text(110, "<static initializer>", e.getMessage(), e);
            }
            throw new RuntimeException(e.getMessage());
        }
    }

    public BPMTransientObjectID(BPMResourceType aResourceType) {
        myResourceType = aResourceType;
        // The cast keeps only the low 32 bits of the current time.
        myTimestamp = (int) Time.getCurrentTime();
        synchronized (BPMTransientObjectID.class) {
            myCounter = counter++;
        }
    }

    /**
     * Rejects values from another host or process with IllegalArgumentException, keeping equals
     * valid since it ignores address and process.
     */
    public BPMTransientObjectID(BPMResourceType aResourceType, byte[] anIPAddress, short aProcessID, int aTimestamp, short aCounter) {
        if (Arrays.equals(anIPAddress, ipAddress) && aProcessID == processID) {
            myResourceType = aResourceType;
            myTimestamp = aTimestamp;
            myCounter = aCounter;
        } else {
            throw (new IllegalArgumentException(
                    "Cannot create transient Object ID instance. Initialization values are invalid."));
        }
    }

    /**
     * Reads the getBytes layout: bytes 0-3 are the address, 4-5 the process, 6-9 the timestamp and
     * 10-11 the counter. The array must hold at least 12 bytes.
     */
    public BPMTransientObjectID(BPMResourceType aResourceType, byte[] byteRepresentation) {
        myResourceType = aResourceType;

        int i = 0;
        byte[] tempAddress = new byte[4];

        for (int j = 0; j < tempAddress.length; j++) {
            tempAddress[j] = byteRepresentation[j + i];
        }

        i += tempAddress.length;

        short tempProcessID = readShortFromByteArray(byteRepresentation, i);
        i += 2;

        if (Arrays.equals(tempAddress, ipAddress) && tempProcessID == processID) {
            myTimestamp = readIntFromByteArray(byteRepresentation, i);
            i += 4;
            myCounter = readShortFromByteArray(byteRepresentation, i);
        } else {
            throw (new IllegalArgumentException(
                    "Cannot create transient Object ID instance. Initialization values are invalid."));
        }
    }

    public BPMResourceType getResourceType() {
        return myResourceType;
    }

    public String getUniqueName() {
        return null;
    }

    private void addShortToByteArray(short s, byte[] array, int i) {
        array[i + 0] = (byte) (s >>> 8);
        array[i + 1] = (byte) (s);
    }

    private void addIntToByteArray(int i, byte[] array, int j) {
        array[j + 0] = (byte) (i >>> 24);
        array[j + 1] = (byte) (i >>> 16);
        array[j + 2] = (byte) (i >>> 8);
        array[j + 3] = (byte) (i);
    }

    private static short readShortFromByteArray(byte[] anArray, int anOffset) {
        // Masking removes byte sign extension. For example, bytes 0x01 and 0xFF give 0x01FF = 511,
        // whereas an unmasked 0xFF would widen to -1 and swamp the OR.
        return (short) (((anArray[anOffset + 0] << 8) & 0xFF00) | (anArray[anOffset + 1] & 0xFF));
    }

    private static int readIntFromByteArray(byte[] anArray, int anOffset) {
        return (anArray[anOffset + 0] << 24) & 0xFF000000 | (anArray[anOffset + 1] << 16) & 0xFF0000
                | (anArray[anOffset + 2] << 8) & 0xFF00 | (anArray[anOffset + 3]) & 0xFF;
    }

    private byte[] getBytes() {
        byte[] byteRepresentation = new byte[BYTE_REPRESENTATION_LENGTH];

        int i = 0;

        for (int j = 0; j < ipAddress.length; j++) {
            byteRepresentation[j + i] = ipAddress[j];
        }

        i += ipAddress.length;

        addShortToByteArray(processID, byteRepresentation, i);
        i += 2;

        addIntToByteArray(myTimestamp, byteRepresentation, i);
        i += 4;

        addShortToByteArray(myCounter, byteRepresentation, i);
        i += 2;

        return byteRepresentation;
    }

    /**
     * Produces the encoded resource type, the character 't', then the encoded 12 bytes; read
     * parses this form back.
     */
    public void writeLocal(StringBuffer buffer) {
        BPMObjectIDUtils.encode(buffer, myResourceType.intValue());
        buffer.append('t');
        BPMObjectIDUtils.encode(buffer, getBytes());
    }

    /**
     * Returns null unless the text splits into exactly two tokens. Decoding failures and IDs from
     * another process are logged and rethrown as IllegalArgumentException.
     */
    public static BPMTransientObjectID read(String s) {
        StringTokenizer tokens = new StringTokenizer(s, BPMObjectIDUtils.TRANSIENT_OID_DELIMITER_STR, false);

        if (tokens.countTokens() == 2) {
            try {
                BPMResourceType resourceType = BPMResourceType.fromInt(BPMObjectIDUtils.decodeInt(tokens.nextToken()));
                byte[] byteRepresentation = new byte[BPMTransientObjectID.BYTE_REPRESENTATION_LENGTH];
                BPMObjectIDUtils.decode(tokens.nextToken(), byteRepresentation);

                return new BPMTransientObjectID(resourceType, byteRepresentation);
            } catch (IllegalArgumentException e) {
                if (logger.isLogging(111)) {
                    logger.text(111, "read", "Exception: " + e);
                }
                throw e;
            }
        }

        return null;
    }

    public String toString() {
        // Built once and cached, because the fields it depends on are only set in constructors.
        if (toString == null) {
            StringBuffer temp = new StringBuffer(25);
            writeLocal(temp);
            toString = temp.toString();
        }

        return toString;
    }

    public boolean equals(Object o) {
        if (o instanceof BPMTransientObjectID) {
            BPMTransientObjectID that = (BPMTransientObjectID) o;
            // Address and process are left out because every instance carries this process's
            // values.
            return this.myResourceType.equals(that.myResourceType) && this.myCounter == that.myCounter
                    && this.myTimestamp == that.myTimestamp;
        }
        return false;
    }

    public int hashCode() {
        // Puts the counter in the high half, XORed with the timestamp; counter 1 and timestamp 5
        // give 0x10005. A negative counter is sign-extended first.
        return (myCounter << 16) ^ myTimestamp;
    }

    public void dump(StringBuffer buffer) {
        writeLocal(buffer);
        // Appends the encoded form followed by the readable type, timestamp and counter in
        // brackets.
        buffer.append(" [").append(myResourceType).append(":").append(myTimestamp).append(":").append(myCounter).append("]");
    }
}
