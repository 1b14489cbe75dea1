package oracle.eclipse.tools.common.services.documentservices;

import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Creates data bindings to a document's model through the binders of the technologies.
 */
public interface IDocumentBindersProvider extends IDocumentService
{
    Binding createBinding( DataBindingContext context, IObservableValue target, IObservableValue model );

    /** Like {@link #createBinding(DataBindingContext, IObservableValue, IObservableValue)}, with settings for the binder (may be null). */
    Binding createBinding( DataBindingContext context, IObservableValue target, IObservableValue model, IDocumentBinderContext bindingContext );
}
