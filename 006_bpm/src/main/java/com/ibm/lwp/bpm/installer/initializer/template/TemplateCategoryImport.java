/*
 * Command-line entry that runs TemplateCategoryInitializer on a connection from the DBAccess
 * singleton and prints whether the import finished. On failure it rolls back any open transaction
 * and closes the connection before returning.
 */
package com.ibm.lwp.bpm.installer.initializer.template;

import com.ibm.lwp.bpm.util.DBAccess;

import java.sql.Connection;

public class TemplateCategoryImport {
	public static void main(String[] args) {
		Connection con = null;
		try {
			DBAccess db = DBAccess.getInstance();
			con = db.getConnection();

			if (null == con) {
				System.out.println("can not get the connection!");
				return;
			}

			TemplateCategoryInitializer importer = new TemplateCategoryInitializer();
			importer.execute(con);

			db.close();
		} catch (Exception e) {
			System.out.println("Import template category failed.");
			e.printStackTrace();
			if (con != null) {
				try {
					// Autocommit still being off means execute failed after starting its
					// transaction, so the uncommitted delete is undone. Errors from rollback or
					// close are only printed.
					if (!con.getAutoCommit()) {
						con.rollback();
					}
					con.close();
				} catch (Exception closeEx) {
					closeEx.printStackTrace();
				}
			}
			return;
		}

		System.out.println("Import template category finish successfully.");
	}
}
