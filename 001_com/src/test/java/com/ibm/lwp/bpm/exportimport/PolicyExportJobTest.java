/*
 * Builds the shipped schema with one scorecard that is shared through two resource instance
 * policies. It then presets the export request's element count so the current file has room for
 * just one more element, and gathers the instance policies. The test reads back the one file
 * written to the backup directory and collects the action set names from it and from the
 * InstancePolicies the call returns. It requires each action set to appear exactly once across the
 * two, in the order the policies were inserted.
 */
package com.ibm.lwp.bpm.exportimport;

import static org.junit.Assert.assertEquals;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.emf.ei.InstanceActSet;
import com.ibm.lwp.bpm.emf.ei.InstancePolicies;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportResourcePolicyGroup;
import com.ibm.wps.puma.User;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The system backup's policy files on the shipped schema: when a file fills up while the instance policies are
 * gathered, every action set still goes out once.
 */
public class PolicyExportJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Appends the action set name of each InstanceActSet in the raw list to into, keeping the list
     * order.
     */
    private static void names(List actionSets, List into) {
        for (Iterator i = actionSets.iterator(); i.hasNext();) {
            into.add(((InstanceActSet) i.next()).getActionSetName());
        }
    }

    @Test
    public void eachActionSetIsExportedOnceWhenAFileFillsUp() throws Exception {
        User user = ShippedSchema.create(folder);
        long scorecard = BPMDBUtil.oidToLong(ShippedSchema.scorecard(user, "Sales"));
        // the scorecard shared with a viewer and an approver
        try (Connection c = ShippedSchema.connect(); PreparedStatement s = c.prepareStatement("INSERT INTO WBPM.RESOURCEINSTANCEPOLICY "
                + "(OID, RESOURCE_TYPE, RESOURCE_OID, ACTION_SET_OID, START_LEVEL, END_LEVEL) VALUES (?, 17, ?, ?, 0, 0)")) {
            // Each policy OID is 900000 plus its action set number, for example 900001 and 900006.
            // The final assertion expects action sets 1 and 6 back as VIEWER and then APPROVER.
            for (int actionSet : new int[] { 1, 6 }) {
                s.setLong(1, 900000 + actionSet);
                s.setLong(2, scorecard);
                s.setLong(3, actionSet);
                s.executeUpdate();
            }
        }
        File dir = folder.newFolder("backup");
        BPMExportRequest request = new BPMExportRequest();
        request.setUser(user);
        request.setDirectoryPath(dir.getPath());
        // the file holds one element more
        request.incrementElementCount(request.getElementCountLimit() - 1);

        // The call starts from an empty list. Its result is treated as whatever was gathered but
        // not yet written to a file.
        InstancePolicies rest = BPMExportResourcePolicyGroup.createInstancePolicies(new ArrayList(), request);

        List exported = new ArrayList();
        File[] files = dir.listFiles();
        // Exactly one file must be written to the backup directory, the one that filled up.
        assertEquals(1, files.length);
        ResourceSetImpl set = new ResourceSetImpl();
        // The "*" mapping lets the XMI factory read the file whatever its extension is.
        set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Resource written = set.getResource(URI.createFileURI(files[0].getPath()), true);
        // Root 1 is read as InstancePolicies and root 0 is skipped. The file's names go into the
        // list first and the returned remainder's names second, which gives the expected order.
        names(((InstancePolicies) written.getContents().get(1)).getActionSet(), exported);
        names(rest.getActionSet(), exported);
        assertEquals("[VIEWER, APPROVER]", exported.toString());
    }
}
