/*
 * Creates a data binding between a tag attribute value and a model value for a document by handing
 * the pair to the first composed IDocumentBinder that accepts it. The constructor only passes the
 * document to the superclass. createBinding asks for the binder list again on each call and keeps
 * nothing between calls.
 */
package oracle.eclipse.tools.webtier.common.services.documentservices.internal;

import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.common.services.documentservices.IDocumentBindersProvider;
import oracle.eclipse.tools.common.services.documentservices.TechComposingDocumentService;
import oracle.eclipse.tools.webtier.common.services.techextservices.IDocumentBinder;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Internal Clients SHOULD NOT use this class directly.
 */
public final class DocumentBindersProvider extends TechComposingDocumentService<IDocumentBinder> implements
		IDocumentBindersProvider
{
	public DocumentBindersProvider(IDocument doc)
	{
		super(doc);
	}

	public Binding createBinding(DataBindingContext dbc, IObservableValue tagAttribute, IObservableValue modelValue)
	{
		List<IDocumentBinder>binders=createComposedServiceList(IDocumentBinder.class);
		
		// List order decides the winner: the first binder whose canBind returns true creates the
		// binding, and later binders are not asked.
		for(IDocumentBinder binder : binders){
			if(binder.canBind(tagAttribute, modelValue)){
				return binder.createBinding(dbc, tagAttribute, modelValue);
			}
		}
		// Null when the list is empty or no binder accepts the pair, so callers must handle a
		// missing binding.
		return null;
	}
}
