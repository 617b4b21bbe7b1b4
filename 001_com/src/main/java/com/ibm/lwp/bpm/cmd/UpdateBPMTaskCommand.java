/*
 * Updates one stored BPMTask record, chosen by object ID, and changes only the name, class and
 * type values the caller supplied. The caller fills the inputs through the setters, and
 * isReadyToCallExecute checks them. internalExecute then looks up the BPMTaskHome and hands off to
 * toExecute. toExecute finds the record, fillPara audits and applies each changed value, and store
 * persists it. The home and the found task live in fields for the length of one execution, and
 * reset returns every field to its initial value so a pooled instance starts clean.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMTask;
import com.ibm.lwp.bpm.objects.BPMTaskHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class UpdateBPMTaskCommand extends AbstractBaseCommand {
    
    /**
     * Cached Class objects, null until class$ fills them on first use; later uses take the cached
     * value instead of resolving the name again.
     */
    static Class class$com$ibm$lwp$bpm$cmd$UpdateBPMTaskCommand;
    static Class class$com$ibm$lwp$bpm$objects$BPMTaskHome;
    
    /** logging */
    static private final Logger trcLog =
      LogManager.getLogManager().getLogger(
        (class$com$ibm$lwp$bpm$cmd$UpdateBPMTaskCommand == null)
          ? class$com$ibm$lwp$bpm$cmd$UpdateBPMTaskCommand = class$("com.ibm.lwp.bpm.cmd.UpdateBPMTaskCommand")
          : class$com$ibm$lwp$bpm$cmd$UpdateBPMTaskCommand);
          
    /**
     * _home and _object are filled during execution, and the remaining fields are inputs. _name
     * and _class stay null when not supplied, and null means the stored value is kept.
     */
    private BPMTaskHome _home = null;
    private BPMTask _object = null;
    private BPMObjectID _objectID = null;
    private String _name = null;
    private String _class = null;
    /**
     * _type starts at NULLVALUE, so _typeIsSet, not the value itself, tells whether the caller
     * supplied a type.
     */
    private int _type = NULLVALUE;
    private boolean _typeIsSet = false;
    
    
    /* 
     * @see com.ibm.lwp.bpm.cmd.AbstractBaseCommand#internalExecute()
     */
    protected void internalExecute()
        throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
        
        // The trace argument array is built only when tracing at this level is on, so untraced
        // calls skip the String conversions.
        if (trcLog.isLogging(110))
            trcLog.entry(110, "internalExecute()", new Object[] {
                            "Name", _name, "Class", _class, "Type", String.valueOf(_type) });
        
        //get the home object for the target BPMTask object
        _home = (BPMTaskHome)ResourceHomeFactory.getResourceHome(
                                (class$com$ibm$lwp$bpm$objects$BPMTaskHome == null)
                                     ? (class$com$ibm$lwp$bpm$objects$BPMTaskHome=class$("com.ibm.lwp.bpm.objects.BPMTaskHome")) : class$com$ibm$lwp$bpm$objects$BPMTaskHome,
                                null);
        
        //pre-conditionchecking, access control and update the target BPMTask object
        toExecute();
        
        //change the command status to executed
        this.commandStatus = 1;
        
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");
    }

    
    /* 
     * @see com.ibm.lwp.bpm.cmd.Command#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        // && short-circuits here: when ObjectID is missing, existInvalidParameters never runs, so
        // bad Name, Class or Type values are not recorded in that same call.
        return !this.existMissingParameters() && !this.existInvalidParameters();
    }

    /**
     * Check if the Command inputs are valid
     * 
     * @return boolean 
     */
    private boolean existInvalidParameters()
    {
        // Each check runs even after an earlier one fails, so every bad input is recorded. For
        // example, a 300-character name and a 600-character class both get added as invalid.
        boolean isInvalidParameterExisted = false;
        if (this._name != null)
        {
            // The limit is inclusive: a 256-character name passes and a 257-character name is
            // flagged. A null name skips the check because it means no change.
            if (this._name.length() > 256)
            {
                this.addInvalidParameter("Name");
                isInvalidParameterExisted = true;
            }
        }
        if (this._class != null)
        {
            if (this._class.length() > 512)
            {
                this.addInvalidParameter("Class");
                isInvalidParameterExisted = true;
            }
        }
        // An unsupplied type is not checked. A supplied type must equal one of the listed BPMTask
        // constants, otherwise Type is recorded as invalid.
        if (this._typeIsSet)
        {
            // only the known event task types are accepted
            if ((this._type != BPMTask.TYPE_ALERTS_CHECK) && (this._type != BPMTask.TYPE_DATASOURCE) 
                            && (this._type != BPMTask.TYPE_NOTIFICATION_RECOVERY) && (this._type != BPMTask.TYPE_ROLLUP)
                            && (this._type != BPMTask.TYPE_SAMPLE_DATA_INSTALL) && (this._type != BPMTask.TYPE_SAMPLE_DATA_REMOVE)
                            && (this._type != BPMTask.TYPE_SYSTEM_CLEANUP) && (this._type != BPMTask.TYPE_SYTEM_DATA_EXPORT)
                            && (this._type != BPMTask.TYPE_SYTEM_DATA_IMPORT) && (this._type != BPMTask.TYPE_SYTEM_DATA_MIGRATION)
                            && (this._type != BPMTask.TYPE_USER_IMPORT)
            )
            {
                this.addInvalidParameter("Type");
                isInvalidParameterExisted = true;
            }
        }
        return  isInvalidParameterExisted;
    }


    /**
     * Check if the Command inputs are missing
     * 
     * @return boolean 
     */
    private boolean existMissingParameters()
    {
        // Only ObjectID is required, because null or unset name, class and type all mean the
        // stored value stays.
        boolean isMissingParameterExisted = false;
        
        //checking the pre-Condition
        if (this._objectID == null)
        {
            this.addMissingParameter("ObjectID");
            isMissingParameterExisted = true;
        }
        return  isMissingParameterExisted;
    }

    /**
     * Check the pre-Condition and update the BPMTask object.
     * 
     * @throws WBPMCommandException
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    private void toExecute() throws WBPMCommandException, DataBackendException, ConcurrentModificationException
    {
        //find the target BPMTask object in the backend
        this._object = (BPMTask)this._home.find(this._objectID);
        
        //checking if the target BPMTask object is exist
        if (this._object != null)
        {
            //change the BPMTask object per input parameters
            this.fillPara();
            
            this.accessControl();
            
            // Persists the changes made by fillPara. It is reached only when find returned a task,
            // and store exceptions propagate before commandStatus is set.
            this._object.store();
        }
        else
        {
            //use new Object[]{what && who} format to get the correct message output. 
            throw HandleCommandExceptions.handleException(this,                 
                                                          BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                                                          new Object[]{this._objectID});
        }
    }
    
    private void accessControl()
    {
        //UNDONE access control is not implemented yet
        return;
    }

    /**
     * update the target BPMTask object with the new input values
     */
    private void fillPara()
    {
        // Each value is audited and set only when supplied and different from the stored one. The
        // old value is read for the auditor before the setter overwrites it. For example, stored
        // name "Daily" with _name "Daily" yields no audit entry and no set call.
        if (this._name != null && !this._name.equals(this._object.getName())) {
            this._auditor.setForUpdate(this._objectID, "Name", this._object.getName(), this._name);
            this._object.setName(this._name);
        }
        
        if (this._class != null && !this._class.equals(this._object.get$Class()))
        {
            this._auditor.setForUpdate(this._objectID, "Class", this._object.get$Class(), this._class);
            this._object.set$Class(this._class);
        }
        
        // The type needs the _typeIsSet flag because an int cannot be null.
        if (this._typeIsSet && this._type != this._object.getType())
        {
            this._auditor.setForUpdate(this._objectID, "Type", this._object.getType(), this._type);
            this._object.setType(this._type);
        }
    }
    
    // setters and getters
    public void setObjectID(BPMObjectID objectID) { this._objectID = objectID; }
    public void setClass(String class1) { this._class = class1; }
    public void setName(String name) { this._name = name; }
    /**
     * Setting a type also marks it as supplied, which both existInvalidParameters and fillPara
     * test.
     */
    public void setType(int type) {
      this._type = type;
      this._typeIsSet = true;
    }
    
    /**
     * This method reset all attributes.<br>
     * The possible using point is command pool management.
     */
    public void reset() {
        // super.reset runs first, then each field goes back to its declared start value. Clearing
        // _typeIsSet stops a reused instance from carrying a type over from its previous run.
        super.reset();
        this._object = null;
        this._home = null;
        this._objectID = null;
        this._name = null;
        this._class = null;
        this._type = NULLVALUE;
        this._typeIsSet = false;
    }

    /**
     * Resolves a class by name with Class.forName. A ClassNotFoundException is rethrown as
     * NoClassDefFoundError with the original exception attached as its cause.
     */
    static  Class class$( String   t0) { try {
                                    return Class.forName( t0 ); 
                                  } catch ( ClassNotFoundException t1) {
                                    throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( t1 );
                                  }
                              }

}
