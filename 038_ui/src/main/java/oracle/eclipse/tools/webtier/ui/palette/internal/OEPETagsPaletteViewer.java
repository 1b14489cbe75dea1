package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;

import org.eclipse.gef.palette.PaletteRoot;

public class OEPETagsPaletteViewer extends OEPEPaletteViewer
{
  
  public OEPETagsPaletteViewer()
  {
    super();
  }  
 
  private PaletteRoot _unfilteredRoot;

  /**
   * Set a new palette root and whenever applicable, apply a filter
   */
  @Override    
  public void setPaletteRoot(PaletteRoot root)
  {
    // The edit domain sets its root again each time this viewer's tab is selected; the filtered
    // root already built over it is kept, so the palette is not rebuilt.
    if ( root != null && root == _unfilteredRoot )
    {
      return;
    }
    _unfilteredRoot = root;
    // Only an unwrapped OEPEPaletteRoot gets wrapped. A root that is already filtered, or null,
    // passes through, so it is never wrapped twice.
    if ( root instanceof OEPEPaletteRoot )
    {
      root = new OEPEFilteredPaletteRoot( (OEPEPaletteRoot) root, getTagsContributorIds(( (AbstractOEPEPaletteRoot) root)));
    }
    super.setPaletteRoot(root);
  }
  
  /**
   * The IDs are read when the root is set, so contributors added later are not included until the
   * root is set again.
   */
  private List<String> getTagsContributorIds(AbstractOEPEPaletteRoot root)
  {
    List<String> tagsContributorIds = new ArrayList<String>();
    for(PaletteContributor contributor : root.getActivePaletteCategoryContributors())
    {
      if ( !DATA_CONTRIBUTOR_IDS.contains(contributor.getID()) )
      {
        tagsContributorIds.add(contributor.getID());
      }
    }
    return tagsContributorIds;
  }
}
