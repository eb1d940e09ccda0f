/* Stand-in for the application server's tag service, on the thread's Hibernate session. */
package com.obviro.redcell.interfaces.common.tag;

import com.obviro.core.persistence.hibernate.HibernateService;
import com.obviro.redcell.interfaces.common.tag.dto.TagDTO;

public class TagService extends HibernateService implements ITagService {

    @Override
    public void addTag(TagDTO tag) {
        boolean tagged = !query("from TagEntity t where t.name = :name and t.category = :category and t.entityId = :entityId")
                .setParameter("name", tag.getName()).setParameter("category", tag.getCategory())
                .setParameter("entityId", tag.getEntityId()).list().isEmpty();
        if (!tagged) {
            session().save(tag);
        }
    }
}
