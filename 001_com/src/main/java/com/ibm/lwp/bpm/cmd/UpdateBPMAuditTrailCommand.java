package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.objects.BPMAuditTrail;
import com.ibm.lwp.bpm.objects.BPMAuditTrailHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * <P>
 * <B>リソース更新コマンド：</B>UpdateBPMAuditTrailCommand
 * <p>
 * 監査証跡を持つ監査証跡リソースを更新するコマンドです。<br>
 * 1.ObjectIDを使用して更新する<br>
 * <br>
 * このコマンドを呼び出したい場合、まず<br>
 * コマンドのパラメータを設定する：<br>
 * command.setX(...)<br>
 * 上記のコマンドを実行するには<br>
 * command.execute() を呼び出します。<br>
 * </P>
 * <p>
 * 
 * <P>
 * <B>変数の説明：</B><br>
 * AuditTrail: 監査証跡をもつリソース
 * </p>
 * <BR>
 * 
 * @see AbstractBaseCommand
 * @see UpdateBPMAuditTrailCommand
 * 
 **/
@SuppressWarnings("unchecked")
public class UpdateBPMAuditTrailCommand extends AbstractBaseCommand {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    static Class commandClass;
    /**
     * The logger is created once, when the class initialises. commandClass is filled on first use
     * through loadClass.
     */
    private final static Logger trcLog = LogManager.getLogManager().getLogger(commandClass == null ? (commandClass = loadClass("com.ibm.lwp.bpm.cmd.UpdateBPMAuditTrailCommand")) : commandClass);
    // define the interface's parameter
    private BPMAuditTrailHome _auditTrailHome = null;
    private BPMAuditTrail _auditTrail = null;
    
    /**
     * 監査証跡ID
     */
    private BPMObjectID _objectID = null;
    /**
     * The owner OID
     */
    private BPMObjectID _owner_OID = null;
    /**
     * 監査証跡の操作名（アクション）
     */
    private String _action = null;
    /**
     * リソースのタイプ（-32768は未設定）
     */
    private int _resourceType = NULLVALUE;
    /**
     * 監査証跡の対象（サブジェクト）
     */
    private BPMObjectID _subject_OID = null;
    /**
     * The value after the operation
     */
    private String _new_Value = null;
    /**
     * The value before the operation
     */
    private String _old_Value = null;
    /**
     * 対象のフィールドの名前
     */
    private String _field_Name = null;
    /**
     * Taken as an object ID, but stored on the record as a long.
     */
    private BPMObjectID _aux_OID = null;
    private String _aux_Info = null;
    static Class auditTrailHomeClass;

    protected void internalExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        if(trcLog.isLogging(110))
        	trcLog.entry(110, "internalExecute()", new Object[]{"owner_OID", String.valueOf(_owner_OID),"Audit_Action", _action, "resourceType", String.valueOf(_resourceType), "subject_OID", _subject_OID, "new_Value", _new_Value, "old_Value", _old_Value, "field_Name", _field_Name, "Aux_OID", _aux_OID, "Aux_INFO", _aux_Info });
        // The home is looked up again on every execution, because reset clears it.
        _auditTrailHome = (BPMAuditTrailHome) ResourceHomeFactory
                .getResourceHome((auditTrailHomeClass == null ? (auditTrailHomeClass = loadClass("com.ibm.lwp.bpm.objects.BPMAuditTrailHome")) : auditTrailHomeClass), null);
        toExecute();
        // Status 1 is set only after the record has been found and stored. Otherwise toExecute
        // throws before this line.
        commandStatus = 1;
        if (trcLog.isLogging(110))
            trcLog.exit(110, "internalExecute()");

    }// execute()

    /**
     * <p>
     * <b>isReadyToCallExecute()</b><br>
     * isReadyToCallExecute checks whether the command is ready to call
     * execute().
     * 
     * @return boolean
     */
    public boolean isReadyToCallExecute() {
        // The && short-circuits. Length checks run only when the ObjectID is present.
        return (!existMissingParameters() && !existInvalidParameters());
    }// Ready to Call

    /**
     * 
     * <B>existMissingParameters() </B> <br>
     * existMissingParameters Exist missing parameters.
     * 
     * @return boolean
     */
    private boolean existMissingParameters() {
        boolean hasMissing = false;
        // ObjectID is the only required parameter. Every other field is optional.
        if (_objectID == null) {
            addMissingParameter("ObjectID");
            hasMissing = true;
        }
        return hasMissing;
    }

    /**
     * 
     * <B> existInvalidParameters()</B>
     * <br>
     * existInvalidParameters Exist invalid parameters.<br>
     *
     * @return boolean
     */
    private boolean existInvalidParameters() {
        boolean hasInvalid = false;
        // The action may hold at most 32 characters. Null means "not set".
        if (_action != null && _action.length() > 32) {
            addInvalidParameter("Audit_Action");
            hasInvalid = true;
        }
        // resourceType must fit a short. Because -32768 is the unset marker, the values that can
        // actually be stored run from -32767 to 32767.
        if (_resourceType != NULLVALUE
                && (_resourceType < Short.MIN_VALUE || _resourceType > Short.MAX_VALUE)) {
            addInvalidParameter("resourceType");
            hasInvalid = true;
        }
        // new_Value, old_Value, field_Name and Aux_INFO may each hold at most 1024 characters.
        if (_new_Value != null && _new_Value.length() > 1024) {
            addInvalidParameter("new_Value");
            hasInvalid = true;
        }

        if (_old_Value != null && _old_Value.length() > 1024) {
            addInvalidParameter("old_Value");
            hasInvalid = true;
        }
        if (_field_Name != null && _field_Name.length() > 1024) {
            addInvalidParameter("field_Name");
            hasInvalid = true;
        }
        if (_aux_Info != null && _aux_Info.length() > 1024) {
            addInvalidParameter("Aux_INFO");
            hasInvalid = true;
        }
        return hasInvalid;

    }

    /**
     * 
     * <B>toExecute()</B><br>
     * 
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     * @throws WBPMCommandException
     */
    private void toExecute() throws DataBackendException,
            ConcurrentModificationException, WBPMCommandException {
        // A null result means no record has this ID. That case is raised as
        // RECORD_DOES_NOT_EXIST_ERROR_1 with the ID as its argument.
        _auditTrail = (BPMAuditTrail) _auditTrailHome.find(_objectID);
        if (_auditTrail != null) {
            // Fields must be filled before store so that the changes are written.
            this.fillPara();
            _auditTrail.store();
        } else {
            throw HandleCommandExceptions
                    .handleException(this,
                            BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
                            new Object[] { _objectID });
        }
    }// toExecute()

    /**
     * 
     * <B>fillPara()</B> <br>
     * Fill the parameters into update resources.
     */
    private void fillPara() {
        // Only non-null or set values are copied. A field therefore cannot be cleared to null
        // through this command; it keeps its stored value.
        if (_owner_OID != null) {
            _auditTrail.setOwner_OID(_owner_OID);
        }
        if (_action != null) {
            _auditTrail.setAction(_action);
        }
        if (_resourceType != NULLVALUE) {
            _auditTrail.setResourceType(_resourceType);
        }
        if (_subject_OID != null) {
            _auditTrail.setSubject_OID(_subject_OID);
        }
        if (_new_Value != null) {
            _auditTrail.setNew_Value(_new_Value);
        }
        if (_old_Value != null) {
            _auditTrail.setOld_Value(_old_Value);
        }
        if (_field_Name != null) {
            _auditTrail.setField_Name(_field_Name);
        }
        if (_aux_OID != null) {
            // The ID's long form comes back as a string and is parsed here. A string that is not a
            // number makes parseLong throw NumberFormatException.
            _auditTrail.setAux_OID(Long
                    .parseLong(BPMUtils.getBPMObjectIdLong(_aux_OID)));
        }
        if (_aux_Info != null) {
            _auditTrail.setAux_INFO(_aux_Info);
        }
    }

    /**
     * <p>
     * <b>setObjectID(BPMObjectID)</b> <br>
     * set the parameter ObjectID.
     * 
     * @param objectID
     *            The objectID
     */
    public void setObjectID(BPMObjectID objectID) {
        _objectID = objectID;
    }

    /**
     * <p>
     * <b>setOwner_OID(BPMObjectID)</b> <br>
     * set the parameter owner_OID.
     * 
     * @param owner_OID
     *            The owner_OID
     */
    public void setOwner_OID(BPMObjectID owner_OID) {
        _owner_OID = owner_OID;
    }

    /**
     * <p>
     * <b>setAction(String)</b> <br>
     * set the parameter explain.
     * 
     * @param action
     *            The action
     */
    public void setAction(String action) {
        _action = action;
    }

    /**
     * <p>
     * <b>setResourceType()</b> <br>
     * set the parameter explain.
     * 
     * @param resourceType
     *            The resourceType()
     */
    public void setResourceType(int resourceType) {
        _resourceType = resourceType;
    }

    /**
     * <p>
     * <b>setAux_Info(String)</b> <br>
     * set the parameter explain.
     * 
     * @param aux_Info
     *            The aux_Info
     */
    public void setAux_Info(String aux_Info) {
        _aux_Info = aux_Info;
    }

    /**
     * <p>
     * <b>setAux_OID(BPMObjectID)</b> <br>
     * set the parameter explain.
     * 
     * @param aux_OID
     *            The aux_OID
     */
    public void setAux_OID(BPMObjectID aux_OID) {
        _aux_OID = aux_OID;
    }

    /**
     * <p>
     * <b>setSubject_OID(BPMObjectID)</b> <br>
     * set the parameter explain.
     * 
     * @param subject_OID
     *            The subject_OID
     */
    public void setSubject_OID(BPMObjectID subject_OID) {
        _subject_OID = subject_OID;
    }

    /**
     * <p>
     * <b>setNew_Value(String)</b> <br>
     * set the parameter explain.
     * 
     * @param new_Value
     *            The new_Value
     */
    public void setNew_Value(String new_Value) {
        _new_Value = new_Value;
    }

    /**
     * <p>
     * <b>setOld_Value(String)</b> <br>
     * set the parameter explain.
     * 
     * @param old_Value
     *            The old_Value
     */
    public void setOld_Value(String old_Value) {
        _old_Value = old_Value;
    }

    /**
     * <p>
     * <b>setField_Name(String)</b> <br>
     * set the parameter explain.
     * 
     * @param field_Name
     *            The field_Name
     */
    public void setField_Name(String field_Name) {
        _field_Name = field_Name;
    }

    /**
     * <p>
     * <b>reset()</b> <br>
     * Reset all the parameters.
     */
    public void reset() {
        // Clears the optional parameters, the cached home and the found record, so the next
        // execution looks them up again.
        super.reset();
        _auditTrailHome = null;
        _auditTrail = null;
        _objectID = null;
        _owner_OID = null;
        _action = null;
        _resourceType = NULLVALUE;
        _subject_OID = null;
        _new_Value = null;
        _old_Value = null;
        _field_Name = null;
        _aux_OID = null;
        _aux_Info = null;

    }// reset

    /**
     * Wraps ClassNotFoundException in an unchecked NoClassDefFoundError and keeps it as the cause,
     * so it can be used in static field initialisers.
     */
    static Class loadClass(String className) 
    {
      try 
      {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
      }
    }

}// End UpdateBPMAuditTrailCommand
