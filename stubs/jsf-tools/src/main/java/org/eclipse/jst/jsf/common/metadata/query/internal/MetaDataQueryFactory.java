/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.query.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.jsf.common.JSFCommonPlugin;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainQueryFactory;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelContext;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelManager;
import org.eclipse.jst.jsf.common.metadata.internal.MetaDataModelManagerFactory;
import org.eclipse.jst.jsf.common.metadata.query.internal.taglib.ITaglibDomainMetaDataQuery;

/**
 * Makes metadata queries: the query factory contributed for the context's domain
 * (org.eclipse.jst.jsf.common.metaDataDomainQueryFactory), else a plain query over the project's models.
 */
public final class MetaDataQueryFactory {
    /** Extension point of the domain query factories. */
    public static final String QUERY_FACTORY_POINT = "org.eclipse.jst.jsf.common.metaDataDomainQueryFactory"; //$NON-NLS-1$
    private static final MetaDataQueryFactory INSTANCE = new MetaDataQueryFactory();

    private MetaDataQueryFactory() {
    }

    /** @return the shared factory */
    public static MetaDataQueryFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param context the domain context
     * @return a query of that domain
     */
    public IMetaDataQuery createQuery(IMetaDataDomainContext context) {
        for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(QUERY_FACTORY_POINT)) {
            if (context.getDomainId().equals(e.getAttribute("domainId"))) { //$NON-NLS-1$
                try {
                    return ((IMetaDataDomainQueryFactory) e.createExecutableExtension("class")).createQuery(context); //$NON-NLS-1$
                } catch (CoreException ex) {
                    JSFCommonPlugin.log(ex.getStatus());
                }
            }
        }
        return new Query(context);
    }

    /** Looks entities and traits up in the merged models of the context's project. */
    private static final class Query implements ITaglibDomainMetaDataQuery, IMetaDataQueryHelper {
        private final IMetaDataDomainContext context;
        private final IMetaDataModelManager manager;

        Query(IMetaDataDomainContext context) {
            this.context = context;
            this.manager = MetaDataModelManagerFactory.getMetaDataModelManagerInstance(
                context.getAdapter(IProject.class));
        }

        public IMetaDataQueryHelper getQueryHelper() {
            return this;
        }

        public Model getModel(final String modelName) {
            return modelName == null ? null : manager.getModel(new IMetaDataModelContext() {
                public String getDomainId() {
                    return context.getDomainId();
                }

                public String getModelIdentifier() {
                    return modelName;
                }

                public <T> T getAdapter(Class<T> adapter) {
                    return context.getAdapter(adapter);
                }
            });
        }

        public Entity getEntity(String... entityName) {
            if (entityName.length == 0) {
                return null;
            }
            Model model = getModel(entityName[0]);
            String[] rest = new String[entityName.length - 1];
            System.arraycopy(entityName, 1, rest, 0, rest.length);
            return model == null ? null : getEntity(model, rest);
        }

        public Entity getEntity(Entity model, String... entityName) {
            Entity current = model;
            for (String key : entityName) {
                for (String part : key.split("/")) { //$NON-NLS-1$
                    Entity next = null;
                    for (Entity child : current.getChildEntities()) {
                        if (part.equals(child.getId())) {
                            next = child;
                            break;
                        }
                    }
                    if (next == null) {
                        return null;
                    }
                    current = next;
                }
            }
            return current;
        }

        public Trait getTrait(Entity parentEntity, String name) {
            if (parentEntity != null) {
                for (Trait t : parentEntity.getTraits()) {
                    if (name.equals(t.getId())) {
                        return t;
                    }
                }
            }
            return null;
        }

        public Trait getTrait(String name, String... entityName) {
            return getTrait(getEntity(entityName), name);
        }

        public Model findTagLibraryModel(String uri) {
            return getModel(uri);
        }

        public Entity findTagEntity(Model model, String tagName) {
            return model == null ? null : getEntity(model, tagName);
        }

        public Trait findTrait(Entity entity, String traitId) {
            return getTrait(entity, traitId);
        }
    }
}
