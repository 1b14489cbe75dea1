package oracle.eclipse.tools.common.services.appgen.utils;

import org.eclipse.core.resources.IFile;

/**
 * Where generated Java sources go.
 */
public interface IJavaProjectFileProvider
{
    /** The source file of the qualified class. */
    IFile getJavaFile( String className );
}
