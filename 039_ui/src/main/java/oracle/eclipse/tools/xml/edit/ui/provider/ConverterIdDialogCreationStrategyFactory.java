/*
 * Builds the converter-id dialog strategy from an observable of the feature value and the
 * descriptor's base document. Unlike the custom-edit factory, it builds no feature validator.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.propeditor.ConverterIdDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ConverterIdDialogCreationStrategyFactory extends
        AbstractDialogCreationStrategyFactory {

    public DialogCreationStrategy create(
            final IFormsPropertyDescriptor itemPropertyDescriptor,
            final EObject eObject, final EStructuralFeature propertyFeature,
            final AdapterFactory adapterFactory) {

        final IObservableValue modelValue = EMFObservables.observeValue(
                eObject, propertyFeature);

        final IDocument iDocument = itemPropertyDescriptor.getBaseDocument();

        // Each call returns a new strategy over a new observable of the feature.
        return new ConverterIdDialogCreationStrategy(modelValue, iDocument);

    }

}
