/*
 * Parses version strings into numeric parts with trailing zeros removed, orders versions by those
 * parts, and maps strings to shared constants. Each constant registers itself in KNOWN under its
 * dotted key. convert looks up that key first, then a three-part prefix, and otherwise returns a
 * new instance. The detect overloads find a release from weblogic.jar's manifest or the home
 * folder name, a facet runtime component, a server runtime or a project, and all of them feed
 * convert.
 */
package oracle.eclipse.tools.weblogic;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;

/**
 * A WebLogic Server release. Known releases are shared constants, so callers may compare them
 * with ==; other version strings convert to new instances ordered by their numeric parts.
 */
public class WebLogicServerVersion implements Comparable<WebLogicServerVersion>
{
    /**
     * Must be declared before the constants: static initializers run in textual order, and known()
     * puts into this map while they run.
     */
    private static final Map<String, WebLogicServerVersion> KNOWN = new LinkedHashMap<String, WebLogicServerVersion>();

    public static final WebLogicServerVersion VERSION_8_1 = known( "8.1" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_9_0 = known( "9.0" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_9_1 = known( "9.1" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_9_2 = known( "9.2" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_10_0 = known( "10.0" ); //$NON-NLS-1$
    /**
     * "10.3" parses to [10, 3], so "10.3.0" also maps to this constant.
     */
    public static final WebLogicServerVersion VERSION_10_3_0 = known( "10.3" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_10_3_1 = known( "10.3.1" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_10_3_2 = known( "10.3.2" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_10_3_3 = known( "10.3.3" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_10_3_4 = known( "10.3.4" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_10_3_5 = known( "10.3.5" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_10_3_6 = known( "10.3.6" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_12_1_1 = known( "12.1.1" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_12_1_2 = known( "12.1.2" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_12_1_3 = known( "12.1.3" ); //$NON-NLS-1$
    public static final WebLogicServerVersion VERSION_12_2_1 = known( "12.2.1" ); //$NON-NLS-1$

    /**
     * Finds the first number with at least one dot, for example "10.3" in "wlserver_10.3" or all
     * of "12.1.3.0.0".
     */
    private static final Pattern VERSION_PATTERN = Pattern.compile( "(\\d+(\\.\\d+)+)" ); //$NON-NLS-1$

    private final String versionString;
    private final int[] parts;

    protected WebLogicServerVersion( final String versionString )
    {
        this.versionString = versionString.trim();
        final String[] segs = this.versionString.split( "\\." ); //$NON-NLS-1$
        final List<Integer> list = new ArrayList<Integer>();
        for( String s : segs )
        {
            // Each dot-separated segment contributes its leading digits, or 0 if it has none;
            // "10.3.6a" gives [10, 3, 6] and "beta" gives [0].
            final Matcher m = Pattern.compile( "^\\d+" ).matcher( s ); //$NON-NLS-1$
            list.add( m.find() ? Integer.valueOf( m.group() ) : Integer.valueOf( 0 ) );
        }
        int n = list.size();
        // Trailing zeros are dropped but one part always remains: "12.1.3.0.0" gives [12, 1, 3],
        // "10.0" gives [10] and "0" gives [0].
        while( n > 1 && list.get( n - 1 ) == 0 )
        {
            n--;
        }
        this.parts = new int[ n ];
        for( int i = 0; i < n; i++ )
        {
            this.parts[ i ] = list.get( i );
        }
    }

    private static WebLogicServerVersion known( final String v )
    {
        final WebLogicServerVersion version = new WebLogicServerVersion( v );
        KNOWN.put( key( version.parts ), version );
        return version;
    }

    private static String key( final int[] parts )
    {
        final StringBuilder sb = new StringBuilder();
        for( int i = 0; i < parts.length; i++ )
        {
            // Joins the parts with dots, so [12, 1, 3] becomes "12.1.3".
            sb.append( i == 0 ? "" : "." ).append( parts[ i ] ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return sb.toString();
    }

    /**
     * The known constant for the release, or a new version; null for null or text without digits.
     * Extra parts beyond a known release (12.1.3.0.0) map to that release.
     */
    public static WebLogicServerVersion convert( final String version )
    {
        if( version == null )
        {
            return null;
        }
        final Matcher m = VERSION_PATTERN.matcher( version );
        // Without a dotted number, the whole trimmed text is used and must start with a digit, so
        // "9" gives [9] and "abc" gives null.
        final String v = m.find() ? m.group( 1 ) : version.trim();
        if( v.length() == 0 || !Character.isDigit( v.charAt( 0 ) ) )
        {
            return null;
        }
        final WebLogicServerVersion parsed = new WebLogicServerVersion( v );
        // Matches after trailing zeros are trimmed, so "10.3.0" returns VERSION_10_3_0.
        final WebLogicServerVersion exact = KNOWN.get( key( parsed.parts ) );
        if( exact != null )
        {
            return exact;
        }
        for( int n = Math.min( 3, parsed.parts.length ); n >= 2; n-- )
        {
            final int[] prefix = new int[ n ];
            System.arraycopy( parsed.parts, 0, prefix, 0, n );
            final WebLogicServerVersion k = KNOWN.get( key( prefix ) );
            if( k != null && ( n == 3 || parsed.parts.length == n ) )
            {
                return k;
            }
        }
        // A new instance is never == to a constant, though equals and compareTo still order it
        // correctly.
        return parsed;
    }

    public static WebLogicServerVersion convert( final IRuntimeComponentVersion version )
    {
        return version == null ? null : convert( version.getVersionString() );
    }

    /**
     * Reads the release of the WebLogic installation at the given home (the wlserver folder):
     * the Implementation-Version of server/lib/weblogic.jar, else the folder name (wlserver_10.3).
     */
    public static WebLogicServerVersion detect( final File wlHome )
    {
        if( wlHome == null || !wlHome.isDirectory() )
        {
            return null;
        }
        final File jar = new File( wlHome, "server/lib/weblogic.jar" ); //$NON-NLS-1$
        if( jar.isFile() )
        {
            try( JarFile jf = new JarFile( jar ) )
            {
                final Manifest mf = jf.getManifest();
                if( mf != null )
                {
                    // Implementation-Version is preferred, with Specification-Version as the
                    // fallback.
                    String v = mf.getMainAttributes().getValue( "Implementation-Version" ); //$NON-NLS-1$
                    if( v == null )
                    {
                        v = mf.getMainAttributes().getValue( "Specification-Version" ); //$NON-NLS-1$
                    }
                    // A missing attribute converts to null, so control falls through to the folder
                    // name.
                    final WebLogicServerVersion version = convert( v );
                    if( version != null )
                    {
                        return version;
                    }
                }
            }
            catch( IOException e )
            {
                // fall through to the folder name
            }
        }
        // The folder name is used only when it contains an underscore: "wlserver_10.3" gives 10.3,
        // and plain "wlserver" gives null.
        return convert( wlHome.getName().indexOf( '_' ) >= 0 ? wlHome.getName() : null );
    }

    public static WebLogicServerVersion detect( final IRuntime runtime )
    {
        if( runtime == null )
        {
            return null;
        }
        final IRuntimeComponent rc = WlsRuntimeUtil.getWlsRuntimeComponent( runtime );
        return rc == null ? null : convert( rc.getRuntimeComponentVersion() );
    }

    public static WebLogicServerVersion detect( final org.eclipse.wst.server.core.IRuntime runtime )
    {
        if( runtime == null || runtime.getLocation() == null || !WlsRuntimeUtil.isWlsRuntime( runtime ) )
        {
            return null;
        }
        final WebLogicServerVersion v = detect( runtime.getLocation().toFile() );
        // When the disk gives no release, the version tied to the runtime type is used.
        return v != null ? v : WlsRuntimeComponentType.versionOfRuntimeType( runtime.getRuntimeType() );
    }

    public static WebLogicServerVersion detect( final IProject project )
    {
        return convert( WlsRuntimeUtil.getWlsRuntimeVersion( project ) );
    }

    public String getVersionString()
    {
        return this.versionString;
    }

    public String createDefaultRuntimeName()
    {
        // A major version of 12 or more is 12c, 10.3 and later below 12 is 11g, and anything else
        // has no family; so 10.3.6 gives "... 11g (10.3.6)" and 10.0 gives "... 10.0".
        final String family = this.parts[ 0 ] >= 12 ? "12c" : this.parts[ 0 ] >= 10 && compareTo( VERSION_10_3_0 ) >= 0 ? "11g" : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return "Oracle WebLogic Server " + ( family.length() > 0 ? family + " (" + this.versionString + ")" : this.versionString ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public int compareTo( final WebLogicServerVersion other )
    {
        // Missing parts count as 0, and parts compare numerically, so 10.3.2 sorts before 10.3.10.
        final int n = Math.max( this.parts.length, other.parts.length );
        for( int i = 0; i < n; i++ )
        {
            final int a = i < this.parts.length ? this.parts[ i ] : 0;
            final int b = i < other.parts.length ? other.parts[ i ] : 0;
            if( a != b )
            {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public boolean equals( final Object obj )
    {
        // Equal versions have identical trimmed parts and therefore the same key, which keeps
        // hashCode consistent with equals.
        return obj instanceof WebLogicServerVersion && compareTo( (WebLogicServerVersion) obj ) == 0;
    }

    @Override
    public int hashCode()
    {
        return key( this.parts ).hashCode();
    }

    @Override
    public String toString()
    {
        // Returns the trimmed input, so equal new instances can print differently, for example
        // "12.1.4" and "12.1.4.0.0".
        return this.versionString;
    }
}
