/*
 * Checks how FunctionalPerm turns a numeric mask into named permissions, and that two perms
 * compare and hash by name alone. The container import tests rely on the bit values traced here
 * when they build authorisations.
 */
package com.obviro.importer.container.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obviro.importer.container.api.FunctionalPerm.Permission;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

public class FunctionalPermTest
{
	@Test
	public void aMaskGivesItsPermissions()
	{
		// Mask 10 is 8 | 2, the READ and WRITE bits, so exactly those two permissions come out.
		FunctionalPerm readWrite = new FunctionalPerm("RCCore:InventoryContainers", 10);
		assertEquals(new HashSet<Permission>(Arrays.asList(Permission.READ, Permission.WRITE)), readWrite.getPermissions());
		// Mask 1 holds none of the tested bits, so the result is an empty set, not null.
		assertEquals(Collections.emptySet(), new FunctionalPerm("RCCore:InventoryContainers", 1).getPermissions());

		assertTrue(readWrite.hasRead() && readWrite.hasWrite());
		assertFalse(readWrite.hasExecute() || readWrite.hasAdd() || readWrite.hasDelete());
		// The bits 256, 4 and 16 together give EXECUTE, ADD and DELETE. They share no bit with 10,
		// so neither READ nor WRITE is set.
		FunctionalPerm others = new FunctionalPerm("RCCore:InventoryContainers", 256 | 4 | 16);
		assertTrue(others.hasExecute() && others.hasAdd() && others.hasDelete());
		assertFalse(others.hasRead() || others.hasWrite());
	}

	@Test
	public void equalityAndHashGoByNameOnly()
	{
		FunctionalPerm perm = new FunctionalPerm("oid-1", "RCCore:InventoryContainers", 10, "Containers");

		// The perm from get shares only the name with this one, yet it is equal and hashes the
		// same, so oid, mask and description play no part.
		assertEquals(FunctionalPerm.get("RCCore:InventoryContainers"), perm);
		assertEquals(FunctionalPerm.get("RCCore:InventoryContainers").hashCode(), perm.hashCode());
		assertNotEquals(new FunctionalPerm("RCCore:ChangeContainerOwnership", 10), perm);
	}
}
