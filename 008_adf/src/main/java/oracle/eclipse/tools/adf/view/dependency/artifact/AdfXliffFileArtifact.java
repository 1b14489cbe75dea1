/*
 * Represents one xliff file of a translation bundle as a virtual artifact with a name, a language
 * and an owner, all fixed at construction.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents an xliff file within an XLIFF bundle.
 */
public class AdfXliffFileArtifact extends AbstractVirtualArtifact {
	private static final long serialVersionUID = 1L;

	public final static String TYPE = "adf-xliff-file";
	
	private final String lang;
	private final String name;
	/**
	 * Held here and returned by getOwner, since the base constructor takes only the locations and
	 * the collector id.
	 */
	private final IArtifact owner; 
	
	public AdfXliffFileArtifact(String name, String lang, IArtifact owner, ResourceLocation location, ResourceLocation boundedLocation, String collectorID) {
		super(location, boundedLocation, collectorID);
		this.owner=owner;
		this.name=name;
		this.lang=lang;
	}

	@Override
	public boolean isMissing() {
		// Always reported as present, unlike the placeholder artifacts built for unresolved
		// references.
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
    public IArtifact getOwner()
    {
        return owner;
    }

	public String getLanguage() {
		return lang;
	}
}
