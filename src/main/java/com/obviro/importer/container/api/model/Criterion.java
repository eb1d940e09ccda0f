/*
 * Carries a container's where clauses for XStream, which names both the class and each list entry
 * Criterion. The list is set only by the constructor and read only by the getter.
 */
package com.obviro.importer.container.api.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

@XStreamAlias("Criterion")
public class Criterion implements Serializable 
{

	private static final long serialVersionUID = -7467123937751902512L;
	
	/**
	 * Implicit collection, so each where clause is written as its own repeated Criterion element
	 * with no wrapping list element.
	 */
	@XStreamAlias("Criterion")
	@XStreamImplicit(itemFieldName="Criterion")
	private List<String> criteria;
	
	/**
	 * Constructor
	 * @param criteria
	 */
	public Criterion(List<String> criteria)
	{
		// The caller's list object itself is stored, so any later change to that list shows
		// through getCriteria.
		this.criteria = criteria;
	}
	
	/**
	 * @return the criteria
	 */
	public List<String> getCriteria() {
	
		return criteria;
	}

}
