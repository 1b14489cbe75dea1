/*
 * Represents one translation unit of an xliff file, named by its trans-unit id and owned by the
 * file artifact passed in; its type string is what the trans-unit locator queries for.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents a single translation unit within an xliff file.
 */
public class AdfXliffTransUnitArtifact extends AbstractVirtualArtifact {
	private static final long serialVersionUID = 1L;

	public final static String TYPE = "adf-xliff-transunit";

	private final String id;
	/**
	 * Returned by getOwner; the locator finds units by querying under this owner.
	 */
	private final IArtifact owner; 
	
	public AdfXliffTransUnitArtifact(String id, IArtifact owner, ResourceLocation location, ResourceLocation boundedLocation, String collectorID) {
		super(location, boundedLocation, collectorID);
		this.owner=owner;
		this.id=id;
	}

	@Override
	public boolean isMissing() {
		// Always reported as present.
		return false;
	}

	@Override
	public String getType() {
		return TYPE;
	}

	@Override
	public String getName() {
		return id;
	}

	@Override
    public IArtifact getOwner()
    {
        return owner;
    }
}
