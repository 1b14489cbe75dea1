/*
 * Gives diagram model objects change notification through a PropertyChangeSupport each one owns.
 * Subclasses fire events under the property names declared here, and listeners subscribe to be
 * told of them.
 */
package oracle.eclipse.tools.common.ui.diagram.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.eclipse.core.runtime.PlatformObject;

/**
 * Base of the diagram model: elements tell listeners (their edit parts) about changes.
 */
public abstract class ModelElement extends PlatformObject
{
    public static final String CHILDREN = "children"; //$NON-NLS-1$
    public static final String SOURCE_CONNECTIONS = "sourceConnections"; //$NON-NLS-1$
    public static final String TARGET_CONNECTIONS = "targetConnections"; //$NON-NLS-1$

    private final transient PropertyChangeSupport changes = new PropertyChangeSupport( this );

    public void addPropertyChangeListener( final PropertyChangeListener l )
    {
        this.changes.addPropertyChangeListener( l );
    }

    public void removePropertyChangeListener( final PropertyChangeListener l )
    {
        this.changes.removePropertyChangeListener( l );
    }

    protected void firePropertyChange( final String property, final Object oldValue, final Object newValue )
    {
        // PropertyChangeSupport skips the event when the old and new values are equal and
        // non-null. It still fires when both are null, which is what Node's removeAll methods
        // send.
        this.changes.firePropertyChange( property, oldValue, newValue );
    }
}
