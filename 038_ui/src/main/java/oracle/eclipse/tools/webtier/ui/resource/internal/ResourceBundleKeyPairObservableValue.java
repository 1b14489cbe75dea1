/*
 * A WritableValue for a ResourceBundleKeyPair that also accepts just a bundle or just a key as a
 * partial update. Each partial update builds a new pair from the current one, changes one part and
 * stores it. Any other value is stored as given.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;

import org.eclipse.core.databinding.observable.value.WritableValue;

public class ResourceBundleKeyPairObservableValue extends WritableValue {

    public ResourceBundleKeyPairObservableValue() {
        super(null, ResourceBundleKeyPair.class);
    }

    public ResourceBundleKeyPairObservableValue(ResourceBundleKeyPair initialValue) {
        super(initialValue, ResourceBundleKeyPair.class);
    }

    @Override
    public void doSetValue(Object value) {
        if (value instanceof IResourceBundleExt) {
            // Changing the bundle clears the key, so a key set for an earlier bundle never carries
            // over to a different one.
            ResourceBundleKeyPair pair = new ResourceBundleKeyPair((ResourceBundleKeyPair)doGetValue());
            pair.setBundleExt((IResourceBundleExt)value);
            pair.setKey(null);
            super.doSetValue(pair);
        }
        else if (value instanceof String) {
            // A String replaces only the key and leaves the current bundle in place.
            ResourceBundleKeyPair pair = new ResourceBundleKeyPair((ResourceBundleKeyPair)doGetValue());
            pair.setKey((String)value);
            super.doSetValue(pair);
        }
        else {
            super.doSetValue(value);
        }
    }
}
