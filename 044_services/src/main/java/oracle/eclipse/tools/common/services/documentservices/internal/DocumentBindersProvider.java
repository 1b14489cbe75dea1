package oracle.eclipse.tools.common.services.documentservices.internal;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.documentservices.IDocumentBindersProvider;
import oracle.eclipse.tools.common.services.documentservices.TechComposingDocumentService;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinder;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Asks the technologies' binders in order; the first that can bind the pair creates the binding.
 */
public final class DocumentBindersProvider extends TechComposingDocumentService<IDocumentBinder> implements IDocumentBindersProvider
{
    public DocumentBindersProvider( final IDocument doc )
    {
        super( doc );
    }

    public Binding createBinding( final DataBindingContext dbc, final IObservableValue target, final IObservableValue model )
    {
        for( IDocumentBinder binder : createComposedServiceList( IDocumentBinder.class ) )
        {
            if( binder.canBind( target, model ) )
            {
                return binder.createBinding( dbc, target, model );
            }
        }
        return null;
    }
}
