package oracle.eclipse.tools.webtier.common.services.documentservices;

import oracle.eclipse.tools.common.services.document.IDocumentService;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * The Interface IDocumentBindersProvider should be implemented by 
 * technology extensions to provide data bindings
 */
public interface IDocumentBindersProvider extends IDocumentService {

	/**
	 * @param context
	 * @param structuralFeature
	 * @param object
	 * @return the created binding
	 */
	Binding createBinding(DataBindingContext context, IObservableValue structuralFeature, IObservableValue object);
	

	
}
