/*
 * Holds the create-override operation and the createFile routine that the application and
 * cache-config operations also call. Each caller passes a factory that maps the target IFile to a
 * model element. createFile resolves the file, applies the overwrite rule, opens the model, makes
 * the root XML element exist, then saves and disposes the model. It returns workspace and store
 * failures as error statuses rather than throwing them.
 */
package oracle.eclipse.tools.coherence.descriptors.operations.internal;

import java.util.function.Function;

import oracle.eclipse.tools.coherence.descriptors.operations.ICreateCoherenceOverrideOp;
import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.eclipse.sapphire.platform.ProgressMonitorBridge;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

/**
 * Creates a tangosol-coherence-override.xml whose root element fits the project's Coherence facet
 * version.
 */
public class CreateCoherenceOverrideMethods
{
    public static Status execute( final ICreateCoherenceOverrideOp op, final ProgressMonitor pm )
    {
        return createFile( op, pm, CoherenceOverrideFactory::getCoherenceOverride );
    }

    /**
     * Makes the file of the operation through the given model factory: an existing file is replaced
     * only when the operation allows overwriting; the model's root controller writes the root
     * element, and the model is saved.
     */
    static Status createFile( final CreateWorkspaceFileOp op, final ProgressMonitor pm, final Function<IFile, ? extends Element> factory )
    {
        final IFile file = op.getFile().target();

        if( file == null )
        {
            return Status.createErrorStatus( "No file to create." ); //$NON-NLS-1$
        }

        try
        {
            // If the file exists and overwrite is unset or false, the operation stops before
            // anything is deleted; null content counts as false.
            if( file.exists() )
            {
                if( !Boolean.TRUE.equals( op.getOverwriteExistingFile().content() ) )
                {
                    return Status.createErrorStatus( file.getFullPath() + " already exists." ); //$NON-NLS-1$
                }

                // The old file is deleted before the factory runs, so the factory is handed a file
                // that no longer exists rather than the previous contents.
                file.delete( true, ProgressMonitorBridge.create( pm ) );
            }

            final Element model = factory.apply( file );

            if( model == null )
            {
                return Status.createErrorStatus( "Cannot open " + file.getFullPath() ); //$NON-NLS-1$
            }

            try
            {
                // Passing true asks for the root element to be created when it is absent, so the
                // saved file holds at least the root.
                model.adapt( XmlResource.class ).getXmlElement( true );
                model.resource().save();
            }
            finally
            {
                // dispose runs in finally, so a failed save still releases the model.
                model.dispose();
            }
        }
        catch( CoreException e )
        {
            return Status.createErrorStatus( e );
        }
        catch( ResourceStoreException e )
        {
            return Status.createErrorStatus( e );
        }

        return Status.createOkStatus();
    }
}
