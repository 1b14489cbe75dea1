/*
 * A JFace content viewer that shows one given field group of a single EObject inside a freshly
 * built scrolled composite. A new input, or a refresh from the controller context, disposes the
 * previous scrolled composite and rebuilds it through LayoutManager, adding the resulting
 * attribute-control pairs to a map that callers read with getGroupMapping. An AtomicBoolean guard
 * refuses an update that starts while another is running, logging the new attempt and the stack
 * captured when the running one began. The viewer registers as a refresh listener when constructed
 * and unregisters in dispose.
 */
package oracle.eclipse.tools.xml.edit.ui.viewer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.common.IRefreshListener;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.SingleFieldGroupTypeImpl;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Viewer similar to the EObjectViewer, however it displays only a single fieldgroup.
 */
public class EObjectFieldGroupViewer extends ContentViewer
  implements IRefreshListener
{
  /**
   * Filled with putAll on each update and never cleared, so entries from an earlier input stay
   * until the same key is returned again.
   */
  private Map<String,List<LayoutObjectComposite.AttrControlPair>> _groups = new HashMap<String, List<LayoutObjectComposite.AttrControlPair>>();
  private final IControllerContext _context;
  private final FieldGroupType _fieldGroup;
  /**
   * Builds a scroll area that grows to fill its grid cell and holds a one-column content
   * composite; the parent must use a GridLayout for the GridData to apply.
   */
  public static ScrolledComposite createRootComposite(WidgetAdapter widgetAdapter, final Composite parent)
  {

    ScrolledComposite scrollableComposite =
      new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);

    scrollableComposite.setExpandHorizontal(true);
    scrollableComposite.setExpandVertical(true);
    // Scrolls a control that takes focus into view.
    scrollableComposite.setShowFocusedControl(true);


    GridData data = new GridData();
    data.grabExcessHorizontalSpace = true;
    data.verticalAlignment = GridData.FILL;
    data.grabExcessVerticalSpace = true;
    data.horizontalAlignment = GridData.FILL;
    scrollableComposite.setLayoutData(data);


    // The content composite must be set as the scrolled content: CategoryFieldGroupComposite looks
    // it up through getContent to parent its sections.
    Composite contents = widgetAdapter.createComposite(scrollableComposite, SWT.NONE);
    scrollableComposite.setContent(contents);

    final GridLayout layout =
      new GridLayout(1,
                     false);
    layout.marginHeight = 0;
    // Tie to the top
    layout.marginTop = 0;
    contents.setLayout(layout);

    return scrollableComposite;
  }


  private final AtomicBoolean _isDisposed = new AtomicBoolean(false);
  private final Composite _topParent;
  private ScrolledComposite _curComposite;
  private EObject _eObject;
  private AtomicBoolean _isUpdating = new AtomicBoolean(false);
  /**
   * Holds a Throwable made at the start of the latest update, so a colliding update can log where
   * the running one was entered.
   */
  private Throwable _currentUpdateEntryVector = null;

  public EObjectFieldGroupViewer(IControllerContext context, Composite parent,
                     final FieldGroupType fieldGroup)
  {
    _context = context;
    _fieldGroup = fieldGroup;

    // A GridLayout parent is used directly so the scroll area's GridData applies; any other parent
    // is wrapped in a new composite with a filling grid layout.
    if (parent.getLayout() instanceof GridLayout)
    {
      _topParent = parent;
    }
    else
    {
      _topParent = _context.getWidgetAdapter().createComposite(parent);

      _topParent.setLayout(GridLayoutFactory.fillDefaults().create());
    }

    _context.addRefreshListener(this);
  }

  @Override
  public void setContentProvider(final IContentProvider contentProvider)
  {
    /*
     * Only structured content providers are acceptable.
     */
    Assert.isTrue(contentProvider instanceof IStructuredContentProvider);

    super.setContentProvider(contentProvider);
  }

  @Override
  public void setLabelProvider(final IBaseLabelProvider labelProvider)
  {
    Assert.isTrue(labelProvider instanceof ILabelProvider);
    super.setLabelProvider(labelProvider);
  }

  public Control getControl()
  {
    return _topParent;
  }


  @Override
  public void refresh()
  {
    // After dispose, refresh does nothing.
    if (!_isDisposed.get())
    {
      // A reentrant update is not performed. Just log the exception.

      if (_isUpdating.compareAndSet(false, true))
      {
        try
        {
          _currentUpdateEntryVector = new Throwable("stack trace");
          // The rebuild needs both providers and an input, even though update itself uses only the
          // label provider.
          if (getLabelProvider() != null && getContentProvider() != null
              && _eObject != null)
          update();
        }
        finally
        {
          _isUpdating.set(false);
        }
      }
      else
      {
        LoggingService.logException(Activator.getDefault(),
                                    new Throwable("Attempt at simultaneous property sheet update"));
        if (_currentUpdateEntryVector != null)
          LoggingService.logException(Activator.getDefault(),
                                      _currentUpdateEntryVector);
      }
    }
  }

  @Override
  protected void inputChanged(final Object input, final Object oldInput)
  {
    if (!_isDisposed.get())
    {
      // A reentrant update is not performed. Just log the exception.

      if (_isUpdating.compareAndSet(false, true))
      {
        try
        {
          _currentUpdateEntryVector = new Throwable("stack trace");
          EObject oldVal = _eObject;
          // The input must be an EObject or this cast fails. The rebuild runs only when the
          // object's identity changes: setting the same object again does nothing, while going
          // from an object to null disposes the old view and leaves an empty scroll area.
          _eObject = (EObject)input;
          if (oldVal != _eObject)
            update();
        }
        finally
        {
          _isUpdating.set(false);
        }
      }
      else
      {
        LoggingService.logException(Activator.getDefault(),
                                    new Throwable("Attempt at simultaneous property sheet update")); 
        if (_currentUpdateEntryVector != null)
          LoggingService.logException(Activator.getDefault(),
                                      _currentUpdateEntryVector);
      }
    }
  }

  /**
   * Order: dispose the old scroll area, build a new one, hook validation, lay out the group, set
   * the minimum size, then lay out the top parent.
   */
  private void update()
  {

    if (_curComposite != null)
    {
      _curComposite.dispose();
    }
            _curComposite = createRootComposite(_context.getWidgetAdapter(), _topParent);

      if (_eObject != null)
      {
        _context.hookUpValidation(_context.getDataBindingContext());
                  LayoutManager layoutManager = new LayoutManager(GroupFactory.INSTANCE);
                    List<FieldGroupType> topLevelFieldGroups =
                      Arrays.asList(new FieldGroupType[]{new SingleFieldGroupTypeImpl(_fieldGroup)});
                    _groups.putAll(layoutManager.layout(_eObject, _context,
                                    topLevelFieldGroups, (ILabelProvider)getLabelProvider(),
                                    _curComposite));

                  // The minimum size is the content's preferred size, so scrollbars appear
                  // whenever the viewer is smaller than that.
                  _curComposite.setMinSize(_curComposite.getContent().computeSize(SWT.DEFAULT,
                                                                                  SWT.DEFAULT));
       }
    // layout(true) sizes the newly created scrolled composite within the top parent.
    _topParent.layout(true);
  }
  
  
  /**
   * Returns the live map, not a copy, so later updates change what callers hold.
   */
  public Map<String, List<LayoutObjectComposite.AttrControlPair>> getGroupMapping() { return _groups; }

  public void dispose()
  {
    // Dispose runs once; only the refresh listener is removed and no widget is disposed here.
    if (_isDisposed.compareAndSet(false, true))
    {
      if (_context != null)
      _context.removeRefreshListener(this);
    }
  }

  @Override
  public ISelection getSelection()
  {
    // Selection is not supported; null is always returned and setSelection ignores its arguments.
    return null;
  }

  @Override
  public void setSelection(final ISelection selection, final boolean reveal)
  {
  }

}
