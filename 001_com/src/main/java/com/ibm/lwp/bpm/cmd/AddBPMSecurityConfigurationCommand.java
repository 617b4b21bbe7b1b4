/*
 * Creates and stores one security configuration record built from a type, a name, an optional
 * description and a configuration text. The setters fill the inputs. isReadyToCallExecute reports
 * a missing type, name or configuration text, and an unknown type or over-long name or
 * description. internalExecute then gets the home, creates the record, copies the four values onto
 * it, stores it and records its ID with the auditor. getSecurityConfiguration exposes the stored
 * record until reset.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.lwp.bpm.objects.BPMSecurityConfHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMSecurityConfigurationCommand extends AbstractBaseCommand
{
   private static final Logger trcLog = LogManager.getLogManager().getLogger(AddBPMSecurityConfigurationCommand.class);

   private BPMSecurityConfHome _home = null;
   private BPMSecurityConf _object = null;
   private String _name = null;
   private String _description = null;
   /**
    * Holds NULLVALUE until setType is called. _typeIsSet, not this value, decides whether a type
    * was given.
    */
   private int _type = NULLVALUE;
   private String _config = null;
   private boolean _typeIsSet = false;


   public AddBPMSecurityConfigurationCommand()
   {
   }

   protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
   {
      if(trcLog.isLogging(110))
      {
         // The type is converted with String.valueOf, so an unset type is traced as the NULLVALUE
         // number.
         Object[] parms = {"Name", _name, "SecurityConf_Type", String.valueOf(_type), "Description", _description};
         trcLog.entry(110, "internalExecute()", parms);
      }
      _home = (BPMSecurityConfHome)ResourceHomeFactory.getResourceHome(BPMSecurityConfHome.class, null);
      toExecute();
      // Set to 1 only after toExecute returns; an exception from create or store leaves it
      // untouched.
      commandStatus = 1;
      if(trcLog.isLogging(110))
         trcLog.exit(110, "internalExecute()");
   }

   public boolean isReadyToCallExecute()
   {
      // The missing checks run first. If any required input is absent, the value checks are
      // skipped for that call.
      return !existMissingParameters() && !existInvalidParameters();
   }

   private boolean existInvalidParameters()
   {
      boolean invalidParmNo = false;
      // Checked only after a type has been set. Any value other than the transport-layer and
      // web-service types is reported; an unset type is reported as missing instead.
      if(_typeIsSet && _type != BPMSecurityConf.SECURITYCONF_TYPE_TRANSPORT_LAYER && _type != BPMSecurityConf.SECURITYCONF_TYPE_WEB_SERVICE)
      {
         addInvalidParameter("SecurityConf_Type");
         invalidParmNo = true;
      }
      // Names may be up to 256 characters, so 256 passes and 257 fails.
      if(_name != null && _name.length() > 256)
      {
         addInvalidParameter("Name");
         invalidParmNo = true;
      }
      if(_description != null && _description.length() > 1024)
      {
         addInvalidParameter("Description");
         invalidParmNo = true;
      }
      return invalidParmNo;
   }

   private boolean existMissingParameters()
   {
      boolean missingParmNo = false;
      if(!_typeIsSet)
      {
         addMissingParameter("SecurityConf_Type");
         missingParmNo = true;
      }
      if(_name == null)
      {
         addMissingParameter("Name");
         missingParmNo = true;
      }
      // The configuration text must be non-null but has no length limit here. The description is
      // the only input that may stay null.
      if(_config == null)
      {
         addMissingParameter("Conf_Attr");
         missingParmNo = true;
      }
      return missingParmNo;
   }

   private void toExecute() throws DataBackendException, ConcurrentModificationException
   {
      // The record is filled before store, and the auditor reads its ID only after store returns.
      _object = _home.create();
      fillPara();
      accessControl();
      _object.store();
      _auditor.setForAdd(getSecurityConfiguration().getObjectID());
   }

   private void accessControl()
   {
   }

   private void fillPara()
   {
      _object.setSecurityConf_Type(_type);
      _object.setName(_name);
      _object.setDescription(_description);
      _object.setSecurityConf_Attr(_config);
   }

   public BPMSecurityConf getSecurityConfiguration()
   {
      return _object;
   }

   public void setConfiguration(String configuration)
   {
      _config = configuration;
   }

   public void setDescription(String description)
   {
      _description = description;
   }

   public void setName(String name)
   {
      _name = name;
   }

   /**
    * Sets the flag too, so calling this with any int, including NULLVALUE, satisfies the missing
    * check.
    */
   public void setType(int type)
   {
      _type = type;
      _typeIsSet = true;
   }

   /**
    * Resets the type to NULLVALUE and clears its flag, so the next readiness check reports the
    * type missing again.
    */
   public void reset()
   {
      super.reset();
      _object = null;
      _home = null;
      _type = NULLVALUE;
      _name = null;
      _description = null;
      _config = null;
      _typeIsSet = false;
   }
}
