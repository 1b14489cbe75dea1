/*
 * Builds the generic custom-edit dialog strategy: the feature value is observed through EMF data
 * binding and checked by a FeatureValidator derived from the feature's data type.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.propeditor.CustomEditDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class CustomEditDialogCreationStrategyFactory extends
        AbstractDialogCreationStrategyFactory {

    public DialogCreationStrategy create(
            final IFormsPropertyDescriptor itemPropertyDescriptor,
            final EObject eObject, final EStructuralFeature propertyFeature,
            final AdapterFactory adapterFactory) {

        final IObservableValue modelValue = EMFObservables.observeValue(
                eObject, propertyFeature);

        // May be null when the feature is not data-typed; the null is passed on to the strategy as
        // is.
        final IValidator validator = getFeatureValidator(propertyFeature);

        return new CustomEditDialogCreationStrategy(modelValue, validator);

    }

}
