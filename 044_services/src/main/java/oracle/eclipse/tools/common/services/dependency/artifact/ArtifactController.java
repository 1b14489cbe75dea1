package oracle.eclipse.tools.common.services.dependency.artifact;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModelListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Answers the questions artifact views ask of the dependency model: children, referers,
 * categories and type filters.
 */
public class ArtifactController
{
    private final IDependencyModel model;

    public ArtifactController( final IDependencyModel model )
    {
        this.model = model;
    }

    public IDependencyModel getModel()
    {
        return this.model;
    }

    /** The artifacts the artifact owns. */
    public Set<IArtifact> getArtifactChildren( final IArtifact artifact )
    {
        return this.model.queryArtifactsByOwner( artifact );
    }

    /** The references pointing at the artifact. */
    public Set<IArtifactReference> getArtifactReferers( final IArtifact artifact )
    {
        return this.model.queryReferers( artifact );
    }

    /** The most specific category showing the artifact's type, or null. */
    public IArtifactCategory getCategoryFor( final IArtifact artifact )
    {
        for( IArtifactCategory c : ArtifactCategoryManager.getCategories() )
        {
            if( c.getIncludedTypes().contains( artifact.getType() ) )
            {
                return c;
            }
        }
        return null;
    }

    /** The categories shown under artifacts of the artifact's type. */
    public Set<IArtifactCategory> getChildCategories( final IArtifact artifact )
    {
        final Set<IArtifactCategory> result = new LinkedHashSet<IArtifactCategory>();
        for( IArtifactCategory c : ArtifactCategoryManager.getCategories() )
        {
            if( c.getParentType() == IArtifactCategory.PARENT_TYPE.ARTIFACT && c.getParentArtifactType().equals( artifact.getType() ) )
            {
                result.add( c );
            }
        }
        return result;
    }

    /** The artifacts of the project with one of the category's types, when it is enabled there. */
    public Set<IArtifact> getAllArtifactsInCategory( final IArtifactCategory category, final IProject project )
    {
        try
        {
            if( category.getIncludedTypes().isEmpty() || !category.isEnabledFor( project ) )
            {
                return new LinkedHashSet<IArtifact>();
            }
        }
        catch( CoreException e )
        {
            return new LinkedHashSet<IArtifact>();
        }
        return this.model.queryArtifactsByTypes( category.getIncludedTypes(), project );
    }

    private final java.util.Map<IProject, Set<ArtifactTypeFilter>> filters = new java.util.HashMap<IProject, Set<ArtifactTypeFilter>>();

    /** A filter per artifact type known to the categories (all shown at first), kept per project. */
    public synchronized Set<ArtifactTypeFilter> getFilters( final IProject project )
    {
        final Set<ArtifactTypeFilter> known = this.filters.get( project );
        if( known != null )
        {
            return known;
        }
        final Set<ArtifactTypeFilter> result = new LinkedHashSet<ArtifactTypeFilter>();
        this.filters.put( project, result );
        final Set<String> seen = new LinkedHashSet<String>();
        for( IArtifactCategory c : ArtifactCategoryManager.getCategories() )
        {
            for( String type : c.getIncludedTypes() )
            {
                if( seen.add( type ) )
                {
                    result.add( new ArtifactTypeFilter( type, true ) );
                }
            }
        }
        return result;
    }

    public void addListener( final IDependencyModelListener listener )
    {
        this.model.addListener( listener );
    }

    public void removeListener( final IDependencyModelListener listener )
    {
        this.model.removeListener( listener );
    }
}
