/*
 * Builds BaseTableModel instances whose rows are BPMObjectImpl objects, renders each through a
 * WTable and checks the serialized HTML by counting substrings and comparing where they occur. The
 * render helpers register the chosen renderer class on a new WclPortletFacade, give every column a
 * BPMCellRenderer and render against a RenderingContext over a proxy request. The row helpers give
 * each object a descriptor with one attribute descriptor per text, so the column count and the
 * attribute count agree. The popup menu case calls BPMPopupMenuRenderer directly on a small Item
 * tree. Every test builds its own model and facade, so the tests share no state.
 */
package com.ibm.lwp.bpm.ui.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptorImpl;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeName;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.psw.wcl.components.menu.IMenuItem;
import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.portlet.WclPortletFacade;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.junit.Test;

/**
 * A table model of BPMObjects rendered the way the portlets do it: the table renderer registered
 * with the portlet's facade, each cell drawn by BPMCellRenderer from the row object's attributes.
 */
public class BPMTableRendererTest {

    @Test
    public void rendersOneRowPerObjectWithEachAttributeInItsColumn() throws Exception {
        // The column names are given as a list; their order is the order the header labels and the
        // t_colN ids follow.
        BaseTableModel model = new BaseTableModel(new ArrayList(Arrays.asList(new String[] {"Name", "Owner"})));
        model.addRow(row("Revenue", "R&D"));
        model.addRow(row("Costs", "Finance"));

        String html = render(model);

        // Two rows each give one cell per column, and the table id "t" from render prefixes the
        // column ids, so each headers value appears exactly twice.
        assertEquals(2, count(html, "headers=\"t_col0\""));
        assertEquals(2, count(html, "headers=\"t_col1\""));
        // Header labels appear as element text in column order, Name before Owner.
        assertTrue(html.indexOf(">Name<") > 0 && html.indexOf(">Owner<") > html.indexOf(">Name<"));
        int revenue = html.indexOf("<span>Revenue</span>");
        // The ampersand in "R&D" is written escaped, so the search uses the escaped form.
        int owner = html.indexOf("<span>R&amp;D</span>");
        int costs = html.indexOf("<span>Costs</span>");
        // The chained positions show row-major order: both cells of the first row come before both
        // cells of the second.
        assertTrue(revenue > 0 && owner > revenue && costs > owner && html.indexOf("<span>Finance</span>") > costs);
        // The output ends by closing an inner table inside a cell of an outer table.
        assertTrue(html.endsWith("</table></td></tr></table>"));
    }

    @Test
    public void scorecardRowsAreTintedBySection() throws Exception {
        BaseTableModel model = new BaseTableModel(new ArrayList(Arrays.asList(new String[] {"Objective"})));
        // With the SCORECARD_DETAILS type, rows are tinted according to their section.
        model.setType(BaseTableModel.SCORECARD_DETAILS);
        BPMObjectImpl aligned = row("Aligned");
        // Only this row is placed in the ALIGNMENTS section; the plain row keeps its default
        // section and gets no tint.
        aligned.setSection(BPMObjectImpl.ALIGNMENTS);
        model.addRow(aligned);
        model.addRow(row("Plain"));

        String html = render(model);

        // Exactly one tinted row start appears, so the plain row's tr carries no background style.
        assertEquals(1, count(html, "<tr style=\"background-color:#dbebeb;\">"));
        assertTrue(html.indexOf("<span>Aligned</span>") > html.indexOf("#dbebeb"));
        // Each of the two rows has one row header cell, whether or not it is tinted.
        assertEquals(2, count(html, " scope=\"row\""));
    }

    @Test
    public void paddedNameCellClosesItsSpan() throws Exception {
        BaseTableModel model = new BaseTableModel(new ArrayList(Arrays.asList(new String[] {"Name"})));
        BPMObjectAttributeName name = new BPMObjectAttributeName("Revenue");
        name.setPaddingLeft("3px");
        BPMObjectImpl object = row("unused");
        // The single name attribute replaces the text attribute made by row; the descriptor still
        // has one attribute descriptor, so there is one column.
        object.setAttributes(new ArrayList(Arrays.asList(new Object[] {name})));
        model.addRow(object);

        String html = render(model);

        assertTrue(html.indexOf("<span style=\"padding-left:3px\">Revenue</span>") > 0);
        // Equal counts of opening and closing span tags show the padded span is closed like the
        // plain ones.
        assertEquals(count(html, "<span"), count(html, "</span>"));
    }

    @Test
    public void actionBarIsDrawnJustAboveTheSelectedRow() throws Exception {
        // Both renderer classes go through the same checks, and the class name is the assertion
        // message that shows which one failed.
        Class[] renderers = {BPMTableRendererWrap.class, BPMAdminTableRendererWrap.class};
        for (int r = 0; r < renderers.length; r++) {
            BaseTableModel model = new BaseTableModel(new ArrayList(Arrays.asList(new String[] {"Name"})));
            model.setSelectionMode(BaseTableModel.SINGLE_SELECTION);
            String[] names = {"Revenue", "Costs", "Staff", "Savings"};
            for (int i = 0; i < names.length; i++) {
                model.addRow(row(names[i]));
            }
            // Selects index 3 only, the fourth row, "Savings".
            model.addSelectionInterval(3, 3, null);

            // The single user action gives the renderer an action to show, so it draws an action
            // bar.
            String html = render(model, renderers[r], new Option("WTABLE_ACTION_ITEM", "Open"));

            int bar = html.indexOf("actionBarActions");
            // The bar falls between the third and fourth rows, that is, directly above the
            // selected row.
            assertTrue(renderers[r].getName(), bar > html.indexOf("<span>Staff</span>") && bar < html.indexOf("<span>Savings</span>"));
        }
    }

    @Test
    public void anAttributeSetByPositionAfterAnAddedOneIsShownInItsColumn() throws Exception {
        BPMObjectImpl object = row("Revenue", "unused");
        // Clearing the attribute list leaves the two attribute descriptors, so the table still has
        // two columns.
        object.setAttributes(null);
        object.setAttribute(new BPMObjectAttributeText("Revenue"));
        // Sets position 1, just after the attribute that the previous call appended at position 0.
        object.setAttribute(1, new BPMObjectAttributeText("Finance"));
        BaseTableModel model = new BaseTableModel(new ArrayList(Arrays.asList(new String[] {"Name", "Owner"})));
        model.addRow(object);

        String html = render(model);

        assertTrue(html.indexOf("<span>Finance</span>") > html.indexOf("<span>Revenue</span>"));
    }

    @Test
    public void adminTablePagingRowsAreStyledHeaderAboveFooterBelow() throws Exception {
        BaseTableModel model = new BaseTableModel(new ArrayList(Arrays.asList(new String[] {"Name"})));
        model.addRow(row("Revenue"));

        String html = render(model, BPMAdminTableRendererWrap.class);

        int header = html.indexOf("wpsPagingTableHeaderMiddle");
        int footer = html.indexOf("wpsPagingTableFooterMiddle");
        // The header styling comes before the footer styling, and none appears after the footer.
        assertTrue(header > 0 && footer > header && html.indexOf("wpsPagingTableHeaderMiddle", footer) < 0);
    }

    @Test
    public void popupMenuDefinesTheBuildFunctionOfItsSubmenu() throws Exception {
        Item open = new Item("Open", "open");
        Item more = new Item("More", null);
        more.children.add(open);
        Item root = new Item(null, null);
        // The tree is root, then the "More" submenu, then the "Open" command; the root has no
        // text.
        root.children.add(more);
        RenderingContext rc = new RenderingContext(request(), null, null, new WclPortletFacade("/psw"), "/action", null);

        String script = new BPMPopupMenuRenderer().renderPopupMenuModel(rc, null, new WPopupMenu("p", null), root, null);

        // An anonymous subclass reaches getMenuItemID to compute the same id the renderer gives
        // the "More" item.
        String subMenu = new BPMPopupMenuRenderer() {
            String id(IMenuItem item) {
                return getMenuItemID(item);
            }
        }.id(more);
        // The script must define a build function whose name ends with that submenu id.
        assertTrue(script.indexOf("function buildMenu_" + subMenu + "(") >= 0);
    }

    private static String render(BaseTableModel model) throws Exception {
        return render(model, BPMTableRendererWrap.class);
    }

    /**
     * The optional user actions are added to the table, so with none given no action bar is
     * expected.
     */
    private static String render(BaseTableModel model, Class renderer, Option... userActions) throws Exception {
        WclPortletFacade facade = new WclPortletFacade("/psw");
        // Registering for HTML_ALL makes this facade render every WTable with the given renderer
        // class.
        facade.getRendererFactory(null).registerRenderer(WTable.class, renderer, RendererInfo.HTML_ALL);
        // The id "t" becomes the prefix of the column ids that the cells reference in their
        // headers attributes.
        WTable table = new WTable("t", model);
        table.getUserActions().addAll(Arrays.asList(userActions));
        // Every column gets its own BPMCellRenderer, so cell markup comes from the row object's
        // attributes.
        for (int c = 0; c < table.getColumnCount(); c++) {
            table.getColumnModel().getColumn(c).setCellRenderer(new BPMCellRenderer());
        }
        RenderingContext rc = new RenderingContext(request(), null, null, facade, "/action", null);
        // The table's output is cast to an HTML fragment and serialized to a string for substring
        // checks.
        return ((IHTMLDocumentFragmentOutput) table.getOutput(rc)).serializeContentFragment();
    }

    private static BPMObjectImpl row(String text) {
        return row(new String[] {text});
    }

    private static BPMObjectImpl row(String first, String second) {
        return row(new String[] {first, second});
    }

    /**
     * Builds one attribute descriptor and one text attribute for each text, at the same index, so
     * the object's attributes line up with the columns.
     */
    private static BPMObjectImpl row(String[] texts) {
        BPMObjectDescriptorImpl descriptor = new BPMObjectDescriptorImpl() {
        };
        List attributeDescriptors = new ArrayList();
        List attributes = new ArrayList();
        for (int i = 0; i < texts.length; i++) {
            attributeDescriptors.add(new BPMAttributeDescriptorImpl() {
            });
            attributes.add(new BPMObjectAttributeText(texts[i]));
        }
        descriptor.setAttributes(attributeDescriptors);
        BPMObjectImpl object = new BPMObjectImpl() {
        };
        object.setDescriptor(descriptor);
        object.setAttributes(attributes);
        return object;
    }

    /**
     * Counts occurrences, restarting one character after each match, so overlapping matches count
     * (the pair "aa" occurs twice in "aaa"); no match gives 0.
     */
    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }

    /** A menu entry: a command when it has no children, a submenu otherwise. */
    private static class Item implements IMenuItem {
        final String text;
        final String command;
        final List children = new ArrayList();

        Item(String text, String command) {
            this.text = text;
            this.command = command;
        }

        public String getText() { return text; }
        public String getCommandName() { return command; }
        public String getOnClick() { return null; }
        public String getIconURL(RenderingContext rc) { return null; }
        public boolean isEnabled() { return true; }
        /**
         * An item with no children is a command; adding a child makes it a submenu, as "More" is.
         */
        public boolean isLeaf() { return children.isEmpty(); }
        public int getChildCount() { return children.size(); }
        public IMenuItem getChild(int index) { return (IMenuItem) children.get(index); }
    }

    /** A portlet request in the US locale with no attributes. */
    private static HttpServletRequest request() {
        // The map lives as long as the proxy, so a value stored by setAttribute is returned by
        // later getAttribute calls on the same request.
        final Map attributes = new HashMap();
        return (HttpServletRequest) Proxy.newProxyInstance(BPMTableRendererTest.class.getClassLoader(),
            new Class[] {PortletRequest.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("getLocale")) {
                        return Locale.US;
                    }
                    if (method.getName().equals("getAttribute")) {
                        return attributes.get(args[0]);
                    }
                    if (method.getName().equals("setAttribute")) {
                        attributes.put(args[0], args[1]);
                    }
                    // Every other method answers null; a method with a primitive return type would
                    // therefore throw a NullPointerException on unboxing.
                    return null;
                }
            });
    }
}
