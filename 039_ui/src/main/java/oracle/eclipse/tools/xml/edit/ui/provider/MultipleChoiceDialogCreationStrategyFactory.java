/*
 * Creates a multiple-choice dialog strategy for a many-valued feature: the candidate values and
 * their label provider come from the EMF item property descriptor, and the selection is held in a
 * list observable on the feature.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.ArrayList;
import java.util.Collection;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.MultipleChoiceDialogCreationStrategy;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;

public class MultipleChoiceDialogCreationStrategyFactory extends AbstractDialogCreationStrategyFactory {

    public DialogCreationStrategy create( IFormsPropertyDescriptor propDescriptor,
                                          EObject object,
                                          EStructuralFeature propertyFeature,
                                          final AdapterFactory adapterFactory ) {
        // Observing the feature as a list requires it to be multi-valued.
        final IObservableList modelList = EMFObservables.observeList(object, propertyFeature);
        final IValidator validator = getFeatureValidator(propertyFeature);
        final IItemPropertyDescriptor itemPropertyDescriptor = propDescriptor.getItemPropertyDescriptor();
        // getChoiceOfValues returns a raw collection computed for this object, hence the unchecked
        // cast.
        @SuppressWarnings("unchecked") 
        final Collection<Object> chopiceOfValues = (Collection<Object>)itemPropertyDescriptor.getChoiceOfValues(object);
        // Wrap the item property descriptor in the EMF editor's PropertyDescriptor to obtain its label provider.
        org.eclipse.emf.edit.ui.provider.PropertyDescriptor emfPropertyDescriptor = new org.eclipse.emf.edit.ui.provider.PropertyDescriptor( object, itemPropertyDescriptor);
        final ILabelProvider labelProvider = emfPropertyDescriptor.getLabelProvider();

        
        // The choices are copied into a new ArrayList, so the strategy's list is detached from the
        // collection the descriptor returned.
        return new MultipleChoiceDialogCreationStrategy(
            new ArrayList<Object>(chopiceOfValues), labelProvider,
                modelList, validator);

    }
}
