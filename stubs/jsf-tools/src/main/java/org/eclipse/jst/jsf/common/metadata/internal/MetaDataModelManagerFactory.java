/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jst.jsf.common.JSFCommonPlugin;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;

/** Hands out the model manager of a project. */
public final class MetaDataModelManagerFactory {
    /** Extension point of the model sources. */
    public static final String MODEL_SOURCE_POINT = "org.eclipse.jst.jsf.common.metaDataModelSource"; //$NON-NLS-1$

    private MetaDataModelManagerFactory() {
    }

    /**
     * @param project a project, or null for project-independent metadata
     * @return its manager
     */
    public static IMetaDataModelManager getMetaDataModelManagerInstance(final IProject project) {
        // Each call builds a new manager that keeps no models, so every getModel call reads the
        // extension registry again, creates each source again and merges fresh copies; JSF tools
        // instead returns one cached manager per project.
        return new IMetaDataModelManager() {
            public Model getModel(IMetaDataModelContext context) {
                Model merged = null;
                for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(MODEL_SOURCE_POINT)) {
                    String domain = e.getAttribute("domainId"); //$NON-NLS-1$
                    if (domain != null && !domain.equals(context.getDomainId())) {
                        continue;
                    }
                    try {
                        Object source = e.createExecutableExtension("class"); //$NON-NLS-1$
                        if (!(source instanceof ModelSource)) {
                            continue;
                        }
                        Model m = ((ModelSource) source).getModel(context.getDomainId(), context.getModelIdentifier(), project);
                        if (m == null) {
                            continue;
                        }
                        if (merged == null) {
                            merged = MetadataFactory.eINSTANCE.createModel();
                            merged.setId(context.getModelIdentifier());
                            merged.setType(m.getType());
                        }
                        merge(merged, EcoreUtil.copy(m));
                    } catch (CoreException ex) {
                        JSFCommonPlugin.log(ex.getStatus());
                    }
                }
                return merged;
            }
        };
    }

    /** Adds the traits and child entities of the source to the target; earlier sources win. */
    private static void merge(Entity target, Entity source) {
        List<Trait> traits = new ArrayList<Trait>(source.getTraits());
        for (Trait t : traits) {
            target.getTraits().add(t);
        }
        List<Entity> children = new ArrayList<Entity>(source.getChildEntities());
        for (Entity child : children) {
            Entity existing = null;
            for (Entity e : target.getChildEntities()) {
                if (e.getId() != null && e.getId().equals(child.getId())) {
                    existing = e;
                    break;
                }
            }
            if (existing == null) {
                target.getChildEntities().add(child);
            } else {
                merge(existing, child);
            }
        }
    }
}
