/*
 * Exports a GAR project to the chosen folder. It fills a WTP EAR component export data model from
 * the wizard op's project, folder, source and overwrite settings, then runs the Java EE component
 * export operation on that model. The progress monitor is optional; a fresh one is created when
 * null. An ExecutionException is turned into an error status, and otherwise OK is returned.
 */
package oracle.eclipse.tools.coherence.descriptors.operations.internal;

import oracle.eclipse.tools.coherence.descriptors.operations.IGarExportWizardOp;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.internal.archive.operations.JavaEEComponentExportOperation;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.platform.ProgressMonitorBridge;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class GarExportMethods
{
    public static Status execute( final IGarExportWizardOp op, ProgressMonitor monitor )
    {
        if( monitor == null )
        {
            monitor = new ProgressMonitor();
        }

        // Three work units are declared, and this method itself reports one of them, after the
        // export returns.
        monitor.beginTask( Resources.executeTaskName, 3 );

        try
        {
            final String projectName = op.getProject().content();
            // getProject only yields a handle for the name taken from the op; whether the project
            // exists is not checked here.
            final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( projectName );
            final Path folder = op.getFolder().content();
            final boolean exportSource = op.getExportSourceFiles().content();
            final boolean overwrite = op.getOverwriteExistingFile().content();
            final IDataModel model = DataModelFactory.createDataModel( new EARComponentExportDataModelProvider() );

            // The property keys are written as literal strings that match the names of the export
            // data model's constants.
            model.setStringProperty( "IJ2EEComponentExportDataModelProperties.PROJECT_NAME", projectName );
            // folder must be non-null at this point; toOSString gives the platform-specific form
            // of the path for the archive destination.
            model.setStringProperty( "IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", folder.toOSString() );
            model.setBooleanProperty( "IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES", exportSource );
            model.setBooleanProperty( "IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING", overwrite );

            final IVirtualComponent comp = ComponentCore.createComponent( project );
            model.setProperty( "IJ2EEComponentExportDataModelProperties.COMPONENT", comp );

            final JavaEEComponentExportOperation exportOp = new JavaEEComponentExportOperation( model );

            // The bridge adapts the Sapphire monitor to an Eclipse IProgressMonitor, and the null
            // second argument is the IAdaptable info parameter of execute.
            exportOp.execute( ProgressMonitorBridge.create( monitor ), null );
            monitor.worked( 1 );
        }
        catch( ExecutionException e )
        {
            return Status.createErrorStatus( e );
        }
        finally
        {
            // done runs on both the success path and the error-return path.
            monitor.done();
        }

        return Status.createOkStatus();
    }

    private static final class Resources extends NLS
    {
        public static String executeTaskName;

        static
        {
            initializeMessages( GarExportMethods.class.getName(), Resources.class );
        }
    }
}
