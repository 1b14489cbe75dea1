package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.facets.CoherenceFacet;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Representation of the Coherence Version
 * 
 */
public enum CoherenceVersion
{

    /** Coherence 3.5 */
	VERSION_3_5( "3.5" ),
    /** Coherence 3.6 */
	VERSION_3_6( "3.6" );
	
	private final String versionString;
	
	private CoherenceVersion(final String versionString)
	{
		this.versionString = versionString;
	}
	
	/**
	 * Returns the version string, e.g. "3.5"
	 */
	public String getVersionString()
	{
		return versionString;
	}
	
	/**
	 * Returns the newest {@link CoherenceVersion}
	 * 
	 * @return the newest version currently implemented
	 */
	public static CoherenceVersion getNewestVersion()
	{
		return VERSION_3_6;
	}
	
	/**
	 * Returns the Version enum for the displayed textual presentation
	 * 
	 * @param text The text to convert into a Version
	 * 
	 * @return the converted Version or <code>null</code> if the text don't represents a version
	 */
	public static CoherenceVersion convert(final String text)
	{
		// The parse never returns null and always has four slots, so indexing the first two is
		// safe even for null or one-segment text.
		final int[] version = parse( text );

		final int seg1 = version[0];
		final int seg2 = version[1];

		// Only 3.5 and 3.6 are recognized; further segments are ignored, so "3.5.1" maps to 3.5.
		if( seg1 == 3 )
		{
			if( seg2 == 5 )
			{
				return CoherenceVersion.VERSION_3_5;
			}
			else if( seg2 == 6 )
			{
				return CoherenceVersion.VERSION_3_6;
			}
		}	
		
		return null;
	}
	
	public static CoherenceVersion detect(final IProject project)
	{
		// Any facet version other than the two known constants yields null.
		final IProjectFacetVersion version = CoherenceFacet.getProjectFacet( project ); 
		
		if( version.equals( CoherenceFacet.VERSION_3_5 ) )
		{
			return VERSION_3_5;
		}
		else if( version.equals( CoherenceFacet.VERSION_3_6 ) )
		{
		    return VERSION_3_6;
		}	
		return null;
	}
	
	@Override
	public String toString()
	{
		return getVersionString();
	}
	
    /**
     * Missing segments stay 0 and non-numeric segments become -1; only the first four segments are
     * read.
     */
    private static int[] parse( final String text )
    {
        final int[] parsed = new int[ 4 ];
        
        if ( text != null ) 
        {
            final String[] segments = text.split( "\\." );
            
            for ( int i = 0, n = Math.min( segments.length, 4 ); i < n; i++ ) 
            {
                try 
                {
                    parsed[ i ] = Integer.parseInt( segments[ i ] );
                }
                catch ( final NumberFormatException e ) 
                {
                    parsed[ i ] = -1;
                }
            }
 
        }
        
        return parsed;
    }
	
}
