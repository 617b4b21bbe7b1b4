package com.ibm.lwp.wems;

/**
 * <p>Title       : Copyright</p>
 * <p>Description : This class provides the copyright information to be used by
 * all classes in the wems package</p>
 */

public final class Copyright {

    /**
     * Spliced into the third DISPLAY line only, so changing it alters that line while SHORT and
     * LONG keep their literal text.
     */
    public static final String YEARS = "2004"; 
      
    public static final String  SHORT       = "Licensed Materials - Property of Northwind Labs, 5724-S28, © Copyright Northwind Labs 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
    
    /**
     * Holds the same text as SHORT, joined from two literals at compile time.
     */
    public static final String  LONG        = "Licensed Materials - Property of Northwind Labs, 5724-S28, " + "© Copyright Northwind Labs 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
        
     /**
      * The notice split into four display lines, one array element per line.
      */
     public static final String[] DISPLAY     = {
                                                    "Licensed Materials - Property of Northwind Labs" , 
                                                    "5724-S28" , 
                                                    "© Copyright Northwind Labs " + YEARS + " - 2007 - All Rights Reserved." , 
                                                    "US Government Users Restricted Rights - Use, duplication or disclosure" +
                                                    " restricted by GSA ADP Schedule Contract with Northwind Labs."};

/**
 * The private constructor blocks instantiation, so the class is used only through its static
 * fields.
 */
private Copyright() {
    super();
}
}
