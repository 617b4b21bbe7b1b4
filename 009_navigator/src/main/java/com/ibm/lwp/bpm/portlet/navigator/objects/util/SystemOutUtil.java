/*
 * Writes prefixed entry, exit and text trace lines to standard output, but only while the
 * package-visible enable flag is true, which it is not by default.
 */
package com.ibm.lwp.bpm.portlet.navigator.objects.util;

public class SystemOutUtil 
{
	static boolean enable = false;
	
	public static void entry(String str)
	{
		if (enable)
			System.out.println("Entry --- "+str);

	}
	public static void exit(String str)
	{
		if (enable)
			System.out.println("Exit --- "+str);		

	}
	public static void text(String str)
	{
		if (enable)
			System.out.println("######## "+str);			

	}
}
