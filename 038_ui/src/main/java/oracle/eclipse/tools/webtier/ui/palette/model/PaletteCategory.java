package oracle.eclipse.tools.webtier.ui.palette.model;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A PaletteCategory represents a container of palette items/tools.
 * Currently, it will be represented as a drawer in the palette.
 */
public class PaletteCategory
{
    private String _id;

    private String _defaultPrefix;

    /**
     * Orders items by label with the default-locale Collator, so the result depends on the locale.
     */
    private static class PaletteItemLabelComparator implements Comparator<PaletteItem> {
        private static final Collator _collator = Collator.getInstance();
        public int compare(PaletteItem p1, PaletteItem p2) {
            return _collator.compare(p1.getLabel(),p2.getLabel());
        }        
    }

    /**
     * Every category starts in a group with an empty label and priority 0, so getGroup never
     * returns null unless it is set to null.
     */
    private PaletteCategoryGroup _group = new PaletteCategoryGroup("", 0, null);

    /** User-visible label */
    private String _label;

    /** Used as the tooltip text for a palette category */
    private String _toolTip;

    /** Is this initially open? */
    private boolean _isInitiallyOpen;

    /** The relative sort order of this palette category.  */
    private final int _priority;

    /** A collection of PaletteItem instances in this category */
    private List<PaletteItem> _paletteItems;

    /** Default large icon that is used if a palette item does not have one */
    private ImageDescriptor _defaultLargeItemIcon;

    /** Default small icon that is used if a palette item does not have one */
    private ImageDescriptor _defaultSmallItemIcon;

    private static Comparator<PaletteItem> _labelComparator = new PaletteItemLabelComparator(); 

    /** the contributorID of the contributor that registered this */
    private final String _contributorID;

    /** Creates a category without tooltip, with priority -1, initially closed. */
    public PaletteCategory(
        final String id,
        final String contributorID,
        final String defaultPrefix,
        final String label,
        final ImageDescriptor defaultSmallItemIcon,
        final ImageDescriptor defaultLargeItemIcon )
    {
        this(id, contributorID, defaultPrefix, label, null, defaultSmallItemIcon, defaultLargeItemIcon, -1, false);
    }

    /**
     * Copy constructor. The item list is new, but items and group are shared with the source
     * category.
     */
    public PaletteCategory( final PaletteCategory category )
    {
        assert category != null;
        assert category._id != null;
        _id = category._id;
        _label = category._label;
        _toolTip = category._toolTip;
        _defaultSmallItemIcon = category._defaultSmallItemIcon;
        _defaultLargeItemIcon = category._defaultLargeItemIcon;
        _isInitiallyOpen = category._isInitiallyOpen;
        _defaultPrefix = category._defaultPrefix;
        _paletteItems = new Vector<PaletteItem>();
        _paletteItems.addAll(category._paletteItems);
        _priority = category._priority;
        _group = category._group;
        _contributorID = category._contributorID;
    }

    /**
     * id must not be null, because equals and hashCode read it.
     */
    private PaletteCategory(
        final String id,
        final String contributorID,
        final String defaultPrefix,
        final String label,
        final String toolTip,
        final ImageDescriptor defaultSmallItemIcon,
        final ImageDescriptor defaultLargeItemIcon,
        final int priority,
        final boolean isInitiallyOpen )
    {
        assert id != null;
        _id = id;
        _label = label;
        _toolTip = toolTip;
        _defaultSmallItemIcon = defaultSmallItemIcon;
        _defaultLargeItemIcon = defaultLargeItemIcon;
        _paletteItems = new Vector<PaletteItem>();
        _isInitiallyOpen = isInitiallyOpen;
        _defaultPrefix = defaultPrefix;
        _priority = priority;
        _contributorID = contributorID;
    }

    /** Adds all palette items of the given category to this category. */
    public void addAll( final PaletteCategory category )
    {
        assert category != null;
        
        _paletteItems.addAll(category._paletteItems);        
    }

    /** Add a new palette item to the category. */
    public void addPaletteItem( final PaletteItem item )
    {
        assert item != null;
        
        _paletteItems.add(item);
    }

    /**
     * PaletteCategory objects are equivalent if and only if
     * their IDs are equivalent.
     */
    @Override
    public boolean equals( final Object source )
    {
        // Equality uses only the id, so categories with different labels or items are still equal.
        if( source instanceof PaletteCategory )
        {
            if( _id.equals(((PaletteCategory) source)._id) )
            {
                return true;
            }
        }
        return false;
    }

    /** Getter for the unique identifier of this category. */
    public String getID()
    {
        return _id;
    }
        
    /**
     * Getter for the currently-visible label for this category.
     */
    public String getLabel()
    {
        return _label;
    }
    
    /** Getter for the palette items. */
    public List<PaletteItem> getPaletteItems()
    {
        return _paletteItems;
    }

    /** Getter for the palette category group. */
    public PaletteCategoryGroup getGroup()
    {
        return _group;
    }

    /** Setter for the palette category group. */
    public void setPaletteCategoryGroup( final PaletteCategoryGroup group )
    {
        _group = group;
    }

    public int getPriority()
    {
        return _priority;
    }

    /**
     * Getter for the default palette category tooltip.
     */
    public String getToolTip()
    {
        return _toolTip;
    }
    
    /**
     * Returns the value just stored.
     */
    public String setToolTip( final String toolTip )
    {
        _toolTip = toolTip;
        
        return toolTip;
    }

    /**
     * ID is the unique identifier.
     */
    @Override
    public int hashCode()
    {
        return _id.hashCode();
    }

    /**
     * Getter for the "is initially open" flag.
     * <hr>
     * @return Return <code>true</code> if the category should be opened in the
     * initially-expanded state.  Return <code>false</code> otherwise.
     */
    public boolean isInitiallyOpen()
    {
        return _isInitiallyOpen;
    }

    /** Setter for the "is initially open" flag. */
    public void setInitiallyOpen( final boolean initiallyOpen )
    {
        _isInitiallyOpen = initiallyOpen;
    }

    public void setLabel( final String newLabel )
    {
        _label = newLabel;
    }

    public ImageDescriptor getDefaultLargeItemIcon()
    {
        return _defaultLargeItemIcon;
    }

    public void setDefaultLargeItemIcon( final ImageDescriptor defaultLargeItemIcon )
    {
        _defaultLargeItemIcon = defaultLargeItemIcon;
    }

    public ImageDescriptor getDefaultSmallItemIcon()
    {
        return _defaultSmallItemIcon;
    }

    public void setDefaultSmallItemIcon( final ImageDescriptor defaultSmallItemIcon )
    {
        _defaultSmallItemIcon = defaultSmallItemIcon;
    }

    /**
     * Sorts the live list in place; callers holding getPaletteItems see the new order.
     */
    public void sortItems( final Comparator<PaletteItem> comparator )
    {
        Collections.sort( _paletteItems, comparator );
    }

    public void sortItemsByLabel()
    {
        sortItems(_labelComparator);
    }

    /** Setter for the palette category group; null is ignored. */
    public void setGroup( final PaletteCategoryGroup group )
    {
        if( group != null )
        {
            _group = group;
        }
    }

    @Override
    public String toString()
    {
        return new StringBuilder()
            .append("PaletteCategory name=").append(_label) //$NON-NLS-1$
            .append(" priority=").append( _priority ) //$NON-NLS-1$
            .toString();
    }

    /**
     * Getter for the defaultPrefix
     * 
     * @return Returns the defaultPrefix.
     */
    public String getDefaultPrefix()
    {
        return _defaultPrefix;
    }

    /**
     * Getter for the contributorID
     * 
     * @return Returns the contributorID.
     */
    public String getContributorID()
    {
        return _contributorID;
    }
}
