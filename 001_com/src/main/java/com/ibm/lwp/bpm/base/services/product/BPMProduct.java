package com.ibm.lwp.bpm.base.services.product;

import com.ibm.wps.services.ServiceManager;

/**
 * Helper class giving static access to the product properties.
 */
public class BPMProduct {

	
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, " +
	"\u00A9 Copyright Examplesoft Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
	
	/** Product name of the base product if this product is enabled on top of it */
	public static final String BASE_PRODUCT_WSE = "WSE";
	/** Product name of the base product if this product is enabled on top of it */
	public static final String BASE_PRODUCT_WPS = "WPS";


	/**
	 * Delegates to the product service. BPMProductServiceImpl returns an empty string rather than
	 * null for unknown names or before init.
	 */
	public static String getProperty( String aName )
	{
		return cService.getProperty( aName );
	}
	
	
	/**
	 * Returns the product name.
	 */
	public static String getProductName()
	{
		return cService.getProperty( "ProductName" );
	}
	
	/**
	 * Returns the product family.
	 */
	public static String getProductFamily()
	{
		return cService.getProperty( "ProductFamily" );
	}

	
	/**
	 * Returns the product release.
	 */
	public static String getRelease()
	{
		return cService.getProperty( "Release" );
	}
	
	
	/**
	 * Returns the product build level.
	 */
	public static String getBuildLevel()
	{
		return cService.getProperty( "BuildLevel" );
	}


	/**
	 * Returns the base directory where this product is installed.
	 */
	public static String getInstalledDirectory()
	{
		return cService.getProperty( "InstalledDirectory" );
	}
	
	
	/**
	 * Returns the product name of the base product this product extends,
	 * or "WPS" if none is configured.
	 */	
	public static String getBaseProductName()
	{
		// Both null and empty count as unset, so either service behaviour falls back to WPS. For
		// example, an empty BaseProduct yields "WPS".
		String lName = cService.getProperty( "BaseProduct" );
		if( lName == null || lName.length() == 0 )
		{
			lName = BASE_PRODUCT_WPS;
		}
		return lName;
	}
	
	/**
	 * Returns the product release of the base product this product extends.
	 */
	public static String getBaseProductRelease()
	{
		return cService.getProperty( "BaseProductRelease" );
	}

	
	//-------------------------------------------------------------   Private members
	
	private static final BPMProductService cService = (BPMProductService) ServiceManager.getService( BPMProductService.class, true );
	
}
