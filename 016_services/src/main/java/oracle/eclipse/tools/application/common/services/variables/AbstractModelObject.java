/*
 * Base class for bean-style property change events. Listeners are kept in one
 * PropertyChangeSupport that is created on first use. Subclasses call firePropertyChange from
 * their setters to notify them.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A model object that tells bean property listeners (data binding) of its changes.
 */
public abstract class AbstractModelObject
{
    /**
     * Transient and created on demand, so an object without listeners needs no support, and a
     * deserialized object gets a fresh empty one.
     */
    private transient PropertyChangeSupport propertyChangeSupport;

    /**
     * Synchronized so that two threads touching listeners for the first time do not each build a
     * support and lose one thread's listeners.
     */
    private synchronized PropertyChangeSupport getSupport()
    {
        if (propertyChangeSupport == null)
        {
            propertyChangeSupport = new PropertyChangeSupport(this);
        }
        return propertyChangeSupport;
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener)
    {
        getSupport().addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener)
    {
        getSupport().addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener)
    {
        getSupport().removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener)
    {
        getSupport().removePropertyChangeListener(propertyName, listener);
    }

    protected void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue)
    {
        // PropertyChangeSupport sends no event when the old and new values are equal and non-null,
        // so setters may call this on every assignment.
        getSupport().firePropertyChange(propertyName, oldValue, newValue);
    }
}
