package oracle.eclipse.tools.common.services.appgen.utils;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Where generated files of a web project go.
 */
public interface IWebProjectFileProvider extends IJavaProjectFileProvider
{
    /** The faces configuration files of the web application. */
    Set<IFile> getFacesConfigFile( IProgressMonitor monitor );
}
