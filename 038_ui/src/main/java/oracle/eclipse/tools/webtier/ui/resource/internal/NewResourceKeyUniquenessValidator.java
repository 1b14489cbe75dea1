/*
 * Accepts a KeyValuePair only when its key is not yet defined in the given bundle. Wrong types and
 * null keys are rejected before the bundle is consulted.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.MissingResourceException;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class NewResourceKeyUniquenessValidator implements IValidator {
    private final IResourceBundleExt _bundleExt;
    public NewResourceKeyUniquenessValidator(IResourceBundleExt bundleExt_) {
        _bundleExt = bundleExt_;
    }
    public IStatus validate(Object value_) {
        
        // A null value also fails this instanceof test, so it gets the type error.
        if(!(value_ instanceof KeyValuePair)) {
            return ValidationStatus.error(Messages.NewResourceKeyDialog_InvalidTypeError);
        }
        KeyValuePair keyValuePair = (KeyValuePair)value_;
        
        if(null == keyValuePair.getKey()) {
            return ValidationStatus.error(Messages.NewResourceKeyDialog_NullKeyError);
        }
        
        // Whether the key exists is found by looking it up. If the lookup throws
        // MissingResourceException, the key is absent and the value is accepted. If it returns
        // normally, the key is taken as existing: for key "greeting" already in the bundle, the
        // error below names "greeting".
        try {
            _bundleExt.getString(keyValuePair.getKey());
        }
        catch(MissingResourceException mre_) {
            return Status.OK_STATUS;
        }
        return ValidationStatus.error(Messages.bind(Messages.NewResourceKeyDialog_ExistingKeyError, keyValuePair.getKey()));
    }
}
