/*
 * Exercises Importer.main end to end: the usage text, the confirmation question, the messages for
 * a missing or unconvertible file, and importing the converter's sample twice. Output comes from
 * ImportRun.capture, and the stored containers are read back with ImportRun.rows.
 */
package container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obviro.importer.container.impl.Converter;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ImporterTest
{
	/**
	 * Built once when the class loads, from the XML that Converter.main prints.
	 */
	private static final String SAMPLE = ImportRun.capture(() -> Converter.main(new String[0]));

	@Test
	public void noFileNameOrALeadingCleanOptionPrintsTheUsage()
	{
		assertTrue(ImportRun.capture(() -> Importer.main(new String[0])).contains("Usage: importcontainers FILE_NAME [-d]"));
		// The file name must come first, so a leading -d gets the usage text.
		assertTrue(ImportRun.capture(() -> Importer.main(new String[] { "-d", "sample.xml" })).contains("Usage: importcontainers"));
	}

	@Test
	public void withoutSilentModeItGoesOnOnlyOnYes() throws Exception
	{
		String file = ImportRun.file("<Root/>");
		InputStream in = System.in;
		// Feeds Y and a newline to System.in as the answer, which shows that an uppercase Y is
		// accepted.
		System.setIn(new ByteArrayInputStream("Y\n".getBytes()));
		try
		{
			String output = ImportRun.capture(() -> Importer.main(new String[] { file }));
			assertTrue(output, output.contains("Are you sure you want to continue? (y/n): "));
			assertTrue(output, output.contains("Import completed Successfully"));
		}
		finally
		{
			System.setIn(in);
		}

		// Answering n ends the process with status 255, which would also end the test JVM, so this
		// case runs in a child JVM on the same class path.
		Process no = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), Importer.class.getName(), file)
				.redirectErrorStream(true).start();
		// Closing the stream after the answer ends the child's input.
		try (OutputStream answer = no.getOutputStream())
		{
			answer.write("n\n".getBytes());
		}
		String output = new String(no.getInputStream().readAllBytes());
		assertEquals(255, no.waitFor());
		assertFalse(output, output.contains("Import completed"));
	}

	@Test
	public void aMissingFileOrAFileThatIsNoContainerModelIsReported() throws Exception
	{
		assertTrue(ImportRun.capture(() -> Importer.main(new String[] { "no-such.xml", "-s" }))
				.contains("File (no-such.xml) not found. Please provide the location of the import file."));

		// A Container without the Root and Containers wrapper does not convert to the model.
		String notAModel = ImportRun.file("<Container><Name>A</Name></Container>");
		assertTrue(ImportRun.capture(() -> Importer.main(new String[] { notAModel, "-s" }))
				.contains("Error while converting file (" + notAModel + ")."));
	}

	@Test
	public void theSampleIsImportedAndASecondRunReusesItsContainers() throws Exception
	{
		String sample = ImportRun.file(SAMPLE);
		String first = ImportRun.capture(() -> Importer.main(new String[] { sample, "-s" }));

		// Roots print with their description after a dash, and sub-containers print their name
		// only.
		assertTrue(first, first.contains("Importing container: Example Corp 0 - Example Corp 0 container description\n"
				+ "Importing container: Example Corp 0 A\n"
				+ "Importing container: Example Corp 1 - Example Corp 1 container description\n"
				+ "Importing container: Example Corp 1 A\n"
				+ "Import completed Successfully"));
		String hql = "select c.id, c.name, p.name, c.description from Container c left join c.parent p order by c.name";
		List<?> stored = ImportRun.rows(hql);
		assertEquals(4, stored.size());
		// Rows are ordered by name, so index 1 is Example Corp 0 A, whose parent is Example Corp
		// 0.
		assertEquals(Arrays.asList("Example Corp 0 A", "Example Corp 0", "Example Corp 0 A container description"),
				Arrays.asList((Object[]) stored.get(1)).subList(1, 4));
		assertEquals(1, ImportRun.rows("select c from Container c where c.parent.name = 'Example Corp 1'").size());

		String second = ImportRun.capture(() -> Importer.main(new String[] { sample, "-s" }));

		// On the second run the existing roots are reported and reused instead of being created
		// again.
		assertTrue(second, second.contains("Root container : Example Corp 0\nRoot container : Example Corp 1\n"));
		assertTrue(second, second.contains("Import completed Successfully"));
		List<?> again = ImportRun.rows(hql);
		for (int i = 0; i < 4; i++)
		{
			// Ids, names, parents and descriptions are all unchanged by the second run.
			assertEquals(Arrays.asList((Object[]) stored.get(i)), Arrays.asList((Object[]) again.get(i)));
		}
	}
}
