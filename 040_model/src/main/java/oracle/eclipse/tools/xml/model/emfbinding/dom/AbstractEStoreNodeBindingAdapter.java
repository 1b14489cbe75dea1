package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.xml.model.emfbinding.IEStoreNodeBindingAdapter;

import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * Base of the adapters that read and write the features of EStore-backed objects from and to
 * their DOM nodes. Subclasses supply the reading, writing and container lookup; this class keeps
 * the per-adapter data map and answers for the IEStoreNodeBindingAdapter type.
 */
public abstract class AbstractEStoreNodeBindingAdapter extends AdapterImpl implements IEStoreNodeBindingAdapter
{
    private Map<String, Object> _data;

    @Override
    public boolean isAdapterForType(final Object type)
    {
        return IEStoreNodeBindingAdapter.class.equals(type) || super.isAdapterForType(type);
    }

    public void setData(final String key, final Object data)
    {
        if (_data == null)
        {
            _data = new HashMap<String, Object>();
        }
        _data.put(key, data);
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(final String key)
    {
        return _data == null ? null : (T) _data.get(key);
    }
}
