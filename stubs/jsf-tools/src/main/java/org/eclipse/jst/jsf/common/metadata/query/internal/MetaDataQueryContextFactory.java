/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.query.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.query.ITaglibDomainMetaDataModelContext;

/** Makes the contexts of metadata queries. */
public final class MetaDataQueryContextFactory {
    /** The tag library domain. */
    public static final String TAGLIB_DOMAIN = "TagLibraryDomain"; //$NON-NLS-1$
    private static final MetaDataQueryContextFactory INSTANCE = new MetaDataQueryContextFactory();

    private MetaDataQueryContextFactory() {
    }

    /** @return the shared factory */
    public static MetaDataQueryContextFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param file a page
     * @return the tag library domain context of its project
     */
    public IMetaDataDomainContext createTaglibDomainModelContext(IFile file) {
        return new Context(file, null);
    }

    /**
     * @param project a project
     * @return the tag library domain context of the project
     */
    public IMetaDataDomainContext createTaglibDomainModelContext(IProject project) {
        return new Context(project, null);
    }

    /**
     * @param project a project
     * @param uri a tag library uri
     * @return the context of that library's model
     */
    public ITaglibDomainMetaDataModelContext createTaglibDomainModelContext(IProject project, String uri) {
        return new Context(project, uri);
    }

    /** A context in the tag library domain. */
    private static final class Context implements ITaglibDomainMetaDataModelContext {
        private final IResource resource;
        private final String uri;

        Context(IResource resource, String uri) {
            this.resource = resource;
            this.uri = uri;
        }

        public String getDomainId() {
            return TAGLIB_DOMAIN;
        }

        public String getModelIdentifier() {
            return uri;
        }

        public String getURI() {
            return uri;
        }

        public IProject getProject() {
            return resource == null ? null : resource.getProject();
        }

        public <T> T getAdapter(Class<T> adapter) {
            if (adapter == IProject.class) {
                return adapter.cast(getProject());
            }
            if (adapter.isInstance(resource)) {
                return adapter.cast(resource);
            }
            return adapter.isInstance(this) ? adapter.cast(this) : null;
        }
    }
}
