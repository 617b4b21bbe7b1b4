package com.ibm.lwp.bpm.portlet.scorecard.utils;

/**
 * <strong>Class description:</strong> A utility class where to put new method
 * <strong>Package:</strong> com.ibm.lwp.bpm.portlet.scorecard.utils
 * <p>
 */
public class SystemOutUtil
{
    /**
     * Off by default. The flag is package-private and static, so one change affects every caller.
     */
    static boolean enable = false;
    
    public static void entry( String message )
    {
        if ( enable )
            System.out.println( "Entry --- " + message );
    }
    
    public static void exit( String message )
    {
        if ( enable )
            System.out.println( "Exit --- " + message );
    }
    
    public static void text( String message )
    {
        if ( enable )
            System.out.println( "######## " + message );
    }
}
