/*
 * Handles a portlet form submission that creates a new perspective. The single execute method
 * checks the name and description taken from the PerspectiveBean form. It then queries for an
 * existing perspective with the same trimmed name, and runs the add command only when no error has
 * been recorded so far. Every failure stores a WpsException under the status-message request
 * attribute and adds an entry to an ActionErrors set. The last step saves those errors and
 * forwards to "fail", or forwards to "success" when the set is empty. The query must run before
 * the add so that a duplicate name stops the add.
 */
package com.ibm.lwp.bpm.admin.actions;

import com.ibm.lwp.bpm.admin.BpmConstants;
import com.ibm.lwp.bpm.admin.forms.PerspectiveBean;
import com.ibm.lwp.bpm.cmd.AddBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddPerspectiveAction extends StrutsAction {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Example Corp. 2001, 2007 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$



	/**
	 * Shared logger; each call to it at level 100 is guarded by isLogging(100).
	 */
	private static Logger LOGGER = LogManager.getLogManager( )
            .getLogger( AddPerspectiveAction.class );
    	
    
    	/**
	 *
     * Action execute
	 * @param mapping The mapping for this action.
	 * @param actionForm Form associated with this action.
	 * @param req Current portlet request object.
	 *
	 * @throws Exception  if application fails.
	 * 
	 */
   	
    
	public ActionForward execute(ActionMapping mapping, ActionForm actionForm, PortletRequest req) throws Exception {
		// Collects validation and command failures; whether it is empty gates the add command and
		// decides the forward chosen at the end.
		ActionErrors errors = new ActionErrors();
		// Placeholder only: the final if/else always reassigns it from the mapping before it is
		// returned.
		ActionForward forward = new ActionForward();
		PerspectiveBean pBeanForm = (PerspectiveBean)actionForm;
        req.getPortletSession();
        QueryBPMPerspectiveCommand qryPersCmd;
        AddBPMPerspectiveCommand addPersCmd;
        // A null or whitespace-only name such as "   " fails here, and no command is run for the
        // request.
        if ( (pBeanForm.getPerspective() == null) ||
             (pBeanForm.getPerspective().trim().length() <= 0)) 
        {
            WpsException ex = new WpsException(BpmAdminMessages
                   .WBPM_ENTER_PERSPECTIVE_NAME_0);
            req.setAttribute(BpmConstants.STATUS_MESSAGE, ex);
			// The entry carries no message of its own; it makes the error set non-empty so the
			// request ends on "fail", while the text to show travels in the status-message
			// attribute.
			errors.add(
				"perspective", //$NON-NLS-1$
				null);
            // The description as typed, untrimmed, is put on the request next to the error.
            if (pBeanForm.getDescription() != null ) {
               req.setAttribute(BpmConstants.PERSPECTIVE_DESCRIPTION,pBeanForm.getDescription());
            }
		}
		else 
        {
         
           // A missing description becomes "", so the length check and the add command both get a
           // non-null, trimmed value.
           String str = (pBeanForm.getDescription() == null) ? "" : pBeanForm.getDescription().trim();
           int length = str.length();
           // The limit applies to the trimmed length: 1024 characters passes, 1025 fails.
           if ((str != null) && (length > 1024))
           {
              WpsException ex = new WpsException(BpmAdminMessages.
                 WBPM_DESCRIPTION_LENGTH_EXCEEDED_0);
              req.setAttribute(BpmConstants.STATUS_MESSAGE, ex);         
              errors.add(
                 "description", //$NON-NLS-1$
                 null);
                 // The trimmed description and the untrimmed name are both put on the request
                 // together with the error.
                 req.setAttribute(BpmConstants.PERSPECTIVE_DESCRIPTION,str);            
                 req.setAttribute(BpmConstants.PERSPECTIVE_NAME,pBeanForm.getPerspective());                                  
           }
           else
           {
		    // The requesting user is read once here and is later handed to the add command.
		    User user = (User) ( Object ) req.getUser();        
		
           try
           {
		      // The name lookup follows the command protocol: reset, choose FIND_MODE_NAME, set
		      // the trimmed name, then execute only if the command reports it is ready.
		      qryPersCmd = new QueryBPMPerspectiveCommand();
		      qryPersCmd.reset();
		      qryPersCmd.setMode(((short) QueryBPMPerspectiveCommand.FIND_MODE_NAME));

            qryPersCmd.setName(pBeanForm.getPerspective().trim());

		      if (qryPersCmd.isReadyToCallExecute())
		      {
		         qryPersCmd.execute();
		         List temp = qryPersCmd.getPerspectives();
			
		         // A single match means the name is taken; a null or empty list lets the add go
		         // ahead. The lookup uses the same trimmed name that the add would store.
		         if ( ( temp != null ) && ( temp.size( ) > 0 ) ) {                           
                     WpsException ex = new WpsException(BpmAdminMessages.WBPM_DUPLICATE_PERSPECTIVE_0);
                     req.setAttribute(BpmConstants.STATUS_MESSAGE, ex);                                           
			            
                     errors.add( "perspective", null ); //$NON-NLS-1$
				        
                     forward = mapping.findForward( "fail" ); //$NON-NLS-1$			
		         }
		      }
            else
            {
                  // A query command that is not ready counts as a failure: it is logged and
                  // recorded as commandError, which also blocks the add.
                  if(LOGGER.isLogging(100))
            		   LOGGER.message(100, "AddPerspectiveAction.execute()", 
            			 	BpmAdminMessages.WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0);
                WpsException ex = new WpsException(
               BpmAdminMessages.WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0);
            			  req.setAttribute(BpmConstants.STATUS_MESSAGE, ex); 
                   errors.add(
                     "commandError", //$NON-NLS-1$
                     null);    
         
                  }
           }
           catch ( WBPMCommandException e ) 
           {
              if (LOGGER.isLogging(100)) 
                 LOGGER.message(100, "AddPerspectiveAction.execute", e.getMessageCode(), e);                      
                     
              // The message takes two arguments: the name of the failing command and the exception
              // text.
              Object[] messageArgs = new Object[2];
              messageArgs[0] = "QueryBPMPerspectiveCommand";
              messageArgs[1] = e.getMessage();
              WpsException wpsException;

              wpsException = new WpsException(
               					BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2, messageArgs);

			
              req.setAttribute(BpmConstants.STATUS_MESSAGE, wpsException); 
              errors.add( "commandError", null ); //$NON-NLS-1$
           }
	        catch( Exception e )
	        {
	           // Any other exception is printed and reported with the same failure message, so
	           // execute still returns a forward instead of throwing.
	           e.printStackTrace();
	           req.setAttribute(BpmConstants.STATUS_MESSAGE, new WpsException(BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2, new Object[] { "QueryBPMPerspectiveCommand", e.getMessage() }));
	           errors.add( "commandError", null ); //$NON-NLS-1$
	           System.out.print("AddPerspectiveAction: unknown exception caught");        
	        }
           // Reached only when the name check found no duplicate and raised no error; any earlier
           // entry skips the add entirely.
           if ( errors.isEmpty( ) )
           {                   
              
              try
              {
             
                  // The add command is reset, then given the trimmed name, the trimmed description
                  // of at most 1024 characters, and the requesting user.
                  addPersCmd = new AddBPMPerspectiveCommand();        
        					  // Reset command
        					  addPersCmd.reset();        
            
        					  //set name
        					  addPersCmd.setName(pBeanForm.getPerspective().trim());
        					  
        					  //set desc
        					  addPersCmd.setDescription(str);
                  
        					  addPersCmd.setUser(user);
        					  		  
        					  // A command that is not ready is handled as in the query step: it is
        					  // logged and recorded as commandError, and nothing is added.
        					  if (addPersCmd.isReadyToCallExecute())
        					  {
        					  	addPersCmd.execute();
        					  }
            				  else
            				  {
                                 if(LOGGER.isLogging(100))
                                 LOGGER.message(100, "AddPerspectiveAction.execute()", 
            				 	BpmAdminMessages.WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0);
                 
                              WpsException ex = new WpsException(
                            BpmAdminMessages.WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0);
            			            	req.setAttribute(BpmConstants.STATUS_MESSAGE, ex); 
            			              errors.add("commandError", null);
            
            				  }
        											
			
              }
	           catch ( WBPMCommandException ce ) 
              {
                 if (LOGGER.isLogging(100)) 
                      LOGGER.message(100, "AddPerspectiveAction.execute", ce.getMessageCode(), ce);       
                     
                  // Reported the same way as a query failure, but naming the add command, so the
                  // message shows which step failed.
                  Object[] messageArgs = new Object[2];
                  messageArgs[0] = "AddBPMPerspectiveCommand";
                  messageArgs[1] = ce.getMessage();
			              WpsException wpsException;
                
                wpsException = new WpsException(
      	                  							BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2, messageArgs);                                     
                   
                   req.setAttribute(BpmConstants.STATUS_MESSAGE, wpsException); 
                  errors.add( "commandError", null ); //$NON-NLS-1$
        		  }
                catch( Exception e )
        		  {	
                e.printStackTrace();
                req.setAttribute(BpmConstants.STATUS_MESSAGE, new WpsException(BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2, new Object[] { "AddBPMPerspectiveCommand", e.getMessage() }));
                errors.add( "commandError", null ); //$NON-NLS-1$
                System.out.print("AddPerspectiveAction: unknown exception caught");     
        			  }
                
           }
         }   
      }

		// Errors from any branch are saved on the request before "fail" is chosen; an empty set
		// means the add executed and leads to "success".
		if ( !errors.isEmpty( ) ) {
			saveErrors( req, errors );
			forward = mapping.findForward( "fail" ); //$NON-NLS-1$
		}		
		else {
			forward = mapping.findForward( "success" ); //$NON-NLS-1$
		}
        return forward;
	}

   
}
