/*
 * Command-line entry that takes a connection from the DBAccess singleton, runs
 * PerspectiveInitializer on it and prints the outcome. On any exception it rolls back and closes
 * the connection itself. On success it relies on db.close().
 */
package com.ibm.lwp.bpm.installer.initializer.perspective;

import com.ibm.lwp.bpm.util.DBAccess;

import java.sql.Connection;

public class PerspectiveImport {
	public static void main(String[] args) {
		Connection con = null;
		try {
			DBAccess db = DBAccess.getInstance();
			con = db.getConnection();

			if (null == con) {
				System.out.println("can not get the connection!");

				return;
			}

			PerspectiveInitializer importer = new PerspectiveInitializer();
			importer.execute(con);

			db.close();
		} catch (Exception e) {
			System.out.println("Import perspectives failed.");
			e.printStackTrace();

			// The rollback undoes the delete that execute leaves uncommitted when it fails partway
			// through.
			if (null != con) {
				try {
					con.rollback();
				} catch (Exception re) {
					re.printStackTrace();
				}
				try {
					con.close();
				} catch (Exception ce) {
					ce.printStackTrace();
				}
			}

			return;
		}

		System.out.println("Import perspectives finished successfully.");
	}
}
