package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTreeItem;

/**
 * A palette tree entry for an Application Tier Variable
 */
public class VariablesPaletteTreeEntry extends DesignPaletteEntry
{
    // The artifact URI this entry is for
    private final String _supportedUri;

    // The parent entry if this a child.
    private VariablesPaletteTreeEntry _parent;

    /**
     * Creates a new instance of this class
     * 
     * @param paletteItem
     *            The new entry's palette item.
     * @param contributor
     *            The new entry's contributor.
     */
    public VariablesPaletteTreeEntry(PaletteTreeItem paletteItem, PaletteContributor contributor, String supportedUri)
    {
        // Entries built with this constructor have no parent.
        super(paletteItem, contributor);
        
        _supportedUri = supportedUri;
    }
    
    /**
     * Creates a new instance of this class
     * 
     * @param paletteItem
     *            The new entry's palette item.
     * @param contributor
     *            The new entry's contributor.
     */
    public VariablesPaletteTreeEntry(VariablesPaletteTreeEntry parent, PaletteTreeItem paletteItem, PaletteContributor contributor, String supportedUri)
    {
        super(paletteItem, contributor);
    
        _parent = parent;
        _supportedUri = supportedUri;
    }
    
    public Object getModel()
    {
        // Assumes the palette item is a PaletteTreeItem; any other item type throws
        // ClassCastException.
        return ((PaletteTreeItem)getPaletteItem()).getModel();
    }

    @Override
    public String getTagName()
    {
        // Only value references get a real tag name. All groups share one fixed placeholder, and
        // every other model gets another.
        if (getModel() instanceof ValueReference)
        {
            return VariableIdentifierHelper.getTagName((ValueReference)getModel());
        }
        else if (getModel() instanceof VariableGroup)
        {
            return "_VariableGroup_";
        }
        else
        {
            return "_Unknown_";
        }
        
    }

    /**
     * @see oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry#getURI()
     */
    @Override
    public String getURI()
    {
        return _supportedUri;
    }

    /**
     * Get the parent of this entry (if any)
     * 
     * @return The parent.
     */
    public VariablesPaletteTreeEntry getParentPaletteTreeEntry()
    {
        return _parent;
    }
    
    @Override
    public String toString()
    {
        return "VariablesPaletteTreeEntry: " + getURI() + ": " + getTagName() + ": " + getModel();
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) { return true; }
        // Uses instanceof, so a subclass instance can equal a base instance.
        if (!(obj instanceof VariablesPaletteTreeEntry)) { return false; }

        VariablesPaletteTreeEntry other = (VariablesPaletteTreeEntry) obj;

        // The parent is not compared. Two entries with an equal item, the same contributor ID and
        // the same URI are equal, whatever their parents.
        if (getPaletteItem() == null ? other.getPaletteItem() != null : !getPaletteItem().equals(other.getPaletteItem())) { return false; }
        // Contributors are compared by ID, not by identity.
        if (getPaletteContributor() == null ? other.getPaletteContributor() != null : !getPaletteContributor().getID().equals(other.getPaletteContributor().getID())) { return false; }
        if (_supportedUri == null ? other._supportedUri != null : !_supportedUri.equals(other._supportedUri)) { return false; }

        return true;
    }
    
    @Override
    public int hashCode()
    {
        // Built from the same three values as equals, with the contributor taken by ID. Change
        // both methods together.
        int result = 17;

        result = 31 * result + (getPaletteItem() == null ? 0 : getPaletteItem().hashCode());
        result = 31 * result + (getPaletteContributor() == null ? 0 : getPaletteContributor().getID().hashCode());
        result = 31 * result + (_supportedUri == null ? 0 : _supportedUri.hashCode());

        return result;
    }    
}
