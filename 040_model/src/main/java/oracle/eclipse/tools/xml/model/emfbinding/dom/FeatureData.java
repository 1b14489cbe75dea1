/*
 * Collects, in insertion order, each converted value found for a feature together with the node it
 * came from. Callers add values through addValue. getValues returns an unmodifiable view of the
 * holders, and getOnlyValues returns an unmodifiable list of just the values. Both read the same
 * backing list live, so values added later show up in views already handed out.
 */
package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.DelegatingEList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.Node;

/**
 * FeatureData holds the values found for a feature together with the nodes they came from.
 */
public final class FeatureData<T> implements IFeatureData<T>
{
    private final EStructuralFeature _feature;
    private final List<ValueHolder<T>> _values;

    public static <T> FeatureData<T> create(final EStructuralFeature feature)
    {
        return new FeatureData<T>(
                feature);
    }

    private FeatureData(final EStructuralFeature feature)
    {
        this._feature = feature;
        this._values = new ArrayList<ValueHolder<T>>();
    }
    
    /**
     * The holder is built raw, so typedValue is not checked against T; a mismatch surfaces as a
     * ClassCastException only when a value is read as T.
     */
    @SuppressWarnings("unchecked")
    public void addValue(final Node valueOwner, final Object typedValue)
    {
        _values.add(
                new ValueHolder(
                        valueOwner,
                        typedValue));
    }

    @Override
    public EStructuralFeature getFeature()
    {
        return this._feature;
    }

    @Override
    public List<ValueHolder<T>> getValues()
    {
        return Collections.unmodifiableList(_values);
    }

    @Override
    public List<T> getOnlyValues()
    {
        // Each call builds a new EMF unmodifiable list over an index-based view, and delegateGet
        // is overridden so that element reads come straight from the holders.
        return new DelegatingEList.UnmodifiableEList(new AbstractList<T>()
        {
            @Override
            public T get(int index)
            {
                return _values.get(
                        index).getValue();
            }

            @Override
            public int size()
            {
                return _values.size();
            }
        })
        {
            @Override
            protected T delegateGet(int index)
            {
                return _values.get(
                        index).getValue();
            }
        };
    }

    /**
     * An immutable pair of a value and the node it was read from.
     */
    public static final class ValueHolder<T>
    {
        private final Node _node;
        private final T _value;

        public ValueHolder(final Node node, final T value)
        {
            super();
            this._node = node;
            this._value = value;
        }
        
        public Node getNode()
        {
            return _node;
        }
        
        public T getValue()
        {
            return _value;
        }
    }
}
