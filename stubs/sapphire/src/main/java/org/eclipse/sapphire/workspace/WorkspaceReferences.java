/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.workspace;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.services.ReferenceService;

/** Resolve the root, folder and file of a CreateWorkspaceFileOp to workspace resources. */
final class WorkspaceReferences
{
    private WorkspaceReferences()
    {
    }

    static IContainer root( final Element op )
    {
        final IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
        final Property p = op.property( "Root" );
        final String root = p instanceof Value ? ( (Value<?>) p ).text() : null;
        if( root == null ) return workspace;
        final IResource r = workspace.findMember( root );
        return r instanceof IContainer ? (IContainer) r : workspace.getFolder( new org.eclipse.core.runtime.Path( root ) );
    }

    static IContainer folder( final Element op )
    {
        final IContainer root = root( op );
        final Property p = op.property( "Folder" );
        final String folder = p instanceof Value ? ( (Value<?>) p ).text() : null;
        if( folder == null ) return root;
        // the folder's workspace path, "/" and ".." resolved: the workspace, a project or a folder
        final org.eclipse.core.runtime.IPath path = root.getFullPath().append( folder );
        final IWorkspaceRoot workspace = ResourcesPlugin.getWorkspace().getRoot();
        return path.segmentCount() == 0 ? workspace : path.segmentCount() == 1 ? workspace.getProject( path.segment( 0 ) ) : workspace.getFolder( path );
    }

    public static final class Root extends ReferenceService<IContainer>
    {
        @Override
        protected IContainer compute()
        {
            return root( context( Element.class ) );
        }
    }

    public static final class Folder extends ReferenceService<IContainer>
    {
        @Override
        protected IContainer compute()
        {
            return folder( context( Element.class ) );
        }
    }

    public static final class File extends ReferenceService<IFile>
    {
        @Override
        protected IFile compute()
        {
            final Element op = context( Element.class );
            final String name = ( (ReferenceValue<?,?>) op.property( "File" ) ).text();
            final IContainer folder = folder( op );
            return name == null || folder == null || folder.getType() == IResource.ROOT ? null : folder.getFile( new org.eclipse.core.runtime.Path( name ) );
        }
    }

    /** A file that is there already is made again only when the operation says to overwrite it. */
    public static final class FileExists extends org.eclipse.sapphire.services.ValidationService
    {
        @Override
        protected org.eclipse.sapphire.modeling.Status compute()
        {
            final Element op = context( Element.class );
            final Object file = ( (ReferenceValue<?,?>) op.property( "File" ) ).target();
            final Property overwrite = op.property( "OverwriteExistingFile" );
            if( file instanceof IFile && ( (IFile) file ).exists() && ! ( overwrite instanceof Value && Boolean.TRUE.equals( ( (Value<?>) overwrite ).content() ) ) )
            {
                return org.eclipse.sapphire.modeling.Status.createErrorStatus( "File \"" + ( (IFile) file ).getName() + "\" already exists." );
            }
            return org.eclipse.sapphire.modeling.Status.createOkStatus();
        }
    }
}
