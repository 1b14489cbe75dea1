/*
 * Builds the validator id dialog strategy, giving it the edited EMF feature as an observable value
 * together with the descriptor's base document.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ValidatorIdDialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ValidatorIdDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory
{

	@Override
	public DialogCreationStrategy create(
			final IFormsPropertyDescriptor descriptor, final EObject eObject,
			final EStructuralFeature propertyFeature,
			final AdapterFactory adapterFactory) {
        // The observable follows this feature of this object, so the strategy reads and sets the
        // property through it.
        final IObservableValue modelValue = EMFObservables.observeValue(eObject, propertyFeature);
        IDocument iDocument = descriptor.getBaseDocument();
        return new ValidatorIdDialogCreationStrategy(modelValue, iDocument);
	}
}
