package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;

import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.gef.ui.palette.customize.PaletteSeparatorFactory;
import org.eclipse.gef.ui.palette.customize.PaletteStackFactory;

/**
 * Overriden so that we can provide customizations support
 */
public class OEPEPaletteCustomizer extends PaletteCustomizer 
{
    private AbstractOEPEPaletteRoot root;
    private Map<String, Boolean> currentSettings;
    
    public void setPaletteRoot(AbstractOEPEPaletteRoot root)
    {
        this.root = root;
        cacheCurrentCustomizations();
    }
    private  void cacheCurrentCustomizations()
    {
       currentSettings = new HashMap<String, Boolean>();
       // Starts at 1, so the root's first child is never cached even if it is a drawer; drawers
       // without a category id are stored under a null key.
       for (int i = 1; i < root.getChildren().size(); i++) 
       {
           if (root.getChildren().get(i) instanceof DesignPaletteDrawer) 
           {
               DesignPaletteDrawer drawer =
                   (DesignPaletteDrawer)root.getChildren().get(i);
               // Each value records visibility when the root was set, which is the state
               // revertToSaved restores; drawers sharing a category id keep only the last one's
               // value.
               currentSettings.put(drawer.getCategoryModelID(), drawer.isVisible());
           }
       }
    }
    public AbstractOEPEPaletteRoot getPaletteRoot() 
    {
        return root;
    }
 
    /**
     * Save the user preferences
     */
    public void save()
    {
        OEPEPaletteCustomizationHelper.save(root);
    }
 
    /**
     * Revert the changes to saved customization
     */
    public void revertToSaved()
    {
        // Same range as the cache, starting at 1. A drawer added after setPaletteRoot has no
        // cached value, so the unboxing of null throws NullPointerException.
        for (int i = 1; i < root.getChildren().size(); i++) 
        {
            if (root.getChildren().get(i) instanceof DesignPaletteDrawer) 
            {
                DesignPaletteDrawer drawer =
                    (DesignPaletteDrawer)root.getChildren().get(i);
                drawer.setVisible(currentSettings.get(drawer.getCategoryModelID()).booleanValue());
            }
        }
    }
    
    /**
     * Overriden to return false, so entries cannot be moved down.
     */
    @Override
    public boolean canMoveDown(PaletteEntry entry) 
    {
        // Together with canMoveUp and canDelete this keeps the set and order of entries fixed;
        // only visibility can be changed.
        return false;
    }

    /**
     * Overriden to return false, so entries cannot be moved up.
     */
    public boolean canMoveUp(PaletteEntry entry) 
    {
        return false;
    }

    /**
     * Overriden to return false, so entries cannot be deleted.
     */
    public boolean canDelete(PaletteEntry entry) 
    {
        return false;
    }

    /**
     * Returns the separator and stack factories for creating new entries
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public List getNewEntryFactories()
    {
        // Order fixes the order in the "new" menu: separator first, then stack.
        List list = new ArrayList(2);
        list.add(new PaletteSeparatorFactory());
        list.add(new PaletteStackFactory());
        return list;
    }}
