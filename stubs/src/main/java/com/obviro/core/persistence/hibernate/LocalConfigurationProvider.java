/*
 * Stand-in for the application server's local Hibernate configuration: hibernate.properties (and
 * hibernate.* system properties) plus the stand-in's mapped classes.
 */
package com.obviro.core.persistence.hibernate;

import com.obviro.common.binder.IProvider;
import com.obviro.redcell.container.Container;
import com.obviro.redcell.container.ContainerAuth;
import com.obviro.redcell.interfaces.common.coordinate.dto.CoordinateDTO;
import com.obviro.redcell.interfaces.common.tag.dto.TagDTO;
import com.obviro.redcell.inventory.base.InvFilterData;

import org.hibernate.cfg.Configuration;

public class LocalConfigurationProvider implements IProvider<Configuration> {

    @Override
    public Configuration get() {
        return new Configuration()
                .addAnnotatedClass(Container.class)
                .addAnnotatedClass(ContainerAuth.class)
                .addAnnotatedClass(InvFilterData.class)
                .addAnnotatedClass(CoordinateDTO.class)
                .addAnnotatedClass(TagDTO.class);
    }
}
