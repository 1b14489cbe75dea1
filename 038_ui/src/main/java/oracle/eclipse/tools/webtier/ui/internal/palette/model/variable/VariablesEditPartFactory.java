/*
 * Turns palette models into GEF edit parts for a variables tree. An entry wrapping a PaletteTree
 * becomes a root edit part that takes its model adapter from the tree. A VariablesPaletteTreeEntry
 * wrapping a PaletteTreeItem becomes a node edit part that reuses its parent's adapter, so parents
 * must be built before their children.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.PaletteTreeNodeEditPart;
import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.PaletteTreeRootEditPart;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;
import oracle.eclipse.tools.webtier.ui.palette.model.ModelAdapter;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTreeItem;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class VariablesEditPartFactory implements EditPartFactory
{
    public EditPart createEditPart(EditPart parentEditPart, Object model)
    {
        if (model instanceof DesignPaletteEntry
                && ((DesignPaletteEntry) model).getPaletteItem() instanceof PaletteTree)
        {
            PaletteTree tree = (PaletteTree) ((DesignPaletteEntry) model)
                .getPaletteItem();
            ModelAdapter modelAdapter = tree.getModelAdapter();
            PaletteTreeRootEditPart treeEditPart = new PaletteTreeRootEditPart();
            treeEditPart.setModelAdapter(modelAdapter);
            treeEditPart.setModel(tree);
            treeEditPart.setParent(parentEditPart);

            return treeEditPart;
        }
        else if (model instanceof VariablesPaletteTreeEntry
            && ((VariablesPaletteTreeEntry) model).getPaletteItem() instanceof PaletteTreeItem)
        {
            // The cast needs the parent to be a PaletteTreeNodeEditPart; any other parent type
            // throws ClassCastException.
            PaletteTreeNodeEditPart parent = (PaletteTreeNodeEditPart) parentEditPart;
            PaletteTreeNodeEditPart treeEditPart = new PaletteTreeNodeEditPart();

            // The model here is the entry itself, while the root branch stores the unwrapped tree.
            treeEditPart.setModel(model);
            treeEditPart.setModelAdapter(parent.getModelAdapter());
            treeEditPart.setParent(parent);

            return treeEditPart;
        }
        
        // Any other model gets no edit part from this factory.
        return null;
    }
}
