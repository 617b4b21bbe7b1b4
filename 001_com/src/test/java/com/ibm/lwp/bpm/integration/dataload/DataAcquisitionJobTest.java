/*
 * Starts a quote service on this machine that reads its prices from a properties file. It
 * registers the service as a data source through the add-data-source command and binds a data
 * source instance for the symbol ABC to a new objective. The data acquisition sub-task then runs
 * twice. The first run must store the quoted price as the objective's actual value. After the
 * service is stopped and the price file is changed, the second run must leave the stored values as
 * they were. quoteSource builds the two XML strings the commands take, and values reads back every
 * stored actual value.
 */
package com.ibm.lwp.bpm.integration.dataload;

import static org.junit.Assert.assertEquals;

import com.ibm.lwp.bpm.ShippedSchema;
import com.ibm.lwp.bpm.cmd.AddBPMDataSourceCommand;
import com.ibm.lwp.bpm.cmd.AddBPMDataSourceInstanceCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.Input;
import com.ibm.lwp.bpm.integration.InputElement;
import com.ibm.lwp.bpm.integration.InputElementValue;
import com.ibm.lwp.bpm.integration.IntegrationFactory;
import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.lwp.bpm.integration.OutputElement;
import com.ibm.lwp.bpm.integration.util.IntegrationUtils;
import com.ibm.wps.puma.User;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.example.quote.QuoteServer;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Data acquisition on the shipped schema: an objective whose data source is the quote web service on this machine
 * gets the price of its symbol as its actual value; while the service is down it gets nothing.
 */
public class DataAcquisitionJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** The data source as the data-source editor describes the quote service: getQuote(symbol) gives the actual value. */
    private static String[] quoteSource(String endpoint, String symbol) throws Exception {
        // The namespace, service, port and endpoint all describe the running quote server, and the
        // WSDL location is that endpoint with ?wsdl appended.
        IntegrationFactory factory = IntegrationFactory.eINSTANCE;
        DataSourceAttr source = factory.createDataSourceAttr();
        source.setTargetNamespace(QuoteServer.TYPES);
        source.setServiceName("QuoteService");
        source.setPortName("QuotePort");
        source.setEndpoint(endpoint);
        source.setWsdlLocation(endpoint + "?wsdl");
        Operation operation = factory.createOperation();
        operation.setName("getQuote");
        operation.setStyle("document");
        operation.setSoapActionURI("urn:test:quote#getQuote");
        // The input element is atomic, global and required, and it uses the server's types
        // namespace both as its namespace and as its schema namespace.
        InputElement in = factory.createInputElement();
        in.setDotNotationName("symbol");
        in.setNamespace(QuoteServer.TYPES);
        in.setSchemaNamespace(QuoteServer.TYPES);
        in.setWsdlType("string");
        in.setXmlType("element");
        in.setIsAtomic(true);
        in.setIsGlobal(true);
        in.setIsRequired(true);
        Input input = factory.createInput();
        input.getInputElements().add(in);
        operation.getInputs().add(input);
        // The output element reads the double price from the response, and its mapping string ties
        // that price to the objective's actual value.
        OutputElement out = factory.createOutputElement();
        out.setDotNotationName("price");
        out.setNamespace(QuoteServer.TYPES);
        out.setLocalPart("price");
        out.setWsdlType("double");
        out.setXmlType("element");
        out.setMapping("acutalvalue");
        operation.getOutputElements().add(out);
        source.setOperation(operation);
        DataSourceInstanceAttr instance = factory.createDataSourceInstanceAttr();
        InputElementValue value = factory.createInputElementValue();
        // The instance stores a copy of the input element, so it carries its own element and the
        // one in the data source's operation stays where it is.
        value.setInputElement((InputElement) EcoreUtil.copy(in));
        value.setValue(symbol);
        instance.getInputElementValues().add(value);
        // Index 0 is the data source XML and index 1 the instance XML, and the test hands them to
        // the two commands in that order.
        return new String[] { IntegrationUtils.dataSourceAttrToXmlStr(source), IntegrationUtils.dataSourceInstanceAttrToXmlStr(instance) };
    }

    /**
     * Joins every ACTUAL in the execution value table, in OID order, with single spaces. A single
     * stored 42.5 prints as "42.5", and an empty table gives an empty string.
     */
    private static String values() throws Exception {
        try (Connection c = ShippedSchema.connect(); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery("SELECT ACTUAL FROM WBPM.EXECUTIONVALUE ORDER BY OID")) {
            StringBuilder b = new StringBuilder();
            while (rs.next()) {
                b.append(rs.getDouble(1)).append(' ');
            }
            return b.toString().trim();
        }
    }

    @Test
    public void objectiveGetsThePriceOfItsSymbolAndNothingWhileTheServiceIsDown() throws Exception {
        User user = ShippedSchema.create(folder);
        File prices = folder.newFile("prices.properties");
        // The price file holds one entry, ABC=42.5, and is written before the server is created
        // over it.
        Files.write(prices.toPath(), "ABC=42.5\n".getBytes("UTF-8"));
        QuoteServer service = new QuoteServer(0, prices);
        // The endpoint is taken from the running server rather than fixed, so the data source and
        // its WSDL point at the port the server actually uses.
        String[] xmi = quoteSource(service.getEndpoint(), "ABC");
        AddBPMDataSourceCommand source = new AddBPMDataSourceCommand();
        source.setUser(user);
        source.setName("Quote");
        source.setWSDL(service.getEndpoint() + "?wsdl");
        source.setSource_Attributes(xmi[0]);
        source.execute();
        AddBPMDataSourceInstanceCommand instance = new AddBPMDataSourceInstanceCommand();
        instance.setUser(user);
        // The instance can only be added after the data source has executed, because it needs the
        // source's object ID.
        instance.setDataSource_OID(source.getDataSource().getObjectID());
        instance.setInstance_Attributes(xmi[1]);
        instance.execute();
        AddBPMObjectiveCommand objective = ShippedSchema.objective(user, ShippedSchema.scorecard(user, "Sales"), "ABC price", 7);
        objective.setDataSource_Instance_OID(instance.getDataSourceInstance().getObjectID());
        // The objective's start time is set 86,400,000 ms, one day, before now, so it lies before
        // the acquisition runs.
        objective.setStart_Time(System.currentTimeMillis() - 86400000L);
        objective.execute();

        ShippedSchema.runSubTask("Quote", DataAcquisitionSubTask.class, new Properties());
        // Exactly one value must exist, the quoted 42.5.
        assertEquals("42.5", values());

        service.stop();
        // Changing the price to 50 after the stop would show up if the second run reached a price
        // source. The run must add nothing, so the list stays "42.5".
        Files.write(prices.toPath(), "ABC=50\n".getBytes("UTF-8"));
        ShippedSchema.runSubTask("Quote", DataAcquisitionSubTask.class, new Properties());
        assertEquals("42.5", values());
    }
}
