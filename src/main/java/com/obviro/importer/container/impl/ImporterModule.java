/*
 * Configures the bindings: it installs the Hibernate module using the local configuration
 * provider, and binds IOWBOMClient to a provider that asks OWBOMEJBOptimisticClient for a client
 * on each get call.
 */
package com.obviro.importer.container.impl;

import com.obviro.common.binder.AbstractModule;
import com.obviro.common.binder.IProvider;
import com.obviro.common.binder.ProvisionException;
import com.obviro.core.bom.IOWBOMClient;
import com.obviro.core.bom.OWBOMEJBOptimisticClient;
import com.obviro.core.persistence.hibernate.HibernateModule;
import com.obviro.core.persistence.hibernate.LocalConfigurationProvider;

public class ImporterModule extends AbstractModule {
    
    public static final String LOAD_HIBERNATE_LOCAL_PROP = "hibernate.connection.load.local";
   
    public static class BOMClientProvider implements IProvider<IOWBOMClient> {
        
        @Override
        public IOWBOMClient get() {
            try {
                return OWBOMEJBOptimisticClient.getBOMClient();
            } catch (Exception e) {
               // Any failure to obtain the client is wrapped, so callers see a ProvisionException
               // rather than the checked cause.
               throw new ProvisionException(e);
            }
        }
    }
    
    protected void configure() {
        install(new HibernateModule(LocalConfigurationProvider.class));
        bind(IOWBOMClient.class).toProvider(BOMClientProvider.class);
    }

}
