package com.ibm.lwp.bpm.ui.renderer;

import com.ibm.psw.uil.util.UilMessageFormat;
import com.ibm.psw.wcl.components.table.ITableColumnModel;
import com.ibm.psw.wcl.components.table.ITableFilter;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.components.table.WTableColumn;
import com.ibm.psw.wcl.components.table.WTableComponent;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.renderer.ICellRenderer;
import com.ibm.psw.wcl.core.renderer.IFastCellRenderer;
import com.ibm.psw.wcl.core.renderer.IFastRender;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.renderers.table.html.HTMLTableRenderer;
import com.ibm.psw.wcl.renderers.util.HTMLEntityResolver;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.awt.ComponentOrientation;
import java.io.IOException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.jsp.JspWriter;

/**
 * Renders a WTable as nested HTML tables through an InnerBufferWrapper, so the same code serves
 * both the buffered render path and fastRender, which writes to the JspWriter. Inside the inner
 * table the order is: upper paging row, header and filter rows, action bar and data rows, lower
 * paging row, then the action component.
 */
public class BPMAdminTableRenderer extends HTMLTableRenderer implements IFastRender 
{
	private static Logger logger = LogManager.getLogManager().getLogger(BPMAdminTableRenderer.class); 

	/**
	 * Fast render reduces time by only creating a single buffer and not having to
	 * route the HTML generated back through the WCL IOutput objects.
	 */
	public boolean fastRender (RenderingContext context,
							   JspWriter writer,
							   Object renderObj)
							   throws RendererException, IOException
	{
		if (logger.isLogging(111)) {
			logger.entry(111, "fastRender");
		}
		
		boolean fastRenderSuccessful = false;
		
		// Anything but a WTable writes nothing and returns false.
		if (renderObj instanceof WTable)
		{
			mainTableRender ( context,
							  (WTable)renderObj,
							  new InnerWriterWrapper(writer));
			fastRenderSuccessful = true;
			if (logger.isLogging(111)) {
				logger.text(111, "fastRender", "Rendered table with fast render");
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "fastRender");
		}
		
		return fastRenderSuccessful;
	}
	
	public IOutput render (RenderingContext context,
						   Object renderObj)
						   throws RendererException
	{
		if (logger.isLogging(111)) {
			logger.entry(111, "render");
		}
		HTMLDocumentFragmentWrapper docWrapper = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
		IOutput renderOutput = null;
		
		docWrapper.createBuffers();
	     
		// A WTable is rendered in full, a WTableComponent renders only its toolbar (type 1) or
		// list (type 2), and any other object is rejected.
		if (renderObj instanceof WTable)
		{
			WTable table = (WTable)renderObj;
			
			try
			{
				// If mainTableRender throws IOException, createOutput is skipped and null is
				// returned.
				mainTableRender ( context,
								  table,
								  new InnerDocWrapper(docWrapper));
				
				renderOutput = docWrapper.createOutput(context);
				if (logger.isLogging(111)) {
					logger.text(111, "render", "Rendered table with standard render");
				}
			}
			catch (IOException ioe)
			{
				// do nothing as cant write to a document fragment wrapper.
			}
		}
		else if (renderObj instanceof WTableComponent)
		{
			WTableComponent tableComponent = (WTableComponent)renderObj;
			WTable table = tableComponent.getTable();
			
			switch (tableComponent.getType())
			{
				case 1:
					createTableToolBar( context,
										docWrapper,	
										table );
					break;
				case 2:
					createTableList( context,
									 docWrapper,
									 table );
					break;
				// Other component types still return an output built from the empty buffers.
				default:
					break;
			}
			
			renderOutput = docWrapper.createOutput(context);
		}
		else
		{
			throw new RendererException("Render object is not a WTable or a WTableComponent.");
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "render");
		}
	
		return renderOutput;
	}
	
	protected void mainTableRender (RenderingContext context,
									WTable table,
									InnerBufferWrapper docWrapper)
									throws RendererException, IOException
	{
		// This anchor is the default jump target of every table link.
		docWrapper.append("<a name=\""+makeUnique(context, "tableTop", table)+"\"></a>");
		
		docWrapper.append("<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"");
		
		if ( table.getDescription() != null )
		{
			docWrapper.append(" summary=\"");
			docWrapper.append(table.getDescription());
			docWrapper.append("\"");
		}
		
		docWrapper.append(renderDirection(context, table));
		docWrapper.append(">");
		
		docWrapper.append("<tr><td>");
		docWrapper.append("<table border=\"1\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"");
		docWrapper.append(renderCssStyles(context, table, "tbl1"));
		docWrapper.append(">");
		
		// The footer flag controls the paging row at both ends: when visible it appears above the
		// header and again below the data rows.
		if ( table.isFooterVisible() )
			createTablePagingRow( context,
								  docWrapper,
								  table,
								  false);
		
		if ( table.isHeaderVisible() )
			createTableHeaderRow( context,
								  docWrapper,
								  table);
		
		if ( !table.isCollapsed() )
			createTableDataRows( context,
								   docWrapper,
								   table);
		
		if ( table.isFooterVisible() )
			createTablePagingRow( context,
								  docWrapper,
								  table,
								  true);
				
		// The action component's output must be an HTML document fragment. It is placed inside the
		// inner table after the lower paging row.
		docWrapper.append(((IHTMLDocumentFragmentOutput)table.getTableComponent("action").getOutput(context)).serializeContentFragment());
	
		// Closes the inner table, its cell and row, and the outer table opened above, so every
		// append in between must leave the markup balanced.
		docWrapper.append("</table></td></tr></table>");
	}
	
	/****************************************************************************
	 * Creates the 'heading' or top part of the table. Creates individual cells
	 * for description, page, and page move.
	 * @param context the rendering context
	 * @param docWrapper the DocumentFragmentWrapper
	 * @param table the table to be rendered
	 * @param footer boolean value to determine location of the top part of the table
	 ***************************************************************************/
	protected void createTablePagingRow (RenderingContext context,
										 InnerBufferWrapper docWrapper,
										 WTable table,
										 boolean footer)
										 throws RendererException, IOException
	{
		ResourceBundle resourceBundle = getResourceBundle(context,table);
		// The upper paging row is rendered with footer false and the lower one with footer true.
		String tableComponentName = footer ? "bottom" : "top";
		String styleClass 		  = footer ? "wpsPagingTableFooterMiddle" : "wpsPagingTableHeaderMiddle";
		boolean ltr				  = getComponentOrientation(context, table).equals(ComponentOrientation.LEFT_TO_RIGHT);
		int currentPage = table.getCurrentPage();
		int pageCount = table.getPageCount();
		// Pages are zero-based in the table and one-based in the text, so currentPage 2 of 5
		// displays as 3 and 5.
		Object[] args = {String.valueOf(currentPage+1), String.valueOf(pageCount)};
		
		docWrapper.append("<tbody>");
		docWrapper.append("<tr>");

		docWrapper.append("<td colspan=\"");
		docWrapper.append(String.valueOf(table.getColumnCount()));
		docWrapper.append("\"");
		docWrapper.append(renderCssStyles(context, table, "wpsPagingTableFooter"));
		docWrapper.append(">");
		
		docWrapper.append("<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">");
		docWrapper.append("<tr>");
		
		if ( ltr )
			docWrapper.append("<td class=\""+styleClass+"\" dir=\"LTR\" align=\"right\" valign=\"middle\">");
		else
			docWrapper.append("<td class=\""+styleClass+"\" dir=\"RTL\" align=\"left\" valign=\"middle\">");	
												
		// status line
		docWrapper.append(getStatusText( context, table));
		docWrapper.append("</td>");
		
		// divider image
		docWrapper.append("<td class=\""+styleClass+"\" width=\"1%\">");

		createImageTag (context,
						docWrapper,
						table,
						"IMG_TABLE_DIVIDER",
						"",
						"center",
						false,
						null, null, null);

		docWrapper.append("</td>");

		// paging arrows (next)
		if ( ltr )
			docWrapper.append("<td class=\""+styleClass+"\" width=\"10%\" align=\"center\" valign=\"middle\" dir=\"LTR\" nowrap=\"nowrap\">");
		else
			docWrapper.append("<td class=\""+styleClass+"\" width=\"10%\" align=\"center\" valign=\"middle\" dir=\"RTL\" nowrap=\"nowrap\">");
		
		// Arrows and the page count need feature 4 and at least one page; with zero pages the cell
		// holds only a space.
		if (table.isFeatureEnabled(4) && pageCount > 0)
		{
			if (ltr)
			{
				if (currentPage != 0) 
				{
					// Paging commands take one-based page numbers. On zero-based page 2, shown as
					// 3, previous posts page(2) and next posts page(4).
					createAnchorTag( context,
									 docWrapper,
									 table,
									 "page("+currentPage+")",
									 "WTablePrevious");
					
					createImageTag( context,
									docWrapper,
									table,
									ltr ? "IMG_TABLE_PREVIOUS" : "IMG_TABLE_NEXT",
									"ALT_TAG_IMAGE_PREVIOUS",
									"absmiddle",
									true,
									null, null, null);
	
					docWrapper.append("</a>");
				}
				else
				{
					// the blank space for page arrow so that the numbers stay centered
					createImageTag( context,
									docWrapper,
									table,
									"IMG_TABLE_SPACER",
									"",
									"absmiddle",
									false,
									getImageWidth(context, table, "IMG_TABLE_PREVIOUS"), null, null);
				}
				
				docWrapper.append(UilMessageFormat.format(resourceBundle.getString("TEXT_PAGE_COUNT"), args));
				
				// On the last page the next arrow is replaced by a spacer of the arrow's width,
				// keeping the page count centred.
				if( currentPage+1 != pageCount )
				{
					createAnchorTag( context,
									 docWrapper,
									 table,
									 "page("+(currentPage+2)+")",
									 "WTableNext");
					
					createImageTag( context,
									docWrapper,
									table,
									ltr ? "IMG_TABLE_NEXT" : "IMG_TABLE_PREVIOUS",
									"ALT_TAG_IMAGE_NEXT",
									"absmiddle",
									true,
									null, null, null);
					docWrapper.append("</a>");
				}
				else
				{
					createImageTag( context,
									docWrapper,
									table,
									"IMG_TABLE_SPACER",
									"",
									"absmiddle",
									false,
									getImageWidth(context, table, "IMG_TABLE_NEXT"), null, null);
				}		
			}
			else
			{
				// Right-to-left layout uses the same commands but swaps the arrow images, so
				// previous shows IMG_TABLE_NEXT.
				if (currentPage != 0) 
				{
					createAnchorTag( context,
									 docWrapper,
									 table,
									 "page("+currentPage+")",
									 "WTablePrevious");
					
					createImageTag( context,
									docWrapper,
									table,
									"IMG_TABLE_NEXT",
									"ALT_TAG_IMAGE_PREVIOUS",
									"absmiddle",
									true,
									null, null, null);
	
					docWrapper.append("</a>");
				}
				else
				{
					// the blank space for page arrow so that the numbers stay centered
					createImageTag( context,
									docWrapper,
									table,
									"IMG_TABLE_SPACER",
									"",
									"absmiddle",
									false,
									getImageWidth(context, table, "IMG_TABLE_PREVIOUS"), null, null);
				}
				
				docWrapper.append(UilMessageFormat.format(resourceBundle.getString("TEXT_PAGE_COUNT"), args));
				
				if( currentPage+1 != pageCount )
				{
					createAnchorTag( context,
									 docWrapper,
									 table,
									 "page("+(currentPage+2)+")",
									 "WTableNext");
					
					createImageTag( context,
									docWrapper,
									table,
									"IMG_TABLE_PREVIOUS",
									"ALT_TAG_IMAGE_NEXT",
									"absmiddle",
									true,
									null, null, null);
					docWrapper.append("</a>");
				}
				else
				{
					createImageTag( context,
									docWrapper,
									table,
									"IMG_TABLE_SPACER",
									"",
									"absmiddle",
									false,
									getImageWidth(context, table, "IMG_TABLE_NEXT"), null, null);
				}				
			}
		}
		else
		{
			docWrapper.append("&nbsp;");
		}
		
		docWrapper.append("</td>");

		// divider image
		docWrapper.append("<td class=\""+styleClass+"\" width=\"1%\">");

		createImageTag (context,
						docWrapper,
						table,
						"IMG_TABLE_DIVIDER",
						"",
						"center",
						false,
						null, null, null);

		docWrapper.append("</td>");

		// page move
		docWrapper.append("<td class=\""+styleClass+"\" width=\"10%\" align=\"center\" valign=\"middle\" nowrap=\"nowrap\" >");
	
		// page number textbox and 'Go' button
		if (table.isFeatureEnabled(4) && pageCount > 1)
		{
			// The page entry field and button are shown only when there is more than one page.
			// Their component names are prefixed with top or bottom, so the upper and lower rows
			// use distinct components. Any failure producing them leaves a space, and the stack
			// trace is printed only when level 111 logging is on.
			try 
			{
				docWrapper.append(getTableComponentOutput(context,
														  table,
														  tableComponentName+"PageTextEntry").serializeContentFragment());
				docWrapper.append("&nbsp;");
				
				docWrapper.append(getTableComponentOutput(context,
														  table,
														  tableComponentName+"PageButton").serializeContentFragment());
			}
			catch ( Exception e )
			{
				docWrapper.append("&nbsp;");
				
				if (logger.isLogging(111))
					e.printStackTrace();
			}
		}
		else
		{
			docWrapper.append("&nbsp;");
		}
		
		docWrapper.append("</td>");
		
		docWrapper.append("</tr></table></td></tr></tbody>");		
	}
		
	/**
	 * Creates the table header row
	 * 
	 * @param context the rendering context
	 * @param docWrapper the document fragment used to render output
	 * @param table the table that is being rendered
	 * @throws RendererException
	 * @throws IOException
	 */
	protected void createTableHeaderRow (RenderingContext context,
										 InnerBufferWrapper docWrapper,
										 WTable table)
										 throws RendererException, IOException
	{
		ResourceBundle resourceBundle = getResourceBundle(context, table);
		ITableColumnModel model	  				  		    = table.getColumnModel();
		int selectedColumn									= table.getSelectedColumn();
		
		docWrapper.append("<tbody>");
		createTableColumnHeaderRow( context,
									docWrapper,
									table,
									false);

		// The filter row needs feature 2 and a visible filter row, and each visible column gets
		// one cell.
		if ( table.isFeatureEnabled(2) && table.isFilterRowVisible() )
		{
			docWrapper.append("<tr>");
			
			for ( int i = 0; i < table.getColumnCount(); i++ )
			{
				WTableColumn column = model.getColumn(i);
				ITableFilter filter = column.getFilter();
				String filterValue  = resourceBundle.getString("TEXT_NO_FILTER");
				
				if (column.isVisible())
				{
					docWrapper.append("<th nowrap=\"nowrap\"");
					// The selected column is styled with tcm2, all others with tcm3.
					docWrapper.append(renderCssStyles(context, column, i == selectedColumn ? "tcm2" : "tcm3"));
					docWrapper.append(">");
						
					// The selected column and unfilterable columns get only a space. Otherwise the
					// icon shows the filter state: dirty gives recycle, active gives unapply, and
					// any other set filter gives apply. With no filter set, a spacer of the
					// recycle icon's width keeps labels aligned and the label reads
					// TEXT_NO_FILTER.
					if ( column.isFilterable() && i != selectedColumn )
					{
						if ((filter != null) && (filter.isFilterSet()))
						{
							filterValue  = filter.getStringRepresentation();
							
							if ( filter.isDirty() )
							{
								createAnchorTag( context,
												 docWrapper,
												 table,
												 "toggleFilter("+i+")",
												 "WTableRecycleFilter");
	
								createImageTag( context,
												docWrapper,
												table,
												"IMG_TABLE_RECYCLE_FILTER",
												"ALT_TAG_IMAGE_RECYCLE_FILTER",
												"absmiddle",
												false,
												null, null, null);
	
								docWrapper.append("</a>");
							}
							else if ( filter.isActive() )
							{
								createAnchorTag( context,
												 docWrapper,
												 table,
												 "toggleFilter("+i+")",
												 "WTableUnapplyFilter");
	
								createImageTag( context,
												docWrapper,
												table,
												"IMG_TABLE_UNAPPLY_FILTER",
												"ALT_TAG_IMAGE_UNAPPLY_FILTER",
												"absmiddle",
												false,
												null, null, null);
	
								docWrapper.append("</a>");
							}
							else
							{
								createAnchorTag( context,
												 docWrapper,
												 table,
												 "toggleFilter("+i+")",
												 "WTableApplyFilter");
	
								createImageTag( context,
												docWrapper,
												table,
												"IMG_TABLE_APPLY_FILTER",
												"ALT_TAG_IMAGE_APPLY_FILTER",
												"absmiddle",
												false,
												null, null, null);
	
								docWrapper.append("</a>");
							}
						}
						else
						{
							createImageTag( context,
											docWrapper,
											table,
											"IMG_TABLE_SPACER",
											"",
											"absmiddle",
											false,
											getImageWidth(context, table, "IMG_TABLE_RECYCLE_FILTER"), null, null);
						}
						docWrapper.append("&nbsp;");
						
						createAnchorTag( context,
										 docWrapper,
										 table,
										 "editFilter("+i+")",
										 "WTableEditFilter");
						
						// The entity-resolved label is the link text for editFilter.
						docWrapper.append(HTMLEntityResolver.resolve(filterValue));
						
						docWrapper.append("&nbsp;");
						docWrapper.append("</a>");
					}
					else
					{
						docWrapper.append("&nbsp;");
					}
				
					docWrapper.append("</th>");
				}
			}
			docWrapper.append("</tr>");
		}
		docWrapper.append("</tbody>");
	}

	/**
	 * Creates the column header row for the table
	 * 
	 * @param context the rendering context
	 * @param docWrapper the document fragment used to render the output
	 * @param table the table being rendered
	 * @throws RendererException
	 * @throws IOException
	 */
	protected void createTableColumnHeaderRow (RenderingContext context,
											   InnerBufferWrapper docWrapper,
											   WTable table,
											   boolean actionBar)
											   throws RendererException, IOException
	{
		ITableColumnModel model	= table.getColumnModel();
		docWrapper.append("<tr class=\"wpsTableHead\">");
		
		int numColumns = table.getColumnCount();
		for ( int index = 0; index < numColumns; index++ )
		{
			WTableColumn column = model.getColumn(index);
			
			if (column.isVisible())
			{
				docWrapper.append("<th scope=\"col\" nowrap=\"nowrap\" id=\"");
				docWrapper.append(column.getID());
				docWrapper.append("\"");
				// Start and end classes follow the model index, not the visible position, so when
				// column 0 or the last column is hidden no visible header gets that class. The
				// data cells use the same rule.
				if (index == 0) {
					docWrapper.append(" class=\"wpsTableHeadStart\"");
				} else if (index == (numColumns-1)) {
					docWrapper.append(" class=\"wpsTableHeadEnd\"");
				} else {
					docWrapper.append(" class=\"wpsTableHeadMiddle\"");
				}
				docWrapper.append(">");
				
				docWrapper.append(HTMLEntityResolver.resolve(String.valueOf(column.getHeaderValue())));
				
				// The selected column and unsortable columns get no sort link. Every other
				// sortable column gets one, with the unsorted image when it is not part of the
				// sort.
				if (table.isFeatureEnabled(1) && index != table.getSelectedColumn() && column.isSortable())
				{
					docWrapper.append("&nbsp;");
					// if the column is sorted then we need to render the sort image and place index if there is
					// more than 1 sorted column.

					if ( table.isColumnSorted( index ) )
					{
						// With more than one sorted column a non-negative index is raised by one
						// to pick the numbered sort image; with one sorted column it is used
						// unchanged. Example: two sorted columns and index 0 select
						// IMG_TABLE_SORT_ASCENDING_1.
						int sortIndex 	    = table.getSortedColumnIndex(index);
						int numSortedColumn = table.getSortedColumnCount();
	
						if ((sortIndex > -1) && (numSortedColumn > 1))
							sortIndex += 1;
	
						if ( column.isSortedAscending() )
						{
							createAnchorTag( context,
									 docWrapper,
									 table,
									 "toggleSort("+index+")",
									 "WTableSortAscending");
	
							createImageTag( context,
											docWrapper,
											table,
											"IMG_TABLE_SORT_ASCENDING_"+sortIndex,
											"ALT_TAG_IMAGE_SORT_ASCENDING",
											"absmiddle",
											false,
											null, null, null);
	
							docWrapper.append("</a>");
						}
						else
						{
							createAnchorTag( context,
											 docWrapper,
											 table,
											 "toggleSort("+index+")",
											 "WTableSortDescending");
		
							createImageTag( context,
											docWrapper,
											table,
											"IMG_TABLE_SORT_DESCENDING_"+sortIndex,
											"ALT_TAG_IMAGE_SORT_DESCENDING",
											"absmiddle",
											false,
											null, null, null);
		
							docWrapper.append("</a>");
						}
					}
					else
					{
						createAnchorTag( context,
										 docWrapper,
										 table,
										 "toggleSort("+index+")",
										 "WTableSortNone");
	
						createImageTag( context,
										docWrapper,
										table,
										"IMG_TABLE_NOT_SORTED",
										"ALT_TAG_IMAGE_NOT_SORTED",
										"absmiddle",
										false,
										null, null, null);
	
						docWrapper.append("</a>");
					}
				}
				
				docWrapper.append("</th>");
			}
		}
		docWrapper.append("</tr>");
	}
	
	/**
	 * Method to create table data rows. It will create the actionbar row (if selected).
	 * 
	 * @param context		RenderingContext
	 * @param docWrapper 	DocumentFragmentWrapper
	 * @param table			WTable
	 * @throws RendererException
	 * @throws IOException
	 */
	protected void createTableDataRows ( RenderingContext context,
					 					 InnerBufferWrapper docWrapper,
					 					 WTable table)
					 					 throws RendererException, IOException
	 {
		Object renderBuffer = docWrapper.getWrappedBuffer();
		ITableColumnModel model							  		    = table.getColumnModel();
		int lastSelectedRow									= table.getLastSelectedModelRow(); // this is the row that is expanded in action bar
		// The last selected model row is mapped to its view index so it can be compared with the
		// loop index i, which counts view rows. A value of -1 means no row is selected.
		int adjustSelectedRow          					    = (lastSelectedRow != -1) ? table.getViewRowIndex(lastSelectedRow) : -1;
		int firstRow								    	= table.getFirstVisibleRow();
		int lastRow										    = table.getLastVisibleRow();
		
		docWrapper.append("<tbody>");
		
		// Striping starts with the shaded class on the first row of every page, whatever the
		// parity of firstRow.
		boolean oddNumberedRow = true;
		for ( int i = firstRow; i < lastRow; i++ )
		{
			for ( int j = 0; j < table.getColumnCount(); j++ )
			{
				if (model.getColumn(j).isVisible()) {
					if (j == 0)
					{
						// Together with the inner test, this emits the action bar once, just
						// above the selected row. It appears only when the selected view row lies
						// between firstRow+2 and lastRow-1. Example: firstRow 10 and selected row
						// 13 give the bar, but selected row 11 does not.
						if ( adjustSelectedRow-i != 2 )
						{
							if ( table.isActionbarVisible() && table.getSelectedRowCount() > 0 )
							{
								// only render the action bar when the selected row is on the current page
								if (((i - firstRow) > 1) && (i == adjustSelectedRow))
								{
									createTableActionBar( context,
														  docWrapper,
														  table);
								}
							}
						}
					}
				}
			}
			docWrapper.append("<tr ");
			
			if ((oddNumberedRow)) 
				docWrapper.append(" class=\"wpsTableShdRow\">");
			else
				docWrapper.append(" class=\"wpsTableNrmRow\">");

			oddNumberedRow = oddNumberedRow ? false : true;
			
			int numColumns = table.getColumnCount();
			
			for ( int j = 0; j < numColumns; j++ )
			{
				WTableColumn column = model.getColumn(j);
				
				if (column.isVisible()) 
				{
					ICellRenderer renderer  = table.getCellRenderer(context.getRendererInfo(), i, j);
					AWCell cell				= table.getCell(i, j);
					CellInfo cellInfo		= table.getCellInfo(i, j);
					
					setCellWrapping(cell);
					
					if (j == 0) {
						docWrapper.append("<td class=\"wpsTableDataStart\"");
					} else if (j == (numColumns-1)) {
						docWrapper.append("<td class=\"wpsTableDataEnd\"");
					} else {
						docWrapper.append("<td class=\"wpsTableDataMiddle\"");
					}
					docWrapper.append(" headers=\"");
					docWrapper.append(column.getID());
					docWrapper.append("\"");
					
					if ( cell.getNoWrap() ) 
						docWrapper.append(" nowrap=\"nowrap\"");
	
					docWrapper.append(">");
					
					// name an anchor here so the selected row can be jumped to
					if ( (j == 0) && (adjustSelectedRow - i == 2) )
					{
						// The anchor goes in the first cell of the row two above the selected one,
						// so selected view row 7 puts it in row 5.
						docWrapper.append("<a name=\""+makeUnique(context, "selectedRow", table)+"\"></a>");
					}
					docWrapper.append("<div");
					docWrapper.append(" style=\"color:#444444;\"");	
					docWrapper.append(">");
					// row and column selection widget  
					if ( (j == 0) && (table.selectionColumnExists()) )
					{
						// The selection column's cell value must be a Boolean; any other type
						// fails the cast.
						boolean value 			   		 = ((Boolean)cellInfo.getValue()).booleanValue();
						// Selection mode 0 is treated as single selection, which switches to radio
						// images or radio inputs and the doRTgl handler.
						boolean singleSelectColumn 		 = table.getModel().getSelectionMode() == 0;
						
						if ( table.isFeatureEnabled(32) )
						{
							// note that we pass the view row with i although the command uses the model rows (which are the same at this point)
							createAnchorTag( context,
											 docWrapper,
											 table,
											 "select("+i+")",
											 singleSelectColumn ? "WTableSingleSelection" : "WTableMultiSelect",
											 makeUnique(context, (((i - firstRow) >= 2) && ( !table.isRowSelected(i) || (table.getSelectedRowCount() != 1)) ?  "selectedRow" : "tableTop"), table) );
	
							if ( singleSelectColumn )
							{
								if ( value )
									createImageTag(context, docWrapper, table, "IMG_TABLE_RADIO_ON", "ALT_TAG_IMAGE_RADIO_ON", "absmiddle", false, null, null, null);
								else
									createImageTag(context, docWrapper, table, "IMG_TABLE_RADIO_OFF", "ALT_TAG_IMAGE_RADIO_OFF", "absmiddle", false, null, null, null);
							}					
							else
							{
								if ( value )
									createImageTag(context, docWrapper, table, "IMG_TABLE_SELECT_ON", "ALT_TAG_IMAGE_SELECT_ON", "absmiddle", false, null, null, null);
								else
									createImageTag(context, docWrapper, table, "IMG_TABLE_SELECT_OFF", "ALT_TAG_IMAGE_SELECT_OFF", "absmiddle", false, null, null, null);
							}
							docWrapper.append("</a>");
							
							cell.setHorizontalAlignment(1); // only center horizontally, not vertically
						}
						else
						{
							// Without feature 32 a client-side input replaces the link. Its value
							// is the view row index, and all inputs of the table share one name
							// from makeUnique.
							docWrapper.append( "<input" );
							
							if ( value ) 
								docWrapper.append( " checked=\"checked\"");
		
							docWrapper.append(" type=\"");
							docWrapper.append(singleSelectColumn ? "Radio" : "CheckBox");
							docWrapper.append("\" name=\"");
							docWrapper.append(makeUnique(context, "client-select", table));
							docWrapper.append("\" value=\"");
							docWrapper.append(String.valueOf(i));
							docWrapper.append("\" onclick=\"");
							docWrapper.append(singleSelectColumn ? "return doRTgl(this);" : "return doTgl(this);");
							docWrapper.append("\""); 
							
							String onfocus = getFDAOnFocus(context, table, singleSelectColumn ? "WTableSingleSelection" : "WTableMultiSelect");
							
							if ( onfocus != null )
							{
								docWrapper.append(" onfocus=\"");
								docWrapper.append(onfocus);
								docWrapper.append("\"");
							}
							
							String onblur = getFDAOnBlur(context, table);
							
							if ( onblur != null )
							{
								docWrapper.append(" onblur=\"");
								docWrapper.append(onblur);
								docWrapper.append("\"");
							}
							
							docWrapper.append(" />");
							
							cell.setHorizontalAlignment(1);
						}				
					}		
					else
					{
						// if the cell renderer is a fast render, use it else use standard render
						boolean usedFastRender = false;
						
						// The fast cell path is tried only when the wrapped buffer is a JspWriter.
						// If it returns false, the cell falls back to renderCell, whose output
						// must be an HTML document fragment; both its head and content fragments
						// are appended.
						if (renderer instanceof IFastCellRenderer &&
							renderBuffer instanceof JspWriter)
						{
							usedFastRender = ((IFastCellRenderer)renderer).fastRenderCell(context, (JspWriter)renderBuffer, cell, cellInfo);
							if (usedFastRender) {
								if (logger.isLogging(111)) {
									logger.text(111, "createTableDataRows", "Used fast render cell: row = "+i+", column = "+j);
								}
							}
						}
						
						if (!usedFastRender) {					   
					       IOutput cellOutput = renderer.renderCell(context, cell, cellInfo);
					       docWrapper.append(((IHTMLDocumentFragmentOutput)cellOutput).serializeHeadFragment());
					       docWrapper.append(((IHTMLDocumentFragmentOutput)cellOutput).serializeContentFragment());
					       if (logger.isLogging(111)) {
								logger.text(111, "createTableDataRows", "Used standard render cell: row = "+i+", column = "+j);
							}
						}
					}

					docWrapper.append("</div>");
					docWrapper.append("</td>");
				}
			}
		}
	
		// if needed, add extra rows == table.getMinimumRowsDisplayed()
		for ( int i = lastRow - firstRow; i < table.getMinimumRowsDisplayed(); i++ )
		{
			// Filler rows pad a short page: 3 rows shown with a minimum of 10 gives 7 blank rows,
			// each with one cell per visible column. None are added once the page reaches the
			// minimum.
			docWrapper.append("<tr>");
			
			for ( int j = 0; j < table.getColumnCount(); j++ )
			{
				if (model.getColumn(j).isVisible()) 
				{
					docWrapper.append("<td");
					docWrapper.append(renderCssStyles(context, table, table.isFeatureEnabled(8) ? "tbl2" : "tbl3"));
					docWrapper.append(">&nbsp;</td>");
				}
			}
			
			docWrapper.append("</tr>");
		}
		
		docWrapper.append("</tbody>");
	 }
	 
	 /**
	  * Method to create an action bar at the table row level. This is
	  * called from createTableDataRows().
	  *
	  * @param context    RenderingContext
	  * @param docWrapper DocumentFragmentWrapper
	  * @param table		  WTable
	  * @exception RendererException
	  * @exception IOException
	  */
	 protected void createTableActionBar( RenderingContext context,
	 									  InnerBufferWrapper docWrapper,
										  WTable table)
										  throws RendererException, IOException
	 {	
		ResourceBundle resourceBundle = getResourceBundle(context,table);
		String actionBarString= null;
		
		// The status text takes the selected row count as its only argument, so 3 selected rows
		// fill the placeholder with 3.
		Object[] args = {String.valueOf(table.getSelectedRowCount())};
		actionBarString = UilMessageFormat.format(resourceBundle.getString("TEXT_STATUS_SELECTED"), args);

		docWrapper.append("<tbody>");
		
		docWrapper.append("<tr>");
		// colspan counts every model column, hidden ones included; the paging row does the same.
		docWrapper.append("<td colspan=\"");
		docWrapper.append(String.valueOf(table.getColumnCount()));
		docWrapper.append("\" style=\"border-width:0px\">");
			
		docWrapper.append("<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">");
		
		// put a left embellishment in both top most and bottom most row of the actionbar.
		docWrapper.append("<tr>");
		
		docWrapper.append("<td align=\"left\"");
		docWrapper.append(renderCssStyles(context, table, "tbl11"));
		docWrapper.append(">");
	
		createImageTag( context,
						docWrapper,
						table,
						"IMG_TABLE_ACTIONBAR_LEFT_TOP",
						"",
						"top",
						false,
						null, null, null);
		
		docWrapper.append("</td></tr>");
		
		// put the action combo box in the top row
		docWrapper.append("<tr");
		docWrapper.append(renderCssStyles(context, table, "tbl12"));
		docWrapper.append(">");
		docWrapper.append("<td>");
		
		docWrapper.append("<select class=\"sb1\" name=\""+makeUnique(context, "actionBarActions", table)+"\"");
		
		String onfocus = getFDAOnFocus(context, table, "WTableActions");
		
		if ( onfocus != null )
		{
			docWrapper.append(" onfocus=\"");
			docWrapper.append(onfocus);
			docWrapper.append("\"");
		}
		
		String onblur = getFDAOnBlur(context, table);
		
		if ( onblur != null )
		{
			docWrapper.append(" onblur=\"");
			docWrapper.append(onblur);
			docWrapper.append("\"");
		}
		docWrapper.append(">");
		
		// The NOP entry comes first, so the list shows a prompt until an action is picked.
		docWrapper.append("<option value=\"NOP\">");
		docWrapper.append(HTMLEntityResolver.resolve(resourceBundle.getString("TEXT_TABLE_ACTIONS_SELECT_LABEL")));
		docWrapper.append("</option>");
		
		Vector userActions = table.getUserActions();
		// The closing Table actions group is added only when there are user actions, while the
		// hide option always ends the list.
		if ( !userActions.isEmpty()  )
		{
			for ( int i = 0; i < userActions.size(); i++ )
			{
				Option option = (Option)userActions.elementAt(i);

				if (option.isVisible())
				{
					// Options whose value is not WTABLE_ACTION_ITEM become empty labelled groups
					// that act as headings and cannot be chosen.
					if (option.getValue().equals("WTABLE_ACTION_ITEM"))
					{
						// The command uses the index in the full action vector, counting hidden
						// entries and group labels, so user(i) matches the position in
						// getUserActions.
						docWrapper.append("<option value=\"user("+i+")\">");
						docWrapper.append(HTMLEntityResolver.resolve(option.getDisplayText()));
						docWrapper.append("</option>");
					}
					else					
					{
						// encode and write out without value field creating an OPTGROUP
						docWrapper.append("<optgroup label=\"");
						docWrapper.append(HTMLEntityResolver.resolve(option.getDisplayText()));
						docWrapper.append("\"></optgroup>");
					}
				}
			}
			
			// finish off any user defined actions by adding the entry "Table actions" to separate from those
			// following (hide/view actionbar entries).
			docWrapper.append("<optgroup label=\"");
			docWrapper.append(HTMLEntityResolver.resolve(resourceBundle.getString("TEXT_TABLE_ACTIONS_LABEL")));
			docWrapper.append("\"></optgroup>");
		}
				
		String hideActionBar = resourceBundle.getString("ALT_TAG_IMAGE_HIDE_ACTIONBAR");
		
		// fall back to a single space when there is no text
		if ( hideActionBar == null || hideActionBar.length() == 0)
			hideActionBar = " ";
		
		docWrapper.append("<option value=\"toggleActionbar\">");
		docWrapper.append(HTMLEntityResolver.resolve(hideActionBar));
		docWrapper.append("</option>");
		
		docWrapper.append("</select>");
		
		docWrapper.append("&nbsp;");
		docWrapper.append(getTableComponentOutput(context, table, "actionBarButton").serializeContentFragment());
		
		// divider image
		createImageTag( context,
						docWrapper,
						table,
						"IMG_TABLE_DIVIDER",
						"",
						"top",
						false,
						null, null, "1");

		// status message (rows selected)
		docWrapper.append(HTMLEntityResolver.resolve(actionBarString));
		
		docWrapper.append("</td></tr>");
		
		docWrapper.append("</table></td></tr>"); // need to close the row here
		// The action bar is followed by a repeat of the column header row, placed between its top
		// and bottom embellishments.
		createTableColumnHeaderRow( context,
									docWrapper,
									table,
									true);
		
		docWrapper.append("<tr>");
		docWrapper.append("<td colspan=\"");
		docWrapper.append(String.valueOf(table.getColumnCount()));
		docWrapper.append("\" style=\"border-width:0px\">");
		
		docWrapper.append("<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">");
		docWrapper.append("<tr>");
		
		docWrapper.append("<td align=\"left\"");
		docWrapper.append(renderCssStyles(context, table, "tbl13"));
		docWrapper.append(">");
		
		createImageTag( context,
						docWrapper,
						table,
						"IMG_TABLE_ACTIONBAR_LEFT_BTM",
						"",
						"top",
						false,
						null, null, null);
			
		docWrapper.append("</td></tr>");
		
		docWrapper.append("</table></td></tr>");
		
		docWrapper.append("</tbody>");
	 }
	
	/**************************************************************************
	 * The method creates an anchored form that has anchor positioning controlled 
	 * by properties
	 * 
	 * @param context the rendering context
	 * @param docWrapper the DocumentFragmentWrapper
	 * @param table the table to be rendered
	 * @param command the 'action' to be performed once the link is followed
	 * @param fdaTableComponent the FDA component name used for the focus handler
	 * @throws RendererException
	 * @throws IOException
	 *************************************************************************/
	protected void createAnchorTag (RenderingContext context,
									InnerBufferWrapper docWrapper,
									WTable table,
									String command,
									String fdaTableComponent)
									throws RendererException, IOException
	{
		// The short form always targets the tableTop anchor written at the start of
		// mainTableRender, since both names come from makeUnique with the same arguments.
		createAnchorTag( context, docWrapper, table, command, fdaTableComponent, makeUnique(context, "tableTop", table) );
	}
	
	/**************************************************************************
	 * The method creates an anchored form that has anchor positioning controlled 
	 * by properties
	 * 
	 * @param context the rendering context
	 * @param docWrapper the DocumentFragmentWrapper
	 * @param table the table to be rendered
	 * @param command the 'action' to be performed once the link is followed
	 * @param fdaTableComponent the FDA component name used for the focus handler
	 * @param anchor the anchor hashtag
	 * @throws RendererException
	 * @throws IOException
	 *************************************************************************/
	protected void createAnchorTag (RenderingContext context,
									InnerBufferWrapper docWrapper,
									WTable table,
									String command,
									String fdaTableComponent,
									String anchor) 
									throws RendererException, IOException
	{
		// Only the opening tag is written, so every caller must append the closing </a> after its
		// content.
		docWrapper.append("<a");
						
		Properties props = new Properties();	
		String formActionComponentName = table.getTableComponent("action").getName();
		WForm form = table.getForm();						
		// The command travels under the action component's name, and wh carries that name.
		props.put(formActionComponentName, command);
		
		props.put("wh", formActionComponentName);
		
		// depending on the anchor property, create an anchor that jumps to the given anchor
		// or a plain form action link.
		if ( table.isAnchoring() )
		{				
			docWrapper.append(" href=\"");
			docWrapper.append(context.encodeURL(getAnchoredURL(form.getFormActionURL(context, context.getTriggerFactory(), props), anchor)));
			docWrapper.append("\" onclick=\"return doTbl('");
			docWrapper.append(context.encodeName(form.getName()));
			docWrapper.append("', '");
			docWrapper.append(formActionComponentName);
			docWrapper.append("', '");
			docWrapper.append(command);
			docWrapper.append("', '");
			docWrapper.append(anchor);
			docWrapper.append("', '");
			docWrapper.append(context.encodeName(formActionComponentName));
			docWrapper.append("', '");
			docWrapper.append(context.encodeName("wh"));
			docWrapper.append("', '");
			docWrapper.append(context.encodeName("wa"));
			docWrapper.append("');\"");
		}
		else 
		{
			docWrapper.append(" href=\"");
			docWrapper.append(context.encodeURL(form.getFormActionURL(context, context.getTriggerFactory(), props)));
			docWrapper.append("\" onclick=\"return doTbl('");
			docWrapper.append(context.encodeName(form.getName()));
			docWrapper.append("', '");
			docWrapper.append(formActionComponentName);
			docWrapper.append("', '");
			docWrapper.append(command);
			docWrapper.append("', '");
			docWrapper.append(anchor);
			docWrapper.append("', '");
			docWrapper.append(context.encodeName(formActionComponentName));
			docWrapper.append("', '");
			docWrapper.append(context.encodeName("wh"));
			// Only the anchored form passes the encoded wa name; the plain form passes null in its
			// place.
			docWrapper.append("', null);\"");
		}

		String onfocus = getFDAOnFocus(context, table, fdaTableComponent);

		if ( onfocus != null )
		{
			docWrapper.append(" onfocus=\"");
			docWrapper.append(onfocus);
			docWrapper.append("\"");
		}
		
		String onblur = getFDAOnBlur(context, table);
		
		if ( onblur != null )
		{
			docWrapper.append(" onblur=\"");
			docWrapper.append(onblur);
			docWrapper.append("\"");
		}
			
		docWrapper.append(" class=\"lnk1\"");
		
		docWrapper.append(">");
	}

	/**************************************************************************
	 * The method creates an image tag allowing this tag outside of an anchor
	 * 
	 * @param context the rendering context
	 * @param docWrapper the DocumentFragmentWrapper
	 * @param table the table to be rendered
	 * @param imageName the image to be rendered
	 * @param altTag the resource key of the alt text
	 * @param align the image alignment
	 * @param setClass whether to add the rollover styles
	 * @param width the width, or null to take it from the image settings
	 * @param height the height, or null to take it from the image settings
	 * @param margin the vertical spacing, or null for none
	 * @throws RendererException
	 * @throws IOException
	 *************************************************************************/
	protected void createImageTag (RenderingContext context,
								   InnerBufferWrapper docWrapper,
								   WTable table,
								   String imageName,
								   String altTag,
								   String align,
								   boolean setClass,
								   String width,
								   String height,
								   String margin)
								   throws RendererException, IOException
	{
		docWrapper.append("<img src=\""+getImageValue( context, table, imageName )+"\" border=\"0\"");
			
		String mText = getResourceBundle(context, table).getString(altTag);

		// An empty or missing alt text becomes a single space, so the alt and title attributes are
		// never empty.
		if ( mText == null || mText.length() == 0 )
			mText = " ";
				
		docWrapper.append(" alt=\"");
		docWrapper.append(mText);
		docWrapper.append("\"");
		
		// the title repeats the alt text
		docWrapper.append(" title=\"");
		docWrapper.append(mText);
		docWrapper.append("\"");
		
		docWrapper.append(" align=\"");
		docWrapper.append(align);
		docWrapper.append("\"");
	
		// Height and width attributes are always written. When neither the argument nor the image
		// setting gives a value, they are left empty.
		docWrapper.append(" height=\"");
		
		// height might be passed in to allow for multiple heights to be used
		if (height == null)
		{
			String heightValue = getImageHeight(context, table, imageName);
				
			if ( heightValue != null )
				docWrapper.append(heightValue);
		}
		else
		{
			docWrapper.append(height);
		}
		
		docWrapper.append("\"");
		
		docWrapper.append(" width=\"");
		
		// width might be passed in instead of taken from property file
		if (width == null)
		{
			String widthValue = getImageWidth(context, table, imageName);
				
			if ( widthValue != null )
				docWrapper.append(widthValue);
		}
		else
		{
			docWrapper.append(width);
		}

		docWrapper.append("\"");
		
		// vspace is written only when a margin is passed; in this class only the action bar
		// divider passes one.
		if (margin != null)
		{
			docWrapper.append(" vspace=\"");
			docWrapper.append(margin);
			docWrapper.append("\"");
		}
		
		// rollover support: style tbl9 normally, tbl10 while the mouse is over the image
		if ( setClass )
		{
			docWrapper.append(" onmouseover=\"className='");
			docWrapper.append("tbl10");
			docWrapper.append("'\" onmouseout=\"className='");
			docWrapper.append("tbl9");
			docWrapper.append("'\"");
			
			docWrapper.append(renderCssStyles(context, table, "tbl9"));
		}

		docWrapper.append(" />");
	}
	
	/**
	 * Hook called for every visible data cell before its nowrap flag is read, so an override can
	 * change wrapping. It does nothing here.
	 */
	protected void setCellWrapping(AWCell cell)
	{
	}
}
