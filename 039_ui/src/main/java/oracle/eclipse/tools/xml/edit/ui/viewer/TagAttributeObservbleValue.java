package oracle.eclipse.tools.xml.edit.ui.viewer;

import org.eclipse.core.databinding.observable.IChangeListener;
import org.eclipse.core.databinding.observable.IDisposeListener;
import org.eclipse.core.databinding.observable.IStaleListener;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Utility class that can be used to wrap bindings done via the *selected
 * objects* from a given View/TableViewer.
 */
public class TagAttributeObservbleValue
  implements IObservableValue
{
  private IObservableValue _observable;
  private EObject _tag;
  private EStructuralFeature _attribute;

  /**
   * Constructor
   * 
   * @param tag The EObject that maps to the currently selected table item.
   * @param attribute The EStructuralFeature used in the detail page
   * widget-based controller given the currently selected tag.
   */
  public TagAttributeObservbleValue(EObject tag,
    EStructuralFeature attribute)
  {
    super();
    // The wrapped observable is created once here; every interface method below simply delegates
    // to it, so listeners and disposal act on that inner object.
    _observable = EMFObservables.observeValue(tag, attribute);
    _tag = tag;
    _attribute = attribute;
  }

  /**
   * @return the tag
   */
  public EObject getTag()
  {
    return _tag;
  }

  /**
   * @return The object being observed.
   */
  public Object getObserved()
  {
    // This cast holds only if EMFObservables.observeValue returns an EObjectObservableValue; if it
    // does not, a ClassCastException is thrown here.
    return ((EObjectObservableValue) _observable).getObserved();
  }

  /**
   * @return the attribute that is the model of this observable.
   */
  public EStructuralFeature getAttribute()
  {
    return _attribute;
  }

  /*** The following methods are delegated implementations of
   * IObservableValue.
   * 
   */

  public Realm getRealm()
  {
    return _observable.getRealm();
  }

  public void addChangeListener(IChangeListener listener)
  {
    _observable.addChangeListener(listener);
  }

  public void removeChangeListener(IChangeListener listener)
  {
    _observable.removeChangeListener(listener);
  }

  public void addStaleListener(IStaleListener listener)
  {
    _observable.addStaleListener(listener);
  }

  public void removeStaleListener(IStaleListener listener)
  {
    _observable.removeStaleListener(listener);
  }

  public boolean isStale()
  {
    return _observable.isStale();
  }

  public void addDisposeListener(IDisposeListener listener)
  {
    _observable.addDisposeListener(listener);
  }

  public void removeDisposeListener(IDisposeListener listener)
  {
    _observable.removeDisposeListener(listener);
  }

  public boolean isDisposed()
  {
    return _observable.isDisposed();
  }

  public void dispose()
  {
    _observable.dispose();
  }

  public Object getValueType()
  {
    return _observable.getValueType();
  }

  public Object getValue()
  {
    return _observable.getValue();
  }

  public void setValue(Object value)
  {
    _observable.setValue(value);
  }

  public void addValueChangeListener(IValueChangeListener listener)
  {
    _observable.addValueChangeListener(listener);
  }

  public void removeValueChangeListener(IValueChangeListener listener)
  {
    _observable.removeValueChangeListener(listener);
  }
}
