/*
 * Creates SWT observables for a control's enabled or selection state and records each one in an
 * ObservableData kept in the control's data under SWT_OBSERVABLE_FACTORY_DATA_KEY, grouped first
 * by a caller-supplied key and then by property. The first observe call on a control creates that
 * record and registers it as the control's dispose listener, and later calls on the same control
 * reuse it. When the control is disposed, the record's map is cleared and set to null, and the
 * control's data slot is emptied.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.binding;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Control;

/**
 * This Factory class keeps track of SWT IObservableValues that have been created through its
 * factory methods so that it may inspect these values later.
 * 
 */
public class SWTObservableFactory {
  public enum ObservedProperty {
    ENABLED, SELECTION
  }

  public static final String SWT_OBSERVABLE_FACTORY_DATA_KEY =
      "oracle.eclipse.tools.adf.dtrt.v110101.editor.binding.SWTObservableFactory.DATA_KEY";

  /**
   * Per-control record that serves both as the control's data value and as its dispose listener,
   * so it lives exactly as long as the control.
   */
  protected static class ObservableData implements DisposeListener {
    /**
     * The outer key is the caller's key. The inner map holds one observable per property, so
     * observing the same key and property again replaces the earlier entry.
     */
    protected Map<Object, Map<ObservedProperty, IObservableValue>> attachedObservables =
        new HashMap<Object, Map<ObservedProperty, IObservableValue>>();

    public Map<Object, Map<ObservedProperty, IObservableValue>> getAttachedObservables() {
      // Only the outer map is wrapped read-only; the inner maps can still be changed through it.
      return Collections.unmodifiableMap(attachedObservables);
    }

    public void addObservable(Object key, ObservedProperty property, IObservableValue value) {
      Map<ObservedProperty, IObservableValue> map = attachedObservables.get(key);
      // The inner map for a key is created on first use.
      if (map == null) {
        map = new HashMap<ObservedProperty, IObservableValue>();
        attachedObservables.put(key, map);
      }
      map.put(property, value);
    }

    @Override
    public void widgetDisposed(DisposeEvent e) {
      // The null check makes a repeated dispose notification do nothing.
      if (attachedObservables != null) {
        attachedObservables.clear();
        attachedObservables = null;
      }
      e.widget.setData(SWT_OBSERVABLE_FACTORY_DATA_KEY, null);
    }
  }

  /**
   * Each call creates a fresh observable, even for a key and property observed before.
   */
  public IObservableValue observeEnabled(Object key, Control control) {
    ObservableData obsData = getOrCreateObservableData(ObservedProperty.ENABLED, control);
    ISWTObservableValue observeEnabled = SWTObservables.observeEnabled(control);
    obsData.addObservable(key, ObservedProperty.ENABLED, observeEnabled);
    return observeEnabled;
  }

  public IObservableValue observeSelection(Object key, Control control) {
    ObservableData obsData = getOrCreateObservableData(ObservedProperty.SELECTION, control);
    ISWTObservableValue observeSelection = SWTObservables.observeSelection(control);
    obsData.addObservable(key, ObservedProperty.SELECTION, observeSelection);
    return observeSelection;
  }

  /**
   * The property argument is not read, because one record is shared by all properties of a
   * control. Any non-ObservableData value already under the key is overwritten.
   */
  protected ObservableData getOrCreateObservableData(ObservedProperty property, Control control) {
    Object data = control.getData(SWT_OBSERVABLE_FACTORY_DATA_KEY);
    if (data instanceof ObservableData) {
      return (ObservableData) data;
    }
    ObservableData newData = new ObservableData();
    control.setData(SWT_OBSERVABLE_FACTORY_DATA_KEY, newData);
    control.addDisposeListener(newData);
    return newData;
  }
}
