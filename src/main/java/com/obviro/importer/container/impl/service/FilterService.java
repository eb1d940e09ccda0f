package com.obviro.importer.container.impl.service;

import com.obviro.common.utility.OWIPUtility;
import com.obviro.common.utility.OWOID;
import com.obviro.importer.container.api.model.ImportContainer;
import com.obviro.redcell.container.Container;
import com.obviro.redcell.inventory.base.InvFilterMgr;
import com.obviro.redcell.inventory.base.InvFilterWhereClauseProvider;
import com.obviro.redcell.rci.inventory.base.ComparativeOperator;
import com.obviro.redcell.rci.inventory.base.ConcatOperator;
import com.obviro.redcell.rci.inventory.base.FilterProperty;
import com.obviro.redcell.rci.inventory.base.IDSDefinitionMgr57;
import com.obviro.redcell.rci.inventory.base.InvAttributeNPC;
import com.obviro.redcell.rci.inventory.base.InvDataUtilFactory57;
import com.obviro.redcell.rci.inventory.base.InvEntityTypeNPC;
import com.obviro.redcell.rci.inventory.base.InvFilterCriteriaGroupNPC;
import com.obviro.redcell.rci.inventory.base.InvFilterNPC;
import com.obviro.redcell.rci.inventory.base.InvFilterRangeCriteriaNPC;
import com.obviro.redcell.rci.inventory.base.InvFilterSetCriteriaNPC;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jfree.util.Log;

/**
 * FilterService provides an API to create filters based on ip criteria or
 * simple where clauses
 */
@SuppressWarnings("restriction")
public class FilterService
{

	/**
	 * Created lazily on first use and then kept for the life of this service instance.
	 */
	IDSDefinitionMgr57 dsDefMgr;
	InvEntityTypeNPC equipmentManagerNPC;
	InvFilterMgr filterMgr;

	/**
	 * Build IP filter
	 * 
	 * @param filterNPC
	 * @param container
	 * @param ips
	 * @return
	 */
	public InvFilterNPC createIpFilter(InvFilterNPC filterNPC,
			ImportContainer container, List<String> ips)
	{

		// filterNPC must come from createFilter, because the add casts its criteria to
		// InvFilterCriteriaGroupNPC.
		addIpCriteria(filterNPC, ips);

		return filterNPC;
	}

	/**
	 * Build IP filter
	 * 
	 * @param filterNPC
	 * @param container
	 * @param ip1
	 * @param ip2
	 * @return
	 */
	public InvFilterNPC createIpRangeFilter(InvFilterNPC filterNPC,
			ImportContainer container, String ip1, String ip2)
	{

		addIpRangeCriteria(filterNPC, ip1, ip2);

		return filterNPC;
	}

	/**
	 * Build IP filter by CIDR
	 * 
	 * @param filterNPC
	 * @param container
	 * @param cidr
	 * @return
	 */
	public InvFilterNPC createCidrFilter(InvFilterNPC filterNPC,
			ImportContainer container, String cidr)
	{

		addCidrCriteria(filterNPC, cidr);

		return filterNPC;
	}

	/**
	 * Build basic filter and add basic where clause
	 * 
	 * @param filterNPC
	 * @param container
	 * @param criterion
	 * @return
	 */
	public InvFilterNPC createSimpleCriterion(InvFilterNPC filterNPC,
			ImportContainer container, String criterion)
	{

		addSimpleCriterion(filterNPC, criterion);

		return filterNPC;
	}

	/**
	 * Create new filter
	 * 
	 * @param container
	 * @return
	 */
	public InvFilterNPC createFilter(ImportContainer container, Container parent)
	{
		// create filter
		InvFilterNPC filterNPC = new InvFilterNPC();

		filterNPC.setDefault(false);

		// The parent name is appended with no separator; with no parent the container name is used
		// alone.
		String name = parent == null ? container.getName()
				: container.getName() + parent.name();

		filterNPC.setName(name);

		filterNPC.setDescription(container.getDescription());

		// use equipment manager
		filterNPC.setEntityType(getEntityType("EquipmentManager"));

		// set filter criteria
		filterNPC.setFilterCriteria(createGroup());

		// order by IP address descending
		filterNPC.setOrderBy("RedCell.Config.Equipment_IPAddress");
		filterNPC.setOrderDescending(true);

		// user name is hard coded to System
		filterNPC.setUserName("System");

		// mark the filter as internal
		filterNPC.setProperties(FilterProperty.INTERNAL.getValue());

		return filterNPC;
	}

	/*- Private methods -*/

	/**
	 * Add IP set criteria
	 * 
	 * @param filterNPC
	 * @param ips
	 */
	private void addIpCriteria(InvFilterNPC filterNPC, List<String> ips)
	{
		// create criteria
		InvFilterSetCriteriaNPC filterCriteria = new InvFilterSetCriteriaNPC();

		filterCriteria.setAttribute(getAttribute("EquipmentManager",
				"RedCell.Config.EquipmentManager_IPAddress"));
		filterCriteria.setOperator(ComparativeOperator.IN);

		// Copying into a set drops duplicate addresses; a null list throws here.
		Set<String> ipSet = new HashSet<String>(ips);

		filterCriteria.setValueSet(ipSet);

		filterCriteria.setProperties(0);

		// add criteria
		((InvFilterCriteriaGroupNPC) filterNPC.getFilterCriteria()).getCriteria().add(filterCriteria);
	}

	/**
	 * Add IP range criteria to filter
	 * 
	 * @param filterNPC
	 * @param ip1
	 * @param ip2
	 */
	private void addIpRangeCriteria(InvFilterNPC filterNPC, String ip1,
			String ip2)
	{
		// create criteria
		InvFilterRangeCriteriaNPC rangeNPC = new InvFilterRangeCriteriaNPC();

		rangeNPC.setAttribute(getAttribute("EquipmentManager",
				"RedCell.Config.EquipmentManager_IPAddress"));
		// Bounds are stored as given, with no check that ip1 sorts below ip2.
		rangeNPC.setLowValue(ip1);
		rangeNPC.setHighValue(ip2);

		rangeNPC.setProperties(0);

		// add criteria
		((InvFilterCriteriaGroupNPC) filterNPC.getFilterCriteria()).getCriteria().add(rangeNPC);
	}

	/**
	 * Convert CIDR to IP range for range below
	 * 
	 * @param filterNPC
	 * @param cidr
	 */
	private void addCidrCriteria(InvFilterNPC filterNPC, String cidr)
	{
		InvFilterRangeCriteriaNPC rangeNPC = new InvFilterRangeCriteriaNPC();

		rangeNPC.setAttribute(getAttribute("EquipmentManager",
				"RedCell.Config.EquipmentManager_IPAddress"));
		rangeNPC.setLowValue(getStartIP(cidr));
		rangeNPC.setHighValue(getEndIP(cidr));

		rangeNPC.setProperties(0);

		// add criteria
		((InvFilterCriteriaGroupNPC) filterNPC.getFilterCriteria()).getCriteria().add(rangeNPC);
	}

	/**
	 * Add single criteria
	 * 
	 * @param filterNPC
	 * @param criterion
	 */
	private void addSimpleCriterion(InvFilterNPC filterNPC, String criterion)
	{
		Log.error("My inflated where clause "
				+ InvFilterWhereClauseProvider.inflateWhereClause(criterion));

		((InvFilterCriteriaGroupNPC) filterNPC.getFilterCriteria()).getCriteria()
				.add(InvFilterWhereClauseProvider.inflateWhereClause(criterion));
	}

	/* -statics- */
	/**
	 * Get IP address that corresponds to bottom of CDIR range
	 * 
	 * @param cidrAddress
	 * @return
	 */
	public static String getStartIP(String cidrAddress)
	{
		String correctedIP = applyMask(cidrAddress);
		long ipNumber = OWIPUtility.convertIPAddressToNumber(correctedIP);
		return OWIPUtility.convertNumberToIPAddress(ipNumber + 1);
	}

	/**
	 * Get IP address that corresponds to top of CIDR range
	 * 
	 * @param cidrAddress
	 * @return
	 */
	public static String getEndIP(String cidrAddress)
	{
		String[] splitAddr = cidrAddress.split("/");
		// The address must contain "/" followed by a decimal prefix; otherwise indexing or parsing
		// throws.
		int mask = Integer.parseInt(splitAddr[1]);

		long maskNumber = OWIPUtility
				.convertIPAddressToNumber(getNetworkMask(mask));

		long fullMask = 0xffffffff;// this one is to build an inverse mask as we
									// want to set the rest of the bits on
		long invertedMask = fullMask ^ maskNumber;

		String correctedIP = applyMask(cidrAddress);
		long ipNumber = OWIPUtility.convertIPAddressToNumber(correctedIP);

		long endIPNumber = ipNumber | invertedMask;

		return OWIPUtility.convertNumberToIPAddress(endIPNumber - 1);// subtract
																		// 1 to
																		// avoid
																		// the
																		// broadcast
	}

	/**
	 * Apply the network mask of a CIDR address to its IP
	 * 
	 * @param cidrAddress
	 * @return
	 */
	public static String applyMask(String cidrAddress)
	{
		String[] addrSplit = cidrAddress.split("/");
		String ip = addrSplit[0];
		int mask = Integer.parseInt(addrSplit[1]);

		return applyMask(ip, mask);
	}

	/**
	 * Apply the network mask of the given prefix length to an IP
	 * 
	 * @param ipAddress
	 * @param mask
	 * @return
	 */
	public static String applyMask(String ipAddress, int mask)
	{
		long ipValue = OWIPUtility.convertIPAddressToNumber(ipAddress);

		long maskValue = OWIPUtility
				.convertIPAddressToNumber(getNetworkMask(mask));

		long newIpValue = ipValue & maskValue;

		return OWIPUtility.convertNumberToIPAddress(newIpValue);
	}

	/**
	 * Get Network mask
	 * 
	 * @param prefix
	 * @return
	 */
	private static String getNetworkMask(int prefix)
	{
		// Shifting ones left clears the host bits; prefix 24 gives 0xffffff00, which is
		// 255.255.255.0.
		int mask = 0xffffffff << (32 - prefix);

		// The unsigned shift keeps the sign bit from spreading into the top byte; the other bytes
		// are masked to their low eight bits.
		byte[] bytes = new byte[] {
				(byte) (mask >>> 24),
				(byte) (mask >> 16 & 0xff),
				(byte) (mask >> 8 & 0xff),
				(byte) (mask & 0xff) };

		InetAddress netAddr = null;

		try
		{
			// getByAddress fails only on an illegal array length, and this array always has four
			// bytes.
			netAddr = InetAddress.getByAddress(bytes);
		}
		catch (UnknownHostException e)
		{
			e.printStackTrace();
			return null;
		}

		return netAddr.getHostAddress();
	}

	/*- class mgr helper methods -*/

	private InvFilterCriteriaGroupNPC createGroup()
	{
		// Shared with saveFilter and deleteFilters, so one manager serves all calls once created.
		if (filterMgr == null)
		{
			filterMgr = new InvFilterMgr();
		}

		// or them by default
		return filterMgr.createCriteriaGroup(
				ConcatOperator.OR,
				0);
	}

	/**
	 * Get entity type from provided entity name
	 * 
	 * @param entityType
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private InvEntityTypeNPC getEntityType(String entityType)
	{
		// The first type looked up is cached and returned for every later name; all callers here
		// pass "EquipmentManager".
		if (dsDefMgr == null || equipmentManagerNPC == null)
		{
			dsDefMgr = InvDataUtilFactory57.createInvDefMgr();
			equipmentManagerNPC = dsDefMgr.getInvEntityType(entityType);
		}

		return equipmentManagerNPC;
	}

	/**
	 * Get attribute based on attribute name and provided entity type
	 * 
	 * @param entityType
	 * @param attrName
	 * @return
	 */
	private InvAttributeNPC getAttribute(String entityType, String attrName)
	{
		// A null entity name yields a null attribute, which the callers store in the criterion as
		// is.
		return entityType != null ? getAttribute(getEntityType(entityType),
				attrName) : null;
	}

	/**
	 * Get attribute based on attribute name and entity type
	 * 
	 * @param entityType
	 * @param attrName
	 * @return
	 */
	private InvAttributeNPC getAttribute(InvEntityTypeNPC entityType,
			String attrName)
	{
		if (entityType != null)
		{
			// Names are compared exactly and case-sensitively; the first match wins, and null is
			// returned when none match.
			for (InvAttributeNPC invAttr : entityType.getInvAttributes())
			{
				if (attrName.equals(invAttr.getAttrName()))
				{
					return invAttr;
				}
			}
		}

		return null;
	}

	/**
	 * Returns the OID the manager assigned on save, or null if anything throws; errors are
	 * printed, not rethrown.
	 */
	public String saveFilter(InvFilterNPC filter)
	{
		try
		{
			if (filterMgr == null)
			{
				filterMgr = new InvFilterMgr();
			}

			filterMgr.saveFilter(filter);

			return filter.getFilterOID();
		}
		catch (Exception e)
		{
			System.out.println("Error saving filter");
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Delete filters that match provided collection of filterOIDs
	 * 
	 * @param filterOids
	 */
	public void deleteFilters(Collection<String> filterOids)
	{
		// One failing delete stops the loop; filters deleted before it stay deleted.
		try
		{
			if (filterMgr == null)
			{
				filterMgr = new InvFilterMgr();
			}

			// A null or empty collection deletes nothing.
			if (filterOids != null && filterOids.size() > 0)
			{
				for (String oid : filterOids)
				{
					OWOID oidObj = new OWOID(oid);

					filterMgr.deleteFilter(oidObj);
				}
			}

		}
		catch (Exception e)
		{
			System.out.println("Error saving filter");
			e.printStackTrace();
		}

	}
}
