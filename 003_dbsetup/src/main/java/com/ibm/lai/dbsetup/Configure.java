package com.ibm.lai.dbsetup;

/**
 * Global settings shared by all operations.
 */
public class Configure {
	/**
	 * Null until Bootstrap sets it from args[0]. Every lookup by database type depends on it.
	 */
	public static String DB_TYPE = null;

	// Directory where updated scripts will be generated
	public static String OUTPUT_DIR = "scripts";

	// If this tag is found in file-to-update, it will be replaced with the value of OUTPUT_DIR.
	public static String OUTPUT_DIR_REPLACE = "@SCRIPT@";
}
