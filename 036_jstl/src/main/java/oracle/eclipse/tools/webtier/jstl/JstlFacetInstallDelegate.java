/*
 * Installs the JSTL facet on a project. It first adds a fmt localization-context parameter to
 * web.xml. Then one compound operation installs the facet libraries and copies two templates:
 * application.properties into the source folder's resources folder and index.jsp into the web
 * content folder. Progress is split evenly between these two phases. An ExecutionException becomes
 * a CoreException, and the monitor is always marked done.
 */
package oracle.eclipse.tools.webtier.jstl;

import oracle.eclipse.tools.common.operations.CompoundOperation;
import oracle.eclipse.tools.common.operations.CopyFileOperation;
import oracle.eclipse.tools.common.operations.ICompoundOperation;
import oracle.eclipse.tools.common.operations.InstallFacetLibrariesOperation;
import oracle.eclipse.tools.common.operations.OperationUtil;
import oracle.eclipse.tools.common.util.wtp.webxml.WebXmlUpdater;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class JstlFacetInstallDelegate implements IDelegate 
{
    public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException 
    {
        // 2000 units: 1000 for the web.xml update and 1000 for the compound operation.
        ProgressMonitorUtil.beginTask( monitor, 2000 );
        try 
        {
            updateWebXml(project, ProgressMonitorUtil.submon(monitor,1000));
            
            ICompoundOperation compoundOperation = new CompoundOperation(Strings.compoundOperationTitle);
            compoundOperation
            .add( new InstallFacetLibrariesOperation(project,(LibraryFacetInstallConfig) config) );
            compoundOperation
            .add(new CopyFileOperation(
                    JSTLPlugin.getDefault(),
                    "templates/new-app/web-app-common/src/resources/application.properties",
                    project,
                    OperationUtil.getSrcFolderName( project ) + "/resources",
                    false));
            compoundOperation
                    .add(new CopyFileOperation(
                            JSTLPlugin.getDefault(),
                            "templates/new-app/web-app-common/web/index.jsp",
                            project,
                            OperationUtil.getWebContentFolderName( project ),
                            false));
            compoundOperation.execute(ProgressMonitorUtil.submon(monitor,1000), null);
        }
        catch (ExecutionException e) 
        {
            // Wraps the failed operation's ExecutionException as the cause of an ERROR status, so
            // callers see one CoreException type.
            throw new CoreException(new Status(IStatus.ERROR,
                    "oracle.eclipse.tools.webtier.jstl",
                    "One or more JSTL facet install operations failed.", e));
        }
        finally
                    {
             ProgressMonitorUtil.done(monitor);
        }
    }
       
    /**
     * The value "resources.application" is the bundle base name of the copied
     * resources/application.properties in the source folder, so fmt tags find it without a bundle
     * of their own.
     */
    private void updateWebXml(IProject project, IProgressMonitor monitor) throws CoreException
    {
        ProgressMonitorUtil.beginTask( monitor, 1 );
        
        try
        {
            WebXmlUpdater webXmlUpdater = new WebXmlUpdater( project, ProgressMonitorUtil.submon(monitor,1) );
            webXmlUpdater.addContextParam (
                    "javax.servlet.jsp.jstl.fmt.localizationContext",
                    "resources.application", null);
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }

    }

    /**
     * NLS fills compoundOperationTitle from the message bundle named after the delegate class when
     * this class first loads.
     */
    private static final class Strings extends NLS 
    {
        public static String compoundOperationTitle;

        static  
        {
            // initialize Strings according to NLS specification
            initializeMessages(JstlFacetInstallDelegate.class.getName(), Strings.class);
        }
    }
}
