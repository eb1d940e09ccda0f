/*
 * Turns import-model objects into XML and back with XStream, and drives the import of a parsed
 * model into containers. importModel parses the text, creates the services held in the instance
 * fields, optionally clears existing containers first, and then imports each root. Each root gets
 * one unit of work covering its filters, coordinate and whole child subtree, followed by a save
 * and a commit. The private import methods rely on importModel having set those service fields
 * first, so they must not be called on their own. main builds a small sample model and prints it
 * as XML without importing it.
 */
package com.obviro.importer.container.impl;

import RedCell.Config.Authentication;

import com.obviro.common.binder.Factory;
import com.obviro.common.domain.IUnitOfWork;
import com.obviro.common.utility.BOMUtil;
import com.obviro.core.bom.IOWBOMClient;
import com.obviro.core.bom.OWBOMAPIException;
import com.obviro.core.persistence.hibernate.HibernateUnitOfWork;
import com.obviro.importer.container.api.model.CidrAddress;
import com.obviro.importer.container.api.model.GPSCoordinate;
import com.obviro.importer.container.api.model.IPAddress;
import com.obviro.importer.container.api.model.IPAddressRange;
import com.obviro.importer.container.api.model.ImportContainer;
import com.obviro.importer.container.api.model.ImportContainers;
import com.obviro.importer.container.impl.service.ContainerImportService;
import com.obviro.importer.container.impl.service.ContainerQueryService;
import com.obviro.importer.container.impl.service.CoordinateService;
import com.obviro.importer.container.impl.service.FilterService;
import com.obviro.redcell.container.Container;
import com.obviro.redcell.rci.inventory.base.InvFilterNPC;
import com.google.common.collect.Lists;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

/**
 * Class that is a general API for using the XStream library to parse XML into java objects.
 * This class maps the XML model into the Redcell java importer model. The Redcell importer
 * model objects can be found at the "com.obviro.importer.container.api.model.*" package.
 *
 */
public class Converter 
{	
	private static Logger LOG = Logger.getLogger(Converter.class);
	
	/**
	 * Shared state set by importModel and read by the recursive import methods. It is replaced on
	 * every importModel call.
	 */
	FilterService filterService;
	ContainerImportService containerMgrService;
	CoordinateService coordinateService;
	ContainerQueryService cleanUpService;
	

	/**
	 * Registers the model annotations so the XML uses the alias element names. A null model
	 * returns null instead of XML.
	 */
	public <T extends Serializable> String getModelXML(T xmlModel) 
	{
		if(xmlModel != null)
		{
			XStream xs = new XStream();
			xs.processAnnotations(ImportContainer.class);
			xs.processAnnotations(ImportContainers.class);
			xs.processAnnotations(IPAddress.class);
			xs.processAnnotations(IPAddressRange.class);
			xs.processAnnotations(CidrAddress.class);
			xs.processAnnotations(GPSCoordinate.class);
			
			return xs.toXML(xmlModel);
		}
		
		return null;
	}

	/**
	 * Parses XML text into the import model, or returns null for null text.
	 */
	public Serializable getModel(String modelContainer) 
	{
		if(modelContainer != null)
		{
			XStream xs = new XStream();
			xs.processAnnotations(ImportContainer.class);
			xs.processAnnotations(ImportContainers.class);
			xs.processAnnotations(IPAddress.class);
			xs.processAnnotations(IPAddressRange.class);
			xs.processAnnotations(CidrAddress.class);
			xs.processAnnotations(GPSCoordinate.class);
			
			// Clears every type permission and then allows only null, primitives, String, any
			// Collection implementation and the model package classes. Any other type named in the
			// XML makes fromXML throw.
			xs.addPermission(NoTypePermission.NONE);
			xs.addPermission(NullPermission.NULL);
			xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
			xs.allowTypes(new Class[] { String.class });
			xs.allowTypeHierarchy(Collection.class);
			xs.allowTypesByWildcard(new String[] { "com.obviro.importer.container.api.model.*" });
			
			// Any element the settings above do not map, or any type they do not permit, throws
			// here, before a cast is attempted.
			return (Serializable) xs.fromXML(modelContainer);
		}
		
		return null;
	}

	public void importModel(String modelContainer, String cleanUp) throws Exception 
	{
		ImportContainers containers = null;
		// cleanUp must not be null, or this throws before parsing. Only the exact string "-d"
		// turns cleaning on.
		boolean forceCleanUp = cleanUp.equals("-d");
		
		try {		
			
			// Get the containers from the imported model.
			containers = (ImportContainers) this.getModel(modelContainer);
			
		} catch (Exception e)
		{
			LOG.error("Error while deserializing model.");
			// Rethrowing means a bad document stops the import before any service is created or
			// any container is touched.
			throw e;
		}
			
		
		/*
		 * Create the services.
		 */		
		cleanUpService = new ContainerQueryService();
		
		filterService = new FilterService();
		coordinateService = new CoordinateService();
		
		// getModel returns null only for null text, so a null model reaches this point only when
		// the input string was null.
		if(containers != null)
		{		
			try
			{	
				if(containers.getContainers() != null)
				{				
					// The clean runs once, before any root is imported, and only when the document
					// has a container list.
					if(forceCleanUp)
					{
						this.cleanUpService.clearOwareContainers();
					}
					// Built after the clean, so that it caches only the roots that are left.
					containerMgrService = new ContainerImportService();

					
					/*
					 * Start transferring the model from xml to java.
					 */
					for(ImportContainer c: containers.getContainers())
					{		
						// Roots are imported in document order. Each one commits or rolls back on
						// its own, so an earlier root stays committed when a later one fails.
						this.importRootContainer(c);
					}
					
				} else {
					LOG.warn("No containers found for import.");
				}
			} catch (Exception e) 
			{				
				// Failures from the clean, the service set-up or createRootContainer are logged
				// and swallowed, so importModel returns normally. Because createRootContainer runs
				// outside that method's try block, such a failure also skips every remaining root.
				LOG.error("Error importing model.",e);
			} 

		}
	}
	
	private void importRootContainer(ImportContainer importedContainer)
	{
		// A missing ReplaceContainer element (null) means false.
		boolean parentReplaced = Boolean.TRUE.equals(importedContainer.getReplaceMode());
		// A null result skips this root and its whole subtree without a message.
		Container newRoot = containerMgrService.createRootContainer(importedContainer.getName(), 
				importedContainer.getDescription(), 
				importedContainer.getCustomerName(), 
				parentReplaced);
		
		if(newRoot != null)
		{
			// One unit of work per root container, so a failure anywhere in its subtree rolls
			// back the whole subtree. The exception is logged, not rethrown, and the next root
			// is still imported.
			IUnitOfWork unitOfWork = HibernateUnitOfWork.get();			
			try {
				
				// Description is null only when the XML omitted it, since built objects default to
				// "". An empty description prints as the name followed by " - ".
				System.out.println("Importing container: " + ((importedContainer.getDescription() == null)? importedContainer.getName() : importedContainer.getName() + " - " + importedContainer.getDescription()));

				this.containerMgrService.authorizeDomainInformation(newRoot, importedContainer.getCustomerName());
				// The null parent marks this as a root when the filter is created.
				this.createFilters(importedContainer, newRoot, null);
				this.createCoordinates(importedContainer, newRoot);
				
				if(importedContainer.getChildren() != null)
				{
					for(ImportContainer child: importedContainer.getChildren())
					{
						// Every direct child receives the root's own replace flag as its
						// parentDeleted value.
						this.importContainer(child, newRoot, parentReplaced);
					}
				}
				
				// Order matters: the container is saved, then the unit of work commits, then the
				// BOM client commits its pending work.
				this.containerMgrService.saveContainer(newRoot);	
				unitOfWork.commit();
				
				Factory.getInstance(IOWBOMClient.class).commitAll();
				
				
			} catch (Exception uowe)
			{
				LOG.error("Error importing container : " + importedContainer.getName(), uowe);
				// Child imports do not catch exceptions, so a failure anywhere in the subtree
				// lands here and rolls back the root's unit of work.
				unitOfWork.rollback();
			}
			
		}
	}
	
	/**
	 * Builds one container under parent, gives it filters and a coordinate, then recurses into its
	 * children. It throws rather than catching, so the caller rolls back the whole root.
	 */
	private void importContainer(ImportContainer importedContainer, Container parent, boolean parentDeleted) 
	{					
		boolean replace = Boolean.TRUE.equals(importedContainer.getReplaceMode());
		Container newContainer = this.containerMgrService.createContainer(parent, 
				importedContainer.getName(), 
				importedContainer.getDescription(), 
				importedContainer.getCustomerName(), 
				parentDeleted,
				replace);

		// Replacement spreads downward. For example, if the root has ReplaceContainer true and a
		// child omits the element, the child's replace starts false, but parentDeleted is true, so
		// the grandchildren receive true. createContainer itself still received the child's own
		// flag.
		if(!replace && parentDeleted)
		{
			replace = parentDeleted;
		}
	
			System.out.println("Importing container: " + importedContainer.getName());
			// The parent is passed through to createFilter, unlike the root call, which passes
			// null.
			this.createFilters(importedContainer, newContainer, parent);
			this.createCoordinates(importedContainer, newContainer);

			// Children are only walked when a container was created, since they need it as their
			// parent.
			if(newContainer != null)
			{
				if(importedContainer.getChildren() != null)
				{
					for(ImportContainer sub: importedContainer.getChildren())
					{
						this.importContainer(sub, newContainer, replace);
					}
				}		
			}
	}
	
	/**
	 * Registers the imported coordinate under a key built from the container id. For id 42 the key
	 * is "Container:Container::42". An id of 0 is only reported. Any failure is logged and
	 * swallowed, so a coordinate problem never rolls back the container import.
	 */
	private void createCoordinates(ImportContainer importedContainer, Container newContainer)
	{
		if(newContainer != null && importedContainer.getCoordinate() != null)
		{
			try {
				if(newContainer.id() != 0)
				{
					this.coordinateService.registerCoordinate("Container:Container::" + String.valueOf(newContainer.id()), 
							importedContainer.getCoordinate());
					
				} else
				{
					System.out.println("Unable to create coordiante due to invalid conainer id : 0");
				}
				
				
			} catch (Exception e) 
			{
				LOG.error("Error registering container coordinates.");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces a container's filters with one filter built from the imported addresses and
	 * criteria. Old filters are removed on every call, so importing a container with no address
	 * data leaves it with no filters at all.
	 */
	private void createFilters(ImportContainer importedContainer, Container newContainer, Container parent)
	{		
		 
		// Null-safe checks: an absent element and an empty list both count as none.
		boolean hasIps = CollectionUtils.isNotEmpty(importedContainer.getIps());
        boolean hasCidrs = importedContainer.hasCidrs();
        boolean hasIpRanges = CollectionUtils.isNotEmpty(importedContainer.getIpRanges());            
        boolean hasSimpleCriterion = CollectionUtils.isNotEmpty(importedContainer.getSimpleCriteria());  
			
		List<String> filterOids = Lists.newArrayList();
						
		// Remove the old filters if they exist.
		if(newContainer.filterOIDs() != null && newContainer.filterOIDs().size() > 0)
		{
			this.filterService.deleteFilters(newContainer.filterOIDs());
			// The OIDs are copied first, so the removal loop iterates over the copy rather than
			// over filterOIDs() itself.
			filterOids.addAll(newContainer.filterOIDs());
		}
		
		if(filterOids.size() > 0)
		{
			for(String oid: filterOids)
			{
				newContainer.removeFilterOID(oid);
			}
		}				
			
		// Nothing to build. The old filters are already gone at this point.
		if(!(hasIps || hasCidrs || hasIpRanges || hasSimpleCriterion)) 
		{
			return;
		} else
		{
			LOG.debug("Creating filters for : " + importedContainer.getName());
			// All four kinds go into this single filter. The IP list is passed whole, while each
			// CIDR, range and criterion is added with its own call.
			InvFilterNPC filter = this.filterService.createFilter(importedContainer, parent);

			if(hasIps) { 
			
				this.filterService.createIpFilter(filter, importedContainer, importedContainer.getIps()); 
			}
			if(hasCidrs) 
			{ 
				for(String address: importedContainer.getCidrs()) {
					this.filterService.createCidrFilter(filter, importedContainer, address); 
				}
			}
			if(hasIpRanges) 
			{ 
				for(IPAddressRange address: importedContainer.getIpRanges()) {
					this.filterService.createIpRangeFilter(filter, importedContainer, address.getStartIp(), address.getEndIp()); 
				}
			}
		
			if(hasSimpleCriterion)
			{
				LOG.debug("Siomple criteria = " + importedContainer.getSimpleCriteria().size());
				for(String crit: importedContainer.getSimpleCriteria())
				{
					LOG.debug("Here is the criterion = " + crit);
					this.filterService.createSimpleCriterion(filter, importedContainer, crit);
				}
			} else
			{
				LOG.debug("No simple criteria");
			}
			
			// A null id leaves the container with no filter, because the old ones were already
			// removed.
			String filterId = this.filterService.saveFilter(filter);
			if(filterId != null) { 
				LOG.debug("Adding IP filter: " + filter.getName()); 
				newContainer.addFilterOID(filterId); 
			}
			
			
		}
	}
	
	private void testQuery()
	{
		IOWBOMClient bom = Factory.getInstance(IOWBOMClient.class);	
		
		try {
			List<Authentication> authBeans = BOMUtil.resultsForClass(bom, Authentication.class, false);
			System.out.println(authBeans);
		} catch (OWBOMAPIException e) {
			e.printStackTrace();
		}
		
	}


	/**
	 * Builds two roots, "Example Corp 0" and "Example Corp 1", each with one child named with a
	 * trailing " A", and prints the XML. Nothing is imported.
	 */
	public static void main(String [] args)
	{
		ImportContainers cList = new ImportContainers();
		List<ImportContainer> containers = new ArrayList<ImportContainer>();
		cList.setContainers(containers);
		
		String customer = "Example Corp";
		ImportContainer c1, c2;
		GPSCoordinate gps1;
		List<String> cidrs, ips;
		IPAddressRange ipRange;
		List<IPAddressRange> ipRanges;
		for(int i=0; i<2; i++)
		{
			c1 = new ImportContainer();
			c1.setName(customer + " " + i);
			c1.setCustomerName(customer);
			c1.setDescription(customer + " " + i + " container description");
			c1.setReplaceMode(false);
			
			gps1 = new GPSCoordinate();
			// With i=1 this gives latitude 43.0 and longitude 125.0. The children get no explicit
			// coordinate and keep the constructor's default one.
			gps1.setLatitude(38.0+i*5);
			gps1.setLongitude(120.0+i*5);
			gps1.setTag("Client");
			c1.setCoordinate(gps1);
			
			cidrs = new ArrayList<String>();
			cidrs.add("192.168.10.2/24");
			cidrs.add("192.168.10.3/24");
			c1.setCidrs(cidrs);
			
			ips = new ArrayList<String>();
			ips.add("192.168.56.20");
			ips.add("192.168.56.21");
			c1.setIps(ips);
			
			ipRanges = new ArrayList<IPAddressRange>();
			ipRange = new IPAddressRange();
			ipRange.setStartIp("192.168.56.29");
			ipRange.setEndIp("192.168.56.30");
			ipRanges.add(ipRange);
			c1.setIpRanges(ipRanges);
			
			containers.add(c1);
			
			List<ImportContainer> containers2 = new ArrayList<ImportContainer>();
			c2 = new ImportContainer();
			c2.setName(customer + " " + i + " A");
			c2.setCustomerName(customer);
			c2.setDescription(customer + " " +i + " A container description");
			c2.setReplaceMode(false);
			
			cidrs = new ArrayList<String>();
			cidrs.add("192.168.10.5/31");
			c2.setCidrs(cidrs);
			
			ips = new ArrayList<String>();
			ips.add("192.168.56.30");
			ips.add("192.168.56.31");
			c2.setIps(ips);
			
			ipRanges = new ArrayList<IPAddressRange>();
			ipRange = new IPAddressRange();
			ipRange.setStartIp("192.168.56.39");
			ipRange.setEndIp("192.168.56.40");
			ipRanges.add(ipRange);
			c2.setIpRanges(ipRanges);
			
			containers2.add(c2);
			// Each root's children list is a fresh list holding only its one child.
			c1.setChildren(containers2);
			
		}
		
		System.out.println(new Converter().getModelXML(cList));
		
	}
}
