/*
 * A JFace content viewer that lays out every top-level field group the content provider returns
 * for one EObject, inside a freshly built scrolled composite. A new input, or a refresh from the
 * controller context, disposes the previous scrolled composite and rebuilds the whole layout
 * through LayoutManager. An AtomicBoolean guard turns away an update that starts while another is
 * running, logging the attempt together with the stack recorded when the running update began. The
 * viewer listens for refreshes from construction until dispose.
 */
package oracle.eclipse.tools.xml.edit.ui.viewer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.common.IRefreshListener;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;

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

public class EObjectViewer extends ContentViewer
  implements IRefreshListener
{

  private final IControllerContext _context;
  private final AtomicBoolean _isDisposed = new AtomicBoolean(false);
  private final Composite _topParent;
  private ScrolledComposite _curComposite;
  private EObject _eObject;
  private AtomicBoolean _isUpdating = new AtomicBoolean(false);
  private Throwable _currentUpdateEntryVector = null;

  public EObjectViewer(IControllerContext context, Composite parent)
  {
    _context = context;

    // Reusing a GridLayout parent lets the scroll area's GridData take effect; otherwise a filling
    // grid composite is inserted between them.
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
    // Once disposed, refresh is ignored.
    if (!_isDisposed.get())
    {
      // A reentrant update is not performed. Just log the exception.

      if (_isUpdating.compareAndSet(false, true))
      {
        // The guard is released in finally, so an exception during update still allows later
        // updates.
        try
        {
          _currentUpdateEntryVector = new Throwable("stack trace");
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
          // The input is cast to EObject; the view is rebuilt only when a different object, or
          // null, replaces the current one.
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

  private void update()
  {

    if (_curComposite != null)
    {
      _curComposite.dispose();
    }
            // Uses this class's own root composite, which keeps default layout margins and does
            // not scroll focused controls into view.
            _curComposite = createRootComposite(_topParent);

      if (_eObject != null)
      {
        _context.hookUpValidation(_context.getDataBindingContext());
        IStructuredContentProvider contentProvider =
          (IStructuredContentProvider)getContentProvider();
        // The layout runs only when the returned array's runtime type is FieldGroupType[]: an
        // Object[] holding field groups fails this test and the scroll area stays empty.
        final Object[] elements = contentProvider.getElements(_eObject);
        if (elements instanceof FieldGroupType[])
        {
          // Arrays.asList gives a fixed-size list backed by the provider's array.
          List<FieldGroupType> topLevelFieldGroups = Arrays.asList(((FieldGroupType[])elements));
          LayoutManager layoutManager = new LayoutManager(GroupFactory.INSTANCE);
          // The map LayoutManager returns is not kept by this viewer.
          layoutManager.layout(_eObject, _context, topLevelFieldGroups, (ILabelProvider)getLabelProvider(), _curComposite);
          // The minimum size follows the content's preferred size so the scrollbars appear when
          // the viewer is smaller.
          _curComposite.setMinSize(_curComposite.getContent().computeSize(SWT.DEFAULT, SWT.DEFAULT));
        }
      }
    _topParent.layout(true);
  }

  /**
   * Builds a scroll area that stretches its content in both directions and fills the parent's grid
   * cell, with a one-column content composite that LayoutManager fills.
   */
  private ScrolledComposite createRootComposite(final Composite parent)
  {

    ScrolledComposite scrollableComposite =
      new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);

    scrollableComposite.setExpandHorizontal(true);
    scrollableComposite.setExpandVertical(true);

    Composite contents = _context.getWidgetAdapter().createComposite(scrollableComposite, SWT.NONE);
    scrollableComposite.setContent(contents);
    final GridLayout layout =
      new GridLayout(1,
                     false);
    contents.setLayout(layout);

    GridData data = new GridData();
    data.grabExcessHorizontalSpace = true;
    data.verticalAlignment = GridData.FILL;
    data.grabExcessVerticalSpace = true;
    data.horizontalAlignment = GridData.FILL;
    scrollableComposite.setLayoutData(data);

    return scrollableComposite;
  }


  /**
   * Runs once; removes the refresh listener and disposes no widget.
   */
  public void dispose()
  {
    if (_isDisposed.compareAndSet(false, true))
    {
      if (_context != null)
        _context.removeRefreshListener(this);
    }
  }

  @Override
  public ISelection getSelection()
  {
    // No selection is kept: a console line is printed and null returned.
    System.out.println("getSelection() - EObjectViewer");
    return null;
  }

  @Override
  public void setSelection(final ISelection selection, final boolean reveal)
  {
    // Selection changes are only printed to the console and otherwise ignored.
    System.out.println("setSelection(selection=" + selection + ", reveal=" +
                       reveal + ") - EObjectViewer");
  }

}
