/*
 * Builds a form editor for an object by adding one data-bound row per object property, and binds
 * those rows to the model the first time the editor is refreshed. addControls creates the rows
 * through ObjectPropertyUIUtil and keeps each helper that has both observables; refresh then
 * lazily creates a single DataBindingContext, binds every helper collected so far, and moves focus
 * to the control of the property named by the handled set command. Helpers added after that first
 * refresh are kept but not bound. dispose releases the binding context, then the helpers, then the
 * context reference.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyBindingHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyObservableValue;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.IObserving;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Basic editor for BaseObjects
 */
public class ObjectPropertiesEditor extends BasicObjectEditor {

  /**
   * Passed to every row and used by toValue for conversion; set to null on dispose.
   */
  private IOEPEExecutableContext context;
  /**
   * Created on the first refresh rather than at construction, so the rows already exist when
   * binding starts; null before that and after dispose.
   */
  private DataBindingContext dataBindingContext;
  /**
   * Created by the first accepted helper; stays null if no property produced a usable row.
   */
  private List<ObjectSimplePropertyBindingHelper<?>> bindingHelpers;
  
  public ObjectPropertiesEditor(IOEPEExecutableContext context, IObject object, boolean showType) {
    super(object, showType);
    this.context = context;
  }

  @Override
  public void dispose() {
    // The binding context is disposed before the helpers whose observables its bindings use.
    if (dataBindingContext != null) {
      dataBindingContext.dispose();
      dataBindingContext = null;
    }
    if (bindingHelpers != null) {
      DTRTUtil.dispose(bindingHelpers);
      bindingHelpers.clear();
      bindingHelpers = null;
    }
    context = null;
    super.dispose();
  }

  public IOEPEExecutableContext getContext(){
    return context;
  }

  @Override
  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
    // Objects that are not a BaseObject get no controls at all, not even the superclass ones.
    if (getObject() instanceof BaseObject) {
      List<? extends IObjectProperty> objectProperties = ObjectPropertyUtil.getObjectProperties(getObject());
      // Without object properties, the superclass layout is used instead.
      if (!objectProperties.isEmpty()) {
        renderObjectProperties(managedForm, toolkit, parent, objectProperties);
      } else {
        baseAddControls(managedForm, toolkit, parent);
      }
    }
  }

  /**
   * Lets subclasses that override addControls still reach the superclass layout.
   */
  protected final void baseAddControls(IManagedForm managedForm, FormToolkit toolkit,
                                       Composite parent) {
      super.addControls(managedForm, toolkit, parent);
  }

  /*
   * Render the list of properties.
   */
  protected final void renderObjectProperties(IManagedForm managedForm, FormToolkit toolkit,
                                              Composite parent,
                                              Collection<? extends IObjectProperty> objectProperties) {
    // A null collection is ignored; otherwise it is copied to an array in iteration order for the
    // varargs overload.
    if (objectProperties != null) {
      renderObjectProperties(managedForm, toolkit, parent, objectProperties.toArray(new IObjectProperty[objectProperties.size()]));
    }
  }

  /*
   * Render the properties.
   */
  protected final void renderObjectProperties(IManagedForm managedForm, FormToolkit toolkit,
                                              Composite parent, IObjectProperty... objectProperties) {
    if (objectProperties != null) {
      for (int i = 0; i < objectProperties.length; i++) {
        // Null entries are skipped, and shouldRender lets subclasses drop properties they render
        // themselves.
        if (objectProperties[i] != null && shouldRender(objectProperties[i])) {
          renderObjectProperty(managedForm, toolkit, parent, objectProperties[i]);
        }
      }
    }
  }

  /**
   * Should the object property be rendered using the default way. This method is mainly for subclasses to
   * override.
   *
   * @param objectProperty object property
   * @return if object should be rendered
   */
  protected boolean shouldRender(IObjectProperty objectProperty) {
    // The default renders every property.
    return true;
  }

  protected ObjectSimplePropertyBindingHelper<?> renderObjectProperty(IManagedForm managedForm,
                                                                      FormToolkit toolkit,
                                                                      Composite parent,
                                                                      IObjectProperty objectProperty) {
    // createRow may return null or a helper missing an observable; addBindingHelper filters those
    // out.
    ObjectSimplePropertyBindingHelper<?> bindingHelper = ObjectPropertyUIUtil.createRow(getContext(), getObject(), objectProperty, toolkit, parent, isSupportFileHyperlink());
    return addBindingHelper(bindingHelper);
  }

  protected boolean isSupportFileHyperlink() {
    return true;
  }

  protected ObjectSimplePropertyBindingHelper<?> addBindingHelper(ObjectSimplePropertyBindingHelper<?> bindingHelper) {
    // A helper without both a model and a target observable cannot be bound, so it is dropped and
    // null is returned; callers must allow for that.
    if (bindingHelper == null || bindingHelper.getObjectObservableValue() == null || bindingHelper.getTargetObservableValue() == null) {
      return null;
    }
    if (bindingHelpers == null) {
      bindingHelpers = new LinkedList<ObjectSimplePropertyBindingHelper<?>>();
    }
    bindingHelpers.add(bindingHelper);
    return bindingHelper;
  }
  
  @Override
  public void refresh() {
    // The superclass refresh runs first, then the one-time binding, then focus handling, so the
    // command's control is selected only after bindings exist.
    baseRefresh();
    refreshDataBoundValues();
    handleCommand();
  }

  protected final void baseRefresh() {
    super.refresh();
  }

  protected boolean refreshDataBoundValues() {
    // Returns true only on the call that created the context and bound the helpers; later calls do
    // nothing and return false, so rows rendered afterwards stay unbound.
    if (dataBindingContext == null) {
      dataBindingContext = new DataBindingContext();
      bindModelObservableValues(dataBindingContext);
      return true;
    }
    return false;
  }

  protected final DataBindingContext getDataBindingContext() {
    return dataBindingContext;
  }

  protected final void handleCommand() {
    // Nothing happens when the superclass reports no handled command.
    ICommand command = getHandledCommand();
    if (command != null) {
      doHandleCommand(command);
    }
  }

  /**
   * If the command is a set command whose last operation was not an execution, select the control for its property.
   *
   * @param command command to handle
   * @return if command was handled
   */
  protected boolean doHandleCommand(ICommand command) {
    // Only set commands whose last operation is anything other than EXECUTION move focus; a
    // freshly executed set leaves focus alone, and other command kinds return false so subclasses
    // can handle them.
    if (command instanceof ISetCommand && (command.getLastOperation() != ICommand.CommandOperation.EXECUTION)) {
      selectControl(((ISetCommand)command).getProperty());
      return true;
    }
    return false;
  }
  
  /**
   * Select the control for the property.
   *
   * @param property
   *          Property with control
   */
  protected final void selectControl(IDescribable property) {
    // If no helper matches the property, the widget is null and selectControl does nothing.
    Widget widget = getFirstWidget(property);
    selectControl(widget);
  }

  /**
   * Select the widget. If widget is a Text, select all the text.
   *
   * @param widget
   *          widget
   */
  protected final void selectControl(Widget widget) {
    // Null and widgets that are not controls are ignored.
    if (widget instanceof Control) {
      Control control = (Control)widget;
      // The hook runs before the text is selected and focus moves.
      controlSelected(control);
      if (widget instanceof Text) {
        ((Text)widget).selectAll();
      }
      control.setFocus();
    }
  }

  /**
   * Empty hook, called from selectControl with the control about to receive focus.
   */
  protected void controlSelected(Control control) {
  }

  private void bindModelObservableValues(DataBindingContext dataBindingContext) {
    // Bind the OEPE object properties
    if (bindingHelpers != null) {
      for (final ObjectSimplePropertyBindingHelper<?> bindingHelper : bindingHelpers) {
        // Each helper binds itself into the shared context; every helper in the list was already
        // checked to have both observables.
        bindingHelper.create(dataBindingContext);
      }
    }
  }

  /**
   * Get the first Widget that handles the property
   *
   * @param property property
   * @return widget
   */
  protected final Widget getFirstWidget(IDescribable property) {
    if (bindingHelpers != null) {
      for (final ObjectSimplePropertyBindingHelper<?> bindingHelper : bindingHelpers) {
        // Properties are matched by identity, not equals; a helper whose target yields no widget
        // is skipped and the search continues.
        if (bindingHelper.getObjectObservableValue().getObjectProperty() == property) {
          Widget widget = getFirstWidget(bindingHelper);
          if (widget != null) {
            return widget;
          }
        }
      }
    }
    return null;
  }

  /**
   * Get the first Widget that handles the property
   *
   * @param bindingHelper binding helper
   * @return widget
   */
  protected final Widget getFirstWidget(ObjectSimplePropertyBindingHelper<?> bindingHelper) {
    if (bindingHelper != null) {
      Object targetObservableValue = bindingHelper.getTargetObservableValue();
      // The lookup depends on the target observable kind: SWT observables give their widget,
      // viewer observables give the viewer's control, and other observing targets count only when
      // they observe a DTRTViewer.
      if (targetObservableValue instanceof ISWTObservableValue) {
        return ((ISWTObservableValue)targetObservableValue).getWidget();
      } else if (targetObservableValue instanceof IViewerObservableValue) {
        Viewer viewer = ((IViewerObservableValue)targetObservableValue).getViewer();
        if (viewer != null) {
          return viewer.getControl();
        }
      } else if (targetObservableValue instanceof IObserving) {
        Object observed = ((IObserving)targetObservableValue).getObserved();
        if (observed instanceof DTRTViewer) {
          return ((DTRTViewer)observed).getControl();
        }
      }
    }
    return null;
  }

  /**
   * Get the bindings by property
   *
   * @return bindings
   */
  protected final Map<IObjectProperty, List<Binding>> getObjectPropertyBindingMap() {
    // Returns an empty map before the first refresh or after dispose, because the binding context
    // is null then.
    if (getDataBindingContext() != null) {
      final IObservableList list = getDataBindingContext().getBindings();
      if (list != null && !list.isEmpty()) {
        // Groups bindings by property; for example bindings b1 and b2 on property A and b3 on B
        // give {A: [b1, b2], B: [b3]}, keeping binding order within each list.
        Map<IObjectProperty, List<Binding>> map = new HashMap<IObjectProperty, List<Binding>>(list.size());
        for (final Object o : list) {
          Binding binding = (Binding)o;
          // Bindings whose model is not an object-property observable, or whose model has no
          // property, are left out.
          if (binding.getModel() instanceof ObjectSimplePropertyObservableValue) {
            IObjectProperty objectProperty = ((ObjectSimplePropertyObservableValue)binding.getModel()).getObjectProperty();
            if (objectProperty != null) {
              List<Binding> bindings = map.get(objectProperty);
              if (bindings == null) {
                bindings = new LinkedList<Binding>();
                map.put(objectProperty, bindings);
              }
              bindings.add(binding);
            }
          }
        }
        return map;
      }
    }
    return new HashMap<IObjectProperty, List<Binding>>(0);
  }

  /**
   * Convert the object to the value
   *
   * @param objectProperty property
   * @param externalValue  object to convert
   * @return value
   */
  protected final Object toValue(IObjectProperty objectProperty, Object externalValue) {
    // Converts with this editor's context and object, the same pair the rows receive.
    return ObjectPropertyUtil.toValue(getContext(), getObject(), objectProperty, externalValue);
  }
}
