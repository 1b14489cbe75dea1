/*
 * Runs the create-application operation through the shared createFile routine of
 * CreateCoherenceOverrideMethods, passing the factory that opens an application model on the
 * target file, so overwrite handling and saving match the other descriptor files.
 */
package oracle.eclipse.tools.coherence.descriptors.operations.internal;

import oracle.eclipse.tools.coherence.descriptors.CoherenceDescriptorsFactory;
import oracle.eclipse.tools.coherence.descriptors.operations.ICreateCoherenceApplicationOp;

import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;

/**
 * Creates a coherence-application.xml (the GAR application descriptor).
 */
public class CreateCoherenceApplicationMethods
{
    public static Status execute( final ICreateCoherenceApplicationOp op, final ProgressMonitor pm )
    {
        return CreateCoherenceOverrideMethods.createFile( op, pm, CoherenceDescriptorsFactory::getCoherenceApplication );
    }
}
