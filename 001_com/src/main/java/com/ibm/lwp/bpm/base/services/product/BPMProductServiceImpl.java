/*
 * Backs the product service with the configuration passed to init, which is stored as is and
 * echoes five keys to standard output. getProperty reads one string and turns a missing key or
 * missing configuration into an empty string; getAllProperties returns the stored object itself,
 * null before init or after init with null.
 */
package com.ibm.lwp.bpm.base.services.product;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.Properties;

/**
 * Service providing the product properties.
 */
public class BPMProductServiceImpl extends BPMProductService
{
	
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, " +
	"\u00A9 Copyright Examplesoft Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
	
    private final static Logger logger = LogManager.getLogManager().getLogger( BPMProductServiceImpl.class );
		 
    
	private Properties iProperties = null;
	

	public void init( Properties aConfig ) throws Exception
	{
		iProperties = aConfig;
		
		if( iProperties != null )
		{
			System.out.println( "ProductFamily=" + iProperties.getString( "ProductFamily") );
			System.out.println( "ProductName=" + iProperties.getString( "ProductName") );
			System.out.println( "Release=" + iProperties.getString( "Release") );
			System.out.println( "BuildLevel=" + iProperties.getString( "BuildLevel") );
			System.out.println( "InstalledDirectory=" + iProperties.getString( "InstalledDirectory") );
		}
	}


	public void destroy()
	{
	}	
	
	
	public String getProperty( String aName )
	{
		String lResult = null;
		if( iProperties != null )
		{
			lResult =  iProperties.getString( aName );
		}
		// Because an unset BaseProduct becomes "", BPMProduct.getBaseProductName falls back to WPS
		// through its empty-string check.
		return lResult == null ? "" : lResult;
	}
	
	public Properties getAllProperties()
	{
		return iProperties;
	}
}
