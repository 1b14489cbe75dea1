/*
 * Turns a viewer selection, a Java type root or a file into a structure source, and builds a data
 * control context for the project that owns a source. The two steps are meant to be chained:
 * getSource produces the source, the source overload of createInitializedContext finds its
 * resource's project, and the project overload creates and initializes the context. Callers get
 * back either an initialized context or null. When the project type is unknown, when
 * initialization is interrupted, or when it leaves the context uninitialized, the context is
 * disposed before null is returned. toCommandExecutionException lets command handlers report any
 * failure as an ExecutionException.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jface.viewers.IStructuredSelection;

public final class DataControlUtil
{
    private DataControlUtil()
    {
    }

    /**
     * Only a selection of exactly one element is unwrapped, and it is unwrapped recursively, so a
     * one-element selection holding an IFile yields that file's source. Empty or multi-element
     * selections, null, and any other type give null.
     */
    public static IStructure.IStructureSource getSource( final Object obj )
    {
        if( obj instanceof IStructuredSelection )
        {
            final IStructuredSelection selection = (IStructuredSelection) obj;
            if( selection.size() == 1 )
            {
                return getSource( selection.getFirstElement() );
            }
        }
        else if( obj instanceof ITypeRoot )
        {
            return StructureSourceFactory.createTypeSource( (ITypeRoot) obj );
        }
        else if( obj instanceof IFile )
        {
            return StructureSourceFactory.createFileSource( (IFile) obj );
        }
        return null;
    }

    /**
     * Returns null when the source has no resource. Otherwise the context is built for the
     * resource's whole project, not for the single resource. CoreException from the project
     * overload reaches the caller.
     */
    public static IDataControlContext createInitializedContext( final IStructure.IStructureSource source ) throws CoreException
    {
        final IResource resource = DTRTObjectUtil.getResource( source );
        if( resource != null )
        {
            final IProject project = resource.getProject();
            assert project != null : resource;
            return createInitializedContext( project );
        }
        return null;
    }

    /**
     * Returns null for a null project or when no context can be created. When the project has no
     * application project type, the created context is disposed first and then null is returned.
     * CoreException thrown by initialize is not caught here.
     */
    public static IDataControlContext createInitializedContext( final IProject project ) throws CoreException
    {
        if( project == null )
        {
            return null;
        }
        final IDataControlContext context = DTRTUtil.createContext( project,
                IDataControlContext.class );
        if( context != null )
        {
            final DTRTApplicationProjectType projectType = DTRTApplicationProjectType
                    .getApplicationProjectType( project );
            if( projectType != null )
            {
                try
                {
                    // Project types that need assembly pass the assembly project first and the
                    // given project second. If no assembly project is found, initialize is skipped
                    // entirely, and the isInitialized check below then disposes the context.
                    if( projectType.requiresAssembly() )
                    {
                        // The context is initialized against the assembly project
                        final IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject( project );
                        if( assemblyProject != null )
                        {
                            context.initialize( assemblyProject, project, null );
                        }
                    }
                    else
                    {
                        context.initialize( project, null );
                    }
                    // This check covers both branches. A skipped or unsuccessful initialize leaves
                    // the context uninitialized, so it is disposed and null is returned rather
                    // than handing out a half-built context.
                    if( !context.isInitialized() )
                    {
                        context.dispose();
                        return null;
                    }
                }
                catch( final InterruptedException e )
                {
                    context.dispose();
                    return null;
                }
            }
            else
            {
                context.dispose();
                return null;
            }
        }
        return context;
    }

    /**
     * An ExecutionException passes through unchanged, so it is never wrapped twice. Any other
     * exception becomes the cause of a new ExecutionException carrying the generic command error
     * message.
     */
    public static ExecutionException toCommandExecutionException( final Exception e )
    {
        return e instanceof ExecutionException ? (ExecutionException) e : new ExecutionException(
                Messages.errorOnCommand, e );
    }
}
