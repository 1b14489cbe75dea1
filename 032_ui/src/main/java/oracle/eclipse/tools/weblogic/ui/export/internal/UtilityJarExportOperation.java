/*
 * Forces utility jars into the exported EAR archive when the EAR project has the WebLogic EAR
 * facet and the export target runtime is null or does not support WebLogic EAR facet version 10.3.
 * The component and runtime are read from the outer data model, while the export context and its
 * archive processor come from the nested export model. Work happens only when that nested model is
 * present. Any exception is logged and rethrown as an ExecutionException.
 */
package oracle.eclipse.tools.weblogic.ui.export.internal;

import oracle.eclipse.tools.common.wtp.java.core.export.IArchiveProcessor;
import oracle.eclipse.tools.common.wtp.java.core.export.IExportContext;
import oracle.eclipse.tools.weblogic.facets.WlsEarFacet;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.internal.BridgedRuntime;

public class UtilityJarExportOperation extends AbstractDataModelOperation {

    public IStatus execute( IProgressMonitor monitor, IAdaptable info ) throws ExecutionException {
        try {
            // Without the nested export model there is no export context to work with, so the
            // operation returns OK without touching anything.
            if( model.isNestedModel( "ExportDataModelProvider" ) ) {
                IVirtualComponent component = (IVirtualComponent) model.getProperty( "IJ2EEComponentExportDataModelProperties.COMPONENT" );
                IProject ear = component.getProject();
                
                if( WlsEarFacet.isInstalled( ear ) ) {
                    BridgedRuntime rt = (BridgedRuntime) model.getProperty( "IJ2EEComponentExportDataModelProperties.RUNTIME" );
                    
                    // A null runtime is handled like a runtime without 10.3 support; only a known
                    // runtime that supports 10.3 skips the jar step.
                    if( rt == null || ! rt.supports( WlsEarFacet.VERSION_10_3 ) ) {
                        // Asking the archive processor for a temp location explodes the exported
                        // archive, which also moves the utility jars into place.
                        IDataModel nestedModel = model.getNestedModel( "ExportDataModelProvider" );
                        IExportContext context = (IExportContext) nestedModel.getProperty( "IOracleExportDataModelProperties.EXPORT_CONTEXT" );
                        IArchiveProcessor processor = context.getArchiveProcessor();
                        
                        // The returned location is discarded, since only the call's effect
                        // matters; an EAR with no referenced projects still reaches close.
                        for( IProject ref : ear.getReferencedProjects() ) {
                            processor.getTempLocationFor( ref );
                        }
                        // Zips the exploded archive back in place.
                        context.close();
                    }
                }
            }
        } catch( Exception e ) {
            // Logging before rethrowing keeps the error in the plugin log even if the caller only
            // inspects the thrown exception.
            WlsUiPlugin.log( e );
            throw new ExecutionException( e.getMessage(), e );
        }

        return Status.OK_STATUS;
    }

}
