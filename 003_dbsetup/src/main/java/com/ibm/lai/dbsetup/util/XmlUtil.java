package com.ibm.lai.dbsetup.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the tool's settings from config.xml in the folder the tool runs from.
 */
public class XmlUtil {
	public static final String CONFIG_FILE = "config.xml";

	/**
	 * The returnAttr of the first match, as in getCertainEntries, or null.
	 */
	public static String getPropertyValue(String section, boolean exact, String elem, String matchAttr,
			String matchVal, String returnAttr) {
		List entries = getCertainEntries(section, elem, matchAttr, matchVal, exact, new String[] { returnAttr });
		return entries == null ? null : (String) ((Map) entries.get(0)).get(returnAttr);
	}

	/**
	 * One map of returnAttrs for each elem under section whose matchAttr matches matchVal, in file
	 * order, or null if none does or the file can't be read. With exact the attribute must equal
	 * matchVal; otherwise it is a list such as "db2,oracle" that must hold it.
	 */
	public static List getCertainEntries(String section, String elem, String matchAttr, String matchVal,
			boolean exact, String[] returnAttrs) {
		List entries = new ArrayList();
		try {
			NodeList sections = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(CONFIG_FILE)).getElementsByTagName(section);
			for (int i = 0; i < sections.getLength(); i++) {
				NodeList elems = ((Element) sections.item(i)).getElementsByTagName(elem);
				for (int j = 0; j < elems.getLength(); j++) {
					Element e = (Element) elems.item(j);
					String value = e.getAttribute(matchAttr);
					if (exact ? value.equals(matchVal) : Arrays.asList(value.split("[,\\s]+")).contains(matchVal)) {
						Map map = new HashMap();
						for (int k = 0; k < returnAttrs.length; k++)
							map.put(returnAttrs[k], e.getAttribute(returnAttrs[k]));
						entries.add(map);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return entries.isEmpty() ? null : entries;
	}
}
