package com.obviro.importer.container.api.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper class around the Redcell importer model. This class will contain a reference
 * to a list of "ImportContainer" objects. The reason for this class is to allow the
 * xml model to contain more than one container in a single XML file.  
 * 
 *
 */
@XStreamAlias("Root")
public class ImportContainers implements Serializable  {

	
	private static final long serialVersionUID = 5482692990681362023L;
	
	/**
	 * Each entry of the Containers element becomes one ImportContainer. A Root element without it
	 * leaves this list null, and the importer then imports nothing.
	 */
	@XStreamAlias("Containers")
	private List<ImportContainer> containers;
	
	
	/**
	 * @param containers the containers to set
	 */
	public void setContainers(List<ImportContainer> containers)
	{
		this.containers = containers;
	}
	
	/**
	 * @return the containers
	 */
	public List<ImportContainer> getContainers() 
	{	
		return containers;
	}
}
