/*
 * Turns an object into a string through Java serialization and back. serialize writes the object's
 * bytes and maps each byte to one char with defaultCharset. deSerialize maps the chars back to
 * bytes with the same charset and reads the object. Both directions depend on that shared field,
 * so a string only round-trips if it is decoded with the same charset used to encode it.
 */
package com.ibm.lwp.bpm.base.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/*
 * The BPMSerializationUtils performs serialization and deserialization.
 */
public class BPMSerializationUtils
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
	"5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users " +
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
	"with Example Corp.";

	/**
	 * Public and mutable. It must be a charset that maps every byte value to exactly one char, or
	 * the serialized bytes are altered.
	 */
	public static String defaultCharset="ISO-8859-1";

	private static final Logger LOGGER = LogManager.getLogManager()
	.getLogger(BPMSerializationUtils.class);

	/**
	 * Serialize an object.
 	 */
 	public static String serialize(Object obj) throws IOException
	{
		String final_method = "serialize";
		String result = null;
		byte[] byteArray = null;

		// serialize it..
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		// The constructor writes the stream header straight into baos.
		ObjectOutputStream oos = new ObjectOutputStream (baos);
		oos.writeObject(obj);
		// Flushing pushes buffered block data into baos before toByteArray reads it. Closing a
		// ByteArrayOutputStream does not stop toByteArray from working.
		oos.flush();
		oos.close();
		baos.close();
		byteArray = baos.toByteArray();
		// ISO-8859-1 maps every byte to one char, so the bytes survive the round trip
		if(byteArray != null)
		{
			result = new String(byteArray, 0, byteArray.length, defaultCharset);
		}
		return result;
	}

	/**
	 * Deserialize an object.
 	 */
	public static Object deSerialize(String sObject)
	{
		String methodName="deserialize";
		Object obj = null;
		// A null input returns null without reading anything.
		if(sObject!=null)
		{
			ObjectInputStream ois = null;
			ByteArrayInputStream bais = null;
			try
			{
				byte[] byteArray = sObject.getBytes(defaultCharset);
				bais = new ByteArrayInputStream(byteArray);
				ois = new ObjectInputStream(bais);
				obj = ois.readObject();
			}
			catch(IOException ioe)
			{
				// Every failure, including a class that cannot be loaded or a corrupted string,
				// becomes an unchecked RuntimeException with the cause attached.
				throw new RuntimeException("Unable to deserialize object", ioe);
			}
			catch(ClassNotFoundException cnfe)
			{
				throw new RuntimeException("Unable to deserialize object", cnfe);
			}
			catch(Exception ge)
			{
				throw new RuntimeException("Unable to deserialize object", ge);
			}
			finally
			{
				// Errors while closing are printed rather than thrown, so they never hide a result
				// or an earlier exception.
				try
				{
					if(ois != null)ois.close();
					if(bais != null)bais.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}

		}
		return obj;
	}

	protected static void logMsg(String msg)
	{
		if (LOGGER.isLogging(111))
		{
			LOGGER.text(111, "deSerialize", msg);
		}
	}
}
