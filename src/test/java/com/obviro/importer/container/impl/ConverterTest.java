/*
 * Checks the XML that Converter prints as its sample, and that this text parses into the
 * ImportContainers model and writes back out unchanged. It also checks how a failing sub-tree is
 * handled during an import, and that parsing refuses classes outside the model. Each test makes
 * the sample again by running Converter.main with no arguments and capturing standard output.
 */
package com.obviro.importer.container.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obviro.importer.container.api.model.ImportContainer;
import com.obviro.importer.container.api.model.ImportContainers;
import com.thoughtworks.xstream.security.ForbiddenClassException;

import container.ImportRun;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;

import org.junit.Test;

public class ConverterTest
{
	private static String sample()
	{
		// Converter.main with no arguments prints the sample model as XML; capture returns that
		// text and clears the Hibernate session.
		return ImportRun.capture(() -> Converter.main(new String[0]));
	}

	@Test
	public void samplePrintsTwoRootsWithTheirSubContainersUnderTheAnnotatedNames()
	{
		String xml = sample();

		// The expected text fixes the two-space indent and the newlines of XStream's pretty
		// printing, so any change in layout breaks these fragments.
		assertTrue(xml, xml.startsWith("<Root>\n  <Containers>\n    <Container>\n      <Name>Example Corp 0</Name>"));
		for (String element : new String[] { "<Name>Example Corp 1</Name>", "<SubContainers>\n        <Container>\n          <Name>Example Corp 1 A</Name>",
				"<GPSCoordinates>\n        <Latitude>43.0</Latitude>\n        <Longitude>125.0</Longitude>\n        <Tag>Client</Tag>",
				"<CIDRAddresses>\n        <CIDRAddress>192.168.10.2/24</CIDRAddress>", "<IPAddresses>\n        <IPAddress>192.168.56.20</IPAddress>",
				"<IPAddressRanges>\n        <IPAddressRange>\n          <StartIP>192.168.56.29</StartIP>\n          <EndIP>192.168.56.30</EndIP>" })
		{
			assertTrue(element, xml.contains(element));
		}
	}

	@Test
	public void getModelReadsTheSampleBackToTheSameModel()
	{
		String xml = sample();
		Converter converter = new Converter();

		ImportContainers model = (ImportContainers) converter.getModel(xml);

		// Index 1 is the second root, Example Corp 1, which has its lists, range, coordinate and
		// first sub-container filled in.
		ImportContainer root = model.getContainers().get(1);
		assertEquals("Example Corp 1", root.getName());
		assertEquals("Example Corp", root.getCustomerName());
		assertEquals(Arrays.asList("192.168.10.2/24", "192.168.10.3/24"), root.getCidrs());
		assertEquals(Arrays.asList("192.168.56.20", "192.168.56.21"), root.getIps());
		assertEquals("192.168.56.30", root.getIpRanges().get(0).getEndIp());
		assertEquals(Double.valueOf(43.0), root.getCoordinate().getLatitude());
		assertEquals("Client", root.getCoordinate().getTags()[0]);
		assertEquals(Arrays.asList("192.168.10.5/31"), root.getChildren().get(0).getCidrs());
		// Writing the parsed model back gives the printed text exactly, apart from the trailing
		// line end that trim removes.
		assertEquals(xml.trim(), converter.getModelXML(model));
	}

	@Test
	public void aSubTreeThatFailsIsLoggedAndRolledBack() throws Exception
	{
		StringWriter log = new StringWriter();
		Logger.getRootLogger().addAppender(new WriterAppender(new SimpleLayout(), log));

		// The sub-container's CIDR has no prefix length. The import logs an error naming the root
		// and stores nothing of Broken A, which the next two assertions check.
		ImportRun.run("<Container><Name>Broken</Name><SubContainers><Container><Name>Broken A</Name>"
				+ "<CIDRAddresses><CIDRAddress>10.0.0.0</CIDRAddress></CIDRAddresses></Container></SubContainers></Container>");

		assertTrue(log.toString(), log.toString().contains("ERROR - Error importing container : Broken"));
		assertEquals(Collections.emptyList(), ImportRun.rows("select c from Container c where c.name = 'Broken A'"));
	}

	@Test(expected = ForbiddenClassException.class)
	public void getModelRefusesAClassOutsideTheModel()
	{
		// java.io.File is not a model class, so XStream's type security throws
		// ForbiddenClassException instead of building the object.
		new Converter().getModel("<java.io.File><path>/tmp</path></java.io.File>");
	}
}
