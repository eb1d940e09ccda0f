/*
 * Holds one map point of a container: a latitude, a longitude and a tag. XStream reads and writes
 * it as GPSCoordinates with Latitude, Longitude and Tag children, and a field whose element is
 * absent stays null. The tag goes in through setTag and comes out only through getTags.
 */
package com.obviro.importer.container.api.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("GPSCoordinates")
public class GPSCoordinate implements Serializable 
{

	private static final long serialVersionUID = -4170358713934722411L;
	
	@XStreamAlias("Latitude")
	private Double latitude;
	
	@XStreamAlias("Longitude")
	private Double longitude;
	
	@XStreamAlias("Tag")
	private String tag;
	
	/**
	 * @return the latitude
	 */
	public Double getLatitude() {
	
		return latitude;
	}
	
	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(Double latitude) {
	
		this.latitude = latitude;
	}
	
	/**
	 * @return the longitude
	 */
	public Double getLongitude() {
	
		return longitude;
	}
	
	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(Double longitude) {
	
		this.longitude = longitude;
	}
	
	/**
	 * @param tag the tag to set
	 */
	public void setTag(String tag) {
	
		this.tag = tag;
	}
	
	/**
	 * @return the tags, or null when no tag was set
	 */
	public String[] getTags() {
	
		if(this.tag != null)
		{
			// Only one tag is held, so the array always has exactly one entry, which the converter
			// test reads as getTags()[0].
			return new String[] { this.tag };
		}
		return null;
	}

}
