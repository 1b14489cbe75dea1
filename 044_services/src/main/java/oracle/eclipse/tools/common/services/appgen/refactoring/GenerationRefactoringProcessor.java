/*
 * Adapts a generator to the LTK processor contract. The final condition check and the change
 * creation are both delegated to the generator, and the change factory given at construction is
 * passed along. The processor always applies, always passes its initial check and loads no
 * extension participants, so everything the refactoring does comes from the generator.
 */
package oracle.eclipse.tools.common.services.appgen.refactoring;

import oracle.eclipse.tools.common.services.appgen.generators.GenerationException;
import oracle.eclipse.tools.common.services.appgen.generators.IGenerator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;

/**
 * Runs a generator as a refactoring, so its changes can be previewed and undone.
 */
public class GenerationRefactoringProcessor extends RefactoringProcessor
{
    private final IGenerator generator;
    private final IResourceChangeFactory changeFactory;

    public GenerationRefactoringProcessor( final IGenerator generator, final IResourceChangeFactory changeFactory )
    {
        this.generator = generator;
        this.changeFactory = changeFactory;
    }

    public IGenerator getGenerator()
    {
        return this.generator;
    }

    @Override
    public Object[] getElements()
    {
        // The generator is the only element being processed.
        return new Object[] { this.generator };
    }

    @Override
    public String getIdentifier()
    {
        // A fixed identifier, the same whichever generator is wrapped.
        return "oracle.eclipse.tools.common.services.appgen.generationProcessor"; //$NON-NLS-1$
    }

    @Override
    public String getProcessorName()
    {
        return this.generator.getDescription();
    }

    @Override
    public boolean isApplicable() throws CoreException
    {
        return true;
    }

    @Override
    public RefactoringStatus checkInitialConditions( final IProgressMonitor pm ) throws CoreException, OperationCanceledException
    {
        // Nothing is checked early; the generator's checks run only as final conditions.
        return new RefactoringStatus();
    }

    @Override
    public RefactoringStatus checkFinalConditions( final IProgressMonitor pm, final CheckConditionsContext context )
        throws CoreException, OperationCanceledException
    {
        return this.generator.checkConditions( pm );
    }

    @Override
    public Change createChange( final IProgressMonitor pm ) throws CoreException, OperationCanceledException
    {
        try
        {
            return this.generator.createChange( this.changeFactory, pm );
        }
        catch( GenerationException e )
        {
            // The generation failure becomes an error status under the services bundle id, keeping
            // its message and the exception as the cause.
            throw new CoreException( new Status( IStatus.ERROR, "oracle.eclipse.tools.common.services", e.getMessage(), e ) ); //$NON-NLS-1$
        }
    }

    @Override
    public RefactoringParticipant[] loadParticipants( final RefactoringStatus status, final SharableParticipants sharedParticipants )
        throws CoreException
    {
        // An empty array: accompanying changes come through the generator's participants, not
        // through LTK participant extensions.
        return new RefactoringParticipant[ 0 ];
    }
}
