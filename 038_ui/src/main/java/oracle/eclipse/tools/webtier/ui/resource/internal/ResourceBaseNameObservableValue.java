/*
 * A WritableValue typed to ResourceBaseName that starts with the given base name, which may be
 * null.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import org.eclipse.core.databinding.observable.value.WritableValue;

public class ResourceBaseNameObservableValue extends WritableValue {

    public ResourceBaseNameObservableValue(ResourceBaseName baseName) {
        super(baseName, ResourceBaseName.class);
    }
}
