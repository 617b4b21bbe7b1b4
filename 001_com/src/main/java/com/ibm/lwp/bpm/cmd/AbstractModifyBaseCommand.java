package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMAuditorTrailWorker;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public abstract class AbstractModifyBaseCommand extends AbstractCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final int NULLVALUE = -32768;
    protected static final double DOUBLENULLVALUE = 1.79769E308;
    
    private StringBuffer iMissingParams = new StringBuffer();
    private StringBuffer iInvalidParams = new StringBuffer();

    private User 		_user = null;
    private String 		_userDN = null;
    private BPMObjectID _userObjectID = null;
    /**
     * When true, execute accepts the command without any user identity.
     */
    private boolean 	_bypass_ACL = false;
    
    protected Logger logger = LogManager.getLogManager().getLogger(this.getClass());
    
    /** Worker for auditor trail operations. */
    protected BPMAuditorTrailWorker _auditor = new BPMAuditorTrailWorker();
    
    
    /**
     * Constructor
     */
    public AbstractModifyBaseCommand() {
      super();
    }

    /**
     * resets the command. All command arguments are set to default value.
     */
    public void reset() {
      super.reset();
      iMissingParams = new StringBuffer();
      iInvalidParams = new StringBuffer();
      // Identity and the bypass flag are cleared too, so a reused command never runs with the
      // previous caller's user or bypass setting.
      _user = null;
      _userDN = null;
      _userObjectID = null;
      _bypass_ACL = false;
    }

    /**
     * Add a missing parameter to the list of missing parameters.
     * @param param the paramter
     */

    protected void addMissingParameter(String param) {
        iMissingParams.append("Parameter: [");
        iMissingParams.append(param);
        iMissingParams.append("]; ");
    }

    /**
     * Returns all missing parameters, separated by semicolons.
     * @return String the paramters
     */
    public String getMissingParameters() {
        return iMissingParams.toString();
    }

    /**
     * Add a parameter with invalid data to the list of invalid parameters.
     * @param param the paramter
     */
    protected void addInvalidParameter(String param) {
      iInvalidParams.append("Parameter: [");
      iInvalidParams.append(param);
      iInvalidParams.append("]; ");
    }

    /**
     * Returns all invalid parameters, separated by semicolons.
     * @return String the paramters
     */
    public String getInvalidParameters() {
      return iInvalidParams.toString();
    }

    /**
     * Throws the missing parameter exceptions, which has been found while calling setters
     * of the command.
     * @exception CommandException
     */

    protected void throwMissingParameterException() throws CommandException {
        if (iMissingParams != null && iMissingParams.length() > 0) {
            super.throwMissingParameterException(BasicCommandMessages.MISSING_INPUT_PARAMETER_1, new Object[] { iMissingParams });
        }
    }

    /**
     * Throws the invalid parameter exceptions, which has been found while calling setters
     * of the command.
     * @exception CommandException
     */
    protected void throwInvalidParameterException() throws CommandException {
        if (iInvalidParams != null && iInvalidParams.length() > 0) {
            throwParameterException(BasicCommandMessages.INVALID_INPUT_PARAMETER_1, new Object[] { iInvalidParams });
        }
    }

    /**
     * Returns true when the command has all required parameter set.
     */

    public abstract boolean isReadyToCallExecute();

    /**
     * internalExecute(). Is called once execute() method in AbstractModifyBaseCommand class has checked, 
     * if all required parameters are set.
     */
    protected abstract void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException;
    

    /**
     * Gets the user object ID associated with this command.
     */
    protected BPMObjectID getUserObjectID() throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException {
        // The ID is resolved once from the DN and cached. Calling setUser or setUserDN after the
        // first call does not change the cached ID.
        if (_userObjectID == null) {
            _userObjectID = AccessControlUtil.getPrincipal(getUserDN()).getObjectID();
        }
        
        return _userObjectID;
    }


    
    /**
     * Gets the user associated with this command.
     */
    protected User getUser() {
        return _user;
    }


    /**
     * Gets the user distinguished name associated with this command.
     */
    protected String getUserDN() {
        return _userDN;
    }

    
    /**
     * Returns the ACL bypas status.
     * 
     * @see #set_Bypass_ACL(Token, boolean)
     * @see #set_Bypass_ACL(boolean)
     */
    protected boolean get_Bypass_ACL() {
        return _bypass_ACL;
    }

    
    /**
     * Checks, unless the ACL is bypassed, that the user has EDIT on the given objective.
     * 
     * @param objective_OID the objective the change applies to.
     * @param action the action named in the message if the permission is missing.
     */
    protected void checkObjectiveEdit(BPMObjectID objective_OID, String action) throws WBPMCommandException {
        if (get_Bypass_ACL()) {
            return;
        }
        QueryBPMObjectiveCommand query = new QueryBPMObjectiveCommand();
        query.reset();
        query.setUser(getUser());
        query.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
        query.setObjectID(objective_OID);
        query.execute();
        BPMObjective objective = query.getObjective();

        boolean hasPermission = false;
        try {
            hasPermission = AccessControl.hasPermission(AccessControlUtil.getPrincipal(getUserDN()), objective, ActionImpl.EDIT);
        } catch (com.ibm.lwp.bpm.security.SecurityException e) {
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2, new Object[] { getUser(), objective }, e);
        }
        if (!hasPermission) {
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, new Object[] { getUser().getName(), action });
        }
    }
    
    
    /**
     * Sets the user associated with this command.
     * 
     * @param user The user.
     */
    public void setUser(User user) {
        _user = user;
        if (user != null) {
            // The user's ID is also copied into the DN. Passing null clears the user but keeps any
            // DN set earlier.
            _userDN = user.getID();
        }
    }


    /**
     * Sets the user distinguished name associated with this command.
     * 
     * @param user_DN The user distinguished name.
     */
    public void setUserDN(String user_DN) {
        _userDN = user_DN;
    }
    
    
    /**
     * Sets the ACL bypass flag.
     * 
     * It allows store calls that need no check against ACL permissions.
     * 
     * @param bypass_ACL boolean to indicate that bypass shall be done.
     * 
     * @see #set_Bypass_ACL(boolean)
     */
    public void set_Bypass_ACL(Token token, boolean bypass_ACL) {
        _bypass_ACL = bypass_ACL;
    }
    
    
    /**
     * Sets the ACL bypass flag.
     * 
     * It allows store calls that need no check against ACL permissions.
     * 
     * @param bypass_ACL boolean to indicate that bypass shall be done.
     */
    public void set_Bypass_ACL(boolean bypass_ACL) {
        _bypass_ACL = bypass_ACL;
    }
    
    /**
     * execute(). Checks if all requiered paramters are set. If yes, then it calls 
     * the method <CODE>internalExecute()</CODE>.
     */

    public void execute() throws WBPMCommandException {
      final String methodName = "execute()";
      
      if (logger.isLogging(110)) {
          logger.entry(110, methodName);
      }

      // command status: 1 = executed successfully, 2 = execution failed
      try {
          // Without bypass, at least one form of identity must be present. This check runs before
          // isReadyToCallExecute, so a missing user is reported on its own, even if other
          // parameters are missing too.
          if (!get_Bypass_ACL() && _user == null &&  _userObjectID == null && _userDN == null) {
              addMissingParameter("User or User ObjectID or User DN");
              throwMissingParameterException();
          }

          if (!isReadyToCallExecute()) {
              throwMissingParameterException();
              throwInvalidParameterException();
          }

          internalExecute();
          
          // Audit logging runs only after internalExecute returns normally; any failure skips it.
          // The owner ID is resolved here, so this is where the DN lookup may first happen.
          _auditor.setOwnerId(this.getUserObjectID());
          _auditor.doAuditLogging();
          this.commandStatus = 1;
      } catch (WBPMCommandException e) {
          // This is already a command error, so it is passed on without wrapping.
          this.commandStatus = 2;
          throw e;
      } catch (DataBackendException e) {
          this.commandStatus = 2;
          throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DATABACKEND_ERROR_0, null, e);
      } catch (ConcurrentModificationException e) {
          this.commandStatus = 2;
          throw HandleCommandExceptions.handleException(this, BasicCommandMessages.DATABASE_UPDATE_ERROR_0, null, e);
      } catch (CommandException e) {
          // Only the two parameter codes produced by the throw helpers above are translated here.
          this.commandStatus = 2;
          if (BasicCommandMessages.MISSING_INPUT_PARAMETER_1 == e.getMessageCode()) {
              throw HandleCommandExceptions.handleException(this, BasicCommandMessages.MISSING_INPUT_PARAMETER_1, e.getMessageArguments(), e);
          } else if (BasicCommandMessages.INVALID_INPUT_PARAMETER_1 == e.getMessageCode()) {
              throw HandleCommandExceptions.handleException(this, BasicCommandMessages.INVALID_INPUT_PARAMETER_1, e.getMessageArguments(), e);
          }
      } finally {
          // Any path that did not reach the success assignment is reported with status 2.
          if (this.commandStatus != 1) {
              this.commandStatus = 2;
          }      

          if (logger.isLogging(110)) {
            logger.exit(110, methodName, new Integer(this.commandStatus
            ));
          }
      }

    }
    

}
