/*
 * Deletes one security configuration record identified by object ID. The caller supplies the ID
 * with setObjectID, and isReadyToCallExecute reports it missing while it is null. internalExecute
 * gets the configuration home from ResourceHomeFactory, then toExecute finds the record and throws
 * a record-does-not-exist error when find returns null. Otherwise it deletes the record and then
 * informs the auditor. commandStatus becomes 1 after toExecute returns.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.lwp.bpm.objects.BPMSecurityConfHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class DeleteBPMSecurityConfigurationCommand extends AbstractBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Works, 5724-S28, © Copyright Acme Works 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger( DeleteBPMSecurityConfigurationCommand.class );
	
	
 	/**
 	 * Set per execution in internalExecute. toExecute relies on it being set first.
 	 */
 	private BPMSecurityConfHome _home = null;
 	/**
 	 * The record found for _objectID, kept so that delete can be called on it.
 	 */
 	private BPMSecurityConf     _object = null;
 	private BPMObjectID         _objectID = null;
 	
	/**
	 * The home is looked up before toExecute, which calls find on it. A throw anywhere leaves
	 * commandStatus unset.
	 */
	protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
	{
		if ( trcLog.isLogging( 110 ) )
			trcLog.entry( 110, "internalExecute()" );

		this._home = (BPMSecurityConfHome) ResourceHomeFactory.getResourceHome(
			com.ibm.lwp.bpm.objects.BPMSecurityConfHome.class,
			null);

		this.toExecute();
		this.commandStatus = 1;

		if ( trcLog.isLogging( 110 ) )
			trcLog.exit( 110, "internalExecute()" );
	}

 	
	public boolean isReadyToCallExecute(){
		return !existMissingParameters() && !existInvalidParameters();
	}
	
	private boolean existMissingParameters()
	{
		boolean exist_missing = false;
		
		if (this._objectID == null )
		{
		   this.addMissingParameter( "ObjectID" );
		   exist_missing = true;
		}
		
		return exist_missing;
	} 	

   private boolean existInvalidParameters()
   {
       boolean exist_invalid = false;

       return exist_invalid;
   }
   

    /**
     * With a null _objectID this does nothing and throws nothing. The readiness check is what
     * reports the ID as missing.
     */
    private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
    {
		if ( this._objectID != null )
		{
		   if ( trcLog.isLogging( 110 ) )
	          trcLog.entry( 110,
		         "delete by objectID",
		         new Object[]{"ObjectID", this._objectID} );

		   this._object = (BPMSecurityConf)this._home.find( this._objectID );
		   						
		   // find returns null for an absent ID, and that becomes the RECORD_DOES_NOT_EXIST error
		   // carrying the requested ID.
		   if ( this._object == null )
		   {
		      throw com.ibm.lwp.bpm.cmd.HandleCommandExceptions.handleException( this,
		         BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
		         new Object[]{ this._objectID } );
		   }
		
		   this._object.delete();
		   // The auditor is called only after delete returns, so a delete that throws never
		   // reaches it.
		   _auditor.setForDelete(this._objectID);
		   
		   if ( trcLog.isLogging( 110 ) )
		   	  trcLog.exit( 110, "delete by objectID" );
		}	      		
    }

    public void setObjectID( BPMObjectID _objectID )
    {
		this._objectID = _objectID;
    }

    /**
     * Clears the ID, so isReadyToCallExecute reports ObjectID missing until setObjectID is called
     * again.
     */
    public void reset()
    {
		super.reset();
		
		this._home = null;
		this._object = null;
		this._objectID = null;
    }   
}
