/*
 * Context action that re-centres the given dependency editor on a chosen artifact when run, using
 * the shared show-dependencies message as its label.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.action;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyEditor;
import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyEditorMessages;

import org.eclipse.jface.action.Action;

public class ShowDependencyAction extends Action
{
    private DependencyEditor _editor;

    private IArtifact _artifact;

    public ShowDependencyAction(DependencyEditor editor, IArtifact artifact)
    {
        this._editor = editor;
        this._artifact = artifact;
        setText(DependencyEditorMessages.showDependencies);
    }

    @Override
    public void run()
    {
        // The editor does the whole refresh. This action only holds the editor and artifact it was
        // built with.
        _editor.refreshNewArtifact(_artifact);
    }

}
