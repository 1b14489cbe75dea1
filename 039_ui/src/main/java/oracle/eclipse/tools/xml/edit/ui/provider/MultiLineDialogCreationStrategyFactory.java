/*
 * Creates a multi-line text dialog strategy bound through an observable value to a single feature
 * of the edited object, checked by that feature's validator.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.MultiLineDialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class MultiLineDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory {

    public DialogCreationStrategy create( IFormsPropertyDescriptor propDescriptor,
                                          EObject object,
                                          EStructuralFeature propertyFeature,
                                          final AdapterFactory adapterFactory )
    {
        // Setting this observable's value sets the feature on the object, which is how edited text
        // reaches the model.
        final IObservableValue modelValue = EMFObservables.observeValue(object, propertyFeature);
        final IValidator validator = getFeatureValidator(propertyFeature);

        return new MultiLineDialogCreationStrategy(modelValue, validator);
    }
}
