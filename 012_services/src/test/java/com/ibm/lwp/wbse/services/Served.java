/*
 * Sets up the shared fixture for the servlet tests: a Derby database reached through a jdbc:db2
 * URL, filled from the shipped create script and the installer's seed step, and a PortalServer
 * serving web apps on a free localhost port. Tests call database first, then start, which sets
 * base. Everything that builds a URL (post, get, login, installSampleData, grantAdministrators)
 * needs base, so it must run after start. Requests carry either Java-serialized Properties in a
 * SERVICEParams form field or the session cookie that login returns. The state lives in the static
 * fields server and base, which every test class in the JVM shares.
 */
package com.ibm.lwp.wbse.services;

import com.ibm.lwp.bpm.installer.initializer.InvokeApplication;
import com.ibm.lwp.bpm.installer.initializer.WBSEInitializer;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.portal.PortalServer;
import com.ibm.wps.services.config.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Test setup: a fresh Derby folder holding the shipped schema and the installer's seed data, and web apps served
 * on a free localhost port by the web start's server (stand-in portal).
 */
final class Served {

    /**
     * Set by start and read by stop; it is null until start runs.
     */
    static PortalServer server;
    static String base;

    /**
     * Must run before start and before any count: it points Derby's home at the folder and creates
     * the schema that the web apps and the queries use.
     */
    static void database(File folder) throws Exception {
        System.setProperty("lwp.derby.home", folder.getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            // The script is read one line at a time, so each statement must fit on one line. Blank
            // lines and lines starting with '-' (SQL '--' comments) are skipped. The path is
            // relative to the working directory, so the test must run from the module folder that
            // sits beside 003_dbsetup.
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    // Fills the script's placeholders with the schema name WBPM and a fixed
                    // keystore password before running each line. Any failing statement throws and
                    // aborts the setup.
                    s.execute(line.replace("@SCHEMA@", "WBPM").replace("@KEYSTOREPASSWORD@", "d2JwbWtleQ=="));
                }
            }
        }
        PrintStream out = System.out;
        // The installer prints to System.out, and that output is thrown away here. The finally
        // block restores the original stream even if the initializer throws, so later test output
        // is not lost.
        System.setOut(new PrintStream(new ByteArrayOutputStream()));
        try {
            WBSEInitializer.main(new String[] {"db2", "WBPM", "wbpm", "wbpm", "WBPM"});
        } finally {
            System.setOut(out);
        }
    }

    /**
     * Resolved to an absolute path once, at class load, against the working directory (the module
     * folder).
     */
    static final String SAMPLE = new File("../001_com/src/main/resources/WBSE/sampledata").getAbsolutePath();

    /** The sample-data subtask's properties, as the README's InvokeApplication command gives them. */
    static Properties sampleData(String password) {
        // Runs as wpsadmin with the given password. The two file specs point at the XML and CSV
        // files in SAMPLE.
        Properties p = service("com.ibm.lwp.bpm.services.sampleData.SampleDataInstallSubtask", "wpsadmin", password);
        p.setProperty("subtask.key.filespec.first", SAMPLE + "/SampleData.xml");
        p.setProperty("subtask.key.filespec.second", SAMPLE + "/sampledata.csv");
        // InvokeApplication's start: six months back
        p.setProperty("key.services.sampledata.starttime", String.valueOf(System.currentTimeMillis() - 183L * 24 * 3600 * 1000));
        // The start time above uses long arithmetic: 183 × 24 × 3600 × 1000 = 15,811,200,000 ms,
        // which is past the int limit of 2,147,483,647. The 183L is what keeps it from
        // overflowing.
        return p;
    }

    /** The portal's home with its settings file, which the sample-data subtask reads. */
    static void portalHome(File portal) throws Exception {
        // Writes a one-line properties file whose ProfileDirectory is the portal folder itself;
        // FileWriter replaces any file already there.
        try (FileWriter w = new FileWriter(new File(portal, "wps.properties"))) {
            w.write("ProfileDirectory=" + portal.getPath() + "\n");
        }
        // Also stores the same folder as portal.home in the process-wide Config parameters, so
        // code in this JVM that reads portal.home finds the folder holding wps.properties.
        Config.getParameters().setProperty("portal.home", portal.getPath());
    }

    /** Installs the sample data through the servlet, as the README does. */
    static void installSampleData(File portal) throws Exception {
        // The portal home must be in place before the request, because the subtask reads it while
        // handling that request.
        portalHome(portal);
        // A false result becomes an exception, so class setup fails at once instead of in later,
        // harder-to-read assertions.
        if (!InvokeApplication.handleRequest(base + "/wbse-services/ServicesServlet", sampleData("wpsadmin"))) {
            throw new IllegalStateException("sample data not installed");
        }
    }

    /** Serves the web apps of the given context paths and folders (pairs) as the web start does. */
    static void start(String... contexts) throws Exception {
        server = new PortalServer(0);
        // The arguments alternate context path and folder, for example ("/wbse-services",
        // "src/main/webapp"). An odd count throws ArrayIndexOutOfBoundsException on the last path.
        for (int i = 0; i < contexts.length; i += 2) {
            server.addWebApp(contexts[i], new File(contexts[i + 1]));
        }
        server.start();
        // The port is read only after start, once the server has bound the port it picked for 0.
        base = "http://localhost:" + server.getPort();
    }

    static void stop() throws Exception {
        // The null check lets an @AfterClass method call this even when setup failed before start.
        if (server != null) {
            server.stop();
        }
    }

    /** Posts the properties serialized into SERVICEParams, as the installer's InvokeApplication does. */
    static String post(String path, Properties props) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(props);
        // Closing flushes the object stream, so the byte array is complete before it is read.
        out.close();
        // ISO-8859-1 maps each serialized byte to exactly one char (0–255) without loss.
        // URL-encoding that text as UTF-8 then turns chars above 127 into two-byte escapes, so the
        // receiver must undo both steps to rebuild the bytes.
        String body = "SERVICEParams=" + URLEncoder.encode(new String(bytes.toByteArray(), "ISO-8859-1"), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            // After URL-encoding the body is plain ASCII, so ISO-8859-1 writes it unchanged.
            os.write(body.getBytes("ISO-8859-1"));
        }
        // Error responses come back as text too, because read falls back to the error stream; the
        // status code is not checked here.
        return new String(read(c), "UTF-8");
    }

    static Properties service(String classname, String user, String password) {
        Properties p = new Properties();
        // A null classname leaves the key out, as the QueryUserServlet requests need. A null user
        // leaves out both user and password. A user with a null password throws
        // NullPointerException, because Properties rejects null values.
        if (classname != null) {
            p.setProperty("key.services.classname", classname);
        }
        if (user != null) {
            p.setProperty("key.services.username", user);
            p.setProperty("key.services.password", password);
        }
        return p;
    }

    /** The administrators' group gets the administrator role through the ACL subtask, as the README does. */
    static String grantAdministrators() throws Exception {
        Properties acl = service("com.ibm.lwp.bpm.services.misc.AclSubtask", "wpsadmin", "wpsadmin");
        acl.setProperty("GROUP_NAME", "wpsadmins");
        // trim drops the whitespace around the answer, so callers can compare it with
        // SERVICE_SUCCESS exactly.
        return post("/wbse-services/ServicesServlet", acl).trim();
    }

    static byte[] read(HttpURLConnection c) throws Exception {
        // Codes of 400 and above come from getErrorStream, which may be null when there is no
        // body. The loop's null test then returns an empty array, and try-with-resources skips
        // closing a null resource.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; in != null && (n = in.read(buf)) > 0;) {
                b.write(buf, 0, n);
            }
            return b.toByteArray();
        }
    }

    static String get(String pathAndQuery, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + pathAndQuery).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        return new String(read(c), "UTF-8");
    }

    /**
     * Opens a session and logs the user in for it as the portal does: UserHandler.setUser caches the user's id
     * under the session id. Returns the session cookie.
     */
    static String login(String uid, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/wbse-services/ExecutionServlet").openConnection();
        // The body is read only to complete the request; the response matters just for its cookie.
        read(c);
        // Keeps the name=value part of the Set-Cookie header. For example, "JSESSIONID=0000ab.n1;
        // Path=/" gives "JSESSIONID=0000ab.n1". A response with no Set-Cookie header throws
        // NullPointerException here.
        String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        // The session id is the value up to the first dot, "0000ab" in that example.
        final String sessionId = cookie.substring(cookie.indexOf('=') + 1).split("\\.")[0];
        final Object user = Authentication.getService().doFullLogin(uid, password, null, null);
        // Each proxy answers only the methods named in it and returns null for every other call,
        // so any called method with a primitive result would fail.
        final PortletSession session = (PortletSession) proxy(PortletSession.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                return m.getName().equals("getId") ? sessionId : null;
            }
        });
        UserHandler.setUser((PortletRequest) proxy(PortletRequest.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                return m.getName().equals("getUser") ? user : m.getName().equals("getPortletSession") ? session : null;
            }
        }));
        return cookie;
    }

    /**
     * The proxy implements just the one interface given and is defined in this class's loader.
     */
    private static Object proxy(Class type, InvocationHandler h) {
        return Proxy.newProxyInstance(Served.class.getClassLoader(), new Class[] {type}, h);
    }

    static int count(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery(sql)) {
            // The result of next is not checked, so a query returning no rows would fail in
            // getInt. COUNT(*) always gives one row.
            rs.next();
            return rs.getInt(1);
        }
    }
}
