package oracle.eclipse.tools.common.services.dependency.artifact;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether artifacts of one type are shown in artifact views: in general (null context) and,
 * where set, for a given context (a project, a view).
 */
public class ArtifactTypeFilter
{
    private final String id;
    private boolean shouldShowType;
    private final Map<Object, Boolean> byContext = new HashMap<Object, Boolean>();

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

    /** Whether the type is shown in the context; the general setting when the context has none. */
    public boolean shouldShowType( final Object context )
    {
        final Boolean b = context == null ? null : this.byContext.get( context );
        return b != null ? b.booleanValue() : this.shouldShowType;
    }

    public void setShouldShowType( final boolean show )
    {
        this.shouldShowType = show;
    }

    public void setShouldShowType( final Object context, final boolean show )
    {
        if( context == null )
        {
            this.shouldShowType = show;
        }
        else
        {
            this.byContext.put( context, Boolean.valueOf( show ) );
        }
    }
}
