package com.ibm.lwp.common.cma;

import com.ibm.lwp.common.cma.exception.ContentRepositoryAccessException;
import com.ibm.lwp.common.cma.exception.ContentRepositoryConfigException;

import java.io.InputStream;

/** Interface for a Content repository */
public interface ContentAdapter
{
	/**
	 * Interface fields are implicitly public static final, so this constant is visible to every
	 * implementation. ContentAdapterFactory returns ContentAdapterICM for CM8 and ContentAdapterFS
	 * for FILESYSTEM.
	 */
	final static String COPYRIGHT = "Licensed Materials - "
			+ "Property of Acme Software, " + "5724-S28, "
			+ "©"
			+ " Copyright Acme Software Inc. "
			+ "2004 - 2007 - "
			+ "All Rights reserved. "
			+ "US Government Users "
			+ "Restricted Rights - "
			+ "Use, duplication "
			+ "or disclosure restricted"
			+ " by GSA ADP Schedule "
			+ "Contract with " + "Acme Software Inc.";

	/**
	 * Upload a content
	 * @param content
	 * @return the id of the stored content
	 * @throws ContentRepositoryAccessException
	 * @throws ContentRepositoryConfigException
	 */
	public String put(Content content) throws ContentRepositoryAccessException,
			ContentRepositoryConfigException;

	/**
	 * Retrieve a content
	 * 
	 * @param content
	 * @return Document Input Stream
	 */
	public InputStream get(String content)
			throws ContentRepositoryAccessException,
			ContentRepositoryConfigException;

	/**
	 * Remove a content
	 * 
	 * @param content
	 */
	public void remove(String content) throws ContentRepositoryAccessException,
			ContentRepositoryConfigException;

	/**
	 * Release (disconnect) a content
	 * 
	 */
	public void release() throws ContentRepositoryAccessException,
			ContentRepositoryConfigException;

}
