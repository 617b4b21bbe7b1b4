/*
 * Builds one database for the class from the create script, with the currency set to GB, seven
 * targets for each of two objectives, a second target line, three status zones and two actual
 * values. Tests create a TargetScheduleGraphObjective, run create then write into a captured
 * response, parse the XML and compare its lines, zones and actual values; others call DataLoader
 * and CurrencyFormatter directly. The default locale and time zone are fixed first because the
 * expected labels and epoch times depend on them.
 */
package com.ibm.lwp.common.graphreport.models.targetschedulegraph;

import static org.junit.Assert.assertEquals;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStoreService;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.common.graphreport.beans.Line;
import com.ibm.lwp.common.graphreport.utils.CurrencyFormatter;
import com.ibm.lwp.common.graphreport.utils.DataLoader;
import com.ibm.portal.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.puma.PumaService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The target schedule graph of an objective, from targets, status zones and actual values in a
 * fresh Derby data store on the shipped create script (reached through the naming and DB2 driver stand-ins).
 */
public class TargetScheduleGraphObjectiveTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static User user;

    /**
     * Gives the epoch milliseconds of noon UTC on an ISO day; both the inserted rows and the
     * expected x values use it, so they match exactly.
     */
    static long noon(String day) {
        return LocalDate.parse(day).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    @BeforeClass
    public static void dataStore() throws Exception {
        // US defaults give the month/day/year labels, and UTC keeps each noon on its own day when
        // the labels are formatted.
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm")) {
            Statement s = c.createStatement();
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
            // The GB currency setting is why a US locale still gets a pound sign in the currency
            // format.
            s.execute("UPDATE WBPM.GLOBALSETTING SET VALUE = 'GB' WHERE SETTINGKEY = 'CURRENCY_TYPE'");
            // Five past days and two days far in the future, so the target lines contain both past
            // and future targets.
            String[] days = { "2007-01-15", "2007-02-15", "2007-03-15", "2007-04-15", "2007-05-15", "2090-01-15", "2091-01-15" };
            int oid = 1;
            // The object id keeps counting across both objectives, giving ids 1 to 14; each row is
            // ordinal 0 with value i + 1, so the targets read 1 to 7.
            for (long execution = 77; execution <= 78; execution++) {
                for (int i = 0; i < days.length; i++) {
                    s.execute("INSERT INTO WBPM.EXECUTIONMEASUREMENT VALUES (" + oid++ + ", 0, 0, " + execution + ", 0, "
                            + noon(days[i]) + ", " + (i + 1) + ")");
                }
            }
            // Ordinal 1 has one target; ordinal 3 is never read, since ordinal 2 has none.
            s.execute("INSERT INTO WBPM.EXECUTIONMEASUREMENT VALUES (50, 0, 0, 77, 1, " + noon("2007-03-15") + ", 30.25)");
            s.execute("INSERT INTO WBPM.EXECUTIONMEASUREMENT VALUES (51, 0, 0, 77, 3, " + noon("2007-03-15") + ", 99)");
            // The three status rows become the three zones asserted later.
            s.execute("INSERT INTO WBPM.EXECUTIONSTATUS VALUES (1, 0, 0, 77, 0, 0), (2, 0, 0, 77, 1, 1), (3, 0, 0, 77, 2, 2)");
            // Objective 77 gets one past value and one far-future value; objective 78 gets none.
            s.execute("INSERT INTO WBPM.EXECUTIONVALUE VALUES (1, 0, 0, 77, " + noon("2007-02-15") + ", 10), (2, 0, 0, 77, "
                    + noon("2090-06-15") + ", 12.5)");
        }
        // The data store service is obtained only after the tables and rows exist.
        ServiceManager.getService(BPMDataStoreService.class, true);
        // The user is looked up by its distinguished name and passed to every model and loader
        // call.
        user = ((PumaService) ServiceManager.getService(PumaService.class, true)).findUserById("uid=user1,o=defaultrealm");
    }

    private static BPMObjectID execution(long id) {
        return BPMDBUtil.longToOid(BPMResourceType.OBJECTIVE, id);
    }

    /**
     * Joins the label=y pairs of a line's value elements in document order, separated by single
     * spaces.
     */
    private static String values(Element line) {
        StringBuilder text = new StringBuilder();
        NodeList values = line.getElementsByTagName("value");
        for (int i = 0; i < values.getLength(); i++) {
            Element value = (Element) values.item(i);
            text.append(value.getAttribute("xLabel")).append('=').append(value.getAttribute("y")).append(' ');
        }
        return text.toString().trim();
    }

    /** Creates the model's graph, writes it as the servlet does and parses what was written. */
    static Element graphOf(TargetScheduleGraphObjective model) throws Exception {
        // create must run before write, since write sends the graph that create built.
        model.create();
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Every call on the response answers a fresh output stream over the same byte buffer, so
        // whatever write sends ends up in one array.
        model.write((HttpServletResponse) Proxy.newProxyInstance(TargetScheduleGraphObjectiveTest.class.getClassLoader(),
                new Class[] { HttpServletResponse.class }, (proxy, method, args) -> new ServletOutputStream() {
                    public void write(int b) {
                        bytes.write(b);
                    }
                }));
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(bytes.toByteArray())).getDocumentElement();
    }

    @Test
    public void createAndWriteGiveTheGraphXmlOfTargetsZonesAndActualValues() throws Exception {
        TargetScheduleGraphObjective model = new TargetScheduleGraphObjective();
        model.setObjectId(execution(77));
        model.setUser(user);
        model.setChartType("targetSchedule");
        model.setLocale(Locale.US);
        model.setTitle("Sales");
        Element graph = graphOf(model);
        assertEquals("graph", graph.getTagName());
        assertEquals("Sales", graph.getAttribute("title"));
        assertEquals("\u00a30", graph.getAttribute("currencyFormat"));
        NodeList lines = graph.getElementsByTagName("line");
        // Ordinals 0 and 1 each give a line; ordinal 3 does not appear.
        assertEquals(2, lines.getLength());
        // Once a value is recorded, a line keeps the four latest past targets and all future ones.
        assertEquals("0", ((Element) lines.item(0)).getAttribute("id"));
        // Of the five past targets only the last four (values 2 to 5) stay, plus both future
        // targets, 6 and 7, so value 1 is dropped.
        assertEquals("02/15/07=2 03/15/07=3 04/15/07=4 05/15/07=5 01/15/90=6 01/15/91=7", values((Element) lines.item(0)));
        // The x attribute carries the epoch milliseconds of the first kept target, the same noon
        // used when inserting it.
        assertEquals(String.valueOf(noon("2007-02-15")),
                ((Element) lines.item(0).getFirstChild()).getAttribute("x"));
        assertEquals("1", ((Element) lines.item(1)).getAttribute("id"));
        // The second line holds its single target, 30.25.
        assertEquals("03/15/07=30.25", values((Element) lines.item(1)));
        NodeList zones = graph.getElementsByTagName("zone");
        // The zones come out in the order red, yellow, green.
        assertEquals(3, zones.getLength());
        assertEquals("red", ((Element) zones.item(0)).getAttribute("color"));
        assertEquals("yellow", ((Element) zones.item(1)).getAttribute("color"));
        assertEquals("green", ((Element) zones.item(2)).getAttribute("color"));
        // The objective is not in the store, so actual values are read from now on.
        Element actual = (Element) graph.getElementsByTagName("actual").item(0);
        assertEquals("-1", actual.getAttribute("id"));
        // Only the future value, 12.5, is listed; the past value 10 is left out.
        assertEquals("06/15/90=12.5", values(actual));
    }

    @Test
    public void withoutAValueEveryTargetIsOnTheLine() {
        // Objective 78 has targets but no recorded value, so the loader returns a single line
        // under key "0".
        HashMap lines = DataLoader.loadMilestoneLines("targetSchedule", Locale.US, execution(78), 0, user);
        assertEquals(1, lines.size());
        // A serialized line is its id followed by time:label:value entries joined by "|"; here all
        // seven targets are present.
        assertEquals("0|" + noon("2007-01-15") + ":01/15/07:1|" + noon("2007-02-15") + ":02/15/07:2|"
                + noon("2007-03-15") + ":03/15/07:3|" + noon("2007-04-15") + ":04/15/07:4|" + noon("2007-05-15")
                + ":05/15/07:5|" + noon("2090-01-15") + ":01/15/90:6|" + noon("2091-01-15") + ":01/15/91:7",
                ((Line) lines.get("0")).serialize());
    }

    @Test
    public void aTitleWithMarkupCharactersReadsBackFromTheGraphXml() throws Exception {
        TargetScheduleGraphObjective model = new TargetScheduleGraphObjective();
        model.setLocale(Locale.US);
        // The title holds an ampersand, angle brackets, double quotes and an apostrophe.
        model.setTitle("R&D <costs> \"Q1\" it's");
        Element graph = graphOf(model);
        // Reading it back through an XML parser shows that write escapes each of these characters.
        assertEquals("R&D <costs> \"Q1\" it's", graph.getAttribute("title"));
    }

    @Test
    public void actualValuesKeepTheDecimalPointInAnyDefaultLocale() {
        // The German default locale writes decimals with a comma; the expected "12.5" shows the
        // value text keeps the point.
        Locale.setDefault(Locale.GERMANY);
        try {
            HashMap lines = DataLoader.loadActualValueLines("targetSchedule", Locale.US, execution(77), 0, user);
            assertEquals("-1|" + noon("2090-06-15") + ":06/15/90:12.5", ((Line) lines.get("0")).serialize());
        } finally {
            // Restores the US default so later tests in this class keep their expected formats.
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void currencyFormatTakesTheLanguageOfTheLocaleAndTheConfiguredCountry() {
        // A US locale with the GB currency setting gives the pound sign followed by a zero.
        assertEquals("\u00a30", CurrencyFormatter.getFormatedCurrency(Locale.US));
    }
}
