package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * SelectionHelper is a convenience class for managing ISelectionProvider interface 
 * duties (addition/removal of ISelectionChangedListeners, setting/getting selection,
 * and notifying listeners), as well as providing the ability to specify an external 
 * ISelectionProvider that will be used as the source of ISelectionChangedEvents so 
 * that the ISelectionChangeListeners know who caused the event to occur.
 *
 */
public class SelectionHelper implements ISelectionProvider, ISelectionChangedListener, IDisposable
{
  /**
   * Creates an instance of SelectionHelper using this object
   * as the ISelectionChangedListener notification source.
   */
  public SelectionHelper()
  {
  }
  
  /**
   * Creates an instance of SelectionHelper that 
   * uses the specified provider as the ISelectionChangedListener
   * notification source.
   * @param source an ISelectionProvider that will
   * be used as the ISelectionChangedListener notification source.
   */
  public SelectionHelper(ISelectionProvider source)
  {
    this();
    this.source = source;
  }

  @Override
  public void dispose()
  {
    if (selectionChangedListeners != null)
    {
      selectionChangedListeners.clear();
      selectionChangedListeners = null;
    }
    selection = null;
    source = null;
  }

  /**
   * @return Returns the source.
   */
  public ISelectionProvider getSource()
  {
    // Without an explicit source, events report this helper as their origin.
    return source == null ? this : source;
  }

  @Override
  public void addSelectionChangedListener(ISelectionChangedListener listener)
  {
    // The helper never registers itself, because doing so would make notification feed straight
    // back into selectionChanged.
    if (listener != this)
    {
      // This fails once dispose has set the list to null; the helper is not to be used after
      // dispose.
      selectionChangedListeners.add(listener);
    }
  }

  @Override
  public void removeSelectionChangedListener(ISelectionChangedListener listener)
  {
    selectionChangedListeners.remove(listener);
  }

  @Override
  public ISelection getSelection()
  {
    return DTRTUIUtil.toNotNullSelection(selection);
  }
  
  /**
   * Sets new selection and notifies all listeners of the change if
   * the selection has changed.
   * @param selection the selection (may be null)
   */
  public void setSelectionAndNotify(ISelection selection)
  {
    // Listeners are told only when the selection actually changes, so repeating the same selection
    // does nothing.
    if (isCurrentSelection(selection) == false)
    {
      setSelection(selection);
      notifySelectionChangeListeners();
    }
  }

  @Override
  public void setSelection(ISelection selection)
  {
    this.selection = selection;
  }
  
  /**
   * Notifies all ISelectionChangedListeners of the current selection.
   */
  public void notifySelectionChangeListeners()
  {
    // This guard drops re-entrant notifications, for example a listener that sets a new selection
    // during the loop; that inner change is stored but never sent to anyone.
    if (isNotifying == false)
    {
      try
      {
        isNotifying = true;
        SelectionChangedEvent event = new SelectionChangedEvent(getSource(), getSelection());
        for (ISelectionChangedListener listener : selectionChangedListeners)
        {
          try
          {
            listener.selectionChanged(event);
          }
          catch (RuntimeException re)
          {
            // A failing listener is logged and skipped so that the remaining listeners are still
            // notified.
            DTRTUIBundle.log(re);
          }
        }
      }
      finally
      {
        // The flag is reset in finally so that an Error thrown by a listener cannot leave
        // notification turned off for good.
        isNotifying = false;
      }
    }
  }
  
  /**
   * Updates the selection and notifies all listeners of the change.
   * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
   */
  public void selectionChanged(SelectionChangedEvent event)
  {
    setSelectionAndNotify(DTRTUIUtil.toNotNullSelection(event));
  }
  
  /**
   * determine whether or not the specified ISelection is the
   * current selection.
   * @param selection the ISelection (may be null)
   * @return true if the ISelection is the same as the current
   * selection.
   */
  public boolean isCurrentSelection(ISelection selection)
  {
    // A null selection matches only when the current selection is null or empty; otherwise equals
    // decides.
    return selection == null ? getSelection().isEmpty() : selection.equals(this.selection);
  }
  
  private ISelectionProvider source;
  private ISelection selection;
  private TypedListenerList<ISelectionChangedListener> selectionChangedListeners = new TypedListenerList<ISelectionChangedListener>();
  private boolean isNotifying;
}
