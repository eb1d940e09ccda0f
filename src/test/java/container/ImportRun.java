/*
 * Runs the importer through its main method on a temporary file, then queries the Hibernate store.
 * run builds the file and the arguments, and capture swaps System.out and clears the session after
 * the task. rows then reads back with HQL, so assertions see stored data rather than entities
 * cached in the session.
 */
package container;

import com.obviro.core.persistence.hibernate.HibernateUnitOfWork;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.hibernate.query.Query;

/**
 * Runs the importer as a user does, on the test JVM's in-memory store, and reads the store back.
 */
public final class ImportRun
{
	public static String file(String xml) throws IOException
	{
		File file = File.createTempFile("containers", ".xml");
		// The file is removed only when the JVM exits, so files from many runs remain until then.
		file.deleteOnExit();
		Files.writeString(file.toPath(), xml);
		return file.getPath();
	}

	/**
	 * Imports the containers with -s and the given options; returns what the importer printed.
	 */
	public static String run(String containersXml, String... options) throws IOException
	{
		String[] args = new String[options.length + 2];
		// Wraps the given Container elements in Root and Containers, so callers pass only the
		// containers.
		args[0] = file("<Root><Containers>" + containersXml + "</Containers></Root>");
		// -s is silent mode, which skips the y/n question that would otherwise wait on System.in.
		args[1] = "-s";
		System.arraycopy(options, 0, args, 2, options.length);
		return capture(() -> Importer.main(args));
	}

	/**
	 * What the task printed. The session is cleared after it, as a new run would start.
	 */
	public static String capture(Runnable task)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush makes every println reach the buffer before the buffer is read.
		System.setOut(new PrintStream(buffer, true));
		try
		{
			task.run();
		}
		finally
		{
			// Restored in finally, so a failing task cannot leave later output going into the
			// buffer.
			System.setOut(out);
		}
		if (HibernateUnitOfWork.get() != null)
		{
			HibernateUnitOfWork.get().session().clear();
		}
		return buffer.toString();
	}

	/**
	 * An HQL query on the store with named parameters given as name, value, name, value...
	 */
	public static List<?> rows(String hql, Object... parameters)
	{
		Query<?> query = HibernateUnitOfWork.getOrCreate().session().createQuery(hql);
		// Parameters come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// on the last name.
		for (int i = 0; i < parameters.length; i += 2)
		{
			query.setParameter((String) parameters[i], parameters[i + 1]);
		}
		return query.list();
	}
}
