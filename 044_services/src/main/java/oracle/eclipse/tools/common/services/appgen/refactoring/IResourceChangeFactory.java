package oracle.eclipse.tools.common.services.appgen.refactoring;

import org.eclipse.core.resources.IFile;
import org.eclipse.ltk.core.refactoring.resource.ResourceChange;

/**
 * Makes the change that creates a generated file.
 */
public interface IResourceChangeFactory
{
    ResourceChange getCreateTextFileChange( IFile file, String source, String encoding, String textType );
}
