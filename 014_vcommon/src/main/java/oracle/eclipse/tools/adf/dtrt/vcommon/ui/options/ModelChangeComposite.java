package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsModel;

import org.eclipse.swt.widgets.Composite;

/**
 * Composite superclass to simplify coordinating changes between multiple composites.  Each composite instance has
 * its own model instance.
 * <p>
 * Model changes are communicated through the property change support methods.
 */
public abstract class ModelChangeComposite<O extends IOptionsModel> extends Composite {
    
    /** For notifications of model changes based on sending property change events */
    public static final String MODEL_CHANGED = "Model Changed";
    
    /**
     * Fixed at construction; each composite keeps its own model instance for its whole life.
     */
    private final O _model;
	/**
	 * Events fired here name this composite as their source, so listeners can tell which composite
	 * changed.
	 */
	private final PropertyChangeSupport _propChangeSupport = new PropertyChangeSupport(this);
    
    public ModelChangeComposite(final Composite parent, final int style, final O model) {
        super(parent, style); 
        this._model = model;
    }

    public O getModel() {
        return this._model;
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        _propChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        _propChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Old and new values are both null, so PropertyChangeSupport always delivers the event;
     * listeners must re-read the model rather than rely on the event values.
     */
    public void firePropertyChange() {
    	_propChangeSupport.firePropertyChange(MODEL_CHANGED, null, null);
    }

    /** 
     * Hook for subclasses to refresh their layout; does nothing by default.
     */
    public void updateLayout() {}
}
