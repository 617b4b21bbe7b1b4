/*
 * Deletes objective attachments along with the stored content each one points to. A caller sets
 * either an attachment ID or an objective OID, and the ID wins if both are set. internalExecute
 * runs toExecute, which finds the attachments through QueryBPMObjectiveAttachmentCommand and
 * passes each one to deleteAction. For each attachment, deleteAction first runs
 * DeleteBPMObjectiveAttachmentCommand under the same user and only then removes the document from
 * the content store through a ContentAdapter.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachment;
import com.ibm.lwp.common.cma.ContentAdapter;
import com.ibm.lwp.common.cma.ContentAdapterFactory;
import com.ibm.lwp.common.cma.exception.CMAException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

public class DeleteBPMObjectiveAttachmentWithContentCommand extends AbstractModifyBaseCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
    "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

   static Class class$com$ibm$lwp$bpm$cmd$DeleteBPMObjectiveAttachmentCommand;

   /**
    * Logger for entry and exit tracing at level 110, keyed on a Class that is resolved by name
    * through class$ and cached in the static field above.
    */
   private static final Logger trcLog = LogManager.getLogManager().getLogger(
                                  (class$com$ibm$lwp$bpm$cmd$DeleteBPMObjectiveAttachmentCommand == null ? (class$com$ibm$lwp$bpm$cmd$DeleteBPMObjectiveAttachmentCommand = class$("com.ibm.lwp.bpm.cmd.DeleteBPMObjectiveAttachmentCommand")) : class$com$ibm$lwp$bpm$cmd$DeleteBPMObjectiveAttachmentCommand ));
   
   
   // Commands's fields
   private BPMObjectID            _objectID                    = null;
   /**
    * Alternative key: when _objectID is null, every attachment of this objective is deleted.
    */
   private BPMObjectID            _objective_OID                    = null;   
   
   //***************************************************************************
   //
   // Overridden Methods
   //
   //***************************************************************************
   protected void internalExecute() throws com.ibm.wps.util.DataBackendException,
                                           com.ibm.wps.util.ConcurrentModificationException,
                                           WBPMCommandException {
   
      // The status is set to 1 only after toExecute returns; an exception leaves it unchanged,
      // except that a content-store failure sets it to 2.
      if(trcLog.isLogging(110))
         trcLog.entry(110,  "internalExecute()" );
   
      //Delete the attachement
      toExecute();
   
      //Change the command status
      this.commandStatus = 1;
      if(trcLog.isLogging(110))
         trcLog.exit(110,  "internalExecute()");
   }   
   
   public boolean isReadyToCallExecute() {
      // The check short-circuits, and existInvalidParameters always returns false, so readiness
      // depends only on at least one identifier being set.
      return !(existMissingParameters() || existInvalidParameters());
   }
   
   private boolean existMissingParameters() {
   
      boolean missingParameterExist = false;
   
      // Only the case where both identifiers are null counts as missing; one message covers either
      // choice.
      if (_objectID == null && _objective_OID == null) {
   
         addMissingParameter("ObjectID or Objective_OID  is Missing");
         missingParameterExist = true;
      }
   
      return missingParameterExist;
   
   }
   private boolean existInvalidParameters() {
   
      return false;
   
   }
   
   private void toExecute() throws DataBackendException,
                                   ConcurrentModificationException,
                                   WBPMCommandException{
   
      // _objectID is tested first, so when both keys are set the objective OID is ignored.
      if (_objectID != null ) {
         if(trcLog.isLogging(110))
            trcLog.entry(110, "delete by objectID", new Object [] { "ObjectID", _objectID });
   
        QueryBPMObjectiveAttachmentCommand query = new QueryBPMObjectiveAttachmentCommand();
        query.setMode(QueryBPMObjectiveAttachmentCommand.FIND_MODE_OBJECTID);
        query.setObjectID(_objectID);
        // The query runs in objectID mode, and its single result goes to the single-attachment
        // overload of deleteAction.
        query.execute();
        deleteAction(query.getObjectiveAttachment());
   
      if(trcLog.isLogging(110))
         trcLog.exit(110, "delete by objectID");
   
   }
      else if (  _objective_OID != null) {
   
         if(trcLog.isLogging(110))
            trcLog.entry(110, "delete by objective_OID", new Object [] { "objective_OID", _objective_OID });
        
        QueryBPMObjectiveAttachmentCommand query = new QueryBPMObjectiveAttachmentCommand();
        query.setMode(QueryBPMObjectiveAttachmentCommand.FIND_MODE_OBJECTIVE_OID);
        query.setObjective_OID(_objective_OID);
        query.execute();
        // An objective with no attachments is not an error: nothing is deleted and the command
        // still ends with status 1.
        if(query.resultExist()) {
            deleteAction(query.getObjectiveAttachments());
        }
   
        if(trcLog.isLogging(110))
            trcLog.exit(110, "delete by objective_OID");
   
      }
   
   }
   /**
    * Attachments are deleted in list order; an exception from one ends the loop, so earlier ones
    * stay deleted and later ones are left in place.
    */
   private void deleteAction(List attachments) throws WBPMCommandException {
       for (Iterator i = attachments.iterator(); i.hasNext();) {
        deleteAction((BPMObjectiveAttachment)i.next());
    }
   }
   private void deleteAction(BPMObjectiveAttachment attachment) throws WBPMCommandException {
    // The nested delete command carries this command's user, so the record is removed under the
    // caller's identity; if it throws, the content removal below never runs.
    DeleteBPMObjectiveAttachmentCommand deleteCommand = new DeleteBPMObjectiveAttachmentCommand();
    deleteCommand.setUser(getUser());
    deleteCommand.setObjectID(attachment.getObjectiveAttachmentID());
    deleteCommand.execute();      
      
    // remove the related content, once the delete above has passed its rights check
    DeleteContent(attachment.getDocument_OID());
   }
    
      
   private void DeleteContent(String contentID)
            throws WBPMCommandException {
         
       // Declared outside the try so the finally block can release the adapter whenever one was
       // obtained, even after remove fails.
       ContentAdapter contentAdapter = null;
        
       try {
           contentAdapter = ContentAdapterFactory.getContentAdapter();
       
           // Remove the content identified by the given cmaID
           contentAdapter.remove(contentID) ;

       } catch (CMAException ex) {
               
           // A content-store failure sets status 2 and is rethrown as DATABACKEND_ERROR_0, after
           // the attachment record has already been deleted.
           commandStatus = 2;
           throw HandleCommandExceptions.handleException(this,
                       BasicCommandMessages.DATABACKEND_ERROR_0,
                       new Object [] {});
       } finally {
           // A failure while releasing is ignored, so it cannot replace the exception already
           // thrown from the catch block.
           try {
               if (contentAdapter != null)
                   contentAdapter.release();
           } catch (CMAException ex) {}
       }
        
   }

   //***************************************************************************
   //
   // Commands's methods starting with "get" or "set" are used to get or set
   // the values of the fields required to execute the commands.
   //
   //***************************************************************************
   public void setObjectID                 (BPMObjectID value )       {_objectID     = value;}
   public void setObjective_OID                 (BPMObjectID value )       {_objective_OID     = value;}
   
   
   /**
    * Clears both keys after the base reset, so a reused instance does not inherit the previous
    * target.
    */
   public void reset() {
      super.reset();
      _objectID = null;
      _objective_OID = null;
      
   }
   /**
    * Resolves a class by name for the static logger field; a missing class becomes a
    * NoClassDefFoundError that keeps the original exception as its cause.
    */
   static Class class$(String x0) {
       try {
           return Class.forName(x0);
       } 
       catch (ClassNotFoundException x1) {
           throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
       } 
   }
}
