package oracle.eclipse.tools.common.services.dependency.artifact;

/**
 * Whether artifacts of one type are shown in artifact views.
 */
public class ArtifactTypeFilter
{
    private final String id;
    private boolean shouldShowType;

    public ArtifactTypeFilter( final String id, final boolean shouldShowType )
    {
        this.id = id;
        this.shouldShowType = shouldShowType;
    }

    public String getId()
    {
        return this.id;
    }

    public boolean shouldShowType()
    {
        return this.shouldShowType;
    }

    public void setShouldShowType( final boolean show )
    {
        this.shouldShowType = show;
    }
}
