package oracle.eclipse.tools.common.services.techextservices;

import oracle.eclipse.tools.common.services.document.IDocumentService;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Binds a target observable to the in-memory model of a document's content in the way that
 * suits the document; offered as a document service by technology extensions.
 */
public interface IDocumentBinder extends IDocumentService
{
    /** Identifies the kind of binder. */
    String getPluginType();

    /** True when this binder can bind the target to the model. */
    boolean canBind( IObservableValue target, IObservableValue model );

    /** Creates the binding in the context; only after canBind answered true for the pair. */
    Binding createBinding( DataBindingContext dbc, IObservableValue target, IObservableValue model );

    /** The priority of binders that do not tell theirs. */
    int DEFAULT_PRIORITY = 10;

    /** Order among the binders of a document: binders with lower values are asked first. */
    default int getPriority()
    {
        return DEFAULT_PRIORITY;
    }

    /** Hands the binder the client's settings for the bindings it creates next; binders that have no settings ignore it. */
    default void setContext( final IDocumentBinderContext context )
    {
    }

    /** The settings last handed to the binder, or null. */
    default IDocumentBinderContext getContext()
    {
        return null;
    }
}
