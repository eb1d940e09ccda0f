/*
 * Checks the internal filter an import builds from a container's addresses, ranges and criteria.
 * Filters are stored as InvFilterData with an XML definition, and the container keeps their OIDs
 * in filterOIDs. The helpers strip white space and count fragments so that assertions ignore
 * layout, and the last test checks the CIDR arithmetic behind the ranges.
 */
package com.obviro.importer.container.impl.service;

import static container.ImportRun.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obviro.redcell.rci.inventory.base.FilterProperty;

import container.ImportRun;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class FilterServiceTest
{
	private static List<?> filterOids(String container)
	{
		return rows("select f from Container c join c.filterOIDs f where c.name = :name", "name", container);
	}

	/** The stored filter of that name, its XML definition without white space. */
	private static String storedFilter(String name)
	{
		List<?> stored = rows("select f.definition, f.properties from InvFilterData f where f.name = :name", "name", name);
		assertEquals(1, stored.size());
		// Every stored filter must be marked INTERNAL, and the check fails unless exactly one
		// filter has that name.
		assertEquals(FilterProperty.INTERNAL.getValue(), ((Object[]) stored.get(0))[1]);
		return ((String) ((Object[]) stored.get(0))[0]).replaceAll("\\s+", "");
	}

	private static int count(String text, String part)
	{
		// Splitting with limit -1 keeps trailing empty pieces, so the count is the number of
		// pieces minus one: "aXbX" split on X gives a, b and an empty piece, hence 2.
		// Pattern.quote makes characters such as < and . literal.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void aContainerWithCriteriaGetsOneInternalFilterAndOneWithoutGetsNone() throws Exception
	{
		ImportRun.run("<Container><Name>Filtered</Name><ReplaceContainer>false</ReplaceContainer>"
				+ "<CIDRAddresses><CIDRAddress>192.168.10.2/24</CIDRAddress></CIDRAddresses>"
				+ "<IPAddresses><IPAddress>10.1.1.1</IPAddress><IPAddress>10.1.1.2</IPAddress><IPAddress>10.1.1.1</IPAddress></IPAddresses>"
				+ "<IPAddressRanges><IPAddressRange><StartIP>10.2.0.1</StartIP><EndIP>10.2.0.9</EndIP></IPAddressRange></IPAddressRanges>"
				+ "<SimpleCriteria><Criterion>Status = 1</Criterion></SimpleCriteria>"
				+ "<SubContainers>"
				+ "<Container><Name>Filtered A</Name><ReplaceContainer>false</ReplaceContainer><IPAddresses><IPAddress>10.3.0.1</IPAddress></IPAddresses></Container>"
				+ "<Container><Name>Filtered B</Name><ReplaceContainer>false</ReplaceContainer><IPAddresses/><IPAddressRanges/></Container>"
				+ "</SubContainers></Container>");

		String filter = storedFilter("Filtered");
		assertEquals(1, filterOids("Filtered").size());
		assertTrue(filter, filter.contains("<entityType><name>EquipmentManager</name>"));
		String criteria = filter.substring(filter.indexOf("<criteria>"));
		String ipAttribute = "<attribute><attrName>RedCell.Config.EquipmentManager_IPAddress</attrName></attribute>";
		// There are three address criteria: one IN set for the listed addresses, one range from
		// the CIDR and one from the explicit range.
		assertEquals(criteria, 3, count(criteria, ipAttribute));
		assertEquals(1, count(criteria, "<operator>IN</operator><valueSet>"));
		assertEquals(1, count(criteria, "<string>10.1.1.1</string>"));
		assertEquals(1, count(criteria, "<string>10.1.1.2</string>"));
		assertTrue(criteria.contains(ipAttribute + "<properties>0</properties><lowValue>192.168.10.1</lowValue><highValue>192.168.10.254</highValue>"));
		assertTrue(criteria.contains(ipAttribute + "<properties>0</properties><lowValue>10.2.0.1</lowValue><highValue>10.2.0.9</highValue>"));
		// The clause was "Status = 1" in the file; storedFilter removed its spaces.
		assertEquals(1, count(criteria, "<whereClause>Status=1</whereClause>"));

		// A sub-container's filter is named with its own name followed by its parent's.
		assertTrue(storedFilter("Filtered AFiltered").contains("<string>10.3.0.1</string>"));
		assertEquals(1, filterOids("Filtered A").size());
		// Empty IPAddresses and IPAddressRanges elements give no criteria, so no filter is made.
		assertEquals(Collections.emptyList(), filterOids("Filtered B"));
	}

	@Test
	public void aSecondImportReplacesTheContainersFilter() throws Exception
	{
		String container = "<Container><Name>Refiltered</Name><ReplaceContainer>false</ReplaceContainer>"
				+ "<IPAddresses><IPAddress>10.9.9.9</IPAddress></IPAddresses></Container>";
		ImportRun.run(container);
		Object first = filterOids("Refiltered").get(0);

		ImportRun.run(container);

		List<?> oids = filterOids("Refiltered");
		assertEquals(1, oids.size());
		// The second import stores a new filter and drops the old one, so the single OID differs
		// and points at the only Refiltered filter.
		assertNotEquals(first, oids.get(0));
		storedFilter("Refiltered");
		// An OID is the InvFilterData class name, two colons and the filter id.
		assertEquals(oids, rows("select concat('com.obviro.redcell.inventory.base.InvFilterData::', f.id) from InvFilterData f where f.name = 'Refiltered'"));
	}

	@Test
	public void cidrHelpersGiveTheNetworkTheFirstHostAndTheLastHostBeforeTheBroadcast()
	{
		assertEquals("192.168.10.0", FilterService.applyMask("192.168.10.77/24"));
		assertEquals("192.168.10.1", FilterService.getStartIP("192.168.10.77/24"));
		assertEquals("192.168.10.254", FilterService.getEndIP("192.168.10.77/24"));
		// The two-argument form takes the prefix length separately. /16 zeroes the last two
		// octets, so the last host is 10.1.255.254.
		assertEquals("10.1.0.0", FilterService.applyMask("10.1.200.3", 16));
		assertEquals("10.1.0.1", FilterService.getStartIP("10.1.200.3/16"));
		assertEquals("10.1.255.254", FilterService.getEndIP("10.1.200.3/16"));
	}
}
