/*
 * Opens WebLogic descriptor files as Sapphire element models and wraps editor model stores as
 * legacy models. Every file-based path goes through open, which stacks a workspace file store, an
 * XML store and a root XML resource, then instantiates the given element type on them.
 * getAppDescriptor logs and swallows failures; the per-file methods pass ResourceStoreException on
 * to the caller.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.j2eelib.internal.DescriptorLibraryRefs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.IModel;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.ModelForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.sapphire.workspace.WorkspaceFileResourceStore;

/**
 * Opens WebLogic descriptors as element models: from a project's file, or for editors over a
 * model store.
 */
public final class WebLogicDescriptorFactory
{
    /**
     * Private, so the class is used only through its static methods.
     */
    private WebLogicDescriptorFactory()
    {
    }

    /**
     * The project's META-INF/weblogic-application.xml (made in the EarContent folder when
     * missing, once saved); null for a project with neither. Dispose it when done.
     */
    public static IWebLogicAppDescriptor getAppDescriptor( final IProject project )
    {
        try
        {
            // A found file with any other name is ignored, and the EarContent path is used
            // instead.
            IFile file = DescriptorLibraryRefs.findDescriptor( project );
            if( file == null || !file.getName().equals( "weblogic-application.xml" ) ) //$NON-NLS-1$
            {
                final IFolder content = project.getFolder( "EarContent" ); //$NON-NLS-1$
                if( !content.exists() )
                {
                    // A project without an EarContent folder has nowhere to put the descriptor, so
                    // it gets null.
                    return null;
                }
                file = content.getFile( "META-INF/weblogic-application.xml" ); //$NON-NLS-1$
            }
            // open works on a file handle whether or not the file exists yet.
            return open( IWebLogicAppDescriptor.TYPE, file );
        }
        catch( CoreException | ResourceStoreException e )
        {
            // Both failure kinds end as a logged exception and null, so callers cannot tell a
            // failure from a project without a descriptor.
            WlsCorePlugin.logException( e );
            return null;
        }
    }

    public static IWebLogicEjbModuleDescriptor getEjbModuleDescriptor( final IFile file ) throws ResourceStoreException
    {
        return open( IWebLogicEjbModuleDescriptor.TYPE, file );
    }

    public static IWebLogicJdbcConfig getJdbcConfig( final IFile file ) throws ResourceStoreException
    {
        return open( IWebLogicJdbcConfig.TYPE, file );
    }

    public static IWebLogicJmsModuleDescriptor getJmsModuleDescriptor( final IFile file ) throws ResourceStoreException
    {
        return open( IWebLogicJmsModuleDescriptor.TYPE, file );
    }

    static <T extends Element> T open( final ElementType type, final IFile file ) throws ResourceStoreException
    {
        // T is inferred from the caller's target, not from type, so a type that does not match the
        // assigned interface fails with a ClassCastException at the caller.
        return type.instantiate( new RootXmlResource( new XmlResourceStore( new WorkspaceFileResourceStore( file ) ) ) );
    }

    public static IModel getEjbModuleDescriptor( final ModelStoreForXml<?> store )
    {
        return new DescriptorModel( IWebLogicEjbModuleDescriptor.TYPE, store );
    }

    public static IModel getJdbcConfig( final ModelStoreForXml<?> store )
    {
        return new DescriptorModel( IWebLogicJdbcConfig.TYPE, store );
    }

    public static IModel getJmsModuleDescriptor( final ModelStoreForXml<?> store )
    {
        return new DescriptorModel( IWebLogicJmsModuleDescriptor.TYPE, store );
    }

    /**
     * A descriptor model over an editor's model store.
     */
    private static final class DescriptorModel extends ModelForXml
    {
        DescriptorModel( final ElementType type, final ModelStoreForXml<?> store )
        {
            // Converts the ElementType to the legacy ModelElementType this base class expects,
            // through the interface class they share.
            super( new ModelElementType( type.getModelElementClass() ), store );
        }

        /**
         * The descriptor's content is read through its element model; this model only carries
         * the store to the editor.
         */
        @Override
        protected void refreshProperty( final ModelProperty property, final boolean force )
        {
        }
    }
}
