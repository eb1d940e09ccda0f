/*
 * Checks what ReplaceContainer and the -d option do to containers already stored. Each test
 * imports a tree, records ids, imports again and compares: a changed id means the container was
 * deleted and created anew, and an equal id means it was updated in place. Filters, coordinates
 * and tags of removed containers must be gone too.
 */
package com.obviro.importer.container.impl;

import static container.ImportRun.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import container.ImportRun;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ReplaceAndCleanTest
{
	/**
	 * Returns the id of the first container with that name; if none is stored, get(0) throws.
	 */
	private static Object id(String container)
	{
		return rows("select c.id from Container c where c.name = :name", "name", container).get(0);
	}

	private static List<?> children(String parent)
	{
		return rows("select c.name from Container c where c.parent.name = :name order by c.name", "name", parent);
	}

	private static List<?> named(String entity, String name)
	{
		// The entity name is pasted into the HQL, so it must be a mapped entity such as Container
		// or InvFilterData.
		return rows("select x.id from " + entity + " x where x.name = :name", "name", name);
	}

	/**
	 * The description is the name plus " description", so a test can change it with a plain
	 * String.replace.
	 */
	private static String container(String name, boolean replace, String inside)
	{
		return "<Container><Name>" + name + "</Name><Description>" + name + " description</Description><ReplaceContainer>" + replace
				+ "</ReplaceContainer>" + inside + "</Container>";
	}

	private static String ip(String address)
	{
		return "<IPAddresses><IPAddress>" + address + "</IPAddress></IPAddresses>";
	}

	/**
	 * A complete coordinate, so each container that carries it gets one CoordinateEntity and one
	 * TagEntity.
	 */
	private static final String GPS = "<GPSCoordinates><Latitude>1.0</Latitude><Longitude>2.0</Longitude><Tag>T</Tag></GPSCoordinates>";

	@Test
	public void replaceOnAStoredRootRebuildsItsWholeSubTree() throws Exception
	{
		ImportRun.run(container("Rebuilt", false, GPS + "<SubContainers>"
				+ container("Rebuilt A", false, ip("10.5.0.1") + "<SubContainers>" + container("Rebuilt A1", false, ip("10.5.0.2")) + "</SubContainers>")
				+ "</SubContainers>"));
		Object oldRoot = id("Rebuilt");

		// Replace is set on the root, so everything stored beneath it is dropped and only Rebuilt
		// B is built under the new root.
		ImportRun.run(container("Rebuilt", true, GPS + "<SubContainers>" + container("Rebuilt B", false, "") + "</SubContainers>"));

		assertNotEquals(oldRoot, id("Rebuilt"));
		assertEquals(Collections.singletonList("Rebuilt B"), children("Rebuilt"));
		assertEquals(Collections.emptyList(), named("Container", "Rebuilt A"));
		assertEquals(Collections.emptyList(), named("Container", "Rebuilt A1"));
		// Filter data is named after the sub-container followed by its parent, as in "Rebuilt A" +
		// "Rebuilt". Its absence shows that the old filters went with their containers.
		assertEquals(Collections.emptyList(), named("InvFilterData", "Rebuilt ARebuilt"));
		assertEquals(Collections.emptyList(), named("InvFilterData", "Rebuilt A1Rebuilt A"));
		// Only the new root owns a coordinate, so the old root's CoordinateEntity was removed too.
		assertEquals(Collections.singletonList("Container:Container::" + id("Rebuilt")), rows("select c.entityId from CoordinateEntity c"));
	}

	@Test
	public void replaceOnASubContainerRebuildsOnlyItsSubTree() throws Exception
	{
		ImportRun.run(container("Kept", false, "<SubContainers>"
				+ container("Kept A", false, "<SubContainers>" + container("Kept A1", false, "") + "</SubContainers>")
				+ container("Kept B", false, "") + "</SubContainers>"));
		Object root = id("Kept"), a = id("Kept A"), b = id("Kept B");

		// Only Kept A carries the replace flag here, and Kept B is left out of the second file.
		// The root is updated in place with its new description.
		ImportRun.run(container("Kept", false, "<SubContainers>"
				+ container("Kept A", true, "<SubContainers>" + container("Kept A2", false, "") + "</SubContainers>") + "</SubContainers>")
				.replace("Kept description", "Kept new description"));

		assertEquals(root, id("Kept"));
		assertEquals(Collections.singletonList("Kept new description"), rows("select c.description from Container c where c.name = 'Kept'"));
		assertEquals(Arrays.asList("Kept A", "Kept B"), children("Kept"));
		// Kept B survives even though the second file omits it, because an import without replace
		// leaves missing children in place.
		assertEquals(b, id("Kept B"));
		assertNotEquals(a, id("Kept A"));
		assertEquals(Collections.singletonList("Kept A2"), children("Kept A"));
		assertEquals(Collections.emptyList(), named("Container", "Kept A1"));
	}

	@Test
	public void cleanRemovesTheRootsOfOWPublicBeforeTheImport() throws Exception
	{
		ImportRun.run(container("Public Gone", false, GPS + ip("10.6.0.1") + "<SubContainers>" + container("Public Gone A", false, GPS) + "</SubContainers>")
				+ container("Customer Stays", false, GPS + "<CustomerName>Example Corp</CustomerName>"));
		Object gone = id("Public Gone"), stays = id("Customer Stays");

		// -d cleans the store before the import; the file then brings back Public Gone with no
		// children.
		String output = ImportRun.run(container("Public Gone", false, ""), "-d");

		assertTrue(output, output.matches("(?s).*Removing \\d+ root containers\n.*"));
		assertTrue(output, output.contains("Removing imported container Public Gone Deleted 2 records."));
		assertTrue(output, output.contains("Import completed Successfully"));
		assertEquals(stays, id("Customer Stays"));
		assertNotEquals(gone, id("Public Gone"));
		// After the clean, the reimported Public Gone is the only root owned by OWUser::1.
		// Customer Stays names a customer, so it is owned elsewhere and the clean keeps it.
		assertEquals(Collections.singletonList("Public Gone"), rows("select c.name from Container c where c.parent is null and c.ownerOID = :owner",
				"owner", "com.obviro.oware.core.usermanagement.OWUser::1"));
		assertEquals(Collections.emptyList(), children("Public Gone"));
		assertEquals(Collections.emptyList(), named("InvFilterData", "Public Gone"));
		// The reimported root has no GPS element, so only Customer Stays keeps a coordinate and a
		// tag.
		assertEquals(Collections.singletonList("Container:Container::" + stays), rows("select c.entityId from CoordinateEntity c"));
		assertEquals(Collections.singletonList("Container:Container::" + stays), rows("select t.entityId from TagEntity t"));
	}
}
