package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.StatusControlDecorator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.property.INativePropertyListener;
import org.eclipse.core.databinding.property.ISimplePropertyListener;
import org.eclipse.core.databinding.property.NativePropertyListener;
import org.eclipse.core.databinding.property.value.SimpleValueProperty;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Base class for all viewers in DTRT's UI layer
 */
public abstract class DTRTViewer extends StatusControlDecorator implements IShellProvider
{

  /**
   * Constant for empty IViewerAction array
   */
  public static final IViewerAction[] EMPTY_VIEWER_ACTION_ARRAY = new IViewerAction[]
  {};

  /**
   * Shares the create icon with ACTION_ADD; the two actions are told apart only by id, since
   * areEquivalentActions compares ids.
   */
  public static final IViewerAction ACTION_CREATE = new ViewerAction("DTRTViewer::Create", //$NON-NLS-1$
      Messages.create, DTRTBundleIcon.ACTION_CREATE);

  public static final IViewerAction ACTION_ADD = new ViewerAction("DTRTViewer::Add", //$NON-NLS-1$
      Messages.add, DTRTBundleIcon.ACTION_CREATE);

  public static final IViewerAction ACTION_BROWSE = new ViewerAction("DTRTViewer::Browse", //$NON-NLS-1$
      Messages.browse, DTRTBundleIcon.ACTION_BROWSE);

  public static final IViewerAction ACTION_DELETE = new ViewerAction("DTRTViewer::Delete", //$NON-NLS-1$
      Messages.delete, DTRTBundleIcon.ACTION_DELETE);

  public static final IViewerAction ACTION_REMOVE = new ViewerAction("DTRTViewer::Remove", //$NON-NLS-1$
      Messages.remove, DTRTBundleIcon.ACTION_CLEAR);

  public static final IViewerAction ACTION_GOTO_DECLARATION = new ViewerAction(
      "DTRTViewer::GotoDeclaration", Messages.gotoDeclaration, DTRTBundleIcon.ACTION_GOTO_DECLARATION); //$NON-NLS-1$

  public static final IViewerAction ACTION_CLEAR = new ViewerAction("DTRTViewer::Clear", //$NON-NLS-1$
      Messages.clear, DTRTBundleIcon.ACTION_CLEAR);

  /**
   * Separators have no label and no image; shouldRenderAction lets them through only because their
   * id matches, and renderAction draws a separator instead of a hyperlink.
   */
  public static final IViewerAction ACTION_SEPARATOR_VERTICAL = new ViewerAction(
      "DTRTViewer::SeparatorVertical", null, (Image) null); //$NON-NLS-1$

  public static final IViewerAction ACTION_SEPARATOR_HORIZONTAL = new ViewerAction(
      "DTRTViewer::SeparatorHorizontal", null, (Image) null); //$NON-NLS-1$

  /**
   * Utility API to compare two actions. Two actions are equal if they are both instances of
   * {@link IViewerAction} and they have the same id, or they are the same instances.
   * 
   * @param viewerAction1
   * @param viewerAction2
   * @return
   * @see {@link ViewerAction#equals(Object)}
   */
  public static boolean areEquivalentActions(IViewerAction viewerAction1,
      IViewerAction viewerAction2)
  {
    // Identity first, so two null actions count as equivalent and return true here before the null
    // check below.
    if (viewerAction1 == viewerAction2)
    {
      return true;
    }

    // One side null and the other not is never equivalent, which keeps getId from being called on
    // null.
    if (viewerAction1 == null || viewerAction2 == null)
    {
      return false;
    }

    // Only ids are compared, so actions with different labels, images or classes but the same id
    // are treated as the same action; ViewerAction.equals also checks the class.
    return DTRTUtil.equals(viewerAction1.getId(), viewerAction2.getId());
  }

  /**
   * Viewer action
   */
  public interface IViewerAction
  {
    public String getId();

    public String getLabel();

    public Image getImage();
  }

  /**
   * Viewer action enablement handler interface
   */
  public static interface IViewerActionEnablementHandler
  {
    /**
     * API to handle action enabled state.
     * 
     * @param viewer
     */
    public void handleActionEnablement(DTRTViewer viewer);
  }

  /**
   * Viewer action executor
   */
  public static interface IViewerActionExecutor
  {
    /**
     * Executes the given action
     * 
     * @param viewer
     * @param viewerAction
     * @return {@code true} if the action was executed and received changes are added to the model.
     */
    public boolean executeAction(DTRTViewer viewer, IViewerAction viewerAction)
      throws InterruptedException;
  }

  /**
   * Viewer listener interface
   */
  public interface IViewerListener
  {
    public void handleAction(DTRTViewer viewer, IViewerAction viewerAction);

    public void handleSetInput(DTRTViewer viewer, Object previousInput, Object newInput);

    public void handleRefresh(DTRTViewer viewer);
  }

  /**
   * Viewer adapter
   */
  public static class ViewerAdapter
    implements
      IViewerListener
  {
    @Override
    public void handleAction(@SuppressWarnings("unused") DTRTViewer viewer,
        @SuppressWarnings("unused") IViewerAction viewerAction)
    {
      // default is no-op
    }

    @Override
    public void handleSetInput(@SuppressWarnings("unused") DTRTViewer viewer,
        @SuppressWarnings("unused") Object previousInput,
        @SuppressWarnings("unused") Object newInput)
    {
      // default is no-op
    }

    @Override
    public void handleRefresh(@SuppressWarnings("unused") DTRTViewer viewer)
    {
      // default is no-op
    }
  }

  /**
   * DTRTViewer.ViewerCreationOptions is the base class to be used for all creation options pertaining
   * to {@link DTRTViewer DTRTViewer}s
   */
  public static class ViewerCreationOptions
    implements
      IDisposable
  {
    private boolean disposed;
    private IViewerAction[] actions;
    private boolean supportValidation;

    @Override
    public final void dispose()
    {
      // The subclass hook runs first, so a subclass can still read the actions before they are
      // cleared.
      doDispose();

      disposed = true;
      // Clearing the array makes getActions return an empty array after disposal.
      actions = null;
    }

    /**
     * API for sub-classes to handle additional disposal. Default is no-op.
     */
    protected void doDispose()
    {
      // default is no-op
    }

    public final boolean isDisposed()
    {
      return disposed;
    }

    /**
     * Sets the list of {@link IViewerAction IViewAction}s rendered by the {@link DTRTViewer DTRTViewer}.
     * 
     * @param actions
     */
    public final void setActions(IViewerAction... actions)
    {
      // The caller's array is stored as given, so later changes the caller makes to it show
      // through; getActions returns a copy.
      this.actions = actions;
    }

    /**
     * @return list of {@link IViewerAction IViewAction}s rendered by the {@link DTRTViewer DTRTViewer}
     *         or empty list if no action is needed.
     */
    public final IViewerAction[] getActions()
    {
      // Each call returns a fresh copy, so callers can change the result without affecting these
      // options.
      if (actions != null)
      {
        IViewerAction[] ret = new IViewerAction[actions.length];
        System.arraycopy(actions, 0, ret, 0, actions.length);
        return ret;
      }
      return new IViewerAction[]
      {};
    }

    /**
     * Sets the flag to support validation. Some viewers can provide their own validation facility.
     * 
     * @param supportValidation
     */
    public final void setSupportValidation(boolean supportValidation)
    {
      this.supportValidation = supportValidation;
    }

    /**
     * @return flag indicating to support validation
     * @see #setSupportValidation(boolean)
     */
    public final boolean isSupportValidation()
    {
      return supportValidation;
    }
  }

  /**
   * An IObservableValue providing access to the content of DTRTViewer when
   * used with a data-binding context (DBC).
   */
  public static IObservableValue observeInput(DTRTViewer viewer,
      IViewerActionExecutor actionExecutor)
  {
    // A null viewer gives a null observable instead of an exception; a null executor still throws
    // from the ViewerProperty constructor.
    return viewer != null ? new ViewerProperty(actionExecutor).observe(viewer) : null;
  }

  /**
   * The class for the {@link IObservableValue} for the {@link DTRTViewer DTRTViewer}
   */
  protected static class ViewerProperty
    extends
      SimpleValueProperty
  {
    private IViewerActionExecutor actionExecutor;

    public ViewerProperty(IViewerActionExecutor actionExecutor)
    {
      super();

      if (actionExecutor == null)
      {
        // The executor is checked here because ViewerListener.handleAction calls it without a null
        // check.
        throw new IllegalArgumentException("The actionExecutor cannot be null");
      }

      this.actionExecutor = actionExecutor;
    }

    public final IViewerActionExecutor getActionExecutor()
    {
      return this.actionExecutor;
    }

    public final IObservableValue observe(DTRTViewer viewer)
    {
      // The realm comes from the viewer's shell, so the viewer must already be initialized with a
      // live control; getShell returns null otherwise and this line throws.
      return super.observe(DisplayRealm.getRealm(viewer.getShell().getDisplay()), viewer);
    }

    @Override
    public final INativePropertyListener adaptListener(ISimplePropertyListener listener)
    {
      return new ViewerListener(this, listener);
    }

    @Override
    public final Object getValueType()
    {
      // A null value type leaves the observed value untyped, because the input can be any object
      // the viewer supports.
      return null;
    }

    @Override
    protected Object doGetValue(Object source)
    {
      DTRTViewer viewer = (DTRTViewer) source;
      return viewer.getInput();
    }

    @Override
    protected void doSetValue(Object source, Object value)
    {
      DTRTViewer viewer = (DTRTViewer) source;
      viewer.setInput(value);
    }
  }

  /**
   * Bridges viewer events to data binding: only an executed action counts as a value change, while
   * setting the input and refreshing are ignored.
   */
  protected static class ViewerListener
    extends
      NativePropertyListener
    implements
      IViewerListener
  {
    private ViewerProperty property;

    public ViewerListener(ViewerProperty property, ISimplePropertyListener listener)
    {
      super(property, listener);

      this.property = property;
    }

    @Override
    public final void handleAction(DTRTViewer viewer, IViewerAction viewerAction)
    {
      IViewerActionExecutor actionExecutor = this.property.getActionExecutor();

      try
      {
        // A change is fired only when the executor reports that it applied changes to the model; a
        // false result or a cancellation leaves the binding untouched.
        if (actionExecutor.executeAction(viewer, viewerAction))
        {
          // Validation runs before the change is fired, so listeners see the new validation status
          // together with the change.
          if (viewer.getValidationStatusProvider() instanceof Binding)
          {
            Binding binding = (Binding) viewer.getValidationStatusProvider();
            binding.validateTargetToModel();
          }
          // Passing null as the diff leaves the new value to be read from the viewer again.
          fireChange(viewer, null);
        }
      }
      catch (InterruptedException e)
      {
        // user cancelled action execution
      }
    }

    @Override
    public final void handleSetInput(DTRTViewer viewer, Object previousInput, Object newInput)
    {
      // no event to be triggered when the viewer input is changed
      // since the listener does not care about when the viewer is refreshed
      // ie the event must be triggered by a change in the viewer's value
    }

    @Override
    public final void handleRefresh(DTRTViewer viewer)
    {
      // not interested in that event as this is not a change in the viewer's value
    }

    @Override
    protected final void doAddTo(Object source)
    {
      DTRTViewer viewer = (DTRTViewer) source;
      // addListener ignores null and creates the list lazily; removeListener drops the list once
      // it is empty.
      viewer.addListener(this);
    }

    @Override
    protected final void doRemoveFrom(Object source)
    {
      DTRTViewer viewer = (DTRTViewer) source;
      viewer.removeListener(this);
    }
  };

  private TypedListenerList<IViewerListener> listeners;
  private IViewerActionEnablementHandler actionEnablementhHandler;
  private Map<String, Object> dataMap;
  private Control control;

  /**
   * {@link ImageHyperlink}s rendering actions
   */
  private List<ImageHyperlink> actionHyperlinks;

  /**
   * Dispose listener registered with {@link #control control} when {@link #setDisposeWithWidget(boolean)
   * setDisposeWithWidget} is set to {@code true}
   */
  private DisposeListener disposeListener;

  /**
   * Dispose-with-widget is on by default; the listener is created now and attached only once
   * initialize sets a control.
   */
  public DTRTViewer()
  {
    super();
    setDisposeWithWidget(true);
  }

  @Override
  public void dispose()
  {
    // Detached first, while control is still set, so the listener can be removed from a control
    // that is still live.
    if (disposeListener != null)
    {
      unregisterDisposableListener();
      disposeListener = null;
    }

    if (listeners != null)
    {
      listeners.clear();
      listeners = null;
    }

    if (dataMap != null)
    {
      dataMap.clear();
      dataMap = null;
    }

    actionEnablementhHandler = null;
    // Hyperlinks are not disposed here, only unlinked from their action; the widgets themselves
    // belong to the parent composite.
    this.control = null;

    if (this.actionHyperlinks != null)
    {
      for (ImageHyperlink hyperlink : this.actionHyperlinks)
      {
        DTRTUIUtil.unsetViewerAction(hyperlink);
      }
      this.actionHyperlinks.clear();
      this.actionHyperlinks = null;
    }

    // The superclass is disposed last, after this class has released everything it holds.
    super.dispose();
  }

  /**
   * Configures whether to dispose this {@link DTRTViewer DTRTViewer} when {@link DTRTViewer#control control}
   * is disposed or not.
   * 
   * @param dispose
   *          {@code true} dispose when {@link #control control} is disposed. {@code false} do not
   *          subscribe to 'control disposed' notification
   * @see DisposeListener
   */
  public void setDisposeWithWidget(boolean dispose)
  {
    if (dispose)
    {
      registerDisposableListener(true);
    }
    else
    {
      unregisterDisposableListener();
    }
  }

  /**
   * @return {@code true} will be disposed with its widget/control. {@see
   *         {@link #setDisposeWithWidget(boolean) setDisposeWithWidget}
   */
  public boolean isDisposeWithWidget()
  {
    if (disposeListener != null)
    {
      return true;
    }
    return false;
  }

  private void unregisterDisposableListener()
  {
    if (disposeListener != null)
    {
      // When the control is already gone (for example during its own dispose event) there is
      // nothing to remove, so only the field is cleared.
      if (DTRTUIUtil.isNotDisposed(control))
      {
        control.removeDisposeListener(disposeListener);
      }
      disposeListener = null;
    }
  }

  /**
   * With create false this only reattaches an existing listener, which is how initialize honors an
   * earlier setDisposeWithWidget choice without turning it on.
   */
  private void registerDisposableListener(boolean create)
  {
    if (disposeListener == null && create)
    {
      disposeListener = new DisposeListener()
      {
        @Override
        public void widgetDisposed(DisposeEvent e)
        {
          // Assumes the listener is attached only to the main control; initialize with a new
          // control moves the listener.
          assert e.widget == DTRTViewer.this.control;
          DTRTViewer.this.dispose();
        }
      };
    }

    // register the dispose listener if disposeWithWidget is set to true
    if (disposeListener != null && DTRTUIUtil.isNotDisposed(control))
    {
      // Removing before adding keeps the listener from being registered twice when this runs again
      // for the same control.
      control.removeDisposeListener(disposeListener);
      control.addDisposeListener(disposeListener);
    }
  }

  /**
   * Registers viewer listener
   * 
   * @param listener
   */
  public final void addListener(IViewerListener listener)
  {
    if (listener != null)
    {
      if (listeners == null)
      {
        listeners = new TypedListenerList<IViewerListener>();
      }

      listeners.add(listener);
    }
  }

  /**
   * Remove viewer listener
   */
  public final void removeListener(IViewerListener listener)
  {
    // Removing the last listener drops the list, so the dispatch methods skip the loop when no one
    // is listening.
    if (listener != null && listeners != null)
    {
      listeners.remove(listener);

      if (listeners.isEmpty())
      {
        listeners = null;
      }
    }
  }

  /**
   * Call this API to dispatch action to listeners.
   * 
   * @param action
   */
  protected final void handleAction(IViewerAction action)
  {
    // Each listener is called in its own try block, so one failing listener is logged and the
    // others still get the event; the same rule holds for the set-input and refresh notifications.
    if (listeners != null)
    {
      for (IViewerListener listener : listeners)
      {
        try
        {
          listener.handleAction(this, action);
        }
        catch (Exception e)
        {
          DTRTUIBundle.log(e);
        }
      }
    }
  }

  /**
   * API to let listeners know that the input was set
   * 
   * @param previousInput
   * @param newInput
   */
  private void handleSetInput(Object previousInput, Object newInput)
  {
    if (listeners != null)
    {
      for (IViewerListener listener : listeners)
      {
        try
        {
          listener.handleSetInput(this, previousInput, newInput);
        }
        catch (Exception e)
        {
          DTRTUIBundle.log(e);
        }
      }
    }
  }

  /**
   * API to let listeners know that the viewer was refreshed and optionally checks for action enablement
   * state
   * 
   * @param handleActionEnablement
   *          {@code true} handles action enablement state prior to sending the refresh notification
   */
  protected void handleRefresh(boolean handleActionEnablement)
  {
    // enable/disable actions
    if (handleActionEnablement && getActionEnablementHandler() != null)
    {
      getActionEnablementHandler().handleActionEnablement(this);
    }
    else if (handleActionEnablement)
    {
      doUpdateActionEnablementState();
    }

    // notify listeners
    if (listeners != null)
    {
      for (IViewerListener listener : listeners)
      {
        try
        {
          listener.handleRefresh(this);
        }
        catch (Exception e)
        {
          DTRTUIBundle.log(e);
        }
      }
    }
  }

  public final void setActionEnablementHandler(IViewerActionEnablementHandler handler)
  {
    this.actionEnablementhHandler = handler;
  }

  public final IViewerActionEnablementHandler getActionEnablementHandler()
  {
    return this.actionEnablementhHandler;
  }

  /**
   * Set the custom data associated with the given label. Assign {@code null} to remove data.
   * 
   * @param key
   * @param data
   */
  public final void setData(String key, Object data)
  {
    // Null or empty keys are ignored for both setting and removing values.
    if (!DTRTUtil.isEmpty(key))
    {
      if (data == null)
      {
        // The map is dropped only when the removal actually deleted an entry and left the map
        // empty.
        if (dataMap != null && dataMap.remove(key) != null && dataMap.isEmpty())
        {
          dataMap = null;
        }
      }
      else
      {
        if (dataMap == null)
        {
          dataMap = new HashMap<String, Object>();
        }
        dataMap.put(key, data);
      }
    }
  }

  /**
   * Returns the custom data with given label
   * 
   * @param key
   * @return
   */
  public final Object getData(String key)
  {
    return (dataMap != null) ? dataMap.get(key) : null;
  }

  protected final void renderActions(FormToolkit toolkit, Composite parent,
      IViewerAction[] viewerActions)
  {
    if (viewerActions != null && viewerActions.length > 0)
    {
      // The array order is the render order; actions that shouldRenderAction refuses are skipped
      // and leave no gap.
      for (int i = 0; i < viewerActions.length; i++)
      {
        if (shouldRenderAction(viewerActions[i]))
        {
          renderAction(toolkit, parent, viewerActions[i]);
        }
      }
    }
  }

  /**
   * Renders the given {@link IViewerAction} action as an {@link ImageHyperlink}.
   * 
   * @param toolkit
   * @param parent
   * @param viewerAction
   */
  protected final Control renderAction(FormToolkit toolkit, Composite parent,
      IViewerAction viewerAction)
  {
    // 0 means the action is not a separator; SWT.VERTICAL and SWT.HORIZONTAL are nonzero, so
    // either one takes the separator branch.
    int separatorOrientation = areEquivalentActions(viewerAction, ACTION_SEPARATOR_VERTICAL)
        ? SWT.VERTICAL
        : areEquivalentActions(viewerAction, ACTION_SEPARATOR_HORIZONTAL) ? SWT.HORIZONTAL : 0;
    if (separatorOrientation != 0)
    {
      // Separators are not stored in actionHyperlinks, so getActions and the enable and visible
      // setters never see them.
      return DTRTUIUtil.createActionSeparator(toolkit, parent,
          separatorOrientation == SWT.VERTICAL);
    }

    // The list is created even when the hyperlink comes back null below, so an empty list is
    // possible.
    if (actionHyperlinks == null)
    {
      actionHyperlinks = new LinkedList<ImageHyperlink>();
    }

    ImageHyperlink hyperlink = DTRTUIUtil.createImageHyperlink(toolkit, parent, viewerAction);
    if (hyperlink != null)
    {
      hyperlink.addHyperlinkListener(new HyperlinkAdapter()
      {
        // The action is read back from the widget when clicked, not taken from the viewerAction
        // captured here, so it follows whatever action is currently set on the widget.
        @Override
        public void linkActivated(HyperlinkEvent e)
        {
          // fire action listener
          handleAction(DTRTUIUtil.getViewerAction((ImageHyperlink) e.widget));
        }
      });

      this.actionHyperlinks.add(hyperlink);

      return hyperlink;
    }

    return null;
  }

  /**
   * API for sub-classes to check whether they should render the given {@link IViewerAction}. Default
   * implementation returns {@code true} if the given viewer action has either a label or is a separator
   * action.
   * 
   * @param viewerAction
   * 
   * @return {@code true} if the viewer action should be rendered
   */
  protected boolean shouldRenderAction(IViewerAction viewerAction)
  {
    // Hidden when the label is null, unless the action is one of the two separators; an empty
    // label still renders.
    if (viewerAction.getLabel() == null
        && !areEquivalentActions(ACTION_SEPARATOR_HORIZONTAL, viewerAction)
        && !areEquivalentActions(ACTION_SEPARATOR_VERTICAL, viewerAction))
    {
      return false;
    }
    return true;
  }

  /**
   * Initializes this DTRTViewer with its main control. The main control must be created and properly
   * initialized prior to calling this method.
   * 
   * @param control
   * 
   * @return control to facilitate chaining
   */
  protected final <T extends Control> T initialize(T control)
  {
    // initialize the value of the control
    this.control = control;

    // register the dispose listener if disposeWithWidget is set to true
    registerDisposableListener(false);

    // The control is returned unchanged so callers can chain the call.
    return control;
  }

  /**
   * @return main control rendering the viewer
   */
  public Control getControl()
  {
    return this.control;
  }

  /**
   * @return the {@link Shell shell} of the {@link DTRTViewer#getControl()}
   */
  @Override
  public final Shell getShell()
  {
    // Returns null when there is no control or it is disposed; observe depends on this not being
    // null.
    return DTRTUIUtil.isNotDisposed(getControl()) ? getControl().getShell() : null;
  }

  /**
   * API for sub-classes to check if the given control is one of the main controls of the viewer
   * 
   * @param control
   * @return
   */
  public abstract boolean isMainControl(Control control);

  protected final ImageHyperlink getFirstActionHyperlink(IViewerAction viewerAction)
  {
    if (this.actionHyperlinks != null && viewerAction != null)
    {
      // Returns the first match in render order; with duplicate ids, isActionEnabled and
      // isActionVisible look only at the first hyperlink, while the setters change all of them.
      for (ImageHyperlink actionHyperlink : this.actionHyperlinks)
      {
        IViewerAction hyperlinkViewerAction = DTRTUIUtil.getViewerAction(actionHyperlink);
        if (areEquivalentActions(viewerAction, hyperlinkViewerAction))
        {
          return actionHyperlink;
        }
      }
    }

    return null;
  }

  /**
   * @return list of actions rendered by this {@link DTRTViewer DTRTViewer}
   */
  public final List<? extends IViewerAction> getActions()
  {
    // Lists only rendered, non-separator actions, in render order, and skips hyperlinks whose
    // action has been unset.
    if (this.actionHyperlinks != null && !this.actionHyperlinks.isEmpty())
    {
      List<IViewerAction> viewerActions = new LinkedList<IViewerAction>();
      for (ImageHyperlink imageHyperlink : this.actionHyperlinks)
      {
        IViewerAction viewerAction = DTRTUIUtil.getViewerAction(imageHyperlink);
        if (viewerAction != null)
        {
          viewerActions.add(viewerAction);
        }
      }

      if (!viewerActions.isEmpty())
      {
        return Collections.unmodifiableList(viewerActions);
      }
    }

    return Collections.emptyList();
  }

  /**
   * Enables the specified {@link IViewerAction viewerAction} if the argument is {@code true}, and
   * disables it otherwise.
   * 
   * @param viewerAction
   * @param enabled
   */
  public final void setActionEnabled(IViewerAction viewerAction, boolean enabled)
  {
    if (this.actionHyperlinks != null && viewerAction != null)
    {
      for (ImageHyperlink actionHyperlink : this.actionHyperlinks)
      {
        IViewerAction hyperlinkViewerAction = DTRTUIUtil.getViewerAction(actionHyperlink);
        if (areEquivalentActions(viewerAction, hyperlinkViewerAction))
        {
          // Every hyperlink with an equivalent id is updated, and each one goes through the
          // overridable hook.
          setActionEnabled(actionHyperlink, viewerAction, enabled);
        }
      }
    }
  }

  /**
   * API for sub-classes to set the enabled state so they can override its enabled state.
   * 
   * @param imageHyperlink
   * @param viewerAction
   * @param enabled
   */
  protected void setActionEnabled(ImageHyperlink imageHyperlink, @SuppressWarnings("unused") IViewerAction viewerAction,
      boolean enabled)
  {
    imageHyperlink.setEnabled(enabled);
  }

  /**
   * @param viewerAction
   * @return {@code true} if the given {@link IViewerAction viewerAction} is enabled
   */
  public final boolean isActionEnabled(IViewerAction viewerAction)
  {
    ImageHyperlink hyperlink = getFirstActionHyperlink(viewerAction);
    // A hidden action counts as disabled even when its hyperlink is enabled.
    if (hyperlink != null && hyperlink.isEnabled() && hyperlink.isVisible())
    {
      return true;
    }

    return false;
  }

  /**
   * Renders the specified {@link IViewerAction viewerAction} if the argument is {@code true}, and
   * hides it otherwise.
   * 
   * @param viewerAction
   * @param visible
   */
  protected final void setActionVisible(IViewerAction viewerAction, boolean visible)
  {
    if (this.actionHyperlinks != null && viewerAction != null)
    {
      for (ImageHyperlink actionHyperlink : this.actionHyperlinks)
      {
        IViewerAction hyperlinkViewerAction = DTRTUIUtil.getViewerAction(actionHyperlink);
        if (areEquivalentActions(viewerAction, hyperlinkViewerAction))
        {
          actionHyperlink.setVisible(visible);
        }
      }
    }
  }

  /**
   * @param viewerAction
   * @return {@code true} if the given {@link IViewerAction viewerAction} is visible
   */
  public final boolean isActionVisible(IViewerAction viewerAction)
  {
    ImageHyperlink hyperlink = getFirstActionHyperlink(viewerAction);
    if (hyperlink != null && hyperlink.isVisible())
    {
      return true;
    }

    return false;
  }

  protected final IViewerAction getAction(IViewerAction[] actions, IViewerAction action)
  {
    if (actions != null && actions.length > 0 && action != null)
    {
      for (int i = 0; i < actions.length; i++)
      {
        // Returns the matching entry from the array instead of the argument, so the caller gets
        // that entry's label and image.
        if (areEquivalentActions(action, actions[i]))
        {
          return actions[i];
        }
      }
    }

    return null;
  }

  public abstract boolean isSupportedInput(Object input);

  /**
   * Sets the specified input object to this {@link DTRTViewer viewer}.
   * 
   * @see #getInput()
   * @see #doSetInput(Object)
   */
  public final void setInput(Object newInput)
  {
    // The previous input is read before doSetInput replaces it, so listeners receive both values.
    Object previousInput = getInput();
    // A false result means the input was not taken, so no notification or refresh happens.
    if (doSetInput(newInput))
    {
      // notify listeners
      handleSetInput(previousInput, newInput);

      // Listeners hear about the new input before the forced refresh, which in turn fires the
      // refresh notifications.
      if (refreshAfterSettingInput())
      {
        // the input changed
        refresh(true);
      }
    }
  }

  /**
   * <p>
   * API for sub-classes to specify whether or not {@link #refresh()} should be called after setting the
   * input.
   * </p>
   * <p>
   * The default implementation returns {@code true}.
   * </p>
   * 
   * @return {@code true} refreshes the viewer after setting the input
   */
  protected boolean refreshAfterSettingInput()
  {
    return true;
  }

  /**
   * Sub-classes implement this API to set viewer's input
   * 
   * @param newInput
   * @return
   * @see #setInput(Object)
   */
  protected abstract boolean doSetInput(Object newInput);

  /**
   * @return viewer input
   */
  public abstract Object getInput();

  /**
   * Refreshes the viewer state using the viewer's input
   * 
   * @see #refresh()
   */
  public final void refresh(boolean force)
  {
    // A forced refresh goes through the doForceRefresh hook; a plain refresh calls refresh
    // directly.
    if (force)
    {
      doForceRefresh();
    }
    else
    {
      refresh();
    }
  }

  /**
   * API for sub-classes to perform additional steps prior to update the viewer but after
   * {@link #refresh(boolean)} is invoked with {@code true} as the argument.
   * <p>
   * <b>Note:</b> Derived API should invoke {@link #refresh()}.
   * </p>
   * 
   * @see #refresh()
   * @see #refresh(boolean)
   */
  protected void doForceRefresh()
  {
    refresh();
  }

  /**
   * Refreshes the viewer state using the viewer's input
   * 
   * @see #getInput()
   * @see #setInput(Object)
   */
  public abstract void refresh();

  /**
   * Iterates over all the viewable actions and updates their enabled state. This will call
   * {@link #doUpdateActionEnablementState()} to accomplish the main task.
   */
  public final void updateActionEnablementState()
  {
    // Does nothing while the control is missing or disposed; a handler, when set, replaces
    // doUpdateActionEnablementState entirely.
    if (DTRTUIUtil.isNotDisposed(getControl()))
    {
      if (getActionEnablementHandler() != null)
      {
        // Have the enablement handler set action enablement state
        getActionEnablementHandler().handleActionEnablement(this);
      }
      else
      {
        doUpdateActionEnablementState();
      }
    }
  }

  /**
   * Acts like a getter that will call {@link #doUpdateActionEnablementState()}.
   * <p>
   * <b>Note:</b> This method is intended to be invoked when asynchronously handling actions enablement
   * state is used via {@link #getActionEnablementHandler()}. This method is similar to
   * {@link #updateActionEnablementState()} except it does not check for handlers.
   */
  public final void basicUpdateActionEnabledState()
  {
    // No disposed check and no handler check, so a handler can call this without recursing back
    // into itself.
    doUpdateActionEnablementState();
  }

  /**
   * Subclasses must override this method in order to update their viewer actions.
   * <p>
   * The default implementation does nothing.
   * </p>
   */
  protected void doUpdateActionEnablementState()
  {
    // do nothing by default
  }

  /**
   * @param viewerActions
   * @return a copy of the given list of {@link IViewerAction IViewerAction}s
   */
  protected final IViewerAction[] copy(IViewerAction[] viewerActions)
  {
    if (viewerActions != null && viewerActions.length > 0)
    {
      IViewerAction[] clone = new IViewerAction[viewerActions.length];
      System.arraycopy(viewerActions, 0, clone, 0, viewerActions.length);
      return clone;
    }

    // The shared empty constant is returned instead of a new array; it has zero length, so sharing
    // it is harmless.
    return EMPTY_VIEWER_ACTION_ARRAY;
  }

  public static class ViewerAction
    implements
      IViewerAction
  {
    private String id;
    private String label;
    private Image image;

    public ViewerAction(String id, String label, ImageManager.IImageData imageData)
    {
      // Resolves the image data to an Image when the action is built, which for the static
      // constants is during class initialization.
      this(id, label, DTRTUIUtil.getImage(imageData));
    }

    public ViewerAction(String id, String label, Image image)
    {
      this.id = id;
      this.label = label;
      this.image = image;
    }

    @Override
    public String getId()
    {
      return this.id;
    }

    @Override
    public String getLabel()
    {
      return this.label;
    }

    @Override
    public Image getImage()
    {
      return this.image;
    }

    @Override
    public int hashCode()
    {
      final int prime = 31;
      int result = 1;
      // Uses only the id, matching equals; actions with null ids all hash to 31.
      result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
      return result;
    }

    @Override
    public boolean equals(Object obj)
    {
      if (this == obj)
      {
        return true;
      }
      // Requires the same exact class, which is stricter than areEquivalentActions, where only the
      // ids are compared.
      if (obj == null || getClass() != obj.getClass())
      {
        return false;
      }
      ViewerAction other = (ViewerAction) obj;

      return DTRTUtil.equals(getId(), other.getId());
    }

    @Override
    public String toString()
    {
      StringBuilder builder = new StringBuilder(getClass().getSimpleName());
      builder.append(" [id="); //$NON-NLS-1$
      builder.append(this.id);
      builder.append(", label="); //$NON-NLS-1$
      builder.append(this.label);
      builder.append("]"); //$NON-NLS-1$

      return builder.toString();
    }
  }
}
