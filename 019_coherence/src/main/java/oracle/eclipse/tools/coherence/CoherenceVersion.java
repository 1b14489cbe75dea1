package oracle.eclipse.tools.coherence;

import oracle.eclipse.tools.coherence.facets.CoherenceFacet;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Version;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Well-known Coherence versions.
 */
public final class CoherenceVersion
{
    public static final Version VERSION_3_5 = new Version( "3.5" );
    public static final Version VERSION_3_6 = new Version( "3.6" );
    public static final Version VERSION_3_7 = new Version( "3.7" );
    public static final Version VERSION_3_7_1 = new Version( "3.7.1" );
    public static final Version VERSION_12_1_2 = new Version( "12.1.2" );
    public static final Version VERSION_12_1_3 = new Version( "12.1.3" );
    public static final Version VERSION_12_2_1 = new Version( "12.2.1" );
    
    /**
     * Alias for the highest constant above; when a newer version constant is added, this must be
     * repointed to it.
     */
    public static final Version VERSION_NEWEST = VERSION_12_2_1;
    
    /**
     * Detect Coherence version from the project facet.
     * <p>
     * Function returns null or Coherence version detected based on the
     * Coherence facet version of the project.
     * 
     * @param project project
     * @return Coherence version
     */
    public static Version detect( 
        IProject project )
    {
        // The result is dereferenced right away, so a null facet version would throw here rather
        // than fall through to the null return.
        IProjectFacetVersion version = CoherenceFacet.getProjectFacet( project );

        if( version.equals( CoherenceFacet.VERSION_3_5 ) )
        {
            return VERSION_3_5;
        }
        else if( version.equals( CoherenceFacet.VERSION_3_6 ) ) 
        {
            return VERSION_3_6;
        }
        else if( version.equals( CoherenceFacet.VERSION_3_7 ) ) 
        {
            return VERSION_3_7;
        }
        else if( version.equals( CoherenceFacet.VERSION_3_7_1 ) ) 
        {
            return VERSION_3_7_1;
        }
        else if( version.equals( CoherenceFacet.VERSION_12_1_2 ) ) 
        {
            return VERSION_12_1_2;
        }
        else if( version.equals( CoherenceFacet.VERSION_12_1_3 ) ) 
        {
            return VERSION_12_1_3;
        }
        else if( version.equals( CoherenceFacet.VERSION_12_2_1 ) ) 
        {
            return VERSION_12_2_1;
        }
        else
        {
            // Facet versions with no matching constant map to null, so callers must handle a
            // missing result.
            return null;
        }       
    }
    
    /**
     * Get Coherence version nominated to one of well-known versions.
     *
     * <p>This method resolves arbitrary version to major version defined on this
     * class. For example, for input version of 3.6.1 output version of
     * {@link #VERSION_3_6} is returned.</p>
     *
     * @param version the input version
     * @return the nominal version or <code>null</code> if input version can't
     * be resolved
     */
    public static Version major( final Version version )
    {
        if( version != null )
        {
            // Each range includes its lower bound and excludes its upper bound. For example, 3.6.1
            // fails the first test and matches "[3.6-3.7)", giving VERSION_3_6.
            if( version.matches( "[3.5-3.6)" ) ) //$NON-NLS-1$
            {
                return VERSION_3_5;
            }
            else if( version.matches( "[3.6-3.7)" ) ) //$NON-NLS-1$
            {
                return VERSION_3_6;
            }
            else if( version.matches( "[3.7-3.7.1)" ) ) //$NON-NLS-1$
            {
                // The upper bound of 3.7.1 keeps 3.7.0.x releases out of VERSION_3_7_1. The next
                // test then picks up 3.7.1 through 3.7.1.x.
                return VERSION_3_7;
            }
            else if( version.matches( "[3.7.1-3.7.2)" ) ) //$NON-NLS-1$
            {
                return VERSION_3_7_1;
            }
            else if( version.matches( "[12.1.2-12.1.3)" ) ) //$NON-NLS-1$
            {
                // There is no range covering 3.7.2 up to 12.1.2, so versions in that gap resolve
                // to null.
                return VERSION_12_1_2;
            }
            else if( version.matches( "[12.1.3-12.2.1)" ) ) //$NON-NLS-1$
            {
                return VERSION_12_1_3;
            }
            else if( version.matches( "[12.2.1-12.2.2)" ) ) //$NON-NLS-1$
            {
                // Anything from 12.2.2 upward also resolves to null; a new range must be added
                // when VERSION_NEWEST changes.
                return VERSION_12_2_1;
            }
        }
        
        return null;
    }
}
