package com.ibm.lwp.bpm.installer.initializer.maphierarchy;

import com.ibm.lwp.bpm.util.DBAccess;

import java.sql.Connection;

public class MapHierarchyDBInitializer {

	/**
	 * Default Constructor
	 */
	public MapHierarchyDBInitializer() {
		super();
	}

	/** 
	 * Given the database properties, create a connection to the database and pass
	 * the connection on.
	 */
	public static void main(String args[]) {
		Connection conn = null;
		try {
			// No schema is set, so the hierarchy and label tables are used without a schema
			// prefix.
			DBAccess db = DBAccess.getInstance();
			conn = db.getConnection();
			if (null == conn) {
				System.out.println("can not get the connection!");
				return;
			}
			HierarchyInitializer di = new HierarchyInitializer();	
			try {
				di.execute(conn);
			} finally {
				db.close();
			}
		} catch (Exception e) {
			System.out.println("Hierarchy Map finish failed.");
			e.printStackTrace();
			return;
		}
		System.out.println("Hierarchy Map finish successfully.");
	}

}
