package oracle.eclipse.tools.adf.view.ui.wpe.dtrt.datacontrols;

import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.PaletteTreeNodeEditPart;
import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.PaletteTreeRootEditPart;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;
import oracle.eclipse.tools.webtier.ui.palette.model.ModelAdapter;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.palette.PaletteEditPartFactory;

/**
 * Palette edit part factory implementation that ensures that the model element
 * for an {@link DataControlObjectPaletteEntry} is its model item reference.
 * <p>
 * This is necessary because the drag and drop tag insertion customizers use the
 * model element of an edit part to adapt to another object which may be passed
 * to an {@link ITagDropSourceData} to support the drop.
 */
public class DataControlObjectPaletteEditPartFactory extends PaletteEditPartFactory
{
  /**
   * A palette tree gets a root edit part that shares the tree's model adapter. A data control
   * entry gets a node edit part that reuses its parent's adapter. Any other model yields null
   * rather than going to the superclass.
   */
  public EditPart createEditPart(EditPart parentEditPart, Object model)
  {
    if (model instanceof DesignPaletteEntry)
    {
      if (((DesignPaletteEntry) model).getPaletteItem() instanceof PaletteTree)
      {
        // create the edit part for the top most element
        PaletteTree tree = (PaletteTree) ((DesignPaletteEntry) model).getPaletteItem();
        ModelAdapter modelAdapter = tree.getModelAdapter();
        PaletteTreeRootEditPart treeEditPart = new PaletteTreeRootEditPart();
        treeEditPart.setModelAdapter(modelAdapter);
        treeEditPart.setModel(tree);
        treeEditPart.setParent(parentEditPart);
        return treeEditPart;
      }
    }
    if (model instanceof DataControlObjectPaletteEntry)
    {
      // The parent must be a PaletteTreeNodeEditPart; any other parent raises ClassCastException.
      PaletteTreeNodeEditPart parent = (PaletteTreeNodeEditPart) parentEditPart;
      PaletteTreeNodeEditPart treeEditPart = new PaletteTreeNodeEditPart();
      // The model is the entry itself, so the drop customizers can adapt it to its data control
      // object.
      treeEditPart.setModel(model);
      treeEditPart.setModelAdapter(parent.getModelAdapter());
      treeEditPart.setParent(parent);
      return treeEditPart;
    }

    return null;
  }
}
