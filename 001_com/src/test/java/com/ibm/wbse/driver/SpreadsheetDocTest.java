/*
 * Writes cells, names and attributes into a new spreadsheet made from the template, saves it as an
 * .ods file and reads it back through SpreadsheetDoc and Sheet. Rows and columns are passed as row
 * then column, both counted from 0. Each test starts from its own SpreadsheetDoc.getInstance(), so
 * no test sees another's sheet. The tests also check that reading does not add rows, that
 * fractions of a second are parsed, that escaped names survive a reload and save, and that a
 * double keeps all nine of its digits.
 */
package com.ibm.wbse.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.lwp.bpm.base.util.importexport.sheet.ods.BPMODSSheet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class SpreadsheetDocTest {

    @Test
    public void writesCellsIntoTheTemplateAndReadsThemBack() throws Exception {
        // With no path, getInstance starts from the template. Its first sheet is the one written
        // here.
        SpreadsheetDoc doc = SpreadsheetDoc.getInstance();
        Sheet sheet = doc.getSheet(0);
        sheet.setName("Execution");
        sheet.setCellValue(0, 0, "Execution Name*");
        // past the last row and column: rows 1 and 2 are added as one repeated row
        sheet.setCellValue(3, 4, "far");
        // then split again, each row on its own
        sheet.setCellFloatValue(1, 1, 2.5f);
        Calendar cal = Calendar.getInstance();
        // Calendar.set leaves the current milliseconds in place, so date comparisons below divide
        // by 1000 and compare whole seconds.
        cal.set(2007, Calendar.MARCH, 15, 9, 30, 5);
        Date date = cal.getTime();
        sheet.setCellDateTimeValue(2, 0, date);

        File file = File.createTempFile("sheet", ".ods");
        file.deleteOnExit();
        doc.save(file.getPath());

        // Loading by path reads the saved file back as a new document.
        SpreadsheetDoc back = SpreadsheetDoc.getInstance(file.getPath());
        assertEquals(1, back.getSize());
        Sheet read = back.getSheet(0);
        assertEquals("Execution", read.getName());
        // Writing to row 3, column 4 makes the sheet 4 rows by 5 columns.
        assertEquals(4, read.getRowSize());
        assertEquals(5, read.getColumnSize());
        assertEquals("Execution Name*", read.getCellValue(0, 0));
        assertEquals("far", read.getCellValue(3, 4));
        assertEquals(2.5f, read.getCellFloatValue(1, 1), 0);
        assertEquals("float", read.getCellValueType(1, 1));
        assertEquals(date.getTime() / 1000, read.getCellDateValue(2, 0).getTime() / 1000);
        // the date went to row 2 alone
        assertNull(read.getCellValueType(1, 0));
    }

    @Test
    public void aDateTimeIsReadBackAndReadingPastTheEndAddsNoRow() throws Exception {
        Sheet sheet = SpreadsheetDoc.getInstance().getSheet(0);
        Calendar cal = Calendar.getInstance();
        cal.set(2007, Calendar.MARCH, 15, 9, 30, 5);
        Date date = cal.getTime();
        sheet.setCellDateTimeValue(0, 0, date);
        assertEquals(date.getTime() / 1000, sheet.getCellDateTimeValue(0, 0).getTime() / 1000);
        // Reading row 3 of a one-row sheet gives null.
        assertNull(sheet.getCellDateTimeValue(3, 0));
        // The row count stays 1, so the read past the end added nothing.
        assertEquals(1, sheet.getRowSize());
    }

    @Test
    public void aFractionOfASecondIsReadAsMilliseconds() throws Exception {
        Sheet sheet = SpreadsheetDoc.getInstance().getSheet(0);
        // A date is written first so that the cell exists before its attribute is replaced.
        sheet.setCellDateTimeValue(0, 0, new Date());
        sheet.setCellAttribute(0, 0, "office:date-value", "2007-03-15T09:30:05.5", "string");
        // The ".5" second in the attribute must come back as 500 ms. The remainder modulo 1000
        // ignores the time zone.
        assertEquals(500, sheet.getCellDateValue(0, 0).getTime() % 1000);
    }

    @Test
    public void aNameThatNeedsEscapingSurvivesASaveOfTheLoadedDocument() throws Exception {
        SpreadsheetDoc doc = SpreadsheetDoc.getInstance();
        // The name contains &, < and quotes, which XML requires to be escaped.
        doc.getSheet(0).setName("R&D <\"1\">");
        doc.getSheet(0).setCellValue(0, 0, "kept");
        File first = File.createTempFile("sheet", ".ods"), second = File.createTempFile("sheet", ".ods");
        first.deleteOnExit();
        second.deleteOnExit();
        doc.save(first.getPath());
        // The second file is saved from a loaded document, not a new one, so the escaping must
        // also hold on that path.
        SpreadsheetDoc.getInstance(first.getPath()).save(second.getPath());

        Sheet back = SpreadsheetDoc.getInstance(second.getPath()).getSheet(0);
        assertEquals("R&D <\"1\">", back.getName());
        assertEquals("kept", back.getCellValue(0, 0));
    }

    @Test
    public void aSaveWhoseOriginalFileIsGoneFailsInsteadOfWritingPartOfTheDocument() throws Exception {
        File original = File.createTempFile("sheet", ".ods");
        original.deleteOnExit();
        SpreadsheetDoc.getInstance().save(original.getPath());
        SpreadsheetDoc doc = SpreadsheetDoc.getInstance(original.getPath());
        doc.getSheet(0).setCellValue(0, 0, "edited");
        // The file the document was loaded from is deleted after the edit and before the save.
        original.delete();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            doc.save(out);
            // fail throws an AssertionError, which is not a RuntimeException, so a save that
            // returns normally is not hidden by the catch.
            fail("save returned with " + out.size() + " bytes written");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void anExportedDoubleKeepsAllItsDigits() throws Exception {
        SpreadsheetDoc doc = SpreadsheetDoc.getInstance();
        // The BPMODSSheet wrapper writes the double. 123456789.0 has nine significant digits, more
        // than a float holds exactly.
        new BPMODSSheet(doc.getSheet(0)).setCellValue(0, 0, 123456789.0);
        File file = File.createTempFile("sheet", ".ods");
        file.deleteOnExit();
        doc.save(file.getPath());

        Sheet read = SpreadsheetDoc.getInstance(file.getPath()).getSheet(0);
        // Both the shown text and the office:value attribute must parse back to the exact value.
        assertEquals(123456789.0, Double.parseDouble(read.getCellValue(0, 0)), 0);
        assertEquals(123456789.0, Double.parseDouble(read.getCellAttribute(0, 0, "office:value")), 0);
        assertEquals("float", read.getCellValueType(0, 0));
    }
}
