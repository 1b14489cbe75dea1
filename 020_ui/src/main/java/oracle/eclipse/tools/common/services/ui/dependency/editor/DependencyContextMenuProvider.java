/*
 * Builds the dependency diagram's right-click menu from the viewer's current selection. When
 * exactly one node or relationship part is selected, that part and then its model each add items
 * through an IMenuProvider adapter. Otherwise, including for an empty or multiple selection, the
 * editor fills the menu with its canvas actions.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor;

import java.util.List;

import oracle.eclipse.tools.common.ui.diagram.model.IMenuProvider;
import oracle.eclipse.tools.common.ui.diagram.parts.NodePart;
import oracle.eclipse.tools.common.ui.diagram.parts.NodeRelationshipPart;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jface.action.IMenuManager;

public class DependencyContextMenuProvider extends ContextMenuProvider {
    DependencyEditor _editor;

    public DependencyContextMenuProvider(DependencyEditor editor) {
        super(editor.getViewer());

        _editor = editor;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void buildContextMenu(IMenuManager menu) {
        List selEditParts = getViewer().getSelectedEditParts();

        // Both sources may add items to the same menu, so the part's own actions come first and
        // the model's actions follow.
        if (selEditParts != null &&
                selEditParts.size() == 1 &&
                (selEditParts.get(0) instanceof NodePart || selEditParts.get(0) instanceof NodeRelationshipPart)) {

            // add actions provided by the edit part to the context menu
            if (selEditParts.get(0) instanceof IAdaptable) {
                Object menuObj =
                    ((IAdaptable)selEditParts.get(0)).getAdapter(IMenuProvider.class);
                
                if (menuObj != null) {
                    assert menuObj instanceof IMenuProvider;
                    ((IMenuProvider)menuObj).buildContextMenu(menu);
                }
            }

            // add actions defined in model to the context menu
            AbstractEditPart nodePart = (AbstractEditPart)selEditParts.get(0);
            // The model is adapted separately from its part, so a part and its model can each
            // supply their own menu provider.
            Object model = nodePart.getModel();
            if (model instanceof IAdaptable) {
                Object menuObj = ((IAdaptable)model).getAdapter(IMenuProvider.class);
                if (menuObj != null) {
                    assert menuObj instanceof IMenuProvider;
                    ((IMenuProvider)menuObj).buildContextMenu(menu);
                }
            }
        } else {
            // The canvas actions are a zoom submenu, image export and print.
            _editor.populateCanvasContextMenu(menu);
        }
    }
}
