/*
 * Shared steps for the setup run: finding the property file name, copying its values into an info
 * object's public fields, checking them with the user, and writing script copies with placeholders
 * replaced. Subclasses supply the key and file lists and call the protected helpers. The stored
 * file name must be set by getPropertyFile before setProperties reads it. Confirmation must come
 * before the update, because it replaces the key store password with the Base64 form that ends up
 * in the scripts.
 */
package com.ibm.lai.dbsetup.db;

import com.ibm.lai.dbsetup.Configure;
import com.ibm.lai.dbsetup.util.Utils;
import com.ibm.lai.dbsetup.util.XmlUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;

public class CommonScriptOperation implements IScriptOperation {
	protected String propertyFileName = "";

	/**
	 * Returns false when the lookup finds no file name, and leaves the stored name unchanged.
	 */
	public boolean getPropertyFile() {
		String file = XmlUtil.getPropertyValue("property-file", false, "file",
				"type", Configure.DB_TYPE, "name");
		if (file != null) {
			setPropertyFileName(file);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Always fails here; the database-specific subclasses override it.
	 */
	public boolean readProperties(CommonDatabaseInfo dbinfo) {

		return false;
	}

	/**
	 * Each list entry is a map whose key entry names both the property and the public field to
	 * set. A missing property becomes an empty string, and an unknown field or unreadable file
	 * makes the method return false.
	 */
	protected boolean setProperties(List keys, CommonDatabaseInfo info) {

		Properties prop = new Properties();

		try {
			FileInputStream in = new FileInputStream(getPropertyFileName());
			try {
				prop.load(in);
			} finally {
				in.close();
			}

			for (int i = 0; i < keys.size(); i++) {
				Map map = (Map) keys.get(i);
				String key = (String) map.get("key");
				Field field = info.getClass().getField(key);
				field.set(info, Utils.null2blank(((String) prop.get(key))));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public boolean confirmInformation(CommonDatabaseInfo dbinfo) {

		return true;
	}

	protected boolean printCommonInformation(CommonDatabaseInfo dbinfo) {

		System.out.println("Your ActiveInsight configuration is as follows:");
		System.out.println("Key Store Password: " + dbinfo.keystorePassword);
		System.out.println("Email JNDI Foreground: " + dbinfo.emailJNDIForeground);
		System.out.println("Email JNDI Background: " + dbinfo.emailJNDIBackground);

		System.out.println("\nYour database information is as follows:");
		System.out.println("Database Type: " + Configure.DB_TYPE);
		System.out.println("Database Name: " + dbinfo.database);
		System.out.println("Database Server: " + dbinfo.server);
		System.out.println("Instance Listening Port: " + dbinfo.port);
		System.out.println("DB Admin Password: " + dbinfo.adminPassword);
		System.out.println("ActiveInsight DB Schema: " + dbinfo.schema);
		System.out.println("Database Product Location: " + dbinfo.location);

		// The range is inclusive, so 6 or 12 characters pass and 5 fails; a failed check leaves
		// the password unencoded.
		int length = dbinfo.keystorePassword.length();
		if (length < 6 || length > 12) {
			System.out.println("\nKey store password should be 6 to 12 characters long.");
			return false;
		}

		// The field itself is replaced, so calling this twice would encode the password twice.
		dbinfo.keystorePassword = Utils.base64encrypt(dbinfo.keystorePassword);
		
		return true;
	}

	protected boolean confirmWithUser() {
		System.out.println("\nConfirm and go on (Y/N)?");
		BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
		String confirm;
		try {
			// Only Y or y continues; at end of input readLine returns null, and the resulting
			// exception also yields false.
			confirm = r.readLine();
			if (!confirm.equalsIgnoreCase("Y")) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public boolean updateFiles(CommonDatabaseInfo info) {

		return false;
	}

	protected boolean updateFiles(List files, List props, CommonDatabaseInfo info) {

		try {
			for (int i = 0; i < files.size(); i++) {
				String filename = (String) ((Map) files.get(i)).get("name");
				FileInputStream in = new FileInputStream(filename);
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				BufferedWriter writer = null;
				try {
				// Keeps the path from the first slash on, so sql/create.sql becomes
				// scripts/create.sql; a name with no slash throws, and the method returns false.
				String shortfile = filename.substring(filename.indexOf("/"));
				String outputfile = Configure.OUTPUT_DIR + shortfile;
				writer = new BufferedWriter(new FileWriter(outputfile));

				System.out.println("Output: " + outputfile);

				String line = "";

				while ((line = reader.readLine()) != null) {

					for (int j = 0; j < props.size(); j++) {
						Map map = (Map) props.get(j);
						String placeHolder = (String) map.get("placeHolder");
						String valueKey = (String) map.get("key");

						// Each placeholder is matched as a regular expression against the line,
						// and the properties are applied in list order.
						Field field = info.getClass().getField(valueKey);
						String value = (String) field.get(info);

						// values are inserted literally, '$' and '\' have no special meaning
						line = line.replaceAll(placeHolder, Matcher.quoteReplacement(value));
					}

					// The output directory tag is replaced after all properties, so a value
					// containing @SCRIPT@ is also rewritten.
					line = line.replaceAll(Configure.OUTPUT_DIR_REPLACE, Configure.OUTPUT_DIR);

					writer.write(line);
					// Every line ends with a newline character, whatever the input file used.
					writer.write("\n");
				}

				} finally {
					// Nested finally blocks close the writer even if closing the reader throws.
					try {
						reader.close();
					} finally {
						if (writer != null) {
							writer.close();
						}
					}
				}
			}

		} catch (Exception e) {
			// Files written before the failure stay in the output directory.
			e.printStackTrace();
			return false;
		}

		System.out.println("========== End of updating sql files ===========");

		return true;
	}

	public String getPropertyFileName() {
		return propertyFileName;
	}

	public void setPropertyFileName(String propertyFileName) {
		this.propertyFileName = propertyFileName;
	}
}
