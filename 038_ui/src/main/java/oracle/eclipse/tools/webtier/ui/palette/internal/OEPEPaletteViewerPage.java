/*
 * Builds a palette page with two tabs, "Tags" and "Data", each holding a filter widget above its
 * own viewer made by the provider. Selecting a tab moves the edit domain's palette viewer to that
 * tab's viewer and updates the CurrentViewer used by the common actions menu. init registers a
 * part listener that resets both filters when the palette view is hidden, and dispose removes it
 * again. makeContributions fills the toolbar and pull-down menu from the contributors of the root
 * shown by the edit domain's current viewer.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.List;

import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.views.palette.PaletteViewerPage;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.part.IPageSite;

public class OEPEPaletteViewerPage extends PaletteViewerPage implements SelectionListener
{

  private Composite            _container;
  /**
   * Filter widgets for the two tabs; they stay null until createControl runs, which is why init,
   * dispose and the part listener check them first.
   */
  private PaletteFilter        tagsFilterUI;
  private PaletteFilter        dataFilterUI;
  private OEPEPaletteViewer    tagsViewer;
  private OEPEPaletteViewer    dataViewer;
  /**
   * Tracks the selected tab's viewer; it is created in createControl and handed to the common
   * actions group in makeContributions.
   */
  private CurrentViewer        currentViewer;
  /**
   * Added in init and removed in dispose, then set to null so a second dispose does not remove it
   * twice.
   */
  private IPartListener2       _partListener;

  public OEPEPaletteViewerPage(PaletteViewerProvider pvProvider)
  {
    super(pvProvider);
  }

  @Override
  public void createControl(Composite parent)
  {
    _container = new Composite(parent, SWT.NONE);
    // One layout object is shared by the outer container and both tab composites, so all three get
    // one column, no spacing and the 2 pixel top margin.
    final GridLayout gl = new GridLayout(1, true);
    gl.horizontalSpacing = 0;
    gl.marginWidth = 0;
    gl.marginHeight = 0;
    gl.verticalSpacing = 0;
    gl.marginTop = 2;
    _container.setLayout(gl);

    // tabbed folder to hold the two views
    final TabFolder tabFolder = new TabFolder(_container, SWT.TOP);
    tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

    // first tab is the filter UI plus the regular tags palette
    final TabItem tagsTab = new TabItem(tabFolder, SWT.NULL);
    tagsTab.setText("Tags"); //$NON-NLS-1$
    final Composite tagsComp = new Composite(tabFolder, SWT.NONE);
    tagsComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    tagsComp.setLayout(gl);
    // the filter UI...
    tagsFilterUI = new PaletteFilter(tagsComp, SWT.NONE);
    // the viewer
    tagsViewer = (OEPEPaletteViewer) ((PaletteFactory.OEPEPaletteViewerProvider) provider).createTagsPaletteViewer(tagsComp);
    tagsViewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    // prevent the focus from being trashed
    tagsViewer.setFocus((EditPart) tagsViewer.getEditPartRegistry().get(0));
    // The link runs both ways: the viewer listens to the filter for apply and clear events, and
    // the filter is told which viewer it works on.
    tagsViewer.setFilterUI(tagsFilterUI);
    tagsFilterUI.setViewer(tagsViewer);
    // finish layout
    tagsTab.setControl(tagsComp);
    // The viewer is stored as the tab's data so that both selection listeners can read it back
    // from the event's item.
    tagsTab.setData(tagsViewer);

    // second tab is the filter UI plus the data palette
    final TabItem dataTab = new TabItem(tabFolder, SWT.NULL);
    dataTab.setText("Data"); //$NON-NLS-1$
    final Composite dataComp = new Composite(tabFolder, SWT.NONE);
    dataComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    dataComp.setLayout(gl);
    // the filter UI...
    dataFilterUI = new PaletteFilter(dataComp, SWT.NONE);
    // the viewer
    dataViewer = (OEPEPaletteViewer) ((PaletteFactory.OEPEPaletteViewerProvider) provider).createDataPaletteViewer(dataComp);
    // The provider is cast to PaletteFactory.OEPEPaletteViewerProvider, so the page must be built
    // with that provider type or this throws ClassCastException.
    dataViewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    dataViewer.setFocus((EditPart) dataViewer.getEditPartRegistry().get(0));
    dataViewer.setFilterUI(dataFilterUI);
    dataFilterUI.setViewer(dataViewer);
    // finish layout
    dataTab.setControl(dataComp);
    dataTab.setData(dataViewer);

    // CurrentViewer tracks the selected tab for the common actions group; the page's own
    // widgetSelected keeps the edit domain's palette viewer in step with the tab.
    currentViewer = new CurrentViewer(tagsViewer);
    tabFolder.addSelectionListener(currentViewer);
    tabFolder.addSelectionListener(this);

    // Set the tab folder's active palette viewer as the edit domains
    provider.getEditDomain().setPaletteViewer((PaletteViewer) tagsViewer);

    // Sizes the tab folder to its content after both tabs have been filled.
    tabFolder.pack();
  }

  /**
   * Keeps the edit domain in step with the visible tab; a tab whose data is not an
   * OEPEPaletteViewer leaves the current viewer unchanged.
   */
  public void widgetSelected(SelectionEvent e)
  {
    if ( e.item instanceof TabItem )
    {
      Object data = ((TabItem) e.item).getData();
      if ( data instanceof OEPEPaletteViewer )
      {
        provider.getEditDomain().setPaletteViewer((PaletteViewer) data);
      }
    }
  }

  public void widgetDefaultSelected(SelectionEvent e)
  {
  }

  /**
   * Holds the viewer of the selected tab, starting with the tags viewer, and replaces it only when
   * the selected tab's data is an OEPEPaletteViewer.
   */
  public final static class CurrentViewer implements SelectionListener
  {

    private OEPEPaletteViewer _viewer;

    public CurrentViewer(OEPEPaletteViewer initialViewer)
    {
      _viewer = initialViewer;
    }

    public OEPEPaletteViewer getViewer()
    {
      return _viewer;
    }

    public void widgetSelected(SelectionEvent e)
    {
      if ( e.item instanceof TabItem )
      {
        Object data = ((TabItem) e.item).getData();
        if ( data instanceof OEPEPaletteViewer )
        {
          _viewer = (OEPEPaletteViewer) data;
        }
      }
    }

    public void widgetDefaultSelected(SelectionEvent e)
    {
    }

  }

  @Override
  public Control getControl()
  {
    return _container;
  }

  /**
   * The palette root's rename listener reaches the data viewer through this to reset its root; it
   * returns null before createControl and after dispose.
   */
  public OEPEPaletteViewer getDataPaletteViewer()
  {
    return dataViewer;
  }

  @Override
  public void dispose()
  {
    IPageSite site = getSite();
    if ( site != null && _partListener != null )
    {
      IWorkbenchPage page = site.getPage();
      if ( page != null )
      {
        page.removePartListener(_partListener);
      }
      _partListener = null;
    }

    if ( tagsFilterUI != null )
    {
      tagsFilterUI.dispose();
    }
    if ( dataFilterUI != null )
    {
      dataFilterUI.dispose();
    }
    if ( _container != null )
    {
      _container.dispose();
    }
    // The edit domain's viewer is cleared only while it still points at one of this page's
    // viewers, so a viewer set by some other page is left in place.
    if ( provider.getEditDomain().getPaletteViewer() == tagsViewer || provider.getEditDomain().getPaletteViewer() == dataViewer )
    {
      provider.getEditDomain().setPaletteViewer(null);
    }
    super.dispose();
    // The viewer fields are cleared only after super.dispose has run, so it can still reach them.
    tagsViewer = null;
    dataViewer = null;
  }

  @Override
  public void makeContributions(IMenuManager menuManager, IToolBarManager toolBarManager, IStatusLineManager statusLineManager)
  {
    super.makeContributions(menuManager, toolBarManager, statusLineManager);
    addCommonActionsToPullDownMenu(menuManager);
    // The root is taken from whichever viewer the edit domain holds at this moment, so the
    // contributors follow the tab selected when contributions are made; the cast requires an
    // AbstractOEPEPaletteRoot.
    AbstractOEPEPaletteRoot root = (AbstractOEPEPaletteRoot) provider.getEditDomain().getPaletteViewer().getPaletteRoot();
    fillToolBar(toolBarManager, root.getActivePaletteCategoryContributors());
    fillPullDownMenu(menuManager, root.getActivePaletteCategoryContributors());
  }

  @Override
  public void init(IPageSite pageSite)
  {
    super.init(pageSite);
    // The filter UIs also get their viewers in createControl; init normally runs before createControl,
    // when the fields are still null.
    if ( tagsFilterUI != null )
    {
      // Normally skipped, because init runs before createControl has built the filters.
      tagsFilterUI.setViewer(tagsViewer);
    }
    if ( dataFilterUI != null )
    {
      dataFilterUI.setViewer(dataViewer);
    }
    addViewListeners(pageSite);
  }

  private void addViewListeners(IPageSite pageSite)
  {
    _partListener = new IPartListener2()
    {
      // Guards against re-entry: if resetting a filter leads to another partHidden call for the
      // palette view, that call does nothing; the finally block clears the flag even if a reset
      // throws.
      private boolean isRunning;

      public void partVisible(IWorkbenchPartReference partRef)
      {
      }

      public void partOpened(IWorkbenchPartReference partRef)
      {
      }

      public void partInputChanged(IWorkbenchPartReference partRef)
      {
      }

      public void partHidden(IWorkbenchPartReference partRef)
      {
        // Only hiding the GEF palette view triggers the reset; hiding any other part is ignored.
        if ( partRef.getId().equals("org.eclipse.gef.ui.palette_view") && !isRunning )
        {
          try
          {
            isRunning = true;
            if ( tagsFilterUI != null )
            {
              // Each filter has its text cleared and its auto-collapse setting restored, so the
              // palette is unfiltered when the view is shown again.
              tagsFilterUI.resetFilterText();
              tagsFilterUI.restoreAutoCollapseSetting();
            }
            if ( dataFilterUI != null )
            {
              dataFilterUI.resetFilterText();
              dataFilterUI.restoreAutoCollapseSetting();
            }
          }
          finally
          {
            isRunning = false;
          }
        }
      }

      public void partDeactivated(IWorkbenchPartReference partRef)
      {
      }

      public void partClosed(IWorkbenchPartReference partRef)
      {
      }

      public void partBroughtToTop(IWorkbenchPartReference partRef)
      {
      }

      public void partActivated(IWorkbenchPartReference partRef)
      {
      }
    };
    pageSite.getPage().addPartListener(_partListener);
  }

  private void addCommonActionsToPullDownMenu(IMenuManager menu)
  {
    // The group is given the CurrentViewer object rather than a viewer, so its actions follow
    // later tab changes.
    new OEPEViewerCommonActionsGroup(menu, currentViewer);
  }

  private void fillPullDownMenu(IMenuManager menuManager, List<PaletteContributor> contributors)
  {
    // Each contributor adds its own menu items, in the order of the contributor list; an empty
    // list adds nothing.
    for(PaletteContributor contributor : contributors)
    {
      contributor.fillPullDownMenu(menuManager);
    }
  }

  private void fillToolBar(IToolBarManager toolBarManager, List<PaletteContributor> contributors)
  {
    for(PaletteContributor contributor : contributors)
    {
      contributor.fillToolBar(toolBarManager);
    }
    
  }
}
