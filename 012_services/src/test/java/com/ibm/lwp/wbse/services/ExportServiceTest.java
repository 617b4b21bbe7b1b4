/*
 * Starts the services app with sample data, posts a serialized Properties request for a scorecard
 * export as manager1, and reads the response. The response headers must mark an Excel attachment.
 * The body is parsed with POI to gather every string cell for the name checks.
 */
package com.ibm.lwp.wbse.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ServicesServlet streams the file a client-export subtask writes: the owner's scorecard as an Excel workbook that
 * opens and lists the scorecard's objectives.
 */
public class ExportServiceTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void serve() throws Exception {
        Locale.setDefault(Locale.US);
        Served.database(folder.newFolder("derby"));
        Served.start("/wbse-services", "src/main/webapp");
        Served.installSampleData(folder.newFolder("portal"));
    }

    @AfterClass
    public static void stop() throws Exception {
        Served.stop();
    }

    @Test
    public void theOwnerDownloadsTheScorecardAsAWorkbook() throws Exception {
        // Served.service supplies the subtask class and credentials; the keys below choose the
        // scorecard, format, export mode, time-zone offset, and download file name and type.
        Properties p = Served.service("com.ibm.lwp.bpm.services.clientExport.ScorecardExportSubtask", "manager1", "manager1");
        p.setProperty("SCORECARD_OID", "101");
        p.setProperty("FILE_FORMAT", "FORMAT_EXCEL");
        p.setProperty("MODE", "EXPORT_OBJECTIVES_TARGETS_AND_VALUES");
        p.setProperty("TIME_ZONE_OFFSET", "0");
        p.setProperty("key.services.filename", "scorecard.xls");
        p.setProperty("key.services.filetype", "file_download_xsl");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The Properties object is serialized with Java object serialization for the SERVICEParams
        // field.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(p);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(Served.base + "/wbse-services/ServicesServlet").openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            // ISO-8859-1 maps each byte to one char and back, so the binary stream survives being
            // turned into a string and URL-encoded; the encoded text is plain ASCII.
            os.write(("SERVICEParams=" + URLEncoder.encode(new String(bytes.toByteArray(), "ISO-8859-1"), "UTF-8")).getBytes("ISO-8859-1"));
        }
        byte[] file = Served.read(c);
        assertEquals("application/vnd.ms-excel", c.getContentType());
        assertEquals("attachment; filename=\"scorecard.xls\"", c.getHeaderField("Content-Disposition"));

        // Parsing throws if the body is not a workbook, which is how the test checks that the file
        // opens.
        HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(file));
        List<String> texts = new ArrayList<String>();
        for (int s = 0; s < book.getNumberOfSheets(); s++) {
            HSSFSheet sheet = book.getSheetAt(s);
            for (int r = sheet.getFirstRowNum(); r <= sheet.getLastRowNum(); r++) {
                // Rows and cells may be missing in a sparse sheet, so null ones are skipped, and
                // only string cells are collected.
                HSSFRow row = sheet.getRow(r);
                for (short i = 0; row != null && i < row.getLastCellNum(); i++) {
                    HSSFCell cell = row.getCell(i);
                    if (cell != null && cell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
                        texts.add(cell.getRichStringCellValue().getString());
                    }
                }
            }
        }
        // Text from all sheets is pooled, so each name only needs to appear somewhere in the
        // workbook.
        assertTrue(texts.toString(), texts.contains("Revenue") && texts.contains("Customer satisfaction")
                && texts.contains("Orders shipped on time"));
        assertTrue(texts.toString(), !texts.contains("Cost savings"));
    }
}
