package oracle.eclipse.tools.xml.edit.ui.common;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Subclass that supports setting null values.  Note
 * that this subclass will convert a
 *  null value into an unset eFeature.  
 *  
 */
public class UnsetEObjectObservableValue extends EObjectObservableValue {

    public UnsetEObjectObservableValue(EObject eObject, EStructuralFeature eStructuralFeature) {
        super(eObject, eStructuralFeature);
    }

    public UnsetEObjectObservableValue(Realm realm, EObject eObject, EStructuralFeature eStructuralFeature) {
        super(realm, eObject, eStructuralFeature);

    }

    @Override
    protected void doSetValue(Object value) {
        if (null == value) {
            // With a default literal, null sets the feature to its default value, not unsetting it;
            // without one the feature is unset.
            String defaultValue = eStructuralFeature.getDefaultValueLiteral();
            if (null != defaultValue) {
                // only set if not already the default
                Object typedDefault = eStructuralFeature.getDefaultValue();
                if (!typedDefault.equals(eObject.eGet(eStructuralFeature))) {
                    super.doSetValue(typedDefault);
                }
            }
            else {
                eObject.eUnset(eStructuralFeature);
            }
        }
        else  {
            // only set if it changed
            if (!value.equals(eObject.eGet(eStructuralFeature))) {
                super.doSetValue(value);
            }
        }
    }
}
