package oracle.eclipse.tools.webtier.ui.resource.internal;

import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * A observable value for ensuring that the key value pair edit operation is
 * updated reflecting the latest new key, value values.
 */

public class NewResourceKeyComputedValue extends ComputedValue
{
    
    private final IObservableValue _keyObservable;
    private final IObservableValue _valueObservable;
    private final IObservableValue _updateDefaultBundleObservable;
    
    /**
     * Constructs a NewResourceKeyComputedValue which uses the resource key and
     * value from the specified observable values; the updateDefaultBundle
     * flag is false.
     * 
     * @param keyObservable
     *            observable value holding resource key
     * @param valueObservable
     *            observable value holding initial value for resource key
     */
    public NewResourceKeyComputedValue(IObservableValue keyObservable, IObservableValue valueObservable)
    {
        // Without a flag observable, the computed pair always has updateDefaultBundle set to
        // false.
        this(keyObservable, valueObservable, null);
    }

    /**
     * Constructs a NewResourceKeyComputedValue which uses the resource key,
     * value and updateDefaultBundle flag from the specified observable values.
     * 
     * @param keyObservable
     *            observable value holding resource key
     * @param valueObservable
     *            observable value holding initial value for resource key
     * @param updateDefaultBundleObservable
     *            observable value holding update default bundle flag
     */
    public NewResourceKeyComputedValue(IObservableValue keyObservable, IObservableValue valueObservable,
                                       IObservableValue updateDefaultBundleObservable)
    {
        super(KeyValuePair.class);
        _keyObservable = keyObservable;
        _valueObservable = valueObservable;
        _updateDefaultBundleObservable = updateDefaultBundleObservable;
    }
    
    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.core.databinding.observable.value.ComputedValue#calculate()
     */
    @Override
    protected Object calculate() 
    {
        // Reading each observable here makes it a dependency, so the pair is recomputed whenever
        // the key, value or flag changes.
        String key = (String) _keyObservable.getValue();
        if (key != null)
        {
            key = key.trim(); 
        }
        // A blank or whitespace-only key becomes null, e.g. "  " gives null, which later
        // conversion treats as having no key.
        if (key != null && key.length() == 0)
        {
            key = null;
        }
        String value = (String) _valueObservable.getValue();
        if (value != null)
        {
            value = value.trim(); 
        }
        // A blank value becomes null, so only the key is added when the pair is converted.
        if (value != null && value.length() == 0)
        {
            value = null;
        }
        // When a flag observable is given, it must hold a non-null Boolean, or unboxing throws
        // here.
        boolean updateDefaultBundle = (_updateDefaultBundleObservable == null) ? false :
                                        ((Boolean) _updateDefaultBundleObservable.getValue()).booleanValue();
        return new KeyValuePair(key, value, updateDefaultBundle);
    }

}
