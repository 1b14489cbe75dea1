/*
 * Presents a filtered view of an OEPEPaletteRoot that shows only the contributors and drawers
 * whose contributor IDs appear in a fixed list, while the project comes straight from the wrapped
 * root. Nothing is cached. Each call re-reads the wrapped root, so the view follows its current
 * contributors and children.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;

import org.eclipse.core.resources.IProject;

public class OEPEFilteredPaletteRoot
  extends AbstractOEPEPaletteRoot
{
    private final OEPEPaletteRoot _delegate;
    
    private final List<String> _contributorIds;
    
    OEPEFilteredPaletteRoot(final OEPEPaletteRoot inDelegate, final List<String> inContributorIds)
    {
        _delegate = inDelegate;
        // Copied so that later changes to the caller's list do not alter the filter.
        _contributorIds = new ArrayList<String>(inContributorIds);
    }

    public List<PaletteContributor> getActivePaletteCategoryContributors()
    {
        final List<PaletteContributor> activeCategoryContributorList = new ArrayList<PaletteContributor>();
        for (final PaletteContributor contributor : _delegate.getActivePaletteCategoryContributors())
        {
            // Order follows the wrapped root's list, and contributors with unlisted IDs are
            // dropped.
            if (_contributorIds.contains(contributor.getID()))
            {
                activeCategoryContributorList.add(contributor);
            }
        }
        return activeCategoryContributorList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List getChildren()
    {
        
        final List children = _delegate.getChildren();
        final List overrideChildren = new ArrayList();
        for (final Object object :children)
        {
            if (object instanceof DesignPaletteDrawer)
            {
                
                final String drawerId = ((DesignPaletteDrawer) object).getPaletteContributor().getID();
                for (final String id : _contributorIds)
                {
                    // Null-safe comparison, so a drawer whose contributor has a null ID matches
                    // only a null entry in the list.
                    if (drawerId==null? id==null : drawerId.equals(id))
                    {
                        overrideChildren.add(object);
                    }
                }
            }
            else
            {
                // if it is not a drawer - let it go
                overrideChildren.add(object);
            }
        }
        return overrideChildren;
    }

    @Override
    public IProject getProject()
    {
        return _delegate.getProject();
    } 
}
