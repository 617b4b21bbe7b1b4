package com.ibm.lwp.bpm.exportimport.sysExport;

import com.ibm.lwp.bpm.emf.ei.EiFactory;
import com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * BPMExportMeasurementTemplateCatGroup.java
 */
public class BPMExportMeasurementTemplateCatGroup
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007" //$NON-NLS-1$
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" //$NON-NLS-1$
            + " Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private static final Logger LOGGER =
            LogManager.getLogManager()
                    .getLogger(BPMExportUtils.class);

    

    /**
     * Export the template category table.
     * <p>
     * @param request
     */
    public static void export( final BPMExportRequest request )
            throws CommandException, DataBackendException
    {
        final List categories = BPMExportUtils.getAllTemplateCategories();
        if ( categories != null && !categories.isEmpty() )
        {
            // Capacity is capped at the limit because the list is flushed and cleared once the
            // limit is reached.
            final List bpmCatGroupList = new ArrayList( Math.min( categories.size(), request
                    .getElementCountLimit() ) );
            // create a category group for each category & set the attrs in the ei-factory
            // objects.
            final Iterator i = categories.iterator();
            while ( i.hasNext() )
            {
                final MTemplateCatGroup catGroup = EiFactory.eINSTANCE.createMTemplateCatGroup();
                final BPMMeasurementTemplateCategory currCatGroup = (BPMMeasurementTemplateCategory)i
                        .next();
                // set the category name
                catGroup.setName( currCatGroup.getName() );
                // set the category description
                catGroup.setDescription( currCatGroup.getDescription() );
                // get all the templates for the category
                final List templates = BPMCreateMeasurementTemplateGroup.createTemplateGroups(
                        currCatGroup, request );
                if ( templates != null && !templates.isEmpty() )
                {
                    catGroup.getTemplate().addAll( templates );
                }
                // add the category group to the list
                bpmCatGroupList.add( catGroup );
                // when we hit the max, write the pieces we have
                if ( request.hasElementCountLimitReached() )
                {
                    // if this is the last category in the list of categories, then call write
                    // with "true"
                    BPMExportUtils.export( bpmCatGroupList, "MeasurementTemplateGroup", request, !i //$NON-NLS-1$
                            .hasNext() );
                    // clear the list now for reuse
                    bpmCatGroupList.clear();
                    // reset the "limit" counter back to zero
                    request.setElementCount( 0 );
                }
            }
            // If the last category triggered a flush, the list is already cleared and this final
            // write is skipped. Either way, exactly one write is marked final.
            if ( !bpmCatGroupList.isEmpty() )
            {
                // explicit write to make sure that remaining items are written
                BPMExportUtils.export( bpmCatGroupList, "MeasurementTemplateGroup", request, true ); //$NON-NLS-1$
            }
        }
    }
}
