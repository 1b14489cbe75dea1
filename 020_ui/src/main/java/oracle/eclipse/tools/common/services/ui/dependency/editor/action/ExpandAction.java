/*
 * Expands an artifact node through its part. For each side that shows an expander and is not yet
 * expanded, it sets the node's flag and asks the part to add that side's nodes: referers on the
 * left, references on the right. The focal node gets the "expand all" label.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.action;

import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyEditorMessages;
import oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNode;
import oracle.eclipse.tools.common.services.ui.dependency.editor.parts.ArtifactNodePart;

import org.eclipse.jface.action.Action;

/**
 * Action to support expanding the nodes
 */
public class ExpandAction extends Action
{
    private ArtifactNodePart _part;

    public ExpandAction(ArtifactNodePart part)
    {
        _part = part;
        ArtifactNode node = _part.getArtifactNode();
        // The label is fixed at construction from the node's focal state.
        setText(node.isFocal() ? DependencyEditorMessages.expand_all : DependencyEditorMessages.expand);
    }

    @Override
    public void run()
    {
        ArtifactNode node = _part.getArtifactNode();
        // Skipping an already expanded side keeps a repeated run from adding the same referers
        // twice.
        if (node.isShowLeftExpander() && !node.isLeftExpanded())
        {
            node.setLeftExpanded(true);
            _part.addReferers();
        }
        if (node.isShowRightExpander() && !node.isRightExpanded())
        {
            node.setRightExpanded(true);
            _part.addReferences();
        }
    }
}
