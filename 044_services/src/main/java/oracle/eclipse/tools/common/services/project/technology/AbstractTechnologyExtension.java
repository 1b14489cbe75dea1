package oracle.eclipse.tools.common.services.project.technology;

import java.util.Collection;
import java.util.Collections;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;

/**
 * Base of technology extensions. Subclasses answer their services in getAppService and
 * getDocumentService and fall back on these, which offer the document services of
 * {@link #getServiceAdapterFactory()}.
 */
public abstract class AbstractTechnologyExtension implements ITechnologyExtension
{
    private final Project project;
    private final ITechnologyDescriptor descriptor;
    private TechnologyDocumentServiceAdapterFactory serviceFactory;
    private boolean serviceFactoryCreated;

    protected AbstractTechnologyExtension( final Project project, final ITechnologyDescriptor descriptor )
    {
        this.project = project;
        this.descriptor = descriptor;
    }

    public Project getProject()
    {
        return this.project;
    }

    public ITechnologyDescriptor getTechExtDescriptor()
    {
        return this.descriptor;
    }

    public ITechnologyExtensionIdentifier getTechnologyExtensionIdentifier()
    {
        return this.descriptor == null ? null : this.descriptor.getTechnologyIdentifier();
    }

    public String getId()
    {
        return this.descriptor == null ? null : getTechnologyExtensionIdentifier().getId();
    }

    /** The descriptor's version; none for an extension made without a descriptor. */
    public String getVersion()
    {
        return this.descriptor == null ? null : getTechnologyExtensionIdentifier().getVersion();
    }

    /** The version of the technology found in the project (same as {@link #getVersion()}). */
    public String getTechnologyVersion()
    {
        return getVersion();
    }

    public <T extends IAppService> T getAppService( final Class<T> serviceType )
    {
        return null;
    }

    public IDocumentService getDocumentService( final Class<? extends IDocumentService> serviceType, final IDocument forDocument )
    {
        final TechnologyDocumentServiceAdapterFactory factory = getFactory();
        return factory == null ? null : factory.getAdapter( serviceType, forDocument );
    }

    /** The factory of this technology's cached document services; none by default. */
    protected TechnologyDocumentServiceAdapterFactory getServiceAdapterFactory()
    {
        return null;
    }

    private synchronized TechnologyDocumentServiceAdapterFactory getFactory()
    {
        if( !this.serviceFactoryCreated )
        {
            this.serviceFactory = getServiceAdapterFactory();
            this.serviceFactoryCreated = true;
        }
        return this.serviceFactory;
    }

    /** The document services of the type created so far. */
    protected <T> Collection<T> getCachedAdapters( final Class<T> type )
    {
        final TechnologyDocumentServiceAdapterFactory factory = getFactory();
        return factory == null ? Collections.<T> emptyList() : factory.getCachedAdapters( type );
    }

    public void close()
    {
        final TechnologyDocumentServiceAdapterFactory factory;
        synchronized( this )
        {
            factory = this.serviceFactory;
        }
        if( factory != null )
        {
            factory.dispose();
        }
    }

    @Override
    public String toString()
    {
        return getId() + " " + getVersion(); //$NON-NLS-1$
    }
}
