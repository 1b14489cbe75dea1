/*
 * A dependency reference that carries no name or type of its own: it only passes its target
 * locator and source artifact to the parent constructor, always reports itself as not missing, and
 * supplies no placeholder artifact.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;

public class ImplicitPageDefinitionArtifactReference extends AbstractArtifactReference {
	private static final long serialVersionUID = 6249248724306780344L;

	/**
	 * @see AbstractArtifactReference#AbstractArtifactReference(IArtifactLocator, IArtifact)
	 */
	protected ImplicitPageDefinitionArtifactReference(IArtifactLocator targetArtifactLocator,
			IArtifact source) {
		// The constructor is protected, so only subclasses or code in this package can create one.
		super(targetArtifactLocator, source);
	}

	@Override
	public String getName() {
		return null;
	}

	public String getType() {
		return null;
	}

	public boolean isMissing() {
		return false;
	}

	protected IArtifact createMissingArtifact() {
		return null;
	}

}
