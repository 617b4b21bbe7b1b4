package com.ibm.lwp.bpm.services.sampleData;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.services.utils.CheckBoxParameter;
import com.ibm.lwp.bpm.services.utils.DateParameter;
import com.ibm.lwp.bpm.services.utils.FileSpecParameter;
import com.ibm.lwp.bpm.services.utils.InputParameters;
import com.ibm.lwp.bpm.services.utils.Parameter;
import com.ibm.lwp.bpm.services.utils.ParameterImpl;
import com.ibm.lwp.bpm.services.utils.SubtaskUtils;
import com.ibm.lwp.bpm.services.utils.TimeParameter;
import com.ibm.lwp.bpm.util.jdbc.JdbcUtils;
import com.ibm.lwp.bpm.util.jdbc.StatementPreparer;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.deployment.DeploymentServiceImpl;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Subtask that installs the sample data: users, scorecards, objectives
 * and their related records.
 */
public class SampleDataInstallSubtask extends SampleDataSubtask
{
    /**
     * Trace logger for this class; traceEntry, traceExit and traceText receive it, and the level
     * 112 checks in the measurement and value processors decide whether per-row trace lines are
     * built at all.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger( SampleDataInstallSubtask.class );
    /**
     * Property key that processParams reads for the database schema; when a run's properties lack
     * it, the schema comes from getDBSchema in the superclass, and every INSERT and UPDATE below
     * is prefixed with the result.
     */
    public static final String PROP_SAMPLEDATA_DBSCHEMA = "key.services.db.schema";
    /**
     * Table names compared, by compareTo, with column 0 of each header row in the CSV table inside
     * issueCommand; a header whose name matches none of these constants is stepped over together
     * with its data rows.
     */
    private static final String PRINCIPALTABLE = "wbpm.principal";
    private static final String SCORECARDTABLE = "wbpm.scorecard";
    private static final String GROUPSCORECARDTABLE = "wbpm.groupscorecard";
    private static final String SCORECARDCATEGORYTABLE = "wbpm.scorecardcategory";
    private static final String EXECUTIONTABLE = "wbpm.execution";
    private static final String EXECUTIONLINKAGETABLE = "wbpm.executionlinkage"; // NOI18N
    private static final String EXECUTIONMEASUREMENTTABLE = "wbpm.executionmeasurement"; // NOI18N
    private static final String EXECUTIONVALUETABLE = "wbpm.executionvalue";
    private static final String EXECUTIONSTATUSTABLE = "wbpm.executionstatus";// NOI18N
    private static final String EXECUTIONASSOCIATIONTABLE = "wbpm.executionassociation";
    private static final String EXECUTIONCATEGORYTABLE = "wbpm.executioncategory";
    private static final String EXECUTIONCATEGORYASSOCIATIONTABLE = "wbpm.executioncategoryassociation";
    private static final String EXECUTIONSHARETABLE = "wbpm.executionshare";
    private static final String WEBRESOURCETABLE = "wbpm.webresource";
    private static final String ALERTTABLE = "wbpm.alert";
    private static final String RESOURCEINSRTANCEUSERPOLICYTABLE = "wbpm.resourceinstanceuserpolicy";
    /**
     * Message keys used as the labels of the form fields that getParameterDefinitions builds.
     */
    private static final String SAMPLEDATASTARTDATELABEL = "async.subtask.sampledata.label.obj.start.date";
    private static final String SAMPLEDATASTARTTIMELABEL = "async.subtask.sampledata.label.obj.start.time";
    private static final String SAMPLEDATAUSERFILELABEL = "async.subtask.sampledata.label.userfile.path";
    private static final String SAMPLEDATADATAFILELABEL = "async.subtask.sampledata.label.datafile.path";
    private static final String SAMPLEDATALDAPLABEL = "async.subtask.sampledata.label.ldap.add";
    /**
     * Detail message key that process reports when any Throwable escapes processParams or
     * issueCommand; the throwable's message is passed as the only argument.
     */
    public static final String EXCEPTION_REPORTING = "sampledata.import.exception";
    /**
     * Calendars filled by setup and read by isValid, processParams and the Add methods; being
     * static, one copy is shared by all instances, and each setup call replaces the values for all
     * of them.
     */
    private static GregorianCalendar _currentCal = null;
    private static GregorianCalendar _baseCal = null;
    private static GregorianCalendar _defaultStartCal = null;
    private static GregorianCalendar _minStartCal = null;
    private static GregorianCalendar _maxStartCal = null;
    /**
     * Milliseconds added to each shifted CSV timestamp; it equals the chosen start instant minus
     * the base calendar instant, so a CSV time equal to the base instant is stored as exactly the
     * chosen start.
     */
    private static long _time_delta = 0;
    /**
     * Start date shown in the form and used by processParams in the recurring branch; setup copies
     * it from _defaultStartCal.
     */
    private static Date _defaultStartDate;
    /**
     * Passed to both processXMLFile and readCSVFile; isValid and processParams set it false as
     * soon as a path comes from a form file-spec field.
     */
    private static boolean _relativePath;
    /**
     * User XML file, CSV data file and schema for the current run, all set by processParams from
     * the run's properties.
     */
    private static String _SDUserFile;
    private static String _SDFile;
    private static String _SDDBSCHEMA;
    /**
     * True when the run's properties carry a scheduled time; only then does issueCommand report
     * progress and detail messages.
     */
    private static boolean _isScheduled;
    /**
     * In processParams this chooses the default start date over the form date when no explicit
     * start time property is present.
     */
    private static boolean _isRecurring = false;
    /**
     * Check box states; isValid reads them from the form, setup resets them to false, and
     * issueCommand forces _addUsers true when isLDAPConfigured() is false.
     */
    private static boolean _writableLDAP;
    private static boolean _addUsers;
    /**
     * Name lookup built and executed in setup; AddGroupScorecard, AddExecution, AddAlert and
     * AddExecutionCategory call getValue on it with an OID followed by a suffix such as .obj.name,
     * .scd.name or .cat.name.
     */
    private static ObjectiveInitializer _ObjInitializer;
    /**
     * Prefix and DN suffix that AddPrincipal substitutes into each sample principal's DN; setup
     * stores the suffix in lower case.
     */
    private static String _userPrefix;
    private static String _userDN;

    /**
     * Captures the time of setup; AddExecutionValue keeps only values whose shifted action time is
     * before this instant, so the cutoff is fixed at setup and does not advance during the
     * install.
     */
    private void calculateCurrentCal()
    {
        _currentCal = (GregorianCalendar) Calendar.getInstance();
    }

    /**
     * Fixed reference instant for the CSV timestamps, which setTimeDelta subtracts from the chosen
     * start; Calendar month fields are zero-based, so the month argument is one less than the
     * calendar month number.
     */
    private void setBaseCal()
    {
        _baseCal = (GregorianCalendar) Calendar.getInstance();
        _baseCal.set( 2005, 6, 1, 0, 0, 0 );
    }

    /**
     * Default start: day 1 of the month six months back, at midnight. Called on the 15th of month
     * M, adding -6 months lands on the 15th of month M-6, and setting DATE to 1 moves it to day 1
     * of that month.
     */
    private void calculateDefaultStartCal()
    {
        _defaultStartCal = (GregorianCalendar) Calendar.getInstance();
        _defaultStartCal.add( GregorianCalendar.MONTH, -6 );
        _defaultStartCal.set( GregorianCalendar.DATE, 1 );
        // HOUR_OF_DAY is the 24-hour field, so the start is midnight.
        _defaultStartCal.set( GregorianCalendar.HOUR_OF_DAY, 0 );
        _defaultStartCal.set( GregorianCalendar.MINUTE, 0 );
        _defaultStartCal.set( GregorianCalendar.SECOND, 0 );
    }

    /**
     * Earliest start that isValid accepts. Setting DATE to 0 relies on the lenient calendar
     * rolling back to the last day of the previous month; called on the 15th of month M, it steps
     * to the 15th of month M-11 and then to the last day of month M-12.
     */
    private void calculateMinStartCal()
    {
        _minStartCal = (GregorianCalendar) Calendar.getInstance();
        _minStartCal.add( GregorianCalendar.MONTH, -11 );
        _minStartCal.set( GregorianCalendar.DATE, 0 );
        // HOUR_OF_DAY is the 24-hour field, so this gives midnight at any time of day.
        _minStartCal.set( GregorianCalendar.HOUR_OF_DAY, 0 );
        _minStartCal.set( GregorianCalendar.MINUTE, 0 );
        _minStartCal.set( GregorianCalendar.SECOND, 0 );
    }

    /**
     * Latest start that isValid accepts; called on the 15th of month M, it gives day 1 of month
     * M-1.
     */
    private void calculateMaxStartCal()
    {
        _maxStartCal = (GregorianCalendar) Calendar.getInstance();
        _maxStartCal.add( GregorianCalendar.MONTH, -1 );
        _maxStartCal.set( GregorianCalendar.DATE, 1 );
        // HOUR_OF_DAY is the 24-hour field, so this gives 12:00 noon on that day.
        _maxStartCal.set( GregorianCalendar.HOUR_OF_DAY, 12 );
        _maxStartCal.set( GregorianCalendar.MINUTE, 0 );
        _maxStartCal.set( GregorianCalendar.SECOND, 0 );
    }

    /**
     * Returns the shared calendar itself rather than a copy, so a caller that changes it changes
     * the default for every instance.
     */
    private Calendar getDefaultStartCal()
    {
        return _defaultStartCal;
    }

    /**
     * startTime is in epoch milliseconds and _baseCal must already be set, which is why setup
     * calls setBaseCal before this. Example: a start exactly 10 days after the base instant gives
     * a delta of 10 × 86400000 = 864000000.
     */
    private void setTimeDelta( long startTime )
    {
        _time_delta = startTime - _baseCal.getTimeInMillis();
    }

    private long getTimeDelta()
    {
        return _time_delta;
    }

    private Date getDefaultStartDate()
    {
        return _defaultStartDate;
    }

    /**
     * Keeps a Date snapshot of the calendar, so later changes to the calendar do not move the
     * stored default date.
     */
    private void setDefaultStartDate( Calendar calendar )
    {
        _defaultStartDate = calendar.getTime();
    }

    @Override
    /**
     * Method to validate input parameters entered by user.
     */
    public boolean isValid( InputParameters inputParameters, Locale locale )
    {
        // Walks the ordered parameters once, checking each field as it goes, and then applies one
        // rule across the two check boxes. The three flags are reset to true first, so a form
        // without check box fields keeps _writableLDAP and _addUsers true, and the rule after the
        // loop does not fire.
        String methodName = "isValid";
        traceEntry( trcLog, methodName );
        List paramList = inputParameters.getOrderedListOfParameters();
        Parameter currentParameter = null;
        String parameterKey = null;
        boolean validFlag = true;
        // A failed superclass check leaves the loop below inert, and since the flags were just
        // reset to true, the check box rule cannot fire either; the result is then simply false.
        validFlag = super.isValid( inputParameters, locale );
        _relativePath = true;
        _writableLDAP = true;
        _addUsers = true;
        // Once validFlag turns false, later iterations do nothing, so only the first failing field
        // gets an error message and any check box after it is not read.
        for ( int ii = 0; ii < paramList.size(); ++ii )
        {
            if ( validFlag )
            {
                currentParameter = (Parameter) paramList.get( ii );
                parameterKey = currentParameter.getProperty_key();
                // Either file-spec field is checked by SubtaskUtils.isValidFilePath and marks the
                // paths as not relative for the rest of the run.
                if ( parameterKey == "subtask.key.filespec.first" )
                {
                    validFlag = SubtaskUtils.isValidFilePath( inputParameters, "subtask.key.filespec.first" );
                    _relativePath = false;
                }
                else if ( parameterKey == "subtask.key.filespec.second" )
                {
                    validFlag = SubtaskUtils.isValidFilePath( inputParameters, "subtask.key.filespec.second" );
                    _relativePath = false;
                }
                else if ( parameterKey == "subtask.key.date" )
                {
                    // The entered date is compared in milliseconds with the window built by setup,
                    // so setup must have run; a date equal to either bound passes, and each side
                    // has its own error message.
                    GregorianCalendar startDate = new GregorianCalendar();
                    Date cmdStartTime = SubtaskUtils.getDate( currentParameter, locale, "subtask.key.date" );
                    startDate.setTime( cmdStartTime );
                    if ( startDate.getTimeInMillis() < _minStartCal.getTimeInMillis() )
                    {
                        validFlag = false;
                        ( (ParameterImpl) currentParameter ).setErrorMessage( "WBSE_SDATA_START_DATE_TOO_EARLY_0" );
                    }
                    else if ( startDate.getTimeInMillis() > _maxStartCal.getTimeInMillis() )
                    {
                        validFlag = false;
                        ( (ParameterImpl) currentParameter ).setErrorMessage( "WBSE_SDATA_START_DATE_TOO_LATE_0" );
                    }
                }
                else if ( parameterKey != "subtask.key.time" )
                {
                    if ( parameterKey == "subtask.key.checkbox.first" )
                    {
                        _writableLDAP = ( (CheckBoxParameter) currentParameter ).isChecked();
                    }
                    else if ( parameterKey == "subtask.key.checkbox.second" )
                    {
                        _addUsers = ( (CheckBoxParameter) currentParameter ).isChecked();
                    }
                }
            }
        }
        try
        {
            // Not writable with add users checked is rejected: the error message is set on the
            // first check box and the form fails even if every field passed. With the first box
            // unchecked and the second checked, the result is false.
            if ( !_writableLDAP && _addUsers )
            {
                for ( int ii = 0; ii < paramList.size(); ++ii )
                {
                    currentParameter = (Parameter) paramList.get( ii );
                    if ( currentParameter.getProperty_key() == "subtask.key.checkbox.first" )
                    {
                        ( (ParameterImpl) currentParameter ).setErrorMessage( "WBSE_SDATA_SECURITY_ENABLED_0" );
                    }
                }
                validFlag = false;
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return validFlag;
    }

    @Override
    /**
     * Creates Parameters for the input fields on the form to install the sample data
     */
    public ArrayList getParameterDefinitions( Locale locale, int dateStyle )
    {
        // Builds the fields in the order user file, CSV data file, start date, start time and,
        // when isLDAPConfigured() holds, the two check boxes, both unchecked and optional.
        String methodName = "getParameterDefinitions";
        traceEntry( trcLog, methodName );
        // Lazy setup, since the default start date formatted below must exist first.
        if ( _defaultStartCal == null )
        {
            setup();
        }
        ArrayList inputList = new ArrayList();
        // A new DeploymentServiceImpl is created on each call only to read the portal home path.
        DeploymentServiceImpl _deploymentService = new DeploymentServiceImpl();
        String CMP_path = _deploymentService.getPortalHomePath();
        // Each default path is the portal home path followed by DEFAULT_FILE_LOCATION and a file
        // name, joined without adding any separator here.
        CMP_path = new StringBuffer().append( CMP_path ).append( DEFAULT_FILE_LOCATION ).toString();

        FileSpecParameter filespecParam1 = new FileSpecParameter( locale );
        filespecParam1.setDefaultValue( new StringBuffer().append( CMP_path ).append( "SampleData.xml" ).toString() );
        // This second default replaces the first, so with LDAP the user file defaults to
        // SampleDataLDAP.xml.
        if ( _lv.isLDAPConfigured() )
        {
            filespecParam1.setDefaultValue( new StringBuffer().append( CMP_path ).append( "SampleDataLDAP.xml" ).toString() );
        }
        filespecParam1.setProperty_key( "subtask.key.filespec.first" );
        filespecParam1.setLabel( SAMPLEDATAUSERFILELABEL );
        filespecParam1.setBubbleHelp( "async.subtask.sampleData.bubblehelp.user.file" );
        inputList.add( filespecParam1 );

        FileSpecParameter filespecParam2 = new FileSpecParameter( locale );
        filespecParam2.setDefaultValue( new StringBuffer().append( CMP_path ).append( "sampledata.csv" ).toString() );
        filespecParam2.setProperty_key( "subtask.key.filespec.second" );
        filespecParam2.setLabel( SAMPLEDATADATAFILELABEL );
        filespecParam2.setBubbleHelp( "async.subtask.sampleData.bubblehelp.data.file" );
        inputList.add( filespecParam2 );

        DateParameter dateParam = new DateParameter( locale, dateStyle );
        // The date and time fields both show the same default start instant, formatted for the
        // given locale and style.
        dateParam.setDefaultValue( TimeUtil.formatDate( locale, getDefaultStartDate(), dateStyle ) );
        dateParam.setLabel( SAMPLEDATASTARTDATELABEL );
        dateParam.setBubbleHelp( "async.subtask.sampleData.bubblehelp.start.date" );
        inputList.add( dateParam );

        TimeParameter timeParam = new TimeParameter( locale, dateStyle );
        timeParam.setDefaultValue( TimeUtil.formatTime( locale, getDefaultStartDate(), dateStyle ) );
        timeParam.setLabel( SAMPLEDATASTARTTIMELABEL );
        timeParam.setBubbleHelp( "async.subtask.sampleData.bubblehelp.start.time" );
        inputList.add( timeParam );

        if ( _lv.isLDAPConfigured() )
        {
            // The property keys set on these boxes are the ones isValid reads into _writableLDAP
            // and _addUsers.
            CheckBoxParameter writableLDAPParam = new CheckBoxParameter( locale );
            writableLDAPParam.setChecked( false );
            writableLDAPParam.setProperty_key( "subtask.key.checkbox.first" );
            writableLDAPParam.setLabel( "async.subtask.sampledata.label.ldap.writable" );
            writableLDAPParam.setRequired( false );
            writableLDAPParam.setBubbleHelp( "async.subtask.sampleData.bubblehelp.install.ldap" );
            inputList.add( writableLDAPParam );
            CheckBoxParameter boolParam = new CheckBoxParameter( locale );
            boolParam.setChecked( false );
            boolParam.setProperty_key( "subtask.key.checkbox.second" );
            boolParam.setLabel( "async.subtask.sampledata.label.ldap.add" );
            boolParam.setRequired( false );
            boolParam.setBubbleHelp( "async.subtask.sampleData.bubblehelp.addusers" );
            inputList.add( boolParam );
        }
        traceExit( trcLog, methodName );
        return inputList;
    }

    /**
     * Since these values are required in different methods, we are taking
     * care of them here.
     */
    public void setup()
    {
        // Order matters: the base and default start calendars must exist before setTimeDelta runs,
        // and the default start date must be set before getParameterDefinitions formats it. The
        // delta set here is only a default; processParams sets it again from the run's properties.
        String methodName = "setup";
        traceEntry( trcLog, methodName );
        super.setup();
        calculateCurrentCal();
        setBaseCal();
        calculateDefaultStartCal();
        calculateMinStartCal();
        calculateMaxStartCal();
        setDefaultStartDate( getDefaultStartCal() );
        setTimeDelta( getDefaultStartCal().getTimeInMillis() );
        traceText( trcLog, new StringBuffer().append( "_time_delta=" ).append( getTimeDelta() ).toString(), "" );
        // The lookup is rebuilt on every setup and must be in place before any Add method reads
        // names from it.
        _ObjInitializer = new ObjectiveInitializer();
        _ObjInitializer.execute();
        _userPrefix = _lv.getDefaultUserPrefix();
        _userDN = _lv.getDefaultUserDN().toLowerCase();
        // Both check box flags start false here; isValid sets them true again before it reads the
        // form.
        _writableLDAP = false;
        _addUsers = false;
        traceExit( trcLog, methodName );
    }

    /**
     * This method executes the SQL for installing the sample data
     * 
     * @param properties
     *            a set of name-value pairs, <br>
     *            which lists the input parameters for the install process<br>
     */
    public boolean process( Properties properties )
    {
        // super.process runs before tracing and before setup; setup runs here only when the
        // inherited _setupDone flag is false.
        super.process( properties );
        String methodName = "process";
        traceEntry( trcLog, methodName, " " );
        int startQuarter = 1;

        boolean statusOK = true;
        if ( !_setupDone )
        {
            setup();
        }
        try
        {
            processParams( properties );
            // processParams must run before issueCommand, because it sets the file names, schema,
            // scheduled flag and delta that issueCommand and the Add methods read.
            statusOK = issueCommand();
        }
        catch ( Throwable t )
        {
            trcLog.text( 100, methodName, "Throwable: ", t );
            reportSingletonDetailInfo( EXCEPTION_REPORTING, new Object[] { t.getMessage() } );
            statusOK = false;
        }
        traceExit( trcLog, methodName );
        return statusOK;
    }

    /**
     * setup data for processing
     * 
     * @param input
     */
    private void processParams( Properties input ) throws WBPMCommandException, Throwable
    {
        // Each value prefers the service property and falls back to the form field key; a fallback
        // for either file sets _relativePath false, so one fallback makes both files be passed as
        // not relative.
        traceEntry( trcLog, "processParams" );
        _isScheduled = ( input.getProperty( "key.task.scheduled.time" ) != null );
        _SDUserFile = input.getProperty( "key.services.sampledata.xmlfile" );
        _relativePath = true;
        if ( _SDUserFile == null )
        {
            _SDUserFile = input.getProperty( "subtask.key.filespec.first" );
            _relativePath = false;
        }
        _SDFile = input.getProperty( "key.services.sampledata.datafile" );
        if ( _SDFile == null )
        {
            _SDFile = input.getProperty( "subtask.key.filespec.second" );
            _relativePath = false;
        }
        _SDDBSCHEMA = input.getProperty( PROP_SAMPLEDATA_DBSCHEMA );
        if ( _SDDBSCHEMA == null )
        {
            _SDDBSCHEMA = super.getDBSchema();
        }
        // The start comes, in priority order, from the starttime property, else the default start
        // date in a recurring run, else the form date field, which must hold epoch milliseconds as
        // text; a missing or non-numeric value throws NumberFormatException, which process
        // reports.
        if ( input.getProperty( "key.services.sampledata.starttime" ) == null )
        {
            if ( _isRecurring )
            {
                setTimeDelta( getDefaultStartDate().getTime() );
            }
            else
            {
                setTimeDelta( Long.parseLong( input.getProperty( "subtask.key.date" ) ) );
            }
        }
        else
        {
            setTimeDelta( Long.parseLong( input.getProperty( "key.services.sampledata.starttime" ) ) );
        }
    }

    /**
     * Execute the SQL to add SSD
     * 
     * @return the status of the command
     */
    private boolean issueCommand() throws CommandException, DataBackendException
    {
        // Runs the install: it stops when sample data is already present, otherwise loads users
        // and the CSV and inserts block by block. The already-installed case is the only path in
        // this method that sets the result to false.
        traceEntry( trcLog, "issueCommand" );
        boolean statusOK = true;
        final Object[] params = {};
        // Scheduled runs report status as a fraction of the work; 0.1 marks the check for an
        // existing install.
        if ( _isScheduled )
        {
            reportSingletonStatusInfo( "sampledata.import.detecting.install", 0.1, params );
        }
        // Finding either root counts as already installed: the result becomes false and no users,
        // CSV or rows are read or written.
        if ( findHierarchyRoot( SAMPLEDATAROOTPRINCIPALOID ) || findHierarchyRoot( "uid=sample_user01,o=defaultwimfilebasedrealm" ) )
        {
            if ( _isScheduled )
            {
                reportSingletonDetailInfo( "sampledata.import.alreadyinstall.error", params );
            }
            statusOK = false;
        }
        else
        {
            // Without LDAP, users are always loaded from the XML file; with LDAP they are loaded
            // only when the add-users box was checked, and a scheduled run warns when it was not.
            if ( _lv.isLDAPConfigured() )
            {
                if ( _isScheduled && !_addUsers )
                {
                    reportSingletonDetailInfo( "sampledata.import.security.warning", params );
                }
            }
            else
                _addUsers = true;
            if ( _addUsers )
            {
                if ( _isScheduled )
                {
                    reportSingletonDetailInfo( "sampledata.import.progress.users", params );
                }
                processXMLFile( _SDUserFile, _relativePath );
            }
            // The CSV is read into the inherited _table whether or not users were loaded.
            readCSVFile( _SDFile, _relativePath );

            // _table holds blocks: a header row whose column 0 is the table name and column 1 the
            // row count, followed by that many data rows. Example: a header at index 0 with count
            // 3 covers rows 1 to 3, and the next header is at 0 + 3 + 1 = 4.
            int numLines = _table.size();
            int tabHeader = 0;
            float progress = 0;
            ArrayList tabLine;
            int tabLines;
            String tableName;
            // The loop stops before the last index, so a header on the very last line is never
            // processed, and a table with one line or none skips the loop entirely.
            while ( tabHeader < numLines - 1 )
            {
                tabLine = (ArrayList) _table.get( tabHeader );
                tableName = (String) tabLine.get( 0 );
                // A non-numeric row count throws NumberFormatException, which ends the run through
                // the catch in process.
                tabLines = Integer.parseInt( (String) tabLine.get( 1 ) );
                if ( tableName.compareTo( PRINCIPALTABLE ) == 0 )
                {
                    processPrincipalTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( SCORECARDTABLE ) == 0 )
                {
                    processScorecardTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( GROUPSCORECARDTABLE ) == 0 )
                {
                    processGroupScorecardTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( SCORECARDCATEGORYTABLE ) == 0 )
                {
                    processScorecardCategoryTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( EXECUTIONTABLE ) == 0 )
                {
                    if ( _isScheduled )
                    {
                        // Progress is the header index over the last index; a header at index 50
                        // in a 101-line table reports 50 / 100 = 0.5.
                        progress = (float) tabHeader / (float) ( numLines - 1 );
                        reportSingletonStatusInfo( "sampledata.import.progress.objectives", progress, params );
                        reportSingletonDetailInfo( "sampledata.import.progress.objectives", params );
                    }
                    processExecutionTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( EXECUTIONLINKAGETABLE ) == 0 )
                {
                    if ( _isScheduled )
                    {
                        progress = (float) tabHeader / (float) ( numLines - 1 );
                        reportSingletonStatusInfo( "sampledata.import.progress.linkages", progress, params );
                        reportSingletonDetailInfo( "sampledata.import.progress.linkages", params );
                    }
                    processExecutionLinkageTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( EXECUTIONASSOCIATIONTABLE ) == 0 )
                {
                    processExecutionAssociationTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( EXECUTIONMEASUREMENTTABLE ) == 0 )
                {
                    if ( _isScheduled )
                    {
                        progress = (float) tabHeader / (float) ( numLines - 1 );
                        reportSingletonStatusInfo( "sampledata.import.progress.targets", progress, params );
                        reportSingletonDetailInfo( "sampledata.import.progress.targets", params );
                    }
                    processExecutionMeasurementTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( EXECUTIONVALUETABLE ) == 0 )
                {
                    if ( _isScheduled )
                    {
                        progress = (float) tabHeader / (float) ( numLines - 1 );
                        reportSingletonStatusInfo( "sampledata.import.progress.actuals", progress, params );
                        reportSingletonDetailInfo( "sampledata.import.progress.actuals", params );
                    }
                    processExecutionValueTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( EXECUTIONSTATUSTABLE ) == 0 )
                {
                    if ( _isScheduled )
                    {
                        progress = (float) tabHeader / (float) ( numLines - 1 );
                        reportSingletonStatusInfo( "sampledata.import.progress.status", progress, params );
                        reportSingletonDetailInfo( "sampledata.import.progress.status", params );
                    }
                    processExecutionStatusTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( WEBRESOURCETABLE ) == 0 )
                {
                    processWebResourceTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( ALERTTABLE ) == 0 )
                {
                    processAlertTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( EXECUTIONSHARETABLE ) == 0 )
                {
                    processExecutionShareTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( EXECUTIONCATEGORYTABLE ) == 0 )
                {
                    processExecutionCategoryTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( EXECUTIONCATEGORYASSOCIATIONTABLE ) == 0 )
                {
                    processExecutionCategoryAssociationTable( tabLines, tabHeader );
                }
                else if ( tableName.compareTo( RESOURCEINSRTANCEUSERPOLICYTABLE ) == 0 )
                {
                    processResourceInstanceUserPolicyTable( tabLines, tabHeader );
                }
                // Blocks are stepped over by their stated count whether or not the name matched,
                // so an unknown table is skipped cleanly, but a wrong count misplaces every later
                // header.
                tabHeader += tabLines + 1;
            }
        }
        // The completion message is reported for scheduled runs even when the already-installed
        // check stopped the install.
        if ( _isScheduled )
        {
            reportSingletonDetailInfo( "sampledata.import.progress.complete", params );
        }
        return statusOK;
    }

    private void processPrincipalTable( int tabLines, int tabHeader )
    {
        // Rows run from the one after the header through header + count; OIDs start at 101 in row
        // order, so a three-row block gets 101, 102 and 103.
        String methodName = "processPrincipalTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            AddPrincipal( newOID, (ArrayList) _table.get( jj ) );
            ++newOID;
        }
        traceExit( trcLog, methodName );
    }

    private void processScorecardTable( int tabLines, int tabHeader )
    {
        // Uses the same numbering from 101 as the principal block; each row goes to AddScorecard
        // unchanged.
        String methodName = "processScorecardTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            AddScorecard( newOID, (ArrayList) _table.get( jj ) );
            ++newOID;
        }
        traceExit( trcLog, methodName );
    }

    private void processExecutionTable( int tabLines, int tabHeader )
    {
        // The counter from 101 also drives the name lookup, because AddExecution reads the
        // execution name stored under this OID.
        String methodName = "processExecutionTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            AddExecution( newOID, (ArrayList) _table.get( jj ) );
            ++newOID;
        }
        traceExit( trcLog, methodName );
    }

    private void processExecutionLinkageTable( int tabLines, int tabHeader ) throws WBPMCommandException
    {
        // Linkage rows get sequential OIDs from 101; AddExecutionLinkage declares
        // WBPMCommandException, so this method declares it too.
        String methodName = "processExecutionLinkageTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            AddExecutionLinkage( newOID, (ArrayList) _table.get( jj ) );
            ++newOID;
        }
        traceExit( trcLog, methodName );
    }

    private void processExecutionMeasurementTable( int tabLines, int tabHeader )
    {
        String methodName = "processExecutionMeasurementTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        ArrayList currLine;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            currLine = (ArrayList) _table.get( jj );
            // Only rows of exactly 7 columns are inserted, and only they advance the counter, so
            // rows of 7, 5 and 7 columns get OIDs 101 and 102 with no gap.
            if ( currLine.size() == 7 )
            {
                AddExecutionMeasurement( newOID, currLine );
                // The trace text is built only when level 112 is enabled, so the string work is
                // skipped otherwise.
                if ( trcLog.isLogging( 112 ) )
                {
                    StringBuffer msg = new StringBuffer( "**** " );
                    msg.append( newOID );
                    msg.append( " " );
                    msg.append( currLine );
                    trcLog.entry( 112, msg.toString() );
                }
                ++newOID;
            }
        }
        traceExit( trcLog, methodName );
    }

    private void processExecutionValueTable( int tabLines, int tabHeader )
    {
        String methodName = "processExecutionMeasurementTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        ArrayList currLine;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            currLine = (ArrayList) _table.get( jj );
            // Same rule with exactly 6 columns. The counter still advances when AddExecutionValue
            // drops a row whose time is after setup, so dropped rows leave gaps in the numbering.
            if ( currLine.size() == 6 )
            {
                AddExecutionValue( newOID, currLine );
                if ( trcLog.isLogging( 112 ) )
                {
                    StringBuffer msg = new StringBuffer( "**** " );
                    msg.append( newOID );
                    msg.append( " " );
                    msg.append( currLine );
                    trcLog.entry( 112, msg.toString() );
                }
                ++newOID;
            }
        }
        traceExit( trcLog, methodName );
    }

    private void processExecutionStatusTable( int tabLines, int tabHeader )
    {
        String methodName = "processExecutionStatusTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        // Status rows get sequential OIDs from 101 in row order.
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            AddExecutionStatus( newOID, (ArrayList) _table.get( jj ) );
            ++newOID;
        }
        traceExit( trcLog, methodName );
    }

    private void processExecutionAssociationTable( int tabLines, int tabHeader )
    {
        String methodName = "processExecutionAssociationTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        ArrayList currentLine;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            currentLine = (ArrayList) _table.get( jj );
            // Unlike the counted tables, each association's OID is parsed from column 0, so the
            // CSV decides it; a non-numeric value throws NumberFormatException.
            AddExecutionAssociation( Long.parseLong( (String) currentLine.get( 0 ) ), currentLine );
        }
        traceExit( trcLog, methodName );
    }

    private void processAlertTable( int tabLines, int tabHeader )
    {
        String methodName = "processAlertTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        ArrayList currentLine;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            currentLine = (ArrayList) _table.get( jj );
            // Alert OIDs are also parsed from column 0 of each row rather than counted.
            AddAlert( Long.parseLong( (String) currentLine.get( 0 ) ), currentLine );
        }
        traceExit( trcLog, methodName );
    }

    private void processScorecardCategoryTable( int tabLines, int tabHeader )
    {
        String methodName = "processScorecardCategoryTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            // Scorecard category rows get sequential OIDs from 101 in row order.
            AddScorecardCategory( newOID, (ArrayList) _table.get( jj ) );
            ++newOID;
        }
        traceExit( trcLog, methodName );
    }

    private void processGroupScorecardTable( int tabLines, int tabHeader )
    {
        String methodName = "processGroupScorecardTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        ArrayList currentLine;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            currentLine = (ArrayList) _table.get( jj );
            // Group scorecards take their OID from column 0 as well; it is parsed as an int and
            // widened to long when passed on.
            int count = Integer.parseInt( (String) currentLine.get( 0 ) );
            AddGroupScorecard( count, currentLine );
        }
        traceExit( trcLog, methodName );
    }

    private void processExecutionCategoryTable( int tabLines, int tabHeader )
    {
        String methodName = "processExecutionCategoryTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            // Execution category rows get OIDs from 101, and AddExecutionCategory uses that OID to
            // look up each category name.
            AddExecutionCategory( newOID, (ArrayList) _table.get( jj ) );
            ++newOID;
        }
        traceExit( trcLog, methodName );
    }

    private void processExecutionCategoryAssociationTable( int tabLines, int tabHeader )
    {
        String methodName = "processExecutionCategoryAssociationTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            // Category association rows get sequential OIDs from 101 in row order.
            AddExecutionCategoryAssociation( newOID, (ArrayList) _table.get( jj ) );
            ++newOID;
        }
        traceExit( trcLog, methodName );
    }

    private void processExecutionShareTable( int tabLines, int tabHeader )
    {
        String methodName = "processExecutionShareTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            // Share rows get sequential OIDs from 101 in row order.
            AddExecutionShare( newOID, (ArrayList) _table.get( jj ) );
            ++newOID;
        }
        traceExit( trcLog, methodName );
    }

    private void processResourceInstanceUserPolicyTable( int tabLines, int tabHeader )
    {
        String methodName = "processResourceInstanceUserPolicyTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            // Policy rows get sequential OIDs from 101 in row order.
            AddResourceInstanceUserPolicy( newOID, (ArrayList) _table.get( jj ) );
            ++newOID;
        }
        traceExit( trcLog, methodName );
    }

    private void processWebResourceTable( int tabLines, int tabHeader )
    {
        String methodName = "processWebResourceTable";
        traceEntry( trcLog, methodName, tabLines, tabHeader );
        long newOID = 101L;
        for ( int jj = tabHeader + 1; jj < tabHeader + tabLines + 1; ++jj )
        {
            // Web resource rows get sequential OIDs from 101 in row order.
            AddWebResource( newOID, (ArrayList) _table.get( jj ) );
            ++newOID;
        }
        traceExit( trcLog, methodName );
    }

    private void AddPrincipal( long principalOID, final ArrayList record )
    {
        String methodName = "AddPrincipal";
        traceEntry( trcLog, methodName, principalOID, record );
        // Column 3 holds the DN wrapped in one character on each side, which the two substrings
        // strip; a value shorter than 2 characters throws StringIndexOutOfBoundsException.
        String base = (String) record.get( 3 );
        base = base.substring( 1 );
        base = base.substring( 0, base.length() - 1 );
        // For a cn prefix, underscores become spaces before the prefix swap; only the first uid
        // and the first realm text are replaced. Example:
        // uid=sample_user01,o=defaultwimfilebasedrealm with prefix cn becomes cn=sample user01, a
        // comma, then _userDN.
        if ( _userPrefix.compareTo( "cn" ) == 0 )
        {
            base = base.replaceAll( "_", " " );
        }
        base = base.replaceFirst( "uid", _userPrefix );
        final String dn = base.replaceFirst( "o=defaultwimfilebasedrealm", _userDN );
        String sql = new StringBuffer().append( "INSERT INTO " ) //NOI18N
                .append( _SDDBSCHEMA ) //NOI18N
                .append( ".PRINCIPAL(OID,CREATED,MODIFIED,EXTUSER) " ) //NOI18N
                .append( "VALUES(?,?,?,?)" ).toString(); //NOI18N
        // The JdbcUtils comes from the inherited _jdbcUtilsVar; CREATED and MODIFIED get the same
        // current time in milliseconds, and the values are bound inside the StatementPreparer
        // callback.
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, principalOID );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setString( 4, dn );
            }
        } );
        traceExit( trcLog, methodName );
    }

    private void AddScorecard( long scorecardOID, final ArrayList record )
    {
        String methodName = "AddScorecard";
        traceEntry( trcLog, methodName, scorecardOID, record );
        String sql = new StringBuffer().append( "INSERT INTO " ) //NOI18N
                .append( _SDDBSCHEMA ) //NOI18N
                .append( ".SCORECARD(OID,CREATED,MODIFIED,OWNER_OID) " ) //NOI18N
                .append( "VALUES(?,?,?,?)" ).toString(); //NOI18N
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        // The owner OID comes from column 3 and is parsed before the statement runs, so a bad
        // value throws before any insert.
        final long scorecardOwner = Long.parseLong( (String) record.get( 3 ) );
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, scorecardOID );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setLong( 4, scorecardOwner );
            }
        } );
        traceExit( trcLog, methodName );
    }

    private void AddGroupScorecard( long scorecardOID, final ArrayList row )
    {
        String methodName = "AddScorecard";
        traceEntry( trcLog, methodName, scorecardOID, row );
        String sql = new StringBuffer().append( "INSERT INTO " ) //NOI18N
                .append( _SDDBSCHEMA ) //NOI18N
                .append( ".SCORECARD(OID,CREATED,MODIFIED,OWNER_OID,NAME,ISGROUP) " ) //NOI18N
                .append( "VALUES(?,?,?,?,?,?)" ).toString(); //NOI18N
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        final long scorecardOwner = Long.parseLong( (String) row.get( 3 ) );
        // The name key is the OID followed by .scd.name, for example 5.scd.name for OID 5; when
        // column 4 is replaced, the row list is changed in place and keeps the new name.
        String name = _ObjInitializer.getValue( new StringBuffer().append( new Long( scorecardOID ) ).append( ".scd.name" ) //NOI18N
                .toString() );
        if ( name != "" )
        {
            row.set( 4, name );
        }
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, scorecardOID );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setLong( 4, scorecardOwner );
                ps.setString( 5, (String) row.get( 4 ) );
                // ISGROUP is parsed as an int from column 5.
                ps.setInt( 6, Integer.parseInt( (String) row.get( 5 ) ) );
            }
        } );
        traceExit( trcLog, methodName );
    }

    private void AddExecution( long objectOID, final ArrayList row )
    {
        String methodName = "AddExecution";
        traceEntry( trcLog, methodName, objectOID, row );
        String sql = new StringBuffer().append( "INSERT INTO " ) //NOI18N
                .append( _SDDBSCHEMA ) //NOI18N
                .append( ".EXECUTION(OID,CREATED,MODIFIED,TO_BE_DELETED,SCORECARD_OID,PERSPECTIVE_OID,VALUE_TYPE," ) //NOI18N
                .append( "ROLLUP_TYPE,NAME,SUMMARY,ACTUAL,ACTIONTIME,LAST_ALERTED_TREND,LAST_ALERTED_STATUS," ) //NOI18N
                .append( "MILESTONE,LAST_ALERTED_MILESTONE,START_TIME,COMPLETION_TIME,RESOURCE_TYPE,HAS_TARGET) " ) //NOI18N
                .append( "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ).toString(); //NOI18N
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        String tmp1 = new Long( objectOID ).toString();
        String objectNameKey = ".obj.name"; //NOI18N
        final long executionOID = objectOID;
        // The name key is the sequential OID followed by .obj.name, for example 101.obj.name for
        // the first execution row.
        String objectName = _ObjInitializer.getValue( new StringBuffer().append( tmp1 ).append( objectNameKey ).toString() );
        final String objectSummary = ""; //NOI18N
        traceText( trcLog, methodName, new StringBuffer().append( "obj name=" ).append( objectName ).append( " " ) //NOI18N
                .append( objectName.length() ).toString() );
        if ( objectName.length() > 128 )
        {
            objectName = objectName.substring( 0, 127 );
        }
        final String summary = objectSummary;
        // The looked-up name replaces column 8 of the row before binding, so the row list keeps
        // that name after this call.
        row.set( 8, objectName );
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                try
                {
                    ps.setLong( 1, executionOID );
                    ps.setLong( 2, modTime );
                    ps.setLong( 3, modTime );
                    // Row columns 3 to 18 fill parameters 4 to 20, except parameter 10, which is
                    // always the empty summary; values parsed with Integer.parseInt must fit an
                    // int even where setLong binds them.
                    ps.setInt( 4, Integer.parseInt( (String) row.get( 3 ) ) );// toBeDeleted
                    ps.setInt( 5, Integer.parseInt( (String) row.get( 4 ) ) );// scorecardOID
                    ps.setLong( 6, Integer.parseInt( (String) row.get( 5 ) ) );// perspectiveOID
                    ps.setLong( 7, Integer.parseInt( (String) row.get( 6 ) ) );// valueType
                    ps.setLong( 8, Integer.parseInt( (String) row.get( 7 ) ) );// rollup_type
                    ps.setString( 9, (String) row.get( 8 ) );
                    ps.setString( 10, summary );
                    ps.setDouble( 11, Double.parseDouble( (String) row.get( 9 ) ) );
                    // ACTIONTIME (column 10) and START_TIME (column 15) are shifted by
                    // _time_delta, while LAST_ALERTED_MILESTONE (column 14) and COMPLETION_TIME
                    // (column 16) are stored as read; a CSV action time equal to the base instant
                    // is stored as the chosen start.
                    ps.setLong( 12, Long.parseLong( (String) row.get( 10 ) ) + getTimeDelta() );
                    ps.setLong( 13, Integer.parseInt( (String) row.get( 11 ) ) );
                    ps.setLong( 14, Integer.parseInt( (String) row.get( 12 ) ) );
                    ps.setInt( 15, Integer.parseInt( (String) row.get( 13 ) ) );
                    ps.setLong( 16, Long.parseLong( (String) row.get( 14 ) ) );
                    ps.setLong( 17, Long.parseLong( (String) row.get( 15 ) ) + getTimeDelta() );
                    ps.setLong( 18, Long.parseLong( (String) row.get( 16 ) ) );
                    ps.setInt( 19, Integer.parseInt( (String) row.get( 17 ) ) );
                    ps.setInt( 20, Integer.parseInt( (String) row.get( 18 ) ) );
                }
                catch ( SQLException e )
                {
                }
            }
        } );
        traceExit( trcLog, methodName );
    }

    private void AddExecutionLinkage( long linkOID, final ArrayList row ) throws WBPMCommandException
    {
        traceEntry( trcLog, "AddExecutionLinkage", linkOID, row ); //$NON-NLS-1$
        String sql = new StringBuffer().append( "INSERT INTO " ) //$NON-NLS-1$
                .append( _SDDBSCHEMA ) //$NON-NLS-1$
                .append( ".EXECUTIONLINKAGE(OID,CREATED,MODIFIED,EXECUTION_OID,RELATIONSHIP," ) //$NON-NLS-1$
                .append( "RELATIONSHIP_TYPE,START_TIME,COMPLETION_TIME,LINK_TYPE,TO_BE_DELETED,ROLLUP_TIME) " ) //$NON-NLS-1$
                .append( "VALUES(?,?,?,?,?,?,?,?,?,?,?)" ).toString(); //$NON-NLS-1$
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        final long linkageOID = linkOID;
        // Linkages get their OID from the processor's counter, and their bindings are parsed
        // inside the callback, so a bad column throws during the update.
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, linkageOID );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setLong( 4, Long.parseLong( (String) row.get( 3 ) ) ); // executionOID
                ps.setString( 5, (String) row.get( 4 ) );
                ps.setInt( 6, Integer.parseInt( (String) row.get( 5 ) ) );
                // Only START_TIME (column 6) is shifted by _time_delta; COMPLETION_TIME and
                // ROLLUP_TIME keep the CSV values, and RELATIONSHIP is bound as text from column
                // 4.
                ps.setLong( 7, Long.parseLong( (String) row.get( 6 ) ) + getTimeDelta() );
                ps.setLong( 8, Long.parseLong( (String) row.get( 7 ) ) );
                ps.setInt( 9, Integer.parseInt( (String) row.get( 8 ) ) );
                ps.setInt( 10, Integer.parseInt( (String) row.get( 9 ) ) );
                ps.setLong( 11, Long.parseLong( (String) row.get( 10 ) ) ); // rollupTime
            }
        } );
    }

    private void AddExecutionMeasurement( long measOID, final ArrayList row )
    {
        traceEntry( trcLog, "AddExecutionMeasurement", measOID, row ); //$NON-NLS-1$
        String sql = new StringBuffer().append( "INSERT INTO " ) //$NON-NLS-1$
                .append( _SDDBSCHEMA ) //$NON-NLS-1$
                .append( ".EXECUTIONMEASUREMENT(OID,CREATED,MODIFIED,EXECUTION_OID,ORDINAL,ACTIONTIME,TARGETVALUE) " ) //$NON-NLS-1$
                .append( "VALUES(?,?,?,?,?,?,?)" ).toString(); //$NON-NLS-1$
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        final long linkageOID = measOID;
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, linkageOID );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setLong( 4, Long.parseLong( (String) row.get( 3 ) ) ); // executionOID
                ps.setInt( 5, Integer.parseInt( (String) row.get( 4 ) ) );
                // ACTIONTIME from column 5 is shifted by _time_delta; TARGETVALUE comes from
                // column 6, the last of the 7 columns processExecutionMeasurementTable requires.
                ps.setLong( 6, Long.parseLong( (String) row.get( 5 ) ) + getTimeDelta() );
                ps.setDouble( 7, Double.parseDouble( (String) row.get( 6 ) ) );
            }
        } );
    }

    private void AddExecutionAssociation( long linkageOID, final ArrayList row )
    {
        String methodName = "AddExecutionAssociation";
        traceEntry( trcLog, methodName, linkageOID, row );
        String sql = new StringBuffer().append( "INSERT INTO " ) //NOI18N
                .append( _SDDBSCHEMA ) //NOI18N
                .append( ".EXECUTIONASSOCIATION(OID,CREATED,MODIFIED,FROM_OID,TO_OID,LINK_TYPE) VALUES(?,?,?,?,?,?)" ) //NOI18N
                .toString(); //$NON-NLS-1$
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                // The OID here is the column 0 value the processor parsed, not a counter.
                ps.setLong( 1, linkageOID );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setLong( 4, Long.parseLong( (String) row.get( 3 ) ) ); // fromOID
                ps.setLong( 5, Long.parseLong( (String) row.get( 4 ) ) ); // toOID
                ps.setInt( 6, Integer.parseInt( (String) row.get( 5 ) ) ); // linkType
            }
        } );
        traceExit( trcLog, methodName );
    }

    private void AddWebResource( long fpOID, final ArrayList row )
    {
        traceEntry( trcLog, "AddExecutionStatus", fpOID, row );
        String sql = new StringBuffer().append( "INSERT INTO " ) //NOI18N
                .append( _SDDBSCHEMA ) //NOI18N
                .append( ".WEBRESOURCE(OID,CREATED,MODIFIED,EXECUTION_OID,RESOURCE_NAME,URL,TYPE,DISPLAY_TYPE,FAVORITE) " ) //NOI18N
                .append( "VALUES(?,?,?,?,?,?,?,?,?)" ).toString(); //NOI18N
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        final long finalOid = fpOID;
        // The OID comes from the processor's counter; columns 3 to 8 supply the remaining six
        // values in order.
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, finalOid );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setLong( 4, Long.parseLong( (String) row.get( 3 ) ) );// executionOID
                ps.setString( 5, (String) row.get( 4 ) ); // Resource name
                ps.setString( 6, (String) row.get( 5 ) ); // URL
                ps.setInt( 7, Integer.parseInt( (String) row.get( 6 ) ) ); // type
                ps.setInt( 8, Integer.parseInt( (String) row.get( 7 ) ) ); // display type
                ps.setInt( 9, Integer.parseInt( (String) row.get( 8 ) ) ); // favorite
            }
        } );
    }

    private void AddExecutionValue( long valOID, final ArrayList row )
    {
        traceEntry( trcLog, "AddExecutionValue", valOID, row );
        String sql = new StringBuffer().append( "INSERT INTO " ) //NOI18N
                .append( _SDDBSCHEMA ) //NOI18N
                .append( ".EXECUTIONVALUE(OID,CREATED,MODIFIED,EXECUTION_OID,ACTIONTIME,ACTUAL) " ) //NOI18N
                .append( "VALUES(?,?,?,?,?,?)" ).toString(); //NOI18N
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        final long finalOid = valOID;
        // All three values are parsed before the time check, so a malformed row throws even if it
        // would have been dropped. Example: with a delta of 864000000, a CSV time of 1000 becomes
        // 864001000.
        final long actiontime = Long.parseLong( (String) row.get( 4 ) ) + getTimeDelta();
        final long executionOID = Long.parseLong( (String) row.get( 3 ) ); // executionOID
        final double actual = Double.parseDouble( (String) row.get( 5 ) );
        // A value whose shifted time is not before the time captured in setup is dropped: no
        // insert and no update of its execution.
        if ( actiontime < _currentCal.getTimeInMillis() )
        {
            jdbc.executeUpdate( sql, new StatementPreparer()
            {
                public void prepare( PreparedStatement ps1 ) throws SQLException
                {
                    ps1.setLong( 1, finalOid );
                    ps1.setLong( 2, modTime );
                    ps1.setLong( 3, modTime );
                    ps1.setLong( 4, executionOID ); // executionOID
                    ps1.setLong( 5, actiontime ); // actiontime
                    ps1.setDouble( 6, actual ); // actual
                }
            } );
        }
        // Each kept value also rewrites ACTUAL and ACTIONTIME on its execution, so with values in
        // CSV order the last kept value for an execution is the one left on it.
        if ( actiontime < _currentCal.getTimeInMillis() )
        {
            UpdateExecutionTable( executionOID, actiontime, actual );
        }
    }

    private void UpdateExecutionTable( final long executionOID, final long actiontime, final double actual )
    {
        traceEntry( trcLog, "UpdateExecutionTable" );
        // The three values are written into the SQL text as numbers; actual is appended in
        // Double.toString form, so 12.5 appears as 12.5 and ten million as 1.0E7.
        final String sql = new StringBuffer().append( "UPDATE " ).append( _SDDBSCHEMA ) //NOI18N
                .append( ".EXECUTION SET ACTUAL=" ).append( actual ) //NOI18N
                .append( ",ACTIONTIME=" ).append( actiontime ) //NOI18N
                .append( " WHERE OID=" ).append( executionOID ).toString(); //$NON-NLS-1$
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        jdbc.executeUpdate( sql );
    }

    private void AddExecutionStatus( long execStatOID, final ArrayList row )
    {
        traceEntry( trcLog, "AddExecutionStatus", execStatOID, row );
        String sql = new StringBuffer().append( "INSERT INTO " ) //NOI18N
                .append( _SDDBSCHEMA ) //NOI18N
                .append( ".EXECUTIONSTATUS(OID,CREATED,MODIFIED,EXECUTION_OID,STATUS_COLOR,STATUS_ZONE) " ) //$NON-NLS-1$
                .append( "VALUES(?,?,?,?,?,?)" ).toString(); //NOI18N
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        final long finalOid = execStatOID;
        // The OID is the counter value from processExecutionStatusTable, starting at 101.
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, finalOid );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setLong( 4, Long.parseLong( (String) row.get( 3 ) ) ); // executionOID
                ps.setInt( 5, Integer.parseInt( (String) row.get( 4 ) ) ); // status color
                ps.setInt( 6, Integer.parseInt( (String) row.get( 5 ) ) ); // status zone
            }
        } );
    }

    private void AddAlert( long alertOID, final ArrayList row )
    {
        traceEntry( trcLog, "AddAlert", alertOID, row ); //$NON-NLS-1$
        String sql = new StringBuffer().append( "INSERT INTO " ) //$NON-NLS-1$
                .append( _SDDBSCHEMA ) //$NON-NLS-1$
                .append( ".ALERT(OID,CREATED,MODIFIED,ALERT_TYPE,OWNER_OID,MSG_KEY," ) //$NON-NLS-1$
                .append( "MSG_PARAMETER_VALUES,SUBJECT_KEY,SUBJECT_PARAMETER_VALUES,STATE,RESOURCETYPE," ) //$NON-NLS-1$
                .append( "RESOURCE_OID,RESOURCEOWNER_OID,PENDING_EMAIL) " ) //$NON-NLS-1$
                .append( "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ).toString(); //$NON-NLS-1$
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        final long finalOid = alertOID;
        String resourceName = _ObjInitializer.getValue( new StringBuffer().append( new Long( alertOID ).toString() ).append( ".obj.name" ) //$NON-NLS-1$
                .toString() ); //$NON-NLS-1$
        // Column 14 is read here, so alert rows need at least 15 columns, and it must be numeric
        // text because new Long(String) throws NumberFormatException otherwise.
        String scorecardName = _ObjInitializer.getValue( new StringBuffer().append( new Long( (String) row.get( 14 ) ) ).append( ".obj.name" ) //$NON-NLS-1$
                .toString() ); //$NON-NLS-1$
        String String1 = (String) row.get( 6 );
        // The substring is taken only when column 6 contains a comma.
        if ( String1.indexOf( ',' ) >= 0 )
            String1.substring( 0, String1.indexOf( ',' ) );
        // Columns 3 to 13 map in order to ALERT_TYPE through PENDING_EMAIL; column 6 is bound
        // exactly as it was read.
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, finalOid );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setInt( 4, Integer.parseInt( (String) row.get( 3 ) ) ); // alertType
                ps.setLong( 5, Long.parseLong( (String) row.get( 4 ) ) ); // OwnerOID
                ps.setString( 6, (String) row.get( 5 ) ); // MessageKey
                ps.setString( 7, (String) row.get( 6 ) ); // MessageParameters
                ps.setString( 8, (String) row.get( 7 ) ); // Subjectkey
                ps.setString( 9, (String) row.get( 8 ) ); // SubjectParams
                ps.setInt( 10, Integer.parseInt( (String) row.get( 9 ) ) ); // State
                ps.setInt( 11, Integer.parseInt( (String) row.get( 10 ) ) ); // ResourceType
                ps.setLong( 12, Long.parseLong( (String) row.get( 11 ) ) ); // ResourceOID
                ps.setLong( 13, Long.parseLong( (String) row.get( 12 ) ) ); // ResOwnerOID
                ps.setLong( 14, Long.parseLong( (String) row.get( 13 ) ) ); // Pending email
            }
        } );
    }

    private void AddExecutionShare( long shareOID, final ArrayList row )
    {
        traceEntry( trcLog, "AddExecutionShare", shareOID, row ); //$NON-NLS-1$
        String sql = new StringBuffer().append( "INSERT INTO " ) //$NON-NLS-1$
                .append( _SDDBSCHEMA ) //$NON-NLS-1$
                .append( ".EXECUTIONSHARE(OID,CREATED,MODIFIED,EXECUTION_OID,SCORECARD_OID) " ) //$NON-NLS-1$
                .append( "VALUES(?,?,?,?,?)" ).toString(); //$NON-NLS-1$
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        final long fshareOID = shareOID;
        // The OID comes from the processor's counter; columns 3 and 4 give the execution and
        // scorecard OIDs.
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, fshareOID );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setLong( 4, Long.parseLong( (String) row.get( 3 ) ) ); // ExecutionOID
                ps.setLong( 5, Long.parseLong( (String) row.get( 4 ) ) ); // ScorecardoID
            }
        } );
    }

    private void AddScorecardCategory( long catOID, final ArrayList record )
    {
        traceEntry( trcLog, "AddScorecardCategory", catOID, record ); //$NON-NLS-1$
        String sql = new StringBuffer().append( "INSERT INTO " ) //$NON-NLS-1$
                .append( _SDDBSCHEMA ) //$NON-NLS-1$
                .append( ".SCORECARDCATEGORY(OID,CREATED,MODIFIED,NAME,PARENT_OID) " ) //$NON-NLS-1$
                .append( "VALUES(?,?,?,?,?)" ).toString(); //$NON-NLS-1$
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        // The category name is taken straight from column 3, with no lookup, unlike execution
        // categories.
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, catOID );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setString( 4, (String) record.get( 3 ) ); // categoryname
                ps.setLong( 5, Long.parseLong( (String) record.get( 4 ) ) ); // ParentOID
            }
        } );
    }

    private void AddExecutionCategory( long execCatOID, final ArrayList record )
    {
        traceEntry( trcLog, "AddExecutionCategory", execCatOID, record ); //$NON-NLS-1$
        String sql = new StringBuffer().append( "INSERT INTO " ) //$NON-NLS-1$
                .append( _SDDBSCHEMA ) //$NON-NLS-1$
                .append( ".EXECUTIONCATEGORY(OID,CREATED,MODIFIED,NAME,OWNER_OID) " ) //$NON-NLS-1$
                .append( "VALUES(?,?,?,?,?)" ).toString(); //$NON-NLS-1$
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        final long catOID = execCatOID;
        // Column 3 is overwritten with the name looked up under the OID followed by .cat.name, for
        // example 101.cat.name, so the CSV's own column 3 is not what gets inserted.
        record.set( 3, _ObjInitializer.getValue( new StringBuffer().append( new Long( catOID ) ) //$NON-NLS-1$
                .append( ".cat.name" ).toString() ) ); //$NON-NLS-1$
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, catOID );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setString( 4, (String) record.get( 3 ) ); // CategoryName
                ps.setLong( 5, Long.parseLong( (String) record.get( 4 ) ) ); // Ownerid
            }
        } );
    }

    private void AddExecutionCategoryAssociation( long catAssocOID, final ArrayList record )
    {
        traceEntry( trcLog, "AddExecutionCategoryAssociation", catAssocOID, record ); //$NON-NLS-1$
        String sql = new StringBuffer().append( "INSERT INTO " ) //$NON-NLS-1$
                .append( _SDDBSCHEMA ) //$NON-NLS-1$
                .append( ".EXECUTIONCATEGORYASSOCIATION(OID,CREATED,MODIFIED,EXECUTION_OID,CATEGORY_OID) " ) //$NON-NLS-1$
                .append( "VALUES(?,?,?,?,?)" ).toString(); //$NON-NLS-1$
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        // Both foreign OIDs come from columns 3 and 4, and the row's own OID is the counter from
        // 101.
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, catAssocOID );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setLong( 4, Long.parseLong( (String) record.get( 3 ) ) ); // ExecutionOID
                ps.setLong( 5, Long.parseLong( (String) record.get( 4 ) ) ); // CategoryOID
            }
        } );
    }

    private void AddResourceInstanceUserPolicy( long ripOID, final ArrayList record )
    {
        traceEntry( trcLog, "AddExecutionCategoryAssociation", ripOID, record ); //$NON-NLS-1$
        String sql = new StringBuffer().append( "INSERT INTO " ) //$NON-NLS-1$
                .append( _SDDBSCHEMA ) //$NON-NLS-1$
                .append( ".RESOURCEINSTANCEUSERPOLICY(OID,CREATED,MODIFIED,OPERATION,USER_ID,ACTION_SET_OID,RESOURCE_OID,RESOURCE_TYPE) " ) //$NON-NLS-1$
                .append( "VALUES(?,?,?,?,?,?,?,?)" ).toString(); //$NON-NLS-1$
        JdbcUtils jdbc = (JdbcUtils) _jdbcUtilsVar.get();
        final long modTime = new Date().getTime();
        // OPERATION and RESOURCE_TYPE are bound as ints and columns 4 to 6 as longs, so each row
        // needs at least 8 columns.
        jdbc.executeUpdate( sql, new StatementPreparer()
        {
            public void prepare( PreparedStatement ps ) throws SQLException
            {
                ps.setLong( 1, ripOID );
                ps.setLong( 2, modTime );
                ps.setLong( 3, modTime );
                ps.setInt( 4, Integer.parseInt( (String) record.get( 3 ) ) ); // Operation
                ps.setLong( 5, Long.parseLong( (String) record.get( 4 ) ) ); // UserID
                ps.setLong( 6, Long.parseLong( (String) record.get( 5 ) ) ); // ActionSet
                ps.setLong( 7, Long.parseLong( (String) record.get( 6 ) ) ); // ResourceOID
                ps.setInt( 8, Integer.parseInt( (String) record.get( 7 ) ) ); // ResourceType
            }
        } );
    }
}
