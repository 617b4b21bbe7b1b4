package com.ibm.lwp.bpm.ui.renderer;

import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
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
 * HTML renderer for WTable with additional styling for scorecard detail tables.
 */
public class BPMTableRenderer extends HTMLTableRenderer implements IFastRender
{
  private static Logger logger = LogManager.getLogManager().getLogger(BPMTableRenderer.class);
  /**
   * Kinds of separator drawn after each data row in createTableDataRows.
   */
  private static int NONE = 0;
  private static int STRAIGHT = 1;
  private static int STRAIGHT_DARK = 2;
  private static int ROUNDED = 3;

  /**
   * @see com.ibm.psw.wcl.core.renderer.IFastRender#fastRender(RenderingContext, JspWriter, Object)
   */
  public boolean fastRender (RenderingContext context, JspWriter writer, Object u)
      throws RendererException, IOException
  {
    if (logger.isLogging(111))
    {
      logger.entry(111, "fastRender");
    }
    boolean rc = false;
    // Only a WTable is rendered here. For anything else the method returns false, so the caller
    // has to fall back to render.
    if (u instanceof WTable)
    {
      mainTableRender(context, (WTable) u, new InnerWriterWrapper(writer));
      rc = true;
      if (logger.isLogging(111))
      {
        logger.text(111, "fastRender", "Rendered table with fast render");
      }
    }
    if (logger.isLogging(111))
    {
      logger.exit(111, "fastRender");
    }
    return rc;
  }

  /**
   * @see com.ibm.psw.wcl.renderers.table.html.HTMLTableRenderer#render(RenderingContext, Object)
   */
  public IOutput render (RenderingContext context, Object u) throws RendererException
  {
    if (logger.isLogging(111))
    {
      logger.entry(111, "render");
    }
    HTMLDocumentFragmentWrapper wrapper = context.getDocumentFactory().createHTMLDocumentFragmentWrapper();
    IOutput output = null;
    wrapper.createBuffers();
    if (u instanceof WTable)
    {
      WTable table = (WTable) u;
      try
      {
        mainTableRender(context, table, new InnerDocWrapper(wrapper));
        output = wrapper.createOutput(context);
        if (logger.isLogging(111))
        {
          logger.text(111, "render", "Rendered table with standard render");
        }
      }
      catch (IOException e)
      {
        // output stays null
      }
    }
    else if (u instanceof WTableComponent)
    {
      WTableComponent c = (WTableComponent) u;
      WTable table = c.getTable();

      // 1 = toolbar, 2 = table list
      switch (c.getType())
      {
        case 1 : createTableToolBar(context, wrapper, table); break;
        case 2 : createTableList(context, wrapper, table); break;
        default : break;
      }
      output = wrapper.createOutput(context);
    }
    else
    {
      // Objects that are neither a WTable nor a WTableComponent are rejected.
      throw new RendererException("Render object is not a WTable or a WTableComponent.");
    }
    if (logger.isLogging(111))
    {
      logger.exit(111, "render");
    }
    return output;
  }

  /*
   * Common code to render WTable
   */
  protected void mainTableRender (RenderingContext context, WTable t, InnerBufferWrapper wrapper)
    throws RendererException, IOException
  {
    // Anchor that will be used to insure that after a submit, the browser
    // is positioned at the top of the table.
    wrapper.append("<a name=\"");
    // The anchor name is made unique per table so several tables on one page do not share it. The
    // short createAnchorTag overload sends every action back to this anchor.
    wrapper.append(makeUnique(context, "tableTop", t));
    wrapper.append("\"></a>");
    // Create a table layout in order to align the pagingRows
    wrapper.append("<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"");
    if (t.getDescription() != null)
    {
      wrapper.append(" summary=\"");
      wrapper.append(t.getDescription());
      wrapper.append("\"");
    }
    // Sets the writing direction on the outer layout table for the table's orientation.
    wrapper.append(renderDirection(context, t));
    wrapper.append("><tr><td>");

    // Table starts here
    wrapper.append("<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\"");
    wrapper.append(">");

    // Section order is fixed: paging row, headers, data rows, footer. The action component's
    // output must come last so it is still inside the inner table before it is closed.
    if (t.isPagingRowVisible())
    {
      createTablePagingRow(context, wrapper, t, false);
    }
    if (t.isHeaderVisible())
    {
      createTableHeaderRow(context, wrapper, t);
    }
    if (!t.isCollapsed())
    {
      createTableDataRows(context, wrapper, t);
    }
    if (t.isFooterVisible())
    {
      createTableFooter(context, wrapper, t);
    }

    // Include control components
    wrapper.append(((IHTMLDocumentFragmentOutput) t.getTableComponent("action").getOutput(context)).serializeContentFragment());

    // This is end of the table layout
    wrapper.append("</table></td></tr></table>");
  }

  /**
   * Creates table header row.
   * This includes the column header row and, if enabled, the column filter row.
   */
  protected void createTableHeaderRow (RenderingContext context, InnerBufferWrapper wrapper,
    WTable t) throws RendererException, IOException
  {
    ResourceBundle bundle = getResourceBundle(context, t);
    ITableColumnModel colModel = t.getColumnModel();
    int sc = t.getSelectedColumn();
    wrapper.append("<tbody>");
    createTableColumnHeaderRow(context, wrapper, t, false);

    // Table column filter row
    if (t.isFeatureEnabled(2) && t.isFilterRowVisible())
    {
      wrapper.append("<tr>");

      // Loop through column model to render each column
      for (int i = 0; i < t.getColumnCount(); i++)
      {
        // Get the given column from the table
        WTableColumn column = colModel.getColumn(i);
        // Get the given column's filter
        ITableFilter filter = column.getFilter();
        // This text is shown when a filterable column has no filter set.
        String filterDisplayText = bundle.getString("TEXT_NO_FILTER");
        // Check if column is visible
        if (column.isVisible())
        {
          wrapper.append("<th nowrap=\"nowrap\"");
          // The selected column gets its own style and no filter controls.
          wrapper.append(renderCssStyles(context, column, (i == sc) ? "tcm2" : "tcm3"));
          wrapper.append(">");
          // Check if the column is filterable and is not the selected column
          if (column.isFilterable() && i != sc)
          {
            // If this is a valid filter and it is set, build up the display text
            // that describes the filter
            if (filter != null && filter.isFilterSet())
            {
              filterDisplayText = filter.getStringRepresentation();
              // Check to see if the filter is in clean (new filter state)
              if (filter.isDirty())
              {
                // Create an anchor to toggle the fiterDirty property and apply
                // the filter when the user clicks the image
                createAnchorTag(context, wrapper, t, "toggleFilter(" + i + ")", "WTableRecycleFilter");
                // Create and display the recycle filter image
                createImageTag(context, wrapper, t, "IMG_TABLE_RECYCLE_FILTER",
                  "ALT_TAG_IMAGE_RECYCLE_FILTER", "absmiddle", false, null, null, null);
                wrapper.append("</a>"); // close anchor tag
              }
              // Check to see if the filter is still active
              else if (filter.isActive())
              {
                // Create an anchor to toggle the fiterDirty property and apply
                // the filter when the user clicks the image
                createAnchorTag(context, wrapper, t, "toggleFilter(" + i + ")", "WTableUnapplyFilter");
                // Display the unapply filter image
                createImageTag(context, wrapper, t, "IMG_TABLE_UNAPPLY_FILTER", "ALT_TAG_IMAGE_UNAPPLY_FILTER", "absmiddle", false, null, null, null);
                wrapper.append("</a>"); // close anchor tag
              }
              // Filter is not new or still active, just set to apply filter
              else
              {
                // Display the apply filter image
                createAnchorTag(context, wrapper, t, "toggleFilter(" + i + ")", "WTableApplyFilter");
                createImageTag(context, wrapper, t, "IMG_TABLE_APPLY_FILTER", "ALT_TAG_IMAGE_APPLY_FILTER", "absmiddle", false, null, null, null);
                wrapper.append("</a>"); // close anchor tag
              }
            }
            // No filter defined
            else
            {
              // Insert an empty image (spacer) where there would normally be
              // the recycle filter image, sized like the recycle filter image
              createImageTag(context, wrapper, t, "IMG_TABLE_SPACER", "", "absmiddle", false,
                getImageWidth(context, t, "IMG_TABLE_RECYCLE_FILTER"), null, null);
            }
            // Space between the column filter image controls and the filter text.
            wrapper.append("&nbsp;");
            // Create anchor to bring up the filter toolbox
            createAnchorTag(context, wrapper, t, "editFilter(" + i + ")", "WTableEditFilter");
            // This will display the filter text that describes the filter
            wrapper.append(HTMLEntityResolver.resolve(filterDisplayText));
            wrapper.append("&nbsp;");
            wrapper.append("</a>"); // Close anchor tag
          }
          else
          {
            wrapper.append("&nbsp;"); // Not filterable or the selected column, skip it
          }
          wrapper.append("</th>");
        }
      }
      wrapper.append("</tr>");
    }
    wrapper.append("</tbody>");
  }

  /**
   * Creates header row for columns.
   */
  protected void createTableColumnHeaderRow (RenderingContext context, InnerBufferWrapper wrapper,
    WTable t, boolean actionBarIsVisible) throws RendererException, IOException
  {
    ITableColumnModel colModel = t.getColumnModel();
    boolean ltrMode = getComponentOrientation(context, t).equals(ComponentOrientation.LEFT_TO_RIGHT);
    // Tables whose model is not a BaseTableModel are styled as DEFAULT.
    int tableType = BaseTableModel.DEFAULT;
    if (t.getModel() instanceof BaseTableModel)
      tableType = ((BaseTableModel) t.getModel()).getType();

    // Table column header row
    if (tableType == BaseTableModel.DEFAULT) {
      wrapper.append("<tr>");
      // colspan counts every column, including hidden ones.
      wrapper.append("<td class=\"portlet-separator\" style=\"background-color:#a0a0a0\" colspan=\"" + String.valueOf(t.getColumnCount()) + "\" ></td>");
      wrapper.append("</tr>");
    }

    // Scorecard headers are taller, with a gray row background.
    wrapper.append("<tr height=\"" + ((tableType == BaseTableModel.SCORECARD_DETAILS) ? "24px" : "20px") + "\"");
    if (tableType == BaseTableModel.SCORECARD_DETAILS) wrapper.append(" style=\"background-color:#e0e0e0\"");
    wrapper.append(">");

    // Loop through column model to get columns to render
    for (int i = 0; i < t.getColumnCount(); i++)
    {
      WTableColumn column = colModel.getColumn(i);

      // Check if the column is visible
      if (column.isVisible())
      {
        wrapper.append("<th scope=\"col\" nowrap=\"nowrap\" id=\"");
        wrapper.append(column.getID());
        wrapper.append("\"");
        wrapper.append(" style=\"margin:5px;padding-left:4px;padding-right:4px;");
        if (tableType == BaseTableModel.SCORECARD_DETAILS) {
          // The first scorecard header shows white text over a repeated background image. The
          // others show bold blue text.
          if (i == 0) {
            wrapper.append("color:#ffffff;font-weight:normal;background:transparent");
            wrapper.append(" url(" + context.encodeURL("images/scTableHeaderBack.gif") + ") top left repeat-x;");
          } else {
            wrapper.append("color:#0102f3;font-weight:bold;");
          }
        } else {
          wrapper.append("color:#000000;font-weight:normal;");
        }
        wrapper.append("text-align:");
        // Header text aligns to the start edge for the table's orientation.
        wrapper.append(ltrMode ? "left" : "right");
        wrapper.append("\"");
        wrapper.append(">");

        // Insert the column header value
        wrapper.append(HTMLEntityResolver.resolve(String.valueOf(column.getHeaderValue())));

        // Show sort icons if sorting is enabled and the column is sortable and not selected
        if (t.isFeatureEnabled(1) && i != t.getSelectedColumn() && column.isSortable())
        {
          wrapper.append("&nbsp;");

          // If this column is sorted verify multi sorted
          if (t.isColumnSorted(i))
          {
            // sortNum is this column's place in the sort order and picks the numbered sort image.
            // With more than one sorted column it is raised by one. For example, the second of
            // three sort keys, at index 1, uses the _2 image. With a single sorted column the raw
            // index is used unchanged.
            int sortNum = t.getSortedColumnIndex(i);
            int sc = t.getSortedColumnCount();
            if (sortNum > -1 && sc > 1)
            {
              sortNum++;
            }

            if (column.isSortedAscending())
            {
              // Create an anchor to set column sort state
              // then submit when the user clicks the image
              createAnchorTag(context, wrapper, t, "toggleSort(" + i + ")", "WTableSortAscending");
              createImageTag(context, wrapper, t, "IMG_TABLE_SORT_ASCENDING_" + sortNum,
                "ALT_TAG_IMAGE_SORT_ASCENDING", "absmiddle", false, null, null, null);
              wrapper.append("</a>"); // close anchor tag
            }
            else
            {
              // Create an anchor to set column sort state
              // then submit when the user clicks the image
              createAnchorTag(context, wrapper, t, "toggleSort(" + i + ")", "WTableSortDescending");
              createImageTag(context, wrapper, t, "IMG_TABLE_SORT_DESCENDING_" + sortNum,
                      "ALT_TAG_IMAGE_SORT_DESCENDING", "absmiddle", false, null, null, null);
              wrapper.append("</a>"); // close anchor tag
            }
          }
          else
          {
            // Create an anchor to set column as sorted
            // then submit when the user clicks the image
            createAnchorTag(context, wrapper, t, "toggleSort(" + i + ")", "WTableSortNone");
            createImageTag(context, wrapper, t, "IMG_TABLE_NOT_SORTED",
              "ALT_TAG_IMAGE_NOT_SORTED", "absmiddle", false, null, null, null);
            wrapper.append("</a>"); // close anchor tag
          }
        }

        wrapper.append("</th>");
      }
    }

    wrapper.append("</tr>");

    if (tableType == BaseTableModel.DEFAULT) {
      wrapper.append("<tr>");
      wrapper.append("<td class=\"portlet-separator\" style=\"background-color:#a0a0a0\" colspan=\"" + String.valueOf(t.getColumnCount()) + "\" ></td>");
      wrapper.append("</tr>");
    }
  }

  /**
   * Create table rows that are filled with data.
   */
  protected void createTableDataRows (RenderingContext context, InnerBufferWrapper wrapper, WTable t)
      throws RendererException, IOException
  {
    Object u = wrapper.getWrappedBuffer();
    int row = 0;
    boolean ltrMode = getComponentOrientation(context, t).equals(ComponentOrientation.LEFT_TO_RIGHT);
    ITableColumnModel colModel = t.getColumnModel();
    int selectedRowIndex = 0, selectedRow = t.getLastSelectedModelRow();
    // selectedRowIndex is -1 when no row was last selected, or else that model row's view index.
    selectedRowIndex = (selectedRow != -1) ? t.getViewRowIndex(selectedRow) : -1;
    int firstRow = t.getFirstVisibleRow();
    int lastRow = t.getLastVisibleRow();
    int firstHighRow = -1;
    // Tables whose model is not a BaseTableModel are styled as DEFAULT.
    int tableType = BaseTableModel.DEFAULT;
    if (t.getModel() instanceof BaseTableModel)
      tableType = ((BaseTableModel) t.getModel()).getType();

    wrapper.append("<tbody>");

    // Each table row
    for (row = firstRow; row < lastRow; row++) {
      // Records the view index of the first highlighted row on the page, so the separator just
      // above it can be drawn yellow too (row == firstHighRow-1). The scan stops once a row is
      // found. In a SCORECARD_DETAILS table every column-0 value on the page must be a non-null
      // BPMObjectImpl here, since there is no instanceof check.
      if (tableType == BaseTableModel.SCORECARD_DETAILS && firstHighRow == -1) {
        if (((BPMObjectImpl)t.getModel().getValueAt(row, 0)).isHighlighted()) firstHighRow = row;
      }
    }

    // Each row
    for (row = firstRow; row < lastRow; row++)
    {
      int relation = BPMObjectImpl.DEFAULT;
      int section = BPMObjectImpl.UNDEFINE;
      boolean isHighlight = false;
      // Rows whose column-0 value is not a BPMObjectImpl keep the DEFAULT relation, UNDEFINE
      // section and no highlight.
      if (tableType == BaseTableModel.SCORECARD_DETAILS && t.getModel().getValueAt(row, 0) instanceof BPMObjectImpl) {
        relation = ((BPMObjectImpl)t.getModel().getValueAt(row, 0)).getRelation();
        section = ((BPMObjectImpl)t.getModel().getValueAt(row, 0)).getSection();
        isHighlight = ((BPMObjectImpl)t.getModel().getValueAt(row, 0)).isHighlighted();
      }

      // The action bar goes just above the selected row
      for (int column = 0; column < t.getColumnCount(); column++) {
        if (colModel.getColumn(column).isVisible() && column == 0) {
          if (((selectedRowIndex - row) != 2) && t.isActionbarVisible()
                  && (t.getSelectedRowCount() > 0) && ((row - firstRow) > 1))
          {
            if (row == selectedRowIndex)
              createTableActionBar(context, wrapper, t);
          }
        }
      }
      wrapper.append("<tr");
      // Scorecard rows are tinted by section. Rows with any other section keep the default
      // background.
      if (tableType == BaseTableModel.SCORECARD_DETAILS) {
        if (section == BPMObjectImpl.SUBOBJECTIVES) {
          wrapper.append(" style=\"background-color:#f0eed9;\"");
        } else if (section == BPMObjectImpl.ALIGNMENTS) {
          wrapper.append(" style=\"background-color:#dbebeb;\"");
        } else if (section == BPMObjectImpl.INITIATIVES) {
          wrapper.append(" style=\"background-color:#e8e9eb;\"");
        }
      }
      wrapper.append(">");

      // Loop through columns on the row
      for (int column = 0; column < t.getColumnCount(); column++)
      {
        WTableColumn tc = colModel.getColumn(column);
        if (tc.isVisible())
        {
          ICellRenderer c = t.getCellRenderer(context.getRendererInfo(), row, column);
          AWCell cell = t.getCell(row, column);
          CellInfo ci = t.getCellInfo(row, column);

          // Let the table renderer set cell wrapping
          setCellWrapping(cell);

          // Build table tag and cell information
          wrapper.append("<td");
          // In scorecard tables the first cell acts as the row header.
          if (tableType == BaseTableModel.SCORECARD_DETAILS && column == 0) {
            wrapper.append(" scope=\"row\"");
          }
          wrapper.append(" style=\"margin:5px;padding:4px");
          // PARENT rows and non-scorecard tables get plain padding only. Other scorecard rows get
          // a section-coloured background on the first and last cells, with a dotted border image
          // on the table's outer edge: left then right in left-to-right mode, mirrored in
          // right-to-left. Highlighted rows use the yellow dots.
          if (tableType == BaseTableModel.SCORECARD_DETAILS && relation != BPMObjectImpl.PARENT) {
            if (column == 0) {
              wrapper.append(";width:42%;background:");
              if (section == BPMObjectImpl.SUBOBJECTIVES) {
                wrapper.append("#f0eed9");
              } else if (section == BPMObjectImpl.ALIGNMENTS) {
                wrapper.append("#dbebeb");
              } else if (section == BPMObjectImpl.INITIATIVES) {
                wrapper.append("#e8e9eb");
              } else {
                wrapper.append("transparent");
              }
              if (isHighlight) {
                wrapper.append(" url(" + context.encodeURL("images/scTableBorderDot-yellow.gif") + ") top " + (ltrMode ? "left" : "right") + " repeat-y");
              } else {
                wrapper.append(" url(" + context.encodeURL("images/scTableBorderDot.gif") + ") top " + (ltrMode ? "left" : "right") + " repeat-y");
              }
            } else if (column == t.getColumnCount() - 1) {
              wrapper.append(";background:");
              if (section == BPMObjectImpl.SUBOBJECTIVES) {
                wrapper.append("#f0eed9");
              } else if (section == BPMObjectImpl.ALIGNMENTS) {
                wrapper.append("#dbebeb");
              } else if (section == BPMObjectImpl.INITIATIVES) {
                wrapper.append("#e8e9eb");
              } else {
                wrapper.append("transparent");
              }
              if (isHighlight) {
                wrapper.append(" url(" + context.encodeURL("images/scTableBorderDot-yellow.gif") + ") top " + (ltrMode ? "right" : "left") + " repeat-y");
              } else {
                wrapper.append(" url(" + context.encodeURL("images/scTableBorderDot.gif") + ") top " + (ltrMode ? "right" : "left") + " repeat-y");
              }
            }
          }
          wrapper.append("\"");
          wrapper.append(" headers=\"");
          wrapper.append(tc.getID());
          wrapper.append("\"");
          // setCellWrapping runs just before this, so a subclass can change nowrap here.
          if (cell.getNoWrap())
            wrapper.append(" nowrap=\"nowrap\"");
          wrapper.append(">");

          // Insert anchor for keyboard navigation at the very beggining
          // of the selected row
          if (column == 0 && (selectedRowIndex - row) == 2)
          {
            wrapper.append("<a name=\"");
            wrapper.append(makeUnique(context, "selectedRow", t));
            wrapper.append("\"></a>");
          }

          // Cell specific style
          wrapper.append("<div");
          wrapper.append(" style=\"color:#444444;\"");
          wrapper.append(">");

          // Cell value (contents) inserted within div

          // Insert the checkbox/radion button column
          if (column == 0 && t.selectionColumnExists())
          {
            // In the selection column, the cell value must be a Boolean holding the row's selected
            // state. A null or other type fails here.
            boolean value = ((Boolean) ci.getValue()).booleanValue();
            // Determine if a radio button or checkbox is needed (0 = single selection)
            boolean single = t.getModel().getSelectionMode() == 0;

            // If FDA, create anchor around image and focus points to the
            // accessible checkbox below the scroll table
            if (t.isFeatureEnabled(32)) {
              createAnchorTag(context, wrapper, t, "select(" + row + ")", ((single) ? "WTableSingleSelection" : "WTableMultiSelect"),
                  makeUnique(context, ((row - firstRow) < 2 || (t.isRowSelected(row) && (t.getSelectedRowCount() == 1))) ? "tableTop" : "selectedRow", t));
              if (single) {
                // Insert the radio button image
                if (value) {
                  createImageTag(context, wrapper, t, "IMG_TABLE_RADIO_ON", "ALT_TAG_IMAGE_RADIO_ON", "absmiddle", false, null, null, null);
                } else {
                  createImageTag(context, wrapper, t, "IMG_TABLE_RADIO_OFF", "ALT_TAG_IMAGE_RADIO_OFF", "absmiddle", false, null, null, null);
                }
              } else {
                // Insert check box image
                if (value) {
                  createImageTag(context, wrapper, t, "IMG_TABLE_SELECT_ON", "ALT_TAG_IMAGE_SELECT_ON", "absmiddle", false, null, null, null);
                } else {
                  createImageTag(context, wrapper, t, "IMG_TABLE_SELECT_OFF", "ALT_TAG_IMAGE_SELECT_OFF", "absmiddle", false, null, null, null);
                }
              }
              wrapper.append("</a>");
              // Selection controls are centred in their cell.
              cell.setHorizontalAlignment(1);

            } else { // Otherwise, create an appropriate input field

              // Add the checkbox or radio button column
              wrapper.append("<input");
              if (value)
              {
                wrapper.append(" checked=\"checked\"");
              }

              // Determine if we are single select or multi select
              wrapper.append(" type=\"");
              wrapper.append(single ? "Radio" : "CheckBox");
              // Use same name for checkbox or radio button columns
              wrapper.append("\" name=\"");
              // Every input in the selection column shares one name per table so radio buttons
              // form a single group. Each value is the view row index.
              wrapper.append(makeUnique(context, "client-select", t));
              wrapper.append("\" value=\"");
              wrapper.append(String.valueOf(row));
              wrapper.append("\" onclick=\"");
              // Branch according to single or multi selection behavior
              wrapper.append(single ? "return doRTgl(this);" : "return doTgl(this);");
              wrapper.append("\"");

              String fdaOnFocus = getFDAOnFocus(context, t, ((single) ? "WTableSingleSelection" : "WTableMultiSelect"));
              if (fdaOnFocus != null)
              {
                wrapper.append(" onfocus=\"");
                wrapper.append(fdaOnFocus);
                wrapper.append("\"");
              }

              String fdaOnBlur = getFDAOnBlur(context, t);
              if (fdaOnBlur != null)
              {
                wrapper.append(" onblur=\"");
                wrapper.append(fdaOnBlur);
                wrapper.append("\"");
              }
              wrapper.append(" />");

              cell.setHorizontalAlignment(1);
            }
          }
          else {
            boolean serializedOutput = false;
            // Use the fast cell renderer when writing directly to a JspWriter
            if (c instanceof IFastCellRenderer && u instanceof JspWriter)
            {
              serializedOutput = ((IFastCellRenderer) c).fastRenderCell(context, (JspWriter) u,
                  cell, ci);
              if (serializedOutput && logger.isLogging(111))
              {
                logger.text(111, "createTableDataRows", "Used fast render cell: row = " + row + ", column = " + column);
              }
            }
            if (!serializedOutput)
            {
              // use regular renderer
              IOutput output = c.renderCell(context, cell, ci);
              // The head fragment goes before the content fragment, so anything the cell needs is
              // emitted ahead of its markup.
              wrapper.append(((IHTMLDocumentFragmentOutput) output).serializeHeadFragment());
              wrapper.append(((IHTMLDocumentFragmentOutput) output).serializeContentFragment());
              if (logger.isLogging(111))
              {
                logger.text(111, "createTableDataRows", "Used standard render cell: row = " + row + ", column = " + column);
              }
            }
          }
          wrapper.append("</div>"); // End the div
          wrapper.append("</td>");
        }
      } // End column loop
      wrapper.append("</tr>"); // End row
      // Picks the separator drawn after this row. The last row on the page gets ROUNDED for a
      // non-parent scorecard row and NONE otherwise. Inside the page, a scorecard row followed by
      // a PARENT row gets ROUNDED, which closes the group. A DEFAULT row followed by a CHILD row
      // gets STRAIGHT_DARK. Everything else stays STRAIGHT.
      int separatorType = STRAIGHT; // The type of separation between this row and the next row
      if (row + 1 == lastRow) { // Check for lastRow in the page
        if (tableType == BaseTableModel.SCORECARD_DETAILS && relation != BPMObjectImpl.PARENT) {
          separatorType = ROUNDED;
        } else {
          separatorType = NONE;
        }
      } else if (tableType == BaseTableModel.SCORECARD_DETAILS) {
        int nextRelation = BPMObjectImpl.DEFAULT;
        // row + 1 is always below lastRow in this branch, so the lookahead reads a row on the same
        // page. A value that is not a BPMObjectImpl counts as DEFAULT.
        if (t.getModel().getValueAt(row+1, 0) instanceof BPMObjectImpl) {
          nextRelation = ((BPMObjectImpl)t.getModel().getValueAt(row+1, 0)).getRelation();
        }
        if (nextRelation == BPMObjectImpl.PARENT) {
          separatorType = ROUNDED;
        } else if (nextRelation == BPMObjectImpl.CHILD && relation == BPMObjectImpl.DEFAULT) {
          separatorType = STRAIGHT_DARK;
        }
      }

      if (separatorType == STRAIGHT) {
        wrapper.append("<tr>");
        wrapper.append("<td class=\"portlet-separator\" style=\"background-color:#");
        if (tableType == BaseTableModel.SCORECARD_DETAILS) {
          // A highlighted row, and the row just above the first highlighted one, get a yellow
          // separator. The yellow line then frames the highlighted block on both sides.
          if (isHighlight || row == firstHighRow-1) {
            wrapper.append("ffff10"); // yellow
          } else if (relation == BPMObjectImpl.PARENT) {
            wrapper.append("a5b2c2"); // gray
          } else {
            wrapper.append("bbcbdb"); // light blue
          }
        } else {
          // Non-scorecard tables always use a light gray separator.
          wrapper.append("e0e0e0");
        }
        wrapper.append("\" colspan=\"" + String.valueOf(t.getColumnCount()) + "\" ></td>");
        wrapper.append("</tr>");
      } else if (separatorType == STRAIGHT_DARK) {
        wrapper.append("<tr>");
        if (isHighlight || row == firstHighRow-1) {
          wrapper.append("<td class=\"portlet-separator\" style=\"background-color:#ffff10\" colspan=\"" + String.valueOf(t.getColumnCount()) + "\" ></td>");
        } else {
          wrapper.append("<td class=\"portlet-separator\" style=\"background-color:#757a7e\" colspan=\"" + String.valueOf(t.getColumnCount()) + "\" ></td>");
        }
        wrapper.append("</tr>");
      } else if (separatorType == ROUNDED) {
        wrapper.append("<tr");
        // Only CHILD rows keep their section colour behind the rounded corners. Other rows leave
        // the corner row uncoloured.
        if (tableType == BaseTableModel.SCORECARD_DETAILS && relation == BPMObjectImpl.CHILD) {
          if (section == BPMObjectImpl.SUBOBJECTIVES) {
            wrapper.append(" style=\"background-color:#f0eed9;\"");
          } else if (section == BPMObjectImpl.ALIGNMENTS) {
            wrapper.append(" style=\"background-color:#dbebeb;\"");
          } else if (section == BPMObjectImpl.INITIATIVES) {
            wrapper.append(" style=\"background-color:#e8e9eb;\"");
          }
        }
        wrapper.append(">");
        wrapper.append("<td colspan=\"" + String.valueOf(t.getColumnCount()) + "\"" + " style=\"margin:0px;padding:0px\">");

        // The rounded bottom is a three-cell strip: a left corner, a repeated bottom edge filling
        // the width, and a right corner. Corner images use the _rtl variant in right-to-left mode.
        wrapper.append("<table border=\"0\"" + " style=\"width:100%;height:5px\"" + " cellpadding=\"0\" cellspacing=\"0\">");
        wrapper.append("<tr style=\"height:5px;\">");
          wrapper.append("<td style=\"width:5px;height:5px"
            + ";background:url(" + context.encodeURL("images/bottomLRoundedCorner"+(ltrMode?"":"_rtl")+".gif") + ")"
            + "; background-repeat:no-repeat; background-position:left bottom\">");
          wrapper.append("<table border=\"0\" style=\"width:5px;height:5px\" cellspacing\"0\" callpadding=\"0\"><tr><td></td></tr></table>");
          wrapper.append("</td>");
          if (isHighlight || row == firstHighRow-1) {
            wrapper.append("<td style=\"width:100%;height:5px"
              + ";background:url(" + context.encodeURL("images/bottomForRounded-yellow.gif") + ")"
              + "; background-repeat:repeat-x; background-position:left bottom\">");
          } else {
            wrapper.append("<td style=\"width:100%;height:5px"
              + ";background:url(" + context.encodeURL("images/bottomForRounded.gif") + ")"
              + "; background-repeat:repeat-x; background-position:left bottom\">");
          }
          wrapper.append("</td>");
          wrapper.append("<td style=\"width:5px;height:5px"
            + ";background:url(" + context.encodeURL("images/bottomRRoundedCorner"+(ltrMode?"":"_rtl")+".gif") + ")"
            + "; background-repeat:no-repeat; background-position:right bottom\">");
          wrapper.append("<table border=\"0\" style=\"width:5px;height:5px\" cellspacing\"0\" callpadding=\"0\"><tr><td></td></tr></table>");
          wrapper.append("</td>");
        wrapper.append("</tr>");
        wrapper.append("</table>");

        wrapper.append("</td>");
        wrapper.append("</tr>");
        // An empty 5px row after the rounded bottom leaves a gap before the next group.
        wrapper.append("<tr style=\"height:5px\">");
        wrapper.append("<td colspan=\"" + String.valueOf(t.getColumnCount()) + "\"></td>");
        wrapper.append("</tr>");
      }
    }

    // Fill in blank rows if needed
    for (int r = (lastRow - firstRow); r < t.getMinimumRowsDisplayed(); ++r) {
      wrapper.append("<tr>");
      for (int column = 0; column < t.getColumnCount(); ++column) {
        if (colModel.getColumn(column).isVisible()) {
          wrapper.append("<td");
          wrapper.append(renderCssStyles(context, t, t.isFeatureEnabled(8) ? "tbl2" : "tbl3"));
          wrapper.append(">&nbsp;</td>");
        }
      }
      wrapper.append("</tr>");
    }

    wrapper.append("</tbody>");
  }

  /**
   * Allows the render to set the cell wrapping based on the renderer's state.
   */
  protected void setCellWrapping (AWCell cell)
  {
    // Does nothing by default; subclasses may override
  }

  /**
   * Creates the action bar rows: the action select menu with its button,
   * the selected items count and a repeated column header row.
   */
  protected void createTableActionBar (RenderingContext context, InnerBufferWrapper wrapper, WTable t)
    throws RendererException, IOException
  {
    ResourceBundle bundle = getResourceBundle(context, t);

    // Create string for status text to display number of selected items
    Object[] params = {String.valueOf(t.getSelectedRowCount())};
    // The status text fills the selected row count into the bundle message.
    String statusText = UilMessageFormat.format(bundle.getString("TEXT_STATUS_SELECTED"), params);

    /*******************************
     **** Action Bar Row Begin
     ******************************/
    wrapper.append("<tbody>");

    wrapper.append("<tr>");
    wrapper.append("<td colspan=\"");
    wrapper.append(String.valueOf(t.getColumnCount()));
    wrapper.append("\" style=\"border-width:0px\">");
    wrapper.append("<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">");

    wrapper.append("<tr>");
    wrapper.append("<td align=\"left\"");
    wrapper.append(renderCssStyles(context, t, "tbl11"));
    wrapper.append(">");
    createImageTag(context, wrapper, t, "IMG_TABLE_ACTIONBAR_LEFT_TOP", "", "top", false, null, null, null);
    wrapper.append("</td></tr>");

    wrapper.append("<tr");
    wrapper.append(renderCssStyles(context, t, "tbl12"));
    wrapper.append(">");
    wrapper.append("<td>");

    /******************************************************
     **** Build Action Menu (Action Bar List)
     ******************************************************/

    // Create select menu HTML tag
    wrapper.append("<select class=\"");
    wrapper.append("sb1");
    wrapper.append("\" name=\"");
    wrapper.append(makeUnique(context, "actionBarActions", t));
    wrapper.append("\"");

    String fdaOnFocus = getFDAOnFocus(context, t, "WTableActions");
    if (fdaOnFocus != null)
    {
      wrapper.append(" onfocus=\"");
      wrapper.append(fdaOnFocus);
      wrapper.append("\"");
    }
    String fdaOnBlur = getFDAOnBlur(context, t);
    if (fdaOnBlur != null)
    {
      wrapper.append(" onblur=\"");
      wrapper.append(fdaOnBlur);
      wrapper.append("\"");
    }
    wrapper.append(">");

    // The first option is a no-op prompt, so submitting without picking an action does nothing.
    wrapper.append("<option value=\"NOP\">");
    // Get the readable text for select menu and escape do any required escaping
    wrapper.append(HTMLEntityResolver.resolve(bundle.getString("TEXT_TABLE_ACTIONS_SELECT_LABEL")));
    wrapper.append("</option>");

    // Each user action must be an Option.
    Vector userActionList = t.getUserActions();

    // If the user actions exist, we need to add the actions to the select menu
    if (!(userActionList.isEmpty()))
    {
      // Start by looping through the user actions and determining the type
      // of action. Depending on the type, this will render different html
      // elements.
      for (int i = 0; i < userActionList.size(); i++)
      {
        // Get option at the index location in the user action list
        Option option = (Option) userActionList.elementAt(i);

        // Invisible options are skipped.
        // Otherwise decide on type of action, pattern match
        if (option.isVisible())
        {
          // Only WTABLE_ACTION_ITEM entries can be chosen. Any other value becomes an empty
          // optgroup that acts as a label.
          if (option.getValue().equals("WTABLE_ACTION_ITEM"))
          {
            wrapper.append("<option value=\"user(");
            wrapper.append(String.valueOf(i));
            wrapper.append(")\">");

            wrapper.append(HTMLEntityResolver.resolve(option.getDisplayText()));
            wrapper.append("</option>");
          }

          else
          {
            wrapper.append("<optgroup label=\"");
            wrapper.append(HTMLEntityResolver.resolve(option.getDisplayText()));
            wrapper.append("\"></optgroup>");
          }
        }
      }
      // The trailing actions label is added only when user actions exist.
      wrapper.append("<optgroup label=\"");
      wrapper.append(HTMLEntityResolver.resolve(bundle.getString("TEXT_TABLE_ACTIONS_LABEL")));
      wrapper.append("\"></optgroup>");
    }

    // Add toggle action box option
    wrapper.append("<option value=\"toggleActionbar\">");
    String altValue = bundle.getString("ALT_TAG_IMAGE_HIDE_ACTIONBAR");
    // An empty or missing label becomes a single space so the option is never blank.
    if (altValue == null || altValue.length() == 0)
      altValue = " ";
    wrapper.append(HTMLEntityResolver.resolve(altValue));
    wrapper.append("</option>");

    // This completes the create select menu
    wrapper.append("</select>");

    wrapper.append("&nbsp;");

    // Add the submit button
    wrapper.append(getTableComponentOutput(context, t, "actionBarButton").serializeContentFragment());

    /******************************************************
     **** Number of Items Selected
     ******************************************************/

    createImageTag(context, wrapper, t, "IMG_TABLE_DIVIDER", "", "top", false, null, null, "1");
    wrapper.append(HTMLEntityResolver.resolve(statusText));
    wrapper.append("</td></tr></table></td></tr>");

    // The column headers are repeated below the action bar.
    createTableColumnHeaderRow(context, wrapper, t, true);
    wrapper.append("<tr>");
    wrapper.append("<td colspan=\"");
    wrapper.append(String.valueOf(t.getColumnCount()));
    wrapper.append("\" style=\"border-width:0px\">");
    wrapper.append("<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">");
    wrapper.append("<tr>");
    wrapper.append("<td align=\"left\"");
    wrapper.append(renderCssStyles(context, t, "tbl13"));
    wrapper.append(">");
    createImageTag(context, wrapper, t, "IMG_TABLE_ACTIONBAR_LEFT_BTM", "", "top", false, null, null, null);
    wrapper.append("</td></tr></table></td></tr>");
    /*******************************
     **** Action Bar Row End
     ******************************/

    wrapper.append("</tbody>");
  }

  protected void createTableFooter (RenderingContext context, InnerBufferWrapper wrapper, WTable t)
      throws RendererException, IOException
  {
    // The footer is a paging row that uses the bottom page-entry components.
    createTablePagingRow(context, wrapper, t, true);
  }

  /**
   * Creates a table paging row with the previous/next page links, the page
   * count, the page entry field and button and the table status text.
   */
  protected void createTablePagingRow (RenderingContext context, InnerBufferWrapper wrapper, WTable t, boolean footer)
  throws RendererException, IOException
  {
    ResourceBundle bundle = getResourceBundle(context, t);
    // footer picks the prefix for the page-entry components: "bottom" in the footer, "top" above
    // the table.
    String pageLink = footer ? "bottom" : "top";
    boolean ltrMode = getComponentOrientation(context, t).equals(ComponentOrientation.LEFT_TO_RIGHT);
    int tableType = BaseTableModel.DEFAULT;
    if (t.getModel() instanceof BaseTableModel)
      tableType = ((BaseTableModel) t.getModel()).getType();
    int currentPage = t.getCurrentPage();
    int pageCount = t.getPageCount();
    // messageParams hold the one-based current page and the page count.
    Object[] messageParams = {String.valueOf(currentPage + 1), String.valueOf(pageCount)};

    /*******************************
     ** Table Paging Row
     ******************************/
    wrapper.append("<tbody>");

    if (tableType == BaseTableModel.DEFAULT) {
      wrapper.append("<tr>");
      wrapper.append("<td class=\"portlet-separator\" style=\"background-color:#a0a0a0\" colspan=\"" + String.valueOf(t.getColumnCount()) + "\" ></td>");
      wrapper.append("</tr>");
    }

    // Scorecard tables show the paging row only when there is more than one page. Other table
    // types always show it.
    if (tableType != BaseTableModel.SCORECARD_DETAILS || pageCount > 1) {
      wrapper.append("<tr height=\"20px\">");

      wrapper.append("<td colspan=\"");
      wrapper.append(String.valueOf(t.getColumnCount()));
      wrapper.append("\"");
      wrapper.append(">");

      wrapper.append("<table border=\"0\" width=\"100%\" cellpadding=\"0\" cellspacing=\"0\">");
      wrapper.append("<tr>");

      // In scorecard tables, a leading full-width empty cell pushes the paging controls to the far
      // side.
      if (tableType == BaseTableModel.SCORECARD_DETAILS) wrapper.append("<td width=\"100%\">&nbsp;</td>");

      /**
       * Display previous page, page count and next page,
       * if the paging feature is on.
       */
      if (ltrMode)
        wrapper.append("<td width=\"10%\" align=\"center\" valign=\"middle\" dir=\"LTR\" nowrap=\"nowrap\">");
      else
        wrapper.append("<td width=\"10%\" align=\"center\" valign=\"middle\" dir=\"RTL\" nowrap=\"nowrap\">");

      // Begin paging feature
      if (t.isFeatureEnabled(4) && pageCount > 0)
      {
        if (ltrMode)
        {
          if (currentPage != 0)
          {
            // push previous page
            createAnchorTag(context, wrapper, t, "page(" + currentPage + ")",
               "WTablePrevious");
            createImageTag(context, wrapper, t, "IMG_TABLE_PREVIOUS",
              "ALT_TAG_IMAGE_PREVIOUS", "absmiddle", true, null, null, null);
            wrapper.append("</a>");
          } else
          {
            createImageTag(context, wrapper, t, "IMG_TABLE_SPACER", "", "absmiddle", false,
              getImageWidth(context, t, "IMG_TABLE_PREVIOUS"), null, null);
          }
          // write "page x of y"
          wrapper.append(UilMessageFormat.format(bundle.getString("TEXT_PAGE_COUNT"),
              messageParams));

          if ((currentPage + 1) != pageCount)
          {
            // push next page
            createAnchorTag(context, wrapper, t, "page(" + (currentPage + 2) + ")",
               "WTableNext");
            createImageTag(context, wrapper, t, "IMG_TABLE_NEXT",
              "ALT_TAG_IMAGE_NEXT", "absmiddle", true, null, null, null);
            wrapper.append("</a>");
          } else
          {
            createImageTag(context, wrapper, t, "IMG_TABLE_SPACER", "", "absmiddle",
              false, getImageWidth(context, t, "IMG_TABLE_NEXT"), null, null);
          }
        } else
        {
          if (currentPage != 0)
          {
            // push previous page
            createAnchorTag(context, wrapper, t, "page(" + currentPage + ")",
               "WTablePrevious");
            // In right-to-left mode the previous and next images are swapped, so each arrow points
            // the way its link moves in the mirrored layout. The spacer widths still follow the
            // image named for each position.
            createImageTag(context, wrapper, t, "IMG_TABLE_NEXT",
              "ALT_TAG_IMAGE_PREVIOUS", "absmiddle", true, null, null, null);
            wrapper.append("</a>");
          } else
          {
            createImageTag(context, wrapper, t, "IMG_TABLE_SPACER", "", "absmiddle", false,
              getImageWidth(context, t, "IMG_TABLE_PREVIOUS"), null, null);
          }
          // write "page x of y"
          wrapper.append(UilMessageFormat.format(bundle.getString("TEXT_PAGE_COUNT"),
            messageParams));

          if ((currentPage + 1) != pageCount)
          {
            // push next page
            createAnchorTag(context, wrapper, t, "page(" + (currentPage + 2) + ")",
               "WTableNext");
            createImageTag(context, wrapper, t, "IMG_TABLE_PREVIOUS",
              "ALT_TAG_IMAGE_NEXT", "absmiddle", true, null, null, null);
            wrapper.append("</a>");
          } else
          {
            createImageTag(context, wrapper, t, "IMG_TABLE_SPACER", "", "absmiddle", false,
              getImageWidth(context, t, "IMG_TABLE_NEXT"), null, null);
          }
        }
      } else {
        // A non-breaking space keeps the cell from collapsing.
        wrapper.append("&nbsp;"); // cell must not be empty
      }
      wrapper.append("</td>");

      if (tableType == BaseTableModel.SCORECARD_DETAILS) {
        wrapper.append("<td>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</td>");
      } else {
        wrapper.append("<td width=\"15px\" height=\"20px\" style=\"border-right:1px solid #a0a0a0\">&nbsp;</td>");
      }

      /**
       * Display the page text entry and button
       */
      wrapper.append("<td width=\"10%\" align=\"center\" valign=\"middle\" nowrap=\"nowrap\">");

      // The page entry field and button appear only with feature 4 and more than one page.
      if (t.isFeatureEnabled(4) && pageCount > 1)
      {
        wrapper.append(getTableComponentOutput(context, t, pageLink + "PageTextEntry").serializeContentFragment());
        wrapper.append("&nbsp;");
        wrapper.append(getTableComponentOutput(context, t, pageLink + "PageButton").serializeContentFragment());
      } else {
        wrapper.append("&nbsp;"); // cell must not be empty
      }

      wrapper.append("</td>");

      // Only non-scorecard tables show the table status text.
      if (tableType == BaseTableModel.SCORECARD_DETAILS) {
        wrapper.append("<td>&nbsp;</td>");
      } else {
        wrapper.append("<td width=\"15px\" height=\"20px\" style=\"border-left:1px solid #a0a0a0\">&nbsp;</td>");
        wrapper.append("<td valign=\"middle\" nowrap=\"nowrap\">");
        wrapper.append(getStatusText(context, t));
        wrapper.append("</td>");
      }

      wrapper.append("</tr>");
      wrapper.append("</table>");

      wrapper.append("</td>");

      wrapper.append("</tr>");
    }
    // End Status Area
    // ***************************************************************//

    if (tableType == BaseTableModel.DEFAULT) {
      wrapper.append("<tr>");
      wrapper.append("<td class=\"portlet-separator\" style=\"background-color:#a0a0a0\" colspan=\"" + String.valueOf(t.getColumnCount()) + "\" ></td>");
      wrapper.append("</tr>");
    }
    wrapper.append("</tbody>");
  }

  protected void createAnchorTag (RenderingContext context, InnerBufferWrapper wrapper, WTable t,
      String call, String iDKey) throws RendererException, IOException
  {
    // Sends the browser back to the table-top anchor after the action.
    createAnchorTag(context, wrapper, t, call, iDKey, makeUnique(context, "tableTop", t));
  }

  /**
   * Creates an anchor tag that submits the given table action to the form
   * action URL.
   */
  protected void createAnchorTag (RenderingContext context, InnerBufferWrapper wrapper, WTable t,
      String call, String iDKey, String dest) throws RendererException,
      IOException
  {
    wrapper.append("<a");

    Properties properties = new Properties();
    String name = t.getTableComponent("action").getName();

    WForm form = t.getForm();

    // The form action URL carries the call under the action component's name, and "wh" holds that
    // name.
    properties.put(name, call);
    properties.put("wh", name);

    // Anchoring is on
    if (t.isAnchoring())
    {
      wrapper.append(" href=\"");
      wrapper.append(context.encodeURL(getAnchoredURL(form.getFormActionURL(context,
        context.getTriggerFactory(), properties), dest)));
      wrapper.append("\" onclick=\"return doTbl('");
      wrapper.append(context.encodeName(form.getName()));
      wrapper.append("', '");
      wrapper.append(name);
      wrapper.append("', '");
      wrapper.append(call);
      wrapper.append("', '");
      wrapper.append(dest);
      wrapper.append("', '");
      wrapper.append(context.encodeName(name));
      wrapper.append("', '");
      wrapper.append(context.encodeName("wh"));
      wrapper.append("', '");
      wrapper.append(context.encodeName("wa"));
      wrapper.append("');\"");

      // Anchor is off
    } else
    {
      wrapper.append(" href=\"");
      wrapper.append(context.encodeURL(form.getFormActionURL(context,
        context.getTriggerFactory(), properties)));
      wrapper.append("\" onclick=\"return doTbl('");
      wrapper.append(context.encodeName(form.getName()));
      wrapper.append("', '");
      wrapper.append(name);
      wrapper.append("', '");
      wrapper.append(call);
      wrapper.append("', '");
      wrapper.append(dest);
      wrapper.append("', '");
      wrapper.append(context.encodeName(name));
      wrapper.append("', '");
      wrapper.append(context.encodeName("wh"));
      wrapper.append("', null);\"");
    }

    String fdaOnFocus = getFDAOnFocus(context, t, iDKey);
    if (fdaOnFocus != null)
    {
      wrapper.append(" onfocus=\"");
      wrapper.append(fdaOnFocus);
      wrapper.append("\"");
    }

    String fdaOnBlur = getFDAOnBlur(context, t);
    if (fdaOnBlur != null)
    {
      wrapper.append(" onblur=\"");
      wrapper.append(fdaOnBlur);
      wrapper.append("\"");
    }

    wrapper.append(" class=\"");
    wrapper.append("lnk1");
    wrapper.append("\">");
  }

  /**
   * Creates an image tag and sets the alt and title tags based on the <code>altKey</code> parameter.
   * If <code>altKey</code> is null or zero length string, we insert a single space as the title value.
   */
  protected void createImageTag (RenderingContext context, InnerBufferWrapper wrapper, WTable t,
      String imageKey, String altKey, String align, boolean hover, String width, String height, String vspace) throws RendererException,
      IOException
  {
    wrapper.append("<img src=\"");
    wrapper.append(getImageValue(context, t, imageKey));
    wrapper.append("\" border=\"0\" alt=\"");
    // alt and title always share one value. A missing or empty text becomes a single space so both
    // attributes are present and non-empty.
    String altValue = getResourceBundle(context, t).getString(altKey);
    if (altValue == null || altValue.length() == 0)
      altValue = " ";
    wrapper.append(altValue);
    wrapper.append("\" title=\"");
    wrapper.append(altValue);
    wrapper.append("\" align=\"");
    wrapper.append(align);
    wrapper.append("\" height=\"");
    // A null height or width comes from the image settings. If those have no value, the attribute
    // is written empty.
    if (height == null)
    {
      String htString = getImageHeight(context, t, imageKey);
      if (htString != null)
      {
        wrapper.append(htString);
      }
    }
    else
    {
      wrapper.append(height);
    }
    wrapper.append("\" width=\"");
    if (width == null)
    {
      String wdString = getImageWidth(context, t, imageKey);
      if (wdString != null)
      {
        wrapper.append(wdString);
      }
    }
    else
    {
      wrapper.append(width);
    }
    wrapper.append("\"");
    if (vspace != null)
    {
      wrapper.append(" vspace=\"");
      wrapper.append(vspace);
      wrapper.append("\"");
    }
    // Hover images switch between the tbl10 and tbl9 classes and start as tbl9.
    if (hover)
    {
      wrapper.append(" onmouseover=\"className='");
      wrapper.append("tbl10");
      wrapper.append("'\" onmouseout=\"className='");
      wrapper.append("tbl9");
      wrapper.append("'\"");
      wrapper.append(renderCssStyles(context, t, "tbl9"));
    }
    wrapper.append(" />");
  }

}
