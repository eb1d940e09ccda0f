/*
 * Holds the first and last address of a range as strings, which XStream maps to an IPAddressRange
 * element with StartIP and EndIP children. Nothing here checks the address format or the order of
 * the two ends.
 */
package com.obviro.importer.container.api.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("IPAddressRange")
public class IPAddressRange implements Serializable 
{

	private static final long serialVersionUID = -2937530263981347128L;
	
	@XStreamAlias("StartIP")
	private String startIp;
	
	@XStreamAlias("EndIP")
	private String endIp;
	
	/**
	 * @return the first address of the range
	 */
	public String getStartIp() {
	
		return startIp;
	}
	
	/**
	 * @param startIp the first address of the range
	 */
	public void setStartIp(String startIp) {
	
		this.startIp = startIp;
	}
	
	/**
	 * @return the last address of the range
	 */
	public String getEndIp() {
	
		return endIp;
	}
	
	/**
	 * @param endIp the last address of the range
	 */
	public void setEndIp(String endIp) {
	
		this.endIp = endIp;
	}

}
