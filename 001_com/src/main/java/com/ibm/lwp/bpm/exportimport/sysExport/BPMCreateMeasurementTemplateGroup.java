/*
 * Converts the measurement templates of one category into export template sets, one for each
 * template that has status rows. createTemplateGroups walks the category's templates and calls
 * createTemplateSet for each one. createTemplateSet sorts the template's status rows by zone and
 * turns them into a zone set through createZoneSet. It then fetches value rows per ordinal and
 * lets createValuesList regroup them by time position. Every method reports into counters on the
 * shared BPMExportRequest, and a mismatch between the ordinals found and the status rows aborts
 * with a CommandException.
 */
package com.ibm.lwp.bpm.exportimport.sysExport;

import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.emf.ei.EiFactory;
import com.ibm.lwp.bpm.emf.ei.MTemplateSet;
import com.ibm.lwp.bpm.emf.ei.MTemplateValue;
import com.ibm.lwp.bpm.emf.ei.MTemplateValues;
import com.ibm.lwp.bpm.emf.ei.Zone;
import com.ibm.lwp.bpm.emf.ei.ZoneSet;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

public class BPMCreateMeasurementTemplateGroup
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007" //$NON-NLS-1$
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" //$NON-NLS-1$
            + " Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private static final Logger LOGGER =
            LogManager.getLogManager()
                    .getLogger(BPMCreateMeasurementTemplateGroup.class);

    /**
     * Creates the list of TemplateGroup's for a given Category
     * <p>
     * @param category
     * @param request
     */
    public static List createTemplateGroups( final BPMMeasurementTemplateCategory category,
                                             final BPMExportRequest request )
            throws CommandException, DataBackendException
    {
        final String methodName = "createTemplateGroups()"; //$NON-NLS-1$
        if ( LOGGER.isLogging( 111 ) )
        {
            LOGGER.entry( 111, methodName );
        }
        final String categoryName = category.getName();
        List templateSets = null;
        // Returns null, not an empty list, when the category has no templates, so callers must
        // check for null as well as for emptiness.
        final List templates = BPMExportUtils.getAllTemplatesForCat( category
                .getMeasurementTemplateCategoryID() );
        if ( templates != null && !templates.isEmpty() )
        {
            final int size = templates.size();
            templateSets = new ArrayList( size );
            for ( int i = 0; i < size; i++ )
            {
                final MTemplateSet tempGroup = createTemplateSet(
                        (BPMMeasurementTemplate)templates.get( i ), categoryName, request );
                // A null set means the template had no status rows; it is skipped and not counted,
                // so the template count grows only by the sets actually returned.
                if ( tempGroup != null )
                {
                    templateSets.add( tempGroup );
                    request.incrementTemplateCount();
                }
            }
        }
        if ( LOGGER.isLogging( 111 ) )
        {
            LOGGER.exit( 111, methodName, categoryName );
        }
        return templateSets;
    }

    /**
     * Returns null when the template has no status rows. Otherwise it returns a set carrying name,
     * description and category name, and attaches the zone set and values only when at least one
     * ordinal has value rows.
     */
    public static MTemplateSet createTemplateSet( final BPMMeasurementTemplate template,
                                                  final String categoryName,
                                                  final BPMExportRequest request )
            throws CommandException, DataBackendException
    {
        final String methodName = "createTemplateSet"; //$NON-NLS-1$
        if ( LOGGER.isLogging( 111 ) )
        {
            LOGGER.entry( 111, methodName );
        }
        MTemplateSet templateSet = null;
        final List templateStatus = BPMExportUtils.getAllTemplateStatusForTemplate( template
                .getMeasurementTemplateID() );
        if ( templateStatus != null && templateStatus.size() > 0 )
        {
            final String template_name = template.getName();
            final MTemplateValue templateValue = null;
            templateSet = EiFactory.eINSTANCE.createMTemplateSet();
            templateSet.setDescription( template.getDescription() );
            templateSet.setName( template_name );
            templateSet.setCategoryName( categoryName );
            // Sorting by zone fixes the order of zones in the exported zone set; the value loop
            // below depends only on the number of status rows, not on their order.
            final List sortedTemplateStatus = BPMUtils
                    .sortTemplateStatusByZone( templateStatus );
            // create the zone set for this template
            final ZoneSet zoneSet = createZoneSet( sortedTemplateStatus, request );
            // get the measurement values from the measurementvalues table
            List tmpValueList = null;
            // By this point createZoneSet has already added this template's zones to the request's
            // zone count, before any value is read, so that count also includes templates that
            // later throw or are exported without values.
            List templateValueList = null;
            // Ordinals run from 0 to statusCount minus 2, one fewer than the status rows. For
            // example, 4 status rows query ordinals 0, 1 and 2. An ordinal whose lookup returns
            // null adds no inner list, so the outer list can end up shorter than expected.
            for ( int i = 0; i < sortedTemplateStatus.size() - 1; i++ )
            {
                // get a set of values that have the same ordinal
                tmpValueList = BPMExportUtils.getTemplateValuesForTemplateAndOrdinal( template
                        .getMeasurementTemplateID(), i );
                if ( tmpValueList != null )
                {
                    // Created lazily so that templateValueList stays null when no ordinal returns
                    // values, which later selects the logging branch instead of the mismatch
                    // check.
                    if ( templateValueList == null )
                    {
                        templateValueList = new ArrayList( tmpValueList.size() );
                    }
                    // put the inner lists all sorted according to time order
                    templateValueList.add( BPMUtils.sortBPMMeasurementTemplateValueByTimeUnit(
                            tmpValueList, true ) );
                }
            }
            // check that the number of value lists matches the number of status rows minus one
            if ( templateValueList != null
                 && templateValueList.size() != sortedTemplateStatus.size() - 1 )
            {
                // Reached when some ordinals returned values but others did not. With 4 status
                // rows and values only for ordinals 0 and 2, the list size is 2 against an
                // expected 3, and the error carries 4 and 2. The exception propagates out of
                // createTemplateGroups, ending the whole category.
                LOGGER
                        .text( 111, methodName,
                                "No matching measurement template status table for template " //$NON-NLS-1$
                                        + template.getName() + " and template oid=" //$NON-NLS-1$
                                        + BPMUtils.getBPMObjectIdLong( template.getObjectID() ) );
                throw new CommandException(
                        BasicCommandMessages.IMPORT_ORDINALS_AND_ZONES_MISMATCH_ERROR_3, new Object[] {
                                template.getName(), String.valueOf( sortedTemplateStatus.size() ),
                                String.valueOf( templateValueList.size() ) } );
            }
            // The zone set is attached only together with values; when no ordinal had values, the
            // set goes out with name, description and category alone and only a trace line is
            // logged.
            if ( templateValueList != null && templateValueList.size() > 0 )
            {
                // create the target set
                final List translated = createValuesList( templateValueList, request );
                if ( zoneSet != null )
                {
                    templateSet.setZoneSet( zoneSet );
                }
                if ( translated != null )
                {
                    templateSet.getTemplateValue().addAll( translated );
                }
            }
            else
            {
                if ( LOGGER.isLogging( 111 ) )
                {
                    LOGGER
                            .text( 111, methodName,
                                    "No matching status zones found in Execution measurement table for objective " //$NON-NLS-1$
                                            + template.getName() + " and OID=" //$NON-NLS-1$
                                            + BPMUtils.getBPMObjectIdLong( template
                                                    .getMeasurementTemplateID() ) );
                }
            }
        }
        else
        {
            // Template without status rows: templateSet stays null, so createTemplateGroups skips
            // it.
            if ( LOGGER.isLogging( 111 ) )
            {
                LOGGER.text( 111, methodName,
                        "No matching status zones found in Execution status table for objective " //$NON-NLS-1$
                                + template.getName() + " and OID=" //$NON-NLS-1$
                                + BPMUtils
                                        .getBPMObjectIdLong( template.getMeasurementTemplateID() ) );
            }
        }
        if ( LOGGER.isLogging( 111 ) )
        {
            LOGGER.exit( 111, methodName );
        }
        return templateSet;
    }

    /**
     * Creates the array of lists of Values for targets.
     * <p>
     * @param valuesList
     * @param request
     */
    private static List createValuesList( final List valuesList,
                                          final BPMExportRequest request )
            throws DataBackendException
    {
        // Turns per-ordinal columns into per-time rows. valuesList holds one list per ordinal,
        // each sorted by time unit, and row i takes the i-th element of every column. For example,
        // 2 ordinals with 3 time entries each give 3 MTemplateValues of 2 values each, plus 6
        // target-count increments. Requires a non-empty valuesList (the caller checks this). No
        // inner list may be shorter than the first, or List.get throws IndexOutOfBoundsException.
        final String methodName = "createTargetSet"; //$NON-NLS-1$
        if ( LOGGER.isLogging( 111 ) )
        {
            LOGGER.entry( 111, methodName );
        }
        // get all the internal lists and loop through them. We assume they are all the same size
        final List firstList = (List)valuesList.get( 0 );
        final int trgLen = firstList.size();
        final int cols = valuesList.size();
        final List targetList = new ArrayList( trgLen );
        for ( int i = 0; i < trgLen; i++ )
        {
            final MTemplateValues templVals = EiFactory.eINSTANCE.createMTemplateValues();
            final List templValsList = templVals.getValue();
            // loop through the lists of values and get the i'th elem out of each list
            for ( int j = 0; j < cols; j++ )
            {
                final List currList = (List)valuesList.get( j );
                final MTemplateValue newTemplVal = EiFactory.eINSTANCE.createMTemplateValue();
                final BPMMeasurementTemplateValue bpmTemplVal = (BPMMeasurementTemplateValue)currList
                        .get( i );
                // Elements at the same index in the other columns are taken to share this time
                // unit; their own TIMEUNIT is never read.
                if ( j == 0 )
                {
                    // get the time interval from the first list
                    templVals.setTimeInterval( bpmTemplVal.getTIMEUNIT() );
                }
                newTemplVal.setFormula( bpmTemplVal.getFORMULA() );
                newTemplVal.setOrdinal( bpmTemplVal.getORDINAL() );
                templValsList.add( newTemplVal );
                request.incrementTargetCount();
            }
            targetList.add( templVals );
        }
        if ( LOGGER.isLogging( 111 ) )
        {
            LOGGER.exit( 111, methodName );
        }
        return targetList;
    }

    /**
     * Creates the ZoneSet for the give list of status entries.
     * <p>
     * @param statusList
     * @param request
     */
    private static ZoneSet createZoneSet( final java.util.List statusList,
                                          final BPMExportRequest request )
    {
        // Builds one Zone per status row in list order, copying color and zone and incrementing
        // the request's zone count for each row; an empty list yields an empty zone set rather
        // than null.
        final String methodName = "createZoneSet"; //$NON-NLS-1$
        if ( LOGGER.isLogging( 111 ) )
        {
            LOGGER.entry( 111, methodName );
        }
        // get as many items as there are entries in the list
        final int size = statusList.size();
        final ZoneSet set = EiFactory.eINSTANCE.createZoneSet();
        final java.util.List zones = set.getZone();
        for ( int i = 0; i < size; i++ )
        {
            final Zone zone = EiFactory.eINSTANCE.createZone();
            final BPMMeasurementTemplateStatus status = ((BPMMeasurementTemplateStatus)statusList
                    .get( i ));
            zone.setColor( status.getMT_COLOR() );
            zone.setZone( status.getMT_ZONE() );
            request.incrementZoneCount();
            zones.add( zone );
        }
        if ( LOGGER.isLogging( 111 ) )
        {
            LOGGER.exit( 111, methodName );
        }
        return set;
    }
}
