/*
 * Holds a list of IP address strings for one container's XML. Because of the implicit annotation,
 * XStream writes each string as its own IPAddress element directly inside the enclosing element,
 * with no separate list element around them.
 */
package com.obviro.importer.container.api.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

@XStreamAlias("IPAddress")
public class IPAddress implements Serializable 
{

	private static final long serialVersionUID = 652816083950450530L;
	
	@XStreamAlias("IPAddress")
	@XStreamImplicit(itemFieldName="IPAddress")
	private List<String> ipAddresses;
	
	/**
	 * Constructor
	 * @param ipAddress
	 */
	public IPAddress(List<String> ipAddress)
	{
		// Stores the given list reference itself, and a null list is accepted.
		this.ipAddresses = ipAddress;
	}
	
	/**
	 * @return the ipAddresses
	 */
	public List<String> getIpAddresses() {
	
		return ipAddresses;
	}
	
	/**
	 * @param ipAddress the ipAddresses to set
	 */
	public void setIpAddresses(List<String> ipAddress) {
	
		this.ipAddresses = ipAddress;
	}

}
