package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.MaximizableDrawerEditPart;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.customize.PaletteCustomizerDialog;
import org.eclipse.jst.pagedesigner.editors.palette.DesignerPaletteViewer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.FocusEvent;

public class OEPEPaletteViewer extends DesignerPaletteViewer implements IPaletteFilterListener
{  
  /**
   * List of IDs for non-UI data controls
   */
  protected static final List<String> DATA_CONTRIBUTOR_IDS = new ArrayList<String>();

  /**
   * Contributors with these IDs belong to the data palette; the tags viewer leaves them out.
   */
  static
  {
    DATA_CONTRIBUTOR_IDS.add("DataControlsPalette");
    DATA_CONTRIBUTOR_IDS.add("DataControlObjectPalette");
    DATA_CONTRIBUTOR_IDS.add("DataPalette");
    DATA_CONTRIBUTOR_IDS.add("ManagedBeans");
    DATA_CONTRIBUTOR_IDS.add("PageVariables");
  }

  private PaletteCustomizer        _customizer;
  private PaletteCustomizerDialog  _customizerDialog;
  private PaletteViewerState       _preMaximizeState;
  private PaletteViewerState       _preMaximizeFilteredState;
  private PaletteFilter            _filterUI;
  
  public OEPEPaletteViewer()
  {
    super();
  }
 
  public void setFilterUI(PaletteFilter filter)
  {
    _filterUI = filter;
    if ( _filterUI!=null )
    {
      _filterUI.addPaletteFilterListener(this);
    }
  }
  
  PaletteFilter getFilterUI()
  {
    return _filterUI;
  }
  
  @Override
  protected void hookControl()
  {
    super.hookControl();
  }

  @Override
  protected void unhookControl()
  {
    super.unhookControl();
  }

  @Override
  public void init()
  {
    super.init();
    // Separate snapshots are kept for filtered and unfiltered mode, so restoring one mode never
    // applies the layout of the other.
    _preMaximizeState = PaletteViewerState.newInstance(this);
    _preMaximizeFilteredState = PaletteViewerState.newInstance(this);
  }
  

  public PaletteCustomizerDialog getCustomizerDialog()
  {
    if ( _customizerDialog==null )
    {
      // use the helper to get the dialog but force usage of our customizer as we need it for the dialog!
      _customizerDialog = OEPEPaletteCustomizationHelper.getNewCustomizerDialog(this, (OEPEPaletteCustomizer) getCustomizer());
    }
    // make sure the knowledge about the root is current each time the dialog might be also updated!
    ((OEPEPaletteCustomizer) getCustomizer()).setPaletteRoot((AbstractOEPEPaletteRoot) getPaletteRoot());
    // The root is pushed to the customizer on every call, so a cached dialog always acts on the
    // current root.
    return _customizerDialog;
  }

  @Override
  public PaletteCustomizer getCustomizer()
  {
    if ( _customizer == null )
    {
      _customizer = OEPEPaletteCustomizationHelper.getNewCustomizer();
    }
    return _customizer;  
  }

  /**
   * @return if the viewer was filtered or filter was applied
   */
  public boolean isFiltered()
  {
    if ( _filterUI != null )
    {
      return _filterUI.isInFiltrationMode();
    }
    return false;
  }
  
  /**
   * Retrieve the max edit part which denotes the singular category that is currently maximized or null if there is none maximized
   */
  public MaximizableDrawerEditPart getMaximizedCategory()
  {
    return getMaximizedEditPart();
  }

  /**
   * Save the viewer's current state and preserve the maximized edit part
   */
  public void maximizeState(MaximizableDrawerEditPart editPartToMax)
  {
    // The state is cached before drawers are hidden, so the restore brings back their visibility
    // from before the maximize.
    if ( isFiltered() )
    {
      _preMaximizeFilteredState.cacheState("PreMaximizedFilteredState");
    }
    else
    {
      _preMaximizeState.cacheState("PreMaximizedState");
    }
    // Hide every category that is not the maximized category
    for(Object drawer : getPaletteRoot().getChildren())
    {
      if (drawer instanceof DesignPaletteDrawer)
      {
        DesignPaletteDrawer dd = (DesignPaletteDrawer) drawer;
        // Every other drawer is hidden, including the drawer-less entries when that container is a
        // DesignPaletteDrawer. Nothing here makes the maximized drawer visible.
        if ( dd!=editPartToMax.getModel() )
        {
          dd.setVisible(false);
        }
      }
    }
  }

  /**
   * Restore the state back to the initial state, the way it was before the maximize operator was used
   */
  public void resetToMinimizeState()
  {
    if ( isFiltered() )
    {
      _preMaximizeFilteredState.restoreState();
    }
    else
    {
      _preMaximizeState.restoreState();
    }
  }
  
  @Override
  protected void handleDispose(DisposeEvent e)
  {
    if ( _preMaximizeState != null )
    {
      // The unfiltered state is restored before disposal, so a maximized layout is not left in the
      // shared model.
      _preMaximizeState.restoreState();
      _preMaximizeState.dispose();
      _preMaximizeState = null;
    }
    if ( _preMaximizeFilteredState != null )
    {
      _preMaximizeFilteredState.dispose();
      _preMaximizeFilteredState = null;
    }
    if ( _filterUI!=null )
    {
      _filterUI.removePaletteFilterListener(this);
      _filterUI = null;
    }
    _customizer = null;
    _customizerDialog = null;
    super.handleDispose(e);
  }

  /**
   * Skip the focus handling when the focused figure has no event dispatcher.
   */
  @Override
  protected void handleFocusGained(FocusEvent fe)
  {
    // This assumes a focus edit part exists and is a GraphicalEditPart; a null focus part would
    // throw here.
    IFigure fig = ((GraphicalEditPart) getFocusEditPart()).getFigure();
    if ( fig!=null && fig.internalGetEventDispatcher()==null )
    {      
      // do not trash the view!
      return;
    }
    super.handleFocusGained(fe);
  }

  @Override
  public void filterAboutToBeApplied()
  {
    // Leaving the maximized state before filtering stops the filter from running over drawers
    // hidden by the maximize.
    resetToMinimizeState();
  }

  @Override
  public void filterAboutToBeCleared()
  {
    // The filtered snapshot is stale once the filter is cleared, so it is reset rather than
    // restored.
    _preMaximizeFilteredState.resetState();
  }     

  /**
   * Returns the first maximized drawer part found; the registry has no order, so this relies on at
   * most one being maximized.
   */
  private MaximizableDrawerEditPart getMaximizedEditPart()
  {
    for( Object obj : getEditPartRegistry().values() )
    {
      if ( obj instanceof MaximizableDrawerEditPart )
      {
        MaximizableDrawerEditPart drawer = (MaximizableDrawerEditPart)obj;
        if ( drawer.isMaximized() )
        {
          return drawer;
        }
      }
    }
    return null;
  }
  
  public MaximizableDrawerEditPart getDrawerEditPart(DesignPaletteDrawer drawer)
  {
    // walk over registry and check if find it!
    for( Object o : getEditPartRegistry().values() )
    {
      if ( o instanceof MaximizableDrawerEditPart )
      {
        MaximizableDrawerEditPart drawerEditPart = (MaximizableDrawerEditPart) o;
        if ( drawerEditPart.getModel()==drawer )
        {
          return drawerEditPart;
        }
      }
    }
    return null;
  }
  
  public boolean showLayout()
  {
    return true;
  }
  
  public boolean showUseLargeIcons()
  {
    return true;
  }
  
  /**
   * Customize and settings are hidden while a filter is active, because they would act on the
   * filtered view.
   */
  public boolean showCustomize()
  {
    return !isFiltered();
  }
  
  public boolean showSettings()
  {
    return !isFiltered();
  }

}
