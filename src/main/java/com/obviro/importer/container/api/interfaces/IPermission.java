package com.obviro.importer.container.api.interfaces;

/**
 * A permission identified by a name and a bit flag.
 */
public interface IPermission{
	/**
	 * Unique name of this permission.
	 */
	public String getName();

	/**
	 * The bit tested against a mask; a zero flag never matches.
	 */
	public int    flag();
}
