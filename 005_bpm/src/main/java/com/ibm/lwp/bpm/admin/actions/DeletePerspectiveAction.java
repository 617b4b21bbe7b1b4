/*
 * Deletes one perspective whose numeric id arrives as a request parameter. The id is parsed and
 * checked to be non-negative, then wrapped in a perspective object id and handed, with the
 * requesting user, to the delete command. No error set is used: each branch picks its own forward
 * and reports problems only through the status-message request attribute. A command exception
 * whose message code mentions a reference error is reported as a perspective that cannot be
 * deleted; any other is reported as a generic command failure.
 */
package com.ibm.lwp.bpm.admin.actions;

import com.ibm.lwp.bpm.admin.BpmConstants;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.cmd.DeleteBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeletePerspectiveAction extends StrutsAction 
{
        
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Example Corp. 2001, 2007 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	
		private static Logger LOGGER = LogManager.getLogManager( )
            													.getLogger( DeletePerspectiveAction.class );
            				
		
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
		
		   // Placeholder; every branch that returns normally assigns the real forward.
		   ActionForward forward	 	= new ActionForward(); 
       
		   req.getPortletSession();
       
		   try
		   {
		  	  // A missing or non-numeric parameter makes parseLong throw NumberFormatException,
		  	  // which is not caught here and leaves execute, since the method declares throws
		  	  // Exception.
		  	  long id = Long.parseLong(req.getParameter( BpmConstants.PERSPECTIVE_ID ));
		  	  // Zero is accepted; only negative values such as -1 go to the invalid-id branch.
		  	  if (id >= 0)
		  	  {   	    
              User user = (User) ( Object ) req.getUser();          
			  	  DeleteBPMPerspectiveCommand delPerspectiveCommand = new DeleteBPMPerspectiveCommand();
			  	  delPerspectiveCommand.reset();
			  	
       			  // The object id is created for the perspective resource type and keyed with that
       			  // same type plus the parsed id.
       			  BPMObjectIDImpl bpmObjectID = new BPMObjectIDImpl( BPMResourceType.PERSPECTIVE );

       			  
       			  // Identify the perspective to delete by its id.
       			  bpmObjectID.getCacheKey( ).setData( BPMResourceType.PERSPECTIVE, id );
       			  delPerspectiveCommand.setObjectID( bpmObjectID );
       			  delPerspectiveCommand.setUser(user);
       			  				
		   	      // "success" is chosen only after execute returns without throwing; a command
		   	      // that is not ready is logged and sent to "fail", and nothing is deleted.
		   	      if (delPerspectiveCommand.isReadyToCallExecute())
		   	      {
       			  	delPerspectiveCommand.execute();

                forward = mapping.findForward( "success" ); //$NON-NLS-1$
       			  	
       			  }       			   
       			  else
                  {
                     if(LOGGER.isLogging(100))
				           LOGGER.message(100, "DeletePerspectiveAction.execute()", 
       			 	             BpmAdminMessages.WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0);                                          
				                        
                     WpsException ex = new WpsException(
               			 	                   BpmAdminMessages.WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0);
                     req.setAttribute(BpmConstants.STATUS_MESSAGE, ex);   
                     forward = mapping.findForward( "fail" ); //$NON-NLS-1$
                  }
             
           }
          else
          {   
             
             // A negative id never reaches the command and is reported as an invalid perspective
             // id.
             WpsException ex = new WpsException(BpmAdminMessages.WBPM_INVALID_PERSPECTIVE_ID_0);             
             req.setAttribute(BpmConstants.STATUS_MESSAGE, ex);   
             forward = mapping.findForward( "fail" ); //$NON-NLS-1$              
          }
       }
		   catch ( WBPMCommandException ce ) 
       {
           if(LOGGER.isLogging(100))
               LOGGER.message(100, "DeletePerspectiveAction.execute", ce.getMessageCode(), ce);       
                     
                  WpsException wpsException = null;


                // The code is matched as text: any code whose string form contains
                // DELETE_COMMAND_REFERENCE_ERROR_2 gets the dedicated cannot-delete message with
                // no arguments, and every other code gets the generic failure message naming the
                // command and the exception text.
                String exceptionMessageString = ce.getMessageCode().toString();
                 
                if (exceptionMessageString.indexOf("DELETE_COMMAND_REFERENCE_ERROR_2") != -1)
                {
                   wpsException = new WpsException(
      	                  							BpmAdminMessages.WBPM_CANNOT_DELETE_PERSPECTIVE_0);

                }
                else
                {

                   Object[] messageArgs = new Object[2];
                   messageArgs[0] = "DeleteBPMPerspectiveCommand";
                   messageArgs[1] = ce.getMessage();
                	
                    wpsException = new WpsException(
      	                  							BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2, messageArgs);

                   
                }
			
          // Both outcomes of the catch share the status attribute and the "fail" forward.
          req.setAttribute(BpmConstants.STATUS_MESSAGE, wpsException);               
          forward = mapping.findForward( "fail" ); //$NON-NLS-1$	
       }
			
       return forward;
	}


}
