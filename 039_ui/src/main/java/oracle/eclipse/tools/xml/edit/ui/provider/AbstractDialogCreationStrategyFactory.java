/*
 * Base for dialog creation strategy factories, with a helper that builds a FeatureValidator from a
 * feature's EMF data type.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.edit.ui.propeditor.FeatureValidator;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class AbstractDialogCreationStrategyFactory implements
        IDialogCreationStrategyFactory {

    /**
     * 
     * Returns the FeatureValidator for the feature EDataType if found!
     * 
     * @return - propertyFeatureValidator
     */
    protected IValidator getFeatureValidator(
            final EStructuralFeature propertyFeature) {
        final EClassifier eType = propertyFeature.getEType();

        FeatureValidator validator = null;

        // Only data-typed features get a validator. A feature whose type is an EClass, or which
        // has no type, makes this return null, and callers pass that null on.
        if (eType instanceof EDataType) {
            validator = new FeatureValidator((EDataType) eType);
        }
        
        return validator;
    }

}
