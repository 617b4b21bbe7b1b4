package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatusHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Adds one status, a color and a zone, for a given template ID.
 */
public class AddBPMMeasurementTemplateStatusCommand extends AbstractBaseCommand
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, " +
		"\u00A9 Copyright Acme Software 2004 - 2007 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Acme Software.";

	private static final Logger trcLog = LogManager.getLogManager().getLogger( (AddBPMMeasurementTemplateStatusCommand.statusCommandClass == null) ? AddBPMMeasurementTemplateStatusCommand.statusCommandClass = classForName("com.ibm.lwp.bpm.cmd.AddBPMMeasurementTemplateStatusCommand") : AddBPMMeasurementTemplateStatusCommand.statusCommandClass );

	private BPMMeasurementTemplateStatusHome	_templateStatusHome = null;
	private BPMMeasurementTemplateStatus		_templateStatus = null;

	private BPMObjectID	_template_OID = null;
	/**
	 * The IsSet flags, not these initial values, record whether color and zone were given. reset()
	 * restores both.
	 */
	private int			_statusColor = NULLVALUE;
	private int			_statusZone = NULLVALUE;
	private boolean     _statusColorIsSet = false;
	private boolean     _statusZoneIsSet = false;

	public boolean isReadyToCallExecute()
	{
		// The && short-circuits, so an unset color or zone is reported only as missing, never also
		// as invalid.
		return ( !existMissingParameters() &&
				 !existInvalidParameters() );
	}

	/**
	* Check for invalid parameters. Will not stop on the first invalid parameter but instead
	* will indicate which parameters are invalid. The caller can then correct the invalid
	* parameters and re-attempt the execute.
	* @return true if invalid parameters, false otherwise
	*/
	private boolean existInvalidParameters()
	{
		boolean parInvalid = false;
		// Only the colors 2, 1 and 0 are accepted.
		if ( (_statusColor !=  2) &&
			 (_statusColor !=  1) &&
			 (_statusColor !=  0) )
		{
			addInvalidParameter("MT_COLOR");
			parInvalid = true;
		}

		// Zero is accepted. Only negative zones are rejected, and there is no upper bound.
		if ( _statusZone < 0 )
		{
			addInvalidParameter("MT_ZONE");
			parInvalid = true;
		}

		return parInvalid;
	}

	/**
	* Check for missing parameters. The template id is missing if it is null;
	* color and zone are missing if they were never set.
	* If true the caller must add valid values for these parameters
	* in order to execute the command.
	* @return true if missing parameters, false otherwise
	*/
	private boolean existMissingParameters()
	{
		boolean parMissing = false;

		if ( _template_OID == null )
		{
			addMissingParameter("ObjectID");
			parMissing = true;
		}

		if ( !_statusColorIsSet )
		{
			addMissingParameter("MT_COLOR");
			parMissing = true;
		}

		if ( !_statusZoneIsSet )
		{
			addMissingParameter("MT_ZONE");
			parMissing = true;
		}
		return parMissing;
	}


	/**
	* Executes the command.
	*/
	protected void internalExecute() throws DataBackendException,
												ConcurrentModificationException,
												WBPMCommandException
	{
		if ( trcLog.isLogging(110) )
		{
			trcLog.entry(110,
						"internalExecute()",
						new Object[] { "ObjectID", _template_OID,
								   "MT_COLOR", String.valueOf(_statusColor),
								   "MT_ZONE", String.valueOf(_statusZone)  } );
		}

		// Find our home object.
		_templateStatusHome = (BPMMeasurementTemplateStatusHome) ResourceHomeFactory.getResourceHome(BPMMeasurementTemplateStatusHome.class, null);

		toExecute();
		commandStatus = 1;

		if ( trcLog.isLogging(110) )
		{
			trcLog.exit(110,"internalExecute()");
		}
	}

	private void toExecute() throws DataBackendException,
										ConcurrentModificationException,
										WBPMCommandException
	{
		// No lookup for an existing status is made here. A failing store() propagates to the
		// caller unchanged.
		_templateStatus = _templateStatusHome.create();
		fillPara();
		_templateStatus.store();
	}

	private void fillPara()
	{
		_templateStatus.setMT_OID(_template_OID);
		_templateStatus.setMT_COLOR(_statusColor);
		_templateStatus.setMT_ZONE(_statusZone);
	}

	public void setTemplate_OID(BPMObjectID template_OID)
	{
		_template_OID = template_OID;
	}

	public void setColor(int color)
	{
		// Any value marks the color as given, so an out-of-range color is reported as invalid
		// rather than missing.
		_statusColor = color;
		_statusColorIsSet = true;
	}

	public void setZone(int zone)
	{
		_statusZone = zone;
		_statusZoneIsSet = true;
	}

	public BPMMeasurementTemplateStatus getTemplateStatus()
	{
		return _templateStatus;
	}

	public void reset()
	{
		super.reset();

		_templateStatus = null;
		_templateStatusHome = null;

		_template_OID = null;
		_statusColor = NULLVALUE;
		_statusZone = NULLVALUE;
		_statusColorIsSet = false;
		_statusZoneIsSet = false;
	}

	// Loads a class by name; a missing class is reported as NoClassDefFoundError.
    static Class classForName(String s)
    {
       try
        {
		    return Class.forName(s);
		}
      catch (ClassNotFoundException cnfx)
        {
		   throw (NoClassDefFoundError)(new NoClassDefFoundError().initCause(cnfx));
		}
	}

	static Class statusCommandClass;

}
