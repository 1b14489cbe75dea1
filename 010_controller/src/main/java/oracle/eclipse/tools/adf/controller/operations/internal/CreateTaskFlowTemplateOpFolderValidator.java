/*
 * Validates the folder chosen for a task flow template. The path is looked up in the workspace,
 * and only an existing folder or project is checked further; a null or unresolved path is
 * accepted. The owning project must carry the "adf.web" technology extension. When the project has
 * a web content folder, the chosen folder must lie inside it.
 */
package oracle.eclipse.tools.adf.controller.operations.internal;

import oracle.eclipse.tools.adf.controller.util.ProjectUtil;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class CreateTaskFlowTemplateOpFolderValidator extends ValidationService
{

    @Override
    protected Status compute()
    {
        Value< ? > value = context( Value.class );

        Path path = (Path) value.content();

        if( path != null )
        {

            final IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember( path.toPortableString() );

            if( resource != null && resource instanceof IContainer )
            {
                IProject project = resource.getProject();

                Project oepeProj = project.getAdapter( Project.class );

                // A project that cannot adapt to Project is rejected in the same way as one
                // lacking the extension.
                if (oepeProj == null || oepeProj.getTechnologyExtensionById("adf.web") == null )
                {
                    final String msg = NLS.bind( Resources.projectNotAnADFWeb, project.getName() );
                    return Status.createErrorStatus( msg );
                }

                IContainer underlyingFolder = ProjectUtil.getWebContentFolderIResource( project );

                // With no web content folder found, the containment check is skipped and the
                // folder is accepted.
                if( underlyingFolder != null )
                {

                    IPath webContentPath = underlyingFolder.getProjectRelativePath();

                    IPath folderPath = resource.getProjectRelativePath();

                    // Both paths are project-relative: with web content "WebContent", folder
                    // "WebContent/flows" passes, "src/flows" fails, and "WebContent" itself
                    // passes.
                    if( !webContentPath.isPrefixOf( folderPath ) )
                    {
                        return Status.createErrorStatus( Resources.notContainedInWebContentFolder );
                    }
                }
            }
        }

        return Status.createOkStatus();
    }

    private static final class Resources extends NLS
    {

        public static String projectNotAnADFWeb;

        public static String notContainedInWebContentFolder;

        static
        {
            // The message fields are filled from a bundle named after this validator's fully
            // qualified class name.
            initializeMessages( CreateTaskFlowTemplateOpFolderValidator.class.getName(), Resources.class );
        }

    }

}
