package com.ibm.lwp.bpm.installer.initializer.template;

import com.ibm.lwp.bpm.util.DBAccess;

import java.sql.Connection;

/**
 * Command-line entry point that runs TemplateInitializer on a connection from DBAccess.
 */
public class TemplateImport {
	public static void main(String[] args) {
		Connection con = null;
		try {
			DBAccess db = DBAccess.getInstance();
			con = db.getConnection();

			if (null == con) {
				System.out.println("can not get the connection!");
				return;
			}

			TemplateInitializer importer = new TemplateInitializer();
			try {
				importer.execute(con);
			} finally {
				// db.close() is reached whether or not execute throws. A failed execute leaves its
				// transaction open, which close refuses, so it is rolled back first.
				if (!con.getAutoCommit()) {
					con.rollback();
				}
				db.close();
			}
		} catch (Exception e) {
			System.out.println("Import template failed.");
			e.printStackTrace();
			return;
		}

		System.out.println("Import template finish successfully.");
	}
}
