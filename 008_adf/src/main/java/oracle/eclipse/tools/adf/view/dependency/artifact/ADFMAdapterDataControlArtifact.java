/*
 * Describes an adapter node of a data control as a virtual artifact with an explicit name and
 * owner at the given locations. It never reports itself missing unless a subclass overrides
 * isMissing.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents a virtual artifact for an "Adapter" tree node of a DataControl in a data control 
 * config file.
 */
@SuppressWarnings("serial")
public class ADFMAdapterDataControlArtifact extends AbstractVirtualArtifact {
	private static final long serialVersionUID = 1L;

	private final String name;
	private final IArtifact owner ;
	/**
	 * Type string that the locator passes to the model when querying adapter artifacts by owner,
	 * name and type.
	 */
	public static final String TYPE = "adf-datacontrol-adapter";
	
	public ADFMAdapterDataControlArtifact(String name, IArtifact owner,
			ResourceLocation location, ResourceLocation boundedLocation,
			String collectorID) {
		super(location, boundedLocation, collectorID);
		this.name = name;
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
