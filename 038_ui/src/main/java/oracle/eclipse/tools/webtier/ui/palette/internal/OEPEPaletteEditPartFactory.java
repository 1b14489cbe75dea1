package oracle.eclipse.tools.webtier.ui.palette.internal;

import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.MaximizableDrawerEditPart;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.palette.PaletteEditPartFactory;

/**
 * This subclass of the PaletteEditPartFactory overrides
 * createEditPart method to create the edit parts for delegating 
 * items and DesignPaletteDrawer models.
 */
public class OEPEPaletteEditPartFactory extends PaletteEditPartFactory 
{

    /**
     * Overriden EditPart creator. This method lets an IDelegatingEditPartFactoryItem 
     * model create its own edit part and creates a MaximizableDrawerEditPart for a 
     * DesignPaletteDrawer. Otherwise the parent's createEditPart handles the creation.
     * 
     * @see org.eclipse.gef.ui.palette.PaletteEditPartFactory#createEditPart(org.eclipse.gef.EditPart, java.lang.Object)
     */
    @Override
    public EditPart createEditPart(EditPart parentEditPart,
                                   Object model) 
    {
        // The model's own factory is tried first; a null result falls through to the checks below
        // rather than ending the lookup.
        if (model instanceof IDelegatingEditPartFactoryItem)
        {
            EditPart editPart = ((IDelegatingEditPartFactoryItem)model).createEditPart(parentEditPart, model);
            if (editPart != null)
            {
                return editPart;
            }
        }
        // This check comes before the superclass so drawers get the maximizable edit part instead
        // of the default drawer part; an IDelegatingEditPartFactoryItem that returned null can
        // still reach it.
        if (model instanceof DesignPaletteDrawer)
        {
            return new MaximizableDrawerEditPart((DesignPaletteDrawer)model);
        }
        return super.createEditPart(parentEditPart, model);
    }
}
