/*
 * Runs the web.xml updater's main on a small web-app that holds one servlet and its mapping, then
 * checks the file the updater rewrites in place. "add" must place the wbseViewScorecard servlet
 * after the existing servlets and its mapping after the existing mappings. "remove" must take out
 * those two elements and leave everything else as it was.
 */
package com.ibm.liveobject;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebXmlUpdatorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String PAIR = "<servlet><servlet-name>a</servlet-name><servlet-class>A</servlet-class></servlet>"
			+ "<servlet-mapping><servlet-name>a</servlet-name><url-pattern>/a</url-pattern></servlet-mapping>";

	private static final String WBSE = "<servlet-name>wbseViewScorecard</servlet-name>";

	/**
	 * TemporaryFolder.newFile fails if web.xml already exists, so this helper can run only once
	 * per test.
	 */
	private String update(String method, String webApp) throws Exception {
		File f = tmp.newFile("web.xml");
		Files.write(f.toPath(), ("<web-app>" + webApp + "</web-app>").getBytes());
		WebXmlUpdator.main(new String[] { method, f.getPath() });
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	public void addsServletBeforeMappingsAndMappingLast() throws Exception {
		// The servlet goes right after the last servlet and before the first mapping, followed by
		// a line break. The mapping goes last, just before </web-app>.
		String out = update("add", PAIR);
		assertTrue(out, out.contains("</servlet><servlet>" + WBSE
				+ "<jsp-file>/javascript/wbseViewScorecard.js</jsp-file></servlet>\n<servlet-mapping><servlet-name>a<"));
		assertTrue(out, out.contains("</servlet-mapping><servlet-mapping>" + WBSE
				+ "<url-pattern>/javascript/wbseViewScorecard.js</url-pattern></servlet-mapping>\n</web-app>"));
	}

	@Test
	public void removesOnlyItsServletAndMapping() throws Exception {
		// After remove, the rest of the file, PAIR included, must be exactly as it was.
		String out = update("remove", PAIR + "<servlet>" + WBSE + "</servlet><servlet-mapping>" + WBSE + "</servlet-mapping>");
		assertFalse(out, out.contains("wbseViewScorecard"));
		assertTrue(out, out.contains("<web-app>" + PAIR + "</web-app>"));
	}
}
