/*
 * Represents a view activity of a task flow, owned by its controller artifact, with an optional
 * page value held beside the base-class state.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Artifact that represents a view activity in a task flow.
 */
public class AdfViewActivityArtifact extends AbstractAdfActivityArtifact {
    
	private static final long serialVersionUID = 7456795359704858844L;
	public static final String TYPE = "adf-view-activity";

	/**
	 * Not set by the constructor, so it stays null until setPage is called.
	 */
	private String page;
	
	public AdfViewActivityArtifact( AdfControllerArtifact owner, ResourceLocation location, ResourceLocation boundedLocation, String id, String collectorID) {
        super(owner, location, boundedLocation, id, collectorID);
    }
    
    @Override
    public String getType() {
        return TYPE;
    }

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
    
}
