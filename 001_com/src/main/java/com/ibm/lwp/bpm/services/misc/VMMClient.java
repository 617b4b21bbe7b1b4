/*
 * Reads an XML file of Action elements and turns each createMember, updateMember or removeMember
 * action into one create, update or delete call on a WIM Service, with the request built as SDO
 * data objects. processXmlFile parses the file, optionally recording parse failures through a
 * SubTaskReporting sink, and hands the document to processXmlDocument. processXmlDocument opens a
 * local service provider and dispatches each action by name. The member methods pull the member
 * identifier, the attribute table and the boolean flag from the action through the get* helpers,
 * which turn each Attribute element into a typed Attribute entry. The service, the reporting sink
 * and the file prefix are instance state, so setFilePrefix must be called before processing for
 * the prefix to apply.
 */
package com.ibm.lwp.bpm.services.misc;

import com.ibm.lwp.bpm.async.SubTaskReporting;
import com.ibm.websphere.wim.Service;
import com.ibm.websphere.wim.client.LocalServiceProvider;
import com.ibm.websphere.wim.exception.WIMException;
import com.ibm.websphere.wim.util.PasswordUtil;
import com.ibm.websphere.wim.util.SDOHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import commonj.sdo.DataObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class VMMClient {

	/**
	 * Replaced by a new local provider on every processXmlDocument call and used by the three
	 * member methods, which run only from inside that call.
	 */
	Service service;

	// XML Elements and Attribute Names
	public static String XML_ATR_PROVIDERURL = "providerURL";
	public static String XML_ATR_WMMEJBNAME = "wmmEJBName";
	public static String XML_ATR_NAME = "name";
	public static String XML_ATR_VALUE = "value";
	public static String XML_ATR_TYPE = "type";
	public static String XML_ATR_FILE = "file";
	public static String XML_ATR_ID = "id";
	public static String XML_ATR_MEMBERTYPE = "memberType";
	public static String XML_ATR_MEMBERDN = "memberDN";
	public static String XML_ATR_MEMBERUUID = "memberUUID";
	public static String XML_ATR_HIERARCHYSCOPE = "hierarchyScope";
	public static String XML_ATR_MEMBERSHIPSCOPE = "memberShipScope";
	public static String XML_ATR_COMPARISON_OPERATOR = "comparisonOperator";
	public static String XML_ATR_ATTRIBUTE_NAME = "attributeName";
	public static String XML_ATR_SEARCH_BASES = "searchBases";
	public static String XML_ATR_IS_DESCENDING = "isDescending";
	public static String XML_ATR_LANGUAGE = "language";
	public static String XML_ATR_COUNTRY = "country";
	public static String XML_ATR_IS_CRITICAL = "isCritical";

	public static String XML_ATR_KEY = "key";
	public static String XML_ATR_PAGE_SIZE = "pageSize";

	/**
	 * Matched exactly, after trimming, against an Action element's name attribute;
	 * processXmlDocument dispatches only the create, update and remove names.
	 */
	public static String XML_ACTION_CREATE_MEMBER = "createMember";
	public static String XML_ACTION_REMOVE_MEMBER = "removeMember";
	public static String XML_ACTION_UPDATE_MEMBER = "updateMember";
	public static String XML_ACTION_GET_MEMBER = "getMember";
	public static String XML_ACTION_GET_MEMBERS_RECURSIVELY = "getMembersRecursively";

	/**
	 * Tag names are matched case-sensitively by getElementsByTagName, which searches all
	 * descendants, not just direct children.
	 */
	public static String XML_TAG_ACTION = "Action";
	public static String XML_TAG_MEMBER = "Member";
	public static String XML_TAG_ATTRIBUTES = "Attributes";
	public static String XML_TAG_ATTRIBUTE = "Attribute";
	public static String XML_TAG_BOOLEAN = "boolean";
	public static String XML_TAG_MEMBERIDENTIFIER = "MemberIdentifier";
	public static String XML_TAG_PARENT_MEMBERIDENTIFIER = "ParentMemberIdentifier";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(VMMClient.class);
	
	private Map actionResults = null;

	/**
	 * Set only by the two-argument processXmlFile and read by the one-argument overload's error
	 * handlers; it stays set for later calls on the same instance.
	 */
	private SubTaskReporting reportingUtil = null;
	
	/**
	 * Prepended as-is to the trimmed file name, with no separator added: a prefix "/data/" and a
	 * name " users.xml " give "/data/users.xml".
	 */
	private String filePrefix ="";
	public void setFilePrefix(String filePrefix) {
		this.filePrefix = filePrefix;
	}

	public VMMClient() {
	}

	/**
	 * Every failure, including the bare Exception the inner overload throws after reporting, is
	 * logged and turned into a false result instead of propagating.
	 */
	public boolean processXmlFile(String fileName, SubTaskReporting reportingUtil) throws Exception {
		this.reportingUtil = reportingUtil;
		try{
			return processXmlFile(fileName);
		}catch(Exception e){
			if (LOGGER.isLogging(100)) {
				LOGGER.text(100, "processXmlFile", "Processing of XML file '" + fileName + "' failed.", e);
			}
			return false;
		}
	}
	
	/**
	 * Loads and parses the XML file, then processes the actions it contains.
	 * 
	 * @return boolean true is the processing was successful
	 * @throws Exception
	 *             if the file cannot be read or parsed, or if the processing fails
	 */
	public boolean processXmlFile(String fileName) throws Exception {
		String methodName = "processXmlFile";	
		
		try {
			
			if (LOGGER.isLogging(111)) {
				LOGGER.entry(111, methodName, new Object[] { fileName });
			}
			
			System.out.println("Starting VMMClient processing for file " + fileName);
			
			Document doc = null;
			
			// *******************
			// Parse XML Document
			// *******************
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Validation is off, so the document structure is not checked against any DTD or
			// schema before actions run.
			dbf.setValidating(false);
			// Do not resolve external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// parse(String) treats its argument as a URI, so the prefix and the trimmed name
			// together must form one that can be resolved.
			doc = db.parse(filePrefix  + fileName.trim());
			return processXmlDocument(doc);

		} catch (IOException e) {
			if (LOGGER.isLogging(100)) {
				LOGGER.text(100, methodName, "IOException : XML file '" + fileName + "' is not found.", e);
			}
			reportingUtil.reportTaskDetail("user.import.OI.error", new Object[] { fileName, e.getLocalizedMessage() });
			reportingUtil.reportStatus(1.0, "hybrid.task.subtask.fail", new Object[0]);
			// The rethrown Exception carries no message or cause; the details survive only in the
			// log and the task report.
			throw new Exception();
		} catch (ParserConfigurationException e) {
			if (LOGGER.isLogging(100)) {
				LOGGER.entry(100, methodName, "Error when parsing XML file '" + fileName + "'.", e);
			}
			// Parser configuration errors and SAX errors are reported under the same detail key.
			reportingUtil.reportTaskDetail("user.import.SAX.error", new Object[] { fileName, e.getLocalizedMessage() });
			reportingUtil.reportStatus(1.0, "hybrid.task.subtask.fail", new Object[0]);
			throw new Exception();
		} catch (SAXException e) {
			if (LOGGER.isLogging(100)) {
				LOGGER.entry(100, methodName, "Error when parsing XML file '" + fileName + "'.", e);
			}
			reportingUtil.reportTaskDetail("user.import.SAX.error", new Object[] { fileName, e.getLocalizedMessage() });
			reportingUtil.reportStatus(1.0, "hybrid.task.subtask.fail", new Object[0]);
			throw new Exception();
		}

	}
	
	/**
	 * Returns the result of the last dispatched action, and the member methods return only true,
	 * so failures surface only as exceptions. When one action throws, the loop stops and actions
	 * earlier in the document have already been sent to the service.
	 */
	public boolean processXmlDocument(Document doc) throws RemoteException, WIMException, NamingException, CreateException,
			Exception {
		String methodName = "processXmlFile";
		System.out.println("VMMClient.processXmlDocument: entry");
		boolean retValue = true;
		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111, methodName, new Object[] {});
		}

		// -------------------------
		// Iterate over the actions
		// -------------------------

		NodeList actionList = doc.getDocumentElement().getElementsByTagName(XML_TAG_ACTION);
		// Action elements nested at any depth are included, in document order.
		int numActions = actionList.getLength();
		actionResults = new HashMap(numActions);

		// A fresh provider is made for each document, so service state does not carry over between
		// calls.
		service = new LocalServiceProvider(null);

		for (int actionSN = 0; actionSN < numActions; actionSN++) {
			// Load action
			Element action = (Element) actionList.item(actionSN);

			String id = action.getAttribute(XML_ATR_ID);
			id = id != null ? id.trim() : "";
			String name = action.getAttribute(XML_ATR_NAME);
			// DOM returns "" for an absent attribute, so an action with no name matches no branch
			// below.
			name = name != null ? name.trim() : "";
			String action_result = null;

			// Call the corresponding method according to the name of the action
			if (XML_ACTION_CREATE_MEMBER.equals(name)) {
				// Names not matched here, including the getMember and getMembersRecursively
				// constants, are skipped without error and leave retValue unchanged.
				retValue = createMember(action);
			} else if (XML_ACTION_UPDATE_MEMBER.equals(name)) {
				retValue = updateMember(action);
			} else if (XML_ACTION_REMOVE_MEMBER.equals(name)) {
				retValue = removeMember(action);
			}
		}
		return retValue;
	}

	/**
	 * Builds a PersonAccount entity from the first Member's attributes and sends it in a single
	 * create call.
	 */
	private boolean createMember(Element action) throws WIMException, RemoteException, FileNotFoundException, IOException,
			Exception {
		String methodName = "createMember";
	
		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111, methodName);
		}

		// The action must contain a Member with an Attributes element; otherwise this returns null
		// and the loop below has no table to walk.
		Hashtable memberAttrs = getSingleMember(action);

		DataObject root = service.createRootDataObject();
		DataObject createdRoot = SDOHelper.createEntityDataObject(root, null, "PersonAccount");
		
		
		// Adding Attributes
		if (LOGGER.isLogging(111)) {
			LOGGER.entry(111, "Attrsize=" + memberAttrs.size());
		}

		// Hashtable enumeration order is unspecified. Entries whose type was never set hold '\0'
		// and match no branch, so they are skipped.
		Enumeration enumeration = memberAttrs.keys();
		while (enumeration.hasMoreElements()) {
			String key = (String) enumeration.nextElement();
			char type = ((Attribute) memberAttrs.get(key)).getType();
			Object value = ((Attribute) memberAttrs.get(key)).getValue();

			String attrvalue = (String) value;
			if (LOGGER.isLogging(111)) {
				LOGGER.entry(111, "key=" + key + "," + "value=" + value + "," + "type=" + type);
			}
			if (type == Attribute.TYPE_STRING) {
				createdRoot.set(key, value);
			} else if (type == Attribute.TYPE_PASSWORD) {
				// PasswordUtil converts the text to the byte-array form that is stored under the
				// password property.
				createdRoot.set("password", PasswordUtil.getByteArrayPassword((String) value));
			} else if (type == Attribute.TYPE_LIST) {
				createdRoot.getList(key).add(value);
			} else if (type == Attribute.TYPE_NESTED_MEMBER) {
				// Creates a child data object named by the attribute and points it at the
				// referenced member's DN through uniqueName.
				createdRoot.createDataObject(key).set("uniqueName", value);
				if (LOGGER.isLogging(111)) {
					LOGGER.entry(111, "** Created " + key + " " + value);
				}
			}else if (type == Attribute.TYPE_BYTEARRAY){
				if (LOGGER.isLogging(111)) {
					LOGGER.entry(111, "Set photo");
				}
				// The value here is the file name from the Attribute element; readByteArray
				// returns null when no resource matches, and that null is what gets added.
				createdRoot.getList(key).add(readByteArray((String)value));
			}
		}

		// Creating member
		service.create(root);

		boolean retValue = true;
		if (LOGGER.isLogging(111)) {
			LOGGER.exit(111, "Created " + createdRoot.getString("uid"));
		}

		return retValue;
	}

	/**
	 * Targets the existing member named by the MemberIdentifier's memberDN and sends only the
	 * properties set or unset below in one update call.
	 */
	private boolean updateMember(Element action) throws WIMException, IOException, FileNotFoundException, Exception {
		String methodName = "updateMember";

		// Reading values from XML file
		String memberDn = getSingleMemberIdentifier(action);
		Hashtable memberAttrs = getSingleMember(action);

		DataObject root = service.createRootDataObject();
		DataObject createdRoot = SDOHelper.createEntityDataObject(root, null, "PersonAccount");

		// The identifier's uniqueName tells the service which stored entity the update applies to.
		DataObject identifier = createdRoot.createDataObject("identifier");
		identifier.set("uniqueName", memberDn);

		// Adding Attributes
		Enumeration enumeration = memberAttrs.keys();
		while (enumeration.hasMoreElements()) {
			String key = (String) enumeration.nextElement();
			char type = ((Attribute) memberAttrs.get(key)).getType();
			Object value = ((Attribute) memberAttrs.get(key)).getValue();

			String attrvalue = (String) value;

			if (type == Attribute.TYPE_STRING) {
				// updating empty value will mean removing attribute
				if (!"".equals(value)) {
					createdRoot.set(key, value);
				} else {
					createdRoot.unset(key);
				}
			} else if (type == Attribute.TYPE_PASSWORD) {
				// An empty password value unsets the password property instead of storing an empty
				// byte array.
				if (!"".equals(value)) {
					createdRoot.set("password", PasswordUtil.getByteArrayPassword((String) value));
				} else {
					createdRoot.unset("password");
				}
			} else if (type == Attribute.TYPE_LIST) {
				// updating empty value will result in removing value from the list
				if (!"".equals(value)) {
					createdRoot.getList(key).add(value);
				} else {
					createdRoot.getList(key).remove(value);
				}
			} else if (type == Attribute.TYPE_NESTED_MEMBER) {
				DataObject nested = createdRoot.createDataObject(key);
				// updating nested member
				if (value != null) {
					nested.set("uniqueName", value);
					if (LOGGER.isLogging(111)) {
						LOGGER.entry(111, "** Created " + key + " " + value);
					}
				} else {
					nested.unset("uniqueName");
				}
			} else if (type == Attribute.TYPE_BYTEARRAY){
				if (value != null) {
					if (LOGGER.isLogging(111)) {
						LOGGER.entry(111, "Set photo");
					}
					createdRoot.getList(key).add(readByteArray((String)value));
				} else {
					createdRoot.getList(key).remove(value);
				}
			}
		}

		service.update(root);

		boolean retValue = true;
		if (LOGGER.isLogging(111)) {
			LOGGER.exit(111, "Updated " + memberDn);
		}

		return retValue;
	}

	/**
	 * Get the single member
	 * 
	 * @param action
	 * @return Hashtable of Attributes keyed by attribute name
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	private Hashtable getSingleMember(Element action) throws FileNotFoundException, IOException {

		NodeList memberNodes = action.getElementsByTagName(XML_TAG_MEMBER);
		// item(0) yields null on an empty list, so reading it before the length check does not
		// throw.
		Element member = (Element) memberNodes.item(0);

		// If there is not Member XML entity just return null
		if (memberNodes.getLength() > 0) {

			return getAttributes(member);

		} else {
			// No member here so return null
			return null;
		}
	}

	/**
	 * Get the MemberIdentifier
	 * 
	 * @param action
	 * @return String containing the ID
	 */
	private String getSingleMemberIdentifier(Element action) {

		// Only the first MemberIdentifier found anywhere under the action is used.
		NodeList memberIdentifierNodes = action.getElementsByTagName(XML_TAG_MEMBERIDENTIFIER);

		// If there is not MemberIdentifier XML entity just return null
		if (memberIdentifierNodes.getLength() > 0) {

			Element memberIdentifierNode = (Element) memberIdentifierNodes.item(0);

			return getMemberIdentifier(memberIdentifierNode);

		} else {

			// No member identifier here so return null
			return null;
		}
	}

	/**
	 * Get an Identifier
	 * 
	 * @param element
	 * @return String containing the ID
	 */
	private String getMemberIdentifier(Element element) {
		String methodName = "getMemberIdentifier";
		
		// Read the memberDN attribute
		String memberDN = element.getAttribute(XML_ATR_MEMBERDN);
		// The length is checked before trimming, so memberDN="  " returns "" rather than null.
		if (memberDN.length() == 0)
			memberDN = null;
		else
			memberDN = memberDN.trim();


		return memberDN;

	}
	/**
	 * Get Attributes
	 * 
	 * @param member
	 * @return Attributes
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	private Hashtable getAttributes(Element member) throws FileNotFoundException, IOException {

		// Only the first Attributes element under the member is read; Attribute elements anywhere
		// inside it are collected.
		NodeList attributesNodes = member.getElementsByTagName(XML_TAG_ATTRIBUTES);

		// If there is not Attributes XML entity just return null
		if (attributesNodes.getLength() > 0) {

			Element attributesNode = (Element) attributesNodes.item(0);

			// Extract the Attribute nodes
			NodeList attributeNodes = attributesNode.getElementsByTagName(XML_TAG_ATTRIBUTE);

			// Create new hashtable for attributes
			Hashtable attributes = new Hashtable();
			// Loop through the individiual attributes
			Attribute attribute = new Attribute();
			// The shared scratch Attribute carries only the name into getAttributeValue, which
			// returns a new object each time, so the table's entries are distinct.
			for (int loop = 0; loop < attributeNodes.getLength(); loop++) {

				// Load the Attribute action
				Element attributeNode = (Element) attributeNodes.item(loop);

				String name = attributeNode.getAttribute(XML_ATR_NAME).trim();
				attribute.set(name, null, Attribute.TYPE_STRING);
				// Process the attribute only if it has a name
				if (name.length() > 0) {
					// Duplicate names overwrite: two List attributes named x with values a and b
					// leave only b, so only b is added to the list.
					attributes.put(name, getAttributeValue(attributeNode, attribute));
				}
			}
			return attributes;

		} else {
			return null;
		}
	}

	/**
	 * Picks the type by precedence: id or memberUUID, then memberDN, then the name password, then
	 * the type attribute. For example, name="password" type="List" gives a password entry, and
	 * type="list" in lower case fails the exact "List" check and every other test, so the entry
	 * stays unset and is later skipped.
	 */
	private Attribute getAttributeValue(Element attributeNode, Attribute attribute) throws FileNotFoundException, IOException {
		String id = attributeNode.getAttribute(XML_ATR_ID).trim();
		String type = attributeNode.getAttribute(XML_ATR_TYPE).trim();
		String value = attributeNode.getAttribute(XML_ATR_VALUE).trim();
		String file = attributeNode.getAttribute(XML_ATR_FILE).trim();
		String uuid = attributeNode.getAttribute(XML_ATR_MEMBERUUID).trim();
		String memberDN = attributeNode.getAttribute(XML_ATR_MEMBERDN).trim();
	
		Attribute attr = new Attribute();
		if (id.length() > 0 || uuid.length() > 0) {
			// attributes given by id or UUID are left unset
		} else if (memberDN.length() > 0) {
			// A memberDN on the Attribute element makes it a nested member whatever its name or
			// type; the value is the trimmed DN.
			attr.set(attribute.getName(), this.getMemberIdentifier(attributeNode), Attribute.TYPE_NESTED_MEMBER);
		} else if (attribute.getName().compareTo("password") == 0) {
			attr.set(attribute.getName(), value, Attribute.TYPE_PASSWORD);
		} else if ((type.length() == 0) || "STRING".equalsIgnoreCase(type)) {
			attr.set(attribute.getName(), value, Attribute.TYPE_STRING);
		} else if (type.compareTo("List") == 0) {
			attr.set(attribute.getName(), value, Attribute.TYPE_LIST);
		} else if ("INTEGER".equalsIgnoreCase(type) || "LONG".equalsIgnoreCase(type)
				|| "TIMESTAMP".equalsIgnoreCase(type) || "DOUBLE".equalsIgnoreCase(type)){
			// numeric and timestamp types are left unset
		} else if ("BYTEARRAY".equalsIgnoreCase(type)){
			// Byte-array entries take their value from the file attribute, not from value.
			attr.set(attribute.getName(), file, Attribute.TYPE_BYTEARRAY);
		}
		return attr;
	}
	

	private byte[] readByteArray(String fileName) throws FileNotFoundException, IOException{
		
		byte[] b = null;
		// The name is resolved against the class loader and the resource is read through its
		// URL stream. Returns null when the resource is not found.
		URL url = VMMClient.class.getClassLoader().getResource(fileName);
		if (url != null){
			InputStream in = url.openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				// Copies the resource in 4096-byte chunks until read returns -1; the finally block
				// closes the stream even if a read throws.
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				b = out.toByteArray();
			} finally {
				in.close();
			}
		}
		return b;
	}

	/**
	 * Removes the member named by the MemberIdentifier, with its descendants unless a boolean element says otherwise.
	 * 
	 * @param action
	 * @return boolean always true
	 * @throws Exception
	 *             if the delete fails
	 */
	private boolean removeMember(Element action) throws Exception {
		String methodName = "removeMember";
		System.out.println("removeMember: entry");
		String bizKey = getSingleMemberIdentifier(action);

		// Descendants are deleted unless a boolean element is present; if it is present, its value
		// alone decides.
		boolean deleteDescendants = true;
		Boolean deleteDescendantsValue = getBoolean(action);
		if (deleteDescendantsValue != null)
			deleteDescendants = deleteDescendantsValue.booleanValue();

		DataObject root = service.createRootDataObject();
		DataObject entity = SDOHelper.createEntityDataObject(root, null, "Entity");
		// The delete control sits under the same root as the entity, so one delete call carries
		// both the target and its options.
		DataObject deleteControl = SDOHelper.createControlDataObject(root, null, "DeleteControl");
		
		deleteControl.setBoolean("deleteDescendants", deleteDescendants);
		deleteControl.setBoolean("returnDeleted", true);

		DataObject identifier = entity.createDataObject("identifier");
		identifier.set("uniqueName", bizKey);

		// The entity is identified only by the uniqueName set above; a missing MemberIdentifier
		// leaves it null.
		service.delete(root);

		boolean retValue = true;
		if (deleteDescendants) {
			logTrace(methodName, "< " + XML_ACTION_REMOVE_MEMBER + ": " + bizKey + " has been removed.");
		} else {
			logTrace(methodName, "< " + XML_ACTION_REMOVE_MEMBER + ": " + bizKey + " has been removed.");
		}

		logTrace(methodName, ":exit");
		return retValue;
	}

	/**
	 * Get boolean
	 * 
	 * @param action
	 * @return Boolean
	 */
	private Boolean getBoolean(Element action) {

		// The first boolean element anywhere under the action is used, even if it is nested inside
		// a Member.
		NodeList booleanNodes = action.getElementsByTagName(XML_TAG_BOOLEAN);

		// If there is not boolean XML entity just return null
		if (booleanNodes.getLength() > 0) {

			Element booleanNode = (Element) booleanNodes.item(0);

			String value = booleanNode.getAttribute(XML_ATR_VALUE);

			// new Boolean(String) is true only for "true" in any case; "yes", "1" or a missing
			// value attribute give false, which turns off descendant deletion.
			return new Boolean(value);

		} else {
			// No boolean element here so return null
			return null;
		}
	}
	
	/**
	 * Messages are built by the caller even when level 111 is off; only the write is skipped.
	 */
	private static void logTrace(String methodName, String message) {
		if (LOGGER.isLogging(111))
			LOGGER.text(111, methodName, message);
		
	}

	/**
	 * Mutable holder for one attribute's name, value and type code. An instance never passed to
	 * set keeps type '\0', which no branch in createMember or updateMember matches.
	 */
	class Attribute {
		private String name;
		private Object value;
		private char type;

		public void set(String name, Object value, char type) {
			this.name = name;
			this.value = value;
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public Object getValue() {
			return value;
		}

		public char getType() {
			return type;
		}

		/**
		 * Type codes are compared with == on char, so each code must stay distinct from the others
		 * and from '\0'.
		 */
		public static final char TYPE_STRING = 'S';
		public static final char TYPE_PASSWORD = 'P';
		public static final char TYPE_LIST = 'L';
		public static final char TYPE_NESTED_MEMBER = 'M';
		public static final char TYPE_BYTEARRAY = 'B';
	}
	
}
