package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteCategory;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteItem;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPartConstants;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Implementation of the palette root model
 */
public final class OEPEPaletteRoot extends AbstractOEPEPaletteRoot
{
  /**
   * Cached contributor list for the current file; null until first requested and again after
   * dispose.
   */
  private List<PaletteContributor> _paletteCategoryContributors;
  private IFile               _file;
  private boolean             _isHTMLPage;

  /**
   * The file stays null for inputs that are not FileEditorInput, which leaves the root with no
   * contributors and no project.
   */
  public OEPEPaletteRoot(IEditorInput editorInput)
  {
    // set the properties
    if ( editorInput instanceof FileEditorInput )
    {
      _file = getFile(editorInput);
    }
    // Must be set before resetPaletteRoot, because the drawer filter reads it while building
    // drawers.
    _isHTMLPage = isHtmlPage(editorInput);
    
    // now reset (creates the drawers)
    resetPaletteRoot();
  }

  private IFile getFile(IEditorInput editorInput)
  {
    return ((FileEditorInput) editorInput).getFile();
  }

  private void addListenerForFileRename(final HTMLEditor editor)
  {
    if ( editor != null )
    {
      editor.addPropertyListener(new IPropertyListener()
      {
        public void propertyChanged(Object source, int propId)
        {
          if ( propId==IEditorPart.PROP_TITLE || propId==IWorkbenchPartConstants.PROP_PART_NAME )
          {
            IEditorPart editorPart = editor.getActiveEditor();
            IEditorInput editorInput = editorPart.getEditorInput();
            // Identity comparison: a rename yields a different IFile handle, so any new handle
            // triggers a rebuild.
            if ( _file != getFile(editorInput) )
            {
              // The file is updated before the contributors and the reset, so the rebuild loads
              // contributions for the renamed file.
              _file = getFile(editorInput);
              VariablesController.getInstance().getFileCache(_file, true, true); // Force re-parse
   
              updateContributors(_file);
              resetPaletteRoot();

              OEPEPaletteViewerPage viewerPage = (OEPEPaletteViewerPage)editor.getAdapter(PalettePage.class);
              OEPEDataPaletteViewer viewer = (OEPEDataPaletteViewer)viewerPage.getDataPaletteViewer();
              
              if ( viewer != null )
              {
                // Force a refresh of the data palette
                viewer.setPaletteRoot(null);
                // Setting null first makes the viewer drop the old root; setting the same instance
                // straight away might not refresh.
                viewer.setPaletteRoot(OEPEPaletteRoot.this);
              }
            }
          }
        }
        
        private void updateContributors(IFile newFile)
        {
          if ( _paletteCategoryContributors!=null )
          {
            for (PaletteContributor contrib : _paletteCategoryContributors)
            {
              contrib.updateFile(newFile);
            }
          }    
        }
      });
    }
  }

  @Override
  public IProject getProject()
  {
    if ( _file!=null )
    {
      return _file.getProject();
    }
    return null;
  }
  
  /**
   * Reset the palette to its initial state
   * This must be called anytime the project of this root changes OR the palette contributors have changed OR the user-customizations has been changed
   */
  public void resetPaletteRoot()
  {
    // reset
    getChildren().clear();
    
    // Set static categories.
    for (PaletteContributor contrib : getPaletteCategoryContributors()) 
    {
      addDrawers(contrib);
    }
    
    // get the drawers loaded from the user's customizations
    List<DesignPaletteDrawer> newDrawers = OEPEPaletteCustomizationHelper.loadUserCustomizations(this);

    // only apply user-customizations, if there was something defined!
    if ( !newDrawers.isEmpty() )
    {
      // only apply system filters, don't add the user customizations
      applySystemFilters(newDrawers);

      // persist the model again as user selections may no longer be valid
      // e.g. categories/palette entries may have been been removed
      OEPEPaletteCustomizationHelper.save(this);
    }
    pinOpenSingleCategory();
  }

  /**
   * Child 0 is the container for drawer-less entries, so a size of 2 means exactly one category
   * drawer.
   */
  private void pinOpenSingleCategory()
  {
    // If there's only one category, it should be open;
    // otherwise, the drawer is mostly hidden and looks very strange
    if ( (getChildren().size() == 2) ) // first is drawer-less entries
    {
      DesignPaletteDrawer drawer = (DesignPaletteDrawer) getChildren().get(1);
      drawer.setInitialState(PaletteDrawer.INITIAL_STATE_PINNED_OPEN);
    }
  }

  /**
   * Each category is copied before it becomes a drawer, so later changes to the drawer's model do
   * not touch the contributor's own data.
   */
  private void addDrawers(PaletteContributor contributor)
  {
    List<PaletteCategory> drawers = contributor.getContributions();
    for(PaletteCategory drawer : drawers)
    {
      if (!filterForFileType(drawer))
      {
        DesignPaletteDrawer ddrawer = toDrawer(new PaletteCategory(drawer), contributor );
        setInitialVisibility(this, ddrawer);
        add(ddrawer);
      }
    }
  }

  /**
   * Only system filters decide visibility here; the user-chosen visibility of the loaded drawers
   * is overwritten by them.
   */
  private void applySystemFilters(List<DesignPaletteDrawer> newDrawers)
  {
    for(DesignPaletteDrawer drawer: newDrawers)
    {
      // A drawer is visible exactly when its contributor's system filter does not reject its
      // category.
      drawer.setVisible( !drawer.getPaletteContributor().applySystemFilter(drawer.getCategoryModel()) );
    }
  }
  
  
  /**
   * Same cache as the private getter, but it stores even an empty result; with no file it caches
   * an empty immutable list.
   */
  @Override
  public List<PaletteContributor> getActivePaletteCategoryContributors()
  {
    if ( _paletteCategoryContributors==null)
    {
      _paletteCategoryContributors = getPaletteCategoryContributors();
    }
    return _paletteCategoryContributors;
  }
  
  // Get the palette contributors for the current file.
  private List<PaletteContributor> getPaletteCategoryContributors() 
  {
    // With no file this returns an empty list without caching it, so a file set later still loads
    // contributors.
    if (_paletteCategoryContributors == null && _file!=null) 
    {
      _paletteCategoryContributors = PaletteContributorFactory.getPaletteContributors(_file);
    } 
    else if (_file == null) 
    {
      return Collections.emptyList();
    }
    return _paletteCategoryContributors;
  }

  /**
   * A drawer is made invisible if it has no entries or if a drawer for the same category is already in the root.
   */
  private void setInitialVisibility(PaletteRoot root, DesignPaletteDrawer ddrawer)
  {
    // The scan starts at 1 to skip the drawer-less entries container, and it assumes every later
    // child is a DesignPaletteDrawer.
    if (ddrawer.getChildren().size() != 0)
    {
      // Look through the other drawers to see if one has the same category as the current one. If so, make the current
      // one invisible.            
      for (int i = 1; i < root.getChildren().size(); i++)
      {
        DesignPaletteDrawer drawer = (DesignPaletteDrawer) root.getChildren().get(i);
        if (drawer.getCategoryModelID().equals(ddrawer.getCategoryModelID()))
        {
          // Already there
          ddrawer.setVisible(false);
        }
      }
    }
    else
    {
      // The group does not contain any component
      ddrawer.setVisible(false);
    }
  }

  private DesignPaletteDrawer toDrawer(PaletteCategory category, PaletteContributor contrib)
  {
    DesignPaletteDrawer drawer = new DesignPaletteDrawer(category, contrib);
    List<PaletteItem> items = category.getPaletteItems();
    for(PaletteItem nextItem : items)
    {
      drawer.add(new DesignPaletteEntry(nextItem, contrib));
    }
    drawer.setInitialState(category.isInitiallyOpen() ? PaletteDrawer.INITIAL_STATE_OPEN : PaletteDrawer.INITIAL_STATE_CLOSED);
    drawer.setDescription(category.getToolTip());
    return drawer;
  }

  /**
   * On HTML pages every category except the one with ID "html" (any case) is dropped; other pages
   * keep all categories.
   */
  private boolean filterForFileType(PaletteCategory drawer)
  {
    if (_isHTMLPage && drawer != null && !drawer.getID().equalsIgnoreCase("html"))
    {
      return true;
    }
    return false;
  }

  /**
   * Only the text after the last dot counts: "a.html" and "a.b.html" both match. A name whose only
   * dot is its first character never matches.
   */
  private boolean isHtmlPage(IEditorInput editorInput)
  {
    if ( editorInput!=null )
    {
      String fileName = editorInput.getName().toLowerCase();
      int dotPos = fileName.lastIndexOf("."); 
      if ( dotPos>0 )
      {
        String ext = fileName.substring(dotPos+1);
        if ( ext.equals("htm") || ext.equals("html") )
        {
          return true;
        }
      }
    }
    return false;
  }

  public List<DesignPaletteDrawer> getDrawersForContributor(PaletteContributor contributor)
  {
    List<DesignPaletteDrawer> drawers = new ArrayList<DesignPaletteDrawer>();
    for( int i=0; i<getChildren().size(); i++)
    {
      PaletteContainer container = (PaletteContainer) getChildren().get(i);
      if ( container instanceof DesignPaletteDrawer )
      {
        DesignPaletteDrawer drawer = (DesignPaletteDrawer)container;
        if ( drawer.getPaletteContributor()==contributor )
        {
          drawers.add(drawer);
        }
      }
    }
    return drawers;
  }

  /**
   * Contributors are disposed only if they were ever loaded. After this call the root has no file
   * and reports no project.
   */
  public void dispose()
  {    
    if ( _paletteCategoryContributors!=null )
    {
      for (PaletteContributor contrib : getActivePaletteCategoryContributors())
      {
        contrib.dispose();
      }
      _paletteCategoryContributors.clear();
    }
    _file = null;
    _paletteCategoryContributors = null;
  }

  public void activate(HTMLEditor editor)
  {
    // Only HTMLEditor renames are tracked; a null editor adds no listener.
    addListenerForFileRename(editor);
  }

}
