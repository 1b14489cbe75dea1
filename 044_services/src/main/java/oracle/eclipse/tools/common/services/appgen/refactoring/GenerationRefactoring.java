/*
 * Binds a generation processor to the LTK processor-based refactoring, which drives the
 * processor's checks and change creation.
 */
package oracle.eclipse.tools.common.services.appgen.refactoring;

import org.eclipse.ltk.core.refactoring.participants.ProcessorBasedRefactoring;

/**
 * The refactoring that runs a generation processor.
 */
public class GenerationRefactoring extends ProcessorBasedRefactoring
{
    public GenerationRefactoring( final GenerationRefactoringProcessor processor )
    {
        super( processor );
    }
}
