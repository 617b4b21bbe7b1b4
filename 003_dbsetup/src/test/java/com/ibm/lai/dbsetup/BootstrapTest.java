/*
 * Runs the setup tool in its own JVM on a temporary copy of the config folder, answering "Y", and
 * inspects the script it writes under scripts/sql. The keystore password appended by run decides
 * whether the tool accepts the configuration. A refused password must give exit code 1 and leave
 * no script behind.
 */
package com.ibm.lai.dbsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the tool as a user does: from a copy of the shipped config folder, answering "Y".
 */
public class BootstrapTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Runs Bootstrap with the given keystore password (appended, so it wins) and returns its exit code. */
	private int run(String type, String keystorePassword) throws Exception {
		// Files.walk lists each folder before its contents, so every directory, scripts included,
		// is created before its files. Files under scripts are left out, so create.sql can only
		// come from the tool.
		Path dir = tmp.getRoot().toPath(), src = Paths.get("config");
		try (Stream<Path> s = Files.walk(src)) {
			for (Path p : (Iterable<Path>) s::iterator)
				if (Files.isDirectory(p) || !p.startsWith(src.resolve("scripts")))
					Files.copy(p, dir.resolve(src.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
		// The leading line break keeps the new entry off the file's last line when that line has
		// no trailing newline.
		Files.write(dir.resolve(type + ".properties"), ("\nkeystorePassword=" + keystorePassword).getBytes(),
				StandardOpenOption.APPEND);
		// The working directory is the copy, so the tool's relative config.xml and properties
		// files resolve there. Output and errors both go to out.txt.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				new File("target/classes").getAbsolutePath(), Bootstrap.class.getName(), type).directory(dir.toFile())
				.redirectErrorStream(true).redirectOutput(tmp.newFile("out.txt")).start();
		// Closing the input after the single answer ends the stream, so any further prompt reads
		// end of input instead of waiting.
		p.getOutputStream().write("Y\n".getBytes());
		p.getOutputStream().close();
		return p.waitFor();
	}

	private String script() throws Exception {
		String sql = new String(Files.readAllBytes(tmp.getRoot().toPath().resolve("scripts/sql/create.sql")));
		// No @NAME@ placeholder may survive in the written script.
		assertFalse(sql, sql.matches("(?s).*@[A-Z]+@.*"));
		return sql;
	}

	@Test
	public void configuresDb2Scripts() throws Exception {
		assertEquals(0, run("db2", "changeit"));
		String sql = script();
		assertTrue(sql.contains("\nCREATE SCHEMA WBPM\nCREATE TABLE WBPM."));
		// The keystore password appears in its encoded form, not as it was typed.
		assertTrue(sql.contains("'KEYSTORE_PASSWORD', 'Y2hhbmdlaXQ='"));
	}

	@Test
	public void configuresOracleScripts() throws Exception {
		assertEquals(0, run("oracle", "changeit"));
		assertTrue(script().contains("DATAFILE '/opt/oracle/oradata/APPDB/APP_DATA.dbf'"));
	}

	@Test
	public void refusesShortKeystorePasswordAndWritesNothing() throws Exception {
		// The short password ends the run with exit code 1 before any script is written.
		assertEquals(1, run("db2", "short"));
		assertFalse(new File(tmp.getRoot(), "scripts/sql/create.sql").exists());
	}
}
