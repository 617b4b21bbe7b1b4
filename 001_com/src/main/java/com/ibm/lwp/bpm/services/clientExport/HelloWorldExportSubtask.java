package com.ibm.lwp.bpm.services.clientExport;

import com.ibm.lwp.bpm.async.DefaultSubTaskImpl;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class HelloWorldExportSubtask extends DefaultSubTaskImpl
{

	public static final String PARM_SCORECARD_OID = "SCORECARD_OID";
	public static final String PARM_FILE_FORMAT = "FILE_FORMAT";

	public boolean process(Properties props)
	{
		
		String value =  "Hello world!";

		// With no output stream nothing is written, yet the subtask still reports success.
		OutputStream os = getOutputStream();
		if (os != null)
			try {
			// getBytes uses the platform default charset. A write failure is printed, and
			// false is returned.
			os.write(value.getBytes());
				} catch (IOException ioe) {
						ioe.printStackTrace();
						return false;
					}
		return true;
	}
}
