/*
 * Static helpers the scorecard tests use to read portlet pages and the WBPM database. Pages are
 * reduced to their visible text, or searched with a regex whose first group is returned. Database
 * helpers open a new JDBC connection on each call: one runs the create script, the other runs a
 * single-value query, so the script must run before any query on its tables.
 */
package com.ibm.lwp.bpm.portlet.scorecard;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the scorecard portlet's tests read from its pages and from the database. */
final class Pages {

    private Pages() {
    }

    /**
     * Removes whole div-with-id, script and style blocks, matching lazily across lines. It then
     * turns every remaining tag and every &nbsp; into a space and collapses whitespace runs, so
     * "<td>$100</td>&nbsp;<td>x</td>" becomes " $100 x ".
     */
    static String rows(String page) {
        return page.replaceAll("(?s)<div id=.*?</div>|<script.*?</script>|<style.*?</style>", "").replaceAll("<[^>]+>|&nbsp;", " ")
                .replaceAll("\\s+", " ");
    }

    static String status(String page) {
        return match(page, "id=\"statusMessage\">([^<]*)<");
    }

    static String token(String page) {
        return match(page, "TOKEN\" value=\"([0-9a-f]+)\"");
    }

    /**
     * With DOTALL, "." also crosses newlines. If nothing matches, the test fails with the regex
     * and the whole page in the message; otherwise group 1 of the first match is returned.
     */
    static String match(String page, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(page);
        assertTrue(regex + " in " + page, m.find());
        return m.group(1);
    }

    /** The shipped create script run on a fresh Derby folder, with the settings the portal's start sets. */
    static void schema(File derby) throws Exception {
        System.setProperty("lwp.derby.home", derby.getPath());
        System.setProperty("lwp.home", "..");
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            // Each line that is not blank and does not start with '-' runs as one statement, so
            // the script must hold exactly one statement per line.
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
        }
    }

    static int count(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement();
                ResultSet r = s.executeQuery(sql)) {
            // The query must return at least one row; the first column of the first row is
            // returned as an int.
            r.next();
            return r.getInt(1);
        }
    }
}
