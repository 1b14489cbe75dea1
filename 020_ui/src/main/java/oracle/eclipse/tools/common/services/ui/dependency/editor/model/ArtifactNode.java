/*
 * Holds the model behind one artifact box in the dependency diagram: the artifact, an optional
 * reference that gives its context, a focal flag, and show and expanded flags for the expander on
 * each side, plus an error flag. All of this state is plain fields that the accessors set and read
 * with no checks, and toString folds the expander state into a short text form.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.model;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.ui.diagram.model.RootNode;

public class ArtifactNode extends RootNode {

	private IArtifact _artifact;
	private IArtifactReference _artifactReference;
	/**
	 * The tree layout looks for a node whose flag is true and uses the first one it finds as the
	 * root of both sides of the diagram.
	 */
	private boolean _focal;

	// keep the expander information
	private boolean _showRightExpander;
	private boolean _rightExpanded;

	private boolean _showLeftExpander;
	private boolean _leftExpanded;
	
	private boolean _hasError = false;

	public ArtifactNode(IArtifact artifact) {
		this(artifact, null);
	}

	public ArtifactNode(IArtifact artifact, IArtifactReference context) {
		// The display name comes from the artifact, so the artifact must not be null.
		super(artifact.getName());
		this._artifact = artifact;
		this._artifactReference = context;
	}

	public IArtifact getArtifact() {
		return _artifact;
	}

	public IArtifactReference getArtifactReference() {
		return _artifactReference;
	}

	public boolean isFocal() {
		return _focal;
	}

	public void setFocal(boolean focal) {
		this._focal = focal;
	}

	public boolean isShowRightExpander() {
		return _showRightExpander;
	}

	public void setShowRightExpander(boolean showRightExpander) {
		this._showRightExpander = showRightExpander;
	}

	public boolean isRightExpanded() {
		return _rightExpanded;
	}

	public void setRightExpanded(boolean rightExpanded) {
		this._rightExpanded = rightExpanded;
	}

	public boolean isShowLeftExpander() {
		return _showLeftExpander;
	}

	public void setShowLeftExpander(boolean showExpander) {
		this._showLeftExpander = showExpander;
	}

	public boolean isLeftExpanded() {
		return _leftExpanded;
	}

	public void setLeftExpanded(boolean expanded) {
		this._leftExpanded = expanded;
	}
	
	public boolean hasError() {
	  return _hasError;
	}
	
	public void setHasError(boolean hasError) {
 		_hasError = hasError;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The markers are "-" when no expander is shown, "(+)" when it is shown but collapsed, and
		// "[+]" when it is shown and expanded.
		sb.append(_showLeftExpander?(_leftExpanded?"[+]":"(+)"):"-");
		sb.append(_artifact.toString());
		if (_artifactReference != null) {
			sb.append("->");
			sb.append(_artifactReference.toString());
		}
		sb.append(_showRightExpander?(_rightExpanded?"[+]":"(+)"):"-");
		return sb.toString();
	}
}
