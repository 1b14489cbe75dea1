package oracle.eclipse.tools.weblogic.descriptors;


import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.modeling.Status;

/**
 * Behaviour the descriptor elements delegate to, and running code against the enterprise
 * application descriptor of an element's project.
 */
public final class WebLogicDescriptorUtil
{
    /**
     * Work done with a descriptor.
     */
    public interface Operation<D extends Element, R>
    {
        R run( D descriptor );
    }

    private WebLogicDescriptorUtil()
    {
    }

    /**
     * Runs the operation with the element's own application descriptor, or with the one of its
     * project (opened for the call and disposed after it); null when there is none.
     */
    public static <R> R runInContextOfAppDescriptor( final Element element, final Operation<IWebLogicAppDescriptor, R> op )
    {
        final IWebLogicAppDescriptor own = element.nearest( IWebLogicAppDescriptor.class );
        if( own != null )
        {
            return op.run( own );
        }
        final IFile file = element.adapt( IFile.class );
        final IProject project = file == null ? null : file.getProject();
        final IWebLogicAppDescriptor desc = project == null ? null : WebLogicDescriptorFactory.getAppDescriptor( project );
        if( desc == null )
        {
            return null;
        }
        try
        {
            return op.run( desc );
        }
        finally
        {
            desc.dispose();
        }
    }

    static ILibraryRef getLibraryRef( final IWebLogicAppDescriptor desc, final String libraryName )
    {
        for( ILibraryRef ref : desc.getLibraryRefs() )
        {
            if( libraryName != null && libraryName.equals( ref.getLibraryName().text() ) )
            {
                return ref;
            }
        }
        return null;
    }

    static IClassLoaderStructure getClassLoaderStructure( final IWebLogicAppDescriptor desc, final boolean createIfNecessary )
    {
        return desc.getClassLoaderStructure().content( createIfNecessary );
    }

    static void remove( final Element element )
    {
        final Property parent = element.parent();
        if( parent instanceof ElementList )
        {
            ( (ElementList<?>) parent ).remove( element );
        }
        else if( parent != null )
        {
            parent.clear();
        }
    }

    /**
     * A class loader structure must hold modules or child loaders, and names each module once.
     */
    static Status validate( final IClassLoaderStructure cls )
    {
        if( cls.getModuleRefs().isEmpty() && cls.getChildClassLoaderStructures().isEmpty() )
        {
            return Status.createWarningStatus( "The class loader holds no modules." ); //$NON-NLS-1$
        }
        final java.util.Set<String> seen = new java.util.HashSet<String>();
        for( IModuleRef ref : cls.getModuleRefs() )
        {
            final String uri = ref.getModuleUri().text();
            if( uri != null && !seen.add( uri ) )
            {
                return Status.createErrorStatus( "Module " + uri + " is listed more than once." ); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        for( IClassLoaderStructure child : cls.getChildClassLoaderStructures() )
        {
            final Status st = child.validate();
            if( st.severity() != Status.Severity.OK )
            {
                return st;
            }
        }
        return Status.createOkStatus();
    }
}
