/*
 * Checks how imported GPSCoordinates become CoordinateEntity and TagEntity rows, keyed by an
 * entity id built from the container id. Each container gets at most one of each, a later import
 * updates them, and nothing is stored when latitude or longitude is missing. Removal touches only
 * the listed ids.
 */
package com.obviro.importer.container.impl.service;

import static container.ImportRun.rows;
import static org.junit.Assert.assertEquals;

import container.ImportRun;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CoordinateServiceTest
{
	private static String entityId(String container)
	{
		// Entity ids are "Container:Container::" followed by the id of the first container with
		// that name.
		return "Container:Container::" + rows("select c.id from Container c where c.name = :name", "name", container).get(0);
	}

	private static List<?> coordinates(String container)
	{
		return rows("select c.latitude, c.longitude from CoordinateEntity c where c.entityId = :id", "id", entityId(container));
	}

	private static List<?> tags(String container)
	{
		return rows("select t.name, t.category from TagEntity t where t.entityId = :id", "id", entityId(container));
	}

	private static String mapped(String name, String coordinates)
	{
		return "<Container><Name>" + name + "</Name><ReplaceContainer>false</ReplaceContainer>" + coordinates + "</Container>";
	}

	@Test
	public void aContainerGetsItsCoordinateAndItsTag() throws Exception
	{
		ImportRun.run(mapped("Mapped", "<GPSCoordinates><Latitude>12.5</Latitude><Longitude>45.25</Longitude><Tag>Site</Tag></GPSCoordinates>"));

		assertEquals(1, coordinates("Mapped").size());
		// Each row is an Object[] of latitude and longitude; the boxed Doubles compare equal to
		// 12.5 and 45.25.
		assertEquals(Arrays.asList(12.5, 45.25), Arrays.asList((Object[]) coordinates("Mapped").get(0)));
		assertEquals(1, tags("Mapped").size());
		// The tag keeps its text from the file and gets the category Container.
		assertEquals(Arrays.asList("Site", "Container"), Arrays.asList((Object[]) tags("Mapped").get(0)));
	}

	@Test
	public void aSecondImportUpdatesTheCoordinate() throws Exception
	{
		ImportRun.run(mapped("Moved", "<GPSCoordinates><Latitude>1.0</Latitude><Longitude>1.0</Longitude><Tag>Site</Tag></GPSCoordinates>"));

		ImportRun.run(mapped("Moved", "<GPSCoordinates><Latitude>-3.0</Latitude><Longitude>7.0</Longitude><Tag>Site</Tag></GPSCoordinates>"));

		// The second import changes the one row in place instead of adding a second coordinate or
		// tag.
		assertEquals(1, coordinates("Moved").size());
		assertEquals(Arrays.asList(-3.0, 7.0), Arrays.asList((Object[]) coordinates("Moved").get(0)));
		assertEquals(1, tags("Moved").size());
	}

	@Test
	public void aCoordinateMissingAComponentOrNoCoordinateStoresNothing() throws Exception
	{
		// A coordinate that lacks a component stores neither the coordinate nor the tag, even when
		// a tag is given, just as having no GPSCoordinates at all does.
		ImportRun.run(mapped("No longitude", "<GPSCoordinates><Latitude>12.5</Latitude><Tag>Site</Tag></GPSCoordinates>")
				+ mapped("No latitude", "<GPSCoordinates><Longitude>12.5</Longitude></GPSCoordinates>")
				+ mapped("No coordinates", ""));

		for (String container : new String[] { "No longitude", "No latitude", "No coordinates" })
		{
			assertEquals(container, Collections.emptyList(), coordinates(container));
			assertEquals(container, Collections.emptyList(), tags(container));
		}
	}

	@Test
	public void removeCoordinateAndTagsRemovesOnlyThoseOfTheListedEntities() throws Exception
	{
		String gps = "<GPSCoordinates><Latitude>1.0</Latitude><Longitude>2.0</Longitude><Tag>T</Tag></GPSCoordinates>";
		ImportRun.run(mapped("Removed", gps) + mapped("Kept", gps));

		// Called directly with a single entity id; Kept is not in the list and must keep its rows.
		new CoordinateService().removeCoordinateAndTags(Collections.singletonList(entityId("Removed")));

		assertEquals(Collections.emptyList(), coordinates("Removed"));
		assertEquals(Collections.emptyList(), tags("Removed"));
		assertEquals(1, coordinates("Kept").size());
		assertEquals(1, tags("Kept").size());
	}
}
