/*
 * Command-line client that sends a set of name=value pairs to a servlet and reports whether it
 * answered with success. main gathers the pairs into a Properties object, adds a computed start
 * time, and hands it to handleRequest. handleRequest Java-serializes the Properties, maps the
 * bytes to a string one byte per character, URL-encodes it into a single form field, posts it, and
 * scans every response line for a success marker. writeProps and printByteArray are standalone
 * helpers for saving or dumping the same data.
 */
package com.ibm.lwp.bpm.installer.initializer;

import com.ibm.wps.util.URLEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;

/**
 * Test driver to invoke a service via a web client.
 */

public class InvokeApplication {
	/**
	 * Charset given to URLEncoder when the serialized string is turned into %XX escapes.
	 */
	public static String encoding = "UTF-8";
	/**
	 * ISO-8859-1 maps each byte 0-255 to exactly one char, so serialized bytes become a string of
	 * the same length and no byte is lost.
	 */
	public static String defaultCharset = "ISO-8859-1";
	public static void main(String args[]) 	{
		try
		{
			// With no arguments this throws ArrayIndexOutOfBoundsException, which the outer catch
			// prints.
			String url = args[0];
			Properties props = new Properties();
			for(int i = 1; i < args.length; i++) {
				// Splits at the first '=', so "a=b=c" gives key "a" and value "b=c"; an argument
				// without '=' stops the run with the usage message.
				int ind = args[i].indexOf("=");
				if(ind < 0)
					throw new Exception("Usage: InvokeApplication url name1=value1 name2=value2 ...");
				props.setProperty(args[i].substring(0,ind),args[i].substring(ind+1));
			}
			
			//the default StartTime will be, 1st day of the 6th month ago, intended to be a "long long ago" before the current time.
			props.setProperty("key.services.sampledata.starttime",String.valueOf(getDefaultStartCal())) ;
			// The start time was set after the loop, so it replaces any value given for that key
			// on the command line; checkProps returns true for every input.
			if(!checkProps(props))
				throw new Exception ("Usage: InvokeApplication url name1=value1 name2=value2 ...");
			// Prints RESULT=[true] only when some response line carried the success marker.
			boolean ok = handleRequest(url,props);
			System.out.println("RESULT=[" + ok + "]");

		}catch(Exception ex) {ex.printStackTrace();}
	}
	
	/**
	 * Midnight at the start of the first day of the month six months back, in the default time
	 * zone; run on the 20th of month M it returns the 1st of month M-6 at 00:00:00.000, with year
	 * rollover handled by Calendar.
	 */
	private static long  getDefaultStartCal(){
		GregorianCalendar gc = (GregorianCalendar)Calendar.getInstance();
		gc.add(Calendar.MONTH,-6);//get the date 6 months ago
		// The month is shifted before the day is forced to 1, so the current day of month has no
		// effect on the result.
		gc.set(Calendar.DAY_OF_MONTH, 1);
		gc.set(Calendar.HOUR_OF_DAY, 0);
		gc.set(Calendar.MILLISECOND, 0);
		gc.set(Calendar.MINUTE, 0);
		gc.set(Calendar.SECOND, 0);
		return gc.getTimeInMillis();
		
	}
	/*
	 * serialize the object given to a byteArray
	 */
	public static byte[] serialize(Object obj) throws IOException  {
		String METHODNAME = "serialize";
		// The 1024-byte buffer is only an initial size and grows as the object is written.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        ObjectOutputStream oout = new ObjectOutputStream(bos);
        oout.writeObject(obj);
        oout.flush();    
        // Closing the object stream writes out any buffered data before the bytes are read from
        // the underlying buffer.
        oout.close();
        byte[] bytes = bos.toByteArray();
        
        return bytes;
	}
	
	/**
	 * Print each byte as a integer in a byte array
	 */
	public static void printByteArray(byte[] bytes, String id)    	{
		// Values are signed decimals printed with no separator, so bytes {1, 23} print as "123".
		System.out.print("byte-array[" + id + "]: ");
		 for (int i=0; i<bytes.length; i=i+1) 
			 System.out.print(bytes[i]);
	        System.out.print("\n");
	}
	
	
	/*
	 * 
	 * converts the object given to a byte[], 
	 * URL-encodes it
	 * writes it to the server
	 * reads the response
	 */
	public static boolean handleRequest(String url, Properties props) {
		
		boolean ok = false;
		try {
			// serialize the properties object to a byte array
			byte[] bytes = serialize(props);
			String str = "";
			if(bytes != null)
				str = new String(bytes,0,bytes.length,defaultCharset);
			// Thanks to the ISO-8859-1 mapping both printed lengths are equal.
			System.out.println("LENGTH=[" + str.length() + "] LENGTH[" + bytes.length + "]");
			
			System.out.println("URLEncoder=[" + str + "] LENGTH[" + str.length() + "]");
			
			String encoded = URLEncoder.encode(str, encoding);
			System.out.println("URLEncoder=[" + encoded + "]" + "  LENGTH[" + encoded.length() + "]");
			
			URL servlet = new URL(url);
			System.out.println("\nXXXXXX[" + servlet.toString() + "]");
			// With output enabled the connection sends the body as a POST once the output stream
			// is written.
			URLConnection urlconnection = servlet.openConnection();
			urlconnection.setDoInput(true);
			urlconnection.setDoOutput(true);
			urlconnection.setUseCaches(false);
			urlconnection.setRequestProperty("Content-Type",	"application/x-www-form-urlencoded");
			String NAME = URLEncoder.encode("SERVICEParams",encoding);
			StringBuffer buffer = new StringBuffer();
			// Body is a single form field, SERVICEParams=<URL-encoded serialized Properties>.
			buffer.append(NAME).append("=").append(URLEncoder.encode(str,encoding));
			System.out.println("\nXXXXXX[" + buffer.toString() + "]");

			urlconnection.connect();
			
			OutputStream os = urlconnection.getOutputStream();
			// The URL-encoded body is plain ASCII, so these bytes match its characters one to one.
			os.write(buffer.toString().getBytes(defaultCharset));

			// Getting the input stream completes the request; an HTTP error status throws an
			// IOException, caught below, leaving ok false.
			InputStream is = urlconnection.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			LineNumberReader lnr = new LineNumberReader(isr);
			try {
			String serviceresult = lnr.readLine();
			while (serviceresult != null) {
				System.out.println(serviceresult);
				// The marker may appear anywhere in any line; reading continues so the whole
				// response is printed.
				if(serviceresult.indexOf("SERVICE_SUCCESS") >= 0) // indication that the service succeeded
					ok = true;
				serviceresult = lnr.readLine();
			}
			// Printed whenever the marker was absent, even if response lines were printed above.
			if(!ok)
				System.out.println("No Response Text");

			} finally {
			lnr.close();
			isr.close();
			is.close();
			}
		}
		catch (Exception e) {
			// Any failure while serializing, connecting or reading yields false.
			e.printStackTrace();
		}
		return ok;
	}
	

	/**
	 * Java-serializes the Properties to the named file and returns a status message instead of
	 * throwing, e.g. "saved to file out.ser", or on failure "Error saving to out.ser. props not
	 * saved." plus the exception text.
	 */
	public static String writeProps(Properties props,String file) {
		String result = null;
		try {
			File fout = new File(file);
			ObjectOutputStream oos =
				new ObjectOutputStream(new FileOutputStream(fout));
			oos.writeObject(props);
			oos.close();
			result = "saved to file " + file;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			result = "Error saving to " + 
					file + ". props not saved.\n" + ex;
		}
				
		return result;
	}

	
	public static boolean checkProps(Properties props) {
		return true;
	}
}
