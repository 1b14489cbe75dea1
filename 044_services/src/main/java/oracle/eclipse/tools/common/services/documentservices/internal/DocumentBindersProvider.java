/*
 * Builds a data binding between a target and a model observable. It collects the binder services
 * that the technology extensions of the document's project supply and sorts them by priority. The
 * first binder whose canBind accepts the pair creates the binding. The list is rebuilt on every
 * call, and null comes back when no binder accepts.
 */
package oracle.eclipse.tools.common.services.documentservices.internal;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.documentservices.IDocumentBindersProvider;
import oracle.eclipse.tools.common.services.documentservices.TechComposingDocumentService;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinder;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Asks the technologies' binders in priority order (lowest first); the first that can bind the
 * pair creates the binding.
 */
public final class DocumentBindersProvider extends TechComposingDocumentService<IDocumentBinder> implements IDocumentBindersProvider
{
    private static final Comparator<IDocumentBinder> BY_PRIORITY = new Comparator<IDocumentBinder>()
    {
        public int compare( final IDocumentBinder first, final IDocumentBinder second )
        {
            // Ascending order: a binder of priority 1 comes before one of priority 5, since 1 - 5
            // = -4.
            return first.getPriority() - second.getPriority();
        }
    };

    public DocumentBindersProvider( final IDocument doc )
    {
        super( doc );
    }

    public Binding createBinding( final DataBindingContext dbc, final IObservableValue target, final IObservableValue model )
    {
        return createBinding( dbc, target, model, null );
    }

    public Binding createBinding( final DataBindingContext dbc, final IObservableValue target, final IObservableValue model,
                                  final IDocumentBinderContext bindingContext )
    {
        final List<IDocumentBinder> binders = createComposedServiceList( IDocumentBinder.class );
        // Collections.sort is stable, so binders of equal priority keep their technology-extension
        // order.
        Collections.sort( binders, BY_PRIORITY );
        for( IDocumentBinder binder : binders )
        {
            if( binder.canBind( target, model ) )
            {
                // A null context leaves the binder's context as it was, because setContext is not
                // called at all.
                if( bindingContext != null )
                {
                    binder.setContext( bindingContext );
                }
                return binder.createBinding( dbc, target, model );
            }
        }
        // Also the result when the document has no project or no technology supplies a binder.
        return null;
    }
}
