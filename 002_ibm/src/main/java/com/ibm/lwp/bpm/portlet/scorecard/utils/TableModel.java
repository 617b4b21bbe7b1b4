package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * <strong>Class description:</strong> The TableModel class contains utility methods to support the creation and management of
 * BaseTableModels.
 * <strong>Package:</strong> com.ibm.lwp.bpm.portlet.scorecard.utils
 * <p>
 */
public class TableModel
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Samplefirm, 5724-S28, \251 Copyright Samplefirm 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Samplefirm.";
      
    // Logger
    static Class tableModelClass;
     /**
      * Resolved on first use in populateLinkages, then reused.
      */
     static Class baseCellDataClass;
    private static Logger logger = LogManager.getLogManager().getLogger((tableModelClass == null) ? (tableModelClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.utils.TableModel")) : tableModelClass);
    
    /**
     * Populate the requested table model.
     * @param request the portlet request.
     * @param anObject the object with children to populate the table model.
     * @param atm the table model to populate.
     * @param modelKey the model key.
     * @param doNeedCols the flag specifies whether table columns are needed.
     */
    public static void populate( PortletRequest request, BPMObject anObject, BaseTableModel atm,
            String modelKey, BPMObjectDescriptor descriptor, boolean doNeedCols )
    {
        if ( logger.isLogging( 111 ) )
            logger.entry( 111, "populate" );

        // false means no new session is created, so callers must already have a session for the
        // caching and lookups below.
        PortletSession session = request.getPortletSession( false ); 
        
        // If the table model is not found, we need to create one.
        if ( atm == null )
        {        
            if ( logger.isLogging( 111 ) )
                logger.text( 111, "populate", "atm is null" );
 
            ArrayList colNames = null;
            if ( descriptor != null )
            {
                ArrayList attrDesList = descriptor.getAttributes();          
                if ( attrDesList != null )
                { 
                    colNames = new ArrayList();
                    BPMAttributeDescriptor attredesc = null; 
                    java.util.Iterator it = attrDesList.iterator();
                    while( it.hasNext())
                    {
                        attredesc = ( BPMAttributeDescriptor )it.next();
                        ResourceBundle resources = 
                            ResourceBundle.getBundle( "nls.ObjectiveResources", request.getLocale() );
                        // One column per descriptor attribute, in descriptor order, labelled in
                        // the request's locale.
                        colNames.add( attredesc.getLabelTitle( request.getLocale(), resources ));
                        
                        if ( logger.isLogging( 111 ) )
                            logger.text( 111, "populate", "populate, title: " + attredesc.getTitle( request.getLocale() ));
                    }   
                }
            }            
            if ( colNames != null )
            {           
                // Create the table model.
                atm = new BaseTableModel( colNames );
                // Cache the table model.
                session.setAttribute( modelKey, atm );
                
                if ( logger.isLogging( 111 ) )
                    logger.text( 111, "populate", "Set table model key " + modelKey + " with " + atm  );
            }
        }

        if ( atm == null )
        {
            if ( logger.isLogging( 111 ) )
                logger.exit( 111, "populate" );
            return;
        }

        // Refresh the table model state
        atm.clear();  

        // Retrieve the BPMObjects.        
        anObject.loadChildren( doNeedCols, request );
  
        // Get the list of children for this object.
        ArrayList anObjectChildren = anObject.getChildren();
        
        // Need need to populate the table with the bpm objects.
        if ( anObjectChildren != null && anObjectChildren.size() > 0 )
        {
            if ( logger.isLogging( 111 ) )
                logger.text( 111, "populate", "Populate table with children " + anObjectChildren );

            // Populate the table model.
            atm.populateTableModel( null, anObjectChildren.iterator() );
        } 

        // Reads the model cached under modelKey, not atm. The two match only when atm is the model
        // stored under that key.
        if ( logger.isLogging( 111 ) )
            logger.text( 111, "populate", "table populated with " 
                + (( BaseTableModel )session.getAttribute( modelKey )).getRowCount() + " rows." );

        if ( logger.isLogging( 111 ) )
            logger.exit( 111, "populate" );
    }
    
    /**
     * Populate the requested linkage table model.
     * @param request the portlet request.
     * @param anObject the object with children to populate the table model.
     * @param atm the table model to populate.
     * @param modelKey the model key.
     * @param doNeedCols the flag specifies whether table columns are needed.
     */
    public static void populateLinkages( PortletRequest request, 
            BPMObject anObject, 
            BaseTableModel atm,
            String modelKey, 
            BPMObjectDescriptor descriptor,
            boolean doNeedCols )
    {
        if ( logger.isLogging( 111 ) )
            logger.entry( 111, "populateLinkages" );

        // Same session precondition as populate: no session is created here.
        PortletSession session = request.getPortletSession( false ); 
        
        // If the table model is not found with the given key, we need to create it.
        if ( atm == null)
        {        
            ArrayList colNames = null;
            if ( descriptor != null )
            {
                ArrayList attrDesList = descriptor.getAttributes();          
                if ( attrDesList != null )
                { 
                    colNames = new ArrayList();
                    BPMAttributeDescriptor attredesc = null; 
                    java.util.Iterator it = attrDesList.iterator();
                    while( it.hasNext())
                    {
                        attredesc = ( BPMAttributeDescriptor )it.next();
                        ResourceBundle resources = 
                            ResourceBundle.getBundle( "nls.ObjectiveResources", request.getLocale() );
                        colNames.add( attredesc.getLabelTitle( request.getLocale(), resources ));
                    }   
                }
            }            
            
            if ( colNames != null )
            {           
                // Create the table model.
                atm = new BaseTableModel( colNames );
                // Cache the table model.
                session.setAttribute( modelKey, atm );
            }
        }

        if ( atm == null )
        {
            if ( logger.isLogging( 111 ) )
                logger.exit( 111, "populateLinkages" );
            return;
        }
    
        // Refresh the table model state
        atm.clear();  

        // Retrieve the BPMObjects.        
        anObject.loadChildren( doNeedCols, request );
  
        // Get the list of children for this object.
        ArrayList anObjectChildren = anObject.getChildren();
        
        if ( logger.isLogging( 111 ) )
            logger.text( 111, "populateLinkages", "anObject children=" + anObjectChildren );
             
        // The table model needs to be populated with the bpm objects.
        if ( anObjectChildren != null && anObjectChildren.size() > 0 )
        {
            // Populate the table model one row at a time.
            java.util.Iterator it = null;
            BPMObject childDataObject = null;
            
            // For each child in the list, add a new table row to the model.
            for ( int b = 0; b < anObjectChildren.size(); b++ )
            {
                childDataObject = ( BPMObject ) anObjectChildren.get( b );

                if ( logger.isLogging( 111 ) )
                    logger.text( 111, "populateLinkages", "Add child to the table model." ); 
            
                // Add a row to the table model.
                atm.addRow( childDataObject );  
                
                // Get the list of children for this object.
                // Objective
                // |_ Added outcome linkages
                //    |_ Added metric linkages
                // Add the childs children to the table model.
                // Make sure the object has child data to add.
                childDataObject.loadChildren( doNeedCols, request );
                
                if ( childDataObject.getChildren() != null && childDataObject.getChildren().size() > 0 )
                {
                    if ( logger.isLogging( 111 ) )
                        logger.text( 111, "populateLinkages", "Populate table model with grand children." ); 
                    // Populate the table model one row at a time.
                    atm.populateTableModel( ( baseCellDataClass == null ? (baseCellDataClass=classForName("com.ibm.lwp.bpm.ui.tablemodel.BaseCellData")) : baseCellDataClass), childDataObject.getChildren().iterator() );
                }  
            }
        }  
        
        if ( logger.isLogging( 111 ) )
            logger.exit( 111, "populateLinkages" );
    }
    
    /**
     * Clear the specified modelKey. The session.getAttribute( modelKey ) should really return a BaseTableModel
     * @param session
     * @param modelKey
     */
    public static void clear( PortletSession session, String modelKey )
    {
        BaseTableModel tableModel = null;
        
        tableModel = ( BaseTableModel ) session.getAttribute( modelKey );
        if( tableModel != null )
            tableModel.clear();
    }

     /**
      * Clear the table models cached under the link, history, actual value and
      * web resource model keys.
      * @param session
      */
      public static void clearAll( PortletSession session )
      {
            BaseTableModel tableModel = null;
            
            tableModel = ( BaseTableModel ) session.getAttribute( "model.id.link" );
            if( tableModel != null )
                tableModel.clear();
            tableModel = ( BaseTableModel ) session.getAttribute( "model.id.history" );
            if( tableModel != null )
                tableModel.clear();
            tableModel = ( BaseTableModel ) session.getAttribute( "model.id.actual.value" );
                if( tableModel != null )
                    tableModel.clear();
            tableModel = ( BaseTableModel ) session.getAttribute( "model.id.web.resource" );
                if( tableModel != null )
                    tableModel.clear();
      }
    
    /**
     * Reset the column header text 
     * @param request
     * @param atm
     * @param table
     * @param atmColumn
     * @param wTableColumn
     * @param descriptor
     */ 
    public static void resetColumnHeaderText( PortletRequest request, 
            BaseTableModel atm, 
            WTable table, int atmColumn, int wTableColumn, BPMObjectDescriptor descriptor )
    {
        if ( logger.isLogging( 111 ) )
            logger.entry( 111, "resetColumnHeaderText" );
        
        // Returns silently when any required argument is null.
        if ( atm == null || table == null || descriptor == null )
            return;
        
        ArrayList attrDesList = descriptor.getAttributes();   
        // atmColumn picks both the descriptor attribute and the model column, so the two must
        // share the same ordering.
        if ( attrDesList == null || atmColumn < 0 || atmColumn >= attrDesList.size() )
            return;
        
        BPMAttributeDescriptor attredesc = null;
        attredesc = ( BPMAttributeDescriptor )attrDesList.get( atmColumn );
        if ( attredesc == null )
            return;
        ResourceBundle resources = ResourceBundle.getBundle( "nls.ObjectiveResources", request.getLocale() );
        String colNames = attredesc.getLabelTitle( request.getLocale(), resources );
        
        // The model column is renamed even when wTableColumn is out of range.
        atm.setColumnName( atmColumn, colNames );
        
        // wTableColumn is checked on its own. An out-of-range value leaves the WTable header
        // unchanged.
        if ( wTableColumn >= 0 && wTableColumn < table.getColumnModel().getColumnCount() )
            table.getColumnModel().getColumn( wTableColumn ).setHeaderValue( colNames );   
    }

    /**
     * Needed by the Logger
     */
    static Class classForName(String className) {
      // Same conversion as elsewhere: a missing class surfaces as NoClassDefFoundError with the
      // ClassNotFoundException as cause.
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException x) {
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
      }
    }
}
