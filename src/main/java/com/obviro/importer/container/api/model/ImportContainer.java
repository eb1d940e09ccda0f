/*
 * Holds one container's import data as XStream maps it from XML: name, description, replace flag,
 * customer name, GPS coordinate, address filters, criteria and nested SubContainers of the same
 * type, so one object is the root of a tree. CIDR addresses, single IPs and simple criteria are
 * kept inside wrapper objects, but the accessors expose plain string lists. Each getter returns
 * null when its wrapper is absent, and each setter always builds a new wrapper around the list it
 * is given. The container field carries no alias and is set by code rather than read from the XML.
 */
package com.obviro.importer.container.api.model;

import com.obviro.redcell.container.Container;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Transfer object used to serialize and de-serialize Redcell container data.
 * This object is used by the XStream library to mold XML into java objects.
 */
@XStreamAlias("Container")
public class ImportContainer implements Serializable {
	
	private static Logger LOG = Logger.getLogger(ImportContainer.class);
	
	private static final long serialVersionUID = -1322192617961297878L;
	
	@XStreamAlias("Name")
	private String name; 
	@XStreamAlias("Description")
	private String description;
	/**
	 * A Boolean rather than a boolean, so a missing ReplaceContainer element can be told apart
	 * from an explicit false.
	 */
	@XStreamAlias("ReplaceContainer") 
	private Boolean replaceMode;
	@XStreamAlias("CustomerName")
	private String customerName;
	@XStreamAlias("GPSCoordinates")
	private GPSCoordinate coordinate;
	@XStreamAlias("CIDRAddresses")
	private CidrAddress cidrs;
	@XStreamAlias("IPAddresses")
	private IPAddress ips;
	@XStreamAlias("IPAddressRanges") 
	private List<IPAddressRange> ipRanges;
	@XStreamAlias("SimpleCriteria")
	private Criterion simpleCriteria;
	/**
	 * Child containers of this same type. The importer walks them recursively beneath the
	 * container built from this one.
	 */
	@XStreamAlias("SubContainers") 
	private List<ImportContainer> children;
	
	// The internally used property are defined here:
	private Container container;

	/**
	 * Plain old constructor.
	 */
	public ImportContainer()
	{
		// Defaults apply only to objects built in code. A file read by XStream leaves each field
		// that it omits null, and the importer reads a null replaceMode as false.
		this.name = "";
		this.description = "";
		this.replaceMode = Boolean.FALSE;
		this.customerName = "";
		this.coordinate = new GPSCoordinate();
	}
	
	public String getName() {
	
		return name;
	}

	
	public void setName(String name) {
	
		this.name = name;
	}

	
	public String getDescription() {
	
		return description;
	}

	
	public void setDescription(String description) {
	
		this.description = description;
	}

	
	public GPSCoordinate getCoordinate() {
	
		return coordinate;
	}

	
	public void setCoordinate(GPSCoordinate coordinate) {
	
		this.coordinate = coordinate;
	}

	
	public List<String> getCidrs() {
	
		// Returns null, not an empty list, when no CIDRAddresses element was read. Callers use
		// hasCidrs or a null-safe emptiness check.
		if(this.cidrs != null)
		{
			return this.cidrs.getAddresses();
		}
		return null;
	}
	
	public boolean hasCidrs()
	{
		// True only when the wrapper exists, its list is non-null and the list has at least one
		// entry. An empty CIDRAddresses element therefore gives false.
		if(this.cidrs != null && this.cidrs.getAddresses() != null && this.cidrs.getAddresses().size() > 0)
		{
			return true;
		}
		
		return false;
	}
	
	public void setCidrs(List<String> addresses) {
	
		// Wraps even a null list, so after setCidrs(null) getCidrs returns null and hasCidrs
		// returns false.
		this.cidrs = new CidrAddress(addresses);
	}

	
	public List<String> getIps() {
	
		// Same null-when-absent rule as getCidrs. There is no hasIps, so callers check emptiness
		// themselves.
		if(this.ips != null)
		{
			return this.ips.getIpAddresses();
		}
		return null;
	}

	
	public void setIps(List<String> ips) {
	
		// Always replaces the wrapper. The previous list is dropped rather than merged.
		this.ips = new IPAddress(ips);
	}

	
	public List<IPAddressRange> getIpRanges() {
	
		return ipRanges;
	}

	
	public void setIpRanges(List<IPAddressRange> ipRanges) {
	
		this.ipRanges = ipRanges;
	}

	
	public List<ImportContainer> getChildren() {
	
		return children;
	}

	
	public void setChildren(List<ImportContainer> children) {
	
		this.children = children;
	}

	
	public Container getContainer() {
	
		return container;
	}

	
	public void setContainer(Container container) {
	
		this.container = container;
	}

	
	public String getCustomerName() {
	
		return customerName;
	}

	
	/**
	 * The argument is stored as customerName.
	 */
	public void setCustomerName(String domainName) {
	
		this.customerName = domainName;
	}

	
	public Boolean getReplaceMode() {
	
		return replaceMode;
	}

	
	public void setReplaceMode(Boolean replaceMode) {
	
		this.replaceMode = replaceMode;
	}

	public List<String> getSimpleCriteria() {
		// Returns null when no SimpleCriteria element was read.
		if(this.simpleCriteria != null)
		{
			return this.simpleCriteria.getCriteria();
		}
		return null;
	}

	public void setSimpleCriteria(List<String> criteria) {
		// As with setCidrs, a null list still yields a non-null wrapper whose list is null.
		this.simpleCriteria = new Criterion(criteria);
	}
}
