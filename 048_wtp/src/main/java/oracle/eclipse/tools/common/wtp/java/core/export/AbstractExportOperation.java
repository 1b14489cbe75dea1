/*
 * Runs one side of a module export around a shared export context that subclasses supply through
 * getContext. execute first makes sure the data model nests an ExportDataModelProvider, which
 * declares the context property. The pre side then initializes the context and stores it under
 * that property. The post side reuses the context when getContext returns the very object stored
 * there, initializing and storing it itself otherwise, and closes it in every case. So the pre
 * operation must run on the model before the post one for the context's state to carry over.
 */
package oracle.eclipse.tools.common.wtp.java.core.export;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * An operation run before or after a module export. The pre operation creates the export
 * context and keeps it in the data model it nests in the export's ({@link ExportDataModelProvider}); the post operation takes it from there (or
 * creates its own), runs with it and closes it.
 */
public abstract class AbstractExportOperation extends AbstractDataModelOperation
{
    private final ExportExtensionManager.OperationType type;
    private final boolean preOperation;

    protected AbstractExportOperation( final ExportExtensionManager.OperationType type, final boolean isPreOperation )
    {
        this.type = type;
        this.preOperation = isPreOperation;
    }

    public ExportExtensionManager.OperationType getType()
    {
        return this.type;
    }

    public boolean isPreOperation()
    {
        return this.preOperation;
    }

    /** The context of the export for the operation. */
    public abstract IExportContext getContext( IDataModel model, boolean isPreOperation );

    @Override
    public IStatus execute( final IProgressMonitor monitor, final IAdaptable info ) throws ExecutionException
    {
        final IDataModel model = getDataModel();
        // The nested model is added only when absent, so a later operation on the same model finds
        // the one already there.
        if( model != null && ! model.isNestedModel( ExportDataModelProvider.NAME ) )
        {
            model.addNestedModel( ExportDataModelProvider.NAME, DataModelFactory.createDataModel( new ExportDataModelProvider() ) );
        }
        try
        {
            if( this.preOperation )
            {
                final IExportContext context = getContext( model, true );
                if( context != null )
                {
                    context.initialize();
                    if( model != null )
                    {
                        model.setProperty( ExportExtensionManager.EXPORT_CONTEXT_PROPERTY, context );
                    }
                }
            }
            else
            {
                final IExportContext context = getContext( model, false );
                if( context != null )
                {
                    try
                    {
                        // The check is by identity: a context that is not the object stored by the
                        // pre operation has not been initialized yet, so it is initialized here
                        // before use.
                        if( model == null || model.getProperty( ExportExtensionManager.EXPORT_CONTEXT_PROPERTY ) != context )
                        {
                            context.initialize();
                            if( model != null )
                            {
                                model.setProperty( ExportExtensionManager.EXPORT_CONTEXT_PROPERTY, context );
                            }
                        }
                    }
                    finally
                    {
                        // The post side closes the context even when initializing it fails, which
                        // ends the context's life with this operation.
                        context.close();
                    }
                }
            }
        }
        catch( RuntimeException e )
        {
            // Runtime failures from getContext or the context are logged and turned into an ERROR
            // status instead of propagating out of the operation.
            LoggingService.logException( "oracle.eclipse.tools.common.wtp", e ); //$NON-NLS-1$
            return new Status( IStatus.ERROR, "oracle.eclipse.tools.common.wtp", e.getMessage(), e ); //$NON-NLS-1$
        }
        return Status.OK_STATUS;
    }
}
