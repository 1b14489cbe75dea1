/* Stand-in for the JSF tools' metadata translated from tag library descriptors (the smallest the callers use):
 * a library's default prefix is its descriptor's short name; each tag is a child entity with one child entity per
 * attribute, a required attribute carrying the required trait, one that takes a deferred value the value runtime type
 * (the boolean one for a boolean). */
package org.eclipse.jst.jsf.core.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelManager;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.ITagAttribute;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.ITagElement;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.Namespace;
import org.eclipse.jst.jsf.designtime.internal.view.model.ITagRegistry;

/** The metadata model of a tag library the project's descriptors declare: its default-prefix trait, tags and attributes. */
public class TldTagMetaDataSource implements IMetaDataModelManager.ModelSource {
    public Model getModel(String domainId, String modelId, IProject project) {
        Namespace lib = !"TagLibraryDomain".equals(domainId) || project == null ? null //$NON-NLS-1$
            : new ITagRegistry.ProjectTagRegistry(project).getTagLibrary(modelId);
        String prefix = lib instanceof ITagRegistry.Library ? ((ITagRegistry.Library) lib).getShortName() : null;
        if (prefix == null) {
            return null;
        }
        Model model = MetadataFactory.eINSTANCE.createModel();
        model.setId(modelId);
        model.getTraits().add(HtmlTagMetaDataSource.trait("default-prefix", prefix)); //$NON-NLS-1$
        for (ITagElement tag : lib.getViewElements()) {
            Entity t = entity(model, tag.getName(), "tag"); //$NON-NLS-1$
            for (ITagAttribute attribute : tag.getAttributes().values()) {
                Entity a = entity(t, attribute.getName(), null);
                if (attribute.isRequired()) {
                    a.getTraits().add(HtmlTagMetaDataSource.trait("required", "true")); //$NON-NLS-1$ //$NON-NLS-2$
                }
                String type = attribute instanceof ITagRegistry.Attribute ? ((ITagRegistry.Attribute) attribute).getType() : null;
                if (type != null) {
                    a.getTraits().add(HtmlTagMetaDataSource.trait("attribute-value-runtime-type", "org.eclipse.jst.jsf.core.attributevalues." //$NON-NLS-1$ //$NON-NLS-2$
                        + ("boolean".equals(type) || "java.lang.Boolean".equals(type) ? "BooleanType" : "ValueType"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                }
            }
        }
        return model;
    }

    private static Entity entity(Entity parent, String id, String type) {
        Entity e = MetadataFactory.eINSTANCE.createEntity();
        e.setId(id);
        e.setType(type);
        parent.getChildEntities().add(e);
        return e;
    }
}
