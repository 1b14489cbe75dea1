/*
 * Holds a named, owned virtual artifact of type adfm-application at the given locations. It never
 * reports itself missing unless a subclass overrides isMissing.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

@SuppressWarnings("serial")
public class ADFMApplicationArtifact extends AbstractVirtualArtifact {
	private static final long serialVersionUID = 1L;
	/**
	 * Shared with ADFMApplicationArtifactReference.getType, so the reference and the artifact
	 * report the same type.
	 */
	public static final String TYPE = "adfm-application";
	private final IArtifact owner ;
	private final String name;
	
	
	public ADFMApplicationArtifact(String pathName, IArtifact owner,
			ResourceLocation location, ResourceLocation boundedLocation,
			String collectorID) {
		super(location, boundedLocation, collectorID);
		this.name = pathName;
		this.owner = owner;
	}


	public boolean isMissing() {
		return false;
	}

	@Override
	public String getType() {
		return TYPE;
	}


	@Override
	public String getName() {
		return name;
	}


	@Override
	public IArtifact getOwner() {
		return owner;
	}
}
