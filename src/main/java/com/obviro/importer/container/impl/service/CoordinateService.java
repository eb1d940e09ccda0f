/*
 * Saves a GPS coordinate and its tags for an entity id, and deletes tags and coordinates in bulk
 * for a list of entity ids. registerCoordinate works through the coordinate and tag services,
 * which are looked up on first use. The delete methods run HQL deletes directly, each in its own
 * unit of work.
 */
package com.obviro.importer.container.impl.service;

import com.obviro.common.binder.Factory;
import com.obviro.common.domain.IUnitOfWork;
import com.obviro.core.persistence.hibernate.HibernateService;
import com.obviro.importer.container.api.model.GPSCoordinate;
import com.obviro.redcell.interfaces.common.coordinate.ICoordinateService;
import com.obviro.redcell.interfaces.common.coordinate.dto.CoordinateDTO;
import com.obviro.redcell.interfaces.common.tag.ITagService;
import com.obviro.redcell.interfaces.common.tag.dto.TagDTO;
import com.obviro.redcell.interfaces.common.tag.exceptions.TagException;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;

public class CoordinateService extends HibernateService {

    public static final String TAG_CAT_CONTAINER    = "Container";
    
    /**
     * Both service fields are filled from Factory on the first registerCoordinate call and reused
     * after that; the delete methods do not use them.
     */
    ICoordinateService coordinateService;

    ITagService tagService;
    
    public void registerCoordinate(String entityId, GPSCoordinate coordinate) throws Exception {
        
        // A null coordinate saves neither a coordinate nor any tags.
        if (coordinate == null) return;

        if(coordinateService == null) {
            coordinateService = Factory.getInstance(ICoordinateService.class);
        }
        
        if(tagService == null) {
            tagService = Factory.getInstance(ITagService.class);
        }
        
        CoordinateDTO coordinateDTO = transformCoordinate(entityId, coordinate);
        List<TagDTO> tagDTOs = transformTags(entityId, coordinate.getTags());
        // Tags are saved only when the coordinate has both latitude and longitude; otherwise
        // transformCoordinate returns null and nothing is stored.
        if(coordinateDTO != null) {
            List<String> cList = Lists.newArrayList(coordinateDTO.getEntityId());
            List<CoordinateDTO> current = coordinateService.findByEntityId(cList);
            // Exactly one stored coordinate is updated in place by reusing its id; with none, or
            // with more than one, a new coordinate is added.
            if (current != null && current.size() == 1) {
                coordinateDTO.setId(current.get(0).getId());
                coordinateService.updateCoordinate(coordinateDTO);
            } else {
                coordinateService.addCoordinate(coordinateDTO);
            }
            // Tags are added on each call with no check for existing ones.
            for(TagDTO tag : tagDTOs) {
                tagService.addTag(tag);
            }
        }
    }

    /**
     * Tags are deleted before coordinates, each in its own unit of work. Failures of either are
     * discarded, so a tag failure does not stop the coordinate delete and this method reports
     * neither.
     */
    public void removeCoordinateAndTags(List<String>containerOids) throws Exception {

        try {
            deleteTags(containerOids);
        } catch (Exception e) {
        }
        try {
            deleteCoordinates(containerOids);
        } catch (Exception e) {
        }
    }

    public   void deleteTags(List<String> entityIds) throws TagException {
    IUnitOfWork uow = Factory.getInstance(IUnitOfWork.class);
        try {
            // A null list fails validation, rolls back, and surfaces as a DELETE_FAILED
            // TagException carrying the message.
            Validate.notNull(entityIds);
            query("delete from TagEntity where entityId in (:entityIds)").setParameterList("entityIds", entityIds).executeUpdate();
            uow.commit();
        }
        catch(Exception e) {
            uow.rollback();
            throw new TagException(TagException.Type.DELETE_FAILED, e.getMessage());
        }
    }

    public   void deleteCoordinates(List<String> entityIds) throws TagException {
        IUnitOfWork uow = Factory.getInstance(IUnitOfWork.class);
        try {
            Validate.notNull(entityIds);
            query("delete from CoordinateEntity where entityId in (:entityIds)").setParameterList("entityIds", entityIds).executeUpdate();
            uow.commit();
        }
        catch(Exception e) {
            uow.rollback();
            throw new TagException(TagException.Type.DELETE_FAILED, e.getMessage());
        }
    }

	/**
	 * Returns null when either latitude or longitude is missing; for example, latitude 40.7 with
	 * no longitude gives null.
	 */
	private CoordinateDTO transformCoordinate(String entityId, GPSCoordinate coordinate) {
		try {
		    if (coordinate == null) return null;
            CoordinateDTO c = new CoordinateDTO();
            if (coordinate.getLatitude() == null) return null;
            c.setLatitude(coordinate.getLatitude());
            if ( coordinate.getLongitude() == null)
                return null;
            c.setLongitude(coordinate.getLongitude());
            c.setEntityId(entityId);
            return c;
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(coordinate.getLatitude());
        }
		return null;
	}
	
	/**
	 * Builds one tag per string, each carrying the entity id and the Container category; a null
	 * array gives an empty list.
	 */
	private List<TagDTO> transformTags(String entityId, String[] tags) {
		List<TagDTO> tagList = new ArrayList<TagDTO>();
		TagDTO newTag;
		if(tags != null) {
			for(String tag : tags) {
				newTag = new TagDTO();
				newTag.setName(tag);
				newTag.setEntityId(entityId);
				newTag.setCategory(TAG_CAT_CONTAINER);
				tagList.add(newTag);
			}
		}
		
		return tagList;
	}
}
