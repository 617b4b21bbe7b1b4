package com.ibm.lwp.bpm.ajax;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.objects.BPMCategory;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

/**
 * Base for the category AJAX tasks. It holds the request parameter names, the error codes sent
 * back in the error element, and the shared validation and output helpers. process does nothing
 * here.
 */
public class CategoryTask implements AJAXTask {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007" +
		" - All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger(CategoryTask.class);

    public static final String PARM_RESOURCETYPE =  "resourceType";
    public static final String PARM_CURRENTOBJECTOID = "currentObjectOID";
    public static final String PARM_VALIDATE =  "validate";
    public static final String PARM_PARENTOID =  "parentOID";
    public static final String PARM_OID =  "OID";
    public static final String PARM_NAME =  "name";
    public static final String PARM_ERROR =  "error";
    public static final String PARM_OWNEROID  =  "ownerOID";

    /**
     * These are read from BPMResourceType when the class loads and are compared with the numeric
     * resourceType parameter.
     */
    public static int RESOURCE_TYPE_SCORECARD_CATEGORY = BPMResourceType.SCORECARDCATEGORY.intValue();
    public static int RESOURCE_TYPE_EXECUTION_CATEGORY = BPMResourceType.EXECUTIONCATEGORY.intValue();

    /**
     * The empty string means no error. The other codes go to the client as these digit strings, so
     * their values must not change.
     */
    public static final String EMPTY_STRING = "";
    public static final String ERROR_BLANK = "0";
    public static final String ERROR_GENERAL = "1";
    public static final String ERROR_ALREADY_EXISTS = "2";
    public static final String ERROR_IN_USE = "3";
    public static final String ERROR_IN_USE_BY_OTHERS = "4"; // the category is in use by other objects but not by self
    public static final String ERROR_CONFIRM_DELETE = "5";
    public static final String ERROR_LENGTH = "6";

	public CategoryTask() 
	{
		super();
	}

    /**
     * Parent class - no implementation
     */
    public void process( HttpServletRequest req, PrintWriter res )
    {
    }
    
    /**
     * Writes one line per call and logs every line written at level 111.
     */
    public void printLine (PrintWriter writer, String s){
        writer.println (s);
        if ( logger.isLogging( 111 ) )
        {
            logger.text( 111, "printLine", "wrote to xml response: " + s);
        }
    }


    /**
     * Returns error indicator.
     *
     * @param req         HttpServletRequest object
     * @param resourceType        resource type
     * @param newDisplayName       New Category Name
     */
    public String validateAlreadyExists(HttpServletRequest req, int resourceType, String newDisplayName)
    {
    	if (logger.isLogging(111))
    	{
    		logger.entry(111, "validateAlreadyExists", "resourceType = " + resourceType + ", newDisplayName = " + newDisplayName);
    	}

    	// A match is looked up by full display path under the current user's principal object ID.
    	// Any match gives ERROR_ALREADY_EXISTS. A failed lookup gives ERROR_GENERAL, so a failure
    	// is never reported as a free name.
    	String error = EMPTY_STRING;
        User user = UserHandler.getUser(req);
        try
        {
		    BPMObjectID currentObjectID = AccessControlUtil.getPrincipal(user).getObjectID();

		    BPMObjectID category =
		    BPMExecutionCategoryUtil.findMatchingCategoryByPath(user, BPMResourceType.fromInt( resourceType ), currentObjectID, newDisplayName);
		    if ( category != null )
		    {
		    	error = ERROR_ALREADY_EXISTS;
		    }
        }
        catch (Exception e)
		{
			if ( logger.isLogging( 100 ) )
			{
				logger.message(100, "validateAlreadyExists", AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, e);
			}
			e.printStackTrace();
			error = ERROR_GENERAL;
		}
    	if (logger.isLogging(111))
    	{
    		logger.exit(111, "validateAlreadyExists", error);
    	}

		return error;

    }
    
    /**
     * Returns error indicator.
     *
     * @param req         HttpServletRequest object
     * @param resourceType        resource type
     * @param currentObjectOID    OID of the current object
     * @param oid 		  oid for category to check
     */
    public String validateInUse(HttpServletRequest req, int resourceType, long currentObjectOID, String oid )
    {
    	if (logger.isLogging(111))
    	{
    		logger.entry(111, "validateInUse", "resourceType = " + resourceType + ", OID = " + oid);
    	}

    	String error = EMPTY_STRING;
        User user = UserHandler.getUser(req);
        try
        {
		    AccessControlUtil.getPrincipal(user).getObjectID();
		    
		    int isInUse = BPMExecutionCategoryUtil.isCategoryInUse(
		    		user,
		    		BPMDBUtil.longToOid(
			    		    BPMResourceType.fromInt( resourceType ),
			    		    Long.valueOf( oid ).longValue() ),
	    		    currentObjectOID
		    		);

	    	// isCategoryInUse returns 1 when currentObjectOID uses the category and 2 when only
	    	// other objects do; any other value leaves the error empty. oid must be a decimal
	    	// long, or the catch sets ERROR_GENERAL.
	    	if ( isInUse == BPMExecutionCategoryUtil.IN_USE )
	    	{
	    		// in use by the current object
	    		error = ERROR_IN_USE;
	    	} else if ( isInUse == BPMExecutionCategoryUtil.IN_USE_BY_OTHERS )
	    	{
	    		// in use by other objects
	    		error = ERROR_IN_USE_BY_OTHERS;
	
	    	}
        }
        catch (Exception e)
		{
			if ( logger.isLogging( 100 ) )
			{
				logger.message(100, "validateInUse", AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, e);
			}
			e.printStackTrace();
			error = ERROR_GENERAL;
		}

    	if (logger.isLogging(111))
    	{
    		logger.exit(111, "validateInUse", error);
    	}

		return error;
    }

    public String validateLength(HttpServletRequest req, String categoryName)
    {
    	if (logger.isLogging(111))
    	{
    		logger.entry(111, "validateLength", "categoryName = " + categoryName);
    	}
    	String error = EMPTY_STRING;
        // The limit is on bytes in the request's character encoding, or UTF-8 if none is set, and
        // 256 bytes is still allowed. For example, 100 characters of 3 UTF-8 bytes each make 300
        // bytes and give ERROR_LENGTH. A null name passes.
        String encoding = req.getCharacterEncoding();
        if (encoding == null) encoding = "UTF-8";
        byte[] utf8 = null;
        int byteLength = -1;
        try {
            if (categoryName != null)
            {
		        utf8 = categoryName.getBytes(encoding);
		        byteLength = utf8.length;
		    	if (byteLength > 256)
		    	{
		    		error = ERROR_LENGTH;
		    	}
            }
            
        } catch (UnsupportedEncodingException usex) {
        //Extremely unlikely, but we should handle it anyway
            logger.text(100, "validateLength", "UnsupportedEncodingException: " , usex);
			usex.printStackTrace();
			error = ERROR_GENERAL;
        }
    	if (logger.isLogging(111))
    	{
    		logger.exit(111, "validateLength", error);
    	}

        return error;

    }

    /**
     * Returns the name with &, < and > converted to entity references,
     * for example, '<AFR> China East' becomes '&lt;AFR&gt; China East'
     * 
     * @param categoryName        Name of the category
     * @return a name with &, < and > converted to entity references
     */
    public String entityRefChars(String categoryName)
    {
    	if (logger.isLogging(111))
    	{
    		logger.entry(111, "entityRefChars", "categoryName = " + categoryName);
    	}
    	String returnName = categoryName;
    	if (categoryName != null)
    	{
    		// & is replaced first so the &lt; and &gt; just produced are not escaped again. Quotes
    		// are left alone, so the result fits element text only. Null is returned as null. The
    		// three characters are not special in regular expressions.
    		returnName = returnName.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");	
    	}

    	if (logger.isLogging(111))
    	{
    		logger.exit(111, "entityRefChars", returnName);
    	}

    	return returnName;
    }
    
}
