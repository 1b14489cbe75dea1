/*
 * Builds the choose-type dialog strategy and binds it to an observable of the feature value and to
 * the descriptor's base document.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.propeditor.ChooseTypeDialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ChooseTypeDialogCreationStrategyFactory extends
        AbstractDialogCreationStrategyFactory {

    public DialogCreationStrategy create(
            final IFormsPropertyDescriptor itemPropertyDescriptor,
            final EObject eObject, final EStructuralFeature propertyFeature,
            final AdapterFactory adapterFactory) {

        final IObservableValue userModel = EMFObservables.observeValue(eObject,
                propertyFeature);

        // The strategy takes the concrete EObjectObservableValue type, so the observable returned
        // by EMFObservables.observeValue is cast to it before construction.
        DialogCreationStrategy jsf = new ChooseTypeDialogCreationStrategy(
                itemPropertyDescriptor.getBaseDocument(), (EObjectObservableValue) userModel);

        return jsf;
    }

}
