/*
 * Creates palette edit parts, giving a TemplateEditPart for each DesignPaletteEntry model.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.taglibs;

import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.TemplateEditPart;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.palette.PaletteEditPartFactory;

public class TagToolEditPartFactory extends PaletteEditPartFactory
{

    @Override
    public EditPart createEditPart (EditPart parent, Object model)
    {
        if (model instanceof DesignPaletteEntry)
        {
            DesignPaletteEntry tool = (DesignPaletteEntry)model;
            return new TemplateEditPart(tool);
        }
        // Any other model gets null rather than the inherited palette edit part.
        return null;
    }

}
