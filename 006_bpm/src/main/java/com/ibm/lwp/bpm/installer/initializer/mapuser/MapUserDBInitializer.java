package com.ibm.lwp.bpm.installer.initializer.mapuser;

import com.ibm.lwp.bpm.util.DBAccess;

import java.sql.Connection;

public class MapUserDBInitializer {

	/** 
	 * Given the database properties, create a connection to the database and pass
	 * the connection on.
	 */
	public static void main(String args[]) {
		Connection conn = null;
		DBAccess db = null;
		try {
			db = DBAccess.getInstance();
			conn = db.getConnection();
			if (null == conn) {
				System.out.println("can not get the connection!");
				return;
			}
			// No schema is set, so userattribute and label are used without a schema prefix.
			UserInitializer ui = new UserInitializer();	
			ui.execute(conn);
			db.close();
		} catch (Exception e) {
			System.out.println("User Initialization finish failed.");
			try {
				if (null != db) {
					// A failed execute leaves its transaction open, which close refuses.
					if (null != conn && !conn.getAutoCommit()) {
						conn.rollback();
					}
					db.close();
				}
			} catch (Exception ce) {
				ce.printStackTrace();
			}
			e.printStackTrace();
			return;
		}
		System.out.println("User Initialization finish successfully.");
	}
}
