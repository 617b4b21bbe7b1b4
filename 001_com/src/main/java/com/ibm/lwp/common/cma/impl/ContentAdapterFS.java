package com.ibm.lwp.common.cma.impl;

import com.ibm.lwp.common.cma.CMAConfig;
import com.ibm.lwp.common.cma.Content;
import com.ibm.lwp.common.cma.ContentAdapter;
import com.ibm.lwp.common.cma.exception.CMAMessages;
import com.ibm.lwp.common.cma.exception.ContentRepositoryAccessException;
import com.ibm.lwp.common.cma.exception.ContentRepositoryConfigException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

/**
 * Stores content as files under the configured ROOTPATH, in one directory per day. The path
 * returned by put is the locator later passed to get and remove.
 */
public class ContentAdapterFS implements ContentAdapter 
{
	private static final String COPYRIGHT =
			"Licensed Materials - Property of Example Vendor, 5724-S28, " +
            "© Copyright Example Vendor Co. 2004 - 2007 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication " +
            "or disclosure restricted by GSA ADP Schedule Contract " +
            "with Example Vendor Co.";

    private static final Logger trcLog = 
								LogManager.getLogManager().getLogger(ContentAdapterFS.class);
								
    private static final String ROOTPATH      = "ROOTPATH";

    private static String    _fsRootPath   = new String("");
    /**
     * Root path and configuration are loaded once per class. initialized is never cleared in this
     * class, so a changed ROOTPATH is not picked up later.
     */
    private static boolean   initialized = false;
    private static Hashtable _config = null;
    
    public ContentAdapterFS() throws ContentRepositoryConfigException {
        init();
    }
    
    private void init() throws ContentRepositoryConfigException{
        if(!initialized) {
        	CMAConfig cmaConfig = new CMAConfigFS();
            cmaConfig.loadConfig();
            _config = cmaConfig.readConfig();

            // If ROOTPATH is absent, _fsRootPath becomes null, and the concatenations below then
            // produce paths that begin with "null".
            _fsRootPath = (String) _config.get(ROOTPATH);
            initialized = true;
        }
    }
 
    /**
     * The put method puts the content of Object content onto the desired location of the
     * Content repository. The exact location depends on the implementation of the class.
     * @param content Content object that is to be put into the repository
     * @exception ContentRepositoryAccessException Exception that indicates an error regarding the location of the 
     * content repository. This might be an incorrect path for a file system or any other error which prevents
     * the put method from being fulfilled.
     * @return Return the String which represents the location of the content.
     * In general, this is the file path of the Content Object inside the repository.
     */
    public String put(Content content) 
    				  throws ContentRepositoryAccessException, ContentRepositoryConfigException {
    	
    	// The time is captured once, so the dated directory and the timestamp in the file name
    	// always agree.
    	SimpleDateFormat formatter = new SimpleDateFormat();
        long currentTime = System.currentTimeMillis();
        java.util.Date fileDate = new java.util.Date(currentTime);
        
        // A no-op once loaded. It runs again here only if the earlier load never completed.
        init();
        
        //Preparing directory hierarchy
        formatter.applyPattern("yyyy");
        String year = formatter.format(fileDate);
        formatter.applyPattern("MM");
        String month = formatter.format(fileDate);
        formatter.applyPattern("dd");
        String day = formatter.format(fileDate);
        // Layout is ROOTPATH/yyyy/MM/dd with zero-padded month and day, so March becomes 03.
        String subDir = _fsRootPath + File.separator + year+ File.separator + month + 
			    File.separator + day;
        
        // Create the directory hierarchy
        File outputDir = new File(subDir);
        // Directories are created only when missing. A failed mkdirs is reported without a cause.
        if(!outputDir.exists()) {
        	
            if(!outputDir.mkdirs()) {
            	
               trcLog.message(100, "ContentAdapterFS",  CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, null, null);
               
               throw new ContentRepositoryAccessException(CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, null);
               
            }
            
        }
        
        // Random prefix to avoid file name collisions
        java.util.Random assuranceString = new java.util.Random();
        // The name is a random int, possibly negative, followed by the millisecond time, e.g.
        // -1733_987654321. Two writes in the same millisecond clash only if their random values
        // also match.
        String fileName = subDir + File.separator + assuranceString.nextInt() +"_"+ currentTime;

        try {
            
            InputStream in = content.getInputStream();
            content.getSize();
            
            FileOutputStream fos = new FileOutputStream(fileName);
            try {
          
            int texttemp = 0;
            // Copies one byte per read until -1. The input stream is not closed here.
            while((texttemp=in.read())!=-1) {
            	
               fos.write(texttemp);
               
            }
            } finally {
                fos.close();
            }
            
      } catch (java.io.FileNotFoundException fnfe) {
         // This handler must stay before the IOException one, its superclass, or the compiler
         // rejects the later catch as unreachable.
         trcLog.message(100, "ContentAdapterFS",  CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, fnfe);
         throw new ContentRepositoryAccessException(CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, null, fnfe);
            
      } catch (java.io.IOException ioe) {
         trcLog.message(100, "ContentAdapterFS",  CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, ioe);
         throw new ContentRepositoryAccessException(CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, null, ioe);
         
      }  
      // Absolute only if ROOTPATH is. This exact string is what get and remove accept.
      return fileName;
    }

    /**
     * This method returns the InputStream associated with a locator of a specific content.
     * @param location String which locates the content inside the repository; this
     * is the path name of the file.
     * @exception ContentRepositoryAccessException Exception that indicates an error regarding the location of the 
     * content repository. This might be an incorrect path for a file system or any other error which prevents
     * this method from being fulfilled.
     * @return InputStream of specific Content.
     */
    public InputStream get(String location) throws ContentRepositoryAccessException {
        
        Object[] args = null;

        // The location must resolve inside the root before any file is opened.
        checkLocation(location);

        FileInputStream fis = null;
        try {
            
            fis = new FileInputStream(location);
            
        } catch (java.io.FileNotFoundException fnfe) {
            
            trcLog.message(100, "ContentAdapterFS",  CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, fnfe);
            throw new ContentRepositoryAccessException(CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, null, fnfe);
            
        }
        // The caller owns the returned stream and must close it.
        return fis;
    }
    
    /**
     * This method allows to remove the content from the repository.
     * @param location String which locates the content inside the repository; this
     * is the path name of the file.
     * @exception ContentRepositoryAccessException Exception that indicates an error regarding the location of the 
     * content repository. This might be an incorrect path for a file system or any other error which prevents
     * this method from being fulfilled.
     */    
    public void remove(String location) throws ContentRepositoryAccessException {
        
    	Object[] args = null;
        // Checked against the root before anything touches the file.
        checkLocation(location);
        File content = new File(location);
        try {
            content.createNewFile();
        } catch (java.io.IOException ioe) {
            trcLog.message(100, "ContentAdapterFS",  CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, ioe);
            throw new ContentRepositoryAccessException(CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, null, ioe);
        }
        if(content.exists() && false==content.delete()){
            trcLog.message(100, "ContentAdapterFS",  CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, null, null);
            throw new ContentRepositoryAccessException(CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, null);
        }
    }
    
    // Do nothing for FileSystem
    public void release() throws ContentRepositoryAccessException {
    }

    /*
     * Ensures that the given location lies inside the configured root path.
     */
    private static void checkLocation(String location) throws ContentRepositoryAccessException {
        try {
            // Canonical paths resolve ".." and symbolic links, so ROOTPATH/../x resolves outside
            // the root and is rejected.
            String base = new File(_fsRootPath + File.separator).getCanonicalPath();
            // The trailing separator keeps a sibling such as /data2 from passing as a prefix of
            // /data.
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            // A relative location resolves against the working directory, not the root.
            String target = new File(location).getCanonicalPath();
            // The root itself canonicalizes without the trailing separator and fails this test, so
            // only paths strictly below it pass.
            if (!target.startsWith(base)) {
                trcLog.message(100, "ContentAdapterFS",  CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, null, null);
                throw new ContentRepositoryAccessException(CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, null);
            }
        } catch (java.io.IOException ioe) {
            // Canonicalization can fail with an I/O error. It is reported with its cause, like any
            // other file failure.
            trcLog.message(100, "ContentAdapterFS",  CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, ioe);
            throw new ContentRepositoryAccessException(CMAMessages.FILE_SYSTEM_ACCESS_ERROR_0, null, ioe);
        }
    }

}
