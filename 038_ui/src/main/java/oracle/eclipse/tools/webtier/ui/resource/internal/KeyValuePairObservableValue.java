package oracle.eclipse.tools.webtier.ui.resource.internal;

import org.eclipse.core.databinding.observable.value.WritableValue;

/**
 * An observable value that is used to get and set the dialog edit operation for
 * use in adding/updating the resource bundle extension and the document.
 */
public class KeyValuePairObservableValue extends WritableValue
{
    /**
     * Constructs a KeyValuePairObservableValue for a given key value pair.
     * 
     * @param keyValuePair
     *            keyValuePair object for dialog's edit operation
     */
    public KeyValuePairObservableValue(KeyValuePair keyValuePair)
    {
        // The dialog's edit operation is held as a KeyValuePair value.
        super(keyValuePair, KeyValuePair.class);
    }
}
