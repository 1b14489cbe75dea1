/*
 * Exports the projects of a remote WebLogic publish into archives at each module's deployment
 * path. execute reads the module list stored under weblogic_modules in the task model and skips
 * removed modules. For each other module it fills one export data model with project name,
 * destination and virtual component, and picks the archive type from the project's resource
 * extension. Every archive type runs the same three steps on that data model: a WebLogic
 * pre-operation, the Java EE component export, then a WebLogic post-operation.
 */
package oracle.eclipse.tools.weblogic.ui.server.remote;

import java.util.List;

import oracle.eclipse.tools.weblogic.server.internal.util.FacetUtil;
import oracle.eclipse.tools.weblogic.server.model.IWeblogicDeployableModule;
import oracle.eclipse.tools.weblogic.server.model.IWeblogicModule;
import oracle.eclipse.tools.weblogic.ui.export.internal.WLSExportOperation;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.internal.archive.operations.JavaEEComponentExportOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.PublishOperation;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

/**
 * Class responsible for exporting java ee components in a wst project out to a local directory
 *
 */
public class ExportArchivesOperation extends PublishOperation
{

    /**
     * The server argument is not kept; all input comes from the task model when execute runs.
     */
    public ExportArchivesOperation(final IServer server )
    {
    }

    @Override
    public void execute(final IProgressMonitor monitor, final IAdaptable info )
                    throws CoreException
    {
        // Precondition: the task model must hold a List of IWeblogicModule under this key before
        // execute runs.
        final List<IWeblogicModule> modules = (List<IWeblogicModule>)getTaskModel().getObject( "weblogic_modules" );

        for(final IWeblogicModule wm : modules)
        {
            // Removed modules are skipped and are not exported.
            if(wm.getKind() == ServerBehaviourDelegate.REMOVED)
            {
                continue;
            }

            // A fresh model is built for each module from the EAR export provider, whatever the
            // archive type. Its properties are set below by literal key names.
            final IDataModel model = DataModelFactory.createDataModel(new EARComponentExportDataModelProvider());
            final String projName = wm.getModule().getProject().getName();
            model.setStringProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME", projName);

            // Each module must also be an IWeblogicDeployableModule, which supplies the
            // destination path. Otherwise a ClassCastException ends the publish.
            final IWeblogicDeployableModule wdm = (IWeblogicDeployableModule)wm;

            final String ext = FacetUtil.getResourceExtension(wm.getModule().getProject());
            // The destination is the deployment path plus the extension. For example, deployment
            // path /tmp/deploy/shop with extension .war gives /tmp/deploy/shop.war.
            final String earPath = wdm.getDeploymentPath().toString() + ext;
            model.setStringProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION", earPath);

            final IVirtualComponent comp = ComponentCore.createComponent(wm.getModule().getProject());
            model.setProperty("IJ2EEComponentExportDataModelProperties.COMPONENT", comp);

            try
            {
                // The extension selects the pre- and post-operations. Any extension other than
                // .war, .ear or .gar, including an empty one, takes the ejb-jar path.
                if (".war".equals(ext))
                {
                    this.exportWar(monitor, model);
                }
                else if (".ear".equals(ext))
                {
                    this.exportEar(monitor, model);
                }
                else if (".gar".equals(ext))
                {
                    this.exportCoherenceGar(monitor, model);
                }
                else //ejb-jar
                {
                    this.exportEjbJar(monitor, model);
                }
            }
            catch (final ExecutionException e)
            {
                // A failed export is printed and stops the publish with an error status.
                e.printStackTrace();
                // Throwing ends the loop, so modules after the failed one are not exported.
                throw new CoreException(new Status(IStatus.ERROR, ExportArchivesOperation.class.getName(),
                                "Failed to export " + projName + " to " + earPath, e));
            }
        }
    }

    private void exportEar(final IProgressMonitor monitor, final IDataModel model)
                    throws ExecutionException
    {
        // export ear
        WLSExportOperation preOp = new WLSExportOperation.EarExportPreOperation();
        // All three steps share one model and run in this order. An ExecutionException from any
        // step skips the rest and reaches the catch in execute.
        preOp.setDataModel(model);
        preOp.execute(monitor, null);

        JavaEEComponentExportOperation exportOp = new JavaEEComponentExportOperation(model);
        exportOp.execute(monitor, null);

        WLSExportOperation postOp = new WLSExportOperation.EarExportPostOperation();
        postOp.setDataModel(model);
        postOp.execute(monitor, null);
    }

    private void exportWar(final IProgressMonitor monitor, final IDataModel model)
                    throws ExecutionException
    {
        // export war
        WLSExportOperation preOp = new WLSExportOperation.WarExportPreOperation();
        // Same three-step sequence as exportEar, using the WAR pre- and post-operations.
        preOp.setDataModel(model);
        preOp.execute(monitor, null);

        JavaEEComponentExportOperation exportOp = new JavaEEComponentExportOperation(model);
        exportOp.execute(monitor, null);

        WLSExportOperation postOp = new WLSExportOperation.WarExportPostOperation();
        postOp.setDataModel(model);
        postOp.execute(monitor, null);
    }

    private void exportEjbJar(final IProgressMonitor monitor, final IDataModel model)
                    throws ExecutionException
    {
        // export ejb-jar
        WLSExportOperation preOp = new WLSExportOperation.EjbExportPreOperation();
        // Same three-step sequence as exportEar, using the EJB pre- and post-operations.
        preOp.setDataModel(model);
        preOp.execute(monitor, null);

        JavaEEComponentExportOperation exportOp = new JavaEEComponentExportOperation(model);
        exportOp.execute(monitor, null);

        WLSExportOperation postOp = new WLSExportOperation.EjbExportPostOperation();
        postOp.setDataModel(model);
        postOp.execute(monitor, null);
    }

    private void exportCoherenceGar(final IProgressMonitor monitor, final IDataModel model)
                    throws ExecutionException
    {
        // export gar
        WLSExportOperation preOp = new WLSExportOperation.GarExportPreOperation();
        // Same three-step sequence as exportEar, using the GAR pre- and post-operations.
        preOp.setDataModel(model);
        preOp.execute(monitor, null);

        JavaEEComponentExportOperation exportOp = new JavaEEComponentExportOperation(model);
        exportOp.execute(monitor, null);

        WLSExportOperation postOp = new WLSExportOperation.GarExportPostOperation();
        postOp.setDataModel(model);
        postOp.execute(monitor, null);
    }
    
    
    @Override
    public int getKind()
    {
        return PREFERRED;
    }

    @Override
    public int getOrder()
    {
        // Order 500 is one below the 501 of GetDeploymentOptionsOperation, so the export sorts
        // ahead of it among the operations RemotePublishTask returns.
        return 500;
    }

}
