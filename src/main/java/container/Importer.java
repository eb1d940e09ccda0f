/*
 * Runs a command-line import of containers. main checks the arguments, picks up the -d and -s
 * flags and asks for confirmation unless silent. importContainer then checks that the file exists,
 * initialises the Factory with ImporterModule, reads the whole file as text and passes it with the
 * clean option to Converter.importModel. Errors are printed to standard output rather than thrown.
 */
package container;

import com.obviro.common.binder.Factory;
import com.obviro.importer.container.impl.Converter;
import com.obviro.importer.container.impl.ImporterModule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import org.apache.commons.lang.StringUtils;

/**
 * This class provides a very simple Container Importer.
 */
@SuppressWarnings("restriction")
public class Importer
{
	static final String CLEAN_OPTION = "-d";
	static final String SILENT_OPTION = "-s";

	public static void main(String[] args)
	{
		// The file name must come first; a missing first argument, or one that is "-d", shows
		// usage instead of importing.
		if ((args == null) || (args.length < 1) || (args[0] == null)
				|| (args[0].equals(CLEAN_OPTION)))
		{
			usage();
			return;
		}

		boolean silentMode = false;

		String cleanOption = "";

		// Flags are matched anywhere in args, including position 0, and other values are ignored;
		// for "data.xml -s -d" silent mode is set and cleanOption becomes "-d".
		for (String arg : args)
		{
			if (StringUtils.equals(arg, CLEAN_OPTION))
			{
				cleanOption = arg;
			}
			else if (StringUtils.equals(arg, SILENT_OPTION))
			{
				silentMode = true;
			}
		}

		if (!silentMode)
		{
			// prompt the user to see if they are sure that they want to run this
			if (!prompt("Using this importer will replace the container settings for any containers that are found in the import file. "))
			{
				return;
			}
		}

		// cleanOption stays "" unless -d was given, and it reaches the converter unchanged.
		importContainer(args[0], cleanOption);
	}

	public static void importContainer(String fileName)
	{
		importContainer(fileName, "");
	}

	public static void importContainer(String fileName, String cleanOption)
	{
		File importFile = new File(fileName);

		try
		{
			if (!importFile.exists())
			{
				System.out
						.println("File ("
								+ fileName
								+ ") not found. Please provide the location of the import file.");
				return;
			}
		}
		catch (Exception e)
		{
			System.out
					.println("Unable to find or open file ("
							+ fileName
							+ "). Please verify the location of the import file.");
			return;
		}

		// The Factory is initialised only after the file is known to exist, so a bad path returns
		// without touching it.
		Factory.init(new ImporterModule());
		try
		{
			String fileContents = readFile(importFile);
			Converter converter = new Converter();

			// The catch clauses tell read failures apart from conversion failures; either one
			// prints a message and skips the success line.
			converter.importModel(fileContents, cleanOption);
		}
		catch (IOException ioe)
		{
			System.out.println("Error while reading file (" + fileName + ").");
			ioe.printStackTrace();
			return;
		}
		catch (Exception e)
		{
			System.out.println("Error while converting file (" + fileName
					+ ").");
			e.printStackTrace();
			return;
		}

		System.out.println("Import completed Successfully");
	}

	/**
	 * Prompts the user for confirmation. If the user does not answer "y" the
	 * program exits; otherwise it returns true.
	 */
	protected static boolean prompt(String message)
	{
		try
		{
			System.out.println("");
			System.out.println(message);
			System.out.print("\nAre you sure you want to continue? (y/n): ");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					System.in));

			// Case is ignored, so "Y" also continues; any other answer, or none, ends the JVM.
			if (!"y".equalsIgnoreCase(reader.readLine()))
			{
				System.exit(-1);
			}

			System.out.println("");
		}
		catch (IOException ioe)
		{
			System.err.print("Could not process user input.  Exiting.");
			System.exit(-1);
			return false;
		}

		return true;
	}

	/**
	 * Prints out usage information. Called when no import file is specified
	 */
	private static void usage()
	{
		System.out.println("");
		System.out.println("");
		System.out.println("Usage: importcontainers FILE_NAME [-d]");
		System.out
				.println("This is package is provided as a custom importer for containers.");
		System.out
				.println("The application server must be running while executing this script.");
		System.out.println("");
		System.out
				.println(" The -d option will drop/delete any containers owned by the OWPublic user. This is the user that containers");
		System.out
				.println(" are created and owned by if no customer with a valid domain id is provided within the container");
		System.out.println("");
		System.out.println("");
	}

	private static String readFile(File importFile) throws IOException
	{
		FileInputStream stream = new FileInputStream(importFile);

		try
		{
			FileChannel fc = stream.getChannel();

			// The whole file is mapped read-only as one region, from offset 0 to its current size,
			// and decoded with the platform default charset, so the import file must be in that
			// encoding.
			MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

			return (Charset.defaultCharset().decode(bb).toString());
		}
		finally
		{
			// Closing in finally releases the stream whether mapping or decoding succeeds or
			// throws.
			stream.close();
		}
	}
}
