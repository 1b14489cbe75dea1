/*
 * Provides static helpers for version checks in configuration validation: a project technology
 * test through the Project adapter, and a numeric comparison of dotted version strings.
 */
package oracle.eclipse.tools.common.services.confvalidation;

import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IProject;

public final class ConfValidationUtil
{
    private ConfValidationUtil()
    {
    }

    /** True when the project has the technology in at least the given version. */
    public static boolean checkProjectMeetsMinimumTechnology( final String techId, final String minVersion, final IProject project )
    {
        final Project p = project == null ? null : project.getAdapter( Project.class );
        return p != null && p.hasTechnology( techId, minVersion );
    }

    /** Compares dotted version strings numerically, part by part. */
    public static int compareVersions( final String a, final String b )
    {
        final String[] pa = a.split( "\\." ); //$NON-NLS-1$
        final String[] pb = b.split( "\\." ); //$NON-NLS-1$
        // Missing parts count as zero, so "2.1" equals "2.1.0"; parts compare as numbers, so
        // "1.10" is newer than "1.9".
        for( int i = 0; i < Math.max( pa.length, pb.length ); i++ )
        {
            final int x = i < pa.length ? num( pa[ i ] ) : 0;
            final int y = i < pb.length ? num( pb[ i ] ) : 0;
            if( x != y )
            {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int num( final String s )
    {
        try
        {
            // Text from the first non-digit onward is dropped, so "10-beta" reads as 10; a part
            // that starts with a non-digit leaves an empty string, which fails to parse and counts
            // as 0.
            return Integer.parseInt( s.replaceAll( "\\D.*$", "" ) ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch( NumberFormatException e )
        {
            return 0;
        }
    }
}
