/*
 * Creates a GEF edit part for a model object within a given context part.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

import org.eclipse.gef.EditPart;

public interface IDelegatingEditPartFactoryItem
{
    public EditPart createEditPart(EditPart context, Object model);
}
