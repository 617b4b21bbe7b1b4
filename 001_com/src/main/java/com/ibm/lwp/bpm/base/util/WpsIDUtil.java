/*
 * Converts portal ObjectIDs to and from their string form and looks up portal User and Group
 * objects from a request, an ID or a group common name. Every method turns the exception it
 * catches into a return of null, or an empty string for serialization, after logging it at trace
 * level 111 if that level is enabled. Callers therefore must check results rather than catch
 * errors.
 */
package com.ibm.lwp.bpm.base.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.User;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.serialize.SerializationMgr;

import java.util.List;

import javax.servlet.ServletRequest;

public class WpsIDUtil {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-S28, "
			+ "\u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager().getLogger(WpsIDUtil.class);

	/**
	 *	Given an ObjectID return a string representation.
	 */
	public static String getStringObjectID(ObjectID objID) {
		try {
			StringBuffer localStringBuffer = new StringBuffer();
			// The serializer is built over localStringBuffer, so writing the ID fills that buffer,
			// and its contents afterwards are the serialized form.
			ObjectID.Serializer localSerializer = (ObjectID.Serializer) SerializationMgr.getSerialization().getStringBufferSerializerFactory(localStringBuffer, false).getSerializer(ObjectID.Serializer.class);
			localSerializer.writeObjectID(objID);
			String objectIDString = localStringBuffer.toString();
			return objectIDString;
		} catch (SerializationException e) {
			if (logger.isLogging(111))
				logger.text(
						111,
						"getStringObjectID",
						"A SerializationException is caught.", e);
			// On failure the result is an empty string, not null, so callers testing for null will
			// not see the error.
			return "";
		}
	}

	/**
	 * Given a string, return an ObjectID
	 */
	public static ObjectID getObjectIDFromString(String objIDString) 
	{
		// A null string returns null at once, without reaching the deserializer.
		if(objIDString == null)
			return null;
		
		try 
		{
			ObjectID.Deserializer deserial = (ObjectID.Deserializer) SerializationMgr.getSerialization().getStringDeserializerFactory(objIDString, 0).getDeserializer(ObjectID.Deserializer.class);
			
			ObjectID objID = deserial.readObjectID();
			 		
			return objID;
		} catch (SerializationException e) {
			if (logger.isLogging(111))
				logger.text(
						111,
						"getObjectIDFromString",
						"A DeserializationException is caught.", e);
			return null;
		}
	}

	/**
 	 * Given the request object, return the User object in the request
 	 */
	public static User getUser(ServletRequest request)
	{
		User localUser = null;
		try 
		{
			// The user comes from the model context of the given request; any exception, including
			// a missing context, yields null.
			localUser = ModelUtil.from(request).getModelContext().getUser();
		} 
		catch (Exception e) 
		{
			if (logger.isLogging(111))
				logger.text(
						111,
						"getUser",
						"GetUser failed", e);
			return null;
		}
		
		return localUser;
	}

	/**
	 * Given the objectID of a user, retrieve the User object
	 */
	public static User getUser(ObjectID userID) 
	{
		User localUser = null;
		try 
		{
			// Same lookup as the String overload, but keyed by an ObjectID.
			localUser = Puma.findUserById(userID);
		} 
		catch (Exception e) 
		{
			if (logger.isLogging(111))
				logger.text(
						111,
						"getUser",
						"GetUser by objectID failed", e);
			return null;
		}
		
		return localUser;
	}

	/**
	 * Given the stringID of a user, retrieve the User object
	 */
	public static User getUser(String userIDstr) 
	{
		User localUser =null;
		try {
			localUser = Puma.findUserById(userIDstr);
		} catch (Exception e) 
		{
			if (logger.isLogging(	111))
				logger.text(
				111,
				"getUser",
				"GetUser by stringID failed", e);
			return null;
		}
		
		return localUser;
	}

	/**
	 * Given the common name of a group, retrieve the Group object
	 */
	public static Group getGroup(String groupIDstr) 
	{
		Group localGroup =null;
		try {
			// Groups are matched on their "cn" attribute; when several match, only the first in
			// the list is returned.
			List localGroups = Puma.findGroupByAttribute("cn", groupIDstr);
			// Only null is checked here; an empty list makes get(0) throw, and the catch below
			// turns that into a null return.
			if (localGroups != null)
				localGroup = (Group) localGroups.get(0);
		} catch (Exception e) 
		{
			if (logger.isLogging(111))
				logger.text(
						111,
						"getGroup",
						"GetGroup by groupID failed", e);
			return null;
		}
		
		return localGroup;
	}

}
