/*
 * Exercises the content-manager item-type checker, the initializer and the installer logger
 * against a library server laid out as folders under lwp.cm.home. Each test gets a new temporary
 * root holding library server ICMNLSDB, resource manager RMDB and collection CBR.CLLCT001, so an
 * item type created in one test is absent from the next. The checker refuses bad names and types
 * that already exist. The initializer creates a type once and reports a duplicate on the second
 * try.
 */
package com.ibm.lwp.bpm.installer.checker.cma.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.lwp.bpm.installer.checker.cma.ItemTypeAlreadyExistsException;
import com.ibm.lwp.bpm.installer.checker.cma.ItemTypeInvalidException;
import com.ibm.lwp.bpm.installer.custombean.Logger;
import com.ibm.lwp.bpm.installer.initializer.cma.CMAErrorType;
import com.ibm.lwp.bpm.installer.initializer.cma.CMAInitializerException;
import com.ibm.lwp.bpm.installer.initializer.cma.impl.CMInitializerImpl;
import com.ibm.mm.sdk.common.DKResourceMgrDefICM;
import com.ibm.mm.sdk.common.DKSMSCollectionDefICM;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The content-manager item-type jobs on a library server folder with one resource manager and collection. */
public class CMAConfigCheckerImplTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void libraryServer() throws Exception {
        // newFolder with several names makes one nested path: root/ICMNLSDB/rm/RMDB/CBR.CLLCT001.
        folder.newFolder("ICMNLSDB", "rm", "RMDB", "CBR.CLLCT001");
        // Set after the folders exist and before any checker or initializer call reads it.
        System.setProperty("lwp.cm.home", folder.getRoot().getPath());
    }

    private void check(String itemType) throws Exception {
        // Every check uses the same server, user, password and schema, with null as the fifth
        // argument; only the item type name varies.
        new CMAConfigCheckerImpl().check("ICMNLSDB", "icmadmin", "pw", "ICMADMIN", null, itemType);
    }

    @Test
    public void checkerListsTheResourceManagersAndCollectionsTheInstallerOffers() throws Exception {
        CMAConfigCheckerImpl checker = new CMAConfigCheckerImpl();
        DKResourceMgrDefICM[] rms = checker.getRMCollection("ICMNLSDB", "icmadmin", "pw", "ICMADMIN", null);
        DKSMSCollectionDefICM[] collections = checker.getSMSCollection("ICMNLSDB", "icmadmin", "pw", "ICMADMIN", null);
        // One string holds both arrays and their codes, so a single comparison covers the names
        // and codes of the one resource manager and the one collection.
        assertEquals("[RMDB] 1 [CBR.CLLCT001] 1", Arrays.toString(rms) + " " + rms[0].getRMCode() + " "
                + Arrays.toString(collections) + " " + collections[0].getSMSCollectionCode());
    }

    @Test(expected = ItemTypeInvalidException.class)
    public void checkerRefusesNameStartingWithDigit() throws Exception {
        check("2Attachments");
    }

    @Test(expected = ItemTypeInvalidException.class)
    public void checkerRefusesNameOverFifteenCharacters() throws Exception {
        // WBCRAttachments1 has 16 characters, one more than fifteen.
        check("WBCRAttachments1");
    }

    @Test(expected = ItemTypeAlreadyExistsException.class)
    public void initializerCreatesItemTypeOnceAndCheckerThenRefusesIt() throws Exception {
        // WBCRAttachment has 14 characters and does not exist yet, so this check passes.
        check("WBCRAttachment");
        CMInitializerImpl initializer = new CMInitializerImpl();
        initializer.execute("ICMNLSDB", "icmadmin", "pw", "ICMADMIN", "WBCRAttachment", null, "RMDB", "CBR.CLLCT001");
        try {
            // The second create with the same name must throw, carrying DUPLICATE_ITEMTYPE_ERROR.
            initializer.execute("ICMNLSDB", "icmadmin", "pw", "ICMADMIN", "WBCRAttachment", null, "RMDB", "CBR.CLLCT001");
            fail("a second item type of the same name was made");
        } catch (CMAInitializerException e) {
            assertSame(CMAErrorType.DUPLICATE_ITEMTYPE_ERROR, e.getErrorType());
        }
        // Now that the type exists, this check throws the exception the test expects.
        check("WBCRAttachment");
    }

    /** With no log file set, the log is logFile.txt inside the temp directory, named without a trailing separator. */
    @Test
    public void loggerWritesIntoTheTempDirectoryWhenNoLogFileIsSet() throws Exception {
        // Logger keeps a shared instance in its static logger field. Clearing that field makes the
        // next getInstance build a new logger under the properties set here.
        Field shared = Logger.class.getDeclaredField("logger");
        shared.setAccessible(true);
        // Both properties are saved first and restored in finally, so later tests see them
        // unchanged.
        String logFile = System.getProperty("lwp.log.file");
        String tmpDir = System.getProperty("java.io.tmpdir");
        File temp = folder.newFolder("temp");
        // An empty value counts as no log file set.
        System.setProperty("lwp.log.file", "");
        System.setProperty("java.io.tmpdir", temp.getPath());
        shared.set(null, null);
        try {
            Logger.getInstance().log("item type created");
            assertTrue(new String(Files.readAllBytes(new File(temp, "logFile.txt").toPath()))
                    .contains("item type created"));
        } finally {
            // Cleared again so that later getInstance calls do not keep writing into this test's
            // temporary folder.
            shared.set(null, null);
            // System.setProperty rejects a null value, so a property that was absent is restored
            // as empty.
            System.setProperty("lwp.log.file", logFile == null ? "" : logFile);
            System.setProperty("java.io.tmpdir", tmpDir);
        }
    }
}
