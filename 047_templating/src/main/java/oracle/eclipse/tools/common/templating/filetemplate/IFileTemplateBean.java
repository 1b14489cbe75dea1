package oracle.eclipse.tools.common.templating.filetemplate;

import org.eclipse.core.runtime.IPath;

/**
 * A value given to a file template; it may also say where the generated file goes.
 */
public interface IFileTemplateBean
{
    /** The name of the file to generate, or null to use the template's. */
    String getOutputFileName();

    /** The project relative folder of the file, or null to use the template's. */
    IPath getProjectRelativeOutputPath();
}
