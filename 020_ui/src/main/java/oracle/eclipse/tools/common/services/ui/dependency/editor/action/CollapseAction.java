/*
 * Collapses an artifact node in the dependency diagram through its part. For each side that shows
 * an expander and is currently expanded, it clears the node's flag and removes the matching nodes:
 * referers on the left, references on the right. Its label reads "collapse all" for the focal
 * node.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.action;

import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyEditorMessages;
import oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNode;
import oracle.eclipse.tools.common.services.ui.dependency.editor.parts.ArtifactNodePart;

import org.eclipse.jface.action.Action;

public class CollapseAction extends Action
{

    private ArtifactNodePart _part;

    public CollapseAction(ArtifactNodePart part)
    {
        _part = part;
        ArtifactNode node = _part.getArtifactNode();
        // The label is chosen once at construction, so the part must already hold its node.
        setText(node.isFocal() ? DependencyEditorMessages.collapse_all : DependencyEditorMessages.collapse);
    }

    @Override
    public void run()
    {
        ArtifactNode node = _part.getArtifactNode();

        // The expanded check keeps a repeated run from removing the same side twice.
        if (node.isShowLeftExpander() && node.isLeftExpanded())
        {
            node.setLeftExpanded(false);
            _part.removeReferers();
        }
        if (node.isShowRightExpander() && node.isRightExpanded())
        {
            node.setRightExpanded(false);
            _part.removeReferences();
        }
    }
}
