/*
 * Handles a request that creates a scorecard or execution category and writes the outcome as a
 * small XML document. process reads the request parameters and, when asked, runs validate.
 * validate checks the name's encoded byte length and then whether the full colon-separated path
 * already exists. Only when the error code is empty does process build and run an add command. The
 * command's parent comes from parentOID and the resource type, or is null at top level, and
 * execution categories also get an owner. Every path ends by writing the same XML elements,
 * carrying the new category's numeric OID or an error code.
 */
package com.ibm.lwp.bpm.ajax;

import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMExecutionCategoryUtil;
import com.ibm.lwp.bpm.cmd.AddBPMCategoryCommand;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionCategoryCommand;
import com.ibm.lwp.bpm.cmd.AddBPMScorecardCategoryCommand;
import com.ibm.lwp.bpm.objects.BPMCategory;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * Supports Add function for category trees. The add function can
 * be for a scorecard category or an execution category.
 */
public class AddCategoryTask extends CategoryTask {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-S28, © Copyright Example Corp. 2004 - 2007" +
		" - All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Level 111 carries entry, exit and trace text; level 100 carries failures.
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(AddCategoryTask.class);

	public AddCategoryTask() 
	{
		super();
	}

    public void process( HttpServletRequest req, PrintWriter res )
    {
    	if (logger.isLogging(111))
    	{
    		logger.entry(111, "process");
    	}
        // retrieve parameters
        String task = req.getParameter( PARM_TASK );
        // The numeric type picks the command class, the resource type used to turn parentOID into
        // an object ID, and whether ownerOID is read.
        int resourceType = Integer.parseInt( req.getParameter(CategoryTask.PARM_RESOURCETYPE ) );
        // Validation runs whenever the validate parameter is present, whatever its value; without
        // it no name or duplicate check is made here.
        boolean doValidate =
            ( req.getParameter( CategoryTask.PARM_VALIDATE  ) != null ) ;
        String parentOID = req.getParameter( PARM_PARENTOID );
        // The trimmed name is what both the checks and the command see, so the length and
        // duplicate tests match the stored value.
        String name = req.getParameter( PARM_NAME ).trim();
        String ownerOID = req.getParameter(CategoryTask.PARM_OWNEROID);

        // Empty strings mean no error and no new OID; the reply then writes them as empty
        // elements.
        String error = EMPTY_STRING;;
        String newOID = EMPTY_STRING;
        if ( doValidate )
        {
            error = validate( req, resourceType, parentOID, name );
        }

	        // A non-empty code from validate skips the command, so newOID stays empty in the
	        // reply.
	        if ( error.equals( EMPTY_STRING ) )
	        {
		        // run the command to create a new BPMCategory
		    	try 
		    	{
		    		AddBPMCategoryCommand command = null;
	                if ( resourceType == RESOURCE_TYPE_SCORECARD_CATEGORY )
	                {
	                    command = new AddBPMScorecardCategoryCommand();
	                } else if ( resourceType == RESOURCE_TYPE_EXECUTION_CATEGORY )
	                {
	                    command = new AddBPMExecutionCategoryCommand();
	                }
					command.setName( name );
		    	    // lookup the OID if not at top level
					if ( parentOID.length() > 0 )
					{
			            // parentOID is a plain decimal number; longToOid pairs it with the tree's
			            // resource type, e.g. "42" with scorecard type gives the SCORECARDCATEGORY
			            // ID for 42.
			            if ( resourceType == RESOURCE_TYPE_SCORECARD_CATEGORY )
			            {
					    	BPMObjectID parentObjectID =
					    	    BPMDBUtil.longToOid(
						    		    BPMResourceType.SCORECARDCATEGORY, Long.valueOf( parentOID ) );

					        // set the parent on the command

		                    command.setParent_OID( parentObjectID  );
			            } else if ( resourceType == RESOURCE_TYPE_EXECUTION_CATEGORY )
			            {
					    	BPMObjectID parentObjectID =
					    	    BPMDBUtil.longToOid(
						    		    BPMResourceType.EXECUTIONCATEGORY, Long.valueOf( parentOID ) );

					        // set the parent on the command
		                    command.setParent_OID( parentObjectID );

			            }
					} else
					{
					    // adding scorecard or execution category at top level
					    command.setParent_OID( null );
					}

				    // set user Info
					User user = UserHandler.getUser( req );
		    	    command.setUser( user );

		    	    // Only execution categories carry an owner; ownerOID is in the object-ID
		    	    // string form read by getObjectIDFromString, unlike the numeric parentOID.
		    	    if ( resourceType == RESOURCE_TYPE_EXECUTION_CATEGORY )
		    	    {
		        	    // lookup the OID
			    	    BPMObjectID ownerObjectID = BPMDBUtil.getObjectIDFromString( ownerOID );
			    	    ((AddBPMExecutionCategoryCommand) command).setOwner_OID( ownerObjectID );
		    	    }

		        	// If the command is not ready, newOID stays empty and the error code is
		        	// set in the response.
		        	if ( command.isReadyToCallExecute() )
		        	{
		        	    if ( logger.isLogging( 111 ) )
		        	    {
		        	    	logger.text( 111, "process", "Calling category add command ...");
		        	    }

		        	    // execute is reached only after isReadyToCallExecute succeeds; otherwise
		        	    // the else branch logs and sets ERROR_GENERAL.
		        	    command.execute();
				       
		                // 1 is the successful execute status
		                if ( command.getExecuteStatus() != 1 )
		                {
		            	    // Any status other than 1 is reported as ERROR_GENERAL, yet the
		            	    // category is still read back from the command below.
		            	    error = ERROR_GENERAL;
		                }

		                // get the values back after the command executes
		                BPMCategory category = null;
		                if ( resourceType == RESOURCE_TYPE_SCORECARD_CATEGORY )
		                {
		                    category = ((AddBPMScorecardCategoryCommand)command).getScorecardCategory();
		                } else if ( resourceType == RESOURCE_TYPE_EXECUTION_CATEGORY )
		                {
		                    category = ((AddBPMExecutionCategoryCommand)command).getExecutionCategory();
		                }
		                
		                // The new ID is reduced to its numeric part, the same form the client
		                // sends back later as parentOID.
		                newOID = String.valueOf(BPMDBUtil.oidToLong(category.getObjectID()));
		        	} else
		        	{
			        	logger.text(100, "process", "Command is not ready to call execute");
			        	error = ERROR_GENERAL;
		        	}
		    	}
				catch (Exception e)
				{
					if ( logger.isLogging( 100 ) )
					{
						logger.message(100, "process", AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, e);
					}
					e.printStackTrace();
					// Any exception while building or running the command is logged and reported
					// only as ERROR_GENERAL, so the client still receives a complete reply.
					error = ERROR_GENERAL;
				}
	        }
    // return response as a XML 
    	printLine( res, "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" );
        // Every path reaches this output, and each closing tag is built from the PARM constant
        // whose text equals its opening tag. The user-supplied task, parentOID and name go through
        // entityRefChars so &, < and > cannot break the markup. OID holds only digits or is empty,
        // and error holds one of the numeric code constants or is empty.
        printLine( res, "<response>" ); 
        printLine( res, "<task>" + entityRefChars( task ) + "</" + PARM_TASK + ">");
        printLine( res, "<resourceType>" + resourceType + "</" + PARM_RESOURCETYPE + ">" );
        printLine( res, "<parentOID>" + entityRefChars( parentOID ) + "</" + PARM_PARENTOID + ">");
    	printLine( res, "<OID>" + newOID + "</" + PARM_OID + ">" );
        printLine( res, "<name>" + entityRefChars( name ) + "</" + PARM_NAME + ">" );
        printLine( res, "<error>" + error + "</" + PARM_ERROR + ">" );
        printLine( res, "</response>" ); 
        
    	if (logger.isLogging(111))
    	{
    		logger.exit(111, "process");
    	}
    }
    
    /**
     * Returns error indicator.
     *
     * @param req         HttpServletRequest object
     * @param resourceType        resource type
     * @param parentOID   OID of the parent category, empty at top level
     * @param name        Category name
     */
    public String validate( HttpServletRequest req, int resourceType, String parentOID, String name  )
    {
    	if (logger.isLogging(111))
    	{
    		logger.entry(111, "validate", "resourceType = " + resourceType + ", parentOID = " + parentOID + ", name = " + name);
    	}
    	// The length check runs first and the path lookup runs only when the name fits, so at most
    	// one code comes back.
    	String error = EMPTY_STRING;

        	// check if the name is more than 256 bytes	
            error = validateLength(req, name);
            if (error.equals(EMPTY_STRING)) {

	            // At top level the bare name is checked; under a parent the full display path is
	            // checked instead.
	            String newDisplayName = name;
	            User user = UserHandler.getUser(req);
		        try 
		        {
	            	// if parent OID is present, use the parent path to compute the path of new category
	            	if ( parentOID.length() > 0)
	            	{
	            		// The parent is fetched with the numeric OID under the requested resource
	            		// type, so parentOID must belong to the same tree as resourceType.
	            		BPMCategory parent =
	            			BPMExecutionCategoryUtil.findCategoryByCategoryOID(
			        			user,
						    	BPMDBUtil.longToOid(
				    		    	BPMResourceType.fromInt( resourceType ),
				    		    	Long.valueOf( parentOID ).longValue() ) );
	            		String path = BPMExecutionCategoryUtil.getDisplayName(user, parent, ":");
	            		// With parent path "Sales:East" and name "Q1", the lookup is for
	            		// "Sales:East:Q1".
	            		newDisplayName = path + ":" + name;
	            	}	
	            	error = validateAlreadyExists(req, resourceType, newDisplayName);

	            }
		        catch (Exception e)
				{
					if ( logger.isLogging( 100 ) )
					{
						logger.message(100, "validate", AsyncManagerMessages.ERROR_FAIL_TO_EXECUTE_TASK_0, e);
					}
					e.printStackTrace();
					// A failed parent lookup or existence check becomes ERROR_GENERAL, which also
					// stops process from running the command.
					error = ERROR_GENERAL;
				}	            
            }
    	if (logger.isLogging(111))
    	{
    		logger.exit(111, "validate", error);
    	}
        return error;

    }

}
