/*
 * Checks who owns and who may act on imported containers. A root that names a known customer goes
 * to domain 1 and the admin user, while other roots stay in domain 0 with OWPublic. The current
 * user set in ReferenceData owns what it imports, and the last test reads the permission masks the
 * authorisations come from.
 */
package com.obviro.importer.container.impl.service;

import static container.ImportRun.rows;
import static org.junit.Assert.assertEquals;

import com.obviro.common.utility.ReferenceData;

import container.ImportRun;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class ContainerImportServiceTest
{
	private static final String ADMIN = "com.obviro.oware.core.usermanagement.OWUser::2";
	private static final String PUBLIC = "com.obviro.oware.core.usermanagement.OWUser::1";
	private static final String ALL_GROUP = "com.obviro.oware.core.usermanagement.OWRole::AllGroup";

	private static List<Object> domainAndOwner(String container)
	{
		// The row is an Object[] of domain id and owner OID, turned into a list so that it
		// compares with equals.
		return Arrays.asList((Object[]) rows("select c.domainId, c.ownerOID from Container c where c.name = :name", "name", container).get(0));
	}

	/** Each authorisation of the container as "user or role: action". */
	private static Set<String> auths(String container)
	{
		Set<String> auths = new HashSet<String>();
		for (Object row : rows("select a.userOrRoleOID, act from ContainerAuth a join a.actions act where a.container.name = :name", "name", container))
		{
			auths.add(((Object[]) row)[0] + ": " + ((Object[]) row)[1]);
		}
		// The container must have exactly one ContainerAuth, so the set holds the actions of one
		// record; a duplicate left by a second import would fail here.
		assertEquals(1, rows("select distinct a.id from ContainerAuth a where a.container.name = :name", "name", container).size());
		return auths;
	}

	@Test
	public void aRootOfAKnownCustomerIsOwnedByTheDomainAdmin() throws Exception
	{
		// The customer name is written in lower case and still counts as the known customer that
		// gives domain 1.
		String file = "<Container><Name>Customer Root</Name><ReplaceContainer>false</ReplaceContainer><CustomerName>example corp</CustomerName>"
				+ "<SubContainers><Container><Name>Customer Child</Name></Container></SubContainers></Container>";
		ImportRun.run(file);
		// Importing the same file a second time must neither add an authorisation nor change the
		// owner.
		ImportRun.run(file);

		assertEquals(Arrays.asList(1L, ADMIN), domainAndOwner("Customer Root"));
		assertEquals(ADMIN, domainAndOwner("Customer Child").get(1));
		// These four actions match the admin's mask 10 | 4 | 256, checked below; DELETE's bit 16
		// is not in it.
		assertEquals(new HashSet<String>(Arrays.asList(ADMIN + ": READ", ADMIN + ": WRITE", ADMIN + ": EXECUTE", ADMIN + ": ADD")),
				auths("Customer Root"));
	}

	@Test
	public void aRootWithoutAKnownCustomerStaysWithOWPublicAndTheAllGroup() throws Exception
	{
		ImportRun.run("<Container><Name>Public Root</Name><ReplaceContainer>false</ReplaceContainer></Container>"
				+ "<Container><Name>Stranger Root</Name><CustomerName>Nobody Inc</CustomerName></Container>");

		for (String root : new String[] { "Public Root", "Stranger Root" })
		{
			assertEquals(Arrays.asList(0L, PUBLIC), domainAndOwner(root));
			// AllGroup's mask is 8, which is READ alone, and an unknown customer name is treated
			// like no customer.
			assertEquals(new HashSet<String>(Arrays.asList(ALL_GROUP + ": READ")), auths(root));
		}

		// Another user importing in the same process owns what it creates.
		ReferenceData.get().setProperty("user.current", "examplecorp-admin");
		try
		{
			ImportRun.run("<Container><Name>Admin Root</Name></Container>");
		}
		finally
		{
			// OWPublic is put back in finally, so later tests in the same JVM import as before.
			ReferenceData.get().setProperty("user.current", "OWPublic");
		}
		// With no customer the domain stays 0, but the owner is OWUser::2, the user behind
		// examplecorp-admin.
		assertEquals(Arrays.asList(0L, ADMIN), domainAndOwner("Admin Root"));
	}

	@Test
	public void theMaskOfARoleOrOfAUserWithItsRoles()
	{
		String containers = "RCCore:InventoryContainers";
		assertEquals(8, ContainerImportService.getFunctionalPermissionMask(ALL_GROUP, containers));
		assertEquals(4, ContainerImportService.getFunctionalPermissionMask("com.obviro.oware.core.usermanagement.OWRole::Operators", containers));
		// The admin's mask combines bits from its roles. A name with no permission entry gives 0,
		// for a role and for a user alike.
		assertEquals(10 | 4 | 256, ContainerImportService.getFunctionalPermissionMask(ADMIN, containers));
		assertEquals(2, ContainerImportService.getFunctionalPermissionMask(ADMIN, "RCCore:ChangeContainerOwnership"));
		assertEquals(0, ContainerImportService.getFunctionalPermissionMask(ALL_GROUP, "RCCore:NoSuchPermission"));
		assertEquals(0, ContainerImportService.getFunctionalPermissionMask(ADMIN, "RCCore:NoSuchPermission"));
	}
}
