package oracle.eclipse.tools.webtier.jsf.ui.reftype;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.TypeArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.editor.action.OpenResourceLocationAction;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;

/**
 * Opens the location of the TypeArtifact found in the first selected tree path; the artifact is
 * determined anew on each selection change.
 */
public class RefTypeOpenArtifactAction extends Action {

    private IArtifact artifact;

	public RefTypeOpenArtifactAction() {
		super();
	}

	public void run() {
		if (artifact != null && artifact.getLocation() != null) {
			new OpenResourceLocationAction(artifact.getLocation()).run();
		}
	}

	/**
	 * Only the first tree path is scanned, and the last TypeArtifact segment along it wins. When
	 * no segment matches, the artifact is cleared and the action is disabled.
	 */
	public boolean selectionChanged(ISelection selection) {
		boolean setEnabled = false;
		artifact = null;

		if (selection instanceof TreeSelection) {
			TreeSelection treeSelection = (TreeSelection) selection;
			TreePath[] treePaths = treeSelection.getPaths();
			if ((treePaths != null) && (treePaths.length > 0)) {
				for (int i = 0; i < treePaths[0].getSegmentCount(); i++) {	
				    Object segment = treePaths[0].getSegment(i);
				    if (segment instanceof TypeArtifact) {
				        artifact = (TypeArtifact) segment;
				    }
				}
				if (artifact != null && artifact.getLocation() != null) {
					setEnabled = true;
				}
			}
		}
		// Enables this action and also returns the flag, so a delegate can mirror it on its own
		// proxy action.
		setEnabled(setEnabled);
		return setEnabled;
	}
}
