/*
 * Carries a container's CIDR strings for XStream, which names both the class and each list entry
 * CIDRAddress. The list comes in only through the constructor and goes out only through the
 * getter.
 */
package com.obviro.importer.container.api.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

@XStreamAlias("CIDRAddress")
public class CidrAddress implements Serializable 
{

	private static final long serialVersionUID = 3318265419306487523L;
	
	/**
	 * Implicit collection, so each CIDR is written as its own repeated CIDRAddress element with
	 * no wrapping list element.
	 */
	@XStreamAlias("CIDRAddress")
	@XStreamImplicit(itemFieldName="CIDRAddress")
	private List<String> addresses;
	
	/**
	 * Constructor
	 * @param addresses
	 */
	public CidrAddress(List<String> addresses)
	{
		// The caller's list is kept as the same object, so any later change the caller makes to it
		// also shows here.
		this.addresses = addresses;
	}
	
	/**
	 * @return the addresses
	 */
	public List<String> getAddresses() {
	
		return addresses;
	}

}
