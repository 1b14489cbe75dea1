package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.palette.PaletteRoot;

/**
 * A palette viewer that only shows the drawers of the data contributors.
 */
public class OEPEDataPaletteViewer 
  extends OEPEPaletteViewer
{

    private PaletteRoot _unfilteredRoot;

    public void setPaletteRoot(PaletteRoot inRoot)
    {
        // The edit domain sets its root again each time this viewer's tab is selected; the
        // filtered root already built over it is kept, so the palette is not rebuilt.
        if (inRoot != null && inRoot == _unfilteredRoot)
        {
            return;
        }
        _unfilteredRoot = inRoot;
        // Only an OEPEPaletteRoot is wrapped to show data contributors; any other root is shown
        // unfiltered.
        if (inRoot instanceof OEPEPaletteRoot)
        {
            inRoot = new OEPEFilteredPaletteRoot((OEPEPaletteRoot) inRoot, getDataContributorIds());
        }
        super.setPaletteRoot(inRoot);
    }
    
   private List<String> getDataContributorIds()
   {
       return new ArrayList<String>(DATA_CONTRIBUTOR_IDS);
   }

   /**
    * This viewer hides both the layout choice and the large-icon toggle.
    */
   public boolean showLayout()
   {
       return false;
   }

   public boolean showUseLargeIcons()
   {
       return false;
   }


}
