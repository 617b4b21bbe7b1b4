/*
 * Updates one stored web resource record found by its object ID. The caller sets the ID and only
 * the fields to change, checks isReadyToCallExecute, then runs the command. The command looks the
 * record up through a resource home, copies each changed value onto it, logs every change with the
 * auditor, and stores the record. String and objective fields each have a boolean flag so that an
 * explicit null can be told apart from "not set". The int fields use NULLVALUE as their unset
 * marker. If no record matches the ID, an exception is thrown and nothing is stored.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.objects.BPMWebResourceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class UpdateBPMWebResourceCommand extends AbstractModifyBaseCommand {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00A9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   private static final Logger trcLog;
   /**
    * Looked up again on every internalExecute and cleared by reset.
    */
   private BPMWebResourceHome _webResourceHome = null;
   /**
    * Holds the record loaded by toExecute and is returned by getWebResource. It stays null before
    * execution and when the lookup finds nothing.
    */
   private BPMWebResource _webResource = null;
   private BPMObjectID _objectID = null;
   private BPMObjectID _objectiveOID = null;
   private String _webResourceURL = null;
   private String _webResourceName = null;
   // -32768 marks a numeric value that has not been set
   private int _webResourceType = NULLVALUE;
   private int _displayType = NULLVALUE;
   private int _favorite = NULLVALUE;
   /**
    * Each flag is set by its setter even when the value passed is null, so setting the URL to null
    * clears the stored URL instead of leaving it alone.
    */
   private boolean b_objectiveOID = false;
   private boolean b_webResourceURL = false;
   private boolean b_webResourceName = false;
   private boolean b_displayType = false;
   private boolean b_favorite = false;

   protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
      if (trcLog.isLogging(110)) {
         trcLog.entry(110, "internalExecute()", new Object[]{"Resource_Name", this._webResourceName, "URL", this._webResourceURL, "Objective_OID", this._objectiveOID, "TYPE", String.valueOf(this._webResourceType), "Display_Type", String.valueOf(this._displayType), "Favorite", String.valueOf(this._favorite)});
      }

      this._webResourceHome = (BPMWebResourceHome)ResourceHomeFactory.getResourceHome(BPMWebResourceHome.class, null);
      this.toExecute();
      // Reached only when toExecute returns without throwing, so status 1 means the record was
      // found and stored.
      this.commandStatus = 1;
      if (trcLog.isLogging(110)) {
         trcLog.exit(110, "internalExecute()");
      }

   }

   /**
    * The && short-circuits, so when a parameter is missing the invalid-parameter check does not
    * run and records nothing on that call.
    */
   public boolean isReadyToCallExecute() {
      return !this.existMissingParameters() && !this.existInvalidParameters();
   }

   private boolean existMissingParameters() {
      boolean flag = false;
      if (this._objectID == null) {
         this.addMissingParameter("ObjectID");
         flag = true;
      }

      // The objective is required only once its setter has been called, so an explicit null is
      // reported as missing. That also keeps fillPara from calling equals on a null objective.
      if (this._objectiveOID == null && this.b_objectiveOID) {
         this.addMissingParameter("Objective_OID");
         flag = true;
      }

      return flag;
   }

   private boolean existInvalidParameters() {
      boolean flag = false;
      // Null passes; a 1025-character URL or a 257-character name is flagged.
      if (this._webResourceURL != null && this._webResourceURL.length() > 1024) {
         this.addInvalidParameter("URL");
         flag = true;
      }

      if (this._webResourceName != null && this._webResourceName.length() > 256) {
         this.addInvalidParameter("Resource_Name");
         flag = true;
      }

      if (this.b_displayType && this._displayType != BPMWebResource.DISPLAY_TYPE_INLINE && this._displayType != BPMWebResource.DISPLAY_TYPE_SEPARATE) {
         this.addInvalidParameter("Display_Type");
         flag = true;
      }

      // Favorite and type are tested against NULLVALUE rather than a flag. This means a value of
      // NULLVALUE counts as unset and is neither checked nor applied.
      if (this._favorite != NULLVALUE && this._favorite != BPMWebResource.FAVORITE_NOT && this._favorite != BPMWebResource.FAVORITE_YES) {
         this.addInvalidParameter("Favorite");
         flag = true;
      }

      if (this._webResourceType != NULLVALUE && this._webResourceType != BPMWebResource.TYPE_EXTERNAL && this._webResourceType != BPMWebResource.TYPE_INTERNAL) {
         this.addInvalidParameter("TYPE");
         flag = true;
      }

      return flag;
   }

   private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException {
      // The object ID from setObjectID is the only lookup key; a null result leads to the
      // record-does-not-exist error carrying that ID.
      this._webResource = (BPMWebResource)this._webResourceHome.find(this._objectID);
      if (this._webResource != null) {
         this.fillPara();
         // Store runs after fillPara even when no field changed.
         this._webResource.store();
      } else {
         throw HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[]{this._objectID});
      }
   }

   private void fillPara() {
      // Audit entries are also filed under this objective: the new one if given, otherwise the
      // record's current one.
      BPMObjectID objectiveID = this._objectiveOID;
      if (objectiveID == null) {
         objectiveID = this._webResource.getObjective_OID();
      }

      BPMObjectID oldObjectiveID = this._webResource.getObjective_OID();
      // If the new objective equals the stored one, nothing is audited or set.
      if (this.b_objectiveOID && !this._objectiveOID.equals(oldObjectiveID)) {
         this._auditor.setForUpdate(this._objectID, "Objective_OID", oldObjectiveID, this._objectiveOID);
         this._auditor.setForUpdate(objectiveID, "Objective_OID", oldObjectiveID, this._objectiveOID);
         this._webResource.setObjective_OID(this._objectiveOID);
      }

      String s;
      if (this.b_webResourceURL) {
         s = this._webResource.getURL();
         // This counts as a change when the new value is non-null and differs, or when it is null
         // while the stored one is not. Two nulls are no change. For example, stored "a" and new
         // null audits "a" to null and clears the URL.
         if (this._webResourceURL != null && !this._webResourceURL.equals(s) || this._webResourceURL == null && s != null) {
            this._auditor.setForUpdate(this._objectID, "URL", s, this._webResourceURL);
            this._auditor.setForUpdate(objectiveID, "URL", s, this._webResourceURL);
            this._webResource.setURL(this._webResourceURL);
         }
      }

      if (this.b_webResourceName) {
         s = this._webResource.getResource_Name();
         if (this._webResourceName != null && !this._webResourceName.equals(s) || this._webResourceName == null && s != null) {
            this._auditor.setForUpdate(this._objectID, "Resource_Name", s, this._webResourceName);
            this._auditor.setForUpdate(objectiveID, "Resource_Name", s, this._webResourceName);
            this._webResource.setResource_Name(this._webResourceName);
         }
      }

      int i;
      // Int fields are compared as numbers but audited as strings: stored 1 and new 2 logs "1" to
      // "2" under both the record and objective IDs.
      if (this._displayType != NULLVALUE) {
         i = this._webResource.getDisplay_Type();
         if (i != this._displayType) {
            this._auditor.setForUpdate(this._objectID, "Display_Type", String.valueOf(i), String.valueOf(this._displayType));
            this._auditor.setForUpdate(objectiveID, "Display_Type", String.valueOf(i), String.valueOf(this._displayType));
            this._webResource.setDisplay_Type(this._displayType);
         }
      }

      if (this._favorite != NULLVALUE) {
         i = this._webResource.getFavorite();
         if (i != this._favorite) {
            this._auditor.setForUpdate(this._objectID, "Favorite", String.valueOf(i), String.valueOf(this._favorite));
            this._auditor.setForUpdate(objectiveID, "Favorite", String.valueOf(i), String.valueOf(this._favorite));
            this._webResource.setFavorite(this._favorite);
         }
      }

      if (this._webResourceType != NULLVALUE) {
         i = this._webResource.getType();
         if (i != this._webResourceType) {
            this._auditor.setForUpdate(this._objectID, "TYPE", String.valueOf(i), String.valueOf(this._webResourceType));
            this._auditor.setForUpdate(objectiveID, "TYPE", String.valueOf(i), String.valueOf(this._webResourceType));
            this._webResource.setType(this._webResourceType);
         }
      }

   }

   public void setObjectID(BPMObjectID id) {
      this._objectID = id;
   }

   /**
    * Has no flag, so a type set to NULLVALUE is treated as never set.
    */
   public void setWebResourceType(int i) {
      this._webResourceType = i;
   }

   public void setWebResourceURL(String s) {
      this._webResourceURL = s;
      this.b_webResourceURL = true;
   }

   public void setWebResourceName(String s) {
      this._webResourceName = s;
      this.b_webResourceName = true;
   }

   public void setDisplayType(int i) {
      this._displayType = i;
      this.b_displayType = true;
   }

   public void setFavorite(int i) {
      this._favorite = i;
      this.b_favorite = true;
   }

   public void setObjective_OID(BPMObjectID id) {
      this._objectiveOID = id;
      this.b_objectiveOID = true;
   }

   public BPMWebResource getWebResource() {
      return this._webResource;
   }

   /**
    * Returns the fields to their unset state so that the same instance can be filled and run
    * again.
    */
   public void reset() {
      super.reset();
      this._webResource = null;
      this._webResourceHome = null;
      this._objectID = null;
      this._objectiveOID = null;
      this._webResourceURL = null;
      this._webResourceName = null;
      this._webResourceType = NULLVALUE;
      this._displayType = NULLVALUE;
      this._favorite = NULLVALUE;
      this.b_objectiveOID = false;
      this.b_webResourceURL = false;
      this.b_webResourceName = false;
      this.b_displayType = false;
      this.b_favorite = true;
   }

   static {
      trcLog = LogManager.getLogManager().getLogger(UpdateBPMWebResourceCommand.class);
   }
}
