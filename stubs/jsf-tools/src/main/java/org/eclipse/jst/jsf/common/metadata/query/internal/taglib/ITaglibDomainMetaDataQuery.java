/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.query.internal.taglib;

import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;

/** A query of tag library metadata. */
public interface ITaglibDomainMetaDataQuery extends IMetaDataQuery {
    /**
     * @param uri a tag library uri
     * @return its model, or null
     */
    Model findTagLibraryModel(String uri);

    /**
     * @param model a tag library model
     * @param tagName a tag
     * @return its entity, or null
     */
    Entity findTagEntity(Model model, String tagName);

    /**
     * @param entity an entity
     * @param traitId a trait id
     * @return the trait, or null
     */
    Trait findTrait(Entity entity, String traitId);
}
