package com.ibm.lwp.wbse.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.installer.initializer.pdm.PDMInitializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The installer's PDMInitializer calls the services servlet's URL for the PDM subtask (the parameters in the query,
 * here as form inputs beside empty serialized parameters) and reports the success the servlet answers: the
 * document library is then in the content store. A wrong password is reported as a failure.
 */
public class PdmServiceTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    static File content;

    @BeforeClass
    public static void serve() throws Exception {
        Locale.setDefault(Locale.US);
        content = new File(folder.getRoot(), "content");
        System.setProperty("com.ibm.content.root", content.getPath());
        Served.database(folder.newFolder("derby"));
        Served.start("/wbse-services", "src/main/webapp");
    }

    @AfterClass
    public static void stop() throws Exception {
        Served.stop();
    }

    static String url(String password) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new Properties());
        }
        return Served.base + "/wbse-services/ServicesServlet?SERVICEParams="
                + URLEncoder.encode(new String(bytes.toByteArray(), "ISO-8859-1"), "UTF-8")
                + "&form_input_indicator_key.services.classname=com.ibm.lwp.bpm.services.misc.PDMSubtask"
                + "&form_input_indicator_key.services.username=wpsadmin&form_input_indicator_key.services.password="
                + password + "&form_input_indicator_ACTION=initPDM";
    }

    @Test
    public void theInitializerSetsUpTheDocumentLibrary() throws Exception {
        assertFalse(new PDMInitializer().handlePDM(url("wrong")));
        assertFalse(content.exists());

        assertTrue(new PDMInitializer().handlePDM(url("wpsadmin")));
        assertEquals(Arrays.toString(content.list()), 2, content.list().length);
    }
}
