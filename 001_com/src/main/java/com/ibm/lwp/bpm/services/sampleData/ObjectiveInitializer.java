package com.ibm.lwp.bpm.services.sampleData;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The ObjectiveInitializer class is responsible for reading the corresponding
 * properties file and filling in the Hashtable containing the objective names
 * with their associated external IDs.
 * 
 */
public class ObjectiveInitializer
{

    private long id = 0;

    private String filename_base = "sampleData_names_";

    private Hashtable objTable= new Hashtable();

    
    public ObjectiveInitializer()
    {
    }
    
    public void execute()
    {
    	getPath();
    	// an empty path lets the resource resolve relative to this class's package
    	String path = "";
    	String file = "";
    	Locale locale = Locale.getDefault();
    	String language = locale.getLanguage();
    	String country = locale.getCountry();
    	
    	// Only the language code picks the file, except for zh_TW and pt_BR, which keep the
    	// country. For example, fr_CA gives sampleData_names_fr.properties, zh_CN gives
    	// sampleData_names_zh.properties and zh_TW gives sampleData_names_zh_TW.properties.
    	String suffix = language;
    	
    	if( language.equals( new Locale( "zh", "", "" ).getLanguage())){
    		
    		if( country.equals("TW")){
    			suffix = "zh_TW";
    		}
    	}
    	if( language.equals( new Locale( "pt", "", "" ).getLanguage())){
    		
    		if( country.equals("BR")){
    			suffix = "pt_BR";
    		}
    	}

    	
		file = filename_base
				+ suffix
				+ ".properties";
    	// A missing file only prints a message, so the table stays empty and both getValue methods
    	// return null.
    	if( insertObjectiveName(path, file) == false)
    		System.out.println("File "+file+" is missing!");
    }

    /**
     * insertObjectiveName
     * 
     * This function reads a properties file containing the objectiveName and
     * the corresponding external ID.  If the corresponding properties file
     * is found, each entry is added to the Hashtable containing the objective
     * name and its internal and external ID for use later.
     * 
     */
    private boolean insertObjectiveName (String path, String filename)
	{
		System.out.println("ObjectiveInitlialer. entry"+path+filename);
		
		String pathFileName = path+filename;
		
		String objectiveName = null;
		String strValue   = null;
		
		Properties value_prop = new Properties ();
        InputStream stream = null;

        try{
            stream = this.getClass().getResourceAsStream (pathFileName);
            
            // A null stream is turned into FileNotFoundException so that a missing resource makes
            // the method return false.
            if (null == stream) throw new FileNotFoundException("pathFileName");
            
            value_prop.load (stream);
            
           
            if (null != value_prop) 
            {
                if (!value_prop.isEmpty())
                {
                    Enumeration propEnum = value_prop.propertyNames ();
                    
                    if (null != propEnum) 
                    {
                        while (propEnum.hasMoreElements())
                        {
                            objectiveName = propEnum.nextElement().toString();
                            
                            strValue = value_prop.getProperty(objectiveName);
         
                            objTable.put(new Long(id++), strValue);
                            // The value is also keyed by its name so that getValue(String) can
                            // find it.
                            objTable.put(objectiveName, strValue);
                        }
                    }
                }
            }
            
            //close stream
            stream.close();
        }
        catch (FileNotFoundException nofile)
        {
        	System.out.println("insertObjectiveName: Filenotfound:");
            return false;
        }
		catch (IOException e)
		{
			// An IO error after the resource opened is only printed, and the method still returns
			// true.
			e.printStackTrace();	
		}
        
        return true;
	}
    
    
    /**
     * This function returns the path of the current package.
     */
    private String getPath()
    {
    	// For example, package com.ibm.lwp.bpm.services.sampleData gives
    	// "/com/ibm/lwp/bpm/services/sampleData/".
    	String packageName = this.getClass().getPackage().getName();
    	
    	// Build stringtokenizer
    	StringTokenizer tokenizer = new StringTokenizer(packageName,".");
    			    	
    	// Build path
    	StringBuffer buf = new StringBuffer("/");
    	
    	while (tokenizer.hasMoreTokens())
    	{
    		buf.append(tokenizer.nextToken());
    		buf.append("/");
    	}
    	
    	return new String(buf);
    	
    }
    
    /**
     * This functions gets a value from the Hashtable using the key as an ID
     * 
     * @param long key
     * @return String value associated with the corresponding key
     * 
     */
    public String getValue(long key)
	{
		// The key is boxed so that it matches the Long keys stored in insertObjectiveName by
		// equals.
		return (String)objTable.get(new Long(key));
	}

    /**
     * This function gets a value from the Hashtable
     * 
     * @param String key
     * @return String value associated with the corresponding key
     * 
     */
    public String getValue(String key)
	{
		return (String)objTable.get(key);
	}

}
