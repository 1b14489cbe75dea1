/*
 * Creates the expression-builder variant of the method-binding dialog, reusing the parent's
 * helpers for the validator, method signatures, attribute name and default method-body template.
 * Unlike the parent, it also hands the edited object and feature to the strategy, and it offers no
 * dialog when the descriptor has no base document.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.MethodBodyTemplateType;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.MethodExprBuilderDialogCreationStrategy;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Dialog creation strategy factory that delegates
 * creation to {@link MethodExprBuilderDialogCreationStrategy}
 */
public class MethodExprBuilderDialogCreationStrategyFactory extends MethodBindEditDialogCreationStrategyFactory {

    @Override
    public DialogCreationStrategy create( IFormsPropertyDescriptor propDescriptor,
                                          EObject object,
                                          EStructuralFeature propertyFeature,
                                          AdapterFactory adapterFactory ) {
        // Without a base document null is returned, so callers must handle a missing strategy;
        // this check also covers the two later getBaseDocument calls.
        if (propDescriptor.getBaseDocument() == null) {
            return null;
        }

        final IObservableValue modelValue = EMFObservables.observeValue(object, propertyFeature);
        final IValidator validator = getFeatureValidator(propertyFeature);
        final List<String> methodSignatures = getBinaryMethodSignatures(propDescriptor);
        // The parent's nested label provider is used, so the name is the descriptor's feature
        // name, or its id when it is not a forms descriptor.
        final String attributeName = new MethodBindEditDialogCreationStrategyFactory.PropertyDescriptorLabelProvider().getText(propDescriptor);
        final MethodBodyTemplateType userMethodBodyTemplate = propDescriptor.getMethodBodyTemplate();
        final String userMethodBodyTemplateId = userMethodBodyTemplate == null ? null : userMethodBodyTemplate.getId();

        return new MethodExprBuilderDialogCreationStrategy(
            object, propertyFeature, modelValue, validator, propDescriptor.getBaseDocument(),
                methodSignatures, attributeName, userMethodBodyTemplateId, getDefaultMethodBodyTemplateId(propertyFeature, propDescriptor));
    }
}
