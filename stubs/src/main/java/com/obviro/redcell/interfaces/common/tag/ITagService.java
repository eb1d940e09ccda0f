/* Stand-in for the application server's tag service. */
package com.obviro.redcell.interfaces.common.tag;

import com.google.inject.ImplementedBy;
import com.obviro.redcell.interfaces.common.tag.dto.TagDTO;

@ImplementedBy(TagService.class)
public interface ITagService {

    /**
     * Tags the entity; a tag it already has is kept once.
     */
    void addTag(TagDTO tag);
}
