package oracle.eclipse.tools.common.services.appgen.compare;

import java.util.List;

import oracle.eclipse.tools.common.services.appgen.generators.GenerationException;

import org.eclipse.core.resources.IFile;

/**
 * Finds the differences between a file and the text generated for it.
 */
public interface IChangeCompareFactory
{
    List<IDiffChange> createCompareChanges( IFile file, String compareContents ) throws GenerationException;
}
