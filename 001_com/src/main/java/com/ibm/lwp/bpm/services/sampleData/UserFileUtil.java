/*
 * Rewrites a user XML file line by line into a new file so that its distinguished names fit the
 * configured directory. The first "uid=" on a line becomes the default prefix plus "=", and the
 * first "o=defaultWIMFileBasedRealm" becomes the default DN. Lines mentioning memberDN also have
 * underscores turned into spaces, but only when the prefix is exactly "cn". Both setters must be
 * called before processXmlFile.
 */
package com.ibm.lwp.bpm.services.sampleData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.GregorianCalendar;

public class UserFileUtil {
	private String filePrefix = "";
	private String _defaultUserPrefix;
	private String _defaultUserDN;
	
    public String getDefaultUserPrefix() { return _defaultUserPrefix; }
    public void setDefaultUserPrefix(String dfp){ _defaultUserPrefix = dfp;}
    
    public String getDefaultUserDN() { return _defaultUserDN; }
    public void setDefaultUserDN(String dudn){ _defaultUserDN = dudn;}
    
	public String processXmlFile(String file) throws Exception{
		String methodName = "processXmlFile";
		StringBuffer newxmldata = new StringBuffer();
		BufferedWriter bw = null;
		
		GregorianCalendar cal = new GregorianCalendar();
		
		// The copy's name is the original path with the current time in milliseconds appended,
		// e.g. "users.xml" becomes "users.xml123".
		String newfile = (new StringBuffer()).append(file).append(Long.toString(cal.getTimeInMillis())).toString();

		try(BufferedReader br = new BufferedReader(new FileReader(file))){
			String sin;
			String s;
			while( (s = br.readLine()) != null){
				sin = s;
				// indexOf > 0 ignores "memberDN" at the very start of a line, and a null prefix
				// throws NullPointerException here.
				if( (this._defaultUserPrefix.compareTo("cn") == 0) && (sin.indexOf("memberDN") > 0))
					sin = sin.replaceAll("_", " "); 
				// replaceFirst treats both the pattern and the replacement as regular-expression
				// syntax, matches case-sensitively and changes only the first match on each line.
				sin = sin.replaceFirst("uid=", (new StringBuffer()).append(this.getDefaultUserPrefix()).append("=").toString()).replaceFirst("o=defaultWIMFileBasedRealm", this.getDefaultUserDN());
				newxmldata.append(sin);
				newxmldata.append(System.getProperty("line.separator"));
			}
			// The output is written only after the whole input has been read; after a caught IO
			// error the new path is still returned even if that file was never written.
			bw = new BufferedWriter(new FileWriter(newfile));
			bw.write(newxmldata.toString());
			bw.flush();
			bw.close();
		}
		catch(FileNotFoundException fnf){
			fnf.printStackTrace();
		}
		catch(IOException ioe){
			ioe.printStackTrace();
		}
		return(newfile);
		
	}
		
	
}
