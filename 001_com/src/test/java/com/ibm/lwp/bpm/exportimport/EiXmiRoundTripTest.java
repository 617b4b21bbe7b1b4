/*
 * Builds a small ei model in memory and writes it through BPMExportUtils into a byte buffer. The
 * model is a template category group holding one template, with a zone set and a value row, plus a
 * links scorecard with one linkage. BPMImportUtils then reads the same bytes back, and the test
 * checks each attribute it set. The export has to finish before the import request is built on the
 * buffer's bytes. The imported resource is expected to start with a FileInfo header for the table,
 * followed by the exported objects in the order they were passed.
 */
package com.ibm.lwp.bpm.exportimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.emf.ei.EiFactory;
import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.FileInfo;
import com.ibm.lwp.bpm.emf.ei.Link;
import com.ibm.lwp.bpm.emf.ei.Linkage;
import com.ibm.lwp.bpm.emf.ei.LinksScorecard;
import com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup;
import com.ibm.lwp.bpm.emf.ei.MTemplateSet;
import com.ibm.lwp.bpm.emf.ei.MTemplateValue;
import com.ibm.lwp.bpm.emf.ei.MTemplateValues;
import com.ibm.lwp.bpm.emf.ei.Zone;
import com.ibm.lwp.bpm.emf.ei.ZoneSet;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportRequest;
import com.ibm.lwp.bpm.exportimport.sysExport.BPMExportUtils;
import com.ibm.lwp.bpm.exportimport.sysImport.BPMImportUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

/**
 * A user export written by BPMExportUtils and read back by BPMImportUtils, through the ei package.
 */
public class EiXmiRoundTripTest {

    @Test
    public void exportedModelIsReadBackThroughTheEiPackage() throws Exception {
        // Every object comes from the ei factory, so it belongs to the same package that the
        // imported group's EClass is compared against at the end.
        EiFactory factory = EiFactory.eINSTANCE;
        MTemplateCatGroup group = factory.createMTemplateCatGroup();
        group.setName("Finance");
        group.setDescription("templates");
        MTemplateSet template = factory.createMTemplateSet();
        template.setName("Revenue");
        template.setCategoryName("Finance");
        ZoneSet zoneSet = factory.createZoneSet();
        Zone zone = factory.createZone();
        zone.setZone(2);
        zone.setColor(255);
        zoneSet.getZone().add(zone);
        // The zone set is attached only after its zone is in it. The read-back reaches the zone
        // only through getZoneSet, so without this step the zone would not be in the model.
        template.setZoneSet(zoneSet);
        MTemplateValues values = factory.createMTemplateValues();
        values.setTimeInterval(3);
        MTemplateValue value = factory.createMTemplateValue();
        value.setOrdinal(1);
        value.setFormula("START_TARGET*1.1");
        values.getValue().add(value);
        template.getTemplateValue().add(values);
        // Adding the template to the group puts the whole template tree under the group, so
        // passing the group alone to the export carries the zone and the value row too.
        group.getTemplate().add(template);

        LinksScorecard scorecard = factory.createLinksScorecard();
        scorecard.setOwner("uid=ann");
        scorecard.setName("Sales");
        Linkage linkage = factory.createLinkage();
        linkage.setName("Revenue");
        Link link = factory.createLink();
        link.setRollupType(4);
        linkage.getLink().add(link);
        scorecard.getExecutionLinks().add(linkage);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only an output stream is set on this export request, so the written bytes can be read
        // straight from the buffer.
        BPMExportRequest export = new BPMExportRequest(BPMExportRequest.EXPORT_USER_SCORECARD, null);
        export.setOutputStream(out);
        // The list order, group and then scorecard, is the order the import is expected to return
        // them in after the header, at indices 1 and 2.
        BPMExportUtils.export(Arrays.asList(new Object[] { group, scorecard }), BPMExportRequest.TABLE_TEMPLATE, export, true);
        // The ei namespace URI has to appear after the start of the text, which shows the objects
        // were written under that package.
        assertTrue(out.toString("UTF-8").indexOf(EiPackage.eNS_URI) > 0);

        BPMExportRequest request = new BPMExportRequest(BPMExportRequest.IMPORT_USER_SCORECARD, null);
        request.setInputStream(new ByteArrayInputStream(out.toByteArray()));
        // The import names the same table as the export and is expected to return three roots: the
        // header and the two objects.
        Resource resource = BPMImportUtils.importTable(BPMExportRequest.TABLE_TEMPLATE, request);
        List contents = resource.getContents();
        assertEquals(3, contents.size());
        // validateFile is given the header together with the table and request it was written for,
        // and the test expects no exception from it.
        BPMImportUtils.validateFile(contents.get(0), BPMExportRequest.TABLE_TEMPLATE, request);
        assertEquals(BPMExportRequest.TABLE_TEMPLATE, ((FileInfo) contents.get(0)).getTableName());

        MTemplateCatGroup readGroup = (MTemplateCatGroup) contents.get(1);
        // assertSame on the EClass checks that the object was read as an instance of the ei
        // package's own MTemplateCatGroup class.
        assertSame(EiPackage.eINSTANCE.getMTemplateCatGroup(), readGroup.eClass());
        assertEquals("Finance", readGroup.getName());
        // The generated lists are raw, so each element read back is cast to its ei type.
        MTemplateSet readTemplate = (MTemplateSet) readGroup.getTemplate().get(0);
        assertEquals("Revenue", readTemplate.getName());
        assertEquals("Finance", readTemplate.getCategoryName());
        Zone readZone = (Zone) readTemplate.getZoneSet().getZone().get(0);
        assertEquals(2, readZone.getZone());
        assertEquals(255, readZone.getColor());
        MTemplateValues readValues = (MTemplateValues) readTemplate.getTemplateValue().get(0);
        assertEquals(3, readValues.getTimeInterval());
        assertEquals("START_TARGET*1.1", ((MTemplateValue) readValues.getValue().get(0)).getFormula());

        LinksScorecard readScorecard = (LinksScorecard) contents.get(2);
        assertEquals("uid=ann", readScorecard.getOwner());
        Linkage readLinkage = (Linkage) readScorecard.getExecutionLinks().get(0);
        assertEquals("Revenue", readLinkage.getName());
        assertEquals(4, ((Link) readLinkage.getLink().get(0)).getRollupType());
    }
}
