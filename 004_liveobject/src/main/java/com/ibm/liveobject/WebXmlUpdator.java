/*
 * Edits a servlet deployment descriptor in place from the command line: the first argument selects
 * "add" or "remove" and the second names the XML file. Both paths parse the file into a DOM with
 * getDocument, change the children of the first web-app element, then write the whole document
 * back over the same file with writeFile. Adding puts one servlet before the first servlet-mapping
 * and appends one matching servlet-mapping at the end; removing deletes servlet and
 * servlet-mapping elements whose text mentions wbseViewScorecard. Any other first argument does
 * nothing.
 */
package com.ibm.liveobject;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WebXmlUpdator {
	public static void main(String[] args) {
		// With fewer than two arguments this throws ArrayIndexOutOfBoundsException before any file
		// is touched.
		String method = args[0];
		String file = args[1];

		if("remove".equalsIgnoreCase(method))
		{
			removeEntries(file);
		}
		else if("add".equalsIgnoreCase(method))
		{
			addEntries(file);
		}

	}

	private static void addEntries(String file)
	{
		try
		{
			Document doc = getDocument(file);//load the xml file
			NodeList servlet_mapping = doc.getElementsByTagName("servlet-mapping");
			// If the file has no servlet-mapping, item(0) is null, and insertBefore with a null
			// reference appends at the end of web-app instead.
			Node firstMapping = servlet_mapping.item(0);
			Node oneServlet = createServletNode(doc);
			Node oneMapping= createMappingNode(doc);

			Node web_app = doc.getElementsByTagName("web-app").item(0);
			web_app.insertBefore(oneServlet, firstMapping);
			// The newline text node keeps the new element on its own line in the written file.
			web_app.insertBefore(doc.createTextNode("\n"),firstMapping);
			web_app.appendChild(oneMapping);
			web_app.appendChild(doc.createTextNode("\n"));

			//write dom document to a file
			writeFile(doc, file);
		}
		catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	private static void removeEntries(String file)
	{
		try
		{
			Document doc = getDocument(file);//load the xml file
			// Nodes are gathered into a list before any removal because getElementsByTagName
			// returns a live NodeList whose indexes would shift as children are removed.
			List wbseServlet = findWBSENode(doc, "servlet");//find the nodes to be removed
			List wbseMapping = findWBSENode(doc, "servlet-mapping");

			Node web_app = doc.getElementsByTagName("web-app").item(0);
			removeWBSENodes(web_app, wbseServlet);
			removeWBSENodes(web_app, wbseMapping);

			//write dom document to a file
			writeFile(doc, file);
		}
		catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}

	}

	private static List findWBSENode(Document doc, String nodeName)
	{
		List nodes2remove = new ArrayList();
		NodeList servlets = doc.getElementsByTagName(nodeName);
		for(int i=0; i<servlets.getLength(); i++)
		{
			Node servlet = servlets.item(i);
			String innerHTML = servlet.getTextContent();
			// getTextContent joins the text of all descendants, so a match in servlet-name,
			// jsp-file or url-pattern selects the whole element.
			if(innerHTML.indexOf("wbseViewScorecard")>-1) nodes2remove.add(servlet);
		}
		
		return nodes2remove;
	}

	private static void removeWBSENodes(Node parent, List nodes)
	{
		for(int i=0; i<nodes.size(); i++)
		{
			Node node = (Node)nodes.get(i);
			// removeChild throws a DOMException if a matched element is not a direct child of
			// web-app, which stops the run before the file is written.
			parent.removeChild(node);
		}
	}

	private static Node createServletNode(Document doc)
	{
		Node servlet = doc.createElement("servlet");

		Node servlet_name = doc.createElement("servlet-name");
		servlet_name.setTextContent("wbseViewScorecard");
		servlet.appendChild(servlet_name);

		Node jsp_file = doc.createElement("jsp-file");
		jsp_file.setTextContent("/javascript/wbseViewScorecard.js");
		servlet.appendChild(jsp_file);	
		return servlet;
	}

	private static Node createMappingNode(Document doc)
	{
		Node mapping = doc.createElement("servlet-mapping");

		Node servlet_name = doc.createElement("servlet-name");
		servlet_name.setTextContent("wbseViewScorecard");
		mapping.appendChild(servlet_name);

		Node url_pattern = doc.createElement("url-pattern");
		url_pattern.setTextContent("/javascript/wbseViewScorecard.js");
		mapping.appendChild(url_pattern);	
		return mapping;	
	}

	private static Document getDocument(String file) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Validation and DTD loading are off, so a DOCTYPE in the descriptor is not fetched; with
		// namespaces off, tag names match literally, prefixes included.
		factory.setValidating(false);
		factory.setFeature("http://xml.org/sax/features/namespaces", false);
		factory.setFeature("http://xml.org/sax/features/validation", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(new FileInputStream(file));//load the xml file

		return doc;
	}

	private static void writeFile(Document doc, String file) throws Exception
	{
		//write dom document to a file
		TransformerFactory tFactory = TransformerFactory.newInstance();
		// A transformer created without a stylesheet copies the DOM unchanged, with no added
		// indentation.
		Transformer	tFormer = tFactory.newTransformer();
		Source source = new DOMSource(doc);
		// The output is the same path that was read, so the original content is replaced.
		Result dest = new StreamResult(file);
		tFormer.transform(source, dest);
	}
}
