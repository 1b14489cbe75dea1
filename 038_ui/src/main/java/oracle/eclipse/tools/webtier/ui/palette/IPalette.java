/*
 * Lets callers refresh the palette, look up an active item by ID, read the active categories and
 * get the editor the palette currently serves.
 */
package oracle.eclipse.tools.webtier.ui.palette;

import java.util.Collection;

import oracle.eclipse.tools.webtier.ui.palette.model.PaletteCategory;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteItem;

import org.eclipse.ui.IEditorPart;

public interface IPalette
{
    void refresh();

    PaletteItem getActivePaletteItemByID(final String inID);

    Collection<PaletteCategory> getActivePaletteCategories();

    IEditorPart getActiveEditor();
}
