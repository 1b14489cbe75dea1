/*
 * A WritableValue typed to KeyValuePair that starts empty and carries a ResourceBundle for its
 * consumers, read through getBundle.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.ResourceBundle;

import org.eclipse.core.databinding.observable.value.WritableValue;

public class NewResourceKeyObservableValue extends WritableValue {
    private final ResourceBundle _bundle;

    public NewResourceKeyObservableValue(ResourceBundle bundle_) {
        super(null, KeyValuePair.class);
        _bundle = bundle_;
    }

    public ResourceBundle getBundle() {
        return _bundle;
    }

    /**
     * Only widens doSetValue to public. The value is stored unchanged through the superclass.
     */
    @Override
    public void doSetValue(Object value_) {
        super.doSetValue(value_);
    }
}
