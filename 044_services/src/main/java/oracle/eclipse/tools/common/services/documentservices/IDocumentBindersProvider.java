package oracle.eclipse.tools.common.services.documentservices;

import oracle.eclipse.tools.common.services.document.IDocumentService;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Creates data bindings to a document's model through the binders of the technologies.
 */
public interface IDocumentBindersProvider extends IDocumentService
{
    Binding createBinding( DataBindingContext context, IObservableValue target, IObservableValue model );
}
