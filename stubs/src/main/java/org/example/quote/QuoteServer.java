// Stand-in for an external web service that a data source points at (no such service is part of the project): a
// document/literal SOAP service on this machine. GET /quote?wsdl gives its WSDL (operation getQuote, global element
// symbol in, price out, both in its target namespace urn:test:quote); POST /quote answers getQuote with the price that the prices file
// (symbol=price lines, read again on each call) holds for the symbol, or a SOAP fault when it holds none.
//   java -cp stubs/target/classes org.example.quote.QuoteServer PORT PRICES_FILE
package org.example.quote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

public class QuoteServer {

    public static final String TYPES = "urn:test:quote";

    private final HttpServer server;
    private final File prices;

    /** Starts the service on 127.0.0.1 at the port (0: a free one). */
    public QuoteServer(int port, File prices) throws IOException {
        this.prices = prices;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/quote", this::handle);
        server.start();
    }

    public String getEndpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/quote";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                reply(exchange, 200, wsdl());
                return;
            }
            String symbol;
            try (InputStream in = exchange.getRequestBody()) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                NodeList found = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(TYPES, "symbol");
                symbol = found.getLength() == 0 ? null : found.item(0).getTextContent().trim();
            }
            Properties table = new Properties();
            try (InputStream in = new FileInputStream(prices)) {
                table.load(in);
            }
            String price = symbol == null ? null : table.getProperty(symbol);
            if (price == null) {
                reply(exchange, 500, envelope("<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>no price for "
                        + symbol + "</faultstring></soapenv:Fault>"));
            } else {
                reply(exchange, 200, envelope("<t:price xmlns:t=\"" + TYPES + "\">" + Double.parseDouble(price.trim()) + "</t:price>"));
            }
        } catch (Exception e) {
            reply(exchange, 500, envelope("<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + e
                    + "</faultstring></soapenv:Fault>"));
        }
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>";
    }

    private String wsdl() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<definitions name=\"Quote\" targetNamespace=\"" + TYPES + "\" xmlns=\"http://schemas.xmlsoap.org/wsdl/\""
                + " xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:tns=\"" + TYPES + "\" xmlns:t=\"" + TYPES + "\">\n"
                + "  <types><xsd:schema targetNamespace=\"" + TYPES + "\">"
                + "<xsd:element name=\"symbol\" type=\"xsd:string\"/><xsd:element name=\"price\" type=\"xsd:double\"/>"
                + "</xsd:schema></types>\n"
                + "  <message name=\"QuoteRequest\"><part name=\"body\" element=\"t:symbol\"/></message>\n"
                + "  <message name=\"QuoteResponse\"><part name=\"body\" element=\"t:price\"/></message>\n"
                + "  <portType name=\"QuotePortType\"><operation name=\"getQuote\"><input message=\"tns:QuoteRequest\"/>"
                + "<output message=\"tns:QuoteResponse\"/></operation></portType>\n"
                + "  <binding name=\"QuoteBinding\" type=\"tns:QuotePortType\">"
                + "<soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
                + "<operation name=\"getQuote\"><soap:operation soapAction=\"urn:test:quote#getQuote\"/>"
                + "<input><soap:body use=\"literal\"/></input><output><soap:body use=\"literal\"/></output></operation></binding>\n"
                + "  <service name=\"QuoteService\"><port name=\"QuotePort\" binding=\"tns:QuoteBinding\">"
                + "<soap:address location=\"" + getEndpoint() + "\"/></port></service>\n"
                + "</definitions>\n";
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        QuoteServer server = new QuoteServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Quote service at " + server.getEndpoint() + " (WSDL: " + server.getEndpoint() + "?wsdl), prices from " + args[1]);
    }
}
