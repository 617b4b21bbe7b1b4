package com.ibm.lwp.bpm.installer.initializer.pdm;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.URL;
import java.net.URLConnection;

/**
* This class provides the initialization for the PDM library.
*
*/
public class PDMInitializer {

	/** Success code returned by the services servlet running the PDM subtask **/

	private static final String SUCCESS_CODE = "SERVICE_SUCCESS";

	/** Failure code returned by the services servlet running the PDM subtask **/

	private static final String FAILURE_CODE = "SERVICE_FAILURE";

	/**
	 * The main program calls handlePDM with the given URL and reports the result.
	 * 
	 * @param args[0] must contain the URL to the PDM servlet
	 */
	public static void main(String[] args) {

		PDMInitializer instance = new PDMInitializer();

		// Any argument count other than exactly one is reported as a failure without contacting
		// the servlet.
		if (args.length == 1) {

			if (instance.handlePDM(args[0]) == true) {
				System.out.println("PDM library processed successfully");
			} else {
				System.out.println("PDM library processed unsuccessfully");
			}
		} else {
			System.out.println("PDM library processed unsuccessfully");
		}
	}

	/**
	 * 
	 * Calls the PDM servlet at the given URL, takes the result string returned by the servlet and parses it.
	 * 
	 * @param url of the PDM servlet
	 * @return true/false if the initialization was successful
	 */

	public boolean handlePDM(String url) {

		boolean handlePDMSuccess = false;

		try {
			URL pd = new URL(url);
			URLConnection conn = pd.openConnection();

			InputStream str = conn.getInputStream();
			InputStreamReader rdr = new InputStreamReader(str);
			LineNumberReader line = new LineNumberReader(rdr);
			try {

			// Lines are joined without separators, so a code split across two lines is still
			// found.
			StringBuffer result = new StringBuffer();

			String tmp = line.readLine();

			while (tmp != null) {
				result.append(tmp);
				tmp = line.readLine();
			}

			// Parse result string
			if (result.length() > 0) {

				// Success only needs SUCCESS_CODE to appear somewhere in the response; an empty
				// response stays false.
				int s = result.indexOf(SUCCESS_CODE);

				if (s >= 0) {
					handlePDMSuccess = true;
				}
			}

			} finally {
			line.close();
			rdr.close();
			str.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return handlePDMSuccess;
	}
}
