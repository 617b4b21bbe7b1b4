/*
 * Saves changes to the name and description of an existing perspective. The trimmed form values
 * are first copied into any PerspectiveBean held in the portlet session and then checked: a blank
 * name, a description over 1024 characters or a non-positive id each record an error. When the
 * name differs from the original name kept in the session, a name query looks for a duplicate
 * before the update command runs. The update runs only while the error set is still empty. As in
 * the add action, each failure stores a WpsException under the status-message attribute, and a
 * final check of the errors chooses between "fail" and "success".
 */
package com.ibm.lwp.bpm.admin.actions;

import com.ibm.lwp.bpm.admin.BpmConstants;
import com.ibm.lwp.bpm.admin.forms.PerspectiveBean;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.cmd.QueryBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMPerspectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.portlet.admin.BpmAdminMessages;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditPerspectiveAction extends StrutsAction {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
    "(C) Copyright Example Corp. 2001, 2007 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private static Logger LOGGER = LogManager.getLogManager( )
                               .getLogger( EditPerspectiveAction.class );
  	
  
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
    // Collects every failure; it gates the update and picks the forward at the end.
    ActionErrors errors			= new ActionErrors();
	ActionForward forward	 	= new ActionForward();
    PerspectiveBean pBeanForm = (PerspectiveBean)actionForm;
    // Both start as "", so a null or whitespace-only field stays "", and the length checks below
    // treat that as blank.
    String perspectiveName = "" , description = ""; //$NON-NLS-1$ //$NON-NLS-2$
  
    List temp = null;	   
		    
		    QueryBPMPerspectiveCommand qryPersCmd;
        UpdateBPMPerspectiveCommand pCmd;
    		   
  	  	// The session is kept because it supplies both the stored bean and the original
  	  	// perspective name.
  	  	PortletSession session = req.getPortletSession();      		    
  			    
        if ((pBeanForm.getDescription() != null) && (pBeanForm.getDescription().trim().length() > 0))
          description = pBeanForm.getDescription().trim();
           
       if((pBeanForm.getPerspective() != null) && (pBeanForm.getPerspective().trim().length() > 0))
           perspectiveName = pBeanForm.getPerspective().trim();
           
      // If a bean is stored under PERSPECTIVE_BEAN, it gets the trimmed values before any
      // validation, so it holds the submitted input even when the save then fails; the same object
      // is written back.
      Object perspectiveBean = session.getAttribute(BpmConstants.PERSPECTIVE_BEAN); 
      
       
        if (perspectiveBean != null)  
        { 
          ((PerspectiveBean)perspectiveBean).setPerspective(perspectiveName);
          ((PerspectiveBean)perspectiveBean).setDescription(description);
          session.setAttribute(BpmConstants.PERSPECTIVE_BEAN, perspectiveBean);
        
        }   
          
       
        // A blank name skips every other check and goes straight to the name-required error at the
        // end.
        if (perspectiveName.length() > 0)
        {
          
              // Checked on the trimmed text: 1024 characters passes, 1025 records a description
              // error and skips the update.
              if (description.length() > 1024)
               {  
                  WpsException ex = new WpsException(BpmAdminMessages.
                               WBPM_DESCRIPTION_LENGTH_EXCEEDED_0);
                 req.setAttribute(BpmConstants.STATUS_MESSAGE, ex);         
                 errors.add( "description", null ); //$NON-NLS-1$
                
               }
              else
              {		    		
    				// The requesting user is read here and is passed to the update command only.
    				User user = (User) ( Object ) req.getUser();
                
    				// Ids of zero or below are rejected as invalidID, so zero fails here even
    				// though the delete action accepts it.
    				if ( pBeanForm.getId() > 0) {     
    					  	//Retrieve the original perspective name
                    String originalName = (String)session.getAttribute(BpmConstants.ORIGINAL_PERSPECTIVE_NAME);
                
                    
                    // now check for duplicate
                    if ( !originalName.equals(perspectiveName))
                    {
                        // The duplicate query runs only when the name changed; keeping the same
                        // name skips it, because the perspective's own record would otherwise
                        // match.
                        try
                        {
    		                  qryPersCmd = new QueryBPMPerspectiveCommand();
    		                  qryPersCmd.reset();
    		                  qryPersCmd.setMode(((short) QueryBPMPerspectiveCommand.FIND_MODE_NAME));
    
                          qryPersCmd.setName(perspectiveName);
    		                  
    		                  if (qryPersCmd.isReadyToCallExecute())
    		                  {
    		                     qryPersCmd.execute();
    		                     temp = qryPersCmd.getPerspectives();
    						
    		                     // Any match, even one, rejects the new name; a null or empty
    		                     // result lets the update proceed.
    		                     if ( ( temp != null ) && ( temp.size( ) > 0 ) ) 
                             {                           
                                 WpsException ex = new WpsException(BpmAdminMessages.WBPM_DUPLICATE_PERSPECTIVE_NAME_0);
                                 req.setAttribute(BpmConstants.STATUS_MESSAGE, ex);                                           
                                    
                                 errors.add( "perspective", null ); //$NON-NLS-1$
    					    
    					    			  forward = mapping.findForward( "fail" ); //$NON-NLS-1$			
    		                     }
                          }
                          else
                          {
                              // A query command that is not ready becomes a commandError, which
                              // also keeps the update from running.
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
                         if(LOGGER.isLogging(100))
                            LOGGER.message(100, "AddPerspectiveAction.execute", e.getMessageCode(), e); 
                             
                             // The failure message gets the failing command's name and the
                             // exception text as its two arguments.
                             Object[] messageArgs = new Object[2];
                             messageArgs[0] = "QueryBPMPerspectiveCommand";
                             messageArgs[1] = e.getMessage();
                            			  
                             WpsException wpsException;

                             wpsException = new WpsException(
                              	BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2, messageArgs);

          			              req.setAttribute(BpmConstants.STATUS_MESSAGE, wpsException); 
                             errors.add( "commandError", null ); //$NON-NLS-1$
                      }
      						    catch( Exception ex )
      						    {	
    	                        // Unexpected exceptions from the query are printed and reported
    	                        // like command failures instead of leaving execute.
    	                        ex.printStackTrace();
                              System.out.print("AddPerspectiveAction: unknown exception caught");
                              req.setAttribute(BpmConstants.STATUS_MESSAGE, new WpsException(
                                BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2,
                                new Object[] { "QueryBPMPerspectiveCommand", ex.getMessage() }));
                              errors.add( "commandError", null ); //$NON-NLS-1$
      						    }			
                      }
                      // Reached both after a passed duplicate check and when the name is
                      // unchanged; any error recorded by the check skips the update.
                      if ( errors.isEmpty( ) )
                      {                   
                       try
                       {
                          // The update command is reset, aimed at the form's id through a
                          // perspective object id, and given the trimmed name, the description
                          // (possibly "") and the user.
                          pCmd = new UpdateBPMPerspectiveCommand();
                               pCmd.reset();
                               BPMObjectIDImpl pObjectID = new BPMObjectIDImpl( BPMResourceType.PERSPECTIVE );
                               // Identify the perspective to update by its id.
                               pObjectID.getCacheKey( ).setData( BPMResourceType.PERSPECTIVE, pBeanForm.getId() );
                               pCmd.setObjectID( pObjectID );
                               					    
                               pCmd.setName(perspectiveName);
        					                 pCmd.setDescription (description );
    		 						             pCmd.setUser(user);
      
                               // The update executes only if the command reports it is ready;
                               // otherwise the failure is logged and recorded as commandError.
                               if (pCmd.isReadyToCallExecute())
        					                     pCmd.execute();
                               else
        						                {
                                    if(LOGGER.isLogging(100))
        							                LOGGER.message(100, "EditPerspectiveAction.execute()", 
        			 	                            BpmAdminMessages.WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0);                                          
                                 				             
                                            WpsException ex = new WpsException(
                   			                      BpmAdminMessages.
                                              WBPM_COMMAND_API_NOT_READY_TO_EXECUTE_0);
                                   req.setAttribute(BpmConstants.STATUS_MESSAGE, ex); 
                                   errors.add(
                                              "commandError", //$NON-NLS-1$
            						                               null);                                         
                                }                                        
      						}			
                      catch ( WBPMCommandException e ) 
          	          {
                         // Only WBPMCommandException is caught around the update; any other
                         // exception from it leaves execute.
                         if(LOGGER.isLogging(100))
                            LOGGER.message(100, "EditPerspectiveAction", e.getMessageCode(), e);       
                            
                          Object[] messageArgs = new Object[2];
                          messageArgs[0] = "UpdateBPMPerspectiveCommand";
                          messageArgs[1] = e.getMessage();
                      
                          WpsException wpsException;
                      
                          wpsException = new WpsException(
                            					BpmAdminMessages.WBPM_COMMAND_API_EXECUTE_FAILED_2, messageArgs);                               			  
          			              req.setAttribute(BpmConstants.STATUS_MESSAGE, wpsException); 
                          errors.add( "commandError", null ); //$NON-NLS-1$
                      }
                   }  
    				}
    				else  // if id is invalid
    				{
              // The id must be positive before either the query or the update is attempted.
              WpsException ex = new WpsException(BpmAdminMessages.WBPM_INVALID_PERSPECTIVE_ID_0);
              req.setAttribute(BpmConstants.STATUS_MESSAGE, ex);  
              errors.add( "invalidID", null ); //$NON-NLS-1$
              
    				}
    			}
      }
      else  //if perspective field is blank
      {
         // Reached when the trimmed name is empty, including a null name field.
         WpsException ex = new WpsException(BpmAdminMessages.
                                   WBPM_ENTER_PERSPECTIVE_NAME_0);                  
         req.setAttribute(BpmConstants.STATUS_MESSAGE, ex);   
         errors.add( "perspective", null ); //$NON-NLS-1$
      }
      
		// Any recorded error is saved on the request and leads to "fail"; otherwise the update has
		// executed and "success" is returned.
		if ( !errors.isEmpty( ) ) 
    {
			saveErrors( req, errors );
			forward = mapping.findForward( "fail" ); //$NON-NLS-1$
		}
		else 
    {   
			forward = mapping.findForward( "success" ); //$NON-NLS-1$
		}
	 
  	
      return forward;
	}
  
}
